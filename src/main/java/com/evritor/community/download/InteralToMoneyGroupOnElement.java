package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

public class InteralToMoneyGroupOnElement extends InteralToMoneyElement {
    private String mAction = "Action.InteralToMoneyGroupOn" + System.currentTimeMillis();

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getGroupOnOrderInfo";
    }

    @Override
    public String getAction() {
        return mAction;
    }
}
