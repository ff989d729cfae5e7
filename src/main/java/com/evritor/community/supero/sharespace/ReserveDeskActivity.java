/*
 * Shows the user's own desk cards and the cards on sale as one paged, pull-to-refresh list. Each
 * load sends the current page number through mElementReserveDesk and parses the JSON reply into a
 * ReserveDeskBean. Its personal and purchasable lists are merged into mListTotal, the adapter's
 * backing list, with a title row before each non-empty section. isRefresh and mPageNo decide
 * whether a reply replaces or extends the lists, and loadComplete then sets the pull modes and the
 * empty or failed states. A tapped row opens a subscription detail or a desk detail screen, and
 * the desk detail screen's result can trigger a reload from page one.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.personal.SubscribeActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ReserveDeskActivity extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "ReserveDeskActivity";

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_subscribe_action_bar_top)
    TextView tvSub;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.ll_container_list_one)
    LinearLayout mLlContainerListOne;

    /**
     * True when the next reply should replace the accumulated lists (first load, pull-down, retry,
     * return from detail); false when it should be appended after a pull-up.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number sent with each request; a failed pull-up decrements it so the same
     * page is asked for again.
     */
    private int mPageNo = 1;
    /**
     * Rows requested per page, and also the threshold in loadComplete: a reply with fewer rows
     * than this is treated as the last page.
     */
    private int mPageSize = 10;
    private ElementReserveDesk mElementReserveDesk;
    private ReserveDeskAdapter mReserveDeskAdapter;
    /**
     * Accumulated personal cards across pages, holding their title row at index 0 once a refresh
     * has added it.
     */
    private List<ReserveDeskBean.CardBean> mList1 = new ArrayList<ReserveDeskBean.CardBean>();
    /**
     * Accumulated purchasable cards, with their own title row after a refresh.
     */
    private List<ReserveDeskBean.CardBean> mList2 = new ArrayList<ReserveDeskBean.CardBean>();
    /**
     * The adapter's backing list, rebuilt after every reply as mList1 followed by mList2, plus an
     * end row when the last page is reached.
     */
    private List<ReserveDeskBean.CardBean> mListTotal = new ArrayList<ReserveDeskBean.CardBean>();
    /**
     * Only the rows of the latest reply, without title rows, so its size can be compared with
     * mPageSize.
     */
    private List<ReserveDeskBean.CardBean> mListNewTotal = new ArrayList<ReserveDeskBean.CardBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space_reserve_desk);
        ButterKnife.bind(this);

        // initView must run before initEvent, because the item listeners are set on the adapter it
        // creates.
        initData();
        initView();
        initEvent();
        loadContent();
    }

    private void initData() {
        mElementReserveDesk = new ElementReserveDesk();
    }

    private void initView() {
        ViewUtil.visiable(tvSub);
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_desk));

        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mReserveDeskAdapter = new ReserveDeskAdapter(mListTotal);
        mRecyclerView.setAdapter(mReserveDeskAdapter);
    }

    private void initEvent() {

        //返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReserveDeskActivity.this.finish();
            }
        });

        //工单记录
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReserveDeskActivity.this, SubscribeActivity.class);
                intent.putExtra("key_type_subscribe", "ALL");
                startActivity(intent);
            }
        });

        //列表条目事件监听
        mReserveDeskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked card is read from the row view's tag, not from the position, so a
                // row whose view carries no bean does nothing.
                ReserveDeskBean.CardBean data = (ReserveDeskBean.CardBean) view.getTag();
                if (data != null) {
                    // A card with a subscription id opens its subscription detail. Any other card
                    // is passed to the desk detail screen, which is started for result with
                    // request code 1 so onActivityResult can reload the list.
                    if (!TextUtils.isEmpty(data.getSubId())) {
                        Intent intent = new Intent(ReserveDeskActivity.this, SubscribeDetailsNewActivity.class);
                        intent.putExtra("key_id_subscribe_detail", data.getSubId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ReserveDeskActivity.this, ReserveDeskDetailActivity.class);
                        intent.putExtra("key_code_reserve_desk", data);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });

        //item 中按钮的点击事件
        mReserveDeskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        //加载失败 点击监听
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRefresh = true;
                mPageNo = 1;
                loadContent();
            }
        });

        //下拉刷新 / 上拉加载更多
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                mPageNo = 1;
                loadContent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                mPageNo += 1;
                loadContent();
            }
        });
    }

    private void loadContent() {
        // The load-state view shows its loading state for every request, pull-up pages included;
        // loadComplete hides it only when the merged list has rows.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        mElementReserveDesk.setParams(String.valueOf(mPageNo), String.valueOf(mPageSize), "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementReserveDesk, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                ReserveDeskBean mReserveDeskBeanNew = gson.fromJson(response, new TypeToken<ReserveDeskBean>() {
                }.getType());
                if (mReserveDeskBeanNew != null) {
                    List<ReserveDeskBean.CardBean> listMine = mReserveDeskBeanNew.getPersonalThebridgeCardList();
                    List<ReserveDeskBean.CardBean> listBuy = mReserveDeskBeanNew.getThebridgeCardList();
                    // items of this page only, used to decide whether more pages exist
                    mListNewTotal.clear();
                    mListNewTotal.addAll(listMine);
                    mListNewTotal.addAll(listBuy);

                    // On refresh the old lists are emptied and replaced by the reply's own lists;
                    // on pull-up the new page is appended. mListTotal is emptied in both cases
                    // because it is rebuilt from mList1 and mList2 below, which also drops any end
                    // row added by an earlier loadComplete.
                    if (isRefresh) {
                        if (!mList1.isEmpty()) {
                            mList1.clear();
                        }
                        if (!mList2.isEmpty()) {
                            mList2.clear();
                        }
                        if (!mListTotal.isEmpty()) {
                            mListTotal.clear();
                        }
                        mList1 = listMine;
                        mList2 = listBuy;
                    } else {
                        mList1.addAll(listMine);
                        mList2.addAll(listBuy);
                        if (!mListTotal.isEmpty()) {
                            mListTotal.clear();
                        }
                    }

                    // Title rows are inserted only on refresh, since after a pull-up mList1 and
                    // mList2 still carry the title added for page one. Example: a refresh
                    // returning 2 personal and 3 purchasable cards gives title, 2 cards, title, 3
                    // cards, 7 rows in all.
                    if (mList1 != null && !mList1.isEmpty()) {
                        if (isRefresh) {
                            ReserveDeskBean.CardBean cardBean1 = new ReserveDeskBean.CardBean(1);
                            cardBean1.setTitle(Utils.getString(R.string.reserve_mine));
                            mList1.add(0, cardBean1);
                        }
                        mListTotal.addAll(mList1);
                        mReserveDeskAdapter.setIsShow(false);
                    } else {
                        mReserveDeskAdapter.setIsShow(true);
                    }

                    if (mList2 != null && !mList2.isEmpty()) {
                        if (isRefresh) {
                            ReserveDeskBean.CardBean cardBean1 = new ReserveDeskBean.CardBean(1);
                            cardBean1.setTitle(Utils.getString(R.string.reserve_buy_now));
                            mList2.add(0, cardBean1);
                        }
                        mListTotal.addAll(mList2);
                    }

                    // The size passed is the reply's row count, not mListTotal's, so title rows
                    // never count towards a full page.
                    loadComplete(true, mListNewTotal.size());
                }
                LogUtils.i(TAG, "办公桌:" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean isSuccessful, int size) {

        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccessful) {

            if (mListTotal != null && !mListTotal.isEmpty()) {
                ViewUtil.visiable(mLlContainerListOne);
                ViewUtil.gone(mLoadStateView);
                // Example: with mPageSize 10, a reply of 4 personal and 3 purchasable cards gives
                // size 7, so pull-up is switched off and a CardBean(2) row is appended after the
                // last card. A reply of 10 or more rows keeps both directions enabled.
                if (size < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mListTotal.add(new ReserveDeskBean.CardBean(2));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }

                mReserveDeskAdapter.setNewData(mListTotal);
            } else {
                mLoadStateView.loadEmptyDesk();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mLlContainerListOne);
            }

        } else {
            mLoadStateView.loadDataFail();
            // A failed refresh leaves only pull-down available; a failed pull-up rolls mPageNo
            // back so the next pull-up requests the same page again.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPageNo--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the desk detail screen, started with request code 1, finishes with
        // result code 1.
        if (requestCode == 1 && resultCode == 1) {
            onRefreshing();
        }
    }

    private void onRefreshing() {
        // The pull-down indicator is shown while page one reloads; loadComplete stops it.
        pullToRefreshRecyclerView.setRefreshing(true);
        isRefresh = true;
        mPageNo = 1;
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests for mElementReserveDesk, the object every load request here is built
        // from, are cancelled so no reply reaches the destroyed views.
        MyApplication.getInstance().cancelPendingRequests(mElementReserveDesk);
    }
}
