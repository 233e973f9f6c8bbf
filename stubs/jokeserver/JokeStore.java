// Stand-in for the joke server that cannot be had: its state (users, jokes, votes, reports, seen ids,
// reward claims) kept in memory, seeded from jokes.txt, and the rules of its routes.
package jokeserver;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class JokeStore {

    /** Language codes and ids, as the app uses them. */
    static final String[] CODES = {"sk", "cz", "en", "pl"};
    static final int[] COUNTRY_OF_LANGUAGE = {2, 3, 5, 4};
    private static final long SEED_SPACING = 3 * 3600 * 1000L;
    private static final long DAY = 24 * 3600 * 1000L;

    /** An error answer: an HTTP status and an ApiError name. */
    static final class Failure extends Exception {
        final int status;

        Failure(int status, String error) {
            super(error);
            this.status = status;
        }
    }

    /** One line of the seed file. */
    static final class Seed {
        final int line, language, category, likes, dislikes;
        final String userName, text;

        Seed(int line, int language, int category, String userName, int likes, int dislikes, String text) {
            this.line = line;
            this.language = language;
            this.category = category;
            this.userName = userName;
            this.likes = likes;
            this.dislikes = dislikes;
            this.text = text;
        }
    }

    private static final class User {
        int id, country;
        String uid, name, avatar;
        boolean blocked;
    }

    private static final class Joke {
        int id, language, category, likes, dislikes;
        User user;
        long time;
        String text;
        final Set<String> voters = new HashSet<>();
        final Set<String> reporters = new HashSet<>();

        int rating() {
            return likes + dislikes == 0 ? 0 : likes * 100 / (likes + dislikes);
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Joke> jokes = new ArrayList<>();
    private final Map<String, Set<Integer>> seen = new HashMap<>();
    private final Map<String, Integer> rewards = new HashMap<>();
    private int nextUserId, nextJokeId;

    static int languageId(String code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return i + 1;
            }
        }
        return -1;
    }

    static boolean isOnlineCategory(int category) {
        return category >= 1 && category <= 32 && category != 25;
    }

    /** Back to the seeded state: the seed's users and jokes, no votes, reports, seen ids or claims. */
    synchronized void reset(List<Seed> seed, long now) {
        users.clear();
        jokes.clear();
        seen.clear();
        rewards.clear();
        nextUserId = 1;
        nextJokeId = 1;
        for (int i = 0; i < seed.size(); i++) {
            Seed s = seed.get(i);
            User user = users.get("seed-" + s.userName);
            if (user == null) {
                user = newUser("seed-" + s.userName, s.userName, COUNTRY_OF_LANGUAGE[s.language - 1], "BOY_3");
            }
            if (isOnlineCategory(s.category)) {
                Joke joke = newJoke(user, s.language, s.category, encode(s.text),
                        now - (seed.size() - i) * SEED_SPACING);
                joke.likes = s.likes;
                joke.dislikes = s.dislikes;
            }
        }
    }

    /** Jokes of GET joke/v3/jokes and POST joke/v4/jokes; empty filters mean all. */
    synchronized JSONArray list(String uid, Collection<Integer> languages, Collection<Integer> categories,
                                Collection<Integer> excluded, boolean unseenOnly, String userName, String sort,
                                int page, int size, long now) throws JSONException, Failure {
        if (page < 0 || size <= 0) {
            throw new Failure(400, "GENERAL_ERROR");
        }
        Set<Integer> seenIds = unseenOnly && seen.containsKey(uid) ? seen.get(uid) : Collections.<Integer>emptySet();
        List<Joke> found = new ArrayList<>();
        for (Joke joke : jokes) {
            if ((languages.isEmpty() || languages.contains(joke.language))
                    && (categories.isEmpty() || categories.contains(joke.category))
                    && !excluded.contains(joke.id) && !seenIds.contains(joke.id)
                    && (userName.isEmpty() || joke.user.name.equalsIgnoreCase(userName))) {
                found.add(joke);
            }
        }
        Collections.sort(found, order(sort, now));
        JSONArray result = new JSONArray();
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
            result.put(toJson(found.get(i), uid));
        }
        return result;
    }

    /** NEW: newest first; TOP: best rating, then most likes; HOT: most likes per day of age; "": by id. */
    private static Comparator<Joke> order(String sort, final long now) {
        final Comparator<Joke> newest = (a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id;
        switch (sort) {
            case "NEW":
                return newest;
            case "TOP":
                return (a, b) -> a.rating() != b.rating() ? b.rating() - a.rating()
                        : a.likes != b.likes ? b.likes - a.likes : newest.compare(a, b);
            case "HOT":
                return (a, b) -> {
                    int byHeat = Double.compare(heat(b, now), heat(a, now));
                    return byHeat != 0 ? byHeat : newest.compare(a, b);
                };
            default:
                return (a, b) -> a.id - b.id;
        }
    }

    private static double heat(Joke joke, long now) {
        return joke.likes / (Math.max(0, now - joke.time) / (double) DAY + 1);
    }

    synchronized void vote(String uid, int jokeId, int vote) throws Failure {
        Joke joke = joke(jokeId);
        if (vote != 0 && vote != 1) {
            throw new Failure(400, "GENERAL_ERROR");
        }
        if (uid.isEmpty()) {
            throw new Failure(403, "USER_NOT_VERIFIED_ERROR");
        }
        if (!joke.voters.add(uid)) {
            throw new Failure(409, "JOKE_ALREADY_VOTED");
        }
        if (vote == 1) {
            joke.likes++;
        } else {
            joke.dislikes++;
        }
    }

    synchronized void report(String uid, int jokeId) throws Failure {
        Joke joke = joke(jokeId);
        registered(uid);
        if (!joke.reporters.add(uid)) {
            throw new Failure(409, "JOKE_ALREADY_REPORTED");
        }
    }

    /** Body {"category","language","jokeText" (Base64 of UTF-8, maybe with line breaks)}. */
    synchronized void addJoke(String uid, JSONObject body, long now) throws Failure {
        User user = registered(uid);
        if (user.blocked) {
            throw new Failure(403, "USER_IS_BLOCKED");
        }
        int category = body.optInt("category", -1);
        int language = body.optInt("language", -1);
        if (!isOnlineCategory(category)) {
            throw new Failure(400, "CATEGORY_NOT_FOUND_ERROR");
        }
        if (language < 1 || language > CODES.length) {
            throw new Failure(400, "LANGUAGE_NOT_FOUND_ERROR");
        }
        String text;
        try {
            text = new String(Base64.decode(body.optString("jokeText", ""), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Failure(400, "GENERAL_ERROR");
        }
        if (text.trim().isEmpty()) {
            throw new Failure(400, "GENERAL_ERROR");
        }
        newJoke(user, language, category, encode(text), now);
    }

    synchronized void markSeen(String uid, List<Integer> ids) {
        if (uid.isEmpty()) {
            return;
        }
        if (!seen.containsKey(uid)) {
            seen.put(uid, new HashSet<Integer>());
        }
        seen.get(uid).addAll(ids);
    }

    synchronized JSONObject claimReward(String uid, String rewardType) throws JSONException, Failure {
        if (!"REWARD_ADD_NEW_JOKE".equals(rewardType)) {
            throw new Failure(400, "GENERAL_ERROR");
        }
        int count = (rewards.containsKey(uid) ? rewards.get(uid) : 0) + 1;
        rewards.put(uid, count);
        return new JSONObject().put("count", count);
    }

    /** A user name is 3-20 letters, digits, '_', '.' or '-', and not the name of another user. */
    synchronized void checkUserName(String uid, String name) throws Failure {
        if (name == null || !name.matches("[\\p{L}\\p{Nd}_.-]{3,20}")) {
            throw new Failure(400, "USERNAME_WRONG_FORMAT");
        }
        User owner = byName(name);
        if (owner != null && !owner.uid.equals(uid)) {
            throw new Failure(409, "USERNAME_ALREADY_USED");
        }
    }

    /** Body {"userName","country","avatarId"}: registers the user, or renames a registered one. */
    synchronized void register(String uid, JSONObject body) throws Failure {
        if (uid.isEmpty()) {
            throw new Failure(403, "USER_NOT_VERIFIED_ERROR");
        }
        String name = body.optString("userName", "");
        checkUserName(uid, name);
        User user = users.get(uid);
        if (user == null) {
            newUser(uid, name, body.optInt("country", 1), body.optString("avatarId", ""));
        } else {
            user.name = name;
            user.country = body.optInt("country", 1);
            user.avatar = body.optString("avatarId", "");
        }
    }

    synchronized JSONObject profile(String userName) throws JSONException, Failure {
        User user = byName(userName);
        if (user == null) {
            throw new Failure(404, "NOT_FOUND_ERROR");
        }
        int count = 0, likes = 0, dislikes = 0, rated = 0, ratingSum = 0;
        for (Joke joke : jokes) {
            if (joke.user == user) {
                count++;
                likes += joke.likes;
                dislikes += joke.dislikes;
                if (joke.likes + joke.dislikes > 0) {
                    rated++;
                    ratingSum += joke.rating();
                }
            }
        }
        return new JSONObject().put("id", user.id).put("userName", user.name).put("numberOfJokes", count)
                .put("totalLikes", likes).put("totalDislikes", dislikes)
                .put("averageJokeRating", rated == 0 ? 0 : ratingSum / rated)
                .put("totalPoints", points(user)).put("positionInUserRating", ranking().indexOf(user));
    }

    /** All registered users by points (0-based positions), the requesting user's row, and now. */
    synchronized JSONObject top(String uid, long now) throws JSONException {
        JSONArray ratings = new JSONArray();
        Object own = JSONObject.NULL;
        List<User> ranking = ranking();
        for (int i = 0; i < ranking.size(); i++) {
            User user = ranking.get(i);
            JSONObject row = new JSONObject().put("position", i).put("userId", user.id)
                    .put("userName", user.name).put("points", points(user));
            ratings.put(row);
            if (user.uid.equals(uid)) {
                own = row;
            }
        }
        return new JSONObject().put("ratings", ratings).put("user", own).put("timeStamp", format(now));
    }

    synchronized void blockUser(String userName) {
        User user = byName(userName);
        if (user != null) {
            user.blocked = true;
        }
    }

    /** Points: likes minus dislikes of the user's jokes, plus 10 for each joke. */
    private int points(User user) {
        int points = 0;
        for (Joke joke : jokes) {
            if (joke.user == user) {
                points += joke.likes - joke.dislikes + 10;
            }
        }
        return points;
    }

    private List<User> ranking() {
        final Map<User, Integer> points = new HashMap<>();
        for (User user : users.values()) {
            points.put(user, points(user));
        }
        List<User> ranking = new ArrayList<>(users.values());
        Collections.sort(ranking, (a, b) -> points.get(a).intValue() != points.get(b).intValue()
                ? points.get(b) - points.get(a) : a.id - b.id);
        return ranking;
    }

    private User registered(String uid) throws Failure {
        User user = users.get(uid);
        if (user == null) {
            throw new Failure(403, "USER_NOT_VERIFIED_ERROR");
        }
        return user;
    }

    private User byName(String name) {
        for (User user : users.values()) {
            if (user.name.equalsIgnoreCase(name)) {
                return user;
            }
        }
        return null;
    }

    private Joke joke(int id) throws Failure {
        for (Joke joke : jokes) {
            if (joke.id == id) {
                return joke;
            }
        }
        throw new Failure(404, "JOKE_NOT_FOUND");
    }

    private User newUser(String uid, String name, int country, String avatar) {
        User user = new User();
        user.id = nextUserId++;
        user.uid = uid;
        user.name = name;
        user.country = country;
        user.avatar = avatar;
        users.put(uid, user);
        return user;
    }

    private Joke newJoke(User user, int language, int category, String text, long time) {
        Joke joke = new Joke();
        joke.id = nextJokeId++;
        joke.user = user;
        joke.language = language;
        joke.category = category;
        joke.text = text;
        joke.time = time;
        jokes.add(joke);
        return joke;
    }

    private JSONObject toJson(Joke joke, String uid) throws JSONException {
        return new JSONObject().put("id", joke.id).put("category", joke.category).put("language", joke.language)
                .put("text", joke.text).put("userName", joke.user.name).put("userId", joke.user.id)
                .put("timestamp", format(joke.time)).put("likes", joke.likes).put("dislikes", joke.dislikes)
                .put("rating", joke.rating()).put("voted", joke.voters.contains(uid))
                .put("reported", joke.reporters.contains(uid));
    }

    /** Base64 (no line breaks) of the UTF-8 text, as jokes travel on the wire. */
    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
