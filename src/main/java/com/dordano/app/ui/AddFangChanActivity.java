/*
 * Shows a form for one property entry in a plan, either blank for a new entry or filled from the
 * server when a house id is passed in. setRootView reads plan_id and house_id from the intent
 * extras, and initView then wires the loan-section toggle and calls getEditTextHouse, which
 * fetches and decrypts the record and hands it to fillEditHouser. Clicks routed through
 * widgetClick open pickers and list dialogs that write their choice into label views; commitServer
 * later reads those labels and edit texts back and turns labels into codes. house_id decides
 * whether a submit uses the edit or the add call, and isFenQi decides whether loan fields are
 * sent.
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
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.GetHouseInfoBean;
import com.dordano.app.event.DeleteZhaiWuEvent;
import com.dordano.app.res.GetHouseInfoRes;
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

public class AddFangChanActivity extends BaseActivity {
    @BindView(id = R.id.activity_addfangchan_titlebar)
    private TitleBarView activity_addfangchan_titlebar;

    /**
     * Intent extra keys read in setRootView; callers put the plan id under PLAN_ID and, only when
     * editing an existing entry, the entry id under HOUSE_ID.
     */
    public static final String PLAN_ID = "plan_id";
    public static final String HOUSE_ID = "house_id";
    @BindView(id = R.id.addfangchan_fangjia_name)
    private EditText addfangchan_fangjia_name;
    @BindView(id = R.id.addfangchan_fangjia_edittext)
    private EditText addfangchan_fangjia_edittext;
    @BindView(id = R.id.addfangchan_fang_now_money_edittext)
    private EditText addfangchan_fang_now_money_edittext;
    @BindView(id = R.id.addfangchan_date_edittext, click = true)
    private TextView addfangchan_date_edittext;
    @BindView(id = R.id.addfangchan_daikuangongjijin_lilv_edittext)
    private EditText addfangchan_daikuangongjijin_lilv_edittext;
    @BindView(id = R.id.addfangchan_daikuanshangye_lilv_edittext)
    private EditText addfangchan_daikuanshangye_lilv_edittext;
    @BindView(id = R.id.addfangchan_shoufu_spinner, click = true)
    private TextView addfangchan_shoufu_spinner;
    @BindView(id = R.id.addfangchan_daikuanyear_spinner, click = true)
    private TextView addfangchan_daikuanyear_spinner;
    @BindView(id = R.id.addfangchan_daikuanmode_spinner, click = true)
    private TextView addfangchan_daikuanmode_spinner;
    @BindView(id = R.id.addfangchan_daikuangongjijin_lilv_spinner, click = true)
    private TextView addfangchan_daikuangongjijin_lilv_spinner;
    @BindView(id = R.id.addfangchan_daikuangongjijin_haikuantype_spinner, click = true)
    private TextView addfangchan_daikuangongjijin_haikuantype_spinner;
    @BindView(id = R.id.addfangchan_daikuanshangye_lilv_spinner, click = true)
    private TextView addfangchan_daikuanshangye_lilv_spinner;
    @BindView(id = R.id.addfangchan_goon, click = true)
    private Button addfangchan_goon;
    @BindView(id = R.id.addfangchan_commit, click = true)
    private Button addfangchan_commit;
    @BindView(id = R.id.addfangchan_daikuangongjijin_edittext)
    private EditText addfangchan_daikuangongjijin_edittext;
    @BindView(id = R.id.addfangchan_daikuanshangye_edittext)
    private EditText addfangchan_daikuanshangye_edittext;
    @BindView(id = R.id.addfangchan_shangye_gongjijin_lin)
    private LinearLayout addfangchan_shangye_gongjijin_lin;//公积金
    @BindView(id = R.id.addfangchan_shangye_daikuan_lin)
    private LinearLayout addfangchan_shangye_daikuan_lin;//商业贷款

    @BindView(id = R.id.addfangchan_fangjia_name_sanjiao, click = true)
    private ImageView addfangchan_fangjia_name_sanjiao;
    @BindView(id = R.id.addfangchan_fangjia_name_sanjiao_lin)
    private LinearLayout addfangchan_fangjia_name_sanjiao_lin;

    @BindView(id = R.id.addfangchan_fenqi_toggle)
    private ToggleButton addfangchan_fenqi_toggle;
    @BindView(id = R.id.addfangchan_fenqi_lin)
    private LinearLayout addfangchan_fenqi_lin;


    /**
     * plan_id goes into every request; house_id stays non-blank only while an existing entry is
     * being edited, and a blank value routes commitServer to the add call.
     */
    private String plan_id = "";
    private String house_id = "";
    /**
     * Holds "0" while the loan section is switched on and "1" while it is off; it is sent as
     * IsOnePay, so it must stay in step with the toggle and with what fillEditHouser loads.
     */
    private String isFenQi = "1";


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_addfangchan);
        // The extras are read here, before initView runs, so getEditTextHouse already sees the ids
        // when it decides whether to load anything.
        Bundle bundle = this.getIntent().getExtras();
        plan_id = bundle.getString(PLAN_ID);
        house_id = bundle.getString(HOUSE_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_addfangchan_titlebar.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        activity_addfangchan_titlebar.setTitleBackFinshActivity(this);


        // Switching on shows the loan rows and marks the entry as having loan details ("0");
        // switching off hides them and marks it "1", so commitServer skips every loan field.
        addfangchan_fenqi_toggle.setOnToggleChanged(new ToggleButton.ToggleListener() {
            @Override
            public void onToggle(boolean isOn) {
                if (isOn) {
                    addfangchan_fenqi_lin.setVisibility(View.VISIBLE);
                    isFenQi = "0";
                } else {
                    addfangchan_fenqi_lin.setVisibility(View.GONE);
                    isFenQi = "1";
                }
            }
        });
        // Called last, after the toggle listener exists, because fillEditHouser switches the
        // toggle and then sets isFenQi and the visibility itself.
        getEditTextHouse();
    }

    private void getEditTextHouse() {

        // A blank house id means a new entry, so there is nothing to load and the form keeps its
        // layout defaults.
        if (StringUtils.isBlank(house_id)) {
            return;
        }
        if (getUserBase(this) == null) {
            return;
        }
        // The wait dialog is dismissed in dataFinish; a failure is only logged, so the form simply
        // stays as it was.
        waitDialog.show();
        MyAPI.getHouseInfo(getUserBase(this).getUserId(), plan_id, house_id, "1", new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                GetHouseInfoRes houseInfoRes = ServerDataDeal.decryptDataAndDeal(AddFangChanActivity.this, s, GetHouseInfoRes.class);
                if (houseInfoRes == null) {
                    return;
                }
                if (houseInfoRes.getResultData() == null) {
                    return;
                }
                // Cached so the date dialog can preset its picker from the loaded buy time.
                getHouseInfoBean = houseInfoRes.getResultData();
                fillEditHouser(houseInfoRes.getResultData());
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int errorType, String message) {
                LogUtil.log(LogUtil.TAG, AddFangChanActivity.class + "getHouseInfo 出错了，" + errorType + message);
            }
        });
    }

    /**
     * Set only after a successful load; while it is null the date dialog leaves the year picker at
     * its own default.
     */
    private GetHouseInfoBean getHouseInfoBean;

    /**
     * Copies a loaded record into the form, leaving the price, present-value and loan-amount
     * fields untouched when Uitl.stringEques00 returns true for the server value, so their hints
     * stay visible.
     */
    private void fillEditHouser(GetHouseInfoBean resultData) {
        addfangchan_fangjia_name.setText(resultData.getName());
        if (!Uitl.stringEques00(resultData.getMoney())) {
            addfangchan_fangjia_edittext.setText(resultData.getMoney());
        }
        if (!Uitl.stringEques00(resultData.getPresentValue())) {
            addfangchan_fang_now_money_edittext.setText(resultData.getPresentValue());
        }
        // This fixed buy time is treated as "not set": the text is cleared and a hint is shown,
        // and the date dialog treats the same value specially.
        if (resultData.getBuyTime().equals("1900-01")) {
            addfangchan_date_edittext.setText("");
            addfangchan_date_edittext.setHint("请输入...");
        } else {
            addfangchan_date_edittext.setText(resultData.getBuyTime());
        }
        // IsOnePay "1" turns the loan section off; any other value loads all loan fields and turns
        // it on, mirroring the toggle listener.
        if (resultData.getIsOnePay().equals("1")) {
            addfangchan_fenqi_toggle.setOff();
            isFenQi = "1";
            addfangchan_fenqi_lin.setVisibility(View.GONE);
        } else {
            isFenQi = "0";
            addfangchan_daikuangongjijin_lilv_edittext.setText(resultData.getFundRate());
            addfangchan_daikuanshangye_lilv_edittext.setText(resultData.getCommercialRate());
            if (!Uitl.stringEques00(resultData.getCommercialLoan())) {
                addfangchan_daikuanshangye_edittext.setText(resultData.getCommercialLoan());
            }
            if (!Uitl.stringEques00(resultData.getFundLoan())) {
                addfangchan_daikuangongjijin_edittext.setText(resultData.getFundLoan());
            }
            addfangchan_fenqi_toggle.setOn();
            addfangchan_fenqi_lin.setVisibility(View.VISIBLE);
            // Appending "成" and "年" rebuilds the same labels the pick dialogs produce, which
            // commitServer strips again; for example a proportion "3" shows as "3成" and is sent
            // back as "3".
            addfangchan_shoufu_spinner.setText(resultData.getProportion() + "成");

            addfangchan_daikuanyear_spinner.setText(resultData.getLoanTerm() + "年");
            // The numeric loan type becomes a label here, and the same label is passed to
            // showDaiKuanMode, which only recognises the three exact label strings.
            addfangchan_daikuanmode_spinner.setText(Uitl.getInstance().getDaiKuanModeId(StringUtils.toInt(resultData.getLoanType())));
            addfangchan_daikuangongjijin_lilv_spinner.setText(Uitl.getInstance().getGongJiJinDaiKuanSelect(resultData.getFundRate()));
            addfangchan_daikuangongjijin_haikuantype_spinner.setText(Uitl.getInstance().getHuanKuanModeId(StringUtils.toInt(resultData.getRepaymentType())));
            addfangchan_daikuanshangye_lilv_spinner.setText(Uitl.getInstance().getShangYeDaiKuanSelect(resultData.getCommercialRate()));
            showDaiKuanMode(Uitl.getInstance().getDaiKuanModeId(StringUtils.toInt(resultData.getLoanType())));


            // Receives the price, down-payment, both loan amounts and the mode view; it is set up
            // only when a record with loan details is loaded, not for new entries.
            Uitl.getInstance().lianHeBianHuaFanJia(AddFangChanActivity.this, addfangchan_fangjia_edittext, addfangchan_shoufu_spinner, addfangchan_daikuanshangye_edittext, addfangchan_daikuangongjijin_edittext, addfangchan_daikuanmode_spinner);

        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.addfangchan_fangjia_name_sanjiao:
                // Shows or hides the extra section under the name field and swaps the arrow image
                // to match.
                if (addfangchan_fangjia_name_sanjiao_lin.getVisibility() == View.VISIBLE) {
                    addfangchan_fangjia_name_sanjiao_lin.setVisibility(View.GONE);
                    addfangchan_fangjia_name_sanjiao.setImageResource(R.drawable.sanjiao_up);
                } else {
                    addfangchan_fangjia_name_sanjiao_lin.setVisibility(View.VISIBLE);
                    addfangchan_fangjia_name_sanjiao.setImageResource(R.drawable.sanjiao_down);
                }
                break;
            case R.id.addfangchan_date_edittext:
                AlertDialog.Builder builder = new AlertDialog.Builder(AddFangChanActivity.this);
                View view = LayoutInflater.from(AddFangChanActivity.this).inflate(R.layout.yeardialog, null);
                builder.setView(view);
                LinearLayout oklin = (LinearLayout) view.findViewById(R.id.addressdialog_linearlayout);
                ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) view.findViewById(R.id.province);
                ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) view.findViewById(R.id.city);
                // builder.show() returns the dialog, which is kept so the custom confirm area can
                // dismiss it; the dialog has no buttons of its own.
                final AlertDialog dialog = builder.show();
                if (getHouseInfoBean != null) {
                    if (!StringUtils.isBlank(getHouseInfoBean.getBuyTime())) {
                        YearPicker yearPick = (YearPicker) view.findViewById(R.id.workpicker);
                        // For the "not set" buy time the picker opens on a fixed default
                        // year-month; otherwise the stored value is split and applied.
                        if (getHouseInfoBean.getBuyTime().equals("1900-01")) {
                            yearPick.setYearMonth("2018", "06");
                        } else {
                            // Expects the stored year-month form, so yearMonth[0] is the year and yearMonth[1]
                            // the month.
                            String yearMonth[] = getHouseInfoBean.getBuyTime().split("-");
                            yearPick.setYearMonth(yearMonth[0], yearMonth[1]);
                        }
                    }
                }
                // The layout's linear area acts as the confirm button; it reads the province
                // picker as the year and the city picker as the month.
                oklin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        LogUtil.log(LogUtil.TAG, AddFangChanActivity.class + "选择的省ID：, 是执行这里了，," + provincePicker.getSelectedText());
                        String provinceText = provincePicker.getSelectedText();
                        // provinceid and cityid are looked up only to be logged.
                        String provinceid = provincePicker.getIdByText(provinceText);
                        String cityText = cityPicker.getSelectedText();
                        String cityid = cityPicker.getChildIdByText(provinceid, cityText);
                        String currentYear = DateUtils.currentYear();
                        // 不允许选择晚于当前年月的日期
                        if (StringUtils.toInt(provinceText) > StringUtils.toInt(currentYear)) {
                            provinceText = currentYear;
                        }
                        String currentMoth = Uitl.getCurrentMoth();
                        // The month is clamped only when the year, possibly already clamped above,
                        // equals the current year; values are compared as integers, so a picked
                        // "07" against a current month of "6" is replaced by "6".
                        if (StringUtils.toInt(provinceText) == StringUtils.toInt(currentYear)) {
                            if (StringUtils.toInt(cityText) > StringUtils.toInt(currentMoth)) {
                                cityText = currentMoth;
                            }
                        }

                        // Written as year, dash, month, the same form that is split on "-" when
                        // the dialog opens again for a loaded record.
                        addfangchan_date_edittext.setText(provinceText + "-" + cityText);
                        LogUtil.log(LogUtil.TAG, AddFangChanActivity.class + "选择的省ID：" + provinceid + ",,选择的市ID：" + cityid + ",,选择的区ID：");
                    }
                });
                break;
            case R.id.addfangchan_shoufu_spinner:
                //首付比例
                showShouFuBiLiDialog();

                break;
            case R.id.addfangchan_daikuanyear_spinner://贷款年限
                showDaiKuanYearDialog();
                break;
            case R.id.addfangchan_daikuanmode_spinner:
                showDaiKuanModeDialog();
                break;
            case R.id.addfangchan_daikuanshangye_lilv_spinner://利率
                showShangYeDaiKuanLiLv();
                break;
            case R.id.addfangchan_daikuangongjijin_lilv_spinner:
                showGongJinJingDialog();
                break;
            case R.id.addfangchan_daikuangongjijin_haikuantype_spinner://还款方式
                // The chosen repayment label is stored as text only; commitServer turns it into a
                // code with Uitl.getInstance().getHuanKuanModeString.
                String daiKuanHuanKuanType[] = Uitl.getInstance().getHuanKuanMode();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(AddFangChanActivity.this);
                builder2.setTitle("请选择还款方式");
                builder2.setItems(daiKuanHuanKuanType, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int index) {
                        addfangchan_daikuangongjijin_haikuantype_spinner.setText(daiKuanHuanKuanType[index]);
                    }
                });
                builder2.create().show();
                break;
            // "goon" submits and keeps the screen open for another entry, while "fin" submits and
            // closes it; commitServer checks the string only after the server reports success.
            case R.id.addfangchan_goon:
                commitServer("goon");
                break;
            case R.id.addfangchan_commit:
                commitServer("fin");
                break;
            default:
                break;
        }
    }

    /**
     * Sets both the discount label and the rate edit text derived from it; commitServer sends the
     * edit text's value, so the label alone is never sent as a rate.
     */
    private void showShangYeDaiKuanLiLv() {
        String daiKuanShangYeLiLv[] = Uitl.getInstance().getShangYeZheKou();
        AlertDialog.Builder builder = new AlertDialog.Builder(AddFangChanActivity.this);
        builder.setTitle("请选择商业贷款利率");
        builder.setItems(daiKuanShangYeLiLv, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                addfangchan_daikuanshangye_lilv_spinner.setText(daiKuanShangYeLiLv[index]);
                addfangchan_daikuanshangye_lilv_edittext.setText(Uitl.getInstance().getShangYeLiLv(daiKuanShangYeLiLv[index]));
            }
        });
        builder.create().show();

    }

    /**
     * Same pattern as the commercial rate dialog: the label shows the picked option and the fund
     * rate edit text receives the rate Uitl.getInstance().getGongJiJinLiLv derives from it.
     */
    private void showGongJinJingDialog() {
        final String daiKuanGongJiJinLiLv[] = Uitl.getInstance().getGongJiJinZheKou();
        AlertDialog.Builder builder = new AlertDialog.Builder(AddFangChanActivity.this);
        builder.setTitle("请选择公积金贷款利率");
        builder.setItems(daiKuanGongJiJinLiLv, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                addfangchan_daikuangongjijin_lilv_spinner.setText(daiKuanGongJiJinLiLv[index]);
                addfangchan_daikuangongjijin_lilv_edittext.setText(Uitl.getInstance().getGongJiJinLiLv(daiKuanGongJiJinLiLv[index]));
            }
        });
        builder.create().show();
    }

    /**
     * Labels come from Uitl.getInstance().getDaiKuanQiXian; commitServer removes "年" from the
     * chosen one to get the term it sends.
     */
    private void showDaiKuanYearDialog() {
        final String daiKuanQiXian[] = Uitl.getInstance().getDaiKuanQiXian();
        AlertDialog.Builder builder3 = new AlertDialog.Builder(AddFangChanActivity.this);
        builder3.setTitle("请选择贷款年限");
        builder3.setItems(daiKuanQiXian, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                addfangchan_daikuanyear_spinner.setText(daiKuanQiXian[index]);
            }
        });
        builder3.create().show();
    }

    /**
     * Index 0 to 8 maps to "1成" through "9成"; picking index 2 shows "3成", and commitServer later
     * sends "3".
     */
    private void showShouFuBiLiDialog() {
        String ctype[] = {"1成", "2成", "3成", "4成", "5成", "6成", "7成", "8成", "9成"};
        AlertDialog.Builder builder = new AlertDialog.Builder(AddFangChanActivity.this);
        builder.setTitle("请选择首付比例");
        builder.setItems(ctype, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                addfangchan_shoufu_spinner.setText(ctype[index]);
            }
        });
        builder.create().show();
    }

    /**
     * After setting the label the method reads it back from the view and updates which loan rows
     * are visible straight away.
     */
    private void showDaiKuanModeDialog() {
        final String daiKuanMoShi[] = Uitl.getInstance().getDaiKuanMode();
        AlertDialog.Builder builder3 = new AlertDialog.Builder(AddFangChanActivity.this);
        builder3.setTitle("请选择贷款模式");
        builder3.setItems(daiKuanMoShi, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                addfangchan_daikuanmode_spinner.setText(daiKuanMoShi[index]);
                String daiKuanMode = addfangchan_daikuanmode_spinner.getText().toString();
                showDaiKuanMode(daiKuanMode);
            }
        });
        builder3.create().show();
    }

    /**
     * Only the three exact labels change anything: mixed shows both rows, commercial shows only
     * the commercial row, fund shows only the fund row; any other string leaves visibility as it
     * is.
     */
    private void showDaiKuanMode(String daiKuanMode) {
        if (daiKuanMode.equals("混合贷款")) {//混合
            addfangchan_shangye_gongjijin_lin.setVisibility(View.VISIBLE);
            addfangchan_shangye_daikuan_lin.setVisibility(View.VISIBLE);
        }
        if (daiKuanMode.equals("商业贷款")) {//商业
            addfangchan_shangye_gongjijin_lin.setVisibility(View.GONE);
            addfangchan_shangye_daikuan_lin.setVisibility(View.VISIBLE);
        }
        if (daiKuanMode.equals("公积金贷款")) {//公积金
            addfangchan_shangye_gongjijin_lin.setVisibility(View.VISIBLE);
            addfangchan_shangye_daikuan_lin.setVisibility(View.GONE);
        }
    }

    /**
     * Validates the form, builds one PageNowEncryData and sends it with the edit call when
     * house_id is set or the add call otherwise; any failed check shows a toast and returns before
     * the wait dialog appears.
     */
    private void commitServer(final String str) {

        // Without a logged-in user nothing is sent and no message is shown.
        if (getUserBase(this) == null) {
            return;
        }

        // Price and present value are checked first and for every entry, before any loan field is
        // read.
        if (Uitl.stringEques00(addfangchan_fangjia_edittext.getText().toString())) {
            ToastUtils.showLongToast(AddFangChanActivity.this, "请输入正确的房价");
            return;
        }
        if (Uitl.stringEques00(addfangchan_fang_now_money_edittext.getText().toString())) {
            ToastUtils.showLongToast(AddFangChanActivity.this, "请输入正确的房产现值");
            return;
        }

        String fangchan_fangjia_name = addfangchan_fangjia_name.getText().toString();
        String fangchan_fangjia_money = addfangchan_fangjia_edittext.getText().toString();
        String fang_present_value = addfangchan_fang_now_money_edittext.getText().toString();
        String buytime = addfangchan_date_edittext.getText().toString();
        PageNowEncryData pageNowEncryData = new PageNowEncryData();
        pageNowEncryData.setName(fangchan_fangjia_name);
        pageNowEncryData.setMoney(fangchan_fangjia_money);
        pageNowEncryData.setBuyTime(buytime);
        pageNowEncryData.setUserId(getUserBase(AddFangChanActivity.this).getUserId());
        pageNowEncryData.setPlanId(plan_id);
        // The same house type "1" is passed when loading, so an entry written here is read back by
        // getEditTextHouse.
        pageNowEncryData.setHouseType("1");
        // Blank for a new entry; for an edit this id selects the record to change.
        pageNowEncryData.setId(house_id);
        pageNowEncryData.setPresentValue(fang_present_value);
        pageNowEncryData.setIsOnePay(isFenQi);

        // Loan fields are read and checked only when the loan section is on; otherwise the request
        // carries no loan type, term or amounts.
        if (isFenQi.equals("0")) {
            String loanType = Uitl.getInstance().getDaiKuanModeIdString(addfangchan_daikuanmode_spinner.getText().toString());
            pageNowEncryData.setLoanType(loanType);
            String Proportion = addfangchan_shoufu_spinner.getText().toString().replace("成", "");
            pageNowEncryData.setProportion(Proportion);
            String RepaymentType = Uitl.getInstance().getHuanKuanModeString(addfangchan_daikuangongjijin_haikuantype_spinner.getText().toString());
            pageNowEncryData.setRepaymentType(RepaymentType);
            String LoanTerm = addfangchan_daikuanyear_spinner.getText().toString().replace("年", "");
            pageNowEncryData.setLoanTerm(LoanTerm);
            String gjj = addfangchan_daikuangongjijin_edittext.getText().toString();
            String sy = addfangchan_daikuanshangye_edittext.getText().toString();
            // Each mode sends only its own amount and rate and forces the other pair to "0"; a
            // mode label matching none of the three sets none of the four.
            if (addfangchan_daikuanmode_spinner.getText().toString().equals("公积金贷款")) {
                if (Uitl.stringEques00(gjj)) {
                    ToastUtils.showLongToast(AddFangChanActivity.this, "请输入正确的公积金贷款额");
                    return;
                }
                pageNowEncryData.setFundLoan(addfangchan_daikuangongjijin_edittext.getText().toString());
                pageNowEncryData.setFundRate(addfangchan_daikuangongjijin_lilv_edittext.getText().toString());
                pageNowEncryData.setCommercialLoan("0");
                pageNowEncryData.setCommercialRate("0");
            }
            if (addfangchan_daikuanmode_spinner.getText().toString().equals("商业贷款")) {
                if (Uitl.stringEques00(sy)) {
                    ToastUtils.showLongToast(AddFangChanActivity.this, "请输入正确的商业贷款额");
                    return;
                }
                pageNowEncryData.setCommercialLoan(addfangchan_daikuanshangye_edittext.getText().toString());
                pageNowEncryData.setCommercialRate(addfangchan_daikuanshangye_lilv_edittext.getText().toString());
                pageNowEncryData.setFundLoan("0");
                pageNowEncryData.setFundRate("0");
            }
            // Mixed mode needs both amounts, and the commercial amount is checked first, so its
            // message appears when both are empty.
            if (addfangchan_daikuanmode_spinner.getText().toString().equals("混合贷款")) {
                if (Uitl.stringEques00(sy)) {
                    ToastUtils.showLongToast(AddFangChanActivity.this, "请输入正确的商业贷款额");
                    return;
                }
                if (Uitl.stringEques00(gjj)) {
                    ToastUtils.showLongToast(AddFangChanActivity.this, "请输入正确的公积金贷款额");
                    return;
                }
                pageNowEncryData.setFundLoan(addfangchan_daikuangongjijin_edittext.getText().toString());
                pageNowEncryData.setFundRate(addfangchan_daikuangongjijin_lilv_edittext.getText().toString());
                pageNowEncryData.setCommercialLoan(addfangchan_daikuanshangye_edittext.getText().toString());
                pageNowEncryData.setCommercialRate(addfangchan_daikuanshangye_lilv_edittext.getText().toString());
            }

        }


        waitDialog.show();
        if (!StringUtils.isBlank(house_id)) {
            MyAPI.editHouseInfo(pageNowEncryData, new ApiCallback() {
                @Override
                public void dataSuccess(String s) {
                    // Only result code "0000" counts as success; any other code leaves the form
                    // unchanged and shows no message here.
                    if (ServerDataDeal.decryptDataRes(AddFangChanActivity.this, s).getData().getResultCode().equals("0000")) {
                        ToastUtils.showLongToast(AddFangChanActivity.this, "提交成功");

                        // A DeleteZhaiWuEvent is posted on the default EventBus after every
                        // successful edit or add.
                        DeleteZhaiWuEvent event = new DeleteZhaiWuEvent();
                        EventBus.getDefault().post(event);
                        if (str.equals("fin")) {
                            finish();
                        } else {
                            // The next entry from this screen is a new house, so house_id is
                            // cleared and that submission goes through the add call.
                            house_id = "";
                            clearUI();
                        }
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorType, String message) {
                    LogUtil.log(LogUtil.TAG, AddFangChanActivity.class + "    editHouseInfo   出问题了  " + errorType + message);

                }
            });
        } else {
            MyAPI.addHouseInfo(pageNowEncryData, new ApiCallback() {
                @Override
                public void dataSuccess(String s) {
                    // Same success handling as the edit branch apart from the toast, and house_id
                    // is already blank on this path.
                    if (ServerDataDeal.decryptDataRes(AddFangChanActivity.this, s).getData().getResultCode().equals("0000")) {

                        DeleteZhaiWuEvent event = new DeleteZhaiWuEvent();
                        EventBus.getDefault().post(event);

                        if (str.equals("fin")) {
                            finish();
                        } else {
                            //清空UI
                            clearUI();
                        }
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorType, String message) {
                    LogUtil.log(LogUtil.TAG, AddFangChanActivity.class + "    addHouseInfo   出问题了  " + errorType + message);

                }
            });
        }


        //  和服务器交互完成之后，如果是继续添加，必须要让UI变成初始状态。

    }

    /**
     * Resets the name, price, date, both loan amounts and every picker label, then applies the
     * mixed-mode layout so both loan rows show; the present-value field, the two rate edit texts,
     * the toggle and isFenQi keep their current values.
     */
    private void clearUI() {
        addfangchan_fangjia_name.setText("房产");
        addfangchan_fangjia_edittext.setText("");
        addfangchan_fangjia_edittext.setHint("请输入");
        addfangchan_date_edittext.setText("2018-06");
        addfangchan_daikuanshangye_edittext.setText("");
        addfangchan_daikuangongjijin_edittext.setText("");
        addfangchan_daikuanshangye_edittext.setHint("请输入");
        addfangchan_daikuangongjijin_edittext.setHint("请输入");
        addfangchan_shoufu_spinner.setText("1成");
        addfangchan_daikuanyear_spinner.setText("1年");
        addfangchan_daikuanmode_spinner.setText("混合贷款");
        showDaiKuanMode("混合贷款");
        addfangchan_daikuangongjijin_lilv_spinner.setText("最新基准利率");
        addfangchan_daikuangongjijin_haikuantype_spinner.setText("等额本息");
        addfangchan_daikuanshangye_lilv_spinner.setText("最新基准利率");
    }

}
