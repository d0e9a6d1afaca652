/*
 * Shows a paged list of completed matches. onCreateView wires a RecyclerView to ResultAdapter over
 * the shared matchlist and loads the first page with load(0). After that, the adapter's load-more
 * callback calls loadMore with the current list size as the next offset. Both paths call the same
 * Retrofit endpoint with a Bearer token from UserSharedPreferences and append the reply to
 * matchlist, so the list itself is the paging state. Without a connection the main layout is
 * swapped for an offline layout, and tapping that layout retries once connected. Tapping a row
 * opens ResultLegaueActivity for that match.
 */
package com.zendania.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

public class ResultFragment extends Fragment implements ItemClickListener {

    ApiClient api;
    /**
     * Shared by reference with ResultAdapter, so adding or removing here changes what the adapter
     * shows once it is notified; its size also serves as the server offset for the next page.
     */
    List<ResultMatchModal> matchlist;
    ResultAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    Context context;
    UserSharedPreferences userSharedPreferences;
    RelativeLayout noinetrnetlay, mainlay;
    String TAG = "MainActivity - ";
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.resultfragment, container, false);
        context = getActivity();
        // The ads SDK is initialised with the app id resource before the banner request is built
        // and loaded.
        MobileAds.initialize(getActivity(), getString(R.string.app_id));
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        recyclerView = rootView.findViewById(R.id.upcomingrecycle);
        mainlay = rootView.findViewById(R.id.mainlay);
        noinetrnetlay = rootView.findViewById(R.id.internetlay);
        progressBar = rootView.findViewById(R.id.progressBar);
        userSharedPreferences = new UserSharedPreferences(context);
        // MULTIPLY blends the parsed colour into the spinner's indeterminate drawable rather than
        // swapping the drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ff4420"),
                android.graphics.PorterDuff.Mode.MULTIPLY);
        matchlist = new ArrayList<>();

        adapter = new ResultAdapter(context, matchlist);


        adapter.setLoadMoreListener(new ResultAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting defers the list change and the placeholder insert to a later main-thread
                // turn, outside whatever adapter or layout pass raised the callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The size is read before loadMore appends its placeholder, so with 20
                        // rows loaded the request asks for offset 20.
                        int index = matchlist.size();
                        loadMore(index);
                    }
                });
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        // The service must exist before load(0) on the next line, which uses api at once.
        api = ServiceGenerator.createService(ApiClient.class);
        load(0);
        // Retries only when Connectivity reports a connection; otherwise the tap does nothing and
        // the offline layout stays up.
        noinetrnetlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(context)) {
                    noinetrnetlay.setVisibility(View.GONE);
                    mainlay.setVisibility(View.VISIBLE);
                    load(0);
                }
            }
        });
        return rootView;
    }

    /**
     * When connected, shows the spinner and enqueues the request; Retrofit on Android delivers the
     * callbacks on the main thread, so they can touch views and the list directly. When offline,
     * no request is made and only the layouts are swapped.
     */
    private void load(int index) {
        if (Connectivity.isConnected(context)) {
            Log.d("feedfragment", "Data : ");
            progressBar.setVisibility(View.VISIBLE);
            Log.d("Ecomm", " Response Error " + "index " + index);
            Call<List<ResultMatchModal>> call = api.getcompletedmatches("application/json", "Bearer " + userSharedPreferences.getLogintoken(), index);
            call.enqueue(new Callback<List<ResultMatchModal>>() {
                @Override
                public void onResponse(Call<List<ResultMatchModal>> call, Response<List<ResultMatchModal>> response) {
                    // A non-2xx reply only logs its code; the list stays as it was and the spinner
                    // is still hidden below.
                    if (response.isSuccessful()) {
                        Log.d("Ecomm", " Response Error " + "response" + response.body());
                        matchlist.addAll(response.body());
                        adapter.notifyDataChanged();
                    } else {
                        Log.e("Ecomm", " Response Error " + String.valueOf(response.code()));
                    }
                    // Hidden after both success and HTTP error, and again in onFailure, so the
                    // spinner never stays up once a reply or failure arrives.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<ResultMatchModal>> call, Throwable t) {
                    Log.e("Ecomm", " Response Error " + t.getMessage());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            mainlay.setVisibility(View.GONE);
            noinetrnetlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a placeholder row of type "load" first, and the reply callback removes the last row
     * whatever the reply, so the two must stay paired.
     */
    private void loadMore(int index) {
        //add loading progress view
        matchlist.add(new ResultMatchModal("load"));
        // The placeholder is always the last row, so its position is size minus one, e.g. 20 rows
        // become 21 with it at position 20.
        adapter.notifyItemInserted(matchlist.size() - 1);

        // index is the size before the placeholder was added, so the placeholder row is never
        // counted as data in the offset.
        Call<List<ResultMatchModal>> call = api.getcompletedmatches("application/json", "Bearer " + userSharedPreferences.getLogintoken(), index);
        call.enqueue(new Callback<List<ResultMatchModal>>() {
            @Override
            public void onResponse(Call<List<ResultMatchModal>> call, Response<List<ResultMatchModal>> response) {
                if (response.isSuccessful()) {
                    //remove loading view
                    matchlist.remove(matchlist.size() - 1);
                    List<ResultMatchModal> result = response.body();
                    // Trace with 20 loaded rows and a 10-row page: 21 with the placeholder, 20
                    // after the removal above, 30 after addAll.
                    if (result.size() > 0) {
                        //add loaded data
                        matchlist.addAll(result);
                    } else {
                        //result size 0 means there is no more data available at server
                        adapter.setMoreDataAvailable(false);
                        //telling adapter to stop calling load more as no more server data available
                    }
                    // One notify covers both the placeholder removal and any appended rows.
                    adapter.notifyDataChanged();
                } else {
                    Log.e("Ecomm", " Load More Response Error " + String.valueOf(response.code()));
                    // After the removal the size equals the placeholder's old position, e.g. 21
                    // rows drop to 20 and position 20 is reported removed.
                    matchlist.remove(matchlist.size() - 1);
                    adapter.notifyItemRemoved(matchlist.size());
                    // Both failure paths set isLoading back to false so a later scroll can start
                    // another load-more; the successful branch does not touch the flag here.
                    adapter.isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<List<ResultMatchModal>> call, Throwable t) {
                Log.e("Ecomm", " Load More Response Error " + t.getMessage());
                matchlist.remove(matchlist.size() - 1);
                adapter.notifyItemRemoved(matchlist.size());
                adapter.isLoading = false;
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        // position indexes matchlist directly, the same list the adapter draws from.
        ResultMatchModal matchlistarray = matchlist.get(position);
        Log.d("productid", "kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk" + matchlistarray.getMatchid());

            Intent i = new Intent(context, ResultLegaueActivity.class);
            // ResultLegaueActivity reads this "matchid" extra in onCreate.
            i.putExtra("matchid", matchlistarray.getMatchid());
            startActivity(i);

    }
}
