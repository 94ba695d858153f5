// Stand-in for the Meizu push SDK (not served by the registry): fills the code and message of a
// push status answer from its JSON ("code", "message"); the caller reads the rest.
package com.meizu.cloud.pushsdk.platform.message;

import org.json.JSONException;
import org.json.JSONObject;

public class PushStatusParser {
    public static <T extends BasicPushStatus> T parse(JSONObject json, T status) throws JSONException {
        if (!json.isNull("code")) {
            status.setCode(json.getString("code"));
        }
        if (!json.isNull("message")) {
            status.setMessage(json.getString("message"));
        }
        return status;
    }
}
