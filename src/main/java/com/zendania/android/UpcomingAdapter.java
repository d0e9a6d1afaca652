/*
 * Turns the shared list of upcoming matches into RecyclerView rows. Match rows show team flags and
 * a live countdown to the fantasy close time, and a spinner row stands for the placeholder the
 * fragment appends while a further page loads. Binding the last position calls the load-more
 * listener and sets isLoading, which stays set until notifyDataChanged runs or the fragment clears
 * it after a failed page. Once the fragment turns off isMoreDataAvailable on an empty page, no
 * further calls are made. Each match row keeps its own CountDownTimer, which is cancelled on
 * rebind and on recycling, and row clicks go to the ItemClickListener with the row position.
 */
package com.zendania.android;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>   {

    Context context;
    List<UpcominMatchModal> matches;
    /**
     * Parses close times in the device's default time zone. One instance is shared by all rows.
     */
    SimpleDateFormat format;
    private ItemClickListener clickListener;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public final int TYPE_ROW = 0;

    public final int TYPE_LOAD = 1;

    OnLoadMoreListener loadMoreListener;
    int count = 0;
    /**
     * isLoading keeps load-more from firing again while a page is in flight. isMoreDataAvailable
     * is cleared when the server returns an empty page.
     */
    boolean isLoading = false, isMoreDataAvailable = true;





    public UpcomingAdapter(Context context, List<UpcominMatchModal> matches) {
        this.context = context;
        this.matches = matches;
         format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Any view type other than TYPE_ROW gets the spinner layout.
        return viewType == TYPE_ROW ?
                new CouponHolder(inflater.inflate(R.layout.upcomingmatchrow, parent, false))
                : new LoadHolder(inflater.inflate(R.layout.row_load, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Fires when the last position is bound, for example position 9 of 10 items, as long as no
        // load is running and more data may exist. isLoading is set before the call so later binds
        // in the same pass do not fire again.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // Spinner rows need no binding, so only match rows are cast and filled.
        if (getItemViewType(position) == TYPE_ROW ){
            ((CouponHolder)holder).bindData(matches.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {

        return matches.get(position).type.equals("show")? TYPE_ROW : TYPE_LOAD;
    }

    static class LoadHolder extends RecyclerView.ViewHolder  {

        public LoadHolder(View itemView) {
            super(itemView);

        }


    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /** A row that leaves the list, or the whole list at the screen's end, stops its countdown. */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof CouponHolder && ((CouponHolder) holder).timer != null) {
            ((CouponHolder) holder).timer.cancel();
        }
    }


    class CouponHolder extends RecyclerView.ViewHolder   implements View.OnClickListener  {
        CountDownTimer timer;
        public TextView seriesname;
        public TextView matchname;
        public ImageView team1flag;
        public ImageView team2flag;
        public TextView starttime;

        public CouponHolder(View vi) {
            super(vi);
            seriesname = (TextView) vi.findViewById(R.id.seriesname);
            matchname = (TextView) vi.findViewById(R.id.matchname);
            team1flag = (ImageView)vi.findViewById(R.id.team1flag);
            team2flag = (ImageView) vi.findViewById(R.id.team2flag);
            starttime = (TextView) vi.findViewById(R.id.starttime);
            vi.setOnClickListener(this);
        }

        /**
         * Sets the texts and flags, then replaces the row's countdown with one for this match. Any
         * exception raised along the way is swallowed by the catch below.
         */
        void bindData(final UpcominMatchModal tempValues) {
            try {
                if (tempValues != null) {
                    seriesname.setText(tempValues.getMatchnumber());
                    matchname.setText(tempValues.getMatchname());
                    // A recycled holder that once had no flag is shown again when a URL comes.
                    if (tempValues.getTeam1flag() != null && tempValues.getTeam1flag().length() > 0){
                        team1flag.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(tempValues.getTeam1flag()).into(team1flag);
                    }else {
                        team1flag.setVisibility(View.INVISIBLE);
                    }
                    if (tempValues.getTeam2flag() != null && tempValues.getTeam2flag().length() > 0){
                        team2flag.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(tempValues.getTeam2flag()).into(team2flag);
                    }else {
                        team2flag.setVisibility(View.INVISIBLE);
                    }

                    String  dateStart = tempValues.getMatchstarttime();
                    // Holders are recycled, so the previous row's timer is cancelled and its text
                    // cleared first: a null or unparseable close time then throws into the empty
                    // catch and the row shows no countdown.
                    if (timer != null) {
                        timer.cancel();
                    }
                    starttime.setText("");
                    Date d1 = format.parse(dateStart);
                    // Milliseconds left until the close time. A time already past gives zero or
                    // less, and the timer then finishes at once and shows the finish text.
                    long diff = d1.getTime() - System.currentTimeMillis();
                    Log.d("uuuuuu", "bindData: "+tempValues.getMatchname());
                    Log.d("uuuuuu", "bindData: "+diff);


                    if(dateStart.isEmpty()){
                        starttime.setText("");

                    }else {
                        // Ticks once a second with the time remaining.
                        timer = new CountDownTimer(diff, 1000) {
                            public void onTick(long millisUntilFinished) {
                                // Used for formatting digit to be in 2 digits only
                                String hms = String.format("%02dd %02dh %02dm %02ds", TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
                                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                                // With 90,061,000 ms left this is 1 day, 25 − 24 = 1 hour, 1501 −
                                // 1500 = 1 minute and 90061 − 90060 = 1 second, shown as 01d 01h
                                // 01m 01s.
                                starttime.setText(hms);
                            }

                            public void onFinish() {
                                starttime.setText("not getting");
                            }
                        }.start();
                    }
                }
            } catch (Exception ex) {
            }
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's position, which the fragment uses to index the shared list.
            clickListener.onClick(view, getPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Set false by the fragment when a page comes back empty, and true again on pull-to-refresh.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        // Clearing isLoading here re-arms load-more for the next bind of the last row.
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Called from inside onBindViewHolder. The fragment's listener therefore posts its list change
     * to run after the bind.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
