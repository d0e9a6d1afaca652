// Part of the API server's stand-in: upcoming matches and their contests, the teams users build,
// edit and clone, and joining a contest with coins.
package standin;

import static standin.StandInServer.error;
import static standin.StandInServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

class Upcoming {

    static void install(final StandInServer server) {
        final Catalogue catalogue = server.catalogue;
        server.signedIn.put("getupcomingmatches", request -> {
            List<Object> rows = new ArrayList<>();
            for (Catalogue.Match match : catalogue.matchesWith("upcoming")) {
                Map<String, Object> row = catalogue.matchRow(match);
                // The app reads close times in the device's zone, which is this machine's.
                row.putAll(map("fantasyclosetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(match.closeMillis)),
                        "status", "show", "fantasyshowstatus", match.showStatus));
                rows.add(row);
            }
            return Catalogue.page(rows, request.index(), 10);
        });
        server.signedIn.put("upcomingmatchleagues", request -> {
            Catalogue.Match match = catalogue.matches.get(request.get("matchid"));
            List<Catalogue.Team> mine = catalogue.teamsOf(request.user.uniqueid, match.id);
            List<Object> leagues = new ArrayList<>();
            int joined = 0;
            for (Catalogue.League league : catalogue.leaguesOf(match.id)) {
                int entered = catalogue.entries.get(league.id).size();
                int myEntries = myEntries(catalogue, league, mine);
                joined += myEntries > 0 ? 1 : 0;
                boolean open = entered < league.maxTeams && (league.multiple || myEntries == 0);
                leagues.add(map("leagueid", league.id, "leaguename", league.name, "typeofleague", league.type,
                        "currentparticipants", entered + "/" + league.maxTeams, "totalwinners", String.valueOf(Catalogue.winners(league)),
                        "totalwinnings", String.valueOf(Catalogue.totalPrize(league)), "multipleentry", league.multiple ? "yes" : "no",
                        "coinsrequired", String.valueOf(league.coins), "entryallowed", open ? "yes" : "no",
                        "noofteamsjoined", String.valueOf(myEntries), "status", "open"));
            }
            Map<String, Object> detail = catalogue.matchRow(match);
            detail.putAll(map("myteams", String.valueOf(mine.size()), "myleagues", String.valueOf(joined), "UpcomingLeagueModal", leagues));
            return detail;
        });
        server.signedIn.put("leagueteams", request -> {
            List<Object> rows = new ArrayList<>();
            for (String id : catalogue.entries.get(request.get("leagueid"))) {
                Catalogue.Team team = catalogue.teams.get(id);
                rows.add(map("teamid", team.id, "teamname", Matches.teamName(server, team), "matchid", team.matchid,
                        "myteam", team.uniqueid.equals(request.user.uniqueid) ? "yes" : "no", "type", "show"));
            }
            return Catalogue.page(rows, request.index(), 10);
        });
        server.signedIn.put("getjoinedleagues", request -> {
            List<Object> leagues = new ArrayList<>();
            for (Catalogue.League league : catalogue.leaguesOf(request.get("matchid"))) {
                List<Object> teams = new ArrayList<>();
                for (Object[] row : catalogue.ranking(league)) {
                    Catalogue.Team team = (Catalogue.Team) row[0];
                    if (team.uniqueid.equals(request.user.uniqueid)) {
                        teams.add(map("teamname", team.name, "leagueteamid", team.id, "rank", String.valueOf(row[1]),
                                "totalpoints", Matches.format(catalogue.points(team))));
                    }
                }
                if (!teams.isEmpty()) {
                    leagues.add(map("leagueid", league.id, "leaguename", league.name, "credits", String.valueOf(league.coins),
                            "currentparticipants", String.valueOf(catalogue.entries.get(league.id).size()), "JoinedLeguesTeamsModal", teams));
                }
            }
            return leagues;
        });
        server.signedIn.put("getallcreatedteams", request -> myTeams(catalogue, request, null));
        server.signedIn.put("getteamstojoinleague", request -> myTeams(catalogue, request, catalogue.leagues.get(request.get("leagueid"))));
        server.signedIn.put("joinlegue", request -> {
            Catalogue.Team team = catalogue.teams.get(request.get("teamid"));
            if (team == null || !team.uniqueid.equals(request.user.uniqueid)) {
                return error("No such team");
            }
            return join(catalogue, request.user, catalogue.leagues.get(request.get("leagueid")), team);
        });
        server.signedIn.put("viewfantasyteam", request -> {
            Catalogue.Team team = catalogue.teams.get(request.get("teamid"));
            List<Catalogue.Player> ordered = catalogue.groundOrder(team);
            List<String> showtypes = Catalogue.showtypes(ordered);
            List<Object> players = new ArrayList<>();
            for (int i = 0; i < ordered.size(); i++) {
                Catalogue.Player player = ordered.get(i);
                players.add(map("playerid", Integer.valueOf(player.id), "playername", player.name,
                        "playershortname", Catalogue.label(team, player), "playertype", player.role, "teamid", player.side,
                        "captain", player.id.equals(team.captain) ? "yes" : "no", "vicecaptain", player.id.equals(team.vicecaptain) ? "yes" : "no",
                        "showtype", showtypes.get(i)));
            }
            return map("status", "success", "matchdetail", catalogue.matchdetail(catalogue.matches.get(team.matchid)), "ViewFantasyTeam", players);
        });
        server.signedIn.put("getfantasyteamplayers", request -> players(catalogue, catalogue.matches.get(request.get("matchid")), null));
        server.signedIn.put("getteamtoedit", request ->
                players(catalogue, catalogue.matches.get(request.get("matchid")), catalogue.teams.get(request.get("teamid"))));
        server.signedIn.put("createfanatsyteam", request -> {
            Catalogue.Match match = catalogue.matches.get(request.get("matchid"));
            String problem = check(catalogue, match, request);
            if (problem != null) {
                return error(problem);
            }
            Catalogue.Team team = catalogue.newTeam(request.user.uniqueid, match.id, Arrays.asList(request.get("playersid").split(",")),
                    request.get("captainid"), request.get("vicecaptainid"));
            Catalogue.League league = catalogue.leagues.get(request.get("leagueid"));
            return league == null ? map("status", "success", "response", "Team created") : join(catalogue, request.user, league, team);
        });
        server.signedIn.put("updateteam", request -> {
            Catalogue.Team team = catalogue.teams.get(request.get("teamid"));
            if (team == null || !team.uniqueid.equals(request.user.uniqueid)) {
                return error("No such team");
            }
            String problem = check(catalogue, catalogue.matches.get(team.matchid), request);
            if (problem != null) {
                return error(problem);
            }
            team.players.clear();
            team.players.addAll(Arrays.asList(request.get("playersid").split(",")));
            team.captain = request.get("captainid");
            team.vicecaptain = request.get("vicecaptainid");
            return map("status", "success", "response", "Team updated");
        });
    }

