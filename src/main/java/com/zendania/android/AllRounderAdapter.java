/*
 * Shows a list of Fantasyteamplayer rows in a RecyclerView and lets a tap flip each player's
 * selected flag. onCreateViewHolder inflates playelistrow rows, and onBindViewHolder fills the
 * text views, colours the row by isSelect() and records the bound index on the holder. On a tap,
 * the player at that stored index is toggled and written back into the shared list, reported to
 * the optional ChangeStatusListener, and redrawn through notifyItemChanged.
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

public class AllRounderAdapter extends RecyclerView.Adapter<AllRounderAdapter.ViewHolder> {

    private Context mContext = null;
    /**
     * The caller's own list, not a copy, so toggles made on tap are visible to the caller, and the
     * caller's edits appear on the next bind.
     */
    ArrayList<Fantasyteamplayer> players;
    private LayoutInflater mLayoutInflate;
    ChangeStatusListener changeStatusListener;

    /**
     * Swaps the backing list but notifies nothing; the caller must call notifyDataSetChanged or a
     * similar method afterwards, or the rows already drawn stay stale.
     */
    public void setPlayers(ArrayList<Fantasyteamplayer> players) {
        this.players = players;
    }

    /**
     * Leaves changeStatusListener null, so taps still toggle and redraw rows but no one is told.
     */
    public AllRounderAdapter(Context context, ArrayList<Fantasyteamplayer> objects) {

        this.mContext = context;
        this.mLayoutInflate = LayoutInflater.from(context);
        this.players = objects;
    }

    public AllRounderAdapter(Context context, ArrayList<Fantasyteamplayer> objects, ChangeStatusListener changeStatusListener) {
        this.mContext = context;
        this.mLayoutInflate = LayoutInflater.from(context);
        this.players = objects;

        this.changeStatusListener = changeStatusListener;

    }

    @Override
    public int getItemCount() {
        if (players != null) {
            return players.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView playername, playertype, playercountry, playercredits;
        public ImageView playerimage;
        public View view;
        public int position;
        LinearLayout playerlay;

        public ViewHolder(View vi) {
            super(vi);
            vi.setClickable(true);
            view = vi;
            playername = (TextView) vi.findViewById(R.id.playername);
            playertype = (TextView) vi.findViewById(R.id.playertype);
            playercountry = (TextView) vi.findViewById(R.id.playercountry);
            playercredits = (TextView) vi.findViewById(R.id.playercredits);
            playerimage = (ImageView) vi.findViewById(R.id.playerimage);
            playerlay = (LinearLayout) vi.findViewById(R.id.playerlay);


        }

    }

    @Override
    public AllRounderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; parent is
        // still passed so the row's layout params come from it.
        View v = mLayoutInflate.inflate(R.layout.playelistrow, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // A new listener is attached on every bind, replacing the previous one. It reads
        // viewHolder.position when tapped rather than capturing position, so the index matches the
        // row's latest binding.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fantasyteamplayer player = players.get(viewHolder.position);
                if (player.isSelect()) {
                    player.setSelect(false);
                } else {
                    player.setSelect(true);
                }

                players.set(viewHolder.position, player);
                // The listener runs before the redraw and gets the already-flipped player, e.g.
                // one that was unselected arrives with isSelect() true.
                if (changeStatusListener != null) {
                    changeStatusListener.onItemChangeListener(viewHolder.position, player);
                }
                // The tap touches no view; this rebind is what changes the background colour.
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
                Picasso.with(mContext).load(R.drawable.defaultimg)
                        .into(viewHolder.playerimage);


                // Saved for the tap handler, which has no other way to know which row this
                // recycled holder now shows.
                viewHolder.position = position;
                // Both branches set a background because holders are recycled: without the else, a
                // row reused after showing a selected player would stay blue.
                if (tempValues.isSelect()) {
                    viewHolder.playerlay.setBackgroundColor(mContext.getResources().getColor(R.color.colorBlueDark));
                } else {
                    viewHolder.playerlay.setBackgroundResource(R.drawable.item_selector);
                }
            }

        } catch (Exception e) {

        }


    }

    public interface ChangeStatusListener {

        public void onItemChangeListener(int position, Fantasyteamplayer player);


    }


}
