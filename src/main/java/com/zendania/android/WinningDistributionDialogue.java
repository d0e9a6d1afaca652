/*
 * Shows the prize breakup of one league in one match in a bottom sheet. onCreateView reads matchid
 * and leagueid from the arguments, starts the request and wires the close button. Both Retrofit
 * callbacks hide the spinner. Only when the response succeeds and the fragment is still attached
 * does bindData inflate one row per tier into the teamplayers container.
 */
package com.zendania.android;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinningDistributionDialogue extends BottomSheetDialogFragment{

    public String matchid, leagueid;
    LinearLayout loadprogressbar,teamplayers;
    public TextView teamnametxt;
    ApiClient api;
    ArrayList<WinningBreakupModal> breakuplist;
    UserSharedPreferences userSharedPreferences;
    Button close;

    /**
     * Returns a sheet with no arguments. The caller must set "matchid" and "leagueid" before it is
     * shown, because onCreateView reads the arguments bundle without a null check.
     */
    public static WinningDistributionDialogue getInstance() {
        return new WinningDistributionDialogue();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.winningbottomsheet,container,false);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getActivity().getApplicationContext(), getString(R.string.app_id));

        Bundle mArgs = getArguments();
        matchid= mArgs.getString("matchid");
        leagueid=mArgs.getString("leagueid");
        // Holds the login token that goes into the request header.
        userSharedPreferences=new UserSharedPreferences(getActivity());

        breakuplist=new ArrayList<WinningBreakupModal>();

        teamnametxt=(TextView)rootview.findViewById(R.id.teamname);
        teamplayers=(LinearLayout)rootview.findViewById(R.id.teamplayers);
        loadprogressbar=(LinearLayout)rootview.findViewById(R.id.loadprogressbar);

        getwinningbreakup(matchid,leagueid);
        close=(Button)rootview.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        return rootview;
    }
    private void getwinningbreakup(String matchid, String leagueid) {
        loadprogressbar.setVisibility(View.VISIBLE);

        Log.d("Commentact", "data show team: " + matchid+" "+leagueid);
        api = ServiceGenerator.createService(ApiClient.class);

        // The call is asynchronous, so onCreateView returns before any rows exist, and the spinner
        // stays up until a callback runs.
        api.getwinningbreakup("application/json",
                "Bearer " + userSharedPreferences.getLogintoken(),matchid, leagueid).enqueue(new Callback<List<WinningBreakupModal>>() {
            @Override
            public void onResponse(Call<List<WinningBreakupModal>> call, Response<List<WinningBreakupModal>> response) {

                // On a failed status, or once the sheet is closed, nothing is drawn, but the
                // spinner is still hidden below.
                if (response.isSuccessful() && isAdded()) {
                    bindData(response.body());

                }

                Log.d("zendania","fantasyplay11error : "+ String.valueOf(response.body()));

                loadprogressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<WinningBreakupModal>> call, Throwable t) {
                Log.d("zendania","fantasyplay11error : "+ t);

                loadprogressbar.setVisibility(View.GONE);
            }
        });
    }

    private void bindData(List<WinningBreakupModal> body) {

        if (breakuplist != null) {
            teamplayers.setVisibility(View.VISIBLE);
            // The loop below walks the whole accumulated list, not just this body, and draws every
            // entry in it.
            breakuplist.addAll(body);


            for(int i=0;i<breakuplist.size();i++) {

                LayoutInflater lh = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Each tier gets its own inflated row, built without a parent and then added to
                // teamplayers in list order.
                View breakuprow = lh.inflate(R.layout.winningbreakuprow, null);

                TextView rank,coins;

                rank= (TextView) breakuprow.findViewById(R.id.rank);
                coins= (TextView) breakuprow.findViewById(R.id.coins);

                // A rank the server leaves out counts as 0, unset.
                int startrank=breakuplist.get(i).getRankstart() == null ? 0 : breakuplist.get(i).getRankstart();
                int rankend=breakuplist.get(i).getRankend() == null ? 0 : breakuplist.get(i).getRankend();
                Double prize=breakuplist.get(i).getPrizeint();
                String ranktext="";
                // String concatenation gives "500.0" for a prize of 500, and "null" when the prize
                // is absent.
                String prizetext=prize+"";

                // Rank label: start 1 and end 3 gives "1-3", start 4 and end 0 gives "4", and a
                // start of 0 gives an empty label whatever the end is.
                if (startrank!=0 && rankend!=0)
                {
                    ranktext=startrank+"-"+rankend;
                }
                else if (startrank!=0 && rankend==0)
                {
                    ranktext=startrank+"";
                }


                rank.setText(ranktext);
                coins.setText(prizetext);

                teamplayers.addView(breakuprow);


            }

        }
    }


}
