/*
 * Loads the user's portfolio configuration, shows one editable InvestProductInfoView per portfolio
 * entry, and submits the edited entries back. initView calls getServerData. On a usable reply, the
 * result is stored in getPortfolioConfigResBeanBean and fillUI runs: it labels each entry by its
 * type code, adds a view for it, and keeps the views in investProductInfoViewList. The commit
 * button runs commitServerData, which collects the beans from those views, checks each profit
 * value, and posts them with editPortfolioConfig. A failed or empty load shows "数据有误" and closes
 * the screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.res.GetPortfolioConfigRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.views.InvestProductInfoView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资产品信息
 */
public class TouZiChanPinXinXiActivity extends BaseActivity{
    @BindView(id = R.id.activity_touzixinxi_title)
    private TitleBarView activity_touzixinxi_title;
    @BindView(id = R.id.activity_touzixinxi_content)
    private LinearLayout activity_touzixinxi_content;
    @BindView(id = R.id.activity_touzixinxi_commit, click = true)
    private Button activity_touzixinxi_commit;



    /**
     * This is assigned only in dataSuccess, just before fillUI, which reads it, so fillUI must not
     * run before a successful load.
     */
    private GetPortfolioConfigRes.GetPortfolioConfigResBeanBean getPortfolioConfigResBeanBean;
    /**
     * The views are kept in the same order as the portfolio list, and commitServerData walks this
     * list, so entries are sent in display order. Until fillUI has run the list is empty, and a
     * commit at that point sends an empty list.
     */
    private List<InvestProductInfoView> investProductInfoViewList = new ArrayList<>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_touzichanpinxinxi);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_touzixinxi_title.setTitleStr("投资产品信息录入表");
        activity_touzixinxi_title.setTitleBackFinshActivity(this);
        getServerData();
    }

    private void getServerData() {
        waitDialog.show();
        MyAPI.getPortfolioConfig(getUserBase(this).getUserId(), new ApiCallback() {
            @Override
            public void dataSuccess(String responseString) {
                GetPortfolioConfigRes res = ServerDataDeal.decryptDataAndDeal(TouZiChanPinXinXiActivity.this,responseString,GetPortfolioConfigRes.class);
                // A reply with no result data is handled the same way as a network failure: a
                // toast is shown and the screen closes.
                if (res == null || res.getResultData() == null){
                    ToastUtils.showLongToast(TouZiChanPinXinXiActivity.this,"数据有误");
                    finish();
                }else {
                    getPortfolioConfigResBeanBean = res.getResultData();
                    fillUI();
                }
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int errorCode, String errorLin) {
                ToastUtils.showLongToast(TouZiChanPinXinXiActivity.this,"数据有误");
                finish();
            }
        });
    }

    private void fillUI() {
        for (GetPortfolioConfigRes.GetPortfolioConfigResBean getPortfolioConfigResBean : getPortfolioConfigResBeanBean.getPortfolioList()){
            // Type codes "0" to "7" each map to one display name; for example, type "3" gets "A股".
            // The codes are distinct, so at most one of these ifs matches. Any other code leaves
            // typeName as it was.
            if (getPortfolioConfigResBean.getType().equals("0")){
                getPortfolioConfigResBean.setTypeName("分红险");
            }
            if (getPortfolioConfigResBean.getType().equals("1")){
                getPortfolioConfigResBean.setTypeName("固收");
            }
            if (getPortfolioConfigResBean.getType().equals("3")){
                getPortfolioConfigResBean.setTypeName("A股");
            }
            if (getPortfolioConfigResBean.getType().equals("4")){
                getPortfolioConfigResBean.setTypeName("港股");
            }
            if (getPortfolioConfigResBean.getType().equals("5")){
                getPortfolioConfigResBean.setTypeName("美股");
            }
            if (getPortfolioConfigResBean.getType().equals("2")){
                getPortfolioConfigResBean.setTypeName("黄金");
            }
            if (getPortfolioConfigResBean.getType().equals("6")){
                getPortfolioConfigResBean.setTypeName("阳光私募");
            }
            if (getPortfolioConfigResBean.getType().equals("7")){
                getPortfolioConfigResBean.setTypeName("股权投资");
            }



        }
        // This second pass runs after every entry has been labelled, so each view is handed the
        // same bean object the first loop updated.
        for (GetPortfolioConfigRes.GetPortfolioConfigResBean getPortfolioConfigResBean : getPortfolioConfigResBeanBean.getPortfolioList()){
            InvestProductInfoView investProductInfoView = new InvestProductInfoView(TouZiChanPinXinXiActivity.this);
            investProductInfoView.setGetPortfolioConfigResBean(getPortfolioConfigResBean);
            activity_touzixinxi_content.addView(investProductInfoView);
            investProductInfoViewList.add(investProductInfoView);
        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.activity_touzixinxi_commit:
                commitServerData();
                break;
        }
    }

    private void commitServerData() {
        List<GetPortfolioConfigRes.GetPortfolioConfigResBean> getPortfolioConfigResBeans = new ArrayList<>();
        boolean isOk = true;
        for (InvestProductInfoView investProductInfoView : investProductInfoViewList){
            if (StringUtils.toDouble(investProductInfoView.getGetPortfolioConfigResBean().getProfit()) > 100){
                ToastUtils.showLongToast(TouZiChanPinXinXiActivity.this,"请输入正确的数值");
                isOk = false;
            }
            // Each bean is read back from its view, so whatever the view holds at this point is
            // what gets sent.
            getPortfolioConfigResBeans.add(investProductInfoView.getGetPortfolioConfigResBean());
        }

        //提交
        if (isOk){
            waitDialog.show();
            MyAPI.editPortfolioConfig(getUserBase(TouZiChanPinXinXiActivity.this).getUserId(), getPortfolioConfigResBeans,new ApiCallback() {
                @Override
                public void dataSuccess(String responseString) {
                    MySerEncyiBean mySerEncyiBean = ServerDataDeal.decryptDataRes(TouZiChanPinXinXiActivity.this,responseString);
                    // Result code "0000" counts as success, which shows a toast and closes the
                    // screen. Any other code shows the server's resultMessage and keeps the screen
                    // open so the user can retry.
                    if (mySerEncyiBean.getData().getResultCode().equals("0000")){
                        ToastUtils.showLongToast(TouZiChanPinXinXiActivity.this,"修改成功");
                        finish();
                    }else {
                        ToastUtils.showLongToast(TouZiChanPinXinXiActivity.this,mySerEncyiBean.getData().getResultMessage());
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorCode, String errorLin) {
                    ToastUtils.showLongToast(TouZiChanPinXinXiActivity.this,"提交失败");
                }
            });
        }
    }
}
