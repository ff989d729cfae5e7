/*
 * Lists the user's gift coupons in a RecyclerView: entries with data type 5 are shown as coupon
 * cards and entries with type 1 as a footer row. setList replaces the backing list, using an empty
 * list for null, and refreshes the view. getItemCount and getItemViewType read that list, and
 * onCreateViewHolder inflates the layout that matches the type. onBindViewHolder fills in the
 * name, code, pickup address, validity period, logo and a status badge chosen by useStatus, then
 * tags the card container with its model. A long press on the container reaches the delete
 * listener, and the caller then passes the chosen model to delete, which removes it from the list
 * and can report completion.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.data.GiftCouponPersonalBaseModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的优惠券RecycleViewAdapter
 */
public class MyGiftCouponRecycleAdapter extends RecyclerView.Adapter {

    private List<GiftCouponPersonalBaseModel> mGiftCouponPersonalBaseModelList;
    /**
     * The Fragment supplies the format strings, the colours and the context used when loading the
     * logo.
     */
    private Fragment root;

    /**
     * Attached to each card container when its holder is created, so it must be set before the
     * first rows appear.
     */
    private View.OnLongClickListener deleteListener;
    /**
     * Called from delete; it has to be set before any delete can empty the list down to one entry.
     */
    private OnDeleteCompleteListener mOnDeleteCompleteListener;

    public MyGiftCouponRecycleAdapter(Fragment root) {
        this.root = root;
        setList(null);
    }

    public void setList(List<GiftCouponPersonalBaseModel> giftCouponPersonalBaseModelList) {
        this.mGiftCouponPersonalBaseModelList = null == giftCouponPersonalBaseModelList ? new ArrayList<GiftCouponPersonalBaseModel>() : giftCouponPersonalBaseModelList;
        notifyDataSetChanged();
    }

