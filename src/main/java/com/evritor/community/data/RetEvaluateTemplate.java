/*
 * Wraps a list of evaluation items, each an id and a name with a value that can be set. No
 * constructor is declared, so RetBase's no-arg one runs and print logs under "RetBase".
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetEvaluateTemplate extends RetBase {
    private List<EvaluateInfo> list;

    public List<EvaluateInfo> getList() {
        return list;
    }

    public void setList(List<EvaluateInfo> list) {
        this.list = list;
    }

    public static class EvaluateInfo implements Serializable {
        private String id;
        private String evaluateName;
        private String evaluateVal;

        public String getId() {
            return id;
        }

        public String getEvaluateName() {
            return evaluateName;
        }

        public String getEvaluateVal() {
            return evaluateVal;
        }

        /**
         * evaluateVal is the only mutable field, so an item can record an entered value while its
         * id and name stay fixed.
         */
        public void setEvaluateVal(String evaluateVal) {
            this.evaluateVal = evaluateVal;
        }
    }
}
