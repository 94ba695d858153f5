/*
 * Shows the details of one offline course task from data handed over in the starting intent.
 * onCreate looks up every required view, throwing with the first missing id, and builds the
 * binding. It then loads the cover image from the intent's coverUrl extra and fills title,
 * required flag, address, duration, start and end times and teacher from a DataBean serialized
 * under the "data" extra. Apart from the image nothing is fetched, and the screen doesn't change
 * after onCreate.
 */
package com.alvitra.ttcloudapp.activity.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.CourseTaskInfoResponse;

import app.databinding.ChangePwdBinding;
import app.prefs.StringUtils;
import app.statusbar.StatusBarUtils;
import androidx.viewbinding.ViewBindings;

/**
 * 课程任务详情（线下任务）
 */
public class CourseTaskOfflineActivity extends BaseActivity{

    /**
     * Set in onCreate only after every view lookup has succeeded.
     */
    public ChangePwdBinding binding;
    public static final int initialValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root LinearLayout then becomes the content view.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_course_task_offline, null, false);
        // missingId always holds the id being looked up, so when a lookup returns null the nested
        // checks fall through to the throw at the end with that id.
        int missingId = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
        if (imgBack != null) {
            missingId = R.id.img_content;
            ImageView imgContent = (ImageView) ViewBindings.findChildViewById(root, R.id.img_content);
            if (imgContent != null) {
                missingId = R.id.tv_address;
                TextView tvAddress = (TextView) ViewBindings.findChildViewById(root, R.id.tv_address);
                if (tvAddress != null) {
                    missingId = R.id.tv_address_title;
                    TextView tvAddressTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_address_title);
                    if (tvAddressTitle != null) {
                        missingId = R.id.tv_bx;
                        TextView tvBx = (TextView) ViewBindings.findChildViewById(root, R.id.tv_bx);
                        if (tvBx != null) {
                            missingId = R.id.tv_bx_title;
                            TextView tvBxTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_bx_title);
                            if (tvBxTitle != null) {
                                missingId = R.id.tv_name;
                                TextView tvName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_name);
                                if (tvName != null) {
                                    missingId = R.id.tv_name_title;
                                    TextView tvNameTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_name_title);
                                    if (tvNameTitle != null) {
                                        missingId = R.id.tv_teacher;
                                        TextView tvTeacher = (TextView) ViewBindings.findChildViewById(root, R.id.tv_teacher);
                                        if (tvTeacher != null) {
                                            missingId = R.id.tv_teacher_title;
                                            TextView tvTeacherTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_teacher_title);
                                            if (tvTeacherTitle != null) {
                                                missingId = R.id.tv_time;
                                                TextView tvTime = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time);
                                                if (tvTime != null) {
                                                    missingId = R.id.tv_time_end;
                                                    TextView tvTimeEnd = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time_end);
                                                    if (tvTimeEnd != null) {
                                                        missingId = R.id.tv_time_end_title;
                                                        TextView tvTimeEndTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time_end_title);
                                                        if (tvTimeEndTitle != null) {
                                                            missingId = R.id.tv_time_start;
                                                            TextView tvTimeStart = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time_start);
                                                            if (tvTimeStart != null) {
                                                                missingId = R.id.tv_time_start_tile;
                                                                TextView tvTimeStartTile = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time_start_tile);
                                                                if (tvTimeStartTile != null) {
                                                                    missingId = R.id.tv_time_title;
                                                                    TextView tvTimeTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time_title);
                                                                    if (tvTimeTitle != null) {
                                                                        missingId = R.id.tv_title;
                                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                                                                        if (tvTitle != null) {
                                                                            // The root is cast to LinearLayout, so the layout's
                                                                            // top-level view must be one.
                                                                            LinearLayout rootLayout = (LinearLayout) root;
                                                                            binding = new ChangePwdBinding(rootLayout, imgBack, imgContent, tvAddress,
                                                                                    tvAddressTitle, tvBx, tvBxTitle, tvName, tvNameTitle, tvTeacher,
                                                                                    tvTeacherTitle, tvTime, tvTimeEnd, tvTimeEndTitle, tvTimeStart,
                                                                                    tvTimeStartTile, tvTimeTitle, tvTitle);
                                                                            setContentView(rootLayout);
                                                                            //把状态栏的颜色更改为主题色
                                                                            StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.theme_red));

                                                                            // Back clicks are handled by a ViewClickDispatcher
                                                                            // given this activity.
                                                                            binding.imgBack.setOnClickListener(new ViewClickDispatcher(this));

                                                                            // The lines below call this object's getters
                                                                            // directly, so the starting intent must carry a
                                                                            // DataBean under "data".
                                                                            CourseTaskInfoResponse.DataBean data = (CourseTaskInfoResponse.DataBean) getIntent().getSerializableExtra("data");

                                                                            // The cover address is a fixed base with the
                                                                            // coverUrl extra appended; the same error icon is
                                                                            // shown while loading and when loading fails.
                                                                            Glide.with(this)
                                                                                    .load("https://cdn.example/api/"+getIntent().getStringExtra("coverUrl"))
                                                                                    .placeholder(R.mipmap.icon_img_error)
                                                                                    .error(R.mipmap.icon_img_error)
                                                                                    .into((ImageView) binding.imgContent);

                                                                            ((TextView) binding.tvTitle).setText(data.getTaskTitle());
                                                                            // A required flag of 0 shows "否" (no); any other
                                                                            // value shows "是" (yes).
                                                                            if(data.getIsRequired() == 0){
                                                                                binding.tvRequired.setText("否");
                                                                            }else{
                                                                                binding.tvRequired.setText("是");
                                                                            }
                                                                            // Joins province, city, district and place with
                                                                            // single spaces, for example "A B C D". Null
                                                                            // parts are left out.
                                                                            // The task length is then shown with an hours
                                                                            // suffix, so 2 becomes "2小时".
                                                                            binding.tvAddress.setText(StringUtils.joinParts(data.getProvinceName(), data.getCityName(), data.getDistrictName(), data.getOfflinePlace()));
                                                                            ((TextView) binding.tvDuration).setText(data.getTaskLength()+"小时");
                                                                            ((TextView) binding.tvStartTime).setText(data.getStartTime());
                                                                            ((TextView) binding.tvEndTime).setText(data.getEndTime());
                                                                            ((TextView) binding.tvTeacher).setText(data.getRealName());
                                                                            // Returning here skips the throw below.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first view that wasn't found.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
