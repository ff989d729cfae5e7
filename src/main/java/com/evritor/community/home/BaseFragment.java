/*
 * Lets a pager fragment build its views lazily: initView runs once, and only when the fragment is
 * both user-visible and its activity has been created, whichever happens last. A status set while
 * the page is not shown is stored and handed to showView(int) on the next show. Hiding an
 * initialised page calls resetView.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public abstract class BaseFragment extends Fragment {
    public static final int STATUS_NONE = 0; // 默认状态
    public static final int STATUS_LOADING = 1;// 加载中
    public static final int STATUS_EMPTY = 2;// 空状态,没有更多
    public static final int STATUS_FAILED = 3;// 加载失败
    public static final int STATUS_CHECKING = 4;// 数据审核中
    public static final int STATUS_PASS = 5;// 数据审核通过
    public static final int STATUS_OTHER = 6;//其它

    //所处Activity是否已经Create的标志 如果还没有被create，即使已经被用户可见，也不能加载数据和控件,
    //否则容易出现空指针异常
    private boolean isCreate = false;
    //当前Fragment是否对用户可见
    private boolean isVisible = false;
    /**
     * Cleared in onDestroyView along with isCreate, so a recreated view is initialised again.
     */
    private boolean isInit = false;
    private int mViewStatus = STATUS_NONE;

    private String mPageName;

    public abstract void initView();

    public abstract void resetView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isCreate = true;
        // Covers a page made visible before its activity was created, which setUserVisibleHint
        // could not initialise at that time.
        if (isVisible && isCreate) {
            if (!isInit) {
                initView();
                isInit = true;
            }
            showView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreate = false;
        isInit = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible && isCreate) {
            if (!isInit) {
                initView();
                isInit = true;
            }
            showView();
        }
        // A page hidden before it was ever initialised gets no resetView.
        if (!isVisible && isInit) {
            resetView();
        }
    }

    /**
     * While the page is shown, the status goes straight to showView and any stored one is dropped.
     * Otherwise it is stored, so STATUS_FAILED set on a hidden page reaches showView(3) when the
     * page is next shown.
     */
    public void setViewByStatus(int status) {
        if (isShow()) {
            mViewStatus = STATUS_NONE;
            showView(status);
        } else {
            mViewStatus = status;
        }
    }

    private boolean isShow() {
        return isVisible && isInit;
    }

    private void showView() {
        // The stored status is consumed; with nothing stored, showView receives STATUS_NONE.
        int status = mViewStatus;
        mViewStatus = STATUS_NONE;
        showView(status);
    }

    public abstract void showView(int status);

    protected void setStatPageName(String pageName){
        this.mPageName = pageName;
    }

    private String getStatPageName(){
        return TextUtils.isEmpty(mPageName) ? getClass().getName() : mPageName;
    }
}
