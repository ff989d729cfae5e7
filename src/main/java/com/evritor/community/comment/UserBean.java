/*
 * Serializable holder for a commenter's display name, which CommentsView reads when it builds
 * comment lines.
 */
package com.evritor.community.comment;

import java.io.Serializable;

/**
 * 评论人
 */
public class UserBean implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
