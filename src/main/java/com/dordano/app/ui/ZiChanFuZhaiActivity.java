/*
 * Loads, shows and saves the asset and debt figures of one financial plan, whose id comes from the
 * launching intent. initView fetches the plan's saved data. filllUI puts the investment amounts
 * into the edit texts once, then binds the house, car and other debt lists and the optional
 * other-asset row. The user can fold the three sections, open add screens, delete the other asset,
 * or submit all figures. A successful delete posts a DeleteZhaiWuEvent that this activity receives
 * through EventBus, which fetches and refills the screen again.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.ZhaiWuCheCommAdapter;
import com.dordano.app.adapter.ZhaiWuCommAdapter;
import com.dordano.app.adapter.ZhaiWuFangCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.GetCapitalInvestInfoBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.DeleteZhaiWuEvent;
import com.dordano.app.res.GetCapitalInvestInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.RepeatSubmitUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.TextStyleUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;

import de.greenrobot.event.EventBus;

/**
 * 理财规划 资产 负债页面
 */

public class ZiChanFuZhaiActivity extends BaseActivity {


    /**
     * Intent extra key for the plan id; initView reads it with no fallback, so the launching
     * intent must carry extras with this key.
     */
    public static final  String PLAN_ID = "plan_id";

    /**
     * Fields bound with click = true send their taps to widgetClick; this button submits through
     * commitServer.
     */
    @BindView(id = R.id.zichanfuzhai_next, click = true)
    private Button zichanfuzhai_next;

    @BindView(id = R.id.activity_zichanfuzhai_titlebar)
    private TitleBarView activity_zichanfuzhai_titlebar;


    /**
     * Container of the cash section, shown or hidden by the arrow image below it.
     */
    @BindView(id = R.id.activity_zichanfuzhai_xianjinle_lin)
    private LinearLayout activity_zichanfuzhai_xianjinle_lin;
    /**
     * Arrow that folds the cash section; widgetClick also swaps its drawable to match.
     */
    @BindView(id = R.id.activity_zichanfuzhai_xianjinle_img, click = true)
    private ImageView activity_zichanfuzhai_xianjinle_img;


    /**
     * Container of the investment section, toggled the same way by the arrow below.
     */
    @BindView(id = R.id.activity_zichanfuzhai_touzilei_lin)
    private LinearLayout activity_zichanfuzhai_touzilei_lin;
    @BindView(id = R.id.activity_zichanfuzhai_touzilei_img, click = true)
    private ImageView activity_zichanfuzhai_touzilei_img;



    /**
     * Container of the physical-asset section, toggled the same way by the arrow below.
     */
    @BindView(id = R.id.activity_zichanfuzhai_shiwulei_lin)
    private LinearLayout activity_zichanfuzhai_shiwulei_lin;
    @BindView(id = R.id.activity_zichanfuzhai_shiwulei_img, click = true)
    private ImageView activity_zichanfuzhai_shiwulei_img;



    @BindView(id = R.id.zichanfuzhai_fangchan_recyclerview)
    private RecyclerView zichanfuzhai_fangchan_recyclerview;


    @BindView(id = R.id.zichanfuzhai_add_hose, click = true)
    private TextView zichanfuzhai_add_hose;



    @BindView(id = R.id.zichanfuzhai_qiche_recyclerview)
    private RecyclerView zichanfuzhai_qiche_recyclerview;


    @BindView(id = R.id.zichanfuzhai_add_car, click = true)
    private TextView zichanfuzhai_add_car;




    @BindView(id = R.id.zichanfuzhai_qita_recyclerview)
    private RecyclerView zichanfuzhai_qita_recyclerview;

    @BindView(id = R.id.zichanfuzhai_add_other, click = true)
    private TextView zichanfuzhai_add_other;

    /**
     * Last investment field; pressing the keyboard's next action here submits the form through
     * onKeyListener.
     */
    @BindView(id = R.id.zichanfuzhai_other_edittext)
    private RadixPointLimitTwoEditText zichanfuzhai_other_edittext;

    /**
     * Data from the latest successful fetch; null until then, so the other-property and delete
     * actions depend on it.
     */
    private GetCapitalInvestInfoBean getCapitalInvestInfoBean;


    @BindView(id = R.id.zichanfuzhai_cash_edittext)
    private RadixPointLimitTwoEditText zichanfuzhai_cash_edittext;

    @BindView(id = R.id.zichanfuzhai_fund_edittext)
    private RadixPointLimitTwoEditText zichanfuzhai_fund_edittext;

    @BindView(id = R.id.zichanfuzhai_huoji_edittext)
    private RadixPointLimitTwoEditText zichanfuzhai_huoji_edittext;

    @BindView(id = R.id.zichanfuzhai_gupiao_edittext)
    private RadixPointLimitTwoEditText zichanfuzhai_gupiao_edittext;

