/*
 * A LinearLayout row that shows its checked state in two ways: it swaps a plain background colour
 * and adds state_checked to its drawable state. Either a colour background or a selector drawable
 * therefore follows list selection.
 */
package com.evritor.community.supero.food;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 左侧分类栏的一行:选中时白底,未选中时浅灰底;背景选择器可用 state_checked
 */
public class ChoiceItemLayout extends LinearLayout implements Checkable {
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private boolean mChecked;

    public ChoiceItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Only a missing or plain colour background is replaced; any other drawable, such as a
        // selector, is left alone and reacts through the drawable state instead.
        if (getBackground() == null || getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            setBackgroundColor(checked ? 0xFFFFFFFF : 0xFFF5F5F5);
        }
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes into unused space in the
        // array and throws when there is no room.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return mChecked ? mergeDrawableStates(state, CHECKED) : state;
    }
}
