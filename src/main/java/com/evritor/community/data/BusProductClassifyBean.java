/*
 * Product category entry holding an id, a name, a mutable selection flag and a viewType code. The
 * code is compared as a string to decide whether the linear manager applies.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class BusProductClassifyBean implements Serializable {
    private String viewType;
    private boolean select;
    private String classifyName;
    private String id;

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public boolean isSelect() {
        return select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * True only when viewType is exactly "01"; null, "1" or any other value gives false.
     */
    public boolean isLinearManager() {
        return "01".equals(viewType);
    }
}
