/*
 * Shows a screen of ways to earn credits. Most buttons open another activity, while the email and
 * share buttons call the backend through ApiClient and report the outcome in a popup or dialog.
 * Sharing is rate-limited by a timestamp kept in UserSharedPreferences: the share button compares
 * it with the current time, and bindShareResult rewrites it only after the server accepts a
 * completed Facebook share. Share results travel from the Facebook dialog through onActivityResult
 * into callbackManager, then to the registered callback, facebookshared and bindShareResult. Back
 * and up navigation depend on the "backbutton" extra from the launching intent.
 */
package com.zendania.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarnCreditsActivity extends AppCompatActivity {
    Button survey,quiz,video,appinstall,share,updateprofile;

    UserSharedPreferences userSharedPreferences;
    Button verifyemail;
    /**
     * Replaced on every showpopup call; the close button's listener dismisses whatever window this
     * field holds at click time.
     */
    private PopupWindow mPopupWindow;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    RelativeLayout mRelativeLayout;
    ApiClient api;
    /**
     * Receives Facebook dialog results forwarded from onActivityResult; the share callback depends
     * on that forwarding to be called.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * Value of the launching intent's "backbutton" extra, null when absent; "notification" in any
     * case makes back and up open MainActivity instead of returning.
     */
    private String backbutton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_credits);
        // The SDK is initialized before the ShareDialog is built further down in this method.
        FacebookSdk.sdkInitialize(getApplicationContext());

        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        userSharedPreferences =new UserSharedPreferences(this);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        survey=(Button)findViewById(R.id.survey);
        quiz=(Button)findViewById(R.id.quiz);
        video=(Button)findViewById(R.id.video);
        appinstall=(Button)findViewById(R.id.appinstall);
        share=(Button)findViewById(R.id.share);
        updateprofile=(Button)findViewById(R.id.updateprofile);
        verifyemail=(Button)findViewById(R.id.verifyemail);
        mRelativeLayout=(RelativeLayout)findViewById(R.id.rl);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

       backbutton=getIntent().getStringExtra("backbutton");
        // Each button is hidden once its stored flag reads "verified" in any letter case, so only
        // unfinished steps stay visible.
        if(userSharedPreferences.getVerifymail().equalsIgnoreCase("verified")){
            verifyemail.setVisibility(View.GONE);
        }
        if(userSharedPreferences.getAccountstatus().equalsIgnoreCase("verified")){
            updateprofile.setVisibility(View.GONE);
        }
        updateprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(EarnCreditsActivity.this,EditProfileActivity.class);
                startActivity(i);
            }
        });
        verifyemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                verifyemail(userSharedPreferences.getUniqueId());
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time is formatted and parsed back through the same pattern as the
                // stored time, so both dates lose their milliseconds and compare on equal terms.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String previustimestamp = userSharedPreferences.getFbsharedtime();
                String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                Date d1 = null;
                Date d2 = null;
                try {
                    d1 = sdf.parse(previustimestamp);
                    d2 = sdf.parse(timeStamp);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

// Get msec from each, and subtract.
                long diff = d2.getTime() - d1.getTime();
                // Cooldown of 5,400,000 ms, that is 1h 30m; a new share is offered only once at
                // least that much time has passed since the stored share time.
                long diffdata=9000000-3600000;
                if(diff>=diffdata){
                    try {

                        // When the dialog can't show link content, the click does nothing.
                        if (ShareDialog.canShow(ShareLinkContent.class)) {
                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                     .setQuote("Play Fantay Cricket and Win Paytm Rewards")
                                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.zendania.android"))
                                    .build();
                            shareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC);

                            // The callback is registered right after show, and results arrive
                            // later through onActivityResult, so it is in place when they are
                            // delivered; only onSuccess leads to the server call that grants
                            // coins.
                            shareDialog.registerCallback(
                                    callbackManager,
                                    new FacebookCallback<Sharer.Result>() {
                                        @Override
                                        public void onSuccess(Sharer.Result result) {
                                            Log.d("eaennn","activityresultresultCodesuccess");
                                            facebookshared();
                                        }

                                        @Override
                                        public void onCancel() {
                                            Log.d("eaennn","activityresultresultCodecancel");
                                        }

                                        @Override
                                        public void onError(FacebookException error) {
                                            Log.d("eaennn","activityresultresultCodeerror");
                                        }
                                    });
                        }
                    } catch (Exception e) {

                    }
                }else{


                    // Worked example: a last share 40 min ago gives diff 2,400,000, leaving
                    // 3,000,000 ms; hours 0, minutes 50 - 0 = 50, seconds 3000 - 3000 = 0, shown
                    // as "00h 50m 00s".
                    Long millisUntilFinished=diffdata-diff;

                   String remainingtime= String.format("%02dh %02dm %02ds",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));


                    infodialog("You can share on facebook again after \n"+remainingtime);

                }



            }
        });

        survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(EarnCreditsActivity.this,SurveyActivity.class);
                startActivity(i);
            }
        });
        quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(EarnCreditsActivity.this,QuizActivity.class);
                startActivity(i);
            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(EarnCreditsActivity.this,RewardedVideoActivity.class);
                startActivity(i);



            }
        });
        appinstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(EarnCreditsActivity.this,AppInstallActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Sends the stored unique id and the literal argument 10 with the login token as a Bearer
     * header; the busy screen is hidden on both response and failure, and only a successful HTTP
     * response reaches bindShareResult.
     */
    private void facebookshared() {
        ProgressDialogHandler.showBusyScreen(this);
        api = ServiceGenerator.createService(ApiClient.class);

        Call<SuccessResponse> call = api.fbshareresult("application/json",
                "Bearer "+userSharedPreferences.getLogintoken(),userSharedPreferences.getUniqueId(),10);
        call.enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                if (response.isSuccessful()) {
                    bindShareResult(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
                Log.d("zendania", "fantasyplay11error : " + response.body());
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                Log.d("zendania", "fantasyplay11error : " + t);
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }

    /**
     * Asks the server to send a verification mail for the unique id read from preferences, with
     * the same Bearer header and busy-screen handling as facebookshared.
     */
    private void verifyemail(String uniqueId) {
        ProgressDialogHandler.showBusyScreen(this);
        api = ServiceGenerator.createService(ApiClient.class);

        Call<SuccessResponse> call = api.verifyemail("application/json",
                "Bearer "+userSharedPreferences.getLogintoken(),userSharedPreferences.getUniqueId());
        call.enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                if (response.isSuccessful()) {
                   bindVerifyEmail(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
                Log.d("zendania", "fantasyplay11error : " + response.body());
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                Log.d("zendania", "fantasyplay11error : " + t);
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }

    /**
     * Any status other than "success" in any letter case, including null, shows the failure text.
     */
    private void bindVerifyEmail(SuccessResponse body) {
        if(body.getStatus()!=null&&body.getStatus().equalsIgnoreCase("success")){
            showpopup("Verification Mail has been sent successfully. Please check your spam folder if you couldn't find it in Inbox");
        }else{
            showpopup("Problem in sending the Verification Mail. Please try again.");
        }
    }

    /**
     * Builds a popup from emailverificationpopup that fills the screen and is centered on the root
     * layout; its close button dismisses it.
     */
    private void showpopup(String statusmsg) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.emailverificationpopup,null);

        mPopupWindow = new PopupWindow(
                customView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // setElevation exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        TextView statusmsgtxt=(TextView) customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);
        Button close=(Button)customView.findViewById(R.id.emailverifyclose);
        close.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);

    }

    /**
     * Stores the current time as the new last-share time only on a "success" status; this is the
     * value the share button's cooldown check reads next.
     */
    private void bindShareResult(SuccessResponse body) {
        String status=body.getStatus();
        if(status!=null&&status.equalsIgnoreCase("success")){
            String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            userSharedPreferences.setFbsharedtime(timeStamp);

            Log.d("timeStamp", "timeStamp: "+timeStamp);
            infodialog("Succefully Coins Are addet to your acoount. Come back after 3 hours to earn more coins");
        }

    }

    /**
     * Not cancelable by back or by an outside touch, so the gotit button is the only way to close
     * it.
     */
    private void infodialog(String infotext) {
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.infodialogue);
        dialog.setTitle("Info");
        TextView info=(TextView)dialog.findViewById(R.id.info);
        info.setText(infotext);
        Button dialogButton = (Button) dialog.findViewById(R.id.gotit);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is what lets the ShareDialog callback registered in onCreate run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Runs for any menu item, including the home/up arrow enabled in onCreate.
        if(backbutton!=null&&backbutton.equalsIgnoreCase("notification")){
            Intent i=new Intent(this,MainActivity.class);
            startActivity(i);
            finish();

        }else{
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }
    @Override
    public void onBackPressed() {
        // For a "notification" launch, back opens MainActivity and finishes this screen; otherwise
        // it behaves as a normal back press.
        if(backbutton!=null&&backbutton.equalsIgnoreCase("notification")){
            Intent i=new Intent(this,MainActivity.class);
            startActivity(i);
            finish();

        }else{
            super.onBackPressed();
        }
    }
    /**
     * Shows the interstitial only once it reports loaded; otherwise it just logs.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            Log.d("pagename", "onstartIn in if");
            mInterstitialAd.show();
        } else {
            Log.d("pagename", "onstartIn Elseeeeeee" );
        }
    }
}
