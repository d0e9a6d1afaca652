/*
 * Tests of account creation, Google and Facebook sign-in from both SignInActivity and
 * RegisterActivity, the forgot-password messages, and the popups shown when an email login hits an
 * account made through a social provider. The three social and register flows share the SUCCESS
 * reply, and assertSignedIn checks the same outcome for all of them: the screen finishes,
 * MainActivity opens and u2/t2 are stored. Each provider's result is faked by answering the
 * activity the screen starts for a result. Tests then check the form fields posted to the queued
 * endpoint.
 */
package com.zendania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    /**
     * One reply shared by register, googlelogin and facebooklogin; assertSignedIn relies on its
     * uniqueid u2 and token t2.
     */
    static final String SUCCESS = "{\"status\":\"success\",\"uniqueid\":\"u2\",\"token\":\"t2\",\"name\":\"Ravi\","
            + "\"registertype\":\"google\"}";
    TestApi api;
    UserSharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        api = new TestApi();
        prefs = new UserSharedPreferences(RuntimeEnvironment.getApplication());
        // Clearing Facebook's current token keeps any session left by another test from affecting
        // this one.
        AccessToken.setCurrentAccessToken(null);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void assertSignedIn(final Activity activity) throws Exception {
        // The reply is handled after the tap returns, so the wait for finishing comes before the
        // started activity is read.
        TestApi.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("u2", prefs.getUniqueId());
        assertEquals("t2", prefs.getLogintoken());
    }

    @Test
    public void registerWithEmail() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.fullname, "Ravi");
        type(activity, R.id.emailid, "ravi@example.com");
        // With the password still empty, the form is refused on the screen and no register post is
        // made.
        activity.findViewById(R.id.account).performClick();
        assertEquals("*Please Fill All The Columns", ((TextView) activity.findViewById(R.id.errortext)).getText().toString());
        assertEquals(0, api.server.getRequestCount());

        api.answer("register", SUCCESS);
        type(activity, R.id.password, "pw1");
        // The referral code is optional for the form check above but is sent when it is filled.
        type(activity, R.id.referalcode, "FRIEND1");
        activity.findViewById(R.id.account).performClick();
        Map<String, String> sent = api.sent("register");
        assertEquals("Ravi", sent.get("name"));
        assertEquals("ravi@example.com", sent.get("emailid"));
        assertEquals("pw1", sent.get("password"));
        assertEquals("FRIEND1", sent.get("referalcode"));
        // Only the presence of deviceid is checked, since its value comes from the device.
        assertTrue(sent.containsKey("deviceid"));
        assertSignedIn(activity);
    }

    @Test
    public void registerErrorShowsServerTextAndARefusalLeavesTheForm() throws Exception {
        // Two replies are queued in order: the first tap gets the error JSON, whose response text
        // is shown, and the second tap gets the refusal.
        api.answer("register", "{\"status\":\"error\",\"type\":\"responsererror\",\"response\":\"Email Id already registered\"}")
                .answer("register", "HTTP 500");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.fullname, "Ravi");
        type(activity, R.id.emailid, "ravi@example.com");
        type(activity, R.id.password, "pw1");
        activity.findViewById(R.id.account).performClick();
        api.request("register");
        final TextView error = (TextView) activity.findViewById(R.id.errortext);
        TestApi.await(() -> error.getText().toString().equals("Email Id already registered"));
        activity.findViewById(R.id.account).performClick();
        api.request("register");
        // The closed dialog marks the end of the second call, after which the form must still be
        // open.
        TestApi.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!activity.isFinishing());
    }

    /**
     * The account's display name, email and id g-42 are expected back as the name, emailid and
     * socialid fields.
     */
    private static Intent googleAccount() {
        return new Intent().putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Ravi")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "ravi@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g-42");
    }

    private void googleSignIn(Activity activity) throws Exception {
        api.answer("googlelogin", SUCCESS);
        activity.findViewById(R.id.btn_sign_in).performClick();
        // The sign-in button starts an activity for a result; feeding that intent back with
        // RESULT_OK plays out a completed Google pick.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, googleAccount());
        Map<String, String> sent = api.sent("googlelogin");
        assertEquals("Ravi", sent.get("name"));
        assertEquals("ravi@example.com", sent.get("emailid"));
        assertEquals("g-42", sent.get("socialid"));
        assertSignedIn(activity);
    }

    @Test
    public void googleSignInFromSignIn() throws Exception {
        googleSignIn(Robolectric.buildActivity(SignInActivity.class).setup().get());
    }

    @Test
    public void googleSignInFromRegister() throws Exception {
        googleSignIn(Robolectric.buildActivity(RegisterActivity.class).setup().get());
    }

    @Test
    public void failedGoogleSignInSendsNothing() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.findViewById(R.id.btn_sign_in).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result with an empty intent must post nothing. Running the main looper's
        // queue first means any post it would trigger has had its chance.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, api.server.getRequestCount());
        assertTrue(!activity.isFinishing());
    }

    /**
     * The button id is passed in because the Facebook button has a different id on each screen.
     */
    private void facebook(Activity activity, int button) throws Exception {
        api.answer("facebooklogin", SUCCESS);
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The token and profile extras stand for a finished Facebook login. The profile's id,
        // name, email, gender and birthday are expected as form fields, with the birthday passed
        // through unchanged as 01/02/1990.
        Intent result = new Intent().putExtra(AccessToken.EXTRA_TOKEN, "fb-token")
                .putExtra(AccessToken.EXTRA_PROFILE, "{\"id\":\"fb-7\",\"name\":\"Ravi\",\"email\":\"ravi@example.com\","
                        + "\"gender\":\"male\",\"birthday\":\"01/02/1990\"}");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Map<String, String> sent = api.sent("facebooklogin");
        assertEquals("fb-7", sent.get("socialid"));
        assertEquals("Ravi", sent.get("name"));
        assertEquals("ravi@example.com", sent.get("emailid"));
        assertEquals("male", sent.get("gender"));
        assertEquals("01/02/1990", sent.get("birthday"));
        assertSignedIn(activity);
        // The short sleep gives any second facebooklogin post time to arrive before the count is
        // read; the message states the intent that there is only one post.
        Thread.sleep(200);
        assertEquals("the server is posted to once", 0, api.count("facebooklogin"));
    }

    @Test
    public void facebookSignIn() throws Exception {
        facebook(Robolectric.buildActivity(SignInActivity.class).setup().get(), R.id.facebboksignin);
    }

    @Test
    public void facebookRegister() throws Exception {
        facebook(Robolectric.buildActivity(RegisterActivity.class).setup().get(), R.id.facebbokregister);
    }

    /**
     * Builds a new screen on each call and returns the info text. It waits for a reply only when
     * an email was typed, since an empty field is refused on the screen.
     */
    private String forgot(String email) throws Exception {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.emailid, email);
        activity.findViewById(R.id.submit).performClick();
        final TextView info = (TextView) activity.findViewById(R.id.infotext);
        if (!email.isEmpty()) {
            assertEquals(email, api.sent("forgotpassword").get("email"));
            TestApi.await(() -> info.getText().length() > 0);
        }
        return info.getText().toString();
    }

    @Test
    public void forgotPassword() throws Exception {
        // The calls run in order, each with its own reply: empty field, success, notregistered,
        // and finally a reply with no status, which gets the fallback message.
        assertEquals("Please Enter Your Email Id", forgot(""));
        assertEquals(0, api.server.getRequestCount());
        api.answer("forgotpassword", "{\"status\":\"success\"}");
        assertTrue(forgot("ravi@example.com").startsWith("Password reset Email has been sent"));
        api.answer("forgotpassword", "{\"status\":\"notregistered\"}");
        assertTrue(forgot("nobody@example.com").startsWith("Email Id you have entered not Registered"));
        api.answer("forgotpassword", "{}");
        assertTrue(forgot("ravi@example.com").startsWith("Some Problem in sending the Password Reset link"));
        // After the last reply the progress dialog must be closed as well.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    private PopupWindow popupAfterLogin(SignInActivity activity, String type) throws Exception {
        // The error type in the reply picks which popup opens, and its response text is shown in
        // the popup's status line.
        api.answer("login", "{\"status\":\"error\",\"type\":\"" + type + "\",\"response\":\"You signed up with it\"}");
        type(activity, R.id.emailid, "ravi@example.com");
        type(activity, R.id.password, "x");
        activity.findViewById(R.id.Login).performClick();
        api.request("login");
        // The popup appears only once the login reply is handled, so the test waits for it before
        // checking.
        TestApi.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("You signed up with it",
                ((TextView) popup.getContentView().findViewById(R.id.statusmsgtxt)).getText().toString());
        return popup;
    }

    @Test
    public void socialAccountPopups() throws Exception {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        PopupWindow facebook = popupAfterLogin(activity, "customerrorfacebook");
        // The Facebook popup's button closes the popup and starts the Facebook login action.
        facebook.getContentView().findViewById(R.id.loginwithfbpopup).performClick();
        assertTrue(!facebook.isShowing());
        assertEquals(com.facebook.login.widget.LoginButton.ACTION_LOGIN,
                shadowOf(activity).getNextStartedActivity().getAction());

        // Reuses the same activity; getLatestPopupWindow then returns this second popup.
        PopupWindow google = popupAfterLogin(activity, "customerrorgoogle");
        google.getContentView().findViewById(R.id.btn_sign_in1).performClick();
        assertEquals(com.google.android.gms.auth.api.Auth.SignInApi.ACTION_SIGN_IN,
                shadowOf(activity).getNextStartedActivity().getAction());
        // Set password closes the Google popup and opens ForgotPasswordActivity.
        google.getContentView().findViewById(R.id.setpasswordpopup).performClick();
        assertTrue(!google.isShowing());
        assertEquals(ForgotPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No other activity was started by these taps.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
