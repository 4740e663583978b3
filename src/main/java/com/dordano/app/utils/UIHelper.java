/*
 * Opens the app's screens: each public method names one target screen class and a flat list of
 * extras, then hands both to the private show helper, which builds the Intent and starts it. Extra
 * keys are always constants read from the target class itself, so the sender and the receiving
 * screen share one key name. Values are routed to a typed Bundle putter by their runtime type. The
 * class holds no state, so any method can be called at any time from any Context that can start an
 * activity.
 */
package com.dordano.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dordano.app.MainActivity;
import com.dordano.app.bean.mybean.GeneratePosterInfoBean;
import com.dordano.app.bean.responbean.AddRiskInfoResBean;
import com.dordano.app.bean.responbean.GetSupportDemandResBeanListBean;
import com.dordano.app.bean.responbean.MyTeamReponseBean;
import com.dordano.app.bean.responbean.PosterMarketingListBean;
import com.dordano.app.bean.responbean.QueryMainInfoResBean;
import com.dordano.app.bean.responbean.QueryPerfectInformationResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.music.PlayFragment;
import com.dordano.app.music.PlaySingleFragment;
import com.dordano.app.res.AddEducationInfoRes;
import com.dordano.app.res.MessageNoticeRes;
import com.dordano.app.ui.*;

import java.io.Serializable;
import java.util.List;

/**
 * 界面跳转：每个方法打开一个界面，并按目标界面读取的键放入参数
 */
public class UIHelper {

