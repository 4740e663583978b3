/*
 * Lists Music items with a title, a line joining play count and creation date, and a play-state
 * icon, and turns each row into a play control for the shared AudioPlayer. Rows compare their
 * courseId with the player's current track: tapping the current track toggles play and pause, and
 * tapping any other track adds and plays it. The click handler does not change the icon; the icon
 * is set from the same comparison each time convert runs.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dordano.app.R;
import com.dordano.app.music.AudioPlayer;
import com.dordano.app.music.Music;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

public class FreeListenListCommAdapter extends SimpleListAdapter<Music> {

    public FreeListenListCommAdapter(Context context, List<Music> dataList) {
        super(context, dataList);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, final Music item, int position) {
        viewHolder.setText(R.id.item_play_audio_list_play_title, item.getTitle());
        viewHolder.setText(R.id.item_play_audio_list_play_time, "  " + item.getVideoPv() + "      " + item.getCreateDate());
        final ImageView img = (ImageView) viewHolder.getView(R.id.item_play_audio_list_play_img);
        RelativeLayout playAll = (RelativeLayout) viewHolder.getView(R.id.item_play_audio_list_play_rel);
        playAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current track is read at click time, not bind time, so the decision uses
                // whatever is playing when the row is tapped.
                Music audio = AudioPlayer.get().getPlayingMusic();
                LogUtil.d(LogUtil.TAG, FreeListenListCommAdapter.class + " 点击事件 " + audio);
                if ((audio != null) && (audio.getCourseId().equals(item.getCourseId()))) {
                    // For the same course, playPause is called only while playing or pausing; in
                    // any other player state the tap does nothing.
                    if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                        AudioPlayer.get().playPause();
                    }
                } else if ((audio != null) && (!audio.getCourseId().equals(item.getCourseId()))) {
                    AudioPlayer.get().addAndPlay(item);
                } else if (audio == null) {
                    AudioPlayer.get().addAndPlay(item);
                }
            }
        });

        Music audio = AudioPlayer.get().getPlayingMusic();
        if (audio != null) {
            if (audio.getCourseId().equals(item.getCourseId())) {
                // These are two separate checks; if the player is neither pausing nor playing, the
                // icon keeps the image set on an earlier bind.
                if (AudioPlayer.get().isPausing()) {
                    img.setImageResource(R.drawable.list_play_orange);
                }
                if (AudioPlayer.get().isPlaying()) {
                    img.setImageResource(R.drawable.list_pause_orange);
                }
            } else {
                img.setImageResource(R.drawable.list_play_gray);
            }
        } else {
            img.setImageResource(R.drawable.list_play_gray);
        }


    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_play_free_list;
    }
}
