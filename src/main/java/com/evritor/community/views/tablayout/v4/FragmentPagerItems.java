/*
 * A list of pager items that also carries the Context the adapters hand to each item when they
 * build its fragment.
 */
package com.evritor.community.views.tablayout.v4;

import android.content.Context;

import java.util.ArrayList;

public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
