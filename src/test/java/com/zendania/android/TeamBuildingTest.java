/*
 * Tests for building a fantasy team: creating one within the selection rules, editing a saved
 * team, and cloning one as a new team. players builds the server's list of 22 players with fixed
 * ids, roles and credits, so each pick can be traced to a player id. pick taps a role tab and rows
 * of its list. The first screen's Next starts a second screen, which the tests build from the very
 * Intent that was started. saveWithCaptains then sets captain and vice-captain on that second
 * screen, saves, and returns the posted fields.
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamBuildingTest {
    /**
     * One side's roles in list order; player i takes ROLES[i % 11], so ids 1 and 12 are keepers,
     * 2-5 and 13-16 batsmen, 6-7 and 17-18 all-rounders, and 8-11 and 19-22 bowlers.
     */
    static final String[] ROLES = {"WK", "BAT", "BAT", "BAT", "BAT", "ALR", "ALR", "BOWL", "BOWL", "BOWL", "BOWL"};
    TestApi api;

    @Before
    public void setUp() throws Exception {
        api = new TestApi();
        signedIn();
    }

    /**
     * Both sides' players (ids 1-11 IND, 12-22 AUS, in ROLES order), 9 credits each but AUS BAT 4
     * (id 16) at 12; those in picked come selected, with captain and vice-captain as given.
     */
    static String players(String captain, String vicecaptain, String... picked) {
        // Builds the JSON with single quotes. Passing "" for captain or vice-captain matches no
        // id, so no player starts flagged.
        StringBuilder json = new StringBuilder("{'status':'success','matchdetail':{'team1id':'IND','team2id':'AUS',"
                + "'matchname':'India vs Australia','matchnumber':'Match 1'},'fantasyteamplayers':[");
        for (int i = 0; i < 22; i++) {
            // Ids run 1-22 and the first 11 are IND, so a role's list shows the IND players before
            // the AUS ones, e.g. the BAT list is ids 2,3,4,5,13,14,15,16.
            String id = String.valueOf(i + 1), side = i < 11 ? "IND" : "AUS";
            json.append(i > 0 ? "," : "").append("{'playerid':'").append(id).append("','playername':'").append(side)
                    .append(" ").append(ROLES[i % 11]).append(" ").append(id).append("','playertype':'").append(ROLES[i % 11])
                    .append("','teamid':'").append(side).append("','playerteam':'").append(side).append("','playercredit':'")
                    .append(id.equals("16") ? "12.0" : "9.0").append("','select':").append(Arrays.asList(picked).contains(id))
                    .append(",'captain':").append(id.equals(captain)).append(",'vicecaptain':").append(id.equals(vicecaptain)).append("}");
        }
        return json.append("]}").toString();
    }

    /**
     * TAB and LIST are both indexed by role, 0 WK, 1 BAT, 2 ALR and 3 BOWL, so the two arrays must
     * keep the same order.
     */
    static final int[] TAB = {R.id.wkbtn, R.id.batbtn, R.id.alrbtn, R.id.bowlbtn};
    static final int[] LIST = {R.id.wkprlist, R.id.batlist, R.id.alrlist, R.id.bowllist};

    /** Taps the role's tab, then the players at those places of its list (both sides, in order). */
    static void pick(Activity screen, int role, int... rows) throws Exception {
        screen.findViewById(TAB[role]).performClick();
        RecyclerView list = (RecyclerView) screen.findViewById(LIST[role]);
        for (int row : rows) {
            // Waiting for row + 1 rows on each tap means rows bound again after an earlier tap are
            // still found. For example, pick(create, 1, 4) taps BAT row 4, which is id 13.
            rows(list, row + 1)[row].performClick();
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks captain and vice-captain on the second step and saves; returns what was sent. */
    Map<String, String> saveWithCaptains(Intent step, Class<? extends Activity> screen, String endpoint) throws Exception {
        // The screen is built from the Intent the first step started, so its extras carry the
        // chosen players.
        Activity chosen = Robolectric.buildActivity(screen, step).setup().get();
        View[] rows = rows((RecyclerView) chosen.findViewById(R.id.slprecycle), 11);
        // The captain goes on the first row and the vice-captain on the second, which is why
        // callers expect captainid and vicecaptainid to be the first two posted ids.
        rows[0].findViewById(R.id.captain).performClick();
        rows[1].findViewById(R.id.vicecaptain).performClick();
        chosen.findViewById(R.id.saveteam).performClick();
        Map<String, String> sent = api.sent(endpoint);
        // The posted fields are read before the screen finishes; it then must open
        // UpcomingLeagueActivity with the pagename extra shown.
        TestApi.await(chosen::isFinishing);
        Intent next = started(chosen, UpcomingLeagueActivity.class);
        assertEquals("selctedplayeractivity", next.getStringExtra("pagename"));
        return sent;
    }

    @Test
    public void createATeamWithinTheRulesAndSaveIt() throws Exception {
        // Both replies are queued up front, one for the player list and one for the save.
        api.answer("getfantasyteamplayers", players("", "")).answer("createfanatsyteam", "{'status':'success'}");
        CreateTeamActivity create = open(CreateTeamActivity.class, "matchid", "101", "leagueid", "1001");
        assertEquals("101", api.sent("getfantasyteamplayers").get("matchid"));
        // A set adapter shows that the player reply has been bound to the lists.
        TestApi.await(() -> ((RecyclerView) create.findViewById(R.id.batlist)).getAdapter() != null);
        // The picks are WK id 1, BAT 2,3,13,14, ALR 6,17 and BOWL 8,9,19. That makes 10 players at
        // 9 credits each, 90 in all.
        pick(create, 0, 0);
        pick(create, 1, 0, 1, 4, 5);
        pick(create, 2, 0, 2);
        pick(create, 3, 0, 1, 4);
        // BAT row 7 is id 16 at 12 credits; on top of the 90 already used the pick is refused with
        // a credit message.
        pick(create, 1, 7);
        assertTrue(toast(), toast().startsWith("Remaining Credit"));
        // BOWL row 5 is id 20, which brings the team to 11 players and 99 credits.
        pick(create, 3, 5);
        create.findViewById(R.id.nextbtn).performClick();
        Intent step = started(create, SelectedPlayerActivity.class);

        // Without captains, the save shows a toast and posts nothing.
        Activity chosen = Robolectric.buildActivity(SelectedPlayerActivity.class, step).setup().get();
        chosen.findViewById(R.id.saveteam).performClick();
        assertEquals("Select Captain And ViceCaptain", toast());
        assertEquals(0, api.count("createfanatsyteam"));

        // A second screen built from the same Intent sets the captains and saves.
        Map<String, String> sent = saveWithCaptains(step, SelectedPlayerActivity.class, "createfanatsyteam");
        // Compared as sets because membership is checked here, while position is checked just
        // below.
        assertEquals(new HashSet<>(Arrays.asList("2", "3", "13", "14", "1", "6", "17", "8", "9", "19", "20")),
                new HashSet<>(Arrays.asList(sent.get("playersid").split(","))));
        assertEquals("1001", sent.get("leagueid"));
        assertEquals("101", sent.get("matchid"));
        assertEquals(sent.get("playersid").split(",")[0], sent.get("captainid"));
        assertEquals(sent.get("playersid").split(",")[1], sent.get("vicecaptainid"));
    }

    @Test
    public void picksThatBreakARuleAreRefused() throws Exception {
        api.answer("getfantasyteamplayers", players("", ""));
        CreateTeamActivity create = open(CreateTeamActivity.class, "matchid", "101");
        TestApi.await(() -> ((RecyclerView) create.findViewById(R.id.batlist)).getAdapter() != null);
        // WK 1 plus BAT 2-5 plus ALR 6,7 are 7 IND players, so BOWL row 0 (id 8, an eighth IND
        // player) is refused.
        pick(create, 0, 0);
        pick(create, 1, 0, 1, 2, 3);
        pick(create, 2, 0, 1);
        pick(create, 3, 0);
        assertEquals(" Maximum 7 players are allowed from one team", toast());
        // Id 12 would be a second keeper.
        pick(create, 0, 1);
        assertEquals("Maximum 1 wicketkeeper is allowed ", toast());
        // Id 13 makes five batsmen, and id 14 would be the sixth.
        pick(create, 1, 4, 5);
        assertEquals("Maximum 5 batsmans are allowed ", toast());
        // Id 17 makes three all-rounders, and id 18 would be the fourth.
        pick(create, 2, 2, 3);
        assertEquals("Maximum 3 allrounders are allowed ", toast());
        // Ids 19 and 20 bring the team to 11 with only two bowlers, so Next is refused and no
        // screen starts.
        pick(create, 3, 4, 5);
        create.findViewById(R.id.nextbtn).performClick();
        assertEquals("minimum 3 bowler should be selected", toast());
        assertNull(shadowOf(create).getNextStartedActivity());
        // Id 21 would be a twelfth player.
        pick(create, 3, 6);
        assertEquals("max 11 players are allowed", toast());
    }

    /**
     * The 11 ids the create test ends with, used as an already saved team.
     */
    static final String[] TEAM = {"1", "2", "3", "13", "14", "6", "17", "8", "9", "19", "20"};

    @Test
    public void editATeamAndSaveTheChange() throws Exception {
        // The team arrives with ids 2 and 8 flagged as captain and vice-captain.
        api.answer("getteamtoedit", players("2", "8", TEAM)).answer("updateteam", "{'status':'success'}");
        EditTeamActivity edit = open(EditTeamActivity.class, "matchid", "101", "teamid", "5030");
        Map<String, String> asked = api.sent("getteamtoedit");
        assertEquals("5030", asked.get("teamid"));
        TestApi.await(() -> ((RecyclerView) edit.findViewById(R.id.batlist)).getAdapter() != null);
        // BAT row 1 is id 3, already selected and now taken out, and row 6 is id 15, which is
        // added.
        pick(edit, 1, 1, 6);
        edit.findViewById(R.id.nextbtn).performClick();
        Intent step = started(edit, UpdateTeamActivity.class);
        Map<String, String> sent = saveWithCaptains(step, UpdateTeamActivity.class, "updateteam");
        assertEquals("5030", sent.get("teamid"));
        assertTrue(Arrays.asList(sent.get("playersid").split(",")).contains("15"));
        assertTrue(!Arrays.asList(sent.get("playersid").split(",")).contains("3"));
    }

    @Test
    public void captainsFlaggedOffScreenGiveWay() throws Exception {
        // Flags on two AUS bowlers, ids 20 and 19.
        api.answer("getteamtoedit", players("20", "19", TEAM)).answer("updateteam", "{'status':'success'}");
        EditTeamActivity edit = open(EditTeamActivity.class, "matchid", "101", "teamid", "5030");
        TestApi.await(() -> ((RecyclerView) edit.findViewById(R.id.batlist)).getAdapter() != null);
        edit.findViewById(R.id.nextbtn).performClick();
        Activity chosen = Robolectric.buildActivity(UpdateTeamActivity.class, started(edit, UpdateTeamActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) chosen.findViewById(R.id.slprecycle);
        // A 400-high layout binds only a few rows, which the next assertion checks, so the rows
        // holding the flags are not bound.
        layout(list, 400);
        assertTrue("the flagged rows are off screen", list.getChildCount() >= 2 && list.getChildCount() < 9);
        // Taps on the first two rows must override the flags set on unbound rows, as the posted
        // ids show.
        list.getChildAt(0).findViewById(R.id.captain).performClick();
        list.getChildAt(1).findViewById(R.id.vicecaptain).performClick();
        chosen.findViewById(R.id.saveteam).performClick();
        Map<String, String> sent = api.sent("updateteam");
        assertEquals(sent.get("playersid").split(",")[0], sent.get("captainid"));
        assertEquals(sent.get("playersid").split(",")[1], sent.get("vicecaptainid"));
    }

    @Test
    public void refusedTeamLoadsLeaveTheScreenEmpty() throws Exception {
        // No getteamtoedit reply is queued, so both screens' loads fail and both must stay open.
        EditTeamActivity edit = open(EditTeamActivity.class, "matchid", "101", "teamid", "5030");
        CloneTeamActivity clone = open(CloneTeamActivity.class, "matchid", "101", "teamid", "5030");
        api.request("getteamtoedit");
        api.request("getteamtoedit");
        TestApi.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The sleep and idle let any late callback run before the check.
        Thread.sleep(200);
        idle();
        assertTrue(!edit.isFinishing() && !clone.isFinishing());
    }

    @Test
    public void cloneATeamAsANewOne() throws Exception {
        // Cloning posts to the same create endpoint as a new team.
        api.answer("getteamtoedit", players("2", "8", TEAM)).answer("createfanatsyteam", "{'status':'success'}");
        CloneTeamActivity clone = open(CloneTeamActivity.class, "matchid", "101", "teamid", "5030");
        assertEquals("5030", api.sent("getteamtoedit").get("teamid"));
        TestApi.await(() -> ((RecyclerView) clone.findViewById(R.id.batlist)).getAdapter() != null);
        clone.findViewById(R.id.nextbtn).performClick();
        Intent step = started(clone, ClonePreviewActivity.class);
        Map<String, String> sent = saveWithCaptains(step, ClonePreviewActivity.class, "createfanatsyteam");
        assertEquals(new HashSet<>(Arrays.asList(TEAM)), new HashSet<>(Arrays.asList(sent.get("playersid").split(","))));
        // No leagueid extra was given when opening, so none is posted.
        assertNull(sent.get("leagueid"));
    }
}
