/*
 * Logs a failed redeem as a warning, which is always written. It then passes the code and message
 * to the game's callback held by the RedeemCallback, if that callback is not null. The constructor
 * takes the message before the code.
 */
package com.zeus.pay.redeem;

import com.zeus.core.utils.LogUtils;

final class RedeemFailedTask implements Runnable {

    final RedeemCallback callback;
    final String errMsg;
    final int code;

    RedeemFailedTask(RedeemCallback callback, String errMsg, int code) {
        this.callback = callback;
        this.errMsg = errMsg;
        this.code = code;
    }

    @Override
    public void run() {
        LogUtils.w(RedeemManager.TAG, "[use cd key failed] code=" + code + ",msg=" + errMsg);
        if (callback.callback != null) {
            callback.callback.onFailed(code, errMsg);
        }
    }
}
