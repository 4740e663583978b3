/*
 * Stand-in backend (NOT the real server): the endpoints for planning questionnaires, plan lists, planner income, exercises.
 * Its seed records are under "questionnaires" in stub-seed.json.
 *
 * Each questionnaire (protection, child education, pension) is stored per user on the user record
 * ("securityPlans", "educationPlans", "retirePlans", newest first) and listed 20 a page from page 0;
 * a delete takes comma-joined ids of the user's own plans. Tuition defaults, exercise keys and the
 * planner income records come from the seed.
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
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
import static com.dordano.stub.StandInRoutes.text;

final class QuestionnaireRoutes {

    /** The last plan id handed out, per server. */
    private static final Map<StandInBackend, int[]> NEXT_ID = new WeakHashMap<>();

    private QuestionnaireRoutes() {
    }

    static void register(final StandInBackend s) {
        NEXT_ID.put(s, new int[]{5000});

        // ---- family protection plan (YuYueContentActivity, GuiHuaCommitBean) ----
        // CreateUserFamilyInfoRes: {planId}
        s.route("newfinancial/securityPlan/createUserFamilyInfo", c -> {
            JsonObject u = s.requireUser(c);
            String name = required(c, "name", "请输入称呼");
            String sex = oneOf(c, "sex", "性别有误", "0", "1");
            String structure = oneOf(c, "familyStructure", "家庭结构有误", "0", "1", "2", "3", "4");
            String child = oneOf(c, "child", "孩子数量有误", "0", "1", "2", "3");
            int age = range(c, "age", 18, 100, "年龄在18-100之间");
            boolean spouse = "1".equals(structure) || "4".equals(structure);
            if (spouse) {
                range(c, "spouseAge", 18, 100, "年龄在18-100之间");
            }
            for (int i = 1; i <= Integer.parseInt(child); i++) {
                range(c, "child" + i + "Age", 0, age, "请填正确的子女年龄");
            }
            range(c, "yearIncome", 1, 10000, "收入在1-10000之间");
            if (spouse) {
                range(c, "spouseYearIncome", 1, 10000, "收入在1-10000之间");
            }
            oneOf(c, "jobClass", "职业类别有误", "0", "1", "2", "3", "4", "5");
            JsonObject plan = new JsonObject();
            String id = nextId(s);
            plan.addProperty("securityPlanId", id);
            plan.addProperty("userId", u.get("userId").getAsString());
            plan.addProperty("name", name);
            plan.addProperty("phone", text(u, "userPhone", ""));
            plan.addProperty("sex", "1".equals(sex) ? "男" : "女");
            plan.addProperty("age", String.valueOf(age));
            plan.addProperty("familyStructure", structure);
            plan.addProperty("child", child);
            for (String f : new String[]{"spouseAge", "child1Age", "child2Age", "child3Age", "provideParent", "jobClass",
                    "socialSecurity"}) {
                plan.addProperty(f, c.str(f));
            }
            // a spouse's income and social security only where the family has a spouse
            plan.addProperty("yearIncome", c.str("yearIncome"));
            plan.addProperty("spouseYearIncome", spouse ? c.str("spouseYearIncome") : "");
            plan.addProperty("spouseSocialSecurity", spouse ? c.str("spouseSocialSecurity") : "0");
            plan.addProperty("createDate", now());
            plans(u, "securityPlans").add(plan);
            return planId(id);
        });
        // CompleteFamilyPlanRes: {listSecurityPlan: [ListSecurityPlanBean]}
        s.route("newfinancial/securityPlan/listSecurityPlan", c -> list(s, c, "securityPlans", "listSecurityPlan"));
        s.route("newfinancial/securityPlan/deleteSecurityPlan",
                c -> delete(s, c, "securityPlans", "securityPlanId", c.str("securityPlanIds")));

        // ---- child-education plan (ChildEducationContentActivity, ChildEducationCommitBean) ----
        // GetTuitionRes: {schoolMoney (tuition), lifeMoney (living costs)} a year, in 万元
        s.route("newfinancial/securityPlan/getTuitionCost", c -> {
            JsonObject table = s.seed.getAsJsonObject("questionnaires").getAsJsonObject("tuition");
            JsonElement country = table.get(c.str("countryId"));
            if (country == null || !country.getAsJsonObject().has(c.str("educationTarget"))) {
                throw new ApiError(NOT_FOUND, "暂无该国家的学费数据");
            }
            return country.getAsJsonObject().get(c.str("educationTarget")).deepCopy();
        });
        // CreateUserFamilyInfoRes: {planId}
        s.route("newfinancial/securityPlan/createEducationInfo", c -> {
            JsonObject u = s.requireUser(c);
            String name = required(c, "name", "请输入称呼");
            int age = range(c, "age", 0, 21, "请选择孩子的年龄");
            String target = oneOf(c, "educationTarget", "请选择最高教育目标", "0", "1");
            money(c, "universityTuition");
            money(c, "universityLivingCosts");
            if ("1".equals(target)) {
                money(c, "postgraduateTuition");
                money(c, "postgraduateLivingCosts");
            }
            String id = nextId(s);
            JsonObject plan = new JsonObject();
            plan.addProperty("planEducationId", id);
            plan.addProperty("userId", u.get("userId").getAsString());
            plan.addProperty("name", name);
            plan.addProperty("phone", text(u, "userPhone", ""));
            plan.addProperty("age", String.valueOf(age));
            plan.addProperty("educationTaget", "0".equals(target) ? "大学" : "研究生");
            for (String f : new String[]{"universityCountry", "universityTuition", "universityLivingCosts",
                    "postgraduateCountry", "postgraduateTuition", "postgraduateLivingCosts"}) {
                plan.addProperty(f, c.str(f));
            }
            plan.addProperty("createDate", now());
            plans(u, "educationPlans").add(plan);
            return planId(id);
        });
        // CompleteChildrenPlanRes: {listEducationInfoPlan: [ListEducationInfoPlanBean]}
        s.route("newfinancial/securityPlan/listEducationInfoPlan", c -> list(s, c, "educationPlans", "listEducationInfoPlan"));
        s.route("newfinancial/securityPlan/deleteEducationInfoPlan",
                c -> delete(s, c, "educationPlans", "planEducationId", c.str("planId")));

        // ---- pension plan (YangLaoContentActivity, YangLaoCommitBean) ----
        // CreateUserFamilyInfoRes: {planId}
        s.route("newfinancial/securityPlan/createFamilyRetirePlan", c -> {
            JsonObject u = s.requireUser(c);
            String name = required(c, "name", "请输入称呼");
            range(c, "howManyYears", 0, 50, "请输入0-50之间的值");
            int age = range(c, "age", 20, 50, "请选择您的年龄");
            int retire = range(c, "retireAge", 50, 65, "请选择您的退休年龄");
            if (retire < age) {
                throw new ApiError(BAD_INPUT, "退休年龄不能小于当前年龄");
            }
            money(c, "expectLiveCosts");
            String social = oneOf(c, "isSocialSecurity", "请选择社保情况", "0", "1");
            if ("1".equals(social)) {
                required(c, "baseSocialSecurity", "请选择您的社保缴纳基数");
                range(c, "yearPay", 0, 40, "请选择您的已缴纳年限");
            }
            String id = nextId(s);
            JsonObject plan = new JsonObject();
            plan.addProperty("planRetireId", id);
            plan.addProperty("userId", u.get("userId").getAsString());
            plan.addProperty("name", name);
            // the questionnaire asks no sex
            plan.addProperty("sex", "");
            plan.addProperty("phone", text(u, "userPhone", ""));
            plan.addProperty("age", String.valueOf(age));
            plan.addProperty("retireAge", String.valueOf(retire));
            plan.addProperty("expectLiveCosts", c.str("expectLiveCosts"));
            plan.addProperty("isSocialSecurity", "1".equals(social) ? "有" : "无");
            for (String f : new String[]{"howManyYears", "provinceId", "cityId", "baseSocialSecurity", "yearPay"}) {
                plan.addProperty(f, c.str(f));
            }
            plan.addProperty("createDate", now());
            plans(u, "retirePlans").add(plan);
            return planId(id);
        });
        // CompletePensionPlanRes: {listSecurityPlan: [ListFamilyRetirePlan]} (the bean names it so)
        s.route("newfinancial/securityPlan/listFamilyRetirePlan", c -> list(s, c, "retirePlans", "listSecurityPlan"));
        s.route("newfinancial/securityPlan/deleteFamilyRetirePlan",
                c -> delete(s, c, "retirePlans", "planRetireId", c.str("familyRetirePlanIds")));

        // ---- planner income (ShouRuHomeActivity and its two list fragments) ----
        // GetUserIncomeListRes: {fpId, monthInCome, sumInCome, orderList} for one type ("2" insurance,
        // "1" investment): the month's total, the total of all months, the month's rows 20 a page
        s.route("business/getUserIncomeList1", c -> {
            String fpId = c.str("fpId");
            boolean known = false;
            for (JsonObject u : s.users.values()) {
                known |= fpId.equals(text(u, "fpId", ""));
            }
            if (!known) {
                throw new ApiError(NOT_FOUND, "理财师不存在");
            }
            String type = c.str("type");
            String month = c.str("year") + "-" + (c.str("month").length() == 1 ? "0" : "") + c.str("month");
            double monthSum = 0;
            double sum = 0;
            JsonArray rows = new JsonArray();
            for (JsonElement e : array(s.seed.getAsJsonObject("questionnaires").get("incomes"))) {
                JsonObject o = e.getAsJsonObject();
                if (!fpId.equals(o.get("fpId").getAsString()) || !type.equals(o.get("type").getAsString())) {
                    continue;
                }
                double money = Double.parseDouble(o.get("giveOutMoney").getAsString());
                sum += money;
                if (o.get("giveoutDate").getAsString().startsWith(month)) {
                    monthSum += money;
                    rows.add(o);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("fpId", fpId);
            r.addProperty("monthInCome", String.format(Locale.ROOT, "%.2f", monthSum));
            r.addProperty("sumInCome", String.format(Locale.ROOT, "%.2f", sum));
            r.add("orderList", page(rows, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });

        // ---- investment exercises (InvestmentToolExercisesActivity) ----
        // InvestmentToolExerciseRes: {studyCoursesList: [question, item1..item4], result: the answer key}
        s.route("financial/practiceList", c -> {
            for (JsonElement e : array(s.seed.getAsJsonObject("questionnaires").get("practice"))) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("courseId").getAsString().equals(c.str("courseId"))) {
                    JsonObject r = new JsonObject();
                    r.add("studyCoursesList", o.get("questions").deepCopy());
                    r.addProperty("result", o.get("result").getAsString());
                    return r;
                }
            }
            JsonObject r = new JsonObject();
            r.add("studyCoursesList", new JsonArray());
            r.addProperty("result", "");
            return r;
        });
    }

    // ---------------------------------------------------------------- helpers

    private static String nextId(StandInBackend s) {
        return String.valueOf(++NEXT_ID.get(s)[0]);
    }

    private static JsonObject planId(String id) {
        JsonObject r = new JsonObject();
        r.addProperty("planId", id);
        return r;
    }

    private static JsonArray plans(JsonObject u, String key) {
        if (!u.has(key)) {
            u.add(key, new JsonArray());
        }
        return u.getAsJsonArray(key);
    }

    /** The user's plans of one kind, newest first, 20 a page from pageIndex 0, under listKey. */
    private static JsonObject list(StandInBackend s, Call c, String key, String listKey) {
        JsonArray all = plans(s.requireUser(c), key);
        JsonArray newest = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            newest.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.add(listKey, page(newest, c.str("pageIndex"), PAGE_SIZE));
        return r;
    }

    /** Deletes the user's own plans named by comma-joined ids; an id not among them is refused. */
    private static JsonObject delete(StandInBackend s, Call c, String key, String idKey, String ids) {
        JsonArray all = plans(s.requireUser(c), key);
        if (ids.isEmpty()) {
            throw new ApiError(BAD_INPUT, "请选择要删除的规划");
        }
        String[] wanted = ids.split(",");
        for (String id : wanted) {
            if (StandInRoutes.find(all, idKey, id.trim()) == null) {
                throw new ApiError(NOT_FOUND, "规划不存在");
            }
        }
        for (String id : wanted) {
            all.remove(StandInRoutes.find(all, idKey, id.trim()));
        }
        return new JsonObject();
    }

    private static String required(Call c, String field, String message) {
        String v = c.str(field);
        if (v.isEmpty()) {
            throw new ApiError(BAD_INPUT, message);
        }
        return v;
    }

    private static String oneOf(Call c, String field, String message, String... allowed) {
        String v = c.str(field);
        for (String a : allowed) {
            if (a.equals(v)) {
                return v;
            }
        }
        throw new ApiError(BAD_INPUT, message);
    }

    private static int range(Call c, String field, int min, int max, String message) {
        try {
            int v = Integer.parseInt(c.str(field));
            if (v >= min && v <= max) {
                return v;
            }
        } catch (NumberFormatException e) {
            // falls through to the error
        }
        throw new ApiError(BAD_INPUT, message);
    }

    private static void money(Call c, String field) {
        try {
            if (Double.parseDouble(c.str(field)) >= 0) {
                return;
            }
        } catch (NumberFormatException e) {
            // falls through to the error
        }
        throw new ApiError(BAD_INPUT, "请输入正确的数据");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }
}
