/*
 * Shows the flat's location on a Baidu MapView and hands navigation off to an installed map app.
 * The detail bean arrives in the intent. initView titles the screen with its address and centres
 * the map at zoom 18 with a marker. initEvent checks which of two map apps are installed, stores
 * the answers in two flags and fills an ActionSheet with one item per installed app. Tapping the
 * top-right action then opens the sheet when both apps are present, launches the single one
 * directly, or shows a toast when neither is.
 */
package com.evritor.community.goodwelfare.flat;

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
import com.evritor.community.data.WelfareFlatDetailBean;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.utils.GPSUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

public class WelfareFlatGuidanceActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.tv_save_action_bar_top)
    TextView mTvSaveActionBarTop;
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.mapview)
    MapView mMapview;
    private WelfareFlatDetailBean mDetailBean;

    private ActionSheet mActionSheet;

    /**
     * Set once in initEvent from the package checks and read on each tap of the action button;
     * they are not refreshed while this screen stays open.
     */
    private boolean baiduAvilible;
    private boolean gaodeAvilible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfate_flat_map_guide);

        ButterKnife.bind(this);
        // intData must run first because initView reads mDetailBean; initEvent builds mActionSheet
        // and the availability flags that onClick uses.
        intData(getIntent());
        initView();
        initEvent();

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapview.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapview.onDestroy();
        super.onDestroy();
    }

    private void intData(Intent intent) {
        mDetailBean = intent.getParcelableExtra("key_welfare_flat_latlng");
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);

        ViewUtil.visiable(mTvSaveActionBarTop);
        mTvSaveActionBarTop.setText("导航");

        String title = mDetailBean.getHouseAddr();

        // Addresses longer than 10 characters are cut to their first 10 plus "..". Example: a
        // 14-character address is shown as 12 characters.
        if (title.length() > 10) {
            mTvTitleActionBarTop.setText(title.substring(0, 10).toString() + "..");
        } else {
            mTvTitleActionBarTop.setText(title);

        }

        BaiduMap mBaiduMap = mMapview.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapStatus.Builder builder = new MapStatus.Builder();
        // The stored latitude and longitude are used unchanged for both the camera target and the
        // marker.
        LatLng point = new LatLng(mDetailBean.getLatitude(), mDetailBean.getLongitude());
        builder.target(point).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        OverlayOptions option = new MarkerOptions().position(point).icon(
                bitmap);
        mBaiduMap.addOverlay(option);

    }

    @OnClick({R.id.img_back_action_bar_top, R.id.tv_save_action_bar_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.tv_save_action_bar_top:
                // The sheet is shown only when both apps are installed, so its items are then
                // exactly the Baidu entry followed by the other entry.
                if (baiduAvilible && gaodeAvilible) {
                    mActionSheet.show();

                } else if (baiduAvilible) {
                    startBaiduGuide();
                } else if (gaodeAvilible) {
                    startGaodeGuide();
                } else {
                    ToastUtil.shwoBottomToast(WelfareFlatGuidanceActivity.this, getString(R.string.toast_not_find_map_app));
                }

                break;
        }
    }


    private void initEvent() {
        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(new ActionSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Indices follow the order in which initEvent added the items: 0 is the Baidu
                // entry and 1 the other. They hold because the sheet opens only when both items
                // exist.
                if (index == 0) {
                    startBaiduGuide();
                } else if (index == 1) {
                    startGaodeGuide();
                }
            }
        });

        mActionSheet.setCanceledOnTouchOutside(true);
        mActionSheet.setTitle("选择导航");
        // The sheet is cleared before the items are added, so its contents match the two
        // availability checks below, in that order.
        mActionSheet.clearItem();

        baiduAvilible = Utils.isAvilible(this, "com.baidu.BaiduMap");//百度地图
        if (baiduAvilible)
            mActionSheet.addItem("百度地图");

        gaodeAvilible = Utils.isAvilible(this, "com.autonavi.minimap");//高德地图
        if (gaodeAvilible)
            mActionSheet.addItem("高德地图");
    }


    private void startGaodeGuide() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // Unlike startBaiduGuide, the coordinates first go through GPSUtil.bd09_To_Gcj02, and the
        // result is read as [0] latitude and [1] longitude.
        double[] poiont = GPSUtil.bd09_To_Gcj02(mDetailBean.getLatitude(), mDetailBean.getLongitude());

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("androidamap://navi");
        stringBuilder.append("?");
        // The address is URL-encoded before it is appended.
        stringBuilder.append("sourceApplication").append("=").append(getString(R.string.app_name)).append("&")
                .append("poiname").append("=").append(Uri.encode(mDetailBean.getHouseAddr())).append("&")
                .append("lat").append("=").append(poiont[0]).append("&")
                .append("lon").append("=").append(poiont[1]).append("&")
                .append("dev=0").append("&")
                .append("style=2");

        // The URI carries this app's app_name as the source, the address as poiname, the converted
        // point, and fixed dev=0 and style=2 values.
        Uri uri = Uri.parse(stringBuilder.toString());
        intent.setData(uri);
        startActivity(intent);
    }


    private void startBaiduGuide() {
        // Only the data URI is set on this intent, with no action. The location is passed as
        // "latitude,longitude" with no coordinate conversion.
        Intent intent = new Intent();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("baidumap://map/navi");
        stringBuilder.append("?").append("location").
                append("=").append(mDetailBean.getLatitude()).append(",").append(mDetailBean.getLongitude());

        Uri uri = Uri.parse(stringBuilder.toString());
        intent.setData(uri);
        startActivity(intent);
    }


}
