/*
 * Drives a house owner verification screen: it records the name, phone and code typed into the
 * view, requests a verification code, and then submits the owner identity, with an optional step
 * that confirms the code first. start fetches a property service number first, and a failed code
 * request can later offer that number in a call dialog. Flags set by the setters and by the
 * response observers decide which fields and buttons the view enables, so a successful code
 * request unlocks code entry and starts a 60 second resend countdown. Each request shows a dialog
 * that its observer dismisses, and destroy disposes three of the use cases and the countdown.
 */
package com.evritor.community.individuation.ehouse.present;

import android.app.Activity;
import android.text.TextUtils;

import com.evritor.community.individuation.ehouse.bean.HouseIdentityAuthCodeResultBean;
import com.evritor.community.individuation.ehouse.bean.HouseIdentityResultBean;
import com.evritor.community.individuation.ehouse.http.rxcase.HouseIdentityConfirmAuthCodeCase;
import com.evritor.community.individuation.ehouse.http.rxcase.HouseIdentityRequestAuthCodeCase;
import com.evritor.community.individuation.ehouse.http.rxcase.IdentityHouseOwnerUseCase;
import com.evritor.community.individuation.ehouse.http.rxcase.PropertyServiceNumberUseCase;
import com.evritor.community.interactor.UseCase;
import com.evritor.community.net.exception.ApiException;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * @description 房主身份验证逻辑
 */
public class HouseOwnerIdentityPresenter implements HouseOwnerIdentityContract.Presenter {

    private final HouseOwnerIdentityContract.View mView;
    private final UseCase mNumberUseCase;
    private final HouseIdentityRequestAuthCodeCase mRequestAuthCodeCase;
    private final HouseIdentityConfirmAuthCodeCase mConfirmAuthCodeCase;
    private final IdentityHouseOwnerUseCase mIdentityHouseOwnerUseCase;
    /**
     * Filled only by ServiceNumberSubscriber.onNext and read by RequestSubscriber when choosing
     * between a plain error dialog and a call dialog.
     */
    private String propertyServiceNumber;   //物业服务电话

    /**
     * The empty flags start true and are recomputed on every setter call; requestAuthCodeSuccess
     * is set only after a successful code request and cleared again when the name or phone
     * changes.
     */
    private boolean isEmptyName, isEmptyPhone, isEmptyAuthcode, requestAuthCodeSuccess, confirmAuthCodeSuccess;
    private String name, phone, authcode;

    /**
     * Both the first value shown and the value each tick is subtracted from; the tick count in
     * startResendCountDown is the literal 61, not derived from this field.
     */
    private int startTime = 60;//倒计时开始的时间
    /**
     * Kept so destroy can stop a countdown that is still running.
     */
    private DisposableSubscriber<Long> resendSubscriber;

    /**
     * Field injected and used here only to resolve string resources for toasts.
     */
    @Inject
    Activity mActivity;

    @Inject
    public HouseOwnerIdentityPresenter(HouseOwnerIdentityContract.View view, PropertyServiceNumberUseCase numberUseCase,
                                       HouseIdentityRequestAuthCodeCase requestAuthCodeCase, HouseIdentityConfirmAuthCodeCase confirmAuthCodeCase,
                                       IdentityHouseOwnerUseCase identityHouseOwnerUseCase) {
        this.mView = view;
        this.mNumberUseCase = numberUseCase;
        this.mRequestAuthCodeCase = requestAuthCodeCase;
        this.mConfirmAuthCodeCase = confirmAuthCodeCase;
        this.mIdentityHouseOwnerUseCase = identityHouseOwnerUseCase;

        // confirmAuthCodeSuccess starts true, so submit goes straight to identityHouseOwner; the
        // confirm request runs only while the flag is false.
        isEmptyName = true;
        isEmptyPhone = true;
        isEmptyAuthcode = true;
        requestAuthCodeSuccess = false;
        confirmAuthCodeSuccess = true;
    }

