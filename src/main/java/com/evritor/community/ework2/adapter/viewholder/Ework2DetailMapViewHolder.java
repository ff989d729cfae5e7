/*
 * Shows a fixed map of a house location inside a detail list row, with the address as text. The
 * constructor builds a MapView in code with zoom controls off and lays a transparent, full-size
 * TextView over it in the same FrameLayout. setLocation disables map gestures, centres and marks
 * the point, and routes taps on that overlay to the caller's navigation listener. The host must
 * forward onResume, onPause and onDestroy so the MapView follows the screen's lifecycle.
 */
package com.evritor.community.ework2.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.onecloudmall.wende.client.R;

public class Ework2DetailMapViewHolder extends BaseRecycleViewHolder {

    private MapView mMapView;

    private TextView mTvHouseLocation;

    private FrameLayout mFlMapviewContainer;

    private TextView mTvNavigation;

    /**
     * Static so the adapter can inflate the row before constructing this holder.
     */
    public static View getView(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_ework2_detail_map, viewGroup, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public Ework2DetailMapViewHolder(View itemView) {
        super(itemView);

        mTvHouseLocation = (TextView) itemView.findViewById(R.id.tv_house_location);
        mFlMapviewContainer = (FrameLayout) itemView.findViewById(R.id.fl_mapview_container);

        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false);
        // Built in code rather than inflated so zoom controls can be switched off through
        // BaiduMapOptions when the view is created.
        MapView mapView = new MapView(itemView.getContext(), mapOptions);
        mFlMapviewContainer.addView(mapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Added after the map, so FrameLayout draws it on top and it receives taps anywhere in the
        // container, while its transparent background keeps the map visible beneath.
        mTvNavigation = new TextView(itemView.getContext());
        mTvNavigation.setBackgroundResource(android.R.color.transparent);
        mFlMapviewContainer.addView(mTvNavigation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mMapView = mapView;
    }

    /**
     * Centres the map on the given point, marks it with icon_marka titled with addr, shows addr in
     * the location text, and makes the listener fire for taps anywhere on the map area.
     */
    public void setLocation(double latitude, double longitude, String addr, View.OnClickListener mapGuideClickListener) {
        BaiduMap mBaiduMap = mMapView.getMap();
        mMapView.setZOrderMediaOverlay(false);
        // 禁用地图手势
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // With gestures off the map cannot be panned or zoomed by touch, so it stays on the marked
        // point.
        uiSettings.setAllGesturesEnabled(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 定义地图状态
        LatLng point = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom level 18 is passed straight to MapStatus, and the move is animated rather than
        // applied at once.
        builder.target(point).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //标注
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .title(addr);
        mBaiduMap.addOverlay(option);

        mTvHouseLocation.setText(addr);

        mTvNavigation.setOnClickListener(mapGuideClickListener);
    }

    /**
     * MapView depends on these calls from its host; nothing else here pauses or releases it.
     */
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }
}
