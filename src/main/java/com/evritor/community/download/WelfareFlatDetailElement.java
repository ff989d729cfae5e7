package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

public class WelfareFlatDetailElement extends ShippingDefaultAddressElement {
    private String mAction = "Action.WelfareFlatDetail" + System.currentTimeMillis();

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getWelfareFlatDetail";
    }

    @Override
    public String getAction() {
        return mAction;
    }
}
