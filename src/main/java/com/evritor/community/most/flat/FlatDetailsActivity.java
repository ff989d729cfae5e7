/*
 * Shows one flat's details, fetched by the id passed in the "key_flat_id" intent extra. onCreate
 * wires the views, then initData builds three request elements with the cached token and starts
 * the details request. On success, fillView fills the page and starts a reverse geocode of the
 * flat's coordinates, whose answer places a map marker. The like and collect controls send toggle
 * requests built from the current flags and write the server's answer back into mFlatDetailsInfo,
 * while reserve opens the deposit screen.
 */
package com.evritor.community.most.flat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFlatCollect;
import com.evritor.community.data.RetFlatDetails;
import com.evritor.community.data.RetFlatLike;
import com.evritor.community.download.FlatCollectElement;
import com.evritor.community.download.FlatDetailsElement;
import com.evritor.community.download.FlatLikeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.FlatMemberView;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * Implements the geocoder listener so that the reverse geocode started in fillView reports back to
 * this activity.
 */
public class FlatDetailsActivity extends BaseSwipBackAppCompatActivity implements OnGetGeoCoderResultListener {
	private LoadStateView mLoadStateView;
	private View mContentView;

	private TextView tv_title_addr;
	private TextView tv_title_name;

	private SliderLayout mSliderLayout;
	private TextView tv_price;
	private TextView tv_custom_tags;
	private TextView tv_common_tags;
	private CheckBox cb_like;
	private TextView tv_name;
	private TextView tv_type;
	private TextView tv_like_num;
	private TextView tv_layout;
	private TextView tv_bed;
	private TextView tv_toilet;
	private TextView tv_area;
	private TextView tv_orientation;
	private TextView tv_floor;
	private TextView tv_config;
	private TextView tv_desc;
	private TextView tv_member_tag;

	private Button btn_collect;
	private Button btn_reserve;
	private LinearLayout lly_member;// 住友信息

	private MapView mMapView;
	private TextView tv_map_addr;// 地理位置信息

	/**
	 * Holds both the request parameters and the parsed reply; fillView reads getRet() only after
	 * parseResponseData has run on the response.
	 */
	private FlatDetailsElement mFlatDetailsElement;
	/**
	 * Stays null until a details response is filled in, and like, collect and reserve do nothing
	 * while it is null. The like and collect replies write their new status and ids here, so the
	 * next toggle sends the current state.
	 */
	private RetFlatDetails.FlatDetailsInfo mFlatDetailsInfo;

	private FlatCollectElement mFlatCollectElement;
	private FlatLikeElement mFlatLikeElement;
	
