// Stand-in for the 4399 ad network's full-screen video ad: the interstitial stand-in, told as a video's callbacks.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionFullScreenVideo extends AdUnionInterstitial {

    private final OnAuFullScreenVideoAdListener mVideoListener;

    public AdUnionFullScreenVideo(Activity activity, String posId, int orientation,
            final OnAuFullScreenVideoAdListener listener) {
        super(activity, posId, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                listener.onVideoAdLoaded();
            }

            @Override
            public void onInterstitialLoadFailed(String msg) {
                listener.onVideoAdFailed(msg);
            }

            @Override
            public void onInterstitialClicked() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onInterstitialClosed() {
                listener.onVideoAdComplete(false);
                listener.onVideoAdClosed();
            }
        });
        mVideoListener = listener;
    }

    @Override
    public void show() {
        mVideoListener.onVideoAdShow();
        super.show();
    }
}
