/*
 * Holds a server reply that Gson decodes into strings. The account values are coins, profile and
 * email-verification states, a referral code and an extra parameter, and next to them sit a status
 * and the app-update fields: update status, update type, minimum version and current version.
 * Every value stays a String whether it looks numeric or not, and each has a plain getter and
 * setter.
 */
package com.zendania.android;

import com.google.gson.annotations.SerializedName;

public class BackgroundUpdateResponse {





    @SerializedName("coins")

    private String coins;
    @SerializedName("profilestatus")

    private String profilestatus;
    @SerializedName("emailverification")

    private String emailverification;
    @SerializedName("referalcode")

    private String referalcode;
    @SerializedName("extraparm")

    private String extraparm;
    @SerializedName("status")
    private String status;
    @SerializedName("updatestatus")
    private String updatestatus;
    @SerializedName("updatetype")
    private String updatetype;
    /**
     * Version values are strings, so comparing them as text puts "10" before "9"; ordering them
     * needs numeric parsing.
     */
    @SerializedName("minappversion")
    private String minappversion;

    @SerializedName("versionnumber")
    private String versionnumber;

    public String getVersionnumber() {
        return versionnumber;
    }

    public void setVersionnumber(String versionnumber) {
        this.versionnumber = versionnumber;
    }

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdatestatus() {
        return updatestatus;
    }
    public void setUpdatestatus(String updatestatus) {
        this.updatestatus = updatestatus;
    }

    public String getUpdatetype() {
        return updatetype;
    }

    public void setUpdatetype(String updatetype) {
        this.updatetype = updatetype;
    }

    public String getMinappversion() {
        return minappversion;
    }

    public void setMinappversion(String minappversion) {
        this.minappversion = minappversion;
    }

    /**
     * Coins come back as text like the other values, and a key missing from the JSON leaves its
     * field null.
     */
    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }
    public String getProfilestatus() {
        return profilestatus;
    }

    public void setProfilestatus(String profilestatus) {
        this.profilestatus = profilestatus;
    }
    public String getEmailverification() { return emailverification; }

    public void setEmailverification(String emailverification) {
        this.emailverification = emailverification;
    }
    public String getReferalcode() { return referalcode; }

    public void setReferalcode(String referalcode) {
        this.referalcode = referalcode;
    }
    public String getExtraparm() { return extraparm; }

    public void setExtraparm(String extraparm) {
        this.extraparm = extraparm;
    }

}
