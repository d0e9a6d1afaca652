/*
 * A bottom sheet that shows one fantasy team for a live match, laid out as player slots on a
 * ground view. onCreateView reads the match id, team id and team name from the fragment arguments
 * and starts getteamplayers. getteamplayers makes one Retrofit request; on success an AsyncTask
 * downloads both squads' images through getBitmapFromURL on a worker thread, then hands them to
 * bindData on the main thread. bindData cuts each squad image into four horizontal strips and puts
 * each player into the slot named by its showtype code, marking " (C)" and " (VC)" names with
 * their own colours. The loader appears when the request starts and is hidden on every outcome.
 */
package com.zendania.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state across sheets: every field is set again in onCreateView, so each time the view is
 * created the request and binding start fresh.
 */
public class LiveTeamBottomSheet extends BottomSheetDialogFragment {

    Button close;
    /**
     * Loader container, made visible when the request starts and hidden by each of the three
     * exits: empty or failed response, network failure, and the end of image loading.
     */
    LinearLayout loadprogressbar;
    public TextView teamnametxt;
    LinearLayout teamplayers;

    /**
     * Copied from the fragment arguments in onCreateView; matchid and teamid go into the request,
     * teamname only into the header text.
     */
    public String matchid, teamid,teamname;
    /**
     * Parent of every slot ImageView and TextView that bindData looks up; it is hidden as a whole
     * when the response has no player list.
     */
    View groundview;

    ApiClient playersapi;
    UserSharedPreferences userSharedPreferences;
    /**
     * Player rows copied from the response in bindData and read by index in its slot loop; a new
     * empty list is made in onCreateView.
     */
    ArrayList<LiveFantasyTeamModal> showteamarraylist;


    /**
     * Returns a sheet with no arguments, so the caller must set a Bundle with "matchid", "teamid"
     * and "teamname" before showing it, because onCreateView reads these keys unconditionally.
     */
    public static LiveTeamBottomSheet getInstance() {
        return new LiveTeamBottomSheet();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootview=inflater.inflate(R.layout.liveteambottommodal,container,false);

        // getArguments returns null when no Bundle was set, so the getString calls below depend on
        // the caller having set one; a missing key only yields a null string.
        Bundle mArgs = getArguments();
        matchid = mArgs.getString("matchid");
        teamid = mArgs.getString("teamid");
        teamname = mArgs.getString("teamname");

        // Slot views are looked up inside groundview later, in bindData, so this reference must be
        // set before the response arrives.
        groundview=rootview.findViewById(R.id.groundview);
        // Reset here so a re-created view starts with no players from a previous binding.
        showteamarraylist = new ArrayList<>();
        // Built before getteamplayers runs, because that method reads the login token from it.
        userSharedPreferences = new UserSharedPreferences(getActivity());

        teamnametxt = (TextView) rootview.findViewById(R.id.teamname);
        close = (Button) rootview.findViewById(R.id.close);
        teamplayers=(LinearLayout) rootview.findViewById(R.id.teamplayers);
        loadprogressbar =(LinearLayout) rootview.findViewById(R.id.loadprogressbar);

        // The name is set from the arguments at once, without waiting for the network response.
        teamnametxt.setText(teamname);

        // Called after all views are looked up, since getteamplayers shows loadprogressbar
        // straight away and its callbacks use the other views.
        getteamplayers(matchid,teamid);

        // Closing only dismisses the sheet; an in-flight request or image download is not stopped,
        // which is why onPostExecute checks isAdded before binding.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        return rootview;
    }

