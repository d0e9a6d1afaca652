/*
 * Gson holder for one news or status post, with ids, title, image and profile URLs, post URL,
 * status, source and a type tag. It implements Serializable, so it can be passed where
 * Serializable is accepted, such as Intent extras.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetNewsModal implements Serializable {

    @SerializedName("postid")
    @Expose
    private String postid;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Integer, so it stays null when the JSON has no "id".
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("statusimgurl")
    @Expose
    private String statusimgurl;
    @SerializedName("statusprofileurl")
    @Expose
    private String statusprofileurl;
    @SerializedName("posturl")
    @Expose
    private String posturl;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    public String type = "movie";
    @SerializedName("source")
    @Expose
    private String source;

    /**
     * The only constructor; it replaces the "movie" default with the given type, null included.
     */
    public GetNewsModal(String type) {
        this.type = type;

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatusprofileurl() {
        return statusprofileurl;
    }

    public void setStatusprofileurl(String statusprofileurl) {
        this.statusprofileurl = statusprofileurl;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getStatusimgurl() {
        return statusimgurl;
    }

    public void setStatusimgurl(String statusimgurl) {
        this.statusimgurl = statusimgurl;
    }

    public String getPosturl() {
        return posturl;
    }

    public void setPosturl(String posturl) {
        this.posturl = posturl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
