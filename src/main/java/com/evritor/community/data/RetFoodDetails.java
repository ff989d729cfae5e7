/*
 * Bundles one food item's detail: a result code, the FoodInfo record shared with RetFoodList,
 * label entries, and evaluation entries with their replies. No field has a setter, so the object
 * is filled by reflection or deserialization and then only read.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetFoodDetails extends RetBase {
    private String code;
    /**
     * Reuses RetFoodList.FoodInfo, so adding or renaming a field in that class changes what this
     * response holds too.
     */
    private RetFoodList.FoodInfo foodInfo;
    private List<LabelInfo> labelList;
    private List<EvaluationInfo> evaluationList;
    /**
     * A String rather than a number; parse it before doing arithmetic, and expect null when it was
     * never filled.
     */
    private String evaluationCount;

    public String getCode() {
        return code;
    }

    public RetFoodList.FoodInfo getFoodInfo() {
        return foodInfo;
    }

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    public List<EvaluationInfo> getEvaluationList() {
        return evaluationList;
    }

    public String getEvaluationCount() {
        return evaluationCount;
    }

    /**
     * Also reused by RetFoodRate, so changes here reach both responses; evaluationVal is a float
     * score and createTime is text, not a date type.
     */
    public static class EvaluationInfo implements Serializable {
        private String userImage;
        private String tel;
        private String evaluationContent;
        private float evaluationVal;
        private String evaluationImage;
        private List<AppraisalReplyModel> appraisalReplyList;
        private String createTime;
        private int dataType;
        private String userName;

        public String getUserImage() {
            return userImage;
        }

        public String getTel() {
            return tel;
        }

        public String getEvaluationContent() {
            return evaluationContent;
        }

        public float getEvaluationVal() {
            return evaluationVal;
        }

        public String getEvaluationImage() {
            return evaluationImage;
        }

        public List<AppraisalReplyModel> getAppraisalReplyList() {
            return appraisalReplyList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDataType() {
            return dataType;
        }

        public String getUserName() {
            return userName;
        }

        public EvaluationInfo() {
        }

        public EvaluationInfo(int dataType) {
            this.dataType = dataType;
        }
    }

    public static class LabelInfo implements Serializable {
        private String labelType;

        public String getLabelType() {
            return labelType;
        }
    }
}
