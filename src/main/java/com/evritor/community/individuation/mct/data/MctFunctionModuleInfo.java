/*
 * Holds one service-page function module as read-only fields, with every flag and identifier kept
 * as a string. An entry can nest more entries of the same type in modules, which stays null unless
 * filled. Through RcyCommonItemBean, each entry also carries a grid item type and a span, so it
 * can sit in a multi-type list.
 */
package com.evritor.community.individuation.mct.data;

import java.util.List;

/**
 * 服务页的功能模块；第一层为服务分组，其modules为模块
 */
public class MctFunctionModuleInfo extends RcyCommonItemBean {
    private String id;
    private String pid;
    private String system;
    private String name;
    private String code;
    private String url;
    private String img;
    private String selectImg;
    private String homePageImg;
    private String showType;
    /**
     * These flags are strings, so callers compare text, not booleans.
     */
    private String isRecommend;
    private String isForbidden;
    private String isSelected;
    private String guideInfo;
    /**
     * Kept as text; this class does no version comparison.
     */
    private String androidVersion;
    private String useQrCode;
    private String busCode;
    private String busName;
    private String businessID;
    private String classify;
    /**
     * An int, unlike the string flags; nothing here checks it against modules.
     */
    private int hasModules;
    /**
     * Child entries of this same type; nesting goes as deep as the data does.
     */
    private List<MctFunctionModuleInfo> modules;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getSystem() {
        return system;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getSelectImg() {
        return selectImg;
    }

    public String getHomePageImg() {
        return homePageImg;
    }

    public String getShowType() {
        return showType;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getIsForbidden() {
        return isForbidden;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getGuideInfo() {
        return guideInfo;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getUseQrCode() {
        return useQrCode;
    }

    public String getBusCode() {
        return busCode;
    }

    public String getBusName() {
        return busName;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getClassify() {
        return classify;
    }

    public int getHasModules() {
        return hasModules;
    }

    public List<MctFunctionModuleInfo> getModules() {
        return modules;
    }
}
