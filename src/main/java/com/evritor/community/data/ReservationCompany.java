/*
 * Describes one company entry for a reservation list: image path, name, deposit, enterprise id and
 * overdue time as read-only strings. The int constructor sets only dataType, giving a row whose
 * strings are all null, while the no-arg form leaves dataType at 0.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class ReservationCompany implements Serializable {
    private String imgPath;
    private String companyName;
    private int dataType;
    private String deposit;
    private String enterpriseId;
    private String overdueTime;

    public String getImgPath() {
        return imgPath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    public ReservationCompany() {
    }

    public ReservationCompany(int dataType) {
        this.dataType = dataType;
    }
}
