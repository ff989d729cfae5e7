/*
 * Reuses the parent's paging and token parameters but asks the home server for the top-ten list.
 */
package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

/**
 * 小红花前十名
 */
public class RedFlowerTopTenListElement extends RedFlowerNewListElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/redFlower/getTopTenList";
    }
}
