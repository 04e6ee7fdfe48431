package com.doodlemobile.helper;

import android.app.Activity;

/** Stand-in for the ad network SDK (outside code, not rebuilt): what the SDK asks of the app. */
public interface DoodleAdsListener {
    Activity getActivity();

    BannerConfig[] getAdmobBannerConfigs();

    void onInterstitialAdLoaded();

    DAdsConfig[] getInterstitialConfigs();

    void onInterstitialAdClosed();

    DAdsConfig[] getVideoAdsConfigs();

    void onVideoAdsReady(AdsType adsType);

    void onVideoShowStart(AdsType adsType);

    void onVideoAdsClosed(AdsType adsType);

    void onVideoAdsSkipped(AdsType adsType);
}
