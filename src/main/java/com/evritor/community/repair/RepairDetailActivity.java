/*
 * Shows the details of one repair request and lets the user act on it. On creation it reads the
 * request id from the launching intent, sets up a list backed by RepairDetailRecycleAdapter1 and
 * fetches the detail over the shared Volley queue. The parsed RepairSubscribeDetail is kept in
 * mRepairSubscribeDetail and drives the adapter's buttons: viewing images, commenting or
 * confirming depending on status, and paying. After a confirm, a submitted comment or a successful
 * payment, the activity sets RESULT_OK with "result_refresh_repair_list" so the caller can reload
 * its list. Pending requests are cancelled when the activity is destroyed.
 */
package com.evritor.community.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.RepairDetailRecycleAdapter1;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RepairSubscribeDetail;
import com.evritor.community.data.RepairSubscribeDetailModle;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.download.RepairDetailElement;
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

public class RepairDetailActivity extends BaseSwipBackAppCompatActivity implements AlipayUtils.OnAlipayListener{
    private final String TAG = "RepairDetailActivity";
    /**
     * Request id taken from the launching intent; sent with every detail fetch and passed to the
     * payment screen.
     */
    private String subId;
    private RepairDetailRecycleAdapter1 mSubscribeStepListAdapter;
    /**
     * Set only by a successful detail response; the comment, confirm and pay handlers read it.
     */
    private RepairSubscribeDetail mRepairSubscribeDetail;
    private RecyclerView recyclerView;
    private RepairDetailElement mRepairDetailElement;
    private SubscribeConfirmElement confirmElement;
    private AlipayUtils mAlipayUtils;
    private String customerPhone;
    @BindView(R.id.img_back_action_bar_top)ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)TextView tvTitle;
    @BindView(R.id.layout_loading_status)LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)PullToRefreshRecyclerView pullToRefresh;
    @BindView(R.id.layout_ui_container)View mUiContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail_override);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        // initData creates the request elements and subId that getRepairDetail uses, and initView
        // creates the adapter that initEvent attaches listeners to, so this order must be kept.
        initData();
        initView();
        initEvent();
        getRepairDetail();
    }

    private void initData(){
        mRepairDetailElement = new RepairDetailElement();
        confirmElement = new SubscribeConfirmElement();
        // The launcher must supply "key_incidentinfo_repair" as a RetRepairList.IncidentInfo;
        // without it getSubId is called on null and creation fails.
        RetRepairList.IncidentInfo incidentInfo = (RetRepairList.IncidentInfo) getIntent().getSerializableExtra("key_incidentinfo_repair");
        subId = incidentInfo.getSubId();
        // This activity registers itself as the listener, so payment outcomes from AlipayUtils
        // arrive in onPayFinished and onCheckFinished.
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
    }
    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("报修详情");
        recyclerView = pullToRefresh.getRefreshableView();
        // Pulling is disabled, so the pull-to-refresh view serves only as a container for a plain
        // RecyclerView.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        mSubscribeStepListAdapter = new RepairDetailRecycleAdapter1(this);
        recyclerView = pullToRefresh.getRefreshableView();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mSubscribeStepListAdapter);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back(){
       finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload(){
        // Ignores taps while a fetch is running so repeated taps do not queue duplicate requests.
        if(!mLoadStateView.isLoading()){
            getRepairDetail();
        }
    }

    private void initEvent() {
        mSubscribeStepListAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths,int index) {
                // Drops a second tap in quick succession so the picture viewer is not opened
                // twice.
                if (!Utils.isFastDoubleClick()) {
                Intent intent = new Intent(RepairDetailActivity.this, LookCommentPicActivity.class);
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
                // Status 3 opens the comment screen and status 6 confirms the order; for any other
                // status the tap does nothing.
                if (mRepairSubscribeDetail.getSubscribeDetailModle().getStatus()==3)
                {
                    submitComment();
                }else if (mRepairSubscribeDetail.getSubscribeDetailModle().getStatus()==6)
                {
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

    /**
     * Sends confirmElement with the current subId; a response body of "0" counts as success, which
     * reloads the detail and sets the refresh result without closing, while any other body shows a
     * network error.
     */
    private void confirmOrder(){
        showLoadingDialog();
        confirmElement.setmSubId(mRepairSubscribeDetail.getSubscribeDetailModle().getSubId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(confirmElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                showLoadingDialog();
                if ("0".equals(s)){
                    // Reloads so the adapter shows the updated status after confirmation.
                    getRepairDetail();
                    ToastUtil.shwoBottomToast(RepairDetailActivity.this, "确认成功");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("result_refresh_repair_list", true);
                    setResult(Activity.RESULT_OK, resultIntent);
                }else {
                    ToastUtil.shwoBottomToast(RepairDetailActivity.this, R.string.error_network);
                    dissmissLoadingDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError,RepairDetailActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Opens RepairCommentActivity with request code 0 and the detail's ids; onActivityResult
     * treats result code 1 for that request as a submitted comment.
     */
    public void submitComment() {
        if (!Utils.isFastDoubleClick()) {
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
        // Passes subject, description, the unpaid amount formatted to two decimals, actualId and
        // subId; the outcome comes back under REQUEST_SELECT_PAYMENT_METHOD in onActivityResult.
        SelectPaymentMethodActivity.selectPaymentMethod(this,
                mRepairSubscribeDetail.getSubscribeDetailModle().getSubject(),
                mRepairSubscribeDetail.getSubscribeDetailModle().getDescription(),
                Utils.formatPrice(mRepairSubscribeDetail.getSubscribeDetailModle().getNotPay(),2),
                mRepairSubscribeDetail.getSubscribeDetailModle().getActualId(), subId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
    }
    public void lookpic(){
        // Checks for a loaded detail and a non-empty image id, so before a load or when there is
        // no image the tap does nothing.
        if (!Utils.isFastDoubleClick()&&
                (mRepairSubscribeDetail!=null)&&
                (mRepairSubscribeDetail.getSubscribeDetailModle()!=null)&&
                (!TextUtils.isEmpty(mRepairSubscribeDetail.getSubscribeDetailModle().getImgId()))
                ) {
            Intent intent = new Intent(this, LookCommentPicActivity.class);
            intent.putExtra("key_image_path_comment", mRepairSubscribeDetail.getSubscribeDetailModle().getImgId());
            intent.putExtra("key_image_index_comment", 0);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 here is the comment screen's success code rather than RESULT_OK; it passes
        // the refresh flag upward and closes this screen.
        if (requestCode == 0 && resultCode == 1) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
        // The payment screen reports its outcome in "result_pay_complete"; if data is null or
        // lacks that extra, nothing happens.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            if (null != data && data.hasExtra("result_pay_complete")) {
                // A missing or false value counts as not completed.
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                checkPayResult(paysuccess);
            }
        }
    }

    /**
     * Acts only on success; when payment did not complete the screen stays open so the user can
     * try again.
     */
    private void checkPayResult(boolean paysuccess) {
        if (paysuccess) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_repair_pay_success");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            startActivity(intent);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    private void getRepairDetail(){
        mLoadStateView.loading();
        // The token is read from CacheUtils on every call, so each fetch uses the token cached at
        // that moment.
        mRepairDetailElement.setFixedParams(CacheUtils.getToken());
        mRepairDetailElement.setParams(subId,"repair");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mRepairDetailElement,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    dissmissLoadingDialog();
                    // Any parse or setup exception falls into the catch, which shows the failure
                    // state and leaves the content container unchanged.
                    mRepairSubscribeDetail = mRepairDetailElement.parseListResponse(s);
                    setupView(mRepairSubscribeDetail);
                    // On success the loading view is hidden and the content container shown.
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
                // No toast is shown because the failure state is displayed in mLoadStateView,
                // which the user can tap to retry through reload.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError,RepairDetailActivity.this);
                mLoadStateView.loadDataFail();
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Inserts a placeholder AppraisalInfo(2) at index 0 of the parsed appraisal list before
     * handing it to the adapter; each fetch parses a fresh object, so one placeholder is added per
     * load.
     */
    private void setupView(RepairSubscribeDetail repairSubscribeDetail){
        RepairSubscribeDetailModle repairSubscribeDetailModle = repairSubscribeDetail.getSubscribeDetailModle();
        mSubscribeStepListAdapter.setSubscribeDetailsInfo(repairSubscribeDetailModle);
        repairSubscribeDetail.getAppraisalInfos().add(0,new RetSubscribeDetails.AppraisalInfo(2));
        mSubscribeStepListAdapter.setAppraisalInfoList(repairSubscribeDetail.getAppraisalInfos());
    }

    @Override
    public void onCheckFinished(boolean exist) {

    }

    @Override
    public void onPayFinished(int ret, String result) {
        LogUtils.d(TAG, "onPayFinished:" + ret + "," + result);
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
        // Cancels requests queued under each element so their callbacks do not run after the
        // activity is gone.
        MyApplication.getInstance().cancelPendingRequests(confirmElement);
        MyApplication.getInstance().cancelPendingRequests(mRepairDetailElement);
    }
}
