/*
 * Shows a paged, pull-to-refresh list of sites (HouseBean items) fetched through Volley, and opens
 * a detail or booking screen for a tapped row. onCreate hides the list and shows the loading view,
 * then getFlatList posts a request built from mHouseListElement with the current pageIndex and
 * pageSize. The response or error listener hands off to loadComplete, which picks between the
 * list, empty and failure states and sets which pull directions are allowed. pageIndex and
 * isRefresh are shared by the pull listeners, the request callbacks and onActivityResult, so each
 * caller sets them before calling getFlatList.
 */
package com.evritor.community.ework2.site;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.adapter.SiteListRecyclerAdapter;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.ework2.download.HouseListElement;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class SiteActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = SiteActivity.class.getSimpleName() ;
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mListviewPullToRefresh;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    private RecyclerView mRecyclerView ;
    private SiteListRecyclerAdapter mAdapter;
    private List<HouseBean> mList;
    private HouseListElement mHouseListElement ;
    /**
     * One-based page number sent with each request; pull-down resets it to 1, pull-up increments
     * it, and a failed load-more rolls it back.
     */
    private int pageIndex = 1 ;
    /**
     * Sent to the server as the page size and also used by loadComplete as the threshold: a page
     * shorter than this ends pull-up loading.
     */
    private int pageSize = 10 ;
    /**
     * True when the next response should replace mList rather than append to it; loadComplete also
     * reads it to decide how to recover from a failure.
     */
    private boolean isRefresh = true ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
        ButterKnife.bind(this);
        // initView must run before initEvent because initEvent registers listeners on mAdapter,
        // which initView creates; the first load uses pageIndex 1 and isRefresh true from the
        // field defaults.
        initData();
        initView();
        initEvent();
        ViewUtil.gone(mLayoutUiContainer);
        ViewUtil.visiable(mLayoutLoadingStatus);
        mLayoutLoadingStatus.loading();
        getFlatList();
    }

    private void initData() {
        mHouseListElement = new HouseListElement() ;
        mList = new ArrayList<>() ;
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        ViewUtil.visiable(mTvTitleActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_site_list));
        mRecyclerView = mListviewPullToRefresh.getRefreshableView() ;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this)) ;
        mAdapter = new SiteListRecyclerAdapter(this) ;
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Tapping the loading view retries with the current pageIndex and isRefresh, but
                // only while it is not already loading, so repeated taps don't queue duplicate
                // requests.
                if(!mLayoutLoadingStatus.isLoading())
                    getFlatList();
                break;
            default:
                break;
        }
    }


    private void initEvent() {
        mListviewPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Refresh goes back to the first page; onResponse will then clear mList before
                // adding the new results.
                isRefresh = true ;
                pageIndex = 1 ;
                getFlatList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Load-more advances the page before requesting; if the request fails,
                // loadComplete decrements it again, so the next pull retries the same page.
                isRefresh = false ;
                pageIndex ++ ;
                getFlatList();
            }
        });

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored; the row's tag is read as the HouseBean it shows,
                // and only its id is passed to SiteDetailActivity.
                if(!Utils.isFastDoubleClick()){
                    HouseBean houseBean = (HouseBean) v.getTag() ;
                    if (houseBean != null){
                        Intent intent = new Intent(SiteActivity.this, SiteDetailActivity.class) ;
                        intent.putExtra("key_house_id", houseBean.getId());
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        mAdapter.setOnBookClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row click, the whole HouseBean goes to SiteBookActivity as an extra;
                // both child screens use request code 0, and onActivityResult looks only at the
                // result code.
                if(!Utils.isFastDoubleClick()){
                    HouseBean houseBean = (HouseBean) v.getTag() ;
                    if (houseBean != null){
                        Intent intent = new Intent(SiteActivity.this, SiteBookActivity.class);
                        intent.putExtra("key_house_info", houseBean);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });
    }

    private void getFlatList(){
        // Calling loading() here makes the loading view report isLoading, which is what keeps
        // onClick from retrying mid-request. Parameters are set on the shared mHouseListElement
        // each time, so the request carries the pageIndex current at call time.
        mLayoutLoadingStatus.loading();
        mHouseListElement.setParams("4", "");
        mHouseListElement.setPageIndex(pageIndex);
        mHouseListElement.setPageSize(pageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHouseListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mHouseListElement.parseResponseData(s);
                List<HouseBean> list = mHouseListElement.getRet().getList();
                // Clearing on refresh means page 1 replaces the list while later pages append; a
                // null list counts as zero items, so a refresh that returns null leaves mList
                // empty and loadComplete shows the empty state.
                if(isRefresh)
                    mList.clear();
                if ( list != null)
                    mList.addAll(list) ;
                loadComplete(true, list != null ? list.size() : 0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, SiteActivity.this);
                // A failure is reported as zero items; loadComplete handles any page rollback.
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * Ends the pull animation on every path, then chooses the state from the accumulated mList
     * rather than from loadCount alone, so a load-more that returns nothing still shows the rows
     * already loaded.
     */
    private void loadComplete(boolean success, int loadCount) {
        mListviewPullToRefresh.onRefreshComplete();
        if (success) {
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                // Fewer items than pageSize means there is no further page. For example, 7 of 10
                // switches to pull-down only and appends new HouseBean(1) to mList before it goes
                // to the adapter, while exactly 10 keeps both directions so pull-up can ask for
                // the next page.
                if (loadCount < pageSize) {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new HouseBean(1));
                } else {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            } else {
                mLayoutLoadingStatus.loadEmptySite();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mLayoutUiContainer);
            }
        } else {
            // After a failed refresh only pull-down stays enabled. A failed load-more undoes the
            // increment, e.g. pageIndex 3 goes back to 2, and keeps both directions so the user
            // can pull up again.
            mLayoutLoadingStatus.loadDataFail();
            if (isRefresh)
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            else {
                pageIndex -- ;
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    /**
     * --------------------------------预定成功，需要通知上个页面，刷新当前
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, from either child screen, hides the list, shows the loading view and
        // reloads from page one with a replacing refresh.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                ViewUtil.gone(mLayoutUiContainer);
                ViewUtil.visiable(mLayoutLoadingStatus);
                mLayoutLoadingStatus.loading();
                isRefresh = true ;
                pageIndex = 1 ;
                getFlatList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests made with mHouseListElement so no list request for this screen
        // is left pending after it closes.
        MyApplication.getInstance().cancelPendingRequests(mHouseListElement);
    }
}
