/*
 * Routes clicks from lists, a dialog and a banner to the activity each opens, using one class for
 * seven sources. Each constructor fixes kind, stores its caller as target and the clicked data as
 * data, and the click methods cast both back to the types that constructor took. List clicks go
 * through onClick(View, int), which switches on kinds 0 to 4. The dialog confirm of kind 5 arrives
 * at onClick(String, Dialog), and the banner click of kind 6 arrives at OnBannerClick.
 */
package app.course.callback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvitra.ttcloudapp.activity.MyOrderDetailActivity;
import com.alvitra.ttcloudapp.activity.StartTestActivity;
import com.alvitra.ttcloudapp.activity.TeacherActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.bean.CourseModelBean;
import com.alvitra.ttcloudapp.bean.CourseRecommendResponse;
import com.alvitra.ttcloudapp.bean.CourseTaskTestInfoResponse;
import com.alvitra.ttcloudapp.bean.MyOrderResponse;
import com.alvitra.ttcloudapp.bean.RecommendTeacherBean;
import com.alvitra.ttcloudapp.fragment.HomeFragment;
import com.youth.banner.listener.OnBannerListener;

import app.adapter.CourseFileAdapter;
import app.adapter.HomeContentAdapter;
import app.adapter.MyOrderAdapter;
import app.dialog.DialogClickListener;
import app.study.CourseTaskTestObserver;
import app.prefs.StringUtils;
import app.util.ToastUtil;

import me.jingbin.library.ByRecyclerView;

