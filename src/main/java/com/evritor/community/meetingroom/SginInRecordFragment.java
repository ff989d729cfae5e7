/*
 * Shows a pull-to-refresh list of meeting answer or sign-in records for one meeting, fetched with
 * Volley and parsed with Gson. The meeting id and record type come from the fragment arguments in
 * initData. getSubscrileList is the single load path, reached from onViewCreated, a pull down, a
 * tap on the status view and each AnswerEvnet posted through EventBus. The status view serves as
 * loading indicator, empty notice and retry target, and is hidden only once a non-empty list
 * arrives. onDestroyView releases the views bound in onCreateView and the EventBus registration
 * made in onViewCreated, and cancels the pending request.
 */
package com.evritor.community.meetingroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.MeetAnswerListAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.MeetAnswerStateBean;
import com.evritor.community.download.MeetAnswerListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SginInRecordFragment extends BaseFragment {
    private static final String TAG = "SginInRecordFragment";
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;
    /**
     * Request descriptor reused for every load; it is also the object handed to
     * cancelPendingRequests in onDestroyView.
     */
    private MeetAnswerListElement mMeetAnswerListElement;
    private Unbinder mUnbinder;
    private RecyclerView mRecyclerView;
    private MeetAnswerListAdapter mAdapter;
    /**
     * Record type sent with each request, "1" when the argument is absent; "3" selects the sign-in
     * empty message.
     */
    private String meetAnswerType = "1";
    /**
     * Stays null when the arguments carry no meet_id, and is still passed to setParams.
     */
    private String meetId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sgin_in_record, container, false);
        // Binding has to happen here, before onViewCreated, because initView and the first load
        // read the bound fields; the Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * EventBus calls this method by its name onEvent for each AnswerEvnet posted while the
     * fragment is registered, between onViewCreated and onDestroyView, and the whole list is
     * fetched again.
     */
    public void onEvent(AnswerEvnet evnet) {
        LogUtils.i(TAG, "收到事件");
        getSubscrileList();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Order matters: initView sets mRecyclerView and initData creates mMeetAnswerListElement
        // before getSubscrileList uses both.
        initView();
        initData();
        initEvent();
        getSubscrileList();
    }

    private void initView() {
        // Only pulling from the top is enabled, and each refresh refetches the full list with no
        // paging parameters.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRecyclerView = pullToRefreshView.getRefreshableView();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Each key is read only when present, so a missing argument keeps the field's default.
        if (bundle != null && bundle.containsKey("key_type_meet_answer")) {
            meetAnswerType = bundle.getString("key_type_meet_answer");
        }
        if (bundle != null && bundle.containsKey("meet_id")) {
            meetId = bundle.getString("meet_id");
        }
        mMeetAnswerListElement = new MeetAnswerListElement();
    }

    private void initEvent() {
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getSubscrileList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // A tap while a request is in flight is ignored, so no second request is queued; after an
        // empty or failed load the tap acts as retry.
        if (!mLoadingStatus.isLoading()) {
            getSubscrileList();
        }
    }

    private void getSubscrileList() {
        // Every load first shows the status view in its loading state, and it stays over the list
        // until a non-empty response hides it.
        ViewUtil.visiable(mLoadingStatus);
        mLoadingStatus.loading();
        // Parameters are set on the shared element just before queuing, so each load sends the
        // current meetId and type.
        mMeetAnswerListElement.setParams(meetId);
        mMeetAnswerListElement.setSubscribeStatus(meetAnswerType);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetAnswerListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final Gson gson = new Gson();
                // Gson returns null for a null or empty body, and that falls through to the empty
                // branch below.
                List<MeetAnswerStateBean> list = gson.fromJson(response, new TypeToken<List<MeetAnswerStateBean>>() {
                }.getType());
                LogUtils.i(TAG, "" + list);

                if (list != null && !list.isEmpty()) {
                    // The adapter, layout manager and footer are set up only on the first
                    // non-empty response. Later responses hand the newly parsed list to the adapter.
                    if (mAdapter == null) {
                        mAdapter = new MeetAnswerListAdapter(R.layout.layout_list_item_meet_answer, list);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mAdapter.setMeetAnswerType(meetAnswerType);
                        mRecyclerView.setAdapter(mAdapter);
                        // Inflated with a null parent, so the footer's root layout params are not
                        // taken from the RecyclerView.
                        View footView = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_recyclerview, null);
                        mAdapter.addFooterView(footView);
                    } else {
                        mAdapter.setNewData(list);
                    }
                    ViewUtil.gone(mLoadingStatus);
                } else {
                    // An empty result only changes the status view's message; rows from an earlier
                    // load stay in the adapter underneath. Type "3" gets the sign-in message and
                    // any other type the answer message.
                    if ("3".equals(meetAnswerType)) {
                        mLoadingStatus.loadEmptySignIn();
                    } else {
                        mLoadingStatus.loadEmptyAnswer();
                    }
                }
                // Both the success and error paths end the refresh gesture; without this the pull
                // header would keep showing its refreshing state.
                pullToRefreshView.onRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The failure state is shown on the same view that reload listens to, so a tap
                // retries.
                mLoadingStatus.loadDataFail();
                pullToRefreshView.onRefreshComplete();
            }
        }));
    }

    /**
     * The view is torn down here, and the EventBus registration from onViewCreated is removed
     * here. A recreated view registers again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Volley does not deliver callbacks for a cancelled request, so a load still pending does
        // not reach views that are already unbound.
        MyApplication.getInstance().cancelPendingRequests(mMeetAnswerListElement);
    }
}
