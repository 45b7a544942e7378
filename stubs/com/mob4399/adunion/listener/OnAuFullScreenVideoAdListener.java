// Stand-in for the 4399 ad network's full-screen video listener
package com.mob4399.adunion.listener;

public interface OnAuFullScreenVideoAdListener {

    void onVideoAdLoaded();

    void onVideoAdFailed(String msg);

    void onVideoAdShow();

    void onVideoAdComplete(boolean skip);

    void onAdVideoBarClick();

    void onVideoAdClosed();
}
