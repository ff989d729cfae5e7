/*
 * Contract a notice-list screen implements so a presenter can get its Context, hand it notices to
 * render or open one in detail, and switch between loading, retry, error, empty and content
 * states.
 */
package com.evritor.community.mvp.views;

import android.content.Context;

import com.evritor.community.data.RetNotice;

import java.util.Collection;

/**
 * 公告列表页
 */
public interface NoticeListView {
    Context context();

    void renderNoticeList(Collection<RetNotice.NoticeInfo> notices);

    void viewNoticeDetail(RetNotice.NoticeInfo notice);

    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError();

    void hideError();

    void showUI();

    void showEmpty();

    void loadAllList(boolean loadAll);
}
