/*
 * Fetches the matches in progress and lists them; tapping a row starts LiveJoinedLeaguesActivity
 * with that match's id. onCreateView initialises Mobile Ads and loads a banner. It also builds the
 * list around matchlist, which is also handed to the adapter, and calls load. load checks
 * connectivity first. Offline, it swaps mainlay for the no-internet layout, whose tap calls load
 * again once a connection exists. Online, it shows the progress bar and replaces matchlist's
 * contents with the server's list.
 */
package com.zendania.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home's list of matches in progress; a tap opens the contests the user joined for that match.
 */
public class LiveFragment extends Fragment implements ItemClickListener {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Filled in place by load and given to the adapter at creation; onClick reads the tapped row's
     * match from it by position.
     */
    List<LiveMatchModal> matchlist;
    ShowTeamAdapter adapter;
    ApiClient api;
    Context context;
    UserSharedPreferences userSharedPreferences;
    RelativeLayout noinetrnetlay, mainlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.resultfragment, container, false);
        // Stored once so that load, the retry handler and onClick can use it after the view is
        // built.
        context = getActivity();
        // Uses the app id string resource; the banner request is made each time the view is
        // created.
        MobileAds.initialize(getActivity(), getString(R.string.app_id));
        ((AdView) rootView.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.upcomingrecycle);
        mainlay = (RelativeLayout) rootView.findViewById(R.id.mainlay);
        noinetrnetlay = (RelativeLayout) rootView.findViewById(R.id.internetlay);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        userSharedPreferences = new UserSharedPreferences(context);
        matchlist = new ArrayList<>();
        adapter = new ShowTeamAdapter(context, matchlist);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        recyclerView.setAdapter(adapter);
        // The fragment itself receives row taps through the ItemClickListener onClick below.
        adapter.setClickListener(this);
        api = ServiceGenerator.createService(ApiClient.class);
        load();
        // Only a tap made while connected hides this layout and retries; tapping while still
        // offline does nothing visible.
        noinetrnetlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(context)) {
                    noinetrnetlay.setVisibility(View.GONE);
                    mainlay.setVisibility(View.VISIBLE);
                    load();
                }
            }
        });
        return rootView;
    }

    /**
     * The live list is one page, from index 0.
     */
    private void load() {
        // Without a connection no request is made, and the list keeps its earlier contents hidden
        // behind the no-internet layout.
        if (Connectivity.isConnected(context)) {
            progressBar.setVisibility(View.VISIBLE);
            // Only the token and the page index are sent, with no user id.
            api.getlivematches("application/json", "Bearer " + userSharedPreferences.getLogintoken(), 0)
                    .enqueue(new Callback<List<LiveMatchModal>>() {
                        @Override
                        public void onResponse(Call<List<LiveMatchModal>> call, Response<List<LiveMatchModal>> response) {
                            if (response.isSuccessful()) {
                                // Clearing before adding replaces the contents instead of
                                // appending, so a retry does not duplicate matches.
                                matchlist.clear();
                                matchlist.addAll(response.body());
                                adapter.notifyDataSetChanged();
                            } else {
                                // An HTTP error keeps the previous list and only logs the status
                                // code.
                                Log.e("Live", " Response Error " + response.code());
                            }
                            // Hidden on success and on an HTTP error alike, just as onFailure
                            // does.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<List<LiveMatchModal>> call, Throwable t) {
                            Log.e("Live", " Response Error " + t.getMessage());
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            mainlay.setVisibility(View.GONE);
            noinetrnetlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view, int position) {
        // Only the match id is passed; the position indexes matchlist as it stood when the adapter
        // was last notified.
        Intent i = new Intent(context, LiveJoinedLeaguesActivity.class);
        i.putExtra("matchid", matchlist.get(position).getMatchid());
        startActivity(i);
    }
}
