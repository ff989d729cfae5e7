/*
 * Acts as the passive view of an add-member presenter. Every tap and every text edit is forwarded
 * to the presenter. The presenter calls back to show the unit name, mark the chosen identity,
 * enable submit, show or dismiss the loading dialog, show toasts and close the screen. mPresenter
 * is set only through setPresenter and is used in onViewCreated without a null check, so it must
 * be assigned before the view is created. On success, finish returns RESULT_OK with a boolean flag
 * extra to the caller, and the presenter is destroyed together with the fragment's view.
 */
package com.evritor.community.individuation.ehouse.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.present.AddHouseMemberContract;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

public class AddHouseMemberFragment extends BaseFragment implements AddHouseMemberContract.View {


    @BindView(R.id.tv_unit_name)
    TextView mTvUnitName;
    @BindView(R.id.rl_select_family)
    RelativeLayout mRlSelectFamily;
    @BindView(R.id.rl_select_renter)
    RelativeLayout mRlSelectRenter;
    @BindView(R.id.iv_family)
    ImageView mIvFamily;
    @BindView(R.id.iv_renter)
    ImageView mIvRenter;
    @BindView(R.id.et_member_name)
    EditText mEtMemberName;
    @BindView(R.id.et_member_phone)
    EditText mEtMemberPhone;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Assigned by setPresenter; onViewCreated, onClick and both text watchers dereference it
     * unchecked.
     */
    private AddHouseMemberContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_house_member;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        // Called after initEvent, so the text watchers are already registered when the presenter
        // starts.
        mPresenter.start();
    }

    private void initView() {

    }

    @OnClick({R.id.tv_submit, R.id.rl_select_family, R.id.rl_select_renter})
    public void onClick(View view) {
        // The identity taps pass true for family and false for renter; the marks change only when
        // the presenter calls selectIdentity back.
        switch (view.getId()) {
            case R.id.tv_submit:
                mPresenter.addHouseMemeber();
                break;
            case R.id.rl_select_family:
                mPresenter.selectIdentity(true);
                break;
            case R.id.rl_select_renter:
                mPresenter.selectIdentity(false);
                break;
        }
    }

    private void initEvent() {
        mEtMemberName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged gives the whole current text, so the presenter always holds the
                // latest value; after clearing, that value is an empty string.
                String name = editable.toString();
                mPresenter.setMemberName(name);
            }
        });

        mEtMemberPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern as the name field: the full current phone text goes to the
                // presenter on each edit.
                String phone = editable.toString();
                mPresenter.setMemberPhone(phone);
            }
        });
    }

    @Override
    public void setPresenter(AddHouseMemberContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showUnitName(String unitName) {
        mTvUnitName.setText(unitName);
    }

    @Override
    public void selectIdentity(boolean isFamily) {
        // Exactly one of the two check icons is visible after each call; the other becomes
        // invisible, keeping its space.
        if (isFamily) {
            ViewUtil.visiable(mIvFamily);
            ViewUtil.invisible(mIvRenter);
        } else {
            ViewUtil.invisible(mIvFamily);
            ViewUtil.visiable(mIvRenter);
        }
    }

    @Override
    public void setSubmitEnable(boolean enalbe) {

        mTvSubmit.setEnabled(enalbe);
    }

    @Override
    public void finish() {
        // The caller detects success through the "result_add_house_member_success" extra set to
        // true.
        Intent intent = new Intent();
        intent.putExtra("result_add_house_member_success", true);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        // Finishes the hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(boolean showFailState) {

    }

    @Override
    public void showDialog() {
        // The dialog is created lazily and reused; the isAdded check keeps a second call from
        // showing it twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialogFragment();
        }
        if (!mLoadingDialog.isAdded()) {
            mLoadingDialog.show(getFragmentManager(), "");
        }
    }

    @Override
    public void dimissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state, where a plain dismiss would throw.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.shwoBottomToast(getActivity(), toast);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a fragment whose presenter was never assigned.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
