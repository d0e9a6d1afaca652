/*
 * Lets a user revise a saved fantasy cricket team for one match. It fetches the full player pool
 * with the current picks flagged, sorts it into four role lists shown one at a time under tab
 * buttons, and tallies per-role, per-side and credit totals from the server flags. Each tap in a
 * role list comes back through onItemChangeListener, which accepts the toggle or reverts it
 * against the side, squad, role and credit limits, updating the shared counters as it goes. The
 * next button runs selectedplayer, which checks the final composition and, if it passes, hands the
 * chosen players and counts to UpdateTeamActivity. Toggles can only begin after bindData has
 * seeded the counters, because that is where the adapters are attached.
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
 * One onItemChangeListener serves all four adapters, so every role list reports into the same
 * method. Which role counter a toggle changes is decided by whichever tab flag is currently set,
 * not by which adapter made the call.
 */
public class EditTeamActivity extends AppCompatActivity implements BatsmanAdapter.ChangeStatusListener, BowlerAdapter.ChangeStatusListener,
        WicketKeeperAdapter.ChangeStatusListener, AllRounderAdapter.ChangeStatusListener, View.OnClickListener {

    /**
     * Assigned at the end of onCreate and used as the Context for every toast. Toasts come only
     * from clicks and adapter callbacks, which run after onCreate has returned, so it is set by
     * the time it is read.
     */
    public EditTeamActivity activity = null;
    /**
     * generalarray holds every player in the response, including any whose type matches none of
     * the four roles. bindData adds the same player objects to the role lists, so a select flag
     * changed on a role-list entry is the flag on that generalarray entry too.
     */
    public ArrayList<Fantasyteamplayer> generalarray, batsmanarray, bowlerarray, allrounderarray, wkarray;
    /**
     * Replaced by the response's match details in bindData. The empty instance only keeps the
     * field non-null until the data arrive.
     */
    public Matchdetail matchdetailarray;
    /**
     * Rebuilt on every press of next and filled only when all the checks pass, in the order
     * batsmen, wicketkeepers, all-rounders, bowlers.
     */
    public ArrayList<Fantasyteamplayer> selectedplayers = null;
    BatsmanAdapter batadapter;
    BowlerAdapter bowlerAdapter;
    AllRounderAdapter allRounderAdapter;
    WicketKeeperAdapter wicketKeeperAdapter;
    /**
     * Running counts of selected players per role and in total. They are seeded in bindData from
     * the server's selection flags and then moved by exactly one on each accepted toggle.
     */
    int batcount = 0, bowlcount = 0, wktcount = 0, allrcount = 0, teamcount = 0;
    /**
     * The credit already spent by the selected players, shown against a budget of 100.
     */
    Double spentcredit = 0.0;
    /**
     * Player ids read from the server's captain and vice-captain flags in bindData. Nothing in
     * this activity changes them afterwards; they are forwarded to UpdateTeamActivity as loaded.
     * If several players carry the same flag, the last one in list order wins, and the value stays
     * empty if none does.
     */
    String captain = "", vicecaptain = "";
    /**
     * Written only when a selection is refused for going over budget, so the toast can show what
     * is left; for example 100.0 - 92.5 gives 7.5.
     */
    Double remainingcredit = 0.0;
    /**
     * Ids of the two sides, taken from the match details. Player team ids are compared against
     * them ignoring case, and both stay empty until bindData runs.
     */
    String team1id = "", team2id = "";
    /**
     * Picks per side, kept in step with teamcount. A player whose team id matches neither side is
     * counted in neither, so the two can add up to less than teamcount.
     */
    int team1count = 0, team2count = 0;
    TextView remainingcredittv, totalteamcount, batcounttxt, wkcounttxt, alrcounttxt, bowlcounttxt, matchnameview;
    RecyclerView btlist, alrlist, wklist, bowllist;
    Button nextbtn;
    /**
     * After any tab click exactly one of batbool, bowlbool, wktbool and allrbool is true; batbool
     * starts true to match the bat list and the highlighted bat button. The final* flags hold only
     * the results of the checks in selectedplayer.
     */
    boolean batbool = true, bowlbool = false, wktbool = false, allrbool = false,
            finalbatbool = false, finalbowlbool = false, finalwktbool = false, finalalrbool = false, finalteamcountbool = false;
    ImageButton batbtn, bowlbtn, alrbtn, wkbtn;
    /**
     * matchid and teamid come from the launching Intent. They are used for the edit request and
     * passed on unchanged to UpdateTeamActivity.
     */
    String matchid, teamid, uniqueid;

    UserSharedPreferences userSharedPreferences;
    /**
     * A new service instance is created on each getplayers call, and this field keeps the latest
     * one.
     */
    ApiClient playersapi;
    String matchname;
    /**
     * Loaded once in onCreate and shown from its own load callback, with no user action needed.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Order matters here: the role lists and adapters must exist before the player request
     * returns, because bindData fills those same lists and then attaches the adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_team);

        // Devices added with addTestDevice get test ads rather than live ones. The request is
        // built once and used only for this interstitial.
        AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_unit_id));
        mInterstitialAd.loadAd(interstitialRequest);

        // As soon as loading finishes the ad is shown through displayInterstitial. Closing it
        // triggers nothing further, so the user simply returns to this screen.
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

        // Turns on the home/up arrow in the action bar supplied by the activity's theme.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The role lists are created empty here and never reassigned. That keeps the references
        // held by the adapters built at the end of onCreate pointing at the same lists that
        // bindData later fills.
        batsmanarray = new ArrayList<>();
        bowlerarray = new ArrayList<>();
        allrounderarray = new ArrayList<>();
        wkarray = new ArrayList<>();
        generalarray = new ArrayList<>();
        matchdetailarray = new Matchdetail();
        userSharedPreferences = new UserSharedPreferences(this);

        // Both extras are read once and reused for the edit request and for the hand-off to
        // UpdateTeamActivity.
        Intent i = getIntent();
        matchid = i.getStringExtra("matchid");
        teamid = i.getStringExtra("teamid");

        // The count labels are updated directly by bindData and by each accepted toggle, rather
        // than being derived from the lists when drawn.
        totalteamcount = (TextView) findViewById(R.id.totalteamcount);

        batcounttxt = (TextView) findViewById(R.id.batcounttxt);
        wkcounttxt = (TextView) findViewById(R.id.wkcounttxt);
        alrcounttxt = (TextView) findViewById(R.id.alrcounttxt);
        bowlcounttxt = (TextView) findViewById(R.id.bowlcounttxt);
        matchnameview = (TextView) findViewById(R.id.matchname);

        // The counts are still zero here. The real values are written once bindData has tallied
        // the server data.
        batcounttxt.setText("BAT : " + batcount);
        wkcounttxt.setText("WK : " + wktcount);
        alrcounttxt.setText("ALR : " + allrcount);
        bowlcounttxt.setText("BOWL : " + bowlcount);

        // The four RecyclerViews share one area of the screen. onClick changes their visibility so
        // that only the active role's list can be seen and tapped.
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

        // All five buttons go through this activity's single onClick, which tells them apart by
        // view id.
        batbtn.setOnClickListener(this);
        bowlbtn.setOnClickListener(this);
        alrbtn.setOnClickListener(this);
        wkbtn.setOnClickListener(this);
        nextbtn.setOnClickListener(this);

        // Matches the starting value batbool = true, so the bat tab appears selected before any
        // click.
        batbtn.setBackgroundResource(R.drawable.selectteambutton);

        // The request is asynchronous. Its callback runs on the main thread after onCreate
        // returns, so the adapters created below are ready before bindData uses them.
        getplayers(matchid, userSharedPreferences.getUniqueId(), teamid);

        activity = EditTeamActivity.this;

        // Each list gets its own LinearLayoutManager because a layout manager can belong to only
        // one RecyclerView at a time.
        RecyclerView.LayoutManager batmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager bowlmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager alrmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager wkmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        btlist.setLayoutManager(batmanager);
        wklist.setLayoutManager(bowlmanager);
        alrlist.setLayoutManager(alrmanager);
        bowllist.setLayoutManager(wkmanager);

        // The adapters wrap the same list objects that bindData fills later, so they see the
        // loaded players without being rebuilt. They are attached to their RecyclerViews only
        // after the data arrive.
        batadapter = new BatsmanAdapter(this, batsmanarray, this);
        bowlerAdapter = new BowlerAdapter(this, bowlerarray, this);
        allRounderAdapter = new AllRounderAdapter(this, allrounderarray, this);
        wicketKeeperAdapter = new WicketKeeperAdapter(this, wkarray, this);

    }

    /**
     * Shows a blocking busy screen, then requests the editable team with the login token sent as a
     * Bearer credential plus the match, user and team ids. Both callbacks hide the busy screen
     * again, so it is dismissed whether the call succeeds, gets an error status or fails.
     */
    private void getplayers(String matchid, String uniqueId, String teamid) {
        Log.d("Commentact", "data : " + matchid + " " + uniqueId + " " + teamid);
        ProgressDialogHandler.showBusyScreen(EditTeamActivity.this);
        playersapi = ServiceGenerator.createService(ApiClient.class);
        // enqueue runs the call in the background and delivers the Retrofit callbacks on the main
        // thread on Android, so bindData can touch views directly.
        playersapi.getplayerstoedit("application/json", "Bearer " + userSharedPreferences.getLogintoken(), matchid, uniqueId, teamid).enqueue(new Callback<GetPlayers>() {
            @Override
            public void onResponse(Call<GetPlayers> call, Response<GetPlayers> response) {
                // bindData expects a non-null body, so an error status binds nothing. It reads
                // the player list and the match details straight from it.
                if (response.body() != null) {
                    bindData(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<GetPlayers> call, Throwable t) {
                Log.d("zendania", "fantasyplay11error : " + t);
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }

    /**
     * Shows the interstitial only once it has finished loading, and otherwise just logs. It is
     * called from onAdLoaded, so the check normally passes.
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
     * Seeds all counters from the server flags. Each player is placed in its role list by type,
     * and if selected it adds one to that role, one to teamcount, one to its side, and its credit
     * to spentcredit. Example: a selected BAT worth 9.0 from side 1 and a selected WK worth 8.5
     * from side 2 give batcount 1, wktcount 1, teamcount 2, team1count 1, team2count 1 and a
     * display of "17.5/100".
     */
    private void bindData(GetPlayers body) {
        // addAll appends, so players from this response are added after anything already in
        // generalarray; getplayers calls this once per successful response.
        generalarray.addAll(body.getFantasyteamplayers());
        matchdetailarray = body.getMatchdetail();

        team1id = matchdetailarray.getTeam1id();
        team2id = matchdetailarray.getTeam2id();
        // The same "name number" label is shown here and later passed on as the matchname extra.
        matchname=matchdetailarray.getMatchname() + " " + matchdetailarray.getMatchnumber();
        matchnameview.setText(matchname);

        int arraysize = generalarray.size();

        // The four type checks are independent ifs that ignore case, so "bat" and "BAT" both
        // match. A player whose type is none of the four stays only in generalarray and is neither
        // listed nor counted, even if it is flagged as selected.
        for (int k = 0; k < arraysize; k++) {
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("BAT")) {

                batsmanarray.add(generalarray.get(k));
                if (generalarray.get(k).isSelect()) {
                    batcount++;
                    teamcount++;
                    // Credit arrives as a string and is parsed to a double here and on every
                    // toggle.
                    spentcredit = spentcredit + Double.parseDouble(generalarray.get(k).getPlayercredit());

                    // The side tally tries team1id first and only then team2id, so a player whose
                    // team id matches neither side adds nothing to either count.
                    if (generalarray.get(k).getTeamid().equalsIgnoreCase(team1id)) {
                        team1count++;
                    } else if (generalarray.get(k).getTeamid().equalsIgnoreCase(team2id)) {
                        team2count++;
                    }
                }

                // The captain and vice-captain flags are read whether or not the player is
                // selected.
                if (generalarray.get(k).isCaptain()) {
                    captain = generalarray.get(k).getPlayerid();
                }
                if (generalarray.get(k).isVicecaptain()) {
                    vicecaptain = generalarray.get(k).getPlayerid();
                }

            }
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("BOWL")) {

                bowlerarray.add(generalarray.get(k));
                if (generalarray.get(k).isSelect()) {
                    bowlcount++;
                    teamcount++;
                    spentcredit = spentcredit + Double.parseDouble(generalarray.get(k).getPlayercredit());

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
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("ALR")) {

                allrounderarray.add(generalarray.get(k));
                if (generalarray.get(k).isSelect()) {
                    allrcount++;
                    teamcount++;
                    spentcredit = spentcredit + Double.parseDouble(generalarray.get(k).getPlayercredit());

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
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("WK")) {

                wkarray.add(generalarray.get(k));
                if (generalarray.get(k).isSelect()) {
                    wktcount++;
                    teamcount++;
                    spentcredit = spentcredit + Double.parseDouble(generalarray.get(k).getPlayercredit());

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
        batcounttxt.setText("BAT : " + batcount);
        wkcounttxt.setText("WK : " + wktcount);
        alrcounttxt.setText("ALR : " + allrcount);
        bowlcounttxt.setText("BOWL : " + bowlcount);
        // Shows the credit already spent against a budget of 100, not the amount remaining.
        // Concatenating a Double prints one or more decimals, for example "17.5/100" or
        // "100.0/100".
        remainingcredittv.setText(spentcredit + "/100");
        totalteamcount.setText(teamcount + "");

        // Attaching the adapters only at this point means no toggle can reach onItemChangeListener
        // before the counters above have been seeded.
        btlist.setAdapter(batadapter);
        bowllist.setAdapter(bowlerAdapter);
        wklist.setAdapter(wicketKeeperAdapter);
        alrlist.setAdapter(allRounderAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.batbtn:
                bowllist.setVisibility(View.GONE);
                wklist.setVisibility(View.GONE);
                alrlist.setVisibility(View.GONE);
                btlist.setVisibility(View.VISIBLE);

                bowlbool = false;
                allrbool = false;
                wktbool = false;
                batbool = true;

                batbtn.setBackgroundResource(R.drawable.selectteambutton);
                alrbtn.setBackgroundResource(R.drawable.circle);
                bowlbtn.setBackgroundResource(R.drawable.circle);
                wkbtn.setBackgroundResource(R.drawable.circle);

                break;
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
            // Validation runs against the live counters; nothing is sent from this screen itself.
            case R.id.nextbtn:

                selectedplayer();
                break;
        }
    }

    /**
     * Checks the final team and, only if everything passes, opens UpdateTeamActivity. The total
     * must be exactly 11. After that, five checks run one after another without stopping at the
     * first failure, each showing its own toast, so a single press can queue several messages.
     */
    private void selectedplayer() {

        selectedplayers = new ArrayList<Fantasyteamplayer>();

        // Re-validate from scratch on every attempt
        finalbatbool = false;
        finalbowlbool = false;
        finalwktbool = false;
        finalalrbool = false;
        finalteamcountbool = false;

        // Example of a passing team: BAT 4, BOWL 4, ALR 2, WK 1 makes 11, with 6 players from one
        // side and 5 from the other, so every check below succeeds. With 10 players, only the
        // "minimum 11" toast appears.
        if (teamcount == 11) {
            if (batcount >= 3 && batcount <= 5) {
                finalbatbool = true;
            } else {
                Toast.makeText(activity, "minimum 3 batsman should be selected", Toast.LENGTH_SHORT).show();
            }
            if (bowlcount >= 3 && bowlcount <= 5) {
                finalbowlbool = true;
            } else {
                Toast.makeText(activity, "minimum 3 bowler should be selected", Toast.LENGTH_SHORT).show();
            }
            // Here the all-rounder range is 1 to 5, while onItemChangeListener refuses a selection
            // once 3 are picked.
            if (allrcount >= 1 && allrcount <= 5) {
                finalalrbool = true;
            } else {
                Toast.makeText(activity, "minimum 1 allrounder should be selected", Toast.LENGTH_SHORT).show();
            }
            if (wktcount == 1) {
                finalwktbool = true;
            } else {
                Toast.makeText(activity, " only 1 weeketkeeper should be selected", Toast.LENGTH_SHORT).show();
            }
            // Less than 8 per side means at most 7. This is the same cap enforced while toggling,
            // where a selection needs the side's count to be under 7 before it is added.
            if (team1count < 8 && team2count < 8) {
                finalteamcountbool = true;
            } else {
                Toast.makeText(activity, " Maximum 7 players are allowed from one team", Toast.LENGTH_SHORT).show();
            }

            if (finalbatbool && finalbowlbool && finalwktbool && finalalrbool && finalteamcountbool) {

                // The lists are gathered from each player's current select flag, not from the
                // counters. The result is ordered batsmen, wicketkeepers, all-rounders, then
                // bowlers.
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
                // The counts, captain and vice-captain are sent as strings. The player list goes
                // through the Serializable overload of putExtra, since that is the overload an
                // ArrayList resolves to.
                Intent i = new Intent(this, UpdateTeamActivity.class);
                i.putExtra("matchid", matchid);
                i.putExtra("matchname", matchname);
                i.putExtra("teamid", teamid);
                i.putExtra("batcount", "" + batcount);
                i.putExtra("bowlcount", "" + bowlcount);
                i.putExtra("wkcount", "" + wktcount);
                i.putExtra("alrcount", "" + allrcount);
                i.putExtra("captain", "" + captain);
                i.putExtra("vicecaptain", "" + vicecaptain);
                i.putExtra("selectedplayer", selectedplayers);

                startActivity(i);
            }

        } else {
            Toast.makeText(activity, "minimum 11 players has to be selected", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemChangeListener(int postion, Fantasyteamplayer player) {

        // Any exception inside this block, such as an unparsable credit string, is caught and
        // dropped. Counter changes made before the throw are kept, and the total label below is
        // still refreshed.
        try {
            // A selection is only allowed while the player's team has fewer than 7 picks
            boolean teamcountstatus = false;

            // Selecting needs the player's side to have fewer than 7 picks, while deselecting
            // always passes this gate. If the team id matches neither side, teamcountstatus stays
            // false, so even a deselection of that player goes to the refusal branch. There the
            // flag is forced to false and the counters are left alone.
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

            if (teamcountstatus == true) {
                // With fewer than 11 picks, both selections and deselections go through the role
                // branches below.
                if (teamcount < 11) {
                    // The counter updated here is chosen by the tab flag that is set, not by
                    // player.getPlayertype().
                    if (batbool) {
                        // Below the 5-batsman cap, the player first replaces the list entry at the
                        // reported position, and then the toggle is applied.
                        if (batcount < 5) {

                            batsmanarray.set(postion, player);

                            if (player.isSelect()) {
                                // Credit is added first and taken back out if the new total goes
                                // over 100. For example, 92.5 spent plus 8.5 gives 101.0, which
                                // falls back to 92.5, shows 7.5 remaining in the toast and reverts
                                // the selection. A total of exactly 100.0 is accepted.
                                spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());

                                if (spentcredit <= 100.0) {
                                    batcount = batcount + 1;
                                    teamcount = teamcount + 1;

                                    batcounttxt.setText("BAT : " + batcount);
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count++;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count++;
                                    }
                                } else {
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100.0 - spentcredit;
                                    player.setSelect(false);

                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A deselection moves the counts only while the role count is
                                // above zero, so on this path the counters never drop below zero.
                                if (batcount != 0) {
                                    batcount = batcount - 1;
                                    teamcount = teamcount - 1;

                                    batcounttxt.setText("BAT : " + batcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                }
                            }

                        } else {
                            // At the cap of 5 batsmen, only a deselection is applied and a new
                            // selection is reverted with a toast. The list entry is not replaced
                            // on this path.
                            if (!player.isSelect()) {
                                batcount = batcount - 1;
                                teamcount = teamcount - 1;
                                batcounttxt.setText("BAT : " + batcount);
                                spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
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
                        // Bowlers follow the same scheme as batsmen, with a cap of 5.
                        if (bowlcount < 5) {

                            bowlerarray.set(postion, player);

                            Log.d("position", postion + " " + player.isSelect());

                            if (player.isSelect()) {

                                spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());

                                if (spentcredit <= 100.0) {
                                    bowlcount = bowlcount + 1;
                                    teamcount = teamcount + 1;

                                    bowlcounttxt.setText("BOWL : " + bowlcount);
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count++;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count++;
                                    }
                                } else {
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());

                                    remainingcredit = 100.0 - spentcredit;
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (bowlcount != 0) {
                                    bowlcount = bowlcount - 1;
                                    teamcount = teamcount - 1;

                                    bowlcounttxt.setText("BOWL : " + bowlcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                }
                            }
                        } else {
                            if (!player.isSelect()) {
                                bowlcount = bowlcount - 1;
                                teamcount = teamcount - 1;

                                bowlcounttxt.setText("BOWL : " + bowlcount);
                                spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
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
                        // All-rounders are capped at 3 while toggling; otherwise the steps match
                        // the batsman branch.
                        if (allrcount < 3) {
                            allrounderarray.set(postion, player);
                            if (player.isSelect()) {

                                spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());

                                if (spentcredit <= 100.0) {
                                    allrcount = allrcount + 1;
                                    teamcount = teamcount + 1;

                                    alrcounttxt.setText("ALR : " + allrcount);
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count++;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count++;
                                    }
                                } else {
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100.0 - spentcredit;
                                    player.setSelect(false);

                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                if (allrcount != 0) {
                                    allrcount = allrcount - 1;
                                    teamcount = teamcount - 1;

                                    alrcounttxt.setText("ALR : " + allrcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                }
                            }
                        } else {
                            if (!player.isSelect()) {
                                allrcount = allrcount - 1;
                                teamcount = teamcount - 1;

                                alrcounttxt.setText("ALR : " + allrcount);
                                spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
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
                        // Only one wicketkeeper can be picked. Once one is selected, any further
                        // wicketkeeper selection is reverted and only deselection is counted.
                        if (wktcount < 1) {
                            wkarray.set(postion, player);
                            if (player.isSelect()) {

                                spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());

                                if (spentcredit <= 100.0) {
                                    wktcount = wktcount + 1;
                                    teamcount = teamcount + 1;

                                    wkcounttxt.setText("WK : " + wktcount);

                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count++;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count++;
                                    }
                                } else {
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());

                                    remainingcredit = 100.0 - spentcredit;

                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (wktcount != 0) {
                                    wktcount = wktcount - 1;
                                    teamcount = teamcount - 1;

                                    wkcounttxt.setText("WK : " + wktcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                        team1count--;
                                    } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                        team2count--;
                                    }
                                }
                            }
                        } else {
                            if (!player.isSelect()) {
                                wktcount = wktcount - 1;
                                teamcount = teamcount - 1;

                                wkcounttxt.setText("WK : " + wktcount);
                                spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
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
                    // With 11 picks already made, only deselections get through, and they follow
                    // the same role branches as above. Any new selection is reverted with the
                    // 11-player toast.
                    if (!player.isSelect()) {
                        if (batbool) {
                            if (batcount < 5) {
                                batsmanarray.set(postion, player);
                                if (player.isSelect()) {

                                    spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());

                                    if (spentcredit <= 100.0) {
                                        batcount = batcount + 1;
                                        teamcount = teamcount + 1;

                                        batcounttxt.setText("BAT : " + batcount);
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count++;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count++;
                                        }
                                    } else {
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());

                                        remainingcredit = 100.0 - spentcredit;

                                        player.setSelect(false);

                                        Toast.makeText(activity, "Remaining Credit " + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (batcount != 0) {
                                        batcount = batcount - 1;
                                        teamcount = teamcount - 1;

                                        batcounttxt.setText("BAT : " + batcount);
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());

                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count--;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count--;
                                        }
                                    }
                                }
                            } else {
                                if (!player.isSelect()) {
                                    batcount = batcount - 1;
                                    teamcount = teamcount - 1;

                                    batcounttxt.setText("BAT : " + batcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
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

                                Log.d("position", postion + " " + player.isSelect());

                                if (player.isSelect()) {

                                    spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());

                                    if (spentcredit <= 100.0) {
                                        bowlcount = bowlcount + 1;
                                        teamcount = teamcount + 1;

                                        bowlcounttxt.setText("BOWL : " + bowlcount);
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count++;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count++;
                                        }
                                    } else {
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100.0 - spentcredit;
                                        player.setSelect(false);

                                        Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (bowlcount != 0) {
                                        bowlcount = bowlcount - 1;
                                        teamcount = teamcount - 1;

                                        bowlcounttxt.setText("BOWL : " + bowlcount);
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count--;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count--;
                                        }
                                    }
                                }
                            } else {
                                if (!player.isSelect()) {
                                    bowlcount = bowlcount - 1;
                                    teamcount = teamcount - 1;

                                    bowlcounttxt.setText("BOWL : " + bowlcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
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

                                    spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());

                                    if (spentcredit <= 100.0) {
                                        allrcount = allrcount + 1;
                                        teamcount = teamcount + 1;

                                        alrcounttxt.setText("ALR : " + allrcount);
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count++;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count++;
                                        }
                                    } else {
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100.0 - spentcredit;

                                        player.setSelect(false);
                                        Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    if (allrcount != 0) {
                                        allrcount = allrcount - 1;
                                        teamcount = teamcount - 1;

                                        alrcounttxt.setText("ALR : " + allrcount);
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());

                                        remainingcredittv.setText(spentcredit + "/100");
                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count--;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count--;
                                        }
                                    }
                                }
                            } else {
                                if (!player.isSelect()) {
                                    allrcount = allrcount - 1;
                                    teamcount = teamcount - 1;

                                    alrcounttxt.setText("ALR : " + allrcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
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

                                    spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());

                                    if (spentcredit <= 100.0) {
                                        wktcount = wktcount + 1;
                                        teamcount = teamcount + 1;

                                        wkcounttxt.setText("WK : " + wktcount);

                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count++;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count++;
                                        }
                                    } else {
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100.0 - spentcredit;
                                        player.setSelect(false);

                                        Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (wktcount != 0) {
                                        wktcount = wktcount - 1;
                                        teamcount = teamcount - 1;

                                        wkcounttxt.setText("WK : " + wktcount);
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)) {
                                            team1count--;
                                        } else if (player.getTeamid().equalsIgnoreCase(team2id)) {
                                            team2count--;
                                        }
                                    }
                                }
                            } else {
                                if (!player.isSelect()) {
                                    wktcount = wktcount - 1;
                                    teamcount = teamcount - 1;

                                    wkcounttxt.setText("WK : " + wktcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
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
                        player.setSelect(false);
                        Toast.makeText(activity, "max 11 players are allowed", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // The side cap was hit, or the player's team id matched neither side. The toggle
                // is forced to unselected and no counter moves.
                player.setSelect(false);

                Toast.makeText(activity, " Maximum 7 players are allowed from one team", Toast.LENGTH_SHORT).show();
            }

            Log.d("creditcount", "creditcount" + spentcredit);
        } catch (Exception e) {
        }

        // Runs after the try block on every call, so the total label always reflects teamcount as
        // it stands, even when the toggle was refused or an exception was swallowed.
        totalteamcount.setText(teamcount + "");

    }
}
