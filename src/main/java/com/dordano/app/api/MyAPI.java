/*
 * Turns app-level actions into requests to relative server paths, one static method per endpoint.
 * Almost every method fills a new PageNowEncryData (or forwards an EncryData the caller built) and
 * hands it to one of three senders. serverPost packs the whole object into a single encryptData
 * form parameter for HttpRequest. serverStudyPost does the same after pointing HttpRequest's
 * static base URL at a second host, then restores it. serverPostNoSerect posts a JSON body through
 * its own OkHttpClient. The class keeps no fields; the only shared state it touches is
 * HttpRequest's base URL, and results come back only through the ApiCallback each method receives.
 */
package com.dordano.app.api;

import android.content.Context;

import com.dordano.app.bean.requestbean.EncryData;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.ChildEducationCommitBean;
import com.dordano.app.bean.responbean.GuiHuaCommitBean;
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.dordano.app.res.GetAdjustRes;
import com.dordano.app.res.GetAvgSalaryConfigRes;
import com.dordano.app.res.GetEducationConfigRes;
import com.dordano.app.res.GetEducationExpendRes;
import com.dordano.app.res.GetPlanRateRes;
import com.dordano.app.res.GetPortfolioConfigRes;
import com.dordano.app.res.JsonCallBack;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.MyHttpParams;
import com.cp.mylibrary.api.HttpRequest;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.JsonUtils;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 项目所有接口方法类
 */