    /**
     * keyValues alternates key and value, so even indexes must hold String keys and odd indexes
     * their values. An odd-length array throws ArrayIndexOutOfBoundsException when the loop reads
     * the missing last value. A non-String key throws ClassCastException. An empty array gives an
     * empty Bundle.
     */
    private static void show(Context context, Class<?> clz, Object... keyValues) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        // Steps two slots at a time, one key/value pair per pass. For ("a", "x", "b", 3), pass i=0
        // puts String "a"→"x" and pass i=2 puts int "b"→3.
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            // String, Integer and Long also implement Serializable. They are tested first so that
            // they go into their typed putters instead of falling into the last branch.
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Serializable || value == null) {
                bundle.putSerializable(key, (Serializable) value);
            }
        }
        // The extras are attached once, after every pair is in the Bundle, so a partly filled
        // Bundle never reaches the Intent.
        intent.putExtras(bundle);
        // A start from a non-Activity Context, such as an Application or Service context, has no
        // task to join, so Android requires FLAG_ACTIVITY_NEW_TASK and refuses the start without
        // it. An Activity context starts the screen in its own task, so the flag is left off.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Returns as soon as the request is handed to the system; the target screen is created
        // later. If the class is not declared as an activity, Android throws
        // ActivityNotFoundException here.
        context.startActivity(intent);
    }

    // ---------- 主界面、登录与账户 ----------

    public static void showMainActivity(Context context, String tab) {
        // The tab String is stored under MainActivity.TCurrent. A null tab still creates the key,
        // through the null branch of show, with a null value.
        show(context, MainActivity.class, MainActivity.TCurrent, tab);
    }

    public static void showMainWorkPlatActivity(Context context, String tab) {
        // Same pattern as the main screen, but for WorkPlatMainActivity and with that class's own
        // TCurrent key.
        show(context, WorkPlatMainActivity.class, WorkPlatMainActivity.TCurrent, tab);
    }

    /**
     * With no pairs the loop never runs, so only an empty Bundle and, for non-Activity contexts,
     * the new-task flag are applied.
     */
    public static void showLogin(Context context) {
        show(context, LoginActivity.class);
    }

    public static void showRegister(Context context) {
        show(context, RegisterActivity.class);
    }

    public static void showLoginByPassword(Context context) {
        show(context, LoginByPasswordActivity.class);
    }

    public static void showLoginByCodeHomeRedActivity(Context context) {
        show(context, LoginByCodeHomeRedActivity.class);
    }

    public static void showLoginBySetPassword(Context context, User user, String phone) {
        // The User object is stored only if its class implements Serializable; otherwise that key
        // is silently omitted while the phone String is still put.
        show(context, LoginBySetPasswordActivity.class,
                LoginBySetPasswordActivity.USER, user, LoginBySetPasswordActivity.USER_PHONE, phone);
    }

    public static void showLoginHomeRedBySetPassword(Context context, User user, String phone) {
        // Same two extras as the login path above, but keyed by the HomeRed screen's own USER and
        // USER_PHONE constants.
        show(context, LoginBySetPasswordHomeRedActivity.class,
                LoginBySetPasswordHomeRedActivity.USER, user, LoginBySetPasswordHomeRedActivity.USER_PHONE, phone);
    }

    public static void showForgetPassActivity(Context context) {
        show(context, ForgetPassActivity.class);
    }

    /**
     * @param type 0 找回密码，1 修改密码
     */
    public static void showChangePassActivity(Context context, int type) {
        // type is a primitive int, so it autoboxes to Integer and is stored with putInt under
        // ModifyPasswordActivity.TYPE.
        show(context, ModifyPasswordActivity.class, ModifyPasswordActivity.TYPE, type);
    }

    public static void showUserInfoActivity(Context context, String tixian) {
        // The String is passed through unchanged under UserInfoActivity.TIXIAN_TI; no check or
        // conversion happens here.
        show(context, UserInfoActivity.class, UserInfoActivity.TIXIAN_TI, tixian);
    }

    public static void showUserInfoHomeRedActivity(Context context, String tixian) {
        show(context, UserInfoHomeRedActivity.class, UserInfoHomeRedActivity.TIXIAN_TI, tixian);
    }

    public static void showSettingActivity(Context context) {
        show(context, SettingActivity.class);
    }

    public static void showFeedBackActivity(Context context) {
        show(context, FeedBackActivity.class);
    }

    public static void showGeRenZiZhiActivity(Context context) {
        show(context, GeRenZiZhiActivity.class);
    }

    public static void showFavoritesSettingHomeActivity(Context context) {
        show(context, FavoritesSettingHomeActivity.class);
    }

    public static void showLiCaiShiRenZhengActivity2(Context context) {
        show(context, LiCaiShiRenZhengActivity2.class);
    }

    public static void showLiCaiShiRenZhengActivity3(Context context) {
        show(context, LiCaiShiRenZhengActivity3.class);
    }

    // ---------- 网页 ----------

    /**
     * 通用网页：标题、地址、是否分享、分享标题、分享地址、分享内容、分享图片、直接显示的 html
     */
    public static void showWebViewNoTitle(Context context, String title, String url, String share, String shareTitle,
                                          String shareUrl, String shareContent, String shareImg, String showHtml) {
        // Eight String pairs, each stored with putString, or as a null entry when the argument is
        // null. The share flag is a String, not a boolean, so it is passed as whatever text the
        // caller gives.
        show(context, WebViewNewActivity.class, WebViewNewActivity.WEB_TITLE, title, WebViewNewActivity.WEB_URL, url,
                WebViewNewActivity.WEB_SHARE_TAG, share, WebViewNewActivity.WEB_SHARE_TITLE, shareTitle,
                WebViewNewActivity.WEB_SHARE_URL, shareUrl, WebViewNewActivity.WEB_SHARE_CONTENT, shareContent,
                WebViewNewActivity.WEB_SHARE_IMG, shareImg, WebViewNewActivity.WEB_SHOW_HTML, showHtml);
    }

    public static void showWebView(Context context, String title, String url, String share, String shareTitle,
                                   String shareUrl, String shareContent, String shareImg, String showHtml, String unused) {
        // Delegates straight to showWebViewNoTitle, so it opens the same WebViewNewActivity with
        // the same eight extras.
        showWebViewNoTitle(context, title, url, share, shareTitle, shareUrl, shareContent, shareImg, showHtml);
    }

    public static void showWebView2(Context context, String title, String url, String share) {
        // WebViewActivity2 receives only three extras, and its share flag uses that class's
        // WEB_IS_SHARE key rather than a share-tag key.
        show(context, WebViewActivity2.class, WebViewActivity2.WEB_TITLE, title, WebViewActivity2.WEB_URL, url,
                WebViewActivity2.WEB_IS_SHARE, share);
    }

    /**
     * 公告详情：可分享的网页
     */
    public static void showWebViewMessageNoticeActivity(Context context, String url, String shareImg, String title,
                                                        String shareUrl, String shareContent) {
        // Parameters arrive in a different order (url, shareImg, title, …) than showWebViewNoTitle
        // expects, so each is repositioned here. title fills both the page title and the share
        // title. The share flag is fixed to WebViewNewActivity.WEB_SHARE_YES, so callers cannot
        // turn sharing off. The html slot gets an empty String rather than null.
        showWebViewNoTitle(context, title, url, WebViewNewActivity.WEB_SHARE_YES, title, shareUrl, shareContent, shareImg, "");
    }

    public static void showWebViewActivityWorkNumber(Context context, String title, String url, String share) {
        // Same three-extra shape as showWebView2, but every key comes from
        // WebViewActivityWorkNumber.
        show(context, WebViewActivityWorkNumber.class, WebViewActivityWorkNumber.WEB_TITLE, title,
                WebViewActivityWorkNumber.WEB_URL, url, WebViewActivityWorkNumber.WEB_IS_SHARE, share);
    }

    public static void showWebViewActivityInviteFriend(Context context) {
        show(context, WebViewActivityInviteFriend.class);
    }

    public static void showWebViewMessageActivity(Context context, String title, String url) {
        // Only title and url are passed; no share extras are set for this screen.
        show(context, WebViewMessageActivity.class, WebViewMessageActivity.WEB_TITLE, title,
                WebViewMessageActivity.WEB_URL, url);
    }

    public static void showWebViewRIFAActivity(Context context, String title, String url) {
        show(context, WebViewRIFAActivity.class, WebViewRIFAActivity.WEB_TITLE, title, WebViewRIFAActivity.WEB_URL, url);
    }

    public static void showWebViewOrderActivity(Context context, String url) {
        // Only the url is put, so WebViewOrderActivity receives no title extra from this path.
        show(context, WebViewOrderActivity.class, WebViewOrderActivity.WEB_URL, url);
    }

    public static void showWebViewBaoBiaoActivity(Context context, String title, String url) {
        show(context, WebViewBaoBiaoActivity.class, WebViewBaoBiaoActivity.WEB_TITLE, title,
                WebViewBaoBiaoActivity.WEB_URL, url);
    }

    public static void showWebViewBaoZhangGuiHuaActivity(Context context, String title, String url) {
        show(context, WebViewBaoZhangGuiHuaActivity.class, WebViewBaoZhangGuiHuaActivity.WEB_TITLE, title,
                WebViewBaoZhangGuiHuaActivity.WEB_URL, url);
    }

    public static void showWebViewBaoWenActivity(Context context, String title, String content, String url, String shareUrl) {
        // content and shareUrl travel under separate keys from url, so the page address and the
        // shared address can differ.
        show(context, WebViewBaoWenActivity.class, WebViewBaoWenActivity.WEB_TITLE, title,
                WebViewBaoWenActivity.WEB_CONTENT, content, WebViewBaoWenActivity.WEB_URL, url,
                WebViewBaoWenActivity.WEB_URL_SHARE, shareUrl);
    }

    public static void showWebViewNewsActivity(Context context, String title, String content, String url, String newId,
                                               String shareImgUrl) {
        // newId and shareImgUrl are plain Strings, so all five values go through putString.
        show(context, WebViewNewsActivity.class, WebViewNewsActivity.WEB_TITLE, title,
                WebViewNewsActivity.WEB_CONTENT, content, WebViewNewsActivity.WEB_URL, url,
                WebViewNewsActivity.WEB_NEWID, newId, WebViewNewsActivity.WEB_SHARE_IMG_URL, shareImgUrl);
    }

    public static void showWebViewNewsRuHeZhiZuoActivity(Context context, String title, String url) {
        show(context, WebViewNewsRuHeZhiZuoActivity.class, WebViewNewsRuHeZhiZuoActivity.WEB_TITLE, title,
                WebViewNewsRuHeZhiZuoActivity.WEB_URL, url);
    }

    public static void showWebViewPlanRaidersActivity(Context context, String title, String content, String imgUrl,
                                                      String url, String newId) {
        // Five String extras; the image URL has its own WEB_IMG_URL key, separate from the page
        // URL.
        show(context, WebViewPlanRaidersActivity.class, WebViewPlanRaidersActivity.WEB_TITLE, title,
                WebViewPlanRaidersActivity.WEB_CONTENT, content, WebViewPlanRaidersActivity.WEB_IMG_URL, imgUrl,
                WebViewPlanRaidersActivity.WEB_URL, url, WebViewPlanRaidersActivity.WEB_NEWID, newId);
    }

    public static void showWebViewTopicActivity(Context context, String topicId, String title, String url,
                                                String shareTitle, String shareContent, String courseUrl) {
        // topicId is sent alongside the page URL and a separate course URL, all as Strings.
        show(context, WebViewTopicActivity.class, WebViewTopicActivity.TOPIC_ID, topicId,
                WebViewTopicActivity.WEB_TITLE, title, WebViewTopicActivity.WEB_URL, url,
                WebViewTopicActivity.WEB_SHARE_TITLE, shareTitle, WebViewTopicActivity.WEB_SHARE_CONTENT, shareContent,
                WebViewTopicActivity.WEB_COURSE_URL, courseUrl);
    }

    // ---------- 课堂、课程与学习 ----------

    public static void showKeTangDetialActivity(Context context, String kechengId) {
        // Only the course id String is passed; KeTangDetialActivity gets no other extras from this
        // method.
        show(context, KeTangDetialActivity.class, KeTangDetialActivity.KECHENG_ID, kechengId);
    }

    public static void showKeTangDetialNewsActivity(Context context, String articlesId) {
        show(context, KeTangDetialNewsActivity.class, KeTangDetialNewsActivity.ARTICLES_ID, articlesId);
    }

    public static void showKeTangKeChengDetialActivityB(Context context, String courseId, String subCourseId) {
        // The B screen takes both a course id and a sub-course id; the Video and single variants
        // below pass only COURSE_ID.
        show(context, KeTangKeChengDetialActivityB.class, KeTangKeChengDetialActivityB.COURSE_ID, courseId,
                KeTangKeChengDetialActivityB.SUB_COURSE_ID, subCourseId);
    }

    public static void showKeTangKeChengDetialActivityBVideo(Context context, String courseId) {
        show(context, KeTangKeChengDetialActivityBVideo.class, KeTangKeChengDetialActivityBVideo.COURSE_ID, courseId);
    }

    public static void showKeTangKeChengVideoSingleDetialActivity(Context context, String courseId) {
        show(context, KeTangKeChengVideoSingleDetialActivity.class, KeTangKeChengVideoSingleDetialActivity.COURSE_ID, courseId);
    }

    public static void showKeTangKeChengAudioDetialActivityB(Context context, String courseId, String fromMy) {
        // fromMy is a String flag, stored with putString under FROM_MY, not as a boolean.
        show(context, KeTangKeChengAudioDetialActivityB.class, KeTangKeChengAudioDetialActivityB.COURSE_ID, courseId,
                KeTangKeChengAudioDetialActivityB.FROM_MY, fromMy);
    }

    public static void showKeTangKeChengAudioDetialSingleActivity(Context context, String courseId) {
        show(context, KeTangKeChengAudioSingleDetialActivity.class, KeTangKeChengAudioSingleDetialActivity.COURSE_ID, courseId);
    }

    public static void showKeTangImageAndTextWebViewActivity(Context context, String courseId, String subCourseId) {
        // The sub-course id uses the key COURSE_SUB_ID, whose word order differs from the
        // SUB_COURSE_ID used by the other course screens.
        show(context, KeTangImageAndTextWebViewActivity.class, KeTangImageAndTextWebViewActivity.COURSE_ID, courseId,
                KeTangImageAndTextWebViewActivity.COURSE_SUB_ID, subCourseId);
    }

    public static void showKeTangImageAndTextSingleWebViewActivity(Context context, String courseId) {
        show(context, KeTangImageAndTextSingleWebViewActivity.class, KeTangImageAndTextSingleWebViewActivity.COURSE_ID, courseId);
    }

    public static void showPlayVideoActivity(Context context, String courseId, String subCourseId) {
        // Passes both ids; the single-video variant below passes only COURSE_ID.
        show(context, PlayVideoActivity.class, PlayVideoActivity.COURSE_ID, courseId, PlayVideoActivity.SUB_COURSE_ID, subCourseId);
    }

    public static void showPlayVideoSingActivity(Context context, String courseId) {
        show(context, PlayVideoSingActivity.class, PlayVideoSingActivity.COURSE_ID, courseId);
    }

    public static void showPlayFragment(Context context, String courseId, String subCourseId, int position, String isPlay) {
        // position is an int, so it goes through putInt; for example, position 3 is stored as the
        // int 3 under PlayFragment.POSITION. isPlay is a String and goes through putString.
        show(context, PlayFragment.class, PlayFragment.COURSE_ID, courseId, PlayFragment.SUB_COURSE_ID, subCourseId,
                PlayFragment.POSITION, position, PlayFragment.IS_PLAY, isPlay);
    }

    public static void showPlaySingleFragment(Context context, String courseId) {
        show(context, PlaySingleFragment.class, PlaySingleFragment.COURSE_ID, courseId);
    }

    public static void showNEVideoPlayerActivity(Context context, Serializable listBean, Serializable current, long msec) {
        // listBean and current are declared Serializable, so they always reach the Serializable or
        // null branch. msec is a primitive long, so it autoboxes to Long and is stored with
        // putLong; for example, 1500L is stored as the long 1500 under MESC.
        show(context, NEVideoPlayerActivity.class, NEVideoPlayerActivity.VIDEO_TAG, listBean,
                NEVideoPlayerActivity.VIDEO_TAG_CURRENT, current, NEVideoPlayerActivity.MESC, msec);
    }

    public static void showNEVideoPlayerActivityB(Context context, Serializable video) {
        // A single Serializable video object is the only extra.
        show(context, NEVideoPlayerActivityB.class, NEVideoPlayerActivityB.VIDEO_TAG, video);
    }

    public static void showFreeCourseHActivity(Context context) {
        show(context, FreeCourseHActivity.class);
    }

    public static void showFreeListenListActivity(Context context, String courseId) {
        show(context, FreeListenListActivity.class, FreeListenListActivity.COURSE_ID, courseId);
    }

    public static void showCourseDetailActivity(Context context, String courseId, String courseType, String isProductOrExercise) {
        // All three values, including the product-or-exercise selector, are Strings stored with
        // putString.
        show(context, CourseDetailActivity.class, CourseDetailActivity.COURSE_ID, courseId,
                CourseDetailActivity.COURSE_TYPE, courseType, CourseDetailActivity.IS_PRODUCT_OR_EXERCISE, isProductOrExercise);
    }

    public static void showCourseListActivity(Context context, String title, String seriesId) {
        // title and seriesId are both Strings, put under CourseListActivity's TITLE and SERIES_ID
        // keys.
        show(context, CourseListActivity.class, CourseListActivity.TITLE, title, CourseListActivity.SERIES_ID, seriesId);
    }

    public static void showInvestmentToolExercisesActivity(Context context, String courseId, String productId) {
        // Sends both a course id and a product id as Strings.
        show(context, InvestmentToolExercisesActivity.class, InvestmentToolExercisesActivity.COURSE_ID, courseId,
                InvestmentToolExercisesActivity.PRODUCT_ID, productId);
    }

    public static void showStudyLearnBusinessActivity(Context context, String type) {
        // The target is StudyLearnAllBusinessActivity, and type is passed as a String under that
        // class's TYPE key.
        show(context, StudyLearnAllBusinessActivity.class, StudyLearnAllBusinessActivity.TYPE, type);
    }

    public static void showStudyLearnTopicActivity(Context context) {
        show(context, StudyLearnAllTopicActivity.class);
    }

    public static void showProductExplanationActivity(Context context) {
        show(context, ProductExplanationActivity.class);
    }

    public static void showProfessionalKnowledgeActivity(Context context) {
        show(context, ProfessionalKnowledgeActivity.class);
    }

    public static void showPromoteBusinessActivity(Context context) {
        show(context, PromoteBusinessActivity.class);
    }

    public static void showRIFAActivity(Context context) {
        show(context, RIFAActivity.class);
    }

    public static void showRIFAForCourseActivity(Context context, String courseId) {
        // The course id is the only extra.
        show(context, RIFAForCourseActivity.class, RIFAForCourseActivity.COURSE_ID, courseId);
    }

    public static void showApplyCertificateActivity(Context context, String isApply) {
        // isApply is a String flag, not a boolean.
        show(context, ApplyCertificateActivity.class, ApplyCertificateActivity.IS_APPLY, isApply);
    }

    public static void showRequestCertificationForCourseActivity(Context context, String courseId) {
        // The target class is RequestCertificateForCourseActivity, and only the course id is
        // passed.
        show(context, RequestCertificateForCourseActivity.class, RequestCertificateForCourseActivity.COURSE_ID, courseId);
    }

    public static void showMyStudyPath(Context context) {
        show(context, MyStudyPath.class);
    }

    public static void showMyCollectionActivity(Context context) {
        show(context, MyCollectionActivity.class);
    }

    public static void showMyCardCityActivity(Context context) {
        show(context, MyCardCityActivity.class);
    }

    public static void showMyCardCityDetial(Context context, String cardId) {
        // The card id String is the only extra.
        show(context, MyCardCityDetial.class, MyCardCityDetial.CARD_ID, cardId);
    }

    public static void showPrizeExchange(Context context, String prizeId) {
        // The prize id String is the only extra.
        show(context, PrizeExchange.class, PrizeExchange.PRIZE_ID, prizeId);
    }

    public static void showPrizeExchangeAfter(Context context) {
        show(context, PrizeExchangeAfter.class);
    }

    // ---------- 会员、优惠券、红包与钱包 ----------

    public static void showHuiYuanZhongXinActivityA(Context context) {
        show(context, HuiYuanZhongXinActivityA.class);
    }

    public static void showHuiYuanXuFeiActivity(Context context) {
        show(context, HuiYuanXuFeiActivity.class);
    }

    public static void showPayRecordActivity(Context context, String title) {
        // The screen title is supplied by the caller rather than fixed here.
        show(context, PayRecordActivity.class, PayRecordActivity.TITLE, title);
    }

    public static void showMyCouponActivity(Context context) {
        show(context, MyCouponActivity.class);
    }

    public static void showGetCouponCenterActivity(Context context) {
        show(context, GetCouponCenterActivity.class);
    }

    public static void showSelectCouponActivity(Context context, String courseId) {
        // Coupon selection is scoped by the course id passed in.
        show(context, SelectCouponActivity.class, SelectCouponActivity.COURSE_ID, courseId);
    }

    public static void showRedPackActivity(Context context) {
        show(context, RedPackActivity.class);
    }

    public static void showShareIncomeOne(Context context, String redPack) {
        // The red pack value is passed as a String under ShareIncomeOne.RED_PACK.
        show(context, ShareIncomeOne.class, ShareIncomeOne.RED_PACK, redPack);
    }

    public static void showWithdrawalActivity(Context context, String money) {
        // The amount is passed as text under WithdrawalActivity.TIXIAN; it is not parsed or
        // checked here.
        show(context, WithdrawalActivity.class, WithdrawalActivity.TIXIAN, money);
    }

    public static void showTiXianListActivity(Context context) {
        show(context, TiXianListActivity.class);
    }

    public static void showShouRuListActivity(Context context) {
        show(context, ShouRuListActivity.class);
    }

    public static void showMyYongJinActivity(Context context) {
        show(context, MyYongJinActivity.class);
    }

    public static void showJinZhangMiXiJActivity(Context context) {
        show(context, JinZhangMiXiJActivity.class);
    }

    public static void showTiXianJiLvActivity(Context context) {
        show(context, TiXianJiLvActivity.class);
    }

    public static void showYaoQinJiLvActivity(Context context) {
        show(context, YaoQinJiLvActivity.class);
    }

    public static void showYongJinTiXianActivity(Context context) {
        show(context, YongJinTiXianActivity.class);
    }

    // ---------- 消息 ----------

    public static void showMessageCenterActivity(Context context) {
        show(context, MessageCenterActivity.class);
    }

    public static void showXiTongMessageActivity(Context context) {
        show(context, XiTongMessageActivity.class);
    }

    public static void showHuoDongMessageActivity(Context context) {
        show(context, HuoDongMessageActivity.class);
    }

    public static void showMessageNoticeActivity(Context context, int type, MessageNoticeRes.MessageNoticeResBean bean) {
        // type autoboxes to Integer and is stored with putInt. The bean is stored with
        // putSerializable only if its class implements Serializable.
        show(context, MessageNoticeActivity.class, MessageNoticeActivity.MESSAGE_TYPE, type,
                MessageNoticeActivity.MESSAGE_BEAN, bean);
    }

    public static void showSearchMessageActivity(Context context, List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list) {
        // The cast to Serializable is checked at runtime. It succeeds for Serializable lists such
        // as ArrayList; any other List implementation throws ClassCastException before show runs.
        show(context, SearchMessageNoticeActivity.class, SearchMessageNoticeActivity.SEARCH_DATA, (Serializable) list);
    }

    public static void showMessageNoticeFilterActivity(Context context, String start, String end,
                                                       List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list) {
        // start and end are Strings, but the list is stored under
        // SearchMessageNoticeActivity.SEARCH_DATA rather than under a MessageNoticeFilterActivity
        // key. The same runtime cast rule applies to the list.
        show(context, MessageNoticeFilterActivity.class, MessageNoticeFilterActivity.STRING_START, start,
                MessageNoticeFilterActivity.STRING_END, end, SearchMessageNoticeActivity.SEARCH_DATA, (Serializable) list);
    }

    // ---------- 首页工具：规划、营销、邀请 ----------

    public static void showPlanToolHomeActivity(Context context, QueryMainInfoResBean bean) {
        // The constant PlanToolHomeActivity.mainBean is used as the key for the whole main-info
        // bean.
        show(context, PlanToolHomeActivity.class, PlanToolHomeActivity.mainBean, bean);
    }

    public static void showPlanHomeActivity(Context context, int type, QueryMainInfoResBean bean) {
        // The int type goes through putInt, and the bean shares the same mainBean-style key
        // constant as the tool home screen.
        show(context, PlanHomeActivity.class, PlanHomeActivity.TYPE, type, PlanHomeActivity.mainBean, bean);
    }

    public static void showPlanRaidersActivity(Context context, int type) {
        // The target class is PlanRaidersAcitivity, spelled as declared, and type is stored with
        // putInt.
        show(context, PlanRaidersAcitivity.class, PlanRaidersAcitivity.TYPE, type);
    }

    public static void showMarketToolHomeActivity(Context context) {
        show(context, MarketToolHomeActivity.class);
    }

    public static void showHomeNewsMoreActivity(Context context) {
        show(context, HomeNewsMoreActivity.class);
    }

    public static void showMyShareBaoWenActivity(Context context) {
        show(context, MyShareBaoWenActivity.class);
    }

    public static void showLookCustomerActivity(Context context, String articleId) {
        // The article id selects whose viewers are listed; it is the only extra.
        show(context, LookCustomersActivity.class, LookCustomersActivity.ARTICLE_ID, articleId);
    }

    public static void showPosterGenerateInfoCollectActivity(Context context, PosterMarketingListBean poster) {
        // The poster bean is the only extra; it is dropped silently if its class is not
        // Serializable.
        show(context, PosterGenerateInfoCollectActivity.class, PosterGenerateInfoCollectActivity.POSTER_BEAN, poster);
    }

    public static void showPosterGenerateAndShareActivity(Context context, GeneratePosterInfoBean info,
                                                          PosterMarketingListBean poster) {
        // Both beans are stored with putSerializable under the two keys of
        // PosterGenerateAndShareActivity.
        show(context, PosterGenerateAndShareActivity.class, PosterGenerateAndShareActivity.GENERATE_BEAN, info,
                PosterGenerateAndShareActivity.POSTER_BEAN, poster);
    }

    public static void showSpeedIncreaseActivity(Context context, int index) {
        // index is an int, stored with putInt.
        show(context, SpeedIncreaseActivity.class, SpeedIncreaseActivity.INDEX, index);
    }

    public static void showIncreaseRecordActivity(Context context) {
        show(context, IncreaseRecordActivity.class);
    }

    public static void showIncreaseDetailActivity(Context context) {
        show(context, IncreaseDetailActivity.class);
    }

    public static void showInvitedListActivity(Context context) {
        show(context, InvitedListActivity.class);
    }

    public static void showBaoWenYaoQinKeHuActivity(Context context) {
        show(context, BaoWenYaoQinKeHuActivity.class);
    }

    public static void showUserMeanageActivity(Context context) {
        show(context, UserMeanageActivity.class);
    }

    public static void showKeHuDangAnActivity(Context context) {
        show(context, KeHuDangAnActivity.class);
    }

    public static void showClientConsultRecordActivity(Context context, String type) {
        // type is a String here, unlike the int type parameters used elsewhere in this class.
        show(context, ClientConsultRecordActivity.class, ClientConsultRecordActivity.TYPE, type);
    }

    // ---------- 理财规划 ----------

    public static void showLiCaiGuiHuaHomeActivity(Context context, String planId) {
        // The plan id goes under GUIHUA_PLAN_ID, while the other planning screens below use a key
        // named PLAN_ID.
        show(context, LiCaiGuiHuaHomeActivity.class, LiCaiGuiHuaHomeActivity.GUIHUA_PLAN_ID, planId);
    }

    public static void showJiChuZiLiaoTianXieActivity(Context context, QueryPerfectInformationResBean bean, String planId) {
        // Sends the query bean together with the plan id String.
        show(context, JiChuZiLiaoTianXieActivity.class, JiChuZiLiaoTianXieActivity.PLAN_QUERY, bean,
                JiChuZiLiaoTianXieActivity.PLAN_ID, planId);
    }

    public static void showFengXianCePing1(Context context, String planId) {
        // The plan id String is the only extra.
        show(context, FengXianCePing1.class, FengXianCePing1.PLAN_ID, planId);
    }

    public static void showFenXianCePingResult(Context context, AddRiskInfoResBean bean, String planId) {
        // The risk result bean is stored under FENXISAN, next to the plan id.
        show(context, FenXianCePingResultActivity.class, FenXianCePingResultActivity.FENXISAN, bean,
                FenXianCePingResultActivity.PLAN_ID, planId);
    }

    public static void showShouRuZiLiaoTianXieActivity(Context context, String planId) {
        // The plan id String is the only extra.
        show(context, ShouRuZiLiaoTianXieActivity.class, ShouRuZiLiaoTianXieActivity.PLAN_ID, planId);
    }

    public static void showZiChanFuZhaiActivity(Context context, String planId) {
        // The plan id String is the only extra.
        show(context, ZiChanFuZhaiActivity.class, ZiChanFuZhaiActivity.PLAN_ID, planId);
    }

    public static void showAddFangChanActivity(Context context, String planId, String houseId) {
        // houseId is sent with the plan id as a String. A null houseId still creates its key with
        // a null value.
        show(context, AddFangChanActivity.class, AddFangChanActivity.PLAN_ID, planId, AddFangChanActivity.HOUSE_ID, houseId);
    }

    public static void showAddCarActivity(Context context, String planId, String carId) {
        // carId pairs with the plan id in the same way as houseId above.
        show(context, AddCarActivity.class, AddCarActivity.PLAN_ID, planId, AddCarActivity.CAR_ID, carId);
    }

    public static void showAddOtherPropertyActivity(Context context, String planId) {
        // Only the plan id is passed; no item id extra is set.
        show(context, AddOtherPropertyActivity.class, AddOtherPropertyActivity.PLAN_ID, planId);
    }

    public static void showAddOtherZhaiWuActivity(Context context, String planId, String zhaiId) {
        // zhaiId pairs with the plan id under AddOtherZhaiWuActivity.ZHAI_ID.
        show(context, AddOtherZhaiWuActivity.class, AddOtherZhaiWuActivity.PLAN_ID, planId,
                AddOtherZhaiWuActivity.ZHAI_ID, zhaiId);
    }

    public static void showLiCaiJiHuaHomeActivity(Context context, String planId) {
        // The plan id String is the only extra.
        show(context, LiCaiJiHuaHomeActivity.class, LiCaiJiHuaHomeActivity.PLAN_ID, planId);
    }

    public static void showMaiFangJiHuaActivity(Context context, String planId, String houseId) {
        // Same plan-id-plus-house-id pair as the asset entry screen, keyed by
        // MaiFangJiHuaActivity's constants.
        show(context, MaiFangJiHuaActivity.class, MaiFangJiHuaActivity.PLAN_ID, planId, MaiFangJiHuaActivity.HOUSE_ID, houseId);
    }

    public static void showMaiCheJiHuaActivity(Context context, String planId, String carId) {
        // Plan id plus car id, keyed by MaiCheJiHuaActivity's constants.
        show(context, MaiCheJiHuaActivity.class, MaiCheJiHuaActivity.PLAN_ID, planId, MaiCheJiHuaActivity.CAR_ID, carId);
    }

    public static void showMengXiangJiHuaActivity(Context context, String planId, String dreamId) {
        // Plan id plus dream id, both as Strings.
        show(context, MengXiangJiHuaActivity.class, MengXiangJiHuaActivity.PLAN_ID, planId,
                MengXiangJiHuaActivity.DREAM_ID, dreamId);
    }

    public static void showEducationChildDistributeActivity(Context context, String planId) {
        // The plan id String is the only extra.
        show(context, EducationChildDistributeActivity.class, EducationChildDistributeActivity.PLAN_ID, planId);
    }

    public static void showZiNuJiaoYuJiHuaTwoActivity(Context context, String planId, String childId, AddEducationInfoRes res) {
        // Three extras: two id Strings and an AddEducationInfoRes object, which is kept only if it
        // is Serializable.
        show(context, ZiNuJiaoYuJiHuaTwoActivity.class, ZiNuJiaoYuJiHuaTwoActivity.PLAN_ID, planId,
                ZiNuJiaoYuJiHuaTwoActivity.CHILD_ID, childId, ZiNuJiaoYuJiHuaTwoActivity.ADDEDU, res);
    }

    public static void showBaoXianGuiHuaActivity(Context context, String planId) {
        // The plan id String is the only extra.
        show(context, BaoXianGuiHuaActivity.class, BaoXianGuiHuaActivity.PLAN_ID, planId);
    }

    public static void showAddBaoEActivity(Context context, GetSupportDemandResBeanListBean bean) {
        // The key named AddBaoEActivity.PLAN_ID carries the whole bean as a serializable entry,
        // not a plan id String.
        show(context, AddBaoEActivity.class, AddBaoEActivity.PLAN_ID, bean);
    }

    public static void showLiCaiBaoGaoShuShengCheDongHuaActivity(Context context, String planId) {
        // The plan id String is the only extra.
        show(context, LiCaiBaoGaoShuShengCheDongHuaActivity.class, LiCaiBaoGaoShuShengCheDongHuaActivity.PLAN_ID, planId);
    }

    public static void showLiCaiBaoGaoShuForeshow(Context context, String planId) {
        // The plan id String is the only extra.
        show(context, LiCaiBaoGaoShuForeshow.class, LiCaiBaoGaoShuForeshow.PLAN_ID, planId);
    }

    public static void showFanAnTiaoZhengBiaoActivity(Context context, String planId) {
        // The plan id String is the only extra.
        show(context, FanAnTiaoZhengBiaoActivity.class, FanAnTiaoZhengBiaoActivity.PLAN_ID, planId);
    }

    public static void showLiCaiGuiHuaCanShuSheZhiActivity(Context context) {
        show(context, LiCaiGuiHuaCanShuSheZhiActivity.class);
    }

    public static void showTouZiChanPinXinXiActivity(Context context) {
        show(context, TouZiChanPinXinXiActivity.class);
    }

    public static void showYuYueContentActivity(Context context, String index) {
        // index is a String here, so it goes through putString under YUYUE_DEX, unlike the int
        // index of the speed-increase screen.
        show(context, YuYueContentActivity.class, YuYueContentActivity.YUYUE_DEX, index);
    }

    public static void showChildEducationContentActivity(Context context) {
        show(context, ChildEducationContentActivity.class);
    }

    public static void showYangLaoContentActivity(Context context) {
        show(context, YangLaoContentActivity.class);
    }

    public static void showCompleteFamilyPlanActivity(Context context) {
        show(context, CompleteFamilyPlanActivity.class);
    }

    public static void showCompleteChildrenPlanActivity(Context context) {
        show(context, CompleteChildrenPlanActivity.class);
    }

    public static void showCompletePensionPlanActivity(Context context) {
        show(context, CompletePensionPlanActivity.class);
    }

    // ---------- 工作台 ----------

    public static void showOrderManagerActivity(Context context, String state) {
        // state is a String filter passed under OrderManagerActivity.STATE.
        show(context, OrderManagerActivity.class, OrderManagerActivity.STATE, state);
    }

    public static void showSearchOrderActivity(Context context, String type) {
        // The target is SearchOrderManagerActivity, and type is passed as a String.
        show(context, SearchOrderManagerActivity.class, SearchOrderManagerActivity.TYPE, type);
    }

    public static void showRenawalActivity(Context context, String state) {
        // The target class is RenewalActivity, though the method name is spelled Renawal.
        show(context, RenewalActivity.class, RenewalActivity.STATE, state);
    }

    public static void showSearchRenawalActivity(Context context) {
        // The target class is SearchRenewalActivity, and no extras are passed.
        show(context, SearchRenewalActivity.class);
    }

    public static void showRenewalFilterActivity(Context context, String start, String end) {
        // The start and end Strings are passed as given; no date check happens here.
        show(context, RenewalFilterActivity.class, RenewalFilterActivity.STRING_START, start,
                RenewalFilterActivity.STRING_END, end);
    }

    public static void showCompensateActivity(Context context, String state) {
        // The state String is passed under CompensateActivity.STATE.
        show(context, CompensateActivity.class, CompensateActivity.STATE, state);
    }

    public static void showPreservationActivity(Context context, String state) {
        // The state String is passed under PreservationActivity.STATE.
        show(context, PreservationActivity.class, PreservationActivity.STATE, state);
    }

    public static void showDingDanActivity(Context context) {
        show(context, DingDanActivity.class);
    }

    public static void showOrderDetialBaoXianActivity(Context context, String orderId, String areId) {
        // Both the order id and areId are needed by the insurance order detail; both are Strings.
        show(context, OrderDetialBaoXianActivity.class, OrderDetialBaoXianActivity.ORDER_ID, orderId,
                OrderDetialBaoXianActivity.ARE_ID, areId);
    }

    public static void showTouZiOrderDetialActivity(Context context, String orderId, String areId) {
        // Same order id and areId pair, keyed by TouZiOrderDetialActivity's constants.
        show(context, TouZiOrderDetialActivity.class, TouZiOrderDetialActivity.ORDER_ID, orderId,
                TouZiOrderDetialActivity.ARE_ID, areId);
    }

    public static void showShouRuHomeActivity(Context context) {
        show(context, ShouRuHomeActivity.class);
    }

    public static void showShouRuMingXiBaoXianActivity(Context context, String orderId, String areId, String fysId) {
        // Adds fysId as a third id beside the order id and areId.
        show(context, ShouRuMingXiBaoXianActivity.class, ShouRuMingXiBaoXianActivity.ORDER_ID, orderId,
                ShouRuMingXiBaoXianActivity.ARE_ID, areId, ShouRuMingXiBaoXianActivity.FYS_ID, fysId);
    }

    public static void showShouRuMingXiTouZiActivity(Context context, String orderId, String areId) {
        // Only the order id and areId are sent, with no fysId.
        show(context, ShouRuMingXiTouZiActivity.class, ShouRuMingXiTouZiActivity.ORDER_ID, orderId,
                ShouRuMingXiTouZiActivity.ARE_ID, areId);
    }

    public static void showMyTeamActivity(Context context) {
        show(context, MyTeamActivity.class);
    }

    /**
     * Takes the bean before the Context, the reverse of every other method here, so argument order
     * at call sites differs.
     */
    public static void showPersonInforActivity(MyTeamReponseBean.MyTeamListBean bean, Context context) {
        show(context, MyTeamPersonInforActivity.class, MyTeamPersonInforActivity.PERSON_INFORMATION, bean);
    }

    public static void showMyClientsActivity(Context context) {
        show(context, MyClientsActivity.class);
    }

    public static void showMyClientDetial(Context context, String clientId) {
        // The client id is stored under MyCustomerInforActivity.MY_CLIENT_TAG.
        show(context, MyCustomerInforActivity.class, MyCustomerInforActivity.MY_CLIENT_TAG, clientId);
    }

    public static void showMyWorkNumberActivity(Context context) {
        show(context, MyWorkNumberActivity.class);
    }

    public static void showGongGaoActivity(Context context, String type) {
        // type is a String under GongGaoActivity.TYPE.
        show(context, GongGaoActivity.class, GongGaoActivity.TYPE, type);
    }

    /** 供应商公告（SimpleBackPage.FUNDLIST_FRAGMENT） */
    public static void showYiMingListFragment(Context context) {
        // Opens the generic SimpleBackActivity and selects its page through BUNDLE_KEY_PAGE.
        // Whichever supported type getValue returns decides which Bundle putter show uses.
        show(context, SimpleBackActivity.class, SimpleBackActivity.BUNDLE_KEY_PAGE,
                com.dordano.app.domian.SimpleBackPage.FUNDLIST_FRAGMENT.getValue());
    }

    public static void showGongYingShangSearchActivity(Context context) {
        // No extras are passed; only the new-task rule in show applies.
        show(context, GongYingShangSearchActivity.class);
    }
}
