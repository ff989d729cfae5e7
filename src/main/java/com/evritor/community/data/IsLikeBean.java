/*
 * Carries the single isLike string, read-only through its getter.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 喜欢操作的结果：1已喜欢 0已取消
 */
public class IsLikeBean implements Serializable {
    private String isLike;

    public String getIsLike() {
        return isLike;
    }
}
