/*
 * Shows one food product's details. It requests them from the server with a token and the id
 * passed in the intent, then fills the image slider, prices, labels and the first review from the
 * response. onCreate binds views, sets up the title bar and starts the request. The success
 * listener stores the response's info, label list, evaluation list and count in fields before
 * initView reads them, then swaps the load-state view for the content container. A failed request
 * leaves the load-state view showing failure; tapping it calls reload to retry. Tapping the order
 * area opens an order screen for a result, and a matching result closes this screen.
 */
package com.evritor.community.most.food;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.data.RetFoodList;
import com.evritor.community.download.FoodDetailsElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.XCFlowLayout;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FoodDetailsActivity extends BaseSwipeBackActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Log tag, used in onPause.
	 */
	private static final String TAG = "FoodDetailsActivity";

	@BindView(R.id.slider_activity_food_detail)
	SliderLayout mSliderLayout;
	@BindView(R.id.tv_averageTime)
	TextView tvAverageTime;
	@BindView(R.id.tv_sales_food_recycle_adapter)
	TextView tvSales;
	@BindView(R.id.layout_loading_status)
	LoadStateView mLoadStateView;
	@BindView(R.id.layout_ui_container)
	View uiContainer;
	@BindView(R.id.rb_food_detail)
	RatingBar mRatingBar;
	@BindView(R.id.tv_provider_activity_food_detail)
	TextView tvProvider;

	private TextView tv_name;
	private TextView tv_price;
	private TextView tv_unit;
	private TextView tv_prime_price;

	private XCFlowLayout mLabelLayout;
	private TextView tv_rate_num;
	private TextView tv_rate_time;
	private TextView tv_more_rate;
	private TextView tv_relay;
	private CircularImage iv_user_head;
	private TextView tv_user_name;

	/**
	 * Three fixed thumbnail slots for the first review's images; slot i is made visible and
	 * clickable only when the review has more than i images.
	 */
	private ImageView[] iv_rate_pic;

	private TextView tv_rate;

	private LinearLayout lly_get;

	/**
	 * Index of the slider page last reported through onPageSelected.
	 */
	private int mCurrentIndex = 0;
	private boolean mScrolling = false;

	/**
	 * These three fields and mEvaluationCount are set from the response in onResponse before
	 * initView runs. They are null until the first successful request, and the lists are nulled
	 * again in onDestroy.
	 */
	private List<RetFoodDetails.LabelInfo> mLabelList;
	private List<RetFoodDetails.EvaluationInfo> mEvaluationList;
	private String mEvaluationCount;

	/**
	 * Request descriptor reused for every retry, and the object passed to cancelPendingRequests in
	 * onDestroy.
	 */
	private FoodDetailsElement mFoodDetailsElement;
	private RetFoodList.FoodInfo mFoodInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_details);
		// Binding must follow setContentView so the @BindView ids exist in the inflated layout.
		ButterKnife.bind(this);
		mFoodDetailsElement = new FoodDetailsElement();

		initTitleBar();
		setUpView();
		// The request comes last because its success path calls initView, which uses the views
		// that setUpView has just looked up.
		getFoodDetail();
	}

	private void initTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Button btn_back = (Button) findViewById(R.id.btn_back);

		tv_title.setText(getResources().getString(R.string.title_food_details));

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FoodDetailsActivity.this.finish();
			}
		});
	}

	@OnClick(R.id.layout_loading_status)
	public void reload() {
		// Skips a new request while the load-state view still reports loading, so repeated taps
		// don't queue duplicate requests.
		if (!mLoadStateView.isLoading()) {
			getFoodDetail();
		}
	}

	private void setUpView() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_price = (TextView) findViewById(R.id.tv_price_value_subcribe_head);
		tv_unit = (TextView) findViewById(R.id.tv_unit_food_recycle_adapter);
		tv_prime_price = (TextView) findViewById(R.id.tv_prime_price);

		mLabelLayout = (XCFlowLayout) findViewById(R.id.id_label_page);

		tv_rate_num = (TextView) findViewById(R.id.tv_rate_num);
		iv_user_head = (CircularImage) findViewById(R.id.iv_head);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);

		tv_rate = (TextView) findViewById(R.id.tv_tate);
		iv_rate_pic = new ImageView[3];
		iv_rate_pic[0] = (ImageView) findViewById(R.id.iv_rate_pic);
		iv_rate_pic[1] = (ImageView) findViewById(R.id.iv_rate_pic2);
		iv_rate_pic[2] = (ImageView) findViewById(R.id.iv_rate_pic3);

		tv_rate_time = (TextView) findViewById(R.id.tv_rate_time);
		tv_more_rate = (TextView) findViewById(R.id.tv_rate_more);

		lly_get = (LinearLayout) findViewById(R.id.id_get);
		tv_relay = (TextView) findViewById(R.id.tv_relay);
	}

	/**
	 * Reads mFoodInfo, mLabelList, mEvaluationList and mEvaluationCount, so it must run only after
	 * onResponse has set them.
	 */
	public void initView() {
		final String evaluationImage;
		String images = mFoodInfo.getProductImage();
		ArrayList<String> foodImages = new ArrayList<String>();
		// An empty image string leaves the list empty, and the slider is initialised with no
		// images.
		if (!TextUtils.isEmpty(images)) {
			String[] productImage = UploadAdapter.splitImage(images);
			for (int j = 0; j < productImage.length; j++) {
				foodImages.add(productImage[j]);
			}
		}
		SliderLayoutUtils.initFoodsliderLayout(mSliderLayout, foodImages, this);


		// 添加Strike-thru flag
		tv_prime_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		tv_name.setText(mFoodInfo.getProductName());
		tv_price.setText(mFoodInfo.getPrice());

		// For example, the unit "kg" gives "元/kg" beside the price.
		tv_unit.setText("元/" + mFoodInfo.getUnit());
		tv_prime_price.setText(getString(R.string.money_unit_rmb) + mFoodInfo.getOriginalPrice() + "元/" + mFoodInfo.getUnit()); // 原价
		tvProvider.setText("本产品由" + mFoodInfo.getEnterpriseName() + "提供");

		// The relay text is hidden when the current price is at or below the lowest price. Both
		// strings are parsed as floats: price "9.5" and lowest "10" hide it, and a non-numeric
		// string throws NumberFormatException.
		if(Float.valueOf(mFoodInfo.getPrice())<=Float.valueOf(mFoodInfo.getLowestPrice())){
			tv_relay.setVisibility(View.GONE);
		}

		// Sales are hidden with gone when empty; the text is still set in either case.
		if(TextUtils.isEmpty(mFoodInfo.getSales())){
			ViewUtil.gone(tvSales);
		}
		tvSales.setText("销量:" + mFoodInfo.getSales());

		// Average time uses invisible rather than gone, so its empty slot still takes up layout
		// space.
		if(TextUtils.isEmpty(mFoodInfo.getAverageTime())){
			ViewUtil.invisible(tvAverageTime);
		}
		tvAverageTime.setText("平均送餐时间:" + mFoodInfo.getAverageTime() + "分钟");

		// Label texts are taken from each LabelInfo's type in list order; an empty list gives an
		// empty array.
		String[] labels = new String[mLabelList.size()];
		for(int i = 0; i < mLabelList.size(); i++) {
			labels[i] = mLabelList.get(i).getLabelType();
		}
		mLabelLayout.setLabels(labels);

		// For example, a count of "12" shows "评价(12)".
		tv_rate_num.setText("评价(" + mEvaluationCount + ")");

		// Only the first evaluation is shown; an empty list hides the reviewer, text, time, rating
		// and more-reviews link.
		RetFoodDetails.EvaluationInfo evalInfo = null;

		if (mEvaluationList.size() > 0) {
			evalInfo = mEvaluationList.get(0);
		}
		if (evalInfo == null) {
			iv_user_head.setVisibility(View.GONE);
			tv_user_name.setVisibility(View.GONE);
			tv_rate.setVisibility(View.GONE);
			tv_rate_time.setVisibility(View.GONE);
			tv_more_rate.setVisibility(View.GONE);
			mRatingBar.setVisibility(View.GONE);
		} else {
			GlideUtil.loadPic(this, evalInfo.getUserImage(), iv_user_head, R.drawable.pic_headplaceholder);
			tv_user_name.setText(evalInfo.getUserName());
			tv_rate.setText(evalInfo.getEvaluationContent());
			mRatingBar.setRating(evalInfo.getEvaluationVal());

			// Declared final so the thumbnail listeners can capture it. Each thumbnail passes the
			// whole string plus its own index, so the viewer opens at that image.
			evaluationImage = evalInfo.getEvaluationImage();
			ArrayList<String> list = new ArrayList<String>();
			if (!TextUtils.isEmpty(evaluationImage)) {

				String[] evaluationImages = UploadAdapter.splitImage(evaluationImage);
				for (int j = 0; j < evaluationImages.length; j++) {
					list.add(evaluationImages[j]);
				}
			}

			if (list != null && list.size() > 0) {
				iv_rate_pic[0].setVisibility(View.VISIBLE);
				GlideUtil.loadPic(this, list.get(0), iv_rate_pic[0], R.drawable.pic_smallpicplaceholder);
				iv_rate_pic[0].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!Utils.isFastDoubleClick()) {
							Intent intent0 = new Intent(FoodDetailsActivity.this, LookCommentPicActivity.class);
							intent0.putExtra("key_image_path_comment", evaluationImage);
							intent0.putExtra("key_image_index_comment", 0);
							startActivity(intent0);
						}
					}
				});
				// The second and third slots are filled only when there are at least two or three
				// images. Images past the third get no slot but remain in the string passed to the
				// viewer.
				if(list.size() > 1){
					iv_rate_pic[1].setVisibility(View.VISIBLE);
					GlideUtil.loadPic(this, list.get(1), iv_rate_pic[1], R.drawable.pic_smallpicplaceholder);
					iv_rate_pic[1].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(!Utils.isFastDoubleClick()) {
								Intent intent0 = new Intent(FoodDetailsActivity.this, LookCommentPicActivity.class);
								intent0.putExtra("key_image_path_comment", evaluationImage);
								intent0.putExtra("key_image_index_comment", 1);
								startActivity(intent0);
							}
						}
					});
				}

				if(list.size() > 2){
					iv_rate_pic[2].setVisibility(View.VISIBLE);
					GlideUtil.loadPic(this, list.get(2), iv_rate_pic[2], R.drawable.pic_smallpicplaceholder);
					iv_rate_pic[2].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(!Utils.isFastDoubleClick()) {
								Intent intent0 = new Intent(FoodDetailsActivity.this, LookCommentPicActivity.class);
								intent0.putExtra("key_image_path_comment", evaluationImage);
								intent0.putExtra("key_image_index_comment", 2);
								startActivity(intent0);
							}
						}
					});
				}

			}

			tv_rate_time.setText(Utils.formatTime2(evalInfo.getCreateTime()));
		}

		//更多评论
		tv_more_rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!Utils.isFastDoubleClick()) {
					Intent moreEvaluate = new Intent(FoodDetailsActivity.this, AllRateActivity.class);
					moreEvaluate.putExtra("PRODUCTID", mFoodInfo.getId());
					startActivity(moreEvaluate);
				}
			}
		});

		// Opens the order screen with the product's id, name and price; request code 1 is matched
		// in onActivityResult.
		lly_get.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				if(!Utils.isFastDoubleClick()) {
					Intent submitOrderActivityIntent = new Intent(FoodDetailsActivity.this,OrderDetailsActivity.class);//订单详情页
					submitOrderActivityIntent.putExtra("PRODUCTID", mFoodInfo.getId());//产品ID
					submitOrderActivityIntent.putExtra("PRODUCTNAME",mFoodInfo.getProductName());
					submitOrderActivityIntent.putExtra("PRODUCTPRICE", mFoodInfo.getPrice());
					startActivityForResult(submitOrderActivityIntent, 1);
				}
			}
		});
	}

	/**
	 * Shows the loading state, sets the token and the product id from the intent extra, then
	 * queues a Gson request that parses the reply into RetFoodDetails.
	 */
	private void getFoodDetail() {
		mLoadStateView.loading();
		mFoodDetailsElement.setFixedParams(CacheUtils.getToken());
		mFoodDetailsElement.setParams(getIntent().getStringExtra("key_id_food_detail"));
		MyApplication.getInstance().addToRequestQueue(new GsonRequest<RetFoodDetails>(mFoodDetailsElement, RetFoodDetails.class,
				new Response.Listener<RetFoodDetails>() {

					@Override
					public void onResponse(RetFoodDetails response) {
						// Fields are assigned before initView because initView reads them, not the
						// response.
						mFoodInfo = response.getFoodInfo();
						mLabelList = response.getLabelList();
						mEvaluationList = response.getEvaluationList();
						mEvaluationCount = response.getEvaluationCount();

						initView();

						// The content container replaces the status view only after initView has
						// filled it.
						ViewUtil.gone(mLoadStateView);
						ViewUtil.visiable(uiContainer);
					}
				},

				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Errors are handled without a toast; the status view shows failure and a
						// tap on it retries through reload.
						VolleyErrorHelper.handleErrorWithoutToast(volleyError, FoodDetailsActivity.this);
						mLoadStateView.loadDataFail();
					}
				}));

	}


	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mCurrentIndex = position;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 matches the order launch. Result code 1 differs from RESULT_OK, which is
		// -1. The result is set to RESULT_OK only when the payment-complete extra is present;
		// otherwise this screen finishes with the default result.
		if(requestCode == 1 && resultCode == 1) {
			if(data != null && data.hasExtra("result_pay_complete")) {
				setResult(Activity.RESULT_OK, data);
			}
			FoodDetailsActivity.this.finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The slider auto-cycles only while the screen is in the foreground: it restarts here and
		// stops in onPause.
		if (mSliderLayout != null) {
			mSliderLayout.startAutoCycle();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.i(TAG, "onPause()");
		if (mSliderLayout != null) {
			mSliderLayout.stopAutoCycle();
		}
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled first, so a late response cannot call initView on a
		// destroyed screen.
		MyApplication.getInstance().cancelPendingRequests(mFoodDetailsElement);

		// Clear up layout.
		mLabelLayout.clear();

		// Stop auto cycle.
		mSliderLayout.stopAutoCycle();
		mSliderLayout.removeAllSliders();

		// Clear up data.
		mFoodInfo = null;
		// The lists are still null if no response ever arrived.
		if (mLabelList != null) {
			mLabelList.clear();
			mLabelList = null;
		}
		if (mEvaluationList != null) {
			mEvaluationList.clear();
			mEvaluationList = null;
		}
		super.onDestroy();
	}


}
