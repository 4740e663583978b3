// Stand-in for NetEase's live/VOD player SDK (com.netease.neliveplayer), which no registry
// serves: the player interface and its callbacks. NEMediaPlayer plays on android.media.MediaPlayer.
// Times are in milliseconds.
package com.netease.neliveplayer;

import android.view.SurfaceHolder;

import java.io.IOException;

public interface NELivePlayer {

    void setDataSource(String path) throws IOException;

    void setDisplay(SurfaceHolder holder);

    /** Prepares in the background; OnPreparedListener is called when playback can start. */
    void prepareAsync();

    void start();

    void pause();

    boolean isPlaying();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    void release();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(NELivePlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(NELivePlayer player);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(NELivePlayer player);
    }

    interface OnErrorListener {
        boolean onError(NELivePlayer player, int what, int extra);
    }
}
