/*
 * Gson model of one completed match in ResultFragment's list: names, series, match number, id and
 * the two flag URLs, plus a public type tag. ResultFragment passes the id on when a row is tapped,
 * and builds a bare instance with type "load" as its paging placeholder row.
 */
package com.zendania.android;

import com.google.gson.annotations.SerializedName;

public class ResultMatchModal {
    @SerializedName("matchname")
    private String matchname;
    @SerializedName("seriesname")
    private String seriesname;
    @SerializedName("matchnumber")
    private String matchnumber;
    @SerializedName("matchid")
    private String matchid;
    /**
     * The JSON keys end in "flagurl" but the fields and getters drop the suffix.
     */
    @SerializedName("team1flagurl")
    private String team1flag;
    @SerializedName("team2flagurl")
    private String team2flag;
    /**
     * Not annotated, yet Gson by default still maps non-transient fields by their names, so a
     * "type" key in the reply would fill it.
     */
    public String type = "movie";

    /**
     * The only constructor, and it sets nothing but type. Gson therefore builds parsed rows
     * without running it or the field initialisers, so a parsed row keeps type null unless the
     * JSON carries a type key.
     */
    public ResultMatchModal(String type) {
        this.type = type;
    }

    public String getMatchname() {
        return matchname;
    }

    public void setMatchname(String matchname) {
        this.matchname = matchname;
    }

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
