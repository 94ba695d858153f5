/*
 * Handles the course detail response and builds the detail screen from it. It fills in the cover,
 * title, study count and prices, then chooses which purchase controls show: bought, restricted in
 * scope, free, or in the cart. It records the purchase state in retryCount and hands it, with the
 * detail data, to four tab fragments. It then wires those fragments into the view pager and tab
 * layout and attaches listeners that share the same fragment list. On failure it only toasts the
 * message; loading ends in onComplete.
 */
package app.course.callback;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.bean.CourseDetailResponse;
import com.alvitra.ttcloudapp.fragment.CourseAppraiseFragment;
import com.alvitra.ttcloudapp.fragment.CourseFileFragment;
import com.alvitra.ttcloudapp.fragment.CourseInfoFragment;
import com.alvitra.ttcloudapp.fragment.CourseTaskFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter.FragmentPageAdapter;
import app.network.BaseObserver;
import app.prefs.StringUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class CourseDetailCallback extends BaseObserver {
    public final CourseContentActivity activity;

    public CourseDetailCallback(CourseContentActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(Object obj) {
        CourseDetailResponse response = (CourseDetailResponse) obj;
        if (response.getSuccess()) {
            // courseName stores the lesson's cover path. It is appended to a fixed server base to
            // build the image URL and is later passed to the fragments as coverUrl.
            activity.courseName = response.getData().getLesson().getCoverUrl();

            String imageUrl = "https://server.example/api/" + activity.courseName;

            Glide.with(activity)
                    .load(imageUrl)
                    .placeholder(R.mipmap.icon_img_error)
                    .error(R.mipmap.icon_img_error)
                    .into(activity.binding.coverImage);
            // courseCover stores the lesson title, which the title view shows.
            activity.courseCover = response.getData().getLesson().getLessonTitle();
            // The stop-time line is set only when the server sends a non-blank value; otherwise
            // the view keeps its layout text.
            if (!StringUtils.isBlank(response.getData().getLesson().getStopTime())) {
                activity.binding.stopTimeView.setText("购买截止时间：" + response.getData().getLesson().getStopTime());
            }
            activity.binding.titleView.setText(activity.courseCover);
            activity.binding.studyCount.setText(response.getData().getLesson().getBuyBase() + "人在学习");

            Log.e("studyType", response.getData().getLesson().getStudyType());
            CourseContentActivity courseDetailActivity = activity;
            Objects.requireNonNull(courseDetailActivity);
            boolean isFree = false;
            CourseDetailResponse.DataBean courseDetail = response.getData();
            // The price must parse as a number; parseDouble throws on null or non-numeric text.
            // "0" or "0.00" counts as free, while "19.9" shows ¥19.9.
            if (Double.parseDouble(courseDetail.getLesson().getLessonPrice()) > 0) {
                courseDetailActivity.courseCategory = courseDetail.getLesson().getLessonPrice();
                courseDetailActivity.binding.priceView.setText("¥" + courseDetailActivity.courseCategory);
            } else {
                courseDetailActivity.courseCategory = "免费";
                isFree = true;
                courseDetailActivity.binding.priceView.setText("免费");
            }
            // The original price is always shown struck through, free courses included.
            courseDetailActivity.courseDesc = courseDetail.getLesson().getLessonOriginPrice();
            courseDetailActivity.binding.priceOriginal.setText("¥" + courseDetailActivity.courseDesc);
            courseDetailActivity.binding.priceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Branch order matters. Bought wins over everything. Release scope "2" comes next: it
            // hides pay and cart and shows the tip. Free shows the join button. Only a paid,
            // unbought, unrestricted course keeps pay and cart, and cart is greyed out if the
            // course is already in it.
            if (courseDetail.getIsBuy() == 1) {
                // 2 marks bought and 1 marks free but not joined; the restricted and paid branches
                // leave retryCount at whatever it already held.
                courseDetailActivity.retryCount = 2;
                courseDetailActivity.binding.tipView.setVisibility(View.GONE);
                courseDetailActivity.binding.cartButton.setVisibility(View.GONE);
                courseDetailActivity.binding.payButton.setVisibility(View.GONE);
                courseDetailActivity.binding.buyButton.setVisibility(View.GONE);
                courseDetailActivity.binding.boughtLabel.setVisibility(View.VISIBLE);
            } else if (courseDetail.getLesson().getReleaseScope().equals("2")) {
                courseDetailActivity.binding.payButton.setVisibility(View.GONE);
                courseDetailActivity.binding.cartButton.setVisibility(View.GONE);
                courseDetailActivity.binding.tipView.setVisibility(View.VISIBLE);
            } else if (isFree) {
                courseDetailActivity.retryCount = 1;
                courseDetailActivity.binding.buyButton.setVisibility(View.VISIBLE);
                courseDetailActivity.binding.payButton.setVisibility(View.GONE);
                courseDetailActivity.binding.cartButton.setVisibility(View.GONE);
            } else {
                if (courseDetail.getIsCart() == 1) {
                    courseDetailActivity.binding.cartButton.setClickable(false);
                    courseDetailActivity.binding.cartButton.setText("已加入购物车");
                    courseDetailActivity.binding.cartButton.setBackgroundResource(R.drawable.bg_button_hui);
                }
            }

            // Tab titles and fragments are built in the same order, so tab position, page index
            // and fragment index all match, which both listeners rely on.
            final ArrayList<String> tabTitles = new ArrayList<String>();
            tabTitles.add("概要");
            tabTitles.add("列表");
            tabTitles.add("资料");
            tabTitles.add("评价");

            //页面集合
            ArrayList<Fragment> fragments = new ArrayList<>();

            // The same Bundle goes to all four fragments: the full detail data, the purchase state
            // under "isBuy" and the cover path.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", response.getData());
            // retryCount has to be settled by the branch above before this line, because its value
            // here is what goes into the bundle.
            bundle.putInt("isBuy", activity.retryCount);
            bundle.putSerializable("coverUrl", activity.courseName);

            Fragment fragment = new CourseInfoFragment();
            fragment.setArguments(bundle);
            Fragment fragmentTask = new CourseTaskFragment();
            fragmentTask.setArguments(bundle);
            Fragment fragmentFile = new CourseFileFragment();
            fragmentFile.setArguments(bundle);
            Fragment fragmentAppraise = new CourseAppraiseFragment();
            fragmentAppraise.setArguments(bundle);
            fragments.add(fragment);  // 概要
            fragments.add(fragmentTask);  // 列表
            fragments.add(fragmentFile);  // 资料
            fragments.add(fragmentAppraise);  // 评价

            //TabLayout
            for (String tabTitle : tabTitles) {
                activity.binding.tabLayout.addTab(activity.binding.tabLayout.newTab().setText(tabTitle));
            }
            activity.binding.viewPager.setOffscreenPageLimit(1);

            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentPageAdapter adapter = new FragmentPageAdapter(manager, activity.getLifecycle(), fragments);
            activity.binding.viewPager.setAdapter(adapter);

            // The mediator ties tab selection to pager pages and is given tabTitles to label them.
            new TabLayoutMediator(activity.binding.tabLayout, activity.binding.viewPager, new com.aliyun.roompaas.classroom.lib.delegate.rtc.CallbackDispatcher(tabTitles)).attach();

            // Both listeners get the same fragments list, so each can resolve the current page's
            // view by index.
            activity.binding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new CourseContentLayoutListener(activity, fragments));
            activity.binding.tabLayout.addOnTabSelectedListener(new CourseTabSelectedListener(activity, fragments));

        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
