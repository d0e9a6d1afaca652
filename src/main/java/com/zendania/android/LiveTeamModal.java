package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the live team response. Fields missing from the JSON stay null, including the
 * player list, which bindData treats as "no team".
 */
public class LiveTeamModal {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("matchdetail")
    @Expose
    private Matchdetail matchdetail;
    /**
     * The JSON key is case-sensitive and must match "LiveFantasyTeamModal" exactly.
     */
    @SerializedName("LiveFantasyTeamModal")
    @Expose
    private List<LiveFantasyTeamModal> liveFantasyTeamModal = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Matchdetail getMatchdetail() {
        return matchdetail;
    }

    public void setMatchdetail(Matchdetail matchdetail) {
        this.matchdetail = matchdetail;
    }

    public List<LiveFantasyTeamModal> getLiveFantasyTeamModal() {
        return liveFantasyTeamModal;
    }

    public void setLiveFantasyTeamModal(List<LiveFantasyTeamModal> liveFantasyTeamModal) {
        this.liveFantasyTeamModal = liveFantasyTeamModal;
    }

}
