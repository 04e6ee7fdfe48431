/*
 * Android entry activity that starts the libGDX PoolGame with device-dependent GL settings. It
 * forwards its own lifecycle events, in registration order, to a private list holding an ads
 * listener and an analytics listener. On pause, and on focus changes from API 26 on, it rebuilds
 * the local reminder alarms through MyReceiver. Destroying the activity ends the whole process.
 */
package com.garrevio.shooting.challenge.pool;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.garrevio.shooting.challenge.pool.data.AbTestData;
import com.garrevio.shooting.challenge.pool.listeners.ActivityLifecycleCallbacks;
import com.garrevio.shooting.challenge.pool.listeners.ListenerDoodleAds;
import com.garrevio.shooting.challenge.pool.listeners.ListenerFlurry;
import com.qs.assets.AssetsValues;
import com.qs.platform.android.PlatformAndroid;

import java.util.ArrayList;

public class DoodleGame extends AndroidApplication {
ArrayList<ActivityLifecycleCallbacks> callbacks;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useGL30 = false;
        // Uses 2× multisampling by default and 0 for the one device model matched below.
        config.numSamples = 2;

        AssetsValues.model=android.os.Build.MODEL;
        if(AssetsValues.model.equalsIgnoreCase("MediaPad 10 FHD")){
            // no multisampling on this device
            config.numSamples = 0;
        }


        config.useImmersiveMode = true;
        config.maxSimultaneousSounds = 256;
        PlatformAndroid helper = new PlatformAndroid(this);
        initialize(new PoolGame(helper), config);
        AbTestData.init();
        // The list must exist before the register calls below, which append to it. Listeners get
        // onActivityCreated only after super.onCreate has returned.
        this.callbacks = new ArrayList<ActivityLifecycleCallbacks>();
        registerActivityLifecycleCallbacks(new ListenerDoodleAds());
        registerActivityLifecycleCallbacks(new ListenerFlurry());
        super.onCreate(savedInstanceState);
        if (callbacks != null) {
            for (ActivityLifecycleCallbacks cb : callbacks) {
                cb.onActivityCreated(this, savedInstanceState);
            }
        }
    }
    /**
     * Appends to this class's own list rather than the framework registry, so these listeners see
     * only the events this activity forwards by hand.
     */
    private void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        callbacks.add(callback);
    }

    @Override
    protected void onStop() {
        // Each lifecycle override calls super first and then notifies every listener.
        super.onStop();
        if (callbacks != null) {
            for (ActivityLifecycleCallbacks cb : callbacks) {
                cb.onActivityStopped(this);
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        if (callbacks != null) {
            for (ActivityLifecycleCallbacks cb : callbacks) {
                cb.onActivityStarted(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (callbacks != null) {
            for (ActivityLifecycleCallbacks cb : callbacks) {
                cb.onActivitySaveInstanceState(this, outState);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbacks != null) {
            for (ActivityLifecycleCallbacks cb : callbacks) {
                cb.onActivityResumed(this);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling before adding replaces the eight alarms with a schedule anchored on the
        // current day. Any failure is swallowed so that pausing continues.
        try {
            MyReceiver.cancelAll(this);
            MyReceiver.add(this);
        }
        catch (Throwable e){

        }
        if (callbacks != null) {
            for (ActivityLifecycleCallbacks cb : callbacks) {
                cb.onActivityPaused(this);
            }
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callbacks != null) {
            for (ActivityLifecycleCallbacks cb : callbacks) {
                cb.onActivityDestroyed(this);
            }
        }
        // Kills the process after the listeners have been told, so no static state survives into
        // the next launch.
        System.exit(0);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Alarms are rescheduled here only on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                MyReceiver.cancelAll(this);
                MyReceiver.add(this);
            } catch (Throwable e) {

            }
        }
        super.onWindowFocusChanged(hasFocus);
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Moves focus back to the GL view before each key event is dispatched.
        graphics.getView().requestFocus();

        return super.dispatchKeyEvent(event);
    }




}
