/*
 * Lists completed retirement plans in a RecyclerView and lets the user pick several of them for a
 * batch delete. Pick state is kept in booleanList, a list of flags supplied by the caller and
 * matched to mDatas by index. setOpenChoose turns pick mode on or off. In pick mode a row tap
 * flips that row's flag and calls the listener; otherwise it opens the plan's report page in a web
 * view. deleteChoose posts the comma-joined retire plan ids and, only when the server reports
 * success, drops the flagged rows from mDatas and booleanList together, then redraws and calls the
 * listener.
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.CompletePensionPlanBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CompletePensionPlanAdapter extends RecyclerView.Adapter<CompletePensionPlanAdapter.VH> {
    /**
     * The caller's own list, stored without a copy; deletes here change it for the caller as well.
     */
    private List<CompletePensionPlanBean.ListFamilyRetirePlan> mDatas;
    private Context mContext;
    onDeleteListener listener;
    /**
     * Null until set. When non-empty it must hold at least one flag per row, because setChoose and
     * setBooleanListItem index it with the row position.
     */
    private List<Boolean> booleanList;
    /**
     * When true every bound row shows the check icon and taps toggle selection rather than open
     * the report.
     */
    private boolean openChoose;

    /**
     * listener must not be null; it is called on every toggle and after a successful delete.
     */
    public CompletePensionPlanAdapter(Context mContext, List<CompletePensionPlanBean.ListFamilyRetirePlan> mDatas, onDeleteListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.mDatas = mDatas;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_complete_pension_plan, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    /**
     * Binds the plan at this position; the tap handler keeps the holder and position captured
     * here.
     */
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final CompletePensionPlanBean.ListFamilyRetirePlan bean = mDatas.get(position);
        holder.tv_name.setText(bean.getName() + "");
        holder.tv_sex.setText("性别：" + bean.getSex());
        holder.tv_phone.setText("手机号：" + bean.getPhone());
        holder.tv_age.setText("年龄：" + bean.getAge() + "岁");
        holder.tv_retire_age.setText("计划退休年龄：" + bean.getRetireAge() + "岁");
        holder.tv_expect_income.setText("期望年生活费：" + bean.getExpectLiveCosts() + "万");
        // Social security status is printed as returned, with no mapping to text.
        holder.tv_has_social.setText("社保情况：" + bean.getIsSocialSecurity());
        holder.tv_date.setText(bean.getCreateDate() + "");
        if (openChoose) {
            holder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_choose.setVisibility(View.GONE);
        }
        // Applied after visibility. A null or empty flag list leaves the icon's activated state
        // from the view's previous use.
        setChoose(holder.iv_choose, position);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (openChoose) {
                    // Selection follows the icon's activated state, not the flag, so both must
                    // stay in step. The listener hears each toggle, which lets the host react to
                    // selection changes.
                    if (holder.iv_choose.isActivated()) {
                        setBooleanListItem(position, false);
                        holder.iv_choose.setActivated(false);
                        listener.onDelete();
                    } else {
                        setBooleanListItem(position, true);
                        holder.iv_choose.setActivated(true);
                        listener.onDelete();
                    }
                } else {
                    // For example, userId "u1" and retire plan id "r5" give
                    // "?userId=u1&plan_retireId=r5".
                    String url = "https://planner.example/app/provide/report2.html?"
                            + "userId="
                            + bean.getUserId()
                            + "&plan_retireId="
                            + bean.getPlanRetireId();
                    UIHelper.showWebViewBaoZhangGuiHuaActivity(mContext, "养老规划报告", url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Stores the flags without redrawing; call upDateBooleanList when the icons must change at
     * once.
     */
    public void setBooleanList(List<Boolean> booleanList) {
        this.booleanList = booleanList;
    }

    public void upDateBooleanList(List<Boolean> booleanList) {
        this.booleanList = booleanList;
        notifyDataSetChanged();
    }

    /**
     * Hands out the same list the adapter mutates, not a copy.
     */
    public List<Boolean> getBooleanList() {
        return booleanList;
    }

    public void setOpenChoose(boolean openChoose) {
        this.openChoose = openChoose;
        notifyDataSetChanged();
    }

    public boolean getOpenChoose() {
        return openChoose;
    }

    /**
     * Flagged rows are removed from mDatas and booleanList, the list is redrawn and the listener is
     * called only in the success callback. If booleanList is null,
     * nothing happens beyond creating the dialog.
     */
    public void deleteChoose(final Activity activity) {
        final Dialog dialog = ConfigDialogManager.showWaitDialog(activity, "删除中...");
        if (booleanList != null) {
            dialog.show();
            List<String> idList = new ArrayList<>();
            final List<CompletePensionPlanBean.ListFamilyRetirePlan> removeList = new ArrayList<>();
            // Requires at least one row; the delete request uses the first row's user id for all
            // picked plans.
            String userId = mDatas.get(0).getUserId();
            // Flagged rows are only collected here. For example, flags [true,false,true] collect
            // the ids of rows 0 and 2; the rows are removed once the server confirms the delete.
            for (int i = 0; i < booleanList.size(); i++) {
                if (booleanList.get(i)) {
                    idList.add(mDatas.get(i).getPlanRetireId());
                    removeList.add(mDatas.get(i));
                }
            }
            // Builds "a,b" from ids ["a","b"]: a comma after every id but the last. No picked rows
            // gives an empty string, and the request is still sent.
            String str = "";
            for (int i = 0; i < idList.size(); i++) {
                if (i != idList.size() - 1) {
                    str += idList.get(i) + ",";
                } else {
                    str += idList.get(i);
                }
            }
            MyAPI.deleteCompletePensionPlan(userId, str, new ApiCallback() {
                @Override
                public void dataSuccess(String encryData) {
                    // Iterating from the end keeps the remaining indexes valid while removing.
                    // Removing the same index from booleanList keeps each flag on its row.
                    // Matching relies on equals, and removeList holds the same objects taken from
                    // mDatas.
                    for (int i = mDatas.size() - 1; i >= 0; i--) {
                        if (removeList.contains(mDatas.get(i))) {
                            mDatas.remove(i);
                            booleanList.remove(i);
                        }
                    }
                    notifyDataSetChanged();
                    listener.onDelete();
                    ToastUtils.showLongToast(activity, "删除成功!");
                }

                @Override
                public void dataFailuer(int errorNo, String strMsg) {
                    ToastUtils.showLongToast(activity, "删除失败!");
                }

                @Override
                public void dataFinish() {
                    // Dismisses the wait dialog shown before the request.
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * 选中图片 view.setActivated(true)
     * 未选中图片 view.setActivated(false)
     */
    private void setChoose(ImageView view, int position) {
        // Leaves the view as it was when the flags are null or empty.
        if (booleanList != null && booleanList.size() > 0) {
            view.setActivated(booleanList.get(position));
        }
    }

    /**
     * Ignored when the flag list is null or empty; a tap then flips only the icon.
     */
    private void setBooleanListItem(int position, boolean bool) {
        if (booleanList != null && booleanList.size() > 0) {
            booleanList.set(position, bool);
        }
    }

    /**
     * Looks up the row's views once, when the layout is inflated.
     */
    class VH extends RecyclerView.ViewHolder {
        public ImageView iv_choose;
        private TextView tv_name;
        private TextView tv_sex;
        private TextView tv_phone;
        private TextView tv_age;
        private TextView tv_retire_age;
        private TextView tv_expect_income;
        private TextView tv_has_social;
        private LinearLayout ll_item;
        private TextView tv_date;


        public VH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_choose = (ImageView) itemView.findViewById(R.id.iv_choose);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_retire_age = (TextView) itemView.findViewById(R.id.tv_retire_age);
            tv_expect_income = (TextView) itemView.findViewById(R.id.tv_expect_income);
            tv_has_social = (TextView) itemView.findViewById(R.id.tv_has_social);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);

        }
    }

    /**
     * Fired after each selection toggle and after a delete succeeds.
     */
    public interface onDeleteListener {
        void onDelete();
    }
}
