/*
 * Template for wallet fragments. onCreateView drives the three subclass hooks on the freshly
 * inflated root. onAttach caches the host so subclasses can still reach it later.
 */
package com.evritor.community.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evritor.community.BaseFragment;

/**
 * 钱包页面Fragment基类:加载布局后依次initView、initData、initListener;带加载框
 */
public abstract class BaseShowLoadFragment extends BaseFragment {
    private Activity mActivity;

    protected abstract int getLayoutRes();

    protected abstract void initView(View rootView);

    protected abstract void initData(View rootView);

    protected abstract void initListener(View rootView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutRes(), container, false);
        // Order matters: initListener runs after initView and initData, so it may use views bound
        // and values set by them.
        initView(rootView);
        initData(rootView);
        initListener(rootView);
        return rootView;
    }

    /**
     * 所在Activity,Fragment脱离后仍不为空
     */
    public Activity getSafeActivity() {
        return mActivity;
    }
}
