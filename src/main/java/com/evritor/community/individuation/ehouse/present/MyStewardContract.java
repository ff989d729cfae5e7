/*
 * Contract for the steward page. The presenter calls the current steward, copies its id through
 * copyWechatId and switches the shown steward by position. The view shows the list or a single
 * steward, the indicator, auto play and an identity dialog.
 */
package com.evritor.community.individuation.ehouse.present;

import com.evritor.community.individuation.ehouse.bean.StewardBean;

import java.util.List;

/**
 * 我的管家
 */
public interface MyStewardContract {
    interface View extends BaseView<Presenter> {
        void callPhone(String telephone);

        void showIdentityDialog();

        void showIndicator(boolean onlyOneManager);

        void showStewardBean(StewardBean stewardBean);

        void showStewardList(List<StewardBean> stewardBeanList);

        void startAutoPlay(boolean start);
    }

    interface Presenter extends BasePresenter {
        void callphone();

        void copyWechatId();

        void showCurrentSteward(int position);
    }
}
