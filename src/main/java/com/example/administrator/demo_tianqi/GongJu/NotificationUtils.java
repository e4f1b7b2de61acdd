/*
 * Posts notifications. The constructor gets the NotificationManager and, on Android 8 and later,
 * registers the channel. Optional chained setters store a content intent, default flags and extra
 * flags, and these stay on the object for every later send. sendNotification builds each
 * notification from the stored settings plus its own id, title, text and icon. Every notification
 * is cancelled automatically when tapped.
 */
package com.example.administrator.demo_tianqi.GongJu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts a notification built from the chained settings; from Android 8 on it goes to the
 * "tixing" channel, made on first use.
 */
public class NotificationUtils {
    /**
     * The same id is used both to create the channel and in every Builder, so notifications land
     * in that channel.
     */
    private static final String CHANNEL_ID = "tixing";
    private final Context context;
    private final NotificationManager manager;
    private PendingIntent contentIntent;
    /**
     * This is 0 unless setDefaults is called, so no default sound, vibration or lights are
     * requested.
     */
    private int defaults;
    private int flags;

    public NotificationUtils(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8 (O) on. On older versions the channel id given to
            // the Builder is ignored.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "日历提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        return this;
    }

    public NotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationUtils setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public void sendNotification(int id, String title, String text, int icon) {
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .build();
        // The extra flags are ORed onto the flags the builder already set, such as auto-cancel. So
        // setFlags adds flags and does not replace them.
        notification.flags |= flags;
        // Posting again with the same id replaces the earlier notification that has that id.
        manager.notify(id, notification);
    }
}
