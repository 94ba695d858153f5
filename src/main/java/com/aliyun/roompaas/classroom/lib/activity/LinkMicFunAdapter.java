/*
 * Drives a four-item RecyclerView of toggle buttons whose state lives in parallel arrays indexed
 * by position: selectedArray holds the toggled state, enabledArray holds clickability, and
 * relyingIndexArray makes one item's selection disable another. A click computes the opposite
 * state, lets the listener veto it, then stores it and redraws that item plus the item relying on
 * it. updateFuncStatus sets a state without asking the listener, and resetStatusAndNotifyChange
 * clears every selection and enables every item. A dependent item's enabled flag is recomputed
 * only when its row is bound.
 */
package com.aliyun.roompaas.classroom.lib.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.base.link.FunIndex;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.util.Arrays;

public class LinkMicFunAdapter extends RecyclerView.Adapter {

    /**
     * Column indexes into each BG_RES_ARRAY row: string resource when selected, string resource
     * when not selected, then the icon background drawable.
     */
    private static final int CONTAINED_STRING_RES_INDEX = 0;
    private static final int NOT_CONTAINED_STRING_RES_INDEX = 1;
    private static final int BG_DRAWABLE_RES_INDEX = 2;

    /**
     * One row per item, so its four rows set the item count; the string columns hold -1 in every
     * row.
     */
    private static final int[][] BG_RES_ARRAY = {
            /* CONTAINED/NOT_CONTAINED STRING RES , BG_DRAWABLE RES*/
            {-1, -1, R.drawable.icr_mute_mic_selector},
            {-1, -1, R.drawable.icr_mute_camera_selector},
            {-1, -1, R.drawable.icr_link_mic_switch_camera},
            {-1, -1, R.drawable.icr_link_mic_hangup},
    };

    //当前状态数组
    private final boolean[] selectedArray = new boolean[]{
            false, false, true, false
    };

    /**
     * 标识各个Item是否可用，切换摄像头是否可用取决于摄像头是否被关闭
     */
    private final boolean[] enabledArray = new boolean[]{
            true, true, false, true
    };


    // index of the item whose selected state disables this item, -1 for none
    private final int[] relyingIndexArray = new int[]{
            -1, -1, 1, -1
    };

    private final Context mContext;

    /**
     * May stay null, in which case no click is ever blocked.
     */
    private FunctionCheckedListener mListener;
    public LinkMicFunAdapter(Context context) {
        mContext = context;
    }

    private int parseBgRes(int position) {
        return BG_RES_ARRAY[position][BG_DRAWABLE_RES_INDEX];
    }

    /**
     * Picks column 0 when selected and column 1 otherwise, so position 3 unselected reads
     * BG_RES_ARRAY[3][1].
     */
    private int parseStringRes(int position, boolean isSelected) {
        return BG_RES_ARRAY[position][isSelected ? CONTAINED_STRING_RES_INDEX : NOT_CONTAINED_STRING_RES_INDEX];
    }

    /**
     * Unlike the initial arrays, this leaves item 2 unselected and enabled; its enabled flag is
     * then recomputed from item 1 when it is bound.
     */
    private void resetStatus() {
        Arrays.fill(enabledArray, true);
        Arrays.fill(selectedArray, false);
    }

    /**
     * Returns the first item that relies on fromIndex, or -1; for example fromIndex 1 gives 2 and
     * fromIndex 0 gives -1. Only the first dependent is found.
     */
    private int searchInfluencingIndex(int fromIndex) {
        int length = relyingIndexArray.length;
        for (int i = 0; i < length; i++) {
            if (relyingIndexArray[i] == fromIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return BG_RES_ARRAY.length;
    }

    public void initBtnStatus() {
        resetStatusAndNotifyChange();
    }

    /**
     * The cast holds because onCreateViewHolder only creates BottomFunctionHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BottomFunctionHolder)holder).bindView(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.icr_item_rtc_functions, parent, false);
        return new BottomFunctionHolder(view);
    }

    public void resetStatusAndNotifyChange() {
        resetStatus();
        // Redraws every row, so bindView recomputes each dependent item's enabled flag from the
        // new selections.
        notifyDataSetChanged();
    }

    public void setListener(FunctionCheckedListener listener) {
        mListener = listener;
    }

    /**
     * Sets the state without asking the listener, and redraws this row and any row relying on it.
     */
    public void updateFuncStatus(@FunIndex int funIndex, boolean isChecked) {
        // No range check: a funIndex outside 0..3 throws ArrayIndexOutOfBoundsException.
        selectedArray[funIndex] = isChecked;
        notifyItemChanged(funIndex);
        int influencingIndex = searchInfluencingIndex(funIndex);
        if (influencingIndex != -1) {
            notifyItemChanged(influencingIndex);
        }
    }

    public class BottomFunctionHolder extends RecyclerView.ViewHolder {
        private final ImageView mFunctionIcon;
        private final TextView mFunctionName;
        public BottomFunctionHolder(View itemView) {
            super(itemView);
            mFunctionIcon = (ImageView) itemView.findViewById(R.id.funIcon);
            mFunctionName = (TextView) itemView.findViewById(R.id.funText);
        }

        public void bindView(final int position) {
            boolean isSelected = selectedArray[position];
            ViewUtil.applyText(mFunctionName, AppUtil.getString(parseStringRes(position, isSelected)));
            mFunctionIcon.setBackgroundResource(parseBgRes(position));
            mFunctionIcon.setSelected(isSelected);

            // Item 2 relies on item 1: when item 1 is selected, item 2 is disabled, faded to alpha
            // 0.5 and made unclickable.
            if (relyingIndexArray[position] != -1) {
                enabledArray[position] = !selectedArray[relyingIndexArray[position]];
            }
            //switch view's clickable state
            ViewUtil.switchEnableAndClickable(enabledArray[position], itemView);
            ViewUtil.applyAlpha(enabledArray[position] ? 1 : 0.5F, mFunctionIcon, mFunctionName);
            // A new click handler capturing this position is attached on each bind.
            ViewUtil.bindClickActionWithClickCheck(itemView, 200L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean targetSelectState = !selectedArray[position];
                    boolean blocked = false;
                    if (mListener != null) {
                        // The listener returning false vetoes the change, so the state stays as it
                        // was and nothing is redrawn.
                        blocked = !mListener.onFunctionChecked(position, targetSelectState);
                    }
                    if (blocked) {
                        return;
                    }
                    // The state is stored before notifying so that the rebind reads the new value.
                    selectedArray[position] = targetSelectState;
                    notifyItemChanged(position);
                    //If the current view state change will affect the state of other view
                    //notify the affected view to redraw
                    int influencingIndex = searchInfluencingIndex(position);
                    // Redrawing the dependent row makes its bind recompute enabledArray from this
                    // new selection.
                    if (influencingIndex != -1) {
                        notifyItemChanged(influencingIndex);
                    }
                }
            });
        }
    }

    public interface FunctionCheckedListener {
        /**
         *
         * @return false if you want to block this change
         */
        boolean onFunctionChecked(@FunIndex int position, boolean selecting);
        void cancelLinkMicApply();
        void linkMicApply();
    }
}
