package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One player of a live fantasy team with the points he has made; showtype places him on the ground.
 */
public class LiveFantasyTeamModal {
    @SerializedName("teamid")
    @Expose
    private String teamid;
    @SerializedName("playername")
    @Expose
    private String playername;
    @SerializedName("playertype")
    @Expose
    private String playertype;
    /**
     * showtype stays the server's string, and a missing key leaves it null.
     */
    @SerializedName("showtype")
    @Expose
    private String showtype;
    /**
     * Points arrive as text, so parse them before summing or sorting.
     */
    @SerializedName("totalpoints")
    @Expose
    private String totalpoints;

    public String getTeamid() {
        return teamid;
    }

    public String getPlayername() {
        return playername;
    }

    public String getPlayertype() {
        return playertype;
    }

    public String getShowtype() {
        return showtype;
    }

    public String getTotalpoints() {
        return totalpoints;
    }
}
