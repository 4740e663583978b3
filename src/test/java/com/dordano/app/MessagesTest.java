/*
 * Robolectric tests that drive the app's message screens and push handling. Each test logs in
 * through AppHost where it needs to, builds activities, taps views, then checks which screen
 * starts next or which texts and dots show. The push tests feed JSON messages to the push
 * library's message handler. They then read the content intent of the last posted notification to
 * learn which activity it would open.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordano.app.database.MessageDataBaseUtils;
import com.dordano.app.res.MessageNoticeRes;
import com.dordano.app.ui.GetCouponCenterActivity;
import com.dordano.app.ui.HuoDongMessageActivity;
import com.dordano.app.ui.LoginActivity;
import com.dordano.app.ui.MessageCenterActivity;
import com.dordano.app.ui.MessageNoticeActivity;
import com.dordano.app.ui.OrderManagerActivity;
import com.dordano.app.ui.WebViewMessageActivity;
import com.dordano.app.ui.WebViewRIFAActivity;
import com.dordano.app.ui.XiTongMessageActivity;
import com.dordano.app.utils.UserManageUtil;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.dordano.app.AppHost.find;
import static com.dordano.app.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and push: message centre, system and activity messages, the notice board, push routing. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * The Robolectric application, used to read queued started intents and the notification
     * service.
     */
    private Application app;

    @Before
    public void setUp() {
        // AppHost.backend is called before each test, ahead of fetching the application.
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the class of the next started activity queued on the shadow application, or null
     * when nothing was started. Reading takes the intent off the queue, so a second call sees the
     * one after it.
     */
    private static Class<?> started(Application app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * setup drives the activity to resumed and visible; AppHost.settle is called before the
     * activity is returned to the test.
     */
    private static <T extends Activity> T open(Class<T> clz) {
        T a = Robolectric.buildActivity(clz).setup().get();
        AppHost.settle();
        return a;
    }

    @Test
    public void messageCentreShowsTheNewestDatesAndTheUnreadDot() {
        AppHost.login("13800000001", "abc12345");
        // Tab "3" is the tab holding my_message_rel; meTab builds the same screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        AppHost.tap(main.findViewById(R.id.my_message_rel));
        Activity centre = AppHost.startNext();
        assertEquals(MessageCenterActivity.class, centre.getClass());
        List<String> texts = AppHost.visibleTexts(centre);
        // Passing the whole list as the message shows every visible text when this check fails.
        assertTrue(texts.toString(), texts.contains("2026-12-16 09:30"));
        assertTrue(texts.contains("2026-12-15 10:00"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.activity_messagecenter_imgtip).getVisibility());
        AppHost.tap(centre.findViewById(R.id.activity_messagecenter_xitong_lin));
        // The system row must start XiTongMessageActivity; started consumes that intent.
        assertEquals(XiTongMessageActivity.class, started(app));
    }

    @Test
    public void systemMessagesAreMarkedReadAndDeletedForGood() {
        AppHost.login(AppHost.newUser(), "abc12345");
        XiTongMessageActivity list = open(XiTongMessageActivity.class);
        ListView lv = findList(list);
        assertTrue(AppHost.visibleTexts(list).contains("账户安全提醒"));
        // Tapping the first row marks it read, which the reopened list later shows through its
        // grey text colour.
        AppHost.tap(lv.getChildAt(0));
        AppHost.settle();

        // The long-click listener is called directly with position 1 and id 1, the second row;
        // confirming the dialog deletes it.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(1), 1, 1);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_config_dialog_sure_btn_b));
        AppHost.settle();
        assertFalse(AppHost.visibleTexts(list).contains("课程更新"));

        // A fresh activity loads the list again, so this checks that the deletion and the read
        // state persisted rather than only the first adapter's contents.
        XiTongMessageActivity again = open(XiTongMessageActivity.class);
        List<String> texts = AppHost.visibleTexts(again);
        assertFalse(texts.contains("课程更新"));
        TextView first = withText(again.getWindow().getDecorView(), "账户安全提醒");
        assertEquals(app.getResources().getColor(R.color.xiaoshutou_text_999999), first.getCurrentTextColor());
    }

    /**
     * Builds MainActivity on tab "3", whose more_message_img dot the clearing test checks.
     */
    private static MainActivity meTab() {
        MainActivity me = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        return me;
    }

    @Test
    public void clearingUnreadMarksEverySystemMessageRead() {
        // Uses AppHost.newUser rather than the fixed account the other tests log in with.
        String phone = AppHost.newUser();
        AppHost.login(phone, "abc12345");
        // The dot must show before clearing, or the final GONE check would prove nothing.
        assertEquals(View.VISIBLE, meTab().findViewById(R.id.more_message_img).getVisibility());
        XiTongMessageActivity list = open(XiTongMessageActivity.class);
        // Tapping the clear-unread text opens a confirm dialog; its sure button does the clearing.
        AppHost.tap(withText(list.getWindow().getDecorView(), "消除未读"));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_config_dialog_sure_btn_b));
        AppHost.settle();
        MessageCenterActivity centre = open(MessageCenterActivity.class);
        assertEquals(View.GONE, centre.findViewById(R.id.activity_messagecenter_imgtip).getVisibility());
        // the me tab's dot is the server's (the tab shows its cached answer until the next login): none unread, no dot
        UserManageUtil.loginUserExitNoSendEvent(app);
        AppHost.login(phone, "abc12345");
        assertEquals(View.GONE, meTab().findViewById(R.id.more_message_img).getVisibility());
    }

    @Test
    public void activityMessagesOpenTheProgrammeOrTheMessagePage() {
        AppHost.login("13800000001", "abc12345");
        HuoDongMessageActivity list = open(HuoDongMessageActivity.class);
        ListView lv = findList(list);
        AppHost.tap(lv.getChildAt(0));
        assertEquals(WebViewRIFAActivity.class, started(app));
        AppHost.tap(lv.getChildAt(1));
        // The intent is read directly rather than through started, because the next step builds
        // the activity from it with its extras.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewMessageActivity.class.getName(), page.getComponent().getClassName());
        // Built from the captured intent, so its title and URL come from the tapped second row.
        WebViewMessageActivity web = Robolectric.buildActivity(WebViewMessageActivity.class, page).setup().get();
        assertTrue(AppHost.visibleTexts(web).contains("年末学习打卡"));
        // The shadow WebView records the last URL loaded.
        assertTrue(shadowOf(findWeb(web)).getLastLoadedUrl().endsWith("h5/checkin.html"));
    }

    @Test
    public void noticeReadOnOneOpenStaysReadOnTheNext() {
        AppHost.login("13800000001", "abc12345");
        // The notice list comes from inline JSON with two notices, n1 and n2, instead of from the
        // backend.
        MessageNoticeRes.MessageNoticeResBean bean = new Gson().fromJson(
                "{\"listNotice\":[{\"noeID\":\"n1\",\"title\":\"十二月产品上新\",\"notNames\":\"供应商公告\",\"pubTime\":\"2026-12-01\"},"
                        + "{\"noeID\":\"n2\",\"title\":\"年终奖励方案\",\"notNames\":\"奖励公告\",\"pubTime\":\"2026-12-02\"}]}",
                MessageNoticeRes.MessageNoticeResBean.class);
        // The instance is discarded; it is built before the static addMessage and
        // searchMessageIsRead calls below.
        new MessageDataBaseUtils(app);
        // Both notices are stored with flag 0; the final assertion shows that n2 still counts as
        // unread after n1 is opened.
        MessageDataBaseUtils.addMessage("n1", 0);
        MessageDataBaseUtils.addMessage("n2", 0);
        Intent intent = new Intent(app, MessageNoticeActivity.class)
                .putExtra(MessageNoticeActivity.MESSAGE_TYPE, 1).putExtra(MessageNoticeActivity.MESSAGE_BEAN, bean);
        MessageNoticeActivity board = Robolectric.buildActivity(MessageNoticeActivity.class, intent).setup().get();
        AppHost.settle();
        View row = withText(board.getWindow().getDecorView(), "十二月产品上新");
        // Walks up from the title text to the ll_item row that takes the tap; that id must be
        // among its ancestors, or the loop runs off the top of the tree.
        while (row.getId() != R.id.ll_item) {
            row = (View) row.getParent();
        }
        AppHost.tap(row);
        AppHost.settle();
        // The same intent is reused, so the second board differs only in the read state it finds
        // stored.
        MessageNoticeActivity again = Robolectric.buildActivity(MessageNoticeActivity.class, intent).setup().get();
        AppHost.settle();
        // The dot sits in the view two levels above the title text.
        View dot = ((View) withText(again.getWindow().getDecorView(), "十二月产品上新").getParent().getParent()).findViewById(R.id.iv_dot);
        // INVISIBLE, not GONE, is what a read notice's dot shows.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        assertFalse(MessageDataBaseUtils.searchMessageIsRead("n2"));
    }

    @Test
    public void pushOpensTheScreenItsGotoTypeNamesAndLoginForAGuest() throws Exception {
        // These pushes arrive with nobody logged in, so a MessageCenter push opens LoginActivity
        // instead.
        assertEquals(GetCouponCenterActivity.class, push("{\"gotoType\":\"Coupons\",\"title\":\"领券\"}"));
        assertEquals(LoginActivity.class, push("{\"gotoType\":\"MessageCenter\",\"title\":\"消息\"}"));
        assertEquals(MainActivity.class, push("{\"gotoType\":\"ClassHome\",\"title\":\"课堂\"}"));
        assertEquals(WebViewMessageActivity.class, push("{\"gotoType\":\"H5\",\"title\":\"活动\",\"h5url\":\"http://127.0.0.1/h5\"}"));
        assertEquals(com.dordano.app.ui.KeTangDetialActivity.class, push("{\"gotoType\":\"CourseList\",\"courseId\":\"1\"}"));
        assertEquals(com.dordano.app.ui.KeTangKeChengDetialActivityBVideo.class,
                push("{\"gotoType\":\"VideoPlayPage\",\"courseId\":\"1\",\"eventPlanningType\":\"1\"}"));
        // After login, the same MessageCenter push opens the message centre itself.
        AppHost.login("13800000001", "abc12345");
        assertEquals(MessageCenterActivity.class, push("{\"gotoType\":\"MessageCenter\",\"title\":\"消息\"}"));
        // a logged-in user's play-page push, with the app open, asks the backend first: a course not bought opens its detail
        Robolectric.buildActivity(MainActivity.class).setup();
        // The existing comment above explains why MainActivity is opened before this push.
        AppHost.settle();
        assertEquals(com.dordano.app.ui.KeTangKeChengDetialActivityBVideo.class,
                push("{\"gotoType\":\"VideoPlayPage\",\"courseId\":\"V01\",\"eventPlanningType\":\"1\"}"));
    }

    @Test
    public void notificationPushOpensTheOrderScreenOfItsType() throws Exception {
        // A notification-type push carries a title and text in body, and a JSON string in
        // extra.data holding the order type and state.
        JSONObject json = new JSONObject().put("display_type", "notification")
                .put("body", new JSONObject().put("title", "新订单").put("text", "您有一张新保单"))
                .put("extra", new JSONObject().put("data", "{\"type\":\"0\",\"state\":\"1\"}"));
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(json));
        AppHost.settle();
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent.
        Intent opened = shadowOf(lastNotification().contentIntent).getSavedIntent();
        assertEquals(OrderManagerActivity.class.getName(), opened.getComponent().getClassName());
        // The state from the push data arrives unchanged as the "state" extra.
        assertEquals("1", opened.getStringExtra("state"));
    }

    /** Delivers a custom push and returns the screen that its notification opens. */
    private Class<?> push(String custom) throws Exception {
        // Wraps the caller's payload string as body.custom of a custom-type message.
        JSONObject json = new JSONObject().put("display_type", "custom")
                .put("body", new JSONObject().put("custom", custom));
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(json));
        AppHost.settle();
        // The screen is read from the last posted notification, so each push call must post one.
        return Class.forName(shadowOf(lastNotification().contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Takes the final entry of the shadow manager's notifications as the newest; with none posted,
     * get throws IndexOutOfBoundsException.
     */
    private Notification lastNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = new ArrayList<>(shadowOf(nm).getAllNotifications());
        return all.get(all.size() - 1);
    }

    /**
     * Searches the activity's decor view with AppHost.find for a ListView.
     */
    private static ListView findList(Activity a) {
        return find(a.getWindow().getDecorView(), ListView.class);
    }

    /**
     * Searches the activity's decor view the same way for its WebView.
     */
    private static android.webkit.WebView findWeb(Activity a) {
        return find(a.getWindow().getDecorView(), android.webkit.WebView.class);
    }
}
