/*
 * Adapts a server order request. A successful response string is paired with the stored order id
 * in an OrderInfo and handed to the optional callback, and failures are logged and forwarded
 * unchanged.
 */
package com.zeus.pay.order;

import com.zeus.core.callback.Callback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

final class OrderCallback implements RequestCallback {

    final String orderId;
    final Callback callback;

    OrderCallback(String orderId, Callback callback) {
        this.orderId = orderId;
        this.callback = callback;
    }

    public void onOrderResponse(String data) {
        OrderInfo orderInfo = new OrderInfo(orderId, data);
        LogUtils.d(OrderManager.TAG, "[order to server success] " + orderInfo);
        if (callback != null) {
            callback.onSuccess(orderInfo);
        }
    }

    @Override
    public void onFailed(int code, String errMsg) {
        LogUtils.w(OrderManager.TAG, "[order to server failed] code=" + code + ",msg=" + errMsg);
        if (callback != null) {
            callback.onFailed(code, errMsg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Casts without a check, so a non-String response throws ClassCastException before any
        // callback runs.
        onOrderResponse((String) data);
    }
}
