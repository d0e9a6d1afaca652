/*
 * Shows the user's wallet transactions as a paged list under a banner ad. onCreate builds an empty
 * list shared with the adapter, wires the adapter's load-more callback and fetches the first page
 * from offset 0; later pages use the current list size as their offset. Both fetches send the
 * stored login token as a bearer header along with the stored unique id. While a later page loads,
 * a placeholder row sits at the end of the list, and it is removed when the call ends, whatever
 * the outcome.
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
import retrofit2.Callback;
import retrofit2.Response;

public class WalletTransactionActivity extends AppCompatActivity {
    String TAG = "MainActivity - ";
    Context context;
    ApiClient api;
    RecyclerView recyclerView;
    WalletTransactionAdapter adapter;
    /**
     * Passed to the adapter when the adapter is built; every add or remove on it here is followed
     * by a notify call on the adapter.
     */
    List<WalletTransactionModal> transactions;
    private AdView mAdView;
    UserSharedPreferences userSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transaction);
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.app_id));

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ActionBar action_bar = getSupportActionBar();
        action_bar.setHomeButtonEnabled(true);
        action_bar.setDisplayHomeAsUpEnabled(true);
        action_bar.setTitle("Transaction Detail");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        userSharedPreferences = new UserSharedPreferences(this);
        transactions = new ArrayList<>();
        adapter = new WalletTransactionAdapter(this, transactions);
        adapter.setLoadMoreListener(new WalletTransactionAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Deferred with post() so the list changes after the current callback returns
                // rather than in the middle of it; RecyclerView rejects adapter changes made while
                // it is computing a layout.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is the row count before the placeholder is added, so after a
                        // first page of 10 rows the next request asks from offset 10.
                        int index = transactions.size();
                        loadMore(index, userSharedPreferences.getUniqueId());
                    }
                });
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        recyclerView.setAdapter(adapter);
        api = ServiceGenerator.createService(ApiClient.class);
        // Fetches the first page only; a failed first request is just logged and leaves the list
        // empty.
        load(0, userSharedPreferences.getUniqueId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow included, goes back, because the item is not checked
        // before onBackPressed.
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void load(int index, String uniqueid) {
        Log.d("Ecomm", " Response Error index " + index);
        // Retrofit delivers enqueue callbacks on the main thread, which is why the list and
        // adapter can be touched directly inside them.
        Call<List<WalletTransactionModal>> call = api.getwallettransaction("application/json", "Bearer " + userSharedPreferences.getLogintoken(), index, uniqueid);
        call.enqueue(new Callback<List<WalletTransactionModal>>() {
            @Override
            public void onResponse(Call<List<WalletTransactionModal>> call, Response<List<WalletTransactionModal>> response) {
                if (response.isSuccessful()) {
                    Log.d("Ecomm", " Response Error response" + String.valueOf(response.body()));
                    transactions.addAll(response.body());
                    adapter.notifyDataChanged();
                } else {
                    Log.e("Ecomm", " Response Error " + String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<WalletTransactionModal>> call, Throwable t) {
                // Log error here since request failed
                Log.e("Ecomm", " Response Error " + t.getMessage());
            }
        });
    }

    private void loadMore(int index, String uniqueid) {
        //add loading progress view
        transactions.add(new WalletTransactionModal("load"));
        // The placeholder goes last, at index size-1: with 10 rows it is inserted at position 10
        // and the list grows to 11.
        adapter.notifyItemInserted(transactions.size() - 1);
        Call<List<WalletTransactionModal>> call = api.getwallettransaction("application/json", "Bearer " + userSharedPreferences.getLogintoken(), index, uniqueid);
        call.enqueue(new Callback<List<WalletTransactionModal>>() {
            @Override
            public void onResponse(Call<List<WalletTransactionModal>> call, Response<List<WalletTransactionModal>> response) {
                if (response.isSuccessful()) {
                    //remove loading view
                    transactions.remove(transactions.size() - 1);
                    // The placeholder is already removed by this point, so the new rows land
                    // exactly where it stood.
                    List<WalletTransactionModal> result = response.body();
                    if (result.size() > 0) {
                        //add loaded data
                        transactions.addAll(result);
                    } else {
                        //result size 0 means there is no more data available at server
                        adapter.setMoreDataAvailable(false);
                        //telling adapter to stop calling load more as no more server data available
                    }
                    adapter.notifyDataChanged();
                } else {
                    // On an error code or a failure the placeholder row goes too, and the next bind
                    // of the last row asks again.
                    Log.e("Ecomm", " Load More Response Error " + String.valueOf(response.code()));
                    transactions.remove(transactions.size() - 1);
                    // After the removal the size equals the placeholder's old position: 11 rows
                    // drop to 10, and position 10 is reported as removed.
                    adapter.notifyItemRemoved(transactions.size());
                    adapter.isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<List<WalletTransactionModal>> call, Throwable t) {
                Log.e("Ecomm", " Load More Response Error " + t.getMessage());
                // Same cleanup as for an error code, so a network failure also leaves the list as
                // it was before loadMore.
                transactions.remove(transactions.size() - 1);
                adapter.notifyItemRemoved(transactions.size());
                adapter.isLoading = false;
            }
        });
    }
}
