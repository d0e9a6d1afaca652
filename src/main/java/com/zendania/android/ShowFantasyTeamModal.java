/*
 * Holds one player of a shown fantasy team as Gson reads it from JSON, each field bound to the key
 * named in its SerializedName annotation. The getters and setters only read and write those
 * fields, without any checks.
 */
package com.zendania.android;

import com.google.gson.annotations.SerializedName;

public class ShowFantasyTeamModal {

    /**
     * When the key is missing from the JSON, the flag keeps its default of false.
     */
    @SerializedName("captain")
    private boolean captain;
    @SerializedName("vicecaptain")
    private boolean vicecaptain;
    /**
     * String fields whose keys are missing stay null, so callers should check before using them.
     */
    @SerializedName("playername")
    private String playername;
    /**
     * Credit and points arrive as strings, so a caller that needs a number must parse them.
     */
    @SerializedName("playercredit")
    private String playercredit;
    @SerializedName("playerimage")
    private String playerimage;
    @SerializedName("playertype")
    private String playertype;
    @SerializedName("selection")
    private String selection;
    @SerializedName("playerteam")
    private String playerteam;
    @SerializedName("playerid")
    private String playerid;


    @SerializedName("playerpoints")
    private String playerpoints;

    public String getPlayername() {
        return playername;
    }

    public void setPlayername(String playername) {
        this.playername = playername;
    }

    public String getPlayercredit() {
        return playercredit;
    }

    public void setPlayercredit(String playercredit) {
        this.playercredit = playercredit;
    }

    public String getPlayerimage() {
        return playerimage;
    }

    public void setPlayerimage(String playerimage) {
        this.playerimage = playerimage;
    }

    public String getPlayertype() {
        return playertype;
    }

    public void setPlayertype(String playertype) {
        this.playertype = playertype;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getPlayerteam() {
        return playerteam;
    }

    public void setPlayerteam(String playerteam) {
        this.playerteam = playerteam;
    }

    public String getPlayerid() {
        return playerid;
    }

    public void setPlayerid(String playerid) {
        this.playerid = playerid;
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

    public String getPlayerpoints() {
        return playerpoints;
    }

    public void setPlayerpoints(String playerpoints) {
        this.playerpoints = playerpoints;
    }

}
