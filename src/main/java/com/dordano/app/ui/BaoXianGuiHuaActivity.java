/*
 * Shows one plan's insurance-planning form, loads any saved answers from the server and submits
 * the user's edits. setRootView reads the plan id from the starting Intent, and initView sets the
 * title and starts the first load. Each successful load goes to fillUIBaoXian. That method fills
 * the inputs and choice images only on the first load, guarded by yeStart, but it rebuilds the
 * list every time. An AddBaoEEvent posted on the EventBus triggers another load. Choice clicks
 * update practiceGuideline and medicalCondition, and the next button sends everything through add
 * or edit, depending on whether a record id came back from the server.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.adapter.BaoXianBaoZhangCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.GetSupportDemandResBean;
import com.dordano.app.event.AddBaoEEvent;
import com.dordano.app.res.GetSupportDemandRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;


import de.greenrobot.event.EventBus;

/**
 * 通用 保险规划  页面
 *
 */
public class BaoXianGuiHuaActivity extends BaseActivity {
    @BindView(id = R.id.baoxian_guihua_title)
    private TitleBarView baoxian_guihua_title;
    //1、您的保险收入占比多少
    @BindView(id = R.id.baoxian_guihua_shouru_zhanbi_edittext)
    private RadixPointLimitTwoEditText baoxian_guihua_shouru_zhanbi_edittext;
    /**
     * Panel that the sanjiao_img click shows and hides.
     */
    @BindView(id = R.id.baoxian_guihua_sanjiao_line)
    private LinearLayout baoxian_guihua_sanjiao_line;
    @BindView(id = R.id.baoxian_guihua_sanjiao_img, click = true)
    private ImageView baoxian_guihua_sanjiao_img;
    /**
     * Second percentage input; it gets the same cap of 100 as the income share field once the
     * first load succeeds.
     */
    @BindView(id = R.id.baoxian_guihua_zhangbei_edittext)
    private RadixPointLimitTwoEditText baoxian_guihua_zhangbei_edittext;

    //对子女的保单照顾要求
    @BindView(id = R.id.baoxian_guihua_zungui_lin, click = true)
    private LinearLayout baoxian_guihua_zungui_lin;
    /**
     * The three images of the child-policy group work as radio indicators: each choice sets one to
     * ziliaolvru_yes and the other two to ziliaolvru_no.
     */
    @BindView(id = R.id.baoxian_guihua_zungui_img)
    private ImageView baoxian_guihua_zungui_img;
    @BindView(id = R.id.baoxian_guihua_youyue_lin, click = true)
    private LinearLayout baoxian_guihua_youyue_lin;
    @BindView(id = R.id.baoxian_guihua_youyue_img)
    private ImageView baoxian_guihua_youyue_img;
    @BindView(id = R.id.baoxian_guihua_yiban_lin, click = true)
    private LinearLayout baoxian_guihua_yiban_lin;
    @BindView(id = R.id.baoxian_guihua_yiban_img)
    private ImageView baoxian_guihua_yiban_img;

    //做疾病手术的时候，您希望住在
    @BindView(id = R.id.baoxian_guihua_danren_lin, click = true)
    private LinearLayout baoxian_guihua_danren_lin;
    /**
     * The two images of the ward group follow the same one-of-two pattern.
     */
    @BindView(id = R.id.baoxian_guihua_danren_img)
    private ImageView baoxian_guihua_danren_img;
    @BindView(id = R.id.baoxian_guihua_putongbingfang_lin, click = true)
    private LinearLayout baoxian_guihua_putongbingfang_lin;
    @BindView(id = R.id.baoxian_guihua_putongbingfang_img)
    private ImageView baoxian_guihua_putongbingfang_img;
    /**
     * Plain EditText with no 100 cap; it is required on submit like the two percentage fields.
     */
    @BindView(id = R.id.baoxian_guihua_baozhang_edittext)
    private EditText baoxian_guihua_baozhang_edittext;

    /**
     * Holds the items from bean.getList(); the jiating_img click shows and hides it.
     */
    @BindView(id = R.id.baoxian_guihua_recyclerview)
    private RecyclerView baoxian_guihua_recyclerview;
    @BindView(id = R.id.baoxian_guihua_jiating_img, click = true)
    private ImageView baoxian_guihua_jiating_img;

    @BindView(id = R.id.baoxian_guihua_next_button, click = true)
    private Button baoxian_guihua_next_button;


    private Dialog deleteAllDialog;

    /**
     * Sent with every load and every submit, so the whole screen works on this one plan.
     */
    private String plan_id = "";
    /**
     * Empty until the first fill copies bean.getId(); commitServerData uses it to pick add or
     * edit.
     */
    private String baoxian_id = "";
    //做疾病手术时，你希望 0普通病房   1单人病房
    private String medicalCondition = "";
    //对子女的保单照顾要求   0 一般  1 尤佳  2 尽可低
    private String practiceGuideline = "";