    /**
     * The parameters shadow the fields of the same name, but both hold the same values because
     * onCreateView passes the fields in.
     */
    private void getteamplayers(String matchid,String teamid) {
        Log.d("Commentact","data show team: "+matchid+" ");
        // Shown before the call is queued so the loader is visible for the whole request and image
        // download.
        loadprogressbar.setVisibility(View.VISIBLE);
        // A new service instance is created on each call and kept in playersapi.
        playersapi = ServiceGenerator.createService( ApiClient.class );
        // The first two arguments are the literal "application/json" and "Bearer " followed by the
        // stored login token; enqueue runs the request asynchronously, and on Android Retrofit
        // delivers the callbacks on the main thread.
        playersapi.getlivefantasyteam("application/json","Bearer "+userSharedPreferences.getLogintoken(),matchid,teamid ).enqueue( new Callback<LiveTeamModal>() {
            @Override
            public void onResponse(Call<LiveTeamModal> call, Response<LiveTeamModal> response) {
                // A successful HTTP status alone is not enough: a null body skips image loading
                // and falls through to hiding the loader.
                if(response.isSuccessful() && response.body() != null){
                    final LiveTeamModal body = response.body();
                    // The squad images download on a worker thread; the team is bound on the main
                    // thread after, if the sheet is still open, and the loader hidden then.
                    new AsyncTask<Void, Void, Bitmap[]>() {
                        @Override
                        protected Bitmap[] doInBackground(Void... params) {
                            // Runs off the main thread, so both blocking downloads happen here,
                            // one after the other, team 1 first.
                            Matchdetail matchdetail = body.getMatchdetail();
                            // With no matchdetail the result is an array of two nulls, so index 0
                            // and 1 are always present for onPostExecute and bindData falls back
                            // to its bundled drawables.
                            return matchdetail == null ? new Bitmap[2] : new Bitmap[]{
                                    getBitmapFromURL(matchdetail.getTeam1squadimage()), getBitmapFromURL(matchdetail.getTeam2squadimage())};
                        }

                        @Override
                        protected void onPostExecute(Bitmap[] squads) {
                            // bindData calls getResources, which needs the fragment attached; if
                            // the sheet was dismissed while images downloaded, binding is skipped.
                            if (isAdded()) {
                                bindData(body, squads[0], squads[1]);
                            }
                            // Hidden whether or not binding ran, which ends the loader for the
                            // success path.
                            loadprogressbar.setVisibility(View.GONE);
                        }
                    }.execute();
                    // Returning here keeps the loader visible until onPostExecute hides it instead
                    // of hiding it now.
                    return;
                }
                // Reached on a non-success status or a null body; the log then shows the body,
                // which is null in the latter case.
                loadprogressbar.setVisibility(View.GONE);
                Log.d("zendania","fantasyplay11error : "+ response.body()  );
            }

            @Override
            public void onFailure(Call<LiveTeamModal> call, Throwable t) {
                // Network or conversion failures land here; nothing is retried and the sheet keeps
                // only the team name.
                Log.d("zendania","fantasyplay11error : "+t);
                loadprogressbar.setVisibility(View.GONE);
            }
        } );

    }


