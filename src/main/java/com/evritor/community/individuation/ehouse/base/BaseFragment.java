/*
 * Base fragment that inflates the layout returned by getLayoutId and binds its views with
 * ButterKnife. The binding is released when the view is destroyed. Subclasses only supply the
 * layout id and use the bound fields between onCreateView and onDestroyView.
 */
package com.evritor.community.individuation.ehouse.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evritor.community.dialog.LoadingDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带布局的Fragment基类：加载getLayoutId()的布局并绑定视图
 */
public abstract class BaseFragment extends com.evritor.community.BaseFragment {
    protected LoadingDialogFragment mLoadingDialog;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false as the attach flag, so the view is returned to the framework rather than
        // added to the container here.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only when onCreateView has bound the views, which clears the bound fields.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
