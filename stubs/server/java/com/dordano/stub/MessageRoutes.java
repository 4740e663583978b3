/*
 * Stand-in backend (NOT the real server): the endpoints for messages and push.
 * Its seed records are under "messages" in stub-seed.json: the system and activity messages each user
 * starts with. Each user gets a copy on first use; read marks and deletions are kept per user.
 */
package com.dordano.stub;

import com.dordano.stub.StandInBackend.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.page;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(final StandInBackend s) {
        // QueryTheMessageCenterRes: newest dates of both lists; messageStatus "1" while a system message is unread
        s.route("financial/queryTheMessageCenter", c -> {
            JsonObject u = s.requireUser(c);
            JsonArray sys = messages(s, u, "system");
            JsonArray act = messages(s, u, "activity");
            JsonObject r = new JsonObject();
            r.addProperty("messageStatus", unread(sys) > 0 ? "1" : "0");
            r.addProperty("sysMsgDate", sys.size() > 0 ? sys.get(0).getAsJsonObject().get("createDate").getAsString() : "");
            r.addProperty("activityMsgDate", act.size() > 0 ? act.get(0).getAsJsonObject().get("createDate").getAsString() : "");
            return r;
        });
        // QuerySysMessageListRes: {messageList: [QuerySysMessageListBean]}, messageStatus "0" unread, "1" read
        s.route("financial/querySysMessageList", c -> list(page(messages(s, s.requireUser(c), "system"), c.str("pageIndex"), StandInRoutes.PAGE_SIZE)));
        s.route("financial/queryActivityMessageList", c -> list(page(messages(s, s.requireUser(c), "activity"), c.str("pageIndex"), StandInRoutes.PAGE_SIZE)));
        s.route("financial/updateUserMessageSendRecordStatus", c -> {
            find(messages(s, s.requireUser(c), "system"), c.str("userMsgId")).addProperty("messageStatus", "1");
            return new JsonObject();
        });
        s.route("financial/updateUserMessageSendRecordStatusAll", c -> {
            for (JsonElement e : messages(s, s.requireUser(c), "system")) {
                e.getAsJsonObject().addProperty("messageStatus", "1");
            }
            return new JsonObject();
        });
        s.route("financial/deleteSysMessage", c -> {
            JsonArray sys = messages(s, s.requireUser(c), "system");
            sys.remove(find(sys, c.str("userMsgId")));
            return new JsonObject();
        });
        // QueryActivityMessageRes: one activity message with its details
        s.route("financial/queryActivityMessage", c -> find(messages(s, s.requireUser(c), "activity"), c.str("userMsgId")).deepCopy());
    }

    /** This user's messages of one kind ("system" or "activity"), newest first, copied from the seed on first use. */
    static JsonArray messages(StandInBackend s, JsonObject u, String kind) {
        String key = "_" + kind + "Messages";
        if (!u.has(key)) {
            u.add(key, array(s.seed.getAsJsonObject("messages").get(kind)).deepCopy());
        }
        return u.getAsJsonArray(key);
    }

    static int unread(JsonArray sys) {
        int n = 0;
        for (JsonElement e : sys) {
            if ("0".equals(e.getAsJsonObject().get("messageStatus").getAsString())) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id.equals(e.getAsJsonObject().get("userMsgId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(StandInRoutes.NOT_FOUND, "消息不存在");
    }

    private static JsonObject list(JsonArray items) {
        JsonObject r = new JsonObject();
        r.add("messageList", items);
        return r;
    }
}
