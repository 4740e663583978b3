/*
 * Drives the team, customer and money screens under Robolectric against the backend that AppHost
 * provides, checking what each screen shows and which screen it starts next. Each test opens an
 * activity with an Intent, lets AppHost.settle run pending work, then polls the visible texts
 * until the backend's answer is laid out. Taps that start another screen are followed through the
 * application's started-activity queue: next() takes the latest Intent, and the test builds that
 * activity from it. Saved data lives in the backend, so a test checks a save by building the same
 * screen again and reading the value back. Every test begins logged in as the team planner, with
 * the start queue emptied after login.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.bean.responbean.MyTeamReponseBean;
import com.dordano.app.ui.ClientConsultRecordActivity;
import com.dordano.app.ui.KeHuDangAnActivity;
import com.dordano.app.ui.LookCustomersActivity;
import com.dordano.app.ui.MyClientsActivity;
import com.dordano.app.ui.MyCustomerInforActivity;
import com.dordano.app.ui.MyTeamActivity;
import com.dordano.app.ui.MyTeamPersonInforActivity;
import com.dordano.app.ui.MyYongJinActivity;
import com.dordano.app.ui.ShouRuHomeActivity;
import com.dordano.app.ui.ShouRuListActivity;
import com.dordano.app.ui.ShouRuMingXiBaoXianActivity;
import com.dordano.app.ui.ShouRuMingXiTouZiActivity;
import com.dordano.app.ui.TiXianJiLvActivity;
import com.dordano.app.ui.TiXianListActivity;
import com.dordano.app.ui.TouZiChanPinXinXiActivity;
import com.dordano.app.ui.UserInfoActivity;
import com.dordano.app.ui.UserMeanageActivity;
import com.dordano.app.ui.WebViewNewActivity;
import com.dordano.app.ui.WithderCheckInfoActivity;
import com.dordano.app.ui.WithdrawalActivity;
import com.dordano.app.ui.YongJinTiXianActivity;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.YuEBuZuDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team, customers and money: my team, my customers, the client helpers, income by month, the
 * red-envelope income log and withdrawal, the commission wallet and the investment-product settings. All of it
 * runs as the seeded team planner 13800000010 (userId 100010, fpId FP100010), the commission wallet as the
 * seeded inviter 13800000002, whose commission records it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamAndMoneyTest {
    /**
     * Every account used through loginAs shares this password, including the second planner in the
     * withdrawal test.
     */
    private static final String PHONE = "13800000010";
    private static final String PASSWORD = "team1234";

    /**
     * Set in setUp and used for the shadow queries: the started-activity queue, the notification
     * manager and the logged-in user.
     */
    private Application app;

    @Before
    public void setUp() {
        // The backend is set up before the login, and the login runs before any test body, so
        // every test starts from the seeded planner's session.
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        loginAs(PHONE, "100010");
    }

    private void loginAs(String phone, String userId) {
        AppHost.login(phone, PASSWORD);
        // the login screen stores the account as it closes: wait until it is there
        for (int i = 0; i < 40; i++) {
            // Up to 40 settle rounds are allowed; the loop stops early once the stored user
            // carries the expected userId, not just any user.
            if (UserManageUtil.getLoginUser(app) != null && userId.equals(UserManageUtil.getLoginUser(app).getUserId())) {
                break;
            }
            AppHost.settle();
        }
        // If the 40 rounds run out, this fails with the userId actually stored, which is more
        // useful than a later null or wrong-account failure.
        assertEquals(userId, UserManageUtil.getLoginUser(app).getUserId());
        // The login screen's own starts are dropped here, so the first next() in a test returns a
        // screen the test itself caused.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Extras come as key, value pairs, so extras must have an even length; an odd count makes
     * extras[i + 1] throw. For example open(X.class, "type", "2") puts a single string extra.
     */
    private static <T extends Activity> T open(Class<T> clz, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clz);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs the activity through create, start and resume, and the settle afterwards
        // lets its first backend request come back.
        T a = Robolectric.buildActivity(clz, intent).setup().get();
        AppHost.settle();
        return a;
    }

    private Intent next() {
        // Each call takes one Intent off the queue, so two calls return two different starts; null
        // means nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String classOf(Intent intent) {
        // Fails with a readable message rather than a NullPointerException when a tap started
        // nothing.
        assertNotNull("no activity was started", intent);
        return intent.getComponent().getClassName();
    }

    /** Presses the row (or the control) that shows this text: the text's nearest ancestor that takes clicks. */
    private static void click(Activity a, String text) {
        AppHost.tapText(a.getWindow().getDecorView(), text);
        AppHost.settle();
    }

    /**
     * Walks the tree depth first with a parent before its children, so list indices follow layout
     * order; the tests' get(0) and get(2) depend on this order.
     */
    private static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /**
     * Sets the text directly, with no key events, so any text watcher on the field still runs but
     * focus does not change.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void press(Activity a, int id) {
        AppHost.tap(a.findViewById(id));
        AppHost.settle();
    }

    /** Whether the screen shows this text, spaces left out (Html.fromHtml folds them), waiting a while. */
    private static boolean showsSqueezed(Activity a, String text) {
        // Each round compares every visible text with all whitespace removed against the expected
        // text, which must itself be given without spaces. After 20 rounds with no match it
        // throws, so a false result never comes back.
        for (int i = 0; i < 20; i++) {
            for (String t : AppHost.visibleTexts(a)) {
                if (t.replaceAll("\\s", "").equals(text)) {
                    return true;
                }
            }
            AppHost.settle();
        }
        throw new AssertionError(text + " not shown in " + AppHost.visibleTexts(a));
    }

    /** Whether the screen shows this text, waiting a while for the backend's answer to be laid out. */
    private static boolean shows(Activity a, String text) {
        // Stops as soon as the text appears; otherwise it settles up to 20 times and answers with
        // one last check.
        for (int i = 0; i < 20 && !showsNow(a, text); i++) {
            AppHost.settle();
        }
        return showsNow(a, text);
    }

    private static boolean showsNow(Activity a, String text) {
        return AppHost.visibleTexts(a).contains(text);
    }

    /** The latest toast, waiting a while for the answer that shows it. */
    private static void assertToast(String expected) {
        // Waits until the latest toast matches, for at most 20 settle rounds; the final
        // assertEquals then reports the expected toast beside the one actually shown.
        for (int i = 0; i < 20 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppHost.settle();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ 1. my team

    @Test
    public void myTeamListsMembersOpensOneLevelDownAndAPersonsSalesAndProfile() {
        MyTeamActivity team = open(MyTeamActivity.class);
        assertTrue(AppHost.visibleTexts(team).toString(), shows(team, "李思远"));
        assertTrue(shows(team, "周雨桐"));
        // A member of a sub-team is not listed until that member's row is expanded.
        assertFalse(showsNow(team, "王子涵"));

        // 李思远 has a team of his own: the switch opens it in the row
        View first = AppHost.shownText(team.getWindow().getDecorView(), "李思远");
        // Climbs from the name's TextView to the row container. The switch is then looked up from
        // that container's parent, because iv_switch sits beside ll_item, not inside it.
        while (first.getId() != R.id.ll_item) {
            first = (View) first.getParent();
        }
        AppHost.tap(((View) first.getParent()).findViewById(R.id.iv_switch));
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(team).toString(), shows(team, "王子涵"));

        click(team, "李思远");
        Intent person = next();
        assertEquals(MyTeamPersonInforActivity.class.getName(), classOf(person));
        // The row hands the whole member record to the person page as a Serializable extra; its
        // fpID shows which member was picked.
        MyTeamReponseBean.MyTeamListBean bean = (MyTeamReponseBean.MyTeamListBean)
                person.getExtras().getSerializable(MyTeamPersonInforActivity.PERSON_INFORMATION);
        assertEquals("FP900101", bean.getFpID());
        // The person page is built from the exact Intent the row started, so it sees the same
        // extras.
        Activity p = Robolectric.buildActivity(MyTeamPersonInforActivity.class, person).setup().get();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(p).toString(), shows(p, "理财专家—李思远"));
        assertTrue(AppHost.visibleTexts(p).toString(), shows(p, "安心重疾险2026"));

        press(p, R.id.tv_gerenziliao);
        assertTrue(AppHost.visibleTexts(p).toString(), shows(p, "示例保险代理有限公司"));
        // In tree order, the first EditText on the profile tab is the free-text profile field.
        EditText info = all(p.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0);
        assertEquals("擅长重疾险方案", info.getText().toString());
        String saved = "擅长重疾险与年金方案";
        info.setText(saved);
        press(p, R.id.btn_save);
        assertToast("保存成功");

        // the profile is read back from the backend
        Activity again = Robolectric.buildActivity(MyTeamPersonInforActivity.class, person).setup().get();
        AppHost.settle();
        press(again, R.id.tv_gerenziliao);
        assertTrue(AppHost.visibleTexts(again).toString(), shows(again, saved));
    }

    @Test
    public void aTeamMembersNewHeadImageIsPickedFromTheGalleryAndCropped() throws Exception {
        // Only fpID and name are set; nothing else on the member record is needed to open the
        // page.
        MyTeamReponseBean.MyTeamListBean member = new MyTeamReponseBean.MyTeamListBean();
        member.setFpID("FP900102");
        member.setName("周雨桐");
        Intent intent = new Intent(app, MyTeamPersonInforActivity.class)
                .putExtra(MyTeamPersonInforActivity.PERSON_INFORMATION, member);
        Activity p = Robolectric.buildActivity(MyTeamPersonInforActivity.class, intent).setup().get();
        AppHost.settle();
        press(p, R.id.img_icon);
        // Tapping the head shows the photo-source dialog, and choosing tv_photo must dismiss it
        // before the gallery chooser starts.
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        AppHost.tap(photo.findViewById(R.id.tv_photo));
        assertFalse(photo.isShowing());
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        // Feeding the picked image back as the chooser's result makes the page start the crop step
        // on that same Uri.
        shadowOf(p).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = next();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // Ends the test, because the helper leaves the server address pointing at a closed port.
        offlineHeadIsNotTaken(p, R.id.img_icon);
    }

    // ------------------------------------------------------------------ 2. my customers

    @Test
    public void myCustomersAreGroupedByLetterFilteredByNameAndTheirRemarkIsSaved() throws Exception {
        MyClientsActivity list = open(MyClientsActivity.class);
        shows(list, "赵一");
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Q", "钱二", "Z", "赵一", "张三")));
        // The letter headers are sorted, so the Q section comes before the Z section in the
        // visible text order.
        assertTrue(texts.indexOf("Q") < texts.indexOf("Z"));

        // A one-character filter leaves only the customer whose name contains it; the other two
        // rows disappear.
        type(list, R.id.myclent_fund_edittext, "赵");
        AppHost.settle();
        assertTrue(shows(list, "赵一"));
        assertFalse(showsNow(list, "钱二"));
        assertFalse(showsNow(list, "张三"));

        click(list, "赵一");
        Intent detail = next();
        assertEquals(MyCustomerInforActivity.class.getName(), classOf(detail));
        // The detail page gets only the customer id as a string extra and loads everything else
        // from the backend.
        assertEquals("C3001", detail.getStringExtra(MyCustomerInforActivity.MY_CLIENT_TAG));
        Activity d = Robolectric.buildActivity(MyCustomerInforActivity.class, detail).setup().get();
        AppHost.settle();
        shows(d, "zhao@example.com");
        texts = AppHost.visibleTexts(d);
        assertTrue(texts.toString(), texts.contains("zhao@example.com"));
        assertTrue(texts.contains("续期日期:2027-01-10"));
        assertTrue(texts.contains("示例科技有限公司"));

        String remark = "已预约一月份面谈";
        EditText et = d.findViewById(R.id.et_fragment);
        assertEquals("关注子女教育金", et.getText().toString());
        et.setText(remark);
        press(d, R.id.btn_save);
        assertToast("保存成功");
        // A second instance from the same Intent must show the new remark, which proves the save
        // reached the backend.
        Activity again = Robolectric.buildActivity(MyCustomerInforActivity.class, detail).setup().get();
        AppHost.settle();
        shows(again, remark);
        assertEquals(remark, ((EditText) again.findViewById(R.id.et_fragment)).getText().toString());

        // 订单: the customer's policies; a row opens its order page
        press(d, R.id.my_client_order_lin);
        assertTrue(AppHost.visibleTexts(d).toString(), shows(d, "生效日期:2025-01-10"));
        // Drops anything queued so far, so the next() below can only be the order page that the
        // policy row starts.
        shadowOf(app).clearNextStartedActivities();
        click(d, "生效日期:2025-01-10");
        Intent web = next();
        assertEquals(WebViewNewActivity.class.getName(), classOf(web));
        assertTrue(web.getStringExtra(WebViewNewActivity.WEB_URL),
                web.getStringExtra(WebViewNewActivity.WEB_URL).contains("clientId=C3001&orrID=P5001&fpID=FP100010"));
        offlineHeadIsNotTaken(d, R.id.myclient_detial_headimg);
    }

    /** With the server unreachable a new head is not taken: the page says so and keeps the old one. */
    private void offlineHeadIsNotTaken(Activity a, int headId) throws Exception {
        // Every later request from this test goes to the closed port, so the upload fails while
        // the picking and cropping steps still run normally.
        System.setProperty(com.cp.mylibrary.api.HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:1/"); // a closed port
        android.widget.ImageView headView = a.findViewById(headId);
        // The current drawable is kept so that its identity can be compared afterwards.
        android.graphics.drawable.Drawable head = headView.getDrawable();
        press(a, headId);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        Intent chooser = next();
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        Intent crop = next();
        // The crop Intent names its output file in the "output" extra; the test writes a real 8×8
        // PNG there, so the failure can only come from the network.
        java.io.File cropped = new java.io.File(((android.net.Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cropped)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // An empty result Intent is enough, because the page reads the cropped file from the
        // output path it chose itself.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertToast("图像不存在，上传失败");
        // Compared with ==, so even an equal but new drawable would fail; the view must not have
        // been given a new image.
        assertTrue("the old head stays", head == headView.getDrawable());
    }

    // ------------------------------------------------------------------ 3. client helpers

    @Test
    public void clientListDialsAndKeepsTheContactedToggle() {
        UserMeanageActivity a = open(UserMeanageActivity.class);
        assertTrue(AppHost.visibleTexts(a).toString(), shows(a, "孙浩"));
        assertTrue(shows(a, "想了解养老规划"));
        View row = AppHost.shownText(a.getWindow().getDecorView(), "孙浩");
        // Climbs from the name until an ancestor holds the contacted toggle, which is the row that
        // also holds the call button.
        while (row.findViewById(R.id.item_usermanager_lianxi_tog) == null) {
            row = (View) row.getParent();
        }
        // The call button starts ACTION_DIAL with a tel: Uri built from the customer's phone
        // number.
        AppHost.tap(row.findViewById(R.id.item_usermanager_call_phone));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600001001", dial.getDataString());

        // 孙浩 was not contacted: the toggle marks him, and the mark comes back from the backend
        View toggle = row.findViewById(R.id.item_usermanager_lianxi_tog);
        // The tap changes the contacted mark in the backend; the reopened list below must show
        // that change.
        AppHost.tap(toggle);
        AppHost.settle();
        // The finally block taps the toggle a second time, so the backend's contacted state is set
        // back even if an assertion fails.
        try {
            UserMeanageActivity again = open(UserMeanageActivity.class);
            assertTrue(shows(again, "孙浩"));
            View row2 = AppHost.shownText(again.getWindow().getDecorView(), "孙浩");
            while (row2.findViewById(R.id.item_usermanager_lianxi_tog) == null) {
                row2 = (View) row2.getParent();
            }
            // The marked state is read from the two labels' text colours after reopening: the Y
            // label takes 0xff333333 and the NO label takes 0xff999999.
            assertEquals(0xff333333, ((TextView) row2.findViewById(R.id.item_usermanager_lianxi_tog_Y)).getCurrentTextColor());
            assertEquals(0xff999999, ((TextView) row2.findViewById(R.id.item_usermanager_lianxi_tog_NO)).getCurrentTextColor());
        } finally {
            AppHost.tap(toggle);
            AppHost.settle();
        }
    }

    @Test
    public void clientReportsOpenAndAreDeletedAfterTheConfirmation() {
        KeHuDangAnActivity a = open(KeHuDangAnActivity.class);
        assertTrue(AppHost.visibleTexts(a).toString(), shows(a, "孙浩家庭"));
        assertTrue(shows(a, "档案编号: BG2026112002"));
        click(a, "孙浩家庭");
        Intent report = next();
        assertEquals(com.dordano.app.ui.LiCaiBaoGaoShuForeshow.class.getName(), classOf(report));
        assertEquals("PL7001", report.getStringExtra(com.dordano.app.ui.LiCaiBaoGaoShuForeshow.PLAN_ID));

        // Climbs from the second report's title to the row that holds its delete button.
        View row = AppHost.shownText(a.getWindow().getDecorView(), "吴敏家庭");
        while (row.findViewById(R.id.item_kehudangan_delete) == null) {
            row = (View) row.getParent();
        }
        AppHost.tap(row.findViewById(R.id.item_kehudangan_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The row is still there while the dialog is up: nothing is deleted before the sure button
        // is tapped.
        assertTrue(AppHost.visibleTexts(a).contains("吴敏家庭"));
        AppHost.tap(confirm.findViewById(R.id.base_config_dialog_sure_btn_b));
        AppHost.settle();
        assertToast("删除成功");
        assertFalse(showsNow(a, "吴敏家庭"));
        // A freshly opened list still shows the other report but not the deleted one, so the
        // deletion took place in the backend.
        KeHuDangAnActivity again = open(KeHuDangAnActivity.class);
        assertTrue(shows(again, "孙浩家庭"));
        assertFalse(showsNow(again, "吴敏家庭"));
    }

    @Test
    public void consultRecordsOfOneKindAndTheViewersOfASharedArticle() throws Exception {
        // TYPE "2" limits the list to one kind of consultation; a record of another kind must not
        // appear.
        ClientConsultRecordActivity consult = open(ClientConsultRecordActivity.class, ClientConsultRecordActivity.TYPE, "2");
        shows(consult, "冯涛");
        List<String> texts = AppHost.visibleTexts(consult);
        assertTrue(texts.toString(), texts.contains("冯涛"));
        assertTrue(texts.contains("咨询服务: 子女教育规划"));
        assertFalse(texts.contains("郑洁"));

        // the push "someone read your article" opens the article's viewers
        org.json.JSONObject body = new org.json.JSONObject()
                .put("custom", "{\"gotoType\":\"CustomerInfo\",\"newsId\":\"N01\",\"title\":\"有客户查看了您的文章\",\"content\":\"年末保单整理指南\"}");
        // The message carries its routing in the body's "custom" string: a gotoType, the article's
        // newsId and the notification texts.
        com.umeng.message.entity.UMessage msg = new com.umeng.message.entity.UMessage(new org.json.JSONObject()
                .put("msg_id", "team-push-1").put("display_type", "custom").put("body", body));
        // Handing the message to the push agent's registered handler posts a notification without
        // any network push.
        com.umeng.message.PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
        AppHost.settle();
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> posted = shadowOf(nm).getAllNotifications();
        // The newest notification's PendingIntent holds the Intent it would start; this Intent
        // must name the viewers page and the article id.
        Intent target = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        assertEquals(LookCustomersActivity.class.getName(), classOf(target));
        assertEquals("N01", target.getStringExtra(LookCustomersActivity.ARTICLE_ID));
        // The viewers page is built from the notification's own Intent, just as a tap on the
        // notification would start it.
        LookCustomersActivity look = Robolectric.buildActivity(LookCustomersActivity.class, target).setup().get();
        AppHost.settle();
        shows(look, "微信用户小林");
        texts = AppHost.visibleTexts(look);
        assertTrue(texts.toString(), texts.contains("年末保单整理指南"));
        assertTrue(texts.contains("浏览量：853"));
        assertTrue(texts.contains("微信用户小林"));
        assertTrue(texts.contains("晴天"));
        press(look, R.id.rl_activity);
        // Tapping the article header opens the article itself in the news web page.
        assertEquals(com.dordano.app.ui.WebViewNewsActivity.class.getName(), classOf(next()));
    }

    // ------------------------------------------------------------------ 4. income by month

    @Test
    public void incomeOfThisMonthByKindWithItsDetails() {
        ShouRuHomeActivity home = open(ShouRuHomeActivity.class);
        // The insurance tab lists only insurance income: the annuity and the fixed-income product
        // must not appear.
        press(home, R.id.shouru_mai_baoxian_top);
        shows(home, "安心重疾险2026");
        List<String> texts = AppHost.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("安心重疾险2026"));
        assertTrue(texts.contains("佣金:+￥1200.00"));
        // Both items absent here are seeded income of the other kinds.
        assertFalse(texts.contains("乐享年金"));
        assertFalse(texts.contains("稳盈固收一号"));
        click(home, "安心重疾险2026");
        Intent detail = next();
        assertEquals(ShouRuMingXiBaoXianActivity.class.getName(), classOf(detail));
        Activity d = Robolectric.buildActivity(ShouRuMingXiBaoXianActivity.class, detail).setup().get();
        AppHost.settle();
        shows(d, "HT2026001");
        texts = AppHost.visibleTexts(d);
        assertTrue(texts.toString(), texts.contains("赵一"));
        assertTrue(texts.contains("HT2026001"));
        assertTrue(texts.contains("500000"));

        // Switching to the investment tab replaces the list, so the insurance product must be
        // gone.
        press(home, R.id.shouru_mai_touzi_top);
        assertTrue(AppHost.visibleTexts(home).toString(), shows(home, "稳盈固收一号"));
        assertFalse(AppHost.visibleTexts(home).contains("安心重疾险2026"));
        click(home, "稳盈固收一号");
        Intent invest = next();
        assertEquals(ShouRuMingXiTouZiActivity.class.getName(), classOf(invest));
        Activity i = Robolectric.buildActivity(ShouRuMingXiTouZiActivity.class, invest).setup().get();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(i).toString(), shows(i, "TZ2026001"));
        assertTrue(shows(i, "张三"));
        assertTrue(AppHost.visibleTexts(i).toString(), shows(i, "100000") && shows(i, "12个月"));
    }

    // ------------------------------------------------------------------ 5. red-envelope income log

    @Test
    public void redEnvelopeIncomeLogShowsADayAndItsEnvelopesAndMovesByDay() {
        ShouRuListActivity a = open(ShouRuListActivity.class);
        // Opens on one day's log: a single study envelope of 1.20 in a total of 2.08, and no
        // invite envelope.
        shows(a, "+1.20");
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("学习红包"));
        assertTrue(texts.toString(), texts.contains("+1.20"));
        // The total is built through Html.fromHtml, so it is matched with all spaces removed.
        assertTrue(showsSqueezed(a, "红包总额:2.08元"));
        assertFalse(texts.contains("邀请好友红包"));

        // The left arrow moves to another day, which holds the invite envelope and 40 minutes of
        // study; the right arrow brings back the first day.
        press(a, R.id.shouru_redpack_left);
        shows(a, "邀请好友红包");
        texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("邀请好友红包"));
        assertFalse(texts.contains("学习红包"));
        assertTrue(showsSqueezed(a, "学习时长:40分钟"));
        press(a, R.id.shouru_redpack_right);
        assertTrue(shows(a, "学习红包"));

        press(a, R.id.shouru_red_to_study);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), classOf(main));
        // The study button hands control to MainActivity with TCurrent set to "2".
        assertEquals("2", main.getStringExtra(MainActivity.TCurrent));
    }

    // ------------------------------------------------------------------ 6. red-envelope withdrawal

    private WithdrawalActivity withdrawal(String balance) {
        // The balance reaches the page only as the TIXIAN string extra; the backend's own balance
        // is checked only on submit.
        return open(WithdrawalActivity.class, WithdrawalActivity.TIXIAN, balance);
    }

    @Test
    public void withdrawalAmountIsNormalisedAsTyped() {
        WithdrawalActivity a = withdrawal("35.50");
        assertTrue(AppHost.visibleTexts(a).toString(), shows(a, "可提现余额 35.50元"));
        EditText amount = a.findViewById(R.id.withdrawal_pack_name_edittext);
        // A leading dot gets a zero in front, so ".5" becomes "0.5".
        amount.setText(".5");
        assertEquals("0.5", amount.getText().toString());
        // The leading zero is dropped and only one decimal is kept: "012.345" becomes "12.3".
        amount.setText("012.345");
        assertEquals("12.3", amount.getText().toString());
        // The whole part is held to six digits: "1234567" becomes "123456".
        amount.setText("1234567");
        assertEquals("123456", amount.getText().toString());
    }

    @Test
    public void withdrawalRefusesAnEmptyAccountTooMuchAndTooLittle() {
        // a planner with no bound account and 8 yuan, under the 10 yuan minimum
        loginAs("13800000011", "100011");
        WithdrawalActivity a = withdrawal("8.00");
        // A planner with no bound account can type one, so the account field stays enabled.
        assertTrue(((EditText) a.findViewById(R.id.withdrawal_alipay)).isEnabled());
        type(a, R.id.withdrawal_pack_name_edittext, "12");
        press(a, R.id.withdrawal_get_money);
        assertToast("请输入支付宝账号");

        type(a, R.id.withdrawal_alipay, "team@example.com");
        // 50 is more than the 8.00 balance, so the page shows the low-balance dialog instead of
        // sending a request.
        type(a, R.id.withdrawal_pack_name_edittext, "50");
        press(a, R.id.withdrawal_get_money);
        assertTrue(ShadowDialog.getLatestDialog() instanceof YuEBuZuDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // the whole balance is under the minimum: nothing can be withdrawn
        type(a, R.id.withdrawal_pack_name_edittext, "8");
        press(a, R.id.withdrawal_get_money);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof YuEBuZuDialog);
        // The dialog's decor view must be wider than 200 pixels.
        assertTrue("reads in lines", shown.getWindow().getDecorView().getWidth() > 200);
        assertTrue(shown.isShowing());
        // A refused amount never starts the withdrawal list.
        assertNull(next());

        // the maximum is 200
        WithdrawalActivity rich = withdrawal("500");
        type(rich, R.id.withdrawal_alipay, "team@example.com");
        type(rich, R.id.withdrawal_pack_name_edittext, "300");
        // With a 500 balance, 300 passes the balance check but is above the 200 maximum, so the
        // toast refuses it.
        press(rich, R.id.withdrawal_get_money);
        assertToast("提现金额不得大于最高提现金额");
        assertNull(next());
    }

    @Test
    public void aValidWithdrawalLowersTheBalanceAndIsListed() {
        WithdrawalActivity a = withdrawal("35.50");
        assertTrue(AppHost.visibleTexts(a).toString(), shows(a, "可提现余额 35.50元"));
        type(a, R.id.withdrawal_alipay, "team@example.com");
        // under the minimum of a richer balance: the backend refuses it
        type(a, R.id.withdrawal_pack_name_edittext, "5");
        press(a, R.id.withdrawal_get_money);
        assertToast("提现金额不得低于10元");

        // 10.5 is at least the 10 minimum and within the 35.50 balance, so the request goes
        // through; the page finishes and opens the list.
        type(a, R.id.withdrawal_pack_name_edittext, "10.5");
        press(a, R.id.withdrawal_get_money);
        assertToast("提现申请已提交,等待处理");
        assertTrue(a.isFinishing());
        Intent list = next();
        assertEquals(TiXianListActivity.class.getName(), classOf(list));
        Activity l = Robolectric.buildActivity(TiXianListActivity.class, list).setup().get();
        AppHost.settle();
        shows(l, "提现中");
        List<String> texts = AppHost.visibleTexts(l);
        assertTrue(texts.toString(), texts.contains("-10.5"));
        assertTrue(texts.contains("提现中"));
        assertTrue(texts.contains("已到账"));
        // The new withdrawal is listed above the older 20.0 one, so the list puts the newest
        // first.
        assertTrue(texts.indexOf("-10.5") < texts.indexOf("-20.0"));

        // the backend's balance went down and the account is now bound
        WithdrawalActivity again = withdrawal("30");
        // The page shows the account bound by the last withdrawal, and the field is disabled so it
        // cannot be edited.
        shows(again, "team@example.com");
        EditText account = again.findViewById(R.id.withdrawal_alipay);
        assertEquals("team@example.com", account.getText().toString());
        assertFalse(account.isEnabled());
        // The extra says 30, but the backend holds 35.50 − 10.5 = 25.00, so 26 is refused with a
        // low-balance toast.
        type(again, R.id.withdrawal_pack_name_edittext, "26");
        press(again, R.id.withdrawal_get_money);
        assertToast("余额不足");
    }

    @Test
    public void afterAWithdrawalTheProfileCanBeCompleted() {
        // The amount is passed as the TIXIAN_TI string extra; continuing opens the user profile
        // page.
        WithderCheckInfoActivity a = open(WithderCheckInfoActivity.class, WithderCheckInfoActivity.TIXIAN_TI, "10");
        assertTrue(AppHost.visibleTexts(a).toString(), shows(a, "完善资料"));
        press(a, R.id.check_info_contiune);
        assertEquals(UserInfoActivity.class.getName(), classOf(next()));
    }

    // ------------------------------------------------------------------ 7. commission wallet

    @Test
    public void commissionIsWithdrawnToTheBoundAccountAndListed() {
        // the inviter's commission records (12.00 and 8.50) make its history and balance
        AppHost.login("13800000002", "abc12345");
        // The commission page sums the inviter's records: 12.00 + 8.50 = 20.50.
        MyYongJinActivity home = open(MyYongJinActivity.class);
        assertTrue(AppHost.visibleTexts(home).toString(), shows(home, "20.50"));
        press(home, R.id.myyongjin_tixian_text);
        Intent to = next();
        assertEquals(YongJinTiXianActivity.class.getName(), classOf(to));
        Activity w = Robolectric.buildActivity(YongJinTiXianActivity.class, to).setup().get();
        AppHost.settle();
        TextView bind = w.findViewById(R.id.yongjintixian_bangding_text);
        // Before binding, the button reads 绑定, and typing an account alone does not count as
        // bound.
        assertEquals("绑定", bind.getText().toString());

        type(w, R.id.yongjintixian_zhanghao_edittext, "team@example.com");
        type(w, R.id.yongjintixian_jine_edittext, "100");
        press(w, R.id.yongjintixian_commit);
        assertToast("请先绑定提现账号");

        // Binding turns the button into 修改 and disables the account field.
        press(w, R.id.yongjintixian_bangding_text);
        shows(w, "修改");
        assertEquals("修改", bind.getText().toString());
        assertFalse(w.findViewById(R.id.yongjintixian_zhanghao_edittext).isEnabled());

        type(w, R.id.yongjintixian_jine_edittext, "100");
        press(w, R.id.yongjintixian_commit);
        // 100 is more than the 20.50 commission balance, so it is refused; 10 is within it.
        assertToast("佣金余额不足");
        type(w, R.id.yongjintixian_jine_edittext, "10");
        press(w, R.id.yongjintixian_commit);

        // The home page instance opened earlier is still used to reach the withdrawal records,
        // which list the 10.00.
        press(home, R.id.myyongjin_tixianmingxi_rel);
        Intent records = next();
        assertEquals(TiXianJiLvActivity.class.getName(), classOf(records));
        Activity r = Robolectric.buildActivity(TiXianJiLvActivity.class, records).setup().get();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(r).toString(), shows(r, "￥10.00"));
        MyYongJinActivity after = open(MyYongJinActivity.class);
        // After the withdrawal, 20.50 − 10 = 10.50 must be shown, and 20.50 must still appear as
        // well.
        assertTrue(shows(after, "10.50"));
        assertTrue(shows(after, "20.50"));
    }

    // ------------------------------------------------------------------ 8. investment product settings

    @Test
    public void investmentProfitsAreEditedWithinOneHundred() {
        TouZiChanPinXinXiActivity a = open(TouZiChanPinXinXiActivity.class);
        shows(a, "股权投资");
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "分红险", "固收", "黄金", "A股", "港股", "美股", "阳光私募", "股权投资")));
        // One EditText per category, collected in layout order, so index 2 is the third category's
        // profit.
        List<EditText> profits = all(a.findViewById(R.id.activity_touzixinxi_content), EditText.class, new ArrayList<>());
        assertEquals(8, profits.size());
        assertEquals("3.5", profits.get(0).getText().toString());

        // 100.5 is above 100, so it is refused and the page stays open.
        profits.get(2).setText("100.5");
        press(a, R.id.activity_touzixinxi_commit);
        assertToast("请输入正确的数值");
        assertFalse(a.isFinishing());

        // 6 is within range, so the save succeeds and the page finishes.
        profits.get(2).setText("6");
        press(a, R.id.activity_touzixinxi_commit);
        assertToast("修改成功");
        assertTrue(a.isFinishing());
        TouZiChanPinXinXiActivity again = open(TouZiChanPinXinXiActivity.class);
        shows(again, "股权投资");
        // A freshly opened page reads the value from the backend, so the third field must now hold
        // 6.
        assertEquals("6", all(again.findViewById(R.id.activity_touzixinxi_content), EditText.class, new ArrayList<>())
                .get(2).getText().toString());
    }
}
