/*
 * Holds one reward from the reward-list response: Gson maps each JSON key named in @SerializedName
 * onto a String field, and @Expose includes every field when Gson is built to require that
 * annotation.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardsModal {

    /**
     * Logo URL, loaded only when non-empty.
     */
    @SerializedName("rewardlogo")
    @Expose
    private String rewardlogo;
    /**
     * Read from the key "rewardtype"; its value picks the reward's section.
     */
    @SerializedName("rewardtype")
    @Expose
    private String typeofreward;
    /**
     * Kept as a string; a click parses it to an int.
     */
    @SerializedName("requiredcoins")
    @Expose
    private String requiredcoins;
    @SerializedName("rewardmoneyint")
    @Expose
    private String rewardint;
    /**
     * Text shown as the row's reward name.
     */
    @SerializedName("rewardmoneystring")
    @Expose
    private String rewardstring;

    public String getTypeofreward() {
        return typeofreward;
    }

    public void setTypeofreward(String typeofreward) {
        this.typeofreward = typeofreward;
    }

    public String getRewardstring() {
        return rewardstring;
    }

    public void setRewardstring(String rewardstring) {
        this.rewardstring = rewardstring;
    }

    public String getRewardint() {
        return rewardint;
    }

    public void setRewardint(String rewardint) {
        this.rewardint = rewardint;
    }

    public String getRequiredcoins() {
        return requiredcoins;
    }

    public void setRequiredcoins(String requiredcoins) {
        this.requiredcoins = requiredcoins;
    }

    public String getRewardlogo() {
        return rewardlogo;
    }

    public void setRewardlogo(String rewardlogo) {
        this.rewardlogo = rewardlogo;
    }
}
