/*
 * Wraps a redeem request callback so that both the success and the failure results are handled by
 * tasks run on the main thread.
 */
package com.zeus.pay.redeem;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;

final class RedeemCallback implements RequestCallback {

    final RequestCallback callback;

    RedeemCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void onRedeemSuccess(String productId) {
        ZeusSDK.getInstance().runOnMainThread(new RedeemTask(this, productId));
    }

    @Override
    public void onFailed(int code, String errMsg) {
        ZeusSDK.getInstance().runOnMainThread(new RedeemFailedTask(this, errMsg, code));
    }

    @Override
    public void onSuccess(Object data) {
        // The response is cast to String and treated as the redeemed code.
        onRedeemSuccess((String) data);
    }
}
