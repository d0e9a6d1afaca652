package com.zendania.android;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows whose type is "show" render as team rows; every other row renders as a loading placeholder.
 * Paging is driven by binding the last row.
 */
public class LiveSngleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private ItemClickListener clickListener;
    public final int TYPE_ROW = 0;
    public final int TYPE_LOAD = 1;
    List<LiveSIngleLeagueModal> teams;
    OnLoadMoreListener loadMoreListener;
    int count = 0;

    /**
     * isLoading blocks repeated onLoadMore calls until notifyDataChanged clears it;
     * isMoreDataAvailable stops paging entirely once false.
     */
    boolean isLoading = false, isMoreDataAvailable = true;


    public LiveSngleAdapter(Context c, List<LiveSIngleLeagueModal> teams) {
        context = c;
        this.teams = teams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater li = LayoutInflater.from(context);
        return viewType == TYPE_ROW ? new CouponHolder(li.inflate(R.layout.liveteamlistrow, parent, false)) : new LoadHolder(li.inflate(R.layout.row_load, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Fires when the last row binds, so with 20 rows binding position 19 requests the next
        // page. The flag is set before the call so a rebind during the load does not request
        // again.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();


        }

        if (getItemViewType(position) == TYPE_ROW) {
            ((CouponHolder) holder).bindData(teams.get(position), position);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A row with a null type throws here, because equals is called on the field itself.
        if (teams.get(position).type.equals("show")) {
            return TYPE_ROW;
        } else {
            return TYPE_LOAD;
        }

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
        // Clears isLoading after refreshing, so a next page is only requested once the new rows
        // are in the list.
        notifyDataSetChanged();
        isLoading = false;
    }

    /* setLoadMoreListener - This event fires when the last item of the list is bound*/
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /*CouponHolder - This is default ViewHolder class which extends from RecyclerView.ViewHolder*/
    class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView teamname, rank, points;
        public ImageView up, down, same;
        public LinearLayout teamlay;

        public CouponHolder(View vi) {
            super(vi);
            teamname = vi.findViewById(R.id.teamname);
            rank = vi.findViewById(R.id.rank);
            points = vi.findViewById(R.id.points);
            teamlay = vi.findViewById(R.id.teamlay);
            up = vi.findViewById(R.id.up);
            down = vi.findViewById(R.id.down);
            same = vi.findViewById(R.id.same);

            vi.setOnClickListener(this);
        }

        /* Bind data into views based on item positions*/
        void bindData(final LiveSIngleLeagueModal tempValues, final int position) {
            // Any exception here, such as a non-numeric rank, is swallowed; the arrows are then
            // hidden rather than left from the last row the holder was bound to.
            try {

                if (tempValues != null) {

                    teamname.setText(tempValues.getTeamname());
                    points.setText(tempValues.getPoints());
                    rank.setText("#" + tempValues.getRank());

                    // Only a myteam of "yes" is styled as the user's own team; the background is set
                    // before the ranks are read, so a rank that doesn't parse leaves it right.
                    if ("yes".equalsIgnoreCase(tempValues.getMyteam())) {

                        teamlay.setBackgroundColor(ContextCompat.getColor(context, R.color.my_team_color));
                    } else {
                        // Other teams alternate colours by adapter position, so even positions use
                        // the even colour.
                        if (position % 2 == 0) {
                            teamlay.setBackgroundColor(ContextCompat.getColor(context, R.color.list_even_color));
                        } else {
                            teamlay.setBackgroundColor(ContextCompat.getColor(context, R.color.list_odd_color));
                        }
                    }

                    // A lower rank number is better, so a previous rank above the current one
                    // shows the up arrow, e.g. previous 7 and now 3.
                    if (Integer.parseInt(tempValues.getPreviousrank()) == Integer.parseInt(tempValues.getRank())) {

                        same.setVisibility(View.VISIBLE);
                        up.setVisibility(View.GONE);
                        down.setVisibility(View.GONE);
                    } else if (Integer.parseInt(tempValues.getPreviousrank()) > Integer.parseInt(tempValues.getRank())) {

                        same.setVisibility(View.GONE);
                        up.setVisibility(View.VISIBLE);
                        down.setVisibility(View.GONE);
                    } else if (Integer.parseInt(tempValues.getPreviousrank()) < Integer.parseInt(tempValues.getRank())) {

                        same.setVisibility(View.GONE);
                        up.setVisibility(View.GONE);
                        down.setVisibility(View.VISIBLE);
                    } else {

                        same.setVisibility(View.GONE);
                        up.setVisibility(View.GONE);
                        down.setVisibility(View.GONE);
                    }

                }

            } catch (Exception e) {
                same.setVisibility(View.GONE);
                up.setVisibility(View.GONE);
                down.setVisibility(View.GONE);
            }


        }

        @Override
        public void onClick(View view) {
            // Throws if setClickListener was never called, because clickListener is used without a
            // null check.
            clickListener.onClick(view, getPosition());
        }
    }

    /* LoadHolder - This is Loader class which extends from RecyclerView.ViewHolder*/
    static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    /*OnLoadMoreListener - This is event listener interface while pagination
     * load more event fired from recyclerview*/
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
