/*
 * Binds the code screen's load-state view, scrolling container, counter text, and two progress
 * bars into the activity's fields. The load-state view also gets a debouncing click listener that
 * calls reload(). Each lookup fails fast if its id is missing or has the wrong widget type.
 * unbind() nulls every bound field, removes the listener, and refuses to run twice.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class CodeActivity_ViewBinding<T extends CodeActivity> implements Unbinder {
    protected T target;
    private View loadStatusView;

    @UiThread
    public CodeActivity_ViewBinding(final T target, View source) {
        this.target = target;


        View view;
        // The description names both the field and the method, so the error says what needs this
        // view if the layout lacks it.
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'layoutLoadingStatus' and method 'reload'");
        target.layoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'layoutLoadingStatus'", LoadStateView.class);
        loadStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        // Typed lookup: the view must be a ScrollView, otherwise the cast check throws with the
        // given field name.
        target.layoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'layoutUiContainer'", ScrollView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_counter_cause, "field 'tvCount'", TextView.class);
        target.pbWorkcard = Utils.findRequiredViewAsType(source, R.id.progressBar_workcard, "field 'pbWorkcard'", ProgressBar.class);
        target.pbIdentity = Utils.findRequiredViewAsType(source, R.id.progressBar_identity, "field 'pbIdentity'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call throws, because target is cleared at the end of the first unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutLoadingStatus = null;
        target.layoutUiContainer = null;
        target.tvCount = null;
        target.pbWorkcard = null;
        target.pbIdentity = null;

        // Detaching the listener drops the anonymous class's hold on target, so the view cannot
        // call reload() on a torn-down activity.
        loadStatusView.setOnClickListener(null);
        loadStatusView = null;

        this.target = null;
    }
}
