/*
 * Shows one plan's before-and-after adjustment table, lets the user edit the "after" values and
 * portfolio choices, then sends the whole edited record back to the server. initView reads the
 * plan ID and calls getServerData. The decoded result is kept in getAdjustResBean, the one model
 * object that every later method reads or changes. fillUI draws that object into text views, five
 * RecyclerView lists and eight flag images. ChangePreDialog and setCanShuString change the object
 * and then redraw from it. commitServer posts it through MyAPI.editAdjust, and onEvent prunes
 * empty child entries and refreshes the lists when a CanShuTiaoZhenDeleteEvent arrives on
 * EventBus.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.AdjustCarCommAdapter;
import com.dordano.app.adapter.AdjustChildEducationCommAdapter;
import com.dordano.app.adapter.AdjustDreamCommAdapter;
import com.dordano.app.adapter.AdjustHouseCommAdapter;
import com.dordano.app.adapter.TiaoZhenCarExpendCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.event.CanShuTiaoZhenDeleteEvent;
import com.dordano.app.res.GetAdjustRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.views.UnderLineTextView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.Map;

public class FanAnTiaoZhengBiaoActivity extends BaseActivity {

    /**
     * 我的方案 ID
     */
    public static final String PLAN_ID = "plan_id";
    /**
     * 我的方案 ID
     */
    private String plan_id = "";

    @BindView(id = R.id.activity_fanantiaozhen_titlebar)
    private TitleBarView activity_fanantiaozhen_titlebar;

    /**
     * Each section pairs a plain TextView for the server's "before" value with an
     * UnderLineTextView for the "after" value. The after views are bound with click = true so
     * their taps reach widgetClick, and their text is read and written through getTextView(). The
     * after texts carry a unit suffix (%, 万元 or 岁) that widgetClick strips before editing.
     */
    @BindView(id = R.id.fanantiaozhen_income_before)
    private TextView fanantiaozhen_income_before;
    @BindView(id = R.id.fanantiaozhen_income_after, click = true)
    private UnderLineTextView fanantiaozhen_income_after;

    @BindView(id = R.id.fanantiaozhen_expend_before)
    private TextView fanantiaozhen_expend_before;
    @BindView(id = R.id.fanantiaozhen_expend_after, click = true)
    private UnderLineTextView fanantiaozhen_expend_after;

    /**
     * Filled from getCarExpendList by tiaoZhenCarExpendCommAdapter, and set to GONE by fillUI when
     * that list is empty.
     */
    @BindView(id = R.id.fanantiaozhen_car_recyclerview)
    private RecyclerView fanantiaozhen_car_recyclerview;

    /**
     * Before values from getRetireSelf are display-only. Only the matching after views below are
     * changed, through the dialog.
     */
    @BindView(id = R.id.fanantiaozhen_retire_monery_before)
    private TextView fanantiaozhen_retire_monery_before;
    @BindView(id = R.id.fanantiaozhen_retire_age_before)
    private TextView fanantiaozhen_retire_age_before;

    @BindView(id = R.id.fanantiaozhen_retire_monery_after, click = true)
    private UnderLineTextView fanantiaozhen_retire_monery_after;
    @BindView(id = R.id.fanantiaozhen_retire_age_after, click = true)
    private UnderLineTextView fanantiaozhen_retire_age_after;


    /**
     * fillUI sets this container to GONE when getRetireSpouse is null or its afterExpend is empty,
     * and to VISIBLE otherwise. The four spouse views below are only filled in the second case.
     */
    @BindView(id = R.id.fanantiaozhen_retire_wife_lin)
    private LinearLayout fanantiaozhen_retire_wife_lin;

    @BindView(id = R.id.fanantiaozhen_retire_wife_monery_before)
    private TextView fanantiaozhen_retire_wife_monery_before;

    @BindView(id = R.id.fanantiaozhen_retire_wife_age_before)
    private TextView fanantiaozhen_retire_wife_age_before;


    @BindView(id = R.id.fanantiaozhen_retire_wife_money_after, click = true)
    private UnderLineTextView fanantiaozhen_retire_wife_money_after;
    @BindView(id = R.id.fanantiaozhen_retire_wife_age_after, click = true)
    private UnderLineTextView fanantiaozhen_retire_wife_age_after;

    /**
     * 教育规划
     */
    @BindView(id = R.id.fanantiaozhen_retire_education_recyclerview)
    private RecyclerView fanantiaozhen_retire_education_recyclerview;
    /**
     * 买房规划
     */
    @BindView(id = R.id.fanantiaozhen_retire_house_recyclerview)
    private RecyclerView fanantiaozhen_retire_house_recyclerview;
    /**
     * 买车规划
     */
    @BindView(id = R.id.fanantiaozhen_plan_car_recyclerview)
    private RecyclerView fanantiaozhen_plan_car_recyclerview;
    /**
     * 梦想规划
     */
    @BindView(id = R.id.fanantiaozhen_retire_dream_recyclerview)
    private RecyclerView fanantiaozhen_retire_dream_recyclerview;

    /**
     * 金融资产
     */
    @BindView(id = R.id.fanantiaozhen_fenhong_img)
    private ImageView fanantiaozhen_fenhong_img;
    /**
     * Each of the eight clickable rows pairs with the ImageView above it and one portfolio flag:
     * fenhong type0, gushou type1, gold type2, a_stock type3, hk_stock type4, amk_stock type5,
     * amk_fof type6, amk_guquan type7. A tap toggles that flag through setCanShuString, and the
     * image shows type_select while the flag is "0".
     */
    @BindView(id = R.id.fanantiaozhen_fenhong_lin, click = true)
    private LinearLayout fanantiaozhen_fenhong_lin;

    @BindView(id = R.id.fanantiaozhen_gushou_img)
    private ImageView fanantiaozhen_gushou_img;
    @BindView(id = R.id.fanantiaozhen_gushou_lin, click = true)
    private LinearLayout fanantiaozhen_gushou_lin;

    @BindView(id = R.id.fanantiaozhen_gold_img)
    private ImageView fanantiaozhen_gold_img;
    @BindView(id = R.id.fanantiaozhen_gold_lin, click = true)
    private LinearLayout fanantiaozhen_gold_lin;//全球商品型基金+黄金

    @BindView(id = R.id.fanantiaozhen_a_stock_img)
    private ImageView fanantiaozhen_a_stock_img;
    @BindView(id = R.id.fanantiaozhen_a_stock_lin, click = true)
    private LinearLayout fanantiaozhen_a_stock_lin;//A股

    @BindView(id = R.id.fanantiaozhen_hk_stock_img)
    private ImageView fanantiaozhen_hk_stock_img;
    @BindView(id = R.id.fanantiaozhen_hk_stock_lin, click = true)
    private LinearLayout fanantiaozhen_hk_stock_lin;//港股

    @BindView(id = R.id.fanantiaozhen_amk_stock_img)
    private ImageView fanantiaozhen_amk_stock_img;
    @BindView(id = R.id.fanantiaozhen_amk_stock_lin, click = true)
    private LinearLayout fanantiaozhen_amk_stock_lin;//美股

    @BindView(id = R.id.fanantiaozhen_amk_fof_img)
    private ImageView fanantiaozhen_amk_fof_img;
    @BindView(id = R.id.fanantiaozhen_amk_fof_lin, click = true)
    private LinearLayout fanantiaozhen_amk_fof_lin;//FOF

    @BindView(id = R.id.fanantiaozhen_amk_guquan_img)
    private ImageView fanantiaozhen_amk_guquan_img;
    @BindView(id = R.id.fanantiaozhen_amk_guquan_lin, click = true)
    private LinearLayout fanantiaozhen_amk_guquan_lin;//股权投资

    /**
     * 股权投资
     */
    @BindView(id = R.id.fanantiaozhen_edittext, click = true)
    private UnderLineTextView fanantiaozhen_edittext;

    /**
     * 确认调整版
     */
    @BindView(id = R.id.activity_fanantiaozhen_commit, click = true)
    private Button activity_fanantiaozhen_commit;


    /**
     * Single mutable model for the screen. It is null until getServerData succeeds, is then
     * changed in place by ChangePreDialog, setCanShuString and commitServer, and is sent whole to
     * editAdjust. Handlers that touch it assume the load has finished.
     */
    private GetAdjustRes.GetAdjustResBean getAdjustResBean;


    /**
     * Built by fillUI on every call, including for empty lists, so after the first load each field
     * is non-null for the notifyDataSetChanged calls in onEvent.
     */
    private TiaoZhenCarExpendCommAdapter tiaoZhenCarExpendCommAdapter;
    private AdjustChildEducationCommAdapter adjustChildEducationCommAdapter;
    private AdjustHouseCommAdapter adjustHouseCommAdapter;
    private AdjustCarCommAdapter adjustCarCommAdapter;
    private AdjustDreamCommAdapter adjustDreamCommAdapter;
    /**
     * 弹出框
     */
    private ChangePreDialog changePreDialog;


    /**
     * Registers with EventBus so onEvent receives CanShuTiaoZhenDeleteEvent. With the matching
     * unregister in onDestroy, delivery lasts the activity's whole lifetime, including while it is
     * in the background.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * activity_fanantiaozhen holds every id the BindView fields refer to.
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_fanantiaozhen);
    }

    /**
     * The starting intent must carry extras with PLAN_ID: getExtras() returns null for an intent
     * without extras, and the getString call would then throw. getServerData starts only after the
     * title bar is set up.
     */
    @Override
    protected void initView() {
        super.initView();
        activity_fanantiaozhen_titlebar.setTitleStr("方案调整表");
        activity_fanantiaozhen_titlebar.setTitleBackFinshActivity(this);
        plan_id = getIntent().getExtras().getString(PLAN_ID);
        getServerData();
    }

    /**
     * Loads the adjustment record for the current user and plan_id. The wait dialog shown here is
     * dismissed in dataFinish. Success passes the payload to ServerDataDeal.decryptDataAndDeal to
     * get a GetAdjustRes; a failed request shows a toast and closes the activity.
     */
    private void getServerData() {
        waitDialog.show();
        MyAPI.getAdjust(getUserBase(this).getUserId(), plan_id, new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                GetAdjustRes res = ServerDataDeal.decryptDataAndDeal(FanAnTiaoZhengBiaoActivity.this, data, GetAdjustRes.class);
                // A null decoded result or missing resultData closes the screen, as a failed
                // request does, so fillUI only runs with a bean present.
                if (res != null && res.getResultData() != null) {
                    getAdjustResBean = res.getResultData();
                    fillUI();
                } else {
                    ToastUtils.showLongToast(FanAnTiaoZhengBiaoActivity.this, "数据有误");
                    finish();
                }
            }

            @Override
            public void dataFailuer(int statusCode, String msg) {
                ToastUtils.showLongToast(FanAnTiaoZhengBiaoActivity.this, "数据有误");
                finish();
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }
        });
    }


    /**
     * Draws every field from getAdjustResBean. It runs after the first load and again after each
     * ChangePreDialog confirm, so it overwrites all texts and rebuilds all five adapters from the
     * bean's current lists each time. Apart from getRetireSpouse, it expects the nested objects
     * and lists it reads to be non-null.
     */
    private void fillUI() {
        // Values are joined to their unit as text: afterIncomeRate "5" shows as "5%", and
        // afterAnnualExpenditure "12" shows as "12万元". A null value would show as "null%" by Java
        // string concatenation.
        fanantiaozhen_income_before.setText(getAdjustResBean.getHomeExpend().getBeforeIncomeRate() + "%");
        fanantiaozhen_income_after.getTextView().setText(getAdjustResBean.getHomeExpend().getAfterIncomeRate() + "%");
        fanantiaozhen_expend_before.setText(getAdjustResBean.getHomeExpend().getBeforeAnnualExpenditure() + "万元");
        fanantiaozhen_expend_after.getTextView().setText(getAdjustResBean.getHomeExpend().getAfterAnnualExpenditure() + "万元");


        // The adapter is built even when the list is empty, so the field is set for onEvent. Only
        // a non-empty list gets a layout manager and the adapter; an empty one is set to GONE.
        tiaoZhenCarExpendCommAdapter = new TiaoZhenCarExpendCommAdapter(FanAnTiaoZhengBiaoActivity.this, getAdjustResBean.getCarExpendList());
        if (getAdjustResBean.getCarExpendList().size() > 0) {
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(FanAnTiaoZhengBiaoActivity.this);
            fanantiaozhen_car_recyclerview.setLayoutManager(layoutManager);
            fanantiaozhen_car_recyclerview.setAdapter(tiaoZhenCarExpendCommAdapter);
            // With nested scrolling off, the list moves with its enclosing scrolling view instead
            // of scrolling on its own.
            fanantiaozhen_car_recyclerview.setNestedScrollingEnabled(false);
        } else {
            fanantiaozhen_car_recyclerview.setVisibility(View.GONE);
        }


        fanantiaozhen_retire_monery_before.setText(getAdjustResBean.getRetireSelf().getBeforeExpend() + "万元");
        fanantiaozhen_retire_age_before.setText(getAdjustResBean.getRetireSelf().getBeforeRetireAge() + "岁");

        fanantiaozhen_retire_monery_after.getTextView().setText(getAdjustResBean.getRetireSelf().getAfterExpend() + "万元");
        fanantiaozhen_retire_age_after.getTextView().setText(getAdjustResBean.getRetireSelf().getAfterRetireAge() + "岁");


        if (getAdjustResBean.getRetireSpouse() == null || StringUtils.isEmpty(getAdjustResBean.getRetireSpouse().getAfterExpend())) {
            fanantiaozhen_retire_wife_lin.setVisibility(View.GONE);
        } else {
            fanantiaozhen_retire_wife_lin.setVisibility(View.VISIBLE);
            fanantiaozhen_retire_wife_monery_before.setText(getAdjustResBean.getRetireSpouse().getBeforeExpend() + "万元");
            fanantiaozhen_retire_wife_age_before.setText(getAdjustResBean.getRetireSpouse().getBeforeRetireAge() + "岁");

            fanantiaozhen_retire_wife_money_after.getTextView().setText(getAdjustResBean.getRetireSpouse().getAfterExpend() + "万元");
            fanantiaozhen_retire_wife_age_after.getTextView().setText(getAdjustResBean.getRetireSpouse().getAfterRetireAge() + "岁");
        }

        // The child, house, plan car and dream lists follow the same pattern: build the adapter
        // from the bean's list, attach it when the list is non-empty, and hide the view when it is
        // empty.
        adjustChildEducationCommAdapter = new AdjustChildEducationCommAdapter(FanAnTiaoZhengBiaoActivity.this, getAdjustResBean.getChildList());
        if (getAdjustResBean.getChildList().size() > 0) {
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(FanAnTiaoZhengBiaoActivity.this);
            fanantiaozhen_retire_education_recyclerview.setLayoutManager(layoutManager);
            fanantiaozhen_retire_education_recyclerview.setAdapter(adjustChildEducationCommAdapter);
            fanantiaozhen_retire_education_recyclerview.setNestedScrollingEnabled(false);
        } else {
            fanantiaozhen_retire_education_recyclerview.setVisibility(View.GONE);
        }

        adjustHouseCommAdapter = new AdjustHouseCommAdapter(FanAnTiaoZhengBiaoActivity.this, getAdjustResBean.getPlanHouseList());
        if (getAdjustResBean.getPlanHouseList().size() > 0) {
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(FanAnTiaoZhengBiaoActivity.this);
            fanantiaozhen_retire_house_recyclerview.setLayoutManager(layoutManager);
            fanantiaozhen_retire_house_recyclerview.setAdapter(adjustHouseCommAdapter);
            fanantiaozhen_retire_house_recyclerview.setNestedScrollingEnabled(false);
        } else {
            fanantiaozhen_retire_house_recyclerview.setVisibility(View.GONE);
        }


        adjustCarCommAdapter = new AdjustCarCommAdapter(FanAnTiaoZhengBiaoActivity.this, getAdjustResBean.getPlanCarList());
        if (getAdjustResBean.getPlanCarList().size() > 0) {
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(FanAnTiaoZhengBiaoActivity.this);
            fanantiaozhen_plan_car_recyclerview.setLayoutManager(layoutManager);
            fanantiaozhen_plan_car_recyclerview.setAdapter(adjustCarCommAdapter);
            fanantiaozhen_plan_car_recyclerview.setNestedScrollingEnabled(false);
        } else {
            fanantiaozhen_plan_car_recyclerview.setVisibility(View.GONE);
        }

        adjustDreamCommAdapter = new AdjustDreamCommAdapter(FanAnTiaoZhengBiaoActivity.this, getAdjustResBean.getDreamList());
        if (getAdjustResBean.getDreamList().size() > 0) {
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(FanAnTiaoZhengBiaoActivity.this);
            fanantiaozhen_retire_dream_recyclerview.setLayoutManager(layoutManager);
            fanantiaozhen_retire_dream_recyclerview.setAdapter(adjustDreamCommAdapter);
            fanantiaozhen_retire_dream_recyclerview.setNestedScrollingEnabled(false);
        } else {
            fanantiaozhen_retire_dream_recyclerview.setVisibility(View.GONE);
        }


        /**
         * 金融资产
         */
        fillUIProtfolioAssembly();
        // Equity is shown bare, without the % label the dialog uses. An empty value shows as "0",
        // so the text is never empty after fillUI and the empty check in commitServer passes.
        if(!StringUtils.isEmpty(getAdjustResBean.getPortfolioAssemblyVoStr().getEquity())){
            fanantiaozhen_edittext.getTextView().setText(getAdjustResBean.getPortfolioAssemblyVoStr().getEquity());
        } else {
            fanantiaozhen_edittext.getTextView().setText("0");
        }



    }

    /**
     * Copies the eight type flags onto their images in the order type0 to type7. This matches the
     * "0" to "7" indices that widgetClick passes to setCanShuString. It runs from fillUI and after
     * every accepted toggle.
     */
    private void fillUIProtfolioAssembly() {

        GetAdjustRes.GetAdjustResBean.ProtfolioAssemblyVostrBean protfolioAssemblyVostrBean = getAdjustResBean.getPortfolioAssemblyVoStr();
        LogUtil.debug(LogUtil.TAG, FanAnTiaoZhengBiaoActivity.class + "getType0    " + protfolioAssemblyVostrBean.getType0());
        fillUIProtfolioAssemblyTwo(protfolioAssemblyVostrBean.getType0(), fanantiaozhen_fenhong_img);
        fillUIProtfolioAssemblyTwo(protfolioAssemblyVostrBean.getType1(), fanantiaozhen_gushou_img);
        fillUIProtfolioAssemblyTwo(protfolioAssemblyVostrBean.getType2(), fanantiaozhen_gold_img);
        fillUIProtfolioAssemblyTwo(protfolioAssemblyVostrBean.getType3(), fanantiaozhen_a_stock_img);
        fillUIProtfolioAssemblyTwo(protfolioAssemblyVostrBean.getType4(), fanantiaozhen_hk_stock_img);
        fillUIProtfolioAssemblyTwo(protfolioAssemblyVostrBean.getType5(), fanantiaozhen_amk_stock_img);
        fillUIProtfolioAssemblyTwo(protfolioAssemblyVostrBean.getType6(), fanantiaozhen_amk_fof_img);
        fillUIProtfolioAssemblyTwo(protfolioAssemblyVostrBean.getType7(), fanantiaozhen_amk_guquan_img);

    }

    /**
     * Only the exact string "0" shows type_select; "1" or any other text shows type_select_no.
     */
    private void fillUIProtfolioAssemblyTwo(String type, ImageView imageView) {
        LogUtil.debug(LogUtil.TAG, FanAnTiaoZhengBiaoActivity.class + "type " + type);
        if (type.equals("0")) {
            imageView.setImageResource(R.drawable.type_select);
        } else {
            imageView.setImageResource(R.drawable.type_select_no);
        }
    }

    /**
     * Two kinds of taps arrive here. Value fields open a fresh ChangePreDialog with the current
     * text minus its unit, a key naming the field, and the unit as label. For example, "12万元" on
     * fanantiaozhen_expend_after opens with "12", key "fanantiaozhen_expend_after" and tag "万元".
     * Portfolio rows call setCanShuString with their flag index.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.fanantiaozhen_income_after:
                // The key string must equal one that the confirm handler in ChangePreDialog
                // checks; otherwise confirming changes nothing in the bean.
                changePreDialog = new ChangePreDialog(FanAnTiaoZhengBiaoActivity.this, fanantiaozhen_income_after.getTextView().getText().toString().replace("%", ""), "fanantiaozhen_income_after", "%");
                changePreDialog.showDialog(changePreDialog);
                break;
            case R.id.fanantiaozhen_expend_after:
                changePreDialog = new ChangePreDialog(FanAnTiaoZhengBiaoActivity.this, fanantiaozhen_expend_after.getTextView().getText().toString().replace("万元", ""), "fanantiaozhen_expend_after", "万元");
                changePreDialog.showDialog(changePreDialog);
                break;
            case R.id.fanantiaozhen_retire_monery_after:
                changePreDialog = new ChangePreDialog(FanAnTiaoZhengBiaoActivity.this, fanantiaozhen_retire_monery_after.getTextView().getText().toString().replace("万元", ""), "fanantiaozhen_retire_monery_after", "万元");
                changePreDialog.showDialog(changePreDialog);
                break;
            case R.id.fanantiaozhen_retire_age_after:
                changePreDialog = new ChangePreDialog(FanAnTiaoZhengBiaoActivity.this, fanantiaozhen_retire_age_after.getTextView().getText().toString().replace("岁", ""), "fanantiaozhen_retire_age_after", "岁");
                changePreDialog.showDialog(changePreDialog);
                break;
            case R.id.fanantiaozhen_retire_wife_money_after:
                changePreDialog = new ChangePreDialog(FanAnTiaoZhengBiaoActivity.this, fanantiaozhen_retire_wife_money_after.getTextView().getText().toString().replace("万元", ""), "fanantiaozhen_retire_wife_money_after", "万元");
                changePreDialog.showDialog(changePreDialog);
                break;
            case R.id.fanantiaozhen_retire_wife_age_after:
                changePreDialog = new ChangePreDialog(FanAnTiaoZhengBiaoActivity.this, fanantiaozhen_retire_wife_age_after.getTextView().getText().toString().replace("岁", ""), "fanantiaozhen_retire_wife_age_after", "岁");
                changePreDialog.showDialog(changePreDialog);
                break;


            // Each index becomes the map key "type" + myNum in setCanShuString. It must match the
            // image's position in fillUIProtfolioAssembly, or a tap would toggle one flag while
            // another row's image is meant.
            case R.id.fanantiaozhen_fenhong_lin:
                setCanShuString(fanantiaozhen_fenhong_img, "0");
                break;
            case R.id.fanantiaozhen_gushou_lin:
                setCanShuString(fanantiaozhen_gushou_img, "1");
                break;
            case R.id.fanantiaozhen_gold_lin:
                setCanShuString(fanantiaozhen_gold_img, "2");
                break;
            case R.id.fanantiaozhen_a_stock_lin:
                setCanShuString(fanantiaozhen_a_stock_img, "3");
                break;
            case R.id.fanantiaozhen_hk_stock_lin:
                setCanShuString(fanantiaozhen_hk_stock_img, "4");
                break;
            case R.id.fanantiaozhen_amk_stock_lin:
                setCanShuString(fanantiaozhen_amk_stock_img, "5");
                break;
            case R.id.fanantiaozhen_amk_fof_lin:
                setCanShuString(fanantiaozhen_amk_fof_img, "6");
                break;
            case R.id.fanantiaozhen_amk_guquan_lin:
                setCanShuString(fanantiaozhen_amk_guquan_img, "7");
                break;
            // fillUI shows equity without %, so replace("%", "") leaves the text as it is here,
            // while the dialog still labels the input with %.
            case R.id.fanantiaozhen_edittext:
                changePreDialog = new ChangePreDialog(FanAnTiaoZhengBiaoActivity.this, fanantiaozhen_edittext.getTextView().getText().toString().replace("%", ""), "fanantiaozhen_edittext", "%");
                changePreDialog.showDialog(changePreDialog);
                break;

            case R.id.activity_fanantiaozhen_commit:
                commitServer();
                break;

        }
    }

    /**
     * Shows a toast and sends nothing when the equity text is empty. Otherwise it writes the
     * displayed equity, the current user ID and plan_id into the bean and posts the whole bean.
     * Every dialog edit and flag toggle made since the load is therefore sent in one request.
     */
    public void commitServer() {
        if (StringUtils.isEmpty(fanantiaozhen_edittext.getTextView().getText().toString())) {
            ToastUtils.showLongToast(this, "请输入比例");
        } else {
            // The equity text was last set by fillUI from the bean, so this keeps the sent value
            // equal to what the screen shows.
            getAdjustResBean.getPortfolioAssemblyVoStr().setEquity(fanantiaozhen_edittext.getTextView().getText().toString());
            getAdjustResBean.setUserId(getUserBase(FanAnTiaoZhengBiaoActivity.this).getUserId());
            getAdjustResBean.setPlanId(plan_id);
            waitDialog.show();
            MyAPI.editAdjust(getAdjustResBean, new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    MySerEncyiBean mySerEncyiBean = ServerDataDeal.decryptDataRes(FanAnTiaoZhengBiaoActivity.this, data);
                    // A decrypted result code of "0000" ends with a success toast and finish().
                    // Any other code shows the server's resultMessage and leaves the screen open
                    // with the edits kept.
                    if (mySerEncyiBean.getData().getResultCode().equals("0000")) {
                        ToastUtils.showLongToast(FanAnTiaoZhengBiaoActivity.this, "保存成功");
                        finish();
                    } else {
                        ToastUtils.showLongToast(FanAnTiaoZhengBiaoActivity.this, mySerEncyiBean.getData().getResultMessage());
                    }
                }

                @Override
                public void dataFailuer(int statusCode, String msg) {

                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }
            });
        }

    }


    /**
     * 处理参数的多少,是否符合要求
     *
     * @param imageView
     */
    private void setCanShuString(ImageView imageView, String myNum) {
        // Snapshot of the eight flags read from the bean before any change. It is only read; the
        // toggle below writes to the bean directly.
        Map<String, String> mapFanan = new ArrayMap<>();
        mapFanan.put("type0", getAdjustResBean.getPortfolioAssemblyVoStr().getType0());
        mapFanan.put("type1", getAdjustResBean.getPortfolioAssemblyVoStr().getType1());
        mapFanan.put("type2", getAdjustResBean.getPortfolioAssemblyVoStr().getType2());
        mapFanan.put("type3", getAdjustResBean.getPortfolioAssemblyVoStr().getType3());
        mapFanan.put("type4", getAdjustResBean.getPortfolioAssemblyVoStr().getType4());
        mapFanan.put("type5", getAdjustResBean.getPortfolioAssemblyVoStr().getType5());
        mapFanan.put("type6", getAdjustResBean.getPortfolioAssemblyVoStr().getType6());
        mapFanan.put("type7", getAdjustResBean.getPortfolioAssemblyVoStr().getType7());
        String[] typeArr = new String[]{"type0", "type1", "type2", "type3", "type4", "type5", "type6", "type7",};
        // Counted before the toggle, over all eight flags. When more than four flags are "1", a
        // selected ("0") row stays selected and only the toast is shown; an unselected row can
        // still be selected.
        int mstInt = 0;//现有必须是1的个数
        // mstInt counts flags equal to "1" across all eight entries, the tapped one included, as
        // they were before this tap.
        for (int i = 0; i < typeArr.length; i++) {
            if (mapFanan.get(typeArr[i]).equals("1")) {
                mstInt++;
            }
        }
        // With flags 1,1,1,1,1,0,0,0, mstInt is 5, so tapping any of the three "0" rows is
        // refused. With four "1"s, mstInt is 4, so tapping a "0" row is allowed and leaves five
        // "1"s and three "0"s. Tapping a "1" row never meets this condition.
        if (mstInt > 4 && "0".equals(mapFanan.get("type" + myNum))) {
            if (mapFanan.get("type" + myNum) != null && mapFanan.get("type" + myNum).equals("1")) {
                imageView.setImageResource(R.drawable.type_select);
            }
            ToastUtils.showLongToast(this, "至少保留3项");
        } else {//符合要求
            // Only the block whose index equals myNum runs. It flips that flag from "0" to "1", or
            // from any other value to "0". fillUIProtfolioAssembly then redraws all eight images
            // from the bean.
            if (myNum.equals("0")) {
                if (getAdjustResBean.getPortfolioAssemblyVoStr().getType0().equals("0")) {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType0("1");
                } else {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType0("0");
                }
            }
            if (myNum.equals("1")) {
                if (getAdjustResBean.getPortfolioAssemblyVoStr().getType1().equals("0")) {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType1("1");
                } else {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType1("0");
                }
            }
            if (myNum.equals("2")) {
                if (getAdjustResBean.getPortfolioAssemblyVoStr().getType2().equals("0")) {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType2("1");
                } else {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType2("0");
                }
            }
            if (myNum.equals("3")) {
                if (getAdjustResBean.getPortfolioAssemblyVoStr().getType3().equals("0")) {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType3("1");
                } else {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType3("0");
                }
            }
            if (myNum.equals("4")) {
                if (getAdjustResBean.getPortfolioAssemblyVoStr().getType4().equals("0")) {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType4("1");
                } else {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType4("0");
                }
            }
            if (myNum.equals("5")) {
                if (getAdjustResBean.getPortfolioAssemblyVoStr().getType5().equals("0")) {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType5("1");
                } else {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType5("0");
                }
            }
            if (myNum.equals("6")) {
                if (getAdjustResBean.getPortfolioAssemblyVoStr().getType6().equals("0")) {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType6("1");
                } else {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType6("0");
                }
            }
            if (myNum.equals("7")) {
                if (getAdjustResBean.getPortfolioAssemblyVoStr().getType7().equals("0")) {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType7("1");
                } else {
                    getAdjustResBean.getPortfolioAssemblyVoStr().setType7("0");
                }
            }
            fillUIProtfolioAssembly();
        }
    }


    /**
     * 弹出框
     */
    class ChangePreDialog extends Dialog {
        /**
         * myPre fills the edit text at start, myType is the key that picks which bean setter
         * confirm calls, and myTag is the unit label shown beside the input.
         */
        private Context mContext;
        private RadixPointLimitTwoEditText change_pre_edittext;
        private String myPre;
        private String myType;
        private String myTag;

        // 自定义dialog方法
        public ChangePreDialog(@NonNull Context context, String pre, String type, String tag) {
            // Uses the R.style.dialog theme and builds its content at construction, so each
            // instance's starting text, key and label are fixed. widgetClick creates a new
            // instance on every tap.
            super(context, R.style.dialog);
            mContext = context;
            myPre = pre;
            myType = type;
            myTag = tag;
            setCustomDialog();
        }

        /**
         * Inflates change_pre_dialog, centres the window and makes it fill the screen, wires
         * cancel and confirm, and only then sets the inflated view as content.
         */
        private void setCustomDialog() {
            View mView = LayoutInflater.from(getContext()).inflate(R.layout.change_pre_dialog, null);
            Window window = getWindow();
            // Changes to these params take effect when setAttributes is called below. The soft
            // input mode keeps the keyboard closed when the window first shows, since showKeyboard
            // opens it later, and resizes the window while the keyboard is up.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            //键盘显示方式
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.setAttributes(params);
            TextView change_pre_cancel = (TextView) mView.findViewById(R.id.change_pre_cancel);
            TextView change_pre_confirm = (TextView) mView.findViewById(R.id.change_pre_confirm);
            TextView change_pre_tag = (TextView) mView.findViewById(R.id.change_pre_tag);
            change_pre_tag.setText(myTag);
            change_pre_edittext = (RadixPointLimitTwoEditText) mView.findViewById(R.id.change_pre_edittext);
            change_pre_edittext.setText(myPre);
            // Puts the cursor after the starting text so typing appends to it: a starting value of
            // "12" puts the cursor at index 2.
            change_pre_edittext.setSelection(change_pre_edittext.getText().length());
            // 取消
            change_pre_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            change_pre_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed text is used as is, with the field's unit removed if present. At
                    // most one branch matches because the seven keys differ. An unmatched key
                    // leaves the bean unchanged, but the dialog still closes and fillUI still
                    // runs.
                    String newNum = change_pre_edittext.getText().toString();
                    //处理数字转换
                    if (myType.equals("fanantiaozhen_income_after")) {
                        getAdjustResBean.getHomeExpend().setAfterIncomeRate(newNum.replace("%", ""));
                    }
                    if (myType.equals("fanantiaozhen_expend_after")) {
                        getAdjustResBean.getHomeExpend().setAfterAnnualExpenditure(newNum.replace("万元", ""));
                    }
                    if (myType.equals("fanantiaozhen_retire_monery_after")) {
                        getAdjustResBean.getRetireSelf().setAfterExpend(newNum.replace("万元", ""));
                    }
                    if (myType.equals("fanantiaozhen_retire_age_after")) {
                        getAdjustResBean.getRetireSelf().setAfterRetireAge(newNum.replace("岁", ""));
                    }
                    if (myType.equals("fanantiaozhen_retire_wife_money_after")) {
                        // The spouse setters need getRetireSpouse to be non-null.
                        getAdjustResBean.getRetireSpouse().setAfterExpend(newNum.replace("万元", ""));
                    }
                    if (myType.equals("fanantiaozhen_retire_wife_age_after")) {
                        getAdjustResBean.getRetireSpouse().setAfterRetireAge(newNum.replace("岁", ""));
                    }
                    if (myType.equals("fanantiaozhen_edittext")) {
                        getAdjustResBean.getPortfolioAssemblyVoStr().setEquity(newNum.replace("%", ""));
                    }
                    // Dismisses first, then fillUI redraws everything from the bean and adds the
                    // unit back, so "15" entered for expenditure shows as "15万元". This also
                    // refreshes the equity text that commitServer later reads.
                    ChangePreDialog.this.dismiss();
                    fillUI();
                }
            });
            super.setContentView(mView);
        }

        /**
         * Shows the dialog, then showKeyboard runs on the UI thread 200 ms later. Every caller in
         * widgetClick passes the dialog itself as pre.
         */
        public void showDialog(ChangePreDialog pre) {
            super.show();
            pre.getWindow().getDecorView().postDelayed(new Runnable() {
                public void run() {
                    pre.showKeyboard();
                }
            }, 200);
        }

        /**
         * Makes the edit text focusable, gives it focus and asks the input method to show the
         * keyboard for it. It is called from the delayed task in showDialog, once the window is
         * showing; flag 0 requests no special show option.
         */
        public void showKeyboard() {
            if (change_pre_edittext != null) {
                change_pre_edittext.setFocusable(true);
                change_pre_edittext.setFocusableInTouchMode(true);
                change_pre_edittext.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) change_pre_edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(change_pre_edittext, 0);
            }
        }
    }

    /**
     * EventBus 2 delivers CanShuTiaoZhenDeleteEvent to this onEvent method on the posting thread
     * by default. Children whose getAdjustChildVo list is empty are removed from the education
     * adapter's data with Iterator.remove. Removing through the list inside the loop would throw
     * ConcurrentModificationException instead.
     */
    public void onEvent(CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent) {
        LogUtil.debug(LogUtil.TAG, LiCaiGuiHuaCanShuSheZhiActivity.class + "  收到数据改变的事件");
        // 删除已没有子项的孩子
        Iterator<GetAdjustRes.GetAdjustResBean.ChildBean> childIterator = adjustChildEducationCommAdapter.getData().iterator();
        while (childIterator.hasNext()) {
            GetAdjustRes.GetAdjustResBean.ChildBean childBean = childIterator.next();
            if (childBean.getAdjustChildVo().size() == 0) {
                childIterator.remove();
            }
        }

        // The event object itself is never read, so each of the five lists is redrawn whether or
        // not its data changed.
        adjustCarCommAdapter.notifyDataSetChanged();
        adjustDreamCommAdapter.notifyDataSetChanged();
        adjustHouseCommAdapter.notifyDataSetChanged();
        adjustChildEducationCommAdapter.notifyDataSetChanged();
        tiaoZhenCarExpendCommAdapter.notifyDataSetChanged();
    }
}
