/*
 * Shows a paged list of delivery addresses loaded over Volley, and lets the user pull down to
 * reload, pull up for the next page, tap the status view to retry, open the edit screen to add an
 * address, or go back. onCreate binds views, creates the request and list objects, sets up the
 * RecyclerView and listeners, then starts the first request. Every load goes through
 * getAddressList, whose success and error callbacks both end in loadComplete. The shared fields
 * pageNo and isRefresh decide which page is asked for and whether the result replaces or extends
 * addressList. loadComplete uses the size of the returned page to decide whether pulling up stays
 * enabled.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.adapter.SelectOrderAddressAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.OrderContactModel;
import com.evritor.community.download.GetAddressListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
@Deprecated
public class SelectOrderAddressActivity extends BaseSwipeBackActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;                             //返回图标
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;                              //title
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView listviewPullToRefresh;
    @BindView(R.id.rl_add_new_address)
    RelativeLayout rlAddNewAddress;
    /**
     * Request object reused for every fetch: token, user id and paging fields are overwritten
     * before each send, and the same object is handed to cancelPendingRequests in onDestroy.
     */
    private GetAddressListElement addressListElement;        //地址列表
    private Gson mGson;

    private RecyclerView recyclerView;
    private SelectOrderAddressAdapter adapter;
    /**
     * Rows gathered across pages; cleared only when isRefresh is true, and handed to the adapter
     * in loadComplete.
     */
    private List<OrderContactModel> addressList;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    /**
     * 1-based page asked for next; a pull-up raises it before fetching and a failed pull-up lowers
     * it again.
     */
    private int pageNo = 1;                       //页码
    private int pageSize = 20;                    //每页显示条数
    /**
     * True when the next response should replace addressList (first load and pull-down), false
     * when it appends a further page.
     */
    private boolean isRefresh = true;                        //是否是刷新；

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_order_address);
        ButterKnife.bind(this);
        // Order matters: getAddressList needs the objects made in initData, and initEvent needs
        // the adapter created in initView.
        initData();
        initView();
        initEvent();
        // The first load uses the defaults pageNo 1 and isRefresh true, so it fills an empty list.
        getAddressList();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        addressListElement = new GetAddressListElement();
        mGson = new Gson();
        addressList = new ArrayList<OrderContactModel>();
    }

    /**
     * 初始化View
     */
    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("收货地址");
        // The pull-to-refresh widget wraps a RecyclerView; the layout manager and adapter go on
        // that inner view.
        recyclerView = listviewPullToRefresh.getRefreshableView();
        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new SelectOrderAddressAdapter();
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.rl_add_new_address})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Retries only when no request is running, so repeated taps do not stack requests;
                // it reuses the current pageNo and isRefresh.
                if (!loadStateView.isLoading()) {
                    getAddressList();
                }
                break;
            case R.id.rl_add_new_address:
                Intent intent = new Intent(SelectOrderAddressActivity.this, EditOrderAddressActivity.class);

                startActivityForResult(intent, 0);
                break;

        }
    }

    /**
     * 初始化监听
     */
    private void initEvent() {
        //刷新和加载事件
        listviewPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Back to page 1 as a refresh, so the response replaces the list instead of
                // appending to it.
                isRefresh = true;
                pageNo = 1;
                getAddressList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Asks for the next page as an append; if it fails, loadComplete steps pageNo back
                // so the next pull-up asks for the same page again.
                isRefresh = false;
                pageNo += 1;
                getAddressList();
            }
        });

        adapter.setEditAddressListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored; the contact is read from the tag of the clicked
                // view.
                if (!Utils.isFastDoubleClick()) {
                    final OrderContactModel contactModel = (OrderContactModel) v.getTag();
                    if (contactModel != null) {
                        Intent intentEdit = new Intent(SelectOrderAddressActivity.this, EditOrderAddressActivity.class);

                    }
                }
            }
        });

    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        // Shows the loading state first; loadComplete later replaces it with the content, the
        // empty state or the failure state.
        loadStateView.loading();
        addressListElement.setmToken(CacheUtils.getToken());
        addressListElement.setUserId(CacheUtils.getUserId());
        // Paging values are sent as strings, e.g. page 3 of 20 becomes "3" and "20".
        addressListElement.setPageNo("" + pageNo);
        addressListElement.setPageSize("" + pageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(addressListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The body is parsed as a JSON array of contacts; a null result is treated as
                    // an empty page so the size below is still valid.
                    List<OrderContactModel> contactModels = mGson.fromJson(s, new TypeToken<List<OrderContactModel>>() {
                    }.getType());
                    if (contactModels == null) {
                        contactModels = new ArrayList<>();
                    }
                    // On a refresh the old rows go before the new page is added; on a pull-up the
                    // page is appended.
                    if (isRefresh) {
                        addressList.clear();
                    }
                    addressList.addAll(contactModels);
                    // Passes the size of this page, not of the whole list, so loadComplete can
                    // tell whether more pages remain.
                    loadComplete(true, contactModels.size());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The shared helper reports the error to the user, then the common failure path
                // runs.
                VolleyErrorHelper.handleError(volleyError, SelectOrderAddressActivity.this);
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * 请求完成处理
     */
    private void loadComplete(boolean isSuccess, int loadCount) {
        // Stops the pull indicator first, whatever the outcome.
        listviewPullToRefresh.onRefreshComplete();
        if (isSuccess) {
            // When nothing is held even after merging, the empty-address state is shown and the
            // list container is hidden.
            if (addressList == null || addressList.isEmpty()) {
                loadStateView.loadEmptyAddress();
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(loadStateView);
                // A short page means there is no more data: with pageSize 20, a page of 7 rows
                // allows only pull-down and appends an OrderContactModel built with 1 to the list,
                // while a full page of 20 keeps both directions.
                if (loadCount < pageSize) {
                    listviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    addressList.add(new OrderContactModel(1));
                } else {
                    listviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The adapter receives the same list instance this activity keeps changing.
                adapter.setList(addressList);
            }
        } else {
            // After a failed refresh only pull-down stays enabled; after a failed load-more pageNo
            // goes back, e.g. from 3 to 2, so the next pull-up asks for page 3 again.
            loadStateView.loadDataFail();
            if (isRefresh) {
                listviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageNo--;
                listviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still queued under addressListElement once the activity is gone.
        MyApplication.getInstance().cancelPendingRequests(addressListElement);
    }

}
