/*
 * Shows the signed-in user's teams for the match named in the launching intent. An add button
 * leads to CreateTeamActivity. onCreate attaches a JoinLeagueMyTeamsAdapter over the myteams list
 * and then calls getmyteams. That call sends the user's unique id and login token from
 * UserSharedPreferences. On success it appends the returned teams to the shared list and notifies
 * the adapter; otherwise it shows the empty-state text. The ItemClickListener callback does
 * nothing.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LeagueJoinMyTeamsActivity extends AppCompatActivity implements ItemClickListener {

    /**
     * Shared with the adapter by reference; it is filled only by the getmyteams response.
     */
    ArrayList<MyTeamsModal> myteams;
    RecyclerView myteamslistrecycleview;
    JoinLeagueMyTeamsAdapter adapter;
    ApiClient matchapi;
    Button addteam;
    UserSharedPreferences userSharedPreferences;
    TextView noteamtextview;
    String matchname;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_join_my_teams);

        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("My Teams");
        userSharedPreferences = new UserSharedPreferences(LeagueJoinMyTeamsActivity.this);
        Intent intent = getIntent();
        // Declared final so the add button's listener can capture it. A missing extra gives null,
        // which is passed along unchanged.
        final String matchid = intent.getStringExtra("matchid");
        matchname = intent.getStringExtra("matchname");

        myteamslistrecycleview = (RecyclerView) findViewById(R.id.myteamsrecycler);
        noteamtextview = (TextView) findViewById(R.id.noteamtextview);
        addteam = (Button) findViewById(R.id.addteam);
        addteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LeagueJoinMyTeamsActivity.this, CreateTeamActivity.class);
                // matchname is read from the field when the tap happens.
                i.putExtra("matchname", matchname);
                i.putExtra("matchid", matchid);
                startActivity(i);
            }
        });

        myteams = new ArrayList<MyTeamsModal>();

        RecyclerView.LayoutManager selectedmanager = new LinearLayoutManager(LeagueJoinMyTeamsActivity.this, LinearLayoutManager.VERTICAL, false);
        myteamslistrecycleview.setLayoutManager(selectedmanager);
        adapter = new JoinLeagueMyTeamsAdapter(LeagueJoinMyTeamsActivity.this, myteams, getSupportFragmentManager());
        myteamslistrecycleview.setAdapter(adapter);
        // Started only after the adapter is attached, so the notify in the response reaches it.
        getmyteams(userSharedPreferences.getUniqueId(), matchid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void getmyteams(String uniqueid, String matchid) {
        Log.d("Commentact", "data : " + matchid + " " + uniqueid);
        // The busy screen is hidden in both onResponse and onFailure.
        ProgressDialogHandler.showBusyScreen(LeagueJoinMyTeamsActivity.this);
        matchapi = ServiceGenerator.createService(ApiClient.class);
        // Sends a JSON content type and an Authorization value of "Bearer " followed by the stored
        // login token.
        Call<List<MyTeamsModal>> call = matchapi.getmyteams("application/json", "Bearer " + userSharedPreferences.getLogintoken(), uniqueid, matchid);
        call.enqueue(new retrofit2.Callback<List<MyTeamsModal>>() {
            @Override
            public void onResponse(Call<List<MyTeamsModal>> call, Response<List<MyTeamsModal>> response) {

                // A null body, which Retrofit gives for non-2xx statuses, is handled the same as
                // an empty list: the list is hidden and the no-team text is shown.
                if (response.body() != null && response.body().size() > 0) {
                    // no more teams can be added once 8 exist
                    if (response.body().size() >= 8) {
                        addteam.setVisibility(View.GONE);
                    }
                    // Appends to the shared list; because the list starts empty in onCreate, it
                    // ends up holding exactly the returned teams.
                    myteams.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    Log.d("zendania", "myteamdata1 : " + myteams);
                } else {
                    myteamslistrecycleview.setVisibility(View.GONE);
                    noteamtextview.setVisibility(View.VISIBLE);
                    Log.d("zendania", "myteamdata2 : " + myteams);
                }
                ProgressDialogHandler.hideBusyScreen();
                Log.d("zendania", "myteamdata : " + myteams);

            }

            @Override
            public void onFailure(Call<List<MyTeamsModal>> call, Throwable t) {
                Log.d("zendania", "fantasyplay11error : " + t);
                ProgressDialogHandler.hideBusyScreen();
                // On failure, only a toast is shown; the list stays empty and the no-team text
                // stays hidden.
                Toast.makeText(LeagueJoinMyTeamsActivity.this, "something Went wrong try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Required by ItemClickListener; it does nothing.
     */
    @Override
    public void onClick(View view, int position) {

    }
}
