/*
 * Robolectric tests of the ways to earn coins: the hub's buttons and verification mail, the share
 * reward and its cooldown, the app-install offers and an offer's detail, the quiz from summary to
 * result, the survey and the rewarded video. Each test queues the replies the API will give per
 * request name, drives the screen, and then checks the request fields sent and the text shown. The
 * failing cases check instead that nothing further is started or that an error toast appears.
 */
package com.zendania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zendania.android.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.share.widget.ShareDialog;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EarnCoinsTest {
    TestApi api;

    @Before
    public void setUp() throws Exception {
        api = new TestApi();
        signedIn();
    }

    /**
     * Info text of the most recent dialog, where the share cooldown message is read.
     */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info)).getText().toString();
    }

    @Test
    public void hubOpensEachWayToEarnAndSendsTheVerificationMail() throws Exception {
        EarnCreditsActivity hub = open(EarnCreditsActivity.class);
        // Buttons and the screens they start are paired by index.
        int[] buttons = {R.id.quiz, R.id.survey, R.id.video, R.id.appinstall, R.id.updateprofile};
        Class<?>[] screens = {QuizActivity.class, SurveyActivity.class, RewardedVideoActivity.class, AppInstallActivity.class,
                EditProfileActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            started(hub, screens[i]);
        }
        api.answer("sendverificationemail", "{'status':'success'}");
        hub.findViewById(R.id.verifyemail).performClick();
        // The verification mail request carries the signed-in user's id.
        assertEquals("u1", api.sent("sendverificationemail").get("uniqueid"));
        // Polled, because the popup appears only once the reply has been handled.
        TestApi.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.statusmsgtxt)
                .startsWith("Verification Mail has been sent"));
    }

    @Test
    public void facebookShareEarnsCoinsThenCoolsDown() throws Exception {
        api.answer("fbshareresult", "{'status':'success'}");
        EarnCreditsActivity hub = open(EarnCreditsActivity.class);
        hub.findViewById(R.id.share).performClick();
        // The share button starts the share dialog for a result.
        Intent share = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(ShareDialog.ACTION_SHARE, share.getAction());
        // Reporting a successful share makes the hub claim 10 coins.
        shadowOf(hub).receiveResult(share, Activity.RESULT_OK, new Intent());
        assertEquals("10", api.sent("fbshareresult").get("credits"));
        // The share time is stored once the reward is accepted, and it gates the next share.
        TestApi.await(() -> new UserSharedPreferences(hub).getFbsharedtime().length() > 0);
        // Drains whatever the hub started after the reward, so the null check below sees only the
        // second tap.
        shadowOf(hub).getNextStartedActivity();
        hub.findViewById(R.id.share).performClick();
        // A second share within the cooldown shows the wait message and starts nothing.
        assertTrue(dialogText().startsWith("You can share on facebook again after"));
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void appOffersAndAnOffersDetails() throws Exception {
        // Two offers on the first page, and none on the second.
        api.answer("getaddoffers", "[{'adid':'701','appname':'Zendania Fantasy','packagename':'com.zendania.android','rewardcoins':'10',"
                + "'offerid':'of-701','network':'zendania','offertype':'Install','type':'show'},{'adid':'702','appname':'Daily Puzzle',"
                + "'packagename':'com.example.dailypuzzle','rewardcoins':'15','offertype':'Install','type':'show'}]")
                .answer("getaddoffers", "[]")
                .answer("getaddofferdiscription", "{'status':'success','offerstatus':'available','appname':'Daily Puzzle',"
                        + "'rewardcoins':'15','applink':'market://details?id=com.example.dailypuzzle','urlfilter':'no',"
                        + "'buttontext':'Install Daily Puzzle','termsconditions':'Install it.sjdhfgaysdgshdgbashfsOpen it.'}");
        AppInstallActivity offers = open(AppInstallActivity.class);
        View[] rows = rows((RecyclerView) offers.findViewById(R.id.slprecycle), 2);
        assertEquals("Earn 10 Coins", text(rows[0], R.id.coinsearn));
        // The first offer's package is the one these classes live in, which Robolectric reports as
        // installed, so that row shows Installed; the other package is absent and its label is
        // gone.
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.installedtxt).getVisibility());
        assertEquals("Installed", text(rows[0], R.id.installedtxt));
        assertEquals(View.GONE, rows[1].findViewById(R.id.installedtxt).getVisibility());
        assertEquals("0", api.sent("getaddoffers").get("index"));
        // The second page's offset is 2, the number of rows already loaded.
        assertEquals("2", api.sent("getaddoffers").get("index"));
        // Tapping the uninstalled offer opens its detail with the ad id and the installed flag as
        // string extras.
        rows[1].performClick();
        TestApi.await(() -> shadowOf(offers).peekNextStartedActivity() != null);
        Intent detail = started(offers, AppInstallDiscriptionActivity.class);
        assertEquals("702", detail.getStringExtra("adid"));
        assertEquals("false", detail.getStringExtra("appinstalled"));

        // Built from that intent, so the detail screen gets its extras.
        AppInstallDiscriptionActivity offer = Robolectric.buildActivity(AppInstallDiscriptionActivity.class, detail).setup().get();
        assertEquals("702", api.sent("getaddofferdiscription").get("adid"));
        final TextView name = (TextView) offer.findViewById(R.id.appname);
        TestApi.await(() -> name.getText().toString().equals("Daily Puzzle"));
        assertEquals("Earn 15 Coins", text(offer.getWindow().getDecorView(), R.id.noofcoinsearned));
        // The terms text is expected to fill two rows of the terms layout.
        assertEquals(2, ((ViewGroup) offer.findViewById(R.id.termsconditionlayout)).getChildCount());
        // The install button opens the app link exactly as it was given.
        offer.findViewById(R.id.installappbutton).performClick();
        assertEquals("market://details?id=com.example.dailypuzzle", shadowOf(offer).getNextStartedActivity().getDataString());
    }

    @Test
    public void quizFromSummaryThroughQuestionsToResult() throws Exception {
        api.answer("quizsummary", "{'status':'success','totalquizplayed':'2','creditsearned':'11','lastquiztime':'2026-12-01 10:00:00'}");
        QuizActivity start = open(QuizActivity.class);
        final TextView played = (TextView) start.findViewById(R.id.totalquizplayed);
        // Polled until the summary reply has filled in the played count.
        TestApi.await(() -> played.getText().toString().equals("Quizzes played: 2"));
        start.findViewById(R.id.startquiz).performClick();
        started(start, QuestionsActivity.class);

        StringBuilder questions = new StringBuilder("[");
        // Ten questions, each with option a as the correct answer.
        for (int i = 1; i <= 10; i++) {
            questions.append(i > 1 ? "," : "").append("{'questionid':'").append(i).append("','question':'Question ").append(i)
                    .append("','opta':'A','optb':'B','optc':'C','optd':'D','correctoption':'a','answeropt':'A'}");
        }
        api.answer("getquizquestions", questions + "]").answer("quizresult", "{'status':'success'}");
        QuestionsActivity quiz = open(QuestionsActivity.class);
        final TextView question = (TextView) quiz.findViewById(R.id.question);
        for (int i = 1; i <= 10; i++) {
            final String asked = "Question " + i;
            TestApi.await(() -> question.getText().toString().equals(asked));
            // Option 1 for the first six questions and option 2 after that, giving 6 right and 4
            // wrong.
            quiz.findViewById(i <= 6 ? R.id.option1 : R.id.option2).performClick();
            // Each answer shows a dialog whose got-it button moves on to the next question.
            ShadowDialog.getLatestDialog().findViewById(R.id.gotit).performClick();
        }
        Map<String, String> sent = api.sent("quizresult");
        // 6 right out of 10 is sent as a pass worth 6 coins, together with the ids of the six
        // questions answered correctly.
        assertEquals("6", sent.get("correct"));
        assertEquals("4", sent.get("wrong"));
        assertEquals("pass", sent.get("result"));
        assertEquals("6", sent.get("credits"));
        assertEquals("1,2,3,4,5,6", sent.get("correctquestionsid"));
        // The quiz closes and opens the result screen, which is built from the started intent.
        TestApi.await(quiz::isFinishing);
        QuizResultActivity result = Robolectric.buildActivity(QuizResultActivity.class,
                started(quiz, QuizResultActivity.class)).setup().get();
        assertEquals("Coins earned: 6", text(result.getWindow().getDecorView(), R.id.coinsearned));
        assertEquals("You passed the quiz", text(result.getWindow().getDecorView(), R.id.result));
    }

    @Test
    public void offerWithoutAReachableLink() throws Exception {
        // Opened with no reply queued for the description.
        AppInstallDiscriptionActivity refused = open(AppInstallDiscriptionActivity.class, "adid", "702", "appinstalled", "false");
        api.request("getaddofferdiscription");
        // Once the progress dialog has closed without a description, the install button opens
        // nothing.
        TestApi.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        refused.findViewById(R.id.installappbutton).performClick();
        assertNull("no link without a description", shadowOf(refused).getNextStartedActivity());

        // A description with urlfilter "yes" and a link that cannot be reached: after the dialog
        // closes, nothing is started.
        api.answer("getaddofferdiscription", "{'status':'success','appname':'Daily Puzzle','rewardcoins':'15',"
                + "'applink':'http://localhost:1/offer','urlfilter':'yes'}");
        AppInstallDiscriptionActivity offer = open(AppInstallDiscriptionActivity.class, "adid", "702", "appinstalled", "false");
        final TextView name = (TextView) offer.findViewById(R.id.appname);
        TestApi.await(() -> name.getText().toString().equals("Daily Puzzle"));
        offer.findViewById(R.id.installappbutton).performClick();
        TestApi.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(offer).getNextStartedActivity());
    }

    /**
     * One question whose right answer is option 1.
     */
    static final String ONE_QUESTION = "[{'questionid':'1','question':'Question 1','opta':'A','optb':'B','optc':'C','optd':'D',"
            + "'correctoption':'a','answeropt':'A'}]";

    /** Answers the one question and goes on, which ends the quiz and sends its result. */
    private QuestionsActivity finishQuiz() throws Exception {
        QuestionsActivity quiz = open(QuestionsActivity.class);
        final TextView question = (TextView) quiz.findViewById(R.id.question);
        TestApi.await(() -> question.getText().toString().equals("Question 1"));
        quiz.findViewById(R.id.option1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gotit).performClick();
        // The result request must have been sent before the screen is returned.
        api.request("quizresult");
        return quiz;
    }

    @Test
    public void quizResultThatIsNotSavedIsSaidSo() throws Exception {
        // A server error and then a reply marked DROP each lead to the error toast and leave the
        // quiz open.
        api.answer("getquizquestions", ONE_QUESTION).answer("quizresult", "HTTP 500");
        QuestionsActivity refused = finishQuiz();
        TestApi.await(() -> "something Went wrong try again".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!refused.isFinishing());

        // Reset so the second await cannot pass on the first toast.
        org.robolectric.shadows.ShadowToast.reset();
        api.answer("quizresult", "DROP");
        QuestionsActivity dropped = finishQuiz();
        TestApi.await(() -> "something Went wrong try again".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!dropped.isFinishing());
    }

    @Test
    public void quizWithoutQuestions() throws Exception {
        QuestionsActivity failed = open(QuestionsActivity.class);
        api.request("getquizquestions");
        TestApi.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no question loaded, tapping an option shows no answer dialog.
        failed.findViewById(R.id.option1).performClick();
        assertTrue("no answer without a question", !ShadowDialog.getLatestDialog().isShowing());

        // An empty question list is asked for once more and then no more.
        api.answer("getquizquestions", "[]");
        open(QuestionsActivity.class);
        api.request("getquizquestions");
        api.request("getquizquestions");
        // Half a second of real time gives any further request the chance to arrive before the
        // count is checked.
        Thread.sleep(500);
        idle();
        assertEquals("asked once more, then no more", 0, api.count("getquizquestions"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leftQuizStopsItsTimer() throws Exception {
        // Two questions, so a timer left running would move on to the second.
        api.answer("getquizquestions", ONE_QUESTION.replace("]", ",{'questionid':'2','question':'Question 2','opta':'A','optb':'B',"
                + "'optc':'C','optd':'D','correctoption':'a','answeropt':'A'}]"));
        org.robolectric.android.controller.ActivityController<QuestionsActivity> quiz =
                Robolectric.buildActivity(QuestionsActivity.class).setup();
        final TextView question = (TextView) quiz.get().findViewById(R.id.question);
        TestApi.await(() -> question.getText().toString().equals("Question 1"));
        // Pausing, stopping and destroying the screen ends the quiz.
        quiz.pause().stop().destroy();
        // Advancing the main looper by 25 seconds would fire any timer still pending, yet the
        // question stays on the first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(25));
        assertEquals("Question 1", question.getText().toString());
    }

    @Test
    public void surveyAnswerEarnsItsCoins() throws Exception {
        // The credits come as the number 5 here, yet they are sent as the string "5".
        api.answer("getsurveyinfo", "{'status':'success','question':'Which format do you follow?','options':['Test','T20'],'credits':5}")
                .answer("surveyresult", "{'status':'success'}");
        SurveyActivity survey = open(SurveyActivity.class);
        final ViewGroup options = (ViewGroup) survey.findViewById(R.id.options);
        TestApi.await(() -> options.getChildCount() == 2);
        // Picking the second option sends the survey result with its 5 credits.
        options.getChildAt(1).performClick();
        assertEquals("5", api.sent("surveyresult").get("credits"));
        final TextView info = (TextView) survey.findViewById(R.id.infotext);
        TestApi.await(() -> info.getText().toString().startsWith("Thank you! 5 coins"));
    }

    @Test
    public void rewardedVideoReportsItsReward() throws Exception {
        // Three replies in order: the first info, the reward, and then the refreshed info.
        api.answer("getvideoinfo", "{'status':'success','totalvideowatched':'3','creditseraned':'30','lastvideowatchedtime':'never'}")
                .answer("videoresult", "{'status':'success'}")
                .answer("getvideoinfo", "{'status':'success','totalvideowatched':'4','creditseraned':'40','lastvideowatchedtime':'now'}");
        RewardedVideoActivity video = open(RewardedVideoActivity.class);
        final TextView watched = (TextView) video.findViewById(R.id.totalvideowatched);
        TestApi.await(() -> watched.getText().toString().equals("Videos watched: 3"));
        video.findViewById(R.id.watchvideo).performClick();
        // Watching the video reports 10 credits.
        assertEquals("10", api.sent("videoresult").get("credits"));
        final TextView info = (TextView) video.findViewById(R.id.infotext);
        TestApi.await(() -> info.getText().toString().equals("10 coins have been added to your account"));
        // After the reward the screen reloads its info and shows 4 watched.
        TestApi.await(() -> watched.getText().toString().equals("Videos watched: 4"));
    }
}
