/*
 * Fills each course row of a list: it loads the cover image with a placeholder, picks a type icon
 * and a count caption from the course type code, and makes the row open the course detail screen.
 * The ListBaseAdapter base supplies mContext and calls convert for each visible row, using the
 * layout returned by getItemLayoutId.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseResponseBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.utils.ImageLoaderHelper;

public class CourseListAdapter extends ListBaseAdapter<CourseResponseBean.StudyCoursesListBean> {
    /**
     * This adapter only forwards this value to the course detail screen on each click and never
     * reads it otherwise.
     */
    private String isProductOrExercise;

    public CourseListAdapter(Context mContext,String isProductOrExercise) {
        this.mContext = mContext;
        this.isProductOrExercise = isProductOrExercise;
    }

    @Override
    public void convert(CommonViewHolder viewHolder, final CourseResponseBean.StudyCoursesListBean bean, final int position) {
        ImageView img = (ImageView)viewHolder.getConvertView().findViewById(R.id.iv_bg);

        ImageLoaderHelper.displayImageWithDefault(bean.getCoursesImgUrl(), img, R.drawable.img_default_690x290);
        String coursesType = bean.getCoursesType();// 课程标志 0 视频 1 文章 2直播
        // Codes "0" and "1" share a caption and differ only in icon; any other value, "2" or
        // unknown, falls to the last branch with the watching caption.
        if (coursesType.equals("0")) {
            viewHolder.setImageResource(R.id.iv_type, R.drawable.img_course_video);
            viewHolder.setText(R.id.tv_number, bean.getPv() + "人已学习");
        } else if (coursesType.equals("1")) {
            viewHolder.setImageResource(R.id.iv_type,R.drawable.img_course_article);
            viewHolder.setText(R.id.tv_number,bean.getPv()+"人已学习");
        } else {
            viewHolder.setImageResource(R.id.iv_type, R.drawable.img_course_live);
            viewHolder.setText(R.id.tv_number, bean.getPv()+"人在观看");
        }

        viewHolder.getConvertView().findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id becomes a String by concatenation with "", and the row's own bean is
                // captured, so each row opens its own course.
                UIHelper.showCourseDetailActivity(mContext, bean.getCoursesId()+"", bean.getCoursesType(),isProductOrExercise);
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_list;
    }
}
