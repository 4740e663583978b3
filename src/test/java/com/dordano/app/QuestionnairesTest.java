package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordano.app.ui.CompleteFamilyPlanActivity;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the protection, child-education and pension questionnaires, their plan lists, planner income, exercises. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnairesTest {
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";

    private Application app;

    @Before
    public void setUp() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        AppHost.login(PHONE, PASSWORD);
        shadowOf(app).clearNextStartedActivities();
    }

    /** The planning home of a type (1 protection, 2 education, 3 pension), as the planning hub opens it. */
    private PlanHomeActivity planHome(int type) {
        PlanHomeActivity home = Robolectric.buildActivity(PlanHomeActivity.class,
                new Intent(app, PlanHomeActivity.class).putExtra(PlanHomeActivity.TYPE, type)).setup().get();
        AppHost.settle();
        return home;
    }

    private Activity press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.settle();
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Deletes every shown row of a completed-plan list through its edit mode and the confirm dialog. */
    private void deleteAll(Activity list) {
        press(list, R.id.tv_edit);
        press(list, R.id.tv_choose_all);
        press(list, R.id.tv_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        AppHost.settle();
    }

    @Test
    public void protectionPlanRunsFromItsPlanningHomeToTheReportAndShowsInTheCompletedList() {
        PlanHomeActivity home = planHome(1);
        press(home, R.id.tv_add_plan);
        Activity q = AppHost.startNext();
        assertEquals(YuYueContentActivity.class, q.getClass());
        assertTrue(AppHost.visibleTexts(q).contains("保障规划"));

        press(q, R.id.sex_select_woman_text);
        press(q, R.id.yuyuecontent_next_text);
        // married without children: the child-count step is skipped
        press(q, R.id.jiatingjiegou_yihunwuhai_text);
        press(q, R.id.yuyuecontent_next_text);
        assertTrue(q.findViewById(R.id.chenyuanage_peiou_rel).isShown());
        type(q, R.id.chenyuanage_benren_edittext, "35");
        type(q, R.id.chenyuanage_peiou_edittext, "37");
        press(q, R.id.yuyuecontent_next_text);
        press(q, R.id.shanyangfumu_no);
        press(q, R.id.yuyuecontent_next_text);
        press(q, R.id.select_job_2);
        press(q, R.id.yuyuecontent_next_text);
        type(q, R.id.shouru_benren_edittext, "30");
        press(q, R.id.yuyuecontent_next_text);
        press(q, R.id.yuyuecontent_next_text);
        assertEquals("查看保障方案", ((TextView) q.findViewById(R.id.yuyuecontent_next_text)).getText().toString());
        type(q, R.id.chehu_editext, "李女士");
        press(q, R.id.yuyuecontent_next_text);

        assertTrue(q.isFinishing());
        Activity report = AppHost.startNext();
        assertEquals(WebViewBaoZhangGuiHuaActivity.class, report.getClass());
        String url = report.getIntent().getStringExtra(WebViewBaoZhangGuiHuaActivity.WEB_URL);
        assertTrue(url, url.matches(".*report2\\.html\\?userId=100001&clientId=\\d+"));

        press(home, R.id.btn_look_plan);
        Activity list = AppHost.startNext();
        assertEquals(CompleteFamilyPlanActivity.class, list.getClass());
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("李女士", "性别：女", "手机号：" + PHONE,
                "个人年收入：30 万元", "配偶年收入：30 万元")));

        deleteAll(list);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.visibleTexts(list).contains("李女士"));
        // the list read again from the backend is empty
        Activity again = Robolectric.buildActivity(CompleteFamilyPlanActivity.class).setup().get();
        AppHost.settle();
        assertFalse(AppHost.visibleTexts(again).contains("李女士"));
    }
}
