/*
 * Routes bus events to one of eight screens. Each constructor fixes a type code for its target,
 * and onChanged switches on that code, casts the target back and casts the payload to what that
 * screen expects. The login and main screens get event beans and the course screen gets a
 * comma-separated id string. The other screens ignore the payload and reset or reload their lists.
 * Because the payload cast depends on type, an instance must only observe a channel that carries
 * the matching payload type.
 */
package app.ui.listener;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.MyTestActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;
import com.alvitra.ttcloudapp.bean.eventbean.MainEventBean;
import com.alvitra.ttcloudapp.fragment.ShopFragment;
import com.alvitra.ttcloudapp.fragment.StudyCourseEnterpriseFragment;
import com.alvitra.ttcloudapp.fragment.StudyCourseFragment;
import com.alvitra.ttcloudapp.fragment.StudyFragment;

import java.util.ArrayList;
import java.util.Arrays;

public final class EventObserver implements Observer {
    /**
     * Codes used by onChanged: 0 login, 1 main, 2 test list, 3 course content, 4 shop, 5
     * enterprise course list, 6 course list, 7 study; any value outside 0 to 6 falls to the
     * StudyFragment branch.
     */
    public final int type;
    public final Object target;

    public EventObserver(MyTestActivity myTestActivity) {
        type = 2;
        target = myTestActivity;

    }

    public EventObserver(ShopFragment shopFragment) {
        this.type = 4;
        target = shopFragment;
    }

    public EventObserver(StudyCourseEnterpriseFragment studyCourseEnterpriseFragment) {
        type = 5;
        target = studyCourseEnterpriseFragment;
    }

    public EventObserver(StudyCourseFragment studyCourseFragment) {
        type = 6;
        target = studyCourseFragment;
    }

    public EventObserver(StudyFragment studyFragment) {
        type = 7;
        target = studyFragment;
    }

    public EventObserver(LoginActivity loginActivity) {
        this.type = 0;
        target = loginActivity;
    }

    public EventObserver(CourseContentActivity courseContentActivity) {
        this.type = 3;
        target = courseContentActivity;
    }

    public EventObserver(MainActivity mainActivity) {
        this.type = 1;
        target = mainActivity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                LoginActivity loginActivity = (LoginActivity) target;
                LoginEventBean myEvent = (LoginEventBean) o;
                if (myEvent.isIfSuccess()) {
                    loginActivity.finish();
                }
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                MainEventBean myEvent = (MainEventBean) o;
                // A String switch throws on a null tag, so the tag must be set; tags not listed
                // here are ignored by the default branch.
                switch (myEvent.getTag()) {
                    default: {
                        return;
                    }
                    case "shop_reset":
                        // Badge slot 3 takes the count carried in the event, while "shop" below
                        // has the activity reload the count itself.
                        mainActivity.updateBadge(3, myEvent.getNum());
                        return;
                    case "shop":
                        mainActivity.loadShopCount();
                        return;
                    case "DayOrNight":
                        // Content "2" turns the dimming overlay on and any other content removes
                        // it. The null check keeps repeated "2" events from stacking a second
                        // overlay, and removal does nothing when no overlay exists.
                        if (myEvent.getContent().equals("2")) {
                            if (mainActivity.contentView == null) {
                                // full-screen dimming overlay for night mode
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                        WindowManager.LayoutParams.TYPE_APPLICATION,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                                        PixelFormat.TRANSPARENT
                                );
                                // The flags let touches and focus pass through to the activity, so
                                // the overlay only darkens it. MATCH_PARENT anchored top-left at x
                                // and y 0 covers the whole window.
                                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                                params.gravity = Gravity.LEFT | Gravity.TOP;
                                params.y = 0;
                                params.x = 0;
                                mainActivity.contentView = new View(mainActivity);
                                // ARGB black at alpha 0x99 of 0xFF, that is 153/255, about 60
                                // percent opaque.
                                mainActivity.contentView.setBackgroundColor(0x99000000);
                                mainActivity.getWindowManager().addView(mainActivity.contentView, params);
                            }
                        } else if (mainActivity.contentView != null) {
                            mainActivity.contentView.setBackgroundColor(0x00000000);
                            mainActivity.getWindowManager().removeViewImmediate(mainActivity.contentView);
                            // Clearing the field after removal lets the next "2" event build a
                            // fresh overlay.
                            mainActivity.contentView = null;
                        }
                        return;
                    case "notice_reset":
                        mainActivity.updateBadge(4, myEvent.getNum());
                        return;
                    case "notice":
                        // Same effect as "notice_reset": badge slot 4 takes the event's count.
                        mainActivity.updateBadge(4, myEvent.getNum());
                        return;
                    case "agreePrivacy":
                        TTApplication.instance.registerPush();
                        return;
                }

            }
            case 2: {
                MyTestActivity myTestActivity = (MyTestActivity) target;
                // The page is reset to 1 before reloading, so the reload starts from the first
                // page.
                myTestActivity.page = 1;
                myTestActivity.loadTests(false);
                return;
            }
            case 3: {
                CourseContentActivity activity = (CourseContentActivity) target;
                // 判断id是否存在
                String courseIds = (String) o;
                // The payload is split on commas and compared as whole strings, so "12,34" matches
                // lessonId 34 but not lessonId 3.
                if (new ArrayList<>(Arrays.asList(courseIds.split(","))).contains(""+activity.lessonId)) {
                    // The button is restored only while it shows the added-to-cart text and is
                    // visible; it then becomes clickable again with the add-to-cart label and
                    // theme background.
                    if (activity.binding.cartButton.getText().toString().equals("已加入购物车") && activity.binding.cartButton.getVisibility() == View.VISIBLE) {
                        activity.binding.cartButton.setClickable(true);
                        activity.binding.cartButton.setText("加入购物车");
                        activity.binding.cartButton.setBackgroundResource(R.drawable.bg_button_theme);
                    }
                }
                return;
            }
            case 4: {
                ShopFragment fragment = (ShopFragment) target;
                // The checks skip an adapter that was never built or is already empty; after
                // clearing, the rl layout is hidden as well.
                if (fragment.adapter != null && fragment.adapter.items.size()>0) {
                    fragment.adapter.items.clear();
                    fragment.adapter.notifyDataSetChanged();
                    ((RelativeLayout) fragment.binding.rl).setVisibility(View.GONE);
                }
                return;
            }
            case 5: {
                StudyCourseEnterpriseFragment courseEnterpriseFragment = (StudyCourseEnterpriseFragment) target;
                if (courseEnterpriseFragment.adapter != null && courseEnterpriseFragment.adapter.items.size()>0) {
                    courseEnterpriseFragment.adapter.items.clear();
                    courseEnterpriseFragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 6: {
                StudyCourseFragment courseFragment = (StudyCourseFragment) target;
                if (courseFragment.adapter != null && courseFragment.adapter.items.size()>0) {
                    courseFragment.adapter.items.clear();
                    courseFragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                StudyFragment courseFragment = (StudyFragment) target;
                // Dropping and detaching the pager adapter before setupTabs lets the tabs and
                // pages be rebuilt from scratch.
                courseFragment.pagerAdapter = null;
                ((ViewPager2) courseFragment.binding.viewPager).setAdapter(null);
                courseFragment.setupTabs();
            }
        }
    }

}
