/*
 * Shows a flat list of area nodes as header rows and building rows, and tracks which buildings the
 * user has ticked. The row kind comes from each node's level: level 5 gets the header layout and
 * level 7 the building layout. In multiple-choice mode, the default here, building rows show a
 * check box. Its changes add or remove the node in selectedNodeList, then tell the
 * AddOrDeleteCallBackListener whether the selection is empty. Otherwise rows show an arrow, and
 * row taps go to the look-building click listener. Both listeners should be set before rows are
 * created or ticked.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseBuildingExpandRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order; never null after construction, since setList swaps null for an empty
     * list.
     */
    private List<AreaNode> areaNodeList;
    private View.OnClickListener lookBuildingOnClickListener;
    /**
     * Starts true, so building rows show check boxes until setMultipleChoice(false) is called.
     */
    private boolean isMultipleChoice = true;
    /**
     * Ticked nodes, matched with contains and remove, so membership follows AreaNode equality;
     * emptied on every setList.
     */
    private List<AreaNode> selectedNodeList = new ArrayList<>();
    private ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener;

    public ChooseBuildingExpandRecyclerViewAdapter() {
        // Routing through setList makes areaNodeList an empty list, so getItemCount returns 0
        // before any data is set.
        setList(null);
    }

    /**
     * Keeps the given list itself, not a copy, then clears any earlier selection and redraws every
     * row.
     */
    public void setList(List<AreaNode> areaNodeList) {
        this.areaNodeList = areaNodeList == null ? new ArrayList<>() : areaNodeList;
        selectedNodeList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list, which changes as boxes are ticked and is emptied by
     * setList.
     */
    public List<AreaNode> getSelectedNodeList() {
        return selectedNodeList;
    }

    /**
     * Redraws every row so each bound building row swaps between check box and arrow.
     */
    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
        notifyDataSetChanged();
    }

    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    /**
     * Only holders created after this call get the listener, because ChooseBuildingChildViewHolder
     * attaches it in its constructor.
     */
    public void setLookBuildingOnClickListener(View.OnClickListener lookBuildingOnClickListener) {
        this.lookBuildingOnClickListener = lookBuildingOnClickListener;
    }

    /**
     * Must be set before any box is ticked, since addOrDelete calls it without a null check.
     */
    public void setAddOrDeleteCallBackListener(ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener) {
        this.addOrDeleteCallBackListener = addOrDeleteCallBackListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder vh;
        // viewType is the node level from getItemViewType; for example, a level 7 node inflates
        // the building layout, and any level other than 5 or 7 throws.
        if (viewType == 5) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_parent_choose_building, parent, false);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new ChooseBuildingParentViewHolder(v);
        } else if (viewType == 7) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_child_choose_building, parent, false);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new ChooseBuildingChildViewHolder(v);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AreaNode areaNode = areaNodeList.get(position);
        if (holder instanceof ChooseBuildingParentViewHolder) {
            ChooseBuildingParentViewHolder parentHolder = (ChooseBuildingParentViewHolder) holder;
            parentHolder.tvProjectName.setText(areaNode.getInfo().getBuildName());
        } else {
            ChooseBuildingChildViewHolder childHolder = (ChooseBuildingChildViewHolder) holder;
            childHolder.tvBuildingName.setText(areaNode.getInfo().getBuildName());
            // The tag is set before setChecked, so when a recycled box changes state the listener
            // reads this row's node. For example, rebinding a ticked box to an unticked node B
            // fires with isChecked false while contains(B) is also false, so the selection is left
            // alone.
            childHolder.cbMultipleChoices.setTag(areaNode);
            childHolder.cbMultipleChoices.setChecked(selectedNodeList.contains(areaNode));
            if (isMultipleChoice) {
                ViewUtil.visiable(childHolder.cbMultipleChoices);
                ViewUtil.gone(childHolder.ivArrow);
            } else {
                ViewUtil.gone(childHolder.cbMultipleChoices);
                ViewUtil.visiable(childHolder.ivArrow);
            }
            // The root view carries the node so the look-building listener, attached to the whole
            // row, can read it from the clicked view's tag.
            childHolder.setRootTag(areaNode);
        }
    }

    @Override
    public int getItemCount() {
        return areaNodeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The node level is used directly as the view type, so onCreateViewHolder must handle
        // every level the list can hold.
        return areaNodeList.get(position).getInfo().getLevel();
    }

    class ChooseBuildingChildViewHolder extends BaseRecycleViewHolder {
        private View rootView;
        public TextView tvBuildingName;
        public ImageView ivArrow;
        public CheckBox cbMultipleChoices;

        public ChooseBuildingChildViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvBuildingName = itemView.findViewById(R.id.tv_building_name_item_child_choose_building);
            ivArrow = itemView.findViewById(R.id.iv_arrow_item_child_choose_building);
            cbMultipleChoices = itemView.findViewById(R.id.cb_item_child_choose_building);
            // Captures whatever listener is set at creation time; a later
            // setLookBuildingOnClickListener does not reach this holder.
            itemView.setOnClickListener(lookBuildingOnClickListener);
            cbMultipleChoices.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AreaNode selectNode = (AreaNode) buttonView.getTag();
                    // Acts only when the box state and the selection disagree, so bind-time
                    // setChecked calls and repeated events never add the same node twice.
                    if (isChecked != selectedNodeList.contains(selectNode)) {
                        addOrDelete(isChecked, selectNode);
                    }
                }
            });
        }

        public void setRootTag(AreaNode node) {
            rootView.setTag(node);
        }
    }

    class ChooseBuildingParentViewHolder extends BaseRecycleViewHolder {

        public TextView tvProjectName;

        public ChooseBuildingParentViewHolder(View itemView) {
            super(itemView);
            tvProjectName = itemView.findViewById(R.id.tv_project_name_item_parent_choose_building);
        }
    }

    /**
     * Adds or removes the node and logs its building name, then reports whether the selection is
     * now empty. For example, unticking the only selected building reports true.
     */
    private void addOrDelete(boolean isChecked, AreaNode selectNode) {
        if (isChecked) {
            selectedNodeList.add(selectNode);
            LogUtils.i("ChooseBuildingExpandRecyclerViewAdapter", "添加建筑:" + selectNode.getInfo().getBuildName());
        } else {
            // The guard keeps the removal log to entries that were actually present.
            if (selectedNodeList.contains(selectNode)) {
                selectedNodeList.remove(selectNode);
                LogUtils.i("ChooseBuildingExpandRecyclerViewAdapter", "移除建筑:" + selectNode.getInfo().getBuildName());
            }
        }
        addOrDeleteCallBackListener.refreshConfimButton(selectedNodeList.isEmpty());
    }

}
