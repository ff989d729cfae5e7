/*
 * Carries the result of a room like call: a like status and the roomLikeId, both read-only.
 */
package com.evritor.community.data;

public class RetFlatLike extends RetBase {
    private String likeStatus;
    private String roomLikeId;

    public String getLikeStatus() {
        return likeStatus;
    }

    public String getRoomLikeId() {
        return roomLikeId;
    }
}
