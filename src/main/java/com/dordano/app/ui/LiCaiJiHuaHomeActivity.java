/*
 * Home screen for one financial plan, identified by the plan id passed in the intent extras. It
 * lists the plan's sub-plans, offers four kinds of sub-plan to add, and moves on to the next step.
 * The list is reloaded in onResume and whenever a DeleteJiHuaEvent is posted on EventBus. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy. The next-step button
 * chains two requests, queryPerfectInformation and then getEducationExpend. Their results pick the
 * destination screen, and this activity then closes.
 */
package com.dordano.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.LiCaiJiHuaHomeCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.GetPlanListBean;
import com.dordano.app.event.DeleteJiHuaEvent;
import com.dordano.app.res.GetEducationExpendRes;
import com.dordano.app.res.GetPlanListRes;
import com.dordano.app.res.QueryPerfectInformationRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

import de.greenrobot.event.EventBus;

/**
 * description    理财规划首页
 */

public class LiCaiJiHuaHomeActivity extends BaseActivity {
    /**
     * Intent-extra key under which callers must put the plan id; initView reads it back with this
     * key.
     */
    public static final String PLAN_ID = "plan_id";




    @BindView(id = R.id.licaijihua_add_jihua_recyclerview)
    private RecyclerView licaijihua_add_jihua_recyclerview;

    @BindView(id = R.id.licaijihua_add_jihua_button , click = true)
    private Button licaijihua_add_jihua_button;
    @BindView(id = R.id.licaijihua_add_jihua_text , click = true)
    private TextView licaijihua_add_jihua_text;

    @BindView(id = R.id.licaijihua_titleview)
    private TitleBarView licaijihua_titleview;


