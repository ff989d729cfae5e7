/*
 * Shows the child nodes of a chosen building and returns the user's choice to the calling screen.
 * initData reads the parent AreaNode, the staff type and FLAG from the launching intent. initView
 * uses them to fill the adapter and to choose between single and multiple selection. A single pick
 * returns the tapped node with result code 1. A multiple pick, confirmed with the save button,
 * returns a wrapper node holding the selected children with code 3. A result that arrives carrying
 * PROPERTY is passed on with code 1.
 */
package com.evritor.community.supero.elegant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class ChooseBuildingIDActivity extends BaseSwipBackAppCompatActivity {
	@BindView(R.id.img_back_action_bar_top)
	ImageView imgBack;
	@BindView(R.id.tv_title_action_bar_top)
	TextView tvTitle;
	@BindView(R.id.tv_save_action_bar_top)
	TextView tvSave;
	@BindView(R.id.recycyle_activity_choose_building_detail)
	RecyclerView mRecycyle;
	private Intent getIntent;
	private AreaNode parentNode;
	private String typeStaff;
	private ChooseBuildingDetailRecyclerViewAdapter mAdapter;
	private int mFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_building_detail);
		ButterKnife.bind(this);
		// The order matters: initView reads the fields set by initData, and initEvent registers
		// listeners on the adapter that initView creates.
		initData();
		initView();
		initEvent();
	}

	private void initData() {
		getIntent = getIntent();
		// The launching intent must carry the parent node and the staff type, because initView
		// dereferences both.
		parentNode = (AreaNode) getIntent.getSerializableExtra("key_parent_choose_building");
		typeStaff = getIntent().getStringExtra("key_type_staff_choose_building");
		mFlag = getIntent().getIntExtra("FLAG", 0);
	}

	private void initView() {
		tvTitle.setText(parentNode.getInfo().getBuildName());
		ViewUtil.visiable(imgBack);
		// The save button starts disabled, and refreshConfimButton enables it once the adapter
		// reports a non-empty selection.
		tvSave.setEnabled(false);
		tvSave.setText("确定");
		RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
		mRecycyle.setLayoutManager(manager);
		mRecycyle.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));
		mAdapter = new ChooseBuildingDetailRecyclerViewAdapter();
		mRecycyle.setAdapter(mAdapter);
		List<AreaNode> list = parentNode.getChildren();
		// When FLAG is 1 the first child is removed before display; FLAG defaults to 0 when the
		// intent lacks it.
		if (mFlag == 1) {
			list.remove(0);
		}
		mAdapter.setList(list);

		// "UIT001" staff pick a single building; others may pick several and confirm with the save button
		if (typeStaff.equals("UIT001")) {
			mAdapter.setMutipleChoice(false);
		} else {
			ViewUtil.visiable(tvSave);
		}
	}

	@OnClick(R.id.img_back_action_bar_top)
	public void back() {
		finish();
	}

	@OnClick(R.id.tv_save_action_bar_top)
	public void save() {
		if (!mAdapter.getSelectNodeList().isEmpty()) {
			Intent resultIntent = new Intent();
			// The selection travels as the children of an otherwise empty AreaNode, so the caller
			// reads getChildren to get the chosen buildings.
			AreaNode selectedNode = new AreaNode();
			selectedNode.setChildren(mAdapter.getSelectNodeList());
			resultIntent.putExtra("result_selected_building", selectedNode);
			setResult(3, resultIntent);
			finish();
		}
	}

	private void initEvent() {
		mAdapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap that isFastDoubleClick reports as a rapid repeat is ignored, so the result
				// is not set twice.
				if (Utils.isFastDoubleClick()) {
					return;
				}
				// In multiple-choice mode the tap is left to the adapter and the screen stays
				// open. Only single-choice taps finish, with the node taken from the clicked
				// view's tag.
				if (!mAdapter.isMutipleChoice()) {
					Intent intent = new Intent();
					AreaNode selectNode = (AreaNode) v.getTag();
					intent.putExtra("key_parent_choose_propety", selectNode);
					setResult(1, intent);
					finish();
				}
			}
		});

		mAdapter.setAddOrDeleteCallBackListener(new ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener() {
			@Override
			public void refreshConfimButton(boolean isempty) {
				if (isempty) {
					tvSave.setEnabled(false);
				} else {
					tvSave.setEnabled(true);
				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && data.hasExtra("PROPERTY")) {
			setResult(1, data);
			finish();
		}
	}
}
