/*
 * Shows every comment on one shared space in a pull-to-refresh list, fetched a page at a time with
 * Volley. onCreate reads the space id, builds the request element, sets up the list and listeners
 * and starts the first load; pull-down and pull-up then change pageIndex and isRefresh before
 * calling loadContent again. Each response is flattened so that every comment is followed by its
 * replies as separate rows, merged into mList by replacing or appending, and loadComplete switches
 * between the list and the load-state view and decides whether paging stays possible. Pending
 * requests are cancelled when the activity is destroyed.
 */
package com.evritor.community.supero.sharespace;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.most.flat.DividerItemDecoration;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ReserveMeetRoomCommetActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;
    private RecyclerView mRecyclerView;

    private MeetRoomCommentAdapter mMeetRoomCommentAdapter;

    /**
     * One-based page number sent with each request; pull-down resets it to 1 and pull-up advances
     * it.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server, and also the threshold loadComplete compares the flattened row
     * count against.
     */
    private int pageSize = 10;

    private String mSpaceId;
    /**
     * Set by the refresh listener before each load and read by the response and error callbacks to
     * decide whether new rows replace or extend mList.
     */
    private boolean isRefresh = true;

    /**
     * Rows shown by the adapter; this list object is given to the adapter at creation, but a
     * refresh swaps in a new list, which reaches the adapter only through setNewData.
     */
    private List<MeetRoomCommentBeanAll> mList = new ArrayList<>();
    private ElementMeetRoomComment mElementMeetRoomComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_room_comments);
        ButterKnife.bind(this);
        // initData runs first because loadContent needs the request element and space id, and
        // initView must create the adapter before any response arrives.
        initData();
        initView();
        initEvent();
        loadContent();
    }

    private void initData() {
        mSpaceId = getIntent().getStringExtra("key_code_space_id");
        mElementMeetRoomComment = new ElementMeetRoomComment();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("全部评论");
        // The RecyclerView is the pull-to-refresh view's inner list, so the layout manager,
        // divider and adapter go on it rather than on the wrapper.
        mRecyclerView = pullToRefreshView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration
                (this, 1));
        mMeetRoomCommentAdapter = new MeetRoomCommentAdapter(mList);
        mRecyclerView.setAdapter(mMeetRoomCommentAdapter);
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts from page 1 and marks the load as a refresh so its result
                // replaces the current rows.
                isRefresh = true;
                pageIndex = 1;
                loadContent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up requests the next page and appends it; a failed load undoes the
                // increment in loadComplete.
                isRefresh = false;
                pageIndex++;
                loadContent();
            }
        });
    }

    private void loadContent() {
        // The load-state view is put into its loading state for every load, including pull-up
        // pages.
        loadStateView.loading();
        mElementMeetRoomComment.setParams(Integer.toString(pageIndex), Integer.toString
                (pageSize), mSpaceId);

        ListStringRequest request = new ListStringRequest(mElementMeetRoomComment,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            // Parse or null-list errors are caught below. In that case
                            // the load is reported as failed.
                            List<MeetRoomCommentBean> list = gson.fromJson(response, new
                                    TypeToken<List<MeetRoomCommentBean>>() {
                                    }.getType());

                            List<MeetRoomCommentBeanAll> meetRoomCommentBeanAlls = new ArrayList<>();
                            // 将每条评论及其回复依次展开为列表数据
                            for (int i = 0; i < list.size(); i++) {
                                MeetRoomCommentBeanAll meetRoomCommentBeanAll = new
                                        MeetRoomCommentBeanAll(0);
                                meetRoomCommentBeanAll.setUserName(list.get(i).getUserName());
                                meetRoomCommentBeanAll.setCreateTime(list.get(i).getCreateTime());
                                meetRoomCommentBeanAll.setAppraisalComment(list.get(i)
                                        .getAppraisalComment());
                                meetRoomCommentBeanAll.setAppraisalImg(list.get(i).getAppraisalImg
                                        ());
                                meetRoomCommentBeanAll.setHeadPhoto(list.get(i).getHeadPhoto());
                                meetRoomCommentBeanAlls.add(meetRoomCommentBeanAll);

                                List<MeetRoomCommentBean.AppraisalReplyListBean>
                                        appraisalReplyList = list.get(i).getAppraisalReplyList();
                                for (int j = 0; j < appraisalReplyList.size(); j++) {
                                    MeetRoomCommentBeanAll meetRoomCommentBeanAll1 = new
                                            MeetRoomCommentBeanAll(0);
                                    meetRoomCommentBeanAll1.setUserName(appraisalReplyList.get(j)
                                            .getUserName());
                                    meetRoomCommentBeanAll1.setCreateTime(appraisalReplyList.get
                                            (j).getReplyTime());
                                    meetRoomCommentBeanAll1.setAppraisalComment(appraisalReplyList
                                            .get(j).getReplyContent());
                                    meetRoomCommentBeanAll1.setHeadPhoto(appraisalReplyList.get(j)
                                            .getHeadPhoto());
                                    meetRoomCommentBeanAll1.setReplyName(appraisalReplyList.get
                                            (j).getReplyName());
                                    meetRoomCommentBeanAlls.add(meetRoomCommentBeanAll1);
                                }
                            }

                            // On refresh the old rows are dropped and the new list takes their
                            // place; on load-more the new rows go after the existing ones.
                            if (isRefresh) {
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                                mList = meetRoomCommentBeanAlls;
                            } else {
                                mList.addAll(meetRoomCommentBeanAlls);
                            }

                            // The count passed on is of flattened rows, replies included, not of
                            // comments.
                            loadComplete(true, meetRoomCommentBeanAlls.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadComplete(false, 0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // While a refresh fails with the full-screen load-state view showing, the error
                // goes to handleErrorWithoutToast; otherwise handleError is used. Either way
                // loadComplete then reports failure.
                if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(error,
                            ReserveMeetRoomCommetActivity.this);
                } else {
                    VolleyErrorHelper.handleError(error,
                            ReserveMeetRoomCommetActivity.this);
                }
                loadComplete(false, 0);
            }
        });

        MyApplication.getInstance().addToRequestQueue(request);
    }

    private void loadComplete(boolean success, int loadCount) {
        // The refresh indicator is stopped first on every outcome, success or failure.
        pullToRefreshView.onRefreshComplete();

        if (success) {
            // A successful load that leaves no rows at all shows the empty-data state in place of
            // the list container.
            if (mList == null || mList.isEmpty()) {
                //list为空
                loadStateView.loadEmptyData();
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(loadStateView);

                // Fewer rows than pageSize is taken as the last page: pull-up is disabled and a
                // type 1 footer row is appended. With pageSize 10, a page of 9 flattened rows ends
                // paging, while 10 or more keeps both directions enabled.
                if (loadCount < pageSize) {
                    pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new MeetRoomCommentBeanAll(1));
                } else {
                    pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                }

                mMeetRoomCommentAdapter.setNewData(mList);
            }
        } else {
            loadStateView.loadDataFail();
            // A failed refresh allows only pull-down; a failed load-more steps pageIndex back, so
            // if page 3 fails the next pull-up asks for page 3 again.
            if (isRefresh) {
                pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                --pageIndex;
                pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests registered under the same element object the requests were
        // built with.
        MyApplication.getInstance().cancelPendingRequests(mElementMeetRoomComment);
    }

}
