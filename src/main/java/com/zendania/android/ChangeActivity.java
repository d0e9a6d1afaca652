/*
 * Lets a signed-in user set a new password. The submit button compares the two fields, shows a
 * busy screen and sends the new password with the stored unique id and login token through the
 * Retrofit ApiClient. The asynchronous reply hides the busy screen, and bindData either reports
 * success and opens SettingsActivity or shows an error in errortext. A banner ad is requested when
 * the screen opens.
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeActivity extends AppCompatActivity{
    String uniqueid;
    UserSharedPreferences userSharedPreferences;
    EditText password;
    EditText confirmepassword;
    Button changepassubmit;
    TextView errortext,infotext;

    ApiClient changeapi;


    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(),getString(R.string.app_id));
        setContentView(R.layout.activity_change);

        // Gets the ad view defined in the layout.
        mAdView = (AdView) findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);


        userSharedPreferences = new UserSharedPreferences(this);

        // Read once when the screen is created and reused for every submit while it stays open.
        uniqueid=userSharedPreferences.getUniqueId();
        password = (EditText) findViewById(R.id.password);
        confirmepassword = (EditText) findViewById(R.id.confirmepassword);
        changepassubmit = (Button) findViewById(R.id.changepassubmit);
        errortext=(TextView)findViewById(R.id.errortext);
        infotext=(TextView)findViewById(R.id.infotext);

        changepassubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                String passtring = password.getText().toString();
                String confpasstring = confirmepassword.getText().toString();
                // An exact, case-sensitive comparison; when the fields differ, no request is sent
                // and nothing is shown.
                if (passtring.equals(confpasstring)) {

                    // Shown before the call and hidden in both callbacks, so every completed
                    // request clears it.
                    ProgressDialogHandler.showBusyScreen(ChangeActivity.this);
                    change(passtring, uniqueid);

                }
            }
        });
    }

    private void change(String passtring, String uniqueid) {

        Log.d("send", "hange: "+uniqueid);

        // A new service instance is built on each submit.
        changeapi = ServiceGenerator.createService(ApiClient.class);

        // Arguments go as content type, authorization, id and new password; the token is read at
        // call time and prefixed with "Bearer ".
        Call<SuccessResponse> call= changeapi.changepassword("application/json","Bearer "+userSharedPreferences.getLogintoken(),uniqueid,passtring);

        call.enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {


                // body() is null for non-2xx responses, which bindData reports as the generic
                // error.
                bindData(response.body());
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                // Network or conversion failures arrive here rather than in onResponse and always
                // get the generic message.
                ProgressDialogHandler.hideBusyScreen();
                errortext.setVisibility(View.VISIBLE);
                infotext.setVisibility(View.GONE);
                errortext.setText("There seems to be some problem please try again later");
            }
        });
    }

    private void bindData(SuccessResponse body) {
        // The constant comes first in equals, so a null status counts as failure instead of
        // throwing.
        if (body != null && "success".equals(body.getStatus())) {
            infotext.setVisibility(View.VISIBLE);
            errortext.setVisibility(View.GONE);
            infotext.setText("Password successfully changed");
            Toast.makeText(this,"Password Successfully changed",Toast.LENGTH_SHORT).show();
            // On success the app opens SettingsActivity and closes this screen, so Back does not
            // return to the password form.
            Intent i=new Intent(this, SettingsActivity.class);
            startActivity(i);
            finish();


        } else {
            // A type of "responsererror" in any letter case means the server's own message in
            // response is shown as is. Any other failure, including a null body, gets the generic
            // text.
            if (body != null && body.getType() != null && body.getType().equalsIgnoreCase("responsererror")) {
                errortext.setVisibility(View.VISIBLE);
                infotext.setVisibility(View.GONE);
                errortext.setText(body.getResponse());

            } else {
                errortext.setVisibility(View.VISIBLE);
                infotext.setVisibility(View.GONE);
                errortext.setText("There seems to be some problem Please try again later");

            }
        }
    }
}
