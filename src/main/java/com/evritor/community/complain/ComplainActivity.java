/*
 * Shows a paged list of complaints loaded over Volley, with votes on each item and links to the
 * release and detail screens. onCreate binds the views and builds the request elements, then sets
 * up the list and the listeners. It then sends two requests: a settings query that fills isPublish
 * and isDelivery, and the first list page. Every list load is driven by the shared fields
 * pageIndex and isRefresh, which callers set before calling getComplainList and which its
 * callbacks and loadComplete read. clickincidentInfo remembers the opened item so that
 * onActivityResult can write returned counts back into it.
 */
package com.evritor.community.complain;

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
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ComplainRecycleViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.IsReleaseComSpaceBean;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.download.IsReleaseComSpaceElement;
import com.evritor.community.download.PraiseOrStampElement;
import com.evritor.community.download.RepairAndComplainListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.repair.ReleaseRepairOrComplainActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ComplainActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = ComplainActivity.class.getSimpleName();
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_save_action_bar_top)
    TextView tvReportComplain;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    private ComplainRecycleViewAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * When true, the next list response replaces incidentInfos; when false, it is appended.
     * Pull-down, reload and a successful release set it to true, and pull-up sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * The 1-based page number sent with each list request. It is reset to 1 on refresh,
     * incremented on pull-up, and stepped back in loadComplete when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer items than this is taken as the last page, which turns off pull-up
     * loading.
     */
    private int pageSize = 10;
    private RepairAndComplainListElement mRepairAndComplainListElement;
    private IsReleaseComSpaceElement mIsReleaseComSpaceElement;
    /**
     * The item whose detail screen was opened most recently. onActivityResult copies the returned
     * counts into this same object in the list.
     */
    private RetRepairList.IncidentInfo clickincidentInfo;
    private List<RetRepairList.IncidentInfo> incidentInfos = new ArrayList<>();
    private PraiseOrStampElement praiseOrStampElement;
    /**
     * isStamping and isPraising block a second vote request of the same kind while one is in
     * flight. Both response callbacks clear both flags.
     */
    private boolean isStamping = false;
    private boolean isPraising = false;
    /**
     * The default "1" stays in use if the settings request fails or has not yet returned.
     * reportComplain turns these strings into booleans.
     */
    private String isPublish = "1";  //是否发布到公共空间
    private String isDelivery = "1"; //是否可选择时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
        // Order matters here: initView needs nothing from initData, but initEvent needs the
        // adapter created in initView. getComplainList also needs the element built in initData.
        initData();
        initView();
        initEvent();
        getIsReleaseComSpace();
        getComplainList();
    }

    private void initData() {
        mRepairAndComplainListElement = new RepairAndComplainListElement();
        mIsReleaseComSpaceElement = new IsReleaseComSpaceElement();
        praiseOrStampElement = new PraiseOrStampElement();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        ViewUtil.visiable(tvReportComplain);
        tvTitle.setText("投诉建议");
        tvReportComplain.setText("新建");
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Both directions start enabled; loadComplete later narrows this to pull-down only once a
        // short page or a failed refresh arrives.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, RecyclerView.VERTICAL));
        adapter = new ComplainRecycleViewAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void getIsReleaseComSpace() {
        // Uses the same "Cmplain" type key that getComplainList sends.
        mIsReleaseComSpaceElement.setParams("Cmplain");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mIsReleaseComSpaceElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body leaves isPublish and isDelivery at their defaults. The error
                // callback only logs, so the defaults remain in use there too.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    IsReleaseComSpaceBean isReleaseComSpaceBean = gson.fromJson(response, new TypeToken<IsReleaseComSpaceBean>() {
                    }.getType());
                    isPublish = isReleaseComSpaceBean.getIsPublish();
                    isDelivery = isReleaseComSpaceBean.getIsDelivery();
                    LogUtils.i(TAG, "是否发布到公共空间" + isReleaseComSpaceBean.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.i(TAG, "网络错误,默认发布到公共空间");
            }
        }));

    }


    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a load is running, so that a second first-page request is not
        // started on top of it.
        if (!loadStateView.isLoading()) {
            isRefresh = true;
            pageIndex = 1;
            getComplainList();
        }
    }


    @OnClick(R.id.tv_save_action_bar_top)
    public void reportComplain() {
        // The fast-double-click guard stops a quick double tap from opening two release screens.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, ReleaseRepairOrComplainActivity.class);
            intent.putExtra("key_is_release_repair", false);
            // The release screen receives booleans: true only when the server value is exactly
            // "1".
            intent.putExtra("key_is_release_com", "1".equals(isPublish) ? true : false);
            intent.putExtra("key_is_choose_time", "1".equals(isDelivery) ? true : false);
            // onActivityResult ignores the request code and acts only on which extras come back,
            // so every screen here uses 0.
            startActivityForResult(intent, 0);
        }
    }


    private void initEvent() {
        adapter.setDetailOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // The adapter stores the row's IncidentInfo as the view tag. A null tag is
                    // skipped, and clickincidentInfo keeps the null value.
                    clickincidentInfo = (RetRepairList.IncidentInfo) v.getTag();
                    if (clickincidentInfo != null) {
                        Intent intent = new Intent(ComplainActivity.this, ComplainDetailActivity.class);
                        intent.putExtra("key_incidentinfo_repair", clickincidentInfo.getSubId());
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });


        adapter.setCommentOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    clickincidentInfo = (RetRepairList.IncidentInfo) v.getTag();
                    if (clickincidentInfo != null) {
                        Intent intent = new Intent(ComplainActivity.this, ComplainDetailActivity.class);
                        intent.putExtra("key_incidentinfo_repair", clickincidentInfo.getSubId());
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        adapter.setPraiseOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Votes have no double-click guard. A repeat is blocked only while a vote of the
                // same kind is pending, through isPraising or isStamping.
                RetRepairList.IncidentInfo incidentInfo = (RetRepairList.IncidentInfo) v.getTag();
                if (!isPraising) {
                    praiseOrStamp(incidentInfo, true);
                }
            }
        });

        adapter.setStampOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetRepairList.IncidentInfo incidentInfo = (RetRepairList.IncidentInfo) v.getTag();
                if (!isStamping) {
                    praiseOrStamp(incidentInfo, false);
                }
            }
        });

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down restarts from page 1 and replaces the list.
                isRefresh = true;
                pageIndex = 1;
                getComplainList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-up asks for the next page and appends it. If the request fails,
                // loadComplete decrements pageIndex again.
                isRefresh = false;
                pageIndex += 1;
                getComplainList();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without result data changes nothing.
        if (data != null) {
            // After a successful release, the list is hidden behind the loading view and reloaded
            // from page 1, so the new complaint appears at the top.
            if (data.hasExtra("result_release_success")) {
                isRefresh = true;
                pageIndex = 1;
                ViewUtil.gone(mUiContainer);
                ViewUtil.visiable(loadStateView);
                getComplainList();
            }
            // The detail screen returns a serialized copy of the incident. Only its three counts
            // are copied into the in-list object, so the row updates without a new fetch.
            if (data.hasExtra("result_incident_info_complain")) {
                RetRepairList.IncidentInfo resultInfo = (RetRepairList.IncidentInfo) data.getSerializableExtra("result_incident_info_complain");
                clickincidentInfo.setAppraisalNum(resultInfo.getAppraisalNum());
                clickincidentInfo.setDownNum(resultInfo.getDownNum());
                clickincidentInfo.setUpNum(resultInfo.getUpNum());
                adapter.notifyDataSetChanged();
            }

        }
    }

    private void getComplainList() {
        // The loading state is shown for every request, both first page and load-more.
        loadStateView.loading();
        // User id and token are read from the cache on each call rather than once, so that current
        // values are always sent.
        mRepairAndComplainListElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mRepairAndComplainListElement.setParams("Cmplain", pageIndex + "", pageSize + "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRepairAndComplainListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    RetRepairList repairList =
                            mRepairAndComplainListElement.parseListResponse(s);
                    // On refresh, the old list is cleared and the field is then pointed at the
                    // list the response returned. Later appends go into that returned list.
                    if (isRefresh) {
                        if (!incidentInfos.isEmpty()) {
                            incidentInfos.clear();
                        }
                        incidentInfos = repairList.getList();
                    } else {
                        // An append only follows a full page: after a short page, pull-up is
                        // disabled, so the placeholder row added in loadComplete is never followed
                        // by more items.
                        incidentInfos.addAll(repairList.getList());
                    }
                    // When the merged list is empty, the empty-complaint view is shown and
                    // loadComplete is skipped, so the refresh mode stays as it was.
                    if (incidentInfos.isEmpty()) {
                        pullToRefreshRecyclerView.onRefreshComplete();
                        loadStateView.loadEmptyComplain();
                    } else {
                        // Only this page's size is passed to loadComplete, not the total, so that
                        // a short page can be detected.
                        loadComplete(true, repairList.getList().size());
                        if (isRefresh) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a first-page load while the state view is visible, the error is handled
                // without a toast. Otherwise a toast with error_failed is shown.
                if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, ComplainActivity.this);
                } else {
                    VolleyErrorHelper.handleError(volleyError, ComplainActivity.this, getString(R.string.error_failed));
                }
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * Ends a load. Example with pageSize 10: a page of 7 items disables pull-up and appends a
     * placeholder row built with argument 1; a page of 10 keeps both directions. The adapter
     * always receives the whole incidentInfos list.
     */
    private void loadComplete(boolean success, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(loadStateView);
            if (loadCount < pageSize) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                incidentInfos.add(new RetRepairList.IncidentInfo(1));
            } else {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            adapter.setList(incidentInfos);

        } else {
            // A failed refresh leaves only pull-down. A failed load-more decrements pageIndex, so
            // the next pull-up asks for the same page again: for example, a failing page 3 goes
            // back to 2, and the next pull-up requests 3.
            loadStateView.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }


    /**
     * @param incidentInfo
     * @param praise       true 点赞  false 踩
     */
    private void praiseOrStamp(final RetRepairList.IncidentInfo incidentInfo, final boolean praise) {
        // The loading dialog is shown before sending. Both callbacks dismiss it.
        showLoadingDialog();
        praiseOrStampElement.setmToken(CacheUtils.getToken());
        praiseOrStampElement.setIsPraise(praise);
        praiseOrStampElement.setObjectId(incidentInfo.getSubId());
        // Only the flag for this kind of vote is set, so a praise and a stamp on different rows
        // can be pending at the same time.
        if (praise) {
            isPraising = true;
        } else {
            isStamping = true;
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(praiseOrStampElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                isPraising = false;
                isStamping = false;
                dissmissLoadingDialog();
                try {
                    // An empty body gets the same "already reviewed today" message as a
                    // non-positive result.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.shwoBottomToast(ComplainActivity.this, "您今天已经点评过了");
                    } else {
                        // The body must be an integer. A non-numeric body throws, and the catch
                        // below shows error_network.
                        int result = Integer.parseInt(s);
                        if (result > 0) {
                            if (praise) {
                                int upNumber = 0;
                                // A missing count counts as 0, and the new value is stored back as
                                // a string. For example, "4" becomes "5", and an empty string
                                // becomes "1".
                                if (!TextUtils.isEmpty(incidentInfo.getUpNum())){
                                    upNumber=Integer.parseInt(incidentInfo.getUpNum());
                                }
                                incidentInfo.setUpNum("" + (upNumber + 1));
                                ToastUtil.shwoBottomToast(ComplainActivity.this, "+1\n点赞成功");
                            } else {
                                int downNumber = 0;
                                if (!TextUtils.isEmpty(incidentInfo.getDownNum())) {
                                    downNumber = Integer.parseInt(incidentInfo.getDownNum());
                                }
                                incidentInfo.setDownNum("" + (downNumber + 1));
                                ToastUtil.shwoBottomToast(ComplainActivity.this, "-1\n踩成功");
                            }
                            // The count is changed in the IncidentInfo object the adapter holds,
                            // so a full refresh shows it without reloading.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.shwoBottomToast(ComplainActivity.this, "您今天已经点评过了");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shwoBottomToast(ComplainActivity.this, R.string.error_network);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only an UnkonwStatusException with code "105" gets the "暂不支持该操作" toast. Any
                // other error goes through the shared handler with error_network.
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) volleyError;
                    if (unkonwStatusException.getCode().equals("105")){
                        ToastUtil.shwoBottomToast(ComplainActivity.this, "暂不支持该操作");
                    }else {
                        VolleyErrorHelper.handleError(volleyError, ComplainActivity.this, getString(R.string.error_network));
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, ComplainActivity.this, getString(R.string.error_network));
                }
                // Both flags are cleared and the dialog is closed on errors as well, so voting is
                // not left blocked.
                isPraising = false;
                isStamping = false;
                dissmissLoadingDialog();
            }
        }));
    }


    @Override
    protected void onDestroy() {
        // The list element is cleared, and pending list and vote requests are cancelled by their
        // element, so their callbacks do not run after the views are gone.
        mRepairAndComplainListElement.clear();
        MyApplication.getInstance().cancelPendingRequests(mRepairAndComplainListElement);
        MyApplication.getInstance().cancelPendingRequests(praiseOrStampElement);
        super.onDestroy();
    }
}
