/*
 * Shows a list of food shops in a RecyclerView, one row per FoodCompanyModel, plus a footer row
 * for entries whose getDataType() is 1. The fragment given to the constructor supplies string
 * resources and is passed to GlideUtil for every image load. Callers set the data through setList
 * and the two click listeners through setOnClickListener and setFoodOnClickListener. Each view
 * holder copies the listeners when it is created, so they must be set before the RecyclerView
 * creates its rows. Click handlers find the data through view tags: the row carries its shop, and
 * each of the three dish pictures carries its product and its shop.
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

import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.view.headpic.CircularImage;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class FoodShopListRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, never null after construction because setList swaps null for an empty list;
     * the caller's list is stored itself, not copied.
     */
    private List<FoodCompanyModel> foodCompanyModelList;
    private Fragment fragment;
    /**
     * Click listener for the whole shop row; the clicked view's tag holds its FoodCompanyModel.
     */
    private View.OnClickListener foodCompanyModelListener;
    /**
     * Click listener for the dish pictures; the clicked view holds the product under
     * R.id.tag_pic_detail and the shop under R.id.tag_pic_company.
     */
    private View.OnClickListener mFoodListener;

    public FoodShopListRecyclerViewAdapter(Fragment fragment) {
        this.fragment = fragment;
        setList(null);
    }

    /**
     * Replaces the data and redraws every row; passing null clears the list, so the adapter
     * reports zero items.
     */
    public void setList(List<FoodCompanyModel> foodCompanyModels) {
        if (null == foodCompanyModels)
            foodCompanyModels = new ArrayList<>();
        this.foodCompanyModelList = foodCompanyModels;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, creating an empty one if needed; edits made through it show
     * only after a notify call on the adapter.
     */
    public List<FoodCompanyModel> getList() {
        if (foodCompanyModelList == null)
            foodCompanyModelList = new ArrayList<FoodCompanyModel>();
        return foodCompanyModelList;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.foodCompanyModelListener = onClickListener;
    }

    /**
     * Only holders created after this call get the new listener, since the holder constructor
     * copies the field once.
     */
    public void setFoodOnClickListener(View.OnClickListener clickListener) {
        this.mFoodListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder viewHolder = null;
        // The view type comes from getItemViewType, that is the model's getDataType(): 0 inflates
        // a shop row, 1 the shared footer layout, and any other value throws.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .layout_recycle_item_food_shop_list, parent, false);
            // The inflated layout params are replaced so the row fills the parent's width and
            // wraps its content height.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new CompanyListViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " +
                    viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only shop rows are bound here; the footer holder takes no data.
        if (holder instanceof CompanyListViewHolder) {
            FoodCompanyModel companyModel = foodCompanyModelList.get(position);
            if (null != companyModel) {
                CompanyListViewHolder companyListViewHolder = (CompanyListViewHolder) holder;
                // Tagging the root lets the row click listener read back which shop was tapped.
                companyListViewHolder.rootView.setTag(companyModel);
                GlideUtil.loadPic(fragment, companyModel.getEnterImgPath(), companyListViewHolder
                        .iv_shop_logo, R.drawable.pic_smallpicplaceholder);
                companyListViewHolder.tv_shop_name.setText(companyModel.getCompanyName());
                // A score that is null or not a number shows as a rating of 0. For example, "4.5"
                // gives a rating of 4.5.
                companyListViewHolder.rb_shop_rating.setRating(companyModel.getAverageScore() == null ? 0 : Utils.getFloatPrice(companyModel.getAverageScore()));
                // A null or empty average spend hides the price; otherwise the text is the
                // currency unit string, the value and "/人", so "35" gives the unit followed by
                // "35/人".
                if (TextUtils.isEmpty(companyModel.getAverageConsume()))
                    ViewUtil.gone(companyListViewHolder.tv_shop_price);
                else {
                    ViewUtil.visiable(companyListViewHolder.tv_shop_price);
                    companyListViewHolder.tv_shop_price.setText(fragment.getString(R.string
                            .money_unit_rmb) + companyModel.getAverageConsume() + "/人");
                }
                companyListViewHolder.tv_shop_addr.setText(companyModel.getProjectName());
                companyListViewHolder.tv_shop_cuisine.setText(companyModel.getCuisineName());
                companyListViewHolder.tv_shop_time.setText(companyModel.getAverageTime() + "分钟送餐");
                // Without a product description both the privilege text and the discount flag are
                // hidden, and each branch sets both views so a recycled row does not keep another
                // shop's offer.
                if (TextUtils.isEmpty(companyModel.getProductDesc())){
                    ViewUtil.gone(companyListViewHolder.tv_shop_privilege);
                    ViewUtil.gone(companyListViewHolder.tvDiscount);
                }else {
                    ViewUtil.visiable(companyListViewHolder.tv_shop_privilege);
                    companyListViewHolder.tv_shop_privilege.setText(companyModel.getProductDesc());
                    ViewUtil.visiable(companyListViewHolder.tvDiscount);
                }

                // Up to three dish pictures are shown. Each branch sets the visibility of all
                // three because holders are recycled and a row with fewer products must hide
                // pictures left from an earlier shop. With five products, only the first three are
                // loaded and tagged.
                List<CompanyProductModel> productModelList = companyModel.getProduct();
                if (null != productModelList && !productModelList.isEmpty()) {
                    if (productModelList.size() == 1) {
                        ViewUtil.visiable(companyListViewHolder.iv_food_pics[0]);
                        ViewUtil.gone(companyListViewHolder.iv_food_pics[1]);
                        ViewUtil.gone(companyListViewHolder.iv_food_pics[2]);
                        //只有一张图片
                        GlideUtil.loadPic(fragment, productModelList.get(0).getProductImgPath(),
                                companyListViewHolder.iv_food_pics[0], R.drawable
                                        .pic_smallpicplaceholder);
                        companyListViewHolder.iv_food_pics[0].setTag(R.id.tag_pic_detail,
                                productModelList.get(0));
                    } else if (productModelList.size() == 2) {
                        ViewUtil.visiable(companyListViewHolder.iv_food_pics[0]);
                        ViewUtil.visiable(companyListViewHolder.iv_food_pics[1]);
                        ViewUtil.gone(companyListViewHolder.iv_food_pics[2]);
                        GlideUtil.loadPic(fragment, productModelList.get(0).getProductImgPath(),
                                companyListViewHolder.iv_food_pics[0], R.drawable
                                        .pic_smallpicplaceholder);
                        GlideUtil.loadPic(fragment, productModelList.get(1).getProductImgPath(),
                                companyListViewHolder.iv_food_pics[1], R.drawable
                                        .pic_smallpicplaceholder);
                        companyListViewHolder.iv_food_pics[0].setTag(R.id.tag_pic_detail,
                                productModelList.get(0));
                        companyListViewHolder.iv_food_pics[1].setTag(R.id.tag_pic_detail,
                                productModelList.get(1));
                    } else
                        if (productModelList.size() >= 3) {
                        ViewUtil.visiable(companyListViewHolder.iv_food_pics[0]);
                        ViewUtil.visiable(companyListViewHolder.iv_food_pics[1]);
                        ViewUtil.visiable(companyListViewHolder.iv_food_pics[2]);
                        //三张或三张以上图片
                        GlideUtil.loadPic(fragment, productModelList.get(0).getProductImgPath(),
                                companyListViewHolder.iv_food_pics[0], R.drawable
                                        .pic_smallpicplaceholder);
                        GlideUtil.loadPic(fragment, productModelList.get(1).getProductImgPath(),
                                companyListViewHolder.iv_food_pics[1], R.drawable
                                        .pic_smallpicplaceholder);
                        GlideUtil.loadPic(fragment, productModelList.get(2).getProductImgPath(),
                                companyListViewHolder.iv_food_pics[2], R.drawable
                                        .pic_smallpicplaceholder);
                        companyListViewHolder.iv_food_pics[0].setTag(R.id.tag_pic_detail,
                                productModelList.get(0));
                        companyListViewHolder.iv_food_pics[1].setTag(R.id.tag_pic_detail,
                                productModelList.get(1));
                        companyListViewHolder.iv_food_pics[2].setTag(R.id.tag_pic_detail,
                                productModelList.get(2));
                    }
                } else {
                    // A null or empty product list hides all three pictures.
                    ViewUtil.gone(companyListViewHolder.iv_food_pics[0]);
                    ViewUtil.gone(companyListViewHolder.iv_food_pics[1]);
                    ViewUtil.gone(companyListViewHolder.iv_food_pics[2]);
                }
                // Every picture gets the shop tag, hidden ones included, so the dish listener can
                // find the shop alongside the product.
                companyListViewHolder.iv_food_pics[0].setTag(R.id.tag_pic_company, companyModel);
                companyListViewHolder.iv_food_pics[1].setTag(R.id.tag_pic_company, companyModel);
                companyListViewHolder.iv_food_pics[2].setTag(R.id.tag_pic_company, companyModel);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, footer entries included, since a footer is stored in the list as an
        // item with data type 1.
        return null == foodCompanyModelList ? 0 : foodCompanyModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry decides its own row type, so a footer is added by putting an entry whose
        // getDataType() returns 1 into the list.
        return foodCompanyModelList.get(position).getDataType();
    }

    /**
     * Non-static inner class, so its constructor can read the adapter's current listener fields.
     */
    private class CompanyListViewHolder extends BaseRecycleViewHolder {
        //餐饮集合
        public CircularImage iv_shop_logo;
        public TextView tv_shop_name;
        public RatingBar rb_shop_rating;
        public TextView tv_shop_price;
        public TextView tv_shop_addr;
        public TextView tv_shop_cuisine;
        public TextView tv_shop_time;
        /**
         * Fixed at three slots; onBindViewHolder never reads past index 2.
         */
        public ImageView[] iv_food_pics = new ImageView[3];
        public TextView tv_shop_privilege;
        public TextView tvDiscount;
        public View rootView;

        public CompanyListViewHolder(View itemView) {
            super(itemView);
            iv_shop_logo = (CircularImage) itemView.findViewById(R.id.iv_shop_logo);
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
            this.tvDiscount = (TextView) itemView.findViewById(R.id.tv_flag_discount);
            this.rootView = itemView;
            // Listeners are bound once here rather than on every bind; the data each click needs
            // travels through the view tags instead.
            rootView.setOnClickListener(foodCompanyModelListener);
            iv_food_pics[0].setOnClickListener(mFoodListener);
            iv_food_pics[1].setOnClickListener(mFoodListener);
            iv_food_pics[2].setOnClickListener(mFoodListener);
        }

    }
}
