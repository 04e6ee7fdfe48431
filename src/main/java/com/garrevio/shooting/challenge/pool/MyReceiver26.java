/*
 * Broadcast receiver that turns each reminder alarm into a notification. It chooses the text by
 * the intent's id: 1–6 use text2, 7 uses text3, and any other id (including a missing one, read as
 * 0) uses text1, each time picking one of two variants at random. The notification is posted under
 * that id, so a later alarm with the same id replaces it. API 26+ builds through a notification
 * channel, 21–25 use the support builder with an accent colour, 11–20 drop the colour, and older
 * levels use a bundled compat builder with no large icon. Tapping opens MainActivity, and any
 * error is printed and swallowed.
 */
package com.garrevio.shooting.challenge.pool;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.badlogic.gdx.math.MathUtils;

public class MyReceiver26 extends BroadcastReceiver {
    static String text1[]={
            "Come on, we are looking forward to witness your great performance once again!",
            "Have you shot all the object balls into pockets?",
            };
    static String text2[]={
            "Let's see how many levels you can go through!",
            "The more trophies you achieve, the more cues with nice looking you win!",
            };
    /**
     * Shown only for id 7, the alarm set 14 days out.
     */
    static String text3="It has been two weeks since we met last time! Our billiards really miss your excellent skills!";
    /**
     * Channel id, channel name and accent colour used by the newer build paths.
     */
    String channelID = "pooltour_01";
    String channelName = "PoolTour";
    String ColorStr="#53c95b";

    /**
     * Returns the string for code point e on API 16 and above, and an empty string on lower
     * levels.
     */
    public static String Up(int e){
        String up="";
        if (Build.VERSION.SDK_INT >= 16) {
            up=String.valueOf(Character.toChars(e));
        }
        return up;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
     try {
         NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
         String title = context.getResources().getString(R.string.game_name);
         // MathUtils.random(0, 1) includes both ends, so the index is 0 or 1 and fits the
         // two-element arrays.
         int rand= MathUtils.random(0,1);
         String txt = text1[rand];
         int id = intent.getIntExtra("id", 0);
         if ((id >= 1) && (id <= 6)) {
             txt = text2[rand];
         } else if (id == 7) {
             txt = text3;
         }
         if (Build.VERSION.SDK_INT >= 26) {

             // Create a notification channel for Oreo and newer devices
             NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
             notificationManager.createNotificationChannel(channel);
             Notification.Builder b2 = new Notification.Builder(context, channelID);

             Intent onclick = new Intent(context, MainActivity.class);
             // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
             // PendingIntent that opens MainActivity.
             PendingIntent intent_go = PendingIntent.getActivity(context, 0, onclick, PendingIntent.FLAG_UPDATE_CURRENT);
             b2.setSmallIcon(R.drawable.ic_small)
                     .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                     .setContentIntent(intent_go)
                     .setContentTitle(title)
                     .setContentText(txt).setColor(Color.parseColor(ColorStr));
             Notification notification = b2.build();

             // Reusing the alarm id replaces any notification already shown under that id.
             notificationManager.notify(id, notification);
             Log.i("Notification","onReceive"+txt);
         } else
            if (Build.VERSION.SDK_INT >= 21) {
                NotificationCompat.Builder b2 = new NotificationCompat.Builder(context);
                Intent onclick = new Intent(context, MainActivity.class);
                PendingIntent intent_go = PendingIntent.getActivity(context, 0, onclick, PendingIntent.FLAG_UPDATE_CURRENT);
                b2.setSmallIcon(R.drawable.ic_small)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(intent_go)
                        .setContentTitle(title)
                        .setContentText(txt)
                        .setColor(Color.parseColor(ColorStr));
                Notification notification = b2.build();
                notificationManager.notify(id, notification);
                Log.i("Notification","onReceive"+txt);
            } else if (Build.VERSION.SDK_INT >= 11) {
                // Same as the branch above but without setColor.
                NotificationCompat.Builder b2 = new NotificationCompat.Builder(context);
                Intent onclick = new Intent(context, MainActivity.class);
                PendingIntent intent_go = PendingIntent.getActivity(context, 0, onclick, PendingIntent.FLAG_UPDATE_CURRENT);
                b2.setSmallIcon(R.drawable.ic_small)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(intent_go)
                        .setContentTitle(title)
                        .setContentText(txt);
                Notification notification = b2.build();
                notificationManager.notify(id, notification);
                Log.i("Notification","onReceive"+txt);
            } else {
                // The oldest path uses a bundled compat builder and sets neither the large icon
                // nor the colour.
                com.qs.compat_app_25_4_0.NotificationCompat.Builder b2 = new com.qs.compat_app_25_4_0.NotificationCompat.Builder(context);


                Intent onclick = new Intent(context, MainActivity.class);
                PendingIntent intent_go = PendingIntent.getActivity(context, 0, onclick, PendingIntent.FLAG_UPDATE_CURRENT);
                b2.setSmallIcon(R.drawable.ic_small)
                        .setContentIntent(intent_go)
                        .setContentTitle(title)
                        .setContentText(txt);
                Notification notification = b2.build();

                notificationManager.notify(id, notification);
                Log.i("Notification","onReceive"+txt);
            }
        } catch (Throwable e) {
            // Failures are only printed, so a bad build never crashes the receiver.
            e.printStackTrace();
        }
    }
}
