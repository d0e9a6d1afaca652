/*
 * Adapts a list of UpcomingTeamListModal to a RecyclerView, choosing each row's view type from its
 * type field. Paging is a handshake with the owner. Binding the last row calls onLoadMore once and
 * sets isLoading; the owner appends rows and calls notifyDataChanged to clear the flag. Calling
 * setMoreDataAvailable(false) stops any further calls.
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

/**
 * The teams entered in an upcoming league. Rows whose type is "show" render as teams, the user's
 * own marked; any other row renders as the loading placeholder. Paging is driven by binding the
 * last row.
 */
public class TeamsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private ItemClickListener clickListener;
    /**
     * These are the view types returned by getItemViewType; onCreateViewHolder inflates the team
     * row for TYPE_ROW and the loading row for any other value.
     */
    public final int TYPE_ROW = 0;
    public final int TYPE_LOAD = 1;
    /**
     * The list is kept by reference, so rows the owner adds appear after notifyDataChanged.
     */
    List<UpcomingTeamListModal> teams;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading blocks repeated load requests until notifyDataChanged runs; once
     * isMoreDataAvailable is false, paging is off for good.
     */
    boolean isLoading = false, isMoreDataAvailable = true;

    public TeamsListAdapter(Context c, List<UpcomingTeamListModal> teams) {
        context = c;
        this.teams = teams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        return viewType == TYPE_ROW ? new CouponHolder(li.inflate(R.layout.resultteamlistrow, parent, false)) : new LoadHolder(li.inflate(R.layout.row_load, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With 20 rows, binding position 19 meets position >= 19. If paging is on and idle and a
        // listener is set, this asks for the next page once.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // Loading rows have nothing to bind.
        if (getItemViewType(position) == TYPE_ROW) {
            ((CouponHolder) holder).bindData(teams.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return teams.get(position).type.equals("show") ? TYPE_ROW : TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataChanged - This method is used for notify data changed after loading next page */
    public void notifyDataChanged() {
        // If the owner never calls this after a load, isLoading stays true and no further page is
        // requested.
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView teamname;
        public LinearLayout teamlay;

        public CouponHolder(View vi) {
            super(vi);
            teamname = (TextView) vi.findViewById(R.id.teamname);
            teamlay = (LinearLayout) vi.findViewById(R.id.teamlay);
            vi.setOnClickListener(this);
        }

        void bindData(final UpcomingTeamListModal tempValues, final int position) {
            teamname.setText(tempValues.getTeamname());
            // The user's own team always gets its own colour. Other rows alternate: even positions
            // such as 0 and 2 get one colour, odd positions the other.
            int colour = "yes".equalsIgnoreCase(tempValues.getMyteam()) ? R.color.my_team_color
                    : position % 2 == 0 ? R.color.list_even_color : R.color.list_odd_color;
            teamlay.setBackgroundColor(ContextCompat.getColor(context, colour));
        }

        @Override
        public void onClick(View view) {
            // Forwards the click to the listener set with setClickListener, along with the
            // holder's current position.
            clickListener.onClick(view, getPosition());
        }
    }

    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
