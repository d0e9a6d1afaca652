/*
 * Lets the user rebuild a saved fantasy squad for one match. getplayers fetches every player in
 * the match with the saved picks flagged, bindData sorts them into four role lists and seeds the
 * counters, and the role adapters report each tap through onItemChangeListener. The role buttons
 * in onClick choose which list is visible and which role counter a toggle updates, so a toggle is
 * booked against the open tab. Each toggle is checked against the per-side, squad-size, per-role
 * and 100-credit limits, and a refused toggle is undone by clearing the player's select flag. The
 * next button runs selectedplayer, which checks the final make-up and passes the chosen players,
 * counts and captain ids to ClonePreviewActivity. An interstitial ad is requested at start and
 * shown as soon as it loads.
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds or edits an 11-player fantasy squad for one match, preloaded from the server. Counters
 * and credit totals are kept in fields and updated on each toggle rather than recomputed from the
 * lists, so every path that changes a player's selection must also adjust the matching role count,
 * teamcount, team1count or team2count, and spentcredit.
 */
public class CloneTeamActivity extends AppCompatActivity implements BatsmanAdapter.ChangeStatusListener, BowlerAdapter.ChangeStatusListener, WicketKeeperAdapter.ChangeStatusListener, AllRounderAdapter.ChangeStatusListener, View.OnClickListener {
    /**
     * Stays null until selectedplayer runs, which assigns a fresh list on every press of next and
     * fills it only when all the squad rules pass.
     */
    public ArrayList<Fantasyteamplayer> selectedplayers = null;
    /**
     * Each role adapter is built in onCreate over its role list, but it is attached to its
     * RecyclerView only at the end of bindData.
     */
    AllRounderAdapter allRounderAdapter;
    /**
     * The role lists hold the same Fantasyteamplayer objects as generalarray, because bindData
     * adds the very references it reads. A select flag flipped through an adapter is therefore
     * seen through both lists.
     */
    public ArrayList<Fantasyteamplayer> allrounderarray;
    /**
     * Retrofit service, created in getplayers from ServiceGenerator.
     */
    ApiClient playersapi;
    BatsmanAdapter batadapter;
    public ArrayList<Fantasyteamplayer> batsmanarray;
    /**
     * Each header label is rewritten whenever its counter changes. remainingcredittv shows the
     * credit spent as "spent/100", not the credit left.
     */
    TextView batcounttxt, wkcounttxt, alrcounttxt, bowlcounttxt, totalteamcount, matchnameview, remainingcredittv;
    /**
     * Running totals of selected players per role and overall. They start at zero and are seeded
     * once by bindData from the server's preselected players.
     */
    int batcount = 0, bowlcount = 0, wktcount = 0, allrcount = 0, teamcount = 0;
    BowlerAdapter bowlerAdapter;
    public ArrayList<Fantasyteamplayer> bowlerarray;

    /**
     * Replaced by the server's match detail in bindData. Its two team ids decide which side
     * counter a player's toggle affects.
     */
    public Matchdetail matchdetailarray;
    /**
     * Every player the server returned, including any whose type is none of BAT, BOWL, ALR or WK;
     * such players reach no role list and count toward nothing.
     */
    public ArrayList<Fantasyteamplayer> generalarray;
    /**
     * Sum of the credits of all currently selected players, shown as "spent/100"; a selection is
     * refused if it would push this above 100.
     */
    Double spentcredit = 0.0;
    /**
     * Same object as this, assigned in onCreate and used as the Context for every toast.
     */
    public CloneTeamActivity activity;
    /**
     * matchname stays null until bindData builds it. captain and vicecaptain start as empty
     * strings and are set only in bindData. team1id and team2id start empty and are filled from
     * the match detail before any player is compared against them.
     */
    String matchname, matchid, uniqueid, teamid, captain = "", vicecaptain = "", team1id = "", team2id = "";
    Button nextbtn;
    /**
     * Role tab buttons. onClick gives the open tab the selectteambutton background and the other
     * three the circle background.
     */
    ImageButton batbtn, bowlbtn, alrbtn, wkbtn;
    UserSharedPreferences userSharedPreferences;
    RecyclerView btlist, bowllist, wklist, alrlist;
    /**
     * Selected players per side. A toggle is refused once a side already holds 7, and
     * selectedplayer requires both to be below 8.
     */
    int team1count = 0, team2count = 0;
    WicketKeeperAdapter wicketKeeperAdapter;
    public ArrayList<Fantasyteamplayer> wkarray;
    /**
     * Of batbool, bowlbool, wktbool and allrbool, exactly one is true: batbool at start, then
     * whichever tab onClick last handled. That flag names the role whose counter
     * onItemChangeListener changes. The five final flags are reset and recomputed on each
     * selectedplayer call.
     */
    boolean batbool = true, bowlbool = false, wktbool = false, allrbool = false, finalbatbool = false, finalbowlbool = false, finalwktbool = false, finalalrbool = false, finalteamcountbool = false;
    InterstitialAd mInterstitialAd;
    /**
     * Set only when a selection is refused for credit, to tell the user how much room is left
     * under 100.
     */
    Double remainingcredit = 0.0;


