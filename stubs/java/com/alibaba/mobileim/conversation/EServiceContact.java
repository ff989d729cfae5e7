// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim): no IM service here; only what this app calls.
package com.alibaba.mobileim.conversation;

public class EServiceContact {
    public final String userId;
    public final int groupId;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }
}
