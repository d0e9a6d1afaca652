/*
 * Shows the signed-in user's coin totals and opens the rewards, wallet and withdrawal screens.
 * onCreate reads the backbutton extra and wires the three buttons through opens. It then calls
 * getcreditinfo, whose callback hides the shared busy spinner and passes the body to bindData.
 * bindData fills nine labels only when the status is success. The stored backbutton value decides
 * in onBackPressed whether leaving starts MainActivity or returns to the previous screen, and the
 * up arrow takes that same path.
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My account: the user's coins from getcreditinfo, and the ways to redeem them and to see the wallet
 * and the withdrawals. Opened from a notification, Back leads home.
 */
public class CoinsActivity extends AppCompatActivity {

    UserSharedPreferences userSharedPreferences;
    String backbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Account");
        userSharedPreferences = new UserSharedPreferences(this);
        // Null when the screen was opened without this extra; onBackPressed compares against the
        // constant, so a null value simply gives the normal Back behaviour.
        backbutton = getIntent().getStringExtra("backbutton");
        opens(R.id.rewards, RewardsDetailsActivity.class);
        opens(R.id.wallettransactions, WalletTransactionActivity.class);
        opens(R.id.withdrawlrequests, WithdrawlRequestActivity.class);
        getcreditinfo();
    }

    /**
     * Starts the given activity on top of this one without finishing it, so Back from the child
     * screen returns here.
     */
    private void opens(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CoinsActivity.this, screen));
            }
        });
    }

    private void getcreditinfo() {
        // Shown before the request; both callbacks hide it, so the spinner is dismissed whether
        // the call answers or fails.
        ProgressDialogHandler.showBusyScreen(this);
        ApiClient api = ServiceGenerator.createService(ApiClient.class);
        // The login token goes in as a Bearer authorization value and the unique id names the
        // user; both are read from UserSharedPreferences at call time.
        api.getcreditinfo("application/json", "Bearer " + userSharedPreferences.getLogintoken(), userSharedPreferences.getUniqueId())
                .enqueue(new Callback<CreditInfoModal>() {
                    @Override
                    public void onResponse(Call<CreditInfoModal> call, Response<CreditInfoModal> response) {
                        ProgressDialogHandler.hideBusyScreen();
                        bindData(response.body());
                    }

                    @Override
                    public void onFailure(Call<CreditInfoModal> call, Throwable t) {
                        ProgressDialogHandler.hideBusyScreen();
                        Log.e("creditinfo", "onFailure: " + t);
                    }
                });
    }

    private void bindData(CreditInfoModal body) {
        // A null body, which Retrofit gives for an HTTP error, or a status other than success in
        // any letter case, returns early and leaves every label as the layout set it.
        if (body == null || !"success".equalsIgnoreCase(body.getStatus())) {
            return;
        }
        show(R.id.availablecredits, "Available coins: ", body.getAvailablecredits());
        show(R.id.totalcredits, "Total coins earned: ", body.getTotalcredits());
        show(R.id.winningcredits, "From contests: ", body.getWinningcredits());
        show(R.id.quizcredits, "From quizzes: ", body.getQuizcredits());
        show(R.id.videocredits, "From videos: ", body.getVideocredits());
        show(R.id.surveycredits, "From surveys: ", body.getSurveycredits());
        show(R.id.appinstallcredits, "From app offers: ", body.getAppinstallcredits());
        show(R.id.bonuscredits, "Bonus: ", body.getBonuscredits());
        show(R.id.referalcredits, "From referrals: ", body.getReferalcredits());
    }

    /**
     * Concatenates the caption and the server's value, so an availablecredits of "120" is shown as
     * "Available coins: 120".
     */
    private void show(int id, String label, String value) {
        ((TextView) findViewById(id)).setText(label + value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, goes through onBackPressed, so the notification
        // case applies there too.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The comparison is constant-first, so a null extra falls through to the default; when the
        // screen came from a notification, home is started explicitly and this screen finished
        // instead of just popping the stack.
        if ("notification".equalsIgnoreCase(backbutton)) {
            startActivity(new Intent(CoinsActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
