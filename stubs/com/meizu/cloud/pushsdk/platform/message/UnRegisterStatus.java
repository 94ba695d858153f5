// Stand-in for the Meizu push SDK (not served by the registry): the answer to unregistering.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
    private boolean isUnRegisterSuccess;

    public boolean isUnRegisterSuccess() {
        return isUnRegisterSuccess;
    }

    public void setIsUnRegisterSuccess(boolean isUnRegisterSuccess) {
        this.isUnRegisterSuccess = isUnRegisterSuccess;
    }

    @Override
    public String toString() {
        return "UnRegisterStatus{" + super.toString() + ", isUnRegisterSuccess=" + isUnRegisterSuccess + "}";
    }
}
