/*
 * Deprecated activity that sets the bar chart detail layout and uses ButterKnife to bind its back
 * button, title, load-state view, pull-to-refresh list and container. It then runs initData,
 * initView and initEvent in that order.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipeBackFragmentActivity;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

/**
 * 统计详细柱状图界面
 */

@Deprecated
public class HomePageDetailBarChartActivity extends BaseSwipeBackFragmentActivity {

    private RecyclerView mRecyclerView;


    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;//返回按钮
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;//标题
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;//加载状态
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;//刷新列表
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;//所有视图
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_chat_home_page_detail);
        // Must follow setContentView, because ButterKnife looks the annotated views up in the
        // content layout just set.
        ButterKnife.bind(this);
        // 初始化数据
        initData();
        // 初始化View
        initView();
        // 初始化事件
        initEvent();
    }

    private void initData() {

    }

    private void initView() {


    }

    private void initEvent() {


    }


}
