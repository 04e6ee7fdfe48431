package com.qs.platform.android;

import android.app.Activity;

import com.qs.platform.PlatformAll;

/**
 * Stand-in for the maker's platform library (outside code): fills PlatformAll for Android.
 */
public class PlatformAndroid extends PlatformAll {
    public PlatformAndroid(final Activity activity) {
        doodleHelper = new DoodleHelperAndroid(activity);
        doodle = new Doodle() {
            @Override
            public void rate() {
                throw new UnsupportedOperationException("TODO");
            }
        };
    }
}
