/*
 * Builds the "my courses" list from mixed rows; each bean's getType() is matched against ITEM_TYPE
 * ordinals. Audio rows use VH and show one bought course. RIFA rows use VH_RIFA, which holds a
 * nested vertical list driven by StudyLearnMyRifaAdapter. Every other type value uses VH_PLAN,
 * which is inflated but never filled with data. getItemViewType and onCreateViewHolder both rely
 * on the enum order, so reordering the constants changes which layout each type value gets. A plan
 * row at the end also changes the divider of the row above it.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.res.StudyLearnMyCourseListRes;
import com.dordano.app.res.StudyLearnMyRes;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.TextStyleUtils;

import java.util.List;

/**
 * 学习中心 - 我的适配器
 */
public class StudyLearnMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StudyLearnMyRes.MyListBean> mDatas;
    private Context mContext;

    /**
     * The ordinals double as view type ids: PLAN 0, AUDIO 1, RIFA 2. Bean types are compared to
     * them directly.
     */
    public static enum ITEM_TYPE {
        ITEM_TYPE_PLAN,     //开课计划
        ITEM_TYPE_AUDIO,    //音频课程
        ITEM_TYPE_RIFA,   //集客课程RIFA
    }


    public StudyLearnMyAdapter(Context context, List<StudyLearnMyRes.MyListBean> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 get their own holders, and any other value, even an unexpected one, gets
        // the plan layout. Inflating with a null root drops the XML root's layout_ attributes.
        if (viewType == ITEM_TYPE.ITEM_TYPE_AUDIO.ordinal()) {
            return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_study_learn_my, null));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_RIFA.ordinal()) {
            return new VH_RIFA(LayoutInflater.from(mContext).inflate(R.layout.item_study_learn_my_rifa_parent, null));
        } else {
            return new VH_PLAN(LayoutInflater.from(mContext).inflate(R.layout.item_study_learn_my_plan, null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's int type is used unchanged as the view type, e.g. 2 selects the RIFA layout.
        return mDatas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Plan rows ignore the bean. Audio rows use getListBean, and RIFA rows use getInforRes.
        final StudyLearnMyRes.MyListBean bean = mDatas.get(position);
        if ((holder instanceof VH_PLAN)) {
            // 开课计划条目不绑定数据
        } else if (holder instanceof VH) {
            ((VH) holder).division.setVisibility(View.VISIBLE);
            // The divider is hidden on the last row, and on the second-to-last when the last is a
            // plan row. For example, with 5 rows where row 4 has type 0, row 3 hides its divider.
            if(position == mDatas.size()-1 || (position == mDatas.size()-2 && mDatas.get(mDatas.size()-1).getType() == ITEM_TYPE.ITEM_TYPE_PLAN.ordinal())){
                ((VH) holder).division.setVisibility(View.GONE);
            }
            // Audio rows need a non-null list bean, because its getters are called with no check.
            final StudyLearnMyCourseListRes.ResultDataBean.CourseListBean listBean = bean.getListBean();

            String title = "" + listBean.getTitle();
            String sub_title = "" + listBean.getSubtitle();
            String imgUrl = "" + listBean.getCoverMinUrl();
            String isButy = "" + listBean.getIsBuy();
            String label = "" + listBean.getLabel();
            String label_new = "" + listBean.getLabelNew();
            final String eventPlanningType = "" + listBean.getEventPlanningType();
            String course_name = "" + listBean.getTitleNew();

            ((VH) holder).tv_title.setText(title);
            ((VH) holder).tv_content.setText(sub_title);

            // Type "5" shows label and hides the course name. Other values show labelNew and
            // titleNew.
            if(eventPlanningType.equals("5")){
                ((VH) holder).tv_course_name.setVisibility(View.GONE);
                ((VH) holder).tv_label.setText(label);
            }else{
                ((VH) holder).tv_course_name.setVisibility(View.VISIBLE);
                ((VH) holder).tv_label.setText(label_new);
                ((VH) holder).tv_course_name.setText(course_name);
            }

            // The second course-name view shows only when isBuyTradeTyep is "Y". equals is called
            // on the raw getter result, so that value must not be null.
            if(listBean.getIsBuyTradeTyep().equals("Y")){
                ((VH) holder).tv_course_name_new.setVisibility(View.VISIBLE);
            }else{
                ((VH) holder).tv_course_name_new.setVisibility(View.GONE);
            }

            String amount = "" + listBean.getPrice();
            // The raw type must be non-null. "0" shows "免费". Any other type shows the bare price,
            // with no "¥" prefix, styled by TextStyleUtils.applyStyle.
            if(listBean.getType().equals("0")){
                ((VH) holder).tv_money.setText("免费");
            }else{
                ((VH) holder).tv_money.setText(amount);
                TextStyleUtils.applyStyle(((VH) holder).tv_money);
            }

            //加载图片
            Uitl.getInstance().loadImageByUrlRound(R.drawable.img_course_default, imgUrl, ((VH) holder).iv, 8);
            ((VH) holder).ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only content type and course id are copied into a new
                    // CourseSubjectsListBean, which goSourceDetial receives with the event
                    // planning type.
                    CourseSubjectsListBean bean = new CourseSubjectsListBean();
                    bean.setContentType(listBean.getContentType());
                    bean.setCourseId(listBean.getCourseId());
                    Uitl.goSourceDetial(mContext, bean, eventPlanningType);
                }
            });


        } else if (holder instanceof VH_RIFA) {

            // Each RIFA bind creates a new layout manager and StudyLearnMyRifaAdapter from
            // getListCourseRIFA. Turning nested scrolling off makes the inner list move with the
            // outer one.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((VH_RIFA) holder).rlv.setLayoutManager(layoutManager);
            ((VH_RIFA) holder).rlv.setNestedScrollingEnabled(false);
            StudyLearnMyRifaAdapter adapter = new StudyLearnMyRifaAdapter(mContext, bean.getInforRes().getListCourseRIFA());
            ((VH_RIFA) holder).rlv.setAdapter(adapter);
        }
    }

    static class VH extends RecyclerView.ViewHolder {
        private ImageView iv;                   //image
        private TextView tv_title;              //text title
        private TextView tv_content;            //text content
        private TextView tv_label;              //text label
        private TextView tv_money;              //text money
        private TextView tv_course_name;              //text course name
        private TextView tv_course_name_new;              //text course name new
        private LinearLayout ll;
        private View division;

        public VH(View itemView) {
            super(itemView);
            division = itemView.findViewById(R.id.view_division);
            iv = (ImageView) itemView.findViewById(R.id.iv_item);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
            tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
            tv_course_name_new = (TextView) itemView.findViewById(R.id.tv_course_name_new);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

    }

    /**
     * Its views are looked up, but onBindViewHolder never writes to them, so plan rows show only
     * what the layout itself contains.
     */
    static class VH_PLAN extends RecyclerView.ViewHolder {
        private ImageView iv;                   //image
        private TextView tv;            //text content
        private RelativeLayout rl;

        public VH_PLAN(View itemView) {
            super(itemView);
            rl = (RelativeLayout) itemView.findViewById(R.id.item_rl);
            tv = (TextView) itemView.findViewById(R.id.tv_item);
            iv = (ImageView) itemView.findViewById(R.id.iv_item);

        }
    }

    /**
     * Holds the nested RecyclerView that each RIFA row fills with its own course list.
     */
    static class VH_RIFA extends RecyclerView.ViewHolder {
        private RecyclerView rlv;
        private View view_division;

        public VH_RIFA(View itemView) {
            super(itemView);
            view_division = itemView.findViewById(R.id.view_division);
            rlv = (RecyclerView) itemView.findViewById(R.id.rlv_item);
        }
    }
}
