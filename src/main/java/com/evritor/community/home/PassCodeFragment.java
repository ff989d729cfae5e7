/*
 * Shows the signed-in user's QR pass code and keeps it current from server pushes. onCreateView
 * binds views and registers for EventBus events. onActivityCreated then runs initView (buttons,
 * timers, animation), showView and a theme-activity request. showView either asks for identity
 * verification or opens the pass-code connection through CodeConnectUtil and GenerateCodeUtil.
 * Each new code is encoded, drawn off the main thread by DrawPassCodeTask and reported through
 * refreshPassCode. JSON pushes reach codeConnectListener, are parsed into PassCodePushModel and
 * routed through refreshFragment to showPassNotice, which reads flags and texts shared with
 * getThemeActivities. onStop and onResume close and reopen the connection, and onDestroyView
 * undoes registrations and pending requests.
 */
package com.evritor.community.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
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
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PassCodeActivitiesBean;
import com.evritor.community.data.PassCodePushModel;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.dialog.NoPassJurisdictionDialog;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.dialog.PromptDialogFailed;
import com.evritor.community.dialog.TemporaryPassCodeNoticeDialog;
import com.evritor.community.download.ParkStateElement;
import com.evritor.community.download.PassCodeActivitiesElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.home.callback.IRefreshFragment;
import com.evritor.community.invite.InviteActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.parking.ParkPayActivity;
import com.evritor.community.passphrase.CodeConnectUtil;
import com.evritor.community.passphrase.EncodeUtil;
import com.evritor.community.passphrase.GenerateCodeUtil;
import com.evritor.community.passphrase.PassCodeRefreshElement;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonJumpUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.droidflakes.FlakeView;
import com.evritor.qrcode.EncodingHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketHandler;

import java.util.List;

/**
 * Acts as the host's IRefreshFragment and as the click listener of its own prompt dialog, so the
 * host can drive reloads and the dialog's buttons come back to onPromptClick.
 */
public class PassCodeFragment extends BaseFragment implements IRefreshFragment, PromptDialog.OnPromptClickListener, PromptDialogFailed.OnPromptClickListener {

    /**
     * Used as the log tag, as the Volley tag cancelled in onDestroyView, and as the event data
     * that onEvent compares against to pick out latest-status events.
     */
    private static final String TAG = "PassCodeFragment";

    private static final String KEY_VALUE_CERTIFICATTE_INFO = "key_value_certificate_info";
    private static final String KEY_LOAD_PASSCODE = "key_load_passcode";

    /**
     * First element of Utils.getAccountInfo; it is only used as the key for the current project
     * picture preference.
     */
    private String mAccount;
    private Unbinder mUnbinder;
    private Bundle saveBundle;

    private CountDownTimer reOpenConnectionCountDownTimer;//连接超时关闭后重新打开连接的定时器
    private CountDownTimer webSocketTimeOutCountDownTimer;//长连接超时的定时器

    /**
     * Supplied by the host through setFunctionModule; initView reads its child modules to decide
     * on the invite button, and showView and onResume pass it to JumpUtils.isShowPassCode.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    /**
     * Created in onCreate with this fragment as its listener, so a confirm press lands in
     * onPromptClick; showView and reloadFragment check isShowing before calling show so it is not
     * stacked.
     */
    private PromptDialog mPromptDialog;
    @Deprecated
    private NoPassJurisdictionDialog noPassJurisdictionDialog;
    @Deprecated
    private TemporaryPassCodeNoticeDialog temporaryPassCodeNoticeDialog;
    /**
     * Handed to CacheUtils.checkIdentityStatus together with mPromptDialog whenever an action
     * needs the identity check.
     */
    private NoticeUIT003Dialog noticeUIT003Dialog;

    //动画相关
    private FlakeView mFlakeView;

    @BindView(R.id.star_container)
    RelativeLayout starLayout;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;


    private String socketUri;
    private WebSocketHandler webSocketHandler;
    private WebSocketConnection mConnection;
    private boolean openWebSocketSuccess = false;//长连接是否成功，防止因为网络或者其他原因导致的长连接无数据返回情况，致使Loading动画一直存在

    private boolean closeConnectionBySelf = false;//是否主动断开长连接

    /**
     * Kept only as the Volley tag that onDestroyView cancels.
     */
    ParkStateElement mParkStateElement;
    //构造Gson
    private Gson gson;

    //通行码绘制
    private String projectPicturePath;
    /**
     * Receives the bitmap produced by DrawPassCodeTask; it is null once the views are unbound, and
     * onPostExecute checks for that.
     */
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    /**
     * The fragment is created with no arguments bundle; the module info must be supplied
     * afterwards through setFunctionModule.
     */
    public static PassCodeFragment newInstance(String title) {
        PassCodeFragment fragment = new PassCodeFragment();
        return fragment;
    }

