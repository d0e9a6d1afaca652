/*
 * Shows the contests of one match. It reads the match id from the launching intent and requests
 * that match's contest list with the saved login token. On success it fills the header and builds
 * one row per contest inside leaguelist. A user with no teams for the match is sent to
 * CreateTeamActivity instead, and this screen closes. Rows and the two header buttons open other
 * screens and pass matchid and the match name on. The backbutton extra decides whether leaving
 * goes to MainActivity or back to the previous screen.
 */
package com.zendania.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingLeagueActivity extends AppCompatActivity {
    ApiClient api;
    ImageView team1flag, team2flag;
    TextView matchname;
    /**
     * Starts empty and is set only in bindData, so the two header buttons pass an empty match name
     * if they are tapped before the response has been bound.
     */
    String matchnametxt = "";
    UserSharedPreferences userSharedPreferences;
    LinearLayout leaguelist;
    List<UpcomingLeagueModal> leaguelistarray;
    private AdView mAdView;
    /**
     * onCreate replaces these with the intent extras, so the "" starting values do not survive; a
     * missing extra leaves null.
     */
    String backbutton, matchid = "", pagename = "";
    Button myteams, mycontests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_league2);
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        userSharedPreferences = new UserSharedPreferences(this);
        Intent intent = getIntent();
        matchid = intent.getStringExtra("matchid");
        backbutton = intent.getStringExtra("backbutton");
        pagename = intent.getStringExtra("pagename");
        //-----------------------header
        ActionBar actionBar;
        // Assumes the activity theme supplies an action bar, since getSupportActionBar returns
        // null otherwise and the next lines use it directly.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Contests");
        actionBar.setElevation(0);
        //--------------------------header
        team1flag = (ImageView) findViewById(R.id.team1flag);
        team2flag = (ImageView) findViewById(R.id.team2flag);
        matchname = (TextView) findViewById(R.id.matchname);
        myteams = (Button) findViewById(R.id.myteams);
        mycontests = (Button) findViewById(R.id.mycontests);
        // The welcome dialog appears only when the launcher passes pagename
        // "selctedplayeractivity", in any letter case, spelled exactly as the code compares it.
        if (pagename != null) {
            if (pagename.equalsIgnoreCase("selctedplayeractivity")) {
                infodialog("You have successfully created team.  Now join leagues and earn rewards.");
            }
        }
        myteams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(UpcomingLeagueActivity.this, MyTeamsActivity.class);
                i.putExtra("matchid", matchid);
                i.putExtra("matchname", matchnametxt);
                startActivity(i);
            }
        });
        mycontests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(UpcomingLeagueActivity.this, UserJoinedLeaguesActivity.class);
                i.putExtra("matchid", matchid);
                i.putExtra("matchname", matchnametxt);
                startActivity(i);
            }
        });
        // The request runs asynchronously, and bindData later writes into leaguelist, so that
        // field, looked up on the next line, must be assigned before the response is handled.
        getupcominglegues(matchid, userSharedPreferences.getUniqueId());
        leaguelist = (LinearLayout) findViewById(R.id.leaguelist);
    }

    /**
     * With backbutton "joinleague" (any case), the back key opens MainActivity and finishes this
     * screen instead of returning to the screen that launched it; any other value, or none, keeps
     * the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (backbutton != null && backbutton.equalsIgnoreCase("joinleague")) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every action bar item, including the up arrow enabled in onCreate, takes the same route as
     * the back key, and then the superclass result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (backbutton != null && backbutton.equalsIgnoreCase("joinleague")) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a modal message that ignores outside touches and the back key, so the gotit button is
     * the only way to close it.
     */
    private void infodialog(String infotext) {
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.infodialogue);
        dialog.setTitle("Info");
        TextView info = (TextView) dialog.findViewById(R.id.info);
        info.setText(infotext);
        Button dialogButton = (Button) dialog.findViewById(R.id.gotit);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the busy screen, then sends the match id and the user's unique id with a Bearer
     * authorization header built from the saved login token; both callbacks hide the busy screen.
     */
    private void getupcominglegues(String matchid, String uniqueid) {
        Log.e("signin", "emailidstr : " + matchid);
        ProgressDialogHandler.showBusyScreen(this);
        api = ServiceGenerator.createService(ApiClient.class);
        Call<UpcomingMatchDetailModal> responseCall = api.getupcomingmatchleagues("application/json", "Bearer " + userSharedPreferences.getLogintoken(), matchid, uniqueid);
        responseCall.enqueue(new Callback<UpcomingMatchDetailModal>() {
            @Override
            public void onResponse(Call<UpcomingMatchDetailModal> call, Response<UpcomingMatchDetailModal> response) {
                Log.e("signin", "response.body() : " + response.body());
                // A non-2xx reply only closes the busy screen: nothing is bound and no message
                // appears, unlike a network failure, which shows a toast.
                if (response.isSuccessful()) {
                    bindData(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<UpcomingMatchDetailModal> call, Throwable t) {
                ProgressDialogHandler.hideBusyScreen();
                Log.e("zendania", "fantasyplay11error : " + t);
                Toast.makeText(UpcomingLeagueActivity.this, "something Went wrong try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * myteams arrives as a decimal string. For "2", the header, button counts and contest rows are
     * filled. For "0", CreateTeamActivity opens with the current matchid and this activity
     * finishes, so the contest list is never shown without a team.
     */
    private void bindData(final UpcomingMatchDetailModal body) {
        if (Integer.parseInt(body.getMyteams()) > 0) {
            matchname.setText(body.getMatchname());
            matchnametxt = body.getMatchname();
            Picasso.with(this).load(body.getTeam1flag()).into(team1flag);
            Picasso.with(this).load(body.getTeam2flag()).into(team2flag);
            leaguelistarray = new ArrayList<UpcomingLeagueModal>();
            leaguelistarray.addAll(body.getUpcomingLeagueModal());
            // With myteams "3" and myleagues "1", the buttons read "MY TEAMS (3)" and "MY CONTESTS
            // (1)".
            myteams.setText("MY TEAMS (" + body.getMyteams() + ")");
            mycontests.setText("MY CONTESTS (" + body.getMyleagues() + ")");
            // Clearing first keeps rows from doubling if bindData runs again on this activity.
            leaguelist.removeAllViews();
            for (int i = 0; i < leaguelistarray.size(); i++) {

                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View leaguerow = inflater.inflate(R.layout.leaguerow, null);
                final TextView winnerstxt = (TextView) leaguerow.findViewById(R.id.winnerstxt);
                TextView numberoftemas = (TextView) leaguerow.findViewById(R.id.teams);
                final TextView winningcoins = (TextView) leaguerow.findViewById(R.id.winnings);
                TextView leaguename = (TextView) leaguerow.findViewById(R.id.leaguename);
                TextView coinsrequired = (TextView) leaguerow.findViewById(R.id.coinsrequired);
                LinearLayout join = leaguerow.findViewById(R.id.join);
                LinearLayout joined = leaguerow.findViewById(R.id.joined);
                LinearLayout winningslay = leaguerow.findViewById(R.id.winningslay);
                // Only "no", in any letter case, swaps the join control for the joined marker;
                // every other value, including an empty one, leaves join visible.
                if (leaguelistarray.get(i).getEntryallowed().equalsIgnoreCase("no")) {
                    join.setVisibility(View.GONE);
                    joined.setVisibility(View.VISIBLE);
                } else {
                    join.setVisibility(View.VISIBLE);
                    joined.setVisibility(View.GONE);
                }
                // These values are Strings, so setText shows them as text; an int passed here
                // would be taken as a resource id.
                winnerstxt.setText(leaguelistarray.get(i).getTotalwinners());
                leaguename.setText(leaguelistarray.get(i).getLeaguename());
                numberoftemas.setText(leaguelistarray.get(i).getCurrentparticipants());
                winningcoins.setText(leaguelistarray.get(i).getTotalwinnings());
                winnerstxt.setText(leaguelistarray.get(i).getTotalwinners());
                coinsrequired.setText(leaguelistarray.get(i).getCoinsrequired());
                // Copied into final locals so each row's listeners keep their own contest's id and
                // type.
                final String leagueid = leaguelistarray.get(i).getLeagueid();
                final String leaguetype = leaguelistarray.get(i).getTypeofleague();
                // Tapping the winnings area opens the prize breakdown sheet for this contest, with
                // the match id and name taken from the response body.
                winningslay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final WinningDistributionDialogue bottomSheetDialog = WinningDistributionDialogue.getInstance();
                        Bundle args = new Bundle();
                        args.putString("matchid", body.getMatchid());
                        args.putString("matchname", body.getMatchname());
                        args.putString("leagueid", leagueid);
                        bottomSheetDialog.setArguments(args);
                        bottomSheetDialog.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                    }
                });
                // The loop index is copied because the click listener can only capture a final
                // value; leaguelistarray is read when the row is tapped, not when the row is
                // built.
                final int k = i;
                // Tapping anywhere else on the row opens the single-contest screen with the match,
                // the contest id and type, and the entry cost.
                leaguerow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent j = new Intent(UpcomingLeagueActivity.this, UpcomingSingleLeagueActivity.class);
                        j.putExtra("matchid", body.getMatchid());
                        j.putExtra("matchname", body.getMatchname());
                        j.putExtra("leagueid", leagueid);
                        j.putExtra("leaguetype", leaguetype);
                        j.putExtra("coinsrequired", leaguelistarray.get(k).getCoinsrequired());
                        startActivity(j);
                    }
                });
                leaguelist.addView(leaguerow);
            }
        } else {
            Intent i = new Intent(this, CreateTeamActivity.class);
            i.putExtra("matchid", matchid);
            startActivity(i);
            finish();
        }
    }
}
