// Stand-in for the Umeng push SDK (com.umeng.message, 2.x), which no registry serves. The push
// switch, the device token and the aliases are kept on the device in the SharedPreferences file
// "umeng_push" (keys "enabled", "device_token", "alias_<type>"); nothing goes to a server.
// A message reaches the app the way the SDK hands it over:
//   PushAgent.getInstance(ctx).getMessageHandler().handleMessage(ctx, new UMessage(json)).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {

    static final String TAG = "UmengPush";
    private static final String PREFS = "umeng_push";

    private static PushAgent instance;

    private final Context context;
    private final SharedPreferences prefs;
    private UmengMessageHandler messageHandler;
    private boolean debugMode;

    private PushAgent(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** One agent per application; a new application (process) gets a new agent. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** Turns push on, registering this device (giving it a device token) the first time. */
    public void enable() {
        SharedPreferences.Editor editor = prefs.edit().putBoolean("enabled", true);
        if (TextUtils.isEmpty(getDeviceToken())) {
            String token = (UUID.randomUUID().toString() + UUID.randomUUID().toString())
                    .replace("-", "").substring(0, 44);
            editor.putString("device_token", token);
            log("registered, device token " + token);
        }
        editor.apply();
    }

    /** Turns push off: messages are no longer delivered. Token and aliases are kept. */
    public void disable() {
        prefs.edit().putBoolean("enabled", false).apply();
        log("disabled");
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Counts a start of the app (the SDK's launch statistics). */
    public void onAppStart() {
        int starts = prefs.getInt("app_starts", 0) + 1;
        prefs.edit().putInt("app_starts", starts).apply();
        log("app start " + starts);
    }

    /**
     * Binds alias (a user id) of the given type to this device. Returns false, binding nothing,
     * when alias or type is empty or the device is not registered yet (enable() not called).
     */
    public boolean addAlias(String alias, String type) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type) || TextUtils.isEmpty(getDeviceToken())) {
            log("alias not added: " + alias + " / " + type);
            return false;
        }
        Set<String> aliases = new HashSet<String>(prefs.getStringSet("alias_" + type, new HashSet<String>()));
        aliases.add(alias);
        prefs.edit().putStringSet("alias_" + type, aliases).apply();
        log("alias added: " + alias + " / " + type);
        return true;
    }

    /** Unbinds alias of the given type from this device. */
    public void deleteAlias(String alias, String type) {
        Set<String> aliases = new HashSet<String>(prefs.getStringSet("alias_" + type, new HashSet<String>()));
        aliases.remove(alias);
        prefs.edit().putStringSet("alias_" + type, aliases).apply();
        log("alias deleted: " + alias + " / " + type);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    /** The handler that receives messages; the SDK's default one when the app set none. */
    public UmengMessageHandler getMessageHandler() {
        if (messageHandler == null) {
            messageHandler = new UmengMessageHandler();
        }
        return messageHandler;
    }

    String getDeviceToken() {
        return prefs.getString("device_token", "");
    }

    private void log(String text) {
        if (debugMode) {
            Log.d(TAG, text);
        }
    }
}
