/*
 * Shows one booking order's details and the action buttons its state allows, then runs the actions
 * those buttons start. onCreate reads the order id from the intent and builds the request
 * elements, and getSubsribeDetail fetches the details through the application's Volley queue. On
 * success, setupView fills the step list adapter, and setupBottomButton picks the visible buttons
 * from the status string, business name and comment flag. Cancel, confirm, rental and payment
 * actions mostly end by calling getSubsribeDetail again and setResult(1), so the screen redraws
 * from fresh server data and the caller learns the order changed. mSubscribeDetailsInfo is shared
 * by every action handler and is null until the first successful load.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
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
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.RentCarCancelElement;
import com.evritor.community.download.RentCarDealElement;
import com.evritor.community.download.RentCarPayElement;
import com.evritor.community.download.SubscribeCancelElement;
import com.evritor.community.download.SubscribeConfirmElement;
import com.evritor.community.download.SubscribeYgxyDetailsElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HtmlActivity;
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
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 描述: 预订详情
 */
public class SubscribeDetailsYgxyActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener,AlipayUtils.OnAlipayListener {
    /**
     * Request elements, one per server call. Each is built once in initData, gets fresh params
     * before each call, and is passed to cancelPendingRequests in onDestroy.
     */
    private SubscribeYgxyDetailsElement mSubscribeDetailsElement;
    private SubscribeCancelElement mSubscribeCancelElement;
    private SubscribeConfirmElement confirmElement;
    private RentCarDealElement mRentCarDealElement;
    private RentCarCancelElement mRentCarCancelElement;
    private RentCarPayElement mRentCarPayElement;


    /**
     * Built with this activity, which implements its finished listener, so its results arrive in
     * onDownloadFinished; Alipay results arrive through onPayFinished via mAlipayUtils.
     */
    private HttpDownload mHttpDownload;
    private AlipayUtils mAlipayUtils;

    /**
     * Confirmation dialog for cancelling; its confirm callback is attached in initEvent and leads
     * to cancelOrder and then cancelSubcribe.
     */
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Latest details from the server, replaced on each successful load. Every button handler reads
     * it, so those handlers depend on a load having completed.
     */
    private RetSubscribeDetails.SubscribeDetailsInfo mSubscribeDetailsInfo;
    private List<RetSubscribeDetails.ReceiptInfo> mReceiptInfo;
    private List<RetSubscribeDetails.AppraisalInfo> mAppraisalList;

    /**
     * Order id from the intent extra; used for the first detail request, the invoice check and the
     * invoice page URL, while later reloads use the id from the loaded details.
     */
    private String subcribeDetailId;
    private SubscribeStepYgxyRecycleAdapter mSubscribeStepListAdapter;

    /**
     * Order buttons inside mLlOperation; setupBottomButton sets each one's visibility, and onClick
     * routes their taps.
     */
    @BindView(R.id.btn_cancel_order)
    Button mBtnCancelOrder;
    @BindView(R.id.btn_return_order)
    Button mBtnReturnOrder;
    @BindView(R.id.btn_go_to_pay)
    Button mBtnGoToPay;
    @BindView(R.id.btn_comment)
    Button mBtnComment;
    @BindView(R.id.btn_confirm_receive_order)
    Button mBtnConfirmReceiveOrder;

    /**
     * Rental buttons, shown only in the rental branch at the end of setupBottomButton.
     */
    @BindView(R.id.btn_rent_cancel)
    Button mBtnRentCancel;
    @BindView(R.id.btn_get_car)
    Button mBtnGetCar;
    @BindView(R.id.btn_drop_car)
    Button mBtnDropCar;
    @BindView(R.id.btn_rent_pay)
    Button mBtnRentPay;