    /**
     * Method injection runs after the constructor, so the view is handed a fully built presenter.
     */
    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        // Loading stays visible until ServiceNumberSubscriber reports either a number or an error.
        mNumberUseCase.execute(new ServiceNumberSubscriber(), "");
    }

    @Override
    public void setName(String name) {
        isEmptyName = TextUtils.isEmpty(name);
        this.name = name;
        // A code already sent was requested for the old name, so editing it clears the code, locks
        // code entry and submit, and a new request is needed before submit can be enabled again.
        if (requestAuthCodeSuccess) {
            mView.clearAuthcode();
            mView.enableAuthCode(false);
            requestAuthCodeSuccess = false;
            mView.enableBtnSubmit(false);
        }
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
        isEmptyPhone = TextUtils.isEmpty(phone);
        // Same reset as in setName: a changed phone makes the sent code stale.
        if (requestAuthCodeSuccess) {
            mView.clearAuthcode();
            mView.enableAuthCode(false);
            mView.enableBtnSubmit(false);
            requestAuthCodeSuccess = false;
        }
    }

    @Override
    public void setAuthcode(String authcode) {
        isEmptyAuthcode = TextUtils.isEmpty(authcode);
        this.authcode = authcode;
        // Example: after a successful request, typing one character enables submit; an empty
        // field, or no successful request yet, keeps it disabled.
        if (requestAuthCodeSuccess && !isEmptyAuthcode) {
            mView.enableBtnSubmit(true);
        } else {
            mView.enableBtnSubmit(false);
        }
    }

    @Override
    public void requestAuthcode() {
        // Name is checked before phone, so only the first missing field is reported.
        if (isEmptyName) {
            mView.showToast(mActivity.getString(R.string.toast_input_owner_name));
        } else if (isEmptyPhone) {
            mView.showToast(mActivity.getString(R.string.toast_input_owner_phone));
        } else {
            mView.showDialog();
            mRequestAuthCodeCase.setName(name);
            mRequestAuthCodeCase.setPhone(phone);
            // The dialog opened above is dismissed by RequestSubscriber on both success and error.
            mRequestAuthCodeCase.execute(new RequestSubscriber(), "");
        }
    }

    @Override
    public void submit() {
        mView.showDialog();
        if (confirmAuthCodeSuccess) {
            identityHouseOwner();
        } else {
            mConfirmAuthCodeCase.setPhone(phone);
            mConfirmAuthCodeCase.setAuthCode(authcode);
            mConfirmAuthCodeCase.execute(new ConfirmSubscriber(), "");
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        if (mNumberUseCase != null) {
            mNumberUseCase.dispose();
        }

        if (mRequestAuthCodeCase != null) {
            mRequestAuthCodeCase.dispose();
        }

        if (mConfirmAuthCodeCase != null) {
            mConfirmAuthCodeCase.dispose();
        }

        if (resendSubscriber != null) {
            resendSubscriber.dispose();
        }
    }

    /**
     * Sends the collected fields with review type "1"; the dialog opened by submit is dismissed by
     * IdentitySubscriber.
     */
    private void identityHouseOwner() {
        mIdentityHouseOwnerUseCase.setPhone(phone);
        mIdentityHouseOwnerUseCase.setName(name);
        mIdentityHouseOwnerUseCase.setAuthcode(authcode);
        mIdentityHouseOwnerUseCase.setReviewType("1");
        mIdentityHouseOwnerUseCase.execute(new IdentitySubscriber(), "");
    }

    private void startResendCountDown() {
        // The view gets 60 at once and then again from the first tick, because the interval starts
        // with no delay.
        mView.showCountDown(startTime);

        resendSubscriber = new DisposableSubscriber<Long>() {

            @Override
            public void onNext(Long aLong) {
                LogUtil.i("ContentValues", "countdown:" + aLong);
                mView.showCountDown(aLong.intValue());
            }

            @Override
            public void onError(Throwable t) {
                // Errors are only printed, so the view stays at the last count and the owner info
                // stays locked.
                t.printStackTrace();
            }

            @Override
            public void onComplete() {
                LogUtil.i("ContentValues", "onCompleted");
                // Forces the display to zero and unlocks the owner info that
                // RequestSubscriber.onNext locked.
                mView.showCountDown(0);
                mView.enableOwnerInfo(true);
                mView.enableBtnRequestAuthCode(true);
            }
        };
        //倒计时60秒
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(60 + 1)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Trace: interval emits 0, 1, 2 and so on each second, take(61) stops
                        // after 60, and with startTime 60 this map yields 60 down to 0; ticks are
                        // produced on a new thread and delivered on the main thread because they
                        // touch the view.
                        return startTime - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resendSubscriber);
    }

    /**
     * Handles the service number fetched in start; success and error both end loading, keep code
     * entry disabled and enable the request button, but only success stores the number.
     */
    private final class ServiceNumberSubscriber extends DisposableObserver<String> {

        @Override
        public void onError(Throwable e) {
            mView.hideLoading();
            mView.enableAuthCode(false);
            mView.enableBtnRequestAuthCode(true);
            LogUtil.i("ContentValues", "号码错误");
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(String schoolPhone) {
            // Stored for RequestSubscriber, which offers it in a call dialog for error codes 101
            // and 102.
            propertyServiceNumber = schoolPhone;
            mView.hideLoading();
            mView.enableAuthCode(false);
            mView.enableBtnRequestAuthCode(true);
        }
    }

    private final class RequestSubscriber extends DisposableObserver<HouseIdentityAuthCodeResultBean> {

        @Override
        public void onError(Throwable e) {
            mView.dimissDialog();
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                // An ApiException without a code is treated like any non-API failure and shows the
                // network message.
                if (TextUtils.isEmpty(apiException.getErrorCode())) {
                    mView.showToast(mActivity.getString(R.string.error_network));
                    return;
                }
                // For 101 and 102 the server description goes into a dialog, with a call option
                // only when a service number was fetched; any other code shows the description as
                // a toast.
                if (apiException.getErrorCode().equals("101") || apiException.getErrorCode().equals("102")) {
                    if (TextUtils.isEmpty(propertyServiceNumber)) {
                        mView.showErrorDialog(apiException.getErrorDescription());
                    } else {
                        mView.showCallPhoneDialog(apiException.getErrorDescription(), propertyServiceNumber);
                    }
                } else {
                    mView.showToast(apiException.getErrorDescription());
                }
            } else {
                mView.showToast(mActivity.getString(R.string.error_network));
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(HouseIdentityAuthCodeResultBean resultBean) {
            mView.dimissDialog();
            mView.showToast(mActivity.getString(R.string.toast_auth_code_sended_success));

            mView.enableAuthCode(true);
            mView.enableOwnerInfo(false);
            mView.enableBtnRequestAuthCode(true);
            // Set before the countdown starts, so from now on setName and setPhone can invalidate
            // the sent code.
            requestAuthCodeSuccess = true;
            startResendCountDown();
        }
    }

    private final class ConfirmSubscriber extends DisposableObserver<String> {

        @Override
        public void onError(Throwable e) {
            mView.dimissDialog();
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                if (TextUtils.isEmpty(apiException.getErrorCode())) {
                    mView.showToast(mActivity.getString(R.string.error_network));
                    return;
                }
                // Only 112 and 113 show the server description; every other code falls back to the
                // network message.
                if (apiException.getErrorCode().equals("112")) {
                    mView.showToast(apiException.getErrorDescription());
                } else if (apiException.getErrorCode().equals("113")) {
                    mView.showToast(apiException.getErrorDescription());
                } else {
                    mView.showToast(mActivity.getString(R.string.error_network));
                }

            } else {
                mView.showToast(mActivity.getString(R.string.error_network));
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(String o) {
            // The dialog from submit stays open here, since identityHouseOwner continues the same
            // flow and IdentitySubscriber dismisses it.
            mView.enableOwnerInfo(false);
            mView.enableAuthCode(false);
            confirmAuthCodeSuccess = true;
            identityHouseOwner();
        }
    }

    private final class IdentitySubscriber extends DisposableObserver<HouseIdentityResultBean> {

        @Override
        public void onError(Throwable e) {
            mView.dimissDialog();
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                // Unlike the other observers, an empty code here shows the server description
                // instead of the network message.
                if (TextUtils.isEmpty(apiException.getErrorCode())) {
                    mView.showToast(apiException.getErrorDescription());
                } else if (apiException.getErrorCode().equals("112")) {
                    mView.showToast(apiException.getErrorDescription());
                } else if (apiException.getErrorCode().equals("113")) {
                    mView.showToast(apiException.getErrorDescription());
                } else if (apiException.getErrorCode().equals("002")) {
                    mView.showToast(apiException.getErrorDescription());
                } else if (apiException.getErrorCode().equals("003")) {
                    mView.showToast(apiException.getErrorDescription());
                } else if (apiException.getErrorCode().equals("004")) {
                    mView.showToast(apiException.getErrorDescription());
                } else if (apiException.getErrorCode().equals("005")) {
                    mView.showToast(apiException.getErrorDescription());
                } else if (apiException.getErrorCode().equals("006")) {
                    mView.showToast(apiException.getErrorDescription());
                } else {
                    mView.showToast(mActivity.getString(R.string.error_network));
                }
            } else {
                mView.showToast(mActivity.getString(R.string.error_network));
            }
            // Runs after every error branch so the user can edit the fields and try again.
            mView.enableOwnerInfo(true);
            mView.enableAuthCode(true);
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(HouseIdentityResultBean resultBean) {
            mView.dimissDialog();
            mView.showToast(mActivity.getString(R.string.toast_identity_success_welcome_home));
            // On success the screen closes itself after the welcome toast.
            mView.finish();
        }
    }
}
