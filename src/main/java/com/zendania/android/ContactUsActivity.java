/*
 * Shows a contact form, a banner ad and an interstitial ad, and posts the form to the server
 * through the Retrofit ApiClient. onCreate reads the stored unique id and email from
 * UserSharedPreferences, hides the email field when an email is already stored, and wires up the
 * send button. The click handler counts the filled fields and calls contactus only when every
 * required field has text, showing a busy screen first. contactus sends the request
 * asynchronously, and both of its callbacks pass the result to bindData, which writes a message
 * into infotext, then hide the busy screen.
 */
package com.zendania.android;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import retrofit2.Call;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {

    UserSharedPreferences userSharedPreferences;
    String uniqueid,emailid;
    Button contactusbtn;
     EditText subject,message;
    private AdView mAdView;
    TextView infotext;
    String subjectstr,messagestr;
    ApiClient  contactusapi ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        // MobileAds is initialized before either ad is requested.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_unit_id));
        mInterstitialAd.loadAd(interstitialRequest);

        // The interstitial is shown as soon as it finishes loading, and closing it does nothing
        // further.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdClosed() {
            }
        });


        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Contact Us");

        infotext=(TextView) findViewById(R.id.infotext);
        subject=(EditText) findViewById(R.id.subject);
        message=(EditText) findViewById(R.id.message);
        emailidtxt=(EditText) findViewById(R.id.emailid);

        contactusbtn=(Button) findViewById(R.id.contactusbtn);

        userSharedPreferences = new UserSharedPreferences(ContactUsActivity.this);
        uniqueid = userSharedPreferences.getUniqueId();
        emailid = userSharedPreferences.getEmailId();

        // The email field is only asked for when no email is stored
        if(emailid.length()>0){
            emailidtxt.setVisibility(View.GONE);
        }else{
            emailidtxt.setVisibility(View.VISIBLE);
        }

        contactusbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filledCount tallies non-empty inputs. It must reach 2 (subject and message) when
                // an email is stored, and 3 (including the typed email) when none is. For example,
                // with a stored email, subject "Hi" and an empty message, the count is 1 and
                // nothing is sent.
                int filledCount=0;
                subjectstr=subject.getText().toString();
                messagestr=message.getText().toString();
                if (subjectstr.length()>0) {
                    filledCount++;
                }
                if (messagestr.length()>0) {
                    filledCount++;
                }
                if (emailidtxt.getText().toString().length()>0) {
                    filledCount++;
                }
                // The stored email is sent when there is one; otherwise the text typed in the
                // email field is sent.
                if(emailid.length()>0) {
                    if (filledCount == 2) {
                        // The busy screen is hidden again in whichever contactus callback runs.
                        ProgressDialogHandler.showBusyScreen(ContactUsActivity.this);
                        contactus(uniqueid,emailid,subjectstr,messagestr);

                    }
                }else{
                    if (filledCount == 3) {
                        ProgressDialogHandler.showBusyScreen(ContactUsActivity.this);
                        contactus(uniqueid,emailidtxt.getText().toString(),subjectstr,messagestr);

                    }

                  }
                }
        });

    }

    EditText emailidtxt;
    InterstitialAd mInterstitialAd;

    /**
     * Every menu item, not only the up arrow, triggers back navigation before the default handling
     * runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    /**
     * The ad is shown only if it has loaded; each branch logs its outcome under the "pagename"
     * tag.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            Log.d("pagename", "onstartIn in if");
            mInterstitialAd.show();
        } else {
            Log.d("pagename", "onstartIn Elseeeeeee");
        }
    }

    private void contactus(String uniqueid,String emailid,String subjectstr,String messagestr){

        Log.d("request","Postid:"+uniqueid+" "+emailid+" "+subjectstr+" "+messagestr);
        contactusapi =  ServiceGenerator.createService(ApiClient.class);
        // The request carries a JSON content type, a bearer token read from preferences, and the
        // form values. enqueue returns at once, and Retrofit on Android delivers the callbacks on
        // the main thread, so they can update views.
        contactusapi.contactus("application/json","Bearer "+userSharedPreferences.getLogintoken(),uniqueid, emailid,subjectstr,messagestr).enqueue(new retrofit2.Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                // Any HTTP reply lands here, including error codes, where body() is null and
                // bindData shows the failure text.
                bindData(response.body());
                ProgressDialogHandler.hideBusyScreen();

            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                // A network failure shows the failure text too.
                bindData(null);
                ProgressDialogHandler.hideBusyScreen();
            }
        });

    }

    /**
     * A send counts as a success only when a body exists and its status equals "success", ignoring
     * case. On success, subject and message are cleared but the email field keeps its text. Any
     * other outcome shows the retry message, and infotext is made visible in both cases.
     */
    private void bindData(SuccessResponse body) {

        if(body != null && body.getStatus().equalsIgnoreCase("success")) {
            subject.setText("");
            message.setText("");
            infotext.setVisibility(View.VISIBLE);
            infotext.setText("Successfully Querry Has been Submiitted. We will get back to you in next 2 working Days");
        }else{
            infotext.setVisibility(View.VISIBLE);
            infotext.setText("There is some problem please try again after some time");
        }
    }
}
