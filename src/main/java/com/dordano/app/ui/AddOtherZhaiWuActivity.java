/*
 * Shows a form for one debt entry inside a plan, loads any stored values for the plan_id and
 * zhai_id passed in the intent, and saves the form back to the server. setRootView reads both ids,
 * and initView starts getServerData. The loaded GetDebtInfoBean fills the fields and the
 * huanKuanModer repayment code. Clicks go through widgetClick to a year-month dialog, two option
 * lists and commitServer, which checks the fields that match the chosen repayment type and calls
 * editDebtInfo when zhai_id is non-empty, or addDebtInfo otherwise. A successful save posts
 * DeleteZhaiWuEvent and then either closes the screen or resets it through clearUI for another
 * entry.
 */
package com.dordano.app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.GetDebtInfoBean;
import com.dordano.app.event.DeleteZhaiWuEvent;
import com.dordano.app.res.GetDebtInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.cp.mylibrary.city.YearPicker;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ClickUtils;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

import de.greenrobot.event.EventBus;

public class AddOtherZhaiWuActivity extends BaseActivity {

    @BindView(id = R.id.activity_addotherzhaiwu_titlebar)
    private TitleBarView activity_addotherzhaiwu_titlebar;
    @BindView(id = R.id.addotherzhaiwu_name)
    private EditText addotherzhaiwu_name;
    @BindView(id = R.id.addotherzhaiwu_jine_edittext)
    private EditText addotherzhaiwu_jine_edittext;
    @BindView(id = R.id.addotherzhaiwu_date_edittext)
    private TextView addotherzhaiwu_date_edittext;
    @BindView(id = R.id.addotherzhaiwu_fangjia_sanjiao, click = true)
    private ImageView addotherzhaiwu_fangjia_sanjiao;
    @BindView(id = R.id.addotherzhaiwu_fangjia_lin)
    private LinearLayout addotherzhaiwu_fangjia_lin;
    @BindView(id = R.id.addotherzhaiwu_zhaiwuqixian_edittext)
    private EditText addotherzhaiwu_zhaiwuqixian_edittext;
    @BindView(id = R.id.addotherzhaiwu_huaitime_edittext)
    private EditText addotherzhaiwu_huaitime_edittext;
    @BindView(id = R.id.addotherzhaiwu_huaijine_edittext)
    private EditText addotherzhaiwu_huaijine_edittext;
    @BindView(id = R.id.addotherzhaiwu_haikuantype_spinner, click = true)
    private TextView addotherzhaiwu_haikuantype_spinner;
    @BindView(id = R.id.addotherzhaiwu_fenqi_lin)
    private LinearLayout addotherzhaiwu_fenqi_lin;
    @BindView(id = R.id.addotherzhaiwu_date_rel, click = true)
    private RelativeLayout addotherzhaiwu_date_rel;
    @BindView(id = R.id.addotherzhaiwu_commit, click = true)
    private Button addotherzhaiwu_commit;
    @BindView(id = R.id.addotherzhaiwu_lilv_edittext)
    private EditText addotherzhaiwu_lilv_edittext;
    @BindView(id = R.id.addotherzhaiwu_lilv_spinner, click = true)
    private TextView addotherzhaiwu_lilv_spinner;
    @BindView(id = R.id.addotherzhaiwu_denge_lin)
    private LinearLayout addotherzhaiwu_denge_lin;
    @BindView(id = R.id.addotherzhaiwu_feidenge_lin)
    private LinearLayout addotherzhaiwu_feidenge_lin;
    @BindView(id = R.id.addotherzhaiwu_goon, click = true)
    private Button addotherzhaiwu_goon;

