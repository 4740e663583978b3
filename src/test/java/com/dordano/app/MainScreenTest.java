/*
 * Drives the app under Robolectric from process start through the splash screen into the four-tab
 * main screen, checking what each tab shows and what its taps start. Each test reaches a shared
 * backend through AppHost, touched first in setUp, and calls AppHost.settle() after steps that
 * load from it. Started activities are read back from the application's shadow as intents and
 * compared by class through classOf. The helper main(tab) opens MainActivity on a tab given as its
 * index string, and shown(kind) looks up dialogs already shown during the current test.
 */
package com.dordano.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.cp.mylibrary.api.HttpRequest;
import com.cp.mylibrary.dialog.VersionDialog;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.dordano.app.app.AppConfig;
import com.dordano.app.app.AppContext;
import com.dordano.app.music.PlayService;
import com.dordano.app.ui.AppStart;
import com.dordano.app.ui.GuideActivity;
import com.dordano.app.ui.LoginActivity;
import com.dordano.app.ui.WebViewMessageActivity;
import com.dordano.app.ui.LoginByCodeHomeRedActivity;
import com.dordano.app.views.CityCardDialog;
import com.dordano.app.views.HomeRedPackDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import static com.dordano.app.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the main screen: the application, the splash, the four tabs, the red packet, updates, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Credentials handed to AppHost.login by the tests that need a logged-in user; the user id
     * 100001 that appears in the expected URLs and preference keys below is the id this login
     * brings.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";

    private Application app;

    @Before
    public void setUp() {
        // The backend is reached before anything else in every test; tests that change its state,
        // such as the latest version in the update check, put it back themselves.
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs MainActivity through its whole setup lifecycle with TCurrent naming the tab as a string
     * index ("0" home, "1" classroom, "2" study, "3" me in these tests), then settles so the tab's
     * requests have answered before any assertion reads the screen.
     */
    private MainActivity main(String tab) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, tab)).setup().get();
        AppHost.settle();
        return a;
    }

    /**
     * Turns the component of a started intent back into a Class, so the result can be compared
     * with assertEquals against a class literal; a class that cannot be loaded becomes an
     * AssertionError, failing the test instead of leaking a checked exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void processStartSetsUpPushImagesAndThePlayer() {
        // Robolectric builds the application from the manifest, so this instance check shows the
        // app's own AppContext ran its startup; push, the image loader and the player service are
        // then expected to be in place, with PlayService as the first service the process started.
        assertTrue(app instanceof AppContext);
        assertTrue(PushAgent.getInstance(app).isEnabled());
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void splashOpensTheGuideOnFirstRunAndTheMainScreenAfter() {
        Robolectric.buildActivity(AppStart.class).setup();
        // Moves the main looper's clock forward three seconds so the splash's delayed step runs;
        // without it no activity would have been started yet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity guide = AppHost.startNext();
        assertEquals(GuideActivity.class, guide.getClass());
        // On a first run the splash leads to the guide, and the guide's start button must open the
        // main screen.
        AppHost.tap(guide.findViewById(R.id.guide_start));
        assertEquals(MainActivity.class, classOf(shadowOf(app).getNextStartedActivity()));

        // A second splash in the same test, after the guide has been passed once, goes to the main
        // screen without the guide.
        Robolectric.buildActivity(AppStart.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class, classOf(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void splashClaimsTheEarnedStudyCardOfALoggedInUser() {
        AppHost.login(PHONE, PASSWORD);
        // The preference keys are built from AppConfig.PLAY_ALL_TIME_CARD plus the user id:
        // "to_get_is"+flag set to Y and "to_get_card"+flag set to N describe a card that was
        // earned but not yet claimed; the splash must show the CityCardDialog and flip the claim
        // flag to Y.
        String flag = AppConfig.PLAY_ALL_TIME_CARD + "100001";
        SharedPrefUtils.putValue(app, "to_get_is" + flag, "Y");
        SharedPrefUtils.putValue(app, "to_get_card" + flag, "N");
        Robolectric.buildActivity(AppStart.class).setup();
        AppHost.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CityCardDialog);
        assertEquals("Y", SharedPrefUtils.getValue(app, "to_get_card" + flag, ""));
    }

    @Test
    public void mainScreenHasFourTabsAndOpensTheOneAsked() {
        MainActivity a = main("2");
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "课堂", "学习", "我的")));
        // mTabHost is a static field of MainActivity, so it reads the tab host of the activity
        // built last.
        assertEquals(2, MainActivity.mTabHost.getCurrentTab());
        // Tapping the first tab widget child moves from the study tab (2) to the home tab (0).
        AppHost.tap(MainActivity.mTabHost.getTabWidget().getChildAt(0));
        AppHost.settle();
        assertEquals(0, MainActivity.mTabHost.getCurrentTab());
    }

    @Test
    public void homeTabShowsTheBackendsHomeDataAndItsActivityPopupOpensTheCourse() {
        List<String> texts = AppHost.visibleTexts(main("0"));
        assertTrue(texts.toString(), texts.contains("年末保单整理指南"));
        // the backend's popup activity shows over the home tab; its picture opens the course it names
        Dialog popup = shown(com.dordano.app.views.HuoDongDialog.class);
        assertTrue("the activity popup", popup != null && popup.isShowing());
        // A decor width over 200 pixels shows the popup window was laid out wide enough to read,
        // not squeezed to its content.
        assertTrue("reads in lines", popup.getWindow().getDecorView().getWidth() > 200);
        AppHost.tap(popup.findViewById(R.id.huodong_popupwindows_img));
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(com.dordano.app.ui.KeTangKeChengAudioDetialActivityB.class, classOf(course));
        // The popup's picture must start the audio course screen with the course id the backend's
        // popup names.
        assertEquals("A02", course.getStringExtra(com.dordano.app.ui.KeTangKeChengAudioDetialActivityB.COURSE_ID));
    }

    @Test
    public void homeTabEndsItsLoadingWithTheServerUnreachableAndItsPullOffline() throws Exception {
        // Points the HTTP layer at a closed local port, so every request of the home tab fails
        // instead of being answered.
        System.setProperty(HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:1/"); // a closed port
        HttpRequest.setBaseUrl("");
        MainActivity a = main("0");
        // The loading dialog must have been shown by the home tab and closed again once its
        // request failed; if it was never shown, shown() returns null and this line fails.
        assertFalse("加载中... still up", shown(WaitDialog.class).isShowing());
        // Removing the active network makes the following refresh run as if the device were
        // offline.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        SwipeRefreshLayout pull = a.findViewById(R.id.main_refresh_layout);
        // a pull on the home tab, as the layout reports it once its spinner is down
        java.lang.reflect.Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(pull)).onRefresh();
        AppHost.settle();
        // After the offline refresh the spinner must be stopped and the layout still enabled, so a
        // later pull can be made.
        assertFalse("still spinning", pull.isRefreshing());
        assertTrue(pull.isEnabled());
    }

    @Test
    public void classroomTabListsTheCourses() {
        MainActivity a = main("1");
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        // Scrolling to the third row makes the course row asked for visible, since visibleTexts
        // only reads what is shown.
        list.setSelection(2);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(a).toString(), AppHost.visibleTexts(a).contains("家庭资产配置入门"));
        // the classroom tab pressed again: back to the top, and the list asked again
        int served = AppHost.backend().served();
        // A bare ACTION_DOWN at (0, 0) with down and event time 0 on the already selected
        // classroom tab; the list must scroll back to its first row and the backend must answer at
        // least one more request.
        MainActivity.mTabHost.getTabWidget().getChildAt(1).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppHost.settle();
        assertEquals(0, list.getFirstVisiblePosition());
        assertTrue(AppHost.backend().served() > served);
    }

    @Test
    public void studyTabShowsItsPagesAndTheCourses() {
        List<String> texts = AppHost.visibleTexts(main("2"));
        // The study tab's page titles must be shown, along with a course title from the backend.
        assertTrue(texts.contains("精选"));
        assertTrue(texts.contains("我的"));
        assertTrue(texts.contains("导航"));
        assertTrue(texts.toString(), texts.contains("三分钟看懂医疗险"));
    }

    @Test
    public void meTabShowsAGuestThenTheLoggedInUser() {
        MainActivity guest = main("3");
        // A guest sees the login prompt in place of a name, and tapping the name field starts
        // LoginActivity.
        assertTrue(AppHost.visibleTexts(guest).contains("登录/注册"));
        AppHost.tap(guest.findViewById(R.id.my_gerenziliao_name));
        assertEquals(LoginActivity.class, classOf(shadowOf(app).getNextStartedActivity()));

        AppHost.login(PHONE, PASSWORD);
        // After login a fresh main screen on the me tab shows the user's name and no login prompt.
        MainActivity me = main("3");
        List<String> texts = AppHost.visibleTexts(me);
        assertTrue(texts.toString(), texts.contains("王晓明"));
        assertFalse(texts.contains("登录/注册"));
        // the planning-service page is given the user's id
        AppHost.tap(me.findViewById(R.id.treasure_plan_server));
        // The planning-service page URL must end with the logged-in user's id, 100001, as its
        // userId parameter.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(WebViewMessageActivity.WEB_URL).endsWith("show.html?userId=100001"));
    }

    @Test
    public void loggedOutStartShowsTheRedPacketWhoseButtonOpensTheCodeLogin() {
        MainActivity a = main("0");
        // Logged out, the home tab shows the red packet dialog; closing it must leave the small
        // red packet icon visible on the home screen.
        Dialog packet = shown(HomeRedPackDialog.class);
        AppHost.tap(packet.findViewById(R.id.home_popupwindows_img_close));
        AppHost.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_red_pack_little).getVisibility());

        // Tapping the small icon shows the red packet dialog again, and its picture opens the code
        // login screen.
        AppHost.tap(a.findViewById(R.id.home_red_pack_little));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof HomeRedPackDialog);
        AppHost.tap(again.findViewById(R.id.home_popupwindows_img));
        assertEquals(LoginByCodeHomeRedActivity.class, classOf(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void updateCheckOffersANewerVersionOnly() {
        // Storage permission is granted and a user logged in before the check; with the backend's
        // latest version at 3.5 no VersionDialog appears, while raising it to 3.6 makes the next
        // main screen offer one.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.login(PHONE, PASSWORD);
        main("0");
        assertFalse(versionDialogShown());
        AppHost.backend().setLatestVersion("3.6");
        try {
            main("0");
            assertTrue(versionDialogShown());
        } finally {
            // Restores the backend's latest version to 3.5 even if the assertion fails, so later
            // tests see no newer version.
            AppHost.backend().setLatestVersion("3.5");
        }
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        MainActivity a = main("0");
        // The first back press only shows the press-again toast and leaves the activity running.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再次单击退出"));
        assertFalse(a.isFinishing());
        // The current security manager is kept so it can be restored afterwards.
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so a System.exit on the exit path cannot end the JVM that runs the
        // tests; checkPermission allows everything else, so the test itself is not blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("the test host stays up");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // No clock is advanced between the two presses, so this second press falls inside the
            // two-second window and must finish the activity.
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(a.isFinishing());
    }

    private static boolean versionDialogShown() {
        return shown(VersionDialog.class) != null;
    }

    /** The first dialog of this kind shown in this test, or null. */
    private static Dialog shown(Class<? extends Dialog> kind) {
        // getShownDialogs lists the dialogs shown during this test in the order shown; the first
        // instance of the class is returned, so a later dialog of the same class does not replace
        // it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(d)) {
                return d;
            }
        }
        return null;
    }
}
