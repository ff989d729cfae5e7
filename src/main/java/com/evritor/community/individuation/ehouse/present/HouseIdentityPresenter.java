/*
 * Walks the user through choosing a city, a community and a building, plus, in identity mode,
 * whether they are owner, family or renter. The picks come back through onActivityResult, keyed by
 * which intent extra is present. A new city clears the community and building, and a new community
 * clears the building. After each change setNextStepEnable redraws the three labels and enables
 * the next step only when every required pick is made. nextStep hands the project id, building id
 * and review type to the view.
 */
package com.evritor.community.individuation.ehouse.present;

import android.app.Activity;
import android.content.Intent;

import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;
import com.evritor.community.individuation.ehouse.house.HouseIdentitySelectEvent;
import com.evritor.community.utils.CacheUtils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HouseIdentityPresenter implements HouseIdentityContract.Presenter {
    private final HouseIdentityContract.View mView;

    /**
     * When true the identity picker is shown and an identity choice is required before the next
     * step; when false only community and building are required.
     */
    private final boolean isIdentityHouse;

    private String city;
    private String projectId;
    private String projectName;
    private String buildId;
    private String buildName;
    private String reviewType;
    /**
     * Stays null until a city result supplies a list; selectCommunity swaps in an empty list so
     * the view never receives null.
     */
    private List<RetArea.AreaInfo> projectInfoList;

    private boolean isEmptyCommunity;
    private boolean isEmptyBuilding;
    private boolean isEmptyIdentity;

    @Inject
    Activity mActivity;

    @Inject
    public HouseIdentityPresenter(HouseIdentityContract.View view, boolean isIdentityHouse) {
        mView = view;

        // The starting city comes from the CacheUtils cache rather than from user selection.
        city = CacheUtils.getLoacationCtivty();

        isEmptyCommunity = true;
        isEmptyBuilding = true;
        isEmptyIdentity = true;
        this.isIdentityHouse = isIdentityHouse;

        // Defaults to the owner value, but isEmptyIdentity stays true, so in identity mode the
        // next step still waits for an explicit pick.
        reviewType = "1";

        projectName = "";
        projectId = "";

        buildName = "";
        buildId = "";
    }

    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showCity(city);
        mView.showIdentityView(isIdentityHouse);
    }

    @Override
    public void selectIdentity(HouseIdentitySelectEvent event) {
        // If the event matches none of the three kinds, the label stays "" and reviewType is
        // unchanged, yet the identity is still marked as chosen.
        String identityName = "";

        if (event.isOwner()) {
            reviewType = "1";
            identityName = mActivity.getString(R.string.tv_house_owner);
        } else if (event.isFamily()) {
            reviewType = "2";
            identityName = mActivity.getString(R.string.tv_house_family);
        } else if (event.isRenter()) {
            reviewType = "3";
            identityName = mActivity.getString(R.string.tv_house_renter);
        }

        mView.showReviewType(identityName);

        isEmptyIdentity = false;
        setNextStepEnable();
    }

    @Override
    public void selectCommunity() {
        if (projectInfoList == null) {
            projectInfoList = new ArrayList<>();
        }

        mView.selectCommunity(projectInfoList, city);
    }

    @Override
    public void selectBuilding() {
        // projectId is "" until a community result arrives; the building picker is only enabled by
        // that result.
        mView.selectBuilding(projectId);
    }

    @Override
    public void nextStep() {
        mView.nextStep(projectId, buildId, reviewType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = mActivity;

        // The branches are tested in order, so an intent carrying the city key is treated as a
        // city result even if other keys are also present.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("key_city_node_name")) {
                    AreaNode cityNode = (AreaNode) data.getSerializableExtra("key_city_node_name");
                    RetArea.AreaInfo cityInfo = cityNode.getInfo();

                    // The city label is taken from the node info's getBuildName.
                    city = cityInfo.getBuildName();
                    // Replaces the cached community list for the new city; if the extra is absent
                    // this becomes null and selectCommunity later substitutes an empty list.
                    projectInfoList = (List<RetArea.AreaInfo>) data.getSerializableExtra("key_city_project_list");

                    isEmptyCommunity = true;
                    isEmptyBuilding = true;

                    //清除已选项目名等
                    projectId = "";
                    projectName = "";

                    buildId = "";
                    buildName = "";

                    //城市切换后，要禁用选择房屋的功能
                    mView.setSelectBuildingEnable(false);
                } else if (data.hasExtra("key_project_id") && data.hasExtra("key_project_name")) {
                    projectName = data.getStringExtra("key_project_name");
                    projectId = data.getStringExtra("key_project_id");

                    // A new community clears the building, so next step stays disabled until a
                    // building is picked again.
                    isEmptyCommunity = false;
                    isEmptyBuilding = true;

                    buildId = "";
                    buildName = "";

                    mView.setSelectBuildingEnable(true);
                } else if (data.hasExtra("result_selected_house_building")) {
                    // A building result touches only the building fields; the chosen community is
                    // kept.
                    HouseBuildingBean houseBuildingBean = (HouseBuildingBean) data.getSerializableExtra("result_selected_house_building");

                    buildName = houseBuildingBean.getName();
                    buildId = houseBuildingBean.getId();

                    isEmptyBuilding = false;
                } else if (data.hasExtra("result_identity_house_success")) {
                    // Passes the result intent on to the view; setNextStepEnable below still runs
                    // afterwards.
                    mView.finish(data);
                }
            }
        }

        // Runs for every result, including cancelled ones, so labels and enable state are redrawn.
        // Example: after a new city is picked, both flags are true and the button turns off.
        setNextStepEnable();
    }

    private void setNextStepEnable() {
        boolean enable;
        if (isIdentityHouse) {
            // Example in identity mode: community and building chosen but no identity gives false;
            // once selectIdentity runs, it gives true.
            enable = !isEmptyCommunity && !isEmptyBuilding && !isEmptyIdentity;
        } else {
            enable = !isEmptyCommunity && !isEmptyBuilding;
        }
        mView.showCity(city);
        mView.showCommunity(projectName);
        mView.showBuiling(buildName);
        mView.setNextStepEnable(enable);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
