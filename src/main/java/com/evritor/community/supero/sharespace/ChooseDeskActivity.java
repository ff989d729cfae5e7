/*
 * Shows a paged list of desks for the card passed in by the caller and returns the desk the user
 * taps. onCreate reads the card, builds the list, wires the listeners and starts the first
 * request. Each request sends the current page number, page size and card id, and the parsed beans
 * either replace mList or are appended to it, depending on isRefresh. loadComplete then switches
 * between the list and the status view, sets which pull directions stay enabled, and steps the
 * page number back when a pull-up fails. Tapping a desk row ends the activity with that bean as
 * its result.
 */
package com.evritor.community.supero.sharespace;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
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

public class ChooseDeskActivity extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "ChooseDeskActivity";

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.ll_container_list)
    LinearLayout mLlContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    private ChooseDeskAdapter mChooseDeskAdapter;
    private ElementChooseDesk mElementChooseDesk;

    /**
     * 1-based page to request. Pull-down resets it to 1 and pull-up advances it. loadComplete
     * steps it back when that load fails, so a retry asks for the same page.
     */
    private int mPageNo = 1;
    /**
     * Sent with each request and also used as the end-of-data threshold: a reply with fewer items
     * than this is treated as the last page.
     */
    private int mPageSize = 10;
    /**
     * True when the next reply should replace mList (first load, pull-down, retry) and false when
     * it should be appended (pull-up). It also chooses the error-handling path and the mode set
     * after a failure.
     */
    private boolean isRefresh = true;
    /**
     * On refresh this field is swapped for the parsed list, so it can become a different object
     * from the one given to the adapter at creation.
     */
    private List<ReserveChooseDeskBean> mList = new ArrayList<>();
    private ReserveDeskBean.CardBean mCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space_choose_desk);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        loadContent();

    }

    private void initData() {
        mElementChooseDesk = new ElementChooseDesk();
        Intent intent = getIntent();
        // Both the extras and this serialized card must be present. Without getExtras() this line
        // throws, and without the key mCardBean stays null and loadContent throws on getId().
        mCardBean = (ReserveDeskBean.CardBean) intent.getExtras().getSerializable("key_code_reserve_desk");

    }


    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_desk_choose));
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mChooseDeskAdapter = new ChooseDeskAdapter(mList);
        mRecyclerView.setAdapter(mChooseDeskAdapter);

    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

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
                mPageNo++;
                loadContent();
            }
        });
        mChooseDeskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Desk rows carry their bean as the view tag, set in ChooseDeskAdapter.convert.
                // Footer rows never get a tag, so the null check ignores taps on them.
                ReserveChooseDeskBean item = (ReserveChooseDeskBean) view.getTag();
                if (item != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_code_choose_desk_bean", item);
                    // The caller receives result code 1 with the chosen bean under
                    // "key_code_choose_desk_bean".
                    setResult(1, intent);
                    finish();
                }
            }
        });

        mLoadingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries from the first page, so a failed pull-up doesn't append a shown page again.
                isRefresh = true;
                mPageNo = 1;
                loadContent();
            }
        });
    }


    private void loadContent() {
        // Every load, pull-up included, first puts the status view into its loading state.
        // loadComplete hides it again only on a non-empty success.
        ViewUtil.visiable(mLoadingStatus);
        mLoadingStatus.loading();
        // One ElementChooseDesk object serves every request, so its params are overwritten each
        // time with the current page and the card id.
        mElementChooseDesk.setParams(String.valueOf(mPageNo), String.valueOf(mPageSize), mCardBean.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementChooseDesk,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            List<ReserveChooseDeskBean> list = gson.fromJson(response, new TypeToken<List<ReserveChooseDeskBean>>() {
                            }.getType());
                            // Gson yields null for an empty or literal null body, and that is
                            // reported as a failed load rather than as an empty list.
                            if (list == null) {
                                loadComplete(false, 0);
                                return;
                            }
                            // A refresh replaces the whole list. For example, after two pages (20
                            // items), a pull-down returning 10 items leaves mList holding just
                            // those 10.
                            if (isRefresh) {
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                                mList = list;
                            } else {
                                mList.addAll(list);
                            }
                            LogUtils.i(TAG, "数据" + String.valueOf(mList));

                            // loadCount is the size of this reply only, so the end-of-data check
                            // looks at the latest page, not at the running total.
                            loadComplete(true, list.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadComplete(false, 0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A refresh failing while the full-screen status view is showing skips the toast,
                // since loadComplete shows the failure in that view. Other failures go through
                // handleError.
                if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE)
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, ChooseDeskActivity.this);
                else
                    VolleyErrorHelper.handleError(volleyError, ChooseDeskActivity.this);
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean success, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            if (mList != null && !(mList.isEmpty())) {
                ViewUtil.visiable(mLlContainer);
                ViewUtil.gone(mLoadingStatus);
                // A short page means the data is exhausted. With size 10, a reply of 4 disables
                // pull-up and appends a footer bean; a full reply of 10 keeps both directions so
                // the next page can be pulled.
                if (loadCount < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new ReserveChooseDeskBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The list is handed over again because a refresh may have replaced the object the
                // adapter held.
                mChooseDeskAdapter.setNewData(mList);
            } else {
                // A successful reply with no items shows the empty-desk state instead of the list.
                mLoadingStatus.loadEmptyDesk();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mLlContainer);

            }

        } else {
            mLoadingStatus.loadDataFail();

            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Undoes the increment made in onPullUpToRefresh. For example, if page 3 fails,
                // mPageNo returns to 2, so the next pull-up asks for page 3 again.
                mPageNo--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests registered under mElementChooseDesk, so no reply updates
        // this screen's views after it is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mElementChooseDesk);
    }
}
