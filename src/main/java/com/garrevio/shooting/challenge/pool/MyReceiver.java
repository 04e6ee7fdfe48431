/*
 * Schedules and cancels eight reminder alarms. Each alarm is a broadcast to MyReceiver26 carrying
 * an id from 0 to 7, and that id is also its PendingIntent request code. add anchors the times to
 * a local midnight and fires at 19:00 on days 0, 1, 2, 3, 5, 7, 9 and 14 after it. cancelAll
 * rebuilds the same eight intents to cancel them, so both methods must keep their intents
 * matching.
 */
package com.garrevio.shooting.challenge.pool;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

public class MyReceiver {
    /**
     * Day offsets indexed by alarm id. The eight entries match the 0..7 loops below.
     */
    static int[] days = {0, 1, 2, 3, 5, 7, 9, 14};
    static long todayZero(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new java.util.Date());
        // From 19:00 on, the anchor moves to tomorrow's midnight so the day-0 alarm is never in
        // the past. Called at 20:30, the first alarm fires at 19:00 tomorrow; called at 10:00, it
        // fires at 19:00 today.
        if (cal.get(Calendar.HOUR_OF_DAY) >= 19) {
            cal.add(Calendar.DATE, 1);
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND,0);
        return cal.getTime().getTime();

    }


    public static void add(Context c){
        long now = todayZero();

        AlarmManager manager = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        if (manager == null)
            return;

        for (int i = 0; i <= 7; i++) {
            // 19:00 on the scheduled day
            long time = (days[i] * 24L + 19L) * 60L * 60L * 1000L + now;
            Intent i1 = new Intent(c, MyReceiver26.class).setAction(MainActivity.class.getName());
            if (Build.VERSION.SDK_INT >= 12) {
                i1.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            i1.putExtra("id", i);
            // Request code i keeps the eight PendingIntents distinct. FLAG_UPDATE_CURRENT
            // refreshes the extras of one that already exists.
            PendingIntent pIntent = PendingIntent.getBroadcast(c, i, i1, PendingIntent.FLAG_UPDATE_CURRENT);

            Log.i("Notification","Notification 版本测试");
            // API 23+ gets exact alarms that also fire in idle mode, API 19–22 gets exact alarms,
            // and older levels get plain alarms.
            if (Build.VERSION.SDK_INT >= 23) {
                Log.i("Notification","Notification 版本 1");
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                Log.i("Notification","Notification 版本 2");
                manager.setExact(AlarmManager.RTC_WAKEUP, time, pIntent);
            } else {
                Log.i("Notification","Notification 版本 3");
                manager.set(AlarmManager.RTC_WAKEUP, time, pIntent);
    }

    Log.i("Notification","send notify id=" +i+ "  Notification Time : " + new Date(time));
}


        }

    public static void cancelAll(Context c) {
        NotificationManager nm = (NotificationManager) c.getSystemService(c.NOTIFICATION_SERVICE);
        // Removes every notification this app is showing.
        nm.cancelAll();

        AlarmManager manager = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        for (int i = 0; i <= 7; i++) {
            // These match the ones add created because component, action and request code are
            // equal, which is what alarm cancellation compares.
            manager.cancel(makePendingIntent(c, i, PendingIntent.FLAG_UPDATE_CURRENT));

            Log.i("Notification","cancel notify id=" + i);
        }
    }

    public static PendingIntent makePendingIntent(Context c, int id, int flags) {
        // use id as request code for cancel
        return PendingIntent.getBroadcast(c, id,
                new Intent(c, MyReceiver26.class).setAction(MainActivity.class.getName()).putExtra("id", id),
                    flags);
    }
}
