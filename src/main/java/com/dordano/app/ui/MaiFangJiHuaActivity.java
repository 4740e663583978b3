/*
 * Edits or adds one house entry of a purchase plan. The screen loads the entry from the server,
 * fills the form, lets the user pick values from list dialogs, then builds a PageNowEncryData and
 * sends it to the add or the edit call. setRootView reads plan_id and house_id from the intent
 * extras. initView sizes the header, wires the installment toggle and starts the load in
 * getServerData, whose result is kept in getHouseInfoBean. commitServer needs that loaded bean,
 * because one-time-payment terms, repayment type, fund loan, fund rate and present value are
 * copied from it. After a successful save a DeleteZhaiWuEvent is posted and the page either closes
 * or resets for another entry.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.dordano.app.bean.responbean.GetHouseInfoBean;
import com.dordano.app.event.DeleteZhaiWuEvent;
import com.dordano.app.res.GetHouseInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.custom.ToggleButton;
import com.cp.mylibrary.utils.ClickUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NumberUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 买房计划的    修改和新增页面
 */

public class MaiFangJiHuaActivity extends BaseActivity {

    /**
     * Intent extra keys read in setRootView: the caller puts the plan ID under PLAN_ID and the
     * house ID under HOUSE_ID, leaving the house ID empty for a new entry.
     */
    public static final String PLAN_ID = "plan_id";
    public static final String HOUSE_ID = "house_id";
    /**
     * titlebar
     */
    @BindView(id = R.id.activity_maifangjihua_titlebar)
    private TitleBarView activity_maifangjihua_titlebar;
    /**
     * 顶部的 图片
     */
    @BindView(id = R.id.maifangjihua_top_img)
    private ImageView maifangjihua_top_img;
    /**
     * 房产名输入框
     */
    @BindView(id = R.id.maifangjihua_fangname_edittext)
    private EditText maifangjihua_fangname_edittext;
    /**
     * 引用 展开的 房产名输入的整体frame
     */
    @BindView(id = R.id.maifangjihua_fangname_lin)
    private LinearLayout maifangjihua_fangname_lin;
    /**
     * 底部 三角图标    可以点击
     */
    @BindView(id = R.id.maifangjihua_fangname_img, click = true)
    private ImageView maifangjihua_fangname_img;
    /**
     * 房价金额  输入框
     */
    @BindView(id = R.id.maifangjihua_fangjia_edittext)
    private RadixPointLimitTwoEditText maifangjihua_fangjia_edittext;
    /**
     * 购买日期
     */
    @BindView(id = R.id.maifangjihua_date_text)
    private TextView maifangjihua_date_text;

    /**
     * 中间日期整体
     */
    @BindView(id = R.id.maifangjihua_date_text_rel)
    private RelativeLayout maifangjihua_date_text_rel;
    /**
     * 购买日期输入框
     */
    @BindView(id = R.id.maifangjihua_date_edittext, click = true)
    private TextView maifangjihua_date_edittext;

    /**
     * 是否 分期
     */
    @BindView(id = R.id.maifangjihua_fenqi_toggle)
    private ToggleButton maifangjihua_fenqi_toggle;
    /**
     * 引用 首付比例  和  贷款年限的dialog   整体    可能展开 可能不展开
     */
    @BindView(id = R.id.maifangjihua_fenqi_lin)
    private LinearLayout maifangjihua_fenqi_lin;
    /**
     * 首付比例  dilog    整体
     */
    @BindView(id = R.id.maifangjihua_shoufu_spinner, click = true)
    private TextView maifangjihua_shoufu_spinner;
    /**
     * 贷款年限-dialog
     */
    @BindView(id = R.id.maifangjihua_daikuanyear_spinner, click = true)
    private TextView maifangjihua_daikuanyear_spinner;

    /**
     * 提交
     */
    @BindView(id = R.id.maifangjihua_commit, click = true)
    private Button maifangjihua_commit;
    /**
     * 继续添加
     */
    @BindView(id = R.id.maifangjihua_goon, click = true)
    private Button maifangjihua_goon;

    /**
     * 上个界面传入的 plan_id
     */
    private String plan_id = "";
    /**
     * 上个页面 传输的过来的 house_id  为"" 代表添加
     */
    private String house_id = "";
    /**
     * 服务器返回的房产信息，用于获取 首付比例 和贷款期限等值
     */
    private GetHouseInfoBean getHouseInfoBean;

