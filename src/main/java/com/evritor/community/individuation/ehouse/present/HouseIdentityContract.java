/*
 * Contract for house identification. The presenter walks the user through city, community,
 * building and identity, and the view shows each choice as it is made. The view also switches
 * building selection and the next step on or off. nextStep gives the view projectId, buildId and
 * reviewType for the following page. selectIdentity takes a HouseIdentitySelectEvent, results of
 * screens opened by the page arrive through onActivityResult, and finish returns a result Intent.
 */
package com.evritor.community.individuation.ehouse.present;

import android.content.Intent;

import com.evritor.community.data.RetArea;
import com.evritor.community.individuation.ehouse.house.HouseIdentitySelectEvent;

import java.util.List;

/**
 * 房屋认证：选城市、小区、楼栋与身份
 */
public interface HouseIdentityContract {
    interface View extends BaseView<Presenter> {
        void finish(Intent resultIntent);

        void nextStep(String projectId, String buildId, String reviewType);

        void selectBuilding(String projectId);

        void selectCommunity(List<RetArea.AreaInfo> projectInfoList, String city);

        void setNextStepEnable(boolean enable);

        void setSelectBuildingEnable(boolean enable);

        void showBuiling(String buildName);

        void showCity(String city);

        void showCommunity(String communityName);

        void showIdentityView(boolean isIdentityHouse);

        void showReviewType(String reviewName);
    }

    interface Presenter extends BasePresenter {
        void nextStep();

        void selectBuilding();

        void selectCommunity();

        void selectIdentity(HouseIdentitySelectEvent event);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
