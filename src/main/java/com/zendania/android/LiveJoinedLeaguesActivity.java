/*
 * Lists the contests the signed-in user joined for one match and opens a contest's detail screen
 * when one is tapped. onCreate sets up a banner ad and an interstitial ad, then reads the match id
 * and a back-navigation marker from the launching intent. It binds the leagues list to the adapter
 * and starts the first fetch with the unique id stored in preferences. The leagues list is shared
 * by the adapter, the fetch callback and the click handler. Back and up both go to MainActivity
 * when the screen was opened from a notification.
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import retrofit2.Callback;
import retrofit2.Response;

public class LiveJoinedLeaguesActivity extends AppCompatActivity implements ItemClickListener {

    RecyclerView myteamslistrecycleview;
    /**
     * backbutton holds the "backbutton" extra; the value "notification", in any case, makes back
     * and up start MainActivity instead of popping the stack.
     */
    String matchid,backbutton;
    String matchname;
    /**
     * The same list object is passed to the adapter at construction; fetches append to it and
     * onClick reads positions from it.
     */
    ArrayList<UserJoinedLeaguesModal> leagues;
    TextView noteamtextview;
    ApiClient matchapi;
    SwipeRefreshLayout mSwipeRefreshLayout;
    UserJoinedLeaguesAdapter adapter;
    UserSharedPreferences userSharedPreferences;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_joined_leagues);
        MobileAds.initialize(getApplicationContext(),getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // The interstitial uses its own request, which carries test device ids; the banner request
        // above has none.
        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_unit_id));
        mInterstitialAd.loadAd(interstitialRequest);
        // onAdLoaded shows the ad as soon as it arrives, through displayInterstitial, so it can
        // appear over the list while the first fetch is still running.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            // Closing the ad needs no action, because the list underneath is already loaded or
            // loading.
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Shows nothing, but wires pull-to-refresh all the same.
                displayInterstitial();
            }
        });

        // getSupportActionBar returns null when the theme has no action bar, so this screen needs
        // a theme that provides one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Live Contests");
        actionBar.setElevation(0);
        Intent I=getIntent();
        // matchid keys both the fetch below and the extra passed on in onClick.
        matchid=I.getStringExtra("matchid");
        backbutton=I.getStringExtra("backbutton");
        myteamslistrecycleview=(RecyclerView)findViewById(R.id.myteamsrecycler);
        noteamtextview=(TextView)findViewById(R.id.noteamtextview);
        mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);

        userSharedPreferences= new UserSharedPreferences(this);
        leagues=new ArrayList<>();
        RecyclerView.LayoutManager selectedmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myteamslistrecycleview.setLayoutManager(selectedmanager);
        adapter = new UserJoinedLeaguesAdapter(this, leagues,getSupportFragmentManager());
        adapter.setClickListener(this);

        myteamslistrecycleview.setAdapter(adapter);


        // The first load runs before any refresh listener exists; pull-to-refresh is wired once
        // the interstitial has loaded or failed to, in displayInterstitial.
        getUserJoinedLeagues(userSharedPreferences.getUniqueId(),matchid);
    }

    /**
     * Any selected item, including the up arrow, is handled the same way as onBackPressed below.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The null check comes first, so a launch without the extra falls through to normal back
        // handling.
        if (backbutton != null && backbutton.equalsIgnoreCase("notification")) {
            Intent i = new Intent(LiveJoinedLeaguesActivity.this, MainActivity.class);
            startActivity(i);
            // finish takes this screen off the stack, so back from MainActivity does not return
            // here.
            finish();
        }else {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (backbutton != null && backbutton.equalsIgnoreCase("notification")) {
            Intent i = new Intent(LiveJoinedLeaguesActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        }else{
            super.onBackPressed();
        }
    }


    /**
     * Besides showing the ad when it has loaded, this is the only place the refresh listener is
     * set.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAd.isLoaded()) {
            Log.d("pagename","onstartIn in if");
            mInterstitialAd.show();
        } else {
            Log.d("pagename","onstartIn Elseeeeeee");
        }
        // Each call replaces the listener. The refresh clears leagues before refetching because
        // onResponse appends to the list.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        leagues.clear();

                        getUserJoinedLeagues(userSharedPreferences.getUniqueId(),matchid);

                    }
                });

    }

    /**
     * Shows the busy screen, builds a fresh ApiClient and sends the JSON content type, the bearer
     * token from preferences, the unique id and the match id. Retrofit on Android runs the
     * callback on the main thread, so the callback can touch views.
     */
    private void getUserJoinedLeagues(String uniqueid,String matchid) {
        Log.d("Commentact","data : "+matchid+" "+uniqueid);
        ProgressDialogHandler.showBusyScreen(this);
        matchapi = ServiceGenerator.createService(ApiClient.class);

        Call<List<UserJoinedLeaguesModal>> call = matchapi.getuserjoinedleagues("application/json","Bearer "+
                        userSharedPreferences.getLogintoken(),uniqueid,matchid);
        call.enqueue(new Callback<List<UserJoinedLeaguesModal>>() {
            @Override
            public void onResponse(Call<List<UserJoinedLeaguesModal>> call, Response<List<UserJoinedLeaguesModal>> response) {
                // A null body, as on a non-2xx reply, and an empty list both take the empty-state
                // branch.
                if (response.body() != null && response.body().size() > 0){
                    // Rows are appended, not replaced, which is why the refresh clears leagues
                    // first.
                    leagues.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    Log.d("zendania", "myteamdata1 : "+leagues);
                }else{

                    // The list is hidden and noteamtextview is shown in its place.
                    myteamslistrecycleview.setVisibility(View.GONE);
                    noteamtextview.setVisibility(View.VISIBLE);
                    Log.d("zendania", "myteamdata2 : "+leagues);
                }
                // Both branches hide the busy screen and stop the refresh spinner, so neither
                // stays up after a reply.
                ProgressDialogHandler.hideBusyScreen();
                mSwipeRefreshLayout.setRefreshing(false);
                Log.d("zendania", "myteamdata : "+leagues);

            }

            @Override
            public void onFailure(Call<List<UserJoinedLeaguesModal>> call, Throwable t) {
                Log.d("zendania", "fantasyplay11error : "+t);
                ProgressDialogHandler.hideBusyScreen();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        Log.d("productid","kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk");
        // position is used directly as an index into leagues.
        UserJoinedLeaguesModal league=leagues.get(position);
        // Passes the match id and the tapped league's id; LiveSingleLeagueActivity reads both of
        // these extras in its onCreate.
        Intent I = new Intent(LiveJoinedLeaguesActivity.this, LiveSingleLeagueActivity.class);
        I.putExtra("matchid",matchid);
        I.putExtra("leagueid",league.getLeagueid());
        startActivity(I);
    }
}
