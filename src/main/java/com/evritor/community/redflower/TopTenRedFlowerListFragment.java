/*
 * Shows a paged, pull-to-refresh list of RedFlowerTopTenListBean entries fetched over Volley, and
 * opens RedFlowerPersonalDetailActivity when a row is tapped. onViewCreated creates the request
 * element, the RecyclerView with its adapter, and the listeners, then loads page 1. Pull-down, a
 * tap on the status view and a matching activity result each reset the page to 1, set isRefresh
 * and call getRedFlowerNewList. The callbacks of that request fill mList and end in loadComplete,
 * which switches between the list container and the status view and sets which pull directions
 * stay enabled. onDestroyView releases the ButterKnife-bound views and cancels pending requests.
 */
package com.evritor.community.redflower;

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
import com.evritor.community.adapter.RedFlowerTopTenListAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RedFlowerTopTenListBean;
import com.evritor.community.download.RedFlowerTopTenListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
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

public class TopTenRedFlowerListFragment extends BaseFragment{

      /**
       * Loading, empty and failure state view. It also works as the retry button through reload,
       * and the error callback checks its visibility to choose how an error is reported.
       */
      @BindView(R.id.layout_loading_status)
      LoadStateView mLoadingStatus;
      @BindView(R.id.layout_ui_container)
      LinearLayout mUiContainer;
      @BindView(R.id.listview_pull_to_refresh)
      PullToRefreshRecyclerView pullToRefreshRecyclerView;

      private Unbinder mUnBinder;

      /**
       * One request descriptor is reused for every page: its params are overwritten before each
       * request, and onDestroyView passes this same object to cancelPendingRequests.
       */
      private RedFlowerTopTenListElement mRedFlowerTopTenListElement;

      private RedFlowerTopTenListAdapter mAdapter;

      /**
       * Page number sent with each request; every refresh path resets it to 1. mPageSize is both
       * the requested page size and the threshold that loadComplete uses to treat a page as the
       * last.
       */
      private int mPageNo = 1;
      private int mPageSize = 10;

      private List<RedFlowerTopTenListBean> mList = new ArrayList<>();//数据集
      /**
       * In onResponse this picks whether parsed items replace mList (true) or are appended to it
       * (false); in loadComplete it picks how a failure sets the pull mode.
       */
      private boolean isRefresh = true;

      public static TopTenRedFlowerListFragment newInstance() {
            TopTenRedFlowerListFragment topTenRedFlowerListFragment = new TopTenRedFlowerListFragment();
            return topTenRedFlowerListFragment;
      }

