/*
 * Asks the food server for a product reminder, sending the product id, flag, activity id and
 * activity type given to the setters along with a token.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class RemindCrazyBuyElement extends BaseElement {
    private String mToken;
    private String productId;
    private String flag;
    private String actId;
    private String actType;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/remindCrazyBuy";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty mToken makes the request use the cached token; parameters go out in the
        // order token, productId, flag, actId, actType, and unset ones are null.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "productId", productId,
                "flag", flag, "actId", actId, "actType", actType);
    }

    @Override
    public void parseResponse(String response) {
    }
}