    /**
     * Filled in initView and passed unchanged to every request and every screen opened from here.
     */
    private String plan_id = "";


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_licaijihua);

    }

    @Override
    protected void initView() {
        super.initView();
        licaijihua_titleview.setTitleBackFinshActivity(this);
        licaijihua_titleview.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        // Precondition: the activity must be started with extras. getExtras() returns null when
        // none were supplied, and this line would then throw.
        plan_id = getIntent().getExtras().getString(PLAN_ID);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the user returns from a sub-plan screen.
        // Each reload builds a new adapter and layout manager instead of updating the old ones.
        getServerData();
    }

    private void getServerData() {
        if(getUserBase(this) != null){
            waitDialog.show();
            MyAPI.getPlanList(getUserBase(this).getUserId(),plan_id, new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    GetPlanListRes res = ServerDataDeal.decryptDataAndDeal(LiCaiJiHuaHomeActivity.this,data,GetPlanListRes.class);
                    // Both the response and its result data are checked, so a response with no
                    // result data leaves the previous list in place.
                    if(res != null && res.getResultData() != null){
                        res.getResultData().getDataList();
                        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(LiCaiJiHuaHomeActivity.this);
                        LiCaiJiHuaHomeCommAdapter adapter = new LiCaiJiHuaHomeCommAdapter(LiCaiJiHuaHomeActivity.this,res.getResultData().getDataList());

                        licaijihua_add_jihua_recyclerview.setLayoutManager(layoutManager);
                        licaijihua_add_jihua_recyclerview.setAdapter(adapter);
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int i, String s) {
                    // A failure is only logged; whatever list was shown before stays on screen.
                    LogUtil.error(LogUtil.TAG + String.valueOf(LiCaiGuiHuaHomeActivity.class), " getPlanList 出错了" + i + s);

                }
            });
        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.licaijihua_add_jihua_text:
                // The chosen entry is matched by its text, not by the index which, so reordering
                // this array does not change which screen each entry opens.
                final String [] items=new String[]{"子女教育计划","买房计划","买车计划","梦想计划"};
                AlertDialog.Builder listDialog=new AlertDialog.Builder(LiCaiJiHuaHomeActivity.this,AlertDialog.THEME_HOLO_LIGHT);
                listDialog.setTitle("列表");
                listDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String myitem = items[which];
                        if("买房计划".equals(myitem)){
                            // The house, car and dream screens each get the plan id and the string
                            // "0" as their last argument.
                            UIHelper.showMaiFangJiHuaActivity(LiCaiJiHuaHomeActivity.this,plan_id,"0");

                        }
                        if("买车计划".equals(myitem)){
                            UIHelper.showMaiCheJiHuaActivity(LiCaiJiHuaHomeActivity.this,plan_id,"0");

                        }
                        if("梦想计划".equals(myitem)){
                            UIHelper.showMengXiangJiHuaActivity(LiCaiJiHuaHomeActivity.this,plan_id,"0");

                        }
                        if("子女教育计划".equals(myitem)){

                            // The child-education entry does not open a screen directly. It builds
                            // a GetPlanListBean with this plan id and child id "0", then passes it
                            // to Uitl's resretBaoXianGuiHua together with the user id and "1".
                            GetPlanListBean mybean = new GetPlanListBean();
                            mybean.setPlanId(plan_id);
                            mybean.setChildId("0");
                            Uitl.getInstance().resretBaoXianGuiHua(LiCaiJiHuaHomeActivity.this,getUserBase(LiCaiJiHuaHomeActivity.this).getUserId(),mybean,"1");

                        }


                    }
                });
                listDialog.show();
                break;
            case R.id.licaijihua_add_jihua_button:
                // The wait dialog covers only the first request. Its dataFinish dismisses the
                // dialog once the first callback ends, which can be while the nested second
                // request is still running.
                waitDialog.show();
               MyAPI.queryPerfectInformation(getUserBase(this).getUserId(), plan_id, new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                        QueryPerfectInformationRes res  = ServerDataDeal.decryptDataAndDeal(LiCaiJiHuaHomeActivity.this,data,QueryPerfectInformationRes.class);
                        if(res != null){
                            // When isPlan is false a toast asks the user to complete the pension
                            // plan, and the activity stays open.
                            if(res.getResultData().isPlan()){


                                MyAPI.getEducationExpend(getUserBase(LiCaiJiHuaHomeActivity.this).getUserId(),plan_id, new ApiCallback() {
                                    @Override
                                    public void dataSuccess(String data) {
                                        GetEducationExpendRes res = ServerDataDeal.decryptDataAndDeal(LiCaiJiHuaHomeActivity.this,data,GetEducationExpendRes.class);
                                        if (res == null) return;
                                        // An isShow of "1" opens the child-distribution screen;
                                        // any other value opens the insurance-planning screen,
                                        // both for this plan id.
                                        if(res.getResultData().getIsShow().equals("1")){
                                            UIHelper.showEducationChildDistributeActivity(LiCaiJiHuaHomeActivity.this,plan_id);
                                        }else{
                                            UIHelper.showBaoXianGuiHuaActivity(LiCaiJiHuaHomeActivity.this,plan_id);
                                        }

                                    }

                                    @Override
                                    public void dataFinish() {
                                        // finish is in dataFinish and not in dataSuccess, so the
                                        // activity still closes when the decrypted response is
                                        // null and dataSuccess returns early.
                                        finish();
                                    }

                                    @Override
                                    public void dataFailuer(int i, String s) {

                                    }
                                });
                            }else{
                                ToastUtils.showLongToast(LiCaiJiHuaHomeActivity.this,"请完成养老计划");
                            }
                        }
                    }

                    @Override
                    public void dataFinish() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void dataFailuer(int i, String s) {
                        LogUtil.error(LogUtil.TAG,String.valueOf(LiCaiGuiHuaHomeActivity.class)+"理财接口出错了 queryPerfectInformation "+i + s);

                    }
                });

                break;
        }

    }

    /**
     * EventBus 2 finds handlers by the method name onEvent, so this name must stay as it is. Each
     * DeleteJiHuaEvent posted while the activity is registered triggers a full reload.
     */
    public void onEvent(DeleteJiHuaEvent deleteJiHuaEvent){
            getServerData();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps events from reaching the activity
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
