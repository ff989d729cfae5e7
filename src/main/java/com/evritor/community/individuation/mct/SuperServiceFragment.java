/*
 * Reuses PropetyFragment unchanged; newInstance creates one without an arguments bundle.
 */
package com.evritor.community.individuation.mct;

import com.evritor.community.home.PropetyFragment;

/**
 * MCT的"超级客服"页(M04):即物业服务页
 */
public class SuperServiceFragment extends PropetyFragment {

    public static SuperServiceFragment newInstance() {
        return new SuperServiceFragment();
    }
}
