/*
 * Robolectric tests of signing in with an email and password, of the stored-login check
 * MainActivity makes at start, and of the background data MyService fetches. Each test first
 * queues the server's replies with api.answer. It then drives a real screen or service and reads
 * back the recorded requests, the screens started and what UserSharedPreferences holds. setUp
 * builds a fresh TestApi and preferences object for every test, so replies queued in one test are
 * not shared with another.
 */
package com.zendania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    TestApi api;
    UserSharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        api = new TestApi();
        prefs = new UserSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startWithoutLoginShowsSignIn() {
        // Nothing is stored in the preferences, so MainActivity is expected to hand over to
        // SignInActivity and finish at once, without making any server call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(0, api.server.getRequestCount());
    }

    /**
     * Builds a new SignInActivity on each call, fills both fields and taps Login, then returns
     * without waiting, so each caller waits for whatever result it checks.
     */
    private SignInActivity signIn(String email, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailid)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.Login).performClick();
        return activity;
    }

    @Test
    public void signInStoresLoginAndOpensMain() throws Exception {
        // The reply must be queued before the tap, because the tap is what sends the login post.
        api.answer("login", "{\"status\":\"success\",\"uniqueid\":\"u1\",\"token\":\"t1\",\"name\":\"Asha\","
                + "\"registertype\":\"email\",\"minversion\":1}");
        final SignInActivity activity = signIn("asha@example.com", "secret");
        // The login is posted as form fields, so the field names (emailid, password) are what the
        // server sees.
        Map<String, String> sent = TestApi.fields(api.request("login"));
        assertEquals("asha@example.com", sent.get("emailid"));
        assertEquals("secret", sent.get("password"));
        // The reply is handled off the tap's call, so the test waits for the screen to finish
        // before it reads the next started activity.
        TestApi.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("u1", prefs.getUniqueId());
        assertEquals("t1", prefs.getLogintoken());
        assertEquals("Asha", prefs.getName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldSendsNothing() throws Exception {
        // An empty password is caught on the screen itself, which is why the request count is
        // still zero afterwards.
        SignInActivity empty = signIn("asha@example.com", "");
        assertEquals("Fields Cannt be Left Blank", ((TextView) empty.findViewById(R.id.errortext)).getText().toString());
        assertEquals(0, api.server.getRequestCount());

        api.answer("login", "{\"status\":\"error\",\"type\":\"responsererror\",\"response\":\"Wrong password\"}");
        final SignInActivity activity = signIn("asha@example.com", "nope");
        api.request("login");
        final TextView error = (TextView) activity.findViewById(R.id.errortext);
        // The error text shown is the reply's response field, and an unset uniqueid reads back as
        // an empty string.
        TestApi.await(() -> error.getText().toString().equals("Wrong password"));
        assertEquals("", prefs.getUniqueId());
    }

    @Test
    public void refusedLoginCallsLeaveSignInShowing() throws Exception {
        // Neither a login nor a googlelogin reply is queued, so both calls get no success reply,
        // and the screen must stay open with nothing stored.
        final SignInActivity activity = signIn("asha@example.com", "secret");
        api.request("login");
        activity.findViewById(R.id.btn_sign_in).performClick();
        // Answers the Google sign-in activity the button started with an email and an id, as a
        // finished account pick would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.google.android.gms.auth.api.signin.GoogleSignInAccount.EXTRA_EMAIL, "asha@example.com")
                        .putExtra(com.google.android.gms.auth.api.signin.GoogleSignInAccount.EXTRA_ID, "g-1"));
        api.request("googlelogin");
        // The closed progress dialog is taken as the sign that the googlelogin call has ended.
        TestApi.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!activity.isFinishing());
        assertEquals("", prefs.getUniqueId());
    }

    @Test
    public void storedLoginIsCheckedAndKept() throws Exception {
        // Seeding uniqueid and token makes MainActivity check the stored login instead of opening
        // sign-in.
        prefs.setUniqueid("u1");
        prefs.setLogintoken("t1");
        api.answer("checkloginuser", "{\"status\":\"success\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordedRequest request = api.request("checkloginuser");
        // The token travels as a Bearer Authorization header, while the uniqueid is sent as a form
        // field.
        assertEquals("Bearer t1", request.getHeader("Authorization"));
        assertEquals("u1", TestApi.fields(request).get("uniqueid"));
        // peekNextStartedService leaves the intent in place, so the following
        // getNextStartedService can still take it.
        TestApi.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(MyService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void versionBelowTheMinimumOpensTheUpdateScreen() throws Exception {
        prefs.setUniqueid("u1");
        prefs.setLogintoken("t1");
        // A minversion of 2 is meant to be above the app's version, per the test's name, and the
        // update message is kept for the update screen.
        api.answer("checkloginuser", "{\"status\":\"success\",\"minversion\":2,\"updatemessage\":\"Please update\"}");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.await(main::isFinishing);
        assertEquals(WebViewCheck.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Please update", prefs.getUpdatestatus());
    }

    @Test
    public void refusedLoginIsClearedAndSignInShows() throws Exception {
        prefs.setUniqueid("u1");
        prefs.setLogintoken("old");
        // An error reply to the check clears both stored values to empty strings before
        // SignInActivity opens.
        api.answer("checkloginuser", "{\"status\":\"error\"}");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        api.request("checkloginuser");
        TestApi.await(main::isFinishing);
        assertEquals(SignInActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs.getUniqueId());
        assertEquals("", prefs.getLogintoken());
    }

    @Test
    public void serviceStoresBackgroundData() throws Exception {
        prefs.setUniqueid("u1");
        api.answer("backgrounddata", "{\"status\":\"success\",\"coins\":\"120\",\"profilestatus\":\"1\","
                + "\"emailverification\":\"verified\",\"minappversion\":\"1\",\"versionnumber\":\"1\","
                + "\"updatetype\":\"optional\"}");
        // create then startCommand(0, 1) runs the service's start with no flags and start id 1,
        // which triggers the backgrounddata post.
        Robolectric.buildService(MyService.class, new Intent()).create().startCommand(0, 1);
        assertEquals("u1", TestApi.fields(api.request("backgrounddata")).get("uniqueid"));
        // Coins are stored as the reply's string, so the wait compares against "120" as text.
        TestApi.await(() -> prefs.getNoofcoins().equals("120"));
        assertEquals("1", prefs.getAccountstatus());
        assertEquals("verified", prefs.getVerifymail());
    }
}
