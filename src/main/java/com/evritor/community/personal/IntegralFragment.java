/*
 * Shows one of two groups of points transactions in a pull-to-refresh list, choosing the group by
 * the pager position read from the arguments. onCreate builds the request object and the list,
 * onCreateView binds views and sets up the list and the pull listeners, and onViewCreated reads
 * the position before the first fetch. Each non-null response posts the total points as an
 * IntegralEvent on the default EventBus, then adds the matching group to the shared list.
 * loadComplete compares the size of that group with pageSize to decide whether more pages can be
 * pulled and whether a footer item ends the list.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.IntegralAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.IntegralDetailModel;
import com.evritor.community.data.IntegralModel;
import com.evritor.community.download.GetIntegralElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分转入转出页面
 */
public class IntegralFragment extends BaseFragment {

    /**
     * Reused for every page: its page index, size and type are set just before each request, and
     * it is the cancel key in onDestroyView.
     */
    private GetIntegralElement getIntegralElement;
    private int pageIndex = 1;
    /**
     * Page length; a load that returns fewer items than this is treated as the last page.
     */
    private int pageSize = 10;
    /**
     * Pager position: 0 selects the getIntegralIn group and adapter.setAdd(true), and any other
     * value selects getIntegralOut; it is also sent as the transaction type.
     */
    private int position = 0;
    private List<IntegralModel> integralModelList;
    private boolean isRefresh = true;
    private IntegralAdapter adapter;
    private RecyclerView recyclerView;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView listviewPullToRefresh;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;

    private Unbinder mUnbinder;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntegralElement = new GetIntegralElement();
        integralModelList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_integral, container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        // Runs here, after binding, because both methods use the bound list view; onViewCreated
        // then starts the first fetch once the adapter exists.
        initView();
        initEvent();
        return inflate;

    }

    private void initView() {
        recyclerView = listviewPullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IntegralAdapter();

        recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        //上下拉刷新
        listviewPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getMyIntegral();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                pageIndex += 1;
                getMyIntegral();
            }
        });
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (!Utils.isFastDoubleClick()) {
            getMyIntegral();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before the first fetch, because getMyIntegral sends it as the type and uses
        // it to pick the response group.
        position = FragmentPagerItem.getPosition(getArguments());
        adapter.setAdd(position == 0);
        getMyIntegral();
    }

    private void getMyIntegral() {
        loadStateView.loading();
        // Written onto the shared request object just before it is queued, so each request carries
        // the current pageIndex.
        getIntegralElement.setPageIndex(pageIndex);
        getIntegralElement.setPageSize(pageSize);
        getIntegralElement.setTransType(position);
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<IntegralDetailModel>(
                getIntegralElement, IntegralDetailModel.class, new Response.Listener<IntegralDetailModel>() {
            @Override
            public void onResponse(IntegralDetailModel integralDetailModel) {
                if (integralDetailModel != null) {
                    // The total is posted on every non-null response, load-more pages included,
                    // before the list changes.
                    EventBus.getDefault().post(new IntegralEvent(integralDetailModel.getSumIntegral()));
                    if (isRefresh) {
                        integralModelList.clear();
                    }
                    List<IntegralModel> tempList;
                    if (position == 0) {
                        tempList = integralDetailModel.getIntegralIn();
                        if (tempList != null) {
                            integralModelList.addAll(tempList);
                        }
                    } else {
                        tempList = integralDetailModel.getIntegralOut();
                        if (tempList != null) {
                            integralModelList.addAll(tempList);
                        }
                    }
                    // A missing group counts as zero items, so loadComplete treats the load as the
                    // last page.
                    if(tempList == null){
                        tempList = new ArrayList<IntegralModel>();
                    }
                    loadComplete(true, tempList.size());
                }else{
                    // A null body still reports success with zero items, and the list is not
                    // cleared, so the empty screen appears only if the list was already empty.
                    loadComplete(true,0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed refresh while the status view is visible uses the helper's variant
                // without a toast; all other failures use the standard helper.
                if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity());
                }
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean sucessful, int loadCount) {
        listviewPullToRefresh.onRefreshComplete();
        if (sucessful) {
            if (integralModelList != null && !integralModelList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(loadStateView);
                // With pageSize 10, a page of 7 allows pull-down only and appends the footer
                // IntegralModel(1), while a page of 10 allows both directions so that a pull-up
                // can ask for the next page.
                if (loadCount < pageSize) {
                    listviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    integralModelList.add(new IntegralModel(1));
                } else {
                    listviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adapter.setList(integralModelList);
            } else {
                loadStateView.loadEmptyData();
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            loadStateView.loadDataFail();
            if (isRefresh) {
                listviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Stepping back (for example 3 to 2) means the next pull-up increments to 3 again
                // and requests the same page.
                pageIndex--;
                listviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Cancelled by the shared request object after unbinding, so a late response does not
        // reach the cleared views.
        MyApplication.getInstance().cancelPendingRequests(getIntegralElement);
    }

}
