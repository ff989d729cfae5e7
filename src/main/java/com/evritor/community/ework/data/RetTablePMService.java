/*
 * Property-management service response with indoor, outdoor and service-telephone strings,
 * produced by TablePMServiceElement from the data JSON.
 */
package com.evritor.community.ework.data;

import com.evritor.community.data.RetBase;

public class RetTablePMService extends RetBase {
    private String indoor;
    private String outdoor;
    private String servicetel;

    public String getIndoor() {
        return indoor;
    }

    public String getOutdoor() {
        return outdoor;
    }

    public String getServicetel() {
        return servicetel;
    }
}
