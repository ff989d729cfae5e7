package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TrolleyAddElement extends BaseElement {
    private final String TAG = "TrolleyAdd";
    private String mAction = "Action.TrolleyAdd" + System.currentTimeMillis();
    private String specId;
    private String mToken;
    private String companyId;
    private String productId;
    private String productName;
    private String productPrice;
    private String productNum;
    private String msgId;
    private String userId;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSpecificationModel(ProductSpecificationModel specificationModel) {
        this.specId = specificationModel == null ? null : specificationModel.getId();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/addShoppingCart";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("specId", specId));
        params.add(new BasicNameValuePair("companyId", companyId));
        params.add(new BasicNameValuePair("productId", productId));
        params.add(new BasicNameValuePair("productName", productName));
        params.add(new BasicNameValuePair("productPrice", productPrice));
        params.add(new BasicNameValuePair("productNum", productNum));
        params.add(new BasicNameValuePair("msgId", msgId));
        params.add(new BasicNameValuePair("userId", userId));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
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
