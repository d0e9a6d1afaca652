/*
 * Shows a paged news feed in a RecyclerView with two row kinds: an item whose type is "show" gets
 * a full feed row, and any other type gets a loading row. When the last position is bound and more
 * data may exist, it sets isLoading and calls the load-more listener. The host then updates the
 * shared list and calls notifyDataChanged to clear the flag. A feed row shows the status and, when
 * present, a title, a source link and an image. Tapping the link or image opens WebViewActivity,
 * or a full-screen image dialog when there is no post URL. A redirect follower, getFinalURL, and a
 * background task that opens its result in an external viewer sit alongside.
 */
package com.zendania.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Returned by getItemViewType and used by onCreateViewHolder to choose the layout.
     */
    public final int TYPE_ROW = 0;
    public final int TYPE_LOAD = 1;
    UserSharedPreferences userSharedpref;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading stops a second onLoadMore while a page is in flight. isMoreDataAvailable is turned
     * off by the host once a page comes back empty.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    /**
     * The host's own list; the host adds items to it and removes them, then notifies the adapter.
     */
    List<GetNewsModal> feedlist;
    Context context;


    /**
     * lastredirecturl is written by getFinalURL on each hop and read by SimpleHttpTask, so it is
     * shared across every call on this adapter.
     */
    String lastredirecturl,uniqueid;

    public NewsAdapter(Context context, List<GetNewsModal> feedlist) {
        this.context = context;
        this.feedlist = feedlist;
        userSharedpref = new UserSharedPreferences(context);
        uniqueid = userSharedpref.getUniqueId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Any view type other than TYPE_ROW gets a loading row, which has nothing to bind.
        return viewType == TYPE_ROW
                ? new FeedHolder(inflater.inflate(R.layout.feedrow, parent, false))
                : new LoadHolder(inflater.inflate(R.layout.row_load, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Example: with 10 items, binding position 9 fires onLoadMore once. Binding it again does
        // nothing until notifyDataChanged or the host resets isLoading. This check runs before the
        // view-type test, so a loading row in last place also counts.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_ROW) {

            ((FeedHolder) holder).bindData(feedlist.get(position));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null type throws NullPointerException here.
        return feedlist.get(position).type.equals("show") ? TYPE_ROW :TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return feedlist.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged(){
        // Clears the flag after notifying, so the next bind of the new last position may request
        // another page.
        notifyDataSetChanged();
        isLoading = false;
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    class FeedHolder extends RecyclerView.ViewHolder {
        public TextView text,text1, textWide,posturl,title;
        public ImageView feedpick;
        public ImageView popupmenu;
        public ImageView profilepik;
        public LinearLayout addlayout;
        public TextView addtext;


        public FeedHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.college);
            text1 = (TextView) itemView.findViewById(R.id.timestamp);
            textWide = (TextView) itemView.findViewById(R.id.txtStatusMsg);
            title = (TextView) itemView.findViewById(R.id.title);

             profilepik = (ImageView) itemView.findViewById(R.id.profilePic);
            feedpick = (ImageView) itemView.findViewById(R.id.feedImage1);
            posturl = (TextView) itemView.findViewById(R.id.txtUrl);
           addlayout = (LinearLayout) itemView.findViewById(R.id.addlayout);
          addtext = (TextView) itemView.findViewById(R.id.addtext);
        }

        /**
         * Sets or hides every optional view on each bind, because a recycled holder still shows
         * whatever its last item set.
         */
        void bindData(final GetNewsModal feedmodel){



            textWide.setText(feedmodel.getStatus());


           // Hidden again for an item with no title, as holders are recycled.
           if (feedmodel.getTitle()!=null && feedmodel.getTitle().length()>0) {
                title.setVisibility(View.VISIBLE);
                title.setText(feedmodel.getTitle());
            } else {
                title.setVisibility(View.GONE);
            }



            // The link row appears only for a non-empty post URL. Its text names the source, and a
            // tap opens WebViewActivity with the "feed" page name.
            if(feedmodel.getPosturl()!=null && feedmodel.getPosturl().length()>0 ){

                posturl.setVisibility(View.VISIBLE);
                posturl.setText("Source: "+feedmodel.getSource()+" Read Full Story");

                posturl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("pagename","feed");
                        intent.putExtra("url", feedmodel.getPosturl());
                        context.startActivity(intent);

                    }
                });

            }else{
                posturl.setVisibility(View.GONE);
            }



            // Picasso loads the image asynchronously into the view. The click listener is reset on
            // each bind, so it captures the current item.
            if (feedmodel.getStatusimgurl() != null && feedmodel.getStatusimgurl().length() > 0
                    && !feedmodel.getStatusimgurl().equals(null)) {


                Picasso.with(context).load(feedmodel.getStatusimgurl()).into(feedpick);
                feedpick.setVisibility(View.VISIBLE);
                feedpick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With no post URL, tapping the image opens it in a full-screen dialog;
                        // otherwise the story opens in the in-app web view.
                        if(feedmodel.getPosturl()==null || feedmodel.getPosturl().length()==0){
                            // A no-title black theme makes the dialog cover the whole screen; its
                            // close button dismisses it.
                            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
                            dialog.setContentView(R.layout.custom);


                            final ImageView image = (ImageView) dialog.findViewById(R.id.imageView);
                            Picasso.with(context).load(feedmodel.getStatusimgurl()).into(image);
                            final ImageButton dialogButton = (ImageButton) dialog.findViewById(R.id.imageView9);

                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }else{
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", feedmodel.getPosturl());
                            intent.putExtra("pagename","feed");
                            context.startActivity(intent);
                        }


                    }
                });
            } else {
                // The drawable is cleared so a recycled holder doesn't keep the previous item's
                // image.
                feedpick.setVisibility(View.GONE);
                feedpick.setImageDrawable(null);
            }




        }





    }

    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows a busy screen, resolves the link off the main thread, then starts an ACTION_VIEW
     * intent for the resolved URL.
     */
    private class SimpleHttpTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        String extIP,applink;

        public SimpleHttpTask(Context c,String url) {
            context = c;
            applink = url;

        }

        protected void onPreExecute() {


            ProgressDialogHandler.showBusyScreen(context);
        }

        /**
         * Runs on a worker thread, because getFinalURL does network I/O, which the main thread may
         * not do. On IOException it falls back to the last redirect seen before the failure.
         */
        protected Void doInBackground(Void... items) {

            try {
                String finalurl =getFinalURL(applink);

                Log.d("hello","final urleeeeee : "+ finalurl);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalurl)));

            } catch (IOException e) {
                Log.d("hello","final url finalurl1111 : "+ lastredirecturl);
                if (lastredirecturl != null) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lastredirecturl)));
                }
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, hiding the busy screen. It opens
         * lastredirecturl again when that field is non-empty.
         */
        protected void onPostExecute(Void v) {

            ProgressDialogHandler.hideBusyScreen();
            if (lastredirecturl != null && !lastredirecturl.isEmpty()) {

                Log.d("hello","final url lastredirecturl : "+ lastredirecturl);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lastredirecturl)));

            }
        }
    }

    /**
     * Follows 301 and 302 redirects one hop per recursive call, keeping the last Location seen in
     * lastredirecturl; a relative Location counts from the URL that sent it, and a missing one
     * ends the chain. URLs starting with "market" are returned as they are, before any
     * connection. There is no hop limit, so a redirect loop recurses until the stack overflows.
     */
    public String getFinalURL(String url) throws IOException {
        if (url.startsWith("market")){
            Log.d("hello","final url4 : "+ url);
            return url;
        }
        HttpURLConnection con = (HttpURLConnection) new URL(url)
                .openConnection();
        try {
            // Automatic following is off, so each hop's status and Location header are read here
            // instead of being followed by HttpURLConnection.
            con.setInstanceFollowRedirects(false);
            con.connect();
            // Reading the input stream sends the request; a 4xx or 5xx response throws IOException
            // here, and that goes to the caller.
            con.getInputStream().close();

            if ((con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                    || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) && con.getHeaderField("Location") != null) {
                String redirectUrl = java.net.URI.create(url).resolve(con.getHeaderField("Location")).toString();
                lastredirecturl = redirectUrl;
                return getFinalURL(redirectUrl);
            }
            else {Log.d("hello","final url4 : "+ url);  return url;}
        } finally {
            // Runs on every path, including exceptions and after the recursive call returns, so
            // each hop's connection is closed.
            con.disconnect();
        }
    }
}
