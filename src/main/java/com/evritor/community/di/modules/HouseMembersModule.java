/*
 * Dagger module for the house members page, binding the view, the house itself and a members use
 * case derived from that house's id.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.evritor.community.individuation.ehouse.http.rxcase.HouseMembersUseCase;
import com.evritor.community.individuation.ehouse.present.HouseMembersContract;
import com.evritor.community.interactor.UseCase;

import dagger.Module;
import dagger.Provides;

/**
 * 房屋成员页的依赖：房屋
 */
@Module
public class HouseMembersModule {
    private final HouseMembersContract.View mView;
    private final HouseBean mHouseBean;

    public HouseMembersModule(HouseMembersContract.View view, HouseBean houseBean) {
        mView = view;
        mHouseBean = houseBean;
    }

    @Provides
    HouseMembersContract.View view() {
        return mView;
    }

    @Provides
    HouseBean houseBean() {
        return mHouseBean;
    }

    /**
     * Bound as the base UseCase type, so consumers ask for UseCase. A new HouseMembersUseCase is
     * made per injection and needs mHouseBean to be non-null.
     */
    @Provides
    UseCase houseMembersUseCase() {
        return new HouseMembersUseCase(mHouseBean.getId());
    }
}
