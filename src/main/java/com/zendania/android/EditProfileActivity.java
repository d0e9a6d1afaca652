/*
 * Lets the user view and change the profile values stored on the server. onCreate binds ten
 * EditTexts and wires the save button. It then requests getprofile under the non-cancelable busy
 * spinner, and bindData copies the answer into the fields only on a success status. The fields are
 * the only state shared between loading and saving. updateprofile sends their current text and
 * reports the outcome in infotext, and a successful save starts MyService.
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile: loaded with getprofile, saved with updateprofile. A save starts MyService
 * again, which stores the account status that redeeming rewards reads.
 */
public class EditProfileActivity extends AppCompatActivity {

    UserSharedPreferences userSharedPreferences;
    ApiClient api;
    /**
     * The ten editable values, declared in the same order as updateprofile's arguments after the
     * user id.
     */
    EditText name, gender, dob, phone, paytm, country, state, city, address, zipcode;
    TextView infotext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Profile");
        userSharedPreferences = new UserSharedPreferences(this);
        name = (EditText) findViewById(R.id.name);
        gender = (EditText) findViewById(R.id.gender);
        dob = (EditText) findViewById(R.id.dob);
        phone = (EditText) findViewById(R.id.phone);
        paytm = (EditText) findViewById(R.id.paytm);
        country = (EditText) findViewById(R.id.country);
        state = (EditText) findViewById(R.id.state);
        city = (EditText) findViewById(R.id.city);
        address = (EditText) findViewById(R.id.address);
        zipcode = (EditText) findViewById(R.id.zipcode);
        infotext = (TextView) findViewById(R.id.infotext);
        // One client serves both the initial load and every later save on this screen.
        api = ServiceGenerator.createService(ApiClient.class);
        findViewById(R.id.saveprofile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateprofile();
            }
        });
        // The spinner can't be cancelled, so the form can't be used until getprofile answers or
        // fails.
        ProgressDialogHandler.showBusyScreen(this);
        api.getprofile("application/json", "Bearer " + userSharedPreferences.getLogintoken(), userSharedPreferences.getUniqueId())
                .enqueue(new Callback<ProfileModal>() {
                    @Override
                    public void onResponse(Call<ProfileModal> call, Response<ProfileModal> response) {
                        ProgressDialogHandler.hideBusyScreen();
                        bindData(response.body());
                    }

                    @Override
                    public void onFailure(Call<ProfileModal> call, Throwable t) {
                        ProgressDialogHandler.hideBusyScreen();
                        Log.e("getprofile", "onFailure: " + t);
                    }
                });
    }

    private void bindData(ProfileModal body) {
        // On a null body or a non-success status the fields keep the layout's content, and a later
        // save sends that content as it is.
        if (body == null || !"success".equalsIgnoreCase(body.getStatus())) {
            return;
        }
        // TextView treats a null text as empty, so any value missing from the answer leaves its
        // field blank.
        name.setText(body.getName());
        gender.setText(body.getGender());
        dob.setText(body.getDob());
        phone.setText(body.getPhone());
        paytm.setText(body.getPaytm());
        country.setText(body.getCountry());
        state.setText(body.getState());
        city.setText(body.getCity());
        address.setText(body.getAddress());
        zipcode.setText(body.getZipcode());
    }

    private void updateprofile() {
        ProgressDialogHandler.showBusyScreen(this);
        // All ten values are sent exactly as typed, empty ones included, read at the moment save
        // is tapped.
        api.updateprofile("application/json", "Bearer " + userSharedPreferences.getLogintoken(), userSharedPreferences.getUniqueId(),
                name.getText().toString(), gender.getText().toString(), dob.getText().toString(), phone.getText().toString(),
                paytm.getText().toString(), country.getText().toString(), state.getText().toString(), city.getText().toString(),
                address.getText().toString(), zipcode.getText().toString()).enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                ProgressDialogHandler.hideBusyScreen();
                SuccessResponse body = response.body();
                // infotext is shown for any answer from the server, success or not; a network
                // failure leaves it as it was.
                infotext.setVisibility(View.VISIBLE);
                if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
                    infotext.setText("Profile updated successfully");
                    // MyService is started only on this branch, so a rejected or failed save does
                    // not start it.
                    startService(new Intent(EditProfileActivity.this, MyService.class));
                } else {
                    // Prefers the server's own response text; a null body, or a body without
                    // response text, falls back to the generic message.
                    infotext.setText(body != null && body.getResponse() != null ? body.getResponse() : "something Went wrong try again");
                }
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                // A failed call only hides the spinner; infotext keeps its earlier state and the
                // typed values stay for another try.
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so the up arrow and any other menu item act as Back.
        onBackPressed();
        return true;
    }
}
