/*
 * Shows the companies on one floor of one building as a tappable list. ElegantActivity creates it
 * with the floor number and building id in its arguments. onViewCreated reads them, requests the
 * list and fills the RecyclerView from the JSON reply. The loading view also serves as the empty,
 * error and retry state, and tapping a company opens its detail page in HtmlActivity.
 */
package com.evritor.community.supero.elegant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class ElegantFragment extends BaseFragment {
    private static final String TAG = "ElegantFragment";
    private String mFloorNum;
    private String mBuildId;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    RecyclerView recyclerView;
    private Unbinder mUnBinder;
    /**
     * Replaced by each successful response and handed to a new adapter in initRecyclerView.
     */
    private List<ElegantCompanyBean> mCompanyBeanList;
    /**
     * Created in initData, reused for retries, and passed to cancelPendingRequests in onDestroy.
     */
    private ElegantCompanyElement mElegantCompanyElement;

    /**
     * Returns a fragment without arguments. The caller must set a Bundle holding FLOOR_NUM and
     * BUILD_ID before the fragment is shown, because initData reads both.
     */
    public static ElegantFragment newInstance() {
        ElegantFragment mFragment = new ElegantFragment();
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_elegant, container, false);
        // The Unbinder is kept so onDestroy can clear the bound views.
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so the RecyclerView has its layout manager before a response sets
        // the adapter.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                if (!mLoadStateView.isLoading()) {
                    getCompanyList(mFloorNum, mBuildId);
                }
            }
        });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initData() {
        mElegantCompanyElement = new ElegantCompanyElement();
        Bundle mBundle = getArguments();
        mFloorNum = mBundle.getString(ElegantActivity.FLOOR_NUM);
        mBuildId = mBundle.getString(ElegantActivity.BUILD_ID);
        getCompanyList(mFloorNum, mBuildId);
    }

    /**
     * Shows loading, sets the floor and building on the shared element and queues the request; the
     * response is parsed as a JSON array of ElegantCompanyBean.
     */
    private void getCompanyList(String floorNum, String buildId) {
        mLoadStateView.loading();
        mElegantCompanyElement.setParams(floorNum, buildId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElegantCompanyElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson mGson = new Gson();
                mCompanyBeanList = mGson.fromJson(response, new TypeToken<List<ElegantCompanyBean>>() {
                }.getType());
                LogUtils.i(TAG, String.valueOf(mCompanyBeanList));
                // A null or empty list shows the empty-company state. Otherwise the loading view
                // is hidden, the container is shown and a fresh adapter is bound.
                if (mCompanyBeanList == null || mCompanyBeanList.isEmpty()) {
                    mLoadStateView.loadEmptyCompany();
                } else {
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mUiContainer);
                    initRecyclerView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mLoadStateView.loadDataFail();
            }
        }));
    }

    /**
     * The click handler reads the bean from the row's tag, set by ElegantCompanyAdapter.convert,
     * rather than looking it up by position.
     */
    private void initRecyclerView() {
        ElegantCompanyAdapter mCompanyAdapter = new ElegantCompanyAdapter(R.layout.item_company_list, mCompanyBeanList);
        recyclerView.setAdapter(mCompanyAdapter);
        mCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ElegantCompanyBean mBean = (ElegantCompanyBean) view.getTag();
                if (mBean == null) {
                    return;
                }
                // Only a bean with a non-empty id opens a page. HtmlUtils builds the URL from the
                // detail page path and that id, and the detail screen is told to hide its action
                // bar.
                if (!TextUtils.isEmpty(mBean.getId())) {
                    String pageUrl = HtmlUtils.getCompanyDetail("/Pages/newIndex/Miens/detail.html", mBean.getId());
                    Intent shopDetail = new Intent(getContext(), HtmlActivity.class);
                    shopDetail.putExtra("key_home_detail_url", pageUrl);
                    shopDetail.putExtra("key_html_show_action_bar", false);
                    startActivity(shopDetail);
                    LogUtils.i(TAG, pageUrl);
                }
                LogUtils.i(TAG, mBean.getId() + "");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views, then asks the queue to drop requests made with this fragment's
        // element.
        mUnBinder.unbind();
        MyApplication.getInstance().cancelPendingRequests(mElegantCompanyElement);
    }
}
