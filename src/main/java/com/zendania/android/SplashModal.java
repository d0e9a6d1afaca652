/*
 * Holds one server response, mapped by Gson, with version limits, update and maintenance messages,
 * a profile status and several URLs, and a getter and setter for each field. Each field binds to
 * the JSON key named in its @SerializedName. @Expose marks the field for a Gson instance
 * configured to require that annotation. The numeric fields are Integer, so a missing key reads as
 * null rather than 0.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SplashModal {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed value: callers must check for null before comparing it with an int, or unboxing throws
     * NullPointerException.
     */
    @SerializedName("minversion")
    @Expose
    private Integer minversion;
    /**
     * Also boxed, and null when the response has no such key.
     */
    @SerializedName("maxversion")
    @Expose
    private Integer maxversion;
    @SerializedName("updatemessage")
    @Expose
    private String updatemessage;
    @SerializedName("updatetype")
    @Expose
    private String updatetype;
    /**
     * Binding uses the annotation's key, so the Java field name can be renamed without affecting
     * parsing, while the key must match what the server sends.
     */
    @SerializedName("maintainance")
    @Expose
    private String maintainance;
    /**
     * Integer like the version fields, so a missing value stays null rather than reading as 0.
     */
    @SerializedName("profilestatus")
    @Expose
    private Integer profilestatus;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("updatefrom")
    @Expose
    private String updatefrom;
    @SerializedName("texturl")
    @Expose
    private String texturl;

    @SerializedName("updateurl")
    @Expose
    private String updateurl;
    /**
     * URL field set only from the "splashurl" key; null when the response leaves it out.
     */
    @SerializedName("splashurl")
    @Expose
    private String splashurl;
    @SerializedName("fileurl")
    @Expose
    private String fileurl;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getMinversion() {
        return minversion;
    }

    public void setMinversion(Integer minversion) {
        this.minversion = minversion;
    }

    public Integer getMaxversion() {
        return maxversion;
    }

    public void setMaxversion(Integer maxversion) {
        this.maxversion = maxversion;
    }

    public String getUpdatemessage() {
        return updatemessage;
    }

    public void setUpdatemessage(String updatemessage) {
        this.updatemessage = updatemessage;
    }

    public String getUpdatetype() {
        return updatetype;
    }

    public void setUpdatetype(String updatetype) {
        this.updatetype = updatetype;
    }

    public String getMaintainance() {
        return maintainance;
    }

    public void setMaintainance(String maintainance) {
        this.maintainance = maintainance;
    }

    public Integer getProfilestatus() {
        return profilestatus;
    }

    public void setProfilestatus(Integer profilestatus) {
        this.profilestatus = profilestatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUpdatefrom() {
        return updatefrom;
    }

    public void setUpdatefrom(String updatefrom) {
        this.updatefrom = updatefrom;
    }

    public String getTexturl() {
        return texturl;
    }

    public void setTexturl(String texturl) {
        this.texturl = texturl;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public String getSplashurl() {
        return splashurl;
    }

    public void setSplashurl(String splashurl) {
        this.splashurl = splashurl;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
