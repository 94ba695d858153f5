/*
 * Holds the views of the course task page for code that wires the player, the tabs and the section
 * lists. It only keeps references: nothing here inflates, finds or changes a view. The player's
 * own views sit in a nested VideoPlayerBinding rather than as separate fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvitra.ttcloudapp.widght.StickyScrollView;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of a course task's page: the player (player) and the sections summary, task list, files, recommendations and reviews, reached by the four tabs.
 */
public final class ActivityCourseTaskBinding {
    /**
     * Unlike most of the other bindings, this one has no getRoot accessor, so callers read this
     * field directly.
     */
    public final LinearLayout root;
    /**
     * The player's views are reached through this nested binding, for example player followed by
     * its own fields.
     */
    public final VideoPlayerBinding player;
    /**
     * StickyScrollView is the project's scroll container that holds the sections below the player.
     */
    public final StickyScrollView nestedScrollView;
    /**
     * The five ByRecyclerView fields that follow are separate lists, each needing its own adapter
     * and layout manager.
     */
    public final ByRecyclerView appraiseList;
    public final ByRecyclerView fileList;
    public final ByRecyclerView recommendList;
    public final ByRecyclerView courseTaskList;
    public final ByRecyclerView teacherList;
    public final TextView videoDuration;
    public final TextView tvCourseEvaluateTitle;
    public final TextView fileSection;
    public final TextView taskListSection;
    public final TextView tvCourseRecommend;
    public final TextView lessonSchema;
    public final TextView descriptionSection;
    public final TextView taskTitle;
    /**
     * tvTab1 to tvTab4 are the four tab texts; vTab1 to vTab4 are four plain views kept alongside
     * them.
     */
    public final TextView tvTab1;
    public final TextView tvTab2;
    public final TextView tvTab3;
    public final TextView tvTab4;
    public final TextView tvTeacherTitle;
    public final View vTab1;
    public final View vTab2;
    public final View vTab3;
    public final View vTab4;

    /**
     * The constructor stores each argument in the field of the same name. Several parameters share
     * a type, so swapping two ByRecyclerView or TextView arguments still compiles but wires the
     * wrong view, and the call must follow this parameter order exactly.
     */
    public ActivityCourseTaskBinding(LinearLayout root, VideoPlayerBinding player,
            StickyScrollView nestedScrollView, ByRecyclerView appraiseList, ByRecyclerView fileList,
            ByRecyclerView recommendList, ByRecyclerView courseTaskList, ByRecyclerView teacherList,
            TextView videoDuration, TextView tvCourseEvaluateTitle, TextView fileSection,
            TextView taskListSection, TextView tvCourseRecommend, TextView lessonSchema,
            TextView descriptionSection, TextView taskTitle, TextView tvTab1, TextView tvTab2,
            TextView tvTab3, TextView tvTab4, TextView tvTeacherTitle, View vTab1, View vTab2, View vTab3,
            View vTab4) {
        this.root = root;
        this.player = player;
        this.nestedScrollView = nestedScrollView;
        this.appraiseList = appraiseList;
        this.fileList = fileList;
        this.recommendList = recommendList;
        this.courseTaskList = courseTaskList;
        this.teacherList = teacherList;
        this.videoDuration = videoDuration;
        this.tvCourseEvaluateTitle = tvCourseEvaluateTitle;
        this.fileSection = fileSection;
        this.taskListSection = taskListSection;
        this.tvCourseRecommend = tvCourseRecommend;
        this.lessonSchema = lessonSchema;
        this.descriptionSection = descriptionSection;
        this.taskTitle = taskTitle;
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvTab3 = tvTab3;
        this.tvTab4 = tvTab4;
        this.tvTeacherTitle = tvTeacherTitle;
        this.vTab1 = vTab1;
        this.vTab2 = vTab2;
        this.vTab3 = vTab3;
        this.vTab4 = vTab4;
    }
}
