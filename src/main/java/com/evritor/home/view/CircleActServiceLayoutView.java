/*
 * Fills the parent's scrolling card row with circle activities, using each item's cover, title and
 * type name in place of logo, name and blurb. Its bindData takes a different type, so it overloads
 * the parent's method rather than overriding it.
 */
package com.evritor.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evritor.community.supero.data.ServiceCircleActListInfo;
import com.evritor.community.supero.topline.TopLineContentListBean;

import java.util.List;

/**
 * 横向滑动的圈子活动卡片(封面、标题、类型)
 */
public class CircleActServiceLayoutView extends BusinessServiceLayoutView {
    public CircleActServiceLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(ServiceCircleActListInfo info) {
        clearCards();
        List<ServiceCircleActListInfo.CircleActDetailInfo> list = info.getCircleActList();
        for (int i = 0; list != null && i < list.size(); i++) {
            TopLineContentListBean.ShowDataBean data = list.get(i).getShowData();
            // Items with no show data are skipped, so the card count can be smaller than the list
            // size.
            if (data != null) {
                addCard(data.getConver(), data.getTitle(), data.getNewsTypeName());
            }
        }
    }
}
