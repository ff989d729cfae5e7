/*
 * Shows the items and total of a bill and lets the user pay for it. onViewCreated starts the
 * presenter, which calls back into showBillDetails and the loading methods. The pay button asks
 * the presenter for an order, and the reply comes to skipToPayActivity, which opens payment
 * selection. The payment result returns through the activity to onActivityResult, goes to the
 * presenter and comes back as checkPayResult, which opens the success or order screen. While the
 * view exists, a MainMessage event sets the house name.
 */
package com.evritor.community.individuation.ehouse.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.individuation.ehouse.adapter.BillDetailsAdapter;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.bean.BillDataBean;
import com.evritor.community.individuation.ehouse.present.BillDetailsContract;
import com.evritor.community.most.food.PaySuccessActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

public class BillDetailsFragment extends BaseFragment implements BillDetailsContract.View {

    private BillDetailsContract.Presenter mPresenter;
    @BindView(R.id.rcl_bill_list)
    ListView mRclBillList;
    @BindView(R.id.tv_payment_total_price)
    TextView mTvPaymentTotalPrice;
    @BindView(R.id.tv_payment_house_name)
    TextView mTvPaymentHouseName;
    @BindView(R.id.uicontainer)
    RelativeLayout mUicontainer;
    @BindView(R.id.btn_merge)
    Button mBtnMerge;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingView;


    /**
     * totalPrice and orderID are filled only by skipToPayActivity and read in checkPayResult, so a
     * result that arrives without a prior order sees them as null.
     */
    private String totalPrice;
    private String orderID;
    /**
     * mMStr is the months argument followed by a fixed fee suffix; it serves as both the title and
     * the description of the payment.
     */
    private String mMStr;
    private String productName;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_details;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // mPresenter must already be set through setPresenter, or this call throws.
        mPresenter.start();
        Bundle bundle = getArguments();
        boolean isPaied = bundle.getBoolean(BillDetailsActivity.IS_PAIED);
        productName = bundle.getString("paymentMonth");
        mMStr = productName + "物业费";
        initView(isPaied);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView(boolean mIsPaied) {

        // Only unpaid bills show the pay button and get its click listener.
        if (!mIsPaied) {
            mBtnMerge.setVisibility(View.VISIBLE);
            initEvent();
        } else {
            mBtnMerge.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        mBtnMerge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    mPresenter.requestBillOrder();
                }
            }
        });
    }


    @Override
    public void skipToPayActivity(String billNumber) {
        // billNumber must hold at least three comma-separated parts: the first is the price, the
        // third the order id, and the second is passed through unchanged. For example, "99.00,a,b"
        // gives totalPrice "99.00" and orderID "b".
        String str[] = billNumber.split(",");
        totalPrice = str[0];
        orderID = str[2];

        SelectPaymentMethodActivity.selectPaymentMethod(getActivity(), mMStr, mMStr,
                str[0], str[1], str[2], SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);

    }

    @Override
    public void setResult() {
        Intent data = new Intent();
        // The OK result carries a true refresh flag back to the screen that opened this one.
        data.putExtra("result_refresh_repair_list", true);
        getActivity().setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        getActivity().finish();
    }


    @Override
    public void checkPayResult(boolean paysuccess, Intent data) {
        // On success, the success screen gets the fee description and total, and this screen
        // closes with an OK result. On failure, the order screen opens only when an order id
        // exists; otherwise the screen stays open after the toast.
        if (paysuccess) {
            Intent mIntent = new Intent(getActivity(), PaySuccessActivity.class);
            mIntent.putExtra("key_type_pay_success", "type_bill_pay_success");
            mIntent.putExtra("key_food_detail_info", mMStr);
            mIntent.putExtra("PRODUCTPRICE", totalPrice);
            startActivity(mIntent);
            setResult();
            finish();
        } else {
            showToast("支付失败");
            Intent mIntent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
            if (orderID != null) {
                mIntent.putExtra("key_id_subscribe_detail", orderID);
                startActivity(mIntent);
                setResult();
                finish();
            }
        }
    }


    /**
     * EventBus calls this by name for each MainMessage posted while the fragment is registered,
     * which is between onViewCreated and onDestroyView.
     */
    public void onEvent(MainMessage event) {
        mTvPaymentHouseName.setText(event.getMessage());
    }


    @Override
    public void setPresenter(BillDetailsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        mLoadingView.loading();
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, this also makes the content container visible.
        ViewUtil.gone(mLoadingView);
        ViewUtil.visiable(mUicontainer);
    }

    @Override
    public void loadFail(boolean isEmptyDate) {
        if (isEmptyDate) {
            mLoadingView.loadEmptyPayment();
        } else {
            mLoadingView.loadDataFail();
        }
    }

    @Override
    public void showDialog() {
        // One dialog instance is reused, and the isAdded check stops it from being shown twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialogFragment();
        }
        if (!mLoadingDialog.isAdded()) {
            mLoadingDialog.show(getFragmentManager(), "LoadingDialog");
        }
    }

    @Override
    public void dimissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            // dismissAllowingStateLoss avoids the exception that dismiss would throw after the
            // activity has saved its state.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.shwoBottomToast(getActivity(), toast);
    }

    @Override
    public void showBillDetails(BillDataBean billDataBean) {
        mTvPaymentTotalPrice.setText(billDataBean.getTotalAmount());
        BillDetailsAdapter adapter = new BillDetailsAdapter(getContext(), R.layout.item_bill_details, billDataBean.getList());
        mRclBillList.setAdapter(adapter);

    }
}
