/*
 * Stand-in backend (NOT the real server): the endpoints for marketing tools, posters, recruitment, news, sharing.
 * Its seed records are under "marketing" in stub-seed.json (the news list is the top-level "news").
 * Per-user state lives on the user objects: "posterCollect" (collected poster ids, newest first) and
 * "newsShares" (news ids shared); counters live on the seed records themselves (sharePv, saveQuantity, transpond).
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dordano.stub.StandInBackend.ApiError;
import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.page;
import static com.dordano.stub.StandInRoutes.BAD_INPUT;
import static com.dordano.stub.StandInRoutes.NOT_FOUND;
import static com.dordano.stub.StandInRoutes.PAGE_SIZE;
import static com.dordano.stub.StandInRoutes.find;
import static com.dordano.stub.StandInRoutes.text;

final class MarketingRoutes {
    private MarketingRoutes() {
    }

    static void register(final StandInBackend s) {
        // ---- poster marketing ----
        // PosterMarketingRes: {listClassify: [{classifyName, sort, children: [{classifyName, classifyId, classifyParentId}]}]}
        s.route("financial/marketingPoster/listMarketingPosterClassify", c -> {
            JsonObject r = new JsonObject();
            r.add("listClassify", array(m(s).get("classifies")).deepCopy());
            return r;
        });
        // PosterMarketingImagesRes: {marketingPosterList: [PosterMarketingListBean]}; a "收藏" child lists the
        // user's collected posters of that parent category
        s.route("financial/marketingPoster/listMarketingPosterPage", c -> {
            JsonObject u = s.sessionUser(c);
            JsonObject child = child(s, c.str("classifyId"));
            if (child == null) {
                throw new ApiError(NOT_FOUND, "分类不存在");
            }
            JsonArray list = new JsonArray();
            if ("收藏".equals(child.get("classifyName").getAsString())) {
                String parent = child.get("classifyParentId").getAsString();
                for (JsonElement id : collected(u)) {
                    JsonObject p = find(posters(s), "posterId", id.getAsString());
                    if (p != null && parent.equals(parentOf(s, p.get("classifyId").getAsString()))) {
                        list.add(p);
                    }
                }
            } else {
                for (JsonElement e : posters(s)) {
                    if (child.get("classifyId").getAsString().equals(e.getAsJsonObject().get("classifyId").getAsString())) {
                        list.add(e);
                    }
                }
            }
            JsonArray out = page(list, c.str("pageIndex"), PAGE_SIZE);
            for (JsonElement e : out) {
                e.getAsJsonObject().addProperty("isCollect",
                        collected(u).contains(e.getAsJsonObject().get("posterId")) ? "Y" : "N");
            }
            JsonObject r = new JsonObject();
            r.add("marketingPosterList", out);
            return r;
        });
        // PosterCollectRes: checked for "0000"
        s.route("financial/marketingPoster/insertMarketingPosterUserCollect", c -> {
            JsonObject u = s.requireUser(c);
            JsonElement id = poster(s, c.str("posterId")).get("posterId");
            JsonArray mine = collected(u);
            if (mine.contains(id)) {
                throw new ApiError(BAD_INPUT, "已收藏");
            }
            JsonArray next = new JsonArray();
            next.add(id);
            next.addAll(mine);
            u.add("posterCollect", next);
            return new JsonObject();
        });
        s.route("financial/marketingPoster/deleteMarketingPosterUserCollect", c -> {
            JsonObject u = s.requireUser(c);
            JsonElement id = poster(s, c.str("posterId")).get("posterId");
            if (!collected(u).remove(id)) {
                throw new ApiError(BAD_INPUT, "未收藏该海报");
            }
            return new JsonObject();
        });
        // a share of a marketing poster: its share count goes up
        s.route("financial/marketingPoster/updateMarketingPosterPv", c -> {
            increment(poster(s, c.str("posterId")), "sharePv");
            return new JsonObject();
        });

        // ---- fast recruitment ----
        // GetPosterListRes: {posterList: [{posterId, posterUrl, h5url, copywriting}]}
        s.route("financial/poster/listPosterAll", c -> {
            JsonObject r = new JsonObject();
            r.add("posterList", array(m(s).get("recruitPosters")).deepCopy());
            return r;
        });
        s.route("financial/poster/updatePosterSharePv", c -> {
            increment(recruitPoster(s, c.str("posterId")), "sharePv");
            return new JsonObject();
        });
        s.route("financial/poster/updatePosterSaveQuantityPv", c -> {
            increment(recruitPoster(s, c.str("posterId")), "saveQuantity");
            return new JsonObject();
        });
        // GetSpeedRecordNumberRes: {inviterNum, inviterAuthNum}
        s.route("financial/poster/queryUserInviterRecordsHome", c -> {
            JsonArray mine = invitees(s, s.requireUser(c));
            int auth = 0;
            for (JsonElement e : mine) {
                if ("1".equals(text(e.getAsJsonObject(), "authFinancialPlanner", "0"))) {
                    auth++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("inviterNum", String.valueOf(mine.size()));
            r.addProperty("inviterAuthNum", String.valueOf(auth));
            return r;
        });
        // GetSpeedRecordListRes: {inviterRecordsList: [InviterRecordsListBean]}
        s.route("financial/poster/queryUserInviterRecordsList", c -> {
            JsonObject r = new JsonObject();
            r.add("inviterRecordsList", page(invitees(s, s.requireUser(c)), c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // the real name typed in the recruitment name prompt (answer checked for "0000")
        if (!s.routes.containsKey("financial/updatePersonalDataRealName")) {
            s.route("financial/updatePersonalDataRealName", c -> {
                JsonObject u = s.requireUser(c);
                String name = c.str("realName");
                if (name.isEmpty()) {
                    throw new ApiError(BAD_INPUT, "请输入您的真实姓名");
                }
                u.addProperty("realName", name);
                return new JsonObject();
            });
        }

        // ---- news ----
        // QueryMainNewListRes: {newList: [HomeNewsBean], isLast}
        s.route("financial/queryNewList", c -> {
            JsonArray all = array(s.seed.get("news"));
            JsonArray out = page(all, c.str("pageIndex"), PAGE_SIZE);
            int p = pageNo(c.str("pageIndex"));
            JsonObject r = new JsonObject();
            r.add("newList", out);
            r.addProperty("isLast", (p + 1) * PAGE_SIZE >= all.size() ? "Y" : "N");
            return r;
        });
        // QueryNewShareByUserIdRes: {shareNumber} = the articles this user has shared
        s.route("financial/queryNewShareByUserId", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("shareNumber", String.valueOf(array(s.requireUser(c).get("newsShares")).size()));
            return r;
        });
        // a share of an article: its transpond count and the user's shares go up
        // news shares are counted here; a planning guide's share by the handler registered before (PlanRoutes)
        final StandInBackend.Handler guides = s.routes.get("financial/updateNewTranspond");
        s.route("financial/updateNewTranspond", c -> {
            JsonObject u = s.requireUser(c);
            JsonObject n = find(array(s.seed.get("news")), "newsId", c.str("newId"));
            if (n == null && guides != null) {
                return guides.handle(c);
            }
            if (n == null) {
                throw new ApiError(NOT_FOUND, "资讯不存在");
            }
            increment(n, "transpond");
            if (!u.has("newsShares")) {
                u.add("newsShares", new JsonArray());
            }
            u.getAsJsonArray("newsShares").add(n.get("newsId").getAsString());
            return new JsonObject();
        });

        // UserNewsShareListRes: {newList: [{newId, title, iconUrl, newsColumnType, userWxInfo}]}: the articles this
        // user shared, newest share first, each once; userWxInfo = the readers of the share (none are recorded here)
        s.route("financial/queryUserNewsCustomShareList", c -> {
            JsonArray shares = array(s.requireUser(c).get("newsShares"));
            JsonArray list = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (int i = shares.size() - 1; i >= 0; i--) {
                String id = shares.get(i).getAsString();
                JsonObject n = find(array(s.seed.get("news")), "newsId", id);
                if (n != null && seen.add(id)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("newId", id);
                    o.addProperty("title", text(n, "title", ""));
                    o.addProperty("iconUrl", text(n, "iconUrl", ""));
                    o.addProperty("newsColumnType", text(n, "newsColumnType", "1"));
                    o.add("userWxInfo", new JsonArray());
                    list.add(o);
                }
            }
            JsonObject r = new JsonObject();
            r.add("newList", page(list, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // QueryUserNewSharePVCountRes: {pvNumber} = the reads of this user's shared articles (the user's "newsSharePv")
        s.route("financial/queryUserNewSharePVCount", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("pvNumber", text(s.requireUser(c), "newsSharePv", "0"));
            return r;
        });
        // a share of the news-customisation promo page: its transpond count goes up
        s.route("financial/updateNewPromotionalTranspond", c -> {
            increment(s.seed.getAsJsonObject("promotionalNew"), "transpond");
            return new JsonObject();
        });

        // ProductInformationRes: the product a product-explanation course presents (areID = its productId)
        s.route("financial/productInformation", c -> {
            JsonObject p = find(array(m(s).get("products")), "productId", c.str("areID"));
            if (p == null) {
                throw new ApiError(NOT_FOUND, "产品不存在");
            }
            return p.deepCopy();
        });
        // ---- study shortcuts (展业技能 type 0..2, 产品讲解 type 4) ----
        // CourseResponse: {studyCoursesList: [{coursesImgUrl, coursesType, pv, coursesId}]}
        shortcut(s, "financial/displaySkillsList", "展业技能");
        shortcut(s, "financial/productExplanationList", "产品讲解");
    }

    private static void shortcut(final StandInBackend s, String path, final String group) {
        if (s.routes.containsKey(path)) {
            return;
        }
        s.route(path, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array(m(s).get("studyCourses"))) {
                JsonObject o = e.getAsJsonObject();
                if (group.equals(o.get("group").getAsString()) && c.str("type").equals(o.get("type").getAsString())) {
                    list.add(o);
                }
            }
            JsonObject r = new JsonObject();
            r.add("studyCoursesList", page(list, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject m(StandInBackend s) {
        return s.seed.getAsJsonObject("marketing");
    }

    static JsonArray posters(StandInBackend s) {
        return array(m(s).get("posters"));
    }

    static JsonObject poster(StandInBackend s, String id) {
        JsonObject p = find(posters(s), "posterId", id);
        if (p == null) {
            throw new ApiError(NOT_FOUND, "海报不存在");
        }
        return p;
    }

    static JsonObject recruitPoster(StandInBackend s, String id) {
        JsonObject p = find(array(m(s).get("recruitPosters")), "posterId", id);
        if (p == null) {
            throw new ApiError(NOT_FOUND, "海报不存在");
        }
        return p;
    }

    static JsonObject child(StandInBackend s, String classifyId) {
        for (JsonElement e : array(m(s).get("classifies"))) {
            JsonObject hit = find(array(e.getAsJsonObject().get("children")), "classifyId", classifyId);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    static String parentOf(StandInBackend s, String classifyId) {
        JsonObject c = child(s, classifyId);
        return c == null ? "" : c.get("classifyParentId").getAsString();
    }

    static JsonArray collected(JsonObject u) {
        if (u == null) {
            return new JsonArray();
        }
        if (!u.has("posterCollect")) {
            u.add("posterCollect", new JsonArray());
        }
        return u.getAsJsonArray("posterCollect");
    }

    static JsonArray invitees(StandInBackend s, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(m(s).get("inviteRecords"))) {
            if (u.get("userId").getAsString().equals(e.getAsJsonObject().get("userId").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    static void increment(JsonObject o, String field) {
        o.addProperty(field, String.valueOf(Integer.parseInt(text(o, field, "0")) + 1));
    }

    static int pageNo(String p) {
        try {
            return Math.max(0, Integer.parseInt(p));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
