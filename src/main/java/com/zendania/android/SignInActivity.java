/*
 * Lets a user sign in with email and password, a Google account or a Facebook account, then stores
 * the backend's answer and opens the next screen. onCreate wires the buttons. A Google result
 * comes back through onActivityResult under RC_SIGN_IN; any other result goes to the Facebook
 * CallbackManager, whose success callback fetches the Graph profile and posts it through
 * loginfacebookuser. Each network path enqueues a Retrofit call from ServiceGenerator and passes a
 * non-null body to bindUserLogin or bindSocialLogin. These save the session in
 * UserSharedPreferences and compare the server's minimum version with the installed version code
 * to choose WebViewCheck or MainActivity.
 */
package com.zendania.android;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

public class SignInActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code on the Google sign-in intent, so onActivityResult can tell that result apart
     * from the Facebook login result.
     */
    private static final int RC_SIGN_IN = 7;
    /**
     * Gets every activity result not tagged RC_SIGN_IN and passes it to the callback registered on
     * loginButton.
     */
    private CallbackManager callbackManager;
    /**
     * Secure Android ID read once in onCreate and sent with the Google and Facebook logins; the
     * email login does not send it.
     */
    String deviceId;
    /**
     * Supplies the referral URL for social logins and receives the session fields after a
     * successful login.
     */
    UserSharedPreferences userSharedPreferences;
    /**
     * Replaced by a new service instance on each login call.
     */
    ApiClient loginservice;
    private GoogleApiClient mGoogleApiClient;
    private SignInButton btnSignIn;
    private EditText email, password;
    Button login, facebboksignin;
    /**
     * Raw text of the two fields as last read by the login button's click handler.
     */
    String emailid, passwordd;
    TextView errortext, forgotpassword;
    private TextView createaccount;
    /**
     * The popup shown most recently, kept so that the popup's own buttons can dismiss it.
     */
    private PopupWindow mPopupWindow;
    /**
     * View that both popups are centred on.
     */
    RelativeLayout mRelativeLayout;
    String token;
    /**
     * Facebook SDK widget that the custom Facebook buttons trigger with a simulated click; the
     * login result arrives through the callback registered on it.
     */
    private LoginButton loginButton;
    /**
     * Form sent to loginfacebookuser, rebuilt from scratch on each Graph response.
     */
    HashMap<String, String> hash;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView inflates a layout that holds its
        // LoginButton, and before AccessToken and CallbackManager are used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        userSharedPreferences = new UserSharedPreferences(SignInActivity.this);

        setContentView(R.layout.activity_signin);
        email = (EditText) findViewById(R.id.emailid);
        password = (EditText) findViewById(R.id.password);
        createaccount = (TextView) findViewById(R.id.createaccount);
        login = (Button) findViewById(R.id.Login);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl);
        forgotpassword = (TextView) findViewById(R.id.forgotpassword);
        facebboksignin = (Button) findViewById(R.id.facebboksignin);
        errortext = (TextView) findViewById(R.id.errortext);
        btnSignIn = (SignInButton) findViewById(R.id.btn_sign_in);

        // Read here once and reused by both social login paths.
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("deviceid", "" + deviceId);

        createaccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SignInActivity.this, RegisterActivity.class);
                startActivity(i);
            }
        });

        forgotpassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
                startActivity(i);
            }
        });


        btnSignIn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                signIn();
            }
        });


        // Asks for the account's email as well as the basic profile, so handleSignInResult can
        // read getEmail.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();


        // enableAutoManage connects and disconnects the client with this activity's lifecycle and
        // reports failures to onConnectionFailed on this activity.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        {
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailid = email.getText().toString();
                    passwordd = password.getText().toString();

                    // Only emptiness is checked: a single space in each field has length 1,
                    // passes, and is sent to the server as is.
                    if (emailid.length() <= 0 || passwordd.length() <= 0) {
                        errortext.setVisibility(View.VISIBLE);
                        errortext.setText("Fields Cannt be Left Blank");
                    } else {
                        userlogin(emailid, passwordd);
                    }
                }
            });
        }

        loginButton = (LoginButton) findViewById(R.id.login_button);
        callbackManager = CallbackManager.Factory.create();

        facebboksignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The busy screen stays up until onActivityResult hides it when the SDK's login
                // activity returns.
                ProgressDialogHandler.showBusyScreen(SignInActivity.this);
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken == null) {
                    // Passes the click to the SDK's LoginButton, which starts its login flow; the
                    // outcome comes back through callbackManager.
                    loginButton.performClick();

                } else {
                    loginButton.performClick();

                }


            }
        });


        loginButton.setReadPermissions(Arrays.asList(
                "public_profile, email, user_birthday, user_friends, user_location, user_education_history"));

        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            // Uses the new access token for a Graph "me" request; its callback builds the form and
            // starts the backend login.
            @Override
            public void onSuccess(LoginResult loginResult) {

                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {

                                try {


                                    // A missing email, id, name or gender makes getString throw
                                    // JSONException, which hides the busy screen and ends this
                                    // login; only birthday falls back to an empty string.
                                    hash = new HashMap<>();
                                    String birthday;

                                    String email = object.getString("email");
                                    if (object.has("birthday")) {
                                        birthday = object.getString("birthday");
                                    } else {
                                        birthday = "";
                                    }
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    String gender = object.getString("gender");

                                    hash.put("socialid", id);
                                    hash.put("name", name);
                                    hash.put("emailid", email);
                                    hash.put("birthday", birthday);
                                    hash.put("gender", gender);
                                    hash.put("deviceid", deviceId);
                                    // The referral URL kept in the preferences store goes along
                                    // with the profile fields.
                                    hash.put("referalurl", userSharedPreferences.getReferalurl());
                                    loginfacebookuser(hash);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ProgressDialogHandler.hideBusyScreen();

                                }
                            }
                        });

                // Fields to return from Graph; executeAsync runs the request in the background and
                // calls onCompleted with the JSON when it finishes.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,location,first_name,last_name,link,name,email,gender, birthday,education");
                request.setParameters(parameters);
                request.executeAsync();

            }

            // Cancel and error need no handling here; the busy screen shown by the custom button
            // is hidden in onActivityResult after the SDK activity returns.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        });

    }

    /**
     * Routes by request code: RC_SIGN_IN goes to Google result parsing and any other code to the
     * Facebook callback manager. The busy screen is then hidden in both cases, though the handlers
     * may show it again for their network call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // Extracts either the signed-in account or a failure status from the returned intent.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);


        }
        ProgressDialogHandler.hideBusyScreen();

    }

    /**
     * Opens Google's account picker. Both the main Google button and the Google popup's button
     * call it. The result returns to onActivityResult.
     */
    private void signIn() {
        ProgressDialogHandler.showBusyScreen(SignInActivity.this);

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * On success, passes the display name, email and Google account id, plus the device id and
     * referral URL, to googlelogin. On failure it only logs the status, so the user stays on this
     * screen.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        ProgressDialogHandler.showBusyScreen(SignInActivity.this);

        Log.d("googlesign", "handleSignInResult:" + result.isSuccess());

        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e("googlesign", "display name: " + acct.getDisplayName());

            String personName = acct.getDisplayName();
            String email = acct.getEmail();
            String id = acct.getId();
            Log.e("googlesign", "Name: " + personName + ", email: " + email
                    + ", Image: ");
            ProgressDialogHandler.hideBusyScreen();

            googlelogin(personName, email, id, deviceId, userSharedPreferences.getReferalurl());

        } else {
            ProgressDialogHandler.hideBusyScreen();

            Log.e("googlesign", "Namefialies:, email: Imagefailed: " +
                    result.getStatus());

        }
    }

    /**
     * Connection failures of the Google client are ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Posts the Google identity to the backend asynchronously. A non-null body goes through the
     * same handler as a Facebook login; a null body or a network failure only hides the busy
     * screen.
     */
    public void googlelogin(String name, String emailid, String id, String deviceId, String referalurl) {
        ProgressDialogHandler.showBusyScreen(SignInActivity.this);

        loginservice = ServiceGenerator.createService(ApiClient.class);
        loginservice.googlelogin(name, emailid, id, deviceId, referalurl).enqueue(new Callback<LoginResopnse>() {
            @Override
            public void onResponse(Call<LoginResopnse> call, Response<LoginResopnse> response) {
                // Retrofit gives a null body for a non-2xx response, so in that case the handler
                // is skipped and nothing is shown to the user.
                if (response.body() != null) {
                    bindSocialLogin(response.body());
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


    /**
     * Same flow for email and password, but the body goes to bindUserLogin, which also handles the
     * error types that send the user on to Facebook or Google.
     */
    public void userlogin(String emailid, String password) {
        ProgressDialogHandler.showBusyScreen(SignInActivity.this);

        loginservice = ServiceGenerator.createService(ApiClient.class);
        loginservice.userlogin(emailid, password).enqueue(new Callback<LoginResopnse>() {
            @Override
            public void onResponse(Call<LoginResopnse> call, Response<LoginResopnse> response) {
                if (response.body() != null) {
                    bindUserLogin(response.body());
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


    /**
     * On status "success", matched with exact case, stores the session and any optional fields,
     * then picks the next screen. Otherwise it shows an error chosen by the body's type.
     */
    private void bindUserLogin(LoginResopnse body) {
        ProgressDialogHandler.showBusyScreen(SignInActivity.this);

        String status = body.getStatus();
        Log.d("binddata", "dfhdsfsd" + status);

        if ("success".equals(status)) {
            userSharedPreferences.setName(body.getName());
            userSharedPreferences.setUniqueid(body.getUniqueid());
            userSharedPreferences.setLogintoken(body.getToken());
            userSharedPreferences.setSignintype(body.getRegistertype());
            // Optional fields are written only when present, so the server leaving one out does
            // not touch the stored value.
            if (body.getProfilestatus() != null) {
                Log.d("request", "response5:");
                userSharedPreferences.setProfilestatus(body.getProfilestatus());


            }
            if (body.getUpdatemessage() != null) {
                Log.d("request", "response6:");
                userSharedPreferences.setUpdatestatus(body.getUpdatemessage());


            }
            if (body.getMaintainance() != null) {
                userSharedPreferences.setMaintainance(body.getMaintainance());

            }

            if (body.getUpdateurl() != null) {
                userSharedPreferences.setCheckurl(body.getUpdateurl());

            } if (body.getTexturl() != null) {
                userSharedPreferences.setTexturl(body.getTexturl());

            }
            if (body.getUpdatefrom() != null) {
                userSharedPreferences.setUpdatefrom(body.getUpdatefrom());

            } if (body.getFileurl() != null) {
                userSharedPreferences.setFileurl(body.getFileurl());

            }
            // Version gate. For example, minversion 12 with installed code 10 opens WebViewCheck,
            // while an installed code of 12 or higher opens MainActivity. With getVersionInfo's -1
            // fallback, any minimum of 0 or more leads to WebViewCheck.
            if (body.getMinversion() != null) {
                Log.d("request", "minversion:" + body.getMinversion());
                userSharedPreferences.setMinappversion("" + body.getMinversion());

                int currentversioncode = getVersionInfo();
                Log.d("request", "currentversioncode:" + currentversioncode);
                if (currentversioncode < body.getMinversion()) {
                    ProgressDialogHandler.hideBusyScreen();
                    Intent i = new Intent(this, WebViewCheck.class);
                    startActivity(i);
                    finish();
                } else {
                    ProgressDialogHandler.hideBusyScreen();
                    Intent i = new Intent(this, MainActivity.class);
                    startActivity(i);
                    finish();
                }

            } else {
                // With no minimum version in the response there is no gate, so MainActivity opens
                // directly.
                ProgressDialogHandler.hideBusyScreen();
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();
            }
            ProgressDialogHandler.hideBusyScreen();
        } else {
            // The first type is matched ignoring case and shows the server text inline. The two
            // custom types must match exactly and open a popup offering that provider or a
            // password reset. Any other type, or a null type, shows the generic message.
            if (body.getType() != null && body.getType().equalsIgnoreCase("responsererror")) {
                ProgressDialogHandler.hideBusyScreen();

                errortext.setVisibility(View.VISIBLE);
                errortext.setText(body.getResponse());
            } else if (body.getType()!=null && body.getType().equals("customerrorfacebook")) {
                ProgressDialogHandler.hideBusyScreen();

                showfacebookpopup(body.getResponse());
            } else if (body.getType()!=null && body.getType().equals("customerrorgoogle")) {
                ProgressDialogHandler.hideBusyScreen();

                showgooglesigninpopup(body.getResponse());
            } else {
                ProgressDialogHandler.hideBusyScreen();

                errortext.setVisibility(View.VISIBLE);
                errortext.setText("something Went wrong try again");

            }
        }
        // Closing hide, reached on every branch after the screen change or error display.
        ProgressDialogHandler.hideBusyScreen();
    }

    /**
     * Sends the Graph profile map as the Facebook login request; the response is handled as in
     * googlelogin.
     */
    public void loginfacebookuser(HashMap hash) {
        Log.d("send", "userlogin1: " + hash);
        ProgressDialogHandler.showBusyScreen(SignInActivity.this);

        loginservice = ServiceGenerator.createService(ApiClient.class);
        loginservice.facebooklogin(hash).enqueue(new Callback<LoginResopnse>() {
            @Override
            public void onResponse(Call<LoginResopnse> call, Response<LoginResopnse> response) {
                if (response.body() != null) {
                    bindSocialLogin(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
                Log.d("send", "userlogin: " + response.body());

            }

            @Override
            public void onFailure(Call<LoginResopnse> call, Throwable t) {
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }


    /**
     * Works like bindUserLogin, but matches status ignoring case and shows a message when status
     * is null. It recognises only one error type, so the provider popups are never opened from
     * here.
     */
    private void bindSocialLogin(LoginResopnse body) {
        ProgressDialogHandler.showBusyScreen(SignInActivity.this);

        String status = body.getStatus();

        if (status != null) {

            if (status.equalsIgnoreCase("success")) {
                userSharedPreferences.setName(body.getName());
                userSharedPreferences.setUniqueid(body.getUniqueid());
                userSharedPreferences.setLogintoken(body.getToken());
                userSharedPreferences.setSignintype(body.getRegistertype());

                if (body.getProfilestatus()!=null) {
                    Log.d("request", "response5:");
                    userSharedPreferences.setProfilestatus(body.getProfilestatus());

                }
                if (body.getUpdatemessage() != null) {
                    Log.d("request", "response6:");
                    userSharedPreferences.setUpdatestatus(body.getUpdatemessage());


                }
                if (body.getMaintainance() != null) {
                    userSharedPreferences.setMaintainance(body.getMaintainance());
                }

                if (body.getUpdateurl() != null) {
                    userSharedPreferences.setCheckurl(body.getUpdateurl());

                } if (body.getTexturl() != null) {
                    userSharedPreferences.setTexturl(body.getTexturl());

                }
                if (body.getUpdatefrom() != null) {
                    userSharedPreferences.setUpdatefrom(body.getUpdatefrom());

                } if (body.getFileurl() != null) {
                    userSharedPreferences.setFileurl(body.getFileurl());

                }
                // Same version gate as in bindUserLogin: an installed code below minversion opens
                // WebViewCheck.
                if (body.getMinversion() != null) {
                    Log.d("request", "minversion:" + body.getMinversion());
                    userSharedPreferences.setMinappversion("" + body.getMinversion());

                    int currentversioncode = getVersionInfo();
                    Log.d("request", "currentversioncode:" + currentversioncode);
                    if (currentversioncode < body.getMinversion()) {
                        ProgressDialogHandler.hideBusyScreen();
                        Intent i = new Intent(this, WebViewCheck.class);
                        startActivity(i);
                        finish();
                    } else {
                        ProgressDialogHandler.hideBusyScreen();
                        Intent i = new Intent(this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }

                } else {
                    ProgressDialogHandler.hideBusyScreen();
                    Intent i = new Intent(this, MainActivity.class);
                    startActivity(i);
                    finish();
                }

            } else {
                // The server message is shown inline only for this type, matched ignoring case;
                // any other type gets the generic text.
                if (body.getType() != null && body.getType().equalsIgnoreCase("responseerror")) {
                    ProgressDialogHandler.hideBusyScreen();

                    errortext.setVisibility(View.VISIBLE);
                    errortext.setText(body.getResponse());
                } else {
                    ProgressDialogHandler.hideBusyScreen();

                    errortext.setVisibility(View.VISIBLE);
                    errortext.setText("Unkonown Error Occured");

                }
            }
        } else {
            // A body with no status at all is treated as an unknown error.
            ProgressDialogHandler.hideBusyScreen();

            errortext.setVisibility(View.VISIBLE);
            errortext.setText("Unkonown Error Occured. Try again");
        }
        ProgressDialogHandler.hideBusyScreen();

    }



    /**
     * Full-screen popup that shows the server message and offers two ways out: retry with Facebook
     * or go to password reset. It is focusable, so it takes key input such as back.
     */
    private void showfacebookpopup(String statusmsg) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.facebookloginpopup, null);

        mPopupWindow = new PopupWindow(
                customView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // setElevation exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }

        TextView statusmsgtxt = (TextView) customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);
        Button loginwithfbpopup = (Button) customView.findViewById(R.id.loginwithfbpopup);
        Button setpasswordpopup = (Button) customView.findViewById(R.id.setpasswordpopup);

        loginwithfbpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed first, then the click goes to loginButton just as from
                // the main Facebook button.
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
            public void onClick(View view) {
                // Dismisses the popup before opening the reset screen, so it is gone when the user
                // comes back.
                mPopupWindow.dismiss();

                Intent i = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
                startActivity(i);
            }
        });

        // Centred over mRelativeLayout, which is attached once onCreate has set the content view.
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);

    }

    /**
     * Built like the Facebook popup. Its sign-in button calls signIn without dismissing the popup
     * first.
     */
    private void showgooglesigninpopup(String statusmsg) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.googlesigninpopup, null);

        mPopupWindow = new PopupWindow(
                customView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }

        TextView statusmsgtxt = (TextView) customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);
        SignInButton btnSignIn1 = (SignInButton) customView.findViewById(R.id.btn_sign_in1);
        Button setpasswordpopup = (Button) customView.findViewById(R.id.setpasswordpopup);

        btnSignIn1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                signIn();

            }
        });

        setpasswordpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                Intent i = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
                startActivity(i);
            }
        });

        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);

    }

    /**
     * Reads this app's versionCode from the package manager. In the code shown, its only use is
     * the comparison with the server's minversion in the two bind methods.
     */
    private int getVersionInfo() {
        // stays -1 when the package info can't be read
        int versionCode = -1;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            Log.d("service", "versionCode: " + versionCode + "versionName: " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
