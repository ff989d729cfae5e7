/*
 * Extends the parent's row binding with a re-invite text button, added once per row view and
 * tagged with that row's contact.
 */
package com.evritor.community.views.removeitemrecyclerview;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.LinkmanBean;

import java.util.List;

/**
 * 已邀请的参会人,每行有"重新邀请"按钮(按钮的tag是该联系人)
 */
public class StateItemAdapter extends RemoveItemAdapter {
    public StateItemAdapter(int layoutResId, List<LinkmanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkmanBean item) {
        super.convert(helper, item);
        ViewGroup root = (ViewGroup) helper.getConvertView();
        TextView button = (TextView) root.findViewById(android.R.id.button1);
        // Row views are recycled, so the button is created and its click registered only when the
        // row has none yet. The tag is reset on every bind, so a click reports the current
        // contact.
        if (button == null) {
            button = new TextView(root.getContext());
            button.setId(android.R.id.button1);
            button.setText("重新邀请");
            button.setTextColor(0xFFFF7E00);
            root.addView(button);
            helper.addOnClickListener(android.R.id.button1);
        }
        button.setTag(item);
    }
}
