/*
 * Filters the student list on MyTaskStudentActivity by tab. Tab 0 shows every user and any other
 * tab shows only users with study status 1. The adapter is refilled from activity.users on each
 * selection, so the full list stays intact while the adapter holds a filtered copy.
 */
package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.alvitra.ttcloudapp.activity.MyTaskStudentActivity;
import com.alvitra.ttcloudapp.bean.MyTaskStudentResponse;

import java.util.ArrayList;
import java.util.List;

public class StudentTabListener implements TabLayout.OnTabSelectedListener {

    public final MyTaskStudentActivity activity;

    public StudentTabListener(MyTaskStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // With no users loaded the adapter is left untouched and keeps its previous rows.
        if (activity.users != null && activity.users.size() > 0) {
            activity.adapter.items.clear();
            if (tab.getPosition() == 0) {
                activity.adapter.addData(activity.users);
            } else {
                List<MyTaskStudentResponse.DataBean.UsersBean> list = new ArrayList<>();
                for (MyTaskStudentResponse.DataBean.UsersBean user : activity.users) {
                    // For users with statuses 1, 0, 1, a non-zero tab shows the two users with
                    // status 1.
                    if (user.getStudyStatus() == 1) {
                        list.add(user);
                    }
                }
                activity.adapter.addData(list);
            }

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
