/*
 * Gives the flow layout of checkable labels single-choice behaviour. A click on a label checks
 * that label, unchecks every other one, and then reports its position to the listener if one is
 * set.
 */
package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * 单选的流式标签
 */
public class FlowListView extends XCFlowLayout {
    public interface OnFlowItemClickListener {
        void onFlowItemClick(int position);
    }

    private OnFlowItemClickListener mListener;

    public FlowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFlowItemClickListener(OnFlowItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Casts every child to CheckedTextView, so children must be labels built by setLabels. A
     * position outside the child range leaves every label unchecked.
     */
    public void setChecked(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckedTextView) getChildAt(i)).setChecked(i == position);
        }
    }

    @Override
    protected void onLabelClick(int position) {
        setChecked(position);
        if (mListener != null) {
            mListener.onFlowItemClick(position);
        }
    }
}
