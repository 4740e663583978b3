/*
 * Entry form for one car in a plan, used both to add a new car and to edit one whose id arrives in
 * the intent extras. setRootView sets the layout and reads the plan id and car id, and initView
 * relies on them already being set. initView wires the payment toggle and, when a car id is
 * present, loads that car from the server into the form. The picker views open dialogs that write
 * their choice back into text views. The two submit buttons validate the form, build a request
 * bean and call edit or add depending on car_id. On success they post a DeleteZhaiWuEvent and then
 * either close the screen or reset the form.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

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
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.GetCarInfoBean;
import com.dordano.app.event.DeleteZhaiWuEvent;
import com.dordano.app.res.GetCarInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.cp.mylibrary.city.YearPicker;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.custom.ToggleButton;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 添加车
 */
public class AddCarActivity extends BaseActivity {

    /**
     * Intent extra keys: callers put the plan id under PLAN_ID, and under CAR_ID the id of the car
     * to edit, left empty to add a new one.
     */
    public static final String PLAN_ID = "plan_id";
    public static final String CAR_ID = "car_id";

    private String plan_id = "";
    /**
     * Decides between edit and add at submit time; clearUI sets it back to "" so that submits
     * after "continue adding" create new cars.
     */
    private String car_id = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_addcar);
        // The extras bundle is used without a null check, so every caller must start this screen
        // with extras.
        Bundle bundle = getIntent().getExtras();
        plan_id = bundle.getString(PLAN_ID);
        car_id = bundle.getString(CAR_ID);//车的id,如果是空，则代表添加
    }

    @BindView(id = R.id.activity_addcar_titlebar)
    private TitleBarView activity_addcar_titlebar;
    @BindView(id = R.id.addcar_che_name_edittext)
    private EditText addcar_che_name_edittext;
    @BindView(id = R.id.addcar_date_rel)
    private RelativeLayout addcar_date_rel;
    @BindView(id = R.id.addcar_date_edittext, click = true)//选择日期
    private TextView addcar_date_edittext;

    @BindView(id = R.id.addcar_chejia_edittext)
    private EditText addcar_chejia_edittext;
    @BindView(id = R.id.addcar_daikuan_lilv_edittext)
    private EditText addcar_daikuan_lilv_edittext;//商业利率

    @BindView(id = R.id.addcar_daikuan_edittext)
    private TextView addcar_daikuan_edittext;

    @BindView(id = R.id.addcar_fenqi_toggle)//付款方式：一次付清；分期
    private ToggleButton addcar_fenqi_toggle;
    @BindView(id = R.id.addcar_commit, click = true)
    private Button addcar_commit;
    @BindView(id = R.id.addcar_goon, click = true)
    private Button addcar_goon;

    @BindView(id = R.id.addcar_fangjia_shen_lin)
    private LinearLayout addcar_fangjia_shen_lin;
    @BindView(id = R.id.addcar_fangjia_shen_img, click = true)
    private ImageView addcar_fangjia_shen_img;
    @BindView(id = R.id.addcar_nowvalue_chejia_edittext)//现值
    private EditText addcar_nowvalue_chejia_edittext;
    @BindView(id = R.id.addcar_yangche_edittext)
    private EditText addcar_yangche_edittext;

    @BindView(id = R.id.addcar_fenqi_lin)
    private LinearLayout addcar_fenqi_lin;
    @BindView(id = R.id.addcar_shangye_daikuan_lin)
    private LinearLayout addcar_shangye_daikuan_lin;
    @BindView(id = R.id.addcar_shoufu_spinner, click = true)//首付比例
    private TextView addcar_shoufu_spinner;

    @BindView(id = R.id.addcar_daikuan_qixian_spinner, click = true)
    private TextView addcar_daikuan_qixian_spinner;//贷款年限

    @BindView(id = R.id.addcar_daikuan_haikuantype_spinner, click = true)//还款方式
    private TextView addcar_daikuan_haikuantype_spinner;

    @BindView(id = R.id.addcar_daikuan_lilv_spinner, click = true)//贷款利率
    private TextView addcar_daikuan_lilv_spinner;

    /**
     * 设置默认值为1
     */
    private String isFenQi = "1";//是否分期【0：分期，1：全款】


    @Override
    protected void initView() {
        super.initView();
        activity_addcar_titlebar.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        activity_addcar_titlebar.setTitleBackFinshActivity(this);

        /**
         * 显示分期还是全款
         */
        addcar_fenqi_toggle.setOnToggleChanged(new ToggleButton.ToggleListener() {
            @Override
            public void onToggle(boolean on) {
                if (on == true) {//分期
                    addcar_fenqi_lin.setVisibility(View.VISIBLE);
                    isFenQi = "0";
                } else {//全款
                    addcar_fenqi_lin.setVisibility(View.GONE);
                    isFenQi = "1";
                }
            }
        });

        getEditTextCar();
    }

    /**
     * The car loaded for editing, kept so that the date dialog can preset its picker. It stays
     * null when adding or when the load returned no data.
     */
    private GetCarInfoBean getCarInfoBean;

    /**
     * 获取车的信息
     */
    private void getEditTextCar() {
        // Nothing is loaded when adding or when no user is logged in, so the form keeps its layout
        // defaults.
        if (!StringUtils.isEmpty(car_id)) {
            if (getUserBase(this) != null) {
                waitDialog.show();
                MyAPI.getCarInfo(getUserBase(this).getUserId(), plan_id, car_id, "1", new ApiCallback() {
                    @Override
                    public void dataSuccess(String resultStr) {
                        // The response is decrypted and parsed into GetCarInfoRes; a null result
                        // or a null payload leaves the form and getCarInfoBean untouched.
                        GetCarInfoRes getPageInfoRes = ServerDataDeal.decryptDataAndDeal(AddCarActivity.this, resultStr, GetCarInfoRes.class);
                        if (getPageInfoRes != null) {
                            if (getPageInfoRes.getResultData() != null) {
                                getCarInfoBean = getPageInfoRes.getResultData();
                                //开始填充UI
                                fillUIEditCar(getPageInfoRes.getResultData());
                            }
                        }
                    }

                    @Override
                    public void dataFinish() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void dataFailuer(int errorCode, String messaage) {
                        // A failed load is only logged, so the user sees the form without the
                        // car's data.
                        LogUtil.log(LogUtil.TAG, AddCarActivity.class + "getCarInfo 出错了，" + errorCode + messaage);
                    }
                });
            }
        }
    }

    /**
     * Copies a loaded car into the form. Money fields for which Uitl.stringEques00 returns true
     * are not written, so those fields keep their hint. The payment mode sets the toggle, the
     * section visibility and isFenQi together.
     */
    private void fillUIEditCar(GetCarInfoBean getCarInfoBean) {
        LogUtil.log(LogUtil.TAG, AddCarActivity.class + "车的名字，，" + getCarInfoBean.getName());
        addcar_che_name_edittext.setText(getCarInfoBean.getName());
        //车价

        if (!Uitl.stringEques00(getCarInfoBean.getMoney())) {
            addcar_chejia_edittext.setText(getCarInfoBean.getMoney());
        }
        //养车费用
        if (!Uitl.stringEques00(getCarInfoBean.getCarMaintenanceFee())) {
            addcar_yangche_edittext.setText(getCarInfoBean.getCarMaintenanceFee());
        }
        //购车日期
        if (getCarInfoBean.getBuyTime().equals("1900-01")) {
            addcar_date_edittext.setHint("请选择...");
            addcar_date_edittext.setText("");
        } else {
            addcar_date_edittext.setText(getCarInfoBean.getBuyTime());
        }
        //是否一次性付款：1:是，0:否
        if (getCarInfoBean.getIsOnePay().equals("1")) {
            addcar_fenqi_toggle.turnOff();
            addcar_fenqi_lin.setVisibility(View.GONE);
            isFenQi = "1";
        } else {
            isFenQi = "0";
            addcar_fenqi_lin.setVisibility(View.VISIBLE);
            addcar_fenqi_toggle.turnOn();
        }
        //现值
        addcar_nowvalue_chejia_edittext.setText(getCarInfoBean.getPresentValue());
        //商业贷款利率
        addcar_daikuan_lilv_edittext.setText(getCarInfoBean.getRate());
        //贷款额
        if (!Uitl.stringEques00(getCarInfoBean.getLoan())) {
            addcar_daikuan_edittext.setText(getCarInfoBean.getLoan());
        }

        // Proportion and term are shown with the suffixes "成" and "年", which commitServer strips
        // again before sending: a stored proportion "3" is shown as "3成" and sent back as "3".
        addcar_shoufu_spinner.setText(getCarInfoBean.getProportion() + "成");
        addcar_daikuan_qixian_spinner.setText(getCarInfoBean.getLoanTerm() + "年");
        // The stored repayment type is converted to its display label here; at submit,
        // getHuanKuanModeString converts the label shown back into the value sent.
        addcar_daikuan_haikuantype_spinner.setText(Uitl.getInstance().getHuanKuanModeId(StringUtils.toInt(getCarInfoBean.getRepaymentType())));
        addcar_daikuan_lilv_spinner.setText(Uitl.getInstance().getShangYeDaiKuanSelect(getCarInfoBean.getRate()));


        //更新下车贷款信息
        Uitl.getInstance().lianHeBianHuaCheJia(this, addcar_chejia_edittext, addcar_shoufu_spinner, addcar_daikuan_edittext);
    }


    /**
     * Handles every view bound with click = true, dispatching on the view id.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.addcar_fangjia_shen_img://展开或收起
                // Expands or collapses the extra section and swaps the arrow icon to match.
                if (addcar_fangjia_shen_lin.getVisibility() == View.VISIBLE) {
                    addcar_fangjia_shen_lin.setVisibility(View.GONE);
                    addcar_fangjia_shen_img.setImageResource(R.drawable.sanjiao_up);
                } else {
                    addcar_fangjia_shen_lin.setVisibility(View.VISIBLE);
                    addcar_fangjia_shen_img.setImageResource(R.drawable.sanjiao_down);
                }
                break;
            case R.id.addcar_date_edittext://日期选择
                // Builds a year/month dialog; the pickers with ids province and city hold the year
                // and the month.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View lin = LayoutInflater.from(this).inflate(R.layout.yeardialog, null);
                builder.setView(lin);
                LinearLayout linearLayout = (LinearLayout) lin.findViewById(R.id.addressdialog_linearlayout);

                final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) lin.findViewById(R.id.province);
                final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) lin.findViewById(R.id.city);
                // The picker is preset only when editing a car that has a stored date. For
                // "1900-01" it is preset to a fixed default; otherwise the "year-month" string is
                // split on "-", so "2016-03" gives setDate("2016", "03").
                if (getCarInfoBean != null) {
                    if (!StringUtils.isEmpty(getCarInfoBean.getBuyTime())) {
                        YearPicker yearPicker = (YearPicker) lin.findViewById(R.id.workpicker);
                        if (getCarInfoBean.getBuyTime().equals("1900-01")) {
                            yearPicker.setDate("2018", "06");
                        } else {
                            String[] allDateSL = getCarInfoBean.getBuyTime().split("-");
                            yearPicker.setDate(allDateSL[0], allDateSL[1]);
                        }
                    }
                }
                // show() returns the dialog, which the confirm listener below needs in order to
                // dismiss it.
                final AlertDialog dialog = builder.show();
                // Tapping the dialog's container confirms the current picker selection.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        LogUtil.log(LogUtil.TAG, AddCarActivity.class + "选择的省ID：, 是执行这里了，," + provincePicker.getSelectedText());
                        String selectYear = provincePicker.getSelectedText();//选择的年
                        String selectYearId = provincePicker.getIdByText(selectYear);

                        String selectMonth = cityPicker.getSelectedText();
                        String selectMonthId = cityPicker.getIdByText(selectYearId, selectMonth);

                        // Clamps future dates. A year later than the current one is replaced by
                        // the current year. Then, if the year is the current one and the month is
                        // later than the current month, the month is replaced by it. For example,
                        // with current month 5, picking month 9 of the current year gives the
                        // current month.
                        String cntYear = DateUtils.currentYear();
                        if (StringUtils.toInt(selectYear) > StringUtils.toInt(cntYear)) {
                            selectYear = cntYear;
                        }
                        String cntMouth = Uitl.getCurrentMoth();
                        if (StringUtils.toInt(selectYear) == StringUtils.toInt(cntYear) && StringUtils.toInt(selectMonth) > StringUtils.toInt(cntMouth)) {
                            selectMonth = cntMouth;
                        }
                        addcar_date_edittext.setText(selectYear + "-" + selectMonth);

                        // The looked-up ids are only logged; the field keeps only the year-month
                        // text.
                        LogUtil.log(LogUtil.TAG, AddCarActivity.class + "选择的省ID：" + selectYearId + ",,选择的市ID：" + selectMonthId + ",,选择的区ID：");

                    }
                });
                break;
            case R.id.addcar_shoufu_spinner://选择首付比例
                showShouFuBiLiDialog();
                break;

            case R.id.addcar_daikuan_qixian_spinner://选择贷款期限（年）
                showDaiKuanYearDialog();
                break;
            case R.id.addcar_daikuan_lilv_spinner://选择商业贷款利率
                showShangYeDaiKuanLiLv();
                break;
            case R.id.addcar_daikuan_haikuantype_spinner://选择还款方式
                // The chosen label is stored only as view text and is converted to the value to
                // send in commitServer.
                final String[] daiKuanHuanKuanType = Uitl.getInstance().getHuanKuanMode();
                AlertDialog.Builder huankuantype_Builder = new AlertDialog.Builder(this);
                huankuantype_Builder.setTitle("请选择还款方式");
                huankuantype_Builder.setItems(daiKuanHuanKuanType, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        addcar_daikuan_haikuantype_spinner.setText(daiKuanHuanKuanType[which]);
                    }
                });
                AlertDialog huankuanTypeAlter = huankuantype_Builder.create();
                huankuanTypeAlter.show();
                break;
            case R.id.addcar_goon://继续添加
                // "goon" keeps this screen open after a successful submit and resets the form;
                // "fin" closes it.
                commitServer("goon");
                break;
            case R.id.addcar_commit://完成
                commitServer("fin");
                break;

        }
    }

    /**
     * 贷款年限
     */
    private void showDaiKuanYearDialog() {
        // Loan-term options come from Uitl. The label is shown as chosen, and commitServer sends
        // it with "年" removed.
        final String[] daiKuanQiXian = Uitl.getInstance().getDaiKuanQiXianChe();
        AlertDialog.Builder daiKuanQiXian_Builder = new AlertDialog.Builder(this);
        daiKuanQiXian_Builder.setTitle("请选择贷款年限");
        daiKuanQiXian_Builder.setItems(daiKuanQiXian, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                addcar_daikuan_qixian_spinner.setText(daiKuanQiXian[which]);
            }
        });
        AlertDialog alert = daiKuanQiXian_Builder.create();
        alert.show();
    }

    /**
     * 显示商业贷款利率
     */
    private void showShangYeDaiKuanLiLv() {
        // Sets both the rate label and the numeric rate field; commitServer sends the numeric
        // field, not the label.
        final String[] daiKuanShangYeLiLv = Uitl.getInstance().getShangYeZheKou();
        AlertDialog.Builder shangYe_Builder = new AlertDialog.Builder(this);
        shangYe_Builder.setTitle("请选择商业贷款利率");
        shangYe_Builder.setItems(daiKuanShangYeLiLv, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                addcar_daikuan_lilv_spinner.setText(daiKuanShangYeLiLv[which]);
                addcar_daikuan_lilv_edittext.setText(Uitl.getInstance().getShangYeLiLv(daiKuanShangYeLiLv[which]));
            }
        });
        AlertDialog shangyeAlert = shangYe_Builder.create();
        shangyeAlert.show();
    }

    /**
     * 显示首付比例
     */
    private void showShouFuBiLiDialog() {
        // Nine fixed choices; commitServer removes "成", so "4成" is sent as "4".
        final String[] ctype = new String[]{"1成", "2成", "3成", "4成", "5成", "6成", "7成", "8成", "9成"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择首付比例");
        builder.setItems(ctype, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                addcar_shoufu_spinner.setText(ctype[which]);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 提交车的信息
     */
    private void commitServer(final String who) {
        if (getUserBase(this) != null) {
            final String cheName = addcar_che_name_edittext.getText().toString();
            final String cheJia = addcar_chejia_edittext.getText().toString();
            final String cheNowValue = addcar_nowvalue_chejia_edittext.getText().toString();
            if (Uitl.stringEques00(cheJia)) {
                ToastUtils.showLongToast(this, "请输入正确的车价");
            } else if (Uitl.stringEques00(cheNowValue)) {
                ToastUtils.showLongToast(this, "请输入正确的汽车现价");
            } else {

                // The date is sent as shown and may be empty when only the hint is displayed.
                final String chejiaDate = addcar_date_edittext.getText().toString();
                final String cheyang_edit = addcar_yangche_edittext.getText().toString();
                if (Uitl.stringEques00(cheyang_edit)) {
                    ToastUtils.showLongToast(this, "请输入正确的养车费用");
                } else {
                    String daikuanCheType = addcar_daikuan_edittext.getText().toString();

                    PageNowEncryData bean = new PageNowEncryData();
                    bean.setUserId(getUserBase(this).getUserId());
                    bean.setBuyTime(chejiaDate);
                    bean.setMoney(cheJia);
                    bean.setPlanId(plan_id);
                    bean.setName(cheName);
                    bean.setCarType("1");
                    bean.setCarMaintenanceFee(cheyang_edit);
                    bean.setIsOnePay(isFenQi);
                    // Empty when adding; for an edit, it carries the car's id.
                    bean.setId(car_id);
                    bean.setPresentValue(cheNowValue);


                    // For full payment the loan fields are never set on the bean, so the choices
                    // made in the hidden section are not sent.
                    if (isFenQi.equals("0")) {
                        //分期

                        if (Uitl.stringEques00(daikuanCheType)) {
                            ToastUtils.showLongToast(this, "请输入正确的商业贷款额");
                            // Returns before waitDialog is shown, so a rejected loan amount leaves
                            // no wait dialog open.
                            return;
                        }
                        bean.setLoan(daikuanCheType);
                        bean.setRate(addcar_daikuan_lilv_edittext.getText().toString());
                        bean.setProportion(addcar_shoufu_spinner.getText().toString().replace("成", ""));
                        String huanKuanType = Uitl.getInstance().getHuanKuanModeString(addcar_daikuan_haikuantype_spinner.getText().toString());
                        bean.setRepaymentType(huanKuanType);
                        bean.setLoanTerm(addcar_daikuan_qixian_spinner.getText().toString().replace("年", ""));
                    }


                    waitDialog.show();
                    //有车的id则修改，否则添加
                    if (!StringUtils.isEmpty(car_id)) {
                        MyAPI.editCarInfo(bean, new ApiCallback() {
                            @Override
                            public void dataSuccess(String resultStr) {
                                MySerEncyiBean mySerEncyiBean = ServerDataDeal.decryptDataRes(AddCarActivity.this, resultStr);
                                // Only result code "0000" counts as success; any other code does
                                // nothing visible, and the wait dialog is dismissed in dataFinish.
                                if (mySerEncyiBean.getData().getResultCode().equals("0000")) {

                                    ToastUtils.showLongToast(AddCarActivity.this, "提交成功");
                                    // Posts a DeleteZhaiWuEvent through EventBus's default bus,
                                    // the same event the add branch and AddOtherPropertyActivity
                                    // post after a successful save.
                                    DeleteZhaiWuEvent deleteZhaiWuEvent = new DeleteZhaiWuEvent();
                                    EventBus.getDefault().post(deleteZhaiWuEvent);

                                    if (who.equals("fin")) {
                                        finish();
                                    } else {
                                        // clearUI also empties car_id, so the next submit adds a
                                        // new car instead of editing this one again.
                                        clearUI();
                                    }

                                }
                            }

                            @Override
                            public void dataFinish() {
                                waitDialog.dismiss();
                            }

                            @Override
                            public void dataFailuer(int errorCode, String messaage) {
                                LogUtil.log(LogUtil.TAG, AddCarActivity.class + "    editCarInfo   出问题了  " + errorCode + messaage);
                                ToastUtils.showLongToast(AddCarActivity.this, "提交失败");
                            }
                        });
                    } else {
                        MyAPI.addCarInfo(bean, new ApiCallback() {
                            @Override
                            public void dataSuccess(String resultStr) {
                                MySerEncyiBean mySerEncyiBean = ServerDataDeal.decryptDataRes(AddCarActivity.this, resultStr);
                                // Unlike the edit branch, a successful add shows no toast before
                                // closing or resetting.
                                if (mySerEncyiBean.getData().getResultCode().equals("0000")) {
                                    DeleteZhaiWuEvent deleteZhaiWuEvent = new DeleteZhaiWuEvent();
                                    EventBus.getDefault().post(deleteZhaiWuEvent);

                                    if (who.equals("fin")) {
                                        finish();
                                    } else {
                                        clearUI();
                                    }
                                }
                            }

                            @Override
                            public void dataFinish() {
                                waitDialog.dismiss();
                            }

                            @Override
                            public void dataFailuer(int errorCode, String messaage) {
                                LogUtil.log(LogUtil.TAG, AddCarActivity.class + "    addHouseInfo   出问题了  " + errorCode + messaage);
                                ToastUtils.showLongToast(AddCarActivity.this, "提交失败");
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * 清空UI
     */
    private void clearUI() {
        car_id = "";
        addcar_che_name_edittext.setText("车");
        addcar_date_edittext.setText("2017-08");

        addcar_chejia_edittext.setText("");
        addcar_chejia_edittext.setHint("请输入");
        addcar_yangche_edittext.setText("");
        addcar_yangche_edittext.setHint("请输入");
        addcar_daikuan_edittext.setText("");
        addcar_daikuan_edittext.setHint("请输入");

        addcar_shoufu_spinner.setText("1成");
        addcar_daikuan_qixian_spinner.setText("1年");
        addcar_daikuan_haikuantype_spinner.setText("等额本息");
        addcar_daikuan_lilv_spinner.setText("最新基准利率");
    }
}
