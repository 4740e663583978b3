/*
 * Binds RIFA course cards. Each ListCourseRIFABean fills one card's image, title, period, dates,
 * prices and member counts. Its isCurriculum value, 1, 2 or 3, decides which parts of the card
 * show and which screen a tap opens. StudyLearnSelectedAdapter creates one instance per RIFA row
 * and sets it on that row's inner list.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.ListCourseRIFABean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.utils.CacheUtil;
import com.cp.mylibrary.utils.ImageLoaderHelper;

import java.util.List;

public class StudyLearnSelectedRifaAdapter extends RecyclerView.Adapter<StudyLearnSelectedRifaAdapter.VH> {

    private Context context;
    private List<ListCourseRIFABean> list;

    public StudyLearnSelectedRifaAdapter(Context context, List<ListCourseRIFABean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated with a null parent, so its root layout params from XML are not
        // applied.
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_study_learn_selected_rifa, null));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final ListCourseRIFABean bean = list.get(position);
        // Draws the original price with a strike-through; setFlags replaces the paint's flags with
        // this one rather than adding it.
        holder.tv_rifa_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Each field becomes text by appending "", so a null field shows as "null" instead of
        // throwing. A null state therefore matches none of the branches below.
        String state = bean.getIsCurriculum() + "";
        String title = bean.getTitle() + "";
        String subtitle = bean.getSubtitle() + "";
        String periodsNumber = bean.getPeriodsNumber() + "";
        String curriculumStartTime = bean.getCurriculumStartTime() + "";
        String curriculumEndTime = bean.getCurriculumEndTime() + "";
        String labelNew = bean.getLabelNew() + "";
        String originalPrice = bean.getOriginalPrice() + "";
        String price = bean.getPrice() + "";
        String limitedMemberNum = bean.getLimitedMemberNum() + "";
        String buyMemberNum = bean.getBuyMemberNum() + "";
        String imgUrl = bean.getImgUrl() + "";
        ImageLoaderHelper.displayImageWithDefault(imgUrl, holder.iv, R.drawable.default_750_420);
        holder.tv_rifa_title.setText(title);
        holder.tv_rifa_describe.setText(subtitle);
        // Labels are built by wrapping the values in fixed text; for example, a period number of 5
        // shows as 第5期.
        holder.tv_rifa_stage.setText("第" + periodsNumber + "期");
        holder.tv_rifa_date.setText(labelNew);
        holder.tv_rifa_open_date.setText("开课时间：" + curriculumStartTime);
        holder.tv_rifa_present_price.setText("¥" + price);
        holder.tv_rifa_original_price.setText("¥" + originalPrice);
        holder.tv_rifa_total_number.setText("限员" + limitedMemberNum + "人参加");
        holder.tv_rifa_has_join_number.setText("已有" + buyMemberNum + "人加入");
        // State "3" shows only the finished label. Any other state shows the unfinished block,
        // where "2" shows the date label and hides the member counts, and "1" does the reverse.
        // Any other value leaves those two views as the recycled card last had them.
        if (state.equals("3")) {
            holder.tv_rifa_finish.setVisibility(View.VISIBLE);
            holder.ll_rifa_not_finish.setVisibility(View.GONE);
        } else {
            holder.tv_rifa_finish.setVisibility(View.GONE);
            holder.ll_rifa_not_finish.setVisibility(View.VISIBLE);
            if (state.equals("2")) {
                holder.rl_rifa_number.setVisibility(View.GONE);
                holder.tv_rifa_date.setVisibility(View.VISIBLE);
            } else if (state.equals("1")) {
                holder.rl_rifa_number.setVisibility(View.VISIBLE);
                holder.tv_rifa_date.setVisibility(View.GONE);
            }
        }
        // Taps use CacheUtil.context rather than the adapter's own context. States "3" and "2"
        // open the same course screen, "1" opens the course detail with an empty last argument,
        // and any other state does nothing.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state.equals("3")) {
                    UIHelper.showRIFAForCourseActivity(CacheUtil.context, bean.getCourseId());
                }else if (state.equals("2")) {
                    UIHelper.showRIFAForCourseActivity(CacheUtil.context, bean.getCourseId());
                } else if (state.equals("1")) {
                    UIHelper.showKeTangKeChengDetialActivityB(CacheUtil.context, bean.getCourseId(), "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        private TextView tv_rifa_describe;
        private TextView tv_rifa_stage;
        private TextView tv_rifa_open_date;
        private TextView tv_rifa_present_price;
        private TextView tv_rifa_original_price;
        private TextView tv_rifa_total_number;
        private TextView tv_rifa_has_join_number;
        private TextView tv_rifa_date;
        private TextView tv_rifa_finish;
        private TextView tv_rifa_title;
        private LinearLayout ll_rifa_not_finish;
        private RelativeLayout rl_rifa_number;
        private LinearLayout ll_item;
        private ImageView iv;

        public VH(View view) {
            super(view);
            tv_rifa_describe = (TextView) view.findViewById(R.id.tv_rifa_describe);
            tv_rifa_stage = (TextView) view.findViewById(R.id.tv_rifa_stage);
            tv_rifa_open_date = (TextView) view.findViewById(R.id.tv_rifa_open_date);
            tv_rifa_present_price = (TextView) view.findViewById(R.id.tv_rifa_present_price);
            tv_rifa_original_price = (TextView) view.findViewById(R.id.tv_rifa_original_price);
            tv_rifa_total_number = (TextView) view.findViewById(R.id.tv_rifa_total_number);
            tv_rifa_has_join_number = (TextView) view.findViewById(R.id.tv_rifa_has_join_number);
            tv_rifa_date = (TextView) view.findViewById(R.id.tv_rifa_date);
            tv_rifa_finish = (TextView) view.findViewById(R.id.tv_rifa_finish);
            tv_rifa_title = (TextView) view.findViewById(R.id.tv_rifa_title);
            ll_rifa_not_finish = (LinearLayout) view.findViewById(R.id.ll_rifa_not_finish);
            rl_rifa_number = (RelativeLayout) view.findViewById(R.id.rl_rifa_number);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv = (ImageView) view.findViewById(R.id.img_rifa_banner);
        }
    }
}
