package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cp.mylibrary.dialog.ShareDialog;
import com.dordano.app.ui.BaoWenYaoQinKeHuActivity;
import com.dordano.app.ui.InviteFriendActivity;
import com.dordano.app.ui.InvitedListActivity;
import com.dordano.app.ui.JinZhangMiXiJActivity;
import com.dordano.app.ui.LoginActivity;
import com.dordano.app.ui.MyYongJinActivity;
import com.dordano.app.ui.UserMeanageActivity;
import com.dordano.app.ui.WebGameViewActivity2;
import com.dordano.app.ui.WebViewActivity2;
import com.dordano.app.ui.WebViewActivity3;
import com.dordano.app.ui.WebViewActivityInviteFriend;
import com.dordano.app.ui.WebViewLoadFileActivity;
import com.dordano.app.ui.WebViewNewActivity;
import com.dordano.app.ui.YaoQinJiLvActivity;
import com.dordano.app.ui.YaoQingHaoYouActivity;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.views.ShareDialogTitle1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.dordano.app.AppHost.find;
import static com.dordano.app.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitations and the web pages: the URLs they load and what their intercepted links do. */
@RunWith(RobolectricTestRunner.class)
public class InvitesTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        AppHost.login("13800000001", "abc12345");
    }

    private static <T extends Activity> T open(Class<T> clz) {
        T a = Robolectric.buildActivity(clz).setup().get();
        AppHost.settle();
        return a;
    }

    private Class<?> started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean tap(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        boolean handled = client.shouldOverrideUrlLoading(web, url);
        AppHost.settle();
        return handled;
    }

    @Test
    public void invitePageLoadsTheUsersUrlAndRoutesLoginListAndClassroomLinks() {
        WebViewActivityInviteFriend page = open(WebViewActivityInviteFriend.class);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("userId=100001"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        assertTrue(tap(web, "http://app.example/aylcs/anredbag/toLogin.html"));
        assertEquals(LoginActivity.class, started());
        tap(web, "http://app.example/aylcs/anredbag/yaoqingjili.html");
        assertEquals(InvitedListActivity.class, started());
        tap(web, "http://app.example/aylcs/anredbag/toSimonDrum.html");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra(MainActivity.TCurrent));
        assertTrue(page.isFinishing());
    }

    @Test
    public void invitePageShareLinksOpenTheShareDialogs() {
        WebViewActivityInviteFriend page = open(WebViewActivityInviteFriend.class);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        String home = shadowOf(web).getLastLoadedUrl();
        assertFalse(tap(web, "http://app.example/aylcs/anredbag/rule.html"));
        tap(web, "http://app.example/aylcs/anredbag/shareThis?title=%E9%82%80%E8%AF%B7&content=hi&link=http%3A%2F%2Fa.example&imgUrl=x.png");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        tap(web, "http://app.example/aylcs/anredbag/share_This_image.html");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialogTitle1);
        // the shares were not loaded, so back leaves the shown rule page for the one before it
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
        // with the session ended, the share image asks for a login
        shadowOf(app).clearNextStartedActivities();
        AppHost.backend().endSession(com.dordano.app.utils.UserManageUtil.getLoginUser(app).getUserId());
        tap(web, "http://app.example/aylcs/anredbag/share_This_image.html");
        assertEquals(LoginActivity.class, started());
    }

    @Test
    public void officeFileLinksAreDownloadedFromTheBackend() {
        WebViewActivityInviteFriend page = open(WebViewActivityInviteFriend.class);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        String link = AppHost.backend().baseUrl() + "files/plan.pdf";
        tap(web, link);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(link, shadowOf(request).getUri().toString());
        tap(web, AppHost.backend().baseUrl() + "files/plan.docx");
        assertEquals(2, shadowOf(dm).getRequestCount());
        UIHelper.showWebView2(app, "页面", "http://app.example/p.html", "0");
        tap(find(AppHost.startNext().getWindow().getDecorView(), WebView.class), AppHost.backend().baseUrl() + "files/plan.xlsx");
        assertEquals(3, shadowOf(dm).getRequestCount());
    }

    /** Presses the control with this id and starts the screen it asks for. */
    private static Activity next(Activity from, int id) {
        AppHost.tap(from.findViewById(id));
        AppHost.settle();
        return AppHost.startNext();
    }

    /** The commission wallet's balance and history. */
    private static List<String> amounts(Activity wallet) {
        return Arrays.asList(((TextView) wallet.findViewById(R.id.myyongjin_yue_text)).getText().toString(),
                ((TextView) wallet.findViewById(R.id.myyongjin_zongyongjin_text)).getText().toString());
    }

    private static Activity meTab() {
        MainActivity me = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return me;
    }

    @Test
    public void invitedListShowsTheInvitersCountsAndPhonesAndNoneToANewUser() {
        AppHost.login("13800000002", "abc12345");
        InvitedListActivity mine = open(InvitedListActivity.class);
        assertTrue(AppHost.visibleTexts(mine).toString(), AppHost.visibleTexts(mine).contains("139****0002"));
        assertTrue(((TextView) mine.findViewById(R.id.invite_list_text)).getText().toString().startsWith("已激活: 2 人"));

        // a new user invited nobody: me → 邀请好友 → the page's 邀请记录 link
        AppHost.login(AppHost.newUser(), "abc12345");
        WebViewActivityInviteFriend page = (WebViewActivityInviteFriend) next(meTab(), R.id.my_invite_friend_rel);
        tap(find(page.getWindow().getDecorView(), WebView.class), "http://app.example/aylcs/anredbag/yaoqingjili.html");
        Activity none = AppHost.startNext();
        assertTrue(none instanceof InvitedListActivity);
        assertFalse(AppHost.visibleTexts(none).toString().contains("139****"));
        assertEquals(View.GONE, none.findViewById(R.id.invite_list_text_all).getVisibility());
    }

    @Test
    public void invitePageOfTheLineLinkSharesTheUsersLink() {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        YaoQingHaoYouActivity a = open(YaoQingHaoYouActivity.class);
        AppHost.tap(a.findViewById(R.id.yaoqinhaoyou_button));
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        AppHost.tap(withText(dialog.getWindow().getDecorView(), "微信好友"));
        AppHost.settle();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("h5/line.html?userId=100001"));
    }

    @Test
    public void inviteAndCommissionRecordsAreTheInvitersOwn() {
        AppHost.login("13800000002", "abc12345");
        assertTrue(AppHost.visibleTexts(open(YaoQinJiLvActivity.class)).contains("139****0003"));
        assertTrue(AppHost.visibleTexts(open(JinZhangMiXiJActivity.class)).toString().contains("8.50"));
        // its commission wallet: balance and history are those records' 12.00 + 8.50
        assertEquals(Arrays.asList("20.50", "20.50"), amounts(open(MyYongJinActivity.class)));

        // a new user's: me → 会员中心 → 我的佣金 → 邀请记录 / 账单明细
        AppHost.login(AppHost.newUser(), "abc12345");
        Activity commission = next(next(meTab(), R.id.my_huiyuan_textview), R.id.huiyuanzhongxin_yongjin_rel);
        assertEquals(Arrays.asList("0.00", "0.00"), amounts(commission));
        assertFalse(AppHost.visibleTexts(next(commission, R.id.myyongjin_yaoqingjilv_rel)).toString().contains("139****"));
        assertFalse(AppHost.visibleTexts(next(commission, R.id.myyongjin_jinzhangmingxi_rel)).toString().contains("8.50"));
    }

    @Test
    public void otherInviteScreensShareOrOpenClientManagement() {
        InviteFriendActivity invite = open(InviteFriendActivity.class);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        AppHost.tap(invite.findViewById(R.id.invite_friend_text));
        AppHost.settle();
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture instanceof ShareDialogTitle1);
        AppHost.tap(picture.findViewById(R.id.ly_share_weichat));
        AppHost.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        android.net.Uri card = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        // the shared card is its QR code (330 px), not a thumbnail of it
        assertTrue(android.graphics.BitmapFactory.decodeFile(card.getPath()).getWidth() >= 330);

        BaoWenYaoQinKeHuActivity customers = open(BaoWenYaoQinKeHuActivity.class);
        AppHost.tap(customers.findViewById(R.id.activity_baowenyaoqin_yaoqinyonghu));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        AppHost.tap(customers.findViewById(R.id.activity_baowenyaoqin_kehuguanli));
        assertEquals(UserMeanageActivity.class, started());
    }

    @Test
    public void webPagesLoadTheirUrlAndHandleTheirButtonsAndBack() {
        UIHelper.showWebView2(app, "页面", "http://app.example/p.html", "0");
        Activity page2 = AppHost.startNext();
        assertEquals(WebViewActivity2.class, page2.getClass());
        assertEquals("http://app.example/p.html", shadowOf(find(page2.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        Intent i3 = new Intent(app, WebViewActivity3.class).putExtra(WebViewActivity3.WEB_TITLE, "卡")
                .putExtra(WebViewActivity3.WEB_URL, "http://app.example/c.html").putExtra(WebViewActivity3.WEB_IS_SHARE, "0");
        WebViewActivity3 page3 = Robolectric.buildActivity(WebViewActivity3.class, i3).setup().get();
        AppHost.tap(page3.findViewById(R.id.webview_test_view_tocard));
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra(MainActivity.TCurrent));

        Intent game = new Intent(app, WebGameViewActivity2.class).putExtra(WebGameViewActivity2.WEB_URL, "http://app.example/lcds/signUp/index.html");
        WebGameViewActivity2 contest = Robolectric.buildActivity(WebGameViewActivity2.class, game).setup().get();
        WebView gameWeb = find(contest.getWindow().getDecorView(), WebView.class);
        tap(gameWeb, "http://app.example/lcds/signUp/rule.html");
        contest.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        assertEquals("http://app.example/lcds/signUp/index.html", shadowOf(gameWeb).getLastLoadedUrl());
    }

    @Test
    public void fileAndPdfPagesShowTheFileFromTheBackend() {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String pdf = AppHost.backend().baseUrl() + "files/plan.pdf";
        Intent i = new Intent(app, WebViewLoadFileActivity.class).putExtra(WebViewLoadFileActivity.URL, pdf)
                .putExtra(WebViewLoadFileActivity.MATCH_STR, "files");
        WebViewLoadFileActivity file = Robolectric.buildActivity(WebViewLoadFileActivity.class, i).setup().get();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(file).contains("plan.pdf"));
        assertEquals(View.GONE, file.findViewById(R.id.view_empty).getVisibility());

        UIHelper.showWebView(app, "文件", "http://app.example/f.html", "0", "", "", "", "", "", "");
        WebViewNewActivity page = (WebViewNewActivity) AppHost.startNext();
        tap(find(page.getWindow().getDecorView(), WebView.class), pdf + "?%E8%AE%A1%E5%88%92%E4%B9%A6");
        assertTrue(ShadowDialog.getLatestDialog() != null);
    }
}
