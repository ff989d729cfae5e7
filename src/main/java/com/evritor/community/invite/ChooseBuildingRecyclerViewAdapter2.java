/*
 * Shows a flat list of area nodes in a RecyclerView, with a header row for level-5 nodes and a
 * selectable row for level-6 nodes, and keeps a list of the nodes the user has checked. The caller
 * supplies nodes through setList, which also clears the selection. The caller also switches
 * between single mode, where rows show an arrow and clicks go to the look-building listener, and
 * multiple-choice mode, where rows show a checkbox. Each checkbox change updates selectedNodeList
 * through addOrDelete and then tells the add-or-delete listener whether the selection is empty.
 */
package com.evritor.community.invite;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;
import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseBuildingRecyclerViewAdapter2 extends RecyclerView.Adapter {

    /**
     * Backing list; setList is the only place that assigns it and replaces null with an empty
     * list, so getItemCount and the bind methods can use it directly.
     */
    private List<AreaNode> areaNodeList;
    private boolean isMultipleChoice = false;
    private View.OnClickListener lookBuildingOnClickListener;
    private ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener;
    /**
     * Nodes checked in multiple-choice mode, in the order they were checked; getSelectedNodeList
     * returns this same list object, so callers see later changes.
     */
    private List<AreaNode> selectedNodeList = new ArrayList<>();
    public ChooseBuildingRecyclerViewAdapter2() {
        // Starts with an empty list so no method has to handle a null backing list.
        setList(null);
    }

    public void setList(List<AreaNode> areaNodeList) {
        this.areaNodeList = null == areaNodeList ? new ArrayList<AreaNode>() : areaNodeList;
        // A new list makes the old selection meaningless, so it is cleared here; the add-or-delete
        // listener is not called for this reset.
        selectedNodeList.clear();
        notifyDataSetChanged();
    }
    public List<AreaNode> getSelectedNodeList(){
        return selectedNodeList;
    }
    public void setMultipleChoice(boolean isMultipleChoice) {
        this.isMultipleChoice = isMultipleChoice;
        // Rebinding every row is what switches the checkbox and arrow visibility in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    public boolean isMultipleChoice(){
        return  isMultipleChoice;
    }

    /**
     * Must be set before child view holders are created, because the ChooseBuildingChildViewHolder
     * constructor copies the current listener onto the item view; rows created earlier keep the
     * old value.
     */
    public void setLookBuildingOnClickListener(View.OnClickListener lookBuildingOnClickListener) {
        this.lookBuildingOnClickListener = lookBuildingOnClickListener;
    }

    /**
     * Must be set before any checkbox can change, because addOrDelete calls it without checking
     * for null.
     */
    public void setAddOrDeleteCallBackListener(ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener) {
        this.addOrDeleteCallBackListener = addOrDeleteCallBackListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // view type is the node level: 5 for a project, 6 for a building
        if (viewType == 5) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_parent_choose_building, parent, false);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ChooseBuildingRecyclerViewAdapter2.ChooseBuildingParentViewHolder(v);
        } else if (viewType == 6) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_child_choose_building, parent, false);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ChooseBuildingChildViewHolder(v);
        } else {
            // Any level other than 5 or 6 returned by getItemViewType ends here, so the list may
            // hold only those two levels.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AreaNode areaNode = areaNodeList.get(position);
        if (holder instanceof ChooseBuildingRecyclerViewAdapter2.ChooseBuildingParentViewHolder) {
            ChooseBuildingRecyclerViewAdapter2.ChooseBuildingParentViewHolder parentViewHolder = (ChooseBuildingRecyclerViewAdapter2.ChooseBuildingParentViewHolder) holder;
            // Project rows only show the name; they get no tag and no click handling.
            parentViewHolder.tvProjectName.setText(areaNode.getInfo().getBuildName());
        } else {
            ChooseBuildingRecyclerViewAdapter2.ChooseBuildingChildViewHolder childViewHolder = (ChooseBuildingRecyclerViewAdapter2.ChooseBuildingChildViewHolder) holder;
            childViewHolder.tvBuildingName.setText(areaNode.getInfo().getBuildName());
            // The checkbox listener reads the node back from this tag, so it is set on every bind
            // to follow the node now shown at this position.
            childViewHolder.cbMultipleChoices.setTag(areaNode);
            // Multiple choice shows the checkbox and hides the arrow; otherwise the checkbox is
            // hidden and the arrow shown.
            if (isMultipleChoice) {
                ViewUtil.visiable(childViewHolder.cbMultipleChoices);
                ViewUtil.gone(childViewHolder.ivArrow);
            } else {
                ViewUtil.gone(childViewHolder.cbMultipleChoices);
                ViewUtil.visiable(childViewHolder.ivArrow);
            }
            // The item view's tag is the node, so lookBuildingOnClickListener can get the clicked
            // node from the view it receives.
            childViewHolder.setRootTag(areaNode);
        }
    }

    @Override
    public int getItemCount() {
        return areaNodeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The node level doubles as the view type; for example, a node with level 6 is inflated as
        // a child row.
        return areaNodeList.get(position).getInfo().getLevel();
    }

    class ChooseBuildingParentViewHolder extends RecyclerView.ViewHolder {
        public TextView tvProjectName;

        public ChooseBuildingParentViewHolder(View itemView) {
            super(itemView);
            tvProjectName = (TextView) itemView.findViewById(R.id.tv_project_name_item_parent_choose_building);
        }
    }

    class ChooseBuildingChildViewHolder extends BaseRecycleViewHolder {
        private View rootView;

        public TextView tvBuildingName;
        public ImageView ivArrow;
        public CheckBox cbMultipleChoices;

        public ChooseBuildingChildViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvBuildingName = (TextView) itemView.findViewById(R.id.tv_building_name_item_child_choose_building);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow_item_child_choose_building);
            cbMultipleChoices = (CheckBox) itemView.findViewById(R.id.cb_item_child_choose_building);

            itemView.setOnClickListener(lookBuildingOnClickListener);
            cbMultipleChoices.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The tag, not the holder position, identifies the node, because holders are
                    // reused across positions.
                    AreaNode selectNode = (AreaNode) buttonView.getTag();
                    addOrDelete(isChecked, selectNode);
                }
            });
        }


        public void setRootTag(AreaNode areaNode) {
            rootView.setTag(areaNode);
        }
    }
    /**
     * Adds the node when checked and removes it when unchecked, then reports whether the selection
     * is now empty; checking one building and then unchecking it leaves the list empty and passes
     * true.
     */
    private void addOrDelete(boolean isAdd, AreaNode selectNode) {
        if (isAdd) {
            selectedNodeList.add(selectNode);
            LogUtils.i("ChooseBuildingRecyclerViewAdapter","添加建筑:"+ selectNode.getInfo().getBuildName());
        } else {
            // Removal matches by equals; an uncheck for a node not in the list changes nothing but
            // still notifies the listener below.
            if (selectedNodeList.contains(selectNode)) {
                selectedNodeList.remove(selectNode);
                LogUtils.i("ChooseBuildingRecyclerViewAdapter","移除建筑:"+selectNode.getInfo().getBuildName());
            }
        }
        // Called after every check change, including ones that left the list unchanged, with true
        // when nothing is selected.
        addOrDeleteCallBackListener.refreshConfimButton(selectedNodeList.isEmpty());
    }
}
