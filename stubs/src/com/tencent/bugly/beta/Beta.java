// Stand-in for the Tencent Bugly upgrade SDK (com.tencent.bugly.beta), which no registry
// serves. The SDK installs Tinker to load hot patches it downloads; the stand-in downloads none,
// so installing only records that the app runs without a patch.
package com.tencent.bugly.beta;

import android.util.Log;

import com.tencent.bugly.beta.tinker.TinkerManager;

public class Beta {

    public static void installTinker() {
        TinkerManager.getInstance().setInstalled();
        Log.d("Beta", "Tinker installed, no patch loaded");
    }
}
