/*
 * Shared page surface, where T is the presenter type bound through setPresenter. ListPresenter
 * calls loadFail(true) for an empty result and loadFail(false) for a failure.
 */
package com.evritor.community.individuation.ehouse.present;

/**
 * 房屋各页面的View：加载状态、等待框与提示
 */
public interface BaseView<T> {
    void setPresenter(T presenter);

    void showLoading();

    void hideLoading();

    void loadFail(boolean isEmpty);

    void showDialog();

    void dimissDialog();

    void showToast(String toast);
}
