/*
 * Delivers the channel's result to the manager's game listener. payListener is read at the moment
 * the task runs, so whichever listener is current then receives it.
 */
package com.zeus.pay.channel;

import com.zeus.pay.api.entity.ChannelPayResult;

final class PaySuccessTask implements Runnable {

    final ChannelPayListener listener;
    final ChannelPayResult result;

    PaySuccessTask(ChannelPayListener listener, ChannelPayResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        listener.manager.payListener.onPaySuccess(result);
    }
}
