/*
 * Turns push messages from the push SDK into system notifications that open a screen chosen by the
 * payload's type. analysisUMMessage reads a JSON payload from the message's extras or custom text,
 * picks the target activity and hands the intent to gotoNotification, which takes the title and
 * text from the message itself. analysisUMCustomMessage does similar work on a posted Runnable: it
 * reads only the custom text, takes the title and body from the payload, and routes by type only
 * for the logged-in user. openUMPush and closeUMPush add or remove the stored user id as an alias
 * and switch the push service on or off.
 */
package com.dordano.app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.dordano.app.MainActivity;
import com.dordano.app.R;
import com.dordano.app.app.AppContext;
import com.dordano.app.bean.responbean.PushMesgBean;
import com.dordano.app.ui.CompensateActivity;
import com.dordano.app.ui.OrderManagerActivity;
import com.dordano.app.ui.PreservationActivity;
import com.dordano.app.ui.RenewalActivity;
import com.cp.mylibrary.utils.JsonUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.umeng.message.entity.UMessage;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.Random;

public class UMPushUtils {

    /**
     * Key in the message's extra map whose value holds the JSON payload.
     */
    private final static String DATA = "data";

    /**
     * Returns true only when an intent was built and a notification posted. A null message, a
     * payload that parses to null, or a type outside 0 to 3 gives false.
     */
    public static boolean analysisUMMessage(final Context context,UMessage msg) {
        Intent intent = null;
        PushMesgBean pushMesgBean = null;
        if (msg != null) {
            // When extras exist, the custom text is never read, even if the extras lack the data
            // key. The custom text is parsed only when extras are null.
            if (msg.extra != null) {
                if (msg.extra.containsKey(DATA)) {
                    String value = msg.extra.get(DATA);
                    if (!StringUtils.isEmpty(value)) {
                        pushMesgBean = JsonUtils.parseJson(value, PushMesgBean.class);
                    }
                }
            }else if(!StringUtils.isEmpty(msg.custom)){
                pushMesgBean = JsonUtils.parseJson(msg.custom, PushMesgBean.class);
            }
        }

        if (pushMesgBean != null) {
            String type = pushMesgBean.getType();
            String state = pushMesgBean.getState();
            // Types 0 to 3 each open their own screen with the state in the extras, and any other
            // type leaves the intent null, so nothing is shown. If type or state is empty, the
            // notification opens MainActivity with empty extras instead.
            if(!StringUtils.isEmpty(type) && !StringUtils.isEmpty(state)) {
                    Bundle bundle = new Bundle();
                    if (type.equals("0")) {
                        intent = new Intent(context,OrderManagerActivity.class);
                        // The order screen receives the state under the lowercase key; the other
                        // three screens get it under the uppercase key.
                        bundle.putString("state",state);
                        intent.putExtras(bundle);
                    }
                    else if(type.equals("1")){
                        intent = new Intent(context,CompensateActivity.class);
                        bundle.putString("STATE",state);
                        intent.putExtras(bundle);
                    }
                    else if(type.equals("2")){
                        intent = new Intent(context,PreservationActivity.class);
                        bundle.putString("STATE",state);
                        intent.putExtras(bundle);
                    }
                    else if(type.equals("3")){
                        intent = new Intent(context,RenewalActivity.class);
                        bundle.putString("STATE",state);
                        intent.putExtras(bundle);
                    }
            }else{
                Bundle bundle = new Bundle();
                intent = new Intent(context, MainActivity.class);
                intent.putExtras(bundle);
            }
        }
        if (intent != null) {
            gotoNotification(context,intent,msg);
            return true;
        }
        return false;
    }

