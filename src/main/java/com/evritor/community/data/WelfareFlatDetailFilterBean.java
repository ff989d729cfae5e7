/*
 * One filter option: a read-only val and a select flag that setSelect changes in place on the
 * shared entry.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class WelfareFlatDetailFilterBean implements Serializable {
    private boolean select;
    private String val;

    public boolean isSelect() {
        return select;
    }

    public String getVal() {
        return val;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
