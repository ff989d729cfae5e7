package com.evritor.community.individuation.ehouse.present;

import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.evritor.community.individuation.ehouse.http.rxcase.MyHouseUseCase;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的房屋：加载我认证的房屋
 */
public class MyHousePresenter implements MyHouseContract.Presenter {
    private final MyHouseContract.View mView;
    private final MyHouseUseCase mMyHouseUseCase;

    @Inject
    public MyHousePresenter(MyHouseContract.View view, MyHouseUseCase myHouseUseCase) {
        mView = view;
        mMyHouseUseCase = myHouseUseCase;
    }

    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        mMyHouseUseCase.execute(new HouseSubscriber(), "");
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        mMyHouseUseCase.dispose();
    }

    private final class HouseSubscriber extends DisposableObserver<List<HouseBean>> {
        @Override
        public void onNext(List<HouseBean> houseBeans) {
            if (houseBeans.isEmpty()) {
                mView.loadFail(true);
            } else {
                mView.hideLoading();
                mView.showHouseList(houseBeans);
            }
        }

        @Override
        public void onError(Throwable e) {
            mView.loadFail(false);
        }

        @Override
        public void onComplete() {
        }
    }
}
