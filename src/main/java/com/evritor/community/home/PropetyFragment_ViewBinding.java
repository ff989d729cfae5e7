/*
 * ButterKnife view binder for PropetyFragment. The constructor fetches every required view by id
 * from the root view and assigns it to a fragment field, casting where a concrete type is needed.
 * It attaches debounced click listeners that forward the loading-status view to reload() and each
 * of the four wave views to its goto*Detail method. The five clicked views are also kept here so
 * unbind(), which may run only once, can null every field and detach each listener.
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

public class PropetyFragment_ViewBinding<T extends PropetyFragment> implements Unbinder {
  protected T target;

  /**
   * The five View fields below each hold a view that received a click listener, only so unbind()
   * can remove it.
   */
  private View layoutLoadingStatus;

  private View waveSafetyView;

  private View waveCleanView;

  private View waveDeviceView;

  private View waveServiceView;

  @UiThread
  public PropetyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The loading-status view is both a field and a click target, so it is found once, cast for
    // the field and given the reload listener.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    layoutLoadingStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'container'", PercentLinearLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_fragment_propety, "field 'sliderLayout'", SliderLayout.class);
    // The chart, notice, repair, complain, service and activity containers are stored as plain
    // View, so no cast or type check happens for them.
    target.v_chart = Utils.findRequiredView(source, R.id.id_chart, "field 'v_chart'");
    target.rtly_notice = Utils.findRequiredView(source, R.id.id_notice, "field 'rtly_notice'");
    target.rtly_repair = Utils.findRequiredView(source, R.id.id_repair, "field 'rtly_repair'");
    target.rtly_complain = Utils.findRequiredView(source, R.id.id_complain, "field 'rtly_complain'");
    target.rl_service = Utils.findRequiredView(source, R.id.rl_apply_service, "field 'rl_service'");
    target.tv_repair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tv_repair'", TextView.class);
    target.tv_complain = Utils.findRequiredViewAsType(source, R.id.tv_complain, "field 'tv_complain'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_apply_service, "field 'tv_service'", TextView.class);
    target.rl_activity = Utils.findRequiredView(source, R.id.id_activity, "field 'rl_activity'");
    target.tv_activity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tv_activity'", TextView.class);
    // The wave views repeat one pattern: find, cast to WaveView, remember the raw view, then
    // forward debounced clicks to the matching detail method. Each percentage TextView follows its
    // wave view.
    view = Utils.findRequiredView(source, R.id.wave_safety, "field 'waveSafety' and method 'gotoSafetyDetail'");
    target.waveSafety = Utils.castView(view, R.id.wave_safety, "field 'waveSafety'", WaveView.class);
    waveSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSafetyDetail();
      }
    });
    target.tvPercrntSafety = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_safety, "field 'tvPercrntSafety'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_clean, "field 'waveClean' and method 'gotoCleanDetail'");
    target.waveClean = Utils.castView(view, R.id.wave_clean, "field 'waveClean'", WaveView.class);
    waveCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCleanDetail();
      }
    });
    target.tvPercrntClean = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_clean, "field 'tvPercrntClean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_device, "field 'waveDevice' and method 'gotoDeviceDetail'");
    target.waveDevice = Utils.castView(view, R.id.wave_device, "field 'waveDevice'", WaveView.class);
    waveDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoDeviceDetail();
      }
    });
    target.tvPercrntDevice = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_device, "field 'tvPercrntDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wave_service, "field 'waveService' and method 'gotoServiceDetail'");
    target.waveService = Utils.castView(view, R.id.wave_service, "field 'waveService'", WaveView.class);
    waveServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoServiceDetail();
      }
    });
    target.tvPercrntService = Utils.findRequiredViewAsType(source, R.id.tv_percrnt_service, "field 'tvPercrntService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() sets target to null at its end, so calling it twice throws here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.container = null;
    target.sliderLayout = null;
    target.v_chart = null;
    target.rtly_notice = null;
    target.rtly_repair = null;
    target.rtly_complain = null;
    target.rl_service = null;
    target.tv_repair = null;
    target.tv_complain = null;
    target.tv_notice = null;
    target.tv_service = null;
    target.rl_activity = null;
    target.tv_activity = null;
    target.waveSafety = null;
    target.tvPercrntSafety = null;
    target.waveClean = null;
    target.tvPercrntClean = null;
    target.waveDevice = null;
    target.tvPercrntDevice = null;
    target.waveService = null;
    target.tvPercrntService = null;

    // All five listeners are cleared so none of these views still references the fragment through
    // this binder.
    layoutLoadingStatus.setOnClickListener(null);
    layoutLoadingStatus = null;
    waveSafetyView.setOnClickListener(null);
    waveSafetyView = null;
    waveCleanView.setOnClickListener(null);
    waveCleanView = null;
    waveDeviceView.setOnClickListener(null);
    waveDeviceView = null;
    waveServiceView.setOnClickListener(null);
    waveServiceView = null;

    // Clearing target last marks the binding as released for the check at the top of unbind().
    this.target = null;
  }
}
