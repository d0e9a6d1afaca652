/*
 * Gson holder for one of the user's team entries in a joined league: the team name, league team
 * id, rank and total points.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinedLeguesTeamsModal {
    @SerializedName("teamname")
    @Expose
    private String teamname;
    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }
    @SerializedName("leagueteamid")
    @Expose
    private String leagueteamid;
    /**
     * Rank and total points arrive as strings, so sorting or arithmetic on them needs parsing
     * first, and either can be null when absent.
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("totalpoints")
    @Expose
    private String totalpoints;

    public String getLeagueteamid() {
        return leagueteamid;
    }

    public void setLeagueteamid(String leagueteamid) {
        this.leagueteamid = leagueteamid;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTotalpoints() {
        return totalpoints;
    }

    public void setTotalpoints(String totalpoints) {
        this.totalpoints = totalpoints;
    }
}
