/*
 * Reuses the parent's order parameters unchanged and only points the request at the group-buy
 * order info endpoint.
 */
package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

public class InteralToMoneyGroupOnElement extends InteralToMoneyElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getGroupOnOrderInfo";
    }
}
