/*
 * Shows CompanyProductModel items in a RecyclerView laid out by a StaggeredGridLayoutManager, each
 * item's getDataType choosing a product card (0) or a loading footer (1). setList swaps the data
 * and refreshes the view. Binding fills a card with picture, name, price prefixed by the
 * money-unit string and a sales line, and makes the footer span every column. Taps on a card's
 * product-info area go to the listener from setOnClickListener, with the model stored as that
 * view's tag.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐饮商品列表 Adapter
 */
public class FoodListRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Used both for image loading and for reading the money-unit string when a price is bound.
     */
    private Activity root;
    private List<CompanyProductModel> productModelList; // 数据

    /**
     * Read only once per holder, in ProductListViewHolder's constructor, so it must be set before
     * cards are created.
     */
    private View.OnClickListener mListener;

    public FoodListRecyclerViewAdapter(Activity activity) {
        this.root = activity;
        // Going through setList means the list is never null afterwards, so getItemCount and
        // getItemViewType can use it directly.
        setList(null);
    }

    public void setList(List<CompanyProductModel> list) {
        // A null argument becomes an empty list; a non-null list is kept by reference, so later
        // changes to it need a notify to show.
        productModelList = (list == null) ? new ArrayList<CompanyProductModel>() : list;
        this.notifyDataSetChanged();
    }

    public List<CompanyProductModel> getList() {
        if (productModelList == null) {
            productModelList = new ArrayList<>();
        }
        return productModelList;
    }

    public void setOnClickListener(View.OnClickListener l) {
        this.mListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        if (viewType == 0) {//数据
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_recycle_item_food_list, parent, false);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            holder = new ProductListViewHolder(itemView);
        } else if (1 == viewType) {//列表加载
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_foot_recyclerview, parent, false);

            // The footer gets StaggeredGridLayoutManager params, unlike the data card, because
            // onBindViewHolder later casts its params to that type to set full span.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new
                    StaggeredGridLayoutManager.LayoutParams
                    (StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);

            holder = new RecyclerViewFootViewHolder(itemView);
        } else {
            // Any data type other than 0 or 1 fails here, when the holder is created.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductListViewHolder) {
            CompanyProductModel model = productModelList.get(position); // 数据
            // A null entry returns early, so the reused card keeps its previous content.
            if (model == null) {
                return;
            }
            ProductListViewHolder temp = (ProductListViewHolder) holder;

            temp.rootView.setTag(model);
            GlideUtil.loadPic(root, model.getProductImgPath(), temp.ivProduct,
                    R.drawable.pic_smallpicplaceholder);
            temp.tvProductName.setText(model.getProductName());
            // The unit string is joined directly to the price with no space, so a price of 12.5
            // shows as the unit followed by 12.5.
            temp.tvPrice.setText(root.getString(R.string.money_unit_rmb) + model.getPrice());
            // Sales are appended to the literal prefix "销量", so 30 sales show as "销量30".
            temp.tvSales.setText("销量" + model.getSales());
        } else if (holder instanceof RecyclerViewFootViewHolder) {
            RecyclerViewFootViewHolder temp = (RecyclerViewFootViewHolder) holder;
            // The cast only holds while the footer's params are the StaggeredGridLayoutManager
            // type; setFullSpan then stretches the footer across all columns instead of one.
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) temp.root.getLayoutParams(); //取出布局
            params.setFullSpan(true);//底部加载项占满所有列
        }
    }

    @Override
    public int getItemCount() {
        return productModelList == null ? 5 : productModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's data type is used directly as the view type, so the footer must be a model
        // with data type 1 placed in the list.
        return productModelList.get(position).getDataType();
    }

    // 数据
    private class ProductListViewHolder extends BaseRecycleViewHolder {

        public View rootView;
        public ImageView ivProduct;
        public TextView tvProductName;
        public TextView tvPrice;
        public TextView tvSales;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            // The click target and tag carrier is the product-info child view rather than the
            // whole item view.
            rootView = itemView.findViewById(R.id.ll_product_info);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_food_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            tvSales = (TextView) itemView.findViewById(R.id.tv_product_sales);

            rootView.setOnClickListener(mListener);
        }
    }
}
