package com.doodlemobile.helper;

/**
 * Stand-in for the ad network SDK (outside code, not rebuilt): the entry point. It reads the
 * listener's configs and shows no ad; an interstitial or a video "shown" closes at once through
 * the listener's callbacks.
 */
public class DoodleAds {
    /** The running instance, made on the activity's create. */
    public static DoodleAds instance;
    final DoodleAdsListener listener;
    final BannerConfig[] banners;
    final DAdsConfig[] interstitials;
    final DAdsConfig[] videos;
    public boolean resumed;
    public boolean bannerVisible;

    public DoodleAds(DoodleAdsListener listener) {
        this.listener = listener;
        banners = listener.getAdmobBannerConfigs();
        interstitials = listener.getInterstitialConfigs();
        videos = listener.getVideoAdsConfigs();
        if (interstitials.length > 0) {
            listener.onInterstitialAdLoaded();
        }
        for (DAdsConfig config : videos) {
            listener.onVideoAdsReady(config.type);
        }
    }

    public static void onCreate(DoodleAdsListener listener) {
        instance = new DoodleAds(listener);
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        instance = null;
    }

    public void showBanner(boolean show) {
        bannerVisible = show && banners.length > 0;
    }

    public void showInterstitial() {
        if (interstitials.length > 0) {
            listener.onInterstitialAdClosed();
        }
    }

    public boolean isVideoAdsReady() {
        return videos.length > 0;
    }

    public void showVideoAds() {
        if (videos.length > 0) {
            listener.onVideoShowStart(videos[0].type);
            listener.onVideoAdsClosed(videos[0].type);
        }
    }
}
