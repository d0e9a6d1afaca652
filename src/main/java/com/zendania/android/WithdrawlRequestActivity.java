/*
 * Lists the user's withdrawal requests, fetching them from the server a page at a time. onCreate
 * loads a banner ad, sets up the action bar, binds the adapter to the shared requests list,
 * registers the load-more listener and requests the first page at offset 0. When the adapter
 * reaches the last row, the listener defers to loadMore with the current list size as the offset.
 * loadMore adds a placeholder item while the request runs and removes it in every outcome. It
 * appends the results, or turns paging off when a page comes back empty, and clears the adapter's
 * isLoading each time.
 */
package com.zendania.android;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawlRequestActivity extends AppCompatActivity {

    List<WithdrawlRequestModal> requests;
    WithdrawlRequestAdapter adapter;
    Context context;
    RecyclerView recyclerView;
    ApiClient api;
    UserSharedPreferences userSharedPreferences;
    String TAG = "MainActivity - ";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawl_request);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // get the references
        ActionBar actionBar = getSupportActionBar();
        // set the home button
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Recent Withdrawls");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        userSharedPreferences=new UserSharedPreferences(this);

        requests = new ArrayList<>();
        adapter = new WithdrawlRequestAdapter(this, requests);

        adapter.setLoadMoreListener(new WithdrawlRequestAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                //load more items
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {

                        // The current size is the server offset: after a first page of 10 items,
                        // the next request starts at 10. It is read before loadMore adds the
                        // placeholder, so the placeholder is not counted.
                        int index = requests.size();

                        loadMore(index,userSharedPreferences.getUniqueId());
                    }
                });


            }
        });


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        recyclerView.setAdapter(adapter);

        api = ServiceGenerator.createService(ApiClient.class);
        // The first page needs no placeholder and goes through load, not loadMore.
        load(0,userSharedPreferences.getUniqueId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the home arrow included, closes the screen as the back key would.
        super.onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    private void load(int index, String uniqueid) {

        Log.d("Ecomm"," Response Error index "+index);
        Call<List<WithdrawlRequestModal>> call = api.getwalletrequests("application/json",
                "Bearer "+userSharedPreferences.getLogintoken(),index,uniqueid);
        call.enqueue(new retrofit2.Callback<List<WithdrawlRequestModal>>() {
            @Override
            public void onResponse(Call<List<WithdrawlRequestModal>> call, Response<List<WithdrawlRequestModal>> response) {

                if (response.isSuccessful()) {
                    Log.d("Ecomm"," Response Error response"+String.valueOf(response.body()));
                    // Appends in place and refreshes through notifyDataChanged, which also lowers
                    // the adapter's isLoading.
                    requests.addAll(response.body());
                    adapter.notifyDataChanged();

                } else {

                    Log.e("Ecomm", " Response Error " + String.valueOf(response.code()));
                }

            }

            @Override
            public void onFailure(Call<List<WithdrawlRequestModal>> call, Throwable t) {

                Log.e("Ecomm"," Response Error "+ t.getMessage());
            }
        });
    }

    private void loadMore(int index,String uniqueid) {

        // The placeholder goes at the end and only its insertion is announced, so only that row is
        // drawn in while the request runs.
        requests.add(new WithdrawlRequestModal("load"));
        adapter.notifyItemInserted(requests.size() -1);

        Call<List<WithdrawlRequestModal>> call = api.getwalletrequests("application/json",
                "Bearer "+userSharedPreferences.getLogintoken(),index,uniqueid);
        call.enqueue(new retrofit2.Callback<List<WithdrawlRequestModal>>() {
            @Override
            public void onResponse(Call<List<WithdrawlRequestModal>> call, Response<List<WithdrawlRequestModal>> response) {

                if (response.isSuccessful()) {

                    // The placeholder is taken off first so the new results follow the real rows
                    // directly.
                    requests.remove(requests.size() - 1);

                    List<WithdrawlRequestModal> result = response.body();

                    if (result.size() > 0) {
                        requests.addAll(result);
                    }
                    else {
                        // An empty page turns paging off for good, so onLoadMore is not called
                        // again on this screen.
                        adapter.setMoreDataAvailable(false);
                    }

                    adapter.notifyDataChanged();

                } else {

                    // On an error or failure the loading row goes and isLoading is cleared, so
                    // paging resumes on the next bind of the last row.
                    Log.e("Ecomm", " Load More Response Error " + String.valueOf(response.code()));
                    requests.remove(requests.size() - 1);
                    // After the removal, size equals the placeholder's old index: with 11 items
                    // including it, removing leaves 10, and position 10 is announced as removed.
                    adapter.notifyItemRemoved(requests.size());
                    adapter.isLoading = false;
                }

            }

            @Override
            public void onFailure(Call<List<WithdrawlRequestModal>> call, Throwable t) {

                Log.e("Ecomm"," Load More Response Error "+ t.getMessage());
                requests.remove(requests.size() - 1);
                adapter.notifyItemRemoved(requests.size());
                adapter.isLoading = false;
            }
        });
    }


}
