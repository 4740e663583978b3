/*
 * Exercises the marketing features end to end under Robolectric: the hub reached from the home
 * tile, poster browsing, collecting and sharing, event and product posters, the recruitment poster
 * and record, news articles and their shares, the study shortcuts and course sharing. Most tests
 * log the demo user in through login(), open a screen, tap views found by id or shown text, and
 * call AppHost.settle() so the backend's answers arrive. Shares are made to reach WeChat by
 * registering its share activities with installWeChat(); what was shared is then read back from
 * the started ACTION_SEND intents, a picture through sharedPicture() and text through sentText().
 * Native graphics mode gives drawn bitmaps real pixels, which the QR decoding of drawn views and
 * shared pictures needs.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordano.app.bean.responbean.User;
import com.dordano.app.ui.CourseDetailActivity;
import com.dordano.app.ui.KeTangKeChengAudioDetialActivityB;
import com.dordano.app.utils.ShareClassDialog;
import com.dordano.app.views.ShareDialogTitle;
import com.dordano.app.ui.MarketToolHomeActivity;
import com.dordano.app.ui.SpeedIncreaseActivity;
import com.dordano.app.ui.UserInfoActivity;
import com.dordano.app.ui.IncreaseDetailActivity;
import com.dordano.app.ui.HomeNewsMoreActivity;
import com.dordano.app.ui.MyShareBaoWenActivity;
import com.dordano.app.ui.WebViewNewsActivity;
import com.dordano.app.ui.WebViewNewsRuHeZhiZuoActivity;
import com.dordano.app.ui.WebViewBaoWenActivity;
import com.dordano.app.ui.LoginActivity;
import com.dordano.app.event.KeepTimeEvent;
import com.dordano.app.views.NoComUserInfo;
import com.dordano.app.views.ShareDialogNoTitle;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.custom.TitleBarView;
import com.dordano.stub.StudyRoutes;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import de.greenrobot.event.EventBus;
import com.dordano.app.ui.PosterDetailActivity;
import android.widget.ImageView;
import com.dordano.app.ui.PosterGenerateAndShareActivity;
import com.dordano.app.ui.PosterGenerateInfoCollectActivity;
import com.cp.mylibrary.datechoosewell.DateTimePicker;
import android.widget.NumberPicker;
import com.dordano.app.ui.IncreaseRecordActivity;
import com.dordano.app.utils.InputNameDialog;
import com.dordano.app.utils.MyShareImageDialog;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.api.MyAPI;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.dordano.app.utils.ShareCompleteInformationDialog;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.PosterListDailog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The marketing-tools hub, posters, fast recruitment, news and sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketingTest {
    /**
     * Credentials of the demo user; the user id that appears in expected URLs and backend accounts
     * below is 100001.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";

    private Application app;

    @Before
    public void setUp() {
        // The backend is touched first in every test; tests that change shared backend data, such
        // as the real name, restore it themselves.
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    // ------------------------------------------------------------------ helpers

    /** Logs the demo user in through the login screen and waits until the app holds the user. */
    private void login() {
        AppHost.login(PHONE, PASSWORD);
        // Settles up to twenty times until the app holds a logged-in user, since the login answer
        // may take more than one settle to arrive; the assertion then fails the test if it never
        // came.
        for (int i = 0; i < 20 && UserManageUtil.getLoginUser(app) == null; i++) {
            AppHost.settle();
        }
        assertNotNull(UserManageUtil.getLoginUser(app));
    }

    private MarketToolHomeActivity hub() {
        // Reaches the hub as a user would: logged in, the main screen on its home tab, then the
        // hub tile; AppHost.startNext() builds the activity that tap started.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "0")).setup().get();
        AppHost.settle();
        AppHost.tap(main.findViewById(R.id.home_education_lin));
        return (MarketToolHomeActivity) AppHost.startNext();
    }

    /** WeChat is installed on this device, so a share reaches it. */
    private void installWeChat() {
        // Registers the share activity of both WeChat targets, friends and moments, with the
        // shadow package manager so the share library finds WeChat installed;
        // addActivityIfNotPresent lets a test call this more than once.
        for (SHARE_MEDIA m : new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE}) {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(m.getPackageName(), m.getShareActivity()));
        }
    }

    /** The picture the last share handed to WeChat. */
    private BufferedImage sharedPicture() throws Exception {
        // Skips started intents until the first ACTION_SEND, consuming everything before it from
        // the start queue; if none is found the assertion fails.
        Intent sent = shadowOf(app).getNextStartedActivity();
        while (sent != null && !Intent.ACTION_SEND.equals(sent.getAction())) {
            sent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing was shared", sent);
        // The shared picture travels as a file Uri in EXTRA_STREAM, read back from its path with
        // ImageIO.
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        BufferedImage picture = ImageIO.read(new File(uri.getPath()));
        assertNotNull(picture);
        return picture;
    }

    private static String decodeQr(BufferedImage picture) throws Exception {
        int w = picture.getWidth();
        int h = picture.getHeight();
        // getRGB fills an ARGB int per pixel, row by row with a scan size of the width, which is
        // the layout RGBLuminanceSource expects; decode throws if no QR code is found.
        int[] pixels = picture.getRGB(0, 0, w, h, null, 0, w);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static View withText(View root, String text) {
        // The first shown TextView, in layout order, whose trimmed text equals the text; buttons
        // count too, since they are TextViews.
        for (TextView t : all(root, TextView.class)) {
            if (text.equals(t.getText().toString().trim())) {
                return t;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Taps the row showing text (AppHost.tapText), then lets the answers come. */
    private static void tap(View root, String text) {
        // Settling after the tap lets the screen load what the tap asked the backend for.
        AppHost.tapText(root, text);
        AppHost.settle();
    }

    private static View shownById(View root, int id) {
        return shownById(root, id, 0);
    }

    /** The n-th (from 0) shown view with this id, in layout order. */
    private static View shownById(View root, int id, int n) {
        for (View v : all(root, View.class)) {
            // The post-decrement counts matches down: with n = 1 the first match tests 1 == 0 and
            // leaves n at 0, so the second match is returned.
            if (v.getId() == id && n-- == 0) {
                return v;
            }
        }
        // The failure message names the id by its resource name rather than its number.
        throw new AssertionError("no shown view " + root.getResources().getResourceName(id));
    }

    private static PosterListDailog posterDialog(FragmentActivity a) {
        // Searches every fragment, nested child fragments included, for the visible poster dialog;
        // a dismissed one is no longer visible and is skipped.
        for (Fragment f : fragments(a.getSupportFragmentManager().getFragments())) {
            if (f instanceof PosterListDailog && f.isVisible()) {
                return (PosterListDailog) f;
            }
        }
        throw new AssertionError("no poster dialog");
    }

    private static List<Fragment> fragments(List<Fragment> top) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : top) {
            // Fragment lists of the support library may hold null entries, which are skipped
            // before recursing into each fragment's child manager.
            if (f != null) {
                out.add(f);
                out.addAll(fragments(f.getChildFragmentManager().getFragments()));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ job 1: the hub

    @Test
    public void hubFromTheHomeTileShowsPostersNewsAndRecruitment() {
        MarketToolHomeActivity hub = hub();
        // The default category shows the posters of its picked child and the recruitment poster
        // title together with the category names.
        List<String> texts = AppHost.visibleTexts(hub);
        // categories sorted by sort: 朋友圈 first, its second child (早安) picked, its posters shown
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("早安", "节日", "早安海报1", "早安海报2", "重疾保障早知道")));
        // Saves a screenshot of the hub under the given name.
        AppHost.savePng(hub, "marketing-hub");

        // The news tab of the hub lists the backend's news.
        AppHost.tap(hub.findViewById(R.id.market_tool_home_market_news));
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(hub).contains("年末保单整理指南"));

        // Switching to the recruitment tab shows the user's name and no longer shows the news
        // title.
        AppHost.tap(hub.findViewById(R.id.market_tool_home_market_add_member));
        AppHost.settle();
        texts = AppHost.visibleTexts(hub);
        assertTrue(texts.toString(), texts.contains("王晓明"));
        assertFalse(texts.contains("年末保单整理指南"));
        // 增员 from the hub's recruitment page shares the poster as the recruitment screen does
        installWeChat();
        // The recruitment share from the hub opens the same MyShareImageDialog as the recruitment
        // screen, and sharing to a friend ends in the success toast.
        AppHost.tap(hub.findViewById(R.id.tv_increase));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof MyShareImageDialog);
        AppHost.tap(sheet.findViewById(R.id.ll_friend));
        AppHost.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
    // ------------------------------------------------------------------ job 2: poster marketing

    @Test
    public void posterOpensFullScreenWithTheUsersDetailsAndIsCollectedAndUncollected() {
        MarketToolHomeActivity hub = hub();
        View root = hub.getWindow().getDecorView();
        // The left picture of the first row is the first poster, so the dialog's index reads 1 of
        // the 20 posters loaded.
        AppHost.tap(shownById(root, R.id.iv_item_left));
        AppHost.settle();
        View dialog = posterDialog(hub).getView();
        assertEquals("1/20", ((TextView) dialog.findViewById(R.id.tv_index)).getText().toString());
        List<String> page = new ArrayList<>();
        for (TextView t : all(dialog, TextView.class)) {
            page.add(t.getText().toString());
        }
        // The poster prints the demo user's name and phone and the company name.
        assertTrue(page.toString(), page.contains("王晓明 13800000001"));
        assertTrue(page.contains("示例保险代理有限公司"));
        TextView collect = (TextView) dialog.findViewById(R.id.tv_collection);
        assertEquals("收藏", collect.getText().toString());
        try {
            AppHost.tap(dialog.findViewById(R.id.ll_collection));
            // Collecting flips the label to its cancel form; the finally block settles so a
            // pending request answers even if an assertion fails.
            AppHost.settle();
            assertEquals("取消收藏", collect.getText().toString());
            posterDialog(hub).dismiss();
            AppHost.settle();

            // the backend keeps it: the 收藏 list of this category now holds the poster
            tap(root, "收藏");
            assertTrue(AppHost.visibleTexts(hub).contains("早安海报1"));
            assertFalse(AppHost.visibleTexts(hub).contains("早安海报2"));
            AppHost.tap(shownById(root, R.id.iv_item_left));
            AppHost.settle();
            dialog = posterDialog(hub).getView();
            collect = (TextView) dialog.findViewById(R.id.tv_collection);
            assertEquals("取消收藏", collect.getText().toString());
            // Uncollecting the poster from the collected list turns the label back.
            AppHost.tap(dialog.findViewById(R.id.ll_collection));
            AppHost.settle();
            assertEquals("收藏", collect.getText().toString());
        } finally {
            AppHost.settle();
        }
        posterDialog(hub).dismiss();
        tap(root, "早安");
        // 早安 holds 23 posters, two a row: the list's end asks for the next page and shows the last ones
        View v = withText(root, "早安海报1");
        while (!(v instanceof android.widget.ListView)) {
            v = (View) v.getParent();
        }
        android.widget.ListView posters = (android.widget.ListView) v;
        // Scrolling to the last row shows the load-more row; after its tap and a second scroll the
        // 23rd poster must be shown.
        posters.setSelection(posters.getCount() - 1);
        AppHost.settle();
        tap(root, "加载更多");
        posters.setSelection(posters.getCount() - 1);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(hub).toString(), AppHost.visibleTexts(hub).contains("早安海报23"));
        tap(root, "收藏");
        // The collected list no longer holds the uncollected poster.
        assertFalse(AppHost.visibleTexts(hub).contains("早安海报1"));
    }

    @Test
    public void posterShareAsksForAMissingProfileThenSharesThePictureAndCountsIt() throws Exception {
        MarketToolHomeActivity hub = hub();
        View root = hub.getWindow().getDecorView();
        // The right picture of the first row is the second poster, index 2 of 20.
        AppHost.tap(shownById(root, R.id.iv_item_right));
        AppHost.settle();
        assertEquals("2/20", ((TextView) posterDialog(hub).getView().findViewById(R.id.tv_index)).getText().toString());
        // the demo user has no WeChat QR yet, and here no real name (the name the poster prints) though a
        // nickname: the profile prompt names both and leads to the profile screen
        User user = UserManageUtil.getLoginUser(app);
        // A blank real name saved for the logged-in user, together with the missing WeChat QR,
        // must make the share prompt list both items.
        user.setRealName("");
        UserManageUtil.saveLoginUser(app, user);
        AppHost.tap(posterDialog(hub).getView().findViewById(R.id.ll_wx_friend));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ShareCompleteInformationDialog);
        assertEquals("二维码、姓名", ((TextView) prompt.findViewById(R.id.tv_type)).getText().toString());
        // Confirming the prompt leads to the profile screen.
        AppHost.tap(prompt.findViewById(R.id.btn_sure));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        posterDialog(hub).dismiss();
        AppHost.settle();

        // with the QR and the name in the profile the poster is drawn with them and shared as a picture
        user.setRealName("王晓明");
        // The profile now has a real name and a QR picture on the backend, so the share can go on.
        user.setWxQRcode(AppHost.backend().baseUrl() + "img/wxqr100001.png");
        UserManageUtil.saveLoginUser(app, user);
        installWeChat();
        // (the next poster: the one just closed would be shown again by the same dialog object)
        AppHost.tap(shownById(root, R.id.iv_item_left, 1));
        AppHost.settle();
        View page = posterDialog(hub).getView();
        AppHost.tap(page.findViewById(R.id.ll_wx_circle));
        AppHost.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        BufferedImage shared = sharedPicture();
        // The shared picture must be a drawn poster of real size, more than 100 pixels each way.
        assertTrue(shared.getWidth() > 100 && shared.getHeight() > 100);
        posterDialog(hub).dismiss();
        // The page view outlives the dismiss, so its index can still be read: the third poster, 3
        // of 20.
        assertEquals("3/20", ((TextView) page.findViewById(R.id.tv_index)).getText().toString());
        // the backend counted the share: 13 before, 14 now
        tap(root, "节日");
        tap(root, "早安");
        assertTrue(AppHost.visibleTexts(hub).toString(), AppHost.visibleTexts(hub).contains("14分享"));
    }

    // ------------------------------------------------------------------ job 5: fast recruitment

    private SpeedIncreaseActivity recruitment() {
        // Starts the recruitment screen through UIHelper; AppHost.startNext() builds the activity
        // it started.
        UIHelper.showSpeedIncreaseActivity(app, 0);
        return (SpeedIncreaseActivity) AppHost.startNext();
    }

    private static Bitmap draw(View v) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // getPixels with a stride of the width fills the array row by row in the ARGB layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
    }

    @Test
    public void recruitmentPosterCarriesTheNameAndAQrOfThePageUrlAndIsShared() throws Exception {
        login();
        SpeedIncreaseActivity a = recruitment();
        View root = a.getWindow().getDecorView();
        // the first-run guide: three pictures, then the posters
        View guide = a.findViewById(R.id.iv_guide);
        // On a first visit the guide covers the screen; three taps step through its three
        // pictures, then the guide is gone and the posters are shown.
        assertEquals(View.VISIBLE, guide.getVisibility());
        for (int i = 0; i < 3; i++) {
            AppHost.tap(guide);
        }
        AppHost.settle();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_activity).getVisibility());

        View poster = shownById(root, R.id.rl_fragment);
        assertEquals("王晓明", ((TextView) poster.findViewById(R.id.tv_name)).getText().toString());
        // The QR drawn on the poster must decode to the join page URL carrying the poster id and
        // the user id.
        String url = AppHost.backend().baseUrl() + "h5/recruit/join.html?&posterId=RP1&userId=100001";
        assertEquals(url, decodeQr(draw(poster)));
        AppHost.savePng(a, "marketing-recruitment");

        // the copywriting, and its copy to the clipboard
        AppHost.tap(a.findViewById(R.id.iv_edit));
        // The edit button shows the copywriting, and the copy button puts the same text on the
        // clipboard with a toast.
        assertEquals("加入理财师团队，专业培训助你成长。", ((TextView) a.findViewById(R.id.tv_text)).getText().toString());
        AppHost.tap(a.findViewById(R.id.tv_copy));
        assertEquals("文案已复制", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager cm = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("加入理财师团队，专业培训助你成长。", cm.getPrimaryClip().getItemAt(0).getText().toString());
        AppHost.tap(a.findViewById(R.id.iv_close));

        // 增员 → the share sheet → WeChat gets the picture, whose QR decodes back to the URL
        installWeChat();
        // Sharing to a friend hands WeChat a picture whose QR decodes back to the same URL.
        AppHost.tap(a.findViewById(R.id.tv_increase));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof MyShareImageDialog);
        AppHost.tap(sheet.findViewById(R.id.ll_friend));
        AppHost.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(url, decodeQr(sharedPicture()));

        // The record button starts the recruitment record screen.
        AppHost.tap(a.findViewById(R.id.tv_increase_record));
        assertEquals(IncreaseRecordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recruitmentShareAsksForTheRealNameFirstAndSavesIt() {
        login();
        User user = UserManageUtil.getLoginUser(app);
        // With a blank real name saved and the guide marked as seen, the recruitment screen opens
        // on the posters, showing the name placeholder.
        user.setRealName("");
        UserManageUtil.saveLoginUser(app, user);
        SharedPrefUtils.putValue(app, SpeedIncreaseActivity.GUIDE, false);
        SpeedIncreaseActivity a = recruitment();
        View poster = shownById(a.getWindow().getDecorView(), R.id.rl_fragment);
        TextView name = (TextView) poster.findViewById(R.id.tv_name);
        assertEquals("-  -", name.getText().toString());
        try {
            // Sharing without a real name asks for it first; confirming an empty field only shows
            // the please-enter toast.
            AppHost.tap(a.findViewById(R.id.tv_increase));
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask instanceof InputNameDialog);
            AppHost.tap(ask.findViewById(R.id.tv_sure));
            assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
            // Types the name into the dialog's first EditText; saving it updates the poster and
            // goes on to the share sheet.
            all(ask.getWindow().getDecorView(), android.widget.EditText.class).get(0).setText("李小红");
            AppHost.tap(ask.findViewById(R.id.tv_sure));
            AppHost.settle();
            assertEquals("保存姓名成功", ShadowToast.getTextOfLatestToast());
            assertEquals("李小红", name.getText().toString());
            assertTrue(ShadowDialog.getLatestDialog() instanceof MyShareImageDialog);
            // stored by the backend: a new login brings the name back
            login();
            assertEquals("李小红", UserManageUtil.getLoginUser(app).getRealName());
        } finally {
            // Puts the demo user's real name back on the backend with a callback that ignores the
            // answer, so later tests see the usual name.
            MyAPI.updatePersonalDataRealName("100001", "王晓明", new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                }

                @Override
                public void dataFinish() {
                }

                @Override
                public void dataFailuer(int code, String message) {
                }
            });
            AppHost.settle();
        }
    }

    // ------------------------------------------------------------------ job 3: event posters

    /** Picks day (0 = today), hour and minute in the app's date-time picker and confirms. */
    private static void pick(View field, int day, int hour, int minute) {
        AppHost.tap(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DateTimePicker);
        // The picker's NumberPicker columns are, in layout order, day, hour and minute; setting
        // values does not confirm, the 确定 tap does.
        List<NumberPicker> columns = all(picker.getWindow().getDecorView(), NumberPicker.class);
        columns.get(0).setValue(day);
        columns.get(1).setValue(hour);
        columns.get(2).setValue(minute);
        AppHost.tap(withText(picker.getWindow().getDecorView(), "确定"));
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void eventPosterChecksItsTimesAndIsComposedSavedAndShared() throws Exception {
        MarketToolHomeActivity hub = hub();
        View root = hub.getWindow().getDecorView();
        // the invitation category: its posters open with an edit button
        View row = withText(root, "财富沙龙邀请函");
        // Climbs from the invitation poster's title to the row that holds the left picture.
        while (row.findViewById(R.id.iv_item_left) == null) {
            row = (View) row.getParent();
        }
        AppHost.tap(row.findViewById(R.id.iv_item_left));
        AppHost.settle();
        View dialog = posterDialog(hub).getView();
        // Invitation posters open with an edit button and without the share bar.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_edit).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_share).getVisibility());
        AppHost.tap(dialog.findViewById(R.id.ll_edit));
        Activity form = AppHost.startNext();
        assertTrue(form instanceof PosterGenerateInfoCollectActivity);

        // length caps: the title takes 15 characters at most
        type(form, R.id.poster_item_title_edittext, "二〇二七年新春财富沙龙暨客户答谢会");
        assertEquals(15, ((TextView) form.findViewById(R.id.poster_item_title_edittext)).getText().length());
        assertEquals("15/15", ((TextView) form.findViewById(R.id.poster_item_title_textview)).getText().toString());
        type(form, R.id.poster_item_title_edittext, "新春财富沙龙");
        type(form, R.id.poster_item_master_edittext, "示例保险代理");
        type(form, R.id.poster_item_address_edittext, "广州市天河路1号");
        type(form, R.id.poster_item_present_edittext, "新年礼盒");
        type(form, R.id.poster_item_callphone_edittext, "13800000001");
        TextView start = (TextView) form.findViewById(R.id.poster_item_start_time_textview);
        TextView end = (TextView) form.findViewById(R.id.poster_item_end_time_textview);

        // The end time cannot be picked before a start time.
        AppHost.tap(end);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        // Start on day 1 at 14:00; an end at 13:00 is before it, rejected with a toast and left
        // empty.
        pick(start, 1, 14, 0);
        assertTrue(start.getText().toString(), start.getText().toString().endsWith(" 14:00"));
        // an end before the start
        pick(end, 1, 13, 0);
        assertEquals("请先选择正确的结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", end.getText().toString());
        // With the end empty the form cannot be committed.
        AppHost.tap(form.findViewById(R.id.poster_generate_collect_commit));
        assertEquals("请输入必填信息", ShadowToast.getTextOfLatestToast());
        // less than 30 minutes after it
        pick(end, 1, 14, 20);
        assertEquals("活动间隔时间需大于30分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("", end.getText().toString());
        pick(end, 1, 16, 30);
        assertTrue(end.getText().toString().endsWith(" 16:30"));
        // the start picked again, later: the end is cleared and must be picked anew
        pick(start, 1, 17, 0);
        assertEquals("", end.getText().toString());
        AppHost.tap(form.findViewById(R.id.poster_generate_collect_commit));
        assertEquals("请输入必填信息", ShadowToast.getTextOfLatestToast());
        pick(end, 1, 18, 0);
        // a QR picture picked from the gallery and cropped
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AppHost.tap(form.findViewById(R.id.poster_item_twocode_add));
        AppHost.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo));
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // The gallery result returns a file Uri; the form then asks for a crop whose output extra
        // names the file the cropped picture is read from.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "qr.png"))));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        // An 8 by 8 green PNG written to that output path stands for the cropped QR, so the
        // poster's QR image can be checked by colour.
        Bitmap qr = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        qr.eraseColor(android.graphics.Color.GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cropped)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppHost.tap(form.findViewById(R.id.poster_generate_collect_commit));

        Activity poster = AppHost.startNext();
        assertTrue(poster instanceof PosterGenerateAndShareActivity);
        List<String> texts = AppHost.visibleTexts(poster);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("新春财富沙龙", "主 办 方: 示例保险代理",
                "活动地址: 广州市天河路1号", "礼    品: 新年礼盒", "报名电话: 13800000001")));
        // No contact-person line appears, since no contact person was entered.
        assertFalse(texts.toString().contains("联 系 人"));
        android.graphics.drawable.BitmapDrawable shown = (android.graphics.drawable.BitmapDrawable)
                ((ImageView) poster.findViewById(R.id.poster_twocode_master)).getDrawable();
        // The centre pixel (4, 4) of the poster's QR image must be the green of the cropped
        // picture.
        assertEquals(android.graphics.Color.GREEN, shown.getBitmap().getPixel(4, 4));
        AppHost.savePng(poster, "marketing-event-poster");

        // saved to the gallery as a picture of the composed poster
        File gallery = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "dordano");
        // Counts the files in the gallery folder before saving; the folder may not exist yet.
        int before = gallery.exists() ? gallery.list().length : 0;
        AppHost.tap(poster.findViewById(R.id.poster_share_save_lin));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = gallery.listFiles();
        // Saving adds one picture whose size equals the composed poster view, so the whole view
        // was drawn.
        assertEquals(before + 1, saved.length);
        View composed = poster.findViewById(R.id.poster_share_poster_lin);
        BufferedImage picture = ImageIO.read(saved[saved.length - 1]);
        assertEquals(composed.getWidth(), picture.getWidth());
        assertEquals(composed.getHeight(), picture.getHeight());

        installWeChat();
        AppHost.tap(poster.findViewById(R.id.poster_share_friend_lin));
        AppHost.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The shared picture has the width of the composed poster.
        assertEquals(composed.getWidth(), sharedPicture().getWidth());
    }

    // ------------------------------------------------------------------ job 4: product posters

    @Test
    public void productPosterMakesTheProductQrAndSharesPosterAndBlockAsOnePicture() throws Exception {
        login();
        // Opens the product poster directly with its title, insurance type, product and company
        // ids and poster picture URL.
        Intent open = new Intent(app, PosterDetailActivity.class)
                .putExtra(PosterDetailActivity.TITLE, "安心重疾险")
                .putExtra(PosterDetailActivity.TYPE, PosterDetailActivity.TYPE_INSURANCE)
                .putExtra(PosterDetailActivity.PRODUCT_ID, "P100")
                .putExtra(PosterDetailActivity.COMPANY_ID, "C9")
                .putExtra(PosterDetailActivity.IMG_POSTER, AppHost.backend().baseUrl() + "img/product-p100.png");
        PosterDetailActivity a = Robolectric.buildActivity(PosterDetailActivity.class, open).setup().get();
        AppHost.settle();
        String url = "http://share.example/detail/insuranceDetail.html?areId=P100&isShare=1";
        assertEquals("王晓明", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(PHONE, ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        ImageView qr = (ImageView) a.findViewById(R.id.iv_qrcode);
        // The QR shown on the page must decode to the product's share URL.
        assertEquals(url, decodeQr(((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap()));

        // share: the poster and the name/QR block merged into one picture
        installWeChat();
        // The share button is the last ImageView of the title bar.
        List<ImageView> bar = all(a.findViewById(R.id.view_title), ImageView.class);
        AppHost.tap(bar.get(bar.size() - 1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.tap(withText(sheet.getWindow().getDecorView(), "微信好友"));
        AppHost.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        BufferedImage shared = sharedPicture();
        assertEquals(url, decodeQr(shared));
        // The shared picture is taller than the poster image because the name and QR block is
        // merged below it; that block's container is hidden again after sharing.
        assertTrue(shared.getHeight() > a.findViewById(R.id.iv_poster).getHeight());
        assertEquals(View.GONE, a.findViewById(R.id.ll_visiable).getVisibility());

        // call: the dialog's number is dialled
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        AppHost.tap(a.findViewById(R.id.tv_phone_consulation));
        AppHost.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫"));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getData().toString());

        // the product page
        AppHost.tap(a.findViewById(R.id.tv_look_product));
        Intent product = shadowOf(a).getNextStartedActivity();
        // The product button starts a screen whose extras carry the insurance detail page.
        assertTrue(product.getExtras().toString(), product.getExtras().toString().contains("insuranceDetail.html"));
    }

    // ------------------------------------------------------------------ job 6 and 8: news and its sharing

    private static int badge(Activity list) {
        TextView number = (TextView) list.findViewById(R.id.tv_number);
        // The badge number counts only while visible; a hidden badge counts as 0.
        return number.getVisibility() == View.VISIBLE ? Integer.parseInt(number.getText().toString()) : 0;
    }

    @Test
    public void newsListFromTheHomeHeaderShowsTheNewsAndLeadsToMyShares() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "0")).setup().get();
        AppHost.settle();
        // The news header of the home tab opens the news list.
        AppHost.tap(main.findViewById(R.id.home_fragment_news_refresh_lin));
        Activity list = AppHost.startNext();
        assertTrue(list instanceof HomeNewsMoreActivity);
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("年末保单整理指南"));
        // A row shows source, date and forward count in one text.
        assertTrue(texts.toString(), texts.contains("理财师学院  2026-12-02  4人转发"));
        // the badge shows the user's shares counted by the backend (none yet: hidden)
        assertEquals(0, badge(list));
        // Drains intents started earlier so the next read belongs to the tap below.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier requests of the list screen
        }
        AppHost.tap(list.findViewById(R.id.rl_look_customer));
        assertEquals(MyShareBaoWenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first news row opens the article screen with news id N01.
        AppHost.tap(shownById(list.getWindow().getDecorView(), R.id.item_home_news_rel));
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewNewsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("N01", article.getStringExtra(WebViewNewsActivity.WEB_NEWID));
        // the article page loads the news link with the reader's id after its "?userId="
        WebView page = Robolectric.buildActivity(WebViewNewsActivity.class, article).setup().get().findViewById(R.id.webview_test_view);
        // The article's link ends in "?userId=" and the page loads it with the reader's id
        // appended.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("h5/news/N01.html?userId=100001"));
        // the three-picture and the video article take their own kinds of row
        ListView news = AppHost.find(list.getWindow().getDecorView(), ListView.class);
        // Counted after the list's headers, the seventh news entry takes the three-picture row and
        // the eighth the video row.
        View three = AppHost.row(news, news.getHeaderViewsCount() + 6);
        assertTrue(AppHost.visibleTexts(three).contains("三张图看懂增额终身寿"));
        assertTrue(three.findViewById(R.id.item_home_news_rel_three_img).isShown());
        assertTrue(AppHost.row(news, news.getHeaderViewsCount() + 7).findViewById(R.id.item_home_news_rel_video).isShown());
    }


    // ------------------------------------------------------------------ job 6: the article, my shares, the promo

    private WebViewNewsActivity article(String newsId, String title) {
        String base = AppHost.backend().baseUrl();
        // The link passed ends in "?userId=", so the page must append the user id itself, as the
        // assertions on loaded URLs show.
        UIHelper.showWebViewNewsActivity(app, title, "导语", base + "h5/news/" + newsId + ".html?userId=", newsId,
                base + "img/news1.png");
        return (WebViewNewsActivity) AppHost.startNext();
    }

    /** The text the last share handed to WeChat. */
    private String sentText() {
        String text = null;
        // Reads every started intent, keeping the text of the last ACTION_SEND; the start queue is
        // empty afterwards.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (Intent.ACTION_SEND.equals(i.getAction())) {
                text = i.getStringExtra(Intent.EXTRA_TEXT);
            }
        }
        assertNotNull("nothing was shared", text);
        return text;
    }

    /** The logged-in user as the app holds it has no position: the profile counts as incomplete. */
    private void withoutPosition() {
        // Saves the user with a blank position so the profile counts as incomplete.
        User user = UserManageUtil.getLoginUser(app);
        user.setPosition("");
        UserManageUtil.saveLoginUser(app, user);
    }

    private String nextStartedClass() {
        // Reads the next started activity's class name; if nothing was started this throws and
        // fails the test.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private void drainStarted() {
        // Empties the queue of started activities, so the next read belongs to the next tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier starts
        }
    }

    @Test
    public void newsArticleShareNagsOnceAboutTheProfileThenSharesTheLinkAndCountsIt() {
        login();
        installWeChat();
        withoutPosition();
        WebViewNewsActivity a = article("N01", "年末保单整理指南");
        drainStarted();
        // the profile is incomplete: asked once, "去完善" leads to the profile and shares nothing
        AppHost.tap(a.findViewById(R.id.webview_news_title_rel_share));
        Dialog nag = ShadowDialog.getLatestDialog();
        assertTrue(nag instanceof NoComUserInfo);
        tap(nag.getWindow().getDecorView(), "去完善");
        assertEquals(UserInfoActivity.class.getName(), nextStartedClass());
        // The backend account for user 100001 is a JSON object, with no newsShares entry yet.
        assertFalse(StudyRoutes.account(AppHost.backend(), "100001").has("newsShares"));
        // the second share goes straight to the share sheet; the link names the article and the sharer
        AppHost.tap(a.findViewById(R.id.webview_news_title_rel_share));
        AppHost.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialogNoTitle);
        AppHost.tap(sheet.findViewById(R.id.ly_share_weichat));
        AppHost.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The shared link names the article and the sharer, and the backend records N01 as the
        // only shared article.
        assertTrue(sentText().contains("news/wxNewsLink.html?newsId=N01&userId=100001"));
        assertEquals("[\"N01\"]", StudyRoutes.account(AppHost.backend(), "100001").get("newsShares").toString());
    }

    /** Counts the reading timer's KeepTimeEvents (EventBus calls a public onEvent of a public class). */
    public static final class Ticks {
        public int count;

        public void onEvent(KeepTimeEvent e) {
            count++;
        }
    }

    @Test
    public void newsArticleCountsReadingTimeAndOpensItsInterceptedLinks() throws Exception {
        login();
        Ticks ticks = new Ticks();
        // The default EventBus is process wide, so the subscriber is unregistered in the finally
        // block.
        EventBus.getDefault().register(ticks);
        try {
            WebViewNewsActivity a = article("N01", "年末保单整理指南");
            // Waits two and a half seconds of real time before settling, so the reading timer can
            // post at least one tick and today's study record grows.
            Thread.sleep(2500);
            AppHost.settle();
            assertTrue("ticks: " + ticks.count, ticks.count >= 1);
            assertTrue(com.dordano.app.utils.Uitl.getInstance().getTodyStudyCorde(app) > 0);

            WebView web = a.findViewById(R.id.webview_test_view);
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/news/N01.html?userId=100001"));
            WebViewClient client = shadowOf(web).getWebViewClient();
            String base = AppHost.backend().baseUrl();
            drainStarted();
            // toMakeCard links are intercepted and open the profile screen.
            assertTrue(client.shouldOverrideUrlLoading(web, base + "h5/news/toMakeCard"));
            assertEquals(UserInfoActivity.class.getName(), nextStartedClass());
            // The how-to page link is intercepted and opens its own screen.
            assertTrue(client.shouldOverrideUrlLoading(web, base + "h5/news/makes.html"));
            Intent how = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewNewsRuHeZhiZuoActivity.class.getName(), how.getComponent().getClassName());
            // A plain article link is not intercepted, so the WebView loads it itself.
            assertFalse(client.shouldOverrideUrlLoading(web, base + "h5/news/N02.html"));
            // another article's link opens that article in place of this one
            assertTrue(client.shouldOverrideUrlLoading(web, base + "news/updateCountent?url="
                    + java.net.URLEncoder.encode(base + "h5/news/N02.html?userId=", "UTF-8")
                    + "&iconUrl=x.png&subTitle=sub&title=" + java.net.URLEncoder.encode("个人养老金新规解读", "UTF-8")
                    + "&newsId=N02"));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals("N02", next.getStringExtra(WebViewNewsActivity.WEB_NEWID));
            assertEquals("个人养老金新规解读", next.getStringExtra(WebViewNewsActivity.WEB_TITLE));
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(ticks);
        }
    }

    @Test
    public void howToMakePageLoadsItsPageAndSendsLoginLinksToLogin() {
        String url = AppHost.backend().baseUrl() + "h5/news/makes.html";
        Activity a = Robolectric.buildActivity(WebViewNewsRuHeZhiZuoActivity.class, new Intent()
                .putExtra(WebViewNewsRuHeZhiZuoActivity.WEB_TITLE, "文章详情")
                .putExtra(WebViewNewsRuHeZhiZuoActivity.WEB_URL, url)).setup().get();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(a).contains("文章详情"));
        WebView web = a.findViewById(R.id.webview_test_view);
        // The how-to page loads exactly the URL it was given, and a link ending in ?toLogin is
        // intercepted to open the login screen.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        drainStarted();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?toLogin"));
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void mySharesListTheSharedArticlesAndTheirReads() {
        login();
        installWeChat();
        withoutPosition();
        WebViewNewsActivity a = article("N07", "三张图看懂增额终身寿");
        // "直接分享" on the profile nag goes on to the share sheet
        AppHost.tap(a.findViewById(R.id.webview_news_title_rel_share));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接分享");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialogNoTitle);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ly_share_weichat_circle));
        AppHost.settle();
        // Sets the backend account's share reads to 7, which the my-shares screen must show.
        StudyRoutes.account(AppHost.backend(), "100001").addProperty("newsSharePv", "7");

        UIHelper.showMyShareBaoWenActivity(app);
        Activity mine = AppHost.startNext();
        assertTrue(mine instanceof MyShareBaoWenActivity);
        List<String> texts = AppHost.visibleTexts(mine);
        // Only the article shared in this test is listed, in its three-picture row.
        assertTrue(texts.toString(), texts.contains("三张图看懂增额终身寿"));
        assertFalse(texts.toString(), texts.contains("年末保单整理指南"));
        // the shared article keeps its kind of row: three pictures
        shownById(mine.getWindow().getDecorView(), R.id.item_home_news_rel_three_img);
        assertEquals("7", ((TextView) mine.findViewById(R.id.share_baowen_dingzhi_sum)).getText().toString());
        drainStarted();
        // With the position still blank, the customize text leads to the profile screen.
        AppHost.tap(mine.findViewById(R.id.share_baowen_dingzhi_text));
        assertEquals(UserInfoActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void promoPageSharesItsShareLink() {
        login();
        installWeChat();
        String base = AppHost.backend().baseUrl();
        // The fourth argument is the page loaded and the fifth the link to share; the shared text
        // must carry the fifth.
        UIHelper.showWebViewBaoWenActivity(app, "资讯定制", "导语", base + "h5/news/N90.html", base + "h5/news/custom.html?userId=100001");
        Activity promo = AppHost.startNext();
        assertTrue(promo instanceof WebViewBaoWenActivity);
        // The title bar's menu image opens the share sheet.
        AppHost.tap(((TitleBarView) promo.findViewById(R.id.webview_test_title)).getTitleBarMenuImg());
        AppHost.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        tap(sheet.getWindow().getDecorView(), "微信好友");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sentText().contains(base + "h5/news/custom.html?userId=100001"));
    }

    @Test
    public void recruitmentRecordShowsTheCountsAndThePagedInvitees() {
        login();
        UIHelper.showIncreaseRecordActivity(app);
        Activity a = AppHost.startNext();
        // The record shows the invited and authenticated counts, an invitee's name, and a detail
        // button that opens the detail screen.
        assertEquals("22", ((TextView) a.findViewById(R.id.tv_invite_number)).getText().toString());
        assertEquals("8", ((TextView) a.findViewById(R.id.tv_authentication_number)).getText().toString());
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("王芳"));
        AppHost.tap(a.findViewById(R.id.iv_detail));
        Activity detail = AppHost.startNext();
        assertTrue(detail instanceof IncreaseDetailActivity);
    }

    // ------------------------------------------------------------------ job 7: study shortcuts

    @Test
    public void studyShortcutsListTheSkillAndProductCoursesAndOpenThem() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "2")).setup().get();
        AppHost.settle();
        ((android.support.v4.view.ViewPager) host.findViewById(R.id.study_pager)).setCurrentItem(2);
        AppHost.settle();
        AppHost.tap(host.findViewById(R.id.tv_promote_business));
        Activity skills = AppHost.startNext();
        List<String> texts = AppHost.visibleTexts(skills);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("展业技能", "最新", "最热", "精选", "15人已学习")));
        // The skill course row opens CourseDetailActivity with its course id and an empty
        // product-or-exercise flag.
        tap(skills.getWindow().getDecorView(), "15人已学习");
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals("SKZ02", course.getStringExtra(CourseDetailActivity.COURSE_ID));
        assertEquals("", course.getStringExtra(CourseDetailActivity.IS_PRODUCT_OR_EXERCISE));

        AppHost.tap(host.findViewById(R.id.tv_product));
        Activity products = AppHost.startNext();
        texts = AppHost.visibleTexts(products);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("产品讲解", "408人已学习", "415人已学习")));
        // The product course row passes "1" in the same flag.
        tap(products.getWindow().getDecorView(), "415人已学习");
        course = shadowOf(app).getNextStartedActivity();
        assertEquals("SKP42", course.getStringExtra(CourseDetailActivity.COURSE_ID));
        assertEquals("1", course.getStringExtra(CourseDetailActivity.IS_PRODUCT_OR_EXERCISE));
        // the product course's "look product" opens the product's poster page
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, course).setup().get();
        AppHost.settle();
        View look = detail.findViewById(R.id.tv_look_product);
        // A product course shows the look-product button.
        assertEquals(View.VISIBLE, look.getVisibility());
        // the page comes up with a loading dialog that only the back key closes
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // cancel() is what the back key does to a dialog, which closes the loading dialog.
            d.cancel();
        }
        // Advances the looper two seconds and clears earlier starts, so the next start read comes
        // from the look-product tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(look);
        AppHost.settle();
        Intent product = shadowOf(app).getNextStartedActivity();
        // Look-product opens the poster page for product P100 as an insurance product.
        assertEquals("P100", product.getStringExtra(PosterDetailActivity.PRODUCT_ID));
        assertEquals(PosterDetailActivity.TYPE_INSURANCE, product.getStringExtra(PosterDetailActivity.TYPE));
    }

    // ------------------------------------------------------------------ job 8: sharing a course

    @Test
    public void courseSharesOfferTheCouponAndHandTheCourseLinkToWeChat() {
        login();
        installWeChat();
        Activity course = Robolectric.buildActivity(KeTangKeChengAudioDetialActivityB.class,
                new Intent().putExtra(KeTangKeChengAudioDetialActivityB.COURSE_ID, "A01")).setup().get();
        AppHost.settle();
        // The course share sheet names the coupon for friends; a WeChat share sends text with the
        // course id and the sharer's id.
        AppHost.tap(course.findViewById(R.id.kecheng_detial_detial_share_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialogTitle);
        assertTrue(((TextView) share.findViewById(R.id.ly_share_weichat_content)).getText().toString()
                .contains("好友可得10元优惠券"));
        AppHost.tap(share.findViewById(R.id.ly_share_weichat));
        AppHost.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        String text = sentText();
        assertTrue(text, text.contains("courseId=A01") && text.contains("userId=100001"));

        // The floating button opens the coupon share dialog, and sharing from it to moments sends
        // the gift text with the course id.
        AppHost.tap(course.findViewById(R.id.ketang_detial_audio_float));
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon instanceof ShareClassDialog);
        AppHost.tap(coupon.findViewById(R.id.popdiaolg_share_momont));
        AppHost.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        text = sentText();
        assertTrue(text, text.contains("送你一张") && text.contains("courseId=A01"));
    }
}
