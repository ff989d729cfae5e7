/*
 * Drives the shared-space screen. It fetches banner spaces for today and a paged list of recent
 * activities through the application's request queue, and assembles them into one flat list shown
 * by ShareSpaceAdapter. A refresh rebuilds the list as three header items (types 1, 2 and 3)
 * followed by activity items of type 4, while a load-more appends the next page. pageIndex and
 * isRefresh are shared by the click, pull and response handlers, so each trigger sets them before
 * calling loadContentData. Pulling starts disabled and is enabled by loadComplete, depending on
 * whether the last page was full.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.home.NewsCommonActivity;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 共享空间主界面
 */
public class ShareSpaceFragment extends BaseFragment {

    private static final String TAG = "ShareSpaceFragment";

    /**
     * These views are filled by ButterKnife.bind in onCreateView and set back to null on unbind,
     * so they are only valid between onCreateView and onDestroyView.
     */
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;

    private Unbinder mUnBinder;

    private ShareSpaceAdapter mShareSpaceAdapter;
    private ElementBanner mElementBanner;
    private RecyclerView mRecyclerView;
    private ElementRecentActivity mElementRecentActivity;

    /**
     * This backing list is shared with the adapter; it is changed in place and handed back through
     * setNewData after each load.
     */
    private List<ShareSpaceItemBean> mList = new ArrayList<>();

    /**
     * Page number starting at 1, sent with the activity request; it is raised on pull-up and
     * rolled back when that page fails.
     */
    private int pageIndex = 1;
    /**
     * A page that returns fewer than 6 items is treated as the last one.
     */
    private final int pageSize = 6;
    /**
     * True when the pending content load should rebuild the list from its headers, false when it
     * should append to it.
     */
    private boolean isRefresh = true;
    private DateFormat mDateFormat;

