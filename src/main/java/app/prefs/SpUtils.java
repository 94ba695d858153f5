/*
 * Caches SpUtils instances by preference file name in a static map; getInstance returns the one
 * for the private file named spUtils.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvitra.ttcloudapp.application.TTApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences统一封装
 */
public class SpUtils {
    public SharedPreferences preferences;
    public static final Map<String, SpUtils> instances = new HashMap<>();

    public SpUtils(String shareName, int modeFormat) {
        // Reads through the application instance, so TTApplication.instance must be set before the
        // first call.
        preferences = TTApplication.instance.getSharedPreferences(shareName,modeFormat);

    }
    /**
     * 获取SpUtils工具实例
     * @return SpUtils
     */
    public static SpUtils getInstance() {
        String singleDN = "spUtils";
        SpUtils sp = instances.get(singleDN);
        if (sp == null) {
            synchronized (SpUtils.class) {
                // Checked again under the lock so two threads that both passed the first check
                // create only one instance.
                sp = instances.get(singleDN);
                if (sp == null) {
                    sp = new SpUtils(singleDN, Context.MODE_PRIVATE);

                    instances.put(singleDN,sp);
                }

            }
        }
        return sp;
    }

}
