/*
 * Shows visit-address beans as two row types: type 0 rows use the address layout and show the
 * address, while type 1 rows use the footer layout and get no data.
 */
package com.evritor.community.supero.sharespace;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class ReserveVisitAddrAdapter extends BaseMultiItemQuickAdapter<ReserveVisitBean, BaseViewHolder> {

    public ReserveVisitAddrAdapter(List<ReserveVisitBean> data) {
        super(data);
        addItemType(0, R.layout.item_choose_visit_addr);
        addItemType(1, R.layout.layout_foot_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveVisitBean item) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_addr, item.getVisitAddr());
                // The tag lets the activity's item click read back the bean for this row.
                helper.getConvertView().setTag(item);
                break;
            default:
                break;
        }
    }
}
