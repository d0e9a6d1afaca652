/*
 * Binds a list of joined leagues to RecyclerView rows. Each row shows the league name, and its
 * teams layout holds one inflated sub-row per team with the team's name, rank and total points.
 * The list given to the constructor is kept by reference, so its size is the item count.
 */
package com.zendania.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The leagues the user joined for an upcoming match; each row nests a sub-row for every team the
 * user entered in it.
 */
public class UserLeaguesJoinedAdapter extends RecyclerView.Adapter<UserLeaguesJoinedAdapter.MyViewHolder> {

    Context context;
    private List<UserLeaguesJoinedModal> leagues;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView leaguename;
        public LinearLayout teamsrowlayout;

        public MyViewHolder(View view) {
            super(view);
            leaguename = (TextView) view.findViewById(R.id.leaguename);
            teamsrowlayout = (LinearLayout) view.findViewById(R.id.teamsrowlayout);
        }
    }

    public UserLeaguesJoinedAdapter(Context context, List<UserLeaguesJoinedModal> leagues) {
        this.context = context;
        this.leagues = leagues;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to the parent here, because RecyclerView attaches it itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.resultleaguerow, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        UserLeaguesJoinedModal league = leagues.get(position);
        holder.leaguename.setText(league.getLeaguename());
        // Holders are recycled, so the sub-rows of whichever league was bound before are cleared
        // first; without this, teams would pile up as the list scrolls.
        holder.teamsrowlayout.removeAllViews();
        // The league's team list must not be null; an empty list leaves the row showing only the
        // league name.
        for (JoinedLeguesTeamsModal team : league.getJoinedLeguesTeamsModal()) {
            View hiddenInfo2 = LayoutInflater.from(context).inflate(R.layout.livejoinedteamsrow, null);
            ((TextView) hiddenInfo2.findViewById(R.id.teamname)).setText(team.getTeamname());
            ((TextView) hiddenInfo2.findViewById(R.id.rank)).setText("#" + team.getRank());
            ((TextView) hiddenInfo2.findViewById(R.id.points)).setText(team.getTotalpoints());
            holder.teamsrowlayout.addView(hiddenInfo2);
        }
    }

    @Override
    public int getItemCount() {
        return leagues.size();
    }
}
