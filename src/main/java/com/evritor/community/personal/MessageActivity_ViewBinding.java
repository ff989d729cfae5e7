/*
 * Binds MessageActivity's loading-state view, content container and pull-to-refresh list to its
 * fields. Taps on the loading-state view call reload() through a debouncing listener. The
 * loading-state view is kept so unbind can detach that listener. unbind nulls the fields and the
 * listener; calling it twice throws IllegalStateException.
 */
package com.evritor.community.personal;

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

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
	protected T target;

	private View layoutLoadingStatusView;

	@UiThread
	public MessageActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// One lookup serves both the field and the click binding; castView then checks that the
		// view is a LoadStateView. A missing or wrongly typed view throws an exception carrying
		// the quoted description.
		view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
		target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
		layoutLoadingStatusView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.reload();
			}
		});
		target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
		target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLoadStateView = null;
		target.mUiContainer = null;
		target.pullToRefreshRecyclerView = null;

		layoutLoadingStatusView.setOnClickListener(null);
		layoutLoadingStatusView = null;

		this.target = null;
	}
}
