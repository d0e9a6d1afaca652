/*
 * Gson-mapped row for one team in a live league. It holds total points as text, the current and
 * previous rank as ints, the team name and the league team id, each bound to the JSON key named in
 * its @SerializedName.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveLegueTeamsModal {

    @SerializedName("totalpoints")
    @Expose
    private String totalpoints;
    /**
     * rank and previousrank are primitives, so a JSON reply without these keys leaves them at 0
     * rather than null.
     */
    @SerializedName("rank")
    @Expose
    private int rank;

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    @SerializedName("teamname")
    @Expose
    private String teamname;

    @SerializedName("previousrank")
    @Expose
    private int previousrank;

    @SerializedName("leagueteamid")
    @Expose
    private String leagueteamid;
    public String getLeagueteamid() {
        return leagueteamid;
    }

    public void setLeagueteamid(String leagueteamid) {
        this.leagueteamid = leagueteamid;
    }

    public String getTotalpoints() {
        return totalpoints;
    }

    public void setTotalpoints(String totalpoints) {
        this.totalpoints = totalpoints;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPreviousrank() {
        return previousrank;
    }

    public void setPreviousrank(int previousrank) {
        this.previousrank = previousrank;
    }

}
