/*
 * Screen for creating or editing one dream entry inside a plan. The plan and dream ids come from
 * the launching Intent's extras in setRootView. initView then loads the existing entry into the
 * form, but only when a dream id is present. Both buttons send the form through commitServer,
 * which runs the same checks and builds the same request. The only difference is whether a
 * successful save closes the screen or clears the form for another entry. Each successful save
 * posts a DeleteZhaiWuEvent on the default EventBus.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.GetDreamInfoBean;
import com.dordano.app.event.DeleteZhaiWuEvent;
import com.dordano.app.res.GetDreamInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.FastClickUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 理财计划
 */

public class MengXiangJiHuaActivity extends BaseActivity {
    @BindView(id = R.id.activity_mengxiang_titlebar)
    private TitleBarView activity_mengxiang_titlebar;
    @BindView(id = R.id.mengxiang_top_img)
    private ImageView mengxiang_top_img;
    @BindView(id = R.id.mengxiangjihua_zhuti_edittext)
    private EditText mengxiangjihua_zhuti_edittext;
    @BindView(id = R.id.mengxiangjihua_date_edittext)
    private EditText mengxiangjihua_date_edittext;
    @BindView(id = R.id.mengxiangjihua_money_edittext)
    private EditText mengxiangjihua_money_edittext;
    @BindView(id = R.id.mengxiangjihua_money_goon, click = true)
    private Button mengxiangjihua_money_goon;
    @BindView(id = R.id.mengxiangjihua_money_commit, click = true)
    private Button mengxiangjihua_money_commit;
    /**
     * Intent extra keys that the caller must use when starting this screen; the values are read
     * back in setRootView.
     */
    public static final String PLAN_ID = "plan_id";
    public static final String DREAM_ID = "dream_id";
    /**
     * Both ids start empty but are overwritten from the extras; Bundle.getString yields null, not
     * "", when a key is absent.
     */
    private String plan_id = "";
    private String dream_id = "";


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_mengxiangjihua);
        // getExtras() returns null for an Intent without extras, so this screen must be launched
        // with a Bundle containing these keys.
        Bundle extras = getIntent().getExtras();
        plan_id = extras.getString(PLAN_ID);
        // getServerData and commitServer both branch on dream_id read here, so it must be set
        // before initView runs.
        dream_id = extras.getString(DREAM_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_mengxiang_titlebar.setTitleStr("理财计划");
        activity_mengxiang_titlebar.setTitleBackFinshActivity(this);

        // The returned value replaces the banner image's height; the cast below requires the
        // image's parent to be a LinearLayout, otherwise it throws ClassCastException.
        int num = Uitl.getTuiJianBannerHeight(750, 300);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mengxiang_top_img.getLayoutParams();
        layoutParams.height = num;
        mengxiang_top_img.setLayoutParams(layoutParams);

        getServerData();
    }

    private void getServerData() {
        // With an empty dream_id there is nothing to load, and the form starts blank for a new
        // entry.
        if (!StringUtils.isEmpty(dream_id) && getUserBase(this) != null) {
            waitDialog.show();
            MyAPI.getOtherInfo(getUserBase(this).getUserId(), plan_id, dream_id, new ApiCallback() {
                @Override
                public void dataSuccess(String response) {
                    // The response is decrypted and converted in one step; a null result or
                    // missing result data leaves the form unfilled.
                    GetDreamInfoRes res = ServerDataDeal.decryptDataAndDeal(MengXiangJiHuaActivity.this, response, GetDreamInfoRes.class);
                    if (res != null && res.getResultData() != null) {
                        fillUI(res.getResultData());
                    }
                }

                // On failure a message is shown and the screen closes, so no blank form can be committed.
                @Override
                public void dataFailuer(int i, String s) {
                    ToastUtils.show(MengXiangJiHuaActivity.this, "获取梦想信息失败");
                    finish();
                }

                @Override
                public void dataFinish() {
                    // The wait dialog shown before the request is closed here rather than in the
                    // success or failure handlers.
                    waitDialog.dismiss();
                }
            });
        }
    }

    /**
     * Each field is filled only when Uitl.stringEques00 returns false for the server value;
     * otherwise the field keeps its layout default.
     */
    private void fillUI(GetDreamInfoBean resultData) {
        if (!Uitl.stringEques00(resultData.getName())) {
            mengxiangjihua_zhuti_edittext.setText(resultData.getName());
        }
        if (!Uitl.stringEques00(resultData.getDateTime())) {
            // 年份为2018时显示为2019
            if(resultData.getDateTime().equals("2018")){
            mengxiangjihua_date_edittext.setText("2019");
            }else{
                mengxiangjihua_date_edittext.setText(resultData.getDateTime());
            }
        }
        if (!Uitl.stringEques00(resultData.getMoney())) {
            mengxiangjihua_money_edittext.setText(resultData.getMoney());
        }
    }

    /**
     * Both buttons are registered through click = true on their BindView and share one commit
     * path; "goon" keeps the screen open after saving, "fin" closes it.
     */
    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case  R.id.mengxiangjihua_money_goon:
                commitServer("goon");
                break;
            case R.id.mengxiangjihua_money_commit:
                commitServer("fin");
                break;
        }
    }

    /**
     * Checks run in order: repeat-tap guard, logged-in user, theme, year, budget. The first one
     * that fails returns before the wait dialog is shown.
     */
    private void commitServer(final String type) {
        if (FastClickUtil.isFastClick()) {
            LogUtil.log(LogUtil.TAG, MengXiangJiHuaActivity.class + " 重复提交");
            return;
        }
        if (getUserBase(this) == null) {
            return;
        }
        String title = mengxiangjihua_zhuti_edittext.getText().toString();
        String data = mengxiangjihua_date_edittext.getText().toString();
        String money = mengxiangjihua_money_edittext.getText().toString();
        if (Uitl.stringEques00(title)) {
            ToastUtils.show(this, "请输入正确的梦想主题");
            return;
        }
        // The year field's integer value must be at least 2019. For example, 2018 is rejected,
        // while 2019 and 2030 pass.
        if (StringUtils.toInt(data) < 2019) {
            ToastUtils.show(this, "计划年份不能小于当年");
            return;
        }
        if (Uitl.stringEques00(money)) {
            ToastUtils.show(this, "请输入正确的梦想预算");
            return;
        }
        // One request object serves both add and edit; the id field carries dream_id, which is
        // empty on the add path.
        PageNowEncryData pageNowEncryData = new PageNowEncryData();
        pageNowEncryData.setUserId(getUserBase(this).getUserId());
        pageNowEncryData.setPlanId(plan_id);
        pageNowEncryData.setName(title);
        pageNowEncryData.setDateTime(data);
        pageNowEncryData.setMoney(money);
        pageNowEncryData.setId(dream_id);
        waitDialog.show();
        // A non-empty dream_id edits that record; otherwise a new one is added. After a "goon"
        // edit dream_id is reset, so later commits add new records.
        if (!StringUtils.isEmpty(dream_id)) {
            MyAPI.editDreamInfo(pageNowEncryData, new ApiCallback() {
                @Override
                public void dataSuccess(String response) {
                    // Only result code "0000" counts as success. Any other code leaves the form
                    // and dream_id unchanged and shows no message.
                    if (ServerDataDeal.decryptDataRes(MengXiangJiHuaActivity.this, response).getData().getResultCode().equals("0000")) {
                        DeleteZhaiWuEvent event = new DeleteZhaiWuEvent();
                        EventBus.getDefault().post(event);
                        if(type.equals("fin")){
                            finish();
                        }else{
                            dream_id = "";
                            clearUI();
                        }
                    }
                }

                @Override
                public void dataFailuer(int i, String s) {
                    // A failed edit is only logged, and the form keeps its values so the user can
                    // tap again.
                    LogUtil.log(LogUtil.TAG, AddCarActivity.class + "    editCarInfo" + "   出问题了  " + i + s);
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }
            });

        } else {
            MyAPI.addDreamInfo(pageNowEncryData, new ApiCallback() {
                @Override
                public void dataSuccess(String response) {
                    if (ServerDataDeal.decryptDataRes(MengXiangJiHuaActivity.this, response).getData().getResultCode().equals("0000")) {
                        DeleteZhaiWuEvent event = new DeleteZhaiWuEvent();
                        EventBus.getDefault().post(event);
                        if(type.equals("fin")){
                            finish();
                        }else{
                            // dream_id is already empty on this path, so only the form needs
                            // clearing before the next entry.
                            clearUI();
                        }
                    }
                }

                @Override
                public void dataFailuer(int i, String s) {
                    LogUtil.log(LogUtil.TAG, AddCarActivity.class + "    addHouseInfo" + "   出问题了  " + i + s);
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }
            });

        }


    }


    /**
     * Clearing the year field as well means the next commit fails the year check until a year is
     * typed again.
     */
    private void clearUI(){
        mengxiangjihua_zhuti_edittext.setText("");
        mengxiangjihua_date_edittext.setText("");
        mengxiangjihua_money_edittext.setText("");
        mengxiangjihua_zhuti_edittext.setHint("请输入");
        mengxiangjihua_date_edittext.setHint("请输入");
        mengxiangjihua_money_edittext.setHint("请输入");
    }
}
