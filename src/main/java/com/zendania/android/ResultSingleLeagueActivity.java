/*
 * Shows the final standings of one contest: a header with the contest's name, winner count,
 * winnings and participant count, and below it a paged list of entered teams. onCreate reads the
 * match and contest ids from the launching intent, then sends one request for the header and one
 * for the first page of teams. It also wires the list adapter so that reaching the last row asks
 * for the next page. Every request sends the stored login token as a Bearer header with the user's
 * unique id. The team list is shared with the adapter, so each change to it is followed by an
 * adapter notification; swipe-to-refresh clears it and starts again from offset 0.
 */
package com.zendania.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import retrofit2.Response;

public class ResultSingleLeagueActivity  extends AppCompatActivity  implements ItemClickListener {
    String matchid,matchname,leagueid;
    TextView leaguename,winners,winnings,teams;
    LinearLayout winningsbreak;
    LinearLayout creditinfo;
    private AdView mAdView;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list handed to the adapter by reference: the activity adds and removes items and the
     * adapter only reads them, so each change here must be followed by a notify call or the view
     * falls out of step with the data.
     */
    List<ResultSinglLeagueModal> teamlist;
    UserSharedPreferences userSharedPreferences;
    ResultSngleLeagueAdapter adapter;
    ApiClient api;
    String uniqueid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_single_league);
        MobileAds.initialize(getApplicationContext(),getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Contest");
        userSharedPreferences = new UserSharedPreferences(this);
        Intent i = getIntent();
        // The ids come from the launching intent; an extra that was not supplied reads as null and
        // is passed on unchanged to every request below.
        matchid = i.getStringExtra("matchid");
        matchname = i.getStringExtra("matchname");
        leagueid = i.getStringExtra("leagueid");
        winningsbreak = (LinearLayout)findViewById(R.id.winningsbreak);
        recyclerView = (RecyclerView)findViewById(R.id.teamlist);
        leaguename = (TextView)findViewById(R.id.leaguename);
        winners = (TextView)findViewById(R.id.winners);
        winnings = (TextView)findViewById(R.id.winnings);
        teams = (TextView)findViewById(R.id.teams);
        creditinfo = (LinearLayout)findViewById(R.id.creditinfo);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        teamlist = new ArrayList<>();
        adapter = new ResultSngleLeagueAdapter(this,teamlist);
        // The header request runs on its own, apart from the team pages, so the two responses can
        // arrive in either order.
        getleagueinfo(userSharedPreferences.getUniqueId(),matchid,leagueid);
        adapter.setLoadMoreListener(new ResultSngleLeagueAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting defers the change to the list until after the current bind and layout
                // pass, because loadMore inserts a placeholder and notifies the adapter, which
                // RecyclerView does not allow while it is binding.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is the number of items already held, read before the
                        // placeholder is added: with 20 teams loaded, the next request asks from
                        // index 20.
                        int index = teamlist.size();
                        loadMore(index,userSharedPreferences.getUniqueId(),matchid,leagueid);
                    }
                });
            }
        });
        winnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before reloading from offset 0 keeps the list from holding the first
                // page twice; the adapter is told at once and paging starts over.
                teamlist.clear();
                adapter.setMoreDataAvailable(true);
                adapter.notifyDataChanged();
                load(0,userSharedPreferences.getUniqueId(),matchid,leagueid);
            }
        });
        adapter.setClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        recyclerView.setAdapter(adapter);
        // The api field must be set before load runs, because load uses the field directly rather
        // than creating its own service.
        api = ServiceGenerator.createService(ApiClient.class);
        load(0,userSharedPreferences.getUniqueId(),matchid,leagueid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the home/up arrow included, is handled as a back press.
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    private void infodialog(String infotext) {
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.infodialogue);
        dialog.setTitle("Info");

        TextView info = (TextView)dialog.findViewById(R.id.info);
        info.setText(infotext);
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
    private void getleagueinfo(final String uniqueId,final String matchid,final String leagueid) {
        Log.d("send", "userlogin: " + uniqueId);
        // The busy screen is hidden in both the response and the failure callback, so it never
        // stays up after the call ends.
        ProgressDialogHandler.showBusyScreen(this);
        api = ServiceGenerator.createService(ApiClient.class);
        api.getleagueinfo("application/json","Bearer " + userSharedPreferences.getLogintoken(),uniqueId,matchid,leagueid)
                .enqueue(new retrofit2.Callback<LeagueInfoModal>() {
                    @Override
                    public void onResponse(Call<LeagueInfoModal> call, Response<LeagueInfoModal> response) {
                        // A response without a body, such as an error status, binds nothing.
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
    private void bindData(LeagueInfoModal body) {
        // Header fields are filled only when the status equals "success", ignoring case; any other
        // status leaves the views as the layout set them.
        if(body.getStatus().equalsIgnoreCase("success")) {
            leaguename.setText(body.getLeaguename());
            winners.setText(body.getTotalwinners());
            winnings.setText(body.getTotalwinnings());
            teams.setText(body.getCurrentparticipants());
            Log.d("avaicredits",body.getCredits());
        }
    }
    /**
     * Fetches one page of teams from the given offset and appends it. It never clears the list, so
     * a caller wanting a fresh list must clear it first, as the refresh handler does.
     */
    private void load(int index,final String uniqueid,final String matchid,final String leagueid) {
        Log.d("Ecomm", " Response Error index " + index);
        Call<List<ResultSinglLeagueModal>> call = api.getresultleagueteams("application/json","Bearer " + userSharedPreferences.getLogintoken(), index,uniqueid,matchid,leagueid);
        call.enqueue(new retrofit2.Callback<List<ResultSinglLeagueModal>>() {
            @Override
            public void onResponse(Call<List<ResultSinglLeagueModal>> call, Response<List<ResultSinglLeagueModal>> response) {
                if (response.isSuccessful()) {
                    Log.d("Ecomm", " Response Error response" + String.valueOf(response.body()));
                    teamlist.addAll(response.body());
                    // Besides redrawing, notifyDataChanged clears the adapter's loading flag, so
                    // the next bind of the last row can ask for another page.
                    adapter.notifyDataChanged();
                    // The refresh spinner is stopped on success, on an error status and on failure
                    // alike.
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    Log.e("Ecomm", " Response Error " + String.valueOf(response.code()));
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<List<ResultSinglLeagueModal>> call, Throwable t) {
                Log.e("Ecomm", " Response Error " + t.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    private void loadMore(int index,final String uniqueid,final String matchid,final String leagueid) {
        //add loading progress view
        teamlist.add(new ResultSinglLeagueModal("load"));
        adapter.notifyItemInserted(teamlist.size() - 1);
        Call<List<ResultSinglLeagueModal>> call = api.getresultleagueteams("application/json","Bearer " + userSharedPreferences.getLogintoken(), index,uniqueid,matchid,leagueid);
        call.enqueue(new retrofit2.Callback<List<ResultSinglLeagueModal>>() {
            @Override
            public void onResponse(Call<List<ResultSinglLeagueModal>> call, Response<List<ResultSinglLeagueModal>> response) {
                if (response.isSuccessful()) {
                    //remove loading view
                    teamlist.remove(teamlist.size() - 1);
                    //add items to list
                    List<ResultSinglLeagueModal> result = response.body();
                    // An empty page means the server has no more teams; turning off more-data
                    // stops the adapter from calling onLoadMore again until a refresh turns it
                    // back on.
                    if (result.size() > 0) {
                        teamlist.addAll(result);
                    } else {
                        //no more items available
                        adapter.setMoreDataAvailable(false);
                    }
                    adapter.notifyDataChanged();
                } else {
                    Log.e("Ecomm", " Load More Response Error " + String.valueOf(response.code()));
                    teamlist.remove(teamlist.size() - 1);
                    // After removal the size equals the placeholder's former position: 21 items
                    // with the placeholder at 20 become 20, so index 20 is reported removed.
                    adapter.notifyItemRemoved(teamlist.size());
                    // Clearing the flag directly, without a full redraw, lets the next bind of the
                    // last row retry the same offset.
                    adapter.isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<List<ResultSinglLeagueModal>> call, Throwable t) {
                Log.e("Ecomm", " Load More Response Error " + t.getMessage());
                teamlist.remove(teamlist.size() - 1);
                adapter.notifyItemRemoved(teamlist.size());
                adapter.isLoading = false;
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        // The position reported by the tapped row indexes teamlist directly; only team rows have a
        // click listener, so it does not point at the placeholder.
        ResultSinglLeagueModal teamlistarray = teamlist.get(position);
            LiveTeamBottomSheet bottomSheetDialog = LiveTeamBottomSheet.getInstance();
            // The bottom sheet is told the match and the team's name and id through its arguments
            // bundle.
            Bundle args = new Bundle();
            args.putString("matchid",matchid);
            args.putString("teamname",teamlistarray.getTeamname());
            args.putString("teamid",teamlistarray.getTeamid());
            bottomSheetDialog.setArguments(args);
            bottomSheetDialog.show(getSupportFragmentManager(), "Custom Bottom Sheet");
        }

}
