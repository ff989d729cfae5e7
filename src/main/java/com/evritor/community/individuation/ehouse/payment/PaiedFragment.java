/*
 * Lists the paid months for a unit and opens a month's bill on tap. Bills arrive as a
 * PaymentBillEvent through a plain EventBus registration made when the view is created, so only
 * events posted after that are shown. Each event builds a new adapter and new listeners. Bills
 * opened from here are marked paid, so the detail screen hides its pay button, and the loading
 * methods switch between the loading view and the list container.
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
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.individuation.ehouse.adapter.PaiedAdapter;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

import de.greenrobot.event.EventBus;

public class PaiedFragment extends Fragment {
    /**
     * This is always true here; it is the paid flag passed to BillDetailsActivity.
     */
    private boolean isPaied = true;

    private RecyclerView mRclPaied;
    private LoadStateView mLoadingView;
    private RelativeLayout mUicontainer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_paied, container, false);
        mLoadingView = (LoadStateView) mView.findViewById(R.id.layout_loading_status);
        mUicontainer = (RelativeLayout) mView.findViewById(R.id.uicontainer);
        mRclPaied = (RecyclerView) mView.findViewById(R.id.rcl_paied);
        // Logs the three looked-up views under the tag PaymentPresenter, which shows whether each
        // id was found in the layout.
        LogUtil.i("PaymentPresenter",mLoadingView + "   " + mUicontainer + "   " + mRclPaied);
        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike NoPayFragment, this is not a sticky registration, so a PaymentBillEvent posted
        // before now is not delivered here.
        EventBus.getDefault().register(this);

    }

    public void onEvent(final PaymentBillEvent paymentBillEvent) {
        mRclPaied.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each event makes a fresh adapter from its own list instead of updating the old one.
        final PaiedAdapter mPaiedAdapter = new PaiedAdapter(R.layout.item_paied, paymentBillEvent.getPaymentDataBean().getList());
        mRclPaied.setAdapter(mPaiedAdapter);
        mPaiedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(getContext(), BillDetailsActivity.class);
                startActivity(mIntent);
            }
        });

        // Opens the row's bill, passing the unit code, status, this row's month and the paid flag
        // under NoPayFragment's keys, which BillDetailsActivity reads.
        mPaiedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(getContext(), BillDetailsActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString(NoPayFragment.UNIT_CODE, paymentBillEvent.getPaymentDetailsCase().getUnitCode());
                mBundle.putString(NoPayFragment.PAYMENT_STATUS, paymentBillEvent.getPaymentDetailsCase().getPaymentStatus());
                mBundle.putString(NoPayFragment.PAYMENT_MONTH, paymentBillEvent.getPaymentDataBean().getList().get(position).getPaymentMonth());
                mBundle.putBoolean(NoPayFragment.IS_PAIED, isPaied);
                mIntent.putExtra(NoPayFragment.BUNDLE, mBundle);
                startActivity(mIntent);
            }
        });

    }


    public void showLoading() {
        ViewUtil.gone(mUicontainer);
        ViewUtil.visiable(mLoadingView);
    }

    public void hideLoading() {
        LogUtil.i("PaymentPresenter",mLoadingView + "   " + mUicontainer + "   " + mRclPaied);

        ViewUtil.gone(mLoadingView);

        ViewUtil.visiable(mUicontainer);

    }

    public void loadFail(boolean isEmptyDate) {
        // Empty data shows the empty-payment state, and other failures show the load-failed state.
        if (isEmptyDate) {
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
        // This pairs with onViewCreated, so no event reaches the fragment after its views are
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
