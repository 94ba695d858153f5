/*
 * Routes taps in a lesson list: an item tap opens the course content screen, and a tap on an
 * item's picture button opens the picture screen. Both pass the lesson's order id and lesson id as
 * extras. The data comes from the activity's fields, so they must be filled before the list
 * accepts clicks.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.DealPictureActivity;
import com.alvitra.ttcloudapp.activity.DealPictureListActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import java.util.Objects;

import me.jingbin.library.ByRecyclerView;

public final class DealPictureListListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnItemChildClickListener {
    /**
     * Supplies the adapter items and order data read on each tap.
     */
    public final DealPictureListActivity activity;

    // 点击进入课程内容
    @Override
    public void onClick(View view, int position) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, CourseContentActivity.class);
        intent.putExtra("orderId", activity.orderLessonAdapter.items.get(position).getOrderId());
        intent.putExtra("lessonId", activity.orderLessonAdapter.items.get(position).getLessonId());
        activity.startActivity(intent);
    }

    @Override
    public void onItemChildClick(View view, int position) {
        switch (view.getId()) {
            // Here position indexes activity.order.getOrderLesson() rather than the adapter items,
            // so both lists must be in the same order for a tap to open the matching lesson.
            case R.id.tv_picture:
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, DealPictureActivity.class);
                intent.putExtra("orderId", activity.order.getOrderLesson().get(position).getOrderId());
                intent.putExtra("lessonId", activity.order.getOrderLesson().get(position).getLessonId());
                activity.startActivity(intent);
                break;
        }
    }

    public DealPictureListListener(DealPictureListActivity activity, int type) {
        this.activity = activity;
    }

}
