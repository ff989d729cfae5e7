/*
 * Cancellation reply carrying one status string, which unlike most replies here also has a setter.
 */
package com.evritor.community.data;

public class RetSubScribeCancel extends RetBase {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
