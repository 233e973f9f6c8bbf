// Stand-in for the app's joke server, which cannot be had: a small working replacement on 127.0.0.1 (JDK
// com.sun.net.httpserver). HTTPS API on port 18443 (the app's base URL https://127.0.0.1:18443/, its 11
// routes of network/JokeApi) and plain HTTP on port 18080 serving the joke databases at
// http://127.0.0.1:18080/static/jokes/db/<code>.db. State in memory (JokeStore), seeded from jokes.txt.
//
// The server's key and certificate (keystore password = KEYSTORE_PASSWORD), regenerated from the project
// root with:
//   keytool -genkeypair -alias jokeserver -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=127.0.0.1" \
//     -ext "SAN=ip:127.0.0.1" -storetype PKCS12 -keystore stubs/jokeserver/server.p12 \
//     -storepass jokeserver -keypass jokeserver
//   keytool -exportcert -rfc -alias jokeserver -keystore stubs/jokeserver/server.p12 -storepass jokeserver \
//     -file src/main/assets/crt/jalvovan_12_18_20.crt
// (delete stubs/jokeserver/server.p12 first). The app pins the exported certificate (SslConfigurator).
//
// server.p12 and jokes.txt are read from the classpath (jokeserver/<name>) when there, else from the file
// stubs/jokeserver/<name> relative to the working directory (the project root).
package jokeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import resources.strings.table.StringTable;

public final class JokeServer {

    public static final int API_PORT = 18443;
    public static final int DB_PORT = 18080;
    static final String KEYSTORE_PASSWORD = "jokeserver";
    /** Name of the daemon thread that runs the servers, one per JVM (see bind()). */
    private static final String HOLDER = "jokeserver-holder";

    private static final Pattern REPORT = Pattern.compile("/joke/v1/jokes/(\\d+)/report");
    private static final Pattern REWARD = Pattern.compile("/joke/v2/users/reward/([^/]+)");
    private static final Pattern VOTE = Pattern.compile("/joke/v3/jokes/(\\d+)/votes/(\\d+)");
    private static final Pattern NAME_CHECK = Pattern.compile("/joke/v1/users/usernames/is-valid/([^/]+)");
    private static final Pattern DATABASE = Pattern.compile("/static/jokes/db/(\\w+)\\.db");

    private static JokeServer instance;

    private final List<JokeStore.Seed> seed;
    private final JokeStore store = new JokeStore();
    private final JokeDatabases databases;
    private Thread holder;

    private JokeServer() throws Exception {
        seed = readSeed();
        databases = new JokeDatabases(seed);
        store.reset(seed, System.currentTimeMillis());
    }

    /**
     * Starts the servers once (per class loader) and returns the instance; binds them again if another
     * class loader took the ports over meanwhile.
     */
    public static synchronized JokeServer start() {
        try {
            if (instance == null) {
                instance = new JokeServer();
            }
            if (instance.holder == null || !instance.holder.isAlive()) {
                instance.bind();
            }
        } catch (Exception e) {
            throw new IllegalStateException("The joke server did not start", e);
        }
        return instance;
    }

    /** Back to the seeded state: users, jokes, no votes/reports/seen ids/claims, every database served. */
    public void reset() {
        store.reset(seed, System.currentTimeMillis());
        databases.reset();
    }

    /** The user's add-joke requests are refused (USER_IS_BLOCKED) until reset(). */
    public void blockUser(String userName) {
        store.blockUser(userName);
    }

    /** A database not served answers 404. */
    public void setDatabaseServed(String code, boolean served) {
        databases.setServed(code, served);
    }

    /** Serves a valid SQLite file without the JOKE table as <code>.db. */
    public void serveDatabaseWithoutJokeTable(String code) {
        databases.serveWithoutJokeTable(code);
    }

