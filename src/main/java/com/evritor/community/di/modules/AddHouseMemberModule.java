/*
 * Dagger module that holds the add-member page's view and the house being edited, and derives that
 * house's use case from it.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.evritor.community.individuation.ehouse.http.rxcase.AddHouseMemberUseCase;
import com.evritor.community.individuation.ehouse.present.AddHouseMemberContract;

import dagger.Module;
import dagger.Provides;

/**
 * 添加成员页的依赖：房屋
 */
@Module
public class AddHouseMemberModule {
    private final AddHouseMemberContract.View mView;
    private final HouseBean mHouseBean;

    /**
     * Both values are stored as given. houseBean must not be null by the time the use case is
     * requested.
     */
    public AddHouseMemberModule(AddHouseMemberContract.View view, HouseBean houseBean) {
        mView = view;
        mHouseBean = houseBean;
    }

    @Provides
    AddHouseMemberContract.View view() {
        return mView;
    }

    @Provides
    HouseBean houseBean() {
        return mHouseBean;
    }

    /**
     * The method is unscoped, so each injection point gets a new use case, built from the house id
     * read at that moment.
     */
    @Provides
    AddHouseMemberUseCase addHouseMemberUseCase() {
        return new AddHouseMemberUseCase(mHouseBean.getId());
    }
}
