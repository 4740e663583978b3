/*
 * Keeps the logged-in user as a JSON string in one private file and announces changes over the
 * default EventBus. Saving, or any single-field update, rewrites the whole file and posts a
 * LoginEvent carrying the user. Logout deletes the file and clears the shared cache, and one of
 * the two logout methods also posts an ExitUserEvent. Readers parse the file on every call, so
 * login state depends only on whether that file yields a User, and the id, fpId and phone getters
 * fall back to an empty string. getUserAndSave fetches profile data from the server and merges it
 * in through the update methods.
 */
package com.dordano.app.utils;

import android.app.Activity;
import android.content.Context;

import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.ExitUserEvent;
import com.dordano.app.event.LoginEvent;
import com.dordano.app.res.UserInfoRes;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.CacheUtil;
import com.cp.mylibrary.utils.FileUtil;
import com.cp.mylibrary.utils.JsonUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 用户登录、退出、更新 用户信息的方法
 *
 */
public class UserManageUtil {

    /**
     * 保存用户登入信息到文件
     * @param context
     * @param user
     */
    public static void saveLoginUser(Context context,User user){
        LogUtil.print(LogUtil.TAG,UserManageUtil.class+" 修改信息，保存用户信息，年临： 设置默认之前 "+user.getBornDate());
        // An empty head image is set to an empty string, and an empty birth date or address gets a
        // fixed default, so readers always see values for the latter two. The three checks are
        // independent, not an else chain.
        if(StringUtils.isEmpty(user.getHeadImage())){
            user.setHeadImage("");
        }if(StringUtils.isEmpty(user.getBornDate())){
            user.setBornDate("1995-06-21");
        }if(StringUtils.isEmpty(user.getAddress())){
            user.setAddress("广东 广州");
        }
        LogUtil.print(LogUtil.TAG,UserManageUtil.class+" 修改信息，保存用户信息，话 ： "+user.getUserPhone());
        FileUtil fileUtil = new FileUtil(context);
        try {
            // A failed write is only printed, and the LoginEvent below is still posted.
            fileUtil.writeFile("licaidashiuser",JsonUtils.toJson(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发送登录事件
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoginUser(user);
        EventBus.getDefault().post(loginEvent);
        LogUtil.print(LogUtil.TAG,UserManageUtil.class+"发出 用户登录 成功的事件 事件 ");
    }

    /**
     * 获取login 用户信息
     * @param context
     */
    public static User getLoginUser(Context context){
        // Returns null when the file is empty or when reading or parsing throws; otherwise it
        // returns whatever the parser gives.
        FileUtil fileUtil = new FileUtil(context);
        try {
            String userJson = fileUtil.readFile("licaidashiuser");
            if(!StringUtils.isEmpty(userJson)){
                return JsonUtils.parseJson(userJson,User.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 用户是否登录了
     * @param context
     * @return
     */
    public static boolean userIsLogin(Context context){
        // Does the same read and parse as getLoginUser, so it gives true exactly when getLoginUser
        // would return a user at that moment.
        FileUtil fileUtil = new FileUtil(context);
        User user = null;
        try {
            String userJson = fileUtil.readFile("licaidashiuser");
            if(!StringUtils.isEmpty(userJson)){
               user = JsonUtils.parseJson(userJson,User.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user != null;
    }

    /**
     * 用户退出时 清除用户信息
     * @param context
     */
    public static void loginUserExit(Context context){
        // The file is deleted before the ExitUserEvent is posted, so subscribers that read the
        // stored user find none.
        boolean is = FileUtil.deleteFile(FileUtil.getFileDir(context),"licaidashiuser");
        LogUtil.print(LogUtil.TAG,UserManageUtil.class+"  用户退出后，， 删除用户文件, "+is);
        // 发送退出事件
        ExitUserEvent exitUserEvent = new ExitUserEvent();
        EventBus.getDefault().post(exitUserEvent);
        LogUtil.print(LogUtil.TAG,UserManageUtil.class+"发出 用户 退出的事件  ");
        // The cache is cleared only after the event is posted, so subscribers can still read
        // cached data while handling it.
        CacheUtil.getInstance(context).clear();
    }

    /**
     * 用户退出时 清除用户信息不发送事件
     * @param context
     */
    public static void loginUserExitNoSendEvent(Context context){
        // Same cleanup as loginUserExit, in the same order, but no ExitUserEvent is posted.
        FileUtil.deleteFile(FileUtil.getFileDir(context),"licaidashiuser");
        LogUtil.print(LogUtil.TAG,UserManageUtil.class+"发出 用户 退出的事件  ");
        CacheUtil.getInstance(context).clear();
    }


    /**
     *  修改用户 头像
     * * @param urlmage 头像地址的url
     * @param user
     */
    public static void updateHeadImage(Context context,User user,String urlmage){
        // The field is overwritten only when the new value is non-empty, but the file is rewritten
        // and a LoginEvent posted either way. The other update methods follow the same pattern for
        // their own field.
        if(!StringUtils.isEmpty(urlmage)) {
            user.setHeadImage(urlmage);
        }
        FileUtil fileUtil = new FileUtil(context);
        try {
            fileUtil.writeFile("licaidashiuser",JsonUtils.toJson(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发送登录事件
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoginUser(user);
        EventBus.getDefault().post(loginEvent);
    }

    /**
     * 修改用户的请名
     * @param context
     * @param user
     * @param realName
     */
    public static void updateRealName(Context context,User user,String realName){
        if(!StringUtils.isEmpty(realName)) {
            user.setRealName(realName);
        }
        FileUtil fileUtil = new FileUtil(context);
        try {
            fileUtil.writeFile("licaidashiuser",JsonUtils.toJson(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发送登录事件
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoginUser(user);
        EventBus.getDefault().post(loginEvent);
    }

    /**
     * 修改用户的请电话
     * @param context
     * @param user
     * @param phone
     */
    public static void updatePhone(Context context,User user,String phone){
        if(!StringUtils.isEmpty(phone)) {
            user.setUserPhone(phone);
        }
        FileUtil fileUtil = new FileUtil(context);
        try {
            fileUtil.writeFile("licaidashiuser",JsonUtils.toJson(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发送登录事件
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoginUser(user);
        EventBus.getDefault().post(loginEvent);
    }

    /**
     * 修改用户的请地址
     * @param context
     * @param user
     * @param address
     */
    public static void updateAddress(Context context,User user,String address){
        if(!StringUtils.isEmpty(address)) {
            user.setAddress(address);
        }
        FileUtil fileUtil = new FileUtil(context);
        try {
            fileUtil.writeFile("licaidashiuser",JsonUtils.toJson(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发送登录事件
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoginUser(user);
        EventBus.getDefault().post(loginEvent);
    }

    /**
     *  更新用户的微信二维码
     * @param context
     * @param user
     * @param url
     */
    public static void updateWXQRCode(Context context,User user,String url){
        if(!StringUtils.isEmpty(url)) {
            user.setWxQRcode(url);
        }
        FileUtil fileUtil = new FileUtil(context);
        try {
            fileUtil.writeFile("licaidashiuser",JsonUtils.toJson(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发送登录事件
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoginUser(user);
        EventBus.getDefault().post(loginEvent);
    }

    /**
     *  更新用户的公司信息
     * @param context
     * @param user
     * @param companyName
     */
    public static void updateCompany(Context context,User user,String companyName){
        if(!StringUtils.isEmpty(companyName)) {
            user.setCompanyName(companyName);
        }
        FileUtil fileUtil = new FileUtil(context);
        try {
            fileUtil.writeFile("licaidashiuser",JsonUtils.toJson(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发送登录事件
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoginUser(user);
        EventBus.getDefault().post(loginEvent);
    }

    /**
     * 获取保存的用户的id
     * @param context
     * @return
     */
    public static String getUserId(Context context){
        // Each call re-reads and parses the file. With no stored user, the result is the empty
        // string.
        User user = getLoginUser(context);
        if(user != null){
            return user.getUserId();
        }
        return "";
    }

    /**
     * 获取保存的用户的 fpId
     * @param context
     * @return
     */
    public static String getFpId(Context context){
        User user = getLoginUser(context);
        if(user != null){
            return user.getFpId();
        }
        return "";
    }

    /**
     * 获取保存的用户的 手机号
     * @param context
     * @return
     */
    public static String getUserPhone(Context context){
        User user = getLoginUser(context);
        if(user != null){
            return user.getUserPhone();
        }
        return "";
    }

    /**
     * Does nothing when no user id is stored. The context is cast to Activity inside the success
     * callback, so callers must pass an activity.
     */
    public static void getUserAndSave(final Context context){
        if(!StringUtils.isEmpty(getUserId(context))){
            MyAPI.queryPersonalCenterPageNew(getUserId(context), new ApiCallback() {
                @Override
                public void dataSuccess(String res) {
                    UserInfoRes dataRes = ServerDataDeal.decryptDataAndDeal((Activity) context,res,UserInfoRes.class);
                    if (dataRes != null) {
                        if(dataRes.getResultData() != null) {
                            User updateUser = dataRes.getResultData();
                            if (updateUser != null) {
                                // The server values are merged into the re-read stored user rather
                                // than saving the server object. Fields the update methods do not
                                // touch keep their stored values, and empty server values are
                                // skipped.
                                User user = UserManageUtil.getLoginUser(context);
                                if (user == null) {
                                    return;
                                }
                                // Each update rewrites the file and posts its own LoginEvent, so
                                // one refresh makes six writes and six events. All six act on the
                                // same user object, so the last write holds every merged field.
                                UserManageUtil.updatePhone(context,user,updateUser.getUserPhone());
                                UserManageUtil.updateRealName(context,user,updateUser.getRealName());
                                UserManageUtil.updateWXQRCode(context,user,updateUser.getWxQRcode());
                                UserManageUtil.updateAddress(context,user,updateUser.getAddress());
                                UserManageUtil.updateHeadImage(context,user,updateUser.getHeadImage());
                                UserManageUtil.updateCompany(context,user,updateUser.getCompanyName());
                            }
                        }
                    }
                }

                @Override
                public void dataFailuer(int code, String msg) {
                }

                @Override
                public void dataFinish() {
                }
            });
        }
    }

}
