/*
 * Requests the current project's module navigation list and holds it as a
 * RetFunctionModuleNavigate. parseResponse handles a live reply, taking the code from parseRet and
 * the list from its data part. listToJson and parseResponseData form a pair: the first turns a
 * module list into a JSON array, and the second reads such an array back into a fresh result with
 * a fixed code. clear drops the held result.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 当前项目的功能模块导航
 */
public class FunctionModuleNavigateElement extends BaseElement {
    private RetFunctionModuleNavigate mRet;

    public RetFunctionModuleNavigate getRet() {
        return mRet;
    }

    /**
     * Expects a bare JSON array, such as the output of listToJson. The code is fixed because the
     * array itself carries none. For a null response or the text "null", Gson returns null and the
     * list is set to null.
     */
    public void parseResponseData(String response) {
        mRet = new RetFunctionModuleNavigate();
        mRet.setCode("000");
        // The TypeToken subclass keeps the FunctionModuleInfo element type, so Gson builds those
        // objects rather than maps.
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = new Gson().fromJson(response, new TypeToken<List<RetFunctionModuleNavigate.FunctionModuleInfo>>() {
        }.getType());
        mRet.setList(list);
    }

    public String listToJson(List<RetFunctionModuleNavigate.FunctionModuleInfo> list) {
        return new Gson().toJson(list);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/module/getModuleNavigate";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Builds the list by hand instead of using signedParams: the token always comes from the
        // cache, then CacheUtils.addStatParams receives the same list.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // mRet is created before parseRet because it is passed to parseRet; the list is then
        // decoded from the data part with the module-info type.
        mRet = new RetFunctionModuleNavigate();
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetFunctionModuleNavigate.FunctionModuleInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
