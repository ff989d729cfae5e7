/*
 * Wraps the identity code the user picked. Each check compares against a constant first, so a null
 * or empty code, which means cancel, makes all three checks false without throwing.
 */
package com.evritor.community.individuation.ehouse.house;

/**
 * 选中的认证身份：1业主，2家属，3租客，空为取消
 */
public class HouseIdentitySelectEvent {
    private final String type;

    public HouseIdentitySelectEvent(String type) {
        this.type = type;
    }

    public boolean isOwner() {
        return "1".equals(type);
    }

    public boolean isFamily() {
        return "2".equals(type);
    }

    public boolean isRenter() {
        return "3".equals(type);
    }
}
