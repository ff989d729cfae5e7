package com.evritor.community.individuation.ehouse.present;

/**
 * 以家属或租客身份认证房屋
 */
public interface HouseFamilyOrRenterIdentityContract {
    interface View extends BaseView<Presenter> {
        void finish();

        void setSubmitEnable(boolean enable);
    }

    interface Presenter extends BasePresenter {
        void setMemberName(String name);

        void setMemberPhone(String phone);

        void submit();
    }
}
