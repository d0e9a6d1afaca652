/*
 * Gson model of one team's result inside a league: name, league team id, rank, points and coins
 * earned, all kept as Strings. ResultLeaguesAdapter shows the name, rank and coins in each team
 * row.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultLegueTeamsModal {

    @SerializedName("teamname")
    @Expose
    private String teamname;
    @SerializedName("leagueteamid")
    @Expose
    private String leagueteamid;
    @SerializedName("rank")
    @Expose
    private String rank;
    /**
     * The JSON key "points" fills totalpoints, which is read through getTotalpoints.
     */
    @SerializedName("points")
    @Expose
    private String totalpoints;
    @SerializedName("coinsearned")
    @Expose
    private String coinsearned;

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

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

    public String getCoinsearned() {
        return coinsearned;
    }

    public void setCoinsearned(String coinsearned) {
        this.coinsearned = coinsearned;
    }

    public String getTotalpoints() {
        return totalpoints;
    }

    public void setTotalpoints(String totalpoints) {
        this.totalpoints = totalpoints;
    }

}
