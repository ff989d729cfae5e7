/*
 * Vertical container that stacks a header label, a content view made by the subclass and a footer
 * label, and turns a drag at either end of the content into a refresh. Interception hands a drag
 * to this view only after it passes the touch slop and the content cannot scroll further in that
 * direction. onTouchEvent then sizes the header or footer through show(). On release it starts
 * refreshing if the pull reached the trigger height. mRefreshing blocks further pulls until the
 * caller invokes onRefreshComplete, which collapses both labels.
 */
package com.evritor.community.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的容器:头部、可刷新的内容View、尾部
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader, mFooter;
    /**
     * mTrigger is 60 dp in pixels. It is the label height a pull must reach to refresh, and the
     * height held while refreshing.
     */
    private final int mTouchSlop, mTrigger;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing, mReady;
    private float mDownY;
    private int mPull;//>0 下拉, <0 上拉
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = label(context);
        mFooter = label(context);
        // createRefreshableView is called from this constructor before subclass fields are
        // initialized, so an override must not rely on its own instance fields.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter);
        // mReady stays false while the three own children are added, so those calls reach
        // LinearLayout. Only addView calls made after construction are redirected.
        mReady = true;
    }

    private TextView label(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is true while the content can still scroll up, so a pull from
        // the start is allowed only at the top.
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    /** 布局里写在本View内的子View放进内容View(ScrollView) */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mReady && mRefreshableView instanceof FrameLayout) {
            ((ViewGroup) mRefreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * The two listener kinds exclude each other: setting one clears the other, so a release
     * notifies at most one.
     */
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
        mListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        mListener = null;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** 只显示刷新状态,加载由调用者自己发起 */
    public void setRefreshing(boolean doScroll) {
        if (!mRefreshing) {
            mRefreshing = true;
            show(mMode == Mode.PULL_FROM_END ? -mTrigger : mTrigger);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        show(0);
    }

    private void show(int pull) {
        mPull = pull;
        int h = Math.abs(pull);
        TextView tv = pull >= 0 ? mHeader : mFooter;
        (pull >= 0 ? mFooter : mHeader).getLayoutParams().height = 0;
        tv.getLayoutParams().height = h;
        // For example, at density 2 the trigger is 120 px: a pull of -90 shows a 90 px footer with
        // the pull prompt, and -130 shows the release prompt.
        boolean over = h >= mTrigger;
        if (pull >= 0) {
            tv.setText(mRefreshing ? "正在刷新..." : over ? "松开刷新" : "下拉刷新");
        } else {
            tv.setText(mRefreshing ? "正在加载..." : over ? "松开加载更多" : "上拉加载更多");
        }
        requestLayout();
    }

    private boolean canPull(float dy) {
        // The sign of dy picks the end: a positive dy (finger moving down) needs start pulls
        // allowed and the content at its top.
        return !mRefreshing && isEnabled() && (dy > 0 ? mMode.canStart() && isReadyForPullStart()
                : mMode.canEnd() && isReadyForPullEnd());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Down is never intercepted, so the content still gets taps and scrolls; the start Y
            // is kept to measure later moves.
            mDownY = ev.getY();
            return false;
        }
        float dy = ev.getY() - mDownY;
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(dy) > mTouchSlop && canPull(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canPull(dy)) {
                    // The label grows by half the finger travel, so reaching the trigger takes a
                    // drag of twice its height.
                    show((int) (dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release at or past the trigger snaps the label to exactly the trigger height
                // and notifies the listener once. A shorter pull collapses the label. During a
                // refresh the label is left as it is.
                if (!mRefreshing && Math.abs(mPull) >= mTrigger) {
                    boolean start = mPull > 0;
                    mRefreshing = true;
                    show(start ? mTrigger : -mTrigger);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    } else if (mListener2 != null && start) {
                        mListener2.onPullDownToRefresh(this);
                    } else if (mListener2 != null) {
                        mListener2.onPullUpToRefresh(this);
                    }
                } else if (!mRefreshing) {
                    show(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
