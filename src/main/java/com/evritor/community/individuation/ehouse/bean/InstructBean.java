/*
 * Holds a project's access-control data as a two-level list: buildings, each with its doors. Each
 * of the three classes extends RcyBean, so any of them can be a typed row with a span size in the
 * same multi-type list.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.util.List;

/**
 * 项目的门禁：楼栋及其可开的门
 */
public class InstructBean extends RcyBean {
    private String projectName;
    private List<DoorBuildingBean> doorBuildingBean;

    public String getProjectName() {
        return projectName;
    }

    public List<DoorBuildingBean> getDoorBuildingBean() {
        return doorBuildingBean;
    }

    /**
     * One building row with its door list.
     */
    public static class DoorBuildingBean extends RcyBean {
        private String doorBuildingName;
        private List<ProFacilities> proFacilities;

        public String getDoorBuildingName() {
            return doorBuildingName;
        }

        public List<ProFacilities> getProFacilities() {
            return proFacilities;
        }
    }

    /**
     * One door row; its id and name identify the door.
     */
    public static class ProFacilities extends RcyBean {
        private String id;
        private String facilitiesName;

        public String getId() {
            return id;
        }

        public String getFacilitiesName() {
            return facilitiesName;
        }

        @Override
        public String toString() {
            // Builds a readable form of the id and name; a null field shows as "null".
            return "ProFacilities{id=" + id + ", facilitiesName=" + facilitiesName + "}";
        }
    }
}
