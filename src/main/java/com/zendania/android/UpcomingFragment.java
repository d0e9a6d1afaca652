/*
 * Shows upcoming matches in a paged, pull-to-refresh list with a banner ad, and opens a match's
 * league screen when that match is ready for team selection. The first page is fetched from offset
 * 0 through the API client, using the saved login token and unique id. Each further page uses the
 * current list size as its offset and is requested when the adapter reports that the last row was
 * bound. The fragment and the adapter share one list: the fragment appends server results or a
 * load placeholder, then notifies the adapter. Without a connection the list is swapped for a
 * retry layout, and a tap on it reloads the first page.
 */
package com.zendania.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingFragment extends Fragment implements ItemClickListener {


    Context context;
    RecyclerView recyclerView;
    UpcomingAdapter adapter;
    List<UpcominMatchModal> matchlist;
    UserSharedPreferences userSharedPreferences;
    ApiClient api;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout noinetrnetlay;
    RelativeLayout mainlay;
    ProgressBar progressBar;
    private PopupWindow mPopupWindow;
    RelativeLayout mRelativeLayout;
    String TAG="MainActivity - ";
    boolean refreshlayout=false;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, list, adapter and API client are all set up before the first load, since load
        // uses the progress bar, the adapter and api.
        View rootView = inflater.inflate(R.layout.upcomingfragment, container, false);
        context = getActivity();

        // Starts the mobile ads SDK with the app id from resources before the banner requests an
        // ad.
        MobileAds.initialize(getActivity(), getString(R.string.app_id));

        mAdView = (AdView) rootView.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        userSharedPreferences = new UserSharedPreferences(context);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.upcomingrecycle);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        noinetrnetlay = (RelativeLayout) rootView.findViewById(R.id.internetlay);
        mainlay = (RelativeLayout) rootView.findViewById(R.id.mainlay);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        mRelativeLayout =(RelativeLayout)rootView.findViewById(R.id.rl);
        // Tints the indeterminate spinner by multiplying its drawable with the given color.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ff4420"), PorterDuff.Mode.MULTIPLY);
        // This same list instance is handed to the adapter, so every change to it here must be
        // followed by an adapter notify.
        matchlist = new ArrayList<>();

        adapter = new UpcomingAdapter(context, matchlist);
        adapter.setLoadMoreListener(new UpcomingAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // onLoadMore runs inside onBindViewHolder. Posting delays loadMore until after the
                // current layout pass, because RecyclerView does not allow adapter changes while
                // it computes a layout.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The number of rows loaded so far is the offset for the next page, so
                        // with 20 matches the request asks from index 20. With an empty list, as
                        // after a refresh clears it, no request is sent.
                        int index = matchlist.size();
                        if(index>0)
                        {
                            loadMore(index,userSharedPreferences.getUniqueId());
                        }

                    }
                });
            }
        });
        // The RecyclerView's own size is treated as independent of adapter changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        // The API client must exist before load runs just below.
        api = ServiceGenerator.createService(ApiClient.class);

        load(0,userSharedPreferences.getUniqueId());

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The list is cleared before the reload and the adapter told at once; paging
                        // starts over.
                        matchlist.clear();
                        adapter.setMoreDataAvailable(true);
                        adapter.notifyDataChanged();
                        refreshlayout=true;
                        load(0,userSharedPreferences.getUniqueId());
                    }
                }
        );
        noinetrnetlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a tap made while connected hides the retry layout and fetches the first
                // page again. Otherwise nothing changes.
                if (Connectivity.isConnected(context)) {
                    noinetrnetlay.setVisibility(View.GONE);
                    mainlay.setVisibility(View.VISIBLE);
                    load(0,userSharedPreferences.getUniqueId());
                }
            }
        });
        return  rootView;
    }
    private  void load(int index,String uniqueid)
    {
        // When offline nothing is requested: the list is hidden, the retry layout is shown and the
        // refresh spinner is stopped.
        if (Connectivity.isConnected(context)) {
        Log.d("feedfragment", "Data : ");
        progressBar.setVisibility(View.VISIBLE);
            Log.d("Ecomm", " Response Error index " +index);
        // Sends the JSON content type, the bearer login token, the offset, the unique id and the
        // fixed value "india".
        Call<List<UpcominMatchModal>> call= api.getupcomingmatches("application/json","Bearer "+userSharedPreferences.getLogintoken(),index,uniqueid,"india");
            call.enqueue(new Callback<List<UpcominMatchModal>>() {
            @Override
            public void onResponse(Call<List<UpcominMatchModal>> call, Response<List<UpcominMatchModal>> response) {
                // A successful page is appended, not swapped in. A refresh has already cleared the
                // list, so offset 0 then gives a fresh list.
                if (response.isSuccessful()) {
                    Log.d("Ecomm", " Response Error response" + String.valueOf(response.body()));
                    matchlist.addAll(response.body());
                    adapter.notifyDataChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    Log.e("Ecomm", " Response Error " + String.valueOf(response.code()));
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Both outcomes stop the refresh animation and hide the progress bar.
                refreshlayout=false;
                mSwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<List<UpcominMatchModal>> call, Throwable t) {
                // On a network or conversion failure the list is left as it is and only the
                // indicators are reset.
                Log.e("Ecomm", " Response Error " + t.getMessage());
               progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                refreshlayout=false;
            }
        });
    } else {
            mainlay.setVisibility(View.GONE);
            noinetrnetlay.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Shows a spinner row while the next page is fetched. The placeholder goes at the end and must
     * still be last when the reply comes, since every path removes the last item.
     */
    private void loadMore(int index ,String uniqueid) {

        matchlist.add(new UpcominMatchModal("load"));
        adapter.notifyItemInserted(matchlist.size() - 1);
        // Same request as load, from the given offset.
        Call<List<UpcominMatchModal>> call= api.getupcomingmatches("application/json","Bearer "+userSharedPreferences.getLogintoken(),index,uniqueid,"india");
                call.enqueue(new Callback<List<UpcominMatchModal>>() {
            @Override
            public void onResponse(Call<List<UpcominMatchModal>> call, Response<List<UpcominMatchModal>> response) {
                if (response.isSuccessful()) {
                    // Removes the placeholder. On an error code or a failure it goes too, and
                    // isLoading is cleared, so the next bind of the last row asks again.
                    matchlist.remove(matchlist.size() - 1);
                    List<UpcominMatchModal> result = response.body();
                    // An empty page marks the end of the data and stops load-more until a
                    // pull-to-refresh.
                    if (result.size() > 0) {

                        matchlist.addAll(result);
                    } else {
                        adapter.setMoreDataAvailable(false);
                    }
                    // Also clears isLoading, so the next bind of the new last row can ask for the
                    // page after it.
                    adapter.notifyDataChanged();

                } else {
                    Log.e("Ecomm", " Load More Response Error " + String.valueOf(response.code()));
                    matchlist.remove(matchlist.size() - 1);
                    // After removal the list size equals the placeholder's old index. With 10
                    // matches the placeholder sat at 10, the list drops from 11 to 10, and item 10
                    // is reported removed.
                    adapter.notifyItemRemoved(matchlist.size());
                    // Cleared directly because notifyDataChanged is not called on this path.
                    adapter.isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<List<UpcominMatchModal>> call, Throwable t) {
                Log.e("Ecomm", " Load More Response Error " + t.getMessage());
                matchlist.remove(matchlist.size() - 1);
                adapter.notifyItemRemoved(matchlist.size());
                adapter.isLoading = false;
            }
        });

    }

    @Override
    public void onClick(View view, int position) {
        // The spinner row has no click listener, so only match rows reach here.
        final   UpcominMatchModal matchlistarray=matchlist.get(position);
        Log.d("productid", "kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk" + matchlistarray.getMatchid());
        // Both flags must read "show", ignoring case, before the league screen opens with the
        // match id. A mismatch in either shows the notice instead.
        if (matchlistarray.getStatus().equalsIgnoreCase("show") && matchlistarray.getFantasyshowstatus().equalsIgnoreCase("show") ) {
            Intent i = new Intent(context, UpcomingLeagueActivity.class);
            i.putExtra("matchid", matchlistarray.getMatchid());
            startActivity(i);
        }else {
            showpopup("Fantasy team selection for this match will be available soon. stay tuned.");

        }
    }
    /**
     * Builds a full-screen popup from the notice layout, puts the message in its text view and
     * shows it centered over the root layout. Its close button dismisses it.
     */
    private void showpopup(String statusmsg) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.emailverificationpopup, null);
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Set an elevation value for popup window
        // Call requires API level 21
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Elevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
        TextView statusmsgtxt = (TextView)customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);
        final Button close = (Button) customView.findViewById(R.id.emailverifyclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss the popup window
                mPopupWindow.dismiss();
            }
        });

        // Finally, show the popup window at the center location of root relative layout
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);
    }

    /** The rows are recycled as the view goes, which stops their countdowns. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.setAdapter(null);
    }
}
