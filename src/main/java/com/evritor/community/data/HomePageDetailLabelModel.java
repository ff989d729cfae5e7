/*
 * Wraps a single labelWords string, read-only through its getter.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 首页详情的标签
 */
public class HomePageDetailLabelModel implements Serializable {
    private String labelWords;

    public String getLabelWords() {
        return labelWords;
    }
}
