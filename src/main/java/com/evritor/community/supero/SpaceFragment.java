/*
 * Shows a scrollable service page for the user's current project as a RecyclerView of typed
 * ServiceItemBean rows, filled first from ACache and then from a chain of Volley requests. A full
 * load runs loadData, getServiceEntry, getServiceRentHouse and loadViewComplete in turn. Each step
 * moves on whether its request succeeds or fails, collects rows in mTmpList, and finally swaps
 * them into mList, sorts them by item type and hands them to SpaceServiceAdapter. Row taps go
 * through one shared listener that dispatches on item type to detail screens or to jumpService,
 * which can defer a jump until an identity-status event comes back through onEvent. After a load,
 * checkCity may offer to switch project when the device's location is in another city.
 */
package com.evritor.community.supero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.wxlib.util.NetworkUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evritor.commissary.activity.CommissaryDetailActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.complain.ComplainDetailActivityNew;
import com.evritor.community.data.LocationProjectBean;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetLogin;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.CitySwitchElement;
import com.evritor.community.download.EntryListElement;
import com.evritor.community.download.RentHoustListElement;
import com.evritor.community.download.ServiceADElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.CrazyBuyProductListWebActivity;
import com.evritor.community.food.FoodDetailsActivity;
import com.evritor.community.food.GroupOnProductWebActivity;
import com.evritor.community.goodwelfare.ShakeAndLotteryWebActivity;
import com.evritor.community.home.BaseFragment;
import com.evritor.community.home.EditServiceActivity;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.home.NewsCommonActivity;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.invite.InviteDetailActivity;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.notice.NoticeDetailsActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.project.ChangeProjectActivity;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.redflower.RedFlowerListActivity;
import com.evritor.community.repair.RepairDetailNewActivity;
import com.evritor.community.supero.adapter.SpaceServiceAdapter;
import com.evritor.community.supero.data.ScratchCardBean;
import com.evritor.community.supero.data.ServiceActivityInfo;
import com.evritor.community.supero.data.ServiceAppForumPostsInfo;
import com.evritor.community.supero.data.ServiceCircleActListInfo;
import com.evritor.community.supero.data.ServiceDiscountInfo;
import com.evritor.community.supero.data.ServiceEntryInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.data.ServiceMessageInfo;
import com.evritor.community.supero.data.ServiceRecommendInfo;
import com.evritor.community.supero.data.ServiceRentInfo;
import com.evritor.community.supero.download.ScratchCardElement;
import com.evritor.community.supero.download.ServiceActivityElement;
import com.evritor.community.supero.download.ServiceAppForumPostsElement;
import com.evritor.community.supero.download.ServiceCircleActElement;
import com.evritor.community.supero.download.ServiceDiscountElement;
import com.evritor.community.supero.download.ServiceMessageElement;
import com.evritor.community.supero.download.ServiceRecommendElement;
import com.evritor.community.supero.food.OptimizationActivity;
import com.evritor.community.supero.helper.ServiceItemHelper;
import com.evritor.community.supero.topline.TopLineContentElement;
import com.evritor.community.supero.topline.TopLineContentListBean;
import com.evritor.community.supero.topline.TopLineNewsActivity;
import com.evritor.community.utils.ACache;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonJumpUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LocationUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.CustomDialog;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.MPtrClassicFrameLayout;
import com.evritor.community.yunwang.GetIMLoginData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the prompt listener so that mPromptDialog, created in onCreate and later handed to
 * CacheUtils.checkIdentityStatus in checkStatus, reports the user's choice back to onPromptClick
 * here.
 */
