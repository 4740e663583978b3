/*
 * Runs a withdrawal screen: the user enters an amount and an account, and the app submits a
 * withdrawal request. The withdrawable balance arrives as an Intent extra. The minimum and maximum
 * amounts and any preset account come from an initialization request that starts in initView. Text
 * watchers on both fields trim the amount as it is typed and switch the submit button's
 * background. Clicking submit runs a fixed series of local checks against the balance and the
 * server limits before it sends the request. A success response opens the withdrawal list and
 * closes this screen.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.InsertCourseContentsStudyMoneyConversionRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.YuEBuZuDialog;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

public class WithdrawalActivity extends BaseActivity {

    @BindView(id = R.id.withdrawal_pack_name_edittext)
    private EditText withdrawal_pack_name_edittext;

    @BindView(id = R.id.withdrawal_alipay)
    private EditText withdrawal_alipay;

    @BindView(id = R.id.withdrawal_get_money, click = true)
    private TextView withdrawal_get_money;

    @BindView(id = R.id.withdrawal_get_back, click = true)
    private TextView withdrawal_get_back;

    @BindView(id = R.id.withdrawal_list, click = true)
    private TextView withdrawal_list;

    @BindView(id = R.id.withdrawal_get_atetion)
    private TextView withdrawal_get_atetion;

    @BindView(id = R.id.withdrawal_can_money)
    private TextView withdrawal_can_money;

    /**
     * Intent extra key for the withdrawable balance as a string. initView reads it into tixianStr,
     * which is used both for display and for the balance checks in getServerData.
     */
    public static final String TIXIAN = "tixian";
    private String tixianStr = "";

    /**
     * Digit limits that judge applies to the amount field: at most 6 digits when the text has no
     * dot, and at most 1 digit after a dot. A value of -1 in either field turns that limit off.
     */
    private int beforeDot = 6;
    private int afterDot = 1;

    /**
     * Stays null until the request in getDataInit succeeds and decrypts. getServerData checks for
     * null before it reads the minimum and maximum from it.
     */
    private GetWithdrawDepositMoneyInitializationRes getWithdrawDepositMoneyInitializationRes;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_withdrawal_pack);
    }

    @Override
    protected void initView() {
        super.initView();

        //获取传过来的可提现余额
        Bundle b = getIntent().getExtras();
        // Reads the extras without a null check, so the caller must always pass a bundle holding
        // TIXIAN.
        tixianStr = b.getString(TIXIAN);

        withdrawal_pack_name_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // judge edits s in place. Each edit re-enters afterTextChanged, so every pass
                // fixes one character and the nested calls handle the rest. The background check
                // then runs on the settled text.
                judge(s);
                // The first drawable is shown only when both the amount and the account are
                // non-empty. The account watcher repeats this rule, so a change in either field
                // updates the button.
                if (!StringUtils.isEmpty(withdrawal_alipay.getText().toString()) &&
                        !StringUtils.isEmpty(withdrawal_pack_name_edittext.getText().toString())) {
                    withdrawal_get_money.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
                } else {
                    withdrawal_get_money.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25_98cbfa));
                }
            }
        });

        withdrawal_alipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!StringUtils.isEmpty(withdrawal_alipay.getText().toString()) &&
                        !StringUtils.isEmpty(withdrawal_pack_name_edittext.getText().toString())) {
                    withdrawal_get_money.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
                } else {
                    withdrawal_get_money.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25_98cbfa));
                }
            }
        });

        getDataInit();
    }

    /**
     * Normalizes the typed amount one edit per call. The branches are tried in order and only the
     * first match applies. Examples: ".5" becomes "0.5", "00" becomes "0", "05" becomes "5", and
     * "01.5" becomes "1.5". "0.5" is left alone because its dot sits at index 1.
     */
    private void judge(Editable s) {
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        if (posDot == 0) {
            s.insert(0, "0");
        } else if (temp.equals("00")) {
            s.delete(1, 2);
        } else if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1)) {
            s.delete(0, 1);
        } else if (posDot < 0 && beforeDot != -1) {
            if (temp.length() > beforeDot) {
                s.delete(beforeDot, beforeDot + 1);
            }
        } else if (posDot < 0 && beforeDot == -1) {
            // no dot and no limit on the digits before it
        } else if ((temp.length() - posDot - 1) > afterDot && afterDot != -1) {
            s.delete(posDot + afterDot + 1, posDot + afterDot + 2);
        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only views bound with click = true reach here: back closes the screen, list opens the
        // withdrawal history, and submit runs getServerData.
        switch (v.getId()) {
            case R.id.withdrawal_get_back:
                finish();
                break;
            case R.id.withdrawal_list:

                UIHelper.showTiXianListActivity(this);
                break;
            case R.id.withdrawal_get_money:
                getServerData();
                break;
        }
    }

    /**
     * 此页面初始化
     */
    private void getDataInit(){

        // Fetches the withdrawal limits and any preset account for the logged-in user. Nothing
        // happens on failure, and getServerData retries this call if the response is still
        // missing.
        MyAPI.getWithdrawDepositMoneyInitialization(UserManageUtil.getLoginUser(this).getUserId(), new ApiCallback() {
            @Override
            public void dataFinish() {

            }

            @Override
            public void dataSuccess(String data) {
                getWithdrawDepositMoneyInitializationRes =
                        ServerDataDeal.decryptDataAndDeal(WithdrawalActivity.this, data, GetWithdrawDepositMoneyInitializationRes.class);
                if (getWithdrawDepositMoneyInitializationRes == null) {
                    return;
                }

                // Builds the HTML notice shown to the user, filling in the minimum and maximum
                // amounts from the response.
                String atten="1、提现受理成功后， 一般3工作日到账，具体到账时间视情况而定，周六日延后，如遇高峰期，可能延迟到账，请耐心等待。<br>" +
                        "2、请及时关注 <font color=\"#FF0000\">“我的->奖励红包->余额提现->提现明细” </font>查看提现状态。<br>" +
                        "3、提现时请务必<font color=\"#FF0000\">正确填写支付宝账号</font>(手机号或邮箱账号)，如因个人原因,支付宝号填写错误，损失将由个人承担。<br>" +
                        "4、<font color=\"#FF0000\">提现金额最低" + getWithdrawDepositMoneyInitializationRes.getResultData().getMoneyMin()+"元," +
                        "最高为"+getWithdrawDepositMoneyInitializationRes.getResultData().getMoneyMax()+"元</font>。<br>";
                withdrawal_get_atetion.setText(Html.fromHtml(atten));
                withdrawal_can_money.setText("可提现余额 "+tixianStr+"元");
                // A non-empty conversionNumber pre-fills the account and locks the field. Setting
                // the text also fires the account watcher, which refreshes the button background.
                if(!getWithdrawDepositMoneyInitializationRes.getResultData().getConversionNumber().equals("")){
                    withdrawal_alipay.setText(getWithdrawDepositMoneyInitializationRes.getResultData().getConversionNumber());
                    withdrawal_alipay.setEnabled(false);
                }else{
                    withdrawal_alipay.setEnabled(true);
                }

            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {

            }
        });


    }

    /**
     * 提现申请
     */
    private void getServerData() {
        // The checks run in a fixed order: empty amount, empty account, amount over balance,
        // limits not yet loaded, below minimum, and over maximum. The first check that fails stops
        // the submission.
        String title = withdrawal_pack_name_edittext.getText().toString();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showLongToast(WithdrawalActivity.this, "请输入提现金额");
            return;
        }
        String account = withdrawal_alipay.getText().toString();
        if (StringUtils.isEmpty(account)) {
            ToastUtils.showLongToast(WithdrawalActivity.this, "请输入支付宝账号");
            return;
        }

        //提现金额大于可提现金额
        if (StringUtils.toNumber(title) > StringUtils.toNumber(tixianStr)) {
            new YuEBuZuDialog(WithdrawalActivity.this).show();
            return;
        }

        if (getWithdrawDepositMoneyInitializationRes == null) {
            ToastUtils.showLongToast(WithdrawalActivity.this, "数据加载中，请稍后再试");
            // Starts the initialization again, so a later tap can pass this check once the
            // response arrives.
            getDataInit();
            return;
        }

        //提现金额小于最低提现金额 并且 可提现金额小于最低提现金额  报错 余额不足
        if(StringUtils.toNumber(tixianStr) < StringUtils.toNumber(getWithdrawDepositMoneyInitializationRes.getResultData().getMoneyMin())
                && StringUtils.toNumber(title) < StringUtils.toNumber(getWithdrawDepositMoneyInitializationRes.getResultData().getMoneyMin())){
            // This is reached only when both the balance and the amount are below the minimum. For
            // example, with a minimum of 10, a balance of 5 and an amount of 3 shows this dialog.
            // A balance of 20 with an amount of 3 passes on to the maximum check.
            new YuEBuZuDialog(WithdrawalActivity.this).show();
            return;
        }

        //提现金额大于最高金额
        if (StringUtils.toNumber(title) > StringUtils.toNumber(getWithdrawDepositMoneyInitializationRes.getResultData().getMoneyMax())) {
            // Rejects amounts above the server's maximum. For example, with a maximum of 500, an
            // amount of 600 stops here.
            ToastUtils.showLongToast(WithdrawalActivity.this, "提现金额不得大于最高提现金额");
            return;
        }

        final User user = UserManageUtil.getLoginUser(this);

        // Shown before the request starts and dismissed in dataFinish.
        waitDialog.show();
        MyAPI.insertUserWalletExpendRecordn(user.getUserId(), account, title, new ApiCallback() {
            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataSuccess(String data) {

                InsertCourseContentsStudyMoneyConversionRes res = ServerDataDeal.decryptDataAndDeal(WithdrawalActivity.this, data, InsertCourseContentsStudyMoneyConversionRes.class);
                // Only a decrypted response with result code "0000" counts as success. Any other
                // decrypted response leaves the screen open and shows no message.
                if (res != null && res.getResultCode().equals("0000")) {
                    ToastUtils.showLongToast(WithdrawalActivity.this, "提现申请已提交,等待处理");
                    UIHelper.showTiXianListActivity(WithdrawalActivity.this);
                    finish();
                }

            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
                // Only the request-level failure callback shows this retry message.
                ToastUtils.showLongToast(WithdrawalActivity.this, "提现申请提交失败，请重试");
            }
        });
    }

    /**
     * Inner holder for the decrypted initialization response. It wraps the bean that carries the
     * limits and the preset account.
     */
    class GetWithdrawDepositMoneyInitializationRes {

        private GetWithdrawDepositMoneyInitializationResBean resultData;

        public GetWithdrawDepositMoneyInitializationResBean getResultData() {
            return resultData;
        }

        public void setResultData(GetWithdrawDepositMoneyInitializationResBean resultData) {
            this.resultData = resultData;
        }

        /**
         * Holds the limits and account as strings. getServerData converts them with
         * StringUtils.toNumber, and an empty conversionNumber leaves the account field editable.
         */
        class GetWithdrawDepositMoneyInitializationResBean {

            private String conversionNumber;
            private String moneyMax;
            private String moneyMin;

            public String getConversionNumber() {
                return conversionNumber;
            }

            public void setConversionNumber(String conversionNumber) {
                this.conversionNumber = conversionNumber;
            }

            public String getMoneyMin() {
                return moneyMin;
            }

            public void setMoneyMin(String moneyMin) {
                this.moneyMin = moneyMin;
            }

            public String getMoneyMax() {
                return moneyMax;
            }

            public void setMoneyMax(String moneyMax) {
                this.moneyMax = moneyMax;
            }
        }
    }
}
