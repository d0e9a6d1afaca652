/*
 * Feeds data messages to the Firebase messaging service and checks what it does with them:
 * receive() builds the payload as JSON under one "data" key, hands it to a newly created service
 * and returns the notifications it posted. tap() reads back the intent stored in a notification's
 * content PendingIntent, and the tests check its target and extras or launch it. setUp marks the
 * app as cached so messages become notifications; the foreground test flips this and expects a
 * toast on the home screen instead.
 */
package com.zendania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.zendania.android.notification.MyFirebaseMessagingService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    TestApi api;
    /**
     * Robolectric's application, used for the system services the shadows control.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api = new TestApi();
        Screens.signedIn();
        inForeground(false);
    }

    /**
     * Replaces the shadow's process list with one process for this package, marked foreground or
     * cached.
     */
    void inForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** Receives a data message in the shape the service parses; returns what it posted. */
    List<Notification> receive(String topic, String image, String extra) {
        // extra is spliced in raw, so it must start with a comma; the single quotes become double
        // quotes for valid JSON.
        String data = ("{'title':'Zendania','message':'Your contest starts soon','image':'" + image + "','topic':'" + topic
                + "','customnotificationn':'no'" + extra + "}").replace('\'', '"');
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means the returned list holds only what this message posted.
        manager.cancelAll();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("data", data), null));
        return new ArrayList<>(shadowOf(manager).getAllNotifications());
    }

    static Intent tap(Notification notification) {
        // The intent the notification would fire when tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void backgroundMessageOpensItsTopicsScreen() {
        // An upcoming-league message carries its matchid through to UpcomingLeagueActivity, with
        // backbutton "joinleague".
        Notification posted = receive("UpcomingLeagues", "", ",'matchid':'101'").get(0);
        assertEquals("Zendania", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your contest starts soon", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = tap(posted);
        assertEquals(UpcomingLeagueActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("101", opens.getStringExtra("matchid"));
        assertEquals("joinleague", opens.getStringExtra("backbutton"));

        // Other topics open with backbutton "notification".
        Intent earn = tap(receive("EarnCoins", "", "").get(0));
        assertEquals(EarnCreditsActivity.class.getName(), earn.getComponent().getClassName());
        assertEquals("notification", earn.getStringExtra("backbutton"));
    }

    @Test
    public void eachNotificationOpensItsOwnMatch() {
        Notification first = receive("UpcomingLeagues", "", ",'matchid':'101'").get(0);
        // The two messages are a second apart; each tap must still open its own match, so the
        // second notification must not overwrite the first's intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Notification second = receive("UpcomingLeagues", "", ",'matchid':'102'").get(0);
        assertEquals("101", tap(first).getStringExtra("matchid"));
        assertEquals("102", tap(second).getStringExtra("matchid"));
    }

    @Test
    public void newsMessageOpensTheNewsTab() {
        Intent opens = tap(receive("News", "", "").get(0));
        // Launching home with the tapped intent must select tab 3, the news tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void newAppMessageOpensTheOfferScreen() {
        // The offer screen reads its description from this reply, and must stay open with it.
        api.answer("getaddofferdiscription", "{'status':'success','appname':'Daily Puzzle','urlfilter':'no'}");
        Intent opens = tap(receive("NewApp", "", ",'adid':'702'").get(0));
        AppInstallDiscriptionActivity offer = Robolectric.buildActivity(AppInstallDiscriptionActivity.class, opens).setup().get();
        assertTrue(!offer.isFinishing());
    }

    @Test
    public void signedOutUserIsSentToTheStart() {
        // With no stored user the tap goes to MainActivity, carrying the topic as "nottype".
        new UserSharedPreferences(app).clearAllData();
        Intent opens = tap(receive("UpcomingLeagues", "", ",'matchid':'101'").get(0));
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("UpcomingLeagues", opens.getStringExtra("nottype"));
    }

    @Test
    public void imageMessageTakesTheBigPictureForm() throws Exception {
        // An image URL from the test server gives the big-picture style, and the image must be
        // fetched.
        Notification posted = receive("News", api.server.url("/images/news.png").toString(), "").get(0);
        assertEquals(Notification.BigPictureStyle.class.getName(), posted.extras.getString(Notification.EXTRA_TEMPLATE));
        api.request("/images/news.png");
    }

    @Test
    public void foregroundMessageIsShownOnTheHomeNotPosted() {
        inForeground(true);
        // A resumed home screen shows the message as a toast instead of posting it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(receive("News", "", "").isEmpty());
        Screens.idle();
        assertEquals("Your contest starts soon", ShadowToast.getTextOfLatestToast());
        // Once home is paused, a further message adds no toast.
        home.pause();
        int shown = ShadowToast.shownToastCount();
        receive("News", "", "");
        Screens.idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
