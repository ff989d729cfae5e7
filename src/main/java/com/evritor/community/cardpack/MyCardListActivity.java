/*
 * Shows a paged, pull-to-refresh list of cards, fetched as JSON through the app's Volley request
 * queue and parsed with Gson. onCreate binds the views, creates the request element and the
 * adapter, registers the listeners, then fetches page 1. getVipCardList and loadComplete share
 * isRefresh, mPageNo and mList, so each trigger (pull down, pull up, tapping the status view) sets
 * those fields before calling getVipCardList. A refresh replaces the list and puts a marker item
 * of type 2 at the top, and a short page appends a marker of type 1 and turns pull-up off. A long
 * press asks to unbind a card, a tap opens the card's URL in HtmlActivity, and the add button
 * opens a binding screen; a result code of 1 from request code 1 closes this screen.
 */
package com.evritor.community.cardpack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.VipCardRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CardTypeThreeBean;
import com.evritor.community.data.CardTypeThreeBean.UserCardBean;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.GetBindCardListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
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

public class MyCardListActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @BindView(R.id.tv_save_action_bar_top)
    TextView tvAdd;

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;//加载状态

    @BindView(R.id.ll_yet_bind)
    LinearLayout mLlYetBind;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mListBindedVipCard;//列表控件

    /**
     * One confirmation dialog is reused for every long-pressed card; mUserCardBean tells it which
     * card the confirmation applies to.
     */
    private BaseConfirmDialog deleteConfirmDialog;

    private final String TAG = "MyCardListActivity";
    /**
     * True when the next response should replace the list (first load, pull down, reload); false
     * when it should be appended after a pull-up.
     */
    private boolean isRefresh = true;
    /**
     * One-based page requested next; pull-up increments it and a failed pull-up decrements it
     * back.
     */
    private int mPageNo = 1;
    /**
     * Sent as the page size and also used as the threshold: a reply with fewer items than this is
     * treated as the last page.
     */
    private int mPageSize = 10;
    /**
     * List handed to the adapter; after a refresh it is the same object as mUserCardList, so later
     * appends and the end marker change both.
     */
    private List<UserCardBean> mList = new ArrayList<>();
    /**
     * Card chosen by the last long press, sent to the unbind screen when the dialog is confirmed.
     */
    private UserCardBean mUserCardBean;
    private VipCardRecyclerViewAdapter mAdapter;
    /**
     * Items parsed from the most recent reply, with the marker of type 2 added at the front on a
     * refresh.
     */
    private List<UserCardBean> mUserCardList;
    private GetBindCardListElement mGetBindCardListElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pack);
        // Must run before the init methods, which all use the bound view fields.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        // initView creates mAdapter, so it has to run before initEvent registers the adapter's
        // listeners; initData likewise must come before getVipCardList, which uses the request
        // element.
        initView();
        initEvent();
        getVipCardList();
    }

    private void initTitleBar() {
        ViewUtil.visiable(mLlYetBind);
        ViewUtil.visiable(imgBack);
        ViewUtil.visiable(tvAdd);
        tvAdd.setText(Utils.getString(R.string.add_card));
        tvTitle.setText(Utils.getString(R.string.title_my_card_list));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mGetBindCardListElement = new GetBindCardListElement();
    }

    private void initView() {
        mListBindedVipCard.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView mRecyclerView = mListBindedVipCard.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);//使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);//给RecycleView设置布局管理器
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, 1));
        mAdapter = new VipCardRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);//设置适配器
        mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        // Add and remove animations each last 500 ms.
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a request is still running; otherwise a tap restarts from page 1
        // with a full refresh.
        if (!mLoadingStatus.isLoading()) {
            isRefresh = true;
            mPageNo = 1;
            getVipCardList();
        }
    }

    public void getVipCardList() {
        // Shows the loading state first; loadComplete later hides it or switches it to empty or
        // failed, depending on the result.
        ViewUtil.visiable(mLoadingStatus);
        mLoadingStatus.loading();
        // Page number and size are sent as strings, e.g. the second pull-up after the first load
        // sends "3" and "10".
        mGetBindCardListElement.setParams(String.valueOf(mPageNo), String.valueOf(mPageSize));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetBindCardListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ViewUtil.gone(mLoadingStatus);
                Gson gson = new Gson();
                // Parses the whole reply into CardTypeThreeBean; the TypeToken gives Gson the
                // target type.
                CardTypeThreeBean cardTypeThreeBean = gson.fromJson(response, new TypeToken<CardTypeThreeBean>() {
                }.getType());
                if (cardTypeThreeBean != null) {
                    //注意此处的列表需要判空，为空则数组为null
                    mUserCardList = cardTypeThreeBean.getUserCardList();
                }
                // A missing list becomes an empty one so the add and size calls below cannot
                // throw.
                if (mUserCardList == null) {
                    mUserCardList = new ArrayList<>();
                }
                if (isRefresh) {
                    if (!mList.isEmpty()) {
                        mList.clear();
                    }
                    //重新设置顶部需要手动添加加号
                    mUserCardList.add(0, new UserCardBean(2));
                    // Adopts the parsed list directly, so the marker of type 2 stays at index 0.
                    mList = mUserCardList;
                } else {
                    // A pull-up appends the new page after what is already shown.
                    mList.addAll(mUserCardList);
                }
                // On a refresh the count includes the inserted marker, e.g. 10 cards give 11,
                // which is not below mPageSize, so pull-up stays on.
                loadComplete(true, mUserCardList.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // loadComplete resets the pull-to-refresh spinner and rolls back mPageNo after a
                // failed pull-up.
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * 收尾操作
     */
    private void loadComplete(boolean success, int loadCount) {
        // Stops the pull-to-refresh spinner first, whatever the outcome.
        mListBindedVipCard.onRefreshComplete();
        if (success) {
            // An empty result shows the empty state in place of the list container.
            if (mList == null || mList.isEmpty()) {
                mLoadingStatus.loadEmptyOrder();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mLlYetBind);
            } else {
                ViewUtil.visiable(mLlYetBind);
                ViewUtil.gone(mLoadingStatus);
                // Fewer items than a page means no more pages: e.g. a pull-up reply of 4 with a
                // page size of 10 switches to pull-down only and appends a marker of type 1 at the
                // end.
                if (loadCount < mPageSize) { //禁用上拉刷新功能
                    mListBindedVipCard.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new UserCardBean(1));
                } else {
                    // A full page allows both directions so that a pull-up can fetch the next
                    // page.
                    mListBindedVipCard.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The whole list, markers included, is passed to the adapter each time.
                mAdapter.setList(mList);
            }
        } else {
            // On failure the shown list is left as it was; only the status view reports the
            // failure.
            mLoadingStatus.loadDataFail();
            // A failed pull-up turns page 3 back into 2, so the next pull-up asks for page 3
            // again.
            if (isRefresh) {
                mListBindedVipCard.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPageNo -= 1;
                mListBindedVipCard.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void initEvent() {
        // 解绑转出Dialog
        deleteConfirmDialog = new BaseConfirmDialog(this);
        deleteConfirmDialog.setConfirmButton(getString(R.string.btn_cancel), getString(R.string.btn_confirm));
        deleteConfirmDialog.setConfirmInfo(getString(R.string.unBundle));
        deleteConfirmDialog.setConfirmTitle("");
        deleteConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean ok) {
                // Only confirm starts the unbind screen, passing the card stored by the last long
                // press and request code 1 so that onActivityResult sees its result.
                if (ok) {
                    Intent intent = new Intent(MyCardListActivity.this, BindOneCardActivity.class);
                    intent.putExtra("key_code_bind_type", "unBind");
                    intent.putExtra("key_code_card_bean_three", mUserCardBean);
                    startActivityForResult(intent, 1);
                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps rejected by Utils.isFastDoubleClick are ignored.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(MyCardListActivity.this, BindMoreCardActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        mAdapter.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // Item views carry their UserCardBean as the view tag; its URL and short name
                    // go to HtmlActivity with the action bar shown.
                    UserCardBean info = (UserCardBean) v.getTag();
                    Intent intent = new Intent(MyCardListActivity.this, HtmlActivity.class);
                    intent.putExtra("key_home_detail_url", info.getUrl());
                    intent.putExtra("key_home_detail_title", info.getShortName());
                    intent.putExtra("key_html_show_action_bar", true);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setDeleteListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mUserCardBean = (UserCardBean) v.getTag();
                deleteConfirmDialog.show();
                // Returning true consumes the long press, so the item's click does not also fire.
                return true;
            }
        });

        mAdapter.setOnDeleteCompletedListener(new VipCardRecyclerViewAdapter.OnDeleteCompletedListener() {
            @Override
            public void onDeleteCompleted(boolean isEmpty) {
                // Only when the adapter reports the list empty: shows the empty state and resets
                // paging to page 1.
                if (isEmpty) {
                    ViewUtil.gone(mLlYetBind);
                    ViewUtil.visiable(mLoadingStatus);
                    mLoadingStatus.loadEmptyOrder();
                    mPageNo = 1;
                }
            }
        });
        mListBindedVipCard.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts from page 1 and replaces the list.
                isRefresh = true;
                mPageNo = 1;
                getVipCardList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up moves to the next page and appends; loadComplete undoes the increment if
                // the request fails.
                isRefresh = false;
                mPageNo++;
                getVipCardList();
            }
        });

        // A view keeps one click listener, so this replaces the one the binding attached for
        // reload(); a tap here re-requests with the current page and isRefresh unchanged.
        mLoadingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadingStatus.isLoading()) {
                    getVipCardList();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "请求码:" + requestCode + " 返回码:" + resultCode);
        // Both child screens are started with request code 1; a result code of 1 from either one
        // closes this list as well.
        if ((requestCode == 1 && resultCode == 1)) {
            finish();
        }
    }
}
