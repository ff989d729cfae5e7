/*
 * Binds the fragment's three view fields by id, and sends clicks on the loading-status view to
 * reload through a DebouncingOnClickListener; unbind clears those fields and the listener.
 */
package com.evritor.community.redflower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class TopTenRedFlowerListFragment_ViewBinding<T extends TopTenRedFlowerListFragment> implements Unbinder {
      protected T target;

      private View loadingStatusView;

      @UiThread
      public TopTenRedFlowerListFragment_ViewBinding(final T target, View source) {
            this.target = target;

            target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container,
                "field 'mUiContainer'", LinearLayout.class);
            // The status view is looked up once and serves both the mLoadingStatus field and the
            // click handler. Each findRequired call throws if source lacks the id.
            View view = Utils.findRequiredView(source, R.id.layout_loading_status,
                "field 'mLoadingStatus' and method 'reload'");
            target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status,
                "field 'mLoadingStatus'", LoadStateView.class);
            loadingStatusView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View p0) {
                        target.reload();
                  }
            });
            target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh,
                "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
      }

      @Override
      @CallSuper
      public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one sets target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mUiContainer = null;
            target.mLoadingStatus = null;
            target.pullToRefreshRecyclerView = null;

            // The listener is removed through the kept loadingStatusView reference, since the
            // target's field was nulled just above.
            loadingStatusView.setOnClickListener(null);
            loadingStatusView = null;

            this.target = null;
      }
}
