/*
 * Process-wide singleton that fetches customer-service IM credentials and logs in with them.
 * loadIMData cancels any pending request for the same action and queues a new one. The response's
 * user, service and group ids are stored in preferences before login runs through
 * LoginSampleHelper. The success flag is cleared at the start of each load and set only in the
 * login success callback; LoginSampleHelper clears it again on logout.
 */
package com.evritor.community.yunwang;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云旺客服登录信息：取当前项目的客服登录数据，保存后登录IM，登录成功后超级前台可进入客服聊天
 */
public class GetIMLoginData {
    private static final String TAG = "GetIMLoginData";
    /**
     * Preference keys under which the three ids are saved, public so other classes can read the
     * stored values.
     */
    public static final String USER_ID = "yunwang_user_id";
    public static final String SERVICE_ID = "yunwang_service_id";
    public static final String GROUP_ID = "yunwang_group_id";
    /**
     * Created eagerly, so every caller shares one element and one success flag.
     */
    private static final GetIMLoginData instance = new GetIMLoginData();
    private final IMLoginDataElement mElement = new IMLoginDataElement();
    private boolean imIsLoginSuccess;

    public static GetIMLoginData getInstance() {
        return instance;
    }

    public void loadIMData() {
        // Cleared first so a success from an earlier login is not reported while this one is in
        // progress.
        imIsLoginSuccess = false;
        // Cancelling by the element's action drops an unfinished earlier fetch, so only the latest
        // response starts a login.
        MyApplication.getInstance().cancelPendingRequests(mElement.getAction());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    // optString yields an empty string for a missing key instead of throwing, so
                    // absent fields are still saved.
                    SPUtils.setPrefString(USER_ID, data.optString("userId"));
                    SPUtils.setPrefString(SERVICE_ID, data.optString("serviceId"));
                    SPUtils.setPrefString(GROUP_ID, data.optString("groupId"));
                    // Logs in with the id and password from this same response; the password is
                    // not written to preferences.
                    LoginSampleHelper.getInstance().login_Sample(data.optString("userId"), data.optString("password"), new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                            imIsLoginSuccess = true;
                        }

                        @Override
                        public void onError(int code, String info) {
                            // On failure the flag stays false and nothing retries.
                            LogUtils.e(TAG, "IM登录失败" + code + info);
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });
                } catch (JSONException e) {
                    // Reached when the response is not a JSON object; then nothing is saved and no
                    // login is attempted.
                    LogUtils.e(TAG, "客服登录信息解析失败" + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(TAG, "获取客服登录信息失败" + error.getMessage());
            }
        }));
    }

    public boolean isImIsLoginSuccess() {
        return imIsLoginSuccess;
    }

    /**
     * Called by LoginSampleHelper on logout to mark the IM session as gone.
     */
    public void setImIsLoginSuccess(boolean success) {
        imIsLoginSuccess = success;
    }
}
