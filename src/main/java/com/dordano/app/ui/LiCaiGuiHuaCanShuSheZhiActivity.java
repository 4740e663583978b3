/*
 * Shows a financial plan's rates, each as a read-only "before" value beside an editable "after"
 * value, plus two editable lists: average salary by city and education settings by country.
 * initView starts three independent requests whose replies fill the shared getPlanRateResBean and
 * build the two list adapters. widgetClick sends taps on an after field to ChangePreDialog, which
 * edits one rate in the shared bean, posts the whole bean back and refills the screen on success.
 * The two add buttons pick a city or a country, fetch the new row, reject duplicates, append it
 * and save the whole list.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.SlectAvgSalaryCommAdapter;
import com.dordano.app.adapter.SlectEducationCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.event.CanShuTiaoZhenDeleteEvent;
import com.dordano.app.res.GetAvgSalaryConfigRes;
import com.dordano.app.res.GetAvgSalaryRes;
import com.dordano.app.res.GetEducationConfigRes;
import com.dordano.app.res.GetEducationListRes;
import com.dordano.app.res.GetPlanRateRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.views.UnderLineTextView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：理财规划参数设置
 */
public class LiCaiGuiHuaCanShuSheZhiActivity extends BaseActivity {
    @BindView(id = R.id.activity_licaiguihuashezhi_titlebar)
    private TitleBarView activity_licaiguihuashezhi_titlebar;
    /**
     * The before_ fields are plain text views. They are filled from the rate reply by
     * fillUITongYong and are never edited on this screen.
     */
    @BindView(id = R.id.before_salary_rate)
    private TextView before_salary_rate;
    /**
     * The after_ fields show their value through getTextView(). A tap on one opens a
     * ChangePreDialog keyed by that field's id name.
     */
    @BindView(id = R.id.after_salary_rate, click = true)
    private UnderLineTextView after_salary_rate;
    @BindView(id = R.id.before_income_rate)
    private TextView before_income_rate;
    @BindView(id = R.id.after_income_rate, click = true)
    private UnderLineTextView after_income_rate;
    @BindView(id = R.id.before_expend_rate)
    private TextView before_expend_rate;
    @BindView(id = R.id.after_expend_rate, click = true)
    private UnderLineTextView after_expend_rate;
    @BindView(id = R.id.before_inflation_rate)
    private TextView before_inflation_rate;
    @BindView(id = R.id.after_inflation_rate, click = true)
    private UnderLineTextView after_inflation_rate;
    @BindView(id = R.id.before_financial_rate)
    private TextView before_financial_rate;
    @BindView(id = R.id.after_financial_rate, click = true)
    private UnderLineTextView after_financial_rate;
    @BindView(id = R.id.before_investment_rate)
    private TextView before_investment_rate;
    @BindView(id = R.id.after_investment_rate, click = true)
    private UnderLineTextView after_investment_rate;
    @BindView(id = R.id.before_house_rate)
    private TextView before_house_rate;
    @BindView(id = R.id.after_house_rate, click = true)
    private UnderLineTextView after_house_rate;

    /**
     * Holds the salary rows per city. Nothing is shown until the getAvgSalaryConfig reply builds
     * zhaiWuCommAdapterZhai.
     */
    @BindView(id = R.id.licaiguihuashezhi_city_recyclerview)
    private RecyclerView licaiguihuashezhi_city_recyclerview;
    @BindView(id = R.id.licaiguihuashezhi_city_add, click = true)
    private ImageView licaiguihuashezhi_city_add;
    /**
     * Stays null until the salary config reply arrives, and widgetClick checks this before the
     * city add button does anything. Its getData() list is where new cities are appended, and that
     * whole list is sent to editAvgSalaryConfig.
     */
    private SlectAvgSalaryCommAdapter zhaiWuCommAdapterZhai;

    @BindView(id = R.id.licaiguihuashezhi_education_recyclerview)
    private RecyclerView licaiguihuashezhi_education_recyclerview;
    @BindView(id = R.id.licaiguihuashezhi_education_add, click = true)
    private ImageView licaiguihuashezhi_education_add;
    /**
     * Stays null until the education config reply arrives. Its list of countries is appended to by
     * the education add, then flattened into entries for saving.
     */
    private SlectEducationCommAdapter slectEducationCommAdapter;

