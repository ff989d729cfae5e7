/*
 * Drives the form for adding a person to a house. The view pushes name and phone text in, and the
 * presenter tracks whether each is blank, enabling submit only when both hold text. A
 * family/renter toggle sets the review type sent with the request. On submit the stored fields are
 * copied into the use case and run with AddMemberSubscriber, which closes the progress dialog and
 * then either toasts success and finishes the screen or toasts an error; destroy disposes the use
 * case.
 */
package com.evritor.community.individuation.ehouse.present;

import android.app.Activity;
import android.text.TextUtils;

import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.evritor.community.individuation.ehouse.bean.HouseIdentityResultBean;
import com.evritor.community.individuation.ehouse.http.rxcase.AddHouseMemberUseCase;
import com.evritor.community.net.exception.ApiException;
import com.onecloudmall.wende.client.R;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class AddHouseMemberPresenter implements AddHouseMemberContract.Presenter {
    private final AddHouseMemberContract.View mView;
    private final AddHouseMemberUseCase mAddHouseMemberUseCase;

    /**
     * Field-injected after the constructor runs; it is read only inside subscriber callbacks to
     * load string resources, so those callbacks rely on injection having completed.
     */
    @Inject
    Activity mActivity;

    private final HouseBean mHouseBean;
    /**
     * Holds "2" while family is selected and "3" otherwise; it is copied into the use case on
     * submit.
     */
    private String reviewType;
    private String name;
    private String phone;

    /**
     * Both start true so submit stays disabled until each field has received non-empty text.
     */
    private boolean isEmptyName;
    private boolean isEmptyPhone;

    @Inject
    public AddHouseMemberPresenter(AddHouseMemberContract.View view,
                                   AddHouseMemberUseCase addHouseMemberUseCase,
                                   HouseBean houseBean) {
        mView = view;
        mAddHouseMemberUseCase = addHouseMemberUseCase;

        mHouseBean = houseBean;

        // Matches start(), which tells the view family is selected, so the stored type and the
        // shown toggle agree before any tap.
        reviewType = "2";

        name = "";
        phone = "";

        isEmptyName = true;
        isEmptyPhone = true;
    }

    /**
     * Method injection runs after the constructor and field injection, registering this presenter
     * with its view.
     */
    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showUnitName(mHouseBean.getUnitName());
        mView.selectIdentity(true);
    }

    @Override
    public void setMemberName(String name) {
        // TextUtils.isEmpty treats null and "" as empty, but a whitespace-only value such as " "
        // counts as filled.
        isEmptyName = TextUtils.isEmpty(name);
        this.name = name;

        checkEnable();
    }

    @Override
    public void setMemberPhone(String phone) {
        isEmptyPhone = TextUtils.isEmpty(phone);
        this.phone = phone;

        checkEnable();
    }

    private void checkEnable() {
        // Example: name "Li" with phone "" gives false; once the phone gets any non-empty text,
        // both flags are false and the button is enabled.
        mView.setSubmitEnable(!isEmptyName && !isEmptyPhone);
    }

    @Override
    public void selectIdentity(boolean selectFamily) {
        if (selectFamily) {
            reviewType = "2";
        } else {
            reviewType = "3";
        }

        mView.selectIdentity(selectFamily);
    }

    @Override
    public void addHouseMemeber() {
        mView.showDialog();

        // The setters run right before execute, so the request carries the latest text and toggle
        // state.
        mAddHouseMemberUseCase.setReviewType(reviewType);
        mAddHouseMemberUseCase.setCustName(name);
        mAddHouseMemberUseCase.setCustPhone(phone);
        mAddHouseMemberUseCase.execute(new AddMemberSubscriber(), "");
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        if (mAddHouseMemberUseCase != null) {
            mAddHouseMemberUseCase.dispose();
        }
    }

    /**
     * 添加成员
     */
    private final class AddMemberSubscriber extends DisposableObserver<HouseIdentityResultBean> {

        @Override
        public void onNext(HouseIdentityResultBean resultBean) {
            mView.dimissDialog();

            mView.showToast(mActivity.getString(R.string.toast_add_member_success));
            mView.finish();
        }

        @Override
        public void onError(Throwable e) {
            mView.dimissDialog();

            String message;

            // The server's description is preferred; an ApiException with an empty description, or
            // any other Throwable, falls back to the generic failure string.
            if (e instanceof ApiException) {
                ApiException exception = (ApiException) e;
                message = exception.getErrorDescription();

                if (TextUtils.isEmpty(message)) {
                    message = mActivity.getString(R.string.toast_add_member_fail);
                }
            } else {
                message = mActivity.getString(R.string.toast_add_member_fail);
            }

            mView.showToast(message);
        }

        @Override
        public void onComplete() {

        }
    }

}
