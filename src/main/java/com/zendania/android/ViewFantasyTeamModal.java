/*
 * Describes one player in a viewed fantasy team, filled by Gson from the JSON keys named in
 * @SerializedName and read back through plain getters and setters. It is the element type of the
 * player list in ViewTeamModal.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewFantasyTeamModal {
    /**
     * playerid is the only field here that is not a String: Gson reads it as a number into an
     * Integer, so a missing or null key leaves null, and unboxing that into an int would throw
     * NullPointerException.
     */
    @SerializedName("playerid")
    @Expose
    private Integer playerid;
    @SerializedName("playershortname")
    @Expose
    private String playershortname;
    @SerializedName("playertype")
    @Expose
    private String playertype;
    @SerializedName("teamid")
    @Expose
    private String teamid;
    @SerializedName("playername")
    @Expose
    private String playername;
    /**
     * captain and vicecaptain are kept as raw strings exactly as sent; the class applies no
     * interpretation, so the meaning of their values rests with the code that reads them.
     */
    @SerializedName("captain")
    @Expose
    private String captain;
    @SerializedName("vicecaptain")
    @Expose
    private String vicecaptain;
    @SerializedName("showtype")
    @Expose
    private String showtype;

    public Integer getPlayerid() {
        return playerid;
    }

    public void setPlayerid(Integer playerid) {
        this.playerid = playerid;
    }

    public String getPlayershortname() {
        return playershortname;
    }

    public void setPlayershortname(String playershortname) {
        this.playershortname = playershortname;
    }

    public String getPlayertype() {
        return playertype;
    }

    public void setPlayertype(String playertype) {
        this.playertype = playertype;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getPlayername() {
        return playername;
    }

    public void setPlayername(String playername) {
        this.playername = playername;
    }

    public String getCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public String getVicecaptain() {
        return vicecaptain;
    }

    public void setVicecaptain(String vicecaptain) {
        this.vicecaptain = vicecaptain;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

}
