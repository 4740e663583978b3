/*
 * Shows and edits a child's education cost plan across six school stages, using a response passed
 * in the launching intent, and saves it back to the server. setRootView reads the extras and
 * initView fills one row per stage found in the response's education list. Each row has a
 * living-cost field, a tuition field and a country label. Choosing a country for stages 3 to 6
 * stores a 1-based code in that stage's field and fetches default amounts to refill the row.
 * Either save button copies the screen values into the same list objects, checks them, and sends
 * them with the plan's top-level data.
 */
package com.dordano.app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.AddEducationInfo;
import com.dordano.app.res.AddEducationInfoRes;
import com.dordano.app.res.GetTuitionInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

/**
 * Description：子女教育计划
 */
public class ZiNuJiaoYuJiHuaTwoActivity extends BaseActivity {

    /**
     * Views are injected by id through BindView; those marked click = true are the ones whose ids
     * widgetClick below switches on.
     */
    @BindView(id = R.id.activity_zinujiaoyujihua_two_titlebar)
    private TitleBarView activity_zinujiaoyujihua_two_titlebar;
    @BindView(id = R.id.zinujiaoyujihua_two_top_img)
    private ImageView zinujiaoyujihua_two_top_img;

    /**
     * Each stage has the same four views: a row container that fillUIYEY makes visible, a
     * living-cost field, a tuition field, and a text label that acts as the country picker.
     */
    @BindView(id = R.id.zinujiaoyujihua_two_youeryuan_lin)
    private LinearLayout zinujiaoyujihua_two_youeryuan_lin;
    @BindView(id = R.id.zinujiaoyujihua_two_youeryuan_shenhuo_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_youeryuan_shenhuo_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_youeryuan_xuefei_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_youeryuan_xuefei_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_youeryuan_spinner, click = true)
    private TextView zinujiaoyujihua_two_youeryuan_spinner;

    @BindView(id = R.id.zinujiaoyujihua_two_xiaoxue_lin)
    private LinearLayout zinujiaoyujihua_two_xiaoxue_lin;
    @BindView(id = R.id.zinujiaoyujihua_two_xiaoxue_shenhuo_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_xiaoxue_shenhuo_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_xiaoxue_xuefei_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_xiaoxue_xuefei_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_xiaoxue_spinner, click = true)
    private TextView zinujiaoyujihua_two_xiaoxue_spinner;

    @BindView(id = R.id.zinujiaoyujihua_two_chuzhong_lin)
    private LinearLayout zinujiaoyujihua_two_chuzhong_lin;
    @BindView(id = R.id.zinujiaoyujihua_two_chuzhong_shenhuo_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_chuzhong_shenhuo_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_chuzhong_xuefei_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_chuzhong_xuefei_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_chuzhong_spinner, click = true)
    private TextView zinujiaoyujihua_two_chuzhong_spinner;

    @BindView(id = R.id.zinujiaoyujihua_two_gaozhong_lin)
    private LinearLayout zinujiaoyujihua_two_gaozhong_lin;
    @BindView(id = R.id.zinujiaoyujihua_two_gaozhong_shenhuo_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_gaozhong_shenhuo_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_gaozhong_xuefei_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_gaozhong_xuefei_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_gaozhong_spinner, click = true)
    private TextView zinujiaoyujihua_two_gaozhong_spinner;

    @BindView(id = R.id.zinujiaoyujihua_two_daxue_lin)
    private LinearLayout zinujiaoyujihua_two_daxue_lin;
    @BindView(id = R.id.zinujiaoyujihua_two_daxue_shenhuo_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_daxue_shenhuo_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_daxue_xuefei_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_daxue_xuefei_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_daxue_spinner, click = true)
    private TextView zinujiaoyujihua_two_daxue_spinner;

    @BindView(id = R.id.zinujiaoyujihua_two_yanjiusheng_lin)
    private LinearLayout zinujiaoyujihua_two_yanjiusheng_lin;
    @BindView(id = R.id.zinujiaoyujihua_two_yanjiusheng_shenhuo_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_yanjiusheng_shenhuo_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_yanjiusheng_xuefei_edittext)
    private RadixPointLimitTwoEditText zinujiaoyujihua_two_yanjiusheng_xuefei_edittext;
    @BindView(id = R.id.zinujiaoyujihua_two_yanjiusheng_spinner, click = true)
    private TextView zinujiaoyujihua_two_yanjiusheng_spinner;

