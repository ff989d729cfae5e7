/*
 * Draws invoice list rows in two item types: type 0 shows the title, an optional tax number and an
 * edit button, while type 1 is a footer with no bound data. Each type-0 row puts its InvoiceBean
 * as tag on both the row view and the edit button, which is how the activity's click handlers find
 * the item and ignore footers.
 */
package com.evritor.community.supero.invoice;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class InvoiceAdapter extends BaseMultiItemQuickAdapter<InvoiceBean, BaseViewHolder> {

    public InvoiceAdapter(List<InvoiceBean> data) {
        super(data);
        // 0: 发票内容, 1: 没有更多数据的底部条目
        addItemType(0, R.layout.item_invoice);
        addItemType(1, R.layout.layout_foot_recyclerview);
    }
    @Override
    protected void convert(BaseViewHolder helper, InvoiceBean item) {
        switch (item.getItemType()) {
            case 0:
                // 发票内容
                helper.setText(R.id.tv_invoice_company_name, item.getTitle());
                //企业的税号
                if (!TextUtils.isEmpty(item.getBuyerTaxNum())) {
                    // The tax number line is shown with its label prefix only when a number is
                    // present.
                    helper.setVisible(R.id.tv_invoice_num, true);
                    helper.setText(R.id.tv_invoice_num, Utils.getString(R.string.invoice_num) + item.getBuyerTaxNum());
                } else {
                    // With no tax number the line is set gone, so it takes no space in the row.
                    helper.setGone(R.id.tv_invoice_num, false);
                }
                // 编辑按钮绑定点击事件
                helper.addOnClickListener(R.id.ll_edit_invoice);
                helper.setTag(R.id.ll_edit_invoice, item);
                helper.getConvertView().setTag(item);//全部的listview都绑定这个对象,可以直接得到这个对象
                break;
            case 1:
                break;

        }
    }

}
