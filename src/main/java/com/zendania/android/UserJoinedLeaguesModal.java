/*
 * Gson model of one league entry. Its four annotated fields are filled from the JSON keys named in
 * the annotations and are read through getters only, with no setters. A key missing from the JSON
 * leaves its field null.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One live league the user joined for a match, with the user's teams in it.
 */
public class UserJoinedLeaguesModal {
    @SerializedName("leagueid")
    @Expose
    private String leagueid;
    @SerializedName("leaguename")
    @Expose
    private String leaguename;
    @SerializedName("credits")
    @Expose
    private String credits;
    /**
     * This JSON key starts with a capital letter, unlike the other three, and must match the
     * server's spelling exactly.
     */
    @SerializedName("LiveLegueTeamsModal")
    @Expose
    private List<LiveLegueTeamsModal> liveLegueTeamsModal;
    public String getLeagueid() {
        return leagueid;
    }
    public String getLeaguename() {
        return leaguename;
    }
    public String getCredits() {
        return credits;
    }
    public List<LiveLegueTeamsModal> getLiveLegueTeamsModal() {
        return liveLegueTeamsModal;
    }
}
