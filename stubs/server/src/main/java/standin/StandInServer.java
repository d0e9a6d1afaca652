// Stand-in for the app's API server, which can't be had here: a plain Java program (JDK HttpServer
// and Gson) that answers the endpoints the app calls under /fantasyapi/public/api/, from a small
// seeded catalogue in memory and from what earlier requests did. Listens on localhost, port 8080 or
// the first argument.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class StandInServer {
    static final String API = "/fantasyapi/public/api/";

    /** One request: its form fields and the user its Authorization header names, if any. */
    static class Request {
        final Map<String, String> form;
        final User user;

        Request(Map<String, String> form, User user) {
            this.form = form;
            this.user = user;
        }

        String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }

        int intValue(String name) {
            return form.containsKey(name) ? Integer.parseInt(form.get(name)) : 0;
        }

        int index() {
            return form.containsKey("index") ? Integer.parseInt(form.get("index")) : 0;
        }
    }

    static class User {
        String uniqueid, token, name, email, password, registertype, socialid;
        String emailverification = "notverified";
        int coins;
        String gender = "", dob = "", phone = "", paytm = "", country = "", state = "", city = "", address = "", zipcode = "";
        /** Coin movements: id, what, how many, "credit" or "debit", when. */
        final List<String[]> transactions = new ArrayList<>();
        /** Withdrawal requests: id, coins, status, when asked. */
        final List<String[]> withdrawals = new ArrayList<>();
        final List<String[]> messages = new ArrayList<>();

        /** Moves coins into (a positive amount) or out of the user's balance, and records it. */
        void move(String what, int amount) {
            coins += amount;
            transactions.add(new String[]{"TX" + (1000 + transactions.size() + 1), what, String.valueOf(Math.abs(amount)),
                    amount >= 0 ? "credit" : "debit", Earnings.now()});
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Function<Request, Object>> endpoints = new HashMap<>();
    final Map<String, Function<Request, Object>> signedIn = new HashMap<>();
    final Gson gson = new Gson();
    final String host;
    final Catalogue catalogue;

    StandInServer(String host) {
        this.host = host;
        List<String> bots = new ArrayList<>();
        for (String name : new String[]{"Kavya", "Arjun", "Meera", "Rohan", "Sana"}) {
            bots.add(newUser(name, name.toLowerCase() + "@example.com", "email").uniqueid);
        }
        catalogue = new Catalogue(host, bots);
        User demo = newUser("Demo Player", "demo@example.com", "email");
        demo.password = "demo123";
        for (Catalogue.Match match : catalogue.matches.values()) {
            if (!match.status.equals("upcoming")) {
                Catalogue.Team team = catalogue.newTeam(demo.uniqueid, match.id,
                        catalogue.teams.get(catalogue.entries.get(catalogue.leaguesOf(match.id).get(0).id).get(0)).players, null, null);
                team.captain = team.players.get(0);
                team.vicecaptain = team.players.get(5);
                for (Catalogue.League league : catalogue.leaguesOf(match.id)) {
                    catalogue.entries.get(league.id).add(team.id);
                }
            }
        }
        for (Catalogue.Match match : catalogue.matchesWith("completed")) {
            for (Catalogue.League league : catalogue.leaguesOf(match.id)) {
                for (Object[] row : catalogue.ranking(league)) {
                    int prize = Catalogue.prize(league, (int) row[1]);
                    if (prize > 0) {
                        users.get(((Catalogue.Team) row[0]).uniqueid).move("Winnings: " + league.name, prize);
                    }
                }
            }
        }
        Accounts.install(this);
        Matches.install(this);
        Upcoming.install(this);
        new Earnings().install(this);
    }

    User newUser(String name, String email, String registertype) {
        User user = new User();
        user.uniqueid = UUID.randomUUID().toString();
        user.token = UUID.randomUUID().toString();
        user.name = name;
        user.email = email;
        user.registertype = registertype;
        user.move("Sign-up bonus", 100);
        users.put(user.uniqueid, user);
        return user;
    }

    User byEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static Map<String, Object> error(String message) {
        return map("status", "error", "type", "responsererror", "response", message);
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", Placeholder.png(path));
                return;
            }
            String name = path.startsWith(API) ? path.substring(API.length()) : "";
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            User user = null;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null) {
                for (User candidate : users.values()) {
                    if (auth.equals("Bearer " + candidate.token)) {
                        user = candidate;
                    }
                }
            }
            Object answer;
            if (endpoints.containsKey(name)) {
                answer = endpoints.get(name).apply(new Request(form, user));
            } else if (signedIn.containsKey(name)) {
                if (user == null) {
                    send(exchange, 401, "application/json", gson.toJson(error("Unauthenticated")).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer = signedIn.get(name).apply(new Request(form, user));
            } else {
                send(exchange, 404, "application/json", gson.toJson(error("No such endpoint")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", gson.toJson(error(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final StandInServer app = new StandInServer("http://localhost:" + port);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            synchronized (app) {
                app.handle(exchange);
            }
        });
        server.start();
        System.out.println("API stand-in listening on http://localhost:" + port + "/");
    }
}
