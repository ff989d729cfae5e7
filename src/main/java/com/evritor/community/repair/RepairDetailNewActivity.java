/*
 * Shows one repair order's details and progress steps in a list, with action buttons that the
 * server chooses. On create it binds the views, reads the order id from the launching intent,
 * builds the adapter and request elements, then loads the detail. Each successful load fills the
 * adapter and rebuilds the bottom buttons. Clicks on those buttons and adapter callbacks lead to
 * order operations, payment, commenting or confirming. Successful changes set an OK result that
 * carries a refresh flag for the caller. Payment completion arrives from the payment-method screen
 * or the Alipay listener, and either one opens the success screen and closes this one.
 */
package com.evritor.community.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.RepairYgxyDetailRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RepairSubscribeDetail;
import com.evritor.community.data.RepairSubscribeDetailModle;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.dialog.CancelOrderDialog;
import com.evritor.community.download.RepairDetailNewElement;
import com.evritor.community.download.SubscribeConfirmElement;
import com.evritor.community.download.SubscribeOperateElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.most.food.PaySuccessActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * Implements the Alipay listener so that payment completion from mAlipayUtils reaches
 * onPayFinished.
 */
public class RepairDetailNewActivity extends BaseSwipBackAppCompatActivity implements AlipayUtils.OnAlipayListener {

    private final String TAG = RepairDetailNewActivity.class.getSimpleName();
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    @BindView(R.id.btn_cancel_order)
    Button mBtnCancelOrder;
    @BindView(R.id.btn_go_to_pay)
    Button mBtnGoToPay;
    @BindView(R.id.btn_confirm_receive_order)
    Button mBtnConfirmReceiveOrder;
    @BindView(R.id.btn_comment)
    Button mBtnComment;
    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;
    private RecyclerView recyclerView;
    /**
     * Request element for the detail fetch, reused on every reload and used in onDestroy to cancel
     * its pending requests.
     */
    private RepairDetailNewElement mRepairDetailElement;
    private RepairYgxyDetailRecycleAdapter mSubscribeStepListAdapter;
    private AlipayUtils mAlipayUtils;
    private SubscribeOperateElement mSubscribeOperateElement;
    /**
     * Order id from the launching intent, sent with the detail fetch, with every order operation
     * and with payment.
     */
    private String subId;
    private String customerPhone;
    private SubscribeConfirmElement confirmElement;
    /**
     * Latest parsed detail, which stays null until the first successful load; lookpic checks for
     * that before reading it.
     */
    private RepairSubscribeDetail mRepairSubscribeDetail;
    /**
     * Defaults to true when the intent carries no such extra, and is passed to the adapter in
     * initView.
     */
    private boolean isHaveExpectTime = true;
    /**
     * Operate id of the button whose cancel dialog is open; the dialog's confirm callback reads
     * it, so it is set before show().
     */
    private String mOperateId;
    private CancelOrderDialog cancelOrderDialog;

    /**
     * The four bottom slots in a fixed order; setupBottomButton fills slot i from server entry i.
     */
    private Button[] mButtons;

