/*
 * Pairs an evaluation id and value, both set once in the constructor. It has no getters, so only
 * direct field access, as in serialization, reads them.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class SaveEvaluateInfo implements Serializable {
    private String evaluateId;
    private String evaluateVal;

    public SaveEvaluateInfo(String evaluateId, String evaluateVal) {
        this.evaluateId = evaluateId;
        this.evaluateVal = evaluateVal;
    }
}