    /**
     * The two save buttons differ only in the action string widgetClick passes to commitServer.
     */
    @BindView(id = R.id.zinujiaoyujihua_two_commit, click = true)
    private Button maifangjihua_commit;
    @BindView(id = R.id.zinujiaoyujihua_two_goon, click = true)
    private Button maifangjihua_goon;

    /**
     * Keys for the launching intent's extras; setRootView reads all three.
     */
    public static final String PLAN_ID = "plan_id";
    public static final String CHILD_ID = "child_id";
    public static final String ADDEDU = "addedu";
    /**
     * Read from the extras, but commitServer takes the plan and child ids for the request from
     * addEducationInfoRes instead.
     */
    private String plan_id = "";
    private String child_id = "";

    /**
     * Holds the model for the whole screen: fillUI reads its education list, and commitServer
     * writes the edited values into that same list before sending it.
     */
    private AddEducationInfoRes addEducationInfoRes;

    /**
     * Per-stage country codes as strings, 1-based positions in Uitl.getInstance().getCountry().
     * Only the dialog cases for stages 3 to 6 can be reached, so yey_country and xx_country keep
     * "1" and stages 1 and 2 are always submitted with that code.
     */
    private String yey_country = "1";
    private String xx_country = "1";
    private String cz_country = "1";
    private String gz_country = "1";
    private String dx_country = "1";
    private String yjs_country = "1";

    /**
     * Reads the plan id, child id and serialized response from the intent. If the response is
     * absent, it shows a "data is incorrect" toast and finishes.
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_zinujiaoyujihua_two);
        Bundle bundle = getIntent().getExtras();
        plan_id = bundle.getString(PLAN_ID);
        child_id = bundle.getString(CHILD_ID);
        addEducationInfoRes = (AddEducationInfoRes) bundle.getSerializable(ADDEDU);
        if (null == addEducationInfoRes) {
            ToastUtils.showLongToast(this, "数据有误");
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        activity_zinujiaoyujihua_two_titlebar.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        activity_zinujiaoyujihua_two_titlebar.setTitleBackFinshActivity(ZiNuJiaoYuJiHuaTwoActivity.this);
        // The banner height is computed from the pair 750 and 300 and replaces the layout's
        // height; the width stays as the layout sets it.
        int img_height = Uitl.getTuiJianBannerHeight(750, 300);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) zinujiaoyujihua_two_top_img.getLayoutParams();
        linearParams.height = img_height;
        zinujiaoyujihua_two_top_img.setLayoutParams(linearParams);
        // The rows are filled only after the title bar and banner are set up, using the response
        // read in setRootView.
        fillUI();
    }

    /**
     * Entries are applied in list order. If two entries share a stage, the later one overwrites
     * the earlier one's row.
     */
    private void fillUI() {
        for (AddEducationInfo f : addEducationInfoRes.getResultData().getEducationList()) {
            fillUIUI(f);
        }
    }

