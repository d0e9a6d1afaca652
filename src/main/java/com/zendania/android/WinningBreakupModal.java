/*
 * Carries one prize tier of a league as read by Gson: the ranks from rankstart to rankend and the
 * prize paid for that range. leagueid has no @SerializedName, so Gson maps it by its field name.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WinningBreakupModal {

    @Expose
    private String leagueid;
    /**
     * Boxed types let a missing key stay null; the winnings sheet shows a null rank as absent.
     */
    @SerializedName("rankstart")
    @Expose
    private Integer rankstart;
    @SerializedName("rankend")
    @Expose
    private Integer rankend;
    @SerializedName("prizeint")
    @Expose
    private Double prizeint;



    @SerializedName("created_at")
    public String getLeagueid() {
        return leagueid;
    }

    public void setLeagueid(String leagueid) {
        this.leagueid = leagueid;
    }

    public Integer getRankstart() {
        return rankstart;
    }

    public void setRankstart(Integer rankstart) {
        this.rankstart = rankstart;
    }

    public Integer getRankend() {
        return rankend;
    }

    public void setRankend(Integer rankend) {
        this.rankend = rankend;
    }

    public Double getPrizeint() {
        return prizeint;
    }

    public void setPrizeint(Double prizeint) {
        this.prizeint = prizeint;
    }
}
