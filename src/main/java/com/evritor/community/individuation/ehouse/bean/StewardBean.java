/*
 * Holds one steward as returned in the list from MyStewardUseCase, and is Serializable so it can
 * be put into an Intent or Bundle. Only select can be written from outside, through setSelect. All
 * other fields are read-only here and get their values when the response is parsed.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;

/**
 * 房屋管家
 */
public class StewardBean implements Serializable {
    private boolean select;
    private String id;
    private String name;
    private String imgUrl;
    private String unitName;
    private String telephone;
    private String wechatid;
    private String content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWechatid() {
        return wechatid;
    }

    public String getContent() {
        return content;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
