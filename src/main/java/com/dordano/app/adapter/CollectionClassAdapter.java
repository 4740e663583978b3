/*
 * Binds collected course items to list rows. The price text depends on the purchase flag and then
 * the free flag, and eventPlanningType decides which label shows and whether the course name is
 * visible. The cover loads with rounded corners, and a tap on the row hands the item and its type
 * to Uitl.goSourceDetial.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

public class CollectionClassAdapter extends ListBaseAdapter<CourseSubjectsListBean> {

    public CollectionClassAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_collect_learn_business;
    }

    @Override
    public void convert(CommonViewHolder holder, final CourseSubjectsListBean data, int position) {
        // The returned view is not used; the call only looks it up.
        holder.getView(R.id.view_division);
        ImageView iv_item = holder.getView(R.id.iv_item);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_label = holder.getView(R.id.tv_label);
        TextView tv_money = holder.getView(R.id.tv_money);
        TextView tv_course_name = holder.getView(R.id.tv_course_name);
        LinearLayout ll_item = holder.getView(R.id.ll_item);
        // Prefixing with "" turns a null field into the text "null", so the equals checks below
        // never throw on missing values.
        String title = "" + data.getTitle();
        String subtitle = "" + data.getSubtitle();
        String coverMinUrl = "" + data.getCoverMinUrl();
        String isBuy = "" + data.getIsBuy();//是否购买(Y:已购买)
        String price = "" + data.getPrice();
        String type = "" + data.getType();
        String label = "" + data.getLabel();
        String labelNew = "" + data.getLabelNew();
        //跳转
        final String eventPlanningType = "" + data.getEventPlanningType();
        String titleNew = "" + data.getTitleNew();

        tv_title.setText(title);
        tv_content.setText(subtitle);

        // Purchase wins over price: "Y" shows the bought text, otherwise type "0" shows free,
        // otherwise a yuan sign and the price, e.g. price 99 gives "¥99".
        if (isBuy.equals("Y")){
            tv_money.setText("已购买");
        }else {
            if (type.equals("0")){//免费课程
                tv_money.setText("免费");
            }else {
                tv_money.setText("¥"+price);
            }
        }
        // Type "5" hides the course name and shows label; any other type shows the course name
        // from titleNew with labelNew as the label.
        if (eventPlanningType.equals("5")){
            tv_course_name.setVisibility(View.GONE);
            tv_label.setText(label);
        }else {
            tv_course_name.setVisibility(View.VISIBLE);
            tv_label.setText(labelNew);
            tv_course_name.setText(titleNew);
        }

        Uitl.getInstance().loadImageByUrlRound(R.drawable.img_course_default,coverMinUrl,iv_item,8);
        // The listener is set again on every bind so a reused row opens the item it currently
        // shows, captured through the final data and type.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uitl.goSourceDetial(mContext,data,eventPlanningType);
            }
        });

    }


}
