/*
 * Shows a user's coupons in a RecyclerView, one card per ProductCouponPersonalBaseModel plus
 * footer rows, and picks each row's layout from the model's data type. setList replaces the
 * backing list and redraws. Binding fills a card from the model's CouponBaseModel, colours it by
 * use status, then tags the card container with the model so the click and long-click handlers
 * supplied by the owner can tell which coupon was touched. delete removes one model and tells the
 * delete-complete listener when at most one entry remains.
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

import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.ProductCouponPersonalBaseModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MyProdcutCouponRecycleAdapter extends RecyclerView.Adapter{

    /**
     * The adapter works on the caller's list itself, not a copy, so delete also removes from the
     * list the caller passed in. It is never null after construction, because setList swaps null
     * for an empty list.
     */
    private List<ProductCouponPersonalBaseModel> mCouponModels;
    /**
     * Used for string and colour resources, and passed to GlideUtil when coupon logos are loaded.
     */
    private Fragment root;
    /**
     * The click and long-click handlers are read only when a holder is created. They should
     * therefore be set before rows appear, because holders made earlier keep the handler they were
     * given.
     */
    private View.OnClickListener checkCouponListener;
    private View.OnLongClickListener deleteListener;
    private OnDeleteCompleteListener mOnDeleteCompleteListener;

    public MyProdcutCouponRecycleAdapter(Fragment root){
        this.root=root;
        // Starts with an empty list so that getItemCount never meets null.
        setList(null);
    }

    public void setList(List<ProductCouponPersonalBaseModel> couponModels) {
        mCouponModels=couponModels==null?new ArrayList<ProductCouponPersonalBaseModel>():couponModels;
        notifyDataSetChanged();
    }

    public void setCheckCouponListener(View.OnClickListener listener){
        checkCouponListener=listener;
    }
    public void setDeleteListener(View.OnLongClickListener listener){
        deleteListener=listener;
    }
    public void setOnDeleteCompleteListener(OnDeleteCompleteListener onDeleteCompleteListener){
        mOnDeleteCompleteListener=onDeleteCompleteListener;
    }
    /**
     * viewType comes from getItemViewType, which is the model's getDataType(). A value of 4 makes
     * a coupon card and 1 makes a footer; any other value throws. The inflated view's params are
     * replaced with full width and wrap-content height.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder returnViewHolder;
        if(4==viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_food_my_coupon,parent,false);

            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            returnViewHolder =new ProductCouponViewHolder(view);
        }else if(1==viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview,parent,false);

            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            returnViewHolder =new RecyclerViewFootViewHolder(view);

        }else{
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return returnViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are left as inflated; only coupon cards take data.
        if(holder instanceof ProductCouponViewHolder){
            final ProductCouponViewHolder productCouponViewHolder=(ProductCouponViewHolder)holder;
            final ProductCouponPersonalBaseModel couponPersonalBaseModel=mCouponModels.get(position);
            final CouponBaseModel baseModel=couponPersonalBaseModel.getCourtesyCardBean();
            // When the model carries no coupon body, the description block and validity text are
            // hidden. The card's text fields then keep whatever the recycled holder last showed.
            if(baseModel!=null){
                ViewUtil.visiable(productCouponViewHolder.rlDecscriptionCoupon);
                productCouponViewHolder.tvTypeCoupon.setText(baseModel.getTitle());
                productCouponViewHolder.tvTypeCoupon.getPaint().setFakeBoldText(true);
                productCouponViewHolder.tvDeductibleAmountCoupon.setText(baseModel.getDeductibleAmount());
                productCouponViewHolder.tvDeductibleAmountCoupon.getPaint().setFakeBoldText(true);
                productCouponViewHolder.tvPurchaseAmountCoupon.setText(baseModel.getPurchaseAmountString());
                productCouponViewHolder.tvPurchaseAmountCoupon.getPaint().setFakeBoldText(true);
                productCouponViewHolder.tvUseTypeCoupon.setText(baseModel.getDescribeContent());
                productCouponViewHolder.tvUseTypeCoupon.getPaint().setFakeBoldText(true);
                // The resource string is a format filled in order with the start time and then the
                // end time. String.format throws if the template's slots do not fit these two
                // arguments.
                productCouponViewHolder.tvEffectiveTimeCoupon.setText(String.format(root.getString(R.string.tv_effective_time_coupon),baseModel.getEffectiveTime(),baseModel.getIneffectiveTime()));
                productCouponViewHolder.tvEffectiveTimeCoupon.getPaint().setFakeBoldText(true);
                GlideUtil.loadPic(root,baseModel.getImgUrl(),productCouponViewHolder.ivLogoCoupon, R.drawable.pic_smallpicplaceholder);
                // Exactly one unit label shows: the discount unit for discount coupons and the
                // cash unit otherwise. The other label is made gone.
                if (baseModel.isDiscountCoupon()){//折扣
                    ViewUtil.visiable(productCouponViewHolder.tvUnitDiscount);
                    ViewUtil.gone(productCouponViewHolder.tvUnitRmb);
                }else {//抵现
                    ViewUtil.gone(productCouponViewHolder.tvUnitDiscount);
                    ViewUtil.visiable(productCouponViewHolder.tvUnitRmb);
                }
            }else {
                ViewUtil.invisible(productCouponViewHolder.rlDecscriptionCoupon);
                ViewUtil.invisible(productCouponViewHolder.tvEffectiveTimeCoupon);
            }
            // text and background colours follow the coupon's use status
            if (couponPersonalBaseModel.getUseStatus() == 2){
                // Every branch sets all four colour properties, so a recycled card never keeps the
                // previous row's colours. Status 2 and the default branch differ only in the
                // validity strip background, white here versus the title-bar colour. Statuses 3
                // and 4 share one grey scheme.
                productCouponViewHolder.tvDeductibleAmountCoupon.setTextColor(root.getResources().getColor(R.color.theme_notice_blue));
                productCouponViewHolder.rlEffectiveTimeCoupon.setBackgroundColor(root.getResources().getColor(R.color.theme_white));
                productCouponViewHolder.tvUnitRmb.setTextColor(root.getResources().getColor(R.color.theme_black));
                productCouponViewHolder.tvUnitDiscount.setBackgroundResource(R.color.red_product_price);
            }else if (couponPersonalBaseModel.getUseStatus() == 3){
                productCouponViewHolder.tvDeductibleAmountCoupon.setTextColor(root.getResources().getColor(R.color.theme_notice_blue));
                productCouponViewHolder.rlEffectiveTimeCoupon.setBackgroundColor(root.getResources().getColor(R.color.theme_white));
                productCouponViewHolder.tvUnitRmb.setTextColor(root.getResources().getColor(R.color.gray_original_price));
                productCouponViewHolder.tvUnitDiscount.setBackgroundResource(R.color.gray_original_price);
            }else if (couponPersonalBaseModel.getUseStatus() == 4){
                productCouponViewHolder.tvDeductibleAmountCoupon.setTextColor(root.getResources().getColor(R.color.theme_notice_blue));
                productCouponViewHolder.rlEffectiveTimeCoupon.setBackgroundColor(root.getResources().getColor(R.color.theme_white));
                productCouponViewHolder.tvUnitRmb.setTextColor(root.getResources().getColor(R.color.gray_original_price));
                productCouponViewHolder.tvUnitDiscount.setBackgroundResource(R.color.gray_original_price);
            }else {
                productCouponViewHolder.tvDeductibleAmountCoupon.setTextColor(root.getResources().getColor(R.color.theme_notice_blue));
                productCouponViewHolder.rlEffectiveTimeCoupon.setBackgroundColor(root.getResources().getColor(R.color.titlebar_background));
                productCouponViewHolder.tvUnitRmb.setTextColor(root.getResources().getColor(R.color.theme_black));
                productCouponViewHolder.tvUnitDiscount.setBackgroundResource(R.color.red_product_price);
            }
            // Tagging the container with its model lets the shared click and long-click handlers,
            // which receive only the view, recover the coupon through getTag().
            productCouponViewHolder.rlCouponInfoContainer.setTag(couponPersonalBaseModel);
        }
    }

    @Override
    public int getItemCount() {
        // Footer entries are counted too, since they sit in the same list as the coupons.
        return mCouponModels.size();
    }
    @Override
    public int getItemViewType(int position) {
        return mCouponModels.get(position).getDataType();
    }

    /**
     * Finds the model with equals(), removes it by index and animates only that row away. The
     * model must be in the list: otherwise indexOf gives -1 and remove(-1) throws. If the list
     * ends empty or with one entry, the listener gets true. For example, removing one of two
     * entries leaves one and fires it, so the listener must be set beforehand.
     */
    public void delete(ProductCouponPersonalBaseModel deleteBaseModel) {
        int position=mCouponModels.indexOf(deleteBaseModel);
        mCouponModels.remove(position);
        notifyItemRemoved(position);
        if(mCouponModels.isEmpty()||mCouponModels.size()==1){
            mOnDeleteCompleteListener.onDeleteCompleted(true);
        }
    }

    /**
     * The card holder. ButterKnife fills the annotated fields when it is constructed, through the
     * binding class for this holder.
     */
    class ProductCouponViewHolder extends BaseRecycleViewHolder {
        @BindView(R.id.tv_type_coupon)
        TextView tvTypeCoupon;
        @BindView(R.id.iv_logo_coupon)
        ImageView ivLogoCoupon;
        @BindView(R.id.tv_money_unit)
        TextView tvUnitRmb;
        @BindView(R.id.tv_discount_unit)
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
        @BindView(R.id.rl_coupon_info_container)
        PercentRelativeLayout rlCouponInfoContainer;

        public ProductCouponViewHolder(final View  itemView) {
            super(itemView);
            // bind must run before the listener calls below, because rlCouponInfoContainer stays
            // null until then.
            ButterKnife.bind(this,itemView);
            rlCouponInfoContainer.setOnClickListener(checkCouponListener);
            rlCouponInfoContainer.setOnLongClickListener(deleteListener);
        }
    }

    /**
     * Called by delete, which always passes true.
     */
    public interface OnDeleteCompleteListener{
        void onDeleteCompleted(boolean isSuccess);
    }
}
