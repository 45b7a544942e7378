/*
 * Runs one payment at a time. pay places an order with the server, then hands that order to the
 * channel plugin on the main looper. Results go through a ChannelPayListener built around this
 * manager. The paying flag, current order and game listener are package-private state, which the
 * task classes in this package reach through the listener's manager. The plugin class is named by
 * the channel_pay setting and is created once, on the first pay call.
 */
package com.zeus.pay.channel;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.Callback;
import com.zeus.core.http.ServerRequest;
import com.zeus.pay.api.ChannelPayPlugin;
import com.zeus.pay.api.OnChannelPayListener;
import com.zeus.pay.api.entity.ChannelPayResult;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.order.OrderInfo;
import com.zeus.pay.order.OrderManager;

public class ChannelPayManager {

    static final String TAG = ChannelPayManager.class.getName();

    private static final ChannelPayManager INSTANCE = new ChannelPayManager();

    volatile boolean paying = false;
    volatile OrderInfo currentOrder;
    OnChannelPayListener payListener;
    private ChannelPayPlugin mChannelPay;

    public static ChannelPayManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized makes the paying check and set atomic between callers. A refused call reports
     * to its own listener at once, on the calling thread, and leaves payListener pointing at the
     * payment in progress.
     */
    public synchronized void pay(final PayParams params, OnChannelPayListener listener) {
        if (paying) {
            listener.onPayFailed(-1, "正在支付中，请稍后再试");
            return;
        }
        if (mChannelPay == null) {
            try {
                mChannelPay = (ChannelPayPlugin) Class.forName(ZeusSDK.getInstance().getSetting("channel_pay"))
                        .newInstance();
            } catch (ReflectiveOperationException e) {
                // Thrown before paying is set, so a bad class name leaves the manager free for
                // another attempt, with the plugin still unloaded.
                throw new IllegalStateException(e);
            }
        }
        paying = true;
        // Replaced on each accepted call, so only the latest game listener is kept.
        payListener = listener;
        OrderManager.order(params, new Callback() {
            @Override
            public void onSuccess(Object data) {
                final OrderInfo order = (OrderInfo) data;
                // Attaches the game's params to the order before it is published as currentOrder
                // and passed to the plugin.
                order.setPayParams(params);
                currentOrder = order;
                // The plugin's pay always runs on the main looper, whatever thread delivered the
                // order.
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mChannelPay.pay(order, new ChannelPayListener(ChannelPayManager.this));
                    }
                });
            }

            @Override
            public void onFailed(int code, String errMsg) {
                new ChannelPayListener(ChannelPayManager.this).onPayFailed(code, errMsg);
            }
        });
    }

    void handlePaySuccess(OrderInfo order, ChannelPayResult result) {
        // Sends only the Zeus order id as the raw body, with no callback, so the server's reply is
        // not checked.
        ServerRequest.post("/paid", order.getZeusOrderId(), null);
    }

    String getPayPlatform() {
        // Works only once a pay call has loaded the plugin. Before that, mChannelPay is null.
        return mChannelPay.getPayPlatform();
    }
}
