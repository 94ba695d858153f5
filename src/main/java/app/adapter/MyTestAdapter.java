/*
 * Binds one exam task row: task and lesson titles, a time range, the total score and a time-limit
 * text. It then decides the lock badge, the result label and the action buttons. convert chooses
 * between the locked layout and bindStatus using the adapter-wide lockMode and the record's isLock
 * flag. bindStatus maps the record's status code to the result label and the buttons.
 */
package app.adapter;

import android.content.Context;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MyTestResponse;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
import app.prefs.StringUtils;

public class MyTestAdapter extends BaseBindingAdapter<MyTestResponse.DataBean.RecordsBean, BaseViewHolder<MyTestResponse.DataBean.RecordsBean>> {

    /**
     * Only the value 0 turns lock handling on; with any other value, including the default 1,
     * isLock is ignored. It is read during each bind, so rows already on screen change only after
     * they are bound again.
     */
    public int lockMode = 1;
    /**
     * Used by bindStatus to resolve the red and green result colors, so it must be set before any
     * row with status 3 to 7 is bound.
     */
    public Context context;


    public MyTestAdapter(Context context) {
        super(R.layout.item_my_test);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        MyTestResponse.DataBean.RecordsBean mData = (MyTestResponse.DataBean.RecordsBean) item;

        // 任务名称
        holder.setText(R.id.tv_title, mData.getTaskTitle());

        // 课程名称
        holder.setText(R.id.tv_title2, mData.getLessonTitle());

        // 时间
        holder.setText(R.id.tv_time, "时间：" + StringUtils.trimToSecondColon(mData.getStartTime()) + "至" + StringUtils.trimToSecondColon(mData.getEndTime()));

        // 总分
        holder.setText(R.id.tv_point, "总分：" + StringUtils.formatNumber(mData.getTotalScore()) + "分");

        // 限时考试
        if (StringUtils.isEmpty(mData.getTaskLength()) || "0".equals(mData.getTaskLength())) {
            holder.setText(R.id.tv_time_limit, "不限时考试");
        } else {
            holder.setText(R.id.tv_time_limit, "限时考试：" + mData.getTaskLength() + "分钟");
        }

        // 重置考试
        holder.addOnClickListener(R.id.tv_reset);

        // 开始考试
        holder.addOnClickListener(R.id.tv_start);

        // 查看解析
        holder.addOnClickListener(R.id.tv_answer);


        // The locked layout is used only when lockMode is 0 and isLock is non-zero. Every other
        // combination hides the lock badge and hands off to bindStatus.
        if (lockMode == 0) {// 任务考试锁开启
            if (mData.getIsLock() == 0) {// 课程考试任务未锁
                holder.setVisible(R.id.tv_lock, false);

                bindStatus(holder, mData);
            } else {// 课程考试任务上锁
                // 显示上锁标识
                holder.setVisible(R.id.tv_lock, true);

                // 隐藏下方按钮
                holder.setVisible(R.id.layout_btn, true);
                holder.setVisible(R.id.tv_start2, false);
                holder.setVisible(R.id.tv_start, false);
                holder.setVisible(R.id.tv_reset, false);
                holder.setVisible(R.id.tv_reset2, false);
                holder.setVisible(R.id.tv_answer, false);

                // 隐藏成绩
                holder.setVisible(R.id.tv_result, false);
            }
        } else {// 任务考试锁关闭
            // With the lock off, the badge must still be hidden explicitly, since a recycled row
            // may have shown it.
            holder.setVisible(R.id.tv_lock, false);

            bindStatus(holder, mData);
        }


    }

    /**
     * Each case sets the result label and all five buttons, so a recycled row carries nothing
     * over. Status codes outside 1 to 7 match no case and change none of these views.
     */
    public final void bindStatus(BaseViewHolder<MyTestResponse.DataBean.RecordsBean> holder, MyTestResponse.DataBean.RecordsBean mData) {
        switch (mData.getStatus()) {
            // Codes 1 and 2 differ only in which start button appears: tv_start2 for code 1 and
            // tv_start for code 2. Neither shows a result.
            case 1:
                holder.setVisible(R.id.tv_result, false);
                holder.setVisible(R.id.layout_btn, true);
                holder.setVisible(R.id.tv_start2, true);
                holder.setVisible(R.id.tv_start, false);
                holder.setVisible(R.id.tv_answer, false);
                holder.setVisible(R.id.tv_reset, false);
                holder.setVisible(R.id.tv_reset2, false);
                break;
            case 2:
                holder.setVisible(R.id.tv_result, false);
                holder.setVisible(R.id.layout_btn, true);
                holder.setVisible(R.id.tv_start2, false);
                holder.setVisible(R.id.tv_start, true);
                holder.setVisible(R.id.tv_answer, false);
                holder.setVisible(R.id.tv_reset, false);
                holder.setVisible(R.id.tv_reset2, false);
                break;
            // Codes 3 and 6 bind identically: a red 待批阅 label and no buttons.
            case 3:// 待批阅
                holder.setVisible(R.id.tv_result, true);
                holder.setText(R.id.tv_result, "待批阅");
                holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.hot_red));

