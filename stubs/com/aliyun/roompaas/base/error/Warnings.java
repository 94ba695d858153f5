// Stand-in for the RoomPaaS SDK base library (not served by the registry): warnings the SDK reports.
package com.aliyun.roompaas.base.error;

public enum Warnings {
    PROCESSING("processing, please wait");

    private final String message;

    Warnings(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