    /**
     * Sets up the ad, views and listeners, then starts the asynchronous load. The views and lists
     * must exist before the response arrives, because getplayers' callback writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_team);

        // Adds test devices to the request, so those devices receive test ads rather than live
        // ones.
        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_unit_id));
        mInterstitialAd.loadAd(interstitialRequest);
        // onAdLoaded shows the ad at once, so it appears over this screen as soon as loading
        // finishes. Closing it triggers nothing extra.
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
        // Turns on the Up arrow in the action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The lists must exist before the adapters are built and before getplayers' callback runs,
        // because bindData fills these same instances and the adapters hold references to them.
        batsmanarray = new ArrayList<Fantasyteamplayer>();
        bowlerarray = new ArrayList<Fantasyteamplayer>();
        allrounderarray = new ArrayList<Fantasyteamplayer>();
        wkarray = new ArrayList<Fantasyteamplayer>();
        generalarray = new ArrayList<Fantasyteamplayer>();
        matchdetailarray = new Matchdetail();

        userSharedPreferences = new UserSharedPreferences(CloneTeamActivity.this);
        // matchid and teamid come from the launching intent. They go to the server request and are
        // passed on to the preview screen. The user's unique id is read from shared preferences
        // instead.
        Intent i = getIntent();
        matchid = i.getStringExtra("matchid");
        teamid = i.getStringExtra("teamid");

        totalteamcount = (TextView) findViewById(R.id.totalteamcount);
        batcounttxt = (TextView) findViewById(R.id.batcounttxt);
        wkcounttxt = (TextView) findViewById(R.id.wkcounttxt);
        alrcounttxt = (TextView) findViewById(R.id.alrcounttxt);
        bowlcounttxt = (TextView) findViewById(R.id.bowlcounttxt);
        matchnameview = (TextView) findViewById(R.id.matchname);

        // Shows zero counts until the server response arrives and bindData rewrites them.
        batcounttxt.setText("BAT : " + batcount);
        wkcounttxt.setText("WK : " + wktcount);
        alrcounttxt.setText("ALR : " + allrcount);
        bowlcounttxt.setText("BOWL : " + bowlcount);
        btlist = (RecyclerView) findViewById(R.id.batlist);
        wklist = (RecyclerView) findViewById(R.id.wkprlist);
        alrlist = (RecyclerView) findViewById(R.id.alrlist);
        bowllist = (RecyclerView) findViewById(R.id.bowllist);
        batbtn = (ImageButton) findViewById(R.id.batbtn);
        bowlbtn = (ImageButton) findViewById(R.id.bowlbtn);
        alrbtn = (ImageButton) findViewById(R.id.alrbtn);
        wkbtn = (ImageButton) findViewById(R.id.wkbtn);
        remainingcredittv = (TextView) findViewById(R.id.remaininigcredittv);
        nextbtn = (Button) findViewById(R.id.nextbtn);

        // The activity is the one click listener for the four tabs and the next button, and
        // onClick tells them apart by view id.
        batbtn.setOnClickListener(this);
        bowlbtn.setOnClickListener(this);
        alrbtn.setOnClickListener(this);
        wkbtn.setOnClickListener(this);
        nextbtn.setOnClickListener(this);


        // Highlights the batting tab to match batbool's starting value of true.
        batbtn.setBackgroundResource(R.drawable.selectteambutton);
        // The request is asynchronous. The adapters created below are attached only in bindData,
        // so the lists stay empty until the response arrives.
        getplayers(matchid, userSharedPreferences.getUniqueId(), teamid);
        // Assigned after the request is enqueued. Toasts that use it come only from later user
        // actions, so it is set before any of them.
        activity = this;
        // Each RecyclerView gets its own LayoutManager, because one LayoutManager instance can
        // serve only one RecyclerView.
        RecyclerView.LayoutManager batmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager bowlmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager alrmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager wkmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        btlist.setLayoutManager(batmanager);
        wklist.setLayoutManager(bowlmanager);
        alrlist.setLayoutManager(alrmanager);
        bowllist.setLayoutManager(wkmanager);

        // The adapters are built after getplayers was called. Retrofit delivers enqueue callbacks
        // on the Android main thread, so bindData cannot run until onCreate returns and these
        // adapters exist.
        batadapter = new BatsmanAdapter(CloneTeamActivity.this, batsmanarray, this);
        bowlerAdapter = new BowlerAdapter(CloneTeamActivity.this, bowlerarray, this);
        allRounderAdapter = new AllRounderAdapter(CloneTeamActivity.this, allrounderarray, this);
        wicketKeeperAdapter = new WicketKeeperAdapter(CloneTeamActivity.this, wkarray, this);
    }

    /**
     * Loads the team being cloned or edited, along with every player in the match. On success
     * bindData seeds all counters. On failure the error is only logged and the screen stays empty
     * with zero counts.
     */
    private void getplayers(String matchid, String uniqueid, String teamid) {
        // Logs the three ids that select the squad, which helps when the response comes back
        // empty.
        Log.d("Commentact", "data : " + matchid + " " + uniqueid + " " + teamid);
        // The busy screen is hidden in both callbacks, so it stays up until the request ends,
        // whether it succeeds or fails.
        ProgressDialogHandler.showBusyScreen(CloneTeamActivity.this);
        playersapi = ServiceGenerator.createService(ApiClient.class);

        // Sends a JSON content type and the stored login token as a Bearer authorization. The
        // match, user and team ids tell the server which saved squad to return with its picks
        // flagged.
        Call<GetPlayers> call = playersapi.getplayerstoedit("application/json", "Bearer " + userSharedPreferences.getLogintoken(), matchid, uniqueid, teamid);
        // The call runs off the main thread, and its callbacks run on the main thread, where
        // touching views is allowed.
        call.enqueue(new Callback<GetPlayers>() {
            @Override
            public void onResponse(Call<GetPlayers> call, Response<GetPlayers> response) {
                // An error status has no body and binds nothing; the screen stays empty.
                if (response.body() != null) {
                    bindData(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<GetPlayers> call, Throwable t) {
                // A network or parsing failure only logs here. The counters stay at zero and no
                // adapter is attached.
                Log.d("zendania", "fantasyplay11error : " + t);
                ProgressDialogHandler.hideBusyScreen();
            }

        });
    }

    /**
     * Shows the interstitial only once loading has finished; otherwise it just logs. It is called
     * from onAdLoaded, where that check is expected to pass.
     */
    public void displayInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            Log.d("pagename", "onstartIn in if");
            mInterstitialAd.show();
        } else {
            Log.d("pagename", "onstartIn Elseeeeeee");
        }
    }

