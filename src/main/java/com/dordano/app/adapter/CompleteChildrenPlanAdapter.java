/*
 * Lists children's education plan reports and supports a selection mode for deleting several at
 * once. mDatas holds the rows and booleanList holds a checked flag for each row at the same index,
 * set by the owner through setBooleanList or upDateBooleanList. setOpenChoose decides whether
 * check icons show and whether a tap toggles a row or opens its report page. deleteChoose removes
 * checked rows locally, sends their ids to the server and restores both lists if the request
 * fails, and onDeleteListener is told after each toggle and after a successful delete.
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
import com.dordano.app.bean.responbean.CompleteChildrenPlanBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CompleteChildrenPlanAdapter extends RecyclerView.Adapter<CompleteChildrenPlanAdapter.VH> {

    private Context mContext;
    private List<CompleteChildrenPlanBean.ListEducationInfoPlanBean> mDatas;
    /**
     * When not null or empty it must be at least as long as mDatas, since setChoose and
     * setBooleanListItem index it by row position.
     */
    private List<Boolean> booleanList;//保存checkbox状态
    private boolean openChoose;
    /**
     * Must not be null: it is called on every toggle in selection mode and after a successful
     * delete.
     */
    onDeleteListener listener;

    public CompleteChildrenPlanAdapter(Context context, List<CompleteChildrenPlanBean.ListEducationInfoPlanBean> datas, onDeleteListener lis) {
        this.mContext = context;
        this.listener = lis;
        // The list is kept by reference, so deleteChoose's removals and rollback also change the
        // caller's list.
        this.mDatas = datas;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_complete_children_plan, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        final CompleteChildrenPlanBean.ListEducationInfoPlanBean bean = mDatas.get(position);

        holder.tv_name.setText(""+bean.getName());
        holder.tv_phone.setText("手机号："+bean.getPhone());
        holder.tv_age.setText("孩子年龄："+bean.getAge()+"岁");
        holder.tv_top.setText("最高教育目标："+ bean.getEducationTaget());
        holder.tv_date.setText(""+bean.getCreateDate());

        // Set on every bind because holders are reused across selection-mode changes.
        if (openChoose){
            holder.iv_choose.setVisibility(View.VISIBLE);
        }else {
            holder.iv_choose.setVisibility(View.GONE);
        }

        // Restores the row's checked icon from booleanList, so a reused holder does not keep
        // another row's state.
        setChoose(holder.iv_choose, position);

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap flips both the stored flag and the icon, then tells the
                // listener; otherwise it opens the plan report for this user and plan id.
                if (openChoose){
                    if (holder.iv_choose.isActivated()){
                        setBooleanListItem(position,false);
                        holder.iv_choose.setActivated(false);
                        listener.onDelete();
                    }else {
                        setBooleanListItem(position,true);
                        holder.iv_choose.setActivated(true);
                        listener.onDelete();
                    }
                }else {
                    String destUrl="https://app.example/h5/education/report2.html?userId="+bean.getUserId()+"&plan_educationId="+bean.getPlanEducationId();
                    UIHelper.showWebViewBaoZhangGuiHuaActivity(mContext,"子女教育规划报告",destUrl);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 初始化checkbox状态的集合
     */
    public void setBooleanList(List<Boolean> list) {
        this.booleanList = list;
    }

    /**
     * Replaces the flags and redraws all rows so the icons match the new list.
     */
    public void upDateBooleanList(List<Boolean> list){
        this.booleanList = list;
        notifyDataSetChanged();
    }

    public List<Boolean> getBooleanList(){
        return booleanList;
    }

    /**
     * 开启或关闭选择模式
     */
    public void setOpenChoose(boolean b){
        // Redraws all rows so every check icon appears or disappears at once.
        this.openChoose = b;
        notifyDataSetChanged();
    }

    public boolean getOpenChoose(){
        return openChoose;
    }

    /**
     * 删除
     */
    public void deleteChoose(final Activity activity){
        // The dialog is created before the null check but only shown, and later dismissed, when
        // booleanList exists.
        final Dialog dialog = ConfigDialogManager.showWaitDialog(activity, "删除中...");
        if (booleanList != null) {
            dialog.show();
            List<String> list = new ArrayList<>();
            // The user id is read from the first row before any removal and used for the whole
            // batch.
            String userId=mDatas.get(0).getUserId();
            String planEducationId = "";
            // Snapshots of both lists, taken before removal, are what dataFailuer restores.
            final List<CompleteChildrenPlanBean.ListEducationInfoPlanBean> oldDatas = new ArrayList<>(mDatas);
            final List<Boolean> oldBooleans = new ArrayList<>(booleanList);
            // Removing at i and then stepping i back re-checks the element that shifted into that
            // slot; flags [T, T, F] remove rows 0 and 1 and leave one row.
            for (int i = 0; i < booleanList.size(); i++) {
                if (booleanList.get(i)) {
                    list.add(mDatas.get(i).getPlanEducationId());
                    mDatas.remove(i);
                    booleanList.remove(i);
                    i--;
                }
            }
            // Joins the ids with commas and no trailing comma, e.g. a, b, c gives "a,b,c".
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    planEducationId = planEducationId + list.get(i) + ",";
                } else {
                    planEducationId = planEducationId + list.get(i);
                }
            }
            MyAPI.deleteCompleteChildrenPlan(userId, planEducationId, new  ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    // Both lists were already shortened above; the rows are refreshed here once
                    // the request succeeds.
                    notifyDataSetChanged();
                    listener.onDelete();
                    ToastUtils.showLongToast(activity, "删除成功!");
                }

                @Override
                public void dataFailuer(int id, String msg) {
                    // Clearing and refilling keeps the same list objects, so references the caller
                    // holds see the restored rows and flags.
                    mDatas.clear();
                    mDatas.addAll(oldDatas);
                    booleanList.clear();
                    booleanList.addAll(oldBooleans);
                    notifyDataSetChanged();
                    ToastUtils.showLongToast(activity, "删除失败!");
                }

                @Override
                public void dataFinish() {
                    // Runs whatever the outcome, so the wait dialog closes after both success and
                    // failure.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 设置checkbox的状态
     */
    private void setChoose(ImageView img, int i) {
        // With no flags yet, the icon's activated state is left as it was.
        if (booleanList != null && booleanList.size() > 0) {
            boolean isCheck = booleanList.get(i);
            img.setActivated(isCheck);
        }
    }

    /**
     * 设置checkbox集合的每个条目
     *
     * @param s        布尔值
     */
    private void setBooleanListItem(int position, boolean s) {
        // With no flags yet the tap changes only the icon, not stored state.
        if (booleanList != null && booleanList.size() > 0) {
            booleanList.set(position, s);
        }
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView tv_name;//姓名
        public ImageView iv_choose;//选择
        private TextView tv_top;//最高教育目标
        private TextView tv_phone;//手机号
        private TextView tv_age;//孩子年龄
        private LinearLayout ll_item;
        private TextView tv_date;

        public VH(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            iv_choose=itemView.findViewById(R.id.iv_choose);
            tv_top= itemView.findViewById(R.id.tv_top);
            tv_phone= itemView.findViewById(R.id.tv_phone);
            tv_age=itemView.findViewById(R.id.tv_age);
            ll_item=itemView.findViewById(R.id.ll_item);
            tv_date=itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Implemented by the owner to react when the selection changes or rows are deleted.
     */
    public interface onDeleteListener{
        void onDelete();
    }


}
