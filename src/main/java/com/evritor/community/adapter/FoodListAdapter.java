/*
 * Turns each FoodInfo item into a two-line row text on top of the flat text list.
 */
package com.evritor.community.adapter;

import android.content.Context;

import com.evritor.community.data.RetFoodList;

/**
 * 美食列表,每行显示商品名、商家和价格
 */
public class FoodListAdapter extends FlatRegionAdapter {
    public FoodListAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(Object item) {
        if (item == null) {
            return "";
        }
        // Items must be RetFoodList.FoodInfo; e.g. name Noodles, shop A and price 12 give
        // "Noodles" on the first line and "A  ¥12" on the next.
        RetFoodList.FoodInfo info = (RetFoodList.FoodInfo) item;
        return info.getProductName() + "\n" + info.getEnterpriseName() + "  ¥" + info.getPrice();
    }
}
