/*
 * RecyclerView adapter that lists the user's teams, one row per MyTeamsModal, with the team name,
 * a preview button and an edit button. Preview opens a bottom sheet whose arguments carry the
 * team's match id, name and team id. Edit starts EditTeamActivity with the same values as extras.
 * The adapter keeps the caller's list reference, so items the caller adds show up after it calls
 * notifyDataSetChanged.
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

public class JoinLeagueMyTeamsAdapter extends RecyclerView.Adapter<JoinLeagueMyTeamsAdapter.MyViewHolder> {

    Context context;
    /**
     * The caller's list itself, not a copy; the constructor stores the reference it is given.
     */
    private ArrayList<MyTeamsModal> myteams;
    FragmentManager supportmanager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView teamname;
        public Button preview, edit;

        public MyViewHolder(View view) {
            super(view);
            teamname = (TextView) view.findViewById(R.id.teamname);
            preview = (Button) view.findViewById(R.id.preview);
            edit = (Button) view.findViewById(R.id.edit);
        }
    }

    /**
     * The activity is kept as the Context used later by startActivity in the edit button's
     * listener.
     */
    public JoinLeagueMyTeamsAdapter(Activity activity, ArrayList<MyTeamsModal> teams, FragmentManager supportFragmentManager) {
        this.myteams = teams;
        context = activity;
        this.supportmanager = supportFragmentManager;
    }

    @Override
    public JoinLeagueMyTeamsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myteamsrow, parent, false);

        return new JoinLeagueMyTeamsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final JoinLeagueMyTeamsAdapter.MyViewHolder holder, int position) {
        // team is final so the click listeners below capture this row's team and not a later
        // rebound one.
        final MyTeamsModal team = myteams.get(position);
        holder.teamname.setText(team.getTeamname());
        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomBottomSheetDialog bottomSheetDialog = CustomBottomSheetDialog.getInstance();
                Bundle args = new Bundle();
                args.putString("matchid", team.getMatchid());
                args.putString("teamname", team.getTeamname());

                args.putString("teamid", team.getTeamid());
                // The dialog reads matchid, teamname and teamid from these arguments under exactly
                // these keys.
                bottomSheetDialog.setArguments(args);
                // Shown through the fragment manager given to the constructor, under the tag
                // "Custom Bottom Sheet".
                bottomSheetDialog.show(supportmanager, "Custom Bottom Sheet");
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // EditTeamActivity gets the team id, team name and match id as string extras.
                Intent i = new Intent(context,EditTeamActivity.class);
                i.putExtra("teamid",team.getTeamid());
                i.putExtra("teamname",team.getTeamname());
                i.putExtra("matchid",team.getMatchid());
                i.putExtra("teamid",team.getTeamid());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Tracks the shared list directly, so the count follows whatever the owner has added to
        // it.
        return myteams.size();
    }
}
