// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim): no IM service here; only what this app calls.
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<>();

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = userId + "/" + appKey;
        YWIMKit kit = KITS.get(key);
        if (kit == null) KITS.put(key, kit = new YWIMKit(userId, appKey));
        return kit;
    }
}
