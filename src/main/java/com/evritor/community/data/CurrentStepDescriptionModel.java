/*
 * Serializable holder for four strings, deac, conName, conTel and newDesc, exposed through getters
 * only, with no setters or logic.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class CurrentStepDescriptionModel implements Serializable {
    private String deac;
    private String conName;
    private String conTel;
    private String newDesc;

    public String getDeac() {
        return deac;
    }

    public String getConName() {
        return conName;
    }

    public String getConTel() {
        return conTel;
    }

    public String getNewDesc() {
        return newDesc;
    }
}
