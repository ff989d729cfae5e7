package com.evritor.community.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetLogin;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;
import com.evritor.community.push.ChangeProjectData;
import com.evritor.community.push.ParserPushData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 运行时缓存：登录信息、当前项目、身份认证状态等
 */
public class CacheUtils {
    /** 身份审核状态：审核中 */
    private static final String AUDIT_STATUS_AUDITING = "2";
    /** 身份审核状态：审核通过 */
    private static final String AUDIT_STATUS_PASS = "3";
    /** 账号类型：企业账号 */
    private static final String ACC_TYPE_ENTERPRISE = "3";

    /**
     * Process-wide state in static fields; all of it is lost when the process ends.
     */
    private static RetLogin.LoginInfo mLoginInfo;
    /**
     * The setters keep the string fields non-null, except trolley number and location city, which
     * store whatever they are given.
     */
    private static String mStatus = "";
    private static String mProjectId = "";
    private static String mProjectName = "";
    private static String mAppVersion = "";
    private static String mTrolleyNumber = "";
    private static String mLocationCity = "";
    private static boolean mIsJumpChangeProject;
    private static ParserPushData.PushInfo mPushInfo;
    private static List<ChangeProjectData.ProjectInfo> mProjectInfo = new ArrayList<>();
    private static AreaNode mAreaRoot;
    private static AreaNode mAreaNode;
    private static HouseBuildingBean mHouseBuildingBean;
    private static final IndentityModle mIndentityModle = new IndentityModle();

    /**
     * Never returns null. The first call creates an empty LoginInfo, and getToken and getUserId
     * then read its null fields as "".
     */
    public static RetLogin.LoginInfo getLoginInfo() {
        if (mLoginInfo == null) mLoginInfo = new RetLogin.LoginInfo();
        return mLoginInfo;
    }

    /**
     * 保存登录信息，同时更新账户状态与身份认证状态
     */
    public static void setLoginInfo(RetLogin.LoginInfo info) {
        // A null info clears the login but leaves status and identity states as they were.
        mLoginInfo = info;
        if (info != null) {
            mStatus = info.getStatus() == null ? "" : info.getStatus();
            setIdentityState(info.getCustList());
        }
    }

    /**
     * Also works before login, because getLoginInfo creates an empty record.
     */
    public static void setLoginInfoName(String name) {
        getLoginInfo().setUserName(name);
    }

    /**
     * Returns "" rather than null when not logged in, so getSign never appends "null".
     */
    public static String getToken() {
        return mLoginInfo == null || mLoginInfo.getToken() == null ? "" : mLoginInfo.getToken();
    }

    public static String getUserId() {
        return mLoginInfo == null || mLoginInfo.getId() == null ? "" : mLoginInfo.getId();
    }

    /**
     * True only for accType "3"; false when not logged in.
     */
    public static boolean isEnterpriseAccount() {
        return mLoginInfo != null && ACC_TYPE_ENTERPRISE.equals(mLoginInfo.getAccType());
    }

    public static String getStatus() {
        return mStatus;
    }

    /**
     * Keeps the cached status and the login record in step.
     */
    public static void setStatus(String status) {
        mStatus = status == null ? "" : status;
        if (mLoginInfo != null) mLoginInfo.setStatus(mStatus);
    }

    public static String getProjectId() {
        return mProjectId;
    }

    public static void setProjectId(String projectId) {
        mProjectId = projectId == null ? "" : projectId;
    }

    public static String getProjectName() {
        return mProjectName;
    }

    public static void setProjectName(String projectName) {
        mProjectName = projectName == null ? "" : projectName;
    }

    public static String getAppVersion() {
        return mAppVersion;
    }

    public static void setAppVersion(String appVersion) {
        mAppVersion = appVersion == null ? "" : appVersion;
    }

    public static String getCurLanguage() {
        return LanguageUtils.getCurLanguage();
    }

    public static String getTrolleyNumber() {
        return mTrolleyNumber;
    }

    public static void setTrolleyNumber(String number) {
        mTrolleyNumber = number;
    }

    public static String getLoacationCtivty() {
        return mLocationCity;
    }

    public static void setLoacationCtivty(String city) {
        mLocationCity = city;
    }

    public static boolean getIsJumpChangeProject() {
        return mIsJumpChangeProject;
    }

    public static void setIsJumpChangeProject(boolean isJump) {
        mIsJumpChangeProject = isJump;
    }

    public static ParserPushData.PushInfo getPushInfo() {
        return mPushInfo;
    }

    public static void setPushInfo(ParserPushData.PushInfo pushInfo) {
        mPushInfo = pushInfo;
    }

    public static List<ChangeProjectData.ProjectInfo> getProjectInfo() {
        return mProjectInfo;
    }

    public static void setProjectInfo(List<ChangeProjectData.ProjectInfo> projectInfo) {
        mProjectInfo = projectInfo == null ? new ArrayList<ChangeProjectData.ProjectInfo>() : projectInfo;
    }

