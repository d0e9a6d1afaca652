/*
 * Shows how a finished quiz went, reading four string extras from the Intent and setting each into
 * its own TextView once in onCreate.
 */
package com.zendania.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The result of a quiz, from the extras QuestionsActivity gives it.
 */
public class QuizResultActivity extends AppCompatActivity {

    /**
     * The result extra is compared with pass ignoring case, so any other value, a missing extra
     * included, shows the fail text. The three counts are shown exactly as sent, and a missing one
     * is concatenated as the word null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Quiz Result");
        ((TextView) findViewById(R.id.result)).setText("pass".equalsIgnoreCase(getIntent().getStringExtra("result"))
                ? "You passed the quiz" : "You did not pass the quiz");
        ((TextView) findViewById(R.id.correct)).setText("Correct answers: " + getIntent().getStringExtra("correct"));
        ((TextView) findViewById(R.id.wrong)).setText("Wrong answers: " + getIntent().getStringExtra("wrong"));
        ((TextView) findViewById(R.id.coinsearned)).setText("Coins earned: " + getIntent().getStringExtra("coinsearned"));
    }

    /**
     * Every menu item, the Up arrow included, acts as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
