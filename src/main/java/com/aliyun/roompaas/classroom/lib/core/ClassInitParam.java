package com.aliyun.roompaas.classroom.lib.core;

import com.aliyun.roompaas.classroom.BuildConfig;
import com.aliyun.roompaas.roombase.BaseInitParam;

/**
 * The classroom SDK settings and the user who signs in. The app settings default to this module's build
 * configuration; the app fills in userId.
 */
public class ClassInitParam extends BaseInitParam {
    public ClassInitParam() {
        appId = BuildConfig.EXTERNAL_CLASSROOM_APP_ID;
        appKey = BuildConfig.EXTERNAL_CLASSROOM_APP_KEY;
        serverHost = BuildConfig.EXTERNAL_CLASSROOM_APP_SERVER_HOST;
        serverSecret = BuildConfig.EXTERNAL_CLASSROOM_APP_SERVER_SECRET;
    }
}