    /**
     * The starting Intent must carry extras containing PLAN_ID, because the value is read straight
     * from getExtras().
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_baoxianguihua);
        plan_id = getIntent().getExtras().getString(PLAN_ID);
    }

    /**
     * Extra key that callers use to pass the plan id into this screen.
     */
    public static final String PLAN_ID = "plan_id";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive AddBaoEEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

    }

    /**************************************
     * 接收数据
     *****************************************/
    public void onEvent(AddBaoEEvent event) {
        // Any AddBaoEEvent reloads from the server. yeStart is already 1 by then, so only the list
        // is rebuilt and the user's typed values stay.
        getServerData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity stops getting events.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initView() {
        super.initView();
        baoxian_guihua_title.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        baoxian_guihua_title.setTitleBackFinshActivity(this);

        // First load for this plan; later loads come only from onEvent.
        getServerData();
    }

    private void getServerData() {
        // Without a logged-in user no request is sent and no wait dialog appears.
        if (getUserBase(BaoXianGuiHuaActivity.this) != null) {
            waitDialog.show();
            MyAPI.getSupportDemand(getUserBase(BaoXianGuiHuaActivity.this).getUserId(), plan_id, new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    // A null result or null resultData leaves the form as it is.
                    GetSupportDemandRes res = ServerDataDeal.decryptDataAndDeal(BaoXianGuiHuaActivity.this, data, GetSupportDemandRes.class);
                    if (res != null && res.getResultData() != null) {
                        fillUIBaoXian(res.getResultData());
                    }
                }

                @Override
                public void dataFinish() {
                    // Hides the wait dialog shown just before the request.
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int error, String msger) {
                    // A failed load is only logged; the form keeps its current contents.
                    LogUtil.log(LogUtil.TAG, AddFangChanActivity.class + "getSupportDemand 出错了，" + error + msger);
                }
            });
        }
    }


    /**
     * The watchers are attached only while yeStart is 0, so repeated reloads do not stack
     * duplicate listeners on the same fields.
     */
    private void fillUIBaoXian(GetSupportDemandResBean bean) {
        if (yeStart == 0) {
        //监听提供控制  范围在0-100
        baoxian_guihua_shouru_zhanbi_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "150" gives 150 > 100, so the text becomes "100". That setText
                // fires this method again, but 100 is not greater than 100, so the cycle stops.
                if (StringUtils.toFloat(s.toString()) > 100) {
                    baoxian_guihua_shouru_zhanbi_edittext.setText("100");
                    // setText moves the cursor, so it is put back at the end of the text.
                    baoxian_guihua_shouru_zhanbi_edittext.setSelection(baoxian_guihua_shouru_zhanbi_edittext.length());
                }
            }
        });

        //监听提供控制  范围在0-100
        baoxian_guihua_zhangbei_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.toFloat(s.toString()) > 100) {
                    baoxian_guihua_zhangbei_edittext.setText("100");
                    baoxian_guihua_zhangbei_edittext.setSelection(baoxian_guihua_zhangbei_edittext.length());
                }
            }
        });
        }

        // 服务器数据只在第一次加载时填入输入框
        if (yeStart == 0) {
            // The flag is set before filling, so later loads skip this block and cannot overwrite
            // what the user has typed.
            yeStart = 1;
            // If the server sends an empty id, submitting later takes the add path instead of
            // edit.
            baoxian_id = bean.getId();
            // Each input is filled only when Uitl.stringEques00 returns false for its server
            // value; otherwise it keeps its layout content.
            if (!Uitl.stringEques00(bean.getRevenueShare())) baoxian_guihua_shouru_zhanbi_edittext.setText(bean.getRevenueShare());
            if (!Uitl.stringEques00(bean.getSupport())) baoxian_guihua_zhangbei_edittext.setText(bean.getSupport());
            if (!Uitl.stringEques00(bean.getBuparAge())) baoxian_guihua_baozhang_edittext.setText(bean.getBuparAge());

            ///////////对子女的保单照顾要求   0一般  1 尤佳  2 尽可低
            practiceGuideline = bean.getPracticeGuideline();
            // Codes 0, 1 and 2 select yiban, youyue and zungui. Any other value matches no case,
            // so the images keep their layout state while practiceGuideline still holds the server
            // string.
            switch (StringUtils.toInt(practiceGuideline)) {
                case 0:
                    baoxian_guihua_zungui_img.setImageResource(R.drawable.ziliaolvru_no);
                    baoxian_guihua_youyue_img.setImageResource(R.drawable.ziliaolvru_no);
                    baoxian_guihua_yiban_img.setImageResource(R.drawable.ziliaolvru_yes);
                    break;
                case 1:  ///////////对子女的保单照顾要求
                    baoxian_guihua_zungui_img.setImageResource(R.drawable.ziliaolvru_no);
                    baoxian_guihua_youyue_img.setImageResource(R.drawable.ziliaolvru_yes);
                    baoxian_guihua_yiban_img.setImageResource(R.drawable.ziliaolvru_no);
                    break;
                case 2:

                    baoxian_guihua_zungui_img.setImageResource(R.drawable.ziliaolvru_yes);
                    baoxian_guihua_youyue_img.setImageResource(R.drawable.ziliaolvru_no);
                    baoxian_guihua_yiban_img.setImageResource(R.drawable.ziliaolvru_no);
                    break;
            }

            //做疾病手术时，你希望 0普通病房   1单人病房
            medicalCondition = bean.getMedicalCondition();
            // Code 0 marks the normal ward and 1 the single room. Any other value changes no
            // image, but medicalCondition still keeps the server string for submit.
            switch (StringUtils.toInt(medicalCondition)) {
                case 0:
                    //做疾病手术时，你希望
                    baoxian_guihua_danren_img.setImageResource(R.drawable.ziliaolvru_no);
                    baoxian_guihua_putongbingfang_img.setImageResource(R.drawable.ziliaolvru_yes);
                    break;
                case 1:
                    //做疾病手术时，你希望
                    baoxian_guihua_putongbingfang_img.setImageResource(R.drawable.ziliaolvru_no);
                    baoxian_guihua_danren_img.setImageResource(R.drawable.ziliaolvru_yes);
                    break;
            }

        }

        // A new adapter and layout manager are created on every successful load, including reloads
        // after AddBaoEEvent, so the list shows the latest bean.getList().
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(BaoXianGuiHuaActivity.this);
        BaoXianBaoZhangCommAdapter adapter = new BaoXianBaoZhangCommAdapter(BaoXianGuiHuaActivity.this, bean.getList());
        baoxian_guihua_recyclerview.setAdapter(adapter);
        baoxian_guihua_recyclerview.setLayoutManager(layoutManager);
    }

    /**
     * 0 until the first successful fill and 1 after it; it gates both watcher setup and field
     * filling.
     */
    private int yeStart = 0;

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        // Dispatches clicks for the views bound with click = true.
        switch (view.getId()) {
            case R.id.baoxian_guihua_sanjiao_img:
                // Toggles the panel; the arrow shows sanjiao_up while it is hidden and
                // sanjiao_down while it is shown.
                if (baoxian_guihua_sanjiao_line.getVisibility() == View.VISIBLE) {
                    baoxian_guihua_sanjiao_line.setVisibility(View.GONE);
                    baoxian_guihua_sanjiao_img.setImageResource(R.drawable.sanjiao_up);
                } else {
                    baoxian_guihua_sanjiao_line.setVisibility(View.VISIBLE);
                    baoxian_guihua_sanjiao_img.setImageResource(R.drawable.sanjiao_down);

                }
                break;
            // Each child-policy choice sets the images and the code that will be submitted: zungui
            // is "2", youyue is "1" and yiban is "0", matching the codes read in fillUIBaoXian.
            case R.id.baoxian_guihua_zungui_lin:// 对子女的保单照顾要求尽可能低
                baoxian_guihua_zungui_img.setImageResource(R.drawable.ziliaolvru_yes);
                baoxian_guihua_youyue_img.setImageResource(R.drawable.ziliaolvru_no);
                baoxian_guihua_yiban_img.setImageResource(R.drawable.ziliaolvru_no);
                practiceGuideline = "2";
                break;
            case R.id.baoxian_guihua_youyue_lin:// 对子女的保单照顾要求尤佳
                baoxian_guihua_zungui_img.setImageResource(R.drawable.ziliaolvru_no);
                baoxian_guihua_youyue_img.setImageResource(R.drawable.ziliaolvru_yes);
                baoxian_guihua_yiban_img.setImageResource(R.drawable.ziliaolvru_no);
                practiceGuideline = "1";
                break;
            case R.id.baoxian_guihua_yiban_lin:  // 对子女的保单照顾要求一般
                baoxian_guihua_zungui_img.setImageResource(R.drawable.ziliaolvru_no);
                baoxian_guihua_youyue_img.setImageResource(R.drawable.ziliaolvru_no);
                baoxian_guihua_yiban_img.setImageResource(R.drawable.ziliaolvru_yes);
                practiceGuideline = "0";
                break;
            // Ward choices store "1" for a single room and "0" for a normal ward, the same codes
            // the load switch reads.
            case R.id.baoxian_guihua_danren_lin:   //做疾病手术时，你希望 单人病房
                baoxian_guihua_putongbingfang_img.setImageResource(R.drawable.ziliaolvru_no);
                baoxian_guihua_danren_img.setImageResource(R.drawable.ziliaolvru_yes);
                medicalCondition = "1";
                break;
            case R.id.baoxian_guihua_putongbingfang_lin: //做疾病手术时，你希望 普通病房
                baoxian_guihua_danren_img.setImageResource(R.drawable.ziliaolvru_no);
                baoxian_guihua_putongbingfang_img.setImageResource(R.drawable.ziliaolvru_yes);
                medicalCondition = "0";
                break;
            case R.id.baoxian_guihua_jiating_img:
                // Same show/hide toggle and arrow swap as the sanjiao panel, applied to the list.
                if (baoxian_guihua_recyclerview.getVisibility() == View.VISIBLE) {
                    baoxian_guihua_recyclerview.setVisibility(View.GONE);
                    baoxian_guihua_jiating_img.setImageResource(R.drawable.sanjiao_up);
                } else {
                    baoxian_guihua_recyclerview.setVisibility(View.VISIBLE);
                    baoxian_guihua_jiating_img.setImageResource(R.drawable.sanjiao_down);
                }
                break;
            case R.id.baoxian_guihua_next_button://提交请求
                // Submits the form; the result is handled in myResponseHandler.
                commitServerData();
                break;
        }
    }

    private void commitServerData() {
        // Without a logged-in user the button does nothing.
        if (getUserBase(BaoXianGuiHuaActivity.this) != null) {
            String shouru_zhanbi = baoxian_guihua_shouru_zhanbi_edittext.getText().toString();
            String shuilei_zhanbi = baoxian_guihua_zhangbei_edittext.getText().toString();
            String baozhan_nianling = baoxian_guihua_baozhang_edittext.getText().toString();

            // Only the three text inputs are checked. The two choice codes are sent as they are,
            // which is an empty string if no load filled them and no option was tapped.
            if (StringUtils.isEmpty(shouru_zhanbi) || StringUtils.isEmpty(shuilei_zhanbi) || StringUtils.isEmpty(baozhan_nianling)) {
                ToastUtils.showLongToast(BaoXianGuiHuaActivity.this, "请输入数据");
                return;
            }
            PageNowEncryData data = new PageNowEncryData();
            data.setUserId(getUserBase(BaoXianGuiHuaActivity.this).getUserId());
            data.setRevenueShare(shouru_zhanbi);
            data.setSupport(shuilei_zhanbi);
            data.setBuparAge(baozhan_nianling);
            data.setMedicalCondition(medicalCondition);
            data.setPracticeGuideline(practiceGuideline);
            data.setPlanId(plan_id);
            // Dismissed in myResponseHandler.dataFinish.
            waitDialog.show();
            // Example: on a first visit the server gave no id, so baoxian_id is "" and
            // addSupportDemand runs. After a load that returned an id, the same data goes to
            // editSupportDemand with that id attached.
            if (StringUtils.isEmpty(baoxian_id)) {
                MyAPI.addSupportDemand(data, myResponseHandler);
            } else {
                data.setId(baoxian_id);
                MyAPI.editSupportDemand(data, myResponseHandler);
            }

        }

    }

    /**
     * Shared by both the add and the edit request, so both end the same way.
     */
    private ApiCallback myResponseHandler = new ApiCallback() {
        @Override
        public void dataSuccess(String data) {
            // Only resultCode "0000" continues; any other code just leaves the screen open after
            // dataFinish hides the dialog.
            if (ServerDataDeal.decryptDataRes(BaoXianGuiHuaActivity.this, data).getData().getResultCode().equals("0000")) {
                // addPlanInfo is only sent here. The report screen is opened and finish() is
                // called right after sending, without waiting for its reply.
                MyAPI.addPlanInfo(getUserBase(BaoXianGuiHuaActivity.this).getUserId(), plan_id, new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                        if (ServerDataDeal.decryptDataRes(BaoXianGuiHuaActivity.this, data).getData().getResultCode().equals("0000")) {
                            finish();
                        }
                    }

                    @Override
                    public void dataFinish() {
                    }

                    @Override
                    public void dataFailuer(int error, String msg) {
                        // A failed addPlanInfo is only logged.
                        LogUtil.log(LogUtil.TAG, LiCaiGuiHuaHomeActivity.class + "点 addPlanInfo 出错 " + error + msg);
                    }
                });
                Uitl.getInstance().showLiCaiBaoGaoShu(BaoXianGuiHuaActivity.this, plan_id);
                finish();
            }
        }

        @Override
        public void dataFinish() {
            // Closes the wait dialog opened in commitServerData.
            waitDialog.dismiss();
        }

        @Override
        public void dataFailuer(int error, String msg) {
            // A failed add or edit is only logged, and the user stays on the form.
            LogUtil.log(LogUtil.TAG, BaoXianGuiHuaActivity.class + "    addSupportDemand  " + " 出问题了  " + error + msg);
        }
    };

}
