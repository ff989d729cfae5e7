/*
 * Shows paged building search results in a pull-to-refresh list, driven by search keys that arrive
 * over EventBus. A new key resets paging and calls searchCompany. searchCompany cancels any
 * in-flight request tagged with the shared search element, then enqueues a Volley request. The
 * request's listeners feed loadComplete, which switches between the load-state view and the list
 * and sets which pull directions are allowed. Pull-down, pull-up and a tap on the load-state view
 * all adjust pageIndex and isRefresh and then re-enter searchCompany.
 */
package com.evritor.community.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.BuildingListRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.BuildingSearchBean;
import com.evritor.community.download.BuildingSearchElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BuildingListFragment extends BaseFragment {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    private RecyclerView mRecyclerView;
    private BuildingListRecyclerViewAdapter mAdapter;

    /**
     * Holds the key from the last search event and is reused for every later page and reload; it
     * stays null until the first event arrives.
     */
    private String mSearchVal;
    /**
     * This one element holds the request parameters, parses responses and serves as the tag for
     * cancelling requests. It is created in initData, so searchCompany must not run before
     * onViewCreated.
     */
    private BuildingSearchElement mBuildingSearchElement;
    /**
     * Holds results gathered across pages. It is cleared only when a refresh succeeds, so a failed
     * refresh keeps the rows already shown.
     */
    private List<BuildingSearchBean> mList;

    /**
     * Page numbers start at 1. A new search and a pull-down reset it to 1, a pull-up increments
     * it, and a failed pull-up decrements it back.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * True means the next successful response replaces mList and false means it appends. It also
     * decides which pull mode loadComplete sets after a failure.
     */
    private boolean isRefresh = true;
    private Unbinder mUnbinder;

    /**
     * de.greenrobot EventBus delivers events to this method by its onEvent name. Only events of
     * the building key type start a search, and the event data becomes the search key.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event != null && "type_search_building_key".equals(event.getEventType())) {
            search(event.getEventData());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_company_search_list, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        // Paired with the unregister in onDestroyView, so each recreated view registers once and
        // unregisters once.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView creates mAdapter, and initEvent then attaches the row click
        // listener to it.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        // 设置RecyclerView管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BuildingListRecyclerViewAdapter(BuildingListFragment.this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a request is pending. A reload always starts over at page 1 with
        // the current key.
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            isRefresh = true;
            pageIndex = 1;
            searchCompany();
        }
    }


    private void initEvent() {

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh (PullToRefreshBase < RecyclerView > refreshView){
                // A pull-down restarts at page 1, and a successful response replaces the list.
                isRefresh = true;
                pageIndex = 1;
                searchCompany();
            }

            @Override
            public void onPullUpToRefresh (PullToRefreshBase < RecyclerView > refreshView){
                // A pull-up asks for the next page and the response is appended. For example,
                // after pages 1 and 2 have loaded, pageIndex becomes 3.
                isRefresh = false;
                pageIndex++;
                searchCompany();
            }
        });

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    // The adapter's row view carries its bean as the tag. Rows with no bean or an
                    // empty H5 url do nothing on click.
                    BuildingSearchBean info = (BuildingSearchBean) view.getTag();
                    if (info != null) {
                        info.print();
                        if (!TextUtils.isEmpty(info.getH5Url())) {
                            Intent intent = new Intent(getActivity(), HtmlActivity.class);
                            intent.putExtra("key_html_show_action_bar", false);
                            // The page opens in HtmlActivity without an action bar, using the url
                            // as returned by HtmlUtils.getTokenUrl.
                            intent.putExtra("key_home_detail_url", HtmlUtils.getTokenUrl(info.getH5Url()));
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        mBuildingSearchElement = new BuildingSearchElement();
        mList = new ArrayList<>();
    }

    private void search(String key) {
        // A null key is ignored, but an empty key is still searched. The list is hidden behind the
        // loading state until loadComplete decides what to show.
        if (key != null) {
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.gone(mContainer);
            mLoadStateView.loading();
            mSearchVal = key;
            isRefresh = true;
            pageIndex = 1;
            searchCompany();
        }
    }

    private void searchCompany() {
        // Cancelling first stops a response for an older key or page from arriving after a newer
        // request and overwriting it.
        MyApplication.getInstance().cancelPendingRequests(mBuildingSearchElement);
        // Parameters are written to the shared element just before the request is queued, so the
        // request uses the current key and page.
        mBuildingSearchElement.setParams(mSearchVal, pageIndex, pageSize);
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mBuildingSearchElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The parser may return null, which is treated as a page of zero
                                // rows.
                                List<BuildingSearchBean> list = mBuildingSearchElement.parseResponseData(response);
                                if (isRefresh) {
                                    mList.clear();
                                }
                                if (list != null) {
                                    mList.addAll(list);
                                }
                                // num is the size of this page only, not of mList; loadComplete
                                // uses it to detect the last page.
                                loadComplete(true, list == null ? 0 : list.size());
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                loadComplete(false, 0);
                            }
                        }
                )
        );
    }

    private void loadComplete(boolean isSuccess, int num) {
        // The refresh spinner stops on every outcome.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mContainer);
                ViewUtil.gone(mLoadStateView);
                // A page shorter than pageSize marks the end of the results. For example, 7 rows
                // with a pageSize of 10 disables pull-up and appends a BuildingSearchBean built
                // with 1 to mList. A full page of 10 keeps pull-up enabled even if the next page
                // turns out to be empty.
                if (num < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new BuildingSearchBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            } else {
                // A success with nothing gathered, such as a refresh that returned no rows, shows
                // the empty-search hint instead of the list.
                mLoadStateView.loadEmpty(R.string.search_empty_hint);
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mContainer);
            }
        } else {
            // On failure the view visibility is left as it is; only the load-state view's content
            // and the pull mode change.
            mLoadStateView.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Undoes the increment from onPullUpToRefresh so the next pull-up asks for the
                // same page again. For example, if page 3 fails, pageIndex goes back to 2 and the
                // next pull-up requests 3.
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Cancelling here stops a late response from calling loadComplete after the views have
        // been unbound.
        MyApplication.getInstance().cancelPendingRequests(mBuildingSearchElement);
    }
}
