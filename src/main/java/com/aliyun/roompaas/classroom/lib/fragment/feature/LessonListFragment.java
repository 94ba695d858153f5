/*
 * Shows a room's lessons in a bottom sheet and passes a tapped lesson to the classroom activity
 * for replay. updateArguments must run before the view is created, because loadLessons reads
 * roomId. Each onCreateView fetches the list again through RoomEngine's scene-class service. Every
 * outcome (success, no service, or a callback error) goes through showLessons. showLessons
 * replaces the shared lessons list that the adapter reads and toggles the empty view. Any
 * dismissal, including the one a lesson tap causes, ends in onDismiss, which runs the action given
 * to setDismissAction.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.dingpaas.sceneclass.LessonModel;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomSceneClass;
import com.aliyun.roompaas.biz.exposable.model.Result;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.model.LessonVO;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The room's lessons, from the bottom of the screen, loaded each time it opens; tapping one replays it.
 */
public class LessonListFragment extends DialogFragment {
    /**
     * Held weakly so the open sheet does not keep the activity alive; onLessonClicked reads it
     * back and may find it already cleared.
     */
    private Reference<ClassroomActivity> activityRef;
    private String roomId;
    private Runnable dismissAction;
    /**
     * Backing data for the adapter; only showLessons changes it, and it always clears first so a
     * reload never appends duplicates.
     */
    private final List<LessonVO> lessons = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private View emptyView;

    public void updateArguments(ClassroomActivity activity, String roomId) {
        this.activityRef = new WeakReference<>(activity);
        this.roomId = roomId;
    }

    public void setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }

    /**
     * Builds the list and starts a fresh load on every view creation, so reopening the sheet
     * always refetches; each row binds a title, the time text and a click handler from lessons.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.icr_fragment_lesson_list, container, false);
        emptyView = view.findViewById(R.id.lessonListEmpty);
        RecyclerView list = view.findViewById(R.id.lessonList);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each
                // inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.icr_item_lesson, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final LessonVO lesson = lessons.get(position);
                ViewUtil.applyText(holder.itemView.findViewById(R.id.lessonTitle), lesson.lessonTitle);
                ViewUtil.applyText(holder.itemView.findViewById(R.id.lessonTime), timeText(lesson));
                ViewUtil.bindClickActionWithClickCheck(holder.itemView, () -> onLessonClicked(lesson));
            }

            @Override
            public int getItemCount() {
                return lessons.size();
            }
        };
        list.setAdapter(adapter);
        loadLessons();
        return view;
    }

    private void loadLessons() {
        // If the scene-class service cannot be obtained, the sheet shows its empty state without a
        // toast, unlike the callback error path.
        Result<RoomSceneClass> result = RoomEngine.getInstance().getRoomSceneClass();
        if (!result.success) {
            showLessons(new ArrayList<>());
            return;
        }
        result.value.listLesson(roomId, new Callback<List<LessonModel>>() {
            @Override
            public void onSuccess(List<LessonModel> models) {
                List<LessonVO> list = new ArrayList<>();
                for (LessonModel model : models) {
                    list.add(asLessonVO(model));
                }
                showLessons(list);
            }

            @Override
            public void onError(String errorMsg) {
                // The callback can arrive after the fragment is detached, when getContext()
                // returns null; the toast is then skipped but the list is still cleared.
                if (getContext() != null) {
                    CommonUtil.showToast(getContext(), "获取课程失败: " + errorMsg);
                }
                showLessons(new ArrayList<>());
            }
        });
    }

    /**
     * Safe to call before onCreateView: the data is stored either way, and the adapter null check
     * skips only the view update.
     */
    private void showLessons(List<LessonVO> list) {
        lessons.clear();
        lessons.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            ViewUtil.switchVisibilityIfNecessary(lessons.isEmpty(), emptyView);
        }
    }

    /**
     * Copies the model field by field; an endTime of zero or less becomes null, which timeText
     * reads as a lesson still running.
     */
    private static LessonVO asLessonVO(LessonModel model) {
        LessonVO vo = new LessonVO();
        vo.roomId = model.roomId;
        vo.lessonId = model.lessonId;
        vo.lessonTitle = model.title;
        vo.conferenceId = model.confId;
        vo.docKey = model.docKey;
        vo.recordId = model.recordId;
        vo.createTime = model.createTime;
        // a running lesson has no end time yet
        vo.endTime = model.endTime > 0 ? model.endTime : null;
        return vo;
    }

    /**
     * Uses the device's default locale and time zone; an ended lesson gives "<start> - <end>", and
     * one with a null endTime gives "<start> 进行中".
     */
    private static String timeText(LessonVO lesson) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(lesson.createTime))
                + (lesson.endTime != null ? " - " + format.format(new Date(lesson.endTime)) : " 进行中");
    }

    private void onLessonClicked(LessonVO lesson) {
        // The activity is read before dismissing. dismissAllowingStateLoss avoids the
        // IllegalStateException a plain dismiss throws after state is saved. The lesson is passed
        // on only if the activity is still valid.
        ClassroomActivity activity = Utils.getRef(activityRef);
        dismissAllowingStateLoss();
        if (!Utils.isActivityInvalid(activity)) {
            activity.onLessonClick(lesson);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not shown as a dialog; otherwise the window
        // is pinned to the bottom at full width, with its height following the content.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after every dismissal, including the one onLessonClicked triggers.
        super.onDismiss(dialog);
        Utils.run(dismissAction);
    }
}
