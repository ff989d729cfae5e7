/*
 * Reuses MctBannerElement's request handling, pointed at the personal-server path for the bound
 * member-card count.
 */
package com.evritor.community.supero.cardbag;

import com.evritor.community.individuation.mct.element.MctBannerElement;
import com.evritor.community.utils.ConfigUtils;

/**
 * 已绑定会员卡数量
 */
public class CardBagElement extends MctBannerElement {
    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/cardPackage/getVipCardNum";
    }
}
