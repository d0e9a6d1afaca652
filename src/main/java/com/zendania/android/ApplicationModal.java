/*
 * Holds one offer entry that Gson decodes from JSON, with each annotated field taking the key
 * named in its @SerializedName and plain getters and setters for every field. Two fields, the
 * installed flag and the type string, have no JSON key annotation; the only constructor sets the
 * type.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationModal {

    @SerializedName("network")
    @Expose
    private String network;
    @SerializedName("offerid")
    @Expose
    private String offerid;
    @SerializedName("adid")
    @Expose
    private String adid;
    @SerializedName("appname")
    @Expose
    private String appname;
    @SerializedName("smalldisc")
    @Expose
    private String smalldisc;
    /**
     * The coin reward arrives as text, so any arithmetic on it needs parsing first.
     */
    @SerializedName("rewardcoins")
    @Expose
    private String rewardcoins;
    @SerializedName("duplicatesessioncheck")
    @Expose
    private String duplicatesessioncheck;
    /**
     * False only when the object is built through the constructor, because field initializers run
     * as part of construction.
     */
    private Boolean isappinstalled = false;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getSmalldisc() {
        return smalldisc;
    }

    public void setSmalldisc(String smalldisc) {
        this.smalldisc = smalldisc;
    }

    public String getRewardcoins() {
        return rewardcoins;
    }

    public void setRewardcoins(String rewardcoins) {
        this.rewardcoins = rewardcoins;
    }

    /**
     * Public and also settable through setType; the constructor's argument replaces this "movie"
     * default on every call of ApplicationModal(String).
     */
    public String type = "movie";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    @SerializedName("logourl")
    @Expose
    private String logourl;



    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    /**
     * Decoded from the "packagename" key and returned unchanged; this class does no check against
     * installed apps and never sets isappinstalled from it.
     */
    @SerializedName("packagename")
    @Expose
    private String packagename;

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    @SerializedName("offertype")
    @Expose
    private String offertype;

    public String getOffertype() {
        return offertype;
    }

    public void setOffertype(String offertype) {
        this.offertype = offertype;
    }

    public Boolean getIsappinstalled() {
        return isappinstalled;
    }

    public void setIsappinstalled(Boolean isappinstalled) {
        this.isappinstalled = isappinstalled;
    }

    public String getDuplicatesessioncheck() {
        return duplicatesessioncheck;
    }

    public void setDuplicatesessioncheck(String duplicatesessioncheck) {
        this.duplicatesessioncheck = duplicatesessioncheck;
    }


    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getOfferid() {
        return offerid;
    }

    public void setOfferid(String offerid) {
        this.offerid = offerid;
    }
    /**
     * There is no no-arg constructor, and Gson's default handling of such a class builds the
     * object without calling any constructor. That skips the isappinstalled and type initializers,
     * so on decoded objects they hold whatever the JSON gives or stay null.
     */
    public ApplicationModal(String type){
        this.type = type;


    }
}
