/*
 * Shows a product's coupons in a RecyclerView, where each list entry is either a coupon row or a
 * footer row, chosen by its data type. setList replaces the list, swapping in an empty list for
 * null, and redraws. getItemViewType reads each entry's type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only coupon rows. Every coupon row's claim button
 * shares the listener held by the adapter and carries its coupon as the view tag.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.data.CouponBaseModel;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品优惠券adapter
 */

public class ProductCouponRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Holds coupons and footer entries alike; a position in this list is the adapter position.
     */
    private List<CouponBaseModel> mCouponBaseModelList;
    /**
     * Used only as the Context for string lookups while binding.
     */
    private Activity root;
    /**
     * Read once per holder as it is created, so setAchieveCouponListener must be called before
     * rows are first laid out; holders made earlier keep the listener they got.
     */
    private View.OnClickListener achieveCouponListener;

    /**
     * This constructor leaves root null, so binding a coupon row takes its strings from the row
     * view's context instead.
     */
    public ProductCouponRecycleAdapter(List<CouponBaseModel> mCouponBaseModelList) {
        this.mCouponBaseModelList = mCouponBaseModelList;
    }

    public ProductCouponRecycleAdapter(Activity root) {
        this.root = root;
        // Starts from an empty list so getItemCount is 0 until data arrives.
        setList(null);
    }

    public void setList(List<CouponBaseModel> couponBaseModelList) {

        mCouponBaseModelList = couponBaseModelList == null ? new ArrayList<CouponBaseModel>() : couponBaseModelList;
        notifyDataSetChanged();
    }

    public void setAchieveCouponListener(View.OnClickListener achieveCouponListener) {
        this.achieveCouponListener = achieveCouponListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder mViewHolder = null;
        // 0: coupon item, 1: footer
        if (viewType == 0) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_product_coupon, parent, false);
            // Replaces the params from inflate so the row fills the parent's width and wraps its
            // height.
            root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mViewHolder = new ProductCouponViewHolder(root);
        } else if (1 == viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mViewHolder = new RecyclerViewFootViewHolder(root);
        } else {
            // Any data type other than 0 or 1 ends here, so every list entry must carry one of
            // those two.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductCouponViewHolder) {
            ProductCouponViewHolder mCouponViewHolder = (ProductCouponViewHolder) holder;
            Context root = this.root != null ? this.root : holder.itemView.getContext();
            CouponBaseModel mCurrentCoupon = mCouponBaseModelList.get(position);
            String deduction = mCurrentCoupon.getDeductibleAmount();
            mCouponViewHolder.tvDeductibleMount.setText(deduction);
            mCouponViewHolder.tvPurchaseAmount.setText(mCurrentCoupon.getPurchaseAmountString());
            mCouponViewHolder.tvUseEffectiveTime.setText(String.format(root.getString(R.string.tv_effective_time_coupon), mCurrentCoupon.getEffectiveTime(), mCurrentCoupon.getIneffectiveTime()));
            // The button's tag is how the one shared listener learns which coupon the clicked row
            // shows; rebinding a recycled row replaces it.
            mCouponViewHolder.btnAchieveCoupon.setTag(mCurrentCoupon);
            // Discount coupons get the discount unit and type label; all others are shown with the
            // money unit and the normal type label.
            if (mCurrentCoupon.isDiscountCoupon()) {
                // 折扣优惠券
                mCouponViewHolder.tvUnit.setText(root.getString(R.string.discount_unit_coupon_cn));
                mCouponViewHolder.tvCouponType.setText(root.getString(R.string.coupon_type_discount));
            } else {
                mCouponViewHolder.tvUnit.setText(root.getString(R.string.money_unit_rmb_cn));
                mCouponViewHolder.tvCouponType.setText(root.getString(R.string.coupon_type_normal));
            }
            // Status 0 enables the button as claimable and 1 disables it; other values leave the
            // button as the row last had it.
            if (mCurrentCoupon.getAchievableStatus() == 0) {
                mCouponViewHolder.btnAchieveCoupon.setText(root.getString(R.string.tv_coupon_achievable));
                mCouponViewHolder.btnAchieveCoupon.setEnabled(true);
            } else if (mCurrentCoupon.getAchievableStatus() == 1) {
                mCouponViewHolder.btnAchieveCoupon.setText(root.getString(R.string.tv_coupon_unachievable));
                mCouponViewHolder.btnAchieveCoupon.setEnabled(false);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mCouponBaseModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: four coupons of type 0 followed by one footer entry of type 1 give five items,
        // with position 4 bound as the footer.
        return mCouponBaseModelList.get(position).getDataType();
    }

    /**
     * Item ViewHolder
     */
    class ProductCouponViewHolder extends BaseRecycleViewHolder {
        @BindView(R.id.iv_logo_coupon)
        ImageView ivLogoCoupon;
        @BindView(R.id.tv_deductible_mount)
        TextView tvDeductibleMount;
        @BindView(R.id.tv_purchase_amount)
        TextView tvPurchaseAmount;
        @BindView(R.id.tv_use_effective_time)
        TextView tvUseEffectiveTime;
        @BindView(R.id.btn_achieve_coupon)
        Button btnAchieveCoupon;
        @BindView(R.id.tv_unit_coupon)
        TextView tvUnit;
        @BindView(R.id.tv_type_coupon)
        TextView tvCouponType;

        public ProductCouponViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            btnAchieveCoupon.setOnClickListener(achieveCouponListener);
        }
    }

}
