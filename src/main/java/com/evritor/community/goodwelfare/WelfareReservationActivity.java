/*
 * Shows a paged, two-column list of reservation companies loaded over Volley, where pulling down
 * reloads from page 1 and pulling up appends the next page. onCreate binds views, creates the Gson
 * parser, request element and backing list, sets up the grid and listeners, then sends the first
 * request. getCompanyList and loadComplete share pageIndex, isRefresh and mReservationCompanyList
 * to decide whether a page replaces or extends the list. Tapping a company opens
 * CompanyReservationActivity for a result, and a paid result shows a notice dialog whose confirm
 * button opens the order details.
 */
package com.evritor.community.goodwelfare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ReservationCompanyRecyclerAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.ReservationCompany;
import com.evritor.community.dialog.NoticeDialog;
import com.evritor.community.download.GetReservationCompanyListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利预约商家列表
 */
public class WelfareReservationActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    private ReservationCompanyRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Gson mGson;
    private GetReservationCompanyListElement mCompanyListElement;
    private List<ReservationCompany> mReservationCompanyList;
    /**
     * One-based page number; pull-up raises it before requesting, pull-down resets it to 1, and a
     * failed append lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Also the end-of-data threshold: a page with fewer than 20 items means there is nothing more
     * to pull up.
     */
    private int pageSize = 20;
    /**
     * Starts true so the first load replaces rather than appends; the refresh listener flips it
     * per gesture.
     */
    private boolean isRefresh = true;
    /**
     * Kept after the tap so onActivityResult can read the chosen company's overdue time for the
     * success message.
     */
    private ReservationCompany selectCompany;
    private NoticeDialog.INoticeConfirmListener mConfirmListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_reservation);
        ButterKnife.bind(this);
        // initView must run before initEvent because the click listener is set on the adapter it
        // creates, and getCompanyList needs the element from initData.
        initData();
        initView();
        initEvent();
        getCompanyList();
    }


    private void initData() {
        mCompanyListElement = new GetReservationCompanyListElement();
        mGson = new Gson();
        mReservationCompanyList = new ArrayList<>();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_reservation_company));
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        // Two vertical columns whose item heights may differ.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ReservationCompanyRecyclerAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Taps on the state view are ignored while a request is running, so retrying
                // cannot queue duplicate requests; a retry reuses the current pageIndex and
                // isRefresh.
                if (!mLoadStateView.isLoading()) {
                    getCompanyList();
                }
                break;
        }

    }

    private void initEvent() {
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces rapid taps so the detail screen is not opened twice.
                if (!Utils.isFastDoubleClick()) {
                    // The adapter puts the company in the clicked view's tag under tag_pic_detail;
                    // a view without one does nothing.
                    selectCompany = (ReservationCompany) v.getTag(R.id.tag_pic_detail);
                    if (selectCompany != null) {
                        Intent intent = new Intent(WelfareReservationActivity.this, CompanyReservationActivity.class);
                        intent.putExtra("key_reservation_company", selectCompany);
                        // onActivityResult only checks the result code and extras, not this
                        // request code.
                        startActivityForResult(intent, 0);
                    }

                }
            }
        });
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getCompanyList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The page is advanced before the request; loadComplete undoes this if it fails.
                pageIndex++;
                getCompanyList();
            }
        });
    }

    private void getCompanyList() {
        // Puts the state view into loading, which also blocks the retry tap in onClick.
        mLoadStateView.loading();
        mCompanyListElement.setParams("" + pageIndex, "" + pageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCompanyListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Gson returns null for an empty body, so it becomes an empty list and counts
                    // as a successful load of zero items.
                    List<ReservationCompany> list = mGson.fromJson(response, new TypeToken<List<ReservationCompany>>() {
                    }.getType());
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // A refresh empties the old items only once the new page has arrived, so a
                    // failed refresh leaves the previous list in place.
                    if (isRefresh && !mReservationCompanyList.isEmpty()) {
                        mReservationCompanyList.clear();
                    }
                    mReservationCompanyList.addAll(list);
                    // Passes the size of this page, not the total, so loadComplete can tell
                    // whether it was the last page.
                    loadComplete(true, list.size());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Stops the refresh indicator and rolls back paging before the shared helper
                // reports the error.
                loadComplete(false, 0);
                VolleyErrorHelper.handleError(volleyError, WelfareReservationActivity.this);
            }
        }));
    }

    private void loadComplete(boolean isRequest, int loadCount) {
        // Ends the pull indicator on every outcome, success or failure.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isRequest) {
            if (mReservationCompanyList != null && !mReservationCompanyList.isEmpty()) {
                // With pageSize 20, a full page of 20 keeps both pull directions; a page of 7
                // allows only pull-down and appends one extra ReservationCompany built with 1
                // after the real items.
                if (loadCount < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mReservationCompanyList.add(new ReservationCompany(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mReservationCompanyList);
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);

            } else {
                // Nothing in the list after a successful load shows the empty state instead of the
                // grid.
                mLoadStateView.loadEmptyReservationCompany();
            }
        } else {
            //页数回滚
            if (isRefresh) {
                // A failed reload leaves only pull-down enabled.
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Rolls back the page so the next pull-up asks for the same page again: pageIndex
                // 3 fails, becomes 2, and the next pull-up requests 3.
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // The failure state is tappable, and a tap retries through onClick.
            mLoadStateView.loadDataFail();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply carrying result_pay_complete is handled; anything else is
        // ignored.
        if (resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                LogUtils.i("WelfareReservationActivity", "paysuccess:" + paysuccess);
                if (paysuccess) {
                    // A missing price reads as 0, which chooses the welcome text instead of the
                    // paid message with date, time and overdue time.
                    float money = data.getFloatExtra("result_pay_order_price", 0);
                    String reservationDate = data.getStringExtra("result_reservation_date");
                    String reservationTime = data.getStringExtra("result_reservation_time");
                    // Final so the confirm listener below can pass it on to the details screen.
                    final String ordId = data.getStringExtra("key_id_subscribe_detail");
                    LogUtils.i("WelfareReservationActivity", "money:" + money);
                    NoticeDialog dialog = new NoticeDialog();
                    if (money > 0) {
                        // selectCompany is the company tapped last, set before
                        // CompanyReservationActivity was started.
                        dialog.setNotice(String.format(getString(R.string.reservaion_success_pay), reservationDate, reservationTime, selectCompany.getOverdueTime()));
                    } else {
                        dialog.setNotice(getString(R.string.reservaion_success_welcome));
                    }
                    dialog.setTitle(getString(R.string.title_dialog_reservation_success));
                    mConfirmListener = new NoticeDialog.INoticeConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(WelfareReservationActivity.this, SubscribeDetailsNewActivity.class);
                            intent.putExtra("key_id_subscribe_detail", ordId);
                            startActivity(intent);
                        }
                    };
                    dialog.setConfirmListener(mConfirmListener);
                    dialog.show(getSupportFragmentManager(), "NoticeDialog");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests through the same element used to build them, so a late response
        // is not handled after the activity is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mCompanyListElement);
    }


}
