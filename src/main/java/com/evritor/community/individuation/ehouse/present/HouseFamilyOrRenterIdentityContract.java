/*
 * Contract for identifying as a family member or renter. The presenter takes the name and phone
 * and sends them on submit. The view turns submit on or off, shows a wait dialog or a toast, and
 * closes through finish.
 */
package com.evritor.community.individuation.ehouse.present;

/**
 * 以家属或租客身份认证房屋;页面沿用添加成员页(已是BaseView&lt;AddHouseMemberContract.Presenter&gt;),故View只列所用的方法
 */
public interface HouseFamilyOrRenterIdentityContract {
    interface View {
        void setPresenter(Presenter presenter);

        void finish();

        void setSubmitEnable(boolean enable);

        void showDialog();

        void dimissDialog();

        void showToast(String toast);
    }

    interface Presenter extends BasePresenter {
        void setMemberName(String name);

        void setMemberPhone(String phone);

        void submit();
    }
}
