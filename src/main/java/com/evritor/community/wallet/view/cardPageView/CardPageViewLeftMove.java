/*
 * Stacked card view driven by QuickCardHorizonSkipAdapter. refresh rebuilds up to three cards
 * starting at the adapter's top position, drawing deeper cards lower and narrower. A horizontal
 * drag past the touch slop, when the adapter agrees, slides the top card left. Releasing it beyond
 * a quarter of the width advances the adapter's top position and rebuilds the stack; otherwise the
 * card snaps back.
 */
package com.evritor.community.wallet.view.cardPageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 叠放的卡片,顶部卡片向左划走后排到最后;playMode 1 循环翻页,其他值到最后一张为止
 */
public class CardPageViewLeftMove extends FrameLayout {
    /**
     * At most three cards exist as children at any time.
     */
    private static final int SHOWN = 3;
    private QuickCardHorizonSkipAdapter<?> mAdapter;
    private int mPlayMode;
    private float mDownX, mDownY;
    private final int mTouchSlop;

    public CardPageViewLeftMove(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(QuickCardHorizonSkipAdapter<?> adapter) {
        // refresh already reads the play mode to decide how many cards to show, so set the mode
        // before the adapter.
        mAdapter = adapter;
        refresh();
    }

    public void setPlayMode(int playMode) {
        mPlayMode = playMode;
    }

    private void refresh() {
        removeAllViews();
        int n = mAdapter.getCount(), top = mAdapter.currentTopPosition, step = (int) (10 * getResources().getDisplayMetrics().density);
        // Cards are added deepest first, so the top card is the last child and draws over the
        // others. With 5 cards and top 3, non-looping mode shows min(3, 2) = 2 cards (positions 4,
        // then 3); looping shows 3 cards (positions 0, 4, then 3).
        for (int i = Math.min(SHOWN, mPlayMode == 1 ? n : n - top) - 1; i >= 0; i--) {
            View card = mAdapter.getCardView((top + i) % n, null, this);
            // Each level down shifts 10dp and shrinks the width by 5%, so the third card sits 20dp
            // lower at 90% width.
            card.setTranslationY(i * step);
            card.setScaleX(1 - i * 0.05f);
            addView(card);
        }
    }

    private View topCard() {
        // Null when the stack is empty.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down position is stored here and reused by onTouchEvent as the drag origin;
        // returning false leaves the tap to the children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            return false;
        }
        // Takes over only on a move beyond the touch slop horizontally, with page turning enabled
        // and the adapter's InterceptActionMove agreeing.
        return ev.getAction() == MotionEvent.ACTION_MOVE && mAdapter != null && !mAdapter.getTurnPageDisable()
                && Math.abs(ev.getX() - mDownX) > mTouchSlop && mAdapter.InterceptActionMove(topCard(), ev, mDownX, mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View top = topCard();
        if (top == null || mAdapter.getTurnPageDisable()) {
            return false;
        }
        // Clamped to zero or below, so the card can only be dragged left.
        float dx = Math.min(0, ev.getX() - mDownX);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int n = mAdapter.getCount();
                // In non-looping mode, the card at the last position cannot be swiped away.
                boolean last = mPlayMode != 1 && mAdapter.currentTopPosition >= n - 1;
                // The threshold is a quarter of the width: in a 1000 px wide view the card must be
                // released more than 250 px to the left.
                if (dx < -getWidth() / 4f && !last) {
                    // setTop notifies the adapter's listener before the stack is rebuilt from the
                    // new top.
                    mAdapter.setTop((mAdapter.currentTopPosition + 1) % n);
                    refresh();
                } else {
                    top.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