    public static ShareSpaceFragment newInstance() {
        return new ShareSpaceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_share_space, container, false);
        mUnBinder = ButterKnife.bind(this, contentView);
        setStatPageName("共享空间");
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because initData attaches the adapter to the RecyclerView it
        // sets up, and initEvent needs the adapter that initData creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Pulling stays off until a successful content load sets a mode in loadComplete.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView = pullToRefreshView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initData() {
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mElementBanner = new ElementBanner();
        mElementRecentActivity = new ElementRecentActivity();
        mShareSpaceAdapter = new ShareSpaceAdapter(mList);
        mRecyclerView.setAdapter(mShareSpaceAdapter);
        loadBannerData();
        loadContentData();
    }

    /**
     * 获取会议室数据
     */
    private void loadBannerData() {
        mElementBanner.setParams(mDateFormat.format(new Date()));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementBanner, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "会议室数据" + response);
                // Both success and failure hide the loading view and show the content, so a banner
                // failure still reveals the list.
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUiContainer);
                Gson gson = new Gson();
                List<ReserveMeetRoomBean> meetRoomBeanList = gson.fromJson(response, new TypeToken<List<ReserveMeetRoomBean>>() {
                }.getType());
                // Gson returns null for an empty body; an empty list is used instead so the loop
                // below is simply skipped.
                if (meetRoomBeanList == null) {
                    meetRoomBeanList = new ArrayList<>();
                }
                List<String> images = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                for (ReserveMeetRoomBean reserveMeetRoomBean : meetRoomBeanList) {
                    // Only the first cover of each room is shown; a room with no covers is
                    // skipped.
                    if (reserveMeetRoomBean.getSpaceCover().isEmpty()) {
                        continue;
                    }
                    images.add(reserveMeetRoomBean.getSpaceCover().get(0).getFullUrl());
                    // images and ids grow together, so index i in both refers to the same room;
                    // the adapter depends on this when a banner page is clicked.
                    ids.add(reserveMeetRoomBean.getId());
                }
                // The adapter uses these lists the next time its banner row is bound.
                mShareSpaceAdapter.setLocalImages(images);
                mShareSpaceAdapter.setImageIds(ids);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUiContainer);
            }
        }));
    }

    /**
     * 事件
     */
    private void initEvent() {
        mShareSpaceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_back: {
                        getActivity().finish();
                    }
                    break;
                    case R.id.tv_more: {
                        RetFunctionModuleNavigate.FunctionModuleInfo state = new RetFunctionModuleNavigate.FunctionModuleInfo();
                        state.setCode("M040102-1");
                        Intent i = new Intent(getActivity(), NewsCommonActivity.class);
                        i.putExtra("module_info_state", state);
                        startActivity(i);
                    }
                    break;
                    case R.id.id_item1: {
                        Intent intent = new Intent(getActivity(), ReserveDeskActivityNew.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.id_item2: {
                        Intent intent = new Intent(getActivity(), ReserveMeetRoomActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.id_item3: {
                        Intent intent = new Intent(getActivity(), ReserveVisitActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.id_item4: {
                        Intent intent = new Intent(getActivity(), FwpCoinActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.ll_activity: {
                        // The bean comes from the tag the adapter set on ll_activity.
                        RecentActivityBean tag = (RecentActivityBean) view.getTag();
                        RecentActivityBean.ShowDataBean showData = tag.getShowData();
                        String id = showData.getId();
                        // With an id, the detail page opens, unless this is a rapid second tap,
                        // which returns with nothing else done. Without an id, only the refresh
                        // below runs.
                        if (!TextUtils.isEmpty(id)) {
                            // 防止秒点
                            if (!Utils.isFastDoubleClick()) {
                                Intent it = new Intent(getActivity(), HomeDetailActivity.class);
                                it.putExtra("key_html_show_action_bar", false);
                                it.putExtra("key_home_detail_url", HtmlUtils.getActUrl(showData.getId()));
                                startActivity(it);
                            } else {
                                return;
                            }
                        }
                        // 继续执行下面的刷新
                    }
                    // Reached both by tapping the empty item and by falling through from
                    // ll_activity; it reloads page 1 as a refresh and shows the loading dialog,
                    // which either response handler dismisses.
                    case R.id.ll_empty:{
                        isRefresh = true;
                        pageIndex = 1;
                        loadContentData();
                        showLoadingDialog();
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down reloads both the banner and page 1; a pull-up only asks for the next
                // page and appends it.
                isRefresh = true;
                pageIndex = 1;
                loadBannerData();
                loadContentData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                pageIndex++;
                loadContentData();
            }
        });
    }

    /**
     * 加载最新动态
     */
    private void loadContentData() {
        // One element object is reused, so its parameters are overwritten for each load; ACT002 is
        // sent with the current page number and the fixed size.
        mElementRecentActivity.setParams("ACT002", String.valueOf(pageIndex), String.valueOf(pageSize));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementRecentActivity, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                Gson gson = new Gson();
                List<RecentActivityBean> recentActivityBeanList = gson.fromJson(response, new TypeToken<List<RecentActivityBean>>() {
                }.getType());
                if (recentActivityBeanList == null) {
                    recentActivityBeanList = new ArrayList<>();
                }
                // A refresh clears the list, adds items 1, 2 and 3, and then adds each activity
                // with type 4 so the adapter's cast holds.
                if (isRefresh) {
                    //第一次加载，添加无限轮播项和入驻服务项
                    if (!mList.isEmpty()) {
                        mList.clear();
                    }
                    mList.add(new ShareSpaceItemBean(1));
                    mList.add(new ShareSpaceItemBean(2));
                    mList.add(new ShareSpaceItemBean(3));
                    for (RecentActivityBean recentActivityBean : recentActivityBeanList) {
                        recentActivityBean.setItemType(4);
                        mList.add(recentActivityBean);
                    }
                } else {
                    for (RecentActivityBean recentActivityBean : recentActivityBeanList) {
                        recentActivityBean.setItemType(4);
                        mList.add(recentActivityBean);
                    }
                }
                // The number received is passed as loadComplete's pageSize to decide whether more
                // pages exist.
                loadComplete(true, recentActivityBeanList.size(), recentActivityBeanList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                pullToRefreshView.onRefreshComplete();
                // A failed load-more undoes the increment and leaves the list as it was. If page 3
                // fails, pageIndex goes back to 2, so the next pull-up asks for 3 again.
                if (!isRefresh) {
                    pageIndex--;
                    return;
                }
                // A failed refresh rebuilds the headers plus the empty item, and tapping that item
                // retries the refresh.
                mList.clear();
                // 轮播、菜单、动态标题和空动态项
                mList.add(new ShareSpaceItemBean(1));
                mList.add(new ShareSpaceItemBean(2));
                mList.add(new ShareSpaceItemBean(3));
                mList.add(new ShareSpaceItemBean(6));
                mShareSpaceAdapter.setNewData(mList);
            }
        }));
    }

    /**
     * Finishes a content load: it stops the pull indicator, then chooses the pull mode and
     * trailing item from how many activities arrived. The parameter pageSize hides the field, and
     * this.pageSize is the fixed 6. For example, a refresh returning 4 items gives 4 < 6, so only
     * pull-down stays enabled and the footer (type 5) is added; 6 items enable both directions for
     * the next pull-up.
     */
    private void loadComplete(boolean status, int pageSize, List<RecentActivityBean> data) {
        pullToRefreshView.onRefreshComplete();
        if (status) {
            // A size of 3 on a refresh means only the three header items were added, so no
            // activity came back.
            if (isRefresh && mList.size() == 3) {
                if (data == null || data.isEmpty()) {
                    // 空动态项
                    mList.add(new ShareSpaceItemBean(6));
                    mShareSpaceAdapter.setNewData(mList);
                } else {
                    if (pageSize < this.pageSize) {
                        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        // 列表底部
                        mList.add(new ShareSpaceItemBean(5));
                    } else {
                        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    mShareSpaceAdapter.setNewData(mList);
                }
            } else {
                // On a load-more, or a refresh with activities, a short page adds the footer and
                // leaves only pull-down enabled.
                if (pageSize < this.pageSize) {
                    pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new ShareSpaceItemBean(5));
                } else {
                    pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mShareSpaceAdapter.setNewData(mList);
            }
        } else {
            // With status false, the empty item is appended; on a load-more, pageIndex is also
            // rolled back.
            mList.add(new ShareSpaceItemBean(6));
            mShareSpaceAdapter.setNewData(mList);
            if (isRefresh) {
                pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Pending banner and activity requests are cancelled through the application, identified
        // by the same element objects the requests were built from.
        MyApplication.getInstance().cancelPendingRequests(mElementBanner);
        MyApplication.getInstance().cancelPendingRequests(mElementRecentActivity);
    }
}
