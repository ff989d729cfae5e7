/*
 * Builds a scrollable service page from several sections that load on their own, and routes taps
 * on its rows to other screens. loadView shows the loading state and calls loadData. loadData
 * clears the working list mTmpList, cancels earlier requests, resets networkCount, then fires the
 * section requests and the synchronous menu step. Each section's success or error callback appends
 * rows to mTmpList and calls loadViewComplete. Only the seventh call moves mTmpList into mList,
 * sorts the rows by item type and hands them to the adapter, so the page appears as a whole rather
 * than section by section. Most failed sections fall back to response strings cached per project
 * name by putCache. Module taps pass through jumpService and an EventBus round trip to an identity
 * check before a screen opens.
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
import com.evritor.community.app.MyApplication;
import com.evritor.community.complain.ComplainDetailActivityNew;
import com.evritor.community.data.LocationProjectBean;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetLogin;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.ChangeProjectElement;
import com.evritor.community.download.CitySwitchElement;
import com.evritor.community.download.ServiceADElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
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
import com.evritor.community.home.NewsCommonActivity;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.invite.InviteDetailActivity;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.notice.NoticeDetailsActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.project.ChangeProjectActivity;
import com.evritor.community.push.ChangeProjectData;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.redflower.RedFlowerListActivity;
import com.evritor.community.repair.RepairDetailNewActivity;
import com.evritor.community.supero.adapter.PersonalServiceAdapter;
import com.evritor.community.supero.data.ScratchCardBean;
import com.evritor.community.supero.data.ServiceActivityInfo;
import com.evritor.community.supero.data.ServiceBusinessInfo;
import com.evritor.community.supero.data.ServiceHeadlineInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.data.ServiceMessageInfo;
import com.evritor.community.supero.data.ServiceRecommendInfo;
import com.evritor.community.supero.download.ScratchCardElement;
import com.evritor.community.supero.download.ServiceActivityElement;
import com.evritor.community.supero.download.ServiceBusinessElement;
import com.evritor.community.supero.download.ServiceMessageElement;
import com.evritor.community.supero.download.ServiceRecommendElement;
import com.evritor.community.supero.food.OptimizationActivity;
import com.evritor.community.supero.helper.ServiceItemHelper;
import com.evritor.community.supero.topline.TopLineContentElement;
import com.evritor.community.supero.topline.TopLineContentListBean;
import com.evritor.community.supero.topline.TopLineHomeContentListBean;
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
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements PromptDialog.OnPromptClickListener so the identity prompt's confirm button, handled
 * in onPromptClick, can start the identity flow or refuse it for enterprise accounts.
 */
public class PersonalServiceFragment extends BaseFragment implements PromptDialog.OnPromptClickListener, SimpleImmersionOwner {
    private final static String TAG = "PersonalServiceFragment";

    /**
     * Views bound by ButterKnife in onCreateView. mLoadStateView covers the page during a full
     * load, and mUiContainer stays hidden until loadViewComplete reveals it.
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.refresh_view)
    MPtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.listview_pull_to_refresh)
    RecyclerView mRefreshableView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    /**
     * One request element per network call. The same instances are passed to cancelPendingRequests
     * in loadData and onDestroy, so each must exist before the first load and must not be replaced
     * afterwards.
     */
    private CitySwitchElement mCitySwitchElement;
    private ServiceADElement mServiceADElement;
    private ServiceMessageElement mServiceMessageElement;
    private ServiceActivityElement mServiceActivityElement;
    private TopLineContentElement mTopLineContentElement;
    private ServiceRecommendElement mServiceRecommendElement;
    private ScratchCardElement mScratchCardElement;
    private ServiceBusinessElement mServiceBusinessElement;
    /**
     * mAdapter holds the rows and mRecyclerAdapterWithHF wraps it for the RecyclerView; both are
     * created once, on the first completed load, and later rounds only swap the data.
     */
    private PersonalServiceAdapter mAdapter;
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    /**
     * Kept across view recreation. onCreateView inflates and registers with EventBus only while
     * this is null, so a returning fragment reuses the same view tree and registers once.
     */
    private View mRoot;

    /**
     * Dialogs that the identity check in checkStatus may show. They are built in onCreate so they
     * exist before any tap can reach checkStatus.
     */
    private PromptDialog mPromptDialog;
    private NoticeUIT003Dialog noticeUIT003Dialog;

    private ChangeProjectElement changeProjectElement;

    /**
     * Passed to both ServiceItemHelper.getServiceMenuItem and addServiceMenu as the icon limit.
     */
    private final int MENU_LIMIT = 4; //默认添加4个图标

    private Unbinder mUnBinder;

    /**
     * Head module whose entries fill the menu. setFunctionModule must supply it before the first
     * load, because initServiceMenu calls getId on it without a null check. When its id is empty,
     * initServiceMenu replaces it with the copy cached for the current project.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    /**
     * Fast-entrance module groups received through onEvent. Only the first module of the first
     * group is used, when the more-menu row is tapped.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mModuleInfoList;

    /**
     * Disk cache holding the raw section responses and the menu head module, all keyed by a prefix
     * plus the trimmed project name.
     */
    private ACache mCache;
    /**
     * Project name used in the SERVICE_* cache keys of the section loaders. It is read from
     * CacheUtils on each onCreateView, whereas the menu cache key uses mProjectName from initview.
     */
    private String projectName = "";

    TextView btn_search = null;

    /**
     * Rows currently shown by the adapter. At the end of each load round the completed mTmpList
     * replaces it.
     */
    private List<ServiceItemBean> mList = new ArrayList<ServiceItemBean>();

    /**
     * True during a full load started by loadView, and then completion reveals mUiContainer. False
     * means a pull refresh or a retry, whose completion closes the refresh header instead.
     */
    private boolean isLoading = false;

    /**
     * Module waiting for the identity check. jumpService or setClickInfo sets it, and checkStatus
     * opens it once the check passes.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;

    /**
     * Project name for the menu cache key. It is taken from CacheUtils, or from preferences when
     * CacheUtils has none.
     */
    private String mProjectName;

    private View.OnClickListener mListener;

