/*
 * Serves as one click listener for many screens by storing a target object and an action code
 * chosen by which constructor was used. onClick switches on that code, casts the target back to
 * the type its constructor accepted, and performs that screen's reaction. Most codes simply finish
 * the activity. Three codes do more: the font size screen saves its settings and restarts from the
 * main screen, the privacy screen records consent and broadcasts it, and the course appraise
 * fragment opens the evaluation screen. The link-mic delegate is forwarded the clicked view, and
 * the dialog case dismisses it.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

import android.content.Intent;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.AboutActivity;
import com.alvitra.ttcloudapp.activity.AgreementActivity;
import com.alvitra.ttcloudapp.activity.ChangeFontSizeActivity;
import com.alvitra.ttcloudapp.activity.ContactActivity;
import com.alvitra.ttcloudapp.activity.DealPictureListActivity;
import com.alvitra.ttcloudapp.activity.EvaluateActivity;
import com.alvitra.ttcloudapp.activity.FileWebViewActivity;
import com.alvitra.ttcloudapp.activity.ForgetPwdActivity;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.MyCouponsActivity;
import com.alvitra.ttcloudapp.activity.MyCourseActivity;
import com.alvitra.ttcloudapp.activity.MyEnterpriseCourseActivity;
import com.alvitra.ttcloudapp.activity.MyNoticeDetailActivity;
import com.alvitra.ttcloudapp.activity.MySubCourseActivity;
import com.alvitra.ttcloudapp.activity.MyTaskActivity;
import com.alvitra.ttcloudapp.activity.MyTaskStudentActivity;
import com.alvitra.ttcloudapp.activity.NewsDetailActivity;
import com.alvitra.ttcloudapp.activity.NewsListActivity;
import com.alvitra.ttcloudapp.activity.PayActivity;
import com.alvitra.ttcloudapp.activity.PrivacyDiaActivity;
import com.alvitra.ttcloudapp.activity.TeacherActivity;
import com.alvitra.ttcloudapp.activity.WebViewActivity;
import com.alvitra.ttcloudapp.activity.course.CourseTaskOfflineActivity;
import com.alvitra.ttcloudapp.bean.eventbean.MainEventBean;
import com.alvitra.ttcloudapp.fragment.CourseAppraiseFragment;

import app.dialog.DialogFactory;
import app.manager.AppManager;
import app.prefs.ActivityStarter;
import app.prefs.SpUtils;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Set only by a constructor and read only in onClick; its value decides which cast onClick
     * applies to target.
     */
    public final int action;
    /**
     * Held as Object so one field fits every screen type, which means the cast in onClick is
     * correct only while action and target come from the same constructor.
     */
    public final Object target;

    /**
     * The overload is picked at compile time from the argument's static type, so passing a target
     * typed as a supertype may not reach the intended constructor.
     */
    public ViewClickDispatcher(LinkMicFunBtnDelegate target) {
        action = 0;// delegate click
        this.target = target;
    }

    public ViewClickDispatcher(AboutActivity target) {
        action = 1;// finish
        this.target = target;
    }

    public ViewClickDispatcher(AgreementActivity target) {
        action = 2;// finish
        this.target = target;
    }

    public ViewClickDispatcher(ChangeFontSizeActivity target) {
        action = 3;// apply font size or finish
        this.target = target;
    }

    public ViewClickDispatcher(ContactActivity target) {
        action = 4;// finish
        this.target = target;
    }

    public ViewClickDispatcher(DealPictureListActivity target) {
        action = 5;// finish
        this.target = target;
    }

    public ViewClickDispatcher(EvaluateActivity target) {
        action = 6;// finish
        this.target = target;
    }

    public ViewClickDispatcher(FileWebViewActivity target) {
        action = 7;// finish
        this.target = target;
    }

    public ViewClickDispatcher(ForgetPwdActivity target) {
        action = 8;// finish
        this.target = target;
    }

    public ViewClickDispatcher(MyCouponsActivity target) {
        action = 9;// finish
        this.target = target;
    }

    public ViewClickDispatcher(MyCourseActivity target) {
        action = 10;// finish
        this.target = target;
    }

    public ViewClickDispatcher(MyEnterpriseCourseActivity target) {
        action = 11;// finish
        this.target = target;
    }

    public ViewClickDispatcher(MyNoticeDetailActivity target) {
        action = 12;// finish
        this.target = target;
    }

    public ViewClickDispatcher(MySubCourseActivity target) {
        action = 13;// finish
        this.target = target;
    }

    public ViewClickDispatcher(MyTaskActivity target) {
        action = 14;// finish
        this.target = target;
    }

    public ViewClickDispatcher(MyTaskStudentActivity target) {
        action = 15;// finish
        this.target = target;
    }

    public ViewClickDispatcher(NewsDetailActivity target) {
        action = 16;// finish
        this.target = target;
    }

    public ViewClickDispatcher(NewsListActivity target) {
        action = 17;// finish
        this.target = target;
    }

    public ViewClickDispatcher(PayActivity target) {
        action = 18;// finish
        this.target = target;
    }

    public ViewClickDispatcher(PrivacyDiaActivity target) {
        action = 19;// agree privacy
        this.target = target;
    }

    public ViewClickDispatcher(TeacherActivity target) {
        action = 20;// finish
        this.target = target;
    }

    public ViewClickDispatcher(WebViewActivity target) {
        action = 21;// finish
        this.target = target;
    }

    public ViewClickDispatcher(CourseTaskOfflineActivity target) {
        action = 22;// finish
        this.target = target;
    }

    public ViewClickDispatcher(CourseAppraiseFragment target) {
        action = 23;// open evaluate
        this.target = target;
    }

    /**
     * Code 24 is not listed as a case in onClick and reaches the default branch, which is the
     * dismiss call.
     */
    public ViewClickDispatcher(DialogFactory target) {
        action = 24;// dismiss
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Each case casts target to the type implied by action, so changing a constructor's code
        // without changing its case causes a ClassCastException on click.
        switch (action) {
            case 0:
                // Only this case passes the clicked view on, so the delegate can tell which of its
                // buttons was pressed.
                LinkMicFunBtnDelegate.onClickAction((LinkMicFunBtnDelegate)target, v);
                break;

            case 1:
                ((AboutActivity)target).finish();
                break;

            case 2:
                ((AgreementActivity)target).finish();
                break;

            // Settings are saved and the app restarted only when the activity reports a change;
            // otherwise the click just closes the screen.
            case 3: {
                ChangeFontSizeActivity activity = (ChangeFontSizeActivity)target;
                if (activity.isChanged) {
                    // Each value gets its own edit and apply; apply updates the in-memory
                    // preferences at once and writes to disk in the background.
                    SpUtils.getInstance().preferences.edit().putFloat("\u5b57\u4f53\u5927\u5c0f\u8c03\u6574", activity.fontScale2).apply();
                    SpUtils.getInstance().preferences.edit().putString("\u5b57\u4f53\u5927\u5c0f", activity.currentLabel).apply();
                    // close every open activity and restart from the main screen
                    AppManager.getInstance();
                    // The size is read again on each pass and null entries are skipped, so only
                    // live activities get finish called.
                    for (int i = 0; i < AppManager.activityStack.size(); i++) {
                        if (AppManager.activityStack.get(i) != null) {
                            AppManager.activityStack.get(i).finish();
                        }
                    }
                    // Clearing after the loop drops every reference at once, so the loop never
                    // walks a list that it is shrinking itself.
                    AppManager.activityStack.clear();
                    Intent intent = new Intent(activity, MainActivity.class);
                    // MainActivity is launched from the font activity's context through an
                    // ActivityStarter that runOnUiThread runs on the main thread.
                    activity.runOnUiThread(new ActivityStarter(-1, activity, intent, true));
                } else {
                    activity.finish();
                }
                break;
            }

            case 4:
                ((ContactActivity)target).finish();
                break;

            case 5:
                ((DealPictureListActivity)target).finish();
                break;

            case 6:
                ((EvaluateActivity)target).finish();
                break;

            case 7:
                ((FileWebViewActivity)target).finish();
                break;

            case 8:
                ((ForgetPwdActivity)target).finish();
                break;

            case 9:
                ((MyCouponsActivity)target).finish();
                break;

            case 10:
                ((MyCourseActivity)target).finish();
                break;

            case 11:
                ((MyEnterpriseCourseActivity)target).finish();
                break;

            case 12:
                ((MyNoticeDetailActivity)target).finish();
                break;

            case 13:
                ((MySubCourseActivity)target).finish();
                break;

            case 14:
                ((MyTaskActivity)target).finish();
                break;

            case 15:
                ((MyTaskStudentActivity)target).finish();
                break;

            case 16:
                ((NewsDetailActivity)target).finish();
                break;

            case 17:
                ((NewsListActivity)target).finish();
                break;

            case 18:
                ((PayActivity)target).finish();
                break;

            // Consent is recorded so the privacy flag reads false later, and the event is posted
            // before finish so subscribers on the main_event channel hear about it.
            case 19: {
                PrivacyDiaActivity activity = (PrivacyDiaActivity)target;
                SpUtils.getInstance().preferences.edit().putBoolean("showPrivacy", false).apply();
                LiveEventBus.get("main_event").post(new MainEventBean("agreePrivacy", ""));
                activity.finish();
                break;
            }

            case 20:
                ((TeacherActivity)target).finish();
                break;

            case 21:
                ((WebViewActivity)target).finish();
                break;

            case 22:
                ((CourseTaskOfflineActivity)target).finish();
                break;

            // The fragment's lessonId travels under the lessonId extra so the evaluation screen
            // knows which lesson is being rated.
            case 23: {
                CourseAppraiseFragment fragment = (CourseAppraiseFragment)target;
                Intent intent = new Intent(fragment.getActivity(), EvaluateActivity.class);
                intent.putExtra("lessonId", fragment.lessonId);
                fragment.startActivity(intent);
                break;
            }

            // Reached by code 24 and by any other code not matched above, so an unexpected code is
            // treated as a dialog dismissal.
            default:
                ((DialogFactory)target).dismiss();
                break;
        }
    }

}
