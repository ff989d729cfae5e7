/*
 * Wraps the picker wheel for a plain list of strings, with three rows visible. setItems stores the
 * list and gives the wheel an array adapter. When a scroll finishes, the listener receives the
 * current index and the string at that index.
 */
package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evritor.community.datepicker.wheelview.OnWheelScrollListener;
import com.evritor.community.datepicker.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * 文字列表的滚轮,停下时回调选中项
 */
public class WheelView extends com.evritor.community.datepicker.wheelview.WheelView {
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private List<String> mItems;
    private OnWheelViewListener mListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibleItems(3);
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.evritor.community.datepicker.wheelview.WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(com.evritor.community.datepicker.wheelview.WheelView wheel) {
                selected();
            }
        });
    }

    public void setItems(List<String> items) {
        // The list is kept so that the selected string can be looked up by index. The adapter gets
        // the separate array built by toArray, so later edits to the list change the reported
        // string but not what the wheel shows.
        mItems = items;
        setViewAdapter(new ArrayWheelAdapter<>(getContext(), items.toArray(new String[0])));
    }

    public void setSeletion(int index) {
        setCurrentItem(index);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private void selected() {
        // Skips the callback if no list is set or the current index is past its end, for example
        // after the items were replaced by a shorter list.
        if (mListener != null && mItems != null && getCurrentItem() < mItems.size()) {
            mListener.onSelected(getCurrentItem(), mItems.get(getCurrentItem()));
        }
    }
}
