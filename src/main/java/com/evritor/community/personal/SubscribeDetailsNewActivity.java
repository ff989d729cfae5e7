/*
 * Shows one service order's details and lets the user act on it: pay, cancel, confirm receipt,
 * rate, request after-sales, open invoices and run the car-rental pick-up, drop-off, cancel and
 * pay steps. Loading goes through getSubsribeDetail, which posts a status-check request first and
 * then calls subscribeDetail. That method fetches the detail and an invoice check in parallel and
 * hands the results to the step list adapter and the bottom button bar. Actions that change the
 * order, such as confirm, cancel, the rental steps and server-defined operations, end by reloading
 * through the same path and calling setResult(1) so the caller can refresh too. Action handlers
 * read mSubscribeDetailsInfo, which is set only after a successful load.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.SubscribeStepYgxyRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetSubScribeCancel;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.dialog.CancelOrderDialog;
import com.evritor.community.download.CheckSubscribeElement;
import com.evritor.community.download.GetMeetingElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.RentCarCancelElement;
import com.evritor.community.download.RentCarDealElement;
import com.evritor.community.download.RentCarPayElement;
import com.evritor.community.download.SubscribeCancelElement;
import com.evritor.community.download.SubscribeConfirmElement;
import com.evritor.community.download.SubscribeDetailsNewElement;
import com.evritor.community.download.SubscribeOperateElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.meetingroom.MeetSignInActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.supero.invoice.ElementCheckInvoice;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LocationUtils;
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
 * Implements the HttpDownload listener, whose results arrive in onDownloadFinished, and the Alipay
 * listener, whose results arrive in onPayFinished.
 */
