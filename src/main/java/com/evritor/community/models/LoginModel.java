/*
 * Keeps one login state for the whole app, sends the account and password as a Volley request, and
 * tells registered listeners how each attempt settled. Each request moves the status to LOADING
 * and then to SUCCESS, OFFLINE or FAILURE. An automatic login that has no network, or that hits a
 * network error before any success, takes the offline path instead: it calls
 * LoginCacheUtil.getLoginInfo and reapplies the stored project. Listeners receive the old and new
 * int codes plus an optional message, and the isXxxStatus helpers decode those codes. init must
 * run before login, connectivityChanged retries an offline login when the network returns, and
 * logout resets everything, including the listener list.
 */
package com.evritor.community.models;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetLogin;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.LoginUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.yunwang.GetIMLoginData;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class LoginModel {
    private final String TAG = "LoginModel";

    private Context mContext;

    // 初始化
    private final int STATUS_NONE = 0;
    // 离线登陆
    private final int STATUS_OFFLINE = 1;
    // 正在登陆中
    private final int STATUS_LOADING = 2;
    // 登陆成功
    private final int STATUS_SUCCESS = 3;
    // 登陆失败
    private final int STATUS_FAILURE = 4;

    /**
     * Request description reused by every login; its parameters are overwritten on each call, and
     * it is also the argument passed to cancelPendingRequests so a newer login or a logout can
     * drop the request still running.
     */
    private LoginElement mLoginElement;
    /**
     * Current state, one of the STATUS_ constants; listeners are never told about LOADING, only
     * about the OFFLINE, SUCCESS and FAILURE outcomes.
     */
    private int mStatus;
    private String mAccount;
    private String mPassword;
    /**
     * The response callbacks read this field, not a value captured per request, so they follow the
     * most recent login call.
     */
    private boolean isAuto;
    /**
     * True once a request has succeeded since the last init or logout; it stops later network
     * errors from downgrading to offline and stops connectivityChanged from retrying.
     */
    private boolean isLoaded;
    /**
     * Set only by connectivityChanged so that the next successful response also calls refresh; the
     * success callback clears it again.
     */
    private boolean isRefresh;

    private List<LoginStatusChangedListener> mListeners;

    public LoginModel() {
        mLoginElement = new LoginElement();
        mListeners = new ArrayList<>();
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches Holder, and JVM class
     * initialization guarantees that happens once.
     */
    private static class Holder {
        private static final LoginModel instance = new LoginModel();
    }

    public static LoginModel getInstance() {
        return Holder.instance;
    }

    /**
     * Must run before login, because the network check, preferences and error strings all use
     * mContext; it also drops every registered listener.
     */
    public void init(Context context) {
        mContext = context;
        mStatus = STATUS_NONE;
        isLoaded = false;
        mListeners.clear();
    }

    public boolean isNone() {
        return mStatus == STATUS_NONE;
    }

    public boolean isLogin() {
        return mStatus == STATUS_SUCCESS;
    }

    public boolean isOfflineLogin() {
        return mStatus == STATUS_OFFLINE;
    }

    public boolean isLoginFailed() {
        return mStatus == STATUS_FAILURE;
    }

    public boolean isLoading() {
        return mStatus == STATUS_LOADING;
    }

    /**
     * A listener that is already registered is ignored, so one object is notified at most once per
     * change.
     */
    public void addLoginStatusChangedListener(LoginStatusChangedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeLoginStatusChangedListener(LoginStatusChangedListener listener) {
        mListeners.remove(listener);
    }

    public void clearLoginStatusChangedListener() {
        mListeners.clear();
    }

    /**
     * Retries only when the network is back, the last result was an offline login and no request
     * has succeeded yet; it reuses the stored account and password as an automatic login.
     */
    public void connectivityChanged(boolean connect) {
        if (connect && !isLoaded && mStatus == STATUS_OFFLINE) {
            isRefresh = true;
            login(mAccount, mPassword);
        }
    }

    /**
     * Defaults to an automatic login, which may fall back to offline mode.
     */
    public void login(String account, String password) {
        login(account, password, true);
    }

    public void login(String account, String password, boolean auto) {
        LogUtils.e(TAG, account + "," + auto + "," + mStatus);
        mAccount = account;
        mPassword = password;
        isAuto = auto;

        // Captured before any change, so every listener call from this attempt, including the
        // asynchronous callbacks, reports the status that held when login was called.
        final int oldStatus = mStatus;

        // A request still in flight is cancelled so its callbacks cannot overwrite the result of
        // this newer attempt.
        if (mStatus == STATUS_LOADING) {
            MyApplication.getInstance().cancelPendingRequests(mLoginElement);
        }

        /** 自动登录时，没网络直接取之前登陆信息 */
        if (isAuto && !Utils.isNetworkConnected(mContext)) {
            // Only automatic logins take this shortcut; a manual login without network still sends
            // the request and ends in FAILURE with the network message.
            LoginCacheUtil.getLoginInfo();
            setProjectCache();
            mStatus = STATUS_OFFLINE;// 离线登陆
            loginStatusChange(oldStatus, mStatus, null);
            return;
        }

        // LOADING is set without notifying listeners; they hear only the outcome from the
        // callbacks.
        mStatus = STATUS_LOADING;// 正在登陆中

        mLoginElement.setParams(mAccount, mPassword);
        mLoginElement.setcVersion(CacheUtils.getAppVersion());
        MyApplication.getInstance().addToRequestQueue(
                new GsonRequest<>(mLoginElement,
                        RetLogin.LoginInfo.class,
                        new Response.Listener<RetLogin.LoginInfo>() {

                            @Override
                            public void onResponse(RetLogin.LoginInfo response) {
                                /** 保存最后一次正确的账号密码 */
                                if (!isAuto) {
                                    LoginCacheUtil.saveLoginAccount(mContext, mAccount, mPassword);
                                }

                                LoginCacheUtil.setLoginInfo(response);
                                setProjectCache();
                                isLoaded = true;
                                mStatus = STATUS_SUCCESS;

                                // Menu and IM data loads start before listeners hear SUCCESS.
                                loginSucceed();

                                loginStatusChange(oldStatus, mStatus, null);

                                if (isRefresh) {
                                    isRefresh = false;
                                    refresh();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                String describe = null;

                                // Automatic logins fail outright only on an UnkonwStatusException;
                                // any other error degrades to offline or keeps SUCCESS.
                                if (isAuto) {
                                    if (error instanceof UnkonwStatusException) {// 账号信息无效时需要重新登录
                                        describe = mContext.getResources().getString(R.string.error_account_info);
                                        mStatus = STATUS_FAILURE;
                                        loginStatusChange(oldStatus, mStatus, describe);
                                    } else {// 网络问题，无网或网络不稳定
                                        // If an earlier attempt already succeeded, a network error
                                        // keeps the logged-in status and no listener is called.
                                        if (!isLoaded) {// 没有成功加载数据
                                            LoginCacheUtil.getLoginInfo();
                                            setProjectCache();
                                            mStatus = STATUS_OFFLINE;//离线登陆
                                            loginStatusChange(oldStatus, mStatus, null);
                                        } else {
                                            mStatus = STATUS_SUCCESS;
                                        }
                                    }
                                } else {
                                    // A manual login always ends in FAILURE. Codes "117" and
                                    // "10003" show the server's own describe text, other codes
                                    // show the generic account message, and any other VolleyError
                                    // shows the network message.
                                    if (error instanceof UnkonwStatusException) {
                                        if (((UnkonwStatusException) error).getCode().equals("117")) {
                                            describe = ((UnkonwStatusException) error).getDescribe();
                                        } else if (((UnkonwStatusException) error).getCode().equals("10003")) {
                                            describe = ((UnkonwStatusException) error).getDescribe();
                                        } else {
                                            describe = mContext.getResources().getString(R.string.error_account_info);
                                        }
                                    } else {
                                        describe = mContext.getResources().getString(R.string.error_network);
                                    }

                                    mStatus = STATUS_FAILURE;
                                    loginStatusChange(oldStatus, mStatus, describe);
                                }
                            }
                        }));
    }

    public void logout() {
        // Cancelling the in-flight request stops its callbacks from setting a status after logout;
        // the stored account and password are left as they are.
        if (mStatus == STATUS_LOADING) {
            MyApplication.getInstance().cancelPendingRequests(mLoginElement);
        }

        mStatus = STATUS_NONE;
        isLoaded = false;
        // Listeners are dropped as well, so screens that want updates must register again.
        mListeners.clear();
    }

    private void loginStatusChange(int oldStatus, int newStatus, String str) {
        LogUtils.e(TAG, oldStatus + "," + newStatus + "," + str + "," + mListeners.size());

        // Uses an index loop rather than an iterator, so a listener that adds or removes listeners
        // during its callback does not raise ConcurrentModificationException; a removal shifts the
        // later entries one place down.
        for (int i = 0; i < mListeners.size(); i++) {
            try {
                LoginStatusChangedListener listener = mListeners.get(i);
                if (listener != null) {
                    listener.onLoginStatusChanged(oldStatus, newStatus, str);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    public interface LoginStatusChangedListener {
        void onLoginStatusChanged(int oldStatus, int newStatus, String str);
    }

    public void refresh() {
        LoginUtils.getInstance().update();
    }

    /**
     * These helpers let listeners classify the int codes passed to onLoginStatusChanged without
     * access to the private constants.
     */
    public boolean isNoneStatus(int status) {
        return (status == STATUS_NONE);
    }

    public boolean isOfflineStatus(int status) {
        return (status == STATUS_OFFLINE);
    }

    public boolean isLoadingStatus(int status) {
        return (status == STATUS_LOADING);
    }

    public boolean isSuccessStatus(int status) {
        return (status == STATUS_SUCCESS);
    }

    public boolean isFailureStatus(int status) {
        return (status == STATUS_FAILURE);
    }

    private void loginSucceed() {
        // 加载功能菜单数据
        FunctionModel.getInstance().loadFuncNav();

        // 加载云网登陆信息
        GetIMLoginData.getInstance().loadIMData();
    }

    /**
     * Copies the project id and name saved in preferences into CacheUtils; a null or empty id
     * leaves CacheUtils untouched, name included.
     */
    private void setProjectCache() {
        String projectId = PreferencesUtils.getUserProjectId(mContext);
        LogUtils.e(TAG, "setProjectCache:"+projectId);
        LogUtils.e(TAG, "setProjectCache:"+PreferencesUtils.getUserProjectName(mContext));
        if (!TextUtils.isEmpty(projectId)) {
            CacheUtils.setProjectId(projectId);
            CacheUtils.setProjectName(PreferencesUtils.getUserProjectName(mContext));
        }
    }
}
