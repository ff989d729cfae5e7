/*
 * Flat list adapter whose rows show each project item's name.
 */
package com.evritor.community.project;

import android.content.Context;

import com.evritor.community.adapter.FlatRegionAdapter;
import com.evritor.community.push.ChangeProjectData;

import java.util.List;

/**
 * 项目列表,每行显示项目名称
 */
public class ProjectListViewAdapter extends FlatRegionAdapter {
    public ProjectListViewAdapter(Context context, List<ChangeProjectData.ProjectInfo> list) {
        super(context);
        setList(list);
    }

    @Override
    protected CharSequence getText(Object item) {
        // Items are cast to ProjectInfo, so the list must hold only those; a null item shows as
        // empty text.
        return item == null ? "" : ((ChangeProjectData.ProjectInfo) item).getName();
    }
}
