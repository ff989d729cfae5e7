/*
 * Adds nothing to RemoveItemAdapter: rows bind and behave as in the parent, under a separate type.
 */
package com.evritor.community.views.removeitemrecyclerview;

import com.evritor.community.data.LinkmanBean;

import java.util.List;

/**
 * 提交后再次添加、待邀请的参会人
 */
public class RemoveItemAgainAdapter extends RemoveItemAdapter {
    public RemoveItemAgainAdapter(int layoutResId, List<LinkmanBean> data) {
        super(layoutResId, data);
    }
}
