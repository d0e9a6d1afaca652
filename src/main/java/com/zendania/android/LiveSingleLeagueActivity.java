/*
 * Shows one live contest for the match id and league id passed in the launching intent. A
 * league-info call fills the header with the contest name, winners, winnings and participant
 * count, and a second call supplies a paged list of the contest's teams. The team list starts with
 * load(0). When the adapter asks for more, loadMore requests the page that starts at the current
 * row count and keeps a placeholder row at the end until the reply comes. Tapping the winnings
 * opens the prize distribution sheet, and tapping a team opens its live team sheet.
 */
package com.zendania.android;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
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

public class LiveSingleLeagueActivity extends AppCompatActivity implements ItemClickListener {

    private AdView mAdView;
    RecyclerView recyclerView;
    TextView leaguename,winners,winnings,teams;
    LinearLayout creditinfo,winningsbreak;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * api is shared by load and loadMore, so it has to exist before load(0) runs.
     */
    ApiClient api;
    String uniqueid,matchid,matchname,leagueid;
    LiveSngleAdapter adapter;
    /**
     * This is the adapter's row source. While loadMore is in flight it ends with a "load"
     * placeholder, so its size then counts one extra row.
     */
    List<LiveSIngleLeagueModal> teamlist;
    UserSharedPreferences userSharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_single_league);
        MobileAds.initialize(getApplicationContext(),getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Contest");
        actionBar.setElevation(0);
        userSharedPreferences= new UserSharedPreferences(this);
        //Getting extras from previous page
        Intent i=getIntent();
        matchid=i.getStringExtra("matchid");
        // matchname is only forwarded to the winnings sheet.
        matchname=i.getStringExtra("matchname");
        leagueid=i.getStringExtra("leagueid");
        /////Initializing the variables and recycler view
        winningsbreak=(LinearLayout)findViewById(R.id.winningsbreak);
        recyclerView=(RecyclerView)findViewById(R.id.teamlist);
        leaguename=(TextView) findViewById(R.id.leaguename);
        winners=(TextView) findViewById(R.id.winners);
        winnings=(TextView) findViewById(R.id.winnings);
        teams=(TextView) findViewById(R.id.teams);
        creditinfo=(LinearLayout)findViewById(R.id.creditinfo);
        mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);

        teamlist=new ArrayList<>();
        adapter=new LiveSngleAdapter(this,teamlist);
      // The header fetch starts before the list is wired up; its callback only touches the header
      // views, which are already looked up above.
      getleagueinfo(userSharedPreferences.getUniqueId(),matchid,leagueid);
        adapter.setClickListener(this);
        adapter.setLoadMoreListener(new LiveSngleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting defers loadMore until after the current RecyclerView pass, because
                // loadMore inserts a row into the adapter.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The index is read before loadMore adds its placeholder, so it equals the
                        // number of real rows. For example, with 20 teams shown, the next request
                        // starts at 20.
                        int index = teamlist.size();
                        loadMore(index,userSharedPreferences.getUniqueId(),matchid,leagueid);
                    }
                });
            }
        });

        // The winnings text also works as the button that opens the prize breakdown sheet, which
        // receives the match id, match name and league id as arguments.
        winnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final WinningDistributionDialogue bottomSheetDialog = WinningDistributionDialogue.getInstance();
                Bundle bundle = new Bundle();
                bundle.putString("matchid", matchid);
                bundle.putString("matchname", matchname);
                bundle.putString("leagueid", leagueid);
                bottomSheetDialog.setArguments(bundle);
                bottomSheetDialog.show(getSupportFragmentManager(), "Custom Bottom Sheet");

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clearing before load(0) keeps onResponse's addAll from duplicating rows;
                        // the adapter is told at once and paging starts over.
                        teamlist.clear();
                        // Paging is switched back on here because an earlier empty page in
                        // loadMore switched it off.
                        adapter.setMoreDataAvailable(true);
                        adapter.notifyDataChanged();


                        load(0,userSharedPreferences.getUniqueId(),matchid,leagueid);

                    }
                });
        // A fixed size lets RecyclerView skip measuring itself again when rows change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new
                VerticalLineDecorator(2));
        // getItemOffsets is not overridden, so the divider still adds its spacing even though
        // nothing is drawn.
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // divider drawing is intentionally suppressed
            }

        });
        recyclerView.setAdapter(adapter);


        // api is created here, before load(0), because load uses api without creating it;
        // getleagueinfo also reassigns it.
        api = ServiceGenerator.createService(ApiClient.class);

        load(0,userSharedPreferences.getUniqueId(),matchid,leagueid);

    }

    /**
     * Any selected item, including the up arrow, goes back through the default back handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a modal info dialog that neither the back key nor a tap outside can close; only the
     * gotit button dismisses it.
     */
    private void infodialog(String infotext) {

        final Dialog dialog = new Dialog(LiveSingleLeagueActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.infodialogue);

        dialog.setTitle("Info");

        final TextView info = (TextView) dialog.findViewById(R.id.info);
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
     * Sends the JSON content type, the bearer token from preferences, the user id, the match id
     * and the league id.
     */
    private void getleagueinfo(String uid,String matchid,String leagueid) {
        Log.d("send", "userlogin: " +uid);

        api = ServiceGenerator.createService(ApiClient.class);

        Call<LeagueInfoModal> call = api.getleagueinfo("application/json","Bearer "+
                userSharedPreferences.getLogintoken(),uid,matchid,leagueid);

        call.enqueue(new Callback<LeagueInfoModal>() {
            @Override
            public void onResponse(Call<LeagueInfoModal> call, Response<LeagueInfoModal> response) {

                // A non-2xx response has no body and binds nothing; failures are not handled in
                // any way.
                if (response.body() != null) {
                    bindData(response.body());
                }

                Log.d("response", String.valueOf(response.body()));

            }

            @Override
            public void onFailure(Call<LeagueInfoModal> call, Throwable t) {

            }
        });
    }

    private void bindData(LeagueInfoModal body) {

        // Only a "success" status, in any case, fills the header views.
        if (body.getStatus().equalsIgnoreCase("success")) {
            //Display data
            leaguename.setText(body.getLeaguename());
            winners.setText(body.getTotalwinners());
            winnings.setText(body.getTotalwinnings());
            teams.setText(body.getCurrentparticipants());
            Log.d("avaicredits",body.getCredits());
        }
    }

    //Loading league teams starting at the given index
    private void load(int index,String uniqueid,String matchid,String leagueid) {
        ProgressDialogHandler.showBusyScreen(this);
        Log.d("Ecomm", " Response Error index " + index);

        Call<List<LiveSIngleLeagueModal>> call = api.getliveleagueteams("application/json","Bearer "
                + userSharedPreferences.getLogintoken(),index,uniqueid,matchid,leagueid);
        call.enqueue(new Callback<List<LiveSIngleLeagueModal>>() {
            @Override
            public void onResponse(Call<List<LiveSIngleLeagueModal>> call, Response<List<LiveSIngleLeagueModal>> response) {
                // On a 2xx reply the rows are appended as they arrive.
                if (response.isSuccessful()) {
                    Log.d("Ecomm", " Response Error response" + String.valueOf(response.body()));

                    teamlist.addAll(response.body());
                    adapter.notifyDataChanged();
                    mSwipeRefreshLayout.setRefreshing(false);

                } else {
                    Log.e("Ecomm", " Response Error " + String.valueOf(response.code()));
                    mSwipeRefreshLayout.setRefreshing(false);

                }
                // The busy screen is hidden on every reply, and each branch above also stops the
                // refresh spinner.
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<List<LiveSIngleLeagueModal>> call, Throwable t) {
                Log.e("Ecomm", " Response Error " + t.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }

///Load more league teams
private void loadMore(final int index,String uniqueid,String matchid,String leagueid) {

    // placeholder row shown while the next page loads
    teamlist.add(new LiveSIngleLeagueModal("load"));
    // Notifying only the inserted position shows the spinner row at the end without rebinding the
    // other rows.
    adapter.notifyItemInserted(teamlist.size() - 1);

    // This uses the same endpoint as load, with the offset index; the placeholder is not counted
    // in that index.
    Call<List<LiveSIngleLeagueModal>> call = api.getliveleagueteams("application/json","Bearer "
                    + userSharedPreferences.getLogintoken(),index,uniqueid,matchid,leagueid);
    call.enqueue(new Callback<List<LiveSIngleLeagueModal>>() {
        @Override
        public void onResponse(Call<List<LiveSIngleLeagueModal>> call, Response<List<LiveSIngleLeagueModal>> response) {
            if (response.isSuccessful()) {

                try {
                    // Removing the last row takes the placeholder out before new rows are added.
                    // On failure or a non-2xx code it is removed too, and paging may ask again.
                    teamlist.remove(teamlist.size() - 1);
                    List<LiveSIngleLeagueModal> result = response.body();
                    // An empty page signals the end: no rows are added, and further load-more
                    // requests are switched off.
                    if (result.size() > 0) {
                        teamlist.addAll(result);

                    } else {
                        //telling adapter to stop calling load more as no more server data available
                        adapter.setMoreDataAvailable(false);

                    }

                    // A single full notify covers both the removed placeholder and any rows that
                    // were added.
                    adapter.notifyDataChanged();

                }catch (Exception e){

                }
            } else {
                Log.e("Ecomm", " Load More Response Error " + String.valueOf(response.code()));
                teamlist.remove(teamlist.size() - 1);
                // After the removal, the size equals the placeholder's old position. For example,
                // 20 rows plus a placeholder at 20 become 20 rows, and position 20 is reported as
                // removed.
                adapter.notifyItemRemoved(teamlist.size());
                adapter.isLoading = false;
            }
        }

        @Override
        public void onFailure(Call<List<LiveSIngleLeagueModal>> call, Throwable t) {
            Log.e("Ecomm", " Load More Response Error " + t.getMessage());
            // Same cleanup as the non-2xx branch: the placeholder is dropped, its position is
            // reported, and isLoading is cleared.
            teamlist.remove(teamlist.size() - 1);
            adapter.notifyItemRemoved(teamlist.size());
            adapter.isLoading = false;
        }
    });
}
//Teamlist onclick
    @Override
    public void onClick(View view, int position) {

        // The position indexes teamlist directly; tapping the "load" placeholder passes null for
        // the team id and team name.
        LiveSIngleLeagueModal teamlistarray=teamlist.get(position);
        // The sheet receives the match id, team id and team name as its arguments.
        LiveTeamBottomSheet bottomSheetDialog = LiveTeamBottomSheet.getInstance();
        Bundle bundle = new Bundle();


        bundle.putString("matchid", matchid);
        bundle.putString("teamid", teamlistarray.getTeamid());
        bundle.putString("teamname", teamlistarray.getTeamname());

        bottomSheetDialog.setArguments(bundle);
        bottomSheetDialog.show(getSupportFragmentManager(), "Custom Bottom Sheet");


    }
}
