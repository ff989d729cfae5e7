/*
 * Shows the enterprise service tab: a paged menu of service modules on top, and below it a
 * pull-to-refresh list of banner ads, firm features and headlines. showView builds the menu and
 * starts a load that chains three Volley requests: ads, then features, then headlines. Each step
 * moves on to the next whether it succeeds or fails, and appends its section to mTmpList.
 * loadViewComplete then swaps that list into mList, falls back to responses cached per project, or
 * shows the empty state. One click listener sends every menu and list item, by its item type, to
 * web pages, other screens or the service jump, and identity-gated jumps go through an EventBus
 * round trip to checkStatus.
 */
package com.evritor.community.supero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.wxlib.util.NetworkUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.ServiceADElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.CrazyBuyProductListWebActivity;
import com.evritor.community.food.GroupOnProductWebActivity;
import com.evritor.community.goodwelfare.ShakeAndLotteryWebActivity;
import com.evritor.community.home.BaseFragment;
import com.evritor.community.home.EditServiceActivity;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.search.CompanyOrBuildingSearchActivity;
import com.evritor.community.search.CompanySearchActivity;
import com.evritor.community.supero.adapter.EnterpriseServiceAdapter;
import com.evritor.community.supero.adapter.ServiceMenuAdapater;
import com.evritor.community.supero.data.ServiceFeatureInfo;
import com.evritor.community.supero.data.ServiceHeadlineInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.download.ServiceFirmFeatureElement;
import com.evritor.community.supero.elegant.ElegantActivity;
import com.evritor.community.supero.helper.ServiceItemHelper;
import com.evritor.community.supero.topline.TopLineContentElement;
import com.evritor.community.supero.topline.TopLineContentListBean;
import com.evritor.community.supero.topline.TopLineNewsActivity;
import com.evritor.community.supero.view.viewpagerlayout.ViewPagerIndicator;
import com.evritor.community.supero.view.viewpagerlayout.ViewPagerLayout;
import com.evritor.community.utils.ACache;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业服务
 */

public class EnterpriseServiceFragment extends BaseFragment implements PromptDialog.OnPromptClickListener {
    /**
     * TAG is also the payload of the HomeRefreshEvent posted by getLatestState and matched in
     * onEvent, so changing it changes which events this fragment answers.
     */
    private String TAG = "EnterpriseServiceFragment";

    /**
     * Passed to ServiceItemHelper.getServiceMenuItem as the cap on menu items taken from
     * mModuleInfo.
     */
    private final int MENU_LIMIT = 7;   //控制菜单数量

    private View mRoot;
    private Unbinder mUnbinder;

    @BindView(R.id.id_vpager)
    ViewPagerLayout mPagerMenu;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;
    /**
     * The RecyclerView inside the pull-to-refresh wrapper; initview gives it a vertical layout
     * manager and loadViewComplete gives it the adapter.
     */
    private RecyclerView mRecyclerView;