    /**
     * Parses the stage string with StringUtils.toInt and picks that stage's row. Stages outside 1
     * to 6 are ignored. For stages 3 to 6 it also records the entry's country code, so a save
     * without a new pick sends the same code back. Stages 1 and 2 leave their code fields
     * unchanged.
     */
    private void fillUIUI(AddEducationInfo f) {
        switch (StringUtils.toInt(f.getStage())) {
            case 1:
                fillUIYEY(
                        zinujiaoyujihua_two_youeryuan_lin,
                        zinujiaoyujihua_two_youeryuan_shenhuo_edittext,
                        zinujiaoyujihua_two_youeryuan_xuefei_edittext,
                        zinujiaoyujihua_two_youeryuan_spinner,
                        f);
                break;
            case 2:
                fillUIYEY(
                        zinujiaoyujihua_two_xiaoxue_lin,
                        zinujiaoyujihua_two_xiaoxue_shenhuo_edittext,
                        zinujiaoyujihua_two_xiaoxue_xuefei_edittext,
                        zinujiaoyujihua_two_xiaoxue_spinner,
                        f);
                break;
            case 3:
                cz_country = f.getCountry();
                fillUIYEY(
                        zinujiaoyujihua_two_chuzhong_lin,
                        zinujiaoyujihua_two_chuzhong_shenhuo_edittext,
                        zinujiaoyujihua_two_chuzhong_xuefei_edittext,
                        zinujiaoyujihua_two_chuzhong_spinner,
                        f);
                break;
            case 4:
                gz_country = f.getCountry();
                fillUIYEY(
                        zinujiaoyujihua_two_gaozhong_lin,
                        zinujiaoyujihua_two_gaozhong_shenhuo_edittext,
                        zinujiaoyujihua_two_gaozhong_xuefei_edittext,
                        zinujiaoyujihua_two_gaozhong_spinner,
                        f);
                break;
            case 5:
                dx_country = f.getCountry();
                fillUIYEY(
                        zinujiaoyujihua_two_daxue_lin,
                        zinujiaoyujihua_two_daxue_shenhuo_edittext,
                        zinujiaoyujihua_two_daxue_xuefei_edittext,
                        zinujiaoyujihua_two_daxue_spinner,
                        f);
                break;
            case 6:
                yjs_country = f.getCountry();
                fillUIYEY(
                        zinujiaoyujihua_two_yanjiusheng_lin,
                        zinujiaoyujihua_two_yanjiusheng_shenhuo_edittext,
                        zinujiaoyujihua_two_yanjiusheng_xuefei_edittext,
                        zinujiaoyujihua_two_yanjiusheng_spinner,
                        f);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the row and copies the entry's amounts into the two fields. The label shows the
     * country name at the code minus one; for example, a country of "3" shows element 2 of the
     * getCountry array.
     */
    private void fillUIYEY(LinearLayout li, RadixPointLimitTwoEditText edi1, RadixPointLimitTwoEditText edi2, TextView tv, AddEducationInfo f) {
        li.setVisibility(View.VISIBLE);
        edi1.setText(f.getLiving());
        edi2.setText(f.getTuitionFee());
        tv.setText(Uitl.getInstance().getCountry()[StringUtils.toInt(f.getCountry()) - 1]);
    }

    /**
     * Routes taps on the four pickers for stages 3 to 6 to the country dialog and the two buttons
     * to commitServer. The pickers for stages 1 and 2 only explain that those stages are limited
     * to China.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.zinujiaoyujihua_two_youeryuan_spinner:
                ToastUtils.showLongToast(ZiNuJiaoYuJiHuaTwoActivity.this, "幼儿园，小学阶段只能选择中国");
                break;
            case R.id.zinujiaoyujihua_two_xiaoxue_spinner:
                ToastUtils.showLongToast(ZiNuJiaoYuJiHuaTwoActivity.this, "幼儿园，小学阶段只能选择中国");
                break;
            case R.id.zinujiaoyujihua_two_chuzhong_spinner:
                showSelectCoutyDialog(3);
                break;
            case R.id.zinujiaoyujihua_two_gaozhong_spinner:
                showSelectCoutyDialog(4);
                break;
            case R.id.zinujiaoyujihua_two_daxue_spinner:
                showSelectCoutyDialog(5);
                break;
            case R.id.zinujiaoyujihua_two_yanjiusheng_spinner:
                showSelectCoutyDialog(6);
                break;
            // "goon" and "fin" only change what happens after a successful save, as handled in
            // dataSuccess.
            case R.id.zinujiaoyujihua_two_goon:
                commitServer("goon");
                break;
            case R.id.zinujiaoyujihua_two_commit:
                commitServer("fin");
                break;
            default:
                break;
        }
    }

    /**
     * The parameter named country carries the stage number, 1 to 6. The dialog lists the same
     * array fillUIYEY indexes, so tapping item i gives code i + 1. Later, fillUIYEY reads that
     * code back at index i.
     */
    private void showSelectCoutyDialog(final int country) {
        final String[] items = Uitl.getInstance().getCountry();
        AlertDialog.Builder builder = new AlertDialog.Builder(ZiNuJiaoYuJiHuaTwoActivity.this);
        builder.setTitle("请选择国家/地区");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int i) {
                LogUtil.log(LogUtil.TAG, ZiNuJiaoYuJiHuaTwoActivity.class + "点击的是哪一个" + i);
                final String s = items[i];
                // The expression is evaluated left to right: the integer addition happens first,
                // then the string conversion. So i = 2 gives "3", not "21".
                final String k = i +1+ "";
                // Each case stores the code, updates the label right away, and starts a lookup
                // that later overwrites both amount fields for that stage, replacing anything the
                // user typed.
                switch (country) {
                    case 1:
                        yey_country = k;
                        zinujiaoyujihua_two_youeryuan_spinner.setText(s);
                        getTuitionInfo(zinujiaoyujihua_two_youeryuan_shenhuo_edittext, zinujiaoyujihua_two_youeryuan_xuefei_edittext, k, "1");
                        break;
                    case 2:
                        xx_country = k;
                        zinujiaoyujihua_two_xiaoxue_spinner.setText(s);
                        getTuitionInfo(zinujiaoyujihua_two_xiaoxue_shenhuo_edittext, zinujiaoyujihua_two_xiaoxue_xuefei_edittext, k, "2");
                        break;
                    case 3:
                        cz_country = k;
                        zinujiaoyujihua_two_chuzhong_spinner.setText(s);
                        getTuitionInfo(zinujiaoyujihua_two_chuzhong_shenhuo_edittext, zinujiaoyujihua_two_chuzhong_xuefei_edittext, k, "3");
                        break;
                    case 4:
                        gz_country = k;
                        zinujiaoyujihua_two_gaozhong_spinner.setText(s);
                        getTuitionInfo(zinujiaoyujihua_two_gaozhong_shenhuo_edittext, zinujiaoyujihua_two_gaozhong_xuefei_edittext, k, "4");
                        break;
                    case 5:
                        dx_country = k;
                        zinujiaoyujihua_two_daxue_spinner.setText(s);
                        getTuitionInfo(zinujiaoyujihua_two_daxue_shenhuo_edittext, zinujiaoyujihua_two_daxue_xuefei_edittext, k, "5");
                        break;
                    case 6:
                        yjs_country = k;
                        zinujiaoyujihua_two_yanjiusheng_spinner.setText(s);
                        getTuitionInfo(zinujiaoyujihua_two_yanjiusheng_shenhuo_edittext, zinujiaoyujihua_two_yanjiusheng_xuefei_edittext, k, "6");
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Requests default living and tuition amounts for one country and stage, sending "0" for the
     * two remaining arguments. Because the target fields are captured, a late reply still fills
     * the row of the stage that asked, even if another stage was picked since.
     */
    private void getTuitionInfo(final RadixPointLimitTwoEditText edi1, final RadixPointLimitTwoEditText edi2, String country, String stage) {
        MyAPI.getTuitionInfo(country, stage, "0", "0", new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                GetTuitionInfoRes getTuitionInfoRes = ServerDataDeal.decryptDataAndDeal(ZiNuJiaoYuJiHuaTwoActivity.this, data, GetTuitionInfoRes.class);
                // The fields are left unchanged when the reply cannot be decoded into a result or
                // carries no result data.
                if (null != getTuitionInfoRes && null != getTuitionInfoRes.getResultData()) {
                    edi1.setText(getTuitionInfoRes.getResultData().getLifeMoney());
                    edi2.setText(getTuitionInfoRes.getResultData().getSchoolMoney());
                }
            }

            // This lookup shows no wait dialog, so there is nothing to close when it ends.
            @Override
            public void dataFinish() {

            }

            // A failed lookup is only logged, and the row keeps its current amounts.
            @Override
            public void dataFailuer(int error, String msg) {
                LogUtil.log(LogUtil.TAG, ZiNuJiaoYuJiHuaTwoActivity.class + "    getTuitionInfo   出问题了  " + error + msg);
            }
        });
    }

    /**
     * Copies every stage row back into the response's education list and validates it, then sends
     * the edit request. Without a logged-in user it returns silently, and no toast or request
     * follows.
     */
    private void commitServer(final String action) {
        if (null == getUserBase(this)) {
            return;
        }
        // The setters below change the list objects in place. The typed values therefore stay in
        // addEducationInfoRes even when validation then stops the save.
        List<AddEducationInfo> list = addEducationInfoRes.getResultData().getEducationList();
        // Each entry takes the values of its stage's row. Entries with an unknown stage are sent
        // as they were received.
        for (AddEducationInfo f : list) {
            switch (StringUtils.toInt(f.getStage())) {
                case 1:
                    f.setCountry(yey_country);
                    f.setLiving(zinujiaoyujihua_two_youeryuan_shenhuo_edittext.getText().toString());
                    f.setTuitionFee(zinujiaoyujihua_two_youeryuan_xuefei_edittext.getText().toString());
                    break;
                case 2:
                    f.setCountry(xx_country);
                    f.setLiving(zinujiaoyujihua_two_xiaoxue_shenhuo_edittext.getText().toString());
                    f.setTuitionFee(zinujiaoyujihua_two_xiaoxue_xuefei_edittext.getText().toString());
                    break;
                case 3:
                    f.setCountry(cz_country);
                    f.setLiving(zinujiaoyujihua_two_chuzhong_shenhuo_edittext.getText().toString());
                    f.setTuitionFee(zinujiaoyujihua_two_chuzhong_xuefei_edittext.getText().toString());
                    break;
                case 4:
                    f.setCountry(gz_country);
                    f.setLiving(zinujiaoyujihua_two_gaozhong_shenhuo_edittext.getText().toString());
                    f.setTuitionFee(zinujiaoyujihua_two_gaozhong_xuefei_edittext.getText().toString());
                    break;
                case 5:
                    f.setCountry(dx_country);
                    f.setLiving(zinujiaoyujihua_two_daxue_shenhuo_edittext.getText().toString());
                    f.setTuitionFee(zinujiaoyujihua_two_daxue_xuefei_edittext.getText().toString());
                    break;
                case 6:
                    f.setCountry(yjs_country);
                    f.setLiving(zinujiaoyujihua_two_yanjiusheng_shenhuo_edittext.getText().toString());
                    f.setTuitionFee(zinujiaoyujihua_two_yanjiusheng_xuefei_edittext.getText().toString());
                    break;
                default:
                    break;
            }
        }
        // Validation runs only after every entry has been updated. The first living cost or
        // tuition fee that Uitl.stringEques00 flags shows a "please enter a correct value" toast
        // and ends the method before any request is sent.
        for (AddEducationInfo f : list) {
            if (Uitl.stringEques00(f.getLiving())) {
                ToastUtils.showLongToast(ZiNuJiaoYuJiHuaTwoActivity.this, "请输入正确的数值");
                return;
            }
            if (Uitl.stringEques00(f.getTuitionFee())) {
                ToastUtils.showLongToast(ZiNuJiaoYuJiHuaTwoActivity.this, "请输入正确的数值");
                return;
            }
        }
        // The request's top-level stage, start stage, age, child id and plan id all come from the
        // response passed in. It also carries the edited list and the current user's id.
        PageNowEncryData pageNowEncryData = new PageNowEncryData();
        pageNowEncryData.setUserId(getUserBase(this).getUserId());
        pageNowEncryData.setStage(addEducationInfoRes.getResultData().getStage());
        pageNowEncryData.setStartStage(addEducationInfoRes.getResultData().getStartStage());
        pageNowEncryData.setAge(addEducationInfoRes.getResultData().getAge());
        pageNowEncryData.setChildId(addEducationInfoRes.getResultData().getChildId());
        pageNowEncryData.setPlanId(addEducationInfoRes.getResultData().getPlanId());
        pageNowEncryData.setEducationList(list);

        // The wait dialog is shown before the request starts and is closed in dataFinish.
        waitDialog.show();

        MyAPI.editEducationInfo(pageNowEncryData, new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                // The save counts as successful only when the decrypted result code is "0000". For
                // any other code, nothing in this callback changes the screen.
                if (ServerDataDeal.decryptDataRes(ZiNuJiaoYuJiHuaTwoActivity.this, data).getData().getResultCode().equals("0000")) {
                    // "fin" closes the screen. Any other action calls clearUI.
                    if (action.equals("fin")) {
                        finish();
                    } else {
                        clearUI();
                    }
                }
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            // A failed request shows a toast to the user. The wait dialog is still handled in
            // dataFinish.
            @Override
            public void dataFailuer(int error, String msg) {
                ToastUtils.showLongToast(ZiNuJiaoYuJiHuaTwoActivity.this, "保存失败");
            }
        });
    }

    /**
     * Only finishes the activity, so after a successful save both buttons leave the screen the
     * same way.
     */
    private void clearUI() {
        finish();
    }

}
