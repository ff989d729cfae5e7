/*
 * Wraps an area list response under the tag "Area", which RetBase uses for print. Each AreaInfo
 * carries its own id, a pid and an int level alongside its name and code. AreaInfo extends
 * SortBean and answers getSortName with buildName, so any SortBean code that reads the sort name
 * gets the building name.
 */
package com.evritor.community.data;

import com.evritor.community.sortlistview.SortBean;

import java.util.List;

/**
 * 认证区域列表：国家、省、市、区、项目、分期、建筑物、业权单位，按pid挂接
 */
public class RetArea extends RetBase {
    /**
     * Null until setList runs or the field is filled some other way; getList returns the stored
     * reference itself, not a copy, so changes made through it affect this response.
     */
    private List<AreaInfo> mList;

    public RetArea() {
        super("Area");
    }

    public List<AreaInfo> getList() {
        return mList;
    }

    public void setList(List<AreaInfo> list) {
        mList = list;
    }

    public static class AreaInfo extends SortBean {
        private String id;
        private String pid;
        private String buildName;
        private String buildCode;
        /**
         * type is the only AreaInfo field without a setter, so it keeps whatever value the
         * instance was built with.
         */
        private String type;
        /**
         * level is an int, so an entry with no level given reads 0.
         */
        private int level;
        private String pingyinName;
        private String ipingyinName;

        /**
         * A null buildName makes this return null, which any caller sorting on the name must
         * handle.
         */
        @Override
        public String getSortName() {
            return buildName;
        }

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

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getBuildCode() {
            return buildCode;
        }

        public void setBuildCode(String buildCode) {
            this.buildCode = buildCode;
        }

        public String getType() {
            return type;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getPingyinName() {
            return pingyinName;
        }

        public void setPingyinName(String pingyinName) {
            this.pingyinName = pingyinName;
        }

        public String getIpingyinName() {
            return ipingyinName;
        }

        public void setIpingyinName(String ipingyinName) {
            this.ipingyinName = ipingyinName;
        }
    }
}
