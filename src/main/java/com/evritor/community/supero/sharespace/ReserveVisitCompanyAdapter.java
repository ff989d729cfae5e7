/*
 * Binds each protocol enterprise of a meeting-room detail to one list row. The row shows the
 * enterprise name, and the bean itself is kept as the row view's tag so click handling can read it
 * back.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 预约去处adapter
 */
public class ReserveVisitCompanyAdapter extends BaseQuickAdapter<MeetRoomDeatilBean.ProtocolEnterpriseBean, BaseViewHolder> {

    public ReserveVisitCompanyAdapter(@LayoutRes int layoutResId, @Nullable List<MeetRoomDeatilBean.ProtocolEnterpriseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetRoomDeatilBean.ProtocolEnterpriseBean item) {
        helper.setText(R.id.tv_company_name, item.getEnterpriseName());
        // Row views are reused, so this tag is overwritten on every bind and always holds the item
        // the row currently shows.
        helper.getConvertView().setTag(item);
    }
}
