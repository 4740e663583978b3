package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cp.mylibrary.utils.SharedPrefUtils;
import com.dordano.app.media.NEVideoView;
import com.dordano.app.ui.KeTangDetialActivity;
import com.dordano.app.ui.KeTangKeChengDetialActivityB;
import com.dordano.app.ui.LoginActivity;
import com.dordano.app.ui.LoginByCodeActivity;
import com.dordano.app.ui.WebViewRIFAActivity;
import com.dordano.app.ui.PlayVideoActivity;
import com.dordano.app.utils.UserManageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dordano.app.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classroom tab, the course catalogue and details, the video players and the lessons. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    /** Phone numbers of this test's own accounts: a fresh run of numbers in each JVM. */
    private static final java.util.concurrent.atomic.AtomicLong PHONES =
            new java.util.concurrent.atomic.AtomicLong(50_000_000L + System.currentTimeMillis() % 40_000_000L);

    /**
     * The application of the current test, set in setUp. Its shadow supplies the started-activity
     * queue and the latest popup, and it is the context for SharedPrefUtils and UserManageUtil
     * reads.
     */
    private Application app;

    /**
     * AppHost.backend() must run before any screen opens, so that each test gets a fresh backend
     * with the app's static singletons cleared and the media provider set to 1 s sources.
     */
    @Before
    public void setUp() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** A new account of this test's own, logged in through the SMS-code login screen. */
    private void newUser() {
        // PHONES starts between 50,000,000 and 89,999,999, so each phone has eleven digits; for
        // example, a start of 50,000,123 gives "13950000124" first. Numbers differ within one JVM,
        // and the backend is new for each test in any case.
        String phone = "139" + PHONES.incrementAndGet();
        // Built directly rather than through open(), so this screen is not in opened and tearDown
        // does not close it.
        Activity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        // The tap asks the backend for a code; the backend's lastCode(phone) then returns it, and
        // the wait below also needs the screen's own copy to match before the code is typed.
        AppHost.tap(login.findViewById(R.id.tv_get_code));
        // the screen keeps the code it was sent (its own field "code") and checks the typed one against it
        until(() -> AppHost.backend().lastCode(phone) != null
                && AppHost.backend().lastCode(phone).equals(org.robolectric.util.ReflectionHelpers.getField(login, "code")));
        ((TextView) login.findViewById(R.id.et_code)).setText(AppHost.backend().lastCode(phone));
        AppHost.tap(login.findViewById(R.id.tv_sure));
        // peek rather than get, so the set-password intent stays queued for next() to consume and
        // check.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity password = next(com.dordano.app.ui.LoginBySetPasswordActivity.class);
        ((TextView) password.findViewById(R.id.et_password)).setText("abc12345");
        AppHost.tap(password.findViewById(R.id.tv_sure));
        // Login is complete only when UserManageUtil reports a user, which is the state that tests
        // calling newUser rely on.
        until(() -> UserManageUtil.getLoginUser(app) != null);
    }

    /** Settles until the condition holds (a busy JVM may answer late), then checks it. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // At most 40 settles, each of which lasts at least four rounds of 50 ms app time plus 25
        // ms sleep. The condition is checked before every settle, so a condition that already
        // holds costs none.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            AppHost.settle();
        }
        // Evaluated once more, so a condition that never held fails here rather than silently
        // ending the loop.
        assertTrue(condition.getAsBoolean());
    }

    /** The screens a test opened: destroyed after it, so that none stays registered for events. */
    private final List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Runs after every test, including failed ones, so screens registered for events in one test
     * do not receive another test's answers.
     */
    @After
    public void tearDown() {
        // answers still on their way reach their screens before these close
        loaded();
        // Controllers are destroyed in the order they were opened. Ones already removed by
        // studyPlanSections are not in the list, and a screen that has already finished throws,
        // which the catch absorbs.
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        // Runs whatever the destroy callbacks posted before the next test starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives the activity through create, start and resume with the given intent. loaded()
     * then lets its first requests answer, so callers see a filled screen or at least no wait
     * dialog.
     */
    private Activity open(Class<? extends Activity> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        loaded();
        return c.get();
    }

    /** Settles until no "加载中..." wait dialog is up any more (a busy JVM may answer late). */
    private static void loaded() {
        // One settle always runs, then up to 20 more while the latest dialog is showing with "加载中"
        // in its texts. After those 20 it returns without failing, so a dialog that is still
        // loading is left to the caller's own checks.
        AppHost.settle();
        for (int i = 0; i < 20; i++) {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            // texts(d) is a list's toString, so contains matches a substring of any text; "加载中..."
            // counts as well.
            if (d == null || !d.isShowing() || !texts(d).contains("加载中")) {
                return;
            }
            AppHost.settle();
        }
    }

    /** Opens the screen that the app last asked for. */
    private Activity next(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // consumed once and a later call sees the next one or null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        // The class name is compared before the screen is built, so a wrong target fails here with
        // both names instead of as a cast or lookup error later.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity a = open(expected, intent);
        assertEquals(expected, a.getClass());
        return a;
    }

    /** Waits (a few settles at most) until the screen shows the text: some answers come after others. */
    private static void await(Activity a, String text) {
        // Up to 20 settles, rechecking after each; on failure the message lists every visible text
        // of the screen.
        for (int i = 0; i < 20 && !texts(a).contains(text); i++) {
            AppHost.settle();
        }
        assertTrue(texts(a), texts(a).contains(text));
    }

    /**
     * Visible texts in layout order joined by the list's toString, e.g. "[课程, 马上学习]", so callers
     * match substrings.
     */
    private static String texts(Activity a) {
        return AppHost.visibleTexts(a).toString();
    }

    /**
     * Extras are given as key, value pairs: intent("a", "1") puts "a" → "1". An odd count throws
     * ArrayIndexOutOfBoundsException on the missing value.
     */
    private static Intent intent(String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    // ---------------------------------------------------------------- job 2: the catalogue

    @Test
    public void catalogueListsTheSectionsAndASectionOpensTheCourseDetail() {
        // No newUser call, so the catalogue is loaded as a guest.
        Activity a = open(KeTangDetialActivity.class, intent(KeTangDetialActivity.KECHENG_ID, "C001"));
        await(a, "重疾险条款逐条读");
        await(a, "马上学习");
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        // The adapter count is expected to be four, written as 1 + 3.
        assertEquals(1 + 3, list.getAdapter().getCount());
        // AppHost.tap clicks a row that does not take clicks itself as the list's item, so the
        // list's item listener chooses the section that opens.
        AppHost.tap(list.getChildAt(2));
        Activity detail = next(KeTangKeChengDetialActivityB.class);
        assertEquals("C001S02", detail.getIntent().getStringExtra(KeTangKeChengDetialActivityB.SUB_COURSE_ID));
        await(detail, "重疾险条款逐条读");
        await(detail, "立即报名￥99");
    }

    @Test
    public void aPlayedSectionIsStoredAndTheCatalogueContinuesFromIt() {
        newUser();
        // On Wi-Fi the player starts at once; without it a non-Wi-Fi question comes first (see
        // freeSectionPlays…), and isPlaying would fail.
        onWifi();
        Activity play = open(PlayVideoActivity.class,
                intent(PlayVideoActivity.COURSE_ID, "C002", PlayVideoActivity.SUB_COURSE_ID, "C002S02"));
        // A playing video is the step expected to record the section as played for the logged-in
        // user.
        assertTrue(((NEVideoView) play.findViewById(R.id.kecheng_detial_detial_vidioiew_nevideo)).isPlaying());
        Activity a = open(KeTangDetialActivity.class, intent(KeTangDetialActivity.KECHENG_ID, "C002"));
        await(a, "继续学习");
        // Matched as a substring of the joined texts, including the two spaces.
        await(a, "已完成  1 节");
        AppHost.tap(a.findViewById(R.id.ketang_xiaojie_button));
        // Read directly from the queue and not opened, since only the target and its section id
        // are checked.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(KeTangKeChengDetialActivityB.class.getName(), detail.getComponent().getClassName());
        assertEquals("C002S02", detail.getStringExtra(KeTangKeChengDetialActivityB.SUB_COURSE_ID));
    }

    // ---------------------------------------------------------------- job 1: the classroom tab

    @Test
    public void classroomTabSignsUpForThePlanThenTheFeaturedCourseOpensItsCatalogue() {
        newUser();
        // TCurrent "1" opens the main screen on its classroom tab.
        MainActivity main = (MainActivity) open(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "1"));
        await(main, "千人学习计划·30天成长营");
        AppHost.tap(main.findViewById(R.id.home_ketang_home_jiarujihua_all));
        AppHost.settle();
        // The join button shows its form in a popup window, and the latest popup is that form.
        View form = shadowOf(app).getLatestPopupWindow().getContentView();
        AppHost.tap(form.findViewById(R.id.popupwindows_addplan_baoming));
        // An empty name is refused with a toast, and the form stays so the same button can be
        // tapped again.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.popupwindows_addplan_name)).setText("李课堂");
        AppHost.tap(form.findViewById(R.id.popupwindows_addplan_baoming));
        AppHost.settle();
        // The latest popup is now the success one, replacing the form as the popup to inspect.
        PopupWindow success = shadowOf(app).getLatestPopupWindow();
        assertNotNull(success.getContentView().findViewById(R.id.popupwindows_baoming_success));
        AppHost.tap(success.getContentView().findViewById(R.id.popupwindows_baoming_success));
        AppHost.settle();

        // joined: the progress and the certificate button replace the join button
        assertEquals(View.GONE, main.findViewById(R.id.item_ketang_home_jiarujihua).getVisibility());
        TextView certificate = (TextView) main.findViewById(R.id.study_plan_apply_text);
        assertEquals("申请证书", certificate.getText().toString().trim());
        // Before ten sections are played, the certificate text opens a popup with
        // popuwindows_zhenshu_lin instead of a new screen.
        AppHost.tap(certificate);
        assertNotNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popuwindows_zhenshu_lin));
        // Once joined, the same header button opens the plan's catalogue (C000) instead of the
        // form.
        AppHost.tap(main.findViewById(R.id.home_ketang_home_jiarujihua_all));
        Activity catalogue = next(KeTangDetialActivity.class);
        assertEquals("C000", catalogue.getIntent().getStringExtra(KeTangDetialActivity.KECHENG_ID));
        await(catalogue, "千人学习计划·30天成长营");
        // 马上学习 opens the plan's first section, as the course detail knows it; the free plan opens unlocked
        AppHost.tap(catalogue.findViewById(R.id.ketang_xiaojie_button));
        Activity free = next(KeTangKeChengDetialActivityB.class);
        assertEquals("C000S01", free.getIntent().getStringExtra(KeTangKeChengDetialActivityB.SUB_COURSE_ID));
        await(free, "进入学习");
        AppHost.tap(free.findViewById(R.id.kecheng_detial_detial_go_study_audio));
        // next() opens the player and records it, so tearDown closes it.
        next(PlayVideoActivity.class);

        // ten sections of the plan later the certificate can be applied for
        studyPlanSections(1, 10);
        // A fresh main screen reloads the plan progress; the earlier main instance is not
        // refreshed.
        MainActivity again = (MainActivity) open(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "1"));
        AppHost.tap(again.findViewById(R.id.study_plan_apply_text));
        Intent apply = shadowOf(app).getNextStartedActivity();
        assertEquals(com.dordano.app.ui.ApplyCertificateActivity.class.getName(), apply.getComponent().getClassName());
        // The certificate screen is opened with IS_APPLY "0".
        assertEquals("0", apply.getStringExtra(com.dordano.app.ui.ApplyCertificateActivity.IS_APPLY));
    }

    @Test
    public void aNewUserJoinsThePlanFromItsRowInTheClassroomList() {
        newUser();
        MainActivity main = (MainActivity) open(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "1"));
        await(main, "千人学习计划·30天成长营");
        View v = main.findViewById(R.id.home_ketang_home_jiarujihua_all);
        // Walks up from the join button to the list that holds it. If no ancestor is a ListView,
        // the cast fails at the root, whose parent is not a View.
        while (!(v instanceof ListView)) {
            v = (View) v.getParent();
        }
        ListView list = (ListView) v;
        // Position getHeaderViewsCount is the first adapter row after the headers, and AppHost.row
        // scrolls it into view first if needed.
        View row = AppHost.row(list, list.getHeaderViewsCount());
        // The row's image is laid out to the row's full width.
        assertEquals(row.getWidth(), row.findViewById(R.id.item_ketang_home_img).getWidth());
        assertEquals("千人学习计划·30天成长营", ((TextView) row.findViewById(R.id.item_ketang_home_title)).getText().toString());
        AppHost.tap(row.findViewById(R.id.item_ketang_home_jiarujihua_all));
        AppHost.settle();
        View form = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) form.findViewById(R.id.popupwindows_addplan_name)).setText("李课堂");
        AppHost.tap(form.findViewById(R.id.popupwindows_addplan_baoming));
        AppHost.settle();
        assertNotNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindows_baoming_success));
    }

    /** Plays sections from..to of the study plan (course C000) in the inline player. */
    private void studyPlanSections(int from, int to) {
        // Set once here; the connectivity shadow keeps Wi-Fi for every player opened in the loop.
        onWifi();
        for (int i = from; i <= to; i++) {
            // Two-digit section numbers, e.g. i = 3 gives "C000S03".
            String id = String.format("C000S%02d", i);
            Activity play = open(PlayVideoActivity.class, intent(PlayVideoActivity.COURSE_ID, "C000", PlayVideoActivity.SUB_COURSE_ID, id));
            // The inline player must have loaded exactly the requested section, not the course's
            // first or last one.
            assertEquals(id, ((NEVideoView) play.findViewById(R.id.kecheng_detial_detial_vidioiew_nevideo)).getCurrentPlay().getCourseSubjectsId());
            // back, as a user leaves the player
            play.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
            // The player just opened is the last controller in opened. Removing it before
            // destroying keeps tearDown from destroying it again and keeps ten players from
            // staying alive.
            opened.remove(opened.size() - 1).pause().stop().destroy();
        }
    }

    @Test
    public void thePlanCatalogueMarksTheFifthAndEighthSection() {
        newUser();
        // Five played sections come before the catalogue is opened.
        studyPlanSections(1, 5);
        Activity a = open(KeTangDetialActivity.class, intent(KeTangDetialActivity.KECHENG_ID, "C000"));
        await(a, "已完成  5 节");
        // After five sections the catalogue shows an AppStartImageDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.dordano.app.utils.AppStartImageDialog);
        ShadowDialog.getLatestDialog().dismiss();
        studyPlanSections(6, 7);
        // Clears the latest dialog so the null check below sees only what the next catalogue
        // opens.
        ShadowDialog.reset();
        open(KeTangDetialActivity.class, intent(KeTangDetialActivity.KECHENG_ID, "C000"));
        // After seven sections the catalogue opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        studyPlanSections(8, 8);
        open(KeTangDetialActivity.class, intent(KeTangDetialActivity.KECHENG_ID, "C000"));
        // After eight sections the dialog is shown again. The previous check left no latest
        // dialog, so only this catalogue can have set it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.dordano.app.utils.AppStartImageDialog);
    }

    @Test
    public void guestClassroomHeaderOpensTheProgrammePage() {
        // No newUser call, so the classroom tab is shown to a guest and
        // ketang_home_top_nologin_img is present.
        MainActivity main = (MainActivity) open(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "1"));
        AppHost.tap(main.findViewById(R.id.ketang_home_top_nologin_img));
        // Only the target class is checked; the web screen is not opened.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewRIFAActivity.class.getName(), web.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- job 4 / 10: the inline player

    private static final String FREE_FIRST = "这个行业在做什么";

    @Test
    public void freeSectionPlaysAfterTheWifiQuestionAndItsPositionIsKept() {
        // No onWifi call, so the player waits behind a question whose texts contain "非WIFI".
        PlayVideoActivity a = (PlayVideoActivity) open(PlayVideoActivity.class,
                intent(PlayVideoActivity.COURSE_ID, "V02", PlayVideoActivity.SUB_COURSE_ID, "V02S01"));
        NEVideoView video = (NEVideoView) a.findViewById(R.id.kecheng_detial_detial_vidioiew_nevideo);
        assertFalse(video.isPlaying());
        android.app.Dialog wifi = ShadowDialog.getLatestDialog();
        assertTrue(texts(wifi), texts(wifi).contains("非WIFI"));
        AppHost.tap(wifi.findViewById(R.id.base_config_dialog_sure_btn_b));
        // 400 ms of the main looper's clock also moves the shadow media player on, so a position
        // of at least 300 ms shows that playback really began.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(video.isPlaying());
        assertEquals("V02S01", video.getCurrentPlay().getCourseSubjectsId());
        int at = video.getCurrentPosition();
        assertTrue("position " + at, at >= 300);
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        // Leaving stores the position as a string under the section's title followed by
        // "play_time".
        assertEquals(String.valueOf(at), SharedPrefUtils.getValue(app, FREE_FIRST + "play_time", ""));

        // on Wi-Fi it plays at once, from the kept position
        onWifi();
        PlayVideoActivity again = (PlayVideoActivity) open(PlayVideoActivity.class,
                intent(PlayVideoActivity.COURSE_ID, "V02", PlayVideoActivity.SUB_COURSE_ID, "V02S01"));
        NEVideoView video2 = (NEVideoView) again.findViewById(R.id.kecheng_detial_detial_vidioiew_nevideo);
        // Runs the start the player posted on opening; on Wi-Fi no question is asked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(video2.isPlaying());
        // Must be at or after the kept position, so the stored value was used as the start point.
        assertTrue(video2.getCurrentPosition() + " from " + at, video2.getCurrentPosition() >= at);
    }

    @Test
    public void theStudyTickerKeepsThePositionAndTheNextSectionPlaysOnCompletion() throws Exception {
        // Set before opening, so the first section plays at once.
        onWifi();
        PlayVideoActivity a = (PlayVideoActivity) open(PlayVideoActivity.class,
                intent(PlayVideoActivity.COURSE_ID, "V02", PlayVideoActivity.SUB_COURSE_ID, "V02S01"));
        NEVideoView video = (NEVideoView) a.findViewById(R.id.kecheng_detial_detial_vidioiew_nevideo);
        assertTrue(video.isPlaying());
        // Wall-clock sleep, since the ticker is expected to run on real time; the idle then runs
        // what it posted to the main looper.
        Thread.sleep(1300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the 1 s ticker wrote the (whole-second) position under the section's title
        assertFalse(SharedPrefUtils.getValue(app, FREE_FIRST + "play_time", "").toString().isEmpty());
        // Each source lasts 1000 ms (AppHost's media provider). At position 400 this idles 700 ms,
        // 100 ms past the end, so completion fires and V02S02 starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000 - video.getCurrentPosition() + 100));
        assertEquals("V02S02", video.getCurrentPlay().getCourseSubjectsId());
        assertTrue(video.isPlaying());
        // the end of the last section offers the two most played free tracks
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        AppHost.settle();
        android.app.Dialog like = ShadowDialog.getLatestDialog();
        assertTrue(like instanceof com.dordano.app.views.YouOrLikeDialog);
        assertTrue(texts(like), texts(like).contains("年终盘点家庭账本") && texts(like).contains("理赔材料清单"));
    }

    @Test
    public void paidSectionStaysLockedWhileItsAuditionPlaysAndBuyingAsksForTheOrder() {
        // Logged in, so the lock below comes from the section being paid and not from a guest
        // session.
        newUser();
        onWifi();
        PlayVideoActivity a = (PlayVideoActivity) open(PlayVideoActivity.class,
                intent(PlayVideoActivity.COURSE_ID, "V01", PlayVideoActivity.SUB_COURSE_ID, "V01S02"));
        NEVideoView video = (NEVideoView) a.findViewById(R.id.kecheng_detial_detial_vidioiew_nevideo);
        assertFalse(video.isPlaying());
        // Nothing is loaded into the player for a locked section, and the toast names the reason.
        assertNull(video.getCurrentPlay());
        assertEquals(app.getString(R.string.buy_after_play_video), ShadowToast.getTextOfLatestToast());
        await(a, "立即购买￥199");

        PlayVideoActivity audition = (PlayVideoActivity) open(PlayVideoActivity.class,
                intent(PlayVideoActivity.COURSE_ID, "V01", PlayVideoActivity.SUB_COURSE_ID, "V01S01"));
        NEVideoView video2 = (NEVideoView) audition.findViewById(R.id.kecheng_detial_detial_vidioiew_nevideo);
        // S01 of the same course plays without purchase.
        assertTrue(video2.isPlaying());

        // the buy view first asks the backend for the user's coupons of the course
        AppHost.tap(audition.findViewById(R.id.play_audio_recyclervuew_go_buy));
        // Checked at once, with no settle, so the wait dialog is still showing; tearDown's
        // loaded() waits it out.
        assertTrue(texts(ShadowDialog.getLatestDialog()), texts(ShadowDialog.getLatestDialog()).contains("加载中..."));
    }

    // ---------------------------------------------------------------- job 3: the video course detail

    @Test
    public void videoCourseDetailShowsTheBuyViewItsAuditionPlaysAndAGuestBuyerMustLogIn() {
        // Opened as a guest: no newUser call.
        Activity a = open(com.dordano.app.ui.KeTangKeChengDetialActivityBVideo.class,
                intent(com.dordano.app.ui.KeTangKeChengDetialActivityBVideo.COURSE_ID, "V01"));
        await(a, "保单检视实战（视频课）");
        await(a, "共3课时 | 已更新3节");
        await(a, "立即购买￥199");
        AppHost.tap(a.findViewById(R.id.kecheng_detial_detial_free));
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The free button hands the player the course's first section.
        assertEquals("V01S01", play.getStringExtra(PlayVideoActivity.SUB_COURSE_ID));

        AppHost.tap(a.findViewById(R.id.kecheng_detial_detial_buy_audio));
        // As a guest, buying gives a toast and starts the login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- job 5: the full-screen players

    /** Lets a second of real time pass (the full-screen player's position thread ticks) and runs what it posted. */
    private static void tick() {
        // A real 1.1 s wait, so the position thread ticks at least once.
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Runs what the tick posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void fullScreenGoesOnFromTheInlinePositionAndComesBack() {
        onWifi();
        PlayVideoActivity inline = (PlayVideoActivity) open(PlayVideoActivity.class,
                intent(PlayVideoActivity.COURSE_ID, "V02", PlayVideoActivity.SUB_COURSE_ID, "V02S01"));
        // 300 ms of inline play, so the handed-over position is at least 300.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        AppHost.tap(inline.findViewById(R.id.video_player_scale));
        Activity full = next(com.dordano.app.ui.NEVideoPlayerActivity.class);
        // MESC carries the inline position into the full-screen screen.
        long from = full.getIntent().getLongExtra(com.dordano.app.ui.NEVideoPlayerActivity.MESC, 0);
        assertTrue("from " + from, from >= 300);
        NEVideoView video = (NEVideoView) full.findViewById(R.id.video_view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());
        // the player's 1 s tick seeks to the handed-over position once; the next section then plays from its start
        tick();
        // 1000 ms sources: this idles past the end by 20 ms, so completion moves to the next
        // section.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000 - video.getCurrentPosition() + 20));
        tick();
        assertTrue(video.isPlaying());
        // A position below from shows that the next section began at its start and did not reuse
        // the handed-over position.
        assertTrue("at " + video.getCurrentPosition(), video.getCurrentPosition() < from);
        AppHost.tap(full.findViewById(R.id.player_exit));
        assertTrue(full.isFinishing());
    }

    @Test
    public void guestFullScreenPlayerStopsAtThreeMinutes() {
        // The video bean is built here and passed as the extra instead of being fetched, so the
        // player needs no backend answer to start.
        com.dordano.app.bean.responbean.VideoResponseBean bean = new com.dordano.app.bean.responbean.VideoResponseBean();
        com.dordano.app.bean.responbean.VideoInfoBean info = new com.dordano.app.bean.responbean.VideoInfoBean();
        info.setSdMp4Url(AppHost.backend().baseUrl() + "media/l01.mp4");
        info.setVideoName("l01.mp4");
        bean.setVideoInfo(info);
        // a ten-minute video
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        // (opened without AppHost.settle, which would give every source 1 s again)
        org.robolectric.android.controller.ActivityController<com.dordano.app.ui.NEVideoPlayerActivityB> c =
                Robolectric.buildActivity(com.dordano.app.ui.NEVideoPlayerActivityB.class,
                        new Intent().putExtra(com.dordano.app.ui.NEVideoPlayerActivityB.VIDEO_TAG, bean)).setup();
        // Tracked by hand, since open() would call loaded() and through settle reset the
        // ten-minute provider to 1 s.
        opened.add(c);
        Activity a = c.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NEVideoView video = (NEVideoView) a.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());
        assertEquals(600000, video.getDuration());
        // One minute in, the guest player keeps running.
        video.seekTo(60000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        // 181,000 ms is 3 min 1 s, past the three-minute guest limit, so the screen finishes.
        video.seekTo(181000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void landscapePlayerPlaysFromTheGivenProgressAndKeepsItWhenLeft() {
        com.dordano.app.bean.responbean.VideoResponseBean bean = new com.dordano.app.bean.responbean.VideoResponseBean();
        com.dordano.app.bean.responbean.VideoInfoBean info = new com.dordano.app.bean.responbean.VideoInfoBean();
        // Only the SHD link is set here, while the guest test sets the SD link.
        info.setShdMp4Url(AppHost.backend().baseUrl() + "media/l03.mp4");
        info.setVideoName("l03.mp4");
        bean.setVideoInfo(info);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        org.robolectric.android.controller.ActivityController<com.dordano.app.ui.NEVideoPlayerActivity2> c =
                Robolectric.buildActivity(com.dordano.app.ui.NEVideoPlayerActivity2.class, new Intent()
                        .putExtra(com.dordano.app.ui.NEVideoPlayerActivity2.VIDEO_TAG, bean)
                        .putExtra(com.dordano.app.ui.NEVideoPlayerActivity2.VIDEO_PROGRESS, 30000)).setup();
        // 500 ms of looper time lets the player prepare, seek to the 30,000 ms progress extra and
        // play on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        NEVideoView video = (NEVideoView) c.get().findViewById(R.id.video_view);
        assertTrue(video.isPlaying());
        int at = video.getCurrentPosition();
        assertTrue("at " + at, at >= 30000);
        // Destroyed here rather than tracked in opened, because its destroy step is what stores
        // the progress checked below.
        c.pause().stop().destroy();
        // The stored value is read through Number, since getValue returns Object; the default 0
        // would fail unless the destroy step wrote the position.
        assertEquals(at, ((Number) SharedPrefUtils.getValue(app, com.dordano.app.fragment.NEVideoPlayerFragment2.VIDEO_PROGRESS, 0)).intValue());
    }

    // ---------------------------------------------------------------- job 6: single-lesson courses

    @Test
    public void singleVideoLessonIsCollectedOpensItsPlayerWhenFreeAndAsksToBuyWhenPaid() {
        newUser();
        // Set before the free lesson's player opens, so it plays without the Wi-Fi question.
        onWifi();
        Activity paid = open(com.dordano.app.ui.KeTangKeChengVideoSingleDetialActivity.class,
                intent(com.dordano.app.ui.KeTangKeChengVideoSingleDetialActivity.COURSE_ID, "SV01"));
        await(paid, "十分钟读懂分红险");
        await(paid, "立即购买￥9.9");
        AppHost.tap(paid.findViewById(R.id.kecheng_detial_audio_detial_collect_single));
        AppHost.settle();
        // Collecting the paid lesson gives a "收藏成功" toast.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        Activity free = open(com.dordano.app.ui.KeTangKeChengVideoSingleDetialActivity.class,
                intent(com.dordano.app.ui.KeTangKeChengVideoSingleDetialActivity.COURSE_ID, "SV02"));
        await(free, "一张图看懂社保");
        AppHost.tap(free.findViewById(R.id.kecheng_detial_detial_go_study_audio_single));
        Activity player = next(com.dordano.app.ui.PlayVideoSingActivity.class);
        NEVideoView video = (NEVideoView) player.findViewById(R.id.kecheng_detial_detial_vidioiew_nevideo);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());
        // The single-lesson player plays the lesson's only section, SV02S01.
        assertEquals("SV02S01", video.getCurrentPlay().getCourseSubjectsId());
    }

    @Test
    public void singleAudioLessonShowsItsPriceAndOnceBoughtPlaysInItsPlayer() {
        newUser();
        Activity a = open(com.dordano.app.ui.KeTangKeChengAudioSingleDetialActivity.class,
                intent(com.dordano.app.ui.KeTangKeChengAudioSingleDetialActivity.COURSE_ID, "SA01"));
        await(a, "三句话讲清年金险");
        await(a, "立即购买￥6.6");
        // bought with Alipay; the test plays the provider's part and marks the order paid
        AppHost.tap(a.findViewById(R.id.kecheng_detial_detial_buy_audio_single));
        // The buy button opens a payment popup, and the popup is read after the settle.
        AppHost.settle();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // The Alipay row is picked first, then the confirm button places the order with the
        // backend.
        AppHost.tap(pop.findViewById(R.id.go_buy_ketang_pop_alipay_rel));
        AppHost.tap(pop.findViewById(R.id.go_buy_ketang_pop_select_coifom_button));
        AppHost.settle();
        // The backend's last order for the logged-in user is marked paid, which the test does in
        // the provider's place.
        com.dordano.stub.Billing.markPaid(AppHost.backend(),
                com.dordano.stub.PayRoutes.lastOrder(AppHost.backend(), UserManageUtil.getLoginUser(app).getUserId()));

        // Opened again so that the detail reloads and shows the bought state.
        Activity bought = open(com.dordano.app.ui.KeTangKeChengAudioSingleDetialActivity.class,
                intent(com.dordano.app.ui.KeTangKeChengAudioSingleDetialActivity.COURSE_ID, "SA01"));
        await(bought, "进入学习");
        AppHost.tap(bought.findViewById(R.id.kecheng_detial_detial_go_study_audio_single));
        // The class that the study button starts is checked and opened here as it stands.
        Activity player = next(com.dordano.app.music.PlaySingleFragment.class);
        try {
            AppHost.tap(player.findViewById(R.id.iv_play));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // AudioPlayer.get() is a process-wide player, so its playing track is read there
            // rather than from the screen.
            assertEquals("SA01S01", com.dordano.app.music.AudioPlayer.get().getPlayingMusic().getCourseSubjectsId());
            assertTrue(com.dordano.app.music.AudioPlayer.get().isPlaying());
        } finally {
            // Stopped even when an assertion fails, so the shared player does not keep playing
            // into later tests.
            com.dordano.app.music.AudioPlayer.get().stopPlayer();
        }
    }

    // ---------------------------------------------------------------- job 7: the study library page

    @Test
    public void studyLibraryPlaysAVideoAndMovesToTheNextArticle() {
        newUser();
        // COURSE_TYPE "0" is passed with the course id L01.
        Activity a = open(com.dordano.app.ui.CourseDetailActivity.class, intent(
                com.dordano.app.ui.CourseDetailActivity.COURSE_ID, "L01",
                com.dordano.app.ui.CourseDetailActivity.COURSE_TYPE, "0"));
        await(a, "理财师职业入门（视频）");
        await(a, "下一篇：家庭保障缺口的三种算法");
        // Set only now, before the video is tapped, so the full-screen player is expected to start
        // without the non-Wi-Fi question.
        onWifi();
        AppHost.tap(a.findViewById(R.id.iv_video));
        Activity full = next(com.dordano.app.ui.NEVideoPlayerActivityB.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the served link was opened and prepared (a 1 s video may be over already)
        assertEquals(1000, ((NEVideoView) full.findViewById(R.id.video_view)).getDuration());
        assertEquals("l01.mp4", ((TextView) full.findViewById(R.id.file_name)).getText().toString());

        // The next-article button reloads the page, and the texts below check that the neighbours
        // have moved along.
        AppHost.tap(a.findViewById(R.id.tv_down));
        AppHost.settle();
        await(a, "家庭保障缺口的三种算法");
        await(a, "上一篇：理财师职业入门（视频）");
        await(a, "下一篇：如何讲解年金险（视频）");
    }

    // ---------------------------------------------------------------- job 8: image-and-text lessons

    @Test
    public void imageAndTextLessonLoadsItsPageAndTheArticlePageItsLink() {
        Activity a = open(com.dordano.app.ui.KeTangImageAndTextWebViewActivity.class, intent(
                com.dordano.app.ui.KeTangImageAndTextWebViewActivity.COURSE_ID, "C002",
                com.dordano.app.ui.KeTangImageAndTextWebViewActivity.COURSE_SUB_ID, "C002S01"));
        android.webkit.WebView web = (android.webkit.WebView) a.findViewById(R.id.ketang_webview_webview);
        // The web view is expected to load the lesson page from the backend, and only the URL is
        // checked.
        assertEquals(AppHost.backend().baseUrl() + "h5/lesson-c002s01.html", shadowOf(web).getLastLoadedUrl());

        Activity locked = open(com.dordano.app.ui.KeTangImageAndTextWebViewActivity.class, intent(
                com.dordano.app.ui.KeTangImageAndTextWebViewActivity.COURSE_ID, "C001",
                com.dordano.app.ui.KeTangImageAndTextWebViewActivity.COURSE_SUB_ID, "C001S02"));
        // For a paid section the play button gives the "buy first" toast.
        AppHost.tap(locked.findViewById(R.id.ketang_webview_paly));
        assertEquals(app.getString(R.string.buy_after_play_video), ShadowToast.getTextOfLatestToast());

        Activity single = open(com.dordano.app.ui.KeTangImageAndTextSingleWebViewActivity.class, intent(
                com.dordano.app.ui.KeTangImageAndTextSingleWebViewActivity.COURSE_ID, "SA01"));
        assertEquals(AppHost.backend().baseUrl() + "h5/lesson-sa01s01.html",
                shadowOf((android.webkit.WebView) single.findViewById(R.id.ketang_webview_webview)).getLastLoadedUrl());

        // The link is passed as ARTICLES_ID, and the page must load it unchanged.
        String link = AppHost.backend().baseUrl() + "h5/news1.html";
        Activity news = open(com.dordano.app.ui.KeTangDetialNewsActivity.class,
                intent(com.dordano.app.ui.KeTangDetialNewsActivity.ARTICLES_ID, link));
        assertEquals(link, shadowOf((android.webkit.WebView) news.findViewById(R.id.webview_test_view)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- job 9: the home tab's course banner

    @Test
    public void homeCourseBannerOpensTheCourseDetail() {
        // TCurrent "0" opens the main screen on its home tab.
        Activity main = open(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "0"));
        // A dialog showing on arrival is dismissed if there is one, so it does not cover the
        // banner.
        android.app.Dialog packet = ShadowDialog.getLatestDialog();
        if (packet != null && packet.isShowing()) {
            packet.dismiss();
        }
        android.app.Fragment cycle = main.getFragmentManager().findFragmentById(R.id.fragment_home_viewpager_content);
        android.support.v4.view.ViewPager pager = find(cycle.getView(), android.support.v4.view.ViewPager.class);
        // No animation, so the page changes at once.
        pager.setCurrentItem(2, false);
        AppHost.settle();
        View banner = null;
        // A ViewPager keeps neighbouring pages as children in no fixed order, so the banner is
        // found by its content description.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("重疾险条款逐条读".contentEquals(pager.getChildAt(i).getContentDescription())) {
                banner = pager.getChildAt(i);
            }
        }
        assertNotNull("the course banner", banner);
        AppHost.tap(banner);
        Activity detail = next(KeTangKeChengDetialActivityB.class);
        assertEquals("C001", detail.getIntent().getStringExtra(KeTangKeChengDetialActivityB.COURSE_ID));
        await(detail, "重疾险条款逐条读");
        await(detail, "立即报名￥99");

        // the first banner opens the study plan's course
        pager.setCurrentItem(1, false);
        AppHost.settle();
        // If no child matches, nothing is tapped and next() fails its "a screen was opened" check.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("新人专享：七天学习计划".contentEquals(pager.getChildAt(i).getContentDescription())) {
                AppHost.tap(pager.getChildAt(i));
            }
        }
        assertEquals("C000", next(KeTangKeChengDetialActivityB.class).getIntent().getStringExtra(KeTangKeChengDetialActivityB.COURSE_ID));
    }

    private void onWifi() {
        // Every later active-network query in this test reports a connected Wi-Fi network.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    /**
     * Texts of a dialog's whole view tree, joined by the list's toString.
     */
    private static String texts(android.app.Dialog d) {
        List<String> out = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Unlike AppHost.visibleTexts, hidden views and empty texts are included untrimmed, so a
     * dialog is read even before it is laid out.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
