/*
 * Holds one joined league as Gson parses it from JSON. Each field is filled from the key named in
 * its @SerializedName, and the getters and setters only read and write those fields, with no
 * checks or conversion.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLeaguesJoinedModal {
    @SerializedName("leagueid")
    @Expose
    private String leagueid;
    @SerializedName("leaguename")
    @Expose
    private String leaguename;
    @SerializedName("currentparticipants")
    @Expose
    private String currentparticipants;
    @SerializedName("credits")
    @Expose
    private String credits;
    /**
     * The JSON key differs from the Java field name, and Gson matches on the annotated string, so
     * renaming the field is harmless but changing the string stops the list from being filled.
     * When the key is absent the list stays null, so callers must check it before iterating.
     */
    @SerializedName("JoinedLeguesTeamsModal")
    @Expose
    private List<JoinedLeguesTeamsModal> joinedLeguesTeamsModal = null;

    public String getLeagueid() {
        return leagueid;
    }

    public void setLeagueid(String leagueid) {
        this.leagueid = leagueid;
    }

    public String getLeaguename() {
        return leaguename;
    }

    public void setLeaguename(String leaguename) {
        this.leaguename = leaguename;
    }

    public String getCurrentparticipants() {
        return currentparticipants;
    }

    public void setCurrentparticipants(String currentparticipants) {
        this.currentparticipants = currentparticipants;
    }

    public List<JoinedLeguesTeamsModal> getJoinedLeguesTeamsModal() {
        return joinedLeguesTeamsModal;
    }

    public void setJoinedLeguesTeamsModal(List<JoinedLeguesTeamsModal> joinedLeguesTeamsModal) {
        this.joinedLeguesTeamsModal = joinedLeguesTeamsModal;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

}
