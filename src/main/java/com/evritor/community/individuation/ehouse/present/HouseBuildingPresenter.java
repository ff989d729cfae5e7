package com.evritor.community.individuation.ehouse.present;

import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;
import com.evritor.community.individuation.ehouse.http.rxcase.HouseBuildingUseCase;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * 选择楼栋：加载项目的楼栋
 */
public class HouseBuildingPresenter implements HouseBuildingContract.Presenter {
    private final HouseBuildingContract.View mView;
    private final HouseBuildingUseCase mHouseBuildingUseCase;

    @Inject
    public HouseBuildingPresenter(HouseBuildingContract.View view, HouseBuildingUseCase houseBuildingUseCase) {
        mView = view;
        mHouseBuildingUseCase = houseBuildingUseCase;
    }

    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        mHouseBuildingUseCase.execute(new BuildingSubscriber(), "");
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        mHouseBuildingUseCase.dispose();
    }

    private final class BuildingSubscriber extends DisposableObserver<List<HouseBuildingBean>> {
        @Override
        public void onNext(List<HouseBuildingBean> buildingBeans) {
            if (buildingBeans.isEmpty()) {
                mView.loadFail(true);
            } else {
                mView.hideLoading();
                mView.showBuildingList(buildingBeans);
            }
        }

        @Override
        public void onError(Throwable e) {
            mView.loadFail(false);
        }

        @Override
        public void onComplete() {
        }
    }
}
