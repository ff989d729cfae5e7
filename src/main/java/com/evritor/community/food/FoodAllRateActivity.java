/*
 * Deprecated all-comments screen that builds a title bar and a list. initTitleBar finds its views
 * by id and makes the back button finish the screen; initView takes the RecyclerView inside the
 * pull-to-refresh view and gives it a linear layout, a divider and a FoodRateRecyclerViewAdapter.
 * No request or list is loaded into the adapter here.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.adapter.FoodRateRecyclerViewAdapter;
import com.evritor.community.most.flat.DividerItemDecoration;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

/**
 * 全部评论页面
 */
@Deprecated
public class FoodAllRateActivity extends BaseSwipeBackActivity {

    private PullToRefreshRecyclerView mRefreshView;
    private RecyclerView mRecyclerView;
    private FoodRateRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_all_rate);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
    }

    private void initTitleBar(){
        // These title views are found by id rather than bound by ButterKnife, so the ids must
        // exist in activity_food_all_rate.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("全部评论");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {

    }

    private void initView() {
        mRefreshView = (PullToRefreshRecyclerView) findViewById(R.id.listview_rate);
        // The pull-to-refresh wrapper owns the real RecyclerView; layout, decoration and adapter
        // are set on that inner view.
        mRecyclerView = mRefreshView.getRefreshableView();
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout of itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter = new  FoodRateRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
