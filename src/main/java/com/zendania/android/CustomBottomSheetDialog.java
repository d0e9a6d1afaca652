/*
 * Shows a team's players in a bottom sheet, placed on a ground view. onCreateView reads matchid,
 * teamname and teamid from the arguments and shows the team name. It then sends a Retrofit request
 * authorised with the stored login token and unique id. A successful reply has its two squad
 * images downloaded on a worker thread. bindData then cuts four horizontal strips from each image
 * and puts one strip and a short name into each of eleven fixed slots, chosen by each player's
 * showtype. The progress bar is shown when the request starts and hidden on success, on an error
 * reply and on a network failure.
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

public class CustomBottomSheetDialog extends BottomSheetDialogFragment
{
    /**
     * Made visible only when a reply carries a non-null player list; no other path changes its
     * visibility.
     */
    LinearLayout teamplayers;
    /**
     * Parent of every slot image and label that bindData looks up; the whole view is hidden when
     * the reply has no player list.
     */
    View groundview;


    /**
     * Set from the teamname argument as soon as the view exists, before any network reply arrives.
     */
    public TextView teamnametxt;

    /**
     * Supplies the unique id and the login token sent with the team request.
     */
    UserSharedPreferences userSharedPreferences;

    /**
     * Visible while the request and the image downloads run; each outcome of the request hides it
     * again.
     */
    LinearLayout loadprogressbar;

    /**
     * A new service instance is created on every call to getteamplayers.
     */
    ApiClient playersapi;
    /**
     * bindData only appends to this list and never clears it; onCreateView replaces it with an
     * empty list and sends one request each time it runs.
     */
    ArrayList<ViewFantasyTeamModal> showteamarraylist;

    /**
     * Filled from the arguments bundle in onCreateView; matchid and teamid go into the request,
     * teamname only into the header text.
     */
    public String matchid;
    public String teamname;
    public String teamid;

    /**
     * The returned sheet has no arguments, so the caller must attach a bundle holding matchid,
     * teamname and teamid before showing it; onCreateView reads that bundle without a null check.
     */
    public static CustomBottomSheetDialog getInstance()
    {
        return new CustomBottomSheetDialog();
    }

    /**
     * Runs on every view creation, so a recreated view starts with an empty list and sends a fresh
     * request.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.layout_custom_bottom_sheet, container, false);

        // A key missing from the bundle reads as null, and the null is passed on to the request as
        // it is.
        Bundle mArgs = getArguments();
         matchid = mArgs.getString("matchid");
        teamname = mArgs.getString("teamname");
         teamid = mArgs.getString("teamid");
        groundview = rootview.findViewById(R.id.groundview);


        showteamarraylist=new ArrayList<>();

        userSharedPreferences = new UserSharedPreferences(getActivity());

        teamnametxt=(TextView)rootview.findViewById(R.id.teamname);


        teamplayers=(LinearLayout)rootview.findViewById(R.id.teamplayers);

        loadprogressbar=(LinearLayout)rootview.findViewById(R.id.loadprogressbar);




        teamnametxt.setText(teamname);

        close=(Button)rootview.findViewById(R.id.close);



        // The request starts before the close listener is attached. The response is handled
        // asynchronously and writes into the views found above while the sheet is attached.
        getteamplayers(matchid,userSharedPreferences.getUniqueId(),teamid);

        // Dismissing does not cancel the enqueued call; if the reply comes later, the image task
        // still runs but skips bindData through its isAdded check.
        close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                dismiss();
            }
        });

        return rootview;
    }

    Button close;

    /**
     * Enqueues the request and returns at once; Retrofit later calls onResponse or onFailure, on
     * the main thread under its Android defaults.
     */
    private void getteamplayers(String matchid, String uniqueId, String teamid)
    {
        loadprogressbar.setVisibility(View.VISIBLE);
        Log.d("Commentact", "data show team: "+matchid+" "+uniqueId);
        // The arguments go to the service in this order: content type, a bearer header built from
        // the stored login token, match id, unique id, team id.
        playersapi = ServiceGenerator.createService(ApiClient.class);
        playersapi.getselectedteam("application/json","Bearer "+userSharedPreferences.getLogintoken(),matchid,uniqueId,teamid).enqueue(new Callback<ViewTeamModal>() {
            @Override
            public void onResponse(Call<ViewTeamModal> call, Response<ViewTeamModal> response) {
                // isSuccessful covers 2xx status codes; a 2xx reply with no body and every other
                // status both fall through to the error log below.
                if(response.isSuccessful() && response.body() != null){
                    final ViewTeamModal body = response.body();
                    // The squad images download on a worker thread; the bar stays visible until
                    // the team is bound on the main thread, if the sheet is still open.
                    new AsyncTask<Void, Void, Bitmap[]>() {
                        // Runs on a worker thread; the two images download one after the other, so
                        // the wait is the sum of both.
                        @Override
                        protected Bitmap[] doInBackground(Void... params) {
                            Matchdetail matchdetail = body.getMatchdetail();
                            // With no matchdetail, the array holds two nulls, which is the same
                            // result as two failed downloads.
                            return matchdetail == null ? new Bitmap[2] : new Bitmap[]{
                                    getBitmapFromURL(matchdetail.getTeam1squadimage()), getBitmapFromURL(matchdetail.getTeam2squadimage())};
                        }

                        // Runs on the main thread, where the views may be changed.
                        @Override
                        protected void onPostExecute(Bitmap[] squads) {
                            // getResources in bindData needs an attached fragment, so a sheet
                            // dismissed during the downloads is not bound.
                            if (isAdded()) {
                                bindData(body, squads[0], squads[1]);
                            }
                            loadprogressbar.setVisibility(View.GONE);
                        }
                    }.execute();
                    // Returning here keeps the bar visible until onPostExecute; without it the
                    // lines below would hide the bar before the images arrive.
                    return;
                }
                // body() is null both for non-2xx replies and for empty 2xx replies, so this log
                // prints null in both cases.
                Log.d("zendania", "fantasyplay11error : "+response.body());

                loadprogressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ViewTeamModal> call, Throwable t) {
                // Network errors and failures while building the request or reading the reply land
                // here; nothing is retried, and the sheet keeps only the team name.
                Log.d("zendania", "fantasyplay11error : "+t);
                loadprogressbar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Binds a successful response with the two squad images fetched for it. A null player list
     * hides the whole ground view instead.
     */
    private void bindData(ViewTeamModal body, Bitmap team1squad, Bitmap team2squad) {

        Log.d("checkdata", ""+body.getViewfantasyteammodal());
        Log.d("checkdata", ""+body.getViewfantasyteammodal());

        // Only the player list decides which branch runs; matchdetail is read inside this branch.
        if(body.getViewfantasyteammodal()!=null){

            teamplayers.setVisibility(View.VISIBLE);

            Matchdetail matchdetail=body.getMatchdetail();

            // Only team1id is compared below. A player whose team id equals it, ignoring case,
            // gets strips from the first image, and any other id gets strips from the second. If
            // team1id is null, equalsIgnoreCase returns false for every player, so all of them use
            // the second image.
            String team1id = matchdetail.getTeam1id();
            String team2id = matchdetail.getTeam2id();

            // The loop reads this field rather than the reply, so rows already in the list would
            // be drawn as well.
            showteamarraylist.addAll(body.getViewfantasyteammodal());


            Bitmap toBeCropped;
            // A null here comes from a failed download or a missing matchdetail; the first image
            // falls back to one bundled drawable and the second to another.
            if(team1squad!=null){
                toBeCropped=team1squad;
            }else {
                toBeCropped= BitmapFactory.decodeResource(getResources(), R.drawable.engplayer);
            }

            Bitmap toBeCropped1;

            if(team2squad!=null){
                toBeCropped1=team2squad;
            }else {
                toBeCropped1= BitmapFactory.decodeResource(getResources(), R.drawable.aus);
            }

            // These sheets and every strip cut from them are drawn without density scaling. The
            // crop offsets therefore stay in raw source pixels.
            toBeCropped.setDensity(Bitmap.DENSITY_NONE);
            toBeCropped1.setDensity(Bitmap.DENSITY_NONE);


            // Each id names one fixed position in the ground layout; the views are looked up again
            // on every bind.
            ImageView wk = (ImageView) groundview.findViewById(R.id.wk);
            ImageView bt =(ImageView)groundview.findViewById(R.id.bt);
            ImageView bl =(ImageView)groundview.findViewById(R.id.bl);
            ImageView p1 =(ImageView)groundview.findViewById(R.id.p1);
            ImageView p2 =(ImageView)groundview.findViewById(R.id.p2);
            ImageView p3 =(ImageView)groundview.findViewById(R.id.p3);
            ImageView p4 =(ImageView)groundview.findViewById(R.id.p4);
            ImageView p5 =(ImageView)groundview.findViewById(R.id.p5);
            ImageView p6 =(ImageView)groundview.findViewById(R.id.p6);
            ImageView p7 =(ImageView)groundview.findViewById(R.id.p7);
            ImageView p8 =(ImageView)groundview.findViewById(R.id.p8);

            TextView btname = (TextView) groundview.findViewById(R.id.btname);
            TextView blname=(TextView)groundview.findViewById(R.id.blname);
            TextView wkname = (TextView) groundview.findViewById(R.id.wkname);
            TextView p1name =(TextView)groundview.findViewById(R.id.p1name);
            TextView p2name =(TextView)groundview.findViewById(R.id.p2name);
            TextView p3name =(TextView)groundview.findViewById(R.id.p3name);
            TextView p4name =(TextView)groundview.findViewById(R.id.p4name);
            TextView p5name =(TextView)groundview.findViewById(R.id.p5name);
            TextView p6name =(TextView)groundview.findViewById(R.id.p6name);
            TextView p7name =(TextView)groundview.findViewById(R.id.p7name);
            TextView p8name =(TextView)groundview.findViewById(R.id.p8name);


            TextView btpoints = (TextView) groundview.findViewById(R.id.btpoints);
            TextView blpoints=(TextView)groundview.findViewById(R.id.blpoints);
            TextView wkpoints = (TextView) groundview.findViewById(R.id.wkpoints);
            TextView p1ponts =(TextView)groundview.findViewById(R.id.p1ponts);
            TextView p2points =(TextView)groundview.findViewById(R.id.p2points);
            TextView p3points =(TextView)groundview.findViewById(R.id.p3points);
            TextView p4points =(TextView)groundview.findViewById(R.id.p4points);
            TextView p5points =(TextView)groundview.findViewById(R.id.p5points);
            TextView p6points =(TextView)groundview.findViewById(R.id.p6points);
            TextView p7points =(TextView)groundview.findViewById(R.id.p7points);
            TextView p8points =(TextView)groundview.findViewById(R.id.p8points);

            // INVISIBLE keeps each points label's layout space, so the names stay where the layout
            // puts them even though no points are shown.
            btpoints.setVisibility(View.INVISIBLE);
            blpoints.setVisibility(View.INVISIBLE);
            wkpoints.setVisibility(View.INVISIBLE);
            p1ponts.setVisibility(View.INVISIBLE);
            p2points.setVisibility(View.INVISIBLE);
            p3points.setVisibility(View.INVISIBLE);
            p4points.setVisibility(View.INVISIBLE);
            p5points.setVisibility(View.INVISIBLE);
            p6points.setVisibility(View.INVISIBLE);
            p7points.setVisibility(View.INVISIBLE);
            p8points.setVisibility(View.INVISIBLE);




            // Each image is read as four bands of 22% of its height, starting at 0 (blcr), 23.94%
            // (wkcr), 47.5% (alrcr) and 77.34% (batcr). For a 1000 px image the strip height is
            // 220, giving rows 0-220, 239-459, 475-695 and 773-993. Both values are truncated
            // down, so the lowest band ends at no more than 99.34% of the height and stays inside
            // the bitmap.
            int fromHere =(int)( toBeCropped.getHeight() * .22);
            int wkkeeperheight =(int)( toBeCropped.getHeight() * 23.94 / 100);
            int batheight =(int)( toBeCropped.getHeight() * 77.34 / 100);
            int alrheight = (int) (toBeCropped.getHeight() * 47.5 / 100);


            Bitmap wkcr = Bitmap.createBitmap(toBeCropped, 0, wkkeeperheight, toBeCropped.getWidth(), fromHere);
            Bitmap batcr = Bitmap.createBitmap(toBeCropped, 0, batheight, toBeCropped.getWidth(), fromHere);
            Bitmap alrcr = Bitmap.createBitmap(toBeCropped, 0, alrheight, toBeCropped.getWidth(), fromHere);
            Bitmap blcr = Bitmap.createBitmap(toBeCropped, 0, 0,toBeCropped.getWidth(), fromHere);


            // The same fractions are applied to the second image's own height, so the two images
            // need not be the same size.
            int fromHere1 =(int)( toBeCropped1.getHeight() * .22);
            int wkkeeperheight1 =(int)( toBeCropped1.getHeight() * 23.94 / 100);
            int batheight1 = (int)( toBeCropped1.getHeight() * 77.34 / 100);
            int alrheight1 =  (int)(toBeCropped1.getHeight() * 47.5 / 100);


            Bitmap wkcr1 = Bitmap.createBitmap(toBeCropped1, 0,wkkeeperheight1, toBeCropped1.getWidth(), fromHere1);
            Bitmap batcr1 = Bitmap.createBitmap(toBeCropped1, 0, batheight1, toBeCropped1.getWidth(), fromHere1);
            Bitmap alrcr1 = Bitmap.createBitmap(toBeCropped1, 0, alrheight1, toBeCropped1.getWidth(), fromHere1);
            Bitmap blcr1 = Bitmap.createBitmap(toBeCropped1, 0, 0, toBeCropped1.getWidth(),fromHere1);

            // Each player fills the slot named by its showtype; a later player with the same
            // showtype replaces the earlier image and text, and an unrecognised showtype is
            // skipped.
            for (int i=0;i<showteamarraylist.size();i++){


                String playername = showteamarraylist.get(i).getPlayername();
                String playerteam = showteamarraylist.get(i).getTeamid();
                String shortname = showteamarraylist.get(i).getPlayershortname();
                String showtype = showteamarraylist.get(i).getShowtype();
                String playertype =showteamarraylist.get(i).getPlayertype();




                // All slot names and type checks compare ignoring case; showtype, team id and
                // shortname are read from every row and are used without null checks.
                if (showtype.equalsIgnoreCase("bt")){

                    // bt, p1 and p2 always take the batcr strip from the player's side.
                    if (playerteam.equalsIgnoreCase(team1id))
                        bt.setImageBitmap(batcr);
                    else
                        bt.setImageBitmap(batcr1);
                    // Both markers start with a space, so " (VC)" never matches the " (C)" test. A
                    // name with neither marker keeps the layout's default colours.
                    if (shortname.contains(" (C)")){
                        btname.setBackgroundResource(R.color.ccolor);
                        btname.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        btname.setBackgroundResource(R.color.vccolor);
                        btname.setTextColor(getResources().getColor(R.color.white));
                    }

                    // The short name is shown as given, including any captain marker.
                    btname.setText(shortname);
                }
                else if (showtype.equalsIgnoreCase("p1")){


                    if (playerteam.equalsIgnoreCase(team1id))
                        p1.setImageBitmap(batcr);
                    else
                        p1.setImageBitmap(batcr1);

                    if (shortname.contains(" (C)")){
                        p1name.setBackgroundResource(R.color.ccolor);
                        p1name.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        p1name.setBackgroundResource(R.color.vccolor);
                        p1name.setTextColor(getResources().getColor(R.color.white));
                    }
                    p1name.setText(shortname);

                }
                else if (showtype.equalsIgnoreCase("p2")){

                    if (playerteam.equalsIgnoreCase(team1id))

                    p2.setImageBitmap(batcr);
                    else
                        p2.setImageBitmap(batcr1);


                    if (shortname.contains(" (C)")){
                        p2name.setBackgroundResource(R.color.ccolor);
                        p2name.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        p2name.setBackgroundResource(R.color.vccolor);
                        p2name.setTextColor(getResources().getColor(R.color.white));
                    }
                    p2name.setText(shortname);

                }
                else if (showtype.equalsIgnoreCase("p3")){


                    // p3 and p4 take batcr only for playertype BAT, and alrcr for any other type,
                    // an empty one included.
                    if(playerteam.equalsIgnoreCase(team1id)){
                        if (playertype.equalsIgnoreCase("BAT"))
                            p3.setImageBitmap(batcr);
                        else
                            p3.setImageBitmap(alrcr);

                    }else {
                        if (playertype.equalsIgnoreCase("BAT"))
                            p3.setImageBitmap(batcr1);
                        else
                            p3.setImageBitmap(alrcr1);


                    }
                    if (shortname.contains(" (C)")){
                        p3name.setBackgroundResource(R.color.ccolor);
                        p3name.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        p3name.setBackgroundResource(R.color.vccolor);
                        p3name.setTextColor(getResources().getColor(R.color.white));
                    }
                    p3name.setText(shortname);

                }
                else if (showtype.equalsIgnoreCase("p4")){



                    if(playerteam.equalsIgnoreCase(team1id)){
                        if (playertype.equalsIgnoreCase("BAT"))
                            p4.setImageBitmap(batcr);
                        else
                            p4.setImageBitmap(alrcr);

                    }else {
                        if (playertype.equalsIgnoreCase("BAT"))
                            p4.setImageBitmap(batcr1);
                        else
                            p4.setImageBitmap(alrcr1);


                    }
                    if (shortname.contains(" (C)")){
                        p4name.setBackgroundResource(R.color.ccolor);
                        p4name.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        p4name.setBackgroundResource(R.color.vccolor);
                        p4name.setTextColor(getResources().getColor(R.color.white));
                    }
                    p4name.setText(shortname);

                }
                else if (showtype.equalsIgnoreCase("p5")){


                    // p5 and p6 use the opposite test: ALR gets alrcr, and every other type falls
                    // back to blcr.
                    if(playerteam.equalsIgnoreCase(team1id)){
                        if (playertype.equalsIgnoreCase("ALR"))
                            p5.setImageBitmap(alrcr);
                        else
                            p5.setImageBitmap(blcr);


                    }else {
                        if (playertype.equalsIgnoreCase("ALR"))
                            p5.setImageBitmap(alrcr1);
                        else
                            p5.setImageBitmap(blcr1);


                    }
                    if (shortname.contains(" (C)")){
                        p5name.setBackgroundResource(R.color.ccolor);
                        p5name.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        p5name.setBackgroundResource(R.color.vccolor);
                        p5name.setTextColor(getResources().getColor(R.color.white));
                    }
                    p5name.setText(shortname);

                }
                else if (showtype.equalsIgnoreCase("p6")){


                    if(playerteam.equalsIgnoreCase(team1id)){
                        if (playertype.equalsIgnoreCase("ALR"))
                            p6.setImageBitmap(alrcr);
                        else
                            p6.setImageBitmap(blcr);


                    }else {
                        if (playertype.equalsIgnoreCase("ALR"))
                            p6.setImageBitmap(alrcr1);
                        else
                            p6.setImageBitmap(blcr1);


                    }
                    if (shortname.contains(" (C)")){
                        p6name.setBackgroundResource(R.color.ccolor);
                        p6name.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        p6name.setBackgroundResource(R.color.vccolor);
                        p6name.setTextColor(getResources().getColor(R.color.white));
                    }
                    p6name.setText(shortname);

                }
                else if (showtype.equalsIgnoreCase("p7")){


                    // p7, p8 and bl always use blcr, whatever the playertype.
                    if (playerteam.equalsIgnoreCase(team1id))
                        p7.setImageBitmap(blcr);
                    else
                        p7.setImageBitmap(blcr1);

                    if (shortname.contains(" (C)")){
                        p7name.setBackgroundResource(R.color.ccolor);
                        p7name.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        p7name.setBackgroundResource(R.color.vccolor);
                        p7name.setTextColor(getResources().getColor(R.color.white));
                    }
                    p7name.setText(shortname);

                }
                else if (showtype.equalsIgnoreCase("p8")){

                    if (playerteam.equalsIgnoreCase(team1id))
                        p8.setImageBitmap(blcr);
                    else
                        p8.setImageBitmap(blcr1);

                    if (shortname.contains(" (C)")){
                        p8name.setBackgroundResource(R.color.ccolor);
                        p8name.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        p8name.setBackgroundResource(R.color.vccolor);
                        p8name.setTextColor(getResources().getColor(R.color.white));
                    }
                    p8name.setText(shortname);

                }

                else if (showtype.equalsIgnoreCase("bl")){

                    if (playerteam.equalsIgnoreCase(team1id))
                        bl.setImageBitmap(blcr);
                    else
                        bl.setImageBitmap(blcr1);

                    if (shortname.contains(" (C)")){
                        blname.setBackgroundResource(R.color.ccolor);
                        blname.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        blname.setBackgroundResource(R.color.vccolor);
                        blname.setTextColor(getResources().getColor(R.color.white));
                    }
                    blname.setText(shortname);

                }
                else if (showtype.equalsIgnoreCase("wk")){

                    // wk is the only slot that uses the wkcr strips.
                    if (playerteam.equalsIgnoreCase(team1id))
                        wk.setImageBitmap(wkcr);
                    else
                        wk.setImageBitmap(wkcr1);

                    if (shortname.contains(" (C)")){
                                              wkname.setBackgroundResource(R.color.ccolor);
                        wkname.setTextColor(getResources().getColor(R.color.white));
                    }else if (shortname.contains(" (VC)")){
                        wkname.setBackgroundResource(R.color.vccolor);
                        wkname.setTextColor(getResources().getColor(R.color.white));
                    }
                    wkname.setText(shortname);

                }

            }
        }else {

            // With no player list, the ground is hidden, leaving the team name and close button;
            // teamplayers keeps whatever visibility the layout gives it.
            groundview.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches and decodes an image on the calling (worker) thread, closing the stream and its
     * connection. It returns null on an IOException, and callers fall back to a bundled drawable in
     * that case.
     */
    public Bitmap getBitmapFromURL(String src) {
        // Replaces the thread's StrictMode policy with permitAll. The relaxed policy stays in
        // force on that thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Stays null when an IOException is caught, and also when decodeStream cannot decode the
        // bytes, which it signals by returning null.
        Bitmap b = null;

        try {
            // A malformed src throws MalformedURLException, a subclass of IOException, so it ends
            // in the same null result.
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // An HTTP error status makes getInputStream throw an IOException. The stream is closed
            // before the finally block disconnects, so the connection is released whether decoding
            // succeeds or fails.
            try (InputStream in = connection.getInputStream()) {
                b = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }

        } catch (IOException e)
        {
            Log.e("exception", e.getMessage());
        }

        return b;
    }



}
