/*
 * Contract for the house members page. The view shows the members and the unit name, can hide the
 * add entry, and asks for confirmation by member name before a delete. deleteHouseMember has no
 * parameter, so the presenter has to remember the member it was given in showDeleteDialog.
 */
package com.evritor.community.individuation.ehouse.present;

import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.evritor.community.individuation.ehouse.bean.HouseMemberBean;

import java.util.List;

/**
 * 房屋成员页
 */
public interface HouseMembersContract {
    interface View extends BaseView<Presenter> {
        void addHouseMember(HouseBean houseBean);

        void showAddMemberView(boolean isShow);

        void showDeleteDialog(String memberName);

        void showMembers(List<HouseMemberBean> houseMembers);

        void showUnitName(String unitName);
    }

    interface Presenter extends BasePresenter {
        void addHouseMember();

        void deleteHouseMember();

        void showDeleteDialog(HouseMemberBean memberBean);
    }
}
