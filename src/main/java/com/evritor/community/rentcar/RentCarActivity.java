/*
 * Car rental screen. The user first picks a pickup store in RentStoreActivity, and the car types
 * for that store then load into a pull-to-refresh list. Each book tap opens RentBookActivity with
 * the store name and the car info. One RentCarTypeElement is reused for every load and is passed
 * to cancelPendingRequests on destroy. The LoadStateView covers the list in the no-store, loading,
 * empty and failed states; tapping it either reopens store selection or retries.
 */
package com.evritor.community.rentcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.RentCarModelsRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetRentCarType;
import com.evritor.community.download.RentCarTypeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 租车：先选取车网点，再按网点列出车型预订
 */
public class RentCarActivity extends BaseSwipBackAppCompatActivity {
    /**
     * Request code for store selection, checked in onActivityResult.
     */
    private static final int REQUEST_STORE = 0x0001;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mPullToRefresh;
    @BindView(R.id.tv_carstore)
    TextView tv_carstore;
    private RentCarModelsRecyclerViewAdapter mAdapter;
    private RentCarTypeElement mRentCarTypeElement;
    /**
     * Null until a store is picked; reload uses this to choose between store selection and
     * loading.
     */
    private String mParkId;
    private String mParkName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rentcar);
        ButterKnife.bind(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("租车");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Created once, so setParams in each load and the cancel call in onDestroy act on the same
        // element.
        mRentCarTypeElement = new RentCarTypeElement();
        RecyclerView recyclerView = mPullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pulling works from the top only; a pull calls getCarTypes(1), which skips the
        // full-screen loading state.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new RentCarModelsRecyclerViewAdapter(this);
        mAdapter.setBookListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's tag must hold its CarTypeInfo; a null tag or a fast second tap
                // is ignored.
                RetRentCarType.CarTypeInfo info = (RetRentCarType.CarTypeInfo) v.getTag();
                if (info != null && !Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(RentCarActivity.this, RentBookActivity.class);
                    intent.putExtra("key_park_name", mParkName);
                    intent.putExtra("key_car_info", info);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                getCarTypes(1);
            }
        });
        tv_carstore.setText("请选择取车网点");
        // The screen starts with no store, so the state view shows the empty-store hint until one
        // is chosen.
        mLoadStateView.loadEmptyCarStore();
    }

    @OnClick(R.id.tv_carstore)
    public void chooseStore() {
        startActivityForResult(new Intent(this, RentStoreActivity.class), REQUEST_STORE);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // With no store, a tap opens store selection; with one, it reloads unless a load is
        // already showing.
        if (mParkId == null) {
            chooseStore();
        } else if (!mLoadStateView.isLoading()) {
            getCarTypes(0);
        }
    }

    /**
     * type 0 整屏加载，type 1 下拉刷新
     */
    private void getCarTypes(final int type) {
        // Only full-screen loads show the state view; a pull refresh relies on the list's own
        // indicator.
        if (type == 0) {
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
        }
        // The store id is read when the request is sent, so a refresh uses the most recently
        // chosen store.
        mRentCarTypeElement.setParams(mParkId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRentCarTypeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // parseResponseData fills the element's result, which getRet then returns.
                mRentCarTypeElement.parseResponseData(response);
                // Called on both success and error, so the pull indicator stops either way.
                mPullToRefresh.onRefreshComplete();
                List<RetRentCarType.CarTypeInfo> list = mRentCarTypeElement.getRet().getList();
                // The adapter gets the list even when it is null or empty, which clears rows left
                // from a previous store.
                mAdapter.setList(list);
                // A null or empty list shows the empty-car-type state over the list; otherwise the
                // state view is hidden.
                if (list == null || list.size() == 0) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadEmptyCarType();
                } else {
                    ViewUtil.gone(mLoadStateView);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mPullToRefresh.onRefreshComplete();
                // A failed pull refresh keeps the current rows and reports through
                // VolleyErrorHelper; a failed full load shows the failure state, and tapping it
                // retries through reload.
                if (type == 1) {
                    VolleyErrorHelper.handleError(volleyError, RentCarActivity.this);
                } else {
                    mLoadStateView.loadDataFail();
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns data changes the store; a cancelled pick keeps the
        // previous store and list.
        if (requestCode == REQUEST_STORE && resultCode == RESULT_OK && data != null) {
            mParkId = data.getStringExtra("key_park_id");
            mParkName = data.getStringExtra("key_park_name");
            tv_carstore.setText(mParkName);
            // Each newly picked store starts a full-screen load.
            getCarTypes(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Asks the app request queue to cancel pending requests for this element before teardown,
        // so that no response arrives after the screen is gone.
        MyApplication.getInstance().cancelPendingRequests(mRentCarTypeElement);
        super.onDestroy();
    }
}
