/*
 * Everything in onCreate after the session check needs both stored values to be non-empty;
 * otherwise it returns before setContentView. Tab selection, the login check and the push receiver
 * work independently. TABS drives both the pager and the nottype match. checkuserlogin's answer
 * goes through bindData, which writes update settings to UserSharedPreferences before acting. The
 * receiver is registered only between onResume and onPause, and each message becomes a toast.
 */
package com.zendania.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. With no stored login it opens SignInActivity; with one it checks the login with the
 * server, which either keeps the user in (and starts MyService, or opens WebViewCheck when this version
 * is below the server's minimum) or sends him to sign in again. The home shows the match lists and the
 * news as tabs, opening on the one a notification's "nottype" names, and shows the push messages that
 * arrive while it is in front; its menu leads to earning coins, the account and the settings.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The order fixes pager positions: 0 Upcoming, 1 Live, 2 Results, 3 News, matching getItem's
     * cases. Adding a tab means changing both places.
     */
    static final String[] TABS = {"Upcoming", "Live", "Results", "News"};

    UserSharedPreferences userSharedPreferences;
    ApiClient api;
    /**
     * Created once with the activity and attached and detached in onResume and onPause.
     */
    BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(MainActivity.this, intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userSharedPreferences = new UserSharedPreferences(MainActivity.this);
        // If either value is empty, the user is sent to sign in; the return skips every view setup
        // below.
        if (userSharedPreferences.getUniqueId().isEmpty() || userSharedPreferences.getLogintoken().isEmpty()) {
            opensignin();
            return;
        }
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position past 2 builds NewsFragemnt; with getCount at 4, that is only
                // position 3.
                switch (position) {
                    case 0:
                        return new UpcomingFragment();
                    case 1:
                        return new LiveFragment();
                    case 2:
                        return new ResultFragment();
                    default:
                        return new NewsFragemnt();
                }
            }

            @Override
            public int getCount() {
                // getCount and getPageTitle both read TABS, so the number of tabs and their titles
                // stay consistent.
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // A nottype of "live" selects position 1. A missing extra is null, which equalsIgnoreCase
        // treats as no match, so tab 0 stays selected.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equalsIgnoreCase(getIntent().getStringExtra("nottype"))) {
                pager.setCurrentItem(i);
            }
        }
        checkuserlogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while the activity is in front, so pushes arriving in the background are
        // not toasted here; each resume registers again.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.earncoins:
                startActivity(new Intent(MainActivity.this, EarnCreditsActivity.class));
                return true;
            case R.id.myaccount:
                startActivity(new Intent(MainActivity.this, CoinsActivity.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkuserlogin() {
        api = ServiceGenerator.createService(ApiClient.class);
        api.checkuserlogin("application/json", "Bearer " + userSharedPreferences.getLogintoken(),
                userSharedPreferences.getUniqueId(), FirebaseInstanceId.getInstance().getToken())
                .enqueue(new Callback<SplashModal>() {
                    @Override
                    public void onResponse(Call<SplashModal> call, Response<SplashModal> response) {
                        bindData(response.body());
                    }

                    @Override
                    public void onFailure(Call<SplashModal> call, Throwable t) {
                        // A network failure only logs: the user stays on the home screen with the
                        // stored session, and MyService is not started.
                        Log.e("checkuserlogin", "onFailure: " + t);
                    }
                });
    }

    private void bindData(SplashModal body) {
        if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
            // Each value is stored only when the server sends it, so an absent field keeps the
            // earlier stored value.
            if (body.getUpdatemessage() != null) {
                userSharedPreferences.setUpdatestatus(body.getUpdatemessage());
            }
            if (body.getUpdateurl() != null) {
                userSharedPreferences.setCheckurl(body.getUpdateurl());
            }
            // For example, versionCode 12 against minversion 15 opens WebViewCheck and skips
            // MyService. The -1 from getVersionInfo's catch is below any positive minimum.
            if (body.getMinversion() != null && getVersionInfo() < body.getMinversion()) {
                startActivity(new Intent(MainActivity.this, WebViewCheck.class));
                finish();
                return;
            }
            startService(new Intent(MainActivity.this, MyService.class));
        } else {
            // Any non-success answer, including a null body from an HTTP error, clears the stored
            // data, so the next launch also goes to sign in.
            userSharedPreferences.clearAllData();
            opensignin();
        }
    }

    private int getVersionInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    private void opensignin() {
        startActivity(new Intent(MainActivity.this, SignInActivity.class));
        finish();
    }
}
