/*
 * The contract for a payment channel that ChannelPayManager loads by class name and calls on the
 * main thread.
 */
package com.zeus.pay.api;

import com.zeus.pay.order.OrderInfo;

public interface ChannelPayPlugin {

    void pay(OrderInfo order, OnChannelPayListener listener);

    String getPayPlatform();
}
