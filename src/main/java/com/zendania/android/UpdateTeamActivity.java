/*
 * Reuses SelectedPlayerActivity's whole screen and changes only how the team is saved.
 * savefantasyteam calls updatefantasyplayers with the same values plus the teamid extra, using the
 * inherited userSharedPreferences and savefantteam.
 */
package com.zendania.android;

import android.util.Log;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The captain and vice-captain step of an edited team: SelectedPlayerActivity's screen, saving the
 * changed team in place of the one given as the "teamid" extra.
 */
public class UpdateTeamActivity extends SelectedPlayerActivity {

    @Override
    void savefantasyteam(String uniqueid, String playersid, String captainid, String vicecaptainid, String matchid, String leagueid) {
        ProgressDialogHandler.showBusyScreen(this);
        savefantteam = ServiceGenerator.createService(ApiClient.class);
        savefantteam.updatefantasyplayers("application/json", "Bearer " + userSharedPreferences.getLogintoken(), uniqueid,
                playersid, captainid, vicecaptainid, matchid, getIntent().getStringExtra("teamid")).enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                // Only a 2xx answer reaches the inherited bindData; any other answer just hides
                // the busy screen and shows no message.
                if (response.isSuccessful()) {
                    bindData(response.body());
                }
                ProgressDialogHandler.hideBusyScreen();
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                ProgressDialogHandler.hideBusyScreen();
                Log.e("send", "updateteam: " + t);
                Toast.makeText(UpdateTeamActivity.this, "something Went wrong try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
