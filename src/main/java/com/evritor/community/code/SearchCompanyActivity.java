/*
 * Lets the user search tenant companies by keyword, page through the results and hand the tapped
 * company back to the caller. A keyboard search, a tap on the loading-status view and a pull-down
 * each reset pageIndex to 1 and isRefresh to true, while a pull-up advances pageIndex. Every path
 * ends in searchCompany, whose Volley callbacks fill the shared mList and then call loadComplete.
 * loadComplete uses the number of items returned to decide whether more pages can be pulled, and
 * whether the list container or the loading-status view is shown.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.SearchCompanyListRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanySearchBean;
import com.evritor.community.data.RetEnterprise;
import com.evritor.community.download.CompanySearchElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:搜索租客界面
 */

public class SearchCompanyActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Shows the loading, empty and failure states, and only one of it and mContainer is made
     * visible at a time; a tap on it runs reload.
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_ui_container)
    View mContainer;

    private RecyclerView mRecyclerView;
    private EditText et_search;
    private SearchCompanyListRecyclerViewAdapter mAdapter;
    private CompanySearchElement mCompanySearchElement;
    /**
     * Results gathered across pages and handed to the adapter; it is cleared on page 1 and may end
     * with the end-of-list footer item.
     */
    private List<CompanySearchBean> mList;
    /**
     * Last accepted keyword; paging and reload reuse it instead of reading the edit text again.
     */
    private String mSearchVal;
    /**
     * Sent with every search request; getStringExtra gives null when the caller passed no such
     * extra.
     */
    private String mProjectId;

    /**
     * One-based page to request; a pull-up increments it before the request, and a failed pull-up
     * rolls it back.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    /**
     * True when a response must replace mList rather than append to it; it also picks the pull
     * mode after a failure.
     */
    private boolean isRefresh = true;

    /**
     * The order matters: views must be bound before initView reads pullToRefreshRecyclerView, and
     * initView must create mAdapter before initEvent sets its click listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        mProjectId = getIntent().getStringExtra("key_project_id");

        Button btn_back = (Button) findViewById(R.id.btn_back);
        Button btn_menu = (Button) findViewById(R.id.btn_menu);
        et_search = (EditText) findViewById(R.id.et_search);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_menu.setText(R.string.title_cancel);
        // Cancel clears the text and hides both areas, but mList and the adapter keep their old
        // contents.
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消按钮点击事件
                et_search.setText("");
                ViewUtil.gone(mLoadStateView);
                ViewUtil.gone(mContainer);
            }
        });

        et_search.setHint(R.string.search_company_hint);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and the keyboard is hidden before
                // searching; returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(
                                    MyApplication.getInstance().INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    String key = et_search.getText().toString().trim();
                    // A keyword that is blank after trimming starts no search.
                    if (!TextUtils.isEmpty(key)) {
                        search(key);
                    }
                }
                return false;
            }
        });
    }

    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchCompanyListRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Ignored while a load is in progress; otherwise restarts at page 1 with the saved keyword.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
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
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                searchCompany();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, after page 1 this requests page 2, and the response is appended to
                // mList.
                isRefresh = false;
                pageIndex++;
                searchCompany();
            }
        });
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated quick taps are dropped; the row's bean is read from the view tag, and
                // its custId and enterpriseName go back under result code 1 in the ENTERPRISE
                // extra.
                if (!Utils.isFastDoubleClick()) {
                    CompanySearchBean info = (CompanySearchBean) view.getTag();
                    if (info != null) {
                        info.print();
                        RetEnterprise.EnterpriseInfo eInfo = new RetEnterprise.EnterpriseInfo();
                        eInfo.setId(info.getCustId());
                        eInfo.setEnterpriseName(info.getEnterpriseName());
                        Intent intent = new Intent();
                        intent.putExtra("ENTERPRISE", eInfo);
                        setResult(1, intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initData() {
        mCompanySearchElement = new CompanySearchElement();
        mList = new ArrayList<>();
        ViewUtil.gone(mLoadStateView);
        ViewUtil.gone(mContainer);
    }

    //搜索
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        } else {
            // Length rules: "ab" is rejected here; "abcd" passes this check but is rejected below
            // if Utils.isEnglish accepts it; "abcde" passes both. A rejected key clears the old
            // results and shows the empty container.
            if (key.length() < 3) {
                clearSearchList();
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.character_too_short));
                return;
            }
            if (Utils.isEnglish(key)) {
                if (key.length() < 5) {
                    clearSearchList();
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.character_too_short));
                    return;
                }
            }
            if (!key.equals("")) {
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mContainer);
                mLoadStateView.loading();
                // The keyword is saved before the request so that later pages and reload reuse it.
                mSearchVal = key;
                isRefresh = true;
                pageIndex = 1;
                searchCompany();
            }
        }
    }

    /**
     * Shows the list container with an empty list rather than the empty-state view.
     */
    private void clearSearchList() {
        ViewUtil.visiable(mContainer);
        ViewUtil.gone(mLoadStateView);
        if (mList != null) {
            mList.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void searchCompany() {
        // Pending requests for the same element are cancelled before a new one is queued, so only
        // the latest search or page fills the list.
        MyApplication.getInstance().cancelPendingRequests(mCompanySearchElement);
        // Sends keyword, page, page size and project id.
        mCompanySearchElement.setParams(mSearchVal, pageIndex, pageSize, mProjectId);
        mCompanySearchElement.setExtraParams("1");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCompanySearchElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                List<CompanySearchBean> list = mCompanySearchElement.parseResponseData(s);
                // A null parse result adds nothing and counts as zero items.
                if (isRefresh) {
                    mList.clear();
                }
                if (list != null) {
                    mList.addAll(list);
                }
                loadComplete(true, list == null ? 0 : list.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * The refresh indicator is stopped first, whatever the outcome.
     */
    private void loadComplete(boolean success, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mContainer);
                ViewUtil.gone(mLoadStateView);
                // With pageSize 20, a page of 12 items disables pull-up and appends the footer,
                // while 20 items keep both directions. A later page with 0 items also lands here,
                // because mList still holds the earlier pages.
                if (loadCount < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // footer item marking the end of the list
                    mList.add(new CompanySearchBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            } else {
                // Reached only when the list is empty after a success, that is, when page 1
                // returned nothing.
                mLoadStateView.loadEmpty(R.string.search_empty_hint);
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mContainer);
            }
        } else {
            // On failure the visibility of the two areas is left unchanged. A failed refresh
            // allows only pull-down, while a failed pull-up turns, for example, page 3 back into
            // 2, so the next pull-up asks for page 3 again.
            mLoadStateView.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any request still in flight when the activity is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mCompanySearchElement);
    }
}