public class SpaceFragment extends BaseFragment implements PromptDialog.OnPromptClickListener {
    private static final String TAG = "SpaceFragment";
    private SpaceServiceAdapter mAdapter;
    private EntryListElement entryListElement;
    private RentHoustListElement rentHoustListElement;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    private View mRoot;
    @BindView(R.id.refresh_view)
    MPtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.listview_pull_to_refresh)
    RecyclerView mRefreshableView;
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private Unbinder mUnBinder;
    private View.OnClickListener mListener;
    private String mProjectName;
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;
    private ServiceMessageElement mServiceMessageElement;
    private ServiceActivityElement mServiceActivityElement;
    private TopLineContentElement mTopLineContentElement;
    private ServiceRecommendElement mServiceRecommendElement;
    private CitySwitchElement mCitySwitchElement;
    private ServiceADElement mServiceADElement;
    private String projectName = "";
    /**
     * Passed as the limit argument to each ServiceItemHelper menu call in this class, so the menu
     * rows built here all share the same value.
     */
    private final int MENU_LIMIT = 3;
    private PromptDialog mPromptDialog;
    private NoticeUIT003Dialog noticeUIT003Dialog;
    private CustomDialog mDialog;
    private ScratchCardElement mScratchCardElement;
    private ServiceDiscountElement mServiceDiscountElement;
    private ServiceCircleActElement mServiceCircleActElement;
    private ServiceAppForumPostsElement mServiceAppForumPostsElement;
    private ACache mCache;
    /**
     * Page counter for the rental list. getServiceRentHouse resets it to 1 for each full reload,
     * and getNextServiceRentMessage advances it only when a page parses to a non-null result.
     */
    private int mPageNo = 1;
    /**
     * Requested page size, also used by loadMoreComplete as the threshold: a page with fewer rows
     * than this is treated as the last one.
     */
    private int mPageSize = 5;
    /**
     * Staging list that the request chain fills while mList stays on screen. loadViewComplete
     * moves it into mList and sets this field to null, so loadData creates a fresh list for the
     * next chain.
     */
    private List<ServiceItemBean> mTmpList;
    // 无网络时延时结束刷新(0)或加载更多(1)
    private Handler mHandler = new Handler() {
        // The handler is bound to the looper of the thread that creates the fragment. The worker
        // threads in initEvent can therefore post here, and the header or footer is closed on that
        // thread instead. The null checks skip the call once the views are unbound, or before the
        // first adapter exists.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPtrClassicFrameLayout != null && mRecyclerAdapterWithHF != null) {
                switch (msg.what) {
                    case 0:
                        mPtrClassicFrameLayout.refreshComplete();
                        break;
                    case 1:
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Takes no arguments. The module to show and the pending click target are supplied afterwards
     * through setFunctionModule and setClickInfo.
     */
    public static SpaceFragment newInstance() {
        SpaceFragment fragment = new SpaceFragment();
        return fragment;
    }

    /**
     * initServiceMenu reads mModuleInfo.getId() without a null check, so this must be set before
     * an edit-module result or a menu rebuild reaches it. The refresh-module branch of onEvent
     * checks for null itself.
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        mModuleInfo = info;
    }

    /**
     * mClickInfo is the module that checkStatus opens once the identity check passes. jumpService
     * also overwrites it before asking for the latest status.
     */
    public void setClickInfo(RetFunctionModuleNavigate.FunctionModuleInfo clickInfo) {
        mClickInfo = clickInfo;
    }

    @Override
    public void onPromptClick(boolean authentication) {
        if (authentication) {
            // 跳转认证页面
            if (!Utils.isFastDoubleClick()) {
                if (CacheUtils.isEnterpriseAccount()) {
                    ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                } else {
                    Intent intent = Utils.getIdentityIntent(getActivity());
                    getActivity().startActivityForResult(intent, 0);
                }
            }

        }
    }

    @Override
    public void initView() {
        LogUtils.e(TAG, "initView");
    }

    @Override
    public void showView(int msgId) {

    }

    @Override
    public void resetView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate...");
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(true);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_space_service, container, false);
            EventBus.getDefault().register(this);
            LogUtils.i(TAG, "重新创建视图");
        }
        isJumpParkView = false;
        LogUtils.i(TAG, "项目ID:" + CacheUtils.getProjectId());
        LogUtils.i(TAG, "项目名称:" + CacheUtils.getProjectName());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.back_white)
                .navigationBarDarkIcon(true)
                .init();
        // projectName is the suffix for the SERVICE_ENTRY, SERVICE_RENT and loadCache keys. It is
        // assigned only here, while mProjectName, set in initPageView, keys the SERVICE_HEAD
        // entry.
        projectName = CacheUtils.getProjectName();
        mCache = ACache.get(getActivity());
        // Binding must finish before onActivityCreated, because initPageView and initEvent use the
        // bound views immediately.
        mUnBinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e(TAG, "onActivityCreated...");
        initPageView();
        initEvent();
        initData();
        loadView(false);
    }

    private void loadData() {
        // Cancelling the entry and rent requests first stops a callback from an earlier chain from
        // adding rows to the freshly cleared mTmpList or swapping it in twice. Volley does not
        // deliver responses for cancelled requests. For example, two quick pull-to-refresh
        // gestures leave only the second chain running.
        MyApplication.getInstance().cancelPendingRequests(entryListElement);
        MyApplication.getInstance().cancelPendingRequests(rentHoustListElement);
        if (mTmpList == null) {
            mTmpList = new ArrayList<>();
        } else {
            mTmpList.clear();
        }
        getServiceEntry();
    }

    private void initPageView() {
        LogUtils.i(TAG, "initHomeView");
        // setPullToRefresh(false) makes the refresh start on release rather than while dragging.
        // Release must come after the header has been pulled to 1.2 times its height, against a
        // drag resistance of 1.7.
        mLoadStateView.setType(1);
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setResistance(1.7f);
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setDurationToCloseHeader(800);
        mPtrClassicFrameLayout.setPullToRefresh(false);
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mRefreshableView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Uses the project name from CacheUtils when present and stores it in preferences. When it
        // is empty, falls back to the last name saved there, so SERVICE_HEAD keys still have a
        // project suffix.
        mProjectName = CacheUtils.getProjectName();
        if (TextUtils.isEmpty(mProjectName)) {
            mProjectName = PreferencesUtils.getUserProjectName(getActivity());
        } else {
            PreferencesUtils.putUserProjectName(getContext(), mProjectName);
            LogUtils.i(TAG, "用户项目1: " + PreferencesUtils.getUserProjectName(getActivity()));
        }
        LogUtils.i(TAG, "当前项目名称" + mProjectName);
    }

    private void initEvent() {
        mLoadStateView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the loading view retries only when no load is shown as running, so
                // repeated taps during a load do not start extra request chains.
                if (!mLoadStateView.isLoading()) {
                    loadData();
                    LogUtils.i(TAG, "重新加载");
                }
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                LogUtils.i(TAG, "下拉刷新,加载新的数据");
                // When online, the refresh is marked as a pull-down so loadMoreComplete finishes
                // it as a refresh, and a full chain starts. When offline, nothing is requested,
                // and a worker thread posts message 0 with a one-second delay so the header closes
                // instead of spinning.
                if (Utils.isNetworkConnected(getContext())) {
                    isPullDownRefresh = true;
                    loadData();
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }.start();
                }
            }
        });

        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                LogUtils.i(TAG, "上拉加载,加载更多数据");
                // Online, only the flag is cleared here. Offline, message 1 is posted after one
                // second so the load-more footer is released through the handler.
                if (Utils.isNetworkConnected(getContext())) {
                    isPullDownRefresh = false;
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }.start();
                }
            }
        });

        // One listener serves every row. The adapter stores each row's ServiceItemBean in the view
        // tag. Each branch casts it to the subclass matching its item type, so a tag whose type
        // and class disagree would fail the cast. Clicks are debounced, and a null tag does
        // nothing.
        mListener = new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    LogUtils.i("ServiceItemHelper", "点击了......");
                    ServiceItemBean item = (ServiceItemBean) v.getTag();
                    if (item != null) {
                        if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER) {
                            ServiceADInfo info = (ServiceADInfo) item;
                            info.print();
                            jumpAD(info);
                            LogUtils.i(TAG, "跳原生界面");
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER_WEB) {
                            // 跳H5新闻公告
                            ServiceADInfo.ServiceNewsInfo newsInfo = (ServiceADInfo.ServiceNewsInfo) item;
                            newsInfo.print();
                            jumpAD(newsInfo);
                            LogUtils.i(TAG, "跳H5界面");
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MENU) {
                            RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) item;
                            info.print();
                            jumpService(info);
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MENU_MORE) {
                            Intent intent = new Intent(getContext(), EditServiceActivity.class);
                            intent.putExtra("key_code_edit_module_head", mModuleInfo);
                            if (mModuleInfoList != null && !mModuleInfoList.isEmpty()) {
                                RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo =
                                        mModuleInfoList.get(0).getModules().get(0);
                                intent.putExtra("key_code_fast_module", functionModuleInfo);
                                LogUtils.i(TAG, "mModuleInfo:" + mModuleInfo);
                                LogUtils.i(TAG, "functionModuleInfo:" + functionModuleInfo);
                            }
                            startActivityForResult(intent, IntentUtil.REQUEST_CODE_EDIT_MODULE);
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_INVITATION) {
                            ServiceMessageInfo.MessageInvitationInfo invitationInfo = (ServiceMessageInfo.MessageInvitationInfo) item;
                            invitationInfo.print();
                            jumpInvitation(invitationInfo.getId());
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REWARD) {
                            ServiceMessageInfo.MessageRewardInfo rewardInfo = (ServiceMessageInfo.MessageRewardInfo) item;
                            rewardInfo.print();
                            jumpReward(rewardInfo.getId());
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_ANNOUNCEMENT) {
                            ServiceMessageInfo.MessageAnnouncementInfo announcementInfo = (ServiceMessageInfo.MessageAnnouncementInfo) item;
                            announcementInfo.print();
                            jumpNoticeDetail(announcementInfo.getId());
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_SUB) {
                            ServiceMessageInfo.MessageSubInfo subInfo = (ServiceMessageInfo.MessageSubInfo) item;
                            subInfo.print();
                            jumpSubDetail(subInfo.getId());
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_CMPLAIN) {
                            ServiceMessageInfo.MessageCmplainInfo cmplainInfo = (ServiceMessageInfo.MessageCmplainInfo) item;
                            cmplainInfo.print();
                            jumpComplainDetail(cmplainInfo.getId());
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REPAIR) {
                            ServiceMessageInfo.MessageRepairInfo repairInfo = (ServiceMessageInfo.MessageRepairInfo) item;
                            repairInfo.print();
                            jumpRepairDetail(repairInfo.getId());
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_ACTIVITY) {
                            ServiceActivityInfo.ActivityDetailInfo detailInfo = (ServiceActivityInfo.ActivityDetailInfo) item;
                            detailInfo.print();
                            // 跳转活动专题详情
                            jumpActivity(detailInfo);
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD) {
                            // 跳转活动专题Head
                            jumpActivityMore();
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_RECOMMEND) {
                            ServiceRecommendInfo.RecommendProductInfo productInfo = (ServiceRecommendInfo.RecommendProductInfo) item;
                            productInfo.print();
                            jumpProduct(productInfo.getId());
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_RECOMMEND_HEAD) {
                            ServiceRecommendInfo productHead = (ServiceRecommendInfo) item;
                            jumpProductMore(productHead);
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD) {
                            // 随时新闻更多
                            Intent intent = new Intent(getContext(), TopLineNewsActivity.class);
                            startActivity(intent);

                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE) {
                            TopLineContentListBean.ShowDataBean dataBean = (TopLineContentListBean.ShowDataBean) item;
                            dataBean.print();
                            if ("NEWS".equals(dataBean.getTempletType())) {
                                // 头条资讯详情
                                jumpHeadlineDetail(dataBean.getId());

                            } else if ("VR".equals(dataBean.getTempletType())) {
                                // 头条资讯VR
                                jumpVRDetail(dataBean.getId(), dataBean.getVrId(), dataBean.getVrTempletTitle());

                            } else if ("EDU".equals(dataBean.getTempletType())) {
                                    // 教育
                                    jumpEdu(dataBean.getId());

                            }
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_SERVICE_HEAD) {
                            // 刮奖项不做处理
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_DISCOUNT) {
                            // Discount rows open the commissary detail screen keyed by the
                            // discount id under the "coupon_id" extra.
                            ServiceDiscountInfo.MessageDiscountBean discountInfo = (ServiceDiscountInfo.MessageDiscountBean) item;
                            Intent intent = new Intent(getContext(),CommissaryDetailActivity.class);
                            intent.putExtra("coupon_id",discountInfo.getId());
                            startActivity(intent);
                        }else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS_HEAD){
                            jumpCircleAppfprumpostsHead();
                        }else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS){
                            // Forum post rows open their HTML detail through
                            // jumpCircleAppfprumposts, which returns without doing anything if the
                            // nested post bean is missing.
                            ServiceAppForumPostsInfo.AppForumPostsInfo circleActInfo = (ServiceAppForumPostsInfo.AppForumPostsInfo) item;
                            jumpCircleAppfprumposts(circleActInfo);
                        }
                    }
                }
            }

        };
    }

    private void initData() {
        // Each element describes one endpoint and holds its parameters between calls. The same
        // objects serve as cancel tags, both in loadData and in onDestroy.
        mCitySwitchElement = new CitySwitchElement();
        mServiceADElement = new ServiceADElement();
        mServiceMessageElement = new ServiceMessageElement();
        mServiceActivityElement = new ServiceActivityElement();
        mTopLineContentElement = new TopLineContentElement();
        mServiceRecommendElement = new ServiceRecommendElement();
        mScratchCardElement = new ScratchCardElement();
        mServiceDiscountElement = new ServiceDiscountElement();
        mServiceCircleActElement = new ServiceCircleActElement();
        mServiceAppForumPostsElement = new ServiceAppForumPostsElement();
        entryListElement = new EntryListElement();
        rentHoustListElement = new RentHoustListElement();
    }

