/*
 * Binds NewWaveBallFragment's views and click handlers. The constructor finds a container, a
 * slider, the load-state view and four WaveView-with-percent-TextView pairs, and attaches
 * debounced listeners that call reLoad, gotoSafetyDetail, gotoCleanDetail, gotoDeviceDetail and
 * gotoServiceDetail on the fragment. Each clicked view is also kept in a private field so unbind
 * can remove its listener after nulling the fragment's fields. A second call to unbind throws.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.wave.WaveView;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class NewWaveBallFragment_ViewBinding<T extends NewWaveBallFragment> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clicked views only so unbind can clear their listeners; they are
   * separate from the fragment's own fields.
   */
  private View loadingStatusView;

  private View safetyView;

  private View cleanView;

  private View deviceView;

  private View serviceView;

  @UiThread
  public NewWaveBallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView finds it, castView checks its type for the
    // fragment field, and that same instance gets the listener.
    View view;
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", PercentLinearLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_fragment_home, "field 'sliderLayout'", SliderLayout.class);
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reLoad'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusView = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // quick double tap calls reLoad once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad();
      }
    });
    // The same pattern repeats for the four waves: each WaveView is both a field and a click
    // target, while the percent TextView after it is bound as a field only.
    view = Utils.findRequiredView(source, R.id.wave_safety, "field 'waveSafety' and method 'gotoSafetyDetail'");
    target.waveSafety = Utils.castView(view, R.id.wave_safety, "field 'waveSafety'", WaveView.class);
    safetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSafetyDetail();
      }
    });
    target.tvPercrntSafety = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_safety, "field 'tvPercrntSafety'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_clean, "field 'waveClean' and method 'gotoCleanDetail'");
    target.waveClean = Utils.castView(view, R.id.wave_clean, "field 'waveClean'", WaveView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCleanDetail();
      }
    });
    target.tvPercrntClean = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_clean, "field 'tvPercrntClean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_device, "field 'waveDevice' and method 'gotoDeviceDetail'");
    target.waveDevice = Utils.castView(view, R.id.wave_device, "field 'waveDevice'", WaveView.class);
    deviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDeviceDetail();
      }
    });
    target.tvPercrntDevice = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_device, "field 'tvPercrntDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_service, "field 'waveService' and method 'gotoServiceDetail'");
    target.waveService = Utils.castView(view, R.id.wave_service, "field 'waveService'", WaveView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoServiceDetail();
      }
    });
    target.tvPercrntService = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_service, "field 'tvPercrntService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiContainer = null;
    target.sliderLayout = null;
    target.mLoadStateView = null;
    target.waveSafety = null;
    target.tvPercrntSafety = null;
    target.waveClean = null;
    target.tvPercrntClean = null;
    target.waveDevice = null;
    target.tvPercrntDevice = null;
    target.waveService = null;
    target.tvPercrntService = null;

    // Removing the listeners drops their captured reference to the fragment, so views that outlive
    // the binding no longer hold it.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;
    safetyView.setOnClickListener(null);
    safetyView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    deviceView.setOnClickListener(null);
    deviceView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;

    this.target = null;
  }
}
