/*
 * Stand-in backend (NOT the real server): the endpoints for membership, payments, coupons.
 * Its seed records are under "pay" in stub-seed.json.
 *
 * Billing is not done here: every WeChat / Alipay order is created unpaid, and stays unpaid unless a
 * test marks it paid (Billing.markPaid, in the test tree). A paid order is then applied once (membership
 * extended, course bought, coupon used, a payment record written), as the payment's notice reaches the server.
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import static com.dordano.stub.StandInBackend.ApiError;
import static com.dordano.stub.StandInBackend.Call;
import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.page;
import static com.dordano.stub.StandInRoutes.BAD_INPUT;
import static com.dordano.stub.StandInRoutes.NOT_FOUND;
import static com.dordano.stub.StandInRoutes.PAGE_SIZE;
import static com.dordano.stub.StandInRoutes.find;
import static com.dordano.stub.StandInRoutes.money;
import static com.dordano.stub.StandInRoutes.text;

public final class PayRoutes {

    /** The study host answers the redeem call encrypted with its own key (MyCouponActivity decrypts with it). */
    static final String STUDY_REPLY_KEY = "DECRYPT_KEY_PLACEHOLDER";
    static final String CDKEY_USED = "205099";

    /** Per-server state: orders by number, coupons issued per user, used redeem codes, pv counts. */
    private static final class State {
        final Map<String, JsonObject> orders = new LinkedHashMap<>();
        final Map<String, JsonArray> coupons = new LinkedHashMap<>();
        final Map<String, String> usedCdkeys = new LinkedHashMap<>();
        int nextOrder = 1;
        int nextUserCoupon = 1;
        int buttonPv;
    }

    private static final Map<StandInBackend, State> STATES = new WeakHashMap<>();

    private PayRoutes() {
    }

    private static synchronized State state(StandInBackend s) {
        State st = STATES.get(s);
        if (st == null) {
            st = new State();
            STATES.put(s, st);
            // coupons the seed gives to its users
            for (JsonElement e : array(pay(s).get("issued"))) {
                JsonObject o = e.getAsJsonObject();
                issue(s, st, o.get("userId").getAsString(), o.get("couponsId").getAsString(), o.get("status").getAsString());
            }
            // payments the seed's users made before
            for (JsonElement e : array(pay(s).get("records"))) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                JsonObject u = s.users.get(rec.remove("userId").getAsString());
                if (u != null) {
                    if (!u.has("payRecords")) {
                        u.add("payRecords", new JsonArray());
                    }
                    u.getAsJsonArray("payRecords").add(rec);
                }
            }
        }
        return st;
    }

    /** Tests only: the number of the last order this user placed, or null. */
    public static String lastOrder(StandInBackend s, String userId) {
        synchronized (s) {
            String last = null;
            for (JsonObject o : state(s).orders.values()) {
                if (userId.equals(o.get("userId").getAsString())) {
                    last = o.get("out_trade_no").getAsString();
                }
            }
            return last;
        }
    }

    /** Tests only: this user's coupons with their status ("unused", "used", "expired"). */
    public static String couponsOf(StandInBackend s, String userId) {
        synchronized (s) {
            applyPaid(s);
            return coupons(s, userId).toString();
        }
    }

    static JsonObject pay(StandInBackend s) {
        return s.seed.getAsJsonObject("pay");
    }

    static void register(final StandInBackend s) {
        // ---- membership ----
        // QueryUserMemberInfoRes: {isMember "1"/"0", validTime, nickName, headImage, bannerList}
        s.route("financial/queryUserMemberInfo", c -> {
            applyPaid(s);
            JsonObject u = s.requireUser(c);
            JsonObject r = new JsonObject();
            String valid = text(u, "memberValidTime", "");
            boolean member = !valid.isEmpty() && valid.compareTo(today()) >= 0;
            r.addProperty("isMember", member ? "1" : "0");
            r.addProperty("validTime", member ? valid : "");
            r.addProperty("nickName", text(u, "nickName", text(u, "realName", text(u, "userPhone", ""))));
            r.addProperty("headImage", text(u, "headImage", ""));
            r.add("bannerList", array(pay(s).get("memberBanners")).deepCopy());
            return r;
        });
        // QueryBuyMemberInfoRes: {memberList: [{memberId, name, amount, buyDate (months)}]}
        s.route("financial/queryBuyMemberInfo", c -> {
            s.requireUser(c);
            JsonObject r = new JsonObject();
            r.add("memberList", array(pay(s).get("memberList")).deepCopy());
            return r;
        });
        // WeChat order for a membership: the prepay fields of WeChat's app pay, and out_trade_no
        s.route("financial/pay/buyMemberInfoWXpay", c -> wxOrder(s, memberOrder(s, c, "WX")));
        // Alipay order for a membership: {orderInfo} (the signed order string handed to PayTask)
        s.route("financial/pay/buyMemberInfoAlipay", c -> aliOrder(memberOrder(s, c, "ALI")));
        // the app reports Alipay's client result; the server trusts only its own payment state
        s.route("financial/alipayAppPayResponse", c -> {
            applyPaid(s);
            JsonObject o = state(s).orders.get(c.str("out_trade_no"));
            if (o == null) {
                throw new ApiError(NOT_FOUND, "订单不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("out_trade_no", o.get("out_trade_no").getAsString());
            r.addProperty("trade_state", s.paidOrders.contains(o.get("out_trade_no").getAsString()) ? "SUCCESS" : "NOTPAY");
            return r;
        });

        // ---- course purchases ----
        s.route("financial/pay/buyCoursesAudioCouponsWXpay", c -> wxOrder(s, courseOrder(s, c, "WX", true)));
        s.route("financial/pay/buyCoursesVideoCouponsWXpay", c -> wxOrder(s, courseOrder(s, c, "WX", true)));
        s.route("financial/pay/buyCoursesRIFAWXpay", c -> wxOrder(s, courseOrder(s, c, "WX", false)));
        s.route("financial/pay/buyCoursesAudioCouponsAlipay", c -> aliOrder(courseOrder(s, c, "ALI", true)));
        s.route("financial/pay/buyCoursesVideoCouponsAlipay", c -> aliOrder(courseOrder(s, c, "ALI", true)));
        s.route("financial/pay/buyCoursesRIFAAlipay", c -> aliOrder(courseOrder(s, c, "ALI", false)));

        // ---- payment records: PayRecordRes {memberBuyRecords: [{subject, paymentDate, tradeAmount, isCoupons, discountsAmount}]},
        // and ChongZhiJiLvRes of the memberships alone (those with a term, buyDate) with createDate, tradeTyep, tradeNo, tradeStatus ----
        s.route("financial/queryUserMemberBuyRecordsListNew", c -> records(s, c, false));
        s.route("financial/queryUserMemberBuyRecordsList", c -> records(s, c, true));

        // ---- coupons: ListCouponsManageRes {listCoupons: [ListCouponsManageResBeanBean]} ----
        s.route("financial/coupons/listCouponsManageStatusUnused", c -> couponList(s, c, "unused"));
        s.route("financial/coupons/listCouponsManageStatusUsed", c -> couponList(s, c, "used"));
        s.route("financial/coupons/listCouponsManageStatusPast", c -> couponList(s, c, "expired"));
        // the coupons of this user usable on a course, couponsStatus "success" (usable) or "fail"
        s.route("financial/coupons/listCouponsUserUnusedByCoursesId", c -> {
            applyPaid(s);
            JsonObject u = s.requireUser(c);
            JsonObject course = course(s, c.str("coursesId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : coupons(s, u.get("userId").getAsString())) {
                JsonObject o = e.getAsJsonObject();
                if ("unused".equals(o.get("status").getAsString()) && fits(o, course)) {
                    JsonObject v = view(o, course);
                    v.addProperty("couponsStatus", usable(o, course) ? "success" : "fail");
                    out.add(v);
                }
            }
            JsonObject r = new JsonObject();
            r.add("listCoupons", out);
            return r;
        });
        // GetCouponsUserUnusedByCoursesIdRes: {selectCoursesMap: the coupon that saves most, or null; tradeAmount}
        s.route("financial/coupons/getCouponsUserUnusedByCoursesId", c -> {
            applyPaid(s);
            JsonObject u = s.requireUser(c);
            JsonObject course = course(s, c.str("coursesId"));
            BigDecimal price = new BigDecimal(course.get("price").getAsString());
            JsonObject best = null;
            BigDecimal bestOff = BigDecimal.ZERO;
            for (JsonElement e : coupons(s, u.get("userId").getAsString())) {
                JsonObject o = e.getAsJsonObject();
                if ("unused".equals(o.get("status").getAsString()) && usable(o, course)) {
                    BigDecimal off = discount(o, price);
                    if (best == null || off.compareTo(bestOff) > 0) {
                        best = o;
                        bestOff = off;
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.add("selectCoursesMap", best == null ? JsonNull.INSTANCE : view(best, course));
            r.addProperty("tradeAmount", money(price.subtract(bestOff).max(BigDecimal.ZERO)));
            return r;
        });
        // the coupon centre: every coupon on offer; isStatus "1" taken, "2" none left, "3" can take
        s.route("financial/coupons/listCouponsManage", c -> {
            applyPaid(s);
            JsonObject u = s.sessionUser(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : array(pay(s).get("centre"))) {
                String id = e.getAsString();
                JsonObject o = view(catalogue(s, id), null);
                String status = "3";
                if (u != null && has(s, u.get("userId").getAsString(), id)) {
                    status = "1";
                } else if (left(s, id) <= 0) {
                    status = "2";
                }
                o.addProperty("isStatus", status);
                o.addProperty("couponsCanTotal", String.valueOf(left(s, id)));
                out.add(o);
            }
            JsonObject r = new JsonObject();
            r.addProperty("shareUrl", text(pay(s), "shareUrl", ""));
            r.add("listCoupons", out);
            return r;
        });
        // take a coupon from the centre (couponsSource "2"); once per coupon and user
        s.route("financial/coupons/insertUserCoupons", c -> {
            JsonObject u = s.requireUser(c);
            String id = c.str("couponsId");
            if (!array(pay(s).get("centre")).contains(new com.google.gson.JsonPrimitive(id))) {
                throw new ApiError(NOT_FOUND, "优惠券不存在");
            }
            if (has(s, u.get("userId").getAsString(), id)) {
                throw new ApiError(BAD_INPUT, "您已领取过该优惠券");
            }
            if (left(s, id) <= 0) {
                throw new ApiError(BAD_INPUT, "优惠券已领完");
            }
            return view(issue(s, state(s), u.get("userId").getAsString(), id, "unused"), null);
        });
        s.route("financial/coupons/updateCouponsManageButtonPv", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("pv", String.valueOf(++state(s).buttonPv));
            return r;
        });
        // redeem code (study host): the coupon it names, once; the reply is encrypted with the study key
        s.route("financial/coupons/cdkeyConversionCoupons", c -> {
            c.replyKey = STUDY_REPLY_KEY;
            JsonObject u = s.requireUser(c);
            String code = c.str("cdkey").toUpperCase(Locale.ROOT);
            JsonObject codes = pay(s).getAsJsonObject("cdkeys");
            if (code.isEmpty() || !codes.has(code)) {
                throw new ApiError(BAD_INPUT, "兑换码无效，请核对后再试");
            }
            if (state(s).usedCdkeys.containsKey(code)) {
                throw new ApiError(CDKEY_USED, "该兑换码已被使用");
            }
            state(s).usedCdkeys.put(code, u.get("userId").getAsString());
            return view(issue(s, state(s), u.get("userId").getAsString(), codes.get(code).getAsString(), "unused"), null);
        });
    }

    /** This user's payments, newest first, page pageIndex; with members only, the memberships alone. */
    private static JsonObject records(StandInBackend s, Call c, boolean members) {
        applyPaid(s);
        JsonObject u = s.requireUser(c);
        JsonArray mine = new JsonArray();
        JsonArray all = array(u.get("payRecords"));
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!members || all.get(i).getAsJsonObject().has("buyDate")) {
                mine.add(all.get(i));
            }
        }
        JsonObject r = new JsonObject();
        r.add("memberBuyRecords", page(mine, c.str("pageIndex"), PAGE_SIZE));
        return r;
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject memberOrder(StandInBackend s, Call c, String channel) {
        JsonObject u = s.requireUser(c);
        JsonObject m = find(array(pay(s).get("memberList")), "memberId", c.str("memberId"));
        if (m == null) {
            throw new ApiError(NOT_FOUND, "会员套餐不存在");
        }
        JsonObject o = newOrder(s, u, channel, "member");
        o.addProperty("memberId", m.get("memberId").getAsString());
        o.addProperty("subject", m.get("name").getAsString());
        o.addProperty("months", m.get("buyDate").getAsString());
        o.addProperty("amount", m.get("amount").getAsString());
        o.addProperty("discount", "0");
        return o;
    }

    private static JsonObject courseOrder(StandInBackend s, Call c, String channel, boolean withCoupon) {
        JsonObject u = s.requireUser(c);
        String userId = u.get("userId").getAsString();
        JsonObject course = course(s, c.str("courseId"));
        if (array(u.get("boughtCourses")).contains(course.get("courseId"))) {
            throw new ApiError(BAD_INPUT, "您已购买该课程");
        }
        BigDecimal price = new BigDecimal(course.get("price").getAsString());
        BigDecimal off = BigDecimal.ZERO;
        String couponId = withCoupon ? c.str("userCouponsId") : "";
        if (!couponId.isEmpty()) {
            JsonObject coupon = find(coupons(s, userId), "userCouponsId", couponId);
            if (coupon == null || !"unused".equals(coupon.get("status").getAsString()) || !usable(coupon, course)) {
                throw new ApiError(BAD_INPUT, "优惠券不可用");
            }
            off = discount(coupon, price).min(price);
        }
        JsonObject o = newOrder(s, u, channel, "course");
        o.addProperty("courseId", course.get("courseId").getAsString());
        o.addProperty("subject", course.get("title").getAsString());
        o.addProperty("amount", money(price.subtract(off)));
        o.addProperty("discount", money(off));
        o.addProperty("userCouponsId", couponId);
        return o;
    }

    private static JsonObject newOrder(StandInBackend s, JsonObject u, String channel, String kind) {
        State st = state(s);
        String no = channel + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%06d", st.nextOrder++);
        JsonObject o = new JsonObject();
        o.addProperty("out_trade_no", no);
        o.addProperty("userId", u.get("userId").getAsString());
        o.addProperty("kind", kind);
        o.addProperty("channel", channel);
        o.addProperty("created", now());
        o.addProperty("applied", false);
        st.orders.put(no, o);
        StandInBackend.log("order " + no + " (" + kind + ", " + channel + ") created unpaid");
        return o;
    }

    private static JsonObject wxOrder(StandInBackend s, JsonObject o) {
        String no = o.get("out_trade_no").getAsString();
        JsonObject r = new JsonObject();
        r.addProperty("appid", "YOUR_WX_APP_ID");
        r.addProperty("partnerid", text(pay(s), "partnerId", "1900000109"));
        // The prepayid, noncestr and sign here are all built from the order number: the sign is
        // the hex hashCode of "sign" plus that number. With WeChat's app pay, the prepay id is
        // issued by WeChat's unified-order call, and the sign is computed over these fields with
        // the merchant's API key.
        r.addProperty("prepayid", "wx_prepay_" + no);
        r.addProperty("package", "Sign=WXPay");
        r.addProperty("noncestr", Integer.toHexString(no.hashCode()));
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("sign", Integer.toHexString(("sign" + no).hashCode()).toUpperCase(Locale.ROOT));
        r.addProperty("out_trade_no", no);
        r.addProperty("total_fee", o.get("amount").getAsString());
        return r;
    }

    private static JsonObject aliOrder(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("orderInfo", "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + o.get("out_trade_no").getAsString()
                + "\",\"total_amount\":\"" + o.get("amount").getAsString() + "\",\"subject\":\"" + o.get("subject").getAsString()
                + "\"}&method=alipay.trade.app.pay&sign_type=RSA2&sign=stand-in");
        r.addProperty("out_trade_no", o.get("out_trade_no").getAsString());
        return r;
    }

    /** Applies, once each, the orders that have been paid (only a test marks an order paid). */
    static void applyPaid(StandInBackend s) {
        for (JsonObject o : state(s).orders.values()) {
            String no = o.get("out_trade_no").getAsString();
            if (o.get("applied").getAsBoolean() || !s.paidOrders.contains(no)) {
                continue;
            }
            o.addProperty("applied", true);
            JsonObject u = s.users.get(o.get("userId").getAsString());
            if (u == null) {
                continue;
            }
            if ("member".equals(o.get("kind").getAsString())) {
                String from = text(u, "memberValidTime", "");
                Calendar cal = Calendar.getInstance();
                try {
                    if (!from.isEmpty() && from.compareTo(today()) >= 0) {
                        cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(from));
                    }
                } catch (java.text.ParseException e) {
                    // keep today
                }
                cal.add(Calendar.MONTH, Integer.parseInt(o.get("months").getAsString()));
                u.addProperty("memberValidTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(cal.getTime()));
                u.addProperty("isMember", "1");
            } else {
                if (!u.has("boughtCourses")) {
                    u.add("boughtCourses", new JsonArray());
                }
                u.getAsJsonArray("boughtCourses").add(o.get("courseId").getAsString());
                String couponId = o.get("userCouponsId").getAsString();
                JsonObject coupon = couponId.isEmpty() ? null : find(coupons(s, u.get("userId").getAsString()), "userCouponsId", couponId);
                if (coupon != null) {
                    coupon.addProperty("status", "used");
                }
            }
            if (!u.has("payRecords")) {
                u.add("payRecords", new JsonArray());
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("subject", o.get("subject").getAsString());
            rec.addProperty("paymentDate", now());
            rec.addProperty("tradeAmount", o.get("amount").getAsString());
            boolean couponUsed = new BigDecimal(o.get("discount").getAsString()).signum() > 0;
            rec.addProperty("isCoupons", couponUsed ? "Y" : "N");
            rec.addProperty("discountsAmount", o.get("discount").getAsString());
            rec.addProperty("createDate", o.get("created").getAsString());
            if ("member".equals(o.get("kind").getAsString())) {
                rec.addProperty("buyDate", o.get("months").getAsString() + "个月");
            }
            rec.addProperty("tradeTyep", "WX".equals(o.get("channel").getAsString()) ? "微信支付" : "支付宝");
            rec.addProperty("tradeNo", no);
            rec.addProperty("tradeStatus", "充值成功");
            u.getAsJsonArray("payRecords").add(rec);
            StandInBackend.log("order " + no + " paid: applied");
        }
    }

    // ---------------------------------------------------------------- coupons

    private static JsonArray coupons(StandInBackend s, String userId) {
        State st = state(s);
        JsonArray list = st.coupons.get(userId);
        if (list == null) {
            list = new JsonArray();
            st.coupons.put(userId, list);
        }
        // an unused coupon past its end date has expired
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if ("unused".equals(o.get("status").getAsString()) && o.get("endTime").getAsString().compareTo(today()) < 0) {
                o.addProperty("status", "expired");
            }
        }
        return list;
    }

    private static JsonObject issue(StandInBackend s, State st, String userId, String couponsId, String status) {
        JsonObject coupon = catalogue(s, couponsId).deepCopy();
        String begin = coupon.has("startTime") ? coupon.get("startTime").getAsString() : today();
        String end = coupon.has("endTime") ? coupon.get("endTime").getAsString() : null;
        if (end == null) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(text(coupon, "useDay", "30")));
            end = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(cal.getTime());
        }
        coupon.addProperty("userCouponsId", "UC" + String.format(Locale.ROOT, "%05d", st.nextUserCoupon++));
        coupon.addProperty("userId", userId);
        coupon.addProperty("startTime", begin);
        coupon.addProperty("beginTime", begin);
        coupon.addProperty("endTime", end);
        coupon.addProperty("createTime", now());
        coupon.addProperty("status", status);
        JsonArray list = st.coupons.get(userId);
        if (list == null) {
            list = new JsonArray();
            st.coupons.put(userId, list);
        }
        list.add(coupon);
        return coupon;
    }

    private static JsonObject catalogue(StandInBackend s, String couponsId) {
        JsonObject o = find(array(pay(s).get("coupons")), "couponsId", couponsId);
        if (o == null) {
            throw new ApiError(NOT_FOUND, "优惠券不存在");
        }
        return o;
    }

    private static boolean has(StandInBackend s, String userId, String couponsId) {
        return find(coupons(s, userId), "couponsId", couponsId) != null;
    }

    private static int left(StandInBackend s, String couponsId) {
        int taken = 0;
        for (JsonArray list : state(s).coupons.values()) {
            for (JsonElement e : list) {
                if (couponsId.equals(e.getAsJsonObject().get("couponsId").getAsString())) {
                    taken++;
                }
            }
        }
        return Integer.parseInt(text(catalogue(s, couponsId), "couponsTotal", "100")) - taken;
    }

    private static JsonObject couponList(StandInBackend s, Call c, String status) {
        applyPaid(s);
        JsonObject u = s.requireUser(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : coupons(s, u.get("userId").getAsString())) {
            JsonObject o = e.getAsJsonObject();
            if (status.equals(o.get("status").getAsString())) {
                out.add(view(o, null));
            }
        }
        JsonObject r = new JsonObject();
        r.add("listCoupons", page(out, c.str("pageIndex"), PAGE_SIZE));
        return r;
    }

    /** A coupon as the app's bean has it; a coupon for all courses names the course it is shown for. */
    private static JsonObject view(JsonObject o, JsonObject course) {
        JsonObject v = o.deepCopy();
        v.remove("status");
        v.remove("userId");
        if (course != null && "0".equals(text(o, "coursesId", "0"))) {
            v.addProperty("coursesId", course.get("courseId").getAsString());
        }
        v.addProperty("couponsStatus", "success");
        return v;
    }

    /** The coupon is for this course (or for every course, coursesId "0"). */
    private static boolean fits(JsonObject coupon, JsonObject course) {
        String for_ = text(coupon, "coursesId", "0");
        return "0".equals(for_) || for_.equals(course.get("courseId").getAsString());
    }

    /** Fits, and the course price reaches the coupon's threshold (ruleMoney). */
    private static boolean usable(JsonObject coupon, JsonObject course) {
        return fits(coupon, course) && new BigDecimal(course.get("price").getAsString())
                .compareTo(new BigDecimal(text(coupon, "ruleMoney", "0"))) >= 0;
    }

    /** Money off: couponsType "1" a sum, otherwise a rate ("8" = 8折 = 20% off). */
    private static BigDecimal discount(JsonObject coupon, BigDecimal price) {
        if ("1".equals(text(coupon, "couponsType", "1"))) {
            return new BigDecimal(text(coupon, "money", "0"));
        }
        BigDecimal rate = new BigDecimal(text(coupon, "rate", "10"));
        return price.multiply(BigDecimal.ONE.subtract(rate.multiply(new BigDecimal("0.1")))).setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonObject course(StandInBackend s, String courseId) {
        for (String list : new String[]{"courses", "rifaCourses", "freeCourses", "popularCourses"}) {
            JsonObject c = find(array(s.seed.get(list)), "courseId", courseId);
            if (c != null && c.has("price")) {
                return c;
            }
        }
        // the classroom's own courses (CourseRoutes) and the audio courses (StudyRoutes) carry their price there
        for (JsonElement list : new JsonElement[]{s.seed.getAsJsonObject("classroom").get("courses"),
                s.seed.getAsJsonObject("study").get("audioCourses")}) {
            JsonObject c = find(array(list), "courseId", courseId);
            if (c != null && c.has("price")) {
                return c;
            }
        }
        throw new ApiError(NOT_FOUND, "课程不存在");
    }

    private static String today() {
        return StandInRoutes.today();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
