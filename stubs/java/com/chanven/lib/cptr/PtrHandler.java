// Stand-in for the Ultra-Pull-To-Refresh-With-Load-More library (com.chanven.lib.cptr): only what this app calls.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
