/*
 * Lists houses page by page in a pull-to-refresh recycler view. getFlatList requests the current
 * page with fixed parameters. Its response either replaces or extends mList, depending on
 * isRefresh, and loadComplete then picks the visible view and the pull mode. Pull-down resets to
 * page one, pull-up moves to the next page, and a failed pull-up moves the page back. An item tap
 * opens its detail screen and a book tap opens the booking screen. Any RESULT_OK coming back
 * reloads from the first page.
 */
package com.evritor.community.ework2.shop;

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

public class ShopActivity extends BaseSwipBackAppCompatActivity {

    private final String TAG = "ShopActivity";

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

    private RecyclerView mRecyclerView;
    private SiteListRecyclerAdapter mAdapter;
    private HouseListElement mHouseListElement;
    private List<HouseBean> mList;
    /**
     * Page numbers start at 1. Pull-up raises this before its request is sent, and a failed
     * pull-up lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True when the next successful response should replace mList instead of being appended to it;
     * it starts true for the first load.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        ViewUtil.gone(mLayoutUiContainer);
        ViewUtil.visiable(mLayoutLoadingStatus);
        mLayoutLoadingStatus.loading();
        getFlatList();
    }

    private void initData() {
        mHouseListElement = new HouseListElement();
        mList = new ArrayList<>();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        ViewUtil.visiable(mTvTitleActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_shop_list));
        mRecyclerView = mListviewPullToRefresh.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SiteListRecyclerAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            // Retries with the current pageIndex and isRefresh, so after a failed first load it
            // asks for page one again.
            case R.id.layout_loading_status:
                if (!mLayoutLoadingStatus.isLoading()) {
                    getFlatList();
                }
        }
    }

    private void initEvent() {
        mListviewPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Both values are reset before the request so the reply clears the list instead of
                // appending to it.
                isRefresh = true;
                pageIndex = 1;
                getFlatList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                pageIndex++;
                getFlatList();
            }
        });

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored. The item comes from the tapped view's tag, and
                // an untagged view does nothing.
                if (!Utils.isFastDoubleClick()) {
                    HouseBean item = (HouseBean) v.getTag();
                    if (item != null) {
                        Intent intent = new Intent(ShopActivity.this, ShopDetailActivity.class);
                        intent.putExtra("key_house_id", item.getId());
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        mAdapter.setOnBookClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    HouseBean item = (HouseBean) v.getTag();
                    if (item != null) {
                        Intent intent = new Intent(ShopActivity.this, ShopBookActivity.class);
                        // The whole item is passed instead of only its id as in the detail case.
                        // Both screens use request code 0, and onActivityResult does not check it.
                        intent.putExtra("key_house_info", item);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });
    }

    private void getFlatList() {
        mLayoutLoadingStatus.loading();
        // Every page is sent with the same fixed arguments; only the page index and size change
        // between requests.
        mHouseListElement.setParams("5", "");
        mHouseListElement.setPageIndex(pageIndex);
        mHouseListElement.setPageSize(pageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHouseListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mHouseListElement.parseResponseData(response);
                List<HouseBean> tempList = mHouseListElement.getRet().getList();
                // The list is cleared only once a reply arrives, so a failed refresh leaves the
                // old items in memory.
                if (isRefresh) {
                    mList.clear();
                }
                if (tempList != null) {
                    mList.addAll(tempList);
                }
                // A null page counts as zero items loaded, which loadComplete treats as the last
                // page.
                loadComplete(true, tempList != null ? tempList.size() : 0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, ShopActivity.this);
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean isSuccess, int loadCount) {
        mListviewPullToRefresh.onRefreshComplete();
        if (isSuccess) {
            // A successful reply that leaves nothing to show switches to the empty-state view
            // rather than an empty list.
            if (mList == null || mList.isEmpty()) {
                mLayoutLoadingStatus.loadEmptyShop();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mLayoutUiContainer);
            } else {
                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                // With pageSize 10, a reply of 7 items marks the last page. A reply of exactly 10
                // keeps pull-up on, and if the next page is empty, that later reply of 0 adds the
                // footer then.
                if (loadCount < pageSize) {
                    // Last page reached: disable pull-up and append a footer item
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new HouseBean(1));
                } else {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The list given to the adapter can end with the footer item; the next pull-down
                // clears it together with the rest.
                mAdapter.setList(mList);
            }
        } else {
            // After a failure the load-state view shows the error, so tapping it goes through
            // onClick and retries.
            mLayoutLoadingStatus.loadDataFail();
            if (isRefresh) {
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // For example, a pull-up that raised pageIndex from 2 to 3 and then failed sets it
                // back to 2, so the next pull-up asks for page 3 again.
                pageIndex--;
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning RESULT_OK, whether detail or booking, causes a full reload from
        // page one with the loading view shown.
        if (resultCode == RESULT_OK) {
            ViewUtil.gone(mLayoutUiContainer);
            ViewUtil.visiable(mLayoutLoadingStatus);
            mLayoutLoadingStatus.loading();
            isRefresh = true;
            pageIndex = 1;
            getFlatList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by the list element's tag stops late replies from touching mList or views
        // after destroy.
        MyApplication.getInstance().cancelPendingRequests(mHouseListElement);
    }
}