//---  返回结果处理 --start------------------------------------------------------------------------

    private void initServiceMenu() {
        ServiceItemHelper.getServiceMenuItem(mModuleInfo, MENU_LIMIT).getList();
        LogUtils.i(TAG, "mModuleInfo:" + mModuleInfo);
        if (!TextUtils.isEmpty(mModuleInfo.getId())) {
            Gson gson = new Gson();
            String str = gson.toJson(mModuleInfo);
            putCache("SERVICE_HEAD" + mProjectName.toString().trim(), str);
        } else {
            String headinfo = mCache.getAsString("SERVICE_HEAD" + mProjectName.toString().trim());
            Gson gson = new Gson();
            RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = gson.fromJson(headinfo, new TypeToken<RetFunctionModuleNavigate.FunctionModuleInfo>() {
            }.getType());
            ServiceItemHelper.getServiceMenuItem(functionModuleInfo, MENU_LIMIT).getList();

        }
        ServiceItemHelper.addServiceMenu(mTmpList, mModuleInfo, MENU_LIMIT);
    }

    /**
     * Set by the park-service event before loadView(true), and reset on every onCreateView.
     */
    private boolean isJumpParkView = false;//判断是否跳转到周边生活的位置

    /**
     * With cached rows, the list is shown at once, and a delayed auto-refresh then fetches fresh
     * data through onRefreshBegin. Without cache, the loading view replaces the list and the
     * request chain starts directly. jumpParkView only changes the scroll target.
     */
    private void loadView(boolean jumpParkView) {
        if (loadCache()) {
            if (mAdapter == null) {
                mAdapter = new SpaceServiceAdapter(mList);
                setItemClickListener();
                mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);
                mRefreshableView.setAdapter(mRecyclerAdapterWithHF);
            } else {
                mAdapter.setNewData(mList);
            }
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(mLoadStateView);
            // 此处延时是为了让listview调到有数据的位置才去刷新页面
            mPtrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshableView != null && mRefreshableView.getLayoutManager() != null) {
                        // Jumps to adapter position 8, then triggers the pull-to-refresh handler.
                        // The isRefreshing check keeps a second chain from starting when a refresh
                        // is already running.
                        mRefreshableView.getLayoutManager().scrollToPosition(8);
                        if (mPtrClassicFrameLayout != null && !mPtrClassicFrameLayout.isRefreshing()) {
                            mPtrClassicFrameLayout.autoRefresh();
                        }
                    }
                }
            }, 100);
        } else {
            // No cached rows, so the loading state is shown and isLoading is set. loadViewComplete
            // will then swap the loading view for the list instead of calling refreshComplete.
            ViewUtil.gone(mUiContainer);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            isLoading = true;
            loadData();
            // loadData only queues requests, so these scrolls act on the rows currently in the
            // adapter. Position 10 with offset 0 puts that row at the top edge of the viewport.
            if (jumpParkView) {
                mRefreshableView.scrollToPosition(10);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRefreshableView.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(10, 0);
            } else {
                // 此处是为了首次进来,调到界面顶部
                mRefreshableView.scrollToPosition(0);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult请求码" + requestCode + "返回码" + resultCode + "数据" + data);
        // A project chosen in ChangeProjectActivity comes back with its id and name extras and is
        // applied through changeProject. An OK result without data does nothing.
        if (requestCode == IntentUtil.REQUEST_CODE_CHANGE_PROJECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String projectId = data.getStringExtra("key_project_id");
                String projectName = data.getStringExtra("key_project_name");
                changeProject(projectId, projectName);
            }
        } else if (requestCode == IntentUtil.REQUEST_CODE_CHANGE_PROJECT && data == null) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else if (requestCode == IntentUtil.REQUEST_CODE_EDIT_MODULE && resultCode == Activity.RESULT_OK) {
            initServiceMenu();
            // 初始化
        } else if (requestCode == IntentUtil.REQUEST_CODE_BBS) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending Volley requests of each element are cancelled so their callbacks do not touch
        // views after unbinding. The entry and rent elements are cancelled as well.
        EventBus.getDefault().unregister(this);
        // mUnBinder stays null if no view was ever created, hence the check before unbinding.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // 清除网络请求
        MyApplication.getInstance().cancelPendingRequests(mCitySwitchElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceADElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceMessageElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceActivityElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceRecommendElement);
        MyApplication.getInstance().cancelPendingRequests(mTopLineContentElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceDiscountElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceCircleActElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceAppForumPostsElement);
        MyApplication.getInstance().cancelPendingRequests(entryListElement);
        MyApplication.getInstance().cancelPendingRequests(rentHoustListElement);
    }

