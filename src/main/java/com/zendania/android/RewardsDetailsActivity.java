/*
 * Shows the user's stored coin balance and a list of rewards fetched from the server, sorted into
 * four sections by reward type, with a banner ad and an interstitial around them. onCreate finds
 * the views and starts the reward fetch, and the Retrofit callback passes the list to bind, which
 * inflates one row per reward and attaches a click handler. A click checks the account status,
 * email verification and coin balance held in UserSharedPreferences, then either requests a
 * withdrawal or shows one of three popups built from the same layout. Each network call shows the
 * shared busy screen and hides it in both of its callbacks.
 */
package com.zendania.android;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardsDetailsActivity extends AppCompatActivity {
    /**
     * coinsearned shows the stored coin balance as text; earnmorecoins opens the screen for
     * earning more coins.
     */
    TextView coinsearned,earnmorecoins;
    UserSharedPreferences userSharedPreferences;
    /**
     * Every reward received so far, in server order; each row's click handler reads its reward
     * from here by the position captured when the row was built.
     */
    ArrayList<RewardsModal> rewards;
    /**
     * Replaced by a fresh service each time a request is made.
     */
    ApiClient api;
    /**
     * These four containers are the sections that bind fills, one per reward type it recognises.
     */
    LinearLayout paypallayout;
    LinearLayout flipkartlayout;
    LinearLayout amazonlayout;
    LinearLayout paytmlayout;
    InterstitialAd mInterstitialAd;
    /**
     * Anchor view that every popup is shown over.
     */
    RelativeLayout mRelativeLayout;
    /**
     * Holds only the most recently built popup; each close handler reads this field at click time,
     * not the popup it was built with.
     */
    private PopupWindow mPopupWindow;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_details);
        // The SDK is initialised with the app id from resources before either ad is requested.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        // The interstitial request registers test devices, so ads served to those devices are test
        // ads.
        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_unit_id));

        mInterstitialAd.loadAd(interstitialRequest);

        // Show the interstitial as soon as it has finished loading
        mInterstitialAd.setAdListener(new AdListener() {
            // displayInterstitial checks isLoaded again before showing.
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }
            // Nothing is reloaded on close, so the interstitial appears at most once per onCreate.
            public void onAdClosed() {

            }
        });
      // Used without a null check, so the activity's theme must supply an action bar.
      ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Redeem Rewards");
        userSharedPreferences=new UserSharedPreferences(this);
        rewards=new ArrayList<>();
        paytmlayout=(LinearLayout)findViewById(R.id.paytmlayout);
         paypallayout=(LinearLayout)findViewById(R.id.paypallayout);
         flipkartlayout=(LinearLayout)findViewById(R.id.flipkartlayout);
         amazonlayout=(LinearLayout)findViewById(R.id.amazonlayout);
        earnmorecoins=(TextView)findViewById(R.id.earnmorecoins);
        coinsearned=(TextView)findViewById(R.id.coinsearned);
        // The balance is shown before the fetch, so it appears even when the reward request fails.
        coinsearned.setText(userSharedPreferences.getNoofcoins());
        mRelativeLayout=(RelativeLayout)findViewById(R.id.rl);
        // The fetch starts only after all four section containers have been found, because bind
        // writes into them.
        getrewrddetails(userSharedPreferences.getUniqueId());
        earnmorecoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity stays underneath; the balance label is set only in onCreate and
                // after a granted withdrawal, so it is not refreshed on return.
                Intent i=new Intent(RewardsDetailsActivity.this,EarnCreditsActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every menu item, not only the up arrow enabled in onCreate, is handled as a back press
        // before the superclass call.
        super.onBackPressed();

        return super.onOptionsItemSelected(item);
    }
    /**
     * Fetches the reward list for the given user id, authenticated with the stored login token as
     * a Bearer header, and hands a successful body to bind.
     */
    private void getrewrddetails(String uniqueid) {
        Log.d("Commentact", "data : " +uniqueid);
        ProgressDialogHandler.showBusyScreen(this);
        api = ServiceGenerator.createService( ApiClient.class );

        // The call carries the JSON content type, the token and the user id; enqueue runs it off
        // the main thread and delivers the callbacks on it.
        Call<List<RewardsModal>> fantasyplay11meta = api.getdetailsofreward( "application/json","Bearer "+userSharedPreferences.getLogintoken(),uniqueid);
        fantasyplay11meta.enqueue( new Callback<List<RewardsModal>>() {
            @Override
            public void onResponse(Call<List<RewardsModal>> call, Response<List<RewardsModal>> response) {

                // Only a 2xx response is bound; an error status just hides the busy screen and
                // leaves the sections empty.
                if (response.isSuccessful()) {

                            bind(response.body());
                }


                ProgressDialogHandler.hideBusyScreen();
                Log.d( "zendania" , "fantasyplay11error : " + response.body());
            }
            @Override
            public void onFailure(Call<List<RewardsModal>> call, Throwable t) {
                // A network failure is only logged; the user sees no message and empty sections.
                Log.d( "zendania" , "fantasyplay11error : " + t);
                ProgressDialogHandler.hideBusyScreen();
            }
        } );
    }
    /**
     * Shows the interstitial only when it is loaded; otherwise it only logs.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            Log.d("pagename","onstartIn in if");
            mInterstitialAd.show();
        } else {
            Log.d("pagename","onstartIn Elseeeeeee");
        }
    }
    /**
     * Builds one row per reward into the section matching its type, compared without regard to
     * case. rewards is appended to, never cleared, so a second call would render earlier
     * rewards again. A null body makes addAll throw, and a null reward type makes the
     * equalsIgnoreCase calls throw.
     */
    private void bind(List<RewardsModal> body) {
        rewards.addAll(body);
        // Each section is emptied first, so the rows built below are the only rows shown.
        paytmlayout.removeAllViews();
        paypallayout.removeAllViews();
        amazonlayout.removeAllViews();
        flipkartlayout.removeAllViews();
        // The count is taken once after appending; a reward whose type matches none of the four
        // sections gets no row but keeps its index.
        int rewardcount=rewards.size();
        for(int i=0;i<rewardcount;i++){
            System.out.println(rewards.get(i).getTypeofreward());
            // Match example: a type of "PAYTM" or "paytm" lands in this section, while " Paytm"
            // with a leading space matches nothing.
            if(rewards.get(i).getTypeofreward().equalsIgnoreCase("Paytm")) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so the row's root layout attributes from XML are
                // dropped and the container's defaults apply when it is added.
                View rewardrow = inflater.inflate(R.layout.rewardsdetailsrow, null);
                ImageView rewardpick = (ImageView) rewardrow.findViewById(R.id.rewardpick);
                TextView rewardname = (TextView) rewardrow.findViewById(R.id.rewardname);
                TextView noofcoins = (TextView) rewardrow.findViewById(R.id.noofcoins);
                rewardname.setText(rewards.get(i).getRewardstring());
                // The required coin count is shown exactly as the server sent it.
                noofcoins.setText(rewards.get(i).getRequiredcoins());
                // The logo is fetched only for a non-empty URL; otherwise the image view keeps
                // whatever the row layout sets.
                if(rewards.get(i).getRewardlogo()!=null&&rewards.get(i).getRewardlogo().length()>0){
                    Picasso.with(RewardsDetailsActivity.this).load(rewards.get(i).getRewardlogo()).into(rewardpick);
                }

                // The loop index is copied into a final local so the click handler can capture it;
                // it indexes rewards, not the section.
                final int finalI = i;
                rewardrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A claim needs account status "1" and mail status "verified", both
                        // compared without regard to case.
                        if(userSharedPreferences.getAccountstatus().equalsIgnoreCase("1") && userSharedPreferences.getVerifymail().equalsIgnoreCase("verified")){
                            // A null or empty stored balance is treated as not enough coins.
                            if(userSharedPreferences.getNoofcoins() != null && userSharedPreferences.getNoofcoins().length() > 0) {
                                // Both strings are parsed as ints: a balance of "250" with "200"
                                // required requests the withdrawal, while "300" required shows the
                                // popup. A non-numeric value throws NumberFormatException.
                                if (Integer.parseInt(userSharedPreferences.getNoofcoins()) >= Integer.parseInt(rewards.get(finalI).getRequiredcoins())) {
                                    // The required coin count and the reward's type together
                                    // tell the server which reward was chosen.
                                    requestwithdrawl(rewards.get(finalI).getRequiredcoins(), rewards.get(finalI).getTypeofreward());
                                } else {
                                    showpopup("Not Enough coins to redeem this reward");

                                }
                            }else {
                                showpopup("Not Enough coins to redeem this reward");
                            }
                        }else {

                            // When both checks fail, the profile prompt wins; the email prompt
                            // appears only once account status is "1".
                            if(!userSharedPreferences.getAccountstatus().equalsIgnoreCase("1")) {
                                updateprofile("Please Update your profile before redeming coins");
                            }else {
                                verifyemailmodal("Please Verify your email id before redeeming coins");
                            }
                        }
                    }
                });
                paytmlayout.addView(rewardrow);
            }else if(rewards.get(i).getTypeofreward().equalsIgnoreCase("Paypal")){
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rewardrow = inflater.inflate(R.layout.rewardsdetailsrow, null);
                ImageView rewardpick = (ImageView) rewardrow.findViewById(R.id.rewardpick);
                TextView rewardname = (TextView) rewardrow.findViewById(R.id.rewardname);
                TextView noofcoins = (TextView) rewardrow.findViewById(R.id.noofcoins);
                rewardname.setText(rewards.get(i).getRewardstring());
                noofcoins.setText(rewards.get(i).getRequiredcoins());
                if(rewards.get(i).getRewardlogo()!=null&&rewards.get(i).getRewardlogo().length()>0){
                    Picasso.with(RewardsDetailsActivity.this).load(rewards.get(i).getRewardlogo()).into(rewardpick);
                }

                final int finalI = i;
                rewardrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(userSharedPreferences.getAccountstatus().equalsIgnoreCase("1") && userSharedPreferences.getVerifymail().equalsIgnoreCase("verified")){
                            if(userSharedPreferences.getNoofcoins() != null && userSharedPreferences.getNoofcoins().length() > 0) {
                                if (Integer.parseInt(userSharedPreferences.getNoofcoins()) >= Integer.parseInt(rewards.get(finalI).getRequiredcoins())) {
                                    requestwithdrawl(rewards.get(finalI).getRequiredcoins(), rewards.get(finalI).getTypeofreward());
                                } else {
                                    showpopup("Not Enough coins to redeem this reward");

                                }
                            }else {
                                showpopup("Not Enough coins to redeem this reward");
                            }
                        }else {

                            if(!userSharedPreferences.getAccountstatus().equalsIgnoreCase("1")) {
                                updateprofile("Please Update your profile before redeming coins");
                            }else {
                                verifyemailmodal("Please Verify your email id before redeeming coins");
                            }
                        }
                    }
                });
                paypallayout.addView(rewardrow);
            }else if(rewards.get(i).getTypeofreward().equalsIgnoreCase("Amazon Gift Card")){
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rewardrow = inflater.inflate(R.layout.rewardsdetailsrow, null);
                ImageView rewardpick = (ImageView) rewardrow.findViewById(R.id.rewardpick);
                TextView rewardname = (TextView) rewardrow.findViewById(R.id.rewardname);
                TextView noofcoins = (TextView) rewardrow.findViewById(R.id.noofcoins);
                rewardname.setText(rewards.get(i).getRewardstring());
                noofcoins.setText(rewards.get(i).getRequiredcoins());
                if(rewards.get(i).getRewardlogo()!=null&&rewards.get(i).getRewardlogo().length()>0){
                    Picasso.with(RewardsDetailsActivity.this).load(rewards.get(i).getRewardlogo()).into(rewardpick);
                }

                final int finalI = i;
                rewardrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(userSharedPreferences.getAccountstatus().equalsIgnoreCase("1") && userSharedPreferences.getVerifymail().equalsIgnoreCase("verified")){
                            if(userSharedPreferences.getNoofcoins() != null && userSharedPreferences.getNoofcoins().length() > 0) {
                                if (Integer.parseInt(userSharedPreferences.getNoofcoins()) >= Integer.parseInt(rewards.get(finalI).getRequiredcoins())) {
                                    requestwithdrawl(rewards.get(finalI).getRequiredcoins(), rewards.get(finalI).getTypeofreward());
                                } else {
                                    showpopup("Not Enough coins to redeem this reward");

                                }
                            }else {
                                showpopup("Not Enough coins to redeem this reward");
                            }
                        }else {

                            if(!userSharedPreferences.getAccountstatus().equalsIgnoreCase("1")) {
                                updateprofile("Please Update your profile before redeeming coins");
                            }else {
                                verifyemailmodal("Please Verify your email id before redeeming coins");
                            }
                        }
                    }
                });
                amazonlayout.addView(rewardrow);
            }else if(rewards.get(i).getTypeofreward().equalsIgnoreCase("Flipkart Gift Card")){
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rewardrow = inflater.inflate(R.layout.rewardsdetailsrow, null);
                ImageView rewardpick = (ImageView) rewardrow.findViewById(R.id.rewardpick);
                TextView rewardname = (TextView) rewardrow.findViewById(R.id.rewardname);
                TextView noofcoins = (TextView) rewardrow.findViewById(R.id.noofcoins);
                rewardname.setText(rewards.get(i).getRewardstring());
                noofcoins.setText(rewards.get(i).getRequiredcoins());
                if(rewards.get(i).getRewardlogo()!=null&&rewards.get(i).getRewardlogo().length()>0){
                    Picasso.with(RewardsDetailsActivity.this).load(rewards.get(i).getRewardlogo()).into(rewardpick);
                }

                final int finalI = i;
                rewardrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(userSharedPreferences.getAccountstatus().equalsIgnoreCase("1") && userSharedPreferences.getVerifymail().equalsIgnoreCase("verified")){
                            if(userSharedPreferences.getNoofcoins() != null && userSharedPreferences.getNoofcoins().length() > 0) {
                                if (Integer.parseInt(userSharedPreferences.getNoofcoins()) >= Integer.parseInt(rewards.get(finalI).getRequiredcoins())) {
                                    requestwithdrawl(rewards.get(finalI).getRequiredcoins(), rewards.get(finalI).getTypeofreward());
                                } else {
                                    showpopup("Not Enough coins to redeem this reward");

                                }
                            }else {
                                showpopup("Not Enough coins to redeem this reward");
                            }
                        }else {

                            if(!userSharedPreferences.getAccountstatus().equalsIgnoreCase("1")) {
                                updateprofile("Please Update your profile before redeeming coins");
                            }else {
                                verifyemailmodal("Please Verify your email id before redeeming coins");
                            }
                        }
                    }
                });
                flipkartlayout.addView(rewardrow);
            }
        }
    }
    /**
     * Asks the server to withdraw the given number of coins for the current user, for a reward of
     * the given type. Every outcome ends in bindWithdrawal's popup.
     */
    private void requestwithdrawl(final String requiredcoins, String rewardtype) {
        // The busy screen stays up until one of the two callbacks hides it.
        ProgressDialogHandler.showBusyScreen(this);
        api = ServiceGenerator.createService( ApiClient.class );

        // Sends the user id, the required coin count as the string shown on the row, and the
        // reward type.
        Call<SuccessResponse> fantasyplay11meta = api.requestwithdrawl( "application/json","Bearer "+userSharedPreferences.getLogintoken(),userSharedPreferences.getUniqueId(),requiredcoins,rewardtype);
        fantasyplay11meta.enqueue( new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response< SuccessResponse > response) {

                // An error status has no body, and gets the retry message like a failure.
                bindWithdrawal(response.body(), requiredcoins);


                // Hidden after bindWithdrawal has already shown its popup.
                ProgressDialogHandler.hideBusyScreen();
                Log.d( "zendania" , "fantasyplay11error : " + response.body());
            }
            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                Log.d( "zendania" , "fantasyplay11error : " + t);
                // A network failure is handled exactly like a response with no body.
                bindWithdrawal(null, requiredcoins);
                ProgressDialogHandler.hideBusyScreen();
            }
        } );
    }
    /**
     * Only a status of "success", in any case, counts as a granted claim, and takes the coins off
     * the stored count and its label; no body, a null or any other status shows the retry message.
     */
    private void bindWithdrawal(SuccessResponse body, String requiredcoins) {
        if(body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("success")) {
            // The balance is reduced locally by the required coins, not taken from the server: a
            // stored "500" with "200" required becomes "300".
            userSharedPreferences.setNoofcoins(String.valueOf(Integer.parseInt(userSharedPreferences.getNoofcoins()) - Integer.parseInt(requiredcoins)));
            // The label is refreshed from the stored value so both show the same number.
            coinsearned.setText(userSharedPreferences.getNoofcoins());
            showpopup("Reward Will be Added to your account within 7 working days");
        }else {
            showpopup("Problem in claiming rewards. Please try again. if problem persist. submit a querry at contactus page with your emailid.");
        }
    }
    /**
     * Builds a full-screen popup with the given message whose button simply dismisses it.
     */
    private void showpopup(String statusmsg) {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.emailverificationpopup,null);
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Outside touches and focus let a tap elsewhere or the back key close the popup.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // setElevation exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }
        TextView statusmsgtxt=(TextView)customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);
        Button close=(Button)customView.findViewById(R.id.emailverifyclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // Centred over mRelativeLayout with no offset; this method is called only from clicks and
        // callbacks, when the window exists.
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);
    }
    /**
     * Same popup as showpopup, but its button is relabelled and opens the profile editor before
     * dismissing.
     */
    private void updateprofile(String statusmsg) {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.emailverificationpopup,null);
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }
        TextView statusmsgtxt=(TextView)customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);
        Button close=(Button)customView.findViewById(R.id.emailverifyclose);
        close.setText("Update Profile");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(RewardsDetailsActivity.this,EditProfileActivity.class);
                // The editor opens on top of this screen; the account status is read again from
                // preferences on the next click.
                startActivity(i);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);
    }
    /**
     * Same popup as showpopup, but its button closes it and asks the server to resend the
     * verification mail; the result popup follows.
     */
    private void verifyemailmodal(String statusmsg) {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.emailverificationpopup,null);
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }
        TextView statusmsgtxt=(TextView)customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);
        Button close=(Button)customView.findViewById(R.id.emailverifyclose);
        close.setText("Verify Email");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the request so the busy screen and the result popup are not
                // covered by it.
                mPopupWindow.dismiss();
                verifyemail(userSharedPreferences.getUniqueId());

            }
        });
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);
    }
    /**
     * Asks the server to resend the verification mail for the stored user id, then shows the
     * result popup.
     */
    private void verifyemail(String uniqueId) {
        ProgressDialogHandler.showBusyScreen(this);
        api = ServiceGenerator.createService( ApiClient.class );

        // The user id sent is read from preferences again, alongside the Bearer token.
        Call<SuccessResponse> fantasyplay11meta = api.verifyemail( "application/json","Bearer "+userSharedPreferences.getLogintoken(),userSharedPreferences.getUniqueId());
        fantasyplay11meta.enqueue( new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response< SuccessResponse > response) {

                // Only a 2xx response reaches bindVerifyEmail; an error status only hides the busy
                // screen, with no popup.
                if (response.isSuccessful()) {

                    bindVerifyEmail(response.body());
                }


                ProgressDialogHandler.hideBusyScreen();
                Log.d( "zendania" , "fantasyplay11error : " + response.body());
            }
            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                // A network failure is only logged and shows no popup.
                Log.d( "zendania" , "fantasyplay11error : " + t);
                ProgressDialogHandler.hideBusyScreen();
            }
        } );
    }
    /**
     * Only a status of "success" says the mail was sent; any other says it was not. A null body
     * throws.
     */
    private void bindVerifyEmail(SuccessResponse body) {
        if(body.getStatus() != null && body.getStatus().equalsIgnoreCase("success")){
            showpopup("Verification Mail has been sent successfully. Please check your spam folder if you couldn't find in Inbox");
        }else {
            showpopup("Problem in sending the Verification Mail. Please try again.");
        }
    }
}
