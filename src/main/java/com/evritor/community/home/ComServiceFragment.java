/*
 * Shows a three-column grid of one function module's services, with an ad banner header, pull-down
 * refresh and navigation on taps. A caller sets the title and the module, and onActivityCreated
 * clones the child modules, may append a "more" tile, and builds the grid. It then fetches the ad
 * info through Volley; either callback stores mInfo, builds the banner header once and switches
 * between the empty view and the content. Taps that need an identity check store the module in
 * mClickInfo and post a HomeRefreshEvent, and the matching reply in onEvent finishes the jump.
 * Banner auto-cycling follows user visibility and the lifecycle.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.adapter.DefaultServiceModuleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.EmployeeServiceADElement;
import com.evritor.community.download.EnterpriceServiceADElement;
import com.evritor.community.download.ServiceADElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.CrazyBuyProductListWebActivity;
import com.evritor.community.food.GroupOnProductWebActivity;
import com.evritor.community.goodwelfare.ShakeAndLotteryWebActivity;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * service page view
 */
public class ComServiceFragment extends BaseFragment implements PromptDialog.OnPromptClickListener {

    /**
     * Data type that marks the "more" tile appended by addMoreModule. A tapped item of this type
     * opens EditServiceActivity instead of going through jumpService.
     */
    public static final int MORE_MODULE = 1;
    /**
     * TAG also serves as an identity: getLatestState posts it as event data, and onEvent runs
     * checkStatus only for replies whose data equals it. setFunctionModule changes it for
     * enterprise modules, so such an instance matches only replies that carry its own tag.
     */
    private String TAG = "ServiceFragment";
    public static final String EDIT_MODULE = "edit_module";
    //activity头部布局
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    //上下拉刷新View
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;
    // UI container
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;
    //错误页面
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    //适配器，适配数据
    private DefaultServiceModuleAdapter mAdapter;
    //RecycleView
    private RecyclerView mRecyclerView;
    //默认显示服务,对应Adapter's Data
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mDefalutServiceList = new ArrayList<>();


    /**
     * Hidden unless ConfigUtils.IS_SHOW_BRIDGE_LOGO is set, which initview checks.
     */
    @BindView(R.id.service_logo)
    ImageView mIvServiceLogo;
    //activity的title
    private String mTitle;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    private Unbinder mUnbinder;
    /**
     * Module waiting for the asynchronous identity check. jumpService sets it before posting the
     * status request, and both checkStatus callbacks read it later.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;
    private RetFunctionModuleNavigate.FunctionModuleInfo mUpdateModuleInfo;

    private View mRoot;
    /**
     * Both dialogs are created once in onCreate and handed to CacheUtils.checkIdentityStatus. This
     * fragment receives mPromptDialog's button presses through onPromptClick.
     */
    private PromptDialog mPromptDialog;
    private NoticeUIT003Dialog noticeUIT003Dialog;
    private EmployeeServiceADElement mEmployeeServiceADElement;
    private EnterpriceServiceADElement mEnterpriceServiceADElement;
    /**
     * getServiceAD gives it new parameters before each request and uses it to parse the response.
     * onDestroyView cancels pending requests tagged with it.
     */
    private ServiceADElement mServiceADElement;
    /**
     * Banner header, inflated and added to the adapter only when this is null.
     * onSliderLayoutDestroy clears it, so a recreated view gets a fresh header.
     */
    private LinearLayout mHeadView;
    /**
     * Latest ad response. It is null before the first reply and after a failed request. Banner
     * content, slider clicks and auto-cycling all read it.
     */
    private ServiceADInfo mInfo;
    /**
     * 首页功能模块数据
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    /**
     * Set from the user visible hint in loadCompleted. getServiceAD calls initBanner before
     * loadCompleted, so the value set by one load is used and reset by the initBanner of the next
     * load.
     */
    private boolean isAuto = false;

    /**
     * The title is kept only in a field; initview shows it in the top bar.
     */
    public static ComServiceFragment newInstance(String title) {
        ComServiceFragment homeFragment = new ComServiceFragment();
        homeFragment.setTitle(title);
        return homeFragment;
    }

