/*
 * Blurs a bitmap by running a sliding-window box blur over rows and then over columns, three times
 * each. The work is done on an int pixel array, and the result is written back to the bitmap.
 */
package com.evritor.community.utils;

import android.graphics.Bitmap;

/**
 * 快速模糊：水平、竖直各做三次盒式模糊(近似高斯模糊)
 */
public class FastBlur {
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The bitmap is blurred in place only when reuse is allowed and it is mutable; otherwise a
        // mutable ARGB_8888 copy is made.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns null instead of a bitmap.
        if (radius < 1) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, 1, w);
            // The second call swaps roles: lines become columns, step w moves down a column and
            // lineStep 1 moves to the next column, and the result lands back in pix.
            boxBlur(tmp, pix, h, w, radius, w, 1);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 沿一个方向模糊：lines为行数，len为每行长度，step为行内相邻像素间隔，lineStep为行间隔
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        // The window covers r pixels on each side plus the center, e.g. r = 2 gives div 5.
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, rr = 0, g = 0, b = 0;
            // Primes the sums for position 0. Out-of-range indices clamp to the edge, so with r =
            // 2 the window is pixels 0, 0, 0, 1, 2.
            for (int i = -r; i <= r; i++) {
                int p = in[base + clamp(i, len) * step];
                a += p >>> 24; rr += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Each channel is its window sum divided by div, truncated toward zero.
                out[base + i * step] = ((a / div) << 24) | ((rr / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one step by adding the clamped pixel entering on the right and
                // subtracting the one leaving on the left, so each pixel costs the same work
                // whatever r is.
                int pIn = in[base + clamp(i + r + 1, len) * step];
                int pOut = in[base + clamp(i - r, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                rr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : i >= len ? len - 1 : i;
    }
}
