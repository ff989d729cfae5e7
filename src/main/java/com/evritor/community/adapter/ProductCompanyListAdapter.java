/*
 * Lists food companies as cards, and footer rows can sit in the same list; each model's data type
 * picks the row kind. Type 0 inflates a company card, type 1 a footer row, and any other type
 * throws. A card shows a round logo, name, rating, average spend, project name, cuisine, delivery
 * time, an optional offer text with a discount flag, and up to three product pictures. Models are
 * stored as view tags so the card listener and the picture listener can find the company or
 * product tapped. Both listeners are read when a holder is built, so they must be set before rows
 * are created.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.glide.GlideCircleTransform;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCompanyListAdapter extends RecyclerView.Adapter {
    /**
     * Used for Glide requests and string lookups, so image loads follow this fragment's lifecycle.
     */
    private Fragment fragment;
    private List<FoodCompanyModel> foodCompanyModelList;
    /**
     * Click handler for the whole card; it can read the company model from the card's tag.
     */
    private View.OnClickListener foodCompanyModelListener;
    /**
     * Click handler for the product pictures; each picture carries its product under
     * tag_pic_detail and its company under tag_pic_company.
     */
    private View.OnClickListener mFoodListener;

    public ProductCompanyListAdapter(Fragment fragment) {
        this.fragment = fragment;
        setList(null);
    }

    /**
     * 设置显示的数据
     */
    public void setList(List<FoodCompanyModel> foodCompanyModelList) {
        // A null list becomes an empty one so the counting, type and lookup methods never see
        // null.
        this.foodCompanyModelList = foodCompanyModelList == null ? new ArrayList<FoodCompanyModel>() : foodCompanyModelList;
        this.notifyDataSetChanged();
    }

    /**
     * 获取信息集合
     */
    public List<FoodCompanyModel> getList() {
        // The constructor already sets a non-null list through setList, so this branch is only a
        // guard. The list returned is the adapter's own, and edits to it need a notify call to
        // show.
        if (foodCompanyModelList == null) {
            foodCompanyModelList = new ArrayList<FoodCompanyModel>();
        }
        return foodCompanyModelList;
    }

    /**
     * 设置item的点击事件
     */
    public void setOnClickListener(View.OnClickListener foodCompanyModelListener) {
        this.foodCompanyModelListener = foodCompanyModelListener;
    }

    public void setFoodOnClickListener(View.OnClickListener mFoodListener) {
        this.mFoodListener = mFoodListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder viewHolder = null;
        View view = null;
        // viewType comes from getItemViewType, which returns the model's getDataType at that
        // position.
        if (0 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycle_item_product_company_list, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            viewHolder = new ProductCompanyViewHolder(view);
        } else if (1 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer holders fall through and stay as inflated. A null model at a company position is
        // skipped too, leaving the recycled views showing what they held before.
        if (holder instanceof ProductCompanyViewHolder) {
            FoodCompanyModel companyModel = foodCompanyModelList.get(position);
            if (companyModel != null) {
                ProductCompanyViewHolder productCompanyViewHolder = (ProductCompanyViewHolder) holder;
                // The card's tag is the company model, read by the card listener.
                productCompanyViewHolder.rootView.setTag(companyModel);
                // Loads the logo cropped to a circle, with a placeholder while loading; the RESULT
                // strategy keeps the transformed image in the disk cache.
                Glide.with(fragment)
                        .load(companyModel.getEnterImgPath())
                        .transform(new GlideCircleTransform(fragment.getContext()))//自定义的圆形transform
                        .crossFade()
                        .placeholder(R.drawable.pic_smallpicplaceholder).diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(productCompanyViewHolder.iv_shop_logo);
                productCompanyViewHolder.tv_shop_name.setText(companyModel.getCompanyName());
                // A score that is null or not a number shows as a rating of 0.
                productCompanyViewHolder.rb_shop_rating.setRating(companyModel.getAverageScore() == null ? 0 : Utils.getFloatPrice(companyModel.getAverageScore()));
                // The price view is hidden when empty and shown again otherwise, so a recycled
                // holder reflects the current company.
                if (TextUtils.isEmpty(companyModel.getAverageConsume())) {
                    ViewUtil.gone(productCompanyViewHolder.tv_shop_price);
                } else {
                    ViewUtil.visiable(productCompanyViewHolder.tv_shop_price);
                    // Example: an average spend of "35" shows as the currency string followed by
                    // "35/人".
                    productCompanyViewHolder.tv_shop_price.setText(fragment.getString(R.string.money_unit_rmb) + companyModel.getAverageConsume() + "/人");
                }
                productCompanyViewHolder.tv_shop_addr.setText(companyModel.getProjectName());
                productCompanyViewHolder.tv_shop_cuisine.setText(companyModel.getCuisineName());
                // The average time is joined as text with the delivery suffix, so 30 gives
                // "30分钟送餐".
                productCompanyViewHolder.tv_shop_time.setText(companyModel.getAverageTime() + "分钟送餐");
                // The offer text and the discount flag are shown or hidden together, based only on
                // whether the description is empty.
                if (TextUtils.isEmpty(companyModel.getProductDesc())) {
                    ViewUtil.gone(productCompanyViewHolder.tv_shop_privilege);
                    ViewUtil.gone(productCompanyViewHolder.tvDiscount);
                } else {
                    ViewUtil.visiable(productCompanyViewHolder.tv_shop_privilege);
                    productCompanyViewHolder.tv_shop_privilege.setText(companyModel.getProductDesc());
                    ViewUtil.visiable(productCompanyViewHolder.tvDiscount);
                }
                List<CompanyProductModel> companyProductModels = companyModel.getProduct();
                // Picture slots follow the product count. One product fills slot 0; two fill slots
                // 0 and 1; three or more fill all three, and products after the third are not
                // shown. Slots left over are hidden.
                if (companyProductModels != null && !companyProductModels.isEmpty()) {
                    if (companyProductModels.size() == 1) {
                        ViewUtil.visiable(productCompanyViewHolder.iv_food_pics[0]);
                        ViewUtil.gone(productCompanyViewHolder.iv_food_pics[1]);
                        ViewUtil.gone(productCompanyViewHolder.iv_food_pics[2]);
                        GlideUtil.loadPic(fragment, companyProductModels.get(0).getProductImgPath(),
                                productCompanyViewHolder.iv_food_pics[0], R.drawable.pic_smallpicplaceholder);
                        // Each shown picture keeps its product under tag_pic_detail for the
                        // picture listener.
                        productCompanyViewHolder.iv_food_pics[0].setTag(R.id.tag_pic_detail, companyProductModels.get(0));
                    } else if (companyProductModels.size() == 2) {
                        ViewUtil.visiable(productCompanyViewHolder.iv_food_pics[0]);
                        ViewUtil.visiable(productCompanyViewHolder.iv_food_pics[1]);
                        ViewUtil.gone(productCompanyViewHolder.iv_food_pics[2]);
                        GlideUtil.loadPic(fragment, companyProductModels.get(0).getProductImgPath(),
                                productCompanyViewHolder.iv_food_pics[0], R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(fragment, companyProductModels.get(1).getProductImgPath(),
                                productCompanyViewHolder.iv_food_pics[1], R.drawable.pic_smallpicplaceholder);
                        productCompanyViewHolder.iv_food_pics[0].setTag(R.id.tag_pic_detail, companyProductModels.get(0));
                        productCompanyViewHolder.iv_food_pics[1].setTag(R.id.tag_pic_detail, companyProductModels.get(1));
                    } else {
                        ViewUtil.visiable(productCompanyViewHolder.iv_food_pics[0]);
                        ViewUtil.visiable(productCompanyViewHolder.iv_food_pics[1]);
                        ViewUtil.visiable(productCompanyViewHolder.iv_food_pics[2]);
                        GlideUtil.loadPic(fragment, companyProductModels.get(0).getProductImgPath(),
                                productCompanyViewHolder.iv_food_pics[0], R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(fragment, companyProductModels.get(1).getProductImgPath(),
                                productCompanyViewHolder.iv_food_pics[1], R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(fragment, companyProductModels.get(2).getProductImgPath(),
                                productCompanyViewHolder.iv_food_pics[2], R.drawable.pic_smallpicplaceholder);
                        productCompanyViewHolder.iv_food_pics[0].setTag(R.id.tag_pic_detail, companyProductModels.get(0));
                        productCompanyViewHolder.iv_food_pics[1].setTag(R.id.tag_pic_detail, companyProductModels.get(1));
                        productCompanyViewHolder.iv_food_pics[2].setTag(R.id.tag_pic_detail, companyProductModels.get(2));
                    }
                } else {
                    // A null or empty product list hides all three slots.
                    ViewUtil.gone(productCompanyViewHolder.iv_food_pics[0]);
                    ViewUtil.gone(productCompanyViewHolder.iv_food_pics[1]);
                    ViewUtil.gone(productCompanyViewHolder.iv_food_pics[2]);
                }
                // Every slot, shown or not, gets the company under tag_pic_company, so the picture
                // listener can always find the owning company.
                productCompanyViewHolder.iv_food_pics[0].setTag(R.id.tag_pic_company, companyModel);
                productCompanyViewHolder.iv_food_pics[1].setTag(R.id.tag_pic_company, companyModel);
                productCompanyViewHolder.iv_food_pics[2].setTag(R.id.tag_pic_company, companyModel);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Footer rows are entries in the same list, so the count includes them.
        return foodCompanyModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is backed by a model, so a footer appears only when the list holds a
        // model whose data type is 1.
        return foodCompanyModelList.get(position).getDataType();
    }

    class ProductCompanyViewHolder extends BaseRecycleViewHolder {

        public ImageView iv_shop_logo;
        public TextView tv_shop_name;
        public RatingBar rb_shop_rating;
        public TextView tv_shop_price;
        public TextView tv_shop_addr;
        public TextView tv_shop_cuisine;
        public TextView tv_shop_time;
        /**
         * Three fixed slots for the three picture views in the layout; binding only ever indexes 0
         * to 2.
         */
        public ImageView[] iv_food_pics = new ImageView[3];
        public TextView tv_shop_privilege;
        public TextView tvDiscount;
        public View divider;
        public LinearLayout rootView;

        public ProductCompanyViewHolder(View itemView) {
            super(itemView);
            iv_shop_logo = (ImageView) itemView.findViewById(R.id.iv_shop_logo);

            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);

            rb_shop_rating = (RatingBar) itemView.findViewById(R.id.rb_shop_rating);

            tv_shop_price = (TextView) itemView.findViewById(R.id.tv_shop_price);

            tv_shop_addr = (TextView) itemView.findViewById(R.id.tv_shop_addr);

            tv_shop_cuisine = (TextView) itemView.findViewById(R.id.tv_shop_cuisine);

            tv_shop_time = (TextView) itemView.findViewById(R.id.tv_shop_time);

            iv_food_pics[0] = (ImageView) itemView.findViewById(R.id.iv_shop_pic1);
            iv_food_pics[1] = (ImageView) itemView.findViewById(R.id.iv_shop_pic2);
            iv_food_pics[2] = (ImageView) itemView.findViewById(R.id.iv_shop_pic3);

            tv_shop_privilege = (TextView) itemView.findViewById(R.id.tv_shop_privilege);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_flag_discount);
            divider = itemView.findViewById(R.id.divider);
            rootView = (LinearLayout) itemView.findViewById(R.id.ll_company_container);
            // Listeners are taken from the adapter fields now; a listener set later reaches only
            // holders built after it.
            rootView.setOnClickListener(foodCompanyModelListener);
            iv_food_pics[0].setOnClickListener(mFoodListener);
            iv_food_pics[1].setOnClickListener(mFoodListener);
            iv_food_pics[2].setOnClickListener(mFoodListener);
        }
    }

}
