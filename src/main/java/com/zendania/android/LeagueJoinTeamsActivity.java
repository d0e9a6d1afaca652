/*
 * Lists the user's teams that the server returns for joining a given league in a given match. The
 * match id, league id and match name come from the launching intent. onCreate builds a
 * LeagueJoinTeamsAdapter over the myteams list and passes it those values. It then calls
 * getmyteamstojoinleague, which fills the list or switches to the empty-state text. No busy screen
 * is shown while the request runs.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LeagueJoinTeamsActivity extends AppCompatActivity {
    /**
     * Shared with the adapter by reference and filled only by the response.
     */
    ArrayList<MyTeamsModal> myteams;
    RecyclerView myteamslistrecycleview;
    LeagueJoinTeamsAdapter adapter;
    ApiClient matchapi;
    TextView noteamtextview;
    String matchname;
    UserSharedPreferences userSharedPreferences;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_join_teams);

        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("My Teams");

        Intent intent = getIntent();
        final String matchid = intent.getStringExtra("matchid");
        // Both ids are final so they can be captured, and a missing extra yields null, which is
        // passed on unchanged.
        final String leagueid = intent.getStringExtra("leagueid");
        matchname = intent.getStringExtra("matchname");

        myteamslistrecycleview = (RecyclerView) findViewById(R.id.myteamsrecycler);
        noteamtextview = (TextView) findViewById(R.id.noteamtextview);
        userSharedPreferences = new UserSharedPreferences(LeagueJoinTeamsActivity.this);

        myteams = new ArrayList<MyTeamsModal>();

        RecyclerView.LayoutManager selectedmanager = new LinearLayoutManager(LeagueJoinTeamsActivity.this, LinearLayoutManager.VERTICAL, false);
        myteamslistrecycleview.setLayoutManager(selectedmanager);
        // Besides the shared list, the adapter receives the fragment manager, league id, match id
        // and match name.
        adapter = new LeagueJoinTeamsAdapter(LeagueJoinTeamsActivity.this, myteams, getSupportFragmentManager(), leagueid, matchid, matchname);
        myteamslistrecycleview.setAdapter(adapter);
        getmyteamstojoinleague(userSharedPreferences.getUniqueId(), matchid, leagueid);
    }

    /**
     * Every menu item triggers back navigation before the superclass result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void getmyteamstojoinleague(String uniqueid, String matchid, String leagueid) {
        Log.d("Commentact", "data : " + matchid + " " + uniqueid);
        matchapi = ServiceGenerator.createService(ApiClient.class);
        // Sends a JSON content type and "Bearer " plus the stored login token, along with the
        // user, match and league ids.
        Call<List<MyTeamsModal>> call = matchapi.getmyteamstojoinleague("application/json", "Bearer " + userSharedPreferences.getLogintoken(), uniqueid, matchid, leagueid);
        call.enqueue(new retrofit2.Callback<List<MyTeamsModal>>() {
            @Override
            public void onResponse(Call<List<MyTeamsModal>> call, Response<List<MyTeamsModal>> response) {

                // A null body, which Retrofit gives for non-2xx statuses, or an empty list, hides
                // the list and shows the no-team text.
                if (response.body() != null && response.body().size() > 0) {
                    // Appends to the list, which is still empty from onCreate, then redraws
                    // through the adapter.
                    myteams.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    Log.d("zendania", "myteamdata1 : " + myteams);
                } else {
                    myteamslistrecycleview.setVisibility(View.GONE);
                    noteamtextview.setVisibility(View.VISIBLE);
                    Log.d("zendania", "myteamdata2 : " + myteams);
                }
                Log.d("zendania", "myteamdata : " + myteams);

            }

            // On failure, only a toast is shown; the list stays empty and the no-team text stays
            // hidden.
            @Override
            public void onFailure(Call<List<MyTeamsModal>> call, Throwable t) {
                Log.d("zendania", "fantasyplay11error : " + t);
                Toast.makeText(LeagueJoinTeamsActivity.this, "something Went wrong try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
