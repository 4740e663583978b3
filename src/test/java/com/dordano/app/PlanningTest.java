/*
 * Drives the planning screens under Robolectric against a backend that AppHost provides, with each
 * test logged in as a newly made account, and checks both what the screens show and what the
 * backend stored. The helpers chain into one path: planHome opens the financial planning home,
 * newPlan taps its create button to reach a new plan's hub, and basicInfo, riskTest,
 * incomeAndExpenses and assetsAndDebts fill steps 01 to 04. Each of these returns the screen that
 * opens next, so retirement and insurance can carry the plan to its report. Nearly every tap meant
 * to open a screen goes through press, which clears the double-click guard's window, taps, waits
 * for a started activity and starts it. Stored plans and user settings are read back through
 * PlanRoutes by plan id or user id. Several tests point the HTTP client at a closed port to reach
 * the app's failure paths.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.ui.BaoXianGuiHuaActivity;
import com.dordano.app.ui.EducationChildDistributeActivity;
import com.dordano.app.ui.ZiNuJiaoYuJiHuaActivity;
import com.dordano.app.ui.ZiNuJiaoYuJiHuaTwoActivity;
import com.dordano.app.ui.FenXianCePingResultActivity;
import com.dordano.app.ui.FengXianCePing1;
import com.dordano.app.ui.JiChuZiLiaoTianXieActivity;
import com.dordano.app.ui.LiCaiBaoGaoShuForeshow;
import com.dordano.app.ui.LiCaiBaoGaoShuShengCheDongHuaActivity;
import com.dordano.app.ui.LiCaiGuiHuaHomeActivity;
import com.dordano.app.ui.LiCaiJiHuaHomeActivity;
import com.dordano.app.ui.PlanHomeActivity;
import com.dordano.app.ui.PlanToolHomeActivity;
import com.dordano.app.ui.ShouRuZiLiaoTianXieActivity;
import com.dordano.app.ui.YangLaoJiHuaActivity;
import com.dordano.app.ui.ZiChanFuZhaiActivity;
import com.dordano.stub.PlanRoutes;
import com.dordano.stub.StandInBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The planning hub, the planning homes and guides, the six-step family financial plan and its report. */
@RunWith(RobolectricTestRunner.class)
public class PlanningTest {
    /**
     * The password that setUp logs each new account in with; no other code here reads it.
     */
    private static final String PASSWORD = "abc12345";

    /**
     * Taken afresh in each setUp. shadowOf(app) keeps the queue of started activities that press
     * and the tests clear and read, and app also supplies string resources for comparing toasts.
     */
    private Application app;
    /**
     * The backend obtained from AppHost. Tests read stored plans and settings from it through
     * PlanRoutes, count the requests it has served, and end sessions on it.
     */
    private StandInBackend backend;

