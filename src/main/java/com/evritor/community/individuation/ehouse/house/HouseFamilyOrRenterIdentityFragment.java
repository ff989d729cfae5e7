package com.evritor.community.individuation.ehouse.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.present.HouseFamilyOrRenterIdentityContract;
import com.evritor.community.utils.ToastUtil;
import com.onecloudmall.wende.client.R;

/**
 * 以家属或租客身份认证房屋:填写姓名和手机号后提交
 */
public class HouseFamilyOrRenterIdentityFragment extends BaseFragment implements HouseFamilyOrRenterIdentityContract.View {
    @BindView(R.id.et_member_name)
    EditText mEtMemberName;
    @BindView(R.id.et_member_phone)
    EditText mEtMemberPhone;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    private HouseFamilyOrRenterIdentityContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_family_or_renter_identity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvSubmit.setEnabled(false);
        mEtMemberName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setMemberName(editable.toString());
            }
        });
        mEtMemberPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setMemberPhone(editable.toString());
            }
        });
        mPresenter.start();
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        mPresenter.submit();
    }

    @Override
    public void setPresenter(HouseFamilyOrRenterIdentityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setSubmitEnable(boolean enable) {
        mTvSubmit.setEnabled(enable);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("result_identity_house_success", true);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadFail(boolean isEmpty) {
    }

    @Override
    public void showDialog() {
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
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
