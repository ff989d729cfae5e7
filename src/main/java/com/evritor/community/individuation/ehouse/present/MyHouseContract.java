/*
 * Contract for the my-houses page. The presenter has only lifecycle methods, and the result
 * reaches the view as a list of HouseBean.
 */
package com.evritor.community.individuation.ehouse.present;

import com.evritor.community.individuation.ehouse.bean.HouseBean;

import java.util.List;

/**
 * 我的房屋
 */
public interface MyHouseContract {
    interface View extends BaseView<Presenter> {
        void showHouseList(List<HouseBean> houseBeans);
    }

    interface Presenter extends BasePresenter {
    }
}
