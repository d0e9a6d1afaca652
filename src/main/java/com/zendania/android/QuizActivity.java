/*
 * Shows the user's quiz summary and starts a new quiz. onCreate reads backbutton and binds the
 * three summary labels and the start button. It then calls getquizsummary under the busy spinner,
 * and the labels are filled only on a success status. Starting a quiz finishes this screen. Back
 * and the up arrow either return to the previous screen or start MainActivity and finish,
 * depending on backbutton.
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
 * The quiz's start: the user's quizzes so far from quizsummary, and the button that starts a quiz
 * (QuestionsActivity). Opened from a notification (backbutton "quizresult"), Back leads home.
 */
public class QuizActivity extends AppCompatActivity {

    UserSharedPreferences userSharedPreferences;
    TextView totalquizplayed, creditsearned, lastquiztime;
    String backbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Quiz");
        userSharedPreferences = new UserSharedPreferences(this);
        backbutton = getIntent().getStringExtra("backbutton");
        totalquizplayed = (TextView) findViewById(R.id.totalquizplayed);
        creditsearned = (TextView) findViewById(R.id.creditsearned);
        lastquiztime = (TextView) findViewById(R.id.lastquiztime);
        findViewById(R.id.startquiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuizActivity.this, QuestionsActivity.class));
                // Finishing means Back from QuestionsActivity does not return to this screen.
                finish();
            }
        });
        getquizsummary();
    }

    private void getquizsummary() {
        ProgressDialogHandler.showBusyScreen(this);
        ApiClient api = ServiceGenerator.createService(ApiClient.class);
        api.getquizsummary("application/json", "Bearer " + userSharedPreferences.getLogintoken(), userSharedPreferences.getUniqueId())
                .enqueue(new Callback<QuizSummaryModal>() {
                    @Override
                    public void onResponse(Call<QuizSummaryModal> call, Response<QuizSummaryModal> response) {
                        ProgressDialogHandler.hideBusyScreen();
                        QuizSummaryModal body = response.body();
                        // A null body or a non-success status leaves the labels as the layout set
                        // them. On success, for example, a totalquizplayed of "5" shows as
                        // "Quizzes played: 5".
                        if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
                            totalquizplayed.setText("Quizzes played: " + body.getTotalquizplayed());
                            creditsearned.setText("Coins earned: " + body.getCreditsearned());
                            lastquiztime.setText("Last quiz: " + body.getLastquiztime());
                        }
                    }

                    @Override
                    public void onFailure(Call<QuizSummaryModal> call, Throwable t) {
                        // A failure only hides the spinner and logs; the start button still works.
                        ProgressDialogHandler.hideBusyScreen();
                        Log.e("quizsummary", "onFailure: " + t);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, goes through onBackPressed, so the backbutton
        // case is handled in one place.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // A null backbutton compares as false and gives the ordinary Back.
        if ("quizresult".equalsIgnoreCase(backbutton)) {
            startActivity(new Intent(QuizActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
