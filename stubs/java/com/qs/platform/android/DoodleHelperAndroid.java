package com.qs.platform.android;

import android.app.Activity;
import android.util.Log;

import com.doodlemobile.helper.DoodleAds;
import com.qs.platform.PlatformAll;

/**
 * Stand-in for the maker's platform library (outside code): ads and analytics on Android. Ads go
 * to the ad SDK stand-in (DoodleAds) on the UI thread; analytics events go to the Android log
 * (tag "Flurry").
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
        Log.i("Flurry", category + "," + event + "," + value);
    }

    @Override
    public void showBanner(final boolean show) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DoodleAds.instance.showBanner(show);
            }
        });
    }

    @Override
    public void showInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DoodleAds.instance.showInterstitial();
            }
        });
    }

    @Override
    public boolean isVideoAdsReady(String placement) {
        return DoodleAds.instance.isVideoAdsReady();
    }

    @Override
    public void showVideoAds(String placement, Runnable onRewarded) {
        toRun = onRewarded;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DoodleAds.instance.showVideoAds();
            }
        });
    }
}
