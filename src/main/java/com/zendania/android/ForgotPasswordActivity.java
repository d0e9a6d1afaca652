/*
 * Lets a user request a password-reset email and shows the result in the info text. A tap on
 * submit reads the email field. Non-empty input shows the busy screen and calls sendforgotmail,
 * which sends the request through Retrofit without blocking. Every callback path hides the busy
 * screen and passes either the body or null to bindData, which picks the message to show. The
 * login link and any action-bar item both go back.
 */
package com.zendania.android;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    ApiClient api;
    TextView infotext, login;
    /**
     * Holds the email text from the most recent submit tap and is overwritten on each tap.
     */
    String emailtext;
    EditText email;
    Button submit;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // The ads SDK is initialized with the app id before the banner's request is built and
        // loaded.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Forgot Password");
        email = (EditText) findViewById(R.id.emailid);
        submit = (Button) findViewById(R.id.submit);
        infotext = (TextView) findViewById(R.id.infotext);
        login = (TextView) findViewById(R.id.login);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                emailtext = email.getText().toString();
                // Only a zero-length field is rejected; text made only of spaces has a length
                // above 0 and is sent as is.
                if (emailtext.length() > 0) {
                    // The busy screen stays up until one of the request callbacks hides it.
                    ProgressDialogHandler.showBusyScreen(ForgotPasswordActivity.this);
                    sendforgotmail(emailtext);
                } else {
                    infotext.setVisibility(View.VISIBLE);
                    infotext.setText("Please Enter Your Email Id");
                    // bindData never resets the color, so later messages keep whatever color was
                    // last set here.
                    infotext.setTextColor(Color.RED);

                }
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginback();
            }

            private void loginback() {
                // Reaches the activity's inherited back handling from inside the anonymous
                // listener, which closes this screen.
                ForgotPasswordActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Every menu item, not just home/up, triggers back navigation before the superclass result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void sendforgotmail(String emailtext) {
        // A fresh service instance is created for each send.
        api = ServiceGenerator.createService(ApiClient.class);

        Call<SuccessResponse> call = api.forgotpassword(emailtext);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers these callbacks
        // on the main thread, so touching views in them is allowed.
        call.enqueue(new retrofit2.Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {

                // A successful HTTP code with an empty body gives a null body: bindData shows the
                // failure text for it.
                if (response.isSuccessful()) {
                    Log.d("Ecomm", " Response Error response" + response.body());
                    bindData(response.body());
                    ProgressDialogHandler.hideBusyScreen();
                } else {
                    // For a non-2xx status, Retrofit gives a null body, so bindData(null) shows
                    // the failure text.
                    Log.e("Ecomm", " Response Error " + response.code());
                    bindData(null);
                    ProgressDialogHandler.hideBusyScreen();
                }
            }
            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                // Covers network errors and responses that could not be converted; the user sees
                // the same failure text as for an error status.
                Log.e("Ecomm", " Response Error " + t.getMessage());
                bindData(null);
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }

    /**
     * The status comparison ignores case, and "success" is checked before "notregistered". A
     * missing body or status, like a failed request, gets the failure text.
     */
    private void bindData(SuccessResponse body) {
        if(body == null || body.getStatus() == null){
            infotext.setVisibility(View.VISIBLE);
            infotext.setText("Some Problem in sending the Password Reset link try again with correct details.");
        }else if(body.getStatus().equalsIgnoreCase("success")){
            infotext.setVisibility(View.VISIBLE);
            infotext.setText("Password reset Email has been sent to your Email Id. Please click on the link and Follow Instruction to retrieve your password. If you couldn't see the mail in your inbox please check spam folder");
        }else if(body.getStatus().equalsIgnoreCase("notregistered")){
            infotext.setVisibility(View.VISIBLE);
            infotext.setText("Email Id you have entered not Registered with us. Please check emailid you entered");
        }else if(body.getType()!=null && body.getType().equals("responsererror")){
            infotext.setVisibility(View.VISIBLE);
            infotext.setText(body.getResponse());
        }else{
            infotext.setVisibility(View.VISIBLE);
            infotext.setText("Some Problem in sending the Password Reset link try again with correct details.");
        }
    }
}
