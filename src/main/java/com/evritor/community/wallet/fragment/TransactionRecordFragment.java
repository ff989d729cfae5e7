/*
 * Shows a transaction list in a RecyclerView filled with 30 rows generated in initView, with a
 * header TextView tracking the list position. On each scroll, when the first visible row is type 1
 * its label is copied into the header. Tapping the date icon opens a month wheel selector whose
 * chosen year and month are parsed and logged. initListener reads the layout manager, the adapter
 * and the header that initView sets, so initView must run first.
 */
package com.evritor.community.wallet.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.community.utils.LogUtils;
import com.evritor.community.wallet.adapter.TransactionRecordListAdapter;
import com.evritor.community.wallet.bean.TransactionRecordBean;
import com.evritor.community.wallet.view.dateSelect.MonthDateWheelSelector;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */

public class TransactionRecordFragment extends BaseShowLoadFragment {
    private static final String TAG = "TransactionRecordFragme";
    private RecyclerView mList;
    private TransactionRecordListAdapter mTransactionRecordListAdapter;
    private TextView mTvDate;
    private ImageView mIvDateSelect;


    @Override
    protected int getLayoutRes() {

        return R.layout.fragment_transaction_record;
    }

    @Override
    protected void initView(View rootView) {
        mList = ((RecyclerView) rootView.findViewById(R.id.rv_list));
        mTvDate = ((TextView) rootView.findViewById(R.id.tv_date));
        mIvDateSelect = ((ImageView) rootView.findViewById(R.id.iv_date));

        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<TransactionRecordBean> beanList = new ArrayList<>();
        // Rows where i % 5 == 1 (i = 1, 6, 11, 16, 21, 26) become type 1 and the rest type 0;
        // labels join "2018", i and "月", so i = 6 gives "20186月".
        for (int i = 0; i < 30; i++) {
            TransactionRecordBean transactionRecordBean = new TransactionRecordBean();
            if (i % 5 == 1) {
                transactionRecordBean.setItemType(1);
                transactionRecordBean.setDataString("2018" + i + "月");
            } else {
                transactionRecordBean.setItemType(0);
                transactionRecordBean.setDataString("2018" + i + "月");
            }
            beanList.add(transactionRecordBean);
        }
        mTransactionRecordListAdapter = new TransactionRecordListAdapter(beanList);
        mList.setAdapter(mTransactionRecordListAdapter);

    }

    @Override
    protected void initData(View rootView) {
    }

    @Override
    protected void initListener(View rootView) {
        // The cast holds because initView installs a LinearLayoutManager.
        final LinearLayoutManager manager = (LinearLayoutManager) mList.getLayoutManager();
        // One dialog is created here and captured by both the click listener and the result
        // listener, so each tap reshows the same selector.
        final MonthDateWheelSelector DateSelectDailog = new MonthDateWheelSelector(this.getSafeActivity());


        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPosision = manager.findFirstVisibleItemPosition();
                // Only type-1 rows update the header; if row 7 is first visible, the header keeps
                // the label from row 6.
                if (mTransactionRecordListAdapter.getItem(firstPosision).getItemType() == 1) {
                    mTvDate.setText(mTransactionRecordListAdapter.getItem(firstPosision).getDataString());
                }
                Log.d(TAG, "onScrollStateChanged: firstPosision===========" + firstPosision);
            }
        });
        mIvDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectDailog.show();
            }
        });
        DateSelectDailog.setOnDateSelectListener(new MonthDateWheelSelector.OnDateSeclectListener() {
            @Override
            public void onDateSelectResult(CharSequence y, CharSequence m) {
                // Takes the first four characters of the year text as the number, so "2018年"
                // yields 2018.
                int yyyy = Integer.parseInt(y.subSequence(0, 4).toString());
                int MM = Integer.parseInt(m.subSequence(0, 1).toString());

                LogUtils.d(TAG,"选择了"+yyyy+"年 ：选择了"+ MM +"月");


            }
        });



    }
    private void initListener(){

    }

}
