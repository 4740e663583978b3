/*
 * Stand-in backend (NOT the real server): the endpoint table of StandInBackend. Each entry maps a
 * MyAPI path (both hosts share one path space) to a handler that works on the in-memory state
 * (accounts, SMS codes, sessions, per-user study data, banner counters) and returns the resultData
 * whose shape is that of the res.*Res class the calling screen parses.
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.dordano.stub.StandInBackend.ApiError;
import static com.dordano.stub.StandInBackend.Call;
import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.log;
import static com.dordano.stub.StandInBackend.page;

final class StandInRoutes {

    static final int PAGE_SIZE = 20;

    static final String USER_NOT_FOUND = "10010002";
    static final String BAD_PASSWORD = "10010003";
    static final String PHONE_TAKEN = "10010004";
    static final String BAD_CODE = "10010005";
    static final String BAD_INPUT = "10010001";
    static final String NOT_FOUND = "10010006";

    /** The fields of bean User that the server hands out (never the password). */
    static final String[] USER_FIELDS = {"userId", "fpId", "userPhone", "realName", "companyName", "wxQRcode",
            "nickName", "authFinancialPlanner", "headImage", "userEmail", "address", "position",
            "individualResume", "bornDate"};

    /** Course-list categories in the order of StudyLearnSelectRes coursesList1..6. */
    static final String[] CATEGORIES = {"险商", "财商", "法商", "税商", "健商", "职场技能提升"};

    private static final SecureRandom RANDOM = new SecureRandom();

    private StandInRoutes() {
    }

    static void register(final StandInBackend s) {
        AccountRoutes.register(s);
        CourseRoutes.register(s);
        StudyRoutes.register(s);
        PlanRoutes.register(s);
        QuestionnaireRoutes.register(s);
        WorkbenchRoutes.register(s);
        TeamRoutes.register(s);
        MarketingRoutes.register(s);
        PayRoutes.register(s);
        WalletRoutes.register(s);
        MessageRoutes.register(s);
        InviteRoutes.register(s);
        // ---- start-up ----
        // VersionRes: resultData.androidVersion = VersionBean
        s.route("financial/queryUpdateVersionByAndroidType", c -> {
            JsonObject r = new JsonObject();
            r.add("androidVersion", s.seed.getAsJsonObject("version").deepCopy());
            return r;
        });

        // ---- accounts ----
        // YanZhenMaRes: resultData = YanZhenMaBean {code}
        s.route("financial/getMessageCode", c -> {
            String phone = phone(c);
            String type = c.str("codeTyep");
            JsonObject user = s.userByPhone(phone);
            if ("1".equals(type) && user != null) {
                throw new ApiError(PHONE_TAKEN, "该手机号已注册");
            }
            if (("2".equals(type) || "3".equals(type)) && user == null) {
                throw new ApiError(USER_NOT_FOUND, "用户不存在");
            }
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            s.codes.put(phone + "|" + type, code);
            s.lastCodes.put(phone, code);
            log("SMS code for " + phone + " (type " + type + "): " + code);
            JsonObject r = new JsonObject();
            r.addProperty("code", code);
            return r;
        });
        // RegisterRes: resultData = the new User
        s.route("financial/event/registerUser", c -> {
            String phone = phone(c);
            if (s.userByPhone(phone) != null) {
                throw new ApiError(PHONE_TAKEN, "该手机号已注册");
            }
            useCode(s, phone, c.str("userCode"), "1");
            String password = c.str("userPassword");
            if (password.isEmpty()) {
                throw new ApiError(BAD_INPUT, "请输入密码");
            }
            JsonObject u = newUser(s, phone, c.str("registrationSource"));
            u.addProperty("password", password);
            return userView(u);
        });
        // LoginRes: resultData = User
        s.route("financial/checkPwdUser", c -> {
            JsonObject u = s.userByPhone(phone(c));
            if (u == null) {
                throw new ApiError(USER_NOT_FOUND, "用户不存在");
            }
            String pw = u.has("password") ? u.get("password").getAsString() : "";
            if (pw.isEmpty() || !pw.equals(c.str("userPassword"))) {
                throw new ApiError(BAD_PASSWORD, "密码错误");
            }
            return login(s, u);
        });
        // LoginByCodeRes / LoginRes: resultData = User; "00001111" = no password set yet
        s.route("financial/checkCodeUser2", c -> {
            String phone = phone(c);
            useCode(s, phone, c.str("userCode"), "2", "4");
            JsonObject u = s.userByPhone(phone);
            if (u == null) {
                u = newUser(s, phone, c.str("registrationSource"));
            }
            if (!hasPassword(u)) {
                c.code = "00001111";
            }
            return login(s, u);
        });
        // LoginByCodeRes: as checkCodeUser2; a new account gets the registration red packet ("00002222")
        s.route("financial/addUserInfoAPPV1", c -> {
            String phone = phone(c);
            useCode(s, phone, c.str("userCode"), "4", "2");
            JsonObject u = s.userByPhone(phone);
            if (u == null) {
                u = newUser(s, phone, c.str("registrationSource"));
                WalletRoutes.income(s, u, s.seed.get("newUserRedEnvelopeMoney").getAsString(), "新人红包");
                c.code = "00002222";
            } else if (!hasPassword(u)) {
                c.code = "00001111";
            }
            return login(s, u);
        });
        // YanZhenMaRes-style answer, checked only for "0000": reset the password with an SMS code (type "3")
        s.route("financial/updateUserPwd", c -> {
            String phone = phone(c);
            JsonObject u = s.userByPhone(phone);
            if (u == null) {
                throw new ApiError(USER_NOT_FOUND, "用户不存在");
            }
            useCode(s, phone, c.str("userCode"), "3");
            setPassword(u, c.str("userPassword"));
            return new JsonObject();
        });
        // SetUserPasswrodRes: first password after an SMS login (the session of that login allows it)
        s.route("financial/updateUserPwd2", c -> {
            JsonObject u = s.userByPhone(phone(c));
            if (u == null) {
                throw new ApiError(USER_NOT_FOUND, "用户不存在");
            }
            if (!s.sessions.contains(u.get("userId").getAsString())) {
                throw new ApiError(StandInBackend.SESSION_EXPIRED, "登录已失效，请重新登录");
            }
            setPassword(u, c.str("userPassword"));
            return new JsonObject();
        });
        s.route("financial/loginOut", c -> {
            s.sessions.remove(c.str("userId"));
            return new JsonObject();
        });
        // UserInfoRes: resultData = User
        s.route("financial/queryPersonalData", c -> userView(s.requireUser(c)));

        // ---- main frame, home tab ----
        // GetUserRedEnvelopeByUserIdRes: {redEnvelopeMoney}
        s.route("financial/userWallet/getUserRedEnvelopeByUserId", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("redEnvelopeMoney", money(WalletRoutes.balance(s.requireUser(c))));
            return r;
        });
        // GetInviteUserRegisterMoneyListRes: {moneyList: [{redEnvelopeId, money}]}
        s.route("financial/userWallet/getInviteUserRegisterMoneyList", c -> {
            JsonObject r = new JsonObject();
            r.add("moneyList", array(s.requireUser(c).get("inviteMoney")).deepCopy());
            return r;
        });
        // QueryMainInfoRes (plain JSON): QueryMainInfoResBean; guests get the same page
        s.route("financial/main/queryMainInfo7", c -> {
            JsonObject seed = s.seed;
            JsonObject r = new JsonObject();
            r.add("bannerList", withPv(s, array(seed.get("banners"))));
            r.add("bannerOperationList", withPv(s, array(seed.get("bannerOperations"))));
            r.add("freeCoursesList", array(seed.get("freeCourses")).deepCopy());
            JsonArray news = array(seed.get("news"));
            r.add("newList", page(news, "0", 3));
            r.add("newList2", page(news, "1", 3));
            r.add("promotionalNew", seed.get("promotionalNew").deepCopy());
            r.add("popularCoursesList", array(seed.get("popularCourses")).deepCopy());
            r.add("posterList", array(seed.get("posters")).deepCopy());
            r.add("planList", array(seed.get("planList")).deepCopy());
            for (String k : new String[]{"planImage", "planImageLift", "planImageMiddle", "planImageRight", "pdfUrl"}) {
                r.add(k, seed.get(k).deepCopy());
            }
            r.add("reportList", array(seed.get("reportList")).deepCopy());
            return r;
        });
        // ListPopupActivityMapperRes: {listPopupActivity: [ListPopupActivityBean]}, nowDate = today
        s.route("financial/listPopupActivityMapper", c -> {
            JsonArray list = array(s.seed.get("popupActivities")).deepCopy();
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("nowDate", today());
            }
            JsonObject r = new JsonObject();
            r.add("listPopupActivity", list);
            return r;
        });
        // counts a banner tap; answer checked only for its code
        s.route("financial/updateBannerPv", c -> {
            String id = c.str("bannerId");
            if (find(array(s.seed.get("banners")), "bannerId", id) == null
                    && find(array(s.seed.get("bannerOperations")), "bannerId", id) == null) {
                throw new ApiError(NOT_FOUND, "广告不存在");
            }
            JsonObject pv = pvCounters(s);
            int n = (pv.has(id) ? pv.get(id).getAsInt() : 0) + 1;
            pv.addProperty(id, n);
            JsonObject r = new JsonObject();
            r.addProperty("bannerId", id);
            r.addProperty("pv", String.valueOf(n));
            return r;
        });

        // ---- classroom tab (ShopFragment) ----
        // QueryCourseHomeRes: QueryCourseHomeBean; isLogin "0" = live session, "1" = none; isState "0" = joined
        s.route("financial/event/queryCourseHome3", c -> {
            JsonObject u = s.sessionUser(c);
            JsonObject plan = s.seed.getAsJsonObject("studyPlan");
            boolean joined = joinedPlan(u);
            JsonObject r = new JsonObject();
            r.addProperty("isLogin", u != null ? "0" : "1");
            r.addProperty("isState", joined ? "0" : "1");
            r.addProperty("marketing", plan.get("marketing").getAsString());
            r.addProperty("pitchNumber", text(u, "pitchNumber", "0"));
            r.addProperty("planNumber", plan.get("planNumber").getAsString());
            r.addProperty("studyDays", text(u, "studyDays", "0"));
            r.addProperty("courseSlogan", plan.get("courseSlogan").getAsString());
            r.addProperty("userName", u == null ? "" : text(u, "realName", text(u, "userPhone", "")));
            r.addProperty("isCoursesAuth", text(u, "isCoursesAuth", "1"));
            r.add("courseInfo", planInfo(s, u, joined ? "0" : "1"));
            r.add("courseUserStudyList", new JsonArray());
            return r;
        });
        // QueryCourseListRes: {courseList: [QueryCourseListBean]}, 20 a page from pageIndex 0; the study plan
        // leads as a plan course (eventPlanningType "1", free), isState "1" until the user joins it
        s.route("financial/event/queryCourseList3", c -> {
            JsonObject u = s.sessionUser(c);
            boolean joined = joinedPlan(u);
            JsonObject plan = planInfo(s, u, joined ? "0" : "1");
            plan.addProperty("eventPlanningType", "1");
            plan.addProperty("type", "0");
            JsonArray all = new JsonArray();
            all.add(plan);
            all.addAll(coursesFor(s, u));
            JsonObject r = new JsonObject();
            r.add("courseList", page(all, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // join the study plan (answer checked only for "0000"); realName carries the name typed in
        s.route("financial/event/insertCourseUserStudyPlan", c -> {
            JsonObject u = s.requireUser(c);
            if (joinedPlan(u)) {
                throw new ApiError(BAD_INPUT, "您已加入学习计划");
            }
            String name = c.str("realName");
            if (name.isEmpty()) {
                throw new ApiError(BAD_INPUT, "请输入姓名");
            }
            u.addProperty("joinedPlan", true);
            u.addProperty("planName", name);
            return new JsonObject();
        });

        // ---- study tab ----
        // StudyLearnSelectRes: isLogin/isState/isCoursesAuth as "Y"/"N", modules and their course lists
        s.route("financial/coursesRedesignOne/queryCoursesHomeNew", c -> {
            JsonObject u = s.sessionUser(c);
            boolean joined = joinedPlan(u);
            JsonObject r = new JsonObject();
            r.addProperty("isLogin", u != null ? "Y" : "N");
            r.addProperty("isState", joined ? "Y" : "N");
            r.addProperty("isCoursesAuth", "0".equals(text(u, "isCoursesAuth", "1")) ? "Y" : "N");
            r.addProperty("marketing", s.seed.getAsJsonObject("studyPlan").get("marketing").getAsString());
            r.addProperty("pitchNumber", text(u, "pitchNumber", "0"));
            r.add("courseInfo", planInfo(s, u, joined ? "Y" : "N"));
            r.add("freeCoursesList", array(s.seed.get("freeCourses")).deepCopy());
            r.add("homePageManage", array(s.seed.get("homePageManage")).deepCopy());
            r.add("listCourseRIFA", array(s.seed.get("rifaCourses")).deepCopy());
            JsonArray all = coursesFor(s, u);
            for (int i = 0; i < CATEGORIES.length; i++) {
                JsonArray inCat = new JsonArray();
                for (JsonElement e : all) {
                    if (CATEGORIES[i].equals(e.getAsJsonObject().get("category").getAsString())) {
                        inCat.add(e);
                    }
                }
                r.add("coursesList" + (i + 1), page(inCat, "0", 2));
                r.addProperty("isMoreCourses" + (i + 1), inCat.size() > 2 ? "Y" : "N");
            }
            r.add("todayInteractive", s.seed.get("todayInteractive").deepCopy());
            return r;
        });
        // StudyLearnMyInforForCourseRes: the user's study summary; isLogin "N" logs the app out
        s.route("financial/coursesRedesignTwo/queryCourseUserHome", c -> {
            JsonObject u = s.sessionUser(c);
            JsonObject r = new JsonObject();
            r.addProperty("isLogin", u != null ? "Y" : "N");
            r.addProperty("pitchNumber", text(u, "pitchNumber", "0"));
            r.addProperty("studyDays", text(u, "studyDays", "0"));
            r.addProperty("moneyDaySum", WalletRoutes.today(s, u));
            r.addProperty("cardCount", text(u, "cardCount", "0"));
            r.addProperty("cardMainCount", text(u, "cardMainCount", "30"));
            r.addProperty("cardPrize", text(u, "cardPrize", "N"));
            r.addProperty("cardName", text(u, "cardName", "学习卡"));
            JsonArray rifa = new JsonArray();
            if (u != null) {
                for (JsonElement e : array(s.seed.get("rifaCourses"))) {
                    if (array(u.get("boughtCourses")).contains(e.getAsJsonObject().get("courseId"))) {
                        rifa.add(e.deepCopy());
                    }
                }
            }
            r.add("listCourseRIFA", rifa);
            return r;
        });
        // StudyLearnMyCourseListRes: {courseList: [CourseListBean]} = the courses this user has studied
        s.route("financial/coursesRedesignTwo/queryHomeCourseList", c -> {
            JsonObject u = s.requireUser(c);
            JsonArray mine = new JsonArray();
            JsonArray studied = array(u.get("studiedCourses"));
            for (JsonElement e : coursesFor(s, u)) {
                if (studied.contains(e.getAsJsonObject().get("courseId"))) {
                    mine.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.add("courseList", page(mine, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });

        // study time of a day (createDate, durationSecond); a new day with time counts as a study day
        s.route("financial/coursesRedesignTwo/insertCourseUserPlayedDuration", c -> {
            JsonObject u = s.requireUser(c);
            String day = c.str("createDate").isEmpty() ? today() : c.str("createDate");
            int seconds;
            try {
                seconds = Integer.parseInt(c.str("durationSecond"));
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_INPUT, "学习时长有误");
            }
            if (!u.has("playedSeconds")) {
                u.add("playedSeconds", new JsonObject());
            }
            JsonObject played = u.getAsJsonObject("playedSeconds");
            if (!played.has(day) && seconds > 0) {
                u.addProperty("studyDays", String.valueOf(Integer.parseInt(text(u, "studyDays", "0")) + 1));
            }
            played.addProperty(day, (played.has(day) ? played.get(day).getAsInt() : 0) + Math.max(0, seconds));
            return new JsonObject();
        });
        // ToGiveCardRes: one study card a day (ToGiveCardResBean); a second claim the same day is refused
        s.route("financial/coursesGiveCard/toGiveCard", c -> {
            JsonObject u = s.requireUser(c);
            if (today().equals(text(u, "lastCardDate", ""))) {
                throw new ApiError(BAD_INPUT, "今日已领过卡!");
            }
            int count = Integer.parseInt(text(u, "cardCount", "0"));
            JsonArray cards = array(s.seed.get("cards"));
            JsonObject r = cards.get(count % cards.size()).getAsJsonObject().deepCopy();
            u.addProperty("cardCount", String.valueOf(count + 1));
            u.addProperty("cardName", r.get("cardName").getAsString());
            u.addProperty("lastCardDate", today());
            r.addProperty("ifGet", "1");
            r.addProperty("headImage", text(u, "headImage", ""));
            r.addProperty("nickName", text(u, "nickName", text(u, "userPhone", "")));
            r.addProperty("studyDays", text(u, "studyDays", "0"));
            r.addProperty("shareUrl", s.seed.get("cardShareUrl").getAsString() + "?userId=" + u.get("userId").getAsString());
            return r;
        });

        // ---- payments: billing is not done here, every order answers unpaid unless a test marked it paid ----
        // QueryOrderQueryWXRes: {trade_state "SUCCESS" | "NOTPAY", out_trade_no}
        s.route("financial/pay/queryOrderQueryWX", c -> {
            String order = c.str("out_trade_no");
            JsonObject r = new JsonObject();
            r.addProperty("out_trade_no", order);
            r.addProperty("trade_state", s.paidOrders.contains(order) ? "SUCCESS" : "NOTPAY");
            return r;
        });

        // ---- me tab (MoreFragment) ----
        // QueryPersonalCenterPageRes: QueryPersonalCenterPageBean; messageStatus "1" while a system message is unread
        s.route("financial/queryPersonalCenterPageNew", c -> {
            JsonObject u = s.requireUser(c);
            JsonObject r = new JsonObject();
            r.addProperty("realName", text(u, "realName", ""));
            r.addProperty("userPhone", text(u, "userPhone", ""));
            r.addProperty("userCouponsNum", text(u, "userCouponsNum", "0"));
            r.addProperty("headImage", text(u, "headImage", ""));
            r.addProperty("authFinancialPlanner", text(u, "authFinancialPlanner", "0"));
            r.addProperty("messageStatus", MessageRoutes.unread(MessageRoutes.messages(s, u, "system")) > 0 ? "1" : "0");
            r.addProperty("isMember", text(u, "isMember", "0"));
            r.addProperty("moneyDaySum", WalletRoutes.today(s, u));
            return r;
        });
        // QueryUserFinancialPlannerStatusRes: AuthFinancialPlannerBean {authFinancialPlanner}
        s.route("financial/queryUserFinancialPlannerStatus", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("authFinancialPlanner", text(s.requireUser(c), "authFinancialPlanner", "0"));
            return r;
        });
    }

    // ---------------------------------------------------------------- helpers

    static String phone(Call c) {
        String phone = c.str("userPhone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BAD_INPUT, "请输入正确的手机号");
        }
        return phone;
    }

    /** Accepts the code last sent to phone for one of the types, and uses it up. */
    static void useCode(StandInBackend s, String phone, String code, String... types) {
        for (String t : types) {
            String sent = s.codes.get(phone + "|" + t);
            if (sent != null && !code.isEmpty() && sent.equals(code)) {
                s.codes.remove(phone + "|" + t);
                return;
            }
        }
        throw new ApiError(BAD_CODE, "验证码错误");
    }

    static JsonObject newUser(StandInBackend s, String phone, String source) {
        String id = String.valueOf(s.nextUserId++);
        JsonObject u = new JsonObject();
        for (String f : USER_FIELDS) {
            u.addProperty(f, "");
        }
        u.addProperty("userId", id);
        u.addProperty("userPhone", phone);
        u.addProperty("fpId", "FP" + id);
        u.addProperty("authFinancialPlanner", "0");
        u.addProperty("registrationSource", source);
        s.users.put(id, u);
        log("new account " + id + " for " + phone);
        return u;
    }

    static boolean hasPassword(JsonObject u) {
        return u.has("password") && !u.get("password").getAsString().isEmpty();
    }

    static void setPassword(JsonObject u, String password) {
        if (password.isEmpty()) {
            throw new ApiError(BAD_INPUT, "请输入密码");
        }
        u.addProperty("password", password);
    }

    static JsonObject login(StandInBackend s, JsonObject u) {
        s.sessions.add(u.get("userId").getAsString());
        return userView(u);
    }

    /** The User bean of an account: its public fields only. */
    static JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String f : USER_FIELDS) {
            v.addProperty(f, text(u, f, ""));
        }
        return v;
    }

    static String text(JsonObject o, String name, String dflt) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return dflt;
        }
        String v = o.get(name).getAsString();
        return v.isEmpty() ? dflt : v;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    static JsonObject pvCounters(StandInBackend s) {
        if (!s.seed.has("bannerPv")) {
            s.seed.add("bannerPv", new JsonObject());
        }
        return s.seed.getAsJsonObject("bannerPv");
    }

    static JsonArray withPv(StandInBackend s, JsonArray banners) {
        JsonArray out = banners.deepCopy();
        JsonObject pv = pvCounters(s);
        for (JsonElement e : out) {
            String id = e.getAsJsonObject().get("bannerId").getAsString();
            e.getAsJsonObject().addProperty("pv", pv.has(id) ? pv.get(id).getAsString() : "0");
        }
        return out;
    }

    /** Whether the user has joined the study plan. */
    static boolean joinedPlan(JsonObject u) {
        return u != null && u.has("joinedPlan") && u.get("joinedPlan").getAsBoolean();
    }

    /** The study-plan course (CourseInfoBean) with this user's progress and the given isState. */
    static JsonObject planInfo(StandInBackend s, JsonObject u, String isState) {
        JsonObject info = s.seed.getAsJsonObject("studyPlan").deepCopy();
        int total = Integer.parseInt(info.get("totalSection").getAsString());
        int studied = Integer.parseInt(text(u, "studyNum", "0"));
        info.addProperty("studyNum", String.valueOf(studied));
        info.addProperty("percentage", String.valueOf(total == 0 ? 0 : studied * 100 / total));
        info.addProperty("isState", isState);
        return info;
    }

    /** All seeded courses, with isState ("0" studied, "1" not) and percentage for this user. */
    static JsonArray coursesFor(StandInBackend s, JsonObject u) {
        JsonArray studied = u == null ? new JsonArray() : array(u.get("studiedCourses"));
        JsonArray out = array(s.seed.get("courses")).deepCopy();
        for (JsonElement e : out) {
            JsonObject o = e.getAsJsonObject();
            boolean mine = studied.contains(o.get("courseId"));
            int done = Integer.parseInt(o.get("courseSubjectsNum").getAsString());
            int total = Integer.parseInt(o.get("totalSection").getAsString());
            o.addProperty("isState", mine ? "0" : "1");
            o.addProperty("percentage", String.valueOf(mine && total > 0 ? done * 100 / total : 0));
        }
        return out;
    }

    /** The "amount" fields of records added up. */
    static BigDecimal sum(JsonArray records) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : records) {
            sum = sum.add(new BigDecimal(e.getAsJsonObject().get("amount").getAsString()));
        }
        return sum;
    }

    /** An amount as the app shows money: two decimals. */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
