package com.qs.platform.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            }
        };
    }
}
