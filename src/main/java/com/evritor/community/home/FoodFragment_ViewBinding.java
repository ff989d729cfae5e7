/*
 * Attaches the title, cart icon and cart badge views of a FoodFragment to its fields and routes
 * cart-icon clicks to checkTrolley. unbind clears these again. Each id must exist under source,
 * and unbind works only once per binding.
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

public class FoodFragment_ViewBinding<T extends FoodFragment> implements Unbinder {
    protected T target;

    private View view2131755052;

    @UiThread
    public FoodFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        // The cart icon is looked up untyped because it fills both a field and a click handler;
        // castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley' and method 'checkTrolley'");
        target.imgShoppingTrolley = Utils.castView(view, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley'", ImageView.class);
        view2131755052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debounced listener and checkTrolley's own double-click test both filter
                // repeated taps.
                target.checkTrolley();
            }
        });
        target.tvShoppingTrolleyNum = Utils.findRequiredViewAsType(source, R.id.tv_number_trolley_action_bar_top, "field 'tvShoppingTrolleyNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.imgShoppingTrolley = null;
        target.tvShoppingTrolleyNum = null;

        // Removes the listener so the cart icon no longer references the fragment through the
        // captured target.
        view2131755052.setOnClickListener(null);
        view2131755052 = null;

        this.target = null;
    }
}
