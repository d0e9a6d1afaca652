/*
 * Feeds a RecyclerView from a list of ApplicationModal offers, drawing models whose type is "show"
 * as offer cards and every other model as a loading row. Binding the last position asks the
 * OnLoadMoreListener for more data once, and the isLoading flag blocks further requests until the
 * caller appends items and calls notifyDataChanged. Each card bind checks through the
 * PackageManager whether the offer's package is installed and writes that result back into the
 * model. Row clicks go to the ItemClickListener with the row position.
 */
package com.zendania.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class EarnExtraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ApplicationModal> offers;
    private ItemClickListener clickListener;
    Context context;
    /**
     * A model whose type is "show" gets TYPE_ROW; any other type gets TYPE_LOAD and is drawn as a
     * loading row.
     */
    public final int TYPE_ROW = 0;
    public final int TYPE_LOAD = 1;
    OnLoadMoreListener loadMoreListener;
    int count = 0;
    /**
     * isLoading blocks repeated load requests until notifyDataChanged clears it;
     * isMoreDataAvailable stops them for good once set to false.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    ApiClient postlikeservice;
    String uniqueid = "";
    UserSharedPreferences userSharedPreferences;
    PackageManager pm;

    /**
     * The unique id and the PackageManager are read once, here, and reused for every bind.
     */
    public EarnExtraAdapter(Context context, List<ApplicationModal> offers) {
        this.context = context;

        this.offers = offers;
        userSharedPreferences = new UserSharedPreferences(context);
        this.uniqueid = userSharedPreferences.getUniqueId();
        pm = context.getPackageManager();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than TYPE_ROW gets the loading layout.
        return viewType == TYPE_ROW ? new CouponHolder(inflater.inflate(R.layout.earnextrarow, parent, false)) :
                new LoadHolder(inflater.inflate(R.layout.row_load, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding the last position triggers one load request: with 10 items, binding position 9
        // calls onLoadMore and sets isLoading, so later binds skip the call until
        // notifyDataChanged.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_ROW)
            ((CouponHolder) holder).bindData(offers.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison is case-sensitive, so only exactly "show" yields a card row.
        return offers.get(position).type.equals("show") ? TYPE_ROW : TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        // Clearing isLoading here lets the next bind of the last item request another page.
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }


    class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text, text1, text2, coupontyp, coinsearn;
        public TextView installedtxt;

        public ImageView profilepik;

        public CouponHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.couponcomp);
            // text1 and coupontyp both refer to the coupontyp view, and both are set to the offer
            // type.
            text1 = (TextView) itemView.findViewById(R.id.coupontyp);
            text2 = (TextView) itemView.findViewById(R.id.smalldesc);
            coupontyp = (TextView) itemView.findViewById(R.id.coupontyp);
            coinsearn = (TextView) itemView.findViewById(R.id.coinsearn);
            installedtxt=(TextView)itemView.findViewById(R.id.installedtxt);

            profilepik = (ImageView) itemView.findViewById(R.id.complogo);
            itemView.setOnClickListener(this);
        }

        void bindData(final ApplicationModal offer) {
            count++;
            text.setText(offer.getAppname());
            text1.setText(offer.getOffertype());
            text2.setText(offer.getSmalldisc());
            coupontyp.setText(offer.getOffertype());
            coinsearn.setText("Earn "+offer.getRewardcoins()+" Coins");
            // The logo load is skipped for a null or empty URL.
            if (offer.getLogourl() != null && offer.getLogourl().length() > 0) {
                  Picasso.with(context).load(offer.getLogourl()).into(profilepik);
            }
            // The installed state is recomputed at every bind and stored in the model, so an app
            // installed since the last bind shows as installed when its row is bound again.
            boolean isInstalled=isPackageInstalled(offer.getPackagename(),pm);
            if(isInstalled){
                installedtxt.setVisibility(View.VISIBLE);
                offer.setIsappinstalled(true);
            }else{
                installedtxt.setVisibility(View.GONE);
                offer.setIsappinstalled(false);
            }
        }

        @Override
        public void onClick(View view) {
            // clickListener must be set through setClickListener before any row is clicked.
            clickListener.onClick(view, getPosition());
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed, and that
     * case returns false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
