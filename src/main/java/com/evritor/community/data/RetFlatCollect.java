/*
 * Carries the result of a room collection call: a status string and the collection id, both
 * read-only.
 */
package com.evritor.community.data;

public class RetFlatCollect extends RetBase {
    private String roomCollectionStatus;
    private String roomCollectionId;

    public String getRoomCollectionStatus() {
        return roomCollectionStatus;
    }

    public String getRoomCollectionId() {
        return roomCollectionId;
    }
}
