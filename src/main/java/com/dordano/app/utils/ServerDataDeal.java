package com.dordano.app.utils;

import android.app.Activity;
import android.content.Context;

import com.dordano.app.MainActivity;
import com.dordano.app.bean.encyi.Data;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.AiResponBean;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.JsonUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class ServerDataDeal {
    /**
     * 封装响应参数格式,并且加密
     *
     * @param paramBean 用户需要传入的参数Bean 对象
     * @param <T>
     * @return
     */
    public static <T> String paramSecret(T paramBean) {
        // The envelope always carries code 0000 and message success. Its digest is taken over the
        // serialized data object with the fixed suffix appended, the same suffix the AndDeal
        // readers use when they recompute digests.
        MySerEncyiBean mySerEncyiBean = new MySerEncyiBean();
        Data<T> data = new Data<>();
        data.setResultCode("0000");
        data.setResultMessage("success");
        data.setResultData(paramBean);
        data.setTimeStamp(DateUtils.currentTimeMillis() + "");
        String mdAddstr = JsonUtils.toJson(data) + "K_MD5_APPIDK_MD5_KEY";
        String md5 = Md5Tool.get32Md5(mdAddstr);

        mySerEncyiBean.setData(data);
        mySerEncyiBean.setMD5(md5);

        String beanJson = JsonUtils.toJson(mySerEncyiBean);
        String data1 = "";
        // If encryption throws, data1 stays empty and the method returns an empty string instead
        // of failing.
        try {
            //数据加密,解密
            data1 = Encryp.encrypData("YOUR_ENCRYPT_KEY", beanJson);
            Encryp.decryptData("YOUR_ENCRYPT_KEY", data1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A literal plus sign would be read as a space once the string is URL-decoded, so it is
        // escaped. For example, ab+c becomes ab%2Bc.
        String s1 = data1.replace("+", "%2B");

        return s1;
    }

    /**
     * 解析接口数据,对于加密的数据
     * @param context
     * @param json
     */
    public static MySerEncyiBean decryptDataRes(Context context, String json) {
        // The raw response is an outer object whose encryptData field holds the ciphertext of the
        // real envelope.
        AiResponBean aiResponBean = JsonUtils.parseJson(json,
                AiResponBean.class);
        String gsonJson = "";
        try {
            gsonJson = Encryp.decryptData("YOUR_ENCRYPT_KEY", aiResponBean.getEncryptData());
        } catch (Exception e) {
            // After a decryption failure gsonJson stays empty, so once the toast is shown the
            // method returns null.
            e.printStackTrace();
            LogUtil.log(LogUtil.TAG, ServerDataDeal.class + "    解密失败，   : " + e);
            ToastUtils.showLongToast(context, "数据出错,请稍候重试");
        }

        LogUtil.log(LogUtil.TAG, ServerDataDeal.class + "    解密出来的GSON，   : " + gsonJson);
        MySerEncyiBean mySerEncyiBean = null;
        if (!StringUtils.isEmpty(gsonJson)) {

            mySerEncyiBean = JsonUtils.parseJson(gsonJson, MySerEncyiBean.class);
            // The parsed envelope is returned for every code, so callers must check resultCode
            // themselves. Only the side effects below depend on it.
            if (!mySerEncyiBean.getData().getResultCode().equals("0000")) {
                if (mySerEncyiBean.getData().getResultCode().equals("10010017")) {
                    //重新登录的操作
                    UserManageUtil.loginUserExit(context);
                    // Finishing is skipped for MainActivity. If context is not an Activity, the
                    // cast throws and is swallowed here, and the login screen is still opened.
                    try {
                        if (!((Activity) context instanceof MainActivity))
                            ((Activity) context).finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UIHelper.showLogin(context);
                    ToastUtils.showLongToast(context, mySerEncyiBean.getData().getResultMessage());
                } else {
                    ToastUtils.showLongToast(context, mySerEncyiBean.getData().getResultMessage());

                }
            }
        }
        return mySerEncyiBean;
    }

    /**
     * 解析数据并做处理
     *
     * @param clazz
     * @param <T>
     * @param json
     */
    public static <T> T decryptDataAndDeal(Activity context, String json, Class<T> clazz) {
        AiResponBean aiResponBean = JsonUtils.parseJson(json,
                AiResponBean.class);
        String gsonJson = "";
        try {
            gsonJson = Encryp.decryptData("YOUR_ENCRYPT_KEY", aiResponBean.getEncryptData());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log(LogUtil.TAG, ServerDataDeal.class + "    解密失败，   : " + e);
            ToastUtils.showLongToast(context, "数据出错,请稍候重试");
        }

        LogUtil.log(LogUtil.TAG, ServerDataDeal.class + "    解密出来的GSON，   : " + gsonJson);
        Uitl.getInstance().showLongLog(gsonJson);
        if (!StringUtils.isEmpty(gsonJson)) {
            MySerEncyiBean mySerEncyiBean = JsonUtils.parseJson(gsonJson,
                    MySerEncyiBean.class);
            // Code 00001111 stores Y under fast_login_show_dialog and is then handled as a success
            // below.
            if(mySerEncyiBean.getData().getResultCode().equals("00001111")){
                SharedPrefUtils.putValue(context,"fast_login_show_dialog","Y");
            }


            // Three codes count as success and go through digest verification. Any other code goes
            // to the logout branch or the toast branch.
            if (mySerEncyiBean.getData().getResultCode().equals("0000")
                    || mySerEncyiBean.getData().getResultCode().equals("00001111")
                    || mySerEncyiBean.getData().getResultCode().equals("00002222") ) {
                //获取数据成功，解析数据
                String strJsonData = StringUtils.substringBetween("{\"resultCode\"",
                        ",\"MD5\"", gsonJson);
                // The digest is recomputed over the text that substringBetween yields between the
                // resultCode and MD5 markers of the decrypted JSON, plus the same suffix
                // paramSecret uses. It matches only if that text is exactly what the server
                // hashed, so field order and spacing in the response matter.
                String md5 = Md5Tool.get32Md5(strJsonData + "K_MD5_APPIDK_MD5_KEY");
                // A digest mismatch falls through to the final return null with no toast, so
                // callers see the same null as for an empty response.
                if (mySerEncyiBean.getMD5().equals(md5)) {
                    //验证数据完整性和合法性成功
                    T t = JsonUtils.parseJson(strJsonData, clazz);
                    return t;
                }

            }else if (mySerEncyiBean.getData().getResultCode().equals("10010017")) {
                //重新登录的操作
                UserManageUtil.loginUserExit(context);
                try {
                    if (!(context instanceof MainActivity))
                        context.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UIHelper.showLogin(context);
                ToastUtils.showLongToast(context,mySerEncyiBean.getData().getResultMessage());
            } else {
                // These two fixed server messages get no toast. Every other failing message is
                // shown.
                if (mySerEncyiBean.getData().getResultMessage().equals("已经领取过本次红包") || mySerEncyiBean.getData().getResultMessage().equals("今日已领过卡!")){

                }else {
                    ToastUtils.showLongToast(context, mySerEncyiBean.getData().getResultMessage());
                }
            }

        }
        // Null covers an empty response, a failed decryption, a digest mismatch and every
        // non-success code.
        return null;
    }

    /**
     * 对于请求回来的数据进行解析和处理
     * <p>
     * 但是强烈建议使用这个数据格式,只需要把resultData花括号中的数据进行一次解析就可以了
     *
     * @param context
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T getResponBean(Activity context, String json, Class<T> clazz) {
        //接下来要找到\"resultData\":  和 \"timeStamp"\: 中间的内容
        String strBetweenResultDataAndTimeStamp = StringUtils.substringBetween
                ("\"resultData\"", ",\"timeStamp\"", json);
        // The slice of json between the resultData and timeStamp markers is wrapped in braces and
        // parsed directly as the target class, with no digest check.
        String strResultData = "{" + strBetweenResultDataAndTimeStamp + "}";

        //解析,生成相应的JsonBean
        try {
            T jsonBean = JsonUtils.parseJson(strResultData, clazz);
            //检查JsonBean 是否有为空的字段,有则提示重试,并退出
            boolean b = JsonUtils.hasNullField(jsonBean);
            // A bean with any null field shows a toast and finishes the activity, but execution
            // continues and the bean is still returned.
            if (b) {
                //如果有为null的字段,提示并结束
                ToastUtils.showLongToast(context, "数据出错,请稍候重试");
                context.finish();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The same string is parsed a second time for the return value, so a bean is returned even
        // when the null-field check threw IllegalAccessException.
        return JsonUtils.parseJson(strResultData, clazz);
    }

    /**
     * 封装响应参数格式,不加密
     * 切记,不加密时, 传JSON 参数时, JSON 串里如果有加号,一定要改成 %2B
     *
     * @param paramBean 用户需要传入的参数Bean 对象
     * @param <T>
     * @return
     */
    public static <T> String paramNoSecret(T paramBean) {
        MySerEncyiBean mySerEncyiBean = new MySerEncyiBean();
        Data<T> data = new Data<>();
        data.setResultCode("0000");
        data.setResultMessage("success");
        data.setResultData(paramBean);
        data.setTimeStamp(DateUtils.currentTimeMillis() + "");
        String mdAddstr = JsonUtils.toJson(data) + "K_MD5_APPIDK_MD5_KEY";
        String md5 = Md5Tool.get32Md5(mdAddstr);
        mySerEncyiBean.setData(data);
        mySerEncyiBean.setMD5(md5);

        String beanJson = JsonUtils.toJson(mySerEncyiBean);
        // Escaping covers the whole envelope JSON, and it happens after the digest was computed
        // over the unescaped data text.
        String replace = beanJson.replace("+", "%2B");
        LogUtil.log(LogUtil.TAG, ServerDataDeal.class + "     没有加密的数据请求，   : " + replace);
        return replace;
    }

    /**
     * 解析接口数据,对于没有加密的数据
     * @param context
     * @param json
     */
    public static MySerEncyiBean decryptDataResNoSercet(Context context, String json) {
        // Same result-code handling as decryptDataRes, applied to plaintext JSON. An empty input
        // returns null.
        LogUtil.log(LogUtil.TAG, ServerDataDeal.class + "    解密出来的GSON，   : " + json);
        MySerEncyiBean mySerEncyiBean = null;
        if (!StringUtils.isEmpty(json)) {

            mySerEncyiBean = JsonUtils.parseJson(json, MySerEncyiBean.class);
            if (!mySerEncyiBean.getData().getResultCode().equals("0000")) {
                if (mySerEncyiBean.getData().getResultCode().equals("10010017")) {
                    //重新登录的操作
                    UserManageUtil.loginUserExit(context);
                    try {
                        if (!((Activity) context instanceof MainActivity))
                            ((Activity) context).finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UIHelper.showLogin(context);
                    ToastUtils.showLongToast(context, mySerEncyiBean.getData().getResultMessage());
                } else {
                    ToastUtils.showLongToast(context, mySerEncyiBean.getData().getResultMessage());

                }
            }
        }
        return mySerEncyiBean;
    }

    /**
     * 解析数据并做处理
     *
     * @param clazz
     * @param <T>
     * @param json
     */
    public static <T> T decryptDataAndDealNoSecret(Activity context, String json, Class<T> clazz) {
        LogUtil.log(LogUtil.TAG, ServerDataDeal.class + "     没有加密的数据返回，   : " + json);
        Uitl.getInstance().showLongLog(json);
        // From here on this matches decryptDataAndDeal after its decryption step. The digest is
        // checked against a slice of the plaintext JSON, and null is returned on a mismatch or a
        // failing code.
        if (!StringUtils.isEmpty(json)) {
            MySerEncyiBean mySerEncyiBean = JsonUtils.parseJson(json,
                    MySerEncyiBean.class);
            if(mySerEncyiBean.getData().getResultCode().equals("00001111")){
                SharedPrefUtils.putValue(context,"fast_login_show_dialog","Y");
            }


            if (mySerEncyiBean.getData().getResultCode().equals("0000")
                    || mySerEncyiBean.getData().getResultCode().equals("00001111")
                    || mySerEncyiBean.getData().getResultCode().equals("00002222")) {
                //获取数据成功，解析数据
                String strJsonData = StringUtils.substringBetween("{\"resultCode\"",
                        ",\"MD5\"", json);
                String md5 = Md5Tool.get32Md5(strJsonData + "K_MD5_APPIDK_MD5_KEY");
                if (mySerEncyiBean.getMD5().equals(md5)) {
                    //验证数据完整性和合法性成功
                    T t = JsonUtils.parseJson(strJsonData, clazz);
                    return t;
                }

            }else if (mySerEncyiBean.getData().getResultCode().equals("10010017")) {
                //重新登录的操作

                UserManageUtil.loginUserExit(context);
                try {
                    if (!(context instanceof MainActivity))
                        context.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UIHelper.showLogin(context);
                ToastUtils.showLongToast(context,mySerEncyiBean.getData().getResultMessage());
            } else {
                if (mySerEncyiBean.getData().getResultMessage().equals("已经领取过本次红包") || mySerEncyiBean.getData().getResultMessage().equals("今日已领过卡!")){

                }else {
                    ToastUtils.showLongToast(context, mySerEncyiBean.getData().getResultMessage());
                }
            }

        }
        return null;
    }
}
