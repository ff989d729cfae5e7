// Stand-in for the Ultra-Pull-To-Refresh-With-Load-More library (com.chanven.lib.cptr): only what this app calls.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The classic header's "last updated" line is not drawn here.
    public void setLastUpdateTimeRelateObject(Object object) {
    }
}
