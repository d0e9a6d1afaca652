/*
 * Shows Fantasyteamplayer rows in a RecyclerView and lets a tap toggle each player's selected
 * state. onBindViewHolder fills a row and stores the bound index in its holder. The click handler
 * reads that stored index, flips the player's flag, writes the player back, calls the optional
 * listener and asks for that row to be redrawn, which rebinds it with the new background.
 * setPlayers only swaps the list reference, so a caller must notify the adapter for rows to
 * refresh.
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

public class BatsmanAdapter extends  RecyclerView.Adapter<BatsmanAdapter.ViewHolder>{

    /**
     * Held by reference, not copied, so selection flags changed here are seen by anyone else
     * holding the same list.
     */
    ArrayList<Fantasyteamplayer> players;
    private Context mContext = null;
    private LayoutInflater mLayoutInflate;

    public  void setPlayers(ArrayList<Fantasyteamplayer> players){
        this.players = players;
    }

    public BatsmanAdapter(Context _context, ArrayList<Fantasyteamplayer> players){

        mContext = _context;
        mLayoutInflate =  LayoutInflater.from(mContext);
        this.players =players;

    }

    /**
     * Stays null when the two-argument constructor is used; taps then toggle selection with no
     * callback.
     */
    ChangeStatusListener changeStatusListener;

    public BatsmanAdapter(Context _context, ArrayList<Fantasyteamplayer> players,ChangeStatusListener changeStatusListener){

        mContext = _context;
        mLayoutInflate =  LayoutInflater.from(mContext);
        this.players =players;
        this.changeStatusListener = changeStatusListener;

    }

    /**
     * Called after a toggle with the row index and the player whose flag has just changed.
     */
    public interface ChangeStatusListener{

        public void onItemChangeListener(int position,Fantasyteamplayer fantasyteamplayer);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return (null != players ? players.size() : 0);
    }


    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType){

        // Every row uses the same layout whatever the viewType; passing false leaves attaching the
        // row to the RecyclerView.
        View v = mLayoutInflate.inflate(R.layout.playelistrow, parent, false);
        ViewHolder  vh = new ViewHolder(v);



        return vh;

    }

    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // A fresh listener is set on each bind, and it reads viewHolder.position only when tapped,
        // so a recycled holder acts on its latest bound row.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fantasyteamplayer player = players.get(viewHolder.position);

                if(player.isSelect()){
                    player.setSelect(false);
                }else{
                    player.setSelect(true);
                }

                // The player was changed in place, so this writes back the same object already
                // held at that index.
                players.set(viewHolder.position,player);
                if(changeStatusListener!=null) {
                    changeStatusListener.onItemChangeListener(viewHolder.position,player);
                }

                // Redrawing rebinds this row, which picks the background from the new flag. For
                // example, tapping an unselected row 2 selects it and row 2 turns colorBlueDark.
                notifyItemChanged(viewHolder.position);
            }
        });


        try {
            Fantasyteamplayer tempValues = players.get(position);
            if (tempValues != null) {
                // Set the Text for the View Holder
                viewHolder.playername.setText(tempValues.getPlayername());
                viewHolder.playertype.setText(tempValues.getPlayertype());
                viewHolder.playercountry.setText(tempValues.getPlayerteam());
                viewHolder.playercredits.setText(tempValues.getPlayercredit());
                // The image is always the bundled default drawable; nothing player-specific is
                // loaded.
                Picasso.with(mContext).load(R.drawable.defaultimg).into(viewHolder.playerimage);
                // Stored on the holder so that a later tap resolves to this row's index.
                viewHolder.position = position;


                // Both branches set a background, so a recycled row never keeps the previous
                // player's look.
                if(tempValues.isSelect()) {
                    viewHolder.playerlay.setBackgroundColor(mContext.getResources().getColor(R.color.colorBlueDark));

                }else{
                    viewHolder.playerlay.setBackgroundResource(R.drawable.item_selector);
                }

            }
        }
        catch (Exception e){}
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public int position;
        public TextView playername;
        public TextView playertype;
        public TextView playercountry;
        public TextView playercredits;
        public ImageView playerimage;
        public View view;
        LinearLayout playerlay;

        public ViewHolder(View vi) {
            super(vi);
            view  = vi;
            vi.setClickable(true);
            playername = (TextView) vi.findViewById(R.id.playername);
            playertype = (TextView) vi.findViewById(R.id.playertype);
            playercountry = (TextView) vi.findViewById(R.id.playercountry);
            playercredits = (TextView) vi.findViewById(R.id.playercredits);
            playerimage = (ImageView) vi.findViewById(R.id.playerimage);
            playerlay =(LinearLayout)vi.findViewById(R.id.playerlay);
        }
    }




}
