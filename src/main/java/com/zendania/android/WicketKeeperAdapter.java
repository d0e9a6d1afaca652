/*
 * Lists the players of a shared list and lets the user select or deselect each one with a tap.
 * Each row shows name, type, team and credits with a fixed default picture, and its background
 * marks whether the player is selected. A tap flips the player's select flag in the list and
 * reports the position and player to the optional ChangeStatusListener. It then redraws that row
 * so the background follows the new flag.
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WicketKeeperAdapter extends RecyclerView.Adapter<WicketKeeperAdapter.ViewHolder> {

    private Context mContext = null;
    private LayoutInflater mLayoutInflate;
    ArrayList<Fantasyteamplayer> players;
    ChangeStatusListener changeStatusListener;

    public WicketKeeperAdapter(Context mContext, ArrayList<Fantasyteamplayer> players, ChangeStatusListener changeStatusListener) {
        this.mContext = mContext;
        mLayoutInflate = LayoutInflater.from(mContext);
        this.players = players;
        this.changeStatusListener = changeStatusListener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return (null != players ? players.size() : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflate.inflate(R.layout.playelistrow, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // Attached again on each bind. It reads viewHolder.position when clicked, so it acts on
        // whichever player this holder was last bound to, not on the position captured here.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fantasyteamplayer player = players.get(viewHolder.position);
                if (player.isSelect()) {
                    player.setSelect(false);
                } else {
                    player.setSelect(true);
                }
                players.set(viewHolder.position, player);

                if (changeStatusListener != null)
                    changeStatusListener.onItemChangeListener(viewHolder.position, player);

                // Rebinding the row is what changes its background; flipping the flag alone does
                // not redraw it.
                notifyItemChanged(viewHolder.position);

            }
        });


        try {

            Fantasyteamplayer tempValues = players.get(position);

            if (tempValues != null) {

                viewHolder.playername.setText(tempValues.getPlayername());
                viewHolder.playertype.setText(tempValues.getPlayertype());
                viewHolder.playercountry.setText(tempValues.getPlayerteam());
                viewHolder.playercredits.setText(tempValues.getPlayercredit());

                Picasso.with(mContext).load(R.drawable.defaultimg).into(viewHolder.playerimage);
                // Set only when the player is non-null, and read later by the click listener.
                viewHolder.position = position;
                // Both branches set the background because a recycled holder may still show the
                // previous player's selected colour.
                if (tempValues.isSelect()) {
                    viewHolder.playerlay.setBackgroundColor(mContext.getResources().getColor(R.color.colorBlueDark));
                } else {
                    viewHolder.playerlay.setBackgroundResource(R.drawable.item_selector);
                }

            }

        } catch (Exception e) {

        }


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Adapter position of the player last bound into this holder, used by the click handler.
         */
        public int position;
        public View view;
        public TextView playername, playertype, playercountry, playercredits;
        public ImageView playerimage;
        LinearLayout playerlay;

        public ViewHolder(View vi) {

            super(vi);

            // Makes the whole row clickable so the listener set on it in onBindViewHolder receives
            // taps.
            vi.setClickable(true);

            this.view = vi;

            playername = (TextView) vi.findViewById(R.id.playername);
            playertype = (TextView) vi.findViewById(R.id.playertype);
            playercountry = (TextView) vi.findViewById(R.id.playercountry);
            playercredits = (TextView) vi.findViewById(R.id.playercredits);
            playerimage = (ImageView) vi.findViewById(R.id.playerimage);
            playerlay = (LinearLayout) vi.findViewById(R.id.playerlay);


        }
    }

    public interface ChangeStatusListener {
        void onItemChangeListener(int position, Fantasyteamplayer item);
    }

}
