/*
 * Binds a course's audio tracks in a SimpleListAdapter row: title, date plus duration, trial
 * marker, play-state icon and two tap targets. Tapping the text link opens the course's
 * image-and-text page only when the track is bought, is type "0" or allows audition. Otherwise a
 * toast asks the user to buy first. Tapping the row passes the track to the shared player helper.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.music.Music;
import com.dordano.app.music.PlayFragment;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.List;

public class PlayAudioListCommAdapter extends SimpleListAdapter<Music> {

	public PlayAudioListCommAdapter(Context context, List<Music> list) {
		super(context, list);
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.item_play_audio_list;
	}

	@Override
	public void convert(CommonViewHolder holder, final Music music, int position) {
		TextView tv_see_tuwen = (TextView) holder.getView(R.id.item_play_audio_list_play_see_tuwen);

		holder.setText(R.id.item_play_audio_list_play_title, music.getTitle());
		// For event type "5" the duration comes from the millisecond field formatted by the
		// helper. Every other track shows the stored duration string as is. The constant-first
		// equals keeps a null type safe here.
		if ("5".equals(music.getEventPlanningType())){
			LogUtil.d(LogUtil.TAG, PlayFragment.class + " 时间   " + Uitl.getInstance().formatTime(music.getDurationMsec()));
			holder.setText(R.id.item_play_audio_list_play_time,
					music.getCreateDate() + "     时长:" + Uitl.getInstance().formatTime(music.getDurationMsec()));
		}else{
			holder.setText(R.id.item_play_audio_list_play_time,
					music.getCreateDate() + "     时长:" + music.getVideoDuration());
		}

		// The try marker is set only for tracks that are not bought and have type "2"; other rows
		// hide it.
		if (music.getIsBuy().equals("N") && music.getType().equals("2")) {
			if (music.getIsAudition().equals("Y")) {
				holder.setVisible(R.id.item_play_audio_list_play_try);
			} else {
				holder.setGone(R.id.item_play_audio_list_play_try);
			}
		} else {
			holder.setGone(R.id.item_play_audio_list_play_try);
		}

		final ImageView iv_play = (ImageView) holder.getView(R.id.item_play_audio_list_play_img);//播放状态图标
		// Tracks tagged with the free-listening marker use a separate icon routine; all others use
		// the standard play/pause display.
		if (music.getIsFreeOrOther()!=null && music.getIsFreeOrOther().equals("免费听听")){
			Uitl.getInstance().showPlayOrPauseFree(music, iv_play);
		}else{
			Uitl.getInstance().showPlayOrPause(music, iv_play);
		}

		tv_see_tuwen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any one of bought, type "0" or audition allowed is enough to open the text; this
				// is a wider test than the one that shows the trial marker above.
				if (music.getIsBuy().equals("Y") ||
						music.getType().equals("0") ||
						music.getIsAudition().equals("Y")) {
					// Type "5" opens a single-page view by course id alone. Other types also pass
					// the subject id.
					if (music.getEventPlanningType()!=null && music.getEventPlanningType().equals("5")) {
						UIHelper.showKeTangImageAndTextSingleWebViewActivity(mContext,music.getCourseId());
					} else {
						UIHelper.showKeTangImageAndTextWebViewActivity(mContext,music.getCourseId(),music.getCourseSubjectsId());
					}
				} else {
					ToastUtils.showLongToast(mContext, R.string.buy_after_play_video);
				}
			}
		});

		RelativeLayout rel = (RelativeLayout) holder.getView(R.id.item_play_audio_list_play_rel);
		rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole row starts playback, independent of the text link's purchase check.
				Uitl.getInstance().playAudioPlay(mContext, music);
			}
		});
	}
}
