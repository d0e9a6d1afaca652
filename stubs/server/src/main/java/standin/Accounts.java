// Part of the API server's stand-in: users who register and sign in (email, Google, Facebook), the
// check of a stored login, and the background data of a signed-in user.
package standin;

import static standin.StandInServer.error;
import static standin.StandInServer.map;

import java.util.Map;

class Accounts {

    static void install(final StandInServer server) {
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
            return map("status", "success", "coins", String.valueOf(user.coins), "profilestatus", "1",
                    "emailverification", user.emailverification, "referalcode", user.uniqueid.substring(0, 8),
                    "minappversion", "1", "versionnumber", "1", "updatetype", "optional", "updatestatus", "");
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
