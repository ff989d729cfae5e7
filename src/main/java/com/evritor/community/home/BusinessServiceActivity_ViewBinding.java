/*
 * Attaches the business detail views of a BusinessServiceActivity to its fields and sends clicks
 * on the phone icon and the back button to its onClick. unbind reverses every step. The
 * constructor looks up each id under source, so those views must already exist there, or the
 * lookup fails and names the field in its message. unbind may be called only once per binding.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class BusinessServiceActivity_ViewBinding<T extends BusinessServiceActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; null here means the bindings were
     * already released.
     */
    protected T target;

    private View view2131755336;

    private View view2131755409;

    @UiThread
    public BusinessServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvBusinessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'mTvBusinessName'", TextView.class);
        target.mTvBusinessHours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'mTvBusinessHours'", TextView.class);
        target.mTvBusinessNotice = Utils.findRequiredViewAsType(source, R.id.business_notice, "field 'mTvBusinessNotice'", TextView.class);
        target.mTvBusinessContent = Utils.findRequiredViewAsType(source, R.id.business_content, "field 'mTvBusinessContent'", TextView.class);
        target.mTvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'mTvBusinessAddress'", TextView.class);
        target.mTvBusinessImg = Utils.findRequiredViewAsType(source, R.id.business_img, "field 'mTvBusinessImg'", ImageView.class);
        // The phone view is fetched as a plain View because it fills a field and also gets a click
        // handler; castView then checks that it is an ImageView before storing it.
        view = Utils.findRequiredView(source, R.id.business_phone, "field 'mTvBusinessPhone' and method 'onClick'");
        target.mTvBusinessPhone = Utils.castView(view, R.id.business_phone, "field 'mTvBusinessPhone'", ImageView.class);
        view2131755409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onClick with the clicked view, so the activity must
                // use that view to tell the phone click from the back click.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view2131755336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind reaches this throw, because the last step below sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBusinessName = null;
        target.mTvBusinessHours = null;
        target.mTvBusinessNotice = null;
        target.mTvBusinessContent = null;
        target.mTvBusinessAddress = null;
        target.mTvBusinessImg = null;
        target.mTvBusinessPhone = null;

        // Each listener is removed because the anonymous listener holds the final target, so the
        // view would otherwise keep the activity reachable.
        view2131755409.setOnClickListener(null);
        view2131755409 = null;
        view2131755336.setOnClickListener(null);
        view2131755336 = null;

        this.target = null;
    }
}
