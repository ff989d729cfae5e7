/*
 * Keeps MctBannerElement's parameters and parsing and changes only the endpoint, to the visit-user
 * path on the same server base.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.individuation.mct.element.MctBannerElement;
import com.evritor.community.utils.ConfigUtils;

public class ElementReserveVisitUser extends MctBannerElement {
    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getVisitUser";
    }
}
