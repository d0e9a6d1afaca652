/*
 * Feeds a RecyclerView with wallet transactions and loads more of them page by page from the
 * bottom of the list. Each entry whose type is "show" becomes an expandable transaction row, and
 * every other entry becomes a loading row. Binding the last position calls the registered
 * OnLoadMoreListener once and raises isLoading. The owner then appends data to the same list it
 * passed in and must call notifyDataChanged, which redraws the list and lowers the flag. Calling
 * setMoreDataAvailable(false) stops any further requests.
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

class WalletTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int TYPE_ROW = 0;
    public final int TYPE_LOAD = 1;
    Context context;
    /**
     * The caller's own list, held by reference: the owner adds and removes items on it and then
     * notifies this adapter.
     */
    List<WalletTransactionModal> transactions;
    SimpleDateFormat format;
    int count=0;
    /**
     * isLoading blocks repeat page requests while one is pending; isMoreDataAvailable turns paging
     * off once the owner reports there is no more data.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    OnLoadMoreListener loadMoreListener;

    public WalletTransactionAdapter(Context context, List<WalletTransactionModal> transactions) {
        this.context = context;
        this.transactions = transactions;


    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return viewType == TYPE_ROW
                ? new CouponHolder(inflater.inflate(R.layout.wallettransactionrow, parent, false))
                : new LoadHolder(inflater.inflate(R.layout.row_load, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires only on the final position: with 10 items, binding position 9 qualifies. The flag
        // is set before the call, so rebinding the last row while the request is running does not
        // ask for the same page again.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Loading rows have no data to bind, so only transaction rows go on to bindData.
        int type = getItemViewType(position);
        if (type == TYPE_ROW) {

            ((CouponHolder) holder).bindData(transactions.get(position));
        }

    }

    static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder: a TYPE_ROW here means the holder is a CouponHolder,
        // which onBindViewHolder casts to.
        return transactions.get(position).type.equals("show")
                ? TYPE_ROW
                : TYPE_LOAD;
    }

    @Override
    public int getItemCount() {

        return transactions.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        // Lowering the flag after the refresh lets the next bind of the last row request another
        // page.
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    class CouponHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainlay,sublay;
        public ImageView upimage,downimage;
        public TextView coins, transactiontype, coinstype, transactionid, transactiondate;

        public CouponHolder(View vi) {
            super(vi);
            coins = (TextView) vi.findViewById(R.id.coins);
            transactiontype = (TextView) vi.findViewById(R.id.transactiontype);
            upimage = (ImageView) vi.findViewById(R.id.upimage);
            downimage = (ImageView) vi.findViewById(R.id.downimage);
            coinstype = (TextView) vi.findViewById(R.id.coinstype);
            transactionid = (TextView) vi.findViewById(R.id.transactionid);
            transactiondate = (TextView) vi.findViewById(R.id.transactiondate);
            mainlay= (LinearLayout) vi.findViewById(R.id.mainlay);
            sublay= (LinearLayout) vi.findViewById(R.id.sublay);

            // Tapping the row toggles the detail section. The state lives on the recycled view, so
            // each bind folds it again.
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


        void bindData(final WalletTransactionModal tempValues) {
            // Folding happens before the null check, so even a null model leaves the row
            // collapsed, though the texts from the earlier row stay.
            sublay.setVisibility(View.GONE);
            if (tempValues != null) {
                try {

                    coins.setText(tempValues.getCoins());
                    transactiontype.setText(tempValues.getTransactiontype());
                    coinstype.setText(tempValues.getCoinstype());
                    transactionid.setText(tempValues.getTransactionid());
                    transactiondate.setText(tempValues.getTransactiondate());

                } catch (Exception ex) {

                }
            }
        }
    }
}
