/*
 * Binds each ElegantCompanyBean to a company row showing logo, name and unit number. It also
 * stores the bean on the row view, so ElegantFragment's click handler can read it back with
 * getTag.
 */
package com.evritor.community.supero.elegant;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ElegantCompanyAdapter extends BaseQuickAdapter<ElegantCompanyBean, BaseViewHolder> {
    private static final String TAG = "ElegantCompanyAdapter";

    public ElegantCompanyAdapter(@LayoutRes int layoutResId, @Nullable List<ElegantCompanyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElegantCompanyBean item) {
        ImageView ivCompanyLogo = helper.getView(R.id.iv_company_logo);
        // An empty logo path shows the placeholder drawable instead of starting a load;
        // GlideUtil.loadPic handles paths that are not empty.
        if (!TextUtils.isEmpty(item.getLogo())) {
            GlideUtil.loadPic(mContext,item.getLogo(),ivCompanyLogo);
        } else {
                ivCompanyLogo.setImageResource(R.drawable.pic_headplaceholder);
        }
        helper.setText(R.id.tv_company_name,item.getCompanyName());
        // Rows without a unit number hide the address view entirely. Rows with one set it visible
        // again, which matters because a recycled row keeps its last state.
        if (TextUtils.isEmpty(item.getUnitNumber())) {
            helper.setGone(R.id.tv_company_address, false);
        } else {
            helper.setVisible(R.id.tv_company_address, true);
            helper.setText(R.id.tv_company_address,item.getUnitNumber());
        }
        // Set on every bind so a recycled row always carries its current bean.
        helper.getConvertView().setTag(item);
    }

    private void loadImage(BaseViewHolder baseViewHolder, String imagePath, int view, int defaultImage) {
        Glide.with(mContext)
                .load(imagePath)
                .crossFade()
                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into((ImageView) baseViewHolder.getView(view));
    }
}
