/*
 * Pairs an id with a value val, both getter-only strings that stay null unless written into the
 * fields directly.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 酒店房型
 */
public class RoomKindBean implements Serializable {
    private String id;
    private String val;

    public String getId() {
        return id;
    }

    public String getVal() {
        return val;
    }
}
