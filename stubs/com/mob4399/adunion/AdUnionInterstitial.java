// Stand-in for the 4399 ad network's interstitial ad: loaded on creation, shown as a dialog whose button clicks it.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {

    private final Activity mActivity;
    private final OnAuInterstitialAdListener mListener;

    public AdUnionInterstitial(Activity activity, final String posId, final OnAuInterstitialAdListener listener) {
        mActivity = activity;
        mListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onInterstitialLoadFailed("广告位ID为空");
                } else {
                    listener.onInterstitialLoaded();
                }
            }
        });
    }

    public void show() {
        new AlertDialog.Builder(mActivity).setMessage("广告").setPositiveButton("打开",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onInterstitialClicked();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mListener.onInterstitialClosed();
            }
        }).show();
    }
}
