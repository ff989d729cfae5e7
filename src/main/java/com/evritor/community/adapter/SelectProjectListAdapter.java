/*
 * Shows a checkable list of projects by building name and keeps the set of checked nodes across
 * view recycling. Checking or unchecking a box adds or removes its node in selectNodeList, then
 * tells the callback whether the selection is now empty so a confirm button can be updated.
 * getView rebinds each recycled row to its node and restores its check state from selectNodeList,
 * and setList clears the selection while replacing the items.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.LogUtils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<AreaNode> areaNodeList;
    /**
     * Checked nodes, compared with equals. getSelectProject returns this list itself, so callers
     * see later changes.
     */
    private List<AreaNode> selectNodeList;
    private ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener ;
    public class ViewHolder {
        private CheckBox cb_check;
        private TextView tv_name;
    }

    public SelectProjectListAdapter(Context context){
        mLayoutInflater = LayoutInflater.from(context);
        selectNodeList = new ArrayList<>();
        setList(null);
    }

    public void setList(List<AreaNode> list) {
        areaNodeList = list == null ? new ArrayList<AreaNode>() : list;
        // The selection is cleared whenever the list is replaced, including with null.
        selectNodeList.clear();
        notifyDataSetChanged();
    }

    public void setAddOrDeleteCallBackListener(ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener) {
        this.addOrDeleteCallBackListener = addOrDeleteCallBackListener;
    }

    public List<AreaNode> getSelectProject(){
        return selectNodeList;
    }

    @Override
    public int getCount() {
        return areaNodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaNodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView==null){
            convertView = mLayoutInflater.inflate(R.layout.layout_list_item_select_project,null);
            holder = new ViewHolder();
            holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_item_select_project_adapter);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_project_name_item_select_project_adapter);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        AreaNode info = areaNodeList.get(position);
        holder.tv_name.setText(info.getInfo().getBuildName());
        // The tag is set before the listener and setChecked so that a change fired during binding
        // is applied to this row's node, not the one the recycled view showed before.
        holder.cb_check.setTag(info);
        holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AreaNode selectNode = (AreaNode) buttonView.getTag();
                addOrDelete(isChecked,selectNode);
            }
        });

        // Check state comes from selectNodeList, not from the recycled view, and setChecked fires
        // the listener above only when the state actually changes.
        if(selectNodeList.contains(info)){
            holder.cb_check.setChecked(true);
        }else{
            holder.cb_check.setChecked(false);
        }

        LogUtils.i("SelectProjectListAdapter","position:"+position+",isChecked:"+holder.cb_check.isChecked());

        return convertView;
    }
    private void addOrDelete(boolean isAdd,AreaNode selectNode) {
        if(isAdd){
            // a recycled checkbox re-checked while binding must not add the node twice
            if(!selectNodeList.contains(selectNode)){
                selectNodeList.add(selectNode);
                LogUtils.i("SelectProjectListAdapter","添加项目:"+selectNode.getInfo().getBuildName());
            }
        }else{
            if(selectNodeList.contains(selectNode)){
                selectNodeList.remove(selectNode);
                LogUtils.i("SelectProjectListAdapter","移除项目:"+selectNode.getInfo().getBuildName());
            }
        }

        // Runs after every add or delete attempt, even when nothing changed, with true when no
        // node is selected. The callback must be set before any box changes state.
        addOrDeleteCallBackListener.refreshConfimButton(selectNodeList.isEmpty());

    }
}
