/*
 * Binds an audio-track row for the in-player playlist. It shows the title, creation date and
 * stored duration string, plus a trial marker and the play/pause icon. The text link follows the
 * same access rule as the course list: bought, type "0" or audition allowed opens the course text,
 * otherwise a toast asks for purchase. Unlike that list, this row sets no click handler on the row
 * itself and always uses the standard play-state icon.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.music.Music;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.utils.ToastUtils;

public class PlayAudioListPlayAdapter extends ListBaseAdapter<Music> {

    public PlayAudioListPlayAdapter(Context context) {
        // The context goes to the base class, which keeps it in the mContext field the click
        // handler reads.
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_play_audio_list_list;
    }

    @Override
    public void convert( CommonViewHolder commonViewHolder,  final Music holder, int position) {
        TextView tv_see_tuwen = (TextView) commonViewHolder.getView(R.id.item_play_audio_list_play_see_tuwen);

        commonViewHolder.setText(R.id.item_play_audio_list_play_title, holder.getTitle());
        // The duration is always the stored string, with no millisecond formatting for any event
        // type.
        commonViewHolder.setText(R.id.item_play_audio_list_play_time, holder.getCreateDate() + "     时长:" + holder.getVideoDuration());

        tv_see_tuwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIsBuy, getType and getIsAudition must be non-null, since equals is called on
                // each directly. Type "5" picks the single-page view and others also send the
                // subject id.
                if (holder.getIsBuy().equals("Y") ||
                        holder.getType().equals("0") ||
                        holder.getIsAudition().equals("Y")) {
                    if (holder.getEventPlanningType()!=null &&holder.getEventPlanningType().equals("5")) {
                        UIHelper.showKeTangImageAndTextSingleWebViewActivity(mContext,holder.getCourseId());
                    } else {
                        UIHelper.showKeTangImageAndTextWebViewActivity(mContext,holder.getCourseId(),holder.getCourseSubjectsId());
                    }
                } else {
                    ToastUtils.showLongToast(mContext, R.string.buy_after_play_video);
                }
            }
        });

        // The try marker is shown only for unbought type "2" tracks; other rows hide it.
        if (holder.getIsBuy().equals("N") && holder.getType().equals("2")) {
            if (holder.getIsAudition().equals("Y")) {
                commonViewHolder.setVisible(R.id.item_play_audio_list_play_try);
            } else {
                commonViewHolder.setGone(R.id.item_play_audio_list_play_try);
            }
        } else {
            commonViewHolder.setGone(R.id.item_play_audio_list_play_try);
        }

        ImageView iv_play = (ImageView) commonViewHolder.getView(R.id.item_play_audio_list_play_img);//播放状态图标
        // Always the standard icon routine, whatever the track's free-listening marker.
        Uitl.getInstance().showPlayOrPause(holder, iv_play);
    }
}