    @BindView(id = R.id.zichanfuzhai_p2p_edittext)
    private RadixPointLimitTwoEditText zichanfuzhai_p2p_edittext;

    @BindView(id = R.id.zichanfuzhai_licai_edittext)
    private RadixPointLimitTwoEditText zichanfuzhai_licai_edittext;


    /**
     * Plan id from the intent, used for fetching, submitting and the house, car and other-debt add
     * screens.
     */
    private String plan_id = "";
    /**
     * Stays 0 until the first fill; later refills skip the edit texts, so values typed before a
     * delete-triggered refresh are not overwritten.
     */
    private int appStart = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive DeleteZhaiWuEvent; it is undone in onDestroy so a
        // finished activity gets no more events.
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
        setContentView(R.layout.activity_zichanfuzhai);
    }

    @Override
    protected void initView() {
        super.initView();

        activity_zichanfuzhai_titlebar.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        activity_zichanfuzhai_titlebar.setTitleBackFinshActivity(this);

        // Reads the plan id before getServerData, which sends it in the request.
        plan_id = getIntent().getExtras().getString(PLAN_ID);

        getServerData();
    }

    /**
     * Kept in a field so the dialog's own click listener can dismiss it.
     */
    private Dialog deleteAllDialog;

    /**
     * Does nothing when no user is logged in. The wait dialog shows before the request and is
     * dismissed in dataFinish. The bean is replaced and the UI refilled only when the decrypted
     * response and its result data are both non-null; otherwise the screen keeps its old content.
     * Failures are only logged.
     */
    private void getServerData(){
        User user = UserManageUtil.getLoginUser(this);
        if (user != null){
            waitDialog.show();
            MyAPI.getCapitalInvestInfo(user.getUserId(), plan_id, new ApiCallback() {
                @Override
                public void dataSuccess(String res) {
                    GetCapitalInvestInfoRes getCapitalInvestInfoRes = ServerDataDeal.decryptDataAndDeal(ZiChanFuZhaiActivity.this,res,GetCapitalInvestInfoRes.class);
                    if (getCapitalInvestInfoRes != null){
                        getCapitalInvestInfoBean = getCapitalInvestInfoRes.getResultData();
                        if (getCapitalInvestInfoBean != null){
                            filllUI();
                        }
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int statusCode, String msg) {
                    LogUtil.e(LogUtil.TAG,ZiChanFuZhaiActivity.class + "    getCapitalInvestInfo 出问题了   " +statusCode+msg);
                }
            });
        }
    }

    /**
     * Handles only the keyboard's next action: it calls showInputKey on the field, then submits.
     * It returns true only for that action, so other actions keep their default handling.
     */
    private TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                Uitl.getInstance().showInputKey(ZiChanFuZhaiActivity.this, v);
                commitServer();
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Each call builds new layout managers and adapters from the current bean, so after a refetch
     * the three debt lists show the new data. The investment fields are filled only on the first
     * call, guarded by appStart.
     */
    private void filllUI(){
        if (appStart == 0){
            appStart = 1;
            zichanfuzhai_cash_edittext.setText(getCapitalInvestInfoBean.getDeposit());
            zichanfuzhai_huoji_edittext.setText(getCapitalInvestInfoBean.getMonetaryFund());
            zichanfuzhai_fund_edittext.setText(getCapitalInvestInfoBean.getInvestmentFunds());
            zichanfuzhai_gupiao_edittext.setText(getCapitalInvestInfoBean.getStockAccount());
            zichanfuzhai_licai_edittext.setText(getCapitalInvestInfoBean.getFinanceProducts());
            zichanfuzhai_p2p_edittext.setText(getCapitalInvestInfoBean.getP2p());
            zichanfuzhai_other_edittext.setText(getCapitalInvestInfoBean.getOtherInvestment());
        }

        // Set here rather than in initView, so submit-by-keyboard only works after the first
        // successful fetch.
        zichanfuzhai_other_edittext.setOnEditorActionListener(onKeyListener);

        MyLinearLayoutManager fangshareManager = new MyLinearLayoutManager(this);
        ZhaiWuFangCommAdapter fangshareCommAdapter = new ZhaiWuFangCommAdapter(this,getCapitalInvestInfoBean.getHouseDebt());
        zichanfuzhai_fangchan_recyclerview.setLayoutManager(fangshareManager);
        zichanfuzhai_fangchan_recyclerview.setAdapter(fangshareCommAdapter);



        MyLinearLayoutManager carManager = new MyLinearLayoutManager(this);
        ZhaiWuCheCommAdapter carCommAdapter = new ZhaiWuCheCommAdapter(this,getCapitalInvestInfoBean.getCarDebt());
        zichanfuzhai_qiche_recyclerview.setLayoutManager(carManager);
        zichanfuzhai_qiche_recyclerview.setAdapter(carCommAdapter);



        MyLinearLayoutManager otherManager = new MyLinearLayoutManager(this);
        ZhaiWuCommAdapter otherCommAdapter = new ZhaiWuCommAdapter(this,getCapitalInvestInfoBean.getOtherDebt());
        zichanfuzhai_qita_recyclerview.setLayoutManager(otherManager);
        zichanfuzhai_qita_recyclerview.setAdapter(otherCommAdapter);

        // The row shows the other-asset amount styled with the unit 万元, or is hidden with its text
        // cleared. commitServer reads this text, so clearing it makes an empty amount be sent
        // after the asset is deleted.
        if (!StringUtils.isEmpty(getCapitalInvestInfoBean.getOtherAssest())){
            zichanfuzhai_add_other_property_rel.setVisibility(View.VISIBLE);
            TextStyleUtils.setStyledText(zichanfuzhai_add_other_property_money, getCapitalInvestInfoBean.getOtherAssest(), "万元", "#29a7e1", "#333333");
        }else {
            zichanfuzhai_add_other_property_rel.setVisibility(View.GONE);
            zichanfuzhai_add_other_property_money.setText("");
        }

    }

    @BindView(id = R.id.zichanfuzhai_add_other_property, click = true)
    private TextView zichanfuzhai_add_other_property;

    @BindView(id = R.id.zichanfuzhai_add_other_property_edit, click = true)
    private ImageView zichanfuzhai_add_other_property_edit;

    @BindView(id = R.id.zichanfuzhai_add_other_property_rel)
    private RelativeLayout zichanfuzhai_add_other_property_rel;

    @BindView(id = R.id.zichanfuzhai_add_other_property_delete, click = true)
    private ImageView zichanfuzhai_add_other_property_delete;

    @BindView(id = R.id.zichanfuzhai_add_other_property_money)
    private TextView zichanfuzhai_add_other_property_money;

    /**
     * The three section arrows toggle their containers: hiding one shows sanjiao_up and showing
     * one shows sanjiao_down. The add buttons open other screens, and the delete button asks for
     * confirmation first.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.activity_zichanfuzhai_xianjinle_img:
                if (activity_zichanfuzhai_xianjinle_lin.getVisibility() == View.VISIBLE){
                    activity_zichanfuzhai_xianjinle_lin.setVisibility(View.GONE);
                    activity_zichanfuzhai_xianjinle_img.setImageResource(R.drawable.sanjiao_up);
                }else{
                    activity_zichanfuzhai_xianjinle_lin.setVisibility(View.VISIBLE);
                    activity_zichanfuzhai_xianjinle_img.setImageResource(R.drawable.sanjiao_down);
                }
                break;
            case R.id.activity_zichanfuzhai_touzilei_img:
                if (activity_zichanfuzhai_touzilei_lin.getVisibility() == View.VISIBLE){
                    activity_zichanfuzhai_touzilei_img.setImageResource(R.drawable.sanjiao_up);
                    activity_zichanfuzhai_touzilei_lin.setVisibility(View.GONE);
                }else{
                    activity_zichanfuzhai_touzilei_img.setImageResource(R.drawable.sanjiao_down);
                    activity_zichanfuzhai_touzilei_lin.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_zichanfuzhai_shiwulei_img:
                if (activity_zichanfuzhai_shiwulei_lin.getVisibility() == View.VISIBLE){
                    activity_zichanfuzhai_shiwulei_img.setImageResource(R.drawable.sanjiao_up);
                    activity_zichanfuzhai_shiwulei_lin.setVisibility(View.GONE);
                }else{
                    activity_zichanfuzhai_shiwulei_img.setImageResource(R.drawable.sanjiao_down);
                    activity_zichanfuzhai_shiwulei_lin.setVisibility(View.VISIBLE);
                }
                break;


            // House, car and other-debt add screens all get the intent's plan id and the same "0"
            // argument.
            case R.id.zichanfuzhai_add_hose:
                UIHelper.showAddFangChanActivity(this,plan_id,"0");
                break;

            case R.id.zichanfuzhai_add_car:
                UIHelper.showAddCarActivity(this,plan_id,"0");
                break;

            // Adding and editing the other asset open the same screen with the bean's plan id, so
            // the tap is ignored before the first fetch succeeds.
            case R.id.zichanfuzhai_add_other_property:
            case R.id.zichanfuzhai_add_other_property_edit:
                if (getCapitalInvestInfoBean != null){
                    UIHelper.showAddOtherPropertyActivity(this,getCapitalInvestInfoBean.getPlanId());
                }
                break;

            case R.id.zichanfuzhai_add_other_property_delete:
                showDeleteOtherAssest();
                break;


            case R.id.zichanfuzhai_add_other:
                UIHelper.showAddOtherZhaiWuActivity(this,plan_id,"0");
                break;




            case R.id.zichanfuzhai_next:
                commitServer();
                break;


            default:
                break;
        }
    }

    /**
     * Calls repeated too quickly are dropped after RepeatSubmitUtil.isRepeat, with only a log
     * line; when offline nothing happens at all. Only the cash field is required, and an empty one
     * shows a toast. Every other field is sent as its text, which may be empty.
     */
    private void commitServer(){
        if (RepeatSubmitUtil.isRepeat()) {
            LogUtil.e(LogUtil.TAG, ZiChanFuZhaiActivity.class + " 重复提交");
        } else if (NetworkUtil.isConnected(this)) {

            if (StringUtils.isEmpty(zichanfuzhai_cash_edittext.getText().toString())){
                ToastUtils.showLongToast(this, R.string.wan_shan_zi_liao);
                return;
            }

            if (getUserBase(this)!= null){
                waitDialog.show();
                // Arguments are positional and differ from the fill order: the finance-products
                // value comes after the other-investment value. The other-asset amount has its
                // unit removed, so a view showing "12.5万元" sends "12.5".
                MyAPI.addCapitalInvestInfo(getUserBase(this).getUserId(),
                        plan_id,
                        zichanfuzhai_cash_edittext.getText().toString(),
                        zichanfuzhai_huoji_edittext.getText().toString(),
                        zichanfuzhai_fund_edittext.getText().toString(),
                        zichanfuzhai_gupiao_edittext.getText().toString(),
                        zichanfuzhai_p2p_edittext.getText().toString(),
                        zichanfuzhai_other_edittext.getText().toString(),
                        zichanfuzhai_licai_edittext.getText().toString(),
                        zichanfuzhai_add_other_property_money.getText().toString().replace("万元",""),
                        new ApiCallback() {
                    @Override
                    public void dataSuccess(String res) {

                        // Opens the plan home screen and closes this one only when the decrypted
                        // result code equals "0000"; any other code leaves the screen open with no
                        // message.
                        if (ServerDataDeal.decryptDataRes(ZiChanFuZhaiActivity.this,res).getData().getResultCode().equals("0000")){
                            UIHelper.showLiCaiJiHuaHomeActivity(ZiChanFuZhaiActivity.this,plan_id);
                            finish();
                        }
                    }

                    @Override
                    public void dataFinish() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void dataFailuer(int statusCode, String msg) {
                        LogUtil.e(LogUtil.TAG,ZiChanFuZhaiActivity.class + "    addCapitalInvestInfo   出问题了  " +statusCode+msg);
                    }
                });
            }
        }
    }




    /**
     * Builds a two-button confirm dialog. Cancel only dismisses it. Confirm dismisses it and asks
     * the server to delete the other asset, using the plan id from the bean. A "0000" result posts
     * a DeleteZhaiWuEvent, which this activity receives in onEvent and refetches, so filllUI hides
     * the row. No wait dialog is shown here, so dataFinish has nothing to close. Failures are
     * logged and shown as a toast.
     */
    private void showDeleteOtherAssest(){
        deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(this, "提示", "是否删除该资产？", "确认", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.base_config_dialog_cannel_btn_b:
                                deleteAllDialog.dismiss();

                                break;
                            case R.id.base_config_dialog_sure_btn_b:
                                deleteAllDialog.dismiss();
                                MyAPI.deleteOtherAssest(UserManageUtil.getLoginUser(mContext).getUserId(),
                                        getCapitalInvestInfoBean.getPlanId(), new ApiCallback() {
                                    @Override
                                    public void dataSuccess(String res) {
                                        if (ServerDataDeal.decryptDataRes(mContext,res).getData().getResultCode().equals("0000")){
                                            DeleteZhaiWuEvent deleteZhaiWuEvent = new DeleteZhaiWuEvent();
                                            EventBus.getDefault().post(deleteZhaiWuEvent);
                                        }
                                    }

                                    @Override
                                    public void dataFinish() {

                                    }

                                    @Override
                                    public void dataFailuer(int statusCode, String msg) {
                                        LogUtil.e(LogUtil.TAG,ZhaiWuFangCommAdapter.class + "   删除房产聘问屯    " +statusCode+msg);
                                        ToastUtils.showLongToast(mContext, "删除失败");
                                    }
                                });

                                break;
                        }
                    }
                }).createDialog();
        deleteAllDialog.show();
    }


    /**
     * EventBus calls this for each DeleteZhaiWuEvent posted while the activity is registered,
     * including the one from showDeleteOtherAssest. It refetches so the debt lists and the
     * other-asset row match the server, while typed investment values are kept.
     */
    public void onEvent(DeleteZhaiWuEvent event){
        LogUtil.e(LogUtil.TAG,ZiChanFuZhaiActivity.class + "    收到删除债务的事件，刷新数据    ");
        getServerData();
    }
}
