/*
 * Shows the leagues the user joined for the match given in the matchid extra. onCreate loads a
 * banner ad, binds an adapter to an empty list and starts the request. The callback either fills
 * that same list in place and notifies the adapter, or swaps the list for the no-team text when
 * nothing comes back.
 */
package com.zendania.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "My Contests" of an upcoming match: the leagues the user joined, with the teams he entered.
 */
public class UserJoinedLeaguesActivity extends AppCompatActivity {

    UserSharedPreferences userSharedPreferences;
    /**
     * Shared with the adapter by reference; it is appended to only once, in the response callback.
     */
    List<UserLeaguesJoinedModal> leagues;
    UserLeaguesJoinedAdapter adapter;
    RecyclerView myteamslistrecycleview;
    TextView noteamtextview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_joined_leagues);
        // Initializes the ads SDK before this screen's banner requests its ad.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Contests");
        userSharedPreferences = new UserSharedPreferences(this);
        myteamslistrecycleview = (RecyclerView) findViewById(R.id.myteamsrecycler);
        noteamtextview = (TextView) findViewById(R.id.noteamtextview);
        leagues = new ArrayList<>();
        adapter = new UserLeaguesJoinedAdapter(this, leagues);
        myteamslistrecycleview.setLayoutManager(new LinearLayoutManager(this));
        myteamslistrecycleview.setAdapter(adapter);
        // A missing matchid extra is passed on as null.
        getUserJoinedLeagues(userSharedPreferences.getUniqueId(), getIntent().getStringExtra("matchid"));
    }

    private void getUserJoinedLeagues(String uniqueid, String matchid) {
        ProgressDialogHandler.showBusyScreen(this);
        // A new service is built from ServiceGenerator for each call.
        ApiClient matchapi = ServiceGenerator.createService(ApiClient.class);
        matchapi.getuserleaguesjoined("application/json", "Bearer " + userSharedPreferences.getLogintoken(), uniqueid, matchid)
                .enqueue(new Callback<List<UserLeaguesJoinedModal>>() {
                    @Override
                    public void onResponse(Call<List<UserLeaguesJoinedModal>> call, Response<List<UserLeaguesJoinedModal>> response) {
                        ProgressDialogHandler.hideBusyScreen();
                        // A null body and an empty list both count as no contests.
                        if (response.body() != null && response.body().size() > 0) {
                            // The adapter holds this same list, so adding here and then notifying
                            // is what makes the rows appear.
                            leagues.addAll(response.body());
                            adapter.notifyDataSetChanged();
                        } else {
                            myteamslistrecycleview.setVisibility(View.GONE);
                            noteamtextview.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<UserLeaguesJoinedModal>> call, Throwable t) {
                        // On failure the busy screen is hidden and the error is logged; neither
                        // rows nor the no-team text are shown.
                        ProgressDialogHandler.hideBusyScreen();
                        Log.d("zendania", "joinedleagues error : " + t);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
