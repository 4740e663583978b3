/*
 * Lets the user enter four insurance amounts for a plan item passed in through the Intent,
 * preloading any values the server already has, then submitting them. setRootView reads the item
 * under PLAN_ID, and initView triggers getServerData. The reply from getServerData fills
 * getInsuranceResBean and the four fields. widgetClick builds a PageNowEncryData from either zeros
 * or the typed text and hands it to commitServerData. Submission needs getInsuranceResBean to be
 * loaded first. Both add and edit replies go through the shared myResponseHandler, which on
 * success posts an AddBaoEEvent and closes the screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.Button;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.GetInsuranceResBean;
import com.dordano.app.bean.responbean.GetSupportDemandResBeanListBean;
import com.dordano.app.event.AddBaoEEvent;
import com.dordano.app.res.GetInsuranceRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ClickUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;


import de.greenrobot.event.EventBus;

/**
 * 添加保额页面
 */
public class AddBaoEActivity extends BaseActivity {
    /**
     * Extras key under which the caller must put a Serializable GetSupportDemandResBeanListBean.
     */
    public static final String PLAN_ID = "plan_id";
    @BindView(id = R.id.activity_addbaoe_titlebar)
    private TitleBarView activity_addbaoe_titlebar;
    @BindView(id = R.id.addbaoe_renshou_edittext)
    private RadixPointLimitTwoEditText addbaoe_renshou_edittext;
    @BindView(id = R.id.addbaoe_yiwan_edittext)
    private RadixPointLimitTwoEditText addbaoe_yiwan_edittext;
    @BindView(id = R.id.addbaoe_zhongji_edittext)
    private RadixPointLimitTwoEditText addbaoe_zhongji_edittext;
    @BindView(id = R.id.addbaoe_fangjia_edittext)
    private RadixPointLimitTwoEditText addbaoe_fangjia_edittext;
    @BindView(id = R.id.addbaoe_goon, click = true)
    private Button addbaoe_goon;
    @BindView(id = R.id.addbaoe_commit, click = true)
    private Button addbaoe_commit;
    /**
     * Item taken from the Intent; it supplies the ids for the first query and the name sent on
     * submit.
     */
    private GetSupportDemandResBeanListBean getSupportDemandResBeanListBean;
    /**
     * Null until getInsurance succeeds; while it is null, commitServerData sends nothing.
     */
    private GetInsuranceResBean getInsuranceResBean;
    /**
     * Shared by addInsurance and editInsurance. Only a decrypted result code of exactly "0000"
     * counts as success. Any other code leaves the screen open with no message.
     */
    private ApiCallback myResponseHandler = new ApiCallback() {
        @Override
        public void dataSuccess(String strResult) {
            //接口返回状态码
            if (ServerDataDeal.decryptDataRes(AddBaoEActivity.this, strResult).getData().getResultCode().equals("0000")) {
                AddBaoEEvent event = new AddBaoEEvent();
                // Posted before finish, so subscribers to AddBaoEEvent on the default EventBus
                // hear of the saved amounts.
                EventBus.getDefault().post(event);
                ToastUtils.showLongToast(AddBaoEActivity.this,"提交成功");
                AddBaoEActivity.this.finish();
            }
        }

        @Override
        public void dataFinish() {
            // Closes the wait dialog opened in commitServerData.
            waitDialog.dismiss();
        }

        @Override
        public void dataFailuer(int errno, String strMsg) {
            // Failures are only logged; the user sees no toast, and the screen stays open for
            // another try.
            LogUtil.log(LogUtil.TAG, AddBaoEActivity.class + "    addInsurance   出问题了  " + errno + strMsg);
        }
    };

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_addbaoe);
        // If the key is absent, the lookup yields null, and the screen shows an error toast and
        // finishes. getServerData re-checks the item, so no query is sent while it is null.
        getSupportDemandResBeanListBean = (GetSupportDemandResBeanListBean) getIntent().getExtras().getSerializable(PLAN_ID);
        if (getSupportDemandResBeanListBean == null) {
            ToastUtils.showLongToast(AddBaoEActivity.this,"数据有误");
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        activity_addbaoe_titlebar.setTitleStr("理财规划报告书");
        activity_addbaoe_titlebar.setTitleBackFinshActivity(this);
        // The query runs when the view is set up, and the fields stay empty until its reply
        // arrives.
        getServerData();
    }

    private void getServerData() {
        if (null != getUserBase(this) && null != getSupportDemandResBeanListBean) {
            waitDialog.show();
            // The lookup is keyed by the user id plus the item's planId, id, type and childId.
            MyAPI.getInsurance(getUserBase(this).getUserId(), getSupportDemandResBeanListBean.getPlanId(), getSupportDemandResBeanListBean.getId(), getSupportDemandResBeanListBean.getType(), getSupportDemandResBeanListBean.getChildId ( ), new ApiCallback() {
                @Override
                public void dataSuccess(String strResult) {
                    GetInsuranceRes getInsuranceRes = ServerDataDeal.decryptDataAndDeal(AddBaoEActivity.this, strResult, GetInsuranceRes.class);
                    // A reply that fails to decrypt or parse, or that has no resultData, closes
                    // the screen, since there is no record to submit against.
                    if (null == getInsuranceRes || null == getInsuranceRes.getResultData()) {
                        ToastUtils.showLongToast(AddBaoEActivity.this,"数据有误");
                        finish();
                    } else {
                        getInsuranceResBean = getInsuranceRes.getResultData();
                        fillUI();
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errno, String strMsg) {
                    // Only logged, so on failure the fields stay empty, and getInsuranceResBean
                    // stays null, which blocks submission.
                    LogUtil.log(LogUtil.TAG, AddBaoEActivity.class + "    getInsurance   出问题了  " + errno + strMsg);
                }

            });
        }
    }

    private void fillUI() {
        // Each field is prefilled only when Uitl.stringEques00 returns false for the stored value;
        // otherwise it is left blank for typing.
        if (!Uitl.stringEques00(getInsuranceResBean.getLifeInsurance())) {
            addbaoe_renshou_edittext.setText(getInsuranceResBean.getLifeInsurance());
        }
        if (!Uitl.stringEques00(getInsuranceResBean.getAccidentInsurance())) {
            addbaoe_yiwan_edittext.setText(getInsuranceResBean.getAccidentInsurance());
        }
        if (!Uitl.stringEques00(getInsuranceResBean.getCriticalIllness())) {
            addbaoe_zhongji_edittext.setText(getInsuranceResBean.getCriticalIllness());
        }
        if (!Uitl.stringEques00(getInsuranceResBean.getMedicalInsurance())) {
            addbaoe_fangjia_edittext.setText(getInsuranceResBean.getMedicalInsurance());
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            //暂无保额需求，继续
            case R.id.addbaoe_goon:
                if (null != getUserBase(this)) {
                    PageNowEncryData pageNowEncryData = new PageNowEncryData();
                    // Declining sends "0" for all four amounts through the same path as a normal
                    // submit, so it also needs the existing record loaded.
                    pageNowEncryData.setLifeInsurance("0");
                    pageNowEncryData.setAccidentInsurance("0");
                    pageNowEncryData.setCriticalIllness("0");
                    pageNowEncryData.setMedicalInsurance("0");
                    commitServerData(pageNowEncryData);
                }
                break;
            //提交
            case R.id.addbaoe_commit:
                if (null != getUserBase(this)) {
                    PageNowEncryData pageNowEncryData = new PageNowEncryData();
                    // Text is sent exactly as typed; an empty field goes out as an empty string,
                    // with no check in this class.
                    pageNowEncryData.setLifeInsurance(addbaoe_renshou_edittext.getText().toString());
                    pageNowEncryData.setAccidentInsurance(addbaoe_yiwan_edittext.getText().toString());
                    pageNowEncryData.setCriticalIllness(addbaoe_zhongji_edittext.getText().toString());
                    pageNowEncryData.setMedicalInsurance(addbaoe_fangjia_edittext.getText().toString());
                    commitServerData(pageNowEncryData);
                }
                break;
            default:
                break;
        }
    }

    private void commitServerData(PageNowEncryData pageNowEncryData) {
        // 防止重复提交
        if (ClickUtil.isFastDoubleClick()) {
            LogUtil.log(LogUtil.TAG, AddBaoEActivity.class + " 重复提交");
        } else {
            if (null != getInsuranceResBean) {
                // Identifiers come from the server reply, not from the Intent item, while the name
                // comes from the Intent item.
                pageNowEncryData.setUserId(getUserBase(this).getUserId());
                pageNowEncryData.setType(getInsuranceResBean.getType());
                pageNowEncryData.setPlanId(getInsuranceResBean.getPlanId());
                pageNowEncryData.setChildId(getInsuranceResBean.getChildId());
                pageNowEncryData.setId(getInsuranceResBean.getId());
                pageNowEncryData.setName(getSupportDemandResBeanListBean.getName());
                waitDialog.show();
                // 已有记录则修改，否则新增
                if (!Uitl.stringEques00(getInsuranceResBean.getId())) {
                    // The choice rests on Uitl.stringEques00 applied to the id from the reply:
                    // false routes to editInsurance, true to addInsurance.
                    MyAPI.editInsurance(pageNowEncryData, myResponseHandler);
                } else {
                    MyAPI.addInsurance(pageNowEncryData, myResponseHandler);
                }
            }
        }
    }

}
