/*
 * Lists the children of one building node and lets the user drill down level by level. A tap on a
 * leaf returns that leaf as the activity result. A tap on an inner node opens another child screen
 * for that node. When a deeper screen returns a selection, this screen forwards the same result
 * intent and finishes. The chosen leaf thus passes back through every open level to whoever
 * started the first one.
 */
package com.evritor.community.individuation.ehouse.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evritor.community.adapter.itemdecoration.HorizontalDividerItemDecoration;
import com.evritor.community.individuation.ehouse.adapter.HouseBuildingRecyclerAdapter;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class HouseBuildingChildFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingView)
    LoadStateView mLoadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_building_child;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is not null-checked, so this fragment must be created with arguments, as
        // HouseBuildingChildActivity does.
        HouseBuildingBean houseBuildingBean = (HouseBuildingBean) getArguments().getSerializable("key_house_building_children");
        // A missing bean, null children or an empty child list all show the empty-building state
        // and leave the list hidden.
        if (houseBuildingBean == null || houseBuildingBean.getChildren() == null||houseBuildingBean.getChildren().isEmpty()) {
            mLoadingView.loadEmptyBuilding();
        } else {
            ViewUtil.gone(mLoadingView);
            ViewUtil.visiable(mRecyclerView);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Dividers are drawn in a transparent color between rows.
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(android.R.color.transparent).build());
            HouseBuildingRecyclerAdapter mAdapter = new HouseBuildingRecyclerAdapter();
            mRecyclerView.setAdapter(mAdapter);
            // The data is given after the adapter is attached; its children list is passed as held
            // by the bean.
            mAdapter.setBuildingBeanList(houseBuildingBean.getChildren());
            mAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quick repeated taps are dropped so one gesture cannot open two screens or
                    // finish twice.
                    if(Utils.isFastDoubleClick()){
                        return;
                    }
                    // Each row view must carry its bean as the tag; a view without one is ignored.
                    HouseBuildingBean item = (HouseBuildingBean) v.getTag();
                    if (item == null) {
                        return;
                    }
                    // a leaf building is the final selection; otherwise drill down one level
                    if (item.isEndChildren()) {
                        Intent intent = new Intent();
                        intent.putExtra("result_selected_house_building", item);
                        getActivity().setResult(getActivity().RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        Intent intent = new Intent(getActivity(), HouseBuildingChildActivity.class);
                        intent.putExtra("key_house_building_children", item);
                        // Request code 0 is not checked in onActivityResult; any OK result with
                        // the selection extra is forwarded.
                        startActivityForResult(intent, 0);
                    }
                }
            });
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves this level open so the user can pick again.
        if (resultCode == getActivity().RESULT_OK && data != null) {
            if (data.hasExtra("result_selected_house_building")) {
                // The same intent is passed on, so the selected leaf reaches the first caller
                // unchanged. For example, a leaf chosen three levels deep finishes level 3, then
                // 2, then 1.
                getActivity().setResult(getActivity().RESULT_OK, data);
                getActivity().finish();
            }
        }
    }

}
