// Stand-in for the Tencent Bugly upgrade SDK's Tinker support (com.tencent.bugly.beta.tinker),
// which no registry serves: gives the running Application to code that has no Context at hand.
package com.tencent.bugly.beta.tinker;

import android.app.Application;

public class TinkerManager {

    private static final TinkerManager INSTANCE = new TinkerManager();
    private boolean installed;

    public static TinkerManager getInstance() {
        return INSTANCE;
    }

    public void setInstalled() {
        installed = true;
    }

    /** The application of this process, or null before it exists or while Tinker is not installed. */
    public static Application getApplication() {
        if (!INSTANCE.installed) {
            return null;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
