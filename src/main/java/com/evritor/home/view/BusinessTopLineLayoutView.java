package com.evritor.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evritor.community.supero.topline.TopLineHomeContentListBean;

import java.util.List;

/**
 * 横向滑动的头条卡片(封面、标题、摘要)
 */
public class BusinessTopLineLayoutView extends BusinessServiceLayoutView {
    public BusinessTopLineLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(TopLineHomeContentListBean info) {
        clearCards();
        List<TopLineHomeContentListBean.ShowDataBean> list = info.getBusinessList();
        for (int i = 0; list != null && i < list.size(); i++) {
            addCard(list.get(i).getConver(), list.get(i).getTitle(), list.get(i).getSummary());
        }
    }
}
