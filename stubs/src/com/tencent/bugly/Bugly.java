// Stand-in for the Tencent Bugly SDK (com.tencent.bugly), whose Maven Central artifact
// (crashreport 2.6.6) holds an empty classes.jar: Bugly.init starts the crash report (see
// CrashReport) with the channel set before it. No network.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    private static String appChannel;

    /** The channel given to the crash reports; context may be null. */
    public static synchronized void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(appChannel);
        CrashReport.initCrashReport(context, appId, isDebug, strategy);
    }
}
