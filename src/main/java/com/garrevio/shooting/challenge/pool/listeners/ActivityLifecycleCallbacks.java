/*
 * Lets a listener such as ad or analytics code react to each stage of the Android activity's life,
 * given the activity and, on creation and state saving, its Bundle.
 */
package com.garrevio.shooting.challenge.pool.listeners;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity events that DoodleGame forwards to its listeners.
 */
public interface ActivityLifecycleCallbacks {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
