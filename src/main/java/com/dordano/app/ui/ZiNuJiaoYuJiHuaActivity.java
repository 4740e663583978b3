/*
 * Lets the user set up an education plan for one child by entering the child's age and choosing a
 * final schooling stage from six rows, kindergarten through postgraduate, and then submitting it.
 * The plan and child ids come from the intent extras. When a user is logged in and the child id is
 * not "0", saved info is loaded and fills the age field and both stage values. startStage and
 * stage are the shared state: ageChangeShow derives them from the age, row taps change stage,
 * showStartAndEnd redraws the header and greys the rows before startStage, and commitServer sends
 * both with the age. A successful submit opens the next step with the server response and closes
 * this screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.GetEducationsInfoBean;
import com.dordano.app.res.AddEducationInfoRes;
import com.dordano.app.res.GetEducationsInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ClickUtil;


/**
 * 我的子女教育规划
 */

public class ZiNuJiaoYuJiHuaActivity extends BaseActivity {
    @BindView(id = R.id.activity_zinujiaoyujihua_titlebar)
    private TitleBarView activity_zinujiaoyujihua_titlebar;
    @BindView(id = R.id.zinujiaoyujihua_top_img)  // 图片
    private ImageView zinujiaoyujihua_top_img;
    /**
     * Every change to this box runs ageChangeShow through the watcher added in initView, whether
     * the user typed it or fillUI set it. commitServer also reads its raw text as the age it
     * submits.
     */
    @BindView(id = R.id.zinujiaoyujihua_zinujiaoyu_edittext)   // 孩子年龄
    private EditText zinujiaoyujihua_zinujiaoyu_edittext;
    /**
     * This icon and the label below it show the currently chosen end stage. Both showStartAndEnd
     * and widgetClick rewrite them, always together.
     */
    @BindView(id = R.id.zinujiaoyujihua_zinujiaoyu_img)    // 规划阶段图片
    private ImageView zinujiaoyujihua_zinujiaoyu_img;
    @BindView(id = R.id.zinujiaoyujihua_guihuajieduan_text)    // 规划阶段文字
    private TextView zinujiaoyujihua_guihuajieduan_text;

    /**
     * Each stage row is an icon, a label and a container. The containers marked click = true are
     * handled in widgetClick. The show* helpers change all three parts of a row together, either
     * greying it with the "no" icon and making it non-clickable, or restoring it.
     */
    @BindView(id = R.id.zinujiaoyujihua_yueryuan_img)
    private ImageView zinujiaoyujihua_yueryuan_img;
    @BindView(id = R.id.zinujiaoyujihua_yueryuan_text)
    private TextView zinujiaoyujihua_yueryuan_text;
    @BindView(id = R.id.zinujiaoyujihua_yueryuan_lin, click = true)
    private LinearLayout zinujiaoyujihua_yueryuan_lin;

    @BindView(id = R.id.zinujiaoyujihua_xiaoxue_img)
    private ImageView zinujiaoyujihua_xiaoxue_img;
    @BindView(id = R.id.zinujiaoyujihua_xiaoxue_text)
    private TextView zinujiaoyujihua_xiaoxue_text;
    @BindView(id = R.id.zinujiaoyujihua_xiaoxue_lin, click = true)
    private LinearLayout zinujiaoyujihua_xiaoxue_lin;

    @BindView(id = R.id.zinujiaoyujihua_chuzhong_img)
    private ImageView zinujiaoyujihua_chuzhong_img;
    @BindView(id = R.id.zinujiaoyujihua_chuzhong_text)
    private TextView zinujiaoyujihua_chuzhong_text;
    @BindView(id = R.id.zinujiaoyujihua_chuzhong_lin, click = true)
    private LinearLayout zinujiaoyujihua_chuzhong_lin;

    @BindView(id = R.id.zinujiaoyujihua_gaozhong_img)
    private ImageView zinujiaoyujihua_gaozhong_img;
    @BindView(id = R.id.zinujiaoyujihua_gaozhong_text)
    private TextView zinujiaoyujihua_gaozhong_text;
    @BindView(id = R.id.zinujiaoyujihua_gaozhong_lin, click = true)
    private LinearLayout zinujiaoyujihua_gaozhong_lin;

