/*
 * Feeds ChooseDeskActivity's list, drawing type 0 items as desk rows with a name and address and
 * type 1 items with the footer layout.
 */
package com.evritor.community.supero.sharespace;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class ChooseDeskAdapter extends BaseMultiItemQuickAdapter<ReserveChooseDeskBean, BaseViewHolder> {

    public ChooseDeskAdapter(List<ReserveChooseDeskBean> data) {
        super(data);
        addItemType(0, R.layout.item_choose_desk);
        addItemType(1, R.layout.layout_foot_recyclerview);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReserveChooseDeskBean item) {
        // Only desk rows are filled in. Each stores its bean as the view tag, which the activity's
        // item click handler reads back to build its result.
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_addr, item.getAddr());
                helper.getConvertView().setTag(item);
                break;
            default:
                break;
        }
    }
}
