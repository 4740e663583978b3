/*
 * Lists the user's completed pension plan reports in a paged, pull-to-refresh XRecyclerView and
 * lets the user select and delete them. requestITData fetches the page in page, decrypts the reply
 * through ServerDataDeal and replaces (page 0) or appends to mDatas. It then resets the adapter's
 * selection flags to all false. Visibility of ll_bottom is the edit-mode flag: while it is
 * visible, refresh, load-more and the onResume reload are refused. Deleting runs through the
 * confirm dialog into the adapter's deleteChoose, and onDelete, the listener passed to the
 * adapter, resyncs the buttons.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.CompletePensionPlanAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.CompletePensionPlanBean;
import com.dordano.app.res.CompletePensionPlanRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.SureDeleteDialog;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.utils.XRecyclerView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;


import java.util.ArrayList;
import java.util.List;

public class CompletePensionPlanActivity extends BaseActivity implements CompletePensionPlanAdapter.onDeleteListener, SureDeleteDialog.onMyClickListener {

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;

    @BindView(id = R.id.recycler_view_activity)
    private XRecyclerView recyclerView;
    /**
     * Built over mDatas in initData; requestITData changes mDatas in place and then calls
     * notifyDataSetChanged.
     */
    private CompletePensionPlanAdapter mAdapter;
    private List<CompletePensionPlanBean.ListFamilyRetirePlan> mDatas;

    /**
     * Zero-based page index sent as a string; set to 0 on refresh and resume, incremented on
     * load-more, and decremented on failure.
     */
    int page = 0;

    //编辑相关
    @BindView(id = R.id.tv_edit, click = true)
    private TextView tv_edit;

    /**
     * Bottom bar with select-all and delete; its visibility is what onResume and the refresh
     * listener test for edit mode.
     */
    @BindView(id = R.id.ll_activity)
    private LinearLayout ll_bottom;
    //全选
    @BindView(id = R.id.tv_choose_all, click = true)
    private TextView tv_choose_all;
    //删除
    @BindView(id = R.id.tv_delete, click = true)
    private TextView tv_delete;

    //弹出框
    private SureDeleteDialog dialog_delete;

    @Override
    public void setRootView() {
        super.setRootView();
        // Uses the family-plan layout, which supplies every view id bound above.
        setContentView(R.layout.activity_complete_family_plan);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("已完成的养老规划报告");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No reload in edit mode, since a reload resets all selection flags to false.
        if (ll_bottom.getVisibility() == View.GONE) {
            page = 0;
            requestITData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // This activity is the dialog's listener, so its confirm and cancel taps reach
        // setMyOnClickListener.
        dialog_delete = new SureDeleteDialog(this, R.style.sureDeleteDialog, this);

        mDatas = new ArrayList<>();
        mAdapter = new CompletePensionPlanAdapter(this, mDatas, this);

        View mErrorView = LayoutInflater.from(this).inflate(R.layout.item_empty_view_complete_plan, null);
        mErrorView.findViewById(R.id.btn_made).setOnClickListener(this);
        // The empty view's tv text is replaced here, because the inflated layout is the shared
        // one.
        TextView tv = (TextView) mErrorView.findViewById(R.id.tv);
        tv.setText("暂无报告");
        recyclerView.recyclerView.setEmptyView(mErrorView);
        // Hidden until a successful reply calls setEmptyViewVisiable.
        recyclerView.recyclerView.setEmptyViewGone();
        recyclerView.verticalLayoutManager().setAdapter(mAdapter);

        recyclerView.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused in edit mode, with refreshComlete still called before
                // returning.
                if (ll_bottom.getVisibility() == View.VISIBLE) {
                    recyclerView.refreshComlete();
                    return;
                }
                page = 0;
                requestITData();
            }

            @Override
            public void onLoadMore() {
                if (ll_bottom.getVisibility() == View.VISIBLE) {
                    recyclerView.refreshComlete();
                    return;
                }
                // Incremented before the request; dataFailuer steps it back on failure.
                page++;
                requestITData();
            }
        });

        requestITData();
    }

    private void requestITData() {
        MyAPI.queryCompletePensionPlanList(UserManageUtil.getLoginUser(this)
                .getUserId() ,page + "", new ApiCallback() {
            @Override
            public void dataSuccess(String result) {
                CompletePensionPlanRes res = ServerDataDeal.decryptDataAndDeal(CompletePensionPlanActivity.this, result, CompletePensionPlanRes.class);
                // A null plan list is handled like an unusable reply: nothing is cleared or
                // appended, so old rows remain even for page 0.
                if (res != null && res.getResultData() != null
                        && res.getResultData().getListSecurityPlan() != null) {
                    List<CompletePensionPlanBean.ListFamilyRetirePlan> listReserveBeanList = res.getResultData().getListSecurityPlan();

                    // Page 0 replaces the list and later pages append; for example, 20 rows plus a
                    // page of 7 gives 27.
                    if (page == 0) mDatas.clear();
                    mDatas.addAll(listReserveBeanList);

                    // Edit button and load-more follow the total, not this page's size.
                    if (mDatas.size() == 0) {
                        recyclerView.setCanLoadMore(false);
                        tv_edit.setVisibility(View.GONE);
                    } else {
                        tv_edit.setVisibility(View.VISIBLE);
                        recyclerView.setCanLoadMore(true);
                    }

                    // Fewer than 20 rows marks the last page; 20 exactly leaves load-more
                    // available.
                    if (listReserveBeanList.size() < 20) {
                        recyclerView.loadMoreNoData("已经全部加载完");
                    }

                    //更新状态
                    List<Boolean> booleans = new ArrayList<>();
                    // One false flag per row of mDatas, so any successful load also clears the
                    // selection.
                    for (int i = 0; i < mDatas.size(); i++) {
                        booleans.add(false);
                    }
                    mAdapter.setBooleanList(booleans);

                    recyclerView.recyclerView.setEmptyViewVisiable();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataFailuer(int errorCode, String msg) {
                // Only load-more moves page above 0, so a failed page 2 returns to 1 while a
                // failed refresh stays at 0.
                if (page > 0) page--;
            }

            @Override
            public void dataFinish() {
                recyclerView.refreshComlete();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_edit:
                // Edit mode cannot be entered while there are no rows.
                if (mDatas == null || mDatas.size() == 0) {
                    return;
                }
                if (!mAdapter.getOpenChoose()) {
                    mAdapter.setOpenChoose(true);
                    tv_edit.setText("取消");
                    ll_bottom.setVisibility(View.VISIBLE);
                    recyclerView.setIsEdit(true);
                } else {
                    mAdapter.setOpenChoose(false);
                    tv_edit.setText("编辑");
                    ll_bottom.setVisibility(View.GONE);
                    recyclerView.setIsEdit(false);
                    // Leaving edit mode clears every selection and resets the bottom buttons.
                    setCancleDelete();
                }
                break;
            case R.id.tv_choose_all:
                List<Boolean> booleanList = mAdapter.getBooleanList();
                if (booleanList != null) {
                    //判断是全选还是取消
                    boolean isChooseAll = false;
                    // Any unselected row makes the tap select all; if all are already selected,
                    // they are cleared. For example, [false,true] becomes all true, labelled
                    // 删除(2). An empty list goes to setCancleDelete.
                    for (int i = 0; i < booleanList.size(); i++) {
                        if (!booleanList.get(i)) {
                            isChooseAll = true;
                            break;
                        }
                    }

                    if (isChooseAll) {
                        tv_choose_all.setText("取消全选");
                        for (int i = 0; i < booleanList.size(); i++) {
                            booleanList.set(i, true);
                        }
                        mAdapter.upDateBooleanList(booleanList);
                        tv_delete.setEnabled(true);
                        tv_delete.setText("删除(" + booleanList.size() + ")");
                    } else {
                        setCancleDelete();
                    }
                }
                break;
            case R.id.tv_delete:
                // Show is called only when the dialog isn't showing, so repeated taps don't call
                // it again.
                if (!dialog_delete.isShowing()) {
                    dialog_delete.show();
                }
                break;
            case R.id.btn_made:
                UIHelper.showYangLaoContentActivity(this);
                break;
        }
    }

    /**
     * 取消删除
     */
    private void setCancleDelete() {
        //取消全选
        List<Boolean> booleanList = mAdapter.getBooleanList();
        // Sets every flag from getBooleanList to false, then passes the list back through
        // upDateBooleanList; nothing happens when it is null.
        if (booleanList != null) {
            tv_choose_all.setText("全选");
            for (int i = 0; i < booleanList.size(); i++) {
                booleanList.set(i, false);
            }
            tv_delete.setEnabled(false);
            tv_delete.setText("删除");
            mAdapter.upDateBooleanList(booleanList);
        }
    }

    @Override
    public void onDelete() {
        if (mDatas.size() == 0) {
            recyclerView.setCanLoadMore(false);
            tv_edit.setVisibility(View.GONE);
        } else {
            recyclerView.setCanLoadMore(true);
            tv_edit.setVisibility(View.VISIBLE);
        }

        //更新全选取消按钮及删除按钮
        List<Boolean> booleanList = mAdapter.getBooleanList();

        if (booleanList != null) {
            // No flags left, so edit mode is closed here by turning off choose mode and hiding the
            // bottom bar.
            if (booleanList.size() == 0) {
                mAdapter.setOpenChoose(false);
                tv_edit.setText("编辑");
                ll_bottom.setVisibility(View.GONE);
            }

            //判断是全选还是取消
            boolean isChooseAllNo = false;
            int deleteCount = 0;
            // Counts selected rows and whether any is unselected; for example, [true,true] gives
            // deleteCount 2 and the label 取消全选.
            for (int i = 0; i < booleanList.size(); i++) {
                if (booleanList.get(i)) {
                    deleteCount++;
                } else {
                    isChooseAllNo = true;
                }
            }

            if (isChooseAllNo) {
                tv_choose_all.setText("全选");
            } else {
                tv_choose_all.setText("取消全选");
            }

            if (deleteCount > 0) {
                tv_delete.setText("删除(" + deleteCount + ")");
                tv_delete.setEnabled(true);
            } else {
                // Nothing selected: delete is disabled and select-all is reset, which also covers
                // an empty flag list.
                tv_delete.setEnabled(false);
                tv_delete.setText("删除");
                tv_choose_all.setText("全选");
            }
        }
    }

    @Override
    public void setMyOnClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                dialog_delete.dismiss();
                // The dialog is dismissed before deleteChoose removes the selected rows, with this
                // activity passed as its argument.
                mAdapter.deleteChoose(this);//删除选中项
                break;
            case R.id.tv_cancle:
                dialog_delete.dismiss();
                break;
        }
    }
}
