/*
 * Holds the id and role type returned for a verified house or an added member.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;

/**
 * 房屋认证或添加成员的结果
 */
public class HouseIdentityResultBean implements Serializable {
    private String id;
    private String reviewType;

    public String getId() {
        return id;
    }

    public String getReviewType() {
        return reviewType;
    }
}
