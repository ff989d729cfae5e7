/*
 * Card stack data source. It copies the given collection and tracks the top index that
 * CardPageViewLeftMove reads and advances. Subclasses supply the card views. Both overridable
 * hooks return false by default: page turning is allowed, but the container does not intercept
 * drags.
 */
package com.evritor.community.wallet.view.cardPageView;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 叠放卡片的数据源,顶部卡片变化时通知
 */
public abstract class QuickCardHorizonSkipAdapter<T> {
    public interface OnTopItemChangeListener {
        void refreshTopPosion(int topPosition);
    }

    protected final ArrayList<T> mData;
    /**
     * Package-visible so the card view can read it directly; starts at 0.
     */
    protected int currentTopPosition;
    private OnTopItemChangeListener mListener;

    public QuickCardHorizonSkipAdapter(Context context, Collection<? extends T> datas) {
        // Copied into a new list, so later changes to the passed collection do not reach the
        // cards.
        mData = new ArrayList<>(datas);
    }

    /**
     * The stack always passes a null convertView, so a new view is expected on every refresh.
     */
    protected abstract View getCardView(int position, View convertView, ViewGroup parent);

    public int getCount() {
        return mData.size();
    }

    /** 为true时不能翻页 */
    public boolean getTurnPageDisable() {
        return false;
    }

    /** 是否由卡片容器接管这次横向滑动 */
    public boolean InterceptActionMove(View topView, MotionEvent ev, float downX, float downY) {
        return false;
    }

    public void setOnItemSelectListener(OnTopItemChangeListener listener) {
        mListener = listener;
    }

    /**
     * Package-private so only this package moves the top; the position is stored without a range
     * check.
     */
    void setTop(int position) {
        currentTopPosition = position;
        if (mListener != null) {
            mListener.refreshTopPosion(position);
        }
    }
}
