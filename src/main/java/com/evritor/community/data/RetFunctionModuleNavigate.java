/*
 * Describes a tree of function modules: the outer object holds the top-level FunctionModuleInfo
 * list, and each entry can hold child entries of the same type in modules. Entries combine
 * identity fields (id, pid, code, pcode), display data (name, images, url, showType, viewType),
 * string flags and layout ints. All fields but eName and pcode have setters, so entries can be
 * built or edited locally, copied with clone and logged with print.
 */
package com.evritor.community.data;

import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 首页功能模块导航：各页面与功能入口，按code跳转
 */
public class RetFunctionModuleNavigate extends RetBase {
    /**
     * Top level of the tree; null until setList or deserialization fills it, and getList returns
     * this same reference rather than a copy.
     */
    private List<FunctionModuleInfo> list;

    public List<FunctionModuleInfo> getList() {
        return list;
    }

    public void setList(List<FunctionModuleInfo> list) {
        this.list = list;
    }

    /**
     * Extends ServiceItemBean, so an entry can be passed wherever that type is expected, and
     * implements Cloneable so the clone override below can delegate upward.
     */
    public static class FunctionModuleInfo extends ServiceItemBean implements Serializable, Cloneable {
        private String id;
        private String pid;
        private String system;
        private String name;
        private String code;
        private String eName;
        private String pcode;
        private String showType;
        private String url;
        private String img;
        private String selectImg;
        private String homePageImg;
        /**
         * The is* flags are kept as Strings, not booleans, so callers compare them as text and
         * must allow for null when a flag was never set.
         */
        private String isRecommend;
        private String isForbidden;
        private String isSelected;
        private String isQuickSelected;
        private String guideInfo;
        private String androidVersion;
        private String useQrCode;
        private String busCode;
        private String busName;
        private String businessID;
        private String classify;
        private String viewType;
        /**
         * hasModules, dataType and spanSize are ints and default to 0 when not supplied, unlike
         * the String fields, which default to null.
         */
        private int hasModules;
        private int dataType;
        private int spanSize;
        /**
         * Child entries of the same type, which makes the structure recursive; code walking the
         * tree must check for null before iterating, since nothing here sets a default list.
         */
        private List<FunctionModuleInfo> modules;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getSystem() {
            return system;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * The getter name follows the field eName with its lowercase e; eName and pcode have no
         * setters, so only reflection or deserialization can fill them.
         */
        public String geteName() {
            return eName;
        }

        public String getPcode() {
            return pcode;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSelectImg() {
            return selectImg;
        }

        public void setSelectImg(String selectImg) {
            this.selectImg = selectImg;
        }

        public String getHomePageImg() {
            return homePageImg;
        }

        public void setHomePageImg(String homePageImg) {
            this.homePageImg = homePageImg;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getIsForbidden() {
            return isForbidden;
        }

        public void setIsForbidden(String isForbidden) {
            this.isForbidden = isForbidden;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public String getIsQuickSelected() {
            return isQuickSelected;
        }

        public void setIsQuickSelected(String isQuickSelected) {
            this.isQuickSelected = isQuickSelected;
        }

        public String getGuideInfo() {
            return guideInfo;
        }

        public void setGuideInfo(String guideInfo) {
            this.guideInfo = guideInfo;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getUseQrCode() {
            return useQrCode;
        }

        public void setUseQrCode(String useQrCode) {
            this.useQrCode = useQrCode;
        }

        public String getBusCode() {
            return busCode;
        }

        public void setBusCode(String busCode) {
            this.busCode = busCode;
        }

        public String getBusName() {
            return busName;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }

        public String getBusinessID() {
            return businessID;
        }

        public void setBusinessID(String businessID) {
            this.businessID = businessID;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getViewType() {
            return viewType;
        }

        public void setViewType(String viewType) {
            this.viewType = viewType;
        }

        public int getHasModules() {
            return hasModules;
        }

        public void setHasModules(int hasModules) {
            this.hasModules = hasModules;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public int getSpanSize() {
            return spanSize;
        }

        public void setSpanSize(int spanSize) {
            this.spanSize = spanSize;
        }

        public List<FunctionModuleInfo> getModules() {
            return modules;
        }

        public void setModules(List<FunctionModuleInfo> modules) {
            this.modules = modules;
        }

        /**
         * Returns the superclass clone cast to this type, so callers get a FunctionModuleInfo
         * without casting. No field is copied by hand here, so references such as modules are
         * carried over however the superclass clone copies them, and callers still have to handle
         * the declared CloneNotSupportedException.
         */
        @Override
        public FunctionModuleInfo clone() throws CloneNotSupportedException {
            return (FunctionModuleInfo) super.clone();
        }

        /**
         * Logs id, code, name, showType and url on one debug line under the tag
         * FunctionModuleInfo; string concatenation turns unset fields into the text null in that
         * line.
         */
        public void print() {
            LogUtils.d("FunctionModuleInfo", "id:" + id + ",code:" + code + ",name:" + name + ",showType:" + showType + ",url:" + url);
        }
    }
}
