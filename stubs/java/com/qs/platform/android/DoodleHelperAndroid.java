package com.qs.platform.android;

import android.app.Activity;

import com.qs.platform.PlatformAll;

/**
 * Stand-in for the maker's platform library (outside code): ads and analytics on Android.
 */
public class DoodleHelperAndroid implements PlatformAll.DoodleHelper {
    /** The reward that DoodleAdsAdapter.onVideoAdsClosed posts. */
    public static Runnable toRun;
    private final Activity activity;

    public DoodleHelperAndroid(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void flurry(String category, String event, String value) {
    }

    @Override
    public void showBanner(boolean show) {
    }

    @Override
    public void showInterstitial() {
    }

    @Override
    public boolean isVideoAdsReady(String placement) {
        return false;
    }

    @Override
    public void showVideoAds(String placement, Runnable onRewarded) {
    }
}
