/*
 * Takes a typed address, looks it up with the platform Geocoder on a background thread, and
 * returns RESULT_OK with the address and any coordinates found. Once a non-empty address is
 * confirmed, the address is returned even when the lookup fails or finds nothing.
 */
package com.evritor.community.most.flat;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 发布房源时填写房源地址；按地址查到坐标一并返回，查不到时只返回地址
 */
public class FlatAddrActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "FlatAddrActivity";
    private EditText et_addr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flat_addr);

        ((TextView) findViewById(R.id.tv_title)).setText("房源地址");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_addr = (EditText) findViewById(R.id.et_addr);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so whitespace-only input counts as empty.
                final String addr = et_addr.getText().toString().trim();
                if (TextUtils.isEmpty(addr)) {
                    ToastUtil.shwoBottomToast(FlatAddrActivity.this, "请输入房源地址");
                    return;
                }
                // Geocoder lookups block, possibly on the network, so they run off the main
                // thread.
                new Thread() {
                    @Override
                    public void run() {
                        final Intent data = new Intent();
                        data.putExtra("key_flat_room_addr", addr);
                        try {
                            // At most one match is requested, and only the first is used.
                            List<Address> list = new Geocoder(FlatAddrActivity.this).getFromLocationName(addr, 1);
                            // With no match, only the address extra is set, so callers get no lat
                            // or lon.
                            if (list != null && !list.isEmpty()) {
                                data.putExtra("key_flat_room_lat", list.get(0).getLatitude());
                                data.putExtra("key_flat_room_lon", list.get(0).getLongitude());
                            }
                        } catch (Exception e) {
                            // Failures, such as no network or no geocoding service, are logged,
                            // and the address is still returned.
                            LogUtils.e(TAG, "geocode: " + e.getMessage());
                        }
                        // setResult and finish run on the UI thread, with setResult first so the
                        // caller receives the data.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        });
                    }
                }.start();
            }
        });
    }
}
