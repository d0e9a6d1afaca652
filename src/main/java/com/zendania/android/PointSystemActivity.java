/*
 * Shows the point-system screen. It sets up the action bar with an up button and puts a
 * PointSystemTabFragment in the container on first creation. It also requests an interstitial ad
 * and shows it as soon as it loads. The back button and every options item both go through
 * onBackPressed.
 */
package com.zendania.android;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PointSystemActivity extends AppCompatActivity  {

    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_system);
        // Registers test devices on the request, so those devices are served test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_unit_id));
        mInterstitialAd.loadAd(adRequest);


        // The listener shows the ad on load, so it appears once loading succeeds, without waiting
        // for any user step.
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





        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Point System");

        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // The tab fragment is added on the first onCreate; after a configuration change the
        // restored one stays.
        if (savedInstanceState == null) {
            mFragmentTransaction.replace(R.id.containerView,new PointSystemTabFragment()).commit();
        }

    }
    public void displayInterstitial() {
        // show is called only once the ad has loaded; otherwise this call only logs.
        if (mInterstitialAd.isLoaded()) {
            Log.d("pagename", "onstartIn in if");
            mInterstitialAd.show();
        } else {
            Log.d("pagename", "onstartIn Elseeeeeee");

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Runs for any menu item, not just home, so every item selection leaves the screen the way
        // back does.
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }


}
