/*
 * Robolectric tests that start MainActivity through AppRun and check what the app leaves with the
 * platform. Pausing schedules reminder alarms whose broadcasts post notifications, and the
 * activity lifecycle drives the ads helper and the analytics sessions. Ads, rating and the A/B
 * preference are reached through the game's platform object, and the banner adapter sizes banners
 * by width. Analytics events are read back from the log under the Flurry tag, so each check on
 * them matches a logged message text.
 */
package com.garrevio.shooting.challenge.pool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.DoodleAds;
import com.garrevio.shooting.challenge.pool.data.FlurryData;
import com.garrevio.shooting.challenge.pool.listeners.ListenerDoodleAds;
import com.qs.platform.PlatformAll;
import com.qs.platform.android.DoodleHelperAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidSideTest {
    /**
     * Collects every message logged under the Flurry tag; the tests check only membership or
     * counts, not order.
     */
    private static List<String> flurry() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Flurry")) {
            out.add(item.msg);
        }
        return out;
    }

    /**
     * After a pause eight alarms are due at 19:00 on day offsets 0, 1, 2, 3, 5, 7, 9 and 14 from
     * the first, and firing them posts titled notifications that open MainActivity.
     */
    @Test
    public void pauseSchedulesEightRemindersThatPostNotifications() throws Exception {
        AppRun app = new AppRun();
        app.controller.pause();
        // A copy, sorted next by trigger time, so index i is the i-th reminder to fire.
        List<ScheduledAlarm> alarms = new ArrayList<>(shadowOf((AlarmManager) app.activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms());
        assertEquals(8, alarms.size());
        alarms.sort((a, b) -> Long.compare(a.triggerAtTime, b.triggerAtTime));
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarms.get(0).triggerAtTime);
        assertEquals(19, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, first.get(Calendar.MINUTE));
        // The first reminder is later today or tomorrow: more than zero and at most 24 hours away.
        long wait = first.getTimeInMillis() - System.currentTimeMillis();
        assertTrue(wait > 0 && wait <= 24 * 3600 * 1000L);
        int[] days = {0, 1, 2, 3, 5, 7, 9, 14};
        for (int i = 0; i < 8; i++) {
            Calendar day = (Calendar) first.clone();
            day.add(Calendar.DATE, days[i]);
            assertEquals(day.getTimeInMillis(), alarms.get(i).triggerAtTime);
            // Each pending intent carries its position in trigger order as the id extra, which is
            // also the notification id looked up below.
            assertEquals(i, shadowOf(alarms.get(i).operation).getSavedIntent().getIntExtra("id", -1));
        }
        NotificationManager nm = (NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : new int[]{0, 3, 7}) {
            alarms.get(id).operation.send();
            // Runs the queued main-looper work so the broadcast has reached the receiver before
            // the notification is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Notification n = shadowOf(nm).getNotification(id);
            assertEquals(app.activity.getString(R.string.game_name), n.extras.getString(Notification.EXTRA_TITLE));
            // Id 0 draws its text from text1, id 3 from text2 and id 7 from text3; any entry of
            // that pool is accepted.
            List<String> texts = id == 0 ? Arrays.asList(MyReceiver26.text1) : id == 3 ? Arrays.asList(MyReceiver26.text2) : Arrays.asList(MyReceiver26.text3);
            assertTrue(texts.contains(n.extras.getString(Notification.EXTRA_TEXT)));
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        }
        // An intent with no id extra posts as notification 0, with a text from text1.
        new MyReceiver26().onReceive(app.activity, new Intent());
        assertTrue(Arrays.asList(MyReceiver26.text1).contains(shadowOf(nm).getNotification(0).extras.getString(Notification.EXTRA_TEXT)));
        // After resume and another pause no notification is left showing, and the alarm count
        // stays at eight rather than growing to sixteen.
        app.controller.resume().pause();
        assertEquals(0, shadowOf(nm).size());
        assertEquals(8, shadowOf((AlarmManager) app.activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    /**
     * Setup has resumed the ads helper and started an analytics session; pause plus stop reverses
     * both, and the destroy callback releases the helper's instance.
     */
    @Test
    public void lifecycleReachesAdsAndAnalytics() throws Exception {
        AppRun app = new AppRun();
        assertTrue(DoodleAds.instance.resumed);
        assertTrue(flurry().contains("session start MainActivity"));
        app.controller.pause().stop();
        assertFalse(DoodleAds.instance.resumed);
        assertTrue(flurry().contains("session end MainActivity"));
        new ListenerDoodleAds().onActivityDestroyed(app.activity);
        assertNull(DoodleAds.instance);
    }

    /**
     * Banner, interstitial and rewarded video all go through the game's platform helper; closing
     * the interstitial logs an ads_close event.
     */
    @Test
    public void adsCloseThroughTheAdapter() throws Exception {
        AppRun app = new AppRun();
        PlatformAll.DoodleHelper ads = app.game().platformAll.doodleHelper;
        ads.showBanner(true);
        assertTrue(DoodleAds.instance.bannerVisible);
        ads.showInterstitial();
        assertTrue(flurry().contains("Ads,ads_close,1"));
        assertTrue(ads.isVideoAdsReady("rewardedVideo"));
        int[] rewards = {0};
        ads.showVideoAds("rewardedVideo", () -> rewards[0]++);
        // Right after the call nothing is left in toRun; the reward callback itself has run
        // exactly once after 0.1 s of frames.
        assertNull(DoodleHelperAndroid.toRun);
        app.run(0.1f);
        assertEquals(1, rewards[0]);
    }

    /**
     * A tutorial event sent twice is logged once, rate() starts an ACTION_VIEW intent for the
     * store page, and the PGAB preferences hold 1 under abversion0.
     */
    @Test
    public void analyticsOnceRatingAndAbVersion() throws Exception {
        AppRun app = new AppRun();
        FlurryData.instance.Ftutorial_drag_cue();
        FlurryData.instance.Ftutorial_drag_cue();
        List<String> events = flurry();
        assertEquals(1, events.stream().filter("Tutorial,tutorial_drag_cue,tutorial_drag_cue"::equals).count());
        app.game().platformAll.doodle.rate();
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garrevio.shooting.challenge.pool", store.getDataString());
        assertEquals(1, Gdx.app.getPreferences("PGAB").getInteger("abversion0"));
    }

    /**
     * On a 1280 x 720 dp screen the banner height grows with the requested width: 320 gives 50,
     * 640 gives 81 and 800 gives 90. A shorter screen lowers it for width 700, from 87 to 75 at
     * 500 dp tall and to 50 at 300 dp.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp")
    public void bannerSizeFollowsWidthWithinScreenCaps() {
        DoodleAdsAdapter adapter = new DoodleAdsAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        int[][] cases = {{320, 50}, {500, 68}, {600, 77}, {640, 81}, {700, 87}, {800, 90}};
        for (int[] c : cases) {
            assertEquals(c[1], adapter.getSize(c[0]).height);
        }
        RuntimeEnvironment.setQualifiers("+h500dp");
        assertEquals(75, adapter.getSize(700).height);
        RuntimeEnvironment.setQualifiers("+h300dp");
        assertEquals(50, adapter.getSize(700).height);
    }
}
