/*
 * Registers or signs in a user by one of three routes: an email form, Google Sign-In or Facebook
 * Login. Each route gathers the user's details plus the device's ANDROID_ID and the stored
 * referral URL, and sends them to the server with an asynchronous Retrofit call. The parsed
 * LoginResopnse goes to a bind method, which on success stores name, unique id, token and sign-in
 * type in UserSharedPreferences, opens MainActivity and finishes; otherwise it shows a message in
 * errortext. Google and Facebook results both return through onActivityResult, which routes them
 * by request code.
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because onCreate passes this activity to enableAutoManage
 * as the listener for connection failures.
 */
public class RegisterActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener{

    private Button account;
    /**
     * Recreated from ServiceGenerator before each request, so it holds the service used by the
     * most recent call.
     */
    ApiClient regservice;
    /**
     * Filled from the form by the register button's click listener. bindRegister and
     * bindGoogleLogin read fullnamestring when saving the name, so they store whatever the form
     * held at the last click, or null if the button was never pressed.
     */
    String fullnamestring, emailstring, passwordstring, deviceId, referalcodestring;
    private EditText email, password, fullname, referalcode;
    private Button dob;
    TextView errortext;
    private UserSharedPreferences userSharedPreferences;
    Spinner spinner;
    /**
     * Reassigned each time a popup is built, so the dismiss calls in the popup listeners act on
     * the popup created last.
     */
    private PopupWindow mPopupWindow;
    /**
     * Root layout whose window token anchors both popups in showAtLocation.
     */
    RelativeLayout mRelativeLayout;

    // sign in constants
    private static final int RC_SIGN_IN = 7;
    /**
     * Auto-managed from onCreate, so it connects and disconnects with this activity's lifecycle.
     * signIn builds its sign-in intent from it.
     */
    private GoogleApiClient mGoogleApiClient;
    private SignInButton btnSignIn;

    /**
     * Receives Facebook login results. onActivityResult forwards every non-Google result here, and
     * that forwarding is what makes the callback registered on loginButton run.
     */
    private CallbackManager callbackManager;
    /**
     * Carries out the Facebook login. facebbokregister and the Facebook popup button only trigger
     * it through performClick.
     */
    private LoginButton loginButton;

