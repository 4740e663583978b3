/*
 * Shows RIFA courses as banner cards with title, period number and start time. A tap opens a
 * detail screen chosen by the course's isCurriculum state. StudyLearnMyAdapter creates a new
 * instance for each RIFA row it binds, and the list is used as passed.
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
import com.dordano.app.res.ListCourseRIFABean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.utils.CacheUtil;
import com.cp.mylibrary.utils.ImageLoaderHelper;

import java.util.List;

/*
学习中心 - 我的RIFA课程适配器
 */
public class StudyLearnMyRifaAdapter extends RecyclerView.Adapter<StudyLearnMyRifaAdapter.VH> {
    private List<ListCourseRIFABean> list;
    private Context context;

    public StudyLearnMyRifaAdapter(Context context, List<ListCourseRIFABean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the XML root's layout_ attributes are not applied to the card.
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_study_learn_my_rifa, null));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {


        // Several fields are read into strings here, but only the title, period number, start time
        // and image URL are written to views.
        final ListCourseRIFABean bean = list.get(position);
        //课程上课状态，决定跳转的详情页面
        final String state = "" + bean.getIsCurriculum();
        //课程名称
        String title = "" + bean.getTitle();
        //课程内容
        String subtitle = "" + bean.getSubtitle();
        //期数
        String periodsNumber = "" + bean.getPeriodsNumber();
        //开课时间
        String curriculumStartTime = "" + bean.getCurriculumStartTime();
        //结束时间
        String curriculumEndTime = "" + bean.getCurriculumEndTime();
        //标签
        String label_new = "" + bean.getLabelNew();
        //集客原价
        String jk_original_price = "" + bean.getOriginalPrice();
        //集客价格
        String jk_price = "" + bean.getPrice();

        //限制报名人数
        String limitedMemberNum = "" + bean.getLimitedMemberNum();
        //已报名人数
        String buyMemberNum = "" + bean.getBuyMemberNum();
        //Banner图片
        String imgUrl = "" + bean.getImgUrl();

        //加载banner图片
        ImageLoaderHelper.displayImageWithDefault(imgUrl, holder.iv,R.drawable.default_750_420);
        //显示课程名称
        holder.tv_rifa_title.setText(title);
        //显示期数
        holder.tv_rifa_stage.setText("第" + periodsNumber+ "期");

        //显示开课时间
        holder.tv_rifa_open_date.setText("开课时间："+curriculumStartTime);
        //课程详情
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // States "3" and "2" both open the RIFA course screen, and "1" opens the classroom
                // course detail with an empty extra argument. Any other state does nothing on tap.
                // Screens start from CacheUtil.context, not the adapter's context.
                if (state.equals("3")) {
                    UIHelper.showRIFAForCourseActivity(CacheUtil.context, bean.getCourseId());
                } else if(state.equals("2")){
                    UIHelper.showRIFAForCourseActivity(CacheUtil.context, bean.getCourseId());
                } else if(state.equals("1")){
                    UIHelper.showKeTangKeChengDetialActivityB(CacheUtil.context, bean.getCourseId(),"");
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the banner, title, period and start-date views and the clickable card area for
     * binding.
     */
    static class VH extends RecyclerView.ViewHolder {

        private ImageView iv;


        private TextView tv_rifa_stage;
        private TextView tv_rifa_open_date;
        private TextView tv_rifa_title;

        private LinearLayout ll_item;

        public VH(View itemView) {
            super(itemView);
            tv_rifa_stage = (TextView) itemView.findViewById(R.id.tv_rifa_stage);
            tv_rifa_open_date = (TextView) itemView.findViewById(R.id.tv_rifa_open_date);
            tv_rifa_title = (TextView) itemView.findViewById(R.id.tv_rifa_title);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv = (ImageView) itemView.findViewById(R.id.img_rifa_banner);
        }
    }

}
