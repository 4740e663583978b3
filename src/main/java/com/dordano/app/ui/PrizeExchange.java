/*
 * Collects a recipient's name, phone, company, position and address for redeeming a prize, checks
 * them, and sends them to the server along with the prize id and the current user id. The prize id
 * arrives as an Intent extra under PRIZE_ID and is read in initView. A tap on the commit button
 * reaches widgetClick, which calls commietServerData. If the decrypted result code is "0000", the
 * screen shows a toast, finishes itself and opens the after-exchange screen. Any other outcome
 * leaves the form as it is.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

/**奖品兑换
 * */
public class PrizeExchange extends BaseActivity {

    /**
     * Input fields bound through BindView to views in activity_prize_exchange. Their text is read
     * only when the commit button is pressed.
     */
    @BindView(id = R.id.activity_prize_exchange_address)
    private EditText activity_prize_exchange_address;
    @BindView(id = R.id.activity_prize_exchange_work)
    private EditText activity_prize_exchange_work;
    @BindView(id = R.id.activity_prize_exchange_company)
    private EditText activity_prize_exchange_company;
    @BindView(id = R.id.activity_prize_exchange_phone)
    private EditText activity_prize_exchange_phone;
    @BindView(id = R.id.activity_prize_exchange_name)
    private EditText activity_prize_exchange_name;
    @BindView(id = R.id.activity_prize_exchange_titlebar)
    private TitleBarView activity_prize_exchange_titlebar;

    /**
     * click = true registers this view for clicks, which are then routed to widgetClick.
     */
    @BindView(id = R.id.activity_prize_exchange_commit, click = true)
    private TextView activity_prize_exchange_commit;

    /**
     * Intent extra key under which callers pass the id of the prize to redeem.
     */
    public static final String PRIZE_ID = "prizeId";
    /**
     * Stays empty until initView reads the extra, and is sent unchanged with the submission.
     */
    private String prizeId = "";

    @Override
    public void setRootView() {
        super.setRootView();
        // Supplies the layout whose view ids the BindView fields refer to.
        setContentView(R.layout.activity_prize_exchange);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_prize_exchange_titlebar.setTitleStr("奖品兑换");
        activity_prize_exchange_titlebar.setTitleBackFinshActivity(this);
        // getExtras() is used directly, so the activity must be started with extras. If the
        // PRIZE_ID key is absent, getString returns null and prizeId becomes null.
        prizeId = getIntent().getExtras().getString(PRIZE_ID);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.activity_prize_exchange_commit:
                // The commit button is the only view handled here; clicks on other ids fall
                // through to default and do nothing.
                commietServerData();
                break;
            default:
                break;
        }
    }

    /**
     * 提交服务器数据
     */
    private void commietServerData() {
        // All five values are read once, at submit time, before any check runs.
        String address = activity_prize_exchange_address.getText().toString();
        String work = activity_prize_exchange_work.getText().toString();
        String company = activity_prize_exchange_company.getText().toString();
        String phone = activity_prize_exchange_phone.getText().toString();
        String name = activity_prize_exchange_name.getText().toString();

        // 		收件人
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showLongToast(this, "请输入姓名");
            return;
        }

        // 		联系方式
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showLongToast(this, "请输入手机号码");
            return;
        }
        // A phone that is not empty but fails StringUtils.isPhoneNumber gets a different message
        // from an empty one.
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showLongToast(this, "请输入正确的手机号码");
            return;
        }

        // 所在公司
        if (StringUtils.isEmpty(company)) {
            ToastUtils.showLongToast(this, "请输入公司");
            return;
        }

        // 所在职业
        if (StringUtils.isEmpty(work)) {
            ToastUtils.showLongToast(this, "请输入职业");
            return;
        }

        // 		居住地址
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showLongToast(this, "请输入居住地址");
            return;
        }

        // The request body pairs the user id from UserManageUtil and the prize id with the five
        // form values.
        PageNowEncryData data = new PageNowEncryData();
        data.setUserId(UserManageUtil.getUserId(this));
        data.setPrizeId(prizeId);
        data.setUserName(name);
        data.setUserPhone(phone);
        data.setCompanyName(company);
        data.setPosition(work);
        data.setAddress(address);
        MyAPI.insertPrize(data, new ApiCallback() {
            @Override
            public void dataSuccess(String responseStr) {
                // Only the result code "0000" counts as success. Any other code shows no message
                // and keeps the user on the filled form.
                if (ServerDataDeal.decryptDataRes(PrizeExchange.this, responseStr).getData().getResultCode().equals("0000")) {
                    ToastUtils.showLongToast(PrizeExchange.this, "提交成功!");
                    // The screen finishes before the after-exchange screen opens, so going back
                    // from there does not return to this form.
                    PrizeExchange.this.finish();
                    UIHelper.showPrizeExchangeAfter(PrizeExchange.this);// 跳转到兑换后
                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {

            }
        });
    }
}
