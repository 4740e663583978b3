/*
 * Stand-in backend (NOT the real server): the endpoints for team, customers, incomes, commissions, withdrawals.
 * Its seed records are under "team" in stub-seed.json. The state lives in that (per-server) seed section and on
 * the account objects: team members and their profiles, customers and their remarks, a planner's client list,
 * plan reports, consultations, article viewers, incomes by month, the red-envelope income log (dated from the
 * seed's day offsets; WalletRoutes adds each opened packet to it), the withdrawals from the one red-envelope
 * balance (User.redEnvelopeMoney, see WalletRoutes), the commission wallet's bound account and withdrawals (its
 * history is the user's commission records, InviteRoutes, and its balance that less the withdrawals), and the
 * investment-product settings.
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import static com.dordano.stub.StandInBackend.ApiError;
import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.page;
import static com.dordano.stub.StandInRoutes.BAD_INPUT;
import static com.dordano.stub.StandInRoutes.NOT_FOUND;
import static com.dordano.stub.StandInRoutes.PAGE_SIZE;
import static com.dordano.stub.StandInRoutes.find;
import static com.dordano.stub.StandInRoutes.money;
import static com.dordano.stub.StandInRoutes.text;

final class TeamRoutes {
    private TeamRoutes() {
    }

    static void register(final StandInBackend s) {
        final JsonObject t = s.seed.getAsJsonObject("team");
        // the seed's team planner account(s), with their red-envelope balance
        for (JsonElement e : array(t.get("users"))) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            s.users.put(u.get("userId").getAsString(), u);
        }
        // the seed's income log counts its days from today
        for (JsonElement e : array(t.get("redEnvelopes"))) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("date", day(o.remove("dayOffset").getAsInt()));
        }

        // ---- my team (fpId-keyed, business/*) ----
        // MyTeamResponse: {myTeamList: [MyTeamListBean {fpID, name, phone, logoImage, hasLevel}]}
        s.route("business/getMyTeamLists", c -> {
            String leader = planner(s, t, c.str("reID"));
            JsonArray list = new JsonArray();
            for (JsonElement e : array(t.get("members"))) {
                JsonObject m = e.getAsJsonObject();
                if (leader.equals(text(m, "leader", ""))) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"fpID", "name", "phone", "logoImage"}) {
                        row.addProperty(f, text(m, f, ""));
                    }
                    row.addProperty("hasLevel", find(array(t.get("members")), "leader", text(m, "fpID", "")) != null ? "1" : "0");
                    list.add(row);
                }
            }
            JsonObject r = new JsonObject();
            r.add("myTeamList", list);
            return r;
        });
        // PersonXiaoshouyejiResponse: {perInformBaoTouList: [PerInformBaoTouListBean]}, 20 a page
        s.route("business/getMyTeamBaoTouList", c -> {
            String fp = member(t, c.str("reID")).get("fpID").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement e : array(t.get("memberPolicies"))) {
                if (fp.equals(text(e.getAsJsonObject(), "fpID", ""))) {
                    mine.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.add("perInformBaoTouList", page(mine, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // PersonInformationResponse: PersonInformationResponseBean
        s.route("business/getPerInform", c -> {
            JsonObject m = member(t, c.str("fpID"));
            JsonObject r = new JsonObject();
            for (String f : new String[]{"inforName", "name", "fpID", "coyName", "contractDate", "allcount", "referrer", "years", "logoImage"}) {
                r.addProperty(f, text(m, f, ""));
            }
            return r;
        });
        // SavePersonInformationResponse: saves the info text (and head image) of a customer or a team member
        s.route("business/updateCustomerInform", c -> {
            String id = c.str("nid");
            JsonObject o = find(array(t.get("customers")), "clientId", id);
            if (o == null) {
                o = find(array(t.get("members")), "fpID", id);
            }
            if (o == null) {
                throw new ApiError(NOT_FOUND, "客户不存在");
            }
            o.addProperty("inforName", c.str("inforName"));
            if (!c.str("logoImage").isEmpty() && !"null".equals(c.str("logoImage"))) {
                o.addProperty("logoImage", c.str("logoImage"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("nid", id);
            r.addProperty("inforName", c.str("inforName"));
            return r;
        });

        // ---- my customers ----
        // MyCustomerResponse: {list: [{firstLetter, clinet: [{clientID, cltUserName}]}]}, letters in order
        s.route("business/getMyCustomerList", c -> {
            String fp = planner(s, t, c.str("fpID"));
            TreeMap<String, JsonArray> groups = new TreeMap<>();
            for (JsonElement e : array(t.get("customers"))) {
                JsonObject o = e.getAsJsonObject();
                if (fp.equals(text(o, "fpId", ""))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("clientID", o.get("clientId").getAsString());
                    row.addProperty("cltUserName", o.get("name").getAsString());
                    groups.computeIfAbsent(text(o, "letter", "#"), k -> new JsonArray()).add(row);
                }
            }
            JsonArray list = new JsonArray();
            for (String letter : groups.keySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("firstLetter", letter);
                g.add("clinet", groups.get(letter));
                list.add(g);
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        // MyCustomerDataResponse: MyCustomerDataResponseBean, list = the customer's renewals
        s.route("business/getMyCustomerData", c -> {
            JsonObject o = customer(t, c.str("clientId"));
            JsonObject r = new JsonObject();
            for (String f : new String[]{"clientId", "name", "sex", "birth", "companyName", "inforName", "email", "phone", "logoImage"}) {
                r.addProperty(f, text(o, f, ""));
            }
            r.add("list", array(o.get("renewals")).deepCopy());
            return r;
        });
        // MyCustomerProductResponse: {customerProList: [CustomerProListBean]}
        s.route("business/getCustomerProList", c -> {
            JsonObject r = new JsonObject();
            r.add("customerProList", array(customer(t, c.str("clientId")).get("products")).deepCopy());
            return r;
        });

        // ---- client helpers (userId-keyed) ----
        // QueryUserClientListRes: {listUserClient: [QueryUserClientListResBeanBean]}
        s.route("financial/queryUserClientList", c -> {
            JsonObject r = new JsonObject();
            r.add("listUserClient", page(ofUser(t, "userClients", s.requireUser(c)), c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // contacted or not (relation Y/N) of one client of this user
        s.route("financial/updateUserClientInfoIsRelation", c -> {
            JsonObject u = s.requireUser(c);
            String relation = c.str("relation");
            if (!"Y".equals(relation) && !"N".equals(relation)) {
                throw new ApiError(BAD_INPUT, "联系状态有误");
            }
            JsonObject client = find(ofUser(t, "userClients", u), "clientId", c.str("clientId"));
            if (client == null) {
                throw new ApiError(NOT_FOUND, "客户不存在");
            }
            client.addProperty("relation", relation);
            return new JsonObject();
        });
        // GetUserPlanListRes: resultData = [GetuserPlanListResBean] (the user's reports, PlanRoutes), page under pageNo
        s.route("newfinancial/financialPlan/getUserPlanList", c ->
                page(PlanRoutes.reports(s, s.requireUser(c)), c.str("pageNo"), PAGE_SIZE));
        // the client reports of the team seed are deleted here; a plan made in the app by the handler registered before (PlanRoutes)
        final StandInBackend.Handler plans = s.routes.get("newfinancial/financialPlan/delPlanInfo");
        s.route("newfinancial/financialPlan/delPlanInfo", c -> {
            JsonObject u = s.requireUser(c);
            JsonObject plan = find(ofUser(t, "planReports", u), "planId", c.str("planId"));
            if (plan == null && plans != null) {
                return plans.handle(c);
            }
            if (plan == null) {
                throw new ApiError(NOT_FOUND, "报告书不存在");
            }
            t.getAsJsonArray("planReports").remove(plan);
            return new JsonObject();
        });
        // GetlinkToUserRes: {list: [{name, createDate, phone, type}]} of one consultation kind (type)
        s.route("newfinancial/securityPlan/getlinkToUser", c -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : ofUser(t, "consults", s.requireUser(c))) {
                JsonObject o = e.getAsJsonObject();
                if (c.str("type").equals(text(o, "articleType", ""))) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"name", "createDate", "phone", "type"}) {
                        row.addProperty(f, text(o, f, ""));
                    }
                    mine.add(row);
                }
            }
            JsonObject r = new JsonObject();
            r.add("list", page(mine, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // UserNewsCustomShare (plain JSON): {newsInfo: {pv, title, iconUrl, subTitle, url}} of an article
        s.route("financial/getUserNewsCustomShare2", c -> {
            s.requireUser(c);
            JsonObject n = news(s, c.str("newsId"));
            JsonObject info = new JsonObject();
            for (String f : new String[]{"pv", "title", "iconUrl", "subTitle", "url"}) {
                info.addProperty(f, text(n, f, ""));
            }
            JsonObject r = new JsonObject();
            r.add("newsInfo", info);
            return r;
        });
        // UserNewsShareWxRecordRes: {userWxInfo: [{headimgurl, nickname, createTime}]} who opened this user's share
        s.route("financial/listUserNewsCustomShareWxRecord", c -> {
            String newsId = news(s, c.str("newsId")).get("newsId").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement e : ofUser(t, "newsViewers", s.requireUser(c))) {
                if (newsId.equals(text(e.getAsJsonObject(), "newsId", ""))) {
                    mine.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.add("userWxInfo", page(mine, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });

        // ---- income by month ----
        // GetUserIncomeListRes: {fpId, monthInCome, sumInCome, orderList} of one type (2 insurance, 1 investment)
        // the planners of the team seed are answered here; any other planner's income by the handler registered before
        final StandInBackend.Handler otherPlanners = s.routes.get("business/getUserIncomeList1");
        s.route("business/getUserIncomeList1", c -> {
            if (otherPlanners != null && !hasIncome(t, c.str("fpId"))) {
                return otherPlanners.handle(c);
            }
            String fp = planner(s, t, c.str("fpId"));
            String type = c.str("type");
            String month = c.str("year") + "-" + c.str("month");
            BigDecimal monthSum = BigDecimal.ZERO;
            BigDecimal all = BigDecimal.ZERO;
            JsonArray rows = new JsonArray();
            for (JsonElement e : array(t.get("incomes"))) {
                JsonObject o = e.getAsJsonObject();
                if (!fp.equals(text(o, "fpId", "")) || !type.equals(text(o, "type", ""))) {
                    continue;
                }
                BigDecimal commission = new BigDecimal(text(o, "commission", "0"));
                all = all.add(commission);
                String m = month(o.get("monthOffset").getAsInt());
                if (m.equals(month)) {
                    monthSum = monthSum.add(commission);
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"areID", "fysID", "artName", "everyPrice", "contNum", "orderId", "typeName", "commission"}) {
                        row.addProperty(f, text(o, f, ""));
                    }
                    row.addProperty("giveoutDate", m + "-" + text(o, "day", "01"));
                    row.addProperty("giveOutMoney", text(o, "commission", "0"));
                    rows.add(row);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("fpId", fp);
            r.addProperty("monthInCome", money(monthSum));
            r.addProperty("sumInCome", money(all));
            r.add("orderList", page(rows, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // GetUserIncomeDetailRes: {client, insuranceIncomeDetail | investIncomeDetail}
        s.route("business/getUserIncomeDetail1", c -> {
            String fp = planner(s, t, c.str("fpId"));
            JsonObject o = find(array(t.get("incomes")), "orderId", c.str("orderId"));
            if (o == null || !fp.equals(text(o, "fpId", ""))) {
                throw new ApiError(NOT_FOUND, "收入记录不存在");
            }
            JsonObject r = new JsonObject();
            r.add("client", o.get("client").deepCopy());
            for (String f : new String[]{"insuranceIncomeDetail", "investIncomeDetail"}) {
                if (o.has(f)) {
                    r.add(f, o.get(f).deepCopy());
                }
            }
            return r;
        });

        // ---- red-envelope income log and wallet ----
        // QueryCourseContentsStudyMoneyRedEnvelopeDetailRes: one day's money and study minutes, and the totals
        s.route("financial/userWallet/queryUserRedEnvelopeDetail", c -> {
            JsonObject u = s.requireUser(c);
            String day = c.str("dateDay");
            BigDecimal dayMoney = BigDecimal.ZERO;
            int dayMinutes = 0;
            int allMinutes = 0;
            for (JsonElement e : ofUser(t, "redEnvelopes", u)) {
                JsonObject o = e.getAsJsonObject();
                int minutes = o.get("playedMinutes").getAsInt();
                allMinutes += minutes;
                if (day.equals(o.get("date").getAsString())) {
                    dayMoney = dayMoney.add(new BigDecimal(o.get("money").getAsString()));
                    dayMinutes += minutes;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("redEnvelopeMoneyDay", money(dayMoney));
            r.addProperty("redEnvelopeMoney", money(WalletRoutes.total(s, u)));
            r.addProperty("playedDurationDay", dayMinutes + "分钟");
            r.addProperty("playedDuration", allMinutes + "分钟");
            return r;
        });
        // QueryUserRedEnvelopeListRes (plain JSON): {redEnvelopeList: [{money, createTime, title}]} of one day
        s.route("financial/userWallet/queryUserRedEnvelopeList2", c -> {
            String day = c.str("dateDay");
            JsonArray rows = new JsonArray();
            for (JsonElement e : ofUser(t, "redEnvelopes", s.requireUser(c))) {
                JsonObject o = e.getAsJsonObject();
                if (day.equals(o.get("date").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("money", o.get("money").getAsString());
                    row.addProperty("title", o.get("title").getAsString());
                    row.addProperty("createTime", day + " " + o.get("time").getAsString());
                    rows.add(row);
                }
            }
            JsonObject r = new JsonObject();
            r.add("redEnvelopeList", page(rows, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // the withdrawal screen's limits and the bound Alipay account ("" when none)
        s.route("financial/coursesRedEnvelope/getWithdrawDepositMoneyInitialization", c -> {
            JsonObject w = wallet(t, s.requireUser(c));
            JsonObject limits = t.getAsJsonObject("withdrawLimits");
            JsonObject r = new JsonObject();
            r.addProperty("conversionNumber", text(w, "conversionNumber", ""));
            r.addProperty("moneyMin", limits.get("moneyMin").getAsString());
            r.addProperty("moneyMax", limits.get("moneyMax").getAsString());
            return r;
        });
        // InsertCourseContentsStudyMoneyConversionRes: a withdrawal lowers the balance and is listed as "1" (in progress)
        s.route("financial/userWallet/insertUserWalletExpendRecordn", c -> {
            JsonObject u = s.requireUser(c);
            JsonObject w = wallet(t, u);
            JsonObject limits = t.getAsJsonObject("withdrawLimits");
            String account = c.str("conversionNumber");
            if (account.isEmpty()) {
                throw new ApiError(BAD_INPUT, "请输入支付宝账号");
            }
            if (!text(w, "conversionNumber", "").isEmpty() && !account.equals(text(w, "conversionNumber", ""))) {
                throw new ApiError(BAD_INPUT, "提现账号与绑定账号不一致");
            }
            BigDecimal amount = amount(c.str("amount"));
            BigDecimal balance = new BigDecimal(text(u, "redEnvelopeMoney", "0"));
            if (amount.compareTo(new BigDecimal(limits.get("moneyMin").getAsString())) < 0) {
                throw new ApiError(BAD_INPUT, "提现金额不得低于" + limits.get("moneyMin").getAsString() + "元");
            }
            if (amount.compareTo(new BigDecimal(limits.get("moneyMax").getAsString())) > 0) {
                throw new ApiError(BAD_INPUT, "提现金额不得大于最高提现金额");
            }
            if (amount.compareTo(balance) > 0) {
                throw new ApiError(BAD_INPUT, "余额不足");
            }
            u.addProperty("redEnvelopeMoney", money(balance.subtract(amount)));
            w.addProperty("conversionNumber", account);
            JsonObject rec = new JsonObject();
            rec.addProperty("conversionStatus", "1");
            rec.addProperty("amount", amount.stripTrailingZeros().toPlainString());
            rec.addProperty("createTime", now());
            rec.addProperty("conversionNumber", account);
            JsonArray expends = w.getAsJsonArray("expends");
            expends.add(rec);
            JsonObject r = new JsonObject();
            r.addProperty("redEnvelopeMoney", text(u, "redEnvelopeMoney", "0"));
            return r;
        });
        // ListCourseContentsStudyMoneyConversionRes: {listConversion}, newest first
        s.route("financial/userWallet/listUserWalletExpendRecord", c -> {
            JsonArray expends = array(wallet(t, s.requireUser(c)).get("expends"));
            JsonArray out = new JsonArray();
            for (int i = expends.size() - 1; i >= 0; i--) {
                out.add(expends.get(i).deepCopy());
            }
            JsonObject r = new JsonObject();
            r.add("listConversion", out);
            return r;
        });

        // ---- commission wallet ----
        // QueryUserCommissionInfoHomeRes: {balance, amountHistory, bannerList}
        s.route("financial/queryUserCommissionInfoHome", c -> {
            JsonObject u = s.requireUser(c);
            JsonObject r = new JsonObject();
            r.addProperty("balance", money(commissionBalance(s, t, u)));
            r.addProperty("amountHistory", money(InviteRoutes.commissionTotal(s, u)));
            r.add("bannerList", array(t.get("commissionBanners")).deepCopy());
            return r;
        });
        // QueryUserBuyerNumberRes: {buyerNumber} = the bound Alipay account
        s.route("financial/queryUserBuyerNumber", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("buyerNumber", text(commission(t, s.requireUser(c)), "buyerNumber", ""));
            return r;
        });
        s.route("financial/updateUserBuyerNumber", c -> {
            JsonObject w = commission(t, s.requireUser(c));
            String account = c.str("buyerNumber");
            if (account.isEmpty()) {
                throw new ApiError(BAD_INPUT, "请输入绑定账号");
            }
            w.addProperty("buyerNumber", account);
            return new JsonObject();
        });
        // a commission withdrawal to the bound account: lowers the balance, listed as 提现中
        s.route("financial/insertUserEnchashment", c -> {
            JsonObject u = s.requireUser(c);
            JsonObject w = commission(t, u);
            String bound = text(w, "buyerNumber", "");
            if (bound.isEmpty()) {
                throw new ApiError(BAD_INPUT, "请先绑定提现账号");
            }
            if (!bound.equals(c.str("buyerNumber"))) {
                throw new ApiError(BAD_INPUT, "提现账号与绑定账号不一致");
            }
            BigDecimal amount = amount(c.str("amount"));
            BigDecimal balance = commissionBalance(s, t, u);
            if (amount.compareTo(new BigDecimal(t.get("commissionMin").getAsString())) < 0) {
                throw new ApiError(BAD_INPUT, "提现金额不得低于" + t.get("commissionMin").getAsString() + "元");
            }
            if (amount.compareTo(balance) > 0) {
                throw new ApiError(BAD_INPUT, "佣金余额不足");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("amount", money(amount));
            rec.addProperty("createDate", now());
            rec.addProperty("enchashmentType", "支付宝");
            rec.addProperty("status", "提现中");
            w.getAsJsonArray("enchashments").add(rec);
            return new JsonObject();
        });
        // TiXianJiLRes: {enchashmentList}, newest first, 20 a page
        s.route("financial/queryUserEnchashmentList", c -> {
            JsonArray recs = array(commission(t, s.requireUser(c)).get("enchashments"));
            JsonArray out = new JsonArray();
            for (int i = recs.size() - 1; i >= 0; i--) {
                out.add(recs.get(i));
            }
            JsonObject r = new JsonObject();
            r.add("enchashmentList", page(out, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });

        // ---- investment product settings ----
        // GetPortfolioConfigRes: {portfolioList: [{type, typeName, profit}]}
        s.route("newfinancial/financialPlan/getPortfolioConfig", c -> {
            JsonObject r = new JsonObject();
            r.add("portfolioList", portfolio(t, s.requireUser(c)).deepCopy());
            return r;
        });
        // saves each type's expected profit (0..100)
        s.route("newfinancial/financialPlan/editPortfolioConfig", c -> {
            JsonObject u = s.requireUser(c);
            JsonArray current = portfolio(t, u);
            JsonArray sent = array(c.f.get("portfolioList"));
            List<String[]> changes = new ArrayList<>();
            for (JsonElement e : sent) {
                JsonObject o = e.getAsJsonObject();
                String type = text(o, "type", "");
                if (find(current, "type", type) == null) {
                    throw new ApiError(BAD_INPUT, "投资类型有误");
                }
                String profit = text(o, "profit", "");
                BigDecimal p;
                try {
                    p = new BigDecimal(profit);
                } catch (NumberFormatException ex) {
                    throw new ApiError(BAD_INPUT, "请输入正确的数值");
                }
                if (p.signum() < 0 || p.compareTo(BigDecimal.valueOf(100)) > 0) {
                    throw new ApiError(BAD_INPUT, "请输入正确的数值");
                }
                changes.add(new String[]{type, profit});
            }
            for (String[] ch : changes) {
                find(current, "type", ch[0]).addProperty("profit", ch[1]);
            }
            return new JsonObject();
        });
    }

    // ---------------------------------------------------------------- helpers

    /** A planner's fpId: an account's fpId or a team member's fpID; otherwise "not found". */
    private static boolean hasIncome(JsonObject t, String fpId) {
        for (JsonElement e : array(t.get("incomes"))) {
            if (fpId.equals(text(e.getAsJsonObject(), "fpId", ""))) {
                return true;
            }
        }
        return false;
    }

    private static String planner(StandInBackend s, JsonObject t, String fpId) {
        if (!fpId.isEmpty()) {
            for (JsonObject u : s.users.values()) {
                if (fpId.equals(text(u, "fpId", ""))) {
                    return fpId;
                }
            }
            if (find(array(t.get("members")), "fpID", fpId) != null) {
                return fpId;
            }
        }
        throw new ApiError(NOT_FOUND, "理财师不存在");
    }

    private static JsonObject member(JsonObject t, String fpId) {
        JsonObject m = find(array(t.get("members")), "fpID", fpId);
        if (m == null) {
            throw new ApiError(NOT_FOUND, "团队成员不存在");
        }
        return m;
    }

    private static JsonObject customer(JsonObject t, String clientId) {
        JsonObject o = find(array(t.get("customers")), "clientId", clientId);
        if (o == null) {
            throw new ApiError(NOT_FOUND, "客户不存在");
        }
        return o;
    }

    private static JsonObject news(StandInBackend s, String newsId) {
        JsonObject n = find(array(s.seed.get("news")), "newsId", newsId);
        if (n == null) {
            throw new ApiError(NOT_FOUND, "文章不存在");
        }
        return n;
    }

    /** The records of one section that belong to this account (the live objects, not copies). */
    private static JsonArray ofUser(JsonObject t, String section, JsonObject u) {
        String id = u.get("userId").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement e : array(t.get(section))) {
            if (id.equals(text(e.getAsJsonObject(), "userId", ""))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The account's record in a per-user section, made empty on first use. */
    private static JsonObject own(JsonObject t, String section, JsonObject u, String listName) {
        if (!t.has(section)) {
            t.add(section, new JsonArray());
        }
        String id = u.get("userId").getAsString();
        JsonObject o = find(t.getAsJsonArray(section), "userId", id);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("userId", id);
            t.getAsJsonArray(section).add(o);
        }
        if (!o.has(listName)) {
            o.add(listName, new JsonArray());
        }
        return o;
    }

    private static JsonObject wallet(JsonObject t, JsonObject u) {
        return own(t, "wallets", u, "expends");
    }

    private static JsonObject commission(JsonObject t, JsonObject u) {
        return own(t, "commissions", u, "enchashments");
    }

    /** The commission balance: the user's commission records less its withdrawals. */
    private static BigDecimal commissionBalance(StandInBackend s, JsonObject t, JsonObject u) {
        return InviteRoutes.commissionTotal(s, u).subtract(StandInRoutes.sum(array(commission(t, u).get("enchashments"))));
    }

    private static JsonArray portfolio(JsonObject t, JsonObject u) {
        JsonObject o = own(t, "portfolios", u, "portfolioList");
        if (o.getAsJsonArray("portfolioList").size() == 0) {
            o.add("portfolioList", t.getAsJsonArray("portfolioDefaults").deepCopy());
        }
        return o.getAsJsonArray("portfolioList");
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text);
            if (a.signum() > 0) {
                return a;
            }
        } catch (NumberFormatException e) {
            // below
        }
        throw new ApiError(BAD_INPUT, "请输入正确的提现金额");
    }

    /** yyyy-MM of this month moved by offset months. */
    private static String month(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(cal.getTime());
    }

    /** yyyy-MM-dd of today moved by offset days. */
    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(cal.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
