/*
 * Stand-in backend (NOT the real server). A small working replacement of both backend hosts
 * (appserver and study) for runs and tests on this machine: one HTTP server on 127.0.0.1 at a
 * free port, built on the JDK's com.sun.net.httpserver and gson. It speaks the app's wire format
 * (ServerDataDeal / MyAPI): the "encryptData" form field or query parameter (or a plain JSON body)
 * in, the {"data":{resultCode,resultMessage,resultData,timeStamp},"MD5":…} envelope out, encrypted
 * with the app's own Encryp when the request was. State lives in memory, seeded from the class-path
 * resource /stub-seed.json (made-up records). The endpoints themselves are in StandInRoutes.
 */
package com.dordano.stub;

import com.dordano.app.utils.Encryp;
import com.dordano.app.utils.Md5Tool;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class StandInBackend {

    static final String KEY = "YOUR_ENCRYPT_KEY";
    static final String MD5_SUFFIX = "K_MD5_APPIDK_MD5_KEY";
    static final String OK = "0000";
    static final String SESSION_EXPIRED = "10010017";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: takes the request fields, returns resultData (or throws ApiError). */
    interface Handler {
        JsonElement handle(Call c);
    }

    /** An error answer: a non-"0000" code with a Chinese message. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    static class Call {
        final String path;
        final JsonObject f;
        /** A handler may set another success code, e.g. "00001111". */
        String code = OK;
        String message = "success";
        /** The key the answer is encrypted with (the study host's redeem answer uses its own). */
        String replyKey = KEY;

        Call(String path, JsonObject f) {
            this.path = path;
            this.f = f;
        }

        String str(String name) {
            JsonElement e = f.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final String baseUrl;
    final Map<String, Handler> routes = new LinkedHashMap<>();

    // ---- state (guarded by this) ----
    JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();   // by userId
    final Set<String> sessions = new HashSet<>();                  // userIds logged in
    final Map<String, String> codes = new HashMap<>();             // phone|type -> code
    final Map<String, String> lastCodes = new HashMap<>();         // phone -> last code sent
    /** WeChat/Alipay orders that answer paid: only code among the tests adds to it (com.dordano.stub.Billing there). */
    final Set<String> paidOrders = new HashSet<>();
    int nextUserId = 200001;
    /** Requests being answered, and requests answered so far: runs and tests wait on these. */
    private final AtomicInteger pending = new AtomicInteger();
    private final AtomicInteger served = new AtomicInteger();

    private StandInBackend(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Binds 127.0.0.1 on a free port, loads /stub-seed.json from the class path and starts serving. */
    public static StandInBackend start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-backend");
                t.setDaemon(true);
                return t;
            });
            final StandInBackend s = new StandInBackend(server, pool);
            s.loadSeed();
            StandInRoutes.register(s);
            server.createContext("/", s::serve);
            server.setExecutor(pool);
            server.start();
            log("started at " + s.baseUrl + " with " + s.routes.size() + " endpoints");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend could not start", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code sent to this phone (any type), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    /** Whether the account with this userId has a live session. */
    public synchronized boolean hasSession(String userId) {
        return sessions.contains(userId);
    }

    /** Tests only: the session of this userId ends, as if it had expired on the server. */
    public synchronized void endSession(String userId) {
        sessions.remove(userId);
    }

    /** Tests only: the Android version that queryUpdateVersionByAndroidType reports. */
    public synchronized void setLatestVersion(String version) {
        seed.getAsJsonObject("version").addProperty("version", version);
    }

    public static void main(String[] args) throws Exception {
        StandInBackend s = start();
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[stand-in backend] " + line);
    }

    /** A small document for a files/ link: a one-page PDF for .pdf, else a line of text naming the file. */
    private static byte[] file(String path) {
        String body = path.endsWith(".pdf")
                ? "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
                : "stand-in file " + path + "\n";
        return body.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        InputStream in = StandInBackend.class.getResourceAsStream("/stub-seed.json");
        if (in == null) {
            throw new IOException("class-path resource /stub-seed.json not found");
        }
        String text;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            int n;
            while ((n = r.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            text = sb.toString();
        }
        // image and page links in the seed point back at this server
        seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.put(user.get("userId").getAsString(), user);
        }
    }

    // ---------------------------------------------------------------- wire format

    private void serve(HttpExchange ex) throws IOException {
        pending.incrementAndGet();
        try {
            answer(ex);
        } finally {
            served.incrementAndGet();
            pending.decrementAndGet();
        }
    }

    public int pending() {
        return pending.get();
    }

    public int served() {
        return served.get();
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("img/")) {
                reply(ex, 200, "image/png", image(path));
                return;
            }
            if (path.startsWith("files/")) {
                reply(ex, 200, path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream", file(path));
                return;
            }
            if ("PUT".equals(ex.getRequestMethod()) || path.startsWith(AccountRoutes.BUCKET + "/")) {
                AccountRoutes.oss(this, ex, path);
                return;
            }
            if (path.startsWith("audio/")) {
                reply(ex, 200, "audio/wav", StudyRoutes.wav());
                return;
            }
            byte[] media = path.startsWith("media/") ? CourseRoutes.media(this, path) : null;
            if (media != null) {
                reply(ex, 200, path.endsWith(".mp3") ? "audio/mpeg" : "video/mp4", media);
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String rawQuery = ex.getRequestURI().getRawQuery();
            boolean encrypted;
            JsonObject fields;
            String enc = formField(rawQuery, "encryptData");
            if (enc == null && !body.trim().startsWith("{")) {
                enc = formField(body, "encryptData");
            }
            if (enc != null) {
                // serverPost / serverGetParams: "+" was sent as "%2B" inside the value
                encrypted = true;
                String plain = Encryp.decryptData(KEY, enc.replace("%2B", "+").replace(' ', '+'));
                fields = envelopeFields(plain);
            } else if (body.trim().startsWith("{")) {
                encrypted = false;
                if (body.contains("\"MD5\"")) {
                    // serverPostNoSerect: the same envelope as plain JSON, "+" sent as "%2B"
                    fields = envelopeFields(body.replace("%2B", "+"));
                } else {
                    // postJson: the body is the request itself
                    fields = JsonParser.parseString(body).getAsJsonObject();
                }
            } else {
                // serverGet: plain query parameters, if any
                encrypted = false;
                fields = new JsonObject();
                for (Map.Entry<String, String> e : formFields(rawQuery).entrySet()) {
                    fields.addProperty(e.getKey(), e.getValue());
                }
            }
            Handler h = routes.get(path);
            if (h == null) {
                log("no stand-in for " + path + " " + fields);
                reply(ex, 404, "text/plain; charset=utf-8", ("no stand-in for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call c = new Call(path, fields);
            JsonElement data;
            try {
                synchronized (this) {
                    data = h.handle(c);
                }
            } catch (ApiError e) {
                c.code = e.code;
                c.message = e.getMessage();
                data = JsonNull.INSTANCE;
            }
            log(path + " " + fields + " -> " + c.code + " " + c.message);
            String whole = envelope(c.code, c.message, data);
            String out = encrypted
                    ? "{\"encryptData\":" + GSON.toJson(Encryp.encrypData(c.replyKey, whole)) + "}"
                    : whole;
            reply(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            e.printStackTrace(System.out);
            reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * {"data":<dataJson>,"MD5":"…"} with dataJson = {"resultCode","resultMessage","resultData","timeStamp"}
     * in exactly this order, and MD5 = Md5Tool.get32Md5(dataJson + suffix), as decryptDataAndDeal checks it.
     */
    static String envelope(String code, String message, JsonElement resultData) {
        String dataJson = "{\"resultCode\":" + GSON.toJson(code)
                + ",\"resultMessage\":" + GSON.toJson(message)
                + ",\"resultData\":" + GSON.toJson(resultData == null ? JsonNull.INSTANCE : resultData)
                + ",\"timeStamp\":" + GSON.toJson(String.valueOf(System.currentTimeMillis())) + "}";
        return "{\"data\":" + dataJson + ",\"MD5\":" + GSON.toJson(Md5Tool.get32Md5(dataJson + MD5_SUFFIX)) + "}";
    }

    /** The request envelope: checks its MD5 the way the app builds it, returns data.resultData. */
    static JsonObject envelopeFields(String json) {
        JsonObject whole = JsonParser.parseString(json).getAsJsonObject();
        JsonObject data = whole.getAsJsonObject("data");
        int from = json.indexOf("{\"resultCode\"");
        int to = json.indexOf(",\"MD5\"");
        String md5 = whole.has("MD5") ? whole.get("MD5").getAsString() : "";
        if (from < 0 || to < from || !Md5Tool.get32Md5(json.substring(from, to) + MD5_SUFFIX).equals(md5)) {
            throw new IllegalArgumentException("request MD5 does not match its data");
        }
        JsonElement rd = data.get("resultData");
        return rd != null && rd.isJsonObject() ? rd.getAsJsonObject() : new JsonObject();
    }

    private static String formField(String encoded, String name) {
        return formFields(encoded).get(name);
    }

    private static Map<String, String> formFields(String encoded) {
        Map<String, String> m = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return m;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // not form data
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A small plain PNG for every image link of the seed, its colour taken from the name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(200, 110, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers for the routes

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Page pageNo (0-based, as the list screens count) of size items. */
    static JsonArray page(JsonArray all, String pageNo, int size) {
        int p;
        try {
            p = Math.max(0, Integer.parseInt(pageNo.trim()));
        } catch (NumberFormatException e) {
            p = 0;
        }
        JsonArray out = new JsonArray();
        for (int i = p * size; i < all.size() && i < (p + 1) * size; i++) {
            out.add(all.get(i).deepCopy());
        }
        return out;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(u.get("userPhone").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** The user of a live session named by the request's userId; otherwise "session expired". */
    JsonObject requireUser(Call c) {
        JsonObject u = sessionUser(c);
        if (u == null) {
            throw new ApiError(SESSION_EXPIRED, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user of a live session named by the request's userId, or null (guest or expired). */
    JsonObject sessionUser(Call c) {
        String id = c.str("userId");
        return sessions.contains(id) ? users.get(id) : null;
    }
}
