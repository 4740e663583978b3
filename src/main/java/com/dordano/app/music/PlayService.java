package com.dordano.app.music;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's process alive for background audio: started with the application, it makes
 * sure the shared AudioPlayer exists, and stops playback when the service is destroyed.
 */
public class PlayService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        AudioPlayer.get().init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        AudioPlayer.get().stopPlayer();
        super.onDestroy();
    }
}
