/*
 * Shows a paged, pull-to-refresh list of notices and opens a detail screen for a tapped notice.
 * onCreate binds views and then runs initData, initView and initEvent before the first
 * getNoticList, because the listeners and the request use the objects those steps create.
 * getNoticList sends a Volley request for page pageIndex through the application queue; its
 * callbacks update mNoticeInfos and pass control to loadComplete. loadComplete picks the list,
 * empty or failure view and decides which pull directions remain enabled. isRefresh and pageIndex
 * are shared state, set by the pull listeners and read by the request callbacks.
 */
package com.evritor.community.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.NoticeListAdapter;
import com.evritor.community.adapter.NoticeRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetNotice;
import com.evritor.community.data.RetNoticeDetails;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.NoticeDetailsElement;
import com.evritor.community.download.NoticeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @className:NoticeActivity
 * @description:公告列表Activity
 */
public class NoticeActivity extends BaseSwipBackAppCompatActivity implements NoticeListAdapter.OnNoticeClickListener,
        HttpDownload.OnDownloadFinishedListener {
    private final String TAG = "NoticeActivity";
    private NoticeElement mNoticeElement;
    private NoticeRecyclerViewAdapter mNoticeListAdapter;
    private NoticeDetailsElement mNoticeDetailsElement;
    private HttpDownload mHttpDownload;
    private RecyclerView mListViewNotice;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    /**
     * One-based page number sent with each request; pull-up increments it and loadComplete rolls
     * it back when that page fails.
     */
    private int pageIndex = 1;
    /**
     * Expected page length; a page returning fewer items than this is treated as the last page.
     */
    private int pageSize = 10;
    /**
     * Items handed to the adapter, including a trailing marker item once the last page has loaded.
     */
    private List<RetNotice.NoticeInfo> mNoticeInfos = new ArrayList<>();
    /**
     * true for the first load and for pull-down, false for pull-up; it chooses between replacing
     * and appending the reply.
     */
    private boolean isRefresh = true;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R
                .color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        // Binding must happen before initView, which dereferences pullToRefreshRecyclerView and
        // the other bound fields.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
        getNoticList();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_notice));
        //加粗
        tv_title.getPaint().setFakeBoldText(true);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mHttpDownload = new HttpDownload(this);
        mNoticeElement = new NoticeElement();
        mNoticeDetailsElement = new NoticeDetailsElement();
        mNoticeElement.setFixedParams(CacheUtils.getToken());
        mNoticeDetailsElement.setFixedParams(CacheUtils.getToken());
    }

    private void initView() {
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListViewNotice = pullToRefreshRecyclerView.getRefreshableView();
        mListViewNotice.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mListViewNotice.setLayoutManager(manager);
        mNoticeListAdapter = new NoticeRecyclerViewAdapter(this);
        mListViewNotice.setAdapter(mNoticeListAdapter);
    }

    private void initEvent() {
        mNoticeListAdapter.setOnNoticeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard drops rapid repeated taps so only one details screen is
                // opened.
                if (!Utils.isFastDoubleClick()) {
                    try {
                        // The row's NoticeInfo is read from the view tag under tag_pic_detail; a
                        // missing tag or wrong type throws inside the try, and the tap is ignored.
                        RetNotice.NoticeInfo info = (RetNotice.NoticeInfo) v.getTag(R.id.tag_pic_detail);
                        Intent intent = new Intent(NoticeActivity.this, NoticeDetailsActivity.class);
                        intent.putExtra("key_id_notice_detail", info.getId());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                // Pull-down resets to page 1 so the reply replaces the list rather than adding to
                // it.
                pageIndex = 1;
                getNoticList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // For example, after page 2 has loaded, pull-up requests page 3; if that fails,
                // loadComplete sets pageIndex back to 2.
                pageIndex += 1;
                getNoticList();
            }
        });
    }

    @OnClick(R.id.layout_loading_status)
    public void reloadNoticeList() {
        // Tapping the status view while a request is in flight does nothing, which avoids sending
        // a duplicate request.
        if (!loadStateView.isLoading()) {
            getNoticList();
        }
    }

    @Override
    public void onNoticeClick(int position) {
        if (!Utils.isFastDoubleClick()) {
            RetNotice.NoticeInfo info = mNoticeElement.getRet().getList().get(position);
            if (info != null) {
                Intent intent = new Intent(this, NoticeDetailsActivity.class);
                intent.putExtra("key_id_notice_detail", info.getId());
                startActivity(intent);
            }
        }
    }

    private void getNoticList() {
        //显示加载中
        loadStateView.loading();
        mNoticeElement.setParams(CacheUtils.getProjectId(), pageIndex + "");
        // The same notice element is later passed to cancelPendingRequests in onDestroy.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNoticeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetNotice retNotice = mNoticeElement.parseListResponse(response);
                    if (isRefresh) {
                        if (!mNoticeInfos.isEmpty()) {
                            mNoticeInfos.clear();
                        }
                        // On refresh, mNoticeInfos becomes the parsed list object itself, so later
                        // pages and the end marker are added to that list.
                        mNoticeInfos = retNotice.getList();
                    } else {
                        mNoticeInfos.addAll(retNotice.getList());
                    }
                    // loadCount is the raw size of this page, taken before loadComplete may add
                    // the end marker.
                    loadComplete(true, retNotice.getList().size());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or list failure, including a null list, is reported as a failed
                    // load with zero items.
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // While a refresh still has the full-screen status view showing, the error is
                // handled without a toast because loadComplete shows the failure in that view;
                // otherwise a toast is shown.
                if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(error, NoticeActivity.this);
                } else {
                    VolleyErrorHelper.handleError(error, NoticeActivity.this);
                }
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * 加载结束后更新列表、刷新模式和加载状态
     */
    private void loadComplete(boolean isLoadSuccess, int loadCount) {
        ///-----------加载结束----------
        //-----------调用onRefreshComplete()--------------
        pullToRefreshRecyclerView.onRefreshComplete();
        // Example with pageSize 10: a page of 7 items sets PULL_FROM_START, which disables
        // pull-up, and appends NoticeInfo(1) as an end marker; a page of 10 items sets BOTH. An
        // empty overall list shows the empty-notice state and hides the list container.
        if (isLoadSuccess) {
            //两种情况，一种是界面显示的当前的加载界面，一种是界面显示的无数据界面
            if (null == mNoticeInfos || mNoticeInfos.isEmpty()) {
                loadStateView.loadEmptyNotice();
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
            } else {
                //显示Recycler View
                ViewUtil.visiable(mUiContainer);
                //隐藏加载控件
                ViewUtil.gone(loadStateView);
                //-------根据加载条数的对比是模式PullRefreshListVeiw--------
                //----var PullDown,PullUp,BOTH----
                if (loadCount < pageSize) {
                    //当当前的加载的数据条数小于每页请求数据条数的时候，把pullPreFrame设置成下拉
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    //添加footview提示这是最后一条数据

                    mNoticeInfos.add(new RetNotice.NoticeInfo(1));
                } else {
                    // 否则，上拉和下拉都可以

                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                //------------加载数据-------------
                mNoticeListAdapter.setList(mNoticeInfos);

            }
        } else {
            //显示加载失败
            loadStateView.loadDataFail();
            // After a failed refresh only pull-down is offered; a failed pull-up keeps both
            // directions so the same page can be requested again.
            if (isRefresh) {
                //如果当前的为刷新状态，加载失败只能下拉刷新
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            } else {
                pageIndex -= 1;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
            loadStateView.loadDataFail();
            return;
        }
        // Replies are routed by comparing action with each element's action, and the same code
        // scheme applies: "000" is success and "10000" is handled as a login timeout.
        if (mNoticeElement.getAction().equals(action)) {
            RetNotice elements = mNoticeElement.getRet();
            if (elements.getCode().equals("000")) { //成功
                mNoticeListAdapter.setList(elements.getList());
                mNoticeListAdapter.notifyDataSetChanged();
                ViewUtil.gone(loadStateView);
                ViewUtil.visiable(mListViewNotice);
            } else if (elements.getCode().equals("10000")) { //登录超时
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, "获取公告列表失败!");
                loadStateView.loadDataFail();
            }
        } else if (mNoticeDetailsElement.getAction().equals(action)) {
            RetNoticeDetails elements = mNoticeDetailsElement.getRet();
            if (elements.getCode().equals("000")) { //成功
                Intent intent = new Intent(this, NoticeDetailsActivity.class);
                intent.putExtra("NOTICEINFO", elements.getNoticeInfo());
                startActivity(intent);
            } else if (elements.getCode().equals("10000")) { //登录超时
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, "获取公告详情失败!");
            }
        }

    }

    @Override
    protected void onDestroy() {
        mNoticeElement.clear();
        mNoticeDetailsElement.clear();
        // Drops queued Volley requests associated with the notice element before the activity is
        // torn down.
        MyApplication.getInstance().cancelPendingRequests(mNoticeElement);
        super.onDestroy();
    }
}
