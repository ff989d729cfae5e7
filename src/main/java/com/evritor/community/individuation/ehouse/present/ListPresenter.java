/*
 * Base for pages that show one list from a use case. start shows loading and runs the case. A
 * non-empty result hides loading and goes to showList, an empty one calls loadFail(true), and an
 * error goes through onLoadError, which subclasses may override. destroy disposes the case, while
 * resume and pause do nothing; calling start again simply repeats the request.
 */
package com.evritor.community.individuation.ehouse.present;

import com.evritor.community.individuation.ehouse.http.rxcase.HttpCase;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * 加载一个列表的Presenter：空列表按无数据、出错(onLoadError)按加载失败交给页面
 */
public abstract class ListPresenter<T> implements BasePresenter {
    private final BaseView<?> mView;
    private final HttpCase<List<T>> mUseCase;

    protected ListPresenter(BaseView<?> view, HttpCase<List<T>> useCase) {
        mView = view;
        mUseCase = useCase;
    }

    protected abstract void showList(List<T> list);

    protected void onLoadError(Throwable e) {
        mView.loadFail(false);
    }

    @Override
    public void start() {
        mView.showLoading();
        mUseCase.execute(new DisposableObserver<List<T>>() {
            @Override
            public void onNext(List<T> list) {
                // An empty list is reported as no data rather than shown; for example, zero houses
                // gives loadFail(true), and neither hideLoading nor showList is called.
                if (list.isEmpty()) {
                    mView.loadFail(true);
                } else {
                    mView.hideLoading();
                    showList(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadError(e);
            }

            @Override
            public void onComplete() {
            }
        }, "");
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        mUseCase.dispose();
    }
}
