/*
 * Gson holder for a player-listing response: a status string, the match detail and the list of
 * fantasy team players.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPlayers {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    } @SerializedName("matchdetail")
    @Expose
    private Matchdetail matchdetail;
    @SerializedName("fantasyteamplayers")
    @Expose
    private List<Fantasyteamplayer> fantasyteamplayers = null;

    public Matchdetail getMatchdetail() {
        return matchdetail;
    }

    public void setMatchdetail(Matchdetail matchdetail) {
        this.matchdetail = matchdetail;
    }

    public List<Fantasyteamplayer> getFantasyteamplayers() {
        return fantasyteamplayers;
    }

    public void setFantasyteamplayers(List<Fantasyteamplayer> fantasyteamplayers) {
        this.fantasyteamplayers = fantasyteamplayers;
    }

}