    /**
     * Plan the debt belongs to; read from the extras and sent unchanged with every save, including
     * saves made after clearUI.
     */
    private String plan_id = "";
    /**
     * Id of the debt being edited, where empty means a new record; commitServer picks editDebtInfo
     * only when it is non-empty, and clearUI empties it so the next save adds a record.
     */
    private String zhai_id = "";
    /**
     * Last loaded record; it stays null until getDebtInfo succeeds, which is why the date dialog
     * checks it before reading createDate.
     */
    private GetDebtInfoBean getDebtInfoBean;
    /**
     * Repayment code sent as repaymentType. It is set from the loaded record, from
     * showHuaiKuanTypeDialog, or reset to "0" by clearUI, and stays empty if none of these runs
     * before a save.
     */
    private String huanKuanModer = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_addotherzhaiwu);
        Bundle bundle = this.getIntent().getExtras();
        plan_id = bundle.getString("plan_id");
        zhai_id = bundle.getString("zhai_id");
    }


    /**
     * Extra keys that match the literals read in setRootView.
     */
    public static final String PLAN_ID = "plan_id";
    public static final String ZHAI_ID = "zhai_id";

    @Override
    protected void initView() {
        super.initView();
        activity_addotherzhaiwu_titlebar.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        activity_addotherzhaiwu_titlebar.setTitleBackFinshActivity(this);

        getServerData();
    }

    /**
     * 获取服务端的信息并且展示
     */
    private void getServerData() {
        // Nothing is requested without a logged-in user. The wait dialog opens here and is closed
        // in dataFinish.
        if (null != getUserBase(this)) {
            waitDialog.show();
            MyAPI.getDebtInfo(getUserBase(this).getUserId(), plan_id,zhai_id, new ApiCallback() {
                @Override
                public void dataSuccess(String showapi_res_body) {

                    // The body is decrypted into GetDebtInfoRes; a null result or missing
                    // resultData leaves the form as it is.
                    GetDebtInfoRes getDebtInfoRes = ServerDataDeal.decryptDataAndDeal(AddOtherZhaiWuActivity.this, showapi_res_body, GetDebtInfoRes.class);
                    if (null != getDebtInfoRes && null != getDebtInfoRes.getResultData()) {
                        getDebtInfoBean = getDebtInfoRes.getResultData();
                        addotherzhaiwu_name.setText(getDebtInfoBean.getName());
                        // Amount, loan term and repayment money are written only when
                        // Uitl.stringEques00 is false, so otherwise the field keeps its hint.
                        if (!Uitl.stringEques00(getDebtInfoBean.getDebtMoney())) {
                            addotherzhaiwu_jine_edittext.setText(getDebtInfoBean.getDebtMoney());
                        }
                        addotherzhaiwu_date_edittext.setText(getDebtInfoBean.getDebtTime());
                        if (!Uitl.stringEques00(getDebtInfoBean.getLoanTime())) {
                            addotherzhaiwu_zhaiwuqixian_edittext.setText(getDebtInfoBean.getLoanTime());
                        }
                        addotherzhaiwu_huaitime_edittext.setText(getDebtInfoBean.getRepaymentTime());
                        if (!Uitl.stringEques00(getDebtInfoBean.getRepaymentMoney())) {
                            addotherzhaiwu_huaijine_edittext.setText(getDebtInfoBean.getRepaymentMoney());
                        }
                        huanKuanModer = getDebtInfoBean.getRepaymentType(); //还款方式 0等额本息，1等额本金，2一次性还本付息
                        // The three checks set the type label and pick which group shows:
                        // denge_lin for codes "0" and "1", feidenge_lin for "2". Any other code
                        // changes neither, though it is still kept in huanKuanModer.
                        // getRepaymentType must not return null here.
                        if (getDebtInfoBean.getRepaymentType().equals("0")) {
                            addotherzhaiwu_haikuantype_spinner.setText("等额本息");
                            addotherzhaiwu_denge_lin.setVisibility(View.VISIBLE);
                            addotherzhaiwu_feidenge_lin.setVisibility(View.GONE);
                        }
                        if (getDebtInfoBean.getRepaymentType().equals("1")) {
                            addotherzhaiwu_haikuantype_spinner.setText("等额本金");
                            addotherzhaiwu_denge_lin.setVisibility(View.VISIBLE);
                            addotherzhaiwu_feidenge_lin.setVisibility(View.GONE);
                        }
                        if (getDebtInfoBean.getRepaymentType().equals("2")) {
                            addotherzhaiwu_haikuantype_spinner.setText("一次性还本付息");
                            addotherzhaiwu_denge_lin.setVisibility(View.GONE);
                            addotherzhaiwu_feidenge_lin.setVisibility(View.VISIBLE);
                        }
                        // The label comes from Uitl's mapping of the stored rate, while the edit
                        // field gets the raw rate value.
                        addotherzhaiwu_lilv_spinner.setText(Uitl.getInstance().getShangYeDaiKuanSelect(getDebtInfoBean.getLoanRate()));
                        addotherzhaiwu_lilv_edittext.setText(getDebtInfoBean.getLoanRate());

                    }
                }

                // A failed load shows a message and, when editing, closes the screen.
                @Override
                public void dataFailuer(int errorCode, String errorMes) {
                    ToastUtils.showLongToast(AddOtherZhaiWuActivity.this, "获取负债信息失败");
                    // Only a non-empty id other than "0" closes the screen; a new entry stays open
                    // with its empty fields.
                    if (!StringUtils.isEmpty(zhai_id) && !"0".equals(zhai_id)) {
                        AddOtherZhaiWuActivity.this.finish();
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }
            });
        }
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.addotherzhaiwu_fangjia_sanjiao:
                // Toggles the group's visibility and swaps the arrow icon to match.
                if (addotherzhaiwu_fangjia_lin.getVisibility() == View.VISIBLE) {
                    addotherzhaiwu_fangjia_lin.setVisibility(View.GONE);
                    addotherzhaiwu_fangjia_sanjiao.setImageResource(R.drawable.sanjiao_up);
                } else {
                    addotherzhaiwu_fangjia_lin.setVisibility(View.VISIBLE);
                    addotherzhaiwu_fangjia_sanjiao.setImageResource(R.drawable.sanjiao_down);
                }
                break;
            case R.id.addotherzhaiwu_date_rel:
                // Builds a year-month dialog; in the click handler below, the pickers with ids
                // province and city supply the year text and the month text.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(AddOtherZhaiWuActivity.this).inflate(R.layout.yeardialog, null);
                builder.setView(view);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.addressdialog_linearlayout);
                final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) view.findViewById(R.id.province);
                final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) view.findViewById(R.id.city);
                // show() runs before the year picker is looked up and preset, so the dialog is
                // already visible when the selection is applied.
                final AlertDialog dialog = builder.show();
                final YearPicker yearPicker = (YearPicker) view.findViewById(R.id.workpicker);
                // With a loaded record whose debt time is empty, the preset comes from createDate
                // split on "-", which must hold at least a year part and a month part; in every
                // other case a fixed year and month are preset.
                if (null != getDebtInfoBean && StringUtils.isEmpty(getDebtInfoBean.getDebtTime())) {
                    String date = getDebtInfoBean.getCreateDate();
                    String[] strings = date.split("-");
                    yearPicker.setSelected(strings[0], strings[1]);
                } else {
                    yearPicker.setSelected("2017", "09");
                }

                // Tapping the dialog's container is the only confirm action: it closes the dialog
                // and writes the clamped choice to the date field.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LogUtil.print(LogUtil.TAG, AddOtherZhaiWuActivity.class + "选择的省ID：, 是执行这里了，," + provincePicker.getSelectedText());
                        String provinceName = provincePicker.getSelectedText();
                        String provinceId = provincePicker.getIdByText(provinceName);
                        String cityName = cityPicker.getSelectedText();
                        String cityId = cityPicker.getIdByText(provinceId, cityName);

                        String yearName = DateUtils.currentYear();
                        String yearNameSel = provinceName;
                        // A year later than the current one is cut back to the current year,
                        // compared as numbers through StringUtils.toNumber.
                        if (StringUtils.toNumber(yearNameSel) > StringUtils.toNumber(yearName)) {
                            yearNameSel = yearName;
                        }
                        //选择当前年份时，月份不能大于当前月份
                        String yearMothCurr = Uitl.getCurrentMoth();
                        String yearMothSel = cityName;

                        // In the current year the month is capped at the current month. Because
                        // the year cap runs first, picking a later year with month 12 while the
                        // current month is 06 gives the current year and 06.
                        if (StringUtils.toNumber(yearNameSel) == StringUtils.toNumber(yearName) && StringUtils.toNumber(yearMothSel) > StringUtils.toNumber(yearMothCurr)) {
                            yearMothSel = yearMothCurr;
                        }

                        // The text is joined as year + "-" + month, the same form the dialog
                        // splits createDate by.
                        addotherzhaiwu_date_edittext.setText(yearNameSel + "-" + yearMothSel);
                        LogUtil.print(LogUtil.TAG, AddOtherZhaiWuActivity.class + "选择的省ID：" + provinceId + ",,选择的市ID：" + cityId + ",,选择的区ID：");
                    }
                });
                break;
            case R.id.addotherzhaiwu_haikuantype_spinner:
                showHuaiKuanTypeDialog();
                break;
            case R.id.addotherzhaiwu_lilv_spinner:
                showShangYeDaiKuanLiLv();
                break;
            // Both buttons save the same form; the action string only decides afterwards whether
            // to close ("fin") or clear for another entry ("goon").
            case R.id.addotherzhaiwu_goon:
                commitServer("goon");
                break;
            case R.id.addotherzhaiwu_commit:
                commitServer("fin");
                break;
        }
    }


    /**
     * 显示还款方式
     */
    private void showHuaiKuanTypeDialog() {
        // Label order matches codes 0, 1 and 2. Each pick sets both huanKuanModer and the visible
        // group, in step with the mapping in getServerData.
        final String[] daiKuanHuanKuanType = {"等额本息", "等额本金", "一次性还本付息"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择还款方式");
        builder.setItems(daiKuanHuanKuanType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addotherzhaiwu_haikuantype_spinner.setText(daiKuanHuanKuanType[which]);
                String dateNaiShow = daiKuanHuanKuanType[which];
                if (dateNaiShow.equals("等额本息")) {
                    huanKuanModer = "0"; //还款方式 0等额本息，1等额本金，2一次性还本付息
                    addotherzhaiwu_denge_lin.setVisibility(View.VISIBLE);
                    addotherzhaiwu_feidenge_lin.setVisibility(View.GONE);
                }
                if (dateNaiShow.equals("等额本金")) {
                    huanKuanModer = "1";
                    addotherzhaiwu_denge_lin.setVisibility(View.VISIBLE);
                    addotherzhaiwu_feidenge_lin.setVisibility(View.GONE);

                }
                if (dateNaiShow.equals("一次性还本付息")) {
                    huanKuanModer = "2";
                    addotherzhaiwu_denge_lin.setVisibility(View.GONE);
                    addotherzhaiwu_feidenge_lin.setVisibility(View.VISIBLE);

                }


            }
        });
        builder.create().show();
    }

    /**
     * 显示商业贷款利率选择
     */
    private void showShangYeDaiKuanLiLv() {
        // Option labels come from Uitl. Choosing one shows the label and fills the rate field
        // through getShangYeLiLv, and the user can still edit that field before saving.
        final String[] daiKuanShangYeLiLv = Uitl.getInstance().getShangYeZheKou();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择商业贷款利率");
        builder.setItems(daiKuanShangYeLiLv, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addotherzhaiwu_lilv_spinner.setText(daiKuanShangYeLiLv[which]);
                addotherzhaiwu_lilv_edittext.setText(Uitl.getInstance().getShangYeLiLv(daiKuanShangYeLiLv[which]));
            }
        });
        builder.create().show();
    }

    /**
     * 判断输入的信息
     */
    private void commitServer(final String action) {
        // A click too soon after the previous one is only logged and ignored, so a double tap
        // sends one request.
        if (ClickUtils.isFastClick()) {
            LogUtil.print(LogUtil.TAG, AddOtherZhaiWuActivity.class + " 重复提交");
        } else {
            if (null != getUserBase(this)) {
                String name = addotherzhaiwu_name.getText().toString();//负债名称
                String money = addotherzhaiwu_jine_edittext.getText().toString();//负债金额
                // Every check failure returns before the wait dialog opens, so no dialog is left
                // showing.
                if (Uitl.stringEques00(money)) {
                    ToastUtils.showLongToast(this, "请输入正确的负债金额");
                    return;
                }
                String debtTime = addotherzhaiwu_date_edittext.getText().toString();//负债时间
                PageNowEncryData pageNowEncryData = new PageNowEncryData();
                pageNowEncryData.setUserId(getUserBase(this).getUserId());
                pageNowEncryData.setName(name);
                pageNowEncryData.setDebtTime(debtTime);
                pageNowEncryData.setPlanId(plan_id);
                pageNowEncryData.setDebtMoney(money);
                pageNowEncryData.setRepaymentType(huanKuanModer);
                pageNowEncryData.setId(zhai_id);
                // The branch follows the spinner text rather than huanKuanModer. For "一次性还本付息"
                // only repayment time and money are checked and sent; for the other types only
                // loan term and rate are sent, and the rate goes without a check.
                if (addotherzhaiwu_haikuantype_spinner.getText().toString().equals("一次性还本付息")) {
                    if (Uitl.stringEques00(addotherzhaiwu_huaitime_edittext.getText().toString())) {
                        ToastUtils.showLongToast(this, "请输入正确的还款时间");
                        return;
                    }
                    if (Uitl.stringEques00(addotherzhaiwu_huaijine_edittext.getText().toString())) {
                        ToastUtils.showLongToast(this, "请输入正确的还款金额");
                        return;
                    }
                    pageNowEncryData.setRepaymentTime(addotherzhaiwu_huaitime_edittext.getText().toString());
                    pageNowEncryData.setRepaymentMoney(addotherzhaiwu_huaijine_edittext.getText().toString());

                } else {

                    if (Uitl.stringEques00(addotherzhaiwu_zhaiwuqixian_edittext.getText().toString())) {
                        ToastUtils.showLongToast(this, "请输入正确的还款期限");
                        return;
                    }
                    pageNowEncryData.setLoanTime(addotherzhaiwu_zhaiwuqixian_edittext.getText().toString());
                    pageNowEncryData.setLoanRate(addotherzhaiwu_lilv_edittext.getText().toString());
                }
                waitDialog.show();
                // Empty zhai_id means a new record; any other value, "0" included, goes to
                // editDebtInfo.
                if (!StringUtils.isEmpty(zhai_id)) {
                    MyAPI.editDebtInfo(pageNowEncryData, new ApiCallback() {
                        @Override
                        public void dataSuccess(String showapi_res_body) {
                            // Only a result code of "0000" counts as saved; then DeleteZhaiWuEvent
                            // is posted and the action string picks between finishing and clearUI.
                            // Any other code leaves the form as it is.
                            if (ServerDataDeal.decryptDataRes(AddOtherZhaiWuActivity.this, showapi_res_body).getData().getResultCode().equals("0000")) {
                                DeleteZhaiWuEvent deleteZhaiWuEvent = new DeleteZhaiWuEvent();
                                EventBus.getDefault().post(deleteZhaiWuEvent);
                                if (action.equals("fin")) {
                                    AddOtherZhaiWuActivity.this.finish();
                                } else {
                                    clearUI();
                                }
                            }
                        }

                        @Override
                        public void dataFailuer(int code, String message) {
                            LogUtil.print(LogUtil.TAG, AddCarActivity.class + "    editCarInfo   出问题了  " + code + message);
                            // A failure only shows a toast, so the form keeps its input for
                            // another try.
                            ToastUtils.showLongToast(AddOtherZhaiWuActivity.this, "保存失败，请稍后重试");
                        }

                        @Override
                        public void dataFinish() {
                            waitDialog.dismiss();
                        }
                    });

                } else {
                    MyAPI.addDebtInfo(pageNowEncryData, new ApiCallback() {
                        @Override
                        public void dataSuccess(String showapi_res_body) {
                            // Same success handling as the edit branch. After clearUI, zhai_id is
                            // empty, so further "goon" saves keep coming to this branch.
                            if (ServerDataDeal.decryptDataRes(AddOtherZhaiWuActivity.this, showapi_res_body).getData().getResultCode().equals("0000")) {
                                DeleteZhaiWuEvent deleteZhaiWuEvent = new DeleteZhaiWuEvent();
                                EventBus.getDefault().post(deleteZhaiWuEvent);
                                if (action.equals("fin")) {
                                    AddOtherZhaiWuActivity.this.finish();

                                } else {
                                    clearUI();
                                }
                            }
                        }

                        @Override
                        public void dataFailuer(int code, String message) {
                            LogUtil.print(LogUtil.TAG, AddOtherZhaiWuActivity.class + "    addHouseInfo   出问题了  " + code + message);
                            ToastUtils.showLongToast(AddOtherZhaiWuActivity.this, "保存失败，请稍后重试");
                        }

                        @Override
                        public void dataFinish() {
                            waitDialog.dismiss();
                        }
                    });

                }

            }
        }
    }

    private void clearUI() {
        // Resets the form to a default name and the first repayment type, and clears zhai_id so
        // the next save adds a new record.
        zhai_id = "";
        addotherzhaiwu_name.setText("默认债务");//负债名称
        addotherzhaiwu_jine_edittext.setText("");//负债金额
        addotherzhaiwu_jine_edittext.setHint("请输入");//负债金额
        addotherzhaiwu_date_edittext.setText("");//负债时间
        addotherzhaiwu_date_edittext.setHint("请输入");//负债时间
        addotherzhaiwu_zhaiwuqixian_edittext.setText("");
        addotherzhaiwu_zhaiwuqixian_edittext.setHint("请输入");
        addotherzhaiwu_huaitime_edittext.setText("");
        addotherzhaiwu_huaitime_edittext.setHint("请输入");
        addotherzhaiwu_haikuantype_spinner.setText("等额本息");
        huanKuanModer = "0";
        addotherzhaiwu_denge_lin.setVisibility(View.VISIBLE);
        addotherzhaiwu_feidenge_lin.setVisibility(View.GONE);
        // The repayment-money field and the rate edit text are not touched, so their earlier
        // values carry into the next entry; only the rate label goes back to its default text.
        addotherzhaiwu_lilv_spinner.setText("最新基准利率");

    }

}
