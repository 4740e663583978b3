/*
 * Drives the app's red-packet, wallet, share-income, card and prize screens under Robolectric.
 * Each test logs a user in through AppHost, then builds activities, taps views and reads the
 * dialogs and texts that result. Backend state carries across the steps of one test, so a later
 * screen sees what an earlier tap did: the invite test withdraws from the balance it just
 * credited, and the prize test finds its own claim when it reopens the card city. The open and
 * home helpers build an activity through setup() and then settle, while texts and collect flatten
 * a dialog's view tree into its strings. Before each test, setUp calls AppHost.backend() and keeps
 * the application whose shadow queues the activities the code starts.
 */
package com.dordano.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cp.mylibrary.api.ApiCallback;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.GetCourseContentsStudyMoneyRes;
import com.dordano.app.ui.MyCardCityActivity;
import com.dordano.app.ui.MyCardCityDetial;
import com.dordano.app.ui.PrizeExchange;
import com.dordano.app.ui.PrizeExchangeAfter;
import com.dordano.app.ui.RedPackActivity;
import com.dordano.app.ui.ShareIncomeOne;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.HomeOldUserDialog;
import com.dordano.app.views.HomeRedRawadPackDialog;
import com.dordano.app.views.RedPackHomeRawadTwoDialog;
import com.dordano.app.views.RedPackOneDialog;
import com.dordano.app.views.RedPackTwoDialog;
import com.dordano.app.views.ShareDialogCard;
import com.dordano.stub.WalletRoutes;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets, the wallet, shared income, collected cards and prizes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {
    /** The seeded inviter: two invite-reward packets wait for it, and it holds all five cards. */
    private static final String INVITER = "13800000002";
    /**
     * Its shadow queues each intent the app starts without running it. Tests clear that queue
     * right before a tap, so the next entry is the one the tap produced.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called before anything else in the test, with its result dropped; the share test calls
        // it again to hand the backend to WalletRoutes.
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setup() runs the activity through create, start, resume and visible. Settling afterwards
     * lets work queued during startup finish before the caller reads any view.
     */
    private static <T extends Activity> T open(Class<T> clz) {
        T a = Robolectric.buildActivity(clz).setup().get();
        AppHost.settle();
        return a;
    }

    private static MainActivity home() {
        // TCurrent carries the tab to show as a string: "0" here, while the workbench tests pass
        // "3" for the me tab.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.TCurrent, "0")).setup().get();
        AppHost.settle();
        return a;
    }

    private static List<String> texts(Dialog d) {
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        // Starting at the window's decor view covers every view the dialog holds, whatever layout
        // it inflated.
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            // Text is taken as shown and untrimmed, so a check such as contains("5.00") must match
            // the whole label exactly.
            out.add(((TextView) v).getText().toString());
        }
        // Recursion reaches containers nested at any depth, and a view that is not a ViewGroup
        // ends its branch, so the list comes out in depth-first order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void homeRedPacketFollowUpShowsTheNewUsersMoneyOrTheOldUserDialog() {
        // A freshly created account is expected to get HomeOldUserDialog from the home follow-up.
        // The width over 200 pixels checks that the dialog is laid out wide enough for its text to
        // run in lines.
        String phone = AppHost.newUser();
        AppHost.login(phone, "abc12345");
        MainActivity main = home();
        // The follow-up is called directly with the home activity instead of through a tap.
        Uitl.homeRedDelWith(main);
        AppHost.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeOldUserDialog);
        assertTrue("reads in lines", ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 200);
    }

    @Test
    public void anOpenedInvitePacketGoesToTheWalletAndIsNotShownAgain() {
        AppHost.login(INVITER, "abc12345");
        home();
        // the packet, whether the home's activity popup came up over it or not
        Dialog first = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomeRedRawadPackDialog).findFirst().orElse(null);
        // orElse(null) turns a missing packet into a failed instanceof assertion here instead of
        // an exception in the stream.
        assertTrue(first instanceof HomeRedRawadPackDialog);
        // Tapping the packet image opens it; the dialog that follows is the opened form, which
        // shows the 5.00 credited.
        AppHost.tap(first.findViewById(R.id.home_popupwindows_img));
        AppHost.settle();
        Dialog opened = ShadowDialog.getLatestDialog();
        assertTrue(opened instanceof RedPackHomeRawadTwoDialog);
        assertTrue(texts(opened).contains("5.00"));

        // Opening the wallet straight away shows 31.80, the balance the withdrawal below starts
        // from.
        assertTrue(AppHost.visibleTexts(open(RedPackActivity.class)).toString().contains("31.80"));

        // closing the opened packet offers the second one; closing that leaves none on the next home
        AppHost.tap(opened.findViewById(R.id.red_pack_2_popupwindows_money_close));
        AppHost.settle();
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next instanceof HomeRedRawadPackDialog);
        AppHost.tap(next.findViewById(R.id.home_popupwindows_img_close));
        AppHost.settle();
        home();
        // Passes when the latest dialog is something else, or is a packet no longer showing, so a
        // dismissed dialog from earlier in the test does not fail it.
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeRedRawadPackDialog && ShadowDialog.getLatestDialog().isShowing());

        // one balance: 余额提现 takes from it, the total keeps what was withdrawn, the income log lists the packet
        RedPackActivity wallet = open(RedPackActivity.class);
        // Without clearing, startNext could return a screen queued earlier rather than the
        // withdrawal form.
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(wallet.findViewById(R.id.red_pack_to_catch));
        Activity out = AppHost.startNext();
        assertTrue(AppHost.visibleTexts(out).contains("可提现余额 31.80元"));
        ((TextView) out.findViewById(R.id.withdrawal_alipay)).setText("liming@example.com");
        ((TextView) out.findViewById(R.id.withdrawal_pack_name_edittext)).setText("10");
        // Withdrawing 10 of 31.80 leaves 21.80 convertible. The total stays 31.80 and today's
        // figure stays at the 5.00 packet, as the three assertions after reopening check.
        AppHost.tap(out.findViewById(R.id.withdrawal_get_money));
        AppHost.settle();
        wallet = open(RedPackActivity.class);
        assertEquals("5.00", ((TextView) wallet.findViewById(R.id.red_pack_today_money)).getText().toString());
        assertEquals("21.80", ((TextView) wallet.findViewById(R.id.red_pack_today_catch)).getText().toString());
        assertEquals("31.80", ((TextView) wallet.findViewById(R.id.red_pack_today_all)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(wallet.findViewById(R.id.red_pack_to_list));
        // The list button opens the income log, which is started here and read for the packet's
        // amount and label.
        List<String> log = AppHost.visibleTexts(AppHost.startNext());
        assertTrue(log.toString(), log.contains("+5.00") && log.contains("邀请好友红包"));
    }

    @Test
    public void aStudyPacketOpensIntoTheWalletOnce() {
        AppHost.login(AppHost.newUser(), "abc12345");
        Activity host = open(RedPackActivity.class);
        // A one-element array lets the anonymous callback hand back the raw reply, since a
        // captured local must be effectively final.
        final String[] json = new String[1];
        // The study-money call is made directly. Only dataSuccess keeps the reply, so on failure
        // json[0] stays null and is passed on as it is.
        MyAPI.getCourseContentsStudyMoney(UserManageUtil.getLoginUser(host).getUserId(), "第一个红包", "1", "C001", "", new ApiCallback() {
            @Override
            public void dataSuccess(String r) {
                json[0] = r;
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
            }
        });
        AppHost.settle();
        // The raw reply is decrypted and parsed into the response type, which becomes the packet
        // the dialog opens.
        GetCourseContentsStudyMoneyRes packet = ServerDataDeal.decryptDataAndDeal(host, json[0], GetCourseContentsStudyMoneyRes.class);
        RedPackOneDialog one = new RedPackOneDialog(host, packet);
        one.show();
        // Opening the packet leads to RedPackTwoDialog, and the wallet opened afterwards includes
        // 0.50 among its texts.
        AppHost.tap(one.findViewById(R.id.red_pack_popupwindows_img));
        AppHost.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPackTwoDialog);
        assertTrue(AppHost.visibleTexts(open(RedPackActivity.class)).toString().contains("0.50"));
    }

    @Test
    public void walletShowsTodayConvertibleAndTotal() {
        AppHost.login(AppHost.newUser(), "abc12345");
        List<String> texts = AppHost.visibleTexts(open(RedPackActivity.class));
        // A new account's wallet shows 0.00; the text list doubles as the failure message.
        assertTrue(texts.toString(), texts.contains("0.00"));
    }

    @Test
    public void shareIncomeCardIsSharedToWeChatAndItsShareCounted() {
        AppHost.login(INVITER, "abc12345");
        SHARE_MEDIA wechat = SHARE_MEDIA.WEIXIN;
        // Registers WeChat's share activity in the shadow package manager, so an intent for it
        // resolves as if the app were installed.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(wechat.getPackageName(), wechat.getShareActivity()));
        // The amount to share travels as the RED_PACK extra; the share button then brings up
        // ShareDialogCard.
        Intent i = new Intent(app, ShareIncomeOne.class).putExtra(ShareIncomeOne.RED_PACK, "26.80");
        ShareIncomeOne share = Robolectric.buildActivity(ShareIncomeOne.class, i).setup().get();
        AppHost.settle();
        AppHost.tap(share.findViewById(R.id.share_income_one_share));
        AppHost.settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof ShareDialogCard);
        AppHost.tap(card.findViewById(R.id.ly_share_weichat));
        AppHost.settle();
        // The toast confirms the share. The backend's count for key "1", read through
        // WalletRoutes, must then be "1" after this single share.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", WalletRoutes.cardShares(AppHost.backend(), "1"));
    }

    @Test
    public void cardCollectionListsTheCardsAndOpensOne() {
        AppHost.login(INVITER, "abc12345");
        MyCardCityActivity city = open(MyCardCityActivity.class);
        RecyclerView grid = city.findViewById(R.id.recyclerView);
        // Five cells, one per card the inviter holds.
        assertEquals(5, grid.getAdapter().getItemCount());
        // Robolectric does not start the detail on its own, so the queued intent is read and the
        // activity is built from it.
        AppHost.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCardCityDetial.class.getName(), detail.getComponent().getClassName());
        MyCardCityDetial card = Robolectric.buildActivity(MyCardCityDetial.class, detail).setup().get();
        AppHost.settle();
        // The detail screen must show the name expected for the first card; all visible texts form
        // the failure message.
        assertTrue(AppHost.visibleTexts(card).toString(), AppHost.visibleTexts(card).contains("阿明"));
    }

    @Test
    public void prizeFormChecksThePhoneAndStoresAFullClaim() {
        AppHost.login(AppHost.newUser(), "abc12345");
        // For a freshly created account, the claim button only answers with a refusal toast.
        AppHost.tap(open(MyCardCityActivity.class).findViewById(R.id.activity_card_city_change));
        assertEquals("暂时不能领奖", ShadowToast.getTextOfLatestToast());

        // Logging in again switches the session to the inviter within the same test.
        AppHost.login(INVITER, "abc12345");
        Intent i = new Intent(app, PrizeExchange.class).putExtra(PrizeExchange.PRIZE_ID, "P1");
        PrizeExchange form = Robolectric.buildActivity(PrizeExchange.class, i).setup().get();
        ((TextView) form.findViewById(R.id.activity_prize_exchange_name)).setText("李明");
        ((TextView) form.findViewById(R.id.activity_prize_exchange_phone)).setText("12345");
        ((TextView) form.findViewById(R.id.activity_prize_exchange_company)).setText("示例公司");
        ((TextView) form.findViewById(R.id.activity_prize_exchange_work)).setText("顾问");
        ((TextView) form.findViewById(R.id.activity_prize_exchange_address)).setText("上海市");
        // A five-digit phone number is refused with a toast on commit. Every other field is
        // filled, so the phone is the only field at fault.
        AppHost.tap(form.findViewById(R.id.activity_prize_exchange_commit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.activity_prize_exchange_phone)).setText("13800000002");
        // With an eleven-digit number the commit goes through and starts PrizeExchangeAfter.
        AppHost.tap(form.findViewById(R.id.activity_prize_exchange_commit));
        AppHost.settle();
        assertEquals(PrizeExchangeAfter.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // claimed once: the card city says so and opens the claim instead of the form
        MyCardCityActivity city = open(MyCardCityActivity.class);
        TextView change = city.findViewById(R.id.activity_card_city_change);
        assertEquals("已兑奖", change.getText().toString());
        // Clearing first drops anything the card city queued while starting, so the check sees
        // only the tap's intent.
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(change);
        assertEquals(PrizeExchangeAfter.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
