/*
 * Groups filter labels under one type: each group has a type, a display name and a label list, and
 * each label has a code, a name and a select flag that the filter adapter reads for its color.
 * type and objectCode have no setters, so only reflection can fill them.
 */
package com.evritor.community.supero.sharespace;

import java.util.List;

public class FiltrateMeetRoomBean {
    private String type;
    private String typeName;
    private List<LabelBean> labelList;

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public static class LabelBean {
        private String objectCode;
        private String objectName;
        /**
         * Defaults to false until setSelect is called or a value is filled in.
         */
        private boolean select;

        public String getObjectCode() {
            return objectCode;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
