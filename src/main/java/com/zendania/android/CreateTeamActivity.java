/*
 * Lets the user pick an eleven-player fantasy side for one match and passes it on to
 * SelectedPlayerActivity. onCreate wires the views and starts an asynchronous player request;
 * bindData splits the returned players into four role lists by their type string and attaches one
 * adapter to each list. The four tab buttons choose which role list is shown. Through batbool,
 * bowlbool, allrbool and wktbool they also choose which counters the adapters' change callback
 * updates. onItemChangeListener keeps running counts per role, per side and in total, plus the
 * credit spent, and refuses a pick that breaks a limit by clearing its select flag. The next
 * button checks the final make-up of the side and sends the picked players with the role counts.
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This activity is the change listener for all four role adapters and the click listener for the
 * four tab buttons and the next button, so every selection event from any list goes into the one
 * counting method onItemChangeListener.
 */
public class CreateTeamActivity extends AppCompatActivity implements BatsmanAdapter.ChangeStatusListener, BowlerAdapter.ChangeStatusListener, WicketKeeperAdapter.ChangeStatusListener, AllRounderAdapter.ChangeStatusListener,View.OnClickListener {
    /**
     * Set to this same activity in onCreate; the toasts in the counting and validation methods use
     * it as their context.
     */
    public CreateTeamActivity activity;
    /**
     * Rebuilt as a new list on every press of the next button and filled only when all checks
     * pass; it stays null until the first press.
     */
    public ArrayList<Fantasyteamplayer> selectedplayers=null;
    /**
     * generalarray holds every player from the response; the other four hold its BAT, BOWL, ALR
     * and WK subsets and are the lists given to the adapters.
     */
    public ArrayList<Fantasyteamplayer> batsmanarray,bowlerarray,allrounderarray,wkarray,generalarray;
    /**
     * Replaced in bindData by the match detail from the response, which supplies the two team ids
     * and the match title.
     */
    public Matchdetail matchdetailarray;
    /**
     * The four role lists share one screen area; onClick shows one of them and hides the other
     * three.
     */
    RecyclerView btlist,wklist,alrlist,bowllist;
    Button nextbtn;
    TextView totalteamcount,alrcounttxt,wkcounttxt,bowlcounttxt,matchnameview,batcounttxt,remainingcredittv;
    ImageButton batbtn,bowlbtn,alrbtn,wkbtn;
    /**
     * Created again by ServiceGenerator in getplayers each time a request is made.
     */
    ApiClient playersapi;
    BatsmanAdapter batadapter;
    BowlerAdapter bowlerAdapter;
    WicketKeeperAdapter wicketKeeperAdapter;
    AllRounderAdapter allRounderAdapter;
    /**
     * Supplies the login token that getplayers sends as a bearer header.
     */
    UserSharedPreferences userSharedPreferences;
    /**
     * matchid comes from the launching intent and is sent with the request; matchname is built in
     * bindData and passed to the next screen.
     */
    String uniqueid,matchid,matchname;
    /**
     * Per-role pick counters plus teamcount for the whole side; every branch of
     * onItemChangeListener moves a role counter and teamcount together, so teamcount equals the
     * sum of the four role counts.
     */
    int batcount=0,bowlcount=0,wktcount=0,allrcount=0,teamcount=0;
    /**
     * spentcredit is the total credit of the current picks and is kept at or below 100.
     * remainingcredit is worked out only when a pick is refused.
     */
    double spentcredit = 0,remainingcredit = 0;
    /**
     * Ids of the two sides, copied from the match detail in bindData; a player's teamid is
     * compared with them, ignoring case, to decide which side counter moves.
     */
    String team1id="",team2id="";
    /**
     * Picked players per side; a pick is refused once its side already has 7, so each counter
     * stays at most 7.
     */
    int team1count=0,team2count=0;
    /**
     * The first four flags name the tab on show and so the role that the next change callback is
     * counted against; after any tab click exactly one is true, and batbool starts true to match
     * the bat button highlighted in onCreate. The final flags hold the result of each check in
     * selectedplayer.
     */
    boolean batbool = true,bowlbool=false,wktbool=false,allrbool=false,finalbatbool=false,finalbowlbool=false,finalwktbool=false,finalalrbool=false,finalteamcountbool=false;
    /**
     * Stays empty unless the launching intent carries a leagueid; it is passed to the next screen
     * unchanged.
     */
    String leagueid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_team);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        batsmanarray = new ArrayList<>();
        bowlerarray = new ArrayList<>();
        allrounderarray = new ArrayList<>();
        wkarray = new ArrayList<>();
        generalarray = new ArrayList<>();
        matchdetailarray = new Matchdetail();
        Intent i = getIntent();
        // Read before the request below, which sends it; a missing extra gives null here.
        matchid = i.getStringExtra("matchid");
        userSharedPreferences = new UserSharedPreferences(this);
        // The null check keeps leagueid at its empty default when the caller passes no league.
        if (i.getStringExtra("leagueid")!=null) {
            leagueid = i.getStringExtra("leagueid");
        }

        totalteamcount = (TextView) findViewById(R.id.totalteamcount);
        batcounttxt = (TextView) findViewById(R.id.batcounttxt);
        wkcounttxt = (TextView) findViewById(R.id.wkcounttxt);
        alrcounttxt = (TextView) findViewById(R.id.alrcounttxt);
        bowlcounttxt = (TextView) findViewById(R.id.bowlcounttxt);
        matchnameview = (TextView) findViewById(R.id.matchname);
        // The labels start at zero and are rewritten by onItemChangeListener each time a role
        // count changes.
        batcounttxt.setText("BAT : "+batcount);
        wkcounttxt.setText("WK : "+wktcount);
        alrcounttxt.setText("ALR : "+allrcount);
        bowlcounttxt.setText("BOWL : "+bowlcount);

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
        // One listener handles the four tab buttons and the next button; onClick tells them apart
        // by view id.
        batbtn.setOnClickListener(this);
        bowlbtn.setOnClickListener(this);
        alrbtn.setOnClickListener(this);
        wkbtn.setOnClickListener(this);
        nextbtn.setOnClickListener(this);

        //for initially selectedbutton
        batbtn.setBackgroundResource(R.drawable.selectteambutton);
        // The request is asynchronous and its callback runs on the main thread after onCreate
        // returns. The adapters created below therefore already exist when bindData uses them.
        getplayers(matchid);

        // Assigned before any callback can run, because the request's callbacks come only after
        // onCreate returns.
        activity = this;
        // Each RecyclerView needs its own LayoutManager, since one manager cannot be attached to
        // two lists at once.
        final RecyclerView.LayoutManager batmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        final RecyclerView.LayoutManager bowlmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        final RecyclerView.LayoutManager alrmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        final RecyclerView.LayoutManager wkmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        btlist.setLayoutManager(batmanager);
        wklist.setLayoutManager(bowlmanager);
        alrlist.setLayoutManager(alrmanager);
        bowllist.setLayoutManager(wkmanager);

        // Each adapter receives this activity twice, once as context and once as its
        // ChangeStatusListener, along with its role list; the lists are still empty here and are
        // filled in bindData.
        batadapter = new BatsmanAdapter(this, batsmanarray,this);
        bowlerAdapter = new BowlerAdapter(this, bowlerarray,this);
        allRounderAdapter = new AllRounderAdapter(this, allrounderarray,this);
        wicketKeeperAdapter = new WicketKeeperAdapter(this, wkarray,this);



    }

    /**
     * Shows the busy screen, sends the player request for the match with the stored login token as
     * a bearer header, and hides the busy screen again in both callbacks.
     */
    private void getplayers(String matchid) {
        Log.d("Commentact", "data : " + matchid);
        ProgressDialogHandler.showBusyScreen(this);
        playersapi = ServiceGenerator.createService(ApiClient.class);
        // enqueue returns at once; onResponse or onFailure runs later with the outcome.
        playersapi.getplayers("application/json","Bearer " + userSharedPreferences.getLogintoken(), matchid).enqueue(new Callback<GetPlayers>() {
            @Override
            public void onResponse(Call<GetPlayers> call, Response<GetPlayers> response) {

                // A non-2xx response leaves the lists empty and says so.
                if (response.isSuccessful()) {
                    // bindData runs before the busy screen is hidden, so the lists are filled
                    // while it is still showing.
                    bindData(response.body());

                } else {
                    Toast.makeText(CreateTeamActivity.this, "something Went wrong try again", Toast.LENGTH_SHORT).show();
                }
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<GetPlayers> call, Throwable t) {
                // A network or conversion failure is only logged; the lists stay empty and the
                // user sees no message.
                Log.d("zendania", "fantasyplay11error : " + t);
                ProgressDialogHandler.hideBusyScreen();
            }
        });

    }


    /**
     * Fills the role lists from a successful response and attaches the adapters, which is when the
     * lists first get data to draw.
     */
    private void bindData(GetPlayers body) {

        // Appends to generalarray, so the lists hold this response's players only as long as
        // bindData runs once per screen.
        generalarray.addAll(body.getFantasyteamplayers());
        int arraysize = generalarray.size();
        // The match detail replaces the one made in onCreate; team ids and title are read from it
        // just below.
        matchdetailarray = body.getMatchdetail();

        team1id = matchdetailarray.getTeam1id();
        team2id = matchdetailarray.getTeam2id();
        // The title joins the match name and number with a space; for example, "A vs B" and 12
        // give "A vs B 12".
        matchname = matchdetailarray.getMatchname()+" "+matchdetailarray.getMatchnumber();
        matchnameview.setText(matchname);

        // The type is compared without case, so "bat" and "BAT" both go to the batsmen. A player
        // whose type is none of BAT, BOWL, ALR or WK joins no role list and cannot be picked.
        // Because the four strings differ, each player lands in at most one list.
        for (int k=0;k<arraysize;k++) {

            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("BAT")) {
                batsmanarray.add(generalarray.get(k));
            }

            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("BOWL")) {
                bowlerarray.add(generalarray.get(k));
            }
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("ALR")) {
                allrounderarray.add(generalarray.get(k));
            }
            if (generalarray.get(k).getPlayertype().equalsIgnoreCase("WK")) {
                wkarray.add(generalarray.get(k));
            }

        }

        // Attaching the adapters only after the lists are filled lets each list draw its full
        // contents on first layout.
        btlist.setAdapter(batadapter);
        bowllist.setAdapter(bowlerAdapter);
        wklist.setAdapter(wicketKeeperAdapter);
        alrlist.setAdapter(allRounderAdapter);
        
    }

    /**
     * Switches the visible role tab or, for the next button, runs the final checks.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            // Each tab case hides the other three lists, shows its own, sets only its own role
            // flag and highlights only its own button; the flag decides which counter
            // onItemChangeListener changes next.
            case R.id.batbtn:

                bowllist.setVisibility(View.GONE);
                wklist.setVisibility(View.GONE);
                alrlist.setVisibility(View.GONE);
                btlist.setVisibility(View.VISIBLE);
                bowlbool=false;
                allrbool = false;
                wktbool = false;
                batbool = true;
                batbtn.setBackgroundResource(R.drawable.selectteambutton);
                alrbtn.setBackgroundResource(R.drawable.circle);
                bowlbtn.setBackgroundResource(R.drawable.circle);
                wkbtn.setBackgroundResource(R.drawable.circle);


                break;
            // Selecting the bowler tab makes later change callbacks count against bowlcount and
            // bowlerarray.
            case R.id.bowlbtn:
                batbool = false;
                wktbool = false;
                allrbool = false;
                bowlbool = true;
                batbtn.setBackgroundResource(R.drawable.circle);
                alrbtn.setBackgroundResource(R.drawable.circle);
                bowlbtn.setBackgroundResource(R.drawable.selectteambutton);
                wkbtn.setBackgroundResource(R.drawable.circle);
                Log.d("battn","bowlbtn"    );
                btlist.setVisibility(View.GONE);
                wklist.setVisibility(View.GONE);
                alrlist.setVisibility(View.GONE);
                bowllist.setVisibility(View.VISIBLE);
                break;

            // Selecting the all-rounder tab makes later change callbacks count against allrcount
            // and allrounderarray.
            case R.id.alrbtn:
                batbool = false;
                wktbool = false;
                bowlbool = false;
                allrbool = true;
                batbtn.setBackgroundResource(R.drawable.circle);
                alrbtn.setBackgroundResource(R.drawable.selectteambutton);
                bowlbtn.setBackgroundResource(R.drawable.circle);
                wkbtn.setBackgroundResource(R.drawable.circle);
                Log.d("battn","baltrltn"    );
                btlist.setVisibility(View.GONE);
                bowllist.setVisibility(View.GONE);
                wklist.setVisibility(View.GONE);
                alrlist.setVisibility(View.VISIBLE);


                break;

            // Selecting the keeper tab makes later change callbacks count against wktcount and
            // wkarray.
            case R.id.wkbtn:

                batbool = false;
                allrbool = false;
                bowlbool = false;
                wktbool = true;
                batbtn.setBackgroundResource(R.drawable.circle);
                alrbtn.setBackgroundResource(R.drawable.circle);
                bowlbtn.setBackgroundResource(R.drawable.circle);
                wkbtn.setBackgroundResource(R.drawable.selectteambutton);
                Log.d("battn","wkbtn"    );
                btlist.setVisibility(View.GONE);
                alrlist.setVisibility(View.GONE);
                bowllist.setVisibility(View.GONE);
                wklist.setVisibility(View.VISIBLE);
                break;

            // Validation and the move to the next screen both happen in selectedplayer.
            case  R.id.nextbtn:

                selectedplayer();




                break;
        }

    }

    /**
     * Checks the finished side and, only if every rule passes, gathers the picked players and
     * opens SelectedPlayerActivity. Each failing rule shows its own toast, so one press can queue
     * several messages.
     */
    private void selectedplayer() {
        selectedplayers= new ArrayList<>();
        // validation flags are re-evaluated on every attempt
        finalbatbool=false;
        finalbowlbool=false;
        finalalrbool=false;
        finalwktbool=false;
        finalteamcountbool=false;
        // No other rule is checked until exactly 11 players are picked; teamcount cannot pass 11
        // because onItemChangeListener refuses picks at 11.
        if (teamcount==11){
            // Accepts 3 to 5 batsmen; below, 3 to 5 bowlers, 1 to 5 all-rounders and exactly one
            // keeper are checked the same way. Example: 4 BAT, 4 BOWL, 2 ALR and 1 WK add up to 11
            // and pass all four role checks.
            if (batcount>=3 && batcount<=5){
                finalbatbool=true;
            }
            else {
                Toast.makeText(activity,"minimum 3 batsman should be selected",Toast.LENGTH_SHORT).show();
            }

            if (bowlcount>=3 && bowlcount<=5){
                finalbowlbool = true;
            }
            else {
                Toast.makeText(activity,"minimum 3 bowler should be selected",Toast.LENGTH_SHORT).show();
            }

            if (allrcount >= 1 && allrcount <= 5){
                finalalrbool = true;
            }
            else {
                Toast.makeText(activity,"minimum 1 allrounder should be selected",Toast.LENGTH_SHORT).show();
            }

            if (wktcount == 1){
                finalwktbool = true;
            }
            else {
                Toast.makeText(activity," only 1 weeketkeeper should be selected",Toast.LENGTH_SHORT).show();
            }

            // Matches the 7-per-side cap kept in onItemChangeListener: a side with 7 passes, one
            // with 8 fails.
            if (team1count<8 && team2count<8){
                finalteamcountbool=true;
            }
            else {
                Toast.makeText(activity," Maximum 7 players are allowed from one team",Toast.LENGTH_SHORT).show();
            }



            // All five flags must hold, so any toast shown above means the screen does not move
            // on.
            if (finalbatbool && finalbowlbool && finalwktbool && finalalrbool && finalteamcountbool){


                        // Each role list is scanned for players whose select flag is set, which
                        // gives the order batsmen, keeper, all-rounders, bowlers in the list that
                        // is sent.
                        for (int i=0;i<batsmanarray.size();i++){

                            if (batsmanarray.get(i).isSelect()){
                                selectedplayers.add(batsmanarray.get(i));
                            }

                        }

                        for (int k=0;k<wkarray.size();k++){

                            if (wkarray.get(k).isSelect()){
                                selectedplayers.add(wkarray.get(k));
                            }

                        }


                        for (int j=0;j<allrounderarray.size();j++){

                            if (allrounderarray.get(j).isSelect()){
                                selectedplayers.add(allrounderarray.get(j));
                            }

                        }


                        for (int g=0;g<bowlerarray.size();g++){

                            if (bowlerarray.get(g).isSelect()){
                                selectedplayers.add(bowlerarray.get(g));
                            }

                        }

                        // The role counts travel as strings, built by joining each int to the
                        // empty string.
                        Intent i = new Intent(CreateTeamActivity.this,SelectedPlayerActivity.class);
                        i.putExtra("matchid",matchid);
                        i.putExtra("matchname",matchname);
                        i.putExtra("leagueid",leagueid);
                        i.putExtra("batcount",""+batcount);
                        i.putExtra("bowlcount",""+bowlcount);
                        i.putExtra("wkcount",""+wktcount);
                        i.putExtra("alrcount",""+allrcount);
                        // An ArrayList matches the Serializable overload of putExtra, so each
                        // player in it must be serializable when the intent is delivered.
                        i.putExtra("selectedplayer",selectedplayers);
                        startActivity(i);



            }



            }
        else {
            Toast.makeText(activity,"minimum 11 players has to be selected",Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Called by the four adapters after a player's select flag changes; isSelect() gives the state
     * the tap asks for, true to add and false to remove. The role comes from the current tab flag,
     * not from the player's type, and postion indexes that tab's role list. A refused pick is
     * undone by clearing the flag on the player. The total label is refreshed at the end.
     */
    @Override
    public void onItemChangeListener(int postion, Fantasyteamplayer player) {




        try {

            // First gate, the side cap: a pick passes only while the player's side has fewer than
            // 7, and a removal passes. A player whose teamid matches neither side leaves the flag
            // false, so even a removal is refused with the per-team message.
            boolean teamcountstatus = false;
            if (player.getTeamid().equalsIgnoreCase(team1id)){
                if (player.isSelect()){
                    if (team1count<7){
                        teamcountstatus = true;
                    }
                    else {
                        teamcountstatus = false;
                    }
                }
                else {
                    teamcountstatus = true;
                }
            }
            else if (player.getTeamid().equalsIgnoreCase(team2id)){
                if (player.isSelect()){
                    if (team2count<7){
                        teamcountstatus = true;
                    }
                    else {
                        teamcountstatus = false;
                    }
                }
                else {
                    teamcountstatus = true;
                }
            }

            // Second gate, the total size: below 11, both picks and removals are counted here; at
            // 11 only removals go through, in the branch further down.
            if (teamcountstatus){
                if (teamcount < 11) {
                    // The bat branch shows the pattern that all four roles repeat with their own
                    // counter, label, list and cap: 5 batsmen, 5 bowlers, 3 all-rounders, 1
                    // keeper.
                    if (batbool) {
                        if (batcount < 5) {
                            // Writes the changed player back into the role list at the adapter's
                            // position before counting.
                            batsmanarray.set(postion, player);
                            if (player.isSelect()) {
                                // Credit is added first and checked after. Example: spentcredit
                                // 92.5 and a player worth 9.0 give 101.5, which is over 100, so
                                // the else branch takes 9.0 off again, sets remainingcredit to 7.5
                                // and shows it in the toast.
                                spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());
                                if (spentcredit <= 100) {
                                    batcount++;
                                    teamcount++;
                                    batcounttxt.setText("BAT : " + batcount);
                                    // The credit label shows the amount spent, for example
                                    // 92.5/100, not the amount left.
                                    remainingcredittv.setText(spentcredit + "/100");

                                    // A side counter moves only when the teamid matches one of the
                                    // two ids, in line with the side gate at the top.
                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count++;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count++;
                                    }
                                } else {
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100 - spentcredit;
                                    // Clearing the flag undoes the pick on the player object
                                    // itself; no counter has moved yet, so nothing else needs
                                    // undoing.
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // A removal while the role count is 0 changes nothing, which keeps
                                // the counters and credit from going below zero on this path.
                                if (batcount != 0) {
                                    batcount--;
                                    teamcount--;
                                    batcounttxt.setText("BAT : " + batcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count--;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count--;
                                    }

                                }

                            }
                        } else {
                            // With the batsmen already at 5, only a removal is counted; a further
                            // pick is undone with the cap message. No zero check is needed because
                            // the count is at least 5 here.
                            if (!player.isSelect()) {
                                batcount--;
                                teamcount--;
                                batcounttxt.setText("BAT : " + batcount);
                                spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                remainingcredittv.setText(spentcredit + "/100");

                                if (player.getTeamid().equalsIgnoreCase(team1id)){
                                    team1count--;
                                }
                                else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                    team2count--;
                                }


                            } else {
                                player.setSelect(false);
                                Toast.makeText(activity, "Maximum 5 batsmans are allowed ", Toast.LENGTH_SHORT).show();
                            }

                        }

                        Log.d("count", "batcount" + batcount);


                    } else if (bowlbool) {
                        // Same steps as the bat branch, against bowlcount, bowlerarray and the
                        // bowler label, with a cap of 5.
                        if (bowlcount < 5) {
                            bowlerarray.set(postion, player);
                            Log.d("position", postion + " " + player.isSelect());
                            if (player.isSelect()) {
                                // Example: spentcredit 95.0 and a bowler worth 8.5 give 103.5, so
                                // the pick is undone, spentcredit returns to 95.0 and the toast
                                // shows 5.0.
                                spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());
                                if (spentcredit <= 100) {
                                    bowlcount++;
                                    teamcount++;
                                    bowlcounttxt.setText("BOWL : " + bowlcount);
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count++;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count++;
                                    }

                                } else {
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100 - spentcredit;
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                // Removing a bowler when bowlcount is already 0 leaves every
                                // counter and the credit unchanged.
                                if (bowlcount != 0) {
                                    bowlcount--;
                                    teamcount--;
                                    bowlcounttxt.setText("BOWL : " + bowlcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count--;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count--;
                                    }
                                }
                            }
                        } else {
                            // At 5 bowlers only removals are counted; a sixth pick is cleared with
                            // the bowler cap message.
                            if (!player.isSelect()) {
                                bowlcount--;
                                teamcount--;
                                bowlcounttxt.setText("BOWL : " + bowlcount);
                                spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                remainingcredittv.setText(spentcredit + "/100");

                                if (player.getTeamid().equalsIgnoreCase(team1id)){
                                    team1count--;
                                }
                                else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                    team2count--;
                                }

                            } else {
                                player.setSelect(false);
                                Toast.makeText(activity, "Maximum 5 bowlers are allowed ", Toast.LENGTH_SHORT).show();
                            }

                        }
                        Log.d("Count", "bowlCount" + bowlcount);

                    } else if (allrbool) {
                        // All-rounders are capped at 3 here, so the range check in selectedplayer
                        // sees at most 3.
                        if (allrcount < 3) {
                            allrounderarray.set(postion, player);
                            if (player.isSelect()) {
                                // Same add-then-check credit step as the other roles; a pick that
                                // would pass 100 is taken back and the amount left is shown.
                                spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());
                                if (spentcredit <= 100) {
                                    allrcount++;
                                    teamcount++;
                                    alrcounttxt.setText("ALR : " + allrcount);
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count++;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count++;
                                    }

                                } else {
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100 - spentcredit;
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // The zero check keeps an all-rounder removal from being counted
                                // when none is picked.
                                if (allrcount != 0) {
                                    allrcount--;
                                    teamcount--;
                                    alrcounttxt.setText("ALR : " + allrcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count--;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count--;
                                    }

                                }


                            }

                        } else {
                            // At 3 all-rounders only removals are counted; a fourth pick is
                            // cleared with the all-rounder cap message.
                            if (!player.isSelect()) {
                                allrcount--;
                                teamcount--;
                                alrcounttxt.setText("ALR : " + allrcount);
                                spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                remainingcredittv.setText(spentcredit + "/100");

                                if (player.getTeamid().equalsIgnoreCase(team1id)){
                                    team1count--;
                                }
                                else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                    team2count--;
                                }


                            } else {
                                player.setSelect(false);
                                Toast.makeText(activity, "Maximum 3 allrounders are allowed ", Toast.LENGTH_SHORT).show();
                            }


                        }

                        Log.d("rcount", "alrcount" + allrcount);

                    } else if (wktbool) {
                        // Only one keeper is allowed, so swapping keepers means removing the
                        // current one first; a second pick falls to the cap branch below.
                        if (wktcount < 1) {
                            wkarray.set(postion, player);
                            if (player.isSelect()) {
                                // The keeper pick goes through the same credit check; a keeper who
                                // would take the total past 100 is cleared and the amount left is
                                // shown.
                                spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());
                                if (spentcredit <= 100) {
                                    wktcount++;
                                    teamcount++;
                                    wkcounttxt.setText("WK : " + wktcount);
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count++;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count++;
                                    }


                                } else {
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredit = 100 - spentcredit;
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                // Removing the keeper when none is counted changes nothing.
                                if (wktcount != 0) {
                                    wktcount--;
                                    teamcount--;
                                    wkcounttxt.setText("WK : " + wktcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count--;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count--;
                                    }


                                }

                            }


                        } else {
                            // With a keeper already counted, removing the keeper brings wktcount
                            // back to 0 and frees the slot.
                            if (!player.isSelect()) {
                                wktcount--;
                                teamcount--;
                                wkcounttxt.setText("WK : " + wktcount);
                                spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                remainingcredittv.setText(spentcredit + "/100");

                                if (player.getTeamid().equalsIgnoreCase(team1id)){
                                    team1count--;
                                }
                                else if (player.getTeamid().equalsIgnoreCase(team2id)){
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

                    // With 11 picked, only removals are processed; the role branches below repeat
                    // the same steps, and a new pick goes to the else at the end and is undone
                    // with the 11-player message.
                    if (!player.isSelect()) {
                        // The same role dispatch as above, chosen by the tab flag, so a removal at
                        // 11 lowers the counter of the tab on show.
                        if (batbool) {
                            if (batcount < 5) {
                                batsmanarray.set(postion, player);
                                if (player.isSelect()) {
                                    spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());
                                    if (spentcredit <= 100) {
                                        batcount++;
                                        teamcount++;
                                        batcounttxt.setText("BAT : " + batcount);
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)){
                                            team1count++;
                                        }
                                        else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                            team2count++;
                                        }

                                    } else {
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100 - spentcredit;
                                        player.setSelect(false);
                                        Toast.makeText(activity, "Remaining Credit " + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    // A removal at 11 brings teamcount to 10 and frees a place for
                                    // the next pick; the credit label drops by the player's
                                    // credit.
                                    if (batcount != 0) {
                                        batcount--;
                                        teamcount--;
                                        batcounttxt.setText("BAT : " + batcount);
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)){
                                            team1count--;
                                        }
                                        else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                            team2count--;
                                        }

                                    }

                                }
                            } else {
                                // With 5 batsmen and 11 picked, removing a batsman lowers
                                // batcount, teamcount, the credit and the side counter together.
                                if (!player.isSelect()) {
                                    batcount--;
                                    teamcount--;
                                    batcounttxt.setText("BAT : " + batcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count--;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count--;
                                    }
                                } else {
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Maximum 5 batsmans are allowed ", Toast.LENGTH_SHORT).show();
                                }

                            }


                            Log.d("count", "batcount" + batcount);


                        } else if (bowlbool) {
                            // Bowler removals at 11 follow the bowler steps above, lowering
                            // bowlcount, teamcount, the credit and the side counter.
                            if (bowlcount < 5) {
                                bowlerarray.set(postion, player);
                                Log.d("position", postion + " " + player.isSelect());
                                if (player.isSelect()) {
                                    spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());
                                    if (spentcredit <= 100) {
                                        bowlcount++;
                                        teamcount++;
                                        bowlcounttxt.setText("BOWL : " + bowlcount);
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)){
                                            team1count++;
                                        }
                                        else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                            team2count++;
                                        }

                                    } else {
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100 - spentcredit;
                                        player.setSelect(false);
                                        Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    // The zero check stops a bowler removal being counted when no
                                    // bowler is picked.
                                    if (bowlcount != 0) {
                                        bowlcount--;
                                        teamcount--;
                                        bowlcounttxt.setText("BOWL : " + bowlcount);
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)){
                                            team1count--;
                                        }
                                        else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                            team2count--;
                                        }

                                    }

                                }
                            } else {
                                // At 5 bowlers, a removal is counted here without the zero check,
                                // since bowlcount is at least 5.
                                if (!player.isSelect()) {
                                    bowlcount--;
                                    teamcount--;
                                    bowlcounttxt.setText("BOWL : " + bowlcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");
                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count--;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count--;
                                    }

                                } else {
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Maximum 5 bowlers are allowed ", Toast.LENGTH_SHORT).show();
                                }

                            }
                            Log.d("Count", "bowlCount" + bowlcount);
                        } else if (allrbool) {
                            // All-rounder removals at 11 follow the all-rounder steps above, with
                            // the cap of 3.
                            if (allrcount < 3) {
                                allrounderarray.set(postion, player);
                                if (player.isSelect()) {
                                    spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());
                                    if (spentcredit <= 100) {
                                        allrcount++;
                                        teamcount++;
                                        alrcounttxt.setText("ALR : " + allrcount);
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)){
                                            team1count++;
                                        }
                                        else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                            team2count++;
                                        }

                                    } else {
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100 - spentcredit;
                                        player.setSelect(false);
                                        Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    // The zero check stops an all-rounder removal being counted
                                    // when none is picked.
                                    if (allrcount != 0) {
                                        allrcount--;
                                        teamcount--;
                                        alrcounttxt.setText("ALR : " + allrcount);
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)){
                                            team1count--;
                                        }
                                        else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                            team2count--;
                                        }

                                    }


                                }

                            } else {
                                // At 3 all-rounders, a removal is counted here without the zero
                                // check.
                                if (!player.isSelect()) {
                                    allrcount--;
                                    teamcount--;
                                    alrcounttxt.setText("ALR : " + allrcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count--;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                        team2count--;
                                    }

                                } else {
                                    player.setSelect(false);
                                    Toast.makeText(activity, "Maximum 3 allrounders are allowed ", Toast.LENGTH_SHORT).show();
                                }


                            }

                            Log.d("rcount", "alrcount" + allrcount);

                        } else if (wktbool) {
                            // Keeper removals at 11 follow the keeper steps above; removing the
                            // only keeper drops the side to 10.
                            if (wktcount < 1) {
                                wkarray.set(postion, player);
                                if (player.isSelect()) {
                                    spentcredit = spentcredit + Double.parseDouble(player.getPlayercredit());
                                    if (spentcredit <= 100) {
                                        wktcount++;
                                        teamcount++;
                                        wkcounttxt.setText("WK : " + wktcount);
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)){
                                            team1count++;
                                        }
                                        else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                            team2count++;
                                        }


                                    } else {
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredit = 100 - spentcredit;
                                        player.setSelect(false);
                                        Toast.makeText(activity, "Remaining Credit" + remainingcredit, Toast.LENGTH_SHORT).show();

                                    }

                                } else {
                                    // The zero check stops a keeper removal being counted when no
                                    // keeper is picked.
                                    if (wktcount != 0) {
                                        wktcount--;
                                        teamcount--;
                                        wkcounttxt.setText("WK : " + wktcount);
                                        spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                        remainingcredittv.setText(spentcredit + "/100");

                                        if (player.getTeamid().equalsIgnoreCase(team1id)){
                                            team1count--;
                                        }
                                        else if (player.getTeamid().equalsIgnoreCase(team2id)){
                                            team2count--;
                                        }


                                    }

                                }


                            } else {
                                // With the keeper counted, removing it brings wktcount to 0 and
                                // teamcount to 10.
                                if (!player.isSelect()) {
                                    wktcount--;
                                    teamcount--;
                                    wkcounttxt.setText("WK : " + wktcount);
                                    spentcredit = spentcredit - Double.parseDouble(player.getPlayercredit());
                                    remainingcredittv.setText(spentcredit + "/100");

                                    if (player.getTeamid().equalsIgnoreCase(team1id)){
                                        team1count--;
                                    }
                                    else if (player.getTeamid().equalsIgnoreCase(team2id)){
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
                        // A pick at 11 is undone here before any role or credit step runs, so no
                        // counter or credit changes.
                        player.setSelect(false);
                        Toast.makeText(activity, "max 11 players are allowed", Toast.LENGTH_SHORT).show();

                    }


                }

            }else {
                // Reached when the side gate fails; clearing the flag means the player object no
                // longer counts as picked, and no counter moves.
                player.setSelect(false);
                Toast.makeText(activity, " Maximum 7 players are allowed from one team", Toast.LENGTH_SHORT).show();
            }


            Log.d("creditcount", "creditcount" + spentcredit);
        }catch (Exception e){}

        // Runs after both accepted and refused changes, so the total label shows the current
        // teamcount.
        totalteamcount.setText(""+teamcount);

    }



}