      @Nullable
      @Override
      public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_subscribe,container,false);
            mUnBinder = ButterKnife.bind(this, view);
            return view;
      }

      @Override
      public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // initView must run before initEvent, because initEvent registers a click listener on
            // mAdapter, which initView creates. initData must run before the first request,
            // because getRedFlowerNewList sets params on the element that initData creates.
            initData();
            initView();
            initEvent();

            //从网络加载数据
            getRedFlowerNewList();
      }

      /**
       * 创建请求元素
       */
      private void initData() {
            mRedFlowerTopTenListElement = new RedFlowerTopTenListElement();
      }


      private void initView(){
            pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
            mRecyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(getActivity(), 1));

            mAdapter = new RedFlowerTopTenListAdapter(getContext());
            mRecyclerView.setAdapter(mAdapter);

            // 加载动画
            mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
            // New rows slide in from the right; adds and removals each animate over 500 ms.
            mRecyclerView.getItemAnimator().setAddDuration(500);
            mRecyclerView.getItemAnimator().setRemoveDuration(500);
      }

      /**
       * 加载重试
       */
        @OnClick(R.id.layout_loading_status)
        public void reload(){
              // The isLoading check stops a tap on the status view from starting a second request
              // while one is in flight. A retry always restarts from page 1 as a refresh.
              if(!mLoadingStatus.isLoading()){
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
                        // Pulling up only ends the refresh indicator; it sends no request.
                        pullToRefreshRecyclerView.onRefreshComplete();
                  }
            });

              mAdapter.setItemOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // Each row's view tag holds its RedFlowerTopTenListBean. Taps that
                        // Utils.isFastDoubleClick flags are ignored, and the bean's user id is
                        // passed as the user_id extra.
                        if(!Utils.isFastDoubleClick()){
                              RedFlowerTopTenListBean info = (RedFlowerTopTenListBean) view.getTag();
                              Intent intent = new Intent(getContext(), RedFlowerPersonalDetailActivity.class);
                              intent.putExtra("user_id", info.getUserId());
                              startActivity(intent);
                        }

                  }
            });
        }

        private void getRedFlowerNewList(){
              // Shows the loading state, then sends page number and page size as strings, for
              // example "1" and "10" on a refresh. The success path and the error path both end in
              // loadComplete.
              mLoadingStatus.loading();
              mRedFlowerTopTenListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));
              MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRedFlowerTopTenListElement,new Response.Listener<String>() {
                  @Override
                  public void onResponse(String response) {
                        // 填充数据
                        try {
                              Gson gson = new Gson();

                              // On a refresh, mList is cleared and then replaced by the parsed
                              // list itself, so later appends and the footer marker change that
                              // parsed object. If Gson returns null, for example on an empty body,
                              // list.size() throws, and the catch logs it and reports a failed
                              // load.
                              List<RedFlowerTopTenListBean> list = gson.fromJson(response, new TypeToken<List<RedFlowerTopTenListBean>>() {}.getType());

                        if (isRefresh) {
                              //如果是刷新，清空之前的数据
                              if (mList != null && !mList.isEmpty()) {
                                    mList.clear();
                              }

                              mList = list;
                        } else {
                              // 追加数据
                              mList.addAll(list);
                        }
                        // loadComplete receives the size of this response only, not of mList, so
                        // its last-page test looks only at the new page.
                        loadComplete(true, list.size());
                        }catch(Exception e){
                              e.printStackTrace();
                              loadComplete(false, 0);
                        }
                  }
            }, new Response.ErrorListener() {
                  @Override
                  public void onErrorResponse(VolleyError volleyError) {
                        // While a refresh still shows the status view, the error goes to
                        // handleErrorWithoutToast, and loadComplete then shows the failure in that
                        // view; otherwise handleError is used.
                        if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                              VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                        } else {
                              VolleyErrorHelper.handleError(volleyError, getActivity());
                        }
                        loadComplete(false, 0);
                  }
            }));

        }

        /**
         * Applies a finished load to the UI. The parse catch and the error listener both call it
         * with success=false and loadCount 0.
         */
        private void loadComplete(boolean success, int loadCount) {
              // 结束刷新状态
              pullToRefreshRecyclerView.onRefreshComplete();
              if (success) {
                    // Emptiness is judged on mList after merging. An empty page on an append
                    // therefore still shows the list, while an empty refresh shows the empty-state
                    // view.
                    if (mList != null && !mList.isEmpty()) {
                          ViewUtil.visiable(mUiContainer);
                          ViewUtil.gone(mLoadingStatus);
                          // A page shorter than mPageSize is treated as the last one: pull-up is
                          // disabled and a RedFlowerTopTenListBean(1) marker row is appended after
                          // the data. Example: 7 rows with size 10 give mode PULL_FROM_START and 8
                          // entries for the adapter; exactly 10 rows leave both directions enabled
                          // and add no marker.
                          if (loadCount < mPageSize) {
                              pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                              mList.add(new RedFlowerTopTenListBean(1));

                          } else {
                              pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                          }
                          // The adapter is handed mList, marker row included.
                          mAdapter.setList(mList);
                    } else {
                          mLoadingStatus.loadEmptyRedFlowerNewList();
                          ViewUtil.visiable(mLoadingStatus);
                          ViewUtil.gone(mUiContainer);
                    }
              } else {
                    //加载失败
                    mLoadingStatus.loadDataFail();
                    // After a failed refresh only pull-down stays enabled. After a failed append,
                    // mPageNo is stepped back by one and both directions are enabled.
                    if (isRefresh) {
                          pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                          mPageNo--;
                          pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
              }

        }

      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only requestCode 1 together with resultCode 1 triggers a reload; any other result is
            // ignored.
            if (requestCode == 1 && resultCode == 1) {
                  onRefreshing();
            }
      }

      private void onRefreshing() {
            // Shows the pull-to-refresh indicator, then applies the same page-1 reset that
            // pull-down and reload perform.
            pullToRefreshRecyclerView.setRefreshing(true);
            isRefresh = true;
            mPageNo = 1;
            getRedFlowerNewList();
      }

      @Override
      public void onDestroyView() {
            super.onDestroyView();
            // mUnBinder is null only if onCreateView never bound the views; unbind clears the
            // bound view fields.
            if (mUnBinder != null) {
                  mUnBinder.unbind();
            }

            //取消未完成的请求
            MyApplication.getInstance().cancelPendingRequests(mRedFlowerTopTenListElement);
      }
}
