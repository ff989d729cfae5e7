/*
 * Shows one complaint's detail screen. On create it reads the complaint id from the launching
 * intent and requests the detail from the server. It renders the detail in one RecyclerView that
 * switches between a progress adapter, which has server-driven bottom buttons, and a comment
 * adapter, which has a text input. Each bottom button's type code routes to an order operation,
 * payment, evaluation, or a cancel confirmation. Confirming, operating and commenting reload the
 * detail, and several of them return RESULT_OK with a refresh flag to the caller. Most handlers
 * read the parsed detail held in a shared field, so they expect a successful load to have happened
 * first.
 */
package com.evritor.community.complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ComplainDetailRecyViewAdapter;
import com.evritor.community.adapter.ComplainYgxyDetailRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RepairSubscribeDetail;
import com.evritor.community.data.RepairSubscribeDetailModle;
import com.evritor.community.data.RetEvaluateTemplate;
import com.evritor.community.data.RetSubscribeAddAppraisal;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.data.SaveEvaluateInfo;
import com.evritor.community.dialog.CancelOrderDialog;
import com.evritor.community.download.EvaluateTemplateElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.PraiseOrStampElement;
import com.evritor.community.download.RepairDetailNewElement;
import com.evritor.community.download.SubscribeAddAppraisalElement;
import com.evritor.community.download.SubscribeConfirmElement;
import com.evritor.community.download.SubscribeOperateElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.most.food.PaySuccessActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.repair.RepairCommentActivity;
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
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 新 投诉详情界面
 */
public class ComplainDetailActivityNew extends BaseSwipBackAppCompatActivity implements AlipayUtils.OnAlipayListener, HttpDownload.OnDownloadFinishedListener {
  
    /**
     * Log tag, used by the pay-result and comment-list log lines.
     */
    private final String TAG = "ComplainDetailNewActivity";
    @BindView(R.id.btn_go_to_pay)
    Button mBtnGoToPay;
    @BindView(R.id.btn_cancel_order)
    Button mBtnCancelOrder;
    @BindView(R.id.btn_confirm_receive_order)
    Button mBtnConfirmReceiveOrder;
    @BindView(R.id.btn_comment)
    Button mBtnComment;
    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;
    @BindView(R.id.tv_comment_activity_complain_detail)
    TextView tvSubmitComment;
    @BindView(R.id.ed_input_comment_activity_complain_detail)
    EmojiconEditText edComplain;
    @BindView(R.id.rl_com_comment)
    RelativeLayout mRlComComent;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    /**
     * Created in initData and given its confirm listener in initEvent, so initData must run before
     * initEvent or that call would dereference null.
     */
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Set by a type "05" button just before the dialog opens, then read when the user confirms the
     * cancel. It carries the id across the dialog round trip.
     */
    private String mOperateId;
    private SubscribeOperateElement mSubscribeOperateElement;

    /*头部详情*/
    private RecyclerView mRecyclerView;
    private RepairDetailNewElement mRepairDetailElement;
    /**
     * Complaint id from the intent extra "key_incidentinfo_repair". It is sent with the detail
     * request, with every order operation and with the payment call.
     */
    private String subId;
    /**
     * Null until the first detail response parses. Replaced on every reload, and read by most
     * click handlers.
     */
    private RepairSubscribeDetail mRepairSubscribeDetail;
    private ComplainYgxyDetailRecycleAdapter mSubscribeStepListAdapter;
    /**
     * Fixed slots for server buttons. The server button at index i always lands in mButtons[i], so
     * this order decides which physical button shows each action.
     */
    private Button[] mButtons;
    private SubscribeConfirmElement confirmElement;
    /**
     * Server button descriptors from the last parsed detail. setupBottomButton reads them.
     */
    private List<RetSubscribeDetails.ButtonInfo> mButtonList;
    private ComplainDetailRecyViewAdapter mComplainDetailRecyclerViewAdapter;

