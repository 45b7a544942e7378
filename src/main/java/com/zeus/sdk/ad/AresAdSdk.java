/*
 * A singleton that gives ad code the ZeusSDK application context, which stays null until
 * ZeusSDK.init has run.
 */
package com.zeus.sdk.ad;

import android.content.Context;

import com.zeus.core.ZeusSDK;

public class AresAdSdk {

    private static final AresAdSdk INSTANCE = new AresAdSdk();

    public static AresAdSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ZeusSDK.getInstance().getContext();
    }
}
