package com.zendania.android.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import com.zendania.android.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Posts the app's push messages to the tray (a tap opens the given intent; with an image, in the
 * big-picture form), plays the notification sound, and tells whether the app is in the background.
 * customnotificationn, passed on by the messaging service, changes nothing here.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "zendania";
    private final Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String title, String message, Intent intent, String customnotificationn) {
        showNotificationMessage(title, message, intent, null, customnotificationn);
    }

    public void showNotificationMessage(String title, String message, Intent intent, String imageUrl, String customnotificationn) {
        // The time, cut to an int, is both the notification id and the request code. Two posts in
        // the same millisecond would share them and replace each other.
        int id = (int) System.currentTimeMillis();
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Its own request code, so that each notification keeps its own intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, id, intent, flags);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O, a notification without a channel is not shown. Creating a channel that
        // already exists changes nothing, so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            // Before O there are no channels, and the plain builder is used.
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);
        // A null or empty URL gives a plain notification with no picture style.
        if (imageUrl != null && imageUrl.length() > 0) {
            builder.setStyle(new Notification.BigPictureStyle().setBigContentTitle(title).setSummaryText(message)
                    .bigPicture(getBitmapFromURL(imageUrl)));
        }
        notificationManager.notify(id, builder.build());
    }

    /**
     * The image, or null when it can't be had; the message arrives off the main thread.
     */
    private Bitmap getBitmapFromURL(String src) {
        // The image is read on the calling thread, so this must never run on the main thread.
        try (InputStream input = new URL(src).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            // A failed download is only logged. The notification is still posted, without its
            // picture.
            Log.e("NotificationUtils", "image: " + e);
            return null;
        }
    }

    public void playNotificationSound() {
        Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can return null, for example when no notification sound is set, and then
        // nothing plays.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * True unless one of the app's processes runs in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null. That case falls through and counts as
        // background.
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                // Only a process whose name is exactly the package name is looked at, and only
                // while it is in the foreground.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equals(processInfo.processName)) {
                    return false;
                }
            }
        }
        // Reached when no matching foreground process was found, including when the list is empty.
        return true;
    }
}
