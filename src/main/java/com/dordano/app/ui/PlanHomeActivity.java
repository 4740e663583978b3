/*
 * Shows the plan home screen for one of four plan kinds, chosen by the "type" intent extra. That
 * value indexes the title, description and logo arrays and decides which buttons appear and where
 * they lead. initData sets up the views and the list, shows a loading dialog and calls
 * requestData. requestData asks the server for the plan count and hands the decrypted result to
 * the handler on the UI thread. The handler switches between the has-data and no-data layouts and
 * fills the article list only on the first response. It then clears isFirst_in, so later onResume
 * calls refresh only the count.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.PlanHomeAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.PlanHomeResBean;
import com.dordano.app.bean.responbean.QueryMainInfoResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.main.HomeFragment;
import com.dordano.app.res.AddPlanRes;
import com.dordano.app.res.PlanHomeRes;
import com.dordano.app.utils.RecyclerViewForEmpty;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 规划首页
 */
public class PlanHomeActivity extends BaseActivity {

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.tv_number)
    private TextView tv_number;
    @BindView(id = R.id.rlv_activity)
    private RecyclerViewForEmpty rlv;
    @BindView(id = R.id.tv_plan_type)
    private TextView tv_plan_type;
    @BindView(id = R.id.iv_logo)
    private ImageView iv_logo;
    @BindView(id = R.id.ll_no_data)
    private LinearLayout ll_no_data;

    @BindView(id = R.id.rl_has_data)
    private RelativeLayout rl_has_data;

    @BindView(id = R.id.tv_invite, click = true)
    private TextView tv_invite;
    @BindView(id = R.id.tv_print, click = true)
    private TextView tv_print;

    @BindView(id = R.id.tv_add_plan, click = true)
    private TextView tv_add_plan;

    @BindView(id = R.id.tv_add_plan2, click = true)
    private TextView tv_add_plan2;

    @BindView(id = R.id.tv_look_more, click = true)
    private TextView tv_look_more;

    @BindView(id = R.id.btn_look_plan, click = true)
    private Button btn_look_plan;

    @BindView(id = R.id.tv_no_data)
    private TextView tv_no_data;

    @BindView(id = R.id.sv)
    private ScrollView sv;

    /**
     * Intent extra keys: TYPE carries the plan kind index 0 to 3, and mainBean carries a
     * serialized QueryMainInfoResBean whose PDF address backs the print button.
     */
    public static final String TYPE = "type";
    public static final String mainBean = "mainBean";
    /**
     * Plan kind index, used directly to index the four-entry arrays set up in initData, so a value
     * outside 0 to 3 would throw there.
     */
    private int type = 0;

    private String[] strings_title;
    private String[] strings_plan;
    private QueryMainInfoResBean queryMainInfoResBean;
    private ShareDialog mDialog;
    private int[] int_logs;
    private List<PlanHomeResBean.NewListBean> list;
    private PlanHomeAdapter adapter;
    private Dialog dialog;

    /**
     * Stays true until the first count response is handled; it guards the one-time list fill and
     * header/footer reveal, and keeps onResume from requesting before initData's own request.
     */
    private boolean isFirst_in = true;

    /**
     * Created while the activity is constructed on the UI thread, so it is bound to that looper
     * and every view update from the network callbacks runs there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both the success and the failure callbacks send what 1; on failure obj is null, so
            // the data branch is skipped but the header and footer below are still revealed.
            if (msg.what == 1) {
                PlanHomeRes planHomeRes = (PlanHomeRes) msg.obj;
                if (planHomeRes != null && planHomeRes.getResultData() != null) {
                    String count = planHomeRes.getResultData().getPlanCount() + "";
                    // The count is compared as text: a plan count of 0 becomes "0" and shows the
                    // no-data layout, while any other value, such as 5, shows the list layout.
                    if (count.equals("0") || count.equals("")) {
                        rl_has_data.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rl_has_data.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                    }

                    tv_number.setText("" + planHomeRes.getResultData().getPlanCount());
                    // Articles are appended only once; without this guard every onResume refresh
                    // would add the same entries to the list again.
                    if (isFirst_in) {
                        list.addAll(planHomeRes.getResultData().getNewList());
                        rlv.setEmptyViewVisiable();
                        adapter.notifyDataSetChanged();
                    }
                }
                if (isFirst_in) {
                    findViewById(R.id.layout_head).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_foot).setVisibility(View.VISIBLE);
                    // Once the header and footer become visible, the scroll view is moved back to
                    // the top so the screen opens at the header.
                    sv.smoothScrollTo(0, 0);
                    isFirst_in = false;
                }

            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_plan_home);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume because initData has already started a request; later
        // resumes, such as coming back from another screen, refresh the count and layouts.
        if (!isFirst_in) {
            requestData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        type = getIntent().getIntExtra(TYPE, 0);
        strings_title = getResources().getStringArray(R.array.string_plans);
        strings_plan = getResources().getStringArray(R.array.string_plans2);

        // getExtras must be non-null, so the launching intent has to carry extras; the bean itself
        // may be null and is checked before printing.
        queryMainInfoResBean = (QueryMainInfoResBean) getIntent().getExtras().getSerializable(mainBean);

        // Logos are in the same order as the title arrays, so type picks the matching image.
        int_logs = new int[]{R.drawable.img_plan_financing, R.drawable.img_plan_guarantee, R.drawable.img_plan_education, R.drawable.img_plan_pension};

        view_title.setTitleStr(strings_title[type]);
        // Type 0 shows the print button instead of add-plan; the other kinds relabel the two lower
        // buttons as inviting friends and viewing customers.
        if (type == 0) {
            tv_add_plan.setVisibility(View.GONE);
            tv_print.setVisibility(View.VISIBLE);
        } else {
            tv_add_plan.setVisibility(View.VISIBLE);
            tv_print.setVisibility(View.GONE);
            tv_add_plan2.setText("邀请好友做" + strings_title[type]);
            tv_add_plan2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ff9600));
            tv_invite.setText("查看客户");
            tv_invite.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color));
        }
        tv_no_data.setText("您还没有帮客户做" + strings_title[type] + "\n立即邀约，用专业技能征服客户");
        tv_plan_type.setText(strings_plan[type]);
        iv_logo.setImageResource(int_logs[type]);
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(manager);
        // Inflated without a parent and handed to RecyclerViewForEmpty as its empty view for when
        // the list has no articles.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_view_plan_home, null);
        rlv.setEmptyView(emptyView);
        adapter = new PlanHomeAdapter(this, list);
        rlv.setAdapter(adapter);
        // Kept in a field because requestData's dataFinish dismisses it, on the first load and on
        // every later refresh.
        dialog = ConfigDialogManager.showLoadingDialog(this, "加载中...");
        dialog.show();
        requestData();
    }

    private void requestData() {
        // With no logged-in user, the request still goes out with an empty userId.
        User user = UserManageUtil.getLoginUser(this);
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }
        // Maps plan kind to the server's status code, which follows a different order: 0 gives 1,
        // 1 gives 2, 2 gives 4 and 3 gives 3, so type 2 sends "4".
        int status = 0;
        switch (type) {
            case 0:
                status = 1;
                break;
            case 1:
                status = 2;
                break;
            case 2:
                status = 4;
                break;
            case 3:
                status = 3;
                break;
        }
        MyAPI.getUserPlanCount(userId, status + "", new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                // Decryption happens in the callback, and only the parsed result travels to the
                // handler as obj with what 1.
                PlanHomeRes planHomeRes = ServerDataDeal.decryptDataAndDeal(PlanHomeActivity.this, data, PlanHomeRes.class);
                Message message = new Message();
                message.what = 1;
                message.obj = planHomeRes;
                handler.sendMessage(message);
            }

            @Override
            public void dataFinish() {
                dialog.dismiss();
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
                LogUtil.log(LogUtil.LOG, PlanHomeActivity.class + " 错误 ：" + errorNo + strMsg);
                // An empty message 1 still runs the handler, so the first load reveals the header
                // and footer even when the request fails.
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // tv_invite goes to addPlan, tv_add_plan to addPlan2 and tv_add_plan2 to inviteCustom,
        // matching the labels that initData set for each type.
        switch (v.getId()) {
            case R.id.tv_invite://邀请客户 or 查看客户
                addPlan();
                break;
            case R.id.tv_add_plan:
                addPlan2();
                break;
            case R.id.tv_add_plan2://邀请好友做
                inviteCustom();
                break;
            case R.id.tv_print://打印
                // Opens the PDF address from the bean passed in by the launcher; nothing happens
                // if that extra was absent.
                if (queryMainInfoResBean != null) {
                    UIHelper.showWebView(this, "理财规划手册", queryMainInfoResBean.getPdfUrl(),
                            "", "", "", "", "",
                            "", "");
                }
                break;
            case R.id.btn_look_plan:
                lookPlan();
                break;
            case R.id.tv_look_more:
                // The guides screen needs a logged-in user and receives the same type, so it loads
                // the matching guide list.
                if (UserManageUtil.getLoginUser(this) == null) {
                    UIHelper.showLogin(this);
                    ToastUtils.showLongToast(this, "请先登录");
                } else {
                    UIHelper.showPlanRaidersActivity(this, type);
                }
                break;
        }
    }

    //邀请客户做保障等
    private void inviteCustom() {

        User user = UserManageUtil.getLoginUser(this);
        if (user == null) {
            UIHelper.showLogin(this);
            ToastUtils.showLongToast(this, "请先登录");
        } else {
            // Type 0 opens a customer-invitation screen; types 1 to 3 open a share dialog whose
            // link carries the user's id and isShare=1, each with its own text and page path.
            switch (type) {
                case 0://报文邀请客户
                    UIHelper.showBaoWenYaoQinKeHuActivity(this);
                    break;
                case 1://家庭保障方案
                    // A new dialog replaces mDialog on every click, so the field holds only the
                    // latest one.
                    mDialog = new ShareDialog(this, this);
                    mDialog.setShareContent("1分钟，为您和您的家人制作家庭保障方案！",
                            "简单七步，即可免费领取您的专属家庭保障方案！",
                            "http://share.example/plan/project/preIndex.html?userId=" + user.getUserId() + "&isShare=1",
                            "http://static.example/fenxiang.png");
                    mDialog.setCancelable(true);
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setTitle(R.string.share_to);
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    break;
                case 2://子女教育
                    mDialog = new ShareDialog(this, this);
                    mDialog.setShareContent("1分钟，为您的子女制作教育规划报告",
                            "简单3步，即可免费领取您的专属子女教育规划报告",
                            "http://share.example/plan/education/preIndex.html?userId=" + user.getUserId() + "&isShare=1",
                            "http://static.example/fenxiang.png");
                    mDialog.setCancelable(true);
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setTitle(R.string.share_to);
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    break;
                case 3://养老规划测试
                    mDialog = new ShareDialog(this, this);
                    mDialog.setShareContent("1分钟，测算您的养老压力指数",
                            "简单8步，即可免费领取您的专属养老规划报告",
                            "http://share.example/plan/provide/preIndex.html?userId=" + user.getUserId() + "&isShare=1",
                            "http://static.example/fenxiang.png");
                    mDialog.setCancelable(true);
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setTitle(R.string.share_to);
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    break;

            }
        }

    }

    //查看客户做保障等
    private void lookPlan() {

        User user = UserManageUtil.getLoginUser(this);
        if (user == null) {
            UIHelper.showLogin(this);
            ToastUtils.showLongToast(this, "请先登录");
        } else {
            // Each type opens its own screen of finished work; no request is made here.
            switch (type) {
                case 0://报文
                    UIHelper.showKeHuDangAnActivity(this);
                    break;
                case 1://保障
                    UIHelper.showCompleteFamilyPlanActivity(this);
                    break;
                case 2://子女教育
                    UIHelper.showCompleteChildrenPlanActivity(this);
                    break;
                case 3://养老规划测试
                    UIHelper.showCompletePensionPlanActivity(this);
                    break;

            }
        }
    }

    //打开保障、子女教育、养老规划的内容页
    private void addPlan2() {

        User user = UserManageUtil.getLoginUser(this);
        if (user == null) {
            UIHelper.showLogin(this);
            ToastUtils.showLongToast(this, "请先登录");
        } else {
            // There is no case 0, so for type 0 this does nothing; tv_add_plan, which calls it, is
            // hidden for that type.
            switch (type) {

                case 1:
                    UIHelper.showYuYueContentActivity(this
                            , "");
                    break;
                case 2:
                    UIHelper.showChildEducationContentActivity(this);
                    break;
                case 3:
                    UIHelper.showYangLaoContentActivity(this);
                    break;
            }

        }

    }

    //新建理财规划，或查看客户咨询记录
    private void addPlan() {
        User user = UserManageUtil.getLoginUser(this);
        if (user == null) {
            UIHelper.showLogin(this);
            ToastUtils.showLongToast(this, "请先登录");
        } else {
            // Type 0 creates a new plan on the server and opens it by the returned planId; types
            // 1, 2 and 3 open the consult record screen with codes "1", "3" and "2", again not in
            // type order.
            switch (type) {
                case 0:
                    // This local dialog shadows the field, so the field's loading dialog is
                    // untouched and only this one is dismissed in dataFinish.
                    final Dialog dialog = ConfigDialogManager.showLoadingDialog(this, "加载中...");
                    dialog.show();
                    MyAPI.addPlan(user.getUserId(), new ApiCallback() {
                        @Override
                        public void dataSuccess(String data) {
                            AddPlanRes addPlanRes = ServerDataDeal.decryptDataAndDeal(PlanHomeActivity.this, data, AddPlanRes.class);
                            // If the response or its result data is missing, no screen opens.
                            if (addPlanRes != null && addPlanRes.getResultData() != null) {
                                UIHelper.showLiCaiGuiHuaHomeActivity(PlanHomeActivity.this, addPlanRes.getResultData().getPlanId());
                            }
                        }

                        @Override
                        public void dataFinish() {
                            dialog.dismiss();
                        }

                        @Override
                        public void dataFailuer(int errorNo, String strMsg) {
                            // A failure is only logged, with no message shown to the user.
                            LogUtil.log(LogUtil.LOG, HomeFragment.class + " addPlan 接口出错  " + errorNo + strMsg);

                        }
                    });
                    break;
                case 1:
                    UIHelper.showClientConsultRecordActivity(this, "1");
                    break;
                case 2:
                    UIHelper.showClientConsultRecordActivity(this, "3");
                    break;
                case 3:
                    UIHelper.showClientConsultRecordActivity(this, "2");
                    break;
            }

        }

    }


}
