/*
 * RetBase response carrying one string value, filled by SpecialServiceElement.parseResponseData.
 */
package com.evritor.community.ework.data;

import com.evritor.community.data.RetBase;

public class RetSpecialService extends RetBase {
    private String value;

    public String getValue() {
        return value;
    }
}
