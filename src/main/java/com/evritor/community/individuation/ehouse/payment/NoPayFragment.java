/*
 * Lists the unpaid months for a unit and lets the user open one month's bill or pick several and
 * open them together. The list arrives as a PaymentBillEvent through a sticky EventBus
 * registration, and onEvent fills the adapter and installs the listeners. Tapping a row's child
 * view toggles that month's selection, which is tracked in mList and totalNum, and the merge
 * button appears once two or more months are chosen. The merge button joins the sorted months and
 * starts BillDetailsActivity with them.
 */
package com.evritor.community.individuation.ehouse.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.individuation.ehouse.adapter.PaiedAdapter;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

public class NoPayFragment extends Fragment {
    /**
     * These keys must match the ones BillDetailsActivity reads from its "bundle" extra.
     */
    public static final String BUNDLE = "bundle";
    public static final String UNIT_CODE = "unitCode";
    public static final String PAYMENT_STATUS = "paymentStatus";
    public static final String PAYMENT_MONTH = "paymentMonth";
    private RecyclerView mRclNotPaied;
    private LoadStateView mLoadingView;
    private RelativeLayout mUicontainer;
    private PaiedAdapter mPaiedAdapter;
    private Button mBtnMerge;

    /**
     * isPaid is never set to true here, so every bill opened from this list is treated as unpaid.
     */
    private boolean isPaid = false;
    private String mStr;
    /**
     * totalNum counts the selected rows, and mList holds their months in the order they were
     * chosen.
     */
    private int totalNum = 0;
    private ArrayList<String> mList = new ArrayList<>();
    public static final String IS_PAIED = "isPaied";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_paied_not, container, false);
        mLoadingView = (LoadStateView) mView.findViewById(R.id.layout_loading_status);
        mUicontainer = (RelativeLayout) mView.findViewById(R.id.uicontainer);
        mRclNotPaied = (RecyclerView) mView.findViewById(R.id.rcl_not_paied);
        mBtnMerge = (Button) mView.findViewById(R.id.btn_merge);
        return mView;
    }





    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sticky registration also delivers the last sticky PaymentBillEvent at once, so a list
        // posted before this view existed is still shown.
        EventBus.getDefault().registerSticky(this);

    }

        /**
         * Runs for each PaymentBillEvent. The adapter is built only the first time, and later
         * events hand it the new list; the click listeners are replaced each time with ones
         * that read the new event's list.
         */
        public void onEvent(final  PaymentBillEvent paymentBillEvent){
                mRclNotPaied.setLayoutManager(new LinearLayoutManager(getContext()));
             if (mPaiedAdapter == null){
                 mPaiedAdapter = new PaiedAdapter(R.layout.item_not_paied,paymentBillEvent.getPaymentDataBean().getList());
                }else{
                     mPaiedAdapter.setNewData(paymentBillEvent.getPaymentDataBean().getList());
             }
         mRclNotPaied.setAdapter(mPaiedAdapter);
         mPaiedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
             @Override
             public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                 // A tap flips the child's selected state. A selected row is deselected, its month
                 // removed and the count lowered; otherwise the row is selected, counted and its
                 // month added.
                 if(view.isSelected()){
                     view.setSelected(view.isSelected() ? false : true);
                     totalNum = totalNum - 1;
                     mList.remove(paymentBillEvent.getPaymentDataBean().getList().get(position).getPaymentMonth());
                 }else {
                     view.setSelected(view.isSelected() ? false : true);
                     totalNum = totalNum + 1;
                     mList.add(paymentBillEvent.getPaymentDataBean().getList().get(position).getPaymentMonth());
                 }
                 // Merging needs at least two months: selecting a second row makes totalNum 2 and
                 // shows the button, and deselecting either one hides it again.
                 if(totalNum >= 2){
                     mBtnMerge.setVisibility(View.VISIBLE);
                 }else{
                     mBtnMerge.setVisibility(View.GONE);
                 }
             }
         });

         mBtnMerge.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent mIntent = new Intent(getContext(),BillDetailsActivity.class);
                 Bundle mBundle = new Bundle();
                 mBundle.putString(UNIT_CODE,paymentBillEvent.getPaymentDetailsCase().getUnitCode());
                 mBundle.putString(PAYMENT_STATUS,paymentBillEvent.getPaymentDetailsCase().getPaymentStatus());
                 // The months are sorted and joined into mStr just before use, so the current
                 // selection is what gets sent. No IS_PAIED key is put, so the activity reads
                 // false.
                 getSelectedItem();
                 mBundle.putString(PAYMENT_MONTH,mStr);
                 mIntent.putExtra(BUNDLE,mBundle);
                 startActivity(mIntent);
             }
         });

         mPaiedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent mIntent = new Intent(getContext(),BillDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString(UNIT_CODE,paymentBillEvent.getPaymentDetailsCase().getUnitCode());
                    mBundle.putString(PAYMENT_STATUS,paymentBillEvent.getPaymentDetailsCase().getPaymentStatus());
                    // A single tap opens only this row's month, with isPaid passed as the paid
                    // flag.
                    mBundle.putString(PAYMENT_MONTH,paymentBillEvent.getPaymentDataBean().getList().get(position).getPaymentMonth());
                    mBundle.putBoolean(IS_PAIED,isPaid);
                    mIntent.putExtra(BUNDLE,mBundle);
                    startActivity(mIntent);
             }
         });

        }

    /**
     * 将选中的月份排序后用逗号拼接到 mStr
     */
    private void getSelectedItem() {
        // Months sort as strings, so ["b","a","c"] becomes "a,b,c"; an empty list leaves mStr
        // empty.
        Collections.sort(mList);
        mStr = "";
        for (int i = 0; i < mList.size(); i++) {
            // The last item gets no trailing comma.
            if (i == mList.size() - 1) {
                mStr = mStr + mList.get(i);
            } else {
                mStr = mStr + mList.get(i);
                mStr = mStr + ",";
            }
        }
    }





    public void showLoading() {
        // Hides the list container and shows the loading view; hideLoading does the reverse.
        ViewUtil.gone(mUicontainer);
        ViewUtil.visiable(mLoadingView);
    }

    public void hideLoading() {
        ViewUtil.gone(mLoadingView);
        ViewUtil.visiable(mUicontainer);
    }

    public void loadFail(boolean isEmptyDate) {
        if (isEmptyDate) {
            // An empty result shows the empty-payment state, and any other failure shows the
            // load-failed state.
            mLoadingView.loadEmptyPayment();
        } else {
            mLoadingView.loadDataFail();
        }
    }

    public void showToast(String toast) {
        ToastUtil.shwoBottomToast(getActivity(), toast);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onViewCreated, so events stop arriving once the view
        // is gone.
        EventBus.getDefault().unregister(this);
    }


}
