/*
 * Fills each bill-detail row with its fee type name and payment amount.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.content.Context;

import com.evritor.community.individuation.ehouse.bean.BillDetailsBean;
import com.onecloudmall.wende.client.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BillCostListAdapter extends CommonAdapter<BillDetailsBean> {

    public BillCostListAdapter(Context context, int layoutId, List<BillDetailsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BillDetailsBean entity, int position) {
        viewHolder.setText(R.id.tv_cost_name, entity.getFeeTypeName());
        // The amount is appended after a yen sign as is, so an amount whose text is 35.5 shows as
        // ¥35.5, with no formatting or rounding.
        viewHolder.setText(R.id.tv_cost_money, "¥" + entity.getPaymentAmount());
    }
}
