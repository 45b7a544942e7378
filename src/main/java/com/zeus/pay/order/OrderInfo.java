/*
 * Holds two ids, the order id and the Zeus order id. Both are fixed at creation, and only this
 * package can create an OrderInfo. ChannelPayManager attaches the pay params afterwards. toString
 * joins the two ids with a slash; for example, a1 and z9 give "a1/z9".
 */
package com.zeus.pay.order;

import com.zeus.pay.api.entity.PayParams;

public class OrderInfo {

    private final String orderId;
    private final String zeusOrderId;
    private PayParams payParams;

    OrderInfo(String orderId, String zeusOrderId) {
        this.orderId = orderId;
        this.zeusOrderId = zeusOrderId;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    @Override
    public String toString() {
        return orderId + "/" + zeusOrderId;
    }
}
