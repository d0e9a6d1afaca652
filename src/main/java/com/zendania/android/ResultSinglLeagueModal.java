/*
 * Gson model of one team's standing in a single league's results: team name, rank, a myteam
 * marker, the owner's unique id, points, coins earned and team id, all as Strings. Like
 * ResultMatchModal it carries a public type tag set only through its one-argument constructor, so
 * a bare instance can serve as a non-data row.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSinglLeagueModal {
    @SerializedName("teamname")
    @Expose
    private String teamname;
    @SerializedName("rank")
    @Expose
    private String rank;
    /**
     * Arrives as a String rather than a boolean; callers decide how to compare it.
     */
    @SerializedName("myteam")
    @Expose
    private String myteam;
    @SerializedName("uniqueid")
    @Expose
    private String uniqueid;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("coinsearned")
    @Expose
    private String coinsearned;
    @SerializedName("teamid")
    @Expose
    private String teamid;

    /**
     * Unannotated but still mapped by name under Gson's defaults; the "movie" initialiser applies
     * only to instances built with new.
     */
    public String type = "movie";

    /**
     * The only constructor sets just type. Gson therefore creates parsed instances without it and
     * without the initialisers, leaving type null unless the JSON sets it.
     */
    public ResultSinglLeagueModal(String type) {
        this.type = type;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMyteam() {
        return myteam;
    }

    public void setMyteam(String myteam) {
        this.myteam = myteam;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }


    public String getCoinsearned() {
        return coinsearned;
    }

    public void setCoinsearned(String coinsearned) {
        this.coinsearned = coinsearned;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }
}
