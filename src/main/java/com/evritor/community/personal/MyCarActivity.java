/*
 * Shows the signed-in user's cars as a paged list. When started with the key_pick_car extra, it
 * returns a tapped car to the caller instead. Each entry point (initData, pull-down, pull-up) sets
 * mRefreshType and mPageIndex, then calls getCarList, which sends one page request. refreshView
 * merges the reply into mList according to mRefreshType, and refreshList either appends an end
 * footer or keeps pull-up on before handing mList to the adapter. Adding or editing a car opens
 * MyCarAddActivity, and a RESULT_OK reply restarts the load from page 1 through initData.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CarRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMyCar;
import com.evritor.community.download.MyCarElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class MyCarActivity extends BaseSwipBackAppCompatActivity {

    private TextView tv_add;
    private View mContainer;
    private View mEmptyView;
    private LoadStateView mLoadStateView;
    private PullToRefreshRecyclerView mPullToRefresh;
    private RecyclerView mRecyclerView;
    private CarRecyclerViewAdapter mRecyclerViewAdapter;

    private List<RetMyCar.CarInfo> mList;
    private MyCarElement mMyCarElement;
    /**
     * Page numbers are 1-based. mPageSize (20) is also the threshold that decides whether another
     * page may exist: a reply shorter than it ends paging.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private int mRefreshType = 0;//0 默认加载,1 下拉刷新,2 上拉加载

    private boolean isPick = false;//是否是选择车辆界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycar);
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initEvent();
        initData();
        // isPick is only read inside the row click listener, at click time, so reading the extra
        // after initEvent and initData still takes effect before any tap.
        isPick = this.getIntent().getBooleanExtra("key_pick_car",false);
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("我的车辆");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        tv_add = (TextView) findViewById(R.id.tv_add);
        mContainer = findViewById(R.id.id_container);
        mEmptyView = findViewById(R.id.id_empty_hint);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mPullToRefresh = (PullToRefreshRecyclerView)findViewById(R.id.listview_car);
        // Over-scroll effects are turned off on the inner RecyclerView that the pull-to-refresh
        // wrapper hosts; the same view is then configured and given the adapter.
        mPullToRefresh.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView = mPullToRefresh.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAdapter = new CarRecyclerViewAdapter();
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mMyCarElement = new MyCarElement();
        // The user id and token are set once here as fixed params, and getCarList later changes
        // only the page params on this same element. onDestroy also passes this element to
        // cancelPendingRequests.
        mMyCarElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    private void initEvent(){
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyCarActivity.this,MyCarAddActivity.class);
                intent.putExtra("key_add_car", true);
                // The request code is shared by add and edit; a RESULT_OK reply reloads from page 1.
                MyCarActivity.this.startActivityForResult(intent, IntentUtil.REQUEST_CODE_ADD_CAR);

            }
        });

        // Pull-down restarts at page 1 and pull-up asks for the next page. The mRefreshType each
        // sets tells refreshView whether to replace mList or append to it.
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mRefreshType = 1;
                mPageIndex = 1;
                getCarList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mRefreshType = 2;
                mPageIndex++;
                getCarList();
            }
        });

        // Edit opens the same screen with the row's CarInfo and without key_add_car, so
        // MyCarAddActivity starts in edit mode. The clicked view's tag holds the row's CarInfo,
        // and a null tag is ignored.
        mRecyclerViewAdapter.setOnEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetMyCar.CarInfo info = (RetMyCar.CarInfo) v.getTag();
                if(info != null){
                    Intent intent = new Intent(MyCarActivity.this,MyCarAddActivity.class);
                    intent.putExtra("key_car_info",info);
                    MyCarActivity.this.startActivityForResult(intent, IntentUtil.REQUEST_CODE_ADD_CAR);
                }
            }
        });

        // Row taps do nothing unless in pick mode. In pick mode, the tapped CarInfo goes back to
        // the caller under key_car_info with RESULT_OK, and this screen closes.
        mRecyclerViewAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPick){
                    RetMyCar.CarInfo info = (RetMyCar.CarInfo) v.getTag();
                    if(info != null){
                        Intent intent = new Intent();
                        intent.putExtra("key_car_info", info);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Full reload: shows the loading state, hides the list and the empty hint, and restarts at
     * page 1 with mRefreshType 0 so the reply is handled as a first load. It also runs after an
     * add, edit or delete returns RESULT_OK.
     */
    private void initData(){
        mLoadStateView.loading();
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mContainer);
        ViewUtil.gone(mEmptyView);
        mRefreshType = 0;
        mPageIndex = 1;
        getCarList();
    }

    /**
     * Page number and size are sent as strings. Both callbacks run later and read mRefreshType and
     * mPageIndex at that point, so the caller must set them before calling.
     */
    private void getCarList(){
        mMyCarElement.setParams(mPageIndex + "", mPageSize + "");
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mMyCarElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The reply is parsed into the element and read back through getRet(). A
                        // null or empty list from it is treated by refreshView as no cars.
                        mMyCarElement.parseResponseData(response);
                        RetMyCar ret = mMyCarElement.getRet();
                        refreshView(ret.getList());

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the first load swaps in the failure state; refresh and paging
                        // errors keep the current list and stop the spinner, and a failed page
                        // is requested again on the next pull-up.
                        if (mRefreshType == 0) {
                            mLoadStateView.loadDataFail();
                        } else {
                            if (mRefreshType == 2) mPageIndex--;
                            mPullToRefresh.onRefreshComplete();
                            VolleyErrorHelper.handleError(error, MyCarActivity.this);
                        }
                    }
                }));
    }

    /**
     * First load (0) and pull-down (1) replace mList and show the empty hint when nothing comes
     * back; pull-up (2) appends. With mPageSize 20, a reply of 20 keeps pull-up on, while a reply
     * of 7 marks the end through refreshList(true).
     */
    private void refreshView(List<RetMyCar.CarInfo> list) {

        if(mRefreshType == 0){
            if(list != null && list.size() != 0) {
                mList = list;
                refreshList(list.size() >= mPageSize ? false : true);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mContainer);
            }else{
                ViewUtil.visiable(mEmptyView);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.gone(mContainer);
            }
        }else if(mRefreshType == 1){
            mPullToRefresh.onRefreshComplete();
            // The old list object, which the adapter still holds, is cleared first. If the reply
            // is empty, no stale rows or old footer remain in it.
            if(mList != null)mList.clear();
            if(list != null && list.size() != 0){
                mList = list;
                refreshList(list.size() >= mPageSize ? false : true);
                // After a replace, the view jumps back to the first row, since the previous scroll
                // position may lie past the new data.
                mRecyclerView.scrollToPosition(0);
            }else{
                ViewUtil.visiable(mEmptyView);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.gone(mContainer);
            }

        }else if(mRefreshType == 2){
            mPullToRefresh.onRefreshComplete();
            if(list != null && list.size() != 0){
                // Once refreshList has run, pull-up is possible only in Mode.BOTH. That mode is
                // set only when the last page was full and no footer was added, so appending here
                // never lands after a footer.
                mList.addAll(list);
                refreshList(list.size() >= mPageSize ? false : true);
            }else{
                // An empty next page still ends paging: the footer is added and pull-up is
                // switched off.
                refreshList(true);
            }
        }
    }

    /**
     * loadOver true appends the footer item and allows only pull-down; false allows both
     * directions. Either way the adapter gets mList again and redraws all rows.
     */
    private void refreshList(boolean loadOver){

        if(loadOver){
            // footer item marking the end of the list
            mList.add(new RetMyCar.CarInfo(1));
            mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else{
            mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        }
        mRecyclerViewAdapter.setList(mList);
        mRecyclerViewAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add, edit or delete triggers the full reload. Backing out of the add
        // screen returns no RESULT_OK and leaves the list as it is.
        if (requestCode == IntentUtil.REQUEST_CODE_ADD_CAR && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests queued for mMyCarElement are cancelled before the activity goes away,
        // so their listeners are not left to update this screen's views.
        MyApplication.getInstance().cancelPendingRequests(mMyCarElement);
        super.onDestroy();
    }
}