    @BindView(id = R.id.zinujiaoyujihua_daxue_img)
    private ImageView zinujiaoyujihua_daxue_img;
    @BindView(id = R.id.zinujiaoyujihua_daxue_text)
    private TextView zinujiaoyujihua_daxue_text;
    @BindView(id = R.id.zinujiaoyujihua_daxue_lin, click = true)
    private LinearLayout zinujiaoyujihua_daxue_lin;

    @BindView(id = R.id.zinujiaoyujihua_yanjiusheng_img)
    private ImageView zinujiaoyujihua_yanjiusheng_img;
    @BindView(id = R.id.zinujiaoyujihua_yanjiusheng_text)
    private TextView zinujiaoyujihua_yanjiusheng_text;
    @BindView(id = R.id.zinujiaoyujihua_yanjiusheng_lin, click = true)
    private LinearLayout zinujiaoyujihua_yanjiusheng_lin;

    /**
     * Tapping this button goes through widgetClick to commitServer.
     */
    @BindView(id = R.id.zinujiaoyujihua_commit, click = true)
    private Button zinujiaoyujihua_commit;


    /**
     * Read from the extras in setRootView. It is sent unchanged in both the load and the submit
     * request, and is passed on to the next screen.
     */
    private String plan_id = "";    // 规划id
    /**
     * Key of the intent extra that setRootView reads plan_id from. CHILD_ID below is used the same
     * way for child_id.
     */
    public static final String PLAN_ID = "plan_id";

    /**
     * getServerData treats "0" as "nothing saved to load" and sends no request for it.
     */
    private String child_id = "0";    // 小孩id
    public static final String CHILD_ID="child_id";

    /**
     * Stages are numbered 1 to 6: kindergarten, primary, junior high, senior high, university,
     * postgraduate. The switches and widgetClick use the same numbering. These defaults leave
     * every row open with postgraduate chosen, and they stay in force if nothing is loaded and no
     * age is typed.
     */
    private int startStage = 1;  //  开始阶段
    /**
     * The end stage sent on submit. It is set from loaded data, reset to 6 by ageChangeShow on
     * every age edit, and changed by row taps.
     */
    private int stage = 6;       //   结束阶段


