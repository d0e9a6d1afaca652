/*
 * Holds one upcoming match as Gson reads it from the server's JSON list, plus a type tag that the
 * list adapter uses to choose between a match row and a loading spinner row. The fragment gets
 * these objects from its API calls and keeps them in one list that it shares with the adapter. The
 * adapter reads the getters when it binds a row and the type field when it picks a view type. The
 * constructor is how the fragment builds its "load" placeholder.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcominMatchModal {


    @SerializedName("matchname")
    private String matchname;

    @SerializedName("matchid")
    private String matchid;

    @SerializedName("seriesname")
    private String seriesname;

    @SerializedName("seriesid")
    private String seriesid;

    @SerializedName("matchindtime")
    private String  matchindtime;

    @SerializedName("matchtype")
    private String matchtype;

    /**
     * Shown by the adapter in the seriesname text view, not in a match-number view.
     */
    @SerializedName("matchnumber")
    @Expose
    private String matchnumber;

    /**
     * The JSON key team1flagurl carries an image URL. The adapter loads it with Picasso and hides
     * the flag when it is null or empty.
     */
    @SerializedName("team1flagurl")
    private String team1flag;

    @SerializedName("team2flagurl")
    private String team2flag;

    /**
     * Filled from the JSON key fantasyclosetime. The adapter parses it as yyyy-MM-dd HH:mm:ss and
     * counts down to it.
     */
    @SerializedName("fantasyclosetime")
    private String matchstarttime;

    /**
     * A click opens the league screen only when both status and fantasyshowstatus equal "show",
     * ignoring case. Otherwise a notice popup is shown.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("fantasyshowstatus")
    private String fantasyshowstatus;

    /**
     * The adapter compares this exactly and case-sensitively with "show": "show" gives a match row
     * and any other value gives the loading row.
     */
    public String type ="movie";


    /**
     * Used by the fragment to build the "load" placeholder, whose other fields stay null.
     */
    public UpcominMatchModal(String type) {
        this.type=type;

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

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getMatchindtime() {
        return matchindtime;
    }

    public void setMatchindtime(String matchindtime) {
        this.matchindtime = matchindtime;
    }

    public String getMatchtype() {
        return matchtype;
    }

    public void setMatchtype(String matchtype) {
        this.matchtype = matchtype;
    }

    public String getMatchnumber() {
        return matchnumber;
    }

    public void setMatchnumber(String matchnumber) {
        this.matchnumber = matchnumber;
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

    public String getMatchstarttime() {
        return matchstarttime;
    }

    public void setMatchstarttime(String matchstarttime) {
        this.matchstarttime = matchstarttime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFantasyshowstatus() {
        return fantasyshowstatus;
    }

    public void setFantasyshowstatus(String fantasyshowstatus) {
        this.fantasyshowstatus = fantasyshowstatus;
    }
}
