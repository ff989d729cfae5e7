/*
 * Loads a product's comments page by page through Volley and shows them in a pull-to-refresh
 * RecyclerView. getComment requests pageIndex; pulling down resets to page 1 and replaces the
 * list, pulling up moves to the next page and appends. Both paths end in loadComplete, which
 * switches between the empty, failure and content views and sets which pull directions stay
 * enabled. Tapping a comment picture opens LookCommentPicActivity. Requests still pending are
 * cancelled in onDestroy.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.adapter.FoodRateRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.data.RetFoodRate;
import com.evritor.community.download.FoodRateElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.most.flat.DividerItemDecoration;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品全部评论页面
 */
@SuppressWarnings("all")
public class FoodCommentActivity extends BaseSwipeBackActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    private  RecyclerView mRecyclerView;
    private  FoodRateRecyclerViewAdapter mAdapter;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;
    /**
     * Builds every comments request and parses its reply; it also identifies the requests
     * cancelled in onDestroy.
     */
    private FoodRateElement foodCommentsElement;
    /**
     * One-based page number sent with each request; pull-up raises it before the request and a
     * failed pull-up lowers it again.
     */
    private  int pageIndex = 1;
    /**
     * Sent as the page size and compared with each reply's count to decide whether more pages may
     * exist.
     */
    private  int pageSize= 20;
    /**
     * Taken from the PRODUCTID extra; a missing extra leaves it null and that null goes into the
     * request parameters.
     */
    private  String mProductId;
    private List<RetFoodDetails.EvaluationInfo> evaluationInfoList =new ArrayList<RetFoodDetails.EvaluationInfo>();
    /**
     * Tells the shared response handler whether the reply replaces the list (pull-down, first
     * load) or is appended (pull-up).
     */
    private boolean isRefresh = true;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_comments);
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // First load runs with isRefresh true and pageIndex 1, the same state a pull-down sets.
        getComment();

    }

    private void initData() {
        mProductId = getIntent().getStringExtra("PRODUCTID");
        foodCommentsElement = new FoodRateElement();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("全部评论");
        mRecyclerView = pullToRefreshView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter = new  FoodRateRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }
    @OnClick(R.id.img_back_action_bar_top)
    public void onClick() {
        finish();
    }

    private void initEvent() {
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                pageIndex++;
                getComment();
            }
        });
        mAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                // Fast repeat taps and empty path strings open nothing.
                if (!Utils.isFastDoubleClick()){
                    if (!TextUtils.isEmpty(paths)){
                        Intent intent = new Intent(FoodCommentActivity.this, LookCommentPicActivity.class);
                        intent.putExtra("key_image_path_comment", paths);
                        intent.putExtra("key_image_index_comment", index);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    private void getComment(){
        loadStateView.loading();
        foodCommentsElement.setParams(mProductId, Integer.toString(pageIndex), Integer.toString(pageSize));
        // The current token is set before every request, so a token that changed since the last
        // page is still sent.
        foodCommentsElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(foodCommentsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetFoodRate foodRate = foodCommentsElement.parseListResponse(response);
                    List<RetFoodDetails.EvaluationInfo> pageList = foodRate.getEvaluationList();
                    // A missing list is treated as an empty page, so loadComplete gets size 0
                    // instead of a null.
                    if (pageList == null) {
                        pageList = new ArrayList<RetFoodDetails.EvaluationInfo>();
                    }
                    if (isRefresh) {
                        if (!evaluationInfoList.isEmpty()) {
                            evaluationInfoList.clear();
                        }

                        // On refresh the page list itself becomes the shown list, dropping every
                        // earlier page.
                        evaluationInfoList = pageList;
                    } else {
                        evaluationInfoList.addAll(pageList);
                    }
                    // The page size, not the total, is passed on; it decides whether pull-up stays
                    // enabled.
                    loadComplete(true,pageList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed is handled like a network failure.
                    loadComplete(false,0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A toast is shown for pull-up failures or when the state view is hidden; a
                // refresh with the state view visible skips the toast, since that view shows the
                // failure itself.
                if (!isRefresh || loadStateView.getVisibility() != View.VISIBLE) {
                    VolleyErrorHelper.handleError(error, FoodCommentActivity.this, getString(R.string.error_failed));
                } else {
                    VolleyErrorHelper.handleErrorWithoutToast(error, FoodCommentActivity.this);
                }
                loadComplete(false,0);
            }
        }));
    }


    private void loadComplete(boolean isSuccess,int size){
        // The pull indicator is stopped first in every case, success or not.
        pullToRefreshView.onRefreshComplete();
        if (isSuccess) {
            if (evaluationInfoList == null || evaluationInfoList.isEmpty()) {
                loadStateView.loadEmptyData();
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(loadStateView);
                // Example with pageSize 20: a page of 12 items disables pull-up, so no request is
                // sent past the last page, and an extra item built with 1 goes to the end of the
                // list; a full page of 20 keeps both directions.
                if (size < pageSize) {
                    pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    evaluationInfoList.add(new RetFoodDetails.EvaluationInfo(1));
                } else {
                    pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(evaluationInfoList);
            }
        } else {
            loadStateView.loadDataFail();
            if (isRefresh) {
                pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Example: a failed pull-up for page 3 resets pageIndex to 2, so the next pull-up
                // asks for page 3 again.
                pageIndex--;
                pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests still pending for foodCommentsElement, the element every getComment
        // request is built from.
        MyApplication.getInstance().cancelPendingRequests(foodCommentsElement);
    }
}
