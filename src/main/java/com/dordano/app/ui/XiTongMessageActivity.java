/*
 * Shows the logged-in user's system messages as a paged list built on BaseListActivity, with the
 * adapter supplied by getmAdapter. requestData asks for one page with the user id and
 * mCurrentPage, and parseList decrypts the reply and returns its message list. The title button
 * clears all messages after a confirm dialog and then reloads. Tapping a row sends a status update
 * for that message, and a long press deletes it after a confirm dialog. The shared user field
 * gates every request, so nothing is sent while it is null.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.XiTongMessageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.QuerySysMessageListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QuerySysMessageListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.List;

/**
 * 该类功能:系统消息列表
 */

public class XiTongMessageActivity extends BaseListActivity {
    /**
     * Bound to the layout view by the BindView annotation, so it is only usable once the layout
     * set in setRootView exists.
     */
    @BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;
    private User user;
    /**
     * Stored in fields so the dialog's own click listener, created before the dialog exists, can
     * dismiss it.
     */
    private Dialog deleteAllDialog;
    private Dialog deleteOneDialog;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_test);
        // The logged-in user is read here and again on resume while missing. Every request below checks it for null, because
        // with no user the login screen is opened but this activity keeps running.
        user = UserManageUtil.getLoginUser(this);

        if (user == null) {
            ToastUtils.showLongToast(this, "请先登录");

            UIHelper.showLogin(this);
        }
    }

    /**
     * Covers returning from the login screen: the user is fetched again only if it was missing,
     * and the list is reloaded only if a login now exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (user == null) {
            user = UserManageUtil.getLoginUser(this);
            if (user != null) {
                onRefresh();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        listview_refresh_title.setTitleBackFinshActivity(this);
        listview_refresh_title.setTitleStr("系统消息");
        // The title's text button opens a confirm dialog; only its sure button sends the clear-all
        // request.
        listview_refresh_title.setTextButton("消除未读", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(XiTongMessageActivity.this, "清空消息",
                        "确认删除所有消息",
                        "删除",
                        "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both buttons of the two-button dialog share this listener, so
                                // the pressed view's id decides which branch runs.
                                switch (v.getId()) {
                                    case R.id.base_config_dialog_cannel_btn_b:
                                        deleteAllDialog.dismiss();
                                        break;
                                    case R.id.base_config_dialog_sure_btn_b:
                                        deleteAllDialog.dismiss();
                                        // Re-checked at click time because the user may still be
                                        // missing after the dialog opened.
                                        if (user == null) {
                                            break;
                                        }
                                        final Dialog waitDialog = ConfigDialogManager.showLoadingDialog(XiTongMessageActivity.this, "删除中...");
                                        waitDialog.show();
                                        // The loading dialog is closed in dataFinish, not in
                                        // dataSuccess; a successful clear only triggers a full
                                        // reload through onRefresh.
                                        MyAPI.updateUserMessageSendRecordStatusAll(user.getUserId(), new ApiCallback() {
                                            @Override
                                            public void dataSuccess(String obj) {
                                                onRefresh();
                                            }

                                            @Override
                                            public void dataFinish() {
                                                waitDialog.dismiss();
                                            }

                                            @Override
                                            public void dataFailuer(int statusCode, String statusMsg) {
                                                LogUtil.e(LogUtil.TAG, ChongZhiJiLvActivity.class + "  updateUserMessageSendRecordStatusAll 出错了 " + statusCode + statusMsg);

                                            }
                                        });
                                        break;
                                }
                            }
                        }).create();
                deleteAllDialog.show();
            }
        });


        // Image and text shown by the error layout when the list has no items.
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有消息哦");

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at the tapped position is the message whose id is sent below.
                final QuerySysMessageListBean mMainFocus = (QuerySysMessageListBean) mAdapter.getItem(position);

                if (user != null) {
                    // Only the server-side status is updated; the callbacks neither refresh the
                    // list nor change the adapter, so the row looks the same until the next load.
                    MyAPI.updateUserMessageSendRecordStatus(user.getUserId(), mMainFocus.getUserMsgId(), new ApiCallback() {
                        @Override
                        public void dataSuccess(String obj) {

                        }

                        @Override
                        public void dataFinish() {

                        }

                        @Override
                        public void dataFailuer(int statusCode, String statusMsg) {
                            LogUtil.e(LogUtil.TAG, ChongZhiJiLvActivity.class + "  updateUserMessageSendRecordStatus 出错了 " + statusCode + statusMsg);

                        }
                    });
                }


            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Captured as final so the dialog's callback can later remove this exact object
                // from the adapter data.
                final QuerySysMessageListBean mMainFocus = (QuerySysMessageListBean) mAdapter.getItem(position);
                deleteOneDialog = ConfigDialogManager.showTwoButtonDialog(XiTongMessageActivity.this, "删除消息",
                        "确认删除消息",
                        "删除",
                        "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.base_config_dialog_cannel_btn_b:
                                        deleteOneDialog.dismiss();
                                        break;
                                    case R.id.base_config_dialog_sure_btn_b:
                                        deleteOneDialog.dismiss();

                                        if (user != null) {
                                            MyAPI.deleteSysMessage(user.getUserId(), mMainFocus.getUserMsgId(), new ApiCallback() {
                                                @Override
                                                public void dataSuccess(String obj) {
                                                    // The reply is decrypted and the row is removed only
                                                    // when its result code equals "0000"; any other code
                                                    // leaves the list unchanged with no message.
                                                    if (ServerDataDeal.decryptDataRes(XiTongMessageActivity.this, obj).getData().getResultCode().equals("0000")) {
                                                        // Removes the item from the adapter's data in place
                                                        // and redraws, so no new page request is made after
                                                        // a single delete.
                                                        mAdapter.getData().remove(mMainFocus);
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                }

                                                @Override
                                                public void dataFinish() {

                                                }

                                                @Override
                                                public void dataFailuer(int statusCode, String statusMsg) {

                                                }
                                            });
                                        }
                                        break;
                                }
                            }
                        }).create();
                deleteOneDialog.show();
                // Returning true marks the long press as handled, so the item click listener does
                // not also fire for the same touch.
                return true;
            }
        });
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new XiTongMessageAdapter(this);
    }

    @Override
    protected void requestData() {
        // With no user, super.requestData() is skipped as well, so the base class's request step
        // does not run at all.
        if (user != null) {
            super.requestData();
            // The page number is turned into a string by concatenating with an empty string;
            // responseHandler from the base class receives the reply.
            MyAPI.querySysMessageList(user.getUserId(), mCurrentPage + "", responseHandler);
        }
    }

    @Override
    protected List parseList(String obj) {
        // Decrypts the raw reply and maps it onto QuerySysMessageListRes; the list returned below
        // comes from its result data.
        QuerySysMessageListRes querySysMessageListRes = ServerDataDeal.decryptDataAndDeal(this, obj, QuerySysMessageListRes.class);

        // Logs how many messages this page returned, then the same list is handed back unchanged.
        LogUtil.e(LogUtil.TAG, ChongZhiJiLvActivity.class + "  分页返回  条数    " + querySysMessageListRes.getResultData().getMessageList().size());
        return querySysMessageListRes.getResultData().getMessageList();
    }
}
