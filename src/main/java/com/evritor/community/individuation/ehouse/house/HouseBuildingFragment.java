/*
 * Shows a list of buildings that a presenter supplies and lets the user pick one. The presenter
 * arrives through setPresenter. It is started once the view is built and again from the reload
 * button, and it reports back through showBuildingList, the loading methods and loadFail. Tapping
 * a row stores its bean in CacheUtils and opens HouseBuildingChildActivity for a result. When that
 * screen returns OK with a "result_selected_house_building" extra, this fragment passes the intent
 * up as its activity's result and finishes the activity.
 */
package com.evritor.community.individuation.ehouse.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evritor.community.adapter.itemdecoration.HorizontalDividerItemDecoration;
import com.evritor.community.individuation.ehouse.adapter.HouseBuildingRecyclerAdapter;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;
import com.evritor.community.individuation.ehouse.present.HouseBuildingContract;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class HouseBuildingFragment extends BaseFragment implements HouseBuildingContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingView)
    LoadStateView mLoadingView;

    private HouseBuildingRecyclerAdapter mAdapter;
    private HouseBuildingContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_building;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        // setPresenter must already have run before the view is created; otherwise mPresenter is
        // null here and this call throws a NullPointerException.
        mPresenter.start();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A transparent divider spaces the rows apart without drawing a visible line.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(android
                .R.color.transparent).build());

        // The adapter is created here and gets its click listener in initEvent, so initView must
        // run before initEvent or that call hits a null adapter.
        mAdapter = new HouseBuildingRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }


    @OnClick(R.id.tv_reload)
    public void onClick() {
        mPresenter.start();
    }

    private void initEvent() {
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that Utils reports as too quick is dropped, so a fast double tap
                // cannot open two child screens.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // Each row view carries its bean as the view tag; a view with no tag is ignored.
                HouseBuildingBean houseBuildingBean = (HouseBuildingBean) v.getTag();
                if (houseBuildingBean != null) {
                    // The chosen bean travels through CacheUtils, since the intent below carries
                    // no extras.
                    CacheUtils.setHouseBuildingBean(houseBuildingBean);
                    Intent intent = new Intent(getActivity(), HouseBuildingChildActivity.class);
                    // Request code 0 is never checked in onActivityResult, so any returning result
                    // that has the selection extra is acted on.
                    startActivityForResult(intent, 0);

                }
            }
        });
    }

    @Override
    public void setPresenter(HouseBuildingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showBuildingList(List<HouseBuildingBean> buildingBeanList) {
        // Replaces the adapter's list with the presenter's result.
        mAdapter.setBuildingBeanList(buildingBeanList);
    }

    @Override
    public void showLoading() {
        mLoadingView.loading();
    }

    @Override
    public void hideLoading() {
        // Hiding the load-state view and showing the list happens together, so the list only
        // becomes visible once loading has ended.
        ViewUtil.gone(mLoadingView);
        ViewUtil.visiable(mRecyclerView);
    }

    @Override
    public void loadFail(boolean isEmptyDate) {
        // The flag picks the state to show: true gives the empty-building view, false gives the
        // generic load failure.
        if (isEmptyDate) {
            mLoadingView.loadEmptyHouseBuilding();
        } else {
            mLoadingView.loadDataFail();
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dimissDialog() {

    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries the selection extra is forwarded. A cancelled result or a
        // missing intent leaves this screen open, so the user can pick again.
        if (resultCode == getActivity().RESULT_OK && data != null && data.hasExtra("result_selected_house_building")) {
            // The child's intent is forwarded unchanged, so the activity that opened this screen
            // receives the same selection extra.
            getActivity().setResult(getActivity().RESULT_OK, data);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no presenter was injected.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
