/*
 * Shows one complaint's details and its appraisals in a list, and lets the user post an appraisal,
 * praise or stamp the complaint, and praise an appraisal. onCreate binds the views, builds the
 * request parameter objects, wires the adapter's click listeners and then fetches the detail. The
 * fetched detail feeds both the adapter and resultIntent, and finish() hands resultIntent back to
 * the caller each time it runs. Submitting fetches an evaluation template when no rated list is
 * cached, rates every item "5", and sends the list through HttpDownload; that call's callback
 * reloads the detail on success. Praise and stamp requests go through the shared Volley queue with
 * one shared PraiseOrStampElement, guarded by in-flight boolean flags.
 */
package com.evritor.community.complain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ComplainDetailRecyclerViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RepairSubscribeDetail;
import com.evritor.community.data.RepairSubscribeDetailModle;
import com.evritor.community.data.RetEvaluateTemplate;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.data.RetSubscribeAddAppraisal;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.data.SaveEvaluateInfo;
import com.evritor.community.download.EvaluateTemplateElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.PraiseOrStampElement;
import com.evritor.community.download.RepairDetailElement;
import com.evritor.community.download.SubscribeAddAppraisalElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnDownloadFinishedListener because mHttpDownload is built with this activity and
 * reports the appraisal submission result back through onDownloadFinished.
 */
