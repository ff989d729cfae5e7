/*
 * Shows a project's circle page as one scrolling list of discount, circle-activity and forum-post
 * sections, built from Volley responses that are cached per project. On start the list is filled
 * from the cache and then refreshed automatically; if nothing is cached, a loading view is shown
 * while the data is fetched. loadData chains three requests (discount, circle activity, first page
 * of posts) into mTmpList, and each falls back to its cached copy on error; loadViewComplete then
 * sorts that list and swaps it into mList. Pulling up fetches further post pages straight into
 * mList. Item clicks dispatch on item type to detail screens, and module entries pass forbidden,
 * version and identity checks that round-trip through EventBus.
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
import com.evritor.community.supero.adapter.CircleServiceAdapter;
import com.evritor.community.supero.data.ScratchCardBean;
import com.evritor.community.supero.data.ServiceActivityInfo;
import com.evritor.community.supero.data.ServiceAppForumPostsInfo;
import com.evritor.community.supero.data.ServiceCircleActListInfo;
import com.evritor.community.supero.data.ServiceDiscountInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.data.ServiceMessageInfo;
import com.evritor.community.supero.data.ServiceRecommendInfo;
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
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the prompt callback because mPromptDialog is created with this fragment as its
 * listener and is handed to the identity check in checkStatus.
 */
public class CircleFragment extends BaseFragment implements PromptDialog.OnPromptClickListener {

    /**
     * Also sent as the event data in getLatestState, so onEvent can tell which latest-status
     * replies answer this fragment's own requests.
     */
    private static final String TAG = "CircleFragment";
    /**
     * Replaced on every onCreateView, because ButterKnife is bound again each time, and released
     * only in onDestroy.
     */
    private Unbinder mUnBinder;
    /**
     * Kept across view recreation, so the layout is inflated, and EventBus registered, only on the
     * first onCreateView.
     */
    private View mRoot;
    /**
     * Suffix for the SERVICE_DISCOUNT, SERVICE_CIRCLEACT and SERVICE_APPFORUMPOSTS cache keys, so
     * each project reads and writes its own cached sections; re-read in onCreateView and set in
     * changeProject.
     */
    private String projectName="";
    /**
     * Disk cache obtained in onCreateView; loadCache, putCache, the error fallbacks and
     * initServiceMenu all read it, so none of them may run before the view is created.
     */
    private ACache mCache;




    public static CircleFragment newInstance() {
        return new CircleFragment();
    }

