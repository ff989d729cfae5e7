/*
 * Holds one comment's text, its author and, for a reply, the user being replied to. CommentsView
 * reads these to build each line.
 */
package com.evritor.community.comment;

import java.io.Serializable;

/**
 * 帖子评论
 */
public class CommentsBean implements Serializable {
    private String content;
    private UserBean commentsUser;
    /**
     * This is null for a plain comment; when it is set, the line reads as a reply to this user.
     */
    private UserBean replyUser;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserBean getCommentsUser() {
        return commentsUser;
    }

    public UserBean getReplyUser() {
        return replyUser;
    }

    public void setCommentsUser(UserBean commentsUser) {
        this.commentsUser = commentsUser;
    }

    public void setReplyUser(UserBean replyUser) {
        this.replyUser = replyUser;
    }
}
