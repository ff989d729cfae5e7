/*
 * Builds a request to the login server's requestCode path that carries an account and a type, plus
 * shared stat parameters and a timestamp signature. Its parseResponse and clear bodies are empty,
 * so a reply is neither read nor kept.
 */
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
 * 封装完成开通账号信息
 */
public class CompleteDredgeElement extends BaseElement {
    private final String TAG=CompleteDredgeElement.class.getSimpleName();
    private String mAccount;
    private String mType;
    private String mAction;
    private String mUrl;

    public CompleteDredgeElement(){
        // Appending the construction time in milliseconds makes the action differ between
        // instances, though two created in the same millisecond get the same string.
        mAction="Action."+CompleteDredgeElement.class.getSimpleName()+System.currentTimeMillis();
    }
    /**
     * Call before generateParams, or both passStatus and passType go out as null values.
     */
    public void setParams(String phone,String type){
        this.mAccount=phone;
        this.mType=type;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_LOGIN+"/user/requestCode";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("passStatus",mAccount));
        params.add(new BasicNameValuePair("passType", mType));
        CacheUtils.addStatParams(params);
        // One timestamp string is both sent and passed to getSign, so the signature matches the
        // time value in the request.
        long localTime = new Date().getTime();
        params.add(new BasicNameValuePair("timestamp", String.valueOf(localTime)));
        String sign = CacheUtils.getSign(String.valueOf(localTime));
        params.add(new BasicNameValuePair("sign", sign));
        LogUtils.d(TAG, "params:" + params.toString());
        return params;
    }

    @Override
    public void parseResponse(String response) {

    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {

    }
}
