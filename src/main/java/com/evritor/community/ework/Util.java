/*
 * Static string helper for the ework screens; each call returns a new, mutable list.
 */
package com.evritor.community.ework;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class Util {
    /** 逗号分隔的图片地址(或标签)拆成列表 */
    public static ArrayList<String> getImageList(String images) {
        ArrayList<String> list = new ArrayList<>();
        // Null or empty input gives an empty list. split drops trailing empty strings, so "a,b,"
        // yields two items.
        if (!TextUtils.isEmpty(images)) {
            list.addAll(Arrays.asList(images.split(",")));
        }
        return list;
    }
}
