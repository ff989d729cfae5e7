/*
 * Renders the flat node list set through setList, taking the level of the first node as the header
 * level. A node on that level shows only the parent label; any other node shows only the child
 * row. The checkbox is hidden once when a row is inflated, so recycled rows stay without it.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.data.AreaNode;
import com.onecloudmall.wende.client.R;

/**
 * 已选区域列表:与第一项同级的节点作为分组标题,更深一级的作为其下的行(不可勾选)
 */
public class AreaChosenListAdapter extends FlatRegionAdapter {
    public AreaChosenListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params from the XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_area, null);
            convertView.findViewById(R.id.cb_area).setVisibility(View.GONE);
        }
        AreaNode node = (AreaNode) getItem(position);
        // Example: with the first node at level 1, a level-1 node is a header and a level-2 node
        // is a child row.
        boolean head = node.getLevel() == ((AreaNode) getItem(0)).getLevel();
        TextView tvParent = (TextView) convertView.findViewById(R.id.tv_parent);
        tvParent.setVisibility(head ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.id_child).setVisibility(head ? View.GONE : View.VISIBLE);
        // Both labels get the build name, or an empty string when the node has no info.
        String name = node.getInfo() == null ? "" : node.getInfo().getBuildName();
        tvParent.setText(name);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        return convertView;
    }
}
