/*
 * Wraps the view-team response: Gson fills a status string, the player list under the JSON key
 * "ViewFantasyTeam" and a match detail object, each exposed through a getter and setter.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewTeamModal {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts null and stays null when the key is absent from the response, so callers must check
     * it before iterating.
     */
    @SerializedName("ViewFantasyTeam")
    @Expose
    private List<ViewFantasyTeamModal> viewfantasyteammodal = null;
    @SerializedName("matchdetail")
    @Expose
    private Matchdetail matchdetail;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Matchdetail getMatchdetail() {
        return matchdetail;
    }

    public void setMatchdetail(Matchdetail matchdetail) {
        this.matchdetail = matchdetail;
    }

    public List<ViewFantasyTeamModal> getViewfantasyteammodal() {
        return viewfantasyteammodal;
    }

    public void setViewfantasyteammodal(List<ViewFantasyTeamModal> viewfantasyteammodal) {
        this.viewfantasyteammodal = viewfantasyteammodal;
    }

}