    /**
     * Stores the module whose menu initServiceMenu caches and which the menu-more click passes to
     * EditServiceActivity; callers set it before those paths run.
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleFunction) {
        this.mModuleInfo = moduleFunction;
    }

    /**
     * Runs when the identity prompt shown by checkIdentityStatus is answered; a decline does
     * nothing.
     */
    @Override
    public void onPromptClick(boolean confirm) {
        if (confirm) {
            // Drops a confirm that comes too soon after an earlier click, so the verification
            // screen is not opened twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // Enterprise accounts get a toast and stop here, before any identity screen is
            // started.
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                return;
            }
            Intent intent = Utils.getIdentityIntent(getActivity());
            // Started on the activity, not on the fragment, so the result goes to the host
            // activity's onActivityResult and never reaches this fragment's handler.
            getActivity().startActivityForResult(intent, 0);

        }
    }

    /**
     * Sets the same field that jumpService fills before a status check; checkStatus later jumps to
     * whatever is stored here.
     */
    public void setClickInfo(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        mClickInfo = info;
    }




    @Override
    public void initView() {
        // Only logs; the view setup is done in initPageView from onActivityCreated.
        LogUtils.e(TAG, "initView");
    }

    @Override
    public void showView(int type) {

    }


    @Override
    public void resetView() {

    }

    /**
     * Both dialogs are built once per fragment instance and reused by every later checkStatus
     * call.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate...");
        // Registers this fragment as the prompt listener so onPromptClick receives the user's
        // answer.
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(true);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        // The null check means a view recreated after onDestroyView reuses the old root. EventBus
        // is therefore registered once per instance, matching the single unregister in onDestroy.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_circle_service, container, false);
            EventBus.getDefault().register(this);
            LogUtils.i(TAG,"重新创建视图");
        }
        LogUtils.i(TAG, "项目ID" + ":" + CacheUtils.getProjectId());
        LogUtils.i(TAG, "项目名称" +  ":" + CacheUtils.getProjectName());
        // Re-read on each view creation, so the cache keys follow whatever project CacheUtils
        // holds at that moment.
        projectName = CacheUtils.getProjectName() ;
        mCache =  ACache.get(getActivity());
        // Bound again even when mRoot is reused, so the @BindView fields point at the current
        // root's children before onActivityCreated uses them.
        mUnBinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e(TAG, "onActivityCreated...");
        // Order matters: initEvent creates mListener and initData creates the request elements,
        // and loadView needs both (setItemClickListener and loadCache) on its first pass.
        initPageView();
        initEvent();
        initData();

        loadView();
    }

    /**
     * Starts a full reload. Discount, circle activity and first post page run one after another
     * and always end in loadViewComplete, whether each step succeeds or falls back to cache.
     */
    private void loadData() {


        // mTmpList is set to null by every loadViewComplete, so a fresh list is normally made
        // here; clear only matters if a reload starts before the last one swapped.
        if (mTmpList == null)
            mTmpList = new ArrayList<>();
        else
            mTmpList.clear();



        // Entry point of the request chain; each step starts the next one from both its success
        // and its error callback.
        getServiceDiscountMessage();

    }

    /**
     * 初始化界面
     */
    private void initPageView() {
        LogUtils.i(TAG, "initHomeView");

        // The pull settings below make a pull travel 1.7 times harder than the finger, trigger a
        // refresh only after release once past 1.2 header heights, and keep the header visible
        // while data loads.
        mLoadStateView.setType(1);
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setResistance(1.7f);
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setDurationToCloseHeader(800);
        mPtrClassicFrameLayout.setPullToRefresh(false);
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
        // Stops the refresh frame from taking the gesture when the user swipes sideways.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mRefreshableView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Falls back to the name saved in preferences when CacheUtils has none; otherwise the
        // current name is saved so the fallback is up to date next time.
        mProjectName = CacheUtils.getProjectName();
        if (TextUtils.isEmpty(mProjectName)){
            mProjectName = PreferencesUtils.getUserProjectName(getActivity());
        }else{
            PreferencesUtils.putUserProjectName(getContext(), mProjectName);
            LogUtils.i(TAG,"用户项目1: "+PreferencesUtils.getUserProjectName(getActivity()));
        }
        LogUtils.i(TAG, "当前项目名称"+mProjectName);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {



        // Tapping the loading or error view retries the whole reload, unless a load is already
        // running.
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载中时不重复加载
                if (!mLoadStateView.isLoading()) {
                    loadData();
                    LogUtils.i(TAG, "重新加载");
                }
            }
        });




        // Also triggered by loadView's delayed autoRefresh after the cache is shown, so the normal
        // start-up refresh takes this path too.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
                LogUtils.i(TAG, "下拉刷新,加载新的数据");

                // isPullDownRefresh makes loadMoreComplete end the refresh header rather than the
                // load-more footer.
                if (Utils.isNetworkConnected(getContext())) {
                    isPullDownRefresh = true;
                    loadData();
                } else {
                    // The thread only queues message 0 with a one-second delay; mHandler then
                    // closes the refresh header, so offline the spinner shows briefly and the
                    // cached list stays.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            mHandler.sendEmptyMessageDelayed(0 ,1000);
                        }
                    }.start();
                }
            }
        });

        // Fetches the next page of posts only; the other sections are not reloaded on load-more.
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                //上拉加载
                LogUtils.i(TAG, "上拉加载,加载更多数据");

                if (Utils.isNetworkConnected(getContext())) {
                    isPullDownRefresh = false;
                    // Uses mPageNo as left by the last successful page, for example 2 after the
                    // first page loaded.
                    getNextServiceAppForumPostsMessage();

                } else {
                    // Same delayed close as the refresh case, but with message 1, which ends the
                    // load-more state.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            mHandler.sendEmptyMessageDelayed(1 ,1000);
                        }
                    }.start();
                }
            }

        });


        // One listener shared by every item view: the adapter gets it through
        // setItemClickListener, and it branches on the item type of the bean stored in the view's
        // tag.
        mListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks that come too close together are dropped.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                LogUtils.i("ServiceItemHelper", "点击了......");
                // Item views are expected to carry their ServiceItemBean as the tag; a view
                // without one is ignored by the null check below.
                ServiceItemBean info = (ServiceItemBean) v.getTag();

                if (info == null) {
                    return;
                }
                // Each branch casts the tag to the subclass that matches its type constant, so
                // adding a type means adding both a constant check and the matching cast.
                if (info.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER) {


                    // Native banner: turned into a module entry by jumpAD so it goes through
                    // jumpService's checks.
                    ServiceADInfo info1 = (ServiceADInfo) info;
                    info1.print();
                    jumpAD(info1);
                    LogUtils.i(TAG, "跳原生界面");
                }

                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER_WEB) {


                    // Web banner: jumpAD(ServiceNewsInfo) picks the target screen from the
                    // banner's flags.
                    ServiceADInfo.ServiceNewsInfo info1 = (ServiceADInfo.ServiceNewsInfo) info;
                    info1.print();
                    jumpAD(info1);
                    LogUtils.i(TAG, "跳H5界面");
                }
                /**
                 * 九宫格
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_MENU) {

                    // Grid menu entry: goes through jumpService for the forbidden, version and
                    // identity checks.
                    RetFunctionModuleNavigate.FunctionModuleInfo info1 = (RetFunctionModuleNavigate.FunctionModuleInfo) info;
                    info1.print();
                    jumpService(info1);
                }

                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_MENU_MORE) {
                    // The edit screen receives the current head module; the fast-entry module is
                    // added only when a FastEntrance event has already filled mModuleInfoList.
                    Intent intent = new Intent(getContext(), EditServiceActivity.class);
                    intent.putExtra("key_code_edit_module_head", mModuleInfo);
                    if (mModuleInfoList != null && !mModuleInfoList.isEmpty()) {
                        RetFunctionModuleNavigate.FunctionModuleInfo header = mModuleInfoList.get(0);
                        // Takes the first module of the first list entry, so that entry's module
                        // list must hold at least one element.
                        RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = header.getModules().get(0);
                        intent.putExtra("key_code_fast_module", functionModuleInfo);
                        LogUtils.i(TAG, "mModuleInfo:" + mModuleInfo);
                        LogUtils.i(TAG, "functionModuleInfo:" + functionModuleInfo);
                    }
                    // Started for REQUEST_CODE_EDIT_MODULE, so an OK result rebuilds the menu in
                    // onActivityResult.
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_EDIT_MODULE);
                }

                /**
                 * 邀请
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_INVITATION) {
                    ServiceMessageInfo.MessageInvitationInfo info1 = (ServiceMessageInfo.MessageInvitationInfo) info;
                    info1.print();
                    // Message items pass only their id; each jump helper below opens nothing when
                    // the id is empty.
                    jumpInvitation(info1.getId());
                }
                /**
                 * 开红花
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REWARD) {
                    ServiceMessageInfo.MessageRewardInfo info1 = (ServiceMessageInfo.MessageRewardInfo) info;
                    info1.print();
                    jumpReward(info1.getId());
                }
                /**
                 * 公告
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_ANNOUNCEMENT) {
                    ServiceMessageInfo.MessageAnnouncementInfo info1 = (ServiceMessageInfo.MessageAnnouncementInfo) info;
                    info1.print();
                    jumpNoticeDetail(info1.getId());
                }
                /**
                 * 预约
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_SUB) {
                    ServiceMessageInfo.MessageSubInfo info1 = (ServiceMessageInfo.MessageSubInfo) info;
                    info1.print();
                    jumpSubDetail(info1.getId());
                }
                /**
                 * 投诉
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_CMPLAIN) {
                    ServiceMessageInfo.MessageCmplainInfo info1 = (ServiceMessageInfo.MessageCmplainInfo) info;
                    info1.print();
                    jumpComplainDetail(info1.getId());
                }
                /**
                 * 报修
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REPAIR) {
                    ServiceMessageInfo.MessageRepairInfo info1 = (ServiceMessageInfo.MessageRepairInfo) info;
                    info1.print();
                    jumpRepairDetail(info1.getId());
                }

                /**
                 * 活动
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_ACTIVITY) {
                    ServiceActivityInfo.ActivityDetailInfo info1 = (ServiceActivityInfo.ActivityDetailInfo) info;
                    info1.print();
                    // The whole bean is passed, and jumpActivity builds the page URL from its id.
                    jumpActivity(info1);
                }

                /**
                 * 活动更多
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD) {
                    // The activity section header opens the module list screen and needs no data
                    // from the item.
                    jumpActivityMore();

                }
                /**
                 * 超市
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_RECOMMEND) {
                    ServiceRecommendInfo.RecommendProductInfo info1 = (ServiceRecommendInfo.RecommendProductInfo) info;
                    info1.print();
                    // Supermarket product: opens the product detail when the id is non-empty.
                    jumpProduct(info1.getId());

                }

                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_RECOMMEND_HEAD) {
                    ServiceRecommendInfo info1 = (ServiceRecommendInfo) info;
                    // The recommend header carries the business name and code that the "more"
                    // screen needs.
                    jumpProductMore(info1);

                }
                /**
                 * 头条
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD) {

                    // Headline header: opens the full headline list.
                    Intent intent = new Intent(getContext(), TopLineNewsActivity.class);
                    startActivity(intent);
                }

                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE) {
                    TopLineContentListBean.ShowDataBean info1 = (TopLineContentListBean.ShowDataBean) info;
                    info1.print();
                    // Three template types are handled: NEWS opens the news page, VR also needs a
                    // VR id and title, and EDU picks its URL with the Wi-Fi state. Any other type
                    // does nothing.
                    if("NEWS".equals(info1.getTempletType())){
                        jumpHeadlineDetail(info1.getId());
                    }else if("VR".equals(info1.getTempletType())){
                        jumpVRDetail(info1.getId() , info1.getVrId() , info1.getVrTempletTitle());
                    }else if("EDU".equals(info1.getTempletType())){
                        jumpEdu(info1.getId());
                    }

                }
                /**
                 * 社区优惠
                 */
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_DISCOUNT) {
                    ServiceDiscountInfo.MessageDiscountBean info1 = (ServiceDiscountInfo.MessageDiscountBean) info;
                    // Discount items open the coupon detail screen with the bean's id as
                    // coupon_id.
                    Intent intent = new Intent(getContext(), CommissaryDetailActivity.class);
                    intent.putExtra("coupon_id", info1.getId());
                    startActivity(intent);

                }
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS_HEAD) {
                    // Posts header: opened for REQUEST_CODE_BBS, so returning from it reloads the
                    // whole list.
                    jumpCircleAppfprumpostsHead();
                }
                else if (info.getItemType() == ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS) {
                    ServiceAppForumPostsInfo.AppForumPostsInfo info1 = (ServiceAppForumPostsInfo.AppForumPostsInfo) info;
                    // Single post: opens the post page when the bean and its nested post data are
                    // present.
                    jumpCircleAppfprumposts(info1);

                }
            }
        };

    }

    /**
     * Creates the request descriptors that the fetch methods and loadCache parse with; it must run
     * before loadView, which onActivityCreated ensures.
     */
    private void initData() {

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

    }

    /**
     * Rebuilds the grid-menu items. A module with an id is saved as JSON under SERVICE_HEAD plus
     * mProjectName; a module without one makes the method read the JSON saved earlier under that
     * key.
     */
    private void initServiceMenu() {
        ServiceItemHelper.getServiceMenuItem(mModuleInfo, MENU_LIMIT).getList();
        LogUtils.i(TAG, "mModuleInfo:" + mModuleInfo);


        // mModuleInfo must be non-null here, because getId is called on it directly.
        if (!TextUtils.isEmpty(mModuleInfo.getId())) {
            Gson gson = new Gson();
            String headStr = gson.toJson(mModuleInfo);
            putCache("SERVICE_HEAD"+mProjectName.toString().trim(), headStr);
        } else {

            // Keyed by mProjectName, not projectName, so the head cache follows the name set in
            // initPageView or changeProject.
            String headModule = mCache.getAsString("SERVICE_HEAD"+mProjectName.toString().trim());
            Gson gson = new Gson();
            RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = gson.fromJson(headModule, new TypeToken<RetFunctionModuleNavigate.FunctionModuleInfo>() {
            }.getType());
            ServiceItemHelper.getServiceMenuItem(functionModuleInfo, MENU_LIMIT).getList();
        }

        // Adds the menu items, at most MENU_LIMIT of them, to mTmpList; these reach the screen
        // only when a later loadViewComplete swaps mTmpList into mList.
        ServiceItemHelper.addServiceMenu(mTmpList, mModuleInfo, MENU_LIMIT);

    }

    /**
     * Two start paths. If cached data exists it is shown at once and a refresh follows; otherwise
     * the loading view is shown, isLoading is set and the network chain runs.
     */
    private void loadView() {
        // loadCache refills mList in place for the current projectName; it returns true when at
        // least one section was cached.
        if (loadCache()) {
            //读取缓存成功
            if (mAdapter == null) {
                mAdapter = new CircleServiceAdapter(mList);
                setItemClickListener();

                mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);
                mRefreshableView.setAdapter(mRecyclerAdapterWithHF);
            } else {
                // On a reload, for example after changeProject, the existing adapter is reused and
                // given the refilled list.
                mAdapter.setNewData(mList);
            }
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(mLoadStateView);
            // Posted with a 100 ms delay so the list has been laid out before scrolling to the top
            // and starting the refresh.
            mPtrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The views may be gone if the fragment closed during the delay, so both are
                    // null-checked before use.
                    if (mRefreshableView == null || mRefreshableView.getLayoutManager() == null)
                        return;
                    mRefreshableView.getLayoutManager().scrollToPosition(0);
                    if (mPtrClassicFrameLayout == null || mPtrClassicFrameLayout.isRefreshing())
                        return;
                    // autoRefresh runs onRefreshBegin, so the cached list is replaced by fresh
                    // data, or kept when offline.
                    mPtrClassicFrameLayout.autoRefresh();
                }
            }, 100);
        } else {
            //读取缓存失败
            ViewUtil.gone(mUiContainer);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();

            // isLoading tells loadViewComplete to swap the loading view for the list instead of
            // ending a pull refresh.
            isLoading = true;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG,"onActivityResult请求码"+requestCode+"返回码"+resultCode+"数据"+data);
        // A project picked in ChangeProjectActivity comes back as id and name extras and is
        // applied by changeProject.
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
            // Only an OK result from the edit screen rebuilds the menu.
            initServiceMenu();
        }  else if (requestCode == IntentUtil.REQUEST_CODE_BBS) {
            // Any result from the posts header page, whatever its code, reloads every section.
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
        // Unregistered here, not in onDestroyView, because registration is tied to the single
        // inflation of mRoot.
        EventBus.getDefault().unregister(this);
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Asks the application to cancel the queued requests of each element, so callbacks stop
        // arriving after the fragment is gone.
        MyApplication.getInstance().cancelPendingRequests(mCitySwitchElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceADElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceMessageElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceActivityElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceRecommendElement);
        MyApplication.getInstance().cancelPendingRequests(mTopLineContentElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceDiscountElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceCircleActElement);
        MyApplication.getInstance().cancelPendingRequests(mServiceAppForumPostsElement);
    }

    /**
     * Needs both mAdapter and mListener to exist; it is called only right after the adapter is
     * created.
     */
    private void setItemClickListener() {
        mAdapter.setOnItemClickListener(mListener);
        mAdapter.setFragmentt(this);
    }

    /**
     * First link of the chain. Success caches the raw response, adds its items to mTmpList and
     * moves on; an error adds the cached copy if there is one and moves on too.
     */
    private void getServiceDiscountMessage() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceDiscountElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceDiscountInfo info = mServiceDiscountElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                // The raw response is cached even when parsing returned null, so later starts may
                // read a body that did not parse.
                putCache("SERVICE_DISCOUNT"+projectName.toString().trim(), s);
                ServiceItemHelper.addServiceDiscount(mTmpList, info);
                // The next step starts only after this response is in mTmpList, which keeps
                // requests and list additions in order.
                getServiceCircleActMessage();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                // The fallback reads the key of the current projectName; no cached copy means this
                // section is simply missing from the rebuilt list.
                String activity = mCache.getAsString("SERVICE_DISCOUNT"+projectName.toString().trim());
                if (!TextUtils.isEmpty(activity)) {
                    ServiceDiscountInfo info = mServiceDiscountElement.parseResponseData(activity);
                    ServiceItemHelper.addServiceDiscount(mTmpList, info);
                }
                getServiceCircleActMessage();
            }
        }));
    }



    /**
     * Second link: same success and fallback pattern as the discount step, then the first page of
     * posts.
     */
    private void getServiceCircleActMessage() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceCircleActElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceCircleActListInfo info = mServiceCircleActElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                putCache("SERVICE_CIRCLEACT"+projectName.toString().trim(), s);
                ServiceItemHelper.addServiceCircleActMessage(mTmpList, info);
                getServiceAppForumPostsMessage();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                String activity = mCache.getAsString("SERVICE_CIRCLEACT"+projectName.toString().trim());
                if (!TextUtils.isEmpty(activity)) {
                    ServiceCircleActListInfo info = mServiceCircleActElement.parseResponseData(activity);
                    ServiceItemHelper.addServiceCircleActMessage(mTmpList, info);
                }
                getServiceAppForumPostsMessage();
            }
        }));
    }



    /**
     * Last link of a full reload. It always asks for page 1 with mPageSize posts and ends in
     * loadViewComplete on both paths.
     */
    private void getServiceAppForumPostsMessage() {
        // Reset here because a full reload replaces every post; otherwise load-more would go on
        // from an old page number.
        mPageNo = 1;
        mServiceAppForumPostsElement.setParams(Integer.toString(mPageNo),Integer.toString(mPageSize));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceAppForumPostsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceAppForumPostsInfo info = mServiceAppForumPostsElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                putCache("SERVICE_APPFORUMPOSTS"+projectName.toString().trim(), s);
                ServiceItemHelper.addServiceAppForumPostsHeader(mTmpList, info);
                // After page 1 succeeds, mPageNo is 2, which is the page the next load-more
                // requests.
                mPageNo++;
                // The list swap, the end of the loading state and the refresh completion all
                // happen in loadViewComplete.
                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // This path adds cached posts to mTmpList and then calls loadViewComplete, so
                // mTmpList is swapped into mList and the loading or refreshing state is ended.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                String activity = mCache.getAsString("SERVICE_APPFORUMPOSTS"+projectName.toString().trim());
                if (!TextUtils.isEmpty(activity)) {
                    ServiceAppForumPostsInfo info = mServiceAppForumPostsElement.parseResponseData(activity);
                    ServiceItemHelper.addServiceAppForumPostsHeader(mTmpList, info);
                }
                loadViewComplete();
            }
        }));
    }



    /**
     * Asks for page mPageNo; the result is appended to mList by loadMoreComplete's caller, and
     * mPageNo only advances on success.
     */
    private void getNextServiceAppForumPostsMessage() {
        mServiceAppForumPostsElement.setParams(Integer.toString(mPageNo),Integer.toString(mPageSize));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceAppForumPostsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ServiceAppForumPostsInfo info = mServiceAppForumPostsElement.parseResponseData(s);
                if (info != null) {
                    info.print();
                }
                // Overwrites the posts cache with this later page, so the next cold start shows
                // this page's posts rather than page 1.
                putCache("SERVICE_APPFORUMPOSTS"+projectName.toString().trim(), s);
                // Added straight to the live mList without sorting again, so new posts go to the
                // end of the list.
                ServiceItemHelper.addServiceAppForumPosts(mList, info);
                mPageNo++;
                // A null parse counts as an empty page, which loadMoreComplete treats as the last
                // one.
                loadMoreComplete(info != null ? info.getAppForumPostsInfoList() : null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                // The cached first page is already on screen, so nothing is added; only the
                // load-more indicator is ended, and mPageNo stays for a retry.
                if (mPtrClassicFrameLayout != null) {
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        }));
    }


    /**
     * Shared end of every full reload: it swaps in the new list, sorts it, updates the adapter,
     * ends the loading or refresh state, re-enables load-more and checks the city.
     */
    private void loadViewComplete() {

        // The old list is cleared before the swap, because the adapter may still hold that same
        // list object.
        if (mList != null) {
            mList.clear();
        }

        // mTmpList becomes the live list and is set to null, so the next loadData or
        // initServiceMenu must not expect it to hold items.
        mList = mTmpList;
        mTmpList = null;
        // Sections are ordered by ascending item type constant, not by the order the requests ran.
        // Collections.sort is stable, so items with equal type keep the order the helpers added
        // them.
        Collections.sort(mList, new Comparator<ServiceItemBean>() {
            @Override
            public int compare(ServiceItemBean serviceItemBean, ServiceItemBean t1) {
                return serviceItemBean.getItemType() - t1.getItemType();
            }
        });

        // The adapter is created on the first completion when no cache existed; after that only
        // its data is replaced.
        if (mAdapter == null) {
            mAdapter = new CircleServiceAdapter(mList);
            setItemClickListener();

            mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);
            mRefreshableView.setAdapter(mRecyclerAdapterWithHF);
        } else {
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }


        // The first load shows the list and hides the loading view; any other reload was started
        // by a pull or autoRefresh, so its header is closed.
        if (isLoading) {
            isLoading = false;
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(mLoadStateView);
        } else if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }

        // Re-enabled on every full reload, undoing a disable left by an earlier short page.
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        checkCity();
    }

    /**
     * Decides from the size of the new page whether more pages may exist, then ends the pull or
     * load-more state.
     */
    private void loadMoreComplete(List<ServiceAppForumPostsInfo.AppForumPostsInfo> newRefreshList) {
        int refreshListSize = 0;
        if (newRefreshList != null) {
            refreshListSize = newRefreshList.size();
        }
        // A page shorter than mPageSize (5) is taken as the last one. For example, 3 posts give 3
        // < 5, so the footer is added and load-more is turned off; 5 posts keep it on.
        if (refreshListSize < mPageSize ){
            // isAlreadyHaveFootView keeps a second short page from adding a second footer.
            if (!isAlreadyHaveFootView) {
                mFootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_recyclerview, null, false);
                mAdapter.addFooterView(mFootView);
                isAlreadyHaveFootView = true;
                LogUtils.i(TAG,"隐藏加载更多,显示全部加载完毕");
            }

            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        else {

            // The footer is removed when a full page arrives and isAlreadyHaveFootView is
            // cleared, so a later short page adds the footer again.
            if (mFootView != null){
                mAdapter.removeFooterView(mFootView);
            }
            isAlreadyHaveFootView = false;
            mPtrClassicFrameLayout.setLoadMoreEnable(true);

            LogUtils.i(TAG,"显示加载更多");
        }

        // isPullDownRefresh is set by the last gesture, so this picks whether the header or the
        // footer is closed.
        if (isPullDownRefresh) {
            LogUtils.i(TAG,"下拉刷新完成");
            mAdapter.notifyDataSetChanged();
            mPtrClassicFrameLayout.refreshComplete();
        } else {
            LogUtils.i(TAG,"上拉加载完成");
            mAdapter.notifyDataSetChanged();
            mPtrClassicFrameLayout.loadMoreComplete(true);
        }
        // Also called after load-more, but checkCity only acts while HomeActivity.isSwitchCity is
        // set.
        checkCity();

    }



    /**
     * Closes the refresh header (what 0) or the load-more footer (what 1) for the offline delays
     * queued in initEvent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //过滤界面结束刷新和加载更多
            if (mPtrClassicFrameLayout == null || mRecyclerAdapterWithHF == null) {
                return;
            }
            // Any other message code is ignored.
            switch (msg.what) {
                case 0:
                    mPtrClassicFrameLayout.refreshComplete();
                    break;
                case 1:
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                    break;
            }
        }
    };
    /**
     * Wraps mAdapter to give header and footer support; mHandler also uses it as a sign that the
     * list has been shown.
     */
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    /**
     * Tracks whether mFootView is attached, so the footer is added once and removed when a full
     * page arrives.
     */
    private boolean isAlreadyHaveFootView = false;
    private View mFootView;
    /**
     * Set by onRefreshBegin (true) and by loadMore (false); read only by loadMoreComplete.
     */
    private boolean isPullDownRefresh = false;


    /**
     * 判断定位的城市和当前城市是否一致，切换城市选项提示
     */
    private void checkCity() {
        // The flag is static on HomeActivity and is cleared below once a lookup starts, so the
        // location check runs once per flag set, not on every load.
        if(HomeActivity.isSwitchCity){
                RetLogin.LoginInfo loginInfo = LoginCacheUtil.getLoginInfo();
                if(loginInfo != null){
                    // Only the first project in the login info is used; its region code is
                    // compared with the located city.
                    List<RetLogin.ProjectInfo> projectList = loginInfo.getProject();
                    if(projectList != null && projectList.size() >0){
                        RetLogin.ProjectInfo projectInfo = projectList.get(0);
                        if(projectInfo != null){
                            LogUtils.i(TAG,"认证:"+projectInfo);
                            getLocation(projectInfo.getRegionCode());
                            HomeActivity.isSwitchCity =false;
                        }
                    }
                }
        }

    }


    /**
     * Starts a location fix and looks up projects only when both names are known and the located
     * city name does not contain myCity.
     */
    private void getLocation(final String myCity){

        LocationUtils.getInstance().startLocation(getContext(), new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean isSuccess, String city, double lat, double lon) {
                // For example, a located "Hangzhou City" with myCity "Hangzhou" contains it and
                // stops here; "Suzhou City" does not and goes on to the project lookup.
                if(TextUtils.isEmpty(city) || TextUtils.isEmpty(myCity) ||city.contains(myCity)){
                    return;
                }else {
                    LogUtils.i(TAG,"不在同一个城市");
                    getLocationCityProject(city);
                }
            }
        });
    }

    private void getLocationCityProject(final String city){
        // The located city name is set on the element before queuing, so the request asks about
        // that city.
        mCitySwitchElement.setCName(city);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCitySwitchElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LocationProjectBean locationProjectBean = new Gson()
                        .fromJson(s, new TypeToken<LocationProjectBean>() {
                        }.getType());
                LogUtils.i(TAG,"获取定位城市的项目个数"+locationProjectBean);
                if (null != locationProjectBean) {
                    // Type "2" shows nothing; "1" and every other value show the dialog, and its
                    // OK button then decides what to do.
                    switch (locationProjectBean.getProjectNumType()){
                        case "1":
                            showSwitchCityDialog(locationProjectBean , city);
                            break;
                        case "2":
                            LogUtils.i(TAG,"该城市没有项目,不用弹框提示");
                            break;
                        default:
                            showSwitchCityDialog(locationProjectBean , city);
                    }
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.i(TAG,"获取该城市的项目个数失败");
            }
        }));
    }


    /**
     * A new CustomDialog is made on each call and stored in mDialog, so changeProject and
     * onActivityResult close the most recent one.
     */
    private void showSwitchCityDialog(final LocationProjectBean locationProjectBean, final String city) {
        mDialog = new CustomDialog(getContext(), R.style.customDialog, R.layout.switch_city);

        mDialog.show();
        final TextView tvCancel = (TextView) mDialog.findViewById(R.id.cancel);
        final TextView tvOk = (TextView) mDialog.findViewById(R.id.ok);
        final TextView content = (TextView) mDialog.findViewById(R.id.dialog_content);
        // The message is the welcome string, then the located city, then the switch prompt string.
        content.setText(Utils.getString(R.string.welcome) + city + Utils.getString(R.string.is_change_project));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type "1" lets the user pick from the city's projects and the choice comes back
                // through onActivityResult; type "3" switches at once to the one project in the
                // response. For other types OK does nothing.
                if("1".equals(locationProjectBean.getProjectNumType())){
                    //弹出选项
                    Intent intent = new Intent(getActivity(), ChangeProjectActivity.class);
                    intent.putExtra("key_code_location_city", city);
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_PROJECT);
                }else if("3".equals(locationProjectBean.getProjectNumType())){
                    changeProject(locationProjectBean.getProjectId(), locationProjectBean.getBuildName());
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; HomeActivity.isSwitchCity is already false, so it
                // will not be shown again until that flag is set.
                mDialog.dismiss();
            }
        });
    }


    /**
     * Applies a new project everywhere: cache, both name fields, preferences and identity status.
     * It then reloads this page and asks the rest of the app to refresh.
     */
    private void changeProject(String projectId, String projectName) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // These are set before onRefreshing because loadView reads the cache keys built from
        // projectName.
        CacheUtils.setProjectId(projectId);
        CacheUtils.setProjectName(projectName);
        this.projectName = projectName;
        mProjectName = projectName;
        PreferencesUtils.putUserProjectName(getContext(), projectName);
        LogUtils.i(TAG, "Status:" + CacheUtils.getStatus());
        // Status "0" saves the project id in preferences; status "1" runs an identity check whose
        // callbacks only log.
        if(CacheUtils.getStatus().equals("0")){
            PreferencesUtils.putUserProjectId(getContext(), projectId);
        }else if(CacheUtils.getStatus().equals("1")){
            CacheUtils.checkIdentityStatus(new IPassListener() {
                @Override
                public void onIdentityPass() {
                    LogUtils.i(TAG,"onIdentityPass");
                }

                @Override
                public void onIdentyAuditting() {
                    LogUtils.i(TAG,"onIdentyAuditting");
                }
            });
        }

        // Reloads through loadView, so any cache the new project has is shown first and then
        // refreshed.
        onRefreshing();
        //获取当前项目的图片文件
        EventBus.getDefault().post(new HomeRefreshEvent(projectId, "type_activity_get_project_picture"));
        //刷新基础配置
        FunctionModel.getInstance().loadFuncNav();
        GetIMLoginData.getInstance().loadIMData();

    }

    /**
     * Reloads the page through loadView, the same path used at start-up.
     */
    private void onRefreshing() {
        loadView();
    }

    /**
     * 切换城市弹框
     */
    private CustomDialog mDialog;
    private CitySwitchElement mCitySwitchElement;
    private String mProjectName;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    private PromptDialog mPromptDialog;
    private NoticeUIT003Dialog noticeUIT003Dialog;
    @BindView(R.id.refresh_view)
    MPtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.listview_pull_to_refresh)
    RecyclerView mRefreshableView;
    private ServiceADElement mServiceADElement;
    /**
     * True only between loadView's no-cache branch and the next loadViewComplete.
     */
    private boolean isLoading = false;
    private TopLineContentElement mTopLineContentElement;
    private ScratchCardElement mScratchCardElement;

    private ServiceMessageElement mServiceMessageElement;
    private ServiceActivityElement mServiceActivityElement;

    private ServiceRecommendElement mServiceRecommendElement;
    private ServiceDiscountElement mServiceDiscountElement;
    private ServiceCircleActElement mServiceCircleActElement;
    private ServiceAppForumPostsElement mServiceAppForumPostsElement;

    /**
     * Passed to the menu helpers as their item limit.
     */
    private final int MENU_LIMIT = 3;

    /**
     * Built by the request chain and swapped into mList by loadViewComplete; null between loads.
     */
    private List<ServiceItemBean> mTmpList;
    /**
     * The list the adapter shows; loadCache fills it in place and load-more appends to it.
     */
    private List<ServiceItemBean> mList = new ArrayList<ServiceItemBean>();

    private CircleServiceAdapter mAdapter;
    private View.OnClickListener mListener;
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    /**
     * The module awaiting a status check; checkStatus opens it once the latest-status event comes
     * back.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;
    /**
     * Filled by the FastEntrance event; the menu-more click reads its first entry.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mModuleInfoList;

    /**
     * Next post page to request: reset to 1 by a full reload and raised after each successful
     * page.
     */
    private  int mPageNo = 1 ;
    private  int mPageSize = 5 ;


    /**
     * Gate for every module entry, including banners rebuilt by jumpAD and jumpZYYX. Forbidden
     * modules get a toast, old app versions go to the market page, and the rest jump now or after
     * a status check.
     */
    private void jumpService(final RetFunctionModuleNavigate.FunctionModuleInfo info) {
        if (JumpUtils.isForbidden(getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(getActivity(), Utils.getString(R.string.unauthorized));
            return;
        }

        // A module that needs a newer Android app version sends the user to the market page
        // instead of opening.
        if (!JumpUtils.isSupportVersion(getActivity(), info.getAndroidVersion())){

            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(getActivity());
            return;
        }
        // Modules JumpUtils ignores open at once. Others wait for the latest-status round trip,
        // and a second click before the reply replaces mClickInfo.
        if (JumpUtils.isIgnore(info)) {
            JumpUtils.jumpto(this, info);
        } else {
            mClickInfo = info;
            getLatestState(0);
        }
    }

    /**
     * Posts a latest-status request with TAG as data; the matching reply reaches onEvent and runs
     * checkStatus.
     */
    public void getLatestState(int requestCode) {
        EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
    }

    /**
     * Native banners become a module entry with name, business code, module code and show type, so
     * they share jumpService's checks.
     */
    private void jumpAD(ServiceADInfo info) {
        if (info != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo info1 = new RetFunctionModuleNavigate.FunctionModuleInfo();
            info1.setName(info.getModuleName());
            info1.setBusCode(info.getBusCode());
            info1.setCode(info.getModuleCode());
            info1.setShowType(info.getShowType());
            jumpService(info1);
        }
    }
    /**
     * The flags are tested in this order and the first true one wins. News and types six and seven
     * open the news page, crazy-buy, group-on, shake and lottery open their own web screens, and
     * zero goes through jumpZYYX.
     */
    private void jumpAD(ServiceADInfo.ServiceNewsInfo info) {
        if (info != null) {
            if (info.isNews()) {
                jumpNews(info.getNewsUrl());
            }else if (info.isCrazyBuy()){
                jumpCrazyBuy(info.getNewsUrl());
            }else if (info.isGroupon()){
                jumpGroupon(info.getNewsUrl());
            }else if (info.isShake()){
                jumpShakeAndLottery(info.getNewsUrl());
            }else if (info.isLottery()){
                jumpShakeAndLottery(info.getNewsUrl());
            }
            else if (info.isSix()){
                jumpNews(info.getNewsUrl());
            }
            else if (info.isSeven()){
                jumpNews(info.getNewsUrl());
            }else if (info.isZero()){
                jumpZYYX(info);
            }
        }
    }

    /**
     * Builds the same kind of module entry as the native banner jumpAD, from the news bean's
     * fields.
     */
    private void jumpZYYX(ServiceADInfo.ServiceNewsInfo info) {
        if (info != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo info1 = new RetFunctionModuleNavigate.FunctionModuleInfo();
            info1.setName(info.getModuleName());
            info1.setBusCode(info.getBusCode());
            info1.setCode(info.getModuleCode());
            info1.setShowType(info.getShowType());
            jumpService(info1);
        }
    }

    private void jumpNews(String url) {
        if(!TextUtils.isEmpty(url)){
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            // Only this path rewrites the URL through HtmlUtils; the crazy-buy, group-on and shake
            // helpers pass the raw URL.
            intent.putExtra("key_home_detail_url" , HtmlUtils.getHomeDetailUrl(url));
            intent.putExtra("key_html_show_action_bar", false);
            startActivity(intent);
        }
    }

    /**
     * A null or empty URL opens nothing.
     */
    private void jumpCrazyBuy(String url) {
        if(url == null || url.equals("")){
            return;
        }
        Intent intent = new Intent(getActivity(), CrazyBuyProductListWebActivity.class);
        intent.putExtra("key_home_detail_url" , url);
        startActivity(intent);
    }

    private void jumpGroupon(String url) {
        if(url == null || url.equals("")){
            return;
        }
        Intent intent = new Intent(getActivity(), GroupOnProductWebActivity.class);
        intent.putExtra("key_home_detail_url" , url);
        startActivity(intent);
    }

    private void jumpShakeAndLottery(String url) {
        if(url == null || url.equals("")){
            return;
        }
        Intent intent = new Intent(getActivity(), ShakeAndLotteryWebActivity.class);
        intent.putExtra("key_home_detail_url" , url);
        startActivity(intent);
    }
    /**
     * The id only decides whether to open; it is not passed to RedFlowerListActivity.
     */
    private void jumpReward(String id) {

        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getContext(), RedFlowerListActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Each message helper below opens its detail screen with the id under the key that screen
     * reads, and does nothing for an empty id.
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

    /**
     * Opens the module list screen with module code M040202 and a fixed name.
     */
    private void jumpCircleActHead(ServiceCircleActListInfo info1) {

        RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
        info.setCode("M040202");
        info.setName("圈子活动");

        Intent intent = new Intent(getActivity(), NewsCommonActivity.class);
        intent.putExtra("module_info_state", info);
        startActivity(intent);
    }

    /**
     * Started for REQUEST_CODE_BBS so the page reloads every section when the user comes back.
     */
    private void jumpCircleAppfprumpostsHead() {

        Intent intent = new Intent(getActivity(), HtmlActivity.class);
        intent.putExtra("key_html_show_action_bar", false);
        NetworkUtil.isWifi(getContext());
        intent.putExtra("key_home_detail_url", HtmlUtils.getCircleAppfprumpostsHead());
        startActivityForResult(intent, IntentUtil.REQUEST_CODE_BBS);
    }

    /**
     * Opens a post's web page with the nested post id; request code 0 is not handled in
     * onActivityResult, so returning does not reload.
     */
    private void jumpCircleAppfprumposts(ServiceAppForumPostsInfo.AppForumPostsInfo info) {

        if (info != null && info.getBbsForumPostsReturnBean() != null) {
            Log.d("111" , String.valueOf(info.getBbsForumPostsReturnBean().getId()));
            Log.d("2222" , String.valueOf(info.getBbsForumPostsReturnBean().getTitle()));
            Intent intent = new Intent(getActivity(), HtmlActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            NetworkUtil.isWifi(getContext());
            intent.putExtra("key_home_detail_url", HtmlUtils.getCircleAppfprumposts(info.getBbsForumPostsReturnBean().getId()));
            startActivityForResult(intent, 0);
        }

    }
    /**
     * Opens the activity page built from the activity id, with the action bar hidden.
     */
    private void jumpActivity(ServiceActivityInfo.ActivityDetailInfo info) {

        if (info != null) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(info.getId()));
            startActivity(intent);
        }
    }

    /**
     * Uses the same module code as jumpCircleActHead, with a different display name.
     */
    private void jumpActivityMore() {
        RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
        info.setCode("M040202");
        info.setName("企业活动");

        Intent intent = new Intent(getActivity(), NewsCommonActivity.class);
        intent.putExtra("module_info_state", info);
        startActivity(intent);
    }

    private void jumpProduct(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
            intent.putExtra("key_push_food_detail", id);
            startActivity(intent);
        }
    }

    /**
     * Passes the recommend header's business name and code to OptimizationActivity as a module
     * entry.
     */
    private void jumpProductMore(ServiceRecommendInfo info) {


        RetFunctionModuleNavigate.FunctionModuleInfo info1 = new RetFunctionModuleNavigate.FunctionModuleInfo();
        info1.setName(info.getBusName());
        info1.setBusCode(info.getBusCode());
        Intent intent = new Intent(getActivity(), OptimizationActivity.class);
        intent.putExtra("key_service_jump_info", info1);
        startActivity(intent);
    }
    private void jumpHeadlineDetail(String id){
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity() , HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url" , HtmlUtils.getNewsUrl(id));
            startActivity(intent);
        }
    }

    /**
     * Both the item id and the VR id are needed; the VR title is passed to the URL builder as
     * given.
     */
    private void jumpVRDetail(String id ,  String vrId , String vrTitle){
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(vrId)) {
            Intent intent = new Intent(getActivity() , HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url" , HtmlUtils.getADetails(id , vrId , vrTitle));
            startActivity(intent);
        }
    }
    private void jumpEdu(String id){
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity() , HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            // The Wi-Fi state is passed to the URL builder, so the page address can differ between
            // Wi-Fi and other networks.
            boolean isWifi = NetworkUtil.isWifi(getContext());
            intent.putExtra("key_home_detail_url" , HtmlUtils.getEdu(id , isWifi));
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Opens nothing without a game id; with jump data it follows the parsed push target, otherwise
     * it asks the server for the card result.
     */
    private void jumpScratchOff(String gameId , String jumpMeData) {
        if (TextUtils.isEmpty(gameId)) {
            LogUtils.i(TAG,"没有gameId,不跳转");
            return;
        }

        if(!TextUtils.isEmpty(jumpMeData)){
            ParserPushData.PushInfo pushScratchOffInfo = ParserPushData.parseData(jumpMeData);
            CommonJumpUtils.jumpToPage(getContext(),pushScratchOffInfo);
        }else{
            getScratchOffResult(gameId);
        }
    }
    private void getScratchOffResult(String gameId) {
        // The game id is set on the shared element before queuing; the response decides whether
        // the card screen opens.
        mScratchCardElement.setParams(gameId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mScratchCardElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                ScratchCardBean scratchCardBean = gson.fromJson(response,
                        new TypeToken<ScratchCardBean>() {
                        }.getType());
                if (null != scratchCardBean) {
                    // A missing or non-numeric draw count counts as 0; the card page opens only
                    // while draws are left.
                    if (Utils.getPrice(scratchCardBean.getDrawCount()) > 0) {
                        Intent intent = new Intent(getActivity(), ScratchCardActivity.class);
                        intent.putExtra("key_code_scratch_card_bean", scratchCardBean);
                        startActivity(intent);
                    }else {
                        LogUtils.i(TAG,"没有刮奖次数了");
                    }

                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.i(TAG,"获取刮奖结果出错");
            }
        }));
    }

    /**
     * EventBus delivers every HomeRefreshEvent here by the onEvent method name. The branches are
     * checked in order, and only the first matching type is handled.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isHomeFoodRefresh()){
            LogUtils.d(TAG, "HomeFoodRefresh初始化");
        }
        else if (event.isGetLatestHomeNews()){
            LogUtils.d(TAG, "GetLatestHomeNews初始化");
        }
        else if (event.isLoginSuccessByNetwokrReconnect()){
            LogUtils.d(TAG, "LoginSuccessByNetwokrReconnect初始化");
        }
        else if (event.isGetDefaultProject()){
            LogUtils.i(TAG, "isGetDefaultProject");
        }else if(event.isRedFlowerPaySuccess()){
            LogUtils.i(TAG, "....");
            // Refresh is only started when the view exists and no refresh is already running.
            if (mPtrClassicFrameLayout != null && !mPtrClassicFrameLayout.isRefreshing())
                mPtrClassicFrameLayout.autoRefresh();
        } else if (event.isRefreshFunctionModule()) {
            LogUtils.e(TAG, "isRefreshFunctionModule...");
            if (null != mModuleInfo) {
                // Replaces the head module with the current version of the same code from
                // FunctionModel, then rebuilds the menu.
                mModuleInfo = FunctionModel.getInstance().getFuncModule(mModuleInfo.getCode());
                initServiceMenu();
            }
        } else if (event.isRefreshLatestStatus()) {
            // Only replies carrying this fragment's TAG are handled, so status requests from other
            // screens do not trigger a jump here.
            if (event.getEventData().equals(TAG)) {
                checkStatus(0);
            }
        } else if (event.isFastEntrance()) {
            // Stored for the menu-more click, which sends the first entry's first module to the
            // edit screen.
            mModuleInfoList = event.getModuleList();
        }else if("type_function_module_info".equals(event.getEventType())){
            // Lets other screens ask this fragment to open a module through the usual checks.
            jumpService(event.getFunctionModuleInfo());
        }
    }

    /**
     * Runs the identity check with this fragment's dialogs. A pass opens mClickInfo; an account
     * under audit opens it only if the module ignores auditing, and gets a toast otherwise.
     */
    private void checkStatus(int requestCode) {
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(CircleFragment.this, mClickInfo);
            }

            @Override
            public void onIdentyAuditting() {
                if (JumpUtils.isIgnoreAuditting(mClickInfo)) {
                    JumpUtils.jumpto(CircleFragment.this, mClickInfo);
                } else {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            }
        });
    }


    private void jumpDiscountActivity(ServiceDiscountInfo.MessageDiscountBean info) {

        // Opens a fixed detail page in HomeDetailActivity with the action bar hidden.
        Intent intent = new Intent(getActivity() , HomeDetailActivity.class);
        intent.putExtra("key_html_show_action_bar", false);
        intent.putExtra("key_home_detail_url" , "http://203.0.113.10:8089/Pages/NewIndex/Activity/activityDetail.html");
        startActivity(intent);
    }


    /**
     * Refills mList in place from the three cached sections of the current projectName and reports
     * whether any of them existed.
     */
    private boolean loadCache() {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        boolean isSucceed = false;
        String discount = mCache.getAsString("SERVICE_DISCOUNT" + projectName.toString().trim());
        if (!TextUtils.isEmpty(discount)) {
            // Each section is parsed with the same element used for network responses, so cached
            // and live data give the same items.
            ServiceItemHelper.addServiceDiscount(mList, mServiceDiscountElement.parseResponseData(discount));
            isSucceed = true;
        }
        String circleAct = mCache.getAsString("SERVICE_CIRCLEACT" + projectName.toString().trim());
        if (!TextUtils.isEmpty(circleAct)) {
            ServiceItemHelper.addServiceCircleActMessage(mList, mServiceCircleActElement.parseResponseData(circleAct));
            isSucceed = true;
        }
        String posts = mCache.getAsString("SERVICE_APPFORUMPOSTS" + projectName.toString().trim());
        if (!TextUtils.isEmpty(posts)) {
            ServiceItemHelper.addServiceAppForumPostsHeader(mList, mServiceAppForumPostsElement.parseResponseData(posts));
            isSucceed = true;
        }
        // The blank item is added only when at least one section loaded; an empty result leaves
        // mList empty and makes loadView show the loading view.
        if (isSucceed) {
            ServiceItemHelper.addServiceBlank(mList);
        }
        return isSucceed;
    }

    /**
     * Writes on a new thread so disk work stays off the calling thread; an empty key or a null
     * value is not stored, while an empty string is.
     */
    private void putCache(final String key, final String cache) {
        if (!TextUtils.isEmpty(key) && cache != null) {
            new Thread() {
                @Override
                public void run() {
                    // 2592000 is passed as the save time of each entry.
                    mCache.put(key, cache, 2592000);
                }
            }.start();
        }
    }
}
