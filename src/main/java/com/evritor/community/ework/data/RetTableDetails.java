/*
 * Office detail response: a RetBase wrapper around one TableDetailsInfo. TableDetailsElement
 * builds it by parsing the data JSON into the inner class and passing the result to setInfo.
 */
package com.evritor.community.ework.data;

import com.evritor.community.data.RetBase;
import java.io.Serializable;

public class RetTableDetails extends RetBase {
    /**
     * Null until setInfo runs. TableDetailsElement stores whatever Gson returns here, which is
     * null for empty input.
     */
    private TableDetailsInfo info;

    public TableDetailsInfo getInfo() {
        return info;
    }

    public void setInfo(TableDetailsInfo info) {
        this.info = info;
    }

    /**
     * Serializable so the detail can be passed between screens. Every field is a string, including
     * latitude and longitude, so callers must parse numbers themselves.
     */
    public static class TableDetailsInfo implements Serializable {
        private String id;
        private String officeName;
        private String officeType;
        private String officeArea;
        private String officeImages;
        private String officeLabel2;
        private String feeDayUnit;
        private String phone;
        private String latitude;
        private String longitude;

        public String getOfficeName() {
            return officeName;
        }

        public String getOfficeType() {
            return officeType;
        }

        public String getOfficeArea() {
            return officeArea;
        }

        public String getOfficeImages() {
            return officeImages;
        }

        public String getOfficeLabel2() {
            return officeLabel2;
        }

        public String getFeeDayUnit() {
            return feeDayUnit;
        }

        public String getPhone() {
            return phone;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
