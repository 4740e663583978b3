/*
 * Collects an applicant's details for a course certificate and submits them. initView reads the
 * course id from the launching intent, and initData builds the birth-date picker. widgetClick
 * routes taps on the two gender views, the birth field and the submit button. The gender views
 * work as a pair in which the disabled one marks the current choice. onDateSet fills both the
 * tv_birth label and string_birth. submit checks the fields in order, sends them through
 * MyAPI.coursesUserApplyCertificateRifa, and on result code "0000" closes this form and opens the
 * certificate application screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.NoDataRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.ToastUtils;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.MyYearMonthPickerDailog;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RequestCertificateForCourseActivity extends BaseActivity implements MyYearMonthPickerDailog.OnDateSetListener {

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;

    @BindView(id = R.id.tv_boy, click = true)
    private TextView tv_boy;
    @BindView(id = R.id.tv_girl, click = true)
    private TextView tv_girl;
    @BindView(id = R.id.btn_submit, click = true)
    private Button btn_submit;
    @BindView(id = R.id.tv_birth, click = true)
    private TextView tv_birth;

    /**
     * Built once in initData with initial values 1993, 1, 1; its date callback is this activity's
     * onDateSet.
     */
    private MyYearMonthPickerDailog yearMonthPickerDailog;

    @BindView(id = R.id.et_name)
    private EditText et_name;
    @BindView(id = R.id.et_phone)
    private EditText et_phone;
    @BindView(id = R.id.et_company)
    private EditText et_company;
    @BindView(id = R.id.et_position)
    private EditText et_position;
    @BindView(id = R.id.et_email)
    private EditText et_email;
    @BindView(id = R.id.et_address)
    private EditText et_address;
    @BindView(id = R.id.et_wx)
    private EditText et_wx;
    /**
     * Intent extra key for the course id; course_id is null when the caller omits it, because
     * getStringExtra returns null for a missing key.
     */
    public static final String COURSE_ID="COURSE_ID";
    private String course_id;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_request_certification_for_course);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("申请证书");
        course_id=getIntent().getStringExtra(COURSE_ID);
        et_name.requestFocus();
    }

    @Override
    public void initData() {
        super.initData();
        yearMonthPickerDailog = new MyYearMonthPickerDailog(this, this, 1993, 1, 1);
        yearMonthPickerDailog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_boy:
                // The disabled view is the selected one, so a tap on the already-selected view
                // changes nothing, and a tap on the other view swaps which one is disabled.
                if (tv_boy.isEnabled()) {
                    tv_boy.setEnabled(false);
                    tv_girl.setEnabled(true);
                }
                break;

            case R.id.tv_girl:
                if (tv_girl.isEnabled()) {
                    tv_boy.setEnabled(true);
                    tv_girl.setEnabled(false);
                }
                break;
            case R.id.tv_birth:
                if (!yearMonthPickerDailog.isShowing()) {
                    yearMonthPickerDailog.show();
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        ToastUtils instance = ToastUtils.getInstance();
        // Each check stops at the first empty field and shows only its prompt, so this order
        // decides which prompt the user sees first.
        if (instance.isEditTextEmpty(et_name, "请输入您的姓名"))
            return;
        if (instance.isTextViewEmpty(this, tv_birth, "请选择出生日期"))
            return;
        if (instance.isEditTextEmpty(et_wx, "请输入您的微信"))
            return;
        if (instance.isEditTextEmpty(et_phone, "请输入您的电话号码"))
            return;
        if (instance.isEditTextEmpty(et_company, "请输入您的公司信息"))
            return;
        if (instance.isEditTextEmpty(et_position, "请输入您的职业"))
            return;
        if (instance.isEditTextEmpty(et_email, "请输入您的邮箱信息"))
            return;
        if (instance.isEditTextEmpty(et_address, "请输入您的邮寄地址"))
            return;
        String sex = "男";
        // An enabled tv_boy means it is not the selected one, so the female value is sent; after a
        // tap on tv_boy it is disabled and the male value is kept.
        if (tv_boy.isEnabled())
            sex = "女";
        // The birth date goes out as the yyyy-MM-dd string_birth, not the label shown in tv_birth,
        // and every text field is trimmed first.
        MyAPI.coursesUserApplyCertificateRifa(
                course_id,
                UserManageUtil.getUserId(this),
                et_name.getText().toString().trim(),
                sex,
                et_phone.getText().toString().trim(),
                string_birth,
                et_email.getText().toString().trim(),
                et_wx.getText().toString().trim(),
                et_address.getText().toString().trim(),
                et_company.getText().toString().trim(),
                et_position.getText().toString().trim(), new ApiCallback() {
                    @Override
                    public void dataSuccess(String msg) {
                        NoDataRes data = ServerDataDeal.decryptDataAndDeal(RequestCertificateForCourseActivity.this, msg, NoDataRes.class);
                        // A null parse result or an empty result code is ignored without any
                        // message.
                        if (data != null && !StringUtils.isEmpty(data.getResultCode()))
                            if (data.getResultCode().equals("0000")) {
                                // finish runs before the next screen opens, so going back from
                                // that screen does not return to this form.
                                finish();
                                UIHelper.showApplyCertificateActivity(RequestCertificateForCourseActivity.this,"1");
                            } else if (!StringUtils.isEmpty(data.getResultMessage())) {
                                com.cp.mylibrary.utils.ToastUtils.showLongToast(RequestCertificateForCourseActivity.this, data.getResultMessage());
                            }
                    }

                    @Override
                    public void dataFailuer(int error, String msg) {

                    }

                    @Override
                    public void dataFinish() {

                    }
                }
        );


    }

    /**
     * Set only by onDateSet, so it stays null until a date is picked.
     */
    private String string_birth;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        LogUtil.log(LogUtil.TAG, " year = " + year + " month = " + monthOfYear);
        // monthOfYear is zero-based, so 5 March 1990 arrives as 1990, 2, 5 and the label shows
        // month 3.
        tv_birth.setText("" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Going through Calendar and the formatter gives zero-padded fields, so 1990, 2, 5 becomes
        // "1990-03-05".
        string_birth = dateFormat.format(calendar.getTime());
        yearMonthPickerDailog.dismiss();
    }
}
