/*
 * Exercises the workbench under Robolectric with a 1600dp screen height. It covers the
 * certification a newcomer passes first, the dashboard's badges and red dots, and each job the
 * dashboard opens: orders, renewals, claims, preservation, notices, the calendar and job numbers.
 * Each test logs in through AppHost.login and then drains the started-activity queue, so whatever
 * the login screen started never counts as the next screen. Screens are reached by a tap followed
 * by nextScreen, which waits for a queued intent, starts it through AppHost.startNext and drains
 * again, or by nextIntent when only the target class or its extras matter. Nothing blocks in
 * between: await and assertShows call AppHost.settle in a loop until a condition holds or ten
 * seconds of wall-clock time pass, and the view-tree helpers find views by id, text, red spot or
 * WebView.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.dordano.app.calendar.ColorfulActivity;
import com.dordano.app.database.MessageDataBaseUtils;
import com.dordano.app.fragment.OrderManagerInsuranceFragment;
import com.dordano.app.ui.CompensateActivity;
import com.dordano.app.ui.DingDanActivity;
import com.dordano.app.ui.GongYingShangSearchActivity;
import com.dordano.app.ui.MessageNoticeActivity;
import com.dordano.app.ui.MyWorkNumberActivity;
import com.dordano.app.ui.OrderDetialBaoXianActivity;
import com.dordano.app.ui.OrderManagerActivity;
import com.dordano.app.ui.PreservationActivity;
import com.dordano.app.ui.RenewalActivity;
import com.dordano.app.ui.RenewalFilterActivity;
import com.dordano.app.ui.SearchOrderManagerActivity;
import com.dordano.app.ui.SearchRenewalActivity;
import com.dordano.app.ui.SimpleBackActivity;
import com.dordano.app.ui.TouZiOrderDetialActivity;
import com.dordano.app.ui.WebViewActivityWorkNumber;
import com.dordano.app.ui.WebViewBaoBiaoActivity;
import com.dordano.app.ui.WebViewNewActivity;
import com.dordano.app.ui.WebViewOrderActivity;

import com.dordano.app.ui.LiCaiShiRenZhengActivity2;
import com.dordano.app.ui.LiCaiShiRenZhengActivity3;
import com.dordano.app.ui.WorkPlatMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench: the planner gate, the dashboard and each of its jobs, on the stand-in's seed data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WorkbenchTest {
    /**
     * The planner most tests log in as; the URL checks show its planner id as FP100001.
     */
    private static final String PLANNER = "13800000001";
    /**
     * An account that is sent through certification before it reaches the workbench.
     */
    private static final String NEWCOMER = "13800000009";
    /**
     * Shared by both accounts above; the second planner in the tile test logs in with its own
     * password.
     */
    private static final String PASSWORD = "abc12345";

    private Application app;

    @Before
    public void setUp() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    private static Class<?> classOf(Intent intent) {
        // Failing here with a message is clearer than a NullPointerException from getComponent
        // when no screen was asked for.
        assertNotNull("no screen was opened", intent);
        try {
            // Resolving the component's class name yields a Class that assertEquals can compare
            // with a class literal. An unknown name becomes an AssertionError, so it fails the
            // test the same way.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen; what the login itself opens is not the test's next screen. */
    private static void login(String phone, String password) {
        AppHost.login(phone, password);
        // Draining here stops the home screen, or anything else the login started, from being
        // taken as the screen a later tap opened.
        drain();
    }

    /** Forgets the screens asked for so far. */
    private static void drain() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes one intent per call and returns null once the queue is
        // empty, so the loop empties it with nothing to do in its body.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private MainActivity meTab() {
        // "3" as TCurrent brings up the me tab, which holds the workbench and settings rows.
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        // Drained for the same reason as after login: MainActivity's own startup intents must not
        // pass for a tap's target.
        drain();
        return a;
    }

    /** The me tab's 工作台 row, as a logged-in planner reaches the workbench. */
    private Activity workbench() {
        return workbench(PLANNER, PASSWORD);
    }

    private Activity workbench(String phone, String password) {
        // Logs in, taps the me tab's workbench row and starts whatever it asked for, which must be
        // WorkPlatMainActivity. Each call builds a new MainActivity and a new workbench.
        login(phone, password);
        AppHost.tap(meTab().findViewById(R.id.my_gongzutai_rel));
        AppHost.settle();
        Activity a = nextScreen();
        assertEquals(WorkPlatMainActivity.class, a.getClass());
        return a;
    }

    @Test
    public void uncertifiedUserIsCertifiedThenReachesTheWorkbench() {
        login(NEWCOMER, PASSWORD);
        MainActivity me = meTab();
        AppHost.tap(me.findViewById(R.id.my_gongzutai_rel));
        AppHost.settle();
        // An uncertified account tapping the same row is sent to the second certification step
        // rather than the workbench.
        Activity step2 = nextScreen();
        assertEquals(LiCaiShiRenZhengActivity2.class, step2.getClass());
        AppHost.tap(step2.findViewById(R.id.licaishirenzheng_commit));
        Activity step3 = nextScreen();
        assertEquals(LiCaiShiRenZhengActivity3.class, step3.getClass());

        // Committing the empty form stops first at the name prompt.
        AppHost.tap(step3.findViewById(R.id.licaishirenzheng_commit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) step3.findViewById(R.id.renzhen_2_name_edittext)).setText("林小川");
        ((EditText) step3.findViewById(R.id.renzhen_2_id_edittext)).setText("3101011990");
        // A ten-character id is refused: the test waits for the format toast, and the form stays
        // visible.
        AppHost.tap(step3.findViewById(R.id.licaishirenzheng_commit));
        await(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, step3.findViewById(R.id.renzhen_2_all).getVisibility());
        ((EditText) step3.findViewById(R.id.renzhen_2_id_edittext)).setText("31010119900101123X");
        // An eighteen-character id ending in X passes. The form is hidden and the alter button
        // shown once the reply is handled, hence the wait on visibility.
        AppHost.tap(step3.findViewById(R.id.licaishirenzheng_commit));
        await(() -> step3.findViewById(R.id.renzhen_2_all).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, step3.findViewById(R.id.licaishirenzheng_commit_alter).getVisibility());
        assertEquals(View.GONE, step3.findViewById(R.id.renzhen_2_all).getVisibility());

        // The me-tab activity built earlier is tapped again. After certification, the row's intent
        // names WorkPlatMainActivity, which is checked without starting it.
        AppHost.tap(me.findViewById(R.id.my_gongzutai_rel));
        AppHost.settle();
        assertEquals(WorkPlatMainActivity.class, classOf(nextIntent()));
    }

    @Test
    public void workbenchShowsThePlannerRedDotsAndUnreadNoticesPerCategory() {
        Activity a = workbench();
        // assertShows waits for the planner's name, so the texts read next already include the id
        // line.
        assertShows(a, "王晓明");
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("ID:100001"));
        // Waits only until the database badge and the renewal dot appear; the other dots and
        // badges are then read without waiting.
        await(() -> badge(a, R.id.rl_database) != null && redDot(a, R.id.rl_renewal_manager));
        assertTrue(redDot(a, R.id.rl_order_manager));
        assertTrue(redDot(a, R.id.rl_compensate_manager));
        assertTrue(redDot(a, R.id.rl_preservation_manager));
        assertTrue(redDot(a, R.id.rl_renewal_manager));
        // Unread notices per category: two for suppliers, one for the company, one for rewards,
        // and one on the database tile.
        assertEquals("2", badge(a, R.id.rl_notice_supplier));
        assertEquals("1", badge(a, R.id.rl_notice_company));
        assertEquals("1", badge(a, R.id.rl_notice_reward));
        assertEquals("1", badge(a, R.id.rl_database));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("供应商公告", "订单管理", "我的团队",
                "我的客户", "我的报表", "我的收入", "我的居间费率", "我的工号")));
        // the tiles stand four to a row, each showing its label
        int[] row = {R.id.rl_order_manager, R.id.rl_renewal_manager, R.id.rl_preservation_manager, R.id.rl_compensate_manager};
        // Each tile in the row must share the first tile's top edge, and its tv_layout label must
        // be shown with non-zero size.
        for (int tile : row) {
            assertEquals(top(a.findViewById(row[0])), top(a.findViewById(tile)));
            View label = a.findViewById(tile).findViewById(R.id.tv_layout);
            assertTrue(label.isShown() && label.getWidth() > 0 && label.getHeight() > 0);
        }
        AppHost.savePng(a, "workbench");
    }

    @Test
    public void workbenchTilesOpenTheirPages() {
        Activity a = workbench();
        // tiles and screens are parallel arrays: tapping tiles[i] must ask for screens[i], so both
        // need the same length and order. Two of the tiles lead to WebViewNewActivity.
        int[] tiles = {R.id.rl_my_report_form, R.id.rl_interposition_rate, R.id.rl_interposition_date,
                R.id.rl_interposition_number, R.id.rl_my_income, R.id.rl_interposition_plan};
        Class<?>[] screens = {WebViewBaoBiaoActivity.class, WebViewNewActivity.class, ColorfulActivity.class,
                MyWorkNumberActivity.class, WebViewNewActivity.class, com.dordano.app.ui.WebViewActivity2.class};
        for (int i = 0; i < tiles.length; i++) {
            AppHost.tap(a.findViewById(tiles[i]));
            AppHost.settle();
            // nextIntent takes the intent off the queue without starting it, so each tap in the
            // loop is checked against its own intent.
            Intent next = nextIntent();
            assertEquals(screens[i], classOf(next));
            if (tiles[i] == R.id.rl_interposition_rate) {
                // The rate tile's URL is the backend's base URL plus a fee page named after the
                // planner id.
                assertEquals(AppHost.backend().baseUrl() + "fee/FP100001.html", next.getStringExtra(WebViewNewActivity.WEB_URL));
            }
            if (tiles[i] == R.id.rl_my_report_form) {
                // The report screen is started from the intent to see the URL its WebView loads,
                // which must end with the planner id parameter.
                Activity report = start(WebViewBaoBiaoActivity.class, next);
                await(() -> loadedUrl(report) != null);
                assertTrue(loadedUrl(report), loadedUrl(report).endsWith("fpid=FP100001"));
            }
            if (tiles[i] == R.id.rl_interposition_date) {
                // The calendar is started from the tile's intent and first shows this month's
                // event.
                Activity calendar = start(ColorfulActivity.class, next);
                assertShows(calendar, "主题:年金险销售实战");
                // the next month lists its own event only
                AppHost.tap(AppHost.withText(calendar.getWindow().getDecorView(), "›"));
                assertShows(calendar, "主题:保单检视实务");
                assertFalse(AppHost.visibleTexts(calendar).contains("主题:年金险销售实战"));
            }
        }
        // the 优选 tab: the product page of this planner
        AppHost.tap(WorkPlatMainActivity.mTabHost.getTabWidget().getChildTabViewAt(1));
        // mTabHost is read as a static field of WorkPlatMainActivity. Tab 1 loads a WebView inside
        // the workbench itself, and its URL must carry the planner id with status=1.
        await(() -> loadedUrl(a) != null);
        assertTrue(loadedUrl(a), loadedUrl(a).contains("fpId=FP100001&status=1"));

        // another planner's calendar lists its own event, not the first one's
        AppHost.tap(workbench("13800000010", "team1234").findViewById(R.id.rl_interposition_date));
        // workbench(...) logs the second planner in and builds a new me tab and workbench, so the
        // calendar reached from it reflects that session.
        AppHost.settle();
        Activity theirs = start(ColorfulActivity.class, nextIntent());
        assertShows(theirs, "主题:团队增员分享会");
        assertFalse(AppHost.visibleTexts(theirs).contains("主题:年金险销售实战"));
    }

    @Test
    public void noticeMarkedReadStaysReadAfterTheWorkbenchIsReopened() {
        Activity a = workbench();
        // The badge appears only once the unread counts arrive, so the test waits before checking
        // the supplier count of 2.
        await(() -> badge(a, R.id.rl_notice_supplier) != null);
        assertEquals("2", badge(a, R.id.rl_notice_supplier));
        AppHost.tap(a.findViewById(R.id.rl_notice_supplier));
        Activity notices = nextScreen();
        assertEquals(MessageNoticeActivity.class, notices.getClass());
        View markAll = null;
        // Several views may carry tv_set_read. The first one shown in depth-first order is kept,
        // because markAll is only set while it is still null.
        for (View v : views(notices.getWindow().getDecorView(), R.id.tv_set_read)) {
            if (v.isShown() && markAll == null) {
                markAll = v;
            }
        }
        assertNotNull("no 全部标记已读 on the supplier page", markAll);
        AppHost.tap(markAll);
        AppHost.settle();
        // The notice page is finished before the workbench is built anew by logging in again.
        notices.finish();

        Activity again = workbench();
        await(() -> badge(again, R.id.rl_notice_company) != null);
        // After reopening, the supplier badge is gone while the company badge keeps its 1.
        assertEquals(null, badge(again, R.id.rl_notice_supplier));
        assertEquals("1", badge(again, R.id.rl_notice_company));
        // The read state is checked in MessageDataBaseUtils too, where notice N001 must be
        // recorded as read.
        assertTrue(new MessageDataBaseUtils(again).searchMessageIsRead("N001"));
    }

    @Test
    public void orderManagementCountsStatesListsOrdersAndMarksATabRead() {
        Activity a = workbench();
        AppHost.tap(a.findViewById(R.id.rl_order_manager));
        Activity orders = nextScreen();
        assertEquals(OrderManagerActivity.class, orders.getClass());
        // Scans every fragment the activity holds; if more than one is an
        // OrderManagerInsuranceFragment, the last one wins.
        Fragment insurance = null;
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderManagerInsuranceFragment) {
                insurance = f;
            }
        }
        // The fragment's root holds its own tab strip and pager. With no such fragment found,
        // insurance stays null and this line throws.
        View tabs = insurance.getView();
        // back and the tabs at the top, each strip of tabs above the list it switches
        assertTrue(top(orders.findViewById(R.id.iv_back)) < top(orders.findViewById(R.id.vp_activity)));
        assertTrue(top(orders.findViewById(R.id.tl_activity)) < top(tabs.findViewById(R.id.tl_fragment)));
        assertTrue(top(tabs.findViewById(R.id.tl_fragment)) < top(tabs.findViewById(R.id.vp_fragment)));
        // Counts arrive after the page shows, so the test waits until the first tab reads 10. Each
        // tab label is its name, a line break, then the count in parentheses.
        await(() -> tabText(tabs, 0).contains("(10)"));
        assertEquals("全部\n(10)", tabText(tabs, 0));
        assertEquals("预约中\n(2)", tabText(tabs, 1));
        // Tab 3 starts with its red spot and tab 2 without one.
        assertTrue(tabDot(tabs, 3));
        assertFalse(tabDot(tabs, 2));
        assertShows(orders, "安心康健重疾险");
        // a status badge is readable: its fill is not the colour of its text
        TextView state = (TextView) orders.findViewById(R.id.tv_type);
        // Takes the first tv_type in the activity. Its background is cast to GradientDrawable,
        // whose getColor() gives a ColorStateList compared by its default colour.
        assertFalse(state.getText().toString().isEmpty());
        assertTrue(state.getCurrentTextColor() != ((android.graphics.drawable.GradientDrawable) state.getBackground()).getColor().getDefaultColor());

        ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.vp_fragment)).setCurrentItem(3);
        // Page 3 is the tab whose spot was shown; viewing it here is what the reopened screen at
        // the end checks. A row on it opens WebViewOrderActivity.
        AppHost.settle();
        clickRow(orders.getWindow().getDecorView(), R.id.ll_item, "金福年金保险");
        Intent detail = nextIntent();
        assertEquals(WebViewOrderActivity.class, classOf(detail));
        // back on 全部, which has no read state of its own: its spot stays hidden
        ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.vp_fragment)).setCurrentItem(0);
        AppHost.settle();
        assertFalse(tabDot(tabs, 0));

        // the investment pipeline: four states with their counts
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.vp_activity)).setCurrentItem(1);
        // Page 1 of the outer pager holds the investment fragment, whose tabs count 4, 2 and 1 at
        // tabs 0, 1 and 3.
        AppHost.settle();
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dordano.app.fragment.OrderManagerInvestmentFragment) {
                await(() -> tabText(f.getView(), 0).contains("(4)"));
                assertEquals("全部\n(4)", tabText(f.getView(), 0));
                assertEquals("预约中\n(2)", tabText(f.getView(), 1));
                assertEquals("成功\n(1)", tabText(f.getView(), 3));
            }
        }
        assertShows(orders, "稳盈固收一号");

        // A fresh OrderManagerActivity, started with the STATE extra as given, must no longer show
        // tab 3's spot after that tab was viewed above.
        Activity reopened = start(OrderManagerActivity.class, new Intent().putExtra(OrderManagerActivity.STATE, "00100001"));
        for (Fragment f : ((FragmentActivity) reopened).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderManagerInsuranceFragment) {
                await(() -> tabText(f.getView(), 0).contains("(10)"));
                assertFalse(tabDot(f.getView(), 3));
            }
        }
    }

    @Test
    public void orderSearchFindsAClientsOrders() {
        login(PLANNER, PASSWORD);
        // The search screen is started directly with the type extra "0". The done action on the
        // box runs the search, which must list one of the client's products and leave out a
        // product the order list shows.
        Activity search = start(SearchOrderManagerActivity.class, new Intent().putExtra("type", "0"));
        EditText box = (EditText) search.findViewById(R.id.et_activity);
        box.setText("赵磊");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        AppHost.settle();
        assertShows(search, "养老年金险");
        List<String> texts = AppHost.visibleTexts(search);
        assertFalse(texts.toString(), texts.contains("安心康健重疾险"));
    }

    @Test
    public void renewalsShowThreeTabsWithCountsAndSearch() {
        Activity a = workbench();
        AppHost.tap(a.findViewById(R.id.rl_renewal_manager));
        Activity renewals = nextScreen();
        assertEquals(RenewalActivity.class, renewals.getClass());
        View root = renewals.getWindow().getDecorView();
        // Waits on the last tab's count; the three tabs then read 2, 2 and 1.
        await(() -> tabText(root, 2).contains("(1)"));
        assertEquals("宽限期\n(2)", tabText(root, 0));
        assertEquals("10天内\n(2)", tabText(root, 1));
        assertEquals("30天内\n(1)", tabText(root, 2));
        assertShows(renewals, "安心康健重疾险");

        // The search icon opens SearchRenewalActivity, where a keyword plus the done action lists
        // the matching policy.
        AppHost.tap(renewals.findViewById(R.id.iv_search));
        Activity search = nextScreen();
        assertEquals(SearchRenewalActivity.class, search.getClass());
        EditText box = (EditText) search.findViewById(R.id.et_activity);
        box.setText("少儿");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        AppHost.settle();
        assertShows(search, "少儿教育金保险");
    }

    @Test
    public void renewalFilterRefusesAStartAfterItsEndAndListsTheMonthsBetween() {
        login(PLANNER, PASSWORD);
        Activity renewals = start(RenewalActivity.class, new Intent().putExtra(RenewalActivity.STATE, "0"));
        // Dates come from the device clock, so the checks hold on any day. The end is set to today
        // first, then the start is tried.
        Calendar now = Calendar.getInstance();
        AppHost.tap(renewals.findViewById(R.id.ll_date2));
        pickDate(ShadowDialog.getLatestDialog(), now);
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.MONTH, 2);
        AppHost.tap(renewals.findViewById(R.id.ll_date1));
        // The start dialog is kept and reused: the later taps on ll_date1 are expected to show
        // this same instance, which pickDate keeps driving.
        Dialog start = ShadowDialog.getLatestDialog();
        // the end's own day, picked a moment later, is a valid start
        AppHost.settle();
        pickDate(start, now);
        // A start equal to the end closes the dialog; the latest toast text, if any, serves as the
        // failure message.
        assertFalse(ShadowToast.getTextOfLatestToast(), start.isShowing());
        AppHost.tap(renewals.findViewById(R.id.ll_date1));
        // A start two months after the end is refused with a toast and the dialog stays open. A
        // start two months before the end is accepted and closes it.
        pickDate(start, later);
        assertEquals("请选择正确的区间", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isShowing());
        Calendar earlier = (Calendar) now.clone();
        earlier.add(Calendar.MONTH, -2);
        pickDate(start, earlier);
        assertFalse(start.isShowing());

        // tv_set opens the filtered list for the chosen range, which must show one policy and not
        // another.
        AppHost.tap(renewals.findViewById(R.id.tv_set));
        Activity filtered = nextScreen();
        assertEquals(RenewalFilterActivity.class, filtered.getClass());
        assertShows(filtered, "安心康健重疾险");
        List<String> texts = AppHost.visibleTexts(filtered);
        assertFalse(texts.toString(), texts.contains("养老年金险"));
    }

    @Test
    public void claimsListByStateAndMarkATabRead() {
        Activity a = workbench();
        AppHost.tap(a.findViewById(R.id.rl_compensate_manager));
        Activity claims = nextScreen();
        assertEquals(CompensateActivity.class, claims.getClass());
        View root = claims.getWindow().getDecorView();
        assertShows(claims, "安心康健重疾险");
        // Tab 1 starts with its red spot before the claims pager is moved to it.
        assertTrue(tabDot(root, 1));
        AppHost.settle();
        ((android.support.v4.view.ViewPager) claims.findViewById(R.id.vp_activity)).setCurrentItem(1);
        AppHost.settle();
        // The row's web URL carries type 4, the claim id LP003 and status 0.
        clickRow(root, R.id.ll_item, "金福年金保险");
        Intent web = nextIntent();
        assertTrue(web.getStringExtra(WebViewNewActivity.WEB_URL), web.getStringExtra(WebViewNewActivity.WEB_URL).contains("type=4&cid=LP003&status=0"));

        // the tab looked at stays read when the claims are opened again
        AppHost.tap(a.findViewById(R.id.rl_compensate_manager));
        // The earlier workbench activity is tapped again, giving a fresh claims screen that is
        // read from scratch.
        Activity again = nextScreen();
        assertShows(again, "安心康健重疾险");
        assertFalse(tabDot(again.getWindow().getDecorView(), 1));
    }

    @Test
    public void preservationListsByState() {
        Activity a = workbench();
        AppHost.tap(a.findViewById(R.id.rl_preservation_manager));
        Activity pres = nextScreen();
        assertEquals(PreservationActivity.class, pres.getClass());
        View root = pres.getWindow().getDecorView();
        assertShows(pres, "平安福终身寿险");
        ((android.support.v4.view.ViewPager) pres.findViewById(R.id.vp_activity)).setCurrentItem(2);
        // Page 2 of the preservation pager holds the row that is opened; the test checks only that
        // some screen is asked for.
        AppHost.settle();
        clickRow(root, R.id.ll_item, "百万医疗险");
        Intent web = nextIntent();
        assertNotNull(web);
    }

    @Test
    public void myOrdersShowEachOrdersOwnDetails() {
        // the app opens my orders from the settings' 联系客服 (after dialling)
        login(PLANNER, PASSWORD);
        AppHost.tap(meTab().findViewById(R.id.my_setting_rel));
        AppHost.settle();
        // nextScreen starts the settings screen so its contact row can be tapped; that row leads
        // to my orders.
        AppHost.tap(nextScreen().findViewById(R.id.setting_get_lianxi_rel));
        AppHost.settle();
        Activity orders = nextScreen();
        assertEquals(DingDanActivity.class, orders.getClass());
        View root = orders.getWindow().getDecorView();
        assertShows(orders, "安心康健重疾险");
        // Each order row opens OrderDetialBaoXianActivity with that order's number, contact phone,
        // cover, rider and people.
        clickRow(root, R.id.list_baoxian_dingdan_lin, "安心康健重疾险");
        Activity detail = nextScreen();
        assertEquals(OrderDetialBaoXianActivity.class, detail.getClass());
        assertShows(detail, "订单号:NO20260001");
        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("订单详情", "13700001001", "500000",
                "附加住院医疗险", "310101198203154512", "李娜", "法定受益人")));

        // another order answers its own people, cover and riders
        clickRow(root, R.id.list_baoxian_dingdan_lin, "平安福终身寿险");
        // A second order must show its own values and none of the first order's rider.
        Activity other = nextScreen();
        assertShows(other, "订单号:NO20260002");
        texts = AppHost.visibleTexts(other);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("13700001002", "800000", "附加意外伤害险", "王芳", "王小明")));
        assertFalse(texts.contains("附加住院医疗险"));

        // The investment tab switches the same list. root still points at the orders screen, so
        // clickRow finds the investment row in it.
        AppHost.tap(orders.findViewById(R.id.myding_dan_touzi_top));
        AppHost.settle();
        clickRow(root, R.id.list_baoxian_dingdan_lin, "稳盈固收一号");
        Activity invest = nextScreen();
        assertEquals(TouZiOrderDetialActivity.class, invest.getClass());
        assertShows(invest, "稳盈固收一号");
        assertTrue(AppHost.visibleTexts(invest).contains("13700001005"));
    }

    @Test
    public void supplierNoticesListByTabSearchAndOpenTheNotice() {
        login(PLANNER, PASSWORD);
        // The page extra 2 brings up the notice list checked below.
        Activity page = start(SimpleBackActivity.class, new Intent().putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 2));
        assertShows(page, "【供应商公告】平安人寿产品停售通知");
        List<String> texts = AppHost.visibleTexts(page);
        // Opening a company notice asks for a WebViewNewActivity URL built from the base URL and
        // the notice id N003.
        clickRow(page.getWindow().getDecorView(), R.id.item_gonggao_all_lin, "【公司公告】年末系统升级安排");
        Intent web = nextIntent();
        assertEquals(AppHost.backend().baseUrl() + "notice/N003.html", web.getStringExtra(WebViewNewActivity.WEB_URL));

        // the title bar's search icon
        View icon = null;
        // aty_simpleback_title is read as a static view of SimpleBackActivity. Passing View.NO_ID
        // gathers its views that have no id, and the last shown, clickable ImageView among them is
        // taken as the search icon.
        for (View v : views(SimpleBackActivity.aty_simpleback_title, View.NO_ID)) {
            if (v instanceof android.widget.ImageView && v.isShown() && v.hasOnClickListeners()) {
                icon = v;
            }
        }
        AppHost.tap(icon);
        Activity search = nextScreen();
        assertEquals(GongYingShangSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.gongtaosousu_edittext_serarch)).setText("泰康");
        // Typing alone filters the list: no action key is sent, only a settle.
        AppHost.settle();
        assertShows(search, "【供应商公告】泰康养老年金费率调整");
        texts = AppHost.visibleTexts(search);
        assertFalse(texts.toString(), texts.contains("【供应商公告】平安人寿产品停售通知"));
    }

    @Test
    public void jobNumbersAreAddedEditedAndDeleted() {
        login(PLANNER, PASSWORD);
        Activity jobs = start(MyWorkNumberActivity.class, new Intent());
        assertShows(jobs, "出单工号:PA100201");

        AppHost.tap(jobs.findViewById(R.id.my_work_add));
        // The add dialog takes company, job number, password and login URL; committing adds a row
        // showing the new job number.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.dialog_number_name_et)).setText("新华保险");
        ((EditText) add.findViewById(R.id.dialog_number_id_et)).setText("XH7788");
        ((EditText) add.findViewById(R.id.dialog_number_pw_et)).setText("xh-88");
        ((EditText) add.findViewById(R.id.dialog_number_url_et)).setText("http://xh.example/login");
        AppHost.tap(add.findViewById(R.id.dialog_number_commit));
        AppHost.settle();
        assertShows(jobs, "出单工号:XH7788");

        View root = jobs.getWindow().getDecorView();
        for (View row : views(root, R.id.wn_setting)) {
            // A settings icon's grandparent is taken as its row, and only the row naming the added
            // company is tapped.
            if (texts((View) row.getParent().getParent()).contains("新华保险")) {
                AppHost.tap(row);
            }
        }
        // The latest dialog is the edit form; changing only the number and committing updates the
        // row.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_number_id_et)).setText("XH9900");
        AppHost.tap(edit.findViewById(R.id.dialog_number_commit));
        AppHost.settle();
        assertShows(jobs, "出单工号:XH9900");

        for (View row : views(root, R.id.wn_setting)) {
            if (texts((View) row.getParent().getParent()).contains("新华保险")) {
                AppHost.tap(row);
            }
        }
        // The delete button opens a confirmation dialog whose commit removes the row, and the
        // removal is then awaited.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_number_delete));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_commit));
        AppHost.settle();
        await(() -> !AppHost.visibleTexts(jobs).contains("出单工号:XH9900"));
        assertFalse(AppHost.visibleTexts(jobs).toString(), AppHost.visibleTexts(jobs).contains("出单工号:XH9900"));

        // Taps the first URL row, using the first text it shows as the match, then starts the
        // WebView screen the row asks for and checks the page it loads.
        clickRow(root, R.id.wn_url_click, texts(views(root, R.id.wn_url_click).get(0)).get(0));
        Intent web = nextIntent();
        assertEquals(WebViewActivityWorkNumber.class, classOf(web));
        Activity login = start(WebViewActivityWorkNumber.class, web);
        assertTrue(loadedUrl(login), loadedUrl(login).endsWith("jobnum/pingan.html"));
    }

    // ------------------------------------------------------------------ helpers

    /** The screen the app asks for next, once it has asked (10 s at most). */
    private static Intent nextIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Peeking leaves the intent queued until the wait is over; getNextStartedActivity then
        // removes it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the screen the app asks for next, as the system would, and lets it load. */
    private static Activity nextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Draining after the start stops intents queued by the new screen's startup from being
        // taken for the next tap's target.
        Activity a = AppHost.startNext();
        drain();
        return a;
    }

    /** Lets the app and the backend run until done holds (10 s at most). */
    private static void await(java.util.function.BooleanSupplier done) {
        // The deadline is wall-clock time, and each pass runs one settle. On timeout the method
        // returns quietly and leaves the caller's assertion to fail.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            AppHost.settle();
        }
    }

    /** Lets the app and the backend run until the screen shows text (10 s at most), then checks it. */
    private static void assertShows(Activity a, String text) {
        // Polls the same way as await, then asserts with a message listing every visible text, so
        // a timeout shows what the screen held.
        long end = System.currentTimeMillis() + 10000;
        while (!AppHost.visibleTexts(a).contains(text) && System.currentTimeMillis() < end) {
            AppHost.settle();
        }
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).contains(text));
    }

    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        // The root itself is included when its id matches. View.NO_ID collects every view without
        // an id, as pickDate and the notice test use it.
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        // Descends through every ViewGroup, so results come in depth-first order, which tabText
        // and tabDot index into.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            // Trimmed, unlike the wallet tests' collector, so labels padded with spaces still
            // match exactly.
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }

    /** Presses the row (a view of id rowId) that shows text. */
    private static void clickRow(View root, int rowId, String text) {
        // Waits until a shown row holds the text, then taps the first such row and settles.
        await(() -> {
            for (View row : views(root, rowId)) {
                if (row.isShown() && texts(row).contains(text)) {
                    return true;
                }
            }
            return false;
        });
        for (View row : views(root, rowId)) {
            if (row.isShown() && texts(row).contains(text)) {
                AppHost.tap(row);
                AppHost.settle();
                return;
            }
        }
        // When none matches after the wait, the error lists each row as its shown flag followed by
        // its texts, so a hidden row reads like false[...].
        List<String> seen = new ArrayList<>();
        for (View row : views(root, rowId)) {
            seen.add(row.isShown() + "" + texts(row));
        }
        throw new AssertionError("no row shows " + text + ": " + seen);
    }

    /** The number a workbench tile's badge shows, or null while it is hidden. */
    private static String badge(Activity a, int tile) {
        View t = a.findViewById(tile);
        // fl_layout is the badge's frame; anything but VISIBLE, whether GONE or INVISIBLE, counts
        // as no badge.
        if (t.findViewById(R.id.fl_layout).getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((TextView) t.findViewById(R.id.num_layout)).getText().toString();
    }

    private static int top(View v) {
        int[] at = new int[2];
        // getLocationOnScreen fills in x then y, so index 1 is the top edge the layout checks
        // compare.
        v.getLocationOnScreen(at);
        return at[1];
    }

    private static boolean redDot(Activity a, int tile) {
        // A tile's red dot is its iv_layout child, and it counts as shown only when VISIBLE.
        return a.findViewById(tile).findViewById(R.id.iv_layout).getVisibility() == View.VISIBLE;
    }

    private static String tabText(View tabs, int i) {
        // Returns the i-th tv_item in depth-first order under the given root; fewer than i+1
        // labels throws IndexOutOfBoundsException.
        return ((TextView) views(tabs, R.id.tv_item).get(i)).getText().toString();
    }

    private static boolean tabDot(View tabs, int i) {
        // Like tabText, the i-th iv_red_spot under the root decides whether that tab's spot shows.
        return views(tabs, R.id.iv_red_spot).get(i).getVisibility() == View.VISIBLE;
    }

    private static Activity start(Class<? extends Activity> clz, Intent intent) {
        // Builds the activity from the intent, settles and drains, so screens it starts during
        // load are discarded.
        Activity a = Robolectric.buildActivity(clz, intent).setup().get();
        AppHost.settle();
        drain();
        return a;
    }

    private static String loadedUrl(Activity a) {
        List<View> webs = new ArrayList<>();
        // Takes the first WebView in depth-first order; it returns null when the screen holds
        // none, which await treats as not yet loaded.
        collectWeb(a.getWindow().getDecorView(), webs);
        if (webs.isEmpty()) {
            return null;
        }
        // The shadow records the last URL given to loadUrl.
        return shadowOf((WebView) webs.get(0)).getLastLoadedUrl();
    }

    private static void collectWeb(View v, List<View> out) {
        if (v instanceof WebView) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectWeb(g.getChildAt(i), out);
            }
        }
    }

    private static void pickDate(Dialog picker, Calendar day) {
        // The dialog must be a MyDatePickerDialog, and only its start picker is set.
        // Calendar.MONTH is zero-based, as DatePicker expects, so it passes straight through.
        DatePicker dp = ((com.dordano.app.views.MyDatePickerDialog) picker).getDatePickerStart();
        dp.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The confirm button is found by its text among views with no id. The first match is
        // tapped, and finding none fails the test.
        for (View v : views(picker.getWindow().getDecorView(), View.NO_ID)) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                AppHost.tap(v);
                return;
            }
        }
        throw new AssertionError("no 确定 button");
    }
}
