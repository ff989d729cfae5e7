/*
 * Shows a review's images as a swipeable full-size gallery. initData reads a start index and one
 * joined path string from the launching Intent, swaps a "/thumbnail/" or "/medium/" path segment
 * for "/large/", and splits the result into an array with UploadAdapter.splitImage. initView gives
 * that array to the pager adapter, and initEvent keeps the "n/total" label in step with the
 * selected page. onCreate runs these steps in that order and only then moves to the start index,
 * because the pager needs its adapter before setCurrentItem can reach that page.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.adapter.LookCommentPicPagerAdapter;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.views.HackyViewPager;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

/**
 * 查看评价的大图
 */
public class LookCommentPicActivity extends BaseNormalAppCompatActivity {

	private Intent getIntent;
	/**
	 * Zero-based index of the image shown first; it is 0 when the Intent has no index extra.
	 */
	private int pageIndex;
	@BindView(R.id.tv_page_index)
	TextView tvIndex;
	@BindView(R.id.viewpager_activity_look_comment_pic)
	HackyViewPager viewpager;
	private String[] imagePath;
	private LookCommentPicPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.getInstance().addActivity(this);
		setContentView(R.layout.activity_look_comment_pic);
		ButterKnife.bind(this);
		initData();
		initView();
		initEvent();
		// The page listener is already attached at this point, so a start index above 0 fires
		// onPageSelected and the label shows the right page straight away.
		viewpager.setCurrentItem(pageIndex, false);
	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// position is zero-based, so the label adds one: with 5 images, position 2 reads
				// "3/5".
				tvIndex.setText((position + 1) + "/" + imagePath.length);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		getIntent = getIntent();
		pageIndex = getIntent.getIntExtra("key_image_index_comment", 0);
		String stringExtra = getIntent.getStringExtra("key_image_path_comment");
		// The path extra is required, since contains is called on it directly. Only one kind of
		// segment is rewritten: if "/thumbnail/" is present, "/medium/" is not checked. replace
		// swaps every occurrence, so each path in the joined string changes, e.g.
		// ".../thumbnail/a.jpg" becomes ".../large/a.jpg".
		if (stringExtra.contains("/thumbnail/")) {
			stringExtra = stringExtra.replace("/thumbnail/", "/large/");
		} else if (stringExtra.contains("/medium/")) {
			stringExtra = stringExtra.replace("/medium/", "/large/");
		}
		imagePath = UploadAdapter.splitImage(stringExtra);
	}

	/**
	 * 点击返回
	 */
	@OnClick(R.id.img_back_activity_look_comment_pic)
	public void back() {
		finish();
	}

	private void initView() {
		adapter = new LookCommentPicPagerAdapter(getSupportFragmentManager(), imagePath);
		viewpager.setAdapter(adapter);
		// The label is set only when there is more than one image; with a single image no page
		// change ever fires, so the label keeps its layout text.
		if (imagePath.length > 1) {
			tvIndex.setText("1/" + imagePath.length);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Callback that receives the joined path string and a start index when a large image is
	 * requested.
	 */
	public interface ILookCommentPicListener {
		/**
		 * 点击大图事件
		 */
		void onLookPic(String imagePath, int pageIndex);
	}

}