    /**
     * Button entries from the last detail response; null or empty hides the whole operation bar.
     */
    private List<RetSubscribeDetails.ButtonInfo> mButtonList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail_ygxy);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.back_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        // Order matters: initData creates the elements and the dialog, initView creates the
        // adapter, initEvent attaches listeners to both, and only then does the first fetch start.
        initData();
        initView();
        initEvent();
        getRepairDetail();
    }

    private void initData() {
        mRepairDetailElement = new RepairDetailNewElement();
        confirmElement = new SubscribeConfirmElement();
        subId = getIntent().getStringExtra("key_incidentinfo_repair");
        isHaveExpectTime = getIntent().getBooleanExtra("key_is_have_expect_time", true);
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
        mSubscribeOperateElement = new SubscribeOperateElement();
        cancelOrderDialog = new CancelOrderDialog(this);
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("报修详情");
        recyclerView = pullToRefresh.getRefreshableView();
        // Pull-to-refresh is off, so reloads happen only through reload() or after a confirm or
        // operation succeeds.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        mSubscribeStepListAdapter = new RepairYgxyDetailRecycleAdapter(this);
        mSubscribeStepListAdapter.setIsHaveExpectTime(isHaveExpectTime);
        recyclerView = pullToRefresh.getRefreshableView();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mSubscribeStepListAdapter);
        // Slot order decides which server entry lands on which button: entry 0 always goes to
        // mBtnCancelOrder, whatever that entry's type.
        mButtons = new Button[]{mBtnCancelOrder, mBtnGoToPay, mBtnConfirmReceiveOrder, mBtnComment};
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignoring taps while a load is running keeps a second detail request from being queued on
        // top of the first.
        if (!mLoadStateView.isLoading()) {
            getRepairDetail();
        }
    }

    private void initEvent() {
        // Opens the picture viewer at the tapped image of a comment; the double-click check drops
        // a rapid second tap.
        mSubscribeStepListAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(RepairDetailNewActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }
        });
        mSubscribeStepListAdapter.setLookDetailPicListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookpic();
            }
        });
        mSubscribeStepListAdapter.setCommentOrConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 3 opens the comment screen and status 6 sends a confirm request; any
                // other status does nothing.
                if (mRepairSubscribeDetail.getSubscribeDetailModle().getStatus() == 3) {
                    submitComment();
                } else if (mRepairSubscribeDetail.getSubscribeDetailModle().getStatus() == 6) {
                    confirmOrder();
                }
            }
        });
        mSubscribeStepListAdapter.setPayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // The dialog only confirms; the operate id it sends comes from mOperateId, which was
        // stored when the cancel-type button opened it.
        cancelOrderDialog.setCanceOrderlListener(new CancelOrderDialog.IOnOderCancelListener() {
            @Override
            public void cancelOrder() {
                operateOrder(mOperateId);

            }
        });
    }

    /**
     * 确认订单
     */
    private void confirmOrder() {
        showLoadingDialog();
        // Takes the sub id from the parsed detail rather than from the intent's subId.
        confirmElement.setmSubId(mRepairSubscribeDetail.getSubscribeDetailModle().getSubId());
        ListStringRequest request = new ListStringRequest(confirmElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        showLoadingDialog();
                        // A body of "0" counts as success; any other body shows the network error
                        // toast and closes the loading dialog.
                        if ("0".equals(s)) {
                            // On success the detail is reloaded and an OK result with the refresh
                            // flag is set, but the screen stays open.
                            getRepairDetail();
                            ToastUtil.shwoBottomToast(RepairDetailNewActivity.this, "确认成功");
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("result_refresh_repair_list", true);
                            setResult(Activity.RESULT_OK, resultIntent);
                        } else {
                            ToastUtil.shwoBottomToast(RepairDetailNewActivity.this, R.string.error_network);
                            dissmissLoadingDialog();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, RepairDetailNewActivity.this);
                dissmissLoadingDialog();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 评论
     */
    public void submitComment() {
        // The double-click guard keeps two comment screens from stacking.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, RepairCommentActivity.class);
            intent.putExtra("key_is_repair_comment", true);
            intent.putExtra("BUSID", mRepairSubscribeDetail.getSubscribeDetailModle().getBusId());
            intent.putExtra("SUBID", mRepairSubscribeDetail.getSubscribeDetailModle().getSubId());
            intent.putExtra("WOID", mRepairSubscribeDetail.getSubscribeDetailModle().getWoId());
            intent.putExtra("BUSSTEPID", mRepairSubscribeDetail.getSubscribeDetailModle().getBusStepId());
            // Request code 0 is matched in onActivityResult, where a result code of 1 closes this
            // screen.
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 支付
     */
    public void pay() {
        // Hands the subject, description, unpaid amount (through Utils.formatPrice with 2), actual
        // id and order id to the payment chooser; its answer comes back in onActivityResult under
        // REQUEST_SELECT_PAYMENT_METHOD.
        SelectPaymentMethodActivity.selectPaymentMethod(this,
                mRepairSubscribeDetail.getSubscribeDetailModle().getSubject(),
                mRepairSubscribeDetail.getSubscribeDetailModle().getDescription(),
                Utils.formatPrice(mRepairSubscribeDetail.getSubscribeDetailModle().getNotPay(), 2),
                mRepairSubscribeDetail.getSubscribeDetailModle().getActualId(), subId,
                SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
    }

    public void lookpic() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // Nothing opens unless a detail has loaded with a non-empty image id, which then opens at
        // index 0.
        if (mRepairSubscribeDetail != null &&
                mRepairSubscribeDetail.getSubscribeDetailModle() != null &&
                !TextUtils.isEmpty(mRepairSubscribeDetail.getSubscribeDetailModle().getImgId())) {
            Intent intent = new Intent(this, LookCommentPicActivity.class);
            intent.putExtra("key_image_path_comment", mRepairSubscribeDetail.getSubscribeDetailModle().getImgId());
            intent.putExtra("key_image_index_comment", 0);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment screen returned 1: the caller is told to refresh and this screen closes
        // without reloading.
        if (requestCode == 0 && resultCode == 1) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
        // Only results whose data carries the pay-complete extra are checked; a result with null
        // data is ignored.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD && data != null && data.hasExtra("result_pay_complete")) {
            boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
            checkPayResult(paysuccess);
        }
    }

    private void checkPayResult(boolean paysuccess) {
        // A false result leaves the screen unchanged.
        if (paysuccess) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_repair_pay_success");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            startActivity(intent);
            // The OK result is set before finish so the caller receives the refresh flag.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    private void getRepairDetail() {
        // Shows the loading state; success hides it and reveals the content, and failure switches
        // it to the failed state, which can be tapped to retry through reload().
        mLoadStateView.loading();
        // Token and params are set again on each call, so every reload sends the token currently
        // held in the cache.
        mRepairDetailElement.setFixedParams(CacheUtils.getToken());
        mRepairDetailElement.setParams(subId, "repair");
        MyApplication.getInstance().addToRequestQueue(new

                ListStringRequest(mRepairDetailElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // Closes the dialog that confirmOrder leaves showing after a
                            // successful confirm.
                            dissmissLoadingDialog();
                            // Parse errors, and any exception thrown while filling the views, land
                            // in the catch and show the failed state instead of the content.
                            mRepairSubscribeDetail = mRepairDetailElement.parseListResponse(s);
                            mButtonList = mRepairSubscribeDetail.getButtonList();
                            setupView(mRepairSubscribeDetail);
                            ViewUtil.gone(mLoadStateView);
                            ViewUtil.visiable(mUiContainer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mLoadStateView.loadDataFail();
                        }
                    }


                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.handleErrorWithoutToast(volleyError, RepairDetailNewActivity.this);
                        mLoadStateView.loadDataFail();
                        dissmissLoadingDialog();
                    }
                }));
    }

    private void setupView(RepairSubscribeDetail repairSubscribeDetail) {
        RepairSubscribeDetailModle repairSubscribeDetailModle = repairSubscribeDetail.getSubscribeDetailModle();
        mSubscribeStepListAdapter.setSubscribeDetailsInfo(repairSubscribeDetailModle);
        // Inserts an AppraisalInfo built with 2 at index 0 of the parsed list, so the adapter's
        // list starts with that entry ahead of the server's entries.
        repairSubscribeDetail.getAppraisalInfos().add(0, new RetSubscribeDetails.AppraisalInfo(2));
        mSubscribeStepListAdapter.setAppraisalInfoList(repairSubscribeDetail.getAppraisalInfos());
        setupBottomButton(repairSubscribeDetailModle);
    }

    private void setupBottomButton(RepairSubscribeDetailModle subscribeDetailsInfo) {
        // A missing or empty list hides the whole bar; otherwise every slot is hidden first so
        // that buttons from an earlier load do not linger.
        if (mButtonList == null || mButtonList.size() == 0) {
            ViewUtil.gone(mLlOperation);
        } else {
            for (int i = 0; i < mButtons.length; i++) {
                ViewUtil.gone(mButtons[i]);
            }
            ViewUtil.visiable(mLlOperation);
            for (int i = 0; i < mButtonList.size(); i++) {
                RetSubscribeDetails.ButtonInfo info = mButtonList.get(i);
                // A null entry leaves its slot hidden while later entries keep their own index:
                // entries [A, null, B] show slots 0 and 2.
                if (info != null) {

                    // Only four slots exist; with five entries the fifth reaches i = 4 and the
                    // method returns, so the extra entries are dropped.
                    if (i >= mButtons.length) {
                        return;
                    }
                    ViewUtil.visiable(mButtons[i]);
                    mButtons[i].setText(info.getOperateName());
                    // Colour "1" gets the red stroke style; any other value, including null, gets
                    // the black one.
                    if ("1".equals(info.getButtonColour())) {
                        mButtons[i].setBackgroundResource(R.drawable.selector_btn_corner_red_stroke);
                        mButtons[i].setTextColor(getResources().getColor(R.color.selector_theme_red));
                    } else {
                        mButtons[i].setBackgroundResource(R.drawable.selector_btn_corner_black_stroke);
                        mButtons[i].setTextColor(getResources().getColor(R.color.selector_theme_black_submit_complain));
                    }
                    // Each rebuild sets a new listener that replaces the slot's old one, so a
                    // click acts on the entry shown now.
                    mButtons[i].setOnClickListener(new MyOnClickListener(info));

                }

            }
        }
    }

    @Override
    public void onCheckFinished(boolean exist) {

    }

    @Override
    public void onPayFinished(int ret, String result) {
        LogUtils.d(TAG, "onPayFinished:" + ret + "," + result);
        // Only ret 0 is acted on; other codes are just logged above.
        if (ret == 0) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_repair_pay_success");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            startActivity(intent);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the request queue to drop pending confirm and detail requests tied to these
        // elements once the screen is gone.
        MyApplication.getInstance().cancelPendingRequests(confirmElement);
        MyApplication.getInstance().cancelPendingRequests(mRepairDetailElement);
    }

    /**
     * Click handler for one server-chosen bottom button; it keeps the entry it was built with and
     * dispatches on that entry's button type.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private RetSubscribeDetails.ButtonInfo mInfo;

        public MyOnClickListener(RetSubscribeDetails.ButtonInfo info) {
            this.mInfo = info;
        }

        @Override
        public void onClick(View v) {

            if (mInfo != null) {
                // Type 01 sends the operation at once, 02 pays, 03 opens commenting and 05 asks in
                // a dialog first; any other type does nothing.
                if ("01".equals(mInfo.getButtonType())) {
                    operateOrder(mInfo.getOperateId());
                } else if ("02".equals(mInfo.getButtonType())) {
                    pay();
                } else if ("03".equals(mInfo.getButtonType())) {
                    submitComment();
                } else if ("04".equals(mInfo.getButtonType())) {

                } else if ("05".equals(mInfo.getButtonType())) {
                    // Stored so the dialog's confirm callback can send this entry's operation.
                    mOperateId = mInfo.getOperateId();
                    cancelOrderDialog.setNotice("您确定要取消吗？");
                    cancelOrderDialog.show();
                }
            }
        }
    }

    private void operateOrder(String operateId) {
        showLoadingDialog();
        // Every operation targets the order from the intent together with the chosen operate id.
        mSubscribeOperateElement.setParams(operateId, subId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeOperateElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        mSubscribeOperateElement.parseResponse(s);
                        dissmissLoadingDialog();
                        // The toast shows the raw response body.
                        ToastUtil.shwoBottomToast(RepairDetailNewActivity.this, s);
                        // Any response counts as success here: the detail is reloaded and the
                        // caller is told to refresh.
                        getRepairDetail();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("result_refresh_repair_list", true);
                        setResult(Activity.RESULT_OK, resultIntent);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, RepairDetailNewActivity.this);
            }
        }));
    }
}
