/*
 * Lists the child buildings of the AreaNode passed in the intent. An item tap opens
 * ChoosePropertyActivity for that node. Any returned data carrying a "PROPERTY" extra is handed
 * straight back to this screen's caller with result code 1. For staff types other than "UIT001",
 * the adapter's selection drives a save action instead. It returns the selected nodes wrapped as
 * the children of a new AreaNode, with result code 3. onCreate must call bind, initData, initView
 * and initEvent in that order, because each step uses what the one before it set.
 */
package com.evritor.community.code;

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
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseBuildingDetailActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_save_action_bar_top)
    TextView tvSave;
    @BindView(R.id.recycyle_activity_choose_building_detail)
    RecyclerView mRecycyle;

    private Intent getIntent;
    private String typeStaff;
    private AreaNode parentNode;
    private ChooseBuildingDetailRecyclerViewAdapter mAdapter;
    private int mFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_building_detail);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)//动态改变状态栏颜色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        getIntent = getIntent();
        // parentNode is dereferenced in initView without a null check, so callers must supply this
        // extra.
        parentNode = (AreaNode) getIntent.getSerializableExtra("key_parent_choose_building");
        typeStaff = getIntent().getStringExtra("key_type_staff_choose_building");
        // A missing FLAG extra reads as 0, which keeps every child node.
        mFlag = getIntent().getIntExtra("FLAG", 0);
    }

    private void initView() {
        tvTitle.setText(parentNode.getInfo().getBuildName());
        ViewUtil.visiable(imgBack);
        // Save starts disabled and is enabled only through the adapter's refreshConfimButton
        // callback once a selection exists.
        tvSave.setEnabled(false);
        tvSave.setText("\u786e\u5b9a");
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecycyle.setLayoutManager(manager);
        mRecycyle.addItemDecoration(new CustomVerticalItemDecoration(this, 1));
        mAdapter = new ChooseBuildingDetailRecyclerViewAdapter();
        mRecycyle.setAdapter(mAdapter);
        List<AreaNode> list = parentNode.getChildren();
        //FLAG为1时去掉第一个节点
        if (mFlag == 1 && !list.isEmpty()) {
            // The list is copied before the first node is removed, so parentNode's own children
            // stay intact. For example, children [A, B, C] are shown as [B, C].
            list = new ArrayList<>(list);
            list.remove(0);
        }
        mAdapter.setList(list);
        // The save button only becomes visible for types other than UIT001, a missing type
        // extra included.
        if ("UIT001".equals(typeStaff)) {
            // For "UIT001", single choice is set and the save button stays hidden.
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
        // With nothing selected, the tap does nothing and the screen stays open.
        if (!mAdapter.getSelectNodeList().isEmpty()) {
            Intent resultIntent = new Intent();
            AreaNode selectedNode = new AreaNode();
            // The selection travels as the children of an otherwise empty AreaNode under
            // "result_selected_building".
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
                //防止频繁点击
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // In multiple-choice mode, a tap on an item does not navigate.
                if (mAdapter.isMutipleChoice()) {
                    return;
                }
                // Each item view carries its AreaNode as its tag.
                AreaNode selectNode = (AreaNode) v.getTag();
                Intent intent = new Intent(ChooseBuildingDetailActivity.this, ChoosePropertyActivity.class);
                intent.putExtra("key_parent_choose_propety", selectNode);
                startActivityForResult(intent, 1);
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
        //data可能为null
        if (data != null && data.hasExtra("PROPERTY")) {
            // The request and result codes are ignored. Any result holding "PROPERTY" is forwarded
            // unchanged, with result code 1, and this screen closes.
            setResult(1, data);
            finish();
        }
    }
}
