/*
 * Shows paged company search results for a keyword that arrives as a "type_search_key"
 * HomeRefreshEvent on EventBus. search() checks the keyword's length, records it in history and
 * resets paging, then searchCompany() queues a Volley request built from the shared
 * mCompanySearchElement. The response replaces or extends mList, and loadComplete() switches
 * between the list, empty and error views and sets which pull gestures are allowed. pageIndex,
 * isRefresh and mSearchVal are shared by the reload tap, both pull gestures and the response
 * handlers. onCreateView must bind views first, and onViewCreated must build the adapter and
 * request element before any request is made.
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
import com.evritor.community.adapter.CompanyListRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanySearchBean;
import com.evritor.community.download.CompanySearchElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CompanyListFragment extends BaseFragment {
    private Unbinder mUnbinder;

    @BindView(R.id.layout_loading_status) LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container) View mContainer;
    @BindView(R.id.listview_pull_to_refresh) PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private CompanyListRecyclerViewAdapter mAdapter;
    /**
     * 1-based page to request next. Pull-up increments it, a refresh resets it to 1, and a failed
     * load-more decrements it so the same page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with each request; a page returning fewer items than this is treated as the
     * last page.
     */
    private final int pageSize = 10;
    private CompanySearchElement mCompanySearchElement;
    /**
     * Every loaded page, in order, handed whole to the adapter. A short last page is followed by
     * an extra CompanySearchBean(1) appended by loadComplete.
     */
    private List<CompanySearchBean> mList;
    /**
     * True when the next response must replace mList (first page), false when it must be appended
     * (load-more).
     */
    private boolean isRefresh = true;
    /**
     * Last keyword that passed validation; reload and both pull gestures re-query with it.
     */
    private String mSearchVal;

    /**
     * Ignores every other event type; the event data is the raw keyword, which search() still
     * validates.
     */
    public void onEvent(HomeRefreshEvent event) {
        if(event!= null && "type_search_key".equals(event.getEventType())){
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
        View view = inflater.inflate(R.layout.fragment_company_search_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so keywords are received only while
        // the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates mAdapter, which initEvent attaches listeners to, and
        // initData creates mCompanySearchElement, which searchCompany needs.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CompanyListRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a load is running, so one tap cannot queue a second request; a
        // reload always restarts from page 1.
        if(!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            isRefresh = true;
            pageIndex = 1;
            searchCompany();
        }
    }

    private void initEvent() {
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                searchCompany();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The page is advanced before the request; if it fails, loadComplete steps it
                // back.
                pageIndex ++;
                searchCompany();
            }
        });

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps in quick succession are dropped so the detail page opens once.
                if (!Utils.isFastDoubleClick()) {
                    // Expects the row's tag to be a CompanySearchBean; a null tag does nothing,
                    // and rows without a style id open nothing.
                    CompanySearchBean info = (CompanySearchBean)view.getTag();
                    if (info != null) {
                        info.print();
                        if (!TextUtils.isEmpty(info.getStyleId())) {
                            //打开企业详情
                            String url = HtmlUtils.getCompanyDetail("/Pages/newIndex/Miens/detail.html", info.getStyleId());
                            Intent intent = new Intent(getContext(),HtmlActivity.class);
                            intent.putExtra("key_home_detail_url", url);
                            // Passes the detail URL and asks HtmlActivity to hide its action bar.
                            intent.putExtra("key_html_show_action_bar", false);
                            startActivity(intent);
                        }
                    }

                }
            }
        });

        mAdapter.setTelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // The tag carries the phone number; a null or empty number places no call.
                    String tel = (String) v.getTag();
                    if(tel != null && !tel.equals("")){
                        Utils.callUp(getActivity(), tel);
                    }
                }
            }
        });
    }

    private void initData() {
        mCompanySearchElement = new CompanySearchElement();
        mList = new ArrayList<>();
    }

    /**
     * A null or empty key is ignored and the list is left as it is. Keys under 3 characters clear
     * the list with a toast. Keys for which Utils.isEnglish holds must also reach 5 characters, so
     * "abcd" is rejected and "abcde" searched. Accepted keys go into history and start a fresh
     * page-1 search behind the loading view.
     */
    private void search(String key) {
        if (!TextUtils.isEmpty(key)) {
            if(key.length() < 3){
                //字数小于3字，不搜索
                clearSearchList();
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.character_too_short));
            }else{
                if(Utils.isEnglish(key) && key.length() < 5){
                    //英文小于5位不搜索
                    clearSearchList();
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.character_too_short));
                }else{
                    // History is stored through CompanySearchActivity's static helper, shared with
                    // that screen.
                    CompanySearchActivity.addSearchHistory(getActivity(), key);
                    if (!key.equals("")) {
                        ViewUtil.visiable(mLoadStateView);
                        ViewUtil.gone(mContainer);
                        mLoadStateView.loading();
                        mSearchVal = key;
                        isRefresh = true;
                        pageIndex = 1;
                        searchCompany();
                    }
                }
            }
        }
    }

    /**
     * Hides both the list and the status view, leaving the area blank. The null checks let it run
     * even if initData or initView has not run yet.
     */
    private void clearSearchList(){
        ViewUtil.gone(mContainer);
        ViewUtil.gone(mLoadStateView);
        if(mList != null){
            mList.clear();
        }
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The element doubles as the request tag, so any earlier request still pending is cancelled
     * and its result cannot overwrite a newer search. The same element is reused and its
     * parameters are overwritten each time.
     */
    private void searchCompany(){
        MyApplication.getInstance().cancelPendingRequests(mCompanySearchElement);
        mCompanySearchElement.setParams(mSearchVal, pageIndex, pageSize, CacheUtils.getProjectId());
        // The extra flag is the inverse of JumpUtils.isHideSearchIndustry().
        mCompanySearchElement.setExtraParams(!JumpUtils.isHideSearchIndustry());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCompanySearchElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null parse result adds nothing and counts as a page of 0 items.
                List<CompanySearchBean> list = mCompanySearchElement.parseResponseData(response);
                if(isRefresh) {
                    mList.clear();
                }
                if(list != null) {
                    mList.addAll(list);
                }
                loadComplete(true, list==null ? 0: list.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * loadCount is the size of this page only. Example: a refresh returns 7 items, so mList holds
     * 7, 7 < 10 disables pull-up and a trailing CompanySearchBean(1) makes 8 entries. A full page
     * of 10 leaves both pull directions enabled.
     */
    private void loadComplete(boolean ioSuccess, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (ioSuccess) {
            // Tests the whole list, not this page, so a load-more returning nothing still shows
            // the earlier results.
            if(mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mContainer);
                ViewUtil.gone(mLoadStateView);
                if (loadCount < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    CompanySearchBean bean = new CompanySearchBean(1);
                    mList.add(bean);
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            }else{
                // Nothing at all was found: show the empty hint in place of the list.
                mLoadStateView.loadEmpty(R.string.search_empty_hint);
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mContainer);
            }
        } else {
            // On a failed refresh only pull-down stays enabled. On a failed load-more the page
            // number is rolled back and pull-up stays on, so the next pull retries the same page.
            mLoadStateView.loadDataFail();
            if(isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else{
                pageIndex --;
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
        // Cancels a request still in flight so its callback does not touch views that were just
        // unbound.
        MyApplication.getInstance().cancelPendingRequests(mCompanySearchElement);
    }
}
