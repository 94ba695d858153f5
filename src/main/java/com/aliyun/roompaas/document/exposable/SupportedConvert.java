package com.aliyun.roompaas.document.exposable;

/**
 * The types a document can be converted to.
 */
public enum SupportedConvert {
    JPG,
    PNG;

    /** Whether type names one of the supported targets, in any letter case. */
    public static boolean matchedAnySupported(String type) {
        for (SupportedConvert convert : values()) {
            if (convert.name().equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }
}
