/*
 * Callback used between the home page and its tab fragments to register fragments, refresh or
 * reload them, switch tabs, and request actions.
 */
package com.evritor.community.home.callback;

import android.os.Bundle;

/**
 * 首页与各Tab页之间的刷新回调
 */
public interface IRefreshFragment {
    void addFragmentListener(int position, IRefreshFragment fragment);

    void refreshFragment(boolean success, Bundle data);

    void changerWelfareFragment(int index);

    void changeFoodSortType(int sortType);

    void reloadFragment(int position);

    void inviteVisitor();

    void getLatestState(int requestCode);
}
