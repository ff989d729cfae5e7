/*
 * Wraps a list of enterprises under the tag "Enterprise". Each EnterpriseInfo extends SortModel
 * and answers getSortName with enterpriseName, so any SortModel code reading the sort name gets
 * the enterprise name. getList hands back the stored list itself, not a copy.
 */
package com.evritor.community.data;

import java.util.List;

/**
 * 工作单位列表
 */
public class RetEnterprise extends RetBase {
    private List<EnterpriseInfo> mList;

    public RetEnterprise() {
        super("Enterprise");
    }

    public List<EnterpriseInfo> getList() {
        return mList;
    }

    public void setList(List<EnterpriseInfo> list) {
        mList = list;
    }

    public static class EnterpriseInfo extends SortModel {
        private String id;
        private String enterpriseName;

        @Override
        public String getSortName() {
            return enterpriseName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }
    }
}
