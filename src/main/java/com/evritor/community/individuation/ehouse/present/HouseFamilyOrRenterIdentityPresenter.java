/*
 * Handles the form where a family member or renter confirms their identity with a name and phone.
 * The setters record whether each value is empty and re-evaluate whether submit is enabled, which
 * requires both. submit copies name and phone into the use case and runs it with SubmitSubscriber,
 * which dismisses the dialog, then either toasts a welcome and finishes or maps the failure to a
 * toast. destroy disposes the use case.
 */
package com.evritor.community.individuation.ehouse.present;

import android.app.Activity;
import android.text.TextUtils;

import com.evritor.community.individuation.ehouse.bean.HouseIdentityResultBean;
import com.evritor.community.individuation.ehouse.http.rxcase.IdentityHouseFamilyOrRenterCase;
import com.evritor.community.net.exception.ApiException;
import com.onecloudmall.wende.client.R;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class HouseFamilyOrRenterIdentityPresenter implements HouseFamilyOrRenterIdentityContract.Presenter {
    private final HouseFamilyOrRenterIdentityContract.View mView;
    private final IdentityHouseFamilyOrRenterCase mHouseFamilyOrRenterCase;

    @Inject
    Activity mActivity;

    private boolean isEmptyName;
    private boolean isEmptyPhone;

    /**
     * Unlike the flags, these are not initialised and stay null until the view calls the matching
     * setter; submit is only reachable once both setters have supplied non-empty values.
     */
    private String name;
    private String phone;

    @Inject
    public HouseFamilyOrRenterIdentityPresenter(HouseFamilyOrRenterIdentityContract.View view,
                                                IdentityHouseFamilyOrRenterCase houseFamilyOrRenterCase) {
        mView = view;
        mHouseFamilyOrRenterCase = houseFamilyOrRenterCase;

        // Starting both flags true keeps submit disabled until the user has typed into each field.
        isEmptyName = true;
        isEmptyPhone = true;
    }

    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setMemberName(String name) {
        // Null and "" both count as empty; whitespace still counts as a value.
        isEmptyName = TextUtils.isEmpty(name);
        this.name = name;

        checkSubmitEnable();
    }

    @Override
    public void setMemberPhone(String phone) {
        isEmptyPhone = TextUtils.isEmpty(phone);
        this.phone = phone;

        checkSubmitEnable();
    }

    private void checkSubmitEnable() {
        mView.setSubmitEnable(!isEmptyName && !isEmptyPhone);
    }

    @Override
    public void submit() {
        mView.showDialog();

        // Values are set on the shared use case immediately before execute, so each submit sends
        // the current input.
        mHouseFamilyOrRenterCase.setName(name);
        mHouseFamilyOrRenterCase.setPhone(phone);
        mHouseFamilyOrRenterCase.execute(new SubmitSubscriber(), "");
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        if (mHouseFamilyOrRenterCase != null) {
            mHouseFamilyOrRenterCase.dispose();
        }
    }

    /**
     * Subscriber
     */
    private final class SubmitSubscriber extends DisposableObserver<HouseIdentityResultBean> {

        @Override
        public void onNext(HouseIdentityResultBean resultBean) {
            mView.dimissDialog();

            mView.showToast(mActivity.getString(R.string.toast_identity_success_welcome_home));
            mView.finish();
        }

        @Override
        public void onError(Throwable e) {
            mView.dimissDialog();

            // Only ApiException carries a code and description; every other Throwable gets the
            // generic network text.
            if (e instanceof ApiException) {
                ApiException exception = (ApiException) e;
                String errorCode = exception.getErrorCode();

                // An empty or null code is handled first, which also keeps the equals calls below
                // from running on null.
                if (TextUtils.isEmpty(errorCode)) {
                    mView.showToast(mActivity.getString(R.string.error_network));
                    return;
                }

                // For codes "006" and "005" the description is shown as-is without an emptiness
                // check; any other code shows the description if present, else the network text.
                if (errorCode.equals("006")) {
                    mView.showToast(exception.getErrorDescription());
                } else if (errorCode.equals("005")) {
                    mView.showToast(exception.getErrorDescription());
                } else if (!TextUtils.isEmpty(exception.getErrorDescription())) {
                    mView.showToast(exception.getErrorDescription());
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
    }

}
