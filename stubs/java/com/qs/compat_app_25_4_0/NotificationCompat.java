package com.qs.compat_app_25_4_0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the maker's bundled copy of an old support NotificationCompat (outside code): fills
 * an android.app.Notification's fields directly, as the pre-API-11 builder did.
 */
public class NotificationCompat {
    public static class Builder {
        private final Notification notification = new Notification();

        public Builder(Context context) {
            notification.when = System.currentTimeMillis();
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            notification.contentIntent = intent;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
            return this;
        }

        /**
         * Every call returns this same filled Notification, while the support library's builder
         * makes a new one each time.
         */
        public Notification build() {
            return notification;
        }
    }
}
