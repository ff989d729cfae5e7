/*
 * Serializable pair of a code and a display value; code is read-only here, while val can be
 * replaced through its setter.
 */
package com.evritor.community.supero.topline;

import java.io.Serializable;

/**
 * 头条栏目
 */
public class TopLineTitleBean implements Serializable {
    private String code;
    private String val;

    public String getCode() {
        return code;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
