/*
 * Lists flats in a pull-to-refresh RecyclerView, loaded by Volley requests that a FlatListElement
 * describes. onCreateView wires the views; onActivityCreated then creates the element and the
 * filter and starts the first load. Every load, whether initial, pull or retry, refills the params
 * from the same filter and asks for page 1 with 20 items. Responses replace the adapter's whole
 * list, while failures end the refresh and show a failure state that reloads on tap. Tapping a row
 * opens its details by id, and pending requests are cancelled in onDestroy.
 */
package com.evritor.community.most.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.adapter.FlatRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.FlatFilterInfo;
import com.evritor.community.data.RetFlatList;
import com.evritor.community.download.FlatListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.most.flat.FlatDetailsActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

/**
 * @className:FlatFragment
 * @description:房源Fragment
 */
@Deprecated
public class FlatFragment extends Fragment {
    private LoadStateView mLoadStateView;
    private PullToRefreshRecyclerView mPullToRefresh;
    private FlatRecyclerViewAdapter mAdapter;
    /**
     * Both stay null until onActivityCreated, so getFlatList must not run before it.
     */
    private FlatListElement mFlatListElement;
    private FlatFilterInfo mFlatFilterInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flat_old, container, false);
        mLoadStateView = (LoadStateView) view.findViewById(R.id.layout_loading_status);
        mPullToRefresh = (PullToRefreshRecyclerView) view.findViewById(R.id.listview_flat);
        RecyclerView recyclerView = mPullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FlatRecyclerViewAdapter(this);
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row carries its FlatInfo as its tag; taps on rows without one are ignored,
                // as are rapid repeat taps.
                RetFlatList.FlatInfo info = (RetFlatList.FlatInfo) v.getTag();
                if (info != null && !Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), FlatDetailsActivity.class);
                    intent.putExtra("key_flat_id", info.getId());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Pull from the top only; with no pull-up paging, only the first page is ever loaded.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull leaves the state view untouched until the response arrives.
                getFlatList();
            }
        });
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    // Marked as loading first, so further taps are ignored until a result arrives.
                    mLoadStateView.loading();
                    getFlatList();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFlatListElement = new FlatListElement();
        mFlatFilterInfo = new FlatFilterInfo();
        // Only the city is set; the other filter fields keep FlatFilterInfo's defaults.
        mFlatFilterInfo.setCityName("深圳");
        mLoadStateView.loading();
        getFlatList();
    }

    private void getFlatList() {
        // Page "1" and size "20" are fixed, so each call reloads the same first page.
        mFlatListElement.setParams(mFlatFilterInfo.getCityName(), mFlatFilterInfo.getHouseRegion(), mFlatFilterInfo.getRoomType(),
                mFlatFilterInfo.getPriceStart(), mFlatFilterInfo.getPriceEnd(), mFlatFilterInfo.getHouseType(),
                mFlatFilterInfo.getHouseArea(), mFlatFilterInfo.getRoomConfigStr(), "1", "20");
        // The token is read on each call so the current session is sent.
        mFlatListElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mFlatListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Ends the pull indicator whether or not a pull started this load.
                mPullToRefresh.onRefreshComplete();
                // Replaces the adapter's rows rather than appending to them.
                mAdapter.setList(mFlatListElement.parseResponseList(s).getList());
                if (mAdapter.getList().isEmpty()) {
                    mLoadStateView.loadEmptyFlat();
                } else {
                    ViewUtil.gone(mLoadStateView);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mPullToRefresh.onRefreshComplete();
                // Made visible again, since an earlier success may have hidden it.
                ViewUtil.visiable(mLoadStateView);
                mLoadStateView.loadDataFail();
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Cancels requests still pending for this element, so late responses don't touch views
        // that are gone.
        MyApplication.getInstance().cancelPendingRequests(mFlatListElement);
        super.onDestroy();
    }
}
