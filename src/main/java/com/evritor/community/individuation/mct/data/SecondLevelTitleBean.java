/*
 * A grid item that adds only a title string to the inherited type and span.
 */
package com.evritor.community.individuation.mct.data;


/**
 * 服务页的分组标题行
 */
public class SecondLevelTitleBean extends RcyCommonItemBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
