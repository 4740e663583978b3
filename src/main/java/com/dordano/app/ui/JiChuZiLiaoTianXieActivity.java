/*
 * Collects a user's basic details (name, age, sex, province and city) for the plan whose id
 * arrives in the intent, and prefills them from the server when a saved record exists. setRootView
 * reads the extras, and initView wires the title bar and age field before calling getBaseInfo,
 * which fills the form through fillUI. The sex rows, the area dialog and fillUI all write the
 * shared fields sexStr, provinceID, cityID, provinceName and cityName, which commitServer reads
 * when the next button or the keyboard's next action submits. After addBaseInfo returns "0000",
 * the passed query bean decides between fetching risk info for UIHelper.showFenXianCePingResult or
 * opening UIHelper.showFengXianCePing1, and the activity then finishes.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.GetUserBaseInfoBean;
import com.dordano.app.bean.responbean.QueryPerfectInformationResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.AddRiskInfoRes;
import com.dordano.app.res.GetUserBaseInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.city.CityPicker;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ClickUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

public class JiChuZiLiaoTianXieActivity extends BaseActivity {

    /**
     * Intent extra key for the plan id; plan_id is sent with the load, the save and the risk
     * request alike.
     */
    public static final String PLAN_ID = "plan_id"; //从外部传过来的  参数
    private String plan_id = "";

    /**
     * Intent extra key for a Serializable QueryPerfectInformationResBean whose isRisk flag picks
     * the screen opened after a successful save.
     */
    public static final String PLAN_QUERY = "plan_query";
    private QueryPerfectInformationResBean queryPerfectInformationResBean;

    @BindView(id = R.id.activity_jichuziliaotianxie_titlebar)
    private TitleBarView activity_jichuziliaotianxie_titlebar;

    @BindView(id = R.id.jichuziliaotianxie_sex_boy_lin, click = true)
    private LinearLayout jichuziliaotianxie_sex_boy_lin;//性别男
    @BindView(id = R.id.jichuziliaotianxie_sex_boy)
    private ImageView jichuziliaotianxie_sex_boy;//性别男

    @BindView(id = R.id.jichuziliaotianxie_sex_gril_lin, click = true)
    private LinearLayout jichuziliaotianxie_sex_gril_lin;//性别女
    @BindView(id = R.id.jichuziliaotianxie_sex_gril_img)
    private ImageView jichuziliaotianxie_sex_gril_img;//性别女

    @BindView(id = R.id.jichuziliaotianxie_next, click = true)
    private Button jichuziliaotianxie_next;//下一步

    @BindView(id = R.id.activity_jichuziliaotianxie_name)
    private EditText activity_jichuziliaotianxie_name;//姓名

    @BindView(id = R.id.jichuziliaotianxie_age_edittext)
    private EditText jichuziliaotianxie_age_edittext;//年龄

    @BindView(id = R.id.jichuziliaotianxie_area_rel, click = true)
    private RelativeLayout jichuziliaotianxie_area_rel;//所在区域
    @BindView(id = R.id.jichuziliaotianxie_area_text)
    private TextView jichuziliaotianxie_area_text;//所在区域  textview


    /**
     * Holds the Chinese label rather than the code; commitServer converts it, so the default "男"
     * means the boy row counts as chosen until fillUI or a click changes it.
     */
    private String sexStr = "男";//男为1，女为0

    /**
     * These stay empty until fillUI or the area dialog sets them, and commitServer refuses to
     * submit while either ID is empty.
     */
    private String provinceID = "", cityID = "";
    private String provinceName = "", cityName = "";

    @Override
    public void setRootView() {
        super.setRootView();
        LogUtil.i(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "   是不是执行了两次 setRootView");
        setContentView(R.layout.activity_jichuziliaotianxie);

        // The starting intent must carry extras; if PLAN_QUERY is absent the bean stays null and
        // commitServer takes the non-risk path.
        Bundle bundle = getIntent().getExtras();

        plan_id = bundle.getString(PLAN_ID);

        queryPerfectInformationResBean = (QueryPerfectInformationResBean) bundle.getSerializable(PLAN_QUERY);

    }

    @Override
    protected void initView() {
        super.initView();
        activity_jichuziliaotianxie_titlebar.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        activity_jichuziliaotianxie_titlebar.setTitleBackFinshActivity(JiChuZiLiaoTianXieActivity.this);

        // The age field gets its IME listener and its cap of 99 whether or not a load fills the form.
        jichuziliaotianxie_age_edittext.setOnEditorActionListener(onKeyListener);
        Uitl.getInstance().limitInputNoOver(jichuziliaotianxie_age_edittext, 99);

        // Runs after the bound views and age listener are set, so fillUI can write straight into
        // the form.
        getBaseInfo();
    }

    /**
     * Last record returned by getUserBaseInfo; the area dialog also reads it to preselect a city,
     * and it stays null when no user is logged in or the load fails.
     */
    private GetUserBaseInfoBean getUserBaseInfoBean;

    //获取基础资料
    private void getBaseInfo() {
        User user = UserManageUtil.getLoginUser(JiChuZiLiaoTianXieActivity.this);
        // With no logged-in user nothing is requested and the form starts blank.
        if (user != null) {
            // Shown here and dismissed in dataFinish, which runs after success or failure.
            waitDialog.show();
            MyAPI.getUserBaseInfo(user.getUserId(), plan_id, new ApiCallback() {
                @Override
                public void dataSuccess(String jsonStr) {
                    GetUserBaseInfoRes getUserBaseInfoRes = ServerDataDeal.decryptDataAndDeal(JiChuZiLiaoTianXieActivity.this, jsonStr, GetUserBaseInfoRes.class);
                    if (getUserBaseInfoRes != null) {
                        getUserBaseInfoBean = getUserBaseInfoRes.getResultData();
                        if (getUserBaseInfoBean != null){
                            // A record with a null user name leaves the form blank, but the bean
                            // is already stored, so the area dialog can still preselect its
                            // province and city.
                            if (getUserBaseInfoBean.getUserName() != null){
                                fillUI();
                            }
                        }
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorNo, String strMsg) {
                    // Failure is only logged; the user can still fill the form by hand.
                    LogUtil.i(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "     getUserBaseInfo 接口出问题了，" + errorNo + strMsg);
                }
            });
        }
    }

    //如果有获取到基础资料，那么刷新UI
    private void fillUI() {
        Uitl.getInstance().setEditTextNot0(activity_jichuziliaotianxie_name, getUserBaseInfoBean.getUserName());//姓名

        Uitl.getInstance().setEditTextNot0(jichuziliaotianxie_age_edittext, getUserBaseInfoBean.getAge()); //年龄

        // Any value other than "0" selects the boy row, so "1" and unexpected strings alike end as
        // male.
        if (getUserBaseInfoBean.getSex().equals("0")) {
            sexStr = "女";
            jichuziliaotianxie_sex_boy.setImageResource(R.drawable.ziliaolvru_no);
            jichuziliaotianxie_sex_gril_img.setImageResource(R.drawable.ziliaolvru_yes);
        } else {
            sexStr = "男";
            jichuziliaotianxie_sex_boy.setImageResource(R.drawable.ziliaolvru_yes);
            jichuziliaotianxie_sex_gril_img.setImageResource(R.drawable.ziliaolvru_no);
        }

        jichuziliaotianxie_area_text.setText(getUserBaseInfoBean.getProvinceName() + " " + getUserBaseInfoBean.getCityName());

        // Copying both IDs and names lets the user submit without reopening the area dialog.
        cityID = getUserBaseInfoBean.getCity();
        provinceID = getUserBaseInfoBean.getProvince();

        cityName = getUserBaseInfoBean.getCityName();
        provinceName = getUserBaseInfoBean.getProvinceName();

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Each sex branch updates sexStr and swaps both images so that exactly one row shows
            // the selected drawable.
            case R.id.jichuziliaotianxie_sex_boy_lin://性别男
                sexStr = "男";
                jichuziliaotianxie_sex_boy.setImageResource(R.drawable.ziliaolvru_yes);
                jichuziliaotianxie_sex_gril_img.setImageResource(R.drawable.ziliaolvru_no);
                break;
            case R.id.jichuziliaotianxie_sex_gril_lin://性别女
                sexStr = "女";
                jichuziliaotianxie_sex_boy.setImageResource(R.drawable.ziliaolvru_no);
                jichuziliaotianxie_sex_gril_img.setImageResource(R.drawable.ziliaolvru_yes);
                break;

            case R.id.jichuziliaotianxie_area_rel://所在区域
                // A new dialog and picker layout is built on every tap of the area row.
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                View vv = LayoutInflater.from(JiChuZiLiaoTianXieActivity.this).inflate(R.layout.addressdialog, null);
                normalDialog.setView(vv);

                LinearLayout addressdialog_linearlayout = (LinearLayout) vv.findViewById(R.id.addressdialog_linearlayout);
                final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) vv.findViewById(R.id.province);
                final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) vv.findViewById(R.id.city);

                // Preselects only when the loaded record has both a province name and a city name;
                // otherwise the picker keeps its own default.
                if (getUserBaseInfoBean != null && (!StringUtils.isEmpty(getUserBaseInfoBean.getProvinceName()) && !StringUtils.isEmpty(getUserBaseInfoBean.getCityName()))){
                    final CityPicker citypicker = (CityPicker) vv.findViewById(R.id.citypicker);
                    citypicker.setDefaultCity(getUserBaseInfoBean.getProvinceName(),getUserBaseInfoBean.getCityName());
                }
                // show() returns the dialog so the confirm handler below can dismiss it.
                final AlertDialog dialog = normalDialog.show();

                // Tapping this layout confirms the choice; closing the dialog any other way leaves
                // the previous province, city and text unchanged.
                addressdialog_linearlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LogUtil.i(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "选择的省ID：, 是执行这里了，," + provincePicker.getSelectedText());
                        provinceName = provincePicker.getSelectedText();
                        // The province ID must be resolved first because the city lookup below
                        // takes it as its first argument.
                        provinceID = provincePicker.getProvinceId(provinceName);

                        cityName = cityPicker.getSelectedText();
                        cityID = cityPicker.getCityId(provinceID, cityName);

                        LogUtil.i(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "选择的省ID：" + provinceID + ",," + "选择的市ID：" + cityID
                                + ",," + "选择的区ID：");
                        jichuziliaotianxie_area_text.setText(provinceName + " " + cityName);
                    }
                });
                break;
            case R.id.jichuziliaotianxie_next://下一步
                commitServer();
                break;
            default:
                break;
        }
    }

    private void commitServer() {
        if (ClickUtils.isFastClick()) {
            LogUtil.i(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + " 重复提交");
        } else {
            //检测数据合法性


            String name = activity_jichuziliaotianxie_name.getText().toString();//姓名
            String age = jichuziliaotianxie_age_edittext.getText().toString();//年龄

            LogUtil.i(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "     commitServer   ，" + name + age + provinceID + cityID);

            // Name, age and both region IDs must be non-empty; the region names are not checked
            // and sex always has a value.
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(age) || StringUtils.isEmpty(provinceID) || StringUtils.isEmpty(cityID)) {
                ToastUtils.showLongToast(JiChuZiLiaoTianXieActivity.this, R.string.wan_shan_zi_liao);

            } else {
                // Read again at submit time and kept final so the nested callbacks can use its
                // user id.
                final User user = UserManageUtil.getLoginUser(JiChuZiLiaoTianXieActivity.this);
                if (user != null) {
                    // "男" becomes "1" and "女" becomes "0", e.g. a user who tapped the girl row is
                    // sent as "0".
                    String sex = sexStr.equals("男") ? "1" : "0";
                    waitDialog.show();
                    MyAPI.addBaseInfo(user.getUserId(), plan_id, name, age, sex, provinceID, cityID, provinceName, cityName, new ApiCallback() {
                        @Override
                        public void dataSuccess(String jsonStr) {
                            // Only result code "0000" moves on; any other code leaves the user on
                            // this screen with nothing shown here.
                            if (ServerDataDeal.decryptDataRes(JiChuZiLiaoTianXieActivity.this, jsonStr).getData().getResultCode().equals("0000")) {

                                // The risk path runs only when the caller passed a query bean and
                                // its isRisk is true.
                                if (queryPerfectInformationResBean != null && queryPerfectInformationResBean.isRisk()) {
                                    // A second request starts here, so the wait dialog is shown
                                    // again for it.
                                    waitDialog.show();
                                    MyAPI.getRiskInfo(user.getUserId(), plan_id, new ApiCallback() {
                                        @Override
                                        public void dataSuccess(String jsonStr) {
                                            AddRiskInfoRes addRiskInfoRes = ServerDataDeal.decryptDataAndDeal(JiChuZiLiaoTianXieActivity.this, jsonStr, AddRiskInfoRes.class);
                                            if (addRiskInfoRes != null) {
                                                if (addRiskInfoRes.getResultData() != null) {


                                                    // Opens the result screen with the returned risk
                                                    // data and the same plan id.
                                                    UIHelper.showFenXianCePingResult(JiChuZiLiaoTianXieActivity.this, addRiskInfoRes.getResultData(), plan_id);


                                                    finish();

                                                }
                                            }
                                        }

                                        @Override
                                        public void dataFinish() {
                                            waitDialog.dismiss();
                                            // Closing the activity here means it finishes once
                                            // this request ends, whether it succeeded or failed.
                                            finish();
                                        }

                                        @Override
                                        public void dataFailuer(int errorNo, String strMsg) {
                                            LogUtil.i(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "     getRiskInfo 接口出问题了，" + errorNo + strMsg);
                                            // The server's message is shown to the user as well as
                                            // logged.
                                            Toast.makeText(JiChuZiLiaoTianXieActivity.this, strMsg, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    // Reached when no query bean was passed or its isRisk is
                                    // false.
                                    UIHelper.showFengXianCePing1(JiChuZiLiaoTianXieActivity.this, plan_id);
                                    finish();
                                }

                            }
                        }

                        @Override
                        public void dataFinish() {
                            waitDialog.dismiss();
                        }

                        @Override
                        public void dataFailuer(int errorNo, String strMsg) {
                            // A save failure is only logged, so the user stays on the form and can
                            // submit again.
                            LogUtil.i(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "     addBaseInfo 接口出问题了，" + errorNo + strMsg);
                        }
                    });
                }
            }
        }
    }


    /**
     * Attached to the age field in initView, letting the keyboard's next action submit the form
     * directly.
     */
    private TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Uitl.showInputKey is called with the field before commitServer runs.
                Uitl.getInstance().showInputKey(JiChuZiLiaoTianXieActivity.this, v);
                commitServer();
                // Returning true consumes the next action; any other action returns false so the
                // default editor handling still runs.
                flag = true;
            }
            return flag;
        }
    };

}
