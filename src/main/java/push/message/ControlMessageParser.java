/*
 * Turns a control message's JSON text into a body and statistics using optional JSON lookups, so
 * keys that are missing leave defaults instead of raising errors.
 */
package push.message;

import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A control message, parsed from its JSON text: {"body": {"controlType": 4}, "statistics":
 * {"deviceId", "taskId", "seqId", "pushTimestamp"}}. A text that is not such JSON leaves the body
 * null.
 */
public class ControlMessageParser {
    public ControlMessageBody body;
    /**
     * Statistics is created up front and is final, so a caller such as UnRegisterMessage can set
     * deviceId and seqId on it even when parsing found nothing.
     */
    public final Statistics statistics = new Statistics();

    public static class Statistics {
        public String deviceId;
        public String taskId;
        public String seqId;
        public String pushTimestamp;
    }

    public static ControlMessageParser parse(String text) {
        ControlMessageParser message = new ControlMessageParser();
        // Null or empty text returns a message with a null body and all-null statistics, and no
        // parse is tried.
        if (TextUtils.isEmpty(text)) {
            return message;
        }
        try {
            JSONObject json = new JSONObject(text);
            JSONObject body = json.optJSONObject("body");
            if (body != null) {
                message.body = new ControlMessageBody();
                // optInt gives 0 when controlType is absent or not a number, so such a body does
                // not count as a withdraw request.
                message.body.controlType = body.optInt("controlType");
            }
            JSONObject statistics = json.optJSONObject("statistics");
            if (statistics != null) {
                // The null fallback leaves absent keys null rather than empty strings.
                message.statistics.deviceId = statistics.optString("deviceId", null);
                message.statistics.taskId = statistics.optString("taskId", null);
                message.statistics.seqId = statistics.optString("seqId", null);
                message.statistics.pushTimestamp = statistics.optString("pushTimestamp", null);
            }
        } catch (JSONException e) {
            // Of these calls only the JSONObject constructor can throw, so malformed text comes
            // back with a null body and null statistics.
            DebugLogger.e("ControlMessageParser", "parse control message error " + e.getMessage());
        }
        return message;
    }
}
