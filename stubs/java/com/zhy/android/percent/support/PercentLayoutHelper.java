// Stand-in for the percent-support-extends library (com.zhy.android.percent.support): only what this app calls.
package com.zhy.android.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.onecloudmall.wende.client.R;

public class PercentLayoutHelper {
    public static class PercentLayoutInfo {
        String width, height;
    }

    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        PercentLayoutInfo info = new PercentLayoutInfo();
        info.width = array.getString(R.styleable.PercentLayout_Layout_layout_widthPercent);
        info.height = array.getString(R.styleable.PercentLayout_Layout_layout_heightPercent);
        array.recycle();
        return info.width == null && info.height == null ? null : info;
    }

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    static void adjustChildren(ViewGroup parent, int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec), h = View.MeasureSpec.getSize(heightMeasureSpec);
        DisplayMetrics dm = parent.getResources().getDisplayMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = parent.getChildAt(i).getLayoutParams();
            if (!(lp instanceof PercentLayoutParams)) continue;
            PercentLayoutInfo info = ((PercentLayoutParams) lp).getPercentLayoutInfo();
            if (info == null) continue;
            if (info.width != null) lp.width = size(info.width, w, w, h, dm);
            if (info.height != null) lp.height = size(info.height, h, w, h, dm);
        }
    }

    private static int size(String value, int own, int w, int h, DisplayMetrics dm) {
        int at = value.indexOf('%');
        float percent = Float.parseFloat(value.substring(0, at).trim()) / 100f;
        String base = value.substring(at + 1).trim();
        int total = base.equals("w") ? w : base.equals("h") ? h : base.equals("sw") ? dm.widthPixels : base.equals("sh") ? dm.heightPixels : own;
        return (int) (total * percent + 0.5f);
    }
}
