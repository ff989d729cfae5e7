/*
 * Shows a short preview of one product's evaluations. On creation it sets up the list and adapter,
 * then sends one request for page 1 with 3 entries. When the request returns, it fills the list,
 * shows an empty state or shows a failure state. The product id comes from the fragment arguments
 * and is passed to FoodCommentActivity when the more button is pressed. evaluationInfoList is the
 * state shared between the response callback and loadComplete, and the one request element is
 * reused for retries and cancelled in onDestroy.
 */
package com.evritor.community.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.EpServiceCommentAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.data.RetFoodRate;
import com.evritor.community.download.FoodRateElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.FoodCommentActivity;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment {
    private static final String TAG = "CommentFragment";
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;
    @BindView(R.id.btn_more_rate)
    Button mBtnMoreRate;
    private Unbinder mUnbinder;
    private RecyclerView mRecyclerView;
    private EpServiceCommentAdapter mAdapter;
    private String mProductId;
    /**
     * Built once in initData and reused by every call to getComment, including retries. onDestroy
     * also passes it to cancelPendingRequests.
     */
    private FoodRateElement foodCommentsElement;
    /**
     * pageSize and pageIndex are sent as strings with each request and are not changed in this
     * class, so every request asks for page 1 with 3 entries.
     */
    private int pageSize = 3;
    private int pageIndex = 1;
    /**
     * Stays true in this class, so each response replaces the list instead of appending to it.
     */
    private boolean isRefresh = true;
    private List<RetFoodDetails.EvaluationInfo> evaluationInfoList = new ArrayList<>();

    public static CommentFragment newInstance() {
        CommentFragment fragment = new CommentFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG,"onCreateView()");
        View mRoot = inflater.inflate(R.layout.fragment_ep_comment, container, false);
        mUnbinder = ButterKnife.bind(this, mRoot);
        // initView must run before initEvent, because initEvent registers a listener on the
        // adapter that initView creates.
        initView();
        initData();
        initEvent();
        return mRoot;
    }

    private void initData() {
        foodCommentsElement = new FoodRateElement();
        // The caller must set arguments holding product_id before the view is created, because
        // newInstance sets none.
        mProductId = getArguments().getString("product_id");
        getComment();
    }

    private void initView() {
        mRecyclerView = pullToRefreshView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EpServiceCommentAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                // Repeated fast taps are ignored, and an entry without image paths opens nothing.
                if (!Utils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(paths)) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }
        });

        loadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The load state view is shown for the loading, empty and failure states, and
                // tapping it sends the same page 1 request again.
                getComment();
            }
        });

        mBtnMoreRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FoodCommentActivity.class);
                intent.putExtra("PRODUCTID", mProductId);
                startActivity(intent);
            }
        });
    }

    private void getComment() {
        // The load view is made visible before the request is sent, so a later error normally
        // finds it visible and takes the no-toast path.
        ViewUtil.visiable(loadStateView);
        loadStateView.loading();
        foodCommentsElement.setParams(mProductId, Integer.toString(pageIndex), Integer.toString(pageSize));
        // 添加token
        foodCommentsElement.setFixedParams(CacheUtils.getToken());

        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(foodCommentsElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {

                            RetFoodRate retFoodRate = foodCommentsElement
                                    .parseListResponse(s);

                            // With isRefresh set, the parsed list becomes the new content.
                            // Otherwise new entries are appended to the current ones.
                            if (isRefresh) {
                                if (!evaluationInfoList.isEmpty()) {
                                    evaluationInfoList.clear();

                                }
                                evaluationInfoList = retFoodRate
                                        .getEvaluationList();
                            } else {
                                evaluationInfoList.addAll(retFoodRate
                                        .getEvaluationList());
                            }

                            LogUtils.i(TAG, "前三条评论" + String.valueOf(evaluationInfoList));

                            loadComplete(true);

                        } catch (Exception e) {
                            e.printStackTrace();
                            loadComplete(false);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failed first load while the load view is showing is handled without a
                        // toast. Any other failure shows the error_failed message.
                        if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                            VolleyErrorHelper.handleErrorWithoutToast(
                                    volleyError, getActivity());
                        } else {
                            VolleyErrorHelper.handleError(
                                    volleyError, getActivity(),
                                    getString(R.string.error_failed));
                        }
                        loadComplete(false);
                    }
                }));
    }

    private void loadComplete(boolean status) {
        if (status) {
            // A null or empty parsed list shows the empty state and hides the container instead of
            // showing an empty list.
            if (evaluationInfoList != null && !evaluationInfoList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(loadStateView);
                // Exactly 3 entries means the preview page came back full, so the button to
                // FoodCommentActivity is shown. One or two entries hide it.
                if (evaluationInfoList.size() == 3) {
                    ViewUtil.visiable(mBtnMoreRate);
                } else {
                    ViewUtil.gone(mBtnMoreRate);
                }

                mAdapter.setList(evaluationInfoList);
            } else {
                ViewUtil.visiable(loadStateView);
                loadStateView.loadEmptyData();
                ViewUtil.gone(mUiContainer);
            }
        } else {
            // On failure only the load view's status changes, and the container and button keep
            // their current state.
            loadStateView.loadDataFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null.
        mUnbinder.unbind();
        // Stops pending responses from reaching the callbacks after the fragment is gone.
        MyApplication.getInstance().cancelPendingRequests(foodCommentsElement);
    }
}
