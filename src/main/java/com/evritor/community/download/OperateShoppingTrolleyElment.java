/*
 * Updates or deletes products in the food shopping cart with one signed request. The deleteProduct
 * flag picks both the endpoint and which list is serialised, so the flag and the matching list
 * must be set before getUrl and generateParams run. The chosen list goes out as JSON text under
 * "productList".
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.DeleteShoppingTrolleyProductModel;
import com.evritor.community.data.OperateShoppingTrolleyProductModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class OperateShoppingTrolleyElment extends BaseElement {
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
        // Example: a true flag gives .../foodApp/deleteShoppingCart and a false flag gives
        // .../foodApp/updateShoppingCart.
        return ConfigUtils.SERVER_FOOD + "/foodApp/" + (deleteProduct ? "deleteShoppingCart" : "updateShoppingCart");
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Only the list that matches the flag is sent, and a null list serialises as the text
        // "null". A null or empty token falls back to the cached one.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "productList", new Gson().toJson(deleteProduct ? deleteProductModelList : operateProductModelList));
    }

    @Override
    public void parseResponse(String response) {
    }
}
