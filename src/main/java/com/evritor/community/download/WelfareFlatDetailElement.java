/*
 * Reuses the token and id parameters of the default-address request but sends them to the welfare
 * flat detail endpoint.
 */
package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

public class WelfareFlatDetailElement extends ShippingDefaultAddressElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getWelfareFlatDetail";
    }
}
