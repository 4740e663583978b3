/*
 * Lists the user's completed family protection plans in a paged, pull-to-refresh XRecyclerView and
 * lets the user select and delete them. requestITData fetches the page held in page and decrypts
 * the reply through ServerDataDeal. It then replaces mDatas (page 0) or appends to it, and resets
 * the adapter's per-row selection flags to all false. The visibility of ll_bottom serves as the
 * edit-mode flag: while it is visible, refresh, load-more and the reload in onResume are all
 * refused, so the selection survives. Deletion goes through the confirm dialog into the adapter's
 * deleteChoose, and onDelete, the listener handed to the adapter, resyncs the buttons.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.CompleteFamilyPlanAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.CompleteFamilyPlanBean;
import com.dordano.app.res.CompleteFamilyPlanRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.SureDeleteDialog;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.utils.XRecyclerView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;


import java.util.ArrayList;
import java.util.List;

public class CompleteFamilyPlanActivity extends BaseActivity implements CompleteFamilyPlanAdapter.onDeleteListener, SureDeleteDialog.onMyClickListener {

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;

    @BindView(id = R.id.recycler_view_activity)
    private XRecyclerView recyclerView;
    /**
     * Built over mDatas in initData; requestITData mutates mDatas in place and then calls
     * notifyDataSetChanged rather than giving the adapter a new list.
     */
    private CompleteFamilyPlanAdapter mAdapter;
    private List<CompleteFamilyPlanBean.ListSecurityPlanBean> mDatas;

    /**
     * Zero-based page index sent to the server as a string: reset to 0 on refresh and resume,
     * incremented on load-more, and stepped back by one on failure.
     */
    int page = 0;

    //编辑相关
    @BindView(id = R.id.tv_edit, click = true)
    private TextView tv_edit;

    /**
     * Bottom bar holding select-all and delete; its visibility doubles as the edit-mode flag
     * checked by onResume and the refresh listener.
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
        setContentView(R.layout.activity_complete_family_plan);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("已完成的家庭保障规划");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only outside edit mode, because a reload rebuilds every selection flag as false
        // and would discard the current choices.
        if (ll_bottom.getVisibility() == View.GONE) {
            page = 0;
            requestITData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Passes this activity as the dialog's listener, so the dialog's button taps arrive in
        // setMyOnClickListener.
        dialog_delete = new SureDeleteDialog(this, R.style.sureDeleteDialog, this);

        mDatas = new ArrayList<>();
        mAdapter = new CompleteFamilyPlanAdapter(this, mDatas, this);

        View mErrorView = LayoutInflater.from(this).inflate(R.layout.item_empty_view_complete_plan, null);
        // The empty view's btn_made button is routed into widgetClick through this activity's
        // click listener.
        mErrorView.findViewById(R.id.btn_made).setOnClickListener(this);
        recyclerView.recyclerView.setEmptyView(mErrorView);
        // The empty view stays hidden until a successful reply calls setEmptyViewVisiable.
        recyclerView.recyclerView.setEmptyViewGone();
        recyclerView.verticalLayoutManager().setAdapter(mAdapter);

        recyclerView.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused in edit mode, but refreshComlete is still called before
                // returning, as dataFinish does after a real request.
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
                // Advances page before the request; dataFailuer steps it back if the load fails,
                // so the same page is asked for again next time.
                page++;
                requestITData();
            }
        });

        requestITData();
    }

    private void requestITData() {
        MyAPI.queryCompleteFamilyPlanList(UserManageUtil.getLoginUser(this).getUserId() ,page + "", new ApiCallback() {
            @Override
            public void dataSuccess(String result) {
                CompleteFamilyPlanRes res = ServerDataDeal.decryptDataAndDeal(CompleteFamilyPlanActivity.this, result, CompleteFamilyPlanRes.class);
                // A null reply or missing resultData leaves the list untouched, while a null plan
                // list is treated as an empty page, so page 0 still clears old rows.
                if (res != null && res.getResultData() != null) {
                    List<CompleteFamilyPlanBean.ListSecurityPlanBean> listReserveBeanList = res.getResultData().getListSecurityPlan();
                    if (listReserveBeanList == null) {
                        listReserveBeanList = new ArrayList<>();
                    }
                    // Page 0 replaces the list and later pages append; for example, page 1 with 5
                    // rows after 20 existing rows gives 25.
                    if (page == 0) {
                        mDatas.clear();
                    }
                    mDatas.addAll(listReserveBeanList);

                    // Edit button and load-more follow the total row count, not the size of this
                    // page.
                    if (mDatas.size() == 0) {
                        recyclerView.setCanLoadMore(false);
                        tv_edit.setVisibility(View.GONE);
                    } else {
                        tv_edit.setVisibility(View.VISIBLE);
                        recyclerView.setCanLoadMore(true);
                    }

                    // A page with fewer than 20 rows is taken as the last one: 20 rows keeps
                    // load-more open, while 12 marks the end.
                    if (listReserveBeanList.size() < 20) {
                        recyclerView.loadMoreNoData("已经全部加载完");
                    }

                    //更新状态
                    List<Boolean> booleans = new ArrayList<>();
                    // One false flag per row of mDatas, in the same order, so loading any page
                    // also clears an earlier selection.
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
                // Only load-more increments page, so only page > 0 is rolled back. For example, a
                // failed page 3 returns to 2, and the next load-more asks for 3 again.
                if (page > 0) {
                    page--;
                }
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
                // Edit mode cannot be entered while the list is empty.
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
                    // Leaving edit mode clears every selection and resets the select-all and
                    // delete buttons.
                    setCancleDelete();
                }
                break;
            case R.id.tv_choose_all:
                List<Boolean> booleanList = mAdapter.getBooleanList();
                if (booleanList != null) {
                    //判断是全选还是取消
                    boolean isChooseAll = false;
                    // If any row is unselected, the tap selects all; only when every row is
                    // selected does it clear them. For example, [true,false,true] becomes all true
                    // with count 3. An empty list counts as all selected and goes to
                    // setCancleDelete.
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
                        tv_delete.setText("删除("+booleanList.size()+")");
                    } else {
                        setCancleDelete();
                    }
                }
                break;
            case R.id.tv_delete:
                // Show is only called when the dialog is not already showing, so repeated taps
                // don't call it again.
                if (!dialog_delete.isShowing()) {
                    dialog_delete.show();
                }
                break;
            case R.id.btn_made:
                UIHelper.showYuYueContentActivity(this, "");
                break;
        }
    }

    /**
     * 取消删除
     */
    private void setCancleDelete() {
        //取消全选
        List<Boolean> booleanList = mAdapter.getBooleanList();
        // Writes false into the list returned by getBooleanList and passes it back through
        // upDateBooleanList; nothing happens if that list is null.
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
            // With no flags left, edit mode is closed here: the adapter's choose mode is turned
            // off and the bottom bar is hidden.
            if (booleanList.size() == 0) {
                mAdapter.setOpenChoose(false);
                tv_edit.setText("编辑");
                ll_bottom.setVisibility(View.GONE);
            }

            //判断是全选还是取消
            boolean isChooseAllNo = false;
            int deleteCount = 0;
            // Counts the selected rows and notes whether any row is unselected; for example,
            // [true,false,true] gives deleteCount 2 and resets the select-all label to 全选.
            for (int i = 0; i < booleanList.size(); i++) {
                if (booleanList.get(i)) {
                  deleteCount ++;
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
                tv_delete.setText("删除("+deleteCount+")");
                tv_delete.setEnabled(true);
            } else {
                // With nothing selected, delete is disabled and select-all is reset, even when the
                // flag list is empty.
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
                // The dialog is dismissed first, then deleteChoose removes the selected rows,
                // receiving this activity as its argument.
                mAdapter.deleteChoose(this);//删除选中项
                break;
            case R.id.tv_cancle:
                dialog_delete.dismiss();
                break;
        }
    }
}
