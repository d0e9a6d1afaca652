/*
 * Binds each of the user's teams for one match to a row with its name, a preview button and a join
 * button. The activity, the fragment manager and the league, match and match-name strings are
 * fixed at construction and shared by every row. Preview opens CustomBottomSheetDialog with the
 * match and team in its arguments. Join posts joinleague and, on success, replaces the hosting
 * activity with UpcomingLeagueActivity for the same match, passing backbutton "joinleague". A
 * rejection from the server is shown as a toast.
 */
package com.zendania.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's teams for a match, each of which can be previewed or entered in the league. Joining
 * opens the match's contests again, whose Back leads home.
 */
public class LeagueJoinTeamsAdapter extends RecyclerView.Adapter<LeagueJoinTeamsAdapter.MyViewHolder> {

    /**
     * Kept as an Activity rather than a plain Context because a successful join calls finish on
     * it.
     */
    Activity context;
    /**
     * Assigned directly from the constructor argument; getItemCount and onBindViewHolder read from
     * this same list.
     */
    private ArrayList<MyTeamsModal> myteams;
    FragmentManager supportmanager;
    String leagueid, matchid, matchname;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView teamname;
        public Button preview, join;

        public MyViewHolder(View view) {
            super(view);
            teamname = (TextView) view.findViewById(R.id.teamname);
            preview = (Button) view.findViewById(R.id.preview);
            join = (Button) view.findViewById(R.id.join);
        }
    }

    public LeagueJoinTeamsAdapter(Activity activity, ArrayList<MyTeamsModal> teams, FragmentManager supportFragmentManager,
                                  String leagueid, String matchid, String matchname) {
        this.context = activity;
        this.myteams = teams;
        this.supportmanager = supportFragmentManager;
        this.leagueid = leagueid;
        this.matchid = matchid;
        this.matchname = matchname;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jointeamrow, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Listeners are set again on every bind because recycled holders would otherwise keep the
        // previous team's handlers.
        final MyTeamsModal team = myteams.get(position);
        holder.teamname.setText(team.getTeamname());
        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New arguments are built on every tap, so the sheet receives this row's match,
                // team name and team id.
                CustomBottomSheetDialog bottomSheetDialog = CustomBottomSheetDialog.getInstance();
                Bundle args = new Bundle();
                args.putString("matchid", matchid);
                args.putString("teamname", team.getTeamname());
                args.putString("teamid", team.getTeamid());
                bottomSheetDialog.setArguments(args);
                bottomSheetDialog.show(supportmanager, "Custom Bottom Sheet");
            }
        });
        // A team already in this league can't enter it again.
        holder.join.setEnabled(!team.isjoined());
        // The label follows the enabled state: "Joined" for a disabled button, "Join" otherwise.
        holder.join.setText(team.isjoined() ? "Joined" : "Join");
        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinleague(team);
            }
        });
    }

    /**
     * Reads the token and id fresh on each tap and sends the match, league and team. On success
     * the whole screen is replaced rather than this row being updated.
     */
    private void joinleague(MyTeamsModal team) {
        UserSharedPreferences userSharedPreferences = new UserSharedPreferences(context);
        // The busy screen needs a window-bearing context, which the Activity given at construction
        // supplies.
        ProgressDialogHandler.showBusyScreen(context);
        ApiClient api = ServiceGenerator.createService(ApiClient.class);
        api.joinleague("application/json", "Bearer " + userSharedPreferences.getLogintoken(), userSharedPreferences.getUniqueId(),
                matchid, leagueid, team.getTeamid(), team.getTeamname()).enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                ProgressDialogHandler.hideBusyScreen();
                SuccessResponse body = response.body();
                if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
                    Intent i = new Intent(context, UpcomingLeagueActivity.class);
                    i.putExtra("matchid", matchid);
                    // Tells UpcomingLeagueActivity it was reached from a join.
                    i.putExtra("backbutton", "joinleague");
                    context.startActivity(i);
                    // Finishing removes the team list, so Back from the contests does not return
                    // to it.
                    context.finish();
                } else {
                    // A null body, as on an HTTP error, gives the generic text; otherwise the
                    // server's own response text is shown.
                    Toast.makeText(context, body == null ? "something Went wrong try again" : body.getResponse(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                // A network failure only hides the spinner, with no message, and the row stays as
                // it was.
                ProgressDialogHandler.hideBusyScreen();
            }
        });
    }

    @Override
    public int getItemCount() {
        return myteams.size();
    }
}