                holder.setVisible(R.id.layout_btn, true);
                holder.setVisible(R.id.tv_start2, false);
                holder.setVisible(R.id.tv_start, false);
                holder.setVisible(R.id.tv_answer, false);
                holder.setVisible(R.id.tv_reset, false);
                holder.setVisible(R.id.tv_reset2, false);
                break;
            // Code 4 shows the formatted test score with 合格 on a second line in green when
            // qualifiedStatus is 1, or 不合格 in red for any other value. The answer button is also
            // shown.
            case 4:
                holder.setVisible(R.id.tv_result, true);
                if (mData.getQualifiedStatus() == 1) {
                    holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.green));
                    holder.setText(R.id.tv_result, StringUtils.formatNumber(mData.getTestScore()) + "\n合格");
                } else {
                    holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.hot_red));
                    holder.setText(R.id.tv_result, StringUtils.formatNumber(mData.getTestScore()) + "\n不合格");
                }

                holder.setVisible(R.id.layout_btn, true);
                holder.setVisible(R.id.tv_start2, false);
                holder.setVisible(R.id.tv_start, false);
                // An againTest value of 0 shows tv_reset2 in place of tv_reset; any other value
                // shows tv_reset.
                if (mData.getAgainTest() == 0) {
                    holder.setVisible(R.id.tv_reset, false);
                    holder.setVisible(R.id.tv_reset2, true);
                } else {
                    holder.setVisible(R.id.tv_reset, true);
                    holder.setVisible(R.id.tv_reset2, false);
                }

                holder.setVisible(R.id.tv_answer, true);
                break;
            // Code 5 shows a red 缺考 label and hides every button.
            case 5:// 缺考
                holder.setVisible(R.id.tv_result, true);
                holder.setText(R.id.tv_result, "缺考");
                holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.hot_red));

                holder.setVisible(R.id.layout_btn, true);
                holder.setVisible(R.id.tv_start2, false);
                holder.setVisible(R.id.tv_start, false);
                holder.setVisible(R.id.tv_reset, false);
                holder.setVisible(R.id.tv_answer, false);
                holder.setVisible(R.id.tv_reset2, false);
                break;
            case 6:// 待批阅
                holder.setVisible(R.id.tv_result, true);
                holder.setText(R.id.tv_result, "待批阅");
                holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.hot_red));

                holder.setVisible(R.id.layout_btn, true);
                holder.setVisible(R.id.tv_start2, false);
                holder.setVisible(R.id.tv_start, false);
                holder.setVisible(R.id.tv_reset, false);
                holder.setVisible(R.id.tv_answer, false);
                holder.setVisible(R.id.tv_reset2, false);
                break;
            // Code 7 shows the same score label as code 4, but always shows tv_reset2 whatever
            // againTest holds.
            case 7:
                holder.setVisible(R.id.tv_result, true);
                if (mData.getQualifiedStatus() == 1) {
                    holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.green));
                    holder.setText(R.id.tv_result, StringUtils.formatNumber(mData.getTestScore()) + "\n合格");
                } else {
                    holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.hot_red));
                    holder.setText(R.id.tv_result, StringUtils.formatNumber(mData.getTestScore()) + "\n不合格");
                }

                holder.setVisible(R.id.layout_btn, true);
                holder.setVisible(R.id.tv_start2, false);
                holder.setVisible(R.id.tv_start, false);
                holder.setVisible(R.id.tv_reset, false);
                holder.setVisible(R.id.tv_reset2, true);
                holder.setVisible(R.id.tv_answer, true);
                break;
        }
    }
}
