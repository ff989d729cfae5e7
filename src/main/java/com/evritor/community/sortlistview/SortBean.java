/*
 * Base for list items sorted by pinyin. Subclasses supply the display name through getSortName.
 * SortComparator.initializeSortModel fills in the spelling, initials and sort letter that
 * comparison and filtering read.
 */
package com.evritor.community.sortlistview;

import java.io.Serializable;

/**
 * 可按拼音首字母排序的条目
 */
public abstract class SortBean implements Serializable {
    private String spelling;
    private String initial;
    /**
     * After initialization this is one uppercase letter from A to Z, or "#" for everything else.
     */
    private String sortLetter;

    public abstract String getSortName();

    public String getSpelling() {
        return spelling;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
