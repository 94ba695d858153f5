package app.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities: the base activities push themselves on create and remove
 * themselves on destroy, so the whole app can be finished at once. The stack is created by the
 * first activity that needs it.
 */
public class AppManager {
    public static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }
}
