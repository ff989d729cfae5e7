/*
 * Shows a paged, pull-to-refresh list of complaints and lets the user open one, file a new one, or
 * praise or stamp an entry. onCreate binds the views, builds the request elements and wires the
 * adapter and refresh listeners. It then sends two Volley requests: one for the
 * isPublish/isDelivery flags passed on to the release and detail screens, and one for the first
 * page. Each trigger (pull down, pull up, reload tap, returned result) sets isRefresh and
 * pageIndex before getComplainList runs. The response handler reads isRefresh to replace or extend
 * incidentInfos, and loadComplete then adds the footer row, picks the pull mode and hands the list
 * to the adapter.
 */
package com.evritor.community.complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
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
import com.evritor.community.adapter.ComplainRecycleViewAdapterNew;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.IsReleaseComSpaceBean;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.data.RetRepairList.IncidentInfo;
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
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ComplainActivityNew extends BaseSwipBackAppCompatActivity {
    private final String TAG = ComplainActivity.class.getSimpleName();
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.new_complain)
    TextView tvReportComplain;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private ComplainRecycleViewAdapterNew adapter;
    /**
     * When true, the next list response replaces incidentInfos and inserts the header row; when
     * false, the page is appended.
     */
    private boolean isRefresh = true;//是否需要刷新列表
    /**
     * Page number sent with each list request, starting at 1. Pull-up advances it before the
     * request, and loadComplete rolls it back when an appended page fails.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and also used as the last-page test: a page with fewer items than this
     * disables pull-up and gets a footer row.
     */
    private int pageSize = 10;
    private RepairAndComplainListElement mRepairAndComplainListElement;
    private IsReleaseComSpaceElement mIsReleaseComSpaceElement;
    private List<IncidentInfo> incidentInfos = new ArrayList<IncidentInfo>();
    /**
     * The entry last opened in the detail screen. onActivityResult copies the returned counts onto
     * this same object, so the list shows them without a reload.
     */
    private RetRepairList.IncidentInfo clickincidentInfo;
    private PraiseOrStampElement praiseOrStampElement;
    /**
     * Set while a vote request of that kind is in flight and cleared by either callback, so repeat
     * taps of the same kind are ignored meanwhile.
     */
    private boolean isStamping = false;
    private boolean isPraising = false;
    /**
     * Both default to "1" and keep that value if the flag request fails or returns an empty body;
     * they are only ever compared with "1".
     */
    private String isPublish = "1"; //是否发布到公共空间
    private String isDelivery = "1";  //是否选择送达时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.back_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        // initData must run first because both requests below use its elements. initView must come
        // before initEvent because initEvent attaches listeners to the adapter that initView
        // creates.
        initData();
        initView();
        initEvent();
        // Both requests are sent together without waiting on each other. The flags are only read
        // when the user taps, so until the flag response arrives the taps use the defaults.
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
        tvTitle.setText(Utils.getString(R.string.complain));
        tvReportComplain.setText(Utils.getString(R.string.create_new));

        tvReportComplain = (TextView) findViewById(R.id.new_complain);
        TextPaint tp = tvReportComplain.getPaint();
        tp.setFakeBoldText(true);

        //取消列表头部和尾部的拉伸效果
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Both directions are allowed until the first page arrives; loadComplete narrows this to
        // pull-down only once a short page shows the list has ended.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new ComplainRecycleViewAdapterNew(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取是否发布到公共空间
     */
    public void getIsReleaseComSpace() {
        // "Cmplain" selects the complaint type on the server; getComplainList sends the same
        // value.
        mIsReleaseComSpaceElement.setParams("Cmplain");

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mIsReleaseComSpaceElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body is skipped, leaving isPublish and isDelivery at their previous
                // values.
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
        // Taps on the state view are ignored while a load is running, so a retry never queues a
        // second list request. A retry always starts again from page 1.
        if (!loadStateView.isLoading()) {
            isRefresh = true;
            pageIndex = 1;
            getComplainList();
        }
    }


    @OnClick(R.id.new_complain)
    public void reportComplain() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, ReleaseRepairOrComplainActivity.class);
            intent.putExtra("key_is_release_repair", false);
            // Only the exact string "1" becomes true. Any other value from the server, including
            // null, sends false.
            intent.putExtra("key_is_release_com", "1".equals(isPublish));
            intent.putExtra("key_is_choose_time", "1".equals(isDelivery));
            // The detail screen uses the same request code 0, so onActivityResult tells results
            // apart by their extras, not by the code.
            startActivityForResult(intent, 0);
        }
    }

    private void initEvent() {
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    // The adapter stores each entry in its row view's tag. A click whose tag is
                    // null does nothing.
                    clickincidentInfo = (RetRepairList.IncidentInfo) view.getTag();
                    if (clickincidentInfo != null) {
                        Intent intent = new Intent(ComplainActivityNew.this, ComplainDetailActivityNew.class);
                        intent.putExtra("key_is_have_expect_time", "1".equals(isDelivery));
                        // Only the sub id is passed, so the detail screen has to look the entry up
                        // itself.
                        intent.putExtra("key_incidentinfo_repair", clickincidentInfo.getSubId());
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        adapter.setPraiseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IncidentInfo incidentInfo = (IncidentInfo) view.getTag();
                // Only the flag of the same kind is checked, so a stamp tap is still accepted
                // while a praise is pending.
                if (!isPraising) {
                    praiseOrStamp(incidentInfo, true);
                }
            }
        });

        adapter.setStampListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IncidentInfo incidentInfo = (IncidentInfo) view.getTag();
                if (!isStamping) {
                    praiseOrStamp(incidentInfo, false);
                }
            }
        });

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getComplainList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The page number is advanced before the request is sent. If page 2 fails,
                // loadComplete sets it back to 1, and the next pull-up asks for page 2 again.
                pageIndex++;
                getComplainList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only the presence of these extras decides what happens.
        if (data != null) {
            // Either a new complaint was posted or the detail screen asked for a refresh. The list
            // reloads from page 1, with the loading view shown in place of the list.
            if (data.hasExtra("result_release_success") || data.hasExtra("result_refresh_repair_list")) {
                isRefresh = true;
                pageIndex = 1;
                ViewUtil.gone(mUiContainer);
                ViewUtil.visiable(loadStateView);
                getComplainList();
            }
            // The counts returned by the detail screen are copied onto the entry already held in
            // incidentInfos, and the adapter is then told to redraw.
            if (data.hasExtra("result_incident_info_complain")) {
                IncidentInfo resultInfo = (IncidentInfo) data.getSerializableExtra("result_incident_info_complain");
                clickincidentInfo.setAppraisalNum(resultInfo.getAppraisalNum());
                clickincidentInfo.setDownNum(resultInfo.getDownNum());
                clickincidentInfo.setUpNum(resultInfo.getUpNum());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void getComplainList() {
        // The state view enters its loading state here, which is what reload() checks before
        // starting another request.
        loadStateView.loading();
        // The user id and token are read on every call, so each page uses the current session
        // values.
        mRepairAndComplainListElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        // Paging values are sent as strings; for example, the second page at size 10 sends "2" and
        // "10".
        mRepairAndComplainListElement.setParams("Cmplain", "" + pageIndex, "" + pageSize);
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(
                        mRepairAndComplainListElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                try {
                                    // A body that cannot be parsed throws JSONException and ends
                                    // in loadComplete(false, 0), the same path as a network error.
                                    RetRepairList repairList = mRepairAndComplainListElement.parseListResponse(s);
                                    if (isRefresh) {
                                        if (!incidentInfos.isEmpty()) {
                                            incidentInfos.clear();
                                        }
                                        // On refresh, the parsed page's own list becomes
                                        // incidentInfos, so the header and footer rows are added
                                        // to that list object.
                                        incidentInfos = repairList.getList();
                                    } else {
                                        incidentInfos.addAll(repairList.getList());
                                    }
                                    // 列表头部条目
                                    if (isRefresh) {
                                        // The header row (type 2) is inserted only on refresh.
                                        // Appended pages land after the existing rows, and a
                                        // footer exists only after pull-up has already been
                                        // disabled.
                                        incidentInfos.add(0, new IncidentInfo(2));
                                    }
                                    // Never true, because the list always holds the header row. An empty
                                    // result still shows the header and, since the count is 0, a
                                    // footer row.
                                    if (incidentInfos.isEmpty()) {
                                        loadStateView.loadEmptyComplain();
                                    } else {
                                        // The count passed is the size of the fetched page, not of
                                        // incidentInfos, so the header and footer rows never
                                        // affect the last-page test. For example, 10 items keeps
                                        // both pull modes, while 7 ends paging.
                                        loadComplete(true, repairList.getList().size());
                                        if (isRefresh) {
                                            // Only a refresh scrolls back to the top; appending
                                            // keeps the current position.
                                            mRecyclerView.scrollToPosition(0);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    loadComplete(false, 0);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // On a refresh while the state view is showing, the error is
                                // handled without a toast, since the state view shows the failure.
                                // Other failures show the error_failed toast.
                                if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, ComplainActivityNew.this);
                                } else {
                                    VolleyErrorHelper.handleError(volleyError, ComplainActivityNew.this, getString(R.string.error_failed));
                                }
                                loadComplete(false, 0);
                            }
                        })
        );
    }

    private void loadComplete(boolean isSucceed, int loadCount) {
        // The pull spinner is stopped in both outcomes, before anything else.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSucceed) {
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(loadStateView);
            // A page shorter than pageSize means no more data. For example, with size 10, a page
            // of 4 leaves only pull-down and appends the footer row (type 1) at the end.
            if (loadCount < pageSize) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // 列表尾部条目
                incidentInfos.add(new IncidentInfo(1));
            } else {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // The same list object is handed to the adapter on every successful load.
            adapter.setList(incidentInfos);

        } else {
            loadStateView.loadDataFail();
            // A failed refresh leaves only pull-down. A failed append restores the page counter
            // and keeps both modes, so pulling up retries the same page.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void praiseOrStamp(final IncidentInfo incidentInfo, final boolean isPraise) {
        // The loading dialog is closed by both the success and the error callback.
        showLoadingDialog();
        praiseOrStampElement.setmToken(CacheUtils.getToken());
        praiseOrStampElement.setIsPraise(isPraise);
        // The shared element is overwritten with this entry's sub id and the vote kind on every
        // call.
        praiseOrStampElement.setObjectId(incidentInfo.getSubId());
        if (isPraise) {
            isPraising = true;
        } else {
            isStamping = true;
        }
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(
                        praiseOrStampElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // Both flags are cleared whichever kind was sent, before the body
                                // is examined.
                                isPraising = false;
                                isStamping = false;
                                dissmissLoadingDialog();
                                try {
                                    // An empty body and a result of 0 or less both produce the
                                    // already-voted-today toast.
                                    if (TextUtils.isEmpty(s)) {
                                        ToastUtil.shwoBottomToast(ComplainActivityNew.this, "您今天已经点评过了");
                                    } else {
                                        // A body that is not an integer throws
                                        // NumberFormatException, which the catch below turns into
                                        // the network error toast.
                                        int result = Integer.parseInt(s);
                                        if (result > 0) {
                                            if (isPraise) {
                                                int upNum = 0;
                                                // A missing count counts as 0, so "" becomes "1" and
                                                // "4" becomes "5". The count is updated locally with
                                                // no refetch.
                                                if (!TextUtils.isEmpty(incidentInfo.getUpNum())) {
                                                    upNum = Integer.parseInt(incidentInfo.getUpNum());
                                                }
                                                incidentInfo.setUpNum("" + (upNum + 1));
                                                ToastUtil.shwoBottomToast(ComplainActivityNew.this, "+1\n点赞成功");
                                            } else {
                                                int downNum = 0;
                                                if (!TextUtils.isEmpty(incidentInfo.getDownNum())) {
                                                    downNum = Integer.parseInt(incidentInfo.getDownNum());
                                                }
                                                incidentInfo.setDownNum("" + (downNum + 1));
                                                ToastUtil.shwoBottomToast(ComplainActivityNew.this, "-1\n踩成功");
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtil.shwoBottomToast(ComplainActivityNew.this, "您今天已经点评过了");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.shwoBottomToast(ComplainActivityNew.this, R.string.error_network);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                if (volleyError instanceof UnkonwStatusException) {
                                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) volleyError;
                                    // Server code "105" gets an unsupported-operation toast. Every
                                    // other failure goes to the shared error handler with the
                                    // network error text.
                                    if (unkonwStatusException.getCode().equals("105")) {
                                        ToastUtil.shwoBottomToast(ComplainActivityNew.this, "暂不支持该操作");
                                    } else {
                                        VolleyErrorHelper.handleError(volleyError, ComplainActivityNew.this, getString(R.string.error_network));
                                    }

                                } else {
                                    VolleyErrorHelper.handleError(volleyError, ComplainActivityNew.this, getString(R.string.error_network));
                                }
                                // The flags are cleared and the dialog closed only after the error
                                // has been reported.
                                isPraising = false;
                                isStamping = false;
                                dissmissLoadingDialog();
                            }
                        }
                )
        );
    }

    @Override
    protected void onDestroy() {
        // The list element is cleared, and the requests queued with the list and vote elements are
        // cancelled before the activity is torn down.
        mRepairAndComplainListElement.clear();
        MyApplication.getInstance().cancelPendingRequests(mRepairAndComplainListElement);
        MyApplication.getInstance().cancelPendingRequests(praiseOrStampElement);
        super.onDestroy();
    }
}