    /**
     * 添加 首页功能模块数据
     *
     * @param functionModule
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo functionModule) {

        this.mModuleInfo = functionModule;
        // An enterprise module gets a different TAG, so latest-status replies for the enterprise
        // instance are matched separately.
        if (JumpUtils.isEnterpriceService(functionModule)) {
            TAG = "ServiceFragment1";
            new HomeRefreshEvent("", "refresh_module_list_ent");
        }
        //初始化默认的mDefalutServiceList
        getDefaultModules(functionModule);

    }


    /**
     * Copies each child module with clone() into a new list, so appending the "more" tile does not
     * change functionModule's own list. A null or empty child list gives an empty list, and a
     * module whose clone throws is left out. For example, 5 children in an employee module with
     * nonzero hasModules give 6 entries, with "more" last.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> getDefaultModules(RetFunctionModuleNavigate.FunctionModuleInfo functionModule) {
        List<RetFunctionModuleNavigate.FunctionModuleInfo> originalModules = functionModule.getModules();
        List<RetFunctionModuleNavigate.FunctionModuleInfo> cloneOriginalModules = new ArrayList<>();
        if (originalModules == null || originalModules.isEmpty()) {
        } else {
            for (RetFunctionModuleNavigate.FunctionModuleInfo fm : originalModules) {
                try {
                    cloneOriginalModules.add(fm.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        // This replaces the list that initview later gives to the adapter, so it must run before
        // initview; onActivityCreated keeps that order.
        mDefalutServiceList = getDefalutList(cloneOriginalModules);

        return mDefalutServiceList;
    }

    public void setTitle(String title) {
        this.mTitle = title;

    }

    /**
     * Dialogs are built here, once per fragment instance, because they need the activity but not
     * the view.
     */
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate...");
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(true);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mRoot = inflater.inflate(R.layout.fragment_service, container, false);
        // View fields stay bound until onDestroyView unbinds them.
        mUnbinder = ButterKnife.bind(this, mRoot);
        // Registering here and unregistering in onDestroyView pairs EventBus registration with the
        // view's life, so onEvent never runs against unbound views.
        EventBus.getDefault().register(this);
        LogUtils.e(TAG, "onCreateView...");

        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters here. setFunctionModule builds mDefalutServiceList, initview gives it
        // to the adapter, and initData creates mServiceADElement, which loadData needs for its
        // request. setFunctionModule reads mModuleInfo, so the module must be set before this
        // point.
        super.onActivityCreated(savedInstanceState);
        LogUtils.e(TAG, "onActivityCreated...");

