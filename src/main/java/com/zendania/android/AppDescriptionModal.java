/*
 * Holds the reply body of the getaddiscription call as Gson-annotated fields, each filled from the
 * JSON key named in its @SerializedName and read or replaced through plain getters and setters.
 * Every field is a String, so numeric-looking values arrive as text for the user of this class to
 * parse, and a key absent from the reply leaves its field null.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppDescriptionModal {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("offerstatus")
    @Expose
    private String offerstatus;
    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("termsconditions")
    @Expose
    private String termsconditions;
    @SerializedName("smalldisc")
    @Expose
    private String smalldisc;
    @SerializedName("appname")
    @Expose
    private String appname;
    @SerializedName("apptext")
    @Expose
    private String apptext;
    @SerializedName("applink")
    @Expose
    private String applink;
    @SerializedName("offertype")
    @Expose
    private String offertype;
    /**
     * A String even though it holds a coin amount; Gson's String adapter also accepts a JSON
     * number here and keeps its text, e.g. 50 becomes "50".
     */
    @SerializedName("rewardcoins")
    @Expose
    private String rewardcoins;
    @SerializedName("logourl")
    @Expose
    private String logourl;
    @SerializedName("buttontext")
    @Expose
    private String buttontext;
    @SerializedName("urlfilter")
    @Expose
    private String urlfilter;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOfferstatus() {
        return offerstatus;
    }

    public void setOfferstatus(String offerstatus) {
        this.offerstatus = offerstatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTermsconditions() {
        return termsconditions;
    }

    public void setTermsconditions(String termsconditions) {
        this.termsconditions = termsconditions;
    }

    public String getSmalldisc() {
        return smalldisc;
    }

    public void setSmalldisc(String smalldisc) {
        this.smalldisc = smalldisc;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApptext() {
        return apptext;
    }

    public void setApptext(String apptext) {
        this.apptext = apptext;
    }

    public String getApplink() {
        return applink;
    }

    public void setApplink(String applink) {
        this.applink = applink;
    }

    public String getOffertype() {
        return offertype;
    }

    public void setOffertype(String offertype) {
        this.offertype = offertype;
    }

    public String getRewardcoins() {
        return rewardcoins;
    }

    public void setRewardcoins(String rewardcoins) {
        this.rewardcoins = rewardcoins;
    }


    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getButtontext() {
        return buttontext;
    }

    public void setButtontext(String buttontext) {
        this.buttontext = buttontext;
    }

    public String getUrlfilter() {
        return urlfilter;
    }

    public void setUrlfilter(String urlfilter) {
        this.urlfilter = urlfilter;
    }

}
