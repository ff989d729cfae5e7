/*
 * A paged, pull-to-refresh list of FWP coin records filtered by a process_status argument.
 * Pull-down, a tap on the load-state view and a result from another screen all reset to page 1 and
 * replace the list. Pull-up asks for the next page and appends it. Each response goes through
 * loadComplete, which switches between the list and the load-state view, sets the pull modes and
 * adds a footer bean on the last page. The page number and the isRefresh flag are shared by every
 * trigger, and one request callback reads them later.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class FwpCoinComeInFragment  extends BaseFragment {

    private Unbinder mUnBinder;

    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    /**
     * The page number starts at 1; loadComplete steps it back after a failed load-more.
     */
    private int mPageNo = 1;
    private int mPageSize =10;
    private String mProcess_status;

    private List<FwpCoinComeInBean> mList = new ArrayList<>();
    private FwpCoinAdapter mAdapter;

    /**
     * True for reloads from page 1, false for load-more; the response and error handlers read it
     * to pick between replacing and appending.
     */
    private boolean isRefresh = true;
    private ElementReserveFwpCoinComeIn mElementReserveFwpCoinComeIn;

    public static FwpCoinComeInFragment newInstance() {
        return new FwpCoinComeInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subscribe, container, false);
        mUnBinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData and initView must come first: the request needs the element and the status, and
        // loadComplete needs the adapter.
        initData();
        initView();
        initEvent();
        getRedFlowerNewList();
    }

    private void initData() {
        // This needs an arguments bundle holding process_status. newInstance sets none, so whoever
        // creates the fragment must call setArguments before its view is created.
        mProcess_status = getArguments().getString("process_status");
        mElementReserveFwpCoinComeIn = new ElementReserveFwpCoinComeIn();
    }

    private void initView() {
        setStatPageName("最新红花榜");
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(getActivity(), 1));
        mAdapter = new FwpCoinAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        // Rows slide in from the right; adding and removing each animate for 500 ms.
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a load is in progress, so a tap does not start a second request
        // for the same page.
        if (!mLoadingStatus.isLoading()) {
            isRefresh = true;
            mPageNo = 1;
            getRedFlowerNewList();
        }
    }

    private void initEvent(){
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                mPageNo = 1;
                getRedFlowerNewList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The page number moves ahead before the request; on failure loadComplete moves it
                // back.
                mPageNo ++;
                getRedFlowerNewList();
            }
        });
    }

    /**
     * 红花明细
     */
    private void getRedFlowerNewList() {

        mLoadingStatus.loading();
        // Sends the page number and page size as strings along with the status filter, for example
        // "2" and "10" on the second pull-up.
        mElementReserveFwpCoinComeIn.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize), "",mProcess_status);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementReserveFwpCoinComeIn,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Gson gson = new Gson();
                            // The response body is parsed as a JSON array of beans.
                            List<FwpCoinComeInBean> list = gson.fromJson(response, new TypeToken<List<FwpCoinComeInBean>>() {
                            }.getType());
                            // A null parse result counts as a failed load.
                            if (list == null) {
                                loadComplete(false,0);
                                return;
                            }
                            if (isRefresh) {
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                                // Clearing first also empties the list the adapter still holds,
                                // because it is the same object; the new page then becomes the
                                // list.
                                mList = list;
                            } else {
                                // Appending happens only after a full page, since a short page
                                // turns pull-up off. So no footer bean sits in the middle of the
                                // list.
                                mList.addAll(list);
                            }

                            // The count is this page's size, not the total, so loadComplete can
                            // tell whether this was the last page.
                            loadComplete(true,list.size());

                        } catch (Exception e) {
                            e.printStackTrace();
                            loadComplete(false,0);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a refresh while the load-state view is showing, that view reports the
                // failure, so the error is handled without a toast. Otherwise the toast is the
                // only feedback.
                if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity());
                }
                loadComplete(false,0);
            }
        }));

    }

    private void loadComplete(boolean success,int loadCount) {
        // The refresh indicator is stopped on every outcome, success or failure.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            // With no records, the empty-record state is shown and the list container is hidden.
            if (mList == null || mList.isEmpty()) {
                mLoadingStatus.loadEmptyFWPRecord();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadingStatus);
                // A short page is the last one. For example, 7 items when the page size is 10
                // turns pull-up off and appends a type-1 footer bean; exactly 10 keeps both pull
                // directions on.
                if (loadCount< mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new FwpCoinComeInBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // The adapter gets the same list object, footer included.
                mAdapter.setList(mList);
            }
        } else {
            mLoadingStatus.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // A failed load-more restores the page number. For example, if page 3 fails it
                // goes back to 2, so the next pull-up asks for page 3 again.
                mPageNo--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 triggers a reload.
        if (requestCode == 1 && resultCode == 1) {
            //刷新页面
            onRefreshing();
        }
    }

    private void onRefreshing(){
        // Shows the refresh indicator before reloading from page 1, as if the user had pulled
        // down.
        pullToRefreshRecyclerView.setRefreshing(true);
        isRefresh = true;
        mPageNo = 1;
        getRedFlowerNewList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Pending requests tied to the list element are cancelled once the views are unbound.
        MyApplication.getInstance().cancelPendingRequests(mElementReserveFwpCoinComeIn);
    }

}
