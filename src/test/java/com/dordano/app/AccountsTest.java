/*
 * Robolectric tests that drive the account screens through their real views against the backend
 * from AppHost. Each step builds an activity, types into fields by id, taps and settles the main
 * looper. It then checks the stored login user, the latest toast, the next started intent or what
 * the backend kept. SMS flows read the code the backend sent through lastCode, and newPhone hands
 * out numbers no earlier test used, so registrations don't collide. tearDown signs out after every
 * test, and drainStarted empties the started-intent queue so nextScreen sees only what the step
 * under test opened.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.ui.LiCaiShiRenZhengActivity2;
import com.dordano.app.ui.LoginActivity;
import com.dordano.app.ui.LoginAfterCheckInfoActivity;
import com.dordano.app.ui.LoginAfterCheckInfoHomeRedctivity;
import com.dordano.app.ui.LoginByCodeActivity;
import com.dordano.app.ui.LoginByCodeHomeRedActivity;
import com.dordano.app.ui.LoginByPasswordActivity;
import com.dordano.app.ui.LoginBySetPasswordActivity;
import com.dordano.app.ui.LoginBySetPasswordHomeRedActivity;
import com.dordano.app.ui.ForgetPassActivity;
import com.dordano.app.ui.ModifyPasswordActivity;
import com.dordano.app.ui.RegisterActivity;
import com.dordano.app.ui.SettingActivity;
import com.dordano.app.ui.UserInfoActivity;
import com.dordano.app.ui.RegisterActivity2;
import com.dordano.app.ui.ChangePassActivity;
import com.dordano.app.ui.UserInfoMingPianActivity;
import com.dordano.app.ui.InputNameActivity;
import com.dordano.app.ui.GeRenZiZhiActivity;
import com.dordano.app.ui.LiCaiBaoGaoShuShengCheDongHuaActivity;
import com.dordano.app.ui.FavoritesSettingHomeActivity;
import com.dordano.app.ui.LiCaiGuiHuaCanShuSheZhiActivity;
import com.dordano.app.ui.TouZiChanPinXinXiActivity;
import com.dordano.app.ui.UserInfoHomeRedActivity;
import com.dordano.app.wxapi.WXEntryActivity;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.bean.mybean.LoginGoToBean;
import com.dordano.app.ui.MessageCenterActivity;
import com.dordano.app.views.RedPackHomeTwoDialog;
import com.dordano.stub.StandInBackend;
import com.dordano.stub.StudyRoutes;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: login (password, SMS code, red-packet), first password, registration, password reset and change, profile, settings, logout, session expiry. */
@RunWith(RobolectricTestRunner.class)

public class AccountsTest {
    /**
     * This is expected to be an existing account: password logins with it assert user id 100001.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";
    /**
     * Seeded from nanoTime, so each JVM run starts the phone sequence at a different point.
     */
    private static int next = (int) (System.nanoTime() % 9000);

