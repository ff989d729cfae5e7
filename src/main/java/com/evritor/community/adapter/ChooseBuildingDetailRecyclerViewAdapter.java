/*
 * Lists buildings (AreaNode items) for selection in one of two modes: multiple choice, with a
 * checkbox per row, or single choice, with an arrow and a row click. Checked nodes are kept in
 * selectNodeList, which the checkbox listener grows or shrinks and each bind reads back to restore
 * a reused row's checkbox. The isBinding flag separates those restoring setChecked calls from user
 * changes. Every real change tells AddOrDeleteCallBackListener whether the selection is now empty.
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

public class ChooseBuildingDetailRecyclerViewAdapter extends RecyclerView.Adapter {

	private List<AreaNode> areaNodeList;
	private View.OnClickListener onClickListener;
	private AddOrDeleteCallBackListener addOrDeleteCallBackListener;
	//是否多选
	private boolean isMutipleChoice = true;
	/**
	 * Created once in the constructor and returned by reference from getSelectNodeList, so callers
	 * see it change as boxes are ticked; contains and remove both rely on AreaNode's equals.
	 */
	private List<AreaNode> selectNodeList;
	//绑定时设置选中状态,不触发添加或删除
	private boolean isBinding = false;

	public ChooseBuildingDetailRecyclerViewAdapter() {
		setList(null);
		selectNodeList = new ArrayList<>();
	}

	public void setList(List<AreaNode> list) {
		this.areaNodeList = list == null ? new ArrayList<>() : list;
		notifyDataSetChanged();
	}

	public List<AreaNode> getSelectNodeList() {
		return selectNodeList;
	}

	public void setAddOrDeleteCallBackListener(AddOrDeleteCallBackListener addOrDeleteCallBackListener) {
		this.addOrDeleteCallBackListener = addOrDeleteCallBackListener;
	}

	/**
	 * Does not notify; rows already bound keep their checkbox or arrow until they are bound again.
	 */
	public void setMutipleChoice(boolean mutipleChoice) {
		isMutipleChoice = mutipleChoice;
	}

	public boolean isMutipleChoice() {
		return isMutipleChoice;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_building_detail, parent, false);
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewHolder = new ChooseBuildingDetailViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ChooseBuildingDetailViewHolder chooseBuildingDetailViewHolder = (ChooseBuildingDetailViewHolder) holder;
		// The node and its info must be non-null, since the name is read without a check.
		AreaNode areaNode = areaNodeList.get(position);

		chooseBuildingDetailViewHolder.tvBuildName.setText(areaNode.getInfo().getBuildName());
		chooseBuildingDetailViewHolder.checkBox.setTag(areaNode);

		// Checkbox state is restored on bind from selectNodeList without adding or removing nodes.
		isBinding = true;
		chooseBuildingDetailViewHolder.checkBox.setChecked(selectNodeList.contains(areaNode));
		// Clearing the flag right afterwards works because setChecked calls the listener
		// synchronously. Example: a row reused from checked node A for unchecked node B gets
		// setChecked(false), and without the flag A would be removed from the selection.
		isBinding = false;
		if (true == isMutipleChoice) {
			ViewUtil.visiable(chooseBuildingDetailViewHolder.checkBox);
			ViewUtil.gone(chooseBuildingDetailViewHolder.ivArrow);
		} else {
			ViewUtil.gone(chooseBuildingDetailViewHolder.checkBox);
			ViewUtil.visiable(chooseBuildingDetailViewHolder.ivArrow);
		}

		// The root tag lets the shared row listener read the node from the clicked view, which is
		// how a row is picked in single-choice mode.
		chooseBuildingDetailViewHolder.setRootTag(areaNode);
	}

	class ChooseBuildingDetailViewHolder extends BaseRecycleViewHolder {
		public TextView tvBuildName;
		public CheckBox checkBox;
		public ImageView ivArrow;

		private View rootView;

		public ChooseBuildingDetailViewHolder(View itemView) {
			super(itemView);

			rootView = itemView;

			tvBuildName = (TextView) itemView.findViewById(R.id.tv_building_name_item_choose_building_detail);
			checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_choose_building_detail);
			ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow_item_choose_building_detail);
			// Captured when the holder is built, so setOnClickListener must be called before rows
			// are first shown.
			rootView.setOnClickListener(onClickListener);
			// Fires on every checked change including programmatic ones, and each one outside
			// binding adds or removes a node.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isBinding) {
						return;
					}
					// The tag is reset on every bind, so it names the node the row shows now, not
					// the one the holder was built for.
					AreaNode areaNode = (AreaNode) buttonView.getTag();
					addOrDelete(isChecked, areaNode);
				}
			});
		}

		public void setRootTag(AreaNode areaNode) {
			this.rootView.setTag(areaNode);
		}
	}

	/**
	 * 添加或者删除选中列表的项
	 *
	 * @param isChecked 是否选中
	 * @param areaNode  需要操作的项
	 */
	private void addOrDelete(boolean isChecked, AreaNode areaNode) {
		// Adds without a contains test; bind-time changes never reach here, so a node is added
		// only when the user moves its box from unchecked to checked.
		if (true == isChecked) {
			selectNodeList.add(areaNode);
			LogUtils.i(ChooseBuildingDetailRecyclerViewAdapter.class.getSimpleName(), "添加建筑:" + areaNode.getInfo().getBuildName());
		} else if (selectNodeList.contains(areaNode)) {
			selectNodeList.remove(areaNode);
			LogUtils.i(ChooseBuildingDetailRecyclerViewAdapter.class.getSimpleName(), "移除建筑:" + areaNode.getInfo().getBuildName());
		}

		// Called without a null check, so setAddOrDeleteCallBackListener must be called before any
		// box can change; true, meaning an empty selection, disables the confirm button.
		addOrDeleteCallBackListener.refreshConfimButton(selectNodeList.isEmpty());
	}

	@Override
	public int getItemCount() {
		return areaNodeList.size();
	}

	public interface AddOrDeleteCallBackListener {
		/**
		 * 刷新确定按钮
		 * @param isDisable 是否禁用确定按钮 true:表示禁用确定按钮,false:表示可以点击确定按钮
		 */
		void refreshConfimButton(boolean isDisable);
	}


}
