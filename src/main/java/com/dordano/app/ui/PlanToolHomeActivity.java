/*
 * Shows the planning-tools home screen: four tappable entries for finance, protection, education
 * and retirement planning, each above a text line that cycles through strings from the server.
 * initView reads the main-info bean from the launching intent and then requests roll data. On a
 * usable reply, fillUI starts one background thread and one Handler for each non-empty list. Every
 * three seconds each thread posts message 199, and its handler advances that view to the next
 * string. All threads loop on the shared volatile isRunning flag, which onDestroy clears.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryMainInfoResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetRollDataRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.AutoVerticalScrollTextView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;


import java.util.List;

/**
 * 规划工具首页
 */
public class PlanToolHomeActivity extends BaseActivity {

    @BindView(id = R.id.plan_tool_home_licaiguihua, click = true)
    private RelativeLayout plan_tool_home_licaiguihua;//理财规划
    @BindView(id = R.id.plan_tool_home_baozhangguihua, click = true)
    private RelativeLayout plan_tool_home_baozhangguihua;//保障规划
    @BindView(id = R.id.plan_tool_home_education, click = true)
    private RelativeLayout plan_tool_home_education;//教育规划
    @BindView(id = R.id.plan_tool_home_retire, click = true)
    private RelativeLayout plan_tool_home_retire;//养老规划
    @BindView(id = R.id.plan_tool_scrollview_text_1)
    private AutoVerticalScrollTextView plan_tool_scrollview_text_1;
    @BindView(id = R.id.plan_tool_scrollview_text_2)
    private AutoVerticalScrollTextView plan_tool_scrollview_text_2;
    @BindView(id = R.id.plan_tool_scrollview_text_3)
    private AutoVerticalScrollTextView plan_tool_scrollview_text_3;
    @BindView(id = R.id.plan_tool_scrollview_text_4)
    private AutoVerticalScrollTextView plan_tool_scrollview_text_4;

    /**
     * Extras key under which the launching intent must put a serializable QueryMainInfoResBean;
     * initView reads it and widgetClick passes it to each plan screen.
     */
    public static final String mainBean = "mainBean";

