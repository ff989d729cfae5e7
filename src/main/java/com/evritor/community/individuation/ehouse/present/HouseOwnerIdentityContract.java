/*
 * Contract for owner identification by code. The presenter takes name, phone and code, requests
 * the code and submits. The view switches the inputs and buttons on or off, shows a countdown
 * value and errors, offers a call-phone dialog, and can clear the entered code.
 */
package com.evritor.community.individuation.ehouse.present;

/**
 * 以业主身份认证房屋(短信验证码)
 */
public interface HouseOwnerIdentityContract {
    interface View extends BaseView<Presenter> {
        void clearAuthcode();

        void enableAuthCode(boolean enable);

        void enableBtnRequestAuthCode(boolean enable);

        void enableBtnSubmit(boolean enable);

        void enableOwnerInfo(boolean enable);

        void finish();

        void showCallPhoneDialog(String title, String phoneNumber);

        void showCountDown(int countTime);

        void showErrorDialog(String errorDesc);
    }

    interface Presenter extends BasePresenter {
        void requestAuthcode();

        void setAuthcode(String authcode);

        void setName(String name);

        void setPhone(String phone);

        void submit();
    }
}
