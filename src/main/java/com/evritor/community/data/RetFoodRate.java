/*
 * Holds a list of evaluation entries, reusing RetFoodDetails.EvaluationInfo so both responses
 * share one entry type.
 */
package com.evritor.community.data;

import java.util.List;

public class RetFoodRate extends RetBase {
    private List<RetFoodDetails.EvaluationInfo> evaluationList;

    public List<RetFoodDetails.EvaluationInfo> getEvaluationList() {
        return evaluationList;
    }
}
