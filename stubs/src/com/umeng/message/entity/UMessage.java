// Stand-in for the Umeng push SDK (com.umeng.message, 2.x), which no registry serves: one push
// message as the push channel hands it over, read from the message JSON
// {"msg_id", "display_type", "body": {"title", "text", "ticker", "custom"}, "extra": {…}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    /** display_type of a message shown as a notification. */
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    /** display_type of a message handed to the app as it is (custom message). */
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    /** The free text (usually JSON) of a custom message. */
    public String custom;
    /** Key/value pairs sent beside the message; null when the message has none. */
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id", null);
        display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title", null);
        text = body.optString("text", null);
        ticker = body.optString("ticker", null);
        custom = body.optString("custom", null);
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            extra = new HashMap<String, String>();
            Iterator<String> keys = ex.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, ex.getString(key));
            }
        }
    }
}
