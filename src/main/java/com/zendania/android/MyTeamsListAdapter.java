/*
 * Binds a list of team records into RecyclerView rows. Each row shows the team name, four role
 * counts and the captain and vice-captain, with preview, edit and clone buttons. Preview puts the
 * match id, team name and team id in a Bundle and shows a bottom-sheet dialog through the fragment
 * manager given to the constructor. Edit and clone send the same values as intent extras to their
 * activities, started from the stored context.
 */
package com.zendania.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class MyTeamsListAdapter extends RecyclerView.Adapter<MyTeamsListAdapter.MyViewHolder> {

    /**
     * Holds the caller's own list reference, so the caller's later changes show up in getItemCount
     * and binding once the adapter is notified.
     */
    private ArrayList<MyTeamsModal> myteams;
    Context context;
    /**
     * Used only to show the preview bottom sheet.
     */
    FragmentManager supportmanager;

    /**
     * Looks up every child view once when a row is inflated, so binding only sets text and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView teamname,noofbatsman,noofwk,noofalr,noofbowl,captain,vicecaptain;
        public Button preview,edit,clone;

        public MyViewHolder(View view) {
            super(view);
            teamname = (TextView) view.findViewById(R.id.teamname);
            noofbatsman = (TextView) view.findViewById(R.id.noofbatsman);
            noofwk = (TextView) view.findViewById(R.id.noofwk);
            noofalr = (TextView) view.findViewById(R.id.noofalr);
            noofbowl = (TextView) view.findViewById(R.id.noofbowl);
            captain = (TextView) view.findViewById(R.id.captain);
            vicecaptain = (TextView) view.findViewById(R.id.vicecaptain);
            preview = (Button) view.findViewById(R.id.preview);
            edit = (Button) view.findViewById(R.id.edit);
            clone = (Button) view.findViewById(R.id.clone);
        }
    }


    /**
     * The activity is kept as the context, so startActivity from the click listeners runs from an
     * activity and needs no new-task flag.
     */
    public MyTeamsListAdapter(Activity activity, ArrayList<MyTeamsModal> teams, FragmentManager fm) {
        myteams = teams;
        this.context=activity;
        this.supportmanager=fm;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myteamsrow, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listeners below can capture it. Each bind sets new listeners, so a
        // recycled holder always acts on the team now at its position.
        final MyTeamsModal team = myteams.get(position);
        holder.teamname.setText(team.getTeamname());
        // The counts are Strings in the model, so setText shows them as text; an int here would be
        // read as a resource id.
        holder.noofbatsman.setText(team.getBatcount());
        holder.noofwk.setText(team.getWkcount());
        holder.noofalr.setText(team.getAlrcount());
        holder.noofbowl.setText(team.getBowlcount());
        holder.captain.setText(team.getCaptain());
        holder.vicecaptain.setText(team.getVicecaptain());

        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Arguments are set before show, so the dialog has them when it is created.
                    CustomBottomSheetDialog bottomSheetDialog = CustomBottomSheetDialog.getInstance();
                    Bundle bundle = new Bundle();//create bundle instance
                    bundle.putString("matchid", team.getMatchid());//put string to pass with a key value
                   bundle.putString("teamname", team.getTeamname());//put string to pass with a key value
                    bundle.putString("teamid", team.getTeamid());//put string to pass with a key value
                    bottomSheetDialog.setArguments(bundle);

                    // The tag lets the fragment manager find this dialog by name.
                    bottomSheetDialog.show(supportmanager, "Custom Bottom Sheet");
            }
        });

        // Once the list holds more than 7 teams the clone button is hidden on every row, and
        // shown again when it holds fewer.
        if(myteams.size()>7){
            // GONE also drops the button's space in the row, unlike INVISIBLE.
            holder.clone.setVisibility(View.GONE);
        } else {
            holder.clone.setVisibility(View.VISIBLE);
        }

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Passes the team id, team name and match id so the edit screen can tell which
                // team to open.
                Intent i = new Intent(context, EditTeamActivity.class);
                i.putExtra("teamid",team.getTeamid());
                i.putExtra("teamname", team.getTeamname());
                i.putExtra("matchid", team.getMatchid());
                i.putExtra("teamid", team.getTeamid());

                context.startActivity(i);
            }

        });
        holder.clone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets the same extras as edit, so the cloned team starts from this team's id,
                // name and match.
                Intent i = new Intent(context, CloneTeamActivity.class);
                i.putExtra("teamid",team.getTeamid());
                i.putExtra("teamname", team.getTeamname());
                i.putExtra("matchid", team.getMatchid());
                i.putExtra("teamid", team.getTeamid());

                context.startActivity(i);
            }
        });





    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder indexes, so every bound position exists.
        return myteams.size();
    }
}
