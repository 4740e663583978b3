/*
 * Binds study course cards: each bound card gets a fixed size and margins, a cover image with a
 * default, a title, and a click handler that opens course screens. The constructor keeps the list
 * it is given, and both getItemCount and onBindViewHolder read that same list, so changes to it
 * show only after the owner notifies the adapter.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.StudyResBean;
import com.dordano.app.utils.MyViewUtils;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.StringUtils;

import java.util.List;

public class StudyNavigationHeadAdapter extends RecyclerView.Adapter<StudyNavigationHeadAdapter.ViewHolder> {
    private Context context;
    private List<StudyResBean.StudyCoursesListBean> list;

    public StudyNavigationHeadAdapter(Context context, List<StudyResBean.StudyCoursesListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating with a null parent means the root view's layout_ attributes from the XML are
        // not applied.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_study_navigation_head, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final StudyResBean.StudyCoursesListBean bean = list.get(position);
        // Every card gets a width of 150 and a height of 100 passed through dip2px, with a left
        // margin of 15.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MyViewUtils.dip2px(context, 150), MyViewUtils.dip2px(context, 100));
        // Only the last card also gets a right margin of 15. For example, with 3 items, position 2
        // takes this branch and positions 0 and 1 take the other one.
        if (position == list.size() - 1) {
            layoutParams.setMargins(MyViewUtils.dip2px(context, 15), MyViewUtils.dip2px(context, 0), MyViewUtils.dip2px(context, 15), MyViewUtils.dip2px(context, 0));
            viewHolder.rl_item.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(MyViewUtils.dip2px(context, 15), MyViewUtils.dip2px(context, 0), MyViewUtils.dip2px(context, 0), MyViewUtils.dip2px(context, 0));
            viewHolder.rl_item.setLayoutParams(layoutParams);
        }
        ImageLoaderHelper.displayImageWithDefault(bean.getCoursesImgUrl(), viewHolder.iv, R.drawable.img_default_300x200);
        viewHolder.ll_item.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(bean.getTitle())) {
            viewHolder.tv_name.setText(bean.getTitle());
        } else {
            viewHolder.tv_name.setText("");
        }
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ifSeries is exactly "0", the course list screen opens with the title and
                // series id. The course detail screen then opens in every case, using coursesId
                // joined to a string and the fixed argument "2".
                if (!StringUtils.isEmpty(bean.getIfSeries())) {
                    if (bean.getIfSeries().equals("0")) {//系列
                        UIHelper.showCourseListActivity(context, bean.getTitle(), bean.getSeriesId());
                    }
                }
                UIHelper.showCourseDetailActivity(context, bean.getCoursesId() + "", bean.getCoursesType(), "2");

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private RelativeLayout rl_item;
        private LinearLayout ll_item;
        private TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
