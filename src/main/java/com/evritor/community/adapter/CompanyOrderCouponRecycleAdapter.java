/*
 * Shows an order's coupon choices in a RecyclerView, where each entry's getDataType picks its row:
 * 2 is a header with a coupon-code box and confirm button, 4 a coupon card, 1 a footer, and any
 * other value throws. Coupon cards fill their labels from the entry's CouponBaseModel and pass
 * clicks to the select listener with the whole entry as tag. The header hands typed codes to the
 * IAddCompanyCoupon callback. Both callbacks are read when holders are built, so the hosting
 * Activity must set them before rows appear; the Activity also supplies strings and the image-load
 * context.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.ProductCouponPersonalBaseModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyOrderCouponRecycleAdapter extends RecyclerView.Adapter {

    private int loadStatus = 0;
    /**
     * Never null after construction because setList turns null into an empty list; getItemCount
     * relies on this.
     */
    private List<ProductCouponPersonalBaseModel> mCouponPersonalBaseModelList;
    private View.OnClickListener selectCouponListener;
    private Activity root;
    /**
     * Called with the code box's text when confirm is pressed. It must be set before the header
     * can be clicked, because it is called without a null check.
     */
    private IAddCompanyCoupon addCouponListener;

    /**
     * Callback through which the header row hands an entered coupon code back to the host.
     */
    public interface IAddCompanyCoupon {
        void addCoupon(String code);
    }

    public CompanyOrderCouponRecycleAdapter(Activity root) {
        this.root = root;
        setList(null);

    }

    /**
     * Replaces the whole list and redraws; null clears it.
     */
    public void setList(List<ProductCouponPersonalBaseModel> couponPersonalBaseModelList) {
        if (couponPersonalBaseModelList == null) {
            mCouponPersonalBaseModelList = new ArrayList<>();
        } else {
            mCouponPersonalBaseModelList = couponPersonalBaseModelList;
        }

        notifyDataSetChanged();
    }

    /**
     * @param selectCouponListener <选择优惠券>
     */
    public void setSelectCouponListener(View.OnClickListener selectCouponListener) {
        this.selectCouponListener = selectCouponListener;
    }

    public void setAddCouponListener(IAddCompanyCoupon addCouponListener) {
        this.addCouponListener = addCouponListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder viewHolder;
        // Header, coupon card and footer rows all get full-width LinearLayout params with content
        // height.
        if (2 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_head_order_company_coupon, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new CompanyOrderCouponHeadViewHolder(view);
        } else if (4 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_food_my_coupon, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new CompanyOrderCouponDataViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyOrderCouponDataViewHolder) {
            CompanyOrderCouponDataViewHolder viewHolder = (CompanyOrderCouponDataViewHolder) holder;
            ProductCouponPersonalBaseModel couponPersonalBaseModel = mCouponPersonalBaseModelList.get(position);
            CouponBaseModel model = couponPersonalBaseModel.getCourtesyCardBean();
            // With a coupon model, the description block is shown and filled. Without one, the
            // description and validity text are made invisible rather than gone, so they keep
            // their space.
            if (model != null) {
                ViewUtil.visiable(viewHolder.rlDecscriptionCoupon);
                viewHolder.tvTypeCoupon.setText(model.getTitle());
                viewHolder.tvDeductibleAmountCoupon.setText(model.getDeductibleAmount());
                viewHolder.tvPurchaseAmountCoupon.setText(model.getPurchaseAmountString());
                viewHolder.tvUseTypeCoupon.setText(model.getDescribeContent());
                // The effective and ineffective times are passed to the tv_effective_time_coupon
                // format string in that order.
                viewHolder.tvEffectiveTimeCoupon.setText(String.format(root.getString(R.string.tv_effective_time_coupon), model.getEffectiveTime(), model.getIneffectiveTime()));
                GlideUtil.loadPic(root, model.getImgUrl(), viewHolder.ivLogoCoupon, R.drawable.pic_smallpicplaceholder);
                // Discount coupons show the discount unit and hide the money unit; all other
                // coupons do the reverse.
                if (model.isDiscountCoupon()) {
                    ViewUtil.gone(viewHolder.tvMoneyUnit);
                    ViewUtil.visiable(viewHolder.tvUnitDiscount);
                } else {
                    ViewUtil.visiable(viewHolder.tvMoneyUnit);
                    ViewUtil.gone(viewHolder.tvUnitDiscount);
                }
            } else {
                ViewUtil.invisible(viewHolder.rlDecscriptionCoupon);
                ViewUtil.invisible(viewHolder.tvEffectiveTimeCoupon);
            }
            // The status icon is hidden on every card in this list.
            ViewUtil.gone(viewHolder.ivCouponStatus);
            // 注意 需要赋值给整个条目
            viewHolder.rlCouponInfoContainer.setTag(couponPersonalBaseModel);
        }
    }

    @Override
    public int getItemCount() {
        // No null check is needed, because setList never leaves the list null.
        return mCouponPersonalBaseModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's data type must be 1, 2 or 4 to match a branch in onCreateViewHolder.
        return mCouponPersonalBaseModelList.get(position).getDataType();
    }

    /**
     * Coupon card holder; ButterKnife.bind fills its annotated fields through the generated
     * ViewBinding.
     */
    class CompanyOrderCouponDataViewHolder extends BaseRecycleViewHolder {
        @BindView(R.id.tv_type_coupon)
        TextView tvTypeCoupon;
        @BindView(R.id.iv_logo_coupon)
        ImageView ivLogoCoupon;
        @BindView(R.id.tv_money_unit)
        TextView tvMoneyUnit;
        @BindView(R.id.tv_discount_unit) // 折扣单位
        TextView tvUnitDiscount;
        @BindView(R.id.tv_deductible_amount_coupon)
        TextView tvDeductibleAmountCoupon;
        @BindView(R.id.tv_purchase_amount_coupon)
        TextView tvPurchaseAmountCoupon;
        @BindView(R.id.tv_use_type_coupon)
        TextView tvUseTypeCoupon;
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

        public CompanyOrderCouponDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, which fills rlCouponInfoContainer. The tag set during
            // binding tells the listener which entry was chosen.
            rlCouponInfoContainer.setOnClickListener(selectCouponListener);
        }
    }

    /**
     * Header holder with the coupon-code box and confirm button.
     */
    class CompanyOrderCouponHeadViewHolder extends BaseRecycleViewHolder {

        @BindView(R.id.ed_input_company_coupon_code)
        EditText mEdInputCompanyCouponCode;
        @BindView(R.id.btn_confirm)
        Button mBtnConfirm;

        public CompanyOrderCouponHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks for which Utils.isFastDoubleClick returns true are ignored.
                    if (!Utils.isFastDoubleClick()) {
                        // The code is sent exactly as typed, with no trimming.
                        String code = mEdInputCompanyCouponCode.getText().toString();
                        addCouponListener.addCoupon(code);
                    }
                }
            });

            mEdInputCompanyCouponCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        mBtnConfirm.setEnabled(false);
                    } else {
                        mBtnConfirm.setEnabled(true);
                    }
                }
            });
        }

    }
}
