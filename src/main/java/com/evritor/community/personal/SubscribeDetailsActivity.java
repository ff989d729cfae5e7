/*
 * Shows one booking's details as a single list of steps and appraisals, and lets the user pay,
 * cancel, confirm or rate it. onCreate reads the booking id and order number from the Intent,
 * builds the request elements, attaches the adapter and starts the first load. Each successful
 * load fills the adapter and then sets its pay, cancel, confirm and picture listeners, so those
 * listeners only exist once details have loaded. Each action that changes the order reloads the
 * details and calls setResult(1), which tells the launching screen that something changed.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.SubscribeStepRecycleAdapter1;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetSubScribeCancel;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.dialog.CancelOrderDialog;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.SubscribeCancelElement;
import com.evritor.community.download.SubscribeConfirmElement;
import com.evritor.community.download.SubscribeDetailsElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class SubscribeDetailsActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener, AlipayUtils.OnAlipayListener {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;

    /**
     * Latest parsed order details. It stays null until a load succeeds, and most actions read its
     * id, so they rely on a finished load.
     */
    private RetSubscribeDetails.SubscribeDetailsInfo mSubscribeDetailsInfo;
    /**
     * Appraisal rows from the last response. setupView puts an extra AppraisalInfo(2) entry at
     * index 0.
     */
    private List<RetSubscribeDetails.AppraisalInfo> mAppraisalList;
    /**
     * Details request element. Its params hold the booking id, and after each action they are set
     * to the loaded order's id before the refresh.
     */
    private SubscribeDetailsElement mSubscribeDetailsElement;
    private SubscribeStepRecycleAdapter1 mSubscribeStepListAdapter;
    private HttpDownload mHttpDownload;
    /**
     * Cancel request element. The token is fixed in initData, and the booking id is set in
     * cancelOrder just before each send.
     */
    private SubscribeCancelElement mSubscribeCancelElement;
    /**
     * Confirm request element. Its booking id is set just before each confirm request.
     */
    private SubscribeConfirmElement confirmElement;
    private AlipayUtils mAlipayUtils;
    private RecyclerView recyclerView;
    private CancelOrderDialog cancelOrderDialog;

    /**
     * Booking id taken from the Intent. It becomes the params of the first details request.
     */
    private String subcribeDetailId;
    /**
     * Order number taken from the Intent. It is only passed on to the adapter.
     */
    private String subcribeDetailOrderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_details_override);
        // Binding must run before initView, because initView reads pullToRefresh.
        ButterKnife.bind(this);
        initTitleBar();
        // initData must run before initView, which hands the order number to the adapter, and
        // before the load, which needs the element params.
        initData();
        initView();
        getSubsribeDetail();
    }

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

    private void initData() {
        // A missing extra gives null, and that null goes straight into the details request params.
        subcribeDetailId = getIntent().getStringExtra("key_id_subscribe_detail");
        subcribeDetailOrderNumber=getIntent().getStringExtra("key_order_number_subscribe_detail");
        mSubscribeDetailsElement = new SubscribeDetailsElement();
        // The token is read from the cache once, at creation, and reused for every later details
        // request.
        mSubscribeDetailsElement.setFixedParams(CacheUtils.getToken());
        mSubscribeDetailsElement.setParams(subcribeDetailId);
        confirmElement=new SubscribeConfirmElement();
        mHttpDownload = new HttpDownload(this);
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
        mSubscribeCancelElement = new SubscribeCancelElement();
        mSubscribeCancelElement.setFixedParams(CacheUtils.getToken());
        cancelOrderDialog = new CancelOrderDialog(this);
    }

    private void initView() {
        recyclerView = pullToRefresh.getRefreshableView();
        // Pull-to-refresh is off. A reload only happens after tapping the loading-status view or
        // after an action succeeds.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        mSubscribeStepListAdapter = new SubscribeStepRecycleAdapter1(this);
        mSubscribeStepListAdapter.setOrderNumber(subcribeDetailOrderNumber);
        recyclerView = pullToRefresh.getRefreshableView();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mSubscribeStepListAdapter);
    }

    private void setupView() {
        // getSubsribeDetail reassigns mAppraisalList from the new response just before this call,
        // then this inserts one AppraisalInfo(2) entry at the head of that list.
        mAppraisalList.add(0,new RetSubscribeDetails.AppraisalInfo(2));
        mSubscribeStepListAdapter.setAppraisalInfoList(mAppraisalList);
        mSubscribeStepListAdapter.setSubscribeDetailsInfo(mSubscribeDetailsInfo);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a load is running, so repeated taps do not queue duplicate
        // requests.
        if (mLoadingStatus.isLoading()) {
            return;
        }
        getSubsribeDetail();
    }

    private void initEvent() {
        // Runs after every successful load, so the listeners on the dialog and adapter are set
        // again each time.
        cancelOrderDialog.setCanceOrderlListener(new CancelOrderDialog.IOnOderCancelListener() {
            @Override
            public void cancelOrder() {
                SubscribeDetailsActivity.this.cancelOrder();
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
                // The dialog text depends on the appraisal type: "cmplain" shows the
                // complaint-cancel notice and any other type shows the order-cancel notice. If the
                // details are null, the dialog keeps its previous notice.
                if (mSubscribeDetailsInfo != null) {
                    if(mSubscribeDetailsInfo.getAppraisalType().equals("cmplain")) {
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
                // proStatus "3" opens the rating screen and "6" sends a confirm. Any other status
                // makes the button do nothing.
                if("3".equals(mSubscribeDetailsInfo.getProStatus())){

                    rateOrder();
                }else if("6".equals(mSubscribeDetailsInfo.getProStatus())){
                    confirmOrder();
                }
            }
        });

        mSubscribeStepListAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths,int index) {
                // Quick repeat taps are dropped, so only one picture screen opens.
                if(!Utils.isFastDoubleClick()){
                    Intent intent=new Intent(SubscribeDetailsActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment",paths);
                    intent.putExtra("key_image_index_comment",index);
                    startActivity(intent);
                }
            }
        });

    }

    //支付
    private void pay() {

        // The price is formatted to 2 decimals.
        SelectPaymentMethodActivity.selectPaymentMethod(this, mSubscribeDetailsInfo.getSubject(), mSubscribeDetailsInfo.getDesc(),
                Utils.formatPrice(mSubscribeDetailsInfo.getNotPay(),2), mSubscribeDetailsInfo.getSource(), mSubscribeDetailsInfo.getId(),SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
    }

    //取消订单
    private void cancelOrder() {

        // Only the booking id changes per cancel. The token set in initData stays.
        mSubscribeCancelElement.setParams(mSubscribeDetailsInfo.getId());
        cancelSubcribe();
    }

    //评论
    private void rateOrder() {

        // Opens the rating screen with request code 1. onActivityResult refreshes only when the
        // request code is 1 and the result code is also 1.
        if(!Utils.isFastDoubleClick()){
            Intent intent = new Intent(this, SubscribeRateActivity.class);
            intent.putExtra("BUSID", mSubscribeDetailsInfo.getBussId());
            intent.putExtra("SUBID", mSubscribeDetailsInfo.getId());//产品订单预约id
            intent.putExtra("WOID", mSubscribeDetailsInfo.getWoId());//工单ID
            intent.putExtra("BUSSTEPID", mSubscribeDetailsInfo.getBusStepId());//步骤id
            intent.putExtra("TYPE", mSubscribeDetailsInfo.getAppraisalType());
            startActivityForResult(intent, 1);
        }

    }

    //确认
    private void confirmOrder() {
        // On success the dialog is not closed here. The details reload that follows closes it in
        // its own callbacks.
        showLoadingDialog();
        confirmElement.setmSubId(mSubscribeDetailsInfo.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(confirmElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                showLoadingDialog();
                // The server answers with a plain string. "0" means confirmed, and any other value
                // shows the network-error toast.
                if ("0".equals(s)) {
                    ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, "确认成功");//确认成功
                    getSubsribeDetail();
                    setResult(1);
                } else {
                    ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, R.string.error_network);
                    dissmissLoadingDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, SubscribeDetailsActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //评论成功
        if (requestCode == 1 && resultCode == 1) {
            // The comment button is hidden straight away, before the refreshed details arrive.
            mSubscribeStepListAdapter.goneBtnComment();
            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
            showLoadingDialog();
            getSubsribeDetail();
            setResult(1);
        }
        //支付成功返回
        if(requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD && data != null && data.hasExtra("result_pay_complete")){
            // The false default never applies here, because hasExtra was checked just before.
            boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
            checkPayResult(paysuccess);
        }
    }

    private void checkPayResult(boolean paysuccess) {
        // A false result changes nothing. On success the operate layout and pay button are hidden
        // at once, and then the details reload.
        if (paysuccess) {
            mSubscribeStepListAdapter.goneOpreateLayout();
            mSubscribeStepListAdapter.goneBtnPay();
            // Points the details request at the loaded order's id before refreshing.
            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
            showLoadingDialog();
            getSubsribeDetail();
            setResult(1);
        }
    }



    private void getSubsribeDetail() {
         // The loading state shows until the response arrives. Success hides it, and an empty or
         // failed reply turns it into the matching state.
         mLoadingStatus.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeDetailsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // Any exception is caught below and shows the failure state, whether it comes
                    // from parsing, setupView or initEvent.
                    RetSubscribeDetails subscribeDetails = mSubscribeDetailsElement.parseListResponse(s);
                    mSubscribeDetailsInfo = subscribeDetails.getDetailsInfo();
                    if (mSubscribeDetailsInfo == null) {
                        // No detail info shows the empty state. The list is left as it was, and
                        // the listeners are not set.
                        mLoadingStatus.loadEmptyData();
                    } else {
                        mAppraisalList = subscribeDetails.getAppraisalList();
                        setupView();
                        initEvent();
                        ViewUtil.gone(mLoadingStatus);
                        ViewUtil.visiable(mUiContainer);
                    }
                    // The loading dialog is closed in every branch, because callers such as the
                    // pay and rate result handlers open it before calling this.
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
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, SubscribeDetailsActivity.this);
                mLoadingStatus.loadDataFail();
            }
        }));
    }

    //取消订单
    private void cancelSubcribe() {
        // Reply "0" means cancelled and reloads the details. "1" and "2" show why the cancel was
        // refused. Any other reply just closes the dialog with no message.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeCancelElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                if (s.equals("0")) {
                    ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, "取消订单成功!");//取消订单成功
                    // The operate layout is hidden before the reload, so the user cannot press the
                    // buttons again while the reload runs.
                    mSubscribeStepListAdapter.goneOpreateLayout();
                    mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
                    showLoadingDialog();
                    getSubsribeDetail();
                    setResult(1);
                } else if (s.equals("1")) {
                    dissmissLoadingDialog();
                    ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, "订单已派出!");
                } else if (s.equals("2")) {
                    dissmissLoadingDialog();
                    ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, "订单当前状态不可取消!");
                } else {
                    dissmissLoadingDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, SubscribeDetailsActivity.this);
            }
        }));
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        // A nonzero ret means the transfer itself failed, so the code or status is never read.
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
            return;
        }

        if (mSubscribeDetailsElement.getAction().equals(action)) {
            RetSubscribeDetails retSubscribeDetails = mSubscribeDetailsElement.getRet();
            if (retSubscribeDetails.getCode().equals("000")) {
                //设置订单详情信息
                mSubscribeDetailsInfo = retSubscribeDetails.getDetailsInfo();
                mAppraisalList = retSubscribeDetails.getAppraisalList();
                mAppraisalList.add(0,new RetSubscribeDetails.AppraisalInfo(2));
                mSubscribeStepListAdapter.setAppraisalInfoList(mAppraisalList);
                mSubscribeStepListAdapter.notifyDataSetChanged();
                setupView();
            } else if (retSubscribeDetails.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            }

        } else if (mSubscribeCancelElement.getAction().equals(action)) {

            RetSubScribeCancel retSubScribeCancel = mSubscribeCancelElement.getRet();
            if (retSubScribeCancel.getCode().equals("000")) {

                // Status "0" means cancelled, and "1" and "2" show refusal toasts. Any other
                // status shows nothing.
                if (retSubScribeCancel.getStatus().equals("0")) {
                    ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, "取消订单成功!");//取消订单成功
                    if (mSubscribeStepListAdapter != null) {
                        mSubscribeStepListAdapter.goneOpreateLayout();
                    }
                    mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
                    showLoadingDialog();
                    // This refresh goes through mHttpDownload, not the application request queue
                    // that getSubsribeDetail uses.
                    mHttpDownload.downloadTask(mSubscribeDetailsElement);
                    setResult(1);
                } else if (retSubScribeCancel.getStatus().equals("1")) {
                    ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, "订单已派出!");
                } else if (retSubScribeCancel.getStatus().equals("2")) {
                    ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, "订单当前状态不可取消!");
                }

            } else if (retSubScribeCancel.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(SubscribeDetailsActivity.this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            }

        }
    }

    @Override
    public void onCheckFinished(boolean exist) {
        //支付宝
    }

    @Override
    public void onPayFinished(int ret, String result) {
        LogUtils.d("PAY", "onPayFinished:" + ret + "," + result);
        if (ret == 0) {
            mSubscribeStepListAdapter.goneOpreateLayout();
            mSubscribeStepListAdapter.goneBtnPay();
            mSubscribeDetailsElement.setParams(mSubscribeDetailsInfo.getId());
            showLoadingDialog();
            getSubsribeDetail();
            setResult(1);
        }
    }

    @Override
    protected void onDestroy() {

        // Cancels the queued requests tagged with each element, so their callbacks, which touch
        // views and dialogs, do not run after the screen is gone.
        MyApplication.getInstance().cancelPendingRequests(mSubscribeDetailsElement);
        MyApplication.getInstance().cancelPendingRequests(mSubscribeCancelElement);
        MyApplication.getInstance().cancelPendingRequests(confirmElement);
        super.onDestroy();
    }

}