    private Application app;
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets the backend from AppHost, which records sent codes, sessions and account
        // data.
        backend = AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Logging out without the event after every test means each test starts with no stored
        // user.
        UserManageUtil.loginUserExitNoSendEvent(app);
    }

    /** A phone number no test has used yet. */
    private static synchronized String newPhone() {
        // Wraps at 10000 and zero-pads to four digits, so next 9999 becomes 0 and the number ends
        // in 0000. synchronized keeps two callers from taking the same value.
        next = (next + 1) % 10000;
        return String.format("1370004%04d", next);
    }

    /**
     * Sets the text straight on the view; no key events or IME input are simulated.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void press(Activity a, int id) {
        // Settling after the tap lets work the tap queued run before the caller asserts.
        AppHost.tap(a.findViewById(id));
        AppHost.settle();
    }

    private Class<?> nextScreen() {
        // peek leaves the intent queued, so a later getNextStartedActivity still sees it.
        Intent i = shadowOf(app).peekNextStartedActivity();
        // Returns null when nothing was started; otherwise it loads the component's class by name
        // for comparison with a Class.
        return i == null ? null : classForName(i.getComponent().getClassName());
    }

    private static Class<?> classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A class named in an intent but not found fails the test as an assertion rather than
            // as a checked exception.
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // setup takes the activity through create, start and resume before settling.
        T a = Robolectric.buildActivity(cls).setup().get();
        AppHost.settle();
        return a;
    }

    private void drainStarted() {
        // getNextStartedActivity removes each intent as it reads it, so the loop ends once the
        // queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps opened
        }
    }

    /** Registers a new account through the registration screen, logs out again, and returns its phone. */
    private String registerViaApp(String password) {
        String phone = newPhone();
        RegisterActivity r = open(RegisterActivity.class);
        type(r, R.id.register_input_phone, phone);
        // The code is requested through the screen first; lastCode then reads what the backend
        // sent for this phone.
        press(r, R.id.register_input_yanzhenma_text);
        type(r, R.id.register_input_code, backend.lastCode(phone));
        type(r, R.id.register_input_password, password);
        press(r, R.id.registerg_commit);
        // Logging out and draining leave the account registered but the app signed out, with an
        // empty intent queue.
        UserManageUtil.loginUserExitNoSendEvent(app);
        drainStarted();
        return phone;
    }

    private boolean passwordLoginWorks(String phone, String password) {
        // Starts signed out, so the login under test is the only one that can set the user.
        UserManageUtil.loginUserExitNoSendEvent(app);
        AppHost.login(phone, password);
        User u = UserManageUtil.getLoginUser(app);
        // A failed login leaves no user, so this is false rather than throwing.
        boolean ok = u != null && phone.equals(u.getUserPhone());
        // Signs out and drains again, so the check leaves no session or queued screen behind.
        UserManageUtil.loginUserExitNoSendEvent(app);
        drainStarted();
        return ok;
    }

    // ------------------------------------------------------------------ job 1

    @Test
    public void loginScreenFromTheMeTabLogsInByPasswordOrBySmsCode() {
        // The activity is opened on tab "3", the screen that holds my_gerenziliao_name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        AppHost.tap(main.findViewById(R.id.my_gerenziliao_name));
        Activity login = AppHost.startNext();
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.login_input_phone, PHONE);
        type(login, R.id.login_input_pass, PASSWORD);
        press(login, R.id.loging_commit);
        assertEquals("100001", UserManageUtil.getUserId(app));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());

        UserManageUtil.loginUserExitNoSendEvent(app);
        LoginActivity byCode = open(LoginActivity.class);
        // Switches the same screen to SMS-code login before the phone is typed.
        press(byCode, R.id.login_kuaijie_lin);
        type(byCode, R.id.login_input_phone, PHONE);
        press(byCode, R.id.login_input_yanzhenma_text);
        assertTrue(AppHost.visibleTexts(byCode).contains("秒后重新获取"));
        // Idles the main looper through 61 seconds of clock time, so the countdown runs out and
        // the button reads 获取验证码 again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(AppHost.visibleTexts(byCode).contains("获取验证码"));
        type(byCode, R.id.login_input_code, backend.lastCode(PHONE));
        press(byCode, R.id.loging_commit);
        assertEquals("100001", UserManageUtil.getUserId(app));
    }

    @Test
    public void loginAskedForByAGatedScreenGoesOnToIt() {
        LoginGoToBean goTo = new LoginGoToBean();
        goTo.setGoToActivity("MessageCenterActivity");
        // The LoginGoToBean extra names the screen to open after a successful login, which
        // nextScreen checks.
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra(LoginActivity.logingoToString, goTo)).setup().get();
        type(login, R.id.login_input_phone, PHONE);
        type(login, R.id.login_input_pass, PASSWORD);
        press(login, R.id.loging_commit);
        assertEquals("100001", UserManageUtil.getUserId(app));
        assertEquals(MessageCenterActivity.class, nextScreen());
    }

    // ------------------------------------------------------------------ job 2

    @Test
    public void smsLoginOfANewPhoneAsksForAFirstPassword() {
        String phone = newPhone();
        LoginByCodeActivity a = open(LoginByCodeActivity.class);
        type(a, R.id.et_phone, phone);
        press(a, R.id.tv_get_code);
        type(a, R.id.et_code, backend.lastCode(phone));
        press(a, R.id.tv_sure);
        // An unknown phone is not logged in by the SMS code: the app opens the password screen
        // with the phone as an extra and stores no user.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginBySetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra(LoginBySetPasswordActivity.USER_PHONE));
        assertNull(UserManageUtil.getLoginUser(app));
    }

    @Test
    public void redPacketSmsLoginRegistersAndKeepsTheNewUserRedPacket() throws Exception {
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "0")).setup();
        AppHost.settle();
        String phone = newPhone();
        LoginByCodeHomeRedActivity a = open(LoginByCodeHomeRedActivity.class);
        type(a, R.id.et_phone, phone);
        press(a, R.id.tv_get_code);
        type(a, R.id.et_code, backend.lastCode(phone));
        press(a, R.id.tv_sure);
        // After the SMS login, the value under "00002222_save" plus the phone is set. It is read
        // again after the profile save and clears only on check_info_next.
        assertEquals("00002222", SharedPrefUtils.getValue(app, "00002222_save" + phone, ""));
        Activity set = AppHost.startNext();
        assertEquals(LoginBySetPasswordHomeRedActivity.class, set.getClass());
        type(set, R.id.et_password, "red12345");
        press(set, R.id.tv_sure);
        assertEquals(phone, UserManageUtil.getUserPhone(app));

        // the prompt leads to the red-packet profile screen; leaving it hands the new-user packet on
        Activity prompt = AppHost.startNext();
        assertEquals(LoginAfterCheckInfoHomeRedctivity.class, prompt.getClass());
        press(prompt, R.id.check_info_contiune);
        Activity info = AppHost.startNext();
        assertEquals(UserInfoHomeRedActivity.class, info.getClass());
        type(info, R.id.user_info_username_edittext, "小红");
        type(info, R.id.user_info_truename_edittext, "赵红");
        type(info, R.id.user_info_company_edittext, "红包保险公司");
        type(info, R.id.user_info_zhiwei_edittext, "理财顾问");
        clickText(info, "保存");
        // Saving without an e-mail is refused first, before any picture is picked.
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        type(info, R.id.user_info_email_edittext, "zhao@example.com");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File head = picture("red.png", 0xffee2222);
        // The offline attempt runs before the real pick, so the head that ends up uploaded is
        // red.png.
        offlinePictureAndSave(info);
        pickPicture(info, R.id.user_info_userimg_rel, head);
        clickText(info, "保存");
        // The stored head URL is fetched and compared byte for byte with the picked file.
        assertArrayEquals(Files.readAllBytes(head.toPath()), fetch(UserManageUtil.getLoginUser(app).getHeadImage()));
        assertEquals("赵红", UserManageUtil.getLoginUser(app).getRealName());
        assertEquals("小红", UserManageUtil.getLoginUser(app).getNickName());
        assertTrue(info.isFinishing());
        assertEquals("00002222", SharedPrefUtils.getValue(app, "00002222_save" + phone, ""));
        // A fresh prompt screen, built without extras, is where the stored value gets cleared and
        // the packet dialog appears.
        Activity again = Robolectric.buildActivity(LoginAfterCheckInfoHomeRedctivity.class).setup().get();
        press(again, R.id.check_info_next);
        assertEquals("", SharedPrefUtils.getValue(app, "00002222_save" + phone, ""));
        assertTrue(again.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPackHomeTwoDialog);
        assertEquals("8.88", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.red_pack_2_popupwindows_money)).getText().toString());
        assertTrue("reads in lines", ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 200);

        // the packet is the wallet's balance: me → 红包 shows it, and 余额提现 offers it
        drainStarted();
        // Back on tab "3", the packet amount must appear among the visible texts.
        MainActivity me = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(me).contains("8.88元"));
        press(me, R.id.my_red_packrel);
        Activity wallet = AppHost.startNext();
        assertEquals("8.88", ((TextView) wallet.findViewById(R.id.red_pack_today_catch)).getText().toString());
        press(wallet, R.id.red_pack_to_catch);
        // The screen that red_pack_to_catch opens must show the same amount as withdrawable
        // balance.
        assertTrue(AppHost.visibleTexts(AppHost.startNext()).contains("可提现余额 8.88元"));
    }

    // ------------------------------------------------------------------ job 3

    @Test
    public void passwordLoginScreenLogsIn() {
        LoginByCodeActivity byCode = open(LoginByCodeActivity.class);
        // The password login is reached from the SMS-code screen's link, not opened directly.
        AppHost.tap(byCode.findViewById(R.id.tv_account_password_login));
        Activity a = AppHost.startNext();
        assertEquals(LoginByPasswordActivity.class, a.getClass());
        type(a, R.id.et_phone, PHONE);
        type(a, R.id.et_password, PASSWORD);
        press(a, R.id.tv_sure);
        assertEquals("100001", UserManageUtil.getUserId(app));
    }

    // ------------------------------------------------------------------ job 4

    @Test
    public void firstPasswordIsSetAndIsTheOneThatLogsIn() {
        String phone = newPhone();
        LoginByCodeActivity a = open(LoginByCodeActivity.class);
        type(a, R.id.et_phone, phone);
        press(a, R.id.tv_get_code);
        type(a, R.id.et_code, backend.lastCode(phone));
        press(a, R.id.tv_sure);
        Activity set = AppHost.startNext();
        assertEquals(LoginBySetPasswordActivity.class, set.getClass());
        type(set, R.id.et_password, "first123");
        press(set, R.id.tv_sure);
        assertEquals(phone, UserManageUtil.getUserPhone(app));
        assertTrue(set.isFinishing());
        // Proves that the password set on the first-password screen is the one the backend
        // accepts.
        assertTrue(passwordLoginWorks(phone, "first123"));
    }

    // ------------------------------------------------------------------ job 5

    @Test
    public void registrationFromTheLoginScreenLogsInAndOpensPlannerCertification() {
        String phone = newPhone();
        LoginActivity login = open(LoginActivity.class);
        AppHost.tap(login.findViewById(R.id.login_register));
        Activity r = AppHost.startNext();
        assertEquals(RegisterActivity.class, r.getClass());
        type(r, R.id.register_input_phone, phone);
        press(r, R.id.register_input_yanzhenma_text);
        type(r, R.id.register_input_code, backend.lastCode(phone));
        type(r, R.id.register_input_password, "reg12345");
        press(r, R.id.registerg_commit);
        assertEquals(phone, UserManageUtil.getUserPhone(app));
        // Registration from here ends logged in, with the certification screen queued next.
        assertEquals(LiCaiShiRenZhengActivity2.class, nextScreen());
        assertTrue(r.isFinishing());
        assertTrue(passwordLoginWorks(phone, "reg12345"));
    }

    // ------------------------------------------------------------------ job 6

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        // registerViaApp leaves the new account signed out, the state the forgotten-password
        // screen is used from.
        String phone = registerViaApp("old12345");
        LoginActivity login = open(LoginActivity.class);
        AppHost.tap(login.findViewById(R.id.login_forgetpass));
        Activity f = AppHost.startNext();
        assertEquals(ForgetPassActivity.class, f.getClass());
        type(f, R.id.forget_input_phone, phone);
        press(f, R.id.forget_input_yanzhenma_text);
        type(f, R.id.forget_input_code, backend.lastCode(phone));
        type(f, R.id.forget_input_password, "new12345");
        press(f, R.id.forgetg_commit);
        assertEquals(LoginActivity.class, nextScreen());
        assertTrue(f.isFinishing());
        // The old password must stop working, as well as the new one starting to work.
        assertFalse(passwordLoginWorks(phone, "old12345"));
        assertTrue(passwordLoginWorks(phone, "new12345"));
    }

    @Test
    public void passwordIsChangedFromTheSettings() {
        String phone = registerViaApp("old12345");
        // Draining afterwards drops screens the login opened, such as the profile prompt, so they
        // don't count as the settings' next screen.
        AppHost.login(phone, "old12345");
        drainStarted();
        SettingActivity s = open(SettingActivity.class);
        AppHost.tap(s.findViewById(R.id.setting_change_pass_rel));
        Activity m = AppHost.startNext();
        assertEquals(ModifyPasswordActivity.class, m.getClass());
        assertTrue(AppHost.visibleTexts(m).contains("修改密码"));
        type(m, R.id.et_phone, phone);
        press(m, R.id.tv_get_code);
        type(m, R.id.et_code, backend.lastCode(phone));
        type(m, R.id.et_password, "chg12345");
        press(m, R.id.tv_sure);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
        assertTrue(passwordLoginWorks(phone, "chg12345"));
    }

    @Test
    public void feedbackFromTheSettingsNeedsAMessageAndIsKept() {
        AppHost.login("13800000001", "abc12345");
        drainStarted();
        SettingActivity s = open(SettingActivity.class);
        AppHost.tap(s.findViewById(R.id.setting_get_feedback_rel));
        Activity f = AppHost.startNext();
        press(f, R.id.feedback_commit);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        type(f, R.id.feedback_content, "希望增加夜间模式");
        type(f, R.id.feedback_contact, "13800000001");
        press(f, R.id.feedback_commit);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
        // Reads the backend's record for account 100001 and takes the first of its feedbacks.
        JsonObject kept = StudyRoutes.account(backend, "100001").getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", kept.get("content").getAsString());
        assertEquals("13800000001", kept.get("contactWay").getAsString());
    }

    // ------------------------------------------------------------------ job 7

    @Test
    public void incompleteProfileIsPromptedAfterLoginAndLeadsToTheProfile() {
        String phone = registerViaApp("pro12345");
        AppHost.login(phone, "pro12345");
        // A freshly registered account has an incomplete profile, so the login opens the prompt
        // screen.
        Activity prompt = AppHost.startNext();
        assertEquals(LoginAfterCheckInfoActivity.class, prompt.getClass());
        press(prompt, R.id.check_info_contiune);
        assertEquals(UserInfoActivity.class, nextScreen());
        assertTrue(prompt.isFinishing());
    }

    // ------------------------------------------------------------------ job 8

    /** Picks a picture from the gallery through the app's picker, crops it, and lets the app upload it. */
    private static void pickPicture(Activity a, int rowId, File source) throws Exception {
        // The row opens the app's PopupWindow, whose item_popupwindows_Photo entry starts the
        // gallery for a result.
        AppHost.tap(a.findViewById(rowId));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.tap(popup.getContentView().findViewById(R.id.item_popupwindows_Photo));
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // Answers the gallery with the source file's Uri, as if the user had picked it.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The app then asks for a crop with an output Uri. No crop app runs here, so the test
        // writes the source bytes to that path itself before answering OK.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra("output");
        File cropped = new File(out.getPath());
        // The output's directory may not exist yet, and Files.copy does not create parent
        // directories.
        cropped.getParentFile().mkdirs();
        Files.copy(source.toPath(), cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Settling lets the app read the cropped file and upload it.
        AppHost.settle();
    }

    /** With the server unreachable a picked picture is not taken, and a save says that it failed and stays open. */
    private void offlinePictureAndSave(Activity a) throws Exception {
        System.setProperty(com.cp.mylibrary.api.HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:1/"); // a closed port
        // Both the system property and the request base URL are changed, and the finally block
        // restores both from the backend so later steps reach it again.
        com.cp.mylibrary.api.HttpRequest.setBaseUrl("");
        try {
            android.widget.ImageView head = a.findViewById(R.id.user_info_userimg);
            android.graphics.drawable.Drawable shown = head.getDrawable();
            pickPicture(a, R.id.user_info_userimg_rel, picture("lost.png", 0xff33cc33));
            // Compared by identity: a rejected picture must leave the very same drawable on the
            // head view.
            assertTrue("the preview stays", shown == head.getDrawable());
            clickText(a, "保存");
            assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
            assertFalse("提交中... still up", ShadowDialog.getLatestDialog().isShowing());
            assertFalse(a.isFinishing());
        } finally {
            System.setProperty(com.cp.mylibrary.api.HttpRequest.SERVER_PROPERTY, backend.baseUrl());
            com.cp.mylibrary.api.HttpRequest.setBaseUrl(backend.baseUrl());
        }
    }

    private static File picture(String name, int color) throws Exception {
        // An 8x8 PNG of one colour, so pictures of different colours differ byte for byte.
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            // readAllBytes needs Java 9 or newer on the test JVM.
            return in.readAllBytes();
        }
    }

    private static void clickText(Activity a, String text) {
        List<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case. The
        // first match is tapped, and an empty result fails with the text as message.
        a.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        AppHost.tap(found.get(0));
        AppHost.settle();
    }

    @Test
    public void profileIsFilledWithPicturesUploadedToOssAndSaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String phone = registerViaApp("inf12345");
        AppHost.login(phone, "inf12345");
        drainStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        AppHost.tap(main.findViewById(R.id.my_gerenziliao_head));
        Activity a = AppHost.startNext();
        assertEquals(UserInfoActivity.class, a.getClass());
        assertTrue(AppHost.visibleTexts(a).contains(phone));

        type(a, R.id.user_info_truename_edittext, "李四");
        type(a, R.id.user_info_company_edittext, "测试保险经纪公司");
        type(a, R.id.user_info_zhiwei_edittext, "高级理财师");
        type(a, R.id.user_info_email_edittext, "lisi@example.com");
        type(a, R.id.user_info_gerenjianjie_edittext, "十年保险从业经验。");
        clickText(a, "保存");
        // With the text fields filled, the save is first refused for the missing WeChat QR
        // picture.
        assertEquals("请上传个人微信二维码", ShadowToast.getTextOfLatestToast());

        File head = picture("head.png", 0xffcc3333);
        File qr = picture("qr.png", 0xff3333cc);
        pickPicture(a, R.id.user_info_userimg_rel, head);
        pickPicture(a, R.id.user_info_twocode_img, qr);
        // The offline attempt comes after both picks; it repicks the head row, which must keep
        // head.png.
        offlinePictureAndSave(a);
        clickText(a, "保存");

        User saved = UserManageUtil.getLoginUser(app);
        assertEquals("李四", saved.getRealName());
        assertEquals("高级理财师", saved.getPosition());
        // The uploaded head must live under the backend's base URL, with the host written as
        // localhost, in its financial-advisor/ path.
        assertTrue(saved.getHeadImage(), saved.getHeadImage().startsWith(backend.baseUrl().replace("127.0.0.1", "localhost") + "financial-advisor/"));
        assertArrayEquals(Files.readAllBytes(head.toPath()), fetch(saved.getHeadImage()));
        assertArrayEquals(Files.readAllBytes(qr.toPath()), fetch(saved.getWxQRcode()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void areaAndCompanyArePickedFromTheirWheels() {
        AppHost.login(PHONE, PASSWORD);
        drainStarted();
        Activity a = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra(UserInfoActivity.TIXIAN_TI, "")).setup().get();
        AppHost.settle();
        press(a, R.id.user_info_userarea_rel);
        android.app.Dialog area = ShadowDialog.getLatestDialog();
        // Whatever the wheels show by default is what the confirm button writes: province and city
        // joined by a space.
        String province = ((ScrollerNumberPicker) area.findViewById(R.id.province)).getSelectedText();
        String city = ((ScrollerNumberPicker) area.findViewById(R.id.city)).getSelectedText();
        AppHost.tap(area.findViewById(R.id.addressdialog_linearlayout));
        assertFalse(province.isEmpty());
        assertEquals(province + " " + city, ((TextView) a.findViewById(R.id.user_info_userarea)).getText().toString());
        assertFalse(area.isShowing());

        press(a, R.id.user_info_gongsi_rel);
        android.app.Dialog work = ShadowDialog.getLatestDialog();
        // The company wheel opens on the 保险 industry, and confirming writes the selected company
        // into the company field.
        assertEquals("保险", ((ScrollerNumberPicker) work.findViewById(R.id.province)).getSelectedText());
        AppHost.tap(work.findViewById(R.id.addressdialog_linearlayout));
        assertEquals("中国人寿", ((TextView) a.findViewById(R.id.user_info_company_edittext)).getText().toString());
    }

    @Test
    public void leavingAnEditedProfileAsksWhetherToSave() {
        AppHost.login(PHONE, PASSWORD);
        drainStarted();
        // the position, and the summary alone, on both profile screens
        for (Class<? extends Activity> screen : java.util.Arrays.asList(UserInfoActivity.class, UserInfoHomeRedActivity.class)) {
            // With the outer loop, this gives four rounds: each profile screen with each of the
            // two fields changed alone.
            for (int field : new int[]{R.id.user_info_zhiwei_edittext, R.id.user_info_gerenjianjie_edittext}) {
                Activity a = Robolectric.buildActivity(screen,
                        new Intent().putExtra(UserInfoActivity.TIXIAN_TI, "")).setup().get();
                AppHost.settle();
                type(a, field, "首席理财师");
                a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                android.app.Dialog d = ShadowDialog.getLatestDialog();
                assertTrue(screen.getSimpleName(), d.isShowing());
                // The b button of the ask-to-save dialog leaves without saving.
                AppHost.tap(d.findViewById(R.id.base_config_dialog_cannel_btn_b));
                AppHost.settle();
                assertTrue(a.isFinishing());
            }
        }
        // The stored position is still the account's own value, showing that none of the four
        // edits was saved.
        assertEquals("理财规划师", UserManageUtil.getLoginUser(app).getPosition());
    }

    @Test
    public void registrationScreenTwoChecksTheCodeAndOpensCertification() {
        String phone = newPhone();
        // Unlike RegisterActivity, this screen uses the et_ and tv_ ids of the newer login
        // screens.
        Activity r = open(RegisterActivity2.class);
        type(r, R.id.et_phone, phone);
        press(r, R.id.tv_get_code);
        type(r, R.id.et_code, backend.lastCode(phone));
        type(r, R.id.et_password, "two12345");
        press(r, R.id.tv_sure);
        assertEquals(phone, UserManageUtil.getUserPhone(app));
        assertEquals(LiCaiShiRenZhengActivity2.class, nextScreen());
        assertTrue(passwordLoginWorks(phone, "two12345"));
    }

    @Test
    public void changePasswordScreenChangesItWithTheSmsCode() {
        String phone = registerViaApp("old12345");
        // The account is signed out here, so the change runs with the phone and SMS code alone.
        Activity c = open(ChangePassActivity.class);
        assertTrue(AppHost.visibleTexts(c).contains("修改密码"));
        type(c, R.id.change_input_phone, phone);
        press(c, R.id.change_input_yanzhenma_text);
        type(c, R.id.change_input_code, backend.lastCode(phone));
        type(c, R.id.change_input_password, "cp123456");
        press(c, R.id.changeg_commit);
        assertEquals(LoginActivity.class, nextScreen());
        assertTrue(c.isFinishing());
        assertTrue(passwordLoginWorks(phone, "cp123456"));
    }

    @Test
    public void businessCardIsSavedAndQualificationsAreAskedFor() {
        String phone = registerViaApp("card1234");
        AppHost.login(phone, "card1234");
        drainStarted();
        Activity a = open(UserInfoMingPianActivity.class);
        assertTrue(AppHost.visibleTexts(a).contains(phone));
        press(a, R.id.user_info_userjifen_rel);
        // A new account has no qualifications, so the row shows a popup instead of opening a
        // screen.
        assertNotNull(shadowOf(app).getLatestPopupWindow());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().dismiss();
        type(a, R.id.user_info_truename_edittext, "钱多多");
        type(a, R.id.user_info_company_edittext, "名片保险公司");
        // an e-mail the backend refuses: its message shows, and the card stays open with the edits
        type(a, R.id.user_info_email_edittext, "qian@example");
        clickText(a, "保存");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The edited name must survive the refused save.
        assertEquals("钱多多", ((android.widget.TextView) a.findViewById(R.id.user_info_truename_edittext)).getText().toString());
        type(a, R.id.user_info_email_edittext, "qian@example.com");
        clickText(a, "保存");
        assertTrue(a.isFinishing());
        assertEquals("钱多多", UserManageUtil.getLoginUser(app).getRealName());
        assertEquals("名片保险公司", UserManageUtil.getLoginUser(app).getCompanyName());

        // a planner with qualifications on file sees them instead
        UserManageUtil.loginUserExitNoSendEvent(app);
        // The fixed account has qualifications on file, so the same tap opens GeRenZiZhiActivity.
        AppHost.login(PHONE, PASSWORD);
        drainStarted();
        Activity demo = open(UserInfoMingPianActivity.class);
        press(demo, R.id.user_info_userjifen_rel);
        assertEquals(GeRenZiZhiActivity.class, nextScreen());
        // with the session ended, the same tap asks for a login
        drainStarted();
        // This ends the session on the backend only; the app still holds the user until its next
        // request fails.
        AppHost.backend().endSession(UserManageUtil.getLoginUser(app).getUserId());
        press(demo, R.id.user_info_userjifen_rel);
        assertEquals(LoginActivity.class, nextScreen());
    }

    @Test
    public void realNameIsAskedBeforeThePlanReport() {
        String phone = registerViaApp("name1234");
        AppHost.login(phone, "name1234");
        drainStarted();
        Activity a = Robolectric.buildActivity(InputNameActivity.class,
                new Intent().putExtra(InputNameActivity.PLAN_ID, "P9")).setup().get();
        type(a, R.id.input_name_edittext, "孙实名");
        press(a, R.id.input_name_commit);
        assertEquals("孙实名", UserManageUtil.getLoginUser(app).getRealName());
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(LiCaiBaoGaoShuShengCheDongHuaActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("P9", report.getStringExtra(LiCaiBaoGaoShuShengCheDongHuaActivity.PLAN_ID));
        assertTrue(a.isFinishing());
        // what the backend stored: the next profile query answers it
        UserManageUtil.loginUserExitNoSendEvent(app);
        // Logging in again refreshes the user from the backend, showing the name was stored there
        // and not only locally.
        AppHost.login(phone, "name1234");
        assertEquals("孙实名", UserManageUtil.getLoginUser(app).getRealName());
    }

    @Test
    public void settingsToggleAutoplayClearTheCacheAndOpenTheAboutPage() throws Exception {
        AppHost.login(PHONE, PASSWORD);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        drainStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        File junk = new File(app.getCacheDir(), "junk.bin");
        // A 300 KB file in the cache dir makes the shown size non-zero before clearing.
        Files.write(junk.toPath(), new byte[300 * 1024]);
        AppHost.tap(main.findViewById(R.id.my_setting_rel));
        Activity s = AppHost.startNext();
        assertEquals(SettingActivity.class, s.getClass());
        TextView size = s.findViewById(R.id.setting_get_cache_text);
        assertFalse(size.getText().toString(), "0K".equals(size.getText().toString()));
        press(s, R.id.setting_get_cache_rel);
        assertFalse(junk.exists());
        assertEquals("0K", size.getText().toString());

        // The flag is read first, so the test passes from either starting state; one tap must flip
        // it.
        String before = SharedPrefUtils.getValue(app, "1", "0");
        press(s, R.id.setting_wifi_tog);
        assertEquals("1".equals(before) ? "0" : "1", SharedPrefUtils.getValue(app, "1", "0"));

        press(s, R.id.setting_get_version_rel);
        // The version check must report the app as current.
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        press(s, R.id.setting_get_about_rel);
        Intent about = shadowOf(app).getNextStartedActivity();
        // The about page's address travels in the intent extras, checked through their string
        // form.
        assertTrue(about.getExtras().toString(), about.getExtras().toString().contains("about.html?version="));
    }

    @Test
    public void parameterSettingsMenuOpensItsTwoScreens() {
        Activity a = open(FavoritesSettingHomeActivity.class);
        assertTrue(AppHost.visibleTexts(a).contains("参数设置"));
        press(a, R.id.favorites_one_img);
        assertEquals(LiCaiGuiHuaCanShuSheZhiActivity.class, nextScreen());
        drainStarted();
        press(a, R.id.favorites_two_img);
        assertEquals(TouZiChanPinXinXiActivity.class, nextScreen());
    }

    @Test
    public void weChatCallbackScreenIsDeclaredAndClosesOnAForeignIntent() {
        Intent i = new Intent().setClassName(app, WXEntryActivity.class.getName());
        // Resolving the class name shows the manifest declares the activity.
        assertNotNull(app.getPackageManager().resolveActivity(i, 0));
        Activity a = Robolectric.buildActivity(WXEntryActivity.class, i).setup().get();
        // Started with an intent that carries no WeChat data, the activity finishes at once.
        assertTrue(a.isFinishing());
    }

    // ------------------------------------------------------------------ job 9

    @Test
    public void logoutFromTheSettingsEndsTheSession() {
        String phone = registerViaApp("out12345");
        AppHost.login(phone, "out12345");
        String id = UserManageUtil.getUserId(app);
        drainStarted();
        SettingActivity s = open(SettingActivity.class);
        press(s, R.id.setting_get_back_rel);
        assertFalse(UserManageUtil.userIsLogin(app));
        assertTrue(s.isFinishing());
        // Logout must also end the session on the backend, not only clear the local state.
        assertFalse(backend.hasSession(id));
    }

    // ------------------------------------------------------------------ job 10

    @Test
    public void anExpiredSessionLogsOutAndOpensLogin() {
        String phone = registerViaApp("exp12345");
        AppHost.login(phone, "exp12345");
        drainStarted();
        // Only the backend session ends; the stored user stays until MainActivity's tab "3"
        // request meets the ended session.
        backend.endSession(UserManageUtil.getUserId(app));
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "3")).setup();
        AppHost.settle();
        assertFalse(UserManageUtil.userIsLogin(app));
        assertEquals(LoginActivity.class, nextScreen());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ error paths

    @Test
    public void wrongCodeWrongPasswordAndEmptyPhoneShowTheAppsMessages() {
        LoginByPasswordActivity p = open(LoginByPasswordActivity.class);
        type(p, R.id.et_password, PASSWORD);
        // With the phone left empty, the toast asks for the phone.
        press(p, R.id.tv_sure);
        assertEquals("请输入您的的手机号", ShadowToast.getTextOfLatestToast());

        type(p, R.id.et_phone, PHONE);
        type(p, R.id.et_password, "wrong999");
        press(p, R.id.tv_sure);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserManageUtil.getLoginUser(app));

        LoginByCodeActivity c = open(LoginByCodeActivity.class);
        type(c, R.id.et_phone, PHONE);
        press(c, R.id.tv_get_code);
        String sent = backend.lastCode(PHONE);
        // Picks a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // else 000000.
        type(c, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        press(c, R.id.tv_sure);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(UserManageUtil.getLoginUser(app));

        // a code the server did not send is refused by the server as well
        String phone = newPhone();
        RegisterActivity r = open(RegisterActivity.class);
        type(r, R.id.register_input_phone, phone);
        press(r, R.id.register_input_yanzhenma_text);
        String code = backend.lastCode(phone);
        type(r, R.id.register_input_code, code.equals("000000") ? "111111" : "000000");
        type(r, R.id.register_input_password, "reg12345");
        press(r, R.id.registerg_commit);
        // This wording differs from the login screen's 验证码不正确.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserManageUtil.getLoginUser(app));
    }
}
