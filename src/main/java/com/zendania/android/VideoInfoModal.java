/*
 * Carries one video-watch response as Gson parses it, mapping each JSON key named in
 * @SerializedName onto a String field with plain getters and setters.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoInfoModal {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The annotated key, not the field name, must match the server's JSON character for character
     * for this field to be filled; like every field here, it stays null when its key is missing.
     */
    @SerializedName("creditseraned")
    @Expose
    private String creditseraned;
    @SerializedName("totalvideowatched")
    @Expose
    private String totalvideowatched;
    @SerializedName("lastvideowatchedtime")
    @Expose
    private String lastvideowatchedtime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreditseraned() {
        return creditseraned;
    }

    public void setCreditseraned(String creditseraned) {
        this.creditseraned = creditseraned;
    }

    public String getTotalvideowatched() {
        return totalvideowatched;
    }

    public void setTotalvideowatched(String totalvideowatched) {
        this.totalvideowatched = totalvideowatched;
    }

    public String getLastvideowatchedtime() {
        return lastvideowatchedtime;
    }

    public void setLastvideowatchedtime(String lastvideowatchedtime) {
        this.lastvideowatchedtime = lastvideowatchedtime;
    }

}
