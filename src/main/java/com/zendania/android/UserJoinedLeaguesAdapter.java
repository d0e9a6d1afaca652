/*
 * Binds one row per joined league: the league name, then one sub-row per team, built afresh on
 * every bind inside the row's teams layout. Row clicks go to the listener set through
 * setClickListener, together with the row position.
 */
package com.zendania.android;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the live leagues the user joined for one match; each row nests a sub-row for every team the
 * user entered, with its rank and points so far.
 */
public class UserJoinedLeaguesAdapter extends RecyclerView.Adapter<UserJoinedLeaguesAdapter.MyViewHolder> {

    Context context;
    FragmentManager supportmanager;

    /**
     * Held by reference and never changed by the adapter, so the owner must notify the adapter
     * after editing it.
     */
    private ArrayList<UserJoinedLeaguesModal> leagues;
    private ItemClickListener clickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView leaguename;
        public LinearLayout teamsrowlayout;

        public MyViewHolder(View view) {
            super(view);
            leaguename = (TextView) view.findViewById(R.id.leaguename);
            teamsrowlayout = (LinearLayout) view.findViewById(R.id.teamsrowlayout);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setClickListener must have been called before any row is tapped.
            clickListener.onClick(v, getPosition());
        }
    }

    public UserJoinedLeaguesAdapter(Activity activity, ArrayList<UserJoinedLeaguesModal> leagues,
                                    FragmentManager supportFragmentManager) {
        this.leagues = leagues;
        this.context = activity;
        this.supportmanager = supportFragmentManager;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resultleaguerow, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        UserJoinedLeaguesModal league = leagues.get(position);
        holder.leaguename.setText(league.getLeaguename());
        // Holders are recycled, so sub-rows left over from the league the holder showed before are
        // removed first; without this they would pile up under the new league.
        holder.teamsrowlayout.removeAllViews();
        // A league whose team list is empty gets a name row with nothing under it.
        for (LiveLegueTeamsModal team : league.getLiveLegueTeamsModal()) {
            // Each team row shows the team name, its rank prefixed with a hash (rank 3 reads #3),
            // and its total points.
            View teamrow = LayoutInflater.from(context).inflate(R.layout.livejoinedteamsrow, null);
            ((TextView) teamrow.findViewById(R.id.teamname)).setText(team.getTeamname());
            ((TextView) teamrow.findViewById(R.id.rank)).setText("#" + team.getRank());
            ((TextView) teamrow.findViewById(R.id.points)).setText(team.getTotalpoints());
            holder.teamsrowlayout.addView(teamrow);
        }
    }

    @Override
    public int getItemCount() {
        return leagues.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
