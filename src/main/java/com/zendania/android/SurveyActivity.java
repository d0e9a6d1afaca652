/*
 * Loads the current survey behind a busy screen; bindData then fills in the question and adds one
 * button per answer to the options layout. Tapping any button calls surveyresult with the survey's
 * credits. That hides the buttons and reports the credits to the server; on success it records the
 * time locally and thanks the user. Each outcome of the report ends in a message in the info text.
 */
package com.zendania.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The survey from getsurveyinfo: its question with one button per answer; answering reports the
 * survey's coins with surveyresult.
 */
public class SurveyActivity extends AppCompatActivity {

    UserSharedPreferences userSharedPreferences;
    ApiClient api;
    TextView question, infotext;
    LinearLayout options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Survey");
        userSharedPreferences = new UserSharedPreferences(this);
        question = (TextView) findViewById(R.id.question);
        infotext = (TextView) findViewById(R.id.infotext);
        options = (LinearLayout) findViewById(R.id.options);
        api = ServiceGenerator.createService(ApiClient.class);
        // The busy screen stays up until one of the two callbacks hides it.
        ProgressDialogHandler.showBusyScreen(this);
        api.getsurveyinfo("application/json", "Bearer " + userSharedPreferences.getLogintoken(), userSharedPreferences.getUniqueId())
                .enqueue(new Callback<SurveyInfoModal>() {
                    @Override
                    public void onResponse(Call<SurveyInfoModal> call, Response<SurveyInfoModal> response) {
                        ProgressDialogHandler.hideBusyScreen();
                        bindData(response.body());
                    }

                    @Override
                    public void onFailure(Call<SurveyInfoModal> call, Throwable t) {
                        ProgressDialogHandler.hideBusyScreen();
                        // A failed call is only logged; no message is shown and the screen stays
                        // empty.
                        Log.e("survey", "onFailure: " + t);
                    }
                });
    }

    private void bindData(final SurveyInfoModal body) {
        // A missing body and any status other than success, compared ignoring case, both end here
        // with nothing bound.
        if (body == null || !"success".equalsIgnoreCase(body.getStatus())) {
            showinfo("No survey right now. Come back later");
            return;
        }
        question.setText(body.getQuestion());
        // Buttons are added in the order the server lists the answers, so three answers give three
        // buttons.
        for (String option : body.getOptions()) {
            Button answer = new Button(this);
            answer.setText(option);
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every button reports the same credits; which answer was tapped is not passed
                    // on.
                    surveyresult(body.getCredits());
                }
            });
            options.addView(answer);
        }
    }

    private void surveyresult(final int credits) {
        // The buttons are hidden before the request and stay hidden whatever its outcome, so the
        // survey cannot be answered twice from this screen.
        options.setVisibility(View.GONE);
        ProgressDialogHandler.showBusyScreen(this);
        api.surveyresult("application/json", "Bearer " + userSharedPreferences.getLogintoken(), userSharedPreferences.getUniqueId(), credits)
                .enqueue(new Callback<SuccessResponse>() {
                    @Override
                    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                        ProgressDialogHandler.hideBusyScreen();
                        if (response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())) {
                            // Recorded only after a success answer, as local time in
                            // year-month-day hours:minutes:seconds form.
                            userSharedPreferences.setSurveytime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            showinfo("Thank you! " + credits + " coins have been added to your account");
                        } else {
                            showinfo("something Went wrong try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponse> call, Throwable t) {
                        ProgressDialogHandler.hideBusyScreen();
                        showinfo("something Went wrong try again");
                    }
                });
    }

    private void showinfo(String text) {
        infotext.setVisibility(View.VISIBLE);
        infotext.setText(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
