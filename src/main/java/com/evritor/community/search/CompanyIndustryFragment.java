/*
 * Shows the search landing page: a three-column grid of industries fetched with Volley, and tags
 * of recent searches read from preferences. Tapping an industry or a tag posts a HomeRefreshEvent
 * of type type_search_industry on EventBus for its subscribers. A JumpUtils flag can hide the
 * industry section; setView then shows either only the history or an empty hint. isInit lets
 * setUserVisibleHint reread the history each time the page becomes visible, but only while the
 * views are bound.
 */
package com.evritor.community.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.CompanyIndustryRecyclerViewAdapter;
import com.evritor.community.adapter.itemdecoration.DividerGridItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanyIndustryBean;
import com.evritor.community.download.CompanyIndustryElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.evritor.community.views.taggroup.TagGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyIndustryFragment extends BaseFragment {

    @BindView(R.id.id_industry_tag)
    View mIndustryTag;
    @BindView(R.id.id_recent_search)
    View mRecentSearch;
    @BindView(R.id.tag_group_recent_search)
    TagGroup mTagGroupRecentSearch;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private CompanyIndustryRecyclerViewAdapter mAdapter;
    private CompanyIndustryElement mCompanyIndustryElement;
    private Unbinder mUnbinder;

    /**
     * True from the end of initData's history load until onDestroyView, which is the window in
     * which the bound views may be touched.
     */
    private boolean isInit = false;
    /**
     * Read once in initData. When true, setView replaces the industry grid and reload does
     * nothing.
     */
    private boolean isHideIndustry = false;
    /**
     * Records whether the last getHistory or clearHistory left any entries; setView uses it to
     * choose its layout.
     */
    private boolean hasHistory = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_company_search_industry, container, false);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)  //状态栏颜色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white) //导航栏颜色
                .navigationBarDarkIcon(true)   //导航栏图标是深色
                .autoDarkModeEnable(true) //自动状态栏字体和导航栏图标变色
                .init();
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // Pull gestures are turned off because the grid is loaded once; retrying happens only by
        // tapping the load-state view.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        mAdapter = new CompanyIndustryRecyclerViewAdapter(CompanyIndustryFragment.this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Skipped while a load is running, and also when the industry section is hidden, where the
        // load-state view shows only the empty hint.
        if (!mLoadStateView.isLoading() && !isHideIndustry) {
            mLoadStateView.loading();
            getCompanyIndustry();
        }
    }

    @OnClick(R.id.btn_clear_history)
    public void clearHistory() {
        // Stores an empty history, which getHistory then reads as no entries, and hides the
        // recent-search section right away.
        PreferencesUtils.putRecentSearch(getActivity(), "");
        ViewUtil.gone(mRecentSearch);
        hasHistory = false;
        // With the industry grid hidden, setView runs again so the now-empty page shows the empty
        // hint.
        if (isHideIndustry) {
            setView();
        }
    }


    private void initEvent() {
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    CompanyIndustryBean info = (CompanyIndustryBean) view.getTag();
                    if (info != null) {
                        info.print();
                        // The industry's val is sent as the event data.
                        EventBus.getDefault().post(new HomeRefreshEvent(info.getVal(), "type_search_industry"));
                    }
                }
            }
        });

        mTagGroupRecentSearch.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                EventBus.getDefault().post(new HomeRefreshEvent(tag, "type_search_industry"));
            }
        });
    }

    private void initData() {
        mCompanyIndustryElement = new CompanyIndustryElement();
        // History is loaded before the flag is checked because setView reads hasHistory.
        getHistory();
        isInit = true;
        //判断是否需要隐藏行业搜索
        isHideIndustry = JumpUtils.isHideSearchIndustry();
        if (isHideIndustry) {
            setView();
        } else {
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.gone(mContainer);
            mLoadStateView.loading();
            getCompanyIndustry();
        }
    }

    private void getHistory() {
        List<String> list = new ArrayList<>();
        String history = PreferencesUtils.getRecentSearch(getActivity());
        if (!TextUtils.isEmpty(history)) {
            // String.split drops trailing empty pieces, so "a,b," gives a and b. The list is then
            // reversed, so stored "a,b,c" shows as c, b, a with the last entry first.
            String[] historyItems = history.split(",");
            if (historyItems != null) {
                for (int i = 0; i < historyItems.length; i++) {
                    list.add(historyItems[i]);
                }
            }
        }
        Collections.reverse(list);

        // The list is never null here, so only the empty case hides the section.
        if (list == null || list.isEmpty()) {
            ViewUtil.gone(mRecentSearch);
            hasHistory = false;
        } else {
            ViewUtil.visiable(mRecentSearch);
            mTagGroupRecentSearch.setTags(list);
            hasHistory = true;
        }
    }


    private void getCompanyIndustry() {
        // Each call queues a new request without cancelling earlier ones; only the isLoading check
        // in reload keeps taps from stacking requests.
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mCompanyIndustryElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                List<CompanyIndustryBean> list = mCompanyIndustryElement.parseResponseData(response);
                                // A null or empty industry list is shown as a data failure, and
                                // the load-state view stays up so the user can tap to retry.
                                if (list == null || list.isEmpty()) {
                                    mLoadStateView.loadDataFail();
                                } else {
                                    ViewUtil.gone(mLoadStateView);
                                    ViewUtil.visiable(mContainer);
                                    mAdapter.setList(list);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // A network error gets its own failure state, separate from an
                                // empty response.
                                mLoadStateView.loadNetWorkFail();
                            }
                        }
                )
        );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager may call this before the views exist, so isInit guards access. Rereading the
        // history makes searches saved while the page was hidden appear.
        if (isInit && isVisibleToUser) {
            getHistory();
            if (isHideIndustry) {
                setView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        MyApplication.getInstance().cancelPendingRequests(mCompanyIndustryElement);
        // Reset so later visibility callbacks do not touch views that have been unbound.
        isInit = false;
    }

    /**
     * Called only when the industry section is hidden. Both branches hide the industry header and
     * the grid, so with history only the recent-search section stays visible; without history the
     * empty hint appears.
     */
    private void setView() {
        if (hasHistory) {
            ViewUtil.gone(mIndustryTag);
            ViewUtil.gone(mLoadStateView);
            ViewUtil.gone(mContainer);
        } else {
            ViewUtil.gone(mIndustryTag);
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.gone(mContainer);
            mLoadStateView.loadEmpty(R.string.search_company_empty_hint);
        }
    }
}
