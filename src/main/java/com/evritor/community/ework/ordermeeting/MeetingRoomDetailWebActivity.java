/*
 * Shows a meeting room's web detail page and lets the user go on to book it. onCreate reads the
 * room model, time window and projector flag from the intent, builds the detail URL from the
 * model's product id, adds a WebView made in code to the container and loads that URL. The WebView
 * client toggles loadSuccess so that, when the page finishes, either the content container or the
 * network failure state shows. The book button, or a confirm event posted through EventBus,
 * forwards the same intent data to BookMeetingRoomOrderActivity. Returned data that carries the
 * pay-complete extra is passed back to this activity's caller.
 */
package com.evritor.community.ework.ordermeeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.ework.data.MeetingRoomDetailModel;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

/**
 * 订餐详情
 */
public class MeetingRoomDetailWebActivity extends BaseSwipBackAppCompatActivity {
	@BindView(R.id.tv_title_action_bar_top) TextView mTvTitleActionBarTop;
	@BindView(R.id.img_back_action_bar_top) ImageView mImgBackActionBarTop;
	@BindView(R.id.layout_loading_status) LoadStateView mLayoutLoadingStatus;
	@BindView(R.id.rl_webView_container_meeting_room_detail)RelativeLayout mRelativeLayout;
	@BindView(R.id.btn_book)Button mBtnBook;
	@BindView(R.id.layout_ui_container)BottomSheetLayout mLayoutUiContainer;
	private WebView mWebViewMeetingRoomDetail;
	private MeetingRoomDetailModel detailModel;
	/**
	 * Set true when a page starts and false on a main-frame error, then read when the page
	 * finishes.
	 */
	private boolean loadSuccess = false;
	private String detailUrl;
	private Intent getIntent;
	private String selectBeginTime;
	private String selectEndTime;
	private boolean needProjector = false ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meeting_room_web_detail);
		// Binding must follow setContentView, since it looks the annotated views up in that
		// layout.
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so onEvent receives MeetingRoomEvent
		// posts only while this activity lives.
		EventBus.getDefault().register(this);
		// initData runs first so detailUrl exists. initView runs before initEvent because it
		// creates the WebView that the client is set on.
		initData();
		initView();
		initEvent();
		mWebViewMeetingRoomDetail.loadUrl(detailUrl);
	}

	private void initData() {
		getIntent = getIntent();
		// The caller must pass the model under this key, because its product id is read at once to
		// build detailUrl.
		detailModel = (MeetingRoomDetailModel) getIntent.getSerializableExtra("key_meeting_room_detail_info");
		detailUrl = HtmlUtils.getFoodDetail(detailModel.getProductId());
		LogUtils.i("MeetingRoomDetailWebActivity", "detailUrl:"+detailUrl);
		selectBeginTime = getIntent.getStringExtra("key_order_meeting_begin_time");
		selectEndTime = getIntent.getStringExtra("key_order_meeting_end_time");
		// The times stay null if the caller left them out; they and the projector flag are only
		// forwarded when booking.
		needProjector = getIntent.getBooleanExtra("key_order_meeting_need_projector",false);
	}

	private void initView() {
		ViewUtil.visiable(mImgBackActionBarTop);
		mTvTitleActionBarTop.setText(getString(R.string.food_detail_web));
		// The WebView is built in code rather than taken from the layout and lives inside
		// mRelativeLayout, which onDestroy empties.
		mWebViewMeetingRoomDetail = new WebView(this);
		mWebViewMeetingRoomDetail.getSettings().setJavaScriptEnabled(true);
		mRelativeLayout.addView(mWebViewMeetingRoomDetail,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

	}

	private void initEvent() {
		mWebViewMeetingRoomDetail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView not to load the requested URL itself, and
				// nothing else loads it, so links tapped in the page do not navigate.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				loadSuccess = true;
			}

			/** 网络加载失败 */
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
				super.onReceivedError(view, request,error);
				// Errors for subresources such as images leave the flag alone; only a failure of
				// the page itself marks the load as failed.
				if (request.isForMainFrame()) {
					loadSuccess = false;
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The flag is set when a page starts and cleared on an error, so a finished page
				// shows the content on success and the network failure state otherwise.
				if(!loadSuccess) {
					mLayoutLoadingStatus.setVisibility(View.VISIBLE);
					mLayoutLoadingStatus.loadNetWorkFail();
				} else {
					ViewUtil.gone(mLayoutLoadingStatus);
					ViewUtil.visiable(mLayoutUiContainer);
				}
			}


			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling stops the load of any page whose certificate check fails instead of
				// proceeding with it.
				handler.cancel();
			}
		});


	}

	@OnClick({R.id.img_back_action_bar_top,R.id.layout_loading_status,R.id.btn_book})
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.img_back_action_bar_top:
			finish();
			break;
		case R.id.layout_loading_status: //加载和加载失败状态时点击重新加载
			// Reloads only when the status view is not already loading, so taps during a load do
			// not start a second one.
			if(!mLayoutLoadingStatus.isLoading()) {
				mWebViewMeetingRoomDetail.loadUrl(detailUrl);
			}
			break;
		case R.id.btn_book:
			// Utils.isFastDoubleClick filters a rapid second tap so only one booking screen opens.
			if(!Utils.isFastDoubleClick()) {
				bookMeetingRoom();
			}
			break;
		}
	}

	public void onEvent(MeetingRoomEvent event){
		// Events flagged as coming from the detail activity are ignored here; only the others
		// drive this screen's bottom sheet.
		if(!event.isInDetailActivity()) {
			if(event.isConfirm()) {
				// Below API 14 no bottom sheet is closed first, so booking starts at once.
				if(Build.VERSION.SDK_INT<14) {
					bookMeetingRoom();
				} else {
					// The listener removes itself on the first dismissal. Booking therefore opens
					// after the sheet has closed, and later dismissals do not book again.
					mLayoutUiContainer.addOnSheetDismissedListener(new OnSheetDismissedListener() {
						@Override
						public void onDismissed(BottomSheetLayout bottomSheetLayout) {
							bottomSheetLayout.removeOnSheetDismissedListener(this);
							bookMeetingRoom();
						}
					});
					mLayoutUiContainer.dismissSheet();
				}
			} else {
				if(Build.VERSION.SDK_INT>=14) {
					mLayoutUiContainer.dismissSheet();
				}
			}
		}
	}
	private void bookMeetingRoom() {
		// Uses request code 0; the result comes back through onActivityResult below.
		Intent intent = new Intent(MeetingRoomDetailWebActivity.this, BookMeetingRoomOrderActivity.class);
		intent.putExtra("key_meeting_room_detail_info" ,detailModel);
		intent.putExtra("key_order_meeting_need_projector",needProjector);
		intent.putExtra("key_order_meeting_begin_time",selectBeginTime);
		intent.putExtra("key_order_meeting_end_time",selectEndTime);
		startActivityForResult(intent,0);
	}


	/**
	 * 展示底部界面
	 */
	private void showBottomFragment(){
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_meeting_room_detail_info", detailModel);
		bundle.putSerializable("key_show_confirm_fragment_in_detail",false);
		if(Build.VERSION.SDK_INT<14) {
			MeetingRoomConfirmLowAPIFragment lowAPIFragment = new MeetingRoomConfirmLowAPIFragment();
			lowAPIFragment.setArguments(bundle);
			lowAPIFragment.show(getSupportFragmentManager(), "MeetingRoomConfirmLowAPIFragment");
		} else {
			MeetingRoomConfirmBottomFragment bottomFragment = new MeetingRoomConfirmBottomFragment();
			bottomFragment.setArguments(bundle);
			bottomFragment.show(getSupportFragmentManager(), R.id.layout_ui_container);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked. Any returned data carrying the pay-complete extra is
		// handed to this activity's caller unchanged, and this screen closes.
		if(data != null && data.hasExtra("result_pay_complete")){
			setResult(RESULT_OK,data);
			finish();
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Removing the views detaches the WebView created in initView from the layout.
		if(mRelativeLayout != null) {
			mRelativeLayout.removeAllViews();
		}

	}
}
