/*
 * Binds subject entries into rows with a title and update date. The row whose subject id equals
 * the id passed to setShowItem is highlighted in base_color.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

/**
 * 菜单目录
 */
public class KeTangMenuAdapter extends ListBaseAdapter<CourseSubjectsListBean>{

    /**
     * Starts as "", so no row is highlighted until setShowItem supplies an id.
     */
    private String my_course_id = "";
    public KeTangMenuAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the id, and rows pick it up the next time they are bound.
     */
    public void setShowItem(String course_id){
        this.my_course_id = course_id;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_ketang_menu;
    }

    @Override
    public void convert(CommonViewHolder holder, CourseSubjectsListBean queryInsuranceProductListBean, int position) {

        holder.setText(R.id.ketang_menu_title,queryInsuranceProductListBean.getTitle());
        holder.setText(R.id.ketang_menu_time,queryInsuranceProductListBean.getUpdateDate());

        // Both branches set both colours because rows are recycled. Non-matching rows get fixed
        // greys, #282828 for the title and #8C8C8C for the time.
        if(queryInsuranceProductListBean.getCourseSubjectsId().equals(my_course_id)){
            ((TextView)holder.getView(R.id.ketang_menu_title)).setTextColor(mContext.getResources().getColor(R.color.base_color));
            ((TextView)holder.getView(R.id.ketang_menu_time)).setTextColor(mContext.getResources().getColor(R.color.base_color));

        }else{
            ((TextView)holder.getView(R.id.ketang_menu_title)).setTextColor(Color.parseColor("#282828"));
            ((TextView)holder.getView(R.id.ketang_menu_time)).setTextColor(Color.parseColor("#8C8C8C"));
        }
    }
}
