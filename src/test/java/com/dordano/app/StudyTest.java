/*
 * Robolectric tests that drive the app's study screens against a stub backend reached through
 * AppHost, and check both what the screens show and what the backend's account record holds
 * afterwards. Most tests first log the demo user in through the login screen, then build screens
 * with Robolectric and tap views as a finger would. A screen the app asks for is not started by
 * Robolectric on its own, so the tests pull the recorded intent with opened and start it with
 * startOpened. Every tap that sends a request is followed by settle before any assertion. Tests
 * that change the account record undo those changes in finally blocks, so a failed assertion does
 * not leave them in place.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.music.AudioPlayer;
import com.dordano.app.music.PlayFragment;
import com.dordano.app.music.PlaySingleFragment;
import com.dordano.app.ui.CourseListActivity;
import com.dordano.app.ui.FreeCourseHActivity;
import com.dordano.app.ui.FreeListenListActivity;
import com.dordano.app.ui.MyStudyPath;
import com.dordano.app.ui.ProfessionalKnowledgeActivity;
import com.dordano.app.ui.RIFAActivity;
import com.dordano.app.ui.RIFAForCourseActivity;
import com.dordano.app.ui.StudyLearnAllBusinessActivity;
import com.dordano.app.ui.StudyLearnAllTopicActivity;
import com.dordano.app.ui.WebViewRIFAActivity;
import com.dordano.app.ui.WebViewTopicActivity;
import com.dordano.app.ui.ApplyCertificateActivity;
import com.dordano.app.ui.KeTangKeChengAudioDetialActivityB;
import com.dordano.app.ui.KeTangKeChengDetialActivityB;
import com.dordano.app.ui.MyCollectionActivity;
import com.dordano.app.fragment.RequestingCertificateFragment;
import com.dordano.app.fragment.StudyLearnMyFragment;
import com.dordano.app.fragment.StudyLearnSelectedFragment;
import com.dordano.app.ui.RequestCertificateActivity;
import com.dordano.app.ui.RequestCertificateForCourseActivity;
import com.dordano.stub.StudyRoutes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audio courses, free listening, the study tab, the programme and certificates, study path, collection. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    /**
     * Login credentials of the demo user; USER_ID is that user's id in the backend, used to look
     * up its account record and to check the userId the app appends to page URLs.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";
    private static final String USER_ID = "100001";

    /**
     * The Robolectric application, read for the logged-in user and for the queue of activities the
     * app asked to start.
     */
    private Application app;

    @Before
    public void setUp() {
        // The returned backend is not kept here; every helper asks AppHost.backend() again when it
        // needs it.
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // AudioPlayer.get() hands out one shared player, so a track a test started would otherwise
        // still be playing or paused when the next test begins.
        AudioPlayer.get().stopPlayer();
    }

    /** AppHost.settle, again until no further request reaches the backend (a request sent from an answer's handler comes late). */
    private static void settle() {
        // Each round records how many requests the backend has served, settles, and waits; it
        // repeats while that count moved or requests are still pending. Example: a tap sends A,
        // and A's handler sends B. Round one serves A (before 0, after 1), so it loops. Round two
        // serves B (1 to 2), so it loops again. Round three sees no change and nothing pending,
        // and it stops.
        int before;
        do {
            before = AppHost.backend().served();
            AppHost.settle();
            try {
                // The pause gives a request sent from an answer's handler time to reach the
                // backend before the count is compared.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and gives up without the final
                // settle.
                Thread.currentThread().interrupt();
                return;
            }
        } while (AppHost.backend().served() != before || AppHost.backend().pending() > 0);
        // One more settle handles the work caused by the last answer that arrived during the final
        // wait.
        AppHost.settle();
    }

    /** Logs the demo user in through the login screen and waits until the app holds the user. */
    private void login() {
        AppHost.login(PHONE, PASSWORD);
        // At most 20 settle rounds, each one at least 400 ms long; the loop stops as soon as the
        // app holds a login user.
        for (int i = 0; i < 20 && com.dordano.app.utils.UserManageUtil.getLoginUser(app) == null; i++) {
            settle();
        }
        assertNotNull("logged in", com.dordano.app.utils.UserManageUtil.getLoginUser(app));
    }

    private static JsonObject account() {
        // The backend's stored account record for the demo user; tests read and edit it directly.
        return StudyRoutes.account(AppHost.backend(), USER_ID);
    }

    private static <T extends Activity> T open(Class<T> clz, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; settle
        // then lets the requests it sent while loading be answered.
        T a = Robolectric.buildActivity(clz, intent).setup().get();
        settle();
        return a;
    }

    private static String toastText() {
        // Asserts that a toast was shown. The app's own toasts carry a custom view with tv_toast,
        // so its text is read from there; a toast without a view falls back to the text
        // Robolectric recorded.
        Toast t = ShadowToast.getLatestToast();
        assertNotNull("a toast", t);
        if (t.getView() != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last screen of class clz that the app asked for (system screens such as permissions skipped). */
    private Intent opened(Class<?> clz) {
        // Drains the whole queue of started intents and keeps the last one for clz, so other
        // screens (such as permission requests) are skipped. The queue is emptied, so a second
        // call for the same class fails unless the app asked for that screen again.
        Intent found = null;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && clz.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        assertNotNull(clz.getSimpleName() + " was opened", found);
        return found;
    }

    /** Starts the screen of class clz that the app asked for, as the system would, and lets it load. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T startOpened(Class<T> clz) {
        // The recorded intent, extras included, becomes the new activity's getIntent().
        return open(clz, opened(clz));
    }

    /** Lays the screen out again now (a list changed in place is drawn on the next pass). */
    private static void relayout(Activity a) {
        // Measures the decor view at its current size with EXACTLY specs and lays it out again, so
        // rows that an adapter changed in place exist before visibleTexts reads them.
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    /** The page of the study tab's pager that shows fragment class clz. */
    private static View studyPage(MainActivity a, Class<?> clz) {
        // Pager pages are child fragments of a top-level fragment, so each top-level fragment's
        // child manager is searched. The first instance found wins, and the search throws if the
        // pager has not created that page.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (clz.isInstance(child)) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no page " + clz.getSimpleName());
    }

    /** Taps the shown text as a finger would (AppHost.tapText), then lets the answers come. */
    private static void tapText(Activity a, String text) {
        // Taps the view showing this text anywhere in the window's view tree.
        AppHost.tapText(a.getWindow().getDecorView(), text);
        settle();
    }

    /** The view with id in the nearest enclosing group of the shown text that has one. */
    private static View near(Activity a, String text, int id) {
        // Climbs from the view showing the text through its ancestors and returns the first match
        // for id below each one. This picks the id inside the text's own row rather than the same
        // id in another row, and it throws once the root is passed without a match.
        View v = AppHost.shownText(a.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, v);
        while (v.getParent() instanceof View) {
            v = (View) v.getParent();
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id + " near " + text);
    }

    private static MainActivity main(String tab) {
        // The tests pass "2" to start on the study tab and "3" for the tab holding the study path
        // entry.
        return open(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, tab));
    }

    // ---- job 1: the audio course and its player ----

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void audioCourseTrackPlaysPausesAndSeeksThroughTheAudioPlayer() {
        login();
        KeTangKeChengAudioDetialActivityB detail = open(KeTangKeChengAudioDetialActivityB.class,
                new Intent().putExtra(KeTangKeChengAudioDetialActivityB.COURSE_ID, "A01"));
        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("家庭保障配置十讲"));
        // The study button asks for the player screen, which is then started from its recorded
        // intent.
        AppHost.tap(detail.findViewById(R.id.kecheng_detial_detial_go_study_audio));
        Activity player = startOpened(PlayFragment.class);
        assertTrue(AppHost.visibleTexts(player).contains("第一讲 家庭风险盘点"));

        AppHost.tap(player.findViewById(R.id.iv_play));
        // Runs the callbacks the tap posted to the main looper, so play has actually started
        // before the player's state is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals("A01S1", AudioPlayer.get().getPlayingMusic().getCourseSubjectsId());
        assertTrue(player.findViewById(R.id.iv_play).isSelected());

        // A second tap on the same button pauses the track, and the button is no longer selected.
        AppHost.tap(player.findViewById(R.id.iv_play));
        assertTrue(AudioPlayer.get().isPausing());
        assertFalse(player.findViewById(R.id.iv_play).isSelected());

        // setProgress from code is not a user drag, so the listener's start and stop tracking
        // calls are made around it to make the player seek. The message shows the bar's max if the
        // position differs.
        SeekBar bar = player.findViewById(R.id.sb_progress);
        ((PlayFragment) player).onStartTrackingTouch(bar);
        bar.setProgress(600);
        ((PlayFragment) player).onStopTrackingTouch(bar);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("max " + bar.getMax(), 600, AudioPlayer.get().getAudioPosition());
        // the course's player opened again shows the paused position
        AppHost.tap(detail.findViewById(R.id.kecheng_detial_detial_go_study_audio));
        player = startOpened(PlayFragment.class);
        assertEquals(600, ((SeekBar) player.findViewById(R.id.sb_progress)).getProgress());

        // Next moves from the first section to the second section of the course.
        AppHost.tap(player.findViewById(R.id.iv_next));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("A01S2", AudioPlayer.get().getPlayingMusic().getCourseSubjectsId());

        // a section tapped in the player's list plays
        AppHost.tap(near(player, "第一讲 家庭风险盘点", R.id.item_play_audio_list_play_rel));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("A01S1", AudioPlayer.get().getPlayingMusic().getCourseSubjectsId());
        assertTrue(AudioPlayer.get().isPlaying());
    }

    // ---- job 9: certificates ----

    @Test
    public void certificateFormWithAnEmptyFieldShowsTheAppsMessageAndAFullOneIsStored() {
        // Submitting with only a name filled in shows the birth-date message, so the form checks
        // birth date before the fields that come after it.
        login();
        try {
            RequestCertificateForCourseActivity form = open(RequestCertificateForCourseActivity.class,
                    new Intent().putExtra(RequestCertificateForCourseActivity.COURSE_ID, "R01"));
            ((TextView) form.findViewById(R.id.et_name)).setText("王晓明");
            AppHost.tap(form.findViewById(R.id.btn_submit));
            assertEquals("请选择出生日期", toastText());

            AppHost.tap(form.findViewById(R.id.tv_birth));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog months count from zero, so 4 is May. The field shows 1990年5月6日 and
            // the stored date is 1990-05-06.
            picker.updateDate(1990, 4, 6);
            AppHost.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("1990年5月6日", ((TextView) form.findViewById(R.id.tv_birth)).getText().toString());
            // Picks the female option, which is stored as 女 in sex.
            AppHost.tap(form.findViewById(R.id.tv_girl));
            ((TextView) form.findViewById(R.id.et_wx)).setText("wx_xiaoming");
            ((TextView) form.findViewById(R.id.et_phone)).setText("13912345678");
            ((TextView) form.findViewById(R.id.et_company)).setText("示例保险代理有限公司");
            // With the position field still empty, submit shows the profession message. The form
            // stays open and nothing is stored.
            AppHost.tap(form.findViewById(R.id.btn_submit));
            assertEquals("请输入您的职业", toastText());
            assertFalse(form.isFinishing());
            assertFalse(account().has("certificates"));

            ((TextView) form.findViewById(R.id.et_position)).setText("理财规划师");
            ((TextView) form.findViewById(R.id.et_email)).setText("demo@example.com");
            ((TextView) form.findViewById(R.id.et_address)).setText("上海市浦东新区");
            // With every field filled, the request is stored and the form opens the apply screen;
            // settle waits for the save.
            AppHost.tap(form.findViewById(R.id.btn_submit));
            settle();

            ApplyCertificateActivity next = open(ApplyCertificateActivity.class, opened(ApplyCertificateActivity.class));
            // After a request, the apply screen shows the study button and hides the apply button.
            assertEquals(View.VISIBLE, next.findViewById(R.id.btn_study).getVisibility());
            assertEquals(View.GONE, next.findViewById(R.id.btn_apply).getVisibility());
            assertTrue(form.isFinishing());
            JsonObject stored = account().getAsJsonArray("certificates").get(0).getAsJsonObject();
            assertEquals("R01", stored.get("courseId").getAsString());
            assertEquals("女", stored.get("sex").getAsString());
            assertEquals("1990-05-06", stored.get("userBirth").getAsString());
            assertEquals("理财规划师", stored.get("position").getAsString());
            assertEquals("13912345678", stored.get("userPhone").getAsString());
            assertEquals("上海市浦东新区", stored.get("address").getAsString());
        } finally {
            // Removes the stored certificate requests, so later tests start without any.
            account().remove("certificates");
        }
    }

    @Test
    public void certificateRequestNeedsNameAndPhoneAndThenShowsItInProgress() {
        login();
        try {
            // IS_APPLY is "0" for this screen.
            RequestCertificateActivity a = open(RequestCertificateActivity.class,
                    new Intent().putExtra(RequestCertificateActivity.IS_APPLY, "0"));
            ((TextView) a.findViewById(R.id.et_name)).setText("王晓明");
            // Without a phone number, the request is refused with a toast and the account's
            // isCoursesAuth stays "1".
            AppHost.tap(a.findViewById(R.id.tv_request));
            settle();
            assertEquals("请输入您的的手机号!", ShadowToast.getTextOfLatestToast());
            assertEquals("1", account().get("isCoursesAuth").getAsString());

            ((TextView) a.findViewById(R.id.et_phone)).setText("13912345678");
            // With both name and phone filled, the backend sets isCoursesAuth to "0" and keeps the
            // phone as authPhone.
            AppHost.tap(a.findViewById(R.id.tv_request));
            settle();
            assertEquals("0", account().get("isCoursesAuth").getAsString());
            assertEquals("13912345678", account().get("authPhone").getAsString());
            boolean inProgress = false;
            for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                // The screen must now show the in-progress fragment; |= keeps any match found
                // among the attached fragments.
                inProgress |= f instanceof RequestingCertificateFragment && f.isVisible();
            }
            assertTrue(inProgress);
        } finally {
            // Puts back the seeded auth state the request changed.
            account().addProperty("isCoursesAuth", "1");
            account().remove("authName");
            account().remove("authPhone");
        }
    }

    // ---- job 11: my collection ----

    @Test
    public void aCourseCollectedOnItsPageAppearsInMyCollection() {
        login();
        try {
            KeTangKeChengAudioDetialActivityB detail = open(KeTangKeChengAudioDetialActivityB.class,
                    new Intent().putExtra(KeTangKeChengAudioDetialActivityB.COURSE_ID, "A02"));
            // The collect button toggles. The first tap collects the course and shows 收藏成功.
            AppHost.tap(detail.findViewById(R.id.kecheng_detial_detial_collect));
            settle();
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

            // A new collection screen is built each time, so its list is loaded from the backend
            // again rather than reused.
            MyCollectionActivity mine = open(MyCollectionActivity.class, new Intent());
            assertTrue(AppHost.visibleTexts(mine).toString(), AppHost.visibleTexts(mine).contains("高净值客户沟通课"));

            // A second tap on the same button removes the course from the collection.
            AppHost.tap(detail.findViewById(R.id.kecheng_detial_detial_collect));
            settle();
            assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
            mine = open(MyCollectionActivity.class, new Intent());
            assertFalse(AppHost.visibleTexts(mine).contains("高净值客户沟通课"));
        } finally {
            // Drops whatever collections the test left behind.
            account().remove("collections");
        }
    }

    @Test
    public void aNewsCollectedOnItsPageAppearsInMyCollectionsNewsTab() {
        login();
        try {
            com.dordano.app.ui.WebViewNewsActivity page = open(com.dordano.app.ui.WebViewNewsActivity.class, new Intent()
                    .putExtra(com.dordano.app.ui.WebViewNewsActivity.WEB_URL, AppHost.backend().baseUrl() + "h5/news/N02.html?userId=")
                    .putExtra(com.dordano.app.ui.WebViewNewsActivity.WEB_TITLE, "个人养老金新规解读")
                    .putExtra(com.dordano.app.ui.WebViewNewsActivity.WEB_NEWID, "N02"));
            // Collecting on the news page works like the course page: the first tap adds, the
            // second removes.
            AppHost.tap(page.findViewById(R.id.webview_news_title_rel_collect));
            settle();
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

            MyCollectionActivity mine = open(MyCollectionActivity.class, new Intent());
            // News items sit on the collection screen's news tab, which loads only when tapped.
            AppHost.tap(mine.findViewById(R.id.my_collect_news));
            settle();
            assertTrue(AppHost.visibleTexts(mine).toString(), AppHost.visibleTexts(mine).contains("个人养老金新规解读"));

            AppHost.tap(page.findViewById(R.id.webview_news_title_rel_collect));
            settle();
            assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
            mine = open(MyCollectionActivity.class, new Intent());
            AppHost.tap(mine.findViewById(R.id.my_collect_news));
            settle();
            assertFalse(AppHost.visibleTexts(mine).contains("个人养老金新规解读"));
            // with the server unreachable the tab says so instead of loading on
            System.setProperty(com.cp.mylibrary.api.HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:1/"); // a closed port
            com.cp.mylibrary.api.HttpRequest.setBaseUrl("");
            mine = open(MyCollectionActivity.class, new Intent());
            AppHost.tap(mine.findViewById(R.id.my_collect_news));
            settle();
            assertTrue(AppHost.visibleTexts(mine).toString(), AppHost.visibleTexts(mine).contains("网络不给力，点击屏幕重新加载"));
        } finally {
            // Points requests back at the stub backend for the following tests.
            System.setProperty(com.cp.mylibrary.api.HttpRequest.SERVER_PROPERTY, AppHost.backend().baseUrl());
            com.cp.mylibrary.api.HttpRequest.setBaseUrl(AppHost.backend().baseUrl());
            account().remove("collections");
        }
    }

    // ---- job 2: a single audio lesson ----

    @Test
    public void singleAudioLessonPlaysItsOneTrack() {
        login();
        // The controller is kept so the page can be taken through pause, stop and destroy later.
        org.robolectric.android.controller.ActivityController<PlaySingleFragment> page = Robolectric.buildActivity(
                PlaySingleFragment.class, new Intent().putExtra(PlaySingleFragment.COURSE_ID, "A03")).setup();
        settle();
        PlaySingleFragment player = page.get();
        assertTrue(AppHost.visibleTexts(player).contains("一分钟读懂年金险"));
        AppHost.tap(player.findViewById(R.id.iv_play));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.get().isPlaying());
        // A single lesson plays its only section, A03S1.
        assertEquals("A03", AudioPlayer.get().getPlayingMusic().getCourseId());
        assertEquals("A03S1", AudioPlayer.get().getPlayingMusic().getCourseSubjectsId());
        // the closed page hears the player no more
        assertTrue(player.findViewById(R.id.iv_play).isSelected());
        // After the page is destroyed, playPause changes the player's state but the play button
        // stays selected, showing the destroyed page no longer follows the player.
        page.pause().stop().destroy();
        AudioPlayer.get().playPause();
        assertTrue(player.findViewById(R.id.iv_play).isSelected());
    }

    // ---- job 3: free listening ----

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void freeListeningGridOpensTheAuthorsListAndPlaysTheTappedTrack() {
        // No login is needed for the free listening screen.
        FreeCourseHActivity free = open(FreeCourseHActivity.class, new Intent());
        List<String> texts = AppHost.visibleTexts(free);
        assertTrue(texts.toString(), texts.contains("免费听听"));
        tapText(free, "保单体检怎么做");
        // Tapping a track on the grid opens the author's list, which starts playing that track
        // (F02) on its own.
        FreeListenListActivity list = startOpened(FreeListenListActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("陈老师"));
        assertTrue(texts.contains("音频列表 (共3节)"));
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals("F02", AudioPlayer.get().getPlayingMusic().getCourseId());
        // another track tapped in the list plays
        AppHost.tap(near(list, "什么是现金价值", R.id.item_play_audio_list_play_rel));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("F03", AudioPlayer.get().getPlayingMusic().getCourseId());
        assertTrue(AudioPlayer.get().isPlaying());
    }

    // ---- job 4: the study tab, 精选 ----

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void selectedTabSwapsAThemesCoursesAndOpensAllOfTheTheme() {
        login();
        MainActivity a = main("2");
        List<String> texts = AppHost.visibleTexts(studyPage(a, StudyLearnSelectedFragment.class));
        assertTrue(texts.toString(), texts.contains("重疾险条款逐条读"));
        assertTrue(texts.contains("年金险怎么讲给客户"));
        // The change button in the block of the theme that shows this course swaps that theme's
        // courses for others.
        AppHost.tap(near(a, "重疾险条款逐条读", R.id.tv_change));
        settle();
        // The swap changes the list in place, so the screen is laid out again before its texts are
        // read.
        relayout(a);
        texts = AppHost.visibleTexts(studyPage(a, StudyLearnSelectedFragment.class));
        assertFalse(texts.toString(), texts.contains("重疾险条款逐条读"));
        assertTrue(texts.toString(), texts.contains("医疗险续保要点") && texts.contains("寿险需求分析"));

        // The all button of the same theme opens the screen listing every course of the theme.
        AppHost.tap(near(a, "医疗险续保要点", R.id.tv_all));
        StudyLearnAllBusinessActivity all = startOpened(StudyLearnAllBusinessActivity.class);
        texts = AppHost.visibleTexts(all);
        assertTrue(texts.toString(), texts.contains("保险"));
        assertTrue(texts.containsAll(java.util.Arrays.asList("重疾险条款逐条读", "年金险怎么讲给客户", "医疗险续保要点", "寿险需求分析")));
    }

    // ---- job 5: the study tab, 我的 ----

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void myStudyTabShowsTheSummaryAndTheCoursesStudied() {
        login();
        MainActivity a = main("2");
        ((ViewPager) a.findViewById(R.id.study_pager)).setCurrentItem(1);
        settle();
        List<String> texts = AppHost.visibleTexts(studyPage(a, StudyLearnMyFragment.class));
        // The summary numbers must appear, and only the courses the user has studied are listed; a
        // course of the theme that was not studied is absent.
        assertTrue(texts.toString(), texts.contains("12"));
        assertTrue(texts.contains("25"));
        assertTrue(texts.contains("重疾险条款逐条读"));
        assertTrue(texts.contains("年金险怎么讲给客户"));
        assertFalse(texts.contains("医疗险续保要点"));
    }

    // ---- job 6: today's topic ----

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void topicListOpensATopicWhoseCourseLinkIsCounted() {
        login();
        StudyLearnAllTopicActivity topics = open(StudyLearnAllTopicActivity.class, new Intent());
        // The topic list must show its topics before one of them is tapped.
        assertNotNull(AppHost.shownText(topics.getWindow().getDecorView(), "年底加保，先加哪一张？"));
        tapText(topics, "客户说“再考虑考虑”，你怎么接？");
        WebViewTopicActivity page = startOpened(WebViewTopicActivity.class);
        WebView web = page.findViewById(R.id.webview_test_view);
        // The topic page loads the topic's html with the user's id added.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("T02.html"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("userId=" + USER_ID));
        // The backend's stored record for topic T02; a missing redirectPv counts as 0.
        JsonObject topic = StudyRoutes.seedRecord(AppHost.backend(), "topics", "todayInteractiveId", "T02");
        int before = topic.has("redirectPv") ? topic.get("redirectPv").getAsInt() : 0;
        // Calling the page's WebViewClient with a toCourse link stands for a tap on the topic's
        // course link, which must raise the topic's redirectPv by one.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                AppHost.backend().baseUrl() + "h5/today/toCourse?courseId=A01&eventPlanningType=2&courseSubjectsId=A01S1");
        settle();
        assertEquals(before + 1, topic.get("redirectPv").getAsInt());
    }

    // ---- job 7: study navigation ----

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void studyNavigationListsItsCoursesAndOpensASeriesAndProfessionalKnowledge() {
        login();
        MainActivity host = main("2");
        ((ViewPager) host.findViewById(R.id.study_pager)).setCurrentItem(2);
        settle();
        List<String> texts = AppHost.visibleTexts(host);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("新人第一课：认识保险", "新人系列：成交三步")));
        // a lesson of the head opens with its exercise: "answer" leads to the questions
        AppHost.tap(near(host, "新人第一课：认识保险", R.id.rl_item));
        Activity lesson = startOpened(com.dordano.app.ui.CourseDetailActivity.class);
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.tv_goto_answer).getVisibility());
        AppHost.tap(lesson.findViewById(R.id.tv_goto_answer));
        assertEquals("NS1", opened(com.dordano.app.ui.InvestmentToolExercisesActivity.class)
                .getStringExtra(com.dordano.app.ui.InvestmentToolExercisesActivity.COURSE_ID));
        // The navigation screen is still alive, so its series row can be tapped after the lesson
        // screen was opened.
        AppHost.tap(near(host, "新人系列：成交三步", R.id.rl_item));
        CourseListActivity series = startOpened(CourseListActivity.class);
        texts = AppHost.visibleTexts(series);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("新人系列：成交三步", "100人已学习", "101人已学习", "102人已学习")));

        // The professional knowledge screen has 最新, 最热 and 精选 lists, and a tap on a row opens that
        // course, here PK2.
        AppHost.tap(host.findViewById(R.id.tv_professional_knowledge));
        ProfessionalKnowledgeActivity knowledge = startOpened(ProfessionalKnowledgeActivity.class);
        texts = AppHost.visibleTexts(knowledge);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("专业知识", "最新", "最热", "精选", "101人已学习")));
        AppHost.tap(near(knowledge, "101人已学习", R.id.rl_item));
        assertEquals("PK2", opened(com.dordano.app.ui.CourseDetailActivity.class)
                .getStringExtra(com.dordano.app.ui.CourseDetailActivity.COURSE_ID));
    }

    // ---- job 8: the RIFA programme ----

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void programmeShowsProgressAndItsTenthMarkerOpensTheCertificateForm() {
        login();
        RIFAActivity rifa = open(RIFAActivity.class, new Intent());
        List<String> texts = AppHost.visibleTexts(rifa);
        // The programme screen shows 12 of 30 sections done, while its progress bar is at 10 of a
        // maximum of 10.
        assertTrue(texts.toString(), texts.contains("共30节 | 已完成12节"));
        ProgressBar bar = rifa.findViewById(R.id.pb_activity);
        assertEquals("10 of 10", bar.getProgress() + " of " + bar.getMax());
        // The tenth marker asks for the certificate form for course C000.
        AppHost.tap(rifa.findViewById(R.id.iv_10));
        assertEquals("C000", opened(RequestCertificateForCourseActivity.class)
                .getStringExtra(RequestCertificateForCourseActivity.COURSE_ID));

        WebViewRIFAActivity page = open(WebViewRIFAActivity.class, new Intent()
                .putExtra(WebViewRIFAActivity.WEB_TITLE, "千人计划")
                .putExtra(WebViewRIFAActivity.WEB_URL, AppHost.backend().baseUrl() + "h5/rifa/R01.html"));
        WebView web = page.findViewById(R.id.webview_test_view);
        // The programme page is loaded with the user's id appended to the URL it was given.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("R01.html?userId=" + USER_ID));
        // A toSimonDrum link on the page leads back to the programme screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppHost.backend().baseUrl() + "h5/rifa/toSimonDrum");
        opened(RIFAActivity.class);

        // the programme's row on the study tab's 精选 page opens its course page
        tapText(main("2"), "RIFA 注册国际理财规划师·第12期");
        RIFAForCourseActivity course = startOpened(RIFAForCourseActivity.class);
        assertEquals("R01", course.getIntent().getStringExtra(RIFAForCourseActivity.COURSE_ID));
        texts = AppHost.visibleTexts(course);
        assertTrue(texts.toString(), texts.contains("共10节，已更新10节 (您尚未开始学习)"));

        // each section shows its own picture across its row, and a tap on one opens that section
        ListView list = AppHost.find(course.getWindow().getDecorView(), ListView.class);
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int i = 0; i < 10; i++) {
            // AppHost.row is given the adapter position, so the list's header views are counted
            // first; settle lets each row's picture load.
            View row = AppHost.row(list, list.getHeaderViewsCount() + i);
            settle();
            ImageView picture = row.findViewById(R.id.iv_item);
            // Each picture spans the full width of its row.
            assertEquals(row.getWidth(), picture.getWidth());
            // NATIVE graphics mode draws real pixels, so the colour at (1,1) identifies each
            // picture; ten distinct colours show that every section has its own picture.
            colours.add(((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(1, 1));
        }
        assertEquals(colours.toString(), 10, colours.size());
        // Position 3 after the headers is the fourth section, so the lesson opened is R01S4.
        AppHost.tap(AppHost.row(list, list.getHeaderViewsCount() + 3).findViewById(R.id.iv_item));
        KeTangKeChengDetialActivityB lesson = startOpened(KeTangKeChengDetialActivityB.class);
        assertEquals("R01S4", lesson.getIntent().getStringExtra(KeTangKeChengDetialActivityB.SUB_COURSE_ID));
    }

    // ---- job 10: my study path ----

    @Test
    public void myStudyPathFromTheMeTabShowsTheSummaryAndTheQrCode() {
        login();
        MainActivity a = main("3");
        // The study path entry on this tab opens the study path screen.
        AppHost.tap(a.findViewById(R.id.my_study_path_rel));
        MyStudyPath path = startOpened(MyStudyPath.class);
        List<String> texts = AppHost.visibleTexts(path);
        assertTrue(texts.toString(), texts.contains("晓明"));
        assertTrue(texts.contains("示例保险代理有限公司"));
        assertTrue(texts.contains("12"));
        assertTrue(texts.contains("25"));
        // The QR code view must hold a drawable once the screen has loaded.
        assertNotNull(((ImageView) path.findViewById(R.id.my_study_path_code)).getDrawable());
    }
}
