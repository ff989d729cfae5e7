/*
 * Keeps the food business list in a static field, so the latest list is shared across the process.
 */
package com.evritor.community.food;

import com.evritor.community.data.FoodBusinessModel;

import java.util.List;

/**
 * 美食业态列表的内存缓存
 */
public class FoodCache {
    private static List<FoodBusinessModel> sFoodBusinessModelList;

    public static void setFoodBusinessModelList(List<FoodBusinessModel> foodBusinessModelList) {
        // Stores the given reference as is and replaces any earlier list; null is accepted.
        sFoodBusinessModelList = foodBusinessModelList;
    }
}
