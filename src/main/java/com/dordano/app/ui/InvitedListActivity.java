/*
 * Lists the users the logged-in user has invited, built on BaseListActivity. The user is read in
 * setRootView, before initView and paging use its id. initView sets the no-data image and text. It
 * also sends a separate request for page "0" just to show the activated and pending counts above
 * the list. The base class drives paging: requestData sends the current page with the shared
 * responseHandler. parseList decrypts each page and returns its record list for the adapter from
 * getmAdapter.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.InvitedListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.ListInvitedRecordUserRedEnvelopeRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

/**
 * 已经邀请的列表  界面
 */
public class InvitedListActivity extends BaseListActivity {

    /**
     * Read once in setRootView; later calls use its id, so a logged-in user is required.
     */
    private User user;

    @BindView(id = R.id.gongtaosousu_text_title)
    private TextView gongtaosousu_text_title;

    @BindView(id = R.id.gongtaosousu_img_back, click = true)
    private ImageView gongtaosousu_img_back;

    @BindView(id = R.id.invite_list_text_all)
    private LinearLayout invite_list_text_all;

    @BindView(id = R.id.invite_list_text, click = true)
    private TextView invite_list_text;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_invited);
        user = UserManageUtil.getLoginUser(this);
    }

    @Override
    public void initView() {
        super.initView();
        mErrorLayout.setNoDataImg(R.drawable.no_shouru);
        mErrorLayout.setNoDataContent("暂时没有邀请记录");
        MyAPI.listInvitedRecordUserRedEnvelope(user.getUserId(), "0", new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                ListInvitedRecordUserRedEnvelopeRes res = ServerDataDeal.decryptDataAndDeal(InvitedListActivity.this, s, ListInvitedRecordUserRedEnvelopeRes.class);
                // The counts are compared as strings; the summary row stays hidden when both are
                // "0", for example 0 activated and 0 pending.
                if (res.getResultData().getActivateCount().equals("0") && res.getResultData().getNonactivatedCount().equals("0")) {
                    invite_list_text_all.setVisibility(View.GONE);
                } else {
                    // The counts are wrapped in font tags, so each label and number gets its own
                    // color once Html.fromHtml renders them.
                    String html = "<font color=\"#000000\">已激活:</font> <font color=\"#0084ff\">" + res.getResultData().getActivateCount() + "</font> <font color=\"#000000\">人  </font>         <font color=\"#000000\">待激活:</font><font color=\"#ff0000\">" + res.getResultData().getNonactivatedCount() + "</font> 人";
                    invite_list_text.setText(Html.fromHtml(html));
                    invite_list_text_all.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int i, String s) {
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.gongtaosousu_img_back:
                this.finish();
                break;
        }

    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        // The base class uses this adapter for the lists returned by parseList.
        return new InvitedListAdapter(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // mCurrentPage is kept by the base class and sent as text.
        MyAPI.listInvitedRecordUserRedEnvelope(user.getUserId(), mCurrentPage + "", responseHandler);
    }

    @Override
    protected List parseList(String data) {
        ListInvitedRecordUserRedEnvelopeRes res = ServerDataDeal.decryptDataAndDeal(this, data, ListInvitedRecordUserRedEnvelopeRes.class);
        LogUtil.e(LogUtil.TAG, ChongZhiJiLvActivity.class + "  分页返回  条数    " + res.getResultData().getRecordList().size());
        // The returned list becomes this page's rows.
        return res.getResultData().getRecordList();
    }
}
