/*
 * Gson-mapped row of a live league's team list. It holds the rank, previous rank, points, team id,
 * team name and a myteam marker, all as strings, plus a plain type field. LiveSingleLeagueActivity
 * builds one with type "load" as the placeholder row it shows while the next page is fetched.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveSIngleLeagueModal {
    /**
     * rank is a string here, unlike the int rank in LiveLegueTeamsModal.
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("teamname")
    @Expose
    private String teamname;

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

    @SerializedName("myteam")
    @Expose
    private String myteam;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("teamid")
    @Expose
    private String teamid;

    /**
     * type is public and has no Gson annotations, unlike the other fields.
     */
    public String type = "movie";

    /**
     * This is the only constructor, so every instance built in code must name a type; loadMore
     * passes "load".
     */
    public LiveSIngleLeagueModal(String type) {
        this.type = type;
    }
    @SerializedName("previousrank")
    @Expose
    private String previousrank;





    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getMyteam() {
        return myteam;
    }

    public void setMyteam(String myteam) {
        this.myteam = myteam;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
    public String getPreviousrank() {
        return previousrank;
    }

    public void setPreviousrank(String previousrank) {
        this.previousrank = previousrank;
    }
}
