/*
 * Shows a list of finished matches in a RecyclerView and asks for more data when the end is
 * reached. Each item's type chooses its view: "show" becomes a match row, and any other value
 * becomes a loading row. Binding the last position sets isLoading and calls the OnLoadMoreListener
 * once. The caller then appends data and calls notifyDataChanged, which refreshes the list and
 * clears isLoading; setMoreDataAvailable(false) stops further requests. Row taps go to the
 * ItemClickListener given to setClickListener.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ResultMatchModal> matches;
    private ItemClickListener clickListener;
    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder.
     */
    public final int TYPE_ROW = 0, TYPE_LOAD = 1;
    int count = 0;
    /**
     * isLoading blocks repeat load requests until notifyDataChanged runs. isMoreDataAvailable
     * stops requests while false.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    OnLoadMoreListener loadMoreListener;
    SimpleDateFormat format;
    Date d2;

    public ResultAdapter(Context context, List<ResultMatchModal> matches) {
        this.context = context;
        this.matches = matches;

        Date dd = new Date();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats the current time and parses it back, so d2 holds the moment of creation with
        // milliseconds dropped.
        String dateStop = format.format(dd);
        try {
            d2 = format.parse(dateStop);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflator = LayoutInflater.from(context);
        // Any view type other than TYPE_ROW gets the loading layout.
        if (viewType == TYPE_ROW) {
            holder = new CouponHolder(inflator.inflate(R.layout.upcomingmatchrow, parent, false));
        } else {
            holder = new LoadHolder(inflator.inflate(R.layout.row_load, parent, false));

        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with 10 items, binding position 9 (9 >= 10 - 1) triggers one load. Later binds
        // skip this step while isLoading is true.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_ROW) {


            ((CouponHolder) holder).bindData(matches.get(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // An item whose type is exactly "show" is drawn as a match row; any other value is drawn
        // as a load row.
        return matches.get(position).type.equals("show") ? TYPE_ROW : TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return this.matches.size();
    }





    class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView seriesname;
        public TextView matchname;
        public ImageView team1flag, team2flag;
        public TextView starttime;

        public CouponHolder(View vi) {
            super(vi);
            seriesname = (TextView) vi.findViewById(R.id.seriesname);
            matchname  = (TextView) vi.findViewById(R.id.matchname);
            team1flag = (ImageView) vi.findViewById(R.id.team1flag);
            team2flag = (ImageView) vi.findViewById(R.id.team2flag);
            starttime = (TextView) vi.findViewById(R.id.starttime);
            vi.setOnClickListener(this);
        }

        void bindData(ResultMatchModal tempValues) {
            // Any exception during binding is swallowed, and the row keeps whatever was set before
            // it.
            try {
                if (tempValues != null) {
                    seriesname.setText(tempValues.getMatchnumber());
                    matchname.setText(tempValues.getMatchname());

                    // A recycled holder that once had no flag is shown again when a URL comes.
                    if (tempValues.getTeam1flag() != null && tempValues.getTeam1flag().length() > 0) {
                        team1flag.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(tempValues.getTeam1flag()).into(team1flag);
                    } else {
                        // INVISIBLE keeps the flag's space in the row layout, whereas GONE would
                        // not.
                        team1flag.setVisibility(View.INVISIBLE);
                    }
                    if (tempValues.getTeam2flag() != null && tempValues.getTeam2flag().length() > 0) {
                        team2flag.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(tempValues.getTeam2flag()).into(team2flag);
                    } else {
                        team2flag.setVisibility(View.INVISIBLE);
                    }

                    // Every row shows the fixed text Completed instead of a time.
                    starttime.setText("Completed");
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onClick(View view) {
            // setClickListener must be called before rows are tapped, because clickListener is
            // used here without a null check.
            clickListener.onClick(view, getPosition());
        }
    }

    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View vi) {
            super(vi);
        }
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Passing false stops onBindViewHolder from requesting more data.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataChanged - call this whenever the data changes; it also ends the loading state. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
