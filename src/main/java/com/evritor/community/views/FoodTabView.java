/*
 * Turns each child of the inflated layout into a tab. Clicking a tab marks it selected, clears the
 * selected state of the others, and reports its index to the listener. The first tab starts out
 * selected.
 */
package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 吃货页的标签栏:布局里的每个子View是一个标签,选中的标签处于selected状态
 */
public class FoodTabView extends LinearLayout {
    public interface OnTabChoseListener {
        void OnTabChose(int index);
    }

    private OnTabChoseListener mListener;

    public FoodTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so that each click handler keeps its own index.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(index);
                    if (mListener != null) {
                        mListener.OnTabChose(index);
                    }
                }
            });
        }
        // setChecked only changes the selected state, so this initial choice of tab 0 is not
        // reported to any listener.
        setChecked(0);
    }

    public void setOnTabChoseListener(OnTabChoseListener listener) {
        mListener = listener;
    }

    public void setChecked(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
