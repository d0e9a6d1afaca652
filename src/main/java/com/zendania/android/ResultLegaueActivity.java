/*
 * Lists the leagues a user joined for one completed match, with a banner ad and an interstitial
 * ad. onCreate reads the matchid and optional backbutton extras and attaches the adapter to the
 * shared leagues list. getUserJoinedLeagues then fetches the leagues for the stored unique id and
 * that match, and either fills the list or shows a no-team message. Tapping a league opens
 * ResultSingleLeagueActivity with both ids. Up and back return to MainActivity when the activity
 * was opened with backbutton "notification".
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ResultLegaueActivity extends AppCompatActivity implements ItemClickListener {
    RecyclerView myteamslistrecycleview;

    ResultLeaguesAdapter adapter;

    ApiClient matchapi;
    ArrayList<ResultLeaguesModal> leagues;
    String matchid, matchname;
    UserSharedPreferences userSharedPreferences;
    private String backbutton;
    TextView noteamtextview;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_joined_leagues);

        // Initialised with the application context before either ad request is loaded.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_unit_id));

        mInterstitialAd.loadAd(interstitialRequest);
        // The listener is attached just after loadAd, and onAdLoaded calls displayInterstitial, so
        // the interstitial shows as soon as it loads with no user action.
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
        // The result is used unchecked, so the activity's theme must supply an action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Contests");


        Intent I = getIntent();
        matchid = I.getStringExtra("matchid");
        // May be null when the launching intent has no such extra; both back handlers check for
        // null first.
        backbutton = I.getStringExtra("backbutton");
        myteamslistrecycleview = (RecyclerView) findViewById(R.id.myteamsrecycler);
        noteamtextview = (TextView) findViewById(R.id.noteamtextview);
        userSharedPreferences = new UserSharedPreferences(this);
        leagues = new ArrayList<>();

        RecyclerView.LayoutManager selectedmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myteamslistrecycleview.setLayoutManager(selectedmanager);
        adapter = new ResultLeaguesAdapter(this, leagues, getSupportFragmentManager());
        adapter.setClickListener(this);
        myteamslistrecycleview.setAdapter(adapter);
        // Runs after the adapter is attached, because the reply callback notifies that adapter.
        getUserJoinedLeagues(userSharedPreferences.getUniqueId(), matchid);

    }

    public void displayInterstitial() {
        // show() is called only once the ad reports itself loaded; otherwise this just logs.
        if (mInterstitialAd.isLoaded()) {
            Log.d("pagename", "onstartIn in if");
            mInterstitialAd.show();

        } else {
            Log.d("pagename", "onstartIn Elseeeeeee");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Applies to any selected menu item, not only home: the notification case goes to
        // MainActivity, every other case behaves like back.
        if (backbutton != null && backbutton.equalsIgnoreCase("notification")) {
            Intent i = new Intent(ResultLegaueActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification there may be nothing sensible to pop back to, so
        // MainActivity is started and this activity finished.
        if (backbutton != null && backbutton.equalsIgnoreCase("notification")) {
            Intent i = new Intent(ResultLegaueActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void getUserJoinedLeagues(String uniqueid, String matchid) {
        Log.d("Commentact111", "data : " + matchid + " " + uniqueid);
        // A fresh service is built on each call rather than reused.
        matchapi = ServiceGenerator.createService(ApiClient.class);
        Call<List<ResultLeaguesModal>> call = matchapi.getresultleagues("application/json", "Bearer " + userSharedPreferences.getLogintoken(), uniqueid, matchid);
        call.enqueue(new retrofit2.Callback<List<ResultLeaguesModal>>() {
            @Override
            public void onResponse(Call<List<ResultLeaguesModal>> call, Response<List<ResultLeaguesModal>> response) {
                // A null body, as on an HTTP error, and an empty list both lead to the no-team
                // message, because success is not checked apart from the body.
                if (response.body() != null && response.body().size() > 0) {
                    leagues.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    Log.d("zendania", "myteamdata1 : " + leagues);
                } else {
                    myteamslistrecycleview.setVisibility(View.GONE);
                    noteamtextview.setVisibility(View.VISIBLE);
                    Log.d("zendania", "myteamdata2 : " + leagues);
                }
                Log.d("zendania", "myteamdata : " + leagues);
            }

            @Override
            public void onFailure(Call<List<ResultLeaguesModal>> call, Throwable t) {
                // Failure is only logged; the list stays empty and the no-team text stays hidden.
                Log.d("zendania", "fantasyplay11error : " + t);
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        Log.d("productid", "kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk");
        // position indexes the same leagues list the adapter binds from.
        ResultLeaguesModal league = leagues.get(position);

        Intent I = new Intent(ResultLegaueActivity.this, ResultSingleLeagueActivity.class);
        I.putExtra("matchid", matchid);
        I.putExtra("leagueid", league.getLeagueid());
        startActivity(I);

    }
}