    /**
     * Runs before each test in a fixed order: reset the click guard, log in, wait until the login
     * user is stored, then clear started activities so that any screen opened during login is not
     * taken for one that a test opened.
     */
    @Before
    public void setUp() {
        backend = AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        // the app's double-tap guard keeps its last tap time in a static field, which outlives a test while
        // Robolectric's clock starts again at each test: a device's clock never goes back
        try {
            // Writing zero puts the guard's last tap far in the past, so the first tap of a test
            // is accepted whatever the previous test left in the field. Failing to find or write
            // the field throws an AssertionError, so the test stops at once rather than going on
            // with taps being ignored.
            java.lang.reflect.Field last = com.cp.mylibrary.utils.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // each test as a new account: what the planning screens show is what it made
        AppHost.login(AppHost.newUser(), PASSWORD);
        // on a loaded machine the login answer may be handled after settle() sees the backend idle
        waitFor(() -> com.dordano.app.utils.UserManageUtil.getLoginUser(app) != null, 10000);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Lets the main looper and the backend run until the condition holds or the time is up. */
    private static void waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppHost.settle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Lets more than a second pass, so that the app's double-click guards take the next tap. */
    private static void later() {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // in that span, so delayed posts fire too. 1500 ms leaves half a second of margin over a
        // one-second guard window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * The cast to TextView also covers EditText fields. setText fires any attached text watchers
     * just as typing would, which is how the insurance share field can rewrite a value as it is
     * entered.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * A missing id gives a NullPointerException, not an empty string. Callers inside waitFor rely
     * on an empty result to mean "not loaded yet".
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the control, lets the backend answer and returns the screen the app opened (started as the system would). */
    private Activity press(Activity a, int id) {
        // Clearing first means the later peek sees only what this tap starts, not a screen left in
        // the queue by an earlier step.
        shadowOf(app).clearNextStartedActivities();
        // Waiting out the guard window first lets the tap count even when the previous tap on this
        // or another screen came moments before.
        later();
        AppHost.tap(a.findViewById(id));
        AppHost.settle();
        // Stops waiting as soon as a start is queued or the current screen finishes. A tap the app
        // refuses does neither, so the wait runs its full 5 s and startNext then gives the null
        // that tests compare against for refused input.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || a.isFinishing(), 5000);
        return AppHost.startNext();
    }

    /**
     * When no screen opened, the failure message carries the latest toast, which is usually the
     * app's reason for refusing. A screen of the wrong class fails on the class equality.
     */
    private static void assertScreen(Class<?> expected, Activity a) {
        assertNotNull("no screen opened, expected " + expected.getSimpleName() + "; last toast: "
                + ShadowToast.getTextOfLatestToast(), a);
        assertEquals(expected, a.getClass());
    }

    /**
     * Returns the backend's stored record of one plan. A field for a step that has not been saved
     * is absent: the income test gets null for "income" after a refused step.
     */
    private static JsonObject plan(StandInBackend s, String planId) {
        return PlanRoutes.plan(s, planId);
    }

    /** The financial planning home (type 0) opened from the hub, as the hub's first tile opens it. */
    private PlanHomeActivity planHome() {
        // The type extra 0 selects the financial planning home, and the hub test checks that the
        // hub's first tile passes the same value.
        Intent i = new Intent(app, PlanHomeActivity.class).putExtra("type", 0);
        PlanHomeActivity a = Robolectric.buildActivity(PlanHomeActivity.class, i).setup().get();
        AppHost.settle();
        // The count is filled in from a reply, so an empty count means the screen's data has not
        // arrived yet. The whole-plan test later parses this text as an int.
        waitFor(() -> !text(a, R.id.tv_number).isEmpty(), 5000);
        return a;
    }

    /** "新建理财规划" on the planning home: a new plan and its hub. */
    private LiCaiGuiHuaHomeActivity newPlan() {
        // The hub opened here carries the new plan's plan_id in its intent, and planId reads it
        // from there.
        Activity hub = press(planHome(), R.id.tv_invite);
        assertScreen(LiCaiGuiHuaHomeActivity.class, hub);
        // Step 01's status text is empty until the hub has loaded the plan, so waiting on it keeps
        // later taps from landing on a hub without its data.
        waitFor(() -> !text(hub, R.id.licaiguihuahome_jichu_enter).isEmpty(), 5000);
        return (LiCaiGuiHuaHomeActivity) hub;
    }

    /**
     * Gives null for a screen opened without a plan_id extra.
     */
    private static String planId(Activity a) {
        return a.getIntent().getStringExtra("plan_id");
    }

    /**
     * Builds a new hub for an existing plan, so its row texts reflect what the backend holds now
     * rather than what an older hub instance showed.
     */
    private Activity hub(String planId) {
        Intent i = new Intent(app, LiCaiGuiHuaHomeActivity.class).putExtra("plan_id", planId);
        Activity a = Robolectric.buildActivity(LiCaiGuiHuaHomeActivity.class, i).setup().get();
        AppHost.settle();
        waitFor(() -> !text(a, R.id.licaiguihuahome_jichu_enter).isEmpty(), 5000);
        return a;
    }

    /** Step 01 as a user fills it: name, age, 女, 上海市 上海市; returns the screen it goes on to. */
    private Activity basicInfo(Activity hub) {
        // Step 01 opens from the hub's basic-info row. The tests later assert the values typed
        // here as stored fields and as report text.
        Activity a = press(hub, R.id.licaiguihuahome_jichu_lin);
        assertScreen(JiChuZiLiaoTianXieActivity.class, a);
        type(a, R.id.activity_jichuziliaotianxie_name, "李芳");
        type(a, R.id.jichuziliaotianxie_age_edittext, "35");
        // The 女 tile; the step-01 test finds it stored as sex "0".
        AppHost.tap(a.findViewById(R.id.jichuziliaotianxie_sex_gril_lin));
        AppHost.tap(a.findViewById(R.id.jichuziliaotianxie_area_rel));
        // The city picker opens as a dialog. setDefaultCity selects province and city directly
        // instead of scrolling the pickers, and tapping addressdialog_linearlayout confirms the
        // choice into the area field.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.cp.mylibrary.city.CityPicker) d.findViewById(R.id.citypicker)).setDefaultCity("上海市", "上海市");
        AppHost.tap(d.findViewById(R.id.addressdialog_linearlayout));
        // The three checks make sure the dialog's confirm filled the area field and left the typed
        // age and name as they were before the next tap.
        assertEquals("上海市 上海市", text(a, R.id.jichuziliaotianxie_area_text));
        assertEquals("35", text(a, R.id.jichuziliaotianxie_age_edittext));
        assertEquals("李芳", text(a, R.id.activity_jichuziliaotianxie_name));
        return press(a, R.id.jichuziliaotianxie_next);
    }

    /** Step 02: one answer a screen, the given answer index of each question; returns the result screen. */
    private Activity riskTest(Activity risk, int answer) {
        // The risk test shows one question at a time in the same list. The answer index picks the
        // same position for every question, so it has to be below the number of answers each
        // question shows.
        assertScreen(FengXianCePing1.class, risk);
        shadowOf(app).clearNextStartedActivities();
        // The list is looked up again in every round because each answer moves the screen on to
        // the next question. getChildAt takes a laid-out row, not an adapter position.
        for (int q = 0; q < 4; q++) {
            RecyclerView list = risk.findViewById(R.id.fenxian2_01_recyclerview);
            AppHost.tap(list.getChildAt(answer));
            AppHost.settle();
        }
        // The fourth answer opens the result screen with no button of its own, so the code waits
        // on the started-activity queue directly instead of using press.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        return AppHost.startNext();
    }

    /**
     * Amounts are in 万: expenditure 18 appears in the adjustment table as 18万元, and education 3
     * becomes the 30.00 budget that the child-education test divides among the children.
     */
    private Activity incomeAndExpenses(Activity a) {
        assertScreen(ShouRuZiLiaoTianXieActivity.class, a);
        type(a, R.id.shouruziliaotianxie_work_edittext, "40");
        type(a, R.id.shouruziliaotianxie_zhichu_edittext, "18");
        type(a, R.id.shouruziliaotianxie_education_expond_edittext, "3");
        return press(a, R.id.shouruziliaotianxie_next);
    }

    /**
     * Cash 25 and fund 10 are what the step-04 test reads back as deposit and investmentFunds.
     * Leaving cash empty is refused.
     */
    private Activity assetsAndDebts(Activity a) {
        assertScreen(ZiChanFuZhaiActivity.class, a);
        type(a, R.id.zichanfuzhai_cash_edittext, "25");
        type(a, R.id.zichanfuzhai_fund_edittext, "10");
        return press(a, R.id.zichanfuzhai_next);
    }

    // ------------------------------------------------------------------ J1 hub

    /**
     * Starts the planning hub as the system would. Its tickers run on threads that sleep 3 s in SystemClock.sleep,
     * which under Robolectric's paused clock returns at once and moves the clock on, so the threads would flood the
     * main looper: they are told to stop (the hub's own isRunning flag) before the first answer is handled. The first
     * entry of each ticker is still shown.
     */
    private Activity toolHome(Intent intent) {
        // buildActivity returns a controller without running any lifecycle step yet.
        org.robolectric.android.controller.ActivityController<PlanToolHomeActivity> c =
                Robolectric.buildActivity(PlanToolHomeActivity.class, intent);
        // get() only constructs the activity, so the isRunning flag can be written here before
        // setup() runs onCreate and starts the ticker threads.
        PlanToolHomeActivity a = c.get();
        try {
            java.lang.reflect.Field running = PlanToolHomeActivity.class.getDeclaredField("isRunning");
            running.setAccessible(true);
            running.setBoolean(a, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // setup() runs create, start, resume and visible. By now the flag is false, so the tickers
        // show their first entry and then stop.
        c.setup();
        AppHost.settle();
        return a;
    }

    /**
     * Walks from the home tab of MainActivity to the planning hub and on to the financial planning
     * home, checking that the tickers' first entries are visible.
     */
    @Test
    public void planningHubFromTheHomeTabShowsTickersAndOpensTheFinancialPlanHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "0")).setup().get();
        AppHost.settle();
        shadowOf(app).clearNextStartedActivities();
        // The home tab's yanglaoguihua tile starts the hub. Its intent is taken from the queue and
        // handed to toolHome, not AppHost.startNext, so the flag can be cleared before the hub's
        // lifecycle runs.
        AppHost.tap(main.findViewById(R.id.home_yanglaoguihua_lin));
        Intent toHub = shadowOf(app).getNextStartedActivity();
        assertEquals(PlanToolHomeActivity.class.getName(), toHub.getComponent().getClassName());
        Activity hub = toolHome(toHub);
        List<String> texts = AppHost.visibleTexts(hub);
        assertTrue(texts.toString(), texts.contains("138****0023 完成了家庭理财规划"));
        assertTrue(texts.toString(), texts.contains("158****7723 完成了养老规划"));
        Activity home = press(hub, R.id.plan_tool_home_licaiguihua);
        assertScreen(PlanHomeActivity.class, home);
        // The default of -1 tells a missing extra apart from type 0.
        assertEquals(0, home.getIntent().getIntExtra("type", -1));
    }

    // ------------------------------------------------------------------ J4 the wizard

    @Test
    public void aNewPlanStartsEmptyAndItsRowsUnlockInOrder() {
        // A plan exists on the backend as soon as its hub opens. Rows past step 01 refuse to open
        // until basic info is saved.
        Activity hub = newPlan();
        String id = planId(hub);
        assertNotNull(plan(backend, id));
        assertEquals("开始制作", text(hub, R.id.licaiguihuahome_guihuashuo_btn));
        assertEquals("未填写", text(hub, R.id.licaiguihuahome_jichu_enter));
        // Each locked row shows the fill-in-basic-info toast and opens nothing; both the risk row
        // and the insurance row are checked.
        AppHost.tap(hub.findViewById(R.id.licaiguihuahome_fenxian_lin));
        assertEquals("请先填写基础资料", ShadowToast.getTextOfLatestToast());
        AppHost.tap(hub.findViewById(R.id.licaiguihuahome_baoxian_lin));
        assertEquals("请先填写基础资料", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills step 01, checks every stored base field, and then reopens the hub to see the row
     * change from 未填写 to 修改.
     */
    @Test
    public void step01BasicInfoIsSavedAndLeadsToTheRiskTest() {
        Activity hub = newPlan();
        Activity next = basicInfo(hub);
        assertScreen(FengXianCePing1.class, next);
        JsonObject base = plan(backend, planId(hub)).getAsJsonObject("base");
        assertEquals("李芳", base.get("userName").getAsString());
        assertEquals("35", base.get("age").getAsString());
        assertEquals("0", base.get("sex").getAsString());
        assertEquals("上海市", base.get("cityName").getAsString());
        assertEquals("310100", base.get("city").getAsString());
        // A new hub is built so its row text comes from the stored plan. The first hub instance
        // may not have reloaded after step 01.
        Activity again = hub(planId(hub));
        assertEquals("修改", text(again, R.id.licaiguihuahome_jichu_enter));
    }

    /**
     * The risk test's first question arrives after the screen opens. The third answer to each
     * question leads to the 平衡型 result, and that type is stored with the plan.
     */
    @Test
    public void step02RiskTestAsksOneQuestionAScreenAndShowsTheType() {
        Activity hub = newPlan();
        Activity risk = basicInfo(hub);
        // The questions come from a reply, so the first one is waited for before it is asserted
        // and before any row is tapped.
        waitFor(() -> AppHost.visibleTexts(risk).contains("您的家庭年收入大约是多少？"), 5000);
        assertTrue(AppHost.visibleTexts(risk).contains("您的家庭年收入大约是多少？"));
        // the third answer of each of the four questions: marks 3+3+3+3 = 12
        Activity result = riskTest(risk, 2);
        assertScreen(FenXianCePingResultActivity.class, result);
        assertEquals("平衡型", text(result, R.id.fenxian_ceping_result_content));
        JsonObject stored = plan(backend, planId(hub)).getAsJsonObject("risk");
        // experience "3" is what is stored for the third answer, index 2. The type shown on the
        // result screen equals the stored type.
        assertEquals("3", stored.get("experience").getAsString());
        assertEquals("平衡型", stored.get("type").getAsString());
        assertScreen(ShouRuZiLiaoTianXieActivity.class, press(result, R.id.fenxian_ceping_result_commit));
    }

    /**
     * Step 03 refuses income without expenditure, saving nothing. Once both are filled, the values
     * are stored and the assets step opens.
     */
    @Test
    public void step03IncomeNeedsIncomeAndExpenditureThenIsSaved() {
        Activity hub = newPlan();
        // The first answers (index 0) are used here because the risk profile is not under test.
        Activity income = press(riskTest(basicInfo(hub), 0), R.id.fenxian_ceping_result_commit);
        assertScreen(ShouRuZiLiaoTianXieActivity.class, income);
        type(income, R.id.shouruziliaotianxie_work_edittext, "40");
        // Only income is filled in, so the next button is refused. press gives null and the toast
        // is the string resource for incomplete data.
        assertEquals(null, press(income, R.id.shouruziliaotianxie_next));
        assertEquals(app.getString(R.string.wan_shan_zi_liao), ShadowToast.getTextOfLatestToast());
        // Nothing reaches the backend for a refused step: the plan has no income field at all.
        assertEquals(null, plan(backend, planId(hub)).get("income"));
        // incomeAndExpenses types all three fields again, income included, before pressing next.
        Activity assets = incomeAndExpenses(income);
        assertScreen(ZiChanFuZhaiActivity.class, assets);
        JsonObject stored = plan(backend, planId(hub)).getAsJsonObject("income");
        assertEquals("40", stored.get("annualIncome").getAsString());
        assertEquals("18", stored.get("annualExpenditure").getAsString());
        assertEquals("3", stored.get("educationExpend").getAsString());
    }

    /**
     * Step 04 refuses to go on without cash, then stores cash and funds and opens the life-goals
     * list, whose rows include the retirement plan.
     */
    @Test
    public void step04AssetsNeedCashThenLeadToTheLifeGoals() {
        Activity hub = newPlan();
        Activity assets = incomeAndExpenses(press(riskTest(basicInfo(hub), 0), R.id.fenxian_ceping_result_commit));
        // Cash is empty here, so the next button shows the incomplete-data toast and opens
        // nothing.
        assertEquals(null, press(assets, R.id.zichanfuzhai_next));
        assertEquals(app.getString(R.string.wan_shan_zi_liao), ShadowToast.getTextOfLatestToast());
        Activity goals = assetsAndDebts(assets);
        assertScreen(LiCaiJiHuaHomeActivity.class, goals);
        JsonObject capital = plan(backend, planId(hub)).getAsJsonObject("capital");
        assertEquals("25", capital.get("deposit").getAsString());
        assertEquals("10", capital.get("investmentFunds").getAsString());
        assertTrue(AppHost.visibleTexts(goals).contains("养老计划"));
    }

    /** Steps 01 to 04 through the app; returns the life-goals screen. */
    private Activity throughStep04(Activity hub) {
        // Reads from the inside out: basic info, the first answer to each risk question, the
        // result screen's commit, income, then assets.
        return assetsAndDebts(incomeAndExpenses(press(riskTest(basicInfo(hub), 0), R.id.fenxian_ceping_result_commit)));
    }

    /** The retirement goal from its row on the life-goals screen: 35 → 60, 12 万 a year, social security base 12000. */
    private void retirement(Activity goals) {
        // The goals list fills from a reply, so the code waits for at least one laid-out row
        // before choosing one.
        RecyclerView rows = goals.findViewById(R.id.licaijihua_add_jihua_recyclerview);
        waitFor(() -> rows.getChildCount() > 0, 5000);
        // The retirement goal's edit button is taken from the list's last laid-out row.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(row.findViewById(R.id.item_licaijihuahome_edit));
        AppHost.settle();
        // The tap starts the retirement form directly, so startNext is used without press's wait.
        // The form opens with step 01's age of 35 already filled in.
        Activity retire = AppHost.startNext();
        assertScreen(YangLaoJiHuaActivity.class, retire);
        assertEquals("35", text(retire, R.id.yanglaojihua_age_edittext));
        // A retirement age equal to the current age of 35 is refused: it has to be strictly
        // greater, as the toast says.
        type(retire, R.id.yanglaojihua_tuixiuage_edittext, "35");
        type(retire, R.id.yanglaojihua_money_edittext, "12");
        type(retire, R.id.yanglaojihua_tuixiumoney_edittext, "20");
        later();
        AppHost.tap(retire.findViewById(R.id.yanglaojihua_yanglao_commmit));
        assertEquals("退休年龄必须大于当前年龄", ShadowToast.getTextOfLatestToast());
        type(retire, R.id.yanglaojihua_tuixiuage_edittext, "60");
        // Switching social security on shows the base-pay field and hides the spouse-age field,
        // and the backend later stores socialSecurity "1".
        AppHost.tap(((com.cp.mylibrary.custom.ToggleButton) retire.findViewById(R.id.yanglaojihua_shebao_toggle)));
        assertTrue(retire.findViewById(R.id.yanglaojihua_shebaomoney_edittext).isShown()
                && !retire.findViewById(R.id.yanglaojihua_peiou_age_edittext).isShown());
        type(retire, R.id.yanglaojihua_shebaomoney_edittext, "3000");
        type(retire, R.id.yanglaojihua_shebaoyear_edittext, "10");
        // the backend judges the base against the plan city's average wage (上海市 11500: 6900 to 34500)
        press(retire, R.id.yanglaojihua_yanglao_commmit);
        assertEquals("社保缴纳基数应在6900元至34500元之间", ShadowToast.getTextOfLatestToast());
        // 12000 lies inside the 6900 to 34500 range, so the save goes through and the form
        // finishes.
        type(retire, R.id.yanglaojihua_shebaomoney_edittext, "12000");
        press(retire, R.id.yanglaojihua_yanglao_commmit);
        assertTrue(retire.isFinishing());
    }

    /**
     * Without a retirement goal the goals screen refuses to go on. With one it opens insurance. A
     * second tap whose reply comes after the session ends sends the app to login.
     */
    @Test
    public void step05LifeGoalsNeedTheRetirementGoalThenGoOnToInsurance() {
        Activity hub = newPlan();
        Activity goals = throughStep04(hub);
        assertEquals(null, press(goals, R.id.licaijihua_add_jihua_button));
        assertEquals("请完成养老计划", ShadowToast.getTextOfLatestToast());
        retirement(goals);
        JsonObject retire = plan(backend, planId(hub)).getAsJsonObject("retire");
        assertEquals("60", retire.get("retireAge").getAsString());
        assertEquals("12000", retire.get("basePay").getAsString());
        // "1" is stored because the social security switch was turned on in retirement.
        assertEquals("1", retire.get("socialSecurity").getAsString());
        assertScreen(BaoXianGuiHuaActivity.class, press(goals, R.id.licaijihua_add_jihua_button));
        // the session ends once the plan's information is read: the education expense reply asks for a login
        String userId = com.dordano.app.utils.UserManageUtil.getLoginUser(app).getUserId();
        // The served count before the tap lets the loop below see when the tap's first request has
        // reached the backend.
        int served = backend.served();
        AppHost.tap(goals.findViewById(R.id.licaijihua_add_jihua_button));
        // Spins for up to 5 s until the backend has served one more request. The session is ended
        // only after that, so the request that started the tap is still answered and the later
        // reply is the one that asks for login.
        for (long end = System.currentTimeMillis() + 5000; backend.served() == served && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        backend.endSession(userId);
        AppHost.settle();
        // The login screen is the next started activity.
        assertEquals(com.dordano.app.ui.LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Step 06 as a user fills it; returns the screen it goes on to (a new account gives its real name first). */
    private Activity insurance(Activity a) {
        // The share field is checked first with an out-of-range value, then filled with the value
        // the step-06 test expects to see stored.
        assertScreen(BaoXianGuiHuaActivity.class, a);
        type(a, R.id.baoxian_guihua_shouru_zhanbi_edittext, "150");
        // Typing 150 reads back as 100: the field caps the income share at 100 as the text
        // changes.
        assertEquals("100", text(a, R.id.baoxian_guihua_shouru_zhanbi_edittext));
        type(a, R.id.baoxian_guihua_shouru_zhanbi_edittext, "10");
        type(a, R.id.baoxian_guihua_zhangbei_edittext, "30");
        type(a, R.id.baoxian_guihua_baozhang_edittext, "70");
        // The danren tile; step 06 later finds medicalCondition "1" stored.
        AppHost.tap(a.findViewById(R.id.baoxian_guihua_danren_lin));
        Activity next = press(a, R.id.baoxian_guihua_next_button);
        // A new account has no real name, so the next button may stop at InputNameActivity first.
        // The name is entered there and its commit goes on to the screen that follows.
        if (next instanceof com.dordano.app.ui.InputNameActivity) {
            type(next, R.id.input_name_edittext, "王规划");
            next = press(next, R.id.input_name_commit);
        }
        return next;
    }

    /**
     * An empty coverage field refuses the next button. A filled step 06 opens the report
     * animation, stores the support fields and marks the plan as reported.
     */
    @Test
    public void step06InsuranceCapsItsSharesAndMakesTheReport() {
        Activity hub = newPlan();
        Activity goals = throughStep04(hub);
        retirement(goals);
        Activity baoxian = press(goals, R.id.licaijihua_add_jihua_button);
        // Clearing the baozhang field makes the next button show the enter-data toast and open
        // nothing.
        type(baoxian, R.id.baoxian_guihua_baozhang_edittext, "");
        assertEquals(null, press(baoxian, R.id.baoxian_guihua_next_button));
        assertEquals("请输入数据", ShadowToast.getTextOfLatestToast());
        Activity next = insurance(baoxian);
        assertScreen(LiCaiBaoGaoShuShengCheDongHuaActivity.class, next);
        JsonObject p = plan(backend, planId(hub));
        assertEquals("10", p.getAsJsonObject("support").get("revenueShare").getAsString());
        assertEquals("1", p.getAsJsonObject("support").get("medicalCondition").getAsString());
        assertTrue(p.get("reported").getAsBoolean());
    }

    // ------------------------------------------------------------------ J4 → J5 the whole plan and its report

    @Test
    public void aWholePlanReachesGenerateReportAndTheReportScreen() {
        // Runs one plan from the planning home through all six steps to the report, then checks
        // the adjustment table, the report count and list on the planning home, and e-mailing the
        // report.
        PlanHomeActivity before = planHome();
        assertTrue(AppHost.visibleTexts(before).contains("家庭理财规划的六个步骤"));
        // no plan yet: the invite prompt, not the count and its list
        assertTrue(before.findViewById(R.id.tv_no_data).isShown() && !before.findViewById(R.id.btn_look_plan).isShown());
        // The report count before this plan; after the report it has to read exactly one more.
        int made = Integer.parseInt(text(before, R.id.tv_number));
        Activity first = newPlan();
        String id = planId(first);
        Activity goals = throughStep04(first);
        retirement(goals);
        insurance(press(goals, R.id.licaijihua_add_jihua_button));
        Activity hub = hub(id);
        // Once all six rows are done, the hub's button reads 生成报告 instead of 开始制作, and every row
        // reads 修改.
        assertEquals("生成报告", text(hub, R.id.licaiguihuahome_guihuashuo_btn));
        for (int row : new int[]{R.id.licaiguihuahome_jichu_enter, R.id.licaiguihuahome_fenxian_enter,
                R.id.licaiguihuahome_shouru_enter, R.id.licaiguihuahome_zichan_enter, R.id.licaiguihuahome_licai_enter,
                R.id.licaiguihuahome_baoxian_enter}) {
            assertEquals("修改", text(hub, row));
        }
        Activity moving = press(hub, R.id.licaiguihuahome_guihuashuo_btn);
        assertScreen(LiCaiBaoGaoShuShengCheDongHuaActivity.class, moving);
        // a second one left by back within its two seconds opens no report
        Activity left = Robolectric.buildActivity(LiCaiBaoGaoShuShengCheDongHuaActivity.class, moving.getIntent()).setup().get();
        left.onBackPressed();
        shadowOf(app).clearNextStartedActivities();
        // Two seconds on the looper let the first animation screen's delayed start run. The
        // backed-out copy starts nothing, so the queue holds a single report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity report = AppHost.startNext();
        assertScreen(LiCaiBaoGaoShuForeshow.class, report);
        // The queue is empty after the report is taken, which shows the second animation screen
        // opened no report of its own.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        waitFor(() -> text(report, R.id.licaibaogaoshu_foreshow_clientname).startsWith("尊敬的"), 5000);
        // The greeting is built from the name typed in step 01.
        assertEquals("尊敬的李芳:", text(report, R.id.licaibaogaoshu_foreshow_clientname));
        // the adjustment table: what the steps saved, before and after
        Activity table = press(report, R.id.licaibaogaoshu_foreshow_detial);
        assertScreen(com.dordano.app.ui.FanAnTiaoZhengBiaoActivity.class, table);
        waitFor(() -> AppHost.visibleTexts(table).contains("60岁"), 5000);
        List<String> rows = AppHost.visibleTexts(table);
        assertTrue(rows.toString(), rows.contains("18万元") && rows.contains("60岁") && rows.contains("12万元"));
        // two of the eight classes are chosen ("0"): a third can be added, but then none dropped
        AppHost.tap(table.findViewById(R.id.fanantiaozhen_gold_lin));
        // The gold tap adds a third class, and the fenhong tap then tries to drop one of the
        // three, so the toast refuses it.
        AppHost.tap(table.findViewById(R.id.fanantiaozhen_fenhong_lin));
        assertEquals("至少保留3项", ShadowToast.getTextOfLatestToast());
        ((com.dordano.app.views.UnderLineTextView) table.findViewById(R.id.fanantiaozhen_edittext)).getTextView().setText("30");
        // The equity figure of 30 typed into the UnderLineTextView's inner field is saved with the
        // commit and stored as equity "30".
        press(table, R.id.activity_fanantiaozhen_commit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The stored adjustment keeps both chosen classes as "0" and the retirement age of 60 from
        // the retirement form.
        JsonObject adjust = plan(backend, id).getAsJsonObject("adjust");
        assertEquals("30", adjust.getAsJsonObject("portfolioAssemblyVoStr").get("equity").getAsString());
        assertEquals("0", adjust.getAsJsonObject("portfolioAssemblyVoStr").get("type2").getAsString());
        assertEquals("0", adjust.getAsJsonObject("portfolioAssemblyVoStr").get("type0").getAsString());
        assertEquals("60", adjust.getAsJsonObject("retireSelf").get("afterRetireAge").getAsString());
        // the planning home counts the new report, and its 查看 lists it (this account's only)
        PlanHomeActivity home = planHome();
        // Built fresh, the planning home shows the count plus one; the invite text is hidden now
        // that a plan exists.
        assertEquals(String.valueOf(made + 1), text(home, R.id.tv_number));
        assertTrue(home.findViewById(R.id.tv_number).isShown() && !home.findViewById(R.id.tv_no_data).isShown());
        Activity files = press(home, R.id.btn_look_plan);
        assertScreen(com.dordano.app.ui.KeHuDangAnActivity.class, files);
        waitFor(() -> AppHost.visibleTexts(files).contains("李芳"), 5000);
        List<String> listed = AppHost.visibleTexts(files);
        assertTrue(listed.toString(), listed.contains("李芳") && listed.contains("性别: 女") && listed.contains("所在地区: 上海市"));
        assertTrue(listed.toString(), !listed.contains("孙浩家庭"));

        // the report's PDF by e-mail
        AppHost.tap(report.findViewById(R.id.licaibaogaoshu_foreshow_next));
        // The mail dialog from the report's next button. An address without a domain gives the
        // invalid-address toast and the dialog stays.
        android.app.Dialog mail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) mail.findViewById(R.id.change_pre_edittext)).setText("li.fang");
        AppHost.tap(mail.findViewById(R.id.change_pre_confirm));
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        ((TextView) mail.findViewById(R.id.change_pre_edittext)).setText("li.fang@example.com");
        // without a connection the send fails and says so
        String server = com.cp.mylibrary.api.HttpRequest.baseUrl;
        // The client's base URL is pointed at a closed port only for this send, and the finally
        // block puts it back even if the wait throws, so the later send reaches the backend again.
        com.cp.mylibrary.api.HttpRequest.baseUrl = "http://127.0.0.1:1/";
        try {
            AppHost.tap(mail.findViewById(R.id.change_pre_confirm));
            waitFor(() -> "发送失败！".equals(ShadowToast.getTextOfLatestToast()), 3000);
        } finally {
            com.cp.mylibrary.api.HttpRequest.baseUrl = server;
        }
        assertEquals("发送失败！", ShadowToast.getTextOfLatestToast());
        // The report's next button is tapped again for a new dialog, and getLatestDialog is read
        // again.
        AppHost.tap(report.findViewById(R.id.licaibaogaoshu_foreshow_next));
        mail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) mail.findViewById(R.id.change_pre_edittext)).setText("li.fang@example.com");
        AppHost.tap(mail.findViewById(R.id.change_pre_confirm));
        waitFor(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        // The backend stores sent addresses as a JSON array; one successful send leaves one entry.
        assertEquals("[\"li.fang@example.com\"]", plan(backend, id).get("emails").toString());
        // with the server unreachable the table closes instead of staying up without its data
        System.setProperty(com.cp.mylibrary.api.HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:1/"); // a closed port
        com.cp.mylibrary.api.HttpRequest.setBaseUrl("");
        // The table is rebuilt from the table's own intent, so it asks for the same plan.
        Activity offline = Robolectric.buildActivity(com.dordano.app.ui.FanAnTiaoZhengBiaoActivity.class, table.getIntent()).setup().get();
        AppHost.settle();
        assertTrue(offline.isFinishing());
    }

    /** The child-education goal as the goal list's "添加 → 子女教育计划" opens it (child "0" = a new child). */
    private Activity childEducation(String planId) {
        // child_id "0" opens the form for a new child, while a stored childId opens that child for
        // editing.
        Intent i = new Intent(app, ZiNuJiaoYuJiHuaActivity.class).putExtra("plan_id", planId).putExtra("child_id", "0");
        Activity a = Robolectric.buildActivity(ZiNuJiaoYuJiHuaActivity.class, i).setup().get();
        AppHost.settle();
        return a;
    }

    /**
     * Checks the child age rules, the school stages derived from age, that an edited child keeps
     * its country, and that two children share the education budget without exceeding it.
     */
    @Test
    public void childEducationRejectsAnAgeOf120AndSharesMustStayWithinTheTotal() {
        Activity hub = newPlan();
        String id = planId(hub);
        Activity goals = throughStep04(hub);
        retirement(goals);
        Activity child = childEducation(id);
        // An age of 120 is refused, and the plan's children array stays empty.
        type(child, R.id.zinujiaoyujihua_zinujiaoyu_edittext, "120");
        assertEquals(null, press(child, R.id.zinujiaoyujihua_commit));
        assertEquals("请输入正确的年龄", ShadowToast.getTextOfLatestToast());
        assertEquals(0, plan(backend, id).getAsJsonArray("children").size());
        type(child, R.id.zinujiaoyujihua_zinujiaoyu_edittext, "1");   // 0-2 years: 幼儿园 can be chosen again
        assertTrue(child.findViewById(R.id.zinujiaoyujihua_yueryuan_lin).isClickable());
        type(child, R.id.zinujiaoyujihua_zinujiaoyu_edittext, "8");
        // Age 8 is accepted and opens the second page. The stored child starts at stage "3" of "6"
        // stages.
        Activity two = press(child, R.id.zinujiaoyujihua_commit);
        assertScreen(ZiNuJiaoYuJiHuaTwoActivity.class, two);
        JsonObject first = plan(backend, id).getAsJsonArray("children").get(0).getAsJsonObject();
        assertEquals("3", first.get("startStage").getAsString());   // 6-11 years: from 初中
        assertEquals("6", first.get("stage").getAsString());
        // 大学 in 英国 (code 3) stays 英国 when the saved child is opened again and saved unchanged
        AppHost.tap(two.findViewById(R.id.zinujiaoyujihua_two_daxue_spinner));
        // The third row of the university country list. Its code of 3 has to survive a reopen and
        // a save with no change.
        AppHost.tap(AppHost.row(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog
                .getLatestDialog()).getListView(), 2));
        AppHost.settle();
        press(two, R.id.zinujiaoyujihua_two_commit);
        // The child is reopened by the childId the backend assigned. The form waits until it shows
        // the saved age of 8, so its data has loaded before the commit.
        Intent again = new Intent(app, ZiNuJiaoYuJiHuaActivity.class).putExtra("plan_id", id)
                .putExtra("child_id", first.get("childId").getAsString());
        Activity edit = Robolectric.buildActivity(ZiNuJiaoYuJiHuaActivity.class, again).setup().get();
        waitFor(() -> "8".equals(text(edit, R.id.zinujiaoyujihua_zinujiaoyu_edittext)), 5000);
        // The inner press commits page one and returns page two, and the outer press commits page
        // two with nothing changed.
        press(press(edit, R.id.zinujiaoyujihua_commit), R.id.zinujiaoyujihua_two_commit);
        com.google.gson.JsonArray stages = plan(backend, id).getAsJsonArray("children").get(0).getAsJsonObject()
                .getAsJsonArray("educationList");
        // Index 2 of educationList is the university stage, stage "5", still with country "3".
        assertEquals("5", stages.get(2).getAsJsonObject().get("stage").getAsString());
        assertEquals("3", stages.get(2).getAsJsonObject().get("country").getAsString());
        // A second new child, aged 4, is added next to the first, giving the plan two children.
        Activity second = childEducation(id);
        type(second, R.id.zinujiaoyujihua_zinujiaoyu_edittext, "4");
        press(second, R.id.zinujiaoyujihua_commit);
        assertEquals(2, plan(backend, id).getAsJsonArray("children").size());

        // two children: the education budget (3 万 a year × 10) is shared among them
        Activity share = press(goals, R.id.licaijihua_add_jihua_button);
        // With two children, the goals screen's next button opens the distribution screen before
        // insurance.
        assertScreen(EducationChildDistributeActivity.class, share);
        // The total is step 03's education expense of 3 万 times 10, shown as 30.00.
        waitFor(() -> AppHost.visibleTexts(share).contains("30.00"), 5000);
        assertTrue(AppHost.visibleTexts(share).toString(), AppHost.visibleTexts(share).contains("30.00"));
        // Only two children exist, so the third amount field is hidden.
        assertTrue(!share.findViewById(R.id.education_distrbute_child_money2).isShown());
        type(share, R.id.education_distrbute_child_money0, "20");
        type(share, R.id.education_distrbute_child_money1, "15");
        // 20 + 15 = 35 exceeds the 30 total, so next is refused with the toast that keeps its
        // leading space.
        assertEquals(null, press(share, R.id.education_distrbute_child_next));
        assertEquals(" 输入金额不得超过总教育金额", ShadowToast.getTextOfLatestToast());
        // 20 + 10 = 30 equals the total and is accepted, and next goes on to insurance.
        type(share, R.id.education_distrbute_child_money1, "10");
        assertScreen(BaoXianGuiHuaActivity.class, press(share, R.id.education_distrbute_child_next));
        // The shares are stored as strings in child order.
        assertEquals("[\"20\",\"10\"]", plan(backend, id).get("expendShares").toString());
    }

    // ------------------------------------------------------------------ J3 guides

    @Test
    public void guidesOfTheFinancialPlanListOnlyTheirOwnType() {
        // type 0 asks for the financial plan's guides; the check is that a guide of another type
        // is absent.
        Intent i = new Intent(app, com.dordano.app.ui.PlanRaidersAcitivity.class).putExtra("type", 0);
        Activity a = Robolectric.buildActivity(com.dordano.app.ui.PlanRaidersAcitivity.class, i).setup().get();
        AppHost.settle();
        waitFor(() -> AppHost.visibleTexts(a).contains("家庭理财规划的六个步骤"), 3000);
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("家庭理财规划的六个步骤"));
        assertTrue(texts.toString(), !texts.contains("家庭保障规划先保大人"));
    }

    /** J7: parameter settings from the favorites screen; a rate over 100 is refused, a rate within is saved. */
    @Test
    public void planningParametersKeepRatesUpTo100() {
        // Opens parameter settings from the favorites screen, then checks the delayed keyboard,
        // refusal of a rate above 100, and saving of a rate within range.
        Activity fav = Robolectric.buildActivity(com.dordano.app.ui.FavoritesSettingHomeActivity.class).setup().get();
        Activity a = press(fav, R.id.favorites_one_img);
        assertScreen(com.dordano.app.ui.LiCaiGuiHuaCanShuSheZhiActivity.class, a);
        // The rates come from a reply. Both start at "5", and the untouched before-salary rate has
        // to stay that way.
        waitFor(() -> "5".equals(text(a, R.id.before_salary_rate)), 5000);
        TextView after = ((com.dordano.app.views.UnderLineTextView) a.findViewById(R.id.after_salary_rate)).getTextView();
        assertEquals("5", after.getText().toString());

        later();
        AppHost.tap(a.findViewById(R.id.after_salary_rate));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the keyboard is asked for 200 ms on, on the UI thread
        org.robolectric.shadows.ShadowInputMethodManager keyboard = shadowOf((android.view.inputmethod.InputMethodManager)
                app.getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
        // idle() runs only tasks due now, so the keyboard request posted 200 ms ahead has not run
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keyboard.isSoftInputVisible());
        // Moving the clock on by 200 ms reaches the delayed request, and the keyboard is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(keyboard.isSoftInputVisible());
        ((TextView) d.findViewById(R.id.change_pre_edittext)).setText("100.5");
        // 100.5 is above 100, so it is refused with a toast and the dialog stays open for another
        // value.
        AppHost.tap(d.findViewById(R.id.change_pre_confirm));
        AppHost.settle();
        assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        ((TextView) d.findViewById(R.id.change_pre_edittext)).setText("6.5");
        // 6.5 lies within 0 to 100, so it is saved and the dialog's value is written into the
        // after-salary field.
        AppHost.tap(d.findViewById(R.id.change_pre_confirm));
        AppHost.settle();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6.5", after.getText().toString());
        String userId = com.dordano.app.utils.UserManageUtil.getLoginUser(app).getUserId();
        JsonObject stored = PlanRoutes.userSettings(backend, userId);
        assertEquals("6.5", stored.getAsJsonObject("rates").get("afterSalaryRate").getAsString());
        // Only the edited rate changed on the backend; the before-salary rate is still "5".
        assertEquals("5", stored.getAsJsonObject("rates").get("beforeSalaryRate").getAsString());
    }

    /** J7: with the server unreachable the rates and tables never arrive, and no editor or picker opens. */
    @Test
    public void planningParametersWithoutTheirRatesOpenNoEditor() {
        System.setProperty(com.cp.mylibrary.api.HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:1/"); // a closed port
        com.cp.mylibrary.api.HttpRequest.setBaseUrl("");
        Activity a = Robolectric.buildActivity(com.dordano.app.ui.LiCaiGuiHuaCanShuSheZhiActivity.class).setup().get();
        AppHost.settle();
        // Each of the three fields is tapped in turn, and the latest dialog must not be showing,
        // because without the rates and tables none of them opens an editor or picker.
        for (int field : new int[]{R.id.after_salary_rate, R.id.licaiguihuashezhi_city_add, R.id.licaiguihuashezhi_education_add}) {
            AppHost.tap(a.findViewById(field));
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        }
        // a session that has ended: the replies ask for a login, and the screen closes
        System.setProperty(com.cp.mylibrary.api.HttpRequest.SERVER_PROPERTY, backend.baseUrl());
        // The client is pointed back at the backend, so the second screen's requests reach it and
        // get the login-required replies.
        com.cp.mylibrary.api.HttpRequest.setBaseUrl(backend.baseUrl());
        backend.endSession(com.dordano.app.utils.UserManageUtil.getLoginUser(app).getUserId());
        Activity expired = Robolectric.buildActivity(com.dordano.app.ui.LiCaiGuiHuaCanShuSheZhiActivity.class).setup().get();
        AppHost.settle();
        assertTrue(expired.isFinishing());
    }

    /** J7: a city's wage and a country's schooling stages are added to the tables once, and a repeat is refused. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
    public void planningParametersGainACityWageAndACountrysStagesOnce() {
        // The tall screen set by the Config qualifiers lets the page lay out its lower tables,
        // which the later taps and visible-text checks rely on.
        Activity fav = Robolectric.buildActivity(com.dordano.app.ui.FavoritesSettingHomeActivity.class).setup().get();
        Activity a = press(fav, R.id.favorites_one_img);
        waitFor(() -> "5".equals(text(a, R.id.before_salary_rate)), 5000);
        String userId = com.dordano.app.utils.UserManageUtil.getLoginUser(app).getUserId();
        AppHost.tap(a.findViewById(R.id.licaiguihuashezhi_city_add));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The picker's selected city is read before confirming, because that is the name the
        // backend must store.
        String city = ((com.cp.mylibrary.city.ScrollerNumberPicker) d.findViewById(R.id.city)).getSelectedText();
        AppHost.tap(d.findViewById(R.id.addressdialog_linearlayout));
        waitFor(() -> " 添加成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        JsonObject wage = PlanRoutes.userSettings(backend, userId).getAsJsonArray("salaryConfigList").get(0).getAsJsonObject();
        assertEquals(city, wage.get("cityName").getAsString());
        // The first wage entry belongs to the city just added and carries the after-salary average
        // the backend gave it.
        assertEquals("11000", wage.get("afterAvgSalary").getAsString());

        // Two rounds add the same country, the second row of the list. The first is stored and the
        // second refused as a repeat.
        for (int round = 0; round < 2; round++) {
            later();
            AppHost.tap(a.findViewById(R.id.licaiguihuashezhi_education_add));
            android.widget.ListView countries = ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog
                    .getLatestDialog()).getListView();
            AppHost.tap(AppHost.row(countries, 1));
            // The condition matches both the success toast and the repeat toast, so the same wait
            // serves both rounds.
            waitFor(() -> ShadowToast.getTextOfLatestToast().contains("添加"), 5000);
            AppHost.settle();
        }
        // The last toast is the repeat refusal, and the list size shows the second add stored
        // nothing.
        assertEquals(" 重复添加", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonArray stages = PlanRoutes.userSettings(backend, userId).getAsJsonArray("educationConfigList");
        assertEquals(2, stages.size());
        assertEquals("美国", stages.get(0).getAsJsonObject().get("country").getAsString());
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).contains("教育费用参数调整表-美国"));
        // an edit that cannot be saved is undone: its editor opens again on the saved value
        String server = com.cp.mylibrary.api.HttpRequest.baseUrl;
        // Each round edits one field with the server unreachable, then reopens the editor to see
        // the stored value come back.
        for (int field : new int[]{R.id.avg_salary_after, R.id.item_elect_education_after_entrance}) {
            // Clearing toasts means the failure toast checked below comes from this round's save.
            ShadowToast.reset();
            AppHost.tap(a.findViewById(field));
            TextView edit = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.change_pre_edittext);
            String saved = edit.getText().toString();
            edit.setText("12");
            // Only the confirm tap meets the closed port. The finally block puts the base URL back
            // before the editor is reopened.
            com.cp.mylibrary.api.HttpRequest.baseUrl = "http://127.0.0.1:1/";
            try {
                AppHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.change_pre_confirm));
                AppHost.settle();
            } finally {
                com.cp.mylibrary.api.HttpRequest.baseUrl = server;
            }
            assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
            AppHost.tap(a.findViewById(field));
            // The reopened editor shows the value it held before the failed edit, not the typed
            // 12.
            assertEquals(saved, ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.change_pre_edittext)).getText().toString());
        }
    }

    /** Step 04's other-debt form: a zero amount is refused; a lump-sum debt is added, then edited, as the backend keeps it. */
    @Test
    public void otherDebtIsAddedAndEdited() {
        // Checks that a zero amount is refused, that a lump-sum debt is stored with its repayment
        // fields, and that editing it by id changes the stored debt instead of adding one.
        String planId = planId(newPlan());
        Intent i = new Intent(app, com.dordano.app.ui.AddOtherZhaiWuActivity.class).putExtra("plan_id", planId).putExtra("zhai_id", "0");
        Activity a = Robolectric.buildActivity(com.dordano.app.ui.AddOtherZhaiWuActivity.class, i).setup().get();
        AppHost.settle();
        type(a, R.id.addotherzhaiwu_name, "亲友借款");
        // An amount of 0 is refused with the debt-amount toast, and nothing is stored.
        type(a, R.id.addotherzhaiwu_jine_edittext, "0");
        later();
        AppHost.tap(a.findViewById(R.id.addotherzhaiwu_commit));
        assertEquals("请输入正确的负债金额", ShadowToast.getTextOfLatestToast());

        type(a, R.id.addotherzhaiwu_jine_edittext, "12");
        AppHost.tap(a.findViewById(R.id.addotherzhaiwu_haikuantype_spinner));
        // The third repayment row is stored as repaymentType "2". It shows the repayment-date
        // field and hides the term field.
        AppHost.tap(AppHost.row(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog
                .getLatestDialog()).getListView(), 2));
        assertTrue(a.findViewById(R.id.addotherzhaiwu_huaitime_edittext).isShown()
                && !a.findViewById(R.id.addotherzhaiwu_zhaiwuqixian_edittext).isShown());
        type(a, R.id.addotherzhaiwu_huaitime_edittext, "2028-06");
        type(a, R.id.addotherzhaiwu_huaijine_edittext, "13");
        later();
        AppHost.tap(a.findViewById(R.id.addotherzhaiwu_commit));
        AppHost.settle();
        // A successful save finishes the form. The code waits for that before reading the backend.
        waitFor(a::isFinishing, 5000);
        assertTrue(a.isFinishing());
        com.google.gson.JsonArray debts = plan(backend, planId).getAsJsonArray("debts");
        assertEquals(1, debts.size());
        JsonObject debt = debts.get(0).getAsJsonObject();
        assertEquals("亲友借款", debt.get("name").getAsString());
        assertEquals("2", debt.get("repaymentType").getAsString());
        assertEquals("13", debt.get("repaymentMoney").getAsString());

        // The backend's id opens the stored debt. The form waits until the name is loaded before
        // changing the amount.
        String id = debt.get("id").getAsString();
        Intent e = new Intent(app, com.dordano.app.ui.AddOtherZhaiWuActivity.class).putExtra("plan_id", planId).putExtra("zhai_id", id);
        Activity b = Robolectric.buildActivity(com.dordano.app.ui.AddOtherZhaiWuActivity.class, e).setup().get();
        AppHost.settle();
        waitFor(() -> "亲友借款".equals(text(b, R.id.addotherzhaiwu_name)), 5000);
        assertEquals("12", text(b, R.id.addotherzhaiwu_jine_edittext));
        type(b, R.id.addotherzhaiwu_jine_edittext, "9");
        later();
        AppHost.tap(b.findViewById(R.id.addotherzhaiwu_commit));
        AppHost.settle();
        waitFor(b::isFinishing, 5000);
        debts = plan(backend, planId).getAsJsonArray("debts");
        // Still one debt after the edit, now with amount 9: the save replaced it and did not add a
        // second.
        assertEquals(1, debts.size());
        assertEquals("9", debts.get(0).getAsJsonObject().get("debtMoney").getAsString());
    }

    /** Step 05's dream form: a year before 2019 is refused; "继续添加" saves and clears the form, "完成" saves and closes. */
    @Test
    public void dreamsAreAddedOneAfterAnother() {
        // Checks that a past year is refused, that 继续添加 saves and clears the form, and that 完成
        // saves the next dream and closes.
        String planId = planId(newPlan());
        Intent i = new Intent(app, com.dordano.app.ui.MengXiangJiHuaActivity.class).putExtra("plan_id", planId).putExtra("dream_id", "0");
        Activity a = Robolectric.buildActivity(com.dordano.app.ui.MengXiangJiHuaActivity.class, i).setup().get();
        AppHost.settle();
        type(a, R.id.mengxiangjihua_zhuti_edittext, "环球旅行");
        // A year before the current one is refused by 继续添加 with the plan-year toast.
        type(a, R.id.mengxiangjihua_date_edittext, "2018");
        type(a, R.id.mengxiangjihua_money_edittext, "20");
        later();
        AppHost.tap(a.findViewById(R.id.mengxiangjihua_money_goon));
        assertEquals("计划年份不能小于当年", ShadowToast.getTextOfLatestToast());

        type(a, R.id.mengxiangjihua_date_edittext, "2030");
        later();
        // With a later year, 继续添加 saves and empties the form. The code waits for the theme field
        // to clear, which also shows the reply arrived.
        AppHost.tap(a.findViewById(R.id.mengxiangjihua_money_goon));
        AppHost.settle();
        waitFor(() -> text(a, R.id.mengxiangjihua_zhuti_edittext).isEmpty(), 5000);
        assertEquals("", text(a, R.id.mengxiangjihua_money_edittext));

        type(a, R.id.mengxiangjihua_zhuti_edittext, "学钢琴");
        type(a, R.id.mengxiangjihua_date_edittext, "2027");
        type(a, R.id.mengxiangjihua_money_edittext, "3");
        later();
        // 完成 saves the second dream and finishes the screen.
        AppHost.tap(a.findViewById(R.id.mengxiangjihua_money_commit));
        AppHost.settle();
        waitFor(a::isFinishing, 5000);
        assertTrue(a.isFinishing());
        com.google.gson.JsonArray dreams = plan(backend, planId).getAsJsonArray("dreams");
        // Both dreams are stored in the order they were entered.
        assertEquals(2, dreams.size());
        assertEquals("环球旅行", dreams.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("2030", dreams.get(0).getAsJsonObject().get("dateTime").getAsString());
        assertEquals("3", dreams.get(1).getAsJsonObject().get("money").getAsString());
    }

    /** Step 04's other assets: added from the assets screen, shown there on the next visit, deleted from there. */
    @Test
    public void otherAssetsAreAddedAndDeleted() {
        // Adds another asset from the assets screen, sees it on a fresh assets screen, deletes it
        // there, and checks that saving the page afterwards keeps it deleted.
        String planId = planId(newPlan());
        Intent i = new Intent(app, ZiChanFuZhaiActivity.class).putExtra("plan_id", planId);
        Activity assets = Robolectric.buildActivity(ZiChanFuZhaiActivity.class, i).setup().get();
        AppHost.settle();
        // The add button on the assets screen opens AddOtherPropertyActivity through press.
        Activity a = press(assets, R.id.zichanfuzhai_add_other_property);
        assertScreen(com.dordano.app.ui.AddOtherPropertyActivity.class, a);
        AppHost.settle();
        type(a, R.id.add_other_propert_fang_now_money_edittext, "8");
        later();
        AppHost.tap(a.findViewById(R.id.add_other_propert_commit));
        AppHost.settle();
        waitFor(a::isFinishing, 5000);
        assertTrue(a.isFinishing());
        // The value 8 is stored as a top-level otherAssest field of the plan.
        assertEquals("8", plan(backend, planId).get("otherAssest").getAsString());

        // A new assets screen on the same intent loads the stored asset and shows its row as 8万元.
        Activity again = Robolectric.buildActivity(ZiChanFuZhaiActivity.class, i).setup().get();
        AppHost.settle();
        waitFor(() -> again.findViewById(R.id.zichanfuzhai_add_other_property_rel).getVisibility() == View.VISIBLE, 5000);
        assertEquals("8万元", text(again, R.id.zichanfuzhai_add_other_property_money));
        later();
        AppHost.tap(again.findViewById(R.id.zichanfuzhai_add_other_property_delete));
        // Deleting asks for confirmation in a dialog, and its sure button sends the delete.
        AppHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.base_config_dialog_sure_btn_b));
        AppHost.settle();
        waitFor(() -> !plan(backend, planId).has("otherAssest"), 5000);
        assertTrue(!plan(backend, planId).has("otherAssest"));
        // saving the page after the delete does not bring the deleted asset back
        waitFor(() -> again.findViewById(R.id.zichanfuzhai_add_other_property_rel).getVisibility() != View.VISIBLE, 5000);
        type(again, R.id.zichanfuzhai_cash_edittext, "5");
        press(again, R.id.zichanfuzhai_next);
        // After the delete, the saved page stores otherAssest as an empty string in capital, not
        // the old 8.
        assertEquals("", plan(backend, planId).getAsJsonObject("capital").get("otherAssest").getAsString());
    }

    /** Step 05's car goal: a zero price is refused; a car paid at once is saved with the upkeep the app computes (a tenth of the price). */
    @Test
    public void carGoalIsSavedWithItsUpkeep() {
        // Checks that a zero price is refused, that a car paid at once is stored with computed
        // upkeep, and that 继续添加 on an edited car saves it in place before a second car is added.
        String planId = planId(newPlan());
        Intent i = new Intent(app, com.dordano.app.ui.MaiCheJiHuaActivity.class).putExtra("plan_id", planId).putExtra("car_id", "0");
        Activity a = Robolectric.buildActivity(com.dordano.app.ui.MaiCheJiHuaActivity.class, i).setup().get();
        AppHost.settle();
        type(a, R.id.maichejihua_che_name_edittext, "家用车");
        // A price of 0 is refused with the car-price toast, and nothing is stored.
        type(a, R.id.maichejihua_chejia_edittext, "0");
        later();
        AppHost.tap(a.findViewById(R.id.maichejihua_commit));
        assertEquals("请输入正确的车价", ShadowToast.getTextOfLatestToast());

        type(a, R.id.maichejihua_chejia_edittext, "25");
        AppHost.tap(a.findViewById(R.id.maichejihua_date_edittext));
        // The seventh row of the year dialog writes its year into the date field.
        AppHost.tap(AppHost.row(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog
                .getLatestDialog()).getListView(), 6));
        assertEquals("2025", text(a, R.id.maichejihua_date_edittext));
        later();
        AppHost.tap(a.findViewById(R.id.maichejihua_commit));
        AppHost.settle();
        waitFor(a::isFinishing, 5000);
        assertTrue(a.isFinishing());
        com.google.gson.JsonArray cars = plan(backend, planId).getAsJsonArray("cars");
        assertEquals(1, cars.size());
        JsonObject car = cars.get(0).getAsJsonObject();
        assertEquals("家用车", car.get("name").getAsString());
        assertEquals("2025", car.get("buyTime").getAsString());
        assertEquals("1", car.get("isOnePay").getAsString());
        assertEquals("0", car.get("carType").getAsString());
        // Price 25 gives upkeep 2.5, a tenth of it. The loan is 0 because the car is paid at once.
        assertEquals(2.5, Double.parseDouble(car.get("carMaintenanceFee").getAsString()), 1e-9);
        assertEquals(0, Double.parseDouble(car.get("loan").getAsString()), 1e-9);

        // edited and saved with 继续添加, the next car is added beside it, not over it
        Intent e = new Intent(app, com.dordano.app.ui.MaiCheJiHuaActivity.class).putExtra("plan_id", planId)
                .putExtra("car_id", car.get("id").getAsString());
        Activity b = Robolectric.buildActivity(com.dordano.app.ui.MaiCheJiHuaActivity.class, e).setup().get();
        AppHost.settle();
        waitFor(() -> "家用车".equals(text(b, R.id.maichejihua_che_name_edittext)), 5000);
        type(b, R.id.maichejihua_che_name_edittext, "新车");
        type(b, R.id.maichejihua_chejia_edittext, "30");
        later();
        // 继续添加 on the edited car renames it in place: the first stored car becomes 新车.
        AppHost.tap(b.findViewById(R.id.maichejihua_goon));
        AppHost.settle();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("新车", plan(backend, planId).getAsJsonArray("cars").get(0).getAsJsonObject().get("name").getAsString());
        type(b, R.id.maichejihua_che_name_edittext, "二手车");
        later();
        // The next 完成 with a changed name adds a second car next to the first, leaving two in
        // order.
        AppHost.tap(b.findViewById(R.id.maichejihua_commit));
        AppHost.settle();
        waitFor(b::isFinishing, 5000);
        cars = plan(backend, planId).getAsJsonArray("cars");
        assertEquals(2, cars.size());
        assertEquals("新车", cars.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("二手车", cars.get(1).getAsJsonObject().get("name").getAsString());
    }

    /** Step 04's car form: a car paid at once is added; opened again, its switch turned on shows the installments. */
    @Test
    public void carPaidAtOnceIsEditedIntoInstallments() {
        // Adds a car paid at once through the step-04 car form, then reopens it and checks that
        // the installment switch shows the installment fields.
        String planId = planId(newPlan());
        Intent i = new Intent(app, com.dordano.app.ui.AddCarActivity.class).putExtra("plan_id", planId).putExtra("car_id", "0");
        Activity a = Robolectric.buildActivity(com.dordano.app.ui.AddCarActivity.class, i).setup().get();
        AppHost.settle();
        type(a, R.id.addcar_che_name_edittext, "代步车");
        type(a, R.id.addcar_chejia_edittext, "20");
        type(a, R.id.addcar_nowvalue_chejia_edittext, "15");
        type(a, R.id.addcar_yangche_edittext, "1");
        later();
        AppHost.tap(a.findViewById(R.id.addcar_commit));
        AppHost.settle();
        waitFor(a::isFinishing, 5000);
        JsonObject car = plan(backend, planId).getAsJsonArray("cars").get(0).getAsJsonObject();
        // isOnePay is "1" because the installment switch was never turned on.
        assertEquals("1", car.get("isOnePay").getAsString());

        Intent e = new Intent(app, com.dordano.app.ui.AddCarActivity.class).putExtra("plan_id", planId)
                .putExtra("car_id", car.get("id").getAsString());
        Activity b = Robolectric.buildActivity(com.dordano.app.ui.AddCarActivity.class, e).setup().get();
        AppHost.settle();
        waitFor(() -> "15".equals(text(b, R.id.addcar_nowvalue_chejia_edittext)), 5000);
        // On reopen the installment block is hidden. Turning the switch on shows it along with its
        // down-payment spinner.
        assertEquals(View.GONE, b.findViewById(R.id.addcar_fenqi_lin).getVisibility());
        AppHost.tap(b.findViewById(R.id.addcar_fenqi_toggle));
        assertEquals(View.VISIBLE, b.findViewById(R.id.addcar_fenqi_lin).getVisibility());
        assertTrue(b.findViewById(R.id.addcar_shoufu_spinner).isShown());
    }

    /** Step 04's house form: a missing present value is refused; a house paid at once is added, then edited. */
    @Test
    public void houseIsAddedAndEdited() {
        // Checks that a house without a present value is refused, then adds one and edits its
        // present value by id.
        String planId = planId(newPlan());
        Intent i = new Intent(app, com.dordano.app.ui.AddFangChanActivity.class).putExtra("plan_id", planId).putExtra("house_id", "0");
        Activity a = Robolectric.buildActivity(com.dordano.app.ui.AddFangChanActivity.class, i).setup().get();
        AppHost.settle();
        type(a, R.id.addfangchan_fangjia_name, "自住房");
        type(a, R.id.addfangchan_fangjia_edittext, "300");
        later();
        AppHost.tap(a.findViewById(R.id.addfangchan_commit));
        // With the price filled in but no present value, the save is refused with the
        // present-value toast.
        assertEquals("请输入正确的房产现值", ShadowToast.getTextOfLatestToast());

        type(a, R.id.addfangchan_fang_now_money_edittext, "350");
        later();
        AppHost.tap(a.findViewById(R.id.addfangchan_commit));
        AppHost.settle();
        waitFor(a::isFinishing, 5000);
        assertTrue(a.isFinishing());
        com.google.gson.JsonArray houses = plan(backend, planId).getAsJsonArray("houses");
        assertEquals(1, houses.size());
        JsonObject house = houses.get(0).getAsJsonObject();
        assertEquals("自住房", house.get("name").getAsString());
        // houseType "1" marks a house from the step-04 form; the house goal form stores "0".
        assertEquals("1", house.get("houseType").getAsString());

        Intent e = new Intent(app, com.dordano.app.ui.AddFangChanActivity.class).putExtra("plan_id", planId)
                .putExtra("house_id", house.get("id").getAsString());
        Activity b = Robolectric.buildActivity(com.dordano.app.ui.AddFangChanActivity.class, e).setup().get();
        AppHost.settle();
        waitFor(() -> "350".equals(text(b, R.id.addfangchan_fang_now_money_edittext)), 5000);
        assertEquals("300", text(b, R.id.addfangchan_fangjia_edittext));
        // The form waits until the stored present value of 350 is loaded, then changes it to 380.
        type(b, R.id.addfangchan_fang_now_money_edittext, "380");
        later();
        AppHost.tap(b.findViewById(R.id.addfangchan_commit));
        AppHost.settle();
        waitFor(b::isFinishing, 5000);
        // The edit reports success with a toast, and the backend's stored present value becomes
        // 380.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("380", plan(backend, planId).getAsJsonArray("houses").get(0).getAsJsonObject().get("presentValue").getAsString());
    }

    /** Step 05's house goal: a new house paid at once is saved with the year picked, as a goal (houseType 0). */
    @Test
    public void houseGoalIsSavedWithItsYear() {
        // The house goal is stored with houseType "0" and the year picked from the sixth row of
        // the year dialog.
        String planId = planId(newPlan());
        Intent i = new Intent(app, com.dordano.app.ui.MaiFangJiHuaActivity.class).putExtra("plan_id", planId).putExtra("house_id", "0");
        Activity a = Robolectric.buildActivity(com.dordano.app.ui.MaiFangJiHuaActivity.class, i).setup().get();
        AppHost.settle();
        type(a, R.id.maifangjihua_fangname_edittext, "学区房");
        type(a, R.id.maifangjihua_fangjia_edittext, "400");
        AppHost.tap(a.findViewById(R.id.maifangjihua_date_edittext));
        AppHost.tap(AppHost.row(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog
                .getLatestDialog()).getListView(), 5));
        later();
        AppHost.tap(a.findViewById(R.id.maifangjihua_commit));
        AppHost.settle();
        waitFor(a::isFinishing, 5000);
        JsonObject house = plan(backend, planId).getAsJsonArray("houses").get(0).getAsJsonObject();
        assertEquals("学区房", house.get("name").getAsString());
        assertEquals("2024", house.get("buyTime").getAsString());
        assertEquals("0", house.get("houseType").getAsString());
    }
}
