/*
 * Robolectric tests that drive the app's planning screens end to end against the backend that
 * AppHost provides, logged in as one fixed user. Each test finds screens through the intents the
 * application started, taps views and lets the work settle, then reads visible texts, toasts and
 * the report URL. The three planning tests walk a wizard from its planning home to the report,
 * reopen the home to check the count, open the completed list and delete the new row. The same
 * tests use a WeakReference to a fragment from a put-away, destroyed wizard copy and check that
 * nothing keeps it. The other tests cover validation and skipped steps, the education home, list
 * paging and deletion, the income statement and the exercises.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordano.app.ui.ChildEducationContentActivity;
import com.dordano.app.ui.CompleteChildrenPlanActivity;
import com.dordano.app.ui.CompleteFamilyPlanActivity;
import com.dordano.app.ui.CompletePensionPlanActivity;
import com.dordano.app.ui.InvestmentToolExercisesActivity;
import com.dordano.app.ui.ShouRuHomeActivity;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import com.dordano.app.ui.YangLaoContentActivity;
import com.dordano.app.ui.PlanHomeActivity;
import com.dordano.app.ui.WebViewBaoZhangGuiHuaActivity;
import com.dordano.app.ui.YuYueContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The protection, child-education and pension questionnaires, their plan lists, planner income, exercises. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnairesTest {
    /**
     * Login credentials for setUp; PHONE is also expected as a row text in the protection plan
     * list.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";

    /**
     * Set in setUp for each test; used to build intents and, through shadowOf, to read the
     * activities the test started.
     */
    private Application app;

    @Before
    public void setUp() {
        // The object AppHost.backend() returns is also the lock in
        // assertFirstStepShownAfterPutAway; here it is fetched before logging in.
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        AppHost.login(PHONE, PASSWORD);
        // Drops any intents queued before the test body, so startNext and getNextStartedActivity
        // see only what the test opens; one test asserts that none was started.
        shadowOf(app).clearNextStartedActivities();
    }

    /** The planning home of a type (1 protection, 2 education, 3 pension), as the planning hub opens it. */
    private PlanHomeActivity planHome(int type) {
        // setup() runs the activity through create, start and resume, and the TYPE extra picks
        // which planning home is built; settle follows so its loaded count is in place before any
        // read.
        PlanHomeActivity home = Robolectric.buildActivity(PlanHomeActivity.class,
                new Intent(app, PlanHomeActivity.class).putExtra(PlanHomeActivity.TYPE, type)).setup().get();
        AppHost.settle();
        return home;
    }

    /** The shown view with this id (steps of a questionnaire reuse ids in their hidden fragments). */
    private static View shown(Activity screen, int id) {
        // The search covers only the activity's own window, so views inside a dialog are reached
        // through the dialog instead.
        View found = find(screen.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + screen.getResources().getResourceEntryName(id), found);
        return found;
    }

    private static View find(View v, int id) {
        // A view that is not VISIBLE ends the search of its whole subtree, so a hidden step's view
        // with the same id is never returned and the first visible match in depth-first order
        // wins.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Settling after each tap means the next step's views are present before the caller looks; the
     * screen is returned unchanged.
     */
    private Activity press(Activity screen, int id) {
        AppHost.tap(shown(screen, id));
        AppHost.settle();
        return screen;
    }

    /**
     * Writes the text directly, with no tap or key events; the step sees it when next is pressed.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) shown(screen, id)).setText(text);
    }

    /**
     * An unknown class name turns into an AssertionError, so the test fails instead of erroring.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the named item of the list dialog that a question step opened. */
    private static void pick(String item) {
        // The latest dialog has to be an appcompat AlertDialog with a list, or the cast throws.
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are compared through String.valueOf, so "8" matches an item that is the number
            // 8 as well as the string "8".
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                AppHost.tap(AppHost.row(items, i));
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) shown(screen, id)).getText().toString();
    }

    /** Deletes every shown row of a completed-plan list through its edit mode and the confirm dialog. */
    private void deleteAll(Activity list) {
        // Order matters: edit mode has to be on before choose-all and delete do anything, and the
        // confirm dialog exists only after delete, as the latest dialog.
        press(list, R.id.tv_edit);
        press(list, R.id.tv_choose_all);
        press(list, R.id.tv_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.tap(confirm.findViewById(R.id.tv_sure));
        AppHost.settle();
    }

    /** A second copy of the wizard put away while its first request is out: the first step comes all the same, and shows on return. Gives that step once the copy is destroyed. */
    private static WeakReference<Fragment> assertFirstStepShownAfterPutAway(Activity wizard, int firstStepView) {
        org.robolectric.android.controller.ActivityController<? extends Activity> away;
        // The backend object's lock is held while the copy is built and put away (paused, state
        // saved, stopped), so the answer to its first request can only arrive after this block,
        // with the copy already stopped.
        synchronized (AppHost.backend()) {
            away = Robolectric.buildActivity(wizard.getClass(), wizard.getIntent()).setup();
            away.pause().saveInstanceState(new android.os.Bundle()).stop();
        }
        AppHost.settle();
        // Bringing the copy back must show the first step that arrived while it was stopped.
        away.restart().resume();
        AppHost.settle();
        assertTrue(away.get().findViewById(firstStepView).isShown());
        // Held only weakly, so this reference by itself does not keep the fragment alive; index 0
        // is the first fragment in the manager's list.
        WeakReference<Fragment> step = new WeakReference<>(((FragmentActivity) away.get()).getSupportFragmentManager().getFragments().get(0));
        // The copy is destroyed here, but its step is checked only later through assertLetGo, once
        // another screen is open.
        away.pause().stop().destroy();
        return step;
    }

    /** Nothing keeps a destroyed wizard's step, once another screen has taken the shared loading dialog's place. */
    private static void assertLetGo(WeakReference<Fragment> step) {
        // Clearing that list first means the dialogs it records cannot be what keeps the step
        // reachable.
        ShadowDialog.reset(); // Robolectric's own list of every dialog shown in the test
        // System.gc only requests a collection, so it is retried up to 20 times and stops once the
        // reference is cleared.
        for (int i = 0; i < 20 && step.get() != null; i++) {
            System.gc();
        }
        assertNull(step.get());
    }

    @Test
    public void protectionPlanRunsFromItsPlanningHomeToTheReportAndShowsInTheCompletedList() {
        PlanHomeActivity home = planHome(1);
        press(home, R.id.tv_add_plan);
        Activity q = AppHost.startNext();
        assertEquals(YuYueContentActivity.class, q.getClass());
        assertTrue(AppHost.visibleTexts(q).contains("保障规划"));
        // The put-away copy is checked before the real run; its step is checked for release after
        // the home is opened again.
        WeakReference<Fragment> awayStep = assertFirstStepShownAfterPutAway(q, R.id.sex_select_woman_text);

        press(q, R.id.sex_select_woman_text);
        press(q, R.id.yuyuecontent_next_text);
        // married without children: the child-count step is skipped
        press(q, R.id.jiatingjiegou_yihunwuhai_text);
        press(q, R.id.yuyuecontent_next_text);
        // Married, so the age step also asks the spouse's age.
        assertTrue(q.findViewById(R.id.chenyuanage_peiou_rel).isShown());
        type(q, R.id.chenyuanage_benren_edittext, "35");
        type(q, R.id.chenyuanage_peiou_edittext, "37");
        press(q, R.id.yuyuecontent_next_text);
        press(q, R.id.shanyangfumu_no);
        press(q, R.id.yuyuecontent_next_text);
        press(q, R.id.select_job_2);
        press(q, R.id.yuyuecontent_next_text);
        type(q, R.id.shouru_benren_edittext, "30");
        type(q, R.id.shouru_peiou_edittext, "20");
        press(q, R.id.yuyuecontent_next_text);
        // This step is passed with its defaults; the button text below shows the name step is the
        // last one.
        press(q, R.id.yuyuecontent_next_text);
        assertEquals("查看保障方案", ((TextView) q.findViewById(R.id.yuyuecontent_next_text)).getText().toString());
        type(q, R.id.chehu_editext, "李女士");
        press(q, R.id.yuyuecontent_next_text);

        // Submitting the name finishes the questionnaire and starts the report screen.
        assertTrue(q.isFinishing());
        Activity report = AppHost.startNext();
        assertEquals(WebViewBaoZhangGuiHuaActivity.class, report.getClass());
        String url = report.getIntent().getStringExtra(WebViewBaoZhangGuiHuaActivity.WEB_URL);
        // The URL carries the user id, the same one createPensionPlan sends, and the numeric id
        // the backend gave the plan; that id varies, so it is matched with \d+.
        assertTrue(url, url.matches(".*report2\\.html\\?userId=100001&clientId=\\d+"));

        // the protection home, opened again, counts it and offers its list in place of the invite prompt
        home = planHome(1);
        assertLetGo(awayStep);
        // One completed plan, so the count reads 1.
        assertEquals("1", text(home, R.id.tv_number));
        assertFalse(home.findViewById(R.id.tv_no_data).isShown());
        press(home, R.id.btn_look_plan);
        Activity list = AppHost.startNext();
        assertEquals(CompleteFamilyPlanActivity.class, list.getClass());
        List<String> texts = AppHost.visibleTexts(list);
        // The income fields typed as 30 and 20 show up in the row with their unit.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("李女士", "性别：女", "手机号：" + PHONE,
                "个人年收入：30 万元", "配偶年收入：20 万元")));

        deleteAll(list);
        // The toast count is the failure message, so a missing toast is easy to tell apart from a
        // different text.
        assertEquals(String.valueOf(ShadowToast.shownToastCount()), "删除成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.visibleTexts(list).contains("李女士"));
        // the list read again from the backend is empty
        Activity again = Robolectric.buildActivity(CompleteFamilyPlanActivity.class).setup().get();
        AppHost.settle();
        assertFalse(AppHost.visibleTexts(again).contains("李女士"));
    }

    @Test
    public void childEducationPlanRunsFromItsPlanningHomeWithTuitionPrefilledToTheReportAndTheList() {
        PlanHomeActivity home = planHome(2);
        press(home, R.id.tv_add_plan);
        Activity q = AppHost.startNext();
        assertEquals(ChildEducationContentActivity.class, q.getClass());
        WeakReference<Fragment> awayStep = assertFirstStepShownAfterPutAway(q, R.id.child_education_age_input_editext);

        press(q, R.id.child_education_age_input_editext);
        // Age comes from a list dialog opened by tapping the field, not from typing.
        pick("8");
        press(q, R.id.yanglaocontent_next_text);
        press(q, R.id.child_top_education_target_rel);
        pick("研究生");
        press(q, R.id.yanglaocontent_next_text);
        // the country step shows the postgraduate rows and prefills the costs of the chosen country
        assertTrue(q.findViewById(R.id.child_paln_education_graduate_rel).isShown());
        press(q, R.id.child_paln_education_country_rel);
        pick("美国");
        // tuition (学费) and living costs (生活费) each in their own field
        assertEquals("25", text(q, R.id.child_education_university_tuition_exittext));
        assertEquals("10", text(q, R.id.child_education_university_alimony_exittext));
        press(q, R.id.child_paln_education_graduate_rel);
        pick("英国");
        assertEquals("20", text(q, R.id.child_education_graduate_tuition_exittext));
        assertEquals("9.5", text(q, R.id.child_education_graduate_alimony_exittext));
        // next, then back: the chosen amounts stay
        press(q, R.id.yanglaocontent_next_text);
        // up_text is the back button; the amounts picked for the country must survive the round
        // trip.
        press(q, R.id.yanglaocontent_up_text);
        assertEquals("20", text(q, R.id.child_education_graduate_tuition_exittext));
        assertEquals("9.5", text(q, R.id.child_education_graduate_alimony_exittext));
        press(q, R.id.yanglaocontent_next_text);
        assertEquals("查看子女教育规划报告", text(q, R.id.yanglaocontent_next_text));
        type(q, R.id.chehu_editext, "小明爸爸");
        press(q, R.id.yanglaocontent_next_text);

        Activity report = AppHost.startNext();
        assertEquals(WebViewBaoZhangGuiHuaActivity.class, report.getClass());
        String url = report.getIntent().getStringExtra(WebViewBaoZhangGuiHuaActivity.WEB_URL);
        // The education report is keyed by plan_educationId instead of clientId.
        assertTrue(url, url.matches(".*education/report2\\.html\\?userId=100001&plan_educationId=\\d+"));

        // the planning home, opened again, counts it and offers its list in place of the invite prompt
        home = planHome(2);
        assertLetGo(awayStep);
        assertEquals("1", text(home, R.id.tv_number));
        assertFalse(home.findViewById(R.id.tv_no_data).isShown());
        press(home, R.id.btn_look_plan);
        Activity list = AppHost.startNext();
        assertEquals(CompleteChildrenPlanActivity.class, list.getClass());
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小明爸爸", "孩子年龄：8岁", "最高教育目标：研究生")));
        deleteAll(list);
        assertFalse(AppHost.visibleTexts(list).contains("小明爸爸"));
    }

    @Test
    public void pensionPlanWithSocialSecurityRunsAllNineStepsToTheReportAndTheList() {
        PlanHomeActivity home = planHome(3);
        press(home, R.id.tv_add_plan);
        Activity q = AppHost.startNext();
        assertEquals(YangLaoContentActivity.class, q.getClass());
        WeakReference<Fragment> awayStep = assertFirstStepShownAfterPutAway(q, R.id.yanglao_tuixiu_money_edittext);

        type(q, R.id.yanglao_tuixiu_money_edittext, "25");
        press(q, R.id.yanglaocontent_next_text);
        // Second step passed with its defaults.
        press(q, R.id.yanglaocontent_next_text);
        press(q, R.id.yanglao_age_age_rel);
        pick("40");
        press(q, R.id.yanglaocontent_next_text);
        press(q, R.id.yanglao_tuixiuage_age_rel);
        pick("60");
        press(q, R.id.yanglaocontent_next_text);
        type(q, R.id.yanglao_tuixiuage_edittext, "12");
        press(q, R.id.yanglaocontent_next_text);
        // social security left at "有": its base and years steps follow
        press(q, R.id.yanglaocontent_next_text);
        press(q, R.id.yanglao_shebaojishu_age_rel);
        pick("100%");
        press(q, R.id.yanglaocontent_next_text);
        press(q, R.id.yanglao_shebaonianxian_age_rel);
        pick("15");
        press(q, R.id.yanglaocontent_next_text);
        // Reached the name step, the last one, as the button text shows.
        assertEquals("查看养老规划报告", text(q, R.id.yanglaocontent_next_text));
        type(q, R.id.yanglao_chehu_editext, "张先生");
        press(q, R.id.yanglaocontent_next_text);

        Activity report = AppHost.startNext();
        assertEquals(WebViewBaoZhangGuiHuaActivity.class, report.getClass());
        String url = report.getIntent().getStringExtra(WebViewBaoZhangGuiHuaActivity.WEB_URL);
        // The pension report is keyed by plan_retireId.
        assertTrue(url, url.matches(".*provide/report2\\.html\\?userId=100001&plan_retireId=\\d+"));

        // the planning home, opened again, counts it and offers its list in place of the invite prompt
        home = planHome(3);
        assertLetGo(awayStep);
        assertEquals("1", text(home, R.id.tv_number));
        assertFalse(home.findViewById(R.id.tv_no_data).isShown());
        press(home, R.id.btn_look_plan);
        Activity list = AppHost.startNext();
        assertEquals(CompletePensionPlanActivity.class, list.getClass());
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张先生", "年龄：40岁", "计划退休年龄：60岁",
                "期望年生活费：12万", "社保情况：有")));
        deleteAll(list);
        assertFalse(AppHost.visibleTexts(list).contains("张先生"));
    }

    @Test
    public void protectionPlanAgeStepRefusesAgesOutOfRangeAndAsksNoSpouseAgeOfASingleMother() {
        press(planHome(1), R.id.tv_add_plan);
        Activity q = AppHost.startNext();
        press(q, R.id.sex_select_woman_text);
        press(q, R.id.yuyuecontent_next_text);
        // a single woman is asked her own age only
        press(q, R.id.jiatingjiegou_danshen_text);
        press(q, R.id.yuyuecontent_next_text);
        // Counts which of the five age fields are shown; a single woman should see only her own.
        int fields = 0;
        for (int id : new int[]{R.id.chenyuanage_benren_edittext, R.id.chenyuanage_peiou_edittext,
                R.id.chenyuanage_chiad1_edittext, R.id.chenyuanagechaid2_edittext, R.id.chenyuanage_chaid3_edittext}) {
            fields += q.findViewById(id).isShown() ? 1 : 0;
        }
        assertEquals(1, fields);
        assertEquals("请输入本人年龄", ((TextView) shown(q, R.id.chenyuanage_benren_edittext)).getHint().toString());
        // Going back to the family step offers the single-mother choice.
        press(q, R.id.yuyuecontent_up_text);
        assertEquals("单身妈妈", text(q, R.id.jiatingjiegou_danshen_mama_text));
        press(q, R.id.jiatingjiegou_danshen_mama_text);
        press(q, R.id.yuyuecontent_next_text);
        // a single parent is asked the number of children
        press(q, R.id.haizi_sum_one);
        press(q, R.id.yuyuecontent_next_text);
        assertFalse(q.findViewById(R.id.chenyuanage_peiou_rel).isShown());
        // 17 is below the 18 to 100 range, so a toast refuses it and the age step stays.
        type(q, R.id.chenyuanage_benren_edittext, "17");
        press(q, R.id.yuyuecontent_next_text);
        assertEquals("年龄在18-100之间", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(q, R.id.chenyuanage_benren_edittext).isShown());

        type(q, R.id.chenyuanage_benren_edittext, "30");
        // A child age of 31 with an own age of 30 is refused as well.
        type(q, R.id.chenyuanage_chiad1_edittext, "31");
        press(q, R.id.yuyuecontent_next_text);
        assertEquals("请填正确的子女年龄", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(q, R.id.chenyuanage_benren_edittext).isShown());

        // With a child age of 5 the step passes to the parents question.
        type(q, R.id.chenyuanage_chiad1_edittext, "5");
        press(q, R.id.yuyuecontent_next_text);
        assertTrue(shown(q, R.id.shanyangfumu_yes).isShown());
        // back from the parents step returns to the ages
        press(q, R.id.yuyuecontent_up_text);
        assertTrue(shown(q, R.id.chenyuanage_benren_edittext).isShown());
    }

    @Test
    public void pensionStepsRefuseYearsOutOfRangeAndSkipBaseAndYearsWithoutSocialSecurity() {
        press(planHome(3), R.id.tv_add_plan);
        Activity q = AppHost.startNext();
        // 51 is above the 0 to 50 range, so the step refuses it with a toast.
        type(q, R.id.yanglao_tuixiu_money_edittext, "51");
        press(q, R.id.yanglaocontent_next_text);
        assertEquals("请输入0-50之间的值", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(q, R.id.yanglao_tuixiu_money_edittext).isShown());
        type(q, R.id.yanglao_tuixiu_money_edittext, "30");
        press(q, R.id.yanglaocontent_next_text);
        // Second step passed with its defaults.
        press(q, R.id.yanglaocontent_next_text);
        press(q, R.id.yanglao_age_age_rel);
        pick("50");
        press(q, R.id.yanglaocontent_next_text);
        press(q, R.id.yanglao_tuixiuage_age_rel);
        pick("60");
        press(q, R.id.yanglaocontent_next_text);
        type(q, R.id.yanglao_tuixiuage_edittext, "10");
        press(q, R.id.yanglaocontent_next_text);
        // no social security: the base and years steps are skipped
        press(q, R.id.shebao_yanglao_tog);
        press(q, R.id.yanglaocontent_next_text);
        assertEquals("查看养老规划报告", text(q, R.id.yanglaocontent_next_text));
        assertTrue(shown(q, R.id.yanglao_chehu_editext).isShown());
        // An empty name is refused with a toast and no report is started.
        press(q, R.id.yanglaocontent_next_text);
        assertEquals("请输入称呼", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // back from the name returns to the social-security step, as forward it came from there
        press(q, R.id.yanglaocontent_up_text);
        assertTrue(shown(q, R.id.shebao_yanglao_tog).isShown());
        assertEquals("下一步", text(q, R.id.yanglaocontent_next_text));
    }

    @Test
    public void childEducationHomeOpensTheQuestionnaireTheCompletedListAndTheShareLink() {
        // Built without extras, unlike the PlanHomeActivity homes.
        Activity home = Robolectric.buildActivity(com.dordano.app.ui.ChildEducationHomeActivity.class).setup().get();
        AppHost.settle();
        press(home, R.id.activity_child_education_plan_home_2);
        assertEquals(ChildEducationContentActivity.class, classOf(shadowOf(app).getNextStartedActivity()));
        press(home, R.id.activity_child_education_plan_home_3);
        assertEquals(CompleteChildrenPlanActivity.class, classOf(shadowOf(app).getNextStartedActivity()));
        press(home, R.id.activity_child_education_plan_home_1);
        // The share entry opens a ShareDialog from the library instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.cp.mylibrary.dialog.ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Creates a pension plan straight through MyAPI, bypassing the questionnaire; only the name
     * varies between calls, and social security is sent as "0".
     */
    private void createPensionPlan(String name) {
        YangLaoCommitBean plan = new YangLaoCommitBean();
        plan.setUserId("100001");
        plan.setName(name);
        plan.setHowManyYears("20");
        plan.setProvinceId("26");
        plan.setCityId("57");
        plan.setAge("45");
        plan.setRetireAge("60");
        plan.setExpectLiveCosts("8");
        plan.setIsSocialSecurity("0");
        // The callbacks ignore the outcome, so a failed create only shows later as a smaller row
        // count.
        MyAPI.createFamilyRetirePlan(plan, new ApiCallback() {
            @Override
            public void dataSuccess(String result) {
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
            }
        });
        // Settling after each create lets the request finish before the next one starts.
        AppHost.settle();
    }

    private static RecyclerView rows(Activity list) {
        // The adapter is read from the RecyclerView wrapped by XRecyclerView.
        return ((com.dordano.app.utils.XRecyclerView) list.findViewById(R.id.recycler_view_activity)).getRecyclerView();
    }

    @Test
    public void completedListPagesOpensAReportAndDeletesTheChosenPlans() {
        // 21 plans, one more than the 20 rows the list shows at first.
        for (int i = 1; i <= 21; i++) {
            createPensionPlan("客户" + i);
        }
        press(planHome(3), R.id.btn_look_plan);
        Activity list = AppHost.startNext();
        assertEquals(CompletePensionPlanActivity.class, list.getClass());
        RecyclerView rows = rows(list);
        // First page: 20 rows.
        assertEquals(20, rows.getAdapter().getItemCount());
        // newest first; the last one comes with the next page, when the list is scrolled to its end
        assertTrue(AppHost.visibleTexts(list).contains("客户21"));
        ((com.dordano.app.utils.XRecyclerView) list.findViewById(R.id.recycler_view_activity)).getScrollView().scrollTo(0, 1000000);
        AppHost.settle();
        assertEquals(21, rows.getAdapter().getItemCount());

        // a row opens its report
        AppHost.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewBaoZhangGuiHuaActivity.class, classOf(report));
        assertTrue(report.getStringExtra(WebViewBaoZhangGuiHuaActivity.WEB_URL).matches(".*provide/report2\\.html\\?userId=100001&plan_retireId=\\d+"));

        // edit mode: two rows chosen, confirmed, deleted
        press(list, R.id.tv_edit);
        // In edit mode tapping a row chooses it instead, and the delete label counts the chosen
        // rows.
        AppHost.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        AppHost.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item));
        AppHost.settle();
        assertEquals("删除(2)", text(list, R.id.tv_delete));
        press(list, R.id.tv_delete);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        AppHost.settle();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // 21 minus the 2 deleted rows leaves 19, and 客户21, at position 0, is one of those gone.
        assertEquals(19, rows.getAdapter().getItemCount());
        assertFalse(AppHost.visibleTexts(list).contains("客户21"));

        // the backend kept the other 19; they go too
        Activity again = Robolectric.buildActivity(CompletePensionPlanActivity.class).setup().get();
        AppHost.settle();
        assertEquals(19, rows(again).getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(again).contains("客户19"));
        press(again, R.id.tv_edit);
        // deleteAllChosen does not enter edit mode itself, so tv_edit is pressed first.
        deleteAllChosen(again);
        assertEquals(0, rows(again).getAdapter().getItemCount());

        // an empty list offers to make a plan
        Activity empty = Robolectric.buildActivity(CompletePensionPlanActivity.class).setup().get();
        AppHost.settle();
        assertEquals(0, rows(empty).getAdapter().getItemCount());
        press(empty, R.id.btn_made);
        assertEquals(YangLaoContentActivity.class, classOf(shadowOf(app).getNextStartedActivity()));
    }

    /**
     * Like deleteAll without entering edit mode; the caller must already have turned it on.
     */
    private void deleteAllChosen(Activity list) {
        press(list, R.id.tv_choose_all);
        press(list, R.id.tv_delete);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        AppHost.settle();
    }

    /** The texts of the list fragment that the income screen added last. */
    private static List<String> lastFragmentTexts(FragmentActivity screen) {
        // The last fragment in the manager's list is taken as the one the latest tab added.
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        View v = fragments.get(fragments.size() - 1).getView();
        List<String> out = new java.util.ArrayList<>();
        collectTexts(v, out);
        return out;
    }

    /**
     * Collects every TextView's text depth-first; unlike find, visibility is not checked, so
     * hidden views' texts are included.
     */
    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void incomeStatementShowsTheChosenMonthOfTheChosenTab() {
        ShouRuHomeActivity income = Robolectric.buildActivity(ShouRuHomeActivity.class).setup().get();
        AppHost.settle();
        // Chooses the insurance tab before the month.
        press(income, R.id.shouru_mai_baoxian_top);
        press(income, R.id.shouru_main_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ScrollerNumberPicker) picker.findViewById(R.id.province)).setSelectedText("2026");
        ((ScrollerNumberPicker) picker.findViewById(R.id.city)).setSelectedText("11");
        AppHost.tap(picker.findViewById(R.id.addressdialog_linearlayout));
        AppHost.settle();

        assertEquals("2026年11月", text(income, R.id.shouru_main_date));
        // The month's figure and the total are the values the backend gives for 2026年11月, pinned
        // by the test.
        assertEquals("2800.00", text(income, R.id.shouru_main_benyue_text));
        assertEquals("3100.00", text(income, R.id.shouru_main_zonggong_text));
        List<String> rows = lastFragmentTexts(income);
        // The insurance tab lists the insurance product and not the investment one.
        assertTrue(rows.toString(), rows.contains("安心福重大疾病保险"));
        assertFalse(rows.contains("稳健收益一号"));

        // Switching tabs adds another fragment, so the texts are read again from the newest one.
        press(income, R.id.shouru_mai_touzi_top);
        rows = lastFragmentTexts(income);
        assertTrue(rows.toString(), rows.contains("稳健收益一号"));
        assertFalse(rows.contains("安心福重大疾病保险"));
    }

    private static GridView options(RecyclerView questions, int position) {
        // Scrolling first binds a holder for the position; findViewHolderForAdapterPosition gives
        // null for a position that is not laid out.
        questions.scrollToPosition(position);
        AppHost.settle();
        return (GridView) questions.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.gv);
    }

    @Test
    public void exercisesShowTheKeyOnlyWhenEveryQuestionIsAnswered() {
        Activity ex = Robolectric.buildActivity(InvestmentToolExercisesActivity.class, new Intent(app, InvestmentToolExercisesActivity.class)
                .putExtra(InvestmentToolExercisesActivity.COURSE_ID, "C001")
                .putExtra(InvestmentToolExercisesActivity.PRODUCT_ID, "P001")).setup().get();
        AppHost.settle();
        RecyclerView questions = (RecyclerView) ex.findViewById(R.id.rlv_activity);
        // Four items: three questions and the submit row at position 3.
        assertEquals(4, questions.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(ex).contains("1. 基金定投最适合下列哪种投资者？"));

        GridView first = options(questions, 0);
        // Options are chosen by grid child index; indexes 1, 2 and 0 across the three questions
        // are B, C and A, the letters the key is expected to show.
        AppHost.tap(first.getChildAt(1));
        GridView second = options(questions, 1);
        AppHost.tap(second.getChildAt(2));
        questions.scrollToPosition(3);
        AppHost.settle();
        // The holder is fetched again after scrolling, since the row may be bound to a new view.
        View submitRow = questions.findViewHolderForAdapterPosition(3).itemView;
        AppHost.tap(submitRow.findViewById(R.id.btn_submit));
        AppHost.settle();
        assertEquals("请先完成答题", ShadowToast.getTextOfLatestToast());
        // With the third question unanswered the key stays hidden.
        assertEquals(View.GONE, submitRow.findViewById(R.id.ll_item).getVisibility());

        GridView third = options(questions, 2);
        AppHost.tap(third.getChildAt(0));
        questions.scrollToPosition(3);
        AppHost.settle();
        submitRow = questions.findViewHolderForAdapterPosition(3).itemView;
        AppHost.tap(submitRow.findViewById(R.id.btn_submit));
        AppHost.settle();
        // Once all three are answered, submitting shows the key and disables the submit button.
        assertEquals(View.VISIBLE, submitRow.findViewById(R.id.ll_item).getVisibility());
        assertEquals("1.B 2.C 3.A", ((TextView) submitRow.findViewById(R.id.tv_right_key)).getText().toString());
        assertFalse(submitRow.findViewById(R.id.btn_submit).isEnabled());
    }
}
