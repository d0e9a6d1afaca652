/*
 * Carries one match's contest-screen response: the match id and name, two flag image URLs, the
 * user's team and contest counts as strings, and the list of contests, each bound by Gson from its
 * SerializedName key.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpcomingMatchDetailModal {
    @SerializedName("matchname")
    @Expose
    private String matchname;
    /**
     * The JSON key is team1flagurl; the activity hands the value to Picasso as an image URL, and
     * team2flag works the same way.
     */
    @SerializedName("team1flagurl")
    @Expose
    private String team1flag;
    @SerializedName("matchid")
    @Expose
    private String matchid;
    /**
     * Must hold a decimal integer, because the activity parses it to decide between listing
     * contests and opening team creation.
     */
    @SerializedName("myteams")
    @Expose
    private String myteams;
    @SerializedName("myleagues")
    @Expose
    private String myleagues;
    @SerializedName("team2flagurl")
    @Expose
    private String team2flag;
    /**
     * Keeps its null starting value when the key is absent; the activity copies this list with
     * addAll.
     */
    @SerializedName("UpcomingLeagueModal")
    @Expose
    private List<UpcomingLeagueModal> upcomingLeagueModal = null;

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getMatchname() {
        return matchname;
    }

    public void setMatchname(String matchname) {
        this.matchname = matchname;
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

    public List<UpcomingLeagueModal> getUpcomingLeagueModal() {
        return upcomingLeagueModal;
    }

    public void setUpcomingLeagueModal(List<UpcomingLeagueModal> upcomingLeagueModal) {
        this.upcomingLeagueModal = upcomingLeagueModal;
    }

    public String getMyteams() {
        return myteams;
    }

    public void setMyteams(String myteams) {
        this.myteams = myteams;
    }

    public String getMyleagues() {
        return myleagues;
    }

    public void setMyleagues(String myleagues) {
        this.myleagues = myleagues;
    }
}
