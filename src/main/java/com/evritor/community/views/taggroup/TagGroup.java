/*
 * Shows a list of strings as tags in the flow layout and reacts to the layout's label clicks. With
 * a CheckListener set, a click checks the clicked tag, unchecks all others and reports the
 * position. After that, any OnTagClickListener receives the clicked tag's text.
 */
package com.evritor.community.views.taggroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.evritor.community.views.XCFlowLayout;

import java.util.List;

/**
 * 标签组:点击标签回调其文字;设了CheckListener时单选
 */
public class TagGroup extends XCFlowLayout {
    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public interface CheckListener {
        void check(int position);
    }

    private OnTagClickListener mOnTagClickListener;
    private CheckListener mCheckListener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        setLabels(tags.toArray(new String[0]));
    }

    /**
     * Casts the child to CheckedTextView, so every child the layout adds for a label must be one.
     */
    public CheckedTextView getTagAt(int index) {
        return (CheckedTextView) getChildAt(index);
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        mOnTagClickListener = l;
    }

    public void setCheckListener(CheckListener l) {
        mCheckListener = l;
    }

    @Override
    protected void onLabelClick(int position) {
        if (mCheckListener != null) {
            // Walks every child so the previous choice is unchecked; afterwards only the clicked
            // tag is checked.
            for (int i = 0; i < getChildCount(); i++) {
                getTagAt(i).setChecked(i == position);
            }
            mCheckListener.check(position);
        }
        // Runs after the check step, so a listener reading check states already sees the new
        // choice.
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(getTagAt(position).getText().toString());
        }
    }
}
