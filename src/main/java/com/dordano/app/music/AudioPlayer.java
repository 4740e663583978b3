package com.dordano.app.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cp.mylibrary.utils.LogUtil;
import com.dordano.app.event.AudioPlayChangeEEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The app's one audio player (a MediaPlayer underneath). It holds the current play list and the
 * playing track; screens drive it (addAndPlay, playPause, next, prev, seekTo) and follow it
 * through OnPlayerEventListener callbacks and an AudioPlayChangeEEvent posted on each change of
 * state, whose type is "播放" (a track started), "暂停" (paused), "续播" (resumed after a pause)
 * or "停止" (stopped, or the list played to its end).
 */
public class AudioPlayer {

    private static final String EVENT_PLAY = "播放";
    private static final String EVENT_PAUSE = "暂停";
    private static final String EVENT_RESUME = "续播";
    private static final String EVENT_STOP = "停止";

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /** How often the playing position is published, in ms. */
    private static final long TIME_UPDATE = 300L;

    private MediaPlayer mediaPlayer;
    private Handler handler;
    private final List<Music> musicList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private Music playingMusic;
    private int state = STATE_IDLE;

    private static class SingletonHolder {
        private static final AudioPlayer instance = new AudioPlayer();
    }

    public static AudioPlayer get() {
        return SingletonHolder.instance;
    }

    private AudioPlayer() {
    }

    /** Creates the MediaPlayer; later calls do nothing. */
    public void init(Context context) {
        if (mediaPlayer != null) {
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (isPreparing()) {
                    startPlayer();
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int index = musicList.indexOf(playingMusic);
                if (index >= 0 && index < musicList.size() - 1) {
                    play(index + 1);
                } else {
                    stopPlayer();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.log(LogUtil.TAG, AudioPlayer.class + " 播放出错 what=" + what + " extra=" + extra);
                stopPlayer();
                return true;
            }
        });
    }

    /** The MediaPlayer, or null before init. */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** Replaces the play list; the playing track, if any, keeps playing. */
    public void setMusicList(List<Music> list) {
        musicList.clear();
        if (list != null) {
            musicList.addAll(list);
        }
    }

    /** Plays music: the list entry equal to it, or music added after the playing track. */
    public void addAndPlay(Music music) {
        int index = musicList.indexOf(music);
        if (index < 0) {
            int playing = musicList.indexOf(playingMusic);
            index = playing + 1;
            musicList.add(index, music);
        }
        play(index);
    }

    /** Starts the list entry at position, wrapping around at either end. */
    private void play(int position) {
        if (musicList.isEmpty() || mediaPlayer == null) {
            return;
        }
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }
        handler.removeCallbacks(publishRunnable);
        playingMusic = musicList.get(position);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onChange(playingMusic);
        }
        try {
            mediaPlayer.reset();
            if (TextUtils.isEmpty(playingMusic.getOrigUrl())) {
                throw new IllegalArgumentException("no url for " + playingMusic.getTitle());
            }
            mediaPlayer.setDataSource(playingMusic.getOrigUrl());
            state = STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.log(LogUtil.TAG, AudioPlayer.class + " 播放失败 " + e);
            state = STATE_IDLE;
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerPause();
            }
            postEvent(EVENT_STOP);
        }
    }

    /** Pauses while playing, resumes while paused, stops while preparing, else plays the list. */
    public void playPause() {
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            int index = musicList.indexOf(playingMusic);
            play(index < 0 ? 0 : index);
        }
    }

    private void startPlayer() {
        if (!isPreparing() && !isPausing()) {
            return;
        }
        boolean resumed = isPausing();
        mediaPlayer.start();
        state = STATE_PLAYING;
        handler.post(publishRunnable);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStart();
        }
        postEvent(resumed ? EVENT_RESUME : EVENT_PLAY);
    }

    private void pausePlayer() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishRunnable);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerPause();
        }
        postEvent(EVENT_PAUSE);
    }

    /** Stops playback; the playing track stays as the one to start again. */
    public void stopPlayer() {
        if (mediaPlayer == null || state == STATE_IDLE) {
            return;
        }
        handler.removeCallbacks(publishRunnable);
        mediaPlayer.reset();
        state = STATE_IDLE;
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerPause();
        }
        postEvent(EVENT_STOP);
    }

    /** Plays the list entry after the playing track (the first after the last). */
    public void next() {
        if (musicList.isEmpty()) {
            return;
        }
        play(musicList.indexOf(playingMusic) + 1);
    }

    /** Plays the list entry before the playing track (the last before the first). */
    public void prev() {
        if (musicList.isEmpty()) {
            return;
        }
        int index = musicList.indexOf(playingMusic);
        play(index < 0 ? 0 : index - 1);
    }

    /** Moves to msec of the playing or paused track. */
    public void seekTo(int msec) {
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPublish(msec);
            }
        }
    }

    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                    listener.onPublish(position);
                }
                handler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    private void postEvent(String type) {
        AudioPlayChangeEEvent event = new AudioPlayChangeEEvent();
        event.setEventType(type);
        if (playingMusic != null) {
            event.setCourseId(playingMusic.getCourseId());
            event.setCourseSubjectsId(playingMusic.getCourseSubjectsId());
        }
        EventBus.getDefault().post(event);
    }

    /** The track being played, paused or prepared, or last played; null before any. */
    public Music getPlayingMusic() {
        return playingMusic;
    }

    /** Position in ms of the playing or paused track, else 0. */
    public long getAudioPosition() {
        if (isPlaying() || isPausing()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }
}
