/*
 * Runs the rewarded-video screen. onCreate binds the views, initializes the ads SDK, starts
 * loading one video and asks the server for the user's video stats. The watch button plays the
 * video only once it has loaded. When the SDK reports a reward, onRewarded sends its amount to
 * videoresult; on success it stores the time locally and reloads the stats. Closing a video starts
 * loading the next one, and the backbutton extra decides whether Back returns normally or opens
 * MainActivity.
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Earns coins by watching a rewarded video: the user's videos so far from getvideoinfo (fetched again
 * once a reward has been sent), the video, and the reward reported with videoresult. Opened from a
 * notification, Back leads home.
 */
public class RewardedVideoActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Supplies the login token and unique id sent with every request here, and stores the time of
     * the last reward.
     */
    UserSharedPreferences userSharedPreferences;
    ApiClient api;
    RewardedVideoAd mRewardedVideoAd;
    TextView totalvideowatched, creditsearned, lastvideowatchedtime, infotext;
    /**
     * Copy of the backbutton extra; only the value notification, compared ignoring case, changes
     * what Back does.
     */
    String backbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarded_video);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Watch Video");
        userSharedPreferences = new UserSharedPreferences(this);
        backbutton = getIntent().getStringExtra("backbutton");
        totalvideowatched = (TextView) findViewById(R.id.totalvideowatched);
        creditsearned = (TextView) findViewById(R.id.creditsearned);
        lastvideowatchedtime = (TextView) findViewById(R.id.lastvideowatchedtime);
        infotext = (TextView) findViewById(R.id.infotext);
        api = ServiceGenerator.createService(ApiClient.class);
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // The first video is requested here so it can be ready when the button is tapped; every
        // later one is requested in onRewardedVideoAdClosed.
        mRewardedVideoAd.loadAd(getString(R.string.rewarded_video_ad_unit_id), new AdRequest.Builder().build());
        findViewById(R.id.watchvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video that has not finished loading is never shown; the user gets a message in
                // the info text instead.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    showinfo("The video is not ready yet. Try again in a moment");
                }
            }
        });
        getvideoinfo();
    }

    /**
     * Fetches the user's video stats and binds them only when the body exists and its status is
     * success. Any other answer leaves the labels as they were, and a failed call is only logged.
     */
    private void getvideoinfo() {
        api.getvideoinfo("application/json", "Bearer " + userSharedPreferences.getLogintoken(), userSharedPreferences.getUniqueId())
                .enqueue(new Callback<VideoInfoModal>() {
                    @Override
                    public void onResponse(Call<VideoInfoModal> call, Response<VideoInfoModal> response) {
                        VideoInfoModal body = response.body();
                        if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
                            totalvideowatched.setText("Videos watched: " + body.getTotalvideowatched());
                            creditsearned.setText("Coins earned: " + body.getCreditseraned());
                            lastvideowatchedtime.setText("Last video: " + body.getLastvideowatchedtime());
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoInfoModal> call, Throwable t) {
                        Log.e("videoinfo", "onFailure: " + t);
                    }
                });
    }

    /**
     * Nothing happens on load, because the button checks isLoaded itself when tapped.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
    }

    /**
     * The amount is sent exactly as the SDK reports it: a reward of 10 sends 10, and the message
     * then reads 10 coins have been added to your account.
     */
    @Override
    public void onRewarded(final RewardItem reward) {
        api.videoresult("application/json", "Bearer " + userSharedPreferences.getLogintoken(), userSharedPreferences.getUniqueId(),
                reward.getAmount()).enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                if (response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())) {
                    // Stored only after the server confirmed the reward, as local time in
                    // year-month-day hours:minutes:seconds form.
                    userSharedPreferences.setVideotime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    showinfo(reward.getAmount() + " coins have been added to your account");
                    // Reloads the stats so the counts on screen include the reward just sent.
                    getvideoinfo();
                } else {
                    showinfo("something Went wrong try again");
                }
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                showinfo("something Went wrong try again");
            }
        });
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next video as soon as one closes, so the button has one to show next time;
        // onCreate and this method are the only places that load ads.
        mRewardedVideoAd.loadAd(getString(R.string.rewarded_video_ad_unit_id), new AdRequest.Builder().build());
    }

    /**
     * Makes the info text visible on first use and replaces whatever message it showed before.
     */
    private void showinfo(String text) {
        infotext.setVisibility(View.VISIBLE);
        infotext.setText(text);
    }

    /**
     * Every menu item, Up included, goes through onBackPressed, so the notification case applies
     * to it too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // With the notification value, Back starts MainActivity and finishes this screen instead
        // of just closing it.
        if ("notification".equalsIgnoreCase(backbutton)) {
            startActivity(new Intent(RewardedVideoActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
