/*
 * Shows the pick-up and return car stores for one city and hands the store the user taps back to
 * the calling screen. Startup binds views, builds the list and asks for the city list. Once cities
 * arrive it picks a city, preferring the saved one if it is still listed, and then requests that
 * city's stores. Stores are fetched again on pull-to-refresh, when the load-state view is tapped,
 * and after a city is chosen in RentChangeCityActivity, which also saves that choice. Both
 * requests are cancelled in onDestroy.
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
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.RentCarStoreRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetRentCity;
import com.evritor.community.data.RetRentStore;
import com.evritor.community.download.RentCarCityElement;
import com.evritor.community.download.RentStoreElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.io.Serializable;
import java.util.List;

/**
 * 取还网点功能
 */
public class RentStoreActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mPullToRefresh;
    @BindView(R.id.btn_change_project)
    Button btn_change_city;
    private RecyclerView mRecyclerView;
    private RentCarStoreRecyclerViewAdapter mAdapter;
    private RentCarCityElement mCarCityElement;
    private RentStoreElement mRentStoreElement;
    /**
     * Set true only after a non-empty city list arrives; reload uses it to decide whether to
     * repeat the city request or the store request.
     */
    private boolean mHasCity = false;

    /**
     * Latest city list; it is passed to the city picker and searched by getDefaultCity, so it must
     * be non-empty before either is used.
     */
    private List<RetRentCity.RentCityInfo> mCityList;
    /**
     * City whose stores are shown; it is given to mRentStoreElement.setParams before each store
     * request and returned with the chosen store.
     */
    private String mCityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rentstore);
        // Binding must come before initTitleBar, which uses btn_change_city.
        ButterKnife.bind(this);
        initTitleBar();
        // initView creates mAdapter, which initEvent then gives a click listener, so these two
        // calls cannot swap order.
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.get_car_store);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Stays hidden until a non-empty city list loads, so the picker is never opened with a
        // null mCityList.
        btn_change_city.setVisibility(View.GONE);
        btn_change_city.setText("切换城市");
        btn_change_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCity();
            }
        });
    }

    private void initData() {

        mCarCityElement = new RentCarCityElement();
        mRentStoreElement = new RentStoreElement();

        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        // Stores are not requested here; the city callback chains into the first store request
        // after it picks a city.
        getCityList();
    }

    private void initView() {
        mPullToRefresh.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView = mPullToRefresh.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, 1));
        // Only a pull from the top triggers a refresh; there is no load-more at the end.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mAdapter = new RentCarStoreRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Tapping the load-state view retries whichever request failed or came back empty.
     */
    @OnClick({R.id.layout_loading_status})
    public void reload() {
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        if (mHasCity == true) {
            getRentCarStore(0);
        } else {
            getCityList();
        }
    }

    private void initEvent() {
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // Type 1 tells the callbacks to end the refresh animation.
                getRentCarStore(1);
            }
        });

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row carries its CarStoreInfo as the view tag; a click on a view with no tag
                // does nothing.
                RetRentStore.CarStoreInfo info = (RetRentStore.CarStoreInfo) v.getTag();
                if (info != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_city_id", mCityId);
                    intent.putExtra("key_park_id", info.getId());
                    intent.putExtra("key_park_name", info.getName());
                    setResult(RESULT_OK, intent);
                    RentStoreActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the city and store requests that are still queued.
        MyApplication.getInstance().cancelPendingRequests(mCarCityElement);
        MyApplication.getInstance().cancelPendingRequests(mRentStoreElement);
        super.onDestroy();
    }

    /**
     * Type 0 is the first load, a reload or a city change, and type 1 is a pull-to-refresh. On
     * error, type 1 stops the refresh, keeps the current list and reports through
     * VolleyErrorHelper. Type 0 shows the failure in the load-state view, which can then be tapped
     * to retry.
     */
    private void getRentCarStore(final int type) {

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRentStoreElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response must be parsed before getRet is read.
                mRentStoreElement.parseResponseData(response);
                if (type == 1) {
                    mPullToRefresh.onRefreshComplete();
                }

                List<RetRentStore.CarStoreInfo> list = mRentStoreElement.getRet().getList();
                // A null or empty result shows the empty state over the list, and the adapter
                // keeps whatever list it had before.
                if(list == null || list.size() == 0){
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadEmptyCarStore();
                    return;
                }
                ViewUtil.gone(mLoadStateView);
                mAdapter.setList(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (type == 1) {
                    mPullToRefresh.onRefreshComplete();
                    VolleyErrorHelper.handleError(volleyError, RentStoreActivity.this);
                }else{
                    mLoadStateView.loadDataFail();
                }
            }
        }));
    }

    private void changeCity(){
        Intent intent = new Intent(this, RentChangeCityActivity.class);
        // The list is sent as Serializable, so its runtime type must implement Serializable.
        intent.putExtra("key_city_list", (Serializable) mCityList);
        // The result comes back in onActivityResult under the same request code.
        startActivityForResult(intent, 0x0002);
    }
    private void getCityList() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCarCityElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mCarCityElement.parseResponseData(response);
                mCityList = mCarCityElement.getRet().getList();
                // An empty city list reuses the empty-store state and leaves mHasCity false, so
                // tapping retries the city request.
                if (mCityList == null || mCityList.size() == 0) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadEmptyCarStore();
                    return;
                }
                mHasCity = true;
                ViewUtil.visiable(btn_change_city);
                // Must run after mCityList is set, since getDefaultCity reads it.
                mCityId = getDefaultCity();
                mRentStoreElement.setParams(mCityId);
                getRentCarStore(0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // mHasCity stays false here, so reload asks for the cities again.
                mLoadStateView.loadDataFail();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the current city and list unchanged.
        if (requestCode == 0x0002 && resultCode == RESULT_OK) {
            if (data != null) {
                mCityId = data.getStringExtra("key_city_id");
                mRentStoreElement.setParams(mCityId);
                ViewUtil.visiable(mLoadStateView);
                mLoadStateView.loading();
                getRentCarStore(0);
                // Saved so the next getDefaultCity prefers this city.
                Utils.setRentCarCity(this, mCityId);
            }
        }
    }

    /**
     * Needs a non-empty mCityList. For example, if the list holds ids "7" and "12", a saved "12"
     * returns "12", while a saved "99" or no saved value returns "7".
     */
    private String getDefaultCity(){
        String defaultCity = Utils.getRentCarCity(this);
        if(defaultCity == null || defaultCity.equals("")){
            return mCityList.get(0).getId();
        }
        for(int i = 0; i < mCityList.size(); i++){
            if(defaultCity.equals(mCityList.get(i).getId())){
                return defaultCity;
            }
        }
        return mCityList.get(0).getId();
    }

}
