/*
 * Binds a list of leagues to rows. Each row shows the league name and a nested set of team rows,
 * inflated by hand from that league's team list. The list is the caller's ArrayList held by
 * reference, so the caller appends to it and then notifies. Row taps are forwarded to the
 * ItemClickListener given to setClickListener.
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
import java.util.List;

public class ResultLeaguesAdapter extends RecyclerView.Adapter<ResultLeaguesAdapter.MyViewHolder> {

    Context context;
    FragmentManager supportmanager;

    private ArrayList<ResultLeaguesModal> leagues;
    private ItemClickListener clickListener;
    List<ResultLegueTeamsModal> teamsarray;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView leaguename;
        public LinearLayout teamsrowlayout;

        public MyViewHolder(View view) {
            super(view);
            leaguename = (TextView) view.findViewById(R.id.leaguename);
            teamsrowlayout = view.findViewById(R.id.teamsrowlayout);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // clickListener is used unchecked, so setClickListener must be called before any row
            // can be tapped.
            clickListener.onClick(v, getPosition());
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so the caller's later addAll shows up after a
     * notify.
     */
    public ResultLeaguesAdapter(Activity activity, ArrayList<ResultLeaguesModal> leagues,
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
        ResultLeaguesModal league = leagues.get(position);
        holder.leaguename.setText(league.getLeaguename());
        // Rebuilt on every bind, so the field only ever holds the team list of the last bound
        // league.
        teamsarray = new ArrayList<>();
        // The league's team list must be non-null here, since addAll dereferences it.
        teamsarray.addAll(league.getResultLegueTeamsModal());
        // Recycled holders still carry the team rows of the league they showed before; clearing
        // first stops rows from piling up across binds.
        holder.teamsrowlayout.removeAllViews();

        for (int i = 0; i < teamsarray.size(); i++) {
            final LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and attached to the row's container by addView below.
            final View teamrow = layoutInflater.inflate(R.layout.resultjoinedteamsrow, null);

            TextView teamname = (TextView) teamrow.findViewById(R.id.teamname);
            TextView rank = teamrow.findViewById(R.id.rank);
            TextView rewards = teamrow.findViewById(R.id.rewards);
            teamname.setText(teamsarray.get(i).getTeamname());
            // rank and coinsearned are Strings, so setText shows them as text rather than looking
            // them up as resource ids.
            rank.setText(teamsarray.get(i).getRank());
            rewards.setText(teamsarray.get(i).getCoinsearned());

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
