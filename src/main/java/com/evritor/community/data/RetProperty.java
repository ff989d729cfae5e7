/*
 * Holds a list of property units. Each PropertyInfo is a SortModel whose sort key is its unit
 * name, so sorting or grouping through SortModel orders units by unitName.
 */
package com.evritor.community.data;

import java.util.List;

/**
 * 业权单位列表
 */
public class RetProperty extends RetBase {
    /**
     * Null until setList or a direct field write fills it. The getter hands back the stored list
     * itself, so changes made through it alter this reply.
     */
    private List<PropertyInfo> mList;

    public RetProperty() {
        super("Property");
    }

    public List<PropertyInfo> getList() {
        return mList;
    }

    public void setList(List<PropertyInfo> list) {
        mList = list;
    }

    public static class PropertyInfo extends SortModel {
        private String id;
        private String unitName;

        @Override
        public String getSortName() {
            return unitName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