public class ComplainDetailActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener {
    /**
     * Used only to send the appraisal submission; created in initData and cleared in onDestroy.
     */
    private HttpDownload mHttpDownload;
    /**
     * 标题处，返回键图片。
     */
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    /**
     * 标题处，标题文字显示区域。
     */
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    /**
     * 列表外层视图。
     */
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    /**
     * 加载状态视图。
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    /**
     * 加载内容全局父类。
     */
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    /**
     * 评价输入框。
     */
    @BindView(R.id.ed_input_comment_activity_complain_detail)
    EmojiconEditText edComplain;
    /**
     * 提交评价按钮。
     */
    @BindView(R.id.tv_comment_activity_complain_detail)
    TextView tvSubmitComment;
    /**
     * 列表。
     */
    private RecyclerView mRecyclerView;
    /**
     * 投诉详情查询参数封装类。
     */
    private RepairDetailElement mRepairDetailElement;
    /**
     * 获取到的投诉详情。
     */
    private RepairSubscribeDetail mRepairSubscribeDetail;
    /**
     * 投诉详情列表Adapter。
     */
    private ComplainDetailRecyclerViewAdapter adapter;
    /**
     * 根据投诉详情生成的投诉信息。
     */
    private RetRepairList.IncidentInfo mIncidentInfo;
    /**
     * 请求投诉评价参数封装类。
     */
    private SubscribeAddAppraisalElement mSubscribeAddAppraisalElement;
    /**
     * 获取评价模版参数封装类，提交好评的时候，将所有项目都评为默认的5级好评。
     */
    private EvaluateTemplateElement mEvaluateTemplateElement;
    /**
     * 提交给服务器的评价列表。
     */
    private List<SaveEvaluateInfo> saveEvaluateInfoList;
    /**
     * 点赞参数封装类。
     */
    private PraiseOrStampElement praiseOrStampElement;
    /**
     * 是否正在踩。
     */
    private boolean isStamping = false;
    /**
     * 是否正在给投诉点赞。
     */
    private boolean isPraising = false;
    /**
     * 是否正在给评论点赞。
     */
    private boolean isPraisingOther = false;
    /**
     * 返回上一页面时的Intent。
     */
    private Intent resultIntent;
    /**
     * 当前投诉ID。
     */
    private String subId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: bind must run before any view field is touched, initEvent needs the
        // adapter created in initView, and getComplainDetail needs subId and the request elements
        // from initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        getComplainDetail();
    }

    /**
     * 初始化相关数据。
     */
    private void initData() {
        resultIntent = new Intent();
        mRepairDetailElement = new RepairDetailElement();
        mSubscribeAddAppraisalElement = new SubscribeAddAppraisalElement();
        mEvaluateTemplateElement = new EvaluateTemplateElement();
        praiseOrStampElement = new PraiseOrStampElement();
        mHttpDownload = new HttpDownload(this);
        // subId is passed unchanged into every detail request, so a missing extra sends a null id.
        subId = getIntent().getStringExtra("key_incidentinfo_repair");
    }

    /**
     * 初始化UI。
     */
    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("详情");
        // Pull-to-refresh is turned off; the list is reloaded only by code, after a failed load or
        // a successful submit.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new ComplainDetailRecyclerViewAdapter(this);
        mRecyclerView = pullToRefresh.getRefreshableView();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, 1));
        mRecyclerView.setAdapter(adapter);
        // The adapter also receives the RecyclerView it is attached to.
        adapter.setRecyclerView(mRecyclerView);
    }

    /**
     * 返回键点击事件。
     */
    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    /**
     * 重新加载数据。
     */
    @OnClick(R.id.layout_loading_status_iv_fail)
    public void reload() {
        // Skips the request while a load is already running, so repeated taps on the failure icon
        // do not queue duplicate detail requests.
        if (!mLoadStateView.isLoading()) {
            getComplainDetail();
        }
    }

    /**
     * 提交评价。
     */
    @OnClick(R.id.tv_comment_activity_complain_detail)
    public void submit() {
        // The dialog opened here is closed on every failure path, or by the detail reload that
        // follows a successful submit.
        showLoadingDialog();
        // The template is fetched only while no rated list is cached; later submits reuse the
        // cached list. Both paths read mRepairSubscribeDetail, so they rely on a successful detail
        // load.
        if (saveEvaluateInfoList == null || saveEvaluateInfoList.isEmpty()) {
            getEvaluateTemplate();
        } else {
            submitComment(saveEvaluateInfoList);
        }
    }

    /**
     * 初始化事件。
     */
    private void initEvent() {
        adapter.setCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focuses the appraisal input and forces the soft keyboard open, so the comment
                // button leads straight to typing.
                edComplain.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edComplain, InputMethodManager.SHOW_FORCED);
            }
        });
        adapter.setPraiseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold the IncidentInfo; a tag of another type would
                // throw a ClassCastException here.
                RetRepairList.IncidentInfo incidentInfo = (RetRepairList.IncidentInfo) v.getTag();
                // Each flag blocks only a repeat of the same kind of request while one is in
                // flight.
                if (!isPraising) {
                    praiseOrStamp(incidentInfo, true);
                }
            }
        });
        adapter.setStampListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetRepairList.IncidentInfo incidentInfo = (RetRepairList.IncidentInfo) v.getTag();
                if (!isStamping) {
                    praiseOrStamp(incidentInfo, false);
                }
            }
        });
        adapter.setPraiseOtherListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetSubscribeDetails.AppraisalInfo appraisalInfo = (RetSubscribeDetails.AppraisalInfo) v.getTag();
                if (!isPraisingOther) {
                    praiseOther(appraisalInfo);
                }
            }
        });
        adapter.setLookPicListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeated taps so the image viewer is not started twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Opens the viewer only when a detail has loaded and has an image id, and starts
                // it at index 0, the first image.
                if (mIncidentInfo != null && !TextUtils.isEmpty(mIncidentInfo.getImgId())) {
                    Intent intent = new Intent(ComplainDetailActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", mIncidentInfo.getImgId());
                    intent.putExtra("key_image_index_comment", 0);
                    startActivity(intent);
                }
            }
        });
        edComplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the submit button enabled only while the input holds text, so an empty box
                // cannot start the template and submit chain.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSubmitComment.setEnabled(false);
                } else {
                    tvSubmitComment.setEnabled(true);
                }
            }
        });
    }

    /**
     * 获取投诉详情。
     */
    private void getComplainDetail() {
        // Puts the state view into loading mode, which reload() checks through isLoading().
        mLoadStateView.loading();
        mLoadStateView.loading();
        // The token is read from the cache on every call, so a reload after re-login sends the
        // current one.
        mRepairDetailElement.setFixedParams(CacheUtils.getToken());
        mRepairDetailElement.setParams(subId, "cmplain");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRepairDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The dialog is dismissed here because this method also runs after a
                    // successful submit, while the dialog opened in submit() is still showing.
                    dissmissLoadingDialog();
                    // Any exception in this block, including a parse failure or missing fields,
                    // moves the view to the failure state instead of showing partial data.
                    mRepairSubscribeDetail = mRepairDetailElement.parseListResponse(s);
                    mIncidentInfo = createIncidentInfo(mRepairSubscribeDetail.getSubscribeDetailModle());
                    if (mIncidentInfo != null) {
                        // Stores the latest built info so the caller receives it when this screen
                        // finishes.
                        resultIntent.putExtra("result_incident_info_complain", mIncidentInfo);
                    }
                    List<RetSubscribeDetails.AppraisalInfo> appraisalInfos = new ArrayList<>();
                    // Puts one extra entry, built with 2, ahead of the server's appraisals, so the
                    // adapter receives one more item than there are appraisals; for example, 3
                    // appraisals give 4 items.
                    appraisalInfos.add(new RetSubscribeDetails.AppraisalInfo(2));
                    appraisalInfos.addAll(mRepairSubscribeDetail.getAppraisalInfos());
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mUiContainer);
                    // Replaces the count copied in createIncidentInfo with the size of the
                    // appraisal list just received; for example, 3 appraisals give "3".
                    mIncidentInfo.setAppraisalNum(mRepairSubscribeDetail.getAppraisalInfos().size() + "");
                    adapter.setDetailIncidentInfo(mIncidentInfo);
                    adapter.setList(appraisalInfos);
                    // Clearing the input also fires the TextWatcher, which disables the submit
                    // button again after a successful post.
                    edComplain.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Uses the handler without a toast because the failure view already tells the user
                // the load failed.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, ComplainDetailActivity.this);
                mLoadStateView.loadDataFail();
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Copies the fields of the detail model into an IncidentInfo for the adapter and the result.
     * The state and the up, down and appraisal counts have "" appended, which turns each into its
     * string form; for example, an up count of 7 becomes "7".
     */
    private RetRepairList.IncidentInfo createIncidentInfo(RepairSubscribeDetailModle subscribeDetailModle) {
        RetRepairList.IncidentInfo incidentInfo = new RetRepairList.IncidentInfo();
        incidentInfo.setSubId(subscribeDetailModle.getSubId());
        incidentInfo.setBusId(subscribeDetailModle.getBusId());
        incidentInfo.setSubject(subscribeDetailModle.getSubject());
        incidentInfo.setIncidentCode(subscribeDetailModle.getIncidentCode());
        incidentInfo.setExpectedServiceTime(subscribeDetailModle.getExpectedServiceTime());
        incidentInfo.setBusinessCode(subscribeDetailModle.getBusinessCode());
        incidentInfo.setDescription(subscribeDetailModle.getDescription());
        incidentInfo.setAddr(subscribeDetailModle.getAddr());
        incidentInfo.setIncidentState(subscribeDetailModle.getIncidentState() + "");
        incidentInfo.setImgId(subscribeDetailModle.getImgId());
        incidentInfo.setUpNum(subscribeDetailModle.getUpnum() + "");
        incidentInfo.setDownNum(subscribeDetailModle.getDownnum() + "");
        incidentInfo.setAppraisalNum(subscribeDetailModle.getAppraisalNum() + "");
        incidentInfo.setCustName(subscribeDetailModle.getCusName());
        incidentInfo.setWeekDay(subscribeDetailModle.getWeekDay());
        incidentInfo.setIsSelfOrder(subscribeDetailModle.getIsSelfOrder());
        return incidentInfo;
    }

    /**
     * 提交投诉评价。
     * @param mList 评价的数据。
     */
    private void submitComment(List<SaveEvaluateInfo> mList) {
        // The ids come from the last loaded detail, the text is trimmed, and the last parameter is
        // sent empty.
        mSubscribeAddAppraisalElement.setFixedParams(CacheUtils.getToken());
        mSubscribeAddAppraisalElement.setParams(mRepairSubscribeDetail.getSubscribeDetailModle().getSubId(), mRepairSubscribeDetail.getSubscribeDetailModle().getWoId(), mRepairSubscribeDetail.getSubscribeDetailModle().getBusStepId(),
                "cmplain", edComplain.getText().toString().trim(), "");
        // The appraisal node is sent as the fixed value "2".
        mSubscribeAddAppraisalElement.setAppraisalNode("2");
        mSubscribeAddAppraisalElement.setSaveEvaluateInfoList(mList);
        // Runs asynchronously; the outcome arrives in onDownloadFinished.
        mHttpDownload.downloadTask(mSubscribeAddAppraisalElement);
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        // A non-zero ret means the download itself failed, so the user gets a generic error and
        // the dialog closes whatever the action was.
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
            dissmissLoadingDialog();
        } else {
            // Only results for the appraisal action are handled; the code in its response decides
            // the outcome.
            if (mSubscribeAddAppraisalElement.getAction().equals(action)) {
                RetSubscribeAddAppraisal retSubscribeAddAppraisal = mSubscribeAddAppraisalElement.getRet();
                // "000" is the success case: the keyboard is hidden and the detail is reloaded.
                // The dialog stays open until that reload responds.
                if (retSubscribeAddAppraisal.getCode().equals("000")) {
                    if (edComplain != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edComplain.getWindowToken(), 0);
                    }
                    getComplainDetail();
                } else if (retSubscribeAddAppraisal.getCode().equals("105")) {
                    // Code "105" gets the same "operation not supported" toast that the praise
                    // handlers use.
                    ToastUtil.shwoBottomToast(this, "暂不支持该操作");
                    dissmissLoadingDialog();
                } else if (retSubscribeAddAppraisal.getCode().equals("10000")) {
                    // Code "10000" is treated as a login timeout and handed to Utils.loginTimeout
                    // after the toast.
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                    dissmissLoadingDialog();
                } else {
                    // Any other code gets a generic failure toast.
                    ToastUtil.shwoBottomToast(this, R.string.error_failed);
                    dissmissLoadingDialog();
                }
            }
        }
    }

    /**
     * 获取投诉评价模版。
     */
    private void getEvaluateTemplate() {
        mEvaluateTemplateElement.setFixedParams(CacheUtils.getToken());
        // The template is chosen by the busId of the loaded complaint.
        mEvaluateTemplateElement.setParams(mRepairSubscribeDetail.getSubscribeDetailModle().getBusId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEvaluateTemplateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    RetEvaluateTemplate retEvaluateTemplate = mEvaluateTemplateElement.parseListResponse(s);
                    // A new list is built on each response and replaces the cache. If the template
                    // has no items the cached list stays empty, so the next submit fetches the
                    // template again.
                    saveEvaluateInfoList = new ArrayList<>();
                    for (RetEvaluateTemplate.EvaluateInfo info : retEvaluateTemplate.getList()) {
                        // Every template item is rated "5", both on the template object and on the
                        // entry sent; for example, a template of 4 items yields 4 entries, each
                        // rated "5".
                        info.setEvaluateVal("5");
                        SaveEvaluateInfo saveEvaluateInfo = new SaveEvaluateInfo(info.getId(), "5");
                        saveEvaluateInfoList.add(saveEvaluateInfo);
                    }
                    // The submit is sent only after the template response, so the rated list is
                    // complete when it goes out.
                    submitComment(saveEvaluateInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure ends the submit with a failure toast and closes the dialog,
                    // leaving the cache as it was.
                    ToastUtil.shwoBottomToast(ComplainDetailActivity.this, R.string.error_failed);
                    dissmissLoadingDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.shwoBottomToast(ComplainDetailActivity.this, R.string.error_failed);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * 给投诉点赞或踩。
     * @param incidentInfo 投诉内容。
     * @param praise 为true时为点赞，false为踩。
     */
    private void praiseOrStamp(final RetRepairList.IncidentInfo incidentInfo, final boolean praise) {
        // The dialog stays up until either listener below closes it.
        showLoadingDialog();
        praiseOrStampElement.setmToken(CacheUtils.getToken());
        // The shared element is reconfigured on every call, so the last call's settings are the
        // ones sent.
        praiseOrStampElement.setIsPraise(praise);
        praiseOrStampElement.setObjectId(incidentInfo.getSubId());
        // The flag is set before the request is queued so that a second tap during the request is
        // ignored.
        if (praise) {
            isPraising = true;
        } else {
            isStamping = true;
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(praiseOrStampElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Both flags are cleared whichever action ran, because a single request serves
                // both praise and stamp.
                isPraising = false;
                isStamping = false;
                dissmissLoadingDialog();
                try {
                    // An empty body is treated as "already rated today".
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.shwoBottomToast(ComplainDetailActivity.this, "您今天已经点评过了");
                    } else {
                        // A positive number means success; zero or a negative number gives the
                        // same "already rated" toast, and a body that is not a number throws and
                        // shows the network error toast.
                        int result = Integer.parseInt(s);
                        if (result > 0) {
                            if (praise) {
                                // Counts are kept as strings; an empty count is read as 0 before
                                // the increment, so "" becomes "1" and "7" becomes "8".
                                int upNumber = 0;
                                if (!TextUtils.isEmpty(incidentInfo.getUpNum())) {
                                    upNumber = Integer.parseInt(incidentInfo.getUpNum());
                                }
                                incidentInfo.setUpNum((upNumber + 1) + "");
                                ToastUtil.shwoBottomToast(ComplainDetailActivity.this, "+1\n点赞成功");
                            } else {
                                int downNumber = 0;
                                if (!TextUtils.isEmpty(incidentInfo.getDownNum())) {
                                    downNumber = Integer.parseInt(incidentInfo.getDownNum());
                                }
                                incidentInfo.setDownNum((downNumber + 1) + "");
                                ToastUtil.shwoBottomToast(ComplainDetailActivity.this, "-1\n踩成功");
                            }
                            // Refreshes every row so the new count appears without reloading the
                            // detail.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.shwoBottomToast(ComplainDetailActivity.this, "您今天已经点评过了");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shwoBottomToast(ComplainDetailActivity.this, R.string.error_network);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only an UnkonwStatusException carries a server code; "105" gets its own toast,
                // and every other error goes to the shared handler with the network message.
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) volleyError;
                    if (unkonwStatusException.getCode().equals("105")) {
                        ToastUtil.shwoBottomToast(ComplainDetailActivity.this, "暂不支持该操作");
                    } else {
                        VolleyErrorHelper.handleError(volleyError, ComplainDetailActivity.this, getString(R.string.error_network));
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, ComplainDetailActivity.this, getString(R.string.error_network));
                }
                // The flags and dialog are reset after the error is reported, so a later tap can
                // try again.
                isPraising = false;
                isStamping = false;
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * 给投诉评论点赞。
     * @param appraisalInfo 投诉评价内容。
     */
    private void praiseOther(final RetSubscribeDetails.AppraisalInfo appraisalInfo) {
        showLoadingDialog();
        // This flag is separate from the complaint flags, so an appraisal praise can run while a
        // complaint praise is in flight.
        isPraisingOther = true;
        praiseOrStampElement.setmToken(CacheUtils.getToken());
        praiseOrStampElement.setIsPraise(true);
        // The object id is the appraisal's id, and praise is always true here; this is the same
        // shared element praiseOrStamp uses.
        praiseOrStampElement.setObjectId(appraisalInfo.getAppraisalId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(praiseOrStampElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                isPraisingOther = false;
                dissmissLoadingDialog();
                try {
                    // An empty body is read as "already rated today", the same as for the
                    // complaint.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.shwoBottomToast(ComplainDetailActivity.this, "您今天已经点评过了");
                    } else {
                        int result = Integer.parseInt(s);
                        if (result > 0) {
                            int upNumber = 0;
                            // The appraisal's count string is incremented in place, with an empty
                            // count read as 0; for example, "2" becomes "3".
                            if (!TextUtils.isEmpty(appraisalInfo.getAppraisalCount())) {
                                upNumber = Integer.parseInt(appraisalInfo.getAppraisalCount());
                            }
                            appraisalInfo.setAppraisalCount((upNumber + 1) + "");
                            ToastUtil.shwoBottomToast(ComplainDetailActivity.this, "+1\n点赞成功");
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.shwoBottomToast(ComplainDetailActivity.this, "您今天已经点评过了");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shwoBottomToast(ComplainDetailActivity.this, R.string.error_network);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same error split as praiseOrStamp: code "105" gets its own toast, everything
                // else goes to the shared handler.
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) volleyError;
                    if (unkonwStatusException.getCode().equals("105")) {
                        ToastUtil.shwoBottomToast(ComplainDetailActivity.this, "暂不支持该操作");
                    } else {
                        VolleyErrorHelper.handleError(volleyError, ComplainDetailActivity.this, getString(R.string.error_network));
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, ComplainDetailActivity.this, getString(R.string.error_network));
                }
                // The flag is cleared so the user can try again after an error.
                isPraisingOther = false;
                dissmissLoadingDialog();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending queue requests for each Volley request element; the appraisal submission
        // goes through mHttpDownload, which is cleared separately below.
        MyApplication.getInstance().cancelPendingRequests(mRepairDetailElement);
        MyApplication.getInstance().cancelPendingRequests(praiseOrStampElement);
        MyApplication.getInstance().cancelPendingRequests(mEvaluateTemplateElement);
        mHttpDownload.clear();
    }

    @Override
    public void finish() {
        // Every exit returns RESULT_OK, but resultIntent holds the incident extra only if a detail
        // load has succeeded.
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }
}
