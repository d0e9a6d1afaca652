/*
 * Holds four strings that Gson fills from the quizsummary JSON keys named in the annotations; the
 * counts and the time stay as text and are never parsed.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's quizzes so far, as quizsummary returns them, shown before a new quiz.
 */
public class QuizSummaryModal {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("totalquizplayed")
    @Expose
    private String totalquizplayed;
    @SerializedName("creditsearned")
    @Expose
    private String creditsearned;
    @SerializedName("lastquiztime")
    @Expose
    private String lastquiztime;

    /**
     * There are only getters here, so these values are set solely by deserialization.
     */
    public String getStatus() {
        return status;
    }

    public String getTotalquizplayed() {
        return totalquizplayed;
    }

    public String getCreditsearned() {
        return creditsearned;
    }

    public String getLastquiztime() {
        return lastquiztime;
    }
}
