/*
 * Holds the SDK's context and settings in a singleton that the rest of the code reads. init must
 * run first: until it does, every method that reads the context or the settings throws
 * NullPointerException.
 */
package com.zeus.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import java.util.Properties;

public class ZeusSDK {

    private static final ZeusSDK INSTANCE = new ZeusSDK();

    private Context mContext;
    private Properties mSettings;

    public static ZeusSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Properties settings) {
        // Keeps the application context, which outlives the context that was passed in.
        mContext = context.getApplicationContext();
        mSettings = settings;
    }

    public Context getContext() {
        return mContext;
    }

    public String getSetting(String key) {
        return mSettings.getProperty(key);
    }

    public SharedPreferences getPreferences() {
        // All SDK preferences share the one "zeus_sdk" file.
        return mContext.getSharedPreferences("zeus_sdk", Context.MODE_PRIVATE);
    }

    public void runOnMainThread(Runnable runnable) {
        // Posts even when the caller is already on the main thread, so the runnable always runs
        // later and never inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean isNeedPackage() {
        // A missing value, or anything other than "true" in any letter case, gives false.
        return Boolean.parseBoolean(getSetting("need_package"));
    }

    public boolean isLandscapeGame() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
