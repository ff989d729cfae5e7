/*
 * Contract for the building picker. Its presenter has only the BasePresenter lifecycle, and the
 * loaded buildings reach the view through showBuildingList.
 */
package com.evritor.community.individuation.ehouse.present;

import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;

import java.util.List;

/**
 * 选择楼栋
 */
public interface HouseBuildingContract {
    interface View extends BaseView<Presenter> {
        void showBuildingList(List<HouseBuildingBean> buildingBeanList);
    }

    interface Presenter extends BasePresenter {
    }
}
