/*
 * Shows one row per billing month with its title and total, and nests that month's fee lines
 * through a BillCostListAdapter on the row's embedded list view.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.content.Context;

import com.evritor.community.individuation.ehouse.bean.BillMonthBean;
import com.evritor.community.individuation.ehouse.view.CustomListView;
import com.onecloudmall.wende.client.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BillDetailsAdapter extends CommonAdapter<BillMonthBean> {

    public BillDetailsAdapter(Context context, int layoutId, List<BillMonthBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BillMonthBean entity, int position) {
        viewHolder.setText(R.id.tv_month_name, entity.getTitle());
        viewHolder.setText(R.id.tv_month_cost_money, "¥" + entity.getTotalAmount());
        // A new inner adapter is built on every bind, so a recycled row shows the current month's
        // fee lines and not those of the month it held before.
        CustomListView mRecyclerView = (CustomListView) viewHolder.getConvertView().findViewById(R.id.rcl_bill_details_list);
        BillCostListAdapter billCostListAdapter = new BillCostListAdapter(mContext, R.layout.item_cost_list, entity.getBillDetailList());
        mRecyclerView.setAdapter(billCostListAdapter);
    }
}
