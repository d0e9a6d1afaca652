/*
 * Shows a paged list of offers fetched from the API and opens a detail screen for the offer the
 * user taps. While the first page loads, a background task looks up the device's public address
 * and its Wi-Fi address and stores them in the two volatile fields. The adapter's load-more hook
 * requests further pages, using the current list size as the offset. A tap builds an intent that
 * carries those addresses. If the task has finished, the intent starts at once; otherwise it waits
 * in pendingoffer until the task's onPostExecute starts it with the addresses filled in.
 */
package com.zendania.android;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registered with the adapter as its click listener, so onClick receives the tapped row's position
 * in offers.
 */
public class AppInstallActivity extends AppCompatActivity implements ItemClickListener {
    /**
     * The adapter's backing list. load and loadMore both append to it, and loadMore also adds a
     * placeholder at the end while a page is in flight, so its size equals the next page offset
     * only while no placeholder is present.
     */
    List<ApplicationModal> offers;
    EarnExtraAdapter adapter;
    ApiClient api;
    InterstitialAd mInterstitialAd;
    RecyclerView recyclerView;
    RelativeLayout mainlay;
    RelativeLayout noinetrnetlay,nocontentlay;
    UserSharedPreferences userSharedPreferences;
    String uniqueid="";
    /**
     * These are volatile because the background task writes them and the main thread reads them in
     * onClick. They stay empty until a lookup succeeds.
     */
    volatile String sessionip="";
    volatile String userip="";
    SimpleHttpTask verTask;
    /**
     * Holds the detail intent of a tap made before verTask finished, and null otherwise. A second
     * early tap overwrites the first, so only the latest one is started.
     */
    Intent pendingoffer;
    TextView nocontent;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_install);
        MobileAds.initialize(this,getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        nocontentlay=(RelativeLayout)findViewById(R.id.nocontentlay);
        nocontent=(TextView)findViewById(R.id.nocontent);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Earn More Coins");
        actionBar.setElevation(0);
        userSharedPreferences = new UserSharedPreferences(AppInstallActivity.this);
        uniqueid = userSharedPreferences.getUniqueId();
        recyclerView = (RecyclerView) findViewById(R.id.slprecycle);
        mainlay = (RelativeLayout) findViewById(R.id.mainlay);
        noinetrnetlay = (RelativeLayout) findViewById(R.id.internetlay);
        offers = new ArrayList<ApplicationModal>();
        // The task starts before the first page request, so the address lookups run while the list
        // fills. onClick reads its status to decide whether a tap must wait.
        verTask=new SimpleHttpTask(AppInstallActivity.this);
        verTask.execute();
        adapter = new EarnExtraAdapter(AppInstallActivity.this, offers);
        adapter.setLoadMoreListener(new EarnExtraAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting moves loadMore out of the adapter's callback, so the placeholder insert
                // and its notify happen on a later pass of the main loop.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with 20 offers shown and no placeholder, the next request
                        // asks for items starting at 20.
                        int index = offers.size();
                        loadMore(index,uniqueid);
                    }
                });
            }
        });
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AppInstallActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        VerticalLineDecorator decoration = new VerticalLineDecorator(2);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        // The service must exist before load(0, …) on the next line, because load calls
        // api.getads.
        api = ServiceGenerator.createService(ApiClient.class);
        load(0,uniqueid);
        // The retry layout reloads from offset 0 and restores the list only once a connection is
        // found again; while still offline, a tap does nothing.
        noinetrnetlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean connected = Connectivity.isConnected(AppInstallActivity.this);
                if (connected) {
                    load(0,uniqueid);
                    noinetrnetlay.setVisibility(View.GONE);
                    mainlay.setVisibility(View.VISIBLE);
                }
            }
        });
        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_unit_id));
        mInterstitialAd.loadAd(interstitialRequest);
        // Because the listener shows the ad as soon as it loads, the interstitial appears without
        // any user action.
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
    }

    /**
     * Fetches the first page. When offline, it sends nothing and swaps the main layout for the
     * retry layout. Otherwise it shows the busy screen and sends the bearer token, start offset
     * and unique id. The busy screen is hidden on every outcome: success, error code or failure.
     */
    private void load(int startid, String uniqueid) {
        boolean connected = Connectivity.isConnected(AppInstallActivity.this);
        if (connected) {
            Log.d("feedfragment", "Data : ");
            ProgressDialogHandler.showBusyScreen(AppInstallActivity.this);
            Call<List<ApplicationModal>> call = api.getads("application/json",
                    "Bearer " + userSharedPreferences.getLogintoken(),startid,uniqueid);
            call.enqueue(new retrofit2.Callback<List<ApplicationModal>>() {
                @Override
                public void onResponse(Call<List<ApplicationModal>> call, Response<List<ApplicationModal>> response) {
                    if (response.isSuccessful()) {
                        // An empty first page shows the no-content message instead of rows; the
                        // list stays empty.
                        if(response.body().isEmpty()){
                            nocontent.setText("OOPS!! No Activity RighT Now. Come back after some time");
                            nocontentlay.setVisibility(View.VISIBLE);
                        }
                        else{
                            offers.addAll(response.body());
                            adapter.notifyDataChanged();
                        }
                        ProgressDialogHandler.hideBusyScreen();
                    }
                    else
                    {  Log.e("zhsdhsa", " Response Error " + response.code());
                        ProgressDialogHandler.hideBusyScreen();}
                }
                @Override
                public void onFailure(Call<List<ApplicationModal>> call, Throwable t) {
                    Log.e("jashf", " Response Error " + t.getMessage());
                    ProgressDialogHandler.hideBusyScreen();
                }
            });
        } else {
            mainlay.setVisibility(View.GONE);
            noinetrnetlay.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fetches a following page with no connectivity check and no busy screen. It adds a
     * placeholder item built from "load" at the end of the list so that a row stands in for the
     * pending page; every branch of the callback removes it again.
     */
    private void loadMore(int startid,String uniqueid) {
        Log.d("feedfragment", "Data1 : " + startid);
        offers.add(new ApplicationModal("load"));
        adapter.notifyItemInserted(offers.size() - 1);
        Call<List<ApplicationModal>> call = api.getads("application/json",
                "Bearer " + userSharedPreferences.getLogintoken(),startid,uniqueid);
        call.enqueue(new retrofit2.Callback<List<ApplicationModal>>() {
            @Override
            public void onResponse(Call<List<ApplicationModal>> call, Response<List<ApplicationModal>> response) {
                if (response.isSuccessful()) {
                    // The placeholder is removed before the results are appended, so the new items
                    // follow the last real offer. An empty page tells the adapter there is nothing
                    // more to load.
                    offers.remove(offers.size() - 1);
                    List<ApplicationModal> result = response.body();
                    if (result.size() > 0) {
                        offers.addAll(result);
                    } else {
                        adapter.setMoreDataAvailable(false);
                    }
                    adapter.notifyDataChanged();

                } else {
                    Log.e("asuh", " Load More Response Error " + response.code());
                    // After the removal, the size equals the index the placeholder had. For
                    // example, with 21 items and the placeholder at 20, removing it leaves 20,
                    // which is the position reported as removed. Clearing isLoading lets a later
                    // scroll trigger another attempt.
                    offers.remove(offers.size() - 1);
                    adapter.notifyItemRemoved(offers.size());
                    adapter.isLoading = false;
                }
            }
            @Override
            public void onFailure(Call<List<ApplicationModal>> call, Throwable t) {
                Log.e("jshjs", " Load More Response Error " + t.getMessage()+t);
                offers.remove(offers.size() - 1);
                adapter.notifyItemRemoved(offers.size());
                adapter.isLoading = false;
            }
        });
    }
    /**
     * Shows the interstitial only if it has finished loading; otherwise it just logs.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            Log.d("pagename", "onstartIn in if");
            mInterstitialAd.show();
        } else {
            Log.d("pagename", "onstartIn Elseeeeeee");
        }
    }

    @Override
    public void onClick(View view, int position) {
        // The installed flag is sent as the text "true" or "false" because the detail screen reads
        // it as a string and compares it. The address fields may still be empty at this point,
        // which is why the start can be deferred.
        ApplicationModal offer = offers.get(position);
        String appinstalled="false";
        Intent i = new Intent(AppInstallActivity.this, AppInstallDiscriptionActivity.class);
        i.putExtra("adid", offer.getAdid());
        if (offer.getIsappinstalled())
        { appinstalled="true";}
        i.putExtra("appinstalled",appinstalled);
        i.putExtra("sessionip",sessionip);
        i.putExtra("ipaddress",userip);
        i.putExtra("duplicatesessioncheck",offer.getDuplicatesessioncheck());
        i.putExtra("offerid",offer.getOfferid());
        i.putExtra("network" ,offer.getNetwork());
        // Once the task has finished, both addresses hold their final values. Otherwise the intent
        // is parked, and onPostExecute writes the extras again with the values found.
        if (verTask.getStatus() == AsyncTask.Status.FINISHED) {
            startActivity(i);
        } else {
            pendingoffer = i;
        }
    }
    /**
     * Any menu item, including the up arrow, acts as back.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs both address lookups off the main thread, first the public address and then the Wi-Fi
     * address. onPostExecute runs on the main thread and starts a parked tap, unless the activity
     * is already finishing.
     */
    private class SimpleHttpTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        String extIP;
        public SimpleHttpTask(Context c){
            context = c;
        }
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            sendGET();
            getWifiIPAddress();
            return null;
        }
        @Override
        protected void onPostExecute(Void arg){
            // The isFinishing check keeps the detail screen from opening after the user has left
            // this one.
            if (pendingoffer != null && !isFinishing()) {
                pendingoffer.putExtra("sessionip",sessionip);
                pendingoffer.putExtra("ipaddress",userip);
                startActivity(pendingoffer);
                pendingoffer = null;
            }
        }
    }
    // HTTP GET request
    private void sendGET() {
        // Runs on the task's thread. It reads the reply line by line and joins the lines without
        // separators. sessionip is set only on HTTP 200; any other code, or an IOException, leaves
        // it as it was. The connection is released in the finally block in every case.
        try {
            URL obj = new URL("http://checkip.amazonaws.com/");
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            try {
                con.setRequestMethod("GET");
                int responseCode = con.getResponseCode();
                System.out.println("GET Response Code :: " + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK) { // success
                    StringBuffer response = new StringBuffer();
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }
                    }
                    Log.d("dnhfjn","IP ADRESS : " +response.toString());
                    sessionip=response.toString();
                    // print result
                    System.out.println(response.toString());
                } else {
                    System.out.println("GET request not worked");
                }
            } finally {
                con.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void getWifiIPAddress() {
         WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        userip = Formatter.formatIpAddress(ip);
    }
}
