/*
 * Wraps the channel's order id. toString returns the id itself, null included.
 */
package com.zeus.pay.api.entity;

public class ChannelPayResult {

    private final String channelOrderId;

    public ChannelPayResult(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    @Override
    public String toString() {
        return channelOrderId;
    }
}