    /**
     * 提交评论
     */
    private EvaluateTemplateElement mEvaluateTemplateElement;
    private SubscribeAddAppraisalElement mSubscribeAddAppraisalElement;
    /**
     * Evaluation scores built once from the server template. Later submits reuse them instead of
     * fetching the template again.
     */
    private List<SaveEvaluateInfo> saveEvaluateInfoList;
    private HttpDownload mHttpDownload;
    private PraiseOrStampElement praiseOrStampElement;
    /**
     * True while a praise request is in flight. It blocks a second praise until either callback
     * clears it.
     */
    private boolean isPraisingOther=false;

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
        // Binding must come first, because initView and initEvent use the bound views.
        ButterKnife.bind(this);
        // Order matters: initData creates the dialog and request elements, initView creates the
        // adapters, and initEvent attaches listeners to both.
        initData();
        initView();
        initEvent();
        //获取投诉详情
        getRepairDetail(false);
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("投诉详情");
        // Pulling is disabled; the widget only hosts the RecyclerView.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        mSubscribeStepListAdapter = new ComplainYgxyDetailRecycleAdapter(this);
        mComplainDetailRecyclerViewAdapter = new ComplainDetailRecyViewAdapter(this);
        mSubscribeStepListAdapter.setIsHaveExpectTime(false);
        // The single list view that both adapters take turns occupying.
        mRecyclerView = pullToRefresh.getRefreshableView();
        // With four slots, a fifth server button is never shown.
        mButtons = new Button[]{mBtnCancelOrder, mBtnGoToPay, mBtnConfirmReceiveOrder, mBtnComment};
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps while a load is already running, so a tap on the failure view cannot start
        // duplicate requests.
        if (!mLoadStateView.isLoading()) {
            getRepairDetail(false);
        }
    }

    private void initEvent() {
        // Opens the picture viewer at the tapped index. The fast-double-click check stops two
        // viewers from opening.
        mSubscribeStepListAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(ComplainDetailActivityNew.this, LookCommentPicActivity.class);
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
                // Status 3 opens the evaluation screen and status 6 confirms completion; any other
                // status does nothing. The adapter is attached to the list only after a detail
                // loads, so the detail field is set by the time this runs.
                if (mRepairSubscribeDetail.getSubscribeDetailModle().getStatus() == 3) {
                    submitComment();
                } else if (mRepairSubscribeDetail.getSubscribeDetailModle().getStatus() == 6) {
                    confirmOrder();
                }
            }
        });
        /*支付操作*/
        mSubscribeStepListAdapter.setPayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        /*评论操作*/
        mSubscribeStepListAdapter.setCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to comment mode: hides the action bar, shows the comment input, and
                // swaps the list to the comment adapter.
                ViewUtil.gone(mLlOperation);
                ViewUtil.visiable(mRlComComent);
                if (mRepairSubscribeDetail != null) {
                    setCommentView(mRepairSubscribeDetail);
                }
            }
        });
        //取消订单
        cancelOrderDialog.setCanceOrderlListener(new CancelOrderDialog.IOnOderCancelListener() {
            @Override
            public void cancelOrder() {
                operateOrder(mOperateId);
            }
        });

        /*查看详情投诉图片*/
        mComplainDetailRecyclerViewAdapter.setLookDetailPicListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookpic();
            }
        });
        /*评价或确认完成 */
        mComplainDetailRecyclerViewAdapter.setCommentOrConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRepairSubscribeDetail.getSubscribeDetailModle().getStatus() == 3) {
                    submitComment();
                } else if (mRepairSubscribeDetail.getSubscribeDetailModle().getStatus() == 6) {
                    confirmOrder();
                }
            }
        });
        /*支付操作*/
        mComplainDetailRecyclerViewAdapter.setPayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        //进度点击事件
        mComplainDetailRecyclerViewAdapter.setScheduleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverse of the comment switch: shows the action bar, hides the input, and puts
                // the progress adapter back.
                ViewUtil.visiable(mLlOperation);
                ViewUtil.gone(mRlComComent);
                if (mRepairSubscribeDetail != null) {
                    setupView(mRepairSubscribeDetail);
                }
            }
        });

        //点赞
        mComplainDetailRecyclerViewAdapter.setPraiseOtherListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the clicked CommentInfo in the view's tag; the praise count
                // is later written back into that same object.
                RetSubscribeDetails.CommentInfo appraisalInfo= (RetSubscribeDetails.CommentInfo) v.getTag();
                if(!isPraisingOther) {
                    praiseOther(appraisalInfo);
                }
            }
        });
        // 根据输入内容启用提交按钮
        edComplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled only for non-empty text. Clearing the field after a
                // successful post disables it again through this watcher.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSubmitComment.setEnabled(false);
                } else {
                    tvSubmitComment.setEnabled(true);
                }
            }
        });

    }

    /**
    * 投诉详情
    */
    private void getRepairDetail(boolean isComment) {
        // isComment picks which adapter renders the result. False gives the progress view with
        // buttons, and true gives the comment list.
        mLoadStateView.loading();
        mRepairDetailElement.setFixedParams(CacheUtils.getToken());
        // The type string "cmplain" is sent exactly as written. The same literal appears in the
        // appraisal submit.
        mRepairDetailElement.setParams(subId,"cmplain");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRepairDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // Also dismisses the loading dialog shown by whichever action triggered this
                    // reload.
                    dissmissLoadingDialog();
                    mRepairSubscribeDetail = mRepairDetailElement.parseListResponse(s);
                    // Stores the buttons before either view is set up, because setupView reads the
                    // field rather than the detail passed in.
                    mButtonList = mRepairSubscribeDetail.getButtonList();
                    if(isComment){
                        setCommentView(mRepairSubscribeDetail);
                    }else{
                        setupView(mRepairSubscribeDetail);
                    }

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
                // Errors are handled without a toast. The failure state is the only feedback.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, ComplainDetailActivityNew.this);
                mLoadStateView.loadDataFail();
                dissmissLoadingDialog();
            }
        }));

    }

    private void setupView(RepairSubscribeDetail repairSubscribeDetail) {
        // A new layout manager is set each time because the list may have held the other adapter.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mSubscribeStepListAdapter);
        RepairSubscribeDetailModle repairSubscribeDetailModle = repairSubscribeDetail.getSubscribeDetailModle();
        mSubscribeStepListAdapter.setSubscribeDetailsInfo(repairSubscribeDetailModle);

        //测评信息
        List<RetSubscribeDetails.AppraisalInfo> appraisalInfos = new ArrayList<>();
        // A marker entry built with 2 always sits at index 0, ahead of the server's appraisals.
        // For example, three server appraisals give the adapter four items.
        appraisalInfos.add(0, new RetSubscribeDetails.AppraisalInfo(2));
        // A null appraisal list becomes empty, so the adapter always gets at least the marker
        // item.
        appraisalInfos.addAll(mRepairSubscribeDetail.getAppraisalInfos() != null ? mRepairSubscribeDetail.getAppraisalInfos() : new ArrayList<RetSubscribeDetails.AppraisalInfo>());
        mSubscribeStepListAdapter.setAppraisalInfos(appraisalInfos);

        // The bottom bar is rebuilt only in progress mode. Comment mode leaves it hidden.
        setupBottomButton(repairSubscribeDetailModle);
    }

    /***
     * 处理评论列表信息
     */
    private void setCommentView(RepairSubscribeDetail repairSubscribeDetail){
        LogUtils.i(TAG,"设置列表");
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mComplainDetailRecyclerViewAdapter);
        RepairSubscribeDetailModle repairSubscribeDetailModle = repairSubscribeDetail.getSubscribeDetailModle();
        mComplainDetailRecyclerViewAdapter.setSubscribeDetailsInfo(repairSubscribeDetailModle);
        //测评信息
        List<RetSubscribeDetails.CommentInfo> appraisalInfos = new ArrayList<>();
        // Same layout as the progress view: a marker CommentInfo(2) at index 0, then the server
        // comment records, or none if the server returned null.
        appraisalInfos.add(0, new RetSubscribeDetails.CommentInfo(2));
        appraisalInfos.addAll(mRepairSubscribeDetail.getCommentRecords() != null ? mRepairSubscribeDetail.getCommentRecords() : new ArrayList<RetSubscribeDetails.CommentInfo>());
        mComplainDetailRecyclerViewAdapter.setList(appraisalInfos);

    }

    //确认完成
    private void confirmOrder() {
        // Sends the complaint's own subId from the parsed detail, not the intent extra.
        showLoadingDialog();
        confirmElement.setmSubId(mRepairSubscribeDetail.getSubscribeDetailModle().getSubId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(confirmElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                showLoadingDialog();
                // Only the body "0" counts as success. Any other body shows the network error
                // toast and closes the dialog.
                if ("0".equals(s)) {
                    // On success the reload dismisses the dialog, and the result is set without
                    // finishing, so the user stays and sees the new status.
                    getRepairDetail(false);
                    ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, "确认成功");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("result_refresh_repair_list", true);
                    setResult(RESULT_OK, resultIntent);
                } else {
                    ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, R.string.error_network);
                    dissmissLoadingDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the detail load, this error path shows a toast through handleError.
                VolleyErrorHelper.handleError(volleyError, ComplainDetailActivityNew.this);
                dissmissLoadingDialog();
            }
        }));
    }

    private void setupBottomButton(RepairSubscribeDetailModle subscribeDetailsInfo) {
        // A null or empty button list hides the whole action bar.
        if (mButtonList != null && mButtonList.size() != 0) {
            for (int i = 0; i < mButtons.length; i++) {
                // Hides every slot first, so buttons from an earlier load don't stay visible when
                // the new list is shorter.
                ViewUtil.gone(mButtons[i]);
            }
            ViewUtil.visiable(mLlOperation);
            for (int i = 0; i < mButtonList.size(); i++) {
                RetSubscribeDetails.ButtonInfo info = mButtonList.get(i);
                // A null entry still takes up its index, so its slot stays hidden. For example,
                // [A, null, B] shows slots 0 and 2.
                if (info != null) {
                    if (i >= mButtons.length)
                        break;
                    ViewUtil.visiable(mButtons[i]);
                    mButtons[i].setText(info.getOperateName());
                    // A colour value of "1" gives the red outlined style; anything else, including
                    // null, gives black.
                    if ("1".equals(info.getButtonColour())) {
                        mButtons[i].setBackgroundResource(R.drawable.selector_btn_corner_red_stroke);
                        mButtons[i].setTextColor(getResources().getColor(R.color.selector_theme_red));
                    } else {
                        mButtons[i].setBackgroundResource(R.drawable.selector_btn_corner_black_stroke);
                        mButtons[i].setTextColor(getResources().getColor(R.color.selector_theme_black_submit_complain));
                    }
                    // Each button gets a listener bound to its own descriptor, replacing any
                    // listener from the previous load.
                    mButtons[i].setOnClickListener(new MyOnClickListener(info));
                }
            }
        } else {
            ViewUtil.gone(mLlOperation);
        }
    }

    @Override
    public void onCheckFinished(boolean exist) {

    }

    //评价操作
    public void submitComment() {
        // Opens the evaluation screen with request code 0. onActivityResult treats that code with
        // result 1 as a finished evaluation.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, RepairCommentActivity.class);
            intent.putExtra("key_is_repair_comment", true);
            intent.putExtra("BUSID", mRepairSubscribeDetail.getSubscribeDetailModle().getBusId());
            intent.putExtra("SUBID", mRepairSubscribeDetail.getSubscribeDetailModle().getSubId());
            intent.putExtra("WOID", mRepairSubscribeDetail.getSubscribeDetailModle().getWoId());
            intent.putExtra("BUSSTEPID",mRepairSubscribeDetail.getSubscribeDetailModle().getBusStepId());
            startActivityForResult(intent, 0);
        }
    }

    //支付操作
    public void pay() {
        // The unpaid amount is formatted to two decimals.
        SelectPaymentMethodActivity.selectPaymentMethod(
                ComplainDetailActivityNew.this,
                mRepairSubscribeDetail.getSubscribeDetailModle().getSubject(),
                mRepairSubscribeDetail.getSubscribeDetailModle().getDescription(),
                Utils.formatPrice(mRepairSubscribeDetail.getSubscribeDetailModle().getNotPay(), 2),
                mRepairSubscribeDetail.getSubscribeDetailModle().getActualId(),
                subId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
    }

    /**
     * 看图操作
     */
    public void lookpic() {
        // Requires a loaded detail with a non-empty image id. That id string is passed as the
        // image path, opening at index 0.
        if (!Utils.isFastDoubleClick() && mRepairSubscribeDetail != null && mRepairSubscribeDetail.getSubscribeDetailModle() != null && !TextUtils.isEmpty(mRepairSubscribeDetail.getSubscribeDetailModle().getImgId())) {
            Intent intent = new Intent(this, LookCommentPicActivity.class);
            intent.putExtra("key_image_path_comment", mRepairSubscribeDetail.getSubscribeDetailModle().getImgId());
            intent.putExtra("key_image_index_comment", 0);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 with result 1 means the evaluation was saved. The caller is told to refresh
        // and this screen closes.
        if (requestCode == 0 && resultCode == 1) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
        // Only an intent that explicitly carries result_pay_complete is acted on, so a back press
        // with no data is ignored.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                // A missing boolean falls back to false, and false leaves the user on this screen.
                checkPayResult(paysuccess);
            }
        }
    }

    private void checkPayResult(boolean paysuccess) {
        // Only success acts: it opens the repair-type success screen, flags the caller to refresh,
        // and closes this screen.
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

    @Override
    public void onPayFinished(int ret, String result) {
        LogUtils.d(TAG, "onPayFinished:" + ret + "," + result);
        // Any nonzero return code is ignored, so the user stays on the detail to retry.
        if (ret == 0) {   //支付成功，跳转到支付成功界面
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_repair_pay_success");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_refresh_repair_list", true);
            startActivity(intent);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Maps one server button to an action by its type code string. Codes not listed below, and
     * "04", do nothing.
     */
    private class MyOnClickListener implements View.OnClickListener {

        private RetSubscribeDetails.ButtonInfo mInfo;

        public MyOnClickListener(RetSubscribeDetails.ButtonInfo info) {
            mInfo = info;
        }

        @Override
        public void onClick(View v) {
            if (mInfo != null) {
                // Type "01" runs the operation immediately with no confirmation.
                if ("01".equals(mInfo.getButtonType())) {
                    operateOrder(mInfo.getOperateId());
                } else if ("02".equals(mInfo.getButtonType())) { //支付
                    pay();
                } else if ("03".equals(mInfo.getButtonType())) {
                    submitComment();
                } else if ("04".equals(mInfo.getButtonType())) { //联系管理员

                } else if ("05".equals(mInfo.getButtonType())) { //取消
                    // Type "05" defers the operation: it stores the id, and the dialog's confirm
                    // callback passes it to operateOrder.
                    mOperateId = mInfo.getOperateId();
                    cancelOrderDialog.setNotice("您确定要取消吗？");
                    cancelOrderDialog.show();
                }
            }
        }
    }

    private void operateOrder(String operateId) {
        showLoadingDialog();
        // Sends the chosen operation id together with the complaint id.
        mSubscribeOperateElement.setParams(operateId, subId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeOperateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mSubscribeOperateElement.parseResponse(s);
                dissmissLoadingDialog();
                // The toast shows the raw response body as its message.
                ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, s);
                // Reloads in progress mode and marks the caller for refresh, but does not finish.
                getRepairDetail(false);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result_refresh_repair_list", true);
                setResult(RESULT_OK, resultIntent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The loading dialog closes before the error is handled.
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, ComplainDetailActivityNew.this);
            }
        }));
    }

    private void initData() {
        mSubscribeAddAppraisalElement = new SubscribeAddAppraisalElement();
        mEvaluateTemplateElement = new EvaluateTemplateElement();
        praiseOrStampElement = new PraiseOrStampElement();
        mHttpDownload = new HttpDownload(this);
        mRepairDetailElement = new RepairDetailNewElement();
        confirmElement = new SubscribeConfirmElement();
        mSubscribeOperateElement = new SubscribeOperateElement();
        // Null if the extra is absent; then every request that uses subId gets null.
        subId = getIntent().getStringExtra("key_incidentinfo_repair");
        AlipayUtils mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
        // Created here so that initEvent, which runs later, can attach its listener.
        cancelOrderDialog = new CancelOrderDialog(this);
    }

    @OnClick(R.id.tv_comment_activity_complain_detail)
    public void submit() {
        // The dialog shown here is closed either on a failure path or by the reload after a
        // successful post.
        showLoadingDialog();
        // An empty cached list is treated as missing, so the template is fetched again.
        if (saveEvaluateInfoList != null && !saveEvaluateInfoList.isEmpty()) {
            submitComment(saveEvaluateInfoList);
        } else {
            getEvaluateTemplate();
        }
    }

    private void getEvaluateTemplate() {
        //获取评价模板，默认全部5分
        mEvaluateTemplateElement.setFixedParams(CacheUtils.getToken());
        // The template is requested by the complaint's busId.
        mEvaluateTemplateElement.setParams(mRepairSubscribeDetail.getSubscribeDetailModle().getBusId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEvaluateTemplateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    RetEvaluateTemplate retEvaluateTemplate = mEvaluateTemplateElement.parseListResponse(s);
                    saveEvaluateInfoList = new ArrayList<>();
                    // Every template item gets the score "5". For example, three items give three
                    // SaveEvaluateInfo entries, each "5". An empty template posts an empty list,
                    // and the next submit fetches the template again.
                    for (RetEvaluateTemplate.EvaluateInfo info : retEvaluateTemplate.getList()) {
                        info.setEvaluateVal("5");
                        SaveEvaluateInfo saveEvaluateInfo = new SaveEvaluateInfo(info.getId(), "5");
                        saveEvaluateInfoList.add(saveEvaluateInfo);
                    }
                    submitComment(saveEvaluateInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure or a missing list lands here, and the dialog is closed.
                    ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, R.string.error_failed);
                    dissmissLoadingDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, R.string.error_failed);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * 提交评价内容
     *
     * @param mList 评分
     */
    private void submitComment(List<SaveEvaluateInfo> mList) {
        mSubscribeAddAppraisalElement.setFixedParams(CacheUtils.getToken());
        // Posts the trimmed input together with the detail's subId, woId and busStepId.
        mSubscribeAddAppraisalElement.setParams(mRepairSubscribeDetail.getSubscribeDetailModle().getSubId(), mRepairSubscribeDetail.getSubscribeDetailModle().getWoId(), mRepairSubscribeDetail.getSubscribeDetailModle().getBusStepId(), "cmplain", edComplain.getText().toString().trim(), "");
        mSubscribeAddAppraisalElement.setAppraisalNode("2");
        mSubscribeAddAppraisalElement.setSaveEvaluateInfoList(mList);
        // The result comes back asynchronously through onDownloadFinished, because initData
        // created HttpDownload with this activity as its listener.
        mHttpDownload.downloadTask(mSubscribeAddAppraisalElement);
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        // A nonzero ret means the download itself failed, whatever the action was.
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
            dissmissLoadingDialog();
        } else {
            // Only the appraisal action is handled; a successful download for any other action is
            // ignored.
            if (mSubscribeAddAppraisalElement.getAction().equals(action)) {
                RetSubscribeAddAppraisal retSubscribeAddAppraisal = mSubscribeAddAppraisalElement.getRet();
                // Code "000" is success: hide the keyboard, reload straight into comment mode so
                // the new comment appears, and clear the input.
                if (retSubscribeAddAppraisal.getCode().equals("000")) {
                    if (edComplain != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromInputMethod(edComplain.getWindowToken(), 0);  //强制隐藏键盘
                    }
                    getRepairDetail(true);
                    edComplain.setText("");
                    pickUpKeyboard();
                } else if (retSubscribeAddAppraisal.getCode().equals("105")) {
                    dissmissLoadingDialog();
                    ToastUtil.shwoBottomToast(this, "暂不支持该操作");
                } else if (retSubscribeAddAppraisal.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                    dissmissLoadingDialog();
                } else {
                    ToastUtil.shwoBottomToast(this, R.string.error_failed);
                    dissmissLoadingDialog();
                }
            }
        }

    }

    /**
     * 操作完成后，收起键盘
     */
    private void pickUpKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard using the decor view's window token, so it works whichever view has
        // focus.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /***
     * 点赞
     */
    private void praiseOther(RetSubscribeDetails.CommentInfo appraisalInfo) {
        showLoadingDialog();
        // Set before the request is queued, and cleared in both the success and error callbacks.
        isPraisingOther=true;
        praiseOrStampElement.setmToken(CacheUtils.getToken());
        praiseOrStampElement.setIsPraise(true);
        praiseOrStampElement.setObjectId(appraisalInfo.getAppraisalId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(praiseOrStampElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                isPraisingOther=false;
                dissmissLoadingDialog();

                try {
                    // An empty body is read as "already rated today".
                    if(TextUtils.isEmpty(s)) {
                        ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, "您今天已经点评过了");
                    }else {
                        // A non-numeric body throws here and lands in the catch, which shows the
                        // network error toast.
                        int result=Integer.parseInt(s);
                        if (result > 0) {
                            int upNumber=0;
                            // The count is raised locally instead of reloading. For example, "7"
                            // becomes "8", and an empty count becomes "1".
                            if(!TextUtils.isEmpty(appraisalInfo.getAppraisalCount())){
                                upNumber=Integer.parseInt(appraisalInfo.getAppraisalCount());
                            }
                            appraisalInfo.setAppraisalCount(""+(upNumber+1));
                            ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, "+1\n点赞成功");
                            // Redraws the list so the edited CommentInfo shows its new count.
                            mComplainDetailRecyclerViewAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, "您今天已经点评过了");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, R.string.error_network);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) volleyError;
                    // A 105 status code means the operation is not supported. Other status codes,
                    // and all other errors, show the network error message.
                    if (unkonwStatusException.getCode().equals("105")) {
                        ToastUtil.shwoBottomToast(ComplainDetailActivityNew.this, "暂不支持该操作");
                    } else {
                        VolleyErrorHelper.handleError(volleyError, ComplainDetailActivityNew.this, getString(R.string.error_network));
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, ComplainDetailActivityNew.this, getString(R.string.error_network));
                }
                isPraisingOther=false;
                dissmissLoadingDialog();
            }
        }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests for these elements as the screen is destroyed.
        MyApplication.getInstance().cancelPendingRequests(confirmElement);
        MyApplication.getInstance().cancelPendingRequests(mRepairDetailElement);
        MyApplication.getInstance().cancelPendingRequests(mSubscribeAddAppraisalElement);
        MyApplication.getInstance().cancelPendingRequests(mEvaluateTemplateElement);
        MyApplication.getInstance().cancelPendingRequests(praiseOrStampElement);
    }
}
