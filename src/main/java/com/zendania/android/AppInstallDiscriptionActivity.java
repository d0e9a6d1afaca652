/*
 * Shows one offer's details and sends the user to its install link. onCreate reads the offer and
 * address extras and requests the description with them. bindData then fills the views and stores
 * applink, urlfilter and the messages; for an offer already used by this user or on this network,
 * it sets isappinstalled to "true" and shows a popup. After that, the install button either opens
 * applink directly or, when urlfilter is "yes", follows the link's redirects on a background task
 * and opens the URL it ends at. Back and up return to MainActivity when the screen was launched
 * with backbutton "notification".
 */
package com.zendania.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Response;

public class AppInstallDiscriptionActivity extends AppCompatActivity {
    ImageView applogo;
    TextView appname,apptype,noofcoinsearned,installedstatus,tearmsandcontionstext;
    ApiClient getdisc;
    TextView warningstexts;
    /**
     * These values come from intent extras. isappinstalled holds the text "true" or "false", and
     * bindData may change it to "true".
     */
    String appid,backbutton,isappinstalled,checkduplicatesession,lastredirecturl,offerid,network,sessionip,ipaddress,uniqueid;
    UserSharedPreferences userSharedPreferences;
    LinearLayout termsconditionlayout;
    Button installappbutton;
    private PopupWindow mPopupWindow;
    private RelativeLayout mRelativeLayout;
    /**
     * applink stays null until a successful description arrives. toasttext is the message shown
     * when a tap on the install button is refused.
     */
    String applink,toasttext="";
    InterstitialAd mInterstitialAd;
    private AdView mAdView;
/**
 * bindData replaces this with the server's value, which may be null. Because
 * "yes".equalsIgnoreCase(null) is false, a null value acts like any value other than "yes".
 */
String urlfilter="no";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this,getString(R.string.app_id));
        setContentView(R.layout.activity_install_app_discription);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Description");
        actionBar.setElevation(0);
        userSharedPreferences = new UserSharedPreferences(AppInstallDiscriptionActivity.this);
        uniqueid = userSharedPreferences.getUniqueId();
        applogo=(ImageView)findViewById(R.id.applogo);
        appname = (TextView)findViewById(R.id.appname);
        warningstexts=(TextView)findViewById(R.id.warningstexts);
        apptype = (TextView)findViewById(R.id.apptype);
        noofcoinsearned = (TextView)findViewById(R.id.noofcoinsearned);
        installedstatus=(TextView)findViewById(R.id.installedstatus);
        tearmsandcontionstext=(TextView)findViewById(R.id.tearmsandcontionstext);
        termsconditionlayout=(LinearLayout) findViewById(R.id.termsconditionlayout);
        installappbutton= (Button)findViewById(R.id.installappbutton);
        mRelativeLayout=(RelativeLayout)findViewById(R.id.rl);
        Intent i=getIntent();
        backbutton=i.getStringExtra("backbutton");
        sessionip=i.getStringExtra("sessionip");
        ipaddress=i.getStringExtra("ipaddress");
        appid=i.getStringExtra("adid");
        isappinstalled=i.getStringExtra("appinstalled");
        checkduplicatesession=i.getStringExtra("duplicatesessioncheck");
        offerid=i.getStringExtra("offerid");
        network=i.getStringExtra("network");
        // The extra must be present; the list screen always sends it.
        if(isappinstalled.equals("true")) {
            warningstexts.setText("You have Allredy installed this app");
            warningstexts.setVisibility(View.VISIBLE);
        }
        // Sends the addresses forwarded by the list screen. They are empty strings if those
        // lookups did not succeed.
        getaddescription(uniqueid,appid,sessionip,ipaddress,checkduplicatesession,offerid,network);
        installappbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the description has come there is no link yet, and a tap does nothing.
                if(isappinstalled.equalsIgnoreCase("false"))
                { if("yes".equalsIgnoreCase(urlfilter)){
                    if(applink!=null) {
                        // Redirects are followed on a worker thread because Android rejects
                        // network calls made on the main thread.
                        SimpleHttpTask verTask = new SimpleHttpTask(AppInstallDiscriptionActivity.this);
                        verTask.execute();
                    }
                }
                else if(applink!=null)
                {
                      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(applink)));}
                }
                else
                {   if(toasttext.isEmpty())
                {    toasttext="This App is Allredy installed";}
                    // This uses the message bindData chose, or a default when none was set, for
                    // example when the list screen already marked the app as installed.
                    Toast.makeText(AppInstallDiscriptionActivity.this, toasttext, Toast.LENGTH_SHORT).show();
                }
            }
        });
        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_unit_id));
        mInterstitialAd.loadAd(interstitialRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();

            }

            @Override
            public void onAdClosed() {
            }
        });
    }
    /**
     * Builds the service and requests the description for this offer. The busy screen is hidden on
     * every path; a successful reply hides it twice. An unsuccessful reply leaves the views as
     * laid out.
     */
    private void getaddescription(String uniqueid,String adid,String sessionip,String ipaddress,String duplicatesessioncheck,String offerid,String network) {
        ProgressDialogHandler.showBusyScreen(AppInstallDiscriptionActivity.this);
        Log.d("request", "Postid:" + uniqueid + " " + adid + " " + sessionip + " " + ipaddress + " " + duplicatesessioncheck + " " + offerid + " " + network);
            getdisc = ServiceGenerator.createService(ApiClient.class);
            Call<AppDescriptionModal> call = getdisc.getaddiscription("application/json",
                    "Bearer " + userSharedPreferences.getLogintoken(), uniqueid, adid, sessionip, ipaddress, duplicatesessioncheck, offerid, network);
            call.enqueue(new retrofit2.Callback<AppDescriptionModal>() {
                @Override
                public void onResponse(Call<AppDescriptionModal> call, Response<AppDescriptionModal> response) {
                    if (response.isSuccessful()) {
                        bindData(response.body());
                        ProgressDialogHandler.hideBusyScreen();
                    }
                    ProgressDialogHandler.hideBusyScreen();
                }
                @Override
                public void onFailure(Call<AppDescriptionModal> call, Throwable t) {
                    ProgressDialogHandler.hideBusyScreen();
                }
            });
    }
    /**
     * Acts only when the status is "success", ignoring case. The logo loads only for a non-empty
     * URL, and the button label changes only for non-empty text. The offer-status checks run only
     * while isappinstalled is still "false", so they can set it to "true" at most once.
     */
    private void bindData(AppDescriptionModal body) {
        if (body.getStatus() != null) {
            if (body.getStatus().equalsIgnoreCase("success")){
                Log.d("adoffer","App Url : " + body.getApplink());
                if (body.getLogourl() != null) { if (body.getLogourl().length() > 0) {
                    Picasso.with(AppInstallDiscriptionActivity.this).load(body.getLogourl()).into(applogo);
                }}
                appname.setText(body.getAppname());
                apptype.setText(body.getOffertype());
                noofcoinsearned.setText("Earn " + body.getRewardcoins() + " Coins");
                applink = body.getApplink();
                urlfilter=body.getUrlfilter();
                if (body.getTermsconditions() != null) {
                    settermsandconditions(body.getTermsconditions());
                }
               if (body.getButtontext() != null) {if(!body.getButtontext().equals("")){
                    installappbutton.setText(body.getButtontext());
               }}
                if(isappinstalled.equals("false")) {
                    if (body.getOfferstatus() != null) {
                        // Setting isappinstalled to "true" makes later button taps show toasttext
                        // instead of opening the link; the popup repeats the warning right away.
                        if (body.getOfferstatus().equals("sessionofferused")) {
                            warningstexts.setText("This Offer is allready used by someone in your wifi. Please Use  Your mobile internet and restart the app or try again later");
                            warningstexts.setVisibility(View.VISIBLE);
                          isappinstalled="true";
                            toasttext = "This Offer is allready used by someone in your wifi. Please try again tomorrow" ;
                            emailverificationpopup("This Offer is allready used by someone in your wifi. Please Use  Your mobile internet and restart the app or try again later");
                        }
                       else if (body.getOfferstatus().equals("allreadyused")) {
                            warningstexts.setText("You have allready used this offer");
                            warningstexts.setVisibility(View.VISIBLE);
                            isappinstalled="true";
                            toasttext = "You have allready used this offer";
                            emailverificationpopup(toasttext);
                        }
                    }
                }
                }
            }
    }
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
           Log.d("pagename", "onstartIn in if");
            mInterstitialAd.show();
        } else {
            Log.d("pagename", "onstartIn Elseeeeeee");
        }
    }
    /**
     * Clears the old rows, then adds one row for each piece of the text split on the fixed
     * separator. Text without the separator gives a single row. For example, text made of two
     * terms joined by the separator gives two rows. String.split drops trailing empty pieces.
     */
    private void settermsandconditions(String value) {
        termsconditionlayout.removeAllViews();
        String[] terms = value.split("sjdhfgaysdgshdgbashfs");
        int termcount = terms.length;
        for (int i = 0; i < termcount; i++) {
            System.out.println(terms[i]);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View termrow = layoutInflater.inflate(R.layout.termsconditionsrow, null);
            TextView termtxt = (TextView) termrow.findViewById(R.id.termtxt);
            termtxt.setText(terms[i]);
            termsconditionlayout.addView(termrow);
        }
    }
    /**
     * Follows only 301 and 302 answers, one hop per recursive call, and records each Location in
     * lastredirecturl. It returns the first URL that answers with any other code. A Location with
     * a scheme java.net.URL has no handler for, such as market:, makes the next call's new URL
     * throw MalformedURLException, which is an IOException. A hop answering 400 or more makes
     * getInputStream throw. In both cases the caller falls back to lastredirecturl, which already
     * holds the last Location.
     */
    public String getFinalURL(String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        // Each hop's stream is closed and its connection let go, whatever the answer.
        try {
            con.setInstanceFollowRedirects(false);
            con.connect();
            con.getInputStream().close();
            if (!url.startsWith("market")) {
                if (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String redirectUrl = con.getHeaderField("Location");
                    lastredirecturl = redirectUrl;
                    return getFinalURL(redirectUrl);
                }
            }
            return url;
        } finally {
            con.disconnect();
        }
    }
    /**
     * Shows the busy screen on the main thread before the background work and hides it afterwards.
     * doInBackground resolves applink and opens the result; if resolution fails, it opens the last
     * redirect seen.
     */
    private class SimpleHttpTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        String extIP;
        public SimpleHttpTask(Context c){
            context = c;
        }
        @Override
        protected void onPreExecute() {
            ProgressDialogHandler.showBusyScreen(context);
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String finalurl = getFinalURL(applink);
                Log.d("hello", "final finalurl : " + finalurl);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalurl)));
            } catch (IOException e) {
                // With no redirect seen yet there is nothing to open.
                Log.d("hello", "final lastredirecturl : " + lastredirecturl);
                if (lastredirecturl != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lastredirecturl)));
                }
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void arg){
            ProgressDialogHandler.hideBusyScreen();
        }
    }
    // Back Button
    public boolean onOptionsItemSelected(MenuItem item){
        // This is the same rule as onBackPressed. Coming from a notification, it opens
        // MainActivity and finishes this screen; otherwise it acts as a normal back.
        if(backbutton!=null){
            if(backbutton.equalsIgnoreCase("notification"))
            {Intent i = new Intent(AppInstallDiscriptionActivity.this,MainActivity.class);
                startActivity(i);
                finish(); }
            else
            super.onBackPressed();
        }
        else {
        super.onBackPressed();
    }
        return super.onOptionsItemSelected(item);
    }
    // Back Button pressed
    @Override
    public void onBackPressed() {
        // When backbutton is "notification", ignoring case, MainActivity is started and this
        // screen finished. Otherwise, including when the extra is missing, the normal back runs.
        if(backbutton!=null){
        if(backbutton.equalsIgnoreCase("notification"))
        {Intent i = new Intent(AppInstallDiscriptionActivity.this,MainActivity.class);
            startActivity(i);
            finish(); }
        else{
            super.onBackPressed();}}
        else{
            super.onBackPressed(); }}

    /**
     * Shows the status message in a full-screen popup that closes from its own button, from a
     * touch outside it, or from back, since it is focusable. Each call builds a new popup and
     * stores it in mPopupWindow.
     */
    public void emailverificationpopup(String statusmsg) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View  customView = layoutInflater.inflate(R.layout.emailverificationpopup,null);
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Set an elevation value for popup window
        // Call requires API level 21
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }
        TextView statusmsgtxt=(TextView)customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);
        Button close=(Button)customView.findViewById(R.id.emailverifyclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Centred with zero offsets in the window of the root layout.
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);
    }
}