    /**
     * Holds the shared rate data. It is set by the getPlanRate reply, edited in place by
     * ChangePreDialog and sent whole by editPlanRate. It stays null until that reply, so
     * widgetClick refuses rate taps before it is set.
     */
    private GetPlanRateRes.GetPlanRateResBean getPlanRateResBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so onEvent receives CanShuTiaoZhenDeleteEvent. The unregister in
        // onDestroy pairs with it, so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        // The layout given here holds every id that the @BindView fields name.
        setContentView(R.layout.activity_licaiguihuashezhi);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_licaiguihuashezhi_titlebar.setTitleStr("理财规划参数设置");
        activity_licaiguihuashezhi_titlebar.setTitleBackFinshActivity(this);//标题退出本页面

        // Nothing is filled in until the server replies, so the rate fields and add buttons stay
        // inert until then.
        getServerData();
    }


    /**
     * Sends three requests at once: plan rates, the city salary config and the education config.
     * Each one shows waitDialog and dismisses it in its own dataFinish. Replies can arrive in any
     * order, so each success path touches only its own views and field. A reply that decrypts to
     * null or has no result data leaves that part empty, and dataFailuer does nothing.
     */
    private void getServerData() {
        waitDialog.show();
        MyAPI.getPlanRate(getUserBase(LiCaiGuiHuaCanShuSheZhiActivity.this).getUserId(), new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                GetPlanRateRes encyiRes = ServerDataDeal.decryptDataAndDeal(LiCaiGuiHuaCanShuSheZhiActivity.this, s, GetPlanRateRes.class);

                // On a missing result this stops early, leaving getPlanRateResBean null so taps on
                // the after fields are ignored.
                if (encyiRes == null || encyiRes.getResultData() == null) return;
                getPlanRateResBean = encyiRes.getResultData();
                // The bean is stored first because fillUITongYong reads every value from it.
                fillUITongYong();
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
            }
        });

        waitDialog.show();
        MyAPI.getAvgSalaryConfig(getUserBase(LiCaiGuiHuaCanShuSheZhiActivity.this).getUserId(), new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                GetAvgSalaryConfigRes encyiRes = ServerDataDeal.decryptDataAndDeal(LiCaiGuiHuaCanShuSheZhiActivity.this, s, GetAvgSalaryConfigRes.class);
                if (encyiRes == null || encyiRes.getResultData() == null) return;

                // Nested scrolling is turned off, so the list does not scroll on its own inside
                // the page.
                MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(LiCaiGuiHuaCanShuSheZhiActivity.this);
                // The adapter wraps the reply's salaryConfigList. Later adds and saves go through
                // the adapter's getData().
                zhaiWuCommAdapterZhai = new SlectAvgSalaryCommAdapter(LiCaiGuiHuaCanShuSheZhiActivity.this, encyiRes.getResultData().getSalaryConfigList());
                licaiguihuashezhi_city_recyclerview.setLayoutManager(layoutManager);
                licaiguihuashezhi_city_recyclerview.setAdapter(zhaiWuCommAdapterZhai);
                licaiguihuashezhi_city_recyclerview.setNestedScrollingEnabled(false);
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
            }
        });

        waitDialog.show();
        MyAPI.getEducationConfig(getUserBase(LiCaiGuiHuaCanShuSheZhiActivity.this).getUserId(), new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                GetEducationConfigRes encyiRes = ServerDataDeal.decryptDataAndDeal(LiCaiGuiHuaCanShuSheZhiActivity.this, s, GetEducationConfigRes.class);
                if (encyiRes == null || encyiRes.getResultData() == null) return;

                // Same setup as the city list, built from the reply's country list.
                slectEducationCommAdapter = new SlectEducationCommAdapter(LiCaiGuiHuaCanShuSheZhiActivity.this, encyiRes.getResultData().getList());
                MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(LiCaiGuiHuaCanShuSheZhiActivity.this);
                licaiguihuashezhi_education_recyclerview.setLayoutManager(layoutManager);
                licaiguihuashezhi_education_recyclerview.setAdapter(slectEducationCommAdapter);
                licaiguihuashezhi_education_recyclerview.setNestedScrollingEnabled(false);
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
            }
        });
    }

    /**
     * Copies all seven before rates and seven after rates from getPlanRateResBean into the views.
     * It runs after the first load and again after each accepted edit, so the screen matches the
     * bean only at those points. Callers must make sure the bean is set.
     */
    private void fillUITongYong() {
        before_salary_rate.setText(getPlanRateResBean.getBeforeSalaryRate());
        before_income_rate.setText(getPlanRateResBean.getBeforeIncomRate());
        before_expend_rate.setText(getPlanRateResBean.getBeforeExpendRate());
        before_inflation_rate.setText(getPlanRateResBean.getBeforeInflationRate());
        before_financial_rate.setText(getPlanRateResBean.getBeforeFinancialRate());
        before_investment_rate.setText(getPlanRateResBean.getBeforeInvestmentRate());
        before_house_rate.setText(getPlanRateResBean.getBeforeHouseRate());

        // Each after field wraps a text view, so its text is set through getTextView().
        after_salary_rate.getTextView().setText(getPlanRateResBean.getAfterSalaryRate());
        after_income_rate.getTextView().setText(getPlanRateResBean.getAfterIncomRate());
        after_expend_rate.getTextView().setText(getPlanRateResBean.getAfterExpendRate());
        after_inflation_rate.getTextView().setText(getPlanRateResBean.getAfterInflationRate());
        after_financial_rate.getTextView().setText(getPlanRateResBean.getAfterFinancialRate());
        after_investment_rate.getTextView().setText(getPlanRateResBean.getAfterInvestmentRate());
        after_house_rate.getTextView().setText(getPlanRateResBean.getAfterHouseRate());
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // A rate field opens its editor only once the rates have arrived, and an add button its
        // picker only once its table has.
        if (getPlanRateResBean == null && v instanceof UnderLineTextView) return;
        if (zhaiWuCommAdapterZhai == null && v.getId() == R.id.licaiguihuashezhi_city_add
                || slectEducationCommAdapter == null && v.getId() == R.id.licaiguihuashezhi_education_add) return;
        // Each rate case passes the field's current after value and its id name as the type.
        // ChangePreDialog matches that exact string to choose which setter to call, so the names
        // here and in the dialog must stay identical.
        switch (v.getId()) {
            case R.id.after_salary_rate:
                ChangePreDialog licaiguihuashezhi_cpd1 = new ChangePreDialog(LiCaiGuiHuaCanShuSheZhiActivity.this, getPlanRateResBean.getAfterSalaryRate(), "after_salary_rate");
                // showDialog shows the dialog and asks for the keyboard 200 ms later.
                licaiguihuashezhi_cpd1.showDialog(licaiguihuashezhi_cpd1);
                break;
            case R.id.after_income_rate:
                ChangePreDialog licaiguihuashezhi_cpd2 = new ChangePreDialog(LiCaiGuiHuaCanShuSheZhiActivity.this, getPlanRateResBean.getAfterIncomRate(), "after_income_rate");
                licaiguihuashezhi_cpd2.showDialog(licaiguihuashezhi_cpd2);
                break;
            case R.id.after_expend_rate:
                ChangePreDialog licaiguihuashezhi_cpd3 = new ChangePreDialog(LiCaiGuiHuaCanShuSheZhiActivity.this, getPlanRateResBean.getAfterExpendRate(), "after_expend_rate");
                licaiguihuashezhi_cpd3.showDialog(licaiguihuashezhi_cpd3);
                break;
            case R.id.after_inflation_rate:
                ChangePreDialog licaiguihuashezhi_cpd4 = new ChangePreDialog(LiCaiGuiHuaCanShuSheZhiActivity.this, getPlanRateResBean.getAfterInflationRate(), "after_inflation_rate");
                licaiguihuashezhi_cpd4.showDialog(licaiguihuashezhi_cpd4);
                break;
            case R.id.after_financial_rate:
                ChangePreDialog licaiguihuashezhi_cpd5 = new ChangePreDialog(LiCaiGuiHuaCanShuSheZhiActivity.this, getPlanRateResBean.getAfterFinancialRate(), "after_financial_rate");
                licaiguihuashezhi_cpd5.show();
                break;
            case R.id.after_investment_rate:
                ChangePreDialog licaiguihuashezhi_cpd6 = new ChangePreDialog(LiCaiGuiHuaCanShuSheZhiActivity.this, getPlanRateResBean.getAfterInvestmentRate(), "after_investment_rate");
                licaiguihuashezhi_cpd6.showDialog(licaiguihuashezhi_cpd6);
                break;
            case R.id.after_house_rate:
                ChangePreDialog licaiguihuashezhi_cpd7 = new ChangePreDialog(LiCaiGuiHuaCanShuSheZhiActivity.this, getPlanRateResBean.getAfterHouseRate(), "after_house_rate");
                licaiguihuashezhi_cpd7.showDialog(licaiguihuashezhi_cpd7);
                break;
            case R.id.licaiguihuashezhi_city_add:
                // Builds a province and city picker from the addressdialog layout. Tapping
                // addressdialog_linearlayout confirms the choice.
                AlertDialog.Builder inputServer = new AlertDialog.Builder(LiCaiGuiHuaCanShuSheZhiActivity.this);
                final View addressDialogView = LayoutInflater.from(LiCaiGuiHuaCanShuSheZhiActivity.this).inflate(R.layout.addressdialog, null);
                inputServer.setView(addressDialogView);

                final LinearLayout linearLayout = (LinearLayout) addressDialogView.findViewById(R.id.addressdialog_linearlayout);
                final ScrollerNumberPicker province = (ScrollerNumberPicker) addressDialogView.findViewById(R.id.province);
                final ScrollerNumberPicker city = (ScrollerNumberPicker) addressDialogView.findViewById(R.id.city);

                // The dialog returned by show() is kept so the confirm listener can close it.
                final android.support.v7.app.AlertDialog newdialog = inputServer.show();
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker closes before the lookup starts, so only the wait dialog
                        // shows progress.
                        newdialog.dismiss();

                        LogUtil.log(LogUtil.TAG, LiCaiGuiHuaCanShuSheZhiActivity.class + "选择的省ID：, 是执行这里了，," + province.getSelectedText());

                        String province_code = province.getSelectedText();//省
                        // The selected names are turned into ids: the province by its own text,
                        // and the city by the province id plus its text. getAvgSalary receives
                        // both ids and the city name.
                        String province_code_ID = province.getProvinceId(province_code);

                        String city_code = city.getSelectedText();//市
                        String city_code_ID = city.getCityId(province_code_ID, city_code);

                        waitDialog.show();
                        MyAPI.getAvgSalary(getUserBase(LiCaiGuiHuaCanShuSheZhiActivity.this).getUserId()
                                , province_code_ID
                                , city_code_ID
                                , city_code
                                , new ApiCallback() {
                                    @Override
                                    public void dataSuccess(String s) {
                                        GetAvgSalaryRes encyiRes = ServerDataDeal.decryptDataAndDeal(LiCaiGuiHuaCanShuSheZhiActivity.this, s, GetAvgSalaryRes.class);
                                        // A failed reply, or one without result data, counts as a
                                        // failed add. Nothing is changed locally.
                                        if (encyiRes != null && encyiRes.getResultData() != null) {
                                            LogUtil.log(LogUtil.TAG, LiCaiGuiHuaCanShuSheZhiActivity.class + "有多少条数据 ：" + zhaiWuCommAdapterZhai.getData().size());

                                            // A new row counts as a duplicate if its city name
                                            // equals any listed row's. The loop checks the whole
                                            // list and shows a toast for each match, so isAdd ends
                                            // false if any row matches. Example: with two cities
                                            // listed and the reply matching the second, isAdd
                                            // becomes false, one toast appears and nothing is
                                            // sent.
                                            boolean isAdd = true;
                                            for (GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean bean : zhaiWuCommAdapterZhai.getData()) {
                                                if (encyiRes.getResultData().getCityName().equals(bean.getCityName())) {
                                                    isAdd = false;
                                                    ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, " 重复添加");
                                                }
                                            }


                                            if (isAdd) {
                                                // The row is added and drawn locally before saving.
                                                // Then the full list, including the new row, goes to
                                                // editAvgSalaryConfig.
                                                zhaiWuCommAdapterZhai.getData().add(encyiRes.getResultData());
                                                zhaiWuCommAdapterZhai.notifyDataSetChanged();
                                                //保存到服务器
                                                MyAPI.editAvgSalaryConfig(getUserBase(LiCaiGuiHuaCanShuSheZhiActivity.this).getUserId(), zhaiWuCommAdapterZhai.getData(), new ApiCallback() {
                                                    @Override
                                                    public void dataSuccess(String s) {
                                                        // The success toast appears only for result code
                                                        // "0000". Other codes show nothing, and the row
                                                        // stays in the local list either way.
                                                        MySerEncyiBean mySerEncyiBean=ServerDataDeal.decryptDataRes(LiCaiGuiHuaCanShuSheZhiActivity.this,s);
                                                        if (mySerEncyiBean.getData().getResultCode().equals("0000")){
                                                            ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, " 添加成功");
                                                        }
                                                    }

                                                    @Override
                                                    public void dataFinish() {
                                                    }

                                                    @Override
                                                    public void dataFailuer(int errorNo, String strMsg) {
                                                    }
                                                });
                                            }

                                        } else {
                                            ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, "添加失败");
                                        }
                                    }

                                    @Override
                                    public void dataFinish() {
                                        waitDialog.dismiss();
                                    }

                                    @Override
                                    public void dataFailuer(int errorNo, String strMsg) {
                                    }
                                });


                        // This runs right after the request is sent, not after its reply.
                        LogUtil.log(LogUtil.TAG, LiCaiGuiHuaCanShuSheZhiActivity.class + "选择的省ID：" + province_code_ID + ",,选择的市ID：" + city_code_ID + ",,选择的区ID：");
                    }
                });
                break;
            case R.id.licaiguihuashezhi_education_add:
                // The same array supplies the dialog's items, and the tapped index (which) reads
                // the chosen name back from it.
                final String[] daiKuanHuanKuanType = Uitl.getInstance().getCountry();
                AlertDialog.Builder builder = new AlertDialog.Builder(LiCaiGuiHuaCanShuSheZhiActivity.this);
                builder.setTitle("请选择国家/地区");
                builder.setItems(daiKuanHuanKuanType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.log(LogUtil.TAG, ZiNuJiaoYuJiHuaTwoActivity.class + "点击的是哪一个" + which);
                        String country_name = daiKuanHuanKuanType[which];
                        // The chosen country name is mapped to its id, which getEducationList
                        // needs.
                        String country_ID = Uitl.getInstance().getCountryID(country_name);

                        waitDialog.show();
                        MyAPI.getEducationList(getUserBase(LiCaiGuiHuaCanShuSheZhiActivity.this).getUserId(), country_ID, new ApiCallback() {
                            @Override
                            public void dataSuccess(String s) {
                                GetEducationListRes encyiRes = ServerDataDeal.decryptDataAndDeal(LiCaiGuiHuaCanShuSheZhiActivity.this, s, GetEducationListRes.class);

                                if (encyiRes !=null && encyiRes.getResultData() !=null) {
                                    boolean isAdd = true;
                                    // Checks for duplicates by country name in the same way as the
                                    // city add. Any match sets isAdd to false and shows a toast.
                                    for (GetEducationConfigRes.GetEducationConfigResBeanBeanCountry bean : slectEducationCommAdapter.getData()) {
                                        if (encyiRes.getResultData().getCountry().equals(bean.getCountry())) {
                                            isAdd = false;
                                            ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, " 重复添加");
                                        }
                                    }

                                    if (isAdd) {
                                        // The country is appended and drawn locally before the
                                        // save request is sent.
                                        slectEducationCommAdapter.getData().add(encyiRes.getResultData());
                                        slectEducationCommAdapter.notifyDataSetChanged();

                                        // The save call takes education entries, not countries. So
                                        // every country's educationList is appended in list order.
                                        // Example: countries holding 3 and 2 entries send 5
                                        // entries.
                                        List<GetEducationConfigRes.GetEducationConfigResBeanBean> listTemp = new ArrayList<>();
                                        for (GetEducationConfigRes.GetEducationConfigResBeanBeanCountry bean : slectEducationCommAdapter.getData()) {
                                            listTemp.addAll(bean.getEducationList());
                                        }

                                        //保存到服务器
                                        MyAPI.editEducationConfig(getUserBase(LiCaiGuiHuaCanShuSheZhiActivity.this).getUserId(), listTemp, new ApiCallback() {
                                            @Override
                                            public void dataSuccess(String s) {
                                                MySerEncyiBean mySerEncyiBean=ServerDataDeal.decryptDataRes(LiCaiGuiHuaCanShuSheZhiActivity.this,s);
                                                // As with the city save, only result code "0000"
                                                // shows a toast, and the country stays listed
                                                // whatever the result.
                                                if (mySerEncyiBean.getData().getResultCode().equals("0000")){
                                                    ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, " 添加成功");
                                                }
                                            }

                                            @Override
                                            public void dataFinish() {
                                            }

                                            @Override
                                            public void dataFailuer(int errorNo, String strMsg) {
                                            }
                                        });
                                    }

                                } else {
                                    ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, "添加失败");
                                }
                            }

                            @Override
                            public void dataFinish() {
                                waitDialog.dismiss();
                            }

                            @Override
                            public void dataFailuer(int errorNo, String strMsg) {
                            }
                        });
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * EventBus calls this for each CanShuTiaoZhenDeleteEvent. It only redraws both lists from what
     * their adapters currently hold and fetches nothing from the server.
     */
    public void onEvent(CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent) {
        LogUtil.log(LogUtil.TAG, LiCaiGuiHuaCanShuSheZhiActivity.class + "  收到数据改变的事件");

        zhaiWuCommAdapterZhai.notifyDataSetChanged();
        slectEducationCommAdapter.notifyDataSetChanged();
    }

    /**
     * A full-screen editor for one after rate. myPre is the starting text and myType is the field
     * name that picks the setter on confirm. Confirm validates the input, writes it into the
     * shared bean, sends the bean with editPlanRate and closes without waiting for the reply.
     */
    class ChangePreDialog extends Dialog {
        private Context mContext;
        private String myPre;
        private String myType;
        private RadixPointLimitTwoEditText change_pre_edittext;

        public ChangePreDialog(@NonNull Context context, String pre, String type) {
            // The layout is built inside the constructor, so change_pre_edittext already exists
            // before any show call.
            super(context, R.style.dialog);
            mContext = context;
            myPre = pre;
            myType = type;
            setCustomDialog();
        }

        private void setCustomDialog() {
            View mView = LayoutInflater.from(getContext()).inflate(R.layout.change_pre_dialog, null);
            //设置全屏
            Window window = getWindow();
            // The window fills the screen. ADJUST_RESIZE shrinks it when the keyboard opens, and
            // STATE_HIDDEN keeps the keyboard closed when the dialog appears, which is why
            // showDialog asks for it later.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.setAttributes(lp);

            TextView change_pre_cancel = (TextView) mView.findViewById(R.id.change_pre_cancel);
            TextView change_pre_confirm = (TextView) mView.findViewById(R.id.change_pre_confirm);

            change_pre_edittext = (RadixPointLimitTwoEditText) mView.findViewById(R.id.change_pre_edittext);

            change_pre_edittext.setText(myPre);
            // Puts the cursor after the current value, so typing continues from the end.
            change_pre_edittext.setSelection(change_pre_edittext.getText().length());
            change_pre_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            change_pre_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String change_pre_doat = change_pre_edittext.getText().toString();

                    // Two checks reject input before anything changes: input that
                    // Uitl.stringEques00 flags, and any value above 100 after StringUtils.toFloat.
                    // Example: "100" passes, while "100.01" is rejected with the same toast.
                    if (Uitl.stringEques00(change_pre_doat)) {
                        ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, "请输入正确的数值");
                        return;
                    }
                    if (StringUtils.toFloat(change_pre_doat) > 100) {
                        ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, "请输入正确的数值");
                        return;
                    }

                    // Only the setter whose name equals myType runs. A type that matches none
                    // changes nothing, but the bean is still sent.
                    if (myType.equals("after_salary_rate")) {
                        getPlanRateResBean.setAfterSalaryRate(change_pre_doat);
                    }
                    if (myType.equals("after_income_rate")) {
                        getPlanRateResBean.setAfterIncomRate(change_pre_doat);
                    }
                    if (myType.equals("after_expend_rate")) {
                        getPlanRateResBean.setAfterExpendRate(change_pre_doat);
                    }
                    if (myType.equals("after_inflation_rate")) {
                        getPlanRateResBean.setAfterInflationRate(change_pre_doat);
                    }
                    if (myType.equals("after_financial_rate")) {
                        getPlanRateResBean.setAfterFinancialRate(change_pre_doat);
                    }
                    if (myType.equals("after_investment_rate")) {
                        getPlanRateResBean.setAfterInvestmentRate(change_pre_doat);
                    }
                    if (myType.equals("after_house_rate")) {
                        getPlanRateResBean.setAfterHouseRate(change_pre_doat);
                    }


                    // The bean already holds the new value, so the request carries it. On "0000",
                    // fillUITongYong redraws every field. Otherwise the server's message is shown,
                    // and the screen keeps the old text while the bean keeps the new value.
                    waitDialog.show();
                    MyAPI.editPlanRate(getUserBase(LiCaiGuiHuaCanShuSheZhiActivity.this).getUserId(), getPlanRateResBean, new ApiCallback() {
                        @Override
                        public void dataSuccess(String s) {
                            MySerEncyiBean mySerEncyiBean = ServerDataDeal.decryptDataRes(LiCaiGuiHuaCanShuSheZhiActivity.this, s);
                            if (mySerEncyiBean.getData().getResultCode().equals("0000")) {
                                fillUITongYong();
                                ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, "修改成功");
                            } else {
                                ToastUtils.showLongToast(LiCaiGuiHuaCanShuSheZhiActivity.this, mySerEncyiBean.getData().getResultMessage());
                            }
                        }

                        @Override
                        public void dataFinish() {
                            waitDialog.dismiss();
                        }

                        @Override
                        public void dataFailuer(int errorNo, String strMsg) {
                        }
                    });
                    // The dialog closes right after the request is sent, and the result arrives
                    // later as a toast.
                    dismiss();
                }
            });
            // The view is attached only after its listeners and starting text are set up.
            super.setContentView(mView);
        }

        /**
         * The keyboard request is posted to the dialog's window to run on the UI thread 200 ms after
         * show(), instead of running at show time. mycpd is the instance whose edit text receives
         * focus.
         */
        public void showDialog(final ChangePreDialog mycpd) {
            // The dialog is shown first so its window and decor view exist before the keyboard
            // request is posted on it.
            super.show();
            LogUtil.log(LogUtil.TAG, LiCaiGuiHuaCanShuSheZhiActivity.class + "来显示键盘了，，3333");
            //稍后弹出键盘
            mycpd.getWindow().getDecorView().postDelayed(new Runnable() {
                public void run() {
                    mycpd.showKeyboard();
                }
            }, 200);
        }

        /**
         * Makes the edit text focusable, gives it focus and asks the input method manager to show
         * the keyboard for it, with no extra flags. If the edit text is missing, it does nothing.
         */
        public void showKeyboard() {
            LogUtil.log(LogUtil.TAG, LiCaiGuiHuaCanShuSheZhiActivity.class + "来显示键盘了，， 111 ");
            if (change_pre_edittext != null) {
                LogUtil.log(LogUtil.TAG, LiCaiGuiHuaCanShuSheZhiActivity.class + "来显示键盘了，，");
                change_pre_edittext.setFocusable(true);
                change_pre_edittext.setFocusableInTouchMode(true);
                change_pre_edittext.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) change_pre_edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(change_pre_edittext, 0);
            }
        }
    }
}
