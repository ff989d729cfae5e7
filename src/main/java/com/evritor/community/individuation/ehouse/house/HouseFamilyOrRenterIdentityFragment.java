/*
 * Reuses the add-member form for a user who identifies as a family member or renter. Once the
 * parent view is built, it hides the unit name and both identity choices and disables submit. Its
 * own presenter contract is wrapped in the parent's AddHouseMemberContract.Presenter, so name and
 * phone edits and the add tap reach HouseFamilyOrRenterIdentityContract.Presenter. finish hands a
 * success result back to the calling activity.
 */
package com.evritor.community.individuation.ehouse.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evritor.community.individuation.ehouse.present.AddHouseMemberContract;
import com.evritor.community.individuation.ehouse.present.HouseFamilyOrRenterIdentityContract;
import com.evritor.community.utils.ViewUtil;

/**
 * 以家属或租客身份认证房屋:沿用添加成员的表单(身份已定,不显示房屋与身份选择),填写姓名和手机号后提交
 */
public class HouseFamilyOrRenterIdentityFragment extends AddHouseMemberFragment implements HouseFamilyOrRenterIdentityContract.View {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtil.gone(mTvUnitName);
        ViewUtil.gone(mRlSelectFamily);
        ViewUtil.gone(mRlSelectRenter);
        ViewUtil.gone(mIvFamily);
        ViewUtil.gone(mIvRenter);
        // Submit starts disabled whatever state the parent left it in.
        mTvSubmit.setEnabled(false);
    }

    @Override
    public void setPresenter(final HouseFamilyOrRenterIdentityContract.Presenter presenter) {
        // Passes an adapter to the inherited setPresenter(AddHouseMemberContract.Presenter)
        // overload; the argument has that type, so this call does not recurse into this method.
        setPresenter(new AddHouseMemberContract.Presenter() {
            @Override
            public void addHouseMemeber() {
                // The parent form's add action is turned into the identity submit.
                presenter.submit();
            }

            @Override
            public void selectIdentity(boolean selectFamily) {
            }

            @Override
            public void setMemberName(String name) {
                presenter.setMemberName(name);
            }

            @Override
            public void setMemberPhone(String phone) {
                presenter.setMemberPhone(phone);
            }

            @Override
            public void start() {
                presenter.start();
            }

            @Override
            public void resume() {
                presenter.resume();
            }

            @Override
            public void pause() {
                presenter.pause();
            }

            @Override
            public void destroy() {
                presenter.destroy();
            }
        });
    }

    @Override
    public void finish() {
        // The result Intent carries result_identity_house_success=true together with RESULT_OK
        // before the activity closes.
        Intent intent = new Intent();
        intent.putExtra("result_identity_house_success", true);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }
}
