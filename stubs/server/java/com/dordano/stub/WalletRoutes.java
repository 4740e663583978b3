/*
 * Stand-in backend (NOT the real server): the endpoints for red packets, the wallet, shared
 * income, collected cards and prizes. Its seed records are under "wallet" in stub-seed.json: an inviter
 * account whose invitees' reward packets wait for it, the download link, the card ticker and the prize.
 * Red-packet money has one balance, User.redEnvelopeMoney: every packet (the new user's, an invite
 * reward, a study or news goal) adds to it and to the user's income log (team.redEnvelopes), and a
 * withdrawal (TeamRoutes) lowers it. Today's money is read from the log; the total is the balance
 * with what was withdrawn.
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInRoutes.money;

public final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(final StandInBackend s) {
        for (JsonElement u : array(wallet(s).get("users"))) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            s.users.put(user.get("userId").getAsString(), user);
        }
        // every red-packet screen counts its views and taps here, by event number
        s.route("financial/userWallet/updateRedEnvelopeEventPv", c -> {
            JsonObject pv = wallet(s).getAsJsonObject("pv");
            String key = c.str("typeNum");
            pv.addProperty(key, (pv.has(key) ? pv.get(key).getAsInt() : 0) + 1);
            return new JsonObject();
        });
        // an invite-reward packet, opened (typeVal "2": its money goes to the wallet) or closed ("1"); either way it is gone
        s.route("financial/userWallet/getInviteUserRegisterMoney", c -> {
            JsonObject u = s.requireUser(c);
            JsonArray packets = array(u.get("inviteMoney"));
            for (JsonElement e : packets) {
                if (e.getAsJsonObject().get("redEnvelopeId").getAsString().equals(c.str("redEnvelopeId"))) {
                    packets.remove(e);
                    if ("2".equals(c.str("typeVal"))) {
                        income(s, u, e.getAsJsonObject().get("money").getAsString(), "邀请好友红包");
                    }
                    return new JsonObject();
                }
            }
            throw new StandInBackend.ApiError(StandInRoutes.NOT_FOUND, "红包已领取");
        });
        // ListCourseContentsStudyMoneyInitializationRes: the study-time goals of the day, isGet "Y" once claimed
        s.route("financial/coursesRedEnvelope/listCourseContentsStudyMoneyInitialization", c -> {
            JsonObject u = s.requireUser(c);
            JsonArray goals = new JsonArray();
            for (JsonElement e : array(wallet(s).get("studyGoals"))) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("isGet", claimed(u).contains(g.get("redEnvelopeId")) ? "Y" : "N");
                goals.add(g);
            }
            JsonObject r = new JsonObject();
            r.add("configList", goals);
            return r;
        });
        // GetCourseContentsStudyMoneyRes: the packet a reached goal earns (course study or news reading)
        s.route("financial/coursesRedEnvelope/getCourseContentsStudyMoney", c -> packet(s, s.requireUser(c), c.str("numberText")));
        s.route("financial/userRedEnvelope/getNewsRedEnvelopeInfo", c -> packet(s, s.requireUser(c), c.str("numberText")));
        // UpdateCourseContentsStudyMoneyRes: the packet is opened, its money goes to the wallet once
        s.route("financial/coursesRedEnvelope/updateCourseContentsStudyMoney", c -> open(s, s.requireUser(c), c.str("redEnvelopeId"), "学习红包"));
        s.route("financial/userRedEnvelope/updateNewsRedEnvelopeInfo", c -> open(s, s.requireUser(c), c.str("redEnvelopeId"), "资讯阅读红包"));
        // QueryCourseContentsStudyMoneyHomeRes: today's, convertible and total red-packet money
        s.route("financial/userWallet/queryUserRedEnvelopeHome", c -> {
            JsonObject u = s.requireUser(c);
            JsonObject r = new JsonObject();
            r.addProperty("redEnvelopeMoneyDay", today(s, u));
            r.addProperty("conversionMoney", money(balance(u)));
            r.addProperty("redEnvelopeMoney", money(total(s, u)));
            return r;
        });
        s.route("financial/getAPPDownloadConfig", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("downloadUrl", wallet(s).get("downloadUrl").getAsString());
            return r;
        });
        // GetMyCardsResS: the ticker, the prize, every card with ifGet ("1" collected, "0" not), ifAward "1" once all are
        // collected, "2" once the prize is claimed
        s.route("financial/coursesGiveCard/getMyCards", c -> {
            JsonObject u = s.requireUser(c);
            JsonArray cards = array(s.seed.get("cards"));
            int have = Math.min(cards.size(), Integer.parseInt(StandInRoutes.text(u, "cardCount", "0")));
            JsonArray list = new JsonArray();
            for (int i = 0; i < cards.size(); i++) {
                JsonObject card = cards.get(i).getAsJsonObject().deepCopy();
                card.addProperty("ifGet", i < have ? "1" : "0");
                list.add(card);
            }
            JsonObject r = new JsonObject();
            r.add("rollListS", wallet(s).get("rollList").deepCopy());
            r.add("prize", wallet(s).get("prize").deepCopy());
            r.add("cardList", list);
            r.addProperty("ifAward", u.has("prizeClaims") ? "2" : have == cards.size() ? "1" : "0");
            return r;
        });
        // GetCardDetailRes: one card as the user's own share card
        s.route("financial/coursesGiveCard/getCardDetail", c -> {
            JsonObject u = s.requireUser(c);
            for (JsonElement e : array(s.seed.get("cards"))) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("cardId").getAsString().equals(c.str("cardId"))) {
                    JsonObject r = card.deepCopy();
                    r.addProperty("headImage", StandInRoutes.text(u, "headImage", ""));
                    r.addProperty("nickName", StandInRoutes.text(u, "nickName", StandInRoutes.text(u, "userPhone", "")));
                    r.addProperty("studyDays", StandInRoutes.text(u, "studyDays", "0"));
                    r.addProperty("shareUrl", s.seed.get("cardShareUrl").getAsString() + "?userId=" + u.get("userId").getAsString());
                    return r;
                }
            }
            throw new StandInBackend.ApiError(StandInRoutes.NOT_FOUND, "卡片不存在");
        });
        // a shared card picture: the count of shares of this type ("cardShares" on the wallet seed) goes up; no user is named
        s.route("financial/coursesGiveCard/updateCourseCardShare", c -> {
            if (!wallet(s).has("cardShares")) {
                wallet(s).add("cardShares", new JsonObject());
            }
            MarketingRoutes.increment(wallet(s).getAsJsonObject("cardShares"), c.str("type"));
            return new JsonObject();
        });
        // the prize form; kept on the user, once
        s.route("financial/coursesGiveCard/insertPrize", c -> {
            JsonObject u = s.requireUser(c);
            if (u.has("prizeClaims")) {
                throw new StandInBackend.ApiError(StandInRoutes.BAD_INPUT, "奖品已领取");
            }
            u.add("prizeClaims", new JsonArray());
            u.getAsJsonArray("prizeClaims").add(c.f.deepCopy());
            return new JsonObject();
        });
    }

    private static JsonArray claimed(JsonObject u) {
        if (!u.has("claimedPackets")) {
            u.add("claimedPackets", new JsonArray());
        }
        return u.getAsJsonArray("claimedPackets");
    }

    private static JsonObject goal(StandInBackend s, String key, String value) {
        for (JsonElement e : array(wallet(s).get("studyGoals"))) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInBackend.ApiError(StandInRoutes.NOT_FOUND, "红包不存在");
    }

    private static JsonObject packet(StandInBackend s, JsonObject u, String numberText) {
        JsonObject g = goal(s, "numberText", numberText);
        if (claimed(u).contains(g.get("redEnvelopeId"))) {
            throw new StandInBackend.ApiError(StandInRoutes.BAD_INPUT, "已经领取过本次红包");
        }
        return g.deepCopy();
    }

    private static JsonObject open(StandInBackend s, JsonObject u, String redEnvelopeId, String title) {
        JsonObject g = goal(s, "redEnvelopeId", redEnvelopeId);
        if (claimed(u).contains(g.get("redEnvelopeId"))) {
            throw new StandInBackend.ApiError(StandInRoutes.BAD_INPUT, "已经领取过本次红包");
        }
        claimed(u).add(g.get("redEnvelopeId"));
        income(s, u, g.get("money").getAsString(), title);
        return new JsonObject();
    }

    /** For tests: how many card pictures of this type were reported shared. */
    public static String cardShares(StandInBackend s, String type) {
        synchronized (s) {
            return StandInRoutes.text(wallet(s).getAsJsonObject("cardShares"), type, "0");
        }
    }

    static JsonObject wallet(StandInBackend s) {
        return s.seed.getAsJsonObject("wallet");
    }

    /** A packet's money goes to the balance and into the income log under today's date. */
    static void income(StandInBackend s, JsonObject u, String amount, String title) {
        BigDecimal m = new BigDecimal(amount);
        u.addProperty("redEnvelopeMoney", money(balance(u).add(m)));
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u.get("userId").getAsString());
        rec.addProperty("date", StandInRoutes.today());
        rec.addProperty("time", new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date()));
        rec.addProperty("money", money(m));
        rec.addProperty("title", title);
        rec.addProperty("playedMinutes", 0);
        s.seed.getAsJsonObject("team").getAsJsonArray("redEnvelopes").add(rec);
    }

    static BigDecimal balance(JsonObject u) {
        return new BigDecimal(StandInRoutes.text(u, "redEnvelopeMoney", "0"));
    }

    /** The money of this user's packets today, "0.00" for a guest. */
    static String today(StandInBackend s, JsonObject u) {
        BigDecimal sum = BigDecimal.ZERO;
        String id = u == null ? "" : u.get("userId").getAsString();
        for (JsonElement e : array(s.seed.getAsJsonObject("team").get("redEnvelopes"))) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("userId").getAsString()) && StandInRoutes.today().equals(o.get("date").getAsString())) {
                sum = sum.add(new BigDecimal(o.get("money").getAsString()));
            }
        }
        return money(sum);
    }

    /** All the money this user's packets brought: the balance and what was withdrawn from it. */
    static BigDecimal total(StandInBackend s, JsonObject u) {
        JsonObject w = StandInRoutes.find(array(s.seed.getAsJsonObject("team").get("wallets")), "userId", u.get("userId").getAsString());
        return balance(u).add(StandInRoutes.sum(array(w == null ? null : w.get("expends"))));
    }
}
