/*
 * Hosts the main tabbed home screen and shows a loading view until two conditions hold: LoginModel
 * reports a login, and FunctionModel has finished loading function modules. Only then does
 * setContainer attach the pager adapter, reveal the container and start startBackgroundTask. That
 * task binds the push client id, checks for updates and refreshes user info. It either loads the
 * project picture or, when no project id is cached, locates the user, downloads every area record
 * and builds a tree on two chained AsyncTasks to choose a default project. Fragments and this
 * activity talk through EventBus HomeRefreshEvent posts, and onDestroy cancels most queued Volley
 * requests.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.adapter.CommonServiceAdapter;
import com.evritor.community.adapter.HomeFragmentPagerAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetLogin;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.dialog.NoticeDialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.dialog.PromptDialogFailed;
import com.evritor.community.dialog.UpdateNoticeDialog;
import com.evritor.community.download.BindPushIdElement;
import com.evritor.community.download.BuildingCertificationElement;
import com.evritor.community.download.ChangeProjectElement;
import com.evritor.community.download.GetLatestStateElement;
import com.evritor.community.download.GetProjectPictureElement;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.QuickModulesElement;
import com.evritor.community.download.UpdateInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.individuation.mct.HomePagerAdapterMct;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.models.LoginModel;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.project.DialogActivity;
import com.evritor.community.project.ProjectSortComparator;
import com.evritor.community.push.ChangeProjectData;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.sortlistview.CharacterParser;
import com.evritor.community.supero.invoice.CheckMsgNumEvent;
import com.evritor.community.supero.invoice.ElementCheckMsgNum;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonJumpUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.ErrorUtils;
import com.evritor.community.utils.LanguageUtils;
import com.evritor.community.utils.LocationUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.NetworkUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.viewpagerindicator.TabPageIndicator;
import com.evritor.community.yunwang.GetIMLoginData;
import com.evritor.community.yunwang.LoginSampleHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主页面
 */
public class HomeActivity extends BaseNormalAppCompatActivity implements PromptDialog.OnPromptClickListener, PromptDialogFailed.OnPromptClickListener {
    /** static String */
    private static final String TAG = "HomeActivity";
    /**
     * Set to true in onCreate only when login had already completed before this activity started;
     * nothing in this class resets it.
     */
    public static boolean isSwitchCity = false;
    /**
     * Tab titles handed to HomeFragmentPagerAdapter on the default project code path; the
     * project-code-3 adapter is built without them.
     */
    private static final String[] TABLES = {"个人", "企业", "我的"};

    /** boolean */
    private boolean isLoadedView = false; //将view加载标志
    /**
     * Guards startBackgroundTask against re-entry while its body runs; the body clears it again at
     * the end, so each later call repeats the whole sequence.
     */
    private boolean backgroundTaskIsRunning = false;
    /**
     * Recomputed from CacheUtils.getProjectId() in getFuncNav and startBackgroundTask; true sends
     * control down the location and project-discovery path instead of the picture fetch.
     */
    private boolean isEmptyProject = false; // 当前项目id是否为空
    /**
     * Defaults to true and can be turned off by the launch intent; it suppresses only the dialog
     * built from cached preferences in checkUpdate, not the one getUpdateInfo shows from a live
     * response.
     */
    private boolean showUpdateDialog = true; // 是否显示版本更新对话框
    /**
     * Tri-state result of getServiceModule read by the fast-entrance click handler: "0" means no
     * usable modules, "1" means a third level of modules exists, "2" means the request failed so a
     * tap retries; it stays null until the first answer.
     */
    private String isGtedMoudleList;
    private boolean jumpToGoodwelfare;

    /** object */
    private PopupWindow popWindow;
    /**
     * Request description reused by every getServiceModule call, which happens only for project
     * code 4 or when a tap retries after failure.
     */
    private QuickModulesElement mQuickModulesElement; // 获取业务模块请求类
    private UpdateInfoElement mUpdateInfoElement; // 软件更新请求类
    /**
     * Dialog built from update details cached in preferences; kept across calls so the isAdded
     * check prevents a second copy being added.
     */
    private UpdateNoticeDialog updateNoticeDialog;
    /**
     * Separate dialog built from the live update response in getUpdateInfo; both dialogs are added
     * under the same fragment tag.
     */
    private UpdateNoticeDialog updateOnlineNoticeDialog;
    /**
     * Created lazily once and shared by every booking-success NoticeDialog; its confirm callback
     * does nothing, so confirming only closes the dialog.
     */
    private NoticeDialog.INoticeConfirmListener mConfirmListener;
    /**
     * Quick-entrance tree parsed in getServiceModule; onEvent edits the modules of its first
     * node's first child, and inITPopupwindow flattens it for the popup grid.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mModuleInfoList;
    private CommonServiceAdapter mCommonServiceAdapter;
    /**
     * Exactly one of pagerAdapter and mAdapterMct is created in initView, chosen by
     * ConfigUtils.PROJECT_CODE; the other stays null, so every use switches on the same code or
     * null-checks.
     */
    private HomeFragmentPagerAdapter pagerAdapter; // fragment适配器
    private HomePagerAdapterMct mAdapterMct;
    /**
     * This activity is the click listener for both prompt dialogs, so onPromptClick handles
     * answers from either.
     */
    private PromptDialog mPromptDialog; // 提示框
    private PromptDialogFailed mPromptDialogFailed; // 提示框
    private BuildingCertificationElement mBuildingCertificationElement; // 获取所有项目请求
    private PersonInfoElement mPersonInfoElement; // 个人信息更新请求
    private GetProjectPictureElement getProjectPictureElement; // 获取项目图片请求
    private BindPushIdElement mBindPushIdElement; // 推送绑定请求
    private GetLatestStateElement latestStateElement;
    private ElementCheckMsgNum mElementCheckMsgNum;
    private ChangeProjectElement changeProjectElement;

    /** String */
    private String mAccount; //保存的账户信息
    /**
     * Toast from the first back press; kept so a second press within the exit window can cancel it
     * before finishing.
     */
    private Toast mExitToast;

