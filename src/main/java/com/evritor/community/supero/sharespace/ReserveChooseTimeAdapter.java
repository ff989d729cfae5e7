/*
 * Fills list rows of time slots, each with a time label and five checkboxes, one per column. For
 * each row, the bean's five selected flags decide which boxes are disabled. A separate sparse
 * array per column then restores which boxes the user has ticked. The user's ticks are kept by
 * adapter position in those arrays, not in the beans, so they survive view recycling while
 * scrolling.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class ReserveChooseTimeAdapter extends BaseQuickAdapter<ReserveChooseTimeBean, BaseViewHolder> {
    private static final String TAG = "ReserveChooseTimeAdapter";

    /**
     * One array per checkbox column, keyed by adapter position: a position maps to true when its
     * box is ticked and is absent when not.
     */
    private SparseBooleanArray mCheckStates1 = new SparseBooleanArray();
    private SparseBooleanArray mCheckStates2 = new SparseBooleanArray();
    private SparseBooleanArray mCheckStates3 = new SparseBooleanArray();
    private SparseBooleanArray mCheckStates4 = new SparseBooleanArray();
    private SparseBooleanArray mCheckStates5 = new SparseBooleanArray();

    public ReserveChooseTimeAdapter(@LayoutRes int layoutResId, @Nullable List<ReserveChooseTimeBean> data) {
        super(layoutResId, data);
    }

    /**
     * For each of the five boxes, setSelected runs before setListner, so a box's enabled state and
     * background are set before its checked state is restored.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReserveChooseTimeBean item) {
        helper.setText(R.id.tv_time,item.getTime());
        CheckBox cb_one = helper.getView(R.id.cb_one);
        CheckBox cb_two = helper.getView(R.id.cb_two);
        CheckBox cb_three = helper.getView(R.id.cb_three);
        CheckBox cb_four = helper.getView(R.id.cb_four);
        CheckBox cb_five = helper.getView(R.id.cb_five);

        setSelected(item.isSelected1(),cb_one);
        setSelected(item.isSelected2(),cb_two);
        setSelected(item.isSelected3(),cb_three);
        setSelected(item.isSelected4(),cb_four);
        setSelected(item.isSelected5(),cb_five);

        setListner(helper, cb_one, mCheckStates1, R.id.cb_one,item);
        setListner(helper, cb_two, mCheckStates2, R.id.cb_two,item);
        setListner(helper, cb_three, mCheckStates3, R.id.cb_three,item);
        setListner(helper, cb_four, mCheckStates4, R.id.cb_four,item);
        setListner(helper, cb_five, mCheckStates5, R.id.cb_five,item);
    }

    /**
     * The int parameter named cb_one is the view id of whichever column's box is being wired, not
     * only the first.
     */
    private void setListner(BaseViewHolder helper, CheckBox checkBox, final SparseBooleanArray checkStates, int cb_one,ReserveChooseTimeBean item) {
        // Registers the box's id for the adapter's child-click callback, separately from the
        // checked-change listener below.
        helper.addOnClickListener(cb_one);
        // The position is stored on the view at bind time, so the listener reads the row's current
        // position when it fires, not a stale one from an earlier use of the recycled view.
        checkBox.setTag(R.id.tag_first, helper.getPosition());
        // The listener is replaced before setChecked below, so the change that setChecked fires is
        // recorded by this listener for this column's array.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheckBox) {
                int pos = (int) compoundButton.getTag(R.id.tag_first);
                if (isCheckBox) {
                    checkStates.put(pos, true);
                } else {
                    // Deleting rather than storing false keeps only ticked positions in the array;
                    // get with a false default treats absent and unticked the same.
                    checkStates.delete(pos);
                }
            }
        });
        // Restores the tick for this position, e.g. a box ticked at position 3 and later scrolled
        // back into view shows ticked again.
        checkBox.setChecked(checkStates.get(helper.getPosition(), false));
        // The second tag carries the row's bean so click handlers can reach the item from the view
        // alone.
        checkBox.setTag(R.id.tag_second,item);
    }

    private void setSelected(boolean isSelected, CheckBox checkBox) {
        // The selected branch disables the box; the other branch re-enables it, so a recycled view
        // does not keep the enabled state it had before.
        if(isSelected){
            checkBox.setEnabled(false);
            checkBox.setFocusable(false);
            checkBox.setFocusableInTouchMode(false);
            // The background drawable is swapped along with the enabled state, giving disabled
            // boxes a separate look.
            checkBox.setBackground(mContext.getResources().getDrawable(R.drawable.can_not_select));
        }else {
            checkBox.setEnabled(true);
            checkBox.setFocusable(true);
            checkBox.setBackground(mContext.getResources().getDrawable(R.drawable.reserve_meet_room_time));
        }
    }
}