    public static AreaNode getAreaRoot() {
        return mAreaRoot;
    }

    public static void setAreaRoot(AreaNode root) {
        mAreaRoot = root;
    }

    public static AreaNode getAreaNode() {
        return mAreaNode;
    }

    public static void setAreaNode(AreaNode node) {
        mAreaNode = node;
    }

    public static HouseBuildingBean getHouseBuildingBean() {
        return mHouseBuildingBean;
    }

    public static void setHouseBuildingBean(HouseBuildingBean bean) {
        mHouseBuildingBean = bean;
    }

    public static IndentityModle getIndentityModle() {
        return mIndentityModle;
    }

    /**
     * 按服务端返回的身份列表更新各身份的审核状态(UIT004归入UIT003)
     */
    public static void setIdentityState(List<RetLogin.CustIdentity> list) {
        // All three states are reset first. Identities absent from the list, or all of them when
        // the list is null, end with no state.
        mIndentityModle.setStateUIT001("");
        mIndentityModle.setStateUIT002("");
        mIndentityModle.setStateUIT003("");
        if (list == null) return;
        // If a type appears more than once, the last entry wins. TYPE_OTHER and
        // TYPE_PERSONAL_OTHER both feed the UIT003 state.
        for (RetLogin.CustIdentity identity : list) {
            String type = identity.getCustIdentity();
            if (Utils.TYPE_OWNER.equals(type)) {
                mIndentityModle.setStateUIT001(identity.getAuditStatus());
            } else if (Utils.TYPE_STAFF.equals(type)) {
                mIndentityModle.setStateUIT002(identity.getAuditStatus());
            } else if (Utils.TYPE_OTHER.equals(type) || Utils.TYPE_PERSONAL_OTHER.equals(type)) {
                mIndentityModle.setStateUIT003(identity.getAuditStatus());
            }
        }
    }

    public static void checkIdentityStatus(IPassListener listener) {
        checkIdentityStatus(null, null, null, listener);
    }

    /**
     * 有审核通过的身份时回调onIdentityPass，有审核中的身份时回调onIdentyAuditting，
     * 都没有时弹出去认证的提示框
     */
    public static void checkIdentityStatus(Context context, PromptDialog promptDialog,
                                           NoticeUIT003Dialog noticeDialog, IPassListener listener) {
        // A passed identity takes priority over one still in review. The prompt is shown only when
        // it is not already showing.
        if (mIndentityModle.hasState(AUDIT_STATUS_PASS)) {
            if (listener != null) listener.onIdentityPass();
        } else if (mIndentityModle.hasState(AUDIT_STATUS_AUDITING)) {
            if (listener != null) listener.onIdentyAuditting();
        } else if (promptDialog != null && !promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    /**
     * 签名：MD5(时间戳 + token)
     */
    public static String getSign(String timestamp) {
        // For example, "12345" with token "abc" hashes "12345abc". Before login only the timestamp
        // is hashed.
        return MD5.getMD5(timestamp + getToken());
    }

    /**
     * 统计参数：版本与语言(登录前可用)
     */
    public static void addStatParams1(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("appVersion", getAppVersion()));
        params.add(new BasicNameValuePair("lang", getCurLanguage()));
    }

    /**
     * 统计参数：版本、语言、用户与当前项目；请求自带的同名参数(如小红花成员的userId)优先
     */
    public static void addStatParams(List<NameValuePair> params) {
        // Version and language are always appended. userId and pid are appended only when the list
        // has no non-empty value under that name.
        addStatParams1(params);
        addStatParam(params, "userId", getUserId());
        addStatParam(params, "pid", getProjectId());
    }

    private static void addStatParam(List<NameValuePair> params, String name, String value) {
        for (NameValuePair p : params) {
            // An existing empty value does not block the cached one. It is appended as a second
            // pair with the same name.
            if (name.equals(p.getName()) && !TextUtils.isEmpty(p.getValue())) {
                return;
            }
        }
        params.add(new BasicNameValuePair(name, value));
    }

    /**
     * Adds the same parameters as addStatParams.
     */
    public static void addStatParamsShare(List<NameValuePair> params) {
        addStatParams(params);
    }

    /**
     * 各身份(业主UIT001、员工UIT002、其他UIT003)的审核状态
     */
    public static class IndentityModle {
        /**
         * Defaults are "", so hasState is false before any identity list arrives.
         */
        private String stateUIT001 = "";
        private String stateUIT002 = "";
        private String stateUIT003 = "";

        public void setStateUIT001(String state) {
            stateUIT001 = state;
        }

        public void setStateUIT002(String state) {
            stateUIT002 = state;
        }

        public void setStateUIT003(String state) {
            stateUIT003 = state;
        }

        /**
         * The state argument must be non-null. Stored states may be null and then simply do not
         * match.
         */
        boolean hasState(String state) {
            return state.equals(stateUIT001) || state.equals(stateUIT002) || state.equals(stateUIT003);
        }
    }
}
