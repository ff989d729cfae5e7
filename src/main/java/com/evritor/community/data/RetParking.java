/*
 * Parking-lot reply: the base reply plus a nested ParkInfo carrying only a lot id and a name. Both
 * are getter-only strings that stay null unless written directly into the fields.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class RetParking extends RetBase {
    private ParkInfo info;

    public ParkInfo getInfo() {
        return info;
    }

    public void setInfo(ParkInfo info) {
        this.info = info;
    }

    public static class ParkInfo implements Serializable {
        private String parkingId;
        private String parkingName;

        public String getParkingId() {
            return parkingId;
        }

        public String getParkingName() {
            return parkingName;
        }
    }
}
