/*
 * Holds one team as Gson reads it from JSON. Each field is bound by @SerializedName to the JSON
 * key of the same name. @Expose marks every field for a Gson instance built to include only
 * exposed fields. The role counts are kept as Strings, which MyTeamsListAdapter puts straight into
 * TextViews.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyTeamsModal {

    @SerializedName("teamid")
    @Expose
    private String teamid;
    @SerializedName("teamname")
    @Expose
    private String teamname;
    @SerializedName("captain")
    @Expose
    private String captain;
    @SerializedName("vicecaptain")
    @Expose
    private String vicecaptain;
    /**
     * The four counts are text, not numbers, so no parsing happens here and a missing key leaves
     * null.
     */
    @SerializedName("alrcount")
    @Expose
    private String alrcount;
    @SerializedName("batcount")
    @Expose
    private String batcount;
    @SerializedName("bowlcount")
    @Expose
    private String bowlcount;
    @SerializedName("wkcount")
    @Expose
    private String wkcount;
    /**
     * Passed on by the list adapter to the preview dialog and to the edit and clone screens.
     */
    @SerializedName("matchid")
    @Expose
    private String matchid;
    /**
     * A primitive boolean, so a missing key leaves it false rather than null.
     */
    @SerializedName("isjoined")
    @Expose
    private boolean isjoined;

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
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

    public String getAlrcount() {
        return alrcount;
    }

    public void setAlrcount(String alrcount) {
        this.alrcount = alrcount;
    }

    public String getBatcount() {
        return batcount;
    }

    public void setBatcount(String batcount) {
        this.batcount = batcount;
    }

    public String getBowlcount() {
        return bowlcount;
    }

    public void setBowlcount(String bowlcount) {
        this.bowlcount = bowlcount;
    }

    public String getWkcount() {
        return wkcount;
    }

    public void setWkcount(String wkcount) {
        this.wkcount = wkcount;
    }

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    /**
     * The getter is named isjoined(), not isIsjoined(), so callers and bean-style tools must use
     * this exact name.
     */
    public boolean isjoined() {
        return isjoined;
    }

    public void setIsjoined(boolean isjoined) {
        this.isjoined = isjoined;
    }
}
