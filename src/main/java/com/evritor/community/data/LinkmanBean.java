/*
 * A contact with id, name, phone and a selection flag, sortable by name through SortBean's
 * getSortName.
 */
package com.evritor.community.data;

import com.evritor.community.sortlistview.SortBean;

/**
 * 联系人
 */
public class LinkmanBean extends SortBean implements Cloneable {
    private String id;
    private String name;
    private String tel;
    private boolean selected;

    public LinkmanBean(String name, String tel) {
        this.name = name;
        this.tel = tel;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getSortName() {
        return name;
    }

    @Override
    public LinkmanBean clone() throws CloneNotSupportedException {
        // A shallow copy via Object.clone, which succeeds because the class implements Cloneable.
        // The strings are shared and selected is copied by value, so toggling the copy leaves the
        // original unchanged.
        return (LinkmanBean) super.clone();
    }
}
