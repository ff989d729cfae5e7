/*
 * Binds contacts into rows of the given layout, adding the name and phone text views in code the
 * first time a row is bound.
 */
package com.evritor.community.views.removeitemrecyclerview;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.LinkmanBean;

import java.util.List;

/**
 * 待邀请的参会人:姓名、电话;行的tag是该联系人,长按可删除
 */
public class RemoveItemAdapter extends BaseQuickAdapter<LinkmanBean, BaseViewHolder> {

    public RemoveItemAdapter(int layoutResId, List<LinkmanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkmanBean item) {
        ViewGroup root = (ViewGroup) helper.getConvertView();
        // A missing text1 means the row is new; the two views are added once and reused when the
        // row is recycled.
        if (root.findViewById(android.R.id.text1) == null) {
            int pad = (int) (12 * root.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            for (int id : new int[]{android.R.id.text1, android.R.id.text2}) {
                TextView tv = new TextView(root.getContext());
                tv.setId(id);
                // Width 0 with weight 1 splits the row evenly between name and phone, which works
                // only when the root is a horizontal LinearLayout.
                root.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            if (root instanceof LinearLayout) {
                ((LinearLayout) root).setOrientation(LinearLayout.HORIZONTAL);
            }
        }
        // The tag lets the row's click or long-press handlers get the contact back.
        root.setTag(item);
        helper.setText(android.R.id.text1, item.getName()).setText(android.R.id.text2, item.getTel());
    }
}
