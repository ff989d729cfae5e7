/*
 * Converts a BD-09 point to GCJ-02 by shifting it and correcting its radius and angle, then
 * returns latitude as the sine part and longitude as the cosine part.
 */
package com.evritor.community.utils;

/**
 * 坐标转换：百度(BD-09)转火星坐标(GCJ-02)
 */
public class GPSUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * @return {纬度, 经度}
     */
    public static double[] bd09_To_Gcj02(double lat, double lon) {
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
