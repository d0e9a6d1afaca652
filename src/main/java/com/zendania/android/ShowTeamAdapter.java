/*
 * Shows a list of matches as rows of the upcomingmatchrow layout, each with a series label, a
 * match name, two team flags and a fixed "In Progress" status. The adapter keeps a reference to
 * the list it is given and reads rows from it on each bind. A tap on any row goes through its
 * holder to the ItemClickListener set by setClickListener, together with the row's position.
 */
package com.zendania.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ShowTeamAdapter  extends RecyclerView.Adapter<ShowTeamAdapter.MyViewHolder> {

    private List<LiveMatchModal> matches;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView seriesname, matchname, starttime;
        public ImageView team1flag, team2flag;

        public MyViewHolder(View view) {
            super(view);
            seriesname = (TextView) view.findViewById(R.id.seriesname);
            matchname = (TextView) view.findViewById(R.id.matchname);
            team1flag = (ImageView) view.findViewById(R.id.team1flag);
            team2flag = (ImageView) view.findViewById(R.id.team2flag);
            starttime = (TextView) view.findViewById(R.id.starttime);

            // The holder itself listens for clicks on its row view, so each recycled row reports
            // its current position.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setClickListener must be called before any row is tapped. getPosition gives the
            // row's position as laid out.
            clickListener.onClick(view, getPosition());
        }
    }

    public ShowTeamAdapter(Context context, List<LiveMatchModal> matches) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upcomingmatchrow, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LiveMatchModal match = matches.get(position);
        // The series field shows the match number.
        holder.seriesname.setText(match.getMatchnumber());

        holder.matchname.setText(match.getMatchname());

        // A null or empty flag URL hides the image but keeps its space. Visibility is set in both
        // branches because a recycled holder still carries the previous row's state.
        if (match.getTeam1flag() != null && match.getTeam1flag().length() > 0) {
            holder.team1flag.setVisibility(View.VISIBLE);
            Picasso.with(context).load(match.getTeam1flag()).into(holder.team1flag);
        }else{
            holder.team1flag.setVisibility(View.INVISIBLE);
        }
        if (match.getTeam2flag() != null && match.getTeam2flag().length() > 0) {
            holder.team2flag.setVisibility(View.VISIBLE);
            Picasso.with(context).load(match.getTeam2flag()).into(holder.team2flag);
        }else{
            holder.team2flag.setVisibility(View.INVISIBLE);
        }

        // Every row shows this fixed status text.
        holder.starttime.setText("In Progress");
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return matches.size();
    }

    private ItemClickListener clickListener;
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
