/*
 * Shows one category of team members in a paged pull-to-refresh list loaded from the server. The
 * category code comes from the fragment arguments. getTopLineNewsContent sends a Volley request
 * with page number, page size and code; the response is parsed with Gson into mRecordList, which
 * feeds the adapter. isRefresh and mPageNo are shared by the pull-down, pull-up, reload and
 * return-from-page paths, and they decide whether a result replaces or extends the list.
 * loadComplete then chooses the empty, failure or content view and the allowed pull directions.
 */
package com.evritor.community.supero.realestate;

import android.content.Intent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.redflower.ThrowHammerActivity;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class RealEstateTeamFragment extends BaseFragment {

    public static final String TAG = "RealEstateTeamFragment";

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    private RealEstateAdapter mAdapter;
    private Unbinder mUnBinder;
    private RealEstateElement realEstateElement;
    /**
     * Category code "1" to "4" taken from the arguments; it is sent with every request.
     */
    private String mNewsCode;
    /**
     * Page number starting at 1; pull-up raises it before the request, and a failed pull-up lowers
     * it back.
     */
    private int mPageNo = 1;
    /**
     * Also the threshold loadComplete uses to detect the last page.
     */
    private int mPageSize = 10;
    private List<RealEstateBean.PersonalBean> mRecordList = new ArrayList<>();
    /**
     * true means the next response replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;


    public static RealEstateTeamFragment newInstance() {
        return new RealEstateTeamFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subscribe, container, false);
        mUnBinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initEvent();
        getTopLineNewsContent();
    }

    private void initData() {
        realEstateElement = new RealEstateElement();
        // The arguments must hold TITLE_TYPE; the activity supplies a Bundle for each page.
        mNewsCode = getArguments().getString(RealEstateTeamActivity.TITLE_TYPE);
        LogUtils.i(TAG, "initData:" + mNewsCode);
    }


    private void initView() {
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(getActivity(), LinearLayout.VERTICAL));

        // The adapter starts with mRecordList, which stays empty until the first response arrives.
        mAdapter = new RealEstateAdapter(mRecordList);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Skipping while a load is running keeps taps on the status view from starting a second
        // request for the same page.
        if (!mLoadingStatus.isLoading()) {
            isRefresh = true;
            mPageNo = 1;
            getTopLineNewsContent();
        }
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The member comes from the tag the adapter set on the clicked view.
                RealEstateBean.PersonalBean personalBean = (RealEstateBean.PersonalBean) view.getTag();
                switch (view.getId()) {
                    case R.id.ll_red_flower: {
                        Intent intent = new Intent(getContext(), HtmlActivity.class);
                        String url = HtmlUtils.getSendRedFlower(personalBean.getUserId(), "1");
                        intent.putExtra("key_home_detail_url", url);
                        intent.putExtra("key_html_show_action_bar", false);
                        intent.putExtra("key_finish_and_refresh", true);
                        // onActivityResult matches request code 1 and refreshes the list when this
                        // page closes with result 1.
                        startActivityForResult(intent, 1);
                    }
                    break;
                    case R.id.ll_hammer: {
                        Intent intent = new Intent(getContext(), ThrowHammerActivity.class);
                        // The member is passed as an extra, so PersonalBean has to be storable in
                        // an Intent.
                        intent.putExtra("key_code_person_bean", personalBean);
                        startActivity(intent);
                    }
                    break;
                }
            }
        });

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                mPageNo = 1;
                getTopLineNewsContent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Example: after page 2 is shown, a pull-up asks for page 3. If that request
                // fails, loadComplete brings mPageNo back to 2.
                mPageNo++;
                getTopLineNewsContent();
            }
        });
    }

    private void getTopLineNewsContent() {
        // Shows the loading state first; reload checks this state to avoid duplicate requests.
        mLoadingStatus.loading();
        // The parameters are sent as strings, for example page "1", size "10" and code "2".
        realEstateElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize), mNewsCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(realEstateElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            RealEstateBean realEstateBean = gson.fromJson(response, new TypeToken<RealEstateBean>() {
                            }.getType());
                            if (realEstateBean != null) {
                                List<RealEstateBean.PersonalBean> list = realEstateBean.getPersonal();
                                // On refresh the old list is cleared before the reference is
                                // swapped. On load-more a null page adds nothing.
                                if (isRefresh) {
                                    if (!mRecordList.isEmpty()) {
                                        mRecordList.clear();
                                    }
                                    // On refresh the list reference is replaced by the response
                                    // list, or by a new empty list when the response has none.
                                    mRecordList = list == null ? new ArrayList<RealEstateBean.PersonalBean>() : list;
                                } else if (list != null) {
                                    mRecordList.addAll(list);
                                }
                                // Only the size of the new page decides whether more pages exist,
                                // and a null page counts as 0.
                                initRclData(list == null ? 0 : list.size());
                                LogUtils.i(TAG, "数据" + realEstateBean.toString());
                            }

                        } catch (Exception e) {
                            // Parse failures are only printed; loadComplete is not called on this
                            // path.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a refresh while the status view is showing, the error is handled without a
                // toast because the status view shows the failure. Every other case is handled
                // with a toast.
                if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity());
                }
                loadComplete(false, 0);
            }
        }));
    }

    private void initRclData(int loadCount) {
        // setNewData gets the current mRecordList reference; this is needed because a refresh may
        // have replaced that reference.
        mAdapter.setNewData(mRecordList);
        loadComplete(true, loadCount);
    }

    private void loadComplete(boolean isSuccess, int loadCount) {
        // Ends the pull indicator for both outcomes.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            if (mRecordList == null || mRecordList.isEmpty()) {
                mLoadingStatus.loadEmptyData();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadingStatus);
                // Example with page size 10: 7 new members means this is the last page, so pull-up
                // is turned off and the footer is added. Exactly 10 keeps both directions open,
                // and a later pull-up that returns 0 then adds the footer. The footer bean is
                // built with 1, the adapter's footer view type.
                if (loadCount < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // footer item telling that all data is shown
                    RealEstateBean.PersonalBean recordListBean = new RealEstateBean.PersonalBean(1);
                    mRecordList.add(recordListBean);
                } else {

                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        } else {
            // On failure the list is left unchanged.
            mLoadingStatus.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Undoes the increment from onPullUpToRefresh, so the next pull-up asks for the
                // same page again.
                mPageNo--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult");
        // Request code 1 comes from the red-flower page; a result code of 1 is taken as a change
        // that needs a refresh.
        if (requestCode == 1 && resultCode == 1) {
            onRefreshing();
        }
    }

    private void onRefreshing() {
        // Shows the refresh indicator for a refresh started by code rather than by a pull.
        pullToRefreshRecyclerView.setRefreshing(true);
        isRefresh = true;
        mPageNo = 1;
        getTopLineNewsContent();
        LogUtils.i(TAG, "返回后,刷新了列表");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null)
            mUnBinder.unbind();
        // Cancels requests still queued for realEstateElement, so a late response does not reach
        // views that are now unbound.
        MyApplication.getInstance().cancelPendingRequests(realEstateElement);
    }
}
