// Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library): only what this app calls.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.util.List;

// Clicks reach it from the item and child views that the adapter wires, not from its own gesture detection.
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Reads RecyclerView's private mOnItemTouchListeners list to call every SimpleClickListener
     * registered there; a holder not attached to a RecyclerView reaches none, and a missing field
     * throws IllegalStateException.
     */
    public static void dispatch(RecyclerView.ViewHolder holder, BaseQuickAdapter adapter, View view, int position, boolean child) {
        if (!(holder.itemView.getParent() instanceof RecyclerView)) return;
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            for (Object l : ((List<?>) field.get(holder.itemView.getParent())).toArray()) {
                if (!(l instanceof SimpleClickListener)) continue;
                if (child) ((SimpleClickListener) l).onItemChildClick(adapter, view, position);
                else ((SimpleClickListener) l).onItemClick(adapter, view, position);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
