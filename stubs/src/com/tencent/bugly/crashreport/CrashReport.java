// Stand-in for the Tencent Bugly crash report (com.tencent.bugly.crashreport), whose Maven
// Central artifact (crashreport 2.6.6) holds an empty classes.jar. Instead of uploading, a crash
// in the reporting process is written to files/bugly/crash_<time>.txt and the log, then passed
// on to the handler that was in place before.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashReport {

    private static final String TAG = "CrashReport";

    private static Context appContext;
    private static String appId;
    private static UserStrategy strategy;
    private static boolean handlerInstalled;

    /**
     * This UserStrategy keeps only the reporting-process flag and the channel, and its constructor
     * ignores the context; Bugly's UserStrategy also takes settings such as app version, package
     * name and a crash-handling callback.
     */
    public static class UserStrategy {
        private boolean uploadProcess = true;
        private String appChannel;

        public UserStrategy(Context context) {
        }

        /** Whether this process reports crashes. */
        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }

    /** Starts reporting crashes of this process; a later call replaces app id and strategy. */
    public static synchronized void initCrashReport(Context context, String id, boolean isDebug, UserStrategy userStrategy) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appId = id;
        if (userStrategy != null) {
            if (userStrategy.appChannel == null && strategy != null) {
                userStrategy.appChannel = strategy.appChannel;
            }
            strategy = userStrategy;
        } else if (strategy == null) {
            strategy = new UserStrategy(context);
        }
        if (isDebug) {
            Log.d(TAG, "crash report on, app " + id + ", channel " + strategy.appChannel
                    + ", reporting process " + strategy.uploadProcess);
        }
        if (!handlerInstalled) {
            handlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    // Only uncaught Java exceptions are recorded here; Bugly also reports ANRs,
                    // which this stub never sees.
                    record(thread, e);
                    if (previous != null) {
                        previous.uncaughtException(thread, e);
                    }
                }
            });
        }
    }

    private static synchronized void record(Thread thread, Throwable e) {
        if (strategy == null || !strategy.uploadProcess) {
            return;
        }
        Log.e(TAG, "crash in thread " + thread.getName() + " (app " + appId + ")", e);
        File dir = new File(appContext.getFilesDir(), "bugly");
        dir.mkdirs();
        try {
            PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")));
            try {
                out.println("app: " + appId);
                out.println("channel: " + strategy.appChannel);
                out.println("thread: " + thread.getName());
                e.printStackTrace(out);
            } finally {
                out.close();
            }
        } catch (IOException io) {
            Log.e(TAG, "crash not written", io);
        }
    }
}
