// Stand-in for the Umeng push SDK (com.umeng.message, 2.x), which no registry serves: the
// handler that the push channel hands each received message to. Apps subclass it.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static int notificationCount;

    /**
     * Takes one received message: a custom message goes to dealWithCustomMessage, any other to
     * dealWithNotificationMessage. While push is disabled the message is dropped.
     */
    public void handleMessage(Context context, UMessage msg) {
        if (!PushAgent.getInstance(context).isEnabled()) {
            Log.i(PushAgent.TAG, "push disabled, message dropped: " + msg.msg_id);
            return;
        }
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    /** A custom message is the app's own business: the SDK does nothing with it unless overridden. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** Shows the message as a notification (title, text, ticker) that opens the app. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = msg.msg_id != null ? msg.msg_id.hashCode() : ++notificationCount;
        nm.notify(id, builder.build());
    }
}
