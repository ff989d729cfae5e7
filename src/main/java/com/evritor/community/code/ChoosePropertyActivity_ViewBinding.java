/*
 * Binds the property chooser's load-state view and UI container into the activity's fields. Clicks
 * on the load-state view call reload() through a debouncing listener. unbind() clears both fields
 * and the listener, and it can run only once.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ChoosePropertyActivity_ViewBinding<T extends ChoosePropertyActivity> implements Unbinder {
    protected T target;

    private View loadStateView;

    @UiThread
    public ChoosePropertyActivity_ViewBinding(final T target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        // Stored apart from the target field so that unbind() can still reach the view to remove
        // its listener after the field is nulled.
        loadStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        // The container is bound as a plain View, so the activity can only toggle its visibility.
        target.mUIContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUIContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind(), so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadStateView = null;
        target.mUIContainer = null;

        loadStateView.setOnClickListener(null);
        loadStateView = null;

        this.target = null;
    }
}
