/*
 * Drives a home-page tab that shows an image slider, four animated wave balls with percentages,
 * and shortcut entries that open other screens. On view creation it first restores earlier state,
 * then loadPropetyData sends two independent Volley requests for ads and chart values. Each
 * response sets its own flag, and only when both flags are true are the slider built and the wave
 * animations started through refreshView. The flags, image URLs and four percentages survive view
 * recreation through saveBundle and recreation from saved state through onSaveInstanceState, and
 * are discarded when the stored project id no longer matches the current one. Repair, complaint
 * and service entries go through an EventBus round trip and an identity check before their
 * activity starts.
 */
package com.evritor.community.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.complain.ComplainActivityNew;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetHomeAd;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.dialog.PromptDialogFailed;
import com.evritor.community.download.HomeAdElement;
import com.evritor.community.download.HomeChartElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.QRInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.home.callback.IRefreshFragment;
import com.evritor.community.models.FunctionUtil;
import com.evritor.community.notice.NoticeActivity;
import com.evritor.community.repair.RepairActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.evritor.community.views.slider.Tricks.ViewPagerEx;
import com.evritor.community.views.wave.WaveHelper;
import com.evritor.community.views.wave.WaveView;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The fragment is itself an IRefreshFragment, registered with the host activity under position 3
 * in onCreate, so the host can call reloadFragment, refreshFragment and getLatestState on it.
 */
