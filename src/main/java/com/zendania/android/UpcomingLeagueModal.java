/*
 * Holds one contest as Gson reads it from the contest-list response. Each field is bound by its
 * SerializedName key, and every value is kept as a String, numbers and yes/no flags included. The
 * getters and setters hold no logic. The activity reads the id, type, name, counts, prize, entry
 * cost and entry flag to build and route a contest row.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Expose affects a field only when the Gson instance is built to honour it. The JSON key always
 * comes from SerializedName, so fields may be renamed freely, but the annotation strings must
 * match the server keys.
 */
public class UpcomingLeagueModal {

    /**
     * Identifies the contest in the arguments for the prize sheet and the single-contest screen.
     */
    @SerializedName("leagueid")
    @Expose
    private String leagueid;
    /**
     * Forwarded unchanged as the leaguetype extra.
     */
    @SerializedName("typeofleague")
    @Expose
    private String typeofleague;
    /**
     * Shown unchanged in the row's teams label.
     */
    @SerializedName("currentparticipants")
    @Expose
    private String currentparticipants;
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("enddate")
    @Expose
    private String enddate;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("featuredleague")
    @Expose
    private String featuredleague;
    /**
     * Shown as row text; keeping it a String makes TextView.setText treat it as text rather than
     * as a resource id.
     */
    @SerializedName("totalwinners")
    @Expose
    private String totalwinners;
    @SerializedName("totalwinnings")
    @Expose
    private String totalwinnings;
    @SerializedName("multipleentry")
    @Expose
    private String multipleentry;
    /**
     * The key keeps the spelling confirmedlegue; the annotation must match it exactly, or the
     * field stays null.
     */
    @SerializedName("confirmedlegue")
    @Expose
    private String confirmedlegue;
    @SerializedName("editable")
    @Expose
    private String editable;
    @SerializedName("leaguename")
    @Expose
    private String leaguename;
    /**
     * Shown in the row and also passed to the single-contest screen as the coinsrequired extra.
     */
    @SerializedName("coinsrequired")
    @Expose
    private String coinsrequired;
    /**
     * Compared case-insensitively with "no" to choose between the join and joined controls; it
     * must be present, since the activity calls equalsIgnoreCase on it.
     */
    @SerializedName("entryallowed")
    @Expose
    private String entryallowed;
    @SerializedName("noofteamsjoined")
    @Expose
    private String noofteamsjoined;

    public String getLeagueid() {
        return leagueid;
    }

    public void setLeagueid(String leagueid) {
        this.leagueid = leagueid;
    }

    public String getTypeofleague() {
        return typeofleague;
    }

    public void setTypeofleague(String typeofleague) {
        this.typeofleague = typeofleague;
    }

    public String getCurrentparticipants() {
        return currentparticipants;
    }

    public void setCurrentparticipants(String currentparticipants) {
        this.currentparticipants = currentparticipants;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFeaturedleague() {
        return featuredleague;
    }

    public void setFeaturedleague(String featuredleague) {
        this.featuredleague = featuredleague;
    }

    public String getTotalwinners() {
        return totalwinners;
    }

    public void setTotalwinners(String totalwinners) {
        this.totalwinners = totalwinners;
    }

    public String getTotalwinnings() {
        return totalwinnings;
    }

    public void setTotalwinnings(String totalwinnings) {
        this.totalwinnings = totalwinnings;
    }

    public String getMultipleentry() {
        return multipleentry;
    }

    public void setMultipleentry(String multipleentry) {
        this.multipleentry = multipleentry;
    }

    public String getConfirmedlegue() {
        return confirmedlegue;
    }

    public void setConfirmedlegue(String confirmedlegue) {
        this.confirmedlegue = confirmedlegue;
    }

    public String getEditable() {
        return editable;
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public String getLeaguename() {
        return leaguename;
    }

    public void setLeaguename(String leaguename) {
        this.leaguename = leaguename;
    }

    public String getCoinsrequired() {
        return coinsrequired;
    }

    public void setCoinsrequired(String coinsrequired) {
        this.coinsrequired = coinsrequired;
    }

    public String getEntryallowed() {
        return entryallowed;
    }

    public void setEntryallowed(String entryallowed) {
        this.entryallowed = entryallowed;
    }

    public String getNoofteamsjoined() {
        return noofteamsjoined;
    }

    public void setNoofteamsjoined(String noofteamsjoined) {
        this.noofteamsjoined = noofteamsjoined;
    }
}