    private QueryMainInfoResBean queryMainInfoResBean;
    /**
     * Set only from a successful roll-data reply, just before fillUI reads its four lists.
     */
    private GetRollDataRes.GetRollDataResBean getRollDataResBean;
    @BindView(id = R.id.activity_plan_tool_home_titlebar)
    private TitleBarView activity_plan_tool_home_titlebar;
    //是否循环
    private volatile boolean isRunning = true;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_plan_tool_home);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag lets each scroll thread leave its loop at its next check, at most one
        // 3000 ms sleep later; volatile makes this write visible to those threads.
        isRunning = false;
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        activity_plan_tool_home_titlebar.setTitleStr("规划工具");
        activity_plan_tool_home_titlebar.setTitleBackFinshActivity(this);
        // Assumes the intent carries extras; the cast expects the value stored under the mainBean
        // key.
        queryMainInfoResBean = (QueryMainInfoResBean) getIntent().getExtras().getSerializable(mainBean);
        getServerData();
    }

    private void getServerData() {
        // The dialog shown here is dismissed in dataFinish.
        waitDialog.show();
        MyAPI.getRollData(new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                // A null parse result or a missing resultData counts as bad data: the screen shows
                // a toast and closes instead of filling the UI.
                GetRollDataRes getRollDataRes = ServerDataDeal.decryptDataAndDeal(PlanToolHomeActivity.this, s, GetRollDataRes.class);
                if (getRollDataRes != null && getRollDataRes.getResultData() != null) {
                    getRollDataResBean = getRollDataRes.getResultData();
                    fillUI();
                } else {
                    ToastUtils.showLongToast(PlanToolHomeActivity.this, "数据出错");
                    PlanToolHomeActivity.this.finish();
                }
            }

            @Override
            public void dataFailuer(int i, String s) {

            }

            @Override
            public void dataFinish() {
                 waitDialog.dismiss();
            }
        });
    }

    private void fillUI() {
        // The size check matters because showRool reads strings[0] at once. Each list goes to a
        // fixed view: com to text_1, protection to text_2, education to text_3, retire to text_4.
        if (getRollDataResBean.getEducationList().size()>0){
            showRool(plan_tool_scrollview_text_3, getRollDataResBean.getEducationList());
        }
        if (getRollDataResBean.getComList().size()>0){
            showRool(plan_tool_scrollview_text_1, getRollDataResBean.getComList());
        }
        if (getRollDataResBean.getProtectionList().size()>0){
            showRool(plan_tool_scrollview_text_2, getRollDataResBean.getProtectionList());
        }
        if (getRollDataResBean.getRetireList().size()>0){
            showRool(plan_tool_scrollview_text_4, getRollDataResBean.getRetireList());
        }
    }

    //使用handler+Thread 实现自动接连滚动
    private void showRool(final AutoVerticalScrollTextView plan_tool_scrollview_text, List<String> dataList) {
        // Copies the list into an array so the handler can index it by a wrapping counter.
        final String[] strings=new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            strings[i]=dataList.get(i);
        }
        // The first entry appears at once; the handler shows index 1 after the first 3-second
        // tick.
        plan_tool_scrollview_text.setText(strings[0]);
        // The thread is newly created, so it has not started, isAlive is false, and start always
        // runs.
        Thread thread = getThread(getHandler(strings, plan_tool_scrollview_text));
        if (!thread.isAlive()) {
            thread.start();
        }
    }

    private Thread getThread(final Handler handler) {
        return new Thread() {
            @Override
            public void run() {
                // Each pass sleeps 3000 ms and then posts 199; the loop ends once isRunning is
                // false.
                while (isRunning) {
                    SystemClock.sleep(3000);
                    handler.sendEmptyMessage(199);
                }
            }
        };
    }

    private Handler getHandler(final String[] strings, final AutoVerticalScrollTextView plan_tool_scrollview_text) {
        // The handler binds to the Looper of the thread that calls getHandler, and number is
        // private to this handler, so each view keeps its own position.
        return new Handler() {
            int number = 0;

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 199) {
                    plan_tool_scrollview_text.refreshAnimations();
                    number++;
                    // With 3 strings, ticks raise number to 1, 2, 3, 4, giving indexes 1, 2, 0, 1,
                    // so the text wraps back to the first entry.
                    plan_tool_scrollview_text.setText(strings[number % strings.length]);
                }
            }
        };
    }


    @Override
    public void widgetClick(View v) {
        // The user is read once per tap; null means not logged in, and every entry then opens
        // login with a toast.
        User user = UserManageUtil.getLoginUser(this);
        switch (v.getId()) {
            case R.id.plan_tool_home_licaiguihua://理财规划
                if (user==null){
                    UIHelper.showLogin(PlanToolHomeActivity.this);
                    ToastUtils.showLongToast(PlanToolHomeActivity.this,"请先登录");
                }else{
                    // The index tells the plan screen which section to open: 0 finance, 1
                    // protection, 2 education, 3 retirement.
                    UIHelper.showPlanHomeActivity(PlanToolHomeActivity.this, 0, queryMainInfoResBean);
                }
                break;
            case R.id.plan_tool_home_baozhangguihua://保障规划
                if (user==null){
                    UIHelper.showLogin(PlanToolHomeActivity.this);
                    ToastUtils.showLongToast(PlanToolHomeActivity.this,"请先登录");
                }else{
                    UIHelper.showPlanHomeActivity(PlanToolHomeActivity.this, 1, queryMainInfoResBean);
                }
                break;
            case R.id.plan_tool_home_education://教育规划
                if (user==null){
                    ToastUtils.showLongToast(PlanToolHomeActivity.this,"请先登录");
                    UIHelper.showLogin(PlanToolHomeActivity.this);
                }else{
                    UIHelper.showPlanHomeActivity(PlanToolHomeActivity.this, 2,queryMainInfoResBean);
                }
                break;
            case R.id.plan_tool_home_retire://养老规划
                if (user==null){
                    ToastUtils.showLongToast(PlanToolHomeActivity.this,"请先登录");
                    UIHelper.showLogin(PlanToolHomeActivity.this);
                }else{
                    UIHelper.showPlanHomeActivity(PlanToolHomeActivity.this, 3,queryMainInfoResBean);
                }
                break;
        }
    }
}
