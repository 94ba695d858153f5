/*
 * Renders a course's task tree in item_course_task rows. Chapter and unit rows are styled as
 * headers, while other task types get a type tag, an icon, a completion status, a lock flag and,
 * depending on the type, a time or address line. A row whose bean has children builds a fresh
 * nested CourseTaskAdapter for them in its own list, so the tree can nest to any depth. Every bind
 * attaches a TaskClickListener, which toggles the child list of header rows or posts other tasks
 * on the event bus.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.CourseListResponse;

import java.util.List;

import app.prefs.StringUtils;
import app.entity.UserEntity;
import me.jingbin.library.ByRecyclerView;
import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
public class CourseTaskAdapter extends BaseBindingAdapter {
    public Context context;
    /**
     * One flag for all rows of this adapter. Each bind overwrites it with whether that row has
     * children, so it holds the state of the row bound last, and TaskClickListener reads it at
     * click time.
     */
    public boolean isExpanded = false;
    /**
     * This class reads it only to hand it unchanged to each nested adapter.
     */
    public int level;
    public final UserEntity userInfo;

    public CourseTaskAdapter(Context context, List<CourseListResponse.DataBean> courseList, int level) {
        super(R.layout.item_course_task, courseList);
        this.context = context;
        this.level = level;
        // Reads the single stored user entity through greenDAO once per adapter, nested ones
        // included. The result is null when no user is stored, and then every task shows 未完成.
        this.userInfo = TTApplication.daoSession.userEntityDao.queryBuilder().build().unique();
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item, final int position) {
        final CourseListResponse.DataBean courseBean = (CourseListResponse.DataBean) item;
        helper.setText(R.id.textView, courseBean.getTaskTitle());

        // Header rows hide the tag, status, icon, lock and divider line and use black title text;
        // a chapter gets the grey background and a unit the white one.
        if ("chapter".equals(courseBean.getTaskType()) || "unit".equals(courseBean.getTaskType())) {
            helper.setVisible(R.id.tv_tag, false);
            helper.setVisible(R.id.tv_status, false);
            helper.setVisible(R.id.img_tag, false);
            helper.setVisible(R.id.img_lock, false);
            helper.setTextColor(R.id.textView, context.getResources().getColor(R.color.black));
            helper.setVisible(R.id.line, false);

            if ("chapter".equals(courseBean.getTaskType())) {
                helper.setBackgroundRes(R.id.layout, R.drawable.bg_task_item_hui);
            } else {
                helper.setBackgroundRes(R.id.layout, R.drawable.bg_task_item_white);
            }
        } else {
            // This switch and the two below run on the task type string, so getTaskType must not
            // be null for non-header rows: a switch on a null String throws NullPointerException.
            // An unlisted type shows its raw string as the tag, e.g. "survey" shows survey.
            switch (courseBean.getTaskType()) {
                case "offline":
                    helper.setText(R.id.tv_tag, "线下");
                    break;
                case "recorded":
                    helper.setText(R.id.tv_tag, "视频");
                    break;
                case "doc":
                    helper.setText(R.id.tv_tag, "文档");
                    break;
                case "job":
                    helper.setText(R.id.tv_tag, "作业");
                    break;
                case "live":
                    helper.setText(R.id.tv_tag, "直播");
                    break;
                case "test":
                    helper.setText(R.id.tv_tag, "考试");
                    break;
                case "unit":
                    helper.setText(R.id.tv_tag, "节");
                    break;
                case "chapter":
                    helper.setText(R.id.tv_tag, "章");
                    break;
                case "practice":
                    helper.setText(R.id.tv_tag, "练习");
                    break;
                default:
                    helper.setText(R.id.tv_tag, courseBean.getTaskType());
                    break;
            }

            int imageResource = -1;
            // Job and practice tasks share one icon.
            switch (courseBean.getTaskType()) {
                case "recorded":
                    imageResource = R.mipmap.icon_task_video;
                    break;
                case "live":
                    imageResource = R.mipmap.icon_task_live;
                    break;
                case "doc":
                    imageResource = R.mipmap.icon_task_doc;
                    break;
                case "job":
                case "practice":
                    imageResource = R.mipmap.icon_task_job;
                    break;
                case "test":
                    imageResource = R.mipmap.icon_task_test;
                    break;
                case "offline":
                    imageResource = R.mipmap.icon_task_offline;
                    break;
            }

            ((ImageView) helper.getView(R.id.img_tag)).setImageResource(imageResource);
            helper.setVisible(R.id.tv_tag, true);
            helper.setVisible(R.id.tv_status, true);

            // A task counts as done only when studyState is 1 and the constructor found a user
            // entity; e.g. studyState 1 with no stored user still shows 未完成.
            String status = "未完成";
            if (userInfo != null && courseBean.getStudyState() == 1) {
                status = "已完成";
            }
            helper.setText(R.id.tv_status, status);

            helper.setVisible(R.id.img_tag, true);
            // The lock icon shows only for the exact string "1".
            helper.setVisible(R.id.img_lock, "1".equals(courseBean.getIsLock()));
            helper.setTextColor(R.id.textView, Color.parseColor("#666666"));
            helper.setBackgroundRes(com.luck.picture.lib.R.id.layout, R.drawable.bg_task_item_white);
            helper.setVisible(R.id.line, true);
        }
        // Runs for every row, header rows included; chapter and unit fall in the last group and
        // hide both lines. A type not listed here leaves the time and address views as the layout
        // or an earlier bind left them.
        switch (courseBean.getTaskType()) {
            case "recorded":
                helper.setVisible(R.id.tv_time, true);
                helper.setVisible(R.id.tv_address, false);
                // The duration is shown exactly as the bean returns it, after the 时长： prefix.
                helper.setText(R.id.tv_time, "时长：" + courseBean.getVideoDuration());
                break;

            case "live":
            case "test":
            case "job":
                helper.setVisible(R.id.tv_time, true);
                helper.setVisible(R.id.tv_address, false);
                // Start and end times each pass through trimToSecondColon and are joined by 至.
                helper.setText(R.id.tv_time, "时间：" + StringUtils.trimToSecondColon(courseBean.getStartTime()) + "至" + StringUtils.trimToSecondColon(courseBean.getEndTime()));
                break;
            case "offline":
                helper.setVisible(R.id.tv_time, true);
                helper.setVisible(R.id.tv_address, true);
                helper.setText(R.id.tv_time, "时间：" + StringUtils.trimToSecondColon(courseBean.getStartTime()) + "至" + StringUtils.trimToSecondColon(courseBean.getEndTime()));
                // The address is province, city, district and place joined by single spaces; a
                // null part is left out.
                helper.setText(R.id.tv_address, "地址：" + StringUtils.joinParts(courseBean.getProvince(), courseBean.getCity(), courseBean.getDistrict(), courseBean.getOfflinePlace()));
                break;

            case "doc":
            case "unit":
            case "chapter":
            case "practice":
                helper.setVisible(R.id.tv_time, false);
                helper.setVisible(R.id.tv_address, false);
                break;
        }

        // A null or empty child list counts as having no children.
        if (courseBean.getChildren() != null && courseBean.getChildren().size() > 0) {
            isExpanded = true;
            // Each bind builds a new layout manager and a new nested adapter, with the same
            // context and level, for this row's children. The list's visibility is not set here;
            // it stays as it was until TaskClickListener toggles it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            ByRecyclerView recyclerView = (ByRecyclerView) helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(linearLayoutManager);
            CourseTaskAdapter courseAdapter = new CourseTaskAdapter(context, courseBean.getChildren(), level);
            recyclerView.setAdapter(courseAdapter);
        } else {
            isExpanded = false;
            // Rows without children hide the nested list, which also hides a list left visible on
            // a recycled view.
            helper.getView(R.id.recyclerView).setVisibility(View.GONE);
        }

        // Each bind creates a new listener holding this row's bean, position and holder, so a
        // click acts on the data last bound to the view.
        helper.itemView.setOnClickListener(new TaskClickListener(this, courseBean, position, helper));
    }
}