    static int myEntries(Catalogue catalogue, Catalogue.League league, List<Catalogue.Team> mine) {
        int count = 0;
        for (String id : catalogue.entries.get(league.id)) {
            count += mine.contains(catalogue.teams.get(id)) ? 1 : 0;
        }
        return count;
    }

    static Map<String, Object> join(Catalogue catalogue, StandInServer.User user, Catalogue.League league, Catalogue.Team team) {
        List<String> entries = catalogue.entries.get(league.id);
        if (!catalogue.matches.get(league.matchid).status.equals("upcoming") || entries.size() >= league.maxTeams) {
            return error("This contest is full or closed");
        }
        if (entries.contains(team.id)) {
            return error("This team has joined the contest already");
        }
        if (!league.multiple && myEntries(catalogue, league, catalogue.teamsOf(user.uniqueid, team.matchid)) > 0) {
            return error("Only one team can join this contest");
        }
        if (user.coins < league.coins) {
            return error("Not enough coins to join this contest");
        }
        user.move("Joined " + league.name, -league.coins);
        entries.add(team.id);
        return map("status", "success", "response", "Joined the contest");
    }

    /**
     * What is wrong with the team in the request, or null: eleven players of the match, at most seven
     * from a side, one keeper, three to five batters and bowlers, one to five all-rounders, within
     * 100 credits.
     */
    static String check(Catalogue catalogue, Catalogue.Match match, StandInServer.Request request) {
        List<String> ids = Arrays.asList(request.get("playersid").split(","));
        double credits = 0;
        Map<String, Integer> counts = new java.util.HashMap<>();
        for (String id : ids) {
            Catalogue.Player player = catalogue.players.get(id);
            if (player == null || !(player.side.equals(match.side1) || player.side.equals(match.side2))) {
                return "A player is not in this match";
            }
            credits += player.credit;
            counts.merge(player.role, 1, Integer::sum);
            counts.merge(player.side, 1, Integer::sum);
        }
        if (ids.size() != 11 || new HashSet<>(ids).size() != 11) {
            return "A team has eleven players";
        }
        if (counts.getOrDefault(match.side1, 0) > 7 || counts.getOrDefault(match.side2, 0) > 7) {
            return "Maximum 7 players are allowed from one team";
        }
        int[][] limits = {{1, 1}, {3, 5}, {3, 5}, {1, 5}};
        String[] roles = {"WK", "BAT", "BOWL", "ALR"};
        for (int i = 0; i < roles.length; i++) {
            int count = counts.getOrDefault(roles[i], 0);
            if (count < limits[i][0] || count > limits[i][1]) {
                return "A team has " + limits[i][0] + " to " + limits[i][1] + " players of type " + roles[i];
            }
        }
        if (credits > 100) {
            return "A team costs at most 100 credits";
        }
        if (!ids.contains(request.get("captainid")) || !ids.contains(request.get("vicecaptainid"))
                || request.get("captainid").equals(request.get("vicecaptainid"))) {
            return "Choose a captain and a vice-captain from the team";
        }
        return null;
    }

