/*
 * A plain TextView for one flat member that only stores the member object as its tag, for a click
 * handler to read back.
 */
package com.evritor.community.views;

import android.content.Context;
import android.widget.TextView;

import com.evritor.community.data.RetFlatDetails;

/**
 * 合租室友的一项
 */
public class FlatMemberView extends TextView {
    public FlatMemberView(Context context) {
        super(context);
    }

    /** FlatMemberInfo has no fields, so the item only keeps it as its tag. */
    public void setMemberInfo(RetFlatDetails.FlatMemberInfo info) {
        setTag(info);
    }
}
