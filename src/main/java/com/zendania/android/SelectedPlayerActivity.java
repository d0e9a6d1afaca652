/*
 * Shows the players picked for a match, lets the user choose a captain and vice-captain through
 * SelectedPLayerAdapter, and sends the team to the server. onCreate reads the match, the league
 * and the player list from the launching Intent and hands that same list object to the adapter,
 * whose button taps set the captain and vice-captain flags on it. The save button then walks the
 * list, builds a comma-separated id string and calls savefantasyteam, which posts the team
 * asynchronously through Retrofit. bindData handles the reply with a toast and then replaces the
 * task with UpcomingLeagueActivity.
 */
package com.zendania.android;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectedPlayerActivity extends AppCompatActivity {

    RecyclerView slprecycle;
    SelectedPLayerAdapter selectedPLayerAdapter;
    ArrayList<Fantasyteamplayer> selectedplayerlist;
    /**
     * Filled from Intent extras in onCreate; the four role counts are only logged.
     */
    String matchid,matchname,leagueid,batcount,bowlcount,wkcount,alrcount,uniqueid;
    TextView matchnametxt;
    UserSharedPreferences userSharedPreferences;
    ApiClient savefantteam;
    RelativeLayout mRelativeLayout;
    private PopupWindow mPopupWindow;
    Button saveteam;



    /**
     * Both are always empty when handed to the adapter.
     */
    String precaptain = "",previcecaptain = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the up arrow, whose taps reach onOptionsItemSelected as android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_selected_player);
        userSharedPreferences = new UserSharedPreferences(this);
        saveteam = (Button) findViewById(R.id.saveteam);
        matchnametxt = (TextView) findViewById(R.id.matchnametxt);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.activity_selected_player);

        Intent i = getIntent();
        matchid =i.getStringExtra("matchid");
        matchname = i.getStringExtra("matchname");
        leagueid = i.getStringExtra("leagueid");
        batcount = i.getStringExtra("batcount");
        bowlcount = i.getStringExtra("bowlcount");
        wkcount =i.getStringExtra("wkcount");
        alrcount = i.getStringExtra("alrcount");

        Log.d("counttt",batcount+" "+bowlcount+" "+wkcount+" "+alrcount);

        matchnametxt.setText(matchname);
        slprecycle = (RecyclerView) findViewById(R.id.slprecycle);
        // The adapter gets this same list object, so the save handler below reads the flags that
        // the adapter's button taps set.
        selectedplayerlist = (ArrayList<Fantasyteamplayer>)i.getSerializableExtra("selectedplayer");
        Log.d("seletedplayers",""+selectedplayerlist);

        RecyclerView.LayoutManager selectedmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        slprecycle.setLayoutManager(selectedmanager);
        selectedPLayerAdapter = new SelectedPLayerAdapter(this, selectedplayerlist,
                precaptain, previcecaptain);
        slprecycle.setAdapter(selectedPLayerAdapter);


        saveteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Here captainid and vicecaptainid hold player id strings, not row indexes, and
                // they stay empty when no player carries the flag.
                String playersid = "",captainid = "",vicecaptainid = "",battingplayersid = "",bowlingplayersid = "",alrplayersid = "";

              for(int i=0;i<selectedplayerlist.size();i++){
                  // Example: ids 7, 9 and 12 give "7,9,12"; the empty check keeps a comma off the
                  // front.
                  if(playersid.equals("")){
                      playersid = selectedplayerlist.get(i).getPlayerid();
                  }else{
                      playersid = playersid+","+selectedplayerlist.get(i).getPlayerid();
                  }

                  // If more than one player is flagged, the id sent is the last one in list order.
                  if(selectedplayerlist.get(i).isCaptain()){
                      captainid = selectedplayerlist.get(i).getPlayerid();
                  }

                  if(selectedplayerlist.get(i).isVicecaptain()){
                      vicecaptainid = selectedplayerlist.get(i).getPlayerid();
                  }

                  // Role strings are matched ignoring case, so "wk" and "WK" both match.
                  if(selectedplayerlist.get(i).getPlayertype().equalsIgnoreCase("WK") ){
                      String wicketkeeeperid = selectedplayerlist.get(i).getPlayerid();
                  }

                  if(selectedplayerlist.get(i).getPlayertype().equalsIgnoreCase("BAT") ){
                      if(battingplayersid.equals("")){
                          battingplayersid = selectedplayerlist.get(i).getPlayerid();
                      }else{
                          battingplayersid = battingplayersid+","+selectedplayerlist.get(i).getPlayerid();
                      }

                  }

                  if(selectedplayerlist.get(i).getPlayertype().equalsIgnoreCase("BOWL") ){
                      if(bowlingplayersid.equals("")){
                          bowlingplayersid = selectedplayerlist.get(i).getPlayerid();
                      }else{
                          bowlingplayersid = bowlingplayersid+","+selectedplayerlist.get(i).getPlayerid();
                      }

                  }

                  if(selectedplayerlist.get(i).getPlayertype().equalsIgnoreCase("ALR") ){
                      if(alrplayersid.equals("")){
                          alrplayersid = selectedplayerlist.get(i).getPlayerid();
                      }else{
                          alrplayersid = alrplayersid+","+selectedplayerlist.get(i).getPlayerid();
                      }
                  }
              }

              // Both roles must be chosen before anything is sent. Otherwise only a toast appears
              // and the list is left as it is.
              if(captainid.equals("") || vicecaptainid.equals("")){
                  Toast.makeText(SelectedPlayerActivity.this, "Select Captain And ViceCaptain",
                          Toast.LENGTH_SHORT).show();
              }else{
                  // Only the joined player ids, the two role ids, the match and league ids, and
                  // the user id from shared preferences are sent.
                  savefantasyteam(userSharedPreferences.getUniqueId(),playersid,captainid,
                          vicecaptainid,matchid,leagueid);

              }
            }
        });
    }

    void savefantasyteam(String uniqueid, String playersid, String captainid, String vicecaptainid, String matchid, String leagueid) {
        // With no stored unique id, the method returns without a request, a busy screen or a
        // message.
        if (uniqueid != null && uniqueid.length() > 0) {
            ProgressDialogHandler.showBusyScreen(this);

            Log.d("send", "hange: " + playersid + " " + captainid + " " + vicecaptainid+" "+
                    matchid+" "+leagueid);
            // A new service is built for each save. The call carries a JSON content type and the
            // stored login token as a Bearer header.
            savefantteam = ServiceGenerator.createService(ApiClient.class);
            Call<SuccessResponse> responseCall = savefantteam.savefantasyplayers
                    ("application/json", "Bearer " + userSharedPreferences.getLogintoken(), uniqueid,
                            playersid,captainid,vicecaptainid,matchid,leagueid);

            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can show toasts and start activities.
            responseCall.enqueue(new Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                    // A non-2xx reply only hides the busy screen, so the user stays on this screen
                    // with no message.
                    if (response.isSuccessful()) {
                        bindData(response.body());
                    }
                    ProgressDialogHandler.hideBusyScreen();
                }
                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {
                    ProgressDialogHandler.hideBusyScreen();
                    Log.e("send", "hange: " + t);
                    Toast.makeText(SelectedPlayerActivity.this, "something Went wrong try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    void bindData(SuccessResponse body) {
        Log.e("send", "status: " + body.getStatus());

        // The status is compared ignoring case.
        if (body.getStatus().equalsIgnoreCase("success")) {

            Toast.makeText(SelectedPlayerActivity.this, "Team Successfully Created", Toast.LENGTH_SHORT).show();


        }else if (body.getStatus().equalsIgnoreCase("error")) {
            // For this error type the server's own response text is shown; any other error gets
            // the generic message.
            if(body.getType().equalsIgnoreCase("responsererror")){
                Toast.makeText(SelectedPlayerActivity.this, body.getResponse(), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(SelectedPlayerActivity.this, "Something Went Wrong Try Again", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SelectedPlayerActivity.this, "Something Went Wrong Try Again", Toast.LENGTH_SHORT).show();
        }

        // Reached for every status, so even an error reply leaves this screen. The flags clear the
        // task, so pressing back does not return here.
        Intent i = new Intent(SelectedPlayerActivity.this, UpcomingLeagueActivity.class);
        i.putExtra("matchid", matchid);
        i.putExtra("backbutton", "joinleague");
        i.putExtra("pagename", "selctedplayeractivity");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(i);
        finish();
    }
    private void errordialog(String statusmsg) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.createteamerrorpopup, null);
        // The popup fills the parent in both directions and uses createteamerrorpopup as its
        // content.
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Being outside-touchable and focusable lets a touch outside or the back key dismiss the
        // popup, as well as the got-it button.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
        TextView statusmsgtxt = customView.findViewById(R.id.statusmsgtxt);
        statusmsgtxt.setText(statusmsg);


        Button gotit = customView.findViewById(R.id.gotit);
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();

            }
        });


        // Shown centred over the activity's root layout, which must already be attached to a
        // window.
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow behaves like the back key.
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
