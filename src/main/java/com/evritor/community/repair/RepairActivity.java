/*
 * Shows the repair reports for the cached user id and token as a paged pull-to-refresh list, and
 * lets the user open a report, create a new one, or praise or stamp one. onCreate binds views,
 * builds the request elements and adapter, and wires listeners. It then fires two Volley requests:
 * one reads the isPublish and isDelivery flags that are later passed to the create and detail
 * screens, and the other loads page one. List state lives in isRefresh and pageIndex: every load
 * sets them before calling getRepairList, and loadComplete reads them to pick the pull mode or to
 * roll back a failed page.
 */
package com.evritor.community.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.RepairRecycleViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.IsReleaseComSpaceBean;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.data.RetRepairList.IncidentInfo;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.IsReleaseComSpaceElement;
import com.evritor.community.download.PraiseOrStampElement;
import com.evritor.community.download.RepairAndComplainListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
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
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 我的报修
 */
public class RepairActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener {

    private static final String TAG = "RepairActivity";

    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate, so they are null
     * before that call and must not be private.
     */
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.new_repair)
    TextView tvReportRepair;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    /**
     * The inner RecyclerView of the pull-to-refresh wrapper, set in initView; it holds the adapter
     * and is scrolled back to the top after a refresh.
     */
    private RecyclerView mRecyclerView;
    @BindView(R.id.layout_ui_container)
    LinearLayout layoutUiContainer;

    private RepairRecycleViewAdapter adapter;
    /**
     * Rows for the adapter; after a refresh its first element is a header row built with
     * IncidentInfo(2), and a footer IncidentInfo(1) is appended when a page comes back short.
     */
    private List<IncidentInfo> incidentInfos = new ArrayList<>();
    private HttpDownload mHttpDownload;
    private RepairAndComplainListElement mRepairAndComplainListElement;
    private PraiseOrStampElement praiseOrStampElement;
    private IsReleaseComSpaceElement mIsReleaseComSpaceElement;
    private Object mIsRelaseComSpace;
    /**
     * isStamping and isPraising are set when a request of that kind starts, and both are cleared
     * when any praise or stamp request answers, so a second tap of the same kind is ignored while
     * one is in flight.
     */
    private boolean isStamping = false;
    private boolean isPraising = false;
    /**
     * True when the next list response replaces the list from page one, false when it appends a
     * further page.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number sent with the list request; pull-up increments it and a failed pull-up
     * decrements it again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Server flags kept as strings, where "1" turns on publishing to the public space and choosing
     * an expected time; they stay "1" if the flag request fails or returns an empty body.
     */
    private String isPublish = "1";
    private String isDelivery = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.back_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Binding must come before the init methods, which all use bound views; initView must also
        // run before initEvent, which sets listeners on the adapter that initView creates.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
        getIsReleaseComSpace();
        getRepairList();
    }

    private void initTitleBar() {
        ViewUtil.visiable(imgBack);
        ViewUtil.visiable(tvReportRepair);
        tvTitle.setText(getResources().getString(R.string.title_repair));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReportRepair.setText("+ 新建报修");
        tvReportRepair = (TextView) findViewById(R.id.new_repair);
        tvReportRepair.getPaint().setFakeBoldText(true);
        // Opens the create screen unless the tap is a fast double click; the result comes back
        // through onActivityResult, which reloads only when a success or refresh extra is present.
        tvReportRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(RepairActivity.this, ReleaseRepairOrComplainActivity.class);
                    intent.putExtra("key_is_release_repair", true);
                    intent.putExtra("key_is_release_com", "1".equals(isPublish) ? true : false);
                    intent.putExtra("key_is_choose_time", "1".equals(isDelivery) ? true : false);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void initData() {
        mHttpDownload = new HttpDownload(this);
        mRepairAndComplainListElement = new RepairAndComplainListElement();
        mIsReleaseComSpaceElement = new IsReleaseComSpaceElement();
        mRepairAndComplainListElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        //点赞/踩请求
        praiseOrStampElement = new PraiseOrStampElement();
    }

    private void initView() {
        //过度滑动
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Both pull directions start enabled; loadComplete narrows this to pull-down only after a
        // short page or a failed refresh.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RepairRecycleViewAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Tapping the state view retries page one, but not while it already shows loading, so taps
        // during a pending load do not send a second request.
        if (!loadStateView.isLoading()) {
            isRefresh = true;
            pageIndex = 1;
            getRepairList();
        }
    }

    private void initEvent() {
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // Each row's tag carries its IncidentInfo; rows whose isNewCreate is "1" open
                    // the newer detail screen by sub id, and others pass the whole object to the
                    // older detail screen.
                    IncidentInfo incidentInfo = (IncidentInfo) v.getTag();
                    if (incidentInfo != null) {
                        if ("1".equals(incidentInfo.getIsNewCreate())) {
                            Intent intent = new Intent(RepairActivity.this, RepairDetailNewActivity.class);
                            intent.putExtra("key_incidentinfo_repair", incidentInfo.getSubId());
                            intent.putExtra("key_is_have_expect_time", "1".equals(isDelivery) ? true : false);
                            startActivityForResult(intent, 0);
                        } else {
                            Intent intent = new Intent(RepairActivity.this, RepairYgxyDetailActivity.class);
                            intent.putExtra("key_incidentinfo_repair", incidentInfo);
                            startActivityForResult(intent, 0);
                        }
                    }
                }
            }
        });
        adapter.setStampListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stamp and praise taps are gated by separate flags, so a praise can start while a
                // stamp is still pending.
                IncidentInfo incidentInfo = (IncidentInfo) v.getTag();
                if (!isStamping) {
                    praiseOrStamp(incidentInfo, false);
                }
            }
        });
        adapter.setPraiseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncidentInfo incidentInfo = (IncidentInfo) v.getTag();
                if (!isPraising) {
                    praiseOrStamp(incidentInfo, true);
                }
            }
        });
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getRepairList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> ptrDirection) {
                // Pull-up asks for the next page and appends it; if the load fails, loadComplete
                // decrements pageIndex so the same page is requested again.
                isRefresh = false;
                pageIndex++;
                getRepairList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are ignored; a child screen that returns either extra triggers a full
        // reload, with the content hidden and the state view shown until the list arrives.
        if (data != null) {
            if (data.hasExtra("result_release_success") || data.hasExtra("result_refresh_repair_list")) {
                isRefresh = true;
                pageIndex = 1;
                ViewUtil.gone(layoutUiContainer);
                ViewUtil.visiable(loadStateView);
                getRepairList();
            }
        }
    }

    private void getRepairList() {
        // Puts the state view into loading mode first; reload checks this to skip taps while a
        // request is pending.
        loadStateView.loading();
        // Sends the type "Repair" with page and size as strings, so page 2 of size 10 goes out as
        // "2" and "10".
        mRepairAndComplainListElement.setParams("Repair", "" + pageIndex, "" + pageSize);
        ListStringRequest request = new ListStringRequest(mRepairAndComplainListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetRepairList retRepairList = mRepairAndComplainListElement.parseListResponse(response);
                    // On refresh the parsed page becomes the new list and gets the header row at
                    // index 0; on pull-up the page is appended after the existing rows.
                    if (isRefresh) {
                        if (!incidentInfos.isEmpty()) {
                            incidentInfos.clear();
                        }
                        incidentInfos = retRepairList.getList();
                        // 列表头只在首页加入一次
                        incidentInfos.add(0, new IncidentInfo(2));
                    } else {
                        incidentInfos.addAll(retRepairList.getList());
                    }

                    if (incidentInfos.isEmpty()) {
                        loadStateView.loadEmptyRepair();
                    } else {
                        // Passes the size of the page just parsed, not of the whole list, so
                        // loadComplete can tell whether the server has run out of rows.
                        loadComplete(true, retRepairList.getList().size());
                        if (isRefresh) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is handled like a network failure.
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // During a refresh with the state view showing, that view reports the error and no
                // toast appears; otherwise the error is shown as a toast.
                if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(error, RepairActivity.this);
                } else {
                    VolleyErrorHelper.handleError(error, RepairActivity.this, getString(R.string.error_failed));
                }
                loadComplete(false, 0);
            }
        });
        //将生成出来的StringRequest对象加入到RequestQueue当中
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 判断普通园区是否能发布到公共空间
     */
    public void getIsReleaseComSpace() {
        // Asks for the flags of the "Repair" type; a non-empty response is parsed with Gson into
        // IsReleaseComSpaceBean, and its two values are copied into isPublish and isDelivery for
        // later taps to read.
        mIsReleaseComSpaceElement.setParams("Repair");
        ListStringRequest request = new ListStringRequest(mIsReleaseComSpaceElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Gson mGson = new Gson();
                    IsReleaseComSpaceBean isReleaseComSpaceBean = mGson.fromJson(response, new TypeToken<IsReleaseComSpaceBean>() {
                    }.getType());
                    isPublish = isReleaseComSpaceBean.getIsPublish();
                    isDelivery = isReleaseComSpaceBean.getIsDelivery();
                    LogUtils.i(TAG, "是否发布到公共空间" + isReleaseComSpaceBean.toString());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the flags keep their current values, which are "1" unless an earlier
                // response changed them.
                LogUtils.i(TAG, "网络错误,默认发布到公共空间");

            }
        });
        //将生成出来的StringRequest对象加入到RequestQueue当中
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Callback from HttpDownload: a non-zero ret shows a load failure; for the list action, code
     * "000" swaps in a new adapter with the returned list, "10000" starts the login-timeout flow,
     * and any other code shows a failure toast.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        LogUtils.d(TAG, "finished:" + action + "," + ret + "," + describe);
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
            loadStateView.loadDataFail();
            return;
        }

        if (mRepairAndComplainListElement.getAction().equals(action)) {
            RetRepairList retRepairList = mRepairAndComplainListElement.getRet();
            if (retRepairList.getCode().equals("000")) {
                ViewUtil.gone(loadStateView);
                ViewUtil.visiable(layoutUiContainer);
                adapter = new RepairRecycleViewAdapter(this, retRepairList.getList());
                mRecyclerView.setAdapter(adapter);
            } else if (retRepairList.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(RepairActivity.this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(RepairActivity.this, "获取报修列表失败!");
                loadStateView.loadDataFail();
            }
        }
    }

    /**
     * Ends the pull animation and updates the views. On success, a page shorter than pageSize ends
     * paging: with pageSize 10, a page of 7 rows turns off pull-up and appends the footer row,
     * while a page of 10 keeps both directions. On failure, a refresh leaves only pull-down, and a
     * failed pull-up undoes its increment, so page 3 failing sets pageIndex back to 2.
     */
    private void loadComplete(boolean success, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            ViewUtil.visiable(layoutUiContainer);
            ViewUtil.gone(loadStateView);
            if (loadCount < pageSize) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                incidentInfos.add(new IncidentInfo(1));
            } else {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            adapter.setList(incidentInfos);
        } else {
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
     * Shows a loading dialog, sets the matching in-flight flag and posts the vote for the row's
     * sub id with the cached token. An empty reply, or a number of zero or less, means the user
     * has already voted today. A positive number adds one to the row's local count and redraws the
     * list. Counts are kept as strings, so an up count of "4" becomes "5", and an empty count is
     * taken as 0 and becomes "1". A non-numeric reply throws inside the try and shows the network
     * error toast.
     */
    private void praiseOrStamp(final IncidentInfo incidentInfo, final boolean isPraise) {
        showLoadingDialog();
        praiseOrStampElement.setmToken(CacheUtils.getToken());
        praiseOrStampElement.setIsPraise(isPraise);
        praiseOrStampElement.setObjectId(incidentInfo.getSubId());
        if (isPraise) {
            isPraising = true;
        } else {
            isStamping = true;
        }
        ListStringRequest request = new ListStringRequest(praiseOrStampElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                isPraising = false;
                isStamping = false;
                // The dialog is dismissed before parsing, so it closes even when parsing throws.
                dissmissLoadingDialog();
                try {
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.shwoBottomToast(RepairActivity.this, "您今天已经点评过了");
                    } else {
                        int code = Integer.parseInt(s);
                        if (code > 0) {
                            if (isPraise) {
                                int praiseNum = 0;
                                if (!TextUtils.isEmpty(incidentInfo.getUpNum())) {
                                    praiseNum = Integer.parseInt(incidentInfo.getUpNum());
                                }
                                incidentInfo.setUpNum((praiseNum + 1) + "");
                                ToastUtil.shwoBottomToast(RepairActivity.this, "+1\n点赞成功");

                            } else {
                                int stampNum = 0;
                                if (!TextUtils.isEmpty(incidentInfo.getDownNum())) {
                                    stampNum = Integer.parseInt(incidentInfo.getDownNum());
                                }
                                incidentInfo.setDownNum((stampNum + 1) + "");
                                ToastUtil.shwoBottomToast(RepairActivity.this, "-1\n踩成功");
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.shwoBottomToast(RepairActivity.this, "您今天已经点评过了");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shwoBottomToast(RepairActivity.this, R.string.error_network);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleError(error, RepairActivity.this, getString(R.string.error_network));
                isPraising = false;
                isStamping = false;
                dissmissLoadingDialog();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);

    }

    //内部WebViewClient类，覆盖shouldOverrideUrlLoading方法
    private class NoticeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the download helper and the list element, then asks the application to cancel
        // pending requests for the list and vote elements.
        mHttpDownload.clear();
        mRepairAndComplainListElement.clear();
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mRepairAndComplainListElement);
        MyApplication.getInstance().cancelPendingRequests(praiseOrStampElement);
    }
}
