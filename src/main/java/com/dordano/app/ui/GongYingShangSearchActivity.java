/*
 * Shows a paged list of announcements for the logged-in user's fpId, filtered by text typed into a
 * search bar that can be shown or hidden. The user is read once in setRootView and reused by every
 * request. Each edit in the search box stores the text in searchStr, resets mCurrentPage to 0 and
 * calls requestData. Cancel hides the bar, clears the filter and reloads from page 0. parseList
 * decrypts each response and returns its rows to the base list class.
 */
package com.dordano.app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.GongGaoAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetMessageListByTypeRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.utils.KeyboardUtil;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

public class GongYingShangSearchActivity extends BaseListActivity {

    /**
     * click = true sends taps on these views to widgetClick, which switches on their ids.
     */
    @BindView(id = R.id.gongtaosousu_img_back, click = true)
    private ImageView gongtaosousu_img_back;
    @BindView(id = R.id.gongtaosousu_edittext_serarch)
    private EditText gongtaosousu_edittext_serarch;
    @BindView(id = R.id.gongtaosousu_img_search, click = true)
    private ImageView gongtaosousu_img_search;

    @BindView(id = R.id.gongtaosousu_text_cancel, click = true)
    private TextView gongtaosousu_text_cancel;
    @BindView(id = R.id.gongtaosousu_text_title)
    private TextView gongtaosousu_text_title;

    /**
     * Starts empty, so the first request sends an empty filter. It is overwritten on every edit
     * and reset to "" by cancel.
     */
    private String searchStr = "";
    /**
     * Cached once in setRootView; requestData reads getFpId() from it on every page load.
     */
    private User user;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_gonggaosousu);
        user = UserManageUtil.getLoginUser(this);
    }

    @Override
    public void initView() {
        super.initView();
        gongtaosousu_text_title.setText("供应商");
        // Image and text shown by the base class's error layout when no rows come back.
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有公告哦");

        // Searches as the user types: every change to the box issues a new request.
        gongtaosousu_edittext_serarch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchStr = s.toString();
                // Restarts paging at page 0 so a new filter does not continue from the page offset
                // of the previous one.
                mCurrentPage = 0;
                requestData();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.gongtaosousu_img_back:
                finish();
                break;
            case R.id.gongtaosousu_text_cancel:
                // Restores the title bar state: the search box and cancel hide, and the title and
                // search icon show again.
                gongtaosousu_edittext_serarch.setVisibility(View.GONE);
                gongtaosousu_text_cancel.setVisibility(View.GONE);
                gongtaosousu_text_title.setVisibility(View.VISIBLE);
                gongtaosousu_img_search.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(this);
                // Drops the filter and reloads from the first page, so the full unfiltered list
                // comes back after cancelling.
                searchStr = "";
                mCurrentPage = 0;
                requestData();
                break;
            case R.id.gongtaosousu_img_search:
                // Only reveals the search box; no request is sent until its text changes.
                gongtaosousu_edittext_serarch.setVisibility(View.VISIBLE);
                gongtaosousu_text_cancel.setVisibility(View.VISIBLE);
                gongtaosousu_text_title.setVisibility(View.GONE);
                gongtaosousu_img_search.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    protected ListBaseAdapter getmAdapter() {
        return new GongGaoAdapter(this);
    }
    @Override
    protected void requestData() {
        super.requestData();
        // The page number is sent as a string, e.g. mCurrentPage 0 becomes "0", together with the
        // current filter text.
        MyAPI.getMessageListByType1(user.getFpId(), mCurrentPage + "", searchStr, responseHandler);
    }

    @Override
    protected List parseList(String res) {
        // Decrypts the raw response and maps it onto GetMessageListByTypeRes; its resultData list
        // is what the base class displays.
        GetMessageListByTypeRes getMessageListByTypeRes = ServerDataDeal.decryptDataAndDeal(this, res,GetMessageListByTypeRes.class);
        LogUtil.print(LogUtil.TAG, ChongZhiJiLvActivity.class + "  分页返回  条数    " + getMessageListByTypeRes.getResultData().size());
        return getMessageListByTypeRes.getResultData();
    }
}
