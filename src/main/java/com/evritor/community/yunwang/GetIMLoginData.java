package com.evritor.community.yunwang;

import com.evritor.community.utils.LogUtils;

/**
 * 云旺客服登录信息。客服IM服务在此不可用(替身)：加载时不登录，客服入口提示连接失败
 */
public class GetIMLoginData {
    public static final String USER_ID = "yunwang_user_id";
    public static final String SERVICE_ID = "yunwang_service_id";
    public static final String GROUP_ID = "yunwang_group_id";
    private static final GetIMLoginData instance = new GetIMLoginData();
    private boolean imIsLoginSuccess;

    public static GetIMLoginData getInstance() {
        return instance;
    }

    public void loadIMData() {
        LogUtils.i("GetIMLoginData", "IM service not available");
        imIsLoginSuccess = false;
    }

    public boolean isImIsLoginSuccess() {
        return imIsLoginSuccess;
    }

    public void setImIsLoginSuccess(boolean success) {
        imIsLoginSuccess = success;
    }
}
