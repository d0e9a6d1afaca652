/*
 * Holds one team's fields as read from the API's JSON, plus a type field that is not part of the
 * JSON and decides how the row is rendered.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One team entered in an upcoming league; myteam is "yes" for the user's own team.
 */
public class UpcomingTeamListModal {
    @SerializedName("teamid")
    @Expose
    private String teamid;
    @SerializedName("teamname")
    @Expose
    private String teamname;
    @SerializedName("matchid")
    @Expose
    private String matchid;
    @SerializedName("myteam")
    @Expose
    private String myteam;

    /**
     * Always overwritten by the only constructor; TeamsListAdapter renders only the value show as
     * a team row.
     */
    public String type = "movie";

    public UpcomingTeamListModal(String type) {
        this.type = type;
    }

    public String getTeamid() {
        return teamid;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getMatchid() {
        return matchid;
    }

    public String getMyteam() {
        return myteam;
    }
}
