/*
 * Loads a list of stewards through a use case and shows one at a time, cycling through them by
 * position, with auto-play only when more than one exists. The selected steward, first the head of
 * the list and later whatever showCurrentSteward picks, is what callphone and copyWechatId act on,
 * so both need a successful load first.
 */
package com.evritor.community.individuation.ehouse.present;

import android.app.Activity;

import com.evritor.community.individuation.ehouse.bean.StewardBean;
import com.evritor.community.interactor.UseCase;
import com.evritor.community.net.exception.ApiException;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

public class MyStewardPresenter implements MyStewardContract.Presenter {

    private static final String TAG = "MyStewardPresenter";
    private final MyStewardContract.View mView;
    private final UseCase mStewardUseCase;
    /**
     * Null until the first non-empty list arrives.
     */
    private StewardBean mStewardBean;
    private List<StewardBean> mStewardBeanList;

    @Inject
    Activity mActivity;

    @Inject
    public MyStewardPresenter(MyStewardContract.View view, UseCase myStewardUseCase) {
        this.mView = view;
        this.mStewardUseCase = myStewardUseCase;
    }

    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        mStewardUseCase.execute(new MyStewardSubscriber(), "");
    }

    @Override
    public void callphone() {
        // Needs a steward selected by a successful load; before that this field is null.
        mView.callPhone(mStewardBean.getTelephone());
    }

    @Override
    public void copyWechatId() {
        // Copies the selected steward's id, then confirms with a toast.
        Utils.copyToClipBoard(mActivity,mStewardBean.getWechatid());
        mView.showToast(mActivity.getString(R.string.copy_wechat_id_success));
    }

    @Override
    public void showCurrentSteward(int position) {
        // Modulo lets the position keep growing in a looping carousel: with 3 stewards, position 7
        // selects index 1. The list must be loaded; an empty one is never stored.
        mStewardBean = mStewardBeanList.get(position%mStewardBeanList.size());
        mView.showStewardBean(mStewardBean);
    }

    @Override
    public void resume() {
        // With no list yet, or a single steward, there is nothing to rotate, so auto-play stays
        // off.
        if (mStewardBeanList != null && mStewardBeanList.size() > 1) {
            mView.startAutoPlay(true);
        }else{
            mView.startAutoPlay(false);
        }
    }

    @Override
    public void pause() {
        mView.startAutoPlay(false);
    }

    @Override
    public void destroy() {
        if (mStewardUseCase != null) {
            mStewardUseCase.dispose();
        }
    }

    private class MyStewardSubscriber extends DisposableObserver<List<StewardBean>> {

        @Override
        public void onError(Throwable e) {
            if(e instanceof ApiException){
                ApiException exception =(ApiException)e;
                // Code "800" is passed as loadFail(true) and also opens the identity dialog; every
                // other failure passes false.
                if("800".equals(exception.getErrorCode())){
                    mView.loadFail(true);
                    mView.showIdentityDialog();
                }else{
                    mView.loadFail(false);

                }
            }else {
                mView.loadFail(false);
            }

            LogUtil.e(TAG, "onError:" + e.toString());
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(List<StewardBean> stewardBeanList) {
            // An empty result is reported as loadFail(true) without hiding loading, and the stored
            // list keeps its earlier value.
            if(stewardBeanList == null || stewardBeanList.isEmpty()){
                mView.loadFail(true);
                return;
            }
            mStewardBeanList = stewardBeanList;
            mView.hideLoading();

            mStewardBean = stewardBeanList.get(0);
            mView.showStewardBean(mStewardBean);

            mView.showStewardList(stewardBeanList);

            // showIndicator receives true when there is at most one steward.
            mView.showIndicator(stewardBeanList.size() <= 1);
            if(stewardBeanList.size() <= 1){
                mView.startAutoPlay(false);
            }else{
                mView.startAutoPlay(true);
            }

        }
    }
}