        //把传过来的数据设置进去
        setFunctionModule(mModuleInfo);
        initview();
        initData();
        //获取数据
        loadData();
    }


    private void initview() {
        // The logo's visibility is changed only here, depending on the configuration flag.
        if (ConfigUtils.IS_SHOW_BRIDGE_LOGO) {
            ViewUtil.visiable(mIvServiceLogo);
        }

        //Service模块种类的名字
        tvTitle.setText(mTitle);

        //只能向下拉
        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRecyclerView = pullToRefreshView.getRefreshableView();
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // The adapter works on mDefalutServiceList, and each cell uses the fragment_edit_head_item
        // layout.
        mAdapter = new DefaultServiceModuleAdapter(R.layout.fragment_edit_head_item, mDefalutServiceList);

        // Three cells per row. For example, 5 modules plus the "more" tile fill 2 rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        initEvent();

    }

    /**
     * Creates the request descriptors. getServiceAD and onDestroyView use mServiceADElement, and
     * onDestroyView also cancels requests tagged with the other two.
     */
    private void initData() {
        mEmployeeServiceADElement = new EmployeeServiceADElement();
        mEnterpriceServiceADElement = new EnterpriceServiceADElement();
        mServiceADElement = new ServiceADElement();
    }

    /**
     * Retry handler on the empty-state image. It does nothing while a load is showing, so a second
     * request is not queued on top of one in progress.
     */
    @OnClick(R.id.load_empty_imageView1)
    public void onClick() {
        if (!loadStateView.isLoading()) {
            loadData();
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Gets the module from the tapped view's tag, not from the adapter position.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Ignores a second tap that comes too soon after the first, so a destination is
                // not opened twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                if (MORE_MODULE == info.getDataType()) {
                    Intent intent = new Intent(getContext(), EditServiceActivity.class);
                    // The edit screen receives the whole parent module, not the tapped tile.
                    intent.putExtra("key_code_edit_module_head", mModuleInfo);
                    startActivity(intent);
                } else {
                    info.print();
                    jumpService(info);
                    LogUtils.i("ServiceFragment", info.getCode());
                }
            }
        });

        // Pull-down reloads only the ad banner. The module grid is not fetched again, and the
        // load-state view is not shown during the refresh.
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getServiceAD();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //现在没有上拉刷新
            }
        });

    }

    /**
     * Builds the header once and then, on every call, handles pending auto-cycling and replaces
     * the banner click listener.
     */
    private void initBanner() {
        if (mHeadView == null) {
            mHeadView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_recycler_item_service_head, null, false);
            mSliderLayout = (SliderLayout) mHeadView.findViewById(R.id.slider_head);
            initSliderLayout(mSliderLayout);
            mAdapter.addHeaderView(mHeadView);
        }

        if (isAuto) {
            isAuto = false;
            // Auto-cycling starts only when there is more than one news item. A single slide stays
            // still.
            if (mInfo != null && mInfo.getNews() != null && mInfo.getNews().size() > 1) {
                mSliderLayout.startAutoCycle();
            }
        }
        // One listener serves both kinds of banner click. SliderClickListener puts either a news
        // item under tag_first or a module under tag_second on a temporary view.
        setServiceADListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                ServiceADInfo.ServiceNewsInfo item1 = (ServiceADInfo.ServiceNewsInfo) v.getTag(R.id.tag_first);
                RetFunctionModuleNavigate.FunctionModuleInfo item2 = (RetFunctionModuleNavigate.FunctionModuleInfo) v.getTag(R.id.tag_second);
                if (item1 != null) {
                    item1.print();
                    jumpAD(item1);
                }
                if (item2 != null) {
                    jumpService(item2);
                    item2.print();
                }
            }
        });
    }

    /**
     * Chooses slides from mInfo.getIsEmpty(). With "1" and a news list, each non-null news item
     * becomes a clickable slide with its cover and title. With "0" or "2" and a static cover, a
     * single slide is shown, and only "0" gets a click listener. Any other case gets empty slides.
     * For example, "1" with 3 news items, one of them null, gives 2 slides.
     */
    private void initSliderLayout(SliderLayout sliderLayout) {
        if (mInfo != null) {
            ArrayList<String> urlLists = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            if ("1".equals(mInfo.getIsEmpty()) && mInfo.getNews() != null) {
                for (int i = 0; i < mInfo.getNews().size(); i++) {
                    ServiceADInfo.ServiceNewsInfo serviceNewsInfo = mInfo.getNews().get(i);
                    if (serviceNewsInfo != null) {
                        urlLists.add(serviceNewsInfo.getNewsCover());
                        titles.add(serviceNewsInfo.getTitle());
                    }
                }
                SliderLayoutUtils.initSliderLayout(sliderLayout, urlLists, titles, getActivity(), this, null, new SliderClickListener());
            } else if ("0".equals(mInfo.getIsEmpty()) && !TextUtils.isEmpty(mInfo.getStaticCover())) {
                urlLists.add(mInfo.getStaticCover());
                titles.add(mInfo.getDefaultTitle());
                SliderLayoutUtils.initSliderLayout(sliderLayout, urlLists, titles, getActivity(), this, null, new SliderClickListener());
            } else if ("2".equals(mInfo.getIsEmpty()) && !TextUtils.isEmpty(mInfo.getStaticCover())) {
                urlLists.add(mInfo.getStaticCover());
                titles.add(mInfo.getDefaultTitle());
                SliderLayoutUtils.initSliderLayout(sliderLayout, urlLists, titles, getActivity(), this, null, null);
            } else {
                SliderLayoutUtils.initSliderLayout(sliderLayout, null, null, getActivity(), this, null, null);
            }
        } else {
            SliderLayoutUtils.initSliderLayout(sliderLayout, null, null, getActivity(), this, null, null);
        }

    }

    /**
     * Shows the loading state before the request. loadCompleted hides it or turns it into the
     * empty message.
     */
    private void loadData() {

        ViewUtil.visiable(loadStateView);
        loadStateView.loading();
        getServiceAD();
    }

    /**
     * Employee modules ask with type "1", all others with "2", scoped to the cached project id.
     * Success and failure both run initBanner and loadCompleted, so the refresh indicator always
     * stops and the header exists even after an error.
     */
    private void getServiceAD() {
        String moduleType = "2";
        if (JumpUtils.isEmployeeService(mModuleInfo)) moduleType = "1";
        mServiceADElement.setParams(CacheUtils.getProjectId(), moduleType);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceADElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ServiceADInfo info = mServiceADElement.parseResponseData(response);
                if (info != null) {
                    info.print();
                }
                // A null parse result is stored as well, which leaves the banner on its empty
                // branch.
                mInfo = info;
                initBanner();
                loadCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
                mInfo = null;
                initBanner();
                loadCompleted();
            }
        }));
    }

    /**
     * greenrobot EventBus delivers HomeRefreshEvent here through the onEvent method name. Two
     * separate checks run: latest-status replies carrying this fragment's TAG start the identity
     * check, and module-list events of the matching employee or enterprise kind replace the grid
     * data. An empty list is ignored, so the grid is never cleared this way.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isRefreshLatestStatus()) {
            if (event.getEventData().equals(TAG)) {
                checkStatus(0);
            }
        }

        if (JumpUtils.isEmployeeService(mModuleInfo)) {
            //个人服务
            if ("refresh_module_list_emp".equals(event.getEventType())) {
                List<RetFunctionModuleNavigate.FunctionModuleInfo> moduleList1 = event.getModuleList();
                LogUtils.i(TAG, "个人服务" + moduleList1);
                if (!moduleList1.isEmpty()) {
                    mAdapter.setNewData(moduleList1);
                }
            }
        } else {
            // 企业服务
            if (JumpUtils.isEnterpriceService(mModuleInfo)) {
                if ("refresh_module_list_ent".equals(event.getEventType())) {
                    List<RetFunctionModuleNavigate.FunctionModuleInfo> moduleList2 = event.getModuleList();
                    LogUtils.i(TAG, "企业服务" + moduleList2);
                    if (!moduleList2.isEmpty()) {
                        mAdapter.setNewData(moduleList2);
                    }
                }

            }
        }
    }

    /**
     * The identity check uses both dialogs. If it passes, the fragment jumps to the stored
     * mClickInfo. If the identity is still being audited, only modules that
     * JumpUtils.isIgnoreAuditting allows are opened, and the others get a bottom toast instead.
     */
    private void checkStatus(int requestCode) {
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(ComServiceFragment.this, mClickInfo);
            }

            @Override
            public void onIdentyAuditting() {
                //执行跳转
                if (JumpUtils.isIgnoreAuditting(mClickInfo)) {
                    JumpUtils.jumpto(ComServiceFragment.this, mClickInfo);
                } else {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            }
        });
    }


    /**
     * Appends the "more" tile only for employee or enterprise function modules whose hasModules is
     * nonzero. Other modules, and a hasModules of 0, return the cloned list unchanged.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> getDefalutList(List<RetFunctionModuleNavigate.FunctionModuleInfo> cloneOriginalModules) {
        if (JumpUtils.isEmployeeService(mModuleInfo)) {
            LogUtils.i(TAG, "个人是否显示更多" + mModuleInfo.getHasModules());
            if (0 == mModuleInfo.getHasModules()) {

            } else {
                cloneOriginalModules = addMoreModule(cloneOriginalModules);
            }
        } else if (JumpUtils.isEnterpriceService(mModuleInfo)) {
            LogUtils.i(TAG, "企业是否显示更多" + mModuleInfo.getHasModules());
            if (0 == mModuleInfo.getHasModules()) {

            } else {
                cloneOriginalModules = addMoreModule(cloneOriginalModules);
            }
        }
        return cloneOriginalModules;
    }

    /**
     * The "more" tile takes the parent module's code. It is not appended when the list already
     * contains one, so repeated calls never duplicate it. For example, [A, B] becomes [A, B,
     * more], and calling again leaves it as it is.
     */
    @NonNull
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> addMoreModule(List<RetFunctionModuleNavigate.FunctionModuleInfo> cloneOriginalModules) {
        RetFunctionModuleNavigate.FunctionModuleInfo last = null;

        if (null == cloneOriginalModules) {
            //原始数据新建一个list
            cloneOriginalModules = new ArrayList<>();
            //如果有更多模块，Adapter's List集合添加最后一个
            last = new RetFunctionModuleNavigate.FunctionModuleInfo();
            last.setDataType(MORE_MODULE);
            last.setCode(mModuleInfo.getCode());

            for (RetFunctionModuleNavigate.FunctionModuleInfo info : cloneOriginalModules) {
                if (MORE_MODULE == info.getDataType()) {
                    return cloneOriginalModules;
                }
            }
            cloneOriginalModules.add(last);
            return cloneOriginalModules;

        } else {
            //如果有更多模块，Adapter's List集合添加最后一个
            last = new RetFunctionModuleNavigate.FunctionModuleInfo();
            last.setDataType(MORE_MODULE);
            last.setCode(mModuleInfo.getCode());


            for (RetFunctionModuleNavigate.FunctionModuleInfo info : cloneOriginalModules) {
                if (MORE_MODULE == info.getDataType()) {
                    return cloneOriginalModules;
                }
            }
            cloneOriginalModules.add(last);
            return cloneOriginalModules;

        }
    }

    /**
     * The empty state depends only on the module list, not on the ad result. For example, a failed
     * ad request with 4 modules still shows the grid.
     */
    private void loadCompleted() {
        LogUtils.e(TAG, "loadCompleted...");
        // Saves whether the page is visible, which the next initBanner uses to decide on
        // auto-cycling.
        isAuto = this.getUserVisibleHint();
        pullToRefreshView.onRefreshComplete();
        if (mDefalutServiceList == null || mDefalutServiceList.isEmpty()) {
            ViewUtil.visiable(loadStateView);
            ViewUtil.gone(uiContainer);
            loadStateView.loadEmpty("暂无服务信息");
        } else {
            ViewUtil.gone(loadStateView);
            ViewUtil.visiable(uiContainer);
        }
    }

    /**
     * Checks run in order: a forbidden module shows an unauthorized toast, an unsupported app
     * version opens the market page, and an ignored module jumps at once. Every other module is
     * stored and completes later through onEvent and checkStatus.
     */
    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        if (JumpUtils.isForbidden(getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(getActivity(), Utils.getString(R.string.unauthorized));
            return;
        }

        boolean isSupportVersion = JumpUtils.isSupportVersion(getActivity(), info.getAndroidVersion());
        if (!isSupportVersion) {
            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(getActivity());
            return;
        }

        boolean isIgnore = JumpUtils.isIgnore(info);
        if (isIgnore) {
            JumpUtils.jumpto(ComServiceFragment.this, info);
            return;
        }

        mClickInfo = info;
        getLatestState(0);
    }

    /**
     * News links are wrapped with HtmlUtils.getHomeDetailUrl and opened without an action bar. An
     * empty or null URL does nothing.
     */
    private void jumpNews(String newsUrl) {
        if (TextUtils.isEmpty(newsUrl)) {
            return;
        }
        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
        intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(newsUrl));
        intent.putExtra("key_html_show_action_bar", false);
        startActivity(intent);

    }

    /**
     * Posts a request whose event data is this fragment's TAG. onEvent acts only on latest-status
     * events that carry the same TAG back.
     */
    public void getLatestState(int requestCode) {
        EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
    }

    /**
     * Only the positive button does anything. Enterprise accounts get an error toast, and other
     * accounts get the identity screen, started through the host activity with request code 0, so
     * the result goes to the activity.
     */
    @Override
    public void onPromptClick(boolean isPositive) {
        if (isPositive) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
            } else {
                Intent intent = Utils.getIdentityIntent(getActivity());
                getActivity().startActivityForResult(intent, 0);
            }
        }
    }


    /**
     * Turns a slide click into the shared banner listener's tag protocol. If the slide index from
     * the bundle falls inside the news list, the news item is tagged. Otherwise, when getIsEmpty
     * is "0", a module is built from mInfo's module fields. For example, a static cover with a
     * null news list takes the second branch.
     */
    private class SliderClickListener implements BaseSliderView.OnSliderClickListener {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            int index = slider.getBundle().getInt("key_image_index", 0);
            View v = new View(getContext());
            if (mInfo != null && mInfo.getNews() != null && index < mInfo.getNews().size() && mServiceADListener != null) {
                ServiceADInfo.ServiceNewsInfo serviceNewsInfo = mInfo.getNews().get(index);
                if (serviceNewsInfo != null && mServiceADListener != null) {
                    v.setTag(R.id.tag_first, serviceNewsInfo);
                    mServiceADListener.onClick(v);
                }
            } else if (mInfo != null && mInfo.getIsEmpty().equals("0") && mServiceADListener != null) {
                RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
                info.setName(mInfo.getModuleName());
                info.setBusCode(mInfo.getBusCode());
                info.setCode(mInfo.getModuleCode());
                info.setShowType(mInfo.getShowType());
                v.setTag(R.id.tag_second, info);
                mServiceADListener.onClick(v);
            }

        }
    }

    /**
     * The first matching kind wins: news, crazy-buy, group-buy, shake, then lottery. Shake and
     * lottery open the same activity, and an item of no known kind is ignored.
     */
    private void jumpAD(ServiceADInfo.ServiceNewsInfo serviceNewsInfo) {
        if (serviceNewsInfo != null) {
            if (serviceNewsInfo.isNews()) {
                jumpNews(serviceNewsInfo.getNewsUrl());
            } else if (serviceNewsInfo.isCrazyBuy()) {
                jumpCrazyBuy(serviceNewsInfo.getNewsUrl());
            } else if (serviceNewsInfo.isGroupon()) {
                jumpGroupon(serviceNewsInfo.getNewsUrl());
            } else if (serviceNewsInfo.isShake()) {
                jumpShakeAndLottery(serviceNewsInfo.getNewsUrl());
            } else if (serviceNewsInfo.isLottery()) {
                jumpShakeAndLottery(serviceNewsInfo.getNewsUrl());
            }
        }
    }

    /**
     * Unlike jumpNews, this passes the raw URL on unchanged. A null or empty URL does nothing, and
     * the same holds for the next two helpers.
     */
    private void jumpCrazyBuy(String newsUrl) {
        if (null != newsUrl && !newsUrl.equals("")) {
            Intent intent = new Intent(getActivity(), CrazyBuyProductListWebActivity.class);
            intent.putExtra("key_home_detail_url", newsUrl);
            startActivity(intent);
        }
    }

    private void jumpGroupon(String newsUrl) {
        if (null != newsUrl && !newsUrl.equals("")) {
            Intent intent = new Intent(getActivity(), GroupOnProductWebActivity.class);
            intent.putExtra("key_home_detail_url", newsUrl);
            startActivity(intent);
        }
    }

    private void jumpShakeAndLottery(String newsUrl) {
        if (null != newsUrl && !newsUrl.equals("")) {
            Intent intent = new Intent(getActivity(), ShakeAndLotteryWebActivity.class);
            intent.putExtra("key_home_detail_url", newsUrl);
            startActivity(intent);
        }
    }


    /**
     * Slider layout
     */
    private SliderLayout mSliderLayout;
    /**
     * ad spread listener
     */
    private View.OnClickListener mServiceADListener;

    /**
     * The BaseFragment hooks here only log; the real setup happens in initview and initData.
     */
    @Override
    public void initView() {
        LogUtils.e(TAG, "initView...");
    }

    @Override
    public void showView(int status) {
        LogUtils.e(TAG, "showView...");
    }

    @Override
    public void resetView() {
        LogUtils.e(TAG, "resetView...");
    }

    /**
     * This can be called before the view exists. While mAdapter is null the slider calls are
     * skipped, and onResume applies the state later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e(TAG, "setUserVisibleHint..." + isVisibleToUser);
        if (mAdapter != null) {
            if (isVisibleToUser) {
                onSliderLayoutResume();
            } else {
                onSliderLayoutPause();
            }
        }
    }

    /**
     * Resuming restarts cycling only if the page is the visible one, so a hidden page in a pager
     * stays paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume..." + this.getUserVisibleHint());
        if (this.getUserVisibleHint()) {
            onSliderLayoutResume();
        } else {
            onSliderLayoutPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e(TAG, "onPause...");
        onSliderLayoutPause();
    }

    /**
     * Cleanup runs in reverse order of setup: the views are unbound, EventBus is unregistered,
     * pending ad requests are cancelled, and the slider is torn down. Clearing the header lets a
     * recreated view build a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e(TAG, "onDestroyView...");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(mEmployeeServiceADElement);
        MyApplication.getInstance().cancelPendingRequests(mEnterpriceServiceADElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceADElement);
        onSliderLayoutDestroy();
    }

    /**
     * initBanner replaces this listener on each call; SliderClickListener calls it only when it is
     * not null.
     */
    public void setServiceADListener(View.OnClickListener l) {
        this.mServiceADListener = l;
    }

    /**
     * The adapter is refreshed only when cycling actually starts, which needs more than one news
     * item. With exactly 1 item, nothing happens.
     */
    public void onSliderLayoutResume() {
        if (mSliderLayout != null && mAdapter != null && mInfo != null && mInfo.getNews() != null && mInfo.getNews().size() > 1) {
            mSliderLayout.startAutoCycle();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onSliderLayoutPause() {
        if (mSliderLayout != null) {
            mSliderLayout.stopAutoCycle();
        }
    }

    /**
     * Stops cycling and removes the slides, then clears both the slider and the header references,
     * so the next initBanner inflates and adds a new header.
     */
    public void onSliderLayoutDestroy() {
        if (mSliderLayout != null) {
            mSliderLayout.stopAutoCycle();
            mSliderLayout.removeAllSliders();
            mSliderLayout = null;
            mHeadView = null;
        }
    }
}
