/*
 * Gson holder for a league-details response. It carries a status, name, participant and team
 * counts, winner and winnings figures, entry flags and credit values. Most fields are strings
 * exactly as sent. The two team counts are boxed Integers, and any field missing from the JSON
 * stays null.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeagueInfoModal {
    /**
     * Raw status string from the response, kept as the server sends it.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    @SerializedName("leaguename")
    @Expose
    private String leaguename;
    /**
     * Kept as a string, unlike the two team counts below, so numeric use needs parsing.
     */
    @SerializedName("currentparticipants")
    @Expose
    private String currentparticipants;
    @SerializedName("leaguestatus")
    @Expose
    private String leaguestatus;
    @SerializedName("featuredleague")
    @Expose
    private String featuredleague;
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
     * Boxed Integer: null when absent, so unboxing it into an int without a check throws
     * NullPointerException.
     */
    @SerializedName("noofteamsjoined")
    @Expose
    private Integer noofteamsjoined;
    @SerializedName("availablecredits")
    @Expose
    private String availablecredits;
    /**
     * Also a boxed Integer with the same null rule; comparing it with noofteamsjoined must handle
     * either being null.
     */
    @SerializedName("noofteams")
    @Expose
    private Integer noofteams;
    /**
     * Credits and available credits are strings, so numeric comparison needs parsing first.
     */
    @SerializedName("credits")
    @Expose
    private String credits;
    /**
     * Stored as the raw string sent by the server; no conversion to boolean is done here.
     */
    @SerializedName("entryallowed")
    @Expose
    private String entryallowed;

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

    public String getLeaguestatus() {
        return leaguestatus;
    }

    public void setLeaguestatus(String leaguestatus) {
        this.leaguestatus = leaguestatus;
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

    public Integer getNoofteamsjoined() {
        return noofteamsjoined;
    }

    public void setNoofteamsjoined(Integer noofteamsjoined) {
        this.noofteamsjoined = noofteamsjoined;
    }

    public String getAvailablecredits() {
        return availablecredits;
    }

    public void setAvailablecredits(String availablecredits) {
        this.availablecredits = availablecredits;
    }

    public Integer getNoofteams() {
        return noofteams;
    }

    public void setNoofteams(Integer noofteams) {
        this.noofteams = noofteams;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getEntryallowed() {
        return entryallowed;
    }

    public void setEntryallowed(String entryallowed) {
        this.entryallowed = entryallowed;
    }
}
