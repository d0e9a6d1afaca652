// Part of the API server's stand-in: the ways to earn coins (app offers, quiz, survey, rewarded
// video, sharing, email verification), each crediting the user's balance where it earns coins.
package standin;

import static standin.StandInServer.error;
import static standin.StandInServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Earnings {
    static final String TERMS_SEPARATOR = "sjdhfgaysdgshdgbashfs";
    /** Quiz coins by right answers: 5 earn 5, 6 earn 6, 7 earn 7, 8 earn 10, 9 earn 15, 10 earn 20. */
    static final int[] QUIZ_COINS = {0, 0, 0, 0, 0, 5, 6, 7, 10, 15, 20};
    static final String[][] QUESTIONS = {
            {"How many players does a cricket side field?", "9", "10", "11", "12", "c"},
            {"How many balls make an over?", "4", "5", "6", "8", "c"},
            {"How many runs does a ball over the rope without a bounce score?", "4", "6", "5", "3", "b"},
            {"What is the length of the pitch in yards?", "20", "22", "24", "18", "b"},
            {"How many stumps make a wicket?", "2", "3", "4", "1", "b"},
            {"How many overs does each side bat in a one-day international?", "20", "40", "50", "60", "c"},
            {"How many overs does each side bat in a T20 match?", "10", "20", "25", "30", "b"},
            {"What does LBW stand for?", "Leg before wicket", "Long ball wide", "Last ball won", "Leg bye wide", "a"},
            {"How many bails sit on a wicket?", "1", "2", "3", "4", "b"},
            {"What is a score of zero called?", "Nought", "Duck", "Egg", "Blank", "b"}};

    static class Offer {
        String adid, name, packagename;
        int coins;
    }

    final List<Offer> offers = new ArrayList<>();
    /** offer id -> the users and the session addresses that have opened it. */
    final Map<String, Set<String>> offerUsers = new HashMap<>(), offerSessions = new HashMap<>();
    final Map<String, List<String>> quizzes = new HashMap<>();
    final Set<String> surveyed = new HashSet<>();
    final Map<String, Integer> videos = new HashMap<>();
    final Map<String, String> lastVideo = new HashMap<>();
    final Map<String, Integer> videoCoins = new HashMap<>();

    Earnings() {
        String[][] seeded = {{"Zendania Fantasy", "com.zendania.android"}, {"Cricket Scores Live", "com.example.cricketscores"},
                {"Daily Puzzle", "com.example.dailypuzzle"}, {"Shop Easy", "com.example.shopeasy"}, {"Word Master", "com.example.wordmaster"},
                {"Fit Steps", "com.example.fitsteps"}, {"News Now", "com.example.newsnow"}, {"Photo Studio", "com.example.photostudio"},
                {"Music Box", "com.example.musicbox"}, {"Travel Mate", "com.example.travelmate"}, {"Chess Club", "com.example.chessclub"},
                {"Recipe Book", "com.example.recipebook"}};
        for (int i = 0; i < seeded.length; i++) {
            Offer offer = new Offer();
            offer.adid = String.valueOf(700 + i + 1);
            offer.name = seeded[i][0];
            offer.packagename = seeded[i][1];
            offer.coins = 10 + i * 5;
            offers.add(offer);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> credit(StandInServer.User user, int coins, String what) {
        user.move(what, coins);
        return map("status", "success", "response", coins + " coins added");
    }

    void install(final StandInServer server) {
        server.signedIn.put("sendverificationemail", request -> {
            // No mail can be sent from here: the stand-in takes the mail's link as followed.
            request.user.emailverification = "verified";
            return map("status", "success");
        });
        server.signedIn.put("fbshareresult", request -> credit(request.user, request.intValue("credits"), "Facebook share"));
        server.signedIn.put("getaddoffers", request -> {
            List<Object> rows = new ArrayList<>();
            for (Offer offer : offers) {
                rows.add(map("adid", offer.adid, "offerid", "of-" + offer.adid, "network", "zendania", "appname", offer.name,
                        "smalldisc", "Install and open " + offer.name, "rewardcoins", String.valueOf(offer.coins),
                        "duplicatesessioncheck", "yes", "logourl", server.catalogue.image("app-" + offer.adid),
                        "packagename", offer.packagename, "offertype", "Install", "type", "show"));
            }
            return Catalogue.page(rows, request.index(), 10);
        });
        server.signedIn.put("getaddofferdiscription", request -> {
            Offer offer = null;
            for (Offer candidate : offers) {
                offer = candidate.adid.equals(request.get("adid")) ? candidate : offer;
            }
            if (offer == null) {
                return error("No such offer");
            }
            Set<String> users = offerUsers.computeIfAbsent(offer.adid, key -> new HashSet<>());
            Set<String> sessions = offerSessions.computeIfAbsent(offer.adid, key -> new HashSet<>());
            String session = request.get("sessionip");
            String offerstatus = users.contains(request.user.uniqueid) ? "allreadyused"
                    : !session.isEmpty() && sessions.contains(session) ? "sessionofferused" : "available";
            users.add(request.user.uniqueid);
            if (!session.isEmpty()) {
                sessions.add(session);
            }
            return map("status", "success", "offerstatus", offerstatus, "appname", offer.name, "offertype", "Install",
                    "rewardcoins", String.valueOf(offer.coins), "logourl", server.catalogue.image("app-" + offer.adid),
                    "applink", "market://details?id=" + offer.packagename, "urlfilter", "no", "buttontext", "Install " + offer.name,
                    "termsconditions", String.join(TERMS_SEPARATOR, "Install the app from the store.",
                            "Open it and keep it for three days.", "Coins are added once the install is confirmed."));
        });
        server.signedIn.put("getquizquestions", request -> {
            List<Object> questions = new ArrayList<>();
            for (int i = 0; i < QUESTIONS.length; i++) {
                String[] q = QUESTIONS[i];
                int answer = "abcd".indexOf(q[5]) + 1;
                questions.add(map("questionid", String.valueOf(i + 1), "question", q[0], "opta", q[1], "optb", q[2], "optc", q[3],
                        "optd", q[4], "correctoption", q[5], "answeropt", q[answer]));
            }
            return questions;
        });
        server.signedIn.put("quizresult", request -> {
            int right = request.get("correctquestionsid").isEmpty() ? 0 : request.get("correctquestionsid").split(",").length;
            List<String> done = quizzes.computeIfAbsent(request.user.uniqueid, key -> new ArrayList<>());
            done.add(now() + "," + QUIZ_COINS[Math.min(right, 10)]);
            return credit(request.user, QUIZ_COINS[Math.min(right, 10)], "Quiz");
        });
        server.signedIn.put("quizsummary", request -> {
            List<String> done = quizzes.getOrDefault(request.user.uniqueid, new ArrayList<>());
            int coins = 0;
            for (String quiz : done) {
                coins += Integer.parseInt(quiz.split(",")[1]);
            }
            return map("status", "success", "totalquizplayed", String.valueOf(done.size()), "creditsearned", String.valueOf(coins),
                    "lastquiztime", done.isEmpty() ? "never" : done.get(done.size() - 1).split(",")[0]);
        });
        server.signedIn.put("getsurveyinfo", request -> surveyed.contains(request.user.uniqueid) ? map("status", "completed")
                : map("status", "success", "question", "Which format of cricket do you follow most?",
                "options", Arrays.asList("Test", "One-day", "T20"), "credits", 5));
        server.signedIn.put("surveyresult", request -> {
            if (!surveyed.add(request.user.uniqueid)) {
                return error("You have answered this survey already");
            }
            return credit(request.user, 5, "Survey");
        });
        server.signedIn.put("getvideoinfo", request -> {
            int watched = videos.getOrDefault(request.user.uniqueid, 0);
            return map("status", "success", "totalvideowatched", String.valueOf(watched),
                    "creditseraned", String.valueOf(videoCoins.getOrDefault(request.user.uniqueid, 0)), "lastvideowatchedtime", lastVideo.getOrDefault(request.user.uniqueid, "never"));
        });
        server.signedIn.put("videoresult", request -> {
            videos.merge(request.user.uniqueid, 1, Integer::sum);
            lastVideo.put(request.user.uniqueid, now());
            videoCoins.merge(request.user.uniqueid, request.intValue("credits"), Integer::sum);
            return credit(request.user, request.intValue("credits"), "Rewarded video");
        });
    }
}
