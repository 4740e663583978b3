/*
 * Shows the logged-in user's increase record. After the layout and title bar are set, initData
 * opens a loading dialog and asks the server for the user's invite counts. A good reply fills the
 * authenticated and invited counts. If nothing was invited it shows the empty view; otherwise it
 * reveals the activity area and puts an IncreaseRecordFragment for the same user into it. The
 * dialog is closed in the finish callback, and a failure shows the empty view and a toast.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.IncreaseRecordFragment;
import com.dordano.app.res.GetSpeedRecordNumberRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;

/**
 * 增员记录页
 */
public class IncreaseRecordActivity extends BaseActivity {
    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.tv_authentication_number)
    private TextView tv_authentication_number;
    @BindView(id = R.id.tv_invite_number)
    private TextView tv_invite_number;
    @BindView(id = R.id.view_empty)
    private View view_empty;
    @BindView(id = R.id.ll_activity)
    private LinearLayout ll_activity;//活动布局
    @BindView(id = R.id.iv_detail, click = true)
    private ImageView iv_detail;
    @BindView(id = R.id.tv_invite, click = true)
    private TextView tv_invite;

    /**
     * Created and shown in initData before the request starts, so it exists when dataFinish
     * dismisses it.
     */
    private Dialog dialog_loading;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_increase_record);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("增员记录");
    }

    @Override
    public void initData() {
        super.initData();
        dialog_loading = ConfigDialogManager.showLoadingDialog(this, "加载中...");
        dialog_loading.show();
        User user=UserManageUtil.getLoginUser(this);
        // With no logged-in user the request still goes out, with an empty id.
        String userId="";
        if (user!=null){
            userId=user.getUserId();
        }
        requestDataForNumber(userId);
    }

    /**
     * 拉取提速数据——增员接口
     * @param userId 用户id
     * */
    private void requestDataForNumber(final String userId){
        MyAPI.queryUserInviterRecordsHome(userId,new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                GetSpeedRecordNumberRes res = ServerDataDeal.decryptDataAndDeal(IncreaseRecordActivity.this, s,
                        GetSpeedRecordNumberRes.class);
                // A reply that fails to parse or lacks result data changes nothing on screen.
                if (res!=null && res.getResultData()!=null){
                    // The count is turned into text for both the TextView and the check below. For
                    // example, 3 becomes "3" and takes the else branch, while 0 becomes "0" and
                    // shows the empty view.
                    String invite_number=res.getResultData().getInviterNum()+"";
                    tv_authentication_number.setText(res.getResultData().getInviterAuthNum()+"");
                    tv_invite_number.setText(invite_number);
                    if(invite_number.equals("") || invite_number.equals("0")){
                        view_empty.setVisibility(View.VISIBLE);
                        ll_activity.setVisibility(View.GONE);
                    }else {
                        view_empty.setVisibility(View.GONE);
                        ll_activity.setVisibility(View.VISIBLE);
                        // The detail icon is shown only once there is at least one invite; tapping
                        // it opens the detail page.
                        iv_detail.setVisibility(View.VISIBLE);
                        IncreaseRecordFragment Fragment=IncreaseRecordFragment.newInstance(userId);
                        // The fragment gets the same user id as the request and is placed in the
                        // fl_activity container.
                        changeFragment(R.id.fl_activity,Fragment);
                    }
                }
            }

            @Override
            public void dataFinish() {
                dialog_loading.dismiss();
            }

            @Override
            public void dataFailuer(int i, String s) {
                view_empty.setVisibility(View.VISIBLE);
                ll_activity.setVisibility(View.GONE);
                Toast.makeText(IncreaseRecordActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 点击事件
     * */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){//查看详情
            case R.id.iv_detail:
                UIHelper.showIncreaseDetailActivity(this);
                break;
            case R.id.tv_invite://邀请好友
                // The invite button closes this page rather than opening a new one.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