public class SubscribeDetailsNewActivity extends BaseSwipBackAppCompatActivity implements
        HttpDownload.OnDownloadFinishedListener,
        AlipayUtils.OnAlipayListener {

    private static final String TAG = "SubscribeDetailsNewActivity";
    /**
     * Container whose inner RecyclerView shows the order steps; initView disables pulling, so it
     * acts as a plain list.
     */
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    /**
     * Detail request. Its parameter starts as the intent id and is reset to the loaded order's id
     * before reloads that follow an action.
     */
    private SubscribeDetailsNewElement mSubscribeDetailsElement;
    private SubscribeStepYgxyRecycleAdapter mSubscribeStepListAdapter;
    /**
     * Only started from the cancel branch of onDownloadFinished, and it reports back to that same
     * method.
     */
    private HttpDownload mHttpDownload;
    private AlipayUtils mAlipayUtils;
    private SubscribeCancelElement mSubscribeCancelElement;
    private SubscribeConfirmElement confirmElement;
    private RentCarCancelElement mRentCarCancelElement;
    private RentCarDealElement mRentCarDealElement;
    private RentCarPayElement mRentCarPayElement;
    private GetMeetingElement mGetMeetingElement;
    /**
     * Server-defined operation request. It carries an operate id and the order id, plus
     * coordinates when the business needs a location.
     */
    private SubscribeOperateElement mSubscribeOperateElement;
    /**
     * Invoice-availability check. Its outcome sets the adapter's invoice or overdue flag.
     */
    private ElementCheckInvoice mElementCheckInvoice;
    /**
     * Hidden until a detail loads successfully; subscribeDetail then shows it and hides
     * mLoadingStatus.
     */
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    /**
     * Shows the loading, empty and failed states. Tapping it calls reload.
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    /**
     * Shown or hidden by setActionButton from isShowBoardroom.
     */
    @BindView(R.id.id_action)
    View mAction;
    /**
     * Status check that runs before every detail load in getSubsribeDetail.
     */
    private CheckSubscribeElement mCheckSubscribeElement;

    /**
     * Order id read from the intent. The status check, the invoice check and the invoice URLs use
     * it, and nothing in this class changes it.
     */
    private String subcribeDetailId;

    private RecyclerView recyclerView;
    private RetSubscribeDetails.SubscribeDetailsInfo mSubscribeDetailsInfo;
    private List<RetSubscribeDetails.AppraisalInfo> mAppraisalList;
    /**
     * Server-supplied buttons. The entry at position i drives slot mButtons[i] in
     * setupBottomButton.
     */
    private List<RetSubscribeDetails.ButtonInfo> mButtonList;
    private List<RetSubscribeDetails.ReceiptInfo> mReceiptInfo;
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Set by a type "05" bottom button just before the cancel dialog opens, and read when the
     * dialog confirms.
     */
    private String mOperateId;
    private String busType;
    /**
     * Copied from the last detail response; setActionButton uses it to show or hide mAction.
     */
    private boolean isShowBoardroom = false;
    /**
     * Retry budget in milliseconds, not the delay, which is fixed at 2000. It grows by 2000 per
     * retry and is never reset here, so the budget is spent once for the life of the activity.
     */
    private int sleepTime = 2 * 1000;

    /**
     * The order of steps matters. ButterKnife must bind before initView reads the bound buttons,
     * and initData must build the request elements and read the intent before getSubsribeDetail
     * uses them. initEvent is deferred until a detail has loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_details_ygxy);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        getSubsribeDetail();
    }

    /**
     * Back simply finishes, so the caller receives the result set by an earlier setResult(1), if
     * any, or the default result.
     */
    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_subscribe_details));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only the detail and cancel elements get the cached token as a fixed parameter. Elements are
     * reused for every request, so each caller sets its parameters right before queuing.
     */
    private void initData() {
        mCheckSubscribeElement = new CheckSubscribeElement();
        subcribeDetailId = getIntent().getStringExtra("key_id_subscribe_detail");
        busType = getIntent().getStringExtra("key_type_subscribe_type");

        mSubscribeDetailsElement = new SubscribeDetailsNewElement();
        mSubscribeDetailsElement.setFixedParams(CacheUtils.getToken());
        mSubscribeDetailsElement.setParams(subcribeDetailId);
        confirmElement = new SubscribeConfirmElement();
        mGetMeetingElement = new GetMeetingElement();
        mHttpDownload = new HttpDownload(this);
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
        mSubscribeCancelElement = new SubscribeCancelElement();
        mSubscribeCancelElement.setFixedParams(CacheUtils.getToken());
        cancelOrderDialog = new CancelOrderDialog(this);
        mRentCarDealElement = new RentCarDealElement();
        mRentCarCancelElement = new RentCarCancelElement();
        mRentCarPayElement = new RentCarPayElement();
        mSubscribeOperateElement = new SubscribeOperateElement();
        mElementCheckInvoice = new ElementCheckInvoice();

    }

    private void initView() {
        recyclerView = pullToRefresh.getRefreshableView();
        // Pull-to-refresh is turned off; refreshing happens only through reload or the reloads
        // that follow an action.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        mSubscribeStepListAdapter = new SubscribeStepYgxyRecycleAdapter(this);
        recyclerView = pullToRefresh.getRefreshableView();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mSubscribeStepListAdapter);
        // The array order defines the slots. The slot a server button lands in depends only on its
        // list position, and its action comes from MyOnClickListener, not from the slot's field
        // name.
        mButtons = new Button[]{mBtnCancelOrder, mBtnGoToPay, mBtnConfirmReceiveOrder, mBtnReturnOrder, mBtnComment, mBtnGetCar, mBtnDropCar, mBtnRentCancel, mBtnRentPay};
    }

    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;
    @BindView(R.id.btn_cancel_order)
    Button mBtnCancelOrder;
    @BindView(R.id.btn_go_to_pay)
    Button mBtnGoToPay;
    @BindView(R.id.btn_confirm_receive_order)
    Button mBtnConfirmReceiveOrder;
    @BindView(R.id.btn_return_order)
    Button mBtnReturnOrder;
    @BindView(R.id.btn_comment)
    Button mBtnComment;
    @BindView(R.id.btn_get_car)
    Button mBtnGetCar;
    @BindView(R.id.btn_drop_car)
    Button mBtnDropCar;
    @BindView(R.id.btn_rent_cancel)
    Button mBtnRentCancel;
    @BindView(R.id.btn_rent_pay)
    Button mBtnRentPay;
    private Button[] mButtons;

    /**
     * Requires mAppraisalList and mSubscribeDetailsInfo to be non-null, which subscribeDetail
     * ensures before calling this.
     */
    private void setupView() {
        // Inserts an entry built with 2 ahead of the server's appraisal entries, so every server
        // entry moves down one position in the adapter list.
        mAppraisalList.add(0, new RetSubscribeDetails.AppraisalInfo(2));
        mSubscribeStepListAdapter.setAppraisalInfoList(mAppraisalList);
        mSubscribeStepListAdapter.setBusType(busType);
        mSubscribeStepListAdapter.setSubscribeDetailsInfo(mSubscribeDetailsInfo);
        mSubscribeStepListAdapter.setReceiptIdInfo(mReceiptInfo);
        setupBottomButton(mSubscribeDetailsInfo);
        // The id is passed, but setActionButton decides visibility only from isShowBoardroom.
        setActionButton(mSubscribeDetailsInfo.getId());
    }

    /**
     * Hides all nine slots, then reveals one slot per non-null server button at the same index.
     * Example: a list [A, null, C] shows slots 0 and 2, while slot 1 stays hidden. A null or empty
     * list hides the whole operation bar.
     */
    private void setupBottomButton(RetSubscribeDetails.SubscribeDetailsInfo subscribeDetailsInfo) {
        if (mButtonList != null && mButtonList.size() != 0) {
            for (int i = 0; i < mButtons.length; ++i) {
                ViewUtil.gone(mButtons[i]);
            }
            ViewUtil.visiable(mLlOperation);
            for (int i = 0; i < mButtonList.size(); ++i) {
                RetSubscribeDetails.ButtonInfo info = mButtonList.get(i);
                if (info != null) {
                    // Buttons past the ninth have no slot, so the loop stops there and the
                    // remaining entries are not shown.
                    if (i >= mButtons.length) {
                        return;
                    }
                    ViewUtil.visiable(mButtons[i]);
                    mButtons[i].setText(info.getOperateName());
                    // Colour "1" gets the red outline style; any other value, including null, gets
                    // the black one.
                    if ("1".equals(info.getButtonColour())) {
                        mButtons[i].setBackgroundResource(R.drawable.selector_btn_corner_red_stroke);
                        mButtons[i].setTextColor(getResources().getColor(R.color.selector_theme_red));
                    } else {
                        mButtons[i].setBackgroundResource(R.drawable.selector_btn_corner_black_stroke);
                        mButtons[i].setTextColor(getResources().getColor(R.color.selector_theme_black_submit_complain));
                    }
                    mButtons[i].setOnClickListener(new MyOnClickListener(info));
                }
            }
        } else {
            ViewUtil.gone(mLlOperation);
        }

    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps while a load is already running, so a second request is not queued on top
        // of it.
        if (mLoadingStatus.isLoading()) {
            return;
        }
        getSubsribeDetail();
    }

    /**
     * Called after each successful load in subscribeDetail rather than once in onCreate. The
     * handlers read the fields when clicked, so they act on the latest loaded order.
     */
    private void initEvent() {
        cancelOrderDialog.setCanceOrderlListener(new CancelOrderDialog.IOnOderCancelListener() {
            @Override
            public void cancelOrder() {
                // Confirming the dialog runs the server operation stored in mOperateId, which only
                // the type "05" bottom button sets.
                operateOrder(mOperateId);
            }
        });

        mSubscribeStepListAdapter.setPayListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay();
            }
        });

        mSubscribeStepListAdapter.setCancelOrderListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSubscribeDetailsInfo != null) {
                    // Compares against the server's literal "cmplain" to pick the complaint
                    // wording over the order wording.
                    if (mSubscribeDetailsInfo.getAppraisalType().equals("cmplain")) {
                        cancelOrderDialog.setNotice(getString(R.string.cancel_cmplain));
                    } else {
                        cancelOrderDialog.setNotice(getString(R.string.cancel_order));
                    }
                }
                cancelOrderDialog.show();
            }
        });

        mSubscribeStepListAdapter.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "3" opens rating and status "6" confirms receipt; any other status
                // ignores the tap.
                if ("3".equals(mSubscribeDetailsInfo.getProStatus())) {
                    rateOrder();
                } else if ("6".equals(mSubscribeDetailsInfo.getProStatus())) {
                    confirmOrder();
                }
            }
        });

        mSubscribeStepListAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                // Drops a second tap that arrives too quickly so the picture viewer does not open
                // twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(SubscribeDetailsNewActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        });
        mSubscribeStepListAdapter.setOnHtmlClickListener(new SubscribeStepYgxyRecycleAdapter.OnHtmlClickListener() {
            @Override
            public void onHtmlClick(String title, String url) {
                Intent intent = new Intent(SubscribeDetailsNewActivity.this, HtmlActivity.class);
                intent.putExtra("key_home_detail_url", HtmlUtils.getLogisticsInfoUrl(url));
                intent.putExtra("key_home_detail_title", title);
                startActivity(intent);
            }
        });

        //我要开票
        mSubscribeStepListAdapter.setInvoiceListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SubscribeDetailsNewActivity.this, HtmlActivity.class);
                // The URL is built from the business id and the intent's order id. Request code 3
                // makes onActivityResult reload on return whatever the result.
                String invoiceUrl = HtmlUtils.getInvoiceUrlToDetail(mSubscribeDetailsInfo.getBussId(), subcribeDetailId);
                intent.putExtra("key_home_detail_url", invoiceUrl);
                intent.putExtra("key_html_show_action_bar", false);
                startActivityForResult(intent, 3);
                Utils.buryingPoint("AN-w-003-0006", "订单详情点击我要发票");
            }
        });

        //点击发票流水号进入发票详情
        mSubscribeStepListAdapter.setInvoiceNumListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter puts the receipt id in the view's tag. An empty tag skips
                // navigation, but the tracking event below is still recorded.
                String receiptId = (String) view.getTag();
                if (!TextUtils.isEmpty(receiptId)) {
                    Intent intent = new Intent(SubscribeDetailsNewActivity.this, HtmlActivity.class);
                    String invoiceDetailUrl1 = HtmlUtils.getInvoiceDetailUrl1(receiptId);
                    intent.putExtra("key_home_detail_url", invoiceDetailUrl1);
                    intent.putExtra("key_html_show_action_bar", false);
                    startActivity(intent);
                }
                Utils.buryingPoint("AN-w-003-0005", "点击发票流水号进入发票详情");
            }
        });
    }

    /**
     * 去支付
     */
    private void pay() {
        // Opens the payment chooser with the unpaid amount formatted to two decimals. REQUEST_PAY
        // routes its result to the pay branch of onActivityResult.
        SelectPaymentMethodActivity.selectPaymentMethod(this, mSubscribeDetailsInfo.getSubject(), mSubscribeDetailsInfo.getDesc(),
                Utils.formatPrice(mSubscribeDetailsInfo.getNotPay(), 2), mSubscribeDetailsInfo.getSource(), mSubscribeDetailsInfo.getId(), REQUEST_PAY);
    }

    /**
     * 取消订单
     */
    @Deprecated
    private void cancelOrder() {
        // Older cancel path, kept next to cancelSubcribe, which sends the request.
        mSubscribeCancelElement.setParams(mSubscribeDetailsInfo.getId());
        cancelSubcribe();
    }

    /**
     * Value 1 is used both as the request code for the rating and after-sales screens and as the
     * result code this activity returns after the order changes.
     */
    private static final int REQUES_RATE_CHECK = 1;
    private static final int REQUEST_MEET_CHECK = 2;
    private static final int REQUEST_PAY = 6;

    /**
     * 订单评价
     */
    private void rateOrder() {
        // Drops a quick second tap so the rating screen opens only once.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, SubscribeRateActivity.class);
        intent.putExtra("BUSID", mSubscribeDetailsInfo.getBussId());
        intent.putExtra("SUBID", mSubscribeDetailsInfo.getId());
        intent.putExtra("WOID", mSubscribeDetailsInfo.getWoId());
        intent.putExtra("BUSSTEPID", mSubscribeDetailsInfo.getBusStepId());
        intent.putExtra("TYPE", mSubscribeDetailsInfo.getAppraisalType());
        startActivityForResult(intent, REQUES_RATE_CHECK);
    }

    /**
     * 确认收货
     */
    private void confirmOrder() {
        // Confirms receipt for the loaded order id.
        showLoadingDialog();
        confirmElement.setmSubId(mSubscribeDetailsInfo.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(confirmElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The dialog is shown again instead of dismissed; the reload that follows
                        // closes it once the detail or status check finishes.
                        showLoadingDialog();
                        // Only the literal "0" counts as success; any other body is reported as a
                        // network error.
                        if ("0".equals(s)) {
                            ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, "确认成功");
                            SubscribeDetailsNewActivity.this.getSubsribeDetail();
                            setResult(REQUES_RATE_CHECK);
                        } else {
                            ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, R.string.error_network);
                            dissmissLoadingDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, SubscribeDetailsNewActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("hhh", "刷新订单详情:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the rating or after-sales screen means the order changed. The detail
        // parameter is reset to the loaded id, and the change is passed on to this activity's
        // caller.
        if (requestCode == REQUES_RATE_CHECK && resultCode == 1) {
            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
            showLoadingDialog();
            getSubsribeDetail();
            setResult(REQUES_RATE_CHECK);
        }
        // Needs both non-null data and the completion extra; a payment screen closed without them
        // is ignored.
        if (requestCode == REQUEST_PAY && data != null && data.hasExtra("result_pay_complete")) {//支付返回逻辑
            boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
            checkPayResult(paysuccess);
        }

        // The meeting check reloads only when both the request and the result code are 2.
        if (requestCode == REQUEST_MEET_CHECK && resultCode == REQUEST_MEET_CHECK) {
            getSubsribeDetail();
        }
        // Returning from the invoice page reloads for any result code.
        if (requestCode == 3) {
            getSubsribeDetail();
        }
    }

    /**
     * A false result leaves the current detail on screen untouched.
     */
    private void checkPayResult(boolean paysuccess) {
        if (paysuccess) {
            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
            showLoadingDialog();
            getSubsribeDetail();
            setResult(REQUES_RATE_CHECK);
        }
    }

    /**
     * 更新订单状态
     * 状态更新失败时每2秒重试一次，最多重试5次
     */
    private void getSubsribeDetail() {
        // Puts the status view into its loading state, which also makes reload ignore taps until
        // this chain ends.
        mLoadingStatus.loading();
        mCheckSubscribeElement.setParams(subcribeDetailId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCheckSubscribeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "状态更新成功");
                subscribeDetail();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A status error with code "001" still counts as success and loads the detail. Any
                // other status code closes the dialog and shows the load failure so it can be reloaded.
                if (volleyError instanceof UnkonwStatusException) {
                    String code = ((UnkonwStatusException) volleyError).getCode();
                    if ("001".equals(code)) {
                        subscribeDetail();
                        LogUtils.i(TAG, "待支付订单状态更新成功");
                    } else {
                        dissmissLoadingDialog();
                        mLoadingStatus.loadDataFail();
                    }
                } else {
                    LogUtils.i(TAG, "状态更新失败");
                    // Budget trace: sleepTime starts at 2000 and retries at 2000, 4000, 6000, 8000
                    // and 10000, ending at 12000. After that, a network failure skips straight to
                    // loading the detail.
                    if (sleepTime <= 10000) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // The wait runs on a worker thread so the UI thread is not
                                // blocked, and the next request is then queued back on the UI
                                // thread.
                                SystemClock.sleep(2000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSubsribeDetail();
                                        // The budget grows after the next request is queued; that
                                        // request's response is delivered later, so it sees the
                                        // updated value.
                                        sleepTime += 2000;
                                    }
                                });
                            }
                        }.start();
                    } else {
                        // Once the budget is spent, the detail loads without a successful status
                        // check.
                        subscribeDetail();
                    }
                }
            }
        }));
    }


    /**
     * 获取详情
     */
    private void subscribeDetail() {
        // Sends the detail request and the invoice check at the same time. Their results are
        // handled independently, so either can arrive first.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeDetailsElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            RetSubscribeDetails subscribeDetails = mSubscribeDetailsElement.parseListResponse(response);
                            mSubscribeDetailsInfo = subscribeDetails.getDetailsInfo();
                            // Receipt info is stored even when the detail turns out to be null.
                            mReceiptInfo = subscribeDetails.getReceiptInfo();
                            // A response without detail info shows the empty state, and the
                            // loading dialog is still closed below.
                            if (mSubscribeDetailsInfo == null) {
                                mLoadingStatus.loadEmptyData();
                            } else {

                                mAppraisalList = subscribeDetails.getAppraisalList();

                                mButtonList = subscribeDetails.getButtonList();

                                isShowBoardroom = subscribeDetails.isShowBoardroom();

                                setupView();
                                initEvent();
                                ViewUtil.gone(mLoadingStatus);
                                ViewUtil.visiable(mUiContainer);
                            }
                            dissmissLoadingDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dissmissLoadingDialog();
                            mLoadingStatus.loadDataFail();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, SubscribeDetailsNewActivity.this);
                mLoadingStatus.loadDataFail();
            }
        }));

        // Success marks the order as invoiceable. Status code "007" marks it as overdue, and any
        // other status code marks it as not invoiceable.
        mElementCheckInvoice.setParams(subcribeDetailId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementCheckInvoice, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mSubscribeStepListAdapter.setIsCheckInvoice(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors other than a status code leave both adapter flags as they were.
                if (volleyError instanceof UnkonwStatusException) {
                    String code = ((UnkonwStatusException) volleyError).getCode();
                    LogUtils.i(TAG, "code: " + code);
                    if ("007".equals(code)) {
                        mSubscribeStepListAdapter.setIsOverdue(true);
                    } else {
                        mSubscribeStepListAdapter.setIsCheckInvoice(false);
                    }
                }
            }
        }));
    }

    /**
     * 取消订单
     */
    @Deprecated
    private void cancelSubcribe() {
        // An empty body or "0" means cancelled and triggers a reload. "1" and "2" show their own
        // notices, and any other body just closes the dialog.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeCancelElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, "取消订单成功!");
                            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
                            showLoadingDialog();
                            getSubsribeDetail();
                            setResult(REQUES_RATE_CHECK);
                        } else if (s.equals("0")) {
                            ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, "取消订单成功!");
                            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
                            showLoadingDialog();
                            getSubsribeDetail();
                            setResult(REQUES_RATE_CHECK);
                        } else if (s.equals("1")) {
                            dissmissLoadingDialog();
                            ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, "订单已派出!");
                        } else if (s.equals("2")) {
                            dissmissLoadingDialog();
                            ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, "订单当前状态不可取消!");
                        } else {
                            dissmissLoadingDialog();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    // Status "300" shows the business-closed notice; every other status code shows
                    // the network error.
                    if (exception.getCode().equals("300")) {
                        ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, R.string.notic_business_close);
                    } else {
                        ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, SubscribeDetailsNewActivity.this, R.string.error_network);
                }
            }
        }));
    }


    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
            return;
        }
        if (mSubscribeDetailsElement.getAction().equals(action)) {
            RetSubscribeDetails ret1 = mSubscribeDetailsElement.getRet();
            // Code "000" means success and "10000" means the login expired, which triggers the
            // login-timeout flow. Other codes show a failure toast.
            if (ret1.getCode().equals("000")) {
                mSubscribeDetailsInfo = ret1.getDetailsInfo();
                mAppraisalList = ret1.getAppraisalList();
                mAppraisalList.add(0, new RetSubscribeDetails.AppraisalInfo(2));
                mSubscribeStepListAdapter.setAppraisalInfoList(mAppraisalList);
                mSubscribeStepListAdapter.notifyDataSetChanged();
                setupView();
            } else if (ret1.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {

                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
                return;
            }
        } else if (mSubscribeCancelElement.getAction().equals(action)) {
            RetSubScribeCancel ret1 = mSubscribeCancelElement.getRet();
            if (ret1.getCode().equals("000")) {
                // Cancel status "0" means cancelled, "1" already dispatched and "2" not
                // cancellable. Other statuses are silently ignored.
                if (ret1.getStatus().equals("0")) {
                    ToastUtil.shwoBottomToast(this, "取消订单成功!");
                    mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
                    showLoadingDialog();
                    // Reloads through HttpDownload, whose result comes back into this same method
                    // instead of going through getSubsribeDetail.
                    mHttpDownload.downloadTask(mSubscribeDetailsElement);
                    setResult(REQUES_RATE_CHECK);
                } else if (ret1.getStatus().equals("1")) {
                    ToastUtil.shwoBottomToast(this, "订单已派出!");
                } else if (ret1.getStatus().equals("2")) {
                    ToastUtil.shwoBottomToast(this, "订单当前状态不可取消!");
                }
            } else if (ret1.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
                return;
            }

        }


    }

    @Override
    public void onCheckFinished(boolean exist) {

    }

    @Override
    public void onPayFinished(int ret, String result) {
        LogUtils.d("PAY", "onPayFinished:" + ret + "," + result);
        // Any other ret value is only logged, and the detail stays as it is.
        if (ret == 0) {//支付宝支付成功
            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
            showLoadingDialog();
            getSubsribeDetail();
            setResult(REQUES_RATE_CHECK);
        }
    }


    @Override
    protected void onDestroy() {
        // Asks the application-wide queue to drop pending requests for each of these six elements
        // before the activity is torn down.
        MyApplication.getInstance().cancelPendingRequests(mSubscribeDetailsElement);
        MyApplication.getInstance().cancelPendingRequests(mSubscribeCancelElement);
        MyApplication.getInstance().cancelPendingRequests(confirmElement);
        MyApplication.getInstance().cancelPendingRequests(mRentCarDealElement);
        MyApplication.getInstance().cancelPendingRequests(mRentCarCancelElement);
        MyApplication.getInstance().cancelPendingRequests(mRentCarPayElement);
        super.onDestroy();
    }

    /**
     * Drops quick repeat taps. Reusing request code 1 means a result code of 1 from the
     * after-sales screen reloads the detail.
     */
    private void returnOrder() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, SubscribeAftermarketActivity.class);
        intent.putExtra("SUBID", mSubscribeDetailsInfo.getId());
        startActivityForResult(intent, REQUES_RATE_CHECK);
    }

    /**
     * Gets the current location and then sends the request with type "1". The location flag and
     * city are not consulted, and coordinates become strings by concatenation, e.g. 31.23 becomes
     * "31.23".
     */
    private void rentGetCar() {
        showLoadingDialog();
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean ret, String city, double lat, double lon) {
                rentGetDrop("1", "" + lat, "" + lon);
            }
        });
    }

    /**
     * Same as rentGetCar, but it sends type "3".
     */
    private void rentDropCar() {
        showLoadingDialog();
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean ret, String city, double lat, double lon) {
                rentGetDrop("3", "" + lat, "" + lon);
            }
        });
    }

    /**
     * Sends the type and coordinates for the loaded order. On success it reloads and reports the
     * change to the caller. A status error shows the server's description.
     */
    private void rentGetDrop(String type, String lat, String lon) {
        mRentCarDealElement.setParams(mSubscribeDetailsInfo.getId(), type, lat, lon);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRentCarDealElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mRentCarDealElement.parseResponseData(s);
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, "操作成功");
                getSubsribeDetail();
                setResult(REQUES_RATE_CHECK);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, exception.getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, SubscribeDetailsNewActivity.this);
                }
            }
        }));
    }

    /**
     * Cancels the rental for the loaded order, then reloads and reports the change. Errors are
     * shown the same way as in rentGetDrop.
     */
    private void rentCancel() {
        showLoadingDialog();
        mRentCarCancelElement.setParams(mSubscribeDetailsInfo.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRentCarCancelElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mRentCarCancelElement.parseResponseData(s);
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, "操作成功");
                getSubsribeDetail();
                setResult(REQUES_RATE_CHECK);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, exception.getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, SubscribeDetailsNewActivity.this);
                }
            }
        }));
    }

    /**
     * Sends the unpaid amount first, then opens the payment chooser. The pay id returned by this
     * request goes where pay() passes the detail's source value.
     */
    private void rentPay() {
        showLoadingDialog();
        mRentCarPayElement.setParams(mSubscribeDetailsInfo.getId(), mSubscribeDetailsInfo.getNotPay());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRentCarPayElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mRentCarPayElement.parseResponseData(s);
                dissmissLoadingDialog();
                SelectPaymentMethodActivity.selectPaymentMethod(SubscribeDetailsNewActivity.this, mSubscribeDetailsInfo.getSubject(), mSubscribeDetailsInfo.getDesc(),
                        Utils.formatPrice(mSubscribeDetailsInfo.getNotPay(), 2), mRentCarPayElement.getRet().getPayId(), mSubscribeDetailsInfo.getId(), REQUEST_PAY);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, exception.getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, SubscribeDetailsNewActivity.this);
                }
            }
        }));
    }

    /**
     * The loading dialog appears before any location lookup. For the rental business named in the
     * condition, coordinates are attached as extra parameters before sending; other businesses
     * send at once.
     */
    private void operateOrder(final String operateid) {
        showLoadingDialog();
        if (mSubscribeDetailsInfo.getBusinessName().equals("宜维租车")) {
            LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
                @Override
                public void onLocation(boolean ret, String city, double lat, double lon) {
                    mSubscribeOperateElement.setExtendParams("" + lat, "" + lon);
                    operateOrder1(operateid);
                }
            });
        } else {
            operateOrder1(operateid);
        }
    }

    /**
     * Sends the operate id with the loaded order's id. On success the raw response text is shown
     * as the toast, followed by a reload and setResult(1).
     */
    private void operateOrder1(String operateid) {
        mSubscribeOperateElement.setParams(operateid, mSubscribeDetailsInfo.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeOperateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mSubscribeOperateElement.parseResponse(s);
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, s);
                getSubsribeDetail();
                setResult(REQUES_RATE_CHECK);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, SubscribeDetailsNewActivity.this);
            }
        }));
    }

    /**
     * Binds one server button to one slot. Type "01" runs the server operation, "02" pays, "03"
     * rates, "04" opens after-sales and "05" asks for confirmation first. Unknown types do
     * nothing.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private RetSubscribeDetails.ButtonInfo mInfo;

        public MyOnClickListener(RetSubscribeDetails.ButtonInfo info) {
            mInfo = info;
        }

        @Override
        public void onClick(View v) {
            if (mInfo != null) {
                if ("01".equals(mInfo.getButtonType())) {
                    operateOrder(mInfo.getOperateId());
                } else if ("02".equals(mInfo.getButtonType())) {
                    pay();
                } else if ("03".equals(mInfo.getButtonType())) {
                    rateOrder();
                } else if ("04".equals(mInfo.getButtonType())) {
                    returnOrder();
                } else if ("05".equals(mInfo.getButtonType())) {
                    // The operate id is stored before the dialog opens, because the dialog's
                    // confirm callback reads it from the field.
                    mOperateId = mInfo.getOperateId();
                    cancelOrderDialog.show();
                }
            }
        }
    }

    /**
     * The meetId argument is not used; visibility depends only on the isShowBoardroom flag from
     * the last detail response.
     */
    private void setActionButton(String meetId) {
        if (isShowBoardroom) {
            ViewUtil.visiable(mAction);
        } else {
            ViewUtil.gone(mAction);
        }
    }

    /**
     * A response of "1" opens meeting sign-in with this id. Any other response asks the user to
     * create a meeting theme first, and the dialog closes either way.
     */
    public void getMeetTheme(final String meetId) {
        showLoadingDialog();
        mGetMeetingElement.setSubId(meetId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetMeetingElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, response);
                if ("1".equals(response)) {
                    Intent intent = new Intent(SubscribeDetailsNewActivity.this, MeetSignInActivity.class);
                    intent.putExtra("meet_id", meetId);
                    startActivity(intent);
                } else {
                    ToastUtil.shwoBottomToast(SubscribeDetailsNewActivity.this, R.string.create_meet_theme);
                }
                dissmissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error toast uses the application context instead of this activity.
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), R.string.generic_error);
                dissmissLoadingDialog();
            }
        }));
    }
}
