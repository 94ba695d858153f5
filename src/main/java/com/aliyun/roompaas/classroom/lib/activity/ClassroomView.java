/*
 * Builds and drives the classroom screen's layout and controls on top of the activity's
 * already-inflated views. The constructor looks up views through the activity and binds the click
 * handlers: exit, class control, copy ID, share, fullscreen, mini-player swap and the RTC list
 * fold. It then forces a portrait layout through onConfigurationChanged(false). Orientation flows
 * through configurationTargetLandscape, which refreshStudentRTCLayout and
 * refreshCenterBigPlayerLayout read, falling back to the device's orientation when it is null.
 * Player callbacks switch the status view's scene, and destroy releases the panel manager and the
 * position maintainer.
 */
package com.aliyun.roompaas.classroom.lib.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.roompaas.base.BaseDestroy;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.delegate.rtc.IRTCLayoutRefresher;
import com.aliyun.roompaas.classroom.lib.helper.ClassUserHelper;
import com.aliyun.roompaas.classroom.lib.manager.IVisibilityChange;
import com.aliyun.roompaas.classroom.lib.manager.PlayerInfoPanelManager;
import com.aliyun.roompaas.classroom.lib.manager.orien.PositionMaintainer;
import com.aliyun.roompaas.classroom.lib.view.StatusView;
import com.aliyun.roompaas.classroom.lib.view.rv.StudentRtcHoriDecoration;
import com.aliyun.roompaas.classroom.lib.view.rv.StudentRtcVerDecoration;
import com.aliyun.roompaas.uibase.util.AnimUtil;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.util.concurrent.Callable;

/**
 * Owns no views of its own: every field is resolved from the activity's content view, so the
 * activity must have set its layout before constructing this.
 */
public class ClassroomView extends BaseDestroy implements IRTCLayoutRefresher {
    public static final String TAG = "ClassroomView";
    /**
     * Number of RTC cells sized to fit the short side: item sizes and landscape padding divide the
     * available space by this count.
     */
    public static final int RTC_COUNT_LIMIT = 3;

    private static final float RTC_CELL_RATIO = 16 / 9f;
    /**
     * Height-to-width factor for players and cells, so height = width * 0.5625; a 1080 px wide
     * view gets 607 px.
     */
    private static final float MINI_PLAYER_WIDTH_HEIGHT_RATIO = 9 / 16f;

    public final ClassroomActivity activity;

    private final ViewGroup fixedLeftHeadMiniViewWrapper;
    private final ViewGroup fixedLeftHeadMiniView;
    private final View centerBigPlayerView;
    private RecyclerView studentRTCRV;
    private ImageView toggleRtcListBtn;
    private View speakerHintTV;
    private View studentRTCListBottomAnchor;
    /**
     * True while the landscape RTC list is slid out past the left edge; flipped only when the fold
     * animation ends, and reapplied as a negative left margin on each relayout.
     */
    private boolean studentRTCRvFold;

    public ViewGroup fixedCenterBigView;
    public final View fullScreenIcon;

    public final View actionBar;
    public final View infoPanelBottomGroup;
    public final View bottomInfoGroup;

    private StatusView rtcPlayerStatusView;

    /**
     * True after a mini-player tap has swapped the center view with the mini view; tap handlers
     * use it to decide which player's error state a tap answers.
     */
    private boolean centerWhiteBoardSwitched;

    public final TextView title;
    public final View teacherNick;

    public final View startClass;
    public final View pauseClass;
    public final View shareClass;

    public final View classStatusHintTV;

    private View classNotStartHintGroup;

    public final View copyClassId;

    private PlayerInfoPanelManager panelManager;
    /**
     * First visible RTC position saved before the layout manager is replaced; the new manager
     * consumes it once after its first layout and then clears it.
     */
    private Integer unconsumedFirstVisiblePosition;
    /**
     * Null until the first onConfigurationChanged; while null, orientation checks ask the device
     * instead.
     */
    private Boolean configurationTargetLandscape;

