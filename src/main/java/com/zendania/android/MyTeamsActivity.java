/*
 * Shows the current user's teams for one match, whose id and name come from the launching intent.
 * onCreate sets up a banner ad, the up button, an add-team button and a RecyclerView whose adapter
 * shares the myteams list, then calls getmyteams once. That request sends the stored login token
 * as a Bearer header along with the user's unique id and the match id. A non-empty reply is
 * appended to the shared list so the adapter redraws, while an empty or missing one swaps the list
 * for a no-team message. A busy screen stays up from the request until either callback runs.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamsActivity extends AppCompatActivity {

    RecyclerView myteamslistrecycleview;
    ApiClient matchapi;
    MyTeamsListAdapter adapter;
    UserSharedPreferences userSharedPreferences;
    TextView noteamtextview;
    String matchname;
    Button addteam;
    ArrayList<MyTeamsModal> myteams;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_teams);

        // Initialises the ads SDK with the app id before the banner requests an ad.
        MobileAds.initialize(getApplicationContext(),getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar, which would make
        // these calls throw.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("My Teams");

        Intent intent = getIntent();
        // matchid is final so the click listener can capture it; matchname is a field and is read
        // when the button is clicked.
        final String matchid = intent.getStringExtra("matchid");
        matchname = intent.getStringExtra("matchname");

        myteamslistrecycleview = (RecyclerView) findViewById(R.id.myteamsrecycler);
        noteamtextview = (TextView) findViewById(R.id.noteamtextview);
        addteam = (Button) findViewById(R.id.addteam);
        addteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(MyTeamsActivity.this,CreateTeamActivity.class);
                i.putExtra("matchname",matchname);
                i.putExtra("matchid",matchid);
                startActivity(i);
            }
        });
        userSharedPreferences = new UserSharedPreferences(this);
        myteams = new ArrayList<>();
        final RecyclerView.LayoutManager selectedmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myteamslistrecycleview.setLayoutManager(selectedmanager);
        // The adapter holds this same list instance, so addAll followed by notifyDataSetChanged is
        // what refreshes the rows.
        adapter = new MyTeamsListAdapter(this,myteams,getSupportFragmentManager());
        myteamslistrecycleview.setAdapter(adapter);

        getmyteams(userSharedPreferences.getUniqueId(),matchid);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, goes back.
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    private void getmyteams(String uniqueid, String matchid) {
        Log.d("Commentact" ,"data : " + matchid + " " + uniqueid );
        ProgressDialogHandler.showBusyScreen(MyTeamsActivity.this);

        matchapi = ServiceGenerator.createService(ApiClient.class);
        Call<List<MyTeamsModal>> matchcall = matchapi.getmyteams("application/json",
                "Bearer " + userSharedPreferences.getLogintoken(),uniqueid,matchid);
        matchcall.enqueue(new Callback<List<MyTeamsModal>>() {
            @Override
            public void onResponse(Call<List<MyTeamsModal>> call, Response<List<MyTeamsModal>> response) {
                // Retrofit leaves body null for non-2xx replies, so an HTTP error shows the
                // no-team message just as an empty list does.
                if(response.body() != null && response.body().size() > 0) {
                        // Eight or more teams hides the add button: 7 keeps it, 8 removes it.
                        if(response.body().size() >= 8)
                            addteam.setVisibility(View.GONE);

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

            // On a network failure only the busy screen is removed, so the list stays empty and
            // the no-team message stays hidden.
            @Override
            public void onFailure(Call<List<MyTeamsModal>> call, Throwable t) {
                Log.d("zendania", "fantasyplay11error : " + t);
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }

}
