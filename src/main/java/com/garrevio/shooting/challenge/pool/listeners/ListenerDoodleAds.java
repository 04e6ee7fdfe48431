/*
 * Ties the ad SDK to the activity: the SDK is set up on creation and then told of each resume,
 * pause and destroy, while start, stop and state saving do nothing.
 */
package com.garrevio.shooting.challenge.pool.listeners;

import android.app.Activity;
import android.os.Bundle;

import com.doodlemobile.helper.DoodleAds;
import com.garrevio.shooting.challenge.pool.DoodleAdsAdapter;

/**
 * Starts the ad SDK with the app's adapter and passes it the activity's resume, pause and destroy.
 */
public class ListenerDoodleAds implements ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The other callbacks reach the SDK through DoodleAds.instance, so this call has to come
        // first.
        DoodleAds.onCreate(new DoodleAdsAdapter(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DoodleAds.instance.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DoodleAds.instance.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DoodleAds.instance.onDestroy();
    }
}
