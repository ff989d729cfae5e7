/*
 * ButterKnife binding for ChangeCityActivity: the constructor assigns the loading view and content
 * container by id. unbind clears both fields and the target.
 */
package com.evritor.community.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ChangeCityActivity_ViewBinding<T extends ChangeCityActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ChangeCityActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        target.mUIContainer = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'mUIContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the target is already null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLoadStateView = null;
        target.mUIContainer = null;

        this.target = null;
    }

}
