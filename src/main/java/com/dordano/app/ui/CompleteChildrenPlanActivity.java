package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.CompleteChildrenPlanAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.CompleteChildrenPlanBean;
import com.dordano.app.res.CompleteChildrenPlanRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.SureDeleteDialog;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.utils.XRecyclerView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CompleteChildrenPlanActivity extends BaseActivity implements CompleteChildrenPlanAdapter.onDeleteListener,SureDeleteDialog.onMyClickListener {

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.recycler_view_activity)
    private XRecyclerView recyclerView;
    private List<CompleteChildrenPlanBean.ListEducationInfoPlanBean> mDatas;
    private CompleteChildrenPlanAdapter mAdapter;
    @BindView(id = R.id.tv_edit, click = true)
    private TextView tv_edit;
    @BindView(id = R.id.ll_activity)
    private LinearLayout ll_bottom;
    @BindView(id = R.id.tv_delete, click = true)
    private TextView tv_delete;
    @BindView(id = R.id.tv_choose_all, click = true)
    private TextView tv_choose_all;
    private SureDeleteDialog dialog_delete;
    /**
     * The page number is zero-based. A refresh resets it to 0 and load-more increments it.
     */
    int page = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_complete_family_plan);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("已完成的子女教育规划报告");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded only outside edit mode. A reload rebuilds the selection flags as
        // all false, which would wipe a selection in progress.
        if (ll_bottom.getVisibility() == View.GONE) {
            page = 0;
            requestITData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        dialog_delete = new SureDeleteDialog(this, R.style.sureDeleteDialog, this);
        mDatas = new ArrayList<>();
        mAdapter = new CompleteChildrenPlanAdapter(this, mDatas, this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_empty_view_complete_plan, null);
        view.findViewById(R.id.btn_made).setOnClickListener(this);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText("暂无报告");
        recyclerView.recyclerView.setEmptyView(view);
        // The empty view stays hidden until the first successful response turns it on, so it does
        // not flash before data arrives.
        recyclerView.recyclerView.setEmptyViewGone();
        recyclerView.verticalLayoutManager().setAdapter(mAdapter);
        recyclerView.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In edit mode, refresh and load-more only stop the indicator. This keeps the list
                // and its selection flags the same length.
                if (ll_bottom.getVisibility() == View.VISIBLE) {
                    recyclerView.refreshComlete();
                } else {
                    page = 0;
                    requestITData();
                }
            }

            @Override
            public void onLoadMore() {
                if (ll_bottom.getVisibility() == View.VISIBLE) {
                    recyclerView.refreshComlete();
                } else {
                    page++;
                    requestITData();
                }
            }
        });
        requestITData();
    }

    private void requestITData() {
        MyAPI.queryCompleteChildrenPlanList(UserManageUtil.getLoginUser(this).getUserId(), page + "", new ApiCallback() {
            @Override
            public void dataFinish() {
                recyclerView.refreshComlete();
            }

            @Override
            public void dataSuccess(String content) {
                CompleteChildrenPlanRes res = ServerDataDeal.decryptDataAndDeal(CompleteChildrenPlanActivity.this, content, CompleteChildrenPlanRes.class);
                // A null response, result or list leaves the current items untouched. A failed
                // request steps a load-more page back, and dataFinish stops the refresh indicator.
                if (null != res && null != res.getResultData() && null != res.getResultData().getListEducationInfoPlan()) {
                    List<CompleteChildrenPlanBean.ListEducationInfoPlanBean> datas = res.getResultData().getListEducationInfoPlan();
                    // Page 0 replaces the list; later pages append to it.
                    if (page == 0) {
                        mDatas.clear();
                    }
                    mDatas.addAll(datas);
                    if (mDatas.size() == 0) {
                        recyclerView.setCanLoadMore(false);
                        tv_edit.setVisibility(View.GONE);
                    } else {
                        tv_edit.setVisibility(View.VISIBLE);
                        recyclerView.setCanLoadMore(true);
                    }
                    // Pages are taken to hold 20 items, so a shorter page marks the end. For 45
                    // reports the pages hold 20, 20 and 5, and the third page stops further
                    // loading.
                    if (datas.size() < 20) {
                        recyclerView.loadMoreNoData("已经全部加载完");
                    }
                    // One false flag is created per item in the whole list, so the flag indices
                    // line up with mDatas after every load.
                    List<Boolean> list = new ArrayList<Boolean>();
                    for (int i = 0; i < mDatas.size(); i++) {
                        list.add(false);
                    }
                    mAdapter.setBooleanList(list);
                    recyclerView.recyclerView.setEmptyViewVisiable();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataFailuer(int code, String message) {
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_edit:
                // Edit mode can only be entered when there are items. Leaving it also clears every
                // selection.
                if (null != mDatas && mDatas.size() != 0) {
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
                        setCancleDelete();
                    }
                }
                break;
            case R.id.tv_choose_all:
                List<Boolean> booleanList = mAdapter.getBooleanList();
                if (booleanList != null) {
                    // Despite its name, this flag is true when at least one item is unselected. In
                    // that case every item is selected; otherwise all selections are cleared.
                    boolean isAllSelect = false;
                    for (int i = 0; i < booleanList.size(); i++) {
                        if (!booleanList.get(i)) {
                            isAllSelect = true;
                            break;
                        }
                    }
                    if (isAllSelect) {
                        tv_choose_all.setText("取消全选");
                        for (int i = 0; i < booleanList.size(); i++) {
                            booleanList.set(i, true);
                        }
                        mAdapter.upDateBooleanList(booleanList);
                        tv_delete.setEnabled(true);
                        // After selecting all, the delete count equals the total number of flags.
                        tv_delete.setText("删除(" + booleanList.size() + ")");
                    } else {
                        setCancleDelete();
                    }
                }
                break;
            case R.id.tv_delete:
                // The check stops a second tap from showing the confirmation dialog again while it
                // is already open.
                if (!dialog_delete.isShowing()) {
                    dialog_delete.show();
                }
                break;
            case R.id.btn_made:
                // Building a new plan requires a login, so a guest is sent to the login screen.
                if (null == UserManageUtil.getLoginUser(this)) {
                    UIHelper.showLogin(this);
                    ToastUtils.showLongToast(this, "请先登录");
                } else {
                    UIHelper.showChildEducationContentActivity(this);
                }
                break;
        }
    }

    /**
     * Clears every flag, resets the select-all label and disables delete, so no deletion can start
     * with nothing chosen.
     */
    private void setCancleDelete() {
        List<Boolean> booleanList = mAdapter.getBooleanList();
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
        List<Boolean> booleanList = mAdapter.getBooleanList();
        if (booleanList != null) {
            // When no flags remain, edit mode is closed and the bottom bar is hidden.
            if (booleanList.size() == 0) {
                mAdapter.setOpenChoose(false);
                tv_edit.setText("编辑");
                ll_bottom.setVisibility(View.GONE);
            }
            // Counts the selected flags and notes whether any flag is unselected. For flags [true,
            // false, true], delete shows a count of 2 and the button offers select-all again.
            int isSelect = 0;
            boolean isAllSelect = false;
            for (int i = 0; i < booleanList.size(); i++) {
                if (booleanList.get(i)) {
                    isSelect++;
                } else {
                    isAllSelect = true;
                }
            }
            if (isAllSelect) {
                tv_choose_all.setText("全选");
            } else {
                tv_choose_all.setText("取消全选");
            }
            if (isSelect > 0) {
                tv_delete.setText("删除(" + isSelect + ")");
                tv_delete.setEnabled(true);
            } else {
                tv_delete.setEnabled(false);
                tv_delete.setText("删除");
                tv_choose_all.setText("全选");
            }
        }
    }

    @Override
    public void setMyOnClickListener(View mView) {
        switch (mView.getId()) {
            case R.id.tv_sure:
                dialog_delete.dismiss();
                // The dialog is closed before the adapter removes the chosen items.
                mAdapter.deleteChoose(this);
                break;
            case R.id.tv_cancle:
                dialog_delete.dismiss();
                break;
        }
    }
}
