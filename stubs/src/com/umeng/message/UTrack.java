// Stand-in for the Umeng push SDK (com.umeng.message, 2.x), which no registry serves: the
// message statistics. The SDK sends them to Umeng; here they are only counted and logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;
    private final Context context;
    private int clicks;

    private UTrack(Context context) {
        this.context = context;
    }

    public static synchronized UTrack getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new UTrack(app);
        }
        return instance;
    }

    /** Records that the user opened the given message. */
    public synchronized void trackMsgClick(UMessage msg) {
        if (msg == null) {
            return;
        }
        clicks++;
        Log.i(PushAgent.TAG, "message clicked: " + msg.msg_id + " (" + clicks + " clicks this run)");
    }
}
