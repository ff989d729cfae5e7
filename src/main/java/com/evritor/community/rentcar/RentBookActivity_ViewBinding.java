/*
 * Binds nine view fields of RentBookActivity by id, and sends clicks on the submit button to
 * submit through a DebouncingOnClickListener; unbind reverses all of this.
 */
package com.evritor.community.rentcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class RentBookActivity_ViewBinding<T extends RentBookActivity> implements Unbinder {
      protected T target;

      private View btnSubmitView;

      @UiThread
      public RentBookActivity_ViewBinding(final T target, View source) {
            this.target = target;

            // Each findRequiredViewAsType call throws if source lacks the id or the view is not of
            // the given class. The layout must therefore contain all eight of these views with
            // matching types.
            target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'",
                TextView.class);
            target.tv_carstore = Utils.findRequiredViewAsType(source, R.id.tv_carstore, "field 'tv_carstore'",
                TextView.class);
            target.tv_car_models = Utils.findRequiredViewAsType(source, R.id.tv_car_models, "field 'tv_car_models'",
                TextView.class);
            target.tv_rental = Utils.findRequiredViewAsType(source, R.id.tv_rental, "field 'tv_rental'",
                TextView.class);
            target.tv_insure = Utils.findRequiredViewAsType(source, R.id.tv_insure, "field 'tv_insure'",
                TextView.class);
            target.tv_carrisk = Utils.findRequiredViewAsType(source, R.id.tv_carrisk, "field 'tv_carrisk'",
                TextView.class);
            target.cb_carrisk = Utils.findRequiredViewAsType(source, R.id.cb_carrisk, "field 'cb_carrisk'",
                CheckBox.class);
            target.tv_cast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tv_cast'",
                TextView.class);
            // The submit button is found once. It serves both the btn_submit field and the click
            // listener, and btnSubmitView keeps the reference for unbind.
            View view = Utils.findRequiredView(source, R.id.btn_submit,
                "field 'btn_submit' and method 'submit'");
            target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'",
                Button.class);
            btnSubmitView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View p0) {
                        target.submit();
                  }
            });
      }

      @Override
      @CallSuper
      public void unbind() {
            T target = this.target;
            // Throws on a second call, because the first one sets target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tv_username = null;
            target.tv_carstore = null;
            target.tv_car_models = null;
            target.tv_rental = null;
            target.tv_insure = null;
            target.tv_carrisk = null;
            target.cb_carrisk = null;
            target.tv_cast = null;
            target.btn_submit = null;

            // The listener is cleared through btnSubmitView, because target.btn_submit was nulled
            // just above. After that the binding drops its reference to target.
            btnSubmitView.setOnClickListener(null);
            btnSubmitView = null;

            this.target = null;
      }
}
