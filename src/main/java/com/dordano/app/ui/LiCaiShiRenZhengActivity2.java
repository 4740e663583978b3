/*
 * Introduction screen of the financial-planner certification flow. initView resizes the banner
 * image and queries the user's certification status from the server. The status is parsed to an
 * int and stored in getAuthFinancialPlanner. Tapping the commit view opens the third step,
 * LiCaiShiRenZhengActivity3. That activity closes this one through ActivityStack after a
 * successful submission.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryFinancialPlannerCertificationBean;
import com.dordano.app.res.QueryUserFinancialPlannerStatusRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;

import org.kymjs.kjframe.ui.BindView;

/**
 * description  认证理财规划人
 */

public class LiCaiShiRenZhengActivity2 extends BaseActivity {


    @BindView(id = R.id.activity_licaishirenzheng_titlebar)
    private TitleBarView activity_licaishirenzheng_titlebar;
    @BindView(id = R.id.licaishirenzheng_big_bg)
    private ImageView licaishirenzheng_big_bg;
    @BindView(id = R.id.licaishirenzheng_commit , click = true)
    private TextView licaishirenzheng_commit;

    /**
     * The last certification status received from the server, as an int; it is set only by the
     * status request.
     */
    private int getAuthFinancialPlanner;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_licaishirenzheng2);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_licaishirenzheng_titlebar.setTitleStr("申请认证");
        activity_licaishirenzheng_titlebar.setTitleBackFinshActivity(this);

        // The banner height comes from Uitl.getImageHeight applied to these two numbers. The
        // parameters are then cast to FrameLayout.LayoutParams, so the image's parent must be a
        // FrameLayout or the cast throws.
        int bannerNeedHeight = Uitl.getImageHeight(1498,750);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) licaishirenzheng_big_bg.getLayoutParams();
        params.height = bannerNeedHeight;
        // The parameters are set back on the view so that the changed height takes effect in
        // layout.
        licaishirenzheng_big_bg.setLayoutParams(params);
        getServerData();

    }

    private void getServerData() {
        // With no logged-in user the status is never requested and the field keeps its default of
        // 0.
        if (getUserBase(this) != null) {
            MyAPI.queryUserFinancialPlannerStatus(getUserBase(this).getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    QueryUserFinancialPlannerStatusRes res = ServerDataDeal.decryptDataAndDeal(LiCaiShiRenZhengActivity2.this, data, QueryUserFinancialPlannerStatusRes.class);
                    if (res != null) {
                        // The status arrives as a string and is converted with StringUtils.toInt
                        // before the switch on the int values.
                        getAuthFinancialPlanner = StringUtils.toInt(res.getResultData().getAuthFinancialPlanner());
                        switch (getAuthFinancialPlanner) {
                            case 0:
                                break;
                            case 1:

                                break;
                            case 3:


                                break;
                        }
                    }

                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int i, String s) {
                    // A failure is only logged; the intro screen and its commit action stay
                    // usable.
                    LogUtil.error(LogUtil.TAG, String.valueOf(RenZhenJieGuoActivity.class) + " queryUserFinancialPlannerStatus  接口出错，， " + i + s);

                }
            });
        }
    }

    private void fillUI(QueryFinancialPlannerCertificationBean bean) {

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){

            case R.id.licaishirenzheng_commit:
                // This activity stays on the back stack under step 3 until step 3 finishes it
                // after a successful submission.
                UIHelper.showLiCaiShiRenZhengActivity3(LiCaiShiRenZhengActivity2.this);

                break;
        }

    }
}