public class MyAPI {
    //公用的请求方法
    public static void serverPostNoSerect(EncryData encryData, String url, ApiCallback callback) {
        // paramNoSecret turns the request object into the string that becomes the request body
        // exactly as returned. Unlike serverPost, the result is not wrapped under an encryptData
        // key, so the server sees it directly as the JSON payload.
        String param = ServerDataDeal.paramNoSecret(encryData);
        // A new OkHttpClient is made for every call, so this sender shares no client
        // configuration, interceptors or connection settings with HttpRequest. The only thing it
        // takes from HttpRequest is the static baseUrl value read on the next line.
        OkHttpClient client = new OkHttpClient();
        // Plain string concatenation, with no separator added. With a base of "B/" and url
        // "financial/queryNewsInfoList" the target is "B/financial/queryNewsInfoList", so the base
        // must end in a slash and url must not begin with one. The base is read at the moment of
        // the call, so whatever HttpRequest.baseUrl holds then is what gets used.
        String durl = HttpRequest.baseUrl + url;
        // Both the full URL and the exact body string are logged before the request is built. This
        // is the one point on this path where the outgoing payload can be seen unchanged.
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "  请求接口 ：" + durl);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "  请求参数 ：" + param);
        // A POST with a UTF-8 JSON body. header() replaces any earlier value with the same name,
        // so each of the two headers is sent once with the value given here.
        Request req = new Request.Builder()
                .url(durl)
                .header("Content-type", "application/json;charset=utf-8")
                .header("User-Agent", "android")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param))
                .build();
        // enqueue returns immediately. OkHttp later hands either the response or the failure to
        // JsonCallBack on one of its own threads, and JsonCallBack wraps the caller's callback.
        // Nothing is returned to the caller, and no result exists when this method ends.
        client.newCall(req).enqueue(new JsonCallBack(callback));
    }

    /**
     * Post请求 后台处理的请求接口 数据加密
     *
     * @param encryData
     * @param url
     * @param callback
     */
    public static void serverPost(EncryData encryData, String url, ApiCallback callback) {
        // The entire object collapses into one string, and that string is the only parameter sent,
        // under the key encryptData. None of the object's fields go out as separate parameters, so
        // any field the server needs has to be inside this value.
        String par = ServerDataDeal.paramSecret(encryData);
        // A new MyHttpParams for each call keeps the parameters of one request out of the next.
        MyHttpParams params = new MyHttpParams();
        params.put("encryptData", par);
        // url stays relative here. HttpRequest picks the host from its own base URL setting, which
        // is how serverStudyPost can send the same kind of request to another host without
        // changing this code.
        HttpRequest.post(url, params, callback);
    }

    /**
     * Get 请求方法
     *
     * @param url
     */
    public static void serverGet(String url, ApiCallback callback) {
        // No parameters and no body are attached; url is passed to HttpRequest.get unchanged.
        HttpRequest.get(url, callback);
    }

    /**
     * Get 请求 有参数
     *
     * @param encryData 加密参数
     * @param url       路径
     * @param ljiek     方法回调
     */
    public static void serverGetParams(EncryData encryData, String url, ApiCallback ljiek) {
        // Same single encryptData parameter as serverPost, built the same way, but handed to
        // HttpRequest.get instead of post.
        String par = ServerDataDeal.paramSecret(encryData);
        MyHttpParams params = new MyHttpParams();
        params.put("encryptData", par);
        HttpRequest.get(url, params, ljiek);
    }

    /**
     * 上传参数 json 字符串的上传方法
     *
     * @param url
     * @param json
     * @param callback
     */
    public static void postJsonUpServer(String url, String json, ApiCallback callback) {
        // json is forwarded as given and never goes through ServerDataDeal. The caller is
        // therefore responsible for its whole format, including any encoding the endpoint expects.
        HttpRequest.postJson(url, json, callback);
    }


    /****************************************
     * 获取验证码
     * @param phone
     * @param codeTyep
     * @param callback
     *********************************************/
    public static void getMessageCode(String phone, String codeTyep, ApiCallback callback) {
        // Most endpoints start from a new PageNowEncryData. Only the setters called in that method
        // are filled, and no value carries over from an earlier request.
        PageNowEncryData data = new PageNowEncryData();
        data.setUserPhone(phone);
        data.setCodeTyep(codeTyep);
        // codeTyep is forwarded unchanged and no allowed values are checked here, so the caller
        // must pass a value the endpoint accepts.
        serverPost(data, "financial/getMessageCode", callback);
    }

    /**
     * 修改密码
     *
     * @param password
     * @param callback
     */
    public static void updateUserPwd(String phone, String password, String cord, ApiCallback callback) {
        // phone, password and the verification code cord go out together in one request. Nothing
        // here checks for null or empty values, so an empty code is still sent.
        PageNowEncryData data = new PageNowEncryData();
        data.setUserPhone(phone);
        data.setUserPassword(password);
        data.setUserCode(cord);
        serverPost(data, "financial/updateUserPwd", callback);
    }

    /**
     * 注册码 验证码登录方式
     *
     * @param context
     * @param phone
     * @param cord
     * @param callback
     */
    public static void registerUser2(Context context, String phone, String password, String cord, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserPhone(phone);
        data.setUserPassword(password);
        data.setUserCode(cord);
        // The machine code is computed on the device by Uitl.getUniquePsuedoID each time this
        // runs. It is sent with the registration together with the fixed source value below.
        data.setMachineCode(Uitl.getUniquePsuedoID());
        // A fixed registration source is sent on every call. checkCodeUser2 and addUserInfoAPPV1
        // each send their own, different constant, so when one of the three login or registration
        // paths is edited, the other two must not be given the same value by accident.
        data.setRegistrationSource("898");// 设置默认注册号
        serverPost(data, "financial/event/registerUser", callback);
    }

    /**
     * 查询版本信息
     */
    public static void queryUpdateVersionByAndroidType(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // androidType is a fixed string, so callers cannot ask for versions of any other type
        // through this method.
        data.setAndroidType("3");
        serverPost(data, "financial/queryUpdateVersionByAndroidType", callback);
    }

    /**
     * 获取注册赠课信息
     */
    public static void getRegisterGiveCoursesInfo(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // No fields are set, so the server receives the encoding of an empty PageNowEncryData. The
        // same holds for every method in this class that sets nothing before posting.
        serverPost(data, "financial/coursesRedesignTwo/getRegisterGiveCoursesInfo", callback);
    }


    /**
     * 密码登录 方式
     *
     * @param phone
     * @param password
     * @param callback
     */
    public static void checkPwdUser(String phone, String password, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserPhone(phone);
        data.setUserPassword(password);
        // phone and password are set as plain String fields and the whole object then goes to
        // serverPost. This method does not change the password in any way before handing it over.
        serverPost(data, "financial/checkPwdUser", callback);
    }

    /**
     * 验证码登录 方式V2
     *
     * @param phone
     * @param cord
     * @param callback
     */
    public static void checkCodeUser2(Context context, String phone, String cord, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserPhone(phone);
        data.setUserCode(cord);
        // Paired with the device machine code set next, the same pairing registerUser2 and
        // addUserInfoAPPV1 use. No password field is set on this path.
        data.setRegistrationSource("3");// 设置默认注册号
        data.setMachineCode(Uitl.getUniquePsuedoID());
        String url = "financial/checkCodeUser2";// 请求地址
        // Only the relative path is logged here. The request fields themselves are not logged by
        // this method.
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + " 请求的url: " + url);
        serverPost(data, "financial/checkCodeUser2", callback);
    }

    /**
     * 注册码 方式自动登录
     *
     * @param context
     * @param phone
     * @param cord
     * @param callback
     */
    public static void addUserInfoAPPV1(Context context, String phone, String cord, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserPhone(phone);
        data.setUserCode(cord);
        // Like checkCodeUser2, it sends phone and code without a password, but with its own
        // registration source and to a different endpoint.
        data.setRegistrationSource("901");
        data.setMachineCode(Uitl.getUniquePsuedoID());
        serverPost(data, "financial/addUserInfoAPPV1", callback);
    }

    /**
     * 设置密码 接口
     *
     * @param phone
     * @param password
     * @param callback
     */
    public static void setUserPwd(String phone, String password, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserPhone(phone);
        data.setUserPassword(password);
        // Unlike updateUserPwd, no verification code is set and the path is updateUserPwd2, so
        // this request identifies the account by phone alone.
        String url = "financial/updateUserPwd2";// 请求地址
        serverPost(data, url, callback);
    }

    /**
     * 退出登录
     *
     * @param userId
     * @param callback
     */
    public static void loginOut(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only userId is sent. Nothing in this method clears any login state on the device, so
        // callers have to do that themselves once the callback fires.
        data.setUserId(userId);
        serverPost(data, "financial/loginOut", callback);
    }

    /**
     * 设置小红点 状态
     *
     * @param userid
     * @param id
     * @param callback
     */
    public static void updateNewTranspond(String userid, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        // The second argument is stored as newId, not in the generic id field that the plan and
        // record methods below use.
        data.setNewId(id);
        serverPost(data, "financial/updateNewTranspond", callback);
    }

    /**
     * 个人中心页面数据
     *
     * @param userid
     * @param callback
     */
    public static void queryPersonalCenterPageNew(String userid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        // Only userId is sent. Every other field of the request stays at its default value from
        // the PageNowEncryData constructor.
        serverPost(data, "financial/queryPersonalCenterPageNew", callback);
    }

    /**
     * 查询用户课程红包
     *
     * @param userid
     * @param callback
     */
    public static void queryUserRedEnvelopeHome(String userid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        // Sent under the userWallet path group. This class uses that group for the wallet and
        // red-envelope queries and updates that follow.
        serverPost(data, "financial/userWallet/queryUserRedEnvelopeHome", callback);
    }

    /**
     * 查询用户课程红包明细数据
     *
     * @param userId
     * @param callback
     */
    public static void getUserRedEnvelopeByUserId(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Same single-field request as queryUserRedEnvelopeHome, sent to the detail endpoint
        // instead.
        serverPost(data, "financial/userWallet/getUserRedEnvelopeByUserId", callback);
    }

    /**
     * 查询邀请记录
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void listInvitedRecordUserRedEnvelope(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // pageIndex is forwarded as a String. There is no default, parsing or range check, so
        // which page comes first and when to stop paging are left to the caller.
        data.setPageIndex(pageIndex);
        serverPost(data, "financial/userWallet/listInvitedRecordUserRedEnvelope", callback);
    }

    /**
     * 更新邀请PV 次数
     *
     * @param typeNum
     * @param callback
     */
    public static void updateRedEnvelopeInviteEventPv(String typeNum, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Only typeNum is set and no user id, so this counter update is not tied to a user by
        // anything in the request.
        data.setTypeNum(typeNum);
        serverPost(data, "financial/userWallet/updateRedEnvelopeInviteEventPv", callback);
    }

    /**
     * 课程学习红包 初始化数据
     *
     * @param userId
     * @param callback
     */
    public static void listCourseContentsStudyMoneyInitialization(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Only userId is sent, under the coursesRedEnvelope group. That group also holds
        // getCourseContentsStudyMoney and the withdrawal calls further down.
        serverPost(data, "financial/coursesRedEnvelope/listCourseContentsStudyMoneyInitialization", callback);
    }

    /**
     * 学习课程 获取红包
     *
     * @param userId
     * @param numerText
     * @param videoOderId
     * @param videoId
     * @param audioId
     * @param callback
     */
    public static void getCourseContentsStudyMoney(String userId, String numerText, String videoOderId, String videoId, String audioId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Parameter names and field names differ: numerText goes to numberText, videoOderId to
        // coursesType, videoId to coursesId and audioId to courseContentsId. A call must pass the
        // values in exactly this positional order.
        data.setNumberText(numerText);
        data.setCoursesType(videoOderId);
        data.setCoursesId(videoId);
        data.setCourseContentsId(audioId);
        serverPost(data, "financial/coursesRedEnvelope/getCourseContentsStudyMoney", callback);
    }

    /**
     * 查询钱包明细
     *
     * @param userId
     * @param callback
     */
    public static void listUserWalletExpendRecord(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // No page index is set here, unlike the other list requests in this class that take a
        // pageIndex argument.
        serverPost(data, "financial/userWallet/listUserWalletExpendRecord", callback);
    }

    /**
     * 查询收益 记录
     *
     * @param userId
     * @param dateDay
     * @param callback
     */
    public static void queryUserRedEnvelopeDetail(String userId, String dateDay, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // dateDay is forwarded as a String with no format check, so its expected format is
        // whatever the endpoint parses.
        data.setDateDay(dateDay);
        serverPost(data, "financial/userWallet/queryUserRedEnvelopeDetail", callback);
    }

    /**
     * 查询邀请记录
     *
     * @param userId
     * @param callback
     */
    public static void getInviteUserRegisterMoneyList(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Same request shape as shareRedEnvelopeInvitationRegister below: userId only, to a
        // different endpoint.
        serverPost(data, "financial/userWallet/getInviteUserRegisterMoneyList", callback);

    }

    /**
     * 获取分享链接
     *
     * @param userId
     * @param callback
     */
    public static void shareRedEnvelopeInvitationRegister(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        serverPost(data, "financial/userWallet/shareRedEnvelopeInvitationRegister", callback);
    }

    /**
     * 点击获取 邀请红包
     *
     * @param userId
     * @param redEnvelopeId
     * @param typeVal
     * @param callback
     */
    public static void getInviteUserRegisterMoney(String userId, String redEnvelopeId, String typeVal, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Both redEnvelopeId and typeVal are forwarded unchecked. An empty id reaches the server
        // as an empty string rather than being rejected here.
        data.setRedEnvelopeId(redEnvelopeId);
        data.setTypeVal(typeVal);
        serverPost(data, "financial/userWallet/getInviteUserRegisterMoney", callback);

    }

    /**
     * 更新点击后的PV值
     *
     * @param typeNum
     * @param callback
     */
    public static void updateRedEnvelopeEventPv(String typeNum, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Counterpart of updateRedEnvelopeInviteEventPv on another path. Both send typeNum alone,
        // with no user id.
        data.setTypeNum(typeNum);
        serverPost(data, "financial/userWallet/updateRedEnvelopeEventPv", callback);

    }

    /**
     * 提现默认查询信息
     *
     * @param userId
     * @param callback
     */
    public static void getWithdrawDepositMoneyInitialization(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Only userId is sent, on the coursesRedEnvelope path group shared with the study
        // red-envelope calls above.
        serverPost(data, "financial/coursesRedEnvelope/getWithdrawDepositMoneyInitialization", callback);
    }

    /**
     * 更新提现数 提现数据
     *
     * @param userId
     * @param redEnvelopeId
     * @param callback
     */
    public static void updateCourseContentsStudyMoney(String userId, String redEnvelopeId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // The envelope id goes with the user id. No amount field is included in this request.
        data.setRedEnvelopeId(redEnvelopeId);
        serverPost(data, "financial/coursesRedEnvelope/updateCourseContentsStudyMoney", callback);
    }

    /**
     * 新增钱包明细
     *
     * @param userId
     * @param cz
     * @param redEnvelopeId
     * @param callback
     */
    public static void insertUserWalletExpendRecordn(String userId, String cz, String redEnvelopeId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // The value passed as redEnvelopeId is stored in amount, not in redEnvelopeId, and cz is
        // stored in conversionNumber. Callers must therefore put the amount in the third position.
        data.setConversionNumber(cz);// 转换次数
        data.setAmount(redEnvelopeId);//转换金额
        serverPost(data, "financial/userWallet/insertUserWalletExpendRecordn", callback);

    }


    /****************************************
     * 个人中心资料 开始
     *********************************************/
    /**
     * 查询个人资料
     *
     * @param userId
     * @param callback
     */
    public static void queryPersonalData(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Only userId is sent; the personal-data query takes no other filter.
        serverPost(data, "financial/queryPersonalData", callback);
    }

    /**
     * 删除规划
     *
     * @param userid
     * @param id
     * @param callback
     */
    public static void delPlanInfo(String userid, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        data.setPlanId(id);
        // Plan deletion uses the newfinancial/financialPlan group, unlike the surrounding
        // personal-center calls under financial. The id argument is stored as planId.
        serverPost(data, "newfinancial/financialPlan/delPlanInfo", callback);
    }

    /**
     * 查询用户分享PV数量
     *
     * @param userId
     * @param callback
     */
    public static void queryUserNewSharePVCount(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Only userId is sent, so the count applies to that user as a whole.
        serverPost(data, "financial/queryUserNewSharePVCount", callback);

    }

    /**
     * 是否 建立绑定关系
     *
     * @param userid
     * @param relation
     * @param id
     * @param callback
     */
    public static void updateUserClientInfoIsRelation(String userid, String relation, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userid);
        // relation is forwarded as a raw string and id is stored as clientId. No set of allowed
        // relation values is enforced here.
        data.setRelation(relation);
        data.setClientId(id);
        serverPost(data, "financial/updateUserClientInfoIsRelation", callback);
    }

    /**
     * 查询用户 客户列表
     *
     * @param userid
     * @param pageIndex
     * @param callback
     */
    public static void queryUserClientList(String userid, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userid);
        // The client list is paged only through pageIndex. No page size is sent, so the size of a
        // page is not set by the app.
        data.setPageIndex(pageIndex);
        serverPost(data, "financial/queryUserClientList", callback);

    }


    /****************************************
     * 个人中心卡券 开始
     *********************************************/
    /**
     * 领取卡券
     *
     * @param userId
     * @param callback
     */
    public static void toGiveCard(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Card endpoints share the coursesGiveCard group. This one needs only the user id.
        serverPost(data, "financial/coursesGiveCard/toGiveCard", callback);
    }


    /**
     * 我的卡券
     *
     * @param userId
     * @param callback
     */
    public static void getMyCards(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        serverPost(data, "financial/coursesGiveCard/getMyCards", callback);
    }


    /**
     * 提交 领取 礼品 资料
     *
     * @param data
     * @param callback
     */
    public static void insertPrize(PageNowEncryData data, ApiCallback callback) {
        // The caller builds the whole PageNowEncryData and this method only picks the path, so
        // which fields are sent depends entirely on the caller.
        serverPost(data, "financial/coursesGiveCard/insertPrize", callback);
    }

    /**
     * 获取卡券详情
     *
     * @param userId
     * @param cardId
     * @param callback
     */
    public static void getCardDetail(String userId, String cardId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // cardId selects one card of the user; both ids are needed for the detail request.
        data.setCardId(cardId);
        serverPost(data, "financial/coursesGiveCard/getCardDetail", callback);
    }

    /**
     * 获取赠课学习状态
     *
     * @param userId
     * @param callback
     */
    public static void queryGiveCardStudy(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        serverPost(data, "financial/coursesGiveCard/queryGiveCardStudy", callback);
    }

    /**
     * 修改分享次数
     *
     * @param type
     * @param callback
     */
    public static void updateCourseCardShare(String type, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only type is set and no user id is sent, so the share count is not linked to a user by
        // this request.
        data.setType(type);
        serverPost(data, "financial/coursesGiveCard/updateCourseCardShare", callback);
    }

    /**
     * 修改个人资料  不含 position 职位
     *
     * @param userId
     * @param headImage
     * @param nickName
     * @param realName
     * @param email
     * @param address
     * @param companyName
     * @param callback
     */
    public static void updatePersonalData(String userId, String headImage, String nickName, String realName, String email, String address, String companyName, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // userId and six profile fields are sent, but no position. updatePersonalData2 is the
        // variant that also sends position, QR code and resume, and it uses a different sender and
        // path.
        data.setUserId(userId);
        data.setHeadImage(headImage);
        data.setNickName(nickName);
        data.setRealName(realName);
        // email goes into userEmail. sendPdfToEmail further down uses the separate setter
        // setEmail.
        data.setUserEmail(email);
        data.setAddress(address);
        data.setCompanyName(companyName);
        serverPost(data, "financial/updatePersonalData", callback);
    }

    /**
     * 获取理财师资质
     *
     * @param userid
     * @param callback
     */
    public static void queryUserAptitude(String userid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userid);
        // Only userId; the qualification lookup takes no other argument.
        serverPost(data, "financial/queryUserAptitude", callback);
    }

    /**
     * 查询弹窗活动
     *
     * @param callback
     */
    public static void listPopupActivityMapper(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // No fields set; the popup list does not depend on the user as far as this request goes.
        serverPost(data, "financial/listPopupActivityMapper", callback);
    }

    /**
     * 查询 vip 会员 状态
     *
     * @param userid
     * @param callback
     */
    public static void queryUserMemberInfo(String userid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userid);
        // Only userId; membership state is looked up from that id alone.
        serverPost(data, "financial/queryUserMemberInfo", callback);
    }

    /**
     * 查询 会员购买 数据
     *
     * @param userId
     * @param callback
     */
    public static void queryBuyMemberInfo(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Only userId, sent to the purchase-info path rather than the membership-state path above.
        serverPost(data, "financial/queryBuyMemberInfo", callback);
    }

    /**
     * 支付宝 支付 vip 会员
     *
     * @param userId
     * @param memberId
     * @param sysTime
     * @param callback
     */
    public static void buyMemberInfoAlipay(String userId, String memberId, String sysTime, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setMemberId(memberId);
        // sysTime is supplied by the caller and sent as sysTimeStamp. Nothing here generates the
        // timestamp or checks it.
        data.setSysTimeStamp(sysTime);
        serverPost(data, "financial/pay/buyMemberInfoAlipay", callback);
    }

    /**
     * 支付宝 支付 视频课
     *
     * @param userid
     * @param lesson_id
     * @param coupon_id
     * @param sysTime
     * @param callback
     */
    public static void buyCoursesVideoCouponsAlipay(String userid, String lesson_id, String coupon_id, String sysTime, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        // lesson_id goes into courseId and coupon_id into userCouponsId. coupon_id is sent even
        // when empty, since no check is made.
        data.setCourseId(lesson_id);
        data.setSysTimeStamp(sysTime);
        data.setUserCouponsId(coupon_id);
        serverPost(data, "financial/pay/buyCoursesVideoCouponsAlipay", callback);
    }


    /**
     * 支付宝 支付 听语音课
     *
     * @param userid
     * @param lesson_id
     * @param coupon_id
     * @param sysTime
     * @param callback
     */
    public static void buyCoursesAudioCouponsAlipay(String userid, String lesson_id, String coupon_id, String sysTime, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        // Same field mapping as buyCoursesVideoCouponsAlipay; only the path differs.
        data.setCourseId(lesson_id);
        data.setSysTimeStamp(sysTime);
        data.setUserCouponsId(coupon_id);
        serverPost(data, "financial/pay/buyCoursesAudioCouponsAlipay", callback);
    }


    /**
     * 支付宝 支付回调成功  通知后台 结果
     *
     * @param code
     * @param out_trade_no
     * @param callback
     */
    public static void alipayAppPayResponse(String code, String out_trade_no, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // code goes to resultStatus. No user id is sent, so out_trade_no is the only identifier in
        // this request.
        data.setResultStatus(code);
        data.setOut_trade_no(out_trade_no);
        serverPost(data, "financial/alipayAppPayResponse", callback);
    }

    /**
     * 会员购买明细
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryUserMemberBuyRecordsList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Paged by pageIndex only. A newer variant, queryUserMemberBuyRecordsListNew, sends the
        // same two fields to another path.
        data.setPageIndex(pageIndex);
        serverPost(data, "financial/queryUserMemberBuyRecordsList", callback);
    }

    /**
     * 理财师 佣金 数据
     *
     * @param userId
     * @param callback
     */
    public static void queryUserCommissionInfoHome(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Only userId; the commission summary takes no paging or date filter.
        serverPost(data, "financial/queryUserCommissionInfoHome", callback);
    }

    /**
     * 记录 买家账号
     *
     * @param userId
     * @param zfbNumber
     * @param callback
     */
    public static void updateUserBuyerNumber(String userId, String zfbNumber, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // zfbNumber is stored as buyerNumber. insertUserEnchashment also writes buyerNumber, with
        // the account passed again on each call.
        data.setBuyerNumber(zfbNumber);
        serverPost(data, "financial/updateUserBuyerNumber", callback);

    }

    /**
     * 佣金结算
     *
     * @param userId
     * @param zfb
     * @param amount
     * @param callback
     */
    public static void insertUserEnchashment(String userId, String zfb, String amount, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // zfb goes to buyerNumber. Both are strings and neither is checked for
        // format or sign here.
        data.setBuyerNumber(zfb);
        // amount is sent as the string given; this request does not convert it to a number or
        // round it.
        data.setAmount(amount);
        serverPost(data, "financial/insertUserEnchashment", callback);
    }

    /**
     * 提现 明细
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryUserEnchashmentList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // Withdrawal history is paged through pageIndex, which is passed as a String exactly as
        // received.
        serverPost(data, "financial/queryUserEnchashmentList", callback);
    }

    /**
     * 佣金 订单明细
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryUserInviterCommissionList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // Same userId plus pageIndex shape as the withdrawal history, sent to the commission-order
        // path.
        serverPost(data, "financial/queryUserInviterCommissionList", callback);
    }

    /**
     * 提成记录
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryUserInviterRecordsList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // Same two fields again, for the commission-record list.
        serverPost(data, "financial/queryUserInviterRecordsList", callback);
    }

    /**
     * 获取账号
     *
     * @param userId
     * @param callback
     */
    public static void queryUserBuyerNumber(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Only userId is sent to read the stored account back.
        serverPost(data, "financial/queryUserBuyerNumber", callback);
    }

    /**
     * 查询消息中心顶部数量
     *
     * @param userId
     * @param callback
     */
    public static void queryTheMessageCenter(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Only userId; the counts for the top of the message center come back in the response.
        serverPost(data, "financial/queryTheMessageCenter", callback);
    }

    /**
     * 系统消息
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void querySysMessageList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // System messages are paged through pageIndex, which is forwarded as a String without a
        // check.
        serverPost(data, "financial/querySysMessageList", callback);
    }

    /**
     * 删除消息
     *
     * @param userId
     * @param id
     * @param callback
     */
    public static void deleteSysMessage(String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // id is stored as userMsgId, the same field updateUserMessageSendRecordStatus and
        // queryActivityMessage use to name one message.
        data.setUserMsgId(id);
        serverPost(data, "financial/deleteSysMessage", callback);
    }


    /**
     * 活动消息
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryActivityMessageList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // Activity messages are paged the same way as system messages, but on their own path.
        serverPost(data, "financial/queryActivityMessageList", callback);

    }

    /**
     * 修改未读为已读  全部
     *
     * @param userId
     * @param callback
     */
    public static void updateUserMessageSendRecordStatusAll(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // No message id is sent. That is the only difference from
        // updateUserMessageSendRecordStatus, which marks a single message through userMsgId.
        serverPost(data, "financial/updateUserMessageSendRecordStatusAll", callback);
    }

    /**
     * 修改未读为已读  单一模式
     *
     * @param userId
     * @param id
     * @param callback
     */
    public static void updateUserMessageSendRecordStatus(String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setUserMsgId(id);
        // userMsgId names the one message whose read state is changed.
        serverPost(data, "financial/updateUserMessageSendRecordStatus", callback);

    }

    /**
     * 查询一条活动详细数据
     *
     * @param userId
     * @param id
     * @param callback
     */
    public static void queryActivityMessage(String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setUserMsgId(id);
        // userMsgId names the activity message to load; the user id goes with it.
        serverPost(data, "financial/queryActivityMessage", callback);

    }

    /**
     * 获取用户分享数据
     *
     * @param userId
     * @param callback
     */
    public static void queryNewShareByUserId(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Only userId is sent for the share data.
        serverPost(data, "financial/queryNewShareByUserId", callback);

    }

    /**
     * 新手专属福利倒计时特惠接口
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryNewList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // pageIndex is forwarded unchanged; this endpoint and queryNewList2 take the same two
        // fields.
        serverPost(data, "financial/queryNewList", callback);
    }

    /**
     * 课程购买页面 商品列表 联合课程列表
     *
     * @param userId
     * @param callback
     */
    public static void queryNewList2(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // Same fields as queryNewList; only the path differs.
        serverPost(data, "financial/queryNewList2", callback);
    }

    /**
     * 查询 课程邀请 状态
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryUserNewShareList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // userId plus pageIndex again, sent to the course-invitation list.
        serverPost(data, "financial/queryUserNewShareList", callback);
    }

    /****************************************
     * 客户报告 理财工具  开始
     *********************************************/
    /**
     * 查询客户报告列表
     *
     * @param userId
     * @param callback
     */
    public static void queryReportsContext(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Report calls from here on mostly use the newfinancial path prefix rather than financial.
        serverPost(data, "newfinancial/financialPlan/queryReportsContext", callback);
    }

    /**
     * 查询用户是否有报告
     *
     * @param userId
     * @param callback
     */
    public static void queryIsReportByUserId(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Only userId is sent to ask whether any report exists.
        serverPost(data, "newfinancial/financialPlan/queryIsReportByUserId", callback);
    }

    /**
     * 调查问卷 风险评估
     *
     * @param userId
     * @param callback
     */
    public static void queryRiskAssessment(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Only userId; no planId is sent for the questionnaire query.
        serverPost(data, "newfinancial/financialPlan/queryRiskAssessment", callback);
    }

    /**
     * 查询 优惠券 列表
     *
     * @param userId
     * @param callback
     */
    public static void listCouponsManage(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Coupon calls use the financial/coupons group; this one lists all coupons of the user.
        serverPost(data, "financial/coupons/listCouponsManage", callback);
    }

    /**
     * 获取新用户优惠券信息
     *
     * @param callback
     */
    public static void getNewUserSysCouponsInfo(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // No fields set; the offer is the same for any caller as far as this request goes.
        serverPost(data, "financial/coupons/getNewUserSysCouponsInfo", callback);
    }

    /**
     * 保存 选中的 优惠券
     *
     * @param userId
     * @param id
     * @param callback
     */
    public static void insertUserCoupons(String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setCouponsId(id);
        // couponsSource is a fixed string, so callers cannot record any other source through this
        // method.
        data.setCouponsSource("2");
        serverPost(data, "financial/coupons/insertUserCoupons", callback);
    }

    /****************************************
     * 客户报告  风险评估
     *  报告测评修改
     * @param userId 用户ID   收入  投资金额
     *********************************************/
    public static void addRiskInfo(String userId, String in, String amount, String ag, String cx, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // The short parameters map as in to income, amount to amount, ag to experience and cx to
        // risk. planId ties the answers to one plan.
        data.setIncome(in);
        data.setAmount(amount);
        data.setExperience(ag);
        data.setRisk(cx);
        data.setPlanId(planId);
        serverPost(data, "newfinancial/financialPlan/addRiskInfo", callback);
    }


    /**
     * 报告->理财工具  房产模块
     *
     * @param data
     * @param callback
     */
    public static void addHouseInfo(PageNowEncryData data, ApiCallback callback) {
        // The caller fills the house fields; this method only picks the add path. editHouseInfo
        // below differs only in path.
        serverPost(data, "newfinancial/financialPlan/addHouseInfo", callback);
    }

    /**
     * 修改 房产信息
     *
     * @param data
     * @param callback
     */
    public static void editHouseInfo(PageNowEncryData data, ApiCallback callback) {
        // Same caller-built object as addHouseInfo, sent to the edit path. Which record is edited
        // depends on the ids the caller set.
        serverPost(data, "newfinancial/financialPlan/editHouseInfo", callback);
    }

    /**
     * 添加车产信息
     *
     * @param callback
     */
    public static void addCarInfo(PageNowEncryData data, ApiCallback callback) {
        // Car records follow the same add and edit split as houses, with a caller-built object.
        serverPost(data, "newfinancial/financialPlan/addCarInfo", callback);
    }

    /**
     * 修改车产信息
     *
     * @param callback
     */
    public static void editCarInfo(PageNowEncryData data, ApiCallback callback) {
        // Edit counterpart of addCarInfo; only the path differs.
        serverPost(data, "newfinancial/financialPlan/editCarInfo", callback);
    }

    /**
     * 完善信息查询
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void queryPerfectInformation(String userId, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPlanId(planId);
        // userId and planId together select the plan whose completion state is queried.
        serverPost(data, "newfinancial/financialPlan/queryPerfectInformation", callback);
    }

    /**
     * 基本信息修改
     *
     * @param callback
     */
    public static void addBaseInfo(String userId, String planId, String name, String age, String se,
                                   String pve, String city, String pvn, String cn, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPlanId(planId);
        // name goes to userName, se to sex, pve to province, pvn to provinceName and cn to
        // cityName. Both province and provinceName are sent, each from its own argument.
        data.setUserName(name);
        data.setAge(age);
        data.setSex(se);
        data.setProvince(pve);
        data.setCity(city);
        data.setProvinceName(pvn);
        data.setCityName(cn);
        serverPost(data, "newfinancial/financialPlan/addBaseInfo", callback);
    }

    /**
     * 收支情况修改
     *
     * @param callback
     */
    public static void addIncomeExpensesInfo(String userIid, String planId, String ai, String ae, String fin,
                                             String other, String re, String me, String idee, String father,
                                             ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userIid);
        data.setPlanId(planId);
        // The short parameters map as ai to annualIncome, ae to annualExpenditure, fin to
        // financialIncome, other to otherIncome, re to rentIncome, me to educationExpend, idee to
        // financialExpend and father to insuranceExpend.
        data.setAnnualIncome(ai);
        data.setAnnualExpenditure(ae);
        data.setFinancialIncome(fin);
        data.setOtherIncome(other);
        data.setRentIncome(re);
        data.setEducationExpend(me);
        data.setFinancialExpend(idee);
        data.setInsuranceExpend(father);
        serverPost(data, "newfinancial/financialPlan/addIncomeExpensesInfo", callback);
    }

    /**
     * 基本信息 请求
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void getUserBaseInfo(String userId, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPlanId(planId);
        // Reads back the fields addBaseInfo writes, keyed by the same userId and planId pair.
        serverPost(data, "newfinancial/financialPlan/getUserBaseInfo", callback);
    }

    /**
     * 资本资产
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void getCapitalInvestInfo(String userId, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // This overload builds its own request from two ids. A second getCapitalInvestInfo further
        // down takes a caller-built PageNowEncryData and posts it to the same path.
        serverPost(data, "newfinancial/financialPlan/getCapitalInvestInfo", callback);

    }

    /**
     * 资本资产修改
     *
     * @param callback
     */
    public static void addCapitalInvestInfo(String userId, String planId, String dp, String mf,
                                            String itf, String sa, String p2, String se, String cus, String other,
                                            ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPlanId(planId);
        // The short parameters map as dp to deposit, mf to monetaryFund, itf to investmentFunds,
        // sa to stockAccount, p2 to p2p, se to otherInvestment, cus to financeProducts and other
        // to otherAssest.
        data.setDeposit(dp);
        data.setMonetaryFund(mf);
        data.setInvestmentFunds(itf);
        data.setStockAccount(sa);
        data.setP2p(p2);
        data.setOtherInvestment(se);
        data.setFinanceProducts(cus);
        data.setOtherAssest(other);
        serverPost(data, "newfinancial/financialPlan/addCapitalInvestInfo", callback);
    }

    /**
     * 收支情况
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void getIncomeExpensesInfo(String userId, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // Read counterpart of addIncomeExpensesInfo, keyed by userId and planId.
        serverPost(data, "newfinancial/financialPlan/getIncomeExpensesInfo", callback);
    }

    /**
     * 房产信息删除请求
     *
     * @param userId
     * @param planId
     * @param id
     * @param callback
     */
    public static void delHouseInfo(String userId, String planId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // id selects one house record within planId. delDebtInfo and delCarInfo send the same
        // three fields to their own paths.
        data.setId(id);
        serverPost(data, "newfinancial/financialPlan/delHouseInfo", callback);
    }

    /**
     * 负债删除请求
     *
     * @param userId
     * @param planId
     * @param id
     * @param callback
     */
    public static void delDebtInfo(String userId, String planId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        data.setId(id);
        // Same three-field delete as delHouseInfo, on the debt path.
        serverPost(data, "newfinancial/financialPlan/delDebtInfo", callback);
    }

    /**
     * 车产删除请求
     *
     * @param userId
     * @param planId
     * @param id
     * @param callback
     */
    public static void delCarInfo(String userId, String planId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        data.setId(id);
        // Same three-field delete again, on the car path.
        serverPost(data, "newfinancial/financialPlan/delCarInfo", callback);
    }

    /**
     * 报告详情请求
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void getPlanList(String userId, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // planId picks the report whose details are returned.
        serverPost(data, "newfinancial/financialPlan/getPlanList", callback);
    }

    /**
     * 房产详情
     *
     * @param userId
     * @param planId
     * @param id
     * @param callback
     */
    public static void getHouseInfo(String userId, String planId, String id, String type, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        data.setId(id);
        // type is sent alongside the record id. getCarInfo sends the same four fields to its own
        // path.
        data.setType(type);
        serverPost(data, "newfinancial/financialPlan/getHouseInfo", callback);
    }

    /**
     * 车产详情
     *
     * @param userId
     * @param planId
     * @param id
     * @param callback
     */
    public static void getCarInfo(String userId, String planId, String id, String type, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        data.setId(id);
        // Same four fields as getHouseInfo.
        data.setType(type);
        serverPost(data, "newfinancial/financialPlan/getCarInfo", callback);
    }


    /**
     * 负债详情
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void getDebtInfo(String userId, String planId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        data.setId(id);
        // Unlike getHouseInfo and getCarInfo, no type is sent, only the three ids.
        serverPost(data, "newfinancial/financialPlan/getDebtInfo", callback);
    }

    /**
     * 退休情况
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void getRetireInfo(String userId, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // Retirement data is read per plan, by userId and planId.
        serverPost(data, "newfinancial/financialPlan/getRetireInfo", callback);
    }

    /**
     * 查询报告列表
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void getUserPlanList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // The page number goes through setPageNo, not setPageIndex as in the other paged requests
        // in this class.
        data.setPageNo(pageIndex);
        serverPost(data, "newfinancial/financialPlan/getUserPlanList", callback);
    }

    /**
     * 其他资产
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void getOtherAssest(String userId, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // Read counterpart of editOtherAssest below.
        serverPost(data, "newfinancial/financialPlan/getOtherAssest", callback);
    }

    /**
     * 其他资产保存
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void editOtherAssest(String userId, String planId, String other, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // other is stored in otherAssest, the same field addCapitalInvestInfo fills from its last
        // argument.
        data.setOtherAssest(other);
        serverPost(data, "newfinancial/financialPlan/editOtherAssest", callback);
    }

    /**
     * 教育现状
     *
     * @param userId
     * @param planId
     * @param callback
     */
    public static void getEducationExpend(String userId, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // Read counterpart of editEducationExpend, keyed by userId and planId.
        serverPost(data, "newfinancial/financialPlan/getEducationExpend", callback);
    }

    /**
     * 教育现状编辑
     *
     * @param userId
     * @param planId
     * @param chilist
     * @param callback
     */
    public static void editEducationExpend(String userId, String planId, List<GetEducationExpendRes.GetEducationExpendResBean.Child> chilist, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // The child list is attached as objects, and how it is encoded is left to
        // ServerDataDeal.paramSecret inside serverPost. A null list is passed to the setter as it
        // is.
        data.setChildList(chilist);
        serverPost(data, "newfinancial/financialPlan/editEducationExpend", callback);
    }

    /**
     * 假设因子现状
     *
     * @param userId
     * @param callback
     */
    public static void getPlanRate(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // No planId is sent, so only userId identifies this request, unlike most financialPlan
        // calls.
        serverPost(data, "newfinancial/financialPlan/getPlanRate", callback);
    }

    /**
     * 平均工资现状
     *
     * @param userId
     * @param callback
     */
    public static void getAvgSalaryConfig(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Only userId; the salary configuration is requested without a plan.
        serverPost(data, "newfinancial/financialPlan/getAvgSalaryConfig", callback);
    }

    /**
     * 查询 现有学费
     *
     * @param userId
     * @param callback
     */
    public static void getEducationConfig(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Only userId, for the tuition configuration that editEducationConfig later saves.
        serverPost(data, "newfinancial/financialPlan/getEducationConfig", callback);
    }

    /**
     * 国家 规划列表
     *
     * @param userId
     * @param country
     * @param callback
     */
    public static void getEducationList(String userId, String country, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // country is forwarded as a string and filters the list returned.
        data.setCountry(country);
        serverPost(data, "newfinancial/financialPlan/getEducationList", callback);
    }

    /**
     * 获取城市的平均收入
     *
     * @param userId
     * @param pv
     * @param callback
     */
    public static void getAvgSalary(String userId, String pv, String city, String cv, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // pv goes to province, city to city and cv to cityName. No provinceName is set, unlike
        // addBaseInfo.
        data.setProvince(pv);
        data.setCity(city);
        data.setCityName(cv);
        serverPost(data, "newfinancial/financialPlan/getAvgSalary", callback);
    }

    /**
     * 平均工资 编辑
     *
     * @param userId
     * @param clist
     * @param callback
     */
    public static void editAvgSalaryConfig(String userId, List<GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean> clist, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // The whole list edited on the client is sent back in one request rather than one item at
        // a time.
        data.setSalaryConfigList(clist);
        serverPost(data, "newfinancial/financialPlan/editAvgSalaryConfig", callback);
    }

    /**
     * 假设因子 编辑
     *
     * @param userId
     * @param bean
     * @param callback
     */
    public static void editPlanRate(String userId, GetPlanRateRes.GetPlanRateResBean bean, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // All 14 rate values, seven before and seven after, are copied one by one from bean. bean
        // must not be null: the first getter call would throw a NullPointerException before
        // anything is sent. A field added to the bean is not sent unless a matching line is added
        // here.
        data.setBeforeSalaryRate(bean.getBeforeSalaryRate());
        data.setBeforeIncomRate(bean.getBeforeIncomRate());
        data.setBeforeExpendRate(bean.getBeforeExpendRate());
        data.setBeforeInflationRate(bean.getBeforeInflationRate());
        data.setBeforeFinancialRate(bean.getBeforeFinancialRate());
        data.setBeforeInvestmentRate(bean.getBeforeInvestmentRate());
        data.setBeforeHouseRate(bean.getBeforeHouseRate());
        data.setAfterSalaryRate(bean.getAfterSalaryRate());
        data.setAfterIncomRate(bean.getAfterIncomRate());
        data.setAfterExpendRate(bean.getAfterExpendRate());
        data.setAfterInflationRate(bean.getAfterInflationRate());
        data.setAfterFinancialRate(bean.getAfterFinancialRate());
        data.setAfterInvestmentRate(bean.getAfterInvestmentRate());
        data.setAfterHouseRate(bean.getAfterHouseRate());
        serverPost(data, "newfinancial/financialPlan/editPlanRate", callback);
    }

    /**
     * 家庭投资组合配置
     *
     * @param userId
     * @param calLBack
     */
    public static void getPortfolioConfig(String userId, ApiCallback calLBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Only userId; the portfolio configuration is read without a plan id.
        serverPost(data, "newfinancial/financialPlan/getPortfolioConfig", calLBack);
    }

    // 保存调整数据
    public static void editAdjust(GetAdjustRes.GetAdjustResBean data, ApiCallback calLBack) {
        // Here the response bean type itself is posted, so it has to be an EncryData for
        // serverPost to accept it. Whatever fields it holds are encoded as they are.
        serverPost(data, "newfinancial/financialPlan/editAdjust", calLBack);
    }

    // 查询调整数据
    public static void getAdjust(String userId, String planId, ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // Read counterpart of editAdjust, keyed by userId and planId.
        serverPost(data, "newfinancial/financialPlan/getAdjust", callBack);
    }

    /**
     * 家庭投资组合数据编辑
     */
    public static void editPortfolioConfig(String userId, List<GetPortfolioConfigRes.GetPortfolioConfigResBean> list, ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // The list goes in whole; editEducationConfig below follows the same pattern.
        data.setPortfolioList(list);
        serverPost(data, "newfinancial/financialPlan/editPortfolioConfig", callBack);
    }

    /**
     * Same pattern as editPortfolioConfig: userid and one list, sent through serverPost.
     */
    public static void editEducationConfig(String userid, List<GetEducationConfigRes.GetEducationConfigResBeanBean> list, ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        data.setEducationConfigList(list);
        serverPost(data, "newfinancial/financialPlan/editEducationConfig", callBack);
    }

    /**
     * 其他资产 删除
     *
     * @param userid
     * @param planId
     * @param callback
     */
    public static void deleteOtherAssest(String userid, String planId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        data.setPlanId(planId);
        // Only user and plan are sent, no record id, unlike getOtherInfo, which also sends id.
        serverPost(data, "newfinancial/financialPlan/deleteOtherAssest", callback);
    }

    /**
     * 获取 现有资产
     *
     * @param pageNowEncryData
     * @param callBack
     */
    public static void getCapitalInvestInfo(PageNowEncryData pageNowEncryData, ApiCallback callBack) {
        // Overload of getCapitalInvestInfo(String, String, ApiCallback) that posts a caller-built
        // object to the same path, so the caller controls every field.
        serverPost(pageNowEncryData, "newfinancial/financialPlan/getCapitalInvestInfo", callBack);
    }

    /**
     * 添加负债
     *
     * @param data
     * @param callBack
     */
    public static void addDebtInfo(PageNowEncryData data, ApiCallback callBack) {
        // Caller-built debt record; editDebtInfo below differs only in path.
        serverPost(data, "newfinancial/financialPlan/addDebtInfo", callBack);
    }

    /**
     * 编辑负债 数据
     *
     * @param data
     * @param callBack
     */
    public static void editDebtInfo(PageNowEncryData data, ApiCallback callBack) {
        // Edit counterpart of addDebtInfo. Which debt is changed depends on the ids the caller
        // set.
        serverPost(data, "newfinancial/financialPlan/editDebtInfo", callBack);
    }


    /**
     * 退休保存
     *
     * @param pageNowEncryData
     * @param callBack
     */
    public static void editRetireInfo(PageNowEncryData pageNowEncryData, ApiCallback callBack) {
        // Caller-built retirement data, posted unchanged.
        serverPost(pageNowEncryData, "newfinancial/financialPlan/editRetireInfo", callBack);
    }

    /**
     * 其他信息 详细
     *
     * @param userId
     * @param planId
     * @param id
     * @param callBack
     */
    public static void getOtherInfo(String userId, String planId, String id, ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        data.setId(id);
        // id selects one record of the other-assets section within the plan.
        serverPost(data, "newfinancial/financialPlan/getOtherInfo", callBack);
    }

    /**
     * articleType is stored through setType, and this call goes to the securityPlan group rather
     * than financialPlan.
     */
    public static void getlinkToUser(String userId, String articleType, String pageIndex, ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        data.setType(articleType);
        serverPost(data, "newfinancial/securityPlan/getlinkToUser", callBack);
    }

    /**
     * Caller-built object posted unchanged; editDreamInfo below differs only in path.
     */
    public static void addDreamInfo(PageNowEncryData data, ApiCallback callBack) {
        serverPost(data, "newfinancial/financialPlan/addDreamInfo", callBack);
    }

    public static void editDreamInfo(PageNowEncryData data, ApiCallback callBack) {
        serverPost(data, "newfinancial/financialPlan/editDreamInfo", callBack);
    }

    /**
     * 梦想删除接口
     */
    public static void delDreamInfo(String userId, String planId, String id, ApiCallback callBack) {
        // Sets the same three fields as delHouseInfo, in a different order, which does not change
        // what is sent.
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setId(id);
        data.setPlanId(planId);
        serverPost(data, "newfinancial/financialPlan/delDreamInfo", callBack);
    }


    /*****************************************
     * 教育规划
     *          教育规划 删除
     *********************************************/
    public static void delEducationInfo(String userId, String planId, String childId, ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // childId, not id, identifies the entry to delete here.
        data.setChildId(childId);
        data.setPlanId(planId);
        serverPost(data, "newfinancial/financialPlan/delEducationInfo", callBack);
    }

    /**
     * 弹窗 查收
     */
    public static void updateNewPromotionalTranspond(ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        // No fields are set, so the request carries no user id.
        serverPost(data, "financial/updateNewPromotionalTranspond", callBack);
    }

    /**
     * Add, get and edit for education info all take a caller-built object and differ only in path.
     */
    public static void addEducationInfo(PageNowEncryData data, ApiCallback callBack) {
        serverPost(data, "newfinancial/financialPlan/addEducationInfo", callBack);
    }

    public static void getEducationsInfo(PageNowEncryData data, ApiCallback callBack) {
        serverPost(data, "newfinancial/financialPlan/getEducationsInfo", callBack);
    }

    public static void editEducationInfo(PageNowEncryData data, ApiCallback callBack) {
        serverPost(data, "newfinancial/financialPlan/editEducationInfo", callBack);
    }

    /**
     * Caller-built object; which fields the check needs is up to the caller.
     */
    public static void getSocialSecurityBaseJudge(PageNowEncryData data, ApiCallback callBack) {
        serverPost(data, "newfinancial/financialPlan/getSocialSecurityBaseJudge", callBack);
    }

    /**
     * 获取首页 课程列表 第一组接口
     */
    public static void queryCourseHome(String userid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        // The course home comes from three separate requests (queryCourseHome, queryCourseHome2
        // and queryCourseHome3), each of which sends only userId.
        serverPost(data, "financial/event/queryCourseHome", callback);
    }

    /**
     * 获取课程首页 第二组接口
     */
    public static void queryCourseHome2(String userid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        serverPost(data, "financial/event/queryCourseHome2", callback);
    }

    /**
     * 获取课程首页 第三组接口
     *
     * @param userid
     * @param callback
     */
    public static void queryCourseHome3(String userid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);

        serverPost(data, "financial/event/queryCourseHome3", callback);
    }

    /**
     * 课程列表 第二组接口
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryCourseList2(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        serverPost(data, "financial/event/queryCourseList2", callback);
    }

    /**
     * Same fields as queryCourseList2, sent to another path.
     */
    public static void queryCourseList3(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        serverPost(data, "financial/event/queryCourseList3", callback);
    }

    /**
     * Only courseId and pageIndex; no user id is sent.
     */
    public static void queryCourseSubjectsList(String courseId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setCourseId(courseId);
        data.setPageIndex(pageIndex);
        serverPost(data, "financial/queryCourseSubjectsList", callback);
    }

    /**
     * 查询课程详情
     *
     * @param id
     * @param callback
     */
    public static void queryCourseDetails(String id, String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // The course id is the first argument and the user id the second, the reverse of the order
        // in the setters' names.
        data.setCourseId(id);
        data.setUserId(userId);
        serverPost(data, "financial/queryCourseDetails", callback);
    }

    /**
     * 查询单节详情
     *
     * @param courseId
     * @param userId
     * @param id
     * @param callback
     */
    public static void queryCourseSubjectsDetails3(String courseId, String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setCourseId(courseId);
        data.setUserId(userId);
        // id is the subject id and goes to courseSubjectsId; courseId names the course it belongs
        // to.
        data.setCourseSubjectsId(id);
        serverPost(data, "financial/event/queryCourseSubjectsDetails3", callback);
    }

    /**
     * Course and user ids only, with no subject id.
     */
    public static void queryCourseSubjectsDetailsOpenClass2(String courseId, String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setCourseId(courseId);
        data.setUserId(userId);
        serverPost(data, "financial/event/queryCourseSubjectsDetailsOpenClass2", callback);
    }

    /**
     * 意见反馈 后台服务接口
     *
     * @param userId
     * @param cont
     * @param contant
     * @param callback
     */
    public static void submitUserFeedBack(String userId, String cont, String contant, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // cont goes to content and contant to contactWay; neither is trimmed or checked.
        data.setContent(cont);
        data.setUserId(userId);
        data.setContactWay(contant);
        serverPost(data, "financial/submitUserFeedBack", callback);
    }

    /*****************************************
     * 客户报告
     *  规划
     *********************************************/
    /******************
     * 人寿规划  开始
     *********************/
    // 规划-> 人寿规划网络请求
    public static void createUserFamilyInfo(GuiHuaCommitBean guiHuaCommitBean, ApiCallback callBack) {
        // The commit bean is posted as it is, so it has to be an EncryData subtype. This method
        // adds no user id of its own.
        serverPost(guiHuaCommitBean, "newfinancial/securityPlan/createUserFamilyInfo", callBack);
    }

    /******************
     * 养老规划 开始
     *********************/
    // 规划->养老规划网络请求
    public static void createFamilyRetirePlan(YangLaoCommitBean yangLaoCommitBean, ApiCallback callBack) {
        // Same direct posting as createUserFamilyInfo, for the retirement bean.
        serverPost(yangLaoCommitBean, "newfinancial/securityPlan/createFamilyRetirePlan", callBack);
    }

    /**
     * 新增规划
     *
     * @param userID
     * @param callBack
     */
    public static void addPlan(String userID, ApiCallback callBack) {
        PageNowEncryData encryData = new PageNowEncryData();
        encryData.setUserId(userID);
        // Only userId; any plan id comes back in the response rather than being sent.
        serverPost(encryData, "newfinancial/financialPlan/addPlan", callBack);
    }

    /**
     * 需求
     * 保险信息列表
     *
     * @param userId
     * @param planId
     * @param callBack
     */
    public static void getSupportDemand(String userId, String planId, ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // userId and planId select the plan whose demand list is returned.
        serverPost(data, "newfinancial/financialPlan/getSupportDemand", callBack);
    }

    /**
     * 添加需求数据
     *
     * @param data
     * @param callBack
     */
    public static void addSupportDemand(PageNowEncryData data, ApiCallback callBack) {
        // Caller-built object; editSupportDemand below differs only in path.
        serverPost(data, "newfinancial/financialPlan/addSupportDemand", callBack);
    }

    /**
     * 编辑需求数据
     *
     * @param data
     * @param callBack
     */
    public static void editSupportDemand(PageNowEncryData data, ApiCallback callBack) {
        // Edit counterpart of addSupportDemand.
        serverPost(data, "newfinancial/financialPlan/editSupportDemand", callBack);
    }

    /***************************
     *  保险 开始
     *****************************/
    /**
     * 添加保险
     */
    public static void addInsurance(PageNowEncryData data, ApiCallback callBack) {
        // Caller-built insurance record; editInsurance differs only in path.
        serverPost(data, "newfinancial/financialPlan/addInsurance", callBack);
    }

    /**
     * 编辑保险
     *
     * @param data
     * @param callBack
     */
    public static void editInsurance(PageNowEncryData data, ApiCallback callBack) {
        // Edit counterpart of addInsurance.
        serverPost(data, "newfinancial/financialPlan/editInsurance", callBack);
    }

    /**
     * 查看保险
     *
     * @param userId
     * @param planId
     * @param id
     * @param type
     * @param childId
     * @param callBack
     */
    public static void getInsurance(String userId, String planId, String id, String type, String childId, ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setId(id);
        data.setPlanId(planId);
        // Besides userId, four fields are set: id, planId, childId and type. Any of them may be an
        // empty string, since none are checked.
        data.setChildId(childId);
        data.setType(type);
        serverPost(data, "newfinancial/financialPlan/getInsurance", callBack);
    }

    /**
     * 学费信息请求
     *
     * @param country
     * @param stageId
     * @param countryId
     * @param did
     * @param callBack
     */
    public static void getTuitionInfo(String country, String stageId, String countryId, String did, ApiCallback callBack) {
        PageNowEncryData data = new PageNowEncryData();
        data.setCountry(country);
        data.setStage(stageId);
        // stageId goes to stage, countryId to isPublic and did to isLocal. No user id is sent.
        data.setIsPublic(countryId);
        data.setIsLocal(did);
        serverPost(data, "newfinancial/financialPlan/getTuitionInfo", callBack);
    }

    /**
     * 查询 URL 结构 分享h5
     *
     * @param userId
     * @param callback
     */
    public static void queryLineLinkInvite(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Only userId; the link structure for the invite share comes back in the response.
        serverPost(data, "financial/queryLineLinkInvite", callback);
    }

    // 理财工作台 接口 数据
    public static void getWorkBenchMainData(String fpId, ApiCallback ljiek) {
        PageNowEncryData data = new PageNowEncryData();
        // Workbench calls under the business group identify the user through fpId rather than
        // userId.
        data.setFpId(fpId);
        serverPost(data, "business/getWorkBenchMainData", ljiek);
    }

    // 获得订单列表 单接口
    public static void getWorkBenchOrderList(String nid, String pageIndex, String pageIze, String ty, String dz, ApiCallback ljiek) {
        PageNowEncryData data = new PageNowEncryData();
        // nid goes to fpId, pageIze to pageSize, ty to status and dz to type. This is one of the
        // few requests that sends a page size.
        data.setFpId(nid);
        data.setPageIndex(pageIndex);
        data.setPageSize(pageIze);
        data.setStatus(ty);
        data.setType(dz);
        serverPost(data, "business/getWorkBenchOrderList", ljiek);
    }

    // 现有风险测评请求
    public static void getRiskInfo(String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(id);
        // The second argument is a plan id and goes to planId.
        serverPost(data, "newfinancial/financialPlan/getRiskInfo", callback);
    }

    // 修改真实姓名 接口
    public static void updatePersonalDataRealName(String userId, String name, ApiCallback llica) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setRealName(name);
        // Only the real name is changed; the other profile fields are not set in this request.
        serverPost(data, "financial/updatePersonalDataRealName", llica);
    }

    // 公告 消息通知 接口
    public static void getMessageListByType(String nid, String pageIndex, String mid, String county, ApiCallback ljiek) {
        PageNowEncryData data = new PageNowEncryData();
        // mid goes to type and county to parameters. getMessageListByType1 sends the same fields
        // except type.
        data.setFpId(nid);
        data.setPageIndex(pageIndex);
        data.setType(mid);
        data.setParameters(county);
        serverPost(data, "business/getMessageListByType", ljiek);
    }

    // 福利活动 消息 接口
    public static void getMessageListByType1(String nid, String pageIndex, String yuefnf, ApiCallback ljiek) {
        PageNowEncryData data = new PageNowEncryData();
        // yuefnf goes to parameters. No type is set, unlike getMessageListByType.
        data.setFpId(nid);
        data.setPageIndex(pageIndex);
        data.setParameters(yuefnf);
        serverPost(data, "business/getMessageListByType1", ljiek);
    }

    // 消息详细内容 接口
    public static void getMessageDetail(String id, ApiCallback lijek) {
        PageNowEncryData data = new PageNowEncryData();
        // The message id goes through setNoeId.
        data.setNoeId(id);
        serverPost(data, "business/getMessageDetail", lijek);
    }

    // 收入排行 接口
    public static void getUserIncomeList(String pun, String pageIndex, String mid, String mid1, String count, ApiCallback ljiek) {
        PageNowEncryData data = new PageNowEncryData();
        // pun goes to fpId, mid to type, mid1 to year and count to month. getUserIncomeList1 sends
        // the same five fields to another path.
        data.setFpId(pun);
        data.setPageIndex(pageIndex);
        data.setType(mid);
        data.setYear(mid1);
        data.setMonth(count);
        serverPost(data, "business/getUserIncomeList", ljiek);
    }

    // 收入列表 接口
    public static void getUserIncomeList1(String pun, String pageIndex, String mid, String mid1, String count, ApiCallback ljiek) {
        PageNowEncryData data = new PageNowEncryData();
        // Same mapping as getUserIncomeList.
        data.setFpId(pun);
        data.setPageIndex(pageIndex);
        data.setType(mid);
        data.setYear(mid1);
        data.setMonth(count);
        serverPost(data, "business/getUserIncomeList1", ljiek);
    }

    // 收入详情 接口
    public static void getUserIncomeDetail1(String pun, String pageIndex, String nekio, String movg, ApiCallback ljiek) {
        PageNowEncryData data = new PageNowEncryData();
        data.setFpId(pun);
        // The argument named pageIndex is stored as orderId, nekio as areId and movg as fysID.
        data.setOrderId(pageIndex);
        data.setAreId(nekio);
        data.setFysID(movg);
        serverPost(data, "business/getUserIncomeDetail1", ljiek);
    }

    //  获取订单详情接口
    public static void getWorkBenchOrderDetail(String pun, String pageIndex, String nekio, ApiCallback ljiek) {
        PageNowEncryData data = new PageNowEncryData();
        data.setFpId(pun);
        // Same first three fields as getUserIncomeDetail1, without fysID.
        data.setOrderId(pageIndex);
        data.setAreId(nekio);
        serverPost(data, "business/getWorkBenchOrderDetail", ljiek);
    }

    // 学费请求接口
    public static void getTuitionCost(String pun, String pageIndex, ApiCallback ljiek) {
        PageNowEncryData data = new PageNowEncryData();
        // pun goes to countryId and pageIndex to educationTarget. No user id is sent.
        data.setCountryId(pun);
        data.setEducationTarget(pageIndex);
        serverPost(data, "newfinancial/securityPlan/getTuitionCost", ljiek);
    }

    /**
     * 创建 儿童教育规划接口
     */
    public static void createEducationInfo(final ChildEducationCommitBean childEducationCommitBean, final ApiCallback callBack) {
        // The final modifiers on the parameters only stop them being reassigned inside this
        // method; the bean is posted as it is.
        serverPost(childEducationCommitBean, "newfinancial/securityPlan/createEducationInfo", callBack);
    }

    /**
     * 课程分享
     *
     * @param userId
     * @param id
     * @param id1
     * @param callback
     */
    public static void queryLineLinkCourse2(String userId, String id, String id1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // id is the course and id1 the subject within it.
        data.setCourseId(id);
        data.setCourseSubjectsId(id1);
        data.setUserId(userId);
        serverPost(data, "financial/queryLineLinkCourse2", callback);
    }

    public static void addPlanInfo(String id, String id1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // id becomes userId and id1 becomes planId.
        data.setUserId(id);
        data.setPlanId(id1);
        serverPost(data, "newfinancial/financialPlan/addPlanInfo", callback);
    }

    /**
     * 查询全套 家庭规划列表
     *
     * @param userId
     * @param pageIx
     * @param callback
     */
    public static void queryCompleteFamilyPlanList(String userId, String pageIx, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIx);
        // The request is serialized with JsonUtils only so it can be logged. serverPost encodes
        // the same object again separately, so the log shows the plain JSON before that step.
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数:" + msg);
        // Posts to listSecurityPlan, with pageIx stored as pageIndex.
        serverPost(data, "newfinancial/securityPlan/listSecurityPlan", callback);
    }


    /**
     * 删除全套 家庭规划（id,id,列表）
     *
     * @param userId
     * @param callback
     */
    public static void deleteCompleteFamilyPlan(String userId, String fid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // fid is sent as securityPlanIds, a single string. Any joining of several ids into it has
        // to be done by the caller.
        data.setSecurityPlanIds(fid);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数:" + msg);
        serverPost(data, "newfinancial/securityPlan/deleteSecurityPlan", callback);
    }

    /**
     * 查询全套 养老规划列表
     *
     * @param userId
     * @param id
     * @param callback
     */
    public static void queryCompletePensionPlanList(String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // The argument named id is the page index here.
        data.setPageIndex(id);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数:" + msg);
        serverPost(data, "newfinancial/securityPlan/listFamilyRetirePlan", callback);
    }

    /**
     * 养老规划 列表页面  报告删除
     *
     * @param userId
     * @param pid
     * @param callback
     */
    public static void deleteCompletePensionPlan(String userId, String pid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // pid goes to familyRetirePlanIds, one string in the same style as
        // deleteCompleteFamilyPlan.
        data.setFamilyRetirePlanIds(pid);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数:" + msg);
        serverPost(data, "newfinancial/securityPlan/deleteFamilyRetirePlan", callback);
    }


    /**
     * 子女 教育 规划
     * 获得子女教育 列表数据 请求
     *
     * @param userId
     * @param pid
     * @param callback
     */
    public static void queryCompleteChildrenPlanList(String userId, String pid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // The argument named pid is the page index for the education plan list.
        data.setPageIndex(pid);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数:" + msg);
        serverPost(data, "newfinancial/securityPlan/listEducationInfoPlan", callback);
    }


    /**
     * 根据 id 删除子女教育报告
     *
     * @param userId
     * @param id
     * @param callback
     */
    public static void deleteCompleteChildrenPlan(String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // The id to delete goes into planId, not into a field of its own.
        data.setPlanId(id);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数:" + msg);
        serverPost(data, "newfinancial/securityPlan/deleteEducationInfoPlan", callback);
    }

    /***********************************************
     *           讲师授权接口 开始
     * **********************************************
     * @param userId
     * @param phone
     * @param name
     * @param callback
     */
    public static void addUserCoursesAuthentication(String userId, String phone, String name, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Phone and name are sent with the user id for the authorization request.
        data.setUserPhone(phone);
        data.setUserName(name);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数:" + msg);
        serverPost(data, "financial/addUserCoursesAuthentication", callback);
    }

    /****************************************
     * 理财师端  工作台 开始
     *********************************************/
    /**
     * 理财 工作台
     *
     * @param fpId
     * @param callback
     */
    public static void getWorkBenchProductFeeLink(String fpId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only fpId is sent, as in the other workbench calls.
        data.setFpId(fpId);
        serverPost(data, "business/getWorkBenchProductFeeLink", callback);
    }

    /**
     * 理财师认证状态查询
     *
     * @param fpId
     * @param callback
     */
    public static void queryFinancialPlannerCertification(String fpId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setFpId(fpId);
        // fpId alone identifies whose certification status is read.
        serverPost(data, "business/queryFinancialPlannerCertification", callback);
    }

    /**
     * 查询理财师申请状态
     *
     * @param userId
     * @param callback
     */
    public static void queryUserFinancialPlannerStatus(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // This status query uses userId and the financial group, unlike the business-group
        // certification query above.
        serverPost(data, "financial/queryUserFinancialPlannerStatus", callback);
    }

    /**
     * 修改 bannerPV 数据
     *
     * @param userId
     * @param callback
     */
    public static void updateBannerPv(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // The argument named userId is sent as bannerId; no user id is included.
        data.setBannerId(userId);
        serverPost(data, "financial/updateBannerPv", callback);
    }

    /**
     * 发送Pdf到邮箱
     *
     * @param userId
     * @param planId
     * @param email
     * @param callback
     */
    public static void sendPdfToEmail(String userId, String planId, String email, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPlanId(planId);
        // email uses setEmail, not setUserEmail as in the profile updates.
        data.setEmail(email);
        serverPost(data, "newfinancial/financialPlan/sendPdfToEmail", callback);
    }

    public static void financialPlannerCertification3(PageNowEncryData data, ApiCallback callback) {
        // Caller-built certification data is posted unchanged.
        serverPost(data, "business/financialPlannerCertification3", callback);
    }

    /**
     * The phone argument is stored through setRealName; no phone field is set.
     */
    public static void insertCourseUserStudyPlan(String userId, String phone, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setRealName(phone);
        serverPost(data, "financial/event/insertCourseUserStudyPlan", callback);
    }

    /**************************************
     * 客户订单报告列表
     *
     * @param userId
     * @param pageIndex         页码
     * @param state1            状态编码
     * @param bsid              类型编码
     * @param serv              客户名称
     * @param callback
     */
    public static void getOrderManagerList(String userId, String pageIndex, String state1, String bsid, String serv, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // userId goes into clientId, state1 into status, bsid into type and serv into name.
        data.setClientId(userId);
        data.setPageIndex(pageIndex);
        data.setStatus(state1);
        data.setType(bsid);
        data.setName(serv);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "business/getOrderManagerList", callback);
    }

    /**
     * 查询是否创建过 相关 类型的 规划
     *
     * @param userId 用户Id
     * @param bsid   类型Id
     * @param callback
     */
    public static void getUserPlanCount(String userId, String bsid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // bsid goes into typeId, a different setter from setType.
        data.setTypeId(bsid);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "newfinancial/securityPlan/getUserPlanCount", callback);
    }

    // 课程攻略 信息

    /**
     * @param userId   用户ID
     * @param pageIn   页码
     * @param url      结构
     * @param callback
     */
    public static void queryPlanRaidersList(String userId, String pageIn, String url, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPageIndex(pageIn);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        // The path is built at call time as "financial/" + url. With url "x" the request goes to
        // "financial/x", so url must be a bare endpoint name without a leading slash.
        serverPost(data, "financial/" + url, callback);
    }


    /*****************************************
     * 数据分享
     * 根据用户查询海报
     *
     * @param userId
     * @param callback
     *********************************************/
    public static void queryPosterList(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        // Only userId; the poster list lives under the poster group.
        serverPost(data, "financial/poster/listPosterAll", callback);

    }

    /**
     * 战绩查询
     *
     * @param userId 理财师Id
     * @param pageIn
     * @param callback
     */
    public static void querySpeedRecordsList(String userId, String pageIn, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPageIndex(pageIn);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        // Its endpoint name matches the one queryUserInviterRecordsList uses, but it sits under
        // the poster group, so the two calls go to different paths.
        serverPost(data, "financial/poster/queryUserInviterRecordsList", callback);
    }

    /**
     * 邀请记录 主页
     *
     * @param userId
     * @param callback
     */
    public static void queryUserInviterRecordsHome(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        // userId only, for the summary page of invite records.
        serverPost(data, "financial/poster/queryUserInviterRecordsHome", callback);
    }

    /**
     * 修改已分享 PV
     *
     * @param id
     * @param callback
     */
    public static void updatePosterSharePv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only the poster id; the share counter is not linked to a user here.
        data.setPosterId(id);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "financial/poster/updatePosterSharePv", callback);
    }

    /**
     * 修改已保存PV 数据
     *
     * @param id
     * @param callback
     */
    public static void updatePosterSaveQuantityPv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same single poster id as updatePosterSharePv, for the save counter.
        data.setPosterId(id);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "financial/poster/updatePosterSaveQuantityPv", callback);
    }


    /******************************
     * 语音课程处理 开始
     *
     * @param userId
     * @param phone
     * @param id
     * @param callback
     *********************************/
    public static void queryCourseAudioDetails(String userId, String phone, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Audio course calls send the phone as well as the user id.
        data.setUserPhone(phone);
        data.setCourseId(id);
        serverPost(data, "financial/coursesAudio/queryCourseAudioDetails", callback);
    }


    /**
     * 语音课 分享次数 PV +
     *
     * @param id
     * @param callback
     */
    public static void updateCoursesSharePv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only the course id; the share counter has no user attached.
        data.setCourseId(id); // 课程id
        serverPost(data, "financial/coursesAudio/updateCoursesSharePv", callback);
    }

    /**
     * 语音课 分享次数 PV + 2
     *
     * @param id
     * @param callback
     */
    public static void updateCourseSubjectsSharePv2(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same single course id, sent to the second share-counter path.
        data.setCourseId(id); // 课程id
        serverPost(data, "financial/coursesAudio/updateCourseSubjectsSharePv2", callback);
    }

    /**
     * 语音课 试听按钮次数+
     *
     * @param id
     * @param callback
     */
    public static void updateCoursesAuditionButtonPv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same course-id-only shape, for the audition button counter.
        data.setCourseId(id); // 课程id
        serverPost(data, "financial/coursesAudio/updateCoursesAuditionButtonPv", callback);
    }

    /**
     * 语音课 购买按钮 +
     *
     * @param id
     * @param callback
     */
    public static void updateCoursesBuyButtonPv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same shape again, for the buy button counter.
        data.setCourseId(id); // 课程id
        serverPost(data, "financial/coursesAudio/updateCoursesBuyButtonPv", callback);
    }

    /**
     * 语音课 详情界面
     *
     * @param userId
     * @param phone
     * @param id1
     * @param id2
     * @param callback
     */
    public static void queryAudioCourseSubjectsDetails(String userId, String phone, String id1, String id2, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setUserPhone(phone);
        // id1 is the course and id2 the subject within it.
        data.setCourseId(id1);
        data.setCourseSubjectsId(id2);
        serverPost(data, "financial/coursesAudio/queryAudioCourseSubjectsDetails", callback);
    }

    /**
     * 播放成功 反馈 play num
     *
     * @param id
     * @param callback
     */
    public static void updateCourseSubjectsVideoPvPlay(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Only the subject id is sent for the play counter.
        data.setCourseSubjectsId(id);
        serverPost(data, "financial/coursesAudio/updateCourseSubjectsVideoPvPlay", callback);
    }

    /**
     * 添加语音课 学习明细记录
     *
     * @param userId
     * @param id
     * @param id1
     * @param callback
     */
    public static void addCourseUserStudyAudio(String userId, String id, String id1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setCourseId(id);
        // id goes to courseId and id1 to courseSubjectsId.
        data.setCourseSubjectsId(id1);
        serverPost(data, "financial/coursesAudio/addCourseUserStudyAudio", callback);
    }

    /**
     * 点击<详细> 试听 小节
     *
     * @param userId
     * @param userPhone
     * @param id1
     * @param id2
     * @param callback
     */
    public static void getAudioCourseSubjectsInfo(String userId, String userPhone, String id1, String id2, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Same four fields as queryAudioCourseSubjectsDetails, set in a different order.
        data.setCourseId(id1);
        data.setCourseSubjectsId(id2);
        data.setUserPhone(userPhone);
        serverPost(data, "financial/coursesAudio/getAudioCourseSubjectsInfo", callback);
    }

    /**
     * 播放语音课程页面
     *
     * @param userId
     * @param userPhone
     * @param id1
     * @param callback
     */
    public static void querySingleCourseAudioDetails(String userId, String userPhone, String id1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // No subject id is sent, only user, course and phone.
        data.setCourseId(id1);
        data.setUserPhone(userPhone);
        serverPost(data, "financial/coursesAudio/querySingleCourseAudioDetails", callback);

    }

    /**
     * 单条  视频界面接口
     *
     * @param userId
     * @param userPhone
     * @param id1
     * @param callback
     */
    public static void queryVideoSingleCourseDetails(String userId, String userPhone, String id1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Same three fields as querySingleCourseAudioDetails, but under coursesRedesignOne.
        data.setCourseId(id1);
        data.setUserPhone(userPhone);
        serverPost(data, "financial/coursesRedesignOne/queryVideoSingleCourseDetails", callback);

    }

    /**
     * 点击节详情界面 单节 数据获取 试听
     *
     * @param userId
     * @param userPhone
     * @param id1
     * @param callback
     */
    public static void querySingleAudioCourseSubjectsDetails(String userId, String userPhone, String id1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Same three fields again, on the audio single-subject path.
        data.setCourseId(id1);
        data.setUserPhone(userPhone);
        serverPost(data, "financial/coursesAudio/querySingleAudioCourseSubjectsDetails", callback);
    }

    /**
     * 听语音节 详情
     *
     * @param userId
     * @param userPhone
     * @param id1
     * @param callback
     */
    public static void getSingleAudioCourseSubjectsInfo(String userId, String userPhone, String id1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setCourseId(id1);
        // Same three fields, for the single-subject info path.
        data.setUserPhone(userPhone);
        serverPost(data, "financial/coursesAudio/getSingleAudioCourseSubjectsInfo", callback);
    }


    /**
     * 语音课 首页请求
     *
     * @param id
     * @param callback
     */
    public static void queryAudioCourseHome(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // The argument named id is the user id.
        data.setUserId(id);
        serverPost(data, "financial/coursesAudio/queryAudioCourseHome", callback);
    }

    //  首页课程列表
    public static void queryHomeCourseList(String id, String pageIndex, String userPhone, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(id);
        // id goes to userId; the phone is sent alongside the page.
        data.setPageIndex(pageIndex);// 页码
        data.setUserPhone(userPhone);
        serverPost(data, "financial/coursesRedesignTwo/queryHomeCourseList", callback);
    }

    /**
     * 课程列表 分页
     *
     * @param userId
     * @param userPhone
     * @param themeType
     * @param pageIndex
     * @param callback
     */
    public static void listCoursesListPage(String userId, String userPhone, String themeType, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setUserPhone(userPhone);
        // themeType filters the paged list; it is forwarded as a raw string.
        data.setThemeType(themeType);
        data.setPageIndex(pageIndex);
        serverPost(data, "financial/coursesRedesignOne/listCoursesListPage", callback);
    }

    /**
     * 获取 互动日 分页接口
     *
     * @param pageIndex
     * @param callback
     */
    public static void listCourseTodayInteractivePage2(String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only the page index; this list is not tied to a user.
        data.setPageIndex(pageIndex);// 页码
        serverPost(data, "financial/coursesAudio/listCourseTodayInteractivePage2", callback);
    }

    /**
     * 分享PV 统计
     *
     * @param id
     * @param callback
     */
    public static void updateTodayInteractiveSharePv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // The interactive-day id goes through setTodayInteractiveId.
        data.setTodayInteractiveId(id);
        serverPost(data, "financial/coursesAudio/updateTodayInteractiveSharePv", callback);
    }

    /**
     * 跳转PV 数据
     *
     * @param id
     * @param callback
     */
    public static void updateTodayInteractiveRedirectPv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same single id as the share counter, for the redirect counter.
        data.setTodayInteractiveId(id);
        serverPost(data, "financial/coursesAudio/updateTodayInteractiveRedirectPv", callback);
    }

    /**
     * 微信支付购买会员
     *
     * @param userId 用户编号
     * @param memId  商品编号
     * @param ip     IP地址
     * @param stamp  时间戳
     * @param callback
     */
    public static void buyMemberInfoWXpay(String userId, String memId, String ip, String stamp, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Besides the member id and timestamp, the client IP is sent as spbillCreateIp.
        // buyMemberInfoAlipay sends no IP.
        data.setUserId(userId);
        data.setMemberId(memId);
        data.setSysTimeStamp(stamp);
        data.setSpbillCreateIp(ip);
        serverPost(data, "financial/pay/buyMemberInfoWXpay", callback);
    }

    /**
     * 商店下载地址
     *
     * @param callback
     */
    public static void getAPPDownloadConfig(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // No fields set; the store links do not depend on the user as far as this request goes.
        serverPost(data, "financial/getAPPDownloadConfig", callback);
    }

    /**
     * 微信支付订单查询
     *
     * @param order
     * @param callback
     */
    public static void queryOrderQueryWX(String order, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only the order number is sent to query the payment state.
        data.setOut_trade_no(order);
        serverPost(data, "financial/pay/queryOrderQueryWX", callback);
    }

    /**
     * 购买语音课 微信
     *
     * @param userid
     * @param ip
     * @param id
     * @param system
     * @param couId
     * @param callback
     */
    public static void buyCoursesAudioCouponsWXpay(String userid, String ip, String id, String system, String couId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same fields as buyCoursesAudioCouponsAlipay plus the client IP, with the arguments in a
        // different order: ip comes second and id third.
        data.setUserId(userid);// 用户编号
        data.setCourseId(id); // 课程id
        data.setSysTimeStamp(system); // 时间戳
        data.setSpbillCreateIp(ip); // ip 地址
        data.setUserCouponsId(couId); // 优惠券 ID
        serverPost(data, "financial/pay/buyCoursesAudioCouponsWXpay", callback);
    }

    /**
     * 购买视频课 微信
     *
     * @param userid
     * @param ip
     * @param id
     * @param system
     * @param couId
     * @param callback
     */
    public static void buyCoursesVideoCouponsWXpay(String userid, String ip, String id, String system, String couId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same mapping as buyCoursesAudioCouponsWXpay, on the video path.
        data.setUserId(userid);// 用户编号
        data.setCourseId(id); // 课程id
        data.setSysTimeStamp(system); // 时间戳
        data.setSpbillCreateIp(ip); // ip 地址
        data.setUserCouponsId(couId); // 优惠券 ID
        serverPost(data, "financial/pay/buyCoursesVideoCouponsWXpay", callback);
    }


    /**
     * 查询是否已认证
     *
     * @param id
     * @param callback
     */
    public static void getSelectIfAuthentication(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // id goes to fpId, the same identifier the workbench calls use.
        data.setFpId(id);
        serverPost(data, "business/getSelectIfAuthentication", callback);
    }

    /**
     * 会员购买明细
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryUserMemberBuyRecordsListNew(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // Same two fields as queryUserMemberBuyRecordsList, sent to the New path.
        serverPost(data, "financial/queryUserMemberBuyRecordsListNew", callback);
    }

    /**
     * 获取系统当前时间戳
     *
     * @param callback
     */
    public static void getSystemTimeStamp(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // No fields set. Several payment methods above take a separate timestamp argument and send
        // it as sysTimeStamp.
        serverPost(data, "financial/getSystemTimeStamp", callback);
    }

    /**
     * 查询 研报 数据接口2
     *
     * @param userId
     * @param pageIndex
     * @param callback
     */
    public static void queryUserNewsCustomShareList(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // Paged by pageIndex, like the other list requests.
        serverPost(data, "financial/queryUserNewsCustomShareList", callback);
    }

    /**
     * 微信好友转发记录 接口
     *
     * @param userid
     * @param id
     * @param pageIndex
     * @param callback
     */
    public static void listUserNewsCustomShareWxRecord(String userid, String id, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userid);
        // id goes to newsId; the forward records are paged.
        data.setNewsId(id);
        data.setPageIndex(pageIndex);
        serverPost(data, "financial/listUserNewsCustomShareWxRecord", callback);
    }

    /**
     * 试听按钮interface
     *
     * @param id
     * @param callback
     */
    public static void updateCourseSubjectsAuditionPv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only the subject id; the audition counter has no user attached.
        data.setCourseSubjectsId(id);
        serverPost(data, "financial/coursesAudio/updateCourseSubjectsAuditionPv", callback);
    }

    // 海报 主界面 标题请求 数据interface
    public static void listMarketingPosterClassify(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // No fields set; the classification list is the same for every caller as far as this
        // request goes.
        serverPost(data, "financial/marketingPoster/listMarketingPosterClassify", callback);
    }

    /**
     * 海报模版 接口
     *
     * @param userId
     * @param pageIndex
     * @param type
     * @param classify
     * @param callback
     */
    public static void listMarketingPosterPage(String userId, String pageIndex, String type, String classify, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // type is stored as the classify id and classify as its parent id, so the argument names
        // sit in the reverse role of what they might suggest.
        data.setClassifyId(type); // 分类id
        data.setClassifyParentId(classify); // 父分类id
        serverPost(data, "financial/marketingPoster/listMarketingPosterPage", callback);
    }

    /**
     * 添加我的收藏
     *
     * @param userId
     * @param id
     * @param type
     * @param classify
     * @param callback
     */
    public static void insertMarketingPosterUserCollect(String userId, String id, String type, String classify, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // Same classify mapping as listMarketingPosterPage, with the poster id added.
        data.setPosterId(id);
        data.setClassifyId(type); // 分类id
        data.setClassifyParentId(classify); // 父分类id
        serverPost(data, "financial/marketingPoster/insertMarketingPosterUserCollect", callback);
    }

    /****************************************
     * 新手启航 列表接口
     * @param callback
     *********************************************/
    public static void newcomerSetSailList(ApiCallback callback) {
        // This list and several methods below use serverStudyPost, so their paths resolve against
        // the second host rather than the default base URL.
        PageNowEncryData data = new PageNowEncryData();
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/newcomerSetSailList", callback);
    }


    /****************************************
     * 进阶培训 列表接口
     * @param callback
     *********************************************/
    public static void advancedTrainingList(ApiCallback callback) {
        // Same empty, logged request as newcomerSetSailList, on another path.
        PageNowEncryData data = new PageNowEncryData();
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/advancedTrainingList", callback);
    }

    /****************************************
     * 组织发展 列表接口
     * @param callback
     *********************************************/
    public static void organizationDevelopmentList(ApiCallback callback) {
        // Same empty request through serverStudyPost.
        PageNowEncryData data = new PageNowEncryData();
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/organizationDevelopmentList", callback);
    }

    /****************************************
     * 团队管理 列表接口
     * @param callback
     *********************************************/
    public static void teamManagementList(ApiCallback callback) {
        // Same empty request through serverStudyPost.
        PageNowEncryData data = new PageNowEncryData();
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/teamManagementList", callback);
    }

    /**
     * 删除我的收藏
     *
     * @param userId
     * @param id
     * @param callback
     */
    public static void deleteMarketingPosterUserCollect(String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Removal needs only user and poster ids; no classify ids are sent, unlike
        // insertMarketingPosterUserCollect.
        data.setUserId(userId);
        data.setPosterId(id);
        serverPost(data, "financial/marketingPoster/deleteMarketingPosterUserCollect", callback);
    }

    /**
     * 海报 点击PV 统计
     *
     * @param id
     * @param callback
     */
    public static void updateMarketingPosterPv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only the poster id, for the click counter.
        data.setPosterId(id);
        serverPost(data, "financial/marketingPoster/updateMarketingPosterPv", callback);
    }


    /**
     * 首页 互动日 最新数据
     *
     * @param callback
     */
    public static void getHomeCourseTodayInteractive(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // No fields set for the latest interactive-day entry.
        serverPost(data, "financial/coursesAudio/getHomeCourseTodayInteractive", callback);
    }

    /**
     * 查询是否签到
     *
     * @param userId
     * @param callback
     */
    public static void queryIfSignApp(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // This path uses the financialEvent prefix, unlike the other financial calls.
        serverPost(data, "financialEvent/appFinancialGame/queryIfSignApp", callback);
    }


    /*****************************************
     * 课程新版 接口 开始
     *********************************************/
    /**
     * 获取课程首页
     *
     * @param userId
     * @param callback
     */
    public static void queryCoursesHome(String userId, String phone, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // userId and phone go to the queryCoursesHomeNew path, whose name differs from the method
        // name.
        data.setUserId(userId);
        data.setUserPhone(phone);
        serverPost(data, "financial/coursesRedesignOne/queryCoursesHomeNew", callback);
    }


    /**
     * 获取随机课程列表
     *
     * @param userId    用户Id
     * @param userPhone 用户电话
     * @param themeType 用户课程主题
     * @param otherId   对比课程id
     * @param otherId2  对比课程id
     * @param callback
     */
    public static void listCoursesRAND(String userId, String userPhone, String themeType, String otherId, String otherId2, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setUserPhone(userPhone);
        data.setThemeType(themeType);
        // otherId and otherId2 go to courseId1 and courseId2, the two course ids the javadoc calls
        // comparison courses.
        data.setCourseId1(otherId); // 对比课程id
        data.setCourseId2(otherId2);
        serverPost(data, "financial/coursesRedesignOne/listCoursesRAND", callback);
    }

    /**
     * 查询视频列表 详情
     *
     * @param userId    用户Id
     * @param userPhone 用户电话
     * @param courseId  课程id
     * @param otherId   课程小节id
     * @param callback
     */
    public static void queryVideoCourseSubjectsDetails(String userId, String userPhone, String courseId, String otherId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setUserPhone(userPhone);
        // otherId is the subject id and goes to courseSubjectsId.
        data.setCourseSubjectsId(otherId);
        data.setCourseId(courseId); // 课程id
        serverPost(data, "financial/coursesRedesignOne/queryVideoCourseSubjectsDetails", callback);
    }

    /**
     * 查询视频单页 列表
     *
     * @param userId
     * @param phone
     * @param otherId
     * @param callback
     */
    public static void queryVideoSingleCourseSubjectsDetails(String userId, String phone, String otherId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setUserPhone(phone);
        // The argument named otherId is the course id here.
        data.setCourseId(otherId); // 课程id
        serverPost(data, "financial/coursesRedesignOne/queryVideoSingleCourseSubjectsDetails", callback);
    }

    /**
     * 点击【详细】后的界面数据接口
     *
     * @param userId
     * @param userPhone
     * @param id1
     * @param callback
     */
    public static void queryCourseVideoDetails(String userId, String userPhone, String id1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setUserPhone(userPhone);
        // id1 is the course id.
        data.setCourseId(id1); // 课程id
        serverPost(data, "financial/coursesRedesignOne/queryCourseVideoDetails", callback);
    }


    /**
     * RIFA 课程 查询详情
     *
     * @param id1
     * @param userPhone
     * @param callback
     */
    public static void queryCourseSubjectsRIFAList(String userId, String id1, String userPhone, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Course details for this group are requested with user, phone and course id.
        data.setUserId(userId);
        data.setUserPhone(userPhone);
        data.setCourseId(id1); // 课程id
        serverPost(data, "financial/coursesRIFA/queryCourseSubjectsRIFAList", callback);
    }

    /**
     * 查看单个课程详情
     *
     * @param id1
     * @param userPhone
     * @param callback
     */
    public static void queryCourseSubjectsDetailsRIFAList(String userId, String id1, String userPhone, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same three fields as queryCourseSubjectsRIFAList, to the detail path.
        data.setUserId(userId);
        data.setUserPhone(userPhone);
        data.setCourseId(id1); // 课程id
        serverPost(data, "financial/coursesRIFA/queryCourseSubjectsDetailsRIFAList", callback);
    }

    /**
     * RIFA 记录提交接口
     *
     * @param courseId
     * @param userId
     * @param userName
     * @param sex
     * @param phone
     * @param birth
     * @param email
     * @param wx
     * @param address
     * @param company
     * @param post
     * @param callback
     */
    public static void coursesUserApplyCertificateRifa(String courseId, String userId, String userName, String sex,
                                                       String phone, String birth, String email, String wx,
                                                       String address, String company, String post, ApiCallback callback) {

        // Eleven fields are copied from positional arguments: birth goes to userBirth, email to
        // userEmail, wx to wxNumber, company to companyName and post to position. Callers must
        // keep the argument order exactly.
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setUserPhone(phone);
        data.setCourseId(courseId); // 课程id
        data.setUserName(userName);
        data.setSex(sex);
        data.setUserBirth(birth);
        data.setUserEmail(email);
        data.setWxNumber(wx);
        data.setAddress(address);
        data.setCompanyName(company);
        data.setPosition(post);
        serverPost(data, "financial/coursesRIFA/coursesUserApplyCertificateRifa", callback);

    }


    /**
     * 购买视频课 等界面
     * 分享过后 PV +
     *
     * @param id
     * @param callback
     */
    public static void updateCourseSubjectsSharePv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only the subject id; the share counter has no user attached.
        data.setCourseSubjectsId(id);
        serverPost(data, "financial/updateCourseSubjectsSharePv", callback);
    }

    /**
     * 视频课程 播放数+
     *
     * @param id
     * @param callback
     */
    public static void updateCourseSubjectsVideoPv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same subject-id-only shape, for the video play counter.
        data.setCourseSubjectsId(id);
        serverPost(data, "financial/updateCourseSubjectsVideoPv", callback);
    }

    /**
     * 添加理财 课程播放日志
     *
     * @param userId
     * @param courseId
     * @param subId
     * @param callback
     */
    public static void addCourseUserStudy(String userId, String courseId, String subId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setCourseId(courseId);
        data.setUserId(userId);
        data.setCourseSubjectsId(subId);
        // All three ids are needed to record one study entry.
        serverPost(data, "financial/addCourseUserStudy", callback);
    }

    /**
     * 添加课程最近播放数据
     * 参数: userId ：用户  id
     * courseId ：课程 id
     * subId ：课程小节ID
     *
     * @param userId
     * @param courseId
     * @param subId
     * @param callback
     */
    public static void addCourseRecentlyPlayedVideos(String userId, String courseId, String subId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same three fields as addCourseUserStudy, sent to the recently-played path.
        data.setCourseId(courseId);
        data.setUserId(userId);
        data.setCourseSubjectsId(subId);
        serverPost(data, "financial/addCourseRecentlyPlayedVideos", callback);
    }


    /**
     * 添加课程最近播放数据 2
     *
     * @param userId
     * @param courseId
     * @param callback
     */
    public static void addCourseRecentlyPlayedVideos2(String userId, String courseId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setCourseId(courseId);
        data.setUserId(userId);
        // The subject id is fixed to the string "0" here, so this variant never names a specific
        // subject.
        data.setCourseSubjectsId("0");
        serverPost(data, "financial/addCourseRecentlyPlayedVideos2", callback);
    }


    /**
     * 插入体验课 数据
     *
     * @param userId
     * @param courseId
     * @param callback
     */
    public static void insertFreeCourseUserStudyDays(String userId, String courseId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Uses setCoursesId, not setCourseId.
        data.setCoursesId(courseId);
        data.setUserId(userId);
        serverPost(data, "financial/freeCourses/insertFreeCourseUserStudyDays", callback);
    }


    /**
     * 统计 咨询 按钮次数
     *
     * @param id
     * @param callback
     */
    public static void updateCoursesConsultButtonPv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only the course id, for the consult button counter.
        data.setCourseId(id);
        serverPost(data, "financial/coursesRIFA/updateCoursesConsultButtonPv", callback);
    }

    /**
     * 日历 数据
     *
     * @param fpId
     * @param date
     * @param callback
     */
    public static void getActCalendarList(String fpId, String date, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setFpId(fpId);
        // date is forwarded without being parsed, so its format is set by the caller.
        data.setDate(date);
        serverPost(data, "financial/actCalendar/getActCalendarList", callback);
    }


    /**
     * 免费课程 首页接口
     *
     * @param userId
     * @param callback
     */
    public static void listFreeCoursesHomePage(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Only userId for the free-course home page.
        serverPost(data, "financial/freeCourses/listFreeCoursesHomePage", callback);
    }


    /**
     * 课程大厅列表接口  v2
     *
     * @param userId
     * @param userPhone
     * @param callback
     */
    public static void queryCourseUserHome(String userId, String userPhone, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // userId and phone, for the v2 course hall.
        data.setUserPhone(userPhone);
        serverPost(data, "financial/coursesRedesignTwo/queryCourseUserHome", callback);
    }


    /**
     * 插入每天学习数据
     *
     * @param userId
     * @param time
     * @param eee
     * @param callback
     */
    public static void insertCourseUserPlayedDuration(String userId, String time, String eee, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // time goes to createDate and eee to durationSecond. Both are strings, so any unit
        // conversion has to happen before the call.
        data.setCreateDate(time);
        data.setDurationSecond(eee);
        serverPost(data, "financial/coursesRedesignTwo/insertCourseUserPlayedDuration", callback);
    }

    /**
     * RIFA 购买支付宝 支付
     *
     * @param userId
     * @param id
     * @param sysTime
     * @param callback
     */
    public static void buyCoursesRIFAAlipay(String userId, String id, String sysTime, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setCourseId(id);
        data.setSysTimeStamp(sysTime);
        // No coupon field is set, unlike the other course purchase methods.
        serverPost(data, "financial/pay/buyCoursesRIFAAlipay", callback);
    }


    /**
     * 微信支付rifa 课程
     *
     * @param userId
     * @param ip
     * @param id
     * @param sysTime
     * @param callback
     */
    public static void buyCoursesRIFAWXpay(String userId, String ip, String id, String sysTime, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setCourseId(id);
        data.setSysTimeStamp(sysTime);
        // Same fields as buyCoursesRIFAAlipay plus the client IP.
        data.setSpbillCreateIp(ip);
        serverPost(data, "financial/pay/buyCoursesRIFAWXpay", callback);
    }

    /**
     * 我的团队 界面接口
     *
     * @param id
     * @param callback
     */
    public static void getMyTeamLists(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // The id goes through setReID.
        data.setReID(id);
        serverPost(data, "business/getMyTeamLists", callback);
    }

    /**
     * 团队保单 界面 数据
     *
     * @param id
     * @param pageIndex
     * @param callback
     */
    public static void getMyTeamBaoTouList(String id, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Same reID as getMyTeamLists, plus the page index.
        data.setReID(id);
        data.setPageIndex(pageIndex);
        serverPost(data, "business/getMyTeamBaoTouList", callback);
    }

    /**
     * 获取个人资料
     *
     * @param id
     * @param callback
     */
    public static void getPerInform(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Uses setFpID (capital D), a different setter from setFpId, which the workbench calls
        // use.
        data.setFpID(id);
        serverPost(data, "business/getPerInform", callback);
    }

    /**
     * 昵称修改
     *
     * @param id
     * @param callback
     */
    public static void updateInform(String id, String name, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // id goes to nid and name to inforName.
        data.setNid(id);
        data.setInforName(name);
        serverPost(data, "business/updateInform", callback);
    }


    /**
     * 我的客户列表
     *
     * @param fpId
     * @param callback
     */
    public static void getMyCustomerList(String fpId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Uses setFpID, as getPerInform does.
        data.setFpID(fpId);
        serverPost(data, "business/getMyCustomerList", callback);
    }

    /**
     * 查询一条用户 客户数据
     *
     * @param userId
     * @param callback
     */
    public static void getMyCustomerData(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // The argument named userId is stored as clientId.
        data.setClientId(userId);
        serverPost(data, "business/getMyCustomerData", callback);
    }

    /**
     * 修改客户资料
     *
     * @param id
     * @param nae
     * @param url
     * @param callback
     */
    public static void updateCustomerInform(String id, String nae, String url, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setNid(id);
        data.setInforName(nae);
        // id goes to nid and nae to inforName, as in updateInform, and url goes to logoImage.
        data.setLogoImage(url); // 图片
        serverPost(data, "business/updateCustomerInform", callback);
    }


    /**
     * 查询一个客户 所有的产品
     *
     * @param id
     * @param callback
     */
    public static void getCustomerProList(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // id is stored as clientId.
        data.setClientId(id);
        serverPost(data, "business/getCustomerProList", callback);
    }

    /**
     * 查询续期提醒列表
     *
     * @param pageIndex
     * @param id
     * @param callback
     */
    public static void getrenewalReminderDetail(String pageIndex, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Arguments come page first, then id, the reverse of most methods here; id goes to reID.
        data.setReID(id);
        data.setPageIndex(pageIndex);
        serverPost(data, "business/getrenewalReminderDetail", callback);
    }

    /**
     * 查询投保详情 页面接口
     *
     * @param id
     * @param pageIndex
     * @param callback
     */
    public static void getTouBeiShouDetail(String id, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setClientId(id);
        // The argument named pageIndex is stored as orrID.
        data.setOrrID(pageIndex);
        serverPost(data, "business/getTouBeiShouDetail", callback);
    }


    /**
     * 理赔 列表
     *
     * @param page
     * @param id
     * @param callback1
     * @param callback
     */
    public static void getInsuranceClaims(String page, String id, String callback1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // page goes to pageIndex, id to status and callback1 to clientId; the ApiCallback is the
        // last argument.
        data.setStatus(id);
        data.setPageIndex(page);
        data.setClientId(callback1);
        serverPost(data, "business/getInsuranceClaims", callback);
    }

    /**
     * 理赔 列表 2
     *
     * @param page
     * @param id
     * @param callback1
     * @param callback
     */
    public static void getInsuranceClaimsBao(String page, String id, String callback1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same mapping as getInsuranceClaims, sent to the Bao path.
        data.setStatus(id);
        data.setPageIndex(page);
        data.setClientId(callback1);
        data.setPageIndex(page);
        serverPost(data, "business/getInsuranceClaimsBao", callback);
    }

    /**
     * 续期保单列表
     *
     * @param page
     * @param id
     * @param callback
     */
    public static void getOrderRenewalList(String page, String id, String callback1, String back2, String back3, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // id goes to fpID, callback1 to type, back2 to begintime and back3 to endtime.
        data.setFpID(id);
        data.setPageIndex(page); // 页码
        data.setType(callback1); // 类型
        data.setPageIndex(page); // 页码
        data.setBegintime(back2);
        data.setEndtime(back3);  // 查询结束时间
        serverPost(data, "business/getOrderRenewalList", callback);
    }

    /**
     * 选择页 请求接口
     *
     * @param fpId
     * @param page
     * @param name
     * @param callback
     */
    public static void getOrderRenewalSeleList(String fpId, String page, String name, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // name filters the selection list alongside fpID and the page.
        data.setFpID(fpId);
        data.setPageIndex(page);
        data.setName(name);
        serverPost(data, "business/getOrderRenewalSeleList", callback);
    }


    /**
     * 修改状态 同步数据
     *
     * @param fpId
     * @param types
     * @param state
     * @param callback
     */
    public static void getChangeState(String fpId, String types, String state, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setFpID(fpId);
        // types and state are forwarded as raw strings through their own setters, setTypes and
        // setState.
        data.setTypes(types);
        data.setState(state);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "business/getChangeState", callback);
    }

    /**
     * 状态及 红点 接口
     *
     * @param fpId
     * @param callback
     */
    public static void getIfStateAndRed(String fpId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only fpID; the response carries both the state and the red-dot flags.
        data.setFpID(fpId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "business/getIfStateAndRed", callback);
    }


    /**
     * 新框架请求 工作台数据
     *
     * @param userId
     * @param callback
     */
    public static void getWorkBenchData(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Uses userId, whereas getWorkBenchMainData sends fpId to the older path.
        data.setUserId(userId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "business/getWorkBenchMainDataNew", callback);
    }

    /**
     * 查询 未使用的 优惠券 列表
     *
     * @param userId
     * @param callback
     */
    public static void listCouponsManageStatusUnused(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Logged and posted the same way as the other coupon list methods.
        data.setUserId(userId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "financial/coupons/listCouponsManageStatusUnused", callback);
    }

    /**
     * 查询已使用的 优惠券 列表
     *
     * @param userId
     * @param callback
     */
    public static void listCouponsManageStatusUsed(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Same single userId field as the unused-coupon list.
        data.setUserId(userId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "financial/coupons/listCouponsManageStatusUsed", callback);
    }

    /**
     * 查询某课程可用的优惠券
     *
     * @param userId
     * @param coursesId
     * @param callback
     */
    public static void getCouponsUserUnusedByCoursesId(String userId, String coursesId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // coursesId narrows the coupons to one course.
        data.setCoursesId(coursesId); // 课程ID
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "financial/coupons/getCouponsUserUnusedByCoursesId", callback);
    }

    /**
     * 查询某课程可用的优惠券列表
     *
     * @param userId
     * @param coursesId
     * @param callback
     */
    public static void listCouponsUserUnusedByCoursesId(String userId, String coursesId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        // Same fields as getCouponsUserUnusedByCoursesId, sent to the list path.
        data.setCoursesId(coursesId); // 课程ID
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "financial/coupons/listCouponsUserUnusedByCoursesId", callback);
    }

    /**
     * 查询过期的优惠券
     */
    public static void listCouponsManageStatusPast(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Same single userId field, for expired coupons.
        data.setUserId(userId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "financial/coupons/listCouponsManageStatusPast", callback);
    }

    /**
     * 优惠券按钮 PV 统计
     *
     * @param callback
     */
    public static void updateCouponsManageButtonPv(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // No fields set; only the counter path matters.
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "financial/coupons/updateCouponsManageButtonPv", callback);
    }

    /**
     * 优惠券分享 PV 统计
     */
    public static void updateCouponsManageSharePv(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // No fields set, as in updateCouponsManageButtonPv.
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 ，，" + msg);
        serverPost(data, "financial/coupons/updateCouponsManageSharePv", callback);
    }

    /**
     * 专业知识 视频课程
     *
     * @param pageIndex
     * @param type
     * @param callback
     */
    public static void professionalKnowledgeList(String pageIndex, String type, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // pageIndex and type only, sent through serverStudyPost.
        data.setPageIndex(pageIndex);
        data.setType(type);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/professionalKnowledgeList", callback);
    }

    /**
     * 展业技能  视频课程
     *
     * @param pageIndex 页码
     * @param type      类型
     * @param callback
     */
    public static void displaySkillsList(String pageIndex, String type, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Same two fields as professionalKnowledgeList, to another path.
        data.setPageIndex(pageIndex);
        data.setType(type);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/displaySkillsList", callback);
    }


    /**************************************
     * 免费学习课程 开始
     * 推荐列表
     * @param userId
     * @param callback 回调方法
     */
    public static void listFreeCoursesChoiceness(String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only userId, sent through serverStudyPost.
        data.setUserId(userId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/freeCourses/listFreeCoursesChoiceness", callback);
    }

    /**
     * 获取全部课程
     *
     * @param callback
     */
    public static void listFreeCoursesAll(String userId, String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        data.setUserId(userId);
        data.setPageIndex(pageIndex);
        // Not logged, unlike the neighbouring study calls; it still goes through serverStudyPost.
        serverStudyPost(data, "financial/freeCourses/listFreeCoursesAll", callback);
    }


    /**
     * 查询一条体验课 详情
     *
     * @param cord     用户Id
     * @param courId   课程 Id
     * @param callback
     */
    public static void getFreeCoursesInfo(String cord, String courId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // cord is the user id and courId the course id, sent as userId and coursesId.
        data.setUserId(cord);//用户id
        data.setCoursesId(courId);//课程id

        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/freeCourses/getFreeCoursesInfo", callback);
    }


    /**
     * 体验课 分享次数
     *
     * @param coursesId 课程 Id
     * @param callback
     */
    public static void updateFreeCoursesSharePv(String coursesId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Only coursesId, for the share counter.
        data.setCoursesId(coursesId);

        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/freeCourses/updateFreeCoursesSharePv", callback);
    }


    /**
     * 获取滚动列表数据
     *
     * @param callback
     */
    public static void getRollData(ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // No fields set. Although the path is under newfinancial, it goes through serverStudyPost.
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "newfinancial/financialPlan/getRollData", callback);
    }

    /**
     * 体验课 浏览次数
     */
    public static void updateFreeCoursesVideoPv(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Only coursesId, for the view counter.
        data.setCoursesId(id);

        serverStudyPost(data, "financial/freeCourses/updateFreeCoursesVideoPv", callback);
    }


    /**
     * 产品知识 知识课程 条目
     *
     * @param pageIndex
     * @param type
     * @param callback
     */
    public static void productExplanationList(String pageIndex, String type, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setPageIndex(pageIndex);
        // pageIndex and type, as in the other study list calls.
        data.setType(type);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/productExplanationList", callback);
    }


    /**
     * 查询课程详情
     *
     * @param cour     用户Id
     * @param cors     课程Id
     * @param wists    课程类型
     * @param callback
     */
    public static void queryCoursesDetails(String cour, String cors, String wists, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(cour);
        data.setCourseId(cors);
        // cour goes to userId, cors to courseId and wists to courseType.
        data.setCourseType(wists);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/queryCoursesDetails", callback);
    }

    /**
     * 获取分享URL 参数
     *
     * @param pageIndex 课程Id
     * @param callback
     */
    public static void getShareData(String pageIndex, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // The argument named pageIndex is a course id and goes to courseId.
        data.setCourseId(pageIndex);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/queryLineLinkCourseVideo", callback);
    }

    /**
     * 系列课 信息接口
     *
     * @param pageIndex
     * @param path1     系列Id
     * @param callback
     */
    public static void seriesLessonsList(String pageIndex, String path1, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setPageIndex(pageIndex);
        // path1 goes to seriesId.
        data.setSeriesId(path1);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/seriesLessonsList", callback);
    }


    /**
     * 行业 资讯  信息接口
     *
     * @param pageIndex
     * @param userId
     * @param callback
     */
    public static void industryInformationList(String pageIndex, String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setPageIndex(pageIndex);
        // Page first, then userId.
        data.setUserId(userId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/industryInformationList", callback);
    }

    /******************************
     * 兑换码兑换优惠券接口
     *********************************/
    public static void cdkeyConversionCoupons(String cord, String userId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // cord is sent as cdkey.
        data.setCdkey(cord);
        data.setUserId(userId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/coupons/cdkeyConversionCoupons", callback);
    }


    /******************************
     * 实操课程列表 接口
     *
     * @param courseId
     * @param areId
     * @param callback
     *********************************/
    public static void practiceList(String courseId, String areId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setCourseId(courseId);
        // Uses setAreID (capital D), distinct from setAreId, which getUserIncomeDetail1 uses.
        data.setAreID(areId);
        String msg = JsonUtils.toJson(data);
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "请求的参数 : " + msg);
        serverStudyPost(data, "financial/practiceList", callback);
    }


    /****************************************
     * 产品信息
     *
     * @param areId
     * @param callback
     *********************************************/
    public static void productInformation(String areId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        // Only areID, through serverStudyPost.
        data.setAreID(areId);
        serverStudyPost(data, "financial/productInformation", callback);
    }

    /******************************************
     * 工号相关 接口 类
     *
     * @param fpId
     *************************************************/
    public static void getMyJobnumList(String fpId, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setFpId(fpId);
        // Job-number calls also go through serverStudyPost even though their paths are under
        // business.
        serverStudyPost(data, "business/getMyJobnumList", callback);
    }

    /**
     * Caller-built object posted unchanged to the second host.
     */
    public static void updateJobnum(PageNowEncryData data, ApiCallback callback) {
        serverStudyPost(data, "business/updateJobnum", callback);
    }


    /**
     * Only the record id is sent for the delete.
     */
    public static void deleteJobnum(String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setId(id);
        serverStudyPost(data, "business/deleteJobnum", callback);
    }

    /**
     * 学习项目的 加密 请求接口
     */
    public static void serverStudyPost(EncryData encryData, String url, ApiCallback callback) {
        // The encoding is the same as in serverPost; only the host differs.
        String par = ServerDataDeal.paramSecret(encryData);
        MyHttpParams params = new MyHttpParams();
        params.put("encryptData", par);
        // Logs the parameter string from MyHttpParams before the base URL is changed.
        LogUtil.log(LogUtil.TAG, String.valueOf(MyAPI.class) + "    加 ，   params " + params.getUrlParams() + ",,");

        // http请求其他地址
        String mainBaseUrl = HttpRequest.baseUrl;
        HttpRequest.setBaseUrl("https://study.example");
        // The host is chosen by the static setBaseUrl call just above, not passed with the
        // request, so that call must come before this post. The previous base URL is put back
        // once the request has been issued.
        HttpRequest.post(url, params, callback);
        HttpRequest.setBaseUrl(mainBaseUrl);
    }


    /****************************************
     * 个人中心网络请求 开始
     * @param userid
     * @param callback
     *********************************************/
    public static void queryMainInfo7(String userid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        // This method and the ones below use serverPostNoSerect. They send a JSON body built by
        // paramNoSecret through OkHttp instead of the encryptData form parameter.
        serverPostNoSerect(data, "financial/main/queryMainInfo7", callback);
    }

    /****************************************
     * 课程收藏列表
     *
     * @param userId
     * @param page
     * @param callback
     *********************************************/
    public static void selectCourseCollectionList(String userId, String page, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setPageIndex(page);
        // userId and page index, as a plain JSON body.
        serverPostNoSerect(data, "financial/userCollection/selectCourseCollectionList", callback);
    }

    /**************************************
     * 研报
     *
     * @param userid
     * @param page
     * @param callback
     *************************************/
    public static void queryNewsInfoList(String userid, String page, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        data.setPageIndex(page);
        // Same two fields, for the report list.
        serverPostNoSerect(data, "financial/queryNewsInfoList", callback);
    }


    /****************************************
     * 免费课程收藏列表
     *
     * @param userid
     * @param callback
     *********************************************/
    public static void selectFreeCollectionList(String userid, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        // Only userId; no page index is sent for the free-course collection.
        serverPostNoSerect(data, "financial/userCollection/selectFreeCollectionList", callback);
    }


    /*************************************
     * 研报界面 分享接口
     *
     * @param userid
     * @param callback
     *********************************/
    public static void getUserNewsCustomShare2(String userid, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        data.setNewsId(id);
        // id goes to newsId.
        serverPostNoSerect(data, "financial/getUserNewsCustomShare2", callback);
    }


    /*********************************************
     * 研报收藏列表
     *
     * @param userid
     * @param callback
     ***********************************************/
    public static void selectNewsCollectionList(String userid, String page, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userid);
        data.setPageIndex(page);
        // Paged like selectCourseCollectionList.
        serverPostNoSerect(data, "financial/userCollection/selectNewsCollectionList", callback);
    }


    /**
     * 是否收藏
     *
     * @param userId
     * @param id
     * @param type
     * @param callback
     */
    public static void ifCollection(String userId, String id, String type, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        // id goes to cid. cancelCollection and toCollection send the same three fields to their
        // own paths.
        data.setCid(id);
        data.setType(type);
        serverPostNoSerect(data, "financial/userCollection/ifCollection", callback);
    }

    /**
     * Same three fields as ifCollection.
     */
    public static void cancelCollection(String userId, String id, String type, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setCid(id);
        data.setType(type);
        serverPostNoSerect(data, "financial/userCollection/cancelCollection", callback);
    }

    /**
     * Same three fields as ifCollection.
     */
    public static void toCollection(String userId, String id, String type, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId);
        data.setCid(id);
        data.setType(type);
        serverPostNoSerect(data, "financial/userCollection/toCollection", callback);
    }

    /**
     * Course purchase is checked with user, course and phone.
     */
    public static void verifyCoursesBuyByUserId(String userId, String id, String phone, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId); // 用户id
        data.setCourseId(id); // 课程id
        data.setUserPhone(phone); // 手机
        serverPostNoSerect(data, "financial/coursesRedesignTwo/verifyCoursesBuyByUserId", callback);
    }

    /******************************
     * 获取研报红包接口
     *
     * @param userId
     * @param id
     * @param nubete
     * @param callback
     **********************************/
    public static void getNewsRedEnvelopeInfo(String userId, String id, String nubete, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId); // 用户id
        data.setNewsId(id);  // 研报id
        // nubete goes to numberText.
        data.setNumberText(nubete);
        serverPostNoSerect(data, "financial/userRedEnvelope/getNewsRedEnvelopeInfo", callback);
    }

    // 领取研报红包
    public static void updateNewsRedEnvelopeInfo(String userId, String id, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId); // 用户id
        // id is the red envelope id.
        data.setRedEnvelopeId(id);  // 红包id
        serverPostNoSerect(data, "financial/userRedEnvelope/updateNewsRedEnvelopeInfo", callback);
    }

    /****************************************
     *  红包 钱包界面  新版本
     *
     * @param userId
     * @param dadt
     * @param page
     * @param callback
     *********************************************/
    public static void queryUserRedEnvelopeList2(String userId, String dadt, String page, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(userId); // 用户id
        // dadt goes to dateDay and page to pageIndex.
        data.setDateDay(dadt);
        data.setPageIndex(page);
        serverPostNoSerect(data, "financial/userWallet/queryUserRedEnvelopeList2", callback);
    }

    /**
     * 修改个人资料 v2 方法
     *
     * @param userid
     * @param path
     * @param n
     * @param real
     * @param email
     * @param address
     * @param companyname
     * @param job
     * @param qrcode
     * @param yejian
     * @param callback
     */
    public static void updatePersonalData2(String userid, String path, String n, String real,
                                           String email, String address, String companyname,
                                           String job, String qrcode, String yejian, ApiCallback callback) {
        PageNowEncryData data = new PageNowEncryData();

        // Ten fields are sent: userId and nine profile values, including position, wxQRcode and
        // individualResume. The request goes through serverPostNoSerect to the updatePersonalData3
        // path, not to updatePersonalData.
        data.setUserId(userid);
        data.setHeadImage(path);
        data.setNickName(n);
        data.setRealName(real);
        data.setUserEmail(email);
        data.setAddress(address);
        data.setCompanyName(companyname);
        data.setPosition(job);// 职位
        data.setWxQRcode(qrcode); // 二维码
        data.setIndividualResume(yejian); // 个人简历
        serverPostNoSerect(data, "financial/updatePersonalData3", callback);
    }

}
