/*
 * Stand-in backend (NOT the real server): the endpoints for accounts, login, registration, passwords, profile, settings.
 * Its seed records are under "accounts" in stub-seed.json. The login, code and password endpoints are in StandInRoutes;
 * here are the profile endpoints and the Aliyun OSS object store that the profile pictures are uploaded to.
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.dordano.stub.StandInBackend.ApiError;
import static com.dordano.stub.StandInBackend.Call;
import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.log;

final class AccountRoutes {
    /** The OSS bucket the app uploads to; objects are PUT and GET at /financial-advisor/&lt;key&gt;. */
    static final String BUCKET = "financial-advisor";

    /** Uploaded OSS objects of each server: key -> bytes. */
    private static final Map<StandInBackend, Map<String, byte[]>> OBJECTS = new ConcurrentHashMap<>();

    /** The profile fields that updatePersonalData3 (and, without the last three, updatePersonalData) change. */
    private static final String[] PROFILE_FIELDS = {"headImage", "nickName", "realName", "userEmail", "address",
            "companyName", "position", "wxQRcode", "individualResume"};

    private AccountRoutes() {
    }

    static void register(final StandInBackend s) {
        // plain-JSON answer checked for "0000": the whole profile of the user (UserInfoActivity / UserInfoHomeRedActivity)
        s.route("financial/updatePersonalData3", c -> updateProfile(s, c, PROFILE_FIELDS.length));
        // encrypted: the business-card fields (UserInfoMingPianActivity), no position / QR code / resume
        s.route("financial/updatePersonalData", c -> updateProfile(s, c, PROFILE_FIELDS.length - 3));
        // the real name typed before a plan report (InputNameActivity)
        s.route("financial/updatePersonalDataRealName", c -> {
            JsonObject u = s.requireUser(c);
            String name = c.str("realName");
            if (name.isEmpty()) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "请输入姓名");
            }
            u.addProperty("realName", name);
            return new JsonObject();
        });
        // the feedback form (FeedBackActivity): kept on the user as "feedbacks"
        s.route("financial/submitUserFeedBack", c -> {
            JsonObject u = s.requireUser(c);
            if (!u.has("feedbacks")) {
                u.add("feedbacks", new JsonArray());
            }
            JsonObject f = new JsonObject();
            f.addProperty("content", c.str("content"));
            f.addProperty("contactWay", c.str("contactWay"));
            u.getAsJsonArray("feedbacks").add(f);
            return new JsonObject();
        });
        // QueryUserAptitudeRes: {userAptitude: [QueryUserAptitudeBean]} = the user's qualification pictures (seeded under accounts.aptitudes)
        s.route("financial/queryUserAptitude", c -> {
            JsonObject r = new JsonObject();
            JsonObject u = s.requireUser(c);
            JsonObject seeded = s.seed.getAsJsonObject("accounts").getAsJsonObject("aptitudes");
            String id = u.get("userId").getAsString();
            r.add("userAptitude", u.has("aptitudes") ? array(u.get("aptitudes")).deepCopy()
                    : array(seeded == null ? null : seeded.get(id)).deepCopy());
            return r;
        });
    }

    private static JsonObject updateProfile(StandInBackend s, Call c, int fieldCount) {
        JsonObject u = s.requireUser(c);
        if (c.str("realName").isEmpty()) {
            throw new ApiError(StandInRoutes.BAD_INPUT, "请输入姓名");
        }
        String email = c.str("userEmail");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(StandInRoutes.BAD_INPUT, "邮箱格式不正确");
        }
        for (int i = 0; i < fieldCount; i++) {
            String f = PROFILE_FIELDS[i];
            if (c.f.has(f) && !c.f.get(f).isJsonNull()) {
                u.addProperty(f, c.str(f));
            }
        }
        return new JsonObject();
    }

    /** The bytes stored under an OSS key of this server, or null. */
    static byte[] object(StandInBackend s, String key) {
        return objects(s).get(key);
    }

    private static Map<String, byte[]> objects(StandInBackend s) {
        return OBJECTS.computeIfAbsent(s, k -> new ConcurrentHashMap<>());
    }

    /**
     * The OSS object store of bucket financial-advisor, as the served SDK reaches it at a named (CNAME) endpoint:
     * PUT /&lt;key&gt; stores the body; GET /financial-advisor/&lt;key&gt; (the URL the app saves) answers it.
     */
    static void oss(StandInBackend s, HttpExchange ex, String path) throws IOException {
        String key = path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path;
        String method = ex.getRequestMethod();
        try {
            if ("PUT".equals(method) && !key.isEmpty()) {
                byte[] body = readAll(ex.getRequestBody());
                objects(s).put(key, body);
                log("OSS PUT " + BUCKET + "/" + key + " (" + body.length + " bytes)");
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", "standin-" + System.nanoTime());
                ex.sendResponseHeaders(200, -1);
            } else if ("GET".equals(method) && objects(s).containsKey(key)) {
                byte[] body = objects(s).get(key);
                ex.getResponseHeaders().add("Content-Type", key.endsWith(".png") ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            } else {
                byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message><RequestId>standin</RequestId>"
                        + "<HostId>standin</HostId></Error>").getBytes("UTF-8");
                ex.getResponseHeaders().add("Content-Type", "application/xml");
                ex.sendResponseHeaders(404, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            ex.close();
        }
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
}
