/*
 * Shows the user's houses in a list and sends the user to the next screen. Tapping a house opens
 * its member list. The add row opens house identity in add mode, and a HouseEvent from the host
 * activity opens it in verification mode. The presenter loads the data and pushes it back through
 * the view methods. While its view exists the fragment is registered on the default EventBus,
 * which is how the host's header action reaches it. A successful identity result restarts the
 * presenter so the list reloads.
 */
package com.evritor.community.individuation.ehouse.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evritor.community.adapter.itemdecoration.HorizontalDividerItemDecoration;
import com.evritor.community.individuation.ehouse.adapter.MyHouseAdapter;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.evritor.community.individuation.ehouse.present.MyHouseContract;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyHouseFragment extends BaseFragment implements MyHouseContract.View {

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mRecyclerviewPtr;
    @BindView(R.id.loadingView)
    LoadStateView mLoadingView;
    @BindView(R.id.uicontainer)
    RelativeLayout mUicontainer;


    private RecyclerView mRecyclerView;
    private MyHouseAdapter mAdapter;
    private MyHouseContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_house;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so events reach the fragment only while it has
        // a view. start is also called without a null check, so the presenter must be set first.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        mPresenter.start();
    }

    /**
     * EventBus finds this method by name and calls it for each posted HouseEvent. The true flag
     * opens identity in verification mode, while the add row passes false.
     */
    public void onEvent(HouseEvent houseEvent) {
        Intent intent = new Intent(getActivity(), HouseIdentityActivity.class);
        intent.putExtra("KEY_HOUSE_IDENTITY", true);//房屋认证
        startActivityForResult(intent, 0);
    }


    private void initView() {
        // Pull-to-refresh is switched off and only the inner RecyclerView is used, so reloads go
        // through start instead.
        mRecyclerviewPtr.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView = mRecyclerviewPtr.getRefreshableView();
        // 设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置分隔条
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(android.R.color.transparent)
                .build());
        mAdapter = new MyHouseAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.loadingView, R.id.rl_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loadingView:
                mPresenter.start();
                break;

            case R.id.rl_add:
                Intent intent = new Intent(getActivity(), HouseIdentityActivity.class);
                intent.putExtra("KEY_HOUSE_IDENTITY", false);//添加房屋
                startActivityForResult(intent, 0);
                break;
        }

    }

    private void initEvent() {
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is expected to keep the row's HouseBean in the tag. The bean is
                // passed under key_house_bean, the same key HouseMembersFragment uses to open the
                // add-member screen.
                HouseBean houseBean = (HouseBean) view.getTag();
                if (houseBean != null) {
                    Intent intent = new Intent(getActivity(), HouseMembersActivity.class);
                    intent.putExtra("key_house_bean", houseBean);
                    // Opened without a result, so member changes made there do not reload this
                    // list.
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void setPresenter(MyHouseContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showHouseList(List<HouseBean> houseBeans) {
        mAdapter.setHouseBeanList(houseBeans);
    }


    @Override
    public void showLoading() {
        mLoadingView.loading();
    }

    @Override
    public void hideLoading() {
        ViewUtil.gone(mLoadingView);
        ViewUtil.visiable(mUicontainer);
    }

    @Override
    public void loadFail(boolean isEmpty) {
        // Separates an empty house list from a failed load. A tap on the load-state view then
        // retries.
        if (isEmpty) {
            mLoadingView.loadEmptyHouse();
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
        // Both launches use request code 0 and it is never checked, so a success from either
        // identity mode reloads the list.
        if (resultCode == getActivity().RESULT_OK && data != null) {
            if (data.hasExtra("result_identity_house_success")) {
                boolean isSuccess = data.getBooleanExtra("result_identity_house_success", false);
                if (isSuccess) {
                    // Hides the old list and shows the load-state view while start fetches the
                    // houses again.
                    ViewUtil.gone(mUicontainer);
                    ViewUtil.visiable(mLoadingView);
                    mPresenter.start();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here ends HouseEvent delivery together with the view, matching the
        // registration in onViewCreated.
        EventBus.getDefault().unregister(this);
        if(mPresenter!=null) {
            mPresenter.destroy();
        }
    }
}