    /**
     * Sorts the server's players into the four role lists by type, ignoring case. For each
     * preselected player it updates the role counter, teamcount, the side counter and spentcredit.
     * It also picks up the captain and vice-captain ids, refreshes every header label, and
     * attaches the adapters last, so each list first renders with its data in place.
     */
    private void bindData(GetPlayers body) {
        // Appends rather than replaces, which is consistent with bindData running once.
        generalarray.addAll(body.getFantasyteamplayers());
        // The team ids have to be read before the loop, which compares each player's team id
        // against them.
        matchdetailarray = body.getMatchdetail();
        team1id = matchdetailarray.getTeam1id();
        team2id = matchdetailarray.getTeam2id();
        // Joins the match name and number with one space. The same string is later passed to the
        // preview screen.
        matchname = matchdetailarray.getMatchname() + " " + matchdetailarray.getMatchnumber();
        matchnameview.setText(matchname);
        // The size is taken once. The loop only reads generalarray and never adds to it.
        int arraysize = generalarray.size();
        for (int k = 0; k < arraysize; k++) {
            // Types are compared without regard to case, so "bat" and "BAT" both land in the
            // batsman list.
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("BAT")) {
                batsmanarray.add(generalarray.get(k));
                // Only players the server flagged as selected are counted. Unselected ones are
                // listed so they can be picked.
                if (generalarray.get(k).isSelect()) {
                    batcount++;
                    teamcount++;
                    // Credits arrive as strings. For example, preselected players worth 9.5 and 8
                    // give a spentcredit of 17.5.
                    spentcredit += Double.parseDouble(generalarray.get(k).getPlayercredit());

                    // A selected player whose team id matches neither side still counts toward
                    // teamcount and credit, but toward neither side counter.
                    if (generalarray.get(k).getTeamid().equalsIgnoreCase(team1id)) {
                        team1count++;
                    } else if (generalarray.get(k).getTeamid().equalsIgnoreCase(team2id)) {
                        team2count++;
                    }
                }
                // The captain is recorded whether or not the player is selected. If several
                // players carry the flag, the last one in server order wins, and the same holds
                // for vice-captain.
                if (generalarray.get(k).isCaptain()) {
                    captain = generalarray.get(k).getPlayerid();
                }
                if (generalarray.get(k).isVicecaptain()) {
                    vicecaptain = generalarray.get(k).getPlayerid();
                }
            }
            // Bowlers get the same bookkeeping as batsmen, counted into bowlcount.
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("BOWL")) {
                bowlerarray.add(generalarray.get(k));
                if (generalarray.get(k).isSelect()) {
                    bowlcount++;
                    teamcount++;
                    spentcredit += Double.parseDouble(generalarray.get(k).getPlayercredit());
                    if (generalarray.get(k).getTeamid().equalsIgnoreCase(team1id)) {
                        team1count++;
                    } else if (generalarray.get(k).getTeamid().equalsIgnoreCase(team2id)) {
                        team2count++;
                    }
                }
                if (generalarray.get(k).isCaptain()) {
                    captain = generalarray.get(k).getPlayerid();
                }
                if (generalarray.get(k).isVicecaptain()) {
                    vicecaptain = generalarray.get(k).getPlayerid();
                }
            }
            // All-rounders get the same bookkeeping, counted into allrcount. No all-rounder cap is
            // applied here, so a saved squad can arrive with more than the toggle limit of 3.
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("ALR")) {
                allrounderarray.add(generalarray.get(k));
                if (generalarray.get(k).isSelect()) {
                    allrcount++;
                    teamcount++;
                    spentcredit += Double.parseDouble(generalarray.get(k).getPlayercredit());
                    if (generalarray.get(k).getTeamid().equalsIgnoreCase(team1id)) {
                        team1count++;
                    } else if (generalarray.get(k).getTeamid().equalsIgnoreCase(team2id)) {
                        team2count++;
                    }
                }
                if (generalarray.get(k).isCaptain()) {
                    captain = generalarray.get(k).getPlayerid();
                }
                if (generalarray.get(k).isVicecaptain()) {
                    vicecaptain = generalarray.get(k).getPlayerid();
                }

            }

            // Wicketkeepers get the same bookkeeping, counted into wktcount. A saved squad with
            // several keepers is counted as it comes.
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("WK")) {
                wkarray.add(generalarray.get(k));
                if (generalarray.get(k).isSelect()) {
                    wktcount++;
                    teamcount++;
                    spentcredit += Double.parseDouble(generalarray.get(k).getPlayercredit());
                    if (generalarray.get(k).getTeamid().equalsIgnoreCase(team1id)) {
                        team1count++;
                    } else if (generalarray.get(k).getTeamid().equalsIgnoreCase(team2id)) {
                        team2count++;
                    }
                }
                if (generalarray.get(k).isCaptain()) {
                    captain = generalarray.get(k).getPlayerid();
                }
                if (generalarray.get(k).isVicecaptain()) {
                    vicecaptain = generalarray.get(k).getPlayerid();
                }
            }

        }
        Log.d("teamcount1", "Team 1 Count:" + team1count + " Team 2 Count : " + team2count);
        // The labels are rewritten only now, after every player has been counted, replacing the
        // zeros set in onCreate.
        batcounttxt.setText("BAT : " + batcount);
        wkcounttxt.setText("WK : " + wktcount);
        alrcounttxt.setText("ALR : " + allrcount);
        bowlcounttxt.setText("BOWL : " + bowlcount);
        // Shows credit spent, for example "17.5/100" when two preselected players are worth 9.5
        // and 8.
        remainingcredittv.setText(spentcredit + "/100");
        totalteamcount.setText("" + teamcount);
        // Attaching the adapters last means each RecyclerView's first layout already sees the
        // filled lists.
        btlist.setAdapter(batadapter);
        bowllist.setAdapter(bowlerAdapter);
        wklist.setAdapter(wicketKeeperAdapter);
        alrlist.setAdapter(allRounderAdapter);
    }


    /**
     * A tab button swaps which role list is visible and which role flag is set, so the next toggle
     * is counted against that role. The next button hands off to selectedplayer.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id)//get the id
        {
            // Hides the other three lists before showing the batsman list, so only one list is
            // visible at a time.
            case R.id.batbtn:
                bowllist.setVisibility(View.GONE);
                wklist.setVisibility(View.GONE);
                alrlist.setVisibility(View.GONE);
                btlist.setVisibility(View.VISIBLE);
                // Clears the other role flags so that only batbool is true, which routes toggles
                // from this tab to batcount.
                bowlbool = false;
                allrbool = false;
                wktbool = false;
                batbool = true;
                batbtn.setBackgroundResource(R.drawable.selectteambutton);
                alrbtn.setBackgroundResource(R.drawable.circle);
                bowlbtn.setBackgroundResource(R.drawable.circle);
                wkbtn.setBackgroundResource(R.drawable.circle);
                break;
            // Bowler tab: the flag and background are set first, then only the bowler list is left
            // visible.
            case R.id.bowlbtn:
                batbool = false;
                wktbool = false;
                allrbool = false;
                bowlbool = true;
                batbtn.setBackgroundResource(R.drawable.circle);
                alrbtn.setBackgroundResource(R.drawable.circle);
                bowlbtn.setBackgroundResource(R.drawable.selectteambutton);
                wkbtn.setBackgroundResource(R.drawable.circle);
                Log.d("battn", "bowlbtn");
                btlist.setVisibility(View.GONE);
                wklist.setVisibility(View.GONE);
                alrlist.setVisibility(View.GONE);
                bowllist.setVisibility(View.VISIBLE);
                break;
            // All-rounder tab: toggles made here change allrcount.
            case R.id.alrbtn:
                batbool = false;
                wktbool = false;
                bowlbool = false;
                allrbool = true;
                batbtn.setBackgroundResource(R.drawable.circle);
                alrbtn.setBackgroundResource(R.drawable.selectteambutton);
                bowlbtn.setBackgroundResource(R.drawable.circle);
                wkbtn.setBackgroundResource(R.drawable.circle);
                Log.d("battn", "baltrltn");
                btlist.setVisibility(View.GONE);
                bowllist.setVisibility(View.GONE);
                wklist.setVisibility(View.GONE);
                alrlist.setVisibility(View.VISIBLE);
                break;
            // Wicketkeeper tab: toggles made here change wktcount, which is capped at 1.
            case R.id.wkbtn:
                batbool = false;
                allrbool = false;
                bowlbool = false;
                wktbool = true;
                batbtn.setBackgroundResource(R.drawable.circle);
                alrbtn.setBackgroundResource(R.drawable.circle);
                bowlbtn.setBackgroundResource(R.drawable.circle);
                wkbtn.setBackgroundResource(R.drawable.selectteambutton);
                Log.d("battn", "wkbtn");
                btlist.setVisibility(View.GONE);
                alrlist.setVisibility(View.GONE);
                bowllist.setVisibility(View.GONE);
                wklist.setVisibility(View.VISIBLE);
                break;
            // Validation and the move to the preview screen happen only from this button.
            case R.id.nextbtn:
                selectedplayer();
                break;
        }
    }

    /**
     * Validates the final squad from the running counters rather than recounting the lists. With
     * exactly 11 players it checks each rule on its own, so several toasts can show together. Only
     * when all five rules pass does it gather the selected players and open ClonePreviewActivity.
     * Example: 4 BAT, 4 BOWL, 2 ALR, 1 WK split 6 and 5 between sides passes; 6 BAT, 3 BOWL, 1
     * ALR, 1 WK fails only the batsman rule.
     */
    private void selectedplayer() {
        // A fresh list on each press, so players gathered on an earlier press are not carried
        // over.
        selectedplayers = new ArrayList<Fantasyteamplayer>();
        // Reset so that a rule which passed on an earlier press but fails now is not treated as
        // passed. Each check below sets its flag only on success.
        finalbatbool = false;
        finalbowlbool = false;
        finalalrbool = false;
        finalwktbool = false;
        finalteamcountbool = false;
        // Any total other than exactly 11 skips every role check and shows only the final toast.
        if (teamcount == 11) {
            // Accepts 3 to 5 batsmen inclusive. For example, 2 and 6 both fail and show the
            // batsman toast.
            if (batcount >= 3 && batcount <= 5) {
                finalbatbool = true;

            } else {
                Toast.makeText(activity, "minimum 3 batsman should be selected", Toast.LENGTH_SHORT).show();
            }
            // Accepts 3 to 5 bowlers inclusive.
            if (bowlcount >= 3 && bowlcount <= 5) {
                finalbowlbool = true;

            } else {
                Toast.makeText(activity, "minimum 3 bowler should be selected", Toast.LENGTH_SHORT).show();

            }
            // Accepts 1 to 5 all-rounders inclusive.
            if (allrcount >= 1 && allrcount <= 5) {
                finalalrbool = true;
            } else {
                Toast.makeText(activity, "minimum 1 allrounder should be selected", Toast.LENGTH_SHORT).show();

            }
            // Exactly one wicketkeeper. Zero or two both fail.
            if (wktcount == 1) {
                finalwktbool = true;

            } else {
                Toast.makeText(activity, " only 1 weeketkeeper should be selected", Toast.LENGTH_SHORT).show();

            }
            // Both sides below 8 means at most 7 from either team. For example, a 7 and 4 split
            // passes and an 8 and 3 split fails.
            if (team1count < 8 && team2count < 8) {
                finalteamcountbool = true;

            } else {
                Toast.makeText(activity, " Maximum 7 players are allowed from one team", Toast.LENGTH_SHORT).show();

            }

            if (finalbatbool && finalbowlbool && finalwktbool && finalalrbool && finalteamcountbool) {
                // Players are collected from the role lists, not generalarray, in the order
                // batsmen, wicketkeepers, all-rounders, bowlers, and the preview receives them in
                // that order.
                for (int i = 0; i < batsmanarray.size(); i++) {
                    if (batsmanarray.get(i).isSelect()) {
                        selectedplayers.add(batsmanarray.get(i));
                    }
                }
                for (int k = 0; k < wkarray.size(); k++) {
                    if (wkarray.get(k).isSelect()) {
                        selectedplayers.add(wkarray.get(k));

                    }
                }
                for (int j = 0; j < allrounderarray.size(); j++) {
                    if (allrounderarray.get(j).isSelect()) {
                        selectedplayers.add(allrounderarray.get(j));
                    }
                }
                for (int g = 0; g < bowlerarray.size(); g++) {
                    if (bowlerarray.get(g).isSelect()) {
                        selectedplayers.add(bowlerarray.get(g));
                    }
                }

                // Counts are sent as strings, for example batcount 4 becomes "4". The preview
                // screen also gets the match and team ids so the edited squad can be saved against
                // them.
                Intent i = new Intent(CloneTeamActivity.this, ClonePreviewActivity.class);
                i.putExtra("matchid", matchid);
                i.putExtra("matchname", matchname);
                i.putExtra("teamid", teamid);
                i.putExtra("batcount", "" + batcount);
                i.putExtra("bowlcount", "" + bowlcount);
                i.putExtra("wkcount", "" + wktcount);
                i.putExtra("alrcount", "" + allrcount);
                // Captain and vice-captain are the ids found in bindData. They are empty strings
                // when the server flagged no one.
                i.putExtra("captain", "" + captain);
                i.putExtra("vicecaptain", "" + vicecaptain);
                // The whole selected list travels in the intent under the key "selectedplayer".
                i.putExtra("selectedplayer", selectedplayers);
                startActivity(i);
            }


        } else {
            Toast.makeText(activity, "minimum 11 players has to be selected", Toast.LENGTH_SHORT).show();
        }
    }


    // Applies a player's select toggle while enforcing role, per-team, squad size and credit limits
    @Override
    public void onItemChangeListener(int postion, Fantasyteamplayer player) {
        // Called by a role adapter after it has already flipped player's select flag. So
        // isSelect() is the new state: true means the user is adding the player, false means
        // removing them. Every rejection path sets select back to false to undo the flip.
        try {
            // Whether the side limit allows this toggle. A removal passes it; an addition passes
            // only while that side holds fewer than 7. Example: with team1count at 7, adding a
            // team1 player leaves this false, so the flag is cleared and the 7-per-team toast
            // shows. A player whose team id matches neither side leaves it false.
            boolean teamcountstatus = false;

            if (player.getTeamid().equalsIgnoreCase(team1id)) {
                if (player.isSelect()) {
                    if (team1count < 7) {
                        teamcountstatus = true;
                    } else {
                        teamcountstatus = false;
                    }
                } else {
                    teamcountstatus = true;
                }
            } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                if (player.isSelect()) {
                    if (team2count < 7) {
                        teamcountstatus = true;
                    } else {
                        teamcountstatus = false;
                    }
                } else {
                    teamcountstatus = true;
                }
            }
            Log.d("teamcount1", "Team 1 Count:" + team1count + " Team 2 Count : " + team2count);
            if (teamcountstatus) {
                // Below 11, both additions and removals are handled here. At 11 or more, only
                // removals get through, in the else branch further down.
                if (teamcount < 11) {
                    // The open tab's flag, not the player's own type, picks which counter changes.
                    if (batbool) {
                        // Below the cap of 5, a batsman can be added or removed here. At the cap,
                        // only a removal is accepted, in the else branch.
                        if (batcount < 5) {
                            // Writes the toggled player back into the role list at the adapter's
                            // position.
                            batsmanarray.set(postion, player);
                            if (player.isSelect()) {
                                // Credit is added first and tested after, then taken back if it
                                // went over. Example: 91 spent plus a 9-credit player gives 100,
                                // which passes; 95.5 plus 9 gives 104.5, which is undone to 95.5,
                                // and the toast reports 4.5 remaining.
                                spentcredit += Double.parseDouble(player.getPlayercredit());
                                if (spentcredit <= 100) {
                                    batcount++;
                                    teamcount++;
                                    batcounttxt.setText("BAT : " + batcount);
                                    remainingcredittv.setText(spentcredit + "/100");
                                    // The side counter moves with the role counter, so the
                                    // 7-per-side check on the next toggle sees this pick.
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count++;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count++;
                                    }
                                } else {
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100 - spentcredit;
                                    // Clearing the flag undoes the adapter's flip. No counter was
                                    // changed, so nothing else needs rolling back.
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                // The zero check keeps batcount from going negative. At zero, the
                                // removal changes neither counters nor credit.
                                if (batcount != 0) {
                                    batcount--;
                                    teamcount--;
                                    batcounttxt.setText("BAT : " + batcount);
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                }
                            }
                        } else {
                            // At the cap, batcount is at least 5, so a removal can be decremented
                            // without the zero check.
                            if (!player.isSelect()) {
                                batcount--;
                                teamcount--;
                                batcounttxt.setText("BAT : " + batcount);
                                spentcredit -= Double.parseDouble(player.getPlayercredit());
                                remainingcredittv.setText(spentcredit + "/100");
                                if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                    team1count--;
                                } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                    team2count--;
                                }
                            } else {
                                // A sixth batsman is refused by clearing the flag. Counters and
                                // credit are left as they were.
                                player.setSelect(false);
                                Toast.makeText(activity, "Maximum 5 batsmans are allowed ", Toast.LENGTH_SHORT).show();
                            }
                        }
                        Log.d("count", "batcount" + batcount);
                    } else if (bowlbool) {
                        // Bowlers follow the batsman pattern with a cap of 5, against bowlcount
                        // and bowlerarray.
                        if (bowlcount < 5) {
                            bowlerarray.set(postion, player);
                            Log.d("position", "" + postion + " " + player.isSelect());
                            if (player.isSelect()) {
                                // Example: 88 spent plus an 8.5-credit bowler gives 96.5, so
                                // bowlcount, teamcount and the side counter each rise by one.
                                spentcredit += Double.parseDouble(player.getPlayercredit());
                                if (spentcredit <= 100) {
                                    bowlcount++;
                                    teamcount++;
                                    bowlcounttxt.setText("BOWL : " + bowlcount);
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count++;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count++;
                                    }
                                } else {
                                    // The credit added above is subtracted again, so spentcredit
                                    // returns to its value before the tap.
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100 - spentcredit;
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }

                            } else {


                                // Removal below the cap: the player's credit is returned to the
                                // pool, for example 96.5 back to 88 for an 8.5-credit bowler.
                                if (bowlcount != 0) {
                                    bowlcount--;
                                    teamcount--;
                                    bowlcounttxt.setText("BOWL : " + bowlcount);
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                }
                            }
                        } else {
                            // At 5 bowlers, only a removal changes the counts.
                            if (!player.isSelect()) {
                                bowlcount--;
                                teamcount--;
                                bowlcounttxt.setText("BOWL : " + bowlcount);
                                spentcredit -= Double.parseDouble(player.getPlayercredit());
                                remainingcredittv.setText(spentcredit + "/100");
                                if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                    team1count--;
                                } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                    team2count--;
                                }
                            } else {
                                // A sixth bowler is refused, and the flag is cleared so the list
                                // shows it unselected.
                                player.setSelect(false);
                                Toast.makeText(activity, "Maximum 5 bowlers are allowed ", Toast.LENGTH_SHORT).show();
                            }
                        }
                        Log.d("Count", "bowlCount" + bowlcount);
                    } else if (allrbool) {
                        // All-rounders are capped at 3 per toggle, so a fourth pick from this tab
                        // is refused.
                        if (allrcount < 3) {
                            allrounderarray.set(postion, player);
                            if (player.isSelect()) {
                                // Example: 92 spent plus a 9-credit all-rounder gives 101, which
                                // is over 100, so the pick is undone below and 8 remaining is
                                // reported.
                                spentcredit += Double.parseDouble(player.getPlayercredit());
                                if (spentcredit <= 100) {
                                    allrcount++;
                                    teamcount++;
                                    alrcounttxt.setText("ALR : " + allrcount);
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count++;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count++;
                                    }
                                } else {
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100 - spentcredit;
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                // Removal below the cap: the zero check keeps allrcount from going
                                // negative.
                                if (allrcount != 0) {
                                    allrcount--;
                                    teamcount--;
                                    alrcounttxt.setText("ALR : " + allrcount);
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                }
                            }
                        } else {
                            // At 3 or more all-rounders, a removal is still accepted and
                            // decrements every counter.
                            if (!player.isSelect()) {
                                allrcount--;
                                teamcount--;
                                alrcounttxt.setText("ALR : " + allrcount);
                                spentcredit -= Double.parseDouble(player.getPlayercredit());
                                remainingcredittv.setText(spentcredit + "/100");
                                if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                    team1count--;
                                } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                    team2count--;
                                }
                            } else {
                                // Refusal leaves allrcount unchanged. The label was not touched,
                                // so it still shows the current count.
                                player.setSelect(false);
                                Toast.makeText(activity, "Maximum 3 allrounders are allowed ", Toast.LENGTH_SHORT).show();
                            }
                        }
                        Log.d("rcount", "alrcount" + allrcount);
                    } else if (wktbool) {
                        // Only one wicketkeeper: with none picked, one can be added; with one
                        // picked, the else branch allows removal and refuses a second.
                        if (wktcount < 1) {
                            wkarray.set(postion, player);
                            if (player.isSelect()) {
                                // The credit check for a keeper works the same way: add, test
                                // against 100, then undo on failure.
                                spentcredit += Double.parseDouble(player.getPlayercredit());
                                if (spentcredit <= 100) {
                                    wktcount++;
                                    teamcount++;
                                    wkcounttxt.setText("WK : " + wktcount);
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count++;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count++;
                                    }
                                } else {
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100 - spentcredit;
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                // With none picked, the zero check makes a removal a no-op.
                                if (wktcount != 0) {
                                    wktcount--;
                                    teamcount--;
                                    wkcounttxt.setText("WK : " + wktcount);
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                }
                            }
                        } else {
                            // With one keeper selected, a removal brings wktcount back to 0 so
                            // another keeper can be chosen.
                            if (!player.isSelect()) {
                                wktcount--;
                                teamcount--;
                                wkcounttxt.setText("WK : " + wktcount);
                                spentcredit -= Double.parseDouble(player.getPlayercredit());
                                remainingcredittv.setText(spentcredit + "/100");
                                if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                    team1count--;
                                } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                    team2count--;
                                }
                            } else {
                                // A second keeper is refused whatever credit remains.
                                player.setSelect(false);
                                Toast.makeText(activity, "Maximum 1 wicketkeeper is allowed ", Toast.LENGTH_SHORT).show();
                            }
                        }
                        Log.d("count", "wktcounter" + wktcount);
                    }
                } else {
                    // With 11 already picked, a removal goes through the same role handling as
                    // above, and any addition is refused with the 11-player toast.
                    if (!player.isSelect()) {

                        // Same role branches as the under-11 path. Because the flag is false here,
                        // each one ends up on its removal route.
                        if (batbool) {
                            if (batcount < 5) {
                                // Writes the player back at its list position before the counters
                                // change, as in the under-11 path.
                                batsmanarray.set(postion, player);
                                if (player.isSelect()) {
                                    spentcredit += Double.parseDouble(player.getPlayercredit());
                                    if (spentcredit <= 100) {
                                        batcount++;
                                        teamcount++;
                                        batcounttxt.setText("BAT : " + batcount);
                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count++;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count++;
                                        }
                                    } else {
                                        spentcredit -= Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100 - spentcredit;
                                        player.setSelect(false);
                                        Toast.makeText(activity, "Remaining Credit " + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    // Example: dropping an 8-credit batsman from a full squad
                                    // moves teamcount from 11 to 10 and spentcredit from 99 to 91,
                                    // reopening room for an addition.
                                    if (batcount != 0) {
                                        batcount--;
                                        teamcount--;
                                        batcounttxt.setText("BAT : " + batcount);
                                        spentcredit -= Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count--;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count--;
                                        }
                                    }
                                }
                            } else {
                                // At 5 or more batsmen, a removal is decremented directly.
                                if (!player.isSelect()) {
                                    batcount--;
                                    teamcount--;
                                    batcounttxt.setText("BAT : " + batcount);
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                } else {
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Maximum 5 batsmans are allowed ", Toast.LENGTH_SHORT).show();
                                }
                            }
                            Log.d("count", "batcount" + batcount);
                        } else if (bowlbool) {
                            if (bowlcount < 5) {
                                bowlerarray.set(postion, player);
                                Log.d("position", "" + postion + " " + player.isSelect());
                                if (player.isSelect()) {
                                    spentcredit += Double.parseDouble(player.getPlayercredit());
                                    if (spentcredit <= 100) {
                                        bowlcount++;
                                        teamcount++;
                                        bowlcounttxt.setText("BOWL : " + bowlcount);
                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count++;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count++;
                                        }
                                    } else {
                                        spentcredit -= Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100 - spentcredit;
                                        player.setSelect(false);
                                        Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }

                                } else {


                                    // Removal below the cap is guarded by the zero check, so
                                    // bowlcount stays at zero or above.
                                    if (bowlcount != 0) {
                                        bowlcount--;
                                        teamcount--;
                                        bowlcounttxt.setText("BOWL : " + bowlcount);
                                        spentcredit -= Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count--;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count--;
                                        }
                                    }
                                }
                            } else {
                                // At 5 or more bowlers, removing one drops teamcount to 10 and
                                // frees that player's credit.
                                if (!player.isSelect()) {
                                    bowlcount--;
                                    teamcount--;
                                    bowlcounttxt.setText("BOWL : " + bowlcount);
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                } else {
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Maximum 5 bowlers are allowed ", Toast.LENGTH_SHORT).show();
                                }
                            }
                            Log.d("Count", "bowlCount" + bowlcount);
                        } else if (allrbool) {
                            if (allrcount < 3) {
                                allrounderarray.set(postion, player);
                                if (player.isSelect()) {
                                    spentcredit += Double.parseDouble(player.getPlayercredit());
                                    if (spentcredit <= 100) {
                                        allrcount++;
                                        teamcount++;
                                        alrcounttxt.setText("ALR : " + allrcount);
                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count++;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count++;
                                        }
                                    } else {
                                        spentcredit -= Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100 - spentcredit;
                                        player.setSelect(false);
                                        Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    // Example: dropping a 7-credit all-rounder with allrcount at 2
                                    // leaves allrcount 1 and teamcount 10.
                                    if (allrcount != 0) {
                                        allrcount--;
                                        teamcount--;
                                        alrcounttxt.setText("ALR : " + allrcount);
                                        spentcredit -= Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count--;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count--;
                                        }
                                    }
                                }
                            } else {
                                // At 3 or more all-rounders, the removal is applied without the
                                // zero check.
                                if (!player.isSelect()) {
                                    allrcount--;
                                    teamcount--;
                                    alrcounttxt.setText("ALR : " + allrcount);
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                } else {
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Maximum 3 allrounders are allowed ", Toast.LENGTH_SHORT).show();
                                }
                            }
                            Log.d("rcount", "alrcount" + allrcount);
                        } else if (wktbool) {
                            if (wktcount < 1) {
                                wkarray.set(postion, player);
                                if (player.isSelect()) {
                                    spentcredit += Double.parseDouble(player.getPlayercredit());
                                    if (spentcredit <= 100) {
                                        wktcount++;
                                        teamcount++;
                                        wkcounttxt.setText("WK : " + wktcount);
                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count++;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count++;
                                        }
                                    } else {
                                        spentcredit -= Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100 - spentcredit;
                                        player.setSelect(false);
                                        Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    // With no keeper counted, the zero check makes the removal a
                                    // no-op.
                                    if (wktcount != 0) {
                                        wktcount--;
                                        teamcount--;
                                        wkcounttxt.setText("WK : " + wktcount);
                                        spentcredit -= Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count--;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count--;
                                        }
                                    }
                                }
                            } else {
                                // With one keeper counted, the removal lowers wktcount, teamcount,
                                // the side counter and credit together.
                                if (!player.isSelect()) {
                                    wktcount--;
                                    teamcount--;
                                    wkcounttxt.setText("WK : " + wktcount);
                                    spentcredit -= Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                } else {
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Maximum 1 wicketkeeper is allowed ", Toast.LENGTH_SHORT).show();
                                }
                            }

                            Log.d("count", "wktcounter" + wktcount);
                        }
                    } else {
                        // An addition to a full squad is refused by clearing the flag. Counters
                        // and credit are left unchanged.
                        player.setSelect(false);
                        Toast.makeText(activity, "max 11 players are allowed", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // The side limit is checked first, so a pick refused here never reaches the
                // squad-size or credit checks.
                player.setSelect(false);
                Toast.makeText(activity, " Maximum 7 players are allowed from one team", Toast.LENGTH_SHORT).show();

            }
            // Logs the running credit after every toggle, including refused ones.
            Log.d("creditcount", "creditcount" + spentcredit);
        } catch (Exception E) {
        }

        // Outside the try, so the total label is refreshed even when the toggle handling throws,
        // for example on a credit string that Double.parseDouble cannot read.
        totalteamcount.setText("" + teamcount);
    }
}
