/*
 * Runs the house-owner identity form: name, phone and a verification code, plus buttons to request
 * the code and to submit. Each edit is pushed into the presenter as it happens, so the presenter
 * holds the latest text of every field and submit and requestAuthcode need no arguments. The
 * presenter in turn drives the view. It locks or unlocks fields and buttons, updates the countdown
 * label, clears the code and shows loading or error states. On success it calls finish, which
 * returns a success flag to the calling activity.
 */
package com.evritor.community.individuation.ehouse.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evritor.community.dialog.LoadingDialogFragment;
import com.evritor.community.individuation.ehouse.base.BaseFragment;
import com.evritor.community.individuation.ehouse.present.HouseOwnerIdentityContract;
import com.evritor.community.individuation.ehouse.view.BaseConfirmDialog;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class HouseOwnerIdentityFragment extends BaseFragment implements HouseOwnerIdentityContract.View {


    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_request_auth_code)
    TextView mTvRequestAuthCode;
    @BindView(R.id.loadingView)
    LoadStateView mLoadStateView;
    @BindView(R.id.uicontainer)
    LinearLayout mUiContainer;

    /**
     * Used without a null check in both onViewCreated and onDestroyView, so setPresenter must have
     * been called before the view is created.
     */
    private HouseOwnerIdentityContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_owner_identity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        // start runs after the watchers are attached, so any text change from here on also reaches
        // the presenter.
        mPresenter.start();
    }

    private void initView() {

    }

    @OnClick({R.id.tv_submit, R.id.loadingView, R.id.tv_request_auth_code})
    public void onClick(View view) {
        // The load-state view doubles as a retry button that reruns start.
        switch (view.getId()) {
            case R.id.tv_submit:
                mPresenter.submit();
                break;

            case R.id.loadingView:
                mPresenter.start();
                break;

            case R.id.tv_request_auth_code:
                mPresenter.requestAuthcode();
                break;

        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged reports the full text after each edit. Typing 138 sends 1, then
                // 13, then 138.
                String name = editable.toString();
                mPresenter.setName(name);
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString();
                mPresenter.setPhone(phone);
            }
        });

        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String auchcode = editable.toString();
                mPresenter.setAuthcode(auchcode);
            }
        });
    }


    @Override
    public void setPresenter(HouseOwnerIdentityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void enableAuthCode(boolean enable) {
        // Only touch focus depends on the flag. Focus is moved to the code field whatever the flag
        // is, after name and phone lose theirs.
        mEtAuthCode.setFocusableInTouchMode(enable);
        mEtName.clearFocus();
        mEtPhone.clearFocus();
        mEtAuthCode.requestFocus();
    }

    @Override
    public void enableOwnerInfo(boolean enable) {
        // Stops name and phone from taking focus by touch, while their text is kept.
        mEtName.setFocusableInTouchMode(enable);
        mEtPhone.setFocusableInTouchMode(enable);
    }

    @Override
    public void enableBtnSubmit(boolean enable) {
        mTvSubmit.setEnabled(enable);
    }

    @Override
    public void enableBtnRequestAuthCode(boolean enable) {
        mTvRequestAuthCode.setEnabled(enable);
    }

    @Override
    public void showCountDown(final int countTime) {
        // A value of zero or below restores the request label, and 45 shows 45秒重新获取. The button is
        // re-enabled separately, through enableBtnRequestAuthCode.
        if (countTime <= 0) {
            mTvRequestAuthCode.setText(getString(R.string.tv_request_identity_auth_code));
        } else {
            mTvRequestAuthCode.setText(countTime + "秒重新获取");
        }
    }

    @Override
    public void clearAuthcode() {
        // Setting the text fires the watcher, so the presenter also receives an empty code through
        // setAuthcode.
        mEtAuthCode.setText("");
    }

    @Override
    public void showCallPhoneDialog(String title, final String phoneNumber) {
        // No dialog is built here. The number goes straight to Utils.callUp.
        Utils.callUp(getContext(), phoneNumber);
    }

    @Override
    public void showErrorDialog(String errorDesc) {
        // The title always names a failed code request, and errorDesc becomes the message body.
        BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("获取验证码失败",
                errorDesc, "",
                getString(R.string.btn_confirm), true);
        dialog.show(getFragmentManager());
    }

    @Override
    public void finish() {
        // The success extra uses the same key MyHouseFragment reads in onActivityResult. The host
        // activity is finished, not just this fragment.
        Intent intent = new Intent();
        intent.putExtra("result_identity_house_success", true);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showLoading() {
        // Unlike hideLoading, this does not change visibility, so the loading state is seen only
        // if the load-state view is already showing.
        mLoadStateView.loading();
    }

    @Override
    public void hideLoading() {
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(mUiContainer);
    }

    @Override
    public void loadFail(boolean isEmpty) {
        // isEmpty is ignored, so an empty result and a failure both show the failure state, and a
        // tap on it retries.
        mLoadStateView.loadDataFail();
    }


    @Override
    public void showDialog() {
        // Created once and reused. The isAdded check prevents showing the dialog twice.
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
        // Unlike the other fragments here, this has no null check, so it relies on setPresenter
        // having been called.
        mPresenter.destroy();
    }


}
