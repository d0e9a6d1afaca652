package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The survey on offer, as getsurveyinfo returns it: its question, the answers to choose from and the coins it earns.
 */
public class SurveyInfoModal {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("options")
    @Expose
    private List<String> options;
    /**
     * A credits key absent from the answer leaves 0, Gson's default for an int. The options keep
     * the server's order, which is also the button order.
     */
    @SerializedName("credits")
    @Expose
    private int credits;

    public String getStatus() {
        return status;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public int getCredits() {
        return credits;
    }
}
