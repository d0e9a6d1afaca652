/*
 * Renders a contest's team standings as two kinds of rows, team rows and a loading row, chosen per
 * item by its type field. The list belongs to the activity and is held by reference; the adapter
 * only reads it and never adds or removes items. Paging is driven from onBindViewHolder: binding
 * the last item calls the load-more listener, and the isLoading flag blocks further calls until
 * notifyDataChanged runs or the activity clears the flag. Row clicks are passed with their
 * position to the ItemClickListener set on it.
 */
package com.zendania.android;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ResultSngleLeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ResultSinglLeagueModal> teams;
    public final int TYPE_ROW = 0;
    public final int TYPE_LOAD = 1;
    OnLoadMoreListener loadMoreListener;
    int count = 0;
    /**
     * isLoading is true while a page request is in flight; isMoreDataAvailable turns false after
     * an empty page and back to true on refresh.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    private ItemClickListener clickListener;
    public ResultSngleLeagueAdapter(Context context, List<ResultSinglLeagueModal> teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ROW) {
            View teamView = inflater.inflate(R.layout.resultteamlistrow, parent, false);
            holder = new CouponHolder(teamView);
        } else {
            View rowView = inflater.inflate(R.layout.row_load, parent, false);
            holder = new LoadHolder(rowView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //check for last item
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // The flag is set before calling out, so binding the last row again during the same
            // load requests no duplicate page; with 20 items, binding position 19 triggers the
            // call once.
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        switch (getItemViewType(position)) {
            case TYPE_ROW:
                ((CouponHolder) holder).bindData(teams.get(position),position);
                break;
            case TYPE_LOAD:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only items whose type is exactly "show" become team rows; every other value, such as the
        // "load" placeholder, gets the loading layout.
        return teams.get(position).type.equals("show") ? TYPE_ROW : TYPE_LOAD;
    }
    @Override
    public int getItemCount() {
        return teams.size();
    }
    class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView teamname,rank,points,coinsearned;
        public LinearLayout teamlay;

        public CouponHolder(View vi) {
            super(vi);
            teamname = (TextView) vi.findViewById(R.id.teamname);
            rank = (TextView) vi.findViewById(R.id.rank);
            points = (TextView) vi.findViewById(R.id.points);
            coinsearned = (TextView) vi.findViewById(R.id.coinsearned);
            teamlay = (LinearLayout) vi.findViewById(R.id.teamlay);
            vi.setOnClickListener(this);
        }

        void bindData(ResultSinglLeagueModal tempValues , int position) {
            try {
                if (tempValues != null) {
                    teamname.setText(tempValues.getTeamname());
                    points.setText(tempValues.getPoints());
                    rank.setText("#" + tempValues.getRank());
                    coinsearned.setText(tempValues.getCoinsearned());
                    // A row whose myteam value is present and not "yes" gets alternating colours
                    // by position, even indexes such as 0 taking the even colour; a null or "yes"
                    // value marks the user's own team and gets its own colour.
                    if(tempValues.getMyteam()!=null && !tempValues.getMyteam().equalsIgnoreCase("yes")) {
                        if (position % 2 == 0) {
                            teamlay.setBackgroundColor(ContextCompat.getColor(context, R.color.list_even_color));
                        } else {
                            teamlay.setBackgroundColor(ContextCompat.getColor(context, R.color.list_odd_color));
                        }
                    } else {
                        teamlay.setBackgroundColor(ContextCompat.getColor(context, R.color.my_team_color));
                    }
                }
            } catch (Exception e) {
            }
        }
        @Override
        public void onClick(View view) {
            // The holder's adapter position is forwarded to the listener, which the activity uses
            // to index its list.
            clickListener.onClick(view, getPosition());
        }
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }
    /**
     * Redraws everything, then clears the loading flag so the last row can trigger the next page
     * on its next bind.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
