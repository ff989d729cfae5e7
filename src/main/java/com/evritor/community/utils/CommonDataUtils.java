/*
 * Shared holder of area data loaded from the server. loadData sends an AreaElement request with
 * the current token and parses the JSON reply into the raw list. It then builds a project list
 * from entries of one type and reports 0 or -1 to the listener. The getters return the live lists,
 * so new results appear only after a successful callback.
 */
package com.evritor.community.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.download.AreaElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共数据：认证区域列表(原始数据)与其中的项目(小区)
 */
public class CommonDataUtils {
    private static final String TYPE_PROJECT = "OBT005";
    private static final CommonDataUtils instance = new CommonDataUtils();
    /**
     * One element is reused for every load, and its fixed params are reset to the current token
     * before each request.
     */
    private final AreaElement mAreaElement = new AreaElement();
    private List<RetArea.AreaInfo> mPrimalData = new ArrayList<>();
    private final List<AreaNode> mProjectList = new ArrayList<>();

    public interface OnDataLoadingListener {
        /**
         * @param ret 0成功，其他失败
         */
        void onLoaded(int ret);
    }

    public static CommonDataUtils getInstance() {
        return instance;
    }

    public void loadData(final OnDataLoadingListener listener) {
        mAreaElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mAreaElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                int ret = 0;
                try {
                    List<RetArea.AreaInfo> list = new Gson().fromJson(s, new TypeToken<List<RetArea.AreaInfo>>() {
                    }.getType());
                    // A null parse result, as for a JSON null body, becomes an empty list, so
                    // getPrimalData never returns null.
                    mPrimalData = list == null ? new ArrayList<RetArea.AreaInfo>() : list;
                    // The clear happens only after Gson has parsed, so a Gson parse exception
                    // leaves both lists as they were.
                    mProjectList.clear();
                    for (RetArea.AreaInfo info : mPrimalData) {
                        if (TYPE_PROJECT.equals(info.getType())) {
                            // Sets level 5 on the shared AreaInfo object itself, so the change is
                            // also visible through getPrimalData.
                            info.setLevel(5);
                            AreaNode node = new AreaNode();
                            node.setInfo(info);
                            mProjectList.add(node);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("CommonDataUtils", "loadData:" + e.toString());
                    ret = -1;
                }
                // Reached after both success and a caught exception, so the listener is called
                // once per successful response, with -1 if parsing or the loop threw.
                listener.onLoaded(ret);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or server error leaves any previously loaded lists in place.
                listener.onLoaded(-1);
            }
        }));
    }

    public List<RetArea.AreaInfo> getPrimalData() {
        return mPrimalData;
    }

    public List<AreaNode> getProjectList() {
        return mProjectList;
    }
}
