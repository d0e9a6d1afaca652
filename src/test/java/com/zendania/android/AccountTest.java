/*
 * Robolectric tests of the account screens: the home menu and coin summary, the paged wallet and
 * withdrawal lists, reward redemption, profile editing, password change, the contact form, and
 * settings with logout. Each test first gives the API the replies it will hand out, in order, per
 * request name. It then drives the screen and checks both the fields sent and what the screen
 * shows. setUp prepares a fresh API and a signed-in user before every test, and the awaits poll
 * because replies change the screen only some time after it opens.
 */
package com.zendania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zendania.android.Screens.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    TestApi api;
    UserSharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // A new API for each test, so replies queued by one test are not left over for the next.
        api = new TestApi();
        signedIn();
        prefs = new UserSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeMenuAndMyAccountCoins() throws Exception {
        // Answered before opening, so the login check the main screen sends gets a success reply.
        api.answer("checkloginuser", "{'status':'success'}");
        MainActivity main = open(MainActivity.class);
        int[] items = {R.id.earncoins, R.id.myaccount, R.id.settings};
        Class<?>[] screens = {EarnCreditsActivity.class, CoinsActivity.class, SettingsActivity.class};
        // Menu items and screens pair up by index, for example earn coins with
        // EarnCreditsActivity.
        for (int i = 0; i < items.length; i++) {
            main.onOptionsItemSelected(new RoboMenuItem(items[i]));
            started(main, screens[i]);
        }
        // Only two of these numbers are checked on screen: the available 140 and the quiz 6.
        api.answer("getcreditsinfo", "{'status':'success','availablecredits':'140','totalcredits':'210','winningcredits':'50',"
                + "'quizcredits':'6','videocredits':'10','surveycredits':'5','appinstallcredits':'0','bonuscredits':'110','referalcredits':'0'}");
        CoinsActivity coins = open(CoinsActivity.class);
        // The coin summary request carries the signed-in user's id.
        assertEquals("u1", api.sent("getcreditsinfo").get("uniqueid"));
        final View screen = coins.getWindow().getDecorView();
        // Polled rather than asserted at once, since the reply fills the labels after the screen
        // has opened.
        TestApi.await(() -> text(screen, R.id.availablecredits).equals("Available coins: 140"));
        assertEquals("From quizzes: 6", text(screen, R.id.quizcredits));
        int[] buttons = {R.id.rewards, R.id.wallettransactions, R.id.withdrawlrequests};
        Class<?>[] next = {RewardsDetailsActivity.class, WalletTransactionActivity.class, WithdrawlRequestActivity.class};
        // Each button is paired by index with the screen it must start.
        for (int i = 0; i < buttons.length; i++) {
            coins.findViewById(buttons[i]).performClick();
            started(coins, next[i]);
        }
    }

    @Test
    public void walletTransactionsPageAndExpand() throws Exception {
        // One real row on the first page, then an empty second page.
        api.answer("getwallettransaction", "[{'transactionid':'TX1002','transactiontype':'Joined Mega Contest','coins':'50',"
                + "'coinstype':'debit','transactiondate':'2026-12-12 10:00:00','type':'show'}]").answer("getwallettransaction", "[]");
        WalletTransactionActivity wallet = open(WalletTransactionActivity.class);
        // Expects one row in the list and takes its view.
        View row = rows((RecyclerView) wallet.findViewById(R.id.recyclerView), 1)[0];
        assertEquals("Joined Mega Contest", text(row, R.id.transactiontype));
        // The page offset counts the rows already loaded: 0 for the first request, then 1 after
        // the single row arrived.
        assertEquals("0", api.sent("getwallettransaction").get("index"));
        assertEquals("1", api.sent("getwallettransaction").get("index"));
        // Tapping the row's main part expands its details, where the transaction id appears.
        row.findViewById(R.id.mainlay).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.sublay).getVisibility());
        assertEquals("TX1002", text(row, R.id.transactionid));
    }

    @Test
    public void failedPagesDropTheirSpinnerRow() throws Exception {
        // A minimal row; only the id, the coins and the type are given.
        String row = "{'transactionid':'TX1002','coins':'50','type':'show'}";
        // Each list gets one good page and then a failing one: a server error for the wallet, and
        // a reply marked DROP for the requests.
        api.answer("getwallettransaction", "[" + row + "]").answer("getwallettransaction", "HTTP 500")
                .answer("getwalletrequests", "[" + row + "]").answer("getwalletrequests", "DROP");
        WalletTransactionActivity wallet = open(WalletTransactionActivity.class);
        rows((RecyclerView) wallet.findViewById(R.id.recyclerView), 1);
        assertEquals("0", api.sent("getwallettransaction").get("index"));
        assertEquals("1", api.sent("getwallettransaction").get("index"));
        // After the failed page the count is back to the one real row and loading is off, so the
        // row shown while loading has been removed.
        TestApi.await(() -> wallet.adapter.getItemCount() == 1 && !wallet.adapter.isLoading);
        WithdrawlRequestActivity requests = open(WithdrawlRequestActivity.class);
        rows((RecyclerView) requests.findViewById(R.id.recyclerView), 1);
        assertEquals("0", api.sent("getwalletrequests").get("index"));
        assertEquals("1", api.sent("getwalletrequests").get("index"));
        // The withdrawal list must recover from its failed page in the same way.
        TestApi.await(() -> requests.adapter.getItemCount() == 1 && !requests.adapter.isLoading);
    }

    @Test
    public void withdrawalRequestsPage() throws Exception {
        // One pending withdrawal, then an empty page.
        api.answer("getwalletrequests", "[{'transactionid':'WD101','coins':'100','requeststatus':'pending','status':'pending',"
                + "'requestedtime':'2026-12-12 10:00:00','type':'show'}]").answer("getwalletrequests", "[]");
        WithdrawlRequestActivity requests = open(WithdrawlRequestActivity.class);
        View row = rows((RecyclerView) requests.findViewById(R.id.recyclerView), 1)[0];
        // The coins are shown exactly as they were sent.
        assertEquals("100", text(row, R.id.coins));
        assertEquals("0", api.sent("getwalletrequests").get("index"));
        assertEquals("1", api.sent("getwalletrequests").get("index"));
    }

    /**
     * Two rewards, one for each section of the rewards screen: the first costs 100 coins and the
     * second 400.
     */
    static final String REWARDS = "[{'rewardtype':'Paytm','requiredcoins':'100','rewardmoneystring':'Rs 50 Paytm'},"
            + "{'rewardtype':'Flipkart Gift Card','requiredcoins':'400','rewardmoneystring':'Rs 200 Flipkart Gift Card'}]";

    /**
     * Waits until the given section holds its single reward view, then returns that view.
     */
    private View firstReward(RewardsDetailsActivity rewards, int section) throws Exception {
        final ViewGroup group = (ViewGroup) rewards.findViewById(section);
        TestApi.await(() -> group.getChildCount() == 1);
        return group.getChildAt(0);
    }

    /**
     * Text of the status message in the most recently shown popup.
     */
    private String popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return text(popup.getContentView(), R.id.statusmsgtxt);
    }

    @Test
    public void redeemWhenTheConditionsHoldElseSayWhy() throws Exception {
        api.answer("rewrddetails", REWARDS).answer("requestwithdrawl", "{'status':'success'}");
        // 150 coins, which is enough for the 100-coin reward but short of the 400-coin one.
        prefs.setNoofcoins("150");
        RewardsDetailsActivity rewards = open(RewardsDetailsActivity.class);
        // With no account status set, the first check to fail is the profile check.
        firstReward(rewards, R.id.paytmlayout).performClick();
        assertEquals("Please Update your profile before redeming coins", popup());
        // Status "1" passes the profile check, which leaves the email check as the one that fails.
        prefs.setAccountstatus("1");
        firstReward(rewards, R.id.paytmlayout).performClick();
        assertEquals("Please Verify your email id before redeeming coins", popup());
        prefs.setVerifymail("verified");
        // Profile and email now pass, but 150 is less than the 400 coins this reward needs.
        firstReward(rewards, R.id.flipkartlayout).performClick();
        assertEquals("Not Enough coins to redeem this reward", popup());
        // None of the refused taps reached the server.
        assertEquals(0, api.count("requestwithdrawl"));
        // 100 is within 150, so the request goes out carrying that reward's coins and type.
        firstReward(rewards, R.id.paytmlayout).performClick();
        Map<String, String> sent = api.sent("requestwithdrawl");
        assertEquals("100", sent.get("requestedcoins"));
        assertEquals("Paytm", sent.get("rewardtype"));
        TestApi.await(() -> popup().startsWith("Reward Will be Added"));
    }

    @Test
    public void editProfileLoadsAndSaves() throws Exception {
        api.answer("getprofile", "{'status':'success','name':'Asha','phone':'9000000001','city':'Pune'}")
                .answer("updateprofile", "{'status':'success'}");
        EditProfileActivity profile = open(EditProfileActivity.class);
        final EditText city = (EditText) profile.findViewById(R.id.city);
        TestApi.await(() -> city.getText().toString().equals("Pune"));
        ((EditText) profile.findViewById(R.id.paytm)).setText("9000000002");
        // Saving sends every field: the name and city as loaded, and the wallet number as just
        // typed.
        profile.findViewById(R.id.saveprofile).performClick();
        Map<String, String> sent = api.sent("updateprofile");
        assertEquals("Asha", sent.get("name"));
        assertEquals("Pune", sent.get("city"));
        assertEquals("9000000002", sent.get("paytm"));
        final TextView info = (TextView) profile.findViewById(R.id.infotext);
        TestApi.await(() -> info.getText().toString().equals("Profile updated successfully"));
        // A successful save also starts MyService.
        assertEquals(MyService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void changePasswordSendsTheMatchingEntries() throws Exception {
        api.answer("changepassword", "{'status':'success'}");
        ChangeActivity change = open(ChangeActivity.class);
        ((EditText) change.findViewById(R.id.password)).setText("newpass");
        ((EditText) change.findViewById(R.id.confirmepassword)).setText("newpas");
        // The two entries differ by one letter, so nothing is sent.
        change.findViewById(R.id.changepassubmit).performClick();
        assertEquals(0, api.count("changepassword"));
        ((EditText) change.findViewById(R.id.confirmepassword)).setText("newpass");
        change.findViewById(R.id.changepassubmit).performClick();
        // The matching password goes out in the datastring field.
        assertEquals("newpass", api.sent("changepassword").get("datastring"));
        // On success the screen closes and opens settings.
        TestApi.await(change::isFinishing);
        started(change, SettingsActivity.class);
    }

    @Test
    public void contactUsSendsAndClears() throws Exception {
        api.answer("contactus", "{'status':'success'}");
        ContactUsActivity contact = open(ContactUsActivity.class);
        ((EditText) contact.findViewById(R.id.emailid)).setText("asha@example.com");
        ((EditText) contact.findViewById(R.id.subject)).setText("Coins");
        ((EditText) contact.findViewById(R.id.message)).setText("Where are my coins?");
        // All three fields are sent as typed.
        contact.findViewById(R.id.contactusbtn).performClick();
        Map<String, String> sent = api.sent("contactus");
        assertEquals("asha@example.com", sent.get("emailid"));
        assertEquals("Coins", sent.get("subject"));
        assertEquals("Where are my coins?", sent.get("message"));
        final TextView info = (TextView) contact.findViewById(R.id.infotext);
        TestApi.await(() -> info.getText().toString().startsWith("Successfully Querry Has been Submiitted"));
        // The subject is emptied once the query has been accepted.
        assertEquals("", ((EditText) contact.findViewById(R.id.subject)).getText().toString());
    }

    @Test
    public void settingsPointSystemAndLogOut() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class);
        int[] buttons = {R.id.editprofile, R.id.changepassword, R.id.pointsystem, R.id.contactus};
        Class<?>[] screens = {EditProfileActivity.class, ChangeActivity.class, PointSystemActivity.class, ContactUsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            // Each settings button is paired by index with the screen it starts.
            started(settings, screens[i]);
        }
        PointSystemActivity points = open(PointSystemActivity.class);
        // Runs the pending work so that the table exists before it is read.
        idle();
        ViewGroup table = (ViewGroup) ((ViewGroup) points.findViewById(R.id.containerView)).getChildAt(0);
        // The points table's fifth row holds the wicket score.
        ViewGroup wicket = (ViewGroup) table.getChildAt(4);
        assertEquals("Each wicket", ((TextView) wicket.getChildAt(0)).getText().toString());
        assertEquals("25", ((TextView) wicket.getChildAt(1)).getText().toString());

        // Logging out empties the stored id and token, so a fresh main screen sends the user to
        // sign in.
        settings.findViewById(R.id.logout).performClick();
        assertEquals("", prefs.getUniqueId());
        assertEquals("", prefs.getLogintoken());
        MainActivity restart = open(MainActivity.class);
        started(restart, SignInActivity.class);
    }
}