    /**
     * Holds the toggle state in the server's encoding and is sent as isOnePay. commitServer also
     * uses it to choose whether share ratio and loan term come from the dialogs or from the loaded
     * bean. It starts as one-time payment until fillEditHouser or the toggle listener sets it.
     */
    private String isFenQi = "1";// 是否分期   0=是     1=否   根据选择结果变化
    /**
     * Read only by the year check at the start of commitServer, which compares it against 2017
     * before anything is taken from the form.
     */
    private String jihuaNian = "2019";// 计划年份

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_maifangjihua);
        // The bundle must carry both keys. house_id then fixes add versus edit for the whole
        // screen, and getServerData passes both IDs to the load.
        Bundle bundle = getIntent().getExtras();
        plan_id = bundle.getString(PLAN_ID);
        house_id = bundle.getString(HOUSE_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_maifangjihua_titlebar.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        activity_maifangjihua_titlebar.setTitleBackFinshActivity(this);
        // The header height comes from Uitl.getTuiJianBannerHeight and is written back through the
        // image's existing params, so the image must sit inside a LinearLayout or the cast fails.
        int height = Uitl.getTuiJianBannerHeight(750, 300);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) maifangjihua_top_img.getLayoutParams();
        layoutParams1.height = height;
        maifangjihua_top_img.setLayoutParams(layoutParams1);

        // Keeps isFenQi and the visibility of the share-ratio/loan-term block in step with the
        // switch: on means installment ("0"), off means one-time ("1").
        maifangjihua_fenqi_toggle.setOnToggleChanged(new ToggleButton.ToggleListener() {
            @Override
            public void onToggle(boolean on) {
                if (on) {// 分期付
                    maifangjihua_fenqi_lin.setVisibility(View.VISIBLE);
                    isFenQi = "0";
                } else {    // 一次性付
                    maifangjihua_fenqi_lin.setVisibility(View.GONE);
                    isFenQi = "1";
                }
            }
        });
        // The load runs after the listener is attached. fillEditHouser then sets the toggle itself
        // and also writes isFenQi and the block visibility directly.
        getServerData();
    }

    private void getServerData() {
        // Without a logged-in user nothing is requested, so getHouseInfoBean stays null and any
        // later submit stops at the house-info toast in commitServer.
        if (getUserBase(this) != null) {
            waitDialog.show();
            // 获取房产详细
            MyAPI.getHouseInfo(getUserBase(this).getUserId(), plan_id, house_id, "0", new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    // The response is decrypted and parsed into GetHouseInfoRes. Only a non-null
                    // result with non-null result data is stored and shown; otherwise the form
                    // keeps its layout defaults.
                    GetHouseInfoRes getHouseInfoRes = ServerDataDeal.decryptDataAndDeal(MaiFangJiHuaActivity.this, data, GetHouseInfoRes.class);
                    if (getHouseInfoRes != null && getHouseInfoRes.getResultData() != null) {
                        getHouseInfoBean = getHouseInfoRes.getResultData();

                        fillEditHouser(getHouseInfoRes.getResultData());

                    }
                }

                @Override
                public void dataFinish() {
                    // Called for success and failure alike, so the wait dialog shown before the
                    // request is closed here rather than in each branch.
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorNo, String strMsg) {
                    // A failed load is only logged and reported. The bean stays unset, so
                    // commitServer will refuse to submit.
                    LogUtil.logMessage(LogUtil.TAG, MaiFangJiHuaActivity.class + "    getHouseInfo   出问题了  " + errorNo + strMsg);
                    ToastUtils.showLongToast(MaiFangJiHuaActivity.this, "获取房产信息失败");
                }
            });

        }
    }

    // 用服务器返回的房产信息填充界面
    private void fillEditHouser(GetHouseInfoBean getHouseInfoBean) {
        maifangjihua_fangname_edittext.setText(getHouseInfoBean.getName());
        // The price is skipped when Uitl.stringEques00 accepts it, the same test commitServer uses
        // to refuse a price, so such a value is not pre-filled.
        if (!Uitl.stringEques00(getHouseInfoBean.getMoney())) {
            maifangjihua_fangjia_edittext.setText(getHouseInfoBean.getMoney());
        }
        // A stored year of 2018 is shown as 2019, the first entry of the year picker in
        // widgetClick; other years are shown unchanged.
        if (getHouseInfoBean.getBuyTime().equals("2018")) {    // 2018 显示为 2019
            maifangjihua_date_edittext.setText("2019");
        } else {
            maifangjihua_date_edittext.setText(getHouseInfoBean.getBuyTime());
        }

        // isOnePay "1" means one-time: toggle off and block hidden. Any other value turns
        // installment on and shows the server's values with unit suffixes. For example, proportion
        // 3 and term 20 become "3成" and "20年", which commitServer strips back to "3" and "20".
        if (getHouseInfoBean.getIsOnePay().equals("1")) {    // 是否为分期付款   0=是     1=否
            maifangjihua_fenqi_toggle.setToggleOff();
            isFenQi = "1";
            maifangjihua_fenqi_lin.setVisibility(View.GONE);
        } else {
            isFenQi = "0"; // 是否为分期付款
            maifangjihua_fenqi_toggle.setToggleOn();
            maifangjihua_fenqi_lin.setVisibility(View.VISIBLE);

            maifangjihua_shoufu_spinner.setText(getHouseInfoBean.getProportion() + "成");
            maifangjihua_daikuanyear_spinner.setText(getHouseInfoBean.getLoanTerm() + "年");
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.maifangjihua_fangname_img:   // 展开房产名字
                // Shows or hides the name input block, and the arrow image is switched to match
                // each state.
                if (maifangjihua_fangname_lin.getVisibility() == View.VISIBLE) {
                    maifangjihua_fangname_lin.setVisibility(View.GONE);
                    maifangjihua_fangname_img.setImageResource(R.drawable.sanjiao_up);
                } else {
                    maifangjihua_fangname_lin.setVisibility(View.VISIBLE);
                    maifangjihua_fangname_img.setImageResource(R.drawable.sanjiao_down);
                }
                break;
            case R.id.maifangjihua_date_edittext:   // 购买日期
                // The picker offers 50 years, from "2019" at index 0 to "2068" at index 49. The
                // chosen string goes straight into the date field and is later sent as buyTime.
                final String[] buyYear = new String[50];
                for (int i = 0; i < buyYear.length; i++) {
                    buyYear[i] = "" + (i + 2019);
                }

                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("请选择购买年份");
                builder1.setItems(buyYear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        maifangjihua_date_edittext.setText(buyYear[which]);
                    }
                });
                builder1.create().show();
                break;
            case R.id.maifangjihua_shoufu_spinner:   // 首付比例
                showShouFuBiLiDialog();
                break;

            case R.id.maifangjihua_daikuanyear_spinner:   // 贷款年限
                showDaiKuanYearDialog();
                break;
            case R.id.maifangjihua_goon:
                commitServer("goon");
                break;
            case R.id.maifangjihua_commit:
                commitServer("fin");
                break;
        }
    }

    /**
     * 商业贷款利率选择
     */
    private void showShangYeDaiKuanLiLv() {
        String[] zheKou = Uitl.getInstance().getShangYeZheKou();
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("请选择商业贷款利率");
        builder1.setItems(zheKou, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder1.create().show();
    }

    /**
     * 公积金贷款利率选择
     */
    private void showGongJinJingDialog() {
        String[] zheKou = Uitl.getInstance().getGongJiJinZheKou();
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("请选择公积金贷款利率");
        builder1.setItems(zheKou, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        builder1.create().show();
    }

    //  贷款年限
    private void showDaiKuanYearDialog() {
        // Choices come from Uitl.getDaiKuanQiXian and are stored exactly as shown. commitServer
        // later removes only the unit "年" before sending.
        final String[] zheKou1 = Uitl.getInstance().getDaiKuanQiXian();
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("请选择贷款年限");
        builder1.setItems(zheKou1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                maifangjihua_daikuanyear_spinner.setText(zheKou1[which]);
            }
        });
        builder1.create().show();
    }

    //  首付比例
    private void showShouFuBiLiDialog() {
        // Nine fixed choices from "1成" to "9成". None is "0成", so a pick made here always passes
        // the zero check in commitServer.
        final String[] zheKou1 = new String[]{"1成", "2成", "3成", "4成", "5成", "6成", "7成", "8成", "9成"};
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("请选择首付比例");
        builder1.setItems(zheKou1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                maifangjihua_shoufu_spinner.setText(zheKou1[which]);
            }
        });
        builder1.create().show();
    }

    /**
     * 贷款模式选择
     */
    private void showDaiKuanModeDialog() {
        String[] dai_kuan_mode = Uitl.getInstance().getDaiKuanMode();
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("请选择贷款模式");
        builder1.setItems(dai_kuan_mode, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder1.create().show();
    }

    /**
     * 提交房产信息，type 为 "fin" 时提交成功后关闭页面，否则重置界面继续添加
     */
    private void commitServer(final String type) {
        // A tap that ClickUtils reports as too fast is only logged, so a quick second tap does not
        // send a second request.
        if (ClickUtils.isFastClick()) {
            LogUtil.logMessage(LogUtil.TAG, MaiFangJiHuaActivity.class + " 重复提交");
        } else {
            if (getUserBase(this) != null) {
                // The checks run in this order: plan year, price, purchase year, loaded bean. The
                // first one that fails shows its toast and nothing is sent.
                if (StringUtils.toInt(jihuaNian) < 2017) {
                    ToastUtils.showLongToast(this, "计划年份不能小于当年");
                } else {
                    final String houseName = maifangjihua_fangname_edittext.getText().toString();
                    final String houesMoney = maifangjihua_fangjia_edittext.getText().toString();
                    if (Uitl.stringEques00(houesMoney)) {
                        ToastUtils.showLongToast(this, "请输入正确的房价");
                    } else {
                        final String buyData = maifangjihua_date_edittext.getText().toString();// 购买日期
                        // If the date field still reads "请选择", no year was picked or loaded.
                        if (buyData.equals("请选择")) {
                            ToastUtils.showLongToast(this, "请选择购买年份");
                        } else {
                            // The loaded bean is required because several fields below are copied
                            // from it. It is null if the load failed or has not returned yet.
                            if (getHouseInfoBean == null) {
                                ToastUtils.showLongToast(this, "获取房产信息失败");
                                return;
                            }
                            final PageNowEncryData addHouse = new PageNowEncryData();  //  添加提交房产的 对象
                            addHouse.setUserId(getUserBase(this).getUserId());
                            addHouse.setBuyTime(buyData);// 购买年份
                            addHouse.setMoney(houesMoney);// 总金额
                            addHouse.setPlanId(plan_id);// 计划ID
                            addHouse.setIsOnePay(isFenQi);// 是否分期   0=是     1=否   根据选择结果变化
                            // For installments the dialog texts are sent with their units removed.
                            // "0成" or "0年" can only come from server values of 0 shown by
                            // fillEditHouser, and either one blocks the submit.
                            if (isFenQi.equals("0")) {// 分期
                                String shoufubili = maifangjihua_shoufu_spinner.getText().toString();
                                String daikuannianxian = maifangjihua_daikuanyear_spinner.getText().toString();
                                if (shoufubili.equals("0成")) {
                                    ToastUtils.showLongToast(this, "请选择正确的首付比例");
                                    return;
                                }
                                if (daikuannianxian.equals("0年")) {
                                    ToastUtils.showLongToast(this, "请选择正确的贷款年限");
                                    return;
                                }
                                addHouse.setProportion(shoufubili.replace("成", ""));// 首付比例
                                addHouse.setLoanTerm(daikuannianxian.replace("年", ""));// 贷款年限
                            } else {// 一次性付然后用传过来的 进行赋值
                                // One-time payment sends the loaded share ratio and term
                                // unchanged, so the commercial-loan amount below is based on the
                                // server's ratio.
                                addHouse.setProportion(getHouseInfoBean.getProportion());// 首付成数
                                addHouse.setLoanTerm(getHouseInfoBean.getLoanTerm());// 偿还年限
                            }
                            addHouse.setRepaymentType(getHouseInfoBean.getRepaymentType());// 还款方式
                            addHouse.setLoanType("1"); // 贷款类型

                            // The rate is a fixed literal. The loan amount uses the ratio already
                            // set on addHouse, so that must happen first: a price of 100 with
                            // ratio "3" gives 100 × 7 × 0.1 = 70, rounded to two places.
                            addHouse.setCommercialRate("4.9");// 商业贷款利率
                            // 商业贷款金额 = 房价 * (10 - 首付成数) * 0.1，保留两位小数
                            addHouse.setCommercialLoan("" + NumberUtils.round(StringUtils.toDouble(houesMoney) * (10 - StringUtils.toInt(addHouse.getProportion())) * 0.1, 2));

                            // Fund loan, fund rate, repayment type and present value cannot be
                            // edited on this screen and are passed through from the loaded bean.
                            addHouse.setFundLoan(getHouseInfoBean.getFundLoan());  // 公积金贷款金额
                            addHouse.setFundRate(getHouseInfoBean.getFundRate());  // 公积金贷款利率
                            addHouse.setId(house_id);// 临时的 house_id  传过来的 "" 或者 不为""
                            addHouse.setName(houseName); // 房产名字
                            addHouse.setHouseType("0");  // 房产类型
                            addHouse.setPresentValue(getHouseInfoBean.getPresentValue()); // 现值
                            waitDialog.show();
                            // An empty house_id sends the payload to the add call; any other value
                            // sends the same payload to the edit call.
                            if (StringUtils.isEmpty(house_id)) { /// 新增接口
                                MyAPI.addHouseInfo(addHouse, new ApiCallback() {
                                    @Override
                                    public void dataSuccess(String data) {
                                        // Only result code "0000" counts as success; any other
                                        // code leaves the form untouched. EventBus subscribers
                                        // receive the DeleteZhaiWuEvent. "fin" then closes the
                                        // page and "goon" resets the form.
                                        if (ServerDataDeal.decryptDataRes(MaiFangJiHuaActivity.this, data).getData().getResultCode().equals("0000")) {
                                            DeleteZhaiWuEvent deleteZhaiWuEvent = new DeleteZhaiWuEvent();
                                            EventBus.getDefault().post(deleteZhaiWuEvent);
                                            if (type.equals("fin")) {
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
                                    public void dataFailuer(int errorNo, String strMsg) {
                                        // A transport failure is only logged. The dialog is closed
                                        // in dataFinish and the form keeps its input for another
                                        // try.
                                        LogUtil.logMessage(LogUtil.TAG, MaiFangJiHuaActivity.class + "    addHouseInfo   出问题了  " + errorNo + strMsg);
                                    }
                                });
                            } else {// 编辑
                                MyAPI.editHouseInfo(addHouse, new ApiCallback() {
                                    @Override
                                    public void dataSuccess(String data) {
                                        // Same success test as the add branch. Here a toast is
                                        // shown before the event is posted.
                                        if (ServerDataDeal.decryptDataRes(MaiFangJiHuaActivity.this, data).getData().getResultCode().equals("0000")) {
                                            ToastUtils.showLongToast(MaiFangJiHuaActivity.this, "添加成功");
                                            DeleteZhaiWuEvent deleteZhaiWuEvent = new DeleteZhaiWuEvent();
                                            EventBus.getDefault().post(deleteZhaiWuEvent);
                                            if (type.equals("fin")) {
                                                finish();
                                            } else {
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
                                    public void dataFailuer(int errorNo, String strMsg) {
                                        LogUtil.logMessage(LogUtil.TAG, MaiFangJiHuaActivity.class + "    editHouseInfo   出问题了  " + errorNo + strMsg);
                                    }
                                });
                            }

                        }

                    }

                }

            }
        }

    }

    /**
     * 重新初始化界面，用于继续添加
     */
    private void clearUI() {
        // The form is reset to the values from the last load, not blanked. isFenQi and the toggle
        // are left as they were; after an edit house_id is cleared first, so the next submit adds.
        maifangjihua_fangname_edittext.setText(getHouseInfoBean.getName());
        // These copy getHouseInfoBean unchanged, so a 2018 year is not mapped to 2019 here, and a
        // price that fillEditHouser would skip is still written.
        maifangjihua_fangjia_edittext.setText(getHouseInfoBean.getMoney());
        maifangjihua_date_edittext.setText(getHouseInfoBean.getBuyTime());// 购买年份

        // Both spinners are reset to the lowest dialog choices rather than the loaded values, so
        // they pass the zero checks in commitServer if installments stay on.
        maifangjihua_shoufu_spinner.setText("1成");
        maifangjihua_daikuanyear_spinner.setText("1年");
    }
}
