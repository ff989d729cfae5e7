/*
 * Shows a list of image URLs as a paged banner that advances by itself. A java.util.Timer runs a
 * task on its own thread every 3000 ms, and the task posts the next index to a Handler that turns
 * the pager on the thread that called bindData. The page-change listener records the current index
 * for that task and pauses auto-play while the user swipes. init must run before bindData, and
 * stopTimer on detach ends the timer for good.
 */
package com.evritor.commissary.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evritor.commissary.adapter.GoodsImageAdapter;
import com.evritor.community.views.viewpagerindicator.CirclePageIndicator;
import com.evritor.community.views.viewpagerindicator.NoScrollViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DetailHeaderBannerView extends LinearLayout {

	private SimpleDraweeView mHeaderDefaultImg;
	private NoScrollViewPager mHeaderViewPager;
	private CirclePageIndicator mHeaderIndicator;
	private ArrayList<String> mPhotos = new ArrayList<String>();

	/**
	 * Last selected page, written by the listener and read by the timer task from the timer
	 * thread.
	 */
	private int mCurrIndex;
	private Context mContext;

	// 定时器
	private Timer mBannerTimer;
	private BannerTimerTask mBannerTimerTask;
	private Handler mHandler;

	/**
	 * Delay before the first advance and the gap between advances, in milliseconds.
	 */
	private static Long DALAY = 3000L;
	private static Long PEROOD = 3000L;

	public DetailHeaderBannerView(Context context) {
		super(context);
		this.mContext = context;
	}

	public DetailHeaderBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DetailHeaderBannerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor the child lookups and the Timer creation are skipped.
		if (isInEditMode()) {
			return;
		}
		init();
	}

	public void bindData(ArrayList<String> photos) {
		mPhotos.clear();
		mPhotos.addAll(photos);
		// With no photos the placeholder image shows instead of the pager. The indicator appears
		// only for two or more photos, since a single page has nothing to switch to.
		if(mPhotos.size() > 0) {
			mHeaderViewPager.setVisibility(View.VISIBLE);
			mHeaderDefaultImg.setVisibility(View.GONE);
		} else {
			mHeaderViewPager.setVisibility(View.GONE);
			mHeaderDefaultImg.setVisibility(View.VISIBLE);
		}
			
		mHeaderViewPager.setAdapter(new GoodsImageAdapter(mContext, mPhotos));
		if (mPhotos.size() > 1) {
			mHeaderIndicator.setVisibility(View.VISIBLE);
			mHeaderIndicator.setViewPager(mHeaderViewPager, 0);
			mHeaderIndicator.requestLayout();
		}else {
			mHeaderIndicator.setVisibility(View.GONE);
		}
		
		mHeaderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				mHeaderIndicator.setCurrentItem(arg0);
				mCurrIndex = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// State 0 is idle. Auto-play restarts when a swipe settles and stops during
				// dragging or settling, so the timer does not move the page under the user's
				// finger.
				if (arg0 == 0)
					bannerStartPlay();
				else
					bannerStopPlay();

			}
		});

		// Created here, the Handler binds to the looper of the thread calling bindData, so
		// setCurrentItem runs there and not on the timer thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				mHeaderViewPager.setCurrentItem(msg.what);
				super.handleMessage(msg);
			}
		};
		
		bannerStartPlay();
	}

	private void init() {
		mHeaderDefaultImg = (SimpleDraweeView) findViewById(R.id.view_detail_header_image);
		mHeaderViewPager = (NoScrollViewPager) findViewById(R.id.view_detail_header_viewpager);
		mHeaderIndicator = (CirclePageIndicator) findViewById(R.id.view_detail_header_viewpager_indicator);
		mBannerTimer = new Timer();
	}

	public void bannerStartPlay() {
		// After stopTimer the timer is null and is never recreated, because init is not rerun, so
		// this becomes a no-op.
		if(mBannerTimer != null) {
			// Cancelling the old task first keeps repeated calls from stacking several tasks that
			// would each advance the page.
			if (mBannerTimerTask != null)
				mBannerTimerTask.cancel();
			mBannerTimerTask = new BannerTimerTask();
			mBannerTimer.schedule(mBannerTimerTask, DALAY, PEROOD);
		}
	}

	public void bannerStopPlay() {
		if (mBannerTimerTask != null)
			mBannerTimerTask.cancel();
		mBannerTimerTask = null;
	}

	class BannerTimerTask extends TimerTask {
		@Override
		public void run() {
			Message msg = new Message();
			if(mPhotos.size() > 1) {
				// With the pager on page 1 this posts 2. A single photo posts nothing.
				msg.what = mCurrIndex + 1;
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopTimer();
	}
	
	public void stopTimer() {
		if (mBannerTimer != null) {
			mBannerTimer.cancel();
			mBannerTimer = null;
		}
		if(mBannerTimerTask != null) {
			mBannerTimerTask.cancel();
			mBannerTimerTask = null;
		}
	}
}
