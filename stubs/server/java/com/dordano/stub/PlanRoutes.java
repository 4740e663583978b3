/*
 * Stand-in backend (NOT the real server): the endpoints for planning tools and the family financial plan.
 * Its seed records are under "plans" in stub-seed.json.
 *
 * Each family financial plan is kept per user and planId: the six steps of the wizard write into it, the hub
 * (queryPerfectInformation), the next visit of every step, the goal list, the insurance members, the adjustment
 * table and the report read it back. The figures that the server side of the real app computes (risk type,
 * education total, the social-security base range) are computed here from what was saved and the seed tables.
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dordano.stub.StandInBackend.ApiError;
import static com.dordano.stub.StandInBackend.Call;
import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.page;

public final class PlanRoutes {
    /** Plans of each running server, by planId. */
    private static final Map<StandInBackend, Map<String, JsonObject>> PLANS = new IdentityHashMap<>();
    /** The next id handed out (plans, houses, cars, debts, dreams, children, members) per server. */
    private static final Map<StandInBackend, int[]> NEXT_ID = new IdentityHashMap<>();
    /** Planning parameters (rates, salary table, education table) per server and user. */
    private static final Map<StandInBackend, Map<String, JsonObject>> SETTINGS = new IdentityHashMap<>();

    /** The six steps in the order the hub unlocks them, as queryPerfectInformation names them. */
    static final String[] STEPS = {"baseInfo", "risk", "incomeExpensesInfo", "capitalInvestInfo", "plan", "insurance"};
    static final String[] STEP_NAMES = {"基本资料", "风险测评", "收入支出", "资产负债", "理财计划", "保险规划"};
    /** Education stages 1..6. */
    static final String[] STAGES = {"", "幼儿园", "小学", "初中", "高中", "大学", "研究生"};
    /** Years of each stage 1..6. */
    static final int[] STAGE_YEARS = {0, 3, 6, 3, 3, 4, 3};

    private PlanRoutes() {
    }

    static synchronized Map<String, JsonObject> plans(StandInBackend s) {
        return PLANS.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    static synchronized String nextId(StandInBackend s) {
        int[] n = NEXT_ID.computeIfAbsent(s, k -> new int[]{7001});
        return String.valueOf(n[0]++);
    }

    /** Tests read what the backend stored: the plan with this id, or null. */
    public static JsonObject plan(StandInBackend s, String planId) {
        synchronized (s) {
            JsonObject p = plans(s).get(planId);
            return p == null ? null : p.deepCopy();
        }
    }

    /**
     * The user's reports as GetuserPlanListResBean rows, newest first: the plans reported here, then the seed's
     * client reports (team.planReports, which TeamRoutes deletes from).
     */
    static JsonArray reports(StandInBackend s, JsonObject u) {
        String userId = u.get("userId").getAsString();
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>(plans(s).values());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i);
            if (p.get("userId").getAsString().equals(userId) && p.get("reported").getAsBoolean()) {
                JsonObject base = p.getAsJsonObject("base");
                String date = p.get("reportDate").getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("planId", p.get("planId").getAsString());
                row.addProperty("name", base.get("userName").getAsString());
                row.addProperty("number", "BG" + date.replace("-", "") + p.get("planId").getAsString());
                row.addProperty("sex", "0".equals(base.get("sex").getAsString()) ? "女" : "男");
                row.addProperty("age", base.get("age").getAsString());
                row.addProperty("cityName", base.get("cityName").getAsString());
                row.addProperty("editDate", date);
                out.add(row);
            }
        }
        for (JsonElement e : array(s.seed.getAsJsonObject("team").get("planReports"))) {
            if (userId.equals(StandInRoutes.text(e.getAsJsonObject(), "userId", ""))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject seed(StandInBackend s) {
        return s.seed.getAsJsonObject("plans");
    }

    /** The caller's plan named by planId; another user's plan counts as missing. */
    private static JsonObject userPlan(StandInBackend s, Call c) {
        JsonObject u = s.requireUser(c);
        JsonObject p = plans(s).get(c.str("planId"));
        if (p == null || !p.get("userId").getAsString().equals(u.get("userId").getAsString())) {
            throw new ApiError(StandInRoutes.NOT_FOUND, "规划书不存在");
        }
        return p;
    }

    private static void done(JsonObject p, String step, boolean value) {
        p.getAsJsonObject("done").addProperty(step, value);
    }

    private static boolean isDone(JsonObject p, String step) {
        return p.getAsJsonObject("done").get(step).getAsBoolean();
    }

    /** Copies the named request fields into o (an absent field becomes ""). */
    private static JsonObject copy(Call c, JsonObject o, String... names) {
        for (String n : names) {
            o.addProperty(n, c.str(n));
        }
        return o;
    }

    private static String required(Call c, String name, String message) {
        String v = c.str(name);
        if (v.isEmpty()) {
            throw new ApiError(StandInRoutes.BAD_INPUT, message);
        }
        return v;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? 0 : num(e.getAsString());
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A new record: the goals list opens its forms with id "0", the other screens with no id. */
    private static boolean isNew(Call c) {
        return c.str("id").isEmpty() || "0".equals(c.str("id"));
    }

    private static JsonObject byId(JsonArray list, String key, String id) {
        JsonObject o = StandInRoutes.find(list, key, id);
        if (o == null) {
            throw new ApiError(StandInRoutes.NOT_FOUND, "记录不存在");
        }
        return o;
    }

    private static void removeById(JsonArray list, String key, String id) {
        JsonObject o = byId(list, key, id);
        list.remove(o);
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    static void register(final StandInBackend s) {
        // ---- J1 hub: GetRollDataRes {comList, protectionList, educationList, retireList}
        s.route("newfinancial/financialPlan/getRollData", c -> {
            JsonObject roll = seed(s).getAsJsonObject("roll");
            JsonObject r = new JsonObject();
            for (String k : new String[]{"comList", "protectionList", "educationList", "retireList"}) {
                r.add(k, array(roll.get(k)).deepCopy());
            }
            // the latest reports made on this server come first in the financial-plan ticker
            JsonArray com = new JsonArray();
            List<JsonObject> all = new ArrayList<>(plans(s).values());
            for (int i = all.size() - 1; i >= 0 && com.size() < 5; i--) {
                JsonObject p = all.get(i);
                if (p.get("reported").getAsBoolean()) {
                    JsonObject u = s.users.get(p.get("userId").getAsString());
                    String phone = u == null ? "" : u.get("userPhone").getAsString();
                    String masked = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
                    com.add(masked + " 刚刚生成了一份家庭理财规划报告");
                }
            }
            com.addAll(r.getAsJsonArray("comList"));
            r.add("comList", com);
            return r;
        });

        // ---- J2 per-type home: PlanHomeResBean {planCount, newList}; typeId 1 理财 / 2 保障 / 4 教育 / 3 养老
        s.route("newfinancial/securityPlan/getUserPlanCount", c -> {
            JsonObject u = s.requireUser(c);
            String typeId = c.str("typeId");
            // the user's reports (1) or the questionnaires kept on the account (QuestionnaireRoutes) of the type
            String[] kept = {"", "", "securityPlans", "retirePlans", "educationPlans"};
            int type = (int) num(typeId);
            int count = type == 1 ? reports(s, u).size() : type > 1 && type < kept.length ? array(u.get(kept[type])).size() : 0;
            JsonObject r = new JsonObject();
            r.addProperty("planCount", String.valueOf(count));
            r.add("newList", page(guides(s, typeFromTypeId(typeId)), "0", 3));
            return r;
        });

        // ---- J3 guides: PlanHomeRes.newList, pageIndex from 0; queryNewList3|5|4|6 = types 0|1|2|3
        String[] guideLists = {"queryNewList3", "queryNewList5", "queryNewList4", "queryNewList6"};
        for (int t = 0; t < guideLists.length; t++) {
            final int type = t;
            s.route("financial/" + guideLists[t], c -> {
                JsonObject r = new JsonObject();
                r.add("newList", page(guides(s, type), c.str("pageIndex"), StandInRoutes.PAGE_SIZE));
                return r;
            });
        }
        // a guide passed on: its share count goes up by one
        s.route("financial/updateNewTranspond", c -> {
            JsonObject g = null;
            for (JsonElement e : array(seed(s).get("guides"))) {
                if (e.getAsJsonObject().get("newId").getAsString().equals(c.str("newId"))) {
                    g = e.getAsJsonObject();
                }
            }
            if (g == null) {
                throw new ApiError(StandInRoutes.NOT_FOUND, "文章不存在");
            }
            g.addProperty("transpond", String.valueOf((int) num(g, "transpond") + 1));
            return ok();
        });

        // ---- J4 the plan and its hub
        s.route("newfinancial/financialPlan/addPlan", c -> {
            JsonObject u = s.requireUser(c);
            JsonObject p = new JsonObject();
            String id = nextId(s);
            p.addProperty("planId", id);
            p.addProperty("userId", u.get("userId").getAsString());
            p.addProperty("createDate", StandInRoutes.today());
            JsonObject done = new JsonObject();
            for (String step : STEPS) {
                done.addProperty(step, false);
            }
            p.add("done", done);
            for (String list : new String[]{"houses", "cars", "debts", "dreams", "children", "members", "emails"}) {
                p.add(list, new JsonArray());
            }
            JsonObject retire = new JsonObject();
            retire.addProperty("id", nextId(s));
            retire.addProperty("planId", id);
            retire.addProperty("socialSecurity", "0");
            retire.addProperty("isSpouse", "0");
            retire.addProperty("spouseSocialSecurity", "0");
            p.add("retire", retire);
            p.addProperty("reported", false);
            plans(s).put(id, p);
            JsonObject r = new JsonObject();
            r.addProperty("planId", id);
            return r;
        });
        // QueryPerfectInformationResBean: the six booleans
        s.route("newfinancial/financialPlan/queryPerfectInformation", c -> userPlan(s, c).getAsJsonObject("done").deepCopy());
        // all six steps done: the report is made (what the hub's "生成报告" and the insurance step send)
        s.route("newfinancial/financialPlan/addPlanInfo", c -> {
            JsonObject p = userPlan(s, c);
            for (int i = 0; i < STEPS.length; i++) {
                if (!isDone(p, STEPS[i])) {
                    throw new ApiError(StandInRoutes.BAD_INPUT, "请先完成" + STEP_NAMES[i]);
                }
            }
            p.addProperty("reported", true);
            p.addProperty("reportDate", StandInRoutes.today());
            return ok();
        });
        s.route("newfinancial/financialPlan/delPlanInfo", c -> {
            JsonObject p = userPlan(s, c);
            plans(s).remove(p.get("planId").getAsString());
            return ok();
        });

        // ---- 01 basic info: GetUserBaseInfoBean
        s.route("newfinancial/financialPlan/addBaseInfo", c -> {
            JsonObject p = userPlan(s, c);
            required(c, "userName", "请输入姓名");
            int age = (int) num(required(c, "age", "请输入年龄"));
            if (age < 1 || age > 99) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "年龄应在1至99岁之间");
            }
            required(c, "province", "请选择所在区域");
            required(c, "city", "请选择所在区域");
            p.add("base", copy(c, new JsonObject(), "userName", "age", "sex", "province", "city", "provinceName", "cityName"));
            done(p, "baseInfo", true);
            return ok();
        });
        s.route("newfinancial/financialPlan/getUserBaseInfo", c -> {
            JsonObject p = userPlan(s, c);
            return p.has("base") ? p.get("base").deepCopy() : new JsonObject();
        });

        // ---- 02 risk: FenXianRes = [{questions:{context}, answer:[{context, type, mark}]}]
        s.route("newfinancial/financialPlan/queryRiskAssessment", c -> array(seed(s).get("riskQuestions")).deepCopy());
        // AddRiskInfoResBean {type, img}: the four marks (1-5) summed give the type
        s.route("newfinancial/financialPlan/addRiskInfo", c -> {
            JsonObject p = userPlan(s, c);
            int score = 0;
            for (String k : new String[]{"income", "amount", "experience", "risk"}) {
                int m = (int) num(c.str(k));
                if (m < 1 || m > 5) {
                    throw new ApiError(StandInRoutes.BAD_INPUT, "测评答案有误");
                }
                score += m;
            }
            JsonObject type = null;
            for (JsonElement e : array(seed(s).get("riskTypes"))) {
                if (score >= e.getAsJsonObject().get("from").getAsInt()) {
                    type = e.getAsJsonObject();
                }
            }
            JsonObject risk = copy(c, new JsonObject(), "income", "amount", "experience", "risk");
            risk.addProperty("score", score);
            risk.addProperty("type", type.get("type").getAsString());
            risk.addProperty("img", type.get("img").getAsString());
            p.add("risk", risk);
            done(p, "risk", true);
            return riskView(risk);
        });
        s.route("newfinancial/financialPlan/getRiskInfo", c -> {
            JsonObject p = userPlan(s, c);
            if (!p.has("risk")) {
                throw new ApiError(StandInRoutes.NOT_FOUND, "尚未进行风险测评");
            }
            return riskView(p.getAsJsonObject("risk"));
        });

        // ---- 03 income and expenses: GetIncomeExpensesInfoBean
        final String[] incomeFields = {"annualIncome", "annualExpenditure", "financialIncome", "otherIncome", "rentIncome",
                "educationExpend", "financialExpend", "insuranceExpend"};
        s.route("newfinancial/financialPlan/addIncomeExpensesInfo", c -> {
            JsonObject p = userPlan(s, c);
            required(c, "annualIncome", "请输入年收入");
            required(c, "annualExpenditure", "请输入年支出");
            JsonObject o = copy(c, new JsonObject(), incomeFields);
            o.addProperty("planId", p.get("planId").getAsString());
            p.add("income", o);
            done(p, "incomeExpensesInfo", true);
            return ok();
        });
        s.route("newfinancial/financialPlan/getIncomeExpensesInfo", c -> {
            JsonObject p = userPlan(s, c);
            return p.has("income") ? p.get("income").deepCopy() : new JsonObject();
        });

        // ---- 04 assets and debts: GetCapitalInvestInfoBean with the three debt lists
        final String[] capitalFields = {"deposit", "monetaryFund", "investmentFunds", "stockAccount", "p2p", "otherInvestment",
                "financeProducts", "otherAssest"};
        s.route("newfinancial/financialPlan/addCapitalInvestInfo", c -> {
            JsonObject p = userPlan(s, c);
            required(c, "deposit", "请输入现金及活期存款");
            JsonObject o = copy(c, new JsonObject(), capitalFields);
            p.add("capital", o);
            done(p, "capitalInvestInfo", true);
            return ok();
        });
        s.route("newfinancial/financialPlan/getCapitalInvestInfo", c -> {
            JsonObject p = userPlan(s, c);
            JsonObject r = p.has("capital") ? p.getAsJsonObject("capital").deepCopy() : new JsonObject();
            r.addProperty("planId", p.get("planId").getAsString());
            if (p.has("otherAssest")) {
                r.addProperty("otherAssest", p.get("otherAssest").getAsString());
            }
            r.add("houseDebt", debtRows(p, "houses", "houseType", "1", "money"));
            r.add("carDebt", debtRows(p, "cars", "carType", "1", "money"));
            r.add("otherDebt", debtRows(p, "debts", null, null, "debtMoney"));
            return r;
        });
        // GetOtherAssestRes {otherAssest}
        s.route("newfinancial/financialPlan/getOtherAssest", c -> {
            JsonObject p = userPlan(s, c);
            JsonObject r = new JsonObject();
            r.addProperty("otherAssest", p.has("otherAssest") ? p.get("otherAssest").getAsString() : "");
            return r;
        });
        s.route("newfinancial/financialPlan/editOtherAssest", c -> {
            JsonObject p = userPlan(s, c);
            p.addProperty("otherAssest", required(c, "otherAssest", "请输入金额"));
            return ok();
        });
        s.route("newfinancial/financialPlan/deleteOtherAssest", c -> {
            JsonObject p = userPlan(s, c);
            p.remove("otherAssest");
            if (p.has("capital")) {
                p.getAsJsonObject("capital").addProperty("otherAssest", "");
            }
            return ok();
        });
        // houses (houseType "1" owned, "0" a goal of step 05), cars (carType likewise), other debts
        final String[] houseFields = {"name", "money", "presentValue", "buyTime", "isOnePay", "fundRate", "commercialRate",
                "commercialLoan", "fundLoan", "proportion", "loanTerm", "loanType", "repaymentType", "houseType"};
        final String[] carFields = {"name", "money", "carMaintenanceFee", "buyTime", "isOnePay", "presentValue", "rate", "loan",
                "proportion", "loanTerm", "repaymentType", "carType"};
        final String[] debtFields = {"name", "debtMoney", "debtTime", "loanTime", "repaymentTime", "repaymentMoney",
                "repaymentType", "loanRate"};
        itemRoutes(s, "House", "houses", houseFields, "请输入房产名称");
        itemRoutes(s, "Car", "cars", carFields, "请输入车辆名称");
        itemRoutes(s, "Debt", "debts", debtFields, "请输入负债名称");

        // ---- 05 life goals: GetPlanListResBean {dataList: [GetPlanListBean]}
        s.route("newfinancial/financialPlan/getPlanList", c -> {
            JsonObject p = userPlan(s, c);
            String planId = p.get("planId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("houses")) {
                JsonObject h = e.getAsJsonObject();
                if ("0".equals(h.get("houseType").getAsString())) {
                    list.add(goalRow("买房计划：" + h.get("name").getAsString(), "0", "0", planId, h.get("id").getAsString(), ""));
                }
            }
            for (JsonElement e : p.getAsJsonArray("cars")) {
                JsonObject h = e.getAsJsonObject();
                if ("0".equals(h.get("carType").getAsString())) {
                    list.add(goalRow("买车计划：" + h.get("name").getAsString(), "1", "0", planId, h.get("id").getAsString(), ""));
                }
            }
            for (JsonElement e : p.getAsJsonArray("dreams")) {
                JsonObject h = e.getAsJsonObject();
                list.add(goalRow("梦想计划：" + h.get("name").getAsString(), "2", "0", planId, h.get("id").getAsString(), ""));
            }
            int n = 0;
            for (JsonElement e : p.getAsJsonArray("children")) {
                JsonObject h = e.getAsJsonObject();
                n++;
                list.add(goalRow("子女教育计划：" + childName(n, h), "3", "0", planId, h.get("childId").getAsString(),
                        h.get("childId").getAsString()));
            }
            list.add(goalRow("养老计划", "4", "1", planId, p.getAsJsonObject("retire").get("id").getAsString(), ""));
            JsonObject r = new JsonObject();
            r.add("dataList", list);
            return r;
        });
        // dreams: GetDreamInfoBean {name, dateTime, money}
        final String[] dreamFields = {"name", "dateTime", "money"};
        s.route("newfinancial/financialPlan/getOtherInfo", c -> {
            if (!isNew(c)) {
                return byId(userPlan(s, c).getAsJsonArray("dreams"), "id", c.str("id")).deepCopy();
            }
            JsonObject o = copy(c, new JsonObject(), dreamFields);
            o.addProperty("dateTime", String.valueOf(java.time.Year.now().getValue()));
            return o;
        });
        s.route("newfinancial/financialPlan/addDreamInfo", c -> {
            JsonObject p = userPlan(s, c);
            required(c, "name", "请输入梦想名称");
            JsonObject o = copy(c, new JsonObject(), dreamFields);
            o.addProperty("id", nextId(s));
            o.addProperty("planId", p.get("planId").getAsString());
            p.getAsJsonArray("dreams").add(o);
            return o.deepCopy();
        });
        s.route("newfinancial/financialPlan/editDreamInfo", c -> {
            if (isNew(c)) {
                return s.routes.get("newfinancial/financialPlan/addDreamInfo").handle(c);
            }
            JsonObject o = byId(userPlan(s, c).getAsJsonArray("dreams"), "id", c.str("id"));
            required(c, "name", "请输入梦想名称");
            copy(c, o, dreamFields);
            return o.deepCopy();
        });
        s.route("newfinancial/financialPlan/delDreamInfo", c -> {
            removeById(userPlan(s, c).getAsJsonArray("dreams"), "id", c.str("id"));
            return ok();
        });
        // children's education: AddEducationInfoBean {educationList, stage, startStage, age, childId, planId}
        s.route("newfinancial/financialPlan/addEducationInfo", c -> {
            JsonObject p = userPlan(s, c);
            int age = (int) num(required(c, "age", "请输入年龄"));
            if (age < 0 || age > 21) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "请输入正确的年龄");
            }
            int start = (int) num(c.str("startStage"));
            int stage = (int) num(c.str("stage"));
            if (start < 1 || stage > 6 || stage < start) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "教育阶段有误");
            }
            String childId = c.str("childId");
            JsonObject child;
            if (childId.isEmpty() || "0".equals(childId)) {
                child = new JsonObject();
                child.addProperty("childId", nextId(s));
                p.getAsJsonArray("children").add(child);
            } else {
                child = byId(p.getAsJsonArray("children"), "childId", childId);
            }
            JsonArray old = array(child.get("educationList"));
            JsonArray list = new JsonArray();
            for (int st = start; st <= stage; st++) {
                JsonObject kept = StandInRoutes.find(old, "stage", String.valueOf(st));
                list.add(kept != null ? kept : stageCosts(s, "1", st));
            }
            child.addProperty("age", String.valueOf(age));
            child.addProperty("startStage", String.valueOf(start));
            child.addProperty("stage", String.valueOf(stage));
            child.addProperty("planId", p.get("planId").getAsString());
            child.add("educationList", list);
            p.remove("expendShares");
            educationChanged(p);
            return child.deepCopy();
        });
        // GetEducationsInfoBean {age, stage, startStage}
        s.route("newfinancial/financialPlan/getEducationsInfo", c -> {
            JsonObject child = byId(userPlan(s, c).getAsJsonArray("children"), "childId", c.str("childId"));
            JsonObject r = new JsonObject();
            r.addProperty("age", child.get("age").getAsString());
            r.addProperty("stage", child.get("stage").getAsInt());
            r.addProperty("startStage", child.get("startStage").getAsInt());
            return r;
        });
        s.route("newfinancial/financialPlan/editEducationInfo", c -> {
            JsonObject p = userPlan(s, c);
            JsonObject child = byId(p.getAsJsonArray("children"), "childId", c.str("childId"));
            JsonArray list = array(c.f.get("educationList"));
            if (list.size() == 0) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "请填写教育费用");
            }
            child.add("educationList", list.deepCopy());
            p.remove("expendShares");
            educationChanged(p);
            return ok();
        });
        s.route("newfinancial/financialPlan/delEducationInfo", c -> {
            JsonObject p = userPlan(s, c);
            removeById(p.getAsJsonArray("children"), "childId", c.str("childId"));
            p.remove("expendShares");
            educationChanged(p);
            return ok();
        });
        // GetTuitionInfoResBean {lifeMoney, schoolMoney}: the yearly costs of a stage in a country
        s.route("newfinancial/financialPlan/getTuitionInfo", c -> {
            JsonObject costs = stageCosts(s, c.str("country"), (int) num(c.str("stage")));
            JsonObject r = new JsonObject();
            r.addProperty("lifeMoney", costs.get("living").getAsString());
            r.addProperty("schoolMoney", costs.get("tuitionFee").getAsString());
            return r;
        });
        // retirement: GetRetireInfoBean; the age defaults to the basic info's
        final String[] retireFields = {"age", "retireAge", "iivingExpenses", "socialSecurity", "alreadyPaid", "basePay",
                "howManyYears", "isSpouse", "spouseAge", "spouseRetireAge", "spouseIivingExpenses", "spouseSocialSecurity",
                "spouseAlreadyPaid", "spouseBasePay", "spouseHowManyYears"};
        s.route("newfinancial/financialPlan/getRetireInfo", c -> {
            JsonObject p = userPlan(s, c);
            JsonObject r = p.getAsJsonObject("retire").deepCopy();
            if ((!r.has("age") || r.get("age").getAsString().isEmpty()) && p.has("base")) {
                r.addProperty("age", p.getAsJsonObject("base").get("age").getAsString());
            }
            return r;
        });
        s.route("newfinancial/financialPlan/editRetireInfo", c -> {
            JsonObject p = userPlan(s, c);
            int age = (int) num(required(c, "age", "请输入正确的年龄"));
            int retireAge = (int) num(required(c, "retireAge", "请输入正确的退休年龄"));
            if (retireAge < age) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "退休年龄必须大于当前年龄");
            }
            required(c, "iivingExpenses", "请输入正确的期望年生活支出");
            copy(c, p.getAsJsonObject("retire"), retireFields);
            done(p, "plan", true);
            educationChanged(p);
            return ok();
        });
        // GetSocialSecurityBaseJudgeBean {status "1" ok / "0", message}: 60 % to 300 % of the plan city's average wage
        s.route("newfinancial/financialPlan/getSocialSecurityBaseJudge", c -> {
            JsonObject p = userPlan(s, c);
            double wage = cityWage(s, c.str("userId"), p);
            double base = num(c.str("money"));
            long low = Math.round(wage * 0.6);
            long high = Math.round(wage * 3);
            JsonObject r = new JsonObject();
            if (base >= low && base <= high) {
                r.addProperty("status", "1");
                r.addProperty("message", "");
            } else {
                r.addProperty("status", "0");
                r.addProperty("message", "社保缴纳基数应在" + low + "元至" + high + "元之间");
            }
            return r;
        });
        // GetEducationExpendResBean {totalExpend, isShow, childList: [{childName, expend}]}: with two or more
        // children the planner shares the education budget (step 03's yearly education expense × 10) among them
        s.route("newfinancial/financialPlan/getEducationExpend", c -> {
            JsonObject p = userPlan(s, c);
            JsonArray children = p.getAsJsonArray("children");
            JsonObject r = new JsonObject();
            r.addProperty("totalExpend", money(totalEducation(p)));
            r.addProperty("isShow", children.size() >= 2 ? "1" : "0");
            JsonArray shares = array(p.get("expendShares"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < children.size(); i++) {
                JsonObject ch = new JsonObject();
                ch.addProperty("childName", childName(i + 1, children.get(i).getAsJsonObject()));
                ch.addProperty("expend", i < shares.size() ? shares.get(i).getAsString() : "");
                list.add(ch);
            }
            r.add("childList", list);
            return r;
        });
        s.route("newfinancial/financialPlan/editEducationExpend", c -> {
            JsonObject p = userPlan(s, c);
            JsonArray list = array(c.f.get("childList"));
            if (list.size() != p.getAsJsonArray("children").size()) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "子女人数有误");
            }
            double sum = 0;
            JsonArray shares = new JsonArray();
            for (JsonElement e : list) {
                double v = num(e.getAsJsonObject(), "expend");
                if (v <= 0) {
                    throw new ApiError(StandInRoutes.BAD_INPUT, "请输入正确的金额");
                }
                sum += v;
                shares.add(e.getAsJsonObject().get("expend").getAsString());
            }
            if (sum > totalEducation(p) + 1e-6) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "输入金额不得超过总教育金额");
            }
            p.add("expendShares", shares);
            return ok();
        });

        // ---- 06 insurance: GetSupportDemandResBean with the family members' list
        final String[] supportFields = {"revenueShare", "support", "buparAge", "practiceGuideline", "medicalCondition"};
        s.route("newfinancial/financialPlan/getSupportDemand", c -> {
            JsonObject p = userPlan(s, c);
            JsonObject r = p.has("support") ? p.getAsJsonObject("support").deepCopy() : new JsonObject();
            r.add("list", members(s, p));
            return r;
        });
        Handler saveSupport = c -> {
            JsonObject p = userPlan(s, c);
            for (String k : new String[]{"revenueShare", "support"}) {
                double v = num(required(c, k, "请输入数据"));
                if (v < 0 || v > 100) {
                    throw new ApiError(StandInRoutes.BAD_INPUT, "比例不能超过100%");
                }
            }
            required(c, "buparAge", "请输入数据");
            JsonObject o = p.has("support") ? p.getAsJsonObject("support") : new JsonObject();
            if (!o.has("id")) {
                o.addProperty("id", nextId(s));
            }
            copy(c, o, supportFields);
            p.add("support", o);
            done(p, "insurance", true);
            return ok();
        };
        s.route("newfinancial/financialPlan/addSupportDemand", saveSupport::handle);
        s.route("newfinancial/financialPlan/editSupportDemand", saveSupport::handle);
        // GetInsuranceResBean: one member's cover
        final String[] coverFields = {"lifeInsurance", "accidentInsurance", "criticalIllness", "medicalInsurance"};
        s.route("newfinancial/financialPlan/getInsurance", c -> {
            JsonObject p = userPlan(s, c);
            members(s, p);
            return byId(p.getAsJsonArray("members"), "id", c.str("id")).deepCopy();
        });
        Handler saveCover = c -> {
            JsonObject p = userPlan(s, c);
            members(s, p);
            JsonObject m = byId(p.getAsJsonArray("members"), "id", c.str("id"));
            copy(c, m, coverFields);
            return m.deepCopy();
        };
        s.route("newfinancial/financialPlan/addInsurance", saveCover::handle);
        s.route("newfinancial/financialPlan/editInsurance", saveCover::handle);

        // ---- J6 adjustment table: GetAdjustResBean, before (what the steps saved) and after (the planner's edits)
        s.route("newfinancial/financialPlan/getAdjust", c -> {
            JsonObject p = userPlan(s, c);
            if (p.has("adjust")) {
                return p.get("adjust").deepCopy();
            }
            return adjustView(p);
        });
        // the whole table as the screen posts it back
        s.route("newfinancial/financialPlan/editAdjust", c -> {
            JsonObject p = userPlan(s, c);
            JsonObject table = c.f.deepCopy();
            table.remove("userId");
            table.addProperty("planId", p.get("planId").getAsString());
            p.add("adjust", table);
            return ok();
        });

        // ---- J5 report: the PDF goes out by e-mail (kept as sent on the plan)
        // ---- J7 planning parameters, per user: GetPlanRateRes, GetAvgSalaryConfigRes, GetEducationConfigRes
        s.route("newfinancial/financialPlan/getPlanRate", c -> userSettings(s, c).getAsJsonObject("rates").deepCopy());
        s.route("newfinancial/financialPlan/editPlanRate", c -> {
            JsonObject rates = userSettings(s, c).getAsJsonObject("rates");
            JsonObject changed = new JsonObject();
            for (String k : RATE_KEYS) {
                for (String side : new String[]{"before", "after"}) {
                    String v = c.str(side + k);
                    if (v.isEmpty() || num(v) < 0 || num(v) > 100) {
                        throw new ApiError(StandInRoutes.BAD_INPUT, "请输入正确的数值");
                    }
                    changed.addProperty(side + k, v);
                }
            }
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                rates.add(e.getKey(), e.getValue());
            }
            return ok();
        });
        s.route("newfinancial/financialPlan/getAvgSalaryConfig", c -> {
            JsonObject r = new JsonObject();
            r.add("salaryConfigList", array(userSettings(s, c).get("salaryConfigList")).deepCopy());
            return r;
        });
        s.route("newfinancial/financialPlan/editAvgSalaryConfig", c -> {
            userSettings(s, c).add("salaryConfigList", array(c.f.get("salaryConfigList")).deepCopy());
            return ok();
        });
        s.route("newfinancial/financialPlan/getEducationConfig", c -> {
            Map<String, JsonArray> byCountry = new LinkedHashMap<>();
            for (JsonElement e : array(userSettings(s, c).get("educationConfigList"))) {
                String country = str(e.getAsJsonObject(), "country");
                byCountry.computeIfAbsent(country, k -> new JsonArray()).add(e.deepCopy());
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byCountry.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("country", e.getKey());
                o.add("educationList", e.getValue());
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        // GetAvgSalaryRes: a new row of the wage table, the city's average monthly wage (cityWages, else 其他)
        s.route("newfinancial/financialPlan/getAvgSalary", c -> {
            String wage = seedWage(s, c.str("cityName")).getAsString();
            JsonObject r = new JsonObject();
            r.addProperty("city", c.str("city"));
            r.addProperty("cityName", c.str("cityName"));
            r.addProperty("beforeAvgSalary", wage);
            r.addProperty("afterAvgSalary", wage);
            return r;
        });
        // GetEducationListRes: a new country of the education table, the stages its tuition is priced for, the starting rates
        s.route("newfinancial/financialPlan/getEducationList", c -> {
            String name = str(seed(s).getAsJsonObject("countries"), c.str("country"));
            if (name.isEmpty()) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "请选择国家/地区");
            }
            JsonObject rates = seed(s).getAsJsonObject("educationRates");
            JsonArray list = new JsonArray();
            for (String stage : tuitionOf(s, c.str("country")).keySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("country", name);
                o.addProperty("stage", stage);
                for (String side : new String[]{"before", "after"}) {
                    o.add(side + "Entrance", rates.get("entrance"));
                    o.add(side + "Inflation", rates.get("inflation"));
                }
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.addProperty("country", name);
            r.add("educationList", list);
            return r;
        });
        s.route("newfinancial/financialPlan/editEducationConfig", c -> {
            userSettings(s, c).add("educationConfigList", array(c.f.get("educationConfigList")).deepCopy());
            return ok();
        });

        s.route("newfinancial/financialPlan/sendPdfToEmail", c -> {
            JsonObject p = userPlan(s, c);
            String email = c.str("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "请输入正确的邮箱");
            }
            if (!p.get("reported").getAsBoolean()) {
                throw new ApiError(StandInRoutes.BAD_INPUT, "报告尚未生成");
            }
            p.getAsJsonArray("emails").add(email);
            return ok();
        });
    }

    /** The HTTP handler type, so that one lambda can serve two paths. */
    private interface Handler extends StandInBackend.Handler {
    }

    /** add/edit/get/del of one kind of item kept in a list of the plan. */
    private static void itemRoutes(final StandInBackend s, String kind, final String list, final String[] fields,
                                   final String nameMessage) {
        final StandInBackend.Handler add = c -> {
            JsonObject p = userPlan(s, c);
            required(c, "name", nameMessage);
            JsonObject o = copy(c, new JsonObject(), fields);
            o.addProperty("id", nextId(s));
            o.addProperty("planId", p.get("planId").getAsString());
            o.addProperty("createDate", StandInRoutes.today());
            p.getAsJsonArray(list).add(o);
            return o.deepCopy();
        };
        s.route("newfinancial/financialPlan/add" + kind + "Info", add);
        s.route("newfinancial/financialPlan/edit" + kind + "Info", c -> {
            if (isNew(c)) {
                return add.handle(c);
            }
            JsonObject o = byId(userPlan(s, c).getAsJsonArray(list), "id", c.str("id"));
            required(c, "name", nameMessage);
            copy(c, o, fields);
            return o.deepCopy();
        });
        // a new item: its form (every field empty, paid at once, bought this year, of the asked type)
        s.route("newfinancial/financialPlan/get" + kind + "Info", c -> {
            if (!isNew(c)) {
                return byId(userPlan(s, c).getAsJsonArray(list), "id", c.str("id")).deepCopy();
            }
            JsonObject o = copy(c, new JsonObject(), fields);
            o.addProperty("isOnePay", "1");
            o.addProperty("buyTime", String.valueOf(java.time.Year.now().getValue()));
            o.addProperty(kind.toLowerCase() + "Type", c.str("type"));
            return o;
        });
        s.route("newfinancial/financialPlan/del" + kind + "Info", c -> {
            removeById(userPlan(s, c).getAsJsonArray(list), "id", c.str("id"));
            return ok();
        });
    }

    private static JsonArray debtRows(JsonObject p, String list, String typeKey, String type, String moneyKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (typeKey != null && !type.equals(o.has(typeKey) ? o.get(typeKey).getAsString() : "")) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("name", o.get("name").getAsString());
            row.addProperty("money", o.has(moneyKey) ? o.get(moneyKey).getAsString() : "");
            row.addProperty("planId", p.get("planId").getAsString());
            row.addProperty("id", o.get("id").getAsString());
            out.add(row);
        }
        return out;
    }

    private static JsonObject pair(String beforeKey, String before, String afterKey) {
        JsonObject o = new JsonObject();
        o.addProperty(beforeKey, before);
        o.addProperty(afterKey, before);
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The adjustment table of a plan nobody has adjusted yet: every "after" starts as its "before". */
    private static JsonObject adjustView(JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("planId", p.get("planId").getAsString());
        JsonObject income = p.has("income") ? p.getAsJsonObject("income") : null;
        JsonObject home = pair("beforeIncomeRate", "5", "afterIncomeRate");
        home.addProperty("beforeAnnualExpenditure", str(income, "annualExpenditure"));
        home.addProperty("afterAnnualExpenditure", str(income, "annualExpenditure"));
        r.add("homeExpend", home);
        JsonObject retire = p.getAsJsonObject("retire");
        JsonObject self = pair("beforeExpend", str(retire, "iivingExpenses"), "afterExpend");
        self.addProperty("beforeRetireAge", str(retire, "retireAge"));
        self.addProperty("afterRetireAge", str(retire, "retireAge"));
        r.add("retireSelf", self);
        JsonObject spouse = new JsonObject();
        if ("1".equals(str(retire, "isSpouse"))) {
            spouse = pair("beforeExpend", str(retire, "spouseIivingExpenses"), "afterExpend");
            spouse.addProperty("beforeRetireAge", str(retire, "spouseRetireAge"));
            spouse.addProperty("afterRetireAge", str(retire, "spouseRetireAge"));
        }
        r.add("retireSpouse", spouse);
        JsonArray children = new JsonArray();
        int n = 0;
        for (JsonElement e : p.getAsJsonArray("children")) {
            JsonObject ch = e.getAsJsonObject();
            n++;
            JsonObject row = new JsonObject();
            row.addProperty("childId", str(ch, "childId"));
            row.addProperty("childName", childName(n, ch));
            JsonArray stages = new JsonArray();
            for (JsonElement st : array(ch.get("educationList"))) {
                JsonObject stage = pair("beforeCountry", str(st.getAsJsonObject(), "country"), "afterCountry");
                stage.addProperty("stage", str(st.getAsJsonObject(), "stage"));
                stages.add(stage);
            }
            row.add("adjustChildVo", stages);
            children.add(row);
        }
        r.add("childList", children);
        JsonArray dreams = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("dreams")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject row = pair("beforeMoney", str(d, "money"), "afterMoney");
            row.addProperty("id", str(d, "id"));
            row.addProperty("name", str(d, "name"));
            row.addProperty("beforeDateTime", str(d, "dateTime"));
            row.addProperty("afterDateTime", str(d, "dateTime"));
            dreams.add(row);
        }
        r.add("dreamList", dreams);
        JsonArray planCars = new JsonArray();
        JsonArray carExpend = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if ("0".equals(str(car, "carType"))) {
                JsonObject row = pair("beforeMoney", str(car, "money"), "afterMoney");
                row.addProperty("id", str(car, "id"));
                row.addProperty("name", str(car, "name"));
                row.addProperty("beforeBuyTime", str(car, "buyTime"));
                row.addProperty("afterBuyTime", str(car, "buyTime"));
                planCars.add(row);
            } else {
                JsonObject row = pair("beforeFee", str(car, "carMaintenanceFee"), "afterFee");
                row.addProperty("carId", str(car, "id"));
                row.addProperty("name", str(car, "name"));
                carExpend.add(row);
            }
        }
        r.add("planCarList", planCars);
        r.add("carExpendList", carExpend);
        JsonArray planHouses = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("houses")) {
            JsonObject h = e.getAsJsonObject();
            if ("0".equals(str(h, "houseType"))) {
                JsonObject row = pair("beforeMoney", str(h, "money"), "afterMoney");
                row.addProperty("id", str(h, "id"));
                row.addProperty("name", str(h, "name"));
                row.addProperty("beforeBuyTime", str(h, "buyTime"));
                row.addProperty("afterBuyTime", str(h, "buyTime"));
                planHouses.add(row);
            }
        }
        r.add("planHouseList", planHouses);
        // the eight asset classes, "0" = chosen: by default what suits the risk type
        JsonObject portfolio = new JsonObject();
        int score = p.has("risk") ? p.getAsJsonObject("risk").get("score").getAsInt() : 4;
        for (int t = 0; t < 8; t++) {
            portfolio.addProperty("type" + t, t < 2 || score >= 8 + t * 2 ? "0" : "1");
        }
        portfolio.addProperty("equity", "");
        r.add("portfolioAssemblyVoStr", portfolio);
        return r;
    }

    private static JsonObject goalRow(String name, String type, String del, String planId, String id, String childId) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.addProperty("del", del);
        o.addProperty("planId", planId);
        o.addProperty("id", id);
        o.addProperty("childId", childId);
        return o;
    }

    private static String childName(int n, JsonObject child) {
        return "子女" + n + "（" + child.get("age").getAsString() + "岁）";
    }

    private static JsonObject riskView(JsonObject risk) {
        JsonObject r = new JsonObject();
        r.addProperty("type", risk.get("type").getAsString());
        r.addProperty("img", risk.get("img").getAsString());
        return r;
    }

    /** A changed education or retirement goal changes the insurance need: step 06 is to be done again. */
    private static void educationChanged(JsonObject p) {
        if (p.has("support")) {
            done(p, "insurance", false);
        }
    }

    /** The tuition table of a country by the app's code: 1 中国, 2 美国, 3 英国, 4 澳大利亚 (others cost as at home). */
    private static JsonObject tuitionOf(StandInBackend s, String country) {
        JsonObject table = seed(s).getAsJsonObject("tuition");
        return table.has(country) ? table.getAsJsonObject(country) : table.getAsJsonObject("1");
    }

    private static JsonObject stageCosts(StandInBackend s, String country, int stage) {
        JsonObject table = seed(s).getAsJsonObject("tuition");
        JsonArray costs = tuitionOf(s, country).getAsJsonArray(String.valueOf(stage));
        if (costs == null) {
            costs = table.getAsJsonObject("1").getAsJsonArray(String.valueOf(stage));
        }
        JsonObject o = new JsonObject();
        o.addProperty("stage", String.valueOf(stage));
        o.addProperty("living", costs.get(0).getAsString());
        o.addProperty("tuitionFee", costs.get(1).getAsString());
        o.addProperty("country", table.has(country) ? country : "1");
        return o;
    }

    /** The education budget the children share: ten years of step 03's yearly education expense (万元). */
    private static double totalEducation(JsonObject p) {
        return num(p.has("income") ? p.getAsJsonObject("income") : null, "educationExpend") * 10;
    }

    /** The average monthly wage of the plan's city: the user's own table first, then the seed's. */
    private static double cityWage(StandInBackend s, String userId, JsonObject p) {
        String city = p.has("base") ? p.getAsJsonObject("base").get("cityName").getAsString() : "";
        JsonObject settings = settings(s).get(userId);
        for (JsonElement e : array(settings == null ? null : settings.get("salaryConfigList"))) {
            JsonObject o = e.getAsJsonObject();
            if (city.equals(o.has("cityName") ? o.get("cityName").getAsString() : "")) {
                return num(o, "afterAvgSalary");
            }
        }
        return seedWage(s, city).getAsDouble();
    }

    /** The seed's average monthly wage of a city, else of 其他. */
    private static JsonElement seedWage(StandInBackend s, String city) {
        JsonObject wages = seed(s).getAsJsonObject("cityWages");
        return wages.has(city) ? wages.get(city) : wages.get("其他");
    }

    static synchronized Map<String, JsonObject> settings(StandInBackend s) {
        return SETTINGS.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    /** The seven assumption rates, as GetPlanRateResBean names them after "before" / "after". */
    static final String[] RATE_KEYS = {"SalaryRate", "IncomRate", "ExpendRate", "InflationRate", "FinancialRate",
            "InvestmentRate", "HouseRate"};
    /** Their starting values (%) for a user who has changed nothing. */
    static final String[] RATE_DEFAULTS = {"5", "3", "3", "3", "4", "6", "5"};

    /** Tests read what the backend stored: the planning parameters of this user, or null. */
    public static JsonObject userSettings(StandInBackend s, String userId) {
        synchronized (s) {
            JsonObject o = settings(s).get(userId);
            return o == null ? null : o.deepCopy();
        }
    }

    /** The caller's planning parameters, made with the starting rates and empty tables on first use. */
    private static JsonObject userSettings(StandInBackend s, Call c) {
        String userId = s.requireUser(c).get("userId").getAsString();
        return settings(s).computeIfAbsent(userId, k -> {
            JsonObject o = new JsonObject();
            JsonObject rates = new JsonObject();
            rates.addProperty("userId", k);
            for (int i = 0; i < RATE_KEYS.length; i++) {
                rates.addProperty("before" + RATE_KEYS[i], RATE_DEFAULTS[i]);
                rates.addProperty("after" + RATE_KEYS[i], RATE_DEFAULTS[i]);
            }
            o.add("rates", rates);
            o.add("salaryConfigList", new JsonArray());
            o.add("educationConfigList", new JsonArray());
            return o;
        });
    }

    /** The family members to insure: the client, the spouse (when the retirement goal has one), each child. */
    private static JsonArray members(StandInBackend s, JsonObject p) {
        JsonArray members = p.getAsJsonArray("members");
        JsonArray out = new JsonArray();
        String planId = p.get("planId").getAsString();
        String self = p.has("base") ? p.getAsJsonObject("base").get("userName").getAsString() : "本人";
        out.add(member(s, members, planId, "0", "", self));
        if ("1".equals(p.getAsJsonObject("retire").get("isSpouse").getAsString())) {
            out.add(member(s, members, planId, "1", "", "配偶"));
        }
        int n = 0;
        for (JsonElement e : p.getAsJsonArray("children")) {
            JsonObject ch = e.getAsJsonObject();
            n++;
            out.add(member(s, members, planId, "2", ch.get("childId").getAsString(), childName(n, ch)));
        }
        return out;
    }

    private static JsonObject member(StandInBackend s, JsonArray members, String planId, String type, String childId, String name) {
        JsonObject m = null;
        for (JsonElement e : members) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsString().equals(type) && o.get("childId").getAsString().equals(childId)) {
                m = o;
            }
        }
        if (m == null) {
            m = new JsonObject();
            m.addProperty("id", nextId(s));
            m.addProperty("planId", planId);
            m.addProperty("type", type);
            m.addProperty("childId", childId);
            for (String k : new String[]{"lifeInsurance", "accidentInsurance", "criticalIllness", "medicalInsurance"}) {
                m.addProperty(k, "");
            }
            members.add(m);
        }
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("id", m.get("id").getAsString());
        double cover = 0;
        for (String k : new String[]{"lifeInsurance", "accidentInsurance", "criticalIllness", "medicalInsurance"}) {
            cover += num(m, k);
        }
        row.addProperty("money", money(cover));
        row.addProperty("planId", planId);
        row.addProperty("type", type);
        row.addProperty("childId", childId);
        return row;
    }

    /** The guides of a planning type 0..3. */
    private static JsonArray guides(StandInBackend s, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(seed(s).get("guides"))) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                out.add(e);
            }
        }
        return out;
    }

    private static int typeFromTypeId(String typeId) {
        switch (typeId) {
            case "2":
                return 1;
            case "4":
                return 2;
            case "3":
                return 3;
            default:
                return 0;
        }
    }
}
