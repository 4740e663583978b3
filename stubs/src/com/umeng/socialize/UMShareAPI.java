// Stand-in for the Umeng share SDK (com.umeng.socialize, 6.x), which no registry serves. In the
// SDK, onActivityResult routes results of platforms that answer through the calling activity
// (QQ, Sina). The stand-in's platforms are WeChat's, whose result ShareAction reports itself,
// so a result arriving here belongs to no share and is only logged.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {

    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new UMShareAPI(app);
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "activity result " + requestCode + "/" + resultCode + " belongs to no pending share");
    }
}