    /** ui */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;//加载动画
    /**
     * Hidden in onCreate and made visible only the first time setContainer runs.
     */
    @BindView(R.id.id_container)
    LinearLayout mContainer;//总的内容区
    @BindView(R.id.indicator_activity_home1)
    TabPageIndicator pageIndicator;//标题栏
    @BindView(R.id.viewpager_activity_home1)
    DisableScrollViewPager viewPager;//主要内容区
    /**
     * Made visible by a news-notice event that arrives while a tab other than the first is
     * showing.
     */
    @BindView(R.id.tv_news_notice)
    TextView tvNewsNotification;//主页新闻通知数字
    @BindView(R.id.id_indicator_cutline)
    View id_indicator_cutline;
    @BindView(R.id.iv_indicator_code)
    ImageView pageIndicatorCode;
    /**
     * Red dot whose visibility checkMsgNum sets from the unread count; page-2 selection reads it
     * to choose which analytics event to log.
     */
    @BindView(R.id.have_message)
    ImageView have_message;
    @BindView(R.id.ll_enterprise)
    LinearLayout ll_enterprise;
    /**
     * Fast-entrance views are shown only for project code 4 when an enterprise module exists; see
     * initTabPageIndicator.
     */
    @BindView(R.id.rl_fast_entrance)
    RelativeLayout rl_fast_entrance;
    @BindView(R.id.ll_fast_entrance) //菜单按钮布局
    LinearLayout ll_fast_entrance;
    @BindView(R.id.iv_fast_entrance)
    ImageView iv_fast_entrance;
    /**
     * Read from the launch intent; setContainer consumes it once and clears it, so later refreshes
     * do not reopen MyPassAreaListActivity.
     */
    private boolean jumpToMyPassArea;
    /**
     * Copied from pagerAdapter.isHaveNoEnterprise(); with the project-code-3 adapter pagerAdapter
     * is null, so the field keeps its default false.
     */
    private boolean mHaveNoEnterprise;
    private long firstTime = 0L;
    /**
     * Unregisters itself before checking the state. On a real login it fetches function modules.
     * On offline login it registers again and shows the container without background work, so a
     * later switch to a real login still reaches getFuncNav. Any other state leaves it
     * unregistered.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {//登录状态改变监听事件
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if(LoginModel.getInstance().isLogin()){//登录成功
                LogUtils.e(TAG, "登录成功,执行后台任务");
                getFuncNav();
            }else if(LoginModel.getInstance().isOfflineLogin()) {//登录失败，离线登录
                LoginModel.getInstance().addLoginStatusChangedListener(listener);
                LogUtils.e(TAG, "登录失败,离线登录进入");
                setContainer(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.i("PUSH", "HomeActivity onCreate...");
        LogUtils.e("Home", "onCreate....");
        super.onCreate(savedInstanceState);
        LanguageUtils.initLanguage(this);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView field in
        // it.
        setContentView(R.layout.activity_home1);
        // Resets the immersion bar and then applies the white navigation bar with dark icons, the
        // same styling used when tabs 0 and 1 are selected.
        ImmersionBar.with(this).reset().init();
        ImmersionBar.with(this).navigationBarColor(R.color.back_white).navigationBarDarkIcon(true).init();
        ButterKnife.bind(this);
        // greenrobot EventBus finds subscriber methods by name, so onEvent and onEventMainThread
        // below start receiving once this registration is made; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before initView and initEvent because it creates the request elements and
        // dialogs the later steps and callbacks use.
        initData(getIntent());
        initView();
        initEvent();
        NetworkUtils.getInstance().registerReceiver(this);
        ViewUtil.visiable(mLoadStateView);//显示loading动画
        mContainer.setClipChildren(false);
        ViewUtil.gone(mContainer);//先隐藏内容，登录成功时再显示
        // Handles three login states. While a login is in flight it waits on the listener. When
        // already logged in it loads function modules. On offline login it shows the container
        // with no background work. If none holds, the loading view simply stays.
        if (LoginModel.getInstance().isLoading()){//正在登录
            LogUtils.e(TAG, "正在登录");
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
        }else if(LoginModel.getInstance().isLogin()){//登录成功
            LogUtils.e(TAG, "已经登录");
            getFuncNav();//获取功能模块
            isSwitchCity = true;
        }else if(LoginModel.getInstance().isOfflineLogin()){//离线登录
            LogUtils.e(TAG, "离线登录进入");
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
            setContainer(false);
        }
        // Runs whatever the login state; the CacheUtils flag inside limits it to once until
        // onDestroy resets the flag.
        initChangeProject();
    }

    /**
     * 开始后台任务
     */
    private void startBackgroundTask() {
        if (backgroundTaskIsRunning) {
            return;
        }
        backgroundTaskIsRunning = true;
        // The identity check runs only when the cached status is "1"; both callbacks are empty, so
        // any effect comes from CacheUtils.checkIdentityStatus itself.
        if (!CacheUtils.getStatus().equals("0") && CacheUtils.getStatus().equals("1")) {
            CacheUtils.checkIdentityStatus(new IPassListener() {
                @Override
                public void onIdentityPass() {

                }

                @Override
                public void onIdentyAuditting() {

                }
            });
        }
        // With no project id, getLocation starts the location, project tree and default-project
        // chain, which ends by fetching the picture itself; otherwise the picture is fetched
        // directly.
        isEmptyProject = TextUtils.isEmpty(CacheUtils.getProjectId());
        if (isEmptyProject) {
            getLocation();
        } else {
            getProjectPicture();//百叶窗图片
        }
        startBindPush();//绑定个推设备id
        if (!ConfigUtils.IS_UPDATE_FIRST_DIALOG) {
            checkUpdate();//检查更新，首次更新在application中实现
        }
        getUserInfo();//获取用户信息
        // Only project code 4 loads quick-entrance modules, matching initTabPageIndicator, which
        // shows the fast-entrance button only for that code.
        switch (ConfigUtils.PROJECT_CODE){
            case 4: {
                getServiceModule();
            }
        }
        // Any push info cached before login is acted on now; checkPushInfo clears the cache so a
        // later run does not repeat the jump.
        ParserPushData.PushInfo pushInfo = CacheUtils.getPushInfo();
        checkPushInfo(pushInfo);
        backgroundTaskIsRunning = false;
    }

