/*
 * Receives how a payment ended: cancelled, failed with a code and a message, or succeeded with the
 * channel's result.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.ChannelPayResult;

public interface OnChannelPayListener {

    void onPayCancel();

    void onPayFailed(int code, String msg);

    void onPaySuccess(ChannelPayResult channelPayResult);
}
