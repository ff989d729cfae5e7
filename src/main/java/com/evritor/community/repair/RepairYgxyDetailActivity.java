/*
 * Shows the details of one repair request and lets the user act on it. It loads the record for the
 * subId passed in the launching intent, then fills a step list and a bottom action bar from it and
 * offers pay, confirm and comment actions. onCreate binds the views, reads the intent, builds the
 * list, wires the adapter callbacks and then starts the detail request. The parsed result is kept
 * in mRepairSubscribeDetail, which the pay, confirm and comment handlers read without a null
 * check, so they rely on a load having succeeded. A successful confirm, comment or payment sets
 * RESULT_OK with result_refresh_repair_list so the caller can refresh its list; comment and
 * payment also finish the screen, while confirm reloads the detail and stays open.
 */
package com.evritor.community.repair;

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
import com.evritor.community.data.RetRepairList;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.download.RepairYgxyDetailElement;
import com.evritor.community.download.SubscribeConfirmElement;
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
import com.onecloudmall.wende.client.R;

/**
 * Implements OnAlipayListener so the AlipayUtils built in initData reports its check and payment
 * outcome back to this screen.
 */
public class RepairYgxyDetailActivity extends BaseSwipBackAppCompatActivity implements AlipayUtils.OnAlipayListener {

    /**
     * Log tag used only by onPayFinished.
     */
    private final String TAG = "RepairDetailActivity";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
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
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;

    /**
     * Describes the detail request. It is reused for every load or reload, and getRepairDetail
     * sets its parameters again before each request.
     */
    private RepairYgxyDetailElement mRepairDetailElement;
    /**
     * Reused for each confirm request; only its sub id is changed per call.
     */
    private SubscribeConfirmElement confirmElement;
    /**
     * Taken from the launching intent; used as the detail request key and passed on to the payment
     * screen.
     */
    private String subId;
    private String customerPhone;

    //步骤列表(包括图列和基本审批流程)
    private RepairYgxyDetailRecycleAdapter mSubscribeStepListAdapter;
    private RecyclerView recyclerView;

    private AlipayUtils mAlipayUtils;

