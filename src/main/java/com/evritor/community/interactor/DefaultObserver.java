/*
 * A DisposableObserver with empty callbacks; subclasses override only the events they need, and
 * every other event, errors included, is ignored.
 */
package com.evritor.community.interactor;

import io.reactivex.observers.DisposableObserver;

/**
 * 默认的观察者：各回调为空，子类按需覆盖
 */
public class DefaultObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
