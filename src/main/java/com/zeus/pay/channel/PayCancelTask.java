/*
 * Tells the game that the payment was cancelled. It reads the manager's payListener when it runs,
 * not when the task is built.
 */
package com.zeus.pay.channel;

final class PayCancelTask implements Runnable {

    final ChannelPayListener listener;

    PayCancelTask(ChannelPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.payListener.onPayCancel();
    }
}
