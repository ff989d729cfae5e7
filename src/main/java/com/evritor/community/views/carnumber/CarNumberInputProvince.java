/*
 * A province abbreviation keyboard that reuses the plate keyboard layout with 31 characters in
 * rows of 10, 10, 10 and 1, none of which are special keys.
 */
package com.evritor.community.views.carnumber;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 车牌省份简称键盘
 */
public class CarNumberInputProvince extends CarNumberInputNo {
    public CarNumberInputProvince(Context context, AttributeSet attrs) {
        super(context, attrs, "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼");
    }
}