    /**
     * Latest result of the load request. It is set in myResponseHandler and read by fillUI.
     */
    private GetEducationsInfoBean getEducationsInfoBean;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_zinujiaoyujihua);
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // opened with both ids put under PLAN_ID and CHILD_ID.
        Bundle bundle = getIntent().getExtras();
        plan_id = bundle.getString(PLAN_ID);
        child_id = bundle.getString(CHILD_ID);
    }


    @Override
    protected void initView() {
        super.initView();
        activity_zinujiaoyujihua_titlebar.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        // The back action in the title bar closes this activity.
        activity_zinujiaoyujihua_titlebar.setTitleBackFinshActivity(ZiNuJiaoYuJiHuaActivity.this);

        // 图片的高度根据宽度进行适配
        int height = Uitl.getTuiJianBannerHeight(750, 300);
        // The cast assumes the top image sits inside a LinearLayout. Any other parent would throw
        // ClassCastException here. Only the height is replaced, and the width stays as the layout
        // set it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zinujiaoyujihua_top_img.getLayoutParams();
        layoutParams.height = height;
        zinujiaoyujihua_top_img.setLayoutParams(layoutParams);


        // Only afterTextChanged does any work. It fires after each change, including the setText
        // in fillUI, so loading data also runs ageChangeShow.
        zinujiaoyujihua_zinujiaoyu_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ageChangeShow(s.toString());
            }
        });


        // The load starts only after the watcher is attached, so the age that fillUI writes into
        // the box goes through ageChangeShow as well.
        getServerData();
    }



    /**
     * Skips the request when no user is logged in or child_id is "0". In those cases the screen
     * keeps its defaults until the user types an age. Otherwise it shows the wait dialog and sends
     * the user id, plan id and child id, and the reply arrives in myResponseHandler.
     */
    private void getServerData() {
        if (getUserBase(this) == null) {
            return;
        }
        if (child_id.equals("0")) {
            return;
        }


        PageNowEncryData pageNowEncryData = new PageNowEncryData();
        pageNowEncryData.setUserId(getUserBase(ZiNuJiaoYuJiHuaActivity.this).getUserId());
        pageNowEncryData.setPlanId(plan_id);
        pageNowEncryData.setChildId(child_id);
        waitDialog.show();
        MyAPI.getEducationsInfo(pageNowEncryData, myResponseHandler);

    }


    /**
     * Handles the load reply. ServerDataDeal decrypts and parses it into GetEducationsInfoRes. If
     * that result is null or carries no result data, the handler returns and leaves the screen and
     * fields untouched. The wait dialog is closed only in dataFinish, not in this branch.
     */
    private ApiCallback myResponseHandler = new ApiCallback() {
        @Override
        public void dataSuccess(String data) {
            GetEducationsInfoRes getEducationsInfoRes = ServerDataDeal.
                    decryptDataAndDeal(ZiNuJiaoYuJiHuaActivity.this, data, GetEducationsInfoRes.class);
            if (getEducationsInfoRes == null || getEducationsInfoRes.getResultData() == null) {
                return;
            }
            getEducationsInfoBean = getEducationsInfoRes.getResultData();

            fillUI();
        }

        @Override
        public void dataFailuer(int errCode, String error) {
        }

        @Override
        public void dataFinish() {
            waitDialog.dismiss();
        }
    };


    /**
     * The order of the steps matters. setText notifies the watcher at once, and ageChangeShow then
     * recomputes startStage and stage from the age. The next two lines replace those values with
     * the saved ones before the redraw. Example: for age 7 with saved startStage 3 and stage 5,
     * the watcher first sets 3 and 6, then 3 and 5 are restored and the header shows 大学. If these
     * lines were swapped, the saved end stage would always come back as 6.
     */
    private void fillUI(){
        if (getEducationsInfoBean == null) {
            ToastUtils.showLongToast(ZiNuJiaoYuJiHuaActivity.this, "数据出问题了");
            finish();
        } else {
            zinujiaoyujihua_zinujiaoyu_edittext.setText(getEducationsInfoBean.getAge());  // 年龄
            // The saved stage overrides the 6 that ageChangeShow just wrote.
            stage = getEducationsInfoBean.getStage(); //  用于提交的结束的 级别
            startStage = getEducationsInfoBean.getStartStage();  //  用于提交的 开始的级别
            // 根据数值显示顶部的相关数据
            showStartAndEnd();

        }
    }


    /**
     * Draws the screen from the two fields: the header comes from stage and the row states come
     * from startStage. A stage outside 1 to 6 matches no case and leaves the header as it was.
     */
    private void showStartAndEnd() {
        switch (stage) {
            case 1:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.youeryuan);
                zinujiaoyujihua_guihuajieduan_text.setText("幼儿园");
                break;
            case 2:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.xiaoxue);
                zinujiaoyujihua_guihuajieduan_text.setText("小学");
                break;
            case 3:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.chuzhong);
                zinujiaoyujihua_guihuajieduan_text.setText("初中");
                break;
            case 4:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.gaozhong);
                zinujiaoyujihua_guihuajieduan_text.setText("高中");
                break;
            case 5:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.daxue);
                zinujiaoyujihua_guihuajieduan_text.setText("大学");
                break;
            case 6:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.yuanjiusheng);
                zinujiaoyujihua_guihuajieduan_text.setText("研究生");
                break;
            default:
                break;
        }

        // Greys and disables every row before startStage. startStage 1 enables every row; any
        // unknown value makes no row changes, so rows keep whatever state the last call left.
        switch (startStage) {
            case 1:
                showAll();
                break;
            case 2:
                showXiaoXue();
                break;
            case 3:
                showChuZhong();
                break;
            case 4:
                showGaoZhong();
                break;
            case 5:
                showDaXue();
                break;
            case 6:
                showYanJiuShen();
                break;
            default:
                break;
        }
    }


    /**
     * A row tap updates only stage and the header. startStage is not touched. Rows greyed by the
     * show* helpers are set non-clickable, so taps on them do not change stage. Any later age edit
     * resets stage to 6 through ageChangeShow.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.zinujiaoyujihua_yueryuan_lin:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.youeryuan);
                zinujiaoyujihua_guihuajieduan_text.setText("幼儿园");
                stage = 1;
                break;
            case R.id.zinujiaoyujihua_xiaoxue_lin:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.xiaoxue);
                zinujiaoyujihua_guihuajieduan_text.setText("小学");
                stage = 2;
                break;
            case R.id.zinujiaoyujihua_chuzhong_lin:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.chuzhong);
                zinujiaoyujihua_guihuajieduan_text.setText("初中");
                stage = 3;
                break;
            case R.id.zinujiaoyujihua_gaozhong_lin:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.gaozhong);
                zinujiaoyujihua_guihuajieduan_text.setText("高中");
                stage = 4;
                break;
            case R.id.zinujiaoyujihua_daxue_lin:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.daxue);
                zinujiaoyujihua_guihuajieduan_text.setText("大学");
                stage = 5;
                break;
            case R.id.zinujiaoyujihua_yanjiusheng_lin:
                zinujiaoyujihua_zinujiaoyu_img.setImageResource(R.drawable.yuanjiusheng);
                zinujiaoyujihua_guihuajieduan_text.setText("研究生");
                stage = 6;
                break;
            // 点击提交
            case R.id.zinujiaoyujihua_commit:
                commitServer();
                break;
            default:
                break;
        }
    }

    /**
     * The double-click guard only logs, so quick repeat taps do not send a second request. The age
     * checks run in order: empty text gives "请输入年龄", and a value above 21 gives "请输入正确的年龄".
     * Example: "25" is rejected, while "21" passes, which matches the top range in ageChangeShow.
     * With no logged-in user it returns silently after the checks pass.
     */
    private void commitServer() {
        if (ClickUtil.isFastDoubleClick()) {
            LogUtil.print(LogUtil.TAG, ZiNuJiaoYuJiHuaActivity.class + " 重复提交");
        } else {
            if (StringUtils.isEmpty(zinujiaoyujihua_zinujiaoyu_edittext.getText().toString())) {
                ToastUtils.showLongToast(this, "请输入年龄");
            } else if (StringUtils.toInt(zinujiaoyujihua_zinujiaoyu_edittext.getText().toString()) > 21) {
                ToastUtils.showLongToast(this, "请输入正确的年龄");
            } else {
                if(getUserBase(ZiNuJiaoYuJiHuaActivity.this)==null){
                    return;
                }
                PageNowEncryData pageNowEncryData = new PageNowEncryData();
                pageNowEncryData.setUserId(getUserBase(ZiNuJiaoYuJiHuaActivity.this).getUserId());
                pageNowEncryData.setPlanId(plan_id);
                // Concatenating with "" turns the int fields into text for the request, so
                // startStage 3 is sent as "3".
                pageNowEncryData.setStartStage(startStage + "");
                pageNowEncryData.setStage(stage + "");
                // The age is sent exactly as typed, not as the integer used in the checks above.
                pageNowEncryData.setAge(zinujiaoyujihua_zinujiaoyu_edittext.getText().toString());
                pageNowEncryData.setChildId(child_id);
                // The wait dialog opened here is closed in dataFinish of myResponseHandlerS.
                waitDialog.show();
                MyAPI.addEducationInfo(pageNowEncryData, myResponseHandlerS);
            }
        }
    }


    /**
     * Handles the submit reply. A non-null decrypted response opens the second step with plan_id,
     * child_id and that response, and finish() then removes this screen, so going back from the
     * next step does not lead here. A null response leaves the user on this screen.
     */
    private ApiCallback myResponseHandlerS = new ApiCallback() {
        @Override
        public void dataSuccess(String data) {
            AddEducationInfoRes addEducationInfoRes = ServerDataDeal.
                    decryptDataAndDeal(ZiNuJiaoYuJiHuaActivity.this, data, AddEducationInfoRes.class);
            if (addEducationInfoRes != null){
                // 提交成功后进入下一步页面
                UIHelper.showZiNuJiaoYuJiHuaTwoActivity(ZiNuJiaoYuJiHuaActivity.this,plan_id,child_id,addEducationInfoRes);
                finish();
            }
        }

        @Override
        public void dataFailuer(int errCode, String error) {
        }

        @Override
        public void dataFinish() {
            waitDialog.dismiss();
        }
    };


    // 显示全部
    private void showAll() {

        // Re-enables every row in its normal colour and icon. Used when the age field is
        // cleared or startStage is 1.
        zinujiaoyujihua_yueryuan_lin.setClickable(true);
        zinujiaoyujihua_yueryuan_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_yueryuan_img.setImageDrawable(getResources().getDrawable(R.drawable.youeryuan));

        zinujiaoyujihua_xiaoxue_lin.setClickable(true);
        zinujiaoyujihua_xiaoxue_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_xiaoxue_img.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxue));

        zinujiaoyujihua_chuzhong_lin.setClickable(true);
        zinujiaoyujihua_chuzhong_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_chuzhong_img.setImageDrawable(getResources().getDrawable(R.drawable.chuzhong));

        zinujiaoyujihua_gaozhong_lin.setClickable(true);
        zinujiaoyujihua_gaozhong_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_gaozhong_img.setImageDrawable(getResources().getDrawable(R.drawable.gaozhong));

        zinujiaoyujihua_daxue_lin.setClickable(true);
        zinujiaoyujihua_daxue_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_daxue_img.setImageDrawable(getResources().getDrawable(R.drawable.daxue));

        zinujiaoyujihua_yanjiusheng_lin.setClickable(true);
        zinujiaoyujihua_yanjiusheng_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_yanjiusheng_img.setImageDrawable(getResources().getDrawable(R.drawable.yuanjiusheng));
    }

    // 显示小学
    private void showXiaoXue() {

        // Used for startStage 2: only the kindergarten row is greyed and the other five are
        // restored. Each show* helper sets all six rows, so the result does not depend on what an
        // earlier call left behind.
        zinujiaoyujihua_yueryuan_lin.setClickable(false);
        zinujiaoyujihua_yueryuan_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_yueryuan_img.setImageDrawable(getResources().getDrawable(R.drawable.youeryuanno));

        zinujiaoyujihua_xiaoxue_lin.setClickable(true);
        zinujiaoyujihua_xiaoxue_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_xiaoxue_img.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxue));

        zinujiaoyujihua_chuzhong_lin.setClickable(true);
        zinujiaoyujihua_chuzhong_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_chuzhong_img.setImageDrawable(getResources().getDrawable(R.drawable.chuzhong));

        zinujiaoyujihua_gaozhong_lin.setClickable(true);
        zinujiaoyujihua_gaozhong_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_gaozhong_img.setImageDrawable(getResources().getDrawable(R.drawable.gaozhong));

        zinujiaoyujihua_daxue_lin.setClickable(true);
        zinujiaoyujihua_daxue_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_daxue_img.setImageDrawable(getResources().getDrawable(R.drawable.daxue));

        zinujiaoyujihua_yanjiusheng_lin.setClickable(true);
        zinujiaoyujihua_yanjiusheng_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_yanjiusheng_img.setImageDrawable(getResources().getDrawable(R.drawable.yuanjiusheng));
    }

    // 显示初中
    private void showChuZhong() {

        // Used for startStage 3: kindergarten and primary are greyed, and rows 3 to 6 are
        // restored.
        zinujiaoyujihua_yueryuan_lin.setClickable(false);
        zinujiaoyujihua_yueryuan_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_yueryuan_img.setImageDrawable(getResources().getDrawable(R.drawable.youeryuanno));

        zinujiaoyujihua_xiaoxue_lin.setClickable(false);
        zinujiaoyujihua_xiaoxue_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_xiaoxue_img.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxueno));

        zinujiaoyujihua_chuzhong_lin.setClickable(true);
        zinujiaoyujihua_chuzhong_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_chuzhong_img.setImageDrawable(getResources().getDrawable(R.drawable.chuzhong));

        zinujiaoyujihua_gaozhong_lin.setClickable(true);
        zinujiaoyujihua_gaozhong_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_gaozhong_img.setImageDrawable(getResources().getDrawable(R.drawable.gaozhong));

        zinujiaoyujihua_daxue_lin.setClickable(true);
        zinujiaoyujihua_daxue_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_daxue_img.setImageDrawable(getResources().getDrawable(R.drawable.daxue));

        zinujiaoyujihua_yanjiusheng_lin.setClickable(true);
        zinujiaoyujihua_yanjiusheng_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_yanjiusheng_img.setImageDrawable(getResources().getDrawable(R.drawable.yuanjiusheng));
    }


    // 显示高中
    private void showGaoZhong() {

        // Used for startStage 4: the first three rows are greyed, and senior high, university and
        // postgraduate stay open.
        zinujiaoyujihua_yueryuan_lin.setClickable(false);
        zinujiaoyujihua_yueryuan_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_yueryuan_img.setImageDrawable(getResources().getDrawable(R.drawable.youeryuanno));

        zinujiaoyujihua_xiaoxue_lin.setClickable(false);
        zinujiaoyujihua_xiaoxue_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_xiaoxue_img.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxueno));

        zinujiaoyujihua_chuzhong_lin.setClickable(false);
        zinujiaoyujihua_chuzhong_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_chuzhong_img.setImageDrawable(getResources().getDrawable(R.drawable.chouzhongno));

        zinujiaoyujihua_gaozhong_lin.setClickable(true);
        zinujiaoyujihua_gaozhong_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_gaozhong_img.setImageDrawable(getResources().getDrawable(R.drawable.gaozhong));

        zinujiaoyujihua_daxue_lin.setClickable(true);
        zinujiaoyujihua_daxue_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_daxue_img.setImageDrawable(getResources().getDrawable(R.drawable.daxue));

        zinujiaoyujihua_yanjiusheng_lin.setClickable(true);
        zinujiaoyujihua_yanjiusheng_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_yanjiusheng_img.setImageDrawable(getResources().getDrawable(R.drawable.yuanjiusheng));
    }


    // 显示大学
    private void showDaXue() {

        // Used for startStage 5: rows 1 to 4 are greyed, and only university and postgraduate can
        // be chosen.
        zinujiaoyujihua_yueryuan_lin.setClickable(false);
        zinujiaoyujihua_yueryuan_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_yueryuan_img.setImageDrawable(getResources().getDrawable(R.drawable.youeryuanno));

        zinujiaoyujihua_xiaoxue_lin.setClickable(false);
        zinujiaoyujihua_xiaoxue_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_xiaoxue_img.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxueno));

        zinujiaoyujihua_chuzhong_lin.setClickable(false);
        zinujiaoyujihua_chuzhong_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_chuzhong_img.setImageDrawable(getResources().getDrawable(R.drawable.chouzhongno));

        zinujiaoyujihua_gaozhong_lin.setClickable(false);
        zinujiaoyujihua_gaozhong_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_gaozhong_img.setImageDrawable(getResources().getDrawable(R.drawable.gaozhongno));

        zinujiaoyujihua_daxue_lin.setClickable(true);
        zinujiaoyujihua_daxue_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_daxue_img.setImageDrawable(getResources().getDrawable(R.drawable.daxue));

        zinujiaoyujihua_yanjiusheng_lin.setClickable(true);
        zinujiaoyujihua_yanjiusheng_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_yanjiusheng_img.setImageDrawable(getResources().getDrawable(R.drawable.yuanjiusheng));
    }


    // 显示研究生
    private void showYanJiuShen() {

        // Used for startStage 6: the first five rows are greyed, and only the postgraduate row
        // stays open.
        zinujiaoyujihua_yueryuan_lin.setClickable(false);
        zinujiaoyujihua_yueryuan_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_yueryuan_img.setImageDrawable(getResources().getDrawable(R.drawable.youeryuanno));

        zinujiaoyujihua_xiaoxue_lin.setClickable(false);
        zinujiaoyujihua_xiaoxue_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_xiaoxue_img.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxueno));

        zinujiaoyujihua_chuzhong_lin.setClickable(false);
        zinujiaoyujihua_chuzhong_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_chuzhong_img.setImageDrawable(getResources().getDrawable(R.drawable.chouzhongno));

        zinujiaoyujihua_gaozhong_lin.setClickable(false);
        zinujiaoyujihua_gaozhong_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_gaozhong_img.setImageDrawable(getResources().getDrawable(R.drawable.gaozhongno));

        zinujiaoyujihua_daxue_lin.setClickable(false);
        zinujiaoyujihua_daxue_text.setTextColor(getResources().getColor(R.color.gray_color));
        zinujiaoyujihua_daxue_img.setImageDrawable(getResources().getDrawable(R.drawable.daxueno));

        zinujiaoyujihua_yanjiusheng_lin.setClickable(true);
        zinujiaoyujihua_yanjiusheng_text.setTextColor(getResources().getColor(R.color.xiaoshutou_text_333333));
        zinujiaoyujihua_yanjiusheng_img.setImageDrawable(getResources().getDrawable(R.drawable.yuanjiusheng));
    }




    /**
     * 孩子年龄发生变化时，进行相应的处理
     *
     * @param age
     */
    private void ageChangeShow(String age) {
        LogUtil.print(LogUtil.TAG, ZiNuJiaoYuJiHuaActivity.class + " 孩子 的年龄 " + age);
        // Cleared text restores every row but keeps startStage and stage as they were.
        // commitServer refuses empty text anyway.
        if (age.equals("")) {
            showAll();
        } else {
            int childAge = StringUtils.toInt(age);
            // The ranges do not overlap, so at most one matches: 0–2 gives 1, 3–5 gives 2, 6–11
            // gives 3, 12–14 gives 4, 15–16 gives 5 and 17–21 gives 6. Each match also sets stage
            // back to 6. Example: age 13 gives startStage 4, so kindergarten, primary and junior
            // high are greyed and the header shows 研究生.
            if (0 <= childAge && childAge <= 2) {
                startStage = 1;
                stage = 6;
            }
            if (3 <= childAge && childAge <= 5) {
                startStage = 2;
                stage = 6;
            }
            if (6 <= childAge && childAge <= 11) {
                startStage = 3;
                stage = 6;
            }
            if (12 <= childAge && childAge <= 14) {
                startStage = 4;
                stage = 6;
            }
            if (15 <= childAge && childAge <= 16) {
                startStage = 5;
                stage = 6;
            }
            if (17 <= childAge && childAge <= 21) {
                startStage = 6;
                stage = 6;
            }

            // Runs for every non-empty input. When no range matches, as above 21 or below 0,
            // startStage and stage keep their previous values and the screen is redrawn from them.
            showStartAndEnd();

            // Above 21, this greys all six rows after the redraw, so no row can be tapped.
            // Example: typing 30 after 13 first redraws startStage 4, and then every row is
            // greyed. commitServer also refuses such ages.
            if(childAge>21){
                zinujiaoyujihua_yueryuan_lin.setClickable(false);
                zinujiaoyujihua_yueryuan_text.setTextColor(getResources().getColor(R.color.gray_color));
                zinujiaoyujihua_yueryuan_img.setImageDrawable(getResources().getDrawable(R.drawable.youeryuanno));

                zinujiaoyujihua_xiaoxue_lin.setClickable(false);
                zinujiaoyujihua_xiaoxue_text.setTextColor(getResources().getColor(R.color.gray_color));
                zinujiaoyujihua_xiaoxue_img.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxueno));

                zinujiaoyujihua_chuzhong_lin.setClickable(false);
                zinujiaoyujihua_chuzhong_text.setTextColor(getResources().getColor(R.color.gray_color));
                zinujiaoyujihua_chuzhong_img.setImageDrawable(getResources().getDrawable(R.drawable.chouzhongno));

                zinujiaoyujihua_gaozhong_lin.setClickable(false);
                zinujiaoyujihua_gaozhong_text.setTextColor(getResources().getColor(R.color.gray_color));
                zinujiaoyujihua_gaozhong_img.setImageDrawable(getResources().getDrawable(R.drawable.gaozhongno));

                zinujiaoyujihua_daxue_lin.setClickable(false);
                zinujiaoyujihua_daxue_text.setTextColor(getResources().getColor(R.color.gray_color));
                zinujiaoyujihua_daxue_img.setImageDrawable(getResources().getDrawable(R.drawable.daxueno));

                zinujiaoyujihua_yanjiusheng_lin.setClickable(false);
                zinujiaoyujihua_yanjiusheng_text.setTextColor(getResources().getColor(R.color.gray_color));
                zinujiaoyujihua_yanjiusheng_img.setImageDrawable(getResources().getDrawable(R.drawable.daxueno));
            }
        }
    }



}
