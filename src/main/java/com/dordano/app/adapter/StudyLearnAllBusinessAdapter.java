/*
 * Binds learning-center course rows into a list item through ListBaseAdapter's convert hook. Each
 * bean's fields are read as strings and shown in the title, content, price and label views, and
 * its cover is loaded with rounded corners. Tapping a row passes the bean and its event planning
 * type to Uitl.goSourceDetial. mContext and mDatas are not declared here, so they come from the
 * parent adapter.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

/**
 * 学习中心
 * 适配器
 */
public class StudyLearnAllBusinessAdapter extends ListBaseAdapter<CourseSubjectsListBean> {


    public StudyLearnAllBusinessAdapter(Context context) {
        // The context goes into the inherited mContext, which the row click handler later passes
        // to Uitl.goSourceDetial.
        mContext = context;
    }

    @Override
    public void convert(CommonViewHolder helper, final CourseSubjectsListBean bean, final int position) {


        // The divider is made visible before the last-row check because item views are reused;
        // otherwise a view that once held the last row would keep its divider hidden.
        View mllLlayout = helper.getView().findViewById(R.id.view_division);
        mllLlayout.setVisibility(View.VISIBLE);
        if(position == mDatas.size()-1){
            mllLlayout.setVisibility(View.GONE);
        }


        // Prefixing "" turns a null getter result into the text "null" instead of null, so the
        // equals checks below cannot throw.
        String title = "" + bean.getTitle();
        String sub_title = "" + bean.getSubtitle();
        String imgUrl = "" + bean.getCoverMinUrl();
        String isButy = "" + bean.getIsBuy();
        String amount = "" + bean.getPrice();
        String type = "" + bean.getType();
        String label = "" + bean.getLabel();
        String label_new = "" + bean.getLabelNew();
        final String eventPlanningType = "" + bean.getEventPlanningType();
        String course_name = "" + bean.getTitleNew();


        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_content, sub_title);
        // The bought flag "Y" wins over price. Otherwise type "0" shows free, and any other type
        // shows "¥" plus the price, e.g. isBuy "N", type "1", price 99 gives "¥99".
        if (isButy.equals("Y")) {
            helper.setText(R.id.tv_money, "已购买");
        } else {
            if (type.equals("0")) {
                helper.setText(R.id.tv_money, "免费");
            } else {
                helper.setText(R.id.tv_money, "¥" + amount);
            }
        }


        // Event planning type "5" hides the course name and shows label. Any other value,
        // including "null", shows labelNew and titleNew.
        if(eventPlanningType.equals("5")){
            helper.getView().findViewById(R.id.tv_course_name).setVisibility(View.GONE);
            helper.setText(R.id.tv_label, label);
        }else{
            helper.getView().findViewById(R.id.tv_course_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label, label_new);
            helper.setText(R.id.tv_course_name, course_name);
        }


        //加载图片
        Uitl.getInstance().loadImageByUrlRound(R.drawable.img_course_default, imgUrl, (ImageView) helper.getView().findViewById(R.id.iv_item), 8);
        // The listener is replaced on every bind and captures this row's bean, so a reused view
        // opens the row it now shows.
        helper.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uitl.goSourceDetial(mContext,bean,eventPlanningType);
            }
        });

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_study_learn_selected_all_business;
    }
}
