/*
 * Read-only entry list item with id, key, title, description and image text, plus whatever
 * ServiceItemBean adds. Only getters exist, so each field stays null until it is filled from
 * outside these methods.
 */
package com.evritor.community.supero.topline;

import com.evritor.community.supero.data.ServiceItemBean;

/**
 * 入驻内容
 */
public class EntryContentListBean extends ServiceItemBean {
    private String id;
    private String key;
    private String title;
    private String description;
    private String image;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
