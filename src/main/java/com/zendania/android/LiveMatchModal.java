/*
 * Gson-mapped summary of one live match: two team flag URLs, the series name, match id, match name
 * and match number, all kept as strings.
 */
package com.zendania.android;

import com.google.gson.annotations.SerializedName;

public class LiveMatchModal {

    /**
     * The Java names drop the "url" suffix of the JSON keys team1flagurl and team2flagurl, and the
     * getters and setters follow the Java names.
     */
    @SerializedName("team1flagurl")
    private String team1flag;
    @SerializedName("team2flagurl")
    private String team2flag;
    @SerializedName("seriesname")
    private String seriesname;
    @SerializedName("matchid")
    private String matchid;
    @SerializedName("matchname")
    private String matchname;

    public String getMatchname() {
        return matchname;
    }

    public void setMatchname(String matchname) {
        this.matchname = matchname;
    }

    /**
     * matchnumber is kept as a string, so nothing is parsed as a number when it is read.
     */
    @SerializedName("matchnumber")
    private String matchnumber;

    /**
     * All manual getters and setters
     **/

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getTeam1flag() {
        return team1flag;
    }

    public void setTeam1flag(String team1flag) {
        this.team1flag = team1flag;
    }

    public String getTeam2flag() {
        return team2flag;
    }

    public void setTeam2flag(String team2flag) {
        this.team2flag = team2flag;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getMatchnumber() {
        return matchnumber;
    }

    public void setMatchnumber(String matchnumber) {
        this.matchnumber = matchnumber;
    }

}
