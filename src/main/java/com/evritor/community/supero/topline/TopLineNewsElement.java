/*
 * Request element whose URL is the getNewsTypeList path under ConfigUtils.SERVER_HOME; everything
 * else comes from ElementCheckMsgNum.
 */
package com.evritor.community.supero.topline;

import com.evritor.community.supero.invoice.ElementCheckMsgNum;
import com.evritor.community.utils.ConfigUtils;

/**
 * 头条栏目列表
 */
public class TopLineNewsElement extends ElementCheckMsgNum {
    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getNewsTypeList";
    }
}
