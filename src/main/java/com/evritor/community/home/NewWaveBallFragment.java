/*
 * Home screen fragment that shows an ad image slider above four animated wave-ball gauges; each
 * gauge is filled to a percentage and opens a line-chart detail screen when tapped. loadHomeData
 * sends two independent Volley requests, one for the ad image paths and one for the four chart
 * percentages. Each success sets its own flag, and whichever response finishes second reveals the
 * content and starts the animations. The two flags, the image paths and the percentages are saved
 * both to the instance-state Bundle and to saveBundle when the view is torn down. A recreated view
 * therefore restores the slider at once and skips requests already done, while the host activity
 * drives redraws, retries and identity checks through IRefreshFragment callbacks.
 */
package com.evritor.community.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.evritor.community.data.RetHomeAd;
import com.evritor.community.data.RetHomeChart;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.HomeAdElement;
import com.evritor.community.download.HomeChartElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.home.callback.IRefreshFragment;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Registered with the host as listener 0 in onCreate. Most slider, pager and IRefreshFragment
 * callbacks are empty here; the real work sits in refreshFragment, reloadFragment, getLatestState
 * and onPromptClick.
 */
@Deprecated
public class NewWaveBallFragment extends Fragment implements
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,
        HttpDownload.OnDownloadFinishedListener,
        IRefreshFragment, PromptDialog.OnPromptClickListener {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.slider_fragment_home)
    SliderLayout sliderLayout;
    @BindView(R.id.layout_ui_container)
    PercentLinearLayout uiContainer;
    @BindView(R.id.wave_safety)
    WaveView waveSafety;
    @BindView(R.id.wave_clean)
    WaveView waveClean;
    @BindView(R.id.wave_device)
    WaveView waveDevice;
    @BindView(R.id.wave_service)
    WaveView waveService;
    @BindView(R.id.tv_percrnt_safety)
    TextView tvPercrntSafety;
    @BindView(R.id.tv_percrnt_clean)
    TextView tvPercrntClean;
    @BindView(R.id.tv_percrnt_device)
    TextView tvPercrntDevice;
    @BindView(R.id.tv_percrnt_service)
    TextView tvPercrntService;
    private Unbinder mUnbinder;
    private IRefreshFragment homeActivity;
    /**
     * Each flag is set only after its matching request parses successfully. Both true is the
     * condition for revealing the wave balls, and each false flag makes loadHomeData request that
     * part again.
     */
    private boolean loadAdSuc = false, loadChartSuc = false;
    /**
     * Fill levels as fractions from 0 to 1, passed straight to WaveHelper; these defaults are also
     * the fallbacks when a restored Bundle lacks a key.
     */
    private float mSaftyPercent = 0.9f, mCleanPercent = 0.85f,
            mDevicePercent = 0.87f, mServerPercent = 0.76f;
    private ArrayList<String> imagePaths = new ArrayList<>();
    private int waveBorderColor = Color.parseColor("#BBBBBB"), waveBorderWidth = 4;
    /**
     * All four are created together in setWaveBall and cleared together in onDestroyView, so the
     * code checks only waveSafetyHelper for null to stand for the whole set.
     */
    private WaveHelper waveSafetyHelper, waveCleanyHelper, waveDeviceHelper,
            waveServiceHelper;
    /**
     * Kept as a field so getLatestState can reopen the same detail screen after the host activity
     * receives the request result.
     */
    private String detailType;
    private HomeAdElement mHomeAdElement;
    private HomeChartElement mHomeChartElement;
    /**
     * Filled by saveDataBeforeDestroy when the view is torn down while this fragment object
     * survives, and read by loadSavedData when there is no system-saved state.
     */
    private Bundle saveBundle;
    private NoticeUIT003Dialog noticeUIT003Dialog;
    private PromptDialog mPromptDialog;
    private static final String KEY_STATUS_LOAD_AD = "key_status_load_ad";
    private static final String KEY_SAVE_IMAGES = "key_save_images";
    private static final String KEY_STATUS_LOAD_CHART = "key_status_load_chart";
    private static final String KEY_PERCENT_SAFTY = "key_percent_safty";
    private static final String KEY_PERCENT_CLEAN = "key_percent_clean";
    private static final String KEY_PERCENT_DEVICE = "key_percent_device";
    private static final String KEY_PERCENT_SERVER = "key_percent_server";
    //视图测量完成后绘制波浪球并开始动画
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is sent from refreshFragment's posted runnable once the view has a height.
            // The content is drawn only if this fragment is still the visible page; otherwise
            // nothing happens until the next refresh.
            if (getUserVisibleHint()) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
                setWaveBall();
                startWaveBallAnimation();
            }
        }
    };

    public static NewWaveBallFragment newInstance(String title) {
        NewWaveBallFragment fragment = new NewWaveBallFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having stored the host, which the fragment lifecycle runs before
        // onCreate.
        homeActivity.addFragmentListener(0, this);
        mHomeAdElement = new HomeAdElement();
        mHomeChartElement = new HomeChartElement();
        // Both dialogs are handed to CacheUtils.checkIdentityStatus in getLatestState, and the
        // prompt dialog reports its button choice to onPromptClick.
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setCanceledOnTouchOutside(false);
        mPromptDialog.setOnPromptClickListener(this);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
        LogUtils.e(TAG, "onCreate()");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Hosts that do not implement IRefreshFragment leave homeActivity null.
            if (activity instanceof IRefreshFragment)
                homeActivity = (IRefreshFragment) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_wave_ball, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        initView();
        initEvent();
        // Restoring must come before loadHomeData, because restored true flags make loadHomeData
        // skip those requests.
        loadSavedData(savedInstanceState);
        loadHomeData();
        LogUtils.e(TAG, "onCreateView()");
        return root;
    }

    /**
     * Reads from the system Bundle first, else from the saveBundle kept by this instance, else
     * resets for a fresh load. The slider is rebuilt right away when ads were loaded, but the wave
     * balls are not drawn here; that waits for refreshFragment, once the views are measured.
     */
    private void loadSavedData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loadAdSuc = savedInstanceState.getBoolean(KEY_STATUS_LOAD_AD, false);
            imagePaths = savedInstanceState.getStringArrayList(KEY_SAVE_IMAGES);
            loadChartSuc = savedInstanceState.getBoolean(KEY_STATUS_LOAD_CHART,
                    false);
            mSaftyPercent = savedInstanceState.getFloat(KEY_PERCENT_SAFTY, 0.9f);
            mCleanPercent = savedInstanceState.getFloat(KEY_PERCENT_CLEAN, 0.85f);
            mDevicePercent = savedInstanceState.getFloat(KEY_PERCENT_DEVICE, 0.87f);
            mServerPercent = savedInstanceState.getFloat(KEY_PERCENT_SERVER, 0.76f);
            if (loadAdSuc) {
                initViewPage(imagePaths);
                LogUtils.i(TAG, "直接加载广告");
            }
        } else if (saveBundle != null) {
            loadAdSuc = saveBundle.getBoolean(KEY_STATUS_LOAD_AD, false);
            imagePaths = saveBundle.getStringArrayList(KEY_SAVE_IMAGES);
            loadChartSuc = saveBundle
                    .getBoolean(KEY_STATUS_LOAD_CHART, false);
            mSaftyPercent = saveBundle.getFloat(KEY_PERCENT_SAFTY, 0.9f);
            mCleanPercent = saveBundle.getFloat(KEY_PERCENT_CLEAN, 0.85f);
            mDevicePercent = saveBundle.getFloat(KEY_PERCENT_DEVICE, 0.87f);
            mServerPercent = saveBundle.getFloat(KEY_PERCENT_SERVER, 0.76f);
            if (loadAdSuc) {
                initViewPage(imagePaths);
                LogUtils.i(TAG, "直接加载广告");
            }
        } else {
            // The percentages keep their current values; they are shown only after a chart request
            // succeeds.
            loadAdSuc = false;
            loadChartSuc = false;
            imagePaths = new ArrayList<String>();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.i(TAG, "onSaveInstanceState()");
        outState.putBoolean(KEY_STATUS_LOAD_AD, loadAdSuc);
        outState.putStringArrayList(KEY_SAVE_IMAGES, imagePaths);
        LogUtils.i(TAG, "保存广告内容");
        outState.putBoolean(KEY_STATUS_LOAD_CHART, loadChartSuc);
        outState.putFloat(KEY_PERCENT_SAFTY, mSaftyPercent);
        outState.putFloat(KEY_PERCENT_CLEAN, mCleanPercent);
        outState.putFloat(KEY_PERCENT_DEVICE, mDevicePercent);
        outState.putFloat(KEY_PERCENT_SERVER, mServerPercent);
        LogUtils.i(TAG, "保存波浪球内容");
    }

    /**
     * SliderLayoutUtils builds one slide per path, with this fragment as the slide click listener.
     */
    private void initViewPage(ArrayList<String> paths) {
        SliderLayoutUtils.initHomeFragmentSliderLayout(sliderLayout, paths,
                getActivity(), this);
    }

    private void initView() {
    }

    @OnClick(R.id.btn_error_reload)
    public void reLoad() {
        // Ignores repeat taps while a load is running; loadHomeData re-requests only the part
        // whose flag is still false.
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            loadHomeData();
        }
    }

    @OnClick(R.id.ll_safety_content)
    public void gotoSafetyDetail() {
        // Types 1 to 4 map to safety, clean, device and service, and the same value reaches the
        // detail screen as key_type_home_page_detail.
        detailType = "1";
        goHomePageDetail(detailType);
    }

    @OnClick(R.id.ll_clean_content)
    public void gotoCleanDetail() {
        detailType = "2";
        goHomePageDetail(detailType);
    }

    @OnClick(R.id.ll_device_content)
    public void gotoDeviceDetail() {
        detailType = "3";
        goHomePageDetail(detailType);
    }

    @OnClick(R.id.ll_service_content)
    public void gotoServiceDetail() {
        detailType = "4";
        goHomePageDetail(detailType);
    }

    private void initEvent() {
    }

    private void goHomePageDetail(String type) {
        // Guards against a rapid second tap opening the detail screen twice.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(getActivity(),
                    HomePageDetailLineChartActivity.class);
            intent.putExtra("key_type_home_page_detail", type);
            // Started through the host activity with request code 0, so the result goes to the
            // activity rather than to this fragment; getLatestState handles that request code.
            getActivity()
                    .startActivityForResult(intent, 0);
        }
    }

    /**
     * Both requests are sent at once when both flags are false, and both share the one
     * LoadStateView. Parameters come from the cached project id and token.
     */
    private void loadHomeData() {
        if (!loadAdSuc) {
            mLoadStateView.loading();
            mHomeAdElement.setParams(CacheUtils.getProjectId(), "ADP001");
            mHomeAdElement.setFixedParams(CacheUtils.getToken());
            MyApplication.getInstance().addToRequestQueue(
                    new ListStringRequest(mHomeAdElement, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String s) {
                            try {
                                RetHomeAd retHomeAd = mHomeAdElement.parseListResponse(s);
                                // An empty ad list leaves loadAdSuc false and the loading view
                                // showing, so the next loadHomeData call tries again.
                                if (!retHomeAd.getList().isEmpty()) {
                                    if (!imagePaths.isEmpty())
                                        imagePaths.clear();
                                    int size = retHomeAd.getList().size();
                                    for (int i = 0; i < size; i++) {
                                        String imgPath = retHomeAd.getList().get(i).getAdvertisingImg();
                                        imagePaths.add(imgPath);
                                    }
                                    initViewPage(imagePaths);
                                    loadAdSuc = true;
                                    // Only the second of the two responses reveals the content; if
                                    // the chart has not arrived yet, its own handler does this
                                    // step.
                                    if (loadChartSuc) {
                                        ViewUtil.gone(mLoadStateView);
                                        ViewUtil.visiable(uiContainer);
                                        setWaveBall();
                                        startWaveBallAnimation();
                                    }

                                }
                            } catch (Exception e) {
                                // Parse failures are only printed, so loadAdSuc stays false and
                                // the loading view stays up.
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Either failure switches the shared LoadStateView to its error state,
                            // whose reload button calls reLoad.
                            VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                            mLoadStateView.loadDataFail();
                        }
                    })
            );
        }
        if (!loadChartSuc) {
            mLoadStateView.loading();
            mHomeChartElement.setParams(CacheUtils.getProjectId());
            mHomeChartElement.setFixedParams(CacheUtils.getToken());
            MyApplication.getInstance().addToRequestQueue(
                    new ListStringRequest(mHomeChartElement, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                // The chart body is a JSON array read in the order safety, clean,
                                // device, service. For example, ["90","85","87","76"] gives
                                // 90/100f = 0.9 for safety and 0.76 for service.
                                JSONArray data = new JSONArray(s);
                                List<String> list = new ArrayList<String>();
                                if (data != null) {
                                    for (int i = 0; i < data.length(); i++) {
                                        // Read as strings so that both numeric and string JSON
                                        // entries reach Integer.parseInt as text.
                                        list.add(data.optString(i, "0"));
                                    }
                                }

                                // Fewer than four entries, or an entry that is not an integer,
                                // throws here; the catch below absorbs it and loadChartSuc stays
                                // false.
                                mSaftyPercent = Integer.parseInt(list.get(0)) / 100f;
                                mCleanPercent = Integer.parseInt(list.get(1)) / 100f;
                                mDevicePercent = Integer.parseInt(list.get(2)) / 100f;
                                mServerPercent = Integer.parseInt(list.get(3)) / 100f;

                                loadChartSuc = true;
                                if (loadAdSuc) {
                                    ViewUtil.gone(mLoadStateView);
                                    ViewUtil.visiable(uiContainer);
                                    setWaveBall();
                                    startWaveBallAnimation();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                            mLoadStateView.loadDataFail();
                        }
                    }));
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The slider cycles automatically only while this page is the visible one.
        if (sliderLayout != null) {
            if (getUserVisibleHint()) {
                sliderLayout.startAutoCycle();
            } else {
                sliderLayout.stopAutoCycle();
            }
        }
        LogUtils.e(TAG, "onResume()");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e(TAG, "onActivityCreated()");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e(TAG, "setUserVisibleHint()");
        // This can be called before the view exists, hence the null check.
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
        LogUtils.e(TAG, "onPause()");
        if (sliderLayout != null)
            sliderLayout.stopAutoCycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e(TAG, "onDestroyView()");
        // Saved first, while the fields still hold their values, so a new view for this same
        // instance can restore without requesting again.
        saveDataBeforeDestroy();
        // The slider is stopped before unbinding, since unbind clears the bound view fields.
        sliderLayout.stopAutoCycle();
        sliderLayout.removeAllSliders();
        if (mUnbinder != null)
            mUnbinder.unbind();
        // Without this, callbacks of pending requests could reach views that unbind has just
        // cleared.
        MyApplication.getInstance().cancelPendingRequests(mHomeAdElement);
        MyApplication.getInstance().cancelPendingRequests(mHomeChartElement);
        // Nulling the helpers lets refreshFragment, which draws only while waveSafetyHelper is
        // null, rebuild them for the next view.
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
    }

    /**
     * Result callback from HttpDownload, where any ret other than 0 counts as a network failure.
     * The action string decides whether the ad result or the chart result applies. Code "000" is
     * success, and "10000" sends the user through the login-timeout flow.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        LogUtils.d(TAG, "finished:" + action + "," + ret + "," + describe);
        if (ret != 0) {
            ToastUtil.shwoBottomToast(getActivity(), R.string.error_load_failed);
            mLoadStateView.loadNetWorkFail();
            return;
        }
        if (mHomeAdElement.getAction().equals(action)) {
            RetHomeAd retHomeAd = mHomeAdElement.getRet();
            if (retHomeAd.getCode().equals("000")) {
                List<RetHomeAd.AdvInfo> advInfos = retHomeAd.getList();
                if (!advInfos.isEmpty()) {
                    if (!imagePaths.isEmpty())
                        imagePaths.clear();
                    int size = advInfos.size();
                    for (int i = 0; i < size; i++) {
                        String imgPath = advInfos.get(i).getAdvertisingImg();
                        imagePaths.add(imgPath);
                    }
                    initViewPage(imagePaths);
                    loadAdSuc = true;
                    // Unlike the Volley path, this only toggles visibility; the wave balls are not
                    // built or started here.
                    if (loadChartSuc) {
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(uiContainer);
                    }

                }
            } else if (retHomeAd.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_login_timeout);
                Utils.loginTimeout(getActivity());

            } else {
                ToastUtil.shwoBottomToast(getActivity(), getString(R.string.error_failed));
            }
        } else if (mHomeChartElement.getAction().equals(action)) {
            RetHomeChart retHomeChart = mHomeChartElement.getRet();
            if (retHomeChart.getCode().equals("000")) {
                // RetHomeChart values are used as given, without the division by 100 applied in
                // the Volley path.
                mSaftyPercent = retHomeChart.getValue(0);
                mCleanPercent = retHomeChart.getValue(1);
                mDevicePercent = retHomeChart.getValue(2);
                mServerPercent = retHomeChart.getValue(3);
                // The gauges are built here but not started.
                setWaveBall();

                loadChartSuc = true;
                if (loadAdSuc) {
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(uiContainer);
                }
            } else if (retHomeChart.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_login_timeout);
                Utils.loginTimeout(getActivity());

            } else {
                ToastUtil.shwoBottomToast(getActivity(), getString(R.string.error_failed));
            }
        }


    }


    /**
     * Rebuilds all four gauges from the current percentages. Previous helpers are stopped first,
     * so old animators end before new ones take over. Each view then gets a border, two wave
     * colors and a new WaveHelper whose callback writes the animated value as text, so 87 shows
     * "87%". Animation begins only when startWaveBallAnimation is called.
     */
    private void setWaveBall() {
        LogUtils.e(TAG, "getWidth():" + waveSafety.getWidth() + ",getHeight():" + waveSafety.getHeight());
        // Only the safety helper is checked, because all four are created together below.
        if (waveSafetyHelper != null) {
            waveSafetyHelper.removeCallback();
            waveSafetyHelper.cancel();
            waveCleanyHelper.removeCallback();
            waveCleanyHelper.cancel();
            waveDeviceHelper.removeCallback();
            waveDeviceHelper.cancel();
            waveServiceHelper.removeCallback();
            waveServiceHelper.cancel();
        }
        waveSafetyHelper = new WaveHelper(waveSafety, mSaftyPercent);
        waveSafety.setWaveColor(Color.parseColor("#44068DBC"),
                Color.parseColor("#440094D7"));
        waveSafety.setBorder(waveBorderWidth,
                Color.parseColor("#0094D7"));
        waveSafetyHelper.setCallback(new WaveHelper.AnimatorCallback() {
            @Override
            public void onAnimationUpdate(int percent) {
                tvPercrntSafety.setText(percent + "%");
            }
        });
        waveClean.setBorder(waveBorderWidth, Color.parseColor("#32CD32"));
        waveClean.setWaveColor(Color.parseColor("#4433B633"),
                Color.parseColor("#4432CD32"));
        waveCleanyHelper = new WaveHelper(waveClean, mCleanPercent);
        waveCleanyHelper.setCallback(new WaveHelper.AnimatorCallback() {
            @Override
            public void onAnimationUpdate(int percent) {
                tvPercrntClean.setText(percent + "%");
            }
        });
        waveDevice.setBorder(waveBorderWidth, Color.parseColor("#FA5050"));
        waveDevice.setWaveColor(Color.parseColor("#44DD4747"),
                Color.parseColor("#44FA5050"));
        waveDeviceHelper = new WaveHelper(waveDevice, mDevicePercent);
        waveDeviceHelper.setCallback(new WaveHelper.AnimatorCallback() {
            @Override
            public void onAnimationUpdate(int percent) {
                tvPercrntDevice.setText(percent + "%");
            }
        });
        waveService.setBorder(waveBorderWidth, Color.parseColor("#FFB357"));
        waveService.setWaveColor(Color.parseColor("#44E29B4D"),
                Color.parseColor("#44FFB357"));
        waveServiceHelper = new WaveHelper(waveService, mServerPercent);
        waveServiceHelper.setCallback(new WaveHelper.AnimatorCallback() {
            @Override
            public void onAnimationUpdate(int percent) {
                tvPercrntService.setText(percent + "%");
            }
        });


    }

    private void startWaveBallAnimation() {
        // As in setWaveBall, a non-null safety helper stands for all four.
        if (waveSafetyHelper != null) {
            waveSafetyHelper.start();
            waveCleanyHelper.start();
            waveDeviceHelper.start();
            waveServiceHelper.start();
            LogUtils.i(TAG, "开始波浪球动画");
        }
    }

    private void showSinkingSafty() {
    }

    private void showSinkingClean() {
    }

    private void showSinkingDevice() {
    }

    private void showSinkingService() {
    }

    /**
     * Mirrors onSaveInstanceState into saveBundle, which lasts as long as this fragment object;
     * loadSavedData reads it when there is no system Bundle.
     */
    public void saveDataBeforeDestroy() {
        LogUtils.i(TAG, "saveData()");
        saveBundle = new Bundle();
        saveBundle.putBoolean(KEY_STATUS_LOAD_AD, loadAdSuc);
        saveBundle.putStringArrayList(KEY_SAVE_IMAGES, imagePaths);
        LogUtils.i(TAG, "保存广告内容");
        saveBundle.putBoolean(KEY_STATUS_LOAD_CHART, loadChartSuc);
        saveBundle.putFloat(KEY_PERCENT_SAFTY, mSaftyPercent);
        saveBundle.putFloat(KEY_PERCENT_CLEAN, mCleanPercent);
        saveBundle.putFloat(KEY_PERCENT_DEVICE, mDevicePercent);
        saveBundle.putFloat(KEY_PERCENT_SERVER, mServerPercent);
        LogUtils.i(TAG, "保存波浪球内容");
    }


    @Override
    public void refreshFragment(boolean success, Bundle data) {
        LogUtils.e(TAG, "refreshFragment");
        // Draws only after both loads have succeeded and while no helpers exist, so repeated
        // refreshes do not restart running animations.
        if (success && loadAdSuc && loadChartSuc && waveSafetyHelper == null) {
            //调用相关的视图测量
            if (waveSafety.getWidth() > 0) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
                setWaveBall();

                startWaveBallAnimation();
            } else {
                //避免出现初始化时视图测量为0的情况
                waveSafety.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a later turn of the UI message queue, by which time unbind may
                        // have cleared waveSafety. If the height is still 0, nothing is drawn and
                        // a later refresh must try again.
                        if (waveSafety != null) {
                            if (waveSafety.getHeight() > 0) {
                                mHandler.sendEmptyMessage(0);
                                LogUtils.i(TAG, "绘制成功");
                            } else {
                                LogUtils.e(TAG, "绘制失败");
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void addFragmentListener(int position, IRefreshFragment fragment) {

    }

    @Override
    public void changerWelfareFragment(int index) {

    }

    @Override
    public void changeFoodSortType(int sortType) {

    }

    @Override
    public void reloadFragment(int position) {
        // Clearing both flags makes loadHomeData request the ads and the chart again, even if they
        // were already loaded.
        loadAdSuc = false;
        loadChartSuc = false;
        ViewUtil.gone(uiContainer);
        ViewUtil.visiable(mLoadStateView);
        loadHomeData();
    }

    @Override
    public void inviteVisitor() {

    }

    @Override
    public void getLatestState(int requestCode) {
        // Request code 0 is the one used by goHomePageDetail and onPromptClick.
        if (requestCode == 0) {
            // When the identity check passes, the fragment opens the detail screen for the stored
            // detailType itself; while the identity is under review, only a toast is shown.
            CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
                @Override
                public void onIdentityPass() {
                    Intent intent = new Intent(getActivity(),
                            HomePageDetailLineChartActivity.class);
                    intent.putExtra("key_type_home_page_detail", detailType);
                    startActivity(intent);
                }

                @Override
                public void onIdentyAuditting() {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            });

        }
    }

    @Override
    public void onPromptClick(boolean ok) {
        // Only a confirmed, non-repeated tap goes on. Enterprise accounts are refused with a
        // toast, and other accounts are sent to the identity screen through the host activity with
        // request code 0.
        if (ok && !Utils.isFastDoubleClick()) {
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                return;
            }
            Intent intent = Utils.getIdentityIntent(getActivity());
            getActivity().startActivityForResult(intent, 0);
        }
    }

}