//---------- 事件监听 --start-------------------------------------------------------------------------

    private void setItemClickListener() {
        // Must run after initEvent, because mListener is assigned there. Setting it earlier would
        // register a null listener. The adapter also receives this fragment.
        mAdapter.setOnItemClickListener(mListener);
        mAdapter.setFragmentt(this);
    }

//----  数据请求 --start---------------------------------------------------------------------------
    //请求服务标签
    private void getServiceEntry() {
        // First step of the chain. On success, the raw response is cached even if parsing returns
        // null, its rows are added, and the rental step starts. On error, the cached response for
        // this project is parsed instead, if one exists. Either way the chain continues, so
        // loadViewComplete is reached once per chain that is not cancelled.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(entryListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                ServiceEntryInfo info = entryListElement.parseResponseDataList(data);
                if (info != null) {
                    info.print();
                }
                putCache("SERVICE_ENTRY" + projectName.toString().trim(), data);
                ServiceItemHelper.addServiceEntryList(mTmpList, info);
                getServiceRentHouse();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                String data = mCache.getAsString("SERVICE_ENTRY" + projectName.toString().trim());
                if (!TextUtils.isEmpty(data)) {
                    ServiceEntryInfo info = entryListElement.parseResponseDataList(data);
                    ServiceItemHelper.addServiceEntryList(mTmpList, info);
                }
                getServiceRentHouse();
            }
        }));
    }

    //请求租房信息
    private void getServiceRentHouse() {
        // Second and last step of a full load. It resets paging to page 1, sends the page number,
        // page size and current project id, and finishes with loadViewComplete on both success and
        // error. On error, it uses cached rental data when available.
        mPageNo = 1;
        rentHoustListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));
        rentHoustListElement.setParams(CacheUtils.getProjectId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(rentHoustListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                ServiceRentInfo info = rentHoustListElement.parseResponseDataList(data);
                if (info != null) {
                    info.print();
                }
                putCache("SERVICE_RENT" + projectName.toString().trim(), data);
                ServiceItemHelper.addServiceRentListHeader(mTmpList, info);
                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                String data = mCache.getAsString("SERVICE_RENT" + projectName.toString().trim());

                if (!TextUtils.isEmpty(data)) {
                    ServiceRentInfo info = rentHoustListElement.parseResponseDataList(data);
                    ServiceItemHelper.addServiceRentListHeader(mTmpList, info);
                }
                loadViewComplete();
            }
        }));
    }
    //请求租房下一页
    private void getNextServiceRentMessage() {
        // Requests the page held in mPageNo for the current project. Its rows go straight into
        // mList, the list already on screen, rather than into mTmpList. mPageNo advances and the
        // response is cached only when parsing returns a non-null result.
        rentHoustListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));
        rentHoustListElement.setParams(CacheUtils.getProjectId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(rentHoustListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                ServiceRentInfo info = rentHoustListElement.parseResponseDataList(data);
                if (info != null) {
                    info.print();
                    putCache("SERVICE_RENT" + projectName.toString().trim(), data);
                    ServiceItemHelper.addServiceRentList(mList, info);
                    mPageNo++;
                }
                // Called with a null info when parsing failed. loadMoreComplete counts that as
                // zero rows and treats the list as exhausted.
                loadMoreComplete(info);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                String data = mCache.getAsString("SERVICE_RENT" + projectName.toString().trim());

                if (!TextUtils.isEmpty(data)) {
                    ServiceRentInfo info = rentHoustListElement.parseResponseDataList(data);
                    ServiceItemHelper.addServiceRentList(mList, info);
                }
            }
        }));
    }

    //--- 返回结果处理-----start-------------------------------------------------------------------------

    private void loadViewComplete() {
        // Replaces the visible data with the staged rows, then drops the staging reference so the
        // next loadData starts a new list.
        if (mList != null) {
            mList.clear();
        }
        mList = mTmpList;
        mTmpList = null;
        // Collections.sort is stable, so rows of the same type keep their insertion order. For
        // example, types 5, 2 and 5 become 2, 5, 5, with the two 5 rows in their original order.
        // Subtraction is used as the comparison on the item-type ints.
        Collections.sort(mList, new Comparator<ServiceItemBean>() {

            @Override
            public int compare(ServiceItemBean serviceItemBean, ServiceItemBean t1) {
                return serviceItemBean.getItemType() - t1.getItemType();
            }
        });
        if (mAdapter == null) {
            mAdapter = new SpaceServiceAdapter(mList);
            setItemClickListener();
            mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);
            mRefreshableView.setAdapter(mRecyclerAdapterWithHF);
        } else {
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }
        // A first load without cache ends by showing the list in place of the loading view. A load
        // started by pull-to-refresh ends by closing the refresh header.
        if (isLoading) {
            isLoading = false;
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(mLoadStateView);
        } else {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.refreshComplete();
            }
        }
        // Load-more is switched off after every full reload. Only loadMoreComplete switches it
        // back on, when a full page of rentals arrives.
        mPtrClassicFrameLayout.setLoadMoreEnable(false);
        // The city check runs after each completed load, but it acts only while
        // HomeActivity.isSwitchCity is set.
        checkCity();
    }

    private boolean isAlreadyHaveFootView = false;//是否已经有FootView
    private View mFootView;
    private boolean isPullDownRefresh = false; //是否是下拉刷新
    private void loadMoreComplete(ServiceRentInfo newRefreshList) {
        // A null page counts as 0 rows. With mPageSize 5, a page of 3 rows adds the "all loaded"
        // footer once and disables load-more. A page of 5 removes that footer and re-enables
        // load-more.
        int refreshListSize = 0;
        if (newRefreshList != null) {
            refreshListSize = newRefreshList.getList().size();
        }
        if (refreshListSize < mPageSize) {
            // isAlreadyHaveFootView prevents a second footer when several short pages arrive in a
            // row.
            if (!isAlreadyHaveFootView) {
                mFootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_recyclerview, null, false);
                mAdapter.addFooterView(mFootView);
                isAlreadyHaveFootView = true;
                LogUtils.i(TAG, "隐藏加载更多,显示全部加载完毕");
            }
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        } else {
            if (mFootView != null) {
                mAdapter.removeFooterView(mFootView);
            }
            isAlreadyHaveFootView = false;
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            LogUtils.i(TAG, "显示加载更多");
        }
        // isPullDownRefresh decides which indicator to close. It is set true by the refresh
        // handler and false by the load-more handler.
        if (isPullDownRefresh) {
            LogUtils.i(TAG, "下拉刷新完成");
            mAdapter.notifyDataSetChanged();
            mPtrClassicFrameLayout.refreshComplete();
        } else {
            LogUtils.i(TAG, "上拉加载完成");
            mAdapter.notifyDataSetChanged();
            mPtrClassicFrameLayout.loadMoreComplete(true);
        }
        checkCity();
    }


    private void checkCity() {
        // Runs only when the shared switch-city flag is set. It uses the region code of the first
        // project in the cached login info, and clears the flag only after a project entry was
        // found. A missing login or an empty project list leaves the flag set for the next load.
        if (HomeActivity.isSwitchCity) {
            RetLogin.LoginInfo loginInfo = LoginCacheUtil.getLoginInfo();
            if (loginInfo != null) {
                List<RetLogin.ProjectInfo> projectList = loginInfo.getProject();
                if (projectList != null && projectList.size() > 0) {
                    RetLogin.ProjectInfo projectInfo = projectList.get(0);
                    if (projectInfo != null) {
                        LogUtils.i(TAG, "认证:" + projectInfo);
                        getLocation(projectInfo.getRegionCode());
                        HomeActivity.isSwitchCity = false;
                    }
                }
            }
        }
    }

    private void getLocation(final String myCity) {
        // Starts a location fix and compares the located city with the project's region code using
        // a substring test. For example, a located name "A City" contains "A", so no prompt
        // follows. Either value empty also means no prompt.
        LocationUtils.getInstance().startLocation(getContext(), new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean isLocation, String city, double lat, double lon) {
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(myCity)
                        && !city.contains(myCity)) {
                    LogUtils.i(TAG, "不在同一个城市");
                    getLocationCityProject(city);
                }
            }
        });
    }

    private void getLocationCityProject(final String city) {
        // Asks for the projects in the located city. Type "2" means none and stays silent, while
        // any other type shows the switch dialog. Request errors are only logged.
        mCitySwitchElement.setCName(city);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCitySwitchElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                final LocationProjectBean locationProjectBean = gson.fromJson(response, new TypeToken<LocationProjectBean>() {
                }.getType());
                LogUtils.i(TAG, "获取定位城市的项目个数" + locationProjectBean);
                if (locationProjectBean != null) {
                    switch (locationProjectBean.getProjectNumType()) {
                        case "1":
                            //显示切换定位弹框
                            showSwitchCityDialog(locationProjectBean, city);
                            break;
                        case "2":
                            //该城市没有项目,不用弹框提示
                            LogUtils.i(TAG, "该城市没有项目,不用弹框提示");
                            break;
                        default:
                            showSwitchCityDialog(locationProjectBean, city);
                            break;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //获取该城市的项目失败
                LogUtils.i(TAG, "获取该城市的项目个数失败");
            }
        }));
    }

    private void showSwitchCityDialog(final LocationProjectBean locationProjectBean, final String city) {
        // The dialog is kept in mDialog so changeProject and onActivityResult can dismiss it
        // later. Its message is the welcome string, the city and the change-project prompt joined
        // together.
        mDialog = new CustomDialog(getContext(), R.style.customDialog,
                R.layout.switch_city);
        mDialog.show();
        TextView tvCancel = (TextView) mDialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) mDialog.findViewById(R.id.ok);
        TextView content = (TextView) mDialog.findViewById(R.id.dialog_content);
        content.setText(Utils.getString(R.string.welcome) + city + Utils.getString(R.string.is_change_project));

        tvOk.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // OK opens the project picker for type "1" and switches directly to the returned
                // project for type "3". Any other type leaves the dialog open and does nothing on
                // OK.
                if ("1".equals(locationProjectBean.getProjectNumType())) {

                    Intent intent = new Intent(getActivity(), ChangeProjectActivity.class);
                    intent.putExtra("key_code_location_city", city);

                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_PROJECT);
                } else if ("3".equals(locationProjectBean.getProjectNumType())) {
                    changeProject(locationProjectBean.getProjectId(), locationProjectBean.getBuildName());
                }

            }
        });
        tvCancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancel only dismisses the dialog. The switch flag was already cleared in
                // checkCity, so the prompt does not come back on the next load.
                mDialog.dismiss();

            }
        });

    }

    private void changeProject(String id, String name) {

        if (mDialog != null) {
            mDialog.dismiss();
        }

        CacheUtils.setProjectId(id);
        CacheUtils.setProjectName(name);

        PreferencesUtils.putUserProjectName(getContext(), name);
        // 判断如果是认证状态，需要保存项目ID
        LogUtils.i(TAG, "Status:" + CacheUtils.getStatus());
        // The id is persisted only for status "0". Status "1" starts an identity check whose
        // callbacks only log, and other status values do neither.
        if (CacheUtils.getStatus().equals("0")) {
            PreferencesUtils.putUserProjectId(getContext(), id);
        } else if (CacheUtils.getStatus().equals("1")) {
            CacheUtils.checkIdentityStatus(new IPassListener() {
                @Override
                public void onIdentityPass() {
                    LogUtils.i(TAG, "onIdentityPass");
                }

                @Override
                public void onIdentyAuditting() {
                    LogUtils.i(TAG, "onIdentyAuditting");
                }
            });
        }
        onRefreshing();
        // 刷新项目图片
        EventBus.getDefault().post(new HomeRefreshEvent(id,
                "type_activity_get_project_picture"));
        // 切换功能模块
        FunctionModel.getInstance().loadFuncNav();
        // 重新加载IM登录数据
        GetIMLoginData.getInstance().loadIMData();
    }

    /**
     * True only between a no-cache loadView and the loadViewComplete that follows it.
     */
    private boolean isLoading;
    /**
     * The list the adapter displays. loadCache clears and refills it, loadViewComplete replaces
     * it, and getNextServiceRentMessage appends to it.
     */
    private List<ServiceItemBean> mList = new ArrayList<>();

    /**
     * Reuses loadView without the park jump: cached rows plus an auto-refresh, or the loading
     * state followed by a full load.
     */
    private void onRefreshing() {
        loadView(false);
    }

    private boolean loadCache() {
        // Rebuilds mList from three cached sections of the current project: discounts, circle
        // activities and forum posts, in that order. A trailing blank row is added only when at
        // least one section was found. For example, with only discounts cached, the list holds the
        // discount rows and a blank row, and the method returns true.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }

        boolean isSucceed = false;
        //优惠
        String discount = mCache.getAsString("SERVICE_DISCOUNT" + projectName.toString().trim());
        if (!TextUtils.isEmpty(discount)) {
            ServiceDiscountInfo info = mServiceDiscountElement.parseResponseData(discount);
            ServiceItemHelper.addServiceDiscount(mList, info);
            isSucceed = true;
        }
        //圈子活动
        String circle_act = mCache.getAsString("SERVICE_CIRCLEACT" + projectName.toString().trim());
        if (!TextUtils.isEmpty(circle_act)) {
            ServiceCircleActListInfo circleActInfo = mServiceCircleActElement.parseResponseData(circle_act);
            ServiceItemHelper.addServiceCircleActMessage(mList, circleActInfo);
            isSucceed = true;
        }
        //圈子动态
        String app_forum_posts = mCache.getAsString("SERVICE_APPFORUMPOSTS" + projectName.toString().trim());
        if (!TextUtils.isEmpty(app_forum_posts)) {
            ServiceAppForumPostsInfo appForumPostsInfo = mServiceAppForumPostsElement.parseResponseData(app_forum_posts);
            ServiceItemHelper.addServiceAppForumPostsHeader(mList, appForumPostsInfo);
            isSucceed = true;
        }

        if (isSucceed) {
            ServiceItemHelper.addServiceBlank(mList);
        }

        return isSucceed;
    }

    private void putCache(final String tag, final String data) {
        // Writes off the main thread, with an expiry of 2592000 seconds, which is 30 days. Only an
        // empty tag or null data is skipped, so an empty response string is still stored.
        if (!TextUtils.isEmpty(tag) && data != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    mCache.put(tag, data, 2592000);
                }
            }.start();
        }
    }