    /**
     * The most recent successfully parsed detail; it stays null until the first response parses.
     */
    private RepairSubscribeDetail mRepairSubscribeDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail_ygxy);
        // Must run before initView, because the bound fields are null until binding.
        ButterKnife.bind(this);
        initData();
        // initView creates the adapter that initEvent attaches listeners to, so these two calls
        // must stay in this order.
        initView();
        initEvent();
        getRepairDetail();
    }

    private void initData() {
        mRepairDetailElement = new RepairYgxyDetailElement();
        confirmElement = new SubscribeConfirmElement();

        // If the extra is missing, the cast yields null and getSubId throws, so the caller must
        // always pass it.
        RetRepairList.IncidentInfo incidentInfo = (RetRepairList.IncidentInfo) getIntent().getSerializableExtra("key_incidentinfo_repair");
        subId = incidentInfo.getSubId();

        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);

    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("报修详情");
        recyclerView = pullToRefresh.getRefreshableView();
        // Pull-to-refresh is turned off; the only way to reload is tapping the load-state view.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        mSubscribeStepListAdapter = new RepairYgxyDetailRecycleAdapter(this);
        recyclerView = pullToRefresh.getRefreshableView();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mSubscribeStepListAdapter);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Skips the tap while a request is already in flight, so repeated taps don't queue
        // duplicate loads.
        if (!mLoadStateView.isLoading()) {
            getRepairDetail();
        }
    }

    @OnClick({R.id.btn_cancel_order, R.id.btn_go_to_pay, R.id.btn_confirm_receive_order, R.id.btn_comment})
    public void onClick(View view) {
        // All four bottom buttons arrive here; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.btn_go_to_pay:
                pay();
                break;
            case R.id.btn_confirm_receive_order:
                confirmOrder();
                break;
            case R.id.btn_comment:
                submitComment();
                break;

        }
    }

    private void initEvent() {
        mSubscribeStepListAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String path, int position) {
                // The fast double-click guard keeps a double tap from opening the viewer twice.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(RepairYgxyDetailActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", path);
                    intent.putExtra("key_image_index_comment", position);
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
                // A single adapter button does two jobs, chosen by status: 3 opens the comment
                // screen, 6 confirms the order, and any other status does nothing. These are the
                // same statuses that show the comment and confirm bottom buttons.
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
    }


    private void confirmOrder() {
        showLoadingDialog();
        // The sub id comes from the loaded detail, not from the intent field.
        confirmElement.setmSubId(mRepairSubscribeDetail.getSubscribeDetailModle().getSubId());
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(confirmElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                showLoadingDialog();
                                // The body "0" means success. The loading dialog then stays up
                                // until the reload's response dismisses it. On any other body it
                                // is dismissed here and a network error toast is shown.
                                if ("0".equals(response)) {
                                    getRepairDetail();
                                    ToastUtil.shwoBottomToast(RepairYgxyDetailActivity.this, "确认成功");
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("result_refresh_repair_list", true);
                                    // Sets the refresh flag but does not finish, so the user sees
                                    // the reloaded status.
                                    setResult(RESULT_OK, resultIntent);
                                } else {
                                    ToastUtil.shwoBottomToast(RepairYgxyDetailActivity.this, R.string.error_network);
                                    dissmissLoadingDialog();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.handleError(error, RepairYgxyDetailActivity.this);
                                dissmissLoadingDialog();
                            }
                        }));

    }

    public void submitComment() {
        if (!Utils.isFastDoubleClick()) {
            // Opened with request code 0. onActivityResult matches that code when the comment
            // screen returns.
            Intent intent = new Intent(this, RepairCommentActivity.class);
            intent.putExtra("key_is_repair_comment", true);
            intent.putExtra("BUSID", mRepairSubscribeDetail.getSubscribeDetailModle().getBusId());
            intent.putExtra("SUBID", mRepairSubscribeDetail.getSubscribeDetailModle().getSubId());
            intent.putExtra("WOID", mRepairSubscribeDetail.getSubscribeDetailModle().getWoId());
            intent.putExtra("BUSSTEPID", mRepairSubscribeDetail.getSubscribeDetailModle().getBusStepId());
            startActivityForResult(intent, 0);
        }
    }


    public void pay() {
        // Passes the subject, description, unpaid amount, actual id and the intent's subId. The
        // outcome returns through onActivityResult under REQUEST_SELECT_PAYMENT_METHOD.
        SelectPaymentMethodActivity.selectPaymentMethod(this, mRepairSubscribeDetail.getSubscribeDetailModle().getSubject(),
                mRepairSubscribeDetail.getSubscribeDetailModle().getDescription(),
                Utils.formatPrice(mRepairSubscribeDetail.getSubscribeDetailModle().getNotPay(), 2),
                mRepairSubscribeDetail.getSubscribeDetailModle().getActualId(),
                subId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
    }

    public void lookpic() {
        if (!Utils.isFastDoubleClick()) {
            // Each link of the chain is checked, so a tap before the detail has loaded, or on a
            // detail with no image id, does nothing.
            if (mRepairSubscribeDetail != null && mRepairSubscribeDetail.getSubscribeDetailModle() != null && !TextUtils.isEmpty(mRepairSubscribeDetail.getSubscribeDetailModle().getImgId())) {
                Intent intent = new Intent(this, LookCommentPicActivity.class);
                // The image id is sent as the viewer's path, opened at index 0.
                intent.putExtra("key_image_path_comment", mRepairSubscribeDetail.getSubscribeDetailModle().getImgId());
                intent.putExtra("key_image_index_comment", 0);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 equals Activity.RESULT_FIRST_USER, which is not RESULT_OK (-1). The
        // comment screen must return exactly 1 for this screen to close with the refresh flag.
        if (requestCode == 0 && resultCode == 1) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
        // This check runs independently of the one above. The data null check matters because a
        // child that finishes without setting a result returns null data.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD && data != null && data.hasExtra("result_pay_complete")) {
            boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
            checkPayResult(paysuccess);
        }
    }

    private void checkPayResult(boolean paysuccess) {
        // A false result leaves the screen open, so the user can retry payment.
        if (paysuccess) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_repair_pay_success");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            startActivity(intent);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }


    private void getRepairDetail() {
        // Puts the load-state view into its loading state; reload reads that state to ignore
        // repeated taps.
        mLoadStateView.loading();
        // The cached token is set as the fixed parameter on every call, so a token refreshed
        // elsewhere is picked up on reload.
        mRepairDetailElement.setFixedParams(CacheUtils.getToken());
        mRepairDetailElement.setParams(subId, "repair");
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(
                        mRepairDetailElement,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                try {
                                    // Dismisses any dialog left by confirmOrder; on a plain load
                                    // there may be none to dismiss.
                                    dissmissLoadingDialog();
                                    // If parsing throws, the field keeps its previous value and
                                    // the catch below shows the failure state. If setupView
                                    // throws, the field already holds the new detail.
                                    mRepairSubscribeDetail = mRepairDetailElement.parseListResponse(response);
                                    setupView(mRepairSubscribeDetail);
                                    ViewUtil.gone(mLoadStateView);
                                    // The container becomes visible only after setupView finishes
                                    // without an exception.
                                    ViewUtil.visiable(mUiContainer);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mLoadStateView.loadDataFail();
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // No toast here; the failure is shown in the load-state view instead,
                        // which can be tapped to retry.
                        VolleyErrorHelper.handleErrorWithoutToast(error, RepairYgxyDetailActivity.this);
                        mLoadStateView.loadDataFail();
                        dissmissLoadingDialog();
                    }
                }
                )
        );
    }


    private void setupView(RepairSubscribeDetail repairSubscribeDetail) {
        RepairSubscribeDetailModle repairSubscribeDetailModle = repairSubscribeDetail.getSubscribeDetailModle();
        mSubscribeStepListAdapter.setSubscribeDetailsInfo(repairSubscribeDetailModle);
        // Inserts an AppraisalInfo built with 2 at the head of the detail's own list before
        // handing it to the adapter, so that entry is always first.
        repairSubscribeDetail.getAppraisalInfos().add(0, new RetSubscribeDetails.AppraisalInfo(2));
        mSubscribeStepListAdapter.setAppraisalInfoList(repairSubscribeDetail.getAppraisalInfos());
        setupBottomButton(repairSubscribeDetailModle);
    }

    private void setupBottomButton(RepairSubscribeDetailModle subscribeDetailsInfo) {
        // A null model or an empty isSelfOrder hides the whole bar.
        if (subscribeDetailsInfo == null || TextUtils.isEmpty(subscribeDetailsInfo.getIsSelfOrder())) {
            ViewUtil.gone(mLlOperation);
        } else {
            // The numeric status is turned into text for the comparisons below; for example, 6
            // becomes "6".
            String status = subscribeDetailsInfo.getStatus() + "";

            // Buttons appear only when isSelfOrder is "1". Statuses 2, 3 and 6 show pay, comment
            // and confirm; 1, 4 and 5 hide the bar; any other status leaves the visibility as it
            // was.
            if (subscribeDetailsInfo.getIsSelfOrder().equals("1")) {
                if (status.equals("1")) {
                    ViewUtil.gone(mLlOperation);
                    ViewUtil.gone(mBtnGoToPay);
                    ViewUtil.gone(mBtnCancelOrder);
                    ViewUtil.gone(mBtnComment);
                    ViewUtil.gone(mBtnConfirmReceiveOrder);
                } else if (status.equals("2")) {
                    ViewUtil.visiable(mLlOperation);
                    ViewUtil.visiable(mBtnGoToPay);
                    ViewUtil.gone(mBtnCancelOrder);
                    ViewUtil.gone(mBtnComment);
                    ViewUtil.gone(mBtnConfirmReceiveOrder);

                } else if (status.equals("3")) {
                    ViewUtil.visiable(mLlOperation);
                    ViewUtil.gone(mBtnGoToPay);
                    ViewUtil.gone(mBtnCancelOrder);
                    ViewUtil.visiable(mBtnComment);
                    ViewUtil.gone(mBtnConfirmReceiveOrder);

                } else if (status.equals("4")) {
                    ViewUtil.gone(mLlOperation);
                    ViewUtil.gone(mBtnGoToPay);
                    ViewUtil.gone(mBtnCancelOrder);
                    ViewUtil.gone(mBtnComment);
                    ViewUtil.gone(mBtnConfirmReceiveOrder);

                } else if (status.equals("5")) {
                    ViewUtil.gone(mLlOperation);
                    ViewUtil.gone(mBtnGoToPay);
                    ViewUtil.gone(mBtnCancelOrder);
                    ViewUtil.gone(mBtnComment);
                    ViewUtil.gone(mBtnConfirmReceiveOrder);

                } else if (status.equals("6")) { //确认完成工单
                    ViewUtil.visiable(mLlOperation);
                    ViewUtil.gone(mBtnGoToPay);
                    ViewUtil.gone(mBtnCancelOrder);
                    ViewUtil.gone(mBtnComment);
                    ViewUtil.visiable(mBtnConfirmReceiveOrder);
                    mBtnConfirmReceiveOrder.setText("确  认");
                }
            } else {
                ViewUtil.gone(mLlOperation);
            }
        }
    }

    @Override
    public void onCheckFinished(boolean isHasInstalled) {

    }

    @Override
    public void onPayFinished(int resultStatus, String responseStr) {
        LogUtils.d(TAG, "onPayFinished:" + resultStatus + "," + responseStr);
        // A resultStatus of 0 leads to the same success path as checkPayResult; any other status
        // is only logged.
        if (resultStatus == 0) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_repair_pay_success");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            startActivity(intent);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both queued requests are cancelled, so their callbacks don't update the views of a
        // destroyed activity.
        MyApplication.getInstance().cancelPendingRequests(confirmElement);
        MyApplication.getInstance().cancelPendingRequests(mRepairDetailElement);

    }
}
