/*
 * Loads and shows the members of a house, with owner-only add and delete actions. start shows a
 * loading state and runs the members use case. MembersSubscriber turns the result into the list,
 * the unit label and the add-member view, or into a load failure. Deleting takes two steps:
 * showDeleteDialog remembers the member and asks for confirmation, then deleteHouseMember sends
 * that member's id, and on success start is called again to reload the list.
 */
package com.evritor.community.individuation.ehouse.present;

import android.app.Activity;
import android.text.TextUtils;

import com.evritor.community.individuation.ehouse.bean.HouseAllMembersBean;
import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.evritor.community.individuation.ehouse.bean.HouseMemberBean;
import com.evritor.community.individuation.ehouse.http.rxcase.DeleteHouseMemberUseCase;
import com.evritor.community.interactor.UseCase;
import com.evritor.community.net.exception.ApiException;
import com.onecloudmall.wende.client.R;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class HouseMembersPresenter implements HouseMembersContract.Presenter {
    private final HouseMembersContract.View mView;
    /**
     * A generic use case; its results are consumed by MembersSubscriber as HouseAllMembersBean.
     */
    private final UseCase mHouseMembersUseCase;
    private final DeleteHouseMemberUseCase mDeleteHouseMemberUseCase;
    private final HouseBean mHouseBean;

    @Inject
    Activity mActivity;

    /**
     * Set only by showDeleteDialog for owners; deleteHouseMember reads it, so it must be called
     * after a confirmed dialog.
     */
    private HouseMemberBean deleteMemberBean;

    @Inject
    public HouseMembersPresenter(HouseMembersContract.View view,
                                 UseCase houseMembersUseCase,
                                 HouseBean houseBean, DeleteHouseMemberUseCase deleteHouseMemberUseCase) {
        mView = view;
        mHouseMembersUseCase = houseMembersUseCase;
        mHouseBean = houseBean;
        mDeleteHouseMemberUseCase = deleteHouseMemberUseCase;
    }

    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Runs on the first load and on every reload after a successful delete.
        mView.showLoading();
        mHouseMembersUseCase.execute(new MembersSubscriber(), "");
    }

    @Override
    public void addHouseMember() {
        mView.addHouseMember(mHouseBean);
    }

    @Override
    public void showDeleteDialog(HouseMemberBean memberBean) {
        // For a non-owner nothing happens: no dialog is shown and the remembered member stays
        // unchanged.
        if (mHouseBean.isOwner()) {
            deleteMemberBean = memberBean;

            mView.showDeleteDialog(deleteMemberBean.getCustName());
        }
    }

    @Override
    public void deleteHouseMember() {
        mView.showDialog();

        mDeleteHouseMemberUseCase.setId(deleteMemberBean.getId());
        mDeleteHouseMemberUseCase.execute(new DeleteHouseMemberSubscriber(), "");
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        if (mHouseMembersUseCase != null) {
            mHouseMembersUseCase.dispose();
        }
    }

    private final class MembersSubscriber extends DisposableObserver<HouseAllMembersBean> {

        @Override
        public void onNext(HouseAllMembersBean houseAllMembersBean) {
            // loadFail(true) is used for a null or empty people list and for error code "001";
            // every other failure uses loadFail(false).
            if (houseAllMembersBean == null) {
                mView.loadFail(false);
            } else {
                if (houseAllMembersBean.getPeoples() == null || houseAllMembersBean.getPeoples().isEmpty()) {
                    mView.loadFail(true);
                } else {
                    mView.hideLoading();
                    // The label is the project name and the unit name joined with no separator.
                    mView.showUnitName(houseAllMembersBean.getProjectName() + houseAllMembersBean.getUnitName());
                    mView.showMembers(houseAllMembersBean.getPeoples());

                    // Only owners are shown the add-member entry, matching the owner check on
                    // delete.
                    mView.showAddMemberView(mHouseBean.isOwner());
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof ApiException) {
                ApiException exception = (ApiException) e;

                // The empty code is checked first so equals is never called on a null code.
                if (TextUtils.isEmpty(exception.getErrorCode())) {
                    mView.loadFail(false);
                } else if (exception.getErrorCode().equals("001")) {
                    mView.loadFail(true);
                } else {
                    mView.loadFail(false);
                }
            } else {
                mView.loadFail(false);
            }
        }

        @Override
        public void onComplete() {

        }
    }

    private final class DeleteHouseMemberSubscriber extends DisposableObserver<String> {

        @Override
        public void onNext(String s) {
            mView.dimissDialog();

            // Reloads from the server rather than removing the row locally, so the list matches
            // the server after a delete.
            start();
        }

        @Override
        public void onError(Throwable e) {
            mView.dimissDialog();

            // Every delete failure shows the same network error text; the ApiException details are
            // not read here.
            mView.showToast(mActivity.getString(R.string.error_network));
        }

        @Override
        public void onComplete() {

        }
    }

}
