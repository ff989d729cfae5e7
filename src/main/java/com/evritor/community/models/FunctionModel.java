/*
 * Holds one process-wide list of function modules for the current project, loaded from the server
 * and mirrored to a local cache keyed by "FUNCTIONMODULE" plus the project id. loadFuncNav fetches
 * the list, inserts a fixed space entry at index 1 with putJson, parses the result through
 * mNavigateElement and reports each status change to the single registered listener. Readers go
 * through getFuncNav, which falls back to the cache while the in-memory list is null or empty; the
 * getFuncModule overloads search that list by index or by code. destroy resets status, listener
 * and list, and the instance can then load again.
 */
package com.evritor.community.models;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.download.FunctionModuleNavigateElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionModel {

    private final String TAG = "FunctionModel";

    /**
     * Status values passed to the listener: mStatus becomes LOADING on each loadFuncNav, then
     * SUCCESS or FAILURE, and returns to NONE only in destroy.
     */
    private final int STATUS_NONE = 0;
    private final int STATUS_LOADING = 1;
    private final int STATUS_SUCCESS = 2;
    private final int STATUS_FAILURE = 3;

    public static FunctionModel getInstance() {
        return Holder.instance;
    }

    /**
     * Request descriptor and parser in one; it is the key for cancelling its pending request, and
     * its last parse supplies mList.
     */
    private FunctionModuleNavigateElement mNavigateElement = new FunctionModuleNavigateElement(); // 功能模块
    private List<FunctionModuleInfo> mList; // 功能列表

    private LoadStatusChangedListener mListener;
    private int mStatus = STATUS_NONE; // 当前状态

    public interface LoadStatusChangedListener {
        void onLoadStatusChanged(int status);
    }

    public void setLoadStatusChangedListener(LoadStatusChangedListener listener) {
        mListener = listener;
    }

    public boolean isLoading() {
        return mStatus == STATUS_LOADING;
    }

    public boolean isSucceed() {
        return mStatus == STATUS_SUCCESS;
    }

    public boolean isFailed() {
        return mStatus == STATUS_FAILURE;
    }

    public void loadFuncNav() {
        LogUtils.e(TAG, "loadFuncNav...");
        // A load already in flight is cancelled first, so only the newest request's callbacks
        // update mStatus and mList.
        if (mStatus == STATUS_LOADING) {
            MyApplication.getInstance().cancelPendingRequests(
                    mNavigateElement);
        }
        mStatus = STATUS_LOADING;
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mNavigateElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                JSONArray jsonArray = null;
                                try {
                                    jsonArray = new JSONArray(response);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    // A body that is not a JSON array is reported as FAILURE and
                                    // leaves mList and the cache untouched.
                                    mStatus = STATUS_FAILURE;
                                    loadStatusChange(mStatus);
                                    return;
                                }
                                // Fixed entry for the space menu, added to every array the server
                                // returns.
                                String space = "{\"id\":\"7355485a-de3e-11e7-9669-02004c4f4t50\",\"system\":\"5\",\"name\":\"空间\"," +
                                        "\"code\":\"M010\",\"showType\":\"1\",\"url\":\"\",\"isRecommend\":\"0\"," +
                                        "\"isForbidden\":\"N\",\"guideInfo\":\"\"}";
                                JSONObject spaceJson = null;
                                try {
                                    spaceJson = new JSONObject(space);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                // Position 1 puts the space entry second and shifts the server's
                                // second and later entries back by one; see putJson.
                                String resultJson = putJson(jsonArray, spaceJson, 1).toString();
                                mNavigateElement.parseResponseData(resultJson);
                                mList = mNavigateElement.getRet()
                                        .getList();
                                // Only a non-null parsed list is cached, yet the status is
                                // reported as SUCCESS either way.
                                if (mList != null) {
                                    FunctionCacheUtil
                                            .setFunctionModule(
                                                    resultJson,
                                                    "FUNCTIONMODULE"
                                                            + CacheUtils
                                                            .getProjectId());
                                }
                                mStatus = STATUS_SUCCESS;
                                loadStatusChange(mStatus);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure also drops the in-memory list, so later getFuncNav
                        // calls fall back to the cache.
                        if (mList != null) {
                            mList.clear();
                            mList = null;
                        }
                        mStatus = STATUS_FAILURE;
                        loadStatusChange(mStatus);
                    }
                }));
    }

    /**
     * <p>Function: 添加空间菜单.</p>
     * @param jsonArray 功能列表
     * @param jsonObject <id:"id", system:"1", name:"name", code:M100, showType:1, url
     *                  :"url", isRecommend:1, isForbidden:Y/N, guideInfo:"introduce"/>
     * @param position 位置
     */
    public JSONArray putJson(JSONArray jsonArray, JSONObject jsonObject, int position){
        // Inserts jsonObject at position by walking right and carrying each displaced entry along:
        // JsonNew and JsonLast take turns as the held entry, and flag tells which one is held.
        // Trace for [A,B,C] with position 1: m=1 holds B and writes S, m=2 holds C and writes B,
        // m=3 is skipped, then C is appended, giving [A,S,B,C].
        boolean flag = true;
        JSONObject JsonLast = null;
        JSONObject JsonNew = null;
        try {
            for (int m = position; m <= jsonArray.length(); m++){
                // The index equal to the length is skipped because the held entry is appended
                // after the loop instead. With position 1, an array of zero or one entries
                // therefore comes back unchanged.
                if (jsonArray.length() == m && m != 0){
                    continue;
                }
                if (m==position){
                    if (jsonArray.length() > 0){
                        JsonNew = jsonArray.getJSONObject(m);
                    }
                    jsonArray.put(m, jsonObject);
                }else if (flag){
                    JsonLast = jsonArray.getJSONObject(m);
                    jsonArray.put(m, JsonNew);
                    flag = false;
                }else {
                    JsonNew = jsonArray.getJSONObject(m);
                    jsonArray.put(m, JsonLast);
                    flag = true;
                }
            }
            if (flag){
                if (JsonNew != null){
                    jsonArray.put(JsonNew);
                }
            }else {
                if (JsonLast != null){
                    jsonArray.put(JsonLast);
                }
            }
        } catch (JSONException e) {
            // An entry that is not a JSON object throws part way, and the array is returned with
            // the shift only partly done.
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 如果功能列表为空，获取本地缓存
     *
     * @return 功能列表
     */
    public List<FunctionModuleInfo> getFuncNav() {
        // An empty list is treated like a missing one, so the cache for the current project id is
        // read again.
        if (mList == null || mList.size() == 0) {
            String functionModule = FunctionCacheUtil.getFunctionModule("FUNCTIONMODULE"
                    + CacheUtils.getProjectId());
            if (functionModule != null && !functionModule.equals("")) {
                mNavigateElement.parseResponseData(functionModule);
                mList = mNavigateElement.getRet().getList();
            }
        }
        return mList;
    }

    /**
     * 设置功能列表，已经是有数据的情况下不处理
     *
     * @param list 功能列表
     */
    public void setFuncNav(List<FunctionModuleInfo> list) {
        // Only a null mList is replaced; an empty list counts as data and is kept.
        if (mList == null && list != null) {
            mList = list;
        }
    }

    public FunctionModuleInfo getFuncModule(int position) {
        FunctionModuleInfo navigateInfo = null;
        List<FunctionModuleInfo> list = getFuncNav();
        // Only the upper bound is checked, so position must not be negative.
        if (list != null && position < list.size()) {
            navigateInfo = list.get(position);
        }
        return navigateInfo;
    }
    
    /**
     * Depth-first search: each entry's own code is tested before its children, so a parent wins
     * over a child with the same code, and an earlier sibling's subtree is searched before a later
     * sibling.
     */
    public static FunctionModuleInfo getFuncModule(List<FunctionModuleInfo> list, String code) {
        if (list != null && list.size() > 0 && code != null) {
            for (int i = 0; i < list.size(); i++) {
                FunctionModuleInfo tmp = list.get(i);
                if (tmp != null) {
                    if (code.equals(tmp.getCode())) {
                        return tmp;
                    }
                    List<FunctionModuleInfo> child = tmp.getModules();
                    if (child != null && child.size() > 0) {
                        tmp = getFuncModule(child, code);
                        if (tmp != null) {
                            return tmp;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 遍历获得功能模块
     *
     * @param code 功能编码
     * @return 功能模块
     */
    public FunctionModuleInfo getFuncModule(String code) {
        // Unlike the static overload, this checks only the top level of the list and never the
        // child modules.
        List<FunctionModuleInfo> list = getFuncNav();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FunctionModuleInfo module = list.get(i);
                if (module != null && code != null && code.equals(module.getCode())) {
                    return module;
                }
            }
        }
        return null;
    }

    /**
     * 更新本地缓存数据
     */
    public void saveCurrentFuncNav() {
        if (mList != null && mList.size() > 0) {
            // Writes the in-memory list back under the key loadFuncNav uses; a null or empty list
            // writes nothing and leaves the old cache in place.
            String data = mNavigateElement.listToJson(mList);
            if (data != null && !data.equals("")) {
                FunctionCacheUtil.setFunctionModule(data,
                        "FUNCTIONMODULE" + CacheUtils.getProjectId());
            }
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        LogUtils.e(TAG, "destroy...");
        // The request is cancelled only while loading; the request element is kept, so the
        // singleton can load again after destroy.
        if (mStatus == STATUS_LOADING) {
            MyApplication.getInstance().cancelPendingRequests(
                    mNavigateElement);
        }

        mStatus = STATUS_NONE;
        mListener = null;

        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }

    private void loadStatusChange(int status) {
        // With no listener set, a status change is only logged.
        LogUtils.e(TAG, "loadStatusChange: " + status + "," + mListener);
        if (mListener != null) {
            mListener.onLoadStatusChanged(status);
        }
    }

    private static class Holder {
        /**
         * Created once, when Holder is first used by the first getInstance call.
         */
        private static final FunctionModel instance = new FunctionModel();
    }

    public void setCancleRequest() {
        // Cancels without changing mStatus, so after a cancel during a load, isLoading keeps
        // returning true until destroy or a later load completes.
        if (mNavigateElement != null){
            MyApplication.getInstance().cancelPendingRequests(mNavigateElement);
        }
    }
}
