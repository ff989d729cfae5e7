package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.DeleteShoppingTrolleyProductModel;
import com.evritor.community.data.OperateShoppingTrolleyProductModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OperateShoppingTrolleyElment extends BaseElement {
    private final String TAG = "OperateShoppingTrolley";
    private String mAction = "Action.OperateShoppingTrolley" + System.currentTimeMillis();
    private String mToken;
    private boolean deleteProduct;
    private List<OperateShoppingTrolleyProductModel> operateProductModelList;
    private List<DeleteShoppingTrolleyProductModel> deleteProductModelList;

    public void setDeleteProduct(boolean deleteProduct) {
        this.deleteProduct = deleteProduct;
    }

    public void setOperateProductModelList(List<OperateShoppingTrolleyProductModel> operateProductModelList) {
        this.operateProductModelList = operateProductModelList;
    }

    public void setDeleteProductModelList(List<DeleteShoppingTrolleyProductModel> deleteProductModelList) {
        this.deleteProductModelList = deleteProductModelList;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/" + (deleteProduct ? "deleteShoppingCart" : "updateShoppingCart");
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("productList", new Gson().toJson(deleteProduct ? deleteProductModelList : operateProductModelList)));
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