    /**
     * Hosts the step list; initView turns pulling off, so it serves only as the RecyclerView
     * container.
     */
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    /**
     * Shows the loading, empty and failed states; it is hidden and mUiContainer shown once details
     * load.
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    private RecyclerView recyclerView;

    /**
     * Invoice check request; a successful response sets the adapter's invoice flag to true, and a
     * failed one leaves it untouched.
     */
    private ElementCheckInvoice mElementCheckInvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_details_ygxy);
        // Views must be bound here before initTitleBar and initView read the bound fields, and
        // initData must build and parameterize the elements before getSubsribeDetail sends the
        // first one.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        getSubsribeDetail();
    }

    /**
     * The title views are looked up by id rather than bound. Back only finishes, so any result
     * already set by an earlier action is what the caller receives.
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
     * 初始化变量
     */
    private void initData() {
        // getStringExtra returns null when the extra is absent, and that value is what the detail
        // element and the invoice check then receive.
        subcribeDetailId = getIntent().getStringExtra("key_id_subscribe_detail");
        mSubscribeDetailsElement = new SubscribeYgxyDetailsElement();
        // The cached login token goes in as the fixed parameter and the order id as the per-call
        // parameter.
        mSubscribeDetailsElement.setFixedParams(CacheUtils.getToken());
        mSubscribeDetailsElement.setParams(subcribeDetailId);
        //确认收货
        confirmElement = new SubscribeConfirmElement();
        mHttpDownload = new HttpDownload(this);
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);

        mSubscribeCancelElement = new SubscribeCancelElement();
        mSubscribeCancelElement.setFixedParams(CacheUtils.getToken());

        cancelOrderDialog = new CancelOrderDialog(this);

        //租车
        mRentCarDealElement = new RentCarDealElement();
        mRentCarCancelElement = new RentCarCancelElement();
        mRentCarPayElement = new RentCarPayElement();

        mElementCheckInvoice = new ElementCheckInvoice();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        recyclerView = pullToRefresh.getRefreshableView();
        // Pull-to-refresh is switched off; the list reloads only through reload() and after
        // actions.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter starts empty and is filled by setupView after each successful load.
        mSubscribeStepListAdapter = new SubscribeStepYgxyRecycleAdapter(this);
        recyclerView = pullToRefresh.getRefreshableView();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mSubscribeStepListAdapter);
    }

    /**
     * 根据订单状态显示不同的界面
     */
    private void setupView() {
        // Puts an AppraisalInfo built with 2 in front of the server's appraisal list, so the
        // adapter's first appraisal entry is that one; this changes the list object taken from the
        // response.
        mAppraisalList.add(0, new RetSubscribeDetails.AppraisalInfo(2));
        mSubscribeStepListAdapter.setAppraisalInfoList(mAppraisalList);
        mSubscribeStepListAdapter.setSubscribeDetailsInfo(mSubscribeDetailsInfo);
        mSubscribeStepListAdapter.setReceiptIdInfo(mReceiptInfo);
        // Buttons are set last, from the same details object handed to the adapter.
        setupBottomButton(mSubscribeDetailsInfo);
    }

    /**
     * Visibility is set in three passes, each able to override the one before: the proStatus
     * branch, then the isComment flag, then the rental override. Example: status "3", returnable
     * "0", isComment "0" first hides the bar and all buttons, then the comment pass shows the bar
     * with only the comment button.
     */
    private void setupBottomButton(RetSubscribeDetails.SubscribeDetailsInfo subscribeDetailsInfo) {
        // The status, and the business name read in the rental check below, are compared with
        // equals on the value itself, so both must be non-null for every order.
        String status = subscribeDetailsInfo.getProStatus();
        if (status.equals("1")) {
            ViewUtil.visiable(mLlOperation);
            ViewUtil.gone(mBtnGoToPay);
            ViewUtil.visiable(mBtnCancelOrder);
            ViewUtil.gone(mBtnComment);
            ViewUtil.gone(mBtnConfirmReceiveOrder);
            ViewUtil.gone(mBtnReturnOrder);
            // An empty unpaid amount with a non-empty paid price hides the whole bar right after
            // cancel was shown. Example: notPay "" and payPrice "20.00" hide it; notPay "5" keeps
            // it and goes on to set the cancel label.
            if (TextUtils.isEmpty(subscribeDetailsInfo.getNotPay()) &&
                    !TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice())) {
                ViewUtil.gone(mLlOperation);
                ViewUtil.gone(mBtnCancelOrder);
            } else {
                // For the repair business name or the "cmplain" appraisal type, cancelStatus "1"
                // hides cancel and the bar, and the label becomes the short form either way; other
                // orders get the long label.
                if (subscribeDetailsInfo.getBusinessName().equals("报修") || subscribeDetailsInfo.getAppraisalType().equals("cmplain")) {
                    if (subscribeDetailsInfo.getCancelStatus().equals("1")) {
                        ViewUtil.gone(mBtnCancelOrder);
                        ViewUtil.gone(mLlOperation);
                    } else {
                        ViewUtil.visiable(mBtnCancelOrder);
                    }
                    mBtnCancelOrder.setText("取 消");
                } else {
                    mBtnCancelOrder.setText("取消订单");
                }
            }

        } else if (status.equals("2")) {
            ViewUtil.visiable(mLlOperation);
            ViewUtil.visiable(mBtnGoToPay);
            ViewUtil.visiable(mBtnCancelOrder);
            ViewUtil.gone(mBtnComment);
            ViewUtil.gone(mBtnConfirmReceiveOrder);
            ViewUtil.gone(mBtnReturnOrder);
            // Only the repair business name counts here, unlike status "1"; the bar stays visible
            // because the pay button still shows.
            if (subscribeDetailsInfo.getBusinessName().equals("报修") && subscribeDetailsInfo.getCancelStatus().equals("1")) {
                ViewUtil.gone(mBtnCancelOrder);
                mBtnCancelOrder.setText("取 消");
            } else {
                ViewUtil.visiable(mBtnCancelOrder);
                mBtnCancelOrder.setText("取消订单");
            }
        } else if (status.equals("3")) {
            ViewUtil.visiable(mLlOperation);
            ViewUtil.gone(mBtnGoToPay);
            ViewUtil.gone(mBtnCancelOrder);
            ViewUtil.gone(mBtnComment);
            ViewUtil.gone(mBtnConfirmReceiveOrder);
            // Statuses "3" and "4" run the same steps. "1".equals treats a null returnable as not
            // returnable, which hides the bar.
            if ("1".equals(subscribeDetailsInfo.getReturnable())) {
                ViewUtil.visiable(mBtnReturnOrder);
            } else {
                ViewUtil.gone(mLlOperation);
                ViewUtil.gone(mBtnReturnOrder);
            }

        } else if (status.equals("4")) {
            ViewUtil.visiable(mLlOperation);
            ViewUtil.gone(mBtnGoToPay);
            ViewUtil.gone(mBtnCancelOrder);
            ViewUtil.gone(mBtnComment);
            ViewUtil.gone(mBtnConfirmReceiveOrder);
            if ("1".equals(subscribeDetailsInfo.getReturnable())) {
                ViewUtil.visiable(mBtnReturnOrder);
            } else {
                ViewUtil.gone(mLlOperation);
                ViewUtil.gone(mBtnReturnOrder);
            }
        } else if (status.equals("5")) {
            // Status "5" hides the bar and every order button.
            ViewUtil.gone(mLlOperation);
            ViewUtil.gone(mBtnGoToPay);
            ViewUtil.gone(mBtnCancelOrder);
            ViewUtil.gone(mBtnComment);
            ViewUtil.gone(mBtnConfirmReceiveOrder);
            ViewUtil.gone(mBtnReturnOrder);

        } else if (status.equals("6")) {
            ViewUtil.visiable(mLlOperation);
            ViewUtil.gone(mBtnGoToPay);
            ViewUtil.gone(mBtnCancelOrder);
            ViewUtil.gone(mBtnComment);
            // Status "6" shows only the confirm-receive button, with its label replaced.
            ViewUtil.visiable(mBtnConfirmReceiveOrder);
            ViewUtil.gone(mBtnReturnOrder);
            mBtnConfirmReceiveOrder.setText("确  认");
        } else if (status.equals("11")) {
            // Status "11" shows only cancel. Its label is not set here, so it keeps whatever text
            // it last had.
            ViewUtil.visiable(mLlOperation);
            ViewUtil.gone(mBtnGoToPay);
            ViewUtil.visiable(mBtnCancelOrder);
            ViewUtil.gone(mBtnComment);
            ViewUtil.gone(mBtnConfirmReceiveOrder);
            ViewUtil.gone(mBtnReturnOrder);
        } else {
            // Any other status hides everything, including "0" for non-rental orders.
            ViewUtil.gone(mLlOperation);
            ViewUtil.gone(mBtnGoToPay);
            ViewUtil.gone(mBtnCancelOrder);
            ViewUtil.gone(mBtnComment);
            ViewUtil.gone(mBtnConfirmReceiveOrder);
            ViewUtil.gone(mBtnReturnOrder);
        }

        // Runs after the status pass, so an order with isComment "0" shows the comment button and
        // re-shows the bar even where the status pass hid it, unless the rental override below
        // hides it again.
        if ("0".equals(subscribeDetailsInfo.getIsComment())) {
            ViewUtil.visiable(mLlOperation);
            ViewUtil.visiable(mBtnComment);
        }

        // Rental orders start from every button hidden and then show one set by status: "0" get
        // car and rental cancel, "1" drop car, "2" rental pay; any other status leaves the bar
        // hidden. Status "1" therefore gives different buttons here than in the first pass.
        if (subscribeDetailsInfo.getBusinessName().equals("宜维租车")) {
            ViewUtil.gone(mLlOperation);
            ViewUtil.gone(mBtnGoToPay);
            ViewUtil.gone(mBtnCancelOrder);
            ViewUtil.gone(mBtnComment);
            ViewUtil.gone(mBtnConfirmReceiveOrder);
            ViewUtil.gone(mBtnReturnOrder);

            ViewUtil.gone(mBtnGetCar);
            ViewUtil.gone(mBtnDropCar);
            ViewUtil.gone(mBtnRentCancel);
            ViewUtil.gone(mBtnRentPay);

            if (status.equals("0")) {
                ViewUtil.visiable(mLlOperation);
                ViewUtil.visiable(mBtnGetCar);
                ViewUtil.visiable(mBtnRentCancel);
            } else if (status.equals("1")) {
                ViewUtil.visiable(mLlOperation);
                ViewUtil.visiable(mBtnDropCar);
            } else if (status.equals("2")) {
                ViewUtil.visiable(mLlOperation);
                ViewUtil.visiable(mBtnRentPay);
            }
        }
    }

    /**
     * 重新加载数据监听
     */
    @OnClick({R.id.layout_load_state_button_reload})
    public void reload() {
        // Taps are ignored while a load is in progress, so repeated taps do not queue duplicate
        // detail requests.
        if (!mLoadingStatus.isLoading()) {
            getSubsribeDetail();
        }
    }

    /**
     * Bottom bar taps only; the list's own buttons are wired in initEvent. Unlike the list's
     * cancel button, this path does not set the dialog notice, so the dialog shows whatever notice
     * was last set.
     */
    @OnClick({R.id.btn_cancel_order, R.id.btn_go_to_pay, R.id.btn_confirm_receive_order, R.id.btn_comment, R.id.btn_return_order,
            R.id.btn_get_car, R.id.btn_drop_car, R.id.btn_rent_cancel, R.id.btn_rent_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            //取消订单
            case R.id.btn_cancel_order:
                cancelOrderDialog.show();
                break;

            //去付款
            case R.id.btn_go_to_pay:
                pay();
                break;

            //确认收货
            case R.id.btn_confirm_receive_order:
                confirmOrder();
                break;
            //评价/真实点评
            case R.id.btn_comment:
                rateOrder();
                break;

            case R.id.btn_return_order:
                returnOrder();
                break;

            //取消
            case R.id.btn_rent_cancel:
                rentCancel();
                break;

            case R.id.btn_get_car:
                rentGetCar();
                break;

            case R.id.btn_drop_car:
                rentDropCar();
                break;

            case R.id.btn_rent_pay:
                rentPay();
                break;
        }
    }

    /**
     * 绑定监听
     */
    private void initEvent() {
        // initEvent runs after every successful load, not once in onCreate, so these listeners are
        // first attached only when mSubscribeDetailsInfo is non-null, which several handlers below
        // read.
        cancelOrderDialog.setCanceOrderlListener(new CancelOrderDialog.IOnOderCancelListener() {
            @Override
            public void cancelOrder() {
                SubscribeDetailsYgxyActivity.this.cancelOrder();
            }
        });

        mSubscribeStepListAdapter.setPayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        mSubscribeStepListAdapter.setCancelOrderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice follows the appraisal type; with no details loaded, the dialog keeps
                // its earlier notice.
                if (null != mSubscribeDetailsInfo) {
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
            public void onClick(View v) {
                // The same list button rates the order at status "3" and confirms receipt at
                // status "6"; any other status does nothing.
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
                // isFastDoubleClick stops quick repeated taps from opening the viewer twice.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(SubscribeDetailsYgxyActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }
        });
        mSubscribeStepListAdapter.setInvoiceListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SubscribeDetailsYgxyActivity.this, HtmlActivity.class);
                // Request code 3 makes onActivityResult reload the details when the invoice page
                // returns, whatever its result code.
                String invoiceUrl = HtmlUtils.getInvoiceUrlToDetail(mSubscribeDetailsInfo.getBussId(), subcribeDetailId);
                intent.putExtra("key_home_detail_url", invoiceUrl);
                intent.putExtra("key_html_show_action_bar", false);
                startActivityForResult(intent, 3);
                //埋点 点击开发票
                Utils.buryingPoint("AN-w-003-0006", "订单详情点击我要发票");
            }
        });
        mSubscribeStepListAdapter.setInvoiceNumListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receipt travels in the tapped view's tag; a view with no tag opens nothing
                // but still records the tracking event.
                RetSubscribeDetails.ReceiptInfo receiptInfo = (RetSubscribeDetails.ReceiptInfo) view.getTag();
                if (receiptInfo != null) {
                    Intent intent = new Intent(SubscribeDetailsYgxyActivity.this, HtmlActivity.class);
                    String invoiceDetailUrl = HtmlUtils.getInvoiceDetailUrl1(receiptInfo.getReceiptId());
                    intent.putExtra("key_home_detail_url", invoiceDetailUrl);
                    intent.putExtra("key_html_show_action_bar", false);
                    startActivity(intent);
                }
                //埋点 点击发票流水号进入发票详情
                Utils.buryingPoint("AN-w-003-0005", "点击发票流水号进入发票详情");
            }
        });
    }

    /**
     * Passes the order's source in the argument position that rentPay fills with the server's pay
     * id; the payment result comes back through onActivityResult.
     */
    private void pay() {
        // The unpaid amount is formatted to two decimals before it goes to the payment screen.
        SelectPaymentMethodActivity.selectPaymentMethod(SubscribeDetailsYgxyActivity.this, mSubscribeDetailsInfo.getSubject(), mSubscribeDetailsInfo.getDesc(), Utils.formatPrice(mSubscribeDetailsInfo.getNotPay(), 2), mSubscribeDetailsInfo.getSource(), mSubscribeDetailsInfo.getId(), SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
    }

    /**
     * The id comes from the loaded details, not from the intent extra; cancelSubcribe sends the
     * request and handles its result codes.
     */
    private void cancelOrder() {
        mSubscribeCancelElement.setParams(mSubscribeDetailsInfo.getId());
        cancelSubcribe();
    }

    /**
     * Opened with request code 1; a result code of 1 from the rating screen makes onActivityResult
     * reload the details.
     */
    private void rateOrder() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(SubscribeDetailsYgxyActivity.this, SubscribeRateActivity.class);
            intent.putExtra("BUSID", mSubscribeDetailsInfo.getBussId());
            intent.putExtra("SUBID", mSubscribeDetailsInfo.getId());
            intent.putExtra("WOID", mSubscribeDetailsInfo.getWoId());
            intent.putExtra("BUSSTEPID", mSubscribeDetailsInfo.getBusStepId());
            intent.putExtra("TYPE", mSubscribeDetailsInfo.getAppraisalType());
            SubscribeDetailsYgxyActivity.this.startActivityForResult(intent, 1);
        }
    }

    /**
     * A body of "0" counts as confirmed and triggers a reload; any other body shows the network
     * error toast. On success the loading dialog is closed by the reload's response handler.
     */
    private void confirmOrder() {
        showLoadingDialog();
        confirmElement.setmSubId(mSubscribeDetailsInfo.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(confirmElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                showLoadingDialog();
                if ("0".equals(s)) {
                    ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, "确认成功");
                    getSubsribeDetail();
                    setResult(1);
                } else {
                    ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, R.string.error_network);
                    dissmissLoadingDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, SubscribeDetailsYgxyActivity.this);
                dissmissLoadingDialog();
            }
        }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the rating screen and the after-sales screen; only result
        // code 1 reloads.
        if (requestCode == 1 && resultCode == 1) {
            // The detail element is pointed at the id from the loaded details before the reload.
            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
            showLoadingDialog();
            getSubsribeDetail();
            setResult(1);
        }
        // Only a true pay-complete extra triggers a reload.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD && null != data && data.hasExtra("result_pay_complete")) {
            boolean result = data.getBooleanExtra("result_pay_complete", false);
            checkPayResult(result);
        }
        // Request code 3 is the invoice page, and any return from it reloads.
        if (requestCode == 3) {
            getSubsribeDetail();
        }
    }

    /**
     * false leaves the screen as it is; true reloads and reports the change to the caller.
     */
    private void checkPayResult(boolean result) {
        if (result) {
            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
            showLoadingDialog();
            getSubsribeDetail();
            setResult(1);
        }
    }

    /**
     * Sends two independent requests: the details request, whose response fills the screen, and
     * the invoice check, whose success only sets the adapter flag. Their responses may arrive in
     * either order.
     */
    private void getSubsribeDetail() {
        mLoadingStatus.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeDetailsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // Any exception from parsing, setupView or initEvent falls into the catch
                    // below and shows the failed state.
                    RetSubscribeDetails detailsRet = mSubscribeDetailsElement.parseListResponse(s);
                    mSubscribeDetailsInfo = detailsRet.getDetailsInfo();
                    mReceiptInfo = detailsRet.getReceiptInfo();
                    // A null details object is treated as empty rather than failed; receipt info
                    // is stored even in that case.
                    if (mSubscribeDetailsInfo == null) {
                        mLoadingStatus.loadEmptyData();
                    } else {
                        mAppraisalList = detailsRet.getAppraisalList();
                        setupView();
                        initEvent();
                        ViewUtil.gone(mLoadingStatus);
                        ViewUtil.visiable(mUiContainer);
                    }
                    // The loading dialog is closed on every path, since the actions open it before
                    // reloading.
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
                // No toast here, because the load-state view already shows the failure and offers
                // reload.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, SubscribeDetailsYgxyActivity.this);
                mLoadingStatus.loadDataFail();
            }
        }));

        // The invoice check always uses the intent id, even after reloads have switched the detail
        // element to the loaded id.
        mElementCheckInvoice.setParams(subcribeDetailId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementCheckInvoice, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mSubscribeStepListAdapter.setIsCheckInvoice(true);
            }
        }, new Response.ErrorListener() {
            // A failed check leaves the adapter's invoice flag as it was.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }


    /**
     * Response body meanings: empty or "0" means cancelled and triggers a reload; "1" and "2" each
     * get their own toast; anything else only closes the dialog.
     */
    private void cancelSubcribe() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeCancelElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // TextUtils.isEmpty also treats a null body as success.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, "取消订单成功!");
                    mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
                    showLoadingDialog();
                    getSubsribeDetail();
                    setResult(1);
                } else if (s.equals("0")) {
                    ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, "取消订单成功!");
                    mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
                    showLoadingDialog();
                    getSubsribeDetail();
                    setResult(1);
                } else if (s.equals("1")) {
                    dissmissLoadingDialog();
                    ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, "订单已派出!");
                } else if (s.equals("2")) {
                    dissmissLoadingDialog();
                    ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, "订单当前状态不可取消!");
                } else {
                    dissmissLoadingDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // An unknown-status error with code "300" gets the business-closed notice; other
                // codes fall back to the network error text.
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    if (exception.getCode().equals("300")) {
                        ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, R.string.notic_business_close);
                    } else {
                        ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, SubscribeDetailsYgxyActivity.this, R.string.error_network);
                }
            }
        }));

    }


    /**
     * Handles results from mHttpDownload by matching the action string against the detail and
     * cancel elements. On this path server code "000" means success and "10000" a login timeout
     * that goes through Utils.loginTimeout. A successful cancel starts another detail download
     * here, whose result returns to this same method.
     */
    @Override
    public void onDownloadFinished(String action, int error, String message) {
        Log.d("Download", "finished:" + action + "," + error + "," + message);
        dissmissLoadingDialog();
        if (error != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
        } else {
            if (mSubscribeDetailsElement.getAction().equals(action)) {
                RetSubscribeDetails detailsRet = mSubscribeDetailsElement.getRet();
                if (detailsRet.getCode().equals("000")) {
                    mSubscribeDetailsInfo = detailsRet.getDetailsInfo();
                    mAppraisalList = detailsRet.getAppraisalList();
                    mAppraisalList.add(0, new RetSubscribeDetails.AppraisalInfo(2));
                    mSubscribeStepListAdapter.setAppraisalInfoList(mAppraisalList);
                    mSubscribeStepListAdapter.notifyDataSetChanged();
                    setupView();
                } else if (detailsRet.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
                }
            } else if (mSubscribeCancelElement.getAction().equals(action)) {
                RetSubScribeCancel mDetailsRet = mSubscribeCancelElement.getRet();
                if (mDetailsRet.getCode().equals("000")) {
                    // The cancel status strings follow cancelSubcribe: "0" cancelled, while "1"
                    // and "2" are refusals with different messages.
                    if (mDetailsRet.getStatus().equals("0")) {
                        ToastUtil.shwoBottomToast(this, "取消订单成功!");
                        mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
                        showLoadingDialog();
                        mHttpDownload.downloadTask(mSubscribeDetailsElement);
                        setResult(1);
                    } else if (mDetailsRet.getStatus().equals("1")) {
                        ToastUtil.shwoBottomToast(this, "订单已派出!");
                    } else if (mDetailsRet.getStatus().equals("2")) {
                        ToastUtil.shwoBottomToast(this, "订单当前状态不可取消!");
                    }
                } else if (mDetailsRet.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
                }
            }
        }
    }

    /**
     * Nothing here depends on the check result.
     */
    @Override
    public void onCheckFinished(boolean installed) {

    }

    /**
     * Error 0 reloads the details and sets result 1; any other error is only logged.
     */
    @Override
    public void onPayFinished(int error, String message) {
        LogUtils.d("PAY", "onPayFinished:" + error + "," + message);
        if (0 == error) {
            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
            showLoadingDialog();
            getSubsribeDetail();
            setResult(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Asks the application queue to drop pending requests for the six action elements before
        // the activity is torn down.
        MyApplication.getInstance().cancelPendingRequests(mSubscribeDetailsElement);
        MyApplication.getInstance().cancelPendingRequests(mSubscribeCancelElement);
        MyApplication.getInstance().cancelPendingRequests(confirmElement);
        MyApplication.getInstance().cancelPendingRequests(mRentCarDealElement);
        MyApplication.getInstance().cancelPendingRequests(mRentCarCancelElement);
        MyApplication.getInstance().cancelPendingRequests(mRentCarPayElement);
        super.onDestroy();
    }

    /**
     * 退货/售后
     */
    private void returnOrder() {
        // Uses request code 1, like rateOrder, so a result code of 1 from the after-sales screen
        // reloads the same way.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(SubscribeDetailsYgxyActivity.this, SubscribeAftermarketActivity.class);
            intent.putExtra("SUBID", mSubscribeDetailsInfo.getId());
            SubscribeDetailsYgxyActivity.this.startActivityForResult(intent, 1);
        }
    }


    /**
     * The dialog opens before locating and is closed by rentGetDrop's response handlers. The
     * coordinates are sent whatever the success flag says, with type "1" here and "3" in
     * rentDropCar.
     */
    private void rentGetCar() {
        showLoadingDialog();
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean success, String address, double lat, double lng) {
                rentGetDrop("1", "" + lat, "" + lng);
            }
        });
    }

    private void rentDropCar() {
        showLoadingDialog();
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean success, String address, double lat, double lng) {
                rentGetDrop("3", "" + lat, "" + lng);
            }
        });
    }

    /**
     * Coordinates become strings by concatenation, so 31.2 is sent as "31.2". Every response that
     * reaches the success listener reloads and shows the success toast; failures come through the
     * error listener, which shows the server's description for unknown-status errors.
     */
    private void rentGetDrop(String type, String lat, String lng) {
        mRentCarDealElement.setParams(mSubscribeDetailsInfo.getId(), type, lat, lng);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRentCarDealElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mRentCarDealElement.parseResponseData(s);
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, "操作成功");
                getSubsribeDetail();
                setResult(1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, exception.getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, SubscribeDetailsYgxyActivity.this);
                }
            }
        }));
    }

    /**
     * No confirmation dialog is shown before a rental cancel, unlike the order cancel path.
     */
    private void rentCancel() {
        showLoadingDialog();
        mRentCarCancelElement.setParams(mSubscribeDetailsInfo.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRentCarCancelElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mRentCarCancelElement.parseResponseData(s);
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, "操作成功");
                getSubsribeDetail();
                setResult(1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, exception.getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, SubscribeDetailsYgxyActivity.this);
                }
            }
        }));
    }

    /**
     * Two steps: the server first returns a pay id for the unpaid amount, then the payment screen
     * opens with that id, and its result reaches onActivityResult the same way as pay().
     */
    private void rentPay() {
        showLoadingDialog();
        mRentCarPayElement.setParams(mSubscribeDetailsInfo.getId(), mSubscribeDetailsInfo.getNotPay());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRentCarPayElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Parsing comes first because getRet() supplies the pay id passed to the payment
                // screen.
                mRentCarPayElement.parseResponseData(s);
                dissmissLoadingDialog();
                SelectPaymentMethodActivity.selectPaymentMethod(SubscribeDetailsYgxyActivity.this, mSubscribeDetailsInfo.getSubject(), mSubscribeDetailsInfo.getDesc(), Utils.formatPrice(mSubscribeDetailsInfo.getNotPay(), 2), mRentCarPayElement.getRet().getPayId(), mSubscribeDetailsInfo.getId(), SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    ToastUtil.shwoBottomToast(SubscribeDetailsYgxyActivity.this, exception.getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, SubscribeDetailsYgxyActivity.this);
                }
            }
        }));
    }
}