//-----  Fragment动作响应处理--------------------------------------------------------------------------------
    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        // The checks run in order and the first match wins. A forbidden module only shows a toast,
        // and an unsupported app version opens the market page. Modules that skip the identity
        // check jump at once. All others are stored in mClickInfo and wait for the latest identity
        // status.
        if (JumpUtils.isForbidden(getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(getActivity(), Utils.getString(R.string.unauthorized));
        } else if (!JumpUtils.isSupportVersion(getActivity(), info.getAndroidVersion())) {
            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(getActivity());
        } else if (JumpUtils.isIgnore(info)) {
            JumpUtils.jumpto(this, info);
        } else {
            mClickInfo = info;
            getLatestState(0);
        }
    }

    public void getLatestState(int requestCode) {
        // 获取最新状态
        EventBus.getDefault().post(new HomeRefreshEvent("SpaceFragment", "type_get_latest_status"));
    }

    private void jumpAD(ServiceADInfo info) {
        // Converts a native banner into a module descriptor with name, business code, module code
        // and show type. The tap then passes through the same permission, version and identity
        // checks as a menu tap.
        if (info != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setName(info.getModuleName());
            moduleInfo.setBusCode(info.getBusCode());
            moduleInfo.setCode(info.getModuleCode());
            moduleInfo.setShowType(info.getShowType());
            jumpService(moduleInfo);
        }
    }

    private void jumpAD(ServiceADInfo.ServiceNewsInfo info) {
        // The type tests run in order and the first true one wins. Types six and seven open as
        // plain news pages, and type zero is routed to a native module through jumpZYYX. A banner
        // matching none of them does nothing.
        if (info != null) {
            if (info.isNews()) {
                // 跳转到新闻类型
                jumpNews(info.getNewsUrl());
            } else if (info.isCrazyBuy()) {
                // 跳转到疯抢专区
                jumpCrazyBuy(info.getNewsUrl());
            } else if (info.isGroupon()) {
                // 跳转到物业拼团
                jumpGroupon(info.getNewsUrl());
            } else if (info.isShake()) {
                // 跳转到好物有礼摇一摇
                jumpShakeAndLottery(info.getNewsUrl());
            } else if (info.isLottery()) {
                // 跳转到抽奖
                jumpShakeAndLottery(info.getNewsUrl());
            } else if (info.isSix()) {
                //预留 H5-6类型
                jumpNews(info.getNewsUrl());
            } else if (info.isSeven()) {
                //预留 H5-7类型
                jumpNews(info.getNewsUrl());
            } else if (info.isZero()) {
                // 跳原生界面
                jumpZYYX(info);
            }
        }
    }

    private void jumpZYYX(ServiceADInfo.ServiceNewsInfo info) {
        // Same conversion as jumpAD for native banners, applied to a web banner whose type is
        // zero.
        if (info != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setName(info.getModuleName());
            moduleInfo.setBusCode(info.getBusCode());
            moduleInfo.setCode(info.getModuleCode());
            moduleInfo.setShowType(info.getShowType());
            jumpService(moduleInfo);
        }
    }

    private void jumpNews(String url) {
        // Unlike the crazy-buy, group-on and lottery pages, the news URL is first rewritten
        // through HtmlUtils.getHomeDetailUrl. The page opens with the action bar hidden.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(url));
            intent.putExtra("key_html_show_action_bar", false);
            startActivity(intent);
        }
    }

    private void jumpCrazyBuy(String url) {
        // 疯抢专区
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), CrazyBuyProductListWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            startActivity(intent);
        }
    }

    private void jumpGroupon(String url) {
        // 物业团购
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), GroupOnProductWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            startActivity(intent);
        }
    }

    private void jumpShakeAndLottery(String url) {
        // 摇一摇&抽奖
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), ShakeAndLotteryWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            startActivity(intent);
        }
    }

    private void jumpReward(String id) {
        // 跳转到小红花列表
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getContext(), RedFlowerListActivity.class);
            startActivity(intent);
        }
    }

    private void jumpInvitation(String id) {
        // 跳转到最后一条邀约
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
            intent.putExtra("SUBID", id);
            startActivity(intent);
        }

    }

    private void jumpSubDetail(String id) {
        // 跳转到最后一条订阅
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", id);
            startActivity(intent);
        }

    }

    /**
     * Complaints and repairs pass their id under the same extra key, but open different detail
     * activities.
     */
    private void jumpComplainDetail(String id) {
        // 跳转到最后一条投诉
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), ComplainDetailActivityNew.class);
            intent.putExtra("key_incidentinfo_repair", id);
            startActivity(intent);
        }

    }

    private void jumpRepairDetail(String id) {
        // 跳转到最后一条报修
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), RepairDetailNewActivity.class);
            intent.putExtra("key_incidentinfo_repair", id);
            startActivity(intent);
        }

    }

    private void jumpNoticeDetail(String id) {
        // 跳转到最后一条通知
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
            intent.putExtra("key_id_notice_detail", id);
            startActivity(intent);
        }

    }

    private void jumpCircleActHead(ServiceCircleActListInfo info) {
        // 跳转到圈子活动
        RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
        moduleInfo.setCode("M040202");
        moduleInfo.setName("圈子活动");
        Intent intent = new Intent(getActivity(), NewsCommonActivity.class);
        intent.putExtra("module_info_state", moduleInfo);
        startActivity(intent);
    }

    private void jumpCircleAppfprumpostsHead() {
        // 跳转到圈子动态
        Intent intent = new Intent(getActivity(), HtmlActivity.class);
        intent.putExtra("key_html_show_action_bar", false);
        boolean isWifi = NetworkUtil.isWifi(getContext());
        intent.putExtra("key_home_detail_url", HtmlUtils.getCircleAppfprumpostsHead());
        startActivityForResult(intent, IntentUtil.REQUEST_CODE_BBS);
    }

    private void jumpCircleAppfprumposts(ServiceAppForumPostsInfo.AppForumPostsInfo detailInfo) {
        // 跳转到圈子动态详情
        if (detailInfo != null && detailInfo.getBbsForumPostsReturnBean() != null) {
            Log.d("111",detailInfo.getBbsForumPostsReturnBean().getId());
            Log.d("2222",String.valueOf(detailInfo.getBbsForumPostsReturnBean().getTitle()));
            Intent intent = new Intent(getActivity(), HtmlActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            boolean isWifi = NetworkUtil.isWifi(getContext());
            intent.putExtra("key_home_detail_url", HtmlUtils.getCircleAppfprumposts(detailInfo.getBbsForumPostsReturnBean().getId()));
            startActivityForResult(intent, 0);
        }
    }
    private void jumpActivity(ServiceActivityInfo.ActivityDetailInfo detailInfo) {
        // 跳转活动专题详情
        if (detailInfo != null) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(detailInfo.getId()));
            startActivity(intent);
        }
    }

    private void jumpActivityMore() {
        // 活动专题列表更多
        RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
        info.setCode("M040202");
        info.setName("企业活动");
        Intent intent = new Intent(getActivity(), NewsCommonActivity.class);
        intent.putExtra("module_info_state", info);
        startActivity(intent);
    }

    private void jumpProduct(String id) {
        // 跳转产品详情
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
            intent.putExtra("key_push_food_detail", id);
            startActivity(intent);
        }
    }

    private void jumpProductMore(ServiceRecommendInfo recommendInfo) {
        // 跳转产品列表更多
        RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
        moduleInfo.setName(recommendInfo.getBusName());
        moduleInfo.setBusCode(recommendInfo.getBusCode());
        Intent intent = new Intent(getActivity(), OptimizationActivity.class);
        intent.putExtra("key_service_jump_info", moduleInfo);
        startActivity(intent);
    }


    private void jumpHeadlineDetail(String id) {
        // 头条资讯详情
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getNewsUrl(id));
            startActivity(intent);
        }
    }

    private void jumpVRDetail(String id, String vrId, String vrTitle) {
        // 头条资讯VR
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(vrId)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getADetails(id, vrId, vrTitle));
            startActivity(intent);
        }
    }

    private void jumpEdu(String id) {
        // 教育
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            boolean isWifi = NetworkUtil.isWifi(getContext());
            intent.putExtra("key_home_detail_url", HtmlUtils.getEdu(id, isWifi));
            startActivityForResult(intent, 0);
        }
    }

    private void jumpScratchOff(String gameId, String jumpMeData) {
        // A game id is required. Push-style jump data, when present, takes priority and is parsed
        // into a push target. Otherwise the remaining draw count is requested first.
        if (!TextUtils.isEmpty(gameId)) {
            if (!TextUtils.isEmpty(jumpMeData)) {
                //有“jumpMeData”,按“jumpMeData”跳转
                ParserPushData.PushInfo pushInfo = ParserPushData.parseData(jumpMeData);
                CommonJumpUtils.jumpToPage(getContext(), pushInfo);
            } else {
                // 判断是否有刮奖次数 无则不跳转
                // 请求刮奖网络
                getScratchOffResult(gameId);
            }
        } else {
            LogUtils.i(TAG, "没有gameId,不跳转");
        }
    }


    private void getScratchOffResult(String gameId) {
        // Sets the game id on the scratch-card element and parses the response with Gson. Errors
        // are only logged, so a failed request opens nothing.
        mScratchCardElement.setParams(gameId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mScratchCardElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                final ScratchCardBean scratchCardBean = gson.fromJson(response, new TypeToken<ScratchCardBean>() {
                }.getType());
                if (scratchCardBean != null) {
                    // A null or non-numeric drawCount counts as 0. Only a count above 0 opens the
                    // scratch card.
                    if (Utils.getPrice(scratchCardBean.getDrawCount()) > 0) {
                        Intent intent = new Intent(getActivity(), ScratchCardActivity.class);
                        intent.putExtra("key_code_scratch_card_bean", scratchCardBean);
                        startActivity(intent);
                    } else {
                        LogUtils.i(TAG, "没有刮奖次数了");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 没有获取到刮奖次数
                LogUtils.i(TAG, "获取刮奖结果出错");
            }
        }));
    }
