// Part of the API server's stand-in: users who register and sign in (email, Google, Facebook), the
// check of a stored login, and the background data of a signed-in user.
package standin;

import static standin.StandInServer.error;
import static standin.StandInServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Accounts {

    static void install(final StandInServer server) {
        installAccount(server);
        server.endpoints.put("register", request -> {
            StandInServer.User known = server.byEmail(request.get("emailid"));
            if (known != null) {
                return known.password == null ? socialOnly(known) : error("Email Id already registered. Please login");
            }
            StandInServer.User user = server.newUser(request.get("name"), request.get("emailid"), "email");
            user.password = request.get("password");
            return login(user);
        });
        server.endpoints.put("login", request -> {
            StandInServer.User user = server.byEmail(request.get("emailid"));
            if (user == null) {
                return error("Email Id not registered with us");
            }
            if (user.password == null) {
                return socialOnly(user);
            }
            if (!user.password.equals(request.get("password"))) {
                return error("Incorrect password");
            }
            return login(user);
        });
        server.endpoints.put("googlelogin", request -> social(server, request, "google"));
        server.endpoints.put("facebooklogin", request -> social(server, request, "facebook"));
        server.endpoints.put("forgotpassword", request ->
                map("status", server.byEmail(request.get("email")) == null ? "notregistered" : "success"));
        server.endpoints.put("checkloginuser", request -> {
            if (request.user == null || !request.user.uniqueid.equals(request.get("uniqueid"))) {
                return map("status", "error", "message", "Your login has expired. Please sign in again");
            }
            return map("status", "success", "minversion", 1, "maxversion", 1, "profilestatus", 1);
        });
        server.endpoints.put("backgrounddata", request -> {
            StandInServer.User user = server.users.get(request.get("uniqueid"));
            if (user == null) {
                return map("status", "error");
            }
            return map("status", "success", "coins", String.valueOf(user.coins),
                    "profilestatus", user.phone.isEmpty() || user.paytm.isEmpty() ? "0" : "1",
                    "emailverification", user.emailverification, "referalcode", user.uniqueid.substring(0, 8),
                    "minappversion", "1", "versionnumber", "1", "updatetype", "optional", "updatestatus", "");
        });
    }

    /** Coins earned in each way, by the name of the movement that brought them. */
    static int earned(StandInServer.User user, String prefix) {
        int total = 0;
        for (String[] move : user.transactions) {
            total += move[3].equals("credit") && move[1].startsWith(prefix) ? Integer.parseInt(move[2]) : 0;
        }
        return total;
    }

    /** The user's account: coins and how they came, the wallet, withdrawals, rewards, profile and password. */
    static void installAccount(final StandInServer server) {
        server.signedIn.put("getcreditsinfo", request -> {
            StandInServer.User user = request.user;
            return map("status", "success", "availablecredits", String.valueOf(user.coins), "totalcredits", String.valueOf(earned(user, "")),
                    "winningcredits", String.valueOf(earned(user, "Winnings")), "quizcredits", String.valueOf(earned(user, "Quiz")),
                    "videocredits", String.valueOf(earned(user, "Rewarded video")), "surveycredits", String.valueOf(earned(user, "Survey")),
                    "appinstallcredits", String.valueOf(earned(user, "App offer")), "bonuscredits",
                    String.valueOf(earned(user, "Sign-up bonus") + earned(user, "Facebook share")), "referalcredits", String.valueOf(earned(user, "Referral")));
        });
        server.signedIn.put("getwallettransaction", request -> {
            List<Object> rows = new ArrayList<>();
            for (int i = request.user.transactions.size() - 1; i >= 0; i--) {
                String[] move = request.user.transactions.get(i);
                rows.add(map("transactionid", move[0], "transactiontype", move[1], "coins", move[2], "coinstype", move[3],
                        "transactiondate", move[4], "type", "show"));
            }
            return Catalogue.page(rows, request.index(), 10);
        });
        server.signedIn.put("getwalletrequests", request -> {
            List<Object> rows = new ArrayList<>();
            for (int i = request.user.withdrawals.size() - 1; i >= 0; i--) {
                String[] asked = request.user.withdrawals.get(i);
                rows.add(map("transactionid", asked[0], "coins", asked[1], "requeststatus", asked[2], "status", asked[2],
                        "requestedtime", asked[3], "requestprocessedtime", "", "type", "show"));
            }
            return Catalogue.page(rows, request.index(), 10);
        });
        server.signedIn.put("rewrddetails", request -> {
            List<Object> rewards = new ArrayList<>();
            String[][] seeded = {{"Paytm", "100", "50"}, {"Paytm", "500", "250"}, {"Paypal", "1000", "5"}, {"Amazon Gift Card", "400", "200"},
                    {"Flipkart Gift Card", "400", "200"}};
            for (String[] reward : seeded) {
                String money = reward[0].equals("Paypal") ? "$" + reward[2] : "Rs " + reward[2];
                rewards.add(map("rewardtype", reward[0], "requiredcoins", reward[1], "rewardmoneyint", reward[2],
                        "rewardmoneystring", money + " " + reward[0], "rewardlogo", server.catalogue.image("reward-" + reward[0].split(" ")[0])));
            }
            return rewards;
        });
        server.signedIn.put("requestwithdrawl", request -> {
            int coins = request.intValue("requestedcoins");
            if (coins <= 0 || coins > request.user.coins) {
                return error("Not enough coins");
            }
            request.user.move("Withdrawal request", -coins);
            request.user.withdrawals.add(new String[]{"WD" + (100 + request.user.withdrawals.size() + 1), String.valueOf(coins), "pending", Earnings.now()});
            return map("status", "success");
        });
        server.signedIn.put("getprofile", request -> {
            StandInServer.User user = request.user;
            return map("status", "success", "name", user.name, "emailid", user.email, "gender", user.gender, "dob", user.dob,
                    "phone", user.phone, "paytm", user.paytm, "country", user.country, "state", user.state, "city", user.city,
                    "address", user.address, "zipcode", user.zipcode);
        });
        server.signedIn.put("updateprofile", request -> {
            StandInServer.User user = request.user;
            user.name = request.get("name");
            user.gender = request.get("gender");
            user.dob = request.get("dob");
            user.phone = request.get("phone");
            user.paytm = request.get("paytm");
            user.country = request.get("country");
            user.state = request.get("state");
            user.city = request.get("city");
            user.address = request.get("address");
            user.zipcode = request.get("zipcode");
            return map("status", "success");
        });
        server.signedIn.put("changepassword", request -> {
            if (request.get("datastring").isEmpty()) {
                return error("The password can't be empty");
            }
            request.user.password = request.get("datastring");
            return map("status", "success");
        });
        server.signedIn.put("contactus", request -> {
            request.user.messages.add(new String[]{request.get("emailid"), request.get("subject"), request.get("message")});
            return map("status", "success");
        });
    }

    static Object social(StandInServer server, StandInServer.Request request, String type) {
        if (request.get("emailid").isEmpty() || request.get("socialid").isEmpty()) {
            return map("status", "error", "type", "responseerror", "response", "The " + type + " account gave no email");
        }
        StandInServer.User user = server.byEmail(request.get("emailid"));
        if (user == null) {
            user = server.newUser(request.get("name"), request.get("emailid"), type);
        }
        user.socialid = request.get("socialid");
        return login(user);
    }

    /** The answer for a user who signed up with Facebook or Google and has set no password. */
    static Map<String, Object> socialOnly(StandInServer.User user) {
        String type = user.registertype.equals("facebook") ? "customerrorfacebook" : "customerrorgoogle";
        return map("status", "error", "type", type, "response",
                "You signed up with " + user.registertype + ". Sign in with it, or set a password.");
    }

    static Map<String, Object> login(StandInServer.User user) {
        return map("status", "success", "uniqueid", user.uniqueid, "token", user.token, "name", user.name,
                "registertype", user.registertype, "profilestatus", 1, "minversion", 1);
    }
}
