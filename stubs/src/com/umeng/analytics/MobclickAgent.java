// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves. Page
// visits and events are counted in memory and written to the log; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();
    private static final Map<String, Integer> eventCounts = new HashMap<String, Integer>();

    /** A page (the context's class) comes to the front. */
    public static synchronized void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    /** The page leaves the front: its visit and how long it lasted are logged. */
    public static synchronized void onPause(Context context) {
        String page = context.getClass().getName();
        Long start = resumedAt.remove(page);
        if (start != null) {
            Log.d(TAG, "page " + page + " visited " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    /** Counts one occurrence of the event with the given id. */
    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = eventCounts.get(eventId);
        count = count == null ? 1 : count + 1;
        eventCounts.put(eventId, count);
        Log.d(TAG, "event " + eventId + " x" + count);
    }
}
