/*
 * Robolectric tests of the upcoming-matches screens: the paged match list with its refresh and
 * countdowns, a match's contests, a single contest's teams and join rules, and the my-teams and
 * my-contests lists. Each test first scripts TestApi with the bodies every endpoint returns, in
 * order, then opens a screen and checks both the views and the form fields each request carried.
 * TestApi keeps each endpoint's requests in a queue, and request() and sent() take them off it one
 * by one, so a test has to read them in the order the screen sent them. TestApi.await runs the
 * main looper until the answer has reached the views.
 */
package com.zendania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zendania.android.Screens.*;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpcomingTest {
    /**
     * Only the first part of a league-info body: it ends with a comma and has no closing brace, so
     * each caller appends the fields its case needs and the closing "}". The single quotes become
     * double quotes in TestApi.answer.
     */
    static final String INFO = "{'status':'success','leaguename':'Mega Contest','totalwinners':'10','totalwinnings':'1250',"
            + "'currentparticipants':'5/100','credits':'50','entryallowed':'yes','multipleentry':'yes',";
    TestApi api;

    @Before
    public void setUp() throws Exception {
        // A fresh TestApi for each test starts with empty answers and request queues. Its
        // constructor also points ServiceGenerator at the new server and clears the static busy
        // dialog and broadcast manager left over from earlier tests.
        api = new TestApi();
        signedIn();
    }

    /**
     * Builds one match as single-quoted JSON whose fantasyclosetime is closeIn milliseconds from
     * now, in local "yyyy-MM-dd HH:mm:ss". For example, 7_200_000 gives a close time two hours
     * ahead, and a moment later that counts down as "00d 01h 59m". The show argument sets
     * fantasyshowstatus, which decides whether a tap opens the match.
     */
    static String match(String id, String name, String show, long closeIn) {
        String close = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + closeIn));
        return "{'matchid':'" + id + "','matchname':'" + name + "','matchnumber':'Match " + id + "','team1flagurl':'',"
                + "'team2flagurl':'','fantasyclosetime':'" + close + "','status':'show','fantasyshowstatus':'" + show + "','type':'show'}";
    }

    @Test
    public void upcomingMatchesPageRefreshAndOpen() throws Exception {
        // 93_600_000 ms is 26 hours. The second match is "hide", so a tap on it brings up the
        // notice popup instead of opening it.
        String page = "[" + match("101", "India vs Australia", "show", 7_200_000) + ","
                + match("102", "England vs South Africa", "hide", 93_600_000) + "]";
        // getupcomingmatches answers with the page, then an empty page that ends paging, then the
        // page again for the refresh. Because the last body repeats, any later request also gets
        // the page.
        api.answer("checkloginuser", "{'status':'success'}").answer("getupcomingmatches", page)
                .answer("getupcomingmatches", "[]").answer("getupcomingmatches", page);
        MainActivity main = open(MainActivity.class);
        UpcomingFragment upcoming = fragment(main, UpcomingFragment.class);
        RecyclerView list = (RecyclerView) upcoming.getView().findViewById(R.id.upcomingrecycle);
        View[] rows = rows(list, 2);
        assertEquals("India vs Australia", text(rows[0], R.id.matchname));
        // Because some time has passed since match() ran, the two-hour close shows 01h 59m and not
        // 02h 00m.
        TestApi.await(() -> text(rows(list, 1)[0], R.id.starttime).startsWith("00d 01h 59m"));
        // The first request sends index 0. The second sends index 2, so the index counts the rows
        // already loaded, not the pages.
        Map<String, String> first = api.sent("getupcomingmatches");
        assertEquals("0", first.get("index"));
        assertEquals("u1", first.get("uniqueid"));
        assertEquals("2", api.sent("getupcomingmatches").get("index"));
        // Waits for the empty page to switch paging off, so that the refresh below is the only
        // request still in flight.
        TestApi.await(() -> !upcoming.adapter.isMoreDataAvailable);

        pullToRefresh(upcoming.getView().findViewById(R.id.swipeRefreshLayout));
        // A refresh starts over from index 0.
        assertEquals("0", api.sent("getupcomingmatches").get("index"));

        // The rows are fetched again after the refresh because the refresh rebuilds them.
        rows(list, 1)[0].performClick();
        assertEquals("101", started(main, UpcomingLeagueActivity.class).getStringExtra("matchid"));
        rows(list, 2)[1].performClick();
        PopupWindow soon = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(text(soon.getContentView(), R.id.statusmsgtxt).contains("will be available soon"));
    }

    @Test
    public void refreshRebindsFlagsAndCountdowns() throws Exception {
        // Four answers: one match with a two-hour close; an empty page; after the refresh, a match
        // with a blank close time and a team1 flag URL on the mock server's /images/ path, which
        // the dispatcher answers with a PNG; and one more empty page.
        api.answer("checkloginuser", "{'status':'success'}")
                .answer("getupcomingmatches", "[" + match("101", "India vs Australia", "show", 7_200_000) + "]")
                .answer("getupcomingmatches", "[]")
                .answer("getupcomingmatches", "[" + match("102", "England vs South Africa", "show", 0)
                        .replaceAll("'fantasyclosetime':'[^']*'", "'fantasyclosetime':''")
                        .replace("'team1flagurl':''", "'team1flagurl':'" + api.server.url("/images/eng.png") + "'") + "]")
                .answer("getupcomingmatches", "[]");
        UpcomingFragment upcoming = fragment(open(MainActivity.class), UpcomingFragment.class);
        RecyclerView list = (RecyclerView) upcoming.getView().findViewById(R.id.upcomingrecycle);
        View row = rows(list, 1)[0];
        // A blank team1flagurl leaves the flag invisible.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.team1flag).getVisibility());
        TestApi.await(() -> text(row, R.id.starttime).startsWith("00d 01h"));
        // Takes the first-page and second-page requests off the queue, so the next request() sees
        // only what the refresh sends.
        api.request("getupcomingmatches");
        api.request("getupcomingmatches");
        TestApi.await(() -> !upcoming.adapter.isMoreDataAvailable);

        pullToRefresh(upcoming.getView().findViewById(R.id.swipeRefreshLayout));
        layout(list, 5000);
        // The list is empty straight after the refresh, before the server has answered.
        assertEquals("the cleared list shows at once", 0, list.getChildCount());
        api.request("getupcomingmatches");
        TestApi.await(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.matchname).equals("England vs South Africa"));
        View refreshed = list.getChildAt(0);
        assertEquals(View.VISIBLE, refreshed.findViewById(R.id.team1flag).getVisibility());
        // Waits past a one-second tick. The reused row must show no countdown: no timer of match
        // 101 may keep writing into it, and the new match has no close time.
        Thread.sleep(1200);
        idle();
        assertEquals("no countdown of the match before", "", text(refreshed, R.id.starttime));
        // The page request after the refresh, which gets the last "[]" answer.
        api.request("getupcomingmatches");
    }

    @Test
    public void countdownsStopWithTheScreen() throws Exception {
        api.answer("checkloginuser", "{'status':'success'}")
                .answer("getupcomingmatches", "[" + match("101", "India vs Australia", "show", 7_200_000) + "]");
        // Built through a controller so that the test can drive the screen through pause, stop and
        // destroy.
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        UpcomingFragment upcoming = fragment(main.get(), UpcomingFragment.class);
        View row = rows((RecyclerView) upcoming.getView().findViewById(R.id.upcomingrecycle), 1)[0];
        TestApi.await(() -> text(row, R.id.starttime).startsWith("00d 01h"));
        main.pause().stop().destroy();
        String shown = text(row, R.id.starttime);
        // Three seconds of looper time pass after destroy. If the countdown were still ticking the
        // text would change, so the equality below shows the timer stops with the screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(shown, text(row, R.id.starttime));
    }

    @Test
    public void failedPagesDropTheirSpinnerRow() throws Exception {
        // The second page fails with status 500 and no body.
        api.answer("checkloginuser", "{'status':'success'}")
                .answer("getupcomingmatches", "[" + match("101", "India vs Australia", "show", 7_200_000) + "]")
                .answer("getupcomingmatches", "HTTP 500");
        UpcomingFragment upcoming = fragment(open(MainActivity.class), UpcomingFragment.class);
        rows((RecyclerView) upcoming.getView().findViewById(R.id.upcomingrecycle), 1);
        api.request("getupcomingmatches");
        assertEquals("1", api.sent("getupcomingmatches").get("index"));
        // After the failed page only the one match is left, so the spinner row added for the page
        // has been removed and isLoading is cleared.
        TestApi.await(() -> upcoming.adapter.getItemCount() == 1 && !upcoming.adapter.isLoading);

        // The same check on a contest's team list: one team on the first page, then a 500 for
        // index 1.
        api.answer("getleagueinfo", INFO + "'availablecredits':'100','noofteams':1,'noofteamsjoined':1}")
                .answer("leagueteams", "[{'teamid':'5001','teamname':'Kavya - Team 1','myteam':'no','matchid':'101','type':'show'}]")
                .answer("leagueteams", "HTTP 500");
        UpcomingSingleLeagueActivity contest = open(UpcomingSingleLeagueActivity.class, "matchid", "101", "leagueid", "1001");
        rows((RecyclerView) contest.findViewById(R.id.teamlist), 1);
        api.request("leagueteams");
        assertEquals("1", api.sent("leagueteams").get("index"));
        TestApi.await(() -> contest.adapter.getItemCount() == 1 && !contest.adapter.isLoading);
    }

    @Test
    public void offlinePanelRetriesOnceConnected() throws Exception {
        api.answer("checkloginuser", "{'status':'success'}")
                .answer("getupcomingmatches", "[" + match("101", "India vs Australia", "show", 7_200_000) + "]");
        android.net.ConnectivityManager network = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Kept so that the connection can be restored after the offline case.
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        UpcomingFragment upcoming = fragment(open(MainActivity.class), UpcomingFragment.class);
        View offline = upcoming.getView().findViewById(R.id.internetlay);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals(View.GONE, upcoming.getView().findViewById(R.id.mainlay).getVisibility());
        // count() reads the queue without taking from it. Zero means the screen did not send a
        // request while offline.
        assertEquals(0, api.count("getupcomingmatches"));
        shadowOf(network).setActiveNetworkInfo(connected);
        // With the network back, a tap on the offline panel hides it and loads from index 0.
        offline.performClick();
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals("0", api.sent("getupcomingmatches").get("index"));
        rows((RecyclerView) upcoming.getView().findViewById(R.id.upcomingrecycle), 1);
    }

    @Test
    public void countdownIsMeasuredWhenTheRowIsBound() throws Exception {
        // Rounds now down to a whole second and adds 7_230_000 ms (2h 0m 30s). Because the
        // formatted close time has no milliseconds, this rounding keeps the close time the row
        // reads equal to close.
        long close = System.currentTimeMillis() / 1000 * 1000 + 7_230_000;
        List<UpcominMatchModal> matches = new ArrayList<>();
        // Parsed straight with Gson, so the quotes are swapped here instead of in TestApi.answer.
        matches.add(new com.google.gson.Gson().fromJson(match("101", "India vs Australia", "show",
                close - System.currentTimeMillis()).replace('\'', '"'), UpcominMatchModal.class));
        UpcomingAdapter adapter = new UpcomingAdapter(RuntimeEnvironment.getApplication(), matches);
        // Five seconds pass between building the adapter and binding the row. If the time left
        // were taken when the adapter was built, the row would show about five seconds too much.
        Thread.sleep(5000);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        final View row = rows(list, 1)[0];
        TestApi.await(() -> text(row, R.id.starttime).length() > 0);
        // For example, "00d 01h 59m 55s" becomes "00 01 59 55". Hours, minutes and seconds give
        // 3600 + 3540 + 55 = 7195 seconds, and the day count is left out because it is zero here.
        // The check allows 2.5 seconds either way.
        String[] shown = text(row, R.id.starttime).replaceAll("[dhms]", "").split(" ");
        long left = Long.parseLong(shown[1]) * 3600 + Long.parseLong(shown[2]) * 60 + Long.parseLong(shown[3]);
        assertEquals((close - System.currentTimeMillis()) / 1000.0, left, 2.5);
    }

    @Test
    public void contestsOfAMatch() throws Exception {
        // One league, and a winnings breakup of two bands. The second band has no rankend, so its
        // rank shows as a single number.
        api.answer("upcomingmatchleagues", "{'matchid':'101','matchname':'India vs Australia','myteams':'1','myleagues':'2',"
                + "'UpcomingLeagueModal':[{'leagueid':'1001','leaguename':'Mega Contest','totalwinners':'10','totalwinnings':'1250',"
                + "'currentparticipants':'5/100','coinsrequired':'50','entryallowed':'yes'}]}")
                .answer("viewwinningbreakup", "[{'rankstart':1,'rankend':1,'prizeint':500.0},{'rankstart':2,'prizeint':100.0}]");
        UpcomingLeagueActivity activity = open(UpcomingLeagueActivity.class, "matchid", "101");
        assertEquals("101", api.sent("upcomingmatchleagues").get("matchid"));
        final ViewGroup leagues = (ViewGroup) activity.findViewById(R.id.leaguelist);
        TestApi.await(() -> leagues.getChildCount() == 1);
        View league = leagues.getChildAt(0);
        assertEquals("Mega Contest", text(league, R.id.leaguename));
        assertEquals("50", text(league, R.id.coinsrequired));
        assertEquals("1250", text(league, R.id.winnings));
        // The count comes from 'myteams':'1'.
        assertEquals("MY TEAMS (1)", text(activity.getWindow().getDecorView(), R.id.myteams));
        league.findViewById(R.id.winningslay).performClick();
        idle();
        assertEquals("1001", api.sent("viewwinningbreakup").get("leagueid"));
        WinningDistributionDialogue prizes = fragment(activity, WinningDistributionDialogue.class);
        ViewGroup bands = (ViewGroup) prizes.getView().findViewById(R.id.teamplayers);
        TestApi.await(() -> bands.getChildCount() == 2);
        assertEquals("2", text(bands.getChildAt(1), R.id.rank));
        // Opens the breakup a second time and dismisses it at once, before its answer arrives. The
        // second request is still served, and the sleep and idle let that late answer be handled
        // with the dialog gone.
        prizes.dismiss();
        league.findViewById(R.id.winningslay).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        fragment(activity, WinningDistributionDialogue.class).dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        api.request("viewwinningbreakup");
        Thread.sleep(300);
        idle();
        activity.findViewById(R.id.myteams).performClick();
        assertEquals("101", started(activity, MyTeamsActivity.class).getStringExtra("matchid"));
        activity.findViewById(R.id.mycontests).performClick();
        started(activity, UserJoinedLeaguesActivity.class);
        league.performClick();
        assertEquals("1001", started(activity, UpcomingSingleLeagueActivity.class).getStringExtra("leagueid"));
    }

    /**
     * Opens a contest with its own league info. Teams answer with a page of two (one of them the
     * user's own), then an empty page. The method returns once the coin count from 'credits':'50'
     * is shown. Calling it again re-scripts both endpoints: a body that has already been served
     * and stands alone is cleared by answer(), so each new screen gets the new info.
     */
    private UpcomingSingleLeagueActivity contest(String info) throws Exception {
        api.answer("getleagueinfo", INFO + info + "}")
                .answer("leagueteams", "[{'teamid':'5001','teamname':'Kavya - Team 1','myteam':'no','matchid':'101','type':'show'},"
                        + "{'teamid':'5030','teamname':'Demo - Team 1','myteam':'yes','matchid':'101','type':'show'}]")
                .answer("leagueteams", "[]");
        UpcomingSingleLeagueActivity activity = open(UpcomingSingleLeagueActivity.class, "matchid", "101", "leagueid", "1001");
        final TextView coins = (TextView) activity.findViewById(R.id.coins);
        TestApi.await(() -> coins.getText().toString().equals("50 Coins"));
        return activity;
    }

    /**
     * The text of the latest dialog's info view.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info)).getText().toString();
    }

    @Test
    public void contestTeamsPreviewAndNotice() throws Exception {
        UpcomingSingleLeagueActivity activity = contest("'availablecredits':'100','noofteams':1,'noofteamsjoined':1");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.teamlist);
        View[] rows = rows(list, 2);
        assertEquals("Demo - Team 1", text(rows[1], R.id.teamname));
        assertEquals("0", api.sent("leagueteams").get("index"));
        assertEquals("2", api.sent("leagueteams").get("index"));
        rows[0].performClick();
        // A tap on another user's team only shows this notice.
        assertEquals("Teams Will be shown once match started", dialogText());
        api.answer("viewfantasyteam", "{'status':'success','matchdetail':{'team1id':'IND','team2id':'AUS','team1squadimage':'"
                + api.server.url("/images/ind.png") + "','team2squadimage':'" + api.server.url("/images/aus.png") + "'},'ViewFantasyTeam':"
                + "[{'playerid':1,'playershortname':'IND Player 1 (C)','playertype':'WK','teamid':'IND','showtype':'wk'}]}");
        // Image headers are held back 1.5 s. Three hundred milliseconds after the sheet opens the
        // progress bar must still show, which means the squad images load off the main thread.
        api.imageDelayMillis = 1500;
        rows(list, 2)[1].performClick();
        idle();
        Map<String, String> sent = api.sent("viewfantasyteam");
        assertEquals("5030", sent.get("teamid"));
        final CustomBottomSheetDialog sheet = fragment(activity, CustomBottomSheetDialog.class);
        Thread.sleep(300);
        idle();
        assertEquals("the squad images load off the main thread", View.VISIBLE, sheet.getView().findViewById(R.id.loadprogressbar).getVisibility());
        TestApi.await(() -> text(sheet.getView(), R.id.wkname).equals("IND Player 1 (C)"));
        assertEquals("Demo - Team 1", text(sheet.getView(), R.id.teamname));
        // Proves the second squad image was also requested.
        api.request("/images/aus.png");
    }

    @Test
    public void joinFollowsTheDecisionTree() throws Exception {
        // The entry fee is the 50 credits in INFO. 20 available is too few; 100 with no team leads
        // to creating one; 100 with two teams and one joined leads to choosing a team. Each case
        // opens its own screen.
        UpcomingSingleLeagueActivity poor = contest("'availablecredits':'20','noofteams':1,'noofteamsjoined':0");
        poor.findViewById(R.id.joincontest).performClick();
        assertTrue(dialogText().startsWith("You don't have enough credits"));

        UpcomingSingleLeagueActivity noTeam = contest("'availablecredits':'100','noofteams':0,'noofteamsjoined':0");
        noTeam.findViewById(R.id.joincontest).performClick();
        assertEquals("1001", started(noTeam, CreateTeamActivity.class).getStringExtra("leagueid"));

        UpcomingSingleLeagueActivity ready = contest("'availablecredits':'100','noofteams':2,'noofteamsjoined':1");
        ready.findViewById(R.id.joincontest).performClick();
        assertEquals("1001", started(ready, LeagueJoinTeamsActivity.class).getStringExtra("leagueid"));
    }

    @Test
    public void joinAContestWithATeam() throws Exception {
        api.answer("getteamstojoinleague", "[{'teamid':'5030','teamname':'Team 1','matchid':'101','isjoined':true},"
                + "{'teamid':'5031','teamname':'Team 2','matchid':'101','isjoined':false}]")
                .answer("joinlegue", "{'status':'success'}");
        LeagueJoinTeamsActivity activity = open(LeagueJoinTeamsActivity.class, "matchid", "101", "leagueid", "1001");
        View[] rows = rows((RecyclerView) activity.findViewById(R.id.myteamsrecycler), 2);
        // A team that has already joined cannot join again.
        assertTrue(!rows[0].findViewById(R.id.join).isEnabled());
        rows[1].findViewById(R.id.join).performClick();
        Map<String, String> sent = api.sent("joinlegue");
        assertEquals("5031", sent.get("teamid"));
        assertEquals("Team 2", sent.get("teamname"));
        assertEquals("1001", sent.get("leagueid"));
        assertEquals("101", sent.get("matchid"));
        // After a successful join the screen finishes and opens the match's contests, marked with
        // backbutton "joinleague".
        TestApi.await(activity::isFinishing);
        Intent next = started(activity, UpcomingLeagueActivity.class);
        assertEquals("joinleague", next.getStringExtra("backbutton"));
    }

    @Test
    public void myTeamsOfAMatch() throws Exception {
        api.answer("getallcreatedteams", "[{'teamid':'5030','teamname':'Team 1','matchid':'101','captain':'IND Player 2',"
                + "'vicecaptain':'AUS Player 6','wkcount':'1','batcount':'4','alrcount':'2','bowlcount':'4'}]");
        MyTeamsActivity activity = open(MyTeamsActivity.class, "matchid", "101", "matchname", "India vs Australia");
        View row = rows((RecyclerView) activity.findViewById(R.id.myteamsrecycler), 1)[0];
        assertEquals("IND Player 2", text(row, R.id.captain));
        assertEquals("4", text(row, R.id.noofbatsman));
        row.findViewById(R.id.edit).performClick();
        assertEquals("5030", started(activity, EditTeamActivity.class).getStringExtra("teamid"));
        activity.findViewById(R.id.addteam).performClick();
        assertEquals("101", started(activity, CreateTeamActivity.class).getStringExtra("matchid"));
        api.answer("viewfantasyteam", "{'status':'success','matchdetail':{'team1id':'IND','team2id':'AUS'},'ViewFantasyTeam':"
                + "[{'playerid':1,'playershortname':'IND Player 1 (C)','playertype':'WK','teamid':'IND','showtype':'wk'}]}");
        // The sheet is dismissed before the team answer arrives. The request is still sent, and
        // its answer still hides the detached sheet's progress bar.
        row.findViewById(R.id.preview).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        CustomBottomSheetDialog sheet = fragment(activity, CustomBottomSheetDialog.class);
        View loading = sheet.getView().findViewById(R.id.loadprogressbar);
        sheet.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("5030", api.sent("viewfantasyteam").get("teamid"));
        TestApi.await(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void editATeamFromTheJoinList() throws Exception {
        api.answer("getallcreatedteams", "[{'teamid':'5030','teamname':'Team 1','matchid':'101'}]");
        LeagueJoinMyTeamsActivity activity = open(LeagueJoinMyTeamsActivity.class, "matchid", "101");
        View row = rows((RecyclerView) activity.findViewById(R.id.myteamsrecycler), 1)[0];
        row.findViewById(R.id.edit).performClick();
        assertEquals("5030", started(activity, EditTeamActivity.class).getStringExtra("teamid"));
    }

    @Test
    public void myContestsOfAMatch() throws Exception {
        api.answer("getjoinedleagues", "[{'leagueid':'1001','leaguename':'Mega Contest','JoinedLeguesTeamsModal':"
                + "[{'teamname':'Team 1','rank':'3','totalpoints':'0'}]}]");
        UserJoinedLeaguesActivity activity = open(UserJoinedLeaguesActivity.class, "matchid", "101");
        assertEquals("101", api.sent("getjoinedleagues").get("matchid"));
        View row = rows((RecyclerView) activity.findViewById(R.id.myteamsrecycler), 1)[0];
        assertEquals("Mega Contest", text(row, R.id.leaguename));
        assertEquals("Team 1", text(row, R.id.teamname));
        // The joined rank is shown with a leading "#".
        assertEquals("#3", text(row, R.id.rank));
    }
}
