/*
 * Receives the outcome of a channel payment and passes it on. Each of the three callbacks clears
 * the manager's paying flag, reports a numbered event, logs, and posts a task to the main thread.
 * Success also records the order price and lets the manager handle the order with the result. It
 * then sends an analytics event built from manager.currentOrder, so that order must still be set
 * when success arrives.
 */
package com.zeus.pay.channel;

import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.ZeusEventManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.tools.pay.PayAmountRecorder;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.ChannelPayAnalytics;
import com.zeus.pay.api.OnChannelPayListener;
import com.zeus.pay.api.entity.ChannelPayResult;

class ChannelPayListener implements OnChannelPayListener {

    /**
     * Shared with the manager: the callbacks write its paying flag and read its current order and
     * pay platform.
     */
    final ChannelPayManager manager;

    ChannelPayListener(ChannelPayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPayCancel() {
        // Cleared first in every outcome, before any work is posted to the main thread.
        manager.paying = false;
        ZeusEventManager.getInstance().onEvent(4, "pay cancel");
        LogUtils.d(ChannelPayManager.TAG, "[onPayCancel] ");
        ZeusSDK.getInstance().runOnMainThread(new PayCancelTask(this));
    }

    @Override
    public void onPayFailed(int code, String msg) {
        manager.paying = false;
        ZeusEventManager.getInstance().onEvent(5, "pay failed");
        LogUtils.w(ChannelPayManager.TAG, "[onPayFailed] code=" + code + ",msg=" + msg);
        ZeusSDK.getInstance().runOnMainThread(new PayFailedTask(this, code, msg));
    }

    @Override
    public void onPaySuccess(ChannelPayResult channelPayResult) {
        manager.paying = false;
        ZeusEventManager.getInstance().onEvent(6, "pay success");
        LogUtils.d(ChannelPayManager.TAG, "[onPaySuccess] " + channelPayResult);
        // Reads manager.currentOrder without a null check, and every analytics line below reads it
        // too.
        PayAmountRecorder.record(manager.currentOrder.getPayParams().getPrice());
        manager.handlePaySuccess(manager.currentOrder, channelPayResult);
        // Posted after handlePaySuccess has returned, so the main-thread task is queued only once
        // the manager has handled the order.
        ZeusSDK.getInstance().runOnMainThread(new PaySuccessTask(this, channelPayResult));
        // analytics
        PayEvent payEvent = new PayEvent();
        payEvent.setPayEvent(PayEvent.PayEventType.ZEUS_SUCCESS);
        payEvent.setPayScene(manager.currentOrder.getPayParams().getPayScene());
        payEvent.setProductCategory(manager.currentOrder.getPayParams().getProductCategory());
        payEvent.setZeusOrderId(manager.currentOrder.getZeusOrderId());
        payEvent.setGameOrderId(manager.currentOrder.getPayParams().getOrderId());
        payEvent.setProductName(manager.currentOrder.getPayParams().getProductName());
        payEvent.setProductId(manager.currentOrder.getPayParams().getProductId());
        payEvent.setProductDesc(manager.currentOrder.getPayParams().getProductDesc());
        payEvent.setPrice(manager.currentOrder.getPayParams().getPrice());
        payEvent.setExtraMessage(manager.currentOrder.getPayParams().getDeveloperPayload());
        payEvent.setPayPlatform(manager.getPayPlatform());
        ChannelPayAnalytics.analytics(payEvent);
    }
}
