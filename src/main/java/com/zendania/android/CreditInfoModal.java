/*
 * Holds a credit summary read from JSON by Gson. Each field is mapped to a JSON key by
 * SerializedName, and Expose marks it for a Gson instance that excludes fields without that
 * annotation. Every value, including the status, is kept as a String, so callers must parse
 * amounts before doing arithmetic. The getters and setters only read and write the fields.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditInfoModal {


    /**
     * A key missing from the JSON leaves its field null, not "0", so callers must allow for null.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("totalcredits")
    @Expose
    private String totalcredits;

    @SerializedName("availablecredits")
    @Expose
    private String availablecredits;

    @SerializedName("quizcredits")
    @Expose
    private String quizcredits;

    @SerializedName("videocredits")
    @Expose
    private String videocredits;

    @SerializedName("surveycredits")
    @Expose
    private String surveycredits;

    @SerializedName("appinstallcredits")
    @Expose
    private String appinstallcredits;

    @SerializedName("winningcredits")
    @Expose
    private String winningcredits;

    @SerializedName("bonuscredits")
    @Expose
    private String bonuscredits;

    /**
     * These accessors come before the field they use, which Java permits. The JSON key must be
     * spelled "referalcredits" exactly for the value to be filled.
     */
    public String getReferalcredits() {
        return referalcredits;
    }

    public void setReferalcredits(String referalcredits) {
        this.referalcredits = referalcredits;
    }

    @SerializedName("referalcredits")
    @Expose
    private String referalcredits;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalcredits() {
        return totalcredits;
    }

    public void setTotalcredits(String totalcredits) {
        this.totalcredits = totalcredits;
    }

    public String getAvailablecredits() {
        return availablecredits;
    }

    public void setAvailablecredits(String availablecredits) {
        this.availablecredits = availablecredits;
    }

    public String getQuizcredits() {
        return quizcredits;
    }

    public void setQuizcredits(String quizcredits) {
        this.quizcredits = quizcredits;
    }

    public String getVideocredits() {
        return videocredits;
    }

    public void setVideocredits(String videocredits) {
        this.videocredits = videocredits;
    }

    public String getSurveycredits() {
        return surveycredits;
    }

    public void setSurveycredits(String surveycredits) {
        this.surveycredits = surveycredits;
    }

    public String getAppinstallcredits() {
        return appinstallcredits;
    }

    public void setAppinstallcredits(String appinstallcredits) {
        this.appinstallcredits = appinstallcredits;
    }

    public String getWinningcredits() {
        return winningcredits;
    }

    public void setWinningcredits(String winningcredits) {
        this.winningcredits = winningcredits;
    }

    public String getBonuscredits() {
        return bonuscredits;
    }

    public void setBonuscredits(String bonuscredits) {
        this.bonuscredits = bonuscredits;
    }
}