    private String mTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_search)
    EditText btn_search;

    private ServiceADElement mServiceADElement;
    private ServiceFirmFeatureElement mServiceFirmFeatureElement;
    private TopLineContentElement mTopLineContentElement;

    /**
     * Module to open once the identity check passes; checkStatus reads it when the event comes
     * back, so it must be set before getLatestState posts.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;
    /**
     * Module whose entries feed the paged menu; it is also handed to the module editor and decides
     * the type parameter of the ad request.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;

    /**
     * Shared by the menu adapter and the list adapter; initEvent builds it, so it is null until
     * initView has run, and showView relies on that order.
     */
    private View.OnClickListener mListener;

    private EnterpriseServiceAdapter mAdapter;

    /**
     * Items on screen; replaced by mTmpList after a load where any request succeeded, or refilled
     * from the cache by loadCache.
     */
    private List<ServiceItemBean> mList = new ArrayList<>();
    /**
     * Buffer that the three request callbacks append to, kept apart from mList so a running
     * refresh does not change the list the adapter shows.
     */
    private List<ServiceItemBean> mTmpList;
    private ACache mCache;
    /**
     * True during a full-screen load started by loadView and false during a pull-down refresh;
     * loadViewComplete uses it to choose between swapping the load state view and ending the
     * refresh animation.
     */
    private boolean isLoading = false;
    /**
     * Set as soon as any of the three requests answers, even if the others fail; loadViewComplete
     * turns to the cache only when all three fail.
     */
    private boolean loadSucceed = false;
    /**
     * Banners handed in through setBanner and setBannerFeature, so that onResume and onPause can
     * start and stop their auto play.
     */
    private Banner mBanner;
    private Banner mBannerFeature;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    public EnterpriseServiceFragment() {
        super();
    }

    private NoticeUIT003Dialog noticeUIT003Dialog;
    /**
     * mPromptDialog:企业认证弹窗
     */
    private PromptDialog mPromptDialog;

    /**
     * Stores the module to open after the identity check; jumpService overwrites it for taps that
     * need the check.
     */
    public void setClickInfo(RetFunctionModuleNavigate.FunctionModuleInfo clickInfo) {
        mClickInfo = clickInfo;
    }

    /**
     * The title is kept in a field, not in the arguments bundle, and initview writes it to
     * tvTitle.
     */
    public static EnterpriseServiceFragment newInstance(String title) {
        EnterpriseServiceFragment fragment = new EnterpriseServiceFragment();
        fragment.setTitle(title);
        return fragment;
    }

    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        mModuleInfo = info;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate...");
        // Both dialogs exist before any view does: checkStatus passes them to
        // CacheUtils.checkIdentityStatus, and onPromptClick is this dialog's click callback.
        mPromptDialog = new PromptDialog(getActivity());     //企业认证弹窗
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(true);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_enterprise_service, container, false);
        // Binding has to come before anything touches the bound fields; the matching unbind is in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, mRoot);
        // Lets onEvent receive the HomeRefreshEvent that this fragment posts itself; the matching
        // unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        // Disk cache where putCache stores raw responses and from which loadCache reads them back.
        mCache = ACache.get(getContext());
        LogUtils.e(TAG, "onCreateView...");
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e(TAG, "onActivityCreated...");
    }

    @Override
    public void initView() {
        LogUtils.e(TAG, "initView...");
        initview();
        initEvent();
        initData();
    }

    @Override
    public void showView(int status) {
        LogUtils.e(TAG, "showView...");
        initServiceMenu();
        loadView();
    }

    @Override
    public void resetView() {
        LogUtils.e(TAG, "resetView...");
    }

    private void initview() {
        tvTitle.setText(mTitle);

        // Only a pull from the top refreshes, which is why onPullUpToRefresh below is empty.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mRecyclerView = pullToRefreshView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // With focus off, the field works as a button: a tap reaches the click listener in
        // initEvent instead of starting text input.
        btn_search.setFocusable(false);
    }

    private void initData() {
        // Each element carries its request parameters and parses its own response; the same
        // instances are passed to cancelPendingRequests in onDestroyView and onDestroy.
        mServiceADElement = new ServiceADElement();

        mServiceFirmFeatureElement = new ServiceFirmFeatureElement();

        mTopLineContentElement = new TopLineContentElement();
    }

    private void initServiceMenu() {
        mPagerMenu.setIndicatorStyleResource(com.youth.banner.R.drawable.pic_lunbo2, R.drawable.pic_lunbo3);
        mPagerMenu.setIndicatorVisibility(ViewPagerIndicator.IndicatorVisibility.Visible);
        ServiceMenuAdapater MenuAdapater = new ServiceMenuAdapater(getContext());
        MenuAdapater.setOnItemClickListener(mListener);
        // Items come from mModuleInfo, capped by MENU_LIMIT; onActivityResult calls this method
        // again after the module editor returns, which rebuilds the adapter from mModuleInfo.
        MenuAdapater.setList(ServiceItemHelper.getServiceMenuItem(mModuleInfo, MENU_LIMIT).getList());
        mPagerMenu.setAdapter(MenuAdapater);
    }

    //加载失败页面点击重新加载
    @OnClick(R.id.btn_reset)
    public void onClick() {
        // Ignores taps while a load is already showing, so a second request chain does not start
        // on top of the first.
        if (!mLoadStateView.isLoading()) {
            loadView();
        }
    }

    private void initEvent() {
        btn_search.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Utils.isFastDoubleClick filters repeated taps here, in mListener and in
                        // onPromptClick, so one tap opens one screen.
                        if (!Utils.isFastDoubleClick()) {
                            // The config switch picks either the combined company-or-building
                            // search or the company-only search.
                            if (ConfigUtils.isBuildingSearchEnabled()) {
                                Intent intent = new Intent(getActivity(), CompanyOrBuildingSearchActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), CompanySearchActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
        );

        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtils.e(TAG, "下拉刷新事件...");
                // A pull-down calls loadData directly instead of loadView, so isLoading stays
                // false and loadViewComplete ends the refresh animation rather than swapping
                // views.
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        // Every menu and list cell carries its ServiceItemBean as the view tag, and each branch
        // casts it to the class that goes with its item type; a tag whose type and class disagree
        // would throw ClassCastException.
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    ServiceItemBean item = (ServiceItemBean) v.getTag();
                    // A view without a tag is ignored.
                    if (item != null) {
                        if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER) {
                            ServiceADInfo info = (ServiceADInfo) item;
                            info.print();
                            // Module-style ads go through jumpAD(ServiceADInfo), which reuses
                            // jumpService; web-style ads in the next branch pick a web screen
                            // instead.
                            jumpAD(info);
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER_WEB) {
                            ServiceADInfo.ServiceNewsInfo info = (ServiceADInfo.ServiceNewsInfo) item;
                            info.print();
                            jumpAD(info);
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MENU) {
                            RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) item;
                            info.print();
                            jumpService(info);
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MENU_MORE) {
                            Intent intent = new Intent(getContext(), EditServiceActivity.class);
                            intent.putExtra("key_code_edit_module_head", mModuleInfo);
                            // The edit-module request code is checked in onActivityResult, so the menu is
                            // rebuilt after the module editor returns RESULT_OK.
                            startActivityForResult(intent, IntentUtil.REQUEST_CODE_EDIT_MODULE);
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_FEATURE_HEAD) {
                            Intent intent = new Intent(getContext(), ElegantActivity.class);
                            startActivity(intent);
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_FEATURE) {
                            ServiceFeatureInfo.FirmFeatureInfo info = (ServiceFeatureInfo.FirmFeatureInfo) item;
                            info.print();
                            // Features open by id; jumpFeatureDetail does nothing for an empty id.
                            jumpFeatureDetail(info.getId());
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD) {
                            Intent intent = new Intent(getContext(), TopLineNewsActivity.class);
                            startActivity(intent);
                        }else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE) {
                            TopLineContentListBean.ShowDataBean info = (TopLineContentListBean.ShowDataBean) item;
                            info.print();

                            // Only the NEWS, VR and EDU templates open anything; any other
                            // template type, null included, makes the tap do nothing, since equals
                            // is called on the literal.
                            if ("NEWS".equals(info.getTempletType())){
                                jumpHeadlineDetail(info.getId());
                            }else if ("VR".equals(info.getTempletType())){
                                jumpVRDetail(info.getId(),info.getVrId(),info.getVrTempletTitle());
                            }else if ("EDU".equals(info.getTempletType())){
                                jumpEdu(info.getId());
                            }
                        }
                    }
                }
            }
        };
    }


    /**
     * Both callers create mAdapter first; the adapter gets the shared listener and a reference to
     * this fragment.
     */
    private void setItemClickListener() {
        mAdapter.setOnItemClickListener(mListener);
        mAdapter.setFragmentt(this);
    }

    /**
     * Hides the content and shows the spinner before starting the chain; isLoading tells
     * loadViewComplete to reverse this when the chain ends.
     */
    private void loadView() {
        ViewUtil.gone(mUiContainer);

        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        isLoading = true;
        loadData();
    }

    /**
     * Rebuilds mList from the cached responses for this project. addServiceBanner is always
     * called, with null when no banner is cached, while features and headlines are added only when
     * cached. The bottom blank is added, and true returned, only if at least one of the three was
     * cached. Example: with only a headline cached it calls addServiceBanner(null),
     * addServiceHeadline and addServiceBlank, and returns true; with nothing cached it returns
     * false.
     */
    private boolean loadCache() {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        boolean isSucceed = false;

        // Each key ends in the project id from preferences, so each project keeps its own copy;
        // the request callbacks write the same keys through putCache.
        String banner = mCache.getAsString("SERVICE_BANNER_E" + PreferencesUtils.getUserProjectId(getActivity()));
        if (!TextUtils.isEmpty(banner)) {
            ServiceADInfo info = mServiceADElement.parseResponseData(banner);
            ServiceItemHelper.addServiceBanner(mList, info);
            isSucceed = true;
        } else {
            ServiceItemHelper.addServiceBanner(mList, null);
        }

        String feature = mCache.getAsString("SERVICE_FEATURE" + PreferencesUtils.getUserProjectId(getActivity()));
        if (!TextUtils.isEmpty(feature)) {
            ServiceFeatureInfo info = mServiceFirmFeatureElement.parseResponseData(feature);
            ServiceItemHelper.addServiceFeature(mList, info);
            isSucceed = true;
        }

        String headline = mCache.getAsString("SERVICE_HEADLINE" +PreferencesUtils.getUserProjectId(getActivity()));
        if (!TextUtils.isEmpty(headline)) {
            ServiceHeadlineInfo info = mTopLineContentElement.parseResponseData(headline);
            ServiceItemHelper.addServiceHeadline(mList, info);
            isSucceed = true;
        }

        if (isSucceed) {
            //添加底部分割物
            ServiceItemHelper.addServiceBlank(mList);
        }
        return isSucceed;
    }


    /**
     * Resets the buffer and the success flag before the chain starts; loadViewComplete nulls
     * mTmpList after a success, so it is recreated here.
     */
    private void loadData() {
        if (mTmpList == null) {
            mTmpList = new ArrayList<>();
        } else {
            mTmpList.clear();
        }
        loadSucceed = false;
        getServiceAD();
    }

    private void getServiceAD() {
        // The second parameter is "1" when JumpUtils treats mModuleInfo as an employee service and
        // "2" otherwise.
        mServiceADElement.setParams(CacheUtils.getProjectId(), JumpUtils.isEmployeeService(mModuleInfo)?"1":"2");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceADElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceADInfo info = mServiceADElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                // The raw response is cached before it is parsed into the list, so loadCache can
                // rebuild this section later; putCache skips a null response.
                putCache("SERVICE_BANNER_E" + PreferencesUtils.getUserProjectId(getActivity()), s);
                // The error callback below makes the same call with null, so the helpers are
                // always called in the order banner, feature, headline, blank, whichever requests
                // fail.
                ServiceItemHelper.addServiceBanner(mTmpList, info);

                // A single success marks the whole load successful; the chain then goes on to the
                // feature request.
                loadSucceed = true;
                getEnterpriseFeature();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are handled without a toast and the chain continues, so one failed
                // section does not stop the others.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                LogUtils.i(TAG, "没有配置默认新闻");
                //即使没有广告按照流程也默认添加进入
                ServiceItemHelper.addServiceBanner(mTmpList, null);
                getEnterpriseFeature();
            }
        }));
    }

    private void getEnterpriseFeature() {
        // Second step, started from both callbacks of getServiceAD.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceFirmFeatureElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceFeatureInfo info = mServiceFirmFeatureElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                putCache("SERVICE_FEATURE" + PreferencesUtils.getUserProjectId(getActivity()), s);
                ServiceItemHelper.addServiceFeature(mTmpList, info);
                // As in the ad step, a success here alone is enough for loadViewComplete to show
                // fresh data.
                loadSucceed = true;
                getEnterpriseHeadline();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                ServiceItemHelper.addServiceFeature(mTmpList, null);
                getEnterpriseHeadline();
            }
        }));
    }

    private void getEnterpriseHeadline() {
        // Last step; both callbacks append the bottom blank and end in loadViewComplete, so that
        // method runs once per chain.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mTopLineContentElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceHeadlineInfo info = mTopLineContentElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                putCache("SERVICE_HEADLINE" + PreferencesUtils.getUserProjectId(getActivity()), s);
                ServiceItemHelper.addServiceHeadline(mTmpList, info);
                ServiceItemHelper.addServiceBlank(mTmpList);
                loadSucceed = true;
                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Example: if all three requests fail, loadSucceed is still false from loadData
                // and loadViewComplete falls back to loadCache.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                ServiceItemHelper.addServiceHeadline(mTmpList, null);
                ServiceItemHelper.addServiceBlank(mTmpList);
                loadViewComplete();
            }
        }));
    }

    /**
     * Runs once at the end of each chain and decides what the user sees, based on loadSucceed and
     * isLoading.
     */
    private void loadViewComplete() {
        if (loadSucceed) {
            if (mList != null) {
                // The old list is cleared and replaced by the buffer; nulling mTmpList hands the
                // buffer over to mList, so the next loadData starts a new one.
                mList.clear();
            }
            mList = mTmpList;
            mTmpList = null;
            // The first successful load creates the adapter; later loads attach it again and give
            // it the new list.
            if (mAdapter == null) {
                mAdapter = new EnterpriseServiceAdapter(mList);
                mRecyclerView.setAdapter(mAdapter);
                setItemClickListener();
            } else {
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setNewData(mList);
                mAdapter.notifyDataSetChanged();
            }
            // After a full-screen load the container replaces the load state view; after a
            // pull-down only the refresh animation ends.
            if (isLoading) {
                isLoading = false;
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
            } else {
                pullToRefreshView.onRefreshComplete();
            }
        } else {
            // Every request failed, so the cached copy is shown if there is one, with the same
            // split between first load and refresh.
            if (loadCache()) {
                if (mAdapter == null) {
                    mAdapter = new EnterpriseServiceAdapter(mList);
                    setItemClickListener();
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.setNewData(mList);
                    mAdapter.notifyDataSetChanged();
                }
                if (isLoading) {
                    isLoading = false;
                    ViewUtil.visiable(mUiContainer);
                    ViewUtil.gone(mLoadStateView);
                } else {
                    pullToRefreshView.onRefreshComplete();
                }
            } else {
                // Neither the network nor the cache has content: a first load shows the empty
                // message, while a refresh keeps the current list and only ends the animation.
                if (isLoading) {
                    isLoading = false;
                    ViewUtil.gone(mUiContainer);
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadEmpty("暂无内容");
                } else {
                    pullToRefreshView.onRefreshComplete();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The menu is rebuilt only when the module editor finished with RESULT_OK; other request
        // codes, such as the 0 used by jumpEdu, fall through.
        if (requestCode == IntentUtil.REQUEST_CODE_EDIT_MODULE && resultCode == Activity.RESULT_OK) {
            initServiceMenu();
        }
    }

    /**
     * 用户再次实名认证的消息通知机制
     *
     * @param event
     */
    public void onEvent(HomeRefreshEvent event) {
        // Only events marked as latest-status refreshes and carrying this fragment's TAG start the
        // check, so events meant for other screens are ignored.
        if (event.isRefreshLatestStatus() && event.getEventData().equals(TAG)) {
            checkStatus(0);
        }
    }

    private void checkStatus(int type) {
        // Uses the two dialogs from onCreate. On pass it opens mClickInfo; while under audit it
        // opens it only for modules that JumpUtils lets through during audit, and shows a toast
        // otherwise.
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog,noticeUIT003Dialog ,new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(EnterpriseServiceFragment.this, mClickInfo);
            }

            @Override
            public void onIdentyAuditting() {
                if (JumpUtils.isIgnoreAuditting(mClickInfo)) {
                    JumpUtils.jumpto(EnterpriseServiceFragment.this, mClickInfo); //审核中仍可正常跳转
                } else {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            }
        });
    }

    /**
     * 检测再次认证消息
     *
     * @param requestCode
     */
    public void getLatestState(int requestCode) {
        // Posts instead of checking directly; onEvent in this same fragment receives the event and
        // runs checkStatus.
        EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
    }


    /**
     * PromptDialog 回调
     *
     * @param ok
     */
    @Override
    public void onPromptClick(boolean ok) {
        // Only the confirm button acts; enterprise accounts get an error toast instead of the
        // identity screen.
        if (ok && !Utils.isFastDoubleClick()) {
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
            } else {
                Intent intent = Utils.getIdentityIntent(getActivity());
                // Started from the activity, so the result goes to the activity's onActivityResult
                // and not to this fragment's.
                getActivity().startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Checks run in this order: a forbidden module shows a toast, an unsupported version opens the
     * app market page, a module JumpUtils ignores opens directly, and any other waits for the
     * identity check through getLatestState.
     */
    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        if (JumpUtils.isForbidden(getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(getActivity(), Utils.getString(R.string.unauthorized));
            return;
        }
        if (!JumpUtils.isSupportVersion(getActivity(), info.getAndroidVersion())) {
            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(getActivity());
            return;
        }
        if (JumpUtils.isIgnore(info)) {
            JumpUtils.jumpto(EnterpriseServiceFragment.this, info);
        } else {
            // Saved before posting, because checkStatus reads mClickInfo when the event comes
            // back.
            mClickInfo = info;
            getLatestState(0);
        }
    }

    // 跳转至咨询HTML详情页面
    private void jumpNews(String url) {
        // An empty url does nothing; the url is rewritten by HtmlUtils.getHomeDetailUrl and the
        // detail page hides its action bar.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(url));  //url为HTML地址
            intent.putExtra("key_html_show_action_bar", false);
            startActivity(intent);
        }
    }

    // 轮播图跳转主界面
    private void jumpAD(ServiceADInfo info) {
        if (info != null) {
            // The ad becomes a module carrying its name, bus code, code and show type, so it
            // passes the same checks in jumpService as a menu tap.
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setName(info.getModuleName());
            moduleInfo.setBusCode(info.getBusCode());
            moduleInfo.setCode(info.getModuleCode());
            moduleInfo.setShowType(info.getShowType());
            jumpService(moduleInfo);
        }
    }

    // 轮播图跳转Html界面
    private void jumpAD(ServiceADInfo.ServiceNewsInfo info) {
        if (info != null) {
            // The first matching kind wins; shake and lottery share one screen, and isSix and
            // isSeven ads open the same way as news.
            if (info.isNews()) {   //真正的咨询
                jumpNews(info.getNewsUrl());
            } else if (info.isCrazyBuy()) {    //跳转至疯狂抢购
                jumpCrazyBuy(info.getNewsUrl());
            } else if (info.isGroupon()) {     //跳转至超值团购
                jumpGroupon(info.getNewsUrl());
            } else if (info.isShake()) {       //跳转至摇一摇
                jumpShakeAndLottery(info.getNewsUrl());
            } else if (info.isLottery()) {     //跳转至乐透
                jumpShakeAndLottery(info.getNewsUrl());
            } else if (info.isSix()) {
                jumpNews(info.getNewsUrl());
            } else if (info.isSeven()) {
                jumpNews(info.getNewsUrl());
            }
        }
    }

    //用Webview 跳转"疯狂抢购"
    private void jumpCrazyBuy(String url) {
        // A null or empty url opens nothing; the url is passed as it is, unlike in jumpNews, which
        // rewrites it.
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), CrazyBuyProductListWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            startActivity(intent);
        }
    }

    //用Webview 跳转"超值团购"
    private void jumpGroupon(String url) {
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), GroupOnProductWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            startActivity(intent);
        }
    }

    //用Webview 跳转"摇一摇"
    private void jumpShakeAndLottery(String url) {
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), ShakeAndLotteryWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            startActivity(intent);
        }
    }

    /**
     * 跳入企业特色详情页面
     */
    private void jumpFeatureDetail(String id) {
        // The page url is built from the feature id by HtmlUtils.getFeatureDetailUrl and opened in
        // HtmlActivity without an action bar.
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getContext(), HtmlActivity.class);
            intent.putExtra("key_home_detail_url", HtmlUtils.getFeatureDetailUrl(id));
            intent.putExtra("key_html_show_action_bar", false);
            startActivity(intent);
        }
    }
    /**
     * 跳入头条热讯详情页面
     */
    private void jumpHeadlineDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getNewsUrl(id));
            startActivity(intent);
        }
    }

    /**
     * 跳转至VR热讯详情
     */
    private void jumpVRDetail(String id,String vrId,String vrTitle) {
        // Both the news id and the VR id are required; the title is passed through even when it is
        // empty.
        if (!TextUtils.isEmpty(id)&&!TextUtils.isEmpty(vrId)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getADetails(id,vrId,vrTitle));
            startActivity(intent);
        }
    }
    /**
     * 跳转至教育详情
     */
    private void jumpEdu(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            // The share icon flag passed to HtmlUtils.getEdu is true only on Wi-Fi, as reported by
            // NetworkUtil.isWifi.
            boolean setShowShareIcon= NetworkUtil.isWifi(getContext());
            intent.putExtra("key_home_detail_url", HtmlUtils.getEdu(id,setShowShareIcon));
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e(TAG, "onDestroyView...");
        // Null if onCreateView never bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // Pairs with the register in onCreateView; EventBus rejects a second register of the same
        // subscriber, which would happen when the view is created again.
        EventBus.getDefault().unregister(this);

        // Pending requests would otherwise reach the unbound views; showView starts a new load.
        MyApplication.getInstance().cancelPendingRequests(mServiceADElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceFirmFeatureElement);
        MyApplication.getInstance().cancelPendingRequests(mTopLineContentElement);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "onDestroy...");
        // Requests are cancelled by their element objects. This happens in onDestroyView and
        // again in onDestroy.
        MyApplication.getInstance().cancelPendingRequests(mServiceADElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceFirmFeatureElement);
        MyApplication.getInstance().cancelPendingRequests(mTopLineContentElement);
    }


    // 缓存到内存文件
    private void putCache(final String key, final String cache) {
        // Empty keys and null responses are not cached; the write runs on a new thread, off the
        // calling thread.
        if (!TextUtils.isEmpty(key) && cache != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The lifetime is 259200 * 10 = 2,592,000, which ACache reads as seconds, that
                    // is 30 days; after that getAsString stops returning the entry and loadCache
                    // skips the section.
                    mCache.put(key, cache, 259200 * 10);
                }
            }.start();
        }
    }

    /**
     * Null until set; onResume and onPause check for null before using it.
     */
    public void setBanner(Banner banner) {
        this.mBanner = banner;
    }

    public void setBannerFeature(Banner banner) {
        this.mBannerFeature = banner;
    }

    /**
     *  实现切换页面时继续滚动
     */
    public void onResume() {
        super.onResume();

        // Auto play starts again when the fragment resumes and stops in onPause, so the banners do
        // not scroll while the fragment is paused.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }

        if (mBannerFeature != null) {
            mBannerFeature.startAutoPlay();
        }
    }

    public void onPause() {
        super.onPause();

        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }

        if (mBannerFeature != null) {
            mBannerFeature.stopAutoPlay();
        }
    }
}