public class PropetyFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,
        HttpDownload.OnDownloadFinishedListener, IRefreshFragment, PromptDialog.OnPromptClickListener, PromptDialogFailed.OnPromptClickListener {

    private static final String TAG = "PropetyFragment";
    /**
     * Bundle keys shared by onSaveInstanceState, onDestroyView and loadSaveData; all three must
     * use the same keys, or a restore falls back to false flags and the default percentages.
     */
    private static final String KEY_SAVE_IMAGES = "key_save_images";

    private static final String KEY_STATUS_LOAD_AD = "key_status_load_ad";
    private static final String KEY_STATUS_LOAD_CHART = "key_status_load_chart";

    private static final String KEY_PERCENT_SAFTY = "key_percent_safty";
    private static final String KEY_PERCENT_CLEAN = "key_percent_clean";
    private static final String KEY_PERCENT_DEVICE = "key_percent_device";
    private static final String KEY_PERCENT_SERVER = "key_percent_server";

    @BindView(R.id.slider_fragment_propety)
    SliderLayout sliderLayout;

    @BindView(R.id.id_repair)
    View rtly_repair;
    @BindView(R.id.id_complain)
    View rtly_complain;

    @BindView(R.id.id_notice)
    View rtly_notice;
    @BindView(R.id.id_activity)
    View rl_activity;
    @BindView(R.id.rl_apply_service)
    View rl_service;
    @BindView(R.id.tv_repair)
    TextView tv_repair;
    @BindView(R.id.tv_complain)
    TextView tv_complain;

    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_activity)
    TextView tv_activity;
    @BindView(R.id.tv_apply_service)
    TextView tv_service;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    /**
     * Becomes true once the ad request has answered, even with an empty list, and decides whether
     * loadPropetyData sends the ad request again.
     */
    private boolean loadAdSuc = false;
    @BindView(R.id.id_chart)
    View v_chart;
    /**
     * Becomes true after the chart response is handled or after the chart request fails, so a
     * chart error still lets the slider and wave balls appear with the percentages already held.
     */
    private boolean loadChartSuc = false;

    @BindView(R.id.layout_ui_container)
    PercentLinearLayout container;

    /**
     * 安保
     **/
    @BindView(R.id.wave_safety)
    WaveView waveSafety;
    private WaveHelper waveSafetyHelper;
    /**
     * 安洁
     **/
    @BindView(R.id.wave_clean)
    WaveView waveClean;
    private WaveHelper waveCleanyHelper;


    /**
     * 设施
     **/
    @BindView(R.id.wave_device)
    WaveView waveDevice;
    private WaveHelper waveDeviceHelper;
    /**
     * 物管
     **/
    @BindView(R.id.wave_service)
    WaveView waveService;
    private WaveHelper waveServiceHelper;


    @BindView(R.id.tv_percrnt_clean)
    TextView tvPercrntClean;
    @BindView(R.id.tv_percrnt_safety)
    TextView tvPercrntSafety;
    @BindView(R.id.tv_percrnt_device)
    TextView tvPercrntDevice;
    @BindView(R.id.tv_percrnt_service)
    TextView tvPercrntService;

    /**
     * Slider image URLs, refilled on each non-empty ad response and left unchanged when the list
     * comes back empty.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Fractions from 0 to 1 that the wave balls draw. These defaults show until the chart request
     * answers, and the same values are the fallbacks when a saved bundle lacks a key. The chart
     * response divides each integer by 100, so 76 becomes 0.76.
     */
    private float mSaftyPercent = 0.90f;
    private float mCleanPercent = 0.85f;
    private float mDevicePercent = 0.87f;
    private float mServerPercent = 0.76f;

    /**
     * 波浪球的边框颜色
     **/
    private int waveBorderColor = Color.parseColor("#BBBBBB");
    /**
     * 波浪球的边框宽度
     **/
    private int waveBorderWidth = 4;

    /**
     * 获取首页首页图片的接口
     **/
    private HomeAdElement mHomeAdElement;
    /**
     * 首页图表的请求接口
     **/
    private HomeChartElement mHomeChartElement;

    /**
     * 认证信息接口
     */
    private QRInfoElement mQrInfoElement;

    private IRefreshFragment homeActivity;

    /**
     * onDestroyView removes messages with the literal value 1, which equals this constant.
     */
    private final int TAG_START_ANIMATION = 1;


    private String detailType;

    /**
     * Finishes the deferred branch of refreshView: when the posted runnable finds the safety ball
     * measured, it sends TAG_START_ANIMATION here, which hides the loading view, shows the
     * container, builds the helpers and starts them.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAG_START_ANIMATION) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(container);
                setWaveBall();
                startWaveBallAnimation();
            }
        }
    };

    /**
     * Returns a fresh fragment with no arguments; module info reaches it separately through
     * setFunctionModule.
     */
    public static PropetyFragment newInstance(String title) {
        PropetyFragment fragment = new PropetyFragment();
        return fragment;
    }

    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;

    /**
     * Must be called before initView for module-based hiding to take effect; with null module
     * info, initView leaves every entry as the layout defines it.
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo) {
        this.mModuleInfo = mModuleInfo;
    }

    /**
     * homeActivity must already have been set by onAttach, because it is used here to register
     * this fragment as listener 3. The prompt dialog is built once and reused by showPropetyUI and
     * checkStatus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate()");
        homeActivity.addFragmentListener(3, this);
        mQrInfoElement = new QRInfoElement();
        mHomeAdElement = new HomeAdElement();
        mHomeChartElement = new HomeChartElement();

        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(false);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
        // A blank stored project id is seeded with the current one, so the comparison in
        // loadSaveData has a value to check against.
        if (TextUtils.isEmpty(PreferencesUtils.getCurrentProjectId(getActivity(), "PropetyFragment"))) {
            PreferencesUtils.putCurrentProjectId(getActivity(), "PropetyFragment", CacheUtils.getProjectId());
        }
    }

    /**
     * Called by EventBus for each posted HomeRefreshEvent while the view is registered. Both
     * refresh branches clear the flags and images so that loadPropetyData resends both requests.
     * They also hide the container behind the loading view until refreshView shows it again; the
     * mLoadStateView check skips them when the views are unbound.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isHomeFoodRefresh() && mLoadStateView != null) {
            loadAdSuc = false;
            loadChartSuc = false;
            if (imagePaths != null) {
                imagePaths.clear();
            }
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.invisible(container);
            loadPropetyData();
        } else if (event.isLoginSuccessByNetwokrReconnect() && mLoadStateView != null) {
            loadAdSuc = false;
            loadChartSuc = false;
            if (imagePaths != null) {
                imagePaths.clear();
            }
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.invisible(container);
            loadPropetyData();
        } else if (event.isRefreshLatestStatus() && event.getEventData().equals("PropetyFragment")) {
            checkStatus(clickType);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        // Binding must come first because initEvent and loadSaveData touch bound views.
        // loadSaveData runs before loadPropetyData, so restored flags stop requests for data
        // already held.
        View root = inflater.inflate(R.layout.fragment_propety, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        initEvent();
        loadSaveData(savedInstanceState);
        // 获取首页数据
        loadPropetyData();
        return root;
    }


    /**
     * Reads the system bundle when the fragment is recreated from saved state, otherwise
     * saveBundle, which onDestroyView filled when only the view was destroyed, otherwise starts
     * empty. In both restore branches a changed project id drops both flags and updates the stored
     * id, so fresh data is fetched. Images and percentages are taken only if their flag was true,
     * and the slider and balls are rebuilt at once only when both flags were. For example, ad true
     * and chart false restores the images but leaves slider building to the chart response.
     */
    private void loadSaveData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loadAdSuc = savedInstanceState.getBoolean(KEY_STATUS_LOAD_AD);
            loadChartSuc = savedInstanceState.getBoolean(KEY_STATUS_LOAD_CHART, false);
            if (!PreferencesUtils.getCurrentProjectId(getActivity(), "PropetyFragment").equals(CacheUtils.getProjectId())) {
                loadAdSuc = false;
                loadChartSuc = false;
                PreferencesUtils.putCurrentProjectId(getActivity(), "PropetyFragment", CacheUtils.getProjectId());
            }
            if (loadAdSuc) {
                imagePaths = savedInstanceState.getStringArrayList(KEY_SAVE_IMAGES);
            }

            if (loadChartSuc) {
                mSaftyPercent = savedInstanceState.getFloat(KEY_PERCENT_SAFTY, 0.9f);
                mCleanPercent = savedInstanceState.getFloat(KEY_PERCENT_CLEAN, 0.85f);
                mDevicePercent = savedInstanceState.getFloat(KEY_PERCENT_DEVICE, 0.87f);
                mServerPercent = savedInstanceState.getFloat(KEY_PERCENT_SERVER, 0.76f);
            }

            if (loadAdSuc && loadChartSuc) {
                initViewPage(imagePaths);
                refreshView();
            }
        } else if (saveBundle != null) {
            loadAdSuc = saveBundle.getBoolean(KEY_STATUS_LOAD_AD);
            loadChartSuc = saveBundle.getBoolean(KEY_STATUS_LOAD_CHART, false);
            if (!PreferencesUtils.getCurrentProjectId(getActivity(), "PropetyFragment").equals(CacheUtils.getProjectId())) {
                loadAdSuc = false;
                loadChartSuc = false;
                PreferencesUtils.putCurrentProjectId(getActivity(), "PropetyFragment", CacheUtils.getProjectId());
            }
            if (loadAdSuc) {
                imagePaths = saveBundle.getStringArrayList(KEY_SAVE_IMAGES);
            }

            if (loadChartSuc) {
                mSaftyPercent = saveBundle.getFloat(KEY_PERCENT_SAFTY, 0.9f);
                mCleanPercent = saveBundle.getFloat(KEY_PERCENT_CLEAN, 0.85f);
                mDevicePercent = saveBundle.getFloat(KEY_PERCENT_DEVICE, 0.87f);
                mServerPercent = saveBundle.getFloat(KEY_PERCENT_SERVER, 0.76f);
            }

            if (loadAdSuc && loadChartSuc) {
                initViewPage(imagePaths);
                refreshView();
            }
        } else {
            loadAdSuc = false;
            loadChartSuc = false;
            imagePaths = new ArrayList<>();
        }
    }

    // 如果加载完图片和数据，就开始绘制图表和开始加载动画
    private void refreshView() {
        // Runs only once both the ad and chart loads have completed. setWaveBall releases any
        // earlier wave helpers before creating new ones, so a second run does not stack animators
        // on the same views.
        if (loadAdSuc && loadChartSuc) {
            // A width above zero means the view has been laid out, so the balls are built now.
            // Otherwise the check runs once more from the view's message queue; if the height is
            // still zero then, nothing starts and only an error is logged.
            if (waveSafety.getWidth() > 0) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(container);
                setWaveBall();
                startWaveBallAnimation();
            } else {
                waveSafety.post(new Runnable() {
                    @Override
                    public void run() {
                        // waveSafety is null here if the views were unbound before the runnable
                        // ran.
                        if (waveSafety != null) {
                            if (waveSafety.getHeight() > 0) {
                                mHandler.sendEmptyMessage(TAG_START_ANIMATION);
                                LogUtils.i(TAG,"绘制成功");
                            } else {
                                LogUtils.e(TAG,"绘制失败");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Writes the same keys and values as onDestroyView, so loadSaveData reads either bundle the
     * same way.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_STATUS_LOAD_AD, loadAdSuc);
        outState.putStringArrayList(KEY_SAVE_IMAGES, imagePaths);

        outState.putBoolean(KEY_STATUS_LOAD_CHART, loadChartSuc);
        outState.putFloat(KEY_PERCENT_SAFTY, mSaftyPercent);
        outState.putFloat(KEY_PERCENT_CLEAN, mCleanPercent);
        outState.putFloat(KEY_PERCENT_DEVICE, mDevicePercent);
        outState.putFloat(KEY_PERCENT_SERVER, mServerPercent);
    }

    /**
     * Each wave ball frame passes its own type string, "1" to "4", to the line-chart detail screen
     * through goHomePageDetail.
     */
    @OnClick(R.id.fl_safety)
    public void gotoSafetyDetail(){
        detailType = "1";
        goHomePageDetail(detailType);
    }
    @OnClick(R.id.fl_clean)
    public void gotoCleanDetail(){
        detailType = "2";
        goHomePageDetail(detailType);
    }
    @OnClick(R.id.fl_device)
    public void gotoDeviceDetail(){
        detailType = "3";
        goHomePageDetail(detailType);
    }
    @OnClick(R.id.fl_service)
    public void gotoServiceDetail(){
        detailType = "4";
        goHomePageDetail(detailType);
    }



    /**
     * Hides the slider and chart when their module codes are absent, and hides or labels each
     * shortcut according to its module entry. Only the activity entry is explicitly made visible
     * and carries its module info as a view tag; its click listener in initEvent reads that tag
     * for the page URL and title.
     */
    @Override
    public void initView() {
        if (mModuleInfo != null) {
            if (!FunctionUtil.hasFuncModule(mModuleInfo, "M0401")) {
                ViewUtil.gone(sliderLayout);
            }
            if (!FunctionUtil.hasFuncModule(mModuleInfo, "M0402")) {
                ViewUtil.gone(v_chart);
            }

            RetFunctionModuleNavigate.FunctionModuleInfo info = FunctionUtil.getFuncModule(mModuleInfo, "M0403");
            if (info == null) {
                ViewUtil.gone(rtly_repair);
            } else {
                setName(tv_repair, info.getName(), R.string.property_repair);
            }
            info = FunctionUtil.getFuncModule(mModuleInfo, "M0404");
            if (info == null) {
                ViewUtil.gone(rtly_complain);
            } else {
                setName(tv_complain, info.getName(), R.string.property_complain);
            }
            info = FunctionUtil.getFuncModule(mModuleInfo, "M0405");
            if (info == null) {
                ViewUtil.gone(rtly_notice);
            } else {
                setName(tv_notice, info.getName(), R.string.property_notice);
            }
            info = FunctionUtil.getFuncModule(mModuleInfo, "M0406");
            if (info == null) {
                ViewUtil.gone(rl_service);
            } else {
                setName(tv_service, info.getName(), R.string.property_apply_service);
            }
            info = FunctionUtil.getFuncModule(mModuleInfo, "M0407");
            if (info == null) {
                ViewUtil.gone(rl_activity);
            } else {
                ViewUtil.visiable(rl_activity);
                setName(tv_activity, info.getName(), R.string.property_activity);
                rl_activity.setTag(info);
            }
        }
    }

    /**
     * Uses the module name when non-empty and otherwise the string resource, so a blank name from
     * the server never leaves an empty label.
     */
    private void setName(TextView view, String name, int resid) {
        if (name == null || name.equals("")) {
            view.setText(resid);
        } else {
            view.setText(name);
        }
    }

    @Override
    public void showView(int status) {

    }

    @Override
    public void resetView() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
    }

    /**
     * Called by the host. Success with null data shows the empty-invitation state, success with
     * data reveals the container, and failure shows the network-failure state.
     */
    @Override
    public void refreshFragment(boolean success, Bundle data) {
        if (success) {
            if (data == null) {
                mLoadStateView.loadEmptyInvitation();
            } else {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(container);
            }
        } else {
            mLoadStateView.loadNetWorkFail();
        }
    }

    @Override
    public void addFragmentListener(int position, IRefreshFragment listener) {

    }

    @Override
    public void changerWelfareFragment(int index) {

    }

    @Override
    public void changeFoodSortType(int sortType) {

    }

    /**
     * Position 0 clears only loadAdSuc, so the ads are fetched again and the chart request is
     * skipped if it already finished. Positions 1, 3 and 4 mark the certificate info as loaded and
     * re-evaluate the cached status. Position 2 and every other value request the certificate info
     * again.
     */
    @Override
    public void reloadFragment(int position) {
        LogUtils.i(TAG, "reloadFragment()");
        switch (position) {
            case 0:
                loadAdSuc = false;
                loadPropetyData();
                break;
            case 1:
                loadPropetyQrInfoSuc = true;
                showPropetyUI(loadPropetyQrInfoSuc);
                break;
            case 2:
                getPropetyQrInfo();
                break;
            case 3:
                loadPropetyQrInfoSuc = true;
                showPropetyUI(loadPropetyQrInfoSuc);
                break;
            case 4:
                loadPropetyQrInfoSuc = true;
                showPropetyUI(loadPropetyQrInfoSuc);
                break;
            default:
                getPropetyQrInfo();
                break;
        }
    }

    @Override
    public void inviteVisitor() {
    }

    /**
     * Stores which entry was tapped (0 repair, 1 complaint, 2 service) and posts an event. onEvent
     * receives it and calls checkStatus, so the activity launch happens on the event path and not
     * directly in the click.
     */
    @Override
    public void getLatestState(int clickType) {
        this.clickType = clickType;
        EventBus.getDefault().post(new HomeRefreshEvent("PropetyFragment", "type_get_latest_status"));
    }

    private Unbinder mUnbinder;
    /**
     * True after certificate info arrives or a reload sets it; while it is still false,
     * showPropetyUI shows the network-failure state.
     */
    private boolean loadPropetyQrInfoSuc = false;
    private PromptDialog mPromptDialog;
    private PromptDialogFailed mPromptDialogFailed;
    private NoticeUIT003Dialog noticeUIT003Dialog;
    private int clickType = 0;

    /**
     * The isLoading check stops a repeated tap from queuing duplicate requests while a load is in
     * progress.
     */
    @OnClick(R.id.btn_reload)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            loadPropetyData();
        }
    }

    /**
     * Each listener drops taps that Utils.isFastDoubleClick rejects. Notice opens directly, while
     * repair, complaint and service pass their click type to getLatestState.
     */
    private void initEvent() {
        rtly_notice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), NoticeActivity.class);
                    getActivity().startActivity(intent);
                }

            }
        });

        rtly_repair.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    getLatestState(0);
                }
            }
        });
        rtly_complain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!Utils.isFastDoubleClick()) {
                    getLatestState(1);
                }
            }
        });
        rl_service.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    getLatestState(2);
                }
            }
        });
        rl_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) v.getTag();
                    if (null != info) {
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("key_home_detail_url", HtmlUtils.getActivityUrl(info.getUrl()));
                        intent.putExtra("key_home_detail_title", info.getName());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 初始化轮播控件
     *
     * @param paths
     */
    private void initViewPage(ArrayList<String> paths) {
        // Builds the slides from paths through SliderLayoutUtils, with this fragment as the slide
        // click listener.
        SliderLayoutUtils.initPropetyFragmentSliderLayout(sliderLayout, paths, getActivity(), this);
    }


    /**
     * 获取首页轮播图和图表数据
     */
    private void loadPropetyData() {
        // 获取首页的轮播图数据
        if (!loadAdSuc) {
            // Each request is sent only while its flag is false, so a caller that wants fresh data
            // must clear the flag first, as onEvent and reloadFragment do. Both requests drive the
            // same loading view, and whichever finishes second builds the slider and calls
            // refreshView.
            mLoadStateView.loading();
            mHomeAdElement.setFixedParams(CacheUtils.getToken());
            mHomeAdElement.setParams(CacheUtils.getProjectId(), "ADP003");
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHomeAdElement, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        //解析接口返回的图片数据，把图片的url给装在在一个string的集合中
                        RetHomeAd retHomeAd = mHomeAdElement.parseListResponse(s);
                        // An empty ad list leaves the previous images in place; a non-empty one
                        // replaces them in response order.
                        if (!retHomeAd.getList().isEmpty()) {
                            if (!imagePaths.isEmpty()) {
                                imagePaths.clear();
                            }
                            int size = retHomeAd.getList().size();
                            for (int i = 0; i < size; i++) {
                                String imgPath = retHomeAd.getList().get(i).getAdvertisingImg();
                                imagePaths.add(imgPath);
                            }
                        }
                        // The ads count as done even when the list was empty. The slider is built
                        // here only if the chart already finished; otherwise the chart callback
                        // builds it.
                        loadAdSuc = true;
                        if (loadChartSuc) {
                            initViewPage(imagePaths);
                            refreshView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // loadAdSuc stays false and a failure state is shown; the reload button then
                    // resends only the requests whose flags are still false.
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                    mLoadStateView.loadDataFail();
                }
            }));
        }
        // 获取图表数据
        if (!loadChartSuc) {
            // 加载图表数据
            mLoadStateView.loading();
            mHomeChartElement.setParams(CacheUtils.getProjectId());
            mHomeChartElement.setFixedParams(CacheUtils.getToken());
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHomeChartElement, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        // Only a non-empty body containing a comma is parsed; any other body keeps
                        // the current percentages but still counts as loaded. The first four
                        // entries map in order to safety, clean, device and service, so
                        // ["90","85","87","76"] gives 0.90, 0.85, 0.87 and 0.76. Fewer than four
                        // entries, or a non-integer entry, throws before loadChartSuc is set.
                        if (!TextUtils.isEmpty(s) && s.contains(",")) {
                            JSONArray data = new JSONArray(s);
                            List<String> list = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.length(); i++) {
                                    list.add(data.optString(i, "0"));
                                }
                                mSaftyPercent = Integer.parseInt(list.get(0)) / 100.0f;
                                mCleanPercent = Integer.parseInt(list.get(1)) / 100.0f;
                                mDevicePercent = Integer.parseInt(list.get(2)) / 100.0f;
                                mServerPercent = Integer.parseInt(list.get(3)) / 100.0f;
                            }
                        }

                        loadChartSuc = true;
                        if (loadAdSuc) {
                            initViewPage(imagePaths);
                            refreshView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                    // A failed chart request still counts as loaded, so the page appears with the
                    // percentages already held instead of staying on the loading view.
                    loadChartSuc = true;
                    if (loadAdSuc) {
                        initViewPage(imagePaths);
                        refreshView();
                    }
                }
            }));
        }
    }

    /**
     * Branches on the cached status string; any value other than "1" to "4" changes nothing on
     * screen. Status "4" builds a new failure dialog each time, filled with the audit description
     * that getPropetyQrInfo stores.
     */
    private void showPropetyUI(boolean loadSuccess) {
        if (loadSuccess) {
            if (CacheUtils.getStatus().equals("1")) {
                mLoadStateView.loadEmptyVerification();
                if (CacheUtils.isEnterpriseAccount()) {
                    ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                } else {
                    mPromptDialog.show();
                }
            } else if (CacheUtils.getStatus().equals("2")) {
                ToastUtil.shwoBottomToast(getActivity(), "信息验证中...");
            } else if (CacheUtils.getStatus().equals("3")) {
                // 审核通过后重新加载首页广告和图片
                loadPropetyData();
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(container);
            } else if (CacheUtils.getStatus().equals("4")) {
                mPromptDialogFailed = new PromptDialogFailed(getActivity());
                mPromptDialogFailed.setOnPromptClickListener(this);
                mPromptDialogFailed.setInfo(CacheUtils.getLoginInfo().getAuditDesc());
                mPromptDialogFailed.show();
                mLoadStateView.loadFailVerification();
            }
        } else {
            mLoadStateView.loadNetWorkFail();
        }
    }

    /**
     * Delegates the identity check to CacheUtils with both dialogs. Only when the check reports a
     * pass does requestCode pick the activity, and a code other than 0 to 2 opens nothing.
     */
    private void checkStatus(int requestCode) {
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                if (requestCode == 0) {
                    Intent intent = new Intent(getActivity(), RepairActivity.class);
                    getActivity().startActivity(intent);
                } else if (requestCode == 1) {
                    Intent intent = new Intent(getActivity(), ComplainActivityNew.class);
                    getActivity().startActivity(intent);
                } else if (requestCode == 2) {
                    Intent intent = new Intent(getActivity(), ApplyServiceActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onIdentyAuditting() {
                ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
            }
        });
    }

    /**
     * 审核提示框的点击回调
     */
    @Override
    public void onPromptClick(boolean ok) {
        // Shared by PromptDialog and PromptDialogFailed. The identity screen is started through
        // the activity, so its result with request code 0 goes to the host activity and not to
        // this fragment.
        if (ok) {
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
            } else {
                Intent intent = Utils.getIdentityIntent(getActivity());
                getActivity().startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * 获取认证信息并刷新页面
     */
    public void getPropetyQrInfo() {
        // The request is tagged with TAG so that onDestroyView can cancel it. On success, the
        // audit description is copied into the cached login info before showPropetyUI reads it for
        // the failure dialog, and the host is asked to reload position 1.
        if (null != mLoadStateView) {
            mLoadStateView.loading();
        }
        mQrInfoElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mQrInfoElement, RetCertificate.CertificateInfo.class, TAG, new Response.Listener<RetCertificate.CertificateInfo>() {
            @Override
            public void onResponse(RetCertificate.CertificateInfo certificateInfo) {
                CacheUtils.getLoginInfo().setAuditDesc(certificateInfo.getAuditDesc());
                loadPropetyQrInfoSuc = true;
                homeActivity.reloadFragment(1);
                showPropetyUI(loadPropetyQrInfoSuc);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The flag keeps its last value, so a first failure shows the network-failure
                // state, while an earlier success re-evaluates the cached status.
                VolleyErrorHelper.handleError(volleyError, getActivity());
                showPropetyUI(loadPropetyQrInfoSuc);
            }
        }));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // homeActivity is set only when the host implements IRefreshFragment; onCreate and
        // getPropetyQrInfo call through it.
        try {
            if (activity instanceof IRefreshFragment) {
                homeActivity = (IRefreshFragment) activity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-cycling runs only while this page is the one the user sees.
        if (sliderLayout != null) {
            if (getUserVisibleHint()) {
                sliderLayout.startAutoCycle();
            } else {
                sliderLayout.stopAutoCycle();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView or after unbinding, when sliderLayout is null.
        if (sliderLayout != null) {
            if (isVisibleToUser) {
                sliderLayout.startAutoCycle();
            } else {
                sliderLayout.stopAutoCycle();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(TAG, "onPause()");
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases everything tied to the view while the fragment instance may live on: pending
        // animation messages, the slider, in-flight requests (cancelled by element and by TAG),
        // the wave helpers and the EventBus registration.
        super.onDestroyView();
        LogUtils.i(TAG, "onDestroyView()");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        // Snapshot of the load state. loadSaveData uses it only when the system supplies no saved
        // state, which lets a recreated view skip requests for data it already holds.
        saveBundle = new Bundle();
        saveBundle.putBoolean(KEY_STATUS_LOAD_AD, loadAdSuc);
        saveBundle.putStringArrayList(KEY_SAVE_IMAGES, imagePaths);

        saveBundle.putBoolean(KEY_STATUS_LOAD_CHART, loadChartSuc);
        saveBundle.putFloat(KEY_PERCENT_SAFTY, mSaftyPercent);
        saveBundle.putFloat(KEY_PERCENT_CLEAN, mCleanPercent);
        saveBundle.putFloat(KEY_PERCENT_DEVICE, mDevicePercent);
        saveBundle.putFloat(KEY_PERCENT_SERVER, mServerPercent);
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
            sliderLayout.removeAllSliders();
        }
        MyApplication.getInstance().cancelPendingRequests(mHomeAdElement);
        MyApplication.getInstance().cancelPendingRequests(mHomeChartElement);
        MyApplication.getInstance().cancelPendingRequests(TAG);

        // Each helper is set to null after it is cancelled, so nothing keeps the released views.
        if (waveSafetyHelper != null) {
            waveSafetyHelper.removeCallback();
            waveSafetyHelper.cancel();
            waveSafetyHelper = null;
        }

        if (waveCleanyHelper != null) {
            waveCleanyHelper.removeCallback();
            waveCleanyHelper.cancel();
            waveCleanyHelper = null;
        }

        if (waveDeviceHelper != null) {
            waveDeviceHelper.removeCallback();
            waveDeviceHelper.cancel();
            waveDeviceHelper = null;
        }

        if (waveServiceHelper != null) {
            waveServiceHelper.removeCallback();
            waveServiceHelper.cancel();
            waveServiceHelper = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private Bundle saveBundle;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void goHomePageDetail(String type) {
        if (!Utils.isFastDoubleClick()) {
            // The detail screen is started through the activity, so its result with request code 0
            // goes to the host activity.
            Intent intent = new Intent(getActivity(), HomePageDetailLineChartActivity.class);
            intent.putExtra("key_type_home_page_detail", type);
            getActivity().startActivityForResult(intent, 0);
        }
    }

    /**
     * 设置波浪球的数值和参数
     */
    private void setWaveBall() {
        // Releasing the old helpers first stops their animators and callbacks before new helpers
        // take over the same views. Each new helper's callback writes the animated integer as
        // text, so 76 shows as "76%".
        LogUtils.e(TAG, "getWidth():" + waveSafety.getWidth() + ",getHeight():" + waveSafety.getHeight());
        releaseWaveHelper(waveSafetyHelper);
        releaseWaveHelper(waveCleanyHelper);
        releaseWaveHelper(waveDeviceHelper);
        releaseWaveHelper(waveServiceHelper);
        // setting safety wave ball
        waveSafetyHelper = new WaveHelper(waveSafety, mSaftyPercent);
        waveSafety.setWaveColor(Color.parseColor("#44068DBC"), Color.parseColor("#440094D7"));// 设置波浪的颜色
        waveSafety.setBorder(waveBorderWidth, Color.parseColor("#0094D7"));// 设置波浪球边框的宽度和颜色
        waveSafetyHelper.setCallback(new WaveHelper.AnimatorCallback() {// 设置波浪球更新回调
            @Override
            public void onAnimationUpdate(int percent) {
                tvPercrntSafety.setText(percent + "%");
            }
        });
        // setting clean wave ball
        waveClean.setBorder(waveBorderWidth, Color.parseColor("#32CD32"));// 设置波浪球边框的宽度和颜色
        waveClean.setWaveColor(Color.parseColor("#4433B633"), Color.parseColor("#4432CD32"));// 设置波浪的颜色
        waveCleanyHelper = new WaveHelper(waveClean, mCleanPercent);
        waveCleanyHelper.setCallback(new WaveHelper.AnimatorCallback() {// 设置波浪球更新回调
            @Override
            public void onAnimationUpdate(int percent) {
                tvPercrntClean.setText(percent + "%");
            }
        });
        // setting device wave ball
        waveDevice.setBorder(waveBorderWidth, Color.parseColor("#FA5050"));
        waveDevice.setWaveColor(Color.parseColor("#44DD4747"), Color.parseColor("#44FA5050"));
        waveDeviceHelper = new WaveHelper(waveDevice, mDevicePercent);
        waveDeviceHelper.setCallback(new WaveHelper.AnimatorCallback() {// 设置波浪球更新回调
            @Override
            public void onAnimationUpdate(int percent) {
                tvPercrntDevice.setText(percent + "%");
            }
        });
        // setting service wave ball
        waveService.setBorder(waveBorderWidth, Color.parseColor("#FFB357"));
        waveService.setWaveColor(Color.parseColor("#44E29B4D"), Color.parseColor("#44FFB357"));
        waveServiceHelper = new WaveHelper(waveService, mServerPercent);
        waveServiceHelper.setCallback(new WaveHelper.AnimatorCallback() {// 设置波浪球更新回调
            @Override
            public void onAnimationUpdate(int percent) {
                tvPercrntService.setText(percent + "%");
            }
        });
    }

    /**
     * Leaves the field pointing at the cancelled helper; setWaveBall reassigns it immediately
     * after the call.
     */
    private void releaseWaveHelper(WaveHelper helper) {
        if (helper != null) {
            helper.removeCallback();
            helper.cancel();
        }
    }

    /**
     * 开始水球和涟漪动画
     */
    private void startWaveBallAnimation() {
        // The four helpers are created together in setWaveBall and cleared together in
        // onDestroyView, so checking the safety helper covers all four.
        if (waveSafetyHelper != null) {
            waveSafetyHelper.start();
            waveCleanyHelper.start();
            waveDeviceHelper.start();
            waveServiceHelper.start();
            LogUtils.i(TAG, "开始波浪球动画");
        }
    }
}
