/*
 * Binds the chosen-area screen's load-state view and UI container into the activity's fields and
 * registers no listeners. unbind() nulls both fields and throws if the bindings were already
 * cleared.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ChosenAreaActivity_ViewBinding<T extends ChosenAreaActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChosenAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;


        target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        // Bound as a plain View, so no type check is made beyond the view existing in the layout.
        target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind() nulls target, so a second call fails here rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadStateView = null;
        target.mUiContainer = null;

        this.target = null;
    }
}
