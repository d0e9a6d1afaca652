/*
 * Binds a list of fantasy-team players to rows that show the player's name, type and team, and a
 * fixed image. Each row has two buttons for choosing one captain and one vice-captain. The adapter
 * keeps the chosen rows as list indexes in captainid and vicecaptainid, where 300 and 800 mean
 * "none chosen", and keeps them in step with each player's own captain and vice-captain flags. A
 * button tap changes both the flags in the list and the index fields, then calls
 * notifyDataSetChanged so every visible row is rebound and repaints its buttons from the flags.
 * The list is the caller's own object, so the caller reads back the flags set here.
 */
package com.zendania.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SelectedPLayerAdapter extends RecyclerView.Adapter<SelectedPLayerAdapter.ViewHolder> {

    private Context mContext = null;
    int captaincount = 200,vicecaptaincount = 500;
    /**
     * Index of the captain's row, or 300 when no captain is chosen; the click handlers test for
     * and reset to that value.
     */
    private int captainid = 300;
    /**
     * Index of the vice-captain's row, or 800 when no vice-captain is chosen.
     */
    int vicecaptainid = 800;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public View view;
        public TextView playername,playertype,playercountry;
        public ImageView playerimage;
        public Button captain,vicecaptain;


        public ViewHolder(View vi) {
            super(vi);
            view = vi;
            playername = (TextView)vi.findViewById(R.id.playername);
            playertype = (TextView)vi.findViewById(R.id.playertype);
            playercountry = (TextView)vi.findViewById(R.id.playercountry);
            playerimage = (ImageView)vi.findViewById(R.id.playerimage);
            captain = (Button)vi.findViewById(R.id.captain);
            vicecaptain = (Button)vi.findViewById(R.id.vicecaptain);
        }
    }

    private LayoutInflater mLayoutInflate;
    ArrayList<Fantasyteamplayer> players;
    /**
     * The captain and vice-captain strings are not read here, so the starting selection comes only
     * from the players' own flags, read here for every row, bound or not.
     */
    public SelectedPLayerAdapter(Context context, ArrayList<Fantasyteamplayer> players, String captain, String vicecaptain) {
        mContext = context;
        mLayoutInflate = LayoutInflater.from(context);
        this.players = players;
        // If several players carry the same flag, the last one in list order wins. A null list
        // leaves both indexes at their "none" values.
        for (int i = 0; players != null && i < players.size(); i++) {
            if (players.get(i).isCaptain()) {
                captainid = i;
            }
            if (players.get(i).isVicecaptain()) {
                vicecaptainid = i;
            }
        }
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return players != null ? players.size():0;
    }
    @Override
    public SelectedPLayerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = mLayoutInflate.inflate(R.layout.selectedplayers, parent, false);
        SelectedPLayerAdapter.ViewHolder vh = new SelectedPLayerAdapter.ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(final SelectedPLayerAdapter.ViewHolder viewHolder, final int position) {

        // The listeners below capture the position, so each button acts on the row it was bound
        // for. A rebind replaces the listener.
        // Any exception thrown while binding is swallowed, so a failing row is left showing
        // whatever it held before.
        try {
            Fantasyteamplayer tempValues = players.get(position);

            if (tempValues != null) {
                viewHolder.playername.setText(tempValues.getPlayername());
                viewHolder.playertype.setText(tempValues.getPlayertype());
                viewHolder.playercountry.setText(tempValues.getPlayerteam());
                // Every row loads the same bundled default drawable; the player's own image field
                // is not used here.
                Picasso.with(mContext)
                        .load(R.drawable.defaultimg)
                        .into(viewHolder.playerimage);
                if(tempValues.isCaptain()){
                    viewHolder.captain.setBackgroundResource(R.drawable.captaincircle);
                    // Binding also rebuilds the position fields from the flags.
                    this.captainid = position;
                }else{
                    viewHolder.captain.setBackgroundResource(R.drawable.circle);
                }
                if(tempValues.isVicecaptain()){
                    viewHolder.vicecaptain.setBackgroundResource(R.drawable.vicecaptaincircle);
                    this.vicecaptainid = position;
                }else{
                    viewHolder.vicecaptain.setBackgroundResource(R.drawable.circle);
                }
            }

            viewHolder.captain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no captain index held, the tapped row becomes captain and no older
                    // captain flag is cleared. In both branches, a row that is currently
                    // vice-captain first loses that role, so one player never holds both roles.
                    if(captainid==300){

                        if(position==vicecaptainid){
                            players.get(vicecaptainid).setVicecaptain(false);
                            vicecaptainid = 800;
                        }

                        players.get(position).setCaptain(true);
                        captainid = position;
                        notifyDataSetChanged();
                    }else if(captainid!=300){

                        if(position==vicecaptainid){
                            players.get(vicecaptainid).setVicecaptain(false);
                            vicecaptainid = 800;
                        }

                        // Example: captain on row 2, vice-captain on row 5, and captain is tapped
                        // on row 5. Row 5 loses vice-captain and vicecaptainid becomes 800, row 2
                        // loses captain, then row 5 becomes captain and captainid becomes 5.
                        players.get(captainid).setCaptain(false);
                        captainid = position;
                        players.get(position).setCaptain(true);
                        notifyDataSetChanged();
                    }
                }
            });

            viewHolder.vicecaptain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the captain handler: tapping vice-captain on the captain's row
                    // clears that captain flag and sets captainid to 300 before the row becomes
                    // vice-captain.
                    if(vicecaptainid==800){

                        if(position==captainid){
                            players.get(captainid).setCaptain(false);
                            captainid = 300;
                        }

                        players.get(position).setVicecaptain(true);
                        vicecaptainid = position;
                        notifyDataSetChanged();
                    }else if(vicecaptainid!=800){

                        if(position==captainid){
                            players.get(captainid).setCaptain(false);
                            captainid = 300;
                        }
                        // The old vice-captain's flag is cleared before the index moves, because
                        // after the move the old row can no longer be found.
                        players.get(vicecaptainid).setVicecaptain(false);
                        vicecaptainid = position;
                        players.get(position).setVicecaptain(true);
                        notifyDataSetChanged();

                    }
                }
            });

        } catch (Exception e) {

        }
    }
}
