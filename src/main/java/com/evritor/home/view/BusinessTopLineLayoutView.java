/*
 * Horizontal RecyclerView of top-line cards; binding copies the bean's list into a new ArrayList
 * and installs a fresh BusinessTopLineAdapter around it.
 */
package com.evritor.home.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.evritor.community.supero.topline.TopLineHomeContentListBean;
import com.evritor.home.adapter.BusinessTopLineAdapter;

import java.util.ArrayList;

/**
 * 横向滑动的头条卡片(封面、标题、摘要、时间、点赞),由BusinessTopLineAdapter填充
 */
public class BusinessTopLineLayoutView extends RecyclerView {
    public BusinessTopLineLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void bindData(TopLineHomeContentListBean info) {
        ArrayList<TopLineHomeContentListBean.ShowDataBean> list = new ArrayList<>();
        // A null list yields an empty adapter instead of a crash, and copying keeps later changes
        // to the bean's list out of the adapter.
        if (info.getBusinessList() != null) list.addAll(info.getBusinessList());
        // A new adapter each call replaces the old one, so rebinding resets the list and its
        // scroll state.
        setAdapter(new BusinessTopLineAdapter(getContext(), list));
    }
}