    /**
     * Binds both ports. A server left by another class loader of this JVM (another Robolectric sandbox) is
     * stopped first: its holder thread is found by name and interrupted. The servers are started from a
     * daemon thread, so their dispatcher threads are daemons too and do not keep the JVM alive.
     */
    private void bind() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (HOLDER.equals(thread.getName())) {
                thread.interrupt();
                thread.join(10000);
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = open("server.p12")) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        InetAddress local = InetAddress.getByName("127.0.0.1");
        final HttpsServer api = HttpsServer.create(new InetSocketAddress(local, API_PORT), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(ssl));
        api.createContext("/", this::handleApi);
        final HttpServer files = HttpServer.create(new InetSocketAddress(local, DB_PORT), 0);
        files.createContext("/static/jokes/db/", this::handleDatabase);
        final CountDownLatch started = new CountDownLatch(1);
        holder = new Thread(() -> {
            api.start();
            files.start();
            started.countDown();
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                api.stop(0);
                files.stop(0);
            }
        }, HOLDER);
        holder.setDaemon(true);
        holder.start();
        started.await();
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = route(exchange);
        } catch (JokeStore.Failure failure) {
            status = failure.status;
            body = "{\"error\":\"" + failure.getMessage() + "\"}";
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            body = "{\"error\":\"GENERAL_ERROR\"}";
        } catch (RuntimeException e) {
            status = 500;
            body = "{\"error\":\"GENERAL_ERROR\"}";
        }
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private String route(HttpExchange exchange) throws IOException, JSONException, JokeStore.Failure {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (!basic(StringTable.get(0), StringTable.get(1)).equals(authorization)) {
            throw new JokeStore.Failure(401, "GENERAL_ERROR");
        }
        String uid = exchange.getRequestHeaders().getFirst("User-Authorization");
        uid = uid == null ? "" : uid;
        boolean post = "POST".equals(exchange.getRequestMethod());
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
        long now = System.currentTimeMillis();
        Matcher m;
        if (!post && path.equals("/joke/v3/jokes")) {
            return envelope(store.list(uid, ints(query.get("language")), Collections.<Integer>emptyList(),
                    Collections.<Integer>emptyList(), false, first(query, "user"), first(query, "sort"),
                    Integer.parseInt(first(query, "page")), Integer.parseInt(first(query, "size")), now));
        }
        if (post && path.equals("/joke/v4/jokes")) {
            JSONObject body = body(exchange);
            return envelope(store.list(uid, ints(body.optJSONArray("languages")), ints(body.optJSONArray("categories")),
                    ints(body.optJSONArray("jokesDoneIds")), "true".equals(first(query, "read")), first(query, "user"),
                    first(query, "sort"), Integer.parseInt(first(query, "page")),
                    Integer.parseInt(first(query, "size")), now));
        }
        if (post && (m = REPORT.matcher(path)).matches()) {
            store.report(uid, Integer.parseInt(m.group(1)));
            return "{}";
        }
        if (post && (m = REWARD.matcher(path)).matches()) {
            return envelope(store.claimReward(uid, m.group(1)));
        }
        if (post && path.equals("/joke/v1/jokes")) {
            store.addJoke(uid, body(exchange), now);
            return "{}";
        }
        if (post && path.equals("/joke/v1/jokes/seen")) {
            store.markSeen(uid, ints(query.get("ids")));
            return "{}";
        }
        if (post && path.equals("/joke/v3/users")) {
            store.register(uid, body(exchange));
            return "{}";
        }
        if (!post && (path.equals("/joke/v1/users/profile/") || path.equals("/joke/v1/users/profile"))) {
            return envelope(store.profile(first(query, "user")));
        }
        if (!post && path.equals("/joke/v1/users/top")) {
            return envelope(store.top(uid, now));
        }
        if (post && (m = VOTE.matcher(path)).matches()) {
            store.vote(uid, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
            return "{}";
        }
        if (post && (m = NAME_CHECK.matcher(path)).matches()) {
            store.checkUserName(uid, m.group(1));
            return "{}";
        }
        throw new JokeStore.Failure(404, "NOT_FOUND_ERROR");
    }

    private void handleDatabase(HttpExchange exchange) throws IOException {
        Matcher m = DATABASE.matcher(exchange.getRequestURI().getPath());
        File file = m.matches() && "GET".equals(exchange.getRequestMethod()) ? databases.served(m.group(1)) : null;
        if (file == null) {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String envelope(Object result) throws JSONException {
        return new JSONObject().put("status", 200).put("error", JSONObject.NULL).put("result", result).toString();
    }

    private static String basic(String user, String password) {
        return "Basic " + android.util.Base64.encodeToString(
                (user + ":" + password).getBytes(StandardCharsets.ISO_8859_1), android.util.Base64.NO_WRAP);
    }

    private static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    /** Query parameters; a repeated key keeps all its values. */
    private static Map<String, List<String>> query(String raw) throws IOException {
        Map<String, List<String>> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!query.containsKey(key)) {
                query.put(key, new ArrayList<String>());
            }
            query.get(key).add(value);
        }
        return query;
    }

    private static String first(Map<String, List<String>> query, String key) {
        return query.containsKey(key) ? query.get(key).get(0) : "";
    }

    private static List<Integer> ints(List<String> values) {
        List<Integer> ints = new ArrayList<>();
        for (String value : values == null ? Collections.<String>emptyList() : values) {
            ints.add(Integer.parseInt(value));
        }
        return ints;
    }

    private static List<Integer> ints(JSONArray array) throws JSONException {
        List<Integer> ints = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            ints.add(array.getInt(i));
        }
        return ints;
    }

    /** Lines "language|category|userName|likes|dislikes|text"; '#' starts a comment, "\n" is a line break. */
    private static List<JokeStore.Seed> readSeed() throws IOException {
        List<JokeStore.Seed> seed = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(open("jokes.txt"), StandardCharsets.UTF_8))) {
            int lineNo = 0;
            for (String line; (line = reader.readLine()) != null; ) {
                lineNo++;
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                List<String> f = Arrays.asList(line.split("\\|", 6));
                if (f.size() != 6 || JokeStore.languageId(f.get(0)) < 0) {
                    throw new IOException("jokes.txt line " + lineNo + " is not language|category|user|likes|dislikes|text");
                }
                seed.add(new JokeStore.Seed(lineNo, JokeStore.languageId(f.get(0)), Integer.parseInt(f.get(1)), f.get(2),
                        Integer.parseInt(f.get(3)), Integer.parseInt(f.get(4)), f.get(5).replace("\\n", "\n")));
            }
        }
        return seed;
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = JokeServer.class.getResourceAsStream(name);
        return in != null ? in : new FileInputStream("stubs/jokeserver/" + name);
    }
}
