/*
 * Shows a temporary vehicle's parking order and takes it through payment. The record comes in as
 * an intent extra or is fetched by plate number, and setView then fills the screen. Depending on
 * the order type, setView also starts a timer that counts the over-time minutes down or up.
 * Submitting asks the server for a pay id, then opens payment method selection or, for a free
 * order, goes straight to the result check. A successful payment leads to a result query that
 * opens a result or subscription details screen and closes this one.
 */
package com.evritor.community.parking;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetParkPayResult;
import com.evritor.community.data.RetParkRecord;
import com.evritor.community.download.ParkPayElement;
import com.evritor.community.download.ParkPayResultElement;
import com.evritor.community.download.ParkRecordElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * 临时车过期支付页面
 */
public class ParkingOrderOverTimeActivity extends BaseSwipBackAppCompatActivity {

	@BindView(R.id.id_title)
	View v_title;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.layout_loading_status)
	LoadStateView mLoadStateView;
	@BindView(R.id.id_container)
	View mContainer;
	@BindView(R.id.tv_order_name)
	TextView tv_name;
	@BindView(R.id.tv_parking_name)
	TextView tv_parking_name;
	@BindView(R.id.tv_parking_enter)
	TextView tv_parking_enter;
	@BindView(R.id.tv_pay_time)
	TextView tv_parking_exit;
	@BindView(R.id.tv_order_price)
	TextView tv_price;
	@BindView(R.id.tv_parking_total)
	TextView tv_total;
	@BindView(R.id.tv_parking_coupon)
	TextView tv_coupon;
	@BindView(R.id.tv_notice)
	TextView tv_tips;
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	@BindView(R.id.id_over_time)
	View v_over_time;
	@BindView(R.id.tv_over_time)
	TextView tv_over_time;
	@BindView(R.id.id_over_time_pay)
	View v_over_time_pay;
	@BindView(R.id.id_parking_total)
	View id_parking_total;
	@BindView(R.id.id_parking_coupon)
	View id_parking_coupon;

	/**
	 * Request object for the parking record; reused by every reload, and onDestroy cancels its
	 * pending requests.
	 */
	private ParkRecordElement mParkRecordElement;
	/**
	 * Record currently shown; null until it arrives by intent or network, and replaced on each
	 * successful reload.
	 */
	private RetParkRecord.ParkRecordInfo mParkRecordInfo;
	private String mCarNumber;
	private ParkPayElement mParkPayElement;
	private ParkPayResultElement mParkPayResultElement;
	/**
	 * Pay id, order id and price come from the pay-id response and are read later by payOrder,
	 * checkPayResult and payResult.
	 */
	private String mPayId;
	private String mPayPrice;
	private String mOrderId;
	/**
	 * Only one timer runs at a time; setView cancels the previous one before it creates another.
	 */
	private CountDownTimer mCountDownTimer;
	/**
	 * Over-time in minutes, parsed from the record and used as the timer's starting value.
	 */
	private int mOverTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parking_order_over_time);
		ButterKnife.bind(this);
		// Both extras may be absent; initData handles a null record by fetching one with the car
		// number.
		mParkRecordInfo=(RetParkRecord.ParkRecordInfo)getIntent().getSerializableExtra("key_parking_record");
		mCarNumber=getIntent().getStringExtra("key_parking_carnum");
		initTitleBar();
		initView();
		initEvent();
		initData();

	}
	private void initTitleBar() {
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ParkingOrderOverTimeActivity.this.finish();
			}
		});
		v_title.setBackgroundResource(R.color.theme_black1);
		tv_title.setText(Utils.getString(R.string.title_park_pay));
	}

	private void initView(){

	}

	private void initEvent(){

	}

	private void initData(){
		mParkRecordElement=new ParkRecordElement();
		mParkPayElement=new ParkPayElement();
		mParkPayResultElement=new ParkPayResultElement();
		mParkRecordElement=new ParkRecordElement();
		// A passed-in record is shown at once, and its plate replaces any plate extra, so later
		// reloads query that plate.
		if (mParkRecordInfo!= null) {
			mCarNumber=mParkRecordInfo.getPlate();
			setView();
		} else {
			ViewUtil.gone(mContainer);
			ViewUtil.visiable(mLoadStateView);
			mLoadStateView.loading();
			// The empty first parameter means the record is looked up by plate alone.
			mParkRecordElement.setParams("", mCarNumber);
			getParkingRecord();
		}
	}

	@OnClick(R.id.layout_loading_status)
	public void reload() {
		// Skips the tap while a load is in progress, so one tap cannot start a second request for
		// the same record.
		if(!mLoadStateView.isLoading()) {
			mLoadStateView.loading();
			mParkRecordElement.setParams("", mCarNumber);
			getParkingRecord();
		}
	}

	/**
	 * Swaps the loading view for the content, so it only runs once mParkRecordInfo is non-null.
	 */
	private void setView(){
		ViewUtil.gone(mLoadStateView);
		ViewUtil.visiable(mContainer);
		tv_name.setText(getName());
		tv_parking_name.setText(mParkRecordInfo.getParkingName());
		tv_parking_enter.setText(mParkRecordInfo.getStartDate());
		tv_parking_exit.setText(mParkRecordInfo.getEndDate());
		tv_tips.setText(mParkRecordInfo.getNotice());
		tv_total.setText(mParkRecordInfo.getReceivableMoney());
		tv_coupon.setText(mParkRecordInfo.getDiscountMoney());
		v_title.setBackgroundResource(R.color.transparent);
		String price=mParkRecordInfo.getFee();
		// Order type "2" shows the last fee and hides the total and coupon rows; every other type
		// shows the full fee with those rows.
		if("2".equals(mParkRecordInfo.getOrderType())){
			tv_title.setText(Utils.getString(R.string.overtime_count_down));
			v_over_time.setBackgroundResource(R.color.theme_green);
			price= mParkRecordInfo.getLastFee();
			ViewUtil.gone(id_parking_total);
			ViewUtil.gone(id_parking_coupon);
		}else{
			tv_title.setText(Utils.getString(R.string.over_time));
			v_over_time.setBackgroundResource(R.color.theme_red);
			ViewUtil.visiable(id_parking_total);
			ViewUtil.visiable(id_parking_coupon);
		}
		tv_price.setText(Utils.formatPrice(price,2));
		// Only the exact string "0" counts as no charge here; any other non-empty price reveals
		// the submit button.
		if(!TextUtils.isEmpty(price)&&!price.equals("0")){
			ViewUtil.visiable(btnSubmit);
		}
		// parseInt throws if the over-time value is null or not an integer.
		mOverTime=Integer.parseInt(mParkRecordInfo.getOverTime());//计费后过期时间
		tv_over_time.setText(getTimeStr(mOverTime));
		// Type "2" runs a countdown with no pay button. Type "3" counts up and shows the over-time
		// pay area. Other types start no timer.
		if("2".equals(mParkRecordInfo.getOrderType())){
			ViewUtil.invisible(btnSubmit);
			ViewUtil.gone(v_over_time_pay);
			if(mCountDownTimer!=null){
				mCountDownTimer.cancel();
			}
			// For 10 minutes the timer runs 10*60000+55000 = 655000 ms and ticks every 30 seconds.
			mCountDownTimer=new CountDownTimer(mOverTime*60*1000+55*1000,30*1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Whole seconds left are turned into minutes for display; for example 655000
					// ms gives 655 s, which is 10 minutes, shown as "00:10".
					int time=(int)(millisUntilFinished/1000);
					tv_over_time.setText(getTimeStr(time/60));
				}

				@Override
				public void onFinish() {
					// When the countdown ends, the screen goes back to its loading state and
					// reloads the record, which calls setView again and replaces this timer.
					v_title.setBackgroundResource(R.color.theme_black1);
					ViewUtil.gone(mContainer);
					ViewUtil.visiable(mLoadStateView);
					mLoadStateView.loading();
					mParkRecordElement.setParams("", mCarNumber);
					getParkingRecord();
				}
			};
			mCountDownTimer.start();
		}else if("3".equals(mParkRecordInfo.getOrderType())){
			ViewUtil.visiable(v_over_time_pay);
			if(mCountDownTimer!=null){
				mCountDownTimer.cancel();
			}
			// counts the elapsed overtime upwards, one tick per second
			mCountDownTimer=new CountDownTimer(1471228928L,1000L) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Minutes elapsed since the start are added to the base over-time; for example
					// 10 minutes base plus 125 s elapsed gives 12, shown as "00:12".
					int time=(int)((1471228928L-millisUntilFinished)/1000/60);
					tv_over_time.setText(getTimeStr(mOverTime+time));
				}

				@Override
				public void onFinish() {

				}
			};
			mCountDownTimer.start();
		}
	}

	/**
	 * Turns minutes into hours and minutes; for example 75 gives "01:15".
	 */
	private String getTimeStr(int time){
		return String.format("%02d:%02d", time/60, time%60);
	}

	@Override
	protected void onDestroy() {
		// Pending record and pay requests and the timer are cancelled so no callbacks touch views
		// after destruction.
		MyApplication.getInstance().cancelPendingRequests(mParkRecordElement);
		MyApplication.getInstance().cancelPendingRequests(mParkPayElement);
		MyApplication.getInstance().cancelPendingRequests(mParkPayResultElement);
		if(mCountDownTimer!=null){
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without the completion flag are ignored.
		if(requestCode==SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD&&data!=null&&data.hasExtra("result_pay_complete")){
			boolean paysuccess= data.getBooleanExtra("result_pay_complete",false);
			checkPayResult(paysuccess);
		}
	}

	@OnClick(R.id.btn_submit)
	public void pay(){
		// Does nothing until a record is loaded.
		if(mParkRecordInfo!=null){
			mParkPayElement.setParams(mParkRecordInfo.getParkingId(),mParkRecordInfo.getPlate(),mParkRecordInfo.getFee(),getSubject(),getDecs(),mParkRecordInfo.getOrderID(),mParkRecordInfo.getParkingAddress(),mParkRecordInfo.getStartDate(),mParkRecordInfo.getEndDate());
			getParkingPayId();
		}
	}

	/**
	 * Shows a blocking dialog while the pay id is requested, and both callbacks dismiss it.
	 */
	private void getParkingPayId(){
		showLoadingDialog();
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkPayElement, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				mParkPayElement.parseResponseData(response);
				dissmissLoadingDialog();
				mPayId=mParkPayElement.getRet().getPayId();
				mOrderId = mParkPayElement.getRet().getOrderId();
				mPayPrice=mParkPayElement.getRet().getActualPrice();
				String isFree=mParkPayElement.getRet().getIsFree();
				// A positive actual price goes to payment selection. If the price is empty or not
				// above zero, isFree "2" counts as already paid, and anything else only shows a
				// "no cost" toast.
				if(!TextUtils.isEmpty(mPayPrice)&&!(Utils.getFloatPrice(mPayPrice)<=0)){
					payOrder();
				}else if(isFree!=null&&"2".equals(isFree)){
					checkPayResult(true);
				}else{
					ToastUtil.shwoBottomToast(ParkingOrderOverTimeActivity.this,R.string.no_cost);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				dissmissLoadingDialog();
				// An unknown-status error carries a server message to show; other errors use the
				// generic network-error handling.
				if(volleyError instanceof UnkonwStatusException) {
					ToastUtil.shwoBottomToast(ParkingOrderOverTimeActivity.this, ((UnkonwStatusException) volleyError).getDescribe());
				}else {
					VolleyErrorHelper.handleError(volleyError, ParkingOrderOverTimeActivity.this, R.string.error_network);
				}
			}
		}));
	}

	private String getName(){
		return Utils.getString(R.string.title_park_pay)+"（"+mParkRecordInfo.getPlate()+"）";
	}
	private String getSubject(){
		return Utils.getString(R.string.title_park_pay);
	}

	/**
	 * A missing user name becomes an empty string, so the text never contains "null" for it.
	 */
	private String getDecs(){
		String userName= CacheUtils.getLoginInfo().getUserName();
		if(userName==null||userName.equals("")){
			userName="";
		}
		return "客户："+userName+"，入场时间："+mParkRecordInfo.getStartDate()+"，费用："+mParkRecordInfo.getFee();
	}

	/**
	 * The price is formatted to 2 decimals before it goes to the payment screen.
	 */
	private void payOrder() {//随时停车支付的费用需要提交给支付页面
		SelectPaymentMethodActivity.selectPaymentMethod(this,getSubject(),getDecs() , Utils.formatPrice(mPayPrice,2), mPayId, mOrderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
	}

	/**
	 * A false result does nothing, which leaves the user on this screen. On success, RESULT_OK
	 * goes to the caller and the order status is queried.
	 */
	private void checkPayResult(boolean paysuccess){
		if(paysuccess){
			setResult(RESULT_OK);
			mParkPayResultElement.setParams(mOrderId);
			getParkPayResult();
		}
	}

	/**
	 * Both outcomes leave this screen, to the pay result screen or to subscription details.
	 */
	private void getParkPayResult() {
		showLoadingDialog();
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkPayResultElement, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				mParkPayResultElement.parseResponseData(response);
				dissmissLoadingDialog();
				RetParkPayResult.ParkPayResult info=mParkPayResultElement.getRet().getInfo();
				if(info!=null){
					// Result code "000" means success. Any other code opens the result screen with
					// the server's failure and refund tips.
					if("000".equals(info.getPayResult())) {
						payResult(true, "", "", "", "");
					}else{
						payResult(false,info.getFailTips(),info.getRefundTips(),info.getSubscribeStatusStr(),info.getCustomerTel());
					}
				}else{
					// With no result info, or after a request error, the user is sent to the
					// order's subscription details instead.
					jumptoSubscribeDetails(mOrderId);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				dissmissLoadingDialog();
				jumptoSubscribeDetails(mOrderId);
			}
		}));
	}

	/**
	 * Sends the order id, formatted price, title with plate, parking name and the given tips to
	 * the result screen, then closes this activity.
	 */
	private void payResult(boolean result,String failed,String refund,String status,String tel) {
		Intent intent=new Intent(this,PayResultActivity.class);
		intent.putExtra("key_type_pay_success",result);
		intent.putExtra("SUBID",mOrderId);
		intent.putExtra("PRODUCTPRICE", Utils.formatPrice(mPayPrice,2));
		intent.putExtra("CONTACT", getName());
		intent.putExtra("ADDR",mParkRecordInfo.getParkingName());
		intent.putExtra("pay_failed", failed);
		intent.putExtra("pay_refund", refund);
		intent.putExtra("pay_status", status);
		intent.putExtra("PHONE",tel);
		startActivity(intent);
		this.finish();
	}

	private void jumptoSubscribeDetails(String subId) {
		Intent intent=new Intent(this,SubscribeDetailsNewActivity.class);
		intent.putExtra("key_id_subscribe_detail",subId);
		startActivity(intent);
		this.finish();
	}

	/**
	 * No loading dialog here; progress and failure show in mLoadStateView, and tapping it again
	 * calls reload.
	 */
	private void getParkingRecord() {
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkRecordElement, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				mParkRecordElement.parseResponseData(response);
				RetParkRecord.ParkRecordInfo recordInfo = mParkRecordElement.getRet().getInfo();
				// A response without record info shows the empty-record state and leaves the
				// content hidden.
				if (recordInfo == null) {
					mLoadStateView.loadEmptyParkRecord();
				} else {
					mParkRecordInfo=recordInfo;
					setView();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				mLoadStateView.loadDataFail();
			}
		}));
	}
}
