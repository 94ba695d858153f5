package push.message;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A withdraw message: the notification to take back ("notifyId" of the pushed message's JSON, 0
 * when it has none), the package it was for and the control message, whose statistics take the
 * device id and sequence id of the intent.
 */
public class UnRegisterMessage {
    public final int notifyId;
    public final String packageName;
    public final ControlMessageParser controlMessage;

    public UnRegisterMessage(String message, String packageName, String controlMessage, String deviceId, String seqId) {
        this.packageName = packageName;
        this.controlMessage = ControlMessageParser.parse(controlMessage);
        this.controlMessage.statistics.deviceId = deviceId;
        this.controlMessage.statistics.seqId = seqId;
        int id = 0;
        if (!TextUtils.isEmpty(message)) {
            try {
                id = new JSONObject(message).optInt("notifyId");
            } catch (JSONException e) {
                id = 0;
            }
        }
        this.notifyId = id;
    }
}