    static List<Object> myTeams(Catalogue catalogue, StandInServer.Request request, Catalogue.League league) {
        List<Object> rows = new ArrayList<>();
        for (Catalogue.Team team : catalogue.teamsOf(request.user.uniqueid, request.get("matchid"))) {
            int[] counts = new int[4];
            for (String id : team.players) {
                counts[Arrays.asList("WK", "BAT", "ALR", "BOWL").indexOf(catalogue.players.get(id).role)]++;
            }
            rows.add(map("teamid", team.id, "teamname", team.name, "matchid", team.matchid,
                    "captain", catalogue.players.get(team.captain).name, "vicecaptain", catalogue.players.get(team.vicecaptain).name,
                    "wkcount", String.valueOf(counts[0]), "batcount", String.valueOf(counts[1]), "alrcount", String.valueOf(counts[2]),
                    "bowlcount", String.valueOf(counts[3]), "isjoined", league != null && catalogue.entries.get(league.id).contains(team.id)));
        }
        return rows;
    }

    /** The match's players for a team, those of the given team picked with its captain and vice-captain. */
    static Map<String, Object> players(Catalogue catalogue, Catalogue.Match match, Catalogue.Team team) {
        List<Object> players = new ArrayList<>();
        for (Catalogue.Player player : catalogue.squad(match)) {
            boolean picked = team != null && team.players.contains(player.id);
            players.add(map("playerid", player.id, "playername", player.name, "playertype", player.role,
                    "playerteam", catalogue.sides.get(player.side), "teamid", player.side, "playercredit", String.valueOf(player.credit),
                    "select", picked, "captain", picked && player.id.equals(team.captain), "vicecaptain", picked && player.id.equals(team.vicecaptain)));
        }
        return map("status", "success", "matchdetail", catalogue.matchdetail(match), "fantasyteamplayers", players);
    }
}
