/*
 * Receives Firebase Cloud Messaging pushes and turns them into in-app broadcasts or tray
 * notifications. onMessageReceived handles a notification payload and a data payload
 * independently, so one message can trigger both. When the app is in the foreground, either
 * payload becomes a local "pushNotification" broadcast plus a sound. When it is in the background,
 * the data payload's topic picks the activity that a tapped tray notification opens, and the
 * extras that activity receives. NotificationUtils builds the notification, and the presence of an
 * image URL decides between the plain and big-image forms.
 */
package com.zendania.android.notification;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.zendania.android.AppInstallDiscriptionActivity;
import com.zendania.android.CoinsActivity;
import com.zendania.android.EarnCreditsActivity;
import com.zendania.android.LiveJoinedLeaguesActivity;
import com.zendania.android.MainActivity;
import com.zendania.android.QuizActivity;
import com.zendania.android.ResultLegaueActivity;
import com.zendania.android.RewardedVideoActivity;
import com.zendania.android.UpcomingLeagueActivity;
import com.zendania.android.UserSharedPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Reassigned by both show helpers on every tray notification; the foreground paths use their
     * own local instance instead.
     */
    private NotificationUtils notificationUtils;
/**
 * Created fresh at the start of each onMessageReceived, before handleDataMessage reads the stored
 * unique id from it.
 */
