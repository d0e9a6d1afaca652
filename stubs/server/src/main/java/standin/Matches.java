// Part of the API server's stand-in: the live and completed matches, the contests joined in them
// with ranks and winnings, a fantasy team's live points, and the cricket news.
package standin;

import static standin.StandInServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Matches {

    static void install(final StandInServer server) {
        final Catalogue catalogue = server.catalogue;
        server.signedIn.put("getlivematches", request -> rows(catalogue, "live", request.index()));
        server.signedIn.put("getcompletedmatches", request -> rows(catalogue, "completed", request.index()));
        server.signedIn.put("getlivejoinedleagues", request -> joined(server, request, "LiveLegueTeamsModal"));
        server.signedIn.put("getresultleagues", request -> joined(server, request, "ResultLegueTeamsModal"));
        server.signedIn.put("getsingleleaguetemsrank", request -> ranks(server, request));
        server.signedIn.put("getresultleagueteams", request -> ranks(server, request));
        server.signedIn.put("getleagueinfo", request -> {
            Catalogue.League league = catalogue.leagues.get(request.get("leagueid"));
            Catalogue.Match match = catalogue.matches.get(league.matchid);
            List<Catalogue.Team> mine = catalogue.teamsOf(request.user.uniqueid, match.id);
            int joined = 0;
            for (String teamid : catalogue.entries.get(league.id)) {
                joined += mine.contains(catalogue.teams.get(teamid)) ? 1 : 0;
            }
            int entered = catalogue.entries.get(league.id).size();
            boolean open = match.status.equals("upcoming") && entered < league.maxTeams;
            return map("status", "success", "leaguename", league.name, "currentparticipants", entered + "/" + league.maxTeams,
                    "leaguestatus", match.status, "featuredleague", league.type.equals("mega") ? "yes" : "no",
                    "totalwinners", String.valueOf(Catalogue.winners(league)), "totalwinnings", String.valueOf(Catalogue.totalPrize(league)),
                    "multipleentry", league.multiple ? "yes" : "no", "noofteamsjoined", joined,
                    "availablecredits", String.valueOf(request.user.coins), "noofteams", mine.size(),
                    "credits", String.valueOf(league.coins), "entryallowed", open ? "yes" : "no");
        });
        server.signedIn.put("viewwinningbreakup", request -> {
            Catalogue.League league = catalogue.leagues.get(request.get("leagueid"));
            List<Object> bands = new ArrayList<>();
            for (int[] band : league.bands) {
                bands.add(map("rankstart", band[0], "rankend", band[1], "prizeint", (double) band[2], "leagueid", league.id));
            }
            return bands;
        });
        server.signedIn.put("getlivefantasyteam", request -> {
            Catalogue.Team team = catalogue.teams.get(request.get("teamid"));
            List<Catalogue.Player> ordered = catalogue.groundOrder(team);
            List<String> showtypes = Catalogue.showtypes(ordered);
            List<Object> players = new ArrayList<>();
            for (int i = 0; i < ordered.size(); i++) {
                Catalogue.Player player = ordered.get(i);
                players.add(map("teamid", player.side, "playername", Catalogue.label(team, player), "playertype", player.role,
                        "showtype", showtypes.get(i), "totalpoints", format(catalogue.playerPoints(team, player.id))));
            }
            return map("status", "success", "matchdetail", catalogue.matchdetail(catalogue.matches.get(team.matchid)),
                    "LiveFantasyTeamModal", players);
        });
        server.signedIn.put("getcricketnews", request -> {
            List<Object> news = new ArrayList<>();
            for (int i = 1; i <= 25; i++) {
                news.add(map("postid", String.valueOf(i), "id", i, "title", "Match report " + i,
                        "status", "Story " + i + " of the Zendania Cup.", "source", "Zendania News",
                        "posturl", server.host + "/news/" + i, "statusimgurl", server.catalogue.image("news-" + i),
                        "statusprofileurl", server.catalogue.image("source"), "type", "show"));
            }
            return Catalogue.page(news, request.index(), 10);
        });
    }

    static String format(double points) {
        return points == Math.floor(points) ? String.valueOf((long) points) : String.valueOf(points);
    }

    static List<Object> rows(Catalogue catalogue, String status, int index) {
        List<Object> rows = new ArrayList<>();
        for (Catalogue.Match match : catalogue.matchesWith(status)) {
            rows.add(catalogue.matchRow(match));
        }
        return Catalogue.page(rows, index, 10);
    }

    static String teamName(StandInServer server, Catalogue.Team team) {
        StandInServer.User owner = server.users.get(team.uniqueid);
        return (owner == null ? team.uniqueid : owner.name) + " - " + team.name;
    }

    /** The leagues of the match that the user entered, each with the user's teams in it. */
    static List<Object> joined(StandInServer server, StandInServer.Request request, String key) {
        Catalogue catalogue = server.catalogue;
        List<Object> leagues = new ArrayList<>();
        for (Catalogue.League league : catalogue.leaguesOf(request.get("matchid"))) {
            List<Object[]> ranking = catalogue.ranking(league);
            List<Object[]> previous = catalogue.previousRanking(league);
            List<Object> mine = new ArrayList<>();
            for (Object[] row : ranking) {
                Catalogue.Team team = (Catalogue.Team) row[0];
                if (team.uniqueid.equals(request.user.uniqueid)) {
                    mine.add(map("teamname", team.name, "leagueteamid", team.id, "rank", row[1],
                            "previousrank", Catalogue.rankOf(previous, team), "totalpoints", format(catalogue.points(team)),
                            "points", format(catalogue.points(team)), "coinsearned", String.valueOf(Catalogue.prize(league, (int) row[1]))));
                }
            }
            if (!mine.isEmpty()) {
                leagues.add(map("leagueid", league.id, "leaguename", league.name, "credits", String.valueOf(league.coins), key, mine));
            }
        }
        return leagues;
    }

    static List<Object> ranks(StandInServer server, StandInServer.Request request) {
        Catalogue catalogue = server.catalogue;
        Catalogue.League league = catalogue.leagues.get(request.get("leagueid"));
        List<Object[]> previous = catalogue.previousRanking(league);
        List<Object> rows = new ArrayList<>();
        for (Object[] row : catalogue.ranking(league)) {
            Catalogue.Team team = (Catalogue.Team) row[0];
            rows.add(map("teamid", team.id, "teamname", teamName(server, team), "uniqueid", team.uniqueid,
                    "myteam", team.uniqueid.equals(request.user.uniqueid) ? "yes" : "no", "rank", String.valueOf(row[1]),
                    "previousrank", String.valueOf(Catalogue.rankOf(previous, team)), "points", format(catalogue.points(team)),
                    "coinsearned", String.valueOf(Catalogue.prize(league, (int) row[1])), "type", "show"));
        }
        return Catalogue.page(rows, request.index(), 10);
    }
}
