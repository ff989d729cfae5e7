/*
 * Shows one place on a Baidu map and hands navigation to an installed map app. onCreate reads the
 * latitude, longitude and address from the intent and centres the map on that point with a marker.
 * It also builds an action sheet listing whichever of two map apps, checked by package name, are
 * installed. The navigate button opens the sheet when both apps are present, starts the single
 * installed one directly, or shows a toast when neither is. Resume, pause and destroy are
 * forwarded to the MapView.
 */
package com.evritor.community.ework2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.utils.GPSUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

public class MapGuidanceActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_save_action_bar_top)
    TextView mTvSaveActionBarTop;
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.mapview)
    MapView mMapview;

    private ActionSheet mActionSheet;

    /**
     * Both flags are set in initEvent from package checks, and onClick uses them to choose between
     * the sheet, a direct launch or a toast.
     */
    private boolean baiduAvilible;
    private boolean gaodeAvilible;

    private String mAddr;
    /**
     * Latitude and longitude default to 0 when the intent lacks the extra.
     */
    private double mLatitude;
    private double mLongitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfate_flat_map_guide);
        ButterKnife.bind(this);
        // The intent data must be read before initView, which uses the address and the
        // coordinates.
        intData(getIntent());
        initView();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the activity's resume, pause and destroy forwarded to it.
        mMapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapview.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mMapview.onDestroy();
        super.onDestroy();
    }

    private void intData(Intent intent) {
        mLatitude = intent.getDoubleExtra("key_house_latitude", 0);
        mLongitude = intent.getDoubleExtra("key_house_longitude", 0);
        mAddr = intent.getStringExtra("key_house_addr");
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        ViewUtil.visiable(mTvSaveActionBarTop);
        mTvSaveActionBarTop.setText("导航");

        String title = mAddr;
        // Titles over 10 characters are cut: a 14-character address shows its first 10 characters
        // followed by "..".
        if (title.length() > 10) {
            mTvTitleActionBarTop.setText(title.substring(0, 10).toString() + "..");
        } else {
            mTvTitleActionBarTop.setText(title);
        }

        BaiduMap mBaiduMap = mMapview.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng point = new LatLng(mLatitude, mLongitude);
        // Moves to the point at zoom 18 with an animation; the marker added below uses the same
        // point.
        builder.target(point).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //定义Maker坐标点
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    @OnClick({ R.id.tv_save_action_bar_top, R.id.img_back_action_bar_top })
    public void onClick(View view){
        switch (view.getId()) {
            default:
                break;
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.tv_save_action_bar_top:
                // The sheet is shown only when both apps exist, so its item indices always match
                // the order in which initEvent added them.
                if (baiduAvilible && gaodeAvilible) {
                    mActionSheet.show();
                } else if (baiduAvilible) {
                    startBaiduGuide();
                } else if (gaodeAvilible) {
                    startGaodeGuide();
                } else {
                    ToastUtil.shwoBottomToast(this, getString(R.string.toast_not_find_map_app));
                }
                break;
        }
    }

    private void initEvent() {
        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(new ActionSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int which) {
                // Items are added with the Baidu app first and the com.autonavi.minimap app
                // second, so index 0 is Baidu and index 1 is the other app.
                if (which == 0) {
                    startBaiduGuide();
                } else if (which == 1) {
                    startGaodeGuide();
                }
            }
        });
        mActionSheet.setCanceledOnTouchOutside(true);
        mActionSheet.setTitle("选择导航");
        mActionSheet.clearItem();
        // The packages are checked once, here; an app installed while the screen is open is not
        // noticed until the screen is created again.
        baiduAvilible = Utils.isAvilible(this, "com.baidu.BaiduMap");
        if (baiduAvilible) {
            mActionSheet.addItem("百度地图");
        }
        gaodeAvilible = Utils.isAvilible(this, "com.autonavi.minimap");
        if (gaodeAvilible) {
            mActionSheet.addItem("高德地图");
        }
    }

    private void startGaodeGuide() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // For this app the coordinates go through GPSUtil.bd09_To_Gcj02, with [0] read as latitude
        // and [1] as longitude; the Baidu URI uses the raw values.
        double[] poiont = GPSUtil.bd09_To_Gcj02(mLatitude, mLongitude);
        StringBuilder stringBuilder = new StringBuilder("androidamap://navi");
        stringBuilder.append("?");
        stringBuilder.append("sourceApplication").append("=").append(getString(com.umeng.R.string.app_name)).append("&");
        // The address is URL-encoded before it is appended.
        stringBuilder.append("poiname").append("=").append(Uri.encode(mAddr)).append("&");
        stringBuilder.append("lat").append("=").append(poiont[0]).append("&");
        stringBuilder.append("lon").append("=").append(poiont[1]).append("&");
        stringBuilder.append("dev=0").append("&");
        stringBuilder.append("style=2");

        Uri uri = Uri.parse(stringBuilder.toString());
        intent.setData(uri);
        startActivity(intent);
    }

    private void startBaiduGuide() {
        Intent intent = new Intent();
        StringBuilder stringBuilder = new StringBuilder("baidumap://map/navi");
        stringBuilder.append("?").append("location").append("=").append(mLatitude).append(",").append(mLongitude);
        intent.setData(Uri.parse(stringBuilder.toString()));
        startActivity(intent);
    }

}
