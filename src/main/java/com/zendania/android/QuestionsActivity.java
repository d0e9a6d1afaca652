/*
 * Runs a timed multiple-choice quiz: it fetches questions from the server for the user's unique
 * id, shows them one at a time with a 20-second countdown, and tallies the answers. Tapping an
 * option compares its letter with the question's correct option, colours the button, counts the
 * answer and adds the question id to a comma-separated list. A non-cancelable dialog then waits
 * for its button before the next index is shown, while an expired timer moves on without counting
 * anything. Past the last question, pass or fail and coins are derived from the correct count and
 * posted to the server. On a success status the tallies go to the result screen.
 */
package com.zendania.android;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class QuestionsActivity extends AppCompatActivity {

    ProgressBar barTimer;
    TextView textTimer;
    /**
     * Filled once by bindQuestions and then indexed by currentquestionnumber; its size is cached
     * in noofquestions.
     */
    List<QuizQuestionModal> questions;

    LinearLayout quizquestions;
    /**
     * Answer text of the current question, shown only in the wrong-answer dialog.
     */
    String correctanswer="";
    /**
     * Letter of the right button for the current question, compared case-insensitively with "a" to
     * "d" by the four click handlers.
     */
    String correctoption="";
    AdRequest adRequest1;
    AdRequest adRequest2;
    UserSharedPreferences userSharedPreferences;
    TextView score,question;
    int noofquestions=0;
    /**
     * Index of the question on screen; once it reaches noofquestions, setquestion posts the result
     * instead of showing a question.
     */
    int currentquestionnumber=0;
    private Button option1;
    private Button option2;
    private Button option3;
    private Button option4;
    private CountDownTimer countDownTimer;
    private AdView mAdView;
    ApiClient api;
    int correctanswers=0;
    int wronganswers=0;
    /**
     * Ids are joined with commas in answer order, for example "7" after the first hit and "7,12"
     * after the second; the empty check keeps a leading comma out.
     */
    String correctanswersid="";
    String wronganswersid="";
    /**
     * Ids of every question shown, answered or not, built the same way in setquestion.
     */
    String allids="";
    String questionid="";
    String result="";
    int coinsearned=0;
    /**
     * Set after the first empty question list, so bindQuestions refetches at most once.
     */
    boolean askedagain=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        // Ads are set up before the layout's banner loads; the two extra requests are kept for the
        // banners inside the answer dialogs.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest1 = new AdRequest.Builder().build();
        adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        quizquestions=(LinearLayout) findViewById(R.id.quizquestions);
        questions=new ArrayList<>();
        userSharedPreferences=new UserSharedPreferences(QuestionsActivity.this);
        question=(TextView) findViewById(R.id.question);
        score=(TextView) findViewById(R.id.score);
        option1=(Button)findViewById(R.id.option1);
        option2=(Button)findViewById(R.id.option2);
        option3=(Button)findViewById(R.id.option3);
        option4=(Button)findViewById(R.id.option4);
        textTimer=(TextView)findViewById(R.id.tvTimeCount);
        barTimer = (ProgressBar) findViewById(R.id.progressbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Quiz");
        // Questions arrive asynchronously, so the buttons show no question until bindQuestions
        // calls setquestion(0).
        getQuestions(userSharedPreferences.getUniqueId());
        // The four handlers differ only in button and letter: the tapped letter is checked against
        // correctoption, and the count, the text colour, the dialog and the id list all follow
        // that one check.
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(countDownTimer==null) return; // no question shown yet
                // For example, with correctoption "A", a tap here counts as correct while taps on
                // the other three buttons count as wrong.
                if(correctoption.equalsIgnoreCase("a")){
                    correctanswers++;
                    option1.setTextColor(Color.GREEN);
                    // The dialog cancels the timer, so the question stays on screen until the
                    // dialog's button is pressed.
                    showcorrectdialog();
                    if(correctanswersid.isEmpty())
                    {
                        correctanswersid=questionid;
                    }
                    else
                    {
                        correctanswersid=correctanswersid+","+questionid;
                    }
                }
                else{
                    wronganswers++;
                    option1.setTextColor(Color.RED);
                    showwrongdialog();
                    if(wronganswersid.isEmpty())
                    {
                        wronganswersid=questionid;
                    }
                    else
                    {
                        wronganswersid=wronganswersid+","+questionid;
                    }
                }

            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(countDownTimer==null) return; // no question shown yet
                if(correctoption.equalsIgnoreCase("b")){
                    correctanswers++;
                    option2.setTextColor(Color.GREEN);
                    showcorrectdialog();
                    if(correctanswersid.isEmpty())
                    {
                        correctanswersid=questionid;
                    }
                    else
                    {
                        correctanswersid=correctanswersid+","+questionid;
                    }
                }
                else{
                    wronganswers++;
                    option2.setTextColor(Color.RED);
                    showwrongdialog();
                     if(wronganswersid.isEmpty())
                    {
                        wronganswersid=questionid;
                    }
                    else
                    {
                        wronganswersid=wronganswersid+","+questionid;
                    }
                }

            }
        });
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(countDownTimer==null) return; // no question shown yet
                if(correctoption.equalsIgnoreCase("c")){
                    correctanswers++;
                    option3.setTextColor(Color.GREEN);
                    showcorrectdialog();
                    if(correctanswersid.isEmpty())
                    {
                        correctanswersid=questionid;
                    }
                    else
                    {
                        correctanswersid=correctanswersid+","+questionid;
                    }
                }
                else{
                    wronganswers++;
                    option3.setTextColor(Color.RED);
                    showwrongdialog();
                    if(wronganswersid.isEmpty())
                    {
                        wronganswersid=questionid;
                    }
                    else
                    {
                        wronganswersid=wronganswersid+","+questionid;
                    }
                }

            }
        });
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(countDownTimer==null) return; // no question shown yet
                if(correctoption.equalsIgnoreCase("d")){
                    correctanswers++;
                    option4.setTextColor(Color.GREEN);
                    showcorrectdialog();
                    if(correctanswersid.isEmpty())
                    {
                        correctanswersid=questionid;
                    }
                    else
                    {
                        correctanswersid=correctanswersid+","+questionid;
                    }
                }
                else{
                    wronganswers++;
                    option4.setTextColor(Color.RED);
                    showwrongdialog();
                    if(wronganswersid.isEmpty())
                    {
                        wronganswersid=questionid;
                    }
                    else
                    {
                        wronganswersid=wronganswersid+","+questionid;
                    }
                }

            }
        });
    }

    /**
     * Any menu item, the home arrow included, acts as back and leaves the quiz.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The question timer goes with the screen, so it moves on to no question.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
    }

    private void showwrongdialog() {
        // The timer is stopped before the dialog appears; otherwise its onFinish could call
        // setquestion as well and skip a question.
        barTimer.setProgress(0);
        countDownTimer.cancel();
         final Dialog dialog = new Dialog(this);
        // With both cancel paths off, the gotit button is the only way to reach the next question.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.wronganswerdialog);
        TextView text = (TextView)dialog.findViewById(R.id.correctanswer);
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        final AdView mAdView1 = (AdView)dialog.findViewById(R.id.adView);
        mAdView1.loadAd(adRequest2);
        text.setText(correctanswer);
        Button dialogButton = (Button) dialog.findViewById(R.id.gotit);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Advances by one from the current index; after the last question this goes to the
                // result branch of setquestion.
                setquestion(currentquestionnumber+1);
            }
        });

        dialog.show();
    }

    private void showcorrectdialog() {
        // Same timer reset as the wrong-answer dialog, so only the gotit button moves the quiz on.
        barTimer.setProgress(0);
        countDownTimer.cancel();
        // The score view shows only the running count of correct answers.
        score.setText(""+correctanswers);
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.correctanswerdilogue);
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        final AdView mAdView2 = (AdView)dialog.findViewById(R.id.adView);
        mAdView2.loadAd(adRequest1);
        Button dialogButton = (Button) dialog.findViewById(R.id.gotit);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setquestion(currentquestionnumber+1);
            }
        });
        dialog.show();
    }

    private void startTimer(int timeinseconds) {
        // The bar's maximum is fixed at 20, matching the 20 seconds that setquestion asks for, so
        // it drains from full to empty.
        barTimer.setMax(20);

        // Ticks every half second; it replaces the field, and the dialogs cancel whichever timer
        // is current.
        countDownTimer = new CountDownTimer(timeinseconds* 1000, 500) {
            public void onTick(long leftTimeInMilliseconds) {
                // Whole seconds left, rounded down: 12750 ms gives 12, shown as "12", and 800 ms
                // gives 0, shown as "00".
                long seconds = leftTimeInMilliseconds / 1000;
                barTimer.setProgress((int) seconds);
                textTimer.setText(String.format("%02d", seconds % 60));

            }
            @Override
            public void onFinish() {
                // Time running out skips the question without touching either count, so it ends up
                // among the unattempted.
                setquestion(currentquestionnumber+1);
            }
        }.start();
    }

    private void getQuestions(String uniqueid) {
        Log.d("Ecomm"," Response Error index ");
        ProgressDialogHandler.showBusyScreen(this);
        api = ServiceGenerator.createService(ApiClient.class);
        // Sends the stored login token as a bearer token and the user's unique id. The callbacks
        // below run after this method returns.
        Call<List<QuizQuestionModal>> call = api.getquizquestions("application/json","Bearer "+userSharedPreferences.getLogintoken(),uniqueid);
        call.enqueue(new retrofit2.Callback<List<QuizQuestionModal>>() {
            @Override
            public void onResponse(Call<List<QuizQuestionModal>> call, Response<List<QuizQuestionModal>> response) {
                // On an error status or a failed call, the busy screen is hidden but no question
                // is ever set, so the quiz stays blank.
                if (response.isSuccessful()) {
                    bindQuestions(response.body());
                    Log.d("Ecomm", " Response Error response" + response.body());
                    ProgressDialogHandler.hideBusyScreen();
                } else {
                    Log.e("Ecomm", " Response Error " + String.valueOf(response.code()));
                    ProgressDialogHandler.hideBusyScreen();
                }
            }

            @Override
            public void onFailure(Call<List<QuizQuestionModal>> call, Throwable t) {
                Log.e("Ecomm", " Response Error " + t.getMessage());
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }


    /** An empty list is asked for once more, not again after that. */
    private void bindQuestions(List<QuizQuestionModal> body) {
        // Appends rather than replaces, but this only runs once a fetch succeeds, so a refetch
        // that follows an empty list adds to an empty list.
        questions.addAll(body);
        noofquestions=questions.size();
        if(noofquestions>0){
            setquestion(0);
        }
        else if(!askedagain){
            askedagain=true;
            getQuestions(userSharedPreferences.getUniqueId());
        }
    }

    private void setquestion(int questionnumber) {
        currentquestionnumber=questionnumber;
        // Indexes from 0 to noofquestions minus one show a question; any higher index finishes the
        // quiz.
        if(currentquestionnumber<noofquestions){
            QuizQuestionModal questionanswer = questions.get(questionnumber);
            // Colours are reset because the click handlers leave the tapped button green or red.
            option1.setTextColor(Color.BLACK);
            option2.setTextColor(Color.BLACK);
            option3.setTextColor(Color.BLACK);
            option4.setTextColor(Color.BLACK);
            question.setText(questionanswer.getQuestion());
            option1.setText("A. "+questionanswer.getOpta());
            option2.setText("B. "+questionanswer.getOptb());
             option3.setText("C. "+questionanswer.getOptc());
             option4.setText("D. "+questionanswer.getOptd());
             correctoption=questionanswer.getCorrectoption();
             correctanswer = questionanswer.getAnsweropt();
             questionid=questionanswer.getQuestionid();
            // A new 20-second timer starts for each shown question.
            startTimer(20);
              if(allids.isEmpty())
              {
                  allids=questionid;
              }
              else{
                  allids =allids+","+questionid;
              }
        }
        else{
            ProgressDialogHandler.showBusyScreen(this);
            // More than four correct is a pass, so 5 is the lowest passing count.
            if(correctanswers>4){
                result="pass";
            }
            else
                result="fail";
            // Questions whose timer ran out: with 10 questions, 6 correct and 3 wrong, this gives
            // 1.
            int unattempted=noofquestions-(correctanswers+wronganswers);
            // coins awarded depend on the number of correct answers
            int credits=0;
            // Only counts from 5 to 10 earn coins: 5 to 7 pay their own count, 8 pays 10, 9 pays
            // 15 and 10 pays 20, and any other count leaves 0. With 6 correct, credits and
            // coinsearned both become 6.
            if(correctanswers==5)
                credits=5;
            if(correctanswers==6)
                credits=6;
            if(correctanswers==7)
                credits=7;
            if(correctanswers==8)
                credits=10;
            if(correctanswers==9)
                credits=15;
            if(correctanswers==10)
                credits=20;
            coinsearned=credits;
            // allids also lists questions that were never answered, which is why unattempted is
            // sent alongside it.
            updatequizresult(userSharedPreferences.getUniqueId(), allids, correctanswersid, wronganswersid, correctanswers, wronganswers, unattempted, result, credits);
        }
    }

    /**
     * The parameters shadow the fields of the same names, and the server receives exactly these
     * values.
     */
    private void updatequizresult(String uniqueid,String allids,String correctanswerids,String wronganswerids,int correctanswers,int wronganswers,int unattempted,String result,int coinsearned) {
        Log.d("send", "userlogin: "+ uniqueid + ' '+ result);
        ProgressDialogHandler.showBusyScreen(this);
        api = ServiceGenerator.createService(ApiClient.class);
        // Same headers as the question fetch; the tallies are sent as computed, with the coin
        // count in the last argument.
        api.updatequizresult("application/json","Bearer "+userSharedPreferences.getLogintoken(),uniqueid, allids, correctanswerids, wronganswerids, correctanswers, wronganswers, unattempted, result, coinsearned).enqueue(new retrofit2.Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                // An error status has no body: the result was not saved, and the user is told.
                if (response.body() != null) {
                    bindQuizResult( response.body());
                } else {
                    Toast.makeText(QuestionsActivity.this, "something Went wrong try again", Toast.LENGTH_SHORT).show();
                }
                ProgressDialogHandler.hideBusyScreen();
                // Runs after the callback's work, so the busy screen is already hidden whatever
                // the body holds.
                Log.d("response", String.valueOf(response.body()));

            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                ProgressDialogHandler.hideBusyScreen();
                // A failed call leaves the user on the quiz screen after its last question, with
                // no retry made here.
                Toast.makeText(QuestionsActivity.this, "something Went wrong try again", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void bindQuizResult(SuccessResponse body) {
        // Only a "success" status, in any case, moves on; any other status leaves the user on this
        // screen with nothing shown.
        if(body.getStatus().equalsIgnoreCase("success")){
            Intent intent = new Intent(QuestionsActivity.this, QuizResultActivity.class);
            // Counts and coins go as strings, the id lists as the comma-joined strings built while
            // answering.
            intent.putExtra("correct",""+correctanswers);
            intent.putExtra("wrong",""+wronganswers);
            intent.putExtra("correctid",correctanswersid);
            intent.putExtra("wrongid",wronganswersid);
            intent.putExtra("allid",allids);
            intent.putExtra("result",result);
            intent.putExtra("coinsearned",""+coinsearned);
            // The full question list is passed as a serializable ArrayList extra, so the result
            // screen can show the questions themselves.
            intent.putExtra("allquestions", (ArrayList) questions);
            startActivity(intent);
            // Finishing here keeps back on the result screen from reopening a quiz that is already
            // over.
            finish();
        }

    }

}
