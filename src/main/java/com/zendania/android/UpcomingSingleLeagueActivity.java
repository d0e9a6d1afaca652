/*
 * Shows one contest of a match, lets the user join it and lists the contest's teams page by page.
 * Match, league and cost ids arrive as intent extras. Two Retrofit calls start in onCreate:
 * getleagueinfo fills the header and sets the eligibility flags that the join button's routing
 * reads, and load fetches the first page of teams into teamlist. Scrolling to the end triggers
 * loadMore, which adds a placeholder row, asks the server for the next page starting at the
 * current count and swaps the placeholder for the results.
 */
package com.zendania.android;

import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingSingleLeagueActivity extends AppCompatActivity implements ItemClickListener {

    private static final String TAG = "Ecomm";

    /**
     * Backing list handed to TeamsListAdapter at construction; load and loadMore mutate it and
     * then notify the adapter, so positions in it are adapter positions, including a trailing
     * "load" placeholder while a page is in flight.
     */
    List<UpcomingTeamListModal> teamlist;
    RecyclerView recyclerView;
    UserSharedPreferences userSharedPreferences;
    String leagueid, matchid, matchname;
    String uniqueid,coinsrequired;
    TeamsListAdapter adapter;
    TextView leaguename, winners, winnings, coins, teams, multipleentry;
    ApiClient api;
    Button joincontest, joined,earncredits;
    LinearLayout winningsbreak;
    /**
     * Eligibility flags written only by bindData; all start false, so a join tap before league
     * info arrives falls to the not-enough-credits dialog.
     */
    Boolean creditsvailable=false,teamscreated=false,leaguesjoined=false,multipaleentryallowed=false;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_single_league);
        // The ads SDK is initialised with the app id before the banner below requests its first
        // ad.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Contest");
        userSharedPreferences = new UserSharedPreferences(this);
        Intent i = getIntent();
        matchid = i.getStringExtra("matchid");
        matchname = i.getStringExtra("matchname");
        leagueid = i.getStringExtra("leagueid");
        coinsrequired=i.getStringExtra("coinsrequired");
        winningsbreak=(LinearLayout)findViewById(R.id.winningsbreak);
        recyclerView = (RecyclerView) findViewById(R.id.teamlist);
        joincontest = (Button) findViewById(R.id.joincontest);
        joined = (Button) findViewById(R.id.joined);
        earncredits = (Button) findViewById(R.id.earncredits);
        leaguename = (TextView) findViewById(R.id.leaguename);
        winners = (TextView) findViewById(R.id.winners);
        winnings = (TextView) findViewById(R.id.winnings);
        coins = (TextView) findViewById(R.id.coins);
        teams = (TextView) findViewById(R.id.teams);
        multipleentry= (TextView) findViewById(R.id.multipleentry);
        teamlist=new ArrayList<>();
        adapter=new TeamsListAdapter(UpcomingSingleLeagueActivity.this,teamlist);
        // Runs before api is assigned further down, which is why getleagueinfo builds its own
        // client instead of relying on the field.
        getleagueinfo(userSharedPreferences.getUniqueId(), matchid, leagueid);
        adapter.setLoadMoreListener(new TeamsListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting to the RecyclerView defers the placeholder insert to the next
                // message-loop turn, so the list is not changed while the adapter is still inside
                // its binding callback; the index is read there as the count of real items already
                // loaded.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = teamlist.size();
                        loadMore(index, userSharedPreferences.getUniqueId(), matchid, leagueid);
                    }
                });
            }
        });


        adapter.setClickListener(this);


        // Tapping the winnings amount opens the prize breakdown sheet, passing the same three ids
        // so it can fetch the distribution itself.
        winnings.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                WinningDistributionDialogue bottomSheetDialog = WinningDistributionDialogue.getInstance();
                Bundle args = new Bundle();
                args.putString("matchid", matchid);
                args.putString("matchname", matchname);
                args.putString("leagueid", leagueid);
                bottomSheetDialog.setArguments(args);
                bottomSheetDialog.show(getSupportFragmentManager(),
                        "Custom Bottom Sheet");

            }
        });


