/*
 * Gets one location fix from the network or GPS provider and reports it, with the city from
 * Geocoder, to a callback on the main thread. A single shared instance holds the current manager
 * and listener. startLocation cancels any earlier attempt, requests one update and arms a 10
 * second timeout. Whichever comes first of the fix, the timeout or stopLocation decides the
 * outcome. mRequest numbers each attempt, so a city lookup still running after a newer start or a
 * stop does not call back.
 */
package com.evritor.community.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * 单次定位：取得经纬度并解析所在城市
 */
public class LocationUtils {
    private static final String TAG = "LocationUtils";
    /** 定位超时：没有定位结果时按定位失败回调 */
    private static final long FIX_TIMEOUT = 10 * 1000;
    private static final LocationUtils instance = new LocationUtils();

    private LocationManager mLocationManager;
    /**
     * Non-null only while a fix is pending; the timeout compares it by identity to know whether
     * its own attempt is still waiting.
     */
    private LocationListener mLocationListener;
    /** stopLocation增加它，停止后仍在解析的城市不再回调 */
    private int mRequest;

    public interface OnLocationListener {
        void onLocation(boolean ret, String city, double lat, double lon);
    }

    public static LocationUtils getInstance() {
        return instance;
    }

    public void startLocation(final Context context, final OnLocationListener listener) {
        // Cancels the previous attempt so its listener and timeout cannot report into this one.
        stopLocation();
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Either permission is enough. Without one, or with no enabled provider, the listener gets
        // a failure at once, inside this call.
        boolean granted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // The network provider is preferred over GPS when both are enabled.
        String provider = mLocationManager == null ? null
                : mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (!granted || provider == null) {
            LogUtils.e(TAG, "location unavailable, permission:" + granted);
            listener.onLocation(false, "", 0, 0);
            return;
        }
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                // Stopping first clears mLocationListener so the pending timeout does not also
                // report a failure. It also increments mRequest, which is read right after as this
                // fix's own number.
                stopLocation();
                final int request = mRequest;
                // Geocoder lookups block, so the lookup runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String city = getCity(context, location);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // A stop or a new start between the fix and the lookup result
                                // changes mRequest, and this stale result is then dropped.
                                if (request != mRequest) return;
                                listener.onLocation(true, city, location.getLatitude(), location.getLongitude());
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        mLocationManager.requestSingleUpdate(provider, mLocationListener, Looper.getMainLooper());
        final LocationListener waiting = mLocationListener;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a fix arrived, or the caller stopped or restarted, the listener is no longer
                // this one and the timeout does nothing.
                if (mLocationListener == waiting) {
                    LogUtils.e(TAG, "location timeout");
                    stopLocation();
                    listener.onLocation(false, "", 0, 0);
                }
            }
        }, FIX_TIMEOUT);
    }

    private String getCity(Context context, Location location) {
        try {
            // Asks for at most one address. No result, no locality or an exception all give an
            // empty city, while the fix itself still counts as success.
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) {
                return list.get(0).getLocality();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getCity:" + e.toString());
        }
        return "";
    }

    public void stopLocation() {
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        mLocationListener = null;
        // Incremented even when nothing was pending, which invalidates any lookup still in flight.
        mRequest++;
    }
}
