package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: one HTTP server on 127.0.0.1 that replaces the three outside
 * servers the app talks to.
 * - GET /config.json: the Firebase Realtime Database configuration node (a SellaVikModelConfig).
 * - /api/...: the app's REST API (RestService); data and rules are in Store.
 * - GET /horoscope/today/{sign}: the public horoscope API. The app keeps its absolute URL and
 *   reaches this server as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port); the
 *   request line then carries the absolute URI, and routing uses only its path.
 * Settings (system properties): backend.port (default 8089, for main), backend.apiKey (default: a
 * random key made at start), backend.appVersion (default "1"; a higher value makes the app show
 * its update dialog).
 */
public final class BackendServer {
    /** name -> G(ET) or P(OST), A = needs Basic authorization, K = needs api_controller_key. */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        String[] routes = {"addUser P", "verifyotp P", "resendotp P", "userlogin P", "forgotpassword P",
                "changepassword PA", "submit_contact PAK", "get_news G", "userdetails GA", "getUserHierarchy GA",
                "getUserLevelDetails GA", "processPoints PAK", "getmonthlyincome PAK", "pinwheelpredictions GA",
                "updateActiveTime PAK", "WithdrawnAmount PAK", "getTransationHistory PAK", "updateprofile PAK",
                "getTaskListOfUser PAK", "getTaskDetails PAK", "updateTaskListOfUser PAK", "getNews PK",
                "getVideoList PAK", "getVideoTaskDetails PAK", "updateVideoList PAK"};
        for (String r : routes) ROUTES.put(r.split(" ")[0], r.split(" ")[1]);
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final String apiKey;
    private final String appVersion = System.getProperty("backend.appVersion", "1");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        byte[] b = new byte[12];
        new SecureRandom().nextBytes(b);
        StringBuilder key = new StringBuilder();
        for (byte x : b) key.append(String.format("%02x", x));
        apiKey = System.getProperty("backend.apiKey", key.toString());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) and returns it. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.getInteger("backend.port", 8089));
        System.out.println("Backend stand-in on " + s.address() + " (API " + s.address() + "/api/, config "
                + s.address() + "/config.json, horoscope by proxy), api_controller_key " + s.apiKey());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public String apiKey() {
        return apiKey;
    }

    /** Text of the last SMS "sent" to that contact number (OTP, password), or null. */
    public String lastSms(String contactNumber) {
        return store.lastSms(contactNumber);
    }

    private Map<String, Object> config() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("domain_url", address() + "/");
        c.put("api_base_url", address() + "/api/");
        c.put("app_version", appVersion);
        c.put("api_contoller_key", apiKey);
        c.put("news_api_key", "stub-news-key");
        c.put("home_make_active", "true");
        String[] slots = {"banner_footer_network", "banner_footer_history", "banner_footer_profile", "banner_home",
                "banner_home_2", "banner_home_footer", "banner_cms_page", "banner_spiner", "banner_top_history",
                "interstitial_common", "interstitial_home"};
        String[] more = {"facebook_interstitial_spin", "facebook_ractangle_home", "facebook_ractangle_spin",
                "admob_account_id", "admob_interstitial_lucky_spin", "admob_video_common", "admob_video_withdrawal",
                "admob_video_spin"};
        for (String s : slots) {
            c.put("facebook_" + s, "stub-facebook_" + s);
            c.put("admob_" + s, "stub-admob_" + s);
        }
        for (String s : more) c.put(s, "stub-" + s);
        return c;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath(); // also for proxy requests (absolute URI)
            String verb = ex.getRequestMethod();
            if (path.startsWith("/api/")) {
                body = api(verb, path.substring(5).split("/"), ex);
            } else if (!verb.equals("GET")) {
                throw new Store.Fail(405, "Method not allowed");
            } else if (path.equals("/config.json")) {
                body = config();
            } else if (path.startsWith("/horoscope/today/")) {
                body = Store.horoscope(path.substring("/horoscope/today/".length()), LocalDate.now());
                if (body == null) throw new Store.Fail(404, "Unknown sign");
            } else {
                throw new Store.Fail(404, "Not found: " + path);
            }
        } catch (Store.Fail f) {
            status = f.status;
            body = Store.refused(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Store.refused("Server error: " + e);
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object api(String verb, String[] p, HttpExchange ex) throws IOException {
        String name = p[0], flags = ROUTES.get(name);
        int args = name.equals("getUserHierarchy") ? 2 : name.equals("getUserLevelDetails") ? 4 : 1;
        if (flags == null || p.length != args) throw new Store.Fail(404, "Not found: /api/" + String.join("/", p));
        if (!verb.equals(flags.startsWith("G") ? "GET" : "POST")) throw new Store.Fail(405, "Method not allowed");
        Map<String, String> f = flags.startsWith("G") ? Collections.<String, String>emptyMap() : form(ex.getRequestBody());
        Store.User u = flags.contains("A") ? store.authenticate(ex.getRequestHeaders().getFirst("Authorization")) : null;
        if (flags.contains("K") && !apiKey.equals(f.get("api_controller_key")))
            return Store.refused("Invalid api controller key");
        switch (name) {
            case "addUser": return store.addUser(f);
            case "verifyotp": return store.verifyOtp(f);
            case "resendotp": return store.resendOtp(f);
            case "userlogin": return store.login(f);
            case "forgotpassword": return store.forgotPassword(f);
            case "changepassword": return store.changePassword(u, f);
            case "submit_contact": return store.contact(u, f);
            case "updateprofile": return store.updateProfile(u, f);
            case "userdetails": return store.details(u);
            case "updateActiveTime": return store.markActive(u);
            case "getmonthlyincome": return store.monthlyIncome(u);
            case "pinwheelpredictions": return store.wheel(u);
            case "processPoints": return store.processPoints(u, f);
            case "WithdrawnAmount": return store.withdraw(u, f);
            case "getTransationHistory": return store.history(u, f);
            case "getTaskListOfUser": return store.tasks(u, false);
            case "getTaskDetails": return store.taskDetails(u, false, Store.need(f, "task_id"));
            case "updateTaskListOfUser": return store.updateTask(u, false, Store.need(f, "task_id"));
            case "getVideoList": return store.tasks(u, true);
            case "getVideoTaskDetails": return store.taskDetails(u, true, Store.need(f, "task_id"));
            case "updateVideoList": return store.updateTask(u, true, Store.need(f, "user_video_detail_id"));
            case "getNews": return store.latestNews();
            case "get_news": return store.news();
            case "getUserHierarchy": return store.hierarchy(u, p[1]);
            default: return store.levelMembers(u, p[1], p[2], p[3]);
        }
    }

    /** An application/x-www-form-urlencoded UTF-8 body. */
    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            f.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return f;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Store.Fail(400, "Bad form encoding");
        }
    }
}
