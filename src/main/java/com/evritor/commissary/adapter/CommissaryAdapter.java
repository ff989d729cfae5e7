/*
 * Binds activity entries to two kinds of rows in a multi-item list. Type 1 is a card showing a
 * cover image, a status badge, a title and a signup count. Type 2 is a footer row saying that all
 * data has been shown. Tapping a card opens CommissaryDetailActivity with the entry's id under
 * COUPON_ID and plays a slide-right transition.
 */
package com.evritor.commissary.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.mobileim.YWChannel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.commissary.activity.CommissaryDetailActivity;
import com.evritor.commissary.model.CommissaryList;
import com.evritor.community.utils.Utils;
import com.evritor.home.CornerTransform;
import com.onecloudmall.wende.client.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CommissaryAdapter extends BaseMultiItemQuickAdapter<CommissaryList.CommissaryInfo, BaseViewHolder> {

    /**
     * Type 2 maps to the footer layout and type 1 to the card layout; an item of any other type
     * falls to the default branch in convert and gets nothing bound.
     */
    public CommissaryAdapter(List<CommissaryList.CommissaryInfo> data) {
        super(data);
        addItemType(2, R.layout.layout_foot_recyclerview);
        addItemType(1, R.layout.commissary_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommissaryList.CommissaryInfo item) {
        switch (helper.getItemViewType()) {
            case 1:
                MultiTransformation<Bitmap> transformation = new MultiTransformation<Bitmap>(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5, 0, RoundedCornersTransformation.CornerType.TOP));
                CornerTransform cornerTransform = new CornerTransform(mContext, CornerTransform.dip2px(mContext, 5));
                //只是绘制左上角和右上角圆角
                cornerTransform.setExceptCorner(false, false, true, true);
                // Only cornerTransform reaches Glide here. skipMemoryCache(true) makes each bind
                // reload from the disk cache or the network, and DiskCacheStrategy.ALL keeps both
                // the source and the transformed image on disk; the placeholder and the error
                // image are the same drawable.
                Glide.with(mContext)
                        .load(item.getCover())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.pic_smallpicplaceholder_home).error(R.drawable.pic_smallpicplaceholder_home).transform(cornerTransform)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.commissary_picture));
                // Only the exact string "1" counts as in progress; any other value, "2" included,
                // shows the ended badge and the disabled sign-up background, and getAct_status()
                // must not be null because equals is called on it.
                if (item.getAct_status().equals("1")) {
                    helper.setText(R.id.commissary_status, "进行中");
                    helper.setBackgroundColor(R.id.commissary_status, YWChannel.getResources().getColor(R.color.commissary_status_going));
                    helper.setBackgroundRes(R.id.commissary_signup_button, R.drawable.signup_rect_bg);
                } else {
                    helper.setText(R.id.commissary_status, "已结束");
                    helper.setBackgroundColor(R.id.commissary_status, YWChannel.getResources().getColor(R.color.commissary_status_end));
                    helper.setBackgroundRes(R.id.commissary_signup_button, R.drawable.signup_rect_bg_disable);
                }
                // The final local lets the anonymous listener capture the entry; it names the same
                // object as item.
                final CommissaryList.CommissaryInfo coupon = item;
                helper.setText(R.id.commissary_title, item.getTitle());
                // For example, a getView_num() of 12 renders as "12人已报名".
                helper.setText(R.id.commissary_signup_count, String.valueOf(item.getView_num()) + "人已报名");
                helper.getConvertView().setTag(item);
                // A new listener is set on every bind, so a recycled row opens the entry it
                // currently shows rather than the one it showed before.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CommissaryDetailActivity.class);
                        intent.putExtra(CommissaryDetailActivity.COUPON_ID, coupon.getId());
                        // The cast requires the adapter's context to be an Activity; the
                        // transition override applies to the start that was just requested.
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.push_right_in,
                                R.anim.push_right_out);
                    }
                });
                break;
            case 2:
                helper.setText(R.id.tv_rcl_foot_view, Utils.getString(R.string.showed_all_data));
                break;
            default:
                break;
        }

    }
}
