/*
 * Workbench screen that sizes a top banner, then loads dashboard data for the user's fpId and
 * routes taps to other screens. getServerData sends two independent requests. The first fills the
 * name, ID, monthly income and four counters, or closes the screen if the result is missing. The
 * second stores a fee-rate page link in juJianFeiLv. widgetClick reads that link, so the fee-rate
 * entry does nothing until the second response has stored a non-empty link. Entries that open
 * user-specific pages check for a logged-in user first.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.GetWorkBenchMainDataResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetWorkBenchMainDataRes;
import com.dordano.app.res.GetWorkBenchProductFeeLinkRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.widget.RoundImageView;

public class GongZuoTaiActivity extends BaseActivity {

    @BindView(id = R.id.activity_gongzuotai_titlebar)
    private TitleBarView activity_gongzuotai_titlebar;
    @BindView(id = R.id.gongzutai_top_head)
    private RoundImageView gongzutai_top_head;
    @BindView(id = R.id.gongzutai_top_vip)
    private ImageView gongzutai_top_vip;
    @BindView(id = R.id.gongzutai_top_name)
    private TextView gongzutai_top_name;
    /**
     * The income text also acts as a button that opens the income screen.
     */
    @BindView(id = R.id.gongzutai_top_shouru, click = true)
    private TextView gongzutai_top_shouru;
    @BindView(id = R.id.gongzutai_top_rel)
    private RelativeLayout gongzutai_top_rel;
    @BindView(id = R.id.gongzutai_top_order_lin, click = true)
    private AutoRelativeLayout gongzutai_top_order_lin;
    @BindView(id = R.id.gongzutai_top_jujianfei_lin, click = true)
    private AutoRelativeLayout gongzutai_top_jujianfei_lin;

    @BindView(id = R.id.gongzutai_top_yuyue, click = true)
    private TextView gongzutai_top_yuyue;

    @BindView(id = R.id.gongzutai_top_gongyingshang_lin, click = true)
    private LinearLayout gongzutai_top_gongyingshang_lin;
    @BindView(id = R.id.gongzutai_top_pingtai_lin, click = true)
    private LinearLayout gongzutai_top_pingtai_lin;
    @BindView(id = R.id.gongzutai_top_jiangli_lin, click = true)
    private LinearLayout gongzutai_top_jiangli_lin;
    @BindView(id = R.id.gongzutai_top_ziliaoku_lin, click = true)
    private LinearLayout gongzutai_top_ziliaoku_lin;

    @BindView(id = R.id.gongzutai_top_id)
    private TextView gongzutai_top_id;
    /**
     * Declared as a TextView despite the _lin suffix; tapping it opens the report web page.
     */
    @BindView(id = R.id.gongzutai_top_baobiao_lin, click = true)
    private TextView gongzutai_top_baobiao_lin;
    /**
     * These four counters are filled from getNum1() to getNum4() of the main data response, in
     * that order.
     */
    @BindView(id = R.id.gongzutai_gongyishang_num)
    private TextView gongzutai_gongyishang_num;
    @BindView(id = R.id.gongzutai_pingtai_num)
    private TextView gongzutai_pingtai_num;
    @BindView(id = R.id.gongzutai_jiangli_num)
    private TextView gongzutai_jiangli_num;
    @BindView(id = R.id.gongzutai_ziliao_num)
    private TextView gongzutai_ziliao_num;

    /**
     * Stays "" until the fee-link response carries result data. widgetClick treats an empty value
     * as "not available" and ignores the tap.
     */
    private String juJianFeiLv = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_gongzuotai);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_gongzuotai_titlebar.setTitleStr("工作台");
        activity_gongzuotai_titlebar.setTitleBackFinshActivity(this);
        // The banner height comes from Uitl.getTuiJianBannerHeight with the two sizes passed. The
        // cast below requires gongzutai_top_rel's parent to be a LinearLayout.
        int bannerHeight = Uitl.getTuiJianBannerHeight(750, 262);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gongzutai_top_rel.getLayoutParams();
        layoutParams.height = bannerHeight;
        gongzutai_top_rel.setLayoutParams(layoutParams);
        gongzutai_top_rel.setBackground(getResources().getDrawable(R.drawable.gongzuotai_bg));

        // Requests are sent at the end of initView, after the title bar and banner are set up.
        getServerData();
    }
    private void getServerData() {
        // With no user, nothing is requested, so the name, ID, income and counters keep whatever
        // the layout sets.
        if(getUserBase(this)== null){

        }else {
            LogUtil.print(LogUtil.TAG,GongZuoTaiActivity.class+"这里的数据是哪里 : "+getUserBase(this).getFpId());
            // The wait dialog covers only the main-data request and is dismissed in that request's
            // dataFinish. The fee-link request shows no dialog.
            waitDialog.show();
            MyAPI.getWorkBenchMainData(getUserBase(this).getFpId(), new ApiCallback() {
                @Override
                public void dataSuccess(String res) {
                    GetWorkBenchMainDataRes getWorkBenchMainDataRes = ServerDataDeal.decryptDataAndDeal(GongZuoTaiActivity.this, res, GetWorkBenchMainDataRes.class);
                    // A null response or null resultData shows an error toast and finishes the
                    // activity, so the screen never stays half-filled.
                    if(getWorkBenchMainDataRes == null || getWorkBenchMainDataRes.getResultData() == null){
                        ToastUtils.showLongToast(GongZuoTaiActivity.this,"数据出错");
                        finish();
                    }else {
                        GetWorkBenchMainDataResBean getWorkBenchMainDataResBean = getWorkBenchMainDataRes.getResultData();
                        gongzutai_top_name.setText(getWorkBenchMainDataResBean.getName());
                        // Prefixes the ID code with "ID:". Income is wrapped in a label and a
                        // currency suffix, e.g. income 120 becomes "本月收入:120元".
                        gongzutai_top_id.setText("ID:"+getWorkBenchMainDataResBean.getIdCode());
                        gongzutai_top_shouru.setText("本月收入:"+getWorkBenchMainDataResBean.getIncome()+"元");
                        gongzutai_gongyishang_num.setText(getWorkBenchMainDataResBean.getListNoticeNum().getNum1());
                        gongzutai_pingtai_num.setText(getWorkBenchMainDataResBean.getListNoticeNum().getNum2());
                        gongzutai_jiangli_num.setText(getWorkBenchMainDataResBean.getListNoticeNum().getNum3());
                        gongzutai_ziliao_num.setText(getWorkBenchMainDataResBean.getListNoticeNum().getNum4());
                    }
                }
                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }
                @Override
                public void dataFailuer(int code, String msg) {

                }
            });

            // Independent of the main-data call: neither reads the other's result, so the two
            // responses may arrive in either order.
            MyAPI.getWorkBenchProductFeeLink(getUserBase(this).getFpId(), new ApiCallback() {
                @Override
                public void dataSuccess(String res) {
                    GetWorkBenchProductFeeLinkRes feeLinkRes = ServerDataDeal.decryptDataAndDeal(GongZuoTaiActivity.this, res, GetWorkBenchProductFeeLinkRes.class);
                    // A missing result leaves juJianFeiLv empty, so the fee-rate tap stays a
                    // no-op.
                    if(feeLinkRes != null && feeLinkRes.getResultData() != null){
                        juJianFeiLv = feeLinkRes.getResultData().getLineLink();
                    }
                }
                @Override
                public void dataFinish() {

                }
                @Override
                public void dataFailuer(int code, String msg) {

                }
            });
        }

    }
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.gongzutai_top_shouru:
                UIHelper.showShouRuHomeActivity(this);
                break;
            case R.id.gongzutai_top_yuyue:
                // Without a user, the tap is ignored rather than sent to login.
                if (getUserBase(this) == null) {
                    break;
                }
                // The page address carries the user's fpId and a fixed status value. The seven
                // trailing empty strings fill the remaining showWebView parameters.
                UIHelper.showWebView(this, "优选", "https://portal.example/product/index.html?fpId=" + getUserBase(this).getFpId() + "&status=1",
                        "", "", "", "", "", "", "");
                break;
            // The supplier entry opens a list screen. The next three entries open the same
            // announcement screen, each with its own type string: "2", "3" or "4".
            case R.id.gongzutai_top_gongyingshang_lin:
                UIHelper.showYiMingListFragment(this);
                break;
            case R.id.gongzutai_top_pingtai_lin:
                UIHelper.showGongGaoActivity(this,"2");
                break;
            case R.id.gongzutai_top_jiangli_lin:
                UIHelper.showGongGaoActivity(this,"3");
                break;
            case R.id.gongzutai_top_ziliaoku_lin:
                UIHelper.showGongGaoActivity(this,"4");
                break;
            case R.id.gongzutai_top_jujianfei_lin:
                // Opens the stored link only once the fee-link response has filled it; earlier
                // taps do nothing.
                if(!StringUtils.isEmpty(juJianFeiLv)){
                    UIHelper.showWebView(this, "我的居间费率", juJianFeiLv,
                            "", "", "", "", "", "", "");
                }
                break;
            case R.id.gongzutai_top_order_lin:
                // Login here is checked through UserManageUtil, not getUserBase. return and break
                // have the same effect because nothing follows the switch.
                if (UserManageUtil.getLoginUser(this) == null) {
                    UIHelper.showLogin(this);
                    ToastUtils.showLongToast(this, "请先登录");
                    return;
                }
                UIHelper.showDingDanActivity(this);
                break;
            case R.id.gongzutai_top_baobiao_lin:
                // The report page address carries this user's fpId, so a logged-in user is
                // required before it is built.
                User user = UserManageUtil.getLoginUser(this);
                if (user == null) {
                    UIHelper.showLogin(this);
                    ToastUtils.showLongToast(this, "请先登录");
                    return;
                }
                    UIHelper.showWebViewBaoBiaoActivity(mContext, "我的报表",
                            "https://portal.example/report/pro/index.html?fpid=" + user.getFpId());
                break;
            default:
                break;
        }
    }
}
