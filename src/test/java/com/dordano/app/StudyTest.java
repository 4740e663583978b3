package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.dordano.app.ui.WebViewTopicActivity;
import com.dordano.app.ui.ApplyCertificateActivity;
import com.dordano.app.ui.KeTangKeChengAudioDetialActivityB;
import com.dordano.app.ui.MyCollectionActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: audio courses, free listening, the study tab, the programme and certificates, study path, collection. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";
    private static final String USER_ID = "100001";

    private Application app;

    @Before
    public void setUp() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AudioPlayer.get().stopPlayer();
    }

    private static JsonObject account() {
        return StudyRoutes.account(AppHost.backend(), USER_ID);
    }

    private static <T extends Activity> T open(Class<T> clz, Intent intent) {
        T a = Robolectric.buildActivity(clz, intent).setup().get();
        AppHost.settle();
        return a;
    }

    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        assertNotNull("a toast", t);
        if (t.getView() != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last screen of class clz that the app asked for (system screens such as permissions skipped). */
    private Intent opened(Class<?> clz) {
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
        return open(clz, opened(clz));
    }

    private static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a finger would: its own click, its row's click, or its list item. */
    private static void tapText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text + " in " + AppHost.visibleTexts(a), v);
        while (v != null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                AppHost.settle();
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                AppHost.settle();
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        throw new AssertionError("nothing to tap at " + text);
    }

    /** The view with id in the nearest enclosing group of the shown text that has one. */
    private static View near(Activity a, String text, int id) {
        View v = findText(a.getWindow().getDecorView(), text);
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
        return open(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, tab));
    }

    // ---- job 1: the audio course and its player ----

    @Test
    public void audioCourseTrackPlaysPausesAndSeeksThroughTheAudioPlayer() {
        AppHost.login(PHONE, PASSWORD);
        KeTangKeChengAudioDetialActivityB detail = open(KeTangKeChengAudioDetialActivityB.class,
                new Intent().putExtra(KeTangKeChengAudioDetialActivityB.COURSE_ID, "A01"));
        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("家庭保障配置十讲"));
        detail.findViewById(R.id.kecheng_detial_detial_go_study_audio).performClick();
        Activity player = startOpened(PlayFragment.class);
        assertTrue(AppHost.visibleTexts(player).contains("第一讲 家庭风险盘点"));

        player.findViewById(R.id.iv_play).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals("A01S1", AudioPlayer.get().getPlayingMusic().getCourseSubjectsId());
        assertTrue(player.findViewById(R.id.iv_play).isSelected());

        player.findViewById(R.id.iv_play).performClick();
        assertTrue(AudioPlayer.get().isPausing());
        assertFalse(player.findViewById(R.id.iv_play).isSelected());

        SeekBar bar = player.findViewById(R.id.sb_progress);
        ((PlayFragment) player).onStartTrackingTouch(bar);
        bar.setProgress(600);
        ((PlayFragment) player).onStopTrackingTouch(bar);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("max " + bar.getMax(), 600, AudioPlayer.get().getAudioPosition());

        player.findViewById(R.id.iv_next).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("A01S2", AudioPlayer.get().getPlayingMusic().getCourseSubjectsId());
    }

    // ---- job 9: certificates ----

    @Test
    public void certificateFormWithAnEmptyFieldShowsTheAppsMessageAndAFullOneIsStored() {
        AppHost.login(PHONE, PASSWORD);
        try {
            RequestCertificateForCourseActivity form = open(RequestCertificateForCourseActivity.class,
                    new Intent().putExtra(RequestCertificateForCourseActivity.COURSE_ID, "R01"));
            ((TextView) form.findViewById(R.id.et_name)).setText("王晓明");
            form.findViewById(R.id.btn_submit).performClick();
            assertEquals("请选择出生日期", toastText());

            form.findViewById(R.id.tv_birth).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(1990, 4, 6);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("1990年5月6日", ((TextView) form.findViewById(R.id.tv_birth)).getText().toString());
            form.findViewById(R.id.tv_girl).performClick();
            ((TextView) form.findViewById(R.id.et_wx)).setText("wx_xiaoming");
            ((TextView) form.findViewById(R.id.et_phone)).setText(PHONE);
            ((TextView) form.findViewById(R.id.et_company)).setText("示例保险代理有限公司");
            form.findViewById(R.id.btn_submit).performClick();
            assertEquals("请输入您的职业", toastText());
            assertFalse(form.isFinishing());
            assertFalse(account().has("certificates"));

            ((TextView) form.findViewById(R.id.et_position)).setText("理财规划师");
            ((TextView) form.findViewById(R.id.et_email)).setText("demo@example.com");
            ((TextView) form.findViewById(R.id.et_address)).setText("上海市浦东新区");
            form.findViewById(R.id.btn_submit).performClick();
            AppHost.settle();

            assertEquals("1", opened(ApplyCertificateActivity.class).getStringExtra(ApplyCertificateActivity.IS_APPLY));
            assertTrue(form.isFinishing());
            JsonObject stored = account().getAsJsonArray("certificates").get(0).getAsJsonObject();
            assertEquals("R01", stored.get("courseId").getAsString());
            assertEquals("女", stored.get("sex").getAsString());
            assertEquals("1990-05-06", stored.get("userBirth").getAsString());
            assertEquals("理财规划师", stored.get("position").getAsString());
            assertEquals("上海市浦东新区", stored.get("address").getAsString());
        } finally {
            account().remove("certificates");
        }
    }

    // ---- job 11: my collection ----

    @Test
    public void aCourseCollectedOnItsPageAppearsInMyCollection() {
        AppHost.login(PHONE, PASSWORD);
        try {
            KeTangKeChengAudioDetialActivityB detail = open(KeTangKeChengAudioDetialActivityB.class,
                    new Intent().putExtra(KeTangKeChengAudioDetialActivityB.COURSE_ID, "A02"));
            detail.findViewById(R.id.kecheng_detial_detial_collect).performClick();
            AppHost.settle();
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

            MyCollectionActivity mine = open(MyCollectionActivity.class, new Intent());
            assertTrue(AppHost.visibleTexts(mine).toString(), AppHost.visibleTexts(mine).contains("高净值客户沟通课"));

            detail.findViewById(R.id.kecheng_detial_detial_collect).performClick();
            AppHost.settle();
            assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
            mine = open(MyCollectionActivity.class, new Intent());
            assertFalse(AppHost.visibleTexts(mine).contains("高净值客户沟通课"));
        } finally {
            account().remove("collections");
        }
    }

    // ---- job 2: a single audio lesson ----

    @Test
    public void singleAudioLessonPlaysItsOneTrack() {
        AppHost.login(PHONE, PASSWORD);
        PlaySingleFragment player = open(PlaySingleFragment.class,
                new Intent().putExtra(PlaySingleFragment.COURSE_ID, "A03"));
        assertTrue(AppHost.visibleTexts(player).contains("一分钟读懂年金险"));
        player.findViewById(R.id.iv_play).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals("A03", AudioPlayer.get().getPlayingMusic().getCourseId());
        assertEquals("A03S1", AudioPlayer.get().getPlayingMusic().getCourseSubjectsId());
    }

    // ---- job 3: free listening ----

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void freeListeningGridOpensTheAuthorsListAndPlaysTheTappedTrack() {
        FreeCourseHActivity free = open(FreeCourseHActivity.class, new Intent());
        List<String> texts = AppHost.visibleTexts(free);
        assertTrue(texts.toString(), texts.contains("免费听听"));
        tapText(free, "保单体检怎么做");
        FreeListenListActivity list = startOpened(FreeListenListActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("陈老师"));
        assertTrue(texts.contains("音频列表 (共3节)"));
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals("F02", AudioPlayer.get().getPlayingMusic().getCourseId());
    }

    // ---- job 4: the study tab, 精选 ----

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void selectedTabSwapsAThemesCoursesAndOpensAllOfTheTheme() {
        AppHost.login(PHONE, PASSWORD);
        MainActivity a = main("2");
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("重疾险条款逐条读"));
        assertTrue(texts.contains("年金险怎么讲给客户"));
        near(a, "重疾险条款逐条读", R.id.tv_change).performClick();
        AppHost.settle();
        texts = AppHost.visibleTexts(a);
        assertFalse(texts.contains("重疾险条款逐条读"));
        assertTrue(texts.toString(), texts.contains("医疗险续保要点") && texts.contains("寿险需求分析"));

        near(a, "医疗险续保要点", R.id.tv_all).performClick();
        StudyLearnAllBusinessActivity all = startOpened(StudyLearnAllBusinessActivity.class);
        texts = AppHost.visibleTexts(all);
        assertTrue(texts.toString(), texts.contains("保险"));
        assertTrue(texts.containsAll(java.util.Arrays.asList("重疾险条款逐条读", "年金险怎么讲给客户", "医疗险续保要点", "寿险需求分析")));
    }

    // ---- job 5: the study tab, 我的 ----

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void myStudyTabShowsTheSummaryAndTheCoursesStudied() {
        AppHost.login(PHONE, PASSWORD);
        MainActivity a = main("2");
        ((ViewPager) a.findViewById(R.id.study_pager)).setCurrentItem(1);
        AppHost.settle();
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("12"));
        assertTrue(texts.contains("25"));
        assertTrue(texts.contains("重疾险条款逐条读"));
        assertTrue(texts.contains("年金险怎么讲给客户"));
        assertFalse(texts.contains("医疗险续保要点"));
    }

    // ---- job 6: today's topic ----

    @Test
    public void topicListOpensATopicWhoseCourseLinkIsCounted() {
        AppHost.login(PHONE, PASSWORD);
        StudyLearnAllTopicActivity topics = open(StudyLearnAllTopicActivity.class, new Intent());
        List<String> texts = AppHost.visibleTexts(topics);
        assertTrue(texts.toString(), texts.contains("客户说“再考虑考虑”，你怎么接？"));
        tapText(topics, "客户说“再考虑考虑”，你怎么接？");
        WebViewTopicActivity page = startOpened(WebViewTopicActivity.class);
        WebView web = page.findViewById(R.id.webview_test_view);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("T02.html"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("userId=" + USER_ID));
        JsonObject topic = StudyRoutes.seedRecord(AppHost.backend(), "topics", "todayInteractiveId", "T02");
        int before = topic.has("redirectPv") ? topic.get("redirectPv").getAsInt() : 0;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                AppHost.backend().baseUrl() + "h5/today/toCourse?courseId=A01&eventPlanningType=2&courseSubjectsId=A01S1");
        AppHost.settle();
        assertEquals(before + 1, topic.get("redirectPv").getAsInt());
    }

    // ---- job 7: study navigation ----

    @Test
    public void seriesAndProfessionalKnowledgeListsShowTheirCourses() {
        CourseListActivity series = open(CourseListActivity.class, new Intent()
                .putExtra(CourseListActivity.TITLE, "成交三步").putExtra(CourseListActivity.SERIES_ID, "S1"));
        List<String> texts = AppHost.visibleTexts(series);
        assertTrue(texts.toString(), texts.contains("成交三步·二 发现需求"));
        ProfessionalKnowledgeActivity knowledge = open(ProfessionalKnowledgeActivity.class, new Intent());
        texts = AppHost.visibleTexts(knowledge);
        assertTrue(texts.toString(), texts.contains("保险法基础"));
    }

    // ---- job 8: the RIFA programme ----

    @Test
    public void programmeShowsProgressAndItsTenthMarkerOpensTheCertificateForm() {
        AppHost.login(PHONE, PASSWORD);
        RIFAActivity rifa = open(RIFAActivity.class, new Intent());
        List<String> texts = AppHost.visibleTexts(rifa);
        assertTrue(texts.toString(), texts.contains("共30节 | 已完成12节"));
        assertEquals(10, ((ProgressBar) rifa.findViewById(R.id.pb_activity)).getProgress());
        rifa.findViewById(R.id.iv_10).performClick();
        assertEquals("C000", opened(RequestCertificateForCourseActivity.class)
                .getStringExtra(RequestCertificateForCourseActivity.COURSE_ID));

        RIFAForCourseActivity course = open(RIFAForCourseActivity.class,
                new Intent().putExtra(RIFAForCourseActivity.COURSE_ID, "R01"));
        texts = AppHost.visibleTexts(course);
        assertTrue(texts.toString(), texts.contains("RIFA 第2课"));
    }

    // ---- job 10: my study path ----

    @Test
    public void myStudyPathFromTheMeTabShowsTheSummaryAndTheQrCode() {
        AppHost.login(PHONE, PASSWORD);
        MainActivity a = main("3");
        a.findViewById(R.id.my_study_path_rel).performClick();
        MyStudyPath path = startOpened(MyStudyPath.class);
        List<String> texts = AppHost.visibleTexts(path);
        assertTrue(texts.toString(), texts.contains("晓明"));
        assertTrue(texts.contains("示例保险代理有限公司"));
        assertTrue(texts.contains("12"));
        assertTrue(texts.contains("25"));
        assertNotNull(((ImageView) path.findViewById(R.id.my_study_path_code)).getDrawable());
    }
}
