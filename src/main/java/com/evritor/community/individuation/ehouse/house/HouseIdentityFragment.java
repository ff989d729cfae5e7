/*
 * A form where the user picks a city, community, building and identity, then goes on to an owner
 * screen or a family/renter screen. Clicks either go to the presenter or open picker activities
 * for a result. Every activity result is handed to mPresenter.onActivityResult, and the presenter
 * calls back the show, enable, selectCommunity, selectBuilding, nextStep and finish methods. The
 * identity choice comes from a bottom sheet that posts a HouseIdentitySelectEvent on the default
 * EventBus. This fragment is subscribed only while its view exists.
 */
package com.evritor.community.individuation.ehouse.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evritor.community.data.RetArea;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.present.HouseIdentityContract;
import com.evritor.community.project.ChangeCityActivity;
import com.evritor.community.project.ChangeProjectActivity;
import com.evritor.community.utils.ViewUtil;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class HouseIdentityFragment extends BaseFragment implements HouseIdentityContract.View {

    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.tv_building)
    TextView mTvBuilding;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.bottom_sheet)
    BottomSheetLayout mBottomSheet;
    @BindView(R.id.rl_select_buliding)
    RelativeLayout mRlSelectBuliding;
    @BindView(R.id.rl_select_identity)
    RelativeLayout mRlSelectIdentity;

    private HouseIdentityContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_identity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so events reach this
        // fragment only between those two points.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        // setPresenter must have run first, or mPresenter is null here.
        mPresenter.start();
    }

    /**
     * EventBus calls this method, named onEvent, for each HouseIdentitySelectEvent. Every event,
     * including the empty code that Cancel sends, goes to the presenter, and the sheet is then
     * closed.
     */
    public void onEvent(HouseIdentitySelectEvent event) {
        mPresenter.selectIdentity(event);
        mBottomSheet.dismissSheet();
    }

    private void initView() {
        // The building row starts disabled; only the presenter's call to setSelectBuildingEnable
        // turns it on.
        setSelectBuildingEnable(false);
    }

    private void initEvent() {

    }

    @OnClick({R.id.rl_select_city, R.id.rl_select_community, R.id.rl_select_buliding, R.id.rl_select_identity, R
            .id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_city:
                Intent intent = new Intent(getActivity(), ChangeCityActivity.class);
                intent.putExtra("key_is_select_house_city", true);
                // All pickers and next-step screens use request code 0, so the presenter cannot
                // tell them apart by code and must go by the returned intent.
                startActivityForResult(intent, 0);
                break;

            case R.id.rl_select_community:
                mPresenter.selectCommunity();
                break;

            case R.id.rl_select_buliding:
                mPresenter.selectBuilding();
                break;

            case R.id.rl_select_identity:
                // The sheet is shown in bottom_sheet, and its answer comes back through onEvent
                // rather than a result.
                HouseIdentitySelectFragment.getFragment().show(getFragmentManager(), R.id.bottom_sheet);
                break;

            case R.id.tv_next_step:
                mPresenter.nextStep();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are not filtered here; every one goes to the presenter, including those from the
        // next-step screens.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showIdentityView(boolean isIdentityHouse) {
        if (isIdentityHouse) {
            ViewUtil.visiable(mRlSelectIdentity);
        } else {
            ViewUtil.gone(mRlSelectIdentity);
        }
    }

    @Override
    public void showCity(String city) {
        mTvCity.setText(city);
    }

    @Override
    public void showCommunity(String communityName) {
        mTvCommunity.setText(communityName);
    }

    @Override
    public void showBuiling(String buildName) {
        mTvBuilding.setText(buildName);
    }

    @Override
    public void showReviewType(String reviewName) {
        mTvIdentity.setText(reviewName);
    }

    @Override
    public void selectCommunity(List<RetArea.AreaInfo> projectInfoList, String city) {
        Intent intent = new Intent(getActivity(), ChangeProjectActivity.class);
        intent.putExtra("key_is_select_house_project", true);
        intent.putExtra("key_city_name", city);
        // The cast assumes the runtime list is Serializable, such as an ArrayList; any other List
        // type throws ClassCastException.
        intent.putExtra("key_project_list_by_city", (Serializable) projectInfoList);
        startActivityForResult(intent, 0);
    }

    @Override
    public void selectBuilding(String projectId) {
        Intent intent = new Intent(getActivity(), HouseBuildingActivity.class);
        intent.putExtra("key_project_id", projectId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void setSelectBuildingEnable(boolean enable) {
        mRlSelectBuliding.setEnabled(enable);
    }

    @Override
    public void nextStep(String projectId, String buildId, String reviewType) {
        // "1" is the owner code the sheet posts. Any other value, such as "2", "3" or the empty
        // cancel code, goes to the family/renter screen, and a null reviewType throws a
        // NullPointerException here.
        if (reviewType.equals("1")) {
            // The owner screen gets the project and building ids but no review type. The
            // family/renter screen gets the building id and review type but no project id.
            Intent intent = new Intent(getActivity(), HouseOwnerIdentityActivity.class);
            intent.putExtra("key_project_id", projectId);
            intent.putExtra("key_house_building_id", buildId);
            startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(getActivity(), HouseFamilyOrRenterIdentityActivity.class);
            intent.putExtra("key_house_building_id", buildId);
            intent.putExtra("key_identity_review_type", reviewType);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void setNextStepEnable(boolean enable) {
        mTvNextStep.setEnabled(enable);
    }

    @Override
    public void finish(Intent resultIntent) {
        // The presenter's intent becomes the OK result of the hosting activity, which then closes.
        getActivity().setResult(getActivity().RESULT_OK, resultIntent);
        getActivity().finish();
    }

    @Override
    public void setPresenter(HouseIdentityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(boolean isEmptyDate) {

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
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no presenter was injected.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }
}
