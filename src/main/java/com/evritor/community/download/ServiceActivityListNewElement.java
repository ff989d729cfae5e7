/*
 * Sends its parent's paging, type and token parameters to the activity list endpoint instead of
 * the news one.
 */
package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

/**
 * 活动列表，分页
 */
public class ServiceActivityListNewElement extends ServiceListNewElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getActListNew";
    }
}
