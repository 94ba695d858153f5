// Stand-in for the Meizu push SDK (not served by the registry): what every push status answer
// carries, a code ("200" on success) and a message.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public abstract class BasicPushStatus implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    void setCode(String code) {
        this.code = code;
    }

    void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "code=" + code + ", message=" + message;
    }
}
