/*
 * Base for work built as an RxJava Observable. execute subscribes on the io scheduler, delivers
 * results on the Android main thread, and keeps each subscription so dispose can end all of them.
 */
package com.evritor.community.interactor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 用例基类：在io线程执行，结果回到主线程
 */
public abstract class UseCase<T, Params> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected abstract Observable<T> buildUseCaseObservable(Params params);

    public void execute(DisposableObserver<T> observer, Params params) {
        mDisposables.add(buildUseCaseObservable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void dispose() {
        // clear disposes every held subscription but keeps the container open for later execute
        // calls.
        mDisposables.clear();
    }
}
