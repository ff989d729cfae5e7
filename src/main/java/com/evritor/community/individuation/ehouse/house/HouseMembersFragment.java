/*
 * Shows the members of one house in a list and lets the user add or remove members. It is the
 * passive view half of a presenter contract. The presenter is handed in through setPresenter and
 * drives the screen by calling back into the show, load and dialog methods. The fragment only
 * forwards user actions to the presenter. Adding and deleting are each a round trip: a click goes
 * to the presenter, which then calls addHouseMember or showDeleteDialog here, and a confirmed
 * delete or a successful add goes back to the presenter. After a successful add the screen reloads
 * by restarting the presenter.
 */
package com.evritor.community.individuation.ehouse.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evritor.community.adapter.itemdecoration.HorizontalDividerItemDecoration;
import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.individuation.ehouse.adapter.HouseMembersAdapter;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.evritor.community.individuation.ehouse.bean.HouseMemberBean;
import com.evritor.community.individuation.ehouse.present.HouseMembersContract;
import com.evritor.community.individuation.ehouse.view.BaseConfirmDialog;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class HouseMembersFragment extends BaseFragment implements HouseMembersContract.View {


    @BindView(R.id.tv_build_name)
    TextView mTvBuildName;
    @BindView(R.id.rl_add)
    RelativeLayout mRlAdd;
    @BindView(R.id.loadingView)
    LoadStateView mLoadingView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.uicontainer)
    RelativeLayout mUicontainer;


    /**
     * Assigned only through setPresenter. onViewCreated calls start on it without a null check, so
     * setPresenter must run before the view is created.
     */
    private HouseMembersContract.Presenter mPresenter;
    private HouseMembersAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_members;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initEvent attaches the long-click listener to it, and both
        // must be ready before start lets the presenter push data into them.
        initView();
        initEvent();
        mPresenter.start();
    }

    private void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(android.R.color.transparent)
                .build());

        mAdapter = new HouseMembersAdapter();
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Tapping the load-state view retries by running start again. The add row only asks the
     * presenter, which calls addHouseMember back with the house to open the add screen.
     */
    @OnClick({R.id.loadingView, R.id.rl_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loadingView:
                mPresenter.start();
                break;

            case R.id.rl_add:
                mPresenter.addHouseMember();
                break;
        }
    }


    private void initEvent() {
        //长按事件
        mAdapter.setDeleteClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The adapter is expected to keep the row's HouseMemberBean in the view tag. A row
                // without a tag is ignored, but the press is still reported as consumed by
                // returning true.
                HouseMemberBean houseMemberBean = (HouseMemberBean) view.getTag();
                if (houseMemberBean != null) {
                    // The presenter keeps this member and answers with showDeleteDialog, so the
                    // later deleteHouseMember call needs no argument.
                    mPresenter.showDeleteDialog(houseMemberBean);
                }
                return true;
            }
        });
    }

    @Override
    public void setPresenter(HouseMembersContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showUnitName(String houseBuildName) {
        mTvBuildName.setText(houseBuildName);
    }

    @Override
    public void showMembers(List<HouseMemberBean> houeseMembers) {
        mAdapter.setHouseMemberBeanList(houeseMembers);
    }

    @Override
    public void showAddMemberView(boolean isShow) {
        if (isShow) {
            ViewUtil.visiable(mRlAdd);
        } else {
            ViewUtil.gone(mRlAdd);
        }
    }

    @Override
    public void addHouseMember(HouseBean houseBean) {
        Intent intent = new Intent(getActivity(), AddHouseMemberActivity.class);
        intent.putExtra("key_house_bean", houseBean);
        // onActivityResult never checks the request code 0. Only the result code and the success
        // extra decide whether to reload.
        startActivityForResult(intent, 0);
    }

    @Override
    public void showDeleteDialog(String memberName) {
        // The confirm text is built with String.format from the template and the member name, so
        // the template needs one placeholder for the name.
        BaseConfirmDialog unRegisterConfirmDialog = BaseConfirmDialog.newInstance("",
                String.format(getString(R.string.tv_delete_house_member_confirm), memberName),
                getString(R.string.btn_cancel),
                getString(R.string.btn_confirm), false);

        unRegisterConfirmDialog.setConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean isConfrim) {
                // Only a true answer deletes, and the member removed is the one the presenter
                // stored when showDeleteDialog was requested.
                if (isConfrim) {
                    mPresenter.deleteHouseMember();
                }
            }
        });
        unRegisterConfirmDialog.show(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is read through the activity instance but is the static Activity constant. A
        // cancelled screen or a missing Intent leaves the list untouched.
        if (resultCode == getActivity().RESULT_OK && data != null) {
            if (data.hasExtra("result_add_house_member_success")) {
                boolean isSuccess = data.getBooleanExtra("result_add_house_member_success", false);
                if (isSuccess) {
                    // Swapping to the loading view first, as showLoading does, hides the old list
                    // while start reloads it.
                    ViewUtil.gone(mUicontainer);
                    ViewUtil.visiable(mLoadingView);
                    mPresenter.start();
                }
            }
        }
    }


    @Override
    public void showLoading() {
        ViewUtil.gone(mUicontainer);
        ViewUtil.visiable(mLoadingView);
        mLoadingView.loading();
    }

    @Override
    public void hideLoading() {
        ViewUtil.gone(mLoadingView);
        ViewUtil.visiable(mUicontainer);
    }

    @Override
    public void loadFail(boolean isEmpty) {
        if (isEmpty) {
            // isEmpty separates an empty member list from a failed request. Both stay on the
            // load-state view, which the click handler turns into a retry.
            mLoadingView.loadEmptyHouseMembers();
        } else {
            mLoadingView.loadDataFail();
        }
    }

    @Override
    public void showDialog() {
        // The inherited loading dialog is created once and reused. The isAdded check stops a
        // second show while it is already on screen.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialogFragment();
        }
        if (!mLoadingDialog.isAdded()) {
            mLoadingDialog.show(getFragmentManager(), "");
        }
    }

    @Override
    public void dimissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            // dismissAllowingStateLoss lets the dialog close even after the fragment's state was
            // saved, where a plain dismiss would throw.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.shwoBottomToast(getActivity(), toast);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before any presenter was set.
        if(mPresenter!=null) {
            mPresenter.destroy();
        }
    }

}
