/*
 * Hosts the news feed. It creates the item list, the NewsAdapter and the RecyclerView, loads a
 * banner ad, and fetches the first page with load(0, ...). Later pages come through the adapter's
 * load-more callback. That callback posts to the RecyclerView and calls loadMore with the current
 * list size as the offset. Both requests send the stored login token as a Bearer header together
 * with the device's unique id. The list is created here and shared with the adapter. Each callback
 * changes the list first and then notifies the adapter.
 */
package com.zendania.android;

import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragemnt extends Fragment  {

    ProgressBar progressBar;
    List<GetNewsModal> newslist;
    RecyclerView recyclerView;
    NewsAdapter adapter;
    Context context;
    ApiClient api;
    String TAG = "MainActivity - ";
    UserSharedPreferences userSharedPreferences;
    String uniqueid;
    private AdView mAdView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newsfragment, container, false);

        context = getActivity();

        MobileAds.initialize(getActivity(), getString(R.string.app_id));
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        userSharedPreferences = new UserSharedPreferences(context);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#36BEC1"),
                PorterDuff.Mode.MULTIPLY);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.upcomingrecycle);

        // The same list instance goes to the adapter, so adding to it here and notifying redraws
        // the feed.
        newslist = new ArrayList<>();

        uniqueid = userSharedPreferences.getUniqueId();

        adapter = new NewsAdapter(context, newslist);
        adapter.setLoadMoreListener(new NewsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting moves the list change out of onBindViewHolder, because RecyclerView does
                // not allow adapter changes while it is laying out or scrolling.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is the number of items already held. Example: after a first
                        // page of 10, the next request asks for index 10. It is read before
                        // loadMore appends the placeholder.
                        int index = newslist.size();
                        loadMore(index, uniqueid);
                    }
                });
            }
        });


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        recyclerView.setAdapter(adapter);
        api = ServiceGenerator.createService(ApiClient.class);
        // The first page starts at offset 0 and, unlike later pages, shows the progress bar.
        load(0, uniqueid);

        return rootView;
    }

    private void load(int index, String uniqueid) {

        progressBar.setVisibility(View.VISIBLE);

        Log.d("Ecomm"," Response Error index "+index);

        Call<List<GetNewsModal>> call = api.getnews("application/json",
                "Bearer " + userSharedPreferences.getLogintoken(), uniqueid, index);

        // Retrofit runs the request asynchronously and calls back on the Android main thread, so
        // the views can be changed in the callbacks.
        call.enqueue(new Callback<List<GetNewsModal>>() {
            @Override
            public void onResponse(Call<List<GetNewsModal>> call, Response<List<GetNewsModal>> response) {

                if (response.isSuccessful()) {
                    Log.d("Ecomm"," Response Error response"+String.valueOf(response.body()));
                    // notifyDataChanged also clears the adapter's isLoading flag, so scrolling to
                    // the end can request the next page.
                    newslist.addAll(response.body());
                    progressBar.setVisibility(View.GONE);
                    adapter.notifyDataChanged();



                } else {
                    Log.e("Ecomm", " Response Error " + String.valueOf(response.code()));
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<GetNewsModal>> call, Throwable t) {
                Log.e("Ecomm", " Response Error " + t.getMessage());
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    private void loadMore(int index, String uniqueid) {

        // A placeholder item (not of type "show") is appended so the adapter draws the loading
        // row. It is removed again when the response comes, or the request fails.
        newslist.add(new GetNewsModal("load"));
        // Only the new last position is notified, so the loading row is animated in without
        // rebinding the rest.
        adapter.notifyItemInserted(newslist.size() - 1);
        Call<List<GetNewsModal>> call = api.getnews("application/json",
                "Bearer " + userSharedPreferences.getLogintoken(), uniqueid, index);



        call.enqueue(new Callback<List<GetNewsModal>>() {
            @Override
            public void onResponse(Call<List<GetNewsModal>> call, Response<List<GetNewsModal>> response) {

                if (response.isSuccessful()) {

                    // On success, drop the placeholder before adding results. On failure it goes too,
                    // and isLoading is cleared, so paging may ask again.
                    newslist.remove(newslist.size() - 1);
                    List<GetNewsModal> result = response.body();

                    // An empty page turns off isMoreDataAvailable, so onLoadMore never fires again
                    // for this adapter.
                    if (result.size() > 0) {
                        newslist.addAll(result);
                    } else {
                        adapter.setMoreDataAvailable(false);
                    }

                    adapter.notifyDataChanged();

                } else {
                    Log.e("Ecomm", " Load More Response Error " + String.valueOf(response.code()));
                    newslist.remove(newslist.size() - 1);
                    // After the removal, size equals the placeholder's old index. Example: 11
                    // items with the placeholder at 10 leave size 10, so position 10 is reported
                    // removed.
                    adapter.notifyItemRemoved(newslist.size());
                    // Cleared directly, because this path does not call notifyDataChanged, which
                    // would otherwise reset it.
                    adapter.isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<List<GetNewsModal>> call, Throwable t) {
                Log.e("Ecomm", " Load More Response Error " + t.getMessage());
                newslist.remove(newslist.size() - 1);
                adapter.notifyItemRemoved(newslist.size());
                adapter.isLoading = false;
            }
        });
    }
}
