/*
 * Shows one user's red-flower record as a paged, pull-to-refresh list under a profile header,
 * fetching pageSize records at a time for the user id passed in the intent. onCreate binds views,
 * sets up the list and listeners, then requests page 1. Pull-down and reload reset to page 1 and
 * replace the list; pull-up advances pageIndex and appends. Each response is parsed with Gson,
 * merged into mRecordList and pushed to the adapter, and loadComplete then picks the refresh mode
 * and whether the content or the load-state view shows. The listeners, the response callback and
 * loadComplete all share isRefresh and pageIndex, so both must be set before each request is sent.
 */
package com.evritor.community.redflower;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.RedFlowerPersonDetailAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMeetingRoomList;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.meet.MeetRoomDetailActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class RedFlowerPersonalDetailActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private String mUserId;
    private static final String TAG = "RedFlowerPersonalDetailActivity";
    private PersonalDetailElement personalDetailElement;
    private RedFlowerPersonDetailAdapter mAdapter;
    /**
     * One-based page number sent with each request. Pull-up increments it before sending, and a
     * failed pull-up decrements it again in loadComplete.
     */
    private int pageIndex = 1;
    /**
     * Records asked for per page. A response with fewer than this many is taken to be the last
     * page.
     */
    private int pageSize = 10;
    /**
     * True when the next response should replace the list (first load, pull-down, reload) and
     * false when it should be appended (pull-up).
     */
    private boolean isRefresh = true;
    private RecyclerView mRecyclerView;
    /**
     * Backing list given to the adapter. On a refresh it is replaced by the response's own list
     * object, so it is not always the list created here.
     */
    private List<RedFlowerPersonalDetailBean.RecordListBean> mRecordList = new ArrayList<>();
    private RedFlowerPersonalDetailBean redFlowerPersonalDetailBean;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    /**
     * Profile header. It is inflated and added to the adapter only once, on the first non-null
     * response, and later responses do not update it.
     */
    private View mHeadView;

    /**
     * called when the activity is first created
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        //设置contentView
        setContentView(R.layout.activity_red_flower_detail);
        // Views must be bound before initView and initEvent use them. initData runs first so that
        // personalDetailElement and mUserId exist before the first request.
        ButterKnife.bind(this);
        //初始化数据
        initData();
        //初始化view
        initView();
        //初始化Event
        initEvent();
        //请求信息
        getPersonalRedFlowerList();
    }

    private void initData() {
        personalDetailElement=new PersonalDetailElement();
        // getStringExtra returns null when the extra is absent, and this value goes straight into
        // the request parameters.
        mUserId=getIntent().getStringExtra("user_id");
    }

    private void initView(){
        //titlebar初始化
        ViewUtil.visiable(imgBack);
        tvTitle.setText("个人详情");
        //pulltorefresh初始化
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // BOTH allows pull-down to refresh and pull-up to load the next page. loadComplete narrows
        // this to PULL_FROM_START once the last page has arrived.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        //布局管理器
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //适配器
        mAdapter=new RedFlowerPersonDetailAdapter(mRecordList);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent(){
        //返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //松开刷新
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Page 1 with isRefresh true makes the response replace the list instead of
                // appending to it.
                isRefresh=true;
                pageIndex=1;
                getPersonalRedFlowerList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page advances before the request, so a failure must step it back for a retry
                // to ask for the same page.
                isRefresh=false;
                pageIndex++;
                getPersonalRedFlowerList();
            }
        });

        //会议室item的单击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's data is read from the view's tag. The detail screen opens only
                // when a tag is present, with its id passed under key_meeting_room_id.
                RetMeetingRoomList.MeetingRoomInfo dataBean = (RetMeetingRoomList.MeetingRoomInfo)view.getTag();
                if (dataBean != null) {
                    Intent intent = new Intent(RedFlowerPersonalDetailActivity.this, MeetRoomDetailActivity.class);
                    intent.putExtra("key_meeting_room_id", dataBean.getId());
                    startActivityForResult(intent, 0);
                }
            }
        });
    }


    @OnClick(R.id.layout_loading_status)
    public void reload(){
        // Retries from page 1 only when not already loading, so repeated taps during a load do not
        // send extra requests.
        if(!mLoadStateView.isLoading()){
            isRefresh=true;
            pageIndex=1;
            getPersonalRedFlowerList();
        }
    }

    private void getPersonalRedFlowerList() {
        // Shows the loading state, then sends one request carrying the user id, pageIndex and
        // pageSize as strings. The result arrives later in one of the two callbacks.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        personalDetailElement.setParams(mUserId,String.valueOf(pageIndex),String.valueOf(pageSize));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(personalDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson=new Gson();
                // Gson returns null for an empty body, which leads to the empty-data state in the
                // else branch.
                redFlowerPersonalDetailBean = gson.fromJson(response, new TypeToken<RedFlowerPersonalDetailBean>(){}.getType());
                if (redFlowerPersonalDetailBean != null) {
                    ViewUtil.gone(mLoadStateView);
                    //得到数据
                    List<RedFlowerPersonalDetailBean.RecordListBean> list=redFlowerPersonalDetailBean.getRecordList();
                    //判断集合操作
                    if (isRefresh) {
                        // Clearing the old list also empties what the adapter currently holds,
                        // since it was given the same object. mRecordList then points at the list
                        // inside the parsed bean.
                        if (!mRecordList.isEmpty()) {
                            mRecordList.clear();
                        }
                        mRecordList = list;
                    } else {
                        // Pull-up appends the new page's records after those already loaded.
                        mRecordList.addAll(list);
                    }
                    //刷新数据
                    initRclData(list);
                    LogUtils.i(TAG, "数据" + redFlowerPersonalDetailBean.toString());
                }else {
                    mLoadStateView.loadEmptyData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //结束刷新并回退页码
                loadComplete(false, 0);
            }
        }));
    }


    /**
     * 初始化recyclerview 的数据
     */
    private void initRclData(List<RedFlowerPersonalDetailBean.RecordListBean> list) {
        //设置headerView数据
        initRclAdapterHeadView(mAdapter, redFlowerPersonalDetailBean);
        //设置适配器数据集合
        mAdapter.setNewData(mRecordList);
        //调用完成刷新
        loadComplete(true, list.size());
        // The logged size includes the end-of-list marker when loadComplete has just added one.
        LogUtils.i(TAG, "集合size:" + mRecordList.size());
    }

    private void initRclAdapterHeadView(RedFlowerPersonDetailAdapter adapter, RedFlowerPersonalDetailBean redFlowerPersonalDetailBean) {

        // The header is built only while mHeadView is null, so the avatar, name, occupation and
        // total reflect the first successful response, even after a pull-down.
        if (mHeadView == null) {
            RedFlowerPersonalDetailBean.UserInfoBean userInfo = redFlowerPersonalDetailBean.getUserInfo();
            mHeadView = LayoutInflater.from(this).inflate(R.layout.activity_red_flower_rcl_head, null, false);

            TextView mIvPersonalName = (TextView) mHeadView.findViewById(R.id.tv_personal_name);
            TextView mTvDepartment = (TextView) mHeadView.findViewById(R.id.tv_department);
            TextView mTvRedFlowerTotal = (TextView) mHeadView.findViewById(R.id.tv_red_flower_total);
            LinearLayout mLlGiveAFlower = (LinearLayout) mHeadView.findViewById(R.id.ll_give_a_flower);

            ImageView mIvIcon = (ImageView) mHeadView.findViewById(R.id.iv_personal_icon);

            //设置数据
            if(!TextUtils.isEmpty(userInfo.getHeadPhoto())){
                GlideUtil.loadPic(this, userInfo.getHeadPhoto(), mIvIcon);
            }else {
                mIvIcon.setImageResource(R.drawable.pic_headplaceholder);
            }
            mIvPersonalName.setText(userInfo.getUserName());
            mTvDepartment.setText(userInfo.getOccupation());
            // getSize() is shown as the total number of flowers received, which is separate from
            // how many records have been loaded so far.
            mTvRedFlowerTotal.setText("共获得" + redFlowerPersonalDetailBean.getSize() + "朵小红花");
            //点击事件放在headerview里面
            adapter.addHeaderView(mHeadView);
            //送花的点击事件
            mLlGiveAFlower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到送小红花网页
                    Intent intent = new Intent(RedFlowerPersonalDetailActivity.this, HtmlActivity.class);
                    // Opens the send-flower web page for this user in HtmlActivity with its action
                    // bar hidden. The URL is built from the user's id and the fixed value "1".
                    String url = HtmlUtils.getSendRedFlower(userInfo.getUserId(),"1");
                    intent.putExtra("key_home_detail_url", url);
                    intent.putExtra("key_html_show_action_bar",false);
                    startActivity(intent);
                }
            });
        }

    }


    /**
     * 用来标志加载完成
     */
    private void loadComplete(boolean isScuess, int loadNum) {
        // The refresh indicator stops on both the success path and the failure path.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isScuess) {
            //如果集合中有数据就显示内容，没有就显示空布局
            if (mRecordList != null && !mRecordList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
                /**
                 * 当返回数据个数小于请求的数据个数，说明数据已经请求完毕，把刷新模式方式改为下拉刷新
                 */
                if (loadNum < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    //最后一页添加没有更多数据的条目
                    RedFlowerPersonalDetailBean.RecordListBean recordListBean=new RedFlowerPersonalDetailBean.RecordListBean(1);
                    // The marker row, built with argument 1, goes after the real records, and the
                    // list is handed to the adapter again so it redraws with it.
                    mRecordList.add(recordListBean);
                    mAdapter.setNewData(mRecordList);
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            } else {
                mLoadStateView.loadEmptyData();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            //重新加载布局
            mLoadStateView.loadDataFail();
            //如果是上拉加载更多失败则回退当前页数
            if (isRefresh) {
                // After a failed first load or pull-down, only pull-down stays enabled.
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // pageIndex was incremented before the failed request, so, for example, 3 goes
                // back to 2 and the next pull-up asks for page 3 again.
                pageIndex = pageIndex - 1;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the request element and asks the application to cancel pending requests for it,
        // because the response callbacks update this activity's views.
        personalDetailElement.clear();
        MyApplication.getInstance().cancelPendingRequests(personalDetailElement);
    }

}
