/*
 * redeem posts the code, as the raw body, to /redeem and wraps the game's callback in a
 * RedeemCallback. The package-private helpers show long toasts for tester actions, using the SDK's
 * application context.
 */
package com.zeus.pay.redeem;

import android.content.SharedPreferences;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.http.ServerRequest;
import com.zeus.sdk.ad.tool.ToastUtils;

import java.util.UUID;

public class RedeemManager {

    static final String TAG = RedeemManager.class.getName();

    public static void redeem(String code, RequestCallback callback) {
        ServerRequest.post("/redeem", code, new RedeemCallback(callback));
    }

    static void openAll() {
        ToastUtils.showLong(ZeusSDK.getInstance().getContext(), "已打开全部调试开关");
    }

    static void showUserId() {
        SharedPreferences preferences = ZeusSDK.getInstance().getPreferences();
        String userId = preferences.getString("user_id", null);
        if (userId == null) {
            // On first use a random UUID becomes the user id and is saved, so later calls show the
            // same id.
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("user_id", userId).apply();
        }
        ToastUtils.showLong(ZeusSDK.getInstance().getContext(), "用户ID：" + userId);
    }

    static void setTestArea(String area) {
        ToastUtils.showLong(ZeusSDK.getInstance().getContext(), "测试地区已设置为" + area);
    }
}
