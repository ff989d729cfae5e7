package com.evritor.community.wallet.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.wallet.TransactionRecordDetailActivity;
import com.evritor.community.wallet.bean.TransactionRecordBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * <p>功能描述：账户记录列表适配器<p>
 */

public class TransactionRecordListAdapter extends BaseMultiItemQuickAdapter<TransactionRecordBean,BaseViewHolder> {

    private static final String TAG = "TransactionRecordListAd";

    public TransactionRecordListAdapter(List data) {
        super(data);
        // 1: date row, 0: account row
        addItemType(1, R.layout.item_transaction_record_date);
        addItemType(0, R.layout.item_transaction_record_detail);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TransactionRecordBean transactionRecordBean) {

        switch (transactionRecordBean.getItemType()) {
            case 1:
                LogUtils.d(TAG, "convert TYPE_DATE" );
                break;
            case 0:
                LogUtils.d(TAG, "convert TYPE_ACCOUNT" );
                // The item click listener belongs to the whole adapter, not to this row. It is set
                // again on every account-row bind, so it checks the clicked row's type: only an
                // account row opens the detail screen (with no extras), a date row opens nothing.
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        if (getItem(i).getItemType() == 0) {
                            Intent intent = new Intent(mContext,TransactionRecordDetailActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

}