    /**
     * Call before onActivityCreated, because initView and showView read the module info; a later
     * call only affects onResume and onEvent.
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        this.mModuleInfo = moduleInfo;
    }

    public PassCodeFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.e(TAG, "onAttach...");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate...");
        // Touching outside does not close the verification prompt, so it only goes away through
        // its buttons.
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(false);
        noPassJurisdictionDialog = new NoPassJurisdictionDialog(getActivity());
        noPassJurisdictionDialog.setType("1");
        temporaryPassCodeNoticeDialog = new TemporaryPassCodeNoticeDialog(getActivity());
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
        mParkStateElement = new ParkStateElement();
        mPassCodeActivitiesElement = new PassCodeActivitiesElement();
        //构造Gson
        gson = new Gson();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView...");
        View root;
        switch (0) {
            case 4:
                root = inflater.inflate(R.layout.fragment_pass_code_ehouse, container, false);
                break;
            default:
                root = inflater.inflate(R.layout.fragment_pass_code, container, false);
                break;
        }
        mUnbinder = ButterKnife.bind(this, root);
        // Paired with the unregister in onDestroyView; onEvent only receives events between these
        // two calls.
        EventBus.getDefault().register(this);
        String[] user = Utils.getAccountInfo(getActivity());
        mAccount = user[0];
        // Reads the picture path stored for this account.
        projectPicturePath = PreferencesUtils.getCurrentProjectPicture(getActivity(), mAccount);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e(TAG, "onActivityCreated...");
        // Sets a white status bar and navigation bar with dark icons for this fragment.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.back_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        initView();
        showView(0);
        getThemeActivities();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.getUserVisibleHint()) {
            closeConnection();
            isStoped = true;
        }
    }

    @Override
    public void initView() {
        LogUtils.e(TAG, "initView...");
        Button btn_invite = (Button) getView().findViewById(R.id.btn_invite);
        btn_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteVisitor();
            }
        });

        Button btn_park = (Button) getView().findViewById(R.id.btn_park);
        btn_park.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parking button only shows a "not opened yet" toast.
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "暂未开通");
            }
        });
        initEvent();
        initAnimation();

        // Each child module is checked, and the invite button becomes visible if any one matches
        // JumpUtils.isPassCodeInvite; nothing here hides it again.
        if (mModuleInfo != null) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> list = mModuleInfo.getModules();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo info = list.get(i);
                    if (JumpUtils.isPassCodeInvite(info)) {
                        ViewUtil.visiable(btn_invite);
                    }
                }
            }
        }
    }

    /**
     * 重新创建并播放飘落动画
     */
    private void startRainAnimation() {
        // A previous flake view is removed first, so repeated calls do not stack falling-flake
        // overlays in uiContainer.
        if (mFlakeView != null) {
            uiContainer.removeView(mFlakeView);
            mFlakeView = null;
        }
        // Exceptions from creating or adding the view are printed and the rest of the screen
        // carries on without the animation.
        try {
            mFlakeView = new FlakeView(getActivity());
            uiContainer.addView(mFlakeView);
            mFlakeView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示view，加载动画和UI界面
     */
    @Override
    public void showView(int status) {
        LogUtils.e(TAG, "showView..." + CacheUtils.getStatus());
        if (CacheUtils.getStatus().equals("0") && !JumpUtils.isShowPassCode(mModuleInfo)) {
            ViewUtil.gone(uiContainer);
            ViewUtil.visiable(mLoadStateView);
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);

            } else {
                if (!mPromptDialog.isShowing()) {
                    mPromptDialog.show();
                }
            }
            mLoadStateView.loadEmptyVerification();
        } else {
            // Fills the notice string resource with the logged-in user's nickname; refreshFragment
            // rebuilds the same text on connect pushes.
            passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());
            getParkingState();
            // Code type and listener are set before openConnection so the first pushes already
            // reach codeConnectListener.
            CodeConnectUtil.getInstance().setCodeType(1);
            CodeConnectUtil.getInstance().setCodeConnectListener(codeConnectListener);
            openConnection();
        }
    }

    @Override
    public void resetView() {
        LogUtils.e(TAG, "resetView...");
        if (mLoadStateView != null) {
            if (uiContainer != null) {
                ViewUtil.gone(uiContainer);
            }
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
        }
        closeConnection();
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
    }

    @OnClick(R.id.btn_refresh)
    public void clickRefreshPassCode() {
        if (!Utils.isFastDoubleClick() && havePassCode) {
            isAuto = false;
            GenerateCodeUtil.updateForce();
        }
    }

    /**
     * Starts true and is set by getThemeActivities. When false, showPassNotice shows the failure
     * banner, and tapping that banner opens the pass-area list.
     */
    private boolean havePassCode = true;
    /**
     * When true, showPassNotice shows the activity banner and hides the failure banner, whatever
     * havePassCode says.
     */
    private boolean haveActivities = false;


    @BindView(R.id.ll_container_activities)
    LinearLayout mLlContainerActivities;
    @BindView(R.id.tv_activities)
    TextView mTvActivities;
    @BindView(R.id.ll_container_pass_fail_info)
    LinearLayout mLlContainerPassFailInfo;
    @BindView(R.id.tv_pass_fail_notice)
    TextView mTvPassFailNotice;


    /**
     * Builds the push URI, the socket handler, both countdown timers and the two banner click
     * listeners.
     */
    private void initEvent() {
        mConnection = new WebSocketConnection();
        StringBuilder builder = new StringBuilder();
        // The URI is the push server address, then "/02/", then the current token; updateView
        // rebuilds it the same way when the token may have changed.
        builder.append(ConfigUtils.SERVER_PASS_CODE_PUSH).append("/").append("02").append("/").append(CacheUtils.getToken());
        socketUri = builder.toString();
        webSocketHandler = new WebSocketHandler() {
            @Override
            public void onOpen() {
                super.onOpen();
                LogUtils.i(TAG, "打开长连接>>>>>>");
            }

            @Override
            public void onClose(int code, String reason) {
                super.onClose(code, reason);
                LogUtils.e(TAG, "<<<<<<关闭长连接,code:" + code + ",reason:" + reason);
                // Only a close that this fragment did not request cancels the timeout and falls
                // back to the offline code.
                if (!closeConnectionBySelf) {
                    //如果不是主动关闭的长连接，可能因为网络原因或者其它原因导致的连接断开
                    if (webSocketTimeOutCountDownTimer != null)
                        webSocketTimeOutCountDownTimer.cancel();
                    offlineCode();
                } else {
                    LogUtils.i(TAG, "onClose:主动断开长连接");
                }
            }

            @Override
            public void onTextMessage(String payload) {
                super.onTextMessage(payload);
                LogUtils.i(TAG, "<<<<<<收到推送>>>>>>,内容为:" + payload);
                // Setting the flag and cancelling the timeout keep the timeout's onFinish from
                // closing a connection that has already delivered data.
                openWebSocketSuccess = true;
                webSocketTimeOutCountDownTimer.cancel();
                //收到推送后隐藏Loading
                if (mLoadStateView != null && mLoadStateView.getVisibility() == View.VISIBLE) {
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(uiContainer);
                }
                // Any exception during parsing or handling is caught and printed, including a push
                // whose act field is missing, since Gson leaves it null and equals then throws.
                try {
                    PassCodePushModel passCodePushModel = gson.fromJson(payload, PassCodePushModel.class);
                    if (passCodePushModel != null) {
                        //判断推送消息act值是connect
                        if (passCodePushModel.getAct().equals("connect")) {
                            Utils.savePassCode(getActivity(), passCodePushModel.getPrivateVal(), passCodePushModel.getPrivateNum());
                        }
                        //刷新界面
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_data_refresh_fragment", passCodePushModel);
                        refreshFragment(true, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // 60秒后重新打开连接
        reOpenConnectionCountDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.i(TAG, "millisUntilFinished:" + millisUntilFinished + ",倒计时:" + millisUntilFinished / 1000L);
            }

            @Override
            public void onFinish() {
                openConnection();
            }
        };
        //长连接超时时间
        webSocketTimeOutCountDownTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "长连接超时剩余时间:" + millisUntilFinished / 1000L);
            }

            @Override
            public void onFinish() {
                if (!openWebSocketSuccess) {
                    closeConnection();
                    offlineCode();
                }
            }
        };
        // Tapping the activity banner follows the jump data captured by the last theme-activity
        // response.
        mLlContainerActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "点击了活动跳转");
                jumpToAnyWhere();
            }
        });

        mLlContainerPassFailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner also shows when permission exists but no code was obtained; in that
                // case a tap does nothing.
                if (!havePassCode) {
                    startActivity(new Intent(getActivity(), MyPassAreaListActivity.class));
                }
            }
        });
    }


    /**
     * Parses jumpMeData into a PushInfo and lets CommonJumpUtils open the target page. An empty
     * value, the start value and the value after a failed response, is only logged.
     */
    private void jumpToAnyWhere() {
        if (!TextUtils.isEmpty(jumpMeData)) {
            ParserPushData.PushInfo pushInfo = ParserPushData.parseData(jumpMeData);
            CommonJumpUtils.jumpToPage(getContext(), pushInfo);
            pushInfo.print();
        } else {
            LogUtils.i(TAG, "跳转参数为空");
        }
    }

    /**
     * EventBus delivers HomeRefreshEvent here by method name. Latest-status events are handled
     * only when their data equals TAG, and they lead to getLatestState(3). Refresh events fetch
     * theme activities again only when the module does not show the pass code.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isRefreshLatestStatus()) {
            if (event.getEventData().equals(TAG)) {
                getLatestState(3);
            }
        } else if (event.isRefreshPassCodeFragment()) {
            if (!JumpUtils.isShowPassCode(mModuleInfo)) {
                getThemeActivities();
            }
        }
    }

    @Override
    public void onPromptClick(boolean ok) {
        LogUtils.e(TAG, "onPromptClick..." + ok);
        if (ok) {
            if (!Utils.isFastDoubleClick()) {
                if (CacheUtils.isEnterpriseAccount()) {
                    ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                } else {
                    Intent intent = Utils.getIdentityIntent(getActivity());
                    startActivityForResult(intent, 0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A one-shot preference flag set elsewhere; it is cleared after the toast so the message
        // appears once per submission.
        if (PreferencesUtils.getAddPassArea(getActivity())) {
            ToastUtil.shwoBottomToast(getActivity(), "您的资料已经提交，我们会尽快审核");
            PreferencesUtils.putAddPassArea(getActivity(), false);
        }
        // Reconnects only after an onStop that closed the connection while visible. The condition
        // is the negation of showView's verification branch, so a user still waiting to verify is
        // not connected.
        if (this.getUserVisibleHint() && isStoped) {
            if (!CacheUtils.getStatus().equals("0") || JumpUtils.isShowPassCode(mModuleInfo)) {
                openConnection();
                getParkingState();
            }
            isStoped = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbinding because codeConnectListener touches bound views when a push
        // arrives.
        CodeConnectUtil.getInstance().close();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        MyApplication.getInstance().cancelPendingRequests(mParkStateElement);
        MyApplication.getInstance().cancelPendingRequests(TAG);
        MyApplication.getInstance().cancelPendingRequests(mPassCodeActivitiesElement);

        EventBus.getDefault().unregister(this);
        if (mAnimationTimer != null) {
            mAnimationTimer.cancel();
        }
        if (mAnimationSet != null) {
            if (!mAnimationSet.hasEnded())
                mAnimationSet.cancel();
        }
        // Dismissing here keeps the dialog window from outliving the view hierarchy.
        if (mPromptDialog.isShowing()) {
            mPromptDialog.dismiss();
        }
        if (mFlakeView != null) {
            mFlakeView.onDestory();
            if (uiContainer != null)
                uiContainer.removeView(mFlakeView);
            mFlakeView = null;
        }
        // The refresh request is cancelled by its element tag, the same object refreshPassCode
        // reuses for every request.
        MyApplication.getInstance().cancelPendingRequests(mPassCodeRefreshElement);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private final int passAnimationTag = 100;
    /**
     * Built in initAnimation as four chained scale stages; doAnimation cancels and resets it
     * before each replay.
     */
    private AnimationSet mAnimationSet;
    /**
     * A 1.6-second countdown created in initAnimation and restarted by doAnimation; onDestroyView
     * cancels it.
     */
    private CountDownTimer mAnimationTimer;
    private int passSuccessAnimationDuration = 1000;//通行成功动画播放时间
    private int tvPassSuccessVisiableDuration = 5000;//通行成功提示展示时长


    @Override
    public void refreshFragment(boolean isSuccess, Bundle data) {
        if (!isSuccess) {
            //服务器通信失败
            if (mLoadStateView != null) {
                mLoadStateView.loadDataFail();
                offlineCode();
            }
        } else {
            //通信成功
            if (data.containsKey("key_data_refresh_fragment")) {
                PassCodePushModel passCodePushModel = (PassCodePushModel) data.getSerializable("key_data_refresh_fragment");
                // Both connect and updateQrVal acts rebuild the nickname text and show the normal
                // notice, with no rain.
                if (passCodePushModel.getAct().equals("connect") || passCodePushModel.getAct().equals("updateQrVal")) {
                    //消息推送为连接通行码等信息
                    //长连接打开后即提示通行
                    passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());
                    showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, true);
                } else if (passCodePushModel.getAct().equals("openDoor")) {
                    // "000" is the success code. Every openDoor result forces a new code, so a
                    // scanned code is not reused.
                    if (passCodePushModel.getCode().equals("000")) {
                        // 需要更新二维码
                        GenerateCodeUtil.updateForce();
                        // 开门成功
                        Utils.callVibrate(getActivity());
                        passSuccessDescription = passCodePushModel.getDescribe();
                        // Rain is requested only here, but showPassNotice plays it only when there
                        // is an activity banner.
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, true, true);
                    } else if (passCodePushModel.getCode().equals("001")) {
                        //开门失败,推送的内容就是一句话
                        GenerateCodeUtil.updateForce();
                        passFailDescription = passCodePushModel.getDescribe();
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, false);
                    } else {
                        LogUtils.e(TAG, "开门失败:" + passCodePushModel.getCode());
                        GenerateCodeUtil.updateForce();
                        passFailDescription = passCodePushModel.getDescribe();
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, false);
                    }
                } else {
                    LogUtils.e(TAG, "未知的推送类型,passCodePushModel.getAct():" + passCodePushModel.getAct());
                }
            } else {
                //未知的数据
                mLoadStateView.loadEmptyInvitation();
            }
        }
    }


    @Override
    public void addFragmentListener(int fragmentType, IRefreshFragment fragment) {

    }

    @Override
    public void changerWelfareFragment(int index) {
    }

    @Override
    public void changeFoodSortType(int type) {
    }


    /**
     * 根据认证状态执行对应加载逻辑
     *
     * @param identity 认证状态
     */
    @Override
    public void reloadFragment(int identity) {
        LogUtils.i(TAG, "reloadFragment()");
        switch (identity) {
            case 0:
                if (!mPromptDialog.isShowing()) {
                    if (CacheUtils.isEnterpriseAccount()) {
                        ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                    } else {
                        mPromptDialog.show();
                    }
                }
                mLoadStateView.loadEmptyVerification();
                break;
            case 1:
                // refreshFragment2 cancels any pending reopen first, so the connection is not
                // reopened a minute later on top of this one.
                refreshFragment2(true, null);
                ViewUtil.gone(uiContainer);
                // The loading view stays until the first push arrives or the QR bitmap is drawn.
                mLoadStateView.loading();
                ViewUtil.visiable(mLoadStateView);
                break;
            case 2:
                refreshFragment2(false, null);
                break;
            case 3:
                //重新开始计时，结束后再打开连接
                reOpenConnectionCountDownTimer.cancel();
                reOpenConnectionCountDownTimer.start();
                break;
            default:
                if (!mPromptDialog.isShowing()) {
                    if (CacheUtils.isEnterpriseAccount()) {
                        ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                    } else {
                        mPromptDialog.show();
                    }
                }
                mLoadStateView.loadEmptyVerification();
                break;
        }

    }

    @Override
    public void inviteVisitor() {
        LogUtils.i(TAG, "邀请访客");
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {

            @Override
            public void onIdentityPass() {
                Intent intent = new Intent(getActivity(), InviteActivity.class);
                getActivity().startActivity(intent);
            }

            @Override
            public void onIdentyAuditting() {
                EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
            }
        });
    }

    /**
     * Set by parkingPay when the identity is still under audit. getLatestState clears it before
     * opening the parking payment screen, so a later check takes the invite path.
     */
    private boolean isParking = false;

    @Override
    public void getLatestState(int identity) {
        if (identity == 3) {
            CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
                @Override
                public void onIdentityPass() {
                    if (isParking) {
                        isParking = false;
                        Intent intent = new Intent(getActivity(), ParkPayActivity.class);
                        startActivityForResult(intent, IntentUtil.REQUEST_CODE_PARKING);
                    } else {
                        Intent intent = new Intent(getActivity(), InviteActivity.class);
                        getActivity().startActivity(intent);
                    }
                }

                @Override
                public void onIdentyAuditting() {
                    if (isParking) {
                        isParking = false;
                        Intent intent = new Intent(getActivity(), ParkPayActivity.class);
                        startActivityForResult(intent, IntentUtil.REQUEST_CODE_PARKING);
                    } else {
                        ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                    }
                }
            });
        }
    }

    /**
     * Shared by CodeConnectUtil for every pass-code connection. Failures and closes that the
     * fragment did not request ask the helper to reconnect, and text pushes are handled like the
     * socket handler's, without saving the code.
     */
    private CodeConnectUtil.CodeConnectListener codeConnectListener = new CodeConnectUtil.CodeConnectListener() {

        @Override
        public void onFailed() {
            LogUtils.e(TAG, "onFailed");
            CodeConnectUtil.getInstance().tryReconnection();
        }

        @Override
        public void onClose(boolean bySelf) {
            LogUtils.e(TAG, "onClose:" + bySelf);
            if (!bySelf)
                CodeConnectUtil.getInstance().tryReconnection();
        }

        @Override
        public void onTextMessage(String payload) {
            LogUtils.e(TAG, "onTextMessage:" + payload);
            openWebSocketSuccess = true;
            // The timer is created in initEvent before showView registers this listener, so the
            // field is set by the time a push arrives.
            webSocketTimeOutCountDownTimer.cancel();
            //收到推送后隐藏Loading
            if (mLoadStateView != null && mLoadStateView.getVisibility() == View.VISIBLE) {
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
            }
            try {
                PassCodePushModel passCodePushModel = gson.fromJson(payload, PassCodePushModel.class);
                if (passCodePushModel != null) {
                    //判断推送消息act值是connect
                    if (passCodePushModel.getAct().equals("connect")) {
                    }
                    //刷新界面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_data_refresh_fragment", passCodePushModel);
                    refreshFragment(true, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Cancels the pending reopen and then opens or closes the connection.
     */
    public void refreshFragment2(boolean openConnection, Bundle data) {
        if (reOpenConnectionCountDownTimer != null) {
            reOpenConnectionCountDownTimer.cancel();
        }
        if (openConnection) {
            openConnection();
        } else {
            closeConnection();
        }
    }

    /**
     * Runs for each new code. The code is stored, encoded together with the user id, the fixed "B"
     * argument and the app version, drawn in the background, and reported through refreshPassCode.
     */
    private GenerateCodeUtil.PassCodeChangedListener passCodeChangedListener = new GenerateCodeUtil.PassCodeChangedListener() {
        @Override
        public void onPassCodeChanged(String code) {
            //通行码变化时加密并绘制新二维码
            mPassCode = code;
            // If a login is still in progress, the login listener is added so the QR is drawn
            // again once login completes.
            if (LoginModel.getInstance().isLoading()) {
                LogUtils.e(TAG, "isLoading");
                LoginModel.getInstance().addLoginStatusChangedListener(listener);
            }
            String qrCode = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, "B", CacheUtils.getAppVersion());
            LogUtils.e(TAG, "onPassCodeChanged");
            (new DrawPassCodeTask()).execute(qrCode);
            refreshPassCode();
        }
    };

    private String mPassCode;

    /**
     * A one-shot listener: it removes itself first, so later status changes do not redraw again.
     * Only a successful login redraws the QR and restarts the connection with code type 1.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {

        @Override
        public void onLoginStatusChanged(int nCurrent, int nLast, String uiForceLogout) {
            LoginModel.getInstance().removeLoginStatusChangedListener(this);
            if (LoginModel.getInstance().isLogin()) {
                String qrCode = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, "B", CacheUtils.getAppVersion());
                LogUtils.e(TAG, "onLoginStatusChanged");
                (new DrawPassCodeTask()).execute(qrCode);
                CodeConnectUtil.getInstance().closeConnection();
                CodeConnectUtil.getInstance().setCodeType(1);
                CodeConnectUtil.getInstance().openConnection();
            }
        }
    };

    /**
     * Registers for code changes before opening the typed connection, so a code produced while
     * connecting is not missed.
     */
    private void openConnection() {
        GenerateCodeUtil.updatePassCode(passCodeChangedListener);
        CodeConnectUtil.getInstance().setCodeType(1);
        CodeConnectUtil.getInstance().openConnection();
    }

    /**
     * Undoes openConnection, and also drops the login listener so a late login cannot redraw or
     * reopen after the close.
     */
    private void closeConnection() {
        LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        GenerateCodeUtil.destroy();
        CodeConnectUtil.getInstance().closeConnection();
    }

    /**
     * With true, the cached status string is parsed into reloadFragment: "1" opens the connection
     * and "0" shows the prompt. A non-numeric status throws NumberFormatException. With false, it
     * closes through case 2.
     */
    private void getPassCodeQrInfo(boolean openConnection) {
        if (openConnection) {
            reloadFragment(Integer.parseInt(CacheUtils.getStatus()));
        } else {
            reloadFragment(2);
        }
    }

    /**
     * 离线通行码
     */
    @SuppressWarnings("EmptyMethod")
    private void offlineCode() {
    }

    /**
     * Rebuilds the push URI from the current token, then reruns showView's verify-or-connect
     * decision.
     */
    public void updateView() {
        StringBuilder builder = new StringBuilder();
        builder.append(ConfigUtils.SERVER_PASS_CODE_PUSH).append("/").append("02").append("/").append(CacheUtils.getToken());
        socketUri = builder.toString();
        showView(0);
    }

    /**
     * A pass opens parking payment for a result. During an audit, isParking is set and the
     * latest-status event is posted, so getLatestState still opens parking payment.
     */
    private void parkingPay() {
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                Intent intent = new Intent(getActivity(), ParkPayActivity.class);
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_PARKING);
            }

            @Override
            public void onIdentyAuditting() {
                isParking = true;
                EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
            }
        });
    }

    /**
     * Overwritten with the nickname text in showView and on connect pushes, and with the server's
     * describe text after a successful door open.
     */
    private String passSuccessDescription = "";

    private boolean isStoped = false;//是否停止了

    private void getParkingState() {
    }

    @BindView(R.id.ll_pass_notice)
    LinearLayout mLlPassNotice;

    /**
     * Both the request definition for theme activities and the tag onDestroyView cancels.
     */
    private PassCodeActivitiesElement mPassCodeActivitiesElement;
    private String activitiesDescription = "";
    private String passFailDescription = "";
    /**
     * Metadata from the last theme-activity response; jumpToAnyWhere parses it when the activity
     * banner is tapped.
     */
    private String jumpMeData = "";

    /**
     * Every response path, including empty or malformed JSON, ends in showPassNotice with no rain
     * and getPassCodeSuccess true. The fallback values mean no activity and a valid pass with
     * empty texts. A network error only goes to VolleyErrorHelper, so the banners keep their
     * earlier state.
     */
    private void getThemeActivities() {

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeActivitiesElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                LogUtils.i(TAG, "查询主题活动:" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        PassCodeActivitiesBean passCodeActivitiesBean = gson.fromJson(response, PassCodeActivitiesBean.class);
                        if (passCodeActivitiesBean != null) {
                            //得到跳转参数
                            jumpMeData = passCodeActivitiesBean.getMetaData();
                            //是否有活动
                            if (passCodeActivitiesBean.existActivities()) {
                                haveActivities = true;
                                activitiesDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                haveActivities = false;
                                activitiesDescription = "";
                            }
                            //是否有通行权限
                            if (passCodeActivitiesBean.passCodeOutDate()) {
                                havePassCode = false;
                                passFailDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                havePassCode = true;
                                passFailDescription = "";
                            }

                        } else {
                            //解析失败，没有活动没有过期，失败提示为空，显示通行界面，不带动画进去
                            haveActivities = false;
                            activitiesDescription = "";
                            havePassCode = true;
                            passFailDescription = "";
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        activitiesDescription = "";
                        haveActivities = false;
                        havePassCode = true;
                        passFailDescription = "";
                    }
                } else {
                    //失败，没有活动没有过期，失败提示为空，显示通行界面，不带动画进去
                    haveActivities = false;
                    activitiesDescription = "";
                    havePassCode = true;
                    passFailDescription = "";
                }
                showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleError(error, getActivity());
            }
        }));
    }

    /**
     * @param haveActivities          有无活动
     * @param activitiesDescription   活动描述
     * @param havePassCode            有无通行权限
     * @param passFailDescription     过期描述
     * @param passSuccessDescription  通行成功描述
     * @param showRain                是否显示飘落动画
     * @param getPassCodeSuccess      是否能够生成通行码
     */
    private void showPassNotice(boolean haveActivities, String activitiesDescription, boolean havePassCode, String passFailDescription, String passSuccessDescription, boolean showRain, boolean getPassCodeSuccess) {
        // The method reads only its parameters, which shadow the fields of the same names.
        // Activities win over everything else, and only this branch can start the rain animation.
        if (haveActivities) {
            ViewUtil.visiable(mLlContainerActivities);
            mTvActivities.setText(activitiesDescription);
            ViewUtil.gone(mLlContainerPassFailInfo);
            switch (0) {
                case 4:
                    mLlPassNotice.setBackgroundResource(R.drawable.pass_page_banner);
                    break;
                default:
                    break;
            }
            if (showRain)
                startRainAnimation();
        } else {
            //没有活动
            if (havePassCode) {
                //有权限
                if (getPassCodeSuccess) {
                    //成功拿到通行码
                    ViewUtil.gone(mLlContainerActivities);
                    switch (0) {
                        case 4:
                            mLlPassNotice.setBackgroundColor(Color.WHITE);
                            break;

                    }
                    ViewUtil.gone(mLlContainerPassFailInfo);
                } else {
                    //未成功拿到通行码
                    ViewUtil.gone(mLlContainerActivities);
                    ViewUtil.visiable(mLlContainerPassFailInfo);
                    switch (0) {
                        case 4:
                            mLlPassNotice.setBackgroundResource(R.drawable.pass_page_banner);
                            break;
                        default:
                            break;
                    }
                    mTvPassFailNotice.setText(passFailDescription);
                }
            } else {
                //没有权限
                ViewUtil.gone(mLlContainerActivities);
                ViewUtil.visiable(mLlContainerPassFailInfo);
                switch (0) {
                    case 4:
                        mLlPassNotice.setBackgroundResource(R.drawable.pass_page_banner);
                        break;
                    default:
                        break;
                }
                mTvPassFailNotice.setText(passFailDescription);
            }
        }
    }

    /**
     * REQUEST_CODE_PARKING is the parking payment screen. Request 0 is identity verification, and
     * on success it finishes the host activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IntentUtil.REQUEST_CODE_PARKING:
                if (resultCode == Activity.RESULT_OK) {
                    getParkingState();
                }
                break;
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().finish();
                }
                break;
        }
    }


    /**
     * Four 250 ms scale stages start at 0, 250, 500 and 750 ms, pivoting on the left edge at
     * mid-height. In the set their scales compound: 1.2, then ×0.83 ≈ 0.996, then ≈ 1.195, then ≈
     * 0.992. The result is two pulses that return close to full size, each held by fillAfter.
     */
    private void initAnimation() {
        // Runs 1600 ms with 400 ms ticks, so millisUntilFinished / 400 moves through 3, 2 and 1.
        mAnimationTimer = new CountDownTimer(400 * 4, 400) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished / 400 == 1) {
                } else if (millisUntilFinished / 400 == 2) {
                } else if (millisUntilFinished / 400 == 3) {
                }
            }

            @Override
            public void onFinish() {
                if (mType == 1) {
                } else if (mType == 2) {
                } else if (mType == 3) {
                }
            }
        };

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250);
        scaleAnimation.setFillAfter(true);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.83f, 1.0f, 0.83f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(250);
        scaleAnimation2.setStartOffset(250);
        scaleAnimation2.setFillAfter(true);

        ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation3.setDuration(250);
        scaleAnimation3.setStartOffset(500);
        scaleAnimation3.setFillAfter(true);

        ScaleAnimation scaleAnimation4 = new ScaleAnimation(1.0f, 0.83f, 1.0f, 0.83f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation4.setDuration(250);
        scaleAnimation4.setStartOffset(750);
        scaleAnimation4.setFillAfter(true);

        // false lets each stage keep its own interpolator rather than sharing the set's.
        mAnimationSet = new AnimationSet(false);
        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(scaleAnimation2);
        mAnimationSet.addAnimation(scaleAnimation3);
        mAnimationSet.addAnimation(scaleAnimation4);
    }

    /**
     * Stored by doAnimation and read when mAnimationTimer finishes.
     */
    private int mType;

    /**
     * Cancelling and resetting the set lets it replay from its first stage. The timer is cancelled
     * before start so a repeat call restarts the full 1.6 seconds.
     */
    final void doAnimation(int type) {
        mType = type;
        if (mAnimationSet != null) {
            mAnimationSet.cancel();
            mAnimationSet.reset();
        }
        if (mAnimationTimer != null) {
            mAnimationTimer.cancel();
            mAnimationTimer.start();
        }
    }

    @SuppressWarnings("unchecked")
    private void refreshPassCode() {
        boolean isAuto = this.isAuto;
        this.isAuto = true;
        // The single element is reused, so its parameters are overwritten with the current code
        // before each request.
        mPassCodeRefreshElement.setParams(mPassCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeRefreshElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mPassCodeRefreshElement.parseResponse(response);
                if (!isAuto) {
                    ToastUtil.shwoCenterToast(getActivity(), "刷新成功");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleError(error, getActivity());
            }
        }));
    }

    /**
     * Reused for every refresh request and cancelled by this object in onDestroyView.
     */
    PassCodeRefreshElement mPassCodeRefreshElement = new PassCodeRefreshElement();
    /**
     * True means the next refreshPassCode is automatic; clickRefreshPassCode sets it false for one
     * call.
     */
    private boolean isAuto = true;


    /**
     * Builds the QR bitmap on a background thread, then shows it on the main thread and swaps the
     * loading view for the pass-code UI.
     */
    private class DrawPassCodeTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LogUtils.d(TAG, "绘制通行二维码");
        }

        @Override
        protected Bitmap doInBackground(String... content) {
            String qrVal = content[0];
            // The side length comes from Utils.getDip for 230 and the current activity.
            Bitmap bitmap = EncodingHandler.createQRCode(qrVal, Utils.getDip(230, getActivity()));
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap, or views already unbound, leaves the screen unchanged.
            if (bitmap != null && iv_qrcode != null) {
                iv_qrcode.setImageBitmap(bitmap);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
                // A preference flag makes the temporary pass-code notice show once; it is cleared
                // right after the dialog opens.
                if (PreferencesUtils.getTemporaryPassCodeNotice(getActivity())) {
                    temporaryPassCodeNoticeDialog.show();
                    PreferencesUtils.putTemporaryPassCodeNotice(getActivity(), false);
                    getParkingState();
                }
            }
        }
    }
}
