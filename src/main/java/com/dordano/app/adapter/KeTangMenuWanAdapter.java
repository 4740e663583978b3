/*
 * Binds subject entries into rows with title, creation date and duration. A tap can open the video
 * screen, and paid items the user has not bought show a trial mark. The tap first passes through
 * Uitl.getSourceIsPlay. Only entries whose getEventPlanningType is not "5" then open the play
 * activity with their course and subject ids.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

/**
 文档，音频，视频列表
 */
public class KeTangMenuWanAdapter extends ListBaseAdapter<CourseSubjectsListBean> {

    private String my_course_id ="" ;

    public KeTangMenuWanAdapter(Context context) {
        super(context);
    }

    public void setShowItem(String course_id){
        this.my_course_id = course_id;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_ketang_menu_wan;
    }

    @Override
    public void convert(CommonViewHolder holder, final CourseSubjectsListBean queryInsuranceProductListBean, int position) {

        holder.setText(R.id.item_play_audio_list_play_title,queryInsuranceProductListBean.getTitle());
        // The time line joins the creation date, five spaces and the "时长:" label with the
        // duration.
        holder.setText(R.id.item_play_audio_list_play_time,queryInsuranceProductListBean.getCreateDate() + "     时长:" + queryInsuranceProductListBean.getVideoDuration());

        holder.getView(R.id.item_play_audio_list_play_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap does nothing unless Uitl.getSourceIsPlay returns true for this entry.
                if(Uitl.getSourceIsPlay(mContext,queryInsuranceProductListBean )){

                    // A null type fails the "5" test, so such entries take the branch that opens
                    // the player.
                    if(queryInsuranceProductListBean.getEventPlanningType() != null && queryInsuranceProductListBean.getEventPlanningType().equals("5")){//公开课

                    }else {//小课

                        UIHelper.showPlayVideoActivity(mContext, queryInsuranceProductListBean.getCourseId(), queryInsuranceProductListBean.getCourseSubjectsId());
                    }
                }
            }
        });

        //收费
        if(queryInsuranceProductListBean.getIsBuy().equals("N") && queryInsuranceProductListBean.getType().equals("2")){
            //试听
            if(queryInsuranceProductListBean.getIsAudition().equals("Y")){//Y:试听,N:不试听
                holder.setVisible(R.id.item_play_audio_list_play_try);
            }else{
                holder.setGone(R.id.item_play_audio_list_play_try);
            }
        }else{
            holder.setGone(R.id.item_play_audio_list_play_try);
        }
    }
}
