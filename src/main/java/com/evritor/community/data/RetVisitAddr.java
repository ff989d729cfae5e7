/*
 * Carries a list of visitable addresses and a code from a response. Each VisitAddrInfo is a
 * SortModel whose sort key is its project name, so sorting by sort name orders entries by project
 * rather than by unit. Entries can also be built directly from a name and a dataType.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetVisitAddr extends RetBase {
    private List<VisitAddrInfo> list;
    /**
     * Only read here; no method in this class assigns it, so it stays null unless something
     * outside these methods fills it.
     */
    private String code;

    public List<VisitAddrInfo> getList() {
        return list;
    }

    public String getCode() {
        return code;
    }

    public void setList(List<VisitAddrInfo> list) {
        this.list = list;
    }

    /**
     * Sorting and grouping that go through SortModel.getSortName see projectName, not addr or
     * unitName.
     */
    public static class VisitAddrInfo extends SortModel {
        private String typeAddress;
        private String projectId;
        private String projectName;
        private String addr;
        private String unitName;
        private String unitId;
        private String buildId;
        /**
         * Stays 0 for entries made with the no-argument constructor, because only the two-argument
         * constructor sets it.
         */
        private int dataType;

        public String getTypeAddress() {
            return typeAddress;
        }

        public void setTypeAddress(String typeAddress) {
            this.typeAddress = typeAddress;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getBuildId() {
            return buildId;
        }

        public String getAddr() {
            return addr;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public int getDataType() {
            return dataType;
        }

        public VisitAddrInfo() {
        }

        /**
         * The name goes into unitName, not projectName, so such an entry's getSortName returns
         * null until setProjectName is called.
         */
        public VisitAddrInfo(String name, int dataType) {
            this.unitName = name;
            this.dataType = dataType;
        }

        @Override
        public String getSortName() {
            return projectName;
        }
    }
}
