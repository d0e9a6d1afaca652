// Part of the API server's stand-in: the seeded catalogue (sides and their players, matches that are
// upcoming, live or completed, contests with entry coins and prize bands, news) and the fantasy
// teams and contest entries that users make, with points and ranks computed from the players'
// match scores.
package standin;

import static standin.StandInServer.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Catalogue {

    static class Player {
        String id, name, role, side;
        double credit;
        int runs, fours, sixes, wickets, catches;
    }

    static class Match {
        String id, side1, side2, status, number;
        long closeMillis;
        String showStatus;
    }

    static class League {
        String id, matchid, name, type;
        int coins, maxTeams;
        int[][] bands; // {rankstart, rankend, prize}
        boolean multiple;
    }

    static class Team {
        String id, uniqueid, matchid, name, captain, vicecaptain;
        List<String> players = new ArrayList<>();
    }

    /** Points per event, the same table the app's point system shows. */
    static final int RUN = 1, FOUR = 1, SIX = 2, WICKET = 25, CATCH = 8;
    static final double CAPTAIN = 2, VICECAPTAIN = 1.5;
    static final String[] ROLES = {"WK", "BAT", "BAT", "BAT", "BAT", "ALR", "ALR", "BOWL", "BOWL", "BOWL", "BOWL"};

    final Map<String, String> sides = new LinkedHashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final Map<String, Match> matches = new LinkedHashMap<>();
    final Map<String, League> leagues = new LinkedHashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    /** leagueid -> the team ids entered. */
    final Map<String, List<String>> entries = new LinkedHashMap<>();
    final String host;

    Catalogue(String host, List<String> botUsers) {
        this.host = host;
        String[][] sideNames = {{"IND", "India"}, {"AUS", "Australia"}, {"ENG", "England"}, {"SA", "South Africa"}};
        int seed = 7;
        for (String[] side : sideNames) {
            sides.put(side[0], side[1]);
            for (int i = 0; i < 11; i++) {
                Player player = new Player();
                player.id = String.valueOf(players.size() + 1);
                player.name = side[0] + " Player " + (i + 1);
                player.role = ROLES[i];
                player.side = side[0];
                player.credit = 8 + (i * 3 + seed) % 6 * 0.5;
                seed = (seed * 31 + 11) % 97;
                player.runs = player.role.equals("BOWL") ? seed % 15 : seed % 60;
                player.fours = player.runs / 8;
                player.sixes = player.runs / 20;
                player.wickets = player.role.equals("BOWL") || player.role.equals("ALR") ? seed % 4 : 0;
                player.catches = seed % 3 == 0 ? 1 : 0;
                players.put(player.id, player);
            }
        }
        long now = System.currentTimeMillis();
        addMatch("IND", "AUS", "upcoming", now + 2 * 3600_000L, "show");
        addMatch("ENG", "SA", "upcoming", now + 26 * 3600_000L, "hide");
        addMatch("AUS", "ENG", "live", now - 3600_000L, "show");
        addMatch("SA", "IND", "completed", now - 48 * 3600_000L, "show");
        for (Match match : matches.values()) {
            addLeague(match.id, "Mega Contest", "mega", 50, 100, new int[][]{{1, 1, 500}, {2, 3, 200}, {4, 10, 50}}, true);
            addLeague(match.id, "Head to Head", "h2h", 20, 2, new int[][]{{1, 1, 36}}, false);
            addLeague(match.id, "Practice Contest", "practice", 0, 50, new int[][]{}, true);
        }
        // Other players' teams, so that contests have rivals and ranks.
        for (Match match : matches.values()) {
            for (String bot : botUsers) {
                Team team = newTeam(bot, match.id, null, null, null);
                List<Player> squad = squad(match);
                for (int i = 0; i < 11; i++) {
                    team.players.add(squad.get((i * 2 + botUsers.indexOf(bot)) % squad.size()).id);
                }
                team.captain = team.players.get(1);
                team.vicecaptain = team.players.get(2);
                for (League league : leaguesOf(match.id)) {
                    if (!league.type.equals("h2h")) {
                        entries.get(league.id).add(team.id);
                    }
                }
            }
        }
    }

    private void addMatch(String side1, String side2, String status, long close, String showStatus) {
        Match match = new Match();
        match.id = String.valueOf(100 + matches.size() + 1);
        match.side1 = side1;
        match.side2 = side2;
        match.status = status;
        match.closeMillis = close;
        match.showStatus = showStatus;
        match.number = "Match " + (matches.size() + 1);
        matches.put(match.id, match);
    }

    private void addLeague(String matchid, String name, String type, int coins, int max, int[][] bands, boolean multiple) {
        League league = new League();
        league.id = String.valueOf(1000 + leagues.size() + 1);
        league.matchid = matchid;
        league.name = name;
        league.type = type;
        league.coins = coins;
        league.maxTeams = max;
        league.bands = bands;
        league.multiple = multiple;
        leagues.put(league.id, league);
        entries.put(league.id, new ArrayList<>());
    }

    /** A new team of the user for the match, named Team 1, Team 2, ... in the order made. */
    Team newTeam(String uniqueid, String matchid, List<String> playerIds, String captain, String vicecaptain) {
        Team team = new Team();
        team.id = String.valueOf(5000 + teams.size() + 1);
        team.uniqueid = uniqueid;
        team.matchid = matchid;
        team.name = "Team " + (teamsOf(uniqueid, matchid).size() + 1);
        if (playerIds != null) {
            team.players.addAll(playerIds);
        }
        team.captain = captain;
        team.vicecaptain = vicecaptain;
        teams.put(team.id, team);
        return team;
    }

    List<Team> teamsOf(String uniqueid, String matchid) {
        List<Team> list = new ArrayList<>();
        for (Team team : teams.values()) {
            if (team.uniqueid.equals(uniqueid) && team.matchid.equals(matchid)) {
                list.add(team);
            }
        }
        return list;
    }

    List<League> leaguesOf(String matchid) {
        List<League> list = new ArrayList<>();
        for (League league : leagues.values()) {
            if (league.matchid.equals(matchid)) {
                list.add(league);
            }
        }
        return list;
    }

    List<Match> matchesWith(String status) {
        List<Match> list = new ArrayList<>();
        for (Match match : matches.values()) {
            if (match.status.equals(status)) {
                list.add(match);
            }
        }
        return list;
    }

    List<Player> squad(Match match) {
        List<Player> list = new ArrayList<>();
        for (Player player : players.values()) {
            if (player.side.equals(match.side1) || player.side.equals(match.side2)) {
                list.add(player);
            }
        }
        return list;
    }

    String image(String name) {
        return host + "/images/" + name + ".png";
    }

    static double points(Player player) {
        return player.runs * RUN + player.fours * FOUR + player.sixes * SIX + player.wickets * WICKET
                + player.catches * CATCH;
    }

    /** A team's points; before the match starts nobody has scored. */
    double points(Team team) {
        if (matches.get(team.matchid).status.equals("upcoming")) {
            return 0;
        }
        double total = 0;
        for (String id : team.players) {
            total += playerPoints(team, id);
        }
        return total;
    }

    double playerPoints(Team team, String playerId) {
        double points = points(players.get(playerId));
        return playerId.equals(team.captain) ? points * CAPTAIN : playerId.equals(team.vicecaptain) ? points * VICECAPTAIN : points;
    }

    /** The league's teams best first, each with its rank (equal points share a rank). */
    List<Object[]> ranking(League league) {
        return ranking(league, this::points);
    }

    /** The ranking before the latest sixes were hit, which live ranks move from. */
    List<Object[]> previousRanking(League league) {
        return ranking(league, team -> {
            double sixes = 0;
            for (String id : team.players) {
                sixes += players.get(id).sixes * SIX;
            }
            return points(team) - sixes;
        });
    }

    private List<Object[]> ranking(League league, java.util.function.ToDoubleFunction<Team> score) {
        List<Team> list = new ArrayList<>();
        for (String id : entries.get(league.id)) {
            list.add(teams.get(id));
        }
        list.sort(Comparator.comparingDouble((Team team) -> -score.applyAsDouble(team)));
        List<Object[]> ranked = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            boolean tie = i > 0 && score.applyAsDouble(list.get(i)) == score.applyAsDouble(list.get(i - 1));
            ranked.add(new Object[]{list.get(i), tie ? (int) ranked.get(i - 1)[1] : i + 1});
        }
        return ranked;
    }

    static int rankOf(List<Object[]> ranking, Team team) {
        for (Object[] row : ranking) {
            if (row[0] == team) {
                return (int) row[1];
            }
        }
        return 0;
    }

    static int prize(League league, int rank) {
        for (int[] band : league.bands) {
            if (rank >= band[0] && rank <= band[1]) {
                return band[2];
            }
        }
        return 0;
    }

    static int totalPrize(League league) {
        int total = 0;
        for (int[] band : league.bands) {
            total += (band[1] - band[0] + 1) * band[2];
        }
        return total;
    }

    static int winners(League league) {
        return league.bands.length == 0 ? 0 : league.bands[league.bands.length - 1][1];
    }

    Map<String, Object> matchRow(Match match) {
        return map("matchid", match.id, "matchname", sides.get(match.side1) + " vs " + sides.get(match.side2),
                "seriesname", "Zendania Cup", "seriesid", "1", "matchnumber", match.number, "matchtype", "ODI",
                "team1flagurl", image("flag-" + match.side1), "team2flagurl", image("flag-" + match.side2),
                "type", "show");
    }

    Map<String, Object> matchdetail(Match match) {
        Map<String, Object> detail = matchRow(match);
        detail.putAll(map("team1id", match.side1, "team2id", match.side2, "team1name", sides.get(match.side1),
                "team2name", sides.get(match.side2), "team1shortname", match.side1, "team2shortname", match.side2,
                "team1squadimage", image("squad-" + match.side1), "team2squadimage", image("squad-" + match.side2),
                "status", match.status, "fantasyshowstatus", match.showStatus));
        detail.remove("type");
        return detail;
    }

    /** The team's players in ground order: the keeper, then batters, all-rounders and bowlers. */
    List<Player> groundOrder(Team team) {
        List<Player> list = new ArrayList<>();
        for (String id : team.players) {
            list.add(players.get(id));
        }
        final List<String> order = Arrays.asList("WK", "BAT", "ALR", "BOWL");
        list.sort(Comparator.comparingInt(player -> order.indexOf(player.role)));
        return list;
    }

    static final String[] SLOTS = {"bt", "p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "bl"};

    /** The ground slot of each player, by ground order: the keeper keeps wicket, the rest fill in. */
    static List<String> showtypes(List<Player> ordered) {
        List<String> list = new ArrayList<>();
        int next = 0;
        for (Player player : ordered) {
            list.add(player.role.equals("WK") && !list.contains("wk") ? "wk" : next < SLOTS.length ? SLOTS[next++] : "bl");
        }
        return list;
    }

    static String label(Team team, Player player) {
        return player.name + (player.id.equals(team.captain) ? " (C)" : player.id.equals(team.vicecaptain) ? " (VC)" : "");
    }

    static <T> List<T> page(List<T> list, int index, int size) {
        return list.subList(Math.min(index, list.size()), Math.min(index + size, list.size()));
    }
}
