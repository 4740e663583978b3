/*
 * Callback contract a player uses to report track changes, start, pause, progress and buffering
 * percent.
 */
package com.dordano.app.music;

public interface OnPlayerEventListener {

    void onChange(Music music);

    void onPlayerStart();

    void onPlayerPause();

    void onPublish(int progress);

    void onBufferingUpdate(int percent);
}