UserSharedPreferences userSharedPreferences;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        userSharedPreferences=new UserSharedPreferences(this);
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            // The notification payload only has an effect while the app is in the foreground; in
            // the background this call does nothing.
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload1: " + remoteMessage.getData().toString());

            try {

                // The JSON is rebuilt from the map's toString text, and handleDataMessage then
                // looks for a nested "data" object. If parsing fails, the exception is logged and
                // nothing is shown.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());

                handleDataMessage(json);

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }


        }
    }

    /**
     * Foreground only: it broadcasts the body under the extra "message" for any registered
     * receiver and plays a sound, without posting a tray notification.
     */
    private void handleNotification(String message) {
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext()))
        {

            Log.e(TAG, "Type Notification : " + message);
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            // play notification sound
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
        }

    }

    /**
     * title, message, image, topic and customnotificationn are all required inside "data". A
     * missing key makes getString throw, and the catch at the end drops the whole message. matchid
     * and adid are read only for the topics that need them.
     */
    private void handleDataMessage(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());

        try {
            JSONObject data = json.getJSONObject("data");
            String title = data.getString("title");
            String message = data.getString("message");
            String imageUrl = data.getString("image");
            String topic = data.getString("topic");
            String customnotificationn = data.getString("customnotificationn");

            // Stays empty, so the AppUpdate, DirectPlayStore and NewApp branches pass "" as
            // playstoreurl.
            String playstoreurl = "";
            if (title.equalsIgnoreCase("General")) {

            }


            Log.d(TAG, "title: " + title);
            Log.d(TAG, "message: " + message);
            Log.d(TAG, "imageUrl: " + imageUrl);
            Log.d(TAG, "topic: " + topic);


            // Same foreground handling as handleNotification: a broadcast plus a sound, with no
            // routing by topic.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                Log.e(TAG, "title1111111: " + title);
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                // play notification sound
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.playNotificationSound();
            } else {

                Log.e(TAG, "title222222: " + title);
                Intent resultIntent;

                // With no stored unique id, every topic opens MainActivity carrying only nottype;
                // topic routing applies only once an id exists.
                if (userSharedPreferences.getUniqueId().isEmpty())
                {
                    // app is in background, show the notification in notification tray
                    resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                    resultIntent.putExtra("nottype", topic);

                }
                else
                {
                    // Topics are compared case-insensitively, so "news" and "News" both match.
                    // Each branch picks the target activity and the extras it expects; this branch
                    // alone sends the topic under "nottopic" instead of "nottype".
                    if (topic.equalsIgnoreCase("General"))
                    {
                        // app is in background, show the notification in notification tray
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                        resultIntent.putExtra("nottopic", topic);

                    }
                    else  if (topic.equalsIgnoreCase("UpcomingLeagues"))
                    {
                        // app is in background, show the notification in notification tray
                        resultIntent = new Intent(getApplicationContext(), UpcomingLeagueActivity.class);
                        // This topic needs a matchid in the data. Without it, getString throws and
                        // no notification is posted.
                        resultIntent.putExtra("matchid", data.getString("matchid"));
                        resultIntent.putExtra("backbutton", "joinleague");
                        Log.e(TAG, "matchid: " + data.getString("matchid"));
                    }
                    else  if (topic.equalsIgnoreCase("News"))
                    {
                        // app is in background, show the notification in notification tray
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                        resultIntent.putExtra("nottype", topic);
                        resultIntent.putExtra("nav", "main");
                    } else  if (topic.equalsIgnoreCase("TakeQuiz"))
                    {
                        // app is in background, show the notification in notification tray
                        resultIntent = new Intent(getApplicationContext(), QuizActivity.class);
                        resultIntent.putExtra("nottype", topic);
                        resultIntent.putExtra("nav", "main");
                        resultIntent.putExtra("backbutton", "quizresult");


                    } else  if (topic.equalsIgnoreCase("UpcomingMatches"))
                    {
                        // app is in background, show the notification in notification tray
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                        resultIntent.putExtra("nottype", topic);
                        resultIntent.putExtra("nav", "main");
                    } else  if (topic.equalsIgnoreCase("MyAccount"))
                    {
                        // app is in background, show the notification in notification tray
                        resultIntent = new Intent(getApplicationContext(), CoinsActivity.class);
                        resultIntent.putExtra("nottype", topic);
                        resultIntent.putExtra("nav", "main");
                        resultIntent.putExtra("backbutton", "notification");
                    } else  if (topic.equalsIgnoreCase("AppUpdate"))
                    {
                        // app is in background, show the notification in notification tray
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                        resultIntent.putExtra("nottype", topic);
                        resultIntent.putExtra("playstoreurl", playstoreurl);
                        resultIntent.putExtra("nav", "main");

                    }
                    else  if (topic.equalsIgnoreCase("DirectPlayStore"))
                    {
                    // app is in background, show the notification in notification tray
                    resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                    resultIntent.putExtra("nottype", topic);
                    resultIntent.putExtra("playstoreurl", playstoreurl);
                    resultIntent.putExtra("nav", "main");

                }
                    else  if (topic.equalsIgnoreCase("NewApp"))
                    {

                        resultIntent = new Intent(getApplicationContext(), AppInstallDiscriptionActivity.class);
                        // The ad to describe comes from the payload's adid, and appinstalled is
                        // always sent as the string "false".
                        resultIntent.putExtra("adid", data.getString("adid"));
                        resultIntent.putExtra("appinstalled", "false");
                        resultIntent.putExtra("nottype", topic);
                        resultIntent.putExtra("backbutton", "notification");
                        resultIntent.putExtra("playstoreurl", playstoreurl);
                    }
                    else  if (topic.equalsIgnoreCase("WatchVideo"))
                    {
                        resultIntent = new Intent(getApplicationContext(), RewardedVideoActivity.class);
                        resultIntent.putExtra("backbutton", "notification");
                        resultIntent.putExtra("nottype", topic);
                    }
                    else  if (topic.equalsIgnoreCase("LiveMatchLeagues"))
                    {
                        resultIntent = new Intent(getApplicationContext(), LiveJoinedLeaguesActivity.class);
                        resultIntent.putExtra("backbutton", "notification");
                        // Needs matchid just as the UpcomingLeagues branch does.
                        resultIntent.putExtra("matchid", data.getString("matchid"));
                        resultIntent.putExtra("nottype", topic);

                    }
                    else  if (topic.equalsIgnoreCase("ResultMatchLeagues"))
                    {
                        resultIntent = new Intent(getApplicationContext(), ResultLegaueActivity.class);
                        resultIntent.putExtra("backbutton", "notification");
                        // Needs matchid just as the UpcomingLeagues branch does.
                        resultIntent.putExtra("matchid", data.getString("matchid"));
                        resultIntent.putExtra("nottype", topic);
                    }
                    else  if (topic.equalsIgnoreCase("EarnCoins"))
                    {
                        // app is in background, show the notification in notification tray
                        resultIntent = new Intent(getApplicationContext(), EarnCreditsActivity.class);
                        resultIntent.putExtra("backbutton", "notification");
                        resultIntent.putExtra("nottype", topic);
                        resultIntent.putExtra("nav", "main");

                    }
                    else {
                        // An unrecognised topic still produces a notification, one that opens
                        // MainActivity with no extras.
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                    }

                }
                // check for image attachment
                if (TextUtils.isEmpty(imageUrl)) {
                    Log.e(TAG, "title3333333: " + title);
                    showNotificationMessage(getApplicationContext(), title, message, resultIntent,customnotificationn);
                } else {
                    Log.e(TAG, "title4444444444: " + title);
                    // image is present, show notification with image
                    showNotificationMessageWithBigImage(getApplicationContext(), title, message, resultIntent, imageUrl,customnotificationn);
                }
            }
        } catch (JSONException e) {
            // JSONException is caught before the general Exception, so missing or mistyped keys
            // are logged separately; either way no notification appears.
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * The launch intent gets NEW_TASK because it is started from outside an activity, and
     * CLEAR_TASK so that tapping the notification replaces whatever task that activity already
     * had.
     */
    private void showNotificationMessage(Context context, String title, String message, Intent intent,String customnotificationn) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, intent,customnotificationn);
    }

    /**
     * Same flags and flow as the plain variant, but it calls the NotificationUtils overload that
     * also receives the image URL.
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, Intent intent, String imageUrl,String customnotificationn) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, intent, imageUrl,customnotificationn);
    }
}
