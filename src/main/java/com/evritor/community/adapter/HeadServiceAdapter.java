/*
 * Fills each function-module tile with its name and image, loading the image through Glide with a
 * cross-fade and the same placeholder drawable both while loading and on error. The item is stored
 * as the tag of the tile's view, so a click handler can read which module was tapped.
 */
package com.evritor.community.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class HeadServiceAdapter extends BaseQuickAdapter<RetFunctionModuleNavigate.FunctionModuleInfo,BaseViewHolder> {
    public HeadServiceAdapter(@LayoutRes int layoutResId, @Nullable List<RetFunctionModuleNavigate.FunctionModuleInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RetFunctionModuleNavigate.FunctionModuleInfo item) {

        baseViewHolder.setText(R.id.tv_service_item, item.getName());
        baseViewHolder.getConvertView().setTag(item);
        Glide.with(mContext).load(item.getImg()).crossFade().placeholder(R.drawable.pic_smallpicplaceholder).error(R.drawable.pic_smallpicplaceholder).into((ImageView) baseViewHolder.getView(R.id.iv_service_item));
    }
}
