/*
 * Fetches the evaluation template for a business id from the subscribe server. The parsed template
 * list lives in mRet, which getRet reads and clear resets to null. It is filled either by
 * parseResponse, through the base parseRet and data helpers, or by parseListResponse from a bare
 * JSON array.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetEvaluateTemplate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class EvaluateTemplateElement extends BaseElement {
    private String mBusId;
    private RetEvaluateTemplate mRet;

    @Deprecated
    public void setFixedParams(String token) {
    }

    public void setParams(String busId) {
        mBusId = busId;
    }

    public RetEvaluateTemplate getRet() {
        return mRet;
    }

    public RetEvaluateTemplate parseListResponse(String data) throws JSONException {
        RetEvaluateTemplate ret = new RetEvaluateTemplate();
        // new JSONArray rejects text that is not a JSON array by throwing JSONException before
        // Gson runs. The array is then re-serialised, and Gson maps each entry to EvaluateInfo.
        List<RetEvaluateTemplate.EvaluateInfo> list = new Gson().fromJson(new JSONArray(data).toString(),
                new TypeToken<List<RetEvaluateTemplate.EvaluateInfo>>() {
                }.getType());
        ret.setList(list);
        // The result is also stored in mRet, so getRet returns it afterwards.
        mRet = ret;
        return ret;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/getEvaluateTemplate";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "busId", mBusId);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetEvaluateTemplate();
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetEvaluateTemplate.EvaluateInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
