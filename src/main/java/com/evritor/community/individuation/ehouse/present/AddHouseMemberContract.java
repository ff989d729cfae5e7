/*
 * Contract for the add-member page. The presenter collects identity, name and phone and adds the
 * member. The view reflects the chosen identity, turns submit on or off, shows the unit name and
 * closes through finish.
 */
package com.evritor.community.individuation.ehouse.present;

/**
 * 业主添加家属或租客
 */
public interface AddHouseMemberContract {
    interface View extends BaseView<Presenter> {
        void finish();

        void selectIdentity(boolean isFamily);

        void setSubmitEnable(boolean enable);

        void showUnitName(String unitName);
    }

    interface Presenter extends BasePresenter {
        void addHouseMemeber();

        void selectIdentity(boolean selectFamily);

        void setMemberName(String name);

        void setMemberPhone(String phone);
    }
}