public final class ItemClickDispatcher
        implements ByRecyclerView.OnItemClickListener, DialogClickListener, OnBannerListener {

    /**
     * Selects the branch in the click methods, from 0 to 6, one per constructor; it must agree
     * with the runtime types of target and data, which are cast without checks.
     */
    public final int kind;
    public final Object target;
    /**
     * Holds the clicked data or, for kind 3, the file adapter, whose items list is read at click
     * time, so later changes to that list are seen.
     */
    public final Object data;

    public ItemClickDispatcher(HomeFragment.RecommendTeacherObserver fragment, RecommendTeacherBean data) {
        this.kind = 6;
        this.target = fragment;
        this.data = data;
    }

    public ItemClickDispatcher(CourseRecommendObserver observer, CourseRecommendResponse response) {
        this.kind = 0;
        this.target = observer;
        this.data = response;
    }

    public ItemClickDispatcher(HomeContentAdapter adapter, CourseModelBean.DataBean firstCourse) {
        this.kind = 1;
        this.target = adapter;
        this.data = firstCourse;
    }

    public ItemClickDispatcher(MyOrderAdapter adapter, MyOrderResponse.DataBean.RecordsBean record) {
        this.kind = 2;
        this.target = adapter;
        this.data = record;
    }

    public ItemClickDispatcher(app.study.CourseFileObserver courseFileObserver,
                               CourseFileAdapter fileAdapter) {
        this.kind = 3;
        this.target = courseFileObserver;
        this.data = fileAdapter;
    }

    public ItemClickDispatcher(app.study.CourseRecommendObserver courseRecommendObserver,
                               CourseRecommendResponse courseRecommendResponse) {
        this.kind = 4;
        this.target = courseRecommendObserver;
        this.data = courseRecommendResponse;
    }

    public ItemClickDispatcher(CourseTaskTestObserver courseTaskTestObserver,
                               CourseTaskTestInfoResponse courseTaskTestInfoResponse) {
        this.kind = 5;
        this.target = courseTaskTestObserver;
        this.data = courseTaskTestInfoResponse;
    }

    @Override
    public void onClick(View view, int position) {
        // Kinds 0 to 3 have their own case; every other kind falls to default, which expects the
        // kind-4 target and data.
        switch (kind) {
            case 0: {
                CourseRecommendObserver obs = (CourseRecommendObserver) this.target;
                CourseRecommendResponse c = (CourseRecommendResponse) this.data;
                Intent intent = new Intent(obs.activity, CourseTaskReActivity.class);
                // Position indexes the response list the recommend adapter was built from;
                // lessonId is narrowed with intValue, so the extra is an int.
                intent.putExtra("lessonId", c.getData().get(position).getLessonId().intValue());
                obs.activity.startActivity(intent);
                break;
            }
            case 1: {
                HomeContentAdapter adapter = (HomeContentAdapter) this.target;
                CourseModelBean.DataBean firstCourse = (CourseModelBean.DataBean) this.data;
                Intent intent = new Intent(adapter.context, CourseContentActivity.class);
                // Position indexes the lessons of the single course given at construction.
                intent.putExtra("lessonId", firstCourse.getLessonList().get(position).getLessonId().intValue());
                adapter.context.startActivity(intent);
                break;
            }
            case 2: {
                MyOrderAdapter adapter = (MyOrderAdapter) this.target;
                MyOrderResponse.DataBean.RecordsBean record =
                        (MyOrderResponse.DataBean.RecordsBean) this.data;
                Intent intent = new Intent(adapter.context, MyOrderDetailActivity.class);
                // Position is not used here: the dispatcher was built for one order record, and
                // its number and status are sent as they are.
                intent.putExtra("orderNumber", record.getOrderNumber());
                intent.putExtra("state", record.getOrderStatus());
                adapter.context.startActivity(intent);
                break;
            }
            case 3: {
                app.study.CourseFileObserver fileObs = (app.study.CourseFileObserver) this.target;
                CourseFileAdapter adapter = (CourseFileAdapter) this.data;
                int status = fileObs.fragment.buyState;
                // buyState picks the outcome: 2 opens the file, 0 reports that the course is not
                // bought, and any other value, such as 1, reports that it is not joined.
                if (status == 2) {
                    String filePath = "https://app-host.example/api/"
                            + adapter.items.get(position).getFilePath();
                    Context ctx = fileObs.fragment.getActivity();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // An ACTION_VIEW intent with no component lets the system choose an app for
                    // the link; if none can handle it, startActivity throws
                    // ActivityNotFoundException.
                    intent.setData(Uri.parse(filePath));
                    ctx.startActivity(intent);
                } else if (status == 0) {
                    ToastUtil.show("您还没购买该课程");
                } else {
                    ToastUtil.show("您还没加入该课程");
                }
                break;
            }
            default: {
                app.study.CourseRecommendObserver obs =
                        (app.study.CourseRecommendObserver) this.target;
                CourseRecommendResponse c = (CourseRecommendResponse) this.data;
                Intent intent = new Intent(obs.fragment.getActivity(), CourseContentActivity.class);
                intent.putExtra("lessonId", c.getData().get(position).getLessonId().intValue());
                obs.fragment.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onClick(String text, Dialog alertDialog) {
        CourseTaskTestObserver obs = (CourseTaskTestObserver) this.target;
        CourseTaskTestInfoResponse c = (CourseTaskTestInfoResponse) this.data;
        alertDialog.dismiss();
        Intent intent = new Intent(obs.fragment.getActivity(), StartTestActivity.class);
        intent.putExtra("taskId", c.getData().getTaskId());
        // Concatenation turns userTaskId into its String form, so 57 becomes "57", and the
        // receiver must read it as a string extra.
        intent.putExtra("userTaskId", c.getData().getUserTaskId() + "");
        intent.putExtra("isViewAnswer", c.getData().getIsViewAnswer());
        intent.putExtra("isTask", true);
        // A missing or empty task length sends time 0; otherwise the length must be a decimal
        // integer string, so "30" becomes 30, as Integer.parseInt throws on anything else.
        if (!StringUtils.isEmpty(c.getData().getTaskLength())) {
            intent.putExtra("time", Integer.parseInt(c.getData().getTaskLength()));
        } else {
            intent.putExtra("time", 0);
        }
        obs.fragment.startActivity(intent);
    }

    @Override
    public void OnBannerClick(Object item, int position) {
        HomeFragment.RecommendTeacherObserver fragA = (HomeFragment.RecommendTeacherObserver) this.target;
        RecommendTeacherBean teacher = (RecommendTeacherBean) this.data;
        // Position selects the teacher from the list held in data, which must be the same list the
        // banner displays, so item is not needed.
        Intent intent = new Intent(fragA.fragment.getActivity(), TeacherActivity.class);
        intent.putExtra("id", teacher.getData().get(position).getId());
        intent.putExtra("image", teacher.getData().get(position).getTeacherAvatar());
        fragA.fragment.startActivity(intent);
    }
}
