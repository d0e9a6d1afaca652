/*
 * Maps one match record from JSON. Every field carries both @Expose and a @SerializedName naming
 * its JSON key, so the record is read the same way whether or not the Gson instance filters on
 * @Expose. The two teams are described by parallel team1/team2 fields for id, name, short name,
 * flag and squad image. Times and dates arrive and stay as raw strings; nothing here parses,
 * compares or validates them. The getters and setters only store and return the fields, so null
 * passes straight through.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Matchdetail {

    /**
     * The three priority values are boxed Integer, so a record lacking one yields null rather than
     * 0, and sorting on them needs a null check before unboxing.
     */
    @Expose
    @SerializedName("livepriority")
    private Integer livepriority;
    @Expose
    @SerializedName("team2shortname")
    private String team2shortname;
    /**
     * matchid is a String while id below is an Integer. They are separate JSON keys, and nothing
     * here relates one to the other.
     */
    @Expose
    @SerializedName("matchid")
    private String matchid;
    /**
     * Kept as an unparsed string, so any comparison with the current time must parse it first.
     */
    @Expose
    @SerializedName("fantasyclosetime")
    private String fantasyclosetime;
    @Expose
    @SerializedName("team1id")
    private String team1id;
    @Expose
    @SerializedName("matchurl")
    private String matchurl;
    /**
     * matchgmttime and matchindtime are two independent strings. No code here derives one from the
     * other, so they differ whenever the JSON gives them different values.
     */
    @Expose
    @SerializedName("matchgmttime")
    private String matchgmttime;
    @Expose
    @SerializedName("team1shortname")
    private String team1shortname;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("team2id")
    private String team2id;
    @Expose
    @SerializedName("team1name")
    private String team1name;
    @Expose
    @SerializedName("matchname")
    private String matchname;
    @Expose
    @SerializedName("upcomingpriority")
    private Integer upcomingpriority;
    @Expose
    @SerializedName("team2squadimage")
    private String team2squadimage;
    /**
     * Flag and squad image values are plain strings. No format or URL check is made, so an empty
     * or malformed value is kept as given.
     */
    @Expose
    @SerializedName("team1flagurl")
    private String team1flagurl;
    @Expose
    @SerializedName("team2flagurl")
    private String team2flagurl;
    @Expose
    @SerializedName("team2name")
    private String team2name;
    @Expose
    @SerializedName("matchnumber")
    private String matchnumber;
    /**
     * Boxed Integer: reading it into an int throws NullPointerException when the key is missing.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("completedpriority")
    private Integer completedpriority;
    @Expose
    @SerializedName("seriesname")
    private String seriesname;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("fantasyshowstatus")
    private String fantasyshowstatus;
    @Expose
    @SerializedName("seriesid")
    private String seriesid;
    @Expose
    @SerializedName("matchindtime")
    private String matchindtime;
    @Expose
    @SerializedName("team1squadimage")
    private String team1squadimage;
    /**
     * matchtype is free text; no set of allowed values is enforced here.
     */
    @Expose
    @SerializedName("matchtype")
    private String matchtype;

    /**
     * Plain accessors with no copying, trimming or defaults, so a setter can store null and the
     * matching getter returns it.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getTeam1id() {
        return team1id;
    }

    public void setTeam1id(String team1id) {
        this.team1id = team1id;
    }

    public String getTeam2id() {
        return team2id;
    }

    public void setTeam2id(String team2id) {
        this.team2id = team2id;
    }

    public String getTeam1name() {
        return team1name;
    }

    public void setTeam1name(String team1name) {
        this.team1name = team1name;
    }

    public String getTeam2name() {
        return team2name;
    }

    public void setTeam2name(String team2name) {
        this.team2name = team2name;
    }

    public String getTeam1shortname() {
        return team1shortname;
    }

    public void setTeam1shortname(String team1shortname) {
        this.team1shortname = team1shortname;
    }

    public String getTeam2shortname() {
        return team2shortname;
    }

    public void setTeam2shortname(String team2shortname) {
        this.team2shortname = team2shortname;
    }

    public String getMatchname() {
        return matchname;
    }

    public void setMatchname(String matchname) {
        this.matchname = matchname;
    }

    public String getMatchnumber() {
        return matchnumber;
    }

    public void setMatchnumber(String matchnumber) {
        this.matchnumber = matchnumber;
    }

    public String getMatchtype() {
        return matchtype;
    }

    public void setMatchtype(String matchtype) {
        this.matchtype = matchtype;
    }

    public String getMatchindtime() {
        return matchindtime;
    }

    public void setMatchindtime(String matchindtime) {
        this.matchindtime = matchindtime;
    }

    public String getMatchgmttime() {
        return matchgmttime;
    }

    public void setMatchgmttime(String matchgmttime) {
        this.matchgmttime = matchgmttime;
    }

    public String getTeam1flagurl() {
        return team1flagurl;
    }

    public void setTeam1flagurl(String team1flagurl) {
        this.team1flagurl = team1flagurl;
    }

    public String getTeam2flagurl() {
        return team2flagurl;
    }

    public void setTeam2flagurl(String team2flagurl) {
        this.team2flagurl = team2flagurl;
    }

    public String getTeam1squadimage() {
        return team1squadimage;
    }

    public void setTeam1squadimage(String team1squadimage) {
        this.team1squadimage = team1squadimage;
    }

    public String getTeam2squadimage() {
        return team2squadimage;
    }

    public void setTeam2squadimage(String team2squadimage) {
        this.team2squadimage = team2squadimage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFantasyshowstatus() {
        return fantasyshowstatus;
    }

    public void setFantasyshowstatus(String fantasyshowstatus) {
        this.fantasyshowstatus = fantasyshowstatus;
    }

    /**
     * Returns null, not 0, when upcomingpriority was absent from the JSON.
     */
    public Integer getUpcomingpriority() {
        return upcomingpriority;
    }

    public void setUpcomingpriority(Integer upcomingpriority) {
        this.upcomingpriority = upcomingpriority;
    }

    public Integer getLivepriority() {
        return livepriority;
    }

    public void setLivepriority(Integer livepriority) {
        this.livepriority = livepriority;
    }

    public String getFantasyclosetime() {
        return fantasyclosetime;
    }

    public void setFantasyclosetime(String fantasyclosetime) {
        this.fantasyclosetime = fantasyclosetime;
    }

    public String getMatchurl() {
        return matchurl;
    }

    public void setMatchurl(String matchurl) {
        this.matchurl = matchurl;
    }

    public Integer getCompletedpriority() {
        return completedpriority;
    }

    public void setCompletedpriority(Integer completedpriority) {
        this.completedpriority = completedpriority;
    }

    /**
     * Accessor names follow the Java fields, so the created_at and updated_at keys are read
     * through getCreatedAt and getUpdatedAt.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setting this changes only the in-memory object; nothing here writes it back to JSON.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
