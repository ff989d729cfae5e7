/*
 * Connects LookCommentPicActivity's views: the constructor finds the page label and pager in
 * source and stores them in the target's fields. It also sends clicks on the back image to
 * target.back() through a debouncing listener. unbind clears those fields and the listener, and a
 * second call throws IllegalStateException because target is null by then.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.HackyViewPager;
import com.onecloudmall.wende.client.R;

public class LookCommentPicActivity_ViewBinding<T extends LookCommentPicActivity> implements Unbinder {
	protected T target;

	/**
	 * Holds the back image view so unbind can remove its click listener.
	 */
	private View view2131756015;

	@UiThread
	public LookCommentPicActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'tvIndex'", TextView.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_look_comment_pic, "field 'viewpager'", HackyViewPager.class);
		view = Utils.findRequiredView(source, R.id.img_back_activity_look_comment_pic, "method 'back'");
		view2131756015 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvIndex = null;
		target.viewpager = null;

		view2131756015.setOnClickListener(null);
		view2131756015 = null;

		this.target = null;
	}
}
