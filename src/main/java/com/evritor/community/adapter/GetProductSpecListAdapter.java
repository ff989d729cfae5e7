/*
 * Shows product cards in a RecyclerView laid out by a StaggeredGridLayoutManager, with a footer
 * row that spans every column. Each ProductStaggeredModel picks its row type through
 * getDataType(): 0 for a product card, 1 for the footer. setList supplies the data and
 * setDetailListener the card click handler. The handler is copied into each holder when it is
 * created, so it must be set before rows exist, and it reads the tapped product from the card's
 * tag. Product labels arrive as one string joined by "&&" and are shown as tags in a
 * TagFlowLayout.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.ProductStaggeredModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GetProductSpecListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "GetProductSpecListAdapter";
    private Fragment fragment;
    /**
     * Never null: setList, which the constructor calls, replaces null with an empty list, which is
     * why getItemCount needs no null check.
     */
    private List<ProductStaggeredModel> productStaggeredModels;
    private View.OnClickListener detailListener;

    public GetProductSpecListAdapter(Fragment fragment) {
        this.fragment = fragment;
        setList(null);
    }

    public void setList(List<ProductStaggeredModel> productStaggeredModels) {
        this.productStaggeredModels = productStaggeredModels == null ? new
                ArrayList<ProductStaggeredModel>() :
                productStaggeredModels;
        notifyDataSetChanged();
    }

    public void setDetailListener(View.OnClickListener detailListener) {
        this.detailListener = detailListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .layout_recycle_item_product_spec_list_new, parent, false);
            // Card params are replaced so the card fills the width and wraps its height.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new ProductSpecLisViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .layout_foot_recyclerview, parent, false);
            // The footer gets StaggeredGridLayoutManager params at creation because
            // onBindViewHolder treats the footer's layout params as that type to make it span all
            // columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new
                    StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " +
                    viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductSpecLisViewHolder) {
            ProductStaggeredModel productStaggeredModel = productStaggeredModels.get(position);
            ProductSpecLisViewHolder viewHolder = (ProductSpecLisViewHolder) holder;
            GlideUtil.loadPic(fragment, productStaggeredModel.getProductImgPath(), viewHolder
                    .ivProduct, R.drawable.pic_smallpicplaceholder_home);
            // Business type "2" shows the price description text instead of the numeric price;
            // both branches hide the sales count.
            if ("2".equals(productStaggeredModel.getBusinessType())) {
                viewHolder.tvPrice.setText(fragment.getString(R.string.money_unit_rmb) +
                        productStaggeredModel.getPriceDesc());
                ViewUtil.gone(viewHolder.tvSales);
            } else {
                viewHolder.tvPrice.setText(fragment.getString(R.string.money_unit_rmb) +
                        productStaggeredModel.getPrice());
                ViewUtil.gone(viewHolder.tvSales);
            }
            // Fake bold makes the paint draw the price bold without needing a bold typeface.
            viewHolder.tvPrice.getPaint().setFakeBoldText(true);
            viewHolder.tvSales.setText("销量" + productStaggeredModel.getSales());
            viewHolder.tvproduct.setText(productStaggeredModel.getProductName());
            // The detail listener reads this tag on the card root to know which product was
            // tapped.
            viewHolder.root.setTag(productStaggeredModel);
            // Only an isNew value of exactly "1" shows the new-goods badge; null or any other
            // value hides it.
            viewHolder.tv_new_goods_tag.setVisibility("1".equals(productStaggeredModel
                    .getIsNew()) ?
                    View.VISIBLE : View.GONE);

            String systemLabel = productStaggeredModel.getLabel();
            if (!TextUtils.isEmpty(systemLabel)) {
                // "A&&B" splits into ["A", "B"]. String.split drops trailing empty pieces, so
                // "A&&" gives ["A"], while "&&A" gives ["", "A"], and its empty first piece hides
                // the whole tag row below.
                String[] split = systemLabel.split("&&");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }

                LogUtils.i(TAG, "标签:" + list.toString());
                // Only the first piece is checked; an empty piece later in the list still becomes
                // an empty tag.
                if (!list.isEmpty() && !TextUtils.isEmpty(list.get(0))) {
                    ViewUtil.visiable(viewHolder.id_flow_layout);
                    // A new TagAdapter is built on every bind, so a recycled card's flow layout
                    // shows the current product's labels.
                    viewHolder.id_flow_layout.setAdapter(new TagAdapter<String>(list) {

                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) LayoutInflater.from(parent.getContext
                                    ()).inflate(R.layout.tag_tv,
                                    viewHolder.id_flow_layout, false);
                            tv.setText(s);
                            tv.setBackgroundDrawable(parent.getContext().getResources()
                                    .getDrawable(R.drawable
                                            .background_recent_tag_new_goods));
                            return tv;
                        }
                    });
                } else {
                    // INVISIBLE keeps the row's space so card heights stay steady. An empty label
                    // hides the row the same way.
                    ViewUtil.invisible(viewHolder.id_flow_layout);
                }
            } else {
                // With no label string the tag row is hidden but keeps its space.
                ViewUtil.invisible(viewHolder.id_flow_layout);
            }
        } else if (holder instanceof RecyclerViewFootViewHolder) {
            RecyclerViewFootViewHolder footViewHolder = (RecyclerViewFootViewHolder) holder;
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams)
                            footViewHolder.root.getLayoutParams();
            // Full span stretches the footer across every column of the staggered grid instead of
            // a single column.
            layoutParams.setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        return productStaggeredModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A product card is type 0 and the footer type 1; any other value makes onCreateViewHolder
        // throw.
        return productStaggeredModels.get(position).getDataType();
    }


    class ProductSpecLisViewHolder extends BaseRecycleViewHolder {
        public PercentLinearLayout root;
        public TextView tvPrice;
        public ImageView ivProduct;
        public TextView tvproduct;
        public TextView tvSales;
        public TagFlowLayout id_flow_layout;
        public TextView tv_new_goods_tag;


        public ProductSpecLisViewHolder(View itemView) {
            super(itemView);
            root = (PercentLinearLayout) itemView.findViewById(R.id.ll_product_info);
            tvproduct = (TextView) itemView.findViewById(R.id.tv_food_name);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            id_flow_layout = (TagFlowLayout) itemView.findViewById(R.id.id_flow_layout);
            tv_new_goods_tag = (TextView) itemView.findViewById(R.id.tv_new_goods_tag);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            tvSales = (TextView) itemView.findViewById(R.id.tv_product_sales);
            // Bound once per holder, so a listener set later reaches only holders created
            // afterwards.
            root.setOnClickListener(detailListener);
        }
    }


}
