/*
 * Lists service categories by name, drawing the name at one chosen position in a highlight colour
 * and every other name in opaque black (0xFF000000). The chosen position starts at 0, so the first
 * item is highlighted until setPosition picks another one. setPosition redraws every row, which
 * also clears the old highlight.
 */
package com.evritor.community.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.EpServiceClassfyBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class GvEpServiceAdapter extends BaseQuickAdapter<EpServiceClassfyBean, BaseViewHolder> {
    private int mPosition;

    public GvEpServiceAdapter(@LayoutRes int layoutResId, @Nullable List<EpServiceClassfyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EpServiceClassfyBean epServiceClassfyBean) {
        baseViewHolder.setText(R.id.tv_other_kind, epServiceClassfyBean.getServiceName());

        //设置被选择时字体颜色
        if (baseViewHolder.getPosition() == mPosition) {
            baseViewHolder.setTextColor(R.id.tv_other_kind, 0xE1E6B53E);
        } else {
            baseViewHolder.setTextColor(R.id.tv_other_kind, 0xFF000000);
        }
    }

    public void setPosition(int currentItem) {
        mPosition = currentItem;
        notifyDataSetChanged();
    }

}
