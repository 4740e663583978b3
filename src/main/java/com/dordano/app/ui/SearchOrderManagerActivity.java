/*
 * Searches the logged-in user's orders by keyword on the server and lists them, using the paging
 * state and error layout of BaseListActivity. The TYPE extra picks the kind of order: "0" selects
 * OrderManagerInsuranceAdapter and getOrderManagerList, and any other value selects
 * OrderManagerInvesmentAdapter and getTouZiList. A search from the keyboard or the trailing button
 * resets to page 0 in refresh state, shows the loading layout and calls requestData. requestData
 * sends fpId, page, type and keyword through MyAPI.getOrderManagerList, and parseList decrypts the
 * reply and pulls out the list for the type.
 */
package com.dordano.app.ui;

import com.cp.mylibrary.custom.EmptyLayout;
import org.kymjs.kjframe.ui.BindView;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.OrderManagerInsuranceAdapter;
import com.dordano.app.adapter.OrderManagerInvesmentAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.OrderManagerResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;


import java.util.List;

public class SearchOrderManagerActivity extends BaseListActivity {

    @BindView(id = R.id.et_activity)
    EditText et_activity;
    @BindView(id = R.id.activity_title, click = true)
    TitleBarView title_view;
    @BindView(id = R.id.tv_cancle, click = true)
    TextView tv_cancle;
    private String search_content = "";
    public static final String TYPE = "type";
    private String type;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_search_order_manager);
        // The caller must supply TYPE, since getmAdapter, parseList and requestData all call
        // type.equals on it.
        type = getIntent().getStringExtra(TYPE);
    }

    @Override
    public void initView() {
        super.initView();
        title_view.setTitleBackFinshActivity(this);
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#F7F7F8"));
        title_view.setBgColor(ContextCompat.getColor(this, R.color.main_color));
        title_view.setTitleBackImg(R.drawable.return_back_white);
        et_activity.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_activity.requestFocus();
        et_activity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty keyboard submit is consumed and ignored without any request.
                if (v.getText().toString().equals(""))
                    return true;
                search_content = v.getText().toString();
                setEditTextClose(SearchOrderManagerActivity.this, et_activity);
                // Resetting the page to 0 and the state to refresh makes the request ask for the
                // first page of fresh results.
                mCurrentPage = 0;
                mState = STATE_REFRESH;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                findViewById(R.id.view_refresh).setVisibility(View.VISIBLE);
                requestData();
                return true;
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_cancle.getText().toString().equals("取消"))
                    finish();
                else {
                    search_content = et_activity.getText().toString();
                    setEditTextClose(SearchOrderManagerActivity.this, et_activity);
                    mCurrentPage = 0;
                    mState = STATE_REFRESH;
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    findViewById(R.id.view_refresh).setVisibility(View.VISIBLE);
                    requestData();
                }
            }
        });
        et_activity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    tv_cancle.setText("搜索");
                } else {
                    tv_cancle.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hides the soft keyboard for the field's window and then removes focus from the field.
     */
    public static void setEditTextClose(Context mContext, EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    @Override
    protected List parseList(String json) {
        LogUtil.log(LogUtil.TAG, SearchOrderManagerActivity.class + " 返回的json，" + json);
        OrderManagerResponse orderManagerResponse = ServerDataDeal.decryptDataAndDeal(this, json, OrderManagerResponse.class);
        // The reply carries both lists, and type "0" takes getOrderManagerList while any other
        // value takes getTouZiList.
        return type.equals("0") ? orderManagerResponse.getResultData().getOrderManagerList() : orderManagerResponse.getResultData().getTouZiList();
    }

    @Override
    protected void requestData() {
        // No request is sent until a keyword has been submitted.
        if (!search_content.equals("")) {
            User user = UserManageUtil.getLoginUser(this);
            // With no logged-in user, the login screen opens instead and no request is sent.
            if (user == null) {
                UIHelper.showLogin(this);
            } else {
                String fpId = user.getFpId();
                if (type.equals("0"))
                    //保险
                    MyAPI.getOrderManagerList(fpId, "" + mCurrentPage, "", type, search_content, responseHandler);
                else {
                    //投资
                    MyAPI.getOrderManagerList(fpId, "" + mCurrentPage, "", type, search_content, responseHandler);
                }
            }
        }
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        // Uses the same type test as parseList, so the adapter always matches the list it
        // receives.
        return type.equals("0") ? new OrderManagerInsuranceAdapter(this) : new OrderManagerInvesmentAdapter(this);
    }

}
