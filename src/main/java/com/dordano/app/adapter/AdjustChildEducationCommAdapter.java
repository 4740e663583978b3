/*
 * Binds each child in the adjustment result to a row with the child's name and a nested list of
 * that child's education stages, which AdjustChildEducationCommTwoAdapter renders.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dordano.app.R;
import com.dordano.app.res.GetAdjustRes;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.custom.MyLinearLayoutManager;

import java.util.List;

public class AdjustChildEducationCommAdapter extends SimpleListAdapter<GetAdjustRes.GetAdjustResBean.ChildBean> {

    public AdjustChildEducationCommAdapter(Context context, List<GetAdjustRes.GetAdjustResBean.ChildBean> list) {
        super(context, list);
    }


    @Override
    public void convert(CommonViewHolder holder, GetAdjustRes.GetAdjustResBean.ChildBean childBean, int position) {


        holder.setText(R.id.adjust_child_educatin_one_name, childBean.getChildName());
        // A new inner adapter and layout manager are set on every bind, so a recycled row always
        // shows the current child's stages.
        RecyclerView adjust_child_educatin_one_recyclerview = (RecyclerView) holder.getView(R.id.adjust_child_educatin_one_recyclerview);
        //adapter
        AdjustChildEducationCommTwoAdapter adjustChildEducationCommTwoAdapter = new AdjustChildEducationCommTwoAdapter(mContext, childBean.getAdjustChildVo());
        //设置布局
        adjust_child_educatin_one_recyclerview.setLayoutManager(new MyLinearLayoutManager(mContext));
        //设置adapter
        adjust_child_educatin_one_recyclerview.setAdapter(adjustChildEducationCommTwoAdapter);
        // The inner list does not scroll on its own and moves together with the outer list.
        adjust_child_educatin_one_recyclerview.setNestedScrollingEnabled(false);

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_adjust_child_education_one;
    }

}