    /**
     * Posts an auto-cancelling notification with the message's title and text, which starts the
     * given intent in a new task when tapped.
     */
    public static void gotoNotification(Context context,Intent it, UMessage msg) {
        long when = System.currentTimeMillis();  // 通知产生的系统时间
        NotificationCompat.Builder msgCompat = new NotificationCompat.Builder(context);
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification mNotification = new Notification(R.drawable.ic_launcher,
                "安盈理财师", when);
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.defaults |= Notification.DEFAULT_SOUND;
        mNotification.contentView = null;
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is taken from the notification time, so each notification normally
        // gets its own PendingIntent and keeps its own extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) when, it,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification nn = new Notification.Builder(context).setAutoCancel(true).setContentTitle(msg.title)
                .setContentText(msg.text).setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_launcher)
                .setWhen(System.currentTimeMillis()).build();
        // The notification id is a random number from 0 to 999 rather than a fixed one, so earlier
        // notifications normally stay instead of being replaced by id.
        nm.notify(getRandom(),nn);
        msgCompat.setContentIntent(contentIntent);
    }

    private static int getRandom(){
        return new Random().nextInt(1000);
    }



    /**
     * 打开UM推送
     * @param context
     */
    public static void openUMPush(Context context){
        PushAgent mPushAgent = PushAgent.getInstance(context);  // 友盟推送
        // Registers the stored user id as an alias under a fixed alias type; closeUMPush removes
        // the same id and type pair.
        mPushAgent.addAlias(UserManageUtil.getUserId(context),"anyinglicaishi");
        mPushAgent.enable();
    }

    /**
     * 关闭UM推送
     * @param context
     */
    public static void closeUMPush(Context context){
        PushAgent mPushAgent = PushAgent.getInstance(context);  // 友盟推送
        mPushAgent.deleteAlias(UserManageUtil.getUserId(context),"anyinglicaishi");
        mPushAgent.disable();
        NotificationManager nm =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Also removes every notification this app has posted, including those from the
            // methods above.
            nm.cancelAll();
        }
    }

    /**
     * The Handler is built without a looper argument, so the calling thread must have a Looper.
     * The Runnable runs on that looper after this method returns.
     */
    public static void analysisUMCustomMessage(final Context context,final UMessage msg){
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The click is reported to the push SDK's tracker before the payload is parsed, so
                // it is recorded even when no notification follows.
                UTrack.getInstance(context).trackMsgClick(msg);
                LogUtil.print(LogUtil.TAG,AppContext.class+"  收到友盟的自定义消息 "+msg.custom+" msg.extra;;"+msg.extra);
                long when = System.currentTimeMillis();  // 通知产生的系统时间
                NotificationCompat.Builder msgCompat = new NotificationCompat.Builder(context);
                NotificationManager nm =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification mNotification = new Notification(R.drawable.ic_launcher,
                        "安盈理财师", when);
                mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                mNotification.defaults |= Notification.DEFAULT_SOUND;
                mNotification.contentView = null;
                PushMesgBean pushMesgBean = null;
                if(!StringUtils.isEmpty(msg.custom)){
                    pushMesgBean = JsonUtils.parseJson(msg.custom, PushMesgBean.class);
                }
                String userId = UserManageUtil.getUserId(context);
                Intent inten = null;
                // Nothing is shown when no user id is stored or the payload is missing.
                if(pushMesgBean != null && !StringUtils.isEmpty(userId)){
                    String type = pushMesgBean.getType();
                    String state = pushMesgBean.getState();
                    String msgUserID = pushMesgBean.getUserId();
                    // Routing by type happens only when the payload's user id equals the stored
                    // one. Any other case, such as a mismatch or a missing type, state or user id,
                    // opens MainActivity. Example: if the stored and payload ids differ, a type 1
                    // payload still lands on MainActivity.
                    if(!StringUtils.isEmpty(type) && !StringUtils.isEmpty(state) && !StringUtils.isEmpty(msgUserID)
                            && userId.equals(msgUserID)) {
                            Bundle bundle = new Bundle();
                            if (type.equals("0")) {
                                inten = new Intent(context,OrderManagerActivity.class);
                                bundle.putString("state", state);
                                inten.putExtras(bundle);
                            } else if (type.equals("1")) {
                                inten = new Intent(context, CompensateActivity.class);
                                bundle.putString("STATE",state);
                                inten.putExtras(bundle);
                            } else if (type.equals("2")) {
                                inten = new Intent(context, PreservationActivity.class);
                                bundle.putString("STATE",state);
                                inten.putExtras(bundle);
                            } else if (type.equals("3")) {
                                inten = new Intent(context, RenewalActivity.class);
                                bundle.putString("STATE",state);
                                inten.putExtras(bundle);
                            }
                    }else if(pushMesgBean != null){
                        Bundle bundle = new Bundle();
                        inten = new Intent(context, MainActivity.class);
                        inten.putExtras(bundle);
                    }
                }
                // A matching user with a type outside 0 to 3 leaves the intent null, so nothing is
                // posted.
                if(inten != null) {
                    inten.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Uses the same time-based request code and update flag as gotoNotification.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, (int) when, inten,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification nn;
                    // The title and body come from the payload, not from the message's own title
                    // and text as in gotoNotification.
                    nn = new Notification.Builder(context).setAutoCancel(true).setContentTitle(pushMesgBean.getTitle())
                            .setContentText(pushMesgBean.getContent()).setContentIntent(contentIntent)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setWhen(System.currentTimeMillis()).build();
                    nm.notify(getRandom(),nn);
                    msgCompat.setContentIntent(contentIntent);
                }
            }
        });

    }

}
