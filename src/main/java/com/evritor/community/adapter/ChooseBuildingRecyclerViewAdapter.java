/*
 * Shows area nodes as header rows for level 5 and building rows for level 6, and keeps a list of
 * ticked buildings. Single choice is the default. Rows show an arrow and route taps to the
 * look-building listener until setMultipleChoice(true) swaps in check boxes. A check box change
 * adds or removes its node in selectedNodeList and reports to the AddOrDeleteCallBackListener
 * whether any node is left. onBindViewHolder clears the box's tag while it sets the checked state,
 * so bind-time changes are ignored by the listener.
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

public class ChooseBuildingRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction; setList substitutes an empty list for null.
     */
    private List<AreaNode> areaNodeList;
    private View.OnClickListener lookBuildingOnClickListener;
    /**
     * Starts false, so building rows show the arrow and hide the check box until multiple choice
     * is turned on.
     */
    private boolean isMultipleChoice = false;
    /**
     * Selected nodes, looked up with contains and remove, so matching follows AreaNode equality;
     * emptied by setList.
     */
    private List<AreaNode> selectedNodeList = new ArrayList<>();
    private ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener;

    public ChooseBuildingRecyclerViewAdapter() {
        // Going through setList leaves an empty list, so the adapter can be attached before data
        // arrives.
        setList(null);
    }

    /**
     * Stores the caller's list as is, drops the old selection and redraws all rows.
     */
    public void setList(List<AreaNode> areaNodeList) {
        this.areaNodeList = areaNodeList == null ? new ArrayList<>() : areaNodeList;
        selectedNodeList.clear();
        notifyDataSetChanged();
    }

    /**
     * Hands out the live list, so callers see later ticks and the clear done by setList.
     */
    public List<AreaNode> getSelectedNodeList() {
        return selectedNodeList;
    }

    /**
     * Full redraw so every bound building row switches between check box and arrow.
     */
    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
        notifyDataSetChanged();
    }

    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    /**
     * Holders read this field when constructed, so it must be set before the RecyclerView creates
     * rows.
     */
    public void setLookBuildingOnClickListener(View.OnClickListener lookBuildingOnClickListener) {
        this.lookBuildingOnClickListener = lookBuildingOnClickListener;
    }

    /**
     * Needed before the first tick, because addOrDelete calls it unconditionally.
     */
    public void setAddOrDeleteCallBackListener(ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener addOrDeleteCallBackListener) {
        this.addOrDeleteCallBackListener = addOrDeleteCallBackListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder vh;
        // Level 5 nodes get the header layout and level 6 nodes the building layout; for example,
        // a level 7 node reaches the else branch and throws.
        if (viewType == 5) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_parent_choose_building, parent, false);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new ChooseBuildingParentViewHolder(v);
        } else if (viewType == 6) {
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
            // With the tag cleared, the listener returns early during the setChecked below, so
            // rebinding a recycled box never edits the selection. For example, moving a ticked
            // holder to an unticked node fires with a null tag and is skipped. The tag is restored
            // right after.
            childHolder.cbMultipleChoices.setTag(null);
            childHolder.cbMultipleChoices.setChecked(selectedNodeList.contains(areaNode));
            childHolder.cbMultipleChoices.setTag(areaNode);
            if (isMultipleChoice) {
                ViewUtil.visiable(childHolder.cbMultipleChoices);
                ViewUtil.gone(childHolder.ivArrow);
            } else {
                ViewUtil.gone(childHolder.cbMultipleChoices);
                ViewUtil.visiable(childHolder.ivArrow);
            }
            // Tagging the row lets the shared look-building listener find which node was tapped.
            childHolder.setRootTag(areaNode);
        }
    }

    @Override
    public int getItemCount() {
        return areaNodeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The level doubles as the view type; onCreateViewHolder accepts only 5 and 6.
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
            // Bound once per holder at creation, using the listener current at that moment.
            itemView.setOnClickListener(lookBuildingOnClickListener);
            cbMultipleChoices.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AreaNode selectNode = (AreaNode) buttonView.getTag();
                    // A null tag means the change came from onBindViewHolder rather than the user.
                    if (selectNode == null) {
                        return;
                    }
                    addOrDelete(isChecked, selectNode);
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
     * A checked event appends the node; an unchecked one removes one matching entry, if present,
     * and logs it. Either way the callback gets selectedNodeList.isEmpty(), for example true after
     * the last box is cleared.
     */
    private void addOrDelete(boolean isChecked, AreaNode selectNode) {
        if (isChecked) {
            selectedNodeList.add(selectNode);
            LogUtils.i("ChooseBuildingRecyclerViewAdapter", "添加建筑:" + selectNode.getInfo().getBuildName());
        } else {
            if (selectedNodeList.contains(selectNode)) {
                selectedNodeList.remove(selectNode);
                LogUtils.i("ChooseBuildingRecyclerViewAdapter", "移除建筑:" + selectNode.getInfo().getBuildName());
            }
        }
        addOrDeleteCallBackListener.refreshConfimButton(selectedNodeList.isEmpty());
    }

}
