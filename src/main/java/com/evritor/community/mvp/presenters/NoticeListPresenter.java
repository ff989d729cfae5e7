/*
 * Loads the current project's notices page by page through Volley and keeps every loaded page in
 * one list for the view. initialize restarts at page 1, and loadMore asks for the next page. Each
 * response replaces the list for page 1 or appends to it otherwise, then tells the view whether
 * the last page was reached. setNoticeListView must be called before initialize. destory cancels
 * queued requests and drops the view, so late responses are ignored.
 */
package com.evritor.community.mvp.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetNotice;
import com.evritor.community.download.NoticeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.mvp.views.NoticeListView;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 公告列表：按页加载当前项目的公告，每页10条
 */
public class NoticeListPresenter {
    private static final String TAG = "NoticeListPresenter";
    private static final int PAGE_SIZE = 10;

    /**
     * One instance is shared by all requests; it carries the current params and is the object
     * passed to cancelPendingRequests.
     */
    private final NoticeElement mNoticeElement = new NoticeElement();
    private final List<RetNotice.NoticeInfo> mList = new ArrayList<RetNotice.NoticeInfo>();
    private NoticeListView mView;
    private int mPageIndex = 1;

    @Inject
    public NoticeListPresenter() {
    }

    public void setNoticeListView(NoticeListView view) {
        mView = view;
    }

    public void initialize() {
        mPageIndex = 1;
        // The loading state shows only when nothing is loaded yet; a refresh keeps the current
        // list on screen.
        if (mList.isEmpty()) {
            mView.showLoading();
        }
        load();
    }

    public void loadMore() {
        mPageIndex++;
        load();
    }

    public void viewNoticeDetail(RetNotice.NoticeInfo notice) {
        mView.viewNoticeDetail(notice);
    }

    public void destory() {
        MyApplication.getInstance().cancelPendingRequests(mNoticeElement);
        mView = null;
    }

    private void load() {
        // Captured so that a response knows which page it was for, even if mPageIndex changes in
        // the meantime.
        final int pageIndex = mPageIndex;
        mNoticeElement.setParams(CacheUtils.getProjectId(), String.valueOf(pageIndex));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNoticeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (mView == null) {
                    return;
                }
                List<RetNotice.NoticeInfo> page = mNoticeElement.parseListResponse(response).getList();
                if (page == null) {
                    page = new ArrayList<RetNotice.NoticeInfo>();
                }
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(page);
                if (mList.isEmpty()) {
                    mView.showEmpty();
                } else {
                    mView.renderNoticeList(mList);
                    mView.showUI();
                }
                // A page shorter than 10 items, such as 7 items or an empty page, means nothing
                // more is left to load.
                mView.loadAllList(page.size() < PAGE_SIZE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(TAG, "load:" + error);
                if (mView == null) {
                    return;
                }
                // Rolls back loadMore's increment so the next loadMore asks for the same page
                // again; page 1 stays at 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                mView.hideLoading();
                if (mList.isEmpty()) {
                    mView.showRetry();
                }
            }
        }));
    }
}