    /**
     * Fills the ground view from the response. Each player goes to a slot chosen by its showtype
     * code. The jersey image is cropped from team 1's or team 2's squad image, depending on the
     * player's team id, fetched before as team1squad and team2squad. With no player list
     * the whole ground view is hidden.
     */
    private void bindData(LiveTeamModal body, Bitmap team1squad, Bitmap team2squad) {
        Log.d("checkdata",""+body.getLiveFantasyTeamModal());
        if(body.getLiveFantasyTeamModal()!=null){

            // Made visible only once a player list exists.
            teamplayers.setVisibility(View.VISIBLE);

            // A null matchdetail throws on the next line.
            Matchdetail matchdetail=body.getMatchdetail();

            // One set of locals is reused for every player in the loop below; each pass overwrites
            // all five.
            String  team1id,team2id,showtype,shortplayername,totalpoints,playertype,playerteamid;

            //getting teamids
            team1id=matchdetail.getTeam1id();
            team2id = matchdetail.getTeam2id();

            // addAll appends to the list made in onCreateView, and the loop below walks everything
            // in it.
            showteamarraylist.addAll(body.getLiveFantasyTeamModal());

            Bitmap bmp1,bmp2;
            //checking bitmap
            if(team1squad!=null){
                // A squad image that failed to download, or was never requested, is replaced by a
                // bundled drawable, one per team, so the cropping below always has a bitmap.
                bmp1=team1squad;
            }else{
                bmp1= BitmapFactory.decodeResource(getResources(), R.drawable.engplayer);
            }

            // Same fallback for team 2, with a different bundled drawable.
            if(!(team2squad==null)){
                bmp2=team2squad;
            }else{
                bmp2= BitmapFactory.decodeResource(getResources(), R.drawable.aus);
            }


            // DENSITY_NONE makes the bitmaps draw at their pixel size, with no scaling between
            // densities.
            bmp1.setDensity(Bitmap.DENSITY_NONE);
            bmp2.setDensity(Bitmap.DENSITY_NONE);

            // Eleven ImageView slots and, for each one, a name TextView and a points TextView; the
            // id names must match the ground layout.
            ImageView bl,p1,p2,p3,p4,p5,p6,p7,p8,bt,wk;

            TextView btname,blname,wkname,p1name,p2name,p3name,p4name,p5name,p6name,p7name,p8name;
            TextView btpoints,blpoints,wkpoints,p1ponts,p2points,p3points,p4points,p5points,p6points,p7points,p8points;
            wk=(ImageView) groundview.findViewById(R.id.wk);
            bt=(ImageView) groundview.findViewById(R.id.bt);
            bl=(ImageView) groundview.findViewById(R.id.bl);
            p1=(ImageView) groundview.findViewById(R.id.p1);
            p2=(ImageView) groundview.findViewById(R.id.p2);
            p3=(ImageView) groundview.findViewById(R.id.p3);
            p4=(ImageView) groundview.findViewById(R.id.p4);
            p5=(ImageView) groundview.findViewById(R.id.p5);
            p6=(ImageView) groundview.findViewById(R.id.p6);
            p7=(ImageView) groundview.findViewById(R.id.p7);
            p8=(ImageView) groundview.findViewById(R.id.p8);
            btname=(TextView) groundview.findViewById(R.id.btname);
            blname=(TextView) groundview.findViewById(R.id.blname);
            wkname=(TextView) groundview.findViewById(R.id.wkname);
            p1name=(TextView) groundview.findViewById(R.id.p1name);
            p2name=(TextView) groundview.findViewById(R.id.p2name);
            p3name=(TextView) groundview.findViewById(R.id.p3name);
            p4name=(TextView) groundview.findViewById(R.id.p4name);
            p5name=(TextView) groundview.findViewById(R.id.p5name);
            p6name=(TextView) groundview.findViewById(R.id.p6name);
            p7name=(TextView) groundview.findViewById(R.id.p7name);
            p8name=(TextView) groundview.findViewById(R.id.p8name);

            btpoints=(TextView) groundview.findViewById(R.id.btpoints);
            blpoints=(TextView) groundview.findViewById(R.id.blpoints);
            wkpoints=(TextView) groundview.findViewById(R.id.wkpoints);
            p1ponts=(TextView) groundview.findViewById(R.id.p1ponts);
            p2points=(TextView) groundview.findViewById(R.id.p2points);
            p3points=(TextView) groundview.findViewById(R.id.p3points);
            p4points=(TextView) groundview.findViewById(R.id.p4points);
            p5points=(TextView) groundview.findViewById(R.id.p5points);
            p6points=(TextView) groundview.findViewById(R.id.p6points);
            p7points=(TextView) groundview.findViewById(R.id.p7points);
            p8points=(TextView) groundview.findViewById(R.id.p8points);


            // Each strip is 22% of the image height; for a 1000 px tall image spheight is 220.
            int spheight=  (int)((bmp1.getHeight())*0.22);
            // For 1000 px, 1000 * 23.94 / 100 = 239.4 truncates to 239, so the wk strip covers
            // rows 239 to 458.
            int wksp=  (int)((bmp1.getHeight()*23.94/100));
            // For 1000 px this is 773 (from 773.4), so the strip used as batcr covers rows 773 to
            // 992; 77.34% plus 22% stays under 100%, so the crop never runs past the bottom.
            int ballp= (int)((bmp1.getHeight()*77.34/100));
            // For 1000 px this is 475, giving rows 475 to 694 for alrcr.
            int allronp= (int)((bmp1.getHeight()*47.5/100));

            // Each crop keeps the full width and takes one horizontal strip at the offsets above.
            Bitmap wkcr = Bitmap.createBitmap(bmp1, 0, wksp, bmp1.getWidth(),spheight);
            Bitmap batcr = Bitmap.createBitmap(bmp1, 0, ballp, bmp1.getWidth(),spheight);
            Bitmap alrcr = Bitmap.createBitmap(bmp1, 0, allronp, bmp1.getWidth(),spheight);
            // blcr is the top strip, starting at row 0.
            Bitmap blcr = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(),spheight);


            // The same percentages are applied to team 2's image on its own height, so the two
            // images may differ in size.
            int spheight1=  (int)((bmp2.getHeight())*0.22);
            int wksp1=  (int)((bmp2.getHeight()*23.94/100));
            int ballp1= (int)((bmp2.getHeight()*77.34/100));
            int allronp1= (int)((bmp2.getHeight()*47.5/100));

            // The "1" suffix marks crops from team 2's image; the slot code picks between a plain
            // and a suffixed crop.
            Bitmap wkcr1 = Bitmap.createBitmap(bmp2, 0, wksp1, bmp2.getWidth(),spheight1);
            Bitmap batcr1 = Bitmap.createBitmap(bmp2, 0, ballp1, bmp2.getWidth(),spheight1);
            Bitmap alrcr1 = Bitmap.createBitmap(bmp2, 0, allronp1, bmp2.getWidth(),spheight1);
            Bitmap blcr1 = Bitmap.createBitmap(bmp2, 0, 0, bmp2.getWidth(),spheight1);

            // Each player is matched to at most one slot by showtype. If two players share a
            // showtype the later one overwrites the slot; a showtype matching no branch leaves no
            // slot filled.
            for(int i=0; i<showteamarraylist.size(); i++) {

                // All five values are read from the same row; playerteamid, showtype, playertype
                // and shortplayername are used in comparisons and contains calls below.
                playerteamid=showteamarraylist.get(i).getTeamid();
                shortplayername=showteamarraylist.get(i).getPlayername();
                showtype=showteamarraylist.get(i).getShowtype();
                playertype=showteamarraylist.get(i).getPlayertype();
                totalpoints=showteamarraylist.get(i).getTotalpoints();

                // Slot codes are compared ignoring case, so "BT" and "bt" both fill this slot.
                if(showtype.equalsIgnoreCase("bt")){
                    // Only team1id decides the crop: any other team id, including one matching
                    // neither team, gets team 2's crop.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        bt.setImageBitmap(batcr);
                    }else{
                        bt.setImageBitmap(batcr1);
                    }

                    // " (C)" is checked first, but the order does not matter because " (VC)" does
                    // not contain " (C)". A name with neither marker keeps whatever colours the
                    // layout gave the views.
                    if(shortplayername.contains(" (C)")){
                        btname.setBackgroundResource( R.color.ccolor );
                        btname.setTextColor( getResources().getColor(R.color.white) );
                        btpoints.setBackgroundResource( R.color.ccolor );
                        btpoints.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        btname.setBackgroundResource( R.color.vccolor );
                        btname.setTextColor( getResources().getColor(R.color.white) );
                        btpoints.setBackgroundResource( R.color.vccolor );
                        btpoints.setTextColor( getResources().getColor(R.color.white) );
                    }

                    // The name is shown with its " (C)" or " (VC)" marker still in it.
                    btname.setText(shortplayername);
                    // The empty-string concatenation turns a null points value into the text
                    // "null" instead of failing.
                    btpoints.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("p1")){
                    // The p1 and p2 slots use the same batcr crops as bt, and the same captain and
                    // vice-captain colouring.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        p1.setImageBitmap(batcr);
                    }else{
                        p1.setImageBitmap(batcr1);
                    }

                    if(shortplayername.contains(" (C)")){
                        p1name.setBackgroundResource( R.color.ccolor );
                        p1name.setTextColor( getResources().getColor(R.color.white) );
                        p1ponts.setBackgroundResource( R.color.ccolor );
                        p1ponts.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        p1name.setBackgroundResource( R.color.vccolor );
                        p1name.setTextColor( getResources().getColor(R.color.white) );
                        p1ponts.setBackgroundResource( R.color.vccolor );
                        p1ponts.setTextColor( getResources().getColor(R.color.white) );
                    }

                    p1name.setText(shortplayername);
                    p1ponts.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("p2")){

                    if(playerteamid.equalsIgnoreCase(team1id)){
                        p2.setImageBitmap(batcr);
                    }else{
                        p2.setImageBitmap(batcr1);
                    }

                    if(shortplayername.contains(" (C)")){
                        p2name.setBackgroundResource( R.color.ccolor );
                        p2name.setTextColor( getResources().getColor(R.color.white) );
                        p2points.setBackgroundResource( R.color.ccolor );
                        p2points.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        p2name.setBackgroundResource( R.color.vccolor );
                        p2name.setTextColor( getResources().getColor(R.color.white) );
                        p2points.setBackgroundResource( R.color.vccolor );
                        p2points.setTextColor( getResources().getColor(R.color.white) );
                    }

                    p2name.setText(shortplayername);
                    p2points.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("p3")){

                    // p3 and p4 also depend on playertype: "BAT", in any case, gets the batcr
                    // strip and every other type gets alrcr.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        if(playertype.equalsIgnoreCase("BAT")){
                            p3.setImageBitmap(batcr);
                        }else{
                            p3.setImageBitmap(alrcr);
                        }
                    }else{
                        if(playertype.equalsIgnoreCase("BAT")){
                            p3.setImageBitmap(batcr1);
                        }else{
                            p3.setImageBitmap(alrcr1);
                        }
                    }

                    if(shortplayername.contains(" (C)")){
                        p3name.setBackgroundResource( R.color.ccolor );
                        p3name.setTextColor( getResources().getColor(R.color.white) );
                        p3points.setBackgroundResource( R.color.ccolor );
                        p3points.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        p3name.setBackgroundResource( R.color.vccolor );
                        p3name.setTextColor( getResources().getColor(R.color.white) );
                        p3points.setBackgroundResource( R.color.vccolor );
                        p3points.setTextColor( getResources().getColor(R.color.white) );
                    }

                    p3name.setText(shortplayername);
                    p3points.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("p4")){

                    // Same playertype rule as p3.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        if(playertype.equalsIgnoreCase("BAT")){
                            p4.setImageBitmap(batcr);
                        }else{
                            p4.setImageBitmap(alrcr);
                        }
                    }else{
                        if(playertype.equalsIgnoreCase("BAT")){
                            p4.setImageBitmap(batcr1);
                        }else{
                            p4.setImageBitmap(alrcr1);
                        }
                    }

                    if(shortplayername.contains(" (C)")){
                        p4name.setBackgroundResource( R.color.ccolor );
                        p4name.setTextColor( getResources().getColor(R.color.white) );
                        p4points.setBackgroundResource( R.color.ccolor );
                        p4points.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        p4name.setBackgroundResource( R.color.vccolor );
                        p4name.setTextColor( getResources().getColor(R.color.white) );
                        p4points.setBackgroundResource( R.color.vccolor );
                        p4points.setTextColor( getResources().getColor(R.color.white) );
                    }

                    p4name.setText(shortplayername);
                    p4points.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("p5")){

                    // p5 and p6 invert the test: "ALR" gets alrcr and every other type gets the
                    // top strip, blcr.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        if(playertype.equalsIgnoreCase("ALR")){
                            p5.setImageBitmap(alrcr);
                        }else{
                            p5.setImageBitmap(blcr);
                        }
                    }else{
                        if(playertype.equalsIgnoreCase("ALR")){
                            p5.setImageBitmap(alrcr1);
                        }else{
                            p5.setImageBitmap(blcr1);
                        }
                    }

                    if(shortplayername.contains(" (C)")){
                        p5name.setBackgroundResource( R.color.ccolor );
                        p5name.setTextColor( getResources().getColor(R.color.white) );
                        p5points.setBackgroundResource( R.color.ccolor );
                        p5points.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        p5name.setBackgroundResource( R.color.vccolor );
                        p5name.setTextColor( getResources().getColor(R.color.white) );
                        p5points.setBackgroundResource( R.color.vccolor );
                        p5points.setTextColor( getResources().getColor(R.color.white) );
                    }

                    p5name.setText(shortplayername);
                    p5points.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("p6")){

                    // Same playertype rule as p5.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        if(playertype.equalsIgnoreCase("ALR")){
                            p6.setImageBitmap(alrcr);
                        }else{
                            p6.setImageBitmap(blcr);
                        }
                    }else{
                        if(playertype.equalsIgnoreCase("ALR")){
                            p6.setImageBitmap(alrcr1);
                        }else{
                            p6.setImageBitmap(blcr1);
                        }
                    }

                    if(shortplayername.contains(" (C)")){
                        p6name.setBackgroundResource( R.color.ccolor );
                        p6name.setTextColor( getResources().getColor(R.color.white) );
                        p6points.setBackgroundResource( R.color.ccolor );
                        p6points.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        p6name.setBackgroundResource( R.color.vccolor );
                        p6name.setTextColor( getResources().getColor(R.color.white) );
                        p6points.setBackgroundResource( R.color.vccolor );
                        p6points.setTextColor( getResources().getColor(R.color.white) );
                    }

                    p6name.setText(shortplayername);
                    p6points.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("p7")){

                    // p7, p8 and bl always use the top strip, whatever the playertype.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        p7.setImageBitmap(blcr);
                    }else{
                        p7.setImageBitmap(blcr1);
                    }

                    if(shortplayername.contains(" (C)")){
                        p7name.setBackgroundResource( R.color.ccolor );
                        p7name.setTextColor( getResources().getColor(R.color.white) );
                        p7points.setBackgroundResource( R.color.ccolor );
                        p7points.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        p7name.setBackgroundResource( R.color.vccolor );
                        p7name.setTextColor( getResources().getColor(R.color.white) );
                        p7points.setBackgroundResource( R.color.vccolor );
                        p7points.setTextColor( getResources().getColor(R.color.white) );
                    }

                    p7name.setText(shortplayername);
                    p7points.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("p8")){

                    // Same as p7.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        p8.setImageBitmap(blcr);
                    }else{
                        p8.setImageBitmap(blcr1);
                    }

                    if(shortplayername.contains(" (C)")){
                        p8name.setBackgroundResource( R.color.ccolor );
                        p8name.setTextColor( getResources().getColor(R.color.white) );
                        p8points.setBackgroundResource( R.color.ccolor );
                        p8points.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        p8name.setBackgroundResource( R.color.vccolor );
                        p8name.setTextColor( getResources().getColor(R.color.white) );
                        p8points.setBackgroundResource( R.color.vccolor );
                        p8points.setTextColor( getResources().getColor(R.color.white) );
                    }

                    p8name.setText(shortplayername);
                    p8points.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("bl")){

                    // bl uses the same top strip as p7 and p8.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        bl.setImageBitmap(blcr);
                    }else{
                        bl.setImageBitmap(blcr1);
                    }

                    if(shortplayername.contains(" (C)")){
                        blname.setBackgroundResource( R.color.ccolor );
                        blname.setTextColor( getResources().getColor(R.color.white) );
                        blpoints.setBackgroundResource( R.color.ccolor );
                        blpoints.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        blname.setBackgroundResource( R.color.vccolor );
                        blname.setTextColor( getResources().getColor(R.color.white) );
                        blpoints.setBackgroundResource( R.color.vccolor );
                        blpoints.setTextColor( getResources().getColor(R.color.white) );
                    }

                    blname.setText(shortplayername);
                    blpoints.setText(""+totalpoints);

                }else if(showtype.equalsIgnoreCase("wk")){

                    // wk is the only slot that uses the wkcr strip.
                    if(playerteamid.equalsIgnoreCase(team1id)){
                        wk.setImageBitmap(wkcr);
                    }else{
                        wk.setImageBitmap(wkcr1);
                    }

                    if(shortplayername.contains(" (C)")){
                        wkname.setBackgroundResource( R.color.ccolor );
                        wkname.setTextColor( getResources().getColor(R.color.white) );
                        wkpoints.setBackgroundResource( R.color.ccolor );
                        wkpoints.setTextColor( getResources().getColor(R.color.white) );
                    }else if(shortplayername.contains(" (VC)")){
                        wkname.setBackgroundResource( R.color.vccolor );
                        wkname.setTextColor( getResources().getColor(R.color.white) );
                        wkpoints.setBackgroundResource( R.color.vccolor );
                        wkpoints.setTextColor( getResources().getColor(R.color.white) );
                    }

                    wkname.setText(shortplayername);
                    wkpoints.setText(""+totalpoints);

                }

            }

        }else{
            // Without a player list the ground view is hidden as a whole and no bitmaps are
            // decoded or cropped.
            groundview.setVisibility(View.GONE);
        }
    }


    /**
     * Downloads and decodes an image on the calling (worker) thread, closing the stream and its
     * connection. Returns null if the URL is malformed, the read fails or the data does not decode.
     * A null src makes new URL throw MalformedURLException, which is caught here.
     */
    public Bitmap getBitmapFromURL(String src) {

        // Relaxes StrictMode for the calling thread so the blocking network read below is not
        // flagged; the policy stays in place for that thread after the method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Stays null unless decoding succeeds; decodeStream itself returns null for data it cannot
        // decode.
        Bitmap myBitmap=null;
        try {
            // A null src becomes an exception here, so nothing below runs and null is returned.
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // try-with-resources closes the stream before the finally block disconnects, and both
            // happen even when decoding throws.
            try (InputStream in = connection.getInputStream()) {
                myBitmap = BitmapFactory.decodeStream(in);
            } finally {
                // Disconnect runs only after openConnection succeeded, so connection is never null
                // here.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Only IOException and its subclasses are caught; the error is logged and null is
            // returned.
            Log.e("exception", e.getMessage());
        }
        // Callers handle null themselves: bindData swaps in a bundled drawable for it.
        return myBitmap;
    }



}
