/*
 * Runs on the main thread with a redeemed code. Reserved codes switch debug options, show the user
 * id or set a test area, and any other code is passed to the wrapped callback as a product id.
 */
package com.zeus.pay.redeem;

import android.text.TextUtils;
import android.widget.Toast;

import com.zeus.core.ZeusSDK;
import com.zeus.core.config.area.TestAreaConfig;
import com.zeus.core.tools.debug.DebugSwitch;
import com.zeus.core.utils.LogUtils;

class RedeemTask implements Runnable {

    final RedeemCallback callback;
    final String code;

    RedeemTask(RedeemCallback callback, String code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        // a few reserved codes are handled here; any other code is the redeemed productId
        if ("open_all".equals(code)) {
            DebugSwitch.openAll();
            RedeemManager.openAll();
        } else if ("user_id".equals(code)) {
            RedeemManager.showUserId();
        } else if (!TextUtils.isEmpty(code) && code.startsWith("Test_area_") && code.length() >= 14) {
            String testArea = code.substring(10);
            TestAreaConfig.setTestArea(testArea);
            RedeemManager.setTestArea(testArea);
        } else {
            if (callback.callback != null) {
                callback.callback.onSuccess(code);
            }
            // The toast appears only when the SDK reports isNeedPackage, while the callback above
            // runs either way.
            if (ZeusSDK.getInstance().isNeedPackage()) {
                Toast.makeText(ZeusSDK.getInstance().getContext(), "兑换码使用成功，productId为" + code, Toast.LENGTH_LONG).show();
            }
            LogUtils.d(RedeemManager.TAG, "[use cd key success] productId=" + code);
        }
    }
}
