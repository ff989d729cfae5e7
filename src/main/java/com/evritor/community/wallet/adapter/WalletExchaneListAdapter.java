/*
 * Shows wallet exchange detail rows; only item type 0 is registered with a layout, and binding
 * leaves that layout's views as they are.
 */
package com.evritor.community.wallet.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.wallet.bean.WalletExchangeDetialBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class WalletExchaneListAdapter extends BaseMultiItemQuickAdapter<WalletExchangeDetialBean,BaseViewHolder> {
    public WalletExchaneListAdapter(List<WalletExchangeDetialBean> data) {
        super(data);
        addItemType(0, R.layout.item_wallet_exchange_detail);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, WalletExchangeDetialBean walletExchangeDetialBean) {

        // Type 0 has an empty case and no other type has one, so convert never sets any view.
        switch (walletExchangeDetialBean.getItemType()) {
            case 0:


                break;
        }

    }
}
