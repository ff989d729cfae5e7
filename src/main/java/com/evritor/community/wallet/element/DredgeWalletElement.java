package com.evritor.community.wallet.element;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 开通钱包:实名信息提交银行核验
 */
public class DredgeWalletElement extends BaseElement {
    private final String TAG = DredgeWalletElement.class.getSimpleName();
    private String mAction = "Action." + TAG + System.currentTimeMillis();
    private String mName;
    private String mIdCard;

    public void setParams(String name, String idCard) {
        mName = name;
        mIdCard = idCard;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/wallet/dredgeWallet";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("realName", mName));
        params.add(new BasicNameValuePair("idCard", mIdCard));
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(new Date().getTime());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