    public void setDeleteListener(View.OnLongClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnDeleteCompleteListener(OnDeleteCompleteListener onDeleteCompleteListener) {
        this.mOnDeleteCompleteListener = onDeleteCompleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 5: 优惠券项, 1: 底部加载项
        if (5 == viewType) {
            // Inflated against parent without attaching to it, then given full-width, wrap-height
            // LinearLayout params in place of the inflated ones.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_gift_my_coupon, parent, false);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(params);
            return new GiftCouponViewHolder(rootView);
        } else if (1 == viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(params);
            return new RecyclerViewFootViewHolder(rootView);
        } else {
            // Only types 5 and 1 are accepted; an entry that reports 0, for example, fails here.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GiftCouponViewHolder) {
            final GiftCouponViewHolder viewHolder = (GiftCouponViewHolder) holder;
            final GiftCouponPersonalBaseModel couponPersonalBaseModel = mGiftCouponPersonalBaseModelList.get(position);

            // Runs on every bind, so a recycled holder always shows the description block whatever
            // state it was left in.
            ViewUtil.visiable(viewHolder.rlDecscriptionCoupon);

            //商品名称
            viewHolder.tvGiftCouponName.setText(couponPersonalBaseModel.getProductName());
            viewHolder.tvGiftCouponName.getPaint().setFakeBoldText(true);

            viewHolder.tvTypeCoupon.getPaint().setFakeBoldText(true);

            //券码
            viewHolder.tvGiftCouponCode.setText(String.format(root.getString(R.string.tv_gift_coupon_code), couponPersonalBaseModel.getReceiveId()));
            viewHolder.tvGiftCouponCode.getPaint().setFakeBoldText(true);

            //取货地点
            viewHolder.tvGiftCouponAddr.setText(couponPersonalBaseModel.getReceiveAddr());
            viewHolder.tvGiftCouponAddr.getPaint().setFakeBoldText(true);

            //有效时间
            viewHolder.tvEffectiveTimeCoupon.setText(String.format(root.getString(R.string.tv_effective_time_coupon), couponPersonalBaseModel.getBeginTime(), couponPersonalBaseModel.getEndTime()));
            viewHolder.tvEffectiveTimeCoupon.getPaint().setFakeBoldText(true);

            // GlideUtil.loadPic is given the fragment, the image URL, the logo view and the small
            // placeholder drawable.
            GlideUtil.loadPic(root,couponPersonalBaseModel.getImgUrl(),viewHolder.ivLogoCoupon, R.drawable.pic_smallpicplaceholder);

            // Every branch resets the name colour, the code colour and the validity background, so
            // a recycled holder never keeps another coupon's styling. useStatus 3 shows acc_ransom
            // and 4 shows acc_expire; 2 and any other value hide the badge. For example, a coupon
            // with useStatus 4 gets a visible badge showing the expire image.
            if (couponPersonalBaseModel.getUseStatus() == 2) {
                viewHolder.tvGiftCouponName.setTextColor(root.getResources().getColor(R.color.theme_black));
                viewHolder.tvGiftCouponCode.setTextColor(root.getResources().getColor(R.color.theme_notice_blue));
                viewHolder.rlEffectiveTimeCoupon.setBackgroundColor(root.getResources().getColor(R.color.theme_white));
                ViewUtil.gone(viewHolder.ivCouponStatus);
            } else if (couponPersonalBaseModel.getUseStatus() == 3) {//赎回
                viewHolder.tvGiftCouponName.setTextColor(root.getResources().getColor(R.color.theme_black));
                viewHolder.tvGiftCouponCode.setTextColor(root.getResources().getColor(R.color.theme_notice_blue));
                viewHolder.rlEffectiveTimeCoupon.setBackgroundColor(root.getResources().getColor(R.color.theme_white));
                ViewUtil.visiable(viewHolder.ivCouponStatus);
                viewHolder.ivCouponStatus.setImageResource(R.drawable.acc_ransom);
            } else if (couponPersonalBaseModel.getUseStatus() == 4) {//过期
                viewHolder.tvGiftCouponName.setTextColor(root.getResources().getColor(R.color.theme_black));
                viewHolder.tvGiftCouponCode.setTextColor(root.getResources().getColor(R.color.theme_notice_blue));
                viewHolder.rlEffectiveTimeCoupon.setBackgroundColor(root.getResources().getColor(R.color.theme_white));
                ViewUtil.visiable(viewHolder.ivCouponStatus);//过期
                viewHolder.ivCouponStatus.setImageResource(R.drawable.acc_expire);
            } else {
                viewHolder.tvGiftCouponName.setTextColor(root.getResources().getColor(R.color.theme_black));
                viewHolder.tvGiftCouponCode.setTextColor(root.getResources().getColor(R.color.theme_notice_blue));
                viewHolder.rlEffectiveTimeCoupon.setBackgroundColor(root.getResources().getColor(R.color.theme_white));
                ViewUtil.gone(viewHolder.ivCouponStatus);
            }

            // The long-press listener can read this tag to learn which coupon it should delete.
            viewHolder.rlCouponInfoContainer.setTag(couponPersonalBaseModel);
        }
    }

    @Override
    public int getItemCount() {
        return mGiftCouponPersonalBaseModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Footer entries sit in the same list as coupons, so getItemCount counts them too.
        return mGiftCouponPersonalBaseModelList.get(position).getDataType();
    }

    class GiftCouponViewHolder extends BaseRecycleViewHolder {
        @BindView(R.id.iv_logo_coupon)
        ImageView ivLogoCoupon;
        @BindView(R.id.tv_gift_coupon_name)
        TextView tvGiftCouponName;

        @BindView(R.id.tv_type_coupon)
        TextView tvTypeCoupon;
        @BindView(R.id.tv_gift_coupon_code)
        TextView tvGiftCouponCode;
        @BindView(R.id.tv_gift_coupon_addr)
        TextView tvGiftCouponAddr;
        @BindView(R.id.rl_decscription_coupon)
        RelativeLayout rlDecscriptionCoupon;
        @BindView(R.id.tv_effective_time_coupon)
        TextView tvEffectiveTimeCoupon;
        @BindView(R.id.rl_effective_time_coupon)
        RelativeLayout rlEffectiveTimeCoupon;
        @BindView(R.id.iv_coupon_status)
        ImageView ivCouponStatus;
        @BindView(R.id.rl_coupon_info_container)
        PercentRelativeLayout rlCouponInfoContainer;

        public GiftCouponViewHolder(View itemView) {
            super(itemView);
            // Must run before the next line, because this bind is what fills
            // rlCouponInfoContainer.
            ButterKnife.bind(this, itemView);
            rlCouponInfoContainer.setOnLongClickListener(deleteListener);
        }

    }

    /**
     * Looks up the model with indexOf, which compares by equals, removes that index and reports
     * only that one removal, so RecyclerView animates a single row instead of rebinding the whole
     * list.
     */
    public void delete(GiftCouponPersonalBaseModel deleteBaseModel) {
        int position = 0;
        position = mGiftCouponPersonalBaseModelList.indexOf(deleteBaseModel);
        mGiftCouponPersonalBaseModelList.remove(position);

        notifyItemRemoved(position);

        // Completion is reported once one or zero entries remain; for example, going from 2
        // entries to 1 calls onDeleteCompleted(true).
        if (mGiftCouponPersonalBaseModelList.isEmpty() || mGiftCouponPersonalBaseModelList.size() == 1) {
            mOnDeleteCompleteListener.onDeleteCompleted(true);
        }
    }

    /**
     * Receives the completion call from delete, which only ever passes true.
     */
    public interface OnDeleteCompleteListener {
        void onDeleteCompleted(boolean isComplete);
    }
}
