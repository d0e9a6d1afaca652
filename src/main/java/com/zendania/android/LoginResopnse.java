/*
 * Holds the values Gson reads from a JSON reply. Each field is bound to its JSON key by
 * @SerializedName and has a plain getter and setter, with no logic between them. Callers
 * deserialize into it and then read the values back. Nothing is checked or converted, so any key
 * missing from the JSON leaves its field null. Numeric fields are boxed Integer, so an absent
 * number stays null rather than becoming 0, and callers must null-check before unboxing.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResopnse {

    @Expose
    @SerializedName("minversion")
    private Integer minversion;
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("updatemessage")
    private String updatemessage;
    @SerializedName("uniqueid")
    private String uniqueid;
    @SerializedName("registertype")
    private String registertype;
    @Expose
    @SerializedName("fileurl")
    private String fileurl;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("response")
    private String response;
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("updateurl")
    private String updateurl;
    @Expose
    @SerializedName("texturl")
    private String texturl;
    @Expose
    @SerializedName("updatefrom")
    private String updatefrom;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Boxed Integer: unboxing a reply that omitted profilestatus throws NullPointerException.
     */
    @Expose
    @SerializedName("profilestatus")
    private Integer profilestatus;
    @Expose
    @SerializedName("maintainance")
    private String maintainance;
    @Expose
    @SerializedName("splashurl")
    private String splashurl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getRegistertype() {
        return registertype;
    }

    public void setRegistertype(String registertype) {
        this.registertype = registertype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMaintainance() {
        return maintainance;
    }

    public void setMaintainance(String maintainance) {
        this.maintainance = maintainance;
    }

    /**
     * Returns the boxed value unchanged, so null reaches the caller when the key was absent.
     */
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

    public String getUpdatemessage() {
        return updatemessage;
    }

    public void setUpdatemessage(String updatemessage) {
        this.updatemessage = updatemessage;
    }

    /**
     * The same null rule applies before comparing this against an int version code.
     */
    public Integer getMinversion() {
        return minversion;
    }

    public void setMinversion(Integer minversion) {
        this.minversion = minversion;
    }
}
