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
    List<ApplicationModal> mFilteredList;
    private ItemClickListener clickListener;
    Context context;
    public final int TYPE_MOVIE = 0;
    public final int TYPE_LOAD = 1;
    OnLoadMoreListener loadMoreListener;
    int count = 0;
    boolean isLoading = false, isMoreDataAvailable = true;
    ApiClient postlikeservice;
    String uniqueid = "";
    UserSharedPreferences userSharedPreferences;
    PackageManager pm;

    public EarnExtraAdapter(Context context, List<ApplicationModal> coupons) {
        this.context = context;

        this.mFilteredList = coupons;
        userSharedPreferences = new UserSharedPreferences(context);
        this.uniqueid = userSharedPreferences.getUniqueId();
        pm = context.getPackageManager();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return viewType == TYPE_MOVIE ? new CouponHolder(inflater.inflate(R.layout.earnextrarow, parent, false)) :
                new LoadHolder(inflater.inflate(R.layout.row_load, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_MOVIE)
            ((CouponHolder) holder).bindData(mFilteredList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mFilteredList.get(position).type.equals("show") ? TYPE_MOVIE : TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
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
            text1 = (TextView) itemView.findViewById(R.id.coupontyp);
            text2 = (TextView) itemView.findViewById(R.id.smalldesc);
            coupontyp = (TextView) itemView.findViewById(R.id.coupontyp);
            coinsearn = (TextView) itemView.findViewById(R.id.coinsearn);
            installedtxt=(TextView)itemView.findViewById(R.id.installedtxt);

            profilepik = (ImageView) itemView.findViewById(R.id.complogo);
            itemView.setOnClickListener(this);
        }

        void bindData(final ApplicationModal movieModel) {
            count++;
            text.setText(movieModel.getAppname());
            text1.setText(movieModel.getOffertype());
            text2.setText(movieModel.getSmalldisc());
            coupontyp.setText(movieModel.getOffertype());
            coinsearn.setText("Earn "+movieModel.getRewardcoins()+" Coins");
            if (movieModel.getLogourl() != null && movieModel.getLogourl().length() > 0) {
                  Picasso.with(context).load(movieModel.getLogourl()).into(profilepik);
            }
            boolean isInstalled=isPackageInstalled(movieModel.getPackagename(),pm);
            if(isInstalled){
                installedtxt.setVisibility(View.VISIBLE);
                movieModel.setIsappinstalled(true);
            }else{
                installedtxt.setVisibility(View.GONE);
                movieModel.setIsappinstalled(false);
            }
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view, getPosition());
        }

    }

    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
