/*
 * A RecyclerView adapter over a course list supplied by the caller. It inflates
 * item_study_learn_business for each row and keeps its child views in VH. Binding shows either the
 * bought or the price text, chooses the label by event planning type, loads a rounded cover, and
 * sends taps to Uitl.goSourceDetial. The list is stored as given, not copied. getItemCount and
 * binding both read it directly, so changes the caller makes to it affect what this adapter
 * reports.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.utils.Uitl;

import java.util.List;

/*
学习中心 - 首页适配器
 */
public class StudyLearnBusinessAdapter extends RecyclerView.Adapter<StudyLearnBusinessAdapter.VH> {
    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private List<CourseSubjectsListBean> mDatas;    //课程数据
    private Context mContext;

    public StudyLearnBusinessAdapter(Context context, List<CourseSubjectsListBean> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout params.
        // The RecyclerView attaches the view itself.
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_study_learn_business, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        // Reset first, because a reused holder may come from the last row, where the divider was
        // hidden.
        holder.division.setVisibility(View.VISIBLE);
        if(position == mDatas.size()-1){
            holder.division.setVisibility(View.GONE);
        }

        final CourseSubjectsListBean bean = mDatas.get(position);
        // Each "" prefix turns a null field into the text "null", so the equals checks below never
        // see null.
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


        holder.tv_title.setText(title);
        holder.tv_content.setText(sub_title);
        // Priority is bought, then free, then price. isBuy "Y" shows "已购买" whatever the type. Type
        // "0" shows "免费". Otherwise, e.g. price 128 shows "¥128".
        if (isButy.equals("Y")) {
            holder.tv_money.setText("已购买");
        } else {
            String money = type.equals("0") ? "免费" : "¥" + amount;
            holder.tv_money.setText(money);
        }


        // Type "5" shows label and hides the course name. Every other value shows labelNew and
        // titleNew.
        if(eventPlanningType.equals("5")){
            holder.tv_course_name.setVisibility(View.GONE);
            holder.tv_label.setText(label);
        }else{
            holder.tv_course_name.setVisibility(View.VISIBLE);
            holder.tv_label.setText(label_new);
            holder.tv_course_name.setText(course_name);
        }

        //加载图片
        Uitl.getInstance().loadImageByUrlRound(R.drawable.img_course_default, imgUrl, holder.iv, 8);
        // Rebound on every bind so the captured bean and event planning type match the row now in
        // this holder.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uitl.goSourceDetial(mContext,bean,eventPlanningType);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds each child view once when the holder is created, so binding can set text without
     * looking views up again.
     */
    static class VH extends RecyclerView.ViewHolder {
        private ImageView iv;                   //image
        private TextView tv_title;              //text title
        private TextView tv_content;            //text content
        private TextView tv_label;              //text label
        private TextView tv_money;              //text money
        private TextView tv_course_name;              //text course name
        private LinearLayout ll_item;           //item 点击区域
        /**
         * Separator under the row, hidden only on the last position.
         */
        private View division;

        public VH(View itemView) {
            super(itemView);
            division = itemView.findViewById(R.id.view_division);
            iv = (ImageView) itemView.findViewById(R.id.iv_item);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

}
