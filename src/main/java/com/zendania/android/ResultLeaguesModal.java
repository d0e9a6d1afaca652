/*
 * Gson model of one league in a match result reply: id, name, credits and the nested list of team
 * results. ResultLeaguesAdapter shows the name and the team list, and ResultLegaueActivity passes
 * the id on when a league is tapped.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultLeaguesModal {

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
     * Stays null when the reply lacks this key, but the adapter needs a list here when it binds
     * the row.
     */
    @SerializedName("ResultLegueTeamsModal")
    @Expose
    private List<ResultLegueTeamsModal> resultLegueTeamsModal = null;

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

    public List<ResultLegueTeamsModal> getResultLegueTeamsModal() {
        return resultLegueTeamsModal;
    }

    public void setResultLegueTeamsModal(List<ResultLegueTeamsModal> resultLegueTeamsModal) {
        this.resultLegueTeamsModal = resultLegueTeamsModal;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

}
