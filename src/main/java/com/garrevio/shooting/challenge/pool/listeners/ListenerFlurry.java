package com.garrevio.shooting.challenge.pool.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Starts the analytics session when the activity starts and ends it when the activity stops (the
 * analytics stand-in writes to the Android log, tag "Flurry").
 */
public class ListenerFlurry implements ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i("Flurry", "session start " + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.i("Flurry", "session end " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
