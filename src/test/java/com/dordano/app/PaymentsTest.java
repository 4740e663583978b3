/*
 * Drives the membership, course purchase, payment record and coupon screens under Robolectric.
 * They run against the backend returned by AppHost.backend(), which each test then inspects
 * through PayRoutes and Billing. Helpers reach screens the way a user does (me tab, member centre,
 * buy screen), make WeChat look installed, and replay WeChat's pay result into WXPayEntryActivity.
 * Other helpers lay out ListViews and find rows in them. A test must log in before navigating, and
 * WeChat paths call installWeChat() before the confirm tap. Seen is registered on the default
 * EventBus and always unregistered in a finally block so no later test sees it.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cp.mylibrary.utils.SharedPrefUtils;
import com.dordano.app.app.AppConfig;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.dordano.app.music.Music;
import com.dordano.app.ui.GetCouponCenterActivity;
import com.dordano.app.ui.HuiYuanXuFeiActivity;
import com.dordano.app.ui.KeTangKeChengAudioSingleDetialActivity;
import com.dordano.app.ui.HuiYuanZhongXinActivityA;
import com.dordano.app.ui.MyCouponActivity;
import com.dordano.app.ui.PayRecordActivity;
import com.dordano.app.ui.SelectCouponActivity;
import com.dordano.app.utils.Uitl;
import com.dordano.app.views.DuiHuanJuanFailDialog;
import com.dordano.app.views.DuiHuanJuanSuccessDialog;
import com.dordano.app.ui.KeTangKeChengDetialActivityB;
import com.dordano.app.wxapi.WXPayEntryActivity;
import com.dordano.stub.Billing;
import com.dordano.stub.PayRoutes;
import com.dordano.stub.StandInBackend;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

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

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership, payments and coupons: the member centre, buying membership and courses, records, coupons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentsTest {
    /**
     * Phone number of the account the tests log in with, password "abc12345".
     */
    private static final String DEMO = "13800000001";
    /**
     * Account id that PayRoutes queries take for this user's orders and coupons; it also ends the
     * wrong-code counter's preference key.
     */
    private static final String DEMO_ID = "100001";
    /** The signature the WeChat SDK checks the installed WeChat app against. */
    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Set in setUp; installWeChat() reads its package manager, so that helper only works inside a
     * test.
     */
    private Application app;
    /**
     * Backend handle from AppHost.backend(). Every PayRoutes and Billing call and the served()
     * count go through it.
     */
    private StandInBackend s;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts by calling AppHost.backend() again.
        s = AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    // ---------------------------------------------------------------- helpers

    /** The me tab, as the user reaches it after login. */
    private static MainActivity meTab() {
        // The TCurrent extra "3" is what selects the me tab here. Settling afterwards lets the
        // tab's loads finish before any tap.
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TCurrent, "3")).setup().get();
        AppHost.settle();
        return a;
    }

    /** Me tab → 会员中心. */
    private static Activity memberCentre() {
        AppHost.tap(meTab().findViewById(R.id.my_huiyuan_textview));
        // startNext() yields the activity the tap started. The type check stops the test at once
        // if navigation went elsewhere.
        Activity centre = AppHost.startNext();
        assertTrue(centre instanceof HuiYuanZhongXinActivityA);
        return centre;
    }

    /** Member centre → 购买会员 / 立即续费. */
    private static HuiYuanXuFeiActivity buyScreen(Activity centre) {
        AppHost.tap(centre.findViewById(R.id.huiyuanzhongxin_xufei_text));
        Activity buy = AppHost.startNext();
        assertTrue(buy instanceof HuiYuanXuFeiActivity);
        return (HuiYuanXuFeiActivity) buy;
    }

    /** The WeChat app is on the device (Robolectric has none): a package with WeChat's signature. */
    private void installWeChat() {
        // The package needs its name, its applicationInfo and this signature. The SDK compares the
        // installed package's signature with WECHAT_SIGNATURE.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(WECHAT_SIGNATURE)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        // Only the shadow package manager changes, for the rest of this test.
        shadowOf(app.getPackageManager()).installPackage(wx);
    }

    /** Plays WeChat's part after a payment: it opens the app's WXPayEntryActivity with its pay result. */
    private static void weChatReturns(int errCode) {
        // errCode is the only field the tests vary: ERR_OK for a paid return, ERR_USER_CANCEL for
        // a cancelled one.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // The response travels as intent extras, written by PayResp itself.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = 0x27000D03;
        // The content string, SDK version and package passed to the checksum call must be exactly
        // those put in the other extras, or the checksum would no longer correspond to them. The
        // command type marks the intent as a pay response.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, sdk)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        // setup() runs create, start and resume, so the activity handles the intent just as if
        // WeChat had opened it. settle() then lets any follow-up requests complete.
        Robolectric.buildActivity(WXPayEntryActivity.class, i).setup();
        AppHost.settle();
    }

    /** Lays a list out so that its rows exist. */
    private static ListView laidOut(ListView list) {
        // A ListView only creates row views during layout. Exact specs of 480 by 2000 px give room
        // for as many rows as fit in that height, and getChildAt finds only those rows. A null
        // list fails here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** The row of list that shows the coupon named name. */
    private static View couponRow(ListView list, String name) {
        View row = AppHost.shownText(list, name);
        // Climbs from the matching text view up to the direct child of the list, which is the
        // whole row, so sibling views of the row can be found from it.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static ListView firstList(View v) {
        // Depth-first in child order. Only the ListView itself must be VISIBLE; groups are
        // searched whatever their visibility. Returns null when none is found, and laidOut then
        // fails on it.
        if (v instanceof ListView && v.getVisibility() == View.VISIBLE) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = firstList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Counts the events of one type that the app posts. */
    public static class Seen {
        int paid;
        int couponChosen;

        public void onEvent(VidioClassPaySuccessEvent e) {
            paid++;
        }

        public void onEvent(SelectCouponEEvent e) {
            couponChosen++;
        }
    }

    // ---------------------------------------------------------------- job 1: member centre

    @Test
    public void memberCentreShowsAPlainUserWithTheBuyButton() {
        // The card shown depends on the logged-in account, so login comes before any navigation.
        AppHost.login(DEMO, "abc12345");
        Activity centre = memberCentre();
        List<String> t = AppHost.visibleTexts(centre);
        assertTrue(t.toString(), t.contains("普通用户"));
        assertTrue(t.contains("购买会员"));
        assertEquals(View.GONE, centre.findViewById(R.id.huiyuanzhongxin_vip).getVisibility());
    }

    // ---------------------------------------------------------------- job 2: buy membership

    @Test
    public void aWeChatMembershipPurchaseEndsUnpaidAndTheUserStaysPlain() {
        AppHost.login(DEMO, "abc12345");
        installWeChat();
        HuiYuanXuFeiActivity buy = buyScreen(memberCentre());
        List<String> offer = AppHost.visibleTexts(buy);
        assertTrue(offer.toString(), offer.contains("理财师年度会员"));
        assertTrue(offer.contains("￥365"));
        assertTrue(offer.contains("12个月"));

        // Confirming with WeChat still selected places an order with the backend and hands it to
        // WeChat. No payment happens until weChatReturns.
        AppHost.tap(buy.findViewById(R.id.huiyuanxufei_commit_text));
        AppHost.settle();
        String order = PayRoutes.lastOrder(s, DEMO_ID);
        assertNotNull(order);
        // The backend's latest order for this user must equal the trade number Uitl keeps, so the
        // order handed to WeChat is the one the backend created.
        assertEquals("the order handed to WeChat", order, Uitl.getInstance().getOut_trade_no());

        // A cancel from WeChat leaves the order unpaid.
        weChatReturns(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        // The member centre is opened again so its texts come from a fresh load rather than the
        // earlier screen.
        List<String> after = AppHost.visibleTexts(memberCentre());
        assertTrue(after.toString(), after.contains("普通用户"));
        assertTrue(after.contains("购买会员"));
    }

    @Test
    public void anAlipayMembershipPurchaseIsCancelledAndTheUserStaysPlain() {
        AppHost.login(DEMO, "abc12345");
        HuiYuanXuFeiActivity buy = buyScreen(memberCentre());
        AppHost.tap(buy.findViewById(R.id.huiyuanxufei_alipay_text));
        AppHost.tap(buy.findViewById(R.id.huiyuanxufei_commit_text));
        AppHost.settle();
        assertNotNull("an Alipay order was placed", PayRoutes.lastOrder(s, DEMO_ID));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.visibleTexts(memberCentre()).contains("普通用户"));
    }

    @Test
    public void aPaidWeChatOrderMakesTheUserAMemberWithAnExpiry() {
        AppHost.login(DEMO, "abc12345");
        installWeChat();
        // Registered before the purchase so the pay-success event posted during weChatReturns is
        // counted.
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        // The finally block unregisters even when an assertion fails, so the subscriber cannot
        // leak into later tests.
        try {
            HuiYuanXuFeiActivity buy = buyScreen(memberCentre());
            AppHost.tap(buy.findViewById(R.id.huiyuanxufei_commit_text));
            AppHost.settle();
            // only the test marks the order paid, as WeChat's server would after a real payment
            Billing.markPaid(s, Uitl.getInstance().getOut_trade_no());
            // By now the order is marked paid in the backend, so the app's check after this ERR_OK
            // return finds it paid, shows 支付成功 and posts one VidioClassPaySuccessEvent.
            weChatReturns(BaseResp.ErrCode.ERR_OK);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, seen.paid);
        } finally {
            EventBus.getDefault().unregister(seen);
        }
        Activity centre = memberCentre();
        List<String> t = AppHost.visibleTexts(centre);
        // The expected expiry is today on the test's clock plus the 12-month term, in yyyy-MM-dd.
        // Locale.ROOT keeps the digits and format independent of the device locale.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.MONTH, 12);
        String expiry = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(next.getTime());
        assertTrue(t.toString(), t.toString().contains("会员到期:" + expiry));
        assertTrue(t.contains("立即续费"));
        // The VIP mark appears only once the account is a member, unlike the plain-user test where
        // it is GONE.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.huiyuanzhongxin_vip).getVisibility());

        // the member centre's 充值记录 now lists this payment first
        AppHost.tap(centre.findViewById(R.id.huiyuanzhongxin_chongzhi_rel));
        Activity records = AppHost.startNext();
        assertTrue(records instanceof PayRecordActivity);
        // The records list is laid out first so its rows exist. The first row after the header
        // views is the newest payment.
        ListView list = laidOut(firstList(records.getWindow().getDecorView()));
        List<String> first = AppHost.visibleTexts(list.getChildAt(list.getHeaderViewsCount()));
        // The records screen writes the amount with the ¥ sign (U+00A5), while the buy screen uses
        // the full-width ￥, so the two strings are not interchangeable.
        assertTrue(first.toString(), first.contains("理财师年度会员") && first.contains("-¥365"));
        assertTrue(AppHost.visibleTexts(records).contains("充值记录"));

        // the older recharge list (ChongZhiJiLvActivity, which no screen opens) holds the memberships with their trade
        Activity recharges = Robolectric.buildActivity(com.dordano.app.ui.ChongZhiJiLvActivity.class).setup().get();
        AppHost.settle();
        // Laid out for the same reason as above, then read from its first non-header row.
        ListView rows = laidOut(firstList(recharges.getWindow().getDecorView()));
        List<String> newest = AppHost.visibleTexts(rows.getChildAt(rows.getHeaderViewsCount()));
        assertTrue(newest.toString(), newest.containsAll(java.util.Arrays.asList("购买会员期限:12个月", "支付方式:微信支付",
                "订单号:" + PayRoutes.lastOrder(s, DEMO_ID), "状态:充值成功")));
        // The payment records test finds this course purchase in 支付记录, but it must not appear in
        // this recharge list.
        assertFalse(AppHost.visibleTexts(rows).contains("年金险的五个问题"));
    }

    // ---------------------------------------------------------------- job 3: course purchase popup with coupons

    @Test
    public void theBestCouponLowersThePriceTheCoursePopupShowsAndTheBuyStaysUnpaid() {
        AppHost.login(DEMO, "abc12345");
        // PayRecordActivity serves only as a host window for the popup; its own content plays no
        // part in the assertions.
        Activity host = Robolectric.buildActivity(PayRecordActivity.class,
                new Intent().putExtra("TITLE", "支付记录")).setup().get();
        AppHost.settle();
        Music course = new Music();
        course.setCourseId("C001");
        course.setTitle("重疾险条款逐条读");
        course.setPrice("99");
        View mask = new View(host);
        // The timestamp and a separate mask view are passed along as the course screens do. The
        // decor view is the popup's anchor.
        Uitl.getInstance().showBuyClass(host, host, course, String.valueOf(System.currentTimeMillis()), mask,
                host.getWindow().getDecorView());
        AppHost.settle();
        // The popup is read from the shadow application's most recent popup window.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertNotNull(pop);
        List<String> t = AppHost.visibleTexts(pop.getContentView());
        // the ¥20 coupon for this course beats the expired ¥5 one: 99 - 20
        assertTrue(t.toString(), t.contains("￥79.00"));
        // The shown discount must be that of the ¥20 coupon.
        assertTrue(t.contains("-￥20"));

        // Alipay is chosen before confirming, and that path answers unpaid in this setup, so the
        // toast reads 取消支付.
        AppHost.tap(pop.getContentView().findViewById(R.id.go_buy_ketang_pop_alipay_rel));
        AppHost.tap(pop.getContentView().findViewById(R.id.go_buy_ketang_pop_select_coifom_button));
        AppHost.settle();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // The first check only finds CP01 among the user's coupons. The regex then requires a
        // later "status":"unused" after its id, so a cancelled payment must not use up the coupon.
        assertTrue("the coupon is still unused", PayRoutes.couponsOf(s, DEMO_ID).contains("\"couponsId\":\"CP01\""));
        assertTrue(PayRoutes.couponsOf(s, DEMO_ID).matches(".*\"couponsId\":\"CP01\".*?\"status\":\"unused\".*"));
    }

    @Test
    public void theProgrammeCourseSignUpPopupShowsTheTermAndPlacesAWeChatOrder() {
        AppHost.login(DEMO, "abc12345");
        installWeChat();
        // The detail screen loads course C001 by the COURSE_ID extra. The buy button's text
        // carries both the sign-up wording and the price.
        Activity detail = Robolectric.buildActivity(KeTangKeChengDetialActivityB.class,
                new Intent().putExtra(KeTangKeChengDetialActivityB.COURSE_ID, "C001")).setup().get();
        AppHost.settle();
        TextView buy = detail.findViewById(R.id.kecheng_detial_detial_buy_audio);
        assertEquals("立即报名￥99", buy.getText().toString());
        AppHost.tap(buy);
        AppHost.settle();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        List<String> t = AppHost.visibleTexts(pop.getContentView());
        // Besides the price, the popup must mention a term (期) for this programme course.
        assertTrue(t.toString(), t.contains("￥99") && t.toString().contains("期"));
        // Confirming without picking a payment option uses the popup's default, which must send
        // the order to WeChat, because the order number is then compared with Uitl's.
        AppHost.tap(pop.getContentView().findViewById(R.id.go_buy_ketang_pop_select_coifom_button));
        AppHost.settle();
        assertEquals("the order handed to WeChat", PayRoutes.lastOrder(s, DEMO_ID), Uitl.getInstance().getOut_trade_no());
        weChatReturns(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAudioSeriesBoughtWithWeChatAndPaidOpensItsStudyButton() {
        // A different account from DEMO is used here.
        AppHost.login(AppHost.newUser(), "abc12345");
        installWeChat();
        // Audio series A02 opens through its own detail screen, whose buy button reads 立即购买
        // instead of 立即报名.
        Activity detail = Robolectric.buildActivity(com.dordano.app.ui.KeTangKeChengAudioDetialActivityB.class, new Intent()
                .putExtra(com.dordano.app.ui.KeTangKeChengAudioDetialActivityB.COURSE_ID, "A02")).setup().get();
        AppHost.settle();
        TextView buy = detail.findViewById(R.id.kecheng_detial_detial_buy_audio);
        assertEquals("立即购买￥49", buy.getText().toString());
        AppHost.tap(buy);
        AppHost.settle();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.visibleTexts(pop).toString(), AppHost.visibleTexts(pop).contains("￥49"));
        AppHost.tap(pop.findViewById(R.id.go_buy_ketang_pop_select_coifom_button));
        AppHost.settle();
        // the test plays WeChat's server: the order is paid
        Billing.markPaid(s, Uitl.getInstance().getOut_trade_no());
        // The paid return makes the same detail instance show its study button, with no reopening
        // of the screen.
        weChatReturns(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        TextView study = detail.findViewById(R.id.kecheng_detial_detial_go_study_audio);
        assertEquals(View.VISIBLE, study.getVisibility());
        assertEquals("进入学习", study.getText().toString());
    }

    /** Opens a course's buy popup (audio, or video) over a host screen, as the course screens do. */
    private PopupWindow buyPopup(String courseId, String title, String price, boolean video) {
        // Same host window and call sequence as the best-coupon test, but with course fields from
        // the caller and a new timestamp per call.
        Activity host = Robolectric.buildActivity(PayRecordActivity.class,
                new Intent().putExtra("TITLE", "支付记录")).setup().get();
        AppHost.settle();
        Music course = new Music();
        course.setCourseId(courseId);
        course.setTitle(title);
        course.setPrice(price);
        String ts = String.valueOf(System.currentTimeMillis());
        // Video courses use showBuyNewVideoClass and audio ones showBuyClass.
        if (video) {
            Uitl.getInstance().showBuyNewVideoClass(host, host, course, ts, new View(host), host.getWindow().getDecorView());
        } else {
            Uitl.getInstance().showBuyClass(host, host, course, ts, new View(host), host.getWindow().getDecorView());
        }
        AppHost.settle();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertNotNull(pop);
        return pop;
    }

    @Test
    public void aRateCouponTakenWithARedeemCodeLowersTheVideoCoursePrice() {
        AppHost.login(DEMO, "abc12345");
        // The rate coupon is redeemed before the popup is built, because the popup's price comes
        // from the coupons the account holds at that moment.
        redeem(myCoupons(), "DDN8ZHE");
        // The popup is for a video course, C005, priced 99.
        PopupWindow pop = buyPopup("C005", "慢病管理与保障", "99", true);
        List<String> t = AppHost.visibleTexts(pop.getContentView());
        // 8折 on 99: 19.80 off
        assertTrue(t.toString(), t.contains("￥79.20"));
    }

    @Test
    public void aCouponWorthTheWholePriceMakesItZeroAndLocksThePaymentChoice() {
        AppHost.login(DEMO, "abc12345");
        PopupWindow pop = buyPopup("C009", "遗嘱与传承规划", "99", false);
        View v = pop.getContentView();
        List<String> t = AppHost.visibleTexts(v);
        // The coupon takes the full 99, so 99 - 99 shows as ￥0.
        assertTrue(t.toString(), t.contains("￥0"));
        assertTrue(t.contains("-￥99"));
        // At zero price the WeChat tick is hidden and its row is not clickable, so the payment
        // choice cannot be changed.
        assertEquals(View.GONE, v.findViewById(R.id.go_buy_ketang_pop_select_wechat).getVisibility());
        assertFalse(v.findViewById(R.id.go_buy_ketang_pop_wechat_rel).isClickable());
        AppHost.tap(v.findViewById(R.id.go_buy_ketang_pop_select_coifom_button));
        AppHost.settle();
        // the zero-price order still goes through Alipay, which answers unpaid
        assertTrue(PayRoutes.lastOrder(s, DEMO_ID).startsWith("ALI"));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- job 4: payment records

    @Test
    public void paymentRecordsListTheUsersPayments() {
        AppHost.login(DEMO, "abc12345");
        // Payment records is reached from the me tab's rl_pay_record row.
        AppHost.tap(meTab().findViewById(R.id.rl_pay_record));
        Activity records = AppHost.startNext();
        assertTrue(records instanceof PayRecordActivity);
        // The list is laid out before reading texts, or its rows would not be among the visible
        // texts.
        laidOut(firstList(records.getWindow().getDecorView()));
        List<String> t = AppHost.visibleTexts(records);
        assertTrue(t.toString(), t.contains("支付记录"));
        assertTrue(t.contains("年金险的五个问题"));
        // A course payment appears with its amount and the coupon saving on it. A membership
        // payment appears in the same list.
        assertTrue(t.contains("-¥39.00"));
        assertTrue(t.contains("优惠券已省 ：¥10.00"));
        assertTrue(t.contains("理财师年度会员"));
    }

    // ---------------------------------------------------------------- job 5: my coupons, redeem code, coupon centre

    private MyCouponActivity myCoupons() {
        // Reached from the me tab's coupon row. The helper returns the typed activity so redeem()
        // can use its views.
        AppHost.tap(meTab().findViewById(R.id.my_coupon_rel));
        Activity a = AppHost.startNext();
        assertTrue(a instanceof MyCouponActivity);
        return (MyCouponActivity) a;
    }

    private static void redeem(MyCouponActivity coupons, String code) {
        ((TextView) coupons.findViewById(R.id.coupone_edittext_code)).setText(code);
        // The code is typed into the field directly, then the go button is tapped. Settling lets
        // the redeem request and its dialog finish.
        AppHost.tap(coupons.findViewById(R.id.coupone_edittext_code_go));
        AppHost.settle();
    }

    @Test
    public void aValidRedeemCodeAddsTheCouponToTheUnusedList() {
        AppHost.login(DEMO, "abc12345");
        MyCouponActivity coupons = myCoupons();
        // CP03 is checked absent before redeeming, so finding it afterwards shows that this redeem
        // added it.
        assertFalse(PayRoutes.couponsOf(s, DEMO_ID).contains("CP03"));
        redeem(coupons, "DDN2026VIP");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DuiHuanJuanSuccessDialog);
        // The success dialog's texts must mention the amount 10.
        assertTrue(AppHost.visibleTexts(d.getWindow().getDecorView()).toString(), AppHost.visibleTexts(d.getWindow().getDecorView()).toString().contains("10"));
        assertTrue(PayRoutes.couponsOf(s, DEMO_ID).matches(".*\"couponsId\":\"CP03\".*?\"status\":\"unused\".*"));
        d.dismiss();
        AppHost.settle();
        // Only after the dialog is dismissed is the coupon list laid out and searched for the new
        // coupon's name.
        laidOut(firstList(coupons.getWindow().getDecorView()));
        assertTrue(AppHost.visibleTexts(coupons).toString(), AppHost.visibleTexts(coupons).contains("新人10元券"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void anUnusedCouponShowsItsRulesAndATapOpensItsCourse() {
        AppHost.login(DEMO, "abc12345");
        MyCouponActivity coupons = myCoupons();
        ListView list = firstList(coupons.getWindow().getDecorView());
        // The row is looked up again for each step so every check sees the row as it stands after
        // the previous tap.
        assertFalse(couponRow(list, "年金险单课立减券").findViewById(R.id.my_coupon_use_rule_close_lin).isShown());
        // Tapping the rule link expands the row's rules block, which was hidden before.
        AppHost.tap(couponRow(list, "年金险单课立减券").findViewById(R.id.my_coupon_use_rule));
        View rules = couponRow(list, "年金险单课立减券").findViewById(R.id.my_coupon_use_rule_close_lin);
        assertTrue(AppHost.visibleTexts(rules).contains("仅限单课《三句话讲清年金险》使用"));
        // Tapping the coupon body opens the course it is limited to; the COURSE_ID extra must be
        // SA01.
        AppHost.tap(couponRow(list, "年金险单课立减券").findViewById(R.id.my_coupon_all_lin));
        Activity course = AppHost.startNext();
        assertTrue(course instanceof KeTangKeChengAudioSingleDetialActivity);
        assertEquals("SA01", course.getIntent().getStringExtra(KeTangKeChengAudioSingleDetialActivity.COURSE_ID));
    }

    @Test
    public void aWrongRedeemCodeShowsTheFailDialogAndCountsTheAttemptUntilRedeemingIsRefused() {
        AppHost.login(DEMO, "abc12345");
        MyCouponActivity coupons = myCoupons();
        // The count of wrong attempts is kept in shared preferences under this prefix followed by
        // the user id.
        String counter = AppConfig.YESTADY_COUPON_COMMIT + DEMO_ID;
        // Four wrong codes in a row. After attempt i the stored count equals i, and each attempt
        // shows the fail dialog, which is dismissed before the next.
        for (int i = 1; i <= 4; i++) {
            redeem(coupons, "WRONG" + i);
            assertTrue(ShadowDialog.getLatestDialog() instanceof DuiHuanJuanFailDialog);
            assertTrue("reads in lines", ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 200);
            assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("兑换码无效，请核对后再试"));
            assertEquals(i, SharedPrefUtils.getValue(app, counter, 0));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Records how many requests the backend has answered so far.
        int served = s.served();
        // Even a valid code is refused now: the refusal shows as a toast, the served count is
        // unchanged, and CP03 never reaches the account.
        redeem(coupons, "DDN2026VIP");
        assertEquals("今天错误次数已达3次,请明天再试", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing was sent", served, s.served());
        assertFalse(PayRoutes.couponsOf(s, DEMO_ID).contains("CP03"));
    }

    @Test
    public void aCodeAlreadyRedeemedIsRefusedWithTheServersMessage() {
        AppHost.login(DEMO, "abc12345");
        MyCouponActivity coupons = myCoupons();
        // The first redeem of this code succeeds and its dialog is closed.
        redeem(coupons, "DDN8ZHE");
        ShadowDialog.getLatestDialog().dismiss();
        // The second redeem of the same code reaches the server, whose refusal message is shown as
        // a toast.
        redeem(coupons, "DDN8ZHE");
        assertEquals("该兑换码已被使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCouponCentreHandsOutACouponOnce() {
        AppHost.login(DEMO, "abc12345");
        MyCouponActivity coupons = myCoupons();
        AppHost.tap(coupons.findViewById(R.id.activity_coupon_go_center));
        Activity centre = AppHost.startNext();
        assertTrue(centre instanceof GetCouponCenterActivity);
        // The first row after any header views is the 全场8折券 offer, whose get button is tapped.
        ListView list = firstList(centre.getWindow().getDecorView());
        assertTrue(AppHost.visibleTexts(centre).toString(), AppHost.visibleTexts(centre).contains("全场8折券"));
        View row = list.getChildAt(list.getHeaderViewsCount());
        AppHost.tap(row.findViewById(R.id.item_get_coupon_get));
        AppHost.settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The coupon claimed in the centre is found among the user's coupons by its id, CP02.
        assertTrue(PayRoutes.couponsOf(s, DEMO_ID).contains("\"couponsId\":\"CP02\""));
    }

    // ---------------------------------------------------------------- job 6: choose a coupon for a purchase

    @Test
    public void choosingACouponForACourseSavesItAndTellsTheCourseScreen() {
        // Seen is registered for the back-key step, where the choice is announced with a
        // SelectCouponEEvent.
        AppHost.login(DEMO, "abc12345");
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        try {
            // The course_id extra limits the offered coupons to those usable on C001, and an
            // expired one must not be listed.
            Activity select = Robolectric.buildActivity(SelectCouponActivity.class,
                    new Intent().putExtra("course_id", "C001")).setup().get();
            AppHost.settle();
            ListView list = firstList(select.getWindow().getDecorView());
            List<String> t = AppHost.visibleTexts(select);
            assertTrue(t.toString(), t.contains("重疾险课程立减券"));
            assertFalse("an expired coupon is not offered", t.contains("去年的5元券"));
            // Selecting the first non-header row stores that coupon for the course.
            // getCanUseCoupon then reads it back for C001 as CP01.
            AppHost.tap(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_get_coupon_select_lin));
            assertEquals("CP01", Uitl.getInstance().getCanUseCoupon(select, "C001").getCouponsId());
            // onKeyDown is called directly with a back key-down event. The screen must post
            // exactly one SelectCouponEEvent and finish itself.
            select.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                    new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            assertEquals(1, seen.couponChosen);
            assertTrue(select.isFinishing());
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }
}
