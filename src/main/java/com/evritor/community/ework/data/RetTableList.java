/*
 * Office list response. TableListElement parses the data JSON array into TableInfo items and
 * stores them with setList.
 */
package com.evritor.community.ework.data;

import com.evritor.community.data.RetBase;
import java.io.Serializable;
import java.util.List;

public class RetTableList extends RetBase {
    /**
     * Null when the parsed data was empty or a JSON null.
     */
    private List<TableInfo> list;

    public List<TableInfo> getList() {
        return list;
    }

    public void setList(List<TableInfo> list) {
        this.list = list;
    }

    public static class TableInfo implements Serializable {
        /**
         * Set only by the one-argument constructor. Items built with the no-argument constructor
         * keep the default 0.
         */
        private int dataType;
        private String id;
        private String officeName;
        private String officeType;
        private String officeArea;
        private String officeSeat;
        private String officeImages;
        private String feeDayUnit;

        /**
         * No-argument constructor, which Gson uses when it is present, so deserialized items keep
         * dataType 0.
         */
        public TableInfo() {
        }
        /**
         * Lets code build rows of a given dataType that do not come from the server.
         */
        public TableInfo(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public String getId() {
            return id;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getOfficeType() {
            return officeType;
        }

        public String getOfficeArea() {
            return officeArea;
        }

        public String getOfficeSeat() {
            return officeSeat;
        }

        public String getOfficeImages() {
            return officeImages;
        }

        public String getFeeDayUnit() {
            return feeDayUnit;
        }
    }
}