    /**
     * Created inside miniPlayerViewClickAndTouchProcess, which the constructor calls before
     * onConfigurationChanged, because that method uses it.
     */
    private PositionMaintainer positionMaintainer;

    public ClassroomView(final ClassroomActivity activity) {
        this.activity = activity;
        final ImageView exitClassroomButton = findView(R.id.exitClassroom);
        final ImageView exitClassroomAloneButton = findView(R.id.exitClassroomAloneButton);
        ViewUtil.bindClickActionWithClickCheck(new Runnable() {
            @Override
            public void run() {
                // In landscape, exit and back first request portrait instead of leaving; the null
                // check avoids unboxing a Boolean that no configuration change has set yet.
                if (configurationTargetLandscape != null && configurationTargetLandscape) {
                    triggerPorLandRefreshViaActivityOrientation(false);
                } else {
                    activity.onBackPressed();
                }
            }
        }, exitClassroomButton, exitClassroomAloneButton, findView(R.id.goBack));

        title = findView(R.id.classroom_title);
        teacherNick = findView(R.id.teacherNick);
        classStatusHintTV = findView(R.id.classStatusHintTV);
        actionBar = findView(R.id.actionBar);
        bottomInfoGroup = findView(R.id.centerBigViewBottomInfoGroup);
        copyClassId = findView(R.id.copyClassId);
        fixedLeftHeadMiniViewWrapper = findView(R.id.fixedLeftHeadMiniViewWrapper);
        fixedLeftHeadMiniView = findView(R.id.fixedLeftHeadMiniView);

        centerBigPlayerView = findView(R.id.classroom_up_layout);
        studentRTCRV = findView(R.id.studentRTCList);
        toggleRtcListBtn = findView(R.id.toggleRtcListBtn);
        speakerHintTV = findView(R.id.speakerHintTV);
        studentRTCListBottomAnchor = findView(R.id.studentRTCListBottomAnchor);

        startClass = findView(R.id.classroom_start_class);
        pauseClass = findView(R.id.classroom_pause_class);
        shareClass = findView(R.id.classroom_share_class);
        fixedCenterBigView = findView(R.id.fixedCenterBigView);
        rtcPlayerStatusView = findView(R.id.rtcPlayerStatusView);
        fullScreenIcon = findView(R.id.fullScreenIcon);
        infoPanelBottomGroup = findView(R.id.infoPanelBottomGroup);
        ViewUtil.bindClickActionWithClickCheck(startClass, new Runnable() {
            @Override
            public void run() {
                activity.onStartClass();
            }
        });
        ViewUtil.bindClickActionWithClickCheck(pauseClass, new Runnable() {
            @Override
            public void run() {
                activity.onPauseClass();
            }
        });
        ViewUtil.bindClickActionWithClickCheck(copyClassId, new Runnable() {
            @Override
            public void run() {
                activity.copyClassId();
            }
        });

        ViewUtil.bindClickActionWithClickCheck(shareClass, new Runnable() {
            @Override
            public void run() {
                activity.onScreenShareClass();
            }
        });

        classNotStartHintGroup = findView(R.id.classNotStartHintGroup);

        // Non-students get the copy-ID button, while the center responding cover is shown only to
        // students and is gone for everyone else.
        final boolean notStudent = !ClassUserHelper.isClassRoleStudent();
        ViewUtil.setVisibilityIfNecessary(notStudent, View.VISIBLE, copyClassId);
        final View responseCover = findView(R.id.centerBigViewRespondingCover);
        ViewUtil.applyVisibleOrGoneViaCondition(!notStudent, responseCover);

        // Keeps only one exit button on screen: when the info panel appears the standalone exit
        // button animates out, and it animates back in when the panel hides.
        panelManager = new PlayerInfoPanelManager(new IVisibilityChange() {
            @Override
            public void onChange(boolean vis, long animInOutDuration) {
                if (vis) {
                    AnimUtil.animOut(exitClassroomAloneButton);
                } else {
                    AnimUtil.animIn(exitClassroomAloneButton);
                }
            }
        }, actionBar, exitClassroomButton, infoPanelBottomGroup);
        panelManager.init();

        ViewUtil.bindClickActionWithClickCheck(responseCover, new Runnable() {
            @Override
            public void run() {
                // After a swap the RTC player sits in the center, so a tap there while it is in
                // error triggers the status view's error response instead of toggling the info
                // panel.
                if (centerWhiteBoardSwitched && isRtcPlayerStatusError()) {
                    rtcPlayerStatusView.responseForErrorStatus();
                } else {
                    panelManager.toggleInfoPanelCore();
                }
            }
        });

        ViewUtil.bindClickActionWithClickCheck(fullScreenIcon, new Runnable() {
            @Override
            public void run() {
                toggleScreenLandscape();
            }
        });
        miniPlayerViewClickAndTouchProcess(activity);
        // 切换按钮垂直居中
        ViewUtil.tackActWithLayoutCheck(toggleRtcListBtn, new Runnable() {
            @Override
            public void run() {
                // Runs once the button has been laid out. The top margin is half the device width
                // minus half the button height, e.g. 1080 / 2 - 120 / 2 = 480, which centers it
                // along the landscape list whose height is the device width.
                final RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) toggleRtcListBtn.getLayoutParams();
                lp.topMargin =
                    (AppUtil.getDeviceWidth() / 2 - AppUtil.getDimenPixel(R.dimen.icl_rtc_list_toggle_button_height) / 2);
                toggleRtcListBtn.postInvalidate();
            }
        });
        ViewUtil.bindClickActionWithClickCheck(toggleRtcListBtn, new Runnable() {
            @Override
            public void run() {
                final ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams) studentRTCRV.getLayoutParams();
                // Slides the list by animating its left margin: from -width to 0 when folded
                // (slide in), from 0 to -width when open, over 300 ms; the arrow icon to show
                // afterwards is chosen up front.
                final int rtcRVWidth = AppUtil.getDimensionPixelOffset(R.dimen.icl_rtc_list_width_in_vertical);
                final int initialSpace = studentRTCRvFold ? -rtcRVWidth : 0;
                final int endSpace = studentRTCRvFold ? 0 : -rtcRVWidth;
                @DrawableRes final int endRes = studentRTCRvFold ? R.drawable.icr_rtc_list_arrow_left : R.drawable.icr_rtc_list_arrow_right;
                final ValueAnimator valueAnimator = ValueAnimator.ofInt(initialSpace, endSpace).setDuration(300);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mlp.leftMargin = (int) animation.getAnimatedValue();
                        studentRTCRV.requestLayout();
                    }
                });
                // Clicks are disabled for the whole animation so a second tap cannot start an
                // overlapping slide while studentRTCRvFold still holds the old value.
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        toggleRtcListBtn.setImageResource(endRes);
                        studentRTCRvFold = !studentRTCRvFold;
                        toggleRtcListBtn.setClickable(true);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        toggleRtcListBtn.setClickable(false);
                    }
                });
                valueAnimator.start();
            }
        });

        // Order matters: the position maintainer already exists, the portrait layout is applied,
        // and only then is the activity asked for sensor portrait.
        assignInfoPanelVisIfVital();
        onConfigurationChanged(false);
        activity.orientationChangeConcerning(false);
        triggerPorLandRefreshViaActivityOrientation(false);
    }

    @Override
    public void refreshStudentRTCLayout(final Boolean landscape) {
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) studentRTCRV.getLayoutParams();
        final RelativeLayout.LayoutParams speakerLp = (RelativeLayout.LayoutParams) speakerHintTV.getLayoutParams();
        final RelativeLayout.LayoutParams anchorLp = (RelativeLayout.LayoutParams) studentRTCListBottomAnchor.getLayoutParams();
        if (lp == null) {
            Logger.e("PorLand", "refreshStudentRTCLayout: end--invalid param: null");
            return;
        }

        final boolean land = isOrientationLandscape(landscape);
        Logger.e("PorLand", "refreshStudentRTCLayout: land: " + land);
        // The anchor follows the center player in landscape and the list in portrait; in portrait
        // the speaker hint hangs below this anchor.
        anchorLp.addRule(RelativeLayout.BELOW, land ? R.id.classroom_up_layout : R.id.studentRTCList);
        final int deviceWidth = AppUtil.getDeviceWidth();
        if (land) {
            lp.height = deviceWidth;
            lp.width = AppUtil.getDimensionPixelOffset(R.dimen.icl_rtc_list_width_in_vertical);

            lp.removeRule(RelativeLayout.BELOW);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // 收起状态下列表移出左侧
            lp.leftMargin = studentRTCRvFold ? -lp.width : 0;
            speakerLp.removeRule(RelativeLayout.BELOW);
            speakerLp.topMargin = AppUtil.getDimenPixel(R.dimen.classroom_toolbar_height);
        } else {
            lp.width = deviceWidth;
            final Point horSize = ofHorSize();
            int height = horSize.y;
            // Row height is one cell plus top and bottom padding, e.g. a 194 px cell with 8 px
            // padding gives 210 px.
            lp.height = AppUtil.getDimenPixel(R.dimen.icl_link_mic_student_video_row_vertical_padding_in_portrait) * 2 + height;
            lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.BELOW, R.id.classroom_up_layout);
            lp.leftMargin = 0;
            speakerLp.addRule(RelativeLayout.BELOW, R.id.studentRTCListBottomAnchor);
            speakerLp.topMargin = 0;
        }

        final boolean validAdapter = studentRTCRV.getAdapter() instanceof StudentListAdapter;
        final StudentListAdapter studentListAdapter = validAdapter ? (StudentListAdapter) studentRTCRV.getAdapter() : null;
        // 仅横屏且列表有数据时显示切换列表icon
        ViewUtil.switchVisibilityIfNecessary(land && studentListAdapter != null && !studentListAdapter.isDataAllNullOrEmpty(),
            toggleRtcListBtn);
        // Another part of the screen stores the first visible position under this tag once
        // scrolling goes idle; it is read now because the replacement layout manager starts at the
        // top.
        final Object firstPos = studentRTCRV.getTag(R.integer.viewTagIdForFirstVisiblePositionAfterScrollIdle);
        unconsumedFirstVisiblePosition = firstPos instanceof Integer ? (Integer) firstPos : null;
        // 横屏竖向列表, 竖屏横向列表; 布局完成后恢复之前的首个可见位置
        studentRTCRV.setLayoutManager(new LinearLayoutManager(activity, land ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false) {
                   @Override
                   public void onLayoutCompleted(final RecyclerView.State state) {
                       super.onLayoutCompleted(state);
                       if (unconsumedFirstVisiblePosition != null) {
                           // Clamped to the last item, so a saved position of 5 with 3 items
                           // scrolls to 2.
                           scrollToPositionWithOffset(Math.min(unconsumedFirstVisiblePosition, studentListAdapter.getItemCount() - 1), 0);
                           unconsumedFirstVisiblePosition = null;
                       }
                   }
               }
        );
        // Note: 这里切换横屏竖屏要处理 item decoration -> 先remove之前的加入相应的
        studentRTCRV.removeItemDecoration(ofHorDecoration());
        studentRTCRV.removeItemDecoration(ofVerDecoration());
        // Removal works by identity, which is why both decorations are cached singletons; removing
        // both first keeps repeated calls from stacking decorations.
        studentRTCRV.addItemDecoration(land ? ofVerDecoration() : ofHorDecoration());
        if (studentListAdapter != null) {
            // Gives the adapter the cell size for the new orientation, the same values used for
            // the list height and padding.
            studentListAdapter.setToAdjustPoint(land ? ofVerSize() : ofHorSize());
        }
        final int verticalPadding = land ? verticalPaddingInLand() : AppUtil.getDimenPixel(R.dimen.icl_link_mic_student_video_row_vertical_padding_in_portrait);
        studentRTCRV.setPadding(0, verticalPadding, 0, verticalPadding);
        studentRTCRV.setBackgroundResource(land ? R.color.icr_link_mic_student_video_row_bg_in_land : R.color.icr_link_mic_student_video_row_bg);
        studentRTCRV.requestLayout();
    }

    public static Point ofGeneralSize() {
        // Splits the device width into RTC_COUNT_LIMIT cells after eight mini gaps. With 1080 px
        // and a 6 px gap: (1080 - 48) / 3 = 344 px wide and 193 px tall.
        int generalItemWidth = (AppUtil.getDeviceWidth() - AppUtil.getDimenPixel(R.dimen.icl_link_mic_student_video_row_mini_gap) * 4 * 2) / RTC_COUNT_LIMIT;
        return new Point(generalItemWidth, (int) (generalItemWidth * MINI_PLAYER_WIDTH_HEIGHT_RATIO));
    }

    // 竖屏横向列表的item大小缓存
    public Point horPoint;

    /**
     * Computed on first use and then reused for later layouts. Width is (device width - 4 gaps) /
     * 3, e.g. (1080 - 40) / 3 = 346, giving a height of 194.
     */
    private Point ofHorSize() {
        if (horPoint == null) {
            final int intervalExcludeEdge = ofHorDecoration().generalGap() * 4;
            int generalItemWidth = (AppUtil.getDeviceWidth() - intervalExcludeEdge) / RTC_COUNT_LIMIT;
            horPoint = new Point(generalItemWidth, (int) (generalItemWidth * MINI_PLAYER_WIDTH_HEIGHT_RATIO));
        }
        return horPoint;
    }

    // 缓存横向列表的decoration
    public StudentRtcHoriDecoration horDecoration;

    /**
     * Built once so the same instance can later be passed to removeItemDecoration.
     */
    private StudentRtcHoriDecoration ofHorDecoration() {
        if (horDecoration == null) {
            horDecoration = new StudentRtcHoriDecoration(AppUtil.getDimenPixel(R.dimen.icl_link_mic_student_video_row_mini_gap));
        }
        return horDecoration;
    }

    // 缓存竖向列表的decoration
    public StudentRtcVerDecoration VerDecoration;

    private StudentRtcVerDecoration ofVerDecoration() {
        if (VerDecoration == null) {
            VerDecoration = new StudentRtcVerDecoration(AppUtil.getDimenPixel(R.dimen.icl_link_mic_student_video_row_mini_gap));
        }
        return VerDecoration;
    }

    // 横屏竖向列表的item大小缓存
    public Point verPoint;

    /**
     * Cell width equals the landscape list width dimension, and the height follows the 9:16
     * factor, e.g. 320 px wide gives 180 px.
     */
    private Point ofVerSize() {
        if (verPoint == null) {
            final int verWidth = AppUtil.getDimenPixel(R.dimen.icl_rtc_list_width_in_vertical);
            verPoint = new Point(verWidth, (int) (verWidth * MINI_PLAYER_WIDTH_HEIGHT_RATIO));
        }
        return verPoint;
    }

    // 横屏下上下留白, 使竖向列表的item居中
    private int verticalPaddingInLand() {
        // Centers three cells and four gaps inside the device-width-tall list. For example, (1080
        // - 180 * 3 - 10 * 4) / 2 = 250 px above and below.
        final Point verSize = ofVerSize();
        return (AppUtil.getDeviceWidth() - verSize.y * RTC_COUNT_LIMIT - ofVerDecoration().generalGap() * 4) / 2;
    }

    public boolean isRtcPlayerStatusError() {
        return rtcPlayerStatusView.isStatusError();
    }

    /**
     * The callable is invoked by the status view when its error state is tapped.
     */
    public void setRetryAction(Callable<Boolean> retryActionForError) {
        rtcPlayerStatusView.setErrorArouseClickResponse(retryActionForError);
    }

    /**
     * Wires the mini-player cover. A tap either answers the RTC player's error or swaps the center
     * and mini views. The cover also becomes the drag handle that moves the mini-player wrapper
     * through a PositionMaintainer built from the mini-player margin dimensions.
     */
    private void miniPlayerViewClickAndTouchProcess(final ClassroomActivity activity) {
        final View miniPlayerShadowView = findView(R.id.respondingCover);
        ViewUtil.bindClickActionWithClickCheck(miniPlayerShadowView, new Runnable() {
            @Override
            public void run() {
                // The cover can still be tapped while the activity is finishing, so invalid
                // activities are ignored.
                if (Utils.isActivityInvalid(activity)) {
                    return;
                }
                // Unswapped, the RTC player is in the mini slot, so its error takes priority over
                // swapping.
                if (!centerWhiteBoardSwitched && isRtcPlayerStatusError()) {
                    rtcPlayerStatusView.responseForErrorStatus();
                } else {
                    // 点击后互换位置
                    centerWhiteBoardSwitched = !centerWhiteBoardSwitched;
                    ViewUtil.switchViewPosition(fixedCenterBigView, getFixedLeftHeadMiniView(), centerWhiteBoardSwitched);
                    // The bottom info group is now in the other slot: the gradient is dropped and
                    // the padding switches between the full-size and mini corner margins.
                    bottomInfoGroup.setBackgroundResource(centerWhiteBoardSwitched ? 0 : R.drawable.icr_bg_gradient_player_bottom);
                    int commonMargin = AppUtil.getDimensionPixelOffset(centerWhiteBoardSwitched ? R.dimen.icl_classroom_corner_icon_general_margin :
                            R.dimen.icl_classroom_corner_icon_general_margin_in_mini);
                    bottomInfoGroup.setPadding(commonMargin, commonMargin, commonMargin, commonMargin);
                }
            }
        });

        positionMaintainer = new PositionMaintainer(AppUtil.getDimenPixel(R.dimen.icl_min_player_b_margin), AppUtil.getDimenPixel(R.dimen.icl_min_player_b_margin_land),
                AppUtil.getDimenPixel(R.dimen.icl_min_player_r_margin), AppUtil.getDimenPixel(R.dimen.icl_min_player_r_margin));
        positionMaintainer.addTouchListener(miniPlayerShadowView, fixedLeftHeadMiniViewWrapper);
    }

    public View getFixedLeftHeadMiniView() {
        return fixedLeftHeadMiniView;
    }

    /**
     * RTC video renders into the mini view itself, the same instance that getFixedLeftHeadMiniView
     * returns.
     */
    public ViewGroup getRtcRenderContainer() {
        return fixedLeftHeadMiniView;
    }

    private <V extends View> V findView(@IdRes final int viewId) {
        return activity.findViewById(viewId);
    }

    /**
     * Records the new orientation, relays out the list and the center player, and tells the
     * position maintainer. A sensor lock set by the fullscreen button is released back to free
     * sensor rotation only when the reported orientation is opposite to that lock.
     */
    public void onConfigurationChanged(final boolean landscape) {
        configurationTargetLandscape = landscape;
        adjustCenterBigPlayerViewHeight(landscape);
        positionMaintainer.orientationChanged(landscape);
        if ((activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT && landscape)
                || (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE && !landscape)) {
            // NOTE: 恢复自由旋转
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public boolean isOrientationLandscape() {
        return isOrientationLandscape(configurationTargetLandscape);
    }

    /**
     * Relays out the list first and then the center player, both with the same flag; a null flag
     * lets each query the device.
     */
    private void adjustCenterBigPlayerViewHeight(Boolean landscape) {
        Logger.i("PorLand", "adjustCenterBigPlayerViewHeight: " + landscape);
        refreshStudentRTCLayout(landscape);
        refreshCenterBigPlayerLayout(landscape);
    }

    /**
     * Landscape gives the center player the device width as height and places it right of the RTC
     * list. Portrait uses the 9:16 factor, e.g. 1080 px wide gives 607 px tall, with no side rule.
     */
    private void refreshCenterBigPlayerLayout(final Boolean landscape) {
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) centerBigPlayerView.getLayoutParams();
        if (lp == null) {
            Logger.e("PorLand", "refreshStudentRTCLayout: end--invalid param: null");
            return;
        }

        final boolean land = isOrientationLandscape(landscape);
        Logger.e("PorLand", "refreshCenterBigPlayerLayout: land: " + land);

        final int deviceWidth = AppUtil.getDeviceWidth();
        if (land) {
            lp.height = deviceWidth;
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.studentRTCList);
        } else {
            lp.height = (int) (deviceWidth * MINI_PLAYER_WIDTH_HEIGHT_RATIO);
            lp.removeRule(RelativeLayout.RIGHT_OF);
        }
        centerBigPlayerView.requestLayout();
    }

    // 全屏按钮: 横竖屏互切
    private void toggleScreenLandscape() {
        // Requests the opposite sensor orientation of the recorded one, so the screen can still
        // flip between the two landscape (or portrait) sides.
        activity.setRequestedOrientation(isOrientationLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * A non-null argument wins; otherwise the device orientation decides.
     */
    private boolean isOrientationLandscape(final Boolean landscape) {
        if (landscape != null) {
            return landscape;
        }
        return AppUtil.isOrientationLandscape();
    }

    /**
     * Both render start and loading end clear the status overlay.
     */
    public void onRenderStart() {
        rtcPlayerStatusView.switchSceneToNone();
    }

    public void onLoadingBegin() {
        rtcPlayerStatusView.switchSceneToLoading();
    }

    public void onPlayerError() {
        rtcPlayerStatusView.switchSceneToErrorArouse();
    }

    public void onLoadingEnd() {
        rtcPlayerStatusView.switchSceneToNone();
    }

    public boolean isCenterWhiteBoardSwitched() {
        return centerWhiteBoardSwitched;
    }

    private void assignInfoPanelVisIfVital() {
        // The tag is a one-time marker: only the first call forces the panel visible, and later
        // calls leave whatever visibility was chosen since.
        if (infoPanelBottomGroup.getTag(R.integer.viewTagIdForOrientationAssignedVis) == null) {
            ViewUtil.setVisibilityIfNecessary(infoPanelBottomGroup, View.VISIBLE);
            infoPanelBottomGroup.setTag(R.integer.viewTagIdForOrientationAssignedVis, 0);
        }
    }

    public ViewGroup getFixedLeftHeadMiniViewWrapper() {
        return fixedLeftHeadMiniViewWrapper;
    }

    public void hideMiniPlayerIfVital() {
        final ViewGroup miniPlayerW = getFixedLeftHeadMiniViewWrapper();
        if (ViewUtil.isVisible(miniPlayerW)) {
            // Visibility checks keep a repeated call from replaying the fade-out or fade-in
            // animation.
            AnimUtil.animOut(View.GONE, miniPlayerW);
        }
    }

    public void showMiniPlayerIfVital() {
        final ViewGroup miniPlayerW = getFixedLeftHeadMiniViewWrapper();
        if (ViewUtil.isNotVisible(miniPlayerW)) {
            AnimUtil.animIn(miniPlayerW);
        }
    }

    /**
     * Shows the hint group and sets its text: true means the class has not started, false means it
     * has already ended.
     */
    public void showUpClassNotStartHint(final boolean preClass) {
        ViewUtil.setVisible(classNotStartHintGroup);
        updateClassStatusHintForClassNotStarted(preClass);
    }

    public void hideClassNotStartHint() {
        ViewUtil.setGone(classNotStartHintGroup);
    }

    public boolean isClassNotStartHintUiVisible() {
        return ViewUtil.isVisible(classNotStartHintGroup);
    }

    public void updateClassStatusHintForClassNotStarted(final boolean preClass) {
        ViewUtil.applyText(classStatusHintTV, preClass ? R.string.icr_class_not_start_hint : R.string.icr_class_already_ended_hint);
    }

    /**
     * Maps the boolean to a sensor-bound orientation request; the resulting configuration change
     * comes back through onConfigurationChanged.
     */
    public void triggerPorLandRefreshViaActivityOrientation(final boolean landscape) {
        triggerPorLandRefreshViaActivityOrientation(landscape ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void triggerPorLandRefreshViaActivityOrientation(final int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the two helpers created in the constructor after the base cleanup.
        Utils.destroy(panelManager, positionMaintainer);
    }
}
