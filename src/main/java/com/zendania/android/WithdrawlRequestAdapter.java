/*
 * Backs the withdrawal-request list with expandable rows and a loading row, and triggers paging
 * when the bottom is reached. Items whose type is "show" become request rows, and any other type
 * becomes a loading row. Binding the last position calls the OnLoadMoreListener at most once per
 * pending request by raising isLoading. The activity changes the shared requests list and then
 * calls notifyDataChanged to redraw and lower the flag, or lowers isLoading itself on an error.
 * setMoreDataAvailable(false) ends paging.
 */
package com.zendania.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

class WithdrawlRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int TYPE_ROW = 0;
    public final int TYPE_LOAD = 1;
    Context context;
    /**
     * The same list object the activity owns; items are added and removed there before this
     * adapter is notified.
     */
    List<WithdrawlRequestModal> requests;
    SimpleDateFormat format;
    int count=0;
    /**
     * isLoading is package-visible so the activity can reset it after a failed page. Once
     * isMoreDataAvailable is false, binding the last row no longer asks for more.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    OnLoadMoreListener loadMoreListener;

    public WithdrawlRequestAdapter(Context context, List<WithdrawlRequestModal> requests) {
        this.context = context;
        this.requests = requests;


    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return viewType == TYPE_ROW
                ? new CouponHolder(inflater.inflate(R.layout.withdrawlerequestrow, parent, false))
                : new LoadHolder(inflater.inflate(R.layout.row_load, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Last-position test: in a list of 20, binding position 19 fires. Raising the flag before
        // the call stops a rebind of that row from requesting the same page twice.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Placeholder rows skip bindData. The cast below is valid only because getItemViewType and
        // onCreateViewHolder pick the holder with the same type test.
        int type = getItemViewType(position);
        if (type == TYPE_ROW) {

            ((CouponHolder) holder).bindData(requests.get(position));
        }

    }

    static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return requests.get(position).type.equals("show")
                ? TYPE_ROW
                : TYPE_LOAD;
    }

    @Override
    public int getItemCount() {

        return requests.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        // Reset after the refresh so that the next time the last row binds, another page can be
        // requested.
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    class CouponHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainlay,sublay;
        public ImageView upimage,downimage;
        public TextView coins, requeststatus, requesteddate, paiddate,transactionid,status;

        public CouponHolder(View vi) {
            super(vi);
            coins = (TextView) vi.findViewById(R.id.coins);
            requeststatus = (TextView) vi.findViewById(R.id.requeststatus);
            upimage = (ImageView) vi.findViewById(R.id.upimage);
            downimage = (ImageView) vi.findViewById(R.id.downimage);
            requesteddate = (TextView) vi.findViewById(R.id.requesteddate);
            transactionid = (TextView) vi.findViewById(R.id.transactionid);
            paiddate = (TextView) vi.findViewById(R.id.paiddate);
            status = (TextView) vi.findViewById(R.id.status);
            mainlay= (LinearLayout) vi.findViewById(R.id.mainlay);
            sublay= (LinearLayout) vi.findViewById(R.id.sublay);

            // Tap toggles the details section on the view itself; each bind folds it again, as
            // holders are recycled.
            mainlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sublay.getVisibility()==View.VISIBLE)
                    {
                        sublay.setVisibility(View.GONE);
                    }
                    else{
                        sublay.setVisibility(View.VISIBLE);
                    }
                }
            });



        }


        void bindData(final WithdrawlRequestModal tempValues) {
            // The collapse comes before the null check, so a null model gets a folded row that
            // still shows the previous request's texts.
            sublay.setVisibility(View.GONE);
            if (tempValues != null) {
                try {

                    coins.setText(tempValues.getCoins());
                    requeststatus.setText(tempValues.getRequeststatus());
                    requesteddate.setText(tempValues.getRequestdate());
                    transactionid.setText(tempValues.getTransactionid());
                    paiddate.setText(tempValues.getProcesseddate());
                    status.setText(tempValues.getStatus());

                } catch (Exception ex) {

                }
            }
        }
    }
}