	private String mFlatId;
	/**
	 * Set only after a successful like reply; the back button then returns RESULT_OK instead of no
	 * result.
	 */
	private boolean isRefresh = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flat_details);
		// Read once; if the extra is absent this stays null and is passed as-is to the details
		// request.
		mFlatId = getIntent().getStringExtra("key_flat_id");
		initTitleBar();
		initView();
		initData();
	}
	
	private void initTitleBar() {
		tv_title_addr = (TextView) findViewById(R.id.tv_title_addr);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		// The titles stay empty until fillView sets the house address and name.
		tv_title_addr.setText("");
		tv_title_name.setText("");
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller learns of a change only through this result code, and only a like
				// change sets it.
				if (isRefresh){
					setResult(RESULT_OK);
				}
				finish();
			}
		});
	}

	private void initView() {
		mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
		
		mContentView = findViewById(R.id.id_flat_content);
		
		mSliderLayout = (SliderLayout) findViewById(R.id.slider_flat_detail);
		
		tv_price = (TextView) findViewById(R.id.tv_flat_price);
		
		tv_custom_tags = (TextView) findViewById(R.id.tv_custom_tags);
		tv_common_tags = (TextView) findViewById(R.id.tv_common_tags);
		
		cb_like = (CheckBox) findViewById(R.id.cb_like);
		tv_name = (TextView) findViewById(R.id.tv_flat_name);
		tv_type = (TextView) findViewById(R.id.tv_flat_type);
		tv_like_num = (TextView) findViewById(R.id.tv_flat_like);
		
		tv_layout = (TextView) findViewById(R.id.tv_room_layout);
		tv_bed = (TextView) findViewById(R.id.tv_room_bed);
		tv_toilet = (TextView) findViewById(R.id.tv_room_toilet);
		tv_area = (TextView) findViewById(R.id.tv_room_area);
		tv_orientation = (TextView) findViewById(R.id.tv_room_orientation);
		tv_floor = (TextView) findViewById(R.id.tv_room_floor);
		tv_config = (TextView) findViewById(R.id.tv_room_config);
		
		tv_desc = (TextView) findViewById(R.id.tv_flat_desc);

		btn_collect = (Button) findViewById(R.id.btn_collect);
		btn_reserve = (Button) findViewById(R.id.btn_reserve);

		tv_member_tag = (TextView) findViewById(R.id.tv_roommate_tag);
		lly_member = (LinearLayout) findViewById(R.id.id_roommate);

		tv_map_addr = (TextView) findViewById(R.id.tv_map_addr);
		mMapView = (MapView) findViewById(R.id.bmapView);
		
		cb_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				like();
			}
		});
		btn_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collect();
			}
		});
		btn_reserve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reserve();
			}
		});
		// Both objects must exist before fillView calls reverseGeoCode and before
		// onGetReverseGeoCodeResult draws the marker; onDestroy releases the geocoder.
		mBaiduMap = mMapView.getMap();
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
	}

	private void initData() {
		mFlatDetailsElement = new FlatDetailsElement();
		// Each element gets the cached token as its fixed parameters, while setParams later
		// supplies the values for each request.
		mFlatDetailsElement.setFixedParams(CacheUtils.getToken());
		
		mFlatCollectElement = new FlatCollectElement();
		mFlatCollectElement.setFixedParams(CacheUtils.getToken());
		
		mFlatLikeElement = new FlatLikeElement();
		mFlatLikeElement.setFixedParams(CacheUtils.getToken());
		
		// The loading view is shown and the content hidden until the details reply arrives; on
		// failure it switches to its failure state and the content stays hidden.
		mLoadStateView.loading();
		ViewUtil.visiable(mLoadStateView);
		ViewUtil.gone(mContentView);
		getFlatDetails();
	}
	
	/**
	 * Copies the parsed details into the views; a null reply or null info leaves the page as it
	 * is, with mFlatDetailsInfo still null in the first case.
	 */
	private void fillView() {
		RetFlatDetails ret = mFlatDetailsElement.getRet();
		if (ret != null) {
			RetFlatDetails.FlatDetailsInfo info = ret.getInfo();
			mFlatDetailsInfo = info;
			if (info != null) {
				tv_title_addr.setText(info.getHouseAddr());
				tv_title_name.setText(info.getHouseName());

				SliderLayoutUtils.initFoodsliderLayout(mSliderLayout,
						info.getImgPaths(), this);

				tv_price.setText(info.getRoomPrice());

				tv_custom_tags.setText(Utils.getRoomTags(info.getCustomTags()));
				tv_common_tags.setText(Utils.getRoomTags(info.getCommonTags()));

				cb_like.setChecked(Utils.isLikeRoom(info.getIsLike()));
				tv_name.setText(info.getRoomName());
				tv_type.setText(Utils.getRoomType(info.getRoomType()));
				tv_like_num.setText(info.getRoomLike());

				tv_layout.setText(info.getRoomLayout());
				tv_bed.setText(info.getRoomBed());
				tv_toilet.setText(info.getToilet());
				tv_area.setText(info.getRoomArea());
				tv_orientation.setText(info.getRoomOrientation());
				tv_floor.setText(info.getRoomFloor());
				tv_config.setText(Utils.getRoomConfig(info.getRoomConfig()));
				tv_desc.setText(info.getHouseDesc());

				// The roommate section is shown only for room type "3"; null entries in the member
				// list are skipped, and each other entry adds one FlatMemberView.
				if ("3".equals(info.getRoomType())) {
					tv_member_tag.setVisibility(View.VISIBLE);
					lly_member.setVisibility(View.VISIBLE);
					
					List<RetFlatDetails.FlatMemberInfo> list = ret.getMemberList();
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							RetFlatDetails.FlatMemberInfo memberInfo = list.get(i);
							if (memberInfo!=null) {
								FlatMemberView view = new FlatMemberView(this);
								view.setMemberInfo(memberInfo);
								lly_member.addView(view);
							}
						}
					}
				} else {
					tv_member_tag.setVisibility(View.GONE);
					lly_member.setVisibility(View.GONE);
				}
				
				// The button label follows the collection flag as the server reported it.
				if (Utils.isCollectRoom(info.getIsCollection())){
					btn_collect.setText("取消收藏");
				} else {
					btn_collect.setText("添加收藏");
				}
				
				//mapview 初始化
				try {
					// Coordinates arrive as strings and pass through Float before LatLng widens
					// them to double; for example "31.2" becomes about 31.200000762939453. A
					// NumberFormatException is printed and swallowed, so the page shows without a
					// map marker.
					LatLng ptCenter = new LatLng(Float.valueOf(info.getLatitude()), Float.valueOf(info.getLongitude()));
					// The lookup is asynchronous; its result arrives in onGetReverseGeoCodeResult.
					mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void getFlatDetails(){
		// The flat id must be set before the request is built, because the request is built from
		// this element.
		mFlatDetailsElement.setParams(mFlatId);
		MyApplication.getInstance().addToRequestQueue(
				new ListStringRequest(mFlatDetailsElement,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								 // Parsing comes first so that fillView's getRet() sees this
								 // reply; the loading view is hidden only after the views are
								 // filled.
								 mFlatDetailsElement.parseResponseData(response);
								 fillView();
								 ViewUtil.gone(mLoadStateView);
								 ViewUtil.visiable(mContentView);
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								 mLoadStateView.loadDataFail();
							}
						}));
	}
	
	private void like(){
		likeFlat();
	}
	
	private void collect(){
		collectFlat();
	}
	
	/**
	 * Passes the room id from the loaded details under "key_flat_room_id"; before the details
	 * load, a tap does nothing.
	 */
	private void reserve(){//订单
		if (mFlatDetailsInfo!=null) {
			Intent intent = new Intent(this, FlatDepositActivity.class);
			intent.putExtra("key_flat_room_id", mFlatDetailsInfo.getId());
			startActivity(intent);
		}
	}
	
	@Override
	public void onResume() {
		// The map view follows the activity lifecycle, and the slider auto-cycles only while the
		// activity is in the foreground.
		mMapView.onResume();
		super.onResume();
		if (mSliderLayout != null) {
			mSliderLayout.startAutoCycle();
		}
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
		if (mSliderLayout != null) {
			mSliderLayout.stopAutoCycle();
		}
	}
	
	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		mSearch.destroy();
		// Cancels pending requests registered for the details element; like and collect requests
		// are not cancelled here.
		MyApplication.getInstance().cancelPendingRequests(mFlatDetailsElement);
		if (mSliderLayout != null) {
			mSliderLayout.stopAutoCycle();
			mSliderLayout.removeAllSliders();
		}
		super.onDestroy();
	}
	
	private void collectFlat(){
		if (mFlatDetailsInfo!=null) {
			// Sends the current flag, not the wanted one, with the room id. The stored collection
			// id is sent only while the flat is collected; otherwise that slot is an empty string.
			if (Utils.isCollectRoom(mFlatDetailsInfo.getIsCollection())) {
				mFlatCollectElement.setParams(mFlatDetailsInfo.getIsCollection(),
						mFlatDetailsInfo.getId(),
						mFlatDetailsInfo.getCollectionId());
			}else {
				mFlatCollectElement.setParams(mFlatDetailsInfo.getIsCollection(),
						mFlatDetailsInfo.getId(),
						"");
			}
			
			// The dialog is dismissed in both the success and the error listener.
			showLoadingDialog();
			MyApplication.getInstance().addToRequestQueue(
					new ListStringRequest(mFlatCollectElement,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									mFlatCollectElement.parseResponseData(response);
									dissmissLoadingDialog();
									RetFlatCollect ret = mFlatCollectElement.getRet();
									// The server's returned status replaces the local flag. When
									// collected, the new collection id is stored; otherwise the id
									// is cleared, so the next request sends "" in both branches. A
									// collection change does not set isRefresh.
									mFlatDetailsInfo.setIsCollection(ret.getRoomCollectionStatus());
									if (Utils.isCollectRoom(ret.getRoomCollectionStatus())) {
										mFlatDetailsInfo.setCollectionId(ret.getRoomCollectionId());
										ToastUtil.shwoBottomToast(FlatDetailsActivity.this, "添加收藏");
										btn_collect.setText("取消收藏");
									}else {
										mFlatDetailsInfo.setCollectionId("");
										ToastUtil.shwoBottomToast(FlatDetailsActivity.this, "取消收藏");
										btn_collect.setText("添加收藏");
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									dissmissLoadingDialog();
									VolleyErrorHelper.handleError(error, FlatDetailsActivity.this);
								}
							}));
		}
	}
	
	private void likeFlat(){
		if (mFlatDetailsInfo!=null) {
			// Follows the same pattern as collectFlat: the current like flag and room id, plus the
			// stored like id only while liked.
			if (Utils.isLikeRoom(mFlatDetailsInfo.getIsLike())) {
				mFlatLikeElement.setParams(mFlatDetailsInfo.getIsLike(),
						mFlatDetailsInfo.getId(),
						mFlatDetailsInfo.getRoomLikeId());
			}else {
				mFlatLikeElement.setParams(mFlatDetailsInfo.getIsLike(),
						mFlatDetailsInfo.getId(),
						"");
			}
			
			showLoadingDialog();
			MyApplication.getInstance().addToRequestQueue(
					new ListStringRequest(mFlatLikeElement,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									mFlatLikeElement.parseResponseData(response);
									dissmissLoadingDialog();
									RetFlatLike ret = mFlatLikeElement.getRet();
									// The like id is stored when the flat is liked. On unlike the
									// old id is kept, but it is not sent again, because the
									// not-liked branch above passes "".
									mFlatDetailsInfo.setIsLike(ret.getLikeStatus());
									if (Utils.isLikeRoom(ret.getLikeStatus())) {
										mFlatDetailsInfo.setRoomLikeId(ret.getRoomLikeId());
										ToastUtil.shwoBottomToast(FlatDetailsActivity.this, "喜欢");
									}else {
										ToastUtil.shwoBottomToast(FlatDetailsActivity.this, "取消喜欢");
									}
									
									// The checkbox has already toggled itself on the click, so it
									// is reset here from the flag the server returned.
									cb_like.setChecked(Utils.isLikeRoom(mFlatDetailsInfo.getIsLike()));
									isRefresh = true;
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									dissmissLoadingDialog();
									VolleyErrorHelper.handleError(error, FlatDetailsActivity.this);
									// After a failed request the checkbox reverts to the stored
									// flag, which this error path left unchanged.
									cb_like.setChecked(Utils.isLikeRoom(mFlatDetailsInfo.getIsLike()));
								}
							}));
		}
	}

	//百度地图
	private BaiduMap mBaiduMap = null;
	/**
	 * Created in initView, with this activity as its result listener, and destroyed in onDestroy.
	 */
	private GeoCoder mSearch = null;

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or any error code shows a toast and leaves the map and the address text as
		// they were.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.shwoBottomToast(this, "抱歉，未能找到结果");
		} else {
			// Clearing first keeps a single marker. The map is then centred on the returned
			// location, and the resolved address is shown below it.
			mBaiduMap.clear();
			mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_marka)));
			mBaiduMap.setMapStatus(MapStatusUpdateFactory
					.newLatLng(result.getLocation()));
			tv_map_addr.setText(result.getAddress());
		}
	}
}
