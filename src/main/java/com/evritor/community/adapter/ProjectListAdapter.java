/*
 * Shows each RetLogin.ProjectInfo in the flat list by its project name.
 */
package com.evritor.community.adapter;

import android.content.Context;

import com.evritor.community.data.RetLogin;

/**
 * 项目列表,每行显示项目名称
 */
public class ProjectListAdapter extends FlatRegionAdapter {
    public ProjectListAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(Object item) {
        // Null items show as empty rows; any other item type throws ClassCastException.
        return item == null ? "" : ((RetLogin.ProjectInfo) item).getProjectName();
    }
}
