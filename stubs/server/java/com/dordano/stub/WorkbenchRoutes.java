/*
 * Stand-in backend (NOT the real server): the endpoints for workbench, orders, renewals, claims, preservation, notices, job numbers.
 * Its seed records are under "workbench" in stub-seed.json.
 *
 * Records are kept per planner (fpId). A list's red dot ("*Type" = "0") shows while a record of that
 * list and state is new and the planner has not opened it (getChangeState marks it read); job numbers
 * and read marks live on the planner's user object.
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.dordano.stub.StandInBackend.ApiError;
import static com.dordano.stub.StandInBackend.Call;
import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.page;
import static com.dordano.stub.StandInRoutes.BAD_INPUT;
import static com.dordano.stub.StandInRoutes.NOT_FOUND;
import static com.dordano.stub.StandInRoutes.PAGE_SIZE;
import static com.dordano.stub.StandInRoutes.text;

final class WorkbenchRoutes {

    /** Insurance order states in the order of OrderManagerResponseBean's counts. */
    static final String[][] INSURANCE_STATES = {
            {"00100001", "yuyuezhong"}, {"00100002", "yuyuesuccess"}, {"00100003", "hasorder"},
            {"00020003", "shoulizhong"}, {"00100004", "zhaohuizhong"}, {"00020006", "shengxiao"},
            {"00020010", "shixiao"}};
    /** Investment order states. */
    static final String[][] INVEST_STATES = {{"0", "yuyuezhong"}, {"1", "shenhezhong"}, {"3", "success"}};
    /** getChangeState types: 0 orders, 1 claims, 2 preservation, 3 renewals. */
    static final String ORDERS = "0";
    static final String CLAIMS = "1";
    static final String PRESERVATION = "2";
    static final String RENEWALS = "3";

    private WorkbenchRoutes() {
    }

    static void register(final StandInBackend s) {
        final JsonObject wb = s.seed.getAsJsonObject("workbench");
        for (JsonElement e : array(wb.get("users"))) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            s.users.put(u.get("userId").getAsString(), u);
        }
        // the seed's calendar events are dated from this month: day of the month monthOffset months on
        for (JsonElement e : array(wb.get("calendar"))) {
            JsonObject o = e.getAsJsonObject();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, o.remove("monthOffset").getAsInt());
            o.addProperty("actDate", String.format(Locale.ROOT, "%s-%02d", month(cal), o.remove("day").getAsInt()));
        }

        // ---- certification ----
        // answer checked for "0000": name + 18-character ID number certify the planner
        s.route("business/financialPlannerCertification3", c -> {
            JsonObject u = planner(s, c.str("fpId"));
            String name = c.str("name");
            String id = c.str("idNumber");
            if (name.isEmpty()) {
                throw new ApiError(BAD_INPUT, "请输入姓名");
            }
            if (!id.matches("\\d{17}[\\dXx]")) {
                throw new ApiError(BAD_INPUT, "身份证号格式不正确");
            }
            u.addProperty("realName", name);
            u.addProperty("idNumber", id.toUpperCase(Locale.ROOT));
            u.addProperty("authFinancialPlanner", "1");
            return new JsonObject();
        });
        // QueryFinancialPlannerCertificationRes: {idImageUrl_1}
        s.route("business/queryFinancialPlannerCertification", c -> {
            JsonObject u = planner(s, c.str("fpId"));
            JsonObject r = new JsonObject();
            r.addProperty("idImageUrl_1", text(u, "idImageUrl_1", ""));
            return r;
        });
        // ---- dashboard ----
        // GetWorkBenchMainDataRes: {name, idCode, headImage, income, listNoticeNum}
        s.route("business/getWorkBenchMainData", c -> {
            JsonObject u = planner(s, c.str("fpId"));
            JsonObject p = plannerSeed(wb, u);
            JsonObject r = new JsonObject();
            r.addProperty("name", text(u, "realName", text(u, "nickName", text(u, "userPhone", ""))));
            r.addProperty("idCode", text(p, "idCode", u.get("userId").getAsString()));
            r.addProperty("headImage", text(u, "headImage", ""));
            r.addProperty("income", text(p, "income", "0.00"));
            JsonObject nums = new JsonObject();
            String[] cats = {"供应商公告", "公司公告", "奖励公告", "资料下载"};
            for (int i = 0; i < cats.length; i++) {
                int n = 0;
                for (JsonElement e : array(wb.get("notices"))) {
                    if (e.getAsJsonObject().get("title").getAsString().contains(cats[i])) {
                        n++;
                    }
                }
                nums.addProperty("num" + (i + 1), n);
            }
            r.add("listNoticeNum", nums);
            return r;
        });
        // WorkBenchRes: each list's first entry carries the state of its first unread record ("0" = dot);
        // dateHashs: the days of this month with the planner's calendar activities, each with their number
        s.route("business/getIfStateAndRed", c -> {
            JsonObject u = planner(s, c.str("fpID"));
            JsonObject r = new JsonObject();
            r.add("orderList", dot(s, u, mine(wb, "orders", u), ORDERS, "Status", "orderType"));
            r.add("liPeiList", dot(s, u, mine(wb, "claims", u), CLAIMS, "status", "liPeiType"));
            r.add("baoQuanList", dot(s, u, mine(wb, "preservations", u), PRESERVATION, "status", "baoQuanType"));
            JsonArray xuqi = dot(s, u, renewals(wb, u), RENEWALS, "renewalType", "type");
            xuqi.get(0).getAsJsonObject().add("xuqiType", xuqi.get(0).getAsJsonObject().get("type"));
            r.add("xuQiList", xuqi);
            JsonObject days = new JsonObject();
            for (JsonElement e : events(wb, u, month(Calendar.getInstance()))) {
                String day = e.getAsJsonObject().get("actDate").getAsString();
                days.addProperty(day, (days.has(day) ? days.get(day).getAsInt() : 0) + 1);
            }
            r.add("dateHashs", days);
            return r;
        });
        // MessageNoticeRes: {listNotice: [{RowNumber, notNames, pubTime, title, noeID}]}; the app sends
        // the planner id in the userId field, and a userId is taken too
        s.route("business/getWorkBenchMainDataNew", c -> {
            String id = c.str("userId");
            if (s.users.get(id) == null) {
                planner(s, id);
            }
            JsonArray list = new JsonArray();
            int row = 1;
            for (JsonElement e : array(wb.get("notices"))) {
                JsonObject n = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("RowNumber", row++);
                o.addProperty("notNames", n.get("title").getAsString());
                o.addProperty("title", n.get("title").getAsString());
                o.addProperty("pubTime", n.get("pubTime").getAsString());
                o.addProperty("noeID", n.get("noeID").getAsString());
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("listNotice", list);
            return r;
        });
        // GetWorkBenchProductFeeLinkRes: {lineLink}
        s.route("business/getWorkBenchProductFeeLink", c -> {
            JsonObject u = planner(s, c.str("fpId"));
            JsonObject r = new JsonObject();
            r.addProperty("lineLink", text(plannerSeed(wb, u), "feeLink", ""));
            return r;
        });
        // GetActCalendarListRes: {list: [CalendarDD {miDate, actDate, speaker, title}]}: the planner's of month date (yyyy-MM)
        s.route("financial/actCalendar/getActCalendarList", c -> {
            JsonObject u = planner(s, c.str("fpId"));
            String month = c.str("date");
            if (!month.matches("\\d{4}-\\d{2}")) {
                throw new ApiError(BAD_INPUT, "日期格式不正确");
            }
            JsonObject r = new JsonObject();
            r.add("list", events(wb, u, month));
            return r;
        });
        // answer checked for "0000": the planner has seen the records of list types in state
        s.route("business/getChangeState", c -> {
            JsonObject u = planner(s, c.str("fpID"));
            String types = c.str("types");
            if (!types.matches("[0-3]")) {
                throw new ApiError(BAD_INPUT, "类型有误");
            }
            readMarks(u).addProperty(types + "|" + c.str("state"), true);
            return new JsonObject();
        });

        // ---- order management ----
        // OrderManagerResponse: counts of each state, dots, and page pageIndex of the state asked
        // (type "0" insurance → orderManagerList, "1" investment → touZiList); name searches client/product
        s.route("business/getOrderManagerList", c -> {
            JsonObject u = planner(s, c.str("clientId"));
            boolean insurance = !"1".equals(c.str("type"));
            JsonArray all = insurance ? mine(wb, "orders", u) : mine(wb, "investOrders", u);
            String statusKey = insurance ? "Status" : "status";
            String status = c.str("status");
            String name = c.str("name");
            JsonArray hits = new JsonArray();
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                if ((status.isEmpty() || status.equals(o.get(statusKey).getAsString())) && matches(o, name)) {
                    hits.add(strip(o));
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("allCount", String.valueOf(all.size()));
            for (String[] st : insurance ? INSURANCE_STATES : INVEST_STATES) {
                int n = 0;
                boolean unread = false;
                for (JsonElement e : all) {
                    JsonObject o = e.getAsJsonObject();
                    if (st[0].equals(o.get(statusKey).getAsString())) {
                        n++;
                        unread |= insurance && isNew(o) && !read(u, ORDERS, st[0]);
                    }
                }
                r.addProperty(st[1], String.valueOf(n));
                r.addProperty(st[1] + "Type", unread ? "0" : "1");
            }
            JsonArray pageOf = page(hits, c.str("pageIndex"), PAGE_SIZE);
            r.add(insurance ? "orderManagerList" : "touZiList", pageOf);
            r.add(insurance ? "touZiList" : "orderManagerList", new JsonArray());
            return r;
        });

        // ---- renewals ----
        // RenewalResponse: type 0 宽限期 (due in the last 60 days), 1 due within 10 days, 2 within 30;
        // begintime/endtime (yyyy-MM) → orderRenewalDeletList of the months between
        s.route("business/getOrderRenewalList", c -> {
            JsonObject u = planner(s, c.str("fpID"));
            JsonArray all = renewals(wb, u);
            String begin = c.str("begintime");
            String end = c.str("endtime");
            JsonObject r = new JsonObject();
            String[][] tabs = {{"0", "countKuan", "kuanxType"}, {"1", "countTen", "tenType"}, {"2", "countThr", "thrType"}};
            for (String[] t : tabs) {
                int n = 0;
                boolean unread = false;
                for (JsonElement e : all) {
                    JsonObject o = e.getAsJsonObject();
                    if (t[0].equals(o.get("renewalType").getAsString())) {
                        n++;
                        unread |= isNew(o) && !read(u, RENEWALS, t[0]);
                    }
                }
                r.addProperty(t[1], String.valueOf(n));
                r.addProperty(t[2], unread ? "0" : "1");
            }
            if (!begin.isEmpty() || !end.isEmpty()) {
                if (!begin.matches("\\d{4}-\\d{2}") || !end.matches("\\d{4}-\\d{2}") || begin.compareTo(end) > 0) {
                    throw new ApiError(BAD_INPUT, "请选择正确的区间");
                }
                JsonArray hits = new JsonArray();
                for (JsonElement e : all) {
                    String m = e.getAsJsonObject().get("contractDate").getAsString().substring(0, 7);
                    if (m.compareTo(begin) >= 0 && m.compareTo(end) <= 0) {
                        hits.add(strip(e.getAsJsonObject()));
                    }
                }
                r.add("orderRenewalDeletList", page(hits, c.str("pageIndex"), PAGE_SIZE));
                r.addProperty("count", hits.size());
            } else {
                String type = c.str("type");
                JsonArray hits = new JsonArray();
                for (JsonElement e : all) {
                    if (type.equals(e.getAsJsonObject().get("renewalType").getAsString())) {
                        hits.add(strip(e.getAsJsonObject()));
                    }
                }
                r.add("orderRenewalList", page(hits, c.str("pageIndex"), PAGE_SIZE));
                r.addProperty("count", hits.size());
            }
            r.addProperty("result", "0000");
            return r;
        });
        // RenewalResponse: orderRenewalList of the renewals whose people or product hold name
        s.route("business/getOrderRenewalSeleList", c -> {
            JsonObject u = planner(s, c.str("fpID"));
            String name = c.str("name");
            JsonArray hits = new JsonArray();
            for (JsonElement e : renewals(wb, u)) {
                if (!name.isEmpty() && matches(e.getAsJsonObject(), name)) {
                    hits.add(strip(e.getAsJsonObject()));
                }
            }
            JsonObject r = new JsonObject();
            r.add("orderRenewalList", page(hits, c.str("pageIndex"), PAGE_SIZE));
            r.addProperty("count", hits.size());
            return r;
        });

        // ---- claims and preservation ----
        // OrderManagerResponse: insuranceClaims / insuranceClaimsBao of status, dots shenQing/shenHe/jieAn
        s.route("business/getInsuranceClaims", c -> claims(s, wb, c, "claims", "insuranceClaims", CLAIMS));
        s.route("business/getInsuranceClaimsBao", c -> claims(s, wb, c, "preservations", "insuranceClaimsBao", PRESERVATION));

        // ---- my orders ----
        // GetWorkBenchOrderListRes: [GetWorkBenchOrderListBean] of type (2 insurance, 1 investment) and status
        s.route("business/getWorkBenchOrderList", c -> {
            JsonObject u = planner(s, c.str("fpId"));
            String type = c.str("type");
            String status = c.str("status");
            int size = PAGE_SIZE;
            try {
                size = Math.max(1, Integer.parseInt(c.str("pageSize")));
            } catch (NumberFormatException ignored) {
                // the default page
            }
            JsonArray hits = new JsonArray();
            for (JsonElement e : mine(wb, "myOrders", u)) {
                JsonObject o = e.getAsJsonObject();
                if (type.equals(o.get("type").getAsString()) && (status.isEmpty() || status.equals(o.get("status").getAsString()))) {
                    JsonObject v = new JsonObject();
                    for (String f : new String[]{"clientName", "artName", "aliasName", "commission", "typeName", "orderId", "areID"}) {
                        v.add(f, o.get(f));
                    }
                    v.addProperty("type", statusText(o));
                    hits.add(v);
                }
            }
            return page(hits, c.str("pageIndex"), size);
        });
        // GetWorkBenchOrderDetailRes: the order, its people, main policy, riders and commission
        s.route("business/getWorkBenchOrderDetail", c -> {
            JsonObject u = planner(s, c.str("fpId"));
            JsonObject o = null;
            for (JsonElement e : mine(wb, "myOrders", u)) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("orderId").getAsString().equals(c.str("orderId")) && x.get("areID").getAsString().equals(c.str("areId"))) {
                    o = x;
                }
            }
            if (o == null) {
                throw new ApiError(NOT_FOUND, "订单不存在");
            }
            return detail(o);
        });

        // ---- notices ----
        // GetMessageListByTypeRes: [{title, pubTime, stickNotice, noeID}] of all notices / of type, parameters = search text
        s.route("business/getMessageListByType1", c -> notices(s, wb, c, ""));
        s.route("business/getMessageListByType", c -> notices(s, wb, c, c.str("type")));
        // GetMessageDetailRes: {msgUrl}
        s.route("business/getMessageDetail", c -> {
            JsonObject n = StandInRoutes.find(array(wb.get("notices")), "noeID", c.str("noeId"));
            if (n == null) {
                throw new ApiError(NOT_FOUND, "公告不存在");
            }
            JsonObject r = new JsonObject();
            r.add("msgUrl", n.get("msgUrl"));
            return r;
        });

        // ---- job numbers (study host) ----
        // GetMyJobnumListRes: {list: [{id, company, jobNum, password, url}]}
        s.route("business/getMyJobnumList", c -> {
            JsonObject r = new JsonObject();
            r.add("list", jobNums(wb, planner(s, c.str("fpId"))).deepCopy());
            return r;
        });
        // MySerEncyiBean ("0000"): adds a job number, or edits the one of id
        s.route("business/updateJobnum", c -> {
            JsonArray list = jobNums(wb, planner(s, c.str("fpId")));
            if (c.str("company").isEmpty() || c.str("jobNum").isEmpty()) {
                throw new ApiError(BAD_INPUT, "请输入公司和工号");
            }
            JsonObject j;
            if (c.str("id").isEmpty()) {
                j = new JsonObject();
                j.addProperty("id", "J" + (System.nanoTime() % 1000000000L));
                list.add(j);
            } else {
                j = StandInRoutes.find(list, "id", c.str("id"));
                if (j == null) {
                    throw new ApiError(NOT_FOUND, "工号不存在");
                }
            }
            for (String f : new String[]{"company", "jobNum", "password", "url"}) {
                j.addProperty(f, c.str(f));
            }
            return new JsonObject();
        });
        // MySerEncyiBean ("0000"): deletes the job number of id (ids are unique across planners)
        s.route("business/deleteJobnum", c -> {
            for (JsonObject u : s.users.values()) {
                if (u.has("jobNums")) {
                    JsonArray list = u.getAsJsonArray("jobNums");
                    JsonObject j = StandInRoutes.find(list, "id", c.str("id"));
                    if (j != null) {
                        list.remove(j);
                        return new JsonObject();
                    }
                }
            }
            throw new ApiError(NOT_FOUND, "工号不存在");
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The account of planner id fpId. */
    static JsonObject planner(StandInBackend s, String fpId) {
        for (JsonObject u : s.users.values()) {
            if (!fpId.isEmpty() && fpId.equals(text(u, "fpId", ""))) {
                return u;
            }
        }
        throw new ApiError(NOT_FOUND, "理财师不存在");
    }

    static JsonObject plannerSeed(JsonObject wb, JsonObject u) {
        JsonObject all = wb.getAsJsonObject("planners");
        String fp = u.get("fpId").getAsString();
        return all.has(fp) ? all.getAsJsonObject(fp) : new JsonObject();
    }

    /** Planner u's calendar events of month (yyyy-MM), without their planner. */
    private static JsonArray events(JsonObject wb, JsonObject u, String month) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(wb, "calendar", u)) {
            if (e.getAsJsonObject().get("actDate").getAsString().startsWith(month + "-")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.remove("fpId");
                out.add(a);
            }
        }
        return out;
    }

    private static String month(Calendar cal) {
        return new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(cal.getTime());
    }

    /** The seed records of list that belong to planner u. */
    static JsonArray mine(JsonObject wb, String list, JsonObject u) {
        String fp = u.get("fpId").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement e : array(wb.get(list))) {
            if (fp.equals(e.getAsJsonObject().get("fpId").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** The planner's renewals with their due date (contractDate) and tab (renewalType) as of today. */
    static JsonArray renewals(JsonObject wb, JsonObject u) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(wb, "renewals", u)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int days = o.get("dueInDays").getAsInt();
            Calendar due = Calendar.getInstance();
            due.add(Calendar.DAY_OF_MONTH, days);
            o.addProperty("contractDate", f.format(due.getTime()));
            String type = days < 0 && days >= -60 ? "0" : days >= 0 && days <= 10 ? "1" : days > 10 && days <= 30 ? "2" : "";
            o.addProperty("renewalType", type);
            out.add(o);
        }
        return out;
    }

    static JsonObject readMarks(JsonObject u) {
        if (!u.has("workbenchRead")) {
            u.add("workbenchRead", new JsonObject());
        }
        return u.getAsJsonObject("workbenchRead");
    }

    static boolean read(JsonObject u, String types, String state) {
        return readMarks(u).has(types + "|" + state);
    }

    static boolean isNew(JsonObject o) {
        return o.has("unread") && o.get("unread").getAsBoolean();
    }

    /** [{state, flag}]: the state of the first new record not yet seen, flag "0"; else flag "1". */
    static JsonArray dot(StandInBackend s, JsonObject u, JsonArray list, String types, String stateKey, String flag) {
        JsonObject d = new JsonObject();
        d.addProperty("state", "");
        d.addProperty(flag, "1");
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String st = o.get(stateKey).getAsString();
            if (isNew(o) && !read(u, types, st)) {
                d.addProperty("state", st);
                d.addProperty(flag, "0");
                break;
            }
        }
        JsonArray a = new JsonArray();
        a.add(d);
        return a;
    }

    static boolean matches(JsonObject o, String name) {
        if (name.isEmpty()) {
            return true;
        }
        for (String f : new String[]{"toubaoren", "beibaoren", "clientName", "artName"}) {
            if (o.has(f) && o.get(f).getAsString().contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** A record as the app sees it: without the stand-in's own fields. */
    static JsonObject strip(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("fpId");
        v.remove("unread");
        v.remove("dueInDays");
        return v;
    }

    static JsonObject claims(StandInBackend s, JsonObject wb, Call c, String list, String key, String types) {
        JsonObject u = planner(s, c.str("clientId"));
        JsonArray all = mine(wb, list, u);
        String status = c.str("status");
        JsonArray hits = new JsonArray();
        for (JsonElement e : all) {
            if (status.equals(e.getAsJsonObject().get("status").getAsString())) {
                hits.add(strip(e.getAsJsonObject()));
            }
        }
        JsonObject r = new JsonObject();
        String[][] tabs = {{"1", "shenQingType"}, {"0", "shenHeType"}, {"2", "jieAnType"}};
        for (String[] t : tabs) {
            boolean unread = false;
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                unread |= t[0].equals(o.get("status").getAsString()) && isNew(o) && !read(u, types, t[0]);
            }
            r.addProperty(t[1], unread ? "0" : "1");
        }
        r.add(key, page(hits, c.str("pageIndex"), PAGE_SIZE));
        return r;
    }

    static JsonArray notices(StandInBackend s, JsonObject wb, Call c, String type) {
        planner(s, c.str("fpId"));
        String q = c.str("parameters");
        JsonArray hits = new JsonArray();
        for (JsonElement e : array(wb.get("notices"))) {
            JsonObject n = e.getAsJsonObject();
            if ((type.isEmpty() || type.equals(n.get("type").getAsString())) && n.get("title").getAsString().contains(q)) {
                JsonObject v = new JsonObject();
                for (String f : new String[]{"title", "pubTime", "stickNotice", "noeID"}) {
                    v.add(f, n.get(f));
                }
                hits.add(v);
            }
        }
        return page(hits, c.str("pageIndex"), PAGE_SIZE);
    }

    /** The planner's job numbers, seeded on first use. */
    static JsonArray jobNums(JsonObject wb, JsonObject u) {
        if (!u.has("jobNums")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : mine(wb, "jobNums", u)) {
                JsonObject j = e.getAsJsonObject().deepCopy();
                j.remove("fpId");
                list.add(j);
            }
            u.add("jobNums", list);
        }
        return u.getAsJsonArray("jobNums");
    }

    /** My orders' status 1..4 as the app shows it (baoxianlist_array). */
    static String statusText(JsonObject o) {
        String[] labels = {"预约中", "待审核", "已结佣", "失败"};
        int i = Integer.parseInt(o.get("status").getAsString()) - 1;
        return i >= 0 && i < labels.length ? labels[i] : "";
    }

    /** GetWorkBenchOrderDetailResBean of one of my orders: its own client, policy, people and riders from its record. */
    static JsonObject detail(JsonObject o) {
        JsonObject r = new JsonObject();
        JsonObject order = new JsonObject();
        order.add("orderNum", o.get("orderNum"));
        order.add("createdate", o.get("createDate"));
        order.add("createDate", o.get("createDate"));
        order.addProperty("orderStatus", statusText(o));
        order.addProperty("status", statusText(o));
        r.add("order", order);
        r.addProperty("commission", o.get("commission").getAsString());
        JsonObject client = new JsonObject();
        client.add("clientName", o.get("clientName"));
        client.add("clientPhone", o.get("clientPhone"));
        r.add("client", client);
        if ("2".equals(o.get("type").getAsString())) {
            JsonObject main = new JsonObject();
            main.addProperty("contNum", "P" + o.get("orderNum").getAsString());
            main.add("effectDate", o.get("createDate"));
            for (String f : new String[]{"artName", "amountCovered", "orderId", "censusLimitYear", "censusCycle", "everyPrice", "orderNum"}) {
                main.add(f, o.get(f));
            }
            r.add("mastorderlist", main);
            JsonArray riders = o.getAsJsonArray("riders").deepCopy();
            for (JsonElement e : riders) {
                e.getAsJsonObject().add("orderId", o.get("orderId"));
            }
            r.add("addorderlist", riders);
            r.add("master", o.get("master").deepCopy());
            r.add("usersub", o.get("usersub").deepCopy());
            r.add("beneficiarylist", o.get("beneficiaries").deepCopy());
        } else {
            JsonObject inv = new JsonObject();
            inv.addProperty("contNum", "T" + o.get("orderNum").getAsString());
            inv.add("investDate", o.get("createDate"));
            for (String f : new String[]{"artName", "everyPrice", "orderNum", "investmentHorizon"}) {
                inv.add(f, o.get(f));
            }
            r.add("investOrderDetail", inv);
        }
        return r;
    }
}
