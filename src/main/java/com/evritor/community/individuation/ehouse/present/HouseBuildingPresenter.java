/*
 * Presenter for the building picker. ListPresenter runs HouseBuildingUseCase on start, and this
 * class only forwards a non-empty list to showBuildingList. The @Inject method is called after
 * constructor injection and registers this presenter with the view, so the view gets it without
 * passing it by hand.
 */
package com.evritor.community.individuation.ehouse.present;

import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;
import com.evritor.community.individuation.ehouse.http.rxcase.HouseBuildingUseCase;

import java.util.List;

import javax.inject.Inject;

/**
 * 选择楼栋：加载项目的楼栋
 */
public class HouseBuildingPresenter extends ListPresenter<HouseBuildingBean> implements HouseBuildingContract.Presenter {
    private final HouseBuildingContract.View mView;

    @Inject
    public HouseBuildingPresenter(HouseBuildingContract.View view, HouseBuildingUseCase houseBuildingUseCase) {
        super(view, houseBuildingUseCase);
        mView = view;
    }

    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    protected void showList(List<HouseBuildingBean> buildingBeans) {
        mView.showBuildingList(buildingBeans);
    }
}
