/*
 * Fills a coupon detail screen from a CouponDetail. After inflation it looks up its child views
 * once, and bindData then pushes the coupon's fields into them. Comma-separated icon URLs go to
 * the header banner and plain fields go to TextViews. The comment is rendered as HTML in a
 * WebView, and the remarks become a tag line with an inline icon before each tag.
 */
package com.evritor.commissary.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.commissary.model.CouponDetail;
import com.evritor.community.login.LoginActivityNew;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Arrays;

public class CouponDetailView extends LinearLayout {

	Context mContext;
	DetailHeaderBannerView mBannerView;
	TextView mShopName;
	TextView mShopAddress;
	TextView mShopTime;
	WebView mContentWebView;
	TextView mCouponTitle;
	TextView mCouponTag;
	TextView mCouponEnroll;
	
	public CouponDetailView(Context context) {
		super(context);
		this.mContext = context;
	}

	public CouponDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CouponDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child lookups must wait until inflation has attached the children. Until this runs every
		// view field is null, so bindData only works on an inflated instance.
		init();
	}

	private void init() {
		mBannerView = (DetailHeaderBannerView) findViewById(R.id.banner);
		mShopName = (TextView) findViewById(R.id.coupon_detail_shop_name);
		mShopAddress = (TextView) findViewById(R.id.coupon_detail_shop_detail);
		mShopTime = (TextView) findViewById(R.id.coupon_detail_shop_time);
		mContentWebView = (WebView) findViewById(com.umeng.R.id.webView);
		mCouponTitle = (TextView) findViewById(R.id.coupon_title);
		mCouponTag = (TextView) findViewById(R.id.coupon_tag);
		mCouponEnroll = (TextView) findViewById(R.id.coupon_enroll);
	}

	public void bindData(CouponDetail coupon) {
		// An empty icon string leaves the banner unbound. Otherwise "a.jpg,b.jpg" splits into two
		// URLs and the banner gets two pages.
		if (!"".equals(coupon.getIconUrl())) {
			ArrayList<String> result_list = new ArrayList<String>(
					Arrays.asList(coupon.getIconUrl().split(",")));
			mBannerView.bindData(result_list);
		}
		
		mShopName.setText(coupon.getShop_name());
		mShopAddress.setText(coupon.getShop_add());
		mShopTime.setText(coupon.getBusiness_hours());
		mCouponEnroll.setText(coupon.getView_num()+"人已报名");
		mContentWebView.loadData(coupon.getComment(), "text/html", "utf-8");  
		
		// Each remark becomes an img tag with source GG followed by its text, so remarks "new,hot"
		// build "<img src=GG> new<img src=GG> hot".
		String[] tagList = coupon.getRemarks().split(",");
		String html = "";
		for(int i=0;i<tagList.length;i++)
		{
			String tagItem = tagList[i];
			html += "<img src=GG> "+tagItem;
		}
		
		Spanned span = Html.fromHtml(html, new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {
				Drawable draw=null;
				switch (source) {
				case "GG":
					draw=getResources().getDrawable(R.drawable.selection);
					// Html places the drawable using its bounds, which start empty, so they are
					// set to the intrinsic size for the icon to take up space in the text.
					draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
					break;
			
				default:
					break;
				}
				return draw;
			}
		}, null);
		mCouponTag.setText(span);
	}

	private void intentLogin()
	{
		// The cast below requires mContext to be an Activity, and the transition replaces the
		// default animation for opening the login screen.
		Intent intent = new Intent(mContext, LoginActivityNew.class);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(
				R.anim.push_bottom_in, R.anim.push_buttom_out);
	}
	
}
