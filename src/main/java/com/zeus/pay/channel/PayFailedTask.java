/*
 * Carries a failure code and message to the manager's game listener. That listener is looked up
 * when the task runs, not when it is built.
 */
package com.zeus.pay.channel;

final class PayFailedTask implements Runnable {

    final ChannelPayListener listener;
    final int code;
    final String msg;

    PayFailedTask(ChannelPayListener listener, int code, String msg) {
        this.listener = listener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        listener.manager.payListener.onPayFailed(code, msg);
    }
}