//------  内部动作 --------------------------------------------------------------------------------

    public void onEvent(HomeRefreshEvent event) {
        if (event.isHomeFoodRefresh()) { // 刷新首页
            LogUtils.d(TAG, "HomeFoodRefresh初始化");
        } else if (event.isGetLatestHomeNews()) { // 获取首页最新信息
            LogUtils.d(TAG, "GetLatestHomeNews初始化");
        } else if (event.isLoginSuccessByNetwokrReconnect()) { // 网络重连获取最新消息
            LogUtils.d(TAG, "LoginSuccessByNetwokrReconnect初始化");
        } else if (event.isGetDefaultProject()) { // 获取默认项目图片
            LogUtils.i(TAG, "isGetDefaultProject");
        } else if (event.isRedFlowerPaySuccess()) {
            LogUtils.i(TAG, "....");
            // After a red-flower payment the page refreshes through the pull handler, unless a
            // refresh is already running.
            if (mPtrClassicFrameLayout != null && !mPtrClassicFrameLayout.isRefreshing()) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        } else if (event.isRefreshFunctionModule()) {
            LogUtils.e(TAG, "isRefreshFunctionModule...");
            // Replaces the head module with the latest FunctionModel entry for the same code, then
            // rebuilds the menu rows.
            if (mModuleInfo != null) {
                mModuleInfo = FunctionModel.getInstance().getFuncModule(mModuleInfo.getCode());
                initServiceMenu();
            }
        } else if (event.isRefreshLatestStatus()) {
            // Answers the status request posted by getLatestState by checking identity and, if
            // allowed, completing the jump held in mClickInfo.
            if (event.getEventData().equals("SpaceFragment")) {
                checkStatus(0);
            }
        } else if (event.isFastEntrance()) {
            // Keeps the fast-entrance module groups for the "more" menu row, which reads the first
            // module of the first group.
            mModuleInfoList = event.getModuleList();
        } else if ("type_function_module_info".equals(event.getEventType())) {
            // 随时类型示例（原生）
            jumpService(event.getFunctionModuleInfo());
        } else if (event.isParkService()) {
            // 滚动至周边生活
            isJumpParkView = true;
            loadView(true);
        } else if (event.isSpaceService()) {
            //返回后刷新界面
            loadView(false);

        }
    }

    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mModuleInfoList;

    /**
     * Passes both dialogs to the identity check. A passed identity opens mClickInfo. During
     * review, the module opens only if it is allowed while under review. Otherwise a "under
     * review" toast is shown.
     */
    private void checkStatus(int type) {
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(SpaceFragment.this, mClickInfo);
            }

            @Override
            public void onIdentyAuditting() {
                if (JumpUtils.isIgnoreAuditting(mClickInfo)) {
                    JumpUtils.jumpto(SpaceFragment.this, mClickInfo);
                } else {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            }
        });
    }

    //优惠专区&&抽奖箱
    private void jumpDiscountActivity(ServiceDiscountInfo.MessageDiscountBean detailInfo) {
        // 跳转优惠专区详情
        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
        intent.putExtra("key_html_show_action_bar", false);
        intent.putExtra("key_home_detail_url", "http://203.0.113.10:8089/Pages/NewIndex/Activity/activityDetail.html");
        startActivity(intent);
    }

}
