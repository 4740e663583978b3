// Stand-in for the Umeng push SDK (com.umeng.message, 2.x), which no registry serves: reads the
// device token that PushAgent.enable() registered on this device.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    /** The device token, or "" while push was never enabled on this device. */
    public static String getRegistrationId(Context context) {
        return PushAgent.getInstance(context).getDeviceToken();
    }
}