    /**
     * Parses the response as a JSON array of modules. It sets "1" and posts a sticky event with
     * the whole list only when list[0].modules[0].modules is non-empty, so subscribers that
     * register later still receive it. For example, [{modules:[{modules:[]}]}] yields "0" with no
     * event.
     */
    private void getServiceModule() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mQuickModulesElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                mModuleInfoList = gson.fromJson(response, new TypeToken<List<RetFunctionModuleNavigate.FunctionModuleInfo>>() {
                }.getType());
                if (mModuleInfoList == null || mModuleInfoList.isEmpty()) {
                    isGtedMoudleList = "0";
                } else {
                    RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = mModuleInfoList.get(0);
                    if (functionModuleInfo != null){
                        List<RetFunctionModuleNavigate.FunctionModuleInfo> modules = functionModuleInfo.getModules();
                        if (modules != null && !modules.isEmpty()){
                            RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo1 = modules.get(0);
                            if (functionModuleInfo1 != null){
                                List<RetFunctionModuleNavigate.FunctionModuleInfo> modules1 = functionModuleInfo1.getModules();
                                if (modules1 != null && !modules1.isEmpty()){
                                    //这里走这个判断，肯定size大于等于1
                                    EventBus.getDefault().postSticky(new HomeRefreshEvent(mModuleInfoList, "key_code_fast_module"));
                                    isGtedMoudleList = "1";
                                }else {
                                    isGtedMoudleList = "0";
                                }
                            }else {
                                isGtedMoudleList = "0";
                            }
                        }else {
                            isGtedMoudleList = "0";
                        }
                    }else {
                        isGtedMoudleList = "0";
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Marking failure as "2" makes the next fast-entrance tap call this method again
                // instead of opening the popup.
                isGtedMoudleList = "2";//失败
                ToastUtil.showNonRedundantToast("获取快捷入口数据失败");
            }
        }));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化数据
     */
    private void initData(Intent intent) {
        mBuildingCertificationElement = new BuildingCertificationElement();
        mPromptDialog = new PromptDialog(this);
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialogFailed = new PromptDialogFailed(this);
        mPromptDialogFailed.setOnPromptClickListener(this);
        mBindPushIdElement = new BindPushIdElement();
        changeProjectElement = new ChangeProjectElement();
        mUpdateInfoElement = new UpdateInfoElement();
        latestStateElement = new GetLatestStateElement();
        mPersonInfoElement = new PersonInfoElement();
        getProjectPictureElement = new GetProjectPictureElement();
        mElementCheckMsgNum = new ElementCheckMsgNum();
        mQuickModulesElement = new QuickModulesElement();
        // Only the first element of the account array is kept; getUserInfo reads it again rather
        // than reusing this field.
        String[] user = Utils.getAccountInfo(this);
        mAccount = user[0];
        // Each extra is read only when present, so absent extras keep the field defaults: true for
        // the update dialog, false for the jumps.
        if (intent.hasExtra("key_show_update_dialog")){
            showUpdateDialog = intent.getBooleanExtra("key_show_update_dialog", true);
        }
        if (intent.hasExtra("key_jump_to_good_welfare")){
            jumpToGoodwelfare = intent.getBooleanExtra("key_jump_to_good_welfare", false);
        }
        if (intent.hasExtra("key_jump_to_my_pass_area")){
            jumpToMyPassArea = intent.getBooleanExtra("key_jump_to_my_pass_area", false);
        }
    }

    /**
     * 初始化Viewpager相关控件
     */
    private void initView() {
        // Only chooses the adapter here; it is attached to viewPager later in setContainer, once
        // function modules are known.
        switch (ConfigUtils.PROJECT_CODE){
            case 3:
                mAdapterMct = new HomePagerAdapterMct(getSupportFragmentManager());
                break;
            default:
                pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), TABLES);
                break;
        }
        // A limit of 1 keeps one page on each side of the current one alive instead of recreating
        // it on every swipe.
        viewPager.setOffscreenPageLimit(1);//加载一个屏幕外的Fragment
    }
    /**
     * 弹出公司选择弹窗
     */
    private void initChangeProject(){
        // The CacheUtils flag is set before the request goes out, so this runs once until
        // onDestroy clears it, even if the request fails. On success the parsed project list is
        // cached and DialogActivity opens; an UnkonwStatusException caches an empty list, and
        // other errors leave the cache as it was.
        if(CacheUtils.getIsJumpChangeProject() == false) {
            CacheUtils.setIsJumpChangeProject(true);
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(changeProjectElement, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    List<ChangeProjectData.ProjectInfo> info = ChangeProjectElement.parseData(s);
                    CacheUtils.setProjectInfo(info);
                    Intent intentDialog = new Intent(HomeActivity.this, DialogActivity.class);
                    intentDialog.putExtra("IS_AUTO_UPDATE", true);
                    startActivity(intentDialog);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, HomeActivity.this);
                    if (volleyError instanceof UnkonwStatusException) {
                        ArrayList<ChangeProjectData.ProjectInfo> infoslist = new ArrayList<>();
                        CacheUtils.setProjectInfo(infoslist);
                    }
                }
            }));

        }
    }

    /**
     * 初始化TabPageIndicator UI
     */
    private void initTabPageIndicator() {
        // Three outcomes. Without an enterprise module, the enterprise area gets a light
        // background and becomes clickable. For project code 4 with an enterprise module, the
        // fast-entrance button is shown. Any other code hides it and makes the area transparent
        // and unclickable.
        if (mHaveNoEnterprise) {
            ll_enterprise.setBackgroundColor(0xFFFAFAFA);
            ll_enterprise.setClickable(true);
        }else {
            switch (ConfigUtils.PROJECT_CODE){
                case 4:
                    ViewUtil.visiable(rl_fast_entrance);
                    ll_fast_entrance.setClickable(true);
                    ViewUtil.visiable(ll_fast_entrance);
                    ll_enterprise.setBackgroundColor(0xFFFAFAFA);
                    break;
                default:
                    ViewUtil.gone(rl_fast_entrance);
                    ViewUtil.gone(ll_fast_entrance);
                    ll_enterprise.setBackgroundColor(Color.TRANSPARENT);
                    ll_enterprise.setClickable(false);
                    break;
            }
        }
    }

    /**
     * 将主内容区加载到容器中，获取功能模块后才加载
     */
    private void setContainer(boolean success) {
        // The first call attaches the adapter and swaps the loading view for the container. Later
        // calls only refresh. success is false on the offline-login path, so background work waits
        // until the login listener brings control back here with true.
        LogUtils.e(TAG, "setContainer..." + isLoadedView + "," + success);
        if (isLoadedView){
            switch (ConfigUtils.PROJECT_CODE){
                case 3:
                    // The adapter's update flag is set before notifyDataSetChanged so the adapter
                    // rebuilds its pages from the newly loaded modules.
                    mAdapterMct.setUpdate();//设置适配器
                    mAdapterMct.notifyDataSetChanged();
                    break;
                default:
                    pagerAdapter.setUpdate(true);//设置适配器
                    pagerAdapter.notifyDataSetChanged();
                    break;
            }
            pageIndicator.notifyDataSetChanged();
            // Tells the hosted fragments to rebuild their function-module views after the adapters
            // refresh.
            EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_function_module"));
            // pagerAdapter is null for project code 3, so mHaveNoEnterprise keeps its earlier
            // value there.
            if (pagerAdapter != null) {
                //判断是否没有企业服务模块
                mHaveNoEnterprise = pagerAdapter.isHaveNoEnterprise();
            }
            initTabPageIndicator();
            LogUtils.i(TAG, "是否没有企业服务模块1:" + mHaveNoEnterprise);
        } else {
            isLoadedView = true;
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(mContainer);
            switch (ConfigUtils.PROJECT_CODE){
                case 3:
                    viewPager.setAdapter(mAdapterMct);//设置适配器
                    break;
                default:
                    viewPager.setAdapter(pagerAdapter);//设置适配器
                    break;
            }

            // The indicator is bound after the adapter is attached so it can read the page count
            // and titles.
            pageIndicator.setViewPager(viewPager);//标题栏联动内容区
            if (pagerAdapter != null) {
                //判断是否没有企业服务模块
                // 为true说明没有企业服务模块
                mHaveNoEnterprise = pagerAdapter.isHaveNoEnterprise();
            }
            initTabPageIndicator();
            LogUtils.i(TAG, "是否没有企业服务模块2:" + mHaveNoEnterprise);
        }
        // One-shot jump requested by the launch intent; clearing the flag first stops later
        // refreshes from opening the screen again.
        if (jumpToMyPassArea){
            jumpToMyPassArea = false;
            startActivity(new Intent(this, MyPassAreaListActivity.class));
        }
        // Background work starts only after a successful function-module load, so requests run
        // with a real login.
        if (success) {
            startBackgroundTask();
        }
    }

    /**
     * 初始化TabPageIndicator相关事件
     */
    private void initEvent() {
        // The listener is attached to the indicator, which setContainer binds to viewPager. Pages
        // 0 and 1 restore the white navigation bar. Pages 2 to 4 apply the theme status bar with
        // fitsSystemWindows. Page 2 logs an analytics event chosen by the red dot, and every other
        // listed page rechecks unread messages.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i(TAG, "onPageSelected:position:" + position);
                if (position == 0){
                    ImmersionBar.with(HomeActivity.this).reset().init();
                    ImmersionBar.with(HomeActivity.this).navigationBarColor(R.color.back_white).navigationBarDarkIcon(true).init();
                    checkMsgNum();
                }
                if (1 == position){
                    ImmersionBar.with(HomeActivity.this).reset().init();
                    ImmersionBar.with(HomeActivity.this).navigationBarColor(R.color.back_white).navigationBarDarkIcon(true).init();
                    checkMsgNum();
                }
                if (3 == position){
                    ImmersionBar.with(HomeActivity.this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
                    checkMsgNum();
                }
                if (4 == position){
                    ImmersionBar.with(HomeActivity.this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).autoDarkModeEnable(true).init();
                    checkMsgNum();
                }
                if (2 == position){
                    ImmersionBar.with(HomeActivity.this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).autoDarkModeEnable(true).init();
                    //根据红点显示情况进行埋点
                    if(have_message.getVisibility() == View.VISIBLE){
                        LogUtils.i(TAG, "有红点");
                        Utils.buryingPoint("AN-w-001-0001","点击带红点我页面");
                    }else {
                        LogUtils.i(TAG, "无红点");
                        Utils.buryingPoint("AN-w-001-0002","点击无红点我页面");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping the fast-entrance button branches on the tri-state result left by
        // getServiceModule.
        ll_fast_entrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "0", "1" or "2" does nothing. Before getServiceModule() has
                // answered, the field is still null, which is treated as an empty value and also
                // does nothing.
                switch (isGtedMoudleList == null ? "" : isGtedMoudleList) {
                    case "0":
                        ToastUtil.showNonRedundantToast("暂无快捷入口数据");
                        break;
                    case "1":
                        //初始化业务模块按钮
                        inITPopupwindow();
                        break;
                    case "2":
                        getServiceModule();
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Flattens the module tree for a 4-column grid, and skips the top-level nodes themselves. Each
     * second-level module becomes a header (item type 1, span 4), and each of its children is
     * wrapped in a new holder (item type 4, span 4) whose module list holds just that child. For
     * example, [A(children x,y), B] becomes [A, holder{x}, holder{y}, B]. The module objects
     * themselves are modified.
     */
    private void inITPopupwindow() {
        //获取快捷入口的数据
        if (mModuleInfoList != null && !mModuleInfoList.isEmpty()) {
            ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo> list = new ArrayList<>();
            for (int i = 0; i < mModuleInfoList.size(); i++) {
                RetFunctionModuleNavigate.FunctionModuleInfo info = mModuleInfoList.get(i);
                List<RetFunctionModuleNavigate.FunctionModuleInfo> modules = info.getModules();
                for (int i1 = 0; i1 < modules.size(); i1++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = modules.get(i1);
                    if (functionModuleInfo != null) {
                        functionModuleInfo.setItemType(1);
                        functionModuleInfo.setSpanSize(4);
                        list.add(functionModuleInfo);
                        //获取子菜单级的数据
                        List<RetFunctionModuleNavigate.FunctionModuleInfo> children = functionModuleInfo.getModules();
                        if (children != null && children.size() > 0) {
                            for (int j = 0; j < children.size(); j++) {
                                RetFunctionModuleNavigate.FunctionModuleInfo tmp = new RetFunctionModuleNavigate.FunctionModuleInfo();
                                tmp.setItemType(2);
                                tmp.setSpanSize(2);
                                tmp.setItemType(4);
                                tmp.setSpanSize(4);//刚初始化一行只有一个数据，所以
                                tmp.setModules(new ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo>());
                                list.add(tmp);
                                tmp.getModules().add(children.get(j));
                                LogUtils.i(TAG, "tmp:" + tmp.toString());
                            }
                        }
                    }
                }
            }
            initPopupAdapter(list);
        } else {
            ToastUtil.showNonRedundantToast("暂无快捷入口数据");
        }
    }

    private void initPopupAdapter(final ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo> list) {
        // Copies the items into one new list used by both the adapter and the span lookup, so
        // positions in both refer to the same items.
        final ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo> listNew = new ArrayList<>();
        for (int i=0; i<list.size(); i++){
            listNew.add(list.get(i));
        }
        View contentView = getLayoutInflater().inflate(R.layout.rcy_popupwindow_fast, null);
        RecyclerView popRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        mCommonServiceAdapter = new CommonServiceAdapter(listNew);
        // The grid has 4 columns, matching the span of 4 that headers and child rows report.
        // GridLayoutManager throws when an item's span is larger than the span count.
        popRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mCommonServiceAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Every item built by inITPopupwindow reports span 4, so each takes a whole row in
                // the 4-column grid.
                return listNew.get(position).getSpanSize();
            }
        });
        popRecyclerView.setAdapter(mCommonServiceAdapter);
        //将contentView放入PopupWindow
        popWindow = new PopupWindow(contentView,
                // 宽度
                ViewGroup.LayoutParams.MATCH_PARENT,
                // 高度
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        // An alpha byte of 0xC9 gives about 79 percent opacity, so the page behind the full-screen
        // popup shows dimly through it.
        ColorDrawable dw = new ColorDrawable(0xC9303642); //设置颜色透明度
        popWindow.setBackgroundDrawable(dw);

        if (!popWindow.isShowing()) {
            popWindow.showAtLocation(mContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0);
        }
        initPopupEvent(contentView);
    }

    /**
     * A tap anywhere on the popup's root view dismisses it. An item tap reads the module from the
     * clicked view's tag rather than from the adapter position, so it depends on the adapter
     * storing the module there. It posts the module as a sticky event and leaves the popup open.
     */
    private void initPopupEvent(View contentView) {
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
        mCommonServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo)view.getTag();
                EventBus.getDefault().postSticky(new HomeRefreshEvent(functionModuleInfo, "type_function_module_info"));
            }

        });


    }


    /**
     * Delivered on the main thread by EventBus. Codes 1 and 4 post an event type and jump to page
     * 2 without animation, codes 2 and 3 jump to page 1 with animation, and any other value is
     * ignored. The event is posted before the page switch so the target fragment gets the service
     * type.
     */
    public void onEventMainThread(Integer type) {
        if (type == 1){
            EventBus.getDefault().post(new HomeRefreshEvent("", "company_service"));
            viewPager.setCurrentItem(2, false);
        }else if (type == 2){
            EventBus.getDefault().post(new HomeRefreshEvent("", "space_service"));
            viewPager.setCurrentItem(1, true);
        }else if (type == 3){
            EventBus.getDefault().post(new HomeRefreshEvent("", "park_service"));
            viewPager.setCurrentItem(1, true);
        }else if (type == 4){
            EventBus.getDefault().post(new HomeRefreshEvent("", "menu_service"));
            viewPager.setCurrentItem(2, false);
        }
    }

    /**
     * Runs on the posting thread; the branches are exclusive, so only the first matching event
     * type is handled. A news notice either shows the count view or, on the news tab, asks the
     * fragment to refresh. A network-reconnect login restarts the background work.
     */
    public void onEvent(HomeRefreshEvent event){
        LogUtils.i(TAG, "收到事件:" + event.getEventType());
        if (event.isGetProjectPicture()){
            getProjectPicture();
        }else if (event.isHomeNewsNoticification()){
            if (viewPager.getCurrentItem() != 0){
                ViewUtil.visiable(tvNewsNotification);
            }else {
                EventBus.getDefault().post(new HomeRefreshEvent("", "type_fragment_refresh_home_news"));
            }
        }else if (event.isScrollToNews()){
            viewPager.setCurrentItem(0, false);
        }else if (event.isLoginSuccessByNetwokrReconnect()){
            LogUtils.i(TAG, "event.isLoginSuccessByNetwokrReconnect()");
            startBackgroundTask();
        }else if (event.isBookBathRoomSuccess()){
            NoticeDialog dialog = new NoticeDialog();
            dialog.setTitle(getString(R.string.title_dialog_book_meeting_room_success));
            dialog.setNotice(event.getMessageBookSuccess());
            if (mConfirmListener == null){
                mConfirmListener = new NoticeDialog.INoticeConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                };
            }
            dialog.setConfirmListener(mConfirmListener);
            dialog.show(getSupportFragmentManager(), "NoticeDialog");
        }else if (event.isReturnHome()){
            // Finishes every other activity through ActivityUtils before returning the pager to
            // the first tab.
            ActivityUtils.getInstance().exitAllExcept(this);
            viewPager.setCurrentItem(0, false);
        }else if (event.isGetLatestStatus()){
            // getState reuses this same event object, changes its type and posts it again once the
            // latest identity states are cached.
            getState(event);//获取最新身份状态
        }else if (event.isReturnGoodWelfare()){
            // 好福利事件在此不做处理
        }else if (event.isHaveNewMsg()){
            checkMsgNum();
        }else if("refresh_module_list_emp_fast".equals(event.getEventType())){
            LogUtils.i(TAG, "快捷入口数据更新:" + event.getModuleList().toString());
            List<RetFunctionModuleNavigate.FunctionModuleInfo> moduleList = event.getModuleList();
            // Replaces the third-level list at the same path getServiceModule checks before
            // setting "1", so the popup built next reflects the edit.
            mModuleInfoList.get(0).getModules().get(0).setModules(moduleList);
        }
    }

    /**
     * Shared by both prompt dialogs and acts only on the confirm button. A fast double click is
     * ignored. Enterprise accounts get a toast instead of the identity screen.
     */
    @Override
    public void onPromptClick(boolean ok) {
        if (ok) {
            if (!Utils.isFastDoubleClick()) {
                if (CacheUtils.isEnterpriseAccount()) {
                    ToastUtil.shwoBottomToast(this, R.string.error_enterprise_account);
                } else {
                    Intent intent = Utils.getIdentityIntent(this);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 推送绑定，登录成功后调用
     */
    private void startBindPush() {
        // Sends the push SDK's client id together with the cached user id and token; either
        // outcome is only logged.
        String cid = PushManager.getInstance().getClientid(this);
        LogUtils.d(TAG, "PUSH,cid:" + cid);
        mBindPushIdElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mBindPushIdElement.setParams(cid);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBindPushIdElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "推送绑定成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.i(TAG, "推送绑定失败");
            }
        }));
    }

    /**
     * 检查更新,本地已经检查有新版本，则直接提示，否则调用后台去请求
     */
    private void checkUpdate() {
        // Uses a cached result when the last check completed. The dialog appears only if an update
        // is flagged and showUpdateDialog allows it. commitAllowingStateLoss lets the dialog be
        // added even after the activity state was saved, where a plain commit would throw.
        // Otherwise the server is asked.
        if (PreferencesUtils.getCheckUpdateCompleted(this)){//已经检查完成
            if (PreferencesUtils.getIsNeedUpdate(this) && showUpdateDialog) {//需要更新
                if (updateNoticeDialog == null){
                    updateNoticeDialog = new UpdateNoticeDialog();
                    updateNoticeDialog.setCode(PreferencesUtils.getLatestUpdateCode(this));
                    updateNoticeDialog.setDescribe(PreferencesUtils.getLatestVersionnumber(this));
                    updateNoticeDialog.setUpdateInfo(PreferencesUtils.getLatestUpdateInfo(this));
                }
                if (!updateNoticeDialog.isAdded()) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(updateNoticeDialog, "UpdateNoticeDialog");
                    ft.commitAllowingStateLoss();
                }
            }
        } else {
            getUpdateInfo();
        }
    }

    /**
     * 获取更新信息
     */
    private void getUpdateInfo() {
        // The installed version name comes from PackageManager; if the package is not found, the
        // version is left unset and the request still goes out.
        mUpdateInfoElement.setmToken(CacheUtils.getToken());
        try {
            String pkName = this.getPackageName();
            mUpdateInfoElement.setcVersion(this.getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mUpdateInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A normal response means no update: the check is marked complete and the update
                // flag cleared.
                PreferencesUtils.putCheckUpdateCompleted(HomeActivity.this, true);
                PreferencesUtils.putIsNeedUpdate(HomeActivity.this, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A newer version arrives as an UnkonwStatusException. Its code, description and
                // data are saved so the next checkUpdate can show the dialog from preferences
                // without a request. Other errors mark the check incomplete so it is retried, and
                // onDestroy also clears the flag.
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {//有新的更新版本
                    PreferencesUtils.putIsNeedUpdate(HomeActivity.this, true);
                    UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                    PreferencesUtils.putLatestUpdateCode(HomeActivity.this, updateException.getCode());
                    PreferencesUtils.putLatestVersionNumber(HomeActivity.this, updateException.getDescribe());
                    PreferencesUtils.putLatestUpdateInfo(HomeActivity.this, updateException.getData());
                    if(updateOnlineNoticeDialog == null){
                        updateOnlineNoticeDialog = new UpdateNoticeDialog();
                        //传递错误信息
                        updateOnlineNoticeDialog.setVolleyError(volleyError);
                    }
                    if(!updateOnlineNoticeDialog.isAdded()) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.add(updateOnlineNoticeDialog, "UpdateNoticeDialog");
                        ft.commitAllowingStateLoss();
                    }
                } else {
                    PreferencesUtils.putCheckUpdateCompleted(HomeActivity.this, false);
                }
            }
        }));
    }

    /**
     * 更新用户信息
     */
    private void getUserInfo() {
        // On success, updates the cached display name and stores the head photo under the current
        // account key; errors are ignored.
        mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<RetPersonalInfo.PersonalInfo>(mPersonInfoElement, RetPersonalInfo.PersonalInfo.class, new Response.Listener<RetPersonalInfo.PersonalInfo>() {
            @Override
            public void onResponse(RetPersonalInfo.PersonalInfo response) {
                if (response != null) {
                    CacheUtils.getLoginInfo().setIndividualName(response.getIndividualName());
                    String mAccount = Utils.getAccountInfo(HomeActivity.this)[0];
                    PreferencesUtils.putHeadPhotUrl(HomeActivity.this, mAccount, response.getHeadPhoto());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * 获取最新身份状态
     */
    private void getState(final HomeRefreshEvent event) {
        // Shows a loading dialog that both paths dismiss. On success it caches the identity list
        // and re-posts the same event as a latest-status refresh. If parsing throws, nothing is
        // posted.
        showLoadingDialog();
        latestStateElement.setmToken(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(latestStateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                Gson gson = new Gson();
                try {
                    List<RetLogin.CustIdentity> identityList = gson.fromJson(s, new TypeToken<List<RetLogin.CustIdentity>>() {
                    }.getType());
                    CacheUtils.setIdentityState(identityList);
                    event.setEventType("type_refresh_latest_status");
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //由于网络原因，获取失败
                VolleyErrorHelper.handleError(volleyError, HomeActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult()");
        if (data != null) {
            // Result extras are checked one by one, so a single result can trigger several of the
            // actions below.
            if (data.hasExtra("result_saved_head_pic")) {
            }
            if (data.hasExtra("result_saved_user_name")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("result_saved_user_name", true);
            }
            if (data.hasExtra("result_save_account_info")) {
                RetAccountInfo.AccountInfo accountInfo = (RetAccountInfo.AccountInfo) data.getSerializableExtra("result_save_account_info");
                Bundle bundle = new Bundle();
                bundle.putSerializable("result_save_account_info", accountInfo);
            }
            // After a certificate is obtained, the pass-area and certificate-changed flags are
            // set. If another tab is showing, the pager moves to the first tab; otherwise the
            // pass-code fragment is told to refresh in place.
            if (data.hasExtra("result_get_certificate_success")) {
                boolean getSuccess = data.getBooleanExtra("result_get_certificate_success", false);
                if (getSuccess){
                    PreferencesUtils.putAddPassArea(this, true);
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(0, false);
                    } else {
                        EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_pass_code_fragment"));
                    }
                    PreferencesUtils.putCertificateChanged(this, true);
                }
            }
            // Same pattern as above, but the target is the third tab (index 2).
            if (data.hasExtra("key_is_from_my_area_identy")) {
                boolean fromMyPassAreaIdenty = data.getBooleanExtra("key_is_from_my_area_identy", false);
                if (fromMyPassAreaIdenty){
                    PreferencesUtils.putAddPassArea(this, true);
                    if (viewPager.getCurrentItem() != 2) {//跳到第三页
                        viewPager.setCurrentItem(2, false);
                    } else {
                        EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_pass_code_fragment"));
                    }
                }
            }
        }
        // Request codes 100 and 101 refresh the web page whatever the result code was.
        if (requestCode == 101
                || requestCode == 100){
            EventBus.getDefault().post(new HomeRefreshEvent("", "type_refresh_good_welfare_web"));
        }
        // The unread count is rechecked after every returned result, whatever it contained.
        checkMsgNum();
    }

    /**
     * 获取百叶窗背景图
     */
    private void getProjectPicture() {
        // Fetches the picture for the cached project id. An empty body is ignored; otherwise it is
        // stored under the account key and sent to the pass-code fragment. Errors are ignored.
        getProjectPictureElement.setProjectId(CacheUtils.getProjectId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(getProjectPictureElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (!TextUtils.isEmpty(s)) {
                    PreferencesUtils.putCurrentProjectPicture(HomeActivity.this, mAccount, s);
                    EventBus.getDefault().post(new HomeRefreshEvent(s, "type_fragment_pass_code_project_picture_refresh"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    /**
     * 定位并获取当前用户核对城市信息
     */
    private void getLocation() {
        // The loading dialog shown here is dismissed either in getAllProject's error path or in
        // GetBuildingByCityTask.onPostExecute. The city is cached whatever the location result
        // was, and it may be empty on failure, before every project is fetched.
        showLoadingDialog();
        LocationUtils.getInstance().startLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean ret, String city, double lat, double lon) {
                LogUtils.e(TAG, "onlocation:" + ret + "," + city + "," + lat + "," + lon);
                CacheUtils.setLoacationCtivty(city);
                getAllProject();//根据定位信息获取全部项目
            }
        });
    }

    /**
     * 获取全部项目
     */
    private void getAllProject() {
        // Requests every area and project record with the cached token and app version. On success
        // the flat list goes to List2TreeTask; parse errors are only printed.
        mBuildingCertificationElement.setFixedParams(CacheUtils.getToken());
        mBuildingCertificationElement.setVersion(CacheUtils.getAppVersion());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBuildingCertificationElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    List<RetArea.AreaInfo> areaInfoList = gson.fromJson(s, new TypeToken<List<RetArea.AreaInfo>>() {
                    }.getType());
                    //将数据转成层级结构数据
                    new List2TreeTask().execute(areaInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, HomeActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Builds the hierarchy off the main thread using the shared level lists. GetBuildingByCityTask
     * is started only from onPostExecute here, so it reads those lists after they are complete.
     */
    private class List2TreeTask extends AsyncTask<List<RetArea.AreaInfo>, Void, AreaNode> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AreaNode doInBackground(List<RetArea.AreaInfo>... params) {
            List<RetArea.AreaInfo> areaInfos = params[0];
            // Clearing all eight lists first keeps a retry from the network dialog from adding the
            // same nodes a second time.
            listCountry.clear();
            listProvince.clear();
            listCity.clear();
            listArea.clear();
            listProject.clear();
            listBuildingStage.clear();
            listBuilding.clear();
            listOwneShip.clear();
            traversalAndGroupList(areaInfos);
            // Links each level to the next by matching a child's pid to a parent's id, from
            // country down to ownership, before municipalities are patched in.
            traversalAndsetChilren(listCountry, listProvince);
            traversalAndsetChilren(listProvince, listCity);
            traversalAndsetChilren(listCity, listArea);
            traversalAndsetChilren(listArea, listProject);
            traversalAndsetChilren(listProject, listBuildingStage);
            traversalAndsetChilren(listBuildingStage, listBuilding);
            traversalAndsetChilren(listBuilding, listOwneShip);
            addMunicipality();
            AreaNode result = null;

            // Every project, in any city, is cached in the login info as id, code and name.
            List<RetLogin.ProjectInfo> allProjectInfos = new ArrayList<>();
            for (int i = 0; i < listProject.size(); i++) {
                RetLogin.ProjectInfo projectInfo = new RetLogin.ProjectInfo();
                projectInfo.setId(listProject.get(i).getInfo().getId());
                projectInfo.setProjectCode(listProject.get(i).getInfo().getBuildCode());
                projectInfo.setProjectName(listProject.get(i).getInfo().getBuildName());
                allProjectInfos.add(projectInfo);
                LogUtils.d(TAG, "i:" + i + ",projectInfo:" + projectInfo.toString());
            }

            CacheUtils.getLoginInfo().setProject(allProjectInfos);

            // Picks the city whose name equals the located city. For example, located "X" with
            // cities [A, X] picks X, while located "Y" or no location picks A. With no cities the
            // result is null.
            if (listCity != null && !listCity.isEmpty()) {
                if (!TextUtils.isEmpty(CacheUtils.getLoacationCtivty())) {
                    for (int i = 0; i < listCity.size(); i++) {
                        AreaNode checNode = listCity.get(i);
                        if (checNode.getInfo() != null && !TextUtils.isEmpty(checNode.getInfo().getBuildName())) {
                            //如果和定位城市相同，将其设置成默认城市
                            if (CacheUtils.getLoacationCtivty().equals(checNode.getInfo().getBuildName())) {
                                result = checNode;
                                break;
                            }
                        }
                    }
                    if (result == null) {
                        //说明没有和定位的城市相同的,设置默认城市
                        result = listCity.get(0);
                    }
                } else {
                    result = listCity.get(0);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(AreaNode node) {
            super.onPostExecute(node);
            // A null node ends the chain with just a log entry.
            if (node == null) {
                LogUtils.e(TAG, "没有可用的城市");
            } else {
                //后台获取项目
                new GetBuildingByCityTask().execute(node);
            }
        }
    }

    /**
     * Starting from the chosen city, collects its projects and stages. A project without stages
     * gets a copy of itself as its only stage, one level lower and with pid equal to its id. The
     * projects are sorted by spelling initials and the first becomes the default. Returns its id,
     * or an empty string if there are no projects or a step throws.
     */
    private class GetBuildingByCityTask extends AsyncTask<AreaNode, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(AreaNode... params) {
            AreaNode cityNode = params[0];
            List<AreaNode> targetlistArea = cityNode.getChildren();
            // getChildNodeList returns null for empty input, so each result is replaced by an
            // empty list before it is used.
            List<AreaNode> targetlistProject = getChildNodeList(targetlistArea, listProject);
            if (targetlistProject == null) {
                targetlistProject = new ArrayList<>();
            }
            List<AreaNode> targetlistBuildingStage = getChildNodeList(targetlistProject, listBuildingStage);
            if (targetlistBuildingStage == null) {
                targetlistBuildingStage = new ArrayList<>();
            }
            for (int i = 0; i < targetlistProject.size(); i++) {
                AreaNode parentNode = targetlistProject.get(i);
                if (parentNode.getChildren().isEmpty()) { // 如果项目下面没有分期,将自己作为分期
                    AreaNode childNode = new AreaNode();
                    RetArea.AreaInfo childAreaInfo = new RetArea.AreaInfo();
                    childAreaInfo.setLevel(parentNode.getInfo().getLevel() + 1);
                    childAreaInfo.setId(parentNode.getInfo().getId());
                    childAreaInfo.setBuildCode(parentNode.getInfo().getBuildCode());
                    childAreaInfo.setBuildName(parentNode.getInfo().getBuildName());
                    childAreaInfo.setPid(parentNode.getInfo().getId());
                    childNode.setInfo(childAreaInfo);
                    targetlistBuildingStage.add(childNode);
                    parentNode.addChildNode(childNode);
                    LogUtils.i(TAG, "拷贝自己:" + childNode.getInfo().getBuildName());
                } else {
                    targetlistBuildingStage.addAll(parentNode.getChildren());
                }
            }
            String projectId = "";
            String projectName = "";
            if (!targetlistProject.isEmpty()) {
                try {
                    for (AreaNode areaNode : targetlistProject) {
                        String buildName = areaNode.getInfo().getBuildName();
                        if (!TextUtils.isEmpty(buildName)) {
                            // The initials from CharacterParser are stored on each project so
                            // ProjectSortComparator can order by them.
                            String[] strs = CharacterParser.getInstance().getSpellingInitial(buildName);
                            if (strs != null) {
                                areaNode.getInfo().setPingyinName(strs[0]);
                                areaNode.getInfo().setIpingyinName(strs[1]);
                            }
                        }
                    }
                    ProjectSortComparator sortComparator = new ProjectSortComparator();
                    Collections.sort(targetlistProject, sortComparator);
                    for (int i = 0; i < targetlistProject.size(); i++) {
                        projectName = targetlistProject.get(i).getInfo().getBuildName();
                        LogUtils.i(TAG, "i=" + i + ",项目名称:" + projectName + ",拼音:" + targetlistProject.get(i).getInfo().getPingyinName() + ",首字母:" + targetlistProject.get(i).getInfo().getIpingyinName());
                    }
                    // projectId starts empty, so whenever projects exist the first one after
                    // sorting becomes the default.
                    if (TextUtils.isEmpty(projectId)) {
                        projectId = targetlistProject.get(0).getInfo().getId();
                        projectName = targetlistProject.get(0).getInfo().getBuildName();
                        LogUtils.i(TAG, "默认项目:" + targetlistProject.get(0).getInfo().getBuildName());
                    }
                    CacheUtils.setProjectId(projectId);
                    CacheUtils.setProjectName(projectName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return projectId;
        }

        @Override
        protected void onPostExecute(String projectId) {
            super.onPostExecute(projectId);
            dissmissLoadingDialog();
            // An empty id opens a network-problem dialog whose confirm button restarts
            // getLocation. Otherwise it notifies the fragments, fetches the picture and reloads
            // function modules. setFuncNav then sees the load in progress and waits for
            // mStatusListener.
            if (TextUtils.isEmpty(projectId)) {
                final BaseConfirmDialog noticeDialog = new BaseConfirmDialog(HomeActivity.this);
                noticeDialog.setConfirmTitle("网络异常");
                noticeDialog.setConfirmInfo("您的网络连接好像有点问题,是否尝试重新连接?");
                noticeDialog.setConfirmButton(getString(R.string.btn_cancel), getString(R.string.btn_confirm));
                noticeDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(boolean ok) {
                        if (ok) {
                            getLocation();
                        }
                    }
                });
                noticeDialog.show();
            } else {
                EventBus.getDefault().post(new HomeRefreshEvent(projectId, "type_fragment_home_food_project_refresh"));
                EventBus.getDefault().post(new HomeRefreshEvent("", "type_get_project_success"));
                getProjectPicture();
                FunctionModel.getInstance().loadFuncNav();//获取功能模块
                setFuncNav();//设置功能模块
            }
        }
    }

    /**
     * 查找子列表
     *
     * @param parents
     * @param sourceList
     */
    private List<AreaNode> getChildNodeList(List<AreaNode> parents, List<AreaNode> sourceList) {
        // Returns null when either list is null or empty. Each parent's children are cleared
        // before matching, so repeated calls do not duplicate children. Matches pid to id like
        // traversalAndsetChilren, but sets no parent links.
        List<AreaNode> children = null;
        if (sourceList != null && !sourceList.isEmpty() && parents != null && !parents.isEmpty()) {
            children = new ArrayList<>();
            int parentSize = parents.size();
            int sourceSize = sourceList.size();
            for (int i = 0; i < parentSize; i++) {
                AreaNode parentNode = parents.get(i);
                parentNode.getChildren().clear();
                for (int j = 0; j < sourceSize; j++) {
                    AreaNode child = sourceList.get(j);
                    LogUtils.i(TAG, "----------------level:" + child.getInfo().getLevel() + "----------------------");
                    if (child.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                        parentNode.addChildNode(child);
                        children.add(child);
                        LogUtils.i(TAG, "parent:" + parentNode.getInfo().getBuildName());
                        LogUtils.d(TAG, "增加+++++child:" + child.getInfo().getBuildName());
                    } else {
                        LogUtils.i(TAG, "parent:" + parentNode.getInfo().getBuildName());
                        LogUtils.e(TAG, "跳过----child:" + child.getInfo().getBuildName());
                    }
                }
            }
        }
        return children;
    }

    /**
     * Level buckets shared by both AsyncTasks. List2TreeTask refills them on a worker thread, and
     * GetBuildingByCityTask later reads listProject and listBuildingStage.
     */
    private List<AreaNode> listCountry = new ArrayList<>();
    private List<AreaNode> listProvince = new ArrayList<>();
    private List<AreaNode> listCity = new ArrayList<>();
    private List<AreaNode> listArea = new ArrayList<>();
    private List<AreaNode> listProject = new ArrayList<>();
    private List<AreaNode> listBuildingStage = new ArrayList<>();
    private List<AreaNode> listBuilding = new ArrayList<>();
    private List<AreaNode> listOwneShip = new ArrayList<>();

    /**
     * 第一步遍历数据，并根据行政级别建立链表关系
     *
     * @param sourceList
     */
    private void traversalAndGroupList(List<RetArea.AreaInfo> sourceList) {
        // Puts each record in a level list by its type code, from OBT001 at level 1 to OBT008 at
        // level 8, and writes that level into the record. For example, "OBT005" gets level 5 and
        // goes into listProject. Records with any other type are dropped.
        if (sourceList != null && !sourceList.isEmpty()) {
            int count = sourceList.size();
            RetArea.AreaInfo info;
            AreaNode areaNode = null;
            for (int i = 0; i < count; i++) {
                info = sourceList.get(i);
                if ("OBT001".equals(info.getType())) {
                    info.setLevel(1);
                    areaNode = new AreaNode();
                    areaNode.setInfo(info);
                    listCountry.add(areaNode);
                    LogUtils.i(TAG, "增加国家:" + info.getBuildName());
                } else if ("OBT002".equals(info.getType())) {
                    info.setLevel(2);
                    areaNode = new AreaNode();
                    areaNode.setInfo(info);
                    listProvince.add(areaNode);
                    LogUtils.i(TAG, "增加省份:" + info.getBuildName());
                } else if ("OBT003".equals(info.getType())) {
                    info.setLevel(3);
                    areaNode = new AreaNode();
                    areaNode.setInfo(info);
                    listCity.add(areaNode);
                    LogUtils.i(TAG, "增加城市:" + info.getBuildName());
                } else if ("OBT004".equals(info.getType())) {
                    info.setLevel(4);
                    areaNode = new AreaNode();
                    areaNode.setInfo(info);
                    listArea.add(areaNode);
                    LogUtils.i(TAG, "增加区:" + info.getBuildName());
                } else if ("OBT005".equals(info.getType())) {
                    info.setLevel(5);
                    areaNode = new AreaNode();
                    areaNode.setInfo(info);
                    listProject.add(areaNode);
                    LogUtils.i(TAG, "增加项目:" + info.getBuildName());
                } else if ("OBT006".equals(info.getType())) {
                    info.setLevel(6);
                    areaNode = new AreaNode();
                    areaNode.setInfo(info);
                    listBuildingStage.add(areaNode);
                    LogUtils.i(TAG, "增加分期:" + info.getBuildName());
                } else if ("OBT007".equals(info.getType())) {
                    info.setLevel(7);
                    areaNode = new AreaNode();
                    areaNode.setInfo(info);
                    listBuilding.add(areaNode);
                    LogUtils.i(TAG, "增加建造物:" + info.getBuildName());
                } else if ("OBT008".equals(info.getType())) {
                    info.setLevel(8);
                    areaNode = new AreaNode();
                    areaNode.setInfo(info);
                    listOwneShip.add(areaNode);
                    LogUtils.i(TAG, "增加业权单位:" + info.getBuildName());
                }
            }
        }
    }

    /**
     * Quadratic pid-to-id match that sets both the parent link and the child link; it does nothing
     * when either list is null or empty.
     */
    private void traversalAndsetChilren(List<AreaNode> parents, List<AreaNode> children) {
        if (parents != null && !parents.isEmpty() && children != null && !children.isEmpty()) {
            int parentCount = parents.size();
            int childCount = children.size();
            AreaNode parentNode;
            AreaNode childNode;
            for (int i = 0; i < parentCount; i++) {
                parentNode = parents.get(i);
                for (int j = 0; j < childCount; j++) {
                    childNode = children.get(j);
                    if (childNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                        childNode.setParent(parentNode);
                        parentNode.addChildNode(childNode);
                        LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + childNode.getInfo().getBuildName());
                    }
                }
            }
        }
    }

    /**
     * 将城市添加到区级别和城市级别中，用于直辖市
     */
    private void addMunicipality() {
        // Once areas are linked directly to provinces, any area whose parent is not already a city
        // has that parent added to listCity once. An area hanging directly under a province
        // therefore makes the province selectable as a city.
        setAllAreaParent();
        List<AreaNode> tempList = new ArrayList<>();
        int areaSize = listArea.size();
        for (int i = 0; i < areaSize; i++) {
            AreaNode areaNode = listArea.get(i);
            if (areaNode.getParent() != null && !listCity.contains(areaNode.getParent()) && !tempList.contains(areaNode.getParent())) {
                tempList.add(areaNode.getParent());
                LogUtils.i(TAG, "添加城市:" + areaNode.getParent().getInfo().getBuildName());
            }
        }
        listCity.addAll(tempList);
    }

    /**
     * 设置子项目父类
     */
    private void setAllAreaParent() {
        // Both provinces and cities are candidate parents for each area. The contains check avoids
        // re-adding areas that traversalAndsetChilren already attached under their city.
        List<AreaNode> allNode = new ArrayList<>();
        allNode.addAll(listProvince);
        allNode.addAll(listCity);
        int areaSize = listArea.size();
        int allNodeSize = allNode.size();
        for (int i = 0; i < areaSize; i++) {
            AreaNode areaNode = listArea.get(i);
            for (int j = 0; j < allNodeSize; j++) {
                AreaNode parentNode = allNode.get(j);
                LogUtils.i(TAG, "parentNode.getInfo().getBuildName():" + parentNode.getInfo().getBuildName() + ",areaNode.getInfo().getBuildName()" + areaNode.getInfo().getBuildName());
                if (areaNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
                    areaNode.setParent(parentNode);
                    if (!parentNode.getChildren().contains(areaNode)) {
                        parentNode.addChildNode(areaNode);
                    }
                }
            }
        }
    }

    /**
     * 退出时弹出提示框
     */
    private boolean isExit;

    /**
     * Created with the activity on the main thread, so the exit-flag reset runs there.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onBackPressed() {
        // A second press within 1000 ms finishes the activity. A first press sets the flag, shows
        // the toast and schedules the reset. For example, presses at 0 ms and 600 ms exit, while a
        // press at 1200 ms only shows the toast again.
        if (isExit) {
            // Drops the pending reset so it cannot run after the activity is finishing.
            mHandler.removeCallbacksAndMessages(null);
            if (mExitToast != null) {
                mExitToast.cancel();
            }
            finish();
        } else {
            isExit = true;
            mExitToast = ErrorUtils.showToastLong(this, R.string.info_exit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 1000);
        }
    }

    //--------------------------华丽分割线--生命周期--华丽分割线-------------------------------

    @Override
    protected void onDestroy() {
        // Signs out of IM and clears the update-check flag so the next launch asks again. It also
        // resets FunctionModel, cancels pending requests, stops location, unregisters from the
        // bus, the network receiver and login events, and clears the change-project flag.
        super.onDestroy();
        LogUtils.e("Home", "onDestroy....");
        LoginSampleHelper.getInstance().loginOut_Sample();
        GetIMLoginData.getInstance().setImIsLoginSuccess(false);
        PreferencesUtils.putCheckUpdateCompleted(this, false);//将提示更新状态设置成false
        isLoadedView = false;
        FunctionModel.getInstance().destroy();//重置状态为初始化
        // These cancellations pass the same element objects the requests were built with.
        MyApplication.getInstance().cancelPendingRequests(changeProjectElement);
        MyApplication.getInstance().cancelPendingRequests(mBindPushIdElement);
        MyApplication.getInstance().cancelPendingRequests(latestStateElement);
        MyApplication.getInstance().cancelPendingRequests(mBuildingCertificationElement);
        MyApplication.getInstance().cancelPendingRequests(mPersonInfoElement);
        MyApplication.getInstance().cancelPendingRequests(getProjectPictureElement);
        FunctionModel.getInstance().setCancleRequest();
        LocationUtils.getInstance().stopLocation();
        EventBus.getDefault().unregister(this);
        NetworkUtils.getInstance().unregisterReceiver(this);
        if (listener != null) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        }
        CacheUtils.setIsJumpChangeProject(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Push info delivered to this already running instance is handled at once instead of
        // waiting for the cache read in startBackgroundTask.
        super.onNewIntent(intent);
        LogUtils.i("PUSH", "HomeActivity onNewIntent...");
        if (intent.hasExtra("KEY_PUSH_INFO")) {
            ParserPushData.PushInfo pushInfo = (ParserPushData.PushInfo) intent.getSerializableExtra("KEY_PUSH_INFO");
            checkPushInfo(pushInfo);
        }
    }

    /**
     * Refreshes the pass-code fragment only when its tab indicator is selected. The fragment comes
     * from whichever adapter the project code created and may be null.
     */
    public void updateView() {
        checkToken = true;
        if(pageIndicatorCode.isSelected()) {//当前选中的是我的通行码tab
            PassCodeFragment fragment;
            switch (ConfigUtils.PROJECT_CODE){
                case 3:
                    fragment = (PassCodeFragment) mAdapterMct.getPassCodeFragment();
                    break;
                default:
                    fragment = (PassCodeFragment) pagerAdapter.getPassCodeFragment();
                    break;
            }
            if(fragment != null) {
                fragment.updateView();
            }
        }
    }
    /**
     * 从推送通知栏点击进来时，当登录成功后需要根据情况自动跳转到相应的页面
     *
     */
    private void checkPushInfo(ParserPushData.PushInfo pushInfo) {
        // A pending push opens its target page, and then the cache is cleared so the jump is not
        // repeated. The unread count is refreshed and the badge cleared even when there is no
        // push.
        if (pushInfo != null) {
            pushInfo.print();
            CommonJumpUtils.jumpToPage(this, pushInfo);
            //重置缓存
            CacheUtils.setPushInfo(null);
        }
        checkMsgNum();
        setBadgeNum(0);//清除角标
    }

    boolean mIsSupportedBade = true;

    /**
     * Calls the launcher content provider's change_badge method with a package, class and count.
     * Any exception is caught and marks badges unsupported in mIsSupportedBade.
     */
    public void setBadgeNum(int num) {
        try {
            LogUtils.i("HW_SetBadgeNum", "华为清除角标: ");
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.ygxy.community.office");
            bunlde.putString("class", "com.evritor.community.MainActivity");
            bunlde.putInt("badgenumber", num);
            this.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {
            mIsSupportedBade = false;
        }
    }


    /**
     * 检查未读消息数量
     */
    private void checkMsgNum() {
        // A body of exactly "0" hides the red dot, and any other body, empty included, shows it.
        // The state is posted as a sticky CheckMsgNumEvent so subscribers that register later
        // still get it. Errors leave the dot unchanged.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementCheckMsgNum, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "未读消息数: " + s);
                if ("0".equals(s)) {
                    ViewUtil.gone(have_message);
                    EventBus.getDefault().postSticky(new CheckMsgNumEvent(false, "type_check_msg_num"));

                } else {
                    ViewUtil.visiable(have_message);
                    EventBus.getDefault().postSticky(new CheckMsgNumEvent(true, "type_check_msg_num"));
                    LogUtils.i(TAG, "发送有未读消息的通知");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));
    }

    /**
     * 获取功能模块
     *
     */
    private void getFuncNav() {
        // Falls back to the project id and name saved in preferences when the cache is empty. Only
        // if that is empty too does it go to location. A restored id reloads function modules
        // before setFuncNav, so setFuncNav sees the load in progress and waits.
        isEmptyProject = TextUtils.isEmpty(CacheUtils.getProjectId());
        LogUtils.e(TAG, "getFuncNav..." + isEmptyProject);
        if (isEmptyProject) {
            CacheUtils.setProjectId(PreferencesUtils.getUserProjectId(this));//设置项目id
            CacheUtils.setProjectName(PreferencesUtils.getUserProjectName(this));//设置项目名称
            isEmptyProject = TextUtils.isEmpty(CacheUtils.getProjectId());
            if (isEmptyProject) {
                getLocation();
            } else {
                FunctionModel.getInstance().loadFuncNav();
                setFuncNav();
            }
        } else {
            setFuncNav();
        }
    }

    /**
     * 设置功能模块
     *
     */
    private void setFuncNav() {
        // Registers mStatusListener first so a load that finishes later still reaches
        // setContainer. A finished load, whether it succeeded or failed, shows the container at
        // once. A load in progress is left to the listener. If no load has started, one is started
        // and the listener reports the outcome.
        LogUtils.e(TAG, "获取功能模块...");
        FunctionModel.getInstance().setLoadStatusChangedListener(mStatusListener);//注册状态监听事件
        if (FunctionModel.getInstance().isLoading()) {//正在获取功能模块
            LogUtils.e(TAG, "获取中...");
        } else if(FunctionModel.getInstance().isSucceed()) {//已经获取到功能模块
            LogUtils.e(TAG, "获取成功...");
            setContainer(true);
        }else if(FunctionModel.getInstance().isFailed()){//无功能模块
            LogUtils.e(TAG, "获取失败...");
            setContainer(true);
        } else {//数据未加载
            LogUtils.e(TAG, "还未获取...");
            FunctionModel.getInstance().loadFuncNav();//获取功能模块结果
        }
    }

    /**
     * Only the succeeded and failed states lead to setContainer(true); any other status reported
     * here is logged and ignored.
     */
    private FunctionModel.LoadStatusChangedListener mStatusListener = new FunctionModel.LoadStatusChangedListener() {
        @Override
        public void onLoadStatusChanged(int status) {
            LogUtils.e(TAG, "获取结束..." + status);

            if (FunctionModel.getInstance().isSucceed()) {
                LogUtils.e(TAG, "获取成功2...");
                setContainer(true);//获取功能模块后再将容器控件加载
            } else if(FunctionModel.getInstance().isFailed()) {
                LogUtils.e(TAG, "获取失败2...");
                setContainer(true);
            }
        }
    };
}
