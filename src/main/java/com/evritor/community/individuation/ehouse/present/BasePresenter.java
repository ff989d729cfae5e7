/*
 * Lifecycle calls that each house page forwards to its presenter, one per page state.
 */
package com.evritor.community.individuation.ehouse.present;

/**
 * 房屋各页面的Presenter：随页面开始、恢复、暂停与销毁
 */
public interface BasePresenter {
    void start();

    void resume();

    void pause();

    void destroy();
}
