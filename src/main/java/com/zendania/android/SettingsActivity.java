/*
 * Wires each settings button to its screen through opens. The logout button resets the stored user
 * data and then starts MainActivity afresh in a new task.
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

/**
 * Settings: the profile, password, point system and contact screens, and logging out, which clears
 * the stored login and starts the app again.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");
        opens(R.id.editprofile, EditProfileActivity.class);
        opens(R.id.changepassword, ChangeActivity.class);
        opens(R.id.pointsystem, PointSystemActivity.class);
        opens(R.id.contactus, ContactUsActivity.class);
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing comes before the restart, so the new task never starts while the old
                // login is still stored.
                new UserSharedPreferences(SettingsActivity.this).clearAllData();
                Intent i = new Intent(SettingsActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every screen of the old task, so Back
                // after logout cannot return to a logged-in screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Binds one button to start one screen. The class is passed straight to an Intent, so it must
     * be an Activity that Android can start.
     */
    private void opens(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, screen));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
