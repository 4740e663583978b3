/*
 * Binds subject entries into rows whose icon and tap action follow the NEVideoView passed to the
 * constructor. On each bind, a row compares its subject id with mVideoView.getCurrentPlay(). The
 * current item shows wan_pause while playing and wan_pauses while paused, and every other row
 * shows wan_plan. A tap that passes Uitl.getSourceIsPlay toggles pause and start for type "5"
 * entries or for the current item. For any other item it posts VideoPlayClickEvent carrying the
 * bean, so a subscriber can switch videos. notifyDataSetChanged then redraws all icons.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.event.VideoPlayClickEvent;
import com.dordano.app.media.NEVideoView;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
文档，音频，视频列表
 */
public class KeTangMenuWanPlayAdapter extends SimpleListAdapter<CourseSubjectsListBean> {

    private String my_course_id ="" ;
    /**
     * The player belongs to the caller, and the adapter only reads its current item and playing
     * state and calls pause or start.
     */
    private NEVideoView mVideoView;

    public KeTangMenuWanPlayAdapter(Context context, List<CourseSubjectsListBean> mDatas, NEVideoView videoView) {
        super(context, mDatas);
        this.mVideoView = videoView;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_ketang_menu_wan_wan;
    }

    @Override
    public void convert(CommonViewHolder holder, final CourseSubjectsListBean queryInsuranceProductListBean, int position) {

        holder.setText(R.id.item_play_audio_list_play_title,queryInsuranceProductListBean.getTitle());
        holder.setText(R.id.item_play_audio_list_play_time,queryInsuranceProductListBean.getCreateDate() + "     时长:" + queryInsuranceProductListBean.getVideoDuration());


        ImageView view = (ImageView) holder.getView(R.id.item_play_audio_list_play_img);

        // The current item is read on every bind, so the icons reflect the player as it is when
        // the list redraws.
        CourseSubjectsListBean currentPlay = mVideoView.getCurrentPlay();
        LogUtil.log(LogUtil.TAG,KeTangMenuWanPlayAdapter.class+" queryInsuranceProductListBean.getCourseSubjectsId() :"+queryInsuranceProductListBean.getCourseSubjectsId()+"当前正在播放的："+currentPlay+mVideoView.isPlaying() );

        // Both branches choose icons by the same rule, so type "5" rows and other rows look alike.
        if(queryInsuranceProductListBean.getEventPlanningType() != null && queryInsuranceProductListBean.getEventPlanningType().equals("5")){//公开课

            // A null current item means no row matches, and every row falls to wan_plan.
            if(currentPlay != null && queryInsuranceProductListBean.getCourseSubjectsId().equals(currentPlay.getCourseSubjectsId()) && mVideoView.isPlaying()){
                view.setImageResource(R.drawable.wan_pause);
            }else if(currentPlay != null && queryInsuranceProductListBean.getCourseSubjectsId().equals(currentPlay.getCourseSubjectsId())  && !mVideoView.isPlaying()){
                view.setImageResource(R.drawable.wan_pauses);
            }else{
                view.setImageResource(R.drawable.wan_plan);
            }

        }else {//小课

            if(currentPlay != null && queryInsuranceProductListBean.getCourseSubjectsId().equals(currentPlay.getCourseSubjectsId()) && mVideoView.isPlaying()){
                view.setImageResource(R.drawable.wan_pause);
            }else if(currentPlay != null && queryInsuranceProductListBean.getCourseSubjectsId().equals(currentPlay.getCourseSubjectsId())  && !mVideoView.isPlaying()){
                view.setImageResource(R.drawable.wan_pauses);
            }else{
                view.setImageResource(R.drawable.wan_plan);
            }
        }

        holder.getView(R.id.item_play_audio_list_play_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Uitl.getSourceIsPlay(mContext, queryInsuranceProductListBean)) {

                    if (queryInsuranceProductListBean.getEventPlanningType() != null && queryInsuranceProductListBean.getEventPlanningType().equals("5")) {//公开课

                        // For type "5" the tap toggles whatever the player holds, without
                        // comparing subject ids.
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        } else {
                            mVideoView.start();
                        }
                    } else {//小课

                        CourseSubjectsListBean currentPlay = mVideoView.getCurrentPlay();

                        // Tapping the current item pauses it while playing and resumes it while
                        // paused.
                        if (currentPlay != null && queryInsuranceProductListBean.getCourseSubjectsId().equals(currentPlay.getCourseSubjectsId()) && mVideoView.isPlaying()) {
                            mVideoView.pause();
                        } else if (currentPlay != null && queryInsuranceProductListBean.getCourseSubjectsId().equals(currentPlay.getCourseSubjectsId()) && !mVideoView.isPlaying()) {
                            mVideoView.start();
                        }else {//不是当前的，开始重新播放
                            // The adapter does not load the new item itself. Switching depends on
                            // whoever subscribes to VideoPlayClickEvent.
                            VideoPlayClickEvent vent = new VideoPlayClickEvent();
                            vent.setQueryInsuranceProductListBean(queryInsuranceProductListBean);
                            EventBus.getDefault().post(vent);
                        }
                    }

                    // Redraws every row so the tapped row and the previously current row both get
                    // their new icons.
                    notifyDataSetChanged();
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
