/*
 * Presenter for the my-houses page. ListPresenter runs MyHouseUseCase on start, and this class
 * forwards a non-empty list to showHouseList. The @Inject method is called once the object is
 * built and hands this presenter to the view.
 */
package com.evritor.community.individuation.ehouse.present;

import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.evritor.community.individuation.ehouse.http.rxcase.MyHouseUseCase;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的房屋：加载我认证的房屋
 */
public class MyHousePresenter extends ListPresenter<HouseBean> implements MyHouseContract.Presenter {
    private final MyHouseContract.View mView;

    @Inject
    public MyHousePresenter(MyHouseContract.View view, MyHouseUseCase myHouseUseCase) {
        super(view, myHouseUseCase);
        mView = view;
    }

    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    protected void showList(List<HouseBean> houseBeans) {
        mView.showHouseList(houseBeans);
    }
}