    Button facebbokregister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because the inflated layout contains the Facebook
        // LoginButton, which needs the SDK to be initialised first.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_register);
        userSharedPreferences = new UserSharedPreferences(RegisterActivity.this);
        account = (Button) findViewById(R.id.account);
        email = (EditText) findViewById(R.id.emailid);
        password = (EditText) findViewById(R.id.password);
        fullname = (EditText) findViewById(R.id.fullname);
        referalcode = (EditText) findViewById(R.id.referalcode);
        errortext = (TextView) findViewById(R.id.errortext);
        facebbokregister = (Button)findViewById(R.id.facebbokregister);
        btnSignIn = (SignInButton) findViewById(R.id.btn_sign_in);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl);
        // Per-device id that is sent with every registration and login request as deviceid.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        account.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reads all four fields on each click. The referral code is passed on even when
                // empty, because validatevalue checks only name, email and password.
                fullnamestring = fullname.getText().toString();
                emailstring = email.getText().toString();
                passwordstring = password.getText().toString();
                referalcodestring = referalcode.getText().toString();
                validatevalue(fullnamestring, emailstring, passwordstring, deviceId, referalcodestring, userSharedPreferences.getReferalurl());
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        loginButton = (LoginButton)findViewById(R.id.login_button);
        callbackManager = CallbackManager.Factory.create();

        // A tap starts the Facebook flow through loginButton whether or not an access token is
        // already present.
        facebbokregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken == null) {
                    loginButton.performClick();
                } else {
                    loginButton.performClick();
                }
            }
        });

        loginButton.setReadPermissions(Arrays.asList("public_profile, email, " +
                "user_birthday, user_friends, user_location, user_education_history"));

        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult login_result) {

                // On success, fetches the user's own profile with the new token. The server call
                // is made only after this Graph request completes.
                GraphRequest request = GraphRequest.newMeRequest(
                        login_result.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {

                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // Replaces the shared hash field with a fresh map for this
                                    // login.
                                    hash = new HashMap<String, String>();



                                    String email, birthday ="";

                                    // getString throws JSONException when a key is absent. A
                                    // profile lacking email, id, name or gender therefore falls to
                                    // the catch below and nothing is sent to the server. Only
                                    // birthday is optional, and it defaults to an empty string.
                                    email = object.getString("email");
                                    if(object.has("birthday"))
                                        birthday = object.getString("birthday");


                                    //getting facebook id

                                    String id = object.getString("id");


                                    //getting name
                                    String name = object.getString("name");


                                    String gender = object.getString("gender");

                                    // deviceid and referalurl come from the activity; the other
                                    // values come from the Graph response.
                                    hash.put("socialid", id);
                                    hash.put("name", name);
                                    hash.put("emailid", email);
                                    hash.put("birthday", birthday);
                                    hash.put("gender", gender);
                                    hash.put("deviceid", deviceId);
                                    hash.put("referalurl", userSharedPreferences.getReferalurl());

                                    loginfacebookuser(hash);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                Bundle parameters = new Bundle();

                // This field list decides what the Graph response carries. Only id, name, email,
                // gender and birthday are read in onCompleted.
                parameters.putString("fields", "id,location,first_name,last_name,link,name,email,gender, birthday,education");
                request.setParameters(parameters);
                // Returns immediately; onCompleted above runs when the response arrives.
                request.executeAsync();

            }

            // Cancelling the Facebook dialog leaves the screen unchanged.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                // Errors are only logged; nothing is shown in errortext.
                Log.e("fbresult", "error " + e);
            }
        });
    }

    // on activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // RC_SIGN_IN marks the Google intent started by signIn. Every other request code is handed
        // to the Facebook callbackManager.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the Google account picker. Its result comes back to onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * No action is taken when the auto-managed client fails to connect.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Only a successful result reaches the server. A failed or cancelled sign-in just shows and
     * hides the busy screen, with no message.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        ProgressDialogHandler.showBusyScreen(RegisterActivity.this);
        Log.d("googlesign", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, log the user in on the server.
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e("googlesign", "display name: " + acct.getDisplayName());

            // The display name, email and Google account id are sent as name, emailid and
            // socialid.
            String personName = acct.getDisplayName();
            String email = acct.getEmail();
            String id = acct.getId();

            Log.e("googlesign", "Name: " + personName + ", email: " + email
                    + ", Image: ");

            googlelogin(personName, email, id, deviceId, userSharedPreferences.getReferalurl());

        }
        // Runs as soon as googlelogin has queued its request, not after the reply arrives.
        // googlelogin's own callback hides the busy screen again when the reply comes.
        ProgressDialogHandler.hideBusyScreen();
    }

    /**
     * Sends the Google account details to the server. A reply with no body (as Retrofit gives for
     * a non-2xx status) or a network failure only hides the busy screen.
     */
    public void googlelogin(String name,
                            String emailid,
                            String socialid,
                            String deviceid,
                            String referalurl) {
        ProgressDialogHandler.showBusyScreen(RegisterActivity.this);
        regservice = ServiceGenerator.createService(ApiClient.class);
        regservice.googlelogin(name,
                emailid,
                socialid,
                deviceid,
                referalurl).enqueue(new Callback<LoginResopnse>() {
            @Override
            public void onResponse(Call<LoginResopnse> call, Response<LoginResopnse> response) {
                if (response.body() != null) {
                    bindGoogleLogin(response.body());
                }
                Log.d("send", "userlogin: " + response.body());
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<LoginResopnse> call, Throwable t) {
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }



    private void bindGoogleLogin(LoginResopnse body) {
        String status = body.getStatus();
        Log.d("binddata", "dfhdsfsd" + status);


        // Exact, case-sensitive status values decide the branch. success saves the session, error
        // shows the server's text only when type is responsererror, and anything else gets the
        // generic message.
        if (status.equals("success")) {
            // The saved name comes from the form field, not from the Google account.
            userSharedPreferences.setName(fullnamestring);
            userSharedPreferences.setUniqueid(body.getUniqueid());
            userSharedPreferences.setLogintoken(body.getToken());
            userSharedPreferences.setSignintype(body.getRegistertype());
            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
            startActivity(intent);
            // finish removes this screen, so Back from MainActivity does not return to
            // registration.
            finish();
        } else if (status.equals("error")) {
            if (body.getType() != null && body.getType().equals("responsererror")) {
                errortext.setVisibility(View.VISIBLE);
                errortext.setText(body.getResponse());
            } else {
                errortext.setVisibility(View.VISIBLE);
                errortext.setText("something Went wrong try again");
            }
        } else {
            errortext.setVisibility(View.VISIBLE);
            errortext.setText("something Went wrong try again");
        }

    }

        /**
         * Counts the non-empty required fields and sends the request only when all three are
         * filled. Example: name "Ann", email "" and password "pw" give filledCount 2, so the email
         * field is made focusable and the fill-all message appears. The parameters shadow the
         * fields of the same names.
         */
        private void validatevalue(String fullnamestring, String emailstring, String passwordstring, String deviceId, String referalcodestring, String referalurl) {
            int filledCount = 0;
            // Only the exact empty string fails, so a field holding just spaces counts as filled.
            if (fullnamestring.equals("")) {
                fullname.setFocusable(true);
            } else {
                filledCount++;
            }
            if (emailstring.equals("")) {
                email.setFocusable(true);
            } else {
                filledCount++;
            }

            if (passwordstring.equals("")) {
                password.setFocusable(true);
            } else {
                filledCount++;
            }

            Log.d("send", "userlogin: " + fullnamestring + emailstring);


            // Built fresh on each attempt, so no keys from an earlier Facebook login carry over.
            hash = new HashMap<String, String>();

            if (filledCount == 3) {
                // Shown here and hidden in register's callbacks, so the busy screen covers the
                // whole round trip.
                ProgressDialogHandler.showBusyScreen(this);

                hash.put("name", fullnamestring);
                hash.put("emailid", emailstring);
                hash.put("password", passwordstring);
                hash.put("referalcode", referalcodestring);
                hash.put("deviceid", deviceId);
                hash.put("referalurl", referalurl);
                register(hash);
            } else {
                errortext.setVisibility(View.VISIBLE);
                errortext.setText("*Please Fill All The Columns");
            }

        }

    /**
     * Posts the form map. A reply with no body hides the busy screen but shows no error.
     */
    private void register(HashMap<String, String> hash) {
        Log.d("send", "userlogin: " + hash.keySet());
        regservice = ServiceGenerator.createService(ApiClient.class);
        regservice.register(hash).enqueue(new Callback<LoginResopnse>() {
            @Override
            public void onResponse(Call<LoginResopnse> call, Response<LoginResopnse> response) {
                if (response.body() != null) {
                    bindRegister(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<LoginResopnse> call, Throwable t) {
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }

    /**
     * status success and type responsererror are compared ignoring case. customerrorfacebook and
     * customerrorgoogle must match exactly, and each opens a popup that shows the server's message
     * and offers that social login or a password reset.
     */
    private void bindRegister(LoginResopnse body) {

        if (body.getStatus() !=null && body.getStatus().equalsIgnoreCase("success")) {

            // The name saved is the form text captured at the last click.
            userSharedPreferences.setName(fullnamestring);


            userSharedPreferences.setUniqueid(body.getUniqueid());
            userSharedPreferences.setLogintoken(body.getToken());
            userSharedPreferences.setSignintype(body.getRegistertype());
            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (body.getType() != null && body.getType().equalsIgnoreCase("responsererror")) {
            Log.d("binddata", "dfhdsfsd" + body.getStatus());
            errortext.setVisibility(View.VISIBLE);
            errortext.setText(body.getResponse());
        }
        else if(body.getType() != null && body.getType().equals("customerrorfacebook")){
            showfacebookpopup(body.getResponse());

        }
        else if(body.getType() != null && body.getType().equals("customerrorgoogle")){
            showgooglesigninpopup(body.getResponse());
        }
        else {
            errortext.setVisibility(View.VISIBLE);
            errortext.setText("something Went wrong try again");
        }
    }

    /**
     * Builds a full-screen popup that shows statusmsg with two choices: log in with Facebook, or
     * open ForgotPasswordActivity.
     */
    private void showfacebookpopup(String statusmsg) {
        // Initialize a new instance of LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.facebookloginpopup,null);

        /*
            public PopupWindow (View contentView, int width, int height)
                Create a new non focusable popup window which can display the contentView.
                The dimension of the window must be passed to this constructor.

                The popup does not provide any background. This should be handled by
                the content view.

            Parameters
                contentView : the popup's content
                width : the popup's width
                height : the popup's height
        */
        // Initialize a new instance of popup window
        mPopupWindow = new PopupWindow(
                customView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );


        // Set an elevation value for popup window
        // Call requires API level 21
        mPopupWindow.setOutsideTouchable(true);
        // Focusable so the popup receives key events such as Back; together with outside
        // touchability, touches outside it can dismiss it.
        mPopupWindow.setFocusable(true);
        // setElevation exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }

        TextView statusmsgtxt = (TextView)customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);

        Button loginwithfbpopup = (Button) customView.findViewById(R.id.loginwithfbpopup);
        Button setpasswordpopup = (Button)customView.findViewById(R.id.setpasswordpopup);

        loginwithfbpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup first, then starts Facebook login the same way the main
                // Facebook button does.
                mPopupWindow.dismiss();
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken == null) {
                    loginButton.performClick();
                } else {
                    loginButton.performClick();
                }
            }
        });

        setpasswordpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent i = new Intent(RegisterActivity.this, ForgotPasswordActivity.class);
                startActivity(i);
            }
        });

        /*
            public void showAtLocation (View parent, int gravity, int x, int y)
                Display the content view in a popup window at the specified location. If the popup
                window cannot fit on screen, it will be clipped. See ViewGroup.getChildVisibleRect(View,
                Rect, android.graphics.Point) for more information on how clipping is computed.
                Parameters

                parent : a parent view to get the View.getWindowToken() token from

                gravity : the gravity which controls the placement of the popup window

                x : the popup's x location offset

                y : the popup's y location offset
        */
        // Finally, show the popup window at the center location of root relative layout
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);
    }

    /**
     * Same popup setup as showfacebookpopup, but the first choice is a Google sign-in button that
     * calls signIn.
     */
    private void showgooglesigninpopup(String statusmsg) {
        // Initialize a new instance of LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.googlesigninpopup,null);

        /*
            public PopupWindow (View contentView, int width, int height)
                Create a new non focusable popup window which can display the contentView.
                The dimension of the window must be passed to this constructor.

                The popup does not provide any background. This should be handled by
                the content view.

            Parameters
                contentView : the popup's content
                width : the popup's width
                height : the popup's height
        */
        // Initialize a new instance of popup window
        mPopupWindow = new PopupWindow(
                customView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );


        // Set an elevation value for popup window
        // Call requires API level 21
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }

        TextView statusmsgtxt = (TextView)customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);

        // This local btnSignIn shadows the field and belongs to the popup layout.
        SignInButton btnSignIn = (SignInButton) customView.findViewById(R.id.btn_sign_in1);
        Button setpasswordpopup = (Button)customView.findViewById(R.id.setpasswordpopup);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the same Google flow as the main button; the result is routed by
                // onActivityResult.
                signIn();
            }
        });

        setpasswordpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent i = new Intent(RegisterActivity.this, ForgotPasswordActivity.class);
                startActivity(i);
            }
        });

        /*
            public void showAtLocation (View parent, int gravity, int x, int y)
                Display the content view in a popup window at the specified location. If the popup
                window cannot fit on screen, it will be clipped. See ViewGroup.getChildVisibleRect(View,
                Rect, android.graphics.Point) for more information on how clipping is computed.
                Parameters

                parent : a parent view to get the View.getWindowToken() token from

                gravity : the gravity which controls the placement of the popup window

                x : the popup's x location offset

                y : the popup's y location offset
        */
        // Finally, show the popup window at the center location of root relative layout
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);
    }



    /**
     * validatevalue and the Facebook callback each rebuild hash. Inside loginfacebookuser, its
     * parameter shadows hash1.
     */
    HashMap<String, String> hash1, hash;

    /**
     * Takes the map built in the Facebook callback and posts it. Failures are logged and only hide
     * the busy screen.
     */
    public void loginfacebookuser(HashMap hash1) {
        ProgressDialogHandler.showBusyScreen(RegisterActivity.this);
        Log.d("send", "userlogin: " + hash1);
        regservice = ServiceGenerator.createService(ApiClient.class);
        regservice.facebookregister(hash1).enqueue(new Callback<LoginResopnse>() {
            @Override
            public void onResponse(Call<LoginResopnse> call, Response<LoginResopnse> response) {
                if (response.body() != null) {
                    bindFacebookLogin(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<LoginResopnse> call, Throwable t) {
                Log.d("binddata", "dfhdsfsdhash" + t);
                t.printStackTrace();
                ProgressDialogHandler.hideBusyScreen();

            }
        });
    }

    /**
     * A null status gets its own message. On success, the name stored is the one the server
     * returned, unlike the form and Google paths. Only type responseerror, compared ignoring case,
     * shows the server's text.
     */
    private void bindFacebookLogin(LoginResopnse response) {
        String status = response.getStatus();
        if (status != null) {
            if (status.equals("success")) {

                userSharedPreferences.setName(response.getName());
                userSharedPreferences.setUniqueid(response.getUniqueid());
                userSharedPreferences.setLogintoken(response.getToken());
                userSharedPreferences.setSignintype(response.getRegistertype());
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                startActivity(intent);
                finish();


            } else if(response.getType() != null && response.getType().equalsIgnoreCase("responseerror")){

                errortext.setVisibility(View.VISIBLE);
                errortext.setText(response.getResponse());
            }
            else {
                errortext.setVisibility(View.VISIBLE);
                errortext.setText("Unkonown Error Occured");
            }
        } else {
            errortext.setVisibility(View.VISIBLE);
            errortext.setText("Unkonown Error Occured. Try again");
        }
    }

}
