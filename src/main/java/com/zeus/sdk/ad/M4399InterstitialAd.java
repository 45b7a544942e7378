/*
 * Drives one interstitial ad slot through a request, load and show cycle. Creating an
 * AdUnionInterstitial is how a load is requested, and the listener reports back by setting mReady.
 * loadAd(false) shows a ready ad, or if none is ready, requests one with mCache false so the load
 * callback shows it on arrival; loadAd(true) only preloads. Each step is reported through
 * ChannelCallbackHelper and analytics. Reward ads grant the reward on the first click, or report a
 * failed reward shortly after a close without one.
 */
package com.zeus.sdk.ad;

import android.app.Activity;

import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.tool.PluginTools;
import com.zeus.sdk.ad.tool.ToastUtils;

public class M4399InterstitialAd {

    private static final String TAG = M4399InterstitialAd.class.getName();

    private Activity mActivity;
    private String mPosId;
    private String mEventType;
    private boolean mIsReward;
    /**
     * Set by the load callback and cleared once the ad is shown or its load fails; a show is
     * attempted only while it is true.
     */
    private boolean mReady = false;
    /**
     * Holds the cache argument of the last loadAd call; when false, the load callback shows the ad
     * as soon as it arrives.
     */
    private boolean mCache = false;
    /**
     * Limits READY_AD analytics to one per request, and is reset each time loadAd creates a new
     * instance.
     */
    private boolean mOnLoaded = false;
    /**
     * Keeps the reward outcome, ON_REWARD or ON_REWARD_FAILED, to at most one per show, and is
     * reset just before show().
     */
    private boolean mOnReward = false;

    private static final String INTERSTITIAL_GUIDE_HINT = "点击广告才能获得奖励！";

    private AdUnionInterstitial mInterstitialAd;
    private OnAuInterstitialAdListener mOnAuInterstitialAdListener = new OnAuInterstitialAdListener() {
        @Override
        public void onInterstitialLoaded() {
            mReady = true;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.READY_AD, 0,
                    "interstitial ad ready.", AdType.INTERSTITIAL, mEventType, mIsReward);
            if (!mOnLoaded) {
                mOnLoaded = true;
                analytics(AdChannel.M4399_AD, AdCallbackType.READY_AD, AdType.INTERSTITIAL, null, false, mPosId);
            }
            // Example: loadAd() with no ad ready sets mCache false and requests one; this callback
            // then calls loadAd(), which finds mReady true and shows the ad.
            if (!mCache) {
                loadAd();
            }
        }

        @Override
        public void onInterstitialLoadFailed(String msg) {
            // Dropping the instance makes the next loadAd take the request branch and build a new
            // one.
            mInterstitialAd = null;
            mReady = false;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.ERROR_AD,
                    1402, "interstitial ad error,msg=" + msg, AdType.INTERSTITIAL,
                    mEventType, mIsReward);
        }

        @Override
        public void onInterstitialClicked() {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.CLICK_AD, 0,
                    "interstitial ad click.", AdType.INTERSTITIAL, mEventType, mIsReward);
            // Within one show, only the first click of a reward ad grants the reward.
            if (mIsReward && !mOnReward) {
                mOnReward = true;
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.ON_REWARD, 0,
                        "on interstitial ad click reward.", AdType.INTERSTITIAL, mEventType, mIsReward);
            }
            analytics(AdChannel.M4399_AD, AdCallbackType.CLICK_AD, AdType.INTERSTITIAL, mEventType, mIsReward, mPosId);
        }

        @Override
        public void onInterstitialClosed() {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.CLOSE_AD, 0,
                    "interstitial ad close.", AdType.INTERSTITIAL, mEventType, mIsReward);
            // After 500 ms, a reward ad that was closed without a click reports ON_REWARD_FAILED,
            // unless mOnReward was set first.
            PluginTools.post(new Runnable() {
                @Override
                public void run() {
                    if (mIsReward && !mOnReward) {
                        mOnReward = true;
                        ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD,
                                AdCallbackType.ON_REWARD_FAILED, 0, "on interstitial ad click reward failed.",
                                AdType.INTERSTITIAL, mEventType, mIsReward);
                    }
                }
            }, 500);
            // After 2000 ms a new ad is preloaded without showing it.
            PluginTools.post(new Runnable() {
                @Override
                public void run() {
                    loadAd(true);
                }
            }, 2000);
        }
    };

    public M4399InterstitialAd(Activity activity, String appId, String interstitialPosId) {
        init(activity, interstitialPosId);
    }

    private void init(Activity activity, String interstitialPosId) {
        mActivity = activity;
        mPosId = interstitialPosId;
        mInterstitialAd = new AdUnionInterstitial(mActivity, mPosId, mOnAuInterstitialAdListener);
    }

    public void setParams(String eventType, boolean isReward) {
        mEventType = eventType;
        mIsReward = isReward;
    }

    public boolean hasInterstitialAd() {
        if (mInterstitialAd != null && mReady) {
            LogUtils.d(TAG, "[hasInterstitialAd] true");
            return true;
        }
        LogUtils.d(TAG, "[hasInterstitialAd] false");
        // A miss also posts a preload, so a later check may find an ad ready.
        PluginTools.post(new Runnable() {
            @Override
            public void run() {
                loadAd(true);
            }
        });
        return false;
    }

    public void loadAd() {
        loadAd(false);
    }

    public void loadAd(boolean cache) {
        // Stored before anything else so the listener sees the caller's intent when the load
        // completes.
        mCache = cache;
        if (mInterstitialAd != null && mReady) {
            if (!cache) {
                mOnReward = false;
                mInterstitialAd.show();
                // Setting mCache true and mReady false stops this ad from being shown again by a
                // later load callback or call.
                mCache = true;
                mReady = false;
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.SHOW_AD, 0,
                        "interstitial ad show.", AdType.INTERSTITIAL, mEventType, mIsReward);
                if (mIsReward && PluginTools.adGuideSwitch()) {
                    ToastUtils.showLong(AresAdSdk.getInstance().getContext(), INTERSTITIAL_GUIDE_HINT);
                }
                analytics(AdChannel.M4399_AD, AdCallbackType.SHOW_AD, AdType.INTERSTITIAL, mEventType, mIsReward,
                        mPosId);
            }
        } else {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.REQUEST_AD, 0,
                    "interstitial ad request.", AdType.INTERSTITIAL, mEventType, mIsReward);
            LogUtils.d(TAG, "[m4399 current interstitial id] " + mPosId);
            analytics(AdChannel.M4399_AD, AdCallbackType.REQUEST_AD, AdType.INTERSTITIAL, null, false, mPosId);
            // Reset so that the next load reports READY_AD analytics again.
            mOnLoaded = false;
            mInterstitialAd = new AdUnionInterstitial(mActivity, mPosId, mOnAuInterstitialAdListener);
        }
    }

    public void destroyAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    private void analytics(AdChannel adChannel, AdCallbackType callbackType, AdType adType, String eventType,
            boolean isReward, String posId) {
        AdAnalyticsInfo adAnalyticsInfo = new AdAnalyticsInfo();
        adAnalyticsInfo.adChannel = adChannel;
        adAnalyticsInfo.callbackType = callbackType;
        adAnalyticsInfo.adType = adType;
        adAnalyticsInfo.eventType = eventType;
        adAnalyticsInfo.isReward = isReward;
        adAnalyticsInfo.posId = posId;
        ChannelAdAnalytics.analytics(adAnalyticsInfo);
    }
}
