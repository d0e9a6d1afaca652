/*
 * Drives the live, results and news screens against a scripted API: each test queues canned JSON
 * replies per endpoint on a TestApi, opens an activity or pager tab through the Screens helpers,
 * and then checks the rendered rows, the fields each request carried and the intent a click
 * starts. setUp signs in and queues the login, live-match and completed-match replies that any
 * test opening MainActivity uses. Paging tests queue a full page followed by an empty one so the
 * adapter stops asking for more. Refresh and failure tests check that the page index goes back to
 * 0 and that paging resumes afterwards.
 */
package com.zendania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zendania.android.Screens.*;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveResultsNewsTest {
    /**
     * Single-quoted JSON for one match; recycledRowsShowTheirOwnFlagAndTitle swaps the quotes for
     * Gson and patches the empty team1flagurl to a server URL.
     */
    static final String MATCH = "{'matchid':'103','matchname':'Australia vs England','matchnumber':'Match 3',"
            + "'team1flagurl':'','team2flagurl':'','type':'show'}";
    /**
     * League header reply for getleagueinfo; its leaguename is the text the single-league screen
     * shows as its title.
     */
    static final String INFO = "{'status':'success','leaguename':'Mega Contest','totalwinners':'10','totalwinnings':'1250',"
            + "'currentparticipants':'6/100','credits':'50'}";
    /**
     * Built fresh in setUp for each test; failedPagesAndRefreshKeepPaging swaps in a new one.
     */
    TestApi api;

    /** A team sheet whose squad images the test's server serves. */
    String team() {
        // Squad image URLs point at the TestApi's own server, so the sheet's image loads go
        // through it and can be delayed or awaited; liveTeamSheetClosedBeforeItsTeamComes strips
        // them with a regex.
        return "{'status':'success','matchdetail':{'team1id':'AUS','team2id':'ENG','team1squadimage':'"
                + api.server.url("/images/aus.png") + "','team2squadimage':'" + api.server.url("/images/eng.png")
                + "'},'LiveFantasyTeamModal':[{'teamid':'AUS','playername':'AUS Player 1 (C)','showtype':'wk',"
                + "'playertype':'WK','totalpoints':'84'},{'teamid':'ENG','playername':'ENG Player 2','showtype':'bt',"
                + "'playertype':'BAT','totalpoints':'31'}]}";
    }

    @Before
    public void setUp() throws Exception {
        api = new TestApi();
        signedIn();
        // Completed matches are queued as one page and then an empty page, so the results tab asks
        // for index 0 and then 1, and then stops.
        api.answer("checkloginuser", "{'status':'success'}").answer("getlivematches", "[" + MATCH + "]")
                .answer("getcompletedmatches", "[" + MATCH + "]").answer("getcompletedmatches", "[]");
    }

    @Test
    public void liveMatchesOpenTheirContests() throws Exception {
        MainActivity main = open(MainActivity.class);
        LiveFragment live = fragment(main, LiveFragment.class);
        View row = rows((RecyclerView) live.getView().findViewById(R.id.upcomingrecycle), 1)[0];
        assertEquals("Australia vs England", text(row, R.id.matchname));
        // Live matches show "In Progress" in place of a start time.
        assertEquals("In Progress", text(row, R.id.starttime));
        // The signed-in session's token must travel as a bearer header on the match list call.
        assertEquals("Bearer t1", api.request("getlivematches").getHeader("Authorization"));
        row.performClick();
        assertEquals("103", started(main, LiveJoinedLeaguesActivity.class).getStringExtra("matchid"));
    }

    @Test
    public void liveContestsShowJoinedLeaguesWithTeams() throws Exception {
        // rank and previousrank are numbers here while other replies send strings, so the row
        // binding must accept both.
        api.answer("getlivejoinedleagues", "[{'leagueid':'1007','leaguename':'Mega Contest','credits':'50',"
                + "'LiveLegueTeamsModal':[{'teamname':'Team 1','rank':4,'previousrank':5,'totalpoints':'518.5'}]}]");
        LiveJoinedLeaguesActivity activity = open(LiveJoinedLeaguesActivity.class, "matchid", "103");
        Map<String, String> sent = api.sent("getlivejoinedleagues");
        assertEquals("103", sent.get("matchid"));
        assertEquals("u1", sent.get("uniqueid"));
        View row = rows((RecyclerView) activity.findViewById(R.id.myteamsrecycler), 1)[0];
        assertEquals("Mega Contest", text(row, R.id.leaguename));
        assertEquals("Team 1", text(row, R.id.teamname));
        // The rank is shown with a "#" prefix.
        assertEquals("#4", text(row, R.id.rank));
        assertEquals("518.5", text(row, R.id.points));
        row.performClick();
        Intent next = started(activity, LiveSingleLeagueActivity.class);
        assertEquals("1007", next.getStringExtra("leagueid"));
        assertEquals("103", next.getStringExtra("matchid"));
    }

    @Test
    public void liveLeagueRanksPagesRefreshesAndOpensTeamAndPrizes() throws Exception {
        // The second team is the user's (myteam yes) and dropped from rank 1 to 2, which is why
        // its row gets my_team_color and a visible down arrow.
        String ranks = "[{'teamid':'5014','teamname':'Rohan - Team 1','myteam':'no','rank':'1','previousrank':'2',"
                + "'points':'718.5','type':'show'},{'teamid':'5021','teamname':'Demo - Team 1','myteam':'yes','rank':'2',"
                + "'previousrank':'1','points':'518.5','type':'show'}]";
        // Rank replies are served in order: a full page, an empty page that ends paging, then a
        // full page again for the pull-to-refresh.
        api.answer("getleagueinfo", INFO).answer("getsingleleaguetemsrank", ranks)
                .answer("getsingleleaguetemsrank", "[]").answer("getsingleleaguetemsrank", ranks)
                .answer("viewwinningbreakup", "[{'rankstart':1,'rankend':1,'prizeint':500.0},{'rankstart':2,'rankend':3,'prizeint':200.0}]")
                .answer("getlivefantasyteam", team());
        LiveSingleLeagueActivity activity = open(LiveSingleLeagueActivity.class, "matchid", "103", "leagueid", "1007");
        assertEquals("1007", api.sent("getleagueinfo").get("leagueid"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.teamlist);
        View[] rows = rows(list, 2);
        assertEquals("Mega Contest", text(activity.getWindow().getDecorView(), R.id.leaguename));
        assertEquals("Rohan - Team 1", text(rows[0], R.id.teamname));
        assertEquals(ContextCompat.getColor(activity, R.color.my_team_color),
                ((ColorDrawable) rows[1].findViewById(R.id.teamlay).getBackground()).getColor());
        assertEquals(View.VISIBLE, rows[1].findViewById(R.id.down).getVisibility());
        // Paging sends an offset, not a page number: two rows came back, so the next request
        // carries index 2 rather than 1.
        assertEquals("0", api.sent("getsingleleaguetemsrank").get("index"));
        assertEquals("2", api.sent("getsingleleaguetemsrank").get("index"));
        // Waits for the empty page to switch paging off, so the refresh below is the only request
        // left that can ask for index 0.
        TestApi.await(() -> !activity.adapter.isMoreDataAvailable);

        // The refresh restarts at index 0 and takes the third queued rank reply.
        pullToRefresh(activity.findViewById(R.id.swipeRefreshLayout));
        assertEquals("0", api.sent("getsingleleaguetemsrank").get("index"));

        // The winnings button asks for the breakup of this league; the two queued prize bands
        // (rank 1, ranks 2 to 3) must become two rows in the dialog.
        activity.findViewById(R.id.winnings).performClick();
        idle();
        assertEquals("1007", api.sent("viewwinningbreakup").get("leagueid"));
        final WinningDistributionDialogue prizes = fragment(activity, WinningDistributionDialogue.class);
        TestApi.await(() -> ((android.view.ViewGroup) prizes.getView().findViewById(R.id.teamplayers)).getChildCount() == 2);
        prizes.dismiss();

        // Holds each image reply back for 1500 ms, so after the 300 ms sleep the loader must still
        // be showing if the images load off the main thread.
        api.imageDelayMillis = 1500;
        rows(list, 2)[1].performClick();
        idle();
        // Tapping the user's row asks for that row's team id, 5021.
        assertEquals("5021", api.sent("getlivefantasyteam").get("teamid"));
        final LiveTeamBottomSheet sheet = fragment(activity, LiveTeamBottomSheet.class);
        Thread.sleep(300);
        idle();
        assertEquals("the squad images load off the main thread", View.VISIBLE, sheet.getView().findViewById(R.id.loadprogressbar).getVisibility());
        TestApi.await(() -> text(sheet.getView(), R.id.wkname).equals("AUS Player 1 (C)"));
        assertEquals("Demo - Team 1", text(sheet.getView(), R.id.teamname));
        assertEquals("84", text(sheet.getView(), R.id.wkpoints));
        assertEquals("ENG Player 2", text(sheet.getView(), R.id.btname));
        // The second squad image must be requested as well.
        api.request("/images/eng.png");
    }

    @Test
    public void resultsOpenLeaguesRanksAndNamedTeam() throws Exception {
        MainActivity main = open(MainActivity.class);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        ResultFragment results = fragment(main, ResultFragment.class);
        View match = rows((RecyclerView) results.getView().findViewById(R.id.upcomingrecycle), 1)[0];
        assertEquals("Completed", text(match, R.id.starttime));
        // One row came back, so the follow-up request carries offset 1.
        assertEquals("0", api.sent("getcompletedmatches").get("index"));
        assertEquals("1", api.sent("getcompletedmatches").get("index"));
        match.performClick();
        assertEquals("103", started(main, ResultLegaueActivity.class).getStringExtra("matchid"));

        api.answer("getresultleagues", "[{'leagueid':'1010','leaguename':'Mega Contest','credits':'50',"
                + "'ResultLegueTeamsModal':[{'teamname':'Team 1','rank':'6','coinsearned':'50'}]}]");
        ResultLegaueActivity leagues = open(ResultLegaueActivity.class, "matchid", "103");
        View league = rows((RecyclerView) leagues.findViewById(R.id.myteamsrecycler), 1)[0];
        assertEquals("50", text(league, R.id.rewards));
        league.performClick();
        assertEquals("1010", started(leagues, ResultSingleLeagueActivity.class).getStringExtra("leagueid"));

        // The empty second page stops paging after the one ranked team.
        api.answer("getleagueinfo", INFO).answer("getresultleagueteams", "[{'teamid':'5022','teamname':'Demo - Team 1',"
                + "'myteam':'yes','rank':'6','points':'464','coinsearned':'50','type':'show'}]").answer("getresultleagueteams", "[]")
                .answer("getlivefantasyteam", team());
        ResultSingleLeagueActivity ranks = open(ResultSingleLeagueActivity.class, "matchid", "103", "leagueid", "1010");
        View team = rows((RecyclerView) ranks.findViewById(R.id.teamlist), 1)[0];
        assertEquals("464", text(team, R.id.points));
        team.performClick();
        idle();
        assertEquals("5022", api.sent("getlivefantasyteam").get("teamid"));
        // Result rankings reuse the live team sheet to show a team.
        assertEquals("Demo - Team 1", text(fragment(ranks, LiveTeamBottomSheet.class).getView(), R.id.teamname));
    }

    @Test
    public void newsPagesByIndexAndOpensTheStory() throws Exception {
        api.answer("getcricketnews", "[{'title':'Match report','status':'Australia won','source':'Zendania News',"
                + "'posturl':'http://localhost/news/1','type':'show'}]").answer("getcricketnews", "[]");
        MainActivity main = open(MainActivity.class);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        NewsFragemnt news = fragment(main, NewsFragemnt.class);
        View row = rows((RecyclerView) news.getView().findViewById(R.id.upcomingrecycle), 1)[0];
        assertEquals("Australia won", text(row, R.id.txtStatusMsg));
        assertEquals("0", api.sent("getcricketnews").get("index"));
        assertEquals("1", api.sent("getcricketnews").get("index"));
        // Only the link view opens the story, passing posturl as the "url" extra.
        row.findViewById(R.id.txtUrl).performClick();
        assertEquals("http://localhost/news/1", started(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void leagueScreensOutliveARefusedHeader() throws Exception {
        // Nothing is queued for getleagueinfo; the test only checks that both league screens stay
        // open once its requests have been made.
        api.answer("getsingleleaguetemsrank", "[]").answer("getresultleagueteams", "[]");
        LiveSingleLeagueActivity live = open(LiveSingleLeagueActivity.class, "matchid", "103", "leagueid", "1007");
        ResultSingleLeagueActivity result = open(ResultSingleLeagueActivity.class, "matchid", "103", "leagueid", "1010");
        // One league info request comes from each screen, then the result screen's rank request.
        api.request("getleagueinfo");
        api.request("getleagueinfo");
        api.request("getresultleagueteams");
        // The sleep and idle let background replies reach the main thread before the screens are
        // checked.
        Thread.sleep(300);
        idle();
        assertTrue(!live.isFinishing() && !result.isFinishing());
    }

    @Test
    public void failedPagesAndRefreshKeepPaging() throws Exception {
        // A new TestApi here, so only the replies queued below are served, and the second
        // completed page fails with HTTP 500.
        api = new TestApi();
        api.answer("checkloginuser", "{'status':'success'}").answer("getcompletedmatches", "[" + MATCH + "]")
                .answer("getcompletedmatches", "HTTP 500");
        MainActivity main = open(MainActivity.class);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        ResultFragment results = fragment(main, ResultFragment.class);
        rows((RecyclerView) results.getView().findViewById(R.id.upcomingrecycle), 1);
        api.request("getcompletedmatches");
        assertEquals("1", api.sent("getcompletedmatches").get("index"));
        // After the failed page the adapter keeps its one row and leaves the loading state instead
        // of staying stuck.
        TestApi.await(() -> results.adapter.getItemCount() == 1 && !results.adapter.isLoading);

        String team = "[{'teamid':'5022','teamname':'Demo - Team 1','myteam':'yes','rank':'6','points':'464','type':'show'}]";
        // Two rounds of page and empty page: one for the first load, one for after the refresh.
        api.answer("getleagueinfo", INFO).answer("getresultleagueteams", team).answer("getresultleagueteams", "[]")
                .answer("getresultleagueteams", team).answer("getresultleagueteams", "[]");
        ResultSingleLeagueActivity ranks = open(ResultSingleLeagueActivity.class, "matchid", "103", "leagueid", "1010");
        RecyclerView list = (RecyclerView) ranks.findViewById(R.id.teamlist);
        rows(list, 1);
        assertEquals("0", api.sent("getresultleagueteams").get("index"));
        assertEquals("1", api.sent("getresultleagueteams").get("index"));
        TestApi.await(() -> !ranks.adapter.isLoading);
        pullToRefresh(ranks.findViewById(R.id.swipeRefreshLayout));
        // Lays the list out right after the refresh; zero children proves the old row was cleared
        // before the new reply lands.
        layout(list, 5000);
        assertEquals("the cleared list shows at once", 0, list.getChildCount());
        assertEquals("0", api.sent("getresultleagueteams").get("index"));
        rows(list, 1);
        // The refresh resets the offset, so one row later the next page is again index 1.
        assertEquals("after a refresh the next page is asked for again", "1", api.sent("getresultleagueteams").get("index"));
    }

    @Test
    public void recycledRowsShowTheirOwnFlagAndTitle() throws Exception {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        java.util.List<ResultMatchModal> matches = new java.util.ArrayList<>();
        // Gson needs double quotes, so the single-quoted fixtures are converted first.
        matches.add(gson.fromJson(MATCH.replace('\'', '"'), ResultMatchModal.class));
        java.util.List<GetNewsModal> posts = new java.util.ArrayList<>();
        posts.add(gson.fromJson("{'title':'Match report','status':'Australia won','type':'show'}".replace('\'', '"'), GetNewsModal.class));
        // The adapters are built directly against plain lists, outside any screen, so rows can be
        // rebound in place.
        ResultAdapter results = new ResultAdapter(org.robolectric.RuntimeEnvironment.getApplication(), matches);
        NewsAdapter news = new NewsAdapter(org.robolectric.RuntimeEnvironment.getApplication(), posts);
        RecyclerView resultList = list(results), newsList = list(news);
        // An empty flag URL hides the flag but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, rows(resultList, 1)[0].findViewById(R.id.team1flag).getVisibility());
        assertEquals(View.VISIBLE, rows(newsList, 1)[0].findViewById(R.id.title).getVisibility());
        matches.set(0, gson.fromJson(MATCH.replace("'team1flagurl':''", "'team1flagurl':'" + api.server.url("/images/aus.png") + "'")
                .replace('\'', '"'), ResultMatchModal.class));
        // A post without a title must hide the title view entirely once rebound.
        posts.set(0, gson.fromJson("{'status':'Rain stops play','type':'show'}".replace('\'', '"'), GetNewsModal.class));
        // Rebinding reuses the same row views, so a view shown or hidden for the old item must be
        // reset for the new one.
        results.notifyDataChanged();
        news.notifyDataChanged();
        assertEquals(View.VISIBLE, rows(resultList, 1)[0].findViewById(R.id.team1flag).getVisibility());
        assertEquals(View.GONE, rows(newsList, 1)[0].findViewById(R.id.title).getVisibility());
    }

    /**
     * Wraps an adapter in a bare vertical RecyclerView that has no activity around it.
     */
    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(org.robolectric.RuntimeEnvironment.getApplication());
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(org.robolectric.RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void newsImageWithoutAStoryOpensFullScreen() throws Exception {
        // A post with an image and no posturl; tapping the image must open a dialog holding an
        // imageView.
        api.answer("getcricketnews", "[{'status':'Australia won','statusimgurl':'" + api.server.url("/images/news.png")
                + "','type':'show'}]").answer("getcricketnews", "[]");
        MainActivity main = open(MainActivity.class);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        NewsFragemnt news = fragment(main, NewsFragemnt.class);
        View row = rows((RecyclerView) news.getView().findViewById(R.id.upcomingrecycle), 1)[0];
        row.findViewById(R.id.feedImage1).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.imageView) != null);
    }

    @Test
    public void liveTeamSheetClosedBeforeItsTeamComes() throws Exception {
        // The regex strips both squad image URLs, so the team reply makes no image requests.
        api.answer("getleagueinfo", INFO).answer("getsingleleaguetemsrank", "[{'teamid':'5021','teamname':'Demo - Team 1',"
                + "'myteam':'yes','rank':'2','previousrank':'1','points':'518.5','type':'show'}]")
                .answer("getsingleleaguetemsrank", "[]").answer("getlivefantasyteam", team().replaceAll("http[^']*png", ""));
        LiveSingleLeagueActivity activity = open(LiveSingleLeagueActivity.class, "matchid", "103", "leagueid", "1007");
        rows((RecyclerView) activity.findViewById(R.id.teamlist), 1)[0].performClick();
        // Runs the pending transaction so the sheet exists before it is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        LiveTeamBottomSheet sheet = fragment(activity, LiveTeamBottomSheet.class);
        // Kept after dismissal to check that the late reply still hides the loader without the
        // sheet on screen.
        View loading = sheet.getView().findViewById(R.id.loadprogressbar);
        sheet.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The team reply is served only after the sheet has gone.
        api.request("getlivefantasyteam");
        TestApi.await(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void fromNotificationBackAndUpLeadHome() {
        // With backbutton "notification", both Back and Up must start MainActivity and finish the
        // screen instead of just popping it.
        LiveJoinedLeaguesActivity live = open(LiveJoinedLeaguesActivity.class, "matchid", "103", "backbutton", "notification");
        live.onBackPressed();
        started(live, MainActivity.class);
        assertTrue(live.isFinishing());
        ResultLegaueActivity result = open(ResultLegaueActivity.class, "matchid", "103", "backbutton", "notification");
        result.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        started(result, MainActivity.class);
        assertTrue(result.isFinishing());
    }
}
