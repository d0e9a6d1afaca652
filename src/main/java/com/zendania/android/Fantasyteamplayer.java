/*
 * Holds one player's data as Gson maps it from JSON, plus three boolean flags that can be changed
 * through setters. The string fields are only read after parsing; only select, captain and
 * vicecaptain change. playercredit is a string, so any arithmetic on credits needs parsing first.
 * Implementing Serializable allows the object to be put into an Intent or Bundle.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One player offered for a fantasy team; select, captain and vicecaptain are the user's picks.
 */
public class Fantasyteamplayer implements Serializable {
    @SerializedName("playerid")
    @Expose
    private String playerid;
    @SerializedName("playername")
    @Expose
    private String playername;
    @SerializedName("playertype")
    @Expose
    private String playertype;
    @SerializedName("playerteam")
    @Expose
    private String playerteam;
    @SerializedName("playercredit")
    @Expose
    private String playercredit;
    @SerializedName("teamid")
    @Expose
    private String teamid;
    /**
     * Booleans keep their default of false when the JSON omits them, so a freshly parsed player is
     * unselected and is neither captain nor vice-captain.
     */
    @SerializedName("select")
    @Expose
    private boolean select;
    @SerializedName("captain")
    @Expose
    private boolean captain;
    @SerializedName("vicecaptain")
    @Expose
    private boolean vicecaptain;
    public String getPlayerid() {
        return playerid;
    }
    public String getPlayername() {
        return playername;
    }
    public String getPlayertype() {
        return playertype;
    }
    public String getPlayerteam() {
        return playerteam;
    }
    public String getPlayercredit() {
        return playercredit;
    }
    public String getTeamid() {
        return teamid;
    }
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public boolean isCaptain() {
        return captain;
    }
    public void setCaptain(boolean captain) {
        this.captain = captain;
    }
    public boolean isVicecaptain() {
        return vicecaptain;
    }
    public void setVicecaptain(boolean vicecaptain) {
        this.vicecaptain = vicecaptain;
    }
}