// This button is the one bindData shows in place of joincontest when the server reports
// entryallowed as "no".
joined.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        infodialog("You have allready joined this contest with maximum number of teams");
    }
});

        earncredits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(UpcomingSingleLeagueActivity.this,EarnCreditsActivity.class);
                startActivity(i);
            }
        });
        // Routing depends on the flags from bindData. With enough credits and multiple entry
        // allowed, an existing team leads to picking a team and no team leads to creating one.
        // With single entry, a previous join shows a refusal; otherwise the same team check
        // applies. Example: credits enough, single entry, nothing joined, two teams created:
        // LeagueJoinTeamsActivity opens.
        joincontest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(TAG, " Response Error " +  "response7"+teamscreated);
                if (creditsvailable) {
                    Log.d(TAG, " Response Error " +  "response8"+teamscreated);
                    if (multipaleentryallowed) {
                        Log.d(TAG, " Response Error " +  "response9"+teamscreated);
                        if (teamscreated) {
                            Log.d(TAG, " Response Error " +  "response1"+teamscreated);
                            Intent i = new Intent(UpcomingSingleLeagueActivity.this, LeagueJoinTeamsActivity.class);
                            i.putExtra("matchid", matchid);
                            i.putExtra("matchname", matchname);
                            i.putExtra("leagueid", leagueid);
                            startActivity(i);
                        } else {
                            Log.d(TAG, " Response Error " +  "response2"+teamscreated);
                            Intent i = new Intent(UpcomingSingleLeagueActivity.this, CreateTeamActivity.class);
                            i.putExtra("matchid", matchid);
                            i.putExtra("matchname", matchname);
                            i.putExtra("leagueid", leagueid);
                            startActivity(i);
                        }
                    } else if(leaguesjoined){
                        Log.d(TAG, " Response Error " +  "response3"+teamscreated);
                        infodialog("Single Team entry is allowed for this contest. You allready joined this contest with one team");
                    }else if (teamscreated) {
                        Log.d(TAG, " Response Error " +  "response4"+teamscreated);
                        Intent i = new Intent(UpcomingSingleLeagueActivity.this, LeagueJoinTeamsActivity.class);
                        i.putExtra("matchid", matchid);
                        i.putExtra("matchname", matchname);
                        i.putExtra("leagueid", leagueid);
                        startActivity(i);
                    }
                    else{
                        Log.d(TAG, " Response Error " +  "response5"+teamscreated);
                        Intent i = new Intent(UpcomingSingleLeagueActivity.this, CreateTeamActivity.class);
                        i.putExtra("matchid", matchid);
                        i.putExtra("matchname", matchname);
                        i.putExtra("leagueid", leagueid);
                        startActivity(i);
                    }

                }else{
                    Log.d(TAG, " Response Error " +  "response6"+teamscreated);
                    infodialog("You don't have enough credits to join this contest. To get Credits click on Earn Credits and perform some task");
                }

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(UpcomingSingleLeagueActivity.this));
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        recyclerView.setAdapter(adapter);

        // Replaces the client created by getleagueinfo; load and any later loadMore use this
        // instance.
        api = ServiceGenerator.createService(ApiClient.class);
        // Offset 0 asks for the first page; later pages use the list size as offset.
        load(0, userSharedPreferences.getUniqueId(), matchid, leagueid);
    }
   /**
    * Every menu item, not only the home arrow, behaves as back.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    /**
     * The dialog cannot be closed by tapping outside or by back; the gotit button is the only way
     * to dismiss it.
     */
    private void infodialog(String infotext) {
        final Dialog dialog = new Dialog(UpcomingSingleLeagueActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.infodialogue);
        dialog.setTitle("Info");

        TextView info=(TextView) dialog.findViewById(R.id.info);
        info.setText(infotext);
        // set the custom dialog components - text and button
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
    /**
     * The busy screen is hidden in both the response and failure paths, so it does not stay up
     * after a network error. A response with no body leaves the header and flags untouched.
     */
    private void getleagueinfo(String uniqueId, String matchid, String leagueid) {


        Log.d("send", "userlogin: "  + uniqueId);
        ProgressDialogHandler.showBusyScreen(UpcomingSingleLeagueActivity.this);
        api = ServiceGenerator.createService(ApiClient.class);
        Call<LeagueInfoModal> call = api.getleagueinfo("application/json","Bearer "+userSharedPreferences.getLogintoken(),uniqueId,matchid,leagueid);
        call.enqueue(new Callback<LeagueInfoModal>() {
            @Override
            public void onResponse(Call<LeagueInfoModal> call, Response<LeagueInfoModal> response) {
                // error responses carry no body
                if (response.body() != null) {
                    bindData(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
                Log.d("response", String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<LeagueInfoModal> call, Throwable t) {
                ProgressDialogHandler.hideBusyScreen();

            }
        });
    }

    /**
     * Nothing is updated unless status equals "success" ignoring case; on any other status the
     * flags keep their previous values.
     */
    private void bindData(LeagueInfoModal body) {

        if (body.getStatus().equalsIgnoreCase("success")) {
            leaguename.setText(body.getLeaguename());
            winners.setText(body.getTotalwinners());
            winnings.setText(body.getTotalwinnings());
            teams.setText(body.getCurrentparticipants());
            coins.setText(body.getCredits() + " Coins");
            // A "no" in entryallowed hides the join button and shows the joined button, so the
            // routing below is unreachable until entry is allowed again.
            if (body.getEntryallowed().equalsIgnoreCase("no")) {
                joincontest.setVisibility(View.GONE);
                joined.setVisibility(View.VISIBLE);
            } else {
                joincontest.setVisibility(View.VISIBLE);
                joined.setVisibility(View.GONE);
            }
            Log.d("avaicredits",body.getCredits());
            Log.d("getAvailablecredits",body.getAvailablecredits());
            // Both values arrive as strings and are compared as integers; equal counts as enough.
            // Example: available "30", cost "30" gives true; available "20", cost "30" gives
            // false.
            if (Integer.parseInt(body.getAvailablecredits())>=Integer.parseInt(body.getCredits())){
                creditsvailable=true;
            }else{
                creditsvailable=false;
            }
            // teamscreated means the user owns at least one team for this match, which decides
            // between choosing a team and creating one.
            if (body.getNoofteams()>0){
                teamscreated=true;
            }else{
                teamscreated=false;
            }
            // leaguesjoined only matters when multiple entry is off, where one joined team blocks
            // another join.
            if (body.getNoofteamsjoined()>0){
                leaguesjoined=true;
            }else{
                leaguesjoined=false;
            }
            if (body.getMultipleentry().equalsIgnoreCase("yes")){
                multipaleentryallowed=true;
                multipleentry.setText("Multiple Team entry is allowed. You can join this contest using another team. Multiple teams more chance to win.");
            }else{
                multipaleentryallowed=false;
                multipleentry.setText("Single Team entry is allowed.");
            }


        }
    }

    private void load(int index, String uniqueid, String matchid, String leagueid) {
        // Sends the offset with the user and match ids; the bearer token is read from preferences
        // at call time.
        Call<List<UpcomingTeamListModal>> call = api.getleagueteams("application/json","Bearer "+userSharedPreferences.getLogintoken(),index,uniqueid, matchid, leagueid);

        Log.d(TAG, " Response Error index " + index);
        call.enqueue(new Callback<List<UpcomingTeamListModal>>() {
            @Override
            public void onResponse(Call<List<UpcomingTeamListModal>> call, Response<List<UpcomingTeamListModal>> response) {
                // A successful first page is appended whole to teamlist; an error code is only
                // logged and leaves the list empty.
                if (response.isSuccessful()) {
                    Log.d(TAG, " Response Error " + String.valueOf(response.body()));
                    teamlist.addAll(response.body());
                    adapter.notifyDataChanged();

                } else {
                    Log.e(TAG, " Response Error " + String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<UpcomingTeamListModal>> call, Throwable t) {
                Log.e(TAG, " Response Error " + t.getMessage());
            }
        });

    }

    /**
     * Must run after onCreate has assigned api. The placeholder appended first makes the adapter
     * show a loading row; every response path removes it as the last element before changing
     * anything else.
     */
    private void loadMore(int index, String uniqueid, String matchid, String leagueid) {
        //add loading progress view
        teamlist.add(new UpcomingTeamListModal("load"));
        // The placeholder's position is the old size. Example: ten teams loaded gives index 10 and
        // a placeholder at position 10.
        adapter.notifyItemInserted(teamlist.size() - 1);

        Call<List<UpcomingTeamListModal>> call = api.getleagueteams("application/json","Bearer "+userSharedPreferences.getLogintoken(),index,uniqueid, matchid, leagueid);

        call.enqueue(new Callback<List<UpcomingTeamListModal>>() {
            @Override
            public void onResponse(Call<List<UpcomingTeamListModal>> call, Response<List<UpcomingTeamListModal>> response) {
                if (response.isSuccessful()) {


                    //remove loading view
                    teamlist.remove(teamlist.size() - 1);

                    List<UpcomingTeamListModal> result = response.body();
                    // An empty page is how the server says the list is complete; after
                    // setMoreDataAvailable(false) the adapter stops asking for more.
                    if (result.size() > 0) {
                        //add loaded data
                        teamlist.addAll(result);
                    } else {//result size 0 means there is no more data available at server
                        adapter.setMoreDataAvailable(false);
                        //telling adapter to stop calling load more as no more server data available
                    }
                    // notifyDataChanged is the adapter's own method and is called for both full
                    // and empty pages so the adapter can clear its loading state.
                    adapter.notifyDataChanged();
                    //should call the custom method adapter.notifyDataChanged here to get the correct loading status
                } else {
                    Log.e(TAG, " Load More Response Error " + String.valueOf(response.code()));
                    // After the removal, size equals the placeholder's former position, so
                    // notifyItemRemoved gets the right index. Resetting isLoading lets a later
                    // scroll retry the same offset.
                    teamlist.remove(teamlist.size() - 1);
                    adapter.notifyItemRemoved(teamlist.size());
                    adapter.isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<List<UpcomingTeamListModal>> call, Throwable t) {
                Log.e(TAG, " Load More Response Error " + t.getMessage());
                // Same cleanup as a non-success code: the placeholder goes, its removal is
                // notified and isLoading is reset so paging can try again.
                teamlist.remove(teamlist.size() - 1);
                adapter.notifyItemRemoved(teamlist.size());
                adapter.isLoading = false;
            }
        });
    }


    @Override
    public void onClick(View view, int position) {
        // The position indexes teamlist directly, so it must not point at the loading
        // placeholder, whose other fields may be unset.
        UpcomingTeamListModal teamlistarray = teamlist.get(position);
        // Only the user's own teams ("yes" ignoring case) open the team sheet, with the match id,
        // team name and team id passed as arguments; other teams stay hidden until the match
        // starts.
        if (teamlistarray.getMyteam().equalsIgnoreCase("yes")) {
            CustomBottomSheetDialog bottomSheetDialog = CustomBottomSheetDialog.getInstance();
            Bundle args = new Bundle();

            args.putString("matchid", teamlistarray.getMatchid());
            args.putString("teamname", teamlistarray.getTeamname());
            args.putString("teamid", teamlistarray.getTeamid());
            bottomSheetDialog.setArguments(args);
            bottomSheetDialog.show(getSupportFragmentManager(),
                    "Custom Bottom Sheet");
        } else {
            infodialog("Teams Will be shown once match started");
        }
    }
}
