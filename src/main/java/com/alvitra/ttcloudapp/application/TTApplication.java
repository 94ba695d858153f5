/*
 * Sets up the process-wide state that other classes read through static fields: the Application
 * instance, a greenDAO session over ttCloud.db, and a slot for the agreement bean. onCreate opens
 * the database, configures LiveEventBus and initialises the Alibaba push SDK. On API 26 and above
 * it also creates a high-importance notification channel with the id android. Push registration
 * runs only when the saved showPrivacy flag is false. registerPush is public and uses instance, so
 * it depends on onCreate having run first.
 */
package com.alvitra.ttcloudapp.application;

import com.alvitra.ttcloudapp.greendao.dao.DaoMaster;
import com.alvitra.ttcloudapp.greendao.dao.DaoSession;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import app.prefs.SpUtils;
import app.ui.listener.ActivityDialogHandler;
import app.ui.listener.DialogActionHandler;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alvitra.ttcloudapp.alipush.MyMessageIntentService;
import com.alvitra.ttcloudapp.bean.AgreementResBean;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class TTApplication extends Application {

    public static TTApplication instance;
    public static DaoSession daoSession;
    /**
     * This field is not assigned in this class, so it starts as null.
     */
    public static AgreementResBean agreement;

    static {
        // The static block runs once when the class loads and sets the default header and footer
        // creators that SmartRefreshLayout instances use unless they set their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(DialogActionHandler.SHOP_HANDLER);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(ActivityDialogHandler.NOOP_HANDLER);
    }

    /**
     * 初始化阿里推送服务
     */
    public void registerPush() {
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The intent service is set before register, so callbacks are routed to
        // MyMessageIntentService from the start.
        pushService.setPushIntentService(MyMessageIntentService.class);

        // The result arrives through the callback, which only logs it, so a failure leaves push
        // unregistered with no retry and no notice to the user.
        pushService.register(instance, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("TTApplication", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("TTApplication", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        // 注册Android平台下的华为推送
        HuaWeiRegister.register(instance);

        // 注册Android平台下的小米推送
        // 参数一：Context
        // 参数二：appId
        // 参数三：appKey
        MiPushRegister.register(instance, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        // 注册Android平台下的 VIVO 推送
        VivoRegister.register(instance);

        // 注册Android平台下的OPPO推送
        // 参数一：Context
        // 参数二：appKey
        // 参数三：appSecret
        OppoRegister.register(instance, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

        // 注册Android平台下的魅族推送
        // 参数一：Context
        // 参数二：appId
        // 参数三：appKey
        MeizuRegister.register(instance,"YOUR_MEIZU_APP_ID","YOUR_MEIZU_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TTApplication.instance = this;
        // In greenDAO, DevOpenHelper handles a schema version upgrade by dropping and recreating
        // the tables.
        DatabaseOpenHelper helper = new DaoMaster.DevOpenHelper(this, "ttCloud.db", null);
        // The database is opened or created on the main thread during startup, so daoSession is
        // ready before any activity is created.
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();

        LiveEventBus.config();//eventbus


        // 初始化SDK
        PushServiceFactory.init(this);


        // 创建 Android 8.0 通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notifications must name the channel id android to use these settings. On Android,
            // creating a channel that already exists does not change its importance, lights or
            // vibration.
            NotificationChannel notificationChannel =
                    new NotificationChannel("android", "notification channel", NotificationManager.IMPORTANCE_HIGH);
            // 渠道描述
            notificationChannel.setDescription("notification description");

            // 呼吸灯
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            // 震动模式
            notificationChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // wait before the first 200 ms vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(notificationChannel);
        }


        // showPrivacy defaults to true, so on a fresh install push is not registered here.
        // Registration happens here on a later launch once the flag has been saved as false.
        boolean isfirst= SpUtils.getInstance().preferences.getBoolean("showPrivacy",true);
        if(!isfirst){
            registerPush();
        }

    }
}
