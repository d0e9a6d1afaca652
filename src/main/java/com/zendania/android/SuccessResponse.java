package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of the calls that only report an outcome: status, error type and message.
 */
public class SuccessResponse {
    /**
     * Callers here test status against "success", ignoring case. A missing status therefore reads
     * as failure.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("response")
    @Expose
    private String response;


    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getResponse() {
        return response;
    }
}