    /**
     * Completion counter for the current round. loadData resets it to 0, and loadViewComplete
     * builds the page when it reaches 7.
     */
    int networkCount = 0;
    /**
     * Working list the section callbacks append to during a round. loadViewComplete hands it to
     * mList and sets it to null, and the next loadData creates a new one.
     */
    private List<ServiceItemBean> mTmpList;

    /**
     * City-switch dialog. changeProject dismisses it, and so does the project picker when it
     * returns with no data.
     */
    private CustomDialog mDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. The
     * background threads in initEvent post here so the refresh (what 0) or the load-more (what 1)
     * is finished on that thread. Messages that arrive after the views are gone are dropped by the
     * null check.
     */
    private Handler mHandler = new Handler() {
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
                }
            }
        }
    };

    /**
     * Sets the module that checkStatus later opens once identity passes or auditing may be
     * skipped.
     */
    public void setClickInfo(RetFunctionModuleNavigate.FunctionModuleInfo clickInfo) {
        this.mClickInfo = clickInfo;
    }

    public static PersonalServiceFragment newInstance() {
        PersonalServiceFragment homeFragment = new PersonalServiceFragment();
        return homeFragment;
    }

    /**
     * Must be called before onActivityCreated starts the first load; see mModuleInfo.
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo module) {
        this.mModuleInfo = module;
    }

    /**
     * This fragment is registered as the prompt's click listener, so its confirm button reaches
     * onPromptClick. A tap outside the prompt cancels it.
     */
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
            mRoot = inflater.inflate(R.layout.fragment_personal_service, container, false);
            // 避免重复注册而出现异常
            EventBus.getDefault().register(this);
            LogUtils.i(TAG, "重新创建视图");
        }
        LogUtils.i(TAG, "项目ID:" + CacheUtils.getProjectId());
        LogUtils.i(TAG, "项目名称:" + CacheUtils.getProjectName());
        // Refreshed on every view creation, so the section cache keys follow whatever project name
        // CacheUtils held at that moment.
        projectName = CacheUtils.getProjectName();
        mCache = ACache.get(getActivity());
        // Binds on every call, including when mRoot is reused, so the @BindView fields always
        // point into mRoot.
        mUnBinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e(TAG, "onActivityCreated...");
        // Order matters here. initEvent creates mListener, which the adapter receives on the first
        // completed load. initData creates the request elements that loadData uses and cancels, so
        // both must run before loadView.
        initview();
        initEvent();
        initData();
        loadView();
    }

    @Override
    public void initView() {
        LogUtils.e(TAG, "initView");
    }

    /**
     * Configures the pull-to-refresh layout and the vertical list, then settles the project name
     * used for the menu cache.
     */
    private void initview() {
        LogUtils.i(TAG, "initHomeView");
        mLoadStateView.setType(1);
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);// 设置上次刷新时间相关联的对象
        // With ratio 1.2 the header must be pulled to 1.2 times its height before a release starts
        // a refresh, and resistance 1.7 slows how far a finger drag moves it.
        mPtrClassicFrameLayout.setResistance(1.7f);// 设置下拉时的阻力
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // Animation durations in milliseconds: 200 to return the header and 800 to close it.
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setDurationToCloseHeader(800);
        // pull to refresh
        mPtrClassicFrameLayout.setPullToRefresh(false);
        // keep header if fresh is complete
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
        // Horizontal drags inside the list do not start a vertical pull.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mRefreshableView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mProjectName = CacheUtils.getProjectName();
        // When CacheUtils has no name, the last name saved to preferences is used. Otherwise the
        // current name is saved there, so a later empty cache still has a fallback.
        if (TextUtils.isEmpty(mProjectName)) {
            mProjectName = PreferencesUtils.getUserProjectName(getActivity());
        } else {
            PreferencesUtils.putUserProjectName(getContext(), mProjectName);
            LogUtils.i(TAG, "用户项目1: " + PreferencesUtils.getUserProjectName(getActivity()));
        }
        LogUtils.i(TAG, "当前项目名称" + mProjectName);
        if (btn_search != null) {
            btn_search.setFocusable(false);
        }
    }

    /**
     * Installs the retry, refresh and load-more handlers, and builds the one click listener shared
     * by all rows.
     */
    private void initEvent() {
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the load view is still loading are ignored, so a retry cannot restart
                // a round already in progress. A retry calls loadData directly, leaving isLoading
                // as it is.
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
                // Online, a pull starts a full new round. Offline, nothing is requested: a
                // background thread posts message 0 with a 1000 ms delay, so the header closes
                // after one second instead of spinning.
                if (Utils.isNetworkConnected(getContext())) {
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
                // Offline, message 1 ends the load-more after one second through the handler.
                if (!Utils.isNetworkConnected(getContext())) {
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

        // Every row shares this listener through setItemClickListener. The row's view tag holds
        // its ServiceItemBean, and the item type decides both the cast and the target screen, so a
        // new row type needs a branch here. Taps inside the fast-double-click window and views
        // with no tag are ignored.
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    LogUtils.i("ServiceItemHelper", "点击了......");
                    ServiceItemBean item = (ServiceItemBean) v
                            .getTag();
                    if (item != null) {
                            if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER) {
                                // A native banner is turned into a module by jumpAD, so it goes
                                // through the same gating in jumpService as a menu tap.
                                ServiceADInfo info = (ServiceADInfo) item;
                                info.print();
                                jumpAD(info);
                                LogUtils.i(TAG, "跳原生界面");
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER_WEB) {
                                // For a web banner, the ServiceNewsInfo overload of jumpAD, chosen
                                // by the cast's static type, picks the page by banner kind.
                                ServiceADInfo.ServiceNewsInfo info = (ServiceADInfo.ServiceNewsInfo) item;
                                info.print();
                                jumpAD(info);
                                LogUtils.i(TAG, "跳H5界面");
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MENU) {
                                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) item;
                                info.print();
                                jumpService(info);
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MENU_MORE_ICON) {
                                // Posts the plain integer 4 on EventBus. This fragment's own
                                // onEvent accepts only HomeRefreshEvent, so it is not handled
                                // here.
                                EventBus.getDefault().post(4);
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MENU_MORE) {
                                // Opens the service editor with the head module and, once
                                // fast-entrance groups have arrived, the first module of the first
                                // group; that group must hold at least one module. An OK result
                                // reloads the page through onActivityResult.
                                Intent intent = new Intent(getContext(), EditServiceActivity.class);
                                intent.putExtra("key_code_edit_module_head", mModuleInfo);
                                if (mModuleInfoList != null && !mModuleInfoList.isEmpty()) {
                                    RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = mModuleInfoList.get(0).getModules().get(0);
                                    intent.putExtra("key_code_fast_module", functionModuleInfo);
                                    LogUtils.i(TAG, "mModuleInfo:" + mModuleInfo);
                                    LogUtils.i(TAG, "functionModuleInfo:" + functionModuleInfo);
                                }
                                startActivityForResult(intent, IntentUtil.REQUEST_CODE_EDIT_MODULE);
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_INVITATION) {//邀约
                                // Message rows open their detail screen by id. Each jump helper
                                // opens nothing when the id is empty.
                                ServiceMessageInfo.MessageInvitationInfo info = (ServiceMessageInfo.MessageInvitationInfo) item;
                                info.print();
                                jumpInvitation(info.getId());
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REWARD) {//打赏
                                ServiceMessageInfo.MessageRewardInfo info = (ServiceMessageInfo.MessageRewardInfo) item;
                                info.print();
                                jumpReward(info.getId());
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_ANNOUNCEMENT) {//通告
                                ServiceMessageInfo.MessageAnnouncementInfo info = (ServiceMessageInfo.MessageAnnouncementInfo) item;
                                info.print();
                                jumpNoticeDetail(info.getId());
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_SUB) {//预约
                                ServiceMessageInfo.MessageSubInfo info = (ServiceMessageInfo.MessageSubInfo) item;
                                info.print();
                                jumpSubDetail(info.getId());
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_CMPLAIN) {//投诉
                                ServiceMessageInfo.MessageCmplainInfo info = (ServiceMessageInfo.MessageCmplainInfo) item;
                                info.print();
                                jumpComplainDetail(info.getId());
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REPAIR) {//维修
                                ServiceMessageInfo.MessageRepairInfo info = (ServiceMessageInfo.MessageRepairInfo) item;
                                info.print();
                                jumpRepairDetail(info.getId());
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_ACTIVITY) {//企业活动
                                ServiceActivityInfo.ActivityDetailInfo info = (ServiceActivityInfo.ActivityDetailInfo) item;
                                info.print();
                                jumpActivity(info);
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD) {
                                jumpActivityMore();
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_RECOMMEND) {//推荐商品
                                ServiceRecommendInfo.RecommendProductInfo info = (ServiceRecommendInfo.RecommendProductInfo) item;
                                info.print();
                                jumpProduct(info.getId());
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_RECOMMEND_HEAD) {//推荐商品更多
                                ServiceRecommendInfo info = (ServiceRecommendInfo) item;
                                // The recommend section's head row is the ServiceRecommendInfo
                                // itself, so its business name and code feed the more page.
                                jumpProductMore(info);
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD) {//跑马灯
                                Intent intent = new Intent(getContext(), TopLineNewsActivity.class);
                                startActivity(intent);
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE) {//资讯
                                TopLineContentListBean.ShowDataBean info = (TopLineContentListBean.ShowDataBean) item;
                                info.print();
                                // Headline rows open by template type. A type other than NEWS, VR
                                // or EDU opens nothing.
                                if ("NEWS".equals(info.getTempletType())) {
                                    jumpHeadlineDetail(info.getId());
                                } else if ("VR".equals(info.getTempletType())) {
                                    jumpVRDetail(info.getId(), info.getVrId(), info.getVrTempletTitle());
                                } else if ("EDU".equals(info.getTempletType())) {
                                    jumpEdu(info.getId());
                                }
                            } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_SERVICE_HEAD) {//企业服务
                                Intent intent = new Intent(getContext(), EnterpiseServiceListActivity.class);
                                startActivity(intent);
                            }
                    }
                }
            }
        };
    }

    /**
     * Creates the request elements once per activity creation. loadData and onDestroy cancel
     * through these same instances, so they are not recreated on refresh.
     */
    private void initData() {
        mCitySwitchElement = new CitySwitchElement();
        mServiceADElement = new ServiceADElement();
        mServiceMessageElement = new ServiceMessageElement();
        mServiceActivityElement = new ServiceActivityElement();
        mTopLineContentElement = new TopLineContentElement();
        mServiceRecommendElement = new ServiceRecommendElement();
        mScratchCardElement = new ScratchCardElement();
        mServiceBusinessElement = new ServiceBusinessElement();
        changeProjectElement = new ChangeProjectElement();
    }

    /**
     * Adds the menu rows to mTmpList and counts as one of the seven completions. A head module
     * with an id is cached as JSON under SERVICE_HEAD plus the trimmed mProjectName. A module with
     * an empty id falls back to that cached copy for the same project, when one parses.
     */
    private void initServiceMenu() {
        ServiceItemHelper.getServiceMenuItem(mModuleInfo, MENU_LIMIT).getList();
        LogUtils.i(TAG, "mModuleInfo:" + mModuleInfo);
        if (!TextUtils.isEmpty(mModuleInfo.getId())) {
            String headStr = new Gson().toJson(mModuleInfo);
            putCache("SERVICE_HEAD" + mProjectName.toString().trim(), headStr);
        } else {
            String headModule = mCache.getAsString("SERVICE_HEAD" + mProjectName.toString().trim());
            Gson gson = new Gson();
            // Gson returns null for a null string, so with nothing cached mModuleInfo stays as it
            // was.
            RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = gson.fromJson(headModule, new com.google.gson.reflect.TypeToken<RetFunctionModuleNavigate.FunctionModuleInfo>() {
            }.getType());
            ServiceItemHelper.getServiceMenuItem(functionModuleInfo, MENU_LIMIT).getList();
            if (functionModuleInfo != null) {
                mModuleInfo = functionModuleInfo;
            }
        }
        // Menu rows, blank rows and the more-icon row are appended here. Their final position
        // comes from the sort in loadViewComplete, not from this order.
        ServiceItemHelper.addServiceMenu(mTmpList, mModuleInfo, MENU_LIMIT);
        ServiceItemHelper.addServiceBlankMENU(mTmpList);
        ServiceItemHelper.addServiceBlankMENUICON(mTmpList);
        loadViewComplete();
    }

    /**
     * Gives the adapter the shared click listener and this fragment. It is called once, when the
     * adapter is first created.
     */
    private void setItemClickListener() {
        mAdapter.setOnItemClickListener(mListener);
        mAdapter.setFragmentt(this);
    }

    /**
     * Full load: the loading view covers the page, and isLoading makes the completion reveal the
     * page instead of ending a pull refresh.
     */
    private void loadView() {
        ViewUtil.gone(mUiContainer);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        isLoading = true;
        loadData();
    }

    private boolean loadCache() {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        boolean isSucceed = false;
        String banner = mCache.getAsString("SERVICE_BANNER_P" + projectName.toString().trim());
        if (!TextUtils.isEmpty(banner)) {
            ServiceADInfo info = mServiceADElement.parseResponseData(banner);
            ServiceItemHelper.addServiceBanner(mList, info);
            isSucceed = true;
            LogUtils.i(TAG, "info:" + info);
        } else {
            ServiceItemHelper.addServiceBanner(mList, null);
        }

        String message = mCache.getAsString("SERVICE_MESSAGE" + projectName.toString().trim());
        if (!TextUtils.isEmpty(message)) {
            ServiceMessageInfo info = mServiceMessageElement.parseResponseData(message);
            ServiceItemHelper.addServiceMessage(mList, info);
            isSucceed = true;
        }

        String activity = mCache.getAsString("SERVICE_ACTIVITY" + projectName.toString().trim());
        if (!TextUtils.isEmpty(activity)) {
            ServiceActivityInfo info = mServiceActivityElement.parseResponseData(activity);
            ServiceItemHelper.addServiceActivity(mList, info);
            isSucceed = true;
        }

        String headline = mCache.getAsString("SERVICE_HEADLINE" + projectName.toString().trim());
        if (!TextUtils.isEmpty(headline)) {
            ServiceHeadlineInfo info = mTopLineContentElement.parseResponseData(headline);
            ServiceItemHelper.addServiceHeadline(mList, info);
            isSucceed = true;
        }

        String recommend = mCache.getAsString("SERVICE_RECOMMEND" + projectName.toString().trim());
        if (!TextUtils.isEmpty(recommend)) {
            ServiceRecommendInfo info = mServiceRecommendElement.parseResponseData(recommend);
            ServiceItemHelper.addServiceRecommend(mList, info);
            isSucceed = true;
        }
        if (isSucceed) {
            ServiceItemHelper.addServiceBlank(mList);
        }
        return isSucceed;
    }

    private void loadData() {
        // Reuses the working list when one exists. A new list is needed when the previous round
        // has already handed it to mList and set it to null.
        if (mTmpList == null) {
            mTmpList = new ArrayList<>();
        } else {
            mTmpList.clear();
        }
        // The counter must be reset before any request is queued. Requests still pending from an
        // earlier round are cancelled first, so their responses do not add to the new count.
        MyApplication.getInstance().cancelPendingRequests(mServiceADElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceMessageElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceActivityElement);
        MyApplication.getInstance().cancelPendingRequests(mTopLineContentElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceRecommendElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceBusinessElement);
        networkCount = 0;
        // Six section requests follow, and each calls loadViewComplete once on success and once on
        // error. initServiceMenu then counts once synchronously: 6 + 1 = 7, the threshold in
        // loadViewComplete. getProjectList does not count.
        getServiceAD();
        getServiceMessage();
        getServiceActivity();
        getEnterpriseHeadline();
        getServiceRecommend();
        getServiceBusiness();
        initServiceMenu();
        getProjectList();
    }

    //切换项目
    private void getProjectList() {
        // Refreshes the project list held by CacheUtils for project switching, and never calls
        // loadViewComplete, so the page does not wait for it. An UnkonwStatusException stores an
        // empty list; other errors leave the stored list as it was.
        ListStringRequest request = new ListStringRequest(changeProjectElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                List<ChangeProjectData.ProjectInfo> info = changeProjectElement.parseData(s);
                CacheUtils.setProjectInfo(info);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                if (volleyError instanceof UnkonwStatusException) {
                    List<ChangeProjectData.ProjectInfo> info = new ArrayList<>();
                    CacheUtils.setProjectInfo(info);
                }
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * On success, adds a search-top row holding the raw banner info, then the helper's banner
     * rows. On an UnkonwStatusException, code 001 adds the banner rows the helper builds from
     * null, and any other code uses the cached SERVICE_BANNER_P string if there is one. Other
     * errors add no banner rows. Both paths count once.
     */
    private void getServiceAD() {
        mServiceADElement.setParams(CacheUtils.getProjectId(), "1");
        ListStringRequest serviceADRequest = new ListStringRequest(mServiceADElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceADInfo info = mServiceADElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                // When the working list exists, an ITEM_TYPE_FIRM_SEARCH_TOP item holding the raw banner
                // info is added next to the banner rows built by the helper.
                if (mTmpList != null) {
                    ServiceItemBean itemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_FIRM_SEARCH_TOP);
                    itemBean.setInfo(info);
                    mTmpList.add(itemBean);
                }
                ServiceItemHelper.addServiceBanner(mTmpList, info);
                LogUtils.i(TAG, "有配置默认banner");
                ServiceItemHelper.addServiceBannerSolder(mTmpList, info);
                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                if (volleyError instanceof UnkonwStatusException) {
                    String code = ((UnkonwStatusException) volleyError).getCode();
                    if ("001".equals(code)) {//没有配置默认banner
                        ServiceItemHelper.addServiceBanner(mTmpList, null);
                        LogUtils.i(TAG, "没有配置默认banner");
                    } else {
                        String banner = mCache.getAsString("SERVICE_BANNER_P" + projectName.toString().trim());
                        if (!TextUtils.isEmpty(banner)) {
                            LogUtils.i(TAG, "网络出错,但有该项目缓存");
                            ServiceADInfo info = mServiceADElement.parseResponseData(banner);
                            ServiceItemHelper.addServiceBanner(mTmpList, info);
                        }
                    }
                }
                loadViewComplete();
            }
        });
        MyApplication.getInstance().addToRequestQueue(serviceADRequest);
    }

    private void getServiceMessage() {
        // Success caches the raw response under SERVICE_MESSAGE plus the project name, then adds
        // the message rows and a blank row. On any error the cached string, when present, is
        // parsed into the same rows. Either way one completion is counted.
        ListStringRequest messageRequest = new ListStringRequest(mServiceMessageElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceMessageInfo info = mServiceMessageElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                // The raw string is cached even when it parsed to null.
                putCache("SERVICE_MESSAGE" + projectName.toString().trim(), s);
                ServiceItemHelper.addServiceMessage(mTmpList, info);
                ServiceItemHelper.addServiceBlankMessage(mTmpList);
                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                String message = mCache.getAsString("SERVICE_MESSAGE" + projectName.toString().trim());
                if (!TextUtils.isEmpty(message)) {
                    ServiceMessageInfo info = mServiceMessageElement.parseResponseData(message);
                    ServiceItemHelper.addServiceMessage(mTmpList, info);
                    ServiceItemHelper.addServiceBlankMessage(mTmpList);
                }
                loadViewComplete();
            }
        });
        MyApplication.getInstance().addToRequestQueue(messageRequest);
    }

    //企业活动
    private void getServiceActivity() {
        // Same pattern as the message loader, using the list parser and the SERVICE_ACTIVITY key.
        // No blank row is added on either path.
        ListStringRequest activityRequest = new ListStringRequest(mServiceActivityElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceActivityInfo info = mServiceActivityElement.parseResponseDataList(s);
                if (info != null) {
                    info.print();
                }
                putCache("SERVICE_ACTIVITY" + projectName.toString().trim(), s);
                ServiceItemHelper.addServiceActivityList(mTmpList, info);
                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                String activity = mCache.getAsString("SERVICE_ACTIVITY" + projectName.toString().trim());
                if (!TextUtils.isEmpty(activity)) {
                    ServiceActivityInfo info = mServiceActivityElement.parseResponseDataList(activity);
                    ServiceItemHelper.addServiceActivityList(mTmpList, info);
                }
                loadViewComplete();
            }
        });
        MyApplication.getInstance().addToRequestQueue(activityRequest);
    }

    //企业头条资讯
    private void getEnterpriseHeadline() {
        // Same pattern with the SERVICE_HEADLINE key. On error only the cached headlines are
        // added, without the blank row that success adds.
        ListStringRequest activityRequest = new ListStringRequest(mTopLineContentElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                TopLineHomeContentListBean info = mTopLineContentElement.parseResponseShowData(s);
                if (info != null) {
                    info.print();
                }
                putCache("SERVICE_HEADLINE" + projectName.toString().trim(), s);
                ServiceItemHelper.addServiceHeadlineHome(mTmpList, info);
                ServiceItemHelper.addServiceHeadlineBlank(mTmpList);
                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                String line = mCache.getAsString("SERVICE_HEADLINE" + projectName.toString().trim());
                if (!TextUtils.isEmpty(line)) {
                    TopLineHomeContentListBean info = mTopLineContentElement.parseResponseShowData(line);
                    ServiceItemHelper.addServiceHeadlineHome(mTmpList, info);
                }
                loadViewComplete();
            }
        });
        MyApplication.getInstance().addToRequestQueue(activityRequest);
    }

    //推荐商品, 有刮奖信息时跳转刮奖
    private void getServiceRecommend() {
        // Success caches the response, adds the recommend rows and a blank row, then may start the
        // scratch-card flow. On error the cached rows are added when present, and the blank row is
        // always added.
        ListStringRequest activityRequest = new ListStringRequest(mServiceRecommendElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceRecommendInfo info = mServiceRecommendElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                putCache("SERVICE_RECOMMEND" + projectName.toString().trim(), s);

                ServiceItemHelper.addServiceRecommend(mTmpList, info);
                ServiceItemHelper.addServiceBlank(mTmpList);
                // Runs on every successful recommend response, so each refresh can lead to the
                // scratch-card screen. jumpScratchOff opens nothing without a game id.
                if (info != null) {
                    jumpScratchOff(info.getGameId(), info.getMetaData());
                }
                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                String recommend = mCache.getAsString("SERVICE_RECOMMEND" + projectName.toString().trim());
                if (!TextUtils.isEmpty(recommend)) {
                    ServiceRecommendInfo info = mServiceRecommendElement.parseResponseData(recommend);
                    ServiceItemHelper.addServiceRecommend(mTmpList, info);
                }
                ServiceItemHelper.addServiceBlank(mTmpList);
                loadViewComplete();
            }
        });
        MyApplication.getInstance().addToRequestQueue(activityRequest);
    }

    /**
     * The response is parsed and logged but adds no rows. The request still counts once toward the
     * seven completions, so the page waits for it.
     */
    private void getServiceBusiness() {
        ListStringRequest activityRequest = new ListStringRequest(mServiceBusinessElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceBusinessInfo info = mServiceBusinessElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                if (volleyError instanceof UnkonwStatusException) {
                    ((UnkonwStatusException) volleyError).getCode();
                }
                loadViewComplete();
            }
        });
        MyApplication.getInstance().addToRequestQueue(activityRequest);
    }

    /**
     * Runs at the end of each section callback. When the round is complete it builds the page and
     * hands it to the adapter.
     */
    private void loadViewComplete() {
        networkCount++;
        // Any call while the counter is below 7 only counts and returns. When initServiceMenu is
        // run outside loadData (after a module refresh event), it also adds one to the same
        // counter.
        if (networkCount < 7) {
            return;
        } else {
            networkCount = 0;
        }

        // The previous list object is emptied before mList takes the new one. mTmpList is set to
        // null so the next loadData starts a new working list.
        if (mList != null) {
            mList.clear();
        }
        mList = mTmpList;
        mTmpList = null;
        if (mList != null) {
            // Rows are ordered by their item-type values, so section order on screen comes from
            // those constants, not from which response arrived first. Collections.sort is stable,
            // so rows of one type keep their insertion order. For example, rows appended with
            // types 5, 2, 5, 1 end up as 1, 2, 5, 5, and the two 5s keep their order.
            Collections.sort(mList, new Comparator<ServiceItemBean>() {
                @Override
                public int compare(ServiceItemBean o1, ServiceItemBean o2) {
                    return o1.getItemType() - o2.getItemType();
                }
            });
            // The first completion creates the adapter and its header-footer wrapper; later rounds
            // only replace the data and notify.
            if (mAdapter == null) {
                mAdapter = new PersonalServiceAdapter(mList);
                setItemClickListener();
                mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);
                mRefreshableView.setAdapter(mRecyclerAdapterWithHF);
            } else {
                mAdapter.setNewData(mList);
                mAdapter.notifyDataSetChanged();
            }

            // isLoading tells a full load from a refresh or retry. Only a full load hid
            // mUiContainer, so only it reveals the container again.
            if (isLoading) {
                isLoading = false;
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
            } else {
                mPtrClassicFrameLayout.refreshComplete();
            }

            // Runs after every completed round, but acts only while HomeActivity.isSwitchCity is
            // set.
            checkCity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult请求码" + requestCode + "返回码" + resultCode + "数据" + data);
        // The project picker returned OK: the chosen id and name become the current project. The
        // local projectName shadows the field, which is left unchanged.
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
            // After the service editor returns OK, the page is reloaded so the menu is rebuilt from
            // mModuleInfo.
            loadData();
        }
    }

    /**
     * EventBus calls this for each posted HomeRefreshEvent. The first matching branch wins, and
     * several branches only log.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isHomeFoodRefresh()) {
            LogUtils.d(TAG, "HomeFoodRefresh初始化");
        } else if (event.isGetLatestHomeNews()) {
            LogUtils.d(TAG, "GetLatestHomeNews初始化");
        } else if (event.isLoginSuccessByNetwokrReconnect()) {
            LogUtils.d(TAG, "LoginSuccessByNetwokrReconnect初始化");
        } else if (event.isGetDefaultProject()) {
            LogUtils.i(TAG, "isGetDefaultProject");
        } else if (event.isRedFlowerPaySuccess()) {
            //红花支付成功
            LogUtils.i(TAG, "....");
            // autoRefresh starts the pull-refresh handler, which reloads the page through
            // loadData. It is skipped while a refresh is already running.
            if (mPtrClassicFrameLayout != null && !mPtrClassicFrameLayout.isRefreshing()) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        } else if (event.isRefreshFunctionModule()) {
            LogUtils.e(TAG, "isRefreshFunctionModule...");
            // Fetches the updated module by its code and rebuilds the menu rows. As the counter
            // note in loadViewComplete says, this adds one completion outside a loadData round.
            if (mModuleInfo != null) {
                mModuleInfo = FunctionModel.getInstance().getFuncModule(mModuleInfo.getCode());
                initServiceMenu();
            }
        } else if (event.isRefreshLatestStatus()) {
            // Only an event whose data equals this fragment's name, the value getLatestState
            // posts, runs the identity check for mClickInfo.
            if (event.getEventData().equals("PersonalServiceFragment")) {
                checkStatus(0);
            }
        } else if (event.isFastEntrance()) {
            // Stores the fast-entrance modules, which the ITEM_TYPE_MENU_MORE click passes on to the editor.
            mModuleInfoList = event.getModuleList();
        } else if ("type_function_module_info".equals(event.getEventType())) {
            // Opens the module carried by the event through the same gating as a row tap.
            jumpService(event.getFunctionModuleInfo());
        }
    }

    /**
     * Uses the first project of the cached login as the reference city and starts one location
     * check each time the flag is set. The flag is cleared only when that project exists, so a
     * missing login or project leaves it set, and the check is retried after the next completed
     * round.
     */
    private void checkCity() {
        if (HomeActivity.isSwitchCity) {
            RetLogin.LoginInfo loginInfo = LoginCacheUtil.getLoginInfo();
            if (loginInfo != null) {
                List<RetLogin.ProjectInfo> projectList = loginInfo.getProject();
                if (projectList != null && projectList.size() > 0) {
                    final RetLogin.ProjectInfo projectInfo = projectList.get(0);
                    if (projectInfo != null) {
                        LogUtils.i(TAG, "认证:" + projectInfo);
                        getLocation(projectInfo.getRegionCode());
                        HomeActivity.isSwitchCity = false;
                    }
                }
            }
        }
    }

    //切换城市,当前默认项目和定位不一致
    private void getLocation(final String myCity) {
        // Proceeds only when both strings are non-empty and the located city does not contain
        // myCity, which checkCity fills from the project's region code. It then asks the server
        // for projects in the located city.
        LocationUtils.getInstance().startLocation(getContext(), new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean ret, String city, double lat, double lon) {
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(myCity)) {
                    if (!city.contains(myCity)) {
                        LogUtils.i(TAG, "不在同一个城市");
                        getLocationCityProject(city);
                    }
                }
            }
        });
    }

    /**
     * The element is given the located city name before the request is queued. An error only logs
     * and shows no dialog.
     */
    private void getLocationCityProject(final String city) {
        mCitySwitchElement.setCName(city);
        ListStringRequest request = new ListStringRequest(mCitySwitchElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                LocationProjectBean locationProjectBean = gson.fromJson(s, new TypeToken<LocationProjectBean>() {
                }.getType());
                LogUtils.i(TAG, "获取定位城市的项目个数" + locationProjectBean);
                if (locationProjectBean != null) {
                    // Type 2 shows nothing. Types 1 and 3, and any other value, show the same
                    // switch dialog.
                    switch (locationProjectBean.getProjectNumType()) {
                        case "1":
                            showSwitchCityDialog(locationProjectBean, city);
                            break;
                        case "2"://0个项目
                            LogUtils.i(TAG, "该城市没有项目,不用弹框提示");
                            break;
                        case "3":
                            showSwitchCityDialog(locationProjectBean, city);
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
                LogUtils.i(TAG, "获取该城市的项目个数失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Shows a city-switch prompt. Cancel dismisses it, and what OK does depends on the project
     * count type.
     */
    private void showSwitchCityDialog(final LocationProjectBean locationProjectBean, final String city) {
        mDialog = new CustomDialog(getContext(), R.style.customDialog,
                R.layout.switch_city);
        mDialog.show();
        TextView cancel = (TextView) mDialog.findViewById(R.id.cancel);
        TextView ok = (TextView) mDialog.findViewById(R.id.ok);
        TextView content = (TextView) mDialog.findViewById(R.id.dialog_content);
        content.setText(Utils.getString(R.string.welcome) + city + Utils.getString(R.string.is_change_project));
        // Type 1 opens the project picker for the located city, with the result handled in
        // onActivityResult. Type 3 switches straight to the single project returned. For other
        // types OK does nothing and the dialog stays open.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 多个项目
                if ("1".equals(locationProjectBean.getProjectNumType())) {
                    Intent intent = new Intent(getActivity(), ChangeProjectActivity.class);
                    intent.putExtra("key_code_location_city", city);
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_PROJECT);
                } // 单个项目
                else if ("3".equals(locationProjectBean.getProjectNumType())) {
                    changeProject(locationProjectBean.getProjectId(), locationProjectBean.getBuildName());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void showView(int status) {

    }

    @Override
    public void resetView() {
    }

    /**
     * Stores the new project in CacheUtils and preferences, then reloads this page behind the full
     * loading view. It also posts the project-picture event and reloads the function navigation
     * and IM data.
     */
    private void changeProject(String projectId, String projectName) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        CacheUtils.setProjectId(projectId);
        CacheUtils.setProjectName(projectName);
        PreferencesUtils.putUserProjectName(getContext(), projectName);
        LogUtils.i(TAG, "Status:" + CacheUtils.getStatus());
        // Status 0 also saves the project id to preferences. Status 1 runs an identity check whose
        // callbacks only log.
        if (CacheUtils.getStatus().equals("0")) {
            PreferencesUtils.putUserProjectId(getContext(), projectId);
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
        // Goes through loadView, so isLoading is set and the page stays hidden until the new round
        // completes.
        onRefreshing();
        EventBus.getDefault().post(new HomeRefreshEvent(projectId, "type_activity_get_project_picture"));
        FunctionModel.getInstance().loadFuncNav();
        GetIMLoginData.getInstance().loadIMData();
    }

    private void onRefreshing() {
        loadView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unregistering here pairs with the single registration in onCreateView, which lasts as long
     * as mRoot does. Pending requests of all nine elements are cancelled, so Volley delivers none
     * of their responses to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mUnBinder != null) mUnBinder.unbind();
        MyApplication.getInstance().cancelPendingRequests(mCitySwitchElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceADElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceMessageElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceActivityElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceRecommendElement);
        MyApplication.getInstance().cancelPendingRequests(mTopLineContentElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceBusinessElement);
        MyApplication.getInstance().cancelPendingRequests(mScratchCardElement);
        MyApplication.getInstance().cancelPendingRequests(changeProjectElement);
    }


    /**
     * Writes on a new thread so disk work stays off the caller. Empty keys and null values are
     * skipped. 2592000 seconds is 30 × 24 × 3600.
     */
    private void putCache(final String key, final String cache) {
        if (!TextUtils.isEmpty(key) && cache != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // 缓存30天
                    mCache.put(key, cache, 2592000);
                }
            }.start();
        }
    }

    /**
     * Hands both dialogs to CacheUtils for the identity check. On a pass it opens mClickInfo.
     * During an audit it opens mClickInfo only when JumpUtils lets that module skip auditing, and
     * otherwise shows a toast.
     */
    private void checkStatus(int type) {
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(PersonalServiceFragment.this, mClickInfo);
            }

            @Override
            public void onIdentyAuditting() {
                if (JumpUtils.isIgnoreAuditting(mClickInfo)) {
                    JumpUtils.jumpto(PersonalServiceFragment.this, mClickInfo);
                } else {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            }
        });
    }

    /**
     * Starts the identity check indirectly: the event carries this fragment's name so that onEvent
     * can pick it out from other latest-status events.
     */
    public void getLatestState(int requestCode) {
        EventBus.getDefault().post(new HomeRefreshEvent("PersonalServiceFragment", "type_get_latest_status"));
    }

    /**
     * Confirm on the identity prompt. Enterprise accounts get an error toast. Other accounts start
     * the identity screen from the host activity with request code 0, so the result goes to the
     * activity's onActivityResult, not this fragment's.
     */
    @Override
    public void onPromptClick(boolean isConfirm) {
        if (isConfirm && !Utils.isFastDoubleClick()) {
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
            } else {
                Intent intent = Utils.getIdentityIntent(getActivity());
                getActivity().startActivityForResult(intent, 0);
            }
        }
    }

    //跳功能模块
    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        // Gates are checked in this order. A forbidden module shows a toast, an unsupported app
        // version opens the market page, and modules JumpUtils marks as ignored open at once. Any
        // other module is stored in mClickInfo for the identity check that getLatestState starts.
        if (JumpUtils.isForbidden(getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(getActivity(), Utils.getString(R.string.unauthorized));
        } else if (!JumpUtils.isSupportVersion(getActivity(), info.getAndroidVersion())) {
            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(getActivity());
        } else if (JumpUtils.isIgnore(info)) {
            //忽略
            JumpUtils.jumpto(this, info);
        } else {
            mClickInfo = info;
            getLatestState(0);
        }
    }

    /**
     * Turns a native banner into a module with its name, business code, code and show type, so it
     * goes through jumpService like a menu tap. A null banner opens nothing.
     */
    private void jumpAD(ServiceADInfo info) {
        if (info != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setName(info.getModuleName());
            moduleInfo.setBusCode(info.getBusCode());
            moduleInfo.setCode(info.getModuleCode());
            moduleInfo.setShowType(info.getShowType());
            jumpService(moduleInfo);
        }
    }

    /**
     * Checks the kinds in this order and takes the first match. News, six and seven open the news
     * page, shake and lottery share one page, and zero goes through jumpZYYX. A banner matching
     * none opens nothing.
     */
    private void jumpAD(ServiceADInfo.ServiceNewsInfo info) {
        if (info != null) {
            if (info.isNews()) {//主页新闻
                jumpNews(info.getNewsUrl());
            } else if (info.isCrazyBuy()) {//疯抢
                jumpCrazyBuy(info.getNewsUrl());
            } else if (info.isGroupon()) {//拼团
                jumpGroupon(info.getNewsUrl());
            } else if (info.isShake()) {//摇一摇
                jumpShakeAndLottery(info.getNewsUrl());
            } else if (info.isLottery()) {
                jumpShakeAndLottery(info.getNewsUrl());
            } else if (info.isSix()) {
                jumpNews(info.getNewsUrl());
            } else if (info.isSeven()) {
                jumpNews(info.getNewsUrl());
            } else if (info.isZero()) {
                jumpZYYX(info);
            }
        }
    }

    /**
     * Same module conversion as jumpAD for native banners, used for web banners of kind zero.
     */
    private void jumpZYYX(ServiceADInfo.ServiceNewsInfo info) {
        if (info != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setName(info.getModuleName());
            moduleInfo.setBusCode(info.getBusCode());
            moduleInfo.setCode(info.getModuleCode());
            moduleInfo.setShowType(info.getShowType());
            jumpService(moduleInfo);
        }
    }

    /**
     * Only this helper wraps the URL with HtmlUtils.getHomeDetailUrl; the crazy-buy, group-on and
     * shake helpers pass the URL as given.
     */
    private void jumpNews(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(url));
            intent.putExtra("key_html_show_action_bar", false);
            startActivity(intent);
        }
    }

    //疯抢
    private void jumpCrazyBuy(String url) {
        // A null or empty URL opens nothing; the same check guards the group-on and shake helpers
        // below.
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), CrazyBuyProductListWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            startActivity(intent);
        }
    }

    //拼团
    private void jumpGroupon(String url) {
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), GroupOnProductWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            startActivity(intent);
        }
    }

    //摇一摇
    private void jumpShakeAndLottery(String url) {
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), ShakeAndLotteryWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            startActivity(intent);
        }
    }

    private void jumpReward(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getContext(), RedFlowerListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Each detail helper below puts the id into its intent as an extra and opens nothing when the
     * id is empty.
     */
    private void jumpInvitation(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
            intent.putExtra("SUBID", id);
            startActivity(intent);
        }
    }

    private void jumpSubDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", id);
            startActivity(intent);
        }
    }

    private void jumpComplainDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), ComplainDetailActivityNew.class);
            // Complaint and repair details use the same extra key for the id.
            intent.putExtra("key_incidentinfo_repair", id);
            startActivity(intent);
        }
    }

    private void jumpRepairDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), RepairDetailNewActivity.class);
            intent.putExtra("key_incidentinfo_repair", id);
            startActivity(intent);
        }
    }

    private void jumpNoticeDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
            intent.putExtra("key_id_notice_detail", id);
            startActivity(intent);
        }
    }

    //企业活动
    private void jumpActivity(ServiceActivityInfo.ActivityDetailInfo info) {
        // Activity rows open the in-app web page built from the activity id, with the action bar
        // hidden.
        if (info != null) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(info.getId()));
            startActivity(intent);
        }
    }

    /**
     * The activity section's head row opens the common news list with a fixed module code and
     * name, not one from the server.
     */
    private void jumpActivityMore() {
        RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
        info.setCode("M040202");
        info.setName("企业活动");
        Intent intent = new Intent(getActivity(), NewsCommonActivity.class);
        intent.putExtra("module_info_state", info);
        startActivity(intent);
    }

    //推荐服务
    private void jumpProduct(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
            intent.putExtra("key_push_food_detail", id);
            startActivity(intent);
        }
    }

    //推荐商品更多
    private void jumpProductMore(ServiceRecommendInfo info) {
        // Only the business name and code are copied into the module passed to the recommend list
        // page.
        RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
        moduleInfo.setName(info.getBusName());
        moduleInfo.setBusCode(info.getBusCode());
        Intent intent = new Intent(getActivity(), OptimizationActivity.class);
        intent.putExtra("key_service_jump_info", moduleInfo);
        startActivity(intent);
    }

    private void jumpHeadlineDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getNewsUrl(id));
            startActivity(intent);
        }
    }

    /**
     * VR rows need both the article id and the VR id. The title is not checked and is passed along
     * as it is.
     */
    private void jumpVRDetail(String id, String vrId, String vrTitle) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(vrId)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getADetails(id, vrId, vrTitle));
            startActivity(intent);
        }
    }

    /**
     * The URL variant depends on whether the device is on Wi-Fi at the moment of the tap.
     */
    private void jumpEdu(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            boolean isWifi = NetworkUtil.isWifi(getContext());
            intent.putExtra("key_home_detail_url", HtmlUtils.getEdu(id, isWifi));
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Server-supplied jump data is parsed and opened directly. Otherwise the draw result is
     * requested by game id, and with no game id nothing opens.
     */
    private void jumpScratchOff(final String gameId, String jumpMeData) {
        if (!TextUtils.isEmpty(gameId)) {
            //后台返回跳转数据
            if (!TextUtils.isEmpty(jumpMeData)) {
                ParserPushData.PushInfo pushInfo = ParserPushData.parseData(jumpMeData);
                CommonJumpUtils.jumpToPage(getContext(), pushInfo);
            }
            else {
                //去请求获取跳转协议
                getScratchOffResult(gameId);
            }
        } else {
            LogUtils.i(TAG, "没有gameId,不跳转");
        }
    }

    /**
     * Opens the scratch-card screen only when the draw count, read through Utils.getPrice, is
     * above zero. A parse that yields null, or a request error, opens nothing.
     */
    private void getScratchOffResult(String gameId) {
        mScratchCardElement.setParams(gameId);
        ListStringRequest request = new ListStringRequest(mScratchCardElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                ScratchCardBean scratchCardBean = gson.fromJson(response, new TypeToken<ScratchCardBean>() {
                }.getType());
                if (scratchCardBean != null) {
                    if (Utils.getPrice(scratchCardBean.getDrawCount()) > 0) {//能刮奖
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
                LogUtils.i(TAG, "获取刮奖结果出错");
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Reports the immersion bar as enabled for this fragment.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
