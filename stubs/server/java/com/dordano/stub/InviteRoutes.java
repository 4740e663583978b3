/*
 * Stand-in backend (NOT the real server): the endpoints for invitations and web pages.
 * Its seed records are under "invites" in stub-seed.json: the share links, the invited records and the
 * invite and commission records of the seeded inviter (other accounts start with none), and the contest sign-ups.
 * A user's commission records are its commission wallet's history (TeamRoutes lowers the balance by its withdrawals).
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.page;

final class InviteRoutes {
    private InviteRoutes() {
    }

    static void register(final StandInBackend s) {
        // ListInvitedRecordUserRedEnvelopeRes: activated / not activated counts and the invited phones, paged
        s.route("financial/userWallet/listInvitedRecordUserRedEnvelope", c -> {
            JsonArray all = records(s, s.requireUser(c), "invited");
            int active = 0;
            for (JsonElement e : all) {
                if ("已激活".equals(e.getAsJsonObject().get("stateVal").getAsString())) {
                    active++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("activateCount", String.valueOf(active));
            r.addProperty("nonactivatedCount", String.valueOf(all.size() - active));
            r.add("recordList", page(all, c.str("pageIndex"), StandInRoutes.PAGE_SIZE));
            return r;
        });
        // ShareRedEnvelopeInvitationRegisterRes: the user's three invite links
        s.route("financial/userWallet/shareRedEnvelopeInvitationRegister", c -> {
            String id = s.requireUser(c).get("userId").getAsString();
            JsonObject r = new JsonObject();
            for (int i = 1; i <= 3; i++) {
                r.addProperty("redEnvelopeInviteShareUrl" + i, invites(s).get("shareUrl").getAsString() + "?type=" + i + "&userId=" + id);
            }
            return r;
        });
        // QueryLineLinkInviteResBean: the share card of the user's invite link
        s.route("financial/queryLineLinkInvite", c -> {
            String id = s.requireUser(c).get("userId").getAsString();
            JsonObject r = invites(s).getAsJsonObject("lineLink").deepCopy();
            r.addProperty("lineLink", r.get("lineLink").getAsString() + "?userId=" + id);
            return r;
        });
        s.route("financial/queryUserInviterRecordsList", c -> {
            JsonObject r = new JsonObject();
            r.add("inviterRecordsList", page(records(s, s.requireUser(c), "inviterRecords"), c.str("pageIndex"), StandInRoutes.PAGE_SIZE));
            return r;
        });
        s.route("financial/queryUserInviterCommissionList", c -> {
            JsonObject r = new JsonObject();
            r.add("commissionList", page(records(s, s.requireUser(c), "commissions"), c.str("pageIndex"), StandInRoutes.PAGE_SIZE));
            return r;
        });
        // the invite page's share buttons count here, by button number
        s.route("financial/userWallet/updateRedEnvelopeInviteEventPv", c -> {
            JsonObject pv = invites(s).getAsJsonObject("pv");
            String key = c.str("typeNum");
            pv.addProperty(key, (pv.has(key) ? pv.get(key).getAsInt() : 0) + 1);
            return new JsonObject();
        });
        // QueryIfSignAppRes: ifSign "Y" once the user signed up for the contest on its page
        s.route("financialEvent/appFinancialGame/queryIfSignApp", c -> {
            String id = s.requireUser(c).get("userId").getAsString();
            JsonObject r = new JsonObject();
            r.addProperty("ifSign", array(invites(s).get("gameSigned")).contains(new com.google.gson.JsonPrimitive(id)) ? "Y" : "N");
            return r;
        });
    }

    static JsonObject invites(StandInBackend s) {
        return s.seed.getAsJsonObject("invites");
    }

    /** All the commission this user's records brought. */
    static BigDecimal commissionTotal(StandInBackend s, JsonObject u) {
        return StandInRoutes.sum(records(s, u, "commissions"));
    }

    /** This user's records of one kind: the seeded inviter's copied from the seed on first use, none for others. */
    private static JsonArray records(StandInBackend s, JsonObject u, String kind) {
        String key = "_" + kind;
        if (!u.has(key)) {
            u.add(key, u.get("userId").equals(invites(s).get("inviter")) ? array(invites(s).get(kind)).deepCopy() : new JsonArray());
        }
        return u.getAsJsonArray(key);
    }
}
